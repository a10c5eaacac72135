/*
 * Holds the shared integer codes used by the car signal code: status values, key and wake-up
 * codes, request and response command IDs, and the lengths that go with the requests. Each group
 * is a final class nested in the interface and holds only static final int fields, so callers
 * write names such as CarSignalCommType.BUS_STATE.ERROR and can use them as switch labels.
 * CurCarType.Int2String is the only method. Everything else is fixed data with no state. Many
 * groups reuse the same small numbers, so a code can only be read together with the group it came
 * from.
 */
package teldavik.com.carsignal;

/**
 * Classes nested in an interface are implicitly public and static, so no enclosing instance is
 * needed. The int fields with constant initialisers are compile-time constants that javac copies
 * into the code that uses them, so a changed value only reaches callers once they are recompiled.
 */
public interface CarSignalCommType {

	/**
	 * The codes are not in order of level. LOW is 1 but VERY_LOW is 3 and VERY_HIGH is 4, so a
	 * test like value > LOW would also match HIGH (2). Compare these with == only.
	 */
	final class BATTERY_LEVER{
		public static final int NORMAL			= 0;
		public static final int LOW			= 1;
		public static final int HIGH		= 2;
		public static final int VERY_LOW			= 3;
		public static final int VERY_HIGH			= 4;
	}	

	/**
	 * Unlike BATTERY_LEVER, these values rise in the order listed, from 0x0 to 0x4.
	 */
	final class BORAD_TEMP{
	    public static final int NORMAL          = 0x0;  
	    public static final int HIGH            = 0x1;  
	    public static final int VERY_HIGH       = 0x2;  
	    public static final int HOT             = 0x3;
	    public static final int VERY_HOT        = 0x4;  
	}	
	final class	DEVICE_ANT{
		public static final int	NORMAL			= 0;
		public static final int	OPEN			= 1;
		public static final int	SHORT			= 2;
		/**
		 * 0xFF is a byte-sized sentinel. If a status is read from a Java byte, mask it with & 0xFF
		 * before comparing, because (byte)0xFF is -1 and would not equal 255.
		 */
		public static final int	INVALID				= 0xFF;	
	}
	final class	BUS_STATE{
		public static final int	NORMAL			= 0;
		public static final int	ERROR			= 1;
		public static final int	INVALID				= 0xFF;	
	}
	/**
	 * NONE is 0, so a zero value reads as no mode key rather than an error.
	 */
	final class	FACTORY_MODE_KEY{
		public static final int	NONE			= 0;
		public static final int	FACTORY_MODE			= 1;
		public static final int	PHONE_MODE			= 2;
	}	
	/**
	 * Each fault value is a separate single bit (0x01, 0x02, 0x04, 0x08), so several faults can be
	 * ORed into one value and tested one at a time with &. For example, 0x05 means SHORT2GND and
	 * OPEN together.
	 */
	final class SPEAKER_STATE
	{
		public static final int SHORT2GND			= 0x01;
		public static final int SHORT2VCC			= 0x02;
		public static final int OPEN				= 0x04;	
		public static final int SHORT2LOAD			= 0x08;
		/**
		 * 0xFF has all four fault bits set, so check == INVALID before testing any bit. Otherwise
		 * an invalid reading would report every fault.
		 */
		public static final int INVALID				= 0xFF;		
	}	
	final class MPU_PW_MODE
	{
		public static final int FULL_ON			= 0;
		public static final int AWAKE			= 1;
		public static final int STANDBY			= 2;
		public static final int REBOOT			= 3;		
	}	
	/**
	 * All eight values are distinct single bits that fill one byte, from 0x01 to 0x80, so more
	 * than one source can be set at once. The fields are not in numeric order (PWR_KEY 0x08 is
	 * listed before AP_TimeOut 0x04). Every bit of a byte is already taken.
	 */
	final class WAKEUP_SRC
	{
		public static final int AP_REBOOT			= 0x01;
		public static final int CAN					= 0x02;
		public static final int PWR_KEY				= 0x08;
		public static final int AP_TimeOut			= 0x04;
		public static final int ACC_PIN				= 0x10;		
		public static final int RESET				= 0x20;
		public static final int Wtdog				= 0x40;
		public static final int ill				= 0x80;	
	}
	/**
	 * Here a long press is 0x02, which does not share a bit with KEY_PRESSED.
	 */
	final class POWERKEY_STATE
	{
		public static final int KEY_RELEASE			= 0x00;
		public static final int KEY_PRESSED			= 0x01;
		public static final int KEY_LONG_PRESSED	= 0x02;
	}
	final class KEY_STATE
	{
		public static final int KEY_RELEASE			= 0x00;
		public static final int KEY_PRESSED			= 0x01;
		/**
		 * This long-press code differs from POWERKEY_STATE (0x03 here, 0x02 there), so the two
		 * groups cannot share a comparison. Since 0x03 & KEY_PRESSED is 1, a bit test for pressed
		 * also matches a long press, while == KEY_PRESSED does not.
		 */
		public static final int KEY_LONG_PRESSED	= 0x03;		
	}
	/**
	 * There are two code ranges. The SWC_ codes use small values 1 to 7, and the others start at
	 * 0x0B. SWC_SEEK_DOWN (1) and SEEK_DOWN (0x10) are different codes. The list is not sorted
	 * (LINK 0x15 comes after AUDIO 0x16), so check that a new value is not already used before
	 * adding it.
	 */
	final class KEY_EVENT{
	    public static final int 	SWC_SEEK_DOWN                          = 1;    
	    public static final int 	SWC_SEEK_UP                            = 2;    
	    public static final int 	SWC_PHONE                              = 5;    
	    public static final int 	SWC_MUTE_SRC                           = 7;  
	    
