/*
 * Collects the byte identifiers for an MCU/APU command bus as nested holders of compile-time
 * constants, with no logic. CommandID holds the group IDs: the MCU ones in 0x10–0x1E and
 * 0x60–0x67, the APU ones in 0xb0–0xbd and 0xe0–0xe4, plus the SID values. McuTxID, CanTxID,
 * CoordinationTxID and ApuTxID hold the sub IDs. The same byte recurs across holders (0x01 is both
 * MUTE and CAR_LIGHT), so a sub-ID value alone does not say which holder it came from. The fields
 * are static final primitives, so callers get them inlined at compile time and must be rebuilt
 * when a value changes.
 */
package norderex.base.android.info;

/*
 * define constants
 */
public class PeripheralConstants {

	/*
	 * MCU/APU command ID related bus protocol
	 */
	public static class CommandID {
		/**
		 *  MCU command id define
		 */
		// high-level command ID for receive
		public static final byte GID_MCU_TX_SYS_INFO = 0x12;
		/**
		 * The listing order is not numeric order: SYS_INFO 0x12 comes before SETTING 0x11 and CMD
		 * 0x10, so code that matches these must go by value.
		 */
		public static final byte GID_MCU_TX_SETTING = 0x11;
		public static final byte GID_MCU_TX_CMD = 0x10;
		public static final byte GID_MCU_TX_PEPS = 0x1D;

		/**
		 * 0x13 to 0x16 fill the run between SYS_INFO 0x12 and CAN_INFO 0x17. With the lines around
		 * them, 0x10 through 0x1A are all taken, 0x1B is left out, and 0x1C–0x1E are used by
		 * CAN_BUS_DATA, PEPS and FAILT.
		 */
		public static final byte GID_MCU_TX_RADIO_DATA = 0x13;
		public static final byte GID_MCU_TX_TV_DATA = 0x14;
		public static final byte GID_MCU_TX_CDC_DATA = 0x15;
		public static final byte GID_MCU_TX_SWC_DATA = 0x16;

		/**
		 * Several of these share a low nibble with an APU group: TPMS_DATA 0x18 with TPMS_CTL
		 * 0xb8, MCU_UPDATE 0x19 with 0xb9, and CAN_UPDATE 0x1A with 0xba.
		 */
		public static final byte GID_MCU_TX_TPMS_DATA = 0x18;
		public static final byte GID_MCU_TX_CAN_INFO = 0x17;
		public static final byte GID_MCU_TX_CAN_UPDATE = 0x1A;
		public static final byte GID_MCU_TX_MCU_UPDATE = 0x19;
		public static final byte GID_MCU_TX_FAILT = 0x1E;

		// Car State Info
		public static final byte GID_MCU_TX_CAN_SYS = 0x60;
		/**
		 * The car state groups take 0x60–0x64 and 0x66–0x67; 0x65 is not assigned in this holder.
		 */
		public static final byte GID_MCU_TX_CAN_CAR = 0x61;
		public static final byte GID_MCU_TX_CAN_AC = 0x62;
		public static final byte GID_MCU_TX_CAN_RADAR = 0x63;
		public static final byte GID_MCU_TX_CAN_TPMS = 0x64;
		/**
		 * CAN_BUS_DATA is listed with the car state IDs, but its value 0x1C lies in the 0x1x run;
		 * its APU counterpart 0xbc shares the low nibble C.
		 */
		public static final byte GID_MCU_TX_CAN_BUS_DATA = 0x1C;
		public static final byte GID_MCU_TX_CAN_DTV = 0x66;
		public static final byte GID_MCU_TX_CAN_KCP = 0x67;

		/**
		 * SID values are a separate field from the group IDs. SID_MCU_TX_CMD and SID_APU_TX_CMD
		 * are both 0x01, so this byte alone does not tell the direction.
		 */
		public static final byte SID_MCU_TX_CMD = 0x01;
		public static final byte SID_MCU_TX_SYNC = 0x02;

