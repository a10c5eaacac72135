/*
 * Tracks one text-to-speech playback at a time and decides when it counts as finished. play stores
 * the text, sets the playing flag and hands the text to the PlayListener's prepare and speak. The
 * speech engine callbacks (onStart, onSynEnd, onSpeakProgress, onEnd, onError, onPause, onResume)
 * then update the shared playing flag, current text and synthesized duration. An end is reported
 * through notifyPlayEnd in two cases: onEnd matches the text, or onSpeakProgress finds the
 * remaining time below a threshold, so the listener can react just before the audio stops.
 */
package com.evrovan.map.android.speech;

import android.content.Context;

import com.evrovan.map.android.speech.utils.TextUtils;
import com.evrovan.map.android.speech.utils.UiScheduler;

public class MapMatcher {
    /**
     * These process-wide tuning values are read on every onSpeakProgress call, so changing them
     * affects every later playback.
     */
    public static float defaultRemainRate = 0.05f;
    public static float lengthWeight = 0.6f;

    public static float specialRate = 0.3f;

    private static MapMatcher instance;

    private float totalTime;

    private String currentText;

    PlayListener listener;
    private volatile boolean playing;
    public void setCustomRemainRate(float customRemainRate) {
        this.customRemainRate = customRemainRate;
    }

    /**
     * A negative value means unset, and any value of zero or more replaces defaultRemainRate in
     * onSpeakProgress.
     */
    private float customRemainRate = -1.0f;

    public boolean isPlaying() {
        return this.playing;
    }

    private MapMatcher() {
    }

    public static MapMatcher getInstance() {
        if (instance == null) {
            instance = new MapMatcher();
        }
        return instance;
    }

    /**
     * onPlayEnd fires only while a listener is set and playing is true, and the flag is then
     * cleared. A second end signal for the same playback, such as onEnd after onSpeakProgress
     * already ended it, is therefore ignored unless onStart, onSynEnd, onResume or
     * onRecognizeResult set playing again. Resetting totalTime to zero turns off the progress
     * check until the next onSynEnd.
     */
    private void notifyPlayEnd() {
        if (listener != null && playing) {
            this.playing = false;
            this.totalTime = 0.0f;
            listener.onPlayEnd(currentText);
            SpeechLogger.log("boss notifyPlayEnd....mCurrentText>>>>" + currentText + "....time..");
        }
        playing = false;
    }

    public boolean canPlay() {
        if (listener != null)
            return listener.isReady();
        else return true;
    }

    public void reset() {
        playing = false;
        currentText = null;
    }

    public void play(String text) {
        currentText = text;
        SpeechLogger.log("boss play....mCurrentText>>>>" + currentText);
        try {
            if (listener != null) {
                playing = true;
                if (listener != null)
                    listener.prepare(text);
                listener.speak(text);
            }
        } catch (Exception e) {
            playing = false;
            UiScheduler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onPlayEnd(currentText);
                    }

                }
            }, 500);
            e.printStackTrace();
        }
    }

    public void stop() {
        SpeechLogger.log("stop play....mCurrentText>>>>" + currentText);
        try {
            if (listener != null) {
                listener.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSilently() {
        try {
            if (listener != null) {
                listener.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The utterance id is compared with the text itself. The second branch ends the playback
     * whenever a non-blank text is held and voice is disabled, whatever id arrived.
     */
    public void onEnd(String utteranceId) {
        if ((!TextUtils.isBlank(utteranceId) && utteranceId.equals(currentText))
                || ((!TextUtils.isBlank(currentText) && !VoiceRecognitionManager
                .getInstance().isVoiceEnabled()))) {//当前文本播完
            SpeechLogger.log("boss onEnd....mCurrentText>>>>" + utteranceId + "..my..." + currentText);

            notifyPlayEnd();

        }
    }

    /**
     * Unlike notifyPlayEnd, this calls onPlayEnd even when nothing was playing, and it leaves
     * totalTime unchanged.
     */
    public void onError(int errorCode) {
        playing = false;
        if (listener != null)
            listener.onPlayEnd(currentText);
        SpeechLogger.log("boss onError : " + errorCode);
    }

    public void onPause() {
        playing = false;
        SpeechLogger.log("boss onPause");
    }

    public void onResume() {
        playing = !TextUtils.isBlank(currentText);
        SpeechLogger.log("boss onResume");
    }

    public void onRecognizeResult(String[] results, float[] confidences, byte[] data) {
        playing = !TextUtils.isBlank(currentText);
    }

    /**
     * Picks a threshold and ends playback early when little of the synthesized duration remains.
     * The default, custom or special rate only matters for texts shorter than 4 characters. Longer
     * texts replace it with lengthWeight / length * totalTime, which is an absolute remaining
     * time.
     */
    public void onSpeakProgress(float progress) {
        float remainRate = defaultRemainRate;
        if (customRemainRate >= 0) {
            remainRate = customRemainRate;
        }
        if (currentText != null && currentText.contains(SpeechConfig.askDestinationPrompt)) {
            remainRate = specialRate;
        }
        if (currentText != null && !"".equals(currentText)) {
            float ikm = lengthWeight;

            // totalTime is 0 until onSynEnd, so before that no progress check runs.
            if (totalTime > 0 && totalTime >= progress && VoiceRecognitionManager.getInstance().isVoiceEnabled()) {

                int length = currentText.length();

                if (length >= 4) {
                    // Example: with totalTime 3000 and length 20, 0.6 / 20 * 3000 = 90, so the end
                    // fires once progress reaches 2910. Longer texts get a smaller margin.
                    remainRate = ikm / length * totalTime;

                    if (totalTime - progress <= remainRate) {
                        SpeechLogger.log("boss onSpeakProgress....mTotalTime 1=" + totalTime + "....remainRate>>>>" + remainRate + "....mTotalTime - var1.." + (totalTime - progress));
                        notifyPlayEnd();
                    }
                } else {
                    // Here remainRate is a fraction. With totalTime 1000 and rate 0.05, the end
                    // fires once progress reaches 950; with the special rate 0.3, it fires at 700.
                    if ((totalTime - progress) / totalTime <= remainRate) {
                        SpeechLogger.log("boss onSpeakProgress....mTotalTime 2=" + totalTime + "....remainRate>>>>" + remainRate + "....mTotalTime - var1.." + (totalTime - progress));
                        notifyPlayEnd();
                    }
                }

            }
        }
    }

    public void onStart() {
        SpeechLogger.log("boss onStart....mCurrentText>>>>" + currentText);
        playing = !TextUtils.isBlank(currentText);

    }

    public void onSynEnd(float duration) {
        this.totalTime = duration;
        SpeechLogger.log("boss onSynEnd....mCurrentText>>>>" + currentText + "....time.." + duration);
        playing = !TextUtils.isBlank(currentText);
    }

    public void setListener(PlayListener l) {
        listener = l;
    }

    public void init(Context context) {

    }

    /**
     * These are the callbacks MapMatcher drives: prepare then speak in play, stop from stop and
     * stopSilently, onPlayEnd when a playback ends or fails, and isReady from canPlay.
     */
    public interface PlayListener {
        void prepare(String text);

        void speak(String text);

        void stop();

        void onPlayEnd(String text);

        boolean isReady();
    }
}
