/*
 * Defines the integer codes that components of the program exchange. Larger message numbers,
 * mostly written in hex, sit beside small parameter codes grouped by component. Every field is
 * implicitly public, static and final because it is declared in an interface, so each is a
 * compile-time constant that can serve as a switch case label. Any class that implements the
 * interface can use the names without qualifying them. Parameter codes restart at 0 or 1 in each
 * group, so one number often has several names, and a single switch that mixes groups would hit
 * duplicate case labels and fail to compile.
 */
package teldavik.com.global.Communication;

/**
 * No methods are declared here, only constants, so code reaches them either qualified, as
 * RemoteMsgDefine.WM_REC2NAV, or by implementing the interface.
 */
public interface RemoteMsgDefine
{

    /**
     * The pair differs by one, 0x7EA and 0x7E9, and no other message number in the file uses
     * either value.
     */
    public static  int WM_NAV2REC = 0x7EA;
    public static  int WM_REC2NAV = 0x7E9;

    /**
     * WP_REMOTELIST is 2, which many parameter codes below also use, so it cannot share a switch
     * with, for example, WP_MAIN_BT_SIGNAL.
     */
    public static  int WP_REMOTELIST = 2;

    //---------------------------theme content-------------------------
    public static  int WM_USER = 0x0400;

    /**
     * Derived from WM_USER: 0x0400 + 0x4C8 = 0x8C8, or 2248 in decimal. No other constant in the
     * file is built from WM_USER, so changing WM_USER moves only this value.
     */
    public static  int WM_INFORBAR_GENERAL = WM_USER + 0x4C8;

    /**
     * 256 is 0x100 and 512 is 0x200, each a single separate bit, so the two can be combined with |
     * and tested with & without overlapping.
     */
    public static  int WM_COMPONENT_LOCAL  = 256;
    public static  int WM_COMPONENT_INTERNAL = 512;
    //---------------------------WM Message----------------------------
    public static  int WM_COPYDATA = 0x3F0;
    /**
     * WM_COPYDATA (0x3F0) lies below WM_USER and this 0x40A lies above it. From WM_LOAD_FACTORY
     * on, the values continue a run in which, counting the WM_REC2 constants declared later, every
     * number from 0x496 to 0x4BC is used exactly once.
     */
    public static  int WM_APP_COMMAND = 0x40A;
    public static  int WM_LOAD_FACTORY = 0x04AA;
    public static  int WM_HARD_KEY = 0x4AB;
    public static  int WN_REC2HUBPHONE = 0x4C9;
    public static  int WM_PAGE_CHANGE = 0x4AC;
    public static  int WM_PAGE_NEED_HIDE = 0x4AD;
    public static  int WM_PAGE_SHOW = 0x4AE;
    public static  int WM_CLOSE_EXE = 0x04AF;
    public static  int WM_SOURCE_ENTER = 0x4B0;
    public static  int WM_SOURCE_EXIT = 0x4B1;
    public static  int WM_VIDEO_STATE = 0x04B2;
    public static  int WM_POWER_OFF = 0x04B3;
    public static  int WM_POWER_OFF_READY = 0x04B4;
    public static  int WM_PAGE_CLOSE = 0x04B5;

    public static  int WM_CAMERA_STATE = 0x04B6;
    //---------------------------语音识别---------------------------------
    public static  int WM_IKALLVR_HANDLER = 0x04BB;
    /**
     * 0x0001 and 0x0000 are far below every other WM_ value. WM_IKALLVR_TEXT equals
     * IKALLVR_TEXT_SPEECH, IKALLVR_REQUEST_CLOSE and LP_IKALLVR_START, all of which are 0.
     */
    public static  int WM_IKALLVR_GOHOME = 0x0001;
    public static  int WM_IKALLVR_TEXT = 0x0000;
    /**
     * 0x4BE and 0x4BF follow WM_LOGIN_INFO at 0x4BC, leaving 0x4BD unused in this file.
     * WM_REC2IKALLVR at 0x4C0 continues the run.
     */
    public static  int WM_IKALLVR_RESULT = 0x04BE;
    public static  int WM_IKALLVR_STATE = 0x04BF;

    public static  int WM_LOC_CITY = 0x04B8;

    public static  int WM_CAR_STATE = 0x04B7;

    public static  int WM_LOGIN_INFO = 0x04BC;

    public static  int WM_MESSAGE_IPOD_UI_UPDATE=0x5f6; 

    public static  int WM_BT_CALLBACK_EVENT = 0x7B6;//BT call back  event

    public static  int WM_SWC_CMD = 0x0537;

    public static  int WM_TA_CANCEL = 0x0535;

    public static  int WM_SETUP_BROADCAST = 0x0722;

    public static  int WM_SHOW_EQ = 0x0914;
    public static  int WM_HIDE_EQ = 0x0915;

    public static  int WM_RECAPP_CONNECTED_MAIN = 0x2B10;