		/**
		 *  APU command defines
		 */
		//APU Command Define
		public static final byte GID_APU_TX_CMD = (byte) 0xb0;
		/**
		 * Values above 0x7F need the (byte) cast to compile, and Java holds them as negative
		 * bytes; for example 0xb2 is 178 - 256 = -78. A received byte compared as an int 178 never
		 * equals -78, so compare bytes with bytes or mask both sides with & 0xFF.
		 */
		public static final byte GID_APU_TX_SETTING = (byte) 0xb2;
		public static final byte GID_APU_TX_STATUS = (byte) 0xb1;
		public static final byte GID_APU_TX_TIME_DATE = (byte) 0xb3;
		public static final byte GID_APU_TX_MEDIA_INFO = (byte) 0xb4;
		public static final byte GID_APU_TX_DEVICE_STATUS = (byte) 0xb6;
		public static final byte GID_APU_TX_SWC_CTL = (byte) 0xb7;
		public static final byte GID_APU_TX_TPMS_CTL = (byte) 0xb8;
		public static final byte GID_APU_TX_MCU_UPDATE = (byte) 0xb9;
		public static final byte GID_APU_TX_CAN_UPDATE = (byte) 0xba;
		public static final byte GID_APU_TX_CAN_BUS_DATA = (byte) 0xbc;
		public static final byte GID_APU_TX_CAN_COORDINATION = (byte) 0xbd;

		/**
		 * The APU CAN groups use two bands: CAN_CTL 0xb5 beside the other 0xbX commands, and
		 * 0xe0–0xe4, listed in descending order from SYS down to CAR_SETTING.
		 */
		public static final byte GID_APU_TX_CAN_CTL = (byte) 0xb5;
		public static final byte GID_APU_TX_CAN_SYS = (byte) 0xe4;
		public static final byte GID_APU_TX_CAN_MEDIA = (byte) 0xe3;
		public static final byte GID_APU_TX_CAN_DTV = (byte) 0xe2;
		public static final byte GID_APU_TX_CAN_NAVI = (byte) 0xe1;
		public static final byte GID_APU_TX_CAN_CAR_SETTING = (byte) 0xe0;

		/**
		 * Only one APU SID is defined, and it shares the value 0x01 with SID_MCU_TX_CMD.
		 */
		public static final byte SID_APU_TX_CMD = 0x01;

