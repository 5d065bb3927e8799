/*
 * Checks the parcel round trip of class a and its nested a_2 through their CREATOR fields, using
 * the SafeParcel writer and reader of Google Play services. One test writes full values and
 * expects each back. Another builds a parcel by hand and expects an unknown id to be skipped,
 * absent ids to keep defaults and a too-short header to throw. The last expects a
 * NullPointerException from com.google.firebase.a.a given null.
 */
package com.google.firebase.b.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelEntryTest {

    private static Parcel written(a entry) {
        Parcel parcel = Parcel.obtain();
        entry.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound to 0 for the creator to read.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void entryWithSampleRoundTripsThroughTheCreators() {
        a.a_2 sample = new a.a_2(2, 72, true, "first", "second", new byte[] { 1, 2, 3 }, false);
        a entry = new a(1, "one", "two", "three", "four", sample, "name");
        a back = (a) a.CREATOR.createFromParcel(written(entry));

        assertEquals(1, back.a);
        assertEquals("one", back.a());
        assertEquals("two", back.b());
        assertEquals("three", back.c());
        assertEquals("four", back.d());
        assertEquals("name", back.f());
        assertEquals(2, back.e().a);
        assertEquals(72, back.e().a());
        assertTrue(back.e().b());
        assertEquals("first", back.e().c());
        assertEquals("second", back.e().d());
        assertArrayEquals(new byte[] { 1, 2, 3 }, back.e().e());
        assertFalse(back.e().f());
        assertEquals(4, a.CREATOR.newArray(4).length);
    }

    @Test
    public void absentAndUnknownIdsAreSkippedAndOverreadThrows() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader writes the header and a size placeholder and returns where the data
        // starts; finishObjectHeader fills in the size afterwards.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "two", false);
        // Id 77 is unknown to the reader and must be skipped. Fields whose ids are not written
        // keep 0 or null.
        SafeParcelWriter.writeInt(parcel, 77, 5);
        SafeParcelWriter.writeString(parcel, 6, "name", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        a back = (a) a.CREATOR.createFromParcel(parcel);
        assertEquals(0, back.a);
        assertNull(back.a());
        assertEquals("two", back.b());
        assertNull(back.e());
        assertEquals("name", back.f());

        // a header whose size covers less than its last field
        Parcel cut = Parcel.obtain();
        start = SafeParcelWriter.beginObjectHeader(cut);
        SafeParcelWriter.writeInt(cut, 1, 9);
        SafeParcelWriter.finishObjectHeader(cut, start);
        // The header word is at 0 and the size at 4, so the data starts at 8. Rewriting the size
        // as 4 makes the object end at 8 + 4 = 12, but the int field, a header word plus its
        // value, runs to 16, hence the overread at end=12.
        cut.setDataPosition(4);
        cut.writeInt(4);
        cut.setDataPosition(0);
        Exception overread = assertThrows(SafeParcelReader.ParseException.class, () -> a.a_2.CREATOR.createFromParcel(cut));
        assertTrue(overread.getMessage().startsWith("Overread allowed size end=12"));
    }

    @Test
    public void wrapperRejectsANullDelegate() {
        assertThrows(NullPointerException.class, () -> new com.google.firebase.a.a(null));
    }
}
