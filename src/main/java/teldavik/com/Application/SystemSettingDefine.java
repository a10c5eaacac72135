/*
 * Shared constant tables for settings: value-type tags, camera audio states, setting item indexes,
 * EQ parameter and preset-band indexes, EQ mode numbers, and version and navigation item codes.
 * The tables hold only compile-time constants and no behaviour, so callers read them as
 * SystemSettingDefine.X.Name without creating instances. Values are unique inside each table, but
 * the same number recurs across tables, so a value alone does not show which table it came from.
 */
package teldavik.com.Application;

public class SystemSettingDefine {
	/**
	 * Byte-sized tags, distinct within this group; a new tag needs a value other than 0, 1 and 2.
	 */
	public static final byte NotSupporyt_Type = 0;
	public static final byte Int_Type = 0x01; 
	public static final byte String_Type = 0x02;
	
	/**
	 * The only static nested class here; the others are inner classes, yet all are read the same
	 * way because their fields are constants.
	 */
	public static class CameraAudio{
		public static final int Off = 0;
		public static final int On = 1;
		public static final int Mute = 2;
	}
	
	/**
	 * Inner, non-static class holding int item indexes; its static final fields compile only
	 * because each is a compile-time constant, so a non-constant static member would not compile
	 * before Java 16. Entries are not declared in numeric order, and every value is distinct. The
	 * ranges 0x10–0x1F, 0x29–0x2F, 0x55–0x57, 0x59, 0x63–0x64, 0x6B–0x6F and 0x80–0xF0 are unused,
	 * so check the whole list before adding an entry.
	 */
	public class SETUP_INDEX{
		public static final int LightVolume = 0x00;
		public static final int AirQuality = 0x01;
		public static final int CityName = 0x02;
		public static final int Volume = 0x03;
		/**
		 * Entries with this prefix also appear at 0x0E–0x0F, 0x33, 0x58, 0x7A, 0x7E and 0xF1, away
		 * from this 0x04–0x09 run.
		 */
		public static final int iKallVRRadioMode = 0x04;
		public static final int iKallVRRadioFreq = 0x05;
		public static final int iKallVRMusicSong = 0x06;
		public static final int iKallVRMusicSinger = 0x07;
		public static final int iKallVRMusicAlbum = 0x08;
		public static final int iKallVRMusicSource = 0x09;
		public static final int SrcLastMemery = 0x0A;
		public static final int CurNormalSrc = 0x0B;
		public static final int BluetoothPower = 0x0C;
		public static final int MuntState = 0x0D;
		public static final int iKallVRRadioName = 0x0E;
		public static final int iKallVRRadioModifier = 0x0F;
		public static final int USB_Dongle_SW = 0x20;
		public static final int Parking_Setting = 0x21;
		public static final int TunerFre = 0x22;
		public static final int MediaVolume = 0x23;
		public static final int MediaSong = 0x24;
		public static final int MediaSinger = 0x25;
		public static final int MediaAlbum = 0x26;
		public static final int MediaState = 0x27;
		public static final int PassWord = 0x28;
		public static final int GraceNoteSong = 0x30;
		public static final int GraceNoteSinger = 0x31;
		public static final int GraceNoteAlbum = 0x32;
		public static final int iKallVRHandleState = 0x33;
		public static final int NaviStartMode = 0x35;
		public static final int NaviISFornt = 0x36;
		public static final int DisturbMode = 0x37;
		public static final int PhoneUIOut = 0x38;
		public static final int SideLightState = 0x39;
		/**
		 * 0x45–0x4F are declared here, while the lower codes 0x3A–0x44 are spread over the entries
		 * that follow.
		 */
		public static final int AClickTone = 0x45;
		public static final int ASpeedToAdjust = 0x46;
		public static final int AVolumeBalance = 0x47;
		public static final int AVolumeFader = 0x48;
		public static final int EQMode = 0x49;
		public static final int EQBand1 = 0x4A;
		public static final int EQBand2 = 0x4B;
		public static final int EQBand3 = 0x4C;
		public static final int EQBand4 = 0x4D;
		public static final int EQBand5 = 0x4E;
		public static final int RingTone = 0x4F;
		public static final int ASpeedInput = 0x3B;
		public static final int ALoudnessSwitch = 0x3D;
		public static final int AAuxInSwitchSrc = 0x3E;
		public static final int ANaviMixerMode = 0x3F;
		public static final int ChimeVolume = 0x40;
		public static final int SystemNotifyVolume = 0x41;
		public static final int NaviVolume = 0x42;
		public static final int SpeakerVolume = 0x43;
		public static final int CommunicateVolume = 0x44;
		public static final int MuteTag = 0x73;
		public static final int NaviIsStart = 0x70;
		public static final int SystemUpdate = 0x65;
		public static final int MapUpdate = 0x66;
		public static final int HubUpdate = 0x67;
		public static final int ResUpdate = 0x68;
		public static final int McuUpdate = 0x69;
		public static final int CanboxUpdate = 0x6a;
		public static final int NotifyAudioSwitch = 0x76;
		public static final int PhoneState = 0x77;
		public static final int SystemState = 0x78;
		public static final int CarMovingWatchMode = 0x79;
		public static final int BTMusicVolume = 0x7B;
		public static final int SunRiseSetTime = 0x7C;
		public static final int StandbyState = 0x7D;
		public static final int iKallVRMediaType = 0x7E;
		public static final int	LightSensorLevel = 0x7F;
		/**
		 * The only index above 0x7F; it stays 241 as an int but becomes -15 if narrowed to a byte.
		 */
		public static final int iKallVRIsDisplay = 0xF1;
		public static final int TunerInfo = 0x60;
		public static final int McuVersion = 0x61;
		public static final int CanBoxVersion = 0x62;
		public static final int BTMACVersion = 0x5D;
		public static final int PhoneNumberVersion = 0x5E;

