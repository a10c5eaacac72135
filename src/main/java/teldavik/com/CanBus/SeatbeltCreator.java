package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** Seatbelt.CREATOR: reads the fields in the order writeToParcel writes them. */
class SeatbeltCreator implements Parcelable.Creator<Seatbelt> {
    @Override
    public Seatbelt createFromParcel(Parcel in) {
        Seatbelt value = new Seatbelt();
        value.driverSeatbeltOn = in.readInt() != 0;
        return value;
    }

    @Override
    public Seatbelt[] newArray(int size) {
        return new Seatbelt[size];
    }
}
