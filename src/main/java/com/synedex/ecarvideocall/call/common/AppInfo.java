package com.synedex.ecarvideocall.call.common;

import android.content.Context;

import com.synedex.ecarvideocall.call.constants.Constants;

/**
 * State of the video call shared by the call classes: the signed-in car and user, and the ids of the
 * current call. The video-call app fills it at sign-in; nothing in this app does, so it keeps its
 * defaults (no user, no register info).
 */
public class AppInfo {
    public static String loginName;
    public static String rescueSessionId;
    public static String roomId;
    public static String playStreamId;
    public static String publishStreamId;
    public static String thirdPartyRoomId;
    public static String thirdPartyPlayStreamId;
    public static boolean threeParty;
    public static boolean videoStarted;
    public static boolean noFreeSeat;
    public static boolean retryEnabled;

    private static String idCode;
    private static String userId;
    private static String opId;
    private static String appName;
    private static String version;
    private static int callBackType = Constants.NOT_CALL_BACK;
    private static final AppInfo INSTANCE = new AppInfo();

    private Context context;
    private Object user;
    private Object registerInfo;
    private String appVersion = "";
    private String callVendor = "";

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    public static String getIdCode() {
        return idCode;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getOpId() {
        return opId;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getOsType() {
        return "android";
    }

    public static String getVersion() {
        return version;
    }

    public static int getCallBackType() {
        return callBackType;
    }

    public Context getContext() {
        return context;
    }

    public Object getUser() {
        return user;
    }

    public Object getRegisterInfo() {
        return registerInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getCallVendor() {
        return callVendor;
    }
}
