/*
 * MainProcess runs one speech-recognition session on its own looper thread and connects the
 * recording task, the preprocessing task and the HTTP uploads. The constructor gathers settings
 * and builds the tasks, and run() must then be the body of a thread: it creates the looper
 * handler, hands it to the core and both tasks, and posts MSG_START_LISTEN. Raw sample blocks
 * arrive as messages, go to listeners for level and SNR callbacks, and are forwarded to the
 * preprocessing handler. Encoded bytes come back, are cut into HTTP_PACKAGE_SIZE packages and are
 * sent through an eight-thread pool. A final result, an error, a quiet quit or a cancel posts
 * MSG_QUIT, which tears everything down and stops the looper.
 */
package com.evrovan.speech.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.evrovan.map.speech.listener.AudioStateListener;
import com.evrovan.speech.result.ProxyServerResult;
import com.evrovan.speech.service.AudioTask;
import com.evrovan.speech.service.HandleHTTPRequestTask;
import com.evrovan.speech.service.NetworkService;
import com.evrovan.speech.service.PreprocessTask;
import com.evrovan.map.speech.settings.INetworkType;
import com.evrovan.map.speech.settings.ISampleRate;
import com.evrovan.speech.settings.ISettingUtils;
import com.evrovan.speech.utils.Cesti_snr;
import com.evrovan.speech.utils.DecodeSpeech;
import com.evrovan.speech.utils.GetScookie;
import com.evrovan.speech.utils.LogUtil;
import com.sohu.inputmethod.voice.encrypt.EncryptIMEInterface;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;

/**
 * 平台主进程，连接audio、preprocess、network模块的核心程序模块
 */
