/*
 * Runs one voice query at a time. start stores the result listener, binds to the main activity if
 * init was never called, and on a preloaded build may first ask once for microphone consent. It
 * then plays a start sound and, once that sound finishes, builds a fresh recognition engine.
 * Engine events arrive in recognizerListener and are posted to the UI thread, where they move
 * SpeechView through its loading, listening, searching and error screens. SpeechView sends stop,
 * retry and dismiss back through callback, which drives the same engine. A non-empty first result
 * is stored in the static fields and passed to the listener.
 */
package com.evrovan.map.android.sogounav.speech;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.evrovan.map.android.maps.CustomConfig;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.speech.framework.CoreControl;
import com.evrovan.speech.listener.OutsideCallListener;

import java.util.List;

import org.json.JSONArray;

public class SpeechInputController {

    private static SpeechInputController instance;

    /**
     * Replaced by a new engine on each startEngine call, and the previous engine is destroyed
     * first.
     */
    private CoreControl coreControl;

    /**
     * Built in init with callback, so user actions on the dialogs come back to this controller.
     */
    public SpeechView speechView;
    private Context context = null;

    private MediaPlayer startSound;
    private MediaPlayer endSound;

    /**
     * Set together with resultText when onResults gets a non-empty first hypothesis, and reset by
     * clearResult; being static, they outlive a single query.
     */
    public static boolean resultReady;
    public static String resultText;

    private RecognitionResultListener listener = null;
    /**
     * True after the user dismisses the dialog or an error code 3 arrives; onEndOfSpeech and
     * onError then skip their screens, while startRecognition and onBeginningOfSpeech clear it
     * again.
     */
    private boolean suppressed = false;

    private int state = 0;

