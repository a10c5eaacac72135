/*
 * Holds the speech assistant's shared settings: the sample rate, feature flags, message and
 * close-reason codes, server endpoints, and the Chinese prompt and format texts shown or spoken to
 * the user. Non-final fields are global state that other code may change at runtime. Several
 * prompts embed VoiceMascotMsg. They are built once at class initialization and rebuilt only when
 * doInitHelloWord is called, so each of these texts exists in two copies that must stay identical.
 */
package com.evrovan.map.android.speech;

/**
 *语音助手常量类
 */
public final class Constant {

    //语音识别的采样数
    public static final int VOICE_SAMPLE_RATE = 16000;

    public static final String SOGOU_NAV_APP_ID_HAS_VOICE_ASSISTANT = "YOUR_NAV_APP_ID";
    public static final String SOGOU_APP_ID = "YOUR_APP_ID";//搜狗导航语音方案id
    public static final String SOGOU_ACCESS_KEY = "YOUR_ACCESS_KEY";
    public static String SOGOUNAV_APP_USER_UVID;
    public static  String LOG_BSNS;
    public static  String LOG_PF;//log,上传手机型号使用
    public static  String LOG_MF;//log,上传手机产商使用
    public static String DeviceId;
    //是否有语音助手功能
    public static boolean isHasVoiceAssistant;

    public static boolean USE_THIRD_VOICE_RECONG = false;
    public static final String SPEECH_TAG = "sogou_speech";

    public static final boolean DEBUG_FILE_LOG = false;
    public static final String DEBUG_FILE_PATH = "PhoneClient";

    //是否为debug版本
    public static boolean isDebug = true;

    //聆听消息
    public static final String RECONGNIZING_HELLO = "请稍候…";
    //语音形象名称
    public static String VoiceMascotMsg = "汪仔";
    /**
     * Static initializers run in textual order, so VoiceMascotMsg must stay declared above every
     * field that concatenates it. If it were moved below, these fields would read null and produce
     * "null来了".
     */
    public static String HELLO_NAV = Constant.VoiceMascotMsg + "来了";
    /**
     * This greeting is mutable, while HELLO_NORMAL below keeps the same text as a constant.
     */
    public static String hello = "请问您要去哪儿?";
    public static final String HELLO_NORMAL = "请问您要去哪儿?";

    //麦克风没有权限显示
    public static final String HINT_NO_PERMISSION_DISPLAY = "请开启录音权限";
    //麦克风没有权限TTS
    public static final String HAVE_NO_RECORDING_PERMISSION = "请开启录音权限或关闭其他录音应用后再使用语音，再见。";

    //语音第一次运行时，显示贴片消息
    public static String HINT_EXTERNAL_FIRST_WORD = "主人，"+Constant.VoiceMascotMsg+"很高兴为您服务";

    //用户不说话时，关闭语音的提示语
    public static String FORCE_CLOSE_AI_SPEACK_WHEN_VAD_FAIL = "主人不在，"+Constant.VoiceMascotMsg+"下次为您服务，再见。";

    //用户取消路线，关闭语音
    public static final String FORCE_CLOSE_WHEN_ROUTE_CANCEL = "您已取消路线计算。";

    //没有开定位，关闭语音
    public static final String NO_LOC_END_SESSION = "暂时无法获取您的位置，请稍后再试。";

    //没有网时，无法使用语音，提示语
    public static final String FORCE_CLOSE_AI_SPEACK_WHEN_NO_NET = "当前没有网络，请开启后再使用语音，再见。";

    //没有网打开网络主界面提示消息
    public static final String HINT_OPEN_NET_DISPLAY = "请开启网络";

    public static final String SERVER_CUSTOMER_IN_CALL = "抱歉，我智商不够了，将为您接通人工服务";

    //服务器要和客户开始聊天时，显示的消息
    public static String[] SERVER_STATE_CUSTOMER_INTER_str = {
            VoiceMascotMsg + "正在努力查找，请稍候",
            "请耐心等待",
            "还需要点时间，请稍候",
            "抱歉，"+Constant.VoiceMascotMsg+"暂时无法为您服务，请稍候重试，再见。"
    };

    // *******************通话界面********************//
    public static final String VOIP_TEXT_STATUS_CONNECTED = "连接成功";
    public static final String VOIP_TEXT_STATUS_DIALING = "正在接通人工客服，请稍候...";

    // *******************语音助手部分说话包括语音唤醒**********************//
    /**
     * 关闭对话输入状态,用于判断哪种状态下关闭
     * **/
    public static final int CLOSE_SPEECH_BY_CLICK = 1;//点击返回键
    /**
     * The values 1 through 5 are distinct, so a single int identifies the close reason.
     */
    public static final int CLOSE_SPEECH_BY_ROUTE_BUT_NOTBYVOICE = 2;//点击路线命令
    public static final int CLOSE_SPEECH_BY_BACK_TO_OTHER_PAGE = 3;//点击返回键至另一个页面
    public static final int CLOSE_SPEECH_BY_OTHER = 4;//声音过低或其它情况
    public static final int CLOSE_SPEECH_BY_END_VOIP_CALL = 5;//电话通话结束

