package norderex.base.android;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the head unit's HMI user info (a parcelable of its service): the device is not rebuilt. */
public class User implements Parcelable {
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User();
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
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
