/*
 * Holds a network registration state and a cause code, both plain ints, and passes them through a
 * Parcel as two ints in that order. setRegistrationState clears the cause whenever the state is
 * NONE, and equals and hashCode both use just these two fields, so equal objects hash alike.
 */
package norderex.base.android.tbox;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkState implements Parcelable{
    static final String TAG = "NetworkState";
	public final static int NOT_REGISTERED = 0;
    public final static int REGISTERED = 1;
    
    public final static int UNKNOWN = 99;
    
    public final static int NONE = 0;
 
    
    public static final Parcelable.Creator<NetworkState> CREATOR= new NetworkStateCreator();
 
	/**
	 * NONE and NOT_REGISTERED are both 0, so a fresh object reads as not registered with cause 0.
	 */
	private int registrationState = NONE;
    private int cause = NONE;    
    
    public NetworkState() {    	
    }
    
	public NetworkState(Parcel in) {		
		registrationState = in.readInt();
		cause = in.readInt();		
	}
	
    /**
     * Copies both fields from s; a null s throws NullPointerException inside copyFrom.
     */
    public NetworkState(NetworkState s)
    {
    	copyFrom(s);
    }
    


	/**
     * The RegistrationState
     */
    public int getRegistrationState()
    {
        return registrationState;
    }
    /**
     * Set the RegistrationState; resets the cause when set to NONE
     *
     * @param registrationState registrationState to set to
     */
    public void setRegistrationState(int registrationState)
    {
        this.registrationState = registrationState;
        // Since NONE equals NOT_REGISTERED, setting NOT_REGISTERED also wipes the cause, while
        // REGISTERED or UNKNOWN (99) keep it.
        if(this.registrationState == NONE ){
            this.cause = NONE;
        }
    }
    
    protected void copyFrom(NetworkState s)
    {
        this.registrationState = s.registrationState;
        this.cause = s.cause;
    }
   
    /**
     * cause
     */
    public int getCause()
    {
        return cause;
    }
    /**
     * Set the cause
     *
     * @param cause cause to set
     */
    public void setCause(int cause)
    {
        this.cause = cause;
    }
 
    @Override
    public int describeContents(){
        return 0;
    }

	public boolean equals(Object _other){
    	try{
	    	if (_other == null)
	    		return false;
	        // A non-NetworkState argument makes this cast throw, and the catch turns that into
	        // false.
	        NetworkState other = (NetworkState) _other;
	        return this.registrationState == other.registrationState
	        && this.cause == other.cause;
    	}catch(ClassCastException e){
    		return false;
    	}
    }
	
	public int hashCode(){
		// Example: state 1 and cause 5 give 4660 * 1 + 5 = 4665.
		return 0x1234 * registrationState + cause;
	}
    
    public String toString() {
    	return (registrationState == REGISTERED ? "registered" : "not regitstered" )  + " " + cause;
    }
    
    @Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(registrationState);
		dest.writeInt(cause);
	}
}