    /**
     * WM_MESSAGE_IPOD (0x467) is one below USB. Together with WM_MESSAGE_MAINMENU (0x465) and
     * WM_MESSAGE_SETUP (0x466), declared later, and with WM_MESSAGE_DVBT filling 0x469, the
     * WM_MESSAGE_ codes run from 0x465 to 0x486 with no gap and no repeat. No constant in this
     * file takes 0x487.
     */
    public static  int WM_MESSAGE_USB = 0x0468;//USB
    public static  int WM_MESSAGE_IPOD = 0x467;
    public static  int WM_MESSAGE_DISC = 0x046A;
    public static  int WM_MESSAGE_STANDBY = 0x46B;
    public static  int WM_MESSAGE_AUXIN = 0x46C;
    public static  int WM_MESSAGE_TITLE = 0x46D;
    public static  int WM_MESSAGE_TUNER = 0x46E;
    public static  int WM_MESSAGE_RDS = 0x46F;
    public static  int WM_MESSAGE_SIRIUS = 0x470;
    public static  int WM_MESSAGE_BEEP = 0x471;
    public static  int WM_MESSAGE_VIDEO = 0x472;
    public static  int WM_MESSAGE_ANTITHEFT = 0x473;
    public static  int WM_MESSAGE_THUMBNAIL = 0x474;
    public static  int WM_MESSAGE_BT = 0x475;
    public static  int WM_MESSAGE_EQ = 0x476;
    public static  int WM_MESSAGE_CANBUSINFO = 0x477;
    public static  int WM_MESSAGE_IKALLVRREQUEST = 0x478;
    /*************************************************************************/
    public static  int WM_MESSAGE_BEGINADDUSERDATA = 0x479;
    public static  int WM_MESSAGE_ADDUSERDATA = 0x47a;
    public static  int WM_MESSAGE_ENDADDUSERDDATA = 0x47b;
    /*************************************************************************/
    public static  int WM_MESSAGE_ADDQUERYPARAMS = 0x47c;
    public static  int WM_MESSAGE_IKALLVR = 0x47d;
    public static  int WM_MESSAGE_SDL = 0x47e;
    public static  int WM_MESSAGE_CARPLAY = 0x47f;
    public static  int WM_MESSAGE_HUBPHONE = 0x480;
    public static  int WM_MESSAGE_NAVI = 0x0481;
    public static  int WM_MESSAGE_LOGIN = 0x482;
    public static  int WM_MESSAGE_GET_LOGIN = 0x483;
    public static  int WM_MESSAGE_SERVICE = 0x484;
    public static  int WM_MESSAGE_ACTIVITYID = 0x485;
    //我的微信

    public static int WM_MESSAGE_WECHAT = 0x486;

    /**
     * The player codes fill 0x65A through 0x65F without a gap. 0x5F9 and the Bluetooth setup pair
     * 0x79D and 0x79E lie outside that run.
     */
    public static  int WM_MESSAGE_MEDIA = 0x5F9;
    public static  int WM_MESSAGE_USB_SD_UI_UPDATE = 0x65A;
    public static  int WM_MESSAGE_GRAPHNOTIFY = 0x65B;
    public static  int WM_MESSAGE_PLAYER_STOP = 0x65C;
    public static  int WM_MESSAGE_PLAYER_NEWFILE = 0x65D;
    public static  int WM_MESSAGE_PLAYER_BADFILE = 0x65E;
    public static  int WM_MESSAGE_PLAYER_UNSUPPORTED = 0x65F;
    public static  int WM_MESSAGE_SETUP_BT = 0x79D;
    public static  int WM_MESSAGE_BT_TEST = 0x79E;

    /**
     * The source order is mixed: WM_REC2DISC is 0x49B but is listed second. Across the file the
     * WM_REC2 targets, WM_REC2PASSWORD (0x49F) and the infobar targets (0x4A0–0x4A4) together fill
     * 0x496 to 0x4A9, each value once.
     */
    public static  int WM_REC2MAINMENU = 0x496;
    public static  int WM_REC2DISC = 0x49B;
    public static  int WM_REC2TUNER = 0x497;
    public static  int WM_REC2IPOD = 0x498;
    public static  int WM_REC2BT = 0x499;
    public static  int WM_REC2USB = 0x49A;
    public static  int WM_REC2SIRIUS = 0x49C;
    public static  int WM_REC2CARINFO = 0x49D;
    public static  int WM_REC2AUXIN = 0x49E;
    public static  int WM_REC2STANDBY = 0x4A5;
    public static  int WM_REC2SETUP = 0x4A6;
    public static  int WM_REC2GENERAL = 0x4A7;
    public static  int WM_REC2CAMERA = 0x04A8;
    public static  int WM_REC2EQ = 0x4A9;
    public static  int WM_REC2IKALLVR = 0x4C0;


    /*****************************************************************************************************
     * CAR INFOR
     *****************************************************************************************************/
    public static  int WP_CARINFO_ACC_STATE = 1;

    /*****************************************************************************************************
     * MAINMENUBACKGROUND
     *****************************************************************************************************/

    public static  int WP_MAINMENU_CUR_SRC = 1;// 当前的源拿到

    /**
     * Within the WP_MAINMENU group, codes 1 through 7 each have two names. For example, 1 is both
     * CUR_SRC and SWITCH_SRC, 4 is both LAUNCH_ANDROID_APP and MEDIAINFO, and 7 is both
     * SWITCH_APPGROUP and SETTING_CHANGE. Codes 8 through 19 and 22 through 24 have one name each.
     */
    public static  int WP_MAINMENU_SRC_ALL_STATUS = 2;
    public static  int WP_MAINMENU_SRC_ONE_STATUS = 3;

    public static  int WP_MAINMENU_SWITCH_SRC = 1;

    public static  int WP_MAINMENU_START = 3;

    public static  int WP_MAINMENU_SWITCH_APPGROUP = 7;//切换界面

    public static  int WP_MAINMENU_LAUNCH_ANDROID_APP = 4;

    public static  int WP_MAINMENU_LAUNCH_CAR_APP = 5;
    public static  int WP_MAINMENU_SETUP_BACK = 2;
    public static  int WP_MAINMENU_MEDIAINFO = 4;
    public static  int WP_MAINMENU_MUTE_STATE = 6;
    public static  int WP_MAINMENU_SETTING_CHANGE = 7;

    public static  int WP_MAINMENU_AUDIO_CHANGE = 5;
    public static  int WP_MAINMENU_GET_APP_STATE = 6;
    public static  int WP_MAINMENU_GET_CITY_NAME = 8;

