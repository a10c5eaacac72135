/*
 * Holds shared constants: resource ids, integer status codes for reverse, parking, dimmer, SIM and
 * SD card state, a default UI colour, provisioning state names and one-byte response codes for
 * replies sent to a client.
 */
package norderex.base.android;

import android.graphics.Color;

public class BabeUtils {	

	public static final String RESOURCE_ID_HU = "hu";
	public static final String RESOURCE_ID_BT = "bluetooth";
	public static final String RESOURCE_ID_AUDIO = "audio";
	public static final String RESOURCE_ID_MIC = "mic";
	
	// Used for reverse state
    public static final int REVERSE_STATUS_ON = 131;
    public static final int REVERSE_STATUS_OFF = 132;
    
    // Used for parking state
    public static final int PARKING_STATUS_ON = 121;
    public static final int PARKING_STATUS_OFF = 122;
    public static final int PARKING_STATUS_UNKNOWN = 123;
    
    // Used for dimmer state
    public static final int DIMMER_STATUS_ON = 121;
    /**
     * Dimmer codes reuse the parking values 121 to 123, so a code on its own cannot say which of
     * the two states it describes; the context it arrives in must.
     */
    public static final int DIMMER_STATUS_OFF = 122;
    public static final int DIMMER_STATUS_UNKNOWN = 123;

	
	public static final int SIM_STATUS_CONNECTED = 111;
	public static final int SIM_STATUS_CONNECTING = 112;
	public static final int SIM_STATUS_DISCONNECTING = 113;
	public static final int SIM_STATUS_DISCONNECTED = 114;
	public static final int SIM_STATUS_UNKNOWN = 115;

	public static final int SDCARD_STATUS_CONNECTED = 101;
	public static final int SDCARD_STATUS_CONNECTING = 102;
	public static final int SDCARD_STATUS_DISCONNECTING = 103;
	public static final int SDCARD_STATUS_DISCONNECTED = 104;
	public static final int SDCARD_STATUS_UNKNOWN = 105;

	
	/**
	 * Color.BLACK is an opaque ARGB int, so this value can go straight to any Android API that
	 * takes a colour int.
	 */
	public static final int DEFAULT_UI_COLOLR = Color.BLACK;
	
	public static final String BOOTSTRAPPED ="BOOTSTRAPPED";
	public static final String PROVISIONED ="PROVISIONED";
    // Helper constants to send a response back to the client.
    public static final byte RESPONSE_OKAY = 0;
    public static final byte RESPONSE_ERROR = 1;
    
}
