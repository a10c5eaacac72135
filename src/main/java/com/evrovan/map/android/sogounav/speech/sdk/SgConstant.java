/*
 * Shared keys and codes for the speech-assistant link: an intent extra name, JSON keys, two
 * direction codes passed as cmdType, and command codes passed as cmd.
 */
package com.evrovan.map.android.sogounav.speech.sdk;

public class SgConstant {
    public static final String INTENT_SPEECH_EXTRA = "speechextra";
    
    /**
     * JSON keys that writeSpeechLoc reads as the x and y of the coordinate the assistant sends.
     */
    public static final String KEY_SPECH_LOG = "x";
    public static final String KEY_SPECH_lAT = "y";
    
    public static final String KEY_REQUEST_URL = "request_url";
    public static final String KEY_RESULT_STR = "result_str";
    
    public static final String KEY_SPECIAL_ORDER = "special_order_key";
    
    public static final String EXTERNAL_SPEECH_NAV_HOME = "1";
    public static final String EXTERNAL_SPEECH_NAV_COMPANY = "2";

    /**
     * Direction codes: outgoing exeCmd calls pass the first, and the incoming command handler is
     * registered under the second.
     */
    public static final int TYPE_NAVAPP_SEND_TO_SDK = 0xff0001;
    public static final int TYPE_SDK_SEND_TO_NAVAPP = 0xff0002;

    public static final int TYPE_CMD_BIND_SUCCESS = 0xff1000;// 绑定语音助手成功
    
    public static final int TYPE_CMD_NOTIFY_NAV_END = 0xff1001;// 通知到达/引导结束

    public static final int TYPE_CMD_FETCH_NAV_CONTENT = 0xff1006;// 查询导航中内容
    public static final int TYPE_CMD_NOTIFY_NAV_STATE = 0xff1006;
    
    public static final int TYPE_CMD_HANDLE_FLIGHT = 0xff1003;// 处理航班导航
    public static final int TYPE_SHOW_TRAFFIC_DETAIL = 0xff1002;// 查看路况信息
    public static final int TYPE_CMD_HOME_COM_NAV = 0xff1005;// 开始导航到“公司”or“家”
    public static final int TYPE_CMD_SYNC_HOME_COM_STATE = 0xff1004;// 同步家or公司是否存在
    public static final int TYPE_CMD_NAVING_COMMON_ORDER = 0xff1007;// 导航中的常用指令
}
