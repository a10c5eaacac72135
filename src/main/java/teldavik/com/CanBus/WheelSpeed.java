/*
 * Holds right and left wheel speeds for passing through a Parcel. The two-argument constructor or
 * setSpeeds sets both at once, and the single setters change one speed each.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class WheelSpeed implements Parcelable {
    public static final int UNKNOWN_VALUE = 0x80000000;

    public int rightWheelSpeed;
    public int leftWheelSpeed;
    
    /**
     * Arguments come right first and then left, here and in setSpeeds.
     */
    public WheelSpeed(int valueRight, int valueLeft){
        rightWheelSpeed = valueRight;
        leftWheelSpeed = valueLeft;
    }
    
    /**
     * Both speeds start at 0 here, not at UNKNOWN_VALUE.
     */
    public WheelSpeed() {
    }
    
    public int getRightWheelSpeed(){
        return rightWheelSpeed;
    }
    
    public void setRightWheelSpeed(int speed){
        rightWheelSpeed = speed;
    }
    
    public void setSpeeds(int valueRight, int valueLeft){
        rightWheelSpeed = valueRight;
        leftWheelSpeed = valueLeft;
    }
    
    public int getLeftWheelSpeed(){
        return leftWheelSpeed;
    }
    
    public void setLeftWheelSpeed(int speed){
        leftWheelSpeed = speed;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "rightWheelSpeed=" + rightWheelSpeed + ",leftWheelSpeed=" + leftWheelSpeed;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Right is written before left, matching the constructor's argument order, and the reading
        // side must use the same order.
        out.writeInt(rightWheelSpeed);
        out.writeInt(leftWheelSpeed);
    }
    
    public static final Parcelable.Creator<WheelSpeed> CREATOR = new WheelSpeedCreator();
}
