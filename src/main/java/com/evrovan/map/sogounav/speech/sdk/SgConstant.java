/*
 * Shared constants for the speech SDK link: intent and JSON keys, the two direction types, and the
 * command codes.
 */
package com.evrovan.map.sogounav.speech.sdk;

public class SgConstant {

	public static final String INTENT_SPEECH_EXTRA = "speechextra";

	public static final String EXTERNAL_SPEECH_NAV_HOME = "1";
	public static final String EXTERNAL_SPEECH_NAV_COMPANY = "2";
	/**
	 * writeSpeechLoc passes the value under "x" (KEY_SPECH_LOG) as the first Coordinate argument
	 * and the value under "y" as the second.
	 */
	public static final String KEY_SPECH_lAT = "y";
	public static final String KEY_SPECH_LOG = "x";
	public static final String KEY_REQUEST_URL = "request_url";
	public static final String KEY_RESULT_STR = "result_str";
	public static final String KEY_SPECIAL_ORDER = "special_order_key";

	/**
	 * SgSpeechServiceProcessor uses these direction values as keys to choose a handler.
	 */
	public static final int TYPE_NAVAPP_SEND_TO_SDK = 0xff0001;
	public static final int TYPE_SDK_SEND_TO_NAVAPP = 0xff0002;

	/**
	 * Each command code counts up from this base, so the base itself serves as the bind-success
	 * command.
	 */
	public static final int TYPE_CMD_BIND_SUCCESS = 0xff1000;
	public static final int TYPE_CMD_NOTIFY_NAV_END = TYPE_CMD_BIND_SUCCESS + 1;
	public static final int TYPE_SHOW_TRAFFIC_DETAIL = TYPE_CMD_BIND_SUCCESS + 2;
	public static final int TYPE_CMD_HANDLE_FLIGHT = TYPE_CMD_BIND_SUCCESS + 3;

	public static final int TYPE_CMD_SYNC_HOME_COM_STATE = TYPE_CMD_BIND_SUCCESS + 4;

	public static final int TYPE_CMD_HOME_COM_NAV = TYPE_CMD_BIND_SUCCESS + 5;

	public static final int TYPE_CMD_FETCH_NAV_CONTENT = TYPE_CMD_BIND_SUCCESS + 6;
	/**
	 * This has the same value as TYPE_CMD_FETCH_NAV_CONTENT, so a switch can hold only one of the
	 * two. Both end up in the fetch-content handler.
	 */
	public static final int TYPE_CMD_NOTIFY_NAV_STATE = TYPE_CMD_FETCH_NAV_CONTENT;

	public static final int TYPE_CMD_NAVING_COMMON_ORDER = TYPE_CMD_FETCH_NAV_CONTENT + 1;
}
