package norderex.base.android.tbox;

import android.os.Parcel;
import android.os.Parcelable;

/** NetworkState.CREATOR: NetworkState(Parcel) reads the fields back. */
class NetworkStateCreator implements Parcelable.Creator<NetworkState> {
    @Override
    public NetworkState createFromParcel(Parcel in) {
        return new NetworkState(in);
    }

    @Override
    public NetworkState[] newArray(int size) {
        return new NetworkState[size];
    }
}
