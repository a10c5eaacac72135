/*
 * Runs one speech-recognition session on its own looper thread. A Handler on that thread receives
 * messages from the audio task, the preprocess task and core control. Raw PCM frames go to the
 * recognizing listener and then to the preprocess task's handler. Encoded speex bytes come back
 * and are cut into 1500-byte packages. Each package goes to an optional VoiceDataReceveLisener
 * and, when isNormal, to a HandleHTTPRequestTask. Final results, errors, cancel and quiet quit all
 * post MSG_QUIT, which tears everything down and stops the looper. The constructor only builds the
 * tasks and the pool; nothing starts until run() executes on a thread.
 */
package com.evrovan.map.speech.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evrovan.map.speech.listener.AudioStateListener;
import com.evrovan.map.speech.service.AudioTask;
import com.evrovan.map.speech.service.HandleHTTPRequestTask;
import com.evrovan.map.speech.service.NetworkService;
import com.evrovan.map.speech.service.PreprocessTask;
import com.evrovan.map.speech.settings.INetworkType;
import com.evrovan.map.speech.settings.ISampleRate;
import com.evrovan.map.speech.settings.ISettingUtils;
import com.evrovan.map.speech.utils.DecodeSpeech;
import com.evrovan.map.speech.utils.GetScookie;
import com.evrovan.map.speech.utils.LogUtil;
import com.sohu.inputmethod.voice.encrypt.EncryptIMEInterface;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements Runnable so the caller can give it a dedicated thread; run() blocks inside
 * Looper.loop() until MSG_QUIT is handled.
 */
public class MainProcess implements Runnable, INetworkType, ISettingUtils, ISampleRate {
    private static final String TAG = "Main Process";

    // record task msg what
    public static final int MSG_START_LISTEN = 0;
    /**
     * These what codes only mean something on mLocalHandler. This class sends the preprocess
     * task's handler its own codes: 0 carries a raw frame and 1 is sent by endPreprocessTask.
     */
    public static final int MSG_READY_FOR_SPEECH = 1;
    public static final int MSG_BEGIN_OF_SPEECH = 2;

    public static final int MSG_CANCEL_LISTEN = 3;
    public static final int MSG_RECEIVE_RAW_VOICE = 4;
    public static final int MSG_RECEIVE_SPEEX_VOICE = 5;
    public static final int MSG_RECEIVE_RESULT = 6;
    public static final int MSG_ERROR = 7;
    public static final int MSG_QUIT = 8;
    public static final int MSG_RECEIVE_PART_RESULT = 9;
    public static final int MSG_QUIT_QUIETLY = 10;
    public static final int MSG_RECEIVE_AUDIO = 11;

    // ERROR NO
    public static final String TAG_ERROR_NO = "ERROR_NO";

    /**
     * Created in run() on the session thread's looper, so it is null until run() has started.
     */
    private Handler mLocalHandler;

    // preprocess task handler
    private Handler preprocessTaskHandler = null;

    /**
     * Optional; when set it gets the opening call and every package, alongside or instead of the
     * HTTP tasks.
     */
    private VoiceDataReceveLisener mVoiceDataReceveLisener;

    private boolean mIsMonoChannel = false;

    /**
     * Fixed pool of 8 threads that runs the per-package HTTP tasks; set to null by destory and
     * rebuilt by initThreads.
     */
    private ExecutorService mThreadPool = null;

    private CoreControl mCore = null;

    private AudioTask audioTask;

    private PreprocessTask preprocessTask;

    private boolean audioEnd = false;

    /**
     * Read only when initThreads builds PreprocessTask, so a later setter call only affects tasks
     * built afterwards.
     */
    private int mSampleRateSet;

    private NetworkService ns;

    /**
     * Reset to 0 in the constructor; otherwise written only through setHttpStatus.
     */
    private int httpStatus = 0;

    private int readTimeout = 0;

    /**
     * Number of packages emitted so far. The splitting loop stops at 29 full packages, and the
     * tail package can push it to 30.
     */
    private int packageNum = 0;

