/*
 * Holds a duration plus nine fault flags and moves them through a Parcel as ten ints, duration
 * first, then the flags in a fixed order that writeToParcel and the Parcel constructor share;
 * toString lists the same values under its own labels.
 */
package norderex.base.android.info;

import android.os.Parcel;
import android.os.Parcelable;

public class FaultInfo implements Parcelable {
	boolean eobdMil;
	int duration;
	boolean engineEpc;
	boolean stTcu;
	boolean abs;
	boolean ebd;
	boolean esp;
	boolean eps;
	boolean epb;
	boolean airBagFailSts;
	
	public static final Parcelable.Creator<FaultInfo> CREATOR = new FaultInfoCreator();
		
		
    public FaultInfo() {
    	
    }
    
	/**
	 * Duration is read before eobdMil even though eobdMil is declared first; the read order
	 * follows writeToParcel, not the field order.
	 */
	public FaultInfo(Parcel in) {
		duration = in.readInt();
		// Only an int equal to 1 becomes true; 0 and any other value read as false.
		eobdMil = (in.readInt() == 1) ? true : false;
		engineEpc = (in.readInt() == 1) ? true : false;
		stTcu = (in.readInt() == 1) ? true : false;
		abs = (in.readInt() == 1) ? true : false;
		ebd = (in.readInt() == 1) ? true : false;
		esp = (in.readInt() == 1) ? true : false;
		eps = (in.readInt() == 1) ? true : false;
		epb = (in.readInt() == 1) ? true : false;
		airBagFailSts = (in.readInt() == 1) ? true : false;
	}

	@Override
	public int describeContents() {		
		return 0;
	}
	
	@Override
	public String toString() {
        // Labels here differ from the field names, so eobdMil appears as mEOBD_MIL and duration as
        // mDuration.
        final StringBuilder b = new StringBuilder();
        b.append("FaultInfo{");
        b.append("mDuration="); b.append(duration);
        b.append(",");
        b.append("mEOBD_MIL=");b.append(eobdMil);
        b.append(",");
        b.append("mEngineEPC=");b.append(engineEpc);
        b.append(",");
        b.append("mStTCU=");b.append(stTcu);
        b.append(",");
        b.append("mABS=");b.append(abs);
        b.append(",");
        b.append("mEBD=");b.append(ebd);
        b.append(",");
        b.append("mESP=");b.append(esp);
        b.append(",");
        b.append("mEPS=");b.append(eps);
        b.append(",");
        b.append("mEPB=");b.append(epb);
        b.append(",");
        b.append("mAirBagFailSts=");b.append(airBagFailSts);        
        b.append("}");
        return b.toString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Adding a field means appending a write here and a matching read at the same position in
		// the constructor.
		dest.writeInt(duration);
        dest.writeInt(eobdMil ? 1 : 0);
        dest.writeInt(engineEpc ? 1 : 0);
        dest.writeInt(stTcu ? 1 : 0);
        dest.writeInt(abs ? 1 : 0);
        dest.writeInt(ebd ? 1 : 0);
        dest.writeInt(esp ? 1 : 0);
        dest.writeInt(eps ? 1 : 0);
        dest.writeInt(epb ? 1 : 0);
        dest.writeInt(airBagFailSts ? 1 : 0);
	}
}
