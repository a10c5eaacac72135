package norderex.base.android;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class BcimGPSDataParams implements Parcelable{

	String cellId;
	String gpsType;
	String loccId;
	String mcc;
	String mnc;
	/**
	 * @return the location
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * @param location the location to set
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	private Location location;
	 
	/**
	 * @param gpsType the gpsType to set
	 */
	public void setGpsType(String gpsType) {
		this.gpsType = gpsType;
	}

	/**
	 * @return the gpsType
	 */
	public String getGpsType() {
		return gpsType;
	}

	/**
	 * @param mcc the mcc to set
	 */
	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	/**
	 * @return the mcc
	 */
	public String getMcc() {
		return mcc;
	}

	/**
	 * @param mnc the mnc to set
	 */
	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	/**
	 * @return the mnc
	 */
	public String getMnc() {
		return mnc;
	}

	/**
	 * @param cellId the cellId to set
	 */
	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	/**
	 * @return the cellId
	 */
	public String getCellId() {
		return cellId;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
    /**
     * Android looks up the creator through this public static field named CREATOR, so its name and
     * modifiers must stay.
     */
    public static final Parcelable.Creator<BcimGPSDataParams> CREATOR= new BcimGPSDataParamsCreator();

	/**
	 * @param loccId the loccId to set
	 */
	public void setLoccId(String loccId) {
		this.loccId = loccId;
	}

	/**
	 * @return the loccId
	 */
	public String getLoccId() {
		return loccId;
	}
	
	@Override
	public String toString() {
		// This branch avoids calling toString on a null location.
		if(location == null){
			return "gpsType: " + gpsType+ "mcc: " + mcc + "mnc: " + mnc 
					+ "cellId: " + cellId + "loccId: " + loccId + "location: null";
		}else{
			return "gpsType: " + gpsType+ "mcc: " + mcc + "mnc: " + mnc 
					+ "cellId: " + cellId + "loccId: " + loccId + "location: " + location.toString();
		}
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Strings are written as cellId, gpsType, loccId, mcc, mnc, then the location. Whatever
		// reads the parcel back must use this same order.
		dest.writeString(cellId);
		dest.writeString(gpsType);
		dest.writeString(loccId);
		dest.writeString(mcc);
		dest.writeString(mnc);
		dest.writeParcelable(location, flags);
	}

}