    /**
     * Set true in run(); cleared by endPreprocessTask and handleCancelListen so queued
     * MSG_RECEIVE_RESULT messages are ignored.
     */
    private boolean receiveResult = false;

    /**
     * While false, handleLocalMessage drops every message, including anything still queued after
     * MSG_QUIT.
     */
    private boolean isThreadRunning = false;

    /**
     * Once true, the next raw frame is forwarded with a negated sequence number and all later raw
     * frames are rejected.
     */
    private boolean voiceEnd = false;

    private boolean rejectVoiceRawData = false;

    private boolean rejectVoiceSpeexData = false;

    private EncryptIMEInterface encInterface = null;

    /**
     * Output buffer for encryptSource, reused by every setEncScookie call; the encrypted data must
     * fit in 1025 bytes.
     */
    private byte[] encScookieBytes = new byte[1025];

    private String encScookie;

    /**
     * Filled with 30 empty DecodeSpeech objects in the constructor so readers of the getter never
     * meet null slots; 30 equals the largest package number this class can emit.
     */
    private DecodeSpeech[] eachCombinedContent = new DecodeSpeech[30];

    private int wantedAbsSequenceNo = 1;

    private boolean hasResult = false;

    private int finalAbsSequenceNo = 0;

    private boolean isAutoStop;

    public boolean isAudioEnd() {
        return audioEnd;
    }

    private String appId = "";

    private String accessKey = "";

    private String province = "北京市";

    private String city = "北京市";

    /**
     * imeiNo and startTime are sent unchanged with every package and request of this session.
     */
    private String imeiNo;
    private String startTime;

    private int voiceLength;

    /**
     * Carry-over buffer for speex bytes that have not yet filled a 1500-byte package; voiceLength
     * holds how many bytes of it are valid.
     */
    private byte[] voiceContent;

    private boolean isOnAec = false;

    private boolean isLeftMic = true;

    private boolean isOnTelephone = false;

    private int continuousFlag;

    private boolean isNormal;

    private double beginSpeechDelayDuration;

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    private int mFrequencySet;

    private boolean useExternalAudio;

    private String netType;

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Maps a network scope code to a read timeout in milliseconds: 0 gives 8000, 2 or 3 give 9000,
     * and -1 or any other value gives 10000.
     */
    public void setReadTimeout(int networkScope) {
        switch (networkScope) {
            case -1:
                readTimeout = 10000;
                break;
            case 0:
                readTimeout = 8000;
                break;
            case 2:
                readTimeout = 9000;
                break;
            case 3:
                readTimeout = 9000;
                break;
            default:
                readTimeout = 10000;
                break;
        }
    }

    public boolean isAutoStop() {
        return isAutoStop;
    }

    public void setAutoStop(boolean isAutoStop) {
        this.isAutoStop = isAutoStop;
    }

    public DecodeSpeech[] getEachCombinedContent() {
        return eachCombinedContent;
    }

    public int getWantedAbsSequenceNo() {
        return wantedAbsSequenceNo;
    }

    public void setWantedAbsSequenceNo(int wantedAbsSequenceNo) {
        this.wantedAbsSequenceNo = wantedAbsSequenceNo;
    }

    public boolean isHasResult() {
        return hasResult;
    }

    public void setHasResult(boolean hasResult) {
        this.hasResult = hasResult;
    }

    public int getFinalAbsSequenceNo() {
        return finalAbsSequenceNo;
    }

    public void setFinalAbsSequenceNo(int finalAbsSequenceNo) {
        this.finalAbsSequenceNo = finalAbsSequenceNo;
    }

    public int getContinuousFlag() {
        return continuousFlag;
    }

    private TelephonyManager tManager;

    private ConnectivityManager mConnectivityManager;

    private Context mContext;

    private AudioStateListener audioStateListener;

    /**
     * Fetched once in the constructor; setEncScookie joins it with "&" in front of the string it
     * encrypts.
     */
    private String scookieHead;