	    public static final int     PHONE                               = 0x0B;
	    public static final int     HOME                                = 0x0C; 
        public static final int     MUTE                                = 0x0E; 
        public static final int     SEEK_UP                             = 0x0F; 
        public static final int     SEEK_DOWN                           = 0x10; 
        public static final int     POWER                               = 0x11; 
        public static final int     SRC                                 = 0x12; 
        public static final int     AUDIO                                = 0x16; 
        public static final int     LINK                                = 0x15; 
        public static final int     IKALLVR                            = 0x14;
        public static final int     SETUP                               = 0x1B; 
        public static final int     ICALL                             = 0x1C;
        public static final int     NAVI                             = 0x1D;
        public static final int     RADIO                             = 0x1E;
        public static final int     VIDEO                             = 0x1F;
        public static final int     FP_Knob                             = 0x20;
        public static final int     MFC_FP_Knob                             = 0x21;
        public static final int     SWC_SEL                             = 0x30;
        public static final int     SWC_ESC                             = 0x31;
	}
	
	/**
	 * The type codes run from 1 to 5, and 0 is not assigned, so a zero or unknown value falls to
	 * the default branch of Int2String.
	 */
	final class CurCarType {
		public static final int AS21HL			= 1;
		public static final int AS21ML			= 2;
		public static final int AP13SGE			= 3;
		public static final int AP13NSE			= 4;
		public static final int ASTEROID		= 5;
	    /**
	     * A plain switch maps each known code to its display string. The AP13 strings add a hyphen
	     * that the field names lack: Int2String(3) returns "AP13-SGE", not "AP13SGE".
	     */
	    public static String Int2String(int type){
	        switch(type){
				case AS21HL:
					return "AS21HL";	        
				case AS21ML:
					return "AS21ML";	      
				case AP13SGE:
					return "AP13-SGE";	           
				case AP13NSE:
					return "AP13-NSE";	      
				case ASTEROID:
					return "ASTEROID";
	            default:
					// Any code outside 1 to 5, including 0 or a negative value, returns this fixed
					// string instead of throwing.
					return "no use";
	        }
	    }	    	    
	}
	
