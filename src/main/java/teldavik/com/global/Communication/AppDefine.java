package teldavik.com.global.Communication;

public class AppDefine {

	/**
	 * Ordinals are the integer app IDs: GetAppType indexes values() by them. Existing entries must
	 * keep their order, and AppUnknown must stay last because its ordinal is the upper bound for
	 * valid IDs.
	 */
	public static enum eAppType {
	
		AppMainMenu,		//Main App
		AppSetup,			//Setup App
		AppAntiTheft,		//AntiTheft App
		AppStandby,			//Standby App
		AppAudio,			//audio app
		AppVideo,			//video app
		AppRadio,			//radio App
		AppHDRadio,			//HD Radio App
		AppSirius,			//	Sirius App
		AppCamera,			//Camera App
		AppAuxIn,			//AuxIn App
		AppiPod,			//iPod App
		AppiPodPandora,		//iPod Pandora App
		AppDVBT,			//DVBT App
		AppDisc,			//Disc App
		AppBluetooth,		//Bluetooth App
		AppEQ,				//EQ App
		AppNavi,			//Navi App
		AppMirrorLink,		//MirrorLink App
		AppSDL,				//SDL App
		AppCarPlay,			//CarPlay App
		AppDLNA,            //DLNA App
		AppAirContition,    //AirContition App
		AppCarInfo,         //CarInfomation App
		AppAuxIn1,			//AuxIn1 App
		AppCarRecord,         //CarRecord App
		AppiKallVR,
		AppHubPhone,
		AppService,
		AppLogin,AppACenter,AppHui,
		AppInputMethod,
		AppNormalSDL,
		AppHevSys,
		AppGesture,
		AppGuide,
		AppWeahter,
		AppUnknown;
	
		public static eAppType GetAppType(int AppId)
		{
			if(isValidAppType(AppId))
			{
				// For example, 17 gives AppNavi. values() returns a fresh array on each call.
				return eAppType.values()[AppId];
			}
			return GetInvalidAppType();
		}
	
		public static eAppType GetInvalidAppType()
		{
			return eAppType.AppUnknown;
		}
	
		public static boolean isValidAppType(int AppId)
		{
			// AppUnknown is ordinal 38, so 0 to 37 are valid. Negative values and 38 or more map
			// to AppUnknown.
			return (AppId >= 0 && AppId < AppUnknown.ordinal());
		}
	
		public static boolean isValidAppType(eAppType AppType)
		{
			// A null argument is not equal to AppUnknown and so counts as valid here.
			return (AppType != AppUnknown);
		}
	
	}

	/**
	 * The order is independent of eAppType. mbNavi is 19 while AppNavi is 17, so convert between
	 * the two by name, never by ordinal. NUM_OF_PAGES (55) must stay last as the invalid value and
	 * bound.
	 */
	public static enum eAppServiceType{
		mbTuner,		//Tuner App
		mbHDRadio,		//HD Radio App
		mbTunerISR,
		mbHDRadioISR,	//HD Radio App
		mbDiscAudio,	//Disc Audio App
		mbDiscVideo,	//Disc Video App
		mbUSBAudio,		//USB App
		mbUSBVideo,		//USB Video App
		mbSDAudio,		//SD App
		mbSDVideo,		//SD Video App
		mbiPodAudio,	//iPod App
		mbiPodVideo,	//iPod Video App
		mbiPodPandora,	//iPod Pandora App
		mbBTPhone,		//BT Phone App
		mbBTAudio,		//BT Audio App
		mbAuxin1,		//Aux In 1
		mbAuxin2,		//Aux In 2
		mbCamera,		//Camera
		mbSirius,		//Sirius
		mbNavi,			//Navi
		mbDVBT,			//DVB-T App
		mbMainMenu,		//Home Page
		mbSetup,		//Setup App
		mbRearAV1,		//Rear AV 1
		mbRearAV2,		//Rear AV 2
		mbRearDisc,		//Rear Disc App
		mbRearDVBT,		//Rear DVBT App
		mbReariPod,		//Rear iPod App
		mbRearOff,		//Rear Off
		mbStandby,		//Stand by
		mbAntiTheft,	//Anti Theft App
		mbThirdPart,	//Third Part App
		mbEQ,
		mbDiscAudioPowerOn,
		mbFront2Rear,	//Front to rear
		mbMirrorLink,
		mbSDL,
		mbCarPlay,
		mbDLNA,
		 mbAirContition,
		 mbInputMethod,
		 mbHui,
		mbService,
		mbACenter,mbLogin,
		 mbCarInfo,
		mbCarRecord,
		 mbRear2Front,
		 mbiKallVR,    
		 mbHubPhone,
		 mbNormalSDL,
		 mbHevSys,
		 mbGesture,mbGuide,mbWeahter,
		NUM_OF_PAGES;
	
		public static eAppServiceType GetAppServiceType(int RefType)
		{
			if(isValidAppServiceType(RefType))
			{
				return eAppServiceType.values()[RefType];
			}
			return GetInvalidAppServiceType();
		}
	
		public static eAppServiceType GetInvalidAppServiceType()
		{
			return eAppServiceType.NUM_OF_PAGES;
		}
	
		public static boolean isValidAppServiceType(int RefType)
		{
			return (RefType >= 0 && RefType < NUM_OF_PAGES.ordinal());
		}
	
		public static boolean isValidAppServiceType(eAppServiceType RefType)
		{
			return (RefType != NUM_OF_PAGES);
		}
	
	}
	

