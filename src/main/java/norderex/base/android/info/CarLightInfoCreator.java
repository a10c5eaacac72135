package norderex.base.android.info;

import android.os.Parcel;
import android.os.Parcelable;

/** CarLightInfo.CREATOR: CarLightInfo(Parcel) reads the fields back. */
class CarLightInfoCreator implements Parcelable.Creator<CarLightInfo> {
    @Override
    public CarLightInfo createFromParcel(Parcel in) {
        return new CarLightInfo(in);
    }

    @Override
    public CarLightInfo[] newArray(int size) {
        return new CarLightInfo[size];
    }
}