    /**
     * Declared out of numeric order: GET_LIGHT is 14 while SET_LIGHT (15) and LIGHT_CHANGE (16)
     * come later, and GET_AUDIO_VOLUME (19) sits beside SET_AUDIO_VOLUME (10).
     */
    public static  int WP_MAINMENU_GET_LIGHT = 14;
    public static  int WP_MAINMENU_GET_AIR_QUALITY = 9;
    public static  int WP_MAINMENU_GET_AUDIO_TYPE = 11;//获取音效计数

    public static  int WP_MAINMENU_GET_MEDIAINFO = 18;


    public static  int WP_MAINMENU_SET_AUDIO_VOLUME = 10;
    public static  int WP_MAINMENU_GET_AUDIO_VOLUME = 19;
    public static  int WP_MAINMENU_SET_AUDIO_CONTROL = 12;


    public static  int WP_MAINMENU_SET_LIGHT = 15;
    public static  int WP_MAINMENU_LIGHT_CHANGE = 16;
    public static  int WP_MAINMENU_INFOBOX = 17;
    public static  int WP_MAINMENU_GET_AUDIO_STATE = 13;


    public static  int WP_MAINMENU_REQUEST_IKALLVR = 22;
    public static  int WP_MAINMENU_ADDUSR_IKALLVR = 23;
    public static  int WP_MAINMENU_REMOVEUSR_IKALLVR = 24;

    /**
     * 20 and 21 fill the gap between WP_MAINMENU_GET_AUDIO_VOLUME (19) and
     * WP_MAINMENU_REQUEST_IKALLVR (22), so 8 through 24 each carry one name across these
     * constants.
     */
    public static  int WP_REGESTER_IKALLVR_ACTION = 20;
    public static  int WP_UNREGESTER_IKALLVR_ACTION = 21;

    public static  int WP_LOGIN_STATE = 1;
    public static  int WP_LOGIN_INFO = 2;


    /*****************************************************************************************************
     * MAIN BACKGROUND
     *****************************************************************************************************/
    public static  int WP_MAIN_BT_STATE = 1;
    /**
     * The WP_MAIN_ codes cover 1 through 30 except 21 and 22, which WP_SHORTCUT_PAGE_STATE and
     * WP_SHORTCUT_CUR_PAGE take. Across the two groups, each number from 1 to 30 has exactly one
     * name.
     */
    public static  int WP_MAIN_BT_SIGNAL = 2;
    public static  int WP_MAIN_BT_BATTERY = 3;
    public static  int WP_MAIN_CLOCK_MODE = 4;
    public static  int WP_MAIN_MUTE_STATE = 5;
    public static  int WP_MAIN_PARKING_STATE = 6;
    public static  int WP_MAIN_RDS_STATE = 7;
    public static  int WP_MAIN_REG_STATE = 8;
    public static  int WP_MAIN_PTY_STATE = 9;

    public static  int WP_MAIN_AF_STATE = 10;
    public static  int WP_MAIN_TA_STATE = 11;
    public static  int WP_MAIN_TP_STATE = 12;
    public static  int WP_MAIN_GPS_STATE = 13;
    public static  int WP_MAIN_GUIDE_STATE = 14;
    public static  int WP_MAIN_TACANCEL_STATE = 15;
    public static  int WP_MAIN_FRSWITCH_STATE = 16;

    public static  int WP_MAIN_THEME_TYPE = 18;

    public static  int WP_MAIN_LANGUAGE_TYPE = 17;

    public static  int WP_MAIN_BACKGROUND_TYPE = 19;

    public static  int WP_MAIN_CALL_STATE = 20;
    public static  int WP_MAIN_IKALLVR_STATE = 24;

    public static  int WP_MAIN_THIRDPART_STATE = 23;

    public static  int WP_MAIN_ENTER_SYSTEMSTATE = 25;
    public static  int WP_MAIN_SWICH_PHOME_MODE = 26;
    public static  int WP_MAIN_REVERSE_STATE = 27;
    //消息
    public static  int WP_MAIN_MESSAGE_STATE = 28;
    //蓝牙板的温度
    public static  int WP_MAIN_MESSAGE_BOARD_TEMP = 29;
    //通知是否提示声音
    public static  int WP_MAIN_MESSAGE_NAVI_SOUNDING_STATE = 30;

    public static  int WP_SHORTCUT_PAGE_STATE = 21;
    public static  int WP_SHORTCUT_CUR_PAGE = 22;

    /**
     * WP_HP_FUN and WP_HP_SETTING_CHANGE are both 1.
     */
    public static  int WP_HP_FUN = 1;
    public static  int WP_HP_SETTING_CHANGE = 1;

    /**
     * In the WP_BT group, codes 1 through 5 each have two names: 1 is STATE and POWER_OFF, 2 is
     * FUN and NAVI_READY, 3 is SIGNAL and SETTING_CHANGE, 4 is BATTERY and BTPOWER_ON, and 5 is
     * MESSAGE_STATE and ACTION. WP_EXIT_STANDBY is also 1.
     */
    public static  int WP_BT_STATE = 1;
    public static  int WP_BT_FUN = 2;
    public static  int WP_BT_POWER_OFF = 1;
    public static  int WP_BT_NAVI_READY = 2;
    public static  int WP_BT_SIGNAL = 3;
    public static  int WP_BT_BATTERY = 4;
    public static  int WP_BT_SETTING_CHANGE = 3;
    public static  int WP_BT_BTPOWER_ON   = 4;
    public static  int WP_BT_MESSAGE_STATE = 5;
    public static  int WP_BT_IKALLVR_CALL_ = 6;
    public static  int WP_EXIT_STANDBY = 1;
    public static  int WP_BT_ACTION = 5;



