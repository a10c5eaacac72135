/*
 * Holds a steering wheel direction and angle for passing through a Parcel. Both start at
 * UNKNOWN_VALUE, which is Integer.MIN_VALUE, when the no-argument constructor is used, and
 * setAngle always overwrites both together.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class SWCAngle implements Parcelable {
    public static final int UNKNOWN_VALUE = 0x80000000;
    
    public int wheelDirection = UNKNOWN_VALUE;
    public int wheelAngle = UNKNOWN_VALUE;
    
    public SWCAngle(int direction, int angle) {
        setAngle(direction, angle);
    }
    
    public SWCAngle() {
    }
    
    public void setAngle(int direction, int angle) {
        this.wheelDirection = direction;
        this.wheelAngle = angle;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "mWheelDirection=" + wheelDirection + " mwheelAngle=" + wheelAngle;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Direction is written before angle, and the reader must follow that order.
        out.writeInt(wheelDirection);
        out.writeInt(wheelAngle);
    }
    
    public static final Parcelable.Creator<SWCAngle> CREATOR = new SWCAngleCreator();
}
