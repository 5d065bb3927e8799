/*
 * Writes and reads an a in SafeParcel layout: strings at ids 1 to 4 and 6, a nested a.a_2
 * parcelable at id 5, and a version int at id 1000. The reader walks field headers up to the
 * object's recorded end and passes the collected values to a's constructor. The untyped Creator
 * methods delegate to the typed overloads.
 */
package com.google.firebase.b.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class b
  implements Parcelable.Creator
{

  /**
   * Each value is written under its field id, so the reader can accept fields in any order. The
   * false flags mean a null value writes no field at all, and the reader then leaves that variable
   * null.
   */
  static void a(a heartEntry, Parcel dest, int flags)
  {
	    int start = SafeParcelWriter.beginObjectHeader(dest);
	    SafeParcelWriter.writeString(dest, 1, heartEntry.a(), false);
	    SafeParcelWriter.writeString(dest, 2, heartEntry.b(), false);
	    SafeParcelWriter.writeString(dest, 3, heartEntry.c(), false);
	    SafeParcelWriter.writeString(dest, 4, heartEntry.d(), false);
	    SafeParcelWriter.writeParcelable(dest, 5, heartEntry.e(), flags, false);
	    SafeParcelWriter.writeString(dest, 6, heartEntry.f(), false);
	    // The version is taken from the field a rather than a getter and written under id 1000.
	    SafeParcelWriter.writeInt(dest, 1000, heartEntry.a);
	    SafeParcelWriter.finishObjectHeader(dest, start);
  }
  public a a(Parcel entry)
  {
    int end = SafeParcelReader.validateObjectHeader(entry);
    // A field missing from the parcel keeps its default here: 0 for the version, null for
    // everything else.
    int versionCode = 0;
    a.a_2 sample = null;
    String name = null;
    String fourth = null;
    String third = null;
    String first = null;
    String second = null;
    // Each header carries a field id and length, so fields are matched by id rather than position.
    while (entry.dataPosition() < end)
    {
      int header = SafeParcelReader.readHeader(entry);
      switch (SafeParcelReader.getFieldId(header))
      {
      case 1:
    	  first = SafeParcelReader.createString(entry, header);
      	continue;
      case 2:
    	  second = SafeParcelReader.createString(entry, header);
    	continue;
      case 3:
        third = SafeParcelReader.createString(entry, header);
        continue;
      case 4:
        fourth = SafeParcelReader.createString(entry, header);
        continue;
      case 5:
          sample = SafeParcelReader.createParcelable(entry, header, a.a_2.CREATOR);
        continue;
      case 6:
    	  name = SafeParcelReader.createString(entry, header);
        continue;
      case 1000:
        versionCode = SafeParcelReader.readInt(entry, header);
        continue;
      }
      // Unknown ids are skipped by their recorded length, so a parcel with extra fields still
      // reads.
      SafeParcelReader.skipUnknownField(entry, header);
    }
    // Ending anywhere but exactly at end means a field overran the object's bounds, so a
    // ParseException is thrown.
    if (entry.dataPosition() != end)
      throw new SafeParcelReader.ParseException(new StringBuilder(37).append("Overread allowed size end=").append(end).toString(), entry);
    // Arguments go version first, then ids 1 to 6 in order.
    return new a(versionCode, first, second, third, fourth, sample, name);
  }

  public a[] a(int size)
  {
    return new a[size];
  }

/**
 * Parcelable.Creator entry point, delegating to the typed reader above.
 */
@Override
public Object createFromParcel(Parcel parcel) {
	return a(parcel);
}

@Override
public Object[] newArray(int size) {
	return a(size);
}


}
