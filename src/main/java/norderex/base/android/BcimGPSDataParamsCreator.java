package norderex.base.android;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

/** BcimGPSDataParams.CREATOR: reads the strings and the location in the order writeToParcel writes them. */
class BcimGPSDataParamsCreator implements Parcelable.Creator<BcimGPSDataParams> {
    @Override
    public BcimGPSDataParams createFromParcel(Parcel in) {
        BcimGPSDataParams params = new BcimGPSDataParams();
        params.cellId = in.readString();
        params.gpsType = in.readString();
        params.loccId = in.readString();
        params.mcc = in.readString();
        params.mnc = in.readString();
        params.setLocation(in.readParcelable(Location.class.getClassLoader()));
        return params;
    }

    @Override
    public BcimGPSDataParams[] newArray(int size) {
        return new BcimGPSDataParams[size];
    }
}
