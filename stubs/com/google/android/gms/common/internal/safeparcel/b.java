/*
 * Alias of the real play-services-basement SafeParcelReader
 * (com.google.android.gms:play-services-basement:18.1.0) under the short names the app code calls.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

public final class b {
    public static class a extends SafeParcelReader.ParseException {
        public a(String message, Parcel parcel) {
            super(message, parcel);
        }
    }

    public static int b(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static int a(Parcel parcel) {
        return SafeParcelReader.readHeader(parcel);
    }

    public static int a(int header) {
        return SafeParcelReader.getFieldId(header);
    }

    public static String m(Parcel parcel, int header) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static <T extends Parcelable> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    public static int e(Parcel parcel, int header) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static boolean c(Parcel parcel, int header) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static byte[] p(Parcel parcel, int header) {
        return SafeParcelReader.createByteArray(parcel, header);
    }

    public static void b(Parcel parcel, int header) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }
}