public class MainProcess extends ISettingUtils implements INetworkType,
        ISampleRate, Runnable {

    /**
     * Message codes for handleLocalMessage; the audio task, the preprocess task and the core post
     * them to the handler that run() publishes.
     */
    public static final int MSG_START_LISTEN = 0;

    public static final int MSG_READY_FOR_SPEECH = 1;

    public static final int MSG_BEGIN_OF_SPEECH = 2;

    public static final int MSG_CANCEL_LISTEN = 3;

    /**
     * obj is a short[] sample block and arg1 a read value; when arg1 is negative the block is the
     * last one.
     */
    public static final int MSG_RECEIVE_RAW_VOICE = 4;

    /**
     * obj is a byte[] of encoded audio; a negative arg1 tells handleReceiveSpeexData that this is
     * the final chunk.
     */
    public static final int MSG_RECEIVE_SPEEX_VOICE = 5;

    /**
     * obj must be a ProxyServerResult; the message is dropped once receiveResult is false.
     */
    public static final int MSG_RECEIVE_RESULT = 6;

    public static final int MSG_ERROR = 7;

    /**
     * Clears isThreadRunning, runs destory() and quits the looper, so every later message on this
     * loop is ignored.
     */
    public static final int MSG_QUIT = 8;

    public static final int MSG_RECEIVE_PART_RESULT = 9;

    /**
     * arg1 is passed to onQuitQuietly as the reason before the session quits.
     */
    public static final int MSG_QUIT_QUIETLY = 10;

    /**
     * obj is a short[] block passed directly to audioTask.feedAudioData.
     */
    public static final int MSG_RECEIVE_AUDIO = 11;

    private static final String TAG = "Main Process";

    /**
     * 错误码的key
     */
    public static final String TAG_ERROR_NO = "ERROR_NO";

    /**
     * 预处理线程的handler.
     */
    private Handler preprocessTaskHandler = null;

    /**
     * 是否是单声道.
     */
    private boolean mIsMonoChannel = false;

    /**
     * 采样率.
     */
    private int mSampleRateSet;

    /**
     * 并发请求线程池.
     */
    private ExecutorService mThreadPool = null;

    /**
     * 录音线程.
     */
    private AudioTask audioTask;

    /**
     * 预处理线程.
     */
    private PreprocessTask preprocessTask;

    /**
     * 与语音识别事件交互的接口.
     */
    private CoreControl mCore = null;

    /**
     * 平台主循环消息线程的Handler.
     */
    private Handler mLocalHandler;

    /**
     * 平台是否结束录音,false表示继续录音,true表示平台不再处理录音数据.可能是已经传送到httpTask,
     * 也可能是直接exit
     */
    private boolean audioEnd = false;

    /**
     * 标记http的返回结果.
     */
    private int httpStatus = 0;

    /**
     * http请求设置超时时间.
     */
    private int readTimeout = 0;

    /**
     * 是否是自动断尾.
     */
    private boolean isAutoStop;

    /**
     * wifi,2g,3g 网络类型.
     */
    private String netType;

    /**
     * 录音包序号.
     */
    private int packageNum = 0;

    /**
     * 加密后的scookie.
     */
    private String encScookie;

    /**
     * 是否接收结果.
     */
    private boolean receiveResult = false;

    /**
     * 每段录音信息.
     */
    private DecodeSpeech[] eachCombinedContent = new DecodeSpeech[MainProcess.MAX_AUDIO_TIME];

    /**
     * the wanted abs sequence No.
     */
    private int wantedAbsSequenceNo = 1;

    /**
     * 是否有一段声音的转换结果.
     */
    private boolean hasResult = false;

    /**
     * 最终的绝对序号.
     */
    private int finalAbsSequenceNo = 0;

    /**
     * Gate checked first by handleLocalMessage; run() sets it, and MSG_QUIT clears it before
     * destory().
     */
    private boolean isThreadRunning = false;

    /**
     * 是否录音结束.
     */
    private boolean voiceEnd = false;

    /**
     * Once true, MSG_RECEIVE_RAW_VOICE messages are dropped; it is set when a raw block arrives
     * after voiceEnd, and in endPreprocessTask.
     */
    private boolean rejectVoiceRawData = false;

    /**
     * Set when the final encoded package has been built; it also blocks raw blocks, because
     * handleLocalMessage checks both flags.
     */
    private boolean rejectVoiceSpeexData = false;

    /**
     * Taken in the constructor, used by setEncScookie and released in destory().
     */
    private EncryptIMEInterface encInterface = null;

    /**
     * Output buffer reused by each encryptSource call; only the first count bytes of it become
     * encScookie.
     */
    private byte[] encScookieBytes = new byte[1025];
    /**
     * Prefix from GetScookie, joined to each later scookie with "&" before encryption.
     */
    private String scookieHead;

    /**
     * the app id and access key.
     */
    private String appId = "", accessKey = "";
    /**
     * The constructor forces this to false whenever isOnTelephone is true.
     */
    private boolean isOnAec = false;
    private boolean isOnTelephone = false;
    private boolean isLeftMic = true;
    private boolean useExternalAudio;
    private int mFrequencySet;
    /**
     * When true, the constructor builds cesti_snr and every raw block reports an onCesticSnr
     * value.
     */
    private boolean isOnCestisnr;
    private Cesti_snr cesti_snr;
    private Context mContext;
    private TelephonyManager tManager;
    private ConnectivityManager mConnectivityManager;

    public boolean isAudioEnd() {
        return audioEnd;
    }

    /**
     * 省的信息.
     */
    private String province = "北京市";

    public String getProvince() {
        return province;
    }

    /**
     * 市的信息.
     */
    private String city = "北京市";

    public String getCity() {
        return city;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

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
     * 按网络类型设置超时时间.
     */
    public void setReadTimeout(int readTimeout) {
        // Maps a type code to a timeout in milliseconds: 0 gives 8000, 2 or 3 gives 9000, and any
        // other value, 1 included, gives 10000.
        switch (readTimeout) {
            case 0:
                this.readTimeout = 8000;
                break;
            case 2:
            case 3:
                this.readTimeout = 9000;
                break;
            default:
                this.readTimeout = 10000;
                break;
        }
    }

    public boolean isAutoStop() {
        return isAutoStop;
    }

    /**
     * 设置是否自动断尾.
     */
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

    /**
     * 是否是连续录音.
     */
    private int continuousFlag;

    public int getContinuousFlag() {
        return continuousFlag;
    }

    private boolean isNormal;

    /**
     * Stores the settings, builds NetworkService and the per-package DecodeSpeech slots, creates
     * the tasks and resets the package buffer; it does not start any thread.
     */
    public MainProcess(String appId, String accessKey, CoreControl mCore,
                       int audio_source, int frequency, Context context, TelephonyManager tm, ConnectivityManager mCm,
                       boolean isAutoStop, boolean isContinuousListen, String province,
                       String city, AudioStateListener audioStateListener,
                       double beginSpeechDelayDuration, boolean useExternalAudio,
                       boolean isOnAec, boolean isOnTelephone, boolean isLeftMic, boolean isNormal,
                       boolean isOnCestisnr) {

        this.appId = appId;
        this.accessKey = accessKey;
        this.isOnTelephone = isOnTelephone;
        // Telephone mode wins over AEC: with isOnTelephone true, isOnAec is stored as false even
        // if true was passed.
        this.isOnAec = isOnTelephone ? false : isOnAec;
        this.isLeftMic = isLeftMic;
        this.isOnCestisnr = isOnCestisnr;
        this.useExternalAudio = useExternalAudio;
        this.mCore = mCore;
        // Only audio_source 0 selects mono; any other value gives a non-mono setting to AudioTask.
        mIsMonoChannel = (audio_source == 0);
        mFrequencySet = frequency;
        if (isOnCestisnr) {
            cesti_snr = new Cesti_snr(16000, 400, 160, 0.8, 0.995, 0.96,
                    0.95, 0.999, 5.0, 5);
        }
        mContext = context;
        tManager = tm;
        mConnectivityManager = mCm;
        // The NetworkService must exist before imeiNo is read from it further down.
        ns = new NetworkService(tManager, mConnectivityManager, mContext);

        this.isAutoStop = isAutoStop;
        this.province = province;
        this.city = city;

        // The boolean is stored as 1 or 0, the int that getContinuousFlag returns.
        if (isContinuousListen) {
            continuousFlag = 1;
        } else {
            continuousFlag = 0;
        }

        this.isNormal = isNormal;
        imeiNo = ns.getPhoneIMEI();

        // initialize Each Combined Content
        for (int i = 0; i < MainProcess.MAX_AUDIO_TIME; i++) {
            // Each slot is filled here, so callers of getEachCombinedContent never see a null
            // entry.
            eachCombinedContent[i] = new DecodeSpeech();
        }
        this.audioStateListener = audioStateListener;

        Log.d(TAG, "-->construct MainProcess complete, audioStateListener == null?" + (this.audioStateListener == null));

        this.beginSpeechDelayDuration = beginSpeechDelayDuration;
        // Must follow the assignments of audioStateListener and beginSpeechDelayDuration, because
        // initThreads passes both into the AudioTask.
        initThreads();

        // The millisecond timestamp of construction; every package of the session passes it as the
        // sid argument.
        startTime = String.valueOf(System.currentTimeMillis());
        voiceLength = 0;
        // Holds bytes left over between encoded chunks that do not yet fill a package; voiceLength
        // is how many are valid.
        voiceContent = new byte[HTTP_PACKAGE_SIZE];
        Arrays.fill(voiceContent, (byte) 0);
        packageNum = 0;
        isThreadRunning = false;
        httpStatus = 0;
        // Reads the scookie prefix once; setEncScookie adds it to every value it encrypts.
        scookieHead = GetScookie.getScookie(mContext, tManager);
        LogUtil.log("scookieHead:" + scookieHead);

        encInterface = EncryptIMEInterface.getInterface();

    }

    /**
     * 初始化录音模块和预处理模块.
     */
    private void initThreads() {

        // Builds both tasks without starting them; startRecordAndPreprocessTask later runs each on
        // a new thread.
        audioTask = new AudioTask(mFrequencySet, tManager, mIsMonoChannel,
                this, mConnectivityManager, mContext, audioStateListener, this.beginSpeechDelayDuration, isOnAec, isOnTelephone, isLeftMic, useExternalAudio);

        preprocessTask = new PreprocessTask(mSampleRateSet, this, isAutoStop, isOnAec, useExternalAudio);
        // Pool for the per-package HTTP uploads, so up to eight packages can be sent at once.
        mThreadPool = Executors.newFixedThreadPool(8);

    }

    /**
     * 结束录音、预处理、线程池线程.
     */
    private void destory() {

        // Stops recording before preprocessing, then shutdownNow interrupts queued and running
        // uploads; the fields are nulled so startListening can rebuild them.
        if (audioTask != null) {
            stopRecordTask();
            audioTask.destory();
            audioTask = null;
        }
        if (preprocessTask != null) {
            endPreprocessTask();
            preprocessTask = null;
        }
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }
        if (encInterface != null) {
            encInterface.destroy();
        }
        // Detaching the listener stops callbacks from reaching the caller after quit.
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
     * Must run on a dedicated thread: Looper.prepare has to precede the Handler, and Looper.loop
     * blocks until MSG_QUIT quits the looper.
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
                // Exceptions from a single message are printed and swallowed, so the loop keeps
                // running.
                try {
                    handleLocalMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The core and both tasks receive the handler before MSG_START_LISTEN is posted, so their
        // first messages already have a target.
        this.mCore.setMainProcessHandler(mLocalHandler);

        // AudioTask 传递handler
        audioTask.setmMainProcessHandler(mLocalHandler);
        // 传递hanlder
        preprocessTask.setmMainProcessHandler(mLocalHandler);
        mLocalHandler.obtainMessage(MSG_START_LISTEN).sendToTarget();
        Looper.loop();
    }

    /**
     * 处理本地消息
     *
     * @param msg 消息
     */
    private void handleLocalMessage(Message msg) {

        // After MSG_QUIT has cleared the flag, any messages still queued do nothing.
        if (!isThreadRunning) {
            return;
        }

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
                // Raw blocks are dropped once either reject flag is set, or when obj is null.
                if (!rejectVoiceRawData && !rejectVoiceSpeexData && msg.obj != null) {
                    handleReceiveRawData(msg.arg1, (short[]) msg.obj);
                }
                break;
            case MSG_RECEIVE_SPEEX_VOICE:
                if (rejectVoiceSpeexData) {
                    break;
                } else {
                    if ((byte[]) msg.obj == null) {
                        break;
                    }
                    handleReceiveSpeexData(msg.arg1, (byte[]) msg.obj);
                }
                break;
            case MSG_RECEIVE_RESULT:
                // Returning here has the same effect as break, since no code follows the switch.
                if (!receiveResult) {
                    return;
                }
                handleReceiveResults(((ProxyServerResult) (msg.obj)).orgList, ((ProxyServerResult) (msg.obj)).voiceResults);
                break;
            case MSG_ERROR:
                handleError(msg.arg1);
                break;
            case MSG_QUIT:
                // The flag is cleared before destory() so messages that destory() triggers are
                // ignored.
                isThreadRunning = false;
                destory();
                Looper.myLooper().quit();

                break;
            case MSG_RECEIVE_PART_RESULT:
                this.handleReceivePartResults(((ProxyServerResult) msg.obj).orgList);
                break;
            case MSG_QUIT_QUIETLY:
                handleQuitQuietly(msg.arg1);
                break;
            case MSG_RECEIVE_AUDIO:
                // Does not check the running state of audioTask; it goes through only while the
                // loop is active.
                audioTask.feedAudioData((short[]) msg.obj);
                break;

        }
    }

    /**
     * 开始录音.
     */
    private void startListening() {
        // Rebuilds the tasks and the pool if destory() has nulled any of them, so a session can be
        // restarted on the same object.
        if (preprocessTask == null || mThreadPool == null || audioTask == null) {
            initThreads();
        }
        startRecordAndPreprocessTask();
    }

    /**
     * 结束预处理线程，不再接收音频和结果.
     */
    private void endPreprocessTask() {
        // The flags are set first so that audio and results still queued on this loop are dropped
        // instead of reaching the preprocessor.
        voiceEnd = true;
        rejectVoiceSpeexData = true;
        rejectVoiceRawData = true;
        receiveResult = false;
        // Drops the queued audio (MSG_RAW_VOICE) still waiting in the preprocess thread. Then it
        // sends MSG_STOP so that thread can finish. Both are only done while that thread runs.
        if (preprocessTaskHandler != null && preprocessTask.isThreadRunning()) {
            preprocessTaskHandler.removeMessages(PreprocessTask.MSG_RAW_VOICE);
            if (!preprocessTaskHandler.hasMessages(PreprocessTask.MSG_RAW_VOICE)) {
                preprocessTaskHandler.obtainMessage(PreprocessTask.MSG_STOP).sendToTarget();
            }
        }
    }

    /**
     * 开始录音和预处理线程.
     */
    private void startRecordAndPreprocessTask() {

        // Each call starts two new threads on the same task objects, so it should run only once
        // per initThreads.
        new Thread(audioTask).start();
        new Thread(preprocessTask).start();
    }

    public void releaseAudioRecorder() {
        if (audioTask != null) {
            audioTask.releaseAudioRecorder();
        }
    }

    /**
     * 设置预处理的handle,用于控制和通信.
     */
    public void setPreprocessHandler(Handler handler) {
        this.preprocessTaskHandler = handler;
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
     * Only marks the end of voice; unlike stopListening, it sends no onEndOfSpeech.
     */
    public void stopRecordTask() {
        voiceEnd = true;
    }


    /**
     * 结束录音，并通知录音结束.
     */
    public void stopListening() {

        // The guard makes onEndOfSpeech fire at most once, even when stopListening is called
        // again.
        if (!voiceEnd) {
            voiceEnd = true;
            if (mCore.getRecognizingListener() != null) {
                mCore.getRecognizingListener().onEndOfSpeech();
            }
        }

    }

    /**
     * 是否录音结束.
     */
    public boolean getVoiceEnd() {
        return voiceEnd;
    }

    private NetworkService ns;
    private String imeiNo;
    private String startTime;
    private int voiceLength;
    private byte[] voiceContent;
    private AudioStateListener audioStateListener;
    private double beginSpeechDelayDuration;

    /**
     * handle msg START_LISTEN.
     */
    private void handleStartListening() {
        // Starts the tasks, then sends the start package: order 0, length 0, null content and
        // isStart true, to the listener and, when isNormal is set, to a plain thread outside the
        // pool.
        startListening();
        if (mVoiceDataReceveLisener != null) {
            mVoiceDataReceveLisener.onVoiceDataReceve(this.appId, this.accessKey, imeiNo, startTime, 0, 0, null, true, this, 0);
        }

        if (isNormal) {
            new Thread(new HandleHTTPRequestTask(this.appId, this.accessKey, imeiNo, startTime, 0, 0, null, true, this, 0)).start();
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
     * handle msg CANCEL_LISTEN.
     */
    private void handleCancelListen() {
        // Stops delivery and clears results already queued, so only MSG_QUIT follows the cancel.
        receiveResult = false;
        mLocalHandler.removeMessages(MSG_RECEIVE_RESULT);
        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }

    /**
     * handle msg RECEIVE_RAW_VOICE.
     *
     * @param mFrequencyRead
     * @param audioData2
     */
    private void handleReceiveRawData(int mFrequencyRead, short[] audioData2) {
        // The flag blocks later blocks, but the current one is still processed and forwarded
        // below.
        if (voiceEnd) {
            rejectVoiceRawData = true;
        }

        // do_esti_snr writes its estimate into the one-element array, which is then reported to
        // the listener.
        if (isOnCestisnr && cesti_snr != null) {
            double[] tbest_snr = new double[1];
            this.cesti_snr.do_esti_snr(mFrequencyRead, audioData2,
                    audioData2.length, tbest_snr);

            if (mCore.getRecognizingListener() != null) {
                mCore.getRecognizingListener().onCesticSnr(tbest_snr[0]);
            }

        }

        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onBufferReceived(audioData2);

            // The level comes from getRMSdB on the same block.
            mCore.getRecognizingListener().onRmsChanged(getRMSdB(audioData2));
        }

        // Forwarding happens only while the preprocess thread reports that it is running;
        // otherwise the block reaches only the listeners.
        if (preprocessTaskHandler != null && preprocessTask.isThreadRunning()) {

            android.os.Message msg = preprocessTaskHandler
                    .obtainMessage(PreprocessTask.MSG_RAW_VOICE);
            // Once voiceEnd is set, a positive read value is negated so the preprocess thread
            // knows this is the last block.
            if (mFrequencyRead > 0 && voiceEnd) {
                msg.arg1 = -mFrequencyRead;
            } else {
                msg.arg1 = mFrequencyRead;
            }
            msg.obj = audioData2;
            msg.sendToTarget();
        }
    }


    /**
     * handle msg RECEIVE_SPEEX_VOICE.
     *
     * @param frequencyRead
     * @param audioData
     */
    private void handleReceiveSpeexData(int frequencyRead, byte[] audioData) {
        // currentStart is how far into audioData the bytes have already been used for packages.
        int currentStart = 0;
        if (!rejectVoiceSpeexData) {


            // Loops while the buffered bytes plus the unused part of the chunk fill a whole
            // package. For example, with voiceLength 100 and a chunk of 2×HTTP_PACKAGE_SIZE bytes,
            // two packages are built and 100 bytes stay buffered.
            while ((voiceLength + audioData.length - currentStart) >= HTTP_PACKAGE_SIZE) {

                packageNum++;
                // packageNum may not pass MAX_AUDIO_TIME−1; past that point the loop stops and
                // extra audio is only buffered below.
                if (packageNum > MAX_AUDIO_TIME - 1) {
                    packageNum--;
                    break;
                }

                // The last allowed slot is treated as final by making frequencyRead negative.
                if (packageNum == MAX_AUDIO_TIME - 1 && frequencyRead > 0) {
                    frequencyRead = 0 - frequencyRead;
                }

                boolean endPackage = false;
                // A full package is the end package only when the final chunk fills it exactly;
                // otherwise the tail goes out in the short package below.
                if (frequencyRead < 0 && ((voiceLength + audioData.length - currentStart) == HTTP_PACKAGE_SIZE)) {
                    endPackage = true;
                }

                if (endPackage) {
                    rejectVoiceSpeexData = true;
                }
                byte[] httpBuffer = new byte[HTTP_PACKAGE_SIZE];


                // Each package is the buffered head followed by just enough bytes of the chunk to
                // reach HTTP_PACKAGE_SIZE.
                System.arraycopy(voiceContent, 0, httpBuffer, 0, voiceLength);
                System.arraycopy(audioData, currentStart, httpBuffer,
                        voiceLength, HTTP_PACKAGE_SIZE - voiceLength);

                if (mVoiceDataReceveLisener != null) {
                    // A negative order marks the end package; the pool task gets the same
                    // arguments when isNormal is set.
                    mVoiceDataReceveLisener.onVoiceDataReceve(this.appId, this.accessKey, imeiNo, startTime, endPackage ? (-packageNum) : packageNum, HTTP_PACKAGE_SIZE, httpBuffer, false, this, 0);
                }

                if (isNormal) {
                    mThreadPool.execute(new HandleHTTPRequestTask(this.appId, this.accessKey, imeiNo, startTime, endPackage ? (-packageNum) : packageNum, HTTP_PACKAGE_SIZE, httpBuffer, false, this, 0));
                }

                // The end package is sent a second time with paramType 1 after the paramType 0
                // send.
                if (endPackage) {

                    if (mVoiceDataReceveLisener != null) {
                        mVoiceDataReceveLisener.onVoiceDataReceve(this.appId, this.accessKey, imeiNo, startTime, endPackage ? (-packageNum) : packageNum, HTTP_PACKAGE_SIZE, httpBuffer, false, this, 1);
                    }

                    if (isNormal) {
                        mThreadPool.execute(new HandleHTTPRequestTask(this.appId, this.accessKey, imeiNo, startTime, endPackage ? (-packageNum) : packageNum, HTTP_PACKAGE_SIZE, httpBuffer, false, this, 1));
                    }
                }
                // The chunk bytes used by this package are skipped, and the buffer counts as empty
                // because its head went into the package.
                currentStart += HTTP_PACKAGE_SIZE - voiceLength;
                voiceLength = 0;
            }
            // Whatever is left of the chunk, fewer than HTTP_PACKAGE_SIZE bytes together with the
            // buffer, is appended for the next call.
            System.arraycopy(audioData, currentStart, voiceContent, voiceLength, audioData.length - currentStart);
            voiceLength += audioData.length - currentStart;

            // 最后一段不足一个包的数据
            if (voiceLength != 0 && frequencyRead < 0) {

                // With a final chunk and bytes still buffered, those bytes go out as a short last
                // package whose order is -packageNum.
                byte[] favBuffer;
                rejectVoiceSpeexData = true;

                // Limits the tail to one package size before copying.
                if (voiceLength > HTTP_PACKAGE_SIZE) {
                    voiceLength = HTTP_PACKAGE_SIZE;
                }
                favBuffer = new byte[voiceLength];
                System.arraycopy(voiceContent, 0, favBuffer, 0, voiceLength);
                // packageNum goes up by one unless it is already past MAX_AUDIO_TIME−1, so the
                // last package gets the next number.
                if (packageNum <= MAX_AUDIO_TIME - 1) {
                    packageNum++;
                }

                if (mVoiceDataReceveLisener != null) {
                    mVoiceDataReceveLisener.onVoiceDataReceve(this.appId, this.accessKey, imeiNo, startTime, -packageNum, voiceLength, favBuffer, false, this, 0);
                }
                if (isNormal) {
                    mThreadPool.execute(new HandleHTTPRequestTask(this.appId, this.accessKey, imeiNo, startTime, -packageNum, voiceLength, favBuffer, false, this, 0));
                }
                voiceLength = 0;
            }
            // voiceLength is 0 at this point whenever the final package has just been sent.
            return;
        }
    }


    /**
     * handle msg RECEIVE_PART_RESULT.
     */
    private void handleReceivePartResults(List<List<String>> partResults) {

        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onPartResults(partResults);
        }
    }

    /**
     * handle msg RESULTS.
     */
    private void handleReceiveResults(List<List<String>> orgList, JSONArray voiceResults) {
        // A final result is delivered once, and then the session quits on its own.
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onResults(orgList, voiceResults);
        }
        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }


    /**
     * handle msg ERROR.
     */
    private void handleError(int errorCode) {

        // Errors also end the session: the listener is told first, then MSG_QUIT is queued.
        if (mCore.getRecognizingListener() != null) {

            mCore.getRecognizingListener().onError(errorCode);
        }
        // 结束平台
        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }

    /**
     * handle msg SERVICE_QuitQuietly.
     */
    private void handleQuitQuietly(int reason) {
        // Same path as handleError, but the listener gets onQuitQuietly with the reason.
        if (mCore.getRecognizingListener() != null) {
            mCore.getRecognizingListener().onQuitQuietly(reason);
        }
        mLocalHandler.obtainMessage(MSG_QUIT).sendToTarget();
    }

    /**
     * 根据当前音频数据的平均幅度计算音量值.
     */
    private float getRMSdB(short[] audioData) {

        // Adds absolute sample values and divides by length×32767×0.05; a block where every sample
        // is 32767 gives 20.0 and a silent block gives 0.0.
        double squareSum = 0.0;
        for (short buffer : audioData) {
            squareSum += Math.abs(buffer);
        }
        return (float) (squareSum / (audioData.length * 32767.0 * 0.05));
    }

    @Override
    public String getEncScookie() {
        return encScookie;
    }

    @Override
    public void setEncScookie(String scookie) {
        // The head and the new value are joined with "&"; the encrypted length count then trims
        // the reused 1025-byte buffer.
        String finalString = scookieHead + "&" + scookie;
        Log.d(TAG, "-->finalString length:" + finalString.length());

        int count = encInterface.encryptSource(finalString.getBytes(), encScookieBytes);
        // The buffer is decoded with the platform default charset before it is cut to count
        // characters.
        encScookie = new String(encScookieBytes).substring(0, count);
    }

    /**
     * Synchronizing on this object serializes callers that share encScookieBytes and encScookie
     * through this method.
     */
    public synchronized String getSyncEncScookie(String scookie) {
        setEncScookie(scookie);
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
     * 按倍数放大音量.
     *
     * @param audioinArray 音频数据
     */
    public void amplifyAudioVolume(short[] audioinArray, int mapShowVolume) {
        // A null or empty array leaves nothing to scale, so the method returns at once.
        if (audioinArray == null || audioinArray.length == 0) {
            return;
        }
        for (int i = 0; i < audioinArray.length; i++) {
            // The product is held in an int so that overflow can be clamped; for example 20000×2 =
            // 40000 is stored as 32767.
            int val = audioinArray[i] * mapShowVolume;
            audioinArray[i] = convertIntToShort(val);
        }
    }

    /**
     * 将int型转换成short型.
     */
    private short convertIntToShort(int value) {
        int MAX_SHORT = Short.MAX_VALUE;
        short MIN_SHORT = Short.MIN_VALUE;

        // Clamps into [-32768, 32767] before narrowing, so the cast never wraps around.
        int res = Math.min(Math.max(value, MIN_SHORT), MAX_SHORT);
        short final_res = (short) res;
        return final_res;
    }

    private VoiceDataReceveLisener mVoiceDataReceveLisener;

    public void setVoiceDataReceveLisener(final VoiceDataReceveLisener l) {
        this.mVoiceDataReceveLisener = l;
    }

    /**
     * Receives every package this class builds; order is negative for the last package, isStart is
     * true only for the empty start package, and paramType is 1 only for the repeated end package.
     */
    public interface VoiceDataReceveLisener {
        public void onVoiceDataReceve(String appid, String accessKey, String muid, String sid, int order, int length, byte[] content, boolean isStart, MainProcess listener, int paramType);
    }

}