		public static final int SoftWareVersion = 0x5A;
		public static final int PDSNVersion = 0x5B;
		public static final int HardWareVersion = 0x5C;
		public static final int MapVersion = 0x5F;
		public static final int iKallVRRadioTitle = 0x58; 

		public static final int TimeModeSwitch 	= 0x75;
		public static final int HardWareSwitch = 0x74;
		public static final int SaveLogToUdiskSw = 0x71;
		public static final int SaveLogToExtsdSw = 0x72;
		public static final int KeyBoardState = 0x34;
		public static final int ASpeedVolumeLevel = 0x3A;
		public static final int ALoudnessLevel = 0x3C;
		//screen setting
		public static final int TBrightness= 0x50;
		public static final int TDimmer= 0x51;
		public static final int TLanguage= 0x52;
		public static final int TParkingState= 0x53;
		public static final int TBackColor= 0x54;
		///music support
		public static final int iKallVRMusicCategory = 0x7A;

	};
	
	
	/**
	 * Final inner class of byte parameter codes running contiguously from 0 to 21, written in hex
	 * for the first five and in decimal after that; the next free code is 22.
	 */
	public final class EQ_Setting{
		public static final byte EQ_MODE = 0x00;
		public static final byte EQSubwoofer = 0x01; 
		public static final byte Subwoofer_Phase = 0x02;
		public static final byte Loud = 0x03;
		public static final byte Fade = 0x04;
		public static final byte Balance = 5;
		
