package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** Odometer.CREATOR: reads the fields in the order writeToParcel writes them. */
class OdometerCreator implements Parcelable.Creator<Odometer> {
    @Override
    public Odometer createFromParcel(Parcel in) {
        Odometer value = new Odometer();
        value.canTravelMileage = in.readInt();
        value.beenTravelingMileage = in.readInt();
        return value;
    }

    @Override
    public Odometer[] newArray(int size) {
        return new Odometer[size];
    }
}
