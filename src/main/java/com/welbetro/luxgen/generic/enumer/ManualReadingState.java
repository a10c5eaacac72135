/*
 * Lets this enum travel in an Android Parcel by writing its ordinal as an int and reading it back
 * as values()[ordinal]. Writer and creator depend on the declaration order, so reordering or
 * inserting constants changes what a written int means.
 */
package com.welbetro.luxgen.generic.enumer;

import android.os.Parcel;
import android.os.Parcelable;

public enum ManualReadingState implements Parcelable {

    ENTER,

    EXIT;

    public static Parcelable.Creator<ManualReadingState> creator = new Parcelable.Creator<ManualReadingState>() {
        @Override
        public ManualReadingState createFromParcel(Parcel source) {
            // An int outside 0 to 1 throws ArrayIndexOutOfBoundsException.
            return ManualReadingState.values()[source.readInt()];
        }

        @Override
        public ManualReadingState[] newArray(int size) {
            return new ManualReadingState[size];
        }
    };

    /**
     * Parcelable requires a public static final CREATOR; it refers to the same creator object.
     */
    public static final Parcelable.Creator<ManualReadingState> CREATOR = creator;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
