/*
 * Writes and reads an a.a_2 in SafeParcel layout: an int at id 1, booleans at ids 2 and 6, strings
 * at 3 and 4, a byte array at 5 and a version int at 1000. The reader collects values by field id
 * until the object's end, skipping unknown ids, and builds an a.a_2 from them. The untyped Creator
 * methods delegate to the typed overloads.
 */
package com.google.firebase.b.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class c
  implements Parcelable.Creator
{
  static void a(a.a_2 paramSample, Parcel paramParcel, int paramInt)
  {
    int start = SafeParcelWriter.beginObjectHeader(paramParcel);
    // The ints and booleans are always written. Only the strings and the byte array are omitted
    // when null, because their flag is false.
    SafeParcelWriter.writeInt(paramParcel, 1, paramSample.a());
    SafeParcelWriter.writeBoolean(paramParcel, 2, paramSample.b());
    SafeParcelWriter.writeString(paramParcel, 3, paramSample.c(), false);
    SafeParcelWriter.writeString(paramParcel, 4, paramSample.d(), false);
    SafeParcelWriter.writeByteArray(paramParcel, 5, paramSample.e(), false);
    SafeParcelWriter.writeBoolean(paramParcel, 6, paramSample.f());
    // The version is taken from the field a and written under id 1000.
    SafeParcelWriter.writeInt(paramParcel, 1000, paramSample.a);
    SafeParcelWriter.finishObjectHeader(paramParcel, start);
  }
  public a.a_2 a(Parcel parcel)
  {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    byte[] bytes = null;
    boolean secondFlag = false;
    String secondString = null;
    String firstString = null;
    boolean firstFlag = false;
    // A field absent from the parcel keeps its default: 0, false or null.
    int intValue = 0;
    int versionCode = 0;
    while (parcel.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(parcel);
      // Fields may arrive in any order; the header's id picks the variable.
      switch (SafeParcelReader.getFieldId(header))
      {
      case 1:
    	  intValue = SafeParcelReader.readInt(parcel, header);
      	continue;
      case 2:
    	  firstFlag = SafeParcelReader.readBoolean(parcel, header);
    	continue;
      case 3:
    	  firstString = SafeParcelReader.createString(parcel, header);
        continue;
      case 4:
    	  secondString = SafeParcelReader.createString(parcel, header);
        continue;
      case 5:
    	  bytes = SafeParcelReader.createByteArray(parcel, header);
        continue;
      case 6:
        secondFlag = SafeParcelReader.readBoolean(parcel, header);
        continue;
      case 1000:
    	  versionCode = SafeParcelReader.readInt(parcel, header);
        continue;
      }
      // Unknown ids are skipped by their length rather than failing the read.
      SafeParcelReader.skipUnknownField(parcel, header);
    }
    // A read past end means a field exceeded the object's bounds, so a ParseException is thrown.
    if (parcel.dataPosition() != end)
      throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), parcel);
    // The version is passed first, then the values for ids 1 to 6 in id order.
    return new a.a_2(versionCode, intValue, firstFlag, firstString, secondString, bytes, secondFlag);
  }

  /**
   * Array factory used by newArray.
   */
  public a.a_2[] a(int paramInt)
  {
    return new a.a_2[paramInt];
  }

@Override
public Object createFromParcel(Parcel parcel) {
	return a(parcel);
}

@Override
public Object[] newArray(int size) {
	return a(size);
}


}
