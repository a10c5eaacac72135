package norderex.base.android.info;

import android.os.Parcel;
import android.os.Parcelable;

/** PepsInfo.CREATOR: PepsInfo(Parcel) reads the fields back. */
class PepsInfoCreator implements Parcelable.Creator<PepsInfo> {
    @Override
    public PepsInfo createFromParcel(Parcel in) {
        return new PepsInfo(in);
    }

    @Override
    public PepsInfo[] newArray(int size) {
        return new PepsInfo[size];
    }
}
