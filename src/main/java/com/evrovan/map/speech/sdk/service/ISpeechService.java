package com.evrovan.map.speech.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface of the speech service (com.evrovan.map.android.speech.SpeechService), which runs
 * in the app's own process: SpeechClient binds it and gets the Stub itself back.
 */
public interface ISpeechService extends IInterface {
   void setFlagForKey(String key, boolean value) throws RemoteException;
   void setVoiceRecogValue(float value) throws RemoteException;
   void setExtraIntentAsr(String s1, String s2, String s3) throws RemoteException;
   void setServerAddress(String host, int port) throws RemoteException;
   void setSessionActive(boolean active) throws RemoteException;
   void sendMessage(String message) throws RemoteException;
   void registerListener(SpeechServiceListener listener) throws RemoteException;
   void setEnabled(boolean enabled) throws RemoteException;
   void cancel() throws RemoteException;
   boolean setRemoteFlag(boolean enable) throws RemoteException;
   boolean isRunning() throws RemoteException;
   boolean sendPoi(SpeechPoi poi) throws RemoteException;
   boolean sendWakeupInfo(WakeupSpeechInfo info) throws RemoteException;
   boolean sendSpeechRequest(String s1, String s2, String s3) throws RemoteException;
   void sendIntCommand(int command) throws RemoteException;
   void initServer(String host, int port) throws RemoteException;
   void init() throws RemoteException;
   void destroy() throws RemoteException;
   void sendMapInfo(SpeechMapInfo info) throws RemoteException;
   void resetSession() throws RemoteException;
   void setVoiceWakeup(boolean value) throws RemoteException;
   void setAutoListen(boolean value) throws RemoteException;
   void notifyTtsError(int code) throws RemoteException;
   void sendTripleCommand(String s1, String s2, String s3) throws RemoteException;
   void notifyTtsEnd(String text) throws RemoteException;
   void notifySpeakProgress(float second) throws RemoteException;
   void notifyRecognizeResult(String[] keywords, float[] confidence, byte[] reqId) throws RemoteException;
   void notifyTtsResume() throws RemoteException;
   void notifyTtsPause() throws RemoteException;
   void notifyTtsStart() throws RemoteException;
   void notifySynEnd(float second) throws RemoteException;
   void startListening() throws RemoteException;
   void sendAudioData(byte[] data, int length) throws RemoteException;
   void stopListening() throws RemoteException;
   void stopRecognition() throws RemoteException;
   void cancelListening() throws RemoteException;
   void finishSpeech() throws RemoteException;
   void speak(String text, String id, int speed) throws RemoteException;

   abstract class Stub extends Binder implements ISpeechService {
      private static final String DESCRIPTOR = "com.evrovan.map.speech.sdk.service.ISpeechService";

      public Stub() {
         this.attachInterface(this, DESCRIPTOR);
      }

      /** The service is not exported and shares the client's process, so the binder is the Stub. */
      public static ISpeechService asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         }
         IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
         return iin instanceof ISpeechService ? (ISpeechService) iin : null;
      }

      public IBinder asBinder() {
         return this;
      }
   }
}
