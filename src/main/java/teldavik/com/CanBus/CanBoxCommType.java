package teldavik.com.CanBus;

/**
 * Message and value codes exchanged with the CAN box. Every value fits in one unsigned byte.
 */
public interface CanBoxCommType {
	int CanBoxHead                          = 0x12;
	final class KEY_STATUS {
		public static final int KEYUP                   = 0x00;
		public static final int KEYDOWN                 = 0x01;
		public static final int KEYCLICKS               = 0x02;
		
	}
	/**
	 * Codes are not listed in value order: PHONE (0x05) sits between MUTE and MODE, and HANGUP
	 * (0x09) comes after 0x0B. Every value from 0x01 to 0x0B is used.
	 */
	final class KEY_CODE {
		public static final int VOLUP                   = 0x01;
		public static final int VOLDOWN                 = 0x02;
		public static final int SEEKDOWN                = 0x03;
		public static final int SEEKUP                  = 0x04;
		public static final int MUTE                    = 0x06;
		public static final int MODE                    = 0x07;
		public static final int PHONE                   = 0x05;
		public static final int TEL                     = 0x08;
		public static final int MEMUP                   = 0x0A;
		public static final int MEMDOEWN                = 0x0B;
		public static final int HANGUP                  = 0x09;
	}
    final class RADAR_DATA {
        /**
         * Both values are above 0x7F, so a Java byte has to be masked with 0xff before comparing.
         * An unmasked 0xff byte reads as -1.
         */
        public static final int NO_OBSTACLES            = 0xff;
        public static final int NO_RADAR                = 0xef;

	}
    final class HEVSysMode {
        /**
         * Modes run from 0 to 8 with no gaps.
         */
        public static final int DEFAULT = 0;
        public static final int IDLE_CHARGE = 1;
        public static final int SMART_CHARGE = 2;
        public static final int PURE_ELECTRIC_DRIVEMODE = 3;
        public static final int PURE_ENGINE_DRIVEMODE = 4;
        public static final int SERIES_DRIVE_MODE = 5;
        public static final int PARALLEL_DRIVER_MODE = 6;
        public static final int REGEN_BRAKEMODE = 7;
        public static final int PLUGIN_CHARGING = 8;
    }
	/**
	 * DVD==> canbox
	 *
	 */	
	public final class SysToCanBox {
		/**
		 * Every code here has the high bit set, unlike most CanBoxToSys codes.
		 */
		public static final int DVD_MSG_CONNECT_CHK               = 0x81;
		public static final int DVD_MSG_REQUEST_CAN_DATA          = 0x82;
		public static final int DVD_MSG_PARK_SET                  = 0x83;    //set park message ,car is in driver or parking?
		public static final int DVD_MSG_MEDIA_INFO                = 0x84;    //MEDIA information send to canbus
		public static final int DVD_MSG_MEDIA_CTL_COMMAND         = 0x85;    //MEDIA control
		public static final int DVD_MSG_MEIDA_INFO_LIST           = 0x86;
		/**
		 * These interleave numerically with the CanBoxToSys upgrade codes 0xE2 and 0xE4.
		 */
		public static final int DVD_MSG_UPGRADE_REQ               = 0xE1;
		public static final int DVD_MSG_UPGRADE_DATA              = 0xE3;
	}
	/**
	 * Each request code is even and its report is the request plus one, e.g. 0x04 and 0x05.
	 */
	public final class CanBoxToSys550 {
		public static final int CAN_MSG_REQUEST_VERSION           = 0x00;//Version request from canbox
		public static final int CAN_MSG_REPORT_VERSION            = 0x01;//Version report from dvd
		public static final int CAN_MSG_REQUEST_ODO               = 0x04;//ODO request from canbox
		public static final int CAN_MSG_REPORT_ODO                = 0x05;//ODO report from dvd
		public static final int CAN_MSG_REQUEST_LIGHT             = 0x0C;//light request from cabox
		public static final int CAN_MSG_REPORT_LIGHT              = 0x0D;//light report from dvd
		public static final int CAN_MSG_REQUEST_GEAR              = 0x10;//GEAR request from canbox for R
		public static final int CAN_MSG_REPORT_GEAR               = 0x11;//GEAR report from dvd for R
		public static final int CAN_MSG_REQUEST_KEYSTATE             = 0x18;//KEYSTATE request from canbox
		public static final int CAN_MSG_REPORT_KEYSTATE              = 0x19;//KEYSTATE report from dvd
		public static final int CAN_MSG_REQUEST_WHEELSPEED            = 0x1C;//WHEELSPEED request from canbox
		public static final int CAN_MSG_REPORT_WHEELSPEED             = 0x1D;//WHEELSPEED report from dvd
		public static final int CAN_MSG_REQUEST_SPEED            = 0x20;//SPEED request from canbox
		public static final int CAN_MSG_REPORT_SPEED             = 0x21;//SPEED report from dvd
		public static final int CAN_MSG_REQUEST_FUEL             = 0x24;//FUEL request from canbox
		public static final int CAN_MSG_REPORT_FUEL              = 0x25;//FUEL report from dvd
		public static final int CAN_MSG_REQUEST_ENGINETEMP             = 0x3C;//ENGINETEMP request from canbox
		public static final int CAN_MSG_REPORT_ENGINETEMP              = 0x3D;//ENGINETEMP report from dvd
		public static final int CAN_MSG_REQUEST_WHLANG             = 0x40;//WHLANG request from canbox
		public static final int CAN_MSG_REPORT_WHLANG              = 0x41;//WHLANG report from dvd
		public static final int CAN_MSG_REQUEST_BATTERYSTATE            = 0x98;//BATTERYSTATE request from canbox
		public static final int CAN_MSG_REPORT_BATTERYSTATE             = 0x99;//BATTERYSTATE report from dvd
		/**
		 * Not in value order: 0x90 is listed after 0x98.
		 */
		public static final int CAN_MSG_REQUEST_LANGUAGE                = 0x90;//LANGUAGE request from canbox
		public static final int CAN_MSG_REPORT_LANGUAGE                 = 0x91;//LANGUAGE report from dvd
		public static final int CAN_MSG_REQUEST_HEVSYS                  = 0x94;//HEVSYS request from canbox
		public static final int CAN_MSG_REPORT_HEVSYS                   = 0x95;//HEVSYS report from dvd
		public static final int CAN_MSG_REQUEST_POWERRISK                  = 0x9c;//POWERRISK request from canbox
		public static final int CAN_MSG_REPORT_POWERRISK                   = 0x9d;//POWERRISK report from dvd
	}
	public final class CanBoxToSys {
		public static final int CAN_MSG_AIR_STATE                 = 0x02;   //air state message
		public static final int CAN_MSG_PARK_STATE                = 0x04;
		public static final int CAN_MSG_SWC_ANGLE                 = 0x06;
		public static final int CAN_MSG_CAR_STATE                 = 0x07;
		public static final int CAN_MSG_DEVICE_STATE              = 0x0A;
		public static final int CAN_MSG_SWC_KEY                   = 0x01;   //key value message
		public static final int CAN_MSG_RADAR_DATA                = 0x03;
		/**
		 * REV_INFO and RESVER_TRACKING share 0x08, so a single switch can use only one of them as
		 * a case label.
		 */
		public static final int CAN_MSG_REV_INFO                  = 0x08;
		public static final int CAN_MSG_RESVER_TRACKING           = 0x08;
		public static final int CAN_MSG_WHEEL_INFO                = 0x09;
		public static final int CAN_MSG_VSPEED                    = 0x05;
		public static final int CAN_MSG_CAR_USBPLAY_INFO          = 0x0B;  //play information
		public static final int CAN_MSG_CAR_USBPLAY_SONG          = 0x0C;  //SONG report
		public static final int CAN_MSG_CAR_USBPLAY_ID3           = 0x0D;
		public static final int CAN_MSG_CAR_USBPLAY_LIST          = 0x0E;  //LIST report
		public static final int CAN_MSG_ALARM_INFO                = 0x11;
		public static final int CAN_MSG_DOOR_INFO                 = 0x10;
		public static final int CAN_MSG_ILL_INFO                  = 0x12;
		public static final int CAN_MSG_BASIC_INFO                = 0x13;
		/**
		 * 0x7F is the highest code below the upgrade range.
		 */
		public static final int CAN_MSG_VER_REQ                   = 0x7F;
		public static final int CAN_MSG_UPGRADE_START             = 0xE2;
		public static final int CAN_MSG_UPGRADE_DATA              = 0xE4;
	}
}
