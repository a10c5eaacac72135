/*
 * Parcelable holding three single integer readings and two integer arrays, written and read back
 * in the same fixed order.
 */
package com.welbetro.framework.parameter;

import android.os.Parcel;
import android.os.Parcelable;

public class PM25 implements Parcelable {
    public int readingOne;
    public int readingTwo;
    public int readingThree;
    public int[] readingsPrimary;
    public int[] readingsSecondary;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is readingOne, readingTwo, readingThree, then the primary array and the
        // secondary array, and readFromParcel must match it exactly.
        dest.writeInt(readingOne);
        dest.writeInt(readingTwo);
        dest.writeInt(readingThree);
        dest.writeIntArray(readingsPrimary);
        dest.writeIntArray(readingsSecondary);
    }

    public static final Parcelable.Creator<PM25> CREATOR = new Parcelable.Creator<PM25>() {
        public PM25 createFromParcel(Parcel in) {
            return readFromParcel(in);
        }

        public PM25[] newArray(int size) {
            return createArray(size);
        }

        public PM25 readFromParcel(Parcel in) {
            PM25 data = new PM25();

            data.readingOne = in.readInt();
            data.readingTwo = in.readInt();
            data.readingThree = in.readInt();
            // Null arrays written by writeIntArray come back as null, and nothing requires the two
            // arrays to have the same length.
            data.readingsPrimary = in.createIntArray();
            data.readingsSecondary = in.createIntArray();

            return data;
        }

        public PM25[] createArray(int size) {
            return new PM25[size];
        }
    };
}
