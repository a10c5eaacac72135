package com.evrovan.map.android.sogounav.tts;

import android.content.Context;
import android.text.TextUtils;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.navispeech.NaviSpeechEntity;
import com.evrovan.map.mobile.navispeech.NaviSpeechManager;
import com.evrovan.map.navi.NaviMessageListener;
import com.evrovan.tts.offline.TTSPlayer;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one voice: it speaks the navigation guidance and the voice assistant's answers through
 * the offline TTS engine, with the voice pack chosen in the settings (else the one in the assets).
 * It can be muted, tells the navigation engine when a text starts and ends, and fans the engine's
 * events out to its listeners.
 */
public class NavTtsPlayer implements TTSPlayerListener {
    private static final String TAG = "NavTtsPlayer";

    /** Told the text of each announcement when it starts. */
    public interface PlayCallback {
        void onText(String text);
    }

    private static NavTtsPlayer instance;

    private final TTSPlayer player = new TTSPlayer();
    private final List<TTSPlayerListener> listeners = new CopyOnWriteArrayList<TTSPlayerListener>();
    private PlayCallback callback;
    private NaviMessageListener naviListener;

    private volatile boolean initialized;
    private volatile boolean silent;
    private volatile boolean playing;
    private volatile boolean arrivalPlaying;
    private volatile String currentText;
    private String lastText;
    private String ignoredText;
    private int playedCount;
    private int errorCount;

    public static synchronized NavTtsPlayer getInstance() {
        if (instance == null) {
            instance = new NavTtsPlayer();
        }
        return instance;
    }

    /** Loads the voice: the pack in use if there is one, else the voice in the assets. */
    public synchronized void start() {
        if (initialized) {
            return;
        }
        Context context = SysUtils.getApp();
        int result = -1;
        NaviSpeechManager manager = AppServices.getNaviSpeechManager();
        NaviSpeechEntity pack = manager == null ? null : manager.getFirstReadyPack();
        if (pack != null && pack.getLocalFile() != null) {
            File voice = new File(pack.getLocalFile());
            result = player.initSingleModel(context, voice.getParent() + File.separator, null, voice.getName(), this);
        }
        if (result < 0) {
            result = player.initFromAssets(context, this, null, "snd.dat");
        }
        initialized = result >= 0;
        SogouMapLog.d(TAG, "start result=" + result);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Speaks the text; returns 0 when it was queued, -1 when muted, not ready or ignored. */
    public int play(String text) {
        if (TextUtils.isEmpty(text) || silent || !initialized) {
            return -1;
        }
        if (text.equals(ignoredText)) {
            ignoredText = null;
            return -1;
        }
        currentText = text;
        lastText = text;
        playedCount++;
        player.play(text, null);
        return 0;
    }

    /** Speaks the text; with interrupt it cuts off the running text, else it waits its turn. */
    public void playText(String text, boolean interrupt) {
        if (!interrupt && playing) {
            return;
        }
        play(text);
    }

    /** Speaks the last text again. */
    public void replay() {
        play(lastText);
    }

    /** The next play of exactly this text is dropped. */
    public int ignoreText(String text) {
        ignoredText = text;
        return 0;
    }

    public int pausePlay() {
        player.pause();
        return 0;
    }

    public void resumePlay() {
        player.resume();
    }

    public void stopPlay() {
        player.stop();
        playing = false;
    }

    public void stopSpeaking() {
        stopPlay();
    }

    /** Stops at once, the arrival prompt too, and forgets the current text. */
    public void forceStop() {
        stopPlay();
        arrivalPlaying = false;
        currentText = null;
    }

    /** Muting stops the running text; nothing is spoken until it is lifted. */
    public void setSilent(boolean silent) {
        this.silent = silent;
        if (silent) {
            stopPlay();
        }
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isPlaying() {
        return playing || arrivalPlaying;
    }

    /** The arrival prompt counts as playing until it ends. */
    public void markArrivalPlaying() {
        arrivalPlaying = true;
    }

    public String getCurrentText() {
        return currentText;
    }

    public void setCallback(PlayCallback callback) {
        this.callback = callback;
    }

    public void setNaviListener(NaviMessageListener listener) {
        this.naviListener = listener;
    }

    public void addListener(TTSPlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TTSPlayerListener listener) {
        listeners.remove(listener);
    }

    public void resetCounters() {
        playedCount = 0;
        errorCount = 0;
    }

    public void reportStats() {
        SogouMapLog.i(TAG, "navigation speech: played=" + playedCount + " errors=" + errorCount);
    }

    @Override
    public void onStart() {
        playing = true;
        String text = currentText;
        if (naviListener != null) {
            naviListener.onPlayStart(text);
        }
        if (callback != null) {
            callback.onText(text);
        }
        for (TTSPlayerListener l : listeners) {
            l.onStart();
        }
    }

    @Override
    public void onEnd(String type, String filePath) {
        playing = false;
        arrivalPlaying = false;
        if (naviListener != null) {
            naviListener.onPlayEnd(currentText);
        }
        for (TTSPlayerListener l : listeners) {
            l.onEnd(type, filePath);
        }
    }

    @Override
    public void onError(int errorType) {
        playing = false;
        errorCount++;
        for (TTSPlayerListener l : listeners) {
            l.onError(errorType);
        }
    }

    @Override
    public void onSpeakProgress(Float progress) {
        for (TTSPlayerListener l : listeners) {
            l.onSpeakProgress(progress);
        }
    }

    @Override
    public void onSegSyn(byte[] wav) {
        for (TTSPlayerListener l : listeners) {
            l.onSegSyn(wav);
        }
    }

    @Override
    public void onPause() {
        for (TTSPlayerListener l : listeners) {
            l.onPause();
        }
    }

    @Override
    public void onSynEnd(Float progress) {
        for (TTSPlayerListener l : listeners) {
            l.onSynEnd(progress);
        }
    }
}
