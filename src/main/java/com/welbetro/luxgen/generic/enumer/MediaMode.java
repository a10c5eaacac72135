/*
 * Maps one-byte media mode codes to constants and back, and converts the four radio bands to and
 * from RadioMode. Constructors keep the low eight bits of the int code as a byte, and byValue
 * reverses this through fixed cases.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaMode {

    X   (0 & 0xFF),
    AM1 (1 & 0xFF),
    FM1 (2 & 0xFF),
    FM2 (3 & 0xFF),
    FM3 (4 & 0xFF),
    CD  (5 & 0xFF),
    VCD (6 & 0xFF),
    DVD (7 & 0xFF),
    DISC_UNKNOWN(8 & 0xFF),
    AUX	(9 & 0xFF),
    POWER_OFF (11 & 0xFF),
    DVD_MENU (13 & 0xFF),
    MP3 (16 & 0xFF),
    WMA (17 & 0xFF),
    NO_DISK (18 & 0xFF),
    USB  (21 & 0xFF),
    
    PHOTO(23 & 0xFF),
    VIDEO_FILE (25 & 0xFF),
    //*******************************************************
    
    //******************* Invalid value ********************* 
    INVALID(-127 & 0xFF);


    protected byte value;

    /**
     * INVALID passes -127 & 0xFF = 129, which the byte cast stores as -127; codes 0 to 25 keep
     * their value.
     */
    MediaMode(int value){
        this.value = (byte)(value & 0xFF);
    }

    private MediaMode(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return this.value;
    }

    /**
     * Changes the byte on the shared constant for every holder of it; byValue still maps by its
     * fixed cases.
     */
    public void setValue(int value){
        this.value = (byte)(value & 0xFF);
    }
    
    /**
     * Any byte without a case, -127 included, returns INVALID, so this never returns null.
     */
    static public MediaMode byValue(byte value) {
    	switch (value) {
        case (byte)0:   return X;
        case (byte)1:   return AM1; 
        case (byte)2:   return FM1;
        case (byte)3:   return FM2;
        case (byte)4:   return FM3;
        case (byte)5:   return CD;
        case (byte)6:   return VCD;
        case (byte)7:   return DVD;
        case (byte)8:   return DISC_UNKNOWN;
        case (byte)9:   return AUX;
        case (byte)11:  return POWER_OFF;
        case (byte)13:  return DVD_MENU;
        case (byte)16:  return MP3;
        case (byte)17:  return WMA;
        case (byte)18:  return NO_DISK;
        case (byte)21:  return USB;
        case (byte)23:  return PHOTO;
        case (byte)25:  return VIDEO_FILE;
        default:  		return INVALID;
    	}
    }
    
    /**
     * Only AM1 and FM1 to FM3 match; other modes return null, and a null argument throws
     * NullPointerException at the switch.
     */
    static public MediaMode byRadioMode(RadioMode mode) {
		MediaMode value;
        switch (mode) {
        case AM1:  	value = AM1; 	break;
        case FM1:  	value = FM1; 	break;
        case FM2:  	value = FM2; 	break;
        case FM3: 	value = FM3; 	break;
        default:	value = null;	break;
    	}
        return value;
    }
    
    public static RadioMode convert2RadioMode(MediaMode media) {
        RadioMode value;
        switch(media) {
        case AM1:  value = RadioMode.AM1; break;
        case FM1:  value = RadioMode.FM1; break;
        case FM2:  value = RadioMode.FM2; break;
        case FM3:  value = RadioMode.FM3; break;  
        default:   value = null;          break;
        }
        return value;	
    }

}