    /**
     * @param appId           the appId
     * @param accessKey       the accessKey
     * @param core            the main control of engine
     * @param audioType       0 represents mono channel
     * @param frequencySet    audio record sample rate
     * @param ctx             used to get the imei and scookie
     * @param tManager        utils class, used to get imei No
     * @param mConnectivityManager utils class, used to get network type
     * @param isAutoStop      is use detection of vad to stop
     * @param isContinuous    is use continuous function
     * @param province        user's province
     * @param city            user's city
     * @param asListener      audio state listener
     * @param bsdd            begin speech delay duration
     * @param useExternalAudio is use external audio source
     * @param isOnAec         is aec on, ignored when isOnTelephone is set
     * @param isOnTelephone   is on telephone
     * @param isLeftMic       is the left mic used
     * @param isNormal        is the http request sent by this process
     */
    public MainProcess(final String appId, final String accessKey, CoreControl core,
                       int audioType, int frequencySet, Context ctx, TelephonyManager tManager, ConnectivityManager mConnectivityManager,
                       boolean isAutoStop, boolean isContinuous, String province, String city,
                       AudioStateListener asListener, double bsdd, boolean useExternalAudio, boolean isOnAec, boolean isOnTelephone,
                       boolean isLeftMic, boolean isNormal) {
        this.appId = appId;
        this.accessKey = accessKey;
        this.isOnTelephone = isOnTelephone;
        // AEC is forced off whenever telephone mode is on, whatever value isOnAec carries.
        this.isOnAec = isOnTelephone ? false : isOnAec;
        this.isLeftMic = isLeftMic;
        this.useExternalAudio = useExternalAudio;
        this.mCore = core;
        if (audioType == 0) {
            mIsMonoChannel = true;
        } else {
            mIsMonoChannel = false;
        }
        mFrequencySet = frequencySet;
        this.mContext = ctx;
        this.tManager = tManager;
        this.mConnectivityManager = mConnectivityManager;
        // The NetworkService must exist before imeiNo is read from it further down.
        this.ns = new NetworkService(tManager, this.mConnectivityManager, mContext);
        this.isAutoStop = isAutoStop;
        this.province = province;
        this.city = city;
        if (isContinuous == true) {
            continuousFlag = 1;
        } else {
            continuousFlag = 0;
        }
        this.isNormal = isNormal;
        imeiNo = ns.getPhoneIMEI();
        // Pre-allocates all 30 slots of eachCombinedContent.
        for (int i = 0; i < 30; i++) {
            eachCombinedContent[i] = new DecodeSpeech();
        }
        this.audioStateListener = asListener;
        Log.d(TAG, "-->construct MainProcess complete, audioStateListener == null?" + (audioStateListener == null));
        this.beginSpeechDelayDuration = bsdd;
        // The tasks copy the fields assigned above (frequency, channel mode, AEC, listener,
        // begin-speech delay), so those assignments must come before this call.
        initThreads();
        long tmpTime = System.currentTimeMillis();
        startTime = String.valueOf(tmpTime);
        voiceLength = 0;
        // Starts the session with an empty, zeroed carry-over buffer.
        voiceContent = new byte[1500];
        Arrays.fill(voiceContent, (byte) 0);
        packageNum = 0;
        isThreadRunning = false;
        this.httpStatus = 0;
        scookieHead = GetScookie.getScookie(mContext, tManager);
        LogUtil.log("scookieHead:" + scookieHead);
        // Obtained last; setEncScookie and destory both dereference it.
        encInterface = EncryptIMEInterface.getInterface();
    }

    /**
     * Gets one opening call with packageNo 0, null content and isPartResult true, then one call
     * per package. The last full package gets a second call with logicType 1.
     */
    public interface VoiceDataReceveLisener {
        public void onVoiceDataReceve(String appId, String accessKey,
                                      String imeiNo, String startTime, int packageNo, int packageLen,
                                      byte[] packageContent, boolean isPartResult, MainProcess processor, int logicType);
    }

    /**
     * Builds new tasks and a new pool without starting anything; called from the constructor and
     * again by startListening when destory has cleared them.
     */
    private void initThreads() {

        audioTask = new AudioTask(mFrequencySet, tManager, mIsMonoChannel, this,
                mConnectivityManager, mContext, audioStateListener, beginSpeechDelayDuration, isOnAec, isOnTelephone, isLeftMic, useExternalAudio);

        preprocessTask = new PreprocessTask(mSampleRateSet, this, isAutoStop, isOnAec, useExternalAudio);

        mThreadPool = Executors.newFixedThreadPool(8);

    }

