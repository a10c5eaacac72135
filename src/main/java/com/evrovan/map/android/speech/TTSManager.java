/*
 * Tracks text-to-speech playback through one shared instance and hands the speaking itself to a
 * Listener. play records the text, marks playback active and calls the listener. The on-methods
 * take playback events and update the shared fields mCurrentText, mTotalTime and isTTsPlaying.
 * Completion reaches the listener through notifyPlayEnd in two ways: when the end event names the
 * current text, or earlier, once progress comes close to the total given by onTTsPlaySynEnd.
 * Without a listener, play only records the text.
 */
package com.evrovan.map.android.speech;

import android.content.Context;

import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.android.speech.utils.SpeechUtils;

public class TTSManager {

    /**
     * Default fraction of the total time still left at which a text under four characters counts
     * as finished. It is public and writable, and it applies whenever userSetTTsRemainRate is
     * negative.
     */
    public static float TTSPLAT_COMPLETE_REMAIN_RATE = 0.05f;
    public static final float USE_SET_DEFAULT_REMAIN_RATE = -1.0f;

    private static TTSManager mInstance;

    Listener mListener;

    /**
     * volatile, so a read on any thread sees the latest write from play or from the playback
     * events.
     */
    private volatile boolean isTTsPlaying;

    private String mCurrentText;
    /**
     * Total time from onTTsPlaySynEnd. notifyPlayEnd resets it to 0, which blocks further
     * progress-based ends until a new total arrives.
     */
    private float mTotalTime;

    private float userSetTTsRemainRate = USE_SET_DEFAULT_REMAIN_RATE;

    public void setUserSetTTsRemainRate(float userSetTTsRemainRate) {
        this.userSetTTsRemainRate = userSetTTsRemainRate;
    }

    public boolean isTTsPlaying() {
        return isTTsPlaying;
    }

    public static TTSManager getInstance() {
        if (mInstance == null) {
            mInstance = new TTSManager();
        }
        return mInstance;
    }

    private TTSManager() {
    }

    public void init(Context act) {
    }


    /**
     * isTTsPlaying is checked and cleared before the callback, so completion fires at most once
     * per playback. An onTTsPlayEnd that follows an early progress-based end is therefore ignored.
     */
    private void notifyPlayEnd() {
        if (mListener != null && isTTsPlaying) {
            isTTsPlaying = false;
            mTotalTime = 0;
            mListener.onPlayCompletion(mCurrentText);
            SpeechLog.e("boss notifyPlayEnd....mCurrentText>>>>" + mCurrentText + "....time..");

        }
        isTTsPlaying = false;
    }


    public boolean isTTsInitOver() {

        if (mListener != null) {
            return mListener.isTTsInitOver();
        }

        return true;
    }