    /**
     * Every request ID in this group is distinct, but the fields are grouped by feature, not
     * sorted, and the numbers have gaps (0x16, 0x2C, 0x30 and others are free). Search the whole
     * list before you reuse a number.
     */
    public final class MCU_COMMAND_REQUEST{
        public static final int CIS_SYS_HW_VERS_MCU_CMD_ID                          = 0x01;
        public static final int CIS_SYS_SW_VERS_MCU_CMD_ID                          = 0x02;
        public static final int CIS_SYS_SW_DATE_MCU_CMD_ID                          = 0x03;
        public static final int CIS_SYS_CHC_MCU_CMD_ID                              = 0x04;
        public static final int CIS_SYS_WAKEUP_SRC_CMD_ID                           = 0x05;
        public static final int CIS_SYS_RTC_GET_CMD_ID                              = 0x06;
        public static final int CIS_SYS_RTC_SET_CMD_ID                              = 0x07;
        public static final int CIS_SYS_ALARM_GET_CMD_ID                            = 0x08;
        public static final int CIS_SYS_ALARM_SET_CMD_ID                            = 0x09;
        public static final int CIS_SYS_ALARM_SW_GET_CMD_ID                         = 0x0A;
        public static final int CIS_SYS_ALARM_SW_SET_CMD_ID                         = 0x0B;
        public static final int CIS_SYS_VEHI_TYPE_GET_CMD_ID                        = 0x0C;
        public static final int CIS_SYS_VEHI_CONFIG_GET_CMD_ID                      = 0x0D;
        public static final int CIS_SYS_MPU_CKSUM_SET_CMD_ID                        = 0x0E;
        public static final int CIS_POWER_CMD_ID_SET_MPU_PM_MODE                    = 0x0F;
        public static final int CIS_POWER_CMD_ID_GET_MCU_PM_MODE                    = 0x10;
        public static final int CIS_POWER_CMD_ID_GET_MCU_PS                         = 0x11;
        public static final int CIS_PA_GET_MUTE_STATE                               = 0x12;
        public static final int CIS_PA_SET_MUTE_STATE                               = 0x13;
        public static final int CIS_KEY_CMD_ID_RECOVERY_KEY_GET                     = 0x21;
        public static final int CIS_KEY_CMD_ID_FACTORY_MODE_KEY_GET                 = 0x22;
        public static final int CIS_DIAG_MAIN_GPS_ANT_GET_CMD_ID                    = 0x15;
        public static final int CIS_DIAG_TUNER_ANT_CMD_ID                           = 0x14;
        public static final int CIS_DIAG_MAIN_SPEAKER_CMD_ID                        = 0x17;
        public static final int CIS_DIAG_LINBUS_CMD_ID                              = 0x18;
        public static final int CIS_DIAG_MCU_WTD_CMD_ID                             = 0x19;
        public static final int CIS_DIAG_MAIN_DAB_ANT_CMD_ID                        = 0x1A;
        public static final int CIS_DIAG_MAIN_MIC1_CMD_ID                           = 0x1B;
        public static final int CIS_DIAG_MAIN_MIC2_CMD_ID                           = 0x1C;
        public static final int CIS_BL_VALUE_CMD_ID_GET                             = 0x24;
        public static final int CIS_BL_VALUE_CMD_ID_SET                             = 0x25;
        public static final int CIS_BL_STATE_CMD_ID_SET                             = 0x28;
        /**
         * The backlight state pair is not consecutive: GET is 0x23 and SET is 0x28, unlike the
         * VALUE and KEY_VALUE pairs, which run GET then SET.
         */
        public static final int CIS_BL_STATE_CMD_ID_GET                             = 0x23;
        public static final int CIS_BL_KEY_VALUE_CMD_ID_GET                         = 0x26;
        public static final int CIS_BL_KEY_VALUE_CMD_ID_SET                         = 0x27;
        public static final int CIS_DIAG_USB1_STATE_CMD_ID                          = 0x1F;
        public static final int CIS_DIAG_USB2_STATE_CMD_ID                          = 0x20;
        public static final int CIS_POWER_CMD_ID_GET_ACC                            = 0x2B;
        public static final int CIS_VBUS_STATE_CMD_ID_GET                           = 0x29;
        public static final int CIS_VBUS_STATE_CMD_ID_SET                           = 0x2A;
		public static final int CIS_CARSAFE_STATE_CMD_ID_GET                        = 0x2F;
		public static final int CIS_HEADLIGHT_STATE_CMD_ID_GET                      = 0x2D;
		public static final int CIS_REVERSE_STATE_CMD_ID_GET                        = 0x2E;
        public static final int CIS_TIMERMODE_STATE_CMD_ID_GET                      = 0x37;
        public static final int CIS_TIMERMODE_STATE_CMD_ID_SET                      = 0x38;
		public static final int CIS_LIGHTSENSOR_STATE_CMD_ID_GET                    = 0x31;
        public static final int CIS_DIAG_LCD_BOARD_TEMP_CMD_ID                      = 0x35;
        public static final int CIS_DIAG_MAIN_BOARD_TEMP_CMD_ID                     = 0x36;
		public static final int CIS_MCU_DOOR_STATE_GET                            	= 0x43;
		public static final int CIS_DIAG_CANBUS_CMD_ID                            	= 0x42;		
		public static final int CIS_POWER_OFF_CMD_ID_SET							= 0x32;
    }

