/*
 * Runs the wake-word pipeline as a bound service. Clients get serviceHandler through WakeupBinder
 * and post commands to it. A start command rebuilds a RecordTask and RecognizeTask pair, then runs
 * a worker Runnable on the cached pool that owns a Looper and mLocalHandler. The tasks report back
 * through mLocalHandler. handleLocalMessage passes each audio chunk to the recognizer and the
 * static StateListener, and turns results and audio errors into WakeupCallback calls. Teardown
 * stops recording, quits the worker looper, then shuts the pool down.
 */
package com.evrovan.speech.wakeupkws;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.evrovan.speech.wakeup.WakeUp;
import com.evrovan.speech.wakeupkws.listener.StateListener;
import com.evrovan.speech.wakeupkws.listener.WakeupCallback;
import com.evrovan.speech.wakeupkws.task.RecognizeTask;
import com.evrovan.speech.wakeupkws.task.RecordTask;
import com.evrovan.speech.wakeupkws.util.BytesTransUtil;
import com.evrovan.speech.wakeupkws.util.ISettingConstant;
import com.evrovan.speech.wakeupkws.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 唤醒后台Service类
 */
public class WakeupService extends Service implements ISettingConstant {

    /**
     * When true, a start command opens a new PCM dump file, and handleLocalMessage appends every
     * recorded chunk to it as bytes.
     */
    public static boolean isOnDebug;


    private static final String TAG = "WakeupService";

    //开始识别
    public final static int MSG_START_RECOGNITION = 5000;
    //工作线程上的Handler，供recordTask和recognizeTask向WakeupService发送消息
    private Handler mLocalHandler;

    //通过Binder提供给调用方，用于向WakeupService发送消息的Handler
    private Handler serviceHandler = new Handler() {
        // This handler is built with the no-argument constructor, so it uses the looper of the
        // thread that creates the service, and every client command below runs on that thread
        // rather than on the worker.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_START_RECOGNITION: {
                    // msg.obj must be a list whose first three entries are Booleans, in order: AEC
                    // on, left microphone, self recording. They are stored before startListening
                    // so the new RecordTask is built with them.
                    ArrayList data = ((ArrayList) msg.obj);
                    isOnAec = (boolean) data.get(0);
                    isLeftMic = (boolean) data.get(1);
                    isSelfRecord = (boolean) data.get(2);
                    if(isOnDebug) {
                        try {
                            File f = new File("/sdcard/aec/ref_and_mic");
                            if (!f.exists()) {
                                f.mkdirs();
                            }
                            // The previous dump is closed first so each start writes its own file,
                            // named AEC_RET, then the time formatted by sdf, then .pcm.
                            closeRetStream();
                            String timeStamp = sdf.format(Long.valueOf(System.currentTimeMillis()));
                            retFile = new File(AEC_RET + timeStamp + PCM_SUFFIX);
                            retfos = new FileOutputStream(retFile);
                        } catch (FileNotFoundException e) {
                            // If the file cannot be opened, retfos stays null after the close
                            // above, and chunks are simply not dumped.
                            e.printStackTrace();
                        }
                    }
                    startListening();
                    break;
                }
                case MSG_STOP_RECORD: {
                    stopRecord();
                    break;
                }
                case MSG_SEND_VOICE: {
                    // Audio from the client goes to the current RecordTask; it is dropped before
                    // the first start or when the array is null.
                    short[] data = (short[]) msg.obj;
                    if (recordTask != null && data != null) {
                        recordTask.feedAudioData(data);
                    }
                    break;
                }

