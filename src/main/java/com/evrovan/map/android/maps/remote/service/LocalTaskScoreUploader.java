/*
 * Uploads task scores. submitScore sends a finished task with the third-column value looked up in
 * SCORE_TASKS, plus any pending local record. A static network listener sends the pending record
 * alone when Wi-Fi connects. The pending record is a stored value of the form "taskId#!count"
 * under a fixed key, and both paths split it the same way. register and unregister add and remove
 * that one shared listener on NetworkMonitor.
 */
package com.evrovan.map.android.maps.remote.service;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.maps.asynctasks.MissionScoreUploadTask;
import com.evrovan.map.android.maps.b.NetworkListener;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.NetworkMonitor;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * 积分本地上传类：构造array
 * 
 */
public class LocalTaskScoreUploader {

    /**
     * 三段数组分别表示taskType, taskName, taskMaxCount
     */
    public static final String[][] SCORE_TASKS = { { "1", "设置我的家", "20" }, { "2", "设置我的公司", "20" }, { "4", "每日签到", "2" }, { "11", "新手引导", "-1" } };

    public static void register() {
        NetworkMonitor.getInstance().addListener(networkListener);
    }

    public static void unregister() {
        NetworkMonitor.getInstance().removeListener(networkListener);
    }

    private static NetworkListener networkListener = new NetworkListener() {

        @Override
        public void onNetworkChanged(NetworkInfo oldNetwork, NetworkInfo newNetwork) {
            Logger2.debug("LocalTaskScoreUploader", "onNetworkChanged");
            // Only a connected Wi-Fi network triggers an upload; any other type or state is just
            // logged.
            if (newNetwork.getType() == ConnectivityManager.TYPE_WIFI && newNetwork.getState() == NetworkInfo.State.CONNECTED) {
                Logger2.debug("LocalTaskScoreUploader", "TYPE_WIFI");
                uploadLocalRecord();
            } else
                Logger2.debug("LocalTaskScoreUploader", "not TYPE_WIFI");
        }
    };

    private static void uploadLocalRecord() {
        // Must match the key in submitScore, so both paths read the same record.
        final String KEY_LOCAL_TODO_RECORD = "store.key.personal.score.task.local.record";
        final String record = MapUtils.getStoredValue(KEY_LOCAL_TODO_RECORD);

        if (EmptyUtils.isEmpty(record)) {
            return;
        }

        // split takes a regular expression, but "#!" has no special characters, so "11#!-1" gives
        // "11" and "-1". Any part after a second "#!" is ignored.
        String[] arr = record.split("#!");
        if (arr == null || arr.length < 2) {
            return;
        }
        String taskId = arr[0];
        String taskCount = arr[1];
        if (EmptyUtils.isEmpty(taskId) || EmptyUtils.isEmpty(taskCount)) {
            return;
        }

        // Sends only the record's id and count, and builds the task without a listener.
        new MissionScoreUploadTask(MapUtils.getApplication(), taskId, taskCount).execute();
    }

    /**
     * 任务完成上传接口
     * 
     * @param taskType
     *            4为签到
     * @param listener
     */
    public static void submitScore(String taskType, MissionScoreUploadTask.MissionUploadListener listener) {
        if (EmptyUtils.isEmpty(taskType)) {
            return;
        }

        // Unknown task types return here, so only ids listed in SCORE_TASKS are submitted. For
        // example, "4" gives count "2" and "11" gives "-1".
        String count = getScoreValue(taskType);
        if (EmptyUtils.isEmpty(count)) {
            return;
        }

        // Both stay null when no usable record is stored, and are then passed to the task as null.
        String lastTaskId = null;
        String lastTaskVal = null;
        final String KEY_LOCAL_TODO_RECORD = "store.key.personal.score.task.local.record";
        final String record = MapUtils.getStoredValue(KEY_LOCAL_TODO_RECORD);
        if (!EmptyUtils.isEmpty(record)) {
            String[] arr = record.split("#!");
            // The pending record is passed along only when it splits into at least two parts.
            // "4#!2" sends "4" and "2", while "4" alone is not sent.
            if (arr != null && arr.length >= 2) {
                lastTaskId = arr[0];
                lastTaskVal = arr[1];
            }
        }

        new MissionScoreUploadTask(MapUtils.getApplication(), taskType, count, lastTaskId, lastTaskVal, listener).execute();
    }

    /**
     * Linear search on the first column that returns the third. A null or empty id, or an id not
     * in the table such as "3", gives null.
     */
    private static String getScoreValue(String taskId) {
        if (EmptyUtils.isEmpty(taskId))
           return null;

        for (int i = 0; i < SCORE_TASKS.length; i++) {
            String id = SCORE_TASKS[i][0];
            String val = SCORE_TASKS[i][2];
            if (taskId.equals(id)) {
                return val;
            }
        }
        return null;
    }

}