	/**
	 * SRC_CDC holds slot 2. Removing it would shift every later ordinal. Get returns
	 * NUM_OF_SOURCES (31) for anything outside 0 to 30, and no separate validity check exists.
	 */
	public static enum eSourceDefine {
		SRC_TUNER,
		SRC_DISC,
		SRC_CDC,	//Reserved
		SRC_MISC,
		SRC_NAVI,
		SRC_AUX_REAR,
		SRC_DVBT,
		SRC_SD,
		SRC_SAT_XM,
		SRC_IPOD,
		SRC_USB,
		SRC_USB_VIDEO,
		SRC_CAMERA,
		SRC_AUX_FRONT,
		SRC_BT_AUDIO,
		SRC_SAT_SIRIUS,
		SRC_HDRADIO,
		SRC_INTERNET,
		SRC_AV_OFF,
		SRC_TUNER_ISR,
		SRC_HDRADIO_ISR,
		SRC_BT_PHONE,
		SRC_HUB_PHONE,
        SRC_MIRROR_LINK,
        SRC_SDL,
		SRC_CARPLAY,
        SRC_IKALLVR,
        SRC_INPUTMETHOD,
        SRC_DLNA,
        SRC_AIR_CONTITION,
        SRC_MAINMENU,
		
    	NUM_OF_SOURCES;
		
		public static eSourceDefine Get(int Source)
		{
			if(Source >= 0 && Source < NUM_OF_SOURCES.ordinal())
			{
				return eSourceDefine.values()[Source];
			}
	
			return NUM_OF_SOURCES;
		}
	};

	/**
	 * MODE_D and MODE_E repeat the values of MODE_A and MODE_B, and the GROUP_ and ITEM_ sets
	 * overlap the same way. A byte alone cannot tell which set it belongs to.
	 */
	public static final byte MODE_A = 0x01;
	public static final byte MODE_B = 0x02;
	public static final byte MODE_C = 0x03;
	public static final byte MODE_D = 0x01;
	public static final byte MODE_E = 0x02;
	public static final byte GROUP_A_0 = 0x00;
	public static final byte GROUP_A_1 = 0x01;
	public static final byte GROUP_A_2 = 0x02;
	public static final byte GROUP_A_3 = 0x03;
	public static final byte GROUP_B_0 = 0x00;
	public static final byte GROUP_B_1 = 0x01;
	public static final byte GROUP_B_2 = 0x02;
	public static final byte GROUP_C_0 = 0x00;
	public static final byte GROUP_C_1 = 0x01;
	public static final byte GROUP_C_2 = 0x02;
	public static final byte ITEM_0 = 0x00;
	public static final byte ITEM_1 = 0x01;
	public static final byte ITEM_2 = 0x02;
	public static final byte ITEM_3 = 0x03;
	public static final byte ITEM_4 = 0x04;
	public static final byte ITEM_5 = 0x05;
	public static final byte ITEM_6 = 0x06;
	public static final byte ITEM_7 = 0x07;
	public static final byte ITEM_8 = 0x08;
	public static final byte ITEM_9 = 0x09;
	public static final byte ITEM_10 = 0x0A;
	public static final byte ITEM_11 = 0x0B;
	public static final byte ITEM_12 = 0x0C;
	public static final byte ITEM_13 = 0x0D;
	public static final byte ITEM_14 = 0x0E;
	public static final byte ITEM_15 = 0x0F;
	
	/**
	 * The trailing numbers are the ordinals. LCD_SRC_INPUTMETHOD is 30 and LCD_NUM_OF_SOURCES is
	 * 31. The order differs from eSourceDefine (navi is 3 here, 4 there), so map between them by
	 * name.
	 */
	public static enum eLCDSourceDefine {
		LCD_SRC_TUNER,					//0
		LCD_SRC_DISC_AUDIO,			//1
		LCD_SRC_DISC_VIDEO,			//2
		LCD_SRC_NAVI,						//3
		LCD_SRC_AUX_REAR,			//4
		LCD_SRC_DVBT,					//5
		LCD_SRC_SD,							//6
		LCD_SRC_SAT_XM,				//7
		LCD_SRC_IPOD_AUDIO,		//8
		LCD_SRC_IPOD_VIDEO,		//9
		LCD_SRC_USB_AUDIO,			//10
		LCD_SRC_USB_VIDEO,			//11
		LCD_SRC_CAMERA,				//12
		LCD_SRC_AUX_FRONT,			//13
		LCD_SRC_BT_AUDIO,				//14
		LCD_SRC_SAT_SIRIUS,			//15
		LCD_SRC_HDRADIO,				//16
		LCD_SRC_INTERNET,             //17
		LCD_SRC_AV_OFF,					//18
		LCD_SRC_TUNER_ISR,				//19
		LCD_SRC_HDRADIO_ISR,		//20
		LCD_SRC_BT_PHONE,				//21
		LCD_SRC_HUB_PHONE,				//22
		LCD_SRC_IPOD_PANDORA,			//23
		LCD_SRC_MIRROR_LINK,			//24
		LCD_SRC_CARPLAY, 			    //25
		LCD_SRC_SDL,   					//26
		LCD_SRC_IKALLVR,   				//27
		LCD_SRC_DLNA,                   //28
		LCD_SRC_AIR_CONTITION,          //29
		LCD_SRC_INPUTMETHOD,
		LCD_NUM_OF_SOURCES;
	};
}
