/*
 * Drives on-device keyword spotting through a VoiceWakeuper and reports accepted wakeup results to
 * a ResultCallback. Setup is staged: the constructor creates the wakeuper and, when
 * SpeechConfig.wakeupEnabled is set, schedules initKWS one second later. onWakeUpjniInitSuccess
 * then binds the wakeup service, and onServiceBound marks it bound. startListening starts the
 * wakeuper only once bound; before that it records the request, which onServiceBound replays
 * unless stopListening cleared it.
 */
package com.evrovan.map.android.speech;

import android.content.Context;
import android.util.Log;

import com.evrovan.map.android.speech.utils.LocationThreadHelper;
import com.evrovan.speech.utils.InitJni;
import com.evrovan.speech.wakeupkws.VoiceWakeuper;
import com.evrovan.speech.wakeupkws.listener.StateListener;
import com.evrovan.speech.wakeupkws.util.ISettingConstant;
import com.evrovan.speech.wakeupkws.util.LogUtil;

public class WakeupManager implements StateListener, ISettingConstant {


    private VoiceWakeuper wakeuper;
    /**
     * Time of the last result delivered to the callback, in epoch milliseconds; zero until then.
     */
    private long lastResultTime;
    /**
     * True only between a successful start and the next stop.
     */
    boolean listeningActive = false;
    private boolean serviceBound;
    /**
     * Pending start request and its two arguments, replayed by onServiceBound.
     */
    private boolean startRequested;
    private boolean pendingInterrupt;
    private boolean pendingVad;

    public interface ResultCallback {
        void onSpeechResult(String resultString);
    }

    protected ResultCallback resultCallback;

    public WakeupManager(Context context, ResultCallback callback, String host, String dataDir) {
        resultCallback = callback;
        initWakeuper(context, host, dataDir);
    }

    public boolean isListening() {
        return listeningActive;
    }


    public void release() {
    }

    /**
     * The KWS setup is posted through LocationThreadHelper with a 1000 ms delay instead of running
     * in the constructor; exceptions inside it are logged and swallowed.
     */
    private void initWakeuper(Context context, String host, String dataDir) {
        wakeuper = new VoiceWakeuper(context.getApplicationContext(), this);
        if (SpeechConfig.wakeupEnabled) {
            LocationThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e("SogouWakeup", "start initKWS begin..." + DATA_FILE_DIR);
                        // Checked again because the task runs a second after construction.
                        if (wakeuper != null) {
                            VoiceWakeuper.initKWS(1026);
                            VoiceWakeuper.wakeup_set_garbage_score(SpeechConfig.garbageScore);
                        }
                        LogUtil.setDebug(SpeechConfig.debugMode);
                        Log.e("SogouWakeup", "sStart initKW end...");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("SogouWakeup", "start initKWS exception...");
                    }
                }
            }, 1000);
        }
    }

    /**
     * The request is recorded first so a call made before binding is not lost. Example:
     * startListening(true, false) before onServiceBound stores both flags and returns;
     * onServiceBound then calls startListening(true, false) again, which now starts the wakeuper
     * and sets listeningActive.
     */
    public void startListening(boolean enableVad, boolean vadOnly) {
        startRequested = true;
        pendingInterrupt = enableVad;
        pendingVad = vadOnly;
        if (wakeuper != null && serviceBound) {
            Log.e("SogouWakeup", "start wakeup begin...");
            wakeuper.startListening(enableVad, vadOnly, false);
            if (enableVad) {
                InitJni.setPara(1, 0);
            }
            listeningActive = true;
            Log.e("SogouWakeup", "start wakeup end...");
        }
    }

    /**
     * Clearing startRequested cancels a start still waiting for onServiceBound; the wakeuper
     * itself is stopped only if it was started, and exceptions are printed rather than thrown.
     */
    public void stopListening() {
        try {
            startRequested = false;
            if (wakeuper != null && listeningActive) {
                Log.e("SogouWakeup", "stop wakeup begin...");
                wakeuper.stopListening();
                listeningActive = false;
                Log.e("SogouWakeup", "stop wakeup end...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onAudioResourceReleased() {
        SpeechLogger.log("-->onAudioResourceReleased");
    }

    @Override
    public void onError(String errorMsg, int errorCode) {
        SpeechLogger.log("本地唤醒错误: errorMsg:" + errorMsg + " errorCode:" + errorCode);
    }

    @Override
    public void receiveRecordData(short[] data) {
        SpeechLogger.log("-->receiveRecordData");
    }

    @Override
    public void onResult(String resultString, final boolean accept) {
        SpeechLogger.log("-->resultString:" + resultString + "-->accept:" + accept);
        // Results with accept false are never delivered.
        if (resultCallback != null && accept) {
            // Example: with a result delivered at t=10000, one at 11000 is dropped (1000 < 1500)
            // and one at 11600 is delivered (1600 ≥ 1500).
            long now = System.currentTimeMillis();
            // Ignore results arriving within 1.5 seconds of the previous one.
            if (now - lastResultTime >= 1500) {
                resultCallback.onSpeechResult(resultString);
                // Updated only on delivery, so the window is measured from the last delivered
                // result, not the last one received.
                lastResultTime = now;
            }
        }
    }

    @Override
    public void onPassedValidation() {
        SpeechLogger.log("-->onPassedValidation");
    }

    /**
     * Replays a request made before binding, with its stored arguments.
     */
    @Override
    public void onServiceBound() {
        SpeechLogger.log("-->onServiceBound success");
        serviceBound = true;
        if (startRequested) {
            startListening(pendingInterrupt, pendingVad);
        }
    }

    @Override
    public void onWakeUpjniInitSuccess() {
        SpeechLogger.log("-->onWakeUpjniInitSuccess success");
        // Once the jni layer is initialized, bind to the actual KWS service.
        if (wakeuper != null) {
            wakeuper.bindWakeUpService();
        }
    }
}
