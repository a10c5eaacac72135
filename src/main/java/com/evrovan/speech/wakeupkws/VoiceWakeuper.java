/*
 * Wraps a keyword-spotting wake-up engine that is reached through native WakeUp calls and a bound
 * background service, and keeps all of its state in static fields shared by every instance. The
 * usual order is: construct with a Context and listener, call bindWakeUpService, call initKWS to
 * copy config assets into DATA_FILE_DIR and build or load the model, then call startListening.
 * startListening authenticates, and a passed validation posted to mHandler starts recording by
 * sending message 5000 to the service handler. Audio, stop and upload requests go to the service
 * handler as messages 5007, 5003 and 5008. Results and errors come back through the WakeupCallback
 * methods and reach the single StateListener.
 */
package com.evrovan.speech.wakeupkws;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.evrovan.speech.utils.InitJni;
import com.evrovan.speech.wakeup.WakeUp;
import com.evrovan.speech.wakeupkws.auth.Authentication;
import com.evrovan.speech.wakeupkws.auth.HandleHTTPRequestTask;
import com.evrovan.speech.wakeupkws.listener.StateListener;
import com.evrovan.speech.wakeupkws.listener.WakeupCallback;
import com.evrovan.speech.wakeupkws.task.JniAecThread;
import com.evrovan.speech.wakeupkws.task.RecognizeTask;
import com.evrovan.speech.wakeupkws.task.RecordTask;
import com.evrovan.speech.wakeupkws.util.FileHelper;
import com.evrovan.speech.wakeupkws.util.ISettingConstant;
import com.evrovan.speech.wakeupkws.util.LogUtil;
import com.evrovan.speech.wakeupkws.util.SpeechConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements WakeupCallback so the service can report back to the instance registered in
 * onServiceConnected; DATA_FILE_DIR and FILE_SEP come from ISettingConstant.
 */
public class VoiceWakeuper implements WakeupCallback, ISettingConstant {
    private static final String TAG = "VoiceWakeuper";
    private static final String WAKEUP_SERVICE_CLS = "com.evrovan.speech.wakeupkws.WakeupService";

    private static final int SOGOU_MAP_CONFIG_FILE_NUMBER = 7;

    /**
     * 调试模式
     */
    private static boolean DEBUG = false;

    /**
     * One listener shared by every path; several handler branches call it without a null check, so
     * it must be set before any message arrives.
     */
    private static StateListener mWakeupListener;

    private static WakeupService voiceWakeuperService;
    private static boolean isServiceConnected;

    /**
     * binder and serviceHandler are assigned only in onServiceConnected; feedAudioData and
     * stopListening use serviceHandler without a check, so the service must be bound before they
     * are called.
     */
    private static WakeupService.WakeupBinder binder;
    private static Handler serviceHandler;

    private static Authentication authentication;

    private static String accessKey;
    private static String appId;
    private static boolean exceedTimeLimit;
    private static boolean saveAudioToDisk;

    /**
     * Set by startListening and packed into the start message once validation passes.
     */
    public static boolean isOnAec;

    private static boolean isLeftMic = true;

    private static boolean isSelfRecord;

    /**
     * The what value handled by mHandler to start recording after validation succeeds; it is
     * public so other classes can post it.
     */
    public static final int MSG_ON_PASS_VALIDATION = 0;
    private static final int MSG_ON_RESULTS = 6;
    private static final int MSG_ON_ERROR = 7;

    private static VoiceWakeuper mInstance;
    private static Context context;

    /**
     * Native engine handle returned by wakeup_init, where 0 means init failed; the wakeup_set_*
     * setters pass it to native calls, so before initKWS succeeds they pass 0.
     */
    public static long instance = 0;


