/*
 * Integer result and error codes for the SDK. S_OK is zero, and the E_ and ERROR_AUDIO_ codes are
 * small negatives. The remaining codes are written in hex with the top bit set, so as Java ints
 * they are negative as well. The feature errors follow CommandCode's layout with flag byte 0xf0,
 * and where CommandCode has a matching group their type byte equals its type, such as 0x12 for
 * music and 0x1b for navigation.
 */
package com.evrovan.car.sdk;

public class ErrorCode {
	/**
	 * These five have the sign bit set, so UNKNOWN_CMD 0x80000001 is -2147483647 as an int, and a
	 * test such as result < 0 counts them as failures, as it does the E_ codes.
	 */
	public static final int UNKNOWN_CMD     = 0x80000001;
	public static final int DATA_NULL       = 0x80000002;
	public static final int INVALID_DATA_FORMAT = 0x80000003;
	public static final int NOT_FOUND       = 0x80000004;
	public static final int INVALID_ID      = 0x80000005;
	public static final int S_OK            = 0;
	
	
	public static final int E_FAIL 			= -1;
	public static final int E_NO_TOOL 		= -2;		//没有找到工具应用
	public static final int E_UNSUPPORT 	= -3;		//指令不支持
	public static final int E_ASK_UNKNOWN 	= -4;
    public static final int ERROR_AUDIO_ERROR = -103;
    public static final int ERROR_AUDIO_INITIALIZE_FAIL = -116;
    public static final int ERROR_AUDIO_READ_FAILED = -119;


    /**
     * These share type 0x12 with the MUSIC_ commands but are numbered on their own: MUSIC_OPEN is
     * 0x0003, MUSIC_OPEN_ERROR 0x0001. As an int, 0xf0120001 is -267255807.
     */
    public static final int MUSIC_OPEN_ERROR  			    = 0xf0120001;
    public static final int MUSIC_PLAY_ERROR  			    = 0xf0120003;
    public static final int MUSIC_EXIT_ERROR  			    = 0xf0120002;
    public static final int MUSIC_SEARCH_ERROR  		    = 0xf0120004;
    public static final int MUSIC_PLAY_LOCAL_ERROR  	    = 0xf0120005;
    public static final int MUSIC_NO_LOCAL_MUSIC  		    = 0xf0120006;
    public static final int MUSIC_NO_FAVORATE_MUSIC 	    = 0xf0120007;
    public static final int MUSIC_PLAY_FAVOR_ERROR  	    = 0xf0120008;
    public static final int MUSIC_FAVOR_MUSIC_LIST_ERROR    = 0xf0120009;


