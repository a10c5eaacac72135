/*
 * Feeds audio frames to the native wakeup engine and reports each result to the wakeup service
 * handler as message 5006: arg1 is 1 and obj holds the result string when a wakeup is found, and
 * arg1 is 0 otherwise. When DEBUG is set before construction, every frame is also kept in a ring
 * buffer of the last packageLength samples. uploadTask copies that buffer out in time order and
 * hands it to uploadData, which builds an upload protocol from VoiceWakeuper's settings and sends
 * the bytes on a new thread. The cache and flush methods are synchronized, so a flush cannot
 * interleave with a write.
 */
package com.evrovan.speech.wakeupkws.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evrovan.speech.upload.DefaultUploadProcess;
import com.evrovan.speech.upload.DefaultUploadProtocol;
import com.evrovan.speech.upload.IUploadListener;
import com.evrovan.speech.upload.IUploadProtocol;
import com.evrovan.speech.wakeup.WakeUp;
import com.evrovan.speech.wakeupkws.VoiceWakeuper;
import com.evrovan.speech.wakeupkws.listener.StateListener;
import com.evrovan.speech.wakeupkws.util.BytesTransUtil;
import com.evrovan.speech.wakeupkws.util.DeviceUtil;
import com.evrovan.speech.wakeupkws.util.ISettingConstant;
import com.evrovan.speech.wakeupkws.util.LogUtil;
import com.sohu.inputmethod.voice.encode.SpeexIMEInterface;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;

public class RecognizeTask implements ISettingConstant {
    /**
     * Read in the constructor to allocate the ring buffer and in startRecognize to decide whether
     * to cache, so it must be true before construction for caching to work.
     */
    public static boolean DEBUG;
    private String TAG = "RecognizeTask";
    private DefaultUploadProcess mDefaultUploadProcess;
    private DefaultUploadProtocol mDefaultUploadProtocol;
    private Handler wakeupServiceHandler = null;
    SpeexIMEInterface mSpeex = null;
    /**
     * Static flag, shared across instances, that uploadTask clears after each flush.
     */
    public static boolean isUploading = false;
    private boolean isSpeech = false;

    private int bandFlag;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss.SSS");//设置日期格式

    final ByteArrayOutputStream mWaveBuffer;
    /* Maximum pure recording time, seconds */
    private int maxPureRecordingTime = 60;
    int mSpeechStart;
    private int targetSampleRate = -1;
    private int currentRecordingShorts = 0;
    private int maxRecordingShorts = -1;
    /* source raw sample rate, default is 16000Hz */
    private int realSampleRate = -1;
    private int wantedSampleRate = 16000;
    private int targetChannels = 1;
    private int copyPos = 0;
    private boolean isLoop = false;
    private short[] tempData;
    private final String fileString = "/sdcard/wakeup/";
    private StateListener listener;
    private Context mContext;
    String timestamp;

    /**
     * Equals 4 * 16000 * 2 = 128000 samples of ring buffer, which is a multiple of 320 (400
     * blocks).
     */
    public static int packageLength = 4 * 16000 * 2;

    public RecognizeTask(StateListener listener, Context context) {
        mWaveBuffer = new ByteArrayOutputStream();
        mSpeechStart = mWaveBuffer.size();
        this.listener = listener;
        mContext = context;
        // The -1 sentinels fall back to defaults: the sample rate becomes 16000, and the recording
        // limit becomes 16000 * 60 * 1 = 960000 samples.
        if (realSampleRate == -1) {
            realSampleRate = wantedSampleRate;
        }
        if (maxRecordingShorts == -1) {
            maxRecordingShorts = realSampleRate * maxPureRecordingTime * targetChannels;
        }
        if (DEBUG) {
            tempData = new short[packageLength];
        }
        if (targetSampleRate == -1) {
            targetSampleRate = wantedSampleRate;
        }
    }


    /**
     * Writes a frame into the ring buffer at copyPos and wraps around; isLoop records that the
     * buffer has filled at least once, after which copyPos points at the oldest sample. Example
     * with 128000 slots: copyPos 127800 and a 320-sample frame give remain = 120, so 200 samples
     * go to the end, 120 go to the start, and copyPos becomes 120. Needs tempData, which exists
     * only if DEBUG was true at construction.
     */
    public synchronized void cacheData(short[] data, boolean isUploading) {

        if (copyPos + data.length < tempData.length) {
            System.arraycopy(data, 0, tempData, copyPos, data.length);
            copyPos = copyPos + data.length;
        } else if (copyPos + data.length == tempData.length) {
            System.arraycopy(data, 0, tempData, copyPos, data.length);
            copyPos = 0;
            isLoop = true;
        } else if (copyPos + data.length > tempData.length) {
            int remain = data.length - (tempData.length - copyPos);
            System.arraycopy(data, 0, tempData, copyPos, data.length - remain);
            System.arraycopy(data, data.length - remain, tempData, 0, remain);
            copyPos = remain;
            isLoop = true;
        }

    }