		public static final byte BassGain = 6;
		public static final byte MiddleGain = 7;
		public static final byte TrebleGain = 8;
		public static final byte BassFreq = 9;
		public static final byte MiddleFreq = 10;
		public static final byte TrebleFreq = 11;
		public static final byte BassQ = 12;
		public static final byte MiddleQ = 13;
		public static final byte TrebleQ = 14;
		public static final byte BassBoost = 15;
		public static final byte Impact = 16;
		public static final byte Excite = 17;
		public static final byte High_Pass_Filter = 18;
		public static final byte Low_Pass_Filter = 19;
		public static final byte AMP_Cancle = 20;
		public static final byte Magna_Bass_EX = 21;
		
		
	}
	/**
	 * Byte index laid out as preset × 3 + band, with band 0 for base, 1 for mid and 2 for treble,
	 * over eleven presets from 0x00 to 0x20. For example, Jazz is preset 2, so its mid is 2 × 3 +
	 * 1 = 7.
	 */
	public class EQ_Index{
		public static final byte EQ_User_base = 0x00;
		public static final byte EQ_User_mid = 0x01;
		public static final byte EQ_User_treble = 0x02;
		
		public static final byte EQ_Flat_base = 0x03;
		public static final byte EQ_Flat_mid = 0x04;
		public static final byte EQ_Flat_treble = 0x05;

		public static final byte EQ_Jazz_base = 0x06;
		public static final byte EQ_Jazz_mid = 0x07;
		public static final byte EQ_Jazz_treble = 0x08;

		public static final byte EQ_Pop_base = 0x09;
		public static final byte EQ_Pop_mid = 0x0A;
		public static final byte EQ_Pop_treble = 0x0B;

		public static final byte EQ_Class_base = 0x0C;
		public static final byte EQ_Class_mid = 0x0D;
		public static final byte EQ_Class_treble = 0x0E;

		public static final byte EQ_Rock_base = 0x0F;
		public static final byte EQ_Rock_mid = 0x10;
		public static final byte EQ_Rock_treble = 0x11;	
		
		
		public static final byte EQ_News_base = 0x12;
		public static final byte EQ_News_mid = 0x13;
		public static final byte EQ_News_treble = 0x14;

		public static final byte EQ_Urban_base = 0x15;
		public static final byte EQ_Urban_mid = 0x16;
		public static final byte EQ_Urban_treble = 0x17;

		public static final byte EQ_Rave_base = 0x18;
		public static final byte EQ_Rave_mid = 0x19;
		public static final byte EQ_Rave_treble = 0x1A;
		

		public static final byte EQ_Move_base = 0x1B;
		public static final byte EQ_Move_mid = 0x1C;
		public static final byte EQ_Move_treble = 0x1D;
		
		public static final byte EQ_Teche_base = 0x1E;
		public static final byte EQ_Teche_mid = 0x1F;
		public static final byte EQ_Teche_treble = 0x20;

	}
	
	/**
	 * Mode numbers 1 to 10, with no 0 entry. They do not follow the EQ_Index preset order: Pop is
	 * 2 here but preset position 3 in EQ_Index, and Jazz is the reverse, so a mode number cannot
	 * be used directly as an EQ_Index preset position.
	 */
	public class EQ_MODE_INDEX{
		public static final int EQ_FLAT			=		1;
		public static final int EQ_POP			=		2;
		public static final int EQ_JAZZ			=		3;
		public static final int EQ_CLASSIC		=		4;
		public static final int EQ_ROCK			=		5;
		public static final int EQ_NEWS			=		6;
		public static final int EQ_HIPHOP		=		7;
		public static final int EQ_RANDB		=		8;
		public static final int EQ_MOVIE		=		9;
		public static final int EQ_DANCE		=		10;
		

	}
	
	/**
	 * Byte codes 1 and 2, with no 0 entry.
	 */
	public final class Version{
		public static final byte Version_Servo = 0x01; 
		public static final byte Version_Mpeg = 0x02;		
		
	}
	
	/**
	 * Byte codes 0 to 4, contiguous.
	 */
	public final class Navigation{
		public static final byte GPS_Time = 0x00;
		public static final byte Time_Zone = 0x01;
		public static final byte DST = 0x02;	
		public static final byte Navi_Intr = 0x03;	
		public static final byte Voice_Guidance = 0x04;
		
	}
}