    /**
     * Response codes have their own numbering that overlaps the request IDs. For example, 0x01 is
     * GET_AP_POWER here but CIS_SYS_HW_VERS_MCU_CMD_ID in MCU_COMMAND_REQUEST, so the direction of
     * a message decides which table applies.
     */
    public final class MCU_COMMAND_RESPONSE{
        public static final int GET_AP_POWER                                        = 0x01;
        public static final int MB_POWER_STATE                                      = 0x02;
        public static final int FACEPLATE_KEY_CODE                                  = 0x03;
        public static final int ACC_STATE                                           = 0x04;
        public static final int POWERKEY_STATE                                      = 0x05;
        public static final int PA_DISTORTION_STATE                                 = 0x06;
        public static final int HEADLIGHT_STATE                                  	= 0x07;       
        public static final int REVERSE_STATE                               		= 0x08;
		public static final int CARSAFE_STATE                               		= 0x09;
		public static final int LIGHTSENSOR_STATE                               	= 0x0A;
		public static final int BOARD_TEMP_STATE	                                = 0x0B;
        public static final int KEY_MUTE_STATE                                 		= 0x0C;
        public static final int KEY_LIGHT_STATE                                		= 0x0D;
        public static final int KEY_VOLUME_STATE                                	= 0x0E;
        public static final int LCD_TEMP_STATE		                                = 0x0F;
        public static final int GET_MCU_STATE		                                = 0x26;
        public static final int GET_CANBUS_STATE		                            = 0x28;
    }	
	
	/**
	 * These wake-up codes are ordinals from 1 to 9, not the bit flags of WAKEUP_SRC. PWR_KEY is 4
	 * here but 0x08 there, and AP timeout is 3 here but 0x04 there. A value from one group must be
	 * converted, not compared directly, to the other.
	 */
	public final class WakeupSrc {
		public static final int AP_REBOOT_WAKEUP = 1;// AP reboot
	    public static final int CAN_WAKEUP = 2;
	    public static final int PWR_KEY_WAKEUP = 4; //PWR key
	    public static final int AP_TIMEOUT_WAKEUP = 3; //AP TimeOut power off wakeup
	    public static final int ACC_PIN_WAKEUP = 5; // GPIO ACC PIN Wakeup
		public static final int RESET_WAKEUP = 6; //SW Reset wakeup
		public static final int WTG_WAKEUP = 7; //WTG wakeup   
		public static final int ILL_WAKEUP = 8; //ILL wakeup   
		public static final int POWERFAIL_WAKE_UP = 9; //power fail wakeup   	   
	}

	/**
	 * Pairs each request with a length. Most fields repeat the request ID name with a _LEN suffix.
	 */
	public final class MCU_COMMAND_REQUEST_LEN {
 		
 		// SYSTEM 
 		public static final int CIS_SYS_HW_VERS_MCU_CMD_ID_LEN = 5; // MCU HW version 
 		public static final int CIS_SYS_SW_VERS_MCU_CMD_ID_LEN = 17; // MCU SW version 
 		public static final int CIS_SYS_SW_DATE_MCU_CMD_ID_LEN = 10; //MCU Build Date 
 		/**
 		 * Unlike the _LEN fields around it, this one holds the same number as the matching
 		 * MCU_COMMAND_REQUEST ID (4 == 0x04). The same holds for the RTC get, alarm, vehicle
 		 * config and checksum fields that follow (for example, 13 == 0x0D).
 		 */
 		public static final int CIS_SYS_CHC_MCU_CMD_ID = 4;
 		public static final int CIS_SYS_WAKEUP_SRC_CMD_ID_LEN = 2; //Wake up source
 		public static final int CIS_SYS_RTC_GET_CMD_ID = 6;//CPU RTC get
 		public static final int CIS_SYS_RTC_SET_CMD_ID_LEN = 8;//CPU RTC set
 		public static final int CIS_SYS_ALARM_GET_CMD_ID = 8;
 		public static final int CIS_SYS_ALARM_SET_CMD_ID = 9;
 		public static final int CIS_SYS_ALARM_SW_GET_CMD_ID = 10;
 		public static final int CIS_SYS_ALARM_SW_SET_CMD_ID = 11;
 		public static final int CIS_SYS_VEHI_TYPE_GET_CMD_ID_LEN = 1;
 		public static final int CIS_SYS_VEHI_CONFIG_GET_CMD_ID = 13;
 		public static final int CIS_SYS_MPU_CKSUM_SET_CMD_ID = 14;
 		 