    /**
     * 47630 is written in decimal. In hex it is 0xBA0E, far above the small codes around it.
     */
    public static  int WP_IPOD_STATE = 47630;
    public static  int WP_IPOD_SET_VOLUME = 1;
    /**
     * The four sound values split into two bits. Bit 0 is set for the OFF forms (1 and 3), and bit
     * 1 is set for the A2DP forms (2 and 3). LP_BT_TEST_MODE, 0x08, uses bit 3, which none of the
     * four touch.
     */
    public static  int LP_BT_SOUND_ON = 0x0000;
    public static  int LP_BT_SOUND_OFF = 0X0001;
    public static  int LP_BT_A2DP_SOUND_ON = 0x0002;
    public static  int LP_BT_A2DP_SOUND_OFF = 0X0003;
    public static  int LP_BT_TEST_MODE = 0X08;

    /**
     * The connection list uses 0 to 2, then 4 to 7, then 9, skipping 3 and 8. Its 4, 5 and 6
     * coincide with LP_BT_3TH_HANDUP, LP_BT_3TH_IGNORE and LP_BT_3TH_SWTICH.
     */
    public static  int LP_BT_DISABLE = 0;
    public static  int LP_BT_PHONE_DISCONNECTED = 1;
    public static  int LP_BT_PHONE_CONNECTED = 2;
    public static  int LP_BT_COMING_CALL = 4;
    public static  int LP_BT_HANG_DOWN = 5;
    public static  int LP_BT_MUTE_ON = 6;
    public static  int LP_BT_MUTE_OFF = 7;
    public static  int LP_BT_PWR_ON = 9;

    public static  int LP_BT_3TH_HOLD = 3;
    public static  int LP_BT_3TH_HANDUP = 4;
    public static  int LP_BT_3TH_IGNORE = 5;
    public static  int LP_BT_3TH_SWTICH = 6;

    /**
     * Signal and battery each have six values: 0 for none, levels 1 to 4, and MAX at 5. An array
     * indexed by level therefore needs MAX + 1 = 6 entries.
     */
    public static  int LP_BT_SIGNAL_NO = 0;
    public static  int LP_BT_SIGNAL_LEVEL_1 = 1;
    public static  int LP_BT_SIGNAL_LEVEL_2 = 2;
    public static  int LP_BT_SIGNAL_LEVEL_3 = 3;
    public static  int LP_BT_SIGNAL_LEVEL_4 = 4;
    public static  int LP_BT_SIGNAL_LEVEL_MAX = 5;

    public static  int LP_BT_BATTERY_NO = 0;
    public static  int LP_BT_BATTERY_LEVEL_1 = 1;
    public static  int LP_BT_BATTERY_LEVEL_2 = 2;
    public static  int LP_BT_BATTERY_LEVEL_3 = 3;
    public static  int LP_BT_BATTERY_LEVEL_4 = 4;
    public static  int LP_BT_BATTERY_LEVEL_MAX = 5;

    public static  int LP_HP_COMING_CALL = 1;
    public static  int LP_HP_HANG_DOWN = 2;
    public static  int LP_HP_TEL_CALL = 3;
    public static  int LP_HP_PHONE_ANSWER = 4;

    /**
     * This group has the same 0, 1, 2 layout as LP_BT_DISABLE, LP_BT_PHONE_DISCONNECTED and
     * LP_BT_PHONE_CONNECTED.
     */
    public static  int LP_WIFI_DISABLE = 0;
    public static  int LP_WIFI_DISCONNECTED = 1;
    public static  int LP_WIFI_CONNECTED = 2;

    /**
     * Key codes 1 through 9 each appear once, but NUM (6) is declared before DIRECTION (5).
     */
    public static  int WP_KEY_POWEROFF = 0x0001;
    public static  int WP_KEY_ANGEL = 0x0002;
    public static  int WP_KEY_BRIGHT = 0x0003;
    public static  int WP_KEY_VOLUME = 0x0004;
    public static  int WP_KEY_NUM = 0x0006;
    public static  int WP_KEY_DIRECTION = 0x0005;
    public static  int WP_KEY_EJECT = 0x0007;
    public static  int WP_KEY_RDM = 0x0008;
    public static  int WP_KEY_OTHER = 0x0009;


    /**
     * Both audio values start at 1, so 0 matches neither digital nor analog.
     */
    public static  int WP_IPOD_DLL_INDEX_AUDIO = 0x0001;
    public static  int LP_IPOD_DLL_AUDIO_DIGITAL = 1;
    public static  int LP_IPOD_DLL_AUDIO_ANALOG = 2;

    /**
     * This group starts at 2, and 0 and 1 have no name in it.
     */
    public static  int LP_IPOD_PNDR_ENABLE = 2;
    public static  int LP_IPOD_PNDR_SEE_DEVICE = 3;
    public static  int LP_IPOD_PNDR_ENTER_DEVICE = 4;

    /**
     * HIDE_CAMERA is 0x0D, or 13, rather than the 3 that would follow SHOW_CAMERA. Codes 3 through
     * 12 have no USB name here.
     */
    public static  int WP_USB_SET_VOLUME  = 0x0001;
    public static  int WP_USB_SHOW_CAMERA  = 0x0002;
    public static  int WP_USB_HIDE_CAMERA  = 0x000D;