    //是否为通话级别的算法开启
    public static boolean isSysVoiceDeviceSupportAec = false;
    public static boolean isNeedCestisnr = false;
    //是否开启本地识别
    public static boolean isEnableLocalReconize = false;

    //开发板自带回声消除
    public static boolean isDevHasAecInHardWare = false;

    public static boolean isLeftMic = true;

    //是否可以使用VOIP
    public static boolean IS_CAN_USE_VOIP;

    public static final double NOISE_MAX_VALUE = -1D;

    //声音品质
    public static float VOICE_RECONG_VALUE = 50;

    //wakeUp keyword version just for debug #
    public static final int WAKE_UP_KEY_WORD_VERSION = 1026;
    //是否使用语音唤醒
    public static boolean IS_USE_WAKE_UP = true;
    public static boolean isEnableVoiceInterrupt = false; //使用语音插断模式
    public static boolean isOnTelePhone = true; //使用电话事件监听
    //使用静音模式本地识别
    public static boolean isEnableSilentMode = true;

    /**
     * 发给服务器的消息接口类型
     * **/
    // <0 不用发消息到S
    public static final int MSG_NETWORK_OK = 0;// == 0 网络是好的
    /**
     * Only 0 marks a working network; any nonzero value, such as this 3, counts as a failure.
     */
    public static final int MSG_NETWORK_NOT = 3; //！= 0 网络连接失败或异常
    /**
     * The page lifecycle codes sit at 1000 and 1001, apart from the small network values.
     */
    public static final int MSG_CREATE = 1000;//页面启动
    public static final int MSG_DESTORY = 1001;//页面销毁

    /**
     * 本地消息接口类型
     * **/
    public static final int MSG_ON_WAKEUP_READY = 11;
    /**
     * The local message codes fall between 10 and 39 with no value repeated inside this block, so
     * each one can key its own case.
     */
    public static final int MSG_ON_WAKEUP = 12;
    public static final int MSG_ON_WAKEUP_DELAY = 13;
    public static final int MSG_ON_SERVER_CUSTOMER_INTER = 16;
    public static final int MSG_CMD_RESET = 10;
    public static final int MSG_ON_REMIND_WAITING = 17;
    public static final int MSG_CMD_CLOSE = 34;// 关闭语音
    public static final int MSG_CMD_CLOSE_WHEN_SILENT_IN_TWO_MIN = 35;// 关闭语音
    public static final int MSG_START_RECORDING = 30;
    public static final int MSG_START_WAKEUP = 32;
    public static final int MSG_START_WAKEUP_DELAY = 33;
    //初始化请求获取联系的语音接口
    public static final int MSG_REQUEST_VOIP_NUMBER = 36;
    //用于请求服务器的语音计算路线的手机等待信息
    public static final int MSG_WAIT_FOR_VOIP_SERVER_SEND_ROUTE_INFO = 37;//这种状态不可以挂断
    //用于请求服务器的语音计算路线的手机等待信息
    public static final int MSG_WAIT_FOR_VOIP_CONNECTING_TTS_PLAY = 38;//这种状态不可以挂断
    //用于关闭的挂机的操作
    public static final int MSG_CMD_HANGUP_VOIP = 39;//挂断电话

    public static final String NLG_ADD_TO_FAVORITE_END = "已将%s加入收藏夹";
    /**
     * Takes two arguments in order: the place name, then what the place is set as. The other
     * format strings here take one %s each.
     */
    public static final String NLG_ADD_TO_FAVORITE_HOME_OR_COMPANY_END = "已将%s设为您的%s";

    public static final String DEFAULT_ROUTE_SESSION_END = "路线规划完毕，将为您开始导航";
    public static String DEFAULT_SPECIAL_ORDER_FAILER = "抱歉，" + Constant.VoiceMascotMsg + "不支持您的操作。";

    //客户端设置语音
    public static final String SESSION_END_NORMAL_NAV_PREFIX = "前往%s";
    public static final String SESSION_END_NAV_FROM_FAV_OR_NAVEND =  "已将您去过的%s设为终点";
    /**
     * Like SESSION_MODIFY_NAV_END, this begins with a comma rather than standing as a sentence, so
     * it reads as a continuation when appended after another text.
     */
    public static final String SESSION_END_DRIVE_ENDWITH = ",将为您开始导航";
    public static final String SESSION_MODIFY_NAV_END = ",路线已更新";
    public static final String SESSION_END_QUERY_POI_TRAFFIC = "已为您显示%s的路况";

