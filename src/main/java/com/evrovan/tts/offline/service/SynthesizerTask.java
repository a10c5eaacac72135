/*
 * Runs speech synthesis on its own thread with a Looper, where a Handler message starts a pass
 * over the player's input list. Integer entries become asset audio scaled by volume, and String
 * entries become audio from the native engine. Each block of 16-bit big-endian samples is copied
 * to stereo when that is chosen, then offered to the player's WavQueue. Start, segment, finish and
 * error notices go to the caller's handler as message codes 16, 18, 17 and 0. onStop ends the pass
 * and quits the Looper, and onRelease frees the engine under mSynthLock so that it cannot overlap
 * a synthesize call.
 */
package com.evrovan.tts.offline.service;

import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.tts.offline.SynthesizerData;
import com.evrovan.tts.offline.SynthesizerJNI;
import com.evrovan.tts.offline.TTSPlayer;
import com.evrovan.tts.offline.setting.ISettingConfig;
import com.evrovan.tts.offline.utils.LogUtil;

import java.util.List;

public class SynthesizerTask extends Thread implements ISettingConfig {

    /**
     * Entries are either Integer values passed to readAssetsData or String text for the engine.
     */
    private List<Object> mInputTexts = null;

    private int PLAYER_MAX_QUEUE = 2;

    private TTSPlayer ttsPlayer = null;

    private SynthesizerJNI mSynthesizerJNI = null;

    /**
     * Guards mSynthesizerJNI so onRelease cannot free and null the engine while synthesize is
     * running on this thread.
     */
    private final Object mSynthLock = new Object();

    private Handler ttsHandler = null;

    /**
     * Kept across SYNCTHESIZER_DATA messages, so a later pass continues from the unfinished entry
     * instead of restarting.
     */
    private int curTextIndex = 0;

    /**
     * Total seconds of synthesized speech, sent with the finish message.
     */
    Float sumTime = 0f;
    /**
     * Volatile because setThreadRunning and onStop can clear it from other threads while the
     * synthesis loop reads it.
     */
    private volatile boolean isThreadRunning = true;
    /**
     * Any channelType other than 1 keeps this stereo default.
     */
    private int channelConfig = AudioFormat.CHANNEL_OUT_STEREO;

    private SynthesizerData sd;

    public static final int SYNCTHESIZER_DATA = 1;
    public static final int REMOVE_ALL_MESSAGE = 2;

    private String ttsText = "";


