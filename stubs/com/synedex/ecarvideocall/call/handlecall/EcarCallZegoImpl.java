package com.synedex.ecarvideocall.call.handlecall;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the video-call vendor's (Zego) call engine, which is not here: no call starts. */
public class EcarCallZegoImpl implements VoipSdkInterface {
    public EcarCallZegoImpl(Context context) {
    }

    @Override
    public void initVoipService(Context app, String dialCode, boolean debug) {
    }

    @Override
    public void destoryVoipService() {
    }

    @Override
    public void setCallStatusListener(CallStatusListener callStateListener) {
    }

    @Override
    public void setMaxWaitingTimeout(long waitmillseconds) {
    }

    @Override
    public void setUserLevel(int userLevel) {
    }

    @Override
    public boolean startCall(RequsetCallMode mode, boolean callMode, JSONObject callQueue) {
        return false;
    }

    @Override
    public boolean endCall() {
        return false;
    }

    @Override
    public void setPrintLog(boolean isPrint) {
    }

    @Override
    public void setShowToast(boolean isShow) {
    }

    @Override
    public void setSpeakerOn(boolean on) {
    }

    @Override
    public void sendSpeechExtraInfo(JSONObject extraInfo) {
    }

    @Override
    public void setSessionState(boolean isAvailable, String sessionId) {
    }
}
