/*
 * Marks a radio as AM or FM and parcels it as its ordinal int, which CREATOR reads back into the
 * matching constant.
 */
package com.welbetro.luxgen.generic.enumer;

import android.os.Parcel;
import android.os.Parcelable;

public enum RadioType implements Parcelable {
	AM,
	FM;
	
	public static Parcelable.Creator<RadioType> creator =
		new Parcelable.Creator() {

			@Override
			public Object createFromParcel(Parcel source) {
				return readFromParcel(source);
			}

			@Override
			public Object[] newArray(int size) {
				return newRadioTypeArray(size);
			}
			
			public RadioType readFromParcel(Parcel source) {
				// Indexes values() with the parcelled ordinal, so reordering the constants changes
				// what stored ints decode to, and out-of-range ints throw.
				return RadioType.values()[source.readInt()];
			}
			
			public RadioType[] newRadioTypeArray(int size) {
				return new RadioType[size];
			}
	};
	
	public static final Parcelable.Creator<RadioType> CREATOR = creator;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}
}
