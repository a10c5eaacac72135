/*
 * Holds right and left wheel counts for passing through a Parcel. The two-argument constructor or
 * setCounts sets both at once, and the single setters change one count each.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class WheelCount implements Parcelable {
    public static final int UNKNOWN_VALUE = 0x80000000;
    
    public int rightWheelCount;
    public int leftWheelCount;
    
    /**
     * Arguments come right first and then left, here and in setCounts.
     */
    public WheelCount(int valueRight, int valueLeft){
        rightWheelCount = valueRight;
        leftWheelCount = valueLeft;
    }
    
    /**
     * Both counts start at 0 here, not at UNKNOWN_VALUE.
     */
    public WheelCount() {
    }
    
    public int getRightWheelCount(){
        return rightWheelCount;
    }
    
    public void setRightWheelCount(int count){
        rightWheelCount = count;
    }
    
    public void setCounts(int valueRight, int valueLeft){
        rightWheelCount = valueRight;
        leftWheelCount = valueLeft;
    }
    
    public int getLeftWheelCount(){
        return leftWheelCount;
    }
    
    public void setLeftWheelCount(int count){
        leftWheelCount = count;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "rightWheelCount=" + rightWheelCount + " leftWheelCount=" + leftWheelCount;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Right is written before left, matching the constructor's argument order, and the reading
        // side must use the same order.
        out.writeInt(rightWheelCount);
        out.writeInt(leftWheelCount);
    }
    
    public static final Parcelable.Creator<WheelCount> CREATOR = new WheelCountCreator();
}
