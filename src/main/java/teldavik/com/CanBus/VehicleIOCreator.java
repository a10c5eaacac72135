package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** VehicleIO.CREATOR: reads the fields in the order writeToParcel writes them. */
class VehicleIOCreator implements Parcelable.Creator<VehicleIO> {
    @Override
    public VehicleIO createFromParcel(Parcel in) {
        VehicleIO value = new VehicleIO();
        value.parkDetectOn = in.readInt() != 0;
        value.reverseDetectOn = in.readInt() != 0;
        value.avinDetectOn = in.readInt() != 0;
        value.avidDetectOn = in.readInt() != 0;
        return value;
    }

    @Override
    public VehicleIO[] newArray(int size) {
        return new VehicleIO[size];
    }
}