    public synchronized void uploadTask() {

        // After a wrap the oldest sample sits at copyPos, so the tail from copyPos to the end is
        // copied first and the head up to copyPos after it, which yields the last 128000 samples
        // in order.
        if (isLoop == true) {
            final short[] voiceData = new short[packageLength];
            System.arraycopy(tempData, copyPos, voiceData, 0, tempData.length - copyPos);
            System.arraycopy(tempData, 0, voiceData, tempData.length - copyPos, copyPos);
            uploadData(voiceData);
            isUploading = false;
            copyPos = 0;
            isLoop = false;
        } else {
            // 1600 samples is 0.1 s at 16 kHz; shorter captures are dropped without an upload.
            if (copyPos < 32 * 50) {//小于0.1s,不做处理.
                isUploading = false;
                isLoop = false;
                return;
            }
            // Rounds the length up to a multiple of 320, so 1700 becomes 1920. The padding takes
            // samples already in the buffer, or zeros where nothing was written, and cannot pass
            // 128000 because 128000 is itself a multiple of 320.
            if (copyPos % (160 * 2) != 0) {//最后的分包处理，要是320的整数倍.
                copyPos = copyPos + ((160 * 2) - (copyPos % (160 * 2)));
            }
            final short[] voiceData = new short[copyPos];
            System.arraycopy(tempData, 0, voiceData, 0, copyPos);
            uploadData(voiceData);
            // Both branches reset copyPos and isLoop, so the next capture starts empty.
            isUploading = false;
            copyPos = 0;
            isLoop = false;
        }

    }

    public void uploadData(final short[] voiceData) {

        LogUtil.log(TAG, "uploadData");
        String deviceid = VoiceWakeuper.deviceid;
        boolean emptyIMEI = TextUtils.isEmpty(deviceid);
        // An empty device id from VoiceWakeuper falls back to DeviceUtil.getIMEI for the builder's
        // first argument.
        if (emptyIMEI) {
            deviceid = DeviceUtil.getIMEI(mContext);
        }
        mDefaultUploadProtocol = new DefaultUploadProtocol.Builder(deviceid, timestamp)
                .setCategory(VoiceWakeuper.category)
                .setDevice(VoiceWakeuper.device)
                .setGarbage_score(VoiceWakeuper.garbage_score)
                .setKeyword_score(VoiceWakeuper.keyword_score)
                .setPacket_len(VoiceWakeuper.packet_len)
                .setPlatform(VoiceWakeuper.platform)
                .setSensitivity_level(VoiceWakeuper.sensitivity_level)
                .setThread_num(VoiceWakeuper.thread_num)
                .setUse_aec(VoiceWakeuper.isOnAec)
                .setUse_agc(VoiceWakeuper.use_agc)
                .setUse_state_weights(VoiceWakeuper.use_state_weights)
                .setWakeup_method(VoiceWakeuper.wakeup_method)
                .setVersion(VoiceWakeuper.version)
                .setWakeuptype(VoiceWakeuper.wakeuptype)
                .setDeviceid(VoiceWakeuper.deviceid)
                .setModelVersion(VoiceWakeuper.modelversion)
                .build();

        mDefaultUploadProcess = new DefaultUploadProcess(mDefaultUploadProtocol);
        // Each call starts a new thread for the upload; its outcome reaches only mIUploadListener.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mDefaultUploadProcess.performUploadProcess(new IUploadProtocol.uploadRequest(BytesTransUtil.getInstance().Shorts2Bytes(voiceData)),
                        mIUploadListener);
            }
        }).start();
    }

    /**
     * Returns null for null data or a zero length; otherwise it sizes the output with getDestSize
     * for the current isSpeech mode before encoding.
     */
    private byte[] encodeWithSpeex(short[] data, int len0) {
        if (null != data && 0 != len0) {
            int spxlen = mSpeex.getDestSize(isSpeech, len0);
            byte[] spxBuffer = new byte[spxlen];
            mSpeex.encodeToRaw(data, spxBuffer, isSpeech);
            return spxBuffer;
        } else {
            return null;
        }
    }


    // 调用识别库接口进行唤醒识别
    public void startRecognize(short[] data) {
        if (data == null) {
            return;
        }
        int ret_vals[] = new int[3];
        // Each frame goes to the engine with packet id 0, and the engine fills the three-slot
        // ret_vals array.
        String resultString = WakeUp.wakeup_process(VoiceWakeuper.instance, 0, data, data.length, ret_vals);
        LogUtil.log(TAG, "WakeUp.wakeup_process(),参数wakeup：" + VoiceWakeuper.instance + " pack_id:" + 0 +
                " data.length:" + data.length + " ret_vals:" + ret_vals +
                " ,resultString:" + resultString);
        try {
            if (null != resultString) {
                LogUtil.log(TAG, "收到唤醒数据，resultString： " + resultString);
                Log.d("wakeup upload", resultString);
                if (DEBUG) {
                    // Frames are cached in both branches, so the ring buffer holds the audio
                    // before and including a wakeup.
                    cacheData(data, isUploading);
                }
                // Needs setWakeupServiceHandler first: with a null handler the
                // NullPointerException is caught below and ignored, so no result is reported.
                Message wakeupMsg = wakeupServiceHandler.obtainMessage(5006);
                wakeupMsg.obj = resultString;
                wakeupMsg.arg1 = 1;
                wakeupMsg.sendToTarget();
            } else {
                if (DEBUG) {
                    cacheData(data, isUploading);
                }
                Message wakeupMsg = wakeupServiceHandler.obtainMessage(5006);
                wakeupMsg.arg1 = 0;
                wakeupMsg.sendToTarget();
            }
        } catch (NullPointerException e) {

        }
    }

    public Handler getWakeupServiceHandler() {
        return wakeupServiceHandler;
    }

    public void setWakeupServiceHandler(Handler wakeupServiceHandler) {
        this.wakeupServiceHandler = wakeupServiceHandler;
    }

    /**
     * Only logs the upload outcome; nothing here retries a failed upload.
     */
    final IUploadListener mIUploadListener = new IUploadListener() {
        @Override
        public void onUploadSuccess() {
            Log.d("upload", "success");
        }

        @Override
        public void onUpLoadFailed() {
            Log.d("upload", "failed");
        }
    };


}