		// Sub id for GID_MCU_TX_CMD
		public static class McuTxID {
			/**
			 * Every sub ID in this holder is distinct. TV_KEY_EXIT 0xBA is the only entry above
			 * 0x7F, and so the only one that is negative in Java (-70).
			 */
			public static final byte CMD_SUB_ID_NONE = 0x00;
			public static final byte CMD_SUB_ID_MUTE = 0x01;
			public static final byte CMD_SUB_ID_PLAY_PAUSE = 0x02;
			public static final byte CMD_SUB_ID_SEEK_NEXT = 0x03;
			public static final byte CMD_SUB_ID_SEEK_PREV = 0x04;
			public static final byte CMD_SUB_ID_EJECT = 0x05;
			public static final byte CMD_SUB_ID_MCU_SOURCE = 0x06;
			public static final byte CMD_SUB_ID_MCU_ANGLE_DECREASE = 0x07;
			public static final byte CMD_SUB_ID_MCU_ANGLE_INCREASE = 0x08;
			public static final byte CMD_SUB_ID_MCU_OPEN = 0x09;
			public static final byte CMD_SUB_ID_DISPLAY = 0x0B;
			/**
			 * GALLARY_SETTING 0x0A is listed after DISPLAY 0x0B. The 0x0A–0x0F block is completed
			 * further down by AUDIO_SETUP 0x0C, FM_AM 0x0D and AUTOSTORE_PRESET 0x0E.
			 */
			public static final byte CMD_SUB_ID_GALLARY_SETTING = 0x0A;
			public static final byte CMD_SUB_ID_INFO = 0x0F;
			public static final byte CMD_SUB_ID_KEY_UP = 0x10;
			public static final byte CMD_SUB_ID_KEY_DOWN = 0x11;
			public static final byte CMD_SUB_ID_KEY_LEFT = 0x12;
			public static final byte CMD_SUB_ID_KEY_RIGHT = 0x13;
			public static final byte CMD_SUB_ID_KEY_ENTER = 0x14;
			/**
			 * The digit keys are contiguous, so digit n maps to 0x15 + n; for example KEY_7 is
			 * 0x15 + 7 = 0x1C. KEY_10_PLUS follows at 0x1F.
			 */
			public static final byte CMD_SUB_ID_KEY_0 = 0x15;
			public static final byte CMD_SUB_ID_KEY_1 = 0x16;
			public static final byte CMD_SUB_ID_KEY_2 = 0x17;
			public static final byte CMD_SUB_ID_KEY_3 = 0x18;
			public static final byte CMD_SUB_ID_KEY_4 = 0x19;
			public static final byte CMD_SUB_ID_KEY_5 = 0x1A;
			public static final byte CMD_SUB_ID_KEY_6 = 0x1B;
			public static final byte CMD_SUB_ID_KEY_7 = 0x1C;
			public static final byte CMD_SUB_ID_KEY_8 = 0x1D;
			public static final byte CMD_SUB_ID_KEY_9 = 0x1E;
			public static final byte CMD_SUB_ID_KEY_10_PLUS = 0x1F;
			/**
			 * SETUP 0x21 is listed before CLEAR 0x20; together they follow KEY_10_PLUS 0x1F
			 * directly.
			 */
			public static final byte CMD_SUB_ID_SETUP = 0x21;
			public static final byte CMD_SUB_ID_CLEAR = 0x20;
			public static final byte CMD_SUB_ID_STOP = 0x22;
			public static final byte CMD_SUB_ID_SEARCH = 0x23;
			public static final byte CMD_SUB_ID_ZOOM = 0x29;
			public static final byte CMD_SUB_ID_FAST_REWIND = 0x2A;
			public static final byte CMD_SUB_ID_FAST_FORWARD = 0x2B;
			public static final byte CMD_SUB_ID_MEDIA_SCAN = 0x2C;
			/**
			 * SHUFFLE is written in decimal. 45 is 0x2D, which sits between MEDIA_SCAN 0x2C and
			 * REPEAT 0x2E, so the 0x2A–0x31 run has no gap.
			 */
			public static final byte CMD_SUB_ID_SHUFFLE = 45;
			public static final byte CMD_SUB_ID_REPEAT = 0x2E;
			public static final byte CMD_SUB_ID_REPEAT_A_TO_B = 0x2F;
			public static final byte CMD_SUB_ID_SLOW_FORWARD = 0x30;
			public static final byte CMD_SUB_ID_SLOW_BACKWARD = 0x31;
			public static final byte CMD_SUB_ID_SOURCE = 0x33;
			/**
			 * SOURCE_FRONT 0x47 and SOURCE_REAR 0x48 are far from SOURCE 0x33 and sit next to
			 * DISABLE_TOUCH 0x49 further down.
			 */
			public static final byte CMD_SUB_ID_SOURCE_FRONT = 0x47;
			public static final byte CMD_SUB_ID_SOURCE_REAR = 0x48;
			public static final byte CMD_SUB_ID_KEY_ESC = 0x34;
			public static final byte CMD_SUB_ID_KEY_BACK = 0x35;
			public static final byte CMD_SUB_ID_KEY_OPTION = 0x36;
			public static final byte CMD_SUB_ID_KEY_HOME = 0x28;
			public static final byte CMD_SUB_ID_PANEL_CLOCKWISE = 0x39;
			public static final byte CMD_SUB_ID_PANEL_COUNTER_CLOCKWISE = 0x3A;
			public static final byte CMD_SUB_ID_PANEL_CLICK = 0x3B;
			public static final byte CMD_SUB_ID_PANEL_HOLD = 0x3C;

			public static final byte CMD_SUB_ID_POWER = 0x3D;
			public static final byte CMD_SUB_ID_OPEN_MENU = 0x3E;
			public static final byte CMD_SUB_ID_STANDBY = 0x3F;
			public static final byte CMD_SUB_ID_AUDIO_SETUP = 0x0C;