    /**
     * Defaults mirrored in static fields; the wakeup_set_* setters below update them and push them
     * to the native instance.
     */
    public static float keyword_score = -5.0f;
    // 唤醒threadNum设置
    public static int thread_num = 1;
    //唤醒 接收声音的包大小设置
    public static int packet_len = 8000;
    //设置是否使用agc
    public static boolean use_agc = false;
    public static int garbage_score = -40;
    public static int sensitivity_level;

    public static String wakeuptype = "1";
    public static int category = 0;
    public static boolean use_state_weights = true;
    public static int platform = 1;
    public static String version = "2.5.0";
    public static String modelversion = "";
    public static int wakeup_method =  1;

    public static String device = "xiaomi4";
    public static String deviceid = "unknown";


    /**
     * A Handler built with the no-argument constructor uses the Looper of the thread that first
     * loads this class, so that thread must have one, normally the main thread.
     */
    private static Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_ON_PASS_VALIDATION:

                    // If the service has disconnected, the validation result is dropped and
                    // nothing is started or reported.
                    if (!VoiceWakeuper.isServiceConnected)
                        return;

                    if (VoiceWakeuper.binder != null) {

                        // The listener is not null-checked here, unlike the MSG_ON_ERROR branch.
                        mWakeupListener.onPassedValidation();

                    } else {
                        mWakeupListener.onError("ERR_BIND_SERVICE", -305);
                        return;
                    }

                    try {
                        // 开启录音处理

                        ArrayList arrayList = new ArrayList();
                        // Flags are placed by index: 0 = AEC, 1 = left mic, 2 = self-record, then
                        // sent as what 5000 to the service's handler.
                        arrayList.add(0, isOnAec);
                        arrayList.add(1, isLeftMic);
                        arrayList.add(2, isSelfRecord);

                        // A null serviceHandler throws a NullPointerException here, which the
                        // catch below reports as ERROR_START_LISTENING, -301.
                        serviceHandler.obtainMessage(5000, arrayList).sendToTarget();
                    } catch (Exception e) {
                        e.printStackTrace();
                        mWakeupListener.onError("ERROR_START_LISTENING", -301);
                    }

                    break;

                case MSG_ON_RESULTS:

                    String result = (String) msg.obj;

