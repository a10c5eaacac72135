package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** BatteryState.CREATOR: reads the fields in the order writeToParcel writes them. */
class BatteryStateCreator implements Parcelable.Creator<BatteryState> {
    @Override
    public BatteryState createFromParcel(Parcel in) {
        BatteryState value = new BatteryState();
        value.voltageLevel = in.readInt();
        return value;
    }

    @Override
    public BatteryState[] newArray(int size) {
        return new BatteryState[size];
    }
}
