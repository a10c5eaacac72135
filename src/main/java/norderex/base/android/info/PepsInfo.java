/*
 * Holds a duration and ten boolean flags and round-trips them through a Parcel as eleven ints:
 * writeToParcel writes duration, then each flag as 1 or 0, and the Parcel constructor reads them
 * back in that same order.
 */
package norderex.base.android.info;

import android.os.Parcel;
import android.os.Parcelable;

public class PepsInfo implements Parcelable {
	int duration;
	boolean pushDownClutch;
	boolean pushDownBrake;
	boolean turnToPorN;
	boolean turnToP;
	boolean start;
	boolean keyTip;
  	boolean startAndTurnToN;
	boolean keyNotFound;
  	boolean keyNotFoundAfterDoorClosed;
  	boolean extraFlag;
			
	public static final Parcelable.Creator<PepsInfo> CREATOR = new PepsInfoCreator();
		
    public PepsInfo() {
    	
    }
    
	/**
	 * The eleven reads must match the eleven writes in writeToParcel one for one; a shorter or
	 * longer sequence shifts every later value.
	 */
	public PepsInfo(Parcel in) {
		duration = in.readInt();
		// A flag is true only when its int is exactly 1.
		pushDownClutch = (in.readInt() == 1) ? true : false;
		pushDownBrake = (in.readInt() == 1) ? true : false;
		turnToPorN = (in.readInt() == 1) ? true : false;
		turnToP = (in.readInt() == 1) ? true : false;
		start = (in.readInt() == 1) ? true : false;
		keyTip = (in.readInt() == 1) ? true : false;
		startAndTurnToN = (in.readInt() == 1) ? true : false;
		keyNotFound = (in.readInt() == 1) ? true : false;
		keyNotFoundAfterDoorClosed = (in.readInt() == 1) ? true : false;
		extraFlag = (in.readInt() == 1) ? true : false;
	}

	@Override
	public int describeContents() {		
		return 0;
	}
	
    /**
     * Shows duration and nine of the ten flags; extraFlag goes through the parcel but does not
     * appear in this text.
     */
    public String toString(){
        final StringBuilder b = new StringBuilder();
        b.append("PepsInfo{");
        b.append("mDuration="); b.append(duration);
        b.append("mPushDownClutch="); b.append(pushDownClutch);
        b.append(",");
        b.append("mPushDownBrake="); b.append(pushDownBrake);
        b.append(",");
        b.append("mTurnToPorN="); b.append(turnToPorN);
        b.append(",");
        b.append("mTurnToP="); b.append(turnToP);
        b.append(",");
        b.append("mStart="); b.append(start);
        b.append(",");
        b.append("mKeyTip="); b.append(keyTip);
        b.append(",");
        b.append("mStartAndTurnToN="); b.append(startAndTurnToN);
        b.append(",");
        b.append("mKeyNotFound="); b.append(keyNotFound);
        b.append(",");
        b.append("mKeyNotFoundAfterDoorClosed="); b.append(keyNotFoundAfterDoorClosed);        
        b.append("}");
        return b.toString();
	}
    
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(duration);
        dest.writeInt(pushDownClutch ? 1 : 0);
        dest.writeInt(pushDownBrake ? 1 : 0);
        dest.writeInt(turnToPorN ? 1 : 0);
        dest.writeInt(turnToP ? 1 : 0);
        dest.writeInt(start ? 1 : 0);
        dest.writeInt(keyTip ? 1 : 0);
        dest.writeInt(startAndTurnToN ? 1 : 0);
        dest.writeInt(keyNotFound ? 1 : 0);
        dest.writeInt(keyNotFoundAfterDoorClosed ? 1 : 0);
        // extraFlag is the last int written, so the constructor reads it last; new fields placed
        // after it in both places leave the positions of existing ones unchanged.
        dest.writeInt(extraFlag ? 1 : 0);
	}
}
