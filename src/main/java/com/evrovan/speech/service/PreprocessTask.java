/*
 * Encodes microphone audio on its own looper thread. The main process posts raw short-sample PCM
 * frames as MSG_RAW_VOICE. When auto-stop is on, each frame first passes through voice activity
 * detection; it is then Speex-encoded, and the bytes go back to the main process handler as
 * message 5. The constructor opens Speex and the detector, then run() on a worker thread hands the
 * thread's handler to the main process; messages are dropped while isThreadRunning is false. When
 * the detector reports the end of speech, the task asks the main process to stop listening, marks
 * the last packet and queues MSG_STOP, which quits the loop and releases Speex.
 */
package com.evrovan.speech.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evrovan.speech.framework.MainProcess;
import com.evrovan.map.speech.settings.ISampleRate;
import com.evrovan.speech.settings.ISettingUtils;
import com.evrovan.speech.utils.Detectwav;
import com.evrovan.speech.utils.LogUtil;
import com.sohu.inputmethod.voice.encode.SpeexIMEInterface;

public class PreprocessTask extends ISettingUtils implements ISampleRate,
        Runnable {

    private static final String TAG = "Pre-process Task";

    private static final int FFT_SIZE = 512;
    private static final int FREQ_WIN_SIZE = 8;
    private static final int PACKAGE_LEN = 8192;
    private static final int PRE_RESERVE_LEN = 2048;

    private static final double ALFA_FF = 0.8;
    private static final double ALFA_SF = 0.995;
    private static final double BETA_SF = 0.96;
    private static final double ALFA_SNR = 0.99;

    private static final double THRES_02 = 2.2;
    private static final double THRES_24 = 2.5;
    private static final double THRES_46 = 3.0;
    private static final double THRES_68 = 4.0;

    public static final int MSG_RAW_VOICE = 0;
    public static final int MSG_STOP = 1;
    public static final int MSG_SPEEX_ERROR = 2;

    private Detectwav wavVadDetector;
    private Handler mLocalHandler;

    private Detectwav.detectVadRes wavVadDetectorRes;

    private MainProcess myMainProcess;
    private Handler mMainProcessHandler;

    private boolean isSpeech = false;
    private int sampleRate;

    private int frameSize;
    SpeexIMEInterface mSpeex = null;

    // 0: narrowband (8k), 1: wideband (16k)
    private int bandFlag;
    private boolean voiceEnded;

    private boolean isThreadRunning = false;

    private boolean isAutoStop = false;

    private boolean isOnAec = false;

    private boolean useExternalAudio = false;

    public PreprocessTask(int rateMode, MainProcess myMainProcess,
                          boolean isAutoStop, boolean isOnAec, boolean useExternalAudio) {
        this.useExternalAudio = useExternalAudio;
        this.isOnAec = isOnAec;
        this.myMainProcess = myMainProcess;
        mMainProcessHandler = myMainProcess.getmLocalHandler();
        mSpeex = SpeexIMEInterface.getInterface();
        this.isAutoStop = isAutoStop;
        if (rateMode == 0) {
            this.sampleRate = 8000;
        } else {
            this.sampleRate = 16000;
        }
        // Frames are 20 ms long: 160 samples at 8 kHz and 320 at 16 kHz. This is the size vad()
        // asks the detector to return.
        this.frameSize = (int) (0.02 * this.sampleRate);
        this.voiceEnded = false;
        // Detector windows are 25 ms long with a 10 ms step, e.g. 400 and 160 samples at 16 kHz.
        // Its auto-stop flag comes from the main process, not from the isAutoStop argument.
        wavVadDetector = new Detectwav(16, sampleRate,
                (int) (0.025 * sampleRate), (int) (0.01 * sampleRate),
                PACKAGE_LEN, PRE_RESERVE_LEN, ALFA_FF, ALFA_SF, BETA_SF,
                ALFA_SNR, THRES_02, THRES_24, THRES_46, THRES_68, FFT_SIZE,
                FREQ_WIN_SIZE, MAX_AUDIO_TIME, this.myMainProcess.isAutoStop());
        mSpeex.open(4, 0, 7, 1);
        // Wideband DSP is used unless the rate is 8 kHz. Only the 8 kHz case sets isSpeech, which
        // picks the Speex mode used by getDestSize and encodeToRaw.
        bandFlag = 1;
        if (8000 == sampleRate) {
            bandFlag = 0;
            isSpeech = true;
        }
        mSpeex.dspOpen(bandFlag);
        isThreadRunning = false;
    }

    @Override
    public void run() {
        // Set before the handler exists, so that the first messages delivered to it are not
        // dropped by handleLocalMessage.
        isThreadRunning = true;
        // 设置一个Looper(循环)
        Looper.prepare();
        // 创建一个Handler负责处理主流程发来的消息
        mLocalHandler = new Handler(Looper.myLooper()) {
            // 执行队列中的消息
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    // Exceptions are caught per message, so one bad frame does not end the loop
                    // thread.
                    handleLocalMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // Publishing the handler is what lets the main process start posting frames. It must
        // happen after the handler is built and before loop(), which blocks until MSG_STOP quits
        // it.
        myMainProcess.setPreprocessHandler(mLocalHandler);
        Looper.loop();
    }

    private byte[] preprocess(short indata[], int inDataSize, boolean useExternalAudio) {
        // The failure flags are reset on every call, so handleLocalMessage reads only this frame's
        // outcome.
        mVadFail = false;
        mDNAGCFail = false;
        mSpeexFail = false;
        if (indata == null) {
            return null;
        }

        byte[] encodedata = null;
        if (isAutoStop) {
            // With auto-stop, the frame is replaced by whatever audio the detector releases. A
            // null result, from a silent quit or from the detector returning nothing, is flagged
            // as a VAD failure and not encoded.
            indata = vad(indata);
            if (indata == null) {
                LogUtil.loge("in PreprocessTask, preprocess(), vaddata == null, causing vad to fail");
                mVadFail = true;
                return encodedata;
            }
        }

        // The length passed is that of the possibly replaced VAD output, not the incoming frame
        // size.
        encodedata = encodeWithSpeex(indata, indata.length);
        if (encodedata == null) {
            mSpeexFail = true;
        }
        return encodedata;
    }

    private short[] vad(short[] indata) {
        if (indata == null) {
            return null;
        }

        short[] vaddata = null;
        int speexDestSize = indata.length;
        wavVadDetectorRes = wavVadDetector.detect(indata, speexDestSize);
        // Stored in the field so that handleLocalMessage can negate the packet marker and schedule
        // MSG_STOP after this frame.
        voiceEnded = wavVadDetectorRes.m_voiceEnded;
        if (voiceEnded) {
            myMainProcess.stopListening();
        }
        // A silent quit notifies the main process here and returns null, so handleLocalMessage
        // skips its own silent notice for this frame.
        if (wavVadDetectorRes.m_quit_silently) {
            handleSilentSpeexData();
            LogUtil.loge("handleSilentSpeexData() when wavVadDetectorRes.m_quit_silently in PreprocessTask");
        } else {
            vaddata = wavVadDetector.getoutPartWav(frameSize);
        }

        return vaddata;
    }

    private int calculateDspLength(short[] indata) {
        if (indata == null) {
            return 0;
        }
        int speexDestSize = indata.length;
        speexDestSize = mSpeex.getDspDestSize(bandFlag, speexDestSize);
        return speexDestSize;
    }

    /**
     * Runs Speex DSP into destData only when the destination is exactly the size reported by
     * calculateDspLength. Any mismatch, null or zero size returns 0 without touching the buffers.
     */
    private int denoiseAndAGC(short[] indata, short[] destData, int speexDestSize) {
        if (indata == null || speexDestSize == 0 || destData == null
                || destData.length != speexDestSize) {
            return 0;
        }
        return mSpeex.startSpeexdsp(indata, destData);
    }

    private byte[] encodeWithSpeex(short[] indata, int speexDestSize) {
        if (indata == null || speexDestSize == 0) {
            return null;
        }
        // Speex reports the output byte count for this many samples in the selected mode, and the
        // buffer is allocated to exactly that size.
        speexDestSize = mSpeex.getDestSize(isSpeech, speexDestSize);
        byte[] encodedata = new byte[speexDestSize];
        mSpeex.encodeToRaw(indata, encodedata, isSpeech);
        return encodedata;
    }

    private void handleLocalMessage(Message msg) {
        if (!isThreadRunning) {
            return;
        }
        switch (msg.what) {
            case MSG_RAW_VOICE:
                // Frames that arrive after speech ended are dropped; some may already be queued
                // before removeMessages runs.
                if (voiceEnded) {
                    break;
                }
                byte[] encodeData = preprocess((short[]) msg.obj, msg.arg1, useExternalAudio);
                // Encoded bytes are forwarded only while the main process thread is still running.
                if (encodeData != null && mMainProcessHandler != null
                        && myMainProcess != null && myMainProcess.isThreadRunning()) {
                    Message message = mMainProcessHandler
                            .obtainMessage(5);
                    message.obj = encodeData;
                    message.arg1 = msg.arg1;
                    // A negative arg1 marks the packet on which speech ended, e.g. arg1 3 is sent
                    // as -3. Zero or already negative values pass through unchanged.
                    if (message.arg1 > 0 && voiceEnded) {
                        message.arg1 = -message.arg1;
                    }
                    message.sendToTarget();
                } else if (mVadFail && msg.arg1 < 0 && !wavVadDetectorRes.m_quit_silently) {
                    LogUtil.loge("handleSilentSpeexData when mVadFail && msg.arg1 < 0");
                    handleSilentSpeexData();
                } else if (mDNAGCFail) {
                    sendErrorMsg(4);
                } else if (mSpeexFail) {
                    sendErrorMsg(4);
                }

                // Pending frames are discarded and MSG_STOP is queued rather than handled inline,
                // so this message finishes before teardown.
                if (voiceEnded) {
                    mLocalHandler.removeMessages(MSG_RAW_VOICE);
                    mLocalHandler.obtainMessage(MSG_STOP).sendToTarget();
                }

                break;
            case MSG_STOP:
                // quit() ends loop() after this message. destroy() then releases Speex and clears
                // the references, after which sendErrorMsg and handleSilentSpeexData return early.
                Looper.myLooper().quit();
                isThreadRunning = false;
                destroy();
                break;

            default:

                break;
        }
    }

    public Handler getmMainProcessHandler() {
        return mMainProcessHandler;
    }

    public void setmMainProcessHandler(Handler mMainProcessHandler) {
        this.mMainProcessHandler = mMainProcessHandler;
    }

    public boolean isThreadRunning() {
        return isThreadRunning;
    }

    public void setThreadRunning(boolean isThreadRunning) {
        this.isThreadRunning = isThreadRunning;
    }

    public Handler getmLocalHandler() {
        return mLocalHandler;
    }

    private void destroy() {
        wavVadDetector = null;
        wavVadDetectorRes = null;

        // The DSP state is closed before the encoder is destroyed.
        mSpeex.dspClose();
        mSpeex.destroy();
        mSpeex = null;
        Log.d("speechdebug", "mspeex destroy");
        // Unregistering stops the main process from posting to a handler whose loop has quit.
        myMainProcess.setPreprocessHandler(null);

        myMainProcess = null;

        mMainProcessHandler = null;
        mLocalHandler = null;
    }

    /**
     * Outcome flags of the latest preprocess() call, read by handleLocalMessage to choose which
     * notice to send.
     */
    private boolean mVadFail = false;
    private boolean mDNAGCFail = false;
    private boolean mSpeexFail = false;

    /**
     * Sends message 7 with arg1 10 and the error type in arg2. The message is dropped if the main
     * process is gone or not running.
     */
    public void sendErrorMsg(int errortype) {
        if (mMainProcessHandler == null || myMainProcess == null
                || myMainProcess.isThreadRunning() == false) {
            return;
        }
        Message msg = mMainProcessHandler
                .obtainMessage(7);
        msg.arg1 = 10;
        msg.arg2 = errortype;
        msg.sendToTarget();
    }

    /**
     * Uses the same guard as sendErrorMsg; message 7 with arg1 6 carries no payload.
     */
    private void handleSilentSpeexData() {
        if (mMainProcessHandler == null || myMainProcess == null
                || myMainProcess.isThreadRunning() == false) {
            return;
        }
        Message msg = mMainProcessHandler
                .obtainMessage(7);
        msg.arg1 = 6;
        Log.e("speechdebug", "speex data");
        msg.sendToTarget();
    }


}