                    if (DEBUG) {
                        Log.d("", "-->result in voice wakeuper:" + result);
                    }
                    // Null or empty results are ignored, and malformed JSON only prints a stack
                    // trace without reaching the listener.
                    if (mWakeupListener != null && !TextUtils.isEmpty(result)) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            jsonObject.optDouble("confid");
                            try {
                                if (DEBUG) {
                                    Log.d("", "--> save path:"
                                            + SpeechConstant.SAVE_RECORD_PATH
                                            + ",result:" + result);
                                }

                            } catch (Exception e) {
                                if (DEBUG) {
                                    Log.e("", "--> error during record to file:" + e.toString());
                                }
                                mWakeupListener.onError("ERROR_SAVE_RAW_DATA_TO_DISK", -300);
                                return;
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                case MSG_ON_ERROR:

                    if (VoiceWakeuper.mWakeupListener != null) {
                        // The error text travels in obj and the numeric code in arg1.
                        mWakeupListener.onError((String) msg.obj, msg.arg1);
                    }
                    break;

                // Negative what values are error codes mapped to fixed names, and the code given
                // to onError equals msg.what; these branches call the listener without a null
                // check.
                case -303:

                    mWakeupListener.onError("ERR_NETWORK_IS_UNAVAILABLE", -303);

                    break;

                case -304:

                    mWakeupListener.onError("ERR_KEY_IS_INVALID", -304);

                    break;

                case -307:

                    mWakeupListener.onError("ERR_VALIDATE_SIGN_NOT_MATCH", -307);

                    break;

                case -308:

                    mWakeupListener.onError("ERR_WRITE_SHARED_PREFERENCE", -308);

                    break;

                case -309:

                    mWakeupListener.onError("ERR_CONTEXT_NOT_INITIALIZED", -309);

                    break;

                case -310:

                    mWakeupListener.onError("ERR_NOT_ENOUGH_AVAIL_TIMES", -310);


                    break;

                case -306:

                    mWakeupListener.onError("ERR_PRE_AMOUNT_USED_UP", -306);


                    break;

                // -310 and -312 share the same name but keep their distinct codes.
                case -312:

                    mWakeupListener.onError("ERR_NOT_ENOUGH_AVAIL_TIMES", -312);

                    break;

                // Unknown what values are ignored.
                default:

                    break;
            }
        }

        ;
    };

    /**
     * The default 1000 matches the default that ensureConfigFilesInDataDir reads for a missing
     * saved version, so the default never triggers a recopy on its own.
     */
    private static int API_VERSION = 1000;

    /**
     * 构造实例
     *
     * @param context  当前activity的上下文实例
     * @param listener 监听离线识别的回调接口
     */
    public VoiceWakeuper(Context context, StateListener listener) {
        // The listener is set before the context check so that a null context can still be
        // reported as -309.
        setStateListener(listener);

        VoiceWakeuper.context = context;

        if (VoiceWakeuper.context == null) {
            if (mWakeupListener != null) {
                mWakeupListener.onError("empty context", -309);
            }
            return;
        }

        FileHelper.init(VoiceWakeuper.context);


        // Reached only with a non-null context; each construction replaces the shared instance
        // that onServiceConnected hands to the service as its callback, so construct before
        // binding.
        mInstance = this;
    }


    /**
     * 绑定后台唤醒服务
     */
    public boolean bindWakeUpService() {
        Intent intent = new Intent();
        // Explicit component built from this app's package name and the service class;
        // BIND_AUTO_CREATE creates the service if it is not running.
        intent.setComponent(new ComponentName(context.getPackageName(), WAKEUP_SERVICE_CLS));
        // Binding completes asynchronously; readiness is signalled later by onServiceBound, not by
        // this return value.
        boolean result = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);

        if (!result) {
            if (mWakeupListener != null) {
                mWakeupListener.onError("bind service failed", -305);
            }
        }
        return result;
    }

    /**
     * One static connection shared by every instance.
     */
    private static ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the flag is cleared, which makes later validation messages return early in
            // MSG_ON_PASS_VALIDATION.
            VoiceWakeuper.isServiceConnected = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A null binder is ignored and the connected flag stays false.
            if (service != null) {

                VoiceWakeuper.binder = (WakeupService.WakeupBinder) service;
                VoiceWakeuper.voiceWakeuperService = (WakeupService) VoiceWakeuper.binder.getService();

                VoiceWakeuper.serviceHandler = VoiceWakeuper.binder.getHandler();

                // Registers this wrapper so that service results reach onResultFromWakeupSerivce
                // and onErrorFromWakeupService.
                WakeupService.setCallback(mInstance);
                VoiceWakeuper.isServiceConnected = true;

                if (mWakeupListener != null) {
                    mWakeupListener.onServiceBound();
                }
            }
        }
    };


    /**
     * 是否打开调试日志
     *
     * @param isDebug
     */
    public static void setDebugMode(boolean isDebug) {
        // The chained assignment gives all six debug flags the same value.
        Authentication.DEBUG = HandleHTTPRequestTask.DEBUG = DEBUG = RecordTask.DEBUG = JniAecThread.DEBUG = WakeupService.isOnDebug = isDebug;
    }

    public static void setUploadMode(boolean isUpload) {
        // The upload switch is stored in RecognizeTask.DEBUG.
        RecognizeTask.DEBUG = isUpload;
    }


    /**
     * Converts little-endian 16-bit PCM: the low byte is masked with 0xff to stop sign extension
     * and the high byte is shifted up. For example, bytes {0x34, 0x12} give 0x1234 = 4660, and
     * {0xFF, 0xFF} give -1. byteArray needs at least 2*len bytes and shortArray at least len
     * entries.
     */
    public static void byteArray2shortArray(final byte[] byteArray, short shortArray[], int len) {
        final int byte2short = 2;
        int index = -1;
        for (int count = 0; count < len; count++) {
            index = count * byte2short;
            shortArray[count] = (short) ((byteArray[index + 1] << 8) | (0x00ff & (byteArray[index])));
        }
    }


    /**
     * 上传最近录的语音
     */
    public static void upLoadVoice(String type,int cat) {

        // The flag, type and category are stored in statics even when no service is bound, in
        // which case no upload request is sent.
        RecognizeTask.isUploading = true;

        wakeuptype = type;
        category = cat;
        if (serviceHandler != null) {
            serviceHandler.obtainMessage(5008).sendToTarget();
        }

    }

    /**
     * Copies config files if needed, builds the keyword net when model.awb is absent, then loads
     * model.awb into a native instance; it returns true only when that load gives a non-zero
     * handle.
     */
    public static boolean initKWS(int apiVersion) {
        String confPath = DATA_FILE_DIR;
        API_VERSION = apiVersion;
        File confFile = new File(DATA_FILE_DIR);
        // mkdirs also creates any missing parent directories.
        if (!confFile.exists()) {
            confFile.mkdirs();
            android.util.Log.d("WakeupDebug", "make conf");
        }

        //文件管理状态
        if (!ensureConfigFilesInDataDir()) {
            // A config copy failure is reported as -313 and falls through to the final return
            // false.
            if (mInstance.mWakeupListener != null) {
                mInstance.mWakeupListener.onError("initialize config files failed", -313);
            }

        } else {
            // The presence of model.awb decides whether to rebuild: when it exists, path setup and
            // net building are skipped and the existing model is loaded directly.
            File modelFile = new File(confPath + "/model.awb");

            if (!modelFile.exists()) {
                // Path failures return false without notifying the listener; only a build failure
                // below is reported, as -314.
                if (WakeUp.wakeup_set_data_path(confPath) < 0) {
                    LogUtil.loge(TAG, "WakeUp.wakeup_set_data_path(confPath) < 0");
                    return false;
                }

                if (WakeUp.wakeup_set_model_path(confPath) < 0) {
                    LogUtil.loge(TAG, "WakeUp.wakeup_set_model_path(confPath) < 0");
                    return false;
                }

                if (WakeUp.wakeup_build_net(confPath + "/keywords") < 0) {
                    LogUtil.loge(TAG, "WakeUp.wakeup_build_net(confPath + \"/keywords\") < 0");
                    if (mInstance.mWakeupListener != null) {
                        mInstance.mWakeupListener.onError("initialize kws engine failed", -314);
                    }
                    return false;
                }

            }


            // The result is stored in the static handle even when it is 0, and a 0 returns false
            // without a listener call.
            if ((instance = (WakeUp.wakeup_init(confPath + "/model.awb"))) == 0) {
                return false;
            } else {
                LogUtil.log(TAG, "wakeup_init()，返回值：" + instance);


                // Replaces the default "2.5.0" with the version reported by the native library.
                version = WakeUp.wakeup_get_version();
                LogUtil.log(TAG, "wakeup_get_version()," + "返回值：" + version);


                modelversion = WakeUp.wakeup_get_model_version(instance);
                LogUtil.log(TAG, "WakeUp.wakeup_get_model_version()，" + "参数wakeup：" + instance + " 返回值：" + modelversion);

                if (mInstance.mWakeupListener != null) {
                    mInstance.mWakeupListener.onWakeUpjniInitSuccess();
                    LogUtil.log(TAG, "onWakeUpjniInitSuccess()");
                }

            }

            return true;
        }
        return false;
    }

    /**
     * 增加热词
     *
     * @param keyword
     * @return true 代表重新热词加载成功
     */
    public static boolean addKeyword(String keyword) {

        // Order matters: remove the built model, append the keyword, then re-init so the net is
        // rebuilt. It returns true only when the file-count check, the append and initKWS all
        // succeed.
        String confPath = DATA_FILE_DIR;

        // deleteModelFile succeeds only when exactly five entries remain after model.awb is
        // removed, for example a directory holding model.awb plus five other files; otherwise the
        // keyword is not appended.
        if (!deleteModelFile(confPath)) {
            return false;
        }

        //重新追加热词
        File keywordFile = new File(confPath + "/keywords");

        boolean appended = true;
        try {
            // Opened in append mode, one keyword per line, so earlier keywords stay in the file
            // the net is rebuilt from.
            FileWriter fileWriter = new FileWriter(keywordFile, true);
            fileWriter.write(keyword + "\n");
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            // An append failure still lets initKWS run; the method then returns false.
            appended = false;
        }


        //重新初始化
        if (!initKWS(API_VERSION)) {
            return false;
        }


        return appended;
    }

    /**
     * 确保配置文件已拷贝到数据目录，API版本变化时重新拷贝
     */
    public static boolean ensureConfigFilesInDataDir() {
        // First run: copy the assets, commit has_configs, then commit the API version; the result
        // is the outcome of the last commit.
        boolean hasConfigs = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_configs", false);
        if (!hasConfigs && copyAssetFolder(context.getAssets(), "config", DATA_FILE_DIR)) {
            boolean committed = PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("has_configs", true).commit();
            if (committed) {
                return PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt("api_version", API_VERSION).commit();
            }
            return committed;
        }

        // Later runs: when the version passed to initKWS differs from the saved one, the directory
        // is emptied and refilled. For example, a saved 1000 with initKWS(1001) triggers a recopy,
        // after which 1001 is saved and later calls skip it. Because of short-circuit evaluation,
        // deleteConfFile runs only on a mismatch.
        int savedApiVersion = PreferenceManager.getDefaultSharedPreferences(context).getInt("api_version", 1000);
        if (API_VERSION != savedApiVersion && deleteConfFile(DATA_FILE_DIR)
                && copyAssetFolder(context.getAssets(), "config", DATA_FILE_DIR)) {
            boolean committed = PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putBoolean("has_configs", true).commit();
            if (committed) {
                return PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putInt("api_version", API_VERSION).commit();
            }
            return committed;
        }
        // With matching versions this returns the saved flag without checking the files on disk;
        // if the first-run copy failed, it returns false.
        return hasConfigs;
    }

    private static boolean deleteConfFile(String dirPath) {
        File dir = new File(dirPath);
        // File.delete removes plain files and empty subdirectories only, and the result is true
        // only when the directory ends up empty.
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
        return dir.listFiles().length == 0;
    }

    private static boolean deleteModelFile(String dirPath) {
        File modelFile = new File(dirPath + "/model.awb");
        if (modelFile.exists()) {
            modelFile.delete();
        }
        // The expected entry count after removing the model is fixed at five.
        return new File(dirPath).listFiles().length == 5;
    }

    private static boolean copyAssetFolder(AssetManager assetManager, String fromAssetPath, String toPath) {
        try {
            String[] files = assetManager.list(fromAssetPath);
            // A null listing is reported as -316.
            if (files == null) {
                if (mWakeupListener != null) {
                    mWakeupListener.onError("cannot find config files in asset", -316);
                }
                return false;
            }
            new File(toPath).mkdirs();
            boolean result = true;
            // Only the top-level entries are copied, each treated as a single file.
            for (int i = 0; i < files.length; i++) {
                String fileName = files[i];
                String from = fromAssetPath + FILE_SEP + fileName;
                String to = toPath + FILE_SEP + fileName;
                android.util.Log.d("WakeupDebug", "-->copy asset from:" + from + ",asset to:" + to);
                // &= keeps copying after a failure, so every entry is attempted and the result is
                // false if any one copy failed.
                result &= copyAsset(assetManager, from, to);
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static boolean copyAsset(AssetManager assetManager, String fromAssetPath, String toPath) {
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = assetManager.open(fromAssetPath);
            File outFile = new File(toPath);
            // An existing target, whether file or directory, is removed first so the asset fully
            // replaces it.
            if (outFile.exists()) {
                if (outFile.isDirectory()) {
                    FileHelper.deleteDir(outFile);
                } else {
                    FileHelper.deleteFile(outFile);
                }
            }
            outFile.createNewFile();
            out = new FileOutputStream(toPath);
            copyFile(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read returns -1; the caller closes both streams.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public void startListening(final boolean isOnAec, boolean isLeftMic, boolean isSelfRecord) {


        // These flags are used later, when validation passes and the start message is built.
        VoiceWakeuper.isOnAec = isOnAec;
        VoiceWakeuper.isLeftMic = isLeftMic;
        VoiceWakeuper.isSelfRecord = isSelfRecord;
        if (isOnAec) {
            // Called only when AEC is enabled.
            InitJni.setPara(0, 0);
        }
        // A new Authentication is created on each call and given mHandler, so its outcome arrives
        // as the messages handled above; recording starts only from MSG_ON_PASS_VALIDATION.
        authentication = new Authentication(mHandler, context);
        authentication.startAuthenticating();
    }

    public void feedAudioData(short[] audioData) {
        // Forwards PCM samples to the service as message 5007.
        serviceHandler.obtainMessage(5007, audioData).sendToTarget();
    }

    /**
     * 结束音频输入
     */
    public void stopListening() {
        // Asks the service to stop as message 5003.
        serviceHandler.obtainMessage(5003).sendToTarget();
    }

    /**
     * 当后台提供结果返回时
     *
     * @param result 识别结果
     */
    @Override
    public void onResultFromWakeupSerivce(String result, boolean isFinal) {
        // Results are forwarded only after startListening has created an Authentication; the
        // listener is not null-checked here.
        if (authentication != null) {
            mWakeupListener.onResult(result, isFinal);
        }
    }

    /**
     * 当后台提供的结果返回错误时
     *
     * @param error    错误码
     * @param errorMsg 具体错误信息
     */
    @Override
    public void onErrorFromWakeupService(int error, final String errorMsg) {
        if (VoiceWakeuper.mWakeupListener != null) {
            // Reorders the arguments into the listener's (message, code) form.
            mWakeupListener.onError(errorMsg, error);
        }
    }

    /**
     * 设置状态监听
     */
    public static void setStateListener(StateListener mStateListener) {
        // Registers the same listener with the service and locally, so both paths report to one
        // listener.
        WakeupService.setStateListener(mStateListener);

        mWakeupListener = mStateListener;
    }




    public static void wakeup_set_keyword_score(float keyword_score) {
        VoiceWakeuper.keyword_score = keyword_score;
        // The value is kept in the static field and pushed to the native handle; before initKWS
        // succeeds, that handle is 0.
        WakeUp.wakeup_set_keyword_score(instance, keyword_score);

    }

    public static void wakeup_set_thread_num(int thread_num) {
        VoiceWakeuper.thread_num = thread_num;
        WakeUp.wakeup_set_thread_num(instance, thread_num);

    }

    public static void wakeup_set_packet_len(int packet_len) {
        VoiceWakeuper.packet_len = packet_len;
        WakeUp.wakeup_set_packet_len(instance, packet_len);
    }




    public static void wakeup_use_agc(boolean use_agc) {
        VoiceWakeuper.use_agc = use_agc;
        WakeUp.wakeup_use_agc(instance, use_agc);
    }


    public static void wakeup_set_garbage_score(int garbage_score) {
        VoiceWakeuper.garbage_score = garbage_score;
        WakeUp.wakeup_set_garbage_score(instance, garbage_score);
    }


    public static void setDevice(String dev) {
        // Only stored; no native call is made.
        device = dev;
    }

    public static void setDeviceid(String id) {
        deviceid = id;
    }

}