    /**
     * Teardown order matters: voiceEnd is raised before the audio task is destroyed, and the
     * preprocess task gets its message before the reference is dropped. shutdownNow interrupts
     * running HTTP tasks and discards queued ones. Last, the core's recognizing listener is
     * detached so no further callbacks fire.
     */
    private void destory() {
        if (audioTask != null) {
            stopRecordTask();
            audioTask.destory();
            audioTask = null;
        }

        if (preprocessTask != null) {
            endPreprocessTask();
            preprocessTask = null;
        }

        if (this.mThreadPool != null) {
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }

        if (this.encInterface != null) {
            encInterface.destroy();
        }

        if (mCore.getRecognizingListener() != null) {
            mCore.setRecognizingListener(null);
        }

    }

    public Handler getmLocalHandler() {
        return mLocalHandler;
    }

    public void setmLocalHandler(Handler mLocalHandler) {
        this.mLocalHandler = mLocalHandler;
    }

    /**
     * Looper.prepare fails on a thread that already has a looper, so this must run on a fresh
     * thread. The handler is given to core control and both tasks before MSG_START_LISTEN is
     * queued, and Looper.loop() blocks until MSG_QUIT quits it.
     */
    @Override
    public void run() {
        receiveResult = true;

        isThreadRunning = true;

        Looper.prepare();
        mLocalHandler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Exceptions are caught and printed so that one failing message does not end the
                // loop.
                try {
                    handleLocalMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // send the main process handler to core control and the tasks
        mCore.setMainProcessHandler(mLocalHandler);
        audioTask.setmMainProcessHandler(mLocalHandler);
        preprocessTask.setmMainProcessHandler(mLocalHandler);

        mLocalHandler.obtainMessage(MSG_START_LISTEN).sendToTarget();
        Looper.loop();

    }

    private void handleLocalMessage(Message msg) {
        if (isThreadRunning) {
            switch (msg.what) {
                case MSG_START_LISTEN:
                    handleStartListening();
                    break;

                case MSG_READY_FOR_SPEECH:
                    handleReadyForSpeech();
                    break;

                case MSG_BEGIN_OF_SPEECH:
                    handleBeginOfSpeech();
                    break;

                case MSG_CANCEL_LISTEN:
                    handleCancelListen();
                    break;

                case MSG_RECEIVE_RAW_VOICE:
                    // Raw frames are dropped once either reject flag is set; a null payload is
                    // skipped.
                    if (!rejectVoiceRawData && !rejectVoiceSpeexData) {
                        if (null != msg.obj) {
                            handleReceiveRawData(msg.arg1, (short[]) msg.obj);
                        }
                    }
                    break;

                case MSG_RECEIVE_SPEEX_VOICE:
                    if (!rejectVoiceSpeexData) {
                        byte[] speexVoiceContent = (byte[]) msg.obj;
                        if (null != speexVoiceContent) {
                            handleReceiveSpeexData(msg.arg1, speexVoiceContent);
                        }
                    }
                    break;

                case MSG_RECEIVE_RESULT:
                    if (receiveResult) {
                        @SuppressWarnings("unchecked")
                        List<List<String>> results = (List<List<String>>) msg.obj;
                        handleReceiveResults(results);
                    }
                    break;

                case MSG_ERROR:
                    handleError(msg.arg1);
                    break;

                // The running flag is cleared first so any messages still queued are ignored, then
                // resources are released and the looper quits, which lets run() return.
                case MSG_QUIT:
                    isThreadRunning = false;
                    destory();
                    Looper.myLooper().quit();
                    break;

                case MSG_RECEIVE_PART_RESULT:
                    @SuppressWarnings("unchecked")
                    List<List<String>> partResults = (List<List<String>>) msg.obj;
                    handleReceivePartResults(partResults);
                    break;

                case MSG_QUIT_QUIETLY:
                    handleQuitQuietly(msg.arg1);
                    break;
                // Samples fed from outside go to the audio task; this case does not check the
                // reject flags.
                case MSG_RECEIVE_AUDIO:
                    audioTask.feedAudioData((short[]) msg.obj);
                    break;

            }
        }
    }

    /**
     * Recreates the tasks if destory cleared them, then starts recording and preprocessing.
     */
    private void startListening() {
        if (preprocessTask == null || mThreadPool == null || audioTask == null) {
            initThreads();
        }
        startRecordAndPreprocessTask();
    }

    /**
     * Raises every stop flag. It removes pending raw frames (what 0) from the preprocess handler,
     * then posts what 1 only if no what 0 message was added in between.
     */
    private void endPreprocessTask() {
        voiceEnd = true;
        rejectVoiceSpeexData = true;
        rejectVoiceRawData = true;
        receiveResult = false;
        if (preprocessTaskHandler != null && preprocessTask.isThreadRunning()) {
            preprocessTaskHandler.removeMessages(0);
            if (!preprocessTaskHandler.hasMessages(0)) {
                preprocessTaskHandler.obtainMessage(1).sendToTarget();
            }

        }
    }

    /**
     * Both tasks run on plain new threads, not on the HTTP pool.
     */
    private void startRecordAndPreprocessTask() {
        new Thread(audioTask).start();
        new Thread(preprocessTask).start();
    }

    public void releaseAudioRecorder() {
        if (audioTask != null) {
            audioTask.releaseAudioRecorder();
        }
    }

    public void setPreprocessHandler(Handler handler) {
            preprocessTaskHandler = handler;
    }

    public int getmSampleRateSet() {
        return mSampleRateSet;
    }

    public void setmSampleRateSet(int mSampleRateSet) {
        this.mSampleRateSet = mSampleRateSet;
    }

    public boolean isThreadRunning() {
        return isThreadRunning;
    }

    public void setThreadRunning(boolean isThreadRunning) {
        this.isThreadRunning = isThreadRunning;
    }

    /**
     * Only sets the flag; unlike stopListening it never calls onEndOfSpeech.
     */
    public void stopRecordTask() {
        voiceEnd = true;
    }

    /**
     * Idempotent: onEndOfSpeech fires only on the call that first sets voiceEnd.
     */
    public void stopListening() {
        if (!voiceEnd) {
            voiceEnd = true;
            if (mCore.getRecognizingListener() != null) {

                mCore.getRecognizingListener().onEndOfSpeech();
            }
        }
    }

    public boolean getVoiceEnd() {
        return voiceEnd;
    }

    private void handleStartListening() {
        startListening();

        if (mVoiceDataReceveLisener != null) {
            mVoiceDataReceveLisener.onVoiceDataReceve(appId, accessKey, imeiNo, startTime, 0,
                    0, null, true, MainProcess.this, 0);
        }

        // With isNormal, the opening request (package 0, no content) runs on its own thread
        // instead of the pool.
        if(isNormal) {
            new Thread(new HandleHTTPRequestTask(appId,
                    accessKey, imeiNo, startTime, 0, 0, null, true, MainProcess.this, 0)).start();
        }
    }

    private void handleReadyForSpeech() {
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onReadyForSpeech(null);
        }
    }

