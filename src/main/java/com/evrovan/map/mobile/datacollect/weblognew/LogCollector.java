/*
 * Queues log maps handed to sendLog and moves them to the network or to disk on two worker
 * threads. sendLog stamps each entry with a session id, process and sequence index, lets LogPacker
 * add device fields, and appends it to pendingLogs. SendThread drains that queue: exception and
 * real-time entries are sent at once when the network is up and stored otherwise, while common
 * entries always go to storage. UploadThread, started by startUpload and halted by stopUpload,
 * later sends stored records in batches. init must run first, since sendLog relies on the packer
 * it creates.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class LogCollector {
    /**
     * Single shared instance; init configures it, and getInstance returns it whether or not init
     * has run.
     */
    private static LogCollector instance = new LogCollector();
    /**
     * When true, sendLog keeps only logs whose event code is in LogFilter's set; see
     * isShouldDiscard.
     */
    public static boolean discardEnabled = false;

    /**
     * FIFO of entries waiting for SendThread. It is guarded by the LogCollector monitor, since
     * sendLog adds under it and SendThread reads and removes under it.
     */
    private LinkedList<LogEntry> pendingLogs = new LinkedList<LogEntry>();
    private LogPacker packer;
    private SendThread sendThread;
    private UploadThread uploadThread;
    private ConnectivityManager connectivityManager;

    private LogStorage realTimeStorage;
    private LogStorage commonStorage;
    private LogStorage exceptionStorage;

    /**
     * Per-type upload switches, written under lock by startUpload and stopUpload and read by
     * UploadThread on each cycle.
     */
    private boolean realTimeUploading;
    private boolean commonUploading;
    private boolean exceptionUploading;
    private WebLogSender uploader;

    /**
     * Per-type record-count thresholds for UploadThread; a value of zero or less means upload
     * whatever is stored.
     */
    private int realTimeLimit;
    private int commonLimit;
    private int exceptionLimit;
    private boolean initialized = false;
    /**
     * Current session and the next sequence number given to entries. setSessionId resets the index
     * when the session changes, and UploadThread skips stored records of the current session.
     */
    private int sessionId = 0;
    private int logIndex = 0;
    private String defaultProcess = "";
    /**
     * Guards the upload flags, limits and uploadThread reference shared by startUpload and
     * stopUpload.
     */
    private Object lock = new Object();

    private LogCollector() {

    }

    /**
     * Only the first call sets up connectivity, the three storages and the packer. Every call,
     * including later ones, replaces the uploader with one built from the given userId and appId.
     */
    public synchronized static void init(Context context, String userId, String appId, LogInfoProvider infoProvider) {
        Logger2.verbose("NewWebLog", "LogCollector.init");
        if (!instance.initialized) {
            instance.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            instance.initStorage(context);
            instance.initialized = true;
            instance.packer = new LogPacker(infoProvider);
        }
        instance.uploader = new WebLogSender(userId, appId);
    }

    public static LogCollector getInstance() {
        return instance;
    }

    /**
     * 设置日志session id
     * @param sessionId session id
     */
    public void setSessionId(int sessionId) {
        Logger2.verbose("NewWebLog", "LogCollector.setSessionId " + sessionId);
        // Calling again with the same id keeps the running index, so a repeated call does not
        // restart numbering.
        if (this.sessionId != sessionId) {
            this.sessionId = sessionId;
            logIndex = 0;
        }
    }

    /**
     * 发送日志。发送异步执行，本身不会阻塞。
     * @param logMap 日志数据, 不能为空
     * @param type 日志类型，不能为空
     */
    synchronized public void sendLog(Map<String, Object> logMap, LogType type) {
        // Null or empty input is dropped silently, before any thread is started.
        if (logMap == null || type == null || logMap.size() <= 0) {
            return;
        }

        if (discardEnabled && isShouldDiscard(logMap)) {
            return;
        }

        try {
            LogEntry newLog = new LogEntry(logMap, type);
            //日志sid由log input传入，优先级高于过程sessionId。
            if (logMap.containsKey("sid")) {
                // The value must be a String holding an integer; an Integer value or text like
                // "abc" makes the cast or parse throw, and the current sessionId is used instead.
                try {
                    newLog.sid = Integer.parseInt((String) logMap.get("sid"));
                } catch (Exception e) {
                    newLog.sid = sessionId;
                }
            } else {
                newLog.sid = sessionId;
            }
            // A present but empty process value is treated like a missing one.
            if (logMap.containsKey("process")) {
                if (EmptyUtils.isNotEmpty(logMap.get("process"))) {
                    newLog.process = String.valueOf(logMap.get("process"));
                } else {
                    newLog.process = defaultProcess;
                }
            } else {
                newLog.process = defaultProcess;
            }
            Logger2.verbose("WebLog", "LogCollector.sendLog " + type + " index " + logIndex);
            newLog.index = logIndex;
            // Runs before the entry is queued. If init has not run, packer is null, the exception
            // is caught below and the log is dropped.
            packer.fillEntry(newLog);
            pendingLogs.addLast(newLog);
            // Only COMMON entries advance logIndex, so real-time and exception entries share the
            // index of the next common log. For example, after common logs 0 and 1, a real-time
            // log gets 2 and so does the next common log.
            if (type == LogType.COMMON) {
                logIndex++;
            }
            // Restarts the sender after it has stopped itself on idleness or an error, so callers
            // never manage the thread.
            if (sendThread == null || !sendThread.running) {
                sendThread = new SendThread();
                sendThread.start();
            }
        } catch (Throwable t) {
            Logger2.error("NewWebLog", "LogCollector.sendLog " + type + " index" + logIndex);
        }
    }

    /**
     * Sets the flag and threshold for one type and makes sure an upload thread is running; a
     * repeat call just updates the limit. LogUploadManager supplies the limits.
     */
    synchronized void startUpload(LogType type, int limit) {
        if (type == null) {
            return;
        }
        Logger2.verbose("NewWebLog", "LogCollector.startUpload " + type);
        synchronized (lock) {
            if (type == LogType.COMMON) {
                commonUploading = true;
                commonLimit = limit;
            } else if (type == LogType.REAL_TIME) {
                realTimeUploading = true;
                realTimeLimit = limit;
            } else if (type == LogType.EXCEPTION) {
                exceptionUploading = true;
                exceptionLimit = limit;
            } else {
                return;
            }

            // The thread clears running itself after repeated failures or an error, in which case
            // a fresh one is started here.
            if (uploadThread == null || !uploadThread.running) {
                Logger2.verbose("NewWebLog", "LogCollector.startUpload new thread");
                uploadThread = new UploadThread();
                uploadThread.start();
            }
        }
    }

    /**
     * Clears one type's flag; the thread is stopped only once all three are off. It notices after
     * its current sleep, since run checks running before each upload step.
     */
    void stopUpload(LogType type) {
        if (type == null) {
            return;
        }

        Logger2.verbose("NewWebLog", "LogCollector.stopUpload " + type);
        synchronized (lock) {
            if (type == LogType.COMMON) {
                commonUploading = false;
            } else if (type == LogType.REAL_TIME) {
                realTimeUploading = false;
            } else if (type == LogType.EXCEPTION) {
                exceptionUploading = false;
            } else {
                return;
            }

            if (!commonUploading && !realTimeUploading && !exceptionUploading) {
                Logger2.verbose("NewWebLog", "LogCollector.stopUpload set running=false");
                if (uploadThread != null) {
                    uploadThread.running = false;
                }
                uploadThread = null;
            }
        }
    }

    /**
     * Prefers the external cache directory and falls back to the internal one. A failed storage
     * init is only logged, and if neither directory exists the storages are created but never
     * initialised.
     */
    private void initStorage(Context context) {
        realTimeStorage = new LogStorage();
        commonStorage = new LogStorage();
        exceptionStorage = new LogStorage();
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir != null) {
            Logger2.verbose("NewWebLog", "LogCollector.initStorage path:" + cacheDir.getAbsolutePath());
            if (!realTimeStorage.init(cacheDir.getAbsolutePath(), "cache", "real")) {
                Logger2.error("NewWebLog", "LogCollector.initStorage real fail");
            }
            if (!commonStorage.init(cacheDir.getAbsolutePath(), "cache", "common")) {
                Logger2.error("NewWebLog", "LogCollector.initStorage common fail");
            }
            if (!exceptionStorage.init(cacheDir.getAbsolutePath(), "cache", "exception")) {
                Logger2.error("NewWebLog", "LogCollector.initStorage exception fail");
            }
        }
    }

    private boolean isNetworkConnected() {
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        return  (netInfo != null && netInfo.isConnected());
    }

    /**
     * Returns true to drop a log. A log is kept only when its String "e" or Integer "event" value
     * is a code in LogFilter; when both are present the "event" result decides, and a log with
     * neither is dropped.
     */
    private static boolean isShouldDiscard(Map<String, Object> kv) {
        boolean shouldDiscard = true;
        Object eValue = kv.get("e");
        if (eValue != null && eValue instanceof String) {
            shouldDiscard = !LogFilter.isFiltered(String.valueOf(eValue));
        }
        Object eventValue = kv.get("event");
        if (eventValue != null && eventValue instanceof Integer) {
            shouldDiscard = !LogFilter.isFiltered(String.valueOf(eventValue));
        }
        Logger2.verbose("NewWebLog", "LogCollector.isShouldDiscard... "+ shouldDiscard);
        return shouldDiscard;
    }

    /**
     * Every 5 s, uploads at most one stored batch, trying exception, then real-time, then common
     * records, each only if the earlier ones sent nothing.
     */
    private class UploadThread extends Thread {
        private boolean running = true;
        private int failCount = 0;

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
            while (running) {
                // failCount rises on each cycle that sends nothing, including cycles where no
                // store reaches its limit, and resets to 0 after a successful upload. Once it
                // exceeds 5, for example after six idle cycles (about 30 s), the thread ends until
                // startUpload runs again.
                if (failCount > 5) {
                    running = false;
                    break;
                }

                try {
                    sleep(5000);
                    boolean success = false;
                    if (exceptionUploading && running) {
                        success = doUploadException(exceptionLimit);
                    }
                    if (realTimeUploading && running && !success) {
                        success = doUpload(realTimeStorage, realTimeLimit, LogType.REAL_TIME);
                    }
                    if (commonUploading && running && !success) {
                        success = doUpload(commonStorage, commonLimit, LogType.COMMON);
                    }

                    // A failed send was already counted inside doUpload or doUploadException, so
                    // such a cycle adds two in total.
                    if (running && !success) {
                        failCount++;
                    }
                } catch (Throwable t) {
                    Logger2.errorWithCause("NewWebLog", "LogCollector.UploadThread ", t);
                    running = false;
                    break;
                }
            }
        }

        /**
         * Sends one stored exception record, the first id returned by storage, once the count
         * reaches exceptionLimit or when the limit is zero or less. The record is removed only
         * after a successful send, and a failed removal counts as a failure. Unlike doUpload, it
         * does not skip records of the current session.
         */
        private boolean doUploadException(int exceptionLimit) {
            if (exceptionLimit <= 0 || exceptionStorage.getRecordsCount() >= exceptionLimit) {
                List<Integer> sids = exceptionStorage.getIds();
                if (sids.size() > 0) {
                    int id = sids.get(0);
                    if (uploader.sendLog(exceptionStorage.getDataBySid(id), LogType.EXCEPTION)) {
                        int deleted = exceptionStorage.removeDataById(id);
                        if (deleted >= 0) {
                            failCount = 0;
                            Logger2.verbose("NewWebLog", "LogCollector.doUploadException upload success");
                            return true;
                        } else {
                            failCount++;
                            Logger2.verbose("NewWebLog", "LogCollector.doUpload delete fail");
                        }
                    } else {
                        failCount++;
                        Logger2.verbose("NewWebLog", "LogCollector.doUploadException fail");
                    }
                }
            }

            return false;
        }

        /**
         * Sends all records of one stored session as a batch, skipping the current sessionId,
         * which may still be receiving records. Example: with limit 500 and 499 stored records
         * nothing happens; at 500, the first non-current sid is sent and then deleted.
         */
        private boolean doUpload(LogStorage storage, int limit, LogType type) {
            if (limit <= 0 || storage.getRecordsCount() >= limit) {
                List<Integer> sids = storage.getSids();
                for (int sid : sids) {
                    if (sid == sessionId) {
                        continue;
                    }

                    List<String> datas = storage.getDatasBySid(sid);
                    if (uploader.sendBatch(datas, type)) {
                        int deleted = storage.removeDatasBySid(sid);
                        if (deleted >= 0) {
                            failCount = 0;
                            Logger2.verbose("NewWebLog", "LogCollector.doUpload upload success");
                            return true;
                        } else {
                            failCount++;
                            Logger2.verbose("NewWebLog", "LogCollector.doUpload delete fail");
                        }
                    } else {
                        failCount++;
                        Logger2.verbose("NewWebLog", "LogCollector.doUpload fail");
                    }
                    // Only the first sid other than the current session is tried per call, whether
                    // it succeeds or fails.
                    break;
                }
            }

            return false;
        }
    }

    /**
     * Drains pendingLogs, handling at most one entry every 300 ms at background priority.
     */
    private class SendThread extends Thread {
        private boolean running = true;
        private int failCount = 0;
        SendThread() {
            super("handlelog thread");
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (running) {
                // sendFirst returns false only for an empty queue or a null head. After more than
                // 1000 such polls (about 5 min), the thread stops if the queue is still empty
                // under the lock; otherwise counting restarts.
                if (failCount > 1000) {
                    synchronized (LogCollector.this) {
                        if (pendingLogs.isEmpty()) {
                            running = false;
                            break;
                        }
                    }
                    failCount = 0;
                }
                try {
                    sleep(300);
                    if (!sendFirst()) {
                        failCount++;
                    }
                } catch (Throwable t) {
                    Logger2.errorWithCause("NewWebLog", "LogCollector.sendThread ", t);
                    running = false;
                    break;
                }
            }
        }

        /**
         * Peeks at the head instead of removing it, so an entry whose send and save both fail
         * stays first and is retried on the next poll. The LogCollector lock is held only around
         * queue access, not during the network call.
         */
        private synchronized boolean sendFirst() {
            LogEntry entry;
            synchronized (LogCollector.this) {
                if (pendingLogs.isEmpty()) {
                    return false;
                }
                entry = pendingLogs.getFirst();
            }
            if (entry == null) {
                return false;
            }

            String json = packer.toJsonString(entry);
            Logger2.verbose("WebLog", "LogCollector.sendLog " + entry.type + " index:" + entry.index + " content:" + json);

	        Logger2.info("WebLog", "on newLog "+entry.type+" index:"+entry.index+" content:" + json);
            // Exception and real-time entries are sent immediately when a network is connected,
            // and stored under their sid when offline or when the send fails.
            if (entry.type == LogType.EXCEPTION) {
                if (isNetworkConnected() && uploader.sendLog(json, entry.type)) {
                    removeFirstPending();
                } else if (exceptionStorage.addData(entry.sid, json)) {
                    removeFirstPending();
                } else {
                    Logger2.error("NewWebLog", "LogCollector.handleFirstData exp save fail");
                }
            } else if (entry.type == LogType.REAL_TIME) {
                if (isNetworkConnected() && uploader.sendLog(json, entry.type)) {
                    removeFirstPending();
                } else if (realTimeStorage.addData(entry.sid, json)) {
                    removeFirstPending();
                } else {
                    Logger2.error("NewWebLog", "LogCollector.handleFirstData real save fail");
                }
            } else if (entry.type == LogType.COMMON) {
                // Common entries are never sent from here; they wait in storage for UploadThread.
                Logger2.verbose("NewWebLogC", "New.Common save" + json);
                if (commonStorage.addData(entry.sid, json)) {
                    removeFirstPending();
                } else {
                    Logger2.error("NewWebLog", "LogCollector.handleFirstData common save fail");
                }
            }

            // True even if saving failed, so a stuck entry does not count toward the idle limit.
            return true;
        }

        private void removeFirstPending() {
            synchronized (LogCollector.this) {
                pendingLogs.removeFirst();
            }
        }
    }
}