    //路线
    public static final String ROUTE_SCHEM_SELECTED_PLY = "已选方案%s，将为您开始导航。";
    /**
     * The %s is the toll amount in yuan; ROUTE_CHARGE_FEE_2 covers the case with no toll.
     */
    public static final String ROUTE_CHARGE_FEE_1 = "全程过路费约%s元";
    public static final String ROUTE_CHARGE_FEE_2 = "全程不需要过路费";
    public static final String END_SESSION_CHANGE_ROUTE_ALREADY_IN_SELECT_LINK = "您已经行驶在%s。";
    public static final String END_SESSION_CHANGE_ROUTE_FALIER = "抱歉，没有找到相关道路，无法支持。";
    /**
     * This shorter text is for display and is paired with the spoken TTS version below. The
     * SERVER_RECOGNIZE_TIME_OUT pair uses the same DISPLAY and TTS split.
     */
    public static final String END_SESSION_QUERY_ROUTE_FAILER_DISPLAY = "网络不好。";
    public static final String END_SESSION_QUERY_ROUTE_FAILER_TTS = "抱歉，网络不好，请稍后再计算路线。";

    public static final String CLOSE_SPEECH_TEXT = "再见";

    public static final String END_SESSION_FOR_WAIT_VOIP_RESULT_TIME_OUT = "抱歉，未接收到处理结果，请稍后再试。";
    public static final String FORCE_CLOSE_AI_SPEACK_WHEN_SEMENTIC_ERROR = "抱歉，当前版本暂不支持此需求。";
    public static final String SESSION_REROUTE_ROUTE = "路线已更新。";
    public static final String SESSION_REROUTE_ROUTE_AVOID_JAM = "路线已更新，实时避堵已开启。";
    public static final String NAV_FIND_GUIDANCE_FAIL = "抱歉，没有找到%s相关信息";
    public static final String SERVER_RECOGNIZE_TIME_OUT_DISPLAY = "网络不好，再说一遍";
    public static final String SERVER_RECOGNIZE_TIME_OUT_TTS = "网络不好，请再说一遍";
    public static final String SPEECH_INPUT_TIME_OUT = "请保持环境安静，再说一遍";
    public static final String WAIT_VOIP_SERVER_SEND_ROUTE_INFO = "正在处理，请勿关闭对话。";

    /**
     * The three waiting texts grow more apologetic, and the last asks the user to try again later.
     */
    public static String[] VOIP_CONNECT_WAITING_STR = {
            "正在为您接通人工客服，请稍候",
            "当前等待人数较多，请耐心等待",
            "非常抱歉，当前等待人数较多，请稍后再试..."
    };

    public static final String AVOID_JAM_CONFIRM_TEXT = "已为您避开拥堵路段";

    public static final String AVOID_JAM_EXPIRETEXT = "抱歉，已错过分叉口，有更优路线时将再次提示您。";

    public static final String SERVER_HOST_DEVELOP = "10.142.31.111";//开发服务器
    public static final String SERVER_HOST_NORMAL = "203.0.113.10";
    public static final String SERVER_HOST_REAL = "203.0.113.11";

    /**
     * Only the develop port differs; the normal and real servers share port 57999.
     */
    public static final int SERVER_PORT_DEVELOP = 7999;//开发服务器
    public static final int SERVER_PORT_NORMAL = 57999;
    public static final int SERVER_PORT_REAL = 57999;

    public static int WAKE_UP_KEY_WORD_SCORE = -7;

    public static String[] customer_silent_hello = {
            "请稍候",
            "请稍等",
            "正在帮您查找"
    };

    /**
     * Rebuilds every text that embeds VoiceMascotMsg: HELLO_NAV,
     * FORCE_CLOSE_AI_SPEACK_WHEN_VAD_FAIL, HINT_EXTERNAL_FIRST_WORD,
     * SERVER_STATE_CUSTOMER_INTER_str and DEFAULT_SPECIAL_ORDER_FAILER. Call it after changing
     * VoiceMascotMsg. For example, setting VoiceMascotMsg to "X" leaves HELLO_NAV at "汪仔来了" until
     * this runs, after which it reads "X来了".
     */
    public static void doInitHelloWord(){
        HELLO_NAV = VoiceMascotMsg + "来了";
        FORCE_CLOSE_AI_SPEACK_WHEN_VAD_FAIL = "主人不在，"+Constant.VoiceMascotMsg+"下次为您服务，再见。";
        HINT_EXTERNAL_FIRST_WORD = "主人，"+Constant.VoiceMascotMsg+"很高兴为您服务";

        // A new array replaces the old one, so code still holding the earlier array reference
        // keeps the old texts. The fourth entry is the farewell message.
        SERVER_STATE_CUSTOMER_INTER_str = new String[]{
                VoiceMascotMsg + "正在努力查找，请稍候",
                "请耐心等待",
                "还需要点时间，请稍候",
                "抱歉，"+Constant.VoiceMascotMsg+"暂时无法为您服务，请稍候重试，再见。"
        };
        DEFAULT_SPECIAL_ORDER_FAILER = "抱歉，" + Constant.VoiceMascotMsg + "不支持您的操作。";
    }
}
