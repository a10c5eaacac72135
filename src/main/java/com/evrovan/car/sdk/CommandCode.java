/*
 * Integer codes for the SDK's commands and status messages, all on one bit layout: a flag byte,
 * then a type byte, then a 16-bit command within that type. ServiceProcessor.exec masks an
 * incoming code with TYPE_MASK and uses the result as the map key for a processor. Every code that
 * shares a type byte therefore reaches the same handler, whatever its flag byte or low bits. One
 * feature's codes can span two type bytes and then need two registrations.
 */
package com.evrovan.car.sdk;

public class CommandCode {

	/*
	 * Flag = xx000000
	 * Type = 00xx0000
	 * Cmd  = 0000xxxx
	 */
	
	public static final int DEST_MASK 						= 0xff000000;
	/**
	 * Clears the flag byte and the low 16 bits, so NAVI_ZOOMIN 0x001b0005 & 0x00ff0000 gives
	 * 0x001b0000, the lookup key in ServiceProcessor.exec; DEST_MASK instead keeps only the flag
	 * byte, e.g. 0x01140001 & DEST_MASK is 0x01000000.
	 */
	public static final int TYPE_MASK 						= 0x00ff0000;
	
	/**
	 * 系统应用
	 */
	public static final int CFG_CMD_SHOW					= 0x00200001;
	/**
	 * The CFG_CMD_ codes share type 0x20 and go to one processor keyed 0x00200000; CFG_STS_INIT
	 * below has type 0x21 and needs its own key.
	 */
	public static final int CFG_CMD_POWER_LOW				= 0x00200002;
	public static final int CFG_CMD_POWER_NORMAL			= 0x00200003;
	public static final int CFG_CMD_GET_INIT_STATUS			= 0x00200004;
	/**
	 * 状态
	 */
	public static final int CFG_STS_INIT					= 0x00210001;
	
	
	/**
	 * 语音识别摘要
	 */
	public static final int ASR_STS_CMD						= 0x00150001;
	
	// 指令消息
	public static final int ASR_CMD_REGCMD				= 0x01140001;
	/**
	 * Both ASR_CMD_ codes set flag byte 0x01, which the type mask drops: 0x01140002 & TYPE_MASK is
	 * 0x00140000, a different key from ASR_STS_CMD's 0x00150000.
	 */
	public static final int ASR_CMD_UNREGCMD			= 0x01140002;
	
	
	
	/**
	 * All SOGOUNAV_ codes use type 0x31 and are declared out of numeric order; across the eleven
	 * constants each low value 0x0001 to 0x000B occurs once.
	 */
	public static final int ERROR_SOGOUNAV_VOICEASSISTENT	= 0x00310007;
	public static final int SOGOUNAV_INIT					= 0x00310001;
	public static final int SOGOUNAV_SEND_VOICE_COMMAND		= 0x00310003;
	public static final int SOGOUNAV_GET_AEC_SUPPORT_STATE	= 0x00310002;
	public static final int SOGOUNAV_SET_NEED_VOICE_DATA	= 0x00310004;
	public static final int SOGOUNAV_SEND_SGMAP_COMMAND		= 0x00310005;
	public static final int SOGOUNAV_SEND_VOICE_DATA		= 0x00310006;
	public static final int SOGOUNAV_SET_EXTERNAL_INFO		= 0x00310008;
	public static final int SOGOUNAV_CLEAR_EXTERNAL_INFO	= 0x00310009;
	public static final int SOGOUNAV_GET_LONG_LATITUDE		= 0x0031000A;
	public static final int SOGOUNAV_SIRI_GET_EXTERNAL_INFO		= 0x0031000B;
	
	/*
	 * TTS
	 * */
	public static final int TTS_CMD_SPEAK					=0x00180001;
	public static final int TTS_CMD_PAUSE					=0x00180002;
	public static final int TTS_CMD_RESUME					=0x00180003;
	public static final int TTS_CMD_STOP					=0x00180004;
	public static final int TTS_CMD_SET_STREAM_TYPE			=0x00180005;
	public static final int TTS_CMD_GET_SPEED				=0x00180006;
	public static final int TTS_CMD_SET_SPEED				=0x00180007;
	public static final int TTS_CMD_GET_VOLUME				=0x00180008;
	public static final int TTS_CMD_SET_VOLUME				=0x00180009;
	
	/**
	 * Status codes use type 0x19, not the 0x18 of the TTS_CMD_ codes, so they route under a
	 * separate key, 0x00190000.
	 */
	public static final int TTS_STS_START					=0x00190001;
	public static final int TTS_STS_END						=0x00190003;
	public static final int TTS_STS_ERROR					=0x00190004;
	public static final int TTS_STS_PAUSE					=0x00190005;
	public static final int TTS_STS_RESUME					=0x00190006;
	public static final int TTS_STS_PROGRESS				=0x00190007;
	public static final int TTS_STS_SYNEND					=0x00190008;
	
