/*
 * Connects the app to the car voice SDK. init registers a forwarder with SogouNavManager that
 * passes recognised commands and voice data to the CommandListener given to init, and it copies
 * the SDK's queried state into SpeechConfig.enableTts. speak and stopSpeak drive
 * VoiceSessionManager. That session's callbacks reach the TTSPlayerListener through a callback
 * that holds the controller only weakly. Until init runs with a non-null context, both listeners
 * are null and forwarded events are dropped.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;

import com.evrovan.car.sdk.SdkDataTypes;
import com.evrovan.car.sdk.SogouNavManager;
import com.evrovan.car.sdk.VoiceSessionManager;
import com.evrovan.car.sdk.SdkServiceManager;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.mobile.log.AppLog;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.lang.ref.WeakReference;

public class VoiceAssistantController {

    private static VoiceAssistantController instance;
    private static CommandForwarder commandListener;
    /**
     * Id of the most recent speak session. stopSpeak cancels only this one, because each new speak
     * replaces the id of the earlier session.
     */
    private int requestId;

    /**
     * Both SDK callbacks are built once here; the forwarder keeps a strong reference to this
     * controller, while the TTS callback keeps only a weak one.
     */
    private VoiceAssistantController() {
        this.commandListener = new CommandForwarder(this);
        this.ttsCallback = new WeakTtsCallback(this);
    }
    public static VoiceAssistantController getInstance() {
        if (instance == null) {
            synchronized (VoiceAssistantController.class) {
                if (instance == null) {
                    instance = new VoiceAssistantController();
                }
            }
        }
        return instance;
    }

    TTSPlayerListener ttsListener;
    private WeakTtsCallback ttsCallback;
    private CommandListener voiceListener;

    /**
     * A null context returns before anything is registered or stored. SdkServiceManager is
     * initialised only when speech logging is enabled. Calling init again replaces both listeners.
     */
    public void init(Context context, TTSPlayerListener listener, CommandListener voiceListener) {
        if (null == context) return;
        if (SpeechConfig.enableSpeechLog) {
            SdkServiceManager.INSTANCE.init(context);
        }
        SpeechConfig.enableTts = SogouNavManager.getInstance().queryState();
        SogouNavManager.getInstance().setListener(commandListener);
        this.ttsListener = listener;
        this.voiceListener = voiceListener;

    }

    /**
     * Only the enable flag is passed to the SDK.
     */
    public void setRecognitionEnabled(boolean enable, boolean isVui) {
        SogouNavManager.getInstance().setEnabled(enable);
    }
    public void sendText(String text) {
        SogouNavManager.getInstance().sendCommand(text);
    }

    public void speak(String text) {
        // Keeps the returned session id for stopSpeak; events from this session arrive through
        // ttsCallback.
        requestId = VoiceSessionManager.getInstance().startSession(text, 50, ttsCallback);
    }
    public void stopSpeak() {
        VoiceSessionManager.getInstance().cancelSession(requestId);
    }

    public void release() {

    }

    public interface CommandListener {
        void onReceiveMessage(SdkDataTypes.VoiceData data);
        void onReceiveCommand2(SdkDataTypes.SiriCommand command);
    }

    private static class CommandForwarder implements SogouNavManager.SogouNavListener {

        VoiceAssistantController controller = null;
        public CommandForwarder(VoiceAssistantController controller) {
            this.controller = controller;
        }

        @Override
        public void onStatus(int status) {

        }

        @Override
        public void onCommand(SdkDataTypes.SiriCommand siriCommand) {
            // Every command is logged, then forwarded only when init has set a voice listener.
            AppLog.info("navtts", "SogouVoiceAssistantCtrl>>>onReceiveCommand() " + siriCommand + "ctrl = " + controller);
            if (null != controller && null != controller.voiceListener) {
                controller.voiceListener.onReceiveCommand2(siriCommand);
            }
        }

        @Override
        public void onVoiceData(SdkDataTypes.VoiceData voiceData) {
            if (null != controller && null != controller.voiceListener) {
                controller.voiceListener.onReceiveMessage(voiceData);
            }
        }
    }

    /**
     * Relays session events to ttsListener while the controller is still reachable and a listener
     * is set; otherwise each event is dropped. Events are renamed on the way: onStop is reported
     * as onPause, onResult as onEnd with a null second argument, onProgress as onSpeakProgress and
     * onSumTime as onSynEnd.
     */
    private static class WeakTtsCallback implements VoiceSessionManager.SessionCallback {
        private WeakReference<VoiceAssistantController> controllerRef = null;
        public  WeakTtsCallback(VoiceAssistantController controller) {
            if (null != controller) {
                controllerRef = new WeakReference<VoiceAssistantController>(controller);
            }
        }
        @Override
        public void onStart() {
            if (null != controllerRef && null != controllerRef.get()) {
                VoiceAssistantController controller = controllerRef.get();
                if (null != controller.ttsListener) {
                    controller.ttsListener.onStart();
                }
            }
        }

        /**
         * No listener method is called for a pause.
         */
        @Override
        public void onPause() {
            if (null != controllerRef && null != controllerRef.get()) {
                VoiceAssistantController controller = controllerRef.get();

            }
        }

        @Override
        public void onStop() {
            if (null != controllerRef && null != controllerRef.get()) {
                VoiceAssistantController controller = controllerRef.get();
                if (null != controller.ttsListener) {
                    controller.ttsListener.onPause();
                }
            }
        }

        @Override
        public void onError(int errorCode) {
            if (null != controllerRef && null != controllerRef.get()) {
                VoiceAssistantController controller = controllerRef.get();
                if (null != controller.ttsListener) {
                    controller.ttsListener.onError(errorCode);
                }
            }
        }

        @Override
        public void onProgress(float progress) {
            if (null != controllerRef && null != controllerRef.get()) {
                VoiceAssistantController controller = controllerRef.get();
                if (null != controller.ttsListener) {
                    controller.ttsListener.onSpeakProgress(progress);
                }
            }
        }

        @Override
        public void onResult(String resultCode) {
            if (null != controllerRef && null != controllerRef.get()) {
                VoiceAssistantController controller = controllerRef.get();
                if (null != controller.ttsListener) {
                    controller.ttsListener.onEnd(resultCode, null);
                }
            }
        }

        @Override
        public void onSumTime(float sumTime) {
            if (null != controllerRef && null != controllerRef.get()) {
                VoiceAssistantController controller = controllerRef.get();
                if (null != controller.ttsListener) {
                    controller.ttsListener.onSynEnd(sumTime);
                }
            }
        }

    }

}
