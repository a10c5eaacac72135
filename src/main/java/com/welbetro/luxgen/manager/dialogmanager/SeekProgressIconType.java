package com.welbetro.luxgen.manager.dialogmanager;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines the playback icons shown next to a seek or progress indicator, including an EMPTY
 * choice. The enum travels in a Parcel as its constant name string and is rebuilt with valueOf.
 */
public enum SeekProgressIconType implements Parcelable {
    FORWARD, BACKWARD, PAUSE, STOP, PLAY, EMPTY;

    public static final Parcelable.Creator<SeekProgressIconType> CREATOR = new Parcelable.Creator<SeekProgressIconType>()
    {
        @Override
        public SeekProgressIconType createFromParcel(Parcel source)
        {
            return parseFromParcel(source);
        }

        @Override
        public SeekProgressIconType[] newArray(int size)
        {
            return createArray(size);
        }

        public SeekProgressIconType parseFromParcel(Parcel source)
        {
            // A string that is not one of the six names throws IllegalArgumentException. A null
            // string throws NullPointerException.
            return SeekProgressIconType.valueOf(source.readString());
        }

        public SeekProgressIconType[] createArray(int size)
        {
            return new SeekProgressIconType[size];
        }
    };

    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Writes name(), so the reader needs only matching constant names, not matching order.
        dest.writeString(name());
    }
}