	/*
	 * NAV Command
	 */
	public static final int NAVI_SET_TOOL					=0x001a0001;
	public static final int NAVI_REMOVE_TOOL				=0x001a0002;
	public static final int NAVI_ADD_TOOL					=0x001a0003;
	public static final int NAVI_REPORT_START				=0x001a0004;
	public static final int NAVI_REPORT_END					=0x001a0005;
	public static final int NAVI_REPORT_ERRORCODE			=0x001a0006;
	/**
	 * The navigation codes switch here from type 0x1a to 0x1b, so the tool and report codes above
	 * and the codes from NAVI_INIT on go to different processors.
	 */
	public static final int NAVI_INIT						=0x001b0001;
	public static final int NAVI_TOLOC						=0x001b0002;
	public static final int NAVI_ENTER						=0x001b0003;
	public static final int NAVI_EXIT_NAV					=0x001b0004;
	public static final int NAVI_ZOOMIN						=0x001b0005;
	public static final int NAVI_ZOOMOUT					=0x001b0006;
	public static final int NAVI_NAVI_PREVIEW				=0x001b0007;
	public static final int NAVI_HOWLONG					=0x001b0008;
	public static final int NAVI_HOWFAR						=0x001b0009;
	public static final int NAVI_NEXT_SEG					=0x001b000a;
	public static final int NAVI_HOWBLOCK					=0x001b000b;
	public static final int NAVI_SWITCHTRAFFIC_ON			=0x001b000c;
	public static final int NAVI_SWITCHTRAFFIC_OFF			=0x001b000d;
	public static final int NAVI_SWITCH_2D					=0x001b000e;
	public static final int NAVI_SWITCH_3D					=0x001b000f;	
	public static final int NAVI_SWTICH_LIGHTMODE			=0x001b0010;	
	public static final int NAVI_SWITCH_NIGHTMODE			=0x001b0011;
	public static final int NAVI_SWITCH_PLANSTYLE			=0x001b0012;		
	public static final int NAVI_SWITCH_NORCHDIR			=0x001b0013;	
	public static final int NAVI_SWITCH_CARDIR				=0x001b0014;
	public static final int NAVI_EXIT_APP					=0x001b0015;


	/*
	 * MUSIC Command
	 */
	public static final int MUSIC_SET_TOOL					=0x00120012;
	public static final int MUSIC_REMOVE_TOOL				=0x00120013;
	public static final int MUSIC_SEARCH_SUCCESS			=0x00120014;
	public static final int MUSIC_SEARCH_FAIL				=0x00120015;
	public static final int MUSIC_SELECT_SONG               =0x00120016;
	public static final int MUSIC_PLAY_SEARCH_LIST          =0x00120017;
	public static final int MUSIC_REPORT_START				=0x00120018;
	public static final int MUSIC_REPORT_END				=0x00120019;
	public static final int MUSIC_REPORT_ERROR				=0x0012001a;
	public static final int MUSIC_SET_INNER_TOOL			=0x0012001b; 
	public static final int MUSIC_CLEAR_MUSIC_TOOL			=0x0012001c;
	public static final int MUSIC_GET_CURRENT				=0x0012001d;
	
	/**
	 * Both music blocks use type 0x12, so one processor keyed 0x00120000 gets all thirty codes;
	 * their low values cover 0x0001 to 0x001e once each, not in declared order.
	 */
	public static final int MUSIC_EXIT						=0x00120004;
	public static final int MUSIC_INIT						=0x00120001;
	public static final int MUSIC_PLAY						=0x00120002;
	public static final int MUSIC_OPEN						=0x00120003;
	public static final int MUSIC_PAUSE						=0x00120005;
	public static final int MUSIC_RESUME					=0x00120006;
	public static final int MUSIC_NEXT						=0x00120007;
	public static final int MUSIC_PRE						=0x00120008;
	public static final int MUSIC_GET_PLAY_MODE				=0x00120009;
	public static final int MUSIC_SET_PLAY_MODE				=0x0012000a;
	public static final int MUSIC_SEARCH					=0x0012000b;
	public static final int MUSIC_GET_PLAY_STATE			=0x0012000c;
	public static final int MUSIC_FAVOR						=0x0012000d;
	public static final int MUSIC_FAVOR_LIST				=0x0012000e;
	public static final int MUSIC_UNFAVOR					=0x0012000f;
	public static final int MUSIC_PLAY_FAVOR				=0x00120010;
	public static final int MUSIC_PLAY_LOCAL				=0x00120011;
	public static final int MUSIC_UNFAVOR_LIST				=0x0012001e;

	/*
	 * Tel command
	 */
	public static final int TEL_SET_TOOL					=0x01160001;
	public static final int TEL_REMOVE_TOOL					=0x01160002;
	public static final int TEL_SYNCCONTACT_CONPROVIDER		=0x01160004;	//获取contact接口,contact在contenprovider中
	public static final int TEL_SYNCCONTACT_APP             =0x01160005;	//获取contact接口，contanc在app中
	public static final int TEL_ADD_TOOL					=0x01160003;

	/**
	 * These keep flag 0x01 and type 0x16 and continue the tool codes' numbering, so they are
	 * dispatched with TEL_SET_TOOL, not with TEL_DIAL.
	 */
	public static final int TEL_CALLSTATUS_INCOMING			=0x01160006;	//输入来电状态到SDK，开启trigger功能
	public static final int TEL_CALLSTATUS_OUTCOMING		=0x01160007;	//输入拨出来电状态到sdk，开启trigger
	public static final int TEL_CALLSTATUS_ACTIVE			=0x01160008;	
	public static final int TEL_CALLSTATUS_IDLE				=0x01160009;	//禁用trigger功能
	public static final int TEL_CALLSTATUS_ENABLE			=0x0116000a;
	public static final int TEL_CALLSTATUS_DISABLE			=0x0116000b;

    /**
     * TEL_INIT to TEL_REJECT use type 0x17, but the TEL_REPORT_ codes after them return to 0x0116:
     * 0x0116000c & TYPE_MASK is 0x00160000, the tool codes' key.
     */
    public static final int TEL_INIT                        =0x00170001;
    public static final int TEL_DIAL                        =0x00170002;
    public static final int TEL_HANGUP                      =0x00170003;
    public static final int TEL_ACCEPT						=0x00170004;
    public static final int TEL_REJECT						=0x00170005;
    public static final int TEL_REPORT_START                =0x0116000c;
    public static final int TEL_REPORT_END                  =0x0116000d;
    public static final int TEL_REPORT_ERROR                =0x0116000e;

}
