package norderex.base.android.info;

import android.os.Parcel;
import android.os.Parcelable;

/** FaultInfo.CREATOR: FaultInfo(Parcel) reads the fields back. */
class FaultInfoCreator implements Parcelable.Creator<FaultInfo> {
    @Override
    public FaultInfo createFromParcel(Parcel in) {
        return new FaultInfo(in);
    }

    @Override
    public FaultInfo[] newArray(int size) {
        return new FaultInfo[size];
    }
}
