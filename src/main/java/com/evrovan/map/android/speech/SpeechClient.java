/*
 * Client side of a bound Android service: it binds SpeechService through the application context,
 * keeps the ISpeechService proxy handed to onServiceConnected, and forwards calls to it across the
 * binder. Until the connection callback sets that proxy, the boolean send methods start a bind and
 * return false, while the void methods silently drop the call. The server address and the ASR flag
 * are kept locally and pushed during connection setup. The session flag is kept locally to gate
 * setAsrEnabled. A RemoteException is printed, never rethrown.
 */
package com.evrovan.map.android.speech;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.evrovan.car.sdk.ByteUtils;
import com.evrovan.car.sdk.SdkDataTypes;
import com.evrovan.map.android.speech.callback.SpeechController;
import com.evrovan.map.android.speech.callback.SpeechListener;
import com.evrovan.map.speech.sdk.service.ISpeechService;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;

public class SpeechClient {
    /**
     * Default server endpoint; setServerAddress replaces the pair, and onServiceConnected passes
     * the current pair to initServer.
     */
    private String serverHost = "203.0.113.10";
    private int serverPort = 57999;
    /**
     * Binder proxy, null until onServiceConnected and again after unbinding or
     * onServiceDisconnected; every forwarding method checks it before calling.
     */
    private ISpeechService remoteService;
    /**
     * Supplies the callback that is registered with the service on each connect, and receives the
     * same listener as this client.
     */
    private SpeechController infoProvider;
    private SpeechListener listener;
    private Context context;
    /**
     * Result of the last bindService call, so unbindService is only called when a bind was
     * accepted.
     */
    private boolean bound = false;
    /**
     * Local ASR switch; setVoiceWakeup ANDs it into every value it sends, and it is sent unchanged
     * during connection setup.
     */
    private boolean asrEnabled = false;
    /**
     * Starts true; while false, setAsrEnabled stores a new value without pushing it to the
     * service.
     */
    private boolean sessionActive = true;

    /**
     * Creates the SpeechController at once so setListener can be called right after construction;
     * no binding happens until bindSpeechService or a boolean send method runs.
     */
    public SpeechClient(Context ctx) {
        context = ctx;
        if (infoProvider == null) {
            infoProvider = new SpeechController();
        }
    }

    /**
     * The listener is kept here for connection events and also handed to the controller.
     */
    public void setListener(SpeechListener listener) {
        this.listener = listener;
        infoProvider.setListener(listener);
    }


    /**
     * Binding is asynchronous and uses BIND_AUTO_CREATE, so the service is created if needed;
     * remoteService stays null until onServiceConnected runs.
     */
    public void bindSpeechService() {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(), SpeechService.class);
        bound = context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The proxy is cleared here because onServiceDisconnected is not called for a client-initiated
     * unbind; stopService runs even when nothing was bound.
     */
    public void unbindSpeechService() {
        if (context == null) {
            return;
        }
        if (bound) {
            context.getApplicationContext().unbindService(serviceConnection);
            bound = false;
            remoteService = null;
        }
        Intent intent = new Intent(context.getApplicationContext(), SpeechService.class);
        context.getApplicationContext().stopService(intent);
    }