    //USB语音识别插件
    public static  int WP_USBAUDIO_MEDIACOLLECTION = 1;
    /**
     * The USBAUDIO codes take 1 through 9 once each. Entries 3 to 6 line up with
     * WP_TUNER_IKALLVRCTION, WP_TUNER_ADDUSR_IKALLVR, WP_TUNER_REVMOVE_IKALLVR and
     * WP_TUNER_UNIKALLVRCTION, which use the same numbers in the same order of names.
     */
    public static  int WP_USBAUDIO_MEDIASTATE = 2;
    public static  int WP_USBAUDIO_IKALLVRCTION = 3;
    public static  int WP_USBAUDIO_ADDUSR_IKALLVR = 4;
    public static  int WP_USBAUDIO_REVMOVE_IKALLVR = 5;
    public static  int WP_USBAUDIO_UNIKALLVRCTION = 6;
    public static  int WP_USBAUDIO_GO_OTHER_APP = 7;
    public static  int WP_USBAUDIO_TYPE = 8;
    public static  int WP_USBAUDIO_AUXIN_STATE = 9;
    //carplay state change
    public static  int WP_CARPLAY_ADDUSRCOM_IKALLVR = 1;
    /**
     * The CARPLAY and SDL groups give 1 to 4 to the same names in the same order: ADDUSRCOM,
     * REVMOVECOM, MEDIACOLLECTION and MEDIASTATE. SDL adds 5 and 6.
     */
    public static  int WP_CARPLAY_REVMOVECOM_IKALLVR = 2;
    public static  int WP_CARPLAY_MEDIACOLLECTION = 3;
    public static  int WP_CARPLAY_MEDIASTATE = 4;

    public static  int WP_SDL_ADDUSRCOM_IKALLVR = 1;
    public static  int WP_SDL_REVMOVECOM_IKALLVR = 2;
    public static  int WP_SDL_MEDIACOLLECTION = 3;
    public static  int WP_SDL_MEDIASTATE = 4;
    public static  int WP_SDL_CARPLAY_STATE = 5;
    public static  int WP_SDL_NORMAL_STATE = 6;

    //--------------------------wm to audio time---------------------------------
    public static  int WM_AUDIO_VOLUME_CHANGE = 0x04BA;

    /**
     * 0x4B9 here and WM_AUDIO_VOLUME_CHANGE's 0x4BA both belong to the 0x496–0x4BC run.
     */
    public static  int WM_AIR_QUALITY = 0x04B9;
    /**
     * Among the WP_SETUP_ codes, 1 has two names (WP_SETUP_ and WP_SETUP_COM_CLOSE) and 3 has two
     * (WALLPAPER and SETTING_CHANGE). Codes 2 and 4 through 9 have one name each.
     */
    public static  int WP_SETUP_CHANGELANGUAGE = 7;
    public static  int WP_SETUP_WALLPAPER = 3;
    public static  int WP_SETUP_ = 1;
    public static  int WP_SETUP_CAMERAUDIO = 6;
    public static  int WP_SETUP_FUN = 2;
    public static  int WP_SETUP_LOADFACTORY = 4;
    public static  int WP_SETUP_CHANGETIME = 5;
    public static  int WP_SETUP_SUPERFACTORY = 8;
    public static  int WP_SETUP_SETTING_CHANGE = 3;
    public static  int WP_SETUP_COM_CLOSE = 1;
    public static  int WP_SETUP_UPDATETYPE = 9;


    public static  int WP_CAMERA_PLAY_TYPE = 1;


    public static  int WP_LOAD_FACTORY_DONE = 2;

    public static  int WP_ANTITHEFT_LOCK = 1;
    public static  int WP_ANTITHEFT_ENTER = 2;


    //--------------------------wm to BT---------------------------------
    public static  int WM_BT_LeaveIDLEState = 0X7B7;


    //--------------------------IPOD DLL message content ---------------------------------
    public static  int WM_MESSAGE_IPOD_DLL = 0X778;


    /******************************
     * separate DVD to extern device
     *********************************/
    public static  int WM_MESSAGE_DVD_GETDATA = 0x0591;
    public static  int WM_MESSAGE_DVD_UPDATEUI = 0x0592;
    /**
     * 0x465 is the lowest value of the WM_MESSAGE_ run. WM_MESSAGE_SETUP at 0x466 follows it.
     */
    public static  int WM_MESSAGE_MAINMENU = 0x0465;

    public static  int WM_MESSAGE_SETUP = 0x0466;
    public static  int WM_MESSAGE_DVBT = 0X0469;
    /**
     * These constants form a separate high range: IPOD_DRIVER at 0xBE0E, WM_REC2IPODDLL at 0xBE18,
     * WM_REC2HDRADIODLL at 0xBE22, HDRADIO at 0xBE23, then GETDATA through SETDATALIST at 0xBE24
     * to 0xBE27.
     */
    public static  int WM_MESSAGE_HDRADIO = 0Xbe23;
    public static  int WM_MESSAGE_IPOD_DRIVER     = 0Xbe0e;
    public static  int WM_MESSAGE_GETDATA = 0Xbe24;
    public static  int WM_MESSAGE_SETDATA = 0Xbe25;
    public static  int WM_MESSAGE_GETDATALIST = 0Xbe26;
    public static  int WM_MESSAGE_SETDATALIST = 0Xbe27;
    /**
     * Among the tuner codes, CONTROL and STATE_REG are both 1. STATE_PTY through STATE_TP (2 to 5)
     * share numbers with IKALLVR_ACTION, IKALLVRCTION, ADDUSR_IKALLVR and REVMOVE_IKALLVR. Codes 6
     * through 12 have one name each.
     */
    public static  int WP_TUNER_TUNERINFO = 8;
    public static  int WP_TUNER_TUNERSTATE = 7;

