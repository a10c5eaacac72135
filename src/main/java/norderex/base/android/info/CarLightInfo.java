/*
 * Holds a snapshot of car light states and levels and carries it across a Parcel: writeToParcel
 * flattens the six fields into six ints, and the Parcel constructor reads them back in the same
 * order.
 */
package norderex.base.android.info;

import android.os.Parcel;
import android.os.Parcelable;

public class CarLightInfo implements Parcelable {
	 public boolean isIlluminationOn;
     public int illuminationBrightness;
     public boolean isHeadLampOn;
     public boolean isLeftTurnLampOn;
     public boolean isRightTurnLampOn;
     public int headLampLevel;
     
	public static final Parcelable.Creator<CarLightInfo> CREATOR = new CarLightInfoCreator();

	public CarLightInfo(){
    }
	
    /**
     * Reads must follow the exact order of writeToParcel; swapping two reads would silently put,
     * say, the brightness value into a lamp flag.
     */
    public CarLightInfo(Parcel in) {
            // Booleans travel as ints; only exactly 1 maps back to true, so any other value, such
            // as 2 or -1, reads as false.
            isIlluminationOn=  (in.readInt() == 1) ? true : false;
            illuminationBrightness =  (in.readInt());
            isHeadLampOn=(in.readInt() == 1) ? true : false;
            isLeftTurnLampOn = (in.readInt() == 1) ? true : false;
            isRightTurnLampOn =(in.readInt() == 1) ? true : false;
            headLampLevel =  in.readInt();
             
     }
	@Override
	public int describeContents() {
		return 0;
	}
	
	public String toString(){
        final StringBuilder b = new StringBuilder();
        b.append("CarLightInfo{");
        b.append("isIlluminationOn="); b.append(isIlluminationOn);
        b.append(",");
        b.append("illuminationBrightness="); b.append(illuminationBrightness);
        b.append(",");
        b.append("isHeadLampOn="); b.append(isHeadLampOn);
        b.append(",");
        b.append("isLeftTurnLampOn="); b.append(isLeftTurnLampOn);
        b.append(",");
        b.append("isRightTurnLampOn="); b.append(isRightTurnLampOn);
        b.append(",");
        b.append("headLampLevel="); b.append(headLampLevel);
        b.append("}");
        return b.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		 // Writes true as 1 and false as 0, matching the == 1 test in the Parcel constructor.
		 dest.writeInt(isIlluminationOn ? 1 : 0);
         dest.writeInt(illuminationBrightness);
         dest.writeInt(isHeadLampOn ? 1 : 0);
         dest.writeInt(isLeftTurnLampOn ? 1 : 0);
         dest.writeInt(isRightTurnLampOn ? 1 : 0);
         dest.writeInt(headLampLevel);
	}
}
