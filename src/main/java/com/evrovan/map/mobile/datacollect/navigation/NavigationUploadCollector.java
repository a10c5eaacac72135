/*
 * Collects navigation log records into per-task files and uploads them as 7z archives over HTTP,
 * oldest file first, when the network status and config allow it. beginCollect, addNavLog and
 * endCollect each post work to the CollectorManager's task queue: beginCollect stamps a new task
 * id and marks a header as pending, addNavLog buffers records and flushes them to the task's file,
 * and endCollect flushes the rest and schedules an upload. Uploading depends on allowUploadData,
 * which onNetworkStatus and the config user type set, and on dbPathSet, which only the path
 * callback turns on. A main-looper Handler message 1 re-triggers uploadFirstTask one second later,
 * which chains one file after another. Record writes and directory scans hold the shared lock.
 */
package com.evrovan.map.mobile.datacollect.navigation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.CollectorManager;
import com.evrovan.map.mobile.datacollect.NaviLogger;
import com.evrovan.map.mobile.datacollect.NetworkStatusListener;
import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.datacollect.weblognew.LogCallback;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.geo.SevenZipUtil;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.multipart.MultipartEntity;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.RotateCodec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
* <pre>
* Navigation upload data
* <pre>
*/
public class NavigationUploadCollector implements NetworkStatusListener {

    /**
     * Supplies config, device identifiers, the background queue (postTask) and the stat listeners;
     * when it is null the constructor registers nothing, and addNavLog, beginCollect and
     * endCollect do nothing.
     */
    private CollectorManager dataSource;

    // current task id, it's also the timestamp when this task started
    private long currentTaskId = 0;

    /**
     * Guards the appends, scans and deletions in the data directory so that a flush never
     * interleaves with a listing or a delete.
     */
    private final Object lock = new Object();

    /**
     * Set by beginCollect so that the first addNavLog of a task puts one header record ahead of
     * its first data record.
     */
    boolean headerPending;

    /**
     * True while an upload runnable is queued or running; the handler, the path callback,
     * endCollect and setAllowUpload check it so that only one upload is scheduled at a time.
     */
    private boolean uploading = false;

    /**
     * Holds the encoded-later lines of the current task; only the runnables posted by addNavLog
     * and endCollect touch it.
     */
    private ArrayList<String> recordBuffer = new ArrayList<String>();

    private boolean naviCollectEnabled;

    private boolean naviLogSwitch;

    /**
     * Null until PathChangeListener sets it to the callback path plus "/nav"; every task file path
     * is built from it.
     */
    private String dataPath;

    /**
     * Becomes true only in the path callback, and setAllowUpload starts an upload only once it is
     * set.
     */
    private boolean dbPathSet;

    /**
     * Last status passed to onNetworkStatus, 0 until the first call; 1 allows upload for any user
     * type, and 2 allows it only when vipUser is set.
     */
    private int dataMode;

    private boolean initialized;

    /**
     * Read before each upload and again on every retry pass of uploadFirstTask, so turning it off
     * stops the remaining retries.
     */
    private boolean allowUploadData = false;

    /**
     * Fixed at 3 and sent only as the pv parameter of the upload URL; the retry loops take their
     * budget from DataConfig.getRetryCount instead.
     */
    private int retryCount = 3;

    private List<String> uploadTags;

    private String userKey;

    private String userType;

    private boolean vipUser;

    /**
     * Only message 1 is handled, on the main thread, and it starts uploadFirstTask unless an
     * upload is already in flight. Senders call removeMessages(1) before sendEmptyMessageDelayed,
     * so a burst of triggers collapses into a single pending one a second later.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                NaviLogger.getInstance().writeLog(
                        "GO_ON_UPLOADNAVLOG---isUpLoading----" + uploading + "  mAllowUploadData  " + allowUploadData);
                if (!uploading) uploadFirstTask();
            }
        }
    };

    /**
     * Registered as a web log sink; each callback moves the data directory to the given path plus
     * "/nav", creates it, and enables uploading by path.
     */
    private class PathChangeListener extends LogCallback {

