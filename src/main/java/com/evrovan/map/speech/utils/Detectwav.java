/*
 * Detects speech endpoints in a stream of recorded 16-bit sample packets and collects the speech
 * part for upload. The constructor builds a Vad and a fixed buffer sized for maxDetectTime
 * seconds. Each detect call passes one packet to the Vad, then reads the flags in res: it copies
 * Vad output into localWavbuffer at curDetectSize, and it ends the session after too much trailing
 * silence or too long a wait for speech. getoutPartWav hands out data from wavOffSet up to
 * curDetectSize in whole engine packages. The thresholds are static, so they are shared by every
 * instance.
 */
package com.evrovan.map.speech.utils;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class Detectwav {
    private static final String TAG = "DetectwavNew";
    private static final int INITAL_FNUM = 20;

    private short[] localWavbuffer;

    /**
     * A single result object is reused by every detect call and returned to the caller, so callers
     * see later changes through the same reference. Its speech flags are not set anywhere in this
     * class and are read after mVad.detect_speech.
     */
    public detectVadRes res;

    private Vad mVad;
    private int wavOffSet; //播放指针
    private int curDetectSize; //录音指针
    private int packid;
    private boolean isAutoStop; //是否自动停点标志
    private boolean voiceEnded; //周期内录而未停，不再会有录音进来，将buffer数据全部拿走
    private int sampleRate;
    private int packageLen;

    // 最长静音时长
    private static double MAX_END_WAIT_TIME = 0.8;
    // 最长无声时长
    public static double MAX_BEGIN_WAIT_TIME = 10;
    /**
     * This is static, so a setDBSensitivity call or the Nexus 4 override below applies to every
     * Detectwav built afterwards. It reaches the Vad only at construction.
     */
    private static float DB_THRES = 60.0f;

    public Detectwav(int sampleBit, int sampleRateInHz, int framesize, int frameshift,
            int packageLen, int prerservelen, double alfa_ff, double alfa_sf, double beta_sf, double alfa_snr,
            double thres_02, double thres_24, double thres_46, double thres_68, int fftLen, int freqWinLen,
            int maxDetectTime, boolean isAutoStopRecord) {
        this.sampleRate = sampleRateInHz;
        this.packageLen = packageLen;
        this.isAutoStop = isAutoStopRecord;
        res = new detectVadRes();

        // NEXUS4低端机录音阈值问题
        if (TextUtils.equals(Build.MODEL, "Nexus 4")) {
            DB_THRES = 55.0f;
        }
        mVad = new Vad(sampleRateInHz, framesize, frameshift,
                packageLen, prerservelen + packageLen, alfa_ff, alfa_sf, beta_sf,
                alfa_snr, thres_02, thres_24, thres_46, thres_68, fftLen, freqWinLen, this, INITAL_FNUM, DB_THRES);
        // Example: 16-bit samples at 16000 Hz for 60 seconds give 16*16000/8*60 = 1,920,000 bytes,
        // so the buffer holds 960,000 shorts.
        int fileBuffer = sampleBit * sampleRateInHz / 8 * maxDetectTime;
        localWavbuffer = new short[fileBuffer >> 1];
        curDetectSize = 0;
        wavOffSet = 0;
        voiceEnded = false;
        packid = 0;
    }


    /**
     * Negative values are ignored. The new value affects only instances constructed later, and on
     * a Nexus 4 the constructor still replaces it with 55.
     */
    public static void setDBSensitivity(float decibel_thres) {
        if (decibel_thres < 0)
            return;

        DB_THRES = decibel_thres;
        return;
    }


    /**
     * Accepts 0 to 30 inclusive and ignores anything else. The limit is compared with
     * m_begin_wait_time, which grows by bodylength / sampleRate per packet.
     */
    public static void setMaxBeginWaitTime(double max_begin_wait_time) {
        if (max_begin_wait_time < 0 || max_begin_wait_time > 30)
            return;

        MAX_BEGIN_WAIT_TIME = max_begin_wait_time;
        return;
    }


    /**
     * Accepts 0 to 10 inclusive and ignores anything else. The limit is compared with
     * res.m_end_wait_time in detect.
     */
    public static void setMaxEndWaitTime(double max_end_wait_time) {
        if (max_end_wait_time < 0 || max_end_wait_time > 10)
            return;

        MAX_END_WAIT_TIME = max_end_wait_time;
        return;
    }


    /**
     * Appends the Vad's buffered pre-speech output at curDetectSize and advances the write
     * position by the length returned.
     */
    private void putHeadData() {
        int len = mVad.output_pre_speech(localWavbuffer, curDetectSize);
        curDetectSize += len;
    }

    private void putOnePack() {
        int len = mVad.output_speech(localWavbuffer, curDetectSize);
        curDetectSize += len;
    }

    /**
     * 记录端点检测结果
     */
    public class detectVadRes {
        public boolean m_voiceEnded = false;
        /**标记是否在本周期内找到语音前端点*/
        public boolean m_is_speech_found = false;
        /**标记是否有语音*/
        public boolean m_is_speech = false;
        /**标记此时是否是找到语音前端点的时刻*/
        public boolean m_is_first_found = false;
        /**标记是否无语音，导致检测失败*/
        public boolean m_quit_silently = false;
        /**检测无语音的时间*/
        public double m_begin_wait_time = 0;
        /**检测前端点后，端点未找到，静音的时间，判断句尾端点*/
        public double m_end_wait_time = 0;

    }


    public detectVadRes detect(short[] body, int bodylength) {
        packid++;
        mVad.detect_speech(body, bodylength, packid);

        if (res.m_is_speech_found == true) { //找到前端点
            if (res.m_is_speech != true) {//找到前端点但是无声
                // Without isAutoStop, silence past the limit copies nothing, so those packets
                // never reach localWavbuffer.
                if (res.m_end_wait_time < MAX_END_WAIT_TIME) {
                    putOnePack(); //无声时长没有达到阈值，依旧输出录音数据进入音频队列继续检测端点
                } else {
                    if (isAutoStop) {
                        voiceEnded = true; //无声时长超过阈值，标志该周期已经检测到端点
                        res.m_voiceEnded = true; //本周期录音停止进行返回完整的数据给请求方
                        putOnePack(); //把循环队列的数据一次性拿到localWavBuffer中
                    }
                }
            } else {
                if (res.m_is_first_found == true) { //找到端点，拿出缓存的音频数据至localWavBuffer，调用该方法只有一次
                    putHeadData();
                }
                putOnePack(); //把循环队列的数据分包拿到localWavBuffer中
            }
        } else { //未找到前端点
            if (res.m_begin_wait_time < MAX_BEGIN_WAIT_TIME) {
                // Example: 1600 samples at 16000 Hz add 0.1 per packet, so after roughly 100
                // silent packets the next one sets m_quit_silently.
                res.m_begin_wait_time += (1.0 * bodylength / sampleRate); //无声时长没有超过前端阈值，继续检测
                Log.e("devuser", "res.m_begin_wait_time++++++++++++++" + res.m_begin_wait_time);
            } else {
                voiceEnded = true;
                res.m_voiceEnded = true;
                res.m_quit_silently = true;
            }
        }
        return res;
    }

    /**
     * Returns null until speech is found, for a non-positive package size, or when no whole
     * package is ready. Otherwise it returns a copy starting at wavOffSet and advances wavOffSet.
     */
    public short[] getoutPartWav(int egine_package_size) {

        short[] ret = null;
        if (res.m_is_speech_found && egine_package_size > 0) {
            int restLen = curDetectSize - wavOffSet;
            if (restLen < 0) {
                return ret;
            }
            // Until the end, only whole packages are taken: restLen 1000 with size 320 gives 960
            // and leaves 40 for later. After voiceEnded, all 1000 are taken.
            int getLen = voiceEnded ? restLen : (restLen - restLen % egine_package_size);
            if (getLen > 0) {
                // Clamps the read so it never runs past the end of the fixed buffer.
                if ((wavOffSet + getLen) >= localWavbuffer.length) {
                    getLen = localWavbuffer.length - wavOffSet;
                }
                int bufLen = 0;
                // Pads up to a package multiple: getLen 1000 with size 320 becomes 1280, and the
                // last 280 values are zero.
                if (getLen % egine_package_size == 0) {
                    bufLen = getLen;
                } else {
                    bufLen = getLen + (egine_package_size - getLen % egine_package_size);
                }

                ret = new short[bufLen];
                int i = 0;
                for (; i < getLen; i++) {
                    ret[i] = localWavbuffer[wavOffSet + i];
                }
                for (; i < bufLen; i++) {
                    ret[i] = 0;  //不足部分置0
                }
                // Advances by the real samples only, so the zero padding is never counted as
                // consumed data.
                wavOffSet += getLen;
            }
        }

        return ret;
    }

}