			public static final byte CMD_SUB_ID_VCD_PBC = 0x32;
			public static final byte CMD_SUB_ID_AUTOSTORE_PRESET = 0x0E;
			public static final byte CMD_SUB_ID_FM_AM = 0x0D;

			// Sub ID for DVD
			public static final byte CMD_SUB_ID_DVD_ANGLE = 0X24;
			public static final byte CMD_SUB_ID_DVD_TITLE = 0X25;
			public static final byte CMD_SUB_ID_DVD_TRACK_CHANGE = 0X26;
			public static final byte CMD_SUB_ID_DVD_SUB_TITILE = 0X27;

			/**
			 * UICC_PWR_STATE 0x6C and UICC_PWR_VOLT 0x6D continue right after MCU_SRC_USB 0x6B,
			 * the top of the source sub IDs.
			 */
			public static final byte UICC_PWR_STATE = 0X6C;
			public static final byte UICC_PWR_VOLT = 0X6D;

			/*Sub ID for Bluetooth*/
			public static final byte CMD_SUB_ID_BT_VOICE_CALL = 0X50;
			public static final byte CMD_SUB_ID_BT_DIAL = 0X51;
			public static final byte CMD_SUB_ID_BT_DONE = 0X52;
			/**
			 * NAVIGATION_REPEAT 0x53 continues the 0x50 run and is followed by the navigation IDs
			 * 0x54–0x57. 0x4C and 0x4E are unused around ONEKEY_NAVI 0x4D and KEY_LINK 0x4F.
			 */
			public static final byte CMD_SUB_ID_NAVIGATION_REPEAT = 0X53;
			public static final byte CMD_SUB_ID_KEY_LINK = 0X4F;

			public static final byte CMD_SUB_ID_ONEKEY_NAVI = 0X4D;

			public static final byte CMD_SUB_ID_NAVIGATION_DESTINATION = 0X54;
			public static final byte CMD_SUB_ID_NAVIGATION_FAVOR = 0X55;
			public static final byte CMD_SUB_ID_NAVIGATION_MAP = 0X56;
			public static final byte CMD_SUB_ID_NAVIGATION_HOME = 0X57;

			/**
			 * ENABLE_VR 0x4B, ENABLE_TOUCH 0x4A and DISABLE_TOUCH 0x49 count down in listing
			 * order, directly above SOURCE_REAR 0x48.
			 */
			public static final byte CMD_SUB_ID_ENABLE_VR = 0X4B;
			public static final byte CMD_SUB_ID_ENABLE_TOUCH = 0X4A;
			public static final byte CMD_SUB_ID_DISABLE_TOUCH = 0X49;

			// source sub id
			public static final byte CMD_SUB_ID_MCU_SRC_SD_CARD = 0X66;
			public static final byte CMD_SUB_ID_MCU_SRC_IPOD = 0X67;
			public static final byte CMD_SUB_ID_MCU_SRC_DVD = 0X68;
			public static final byte CMD_SUB_ID_MCU_SRC_NAVI = 0X69;
			public static final byte CMD_SUB_ID_MCU_SRC_FM = 0X6A;
			/**
			 * The (byte) cast on 0x6B has no effect because the value already fits in a byte; a
			 * cast is only needed above 0x7F.
			 */
			public static final byte CMD_SUB_ID_MCU_SRC_USB = (byte) 0X6B;

			/**
			 * This has the same value, 0xBA, as ApuTxID.CMD_SUB_ID_TV_KEY_EXIT, so the two names
			 * compare equal.
			 */
			public static final byte CMD_SUB_ID_TV_KEY_EXIT = (byte) 0XBA;

			// sub id for power on/off
			public static final byte CMD_SUB_ID_MCU_POWER_ON = 0X62;
			/**
			 * POWER_ON 0x62 and POWER_OFF 0x63 sit inside the 0x60–0x65 block, between the volume
			 * down/up pair and the clockwise pair.
			 */
			public static final byte CMD_SUB_ID_MCU_POWER_OFF = 0X63;

