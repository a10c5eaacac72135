package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** DoorStatus.CREATOR: reads the fields in the order writeToParcel writes them. */
class DoorStatusCreator implements Parcelable.Creator<DoorStatus> {
    @Override
    public DoorStatus createFromParcel(Parcel in) {
        DoorStatus value = new DoorStatus();
        value.bonnetDoor = in.readInt();
        value.frontLeftDoor = in.readInt();
        value.frontRightDoor = in.readInt();
        value.loadSpace = in.readInt();
        value.rearLeftDoor = in.readInt();
        value.rearRightDoor = in.readInt();
        return value;
    }

    @Override
    public DoorStatus[] newArray(int size) {
        return new DoorStatus[size];
    }
}
