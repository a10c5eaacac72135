package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** WheelCount.CREATOR: reads the fields in the order writeToParcel writes them. */
class WheelCountCreator implements Parcelable.Creator<WheelCount> {
    @Override
    public WheelCount createFromParcel(Parcel in) {
        WheelCount value = new WheelCount();
        value.rightWheelCount = in.readInt();
        value.leftWheelCount = in.readInt();
        return value;
    }

    @Override
    public WheelCount[] newArray(int size) {
        return new WheelCount[size];
    }
}
