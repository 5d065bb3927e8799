/*
 * Two immutable Parcelable value classes. The outer class holds a version, four strings, a nested
 * a_2 object and a name; a_2 holds a version, an int, two booleans, two strings and a byte array.
 * Both pass the fields in through the constructor and expose them through one-letter getters, and
 * writeToParcel in each hands the object, the parcel and the flags to b.a or c.a.
 */
package com.google.firebase.b.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable entry: four strings, a nested a_2 sample and a name, plus a version. b writes and
 * reads its parcel layout.
 */
public class a implements Parcelable {
	public static final Parcelable.Creator<a> CREATOR = new b();

	/**
	 * Package-private and without a getter, so only code in this package reads the version.
	 */
	final int a;
	private final String first;
	private final String second;
	private final String third;
	private final String fourth;
	private final a_2 sample;
	private final String name;

	public a(int version, String first, String second, String third, String fourth, a_2 sample, String name) {
		this.a = version;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.sample = sample;
		this.name = name;
	}

	public String a() {
		return first;
	}

	public String b() {
		return second;
	}

	public String c() {
		return third;
	}

	public String d() {
		return fourth;
	}

	/**
	 * Returns the nested object itself, not a copy.
	 */
	public a_2 e() {
		return sample;
	}

	public String f() {
		return name;
	}

	@Override
	public int describeContents() {
		// 0 declares that the parcel carries no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		b.a(this, dest, flags);
	}

	/**
	 * Parcelable sample: an int, two flags, two strings and bytes, plus a version. c writes and
	 * reads its parcel layout.
	 */
	public static class a_2 implements Parcelable {
		public static final Parcelable.Creator<a_2> CREATOR = new c();

		/**
		 * Version, package-private like the outer class's field.
		 */
		final int a;
		private final int value;
		private final boolean firstFlag;
		private final String firstString;
		private final String secondString;
		private final byte[] bytes;
		private final boolean secondFlag;

		public a_2(int version, int value, boolean firstFlag, String firstString, String secondString, byte[] bytes, boolean secondFlag) {
			this.a = version;
			this.value = value;
			this.firstFlag = firstFlag;
			this.firstString = firstString;
			this.secondString = secondString;
			this.bytes = bytes;
			this.secondFlag = secondFlag;
		}

		public int a() {
			return value;
		}

		public boolean b() {
			return firstFlag;
		}

		public String c() {
			return firstString;
		}

		public String d() {
			return secondString;
		}

		public byte[] e() {
			// Returns the stored array itself, so a caller's change to it shows in this object.
			return bytes;
		}

		public boolean f() {
			return secondFlag;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			c.a(this, dest, flags);
		}
	}
}
