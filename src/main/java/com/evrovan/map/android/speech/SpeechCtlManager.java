package com.evrovan.map.android.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.speech.utils.SpeechUtils;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;

import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.SpeechSemanticInfo;
import com.evrovan.map.speech.sdk.service.SpeechServiceListener;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;
import com.evrovan.speech.wakeupkws.util.ISettingConstant;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Controller behind SpeechService. The recogniser is an engine that is not rebuilt: here it hands on, as a
 * final result, the text that a run gives it (sendMessage, sendSpeechRequest); audio sent to it is not
 * recognised. Within a session (setRemoteFlag) the text goes on to the dialogue server (/speech/semantic),
 * whose answer reaches the listeners as a semantic result and a spoken reply. The wake-up engine (WakeupManager)
 * is real: setVoiceWakeup starts and stops it, and the keywords it hears go to the listeners as spoken
 * text (onSpeakText). The car SDK calls onCarSdkLinked(Context)
 * when its link comes up and getMapInfoJson(Context) when the car's voice assistant asks for the map's state.
 */
public class SpeechCtlManager {
    private static SpeechCtlManager sInstance;
    /** The commands of SpeechHelper.handleVoiceCommand. */
    private static final List<String> LOCAL_COMMANDS = Arrays.asList("白天模式", "黑夜模式", "2D模式", "3D模式", "北朝上",
            "车头朝上", "回首页", "关闭省电模式", "省电模式", "投影模式", "你好汪仔", "你好旺仔", "退出导航", "结束导航", "关闭导航",
            "躲避拥堵", "查看全程", "继续导航", "开始导航", "打开路况", "关闭路况", "上一页", "下一页", "增大音量", "减小音量",
            "放大地图", "缩小地图", "定位到我的位置", "查看终点");

    private final Context mContext;
    private final List<SpeechServiceListener> mListeners = new ArrayList<SpeechServiceListener>();
    private boolean mInitialized;
    private boolean mEnabled = true;
    private boolean mRunning;
    private boolean mRemoteFlag;
    private boolean mAwake;
    private boolean mSessionActive;
    private boolean mVoiceWakeup;
    private boolean mAutoListen;
    private String mServerHost;
    private int mServerPort;
    private SpeechMapInfo mMapInfo;
    private WakeupManager mWakeup;