    private void handleBeginOfSpeech() {
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onBeginningOfSpeech();
        }
    }

    /**
     * Pending results are removed and blocked so a cancelled session never reports results; then
     * the session quits.
     */
    private void handleCancelListen() {
        receiveResult = false;
        mLocalHandler.removeMessages(MSG_RECEIVE_RESULT);
        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }

    /**
     * The first frame that arrives after voiceEnd is still forwarded, with its sequence number
     * negated. For example, 12 becomes -12. A zero or negative number passes through unchanged.
     * The reject flag then drops every later frame at dispatch.
     */
    private void handleReceiveRawData(int sequenceNo, short[] rawData) {
        if (voiceEnd) {
            rejectVoiceRawData = true;
        }
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onBufferReceived(rawData);
            mCore.getRecognizingListener().onRmsChanged(getRMSdB(rawData));
        }

        if (preprocessTaskHandler != null && preprocessTask.isThreadRunning()) {
            Message rawvoiceMsg = preprocessTaskHandler.obtainMessage(0);
            if (sequenceNo > 0 && voiceEnd) {
                rawvoiceMsg.arg1 = -sequenceNo;
            } else {
                rawvoiceMsg.arg1 = sequenceNo;
            }
            rawvoiceMsg.obj = rawData;
            rawvoiceMsg.sendToTarget();
        }
    }

    /**
     * A negative sequenceNo marks the final chunk. The loop builds 1500-byte packages from the
     * carry-over bytes plus the new bytes. For example, with voiceLength 1000 and a 1200-byte
     * chunk, 2200 >= 1500 gives one package of 1000 carried and 500 new bytes. The 700 left are
     * then saved as the new carry-over.
     */
    private void handleReceiveSpeexData(int sequenceNo, byte[] speexVoiceContent) {
        if (!rejectVoiceSpeexData) {
            int speexVoiceOffset = 0;
            while (voiceLength + speexVoiceContent.length
                    - speexVoiceOffset >= 1500) {
                packageNum++;
                // No more than 29 full packages are produced in this loop.
                if (packageNum > 29) {
                    packageNum--;
                    break;
                }

                // the 29th package is forced to be the last one
                if (packageNum == 29 && sequenceNo > 0) {
                    sequenceNo = 0 - sequenceNo;
                }

                // current package is the last one
                boolean isTheLastPack = false;
                // A full package is last only when it is the final chunk and the bytes fill it
                // exactly. For example, voiceLength 300 plus a 1200-byte final chunk makes exactly
                // 1500, so no tail remains and the package number is sent negated.
                if (sequenceNo < 0 && voiceLength + speexVoiceContent.length
                        - speexVoiceOffset == 1500) {
                    isTheLastPack = true;
                }

                if (isTheLastPack) {
                    rejectVoiceSpeexData = true;
                }

                byte[] packageContent = new byte[1500];

                System.arraycopy(voiceContent, 0, packageContent, 0, voiceLength);

                System.arraycopy(speexVoiceContent, speexVoiceOffset, packageContent,
                        voiceLength, 1500 - voiceLength);

                if (mVoiceDataReceveLisener != null) {
                    mVoiceDataReceveLisener.onVoiceDataReceve(appId, accessKey, imeiNo, startTime,
                            isTheLastPack ? -packageNum : packageNum, 1500,
                            packageContent, false, MainProcess.this, 0);
                }
                // handle http request by a thread pool
                if (isNormal) {
                    mThreadPool.execute(new HandleHTTPRequestTask(appId, accessKey, imeiNo,
                            startTime, isTheLastPack ? -packageNum : packageNum,
                            1500, packageContent, false, MainProcess.this, 0));
                }

                // The last full package is sent a second time with logicType 1.
                if (isTheLastPack) {
                    if (mVoiceDataReceveLisener != null) {
                        mVoiceDataReceveLisener.onVoiceDataReceve(appId, accessKey, imeiNo, startTime,
                                isTheLastPack ? -packageNum : packageNum, 1500,
                                packageContent, false, MainProcess.this, 1);
                    }
                    if (isNormal) {
                        mThreadPool.execute(new HandleHTTPRequestTask(appId, accessKey, imeiNo,
                                startTime, isTheLastPack ? -packageNum : packageNum,
                                1500, packageContent, false, MainProcess.this, 1));
                    }
                }

                // Advances past the chunk bytes just used; the carry-over is fully consumed, so
                // voiceLength goes back to 0.
                speexVoiceOffset += (1500 - voiceLength);

                voiceLength = 0;
            }

            // Keeps the bytes that did not fill a whole package for the next chunk.
            System.arraycopy(speexVoiceContent, speexVoiceOffset, voiceContent, voiceLength,
                    speexVoiceContent.length - speexVoiceOffset);
            voiceLength += speexVoiceContent.length - speexVoiceOffset;

            // A final chunk that leaves bytes over sends them as a shorter package with a negative
            // number and blocks further speex data. The length is clamped to 1500, and packageNum
            // can reach 30 here.
            if (voiceLength != 0 && sequenceNo < 0) {
                rejectVoiceSpeexData = true;

                if (voiceLength > 1500) {
                    voiceLength = 1500;
                }
                byte[] packageContent = new byte[voiceLength];
                System.arraycopy(voiceContent, 0, packageContent, 0, voiceLength);

                if (packageNum <= 29) {
                    packageNum++;
                }

                if (mVoiceDataReceveLisener != null) {
                    mVoiceDataReceveLisener.onVoiceDataReceve(appId, accessKey, imeiNo, startTime,
                            -packageNum, voiceLength, packageContent, false,
                            MainProcess.this, 0);
                }
                // handle http request by a thread pool
                if (isNormal) {
                    mThreadPool.execute(new HandleHTTPRequestTask(appId, accessKey, imeiNo, startTime,
                            -packageNum, voiceLength, packageContent, false, MainProcess.this, 0));
                }
                voiceLength = 0;
            }

        }

    }

    /**
     * Delivering final results ends the session.
     */
    private void handleReceiveResults(List<List<String>> results) {
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onResults(results);
        }

        // quit the thread
        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }

    private void handleError(int errorCode) {
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onError(errorCode);
        }

        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }

    /**
     * Partial results are passed on without ending the session.
     */
    private void handleReceivePartResults(List<List<String>> results) {
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onPartResults(results);
        }
    }

    /**
     * The code is handed to the listener before the session quits.
     */
    private void handleQuitQuietly(int errorCode) {
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onQuitQuietly(errorCode);
        }

        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }

    /**
     * Linear, not logarithmic: the mean absolute sample is divided by 0.05 and by 32767. A mean of
     * about 1638 gives about 1.0, and a constant 32767 gives 20. An empty array yields NaN.
     */
    private float getRMSdB(short[] buf) {
        double tmpValue = 0;

        for (short singleBuf : buf) {
            tmpValue += Math.abs(singleBuf);
        }

        tmpValue /= buf.length;
        tmpValue /= 0.05;
        tmpValue /= 32767.0;
        return (float) tmpValue;
    }

    public String getEncScookie() {
        return encScookie;
    }

    /**
     * Joins the head and the given string with "&" and encrypts them into the shared buffer. It
     * decodes the whole buffer with the default charset and keeps the first encDataLen characters.
     * Concurrent calls share the buffer and the field.
     */
    public void setEncScookie(String wholeString) {
        String finalString = scookieHead + "&" + wholeString;
        Log.d(TAG, "-->finalString length:" + finalString.length());
        int encDataLen = encInterface.encryptSource(finalString.getBytes(), encScookieBytes);
        this.encScookie = new String(encScookieBytes).substring(0, encDataLen);
    }

    /**
     * Synchronized so that set-then-read happens as one step when several pool threads build
     * requests at once.
     */
    public synchronized String getSyncEncScookie(String wholeString) {
        setEncScookie(wholeString);
        return encScookie;
    }

    public String getImeiNo() {
        return imeiNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isUseExternalAudio() {
        return useExternalAudio;
    }

    public void setUseExternalAudio(boolean useExternalAudio) {
        this.useExternalAudio = useExternalAudio;
    }

    /**
     * Scales samples in place and clamps them to the short range. For example, 20000 times 2 gives
     * 32767 and -20000 times 2 gives -32768. A null or empty array is left untouched.
     */
    public void amplifyAudioVolume(short[] input, int times) {
        if (input == null || input.length == 0) {
            return;
        }
        for (int i = 0; i < input.length; i++) {
            input[i] = convertIntToShort(input[i] * times);
        }
        return;
    }

    /**
     * Clamps before the cast so an out-of-range product saturates instead of wrapping.
     */
    private short convertIntToShort(int value) {
        short res = (short) Math.min(Math.max(value, Short.MIN_VALUE), Short.MAX_VALUE);
        return res;
    }

    public void setVoiceDataReceveLisener(VoiceDataReceveLisener lisener) {
        this.mVoiceDataReceveLisener = lisener;
    }
}