    /**
     * If the listener throws, playback is marked inactive and onPlayCompletion is posted to the
     * main thread 500 ms later. It reads mCurrentText when it runs, so a newer play in between
     * changes the text reported.
     */
    public void play(String t) {

        mCurrentText = t;
        SpeechLog.e("boss play....mCurrentText>>>>" + mCurrentText);
        try {
            if (null != mListener) {
                isTTsPlaying = true;
                if (mListener != null) {

                    mListener.onTTsPlayBegin(t);
                }

                mListener.ttsPlay(t);

            }
        } catch (Exception e) {
            isTTsPlaying = false;

            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {

                        mListener.onPlayCompletion(mCurrentText);
                    }
                }
            }, 500L);
            e.printStackTrace();
        }

    }

    /**
     * Only asks the listener to stop; isTTsPlaying and completion are left to the later playback
     * events.
     */
    public void stop() {

        SpeechLog.e("stop play....mCurrentText>>>>" + mCurrentText);

        try {
            if (null != mListener) {
                mListener.stopTts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void destory() {
        try {
            if (null != mListener) {
                mListener.stopTts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Ends that name an earlier text, or a text rejected by SpeechUtils.isNull, are ignored.
     */
    public void onTTsPlayEnd(String text) {

        if (!SpeechUtils.isNull(text) && text.equals(mCurrentText)) {

            SpeechLog.e("boss onEnd....mCurrentText>>>>" + text + "..my..." + mCurrentText);
            notifyPlayEnd();
        }

    }

    /**
     * Reports completion whenever a listener is set, without the isTTsPlaying check that
     * notifyPlayEnd makes.
     */
    public void onTTsPlayError(int errorCode) {

        isTTsPlaying = false;
        if (mListener != null) {

            mListener.onPlayCompletion(mCurrentText);
        }

        SpeechLog.e("boss onError : " + errorCode);
    }

    public void onTTsPlayPause() {

        isTTsPlaying = false;
        SpeechLog.e("boss onPause");

    }

    public void onTTsPlayResume() {

        isTTsPlaying = true;
        SpeechLog.e("boss onResume");

    }

    public void onTTsPlaySegSyn(String[] segments, float[] offsets, byte[] audio) {
        isTTsPlaying = true;
    }

    public void onTTsPlaySpeakProgress(float progress) {

        // remainRate starts at the default, is replaced by a user rate of 0 or more, and is
        // replaced by 0.3 when the text contains Constant.hello. Only the under-four-character
        // branch below reads it.
        float remainRate = TTSPLAT_COMPLETE_REMAIN_RATE;
        if(userSetTTsRemainRate >= 0){
            remainRate = userSetTTsRemainRate;
        }
        if(mCurrentText!=null && mCurrentText.contains(Constant.hello)){
            //包含问候语时使用固定的剩余比例
            remainRate = 0.3f;
        }
        if (mCurrentText != null && !"".equals(mCurrentText)){

            // Skipped until onTTsPlaySynEnd sets a positive total at least as large as progress,
            // and only while speech wake-up is on. A total of 0 never fires.
            if (mTotalTime > 0 && mTotalTime >= progress && SpeechRecognitionManager.getInstance().isSpeechWakeUp()) {

                int weight = mCurrentText.length();
                if (weight >= 4) {
                    //字数不少于4时，剩余时长阈值为 0.6/字数 * 总时长
                    float computeRemainRate = 0.6f / weight;
                    float remainTime =computeRemainRate*mTotalTime;
                    if (mTotalTime - progress <= remainTime) {
                        SpeechLog.e("boss onSpeakProgress....mTotalTime 1=" + mTotalTime + "....remainRate>>>>" + remainTime + "....mTotalTime - var1.." + (mTotalTime - progress) );
                        notifyPlayEnd();
                    }
                } else {

                    // Example: total 1000, progress 960 and rate 0.05 give 40 / 1000 = 0.04, which
                    // is at most 0.05, so completion fires.
                    if ((mTotalTime - progress) / mTotalTime <= remainRate) {
                        SpeechLog.e("boss onSpeakProgress....mTotalTime 2=" + mTotalTime + "....remainRate>>>>" + remainRate + "....mTotalTime - var1.." + (mTotalTime - progress) );
                        notifyPlayEnd();
                    }
                }
            }
        }
    }

    public void onTTsPlayStart() {
        SpeechLog.e("boss onStart....mCurrentText>>>>" + mCurrentText);

        isTTsPlaying = true;
    }

    /**
     * The value stored here is the total that each later progress value is compared with.
     */
    public void onTTsPlaySynEnd(float totalTime) {

        mTotalTime = totalTime;

        SpeechLog.e("boss onSynEnd....mCurrentText>>>>" + mCurrentText + "....time.." + totalTime);

        isTTsPlaying = true;
    }

    public interface Listener {
        boolean isTTsInitOver();

        void onPlayCompletion(String text);

        void onTTsPlayBegin(String text);

        void stopTts();

        void ttsPlay(String text);

    }

    public void setListener(Listener lis) {
        mListener = lis;
    }

}
