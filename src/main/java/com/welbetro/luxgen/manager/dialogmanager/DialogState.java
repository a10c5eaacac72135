/*
 * Defines the call-related dialog states as a Parcelable enum. Each value is written as its name
 * string and restored with valueOf, so a state name must match exactly on both sides.
 */
package com.welbetro.luxgen.manager.dialogmanager;

import android.os.Parcel;
import android.os.Parcelable;

public enum DialogState implements Parcelable
{
	Active,
	Ringing,
	MakeCall, 
	EndCall;
	
	
	public static final Parcelable.Creator<DialogState> CREATOR = new Parcelable.Creator<DialogState>()
	{
        @Override
        public DialogState createFromParcel(Parcel source)
        {
        	return parseFromParcel(source);
        }
 
        @Override
		public DialogState[] newArray(int size) 
        {
			return createArray(size);
		}
        
        public DialogState parseFromParcel(Parcel source)
        {
        	// A name not in this enum throws IllegalArgumentException.
        	return DialogState.valueOf(source.readString());
        }
        
        public DialogState[] createArray(int size)
        {
        	return new DialogState[size];
        }
    };
     
    public int describeContents() 
    {
    	return 0;
    }
     
	public void writeToParcel(Parcel dest, int flags) 
	{
		dest.writeString(name());
	}
}