 		// PA 
 		public static final int CIS_PA_GET_MUTE_STATE_LEN = 1;
 		public static final int CIS_PA_SET_MUTE_STATE_LEN = 1;
 		
 		//LCD Back Light 
 		public static final int CIS_BL_VALUE_CMD_ID_GET_LEN = 1;
 		public static final int CIS_BL_VALUE_CMD_ID_SET_LEN = 1;
 		public static final int CIS_BL_STATE_CMD_ID_GET_LEN = 1;
 		public static final int CIS_BL_STATE_CMD_ID_SET_LEN = 1;
 		public static final int CIS_BL_KEY_VALUE_CMD_ID_GET_LEN = 1;
 		public static final int CIS_BL_KEY_VALUE_CMD_ID_SET_LEN = 1;
 		
 		//Lightsensor
 		public static final int CIS_LIGHTSENSOR_STATE_CMD_ID_GET_LEN = 1;
 		
 		//Timer mode 
 		public static final int CIS_TIMERMODE_STATE_CMD_ID_GET_LEN = 1;// Timermode
 		public static final int CIS_TIMERMODE_STATE_CMD_ID_SET_LEN = 1;// Timermode
 		//acc
 		public static final int CIS_POWER_CMD_ID_GET_ACC_LEN = 1;//ACC
 		public static final int CIS_POWER_CMD_ID_GET_MCU_PM_MODE_LEN = 1;//POWER MODE
 		public static final int CIS_POWER_CMD_ID_GET_MCU_PS_LEN = 1;
 		/**
 		 * This is the only power entry with length 2. The other power requests use 1.
 		 */
 		public static final int CIS_POWER_CMD_ID_SET_MPU_PM_MODE_LEN = 2;
 		
 		
 		//TP
 		public static final int CIS_TP_STATE_CMD_ID_GET_LEN = 1;//TP
 		/**
 		 * The TP length fields have no matching ID in MCU_COMMAND_REQUEST.
 		 */
 		public static final int CIS_TP_STATE_CMD_ID_SET_LEN = 1;//TP

 		public static final int CIS_KEY_CMD_ID_FACTORY_MODE_KEY_GET_LEN = 1;//FACTORY Mode key 
		public static final int CIS_KEY_CMD_ID_RECOVERY_KEY_GET_LEN = 1;//RECOVERY Mode key 
		
		public static final int CIS_DIAG_LCD_BOARD_TEMP_CMD_ID_LEN = 1;
		public static final int CIS_DIAG_MAIN_BOARD_TEMP_CMD_ID_LEN = 1;
		
		public static final int CIS_DIAG_CANBUS_CMD_ID_LEN = 1;
		public static final int CIS_DIAG_LINBUS_CMD_ID_LEN = 1;
		public static final int CIS_DIAG_MCU_WTD_CMD_ID_LEN = 1;
		public static final int CIS_DIAG_TUNER_ANT_CMD_ID_LEN = 1;
		public static final int CIS_DIAG_MAIN_GPS_ANT_GET_CMD_ID_LEN = 1;
		/**
		 * At 4, this is the largest diagnostic length. Every other diagnostic _LEN here is 1.
		 */
		public static final int CIS_DIAG_MAIN_SPEAKER_CMD_ID_LEN = 4;
		public static final int CIS_DIAG_MAIN_DAB_ANT_CMD_ID_LEN = 1;
		/**
		 * These two also equal their request IDs (27 == 0x1B and 28 == 0x1C) rather than carrying
		 * a _LEN suffix, as do the USB pair below (31 == 0x1F and 32 == 0x20).
		 */
		public static final int CIS_DIAG_MAIN_MIC1_CMD_ID = 27;
		public static final int CIS_DIAG_MAIN_MIC2_CMD_ID = 28;
		
		public static final int CIS_DIAG_USB1_STATE_CMD_ID = 31;
		public static final int CIS_DIAG_USB2_STATE_CMD_ID = 32;
		
		/**
		 * The door state request (0x43) has a length of 1. Not every request in
		 * MCU_COMMAND_REQUEST has a length entry here; CIS_POWER_OFF_CMD_ID_SET is one without.
		 */
		public static final int CIS_MCU_DOOR_STATE_GET_LEN = 1;	
	}
}
