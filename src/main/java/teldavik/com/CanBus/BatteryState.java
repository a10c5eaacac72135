/*
 * Holds a single battery voltage level so it can be passed through a Parcel. The two-argument
 * constructor, setVoltageLevel, toString and writeToParcel all work on voltageLevel alone.
 */
package teldavik.com.CanBus;

import android.os.Parcel;
import android.os.Parcelable;

public final class BatteryState implements Parcelable {
    public int voltageLevel;
    
    public static final int LEVEL_ZERO = 0;
    /**
     * Equals Integer.MIN_VALUE, the most negative int.
     */
    public static final int INVALID_LEVEL = 0x80000000;
    public static final int STATE_FAULT_1021 = 1021; 
    public static final int STATE_FAULT_1022 = 1022;
    public static final int STATE_FAULT_1023 = 1023;

    public BatteryState(int level, int state) {
        setVoltageLevel(level,state);
    }
    
    public BatteryState() {
    }
    
    // The state argument is ignored; only the level is stored.
    public void setVoltageLevel(int level, int state) {
        voltageLevel = level;
    }
    
    @Override
    public int describeContents(){
        return 0;
    }
    
    @Override
    public String toString(){
        return "mVoltageLevel=" + voltageLevel;
    }
    
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only voltageLevel is written, so whatever reads this back reads exactly one int.
        out.writeInt(voltageLevel);
    }
    
    public static final Parcelable.Creator<BatteryState> CREATOR = new BatteryStateCreator();
}
