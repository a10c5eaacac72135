/*
 * Holds fuel tank capacity, the remaining amount and a percentage for passing through a Parcel.
 * All three start at the unknown marker until setFuel or the three-argument constructor sets them.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class FuelLevel implements Parcelable {
    public static final int UNKNOWN_VALUE = 0x80000000;

    public int capacity = UNKNOWN_VALUE;
    public int remain = UNKNOWN_VALUE;
    /**
     * This float literal equals Integer.MIN_VALUE, so an unset percentage carries the same marker
     * as the two int fields.
     */
    public float percentage = -2147483648;

    public FuelLevel(int capacity, int remain, float percentage) {
        setFuel(capacity,remain, percentage);
    }
    
    public FuelLevel() {
    }
    
    public void setFuel(int capacity, int remain, float percentage) {
        this.capacity = capacity;
        this.remain = remain;
        this.percentage = percentage;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "mCapacity=" + capacity + " mRemain=" + remain + " mPercentage=" + percentage;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Two ints and then a float, written in this order.
        out.writeInt(capacity);
        out.writeInt(remain);
        out.writeFloat(percentage);
    }
    
    public static final Parcelable.Creator<FuelLevel> CREATOR = new FuelLevelCreator();  
}
