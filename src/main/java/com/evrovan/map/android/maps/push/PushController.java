/*
 * Drives the app's push notifications: it starts the push SDK, stores the client id the SDK
 * reports on binding, shows incoming messages and schedules later resends through AlarmManager.
 * initPush registers TokenReceiver and starts a bind check that repeats each minute until bound is
 * set, either by onBindOk or by TokenReceiver. onBindOk persists the id and broadcasts, and
 * TokenReceiver then reloads it through loadPushInfo. Incoming payloads go to handleMessage,
 * handleUpgradePush or handleWebPush, which share one pattern: parse the JSON, consult a persisted
 * log of "<id>true," and "<id>false," tokens, show a notification and, on alert deliveries,
 * schedule resend alarms whose times computeDelay fits inside an hour window. Persisted state
 * lives under MapUtils keys, and most writes are posted to HandlerThreads, so they run after the
 * calling method returns.
 */
package com.evrovan.map.android.maps.push;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.lifecycle.Observer;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.message.MessageDataManager;
import com.evrovan.map.android.maps.message.MessageItem;
import com.evrovan.map.android.maps.notification.NotificationHelper;
import com.evrovan.map.android.maps.upgrade.UpgradeCheckTask;
import com.evrovan.map.android.maps.upgrade.UpgradeManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EncryptedPrefs;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.udp.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PushController {

    /**
     * Single shared instance, created lazily by getInstance and never replaced afterwards.
     */
    private static PushController instance;
    /**
     * Cached connection info. loadPushInfo rebuilds it when forced or when its clientId is empty,
     * so an empty cache is re-read from preferences on every call.
     */
    private PushInfo pushInfo;
    /**
     * Set only in initPush's PushManager branch, from the data collector's device id when there is
     * one; it stays null otherwise.
     */
    private String clientId;
    /**
     * Becomes true in onBindOk or whenever TokenReceiver gets a broadcast; scheduleBindCheck keeps
     * rebinding every minute while it stays false. Nothing in this class sets it back to false.
     */
    private boolean bound = false;

    /**
     * Mirrors the last value of PushManager.isPushConnected seen by TokenReceiver's observer;
     * false until that observer first fires, and false when it reports null.
     */
    private boolean connected = false;
    /**
     * Registered once by initPush on the application. loadPushInfo with force true unregisters it
     * and sets this to null, after which the next initPush registers a fresh one.
     */
    private TokenReceiver tokenReceiver;
    private final int firstRequestCode = 10001;
    private final int secondRequestCode = 10002;

    private PushController() {

    }

    public boolean isBound() {
        return bound;
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static PushController getInstance() {
        if (instance == null) {
            instance = new PushController();
        }
        return instance;
    }

    /**
     * 初始化推送SDK
     */
    public void initPush(Context context) {
        // Everything in the try is best effort: any Throwable from the SDKs is logged and
        // swallowed, and the bind check after the try is still scheduled.
        try {
            // The null check keeps the receiver from being registered twice across repeated
            // initPush calls.
            if (tokenReceiver == null) {
                tokenReceiver = new TokenReceiver();
                if (MapUtils.getApplication() != null) {
                    IntentFilter tokenFilter = new IntentFilter("com.evrovan.map.android.maps.token.receiver.action");
                    // From API 33 (TIRAMISU) a receiver registered at runtime must say whether it
                    // is exported; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app,
                    // which matches onBindOk's package-scoped broadcast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        MapUtils.getApplication().registerReceiver(tokenReceiver, tokenFilter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        MapUtils.getApplication().registerReceiver(tokenReceiver, tokenFilter);
                    }
                }
            }
            // When a client id from an earlier binding is stored, the query parameters get it as
            // app key right away, before the SDK calls below; type 1 selects one session-id label
            // and every other type selects the second.
            if (EmptyUtils.isNotEmpty(this.loadPushInfo(context, false).clientId)) {
                PushInfo info = loadPushInfo(context, false);
                SogouQueryParams.getInstance().setAppKey(info.clientId);
                if (loadPushInfo(context, false).type == 1) {
                    SogouQueryParams.getInstance().setSessionId("xiaomi");
                } else {
                    SogouQueryParams.getInstance().setSessionId("sogou");
                }
            }

            // The SDK selector at the end of the class returns false for every context, so with
            // the code as shown the else branch runs.
            if (useXiaomiPush(context)) {
                // registerPush runs only in the process whose name equals the package name; other
                // processes of the app skip it.
                if (isMainProcess(context)) {
                    MiPushClient.registerPush(context, MapConfig.getXiaomiAppId(), MapConfig.getXiaomiAppKey());
                }
                PushManager.setPushServiceEnabled(context, false);
                MiPushClient.subscribe(context, "com.evrovan.map.android.maps", null);
                MiPushClient.setAlias(context, "com.evrovan.map.android.maps", null);
                Logger2.error("PushCtrl", "use xiaomi push sdk");
            } else {
                // The device id becomes clientId only when both the collector and its id are
                // non-null.
                if (AppServices.getDataCollector() != null && AppServices.getDataCollector().getDeviceId() != null) {
                    clientId = AppServices.getDataCollector().getDeviceId();
                }
                PushManager.initialize(context, MapUtils.getBsns());
                PushManager.active(context);
                Logger2.error("PushCtrl", "use sogou push sdk");
            }
        } catch (Throwable e) {
            Logger2.error("PushCtrl", "push sdk init fail " + e.getMessage());
            e.printStackTrace();
        }
        // Outside the try, so a failed init still gets the retry loop.
        scheduleBindCheck(context);
    }

    /**
     * Re-posts itself every 60 seconds for as long as isBound() is false; the first check that
     * finds bound true ends the chain. Each call to initPush starts its own chain.
     */
    private void scheduleBindCheck(final Context context) {
        UiThread2.runDelayed(new Runnable() {

            @Override
            public void run() {
                if (!isBound()) {
                    Logger2.error("PushCtrl", "push sdk bind overtime ");
                    rebindPushService(context);
                    // 1分钟后再验证是否有效
                    scheduleBindCheck(context);
                }
            }

        }, 60 * 1000L);
    }

    /**
     * Makes the same SDK choice as initPush. On the MiPushClient path the register call is again
     * limited to the main process; on the other path PushManager.bindPushService is asked to bind.
     */
    private void rebindPushService(Context context) {
        Logger2.error("PushCtrl", "bindPushService again " + System.currentTimeMillis());
        if (useXiaomiPush(context)) {
            if (isMainProcess(context)) {
                MiPushClient.registerPush(context, MapConfig.getXiaomiAppId(), MapConfig.getXiaomiAppKey());
            }
        } else {
            PushManager.bindPushService(context);
        }
    }

    /**
     * Looks for the running-process entry whose pid is this process and whose name equals the
     * package name; returns true only on that exact match and false when no entry matches.
     */
    private boolean isMainProcess(Context context) {
        ActivityManager am = ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;

    }

    /**
     * Only the PushManager path is deactivated; on the MiPushClient path this does nothing.
     */
    public void stopPush(Context context) {
        if (!useXiaomiPush(context)) {
            PushManager.inActive(context);
        }
    }

    /**
     * Returns the cached flag kept by TokenReceiver's observer; the context argument is not used.
     */
    public boolean isConnected(Context context) {
        return connected;
    }

    /**
     * 加载本地连接信息
     */
    public PushInfo loadPushInfo(Context context, boolean force) {
        // Re-reads preferences when forced, when nothing is cached, or when the cached client id
        // is empty. Example: if no binding has happened yet, the cache holds an empty PushInfo, so
        // each later call reads preferences again until onBindOk has stored an id.
        if (force || pushInfo == null || EmptyUtils.isEmpty(pushInfo.clientId)) {
            EncryptedPrefs encryptedPrefs = EncryptedPrefs.getInstance();
            SharedPreferences sp = context
                    .getSharedPreferences(
                            "push_service_Pref",
                            4);
            // Read through EncryptedPrefs.getStoredValue with the "clientID" key, the same key
            // under which onBindOk writes the encoded id.
            String clientId = encryptedPrefs.getStoredValue(
                    "clientID", "", sp,
                    sp.edit());
            int type = sp.getInt("type", 0);

            // A fresh PushInfo replaces the cache even when no id is stored; in that case clientId
            // stays null and type stays 0.
            pushInfo = new PushInfo();
            if (EmptyUtils.isNotEmpty(clientId)) {
                pushInfo.clientId = clientId;
                pushInfo.type = type;
                // Same app-key and session-id update as in initPush, so the query parameters
                // follow whatever was loaded.
                SogouQueryParams.getInstance().setAppKey(clientId);
                if (type == 1) {
                    SogouQueryParams.getInstance().setSessionId("xiaomi");
                } else {
                    SogouQueryParams.getInstance().setSessionId("sogou");
                }
            }
        }

        try {
            // A forced reload is what TokenReceiver does after onBindOk's broadcast, and it also
            // unregisters that receiver and drops the reference; the catch covers the case where
            // the receiver is not registered.
            if (force) {
                if (tokenReceiver != null && MapUtils.getApplication() != null) {
                    MapUtils.getApplication().unregisterReceiver(tokenReceiver);
                    tokenReceiver = null;
                }
            }
        } catch (Exception e) {
            // may not registered now...
        }
        return pushInfo;
    }


    // 连接成功后被调用
    public void onBindOk(Context context, String clientId, int type) {
        // Called when the SDK reports a binding. bound is set first, even when clientId is empty,
        // and that also ends the scheduleBindCheck loop.
        Logger2.debug("PushCtrl", "bindOk clientID:" + clientId + "--type:" + type);
        bound = true;
        // Only a non-empty id is persisted and announced; an empty id still produces the pushbind
        // log event below.
        if (EmptyUtils.isNotEmpty(clientId)) {
            // Stores the id encoded with the "SGET1" type tag, the bind flag and the SDK type.
            // commit writes synchronously, so the values are in place before the broadcast
            // triggers a forced loadPushInfo.
            SharedPreferences sp = context.getSharedPreferences("push_service_Pref", 4);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("clientID",
                    DbEncryptUtils.encodeWithType(clientId, "SGET1"));
            editor.putBoolean("ISBIND", true);
            editor.putInt("type", type);
            editor.commit();
            Intent intent = new Intent(
                    "com.evrovan.map.android.maps.token.receiver.action");
            // setPackage limits delivery to this app, where TokenReceiver is registered for the
            // same action.
            intent.setPackage(MapUtils.getApplication().getPackageName());
            MapUtils.getApplication().sendBroadcast(intent);

        }
        // The "pushbind" event records the token, the time in ms, the app version code, the device
        // model, the SDK tag, the product id and a source label chosen by type (1 versus any other
        // value).
        Map<String, String> dataMaps = new HashMap<String, String>();
        dataMaps.put("e", "pushbind");
        dataMaps.put("pushToken", clientId);
        dataMaps.put("activeTimestamp", System.currentTimeMillis() + "");
        dataMaps.put("version", DeviceInfo2.getVersionCode(context) + "");
        dataMaps.put("platform", Build.MODEL);
        dataMaps.put("os", DeviceInfo2.getAndroidSdkTag());
        dataMaps.put("product", MapConfig.getProductId());
        if (type == 1) {
            dataMaps.put("from", "xiaomi");
        } else {
            dataMaps.put("from", "sogou");
        }
        SessionLog.logMapWithType(dataMaps, 0);
    }

    public void onStart(Context context) {
    }

    public void onStop(Context context) {
    }

    public void onPushStatus(Context context, boolean status) {
    }

    // 点击通知后被调用
    public void onMessageClick(Context context, String jsonData) {
        // Opens SplashActivity with the payload through createClickIntent, then does the
        // bookkeeping on HandlerThreads.
        Intent intent = createClickIntent(context, jsonData, "com.evrovan.map.android.maps.CLICK_NOTIFY");
        context.startActivity(intent);

        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                // 17 is the fallback id when the payload is null, has no "id", or has one that
                // does not parse as an int.
                int trackId = 17;
                try {
                    if (jsonData != null) {
                        JSONObject json = new JSONObject(jsonData);
                        if (json.has("id")) {
                            trackId = Integer.parseInt(json
                                    .getString("id"));
                        }
                    }
                } catch (Exception e) {
                }

                // The resend log is a string of "<id>true," and "<id>false," tokens; handleMessage
                // appends "<id>true," on each alert delivery.
                String resendLogMsgs = MapUtils.getPersistentValue("store.key.push.resend.msg");

                String key = String.valueOf(trackId) + "false,";
                String keyTb = String.valueOf(trackId) + "true,";
                // Event 9950 is logged when the log is empty or holds no token for this id, and
                // 9914 when it holds either token. Example: id 42 with log "7true,42true," logs
                // 9914 and rewrites the log to "7true,".
                if (resendLogMsgs == null || "".equals(resendLogMsgs)) {
                    // 未找到记录 上报9950
                    Map<String, String> dataMaps = new HashMap<String, String>();
                    dataMaps.put("e",
                            "9950");
                    SessionLog.logMapWithType(dataMaps, 0);
                } else {
                    Map<String, String> dataMaps = new HashMap<String, String>();
                    if (resendLogMsgs.contains(key) || resendLogMsgs.contains(keyTb)) {
                        dataMaps.put("e",
                                "9914");
                    } else {

                        dataMaps.put("e",
                                "9950");
                    }
                    SessionLog.logMapWithType(dataMaps, 0);
                    // Both tokens for this id are removed, so a later non-alert handleMessage for
                    // the same id returns early.
                    String replaceResult = resendLogMsgs.replace(key, "");
                    replaceResult = replaceResult.replace(keyTb, "");

                    MapUtils.putStoredValue("store.key.push.resend.msg", replaceResult);
                }


                // The message is also saved to the local message list, marked read because the
                // user opened it.
                saveLocalMessage(jsonData, context, true);
            }

        });
    }

    /**
     * Entry point for normal pushes. It returns at once when the user has turned notifications
     * off, and an "at" value of 3 hands the payload to handleUpgradePush instead. Alert deliveries
     * (isFromAlertMessage true) always continue; other deliveries continue only while the resend
     * log still holds "<id>true," for this id.
     */
    public void handleMessage(Context context, final String jsonData, boolean isFromAlertMessage) {
        if (!SettingsStore.getInstance(context).isNotifyPushEnabled()) {
            // 防止用户设置为不接受通知
            return;
        }
        // 如果是升级推送，则处理完成后，返回
        if (jsonData != null) {
            JSONObject json = null;
            try {
                json = new JSONObject(jsonData);
                int cmdType = -1;
                // A payload that is not valid JSON, or an "at" that is not an int, leaves cmdType
                // at -1 and falls through to normal handling.
                if (json.has("at")) {
                    cmdType = Integer.parseInt(json.optString("at"));
                }
                if (cmdType == 3) {
                    getInstance().handleUpgradePush(context, jsonData, true, null);
                    return;
                }
            } catch (Exception e) {
            }

        }

        // Broadcast intent fired when the notification is tapped; it carries the raw payload plus
        // the title and text.
        Intent intent = new Intent();
        intent.setAction("com.evrovan.map.android.maps.action.message.CLICK");
        intent.setPackage(context.getPackageName());
        if (jsonData != null) {
            intent.putExtra("payload", jsonData);
        }

        String title = "";
        String text = "";
        int level = 0;
        // Defaults stay in place for whatever fails to parse: empty title and text, level 0, id
        // 17. A missing "aps.title" or "aps.alert" throws from getString, which also skips the
        // "id" and "t" reads.
        int trackId = 17;
        try {
            JSONObject json = null;
            if (jsonData != null) {
                json = new JSONObject(jsonData);
            }

            if (json != null && json.has("aps")) {
                JSONObject contents = json.getJSONObject("aps");
                title = contents.getString("title");
                text = contents.getString("alert");
            }

            if (json != null && json.has("id")) {
                trackId = Integer.parseInt(json.getString("id"));
            }

            if (json != null && json.has("t")) {
                level = Integer.parseInt(json.getString("t"));
            }
        } catch (Exception e) {
        }


        // Read on the calling thread; the resend log it holds decides whether a non-alert delivery
        // is still wanted.
        String resendLogMsgs = MapUtils.getPersistentValue("store.key.push.resend.msg");

        String key = String.valueOf(trackId) + "true,";
        String key_fals = String.valueOf(trackId) + "false,";

        // Non-alert deliveries come from resend alarms and are shown only if this id's token is
        // still "true". Example: id 42 with log "42true," continues; an empty log, or "42false,",
        // returns without showing or logging anything.
        if (!isFromAlertMessage) {
            if (resendLogMsgs == null || "".equals(resendLogMsgs)) {
                return;
            } else if (resendLogMsgs != null && !"".equals(resendLogMsgs)) {
                if (!resendLogMsgs.contains(key)) {
                    return;
                }
            }
        }

        intent.putExtra("title", title);
        intent.putExtra("text", text);

        Map<String, String> dataMaps = new HashMap<String, String>();

        // Level 0 means no notification here. The request code is random in 0–999, so different
        // messages usually get different PendingIntents.
        if (level != 0) {
            int randomNotificationId = (int) (Math.random() * 1000);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                    (randomNotificationId), intent, PendingIntent.FLAG_IMMUTABLE);

            NotificationHelper.getInstance().showNormalNotification(context, pendingIntent, title, text, trackId);
        }

        if (isFromAlertMessage) {
            // Resend alarms, the log update and silent-push handling run only on alert deliveries,
            // so a resend does not schedule further resends.
            scheduleResendAlarms(context, intent, level, trackId, jsonData);
            HandlerThreads.post(new Runnable() {
                @Override
                public void run() {
                    String finalresendLogMsgs = MapUtils.getStoredValue("store.key.push.resend.msg");
                    if (finalresendLogMsgs == null || "".equals(finalresendLogMsgs)) {

                        MapUtils.putStoredValue("store.key.push.resend.msg", key);

                    } else {

                        // The tokens for this id are removed before "<id>true," is appended, so
                        // the log holds at most one token per id. The base string is read when
                        // this task runs.
                        String replaceResult = finalresendLogMsgs.replace(key, "");
                        replaceResult = replaceResult.replace(key_fals, "");
                        replaceResult += key;

                        MapUtils.putStoredValue("store.key.push.resend.msg", replaceResult);
                    }
                }
            });
            handleSilentPush(context, jsonData);
        }
        // Event 9915 with the id is logged for every delivery that gets this far, whether or not a
        // notification was shown (level 0 shows none).
        dataMaps.put("e", "9915");//推送显示了
        dataMaps.put("id", String.valueOf(trackId));
        SessionLog.logMapWithType(dataMaps, 0);


    }


    /**
     * 静默推送
     */
    private void handleSilentPush(Context context, String jsonData) {
        // Silent pushes are ignored while LocationController reports that navigation is in
        // progress.
        if (LocationController.getInstance().isNavigating()) {
            Logger2.error("PushCtrl", "onReceiveSilentPushFirstTime....导航中，不处理");
            return;
        }
        if (jsonData != null) {
            Logger2.error("PushCtrl", "onReceiveSilentPushFirstTime...." + jsonData);
            // Only parsed messages of type 2 are acted on; for priority 10 the extra info's URL is
            // handed to a new PushCacheWebPage through load.
            PushMessage pushMessage = PushMessageParser.parse(jsonData);
            if (pushMessage != null) {
                if (pushMessage.getType() == 2) { // 静默推送
                    PushMessage.ExtraInfo2 silentInfo = pushMessage.getExtraInfo();
                    int priority = silentInfo.getPriority();
                    switch (priority) {
                        case 10:
                            PushCacheWebPage p10 = new PushCacheWebPage();
                            String asset = silentInfo.getUrl();
                            p10.load(context, asset);
                            break;
                        case 11:
                            NetworkUtil.isWifiConnected();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Builds an explicit SplashActivity intent. CLEAR_TOP with SINGLE_TOP reuses an existing
     * SplashActivity at the top of its task instead of stacking a new one, and NEW_TASK allows
     * starting it from a context that is not an Activity.
     */
    private Intent createClickIntent(Context context, String jsonData, String action) {
        Intent intent = new Intent();
        intent.setClass(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(action);
        if (jsonData != null) {
            intent.putExtra("payload", jsonData);
        }
        return intent;
    }

    /**
     * Sets between 0 and 5 alarms, all with the resend action and all inside the 8–22 hour window,
     * and adds one record entry per alarm in the form "<trigger ms>#!<id>#!<payload>#~". Example:
     * level 2 with id 42 appends "<trigger ms>#!42#!{...}#~" for a trigger about 24 hours out.
     */
    private void scheduleResendAlarms(final Context context, Intent intent, int level, int msgId, String jsonData) {
        final StringBuffer sb = new StringBuffer("");
        String savePushInfo = "#!" + String.valueOf(msgId) + "#!" + String.valueOf(jsonData);
        // Levels 0 and 6 return before anything is recorded. Levels 1, 2 and 3 resend once after
        // 12, 24 or 72 hours; level 4 resends after 3, 7 and 15 days; level 5 adds 30 and 45 days
        // to those. Any other level falls to default, sets no alarm and appends an empty string.
        switch (level) {
            case 0:
            case 6:
                return;
            case 1:
                String alarmTime1 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        12, 0, 8, 22);
                sb.append(alarmTime1 + savePushInfo);
                sb.append("#~");
                break;
            case 2:
                String alarmTime2 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        24, 0, 8, 22);
                sb.append(alarmTime2 + savePushInfo);
                sb.append("#~");
                break;
            case 3:
                String alarmTime3 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        72, 0, 8, 22);
                sb.append(alarmTime3 + savePushInfo);
                sb.append("#~");
                break;
            case 4:
                String alarmTime4_1 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        72, 0, 8, 22);
                String alarmTime4_2 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        24 * 7, 0, 8, 22);
                String alarmTime4_3 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        24 * 15, 0, 8, 22);
                sb.append(alarmTime4_1 + savePushInfo);
                sb.append("#~");
                sb.append(alarmTime4_2 + savePushInfo);
                sb.append("#~");
                sb.append(alarmTime4_3 + savePushInfo);
                sb.append("#~");
                break;
            case 5:
                String alarmTime5_1 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        72, 0, 8, 22);
                String alarmTime5_2 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        24 * 7, 0, 8, 22);
                String alarmTime5_3 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        24 * 15, 0, 8, 22);
                String alarmTime5_4 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        24 * 30, 0, 8, 22);
                String alarmTime5_5 = scheduleResendAt(context, intent, "com.evrovan.pushservice.action.resend.MSG",
                        24 * 45, 0, 8, 22);
                sb.append(alarmTime5_1 + savePushInfo);
                sb.append("#~");
                sb.append(alarmTime5_2 + savePushInfo);
                sb.append("#~");
                sb.append(alarmTime5_3 + savePushInfo);
                sb.append("#~");
                sb.append(alarmTime5_4 + savePushInfo);
                sb.append("#~");
                sb.append(alarmTime5_5 + savePushInfo);
                sb.append("#~");
                break;
            default:
                break;

        }
        Logger2.error("PushCtrl", "sb.tostring..." + sb.toString());
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                // Appends rather than overwrites, so entries from earlier messages stay in the
                // record.
                String resendMsgs = MapUtils.getPersistentValue("store.key.push.resend.record");
                if (resendMsgs == null || "".equals(resendMsgs)) {
                    MapUtils.putStoredValue("store.key.push.resend.record", sb.toString());
                } else {
                    MapUtils.putStoredValue("store.key.push.resend.record", resendMsgs
                            + sb.toString());
                }
            }
        });
    }

    // 计算距离给定时间的计时，即当前时间+时间的偏移+随机偏移的延长时间
    private long computeDelay(int hourOffset, int minuteOffset, int startHour,
                              int endHour) {
        // The base trigger is now plus the offsets in ms. Multiplying by 60L makes the product
        // long, so offsets of many days do not overflow int; for example 24 * 45 hours is
        // 3,888,000,000 ms, above the int range.
        long triggerTime = System.currentTimeMillis() + hourOffset * 60L * 60
                * 1000 + minuteOffset * 60L * 1000;
        Calendar calendar = Calendar.getInstance();
        Calendar calTargetTime = Calendar.getInstance();

        // calTargetTime is the same target moment held as a Calendar, so its hour of day can be
        // read.
        if (hourOffset > 0) {
            calTargetTime.add(Calendar.HOUR_OF_DAY, hourOffset);// 小时偏移时间
        }
        if (minuteOffset > 0) {
            calTargetTime.add(Calendar.MINUTE, minuteOffset);// 分钟偏移时间
        }
        int hour = calTargetTime.get(Calendar.HOUR_OF_DAY);
        Logger2.error("PushCtrl", "hour----" + hour);
        // Targets in [startHour, endHour) are kept as they are. Earlier hours move forward to
        // startHour plus a random minute; later hours move into a window on a day chosen below.
        if (hour >= startHour && hour < endHour) {
            // 在时间段内，不再偏移
        } else if (hour < startHour) {
            // The window start is first built on today's date. When the target already falls on a
            // later day, the offset comes out negative and the date is moved to the target's day.
            // Example: at 16:00 with a 12 h offset the target is 04:00 tomorrow; today 08:xx is
            // earlier, so the start moves to tomorrow 08:xx and the trigger shifts by about 4
            // hours.
            Calendar calT = Calendar.getInstance();
            calT.set(Calendar.HOUR_OF_DAY, startHour);
            calT.set(Calendar.MINUTE, (int) (Math.random() * 60));
            calT.set(Calendar.SECOND, 0);

            long offset = calT.getTimeInMillis()
                    - calTargetTime.getTimeInMillis();
            if (offset < 0) {
                calT.set(Calendar.YEAR, calTargetTime.get(Calendar.YEAR));
                calT.set(Calendar.DAY_OF_YEAR, calTargetTime
                        .get(Calendar.DAY_OF_YEAR));// 如果计算结果是负数，表示该calT比计算目标时间还要早，所以这里需要重新设置偏移，以当前calTargetTime的天偏移为基准，否则计算结果不对
                offset = calT.getTimeInMillis()
                        - calTargetTime.getTimeInMillis();
            }
            triggerTime += offset;
        } else if (hour >= endHour) {
            // If the target has already rolled past today's date, the window is taken on
            // the target's own day. Both offsets are then negative, and the alarm moves back into
            // that day's window. If the target is still on today's date, the window is the next
            // day's.
            int dayBase = calTargetTime.get(Calendar.YEAR) > calendar.get(Calendar.YEAR)
                    || calTargetTime.get(Calendar.DAY_OF_YEAR) > calendar
                    .get(Calendar.DAY_OF_YEAR) ? 0 : 1;
            Calendar calFromTime = Calendar.getInstance();
            calFromTime.set(Calendar.HOUR_OF_DAY, startHour);
            calFromTime.set(Calendar.YEAR, calTargetTime.get(Calendar.YEAR));
            calFromTime.set(Calendar.DAY_OF_YEAR,
                    (calTargetTime.get(Calendar.DAY_OF_YEAR) + dayBase));
            calFromTime.set(Calendar.MINUTE, 0);
            calFromTime.set(Calendar.SECOND, 0);
            // The trigger lands uniformly between the window's start and end. Example: at 10:00
            // with a 12 h offset the target is 22:00 today, dayBase is 1, the window is tomorrow
            // 08:00–22:00, the offsets are +10 h and +24 h, and the trigger falls between them.
            long offsetFrom = calFromTime.getTimeInMillis()
                    - calTargetTime.getTimeInMillis();

            Calendar calToTime = Calendar.getInstance();
            calToTime.set(Calendar.HOUR_OF_DAY, endHour);
            calToTime.set(Calendar.YEAR, calTargetTime.get(Calendar.YEAR));
            calToTime.set(Calendar.DAY_OF_YEAR,
                    calTargetTime.get(Calendar.DAY_OF_YEAR) + dayBase);
            calToTime.set(Calendar.MINUTE, 0);
            calToTime.set(Calendar.SECOND, 0);
            long offsetTo = calToTime.getTimeInMillis()
                    - calTargetTime.getTimeInMillis();
            triggerTime += offsetFrom + (long) ((offsetTo - offsetFrom) * Math.random());
        }
        return triggerTime;

    }

    /**
     * Passes a negative request id, so scheduleAlarm draws a random one.
     */
    private String scheduleResendAt(Context context, Intent intent, String action, int hourOffset, int minuteOffset, int startHour, int endHour) {
        return scheduleAlarm(context, intent, action, -1, hourOffset, minuteOffset, startHour, endHour);
    }

    /**
     * Copies the intent, sets the given action, stores the trigger time as the "delaytime" extra
     * and arms an RTC_WAKEUP alarm. It returns the trigger time in ms as a string, which the
     * callers use as the prefix of each record entry.
     */
    private String scheduleAlarm(Context context, Intent intent, String action, int alarmRequestId, int hourOffset, int minuteOffset, int startHour, int endHour) {
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(intent);// 要执行的intent，注意复制，如不复制，多次相同设置的Pendingintent会导致PendingIntent.getBroadcast的结果为同一个，从而导致第二个定时覆盖第一个
        alarmIntent.setAction(action);
        long triggerTime = computeDelay(hourOffset, minuteOffset, startHour,
                endHour);
        String delayTime = String.valueOf(triggerTime);
        alarmIntent.putExtra("delaytime", delayTime);
        // Negative ids get a random code in 0–999. Fixed codes (100001–100003, or a message id)
        // let the same PendingIntent be found again for cancelling. FLAG_UPDATE_CURRENT replaces
        // the extras when a matching PendingIntent already exists.
        if (alarmRequestId < 0) {
            alarmRequestId = (int) (Math.random() * 1000);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                alarmRequestId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Logger2.error("PushCtrl", "startAlarm--->" + triggerTime + "    " + alarmIntent
                .getStringExtra("payload") + " ------>" + alarmRequestId);

        manager.set(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        return delayTime;
    }

    /**
     * Skips empty payloads. The message id serves as the request code and as the last argument to
     * showNormalNotification, so with FLAG_UPDATE_CURRENT a second call for the same id updates
     * the extras of the same PendingIntent.
     */
    private void showNotification(Context context, String jsonData, int msgId, String title, String text) {
        if (EmptyUtils.isEmpty(jsonData)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.evrovan.map.android.maps.action.message.CLICK");
        if (jsonData != null) {
            intent.putExtra("payload", jsonData);
        }
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                (msgId), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationHelper.getInstance().showNormalNotification(context, pendingIntent, title, text, msgId);
    }

    /**
     * Handles upgrade pushes. The push is ignored when notifications are off, when the payload is
     * null, or when createTime is more than 10 minutes in the past; an unparsable createTime is
     * ignored and handling continues. On alert delivery it stores the payload, drops earlier
     * upgrade alarms and may schedule three resends. After that, unless upgradeType is 0 or less,
     * it asks UpgradeManager to check for an update and lets UpgradeListener decide what to show.
     */
    public void handleUpgradePush(final Context context, final String jsonData, final boolean isFromAlertMessage, final String createTime) {
        if (!SettingsStore.getInstance(context).isNotifyPushEnabled()) {
            // 防止用户设置为不接受通知
            return;
        }
        if (jsonData == null) {
            return;
        }

        // 加入对节点超时时间的判断
        if (createTime != null) {
            try {
                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTimeInMillis();
                long msgCreateTime = Long.valueOf(createTime);
                if (currentTime - msgCreateTime > 10 * 60 * 1000) {
                    // 超过10分钟，直接忽略
                    return;
                }
            } catch (Exception e) {

            }

        }

        String title = "";
        String text = "";
        // Defaults are id 18 and upgradeType 1. A missing or non-numeric "ut" makes parseInt
        // throw, which leaves upgradeType at 1.
        int trackId = 18;
        int upgradeType = 1;
        try {
            JSONObject json = null;
            if (jsonData != null) {
                json = new JSONObject(jsonData);
            }

            if (json != null && json.has("aps")) {
                JSONObject contents = json.getJSONObject("aps");
                title = contents.optString("title", "");
                text = contents.optString("alert", "");
            }

            if (json != null && json.has("id")) {
                trackId = Integer.parseInt(json.getString("id"));
            }
            JSONObject dataJson = null;
            // "p" may hold a nested object or a string containing JSON; optJSONObject handles the
            // first case, and the string is parsed for the second.
            if (json != null && json.has("p")) {
                dataJson = json.optJSONObject("p");
                if (dataJson == null) {
                    dataJson = new JSONObject(json.optString("p"));
                }
                if (dataJson != null) {
                    upgradeType = Integer.parseInt(dataJson.optString("ut"));
                }
            }
        } catch (Exception e) {
        }


        if (isFromAlertMessage) {

            HandlerThreads.post(new Runnable() {
                @Override
                public void run() {
                    // The raw payload is stored under the upgrade message key, replacing any
                    // earlier one.
                    MapUtils.putStoredValue("store.key.push.upgrade.msg", jsonData);
                }
            });
            // Earlier upgrade resends are cancelled before new ones are set, so the record
            // describes at most one pending series.
            getInstance().cancelUpgradeAlarms(context);
            // 如果需要重发，
            if (upgradeType == PushMessage.TYPE_SECOND || upgradeType == PushMessage.TYPE_THIRD) {
                scheduleUpgradeResend(context, jsonData, trackId, title, text);
            }
        }
        // A non-positive type still gets the storage and alarm bookkeeping above, but no upgrade
        // check.
        if (upgradeType <= 0) {
            return;
        }
        // The listener carries the payload and notification text, so the notification can be shown
        // once the check reports back.
        UpgradeManager.getInstance().registerNetworkListener();
        UpgradeListener listener = new UpgradeListener(context, jsonData, trackId, title, text, upgradeType);
        UpgradeManager.getInstance().checkUpgrade(MapUtils.getApplication(), 3, false, true, listener);
    }

    //升级推送
    private class UpgradeListener implements UpgradeCheckTask.UpgradeListener {

        /**
         * Copies of the values handleUpgradePush parsed, used to build the notification in either
         * callback path.
         */
        Context context;
        String jsonData;
        int trackId;
        String title;
        String text;
        int upgradeType;

        public UpgradeListener(Context context, String jsonData, int trackId, String title, String text, int upgradeType) {
            this.context = context;
            this.jsonData = jsonData;
            this.trackId = trackId;
            this.title = title;
            this.text = text;
            this.upgradeType = upgradeType;
        }

        @Override
        public void onUpgradeAvailable(AppUpdateQueryResult result) {
            // TYPE_FOURTH, or no Wi-Fi, shows the notification straight away. Otherwise upgradeApp
            // runs first and the notification appears from its PushCallback.
            if (upgradeType == PushMessage.TYPE_FOURTH || !NetworkUtil.isWifiConnected()) {
                showNotification(context, jsonData, trackId, title, text);
            } else {

                UpgradeManager.getInstance().upgradeApp(
                        result, 3,
                        true, new PushCallback() {

                            @Override
                            public void onResult() {
                                showNotification(context, jsonData, trackId, title, text);
                            }
                        }, null);
            }
        }

        /**
         * Nothing is shown when no update is available.
         */
        @Override
        public void onUpgradeUnavailable() {
        }
    }

    /**
     * Sets three upgrade resend alarms at 72 hours, 7 days and 15 days, each inside the 8–22
     * window, under fixed request codes 100001–100003 that cancelUpgradeAlarms uses to find them.
     * Unlike the other records, this one is overwritten rather than appended to.
     */
    private void scheduleUpgradeResend(Context context, String jsonData, int msgId, String title, String text) {
        Intent intent = new Intent();
        intent.setAction("com.evrovan.pushservice.action.upgrade.send.MSG");
        if (jsonData != null) {
            intent.putExtra("payload", jsonData);
        }
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        final StringBuffer sb = new StringBuffer("");

        final int requestCode1 = 100001;//requestcode为第一次重发
        String savePushInfo1 = "#!" + requestCode1 + "#!" + String.valueOf(jsonData);

        String alarmTime1 = scheduleAlarm(context, intent, "com.evrovan.pushservice.action.upgrade.send.MSG",
                requestCode1, 72, 0, 8, 22);
        // The formatted times are used only for logging.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH-mm");
        Logger2.error("PushCtrl", "time1  " + dateFormat.format(new Date(Long.parseLong(alarmTime1))));
        // Entries use the same "<ms>#!<x>#!<payload>#~" layout as the other records, but the
        // middle field holds the request code rather than the message id.
        sb.append(alarmTime1 + savePushInfo1);
        sb.append("#~");

        final int requestCode2 = 100002;//requestcode为第2次重发
        String savePushInfo2 = "#!" + requestCode2 + "#!" + String.valueOf(jsonData);
        String alarmTime2 = scheduleAlarm(context, intent, "com.evrovan.pushservice.action.upgrade.send.MSG",
                requestCode2, 24 * 7, 0, 8, 22);
        Logger2.error("PushCtrl", "time2  " + dateFormat.format(new Date(Long.parseLong(alarmTime2))));
        sb.append(alarmTime2 + savePushInfo2);
        sb.append("#~");

        final int requestCode3 = 100003;//requestcode为第三次重发
        String savePushInfo3 = "#!" + requestCode3 + "#!" + String.valueOf(jsonData);
        String alarmTime3 = scheduleAlarm(context, intent, "com.evrovan.pushservice.action.upgrade.send.MSG",
                requestCode3, 24 * 15, 0, 8, 22);
        Logger2.error("PushCtrl", "time3  " + dateFormat.format(new Date(Long.parseLong(alarmTime3))));
        sb.append(alarmTime3 + savePushInfo3);
        sb.append("#~");

        Logger2.error("PushCtrl", "sb.tostring..." + sb.toString());
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                MapUtils.putStoredValue("store.key.push.upgrade.record", sb.toString());
            }
        });
    }

    /**
     * Returns early when the upgrade record is empty, so alarms are cancelled only when a series
     * was recorded. The record is cleared before cancelling.
     */
    public void cancelUpgradeAlarms(Context context) {
        try {
            String resendMsgs = MapUtils.getPersistentValue("store.key.push.upgrade.record");
            if (EmptyUtils.isEmpty(resendMsgs)) {
                return;
            }
            //每次收到push后都直接去掉过去的重发
            MapUtils.putStoredValue("store.key.push.upgrade.record", "");
            AlarmManager manager = (AlarmManager) context
                    .getSystemService(Context.ALARM_SERVICE);
            // The cancel intent carries only the action. PendingIntent matching ignores extras, so
            // with request codes 100001–100003 it matches the PendingIntents scheduleAlarm
            // created. FLAG_CANCEL_CURRENT cancels that existing PendingIntent, and manager.cancel
            // then removes the alarm entry.
            Intent canelIntent1 = new Intent("com.evrovan.pushservice.action.upgrade.send.MSG");
            PendingIntent pendingIntent1 = PendingIntent.getBroadcast(context,
                    100001, canelIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
            if (pendingIntent1 != null) {
                manager.cancel(pendingIntent1);
            }
            PendingIntent pendingIntent2 = PendingIntent.getBroadcast(context,
                    100002, canelIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
            if (pendingIntent2 != null) {
                manager.cancel(pendingIntent2);
            }
            PendingIntent pendingIntent3 = PendingIntent.getBroadcast(context,
                    100003, canelIntent1, PendingIntent.FLAG_CANCEL_CURRENT);
            if (pendingIntent3 != null) {
                manager.cancel(pendingIntent3);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles web pushes with the same guards as handleUpgradePush: the notification setting, a
     * null payload and the 10-minute age limit. Each id has its own resend log under
     * "store.key.push.web.msg_<id>". A non-alert delivery shows a notification only while that log
     * holds "<id>true,". An alert delivery marks the id in the log, clears the web resend record
     * and schedules a new resend through scheduleWebResend.
     */
    public void handleWebPush(final Context context, final String jsonData, boolean isFromAlertMessage, final String createTime, final ResendConfig config) {

        if (!SettingsStore.getInstance(context).isNotifyPushEnabled()) {
            // 防止用户设置为不接受通知
            return;
        }
        if (jsonData == null) {
            return;
        }
        if (createTime != null) {
            try {
                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTimeInMillis();
                long msgCreateTime = Long.valueOf(createTime);
                if (currentTime - msgCreateTime > 10 * 60 * 1000) {
                    // 超过10分钟，直接忽略
                    return;
                }
            } catch (Exception e) {

            }
        }

        String title = "";
        String text = "";
        // Defaults are id 100071 and push type 10. As in handleMessage, a missing "aps.title" or
        // "aps.alert" aborts the rest of the parsing and leaves these defaults.
        int trackId = 100071;
        int pushType = 10;
        try {
            JSONObject json = null;
            if (jsonData != null) {
                json = new JSONObject(jsonData);
            }

            if (json != null && json.has("aps")) {
                JSONObject contents = json.getJSONObject("aps");
                title = contents.getString("title");
                text = contents.getString("alert");
            }

            if (json != null && json.has("id")) {
                trackId = Integer.parseInt(json.getString("id"));
            }
            if (json != null && json.has("t")) {
                pushType = Integer.parseInt(json.getString("t"));
            }
            JSONObject p = null;
            if (json != null && json.has("p")) {
                p = json.optJSONObject("p");
                if (p == null) {
                    p = new JSONObject(json.optString("p"));
                }
                if (p != null) {
                    Integer.parseInt(p.optString("ut"));
                }
            }
        } catch (Exception e) {
        }

        final String storeKey = "store.key.push.web.msg_" + trackId;
        // Read once on the calling thread; the update posted below works from this value, not from
        // a fresh read.
        final String resendLogMsgs = MapUtils.getPersistentValue(storeKey);

        String key = String.valueOf(trackId) + "true,";
        String key_false = String.valueOf(trackId) + "false,";

        // Example: id 5 with stored "5true," continues; an empty log, or "5false,", returns.
        if (!isFromAlertMessage) {
            if (resendLogMsgs == null || "".equals(resendLogMsgs)) {
                return;
            } else if (resendLogMsgs != null && !"".equals(resendLogMsgs)) {
                if (!resendLogMsgs.contains(key)) {
                    return;
                }
            }
        }
        Intent intent = new Intent();
        if (!EmptyUtils.isEmpty(jsonData)) {
            intent.putExtra("payload", jsonData);
            intent.putExtra("title", title);
            intent.putExtra("text", text);

            if (!isFromAlertMessage) {
                final String finalTitle = title;
                final String finalText = text;
                final int finalTrackId = trackId;
                // The notification is built and shown on HandlerThreads with a random request code
                // in 0–999, after this method has returned.
                HandlerThreads.post(new Runnable() {
                    @Override
                    public void run() {
                        String title_ = finalTitle;
                        String text_ = finalText;
                        int trackId_ = finalTrackId;
                        Intent intent = new Intent();
                        intent.setAction("com.evrovan.map.android.maps.action.message.CLICK");
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("payload", jsonData);
                        intent.putExtra("title", title_);
                        intent.putExtra("text", text_);
                        Logger2.info("dev", "resend payload:" + jsonData);

                        int randomNotificationId = (int) (Math.random() * 1000);
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                                (randomNotificationId), intent, PendingIntent.FLAG_IMMUTABLE);
                        NotificationHelper.getInstance().showNormalNotification(context, pendingIntent, title_, text_, trackId_);
                    }
                });


                // Event 9915 marks that a resend was shown; alert deliveries do not log it here.
                Map dataMaps = new HashMap<String, String>();
                dataMaps.put("e", "9915");
                dataMaps.put("id", String.valueOf(trackId));
                SessionLog.logMapWithType(dataMaps, 0);
            }
            if (isFromAlertMessage) {
                final int finalTrackId1 = trackId;
                final int finalPushType = pushType;
                final String finalJsonData = jsonData;
                final String finalTitle1 = title;
                final String finalText1 = text;
                HandlerThreads.post(new Runnable() {
                    @Override
                    public void run() {
                        // Removing both tokens before appending "<id>true," leaves exactly one
                        // token for this id in its log.
                        if (resendLogMsgs == null || "".equals(resendLogMsgs)) {

                            MapUtils.putStoredValue(storeKey, key);

                        } else {

                            String replaceResult = resendLogMsgs.replace(key, "");
                            replaceResult = replaceResult.replace(key_false, "");
                            replaceResult += key;

                            MapUtils.putStoredValue(storeKey, replaceResult);
                        }
                    }
                });
                // The record is emptied before scheduleWebResend posts its append, which drops
                // entries left by earlier web pushes.
                MapUtils.putStoredValue("store.key.push.web.record", "");
                scheduleWebResend(finalPushType, context, finalJsonData, finalTrackId1, finalTitle1, finalText1, config);
            }
        }
    }

    /**
     * Cancels any earlier alarm for this message id, then, for push type 10, sets one resend alarm
     * with the id as request code. Other types set no alarm and append an empty string to the
     * record.
     */
    private void scheduleWebResend(int pushType, Context context, String jsonData, int msgId, String title, String text, ResendConfig config) {
        Intent intent = new Intent();
        intent.setAction("com.evrovan.pushservice.action.resend.web.MSG");
        if (jsonData != null) {
            intent.putExtra("payload", jsonData);
        }
        intent.putExtra("title", title);
        intent.putExtra("text", text);
        final StringBuffer sb = new StringBuffer("");
        ArrayList<String> alarmTimeList = new ArrayList<String>();

        // The cancel uses the same intent and request code as the new alarm, so it targets the
        // PendingIntent an earlier call made for this id.
        cancelAlarm(context, intent, msgId);// 先cancel本条消息之前已经发出的alarm

        final int requestCode = msgId;

        String savePushInfo = "#!" + requestCode + "#!" + String.valueOf(jsonData);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH-mm");

        // With a config, the delay is config.days * 24 hours inside [startHour, endHour); without
        // one, it is 24 hours inside 12–14. Example: days 2 with window 9–20 gives a target 48
        // hours out, moved into 09:00–20:00 if it falls outside.
        if (pushType == 10) {
            if (config != null) {
                alarmTimeList.add(scheduleAlarm(context, intent, "com.evrovan.pushservice.action.resend.web.MSG",
                        requestCode, config.days * 24, 0, config.startHour, config.endHour));
            } else {
                alarmTimeList.add(scheduleAlarm(context, intent, "com.evrovan.pushservice.action.resend.web.MSG",
                        requestCode, 1 * 24, 0, 12, 14));
            }

            // get(0) is read only inside this branch, right after the one alarm time was added.
            Logger2.error("PushCtrl", "time1  " + dateFormat.format(new Date(Long.parseLong(alarmTimeList.get(0)))));
            sb.append(alarmTimeList.get(0) + savePushInfo);
            sb.append("#~");
        }

        // Appends to the web record, which handleWebPush emptied just before calling this.
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                String resendMsgs = MapUtils.getPersistentValue("store.key.push.web.record");
                if (resendMsgs == null || "".equals(resendMsgs)) {
                    MapUtils.putStoredValue("store.key.push.web.record", sb.toString());
                } else {
                    MapUtils.putStoredValue("store.key.push.web.record", resendMsgs +
                            sb.toString());
                }
            }
        });
    }

    public String getPushSdkVersion() {
        return PushManager.getPushSDKVersion();
    }

    /**
     * NoClassDefFoundError is caught so that a missing SDK class does not crash the caller.
     */
    public void setPushServiceEnabled(Context context, boolean enabled) {
        try {
            if (enabled) {
                PushManager.setPushServiceEnabled(context, true);
            } else {
                PushManager.setPushServiceEnabled(context, false);
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing notifications maps to resumePush on the MiPushClient path and to
     * setNotificationDisplay(true) on the PushManager path; hiding maps to pausePush or
     * setNotificationDisplay(false).
     */
    public void setNotificationDisplay(Context context, boolean display) {
        if (display) {
            if (useXiaomiPush(context)) {
                MiPushClient.resumePush(context, null);
            } else {
                PushManager.setNotificationDisplay(context, true);
            }
        } else if (useXiaomiPush(context)) {
            MiPushClient.pausePush(context, null);
        } else {
            PushManager.setNotificationDisplay(context, false);
        }
    }

    // 将推送消息保存到本地消息列表
    private void saveLocalMessage(final String jsonData, final Context context, final boolean isRead) {
        // Parsing and saving run on HandlerThreads. Unparsable JSON leaves pushType at 0 and every
        // string empty, and the item is still saved.
        Logger2.error("PushCtrl", "saveLocalMessage...." + jsonData);
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                String title = "";
                String text = "";
                String trackId = "";
                String msgId = "";
                int pushType = 0;
                boolean hasPayload = true;
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (json.has("id")) {
                        trackId = json.getString("id");
                    }
                    if (json.has("mid")) {
                        msgId = json.getString("mid");
                    }
                    if (json.has("pt")) {
                        pushType = json.optInt("pt");
                    }
                    if (json.has("aps")) {
                        JSONObject contents = json.getJSONObject("aps");
                        title = contents.optString("title", "");
                        text = contents.optString("alert", "");
                    }
                    // hasPayload decides below whether the type-4 item keeps the JSON or an empty
                    // string.
                    hasPayload = json.has("p");
                } catch (Exception e) {
                }
                MessageDataManager manager = MessageDataManager.getInstance(context);
                MessageItem item;
                // A "pt" of 0, or no "pt", builds a type-4 item keyed "4"+mid, whose id and time
                // come from MessageItem.withoutLastSegment and lastSegment of mid. Any other "pt"
                // builds a type-5 item keyed "5"+id, with id "-1" and the current time.
                if (pushType == 0) {
                    String key = "4" + msgId;
                    String id = MessageItem.withoutLastSegment(msgId);
                    String time = MessageItem.lastSegment(msgId);
                    item = hasPayload ? MessageItem.create(id, title, text, jsonData, 4, key, 1, isRead, 1, time)
                            : MessageItem.create(id, title, text, "", 4, key, 1, isRead, 1, time);
                } else {
                    String time = String.valueOf(System.currentTimeMillis());
                    String key = "5" + trackId;
                    item = MessageItem.create("-1", title, text, jsonData, 5, key, 1, isRead, 0, time);
                }
                manager.saveMessage(item);
            }
        });
    }

    /**
     * FLAG_CANCEL_CURRENT cancels a matching PendingIntent if one exists and returns a new one,
     * which is then removed from AlarmManager; with no earlier match there is nothing to remove.
     */
    private void cancelAlarm(Context context, Intent intent, int requestCode) {
        AlarmManager manager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        if (pendingIntent != null) {
            manager.cancel(pendingIntent);
        }
    }

    /**
     * Resend timing for handleWebPush: days becomes an hour offset (days * 24), and startHour and
     * endHour bound the hour window used by computeDelay.
     */
    public static class ResendConfig {

        public int days;
        public int startHour;
        public int endHour;
    }

    /**
     * Passed to UpgradeManager.upgradeApp; onResult is where UpgradeListener shows the upgrade
     * notification.
     */
    public interface PushCallback {
        public void onResult();
    }

    /**
     * Registered by initPush for the action that onBindOk broadcasts.
     */
    public class TokenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only process type 1 with the expected action reloads the push info, and that forced
            // reload also unregisters this receiver. In any other process the receiver still sets
            // bound and adds the observer.
            if (DeviceInfo2
                    .getProcessType(context) == 1
                    && intent
                    .getAction()
                    .equals("com.evrovan.map.android.maps.token.receiver.action")) {
                loadPushInfo(context, true);
            }
            bound = true;
            // Observes the SDK connection LiveData with the main activity as lifecycle owner; a
            // null reading counts as disconnected.
            PushManager.isPushConnected(context).observe(
                    MapUtils.getMainActivity(),
                    new Observer() {
                        @Override
                        public void onChanged(Object isConnected) {
                            updateConnected((Boolean) isConnected);
                        }

                        public void updateConnected(Boolean isConnected) {
                            if (isConnected == null) {
                                connected = false;
                            } else {
                                connected = isConnected;
                            }
                        }
                    });
        }
    }


    /**
     * Result of loadPushInfo. An empty or null clientId means no stored binding; type is the
     * stored SDK type, 0 when absent.
     */
    public class PushInfo {
        public String clientId;
        public int type;

    }

    /**
     * Returns false for every context, so each caller in this class takes its PushManager branch.
     */
    public static boolean useXiaomiPush(Context context) {
        return false;
    }
}
