package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

/** SWCAngle.CREATOR: reads the fields in the order writeToParcel writes them. */
class SWCAngleCreator implements Parcelable.Creator<SWCAngle> {
    @Override
    public SWCAngle createFromParcel(Parcel in) {
        SWCAngle value = new SWCAngle();
        value.wheelDirection = in.readInt();
        value.wheelAngle = in.readInt();
        return value;
    }

    @Override
    public SWCAngle[] newArray(int size) {
        return new SWCAngle[size];
    }
}