			// sub id for volume clockwise/counter_clockwise
			public static final byte CMD_SUB_ID_MCU_VOLUME_DOWN = 0X60;
			public static final byte CMD_SUB_ID_MCU_VOLUME_UP = 0X61;
			public static final byte CMD_SUB_ID_MCU_VOLUME_CLOCKWISE = 0X64;
			public static final byte CMD_SUB_ID_MCU_VOLUME_COUNTER_CLOCKWISE = 0X65;
		}


		/**
		 * The CAN sub IDs cover 0x01–0x14 with no gaps, and PEPS 0x10 is listed before SYS 0x0F.
		 * Every value is below 0x80, so the casts change nothing, and low values such as 0x01
		 * repeat McuTxID ones such as MUTE.
		 */
		public static class CanTxID {

			public static final byte CMD_SUB_ID_CAR_LIGHT = (byte) 0x01;
			public static final byte CMD_SUB_ID_CAR_WIPER = (byte) 0x02;
			public static final byte CMD_SUB_ID_CAR_WINDOW = (byte) 0x03;
			public static final byte CMD_SUB_ID_CAR_DOOR = (byte) 0x04;
			public static final byte CMD_SUB_ID_CAR_SEAT = (byte) 0x05;
			public static final byte CMD_SUB_ID_CAR_RMIRROR = (byte) 0x06;
			public static final byte CMD_SUB_ID_CAR_MAINTAIN = (byte) 0x07;
			public static final byte CMD_SUB_ID_CAR_ECU_STATE = (byte) 0x08;
			public static final byte CMD_SUB_ID_CAR_BSD = (byte) 0x09;
			public static final byte CMD_SUB_ID_CAR_PAC = (byte) 0x0A;
			public static final byte CMD_SUB_ID_CAR_TBOX = (byte) 0x0B;
			public static final byte CMD_SUB_ID_CAR_ANGLE = (byte) 0x0C;
			public static final byte CMD_SUB_ID_CAR_SPEED = (byte) 0x0D;
			public static final byte CMD_SUB_ID_CAR_AVM = (byte) 0x0E;

			public static final byte CMD_SUB_ID_CAR_PEPS = (byte) 0x10;

			public static final byte CMD_SUB_ID_CAR_SYS = (byte) 0x0F;
			public static final byte CMD_SUB_ID_CAR_CAN_DATA = (byte) 0x11;
			public static final byte CMD_SUB_ID_CAR_VIN = (byte) 0x12;
			public static final byte CMD_SUB_ID_CAR_TUID = (byte) 0x13;
			public static final byte CMD_SUB_ID_CAR_TBOX_PHONE = (byte) 0x14;
		}

		/**
		 * There are only two values, 0x01 and 0x02, both small enough that the casts have no
		 * effect.
		 */
		public static class CoordinationTxID {
			public static final byte SID_COORINATION_TYPE_DVR = (byte) 0x01;//DVR
			public static final byte SID_COORINATION_TYPE_AVM = (byte) 0x02;//AVM
		}

		/**
		 * Most APU sub IDs are above 0x7F and so negative as Java bytes. NONE, MUTE, STOP and
		 * EJECT reuse the McuTxID values 0x00, 0x01, 0x22 and 0x05.
		 */
		public static class ApuTxID {
			public static final byte CMD_SUB_ID_NONE = (byte) 0x00;
			public static final byte CMD_SUB_ID_MUTE = (byte) 0x01;
			public static final byte CMD_SUB_ID_STOP = (byte) 0x22;

			// apu command sub ID for tv enter/exit keys
			public static final byte CMD_SUB_ID_TV_KEY_ENTER = (byte) 0XB9;
			/**
			 * ENTER 0xB9 and EXIT 0xBA fall inside the TV range below, which together with them
			 * runs from 0xB1 to 0xBB without a gap.
			 */
			public static final byte CMD_SUB_ID_TV_KEY_EXIT = (byte) 0XBA;