    /**
     * Each navigation error is its CommandCode counterpart with 0xf0 in the flag byte, e.g.
     * NAVI_ZOOMOUT 0x001b0006 | 0xf0000000 = 0xf01b0006.
     */
    public static final int NAVI_TOLOC_ERROR  			=0xf01b0002;
    public static final int NAVI_ENTER_ERROR  			=0xf01b0003;
    public static final int NAVI_EXIT_NAV_ERROR  			=0xf01b0004;
    public static final int NAVI_ZOOMIN_ERROR  			=0xf01b0005;
    public static final int NAVI_ZOOMOUT_ERROR  			=0xf01b0006;
    public static final int NAVI_NAVI_PREVIEW_ERROR  		=0xf01b0007;
    public static final int NAVI_HOWLONG_ERROR  			=0xf01b0008;
    public static final int NAVI_HOWFAR_ERROR  			=0xf01b0009;
    public static final int NAVI_NEXT_SEG_ERROR  		=0xf01b000a;
    public static final int NAVI_HOWBLOCK_ERROR  			=0xf01b000b;
    public static final int NAVI_SWITCHTRAFFIC_ON_ERROR   =0xf01b000c;
    public static final int NAVI_SWITCHTRAFFIC_OFF_ERROR  =0xf01b000d;
    public static final int NAVI_SWITCH_2D_ERROR  			=0xf01b000e;
    public static final int NAVI_SWITCH_3D_ERROR  			=0xf01b000f;
    public static final int NAVI_SWTICH_LIGHTMODE_ERROR   =0xf01b0010;
    public static final int NAVI_SWITCH_NIGHTMODE_ERROR   =0xf01b0011;
    public static final int NAVI_SWITCH_PLANSTYLE_ERROR   =0xf01b0012;
    public static final int NAVI_SWITCH_NORCHDIR_ERROR    =0xf01b0013;
    public static final int NAVI_SWITCH_CARDIR_ERROR  		=0xf01b0014;
    public static final int NAVI_EXIT_APP_ERROR  		=0xf01b0015;
    /**
     * Type 0x10 has no command group in CommandCode; its sixteen low values cover 0x0001 to 0x0010
     * once each, out of order.
     */
    public static final int COMMON_NETWORK_ERROR        =0xf0100001;
    public static final int COMMON_CHANGE_MODE_ERROR    =0xf0100002;
    public static final int COMMON_FAVOR_MUSIC_ERROR    =0xf0100003;
    public static final int COMMON_UNFAVOR_MUSIC_ERROR     =0xf0100004;
    public static final int COMMON_NEXT_ERROR    =0xf0100006;
    public static final int COMMON_PRE_ERROR     =0xf0100005;
    public static final int COMMON_PAUSE_ERROR     =0xf0100007;
    public static final int COMMON_RESUME_ERROR     =0xf0100008;
    public static final int COMMON_WIFI_ON_ERROR     =0xf0100009;
    public static final int COMMON_WIFI_OFF_ERROR     =0xf010000a;
    public static final int COMMON_BLUETOOTH_ON_ERROR     =0xf010000c;
    public static final int COMMON_BLUETOOTH_OFF_ERROR     =0xf010000d;
    public static final int COMMON_SETTING_ERROR  = 0xf0100010;
    public static final int COMMON_WIFI_SETTING_ERROR  = 0xf010000b;
    public static final int COMMON_BLUETOOTH_SETTING_ERROR  = 0xf010000e;
    public static final int COMMON_DATA_SETTING_ERROR  = 0xf010000f;


    /**
     * Type 0x17 matches TEL_DIAL and its neighbours, but the low values differ: TEL_DIAL is
     * 0x0002, TEL_DAIL_ERROR 0x0001.
     */
    public static final int TEL_ACCEPT_ERROR                =0xf0170003;
    public static final int TEL_DAIL_ERROR                  =0xf0170001;
    public static final int TEL_HANGUP_ERROR                =0xf0170004;
    public static final int TEL_REJECT_ERROR                =0xf0170002;
    
    /**
     * Type 0x23 here and 0x22 below have no command group in CommandCode.
     */
    public static final int FM_COMMAND_ERROR                =0xf0230001;
    public static final int FM_PLAY_ERROR                   =0xf0230002;
    public static final int FM_PLAY_NO_HISTORY              =0xf0230003;
    public static final int FM_PLAY_NO_SUBSCRIBE            =0xf0230004;
    
    /**
     * The eleven WECHAT_ values cover 0x0001 to 0x000B once each, declared out of order.
     */
    public static final int WECHAT_NO_ERROR                 =0xf0220001;
    public static final int WECHAT_CANCEL_MASK_ERROR        =0xf0220008;
    public static final int WECHAT_MASK_ERROR               =0xf0220007;
    public static final int WECHAT_COMMAND_ERROR            =0xf0220009;
    public static final int WECHAT_PUBLIC_FIRST_ERROR       =0xf022000B;
    public static final int WECHAT_PUBLIC_LAST_ERROR        =0xf022000A;
    public static final int WECHAT_OPEN_PUBLIC_ERROR        =0xf0220006;
    public static final int WECHAT_SHARE_LOCATION_ERROR     =0xf0220005;
    public static final int WECHAT_OPEN_ERROR               =0xf0220003;
    public static final int WECHAT_VIEW_ERROR               =0xf0220004;
    public static final int WECHAT_NETWORK_ERROR            =0xf0220002;

}
