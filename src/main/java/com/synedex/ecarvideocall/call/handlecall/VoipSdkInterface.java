package com.synedex.ecarvideocall.call.handlecall;

import android.content.Context;

import org.json.JSONObject;

public interface VoipSdkInterface {

    /**
     * 初始化SDK
     *
     * @param app
     * @param dialCode
     * @param debug
     */
    void initVoipService(Context app, String dialCode, boolean debug);

    /**
     * 销毁SDK
     */
    void destoryVoipService();

    /**
     * 设置呼叫监听器 --必须进行设置
     *
     * @param callStateListener
     */
    void setCallStatusListener(CallStatusListener callStateListener);


    /**
     * 设置最大等待上限 --如果需要设置请在呼叫之前进行
     *
     * @param waitmillseconds
     */
    void setMaxWaitingTimeout(long waitmillseconds);

    /**
     * 设置用户等级 --如果是vip用户，请在呼叫之前进行设置
     *
     * @param userLevel
     */
    void setUserLevel(int userLevel);

    /**
     * 开启呼叫
     *
     * @param mode
     */
    boolean startCall(RequsetCallMode mode, boolean callMode, JSONObject callQueue);

    /**
     * 结束通话
     */
    boolean endCall();

    /**
     * 是否打印SDK内部log到控制台
     *
     * @param isPrint ture
     *                - 打印
     *                - 不打印
     */
    void setPrintLog(boolean isPrint);

    /**
     * 是否显示SDK内部Toast信息
     *
     * @param isShow true
     *               - 显示
     *               - 不显示
     */
    void setShowToast(boolean isShow);


    /**
     * 外放模式开启和关闭
     *
     * @param on
     */
    void setSpeakerOn(boolean on);

    /**
     * 用于传递语音识别模块的语音信息
     *
     * @param extraInfo
     */
    void sendSpeechExtraInfo(JSONObject extraInfo);

    /**
     * 视频会话状态通知
     *
     * @param isAvailable 可用状态为true，不可用状态为false
     * @param sessionId   会话Id
     */
    void setSessionState(boolean isAvailable, String sessionId);


}
