/*
 * Starts background CDN control queries for the APK and for offline or navigation map packs, and
 * keeps a list of pending reclaim messages that survives restarts. A check starts only on Wi-Fi,
 * with a positive request count, and when no task of the same kind is running. A false result
 * means nothing was started and no callback will fire. Each pending message is a list of key, name
 * and URL. updateMessages rewrites the whole list to the stored value after each change,
 * loadMessages rebuilds it from there, and recycleCdnControl starts a reclaim task for each
 * message with a matching key and then removes those messages.
 */
package com.evrovan.map.android.maps;

import com.evrovan.map.android.maps.asynctasks.CdnControlBackTask;
import com.evrovan.map.android.maps.asynctasks.CdnControlQueryTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlBackQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CdnControlManager {
    public static String TYPE_0 = "0";
    public static String TYPE_1 = "1";
    public static String TYPE_2 = "2";
    public static String TYPE_3 = "3";
    public static String TYPE_4 = "4";

    /**
     * A message list needs at least this many entries, read at the three index positions below.
     * Shorter lists are skipped when saving and reclaiming.
     */
    private static int MIN_FIELD_COUNT = 3;
    private static int INDEX_KEY = 0;
    private static int INDEX_NAME = 1;
    private static int INDEX_URL = 2;

    /**
     * Created on first use without any locking.
     */
    private static CdnControlManager instance;
    private CdnControlQueryTask apkCheckTask;
    private CdnControlQueryTask offlineCheckTask, navCheckTask;

    /**
     * New messages are added at the front, so the newest come first both in memory and in the
     * stored string.
     */
    private List<List<String>> pendingMessages = new ArrayList<List<String>>();
    /**
     * The application is read once, when the single instance is created, and passed to every task
     * started here.
     */
    private SogouMapApplication appContext = MapUtils.getApplication();

    private CdnControlManager() {
    }

    public static CdnControlManager getInstance() {
        if (instance == null) {
            instance = new CdnControlManager();
        }
        return instance;
    }

    /**
     * 检测Apk下载ConTrol信息
     *
     * @param reqType  请求的类型
     * @param reqNum   需要下载的数量
     * @param listener 监听者
     * @return 当返回结果为false时, 表示此次请求没有发送, 不会触发任何回调事件
     */
    public boolean checkApkCdnControl(String reqType, int reqNum, CdnControlQueryTask.CdnControlListener listener) {
        logCdnControl("checkApkCdnControl:reqNum=" + reqNum + " reqType=" + reqType, false);
        if (!NetworkUtil.isWifiConnected()) {
            logCdnControl("!isWifiConnected", true);
            return false;
        }

        // A zero or negative count returns false without logging, unlike the citypack check.
        if (reqNum <= 0) {
            return false;
        }

        //检查线程是否还在运行中
        if (apkCheckTask != null && apkCheckTask.isRunning()) {
            return false;
        }

        // The reference to the old task is replaced only after it has stopped running, so at most
        // one APK check is tracked at a time.
        apkCheckTask = new CdnControlQueryTask(appContext, MapUtils.getDeviceId(), reqType, reqNum, listener);
        apkCheckTask.startTask();
        return true;
    }

    /**
     * 检测离线包或者导航地图包的ConTrol信息
     *
     * @param reqType   请求的类型
     * @param reqNum    需要下载的数量
     * @param listener  监听者
     * @param isNavMap, 表示检测的是否是导航地图包
     * @return 当返回结果为false时, 表示此次请求没有发送, 不会触发任何回调事件
     */
    public boolean checkCitypackCdnControl(String reqType, int reqNum, CdnControlQueryTask.CdnControlListener listener, boolean needReports, boolean isNavMap) {

        logCdnControl("checkCitypackCdnControl:reqNum=" + reqNum + " reqType=" + reqType, true);
        if (!NetworkUtil.isWifiConnected()) {
            logCdnControl("!isWifiConnected", true);
            return false;
        }

        if (reqNum <= 0) {
            logCdnControl("reqNum <= 0", true);
            return false;
        }

        //检查线程是否还在运行中
        if (isNavMap) {
            // Nav and offline checks use separate task fields, so one of each kind can run at the
            // same time.
            if (navCheckTask != null && navCheckTask.isRunning()) {
                logCdnControl("isRunning", true);
                return false;
            } else {
                navCheckTask = new CdnControlQueryTask(appContext, MapUtils.getDeviceId(), reqType, reqNum, listener);
                navCheckTask.startTask();
            }
        } else {
            if (offlineCheckTask != null && offlineCheckTask.isRunning()) {
                logCdnControl("isRunning", true);
                return false;
            } else {
                offlineCheckTask = new CdnControlQueryTask(appContext, MapUtils.getDeviceId(), reqType, reqNum, listener);
                offlineCheckTask.startTask();
            }
        }

        // The report is sent only after a task has actually started. A false return never sends
        // it.
        if (needReports) {
            HashMap<String, String> logMap = new HashMap<String, String>();
            logMap.put("e", "9508"); //触发离线包cdnControl检测e
            logMap.put("type", isNavMap ? "1" : "0"); //表示离线包或导航地图包
            SessionLog.logMapWithType(logMap, 0);
        }
        return true;
    }

    public void stopCheckTasks() {
        // Only the offline and nav checks are cancelled here; a running APK check is left alone.
        if (offlineCheckTask != null && offlineCheckTask.isRunning()) {
            logCdnControl("停止离线地图cdn检测线程",true);
            offlineCheckTask.cancel(true);
        }
        if (navCheckTask != null && navCheckTask.isRunning()) {
            logCdnControl("停止导航离线地图cdn检测线程",true);
            navCheckTask.cancel(true);
        }
    }


    /**
     * 添加要回收的cdnControl
     *
     * @param messages Key是cdnControl的key
     *                 Name表示类型,如"APK"
     *                 URL表示回收链接
     */
    public void addMessages(List<List<String>> messages) {
        // The list is recreated if null, so adding works even before loadMessages has run.
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<List<String>>();
        }
        updateMessages(messages, true);
    }


    /**
     * 立即移除指定的消息
     */
    public void removeMessages(List<List<String>> messages) {
        // With no pending messages there is nothing to remove, so storage is not rewritten.
        if (pendingMessages != null && pendingMessages.size() > 0) {
            updateMessages(messages, false);
        }
    }

    public synchronized void updateMessages(List<List<String>> messages, boolean isAdd) {
        if (messages == null || messages.size() <= 0) {
            return;
        }

        if (isAdd) {
            // Inserting at index 0 puts the whole batch ahead of older messages and keeps its
            // order within the batch.
            pendingMessages.addAll(0, messages);
        } else {
            // removeAll compares lists by content, so equal key, name and URL values match. If
            // nothing was removed, the stored value is left unchanged.
            if (!pendingMessages.removeAll(messages)) {
                return;
            }
        }

        StringBuffer strBuffer = new StringBuffer();
        for (int i = 0; i < pendingMessages.size(); i++) {
            List<String> messageList = pendingMessages.get(i);
            // Too-short entries are left out of the saved string but stay in memory until the next
            // loadMessages.
            if (messageList.size() >= MIN_FIELD_COUNT) {
                // For example, the list of k1, APK and u1 becomes "k1#!APK#!u1#~", with fields
                // joined by "#!" and each message ending in "#~".
                strBuffer.append(messageList.get(INDEX_KEY) + "#!" + messageList.get(INDEX_NAME) + "#!" + messageList.get(INDEX_URL));
                strBuffer.append("#~");
            }
        }
        MapUtils.putStoredValue("store.key.cnd.control.msg", strBuffer.toString());
    }

    public void loadMessages() {
        String msgs = MapUtils.getStoredValue("store.key.cnd.control.msg");
        if (pendingMessages == null) {
            pendingMessages = new ArrayList<List<String>>();
        } else {
            // Loading replaces the in-memory list entirely, so anything added but not yet saved is
            // dropped.
            pendingMessages.clear();
        }

        if (!EmptyUtils.isEmpty(msgs)) {
            // Trailing empty pieces are dropped by split, so "k1#!APK#!u1#~" gives one piece,
            // which splits into three fields. A field that contains either separator splits into
            // different parts.
            String[] msgArray = msgs.split("#~");
            for (String msg : msgArray) {
                String[] subMsgArray = msg.split("#!");
                if (subMsgArray.length >= MIN_FIELD_COUNT) {
                    List<String> messageList = new ArrayList<String>();
                    messageList.add(subMsgArray[INDEX_KEY]);
                    messageList.add(subMsgArray[INDEX_NAME]);
                    messageList.add(subMsgArray[INDEX_URL]);
                    pendingMessages.add(messageList);
                }
            }
        }
    }

    public void recycleCdnControl(String applyCdnControlKey, boolean isReport) {
        // Uses the same monitor as the synchronized updateMessages. Java locks are reentrant, so
        // the removeMessages call below can take it again while it is held here.
        synchronized (CdnControlManager.this) {
            if (pendingMessages != null && pendingMessages.size() > 0 && !EmptyUtils.isEmpty(applyCdnControlKey)) {
                List<List<String>> removeList = new ArrayList<List<String>>();
                for (List<String> message : pendingMessages) {
                    // Every message with the matching key starts its own reclaim task, so
                    // duplicate keys lead to several requests.
                    if (message != null && message.size() >= MIN_FIELD_COUNT && message.get(INDEX_KEY).equals(applyCdnControlKey)) {
                        final String reClaimUrl = message.get(INDEX_URL);
                        String reClaimType = message.get(INDEX_NAME);

                        // The callback is given the key to remember, and it compares that string
                        // to "APK" when choosing how to log the outcome.
                        ReclaimCallback reclaimCallback = new ReclaimCallback(applyCdnControlKey);
                        CdnControlBackTask cdnControlBackTask = new CdnControlBackTask(appContext, MapUtils.getDeviceId(), reClaimUrl, reClaimType, reclaimCallback);
                        cdnControlBackTask.startTask();

                        logCdnControl("开始回收" + applyCdnControlKey, isReport);
                        // Matches are gathered and removed after the loop, because removing from
                        // pendingMessages while iterating over it would throw
                        // ConcurrentModificationException.
                        removeList.add(message);
                    }
                }

                removeMessages(removeList);
            }
        }
    }

    public void logCdnControl(String msg, boolean isReport) {
        // No toString override exists here, so Object's "class@hash" form is used, and the part
        // from "@" on tags each log line with this instance. isReport only picks the log prefix.
        int index = toString().indexOf("@");
        if (index >= 0) {
            Logger2.debug("CdnControler", (isReport ? "离线包检测 " : "APK检测 ") + msg + "   " + "应用地址=" + toString().substring(index));
        }
    }

    /**
     * Logs whether one reclaim request succeeded or failed. The string it was built with is
     * compared to "APK" to pick the report flag.
     */
    public class ReclaimCallback implements CdnControlBackTask.CdnControlListener {
        private String type;

        ReclaimCallback(String type) {
            this.type = type;
        }

        @Override
        public void onResult(CdnControlBackQueryResult result) {
            if (type != null && type.equals("APK")) {
                logCdnControl(type + "回收成功", false);
            } else {
                logCdnControl(type + "回收成功", true);
            }
        }

        @Override
        public void onError(Throwable t) {
            if (type != null && type.equals("APK")) {
                logCdnControl(type + "回收失败", false);
            } else {
                logCdnControl(type + "回收失败", true);
            }
        }
    }
}
