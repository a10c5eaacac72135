package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** WheelSpeed.CREATOR: reads the fields in the order writeToParcel writes them. */
class WheelSpeedCreator implements Parcelable.Creator<WheelSpeed> {
    @Override
    public WheelSpeed createFromParcel(Parcel in) {
        WheelSpeed value = new WheelSpeed();
        value.rightWheelSpeed = in.readInt();
        value.leftWheelSpeed = in.readInt();
        return value;
    }

    @Override
    public WheelSpeed[] newArray(int size) {
        return new WheelSpeed[size];
    }
}