			//apu command sub ID for eject
			public static final byte CMD_SUB_ID_EJECT = (byte) 0X05;

			/*******TV packet command************/
		    //sub id for tv
		    public static final byte CMD_SUB_ID_TV_SEEK_UP 	 		= (byte) 0xB2;
		    /**
		     * The TV IDs are listed out of order: SEEK_CHANNEL 0xB1 comes last, and CHANNEL_SAVE
		     * 0xBB follows the 0xB8 switch, leaving 0xB9 and 0xBA to ENTER and EXIT above.
		     */
		    public static final byte CMD_SUB_ID_TV_SEEK_DOWN 		= (byte) 0xB3;
		    public static final byte CMD_SUB_ID_TV_CHANNEL_UP 		= (byte) 0xB4;
		    public static final byte CMD_SUB_ID_TV_CHANNEL_DOWN 	= (byte) 0xB5;
		    public static final byte CMD_SUB_ID_TV_SCAN_AUTO 		= (byte) 0xB6;
		    public static final byte CMD_SUB_ID_TV_SCAN_PRESET 		= (byte) 0xB7;
		    public static final byte CMD_SUB_ID_TV_CHANNEL_SWITCH	= (byte) 0xB8;
		    public static final byte CMD_SUB_ID_TV_CHANNEL_SAVE 	= (byte) 0xBB;
		    public static final byte CMD_SUB_ID_TV_SEEK_CHANNEL    	= (byte) 0xB1;
		    /*****************************************/

			/*******CDC packet command************/
			//sub id for dvd change disc
		    public static final byte CMD_SUB_ID_CDC_COMMAND 	    = (byte) 0X9C;
		    /**
		     * The CDC IDs take 0x9A–0x9C, and IPOD_VIDEO 0x9D further down is the next value.
		     */
		    public static final byte CMD_SUB_ID_CDC_CHANGE_TRACK 	= (byte) 0X9A;
		    public static final byte CMD_SUB_ID_CDC_CHANGE_DISC 	= (byte) 0X9B;
			/***********************************/

		    /*******************SETTING packet*************/
		    //sub id for app prompt tone  (APU->MCU command)
		    public static final byte CMD_SUB_ID_APP_PROMPT_TONE_TOGGLE = (byte) 0xCA;

		    //sub id for sound notification  (APU->MCU command)
		    public static final byte CMD_SUB_ID_SOUND_NOTIFICATION_ERROR	= (byte)0XC3;
		    /**
		     * The setting IDs run from 0xC0 to 0xCB without a gap. NORMAL 0xC2 is lower than ERROR
		     * 0xC3 even though it is listed second.
		     */
		    public static final byte CMD_SUB_ID_SOUND_NOTIFICATION_NORMAL	= (byte)0XC2;

		    //sub id for standby (APU->MCU command)
		    public static final byte CMD_SUB_ID_SYS_STANDBY_TOGGLE = (byte)0XC4;

		    //sub id for calibration (APU->MCU command)
		    public static final byte  CMD_SUB_ID_CALIBRATION = (byte) 0XC5;

		    //sub id for enforce password (APU->MCU command)
		    public static final byte  CMD_SUB_ID_ENFORCE_PASSWORD = (byte) 0XC6;

		    //sub id for source change
		    public static final byte CMD_SUB_ID_SOURCE_CHANGE_FRONT = (byte)0XC0;
		    /**
		     * FRONT 0xC0 and REAR 0xC1 are the lowest values of the 0xC0–0xCE block.
		     */
		    public static final byte CMD_SUB_ID_SOURCE_CHANGE_REAR = (byte)0XC1;

		    //sub id for mpeg (Apu->MCU command)
		    public static final byte CMD_SUB_ID_MPEG_MAIN_STATE	= (byte)0XC8;
		    /**
		     * MPEG_RESET 0xC7 is listed after MAIN_STATE 0xC8 although it is one lower.
		     */
		    public static final byte CMD_SUB_ID_MPEG_RESET = (byte)0XC7;

