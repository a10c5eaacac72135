package com.telderix.antecmsgservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable message with a type, a code and a text. writeToParcel and the Parcel constructor
 * handle the fields in the same order, int, int, string, which must stay in step. CREATOR rebuilds
 * instances from that constructor. The default constructor gives zeros and empty text.
 */
public class TelderixMsg implements Parcelable{
	public int msgType;
	public int msgCode;
	public String msgText;
	public TelderixMsg(){
		this.msgType = 0;
		this.msgCode = 0;
		this.msgText = "";
	}
	/**
	 * The read order must match the write order in writeToParcel, or fields receive the wrong
	 * values.
	 */
	public TelderixMsg(Parcel source){
		this.msgType = source.readInt();
		this.msgCode = source.readInt();
		this.msgText = source.readString();
	}
	@Override
	public int describeContents() {
		// Zero declares no special contents such as file descriptors.
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.msgType);
		dest.writeInt(this.msgCode);
		dest.writeString(this.msgText);
	}
	public static final Parcelable.Creator<TelderixMsg> CREATOR=new Creator<TelderixMsg>(){
		@Override
		public TelderixMsg createFromParcel(Parcel source) {
			return new TelderixMsg(source);
		}

		@Override
		public TelderixMsg[] newArray(int size) {
			return new TelderixMsg[size];
		}	
	};
}