    private SpeechCtlManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SpeechCtlManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SpeechCtlManager(context);
        }
        return sInstance;
    }

    /** The car SDK's link is up: make sure the speech side is ready for its commands. */
    public static void onCarSdkLinked(Context context) {
        getInstance(context).init();
    }

    /** The map's state for the car's voice assistant: the last map info sent, as JSON, or null. */
    public static String getMapInfoJson(Context context) {
        SpeechMapInfo info = getInstance(context).mMapInfo;
        return info == null ? null : new Gson().toJson(info);
    }

    public static void init(Context context) {
        getInstance(context).init();
    }

    /** Speech logging writes through SpeechLogger, which SpeechConfig.debugMode switches. */
    public static void startSpeechLog(Context context) {
        SpeechConfig.debugMode = true;
        getInstance(context).init();
    }

    /** A command that SpeechHelper.handleVoiceCommand carries out on the device. */
    public static boolean isLocalCommand(String text) {
        return text != null && LOCAL_COMMANDS.contains(text);
    }

    /** A spoken text that asks the user a question and waits for the answer. */
    public static boolean isWaitingCustomerTTS(String text) {
        return text != null && (text.equals(SpeechConfig.askDestinationPrompt) || text.equals(SpeechConfig.askHelpPrompt));
    }

    public synchronized void init() {
        mInitialized = true;
        SpeechLogger.log("SpeechCtlManager init");
    }

    public synchronized void destroy() {
        if (mWakeup != null) {
            mWakeup.stopListening();
        }
        mListeners.clear();
        mRunning = false;
        mAwake = false;
        mInitialized = false;
    }

    public synchronized void registerListener(SpeechServiceListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setFlagForKey(String key, boolean value) {
        SpeechLogger.log("setFlagForKey " + key + "=" + value);
    }

    public void setExtraIntentAsr(String s1, String s2, String s3) {
        SpeechLogger.log("setExtraIntentAsr " + s1 + "," + s2 + "," + s3);
    }

    public synchronized void setServerAddress(String host, int port) {
        mServerHost = host;
        mServerPort = port;
    }

    public void initServer(String host, int port) {
        setServerAddress(host, port);
    }

    public synchronized void setSessionActive(boolean active) {
        mSessionActive = active;
    }

    public void resetSession() {
        setSessionActive(false);
    }

    public synchronized void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** A voice session starts: the listeners go to their wake state. */
    public boolean setRemoteFlag(boolean enable) {
        synchronized (this) {
            mRemoteFlag = enable;
            mAwake = true;
        }
        for (SpeechServiceListener l : listeners()) {
            try {
                l.onStateChanged(true, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public synchronized boolean isRunning() {
        return mRunning;
    }

    /** Wake words on or off: the wake-up engine (WakeupManager) is made on first use and listens while on. */
    public synchronized void setVoiceWakeup(boolean value) {
        mVoiceWakeup = value;
        if (value && mWakeup == null) {
            mWakeup = new WakeupManager(mContext, new WakeupManager.ResultCallback() {
                @Override
                public void onSpeechResult(String keyword) {
                    wakeupResult(keyword);
                }
            }, mServerHost, ISettingConstant.DATA_FILE_DIR);
        }
        if (mWakeup != null && value) {
            mWakeup.startListening(false, true);
        } else if (mWakeup != null) {
            mWakeup.stopListening();
        }
    }

    /** A keyword the wake-up engine heard (the wake word or a map command): handed on as spoken text. */
    private void wakeupResult(String keyword) {
        for (SpeechServiceListener l : listeners()) {
            try {
                l.onSpeakText(keyword);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void setAutoListen(boolean value) {
        mAutoListen = value;
    }

    public synchronized void sendMapInfo(SpeechMapInfo info) {
        mMapInfo = info;
    }

    public boolean sendPoi(SpeechPoi poi) {
        return poi != null;
    }

    public boolean sendWakeupInfo(WakeupSpeechInfo info) {
        return info != null;
    }

    /** The recognised text of a run: handed on to the listeners as a final result. */
    public void sendMessage(final String text) {
        if (!mEnabled || text == null) {
            return;
        }
        for (SpeechServiceListener l : listeners()) {
            try {
                l.onSpeechResult(text, false, true);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (mAwake) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    askDialogueServer(text);
                }
            }).start();
        }
    }

    /** The dialogue server's answer (nlg-text, nlg-display, nlg-poi, end-flag), handed on in the main thread. */
    private void askDialogueServer(String text) {
        try {
            JSONObject nlg = new JSONObject(HttpClient2.request(
                    MapConfig.getServer() + "/speech/semantic?text=" + URLEncoder.encode(text, "UTF-8")));
            final SpeechSemanticInfo info = new SpeechSemanticInfo(nlg.optString("nlg-text"), nlg.optString("nlg-display"),
                    text, null, SpeechUtils.transferJson2SpeechPoi(nlg.optJSONObject("nlg-poi")), true,
                    nlg.optInt("end-flag"), null, null, SpeechUtils.parseExtraObj(nlg, 1));
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    for (SpeechServiceListener l : listeners()) {
                        try {
                            l.onSemantic(info);
                            l.onText(info.ttsStr);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean sendSpeechRequest(String businessName, String speechText, String callback) {
        if (!mEnabled || speechText == null) {
            return false;
        }
        sendMessage(speechText);
        return true;
    }

    public void sendIntCommand(int command) {
        SpeechLogger.log("sendIntCommand " + command);
    }

    public void sendTripleCommand(String s1, String s2, String s3) {
        SpeechLogger.log("sendTripleCommand " + s1 + "," + s2 + "," + s3);
    }

    /** Audio for the recogniser engine, which is not rebuilt. */
    public void sendAudioData(byte[] data, int length) {
    }

    public void startListening() {
        synchronized (this) {
            if (!mEnabled) {
                return;
            }
            mRunning = true;
        }
        for (SpeechServiceListener l : listeners()) {
            try {
                l.onBegin();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopListening() {
        end(false);
    }

    public void finishSpeech() {
        end(false);
    }

    public void stopRecognition() {
        end(true);
    }

    public void cancel() {
        cancelListening();
    }

    public void cancelListening() {
        synchronized (this) {
            mRunning = false;
        }
        for (SpeechServiceListener l : listeners()) {
            try {
                l.onCancel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /** The TTS engine is not rebuilt: the text is reported started and done. */
    public void speak(String text, String id, int speed) {
        TtsPlayer.getInstance().onStart();
        TtsPlayer.getInstance().onEnd(text);
    }

    private void end(boolean stop) {
        synchronized (this) {
            mRunning = false;
        }
        for (SpeechServiceListener l : listeners()) {
            try {
                if (stop) {
                    l.onStop();
                } else {
                    l.onEnd();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized List<SpeechServiceListener> listeners() {
        return new ArrayList<SpeechServiceListener>(mListeners);
    }
}