		    //sub id for bluetooth (Apu->MCU command)
		    public static final byte CMD_SUB_ID_BLUETOOTH_AUDIO_PHONE_TOGGLE = (byte) 0XC9;

		    public static final byte CMD_SUB_ID_3G_AUDIO_PHONE = (byte) 0XCB;

		    //sub id for iPod (Apu->MCU command)
		    public static final byte CMD_SUB_ID_IPOD_VIDEO = (byte)0x9D;

			/*******************RADIO packet*************/
		    //sub id for radio tag  (APU->MCU command)
		    public static final byte CMD_SUB_ID_RADIO_LOC_DX_SWITCH 				= (byte) 0xAF;
		    /**
		     * The radio IDs cover 0xA0–0xB0 with no gaps. HD_TAG 0xB0 is next to the TV run that
		     * starts at 0xB1 but is not part of it.
		     */
		    public static final byte CMD_SUB_ID_RADIO_HD_TAG				 		= (byte)0XB0;
		    public static final byte CMD_SUB_ID_RADIO_PTY_SELECT 					= (byte) 0XAE;
		    public static final byte CMD_SUB_ID_RADIO_PTY_ENABLE 					= (byte) 0XAD;

		    //sub id for radio prec control (APU->MCU command)
		    public static final byte CMD_SUB_ID_RADIO_RDS_EON_TOGGLE 				= (byte) 0XAC;
		    public static final byte CMD_SUB_ID_RADIO_RDS_REG_TOGGLE				= (byte) 0XAB;
		    public static final byte CMD_SUB_ID_RADIO_TRAFFIC_ANNOUNCE_TOGGLE		= (byte) 0XAA;
		    public static final byte CMD_SUB_ID_RADIO_AUTO_FREQUECY_CHANGE_TOGGLE	= (byte) 0XA9;

		    //sub id for radio prec control (APU->MCU command)
		    public static final byte CMD_SUB_ID_RADIO_STEP_PREV  	= (byte) 0XA6;
		    /**
		     * Seek uses 0xA4/0xA5 and step uses 0xA6/0xA7; in each pair, previous is the lower
		     * value.
		     */
		    public static final byte CMD_SUB_ID_RADIO_SEEK_PREV 	= (byte) 0XA4;
		    public static final byte CMD_SUB_ID_RADIO_STEP_NEXT 	= (byte) 0XA7;
		    public static final byte CMD_SUB_ID_RADIO_SEEK_NEXT 	= (byte) 0XA5;
		    public static final byte CMD_SUB_ID_RADIO_SCAN_FREQUENCIES   = (byte) 0XA8;

		    //sub id for radio auto scan (APU->MCU command)
		    public static final byte CMD_SUB_ID_RADIO_AUTOSCAN_PRESET_SHOW       = (byte) 0XA1;
		    public static final byte CMD_SUB_ID_RADIO_FREQUENCY_LIST             = (byte)0XA0;

		    //sub id for radio control  (APU->MCU command)
		    public static final byte CMD_SUB_ID_RADIO_BAND_SWITCH	= (byte) 0XA2;
		    public static final byte CMD_SUB_ID_RADIO_ASPS_SCAN	= (byte) 0XA3;
		    /*********************************************/

		    /************BLUETOOTH packet**************/
		    //sub id for bluetooth (APU->MCU command)
		    public static final byte CMD_SUB_ID_BLUETOOTH_RESET = (byte) 0XCC;
		    /**
		     * BLUETOOTH_RESET 0xCC and UPDATE 0xCD continue the setting values after 0xCB, and
		     * TOGGLE_NAVIGATION_AUDIO takes the next value, 0xCE.
		     */
		    public static final byte CMD_SUB_ID_BLUETOOTH_UPDATE = (byte) 0XCD;
		    /*********************************************/

			/************SYSTEM packet**************/
			//sub id for app (APU->MCU command)
			public static final byte CMD_SUB_ID_TOGGLE_NAVIGATION_AUDIO = (byte) 0XCE;

			//sub id for uicc
			public static final byte UICC_SYS_STATE 			= (byte) 0XD1;


		}

	}
}
