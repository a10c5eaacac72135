package com.evrovan.map.android.speech;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.evrovan.map.speech.sdk.service.ISpeechService;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.SpeechServiceListener;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;
import com.evrovan.speech.utils.Detectwav;

/**
 * Bound service exposing ISpeechService. Each binder method forwards to the SpeechCtlManager
 * singleton, or to the TtsPlayer singleton for the notify* calls, so all state lives in those
 * singletons rather than here.
 */
public class SpeechService extends Service {
    private Context mContext;
    /**
     * Calls from another process run on binder pool threads. Calls from the same process run on
     * the caller's thread. Either way, several clients can reach the singletons at once.
     */
    private ISpeechService.Stub mProxy = new ISpeechService.Stub() {

        @Override
        public void setFlagForKey(String str, boolean z) {
            SpeechCtlManager.getInstance(mContext).setFlagForKey(str, z);

        }

        @Override
        public void setVoiceRecogValue(float value) {
            SpeechLogger.log("setVoiceRecogValue.." + value);
            // The setter is static, so the sensitivity applies to the whole process, not just this
            // client.
            Detectwav.setDBSensitivity(value);
        }

        @Override
        public void setExtraIntentAsr(String s1, String s2, String s3) {
            SpeechLogger.log("setExtraIntentAsr.." + s1);
            SpeechCtlManager.getInstance(mContext).setExtraIntentAsr(s1, s2, s3);
        }

        @Override
        public void setServerAddress(String s, int port) {
            SpeechCtlManager.getInstance(mContext).setServerAddress(s, port);
        }

        @Override
        public void setSessionActive(boolean b) {
            SpeechCtlManager.getInstance(mContext).setSessionActive(b);
        }

        @Override
        public void sendMessage(String s) {
            SpeechCtlManager.getInstance(mContext).sendMessage(s);
        }

        @Override
        public void registerListener(SpeechServiceListener sp) {
            SpeechCtlManager.getInstance(mContext).registerListener(sp);
        }

        @Override
        public void setEnabled(boolean enabled) {
            SpeechCtlManager.getInstance(mContext).setEnabled(enabled);
        }

        @Override
        public void cancel() {
            SpeechCtlManager.getInstance(mContext).cancel();
        }

        @Override
        public boolean setRemoteFlag(boolean enable) {
            return SpeechCtlManager.getInstance(mContext).setRemoteFlag(enable);
        }


        @Override
        public boolean isRunning() {
            return SpeechCtlManager.getInstance(mContext).isRunning();
        }

        @Override
        public boolean sendPoi(SpeechPoi poi) {
            return SpeechCtlManager.getInstance(mContext).sendPoi(poi);
        }

        @Override
        public boolean sendWakeupInfo(WakeupSpeechInfo p) {
            return SpeechCtlManager.getInstance(mContext).sendWakeupInfo(p);
        }

        @Override
        public boolean sendSpeechRequest(String s1, String s2, String s3) {
            return SpeechCtlManager.getInstance(mContext).sendSpeechRequest(s1, s2, s3);
        }

        @Override
        public void sendIntCommand(int i) {
            SpeechCtlManager.getInstance(mContext).sendIntCommand(i);
        }

        @Override
        public void initServer(String host, int port) {
            SpeechCtlManager.getInstance(mContext).initServer(host, port);
        }

        @Override
        public void init() {
            SpeechCtlManager.getInstance(mContext).init();
        }


        @Override
        public void destroy() {
            SpeechCtlManager.getInstance(mContext).destroy();
        }

        @Override
        public void sendMapInfo(SpeechMapInfo data) {
            SpeechCtlManager.getInstance(mContext).sendMapInfo(data);

        }

        @Override
        public void resetSession() {
            SpeechCtlManager.getInstance(mContext).resetSession();
        }

        @Override
        public void setVoiceWakeup(boolean b) {
            SpeechCtlManager.getInstance(mContext).setVoiceWakeup(b);
        }

        @Override
        public void setAutoListen(boolean b) {
            SpeechCtlManager.getInstance(mContext).setAutoListen(b);
        }


        @Override
        public void notifyTtsError(int s) {
            // The notify* methods go to TtsPlayer, not SpeechCtlManager.
            TtsPlayer.getInstance().onError(s);

        }

        @Override
        public void sendTripleCommand(String s1, String s2, String s3) {
            SpeechCtlManager.getInstance(mContext).sendTripleCommand(s1, s2, s3);
        }

        @Override
        public void notifyTtsEnd(String s) {
            TtsPlayer.getInstance().onEnd(s);
        }

        @Override
        public void notifySpeakProgress(float second) {
            TtsPlayer.getInstance().onSpeakProgress(second);
        }

        @Override
        public void notifyRecognizeResult(String[] keywords, float[] confidence, byte[] reqId) {
            TtsPlayer.getInstance().onRecognizeResult(keywords, confidence, reqId);
        }

        @Override
        public void notifyTtsResume() {
            TtsPlayer.getInstance().onResume();
        }

        @Override
        public void notifyTtsPause() {
            TtsPlayer.getInstance().onPause();
        }

        @Override
        public void notifyTtsStart() {
            TtsPlayer.getInstance().onStart();
        }

        @Override
        public void notifySynEnd(float second) {
            TtsPlayer.getInstance().onSynEnd(second);
        }

        @Override
        public void startListening() {
            SpeechCtlManager.getInstance(mContext).startListening();
        }

        @Override
        public void sendAudioData(byte[]data,int length) {
            // Any exception from the manager is printed and dropped here, so a bad buffer or
            // length never reaches the caller. The other methods let exceptions through.
            try{
                SpeechCtlManager.getInstance(mContext).sendAudioData(data,length);
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public void stopListening() {
            SpeechCtlManager.getInstance(mContext).stopListening();
        }

        @Override
        public void stopRecognition() {

            SpeechCtlManager.getInstance(mContext).stopRecognition();

        }

        @Override
        public void cancelListening() {
            SpeechCtlManager.getInstance(mContext).cancelListening();
        }

        @Override
        public void finishSpeech() {
            SpeechCtlManager.getInstance(mContext).finishSpeech();
        }

        @Override
        public void speak(String s, String s2, int speed) {
            SpeechCtlManager.getInstance(mContext).speak(s, s2, speed);
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before onBind can run, so the stub never sees a null context. The application
        // context is used because it outlives this service.
        mContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // The manager is torn down before the service itself is destroyed.
        SpeechCtlManager.getInstance(mContext).destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every client receives this same stub instance.
        return mProxy;
    }

}