    private SpeechInputController() {
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SpeechInputController getInstance() {
        if (instance == null) {
            instance = new SpeechInputController();
        }

        return instance;
    }

    /** The dialog and the start/end sounds, on the activity that shows them. */
    public void init(Context context) {
        // Each call replaces the view and both players; MediaPlayer.create returns null when a
        // sound can't be prepared, and startRecognition then starts the engine at once.
        this.context = context;
        speechView = new SpeechView(context, callback);
        startSound = MediaPlayer.create(context, R.raw.voicestart);
        endSound = MediaPlayer.create(context, R.raw.voiceend);
    }

    public void start(RecognitionResultListener listener) {
        // The listener is stored before the early return, so a session started from the consent
        // dialog still reports to it.
        this.listener = listener;
        if (context == null) {
            init(MapUtils.getMainActivity());
        }

        
            // Boolean.valueOf gives false for a missing or non-"true" value, so the consent dialog
            // shows until the agree button has stored "true".
            if (CustomConfig.preloaded && !Boolean.valueOf(MapUtils.getStoredValue("store.key.use.mic.confirm"))) {
                buildPermissionDialog().show();
                return;
            }
        
        startRecognition();
    }
    
    
    /**
     * Cancel only closes the dialog; agree stores the flag so start skips this dialog next time,
     * then begins recognition.
     */
    private CommonDialog buildPermissionDialog() {
        return new CommonDialog.Builder(context)
            .setTitle(R.string.sogounav_common_system_caution)
            .setMessage(R.string.sogounav_preload_allow_mic)
            .setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .setPositiveButton(R.string.sogounav_common_agree, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MapUtils.putStoredValue("store.key.use.mic.confirm", "true");
                    startRecognition();
                }
            }).create();
    }
    
    /**
     * Set when the user presses stop, passed to showSearching at end of speech, and cleared by
     * each new engine and by retry.
     */
    private boolean stopRequested = false;
    
    /**
     * The engine is started from the start sound's completion listener, so listening begins only
     * after the sound has played; with no player it starts right away.
     */
    private void startRecognition() {

        

        if (startSound != null) {
            startSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    startEngine();
                }
            });

            startSound.start();
        }else{
            startEngine();
        }
        this.suppressed = false;
        
        MapUtils.sendLog("25");
    }

    /**
     * A new engine is built for every session, with the old one destroyed before its replacement
     * is created.
     */
    private void startEngine() {
        if (coreControl != null) {
            coreControl.destroy();
        }
        coreControl = new CoreControl("YOUR_APP_ID", "YOUR_APP_KEY", context.getApplicationContext(), true, true, "北京市", "北京市", null, false, false, true, false, true, false, false);
        coreControl.setRecognizingListener(recognizerListener);
        coreControl.startListening(null);
        stopRequested = false;
    }
    
    /**
     * Acts only when a result is pending: it drops the stored text and cancels the view, which
     * closes the dialog through onDismissRequest.
     */
    public void clearResult() {
        if (resultReady) {
            resultReady = false;
            resultText = null;
            if (speechView != null) {
                speechView.onCancel();
            }
        }
    }

    /**
     * Engine callbacks; every SpeechView call is posted to the UI thread through UiThread2.
     */
    private OutsideCallListener recognizerListener = new OutsideCallListener() {
        @Override
        public void onReadyForSpeech(Bundle arg0) {
            UiThread2.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Logger2.debug("Speech", "SpeechInputCtrl==onReadyForSpeech=====>");
                    
                    speechView.showLoading();
                }
            });
        }

        @Override
        public void onBeginningOfSpeech() {
            UiThread2.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Speech has started, so a dismissal flag from an earlier session is cleared
                    // before the listening screen appears.
                    suppressed = false;
                    Logger2.debug("Speech", "SpeechInputCtrl==onBeginningOfSpeech=====>");
                    speechView.showListening();
                }
            });
        }

        @Override
        public void onRmsChanged(final float rmsdb) {
            Logger2.debug("Speech", "onRmsChanged:" + rmsdb);
            UiThread2.runOnUiThread(new Runnable(){
                @Override
                public void run() {
                    speechView.updateVolume(rmsdb);
                }
            });
        }

        @Override
        public void onEndOfSpeech() {
            // The end sound plays even when suppressed; only the searching screen is skipped.
            if (endSound != null) {
                endSound.start();
            }

            if (!suppressed) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        speechView.cancelAnimation();
                        // stopRequested tells the view whether the user ended speech with the stop
                        // button.
                        speechView.showSearching(stopRequested);
                    }
                });
                
            }

        }

        @Override
        public void onError(final int error) {

            if (endSound != null) {
                endSound.start();
            }

            Logger2.debug("Speech", "SpeechInputCtrl==onError:" + error);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!suppressed) {
                        speechView.cancelAnimation();
                        // 错误相关
                        speechView.showError(error, "出错了...");

                        if (error == 3) {
                            // 权限不足，禁止后续语音请求
                            suppressed = true;
                        }

                    }
                    // The engine is destroyed after any error, whether or not the error screen was
                    // shown.
                    coreControl.destroy();
                }
            });
        }

        @Override
        public void onResults(List<List<String>> word, JSONArray jsonArray) {
            // Missing or empty hypotheses show error 7, the same screen as a blank first
            // hypothesis; for example word = [[]] passes the first checks but fails size() of
            // word.get(0) and returns here.
            if (word == null || word.size() <= 0 || word.get(0) == null || word.get(0).size() <= 0) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        speechView.showError(7, "");// No Result
                    }
                });
                return;
            }
            Logger2.debug("Speech", "SpeechInputCtrl==onError:" + word.get(0).get(0));

            String firstResult = word.get(0).get(0);
            if (EmptyUtils.isEmpty(firstResult)) {
                UiThread2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        speechView.showError(7, "");// NO Result
                    }
                });
                return;
            }         
            
            // Only the first hypothesis of the first list is kept, and it is stored before the
            // listener is called.
            resultReady = true;
            resultText = firstResult;
            listener.onResult(firstResult);
        }

        @Override
        public void onBufferReceived(short[] arg0) {
            // Do nothing
        }

        @Override
        public void onCesticSnr(double arg0) {
            // Do nothing
        }

        @Override
        public void onPartResults(List<List<String>> arg0) {
            // Do nothing
        }

        @Override
        public void onQuitQuietly(int arg0) {
            // Do nothing
        }



    };

    private SpeechView.SpeechViewCallback callback = new SpeechView.SpeechViewCallback() {
        @Override
        public void onStop() {
            // The flag is set before the engine is told to stop, so onEndOfSpeech sees that the
            // stop came from the user.
            stopRequested = true;
            coreControl.stopListening();
        }

        @Override
        public void onRetry() {
            // The current session is cancelled, then startRecognition replays the start sound and
            // builds a new engine.
            coreControl.cancelListening();
            
            stopRequested = false;
            startRecognition();
        }

        @Override
        public void onDismissRequest(DismissCallback callback) {
            // suppressed is set first so end-of-speech and error events from the cancelled session
            // show nothing; the view closes only when callback.onDismissed runs.
            suppressed = true;
            Logger2.debug("Speech", "SpeechInputCtrl===onSpeechCancel=====>");
            coreControl.cancelListening();
            callback.onDismissed();
        }
    };

    /**
     * Receives the recognised text once per successful session.
     */
    public interface RecognitionResultListener {
        void onResult(String text);
    }

    /**
     * Lets the controller tell the view when it may close its dialog.
     */
    public interface DismissCallback {
        void onDismissed();
    }

}
