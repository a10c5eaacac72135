/*
 * Lists radio session events and passes them between processes as Parcelables, writing only the
 * ordinal int and reading it back through CREATOR.
 */
package com.welbetro.luxgen.generic.enumer;

import android.os.Parcel;
import android.os.Parcelable;

public enum RadioState implements Parcelable {
	ENTER,
	FREQUENCY_CHANGED,
	EXIT;
	
	public static Parcelable.Creator<RadioState> creator =
		new Parcelable.Creator() {

			@Override
			public Object createFromParcel(Parcel source) {
				return readFromParcel(source);
			}

			@Override
			public Object[] newArray(int size) {
				return newRadioStateArray(size);
			}
			
			public RadioState readFromParcel(Parcel source) {
				// The read int indexes values() directly, so writer and reader must share the same
				// constant order, and an index out of range throws.
				return RadioState.values()[source.readInt()];
			}
			
			public RadioState[] newRadioStateArray(int size) {
				return new RadioState[size];
			}
	};
	
	public static final Parcelable.Creator<RadioState> CREATOR = creator;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(ordinal());
	}
}