        @Override
        public void onLog(String dataPath) {
            Logger2.info("NavigationUploadCollector", "The user has changed the Path");
            setDataPath(dataPath + "/nav");
            ensureDataDir();
            dbPathSet = true;
            // Schedules an upload in one second only when none is running; a running upload
            // reschedules itself when it finishes.
            if (!uploading){
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,1000L);
            }
        }
    }

    /**
     * Starts a background thread that reads the ConfigSyncManager settings and may grant upload by
     * user type, then registers itself for network status and path changes. Because registration
     * runs alongside that thread, dataMode may still be 0 when the thread checks it, and upload is
     * then granted later by onNetworkStatus.
     */
    public NavigationUploadCollector(CollectorManager dataSource) {

        this.dataSource = dataSource;
        this.initialized = false;
        this.dbPathSet = false;
        this.vipUser = false;
        this.setNaviLogSwitch(false);
        // Created before the null check, but registered only when dataSource is not null.
        PathChangeListener mWebLogListener = new PathChangeListener();
        if (dataSource != null) {
            new Thread(){
                public void run(){
                    try {
                        ConfigSyncManager configSyncmanger = NavigationUploadCollector.this.dataSource.getStatusListener();
                        boolean isNaviLogCollect = configSyncmanger.isNaviLogOn();
                        String mUserType = configSyncmanger.getUserType();
                        List<String> mUploadTags = configSyncmanger.getCityList();
                        String mUserKey = configSyncmanger.getPushSdkName();
                        setNaviCollectEnabled(isNaviLogCollect);
                        boolean isSensorSwitchOn = configSyncmanger.isSensorSwitchOn();
                        setNaviLogSwitch(isSensorSwitchOn);
                        userType = mUserType;
                        uploadTags = mUploadTags;
                        userKey = mUserKey;
                        // This thread only ever sets vipUser to true; syncNewData is where it is
                        // recomputed and can turn false.
                        if ("v".equals(userType)){
                            vipUser = true;
                        }
                        NaviLogger.getInstance().writeLog("mUserType --- " + userType+" mIsVipUser  "+vipUser);

                        // Only grants upload and never revokes it: type "v" on mode 1 or 2, type
                        // "c" on mode 1; any other type waits for onNetworkStatus.
                        if (!allowUploadData){
                            if ("v".equals(userType) && (dataMode == 1 || dataMode == 2)){
                                setAllowUpload(true);
                            }
                            if ("c".equals(userType) && dataMode == 1){
                                setAllowUpload(true);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure here, such as a null config manager, is swallowed and leaves
                        // the defaults: collection disabled and upload not allowed.
                        if (Global.logEnabled) e.printStackTrace();
                    }
                }
            }.start();
            dataSource.addNetworkListener(this);
            dataSource.addWebLogSink(mWebLogListener);
        }
    }

    public boolean isVipUser(){
        return vipUser;
    }

    /**
     * Creates the whole directory tree when it is missing; the mkdirs result is only logged.
     * getDataPath must not be null here, since new File(null) throws NullPointerException, so this
     * works only after the path callback.
     */
    public void ensureDataDir() {
        File f = new File(getDataPath());
        if (!f.exists()) {
            boolean result = f.mkdirs();
            NaviLogger.getInstance().writeLog("---init mkdirs:" + result);
        }
    }

    /**
     * <pre>
     * add a navigation log to current task
     * <pre>
     */
    public void addNavLog(final long timestamp, final int naviType, final int naviStatus, final String naviData) {
        if (dataSource != null) {
            dataSource.postTask(new Runnable() {
                @Override
                public void run() {
                    // The record is built and buffered inside the posted task.
                    Logger2.info("NavigationUploadCollector", "onNavLogCallBackCache");
                    long taskId = currentTaskId;
                    // Drops the record when no task is active: the id is 0 before any beginCollect
                    // and -1 after endCollect.
                    if (taskId <= 0) {
                        Logger2.error("NavigationUploadCollector", "addRecord id <= 0");
                        return;
                    }

                    // Adds the header once per task, just before the first data record of that
                    // task.
                    if (headerPending) {
                        String header = buildHeaderRecord();
                        recordBuffer.add(header);
                        headerPending = false;
                    }

                    String record = buildRecord(timestamp, naviType, naviStatus, naviData);

                    recordBuffer.add(record);

                    // write to file once more than 50 records are buffered
                    if (recordBuffer.size() > 50) {
                        // With a header in the buffer, the first flush happens on the 50th data
                        // record (1 header + 50 = 51 > 50); after that, every 51 records.
                        writeRecords(recordBuffer, taskId);
                        // Cleared after the flush so the same lines are not appended again at the
                        // next flush.
                        recordBuffer.clear();
                    }
                }
            });
        }
    }


    /**
     * save the Nav records to file
     */
    private void writeRecords(ArrayList<String> records, long taskId) {
        // A null or empty list returns early and creates no file.
        if (records == null || records.size() <= 0) {
            Logger2.error("NavigationUploadCollector", "there is no data in this upload operator!!");
            return;
        }
        Logger2.error("NavigationUploadCollector", "addRecord:" + records);
        synchronized (lock) {
            // The file name is the task id in decimal with no extension, which is what the
            // directory scans parse back with Long.parseLong.
            File f = new File(getDataPath() + "/" + taskId);
            FileWriter writer = null;
            try {
                if (!f.exists()) {
                    boolean result = f.createNewFile();
                    Logger2.error("NavigationUploadCollector", "addRecord-createNewFile:" + result);
                }
                // Append mode lets successive flushes of the same task build up one file.
                writer = new FileWriter(f, true);

                int size = records.size();
                for (int i = 0; i < size; i++) {

                    String record = records.get(i);

                    String transRecord;
                    // Each record is encoded with RotateCodec.encodeBytes, using the platform
                    // default charset for getBytes. The regex class removes whitespace and '*'
                    // characters from the result, so every record fits on exactly one line of the
                    // file.
                    transRecord = RotateCodec.encodeBytes(record.getBytes()).replaceAll("[\\s*\t\n\r]", "");
                    writer.write(transRecord + "\n");

                    Logger2.info("NavigationUploadCollector", "addRecord success:" + transRecord);
                }

                Logger2.error("NavigationUploadCollector", "addRecord all success");
            } catch (Throwable t) {
                t.printStackTrace();
                Logger2.info("NavigationUploadCollector", "error when addRecord:" + t.getMessage());
            } finally {
                // Closing in finally flushes the writer even when a later record failed.
                if (writer != null) {
                    try {
                        writer.close();
                        writer = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads collect config type 2: maxCount goes to DataConfig.setRecordLimit and uploadRetryCount
     * to DataConfig.setRetryCount; missing or empty values leave DataConfig as it is. The local
     * retryCount shadows the field, which stays 3.
     */
    private boolean initConfig() {
        try {
            if (dataSource != null) {
                ConfigSyncManager cfg = dataSource.getStatusListener();
                if (cfg != null) {
                    HashMap<String, String> config = cfg
                            .getCollectConfig(2);
                    if (config != null) {
                        String maxCount = config.get("maxCount");
                        String retry = config.get("uploadRetryCount");
                        try {
                            int limit = 0;
                            int retryCount = 0;

                            // Both values are parsed in one try, so a bad maxCount such as "abc"
                            // also skips the retry value; that inner failure is caught and the
                            // method still returns true.
                            if (maxCount != null
                                    && !maxCount.equals("")) {
                                limit = Integer.parseInt(maxCount);
                                DataConfig.setRecordLimit(limit);
                            }

                            if (retry != null
                                    && !retry.equals("")) {
                                retryCount = Integer.parseInt(retry);
                                DataConfig.setRetryCount(retryCount);
                            }

                        } catch (Exception e) {
                            Logger2.error("NavigationUploadCollector", "parse error..");
                            e.printStackTrace();
                        }

                    }
                }
            }
        } catch (Exception e) {
            Logger2.info("NavigationUploadCollector", "init error..");
            e.printStackTrace();
            // False only when the outer block throws, so initialized stays false and the next
            // caller tries again.
            return false;
        }
        return true;
    }

    /**
     * <pre>
     * create a new timestamp for the new task
     * </pre>
     */
    public boolean beginCollect() {
        // Returns whether postTask accepted the runnable, not whether the task has started yet.
        boolean isBeginRecord = false;
        if (dataSource != null) {
            isBeginRecord = dataSource.postTask(new Runnable() {
                @Override
                public void run() {
                    if (!initialized) {
                        Logger2.info("NavigationUploadCollector", "init()..");
                        // Config is loaded once, on the first successful initConfig.
                        initialized = initConfig();
                    }
                    // The id in milliseconds is both the task's file name and its start time. The
                    // buffer is not cleared here, so records left over from a task that was never
                    // ended are later flushed under this new id.
                    currentTaskId = System.currentTimeMillis();
                    headerPending = true;
                }

            });
        }
        return isBeginRecord;
    }

    public void endCollect() {
        if (dataSource != null) {
            dataSource.postTask(new Runnable() {
                @Override
                public void run() {
                    // Writes the remaining records only when a task is active.
                    if (currentTaskId > 0 && recordBuffer.size() > 0) {
                        writeRecords(recordBuffer, currentTaskId);
                    }
                    recordBuffer.clear();
                    // -1 marks that no task is active, so addNavLog drops records and
                    // getFirstTaskId no longer skips the finished file.
                    currentTaskId = -1;
                    // Schedules an upload of the finished file one second later, unless an upload
                    // is already running.
                    if (!uploading){
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1,1000L);
                    }
                }
            });
        }
    }

    /**
     * Starts uploading at once, on the calling thread, only when upload is allowed, none is
     * running and the path is set; otherwise it waits for the next handler trigger.
     */
    private void setAllowUpload(boolean allowUploadData) {
        this.allowUploadData = allowUploadData;
        NaviLogger.getInstance().writeLog("mAllowUploadData --" + this.allowUploadData+"   isUpLoading   "+uploading+"  mIsSetDbPath  "+dbPathSet);
        if (allowUploadData && !uploading && dbPathSet){
            uploadFirstTask();
        }
    }

    /**
     * "Go on with the first item" means uploading the earliest task in queue
     * until some policies say no.
     */
    private void uploadFirstTask() {
        // Returns without rescheduling; the next attempt comes from endCollect, a path change or a
        // network status that allows upload.
        if (!allowUploadData){
            return;
        }

        // Set before posting so that a trigger arriving meanwhile does not queue a second run.
        uploading = true;

        boolean isAsync = dataSource.postTask(new Runnable() {

            @Override
            public void run() {
                if (!initialized) {
                    Logger2.info("NavigationUploadCollector", "init()..");
                    initialized = initConfig();
                }

                // The retry budget is read afresh from DataConfig on each run.
                int retry = DataConfig.getRetryCount();

                if (!isSdCardAvailable() || countTasks() <= 0) {
                    // no sdcard is found, or there is no tasks, return.
                    uploading = false;
                    return;
                }
                long taskId = getFirstTaskId();

                // Long.MAX_VALUE is the sentinel for "no file except the active task".
                if (taskId == Long.MAX_VALUE) {
                    // there is no task, return.
                    uploading = false;
                    return;
                }

                // Both failed uploads and thrown exceptions, including OutOfMemoryError, each cost
                // one retry; the loop also stops as soon as upload is disallowed.
                while (retry > 0 && allowUploadData) {
                    try {
                        Logger2.info("NavigationUploadCollector", "uploadNavLog()...");
                        boolean success = uploadTask(taskId);
                        if (!success) {
                            retry--;
                            continue;
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        retry--;
                        continue;
                    } catch (OutOfMemoryError e) {
                        retry--;
                        continue;
                    }
                }
                // After a success, retries remain, so the next file is scheduled one second later.
                // The same happens if upload was disallowed with retries left, but that next run
                // then returns at the allowUploadData check. When every retry failed, the chain
                // stops and the file stays first in line for the next trigger.
                if (retry > 0){
                    uploading = false;
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1,1000L);
                } else {
                    uploading = false;
                    return;
                }
            }
        });

        // When postTask rejects the runnable, the handler tries again in one second, and keeps
        // doing so for as long as it is rejected.
        if (!isAsync) {
            uploading = false;
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1,1000L);
        }
    }

    /**
     * Upload all tasks of today.
     */
    public void uploadTodayTasks() {
        // Skipped while any upload is in flight. Unlike uploadFirstTask, it does not check
        // allowUploadData and does not chain further handler triggers.
        if (uploading) {
            return;
        }

        uploading = true;
        boolean posted = dataSource.postTask(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    Logger2.info("NavigationUploadCollector", "init()..");
                    initialized = initConfig();
                }
                int retry = DataConfig.getRetryCount();

                if (!isSdCardAvailable() || countTasks() <= 0) {
                    // no sdcard is found, or there is no tasks, return.
                    uploading = false;
                    return;
                }
                // Today's files exclude the active task; when there are none, the earliest other
                // file is used instead.
                ArrayList<Long> taskIds = getTodayTasks();
                if (taskIds == null || taskIds.size() == 0) {
                    // there is no task for today, upload the earliest 1 task.
                    long taskId = getFirstTaskId();
                    if (taskId < Long.MAX_VALUE) {
                        taskIds = new ArrayList<Long>();
                        taskIds.add(taskId);
                    }
                }
                if (taskIds == null || taskIds.size() <= 0) {
                    NaviLogger.getInstance().writeLog("error upload task");
                } else {
                    // One retry budget is shared by all files. With a budget of 3, two failures on
                    // the first file leave 1; if that file then succeeds and the next one fails
                    // once, the budget reaches 0 and the outer loop breaks.
                    for (int i = 0; i < taskIds.size(); i++) {
                        long taskId = taskIds.get(i);
                        while (retry > 0 && taskId < Long.MAX_VALUE) {
                            try {
                                Logger2.info("NavigationUploadCollector", "uploadNavLogToday()..." + taskId);
                                boolean success = uploadTask(taskId);
                                if (!success) {
                                    retry--;
                                    continue;
                                }
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                retry--;
                                continue;
                            } catch (OutOfMemoryError e) {
                                retry--;
                                continue;
                            }
                        }
                        if (retry <= 0) {
                            break;
                        }
                    }
                }
                // Cleared on every path through the runnable, success or failure.
                uploading = false;
            }
        });
        if (!posted) {
            uploading = false;
        }
    }

    /**
     * delete the task file once it has been uploaded
     */
    protected void deleteTask(long taskId) {
        // Deletes only the entry whose name equals the id exactly, so the ".7z" sibling never
        // matches.
        Logger2.info("NavigationUploadCollector", "delete()" + taskId);
        synchronized (lock) {
            File dir = new File(getDataPath());
            if (dir.exists()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    if (file.getName().equals(taskId + ""))
                    {
                        boolean success = deleteFile(file);
                        Logger2.error("NavigationUploadCollector", "delete()" + success);
                    }
                }
            }
        }
    }

    private boolean uploadTask(long taskId) {
        try {
            // The archive is written beside the task file as id + ".7z". Its name does not parse
            // as a long, so the directory scans skip it and only log a NumberFormatException.
            String srcFile = getDataPath() + "/" + taskId; // 原始文件
            String destFile = getDataPath() + "/" + taskId + ".7z";// 打包文件

            File srcFileObj = new File(srcFile);

            NaviLogger.getInstance().writeLog("---doUploadNavLog--- src size:" + srcFileObj.length());

            // A missing task file counts as a failed attempt and uses up one retry.
            if (!srcFileObj.exists()) {
                return false;
            }
            long time = System.currentTimeMillis();

            boolean result = SevenZipUtil.create7zArchive(srcFile, destFile);
            if (!result) {
                sendUploadStat("1", taskId + ".7z", "");
                NaviLogger.getInstance().writeLog("---doUploadNavLog--- 7z fail");
                return false;
            }
            NaviLogger.getInstance().writeLog("---doUploadNavLog--- 7z time:" + (System.currentTimeMillis() - time));

            File destFileObj = new File(destFile);
            if (!destFileObj.exists()) {
                sendUploadStat("1", taskId + ".7z", "");
                NaviLogger.getInstance().writeLog("---doUploadNavLog--- 7z file not exist");
                return false;
            }
            long length = destFileObj.length();

            // The archive is streamed as the request body; available and contentLength are only
            // logged.
            MultipartEntity reqEntity = new MultipartEntity();
            FileInputStream fis = new FileInputStream(destFileObj);
            reqEntity.setInputStream(fis);
            int available = reqEntity.getContent().available();
            long contentLength = reqEntity.getContentLength();

            NaviLogger.getInstance().writeLog("---doUploadNavLog--- available:" + available + ", " + contentLength);

            //POST
            HttpClient2 client = new HttpClient2();
            // The query carries pd (channel), pv (the retryCount field, which is 3) and d (the
            // Android id).
            String url = DataConfig.navigationUrl + "&pd=" + dataSource.getChannel() + "&pv=" + getRetryCount()
                    + "&d=" + dataSource.getAndroidId();
            // The result of post is not inspected; the upload counts as a success whenever post
            // returns without throwing.
            client.post(url, reqEntity);

            //删除路径
            boolean res1 = deleteFile(destFileObj);
            deleteTask(taskId);

            // Result "0" with the archive size in bytes marks a success.
            sendUploadStat("0", taskId + ".7z", "" + length);

            NaviLogger.getInstance().writeLog("---doUploadNavLog--- success:" + taskId + ",delete 7z:" + res1);

            return true;

        } catch (Exception e) {
            // Every failure is reported as "1" with an empty size.
            sendUploadStat("1", taskId + ".7z", "");
            NaviLogger.getInstance().writeLog("---doUploadNavLog--- exception:" + e);
            return false;
        }
    }

    /**
     * send statics to count whether the data is uploaded successfully or not
     */
    private void sendUploadStat(String value, String file, String size) {
        // Sent as event "1450". Its leftlogfile value is computed after the deletions, so a
        // successfully uploaded id no longer appears in it.
        Map<String, String> e1405Container = new HashMap<String, String>();

        e1405Container.put("e", "1450");
        e1405Container.put("result", value);
        e1405Container.put("uploadfile", file);
        e1405Container.put("size", size);
        String leftFile = getLeftTaskIds();
        e1405Container.put("leftlogfile", leftFile);

        if (Global.logEnabled) {
            NaviLogger.getInstance().writeLog("---doUploadNavLog--- send1405 activity:" + value + ",name:" + file + ",size:" + size + ",leftFile:" + leftFile);
        }

        if (dataSource != null) {
            dataSource.notifyListener(e1405Container);
        }
    }

    /**
     * get all tasks of today.
     * tasks are saved as files named by their start timestamp,
     * so fetching tasks of today is depending on whether the timestamp is today.
     */
    private ArrayList<Long> getTodayTasks() {
        // The window runs from 00:00:00 to 23:59:59 local time on today's date. The deprecated
        // Date setters keep the current millisecond part in both bounds, and the comparisons below
        // are strict.
        ArrayList<Long> tasks = new ArrayList<Long>();

        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();

        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);

        long start = date.getTime();// 今天开始时间

        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);

        long end = date.getTime();// 今天结束时间

        NaviLogger.getInstance().writeLog("getTodayTask---  " + start + "-----" + end);
        synchronized (lock) {
            File dir = new File(getDataPath());
            if (dir.exists()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    try {
                        long id = Long.parseLong(file.getName());
                        // The active task is excluded even when it started today.
                        if (id != currentTaskId && id > start && id < end) {
                            tasks.add(id);
                        }
                    } catch (NumberFormatException e) {
                        // ignore, do not upload
                        Logger2.info("NavigationUploadCollector",
                                "getTodayTask-NumberFormatException:" + file.getName());
                    }
                }
            }
        }

        return tasks;
    }

    /**
     * Count the task files whose names are task ids.
     */
    private long countTasks() {
        // Only names that parse as a long are counted, so leftover ".7z" archives add nothing; a
        // file named exactly Long.MAX_VALUE is also left out.
        synchronized (lock) {
            File dir = new File(getDataPath());
            int count = 0;
            if (dir.exists()) {
                File[] files = dir.listFiles();
                for (File file : files) {
                    try {
                        long id = Long.parseLong(file.getName());
                        if (id < Long.MAX_VALUE) {
                            count++;
                        }
                    } catch (NumberFormatException e) {
                        // ignore, do not upload
                        Logger2.info("NavigationUploadCollector",
                                "getFirstTask-NumberFormatException:" + file.getName());
                    }
                }
                return count;
            } else {
                return 0;
            }
        }
    }

    /**
     * Get the earliest task id from the data directory.
     */
    private long getFirstTaskId() {
        // Returns the smallest numeric file name other than the active task, which is the oldest
        // finished task because the names are start timestamps.
        synchronized (lock) {
            File dir = new File(getDataPath());
            // pick the smallest id, i.e. the earliest timestamp.
            if (dir.exists()) {
                File[] files = dir.listFiles();
                long firstId = Long.MAX_VALUE;
                for (File file : files) {
                    try {
                        long id = Long.parseLong(file.getName());
                        if (id < firstId && id != currentTaskId) {
                            firstId = id;
                        }
                    } catch (NumberFormatException e) {
                        // ignore, do not upload
                        Logger2.info("NavigationUploadCollector",
                                "getFirstTask-NumberFormatException:" + file.getName());
                    }
                }

                if (firstId == currentTaskId) {
                    // this task does not finished, give up, do not upload
                    if (firstId > 0) {
                        Logger2.info("NavigationUploadCollector", "this task is not a whole records list..");
                        return Long.MAX_VALUE;
                    }
                }
                NaviLogger.getInstance().writeLog("getData---task_id  " + currentTaskId + "   task_id_upload   " + firstId);
                // Long.MAX_VALUE when no other numeric file exists.
                return firstId;
            } else {
                return Long.MAX_VALUE;
            }
        }
    }

    /**
     * Joins every numeric file name with ";", including the active task, in the order listFiles
     * returns them; the result is an empty string when the directory is missing.
     */
    private String getLeftTaskIds() {
        synchronized (lock) {
            File dir = new File(getDataPath());
            StringBuilder builder = new StringBuilder("");
            if (dir.exists()) {
                File[] files = dir.listFiles();
                long id = 0;

                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    try {
                        id = Long.parseLong(file.getName());
                        if (builder.length() > 0) {
                            builder.append(";");
                        }
                        builder.append(id);
                    } catch (NumberFormatException e) {
                        // ignore, do not upload
                        Logger2.info("NavigationUploadCollector",
                                "getFirstTask-NumberFormatException:" + file.getName());
                    }
                }
            }

            return builder.toString();
        }
    }

    /**
     * <pre>
     * delete logs older than one month
     * <pre>
     */
    public void deleteExpiredTasks() {
        synchronized (lock) {
            File dir = new File(getDataPath());
            if (dir.exists()) {
                File[] files = dir.listFiles();
                // 30L * 24 * 3600 * 1000 = 2,592,000,000 ms, which exceeds Integer.MAX_VALUE
                // (2,147,483,647); the long literal keeps the product from overflowing int.
                long edge = System.currentTimeMillis() - 30L * 24 * 3600 * 1000;
                for (File file : files) {
                    try {
                        long id = Long.parseLong(file.getName());
                        if (id < edge) {
                            boolean success = deleteFile(file);
                            Logger2.info("NavigationUploadCollector", "deleteExpireTask-delete:" + success);
                        }
                    } catch (NumberFormatException e) {
                        // ignore, do not upload
                        Logger2.info("NavigationUploadCollector",
                                "deleteExpireTask-NumberFormatException:" + file.getName());
                    }
                }
            }
        }
    }

    /**
     * delete all nav log files.
     */
    public void deleteAllTasks() {
        // Deletes every entry, including archives, non-numeric names and the active task's file.
        // Records still in memory go into a newly created file at the next flush.
        synchronized (lock) {
            try {
                File dir = new File(getDataPath());
                if (dir.exists()) {
                    File[] files = dir.listFiles();
                    for (File file : files) {
                        boolean success = deleteFile(file);
                        Logger2.info("NavigationUploadCollector", "deleteAllTask-delete:" + success);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isSdCardAvailable() {
        // Checks only that the data directory exists, through DataConfig.fileExists.
        boolean result = DataConfig.fileExists(getDataPath());
        if (!result) {
            Logger2.info("NavigationUploadCollector", getDataPath() + "is not exist in the sd card");
            return false;
        }
        return true;
    }

    private String buildHeaderRecord() {
        try {
            JSONObject jObject = new JSONObject();
            // The header keys are d, u, v, os, pf and lt; on a JSON error or OutOfMemoryError the
            // method returns null.
            jObject.put("d", dataSource.getAndroidId());
            jObject.put("u", dataSource.getDeviceId());
            jObject.put("v", dataSource.getAppVersion());
            jObject.put("os", DeviceInfo2.getAndroidSdkTag());
            jObject.put("pf", dataSource.getSdkVersion());
            // lt is the time the header was built, at the first addNavLog, which can be later than
            // the task id.
            jObject.put("lt", System.currentTimeMillis());
            return jObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onNetworkStatus(int status) {
        // Stored before deciding so that syncNewData later sees the same mode. Any user type is
        // allowed on status 1, only vipUser on status 2, and any other status disallows; a grant
        // can start an upload on the calling thread.
        dataMode = status;
        if (status == 1){
            setAllowUpload(true);
        } else {
            if (vipUser && status == 2){
                setAllowUpload(true);
            }else {
                setAllowUpload(false);
            }
        }
    }

    private String buildRecord(long timestamp, int naviType, int naviStatus, String naviData) {
        // Fields are joined with commas, and naviData is appended as is; for example, (1000, 2, 0,
        // "x") gives "1000,2,0,x".
        return String.valueOf(timestamp) + "," + naviType + "," + naviStatus + "," + naviData;
    }

    private int getRetryCount() {
        return retryCount;
    }


    public boolean isNaviCollectEnabled() {
        return naviCollectEnabled;
    }

    private void setNaviCollectEnabled(boolean naviCollectEnabled) {
        this.naviCollectEnabled = naviCollectEnabled;
    }

    public boolean isCarUser(){
        // True only when userType is "c"; it is false while userType is still null before the
        // config has loaded.
        return "c".equals(userType);
    }

    /** A vip user's navigation is collected in every city, not only the listed ones. */
    public boolean isAllCities() {
        return vipUser;
    }

    /** The sensor log switch of the config, on for test collection. */
    public boolean isTestMode() {
        return naviLogSwitch;
    }

    /** Upload already allowed by the user type and data mode. */
    public boolean isForceUpload() {
        return allowUploadData;
    }

    public List<String> getUploadTags(){
        // Null until the config thread or syncNewData has run.
        return uploadTags;
    }

    public String getUserKey(){
        return userKey;
    }

    public void syncNewData(){
        // Runs on the calling thread and catches nothing, unlike the constructor thread, so a
        // failing config manager call propagates to the caller.
        ConfigSyncManager configSyncmanger = dataSource.getStatusListener();
        boolean isNaviLogCollect = configSyncmanger.isNaviLogOn();
        String mUserType = configSyncmanger.getUserType();
        List<String> mUploadTags = configSyncmanger.getCityList();
        String mUserKey = configSyncmanger.getPushSdkName();
        setNaviCollectEnabled(isNaviLogCollect);
        boolean isSensorSwitchOn = configSyncmanger.isSensorSwitchOn();
        setNaviLogSwitch(isSensorSwitchOn);
        userType = mUserType;
        uploadTags = mUploadTags;
        userKey = mUserKey;
        // Recomputed here, so it can turn false as well as true.
        vipUser = "v".equals(userType);
        // A switch away from "v" while on mode 2 revokes upload. For example, a change from "v" to
        // "c" on mode 2 turns it off here, and the grant below needs mode 1 for "c", so it stays
        // off.
        if (!vipUser && dataMode == 2){
            setAllowUpload(false);
        }

        if (!allowUploadData){
            if ("v".equals(userType) && (dataMode == 1|| dataMode == 2)){
                setAllowUpload(true);
            }
            if ("c".equals(userType) && dataMode == 1){
                setAllowUpload(true);
            }
        }
        NaviLogger.getInstance().writeLog("newDataHasSynced--" + mUserType+"  isNaviLogCollect  "+isNaviLogCollect);
    }

    private void setNaviLogSwitch(boolean isEnable){
        naviLogSwitch = isEnable;
    }

    private void setDataPath(String filePath){
        // Only stores the path; ensureDataDir creates the directory.
        dataPath = filePath;
    }

    private String getDataPath(){
        return dataPath;
    }

    private boolean deleteFile(File targetDir) {
        // Returns the result of FileUtil.deleteFile unchanged.
        return FileUtil.deleteFile(targetDir);
    }
}
