package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** FuelLevel.CREATOR: reads the fields in the order writeToParcel writes them. */
class FuelLevelCreator implements Parcelable.Creator<FuelLevel> {
    @Override
    public FuelLevel createFromParcel(Parcel in) {
        FuelLevel value = new FuelLevel();
        value.capacity = in.readInt();
        value.remain = in.readInt();
        value.percentage = in.readFloat();
        return value;
    }

    @Override
    public FuelLevel[] newArray(int size) {
        return new FuelLevel[size];
    }
}