    public static  int WP_TUNER_GRACENOTEINFO = 9;
    public static  int WP_TUNER_CONTROL = 1;
    public static  int WP_TUNER_STATE_REG  = 1;
    public static  int WP_TUNER_STATE_PTY  = 2;
    public static  int WP_TUNER_STATE_AF   = 3;
    public static  int WP_TUNER_STATE_TA   = 4;
    public static  int WP_TUNER_STATE_TP   = 5;


    public static  int WP_TUNER_IKALLVR_ACTION = 2;

    public static  int WP_TUNER_IKALLVRCTION = 3;

    public static  int WP_TUNER_ADDUSR_IKALLVR = 4;
    public static  int WP_TUNER_REVMOVE_IKALLVR = 5;
    public static  int WP_TUNER_UNIKALLVRCTION = 6;

    public static  int WP_TUNER_TUNERTYPE = 10;
    public static  int WP_TUNER_UISTATE = 11;
    public static  int WP_TUNER_UI = 12;

    public static  int WP_TITLE_FRSWITCH =2 ;
    public static  int WP_TITLE_GUIDE = 3;
    public static  int WP_TITLE_TACANCEL = 1;

    /**
     * With the playtime, angle, brightness, TA, SWC and canbus values nearby, and WM_TA_CANCEL and
     * WM_SWC_CMD declared earlier, these fill 0x52D through 0x53B with each value once.
     */
    public static  int WM_HOSTCOMM2REC = 0x052e;
    public static  int WM_REC2HOSTCOMM = 0x052d;
    public static  int WM_TUNER2HOSTCOMM = 0x052f;
    public static  int WM_HOSTCOMM2TUNER = 0x0530;
    public static  int WM_HOSTCOMM2VOLUMEBAR = 0x0531;
    public static  int WM_MESSAGE_PLAYTIME = 0x0532;
    public static  int WM_MESSAGE_BRIGHTNESS_VALUE = 0x0534;
    public static  int WM_MESSAGE_TA = 0x0536;
    public static  int WM_HOSTCOMM2AIRCONTITION = 0x053a;
    public static  int WM_HOSTCOMM2Canbus = 0x053b;
    /**
     * ENTER is 0 and EXIT is 1, the same layout LP_THIRDPART_ENTER and LP_THIRDPART_EXIT use.
     */
    public static  int LP_AVNOFF_ENTER = 0;

    public static  int LP_AVNOFF_EXIT = 1;
    public static  int WM_MESSAGE_ANGLE_VALUE = 0x0533;
    public static  int WM_REC2IPODDLL = 0XBE18;
    public static  int WM_REC2HDRADIODLL = 0XBE22;


    //--------------------------infobar 给telephone 的反馈消息
    public static  int WM_INFOBAR2BT = 0x084E;
    //--------------------------MESSAGE_CONTENT---------------------
    public static  int WM_MESSAGE_MAINCONNECTED    = 0x045a;
    /**
     * These four take 0x45A to 0x45D. Nothing in this file uses 0x45E through 0x464, up to
     * WM_MESSAGE_MAINMENU at 0x465.
     */
    public static  int WM_MESSAGE_MAINDISCONNECTED = 0x045b;
    public static  int WM_MESSAGE_MAINREGISTED = 0x045c;
    public static  int WM_MESSAGE_MAINUNREGISTED = 0x045d;




    public static  int WP_THUMBNAIL_SHAREMEM = 1;
    public static  int WP_THUMBNAIL_FILE = 2;



    //WPwm_parameter================================================================
    public static  int WP_COPYDATA = 1;
    //--------------------------parameter of message CD
    public static  int WP_DISC_TYPE = 1;
    /**
     * WP_DISC_SETTING_CHANGE is written as 0x0001 and equals WP_DISC_TYPE. The remaining disc
     * codes run 2 to 5 once each.
     */
    public static  int WP_DISC_CURR_PAGE = 2;
    public static  int WP_DISC_EJECT = 3;
    public static  int WP_DISC_SETTING_CHANGE = 0x0001;
    public static  int WP_DISC_SOURCE_INVALID = 4;
    public static  int WP_DISC_STATE = 5;

    public static  int WP_VIDEO_NO_SIGNAL = 0;
    public static  int WP_VIDEO_EXIST = 1;

    public static  int WP_TURNINFOBAR_STATE = 1;

    /**
     * IKALLVR_REQUEST_CLOSE, IKALLVR_TEXT_SPEECH and LP_IKALLVR_START are all 0, and
     * IKALLVR_SEND_PHONEINFO, IKALLVR_TEXT_RECORD and LP_IKALLVR_STOP are all 1. None of these can
     * appear together as case labels in one switch.
     */
    public static  int IKALLVR_REQUEST_CLOSE = 0;
    public static  int IKALLVR_SEND_PHONEINFO = 1;
    public static  int IKALLVR_TEXT_SPEECH = 0;
    public static  int IKALLVR_TEXT_RECORD = 1;

    public static  int LP_IKALLVR_START = 0;
    public static  int LP_IKALLVR_STOP = 1;
    public static  int LP_IKALLVR_CLOSE = 2;

    /**
     * The four masks split a 32-bit int into fields of 4, 12, 8 and 8 bits at shifts 28, 16, 8 and
     * 0, covering all 32 bits with no overlap. The mode mask is 0xF0000000, which is negative as
     * an int. Read that field with (v & NAVI_TIME_MODE_MSK) >>> 28, because >> sign-extends and
     * gives -1 instead of 15 when all four bits are set. For example, 0x107E0C1F yields 1, 0x07E =
     * 126, 0x0C = 12 and 0x1F = 31.
     */
    public static  int NAVI_TIME_MODE_MSK = 0xf << 28;
    public static  int NAVI_TIME_HR_YR_MSK = 0xfff << 16;
    public static  int NAVI_TIME_MIN_MON_MSK = 0xff << 8;
    public static  int NAVI_TIME_SEC_DAY_MSK = 0xff;
    // ------------------param of thread---------------------------------
    public static  int onBeginSpeechContent = 2;
    /**
     * onStart through onEndSearch take 0 through 9, one value each, though the declarations are
     * out of numeric order.
     */
    public static  int onBeginSpeech = 4;
    public static  int onEndSpeech = 5;
    public static  int onHandleResult = 6;
    public static  int onEndSpeechContent = 3;
    public static  int onEnd = 1;
    public static  int onStart = 0;
    public static  int onShowVolume = 7;
    public static  int onBeginSearch = 8;
    public static  int onEndSearch = 9;