    /**
     * Pattern shared by the boolean senders: with no proxy, a bind is started and false is
     * returned without queuing the value, so a caller must retry after connecting; a
     * RemoteException also yields false.
     */
    public boolean setRemoteFlag(boolean value) {
        if (remoteService == null) {
            bindSpeechService();
            return false;
        }
        try {
            return remoteService.setRemoteFlag(value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean sendPoi(SpeechPoi poi) {
        if (remoteService == null) {
            bindSpeechService();
            return false;
        }
        try {
            return remoteService.sendPoi(poi);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean sendWakeupInfo(WakeupSpeechInfo info) {
        if (remoteService == null) {
            bindSpeechService();
            return false;
        }
        try {
            return remoteService.sendWakeupInfo(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The three strings pass through unchanged; the result is whatever the service reports, or
     * false when unconnected or on RemoteException.
     */
    public boolean sendSpeechRequest(String businessName, String speechText, String callback) {
        if (remoteService == null) {
            bindSpeechService();
            return false;
        }
        try {
            return remoteService.sendSpeechRequest(businessName, speechText, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the boolean senders, this neither binds nor reports failure: a null info or a missing
     * proxy simply drops the call.
     */
    public void sendMapInfo(SpeechMapInfo info) {
        if (remoteService == null || info == null) {
            return;
        }
        try {
            remoteService.sendMapInfo(info);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendIntCommand(int line) {
        if (remoteService == null) {
            return;
        }
        try {
            remoteService.sendIntCommand(line);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False comes back both when unconnected and when the remote call fails, so it does not tell a
     * stopped service from a missing connection.
     */
    public boolean isRunning() {
        if (remoteService != null) {
            try {
                return remoteService.isRunning();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * The value is pushed only on a real change while a session is active. Example: with
     * asrEnabled false and sessionActive true, setAsrEnabled(true) sends true and a second
     * setAsrEnabled(true) sends nothing; with sessionActive false the change is only stored and
     * reaches the service at the next connect.
     */
    public void setAsrEnabled(boolean value) {
        boolean old = asrEnabled;
        asrEnabled = value;
        if (old != value && sessionActive) {
            setVoiceWakeup(asrEnabled);
        }
    }

    public void setFlagForKey(String key, boolean value) {
        if (remoteService != null) {
            try {
                remoteService.setFlagForKey(key, value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopRecognition() {
        if (remoteService != null) {
            try {
                remoteService.stopRecognition();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The service receives value && asrEnabled, so with ASR disabled setVoiceWakeup(true) sends
     * false.
     */
    public void setVoiceWakeup(boolean value) {
        if (remoteService != null) {
            try {
                remoteService.setVoiceWakeup(value && asrEnabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stored even when unconnected so setAsrEnabled can consult it, but not resent during
     * connection setup.
     */
    public void setSessionActive(boolean active) {
        sessionActive = active;
        if (remoteService != null) {
            try {
                remoteService.setSessionActive(active);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Written to SpeechConfig in this process whether or not connected; the service gets it
     * through setVoiceRecogValue only when connected.
     */
    public void setVoiceSensitivity(float value) {
        SpeechConfig.voiceSensitivity = value;
        if (remoteService != null) {
            try {
                remoteService.setVoiceRecogValue(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void resetSession() {
        if (remoteService != null) {
            try {
                remoteService.resetSession();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendExtraIntent(String str1, String str2, String str3) {
        if (remoteService != null) {
            try {
                remoteService.setExtraIntentAsr(str1, str2, str3);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kept even when unconnected and applied by initServer on the next connect; when connected it
     * is also sent at once.
     */
    public void setServerAddress(String host, int port) {
        serverHost = host;
        serverPort = port;
        if (remoteService != null) {
            try {
                remoteService.setServerAddress(serverHost, serverPort);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public String getServerHost() {
        return serverHost;
    }

    /**
     * Forwards the text to the service's notifyTtsEnd.
     */
    public void sendText(String text) {
        if (remoteService != null) {
            try {
                remoteService.notifyTtsEnd(text);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the code to the service's notifyTtsError.
     */
    public void sendTaskCode(int code) {
        if (remoteService != null) {
            try {
                remoteService.notifyTtsError(code);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls notifyTtsPause on the service.
     */
    public void startSpeech() {
        if (remoteService != null) {
            try {
                remoteService.notifyTtsPause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The three arrays go to notifyRecognizeResult as given and in the same order.
     */
    public void sendVoiceBatch(String[] texts, float[] scores, byte[] confidence) {
        if (remoteService != null) {
            try {
                remoteService.notifyRecognizeResult(texts, scores, confidence);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * value must be non-null, since it is unboxed before being passed to notifySpeakProgress.
     */
    public void setBoostLevel(Float value) {
        if (remoteService != null) {
            try {
                remoteService.notifySpeakProgress(value.floatValue());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Calls notifyTtsStart on the service.
     */
    public void cancelSpeech() {
        if (remoteService != null) {
            try {
                remoteService.notifyTtsStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * value must be non-null; it is unboxed and passed to notifySynEnd.
     */
    public void setSilenceThreshold(Float value) {
        if (remoteService != null) {
            try {
                remoteService.notifySynEnd(value.floatValue());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void finishSpeech() {
        if (remoteService != null) {
            try {
                remoteService.finishSpeech();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the entry's short samples to bytes with ByteUtils.shortsToBytes and sends them with
     * entry.getCount() as the length; entry must be non-null.
     */
    public void sendEntry(SdkDataTypes.VoiceData entry) {
        if (remoteService != null) {
            try {
                remoteService.sendAudioData(ByteUtils.shortsToBytes(entry.getSamples()), entry.getCount());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void sendTripleCommand(String first, String second, String third) {
        if (remoteService != null) {
            try {
                remoteService.sendTripleCommand(first, second, third);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tracks the binder connection; Android runs both callbacks on the main thread.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The proxy is cleared first so later calls take the unconnected path; the listener
            // then gets onSpeechFinished.
            remoteService = null;
            if (listener != null) {
                listener.onSpeechFinished();
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The listener gets onAbort before setup and onNoSpeechTimeout after it.
            remoteService = ISpeechService.Stub.asInterface(service);
            if (listener != null) {
                listener.onAbort();
            }
            // Setup order: register the controller's callback, pass the stored server address,
            // push the ASR flag, then call init(). A RemoteException at any step skips the
            // remaining steps, but onNoSpeechTimeout still fires.
            try {
                remoteService.registerListener(infoProvider.getCallback());
                remoteService.initServer(serverHost, serverPort);
                remoteService.setVoiceWakeup(asrEnabled);
                remoteService.init();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                listener.onNoSpeechTimeout();
            }
        }
    };
}
