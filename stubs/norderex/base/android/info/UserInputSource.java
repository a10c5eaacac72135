package norderex.base.android.info;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the head unit's user input source (a parcelable of its service): the device is not rebuilt. */
public class UserInputSource implements Parcelable {
    public static final Creator<UserInputSource> CREATOR = new Creator<UserInputSource>() {
        @Override
        public UserInputSource createFromParcel(Parcel in) {
            return new UserInputSource();
        }

        @Override
        public UserInputSource[] newArray(int size) {
            return new UserInputSource[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