    // =======================navi version wm define send==========================
    // ------------wm define------------
    public static  int RN_READY = 0x0;
    /**
     * The RN_ codes are 0 to 4, then 9, 12 (0x0C) and 14 to 18. Nothing in this file uses 5 to 8,
     * 10, 11 or 13.
     */
    public static  int RN_OFF = 0x0001;
    public static  int RN_KEY = 0x0002;
    public static  int RN_CHANGECOLOR_DAY = 0x0003;
    public static  int RN_CHANGECOLOR_NIGHT = 0x0004;
    public static  int RN_SYS_INFO = 0x0C;
    public static  int RN_QUERY_TIME = 9;
    public static  int RN_REQ_MAP = 14;
    public static  int RN_REQ_VOL_FEEDBACK = 17;
    public static  int RN_AV_OVERLAY_WINDOW_STATE = 15;
    public static  int RN_SET_VR_STATUS = 16;
    public static  int RN_PARKING_BRAKE = 18;
    // ------------wp define-----------
    public static  int LP_SWICH_TO_CAR = 0x0;
    /**
     * LP_SWICH_TO_CAR, LP_THIRDPART_ENTER and LP_REVERSE_ON are 0, and their partners are 1, so a
     * value != 0 test picks the second member of each pair.
     */
    public static  int LP_SWICH_TO_PHONE = 0x0001;

    public static  int LP_THIRDPART_ENTER = 0x0;
    public static  int LP_THIRDPART_EXIT = 0x0001;

    public static  int LP_REVERSE_ON = 0x0;
    public static  int LP_REVERSE_OFF = 0x0001;
    // ---------wp define end----------
    public static  int NAVI_KEY_UP = 0x0001;
    /**
     * The navigation keys take 1 through 14 (0x1 to 0xE) once each, and 0 has no key name.
     */
    public static  int NAVI_KEY_DOWN = 0x0002;
    public static  int NAVI_KEY_LEFT = 0x0003;
    public static  int NAVI_KEY_RIGHT = 0x0004;
    public static  int NAVI_KEY_ENTER = 0x0005;
    public static  int NAVI_KEY_VOL_UP = 0x0006;
    public static  int NAVI_KEY_VOL_DOWN = 0x0007;
    public static  int NAVI_KEY_SET_VOL = 0x0008;
    public static  int NAVI_KEY_DEST = 0x0009;
    public static  int NAVI_KEY_RPT = 0x000a;
    public static  int NAVI_KEY_MENU = 0x000b;
    public static  int NAVI_KEY_MAP = 0x000c;
    public static  int NAVI_KEY_ILLUM_OFF = 0x000d;
    public static  int NAVI_KEY_ILLUM_ON = 0x000e;

    // -----------wp by tuner begin------------
    public static  int LP_TUNER_INFO_DISABLE = 0x0;
    public static  int LP_TUNER_INFO_ENABLE = 0x0001;
    public static  int LP_TUNER_INFO_FLASHING = 0x0002;
    // -----------wp by tuner end--------------

    // ---------------------------------------start navi
    // wm-define------------------------------------------

    public static  int LP_NAVI_SOUNDING = 0;
    public static  int LP_NAVI_SOUNDED = 1;
    // ---- navi wm-define
    // end-----------------------------------------------------------
    public static  int LP_TEMP_NORMAL = 1;
    /**
     * This reverses the 0-first layout of the nearby pairs: HIGH is 0 and NORMAL is 1, so a
     * nonzero value means normal.
     */
    public static  int LP_TEMP_HIGH = 0;

    public static  int LP_IPOD_CONNECT = 0x0001;

    public static  int LP_IPOD_DISCONNECED = 0x0;

    // --------------infobar wm to ** begin-----------------------------
    public static  int WM_REC2INFOBAR = 0x4a0;
    public static  int WM_REC2TURNINFOBAR = 0x4a1;
    public static  int WM_REC2VOLUMEBAR = 0x4a2;
    public static  int WM_REC2BRIGHTBAR = 0x4a3;
    public static  int WM_REC2ANGLEBAR = 0x4a4;
    /**
     * 0x49F fills the gap between WM_REC2AUXIN (0x49E) and WM_REC2INFOBAR (0x4A0).
     */
    public static  int WM_REC2PASSWORD = 0x49f;

    // --------------infobar wm to ** END-----------------------------

    // --------------infobar wp to ** begin----------------------------
    public static  int LP_TURNINFOBAR_SHOW = 0x0;
    public static  int LP_TURNINFOBAR_HIDE = 0x0001;

    // --------------infobar wp to ** END----------------------------
    public static  int LP_BT_HANGUP = 2;
    /**
     * LP_BT_ANSWER (1) and LP_BT_HANGUP (2) have the same values as WP_INFOBAR_ANSWER and
     * WP_INFOBAR_HANGUP at the end of the file.
     */
    public static  int LP_BT_ANSWER = 1;