                case MSG_UPLOAD_VOICE: {
                    if (recognizeTask != null) {
                        recognizeTask.uploadTask();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //recordTask通知WakeupService接受录音数据
    public final static int MSG_RECEIVE_RECORD_DATA = 5002;
    //停止录音
    public final static int MSG_STOP_RECORD = 5003;
    public final static int MSG_WAKE_INIT = 5004;
    public final static int MSG_WAKE_RESET = 5005;
    /**
     * arg1 is 1 for a wake-up, with the words in obj, or 0 for no wake-up.
     */
    public final static int MSG_GET_WAKEUP_RESULT = 5006;

    public final static int MSG_SEND_VOICE = 5007;
    public final static int MSG_UPLOAD_VOICE = 5008;


    private WakeupBinder myBinder = new WakeupBinder();

    /**
     * Unbounded pool that runs the worker Runnable and each RecordTask; a worker keeps its pool
     * thread until its looper is quit.
     */
    private ExecutorService cachedThreadPool = Executors.newCachedThreadPool();
    private RecordTask recordTask;
    private RecognizeTask recognizeTask;
    private WakeupServiceWorkingThread wakeupServiceWorkingThread;
    /**
     * Static, so it is shared by every instance and outlives the service.
     */
    public static WakeupCallback callback;

    private Context context;

    /**
     * Passed into each RecordTask and RecognizeTask when a worker is constructed, so a new value
     * reaches the tasks only after the next start.
     */
    private static  StateListener stateListener;

    private boolean isOnAec = false;
    private boolean isLeftMic = false;
    private boolean isSelfRecord = false;
    private File retFile;

    final String AEC_RET = "/mnt/sdcard/aec/ref_and_mic/OOOUT_";
    final String PCM_SUFFIX = ".pcm";

    /**
     * Second resolution: two starts within the same second give the same name, and the later
     * FileOutputStream truncates the earlier file.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
    public FileOutputStream retfos = null;





    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public void onCreate() {
        context = getApplicationContext();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown order: stop capture, let the worker's Looper.loop return, stop the pool, close
        // the dump, then release the wake-up engine for VoiceWakeuper.instance.
        stopRecord();
        quitWorkingLooper();
        cachedThreadPool.shutdown();
        closeRetStream();
        WakeUp.wakeup_release(VoiceWakeuper.instance);
        LogUtil.log(TAG, "wakeup_release(),参数：" + VoiceWakeuper.instance);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read.
        return  Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }



    class WakeupBinder extends Binder {
        /**
         * get service
         */
        public Service getService() {
            return WakeupService.this;
        }
        /**
         * get Message Handler
         */
        public Handler getHandler(){
            return serviceHandler;
        }
    }

    /**
     * Start Listening
     */
    public void startListening() {
        // Stopping the old recording and quitting the old looper first makes a repeated start
        // replace the pipeline rather than run two at once. The worker's constructor runs here, on
        // the calling thread, so the tasks get the flags just stored.
        stopRecord();
        quitWorkingLooper();
        wakeupServiceWorkingThread = new WakeupServiceWorkingThread();
        cachedThreadPool.execute(wakeupServiceWorkingThread);

    }

    /**
     * Quitting the looper makes Looper.loop in the old worker's run return, which frees its pool
     * thread.
     */
    private void quitWorkingLooper() {
        Handler handler = mLocalHandler;
        if (handler != null) {
            handler.getLooper().quit();
        }
    }

    /**
     * Nulling retfos after the close stops handleLocalMessage from writing to a closed stream.
     */
    private void closeRetStream() {
        if (retfos != null) {
            try {
                retfos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            retfos = null;
        }
    }

    /**
     * StopRecord!
     */
    public void stopRecord() {
        // Any exception is swallowed, including the one raised before any start when recordTask is
        // null, so callers can call this unconditionally.
        try{
            recordTask.stopRecord();
        }catch (Exception e){
        }
    }

    /**
     * Constructed on the caller's thread but run on a pool thread, which becomes the looper thread
     * for mLocalHandler, so task reports are handled there in arrival order.
     */
    public class WakeupServiceWorkingThread implements Runnable {
        public WakeupServiceWorkingThread() {
            recordTask = new RecordTask(stateListener, isOnAec, isLeftMic, isSelfRecord);
            recognizeTask = new RecognizeTask(stateListener,context);
        }

        @Override
        public void run() {
            Looper.prepare();
            mLocalHandler = new Handler(Looper.myLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    handleLocalMessage(msg);
                }
            };
            recordTask.setWakeupServiceHandler(mLocalHandler);
            recognizeTask.setWakeupServiceHandler(mLocalHandler);
            // Posting the start to its own queue delays launching the RecordTask until Looper.loop
            // runs, when both tasks already hold the handler.
            mLocalHandler.obtainMessage(MSG_START_RECOGNITION).sendToTarget();
            Looper.loop();
        }

    }

    private void handleLocalMessage(Message msg) {
        switch (msg.what) {
            // On this handler, code 5000 means the worker looper is ready, not a client command.
            case MSG_START_RECOGNITION: {
                cachedThreadPool.execute(recordTask);
                break;
            }
            case MSG_RECEIVE_RECORD_DATA: {
                LogUtil.log(TAG, "MSG_RECEIVE_RECORD_DATA，收到录音数据");
                short[] data = (short[]) msg.obj;
                // The chunk is converted even when no dump is active. Copying retfos to a local
                // keeps the null check and the write on the same stream.
                byte [] shortTobyte = BytesTransUtil.getInstance().Shorts2Bytes(data);
                FileOutputStream fos = retfos;
                if(isOnDebug && fos != null) {
                    try{
                        fos.write(shortTobyte, 0, shortTobyte.length);
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
                recognizeTask.startRecognize(data);
                // The same chunk goes first to the recognizer, then to the static StateListener,
                // which must be set at this point.
                stateListener.receiveRecordData(data);
                break;
            }
            case MSG_GET_WAKEUP_RESULT: {
                // Example: arg1 1 with obj hi calls onResultFromWakeupSerivce(hi, true); arg1 0
                // sends an empty string with false; any other arg1 reaches no callback.
                String words = "";
                if (msg.arg1 == 1) {
                    words = (String) msg.obj;
                }
                if (callback != null && msg.arg1 == 1) {
                    callback.onResultFromWakeupSerivce(words,true);
                }
                else if (callback != null && msg.arg1 == 0) {
                    callback.onResultFromWakeupSerivce(words,false);
                }
                break;
            }
            // Negative codes from the tasks are audio failures, forwarded with fixed names for
            // initialize and start; nothing is sent without a callback.
            case -100 :{
                if(callback != null){
                    callback.onErrorFromWakeupService(-100,"ERROR_AUDIO_INITIALIZE_FAIL");
                }
                break;
            }
            case -101: {
                if(callback != null){
                    callback.onErrorFromWakeupService(-101,"ERROR_AUDIO_START_FAIL");
                }
                break;

            }
        }
    }

    public static StateListener getStateListener() {
        return stateListener;
    }

    public static void setStateListener(StateListener stateListener) {
        WakeupService.stateListener = stateListener;
    }

    public static WakeupCallback getCallback() {
        return callback;
    }

    /**
     * The callback is read at each result or error, so a change applies from the next message.
     */
    public static void setCallback(WakeupCallback callback) {
        WakeupService.callback = callback;
    }

}
