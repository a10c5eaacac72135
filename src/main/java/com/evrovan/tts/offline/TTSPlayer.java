/*
 * Drives offline text-to-speech by loading dictionary and voice models into a native synthesizer,
 * caching each voice's model index by name, and then playing or only synthesizing text. play()
 * stops any running work, queues the text with its config in textQueue, splits it into sentences
 * and sound-cue indices, and starts a synthesis task; when playback is enabled it also starts an
 * audio task on a one-thread pool. Both tasks report back through ttsHandler messages, whose ids
 * stand for state changes, progress, synthesis end or errors. handleAudioState turns each state
 * change into a listener callback and pairs every end callback with the oldest queued text. An
 * init method must run first so the listener and pool exist, and stop() joins both tasks and
 * clears the shared buffers.
 */
package com.evrovan.tts.offline;

import android.content.Context;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.evrovan.tts.offline.listener.TTSPlayerListener;
import com.evrovan.tts.offline.service.AudioTask;
import com.evrovan.tts.offline.service.SynthesizerTask;
import com.evrovan.tts.offline.setting.ISettingConfig;
import com.evrovan.tts.offline.utils.DoubleArrayTrie;
import com.evrovan.tts.offline.utils.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class TTSPlayer implements ISettingConfig {

    /**
     * Key of the spoken text inside each textQueue entry; CONFIG is the key of the caller's config
     * string in the same entry.
     */
    private static final String STRING = "STRING";
    private static final String CONFIG = "CONFIG";
    /**
     * Character class of split points: full-width and ASCII question and exclamation marks, CR,
     * LF, and a literal '|'. For example "Hi! How are you?\nFine" splits into "Hi", " How are
     * you", "" and "Fine", and trimming and empty-dropping leave three sentences.
     */
    private static final String INPUTTEXTS_REGULAR_EXPRESSION = "[？|?|！|!|\r|\n]";
    /**
     * These stream ids carry the same values as the stream constants of
     * android.media.AudioManager.
     */
    public static final int STREAM_VOICE_CALL = 0;/** Selects the voice call volume stream */
    public static final int STREAM_SYSTEM = 1; /** Selects the system volume stream */
    public static final int STREAM_RING = 2;/** Selects the ring volume stream */
    public static final int STREAM_MUSIC = 3;  /** Selects the music volume stream */
    public static final int STREAM_ALARM = 4;/** Selects the alarm volume stream */
    public static final int STREAM_NOTIFICATION = 5;/** Selects the notification volume stream */
    public static final int STREAM_DTMF = 8;/** Selects the DTMF volume stream. */

    /**
     * Total time reported with message 17; it is handed to onSynEnd.
     */
    public Float sumTime = 0f;

    //audio 状态
    /**
     *                            --mAudioTask.onStop().
     *         +---------------+
     *         |               |
     *         v               |
     * [ Idle ]-------------[Playing]
     *          --play()       ^  |
     *                         |  |
     *                         |  |
     *                   resume() mAudioTask.onPause()
     *                         |  |
     *                         |  |
     *                         |  |
     *                         |  v
     *                         |[Pause]
     */
    private enum AudioState{
        // Audio处于Idle状态
        AUDIO_ON_IDLE,
        // Audio处于Pause状态
        AUDIO_ON_PAUSE,
        // Audio处于Playing状态
        AUDIO_ON_PLAY,
        // Audio正在对之前处理，尚未处理完
        AUDIO_ON_HANDLING,
        // Audio处于Over状态
        AUDIO_ON_COMPLETE,

    }

    //声道配置
    private static final int MAX_THREAD_AMOUNT = 1;
    /**
     * Defaults to 3, the music stream. On API 21 and up it is only read when audioAttributes is
     * still null.
     */
    private int streamType = 3;
    /**
     * Built from streamType on the first play and then reused, so a later setStreamType has no
     * effect until setAudioAttributes replaces or clears it.
     */
    private AudioAttributes audioAttributes;
    /**
     * Passed unchanged to every AudioTask and SynthesizerTask.
     */
    private int channelConfig = 1;
    private Context mContext;
    /**
     * Set only by outputLog; while it is null, writeLog only writes to the system log.
     */
    private BufferedWriter bw = null;
    private SimpleDateFormat df;
    private boolean ifWriteLog = true;

    public void setWriteLog(boolean ifWriteLog) {
        this.ifWriteLog = ifWriteLog;
    }

    /**
     * Writes a timestamped line to the system log and, when outputLog has opened a file, also
     * appends it there and flushes after every line. A write failure is logged and does not
     * propagate.
     */
    public void writeLog(String str) {
        if (ifWriteLog) {
            LogUtil.w("sogoutts", df.format(new Date()) + " : " + str);
            if (bw != null) {
                try {
                    bw.write(df.format(new Date()) + " : " + str);
                    bw.newLine();
                    bw.flush();
                    LogUtil.w("sogoutts", "write log: " + str);
                } catch (Exception e)
                {
                    LogUtil.w("sogoutts", "write log error: " + e);
                }
            }
        }
    }

    /**
     * Same behaviour as writeLog(String), with the number written in decimal.
     */
    public void writeLog(int i) {
        String str = Integer.toString(i);
        if (ifWriteLog) {
            LogUtil.w("sogoutts", df.format(new Date()) + " : " + str);
            if (bw != null) {
                try {
                    bw.write(df.format(new Date()) + " : " + str);
                    bw.newLine();
                    bw.flush();
                    LogUtil.w("sogoutts", "write log: " + str);
                } catch (Exception e)
                {
                    LogUtil.w("sogoutts", "write log error: " + e);
                }
            }
        }
    }

    private boolean isAuthPassed = false;
    private static final String version = "20181226-sogou";
    public TTSPlayer() {
        mSynthesizerJNI = SynthesizerJNI.getInstance();
        bw = null;
        // The millisecond field keeps log lines from the tasks and stop() in order.
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
    }

    /**
     * Trie over the sorted cue names in words; addSound builds it and splitInputText searches it.
     */
    private DoubleArrayTrie tishiyin = new DoubleArrayTrie();
    /**
     * While this is false, play() returns before it queues or starts anything.
     */
    public void setreleaseSuccess(boolean releaseSuccess) {
        this.releaseSuccess = releaseSuccess;
    }

    public boolean getIfPlay() {
        return ifPlay;
    }

    /**
     * False makes play() synthesize without creating an AudioTask.
     */
    public void setIfPlay(boolean ifPlay) {
        this.ifPlay = ifPlay;
    }

    /**
     * Maps each loaded voice name or file to the model index its native init returned, so loading
     * the same voice again only calls setModelIdx.
     */
    private ConcurrentHashMap<String , Integer> toneDictHashmap = new ConcurrentHashMap<>();

    private boolean exceedTimeLimit = false;
    /**
     * Atomic so that pause() and resume(), which are not synchronized, read a current value.
     * HANDLING is a marker that differs from every state a message can report.
     */
    private final AtomicReference<AudioState> audioState = new AtomicReference<>(AudioState.AUDIO_ON_IDLE);
    private SynthesizerJNI mSynthesizerJNI = null; //jni
    private SynthesizerTask mSynthTask = null; //合成线程
    private AudioTask mAudioTask = null;        //播放线程

    /**
     * Read and written under mSynthEndLock. Message 17 sets it, while message 16 and stop() clear
     * it.
     */
    public Boolean mSynthEnd = false;       //合成结束标志
    public final Object mSynthEndLock = new Object();

    // 合成出的音频数据
    public Queue<byte[]> WavQueue = new ConcurrentLinkedQueue<>();
    //传入的句子和配置
    public LinkedBlockingQueue<JSONObject> textQueue = new LinkedBlockingQueue<>();

    private TTSPlayerListener ttsPlayerListener = null;
    /**
     * Holds String sentences and Integer cue indices, in spoken order.
     */
    private List<Object> mInputTexts = null;    // 需要播放的原始字符串
    /**
     * Fixed pool with one thread, so at most one AudioTask runs at a time. It is created by init,
     * and by the asset init methods only when a listener is given.
     */
    private ExecutorService mThreadPool = null;

    /**
     * These fields keep the last requested values; the getters read the native engine instead.
     */
    private int mSpeed = 0;
    private int mVolume = 9;
    private float mReverbVolume = 0.0f;
    private int mMulPitch = 0;
    private float mAddPitch = 0.0f;

    private boolean ifPlay = true;

    private boolean releaseSuccess = true;
    private Handler mAudioTaskHandler;

    /**
     * stop() clears this, so it must be set again after every stop.
     */
    private Handler mSyncHandler;

    public void setAudioTaskHandler(Handler handler) {
        mAudioTaskHandler = handler;
    }

    public void setSyncHandler(Handler handler) {
        mSyncHandler = handler;
    }

    /**
     * Flushes and closes any previous log file and opens the named file, truncating it. It returns
     * whether a writer is held afterwards.
     */
    public boolean outputLog(String filename) {
        LogUtil.w("sogoutts", "write log file: " + filename);
        try {
            if (bw != null) {
                bw.flush();
                bw.close();
            }
            bw = new BufferedWriter(new FileWriter(filename));
        } catch (Exception e) {
            LogUtil.w("sogoutts", "initial log writer error: file name : " + filename + " error: " + e);
        }
        if (bw != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs TTSPlayer, so
     * construction needs a thread with a Looper, and every listener callback runs on that thread.
     */
    private Handler ttsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int msgId = msg.what;
            // Message ids sent by the tasks and by sendErrorMsg. Ids 1, 2, 3, 4 and 9 are state
            // changes; 8 is progress, 16 and 17 mark synthesis restart and end, and 0 is an error.
            switch(msgId){

                case 18:
                    byte[] data = (byte[])(msg.obj);
                    break;
                //触发监听器的onEnd()方法
                case 9:
                    handleAudioState(AudioState.AUDIO_ON_COMPLETE);
                    break;
                //触发监听器的onSpeakProgress()方法
                case 8:
                    handleAudioPeriod(msg.obj);
                    break;
                //错误处理
                case 0:
                    // The error is reported first, and then stop() joins both task threads on this
                    // handler thread.
                    handleErrorMsg(msg.arg1);
                    stop();
                    break;
                //触发监听器的onStart()方法
                case 1:
                    handleAudioState(AudioState.AUDIO_ON_PLAY);
                    break;
                //触发监听器的onPause()方法
                case 2:
                    handleAudioState(AudioState.AUDIO_ON_PAUSE);
                    break;
                //进入Idle状态，触发监听器的onEnd()方法
                case 3:
                    handleAudioState(AudioState.AUDIO_ON_IDLE);
                    break;
                //恢复播放，回到Playing状态
                case 4:
                    handleAudioState(AudioState.AUDIO_ON_PLAY);
                    break;
                //触发监听器的onSynEnd()方法
                case 17:
                    LogUtil.w("sogoutts", "syn end");
                    synchronized(mSynthEndLock) {
                        mSynthEnd = true;
                        // msg.obj must be a Float, or the cast throws.
                        sumTime = (Float) msg.obj;
                        ttsPlayerListener.onSynEnd(sumTime);
                    }
                    break;

                case 16:
                    synchronized(mSynthEndLock) {
                        mSynthEnd = false;
                    }
                    break;
                default:

                    break;
            }
        }
    };

    /**
     * Repeated reports of the current state are dropped, so each listener callback fires only on a
     * real change. Both IDLE and COMPLETE call onEnd and each consumes a textQueue entry.
     */
    private void handleAudioState(AudioState audioState){
        if(audioState == this.audioState.get()){
            return;
        }

        writeLog("ttsplayer receive audio state " + audioState.toString());
        // The state is stored before the listener is called, so a pause() or resume() called
        // inside a callback sees the new state.
        this.audioState.set(audioState);

        JSONObject entry = null;
        switch(audioState){
            case AUDIO_ON_IDLE:

                String idleText = "";
                String idleConfig = "";
                try {
                    // poll() returns null at once when textQueue is empty, so the handler's thread
                    // is never held. Each end state consumes at most one entry in FIFO order,
                    // pairing onEnd with the text and config queued by play or synthesizerData.
                    entry = textQueue.poll();
                    if(entry!=null) {
                        idleText = entry.getString(STRING);
                        idleConfig = entry.getString(CONFIG);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                if (idleText == null) {
                    idleText = "";
                }
                writeLog("call on End string is " + idleText + " config is " + idleConfig);
                ttsPlayerListener.onEnd(idleText, idleConfig);
                break;
            case AUDIO_ON_PLAY:
                writeLog("call on Start");
                ttsPlayerListener.onStart();
                break;
            case AUDIO_ON_PAUSE:
                ttsPlayerListener.onPause();
                break;
            case AUDIO_ON_COMPLETE:

                String completeText = "";
                String completeConfig = "";
                try {
                    // Unlike the IDLE branch, take() waits for an entry when textQueue is empty.
                    entry = textQueue.take();
                    if(entry!=null) {
                        completeText = entry.getString(STRING);
                        completeConfig = entry.getString(CONFIG);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                if (completeText == null) {
                    completeText = "";
                }
                writeLog("call on End " + "AUDIO_ON_COMPLETE " + "string is " + completeText + " config is " + completeConfig);
                ttsPlayerListener.onEnd(completeText, completeConfig);
                break;
            default:
                break;
        }

    }

    /**
     * When no listener is set, the error is dropped and no state change or queue change happens.
     */
    private void handleErrorMsg(int errCode){
        if(ttsPlayerListener == null){
            return;
        }

        // Going to IDLE calls onEnd with the oldest queued text before onError, unless the state
        // is already IDLE.
        handleAudioState(AudioState.AUDIO_ON_IDLE);
        ttsPlayerListener.onError(errCode);
        // Code 3 also discards the next queued entry and logs it. On an empty queue the resulting
        // exception is caught and printed.
        if(errCode == 3){
            try {
                LogUtil.e("xq", "tempStr is " + textQueue.poll().toString());
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        LogUtil.e("xq", "ttsPlayerListener.onError(errCode):" + errCode);
    }

    /**
     * Uses the stream type the player already holds.
     */
    public int init(Context context, String workDir, String tabName,
                    String voiceName, TTSPlayerListener ttsPlayerListener) {
        return init(context, workDir, tabName, voiceName, ttsPlayerListener,
                streamType);
    }

    public int init(Context context, String workDir, String tabName,
                    String voiceName, TTSPlayerListener ttsPlayerListener, int streamType) {
        // A voice already in the cache returns before the null checks. A first load needs a
        // context, work directory and listener, or it posts error 1 and returns -1.
        if (toneDictHashmap == null) {
            toneDictHashmap = new ConcurrentHashMap<>();
        }
        toneDictHashmap.size();
        // A voice already loaded only switches the native model index and returns its cached
        // index. The null checks, listener and stream type are not touched; a missing thread pool
        // is created.
        if(toneDictHashmap.containsKey(voiceName)){
            mSynthesizerJNI.setModelIdx(toneDictHashmap.get(voiceName));
            if (mThreadPool == null) {
                mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_AMOUNT);
            }
            return toneDictHashmap.get(voiceName);
        }
        if (context == null || workDir == null || ttsPlayerListener == null){
            sendErrorMsg(1);
            return -1;
        }
        this.ttsPlayerListener = ttsPlayerListener;
        this.streamType = streamType;
        mContext = context;
        // An empty workDir falls back to the app's native library folder with a trailing slash,
        // because file names are appended directly.
        if(workDir.isEmpty()) {
            workDir = mContext.getApplicationInfo().nativeLibraryDir + "/";
        }
        writeLog(workDir);
        long time = System.currentTimeMillis();
        // Empty names become "dict.dat" and "snd.dat" inside workDir. The native result is the
        // model index, and a negative value is an error code.
        int type = mSynthesizerJNI.init(workDir + (TextUtils.isEmpty(tabName) ? "dict.dat" : tabName),
                workDir + (TextUtils.isEmpty(voiceName) ? "snd.dat" : voiceName));
        // Error 1 is posted and the negative code is returned; the voice is not cached.
        if(type < 0){
            sendErrorMsg(1);
            return type;
        }

        Log.d("xq", "sndName:" + voiceName + " index:" + type);
        // Cached under the name as passed, so an empty or default name is stored as given, not as
        // "snd.dat".
        toneDictHashmap.put(voiceName, type);

        writeLog("initial finish, cost time " +  ((System.currentTimeMillis() - time) / 1000.0));
        if (mThreadPool == null) {
            mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_AMOUNT);
        }
        return type;
    }

    /**
     * Loads the dictionary and voice from the app's assets. It returns -1 at once for an empty
     * voiceFile and never posts an error message.
     */
    public int initFromAssets(Context context, TTSPlayerListener ttsPlayerListener,
                              String tabFile, String voiceFile) {
        if (TextUtils.isEmpty(voiceFile)) {
            return -1;
        }

        if (toneDictHashmap == null) {
            toneDictHashmap = new ConcurrentHashMap<>();
        }

        toneDictHashmap.size();
        // Listener, context and, if none exists, a pool are set before the cache lookup, so a
        // cached voice still replaces the listener and context when a listener is passed.
        if (ttsPlayerListener != null) {
            this.ttsPlayerListener = ttsPlayerListener;
            mContext = context;
            if (mThreadPool == null) {
                mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_AMOUNT);
            }
        }
        if (toneDictHashmap.containsKey(voiceFile)) {
            mSynthesizerJNI.setModelIdx(toneDictHashmap.get(voiceFile));
            return toneDictHashmap.get(voiceFile);
        }
        int type =  mSynthesizerJNI.initFromAsset(context.getAssets(),
                (TextUtils.isEmpty(tabFile) ? "dict.dat" : tabFile),
                (TextUtils.isEmpty(voiceFile) ? "snd.dat" : voiceFile));

        // Only a success is cached; a failed load is logged, and its code is returned so the
        // caller can retry.
        if (type >= 0) {
            toneDictHashmap.put(voiceFile, type);
        } else {
            LogUtil.e("xq", "SynthesizerJNI init result is :" + type);
        }
        return type;
    }

    /**
     * Both initSingleModel overloads are plain aliases of init.
     */
    public int initSingleModel(Context context, String workDir, String tabName, String voiceName, TTSPlayerListener ttsPlayerListener) {
        return init(context, workDir, tabName, voiceName, ttsPlayerListener, streamType);
    }

    public int initSingleModel(Context context, String workDir, String tabName, String voiceName, TTSPlayerListener ttsPlayerListener, int streamType) {
        return init(context, workDir, tabName, voiceName, ttsPlayerListener, streamType);

    }

    /**
     * Same cache and listener rules as initFromAssets, but the voice may also come from a file
     * path.
     */
    public int initSingleModelFromAssets(Context context, TTSPlayerListener ttsPlayerListener, String tabFile, String voiceFile) {
        if(TextUtils.isEmpty(voiceFile)){
            return -1;
        }
        if (toneDictHashmap == null) {
            toneDictHashmap = new ConcurrentHashMap<>();
        }

        toneDictHashmap.size();
        if(ttsPlayerListener!=null){
            this.ttsPlayerListener = ttsPlayerListener;
            mContext = context;
            if (mThreadPool == null) {
                mThreadPool = Executors.newFixedThreadPool(MAX_THREAD_AMOUNT);
            }
        }
        if(toneDictHashmap.containsKey(voiceFile)){
            mSynthesizerJNI.setModelIdx(toneDictHashmap.get(voiceFile));
            return toneDictHashmap.get(voiceFile);
        }

        int type;
        // 不含路径分隔符时从assets读取模型，否则从文件读取模型
        if (!voiceFile.contains("/")) {
            type =  mSynthesizerJNI.initFromAsset(context.getAssets(),
                    (TextUtils.isEmpty(tabFile) ? "dict.dat" : tabFile), voiceFile);
        } else {
            type = mSynthesizerJNI.initDictFromAssetModelFromFile(context.getAssets(),
                    (TextUtils.isEmpty(tabFile) ? "dict.dat" : tabFile), voiceFile);
        }
        if(type >= 0){
            toneDictHashmap.put(voiceFile, type);
        }else{
            LogUtil.e("xq", "SynthesizerJNI init result is :" + type);
        }
        return type;
    }

    /**
     * This method use to release all resources,include the SynthesizeJNI and the
     * Audio Thread
     */
    public synchronized void release(){
        // The audio task is stopped and released before the synthesis task, and the pool is shut
        // down last.
        if(mAudioTask !=null){
            mAudioTask.onStop();
            mAudioTask.onRelease();
            mAudioTask = null;
        }

        if(mSynthTask !=null){
            mSynthTask.onStop();
            mSynthTask.onRelease();
            // The voice cache is cleared only when a synthesis task exists at release time.
            toneDictHashmap.clear();
            mSynthTask = null;
        }

        if(mThreadPool!=null){
            // shutdownNow interrupts a running AudioTask. After this, an init call must create a
            // new pool before play() can start audio.
            mThreadPool.shutdownNow();
            mThreadPool = null;
        }

        // Drops pending task messages so no callback arrives after release.
        ttsHandler.removeCallbacksAndMessages(null);
        return;
    }

    /**
     * Synthesis only, with no AudioTask. It is not synchronized, unlike play().
     */
    public void synthesizerData(String inputText){
        stop();
        try {
            JSONObject jObject = new JSONObject();
            jObject.put(STRING, inputText);
            // The config is the current time in milliseconds as a string, so onEnd for this text
            // carries that stamp.
            jObject.put(CONFIG, "" + System.currentTimeMillis());
            textQueue.add(jObject);
        }catch(Exception e){
            e.printStackTrace();
        }
        // A new list is assigned after stop(), because stop() clears the old list in place.
        mInputTexts = new ArrayList<>();
        mInputTexts.add(inputText);
        mSynthTask = new SynthesizerTask(this, ttsHandler, mSynthesizerJNI, channelConfig, inputText);
        mSynthTask.start();
        return;
    }

    /**
     * Synchronized with stop(), so two play() calls cannot interleave their stop and start steps.
     */
    public synchronized void play(String inputText, String inputConfig){
        stop();
        // A rejected call leaves nothing queued, so no onEnd fires for it.
        if(releaseSuccess == false)
            return;
        boolean success = false;
        JSONObject jObject = new JSONObject();
        try {
            jObject.put(STRING, inputText);
            jObject.put(CONFIG, inputConfig);
            success = textQueue.add(jObject);
        }catch(Exception e){
            e.printStackTrace();
        }

        if(!success) {
            Log.e("sogoutts", "textQueue cannot add string successfully!");
            return;
        }

        // Marks the state so that the next reported state, including IDLE after an earlier end,
        // differs from the current one and reaches the listener.
        audioState.set(AudioState.AUDIO_ON_HANDLING);
        // 拆分传入的text进行分句，提示音位置以其序号插入
        mInputTexts = splitInputText(inputText);
        // Text that splits to nothing, e.g. "?!\n", starts no task. Its entry is removed from
        // textQueue and the state stays HANDLING.
        if(mInputTexts == null || mInputTexts.size() <= 0){
            textQueue.remove(jObject);
            return;
        }
        LogUtil.v("ttsTest", "SDK:" + Build.VERSION.SDK_INT + " start audioAttributes:" + audioAttributes + " streamType:" + streamType + " text:" + inputText);
        // Requires the pool from an init call; if it is null, execute throws NullPointerException.
        if(ifPlay) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Built once from the current streamType with the legacy-stream mapping, and then
                // reused by later plays.
                if (audioAttributes == null) {
                    audioAttributes = new AudioAttributes.Builder()
                            .setLegacyStreamType(streamType)
                            .build();
                }
                mAudioTask = new AudioTask(this, ttsHandler, audioAttributes, channelConfig, inputText);
            } else {
                mAudioTask = new AudioTask(this, ttsHandler, streamType, channelConfig, inputText);
            }
            mThreadPool.execute(mAudioTask);
        }
        // The synthesis task is started directly with start(), not through the pool, and runs
        // beside the audio task.
        mSynthTask = new SynthesizerTask(this, ttsHandler, mSynthesizerJNI, channelConfig, inputText);
        mSynthTask.start();
        return;
    }

    /**
     * Pause the audio playback,If once paused,the audio thread will be
     * blocked.If the audio is in playing state, this operation will be available.
     * */
    public void pause(){
        // pause() does nothing unless the last reported state is PLAY. The PAUSE state itself only
        // arrives later through message 2.
        if(audioState.get() != AudioState.AUDIO_ON_PLAY){
            return;
        }
        if(mAudioTask!=null){
            // Only asks the task to pause; the state change comes back through message 2.
            mAudioTask.onPause();
        }
        return;
    }

    /**
     *Resume the audio playback,If resumed,the audio thread will start to produce
     *bytes of audio.If this operation is not in pausing state,this operation won't
     * be available.
     */
    public void resume(){
        // Submits the same AudioTask object to the pool again, and the state returns to PLAY
        // through message 4.
        if(audioState.get() != AudioState.AUDIO_ON_PAUSE){
            return;
        }
        if(mAudioTask!=null) {
            mThreadPool.execute(mAudioTask);
        }
        return;
    }

    /**
     * Stop the synthesizeThread and the Audio Thread
     * */
    public synchronized void stop(){
        writeLog("stop begin");
        // Both tasks are told to stop before either one is joined, so neither waits on the other
        // while it winds down.
        if(mAudioTask !=null){
            mAudioTask.onStop();
        }
        writeLog("audio thread stopped");
        // Cleared under the lock so that a late message 17 from the old synthesis run is not
        // mistaken for the end of the next run.
        synchronized(mSynthEndLock) {
            mSynthEnd = false;
        }
        if(mSynthTask !=null){
            mSynthTask.onStop();
        }
        writeLog("synth thread stopped");
        // Join failures, including interruption, are swallowed so the buffers below are always
        // cleared.
        try{
            if(mSynthTask !=null) {
                mSynthTask.join();
                mSyncHandler = null;
                mSynthTask = null;
                writeLog("stoptts msync join");
            }
            writeLog("syn thread join");
            if(mAudioTask !=null) {
                mAudioTask.join();
                mAudioTask = null;
                writeLog("stoptts maudio join");
            }
            writeLog("audio thread join");
        }catch(Exception e){}
        writeLog("wait for audio and syn threads stop");
        // Drops audio bytes that were synthesized but not yet played, so the next play() does not
        // hear them.
        WavQueue.clear();
        if (mInputTexts != null) {
            mInputTexts.clear();
        }
        writeLog("stop over");
        return;
    }

    /**
     * progress must be a Float; a listener must be set.
     */
    private void handleAudioPeriod(Object progress) {
        ttsPlayerListener.onSpeakProgress((Float) progress);
    }

    /**
     * Returns null for null or empty text. Otherwise it returns trimmed non-empty sentences and,
     * when sounds are loaded, Integer cue indices in text order.
     */
    private List<Object> splitInputText(String inputText){
        if(inputText == null || inputText.length() <= 0){
            return null;
        }

        List<Object> outList = new ArrayList<>();
        // Cue matching runs only after a successful addSound call has set mSoundFile.
        if(!TextUtils.isEmpty(mSoundFile)) {
            List matches;
            int last = 0;
            int i = 0;
            while (i < inputText.length()) {
                // Scans every position. When the trie reports any cue name starting there, the
                // text before it is split into sentences and the first reported index is added.
                matches = tishiyin.commonPrefixSearch(inputText.substring(i));
                if (matches.size() > 0) {
                    // Example: with cue "ding" at index 0, "Hello ding world" at i=6 adds "Hello"
                    // and 0, moves i to 10, and the tail adds "world".
                    String [] sentences = inputText.substring(last, i).split(INPUTTEXTS_REGULAR_EXPRESSION);
                    for (String str : sentences) {
                        String temp = str.trim();
                        if (temp.length() > 0) {
                            outList.add(temp);
                        }
                    }
                    outList.add(new Integer((Integer) matches.get(0)));
                    LogUtil.v("xushizhang", "tishiyin loc " + i + " name: " + words.get((Integer) matches.get(0)));
                    // 跳过匹配到的提示音名称
                    i = i + words.get((Integer) matches.get(0)).length();
                    // last marks where the next sentence starts, just after the matched cue name.
                    last = i;
                    continue;
                }
                i++;
            }
            // The text after the last cue, or the whole text if none matched, is split like the
            // plain case.
            String [] sentences = inputText.substring(last).split(INPUTTEXTS_REGULAR_EXPRESSION);
            for (String str : sentences) {
                String temp = str.trim();
                if (temp.length() > 0) {
                    outList.add(temp);
                }
            }
        } else {
            String [] sentences = inputText.split(INPUTTEXTS_REGULAR_EXPRESSION);
            for (String str : sentences) {
                String temp = str.trim();
                if (temp.length() > 0) {
                    outList.add(temp);
                }
            }
        }
        return outList;
    }

    public List<Object> getInputTexts(){
        return mInputTexts;
    }

    public void setInputTexts(List<Object> inputTexts) {
        mInputTexts = inputTexts;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public AudioAttributes getAudioAttributes() {
        return audioAttributes;
    }

    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    /**
     * Posts error code errCode as message 0, so handleErrorMsg runs later on the handler thread,
     * not inside the caller.
     */
    private void sendErrorMsg(int errCode){
        if(ttsHandler!=null){
            Message msg = ttsHandler.obtainMessage(0);
            msg.arg1 = errCode;
            msg.sendToTarget();
        }
    }

    /**
     * All getters read the native engine, not the cached fields.
     */
    public int getSpeed() {
        return mSynthesizerJNI.getSpeed();
    }

    /**
     * 速度范围 -5 ~ 5
     */
    public void setSpeed(int mSpeed) {
        // An out-of-range value is ignored, but the previous speed is still sent again. For
        // example, setSpeed(7) after setSpeed(2) sends 2.
        if (mSpeed >= -5 && mSpeed <= 5) {
            this.mSpeed = mSpeed;
        }
        mSynthesizerJNI.setSpeed(this.mSpeed);
    }

    public float getVolume() {
        return mSynthesizerJNI.getVolume();
    }

    /**
     * 音量范围0-9
     */
    public void setVolume(int mVolume) {
        // The field keeps any value, but the native volume changes only for 0 to 9. For example,
        // setVolume(12) stores 12 and the native volume stays the same.
        this.mVolume = mVolume;
        if (mVolume >= 0 && mVolume <= 9) {
            mSynthesizerJNI.setVolume(this.mVolume);
        }else{
            return;
        }
    }

    public float getReverbVolume() {
        return mSynthesizerJNI.getReverbVolume();
    }

    /**
     * 混响音量不小于0
     */
    public void setReverbVolume(float mReverbVolume) {
        // A negative value is stored but not applied.
        this.mReverbVolume = mReverbVolume;
        if (mReverbVolume < 0.0f) {
            return;
        }
        mSynthesizerJNI.setReverbVolume(this.mReverbVolume);
    }

    public int getMulPitch() {
        return mSynthesizerJNI.getMulPitch();
    }
    public float getAddPitch() {
        return mSynthesizerJNI.getAddPitch();
    }
    public void setMulPitch(int mMulPitch) {
        this.mMulPitch = mMulPitch;
        // Only -5 to 5 reaches the native engine; other values are stored and then ignored.
        if (mMulPitch >= -5 && mMulPitch <= 5) {
            mSynthesizerJNI.setMulPitch(this.mMulPitch);
        }else{
            return;
        }
    }

    public void setAddPitch(float mAddPitch) {
        this.mAddPitch = mAddPitch;
        // Applied with no range check.
        mSynthesizerJNI.setAddPitch(this.mAddPitch);
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public void setChannelConfig(int channelConfig) {
        this.channelConfig = channelConfig;
    }


    /**
     * Switches the active native model; the voice cache is not updated.
     */
    @Override
    public int setModelIdx(int index) {
        return mSynthesizerJNI.setModelIdx(index);
    }

    public int getModelIdx(){
        return mSynthesizerJNI.getModelIdx();
    }
    //voloume 声音大小  speed速度  mulpitch音调  raddpitch韵律

    public int addEcho(float delay, float decay)
    {
        // The echo, user-dictionary and model calls below pass their native result codes through
        // unchanged.
        return mSynthesizerJNI.addEcho(delay, decay);
    }

    public int resetEcho()
    {
        return mSynthesizerJNI.resetEcho();
    }

    public int addWord(String word) {
        return mSynthesizerJNI.addWord(word);
    }

    public int buildDict() {
        return mSynthesizerJNI.buildDict();
    }

    public int clearUserDict() {
        return mSynthesizerJNI.clearUserDict();
    }


    //清空native层的合成库所有model，只保留正在使用的model
    public void releaseOtherModels(){
        try {
            if(toneDictHashmap!=null && toneDictHashmap.size()>0){
                // The cache is rebuilt so that it holds only the active model. If no name maps to
                // the current index, the key becomes "".
                int currentModelIndex = mSynthesizerJNI.getModelIdx();
                String curModelName = "";
                for(Map.Entry<String, Integer> entry:toneDictHashmap.entrySet()){
                    // The Integer unboxes here, so indices are compared by value.
                    if(entry.getValue() == currentModelIndex)
                        curModelName = entry.getKey();
                }
                toneDictHashmap.clear();
                toneDictHashmap.put(curModelName, currentModelIndex);
            }
            // Called even when the cache is empty or null.
            mSynthesizerJNI.releaseOtherModels();

        }catch (Exception e){
            e.printStackTrace();
            Log.e("error", "e.getmessage " + e.getMessage());
        }
    }

    /**
     * Fields are filled in the order name, id, version, description. The first missing key stops
     * the rest, and a partly filled SndInfo is returned.
     */
    public SndInfo getCurrentModelInformation(){
        String result = mSynthesizerJNI.getCurrentModelInformation();
        SndInfo sndInfo = new SndInfo();
        try{
            JSONObject jsonObject = new JSONObject(result);
            sndInfo.setName(jsonObject.getString("name"));
            sndInfo.setId(jsonObject.getString("id"));
            sndInfo.setVersion(jsonObject.getString("version"));
            sndInfo.setDescription(jsonObject.getString("description"));
        }catch(Exception e){
            e.printStackTrace();
        }
        return sndInfo;
    }

    private String mSoundFile;
    /**
     * Registers every regular file in the folder as a cue, named without its last four characters
     * (the ".pcm" suffix). A file name shorter than four characters makes substring throw.
     */
    public boolean addSound(String path) {
        if (path == null || path.equals("")) {
            return false;
        }
        File file = new File(path);
        // listFiles returns null when the path is not a readable directory, so nothing is
        // registered.
        File[] array = file.listFiles();
        if (array == null) {
            return false;
        }
        // Stored as given and later joined directly with cue names, so it needs a trailing
        // separator.
        mSoundFile = path;
        for (int i = 0; i < array.length; i++) {
            if (array[i].isFile()) {
                String filename = array[i].getName();
                String filename_substring = filename.substring(0, filename.length() - 4);//".pcm"文件名长度为4
                LogUtil.v("offline_tts", "filename++++" + filename_substring);
                // Names are appended to the existing ones across calls, so calling again can add
                // duplicates.
                words.add(filename_substring);
            }
        }

        // Sorted before the trie is built, so cue indices are positions in the sorted list.
        Collections.sort(words);
        tishiyin.build(words);
        return true;
    }

    public List<String> getSounds() {
        return words;
    }

    /**
     * index is a cue index from mInputTexts, that is, a position in the sorted words list.
     */
    public byte[] readAssetsData(int index) {
        String filename = mSoundFile + words.get(index) + ".pcm";
        try {
            FileInputStream fin = new FileInputStream(filename);
            byte []buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            return buffer;
        } catch (IOException e) {
            // IO failures, such as a missing file, surface as an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sorted cue names; an index into this list identifies a cue in mInputTexts and tishiyin.
     */
    List<String> words = new ArrayList<>();
    Set<Character> charset = new HashSet<Character>();

    public static String getVersion() {
        return version;
    }

}