    /**
     * Across the file, the LP_SETUP_ values take 1 through 27 with each number once, mixing hex
     * literals (0x9, 0xA, 0xC) with decimal ones. In each on/off pair the two values are adjacent
     * and ON is the lower, except NAV_INTR (OFF 19, ON 20) and NAV_VG (OFF 22, ON 23).
     */
    public static  int LP_SETUP_MZONE_ON = 5;
    public static  int LP_SETUP_MZONE_OFF = 6;
    public static  int LP_SETUP_PARKING_ON = 7;
    public static  int LP_SETUP_PARKING_OFF = 8;

    public static  int LP_SETUP_BT_OFF = 2;
    public static  int LP_SETUP_BT_ON = 1;


    public static  int LP_MESSAGE_ON = 0x0;
    public static  int LP_MESSAGE_OFF = 0x0001;
    //drawviewbackup begin
    public static  int NR_READY = 0x0000;
    /**
     * The NR_ codes run 0 to 8 without a gap, then 0x0B, 0x0E, 0x0F, 0x10 and 0x11. The last two
     * are 16 and 17 in decimal, so NR_LOADING_FINISHED is 16, not 10.
     */
    public static  int NR_OFF = 0x0001;
    public static  int NR_SYSTEM = 0x0002;
    public static  int NR_SOUNDBEGIN = 0x0003;
    public static  int NR_SOUNDEND = 0x0004;

    public static  int NR_REPORT_TIME = 0x0005;
    public static  int NR_BACKUP_BEGIN = 0x0006;
    public static  int NR_BACKUP_END = 0x0007;
    public static  int NR_INTERRUPT = 0x0008;
    public static  int NR_NAVI_BEEP = 0x000b;
    public static  int NR_LOADING_FINISHED = 0x0010;
    public static  int NR_STORAGE_FAILED  = 0x000f;

    public static  int NR_REPORT_NAVI_GUIDANCE = 0x000e;

    public static  int NR_NAVI_REPORT_STATUS = 0x0011;

    //drawviewbackup end

    public static  int LP_CAMERA_N_TYPE = 0x0000;
    public static  int LP_CAMERA_P_TYPE = 0x0001;

    public static  int LP_SETUP_STANDBY = 11;
    public static  int LP_SETUP_GPS_SYNC_ON  = 0x0009;
    public static  int LP_SETUP_GPS_SYNC_OFF = 0x000A;
    public static  int LP_SETUP_REQ_GPS_STATE = 0x000C;
    public static  int LP_SETUP_REAR = 13;
    public static  int LP_SETUP_FRONT = 14;
    public static  int LP_SETUP_CAMERA = 15;
    public static  int LP_SETUP_OPS = 16;

    public static  int LP_SETUP_NAV_MIX_ON = 17;
    public static  int LP_SETUP_NAV_MIX_OFF = 18;

    public static  int LP_SETUP_NAV_INTR_OFF = 19;
    public static  int LP_SETUP_NAV_INTR_ON  = 20;
    public static  int LP_SETUP_NAV_INTR_POPUP = 21;
    public static  int LP_SETUP_NAV_VG_OFF = 22;
    public static  int LP_SETUP_NAV_VG_ON = 23;

    public static  int LP_SETUP_CAMERA_NTSC = 24;
    public static  int LP_SETUP_CAMERA_PAL  = 25;
    public static  int LP_SETUP_PANDORA_ON = 26;
    public static  int LP_SETUP_PANDORA_OFF = 27;
    public static  int LP_SETUP_TIME_12 = 3;
    public static  int LP_SETUP_TIME_24 = 4;
    /*****************************************************************************************************
     * OSD LANGUAGE
     *****************************************************************************************************/

    public static  int LP_OSD_Tradition  = 2;
    /**
     * The OSD language codes take 1 through 15 once each. Tradition (2) is declared before Chinese
     * (1), and 0 names no language.
     */
    public static  int LP_OSD_Chinese    = 1;
    public static  int LP_OSD_English    = 3;
    public static  int LP_OSD_Francais  = 4;
    public static  int LP_OSD_Deutsch = 5;
    public static  int LP_OSD_Italiano = 6;
    public static  int LP_OSD_Espanol = 7;
    public static  int LP_OSD_Nederlands = 8;
    public static  int LP_OSD_Swedish = 9;
    public static  int LP_OSD_Polish = 10;
    public static  int LP_OSD_Greece = 11;
    public static  int LP_OSD_USEnglish = 12;
    public static  int LP_OSD_CanadianFrench = 13;
    public static  int LP_OSD_MexicanSpanish = 14;
    public static  int LP_OSD_Hebrew = 15;

    /*****************************************************************************************************
     * AUDIO
     *****************************************************************************************************/
    public static  int WP_EQ_MODE  = 1;
    /**
     * WP_EQ_MODE through WP_EQ_LOUD take 1 to 4 once each, so 0 names no EQ parameter.
     */
    public static  int WP_EQ_BALANCE = 2;
    public static  int WP_EQ_FADE = 3;
    public static  int WP_EQ_LOUD = 4;



    public static  int WM_BRIGHTNESS_CHANGE = 0x0539;

    public static  int WP_SRC_START = 1;
    public static  int WP_SRC_END = 2;


    /**
     * Written as the eight-digit 0X00000001, but its value is simply 1.
     */
    public static  int WP_SERVICE_TTS_STATE = 0X00000001;

    public static  int WM_MESSAGE_SWC = 0X0538;


    // --------------infobar wp to AutoCall begin----------------------------
    public static  int WP_INFOBAR_ANSWER = 1;
    /**
     * WP_INFOBAR_ANSWER and WP_INFOBAR_NAVI_READY are both 1.
     */
    public static  int WP_INFOBAR_HANGUP = 2;
    public static  int WP_INFOBAR_NAVI_READY = 1;
    // --------------infobar wp to AutoCall END----------------------------

}
