/*
 * Android bound service that returns an ISpeechService.Stub as its binder and turns each remote
 * call into a local one. TTS notify* calls go to TtsPlayer.getInstance(), and the sensitivity
 * value goes to Detectwav.setDBSensitivity. All other methods go to the SpeechCtlManager that
 * getInstance returns for the application context. That context is captured in onCreate, which
 * Android runs before onBind, and destroying the service also destroys the manager.
 */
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

public class SpeechService extends Service {
    /**
     * Application context saved in onCreate and passed to SpeechCtlManager.getInstance on each
     * call.
     */
    private Context mContext;
    /**
     * Calls from another process arrive on binder threads; calls from the same process run on the
     * caller's thread.
     */
    private ISpeechService.Stub mProxy = new ISpeechService.Stub() {

        @Override
        public void setFlagForKey(String key, boolean value) {
            SpeechCtlManager.getInstance(mContext).setFlagForKey(key, value);

        }

        @Override
        public void setVoiceRecogValue(float value) {
            SpeechLogger.log("setVoiceRecogValue.." + value);
            // Only this method bypasses SpeechCtlManager; it receives the value that
            // SpeechClient.setVoiceSensitivity also stores in SpeechConfig.
            Detectwav.setDBSensitivity(value);
        }

        @Override
        public void setExtraIntentAsr(String s1, String s2, String s3) {
            SpeechLogger.log("setExtraIntentAsr.." + s1);
            SpeechCtlManager.getInstance(mContext).setExtraIntentAsr(s1, s2, s3);
        }

        @Override
        public void setServerAddress(String host, int port) {
            SpeechCtlManager.getInstance(mContext).setServerAddress(host, port);
        }

        @Override
        public void setSessionActive(boolean active) {
            SpeechCtlManager.getInstance(mContext).setSessionActive(active);
        }

        @Override
        public void sendMessage(String text) {
            SpeechCtlManager.getInstance(mContext).sendMessage(text);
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
            // The manager's result goes back to the client, which also sees false whenever it is
            // unconnected.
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
        public boolean sendWakeupInfo(WakeupSpeechInfo info) {
            return SpeechCtlManager.getInstance(mContext).sendWakeupInfo(info);
        }

        @Override
        public boolean sendSpeechRequest(String businessName, String speechText, String callback) {
            return SpeechCtlManager.getInstance(mContext).sendSpeechRequest(businessName, speechText, callback);
        }

        @Override
        public void sendIntCommand(int command) {
            SpeechCtlManager.getInstance(mContext).sendIntCommand(command);
        }

        @Override
        public void initServer(String host, int port) {
            // On each connect SpeechClient calls registerListener, initServer, setVoiceWakeup and
            // then init, in that order.
            SpeechCtlManager.getInstance(mContext).initServer(host, port);
        }

        @Override
        public void init() {
            SpeechCtlManager.getInstance(mContext).init();
        }


        // Same teardown as onDestroy, but triggered by a client while the service keeps running.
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
        public void setVoiceWakeup(boolean value) {
            SpeechCtlManager.getInstance(mContext).setVoiceWakeup(value);
        }

        @Override
        public void setAutoListen(boolean value) {
            SpeechCtlManager.getInstance(mContext).setAutoListen(value);
        }


        @Override
        public void notifyTtsError(int code) {
            // The notify* methods feed events into TtsPlayer.getInstance() rather than the
            // manager.
            TtsPlayer.getInstance().onError(code);

        }

        @Override
        public void sendTripleCommand(String s1, String s2, String s3) {
            SpeechCtlManager.getInstance(mContext).sendTripleCommand(s1, s2, s3);
        }

        @Override
        public void notifyTtsEnd(String text) {
            TtsPlayer.getInstance().onEnd(text);
        }

        @Override
        public void notifySpeakProgress(float second) {
            TtsPlayer.getInstance().onSpeakProgress(second);
        }

        // The arrays are passed on as received from SpeechClient.sendVoiceBatch.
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
            // Only this method catches exceptions, so a failure while handling audio is printed
            // and the call returns normally.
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
        public void speak(String text, String id, int speed) {
            SpeechCtlManager.getInstance(mContext).speak(text, id, speed);
        }

    };

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        // The manager is torn down before super.onDestroy runs.
        SpeechCtlManager.getInstance(mContext).destroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind receives the same stub instance.
        return mProxy;
    }

}