    public SynthesizerTask(TTSPlayer ttsPlayer, Handler ttsHandler,
                           SynthesizerJNI mSynthesizerJNI, int channelType,
                           String ttsText) {
        this.ttsPlayer = ttsPlayer;
        this.mSynthesizerJNI = mSynthesizerJNI;
        this.ttsHandler = ttsHandler;
        // 2: 双声道, 1: 单声道
        if (channelType == 2) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        } else if (channelType == 1) {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        }
        mInputTexts = this.ttsPlayer.getInputTexts();
        this.ttsText = ttsText;
    }

    @Override
    public void run() {
        // Sent before the Looper exists, so the start notice goes out before ttsPlayer receives
        // the handler.
        sendSynthStartMsg();
        Looper.prepare();
        mSynthesizerHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SYNCTHESIZER_DATA:
                        synthesizerData();
                        break;

                    case REMOVE_ALL_MESSAGE:
                        // Ends Looper.loop so run returns and the thread finishes; the nulled
                        // handler makes later onStop calls do nothing.
                        Looper.myLooper().quit();
                        mSynthesizerHandler = null;
                        LogUtil.d("stoptts", "quit looper");
                        break;
                }


            }
        };
        ttsPlayer.setSyncHandler(mSynthesizerHandler);
        // Queued now and handled once Looper.loop starts below.
        mSynthesizerHandler.obtainMessage(SYNCTHESIZER_DATA).sendToTarget();
        Looper.loop();
    }

    private Handler mSynthesizerHandler;

    private void synthesizerData() {
        // 合成线程独立
        try {
            // A pass ends at the end of the list or when isThreadRunning is cleared.
            while (curTextIndex < mInputTexts.size() && isThreadRunning) {
                if (mInputTexts.get(curTextIndex) instanceof Integer) {
                    byte[] buf = ttsPlayer
                            .readAssetsData((Integer) mInputTexts
                                    .get(curTextIndex));
                    float volume = ttsPlayer.getVolume();
                    // Volume 9 gives factor 1.0 and leaves samples unchanged; volume 4.5 gives
                    // 0.5, so a sample of 1000 becomes 500.
                    float volumeF = (float) ((double) volume / 9.0);
                    // An empty asset buffer queues nothing but the index still advances.
                    if (buf.length > 0) {
                        short[] shortBuffer = toShortArray(buf);
                        for (int i = 0; i < shortBuffer.length; i++) {
                            shortBuffer[i] = (short) (shortBuffer[i] * volumeF);
                        }
                        // 将Short数组转为byte数组
                        byte[] puffer = toByteArray(shortBuffer);
                        if (channelConfig == AudioFormat.CHANNEL_OUT_STEREO) {
                            // Each mono sample is repeated for left and right, so {10, 20} becomes
                            // {10, 10, 20, 20} and the byte length doubles.
                            short[] stereoBuffer = new short[0];
                            short[] monoBuffer = toShortArray(puffer);
                            int monoBufLen = monoBuffer == null ? 0
                                    : monoBuffer.length;
                            if (monoBufLen > 0) {
                                stereoBuffer = new short[monoBuffer.length * 2];
                                for (int i = 0; i < monoBuffer.length; i++) {
                                    stereoBuffer[2 * i] = monoBuffer[i];
                                    stereoBuffer[2 * i + 1] = monoBuffer[i];
                                }
                            }
                            byte[] stereoByteBuffer = toByteArray(stereoBuffer);
                            ttsPlayer.WavQueue.offer(stereoByteBuffer);
                        } else {
                            ttsPlayer.WavQueue.offer(puffer);
                        }
                    }

                } else {
                    String text = (String) mInputTexts.get(curTextIndex);
                    // The first call synthesizes the entry's text and later calls pass an empty
                    // string, so output is taken until the engine returns null or empty.
                    while (true) {
                        // 合成被停止时直接退出，不再推进文本索引
                        if (!isThreadRunning) {
                            return;
                        }
                        ttsPlayer.WavQueue.size();
                        ttsPlayer.writeLog("enter synchronized mSynthesizerJNI");
                        byte[] audio = null;
                        boolean hasEngine;
                        // If onRelease has already nulled the engine, nothing is synthesized and
                        // the pass returns below.
                        synchronized (mSynthLock) {
                            hasEngine = mSynthesizerJNI != null;
                            if (hasEngine) {
                                audio = mSynthesizerJNI.synthesize(text);
                            }
                        }
                        if (hasEngine) {
                            // Checked again after the native call so that a stop during synthesis
                            // drops this chunk.
                            if (!isThreadRunning) {
                                return;
                            }
                            // Null or empty output ends this entry, and the pass moves on to the
                            // next one.
                            if (audio == null || audio.length == 0) {
                                LogUtil.d("sync_stop_tts", "isTTS is false");
                                break;
                            }
                            // Counts 16-bit samples at 16000 per second, so 32000 bytes add 1.0
                            // second.
                            sumTime = sumTime + audio.length / 2f / 16000f;
                            // When getIfPlay is false the audio is not queued, but it is still
                            // counted and sent as a segment.
                            if (ttsPlayer.getIfPlay()) {
                                // 单声道数据复制为双声道
                                if (channelConfig == AudioFormat.CHANNEL_OUT_STEREO) {
                                    short[] stereoBuffer = new short[0];
                                    short[] monoBuffer = toShortArray(audio);
                                    int monoBufLen = audio == null ? 0
                                            : audio.length;
                                    if (monoBufLen > 0) {
                                        stereoBuffer = new short[monoBuffer.length * 2];
                                        for (int i = 0; i < monoBuffer.length; i++) {
                                            stereoBuffer[2 * i] = monoBuffer[i];
                                            stereoBuffer[2 * i + 1] = monoBuffer[i];
                                        }
                                    }
                                    byte[] stereoByteBuffer = toByteArray(stereoBuffer);
                                    ttsPlayer.WavQueue.offer(stereoByteBuffer);
                                } else {
                                    // 播放数据
                                    ttsPlayer.WavQueue.offer(audio);
                                }
                            }
                            // The segment message carries the engine's mono output, not the stereo
                            // copy.
                            sendSynthSegMsg(audio);
                        } else {
                            ttsPlayer.writeLog("mSynthesizerJNI error");
                            return;
                        }
                        text = "";
                    }
                }
                curTextIndex++;
            }
        } catch (Exception e) {
            ttsPlayer.writeLog("synthesize" + e.toString());
            // Any exception ends the pass, quits the looper through sendErrorMsg and reports code
            // 4.
            sendErrorMsg(4);
            return;
        }
        // The finish notice is sent only when every entry was processed, so a stopped pass sends
        // none.
        if (curTextIndex == mInputTexts.size()) {
            onStop();
            sendSynthStopMsg(sumTime);
        }
    }

    public boolean isThreadRunning() {
        return isThreadRunning;
    }

    public void setThreadRunning(boolean isThreadRunning) {
        this.isThreadRunning = isThreadRunning;
    }

    /** 发送该信息表明合成数据片段完成 */
    private void sendSynthSegMsg(Object obj) {
        if (ttsHandler != null && ttsPlayer != null) {
            ttsHandler.obtainMessage(18, obj).sendToTarget();
        }
    }

    /** 发送该信息表明合成完成 */
    private void sendSynthStopMsg(Float sumTime) {
        if (ttsHandler != null && ttsPlayer != null) {
            ttsHandler.obtainMessage(17, sumTime).sendToTarget();
        }
    }

    /** 发送该信息表明合成开始 */
    private void sendSynthStartMsg() {
        if (ttsHandler != null && ttsPlayer != null) {
            ttsHandler.obtainMessage(16).sendToTarget();
        }
    }

    /**
     * Errors use what 0 with the code in arg1, and onStop runs first so the looper also quits.
     */
    private void sendErrorMsg(int error) {
        onStop();
        if (ttsHandler != null && ttsPlayer != null) {
            ttsHandler.obtainMessage(0, error, 0).sendToTarget();
        }
    }

    public void onStop() {
        // Once the handler is gone this does nothing, so repeated calls send no further messages.
        if (mSynthesizerHandler != null) {
            isThreadRunning = false;
            mSynthesizerHandler.obtainMessage(REMOVE_ALL_MESSAGE)
                    .sendToTarget();
        }
    }

    /**
     * 释放合成引擎
     */
    public void onRelease() {
        try {
            ttsPlayer.writeLog("begin release");
            synchronized (mSynthLock) {
                if (mSynthesizerJNI != null) {
                    mSynthesizerJNI.release();
                    mSynthesizerJNI = null;
                }
            }
        } catch (Exception e) {
            // A failed release is reported as code 5 and also stops the looper.
            sendErrorMsg(5);
        }
    }

    /**
     * Byte数组转Short数组
     */
    public static short[] toShortArray(byte[] src) {

        // An odd trailing byte is dropped, so 5 bytes give 2 samples.
        int count = src.length >> 1;
        short[] dest = new short[count];
        for (int i = 0; i < count; i++) {
            // The high byte comes first, and masking the low byte prevents sign extension, so
            // {0x01, 0xFF} gives 511 rather than -1.
            dest[i] = (short) (src[i * 2] << 8 | src[2 * i + 1] & 0xff);
        }
        return dest;
    }

    /**
     * Short数组转Byte数组
     */
    public static byte[] toByteArray(short[] src) {

        int count = src.length;
        byte[] dest = new byte[count << 1];
        for (int i = 0; i < count; i++) {
            // This is the inverse of toShortArray, writing the high byte then the low byte, so 511
            // becomes {0x01, 0xFF}.
            dest[i * 2] = (byte) (src[i] >> 8);
            dest[i * 2 + 1] = (byte) (src[i] >> 0);
        }

        return dest;
    }

}
