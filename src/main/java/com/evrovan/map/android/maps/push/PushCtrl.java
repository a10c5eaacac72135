/*
 * Wraps the push SDK and turns incoming JSON payloads into notifications, stored messages and
 * alarms that re-send a message later. In a payload, "aps" gives the title and alert, "id" the
 * notification id, and "t" or "p"/"ut" the re-send schedule or upgrade kind. The state lives in a
 * lazily created singleton, in string properties reached through SysUtils, and in the
 * push_service_Pref preferences that hold the bound token. The properties hold re-send flags as
 * "<id>true," tokens and alarm records as "<time>#!<id>#!<payload>#~" entries. Many property
 * writes run asynchronously on LocationThread, and the custom and sign-up paths hand notifications
 * to a Handler bound to the thread that first built the singleton.
 */
package com.evrovan.map.android.maps.push;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.message.MessageEntity;
import com.evrovan.map.android.maps.message.MessageStoreService;
import com.evrovan.map.android.maps.upgrade.ApkDownloader;
import com.evrovan.map.android.maps.upgrade.CheckUpgradeTask;
import com.evrovan.map.android.maps.util.LauncherBadgeUtil;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.notification.Notifications;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.CommonParamsGetter;
import com.evrovan.map.mobile.utils.NetworkUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.udp.push.PushManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/*
 * Push服务接口包装类
 */
public class PushCtrl {
	public static final String TAG = "PushCtrl";
	public static final String PUSH_CLICK_ID = "click_id";
	/**
	 * The first action is set on the SplashActivity intent when a notification is clicked. The
	 * next constant is the broadcast action carried by the content intents of notifications built
	 * here.
	 */
	public static final String ACTIVITY_CLICK_NOTIFY = "com.evrovan.map.android.maps.CLICK_NOTIFY";
	public static final String ACTION_SOGOUNAV_CLICK_NOTIFICATION = "com.sogounav.map.android.maps.CLICK_NOTIFY";
	public static final String ACTIVITY_RECEIVE_MESSAGE = "com.evrovan.map.android.maps.RECEIVE_MESSAGE";
	public static final String ACTIVITY_RECEIVE_PUSH = "com.evrovan.map.android.maps.RECEIVE_PUSH";

	public static final int PUSH_TYPE_SOGOU = 0;

	public static final int PUSH_SOURCE_TYPE_REMOTE = 0;
	public static final int PUSH_SOURCE_TYPE_LOCAL = 1;

	/**
	 * SharedPreferences file that bindOk writes and getPushEntry reads: the token under
	 * "clientID", the "ISBIND" flag and the "type" int.
	 */
	public final static String PUSH_SERVER_PREF = "push_service_Pref";
	/**
	 * Fallback notification id when a payload is null, cannot be parsed, has no "id" or has an
	 * "id" that is not numeric.
	 */
	private final static int NOTIFICATION_ID = 17;
	/**
	 * Fallback id for upgrade notifications whose payload has no usable "id".
	 */
	private final static int UPGRADE_NOTIFICATION_ID = 18;
	/**
	 * Set in init only when both the collector manager and the data-collection config are present.
	 */
	private String pushType;

	/**
	 * Non-null while registered on the application context; a forced getPushEntry unregisters it
	 * and sets it back to null.
	 */
	private TokenReceiver mTokenReceiver;

	/**
	 * Cached token and type; getPushEntry reloads it from preferences when it is null, holds no
	 * token, or a reload is forced.
	 */
	private PushEntry pushEntry;

	/**
	 * 不重复推送
	 */
	public static final int PUSH_RESEND_TYPE_0 = 0;
	/**
	 * 12h推送一次，共推送2次
	 */
	public static final int PUSH_RESEND_TYPE_1 = 1;
	/**
	 * 24h推送一次，共推送2次
	 */
	public static final int PUSH_RESEND_TYPE_2 = 2;
	/**
	 * 72h推送一次，共推送2次
	 */
	public static final int PUSH_RESEND_TYPE_3 = 3;
	/**
	 * 3天后推送+7天后推送+15天后推送
	 */
	public static final int PUSH_RESEND_TYPE_4 = 4;
	/**
	 * 3天后推送+7天后推送+15天后推送+30天后推送+45天后推送
	 */
	public static final int PUSH_RESEND_TYPE_5 = 5;
	/**
	 * startAlarm returns at once for this type, as for type 0, so no alarm is set and no record is
	 * written.
	 */
	public static final int PUSH_RESEND_TYPE_6 = 6;

	/**
	 * 10分钟后推送+之后9天每天推送
	 */
	public static final int PUSH_PHONE_DATA_GAME_RESEND_TYPE_7 = 7;
	/**
	 * 7天后推送+15天后推送+30天后推送
	 */
	public static final int PUSH_PHONE_DATA_GAME_RESEND_TYPE_8 = 8;
	public static final int PUSH_SIGN_UP_RESEND_TYPE_9 = 9;

	/**
	 * cancleSendLocalMsgAlarm can find the local-send alarm only with this request code and the
	 * matching action.
	 */
	public static final int LOCAL_REMIND_REQUESTCODE = 100068;
	public static final int LOCAL_SIGN_UP_PUSH_ID = 100069;
	public static final int LOCAL_PHONE_DATA_GAME_PUSH_ID = 100070;
	/**
	 * Created on the first getInstance call.
	 */
	private static PushCtrl instance;
	/**
	 * Each notification path fetches this on first need; sendNotifition does nothing while it is
	 * still null.
	 */
	private NotificationManager mNM;
	/**
	 * The two fixed codes, 10001 and 10002, let cancleAlarmSendSignUpMsg rebuild the same
	 * PendingIntents that startAlarmSendSignUpPushMsg scheduled.
	 */
	private final int signUp_RequestCode_1 = 10 * 1000 + 1;
	private final int signUp_RequestCode_2 = 10 * 1000 + 2;

	/**
	 * Creates the singleton lazily and without locking. The showNotifationHandler field is built
	 * during this first call, so the calling thread must have a Looper.
	 */
	public static PushCtrl getInstance() {
		if (instance == null) {
			instance = new PushCtrl();
		}
		return instance;
	}

	private PushCtrl() {

	}

	/**
	 * Registers the token receiver, publishes any stored token to the shared request parameters,
	 * reads the configured push type and starts the SDK. Any Throwable, including class-loading
	 * errors, is printed and swallowed, so a failed init leaves push inactive without crashing.
	 */
	public void init(final Context context) {
		try {
			// 注册一个接收token的广播接口
			if (mTokenReceiver == null) {
				mTokenReceiver = new TokenReceiver();
				if (SysUtils.getApp() != null) {
					SysUtils.getApp().registerReceiver(mTokenReceiver, new IntentFilter(TokenReceiver.Action));
				}
			}
			// 注册完成广播后，获取一下数据
			if (NullUtils.isNotNull(getPushEntry(context, false).token)) {
				CommonParamsGetter.getInstance().setPushToken(getPushEntry(context, false).token);
				int type = getPushEntry(context, false).type;
				CommonParamsGetter.getInstance().setPushType("sogou");
			}
			if (ComponentHolderMerge.getCollectorManager() != null && ComponentHolderMerge.getDataCollConfig() != null) {
				pushType = ComponentHolderMerge.getDataCollConfig().getPushType();
			}
			// 启动push服务
			PushManager.initialize(context, SysUtils.getBsns());
			PushManager.active(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only if a running process with this pid has the package name as its process
	 * name, which is the app's default process.
	 */
	private boolean shouldInit(Context context) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
		List<RunningAppProcessInfo> apps = am.getRunningAppProcesses();
		String mainProcessName = context.getPackageName();
		int myPid = Process.myPid();
		for (RunningAppProcessInfo info : apps) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 获取Push Id
	 * 
	 * @param context
	 * @return
	 */
	public PushEntry getPushEntry(Context context, boolean reInit) {
		// Also reloads whenever the cache has no token, so every call retries the preferences
		// until a token appears. MODE_MULTI_PROCESS asks the platform to reread a file that
		// another process may have written.
		if (reInit || (pushEntry == null || NullUtils.isNull(pushEntry.token))) {
			int mode = Context.MODE_MULTI_PROCESS;
			SharedPreferences userPrefs = context.getSharedPreferences(PUSH_SERVER_PREF, mode);
			String token = userPrefs.getString("clientID", "");
			int type = userPrefs.getInt("type", 0);

			// The cache is replaced even when nothing is stored; the token then stays null and the
			// type stays 0, and the global parameters are left unchanged.
			pushEntry = new PushEntry();
			if (NullUtils.isNotNull(token)) {
				pushEntry.token = token;
				pushEntry.type = type;
				CommonParamsGetter.getInstance().setPushToken(token);
				CommonParamsGetter.getInstance().setPushType("sogou");
			}
		}
		try {
			// 得到了push id，退出广播接收，不再监听了
			if (reInit && mTokenReceiver != null && SysUtils.getApp() != null) {
				SysUtils.getApp().unregisterReceiver(mTokenReceiver);
				mTokenReceiver = null;
			}
		} catch (Exception ex) {

		}
		return pushEntry;

	}

	/**
	 * 成功绑定
	 * 
	 * @param context
	 * @param token
	 * @param type
	 */
	public void bindOk(Context context, String token, int type) {
		// An empty token skips storage and the broadcast, but the bind log below is still sent
		// with that token value.
		if (NullUtils.isNotNull(token)) {
			int mode = Context.MODE_MULTI_PROCESS;
			SharedPreferences userPrefs = context.getSharedPreferences(PUSH_SERVER_PREF, mode);
			SharedPreferences.Editor editor = userPrefs.edit();
			editor.putString("clientID", token);
			editor.putBoolean("ISBIND", true);
			editor.putInt("type", type);
			// commit writes synchronously, so the new token is on disk before the broadcast makes
			// TokenReceiver reload it.
			editor.commit();
			Intent intent = new Intent(TokenReceiver.Action);
			SysUtils.getApp().sendBroadcast(intent);

		}
		// 每次绑定成功，都给服务器打一条log，用户的行为记录
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("e", "pushbind");
		paramsMap.put("pushToken", token);
		paramsMap.put("activeTimestamp", "" + System.currentTimeMillis());
		paramsMap.put("version", "" + SystemUtil.getVersionCode(context));
		paramsMap.put("platform", Build.MODEL);
		paramsMap.put("os", SystemUtil.getOsLevel());
		paramsMap.put("product", MapConfig.getProductId());
		paramsMap.put("from", "sogou");
		LogUtils.sendUserLog(paramsMap, 0);

	}

	/**
	 * 收到TOKEN变动广播
	 */
	public class TokenReceiver extends BroadcastReceiver {
		/**
		 * The same action string is used for the registration filter in init and for the broadcast
		 * in bindOk.
		 */
		public final static String Action = "com.evrovan.map.android.maps.token.receiver.action";

		@Override
		public void onReceive(Context context, Intent intent) {
			// Acts only when SystemUtil.getProcess returns 1; in any other case the broadcast is
			// ignored.
			if (SystemUtil.getProcess(context) == 1) {
				if (intent.getAction().equals(Action)) {
					// Forces a reload, which also unregisters this receiver.
					getPushEntry(context, true);
				}
			}
		}

	}

	/**
	 * Push token和类型
	 */
	public class PushEntry {
		public String token;
		public int type;
	}

	/**
	 * 处理消息
	 * 
	 * @param context
	 *            the context
	 * @param playLoadStr
	 *            消息
	 */
	public void receiveNotifyClick(final Context context, final String playLoadStr) {
		// Opens SplashActivity with the click action and the payload. The flag bookkeeping, click
		// logging and message storage then run later on LocationThread.
		Intent intent = createIntent(context, playLoadStr, ACTIVITY_CLICK_NOTIFY);
		context.startActivity(intent);
		LocationThread.post(new Runnable() {
			public void run() {
				// A non-numeric "id" throws inside the try, so the fallback of 17 stays.
				int failedId = NOTIFICATION_ID;
				try {
					if (playLoadStr != null) {
						JSONObject jsonObject = new JSONObject(playLoadStr);
						if (jsonObject.has("id")) {
							failedId = Integer.parseInt(jsonObject.getString("id"));
						}
					}
				} catch (Exception e) {
				}
				// The store is a run of "<id>true," and "<id>false," tokens. With id 42 and a
				// stored value of "42true,7true,", the click logs 9914 and the store becomes
				// "7true,". A click with no matching token logs 9950 instead.
				String pushInDb = SysUtils.getDbProp("store.key.push.resend.msg");
				String resendBoolean = failedId + "false,";
				String resendBooleanTrue = failedId + "true,";
				if (pushInDb == null || "".equals(pushInDb)) {
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					paramsMap.put("e", "9950");// 点击
					LogUtils.sendUserLog(paramsMap, 0);
				} else {
					HashMap<String, String> paramsMap = new HashMap<String, String>();
					if (pushInDb.contains(resendBoolean) || pushInDb.contains(resendBooleanTrue)) {// 标志真正点击
						paramsMap.put("e", "9914");// 真正点击
					} else {
						paramsMap.put("e", "9950");// 点击
					}
					LogUtils.sendUserLog(paramsMap, 0);
					// Both forms of the token are removed, so a clicked id no longer counts as
					// delivered for later re-sends.
					pushInDb = pushInDb.replace(resendBoolean, "");// 替换
					pushInDb = pushInDb.replace(resendBooleanTrue, "");// 替换
					SysUtils.setDbProp("store.key.push.resend.msg", pushInDb);
				}
				// Each click, whether or not flags exist, stores the payload as a read message.
				saveLocalMessage(playLoadStr, context, true);
			}
		});

	}

	/**
	 * 收到消息
	 * 
	 * @param payload
	 */
	public void receiveMsg(final Context context, final String payload, final boolean resend_true) {
		// When push notifications are turned off in settings, nothing is shown, scheduled or
		// logged.
		if (!Settings.getInstance(context).isPushNotificationEnable()) {
			return;
		}
		JSONObject jsonObject1 = null;
		if (payload != null) {
			try {
				jsonObject1 = new JSONObject(payload);
			} catch (Exception e) {
				jsonObject1 = null;
			}
			if (jsonObject1 != null) {
				try {
					int at = -1;
					if (jsonObject1.has("at")) {
						at = Integer.parseInt(jsonObject1.optString("at"));
					}
					// An "at" of 3 sends the payload down the upgrade path as a fresh push. A
					// non-numeric "at" lands in the catch and the payload is handled as a normal
					// push.
					if (at == 3) {
						getInstance().receiveUpgradeMsg(context, payload, true, null);
						return;
					}
				} catch (Exception e) {
				}
			}
		}
		if (mNM == null) {
			mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		String title = "";
		String alert = "";
		int failedId = NOTIFICATION_ID;
		int pushType = 0;
		final Intent newIntent = new Intent();
		newIntent.setAction(ACTION_SOGOUNAV_CLICK_NOTIFICATION);
		if (payload != null) {
			newIntent.putExtra("payload", payload);
		}
		try {
			if (jsonObject1 != null) {
				if (jsonObject1.has("aps")) {
					JSONObject aps = jsonObject1.getJSONObject("aps");
					title = aps.getString("title");
					alert = aps.getString("alert");
				}
				if (jsonObject1.has("id")) {
					failedId = Integer.parseInt(jsonObject1.getString("id"));
				}
				if (jsonObject1.has("t")) {
					pushType = Integer.parseInt(jsonObject1.getString("t"));
				}
			}
		} catch (Exception e) {

		}

		final String pushInDb = SysUtils.getDbProp("store.key.push.resend.msg");
		final String resendBooleanTrue = failedId + "true,";
		final String resendBoolean = failedId + "false,";
		boolean needSendBroadCast = false;

		// With resend_true the message is always handled. Otherwise it is handled only if an
		// earlier resend_true call left "<id>true," in the store, so a re-send whose id was
		// clicked in the meantime is dropped silently.
		if (resend_true) {
			needSendBroadCast = true;
		} else {
			if (pushInDb == null || "".equals(pushInDb)) {
				needSendBroadCast = false;
			} else if (pushInDb != null && !"".equals(pushInDb)) {
				if (pushInDb.contains(resendBooleanTrue)) {// 有发过
					needSendBroadCast = true;
				}
			}
		}
		if (!needSendBroadCast) {
			return;
		}
		final String title_final = title;
		final String alert_final = alert;
		final int pushType_final = pushType;
		newIntent.putExtra("title", title);
		newIntent.putExtra("text", alert);
		// A notification is shown only for a non-zero "t"; type 0 still records flags and logs
		// when resend_true.
		if (pushType_final != 0) {
			// PendingIntents with the same request code and action are the same one. With flags 0,
			// an existing one keeps its first extras, and the random code in 0–999 keeps them
			// apart in most cases.
			PendingIntent contentIntent = PendingIntent.getBroadcast(context, (int) (1000 * Math.random()), newIntent,
					0);
			Notification.Builder builder = Notifications.create(context, R.drawable.sogounav_sg_push_default_big_icon,
					title_final);
			builder.setContentTitle(title_final);
			builder.setContentText(alert_final);
			builder.setContentIntent(contentIntent);
			Notification notification = builder.getNotification();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			sendNotifition(context, failedId, notification);
		}
		// 标志真正发送成功
		if (resend_true) {
			// 开启定时推送消息
			startAlarm(context, newIntent, pushType, failedId, payload);
			LocationThread.post(new Runnable() {
				public void run() {
					String currentInDb = SysUtils.getDbProp("store.key.push.resend.msg");
					if (currentInDb == null || "".equals(currentInDb)) {
						SysUtils.setDbProp("store.key.push.resend.msg", resendBooleanTrue);
					} else {
						String newPushInfo = currentInDb;
						newPushInfo = newPushInfo.replace(resendBooleanTrue, "");// 替换
						newPushInfo = newPushInfo.replace(resendBoolean, "");// 替换
						newPushInfo += resendBooleanTrue;
						SysUtils.setDbProp("store.key.push.resend.msg", newPushInfo);
					}
				}
			});
			// Silent handling runs only on the resend_true call, never on re-sends driven by
			// stored flags.
			onReceiveSilentPushFirstTime(context, payload);
		}
		// 发送推送收到的状态给服务器
		HashMap<String, String> paramsMap = new HashMap<String, String>();
		// Sent on every call that passed the resend check, whether or not a notification was
		// shown.
		paramsMap.put("e", "9915");// 被动接收
		LogUtils.sendUserLog(paramsMap, 0);
	}

	/**
	 * 第一次处理静默消息
	 * 
	 * @param context
	 * @param payload
	 */

	private void onReceiveSilentPushFirstTime(Context context, String payload) {
		// Skipped entirely while LocationController reports that navigation is active.
		if (LocationController.getInstance().isNaving()) {
			// 正在导航中不处理
			SogouMapLog.e(TAG, "onReceiveSilentPushFirstTime....导航中，不处理");
			return;
		}
		if (payload != null) {
			SogouMapLog.e(TAG, "onReceiveSilentPushFirstTime...." + payload);
			PushData pushData = PushDataParseTool.parsePayload(payload);
			if (pushData == null) {
				return;
			}
			// Only action type 2 with page 10 does work here: it passes the page URL to
			// PushCacheThirdWebPage. A null parse result returns early.
			if (pushData.getActionType() == 2) {
				PushData.PushActionShowPage pushActionPageShow = pushData.getActionShowPage();
				int showPageCode = pushActionPageShow.getPage();
				switch (showPageCode) {
				case 10:
					// 静默cache 第三方
					new PushCacheThirdWebPage().doPushCacheThirdWeb(context, pushActionPageShow.getUrl());
					break;
				case 11:
					NetworkUtils.isWifiConnected();
					break;
				default:
					break;
				}
			}

		}
	}

	// 转发单独CLICK_NOTIFICATION消息
	private Intent createIntent(Context context, String payload, String action) {
		Intent newIntent = new Intent();
		newIntent.setClass(context, SplashActivity.class);
		newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		newIntent.setAction(action);
		if (payload != null) {
			newIntent.putExtra("payload", payload);
		}
		return newIntent;
	}

	// 根据类型设置不同的重发策略

	private void startAlarm(Context context, Intent newIntent, int startType, int failedId, String msg) {
		// Sets the alarms for a schedule type and appends one "<time>#!<id>#!<payload>#~" entry
		// per alarm to the store.key.push.resend.record property. For example, id 42 with type 1
		// appends "1700000000000#!42#!{...}#~", where the first part is the epoch-ms fire time.
		StringBuffer sb = new StringBuffer("");
		String delaytime = "";
		String msgId = "#!" + failedId + "#!" + msg;
		switch (startType) {
		case PUSH_RESEND_TYPE_0:
			return;
		case PUSH_RESEND_TYPE_1:
			// One alarm 12 hours on, moved into the 8:00–22:00 window by calcudarDelayTime.
			delaytime = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 12, 0, 8, 22);
			sb.append(delaytime + msgId);
			sb.append("#~");
			break;
		case PUSH_RESEND_TYPE_2:
			delaytime = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 24, 0, 8, 22);
			sb.append(delaytime + msgId);
			sb.append("#~");
			break;
		case PUSH_RESEND_TYPE_3:
			delaytime = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 72, 0, 8, 22);
			sb.append(delaytime + msgId);
			sb.append("#~");
			break;
		// Three alarms, at 3, 7 and 15 days (72, 168 and 360 hours), each moved into the
		// 8:00–22:00 window.
		case PUSH_RESEND_TYPE_4:
			String delaytime1 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 72, 0,
					8, 22);
			String delaytime2 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 168, 0,
					8, 22);
			String delaytime3 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 360, 0,
					8, 22);
			sb.append(delaytime1 + msgId);
			sb.append("#~");
			sb.append(delaytime2 + msgId);
			sb.append("#~");
			sb.append(delaytime3 + msgId);
			sb.append("#~");
			break;
		// Five alarms, at 3, 7, 15, 30 and 45 days, each moved into the 8:00–22:00 window.
		case PUSH_RESEND_TYPE_5:
			String delaytime4 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 72, 0,
					8, 22);
			String delaytime5 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 168, 0,
					8, 22);
			String delaytime6 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 360, 0,
					8, 22);
			String delaytime7 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 720, 0,
					8, 22);
			String delaytime8 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.resend.MSG", 1080, 0,
					8, 22);
			sb.append(delaytime4 + msgId);
			sb.append("#~");
			sb.append(delaytime5 + msgId);
			sb.append("#~");
			sb.append(delaytime6 + msgId);
			sb.append("#~");
			sb.append(delaytime7 + msgId);
			sb.append("#~");
			sb.append(delaytime8 + msgId);
			sb.append("#~");
			break;
		case PUSH_RESEND_TYPE_6:
			return;
		// Any other type, 7 and 8 included, sets no alarm and appends an empty string to the
		// record.
		default:
			break;
		}
		SogouMapLog.e(TAG, "sb.tostring..." + sb.toString());
		final StringBuffer sbFinal = sb;
		// Appends to the existing record instead of replacing it, so entries from earlier pushes
		// accumulate.
		LocationThread.post(new Runnable() {
			public void run() {
				String usedPushInfo = SysUtils.getDbProp("store.key.push.resend.record");
				if (usedPushInfo == null || "".equals(usedPushInfo)) {
					SysUtils.setDbProp("store.key.push.resend.record", sbFinal.toString());
				} else {
					String dbInfo = usedPushInfo + sbFinal.toString();
					SysUtils.setDbProp("store.key.push.resend.record", dbInfo);
				}
			}
		});
	}

	/**
	 * Returns the epoch-ms time h hours and m minutes from now, moved into the local hour window
	 * [begin, end) when it falls outside. Times already inside the window are returned unchanged,
	 * so a window of 0 to 24 never moves anything.
	 */
	private long calcudarDelayTime(int h, int m, int begin, int end) {
		long last = System.currentTimeMillis();
		last += h * 60 * 60 * 1000L + m * 60 * 1000L;
		Calendar cur = Calendar.getInstance();
		Calendar last_calendar = Calendar.getInstance();
		// The Calendar copy carries the same offset as last, so the local hour of day can be read
		// from it.
		if (h > 0) {// 小时，增加
			last_calendar.add(Calendar.HOUR_OF_DAY, h);
		}
		if (m > 0) {// 分钟 增加
			last_calendar.add(Calendar.MINUTE, m);
		}
		int hour = last_calendar.get(Calendar.HOUR_OF_DAY);
		SogouMapLog.e(TAG, "hour----" + hour);
		if (hour < begin || hour >= end) {// 不在 点时间之内
			long delay0 = 0;
			// Before the window: the target becomes begin o'clock with a random minute on the same
			// day. For example, at 15:00 with h=12 the raw time is 03:00 next day; today's 08:xx
			// is earlier, so the date is moved to next day and the result is about 08:xx next day.
			if (hour < begin) {
				Calendar newCalendar = Calendar.getInstance();
				newCalendar.set(Calendar.HOUR_OF_DAY, begin);
				newCalendar.set(Calendar.MINUTE, (int) (60 * Math.random()));
				newCalendar.set(Calendar.SECOND, 0);
				delay0 = newCalendar.getTimeInMillis() - last_calendar.getTimeInMillis();
				if (delay0 < 0) {// 时间已经过当天的开始标志
					newCalendar.set(Calendar.YEAR, last_calendar.get(Calendar.YEAR));
					newCalendar.set(Calendar.DAY_OF_YEAR, last_calendar.get(Calendar.DAY_OF_YEAR));// 改为至今年中的第x天
					delay0 = newCalendar.getTimeInMillis() - last_calendar.getTimeInMillis();
				}
				last += delay0;
			} else if (hour >= end) {
				// flagday is 1 when the shifted time is still on today's date and 0 when it
				// already falls on a later day. The window is then taken on the shifted day plus
				// flagday.
				int flagday = 1;
				if (last_calendar.get(Calendar.YEAR) > cur.get(Calendar.YEAR)
						|| last_calendar.get(Calendar.DAY_OF_YEAR) > cur.get(Calendar.DAY_OF_YEAR)) {
					flagday = 0;
				}
				Calendar calendar = Calendar.getInstance();
				calendar.set(Calendar.HOUR_OF_DAY, begin);
				calendar.set(Calendar.YEAR, last_calendar.get(Calendar.YEAR));
				// Calendar is lenient by default, so a day of year one past the end of the year
				// rolls into the next year.
				calendar.set(Calendar.DAY_OF_YEAR, last_calendar.get(Calendar.DAY_OF_YEAR) + flagday);// 改为至今年中的第x天
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				delay0 = calendar.getTimeInMillis() - last_calendar.getTimeInMillis();

				Calendar calendar1 = Calendar.getInstance();
				calendar1.set(Calendar.HOUR_OF_DAY, end);
				calendar1.set(Calendar.YEAR, last_calendar.get(Calendar.YEAR));
				calendar1.set(Calendar.DAY_OF_YEAR, last_calendar.get(Calendar.DAY_OF_YEAR) + flagday);// 改为至今年中的第x天
				calendar1.set(Calendar.MINUTE, 0);
				calendar1.set(Calendar.SECOND, 0);
				// Adds a random share of the gap between begin and end. For example, at 10:00 with
				// h=12 the raw time is 22:00 today, flagday is 1, and the result falls between
				// 08:00 and 22:00 tomorrow.
				delay0 += (long) ((calendar1.getTimeInMillis() - last_calendar.getTimeInMillis() - delay0) * Math.random());
				last += delay0;
			}
		}
		return last;
	}

	/**
	 * A request code of -1 makes the full overload pick a random code.
	 */
	private String resendPushMsgDelay(Context context, Intent newIntent, String action, int h, int m, int begin, int end) {
		return resendPushMsgDelay(context, newIntent, action, -1, h, m, begin, end);
	}

	// 推送 多少时间后发送
	private String resendPushMsgDelay(Context context, Intent newIntent, String action, int requestCode, int h, int m,
			int begin, int end) {
		// Copies the given intent with a new action, stamps the computed fire time as the
		// "delaytime" extra and sets a wake-up alarm. It returns that time as a string for the
		// record entries.
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(newIntent);
		intent.setAction(action);
		long last = calcudarDelayTime(h, m, begin, end);
		String time = String.valueOf(last);
		intent.putExtra("delaytime", time);
		// Random codes fall in 0–999. Fixed codes, such as those used for upgrade and sign-up
		// alarms, let the alarms be cancelled later.
		if (requestCode < 0) {
			requestCode = (int) (Math.random() * 1000);
		}
		PendingIntent p = PendingIntent.getBroadcast(context, requestCode, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		SogouMapLog.e(TAG, "startAlarm--->" + last + "    " + intent.getStringExtra("payload") + " ------>" + requestCode);

		// RTC_WAKEUP wakes the device at an absolute wall-clock time; from API 19 the platform may
		// deliver set() alarms inexactly.
		am.set(AlarmManager.RTC_WAKEUP, last, p);
		return time;
	}

	/**
	 * Builds an auto-cancelling notification whose click broadcasts the payload, title and text.
	 * Its id doubles as the PendingIntent request code, so FLAG_UPDATE_CURRENT refreshes the
	 * extras for a repeated id. An empty payload shows nothing.
	 */
	private void showNotification(Context context, String payload, final int failedIdFinal, String title_final,
			String alert_final) {
		SogouMapLog.v(TAG, "sendNotification");
		if (NullUtils.isNull(payload)) {
			return;
		}
		if (mNM == null) {
			mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		// 点击消息通知栏时使用
		final Intent newIntent = new Intent();
		newIntent.setAction(ACTION_SOGOUNAV_CLICK_NOTIFICATION);
		if (payload != null) {
			newIntent.putExtra("payload", payload);
		}
		newIntent.putExtra("title", title_final);
		newIntent.putExtra("text", alert_final);
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, failedIdFinal, newIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = Notifications.create(context, R.drawable.sogounav_sg_push_default_big_icon,
				title_final);
		builder.setContentTitle(title_final);
		builder.setContentText(alert_final);
		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		sendNotifition(context, failedIdFinal, notification);
	}

	/**
	 * Cancelling first makes the notification post again, not update silently. Each post adds 1 to
	 * the launcher badge, so reposting the same id still raises the count.
	 */
	private void sendNotifition(Context context, final int failedIdFinal, Notification notification) {
		if (mNM != null) {
			mNM.cancel(failedIdFinal);
			mNM.notify(failedIdFinal, notification);
			showIconNum(context, 1);
		}

	}

	/**
	 * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so there is nothing to
	 * cancel in that case.
	 */
	public void cancleSendLocalMsgAlarm(Context context) {
		SogouMapLog.v(TAG, "cancleSendLocalMsgAlarm");
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pIntent = PendingIntent.getBroadcast(context, LOCAL_REMIND_REQUESTCODE, new Intent(
				"com.evrovan.pushservice.action.local.send.MSG"), PendingIntent.FLAG_NO_CREATE);
		if (pIntent != null) {
			alarm.cancel(pIntent);
		}
	}

	/**
	 * 接收本地消息业务<br/>
	 */
	public void receiveLocalMsg(final Context context) {

	}

	/**
	 * 启动定时发送本地消息
	 */
	public void startAlarmSendLocalMsg(Context context, boolean bootup) {

	}

	/**
	 * Returns the stored index, or 0 when it is absent or not numeric.
	 */
	private int getLocalPushIdx(Context context) {
		int idx = 0;
		String initIdx = SysUtils.getDbProp("store.key.local.send.idx");
		if (!NullUtils.isNull(initIdx)) {
			try {
				idx = Integer.parseInt(initIdx);
			} catch (Exception e) {
			}
		}
		return idx;
	}

	/**
	 * Returns the stored epoch-ms time, or 0 when it is absent or not numeric.
	 */
	private long getLocalPushInitTime() {
		long time = 0;
		String initTime = SysUtils.getDbProp("store.key.local.send.time");
		if (!NullUtils.isNull(initTime)) {
			try {
				time = Long.parseLong(initTime);
			} catch (Exception e) {
			}
		}
		return time;
	}

	/**
	 * 获取上次消息列表更新时间
	 * 
	 * @return
	 */
	private long getLocalPushLastNotifyTime() {
		// Returns the stored epoch-ms time, or 0 when it is absent or not numeric.
		long time = 0;
		String initTime = SysUtils.getDbProp("store.key.local.send.last.notify.time");
		if (!NullUtils.isNull(initTime)) {
			try {
				time = Long.parseLong(initTime);
			} catch (Exception e) {
			}

		}
		return time;
	}

	/**
	 * 接收push更新
	 * 
	 * @param payload
	 *            消息
	 */
	public void receiveUpgradeMsg(final Context context, final String payload, final boolean resend_true,
			final String timeStamp) {
		// Checks an upgrade push for staleness and parses it. On the first delivery it replaces
		// any earlier re-send alarms, then asks the downloader whether an upgrade exists.
		// UpgradeCheckListener then picks a silent download or a notification.
		if (!Settings.getInstance(context).isPushNotificationEnable()) {
			return;
		}
		if (payload == null) {
			return;
		}
		// A timestamp more than 10 minutes old drops the message, for example one 11 minutes old.
		// A non-numeric timestamp is ignored and does not block the message.
		if (timeStamp != null) {
			try {
				long curren = Calendar.getInstance().getTimeInMillis();
				if (curren - Long.valueOf(timeStamp) > 10 * 60 * 1000) {
					return;
				}
			} catch (Exception e) {

			}
		}
		String title = "";
		String alert = "";
		int failedId = UPGRADE_NOTIFICATION_ID;
		int upType = 1;
		// 解析内容
		try {
			JSONObject jsonObject = new JSONObject(payload);
			if (jsonObject.has("aps")) {
				JSONObject aps = jsonObject.getJSONObject("aps");
				title = aps.optString("title", "");
				alert = aps.optString("alert", "");
			}
			if (jsonObject.has("id")) {
				failedId = Integer.parseInt(jsonObject.getString("id"));
			}
			// "p" may be a nested object or a string holding JSON. If it is absent, new
			// JSONObject("") throws and upType keeps its default of 1.
			JSONObject pJson = jsonObject.optJSONObject("p");
			if (pJson == null) {
				pJson = new JSONObject(jsonObject.optString("p"));
			}
			if (pJson != null) {
				// A missing or non-numeric "ut" throws, and upType keeps its earlier value.
				upType = Integer.parseInt(pJson.optString("ut"));
			}
		} catch (Exception e) {
		}

		// The payload is stored and the earlier upgrade alarms are cancelled before new ones are
		// set, so at most one upgrade schedule is active.
		if (resend_true) {
			LocationThread.post(new Runnable() {

				@Override
				public void run() {
					SysUtils.setDbProp("store.key.push.upgrade.msg", payload);
				}

			});
			getInstance().cancleAlarmSendUpgradeMsg(context);
			if (upType == PushData.PUSH_UPGRADE_IMPORTANT_VERSION || upType == PushData.PUSH_UPGRADE_FORCE_VERSION) {
				startAlarmSendUpgradePushMsg(context, payload, failedId, title, alert);
			}
		}
		// A non-positive upType stops here, after the alarms are handled but before any upgrade
		// check.
		if (upType <= 0) {
			return;
		}
		ApkDownloader.getInstance().registerNetworkListener();
		CheckUpgradeTask.AppUpgradeCheckListener listener = new UpgradeCheckListener(context, payload, failedId, title, alert, upType);
		ApkDownloader.getInstance().checkUpgrade(SysUtils.getApp(), 3, false, true,
				listener);

	}

	/**
	 * Sets three upgrade alarms at 3, 7 and 15 days, inside 8:00–22:00. The fixed request codes
	 * 100001–100003 match the codes cancleAlarmSendUpgradeMsg rebuilds.
	 */
	private void startAlarmSendUpgradePushMsg(Context context, String payload, int failedId, String title, String alert) {
		Intent newIntent = new Intent();
		newIntent.setAction("com.evrovan.pushservice.action.upgrade.send.MSG");
		if (payload != null) {
			newIntent.putExtra("payload", payload);
		}
		newIntent.putExtra("title", title);
		newIntent.putExtra("text", alert);
		StringBuffer sb = new StringBuffer("");
		String msgId = "#!" + 100001 + "#!" + payload;
		String delaytime1 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.upgrade.send.MSG",
				100001, 24 * 3, 0, 8, 22);

		// Used only to make the fire times readable in the log.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH-mm");
		SogouMapLog.e(TAG, "time1  " + sdf.format(new Date(Long.parseLong(delaytime1))));

		String msgId2 = "#!" + 100002 + "#!" + payload;
		String delaytime2 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.upgrade.send.MSG",
				100002, 24 * 7, 0, 8, 22);

		SogouMapLog.e(TAG, "time2  " + sdf.format(new Date(Long.parseLong(delaytime2))));

		String msgId3 = "#!" + 100003 + "#!" + payload;
		String delaytime3 = resendPushMsgDelay(context, newIntent, "com.evrovan.pushservice.action.upgrade.send.MSG",
				100003, 24 * 15, 0, 8, 22);
		SogouMapLog.e(TAG, "time3  " + sdf.format(new Date(Long.parseLong(delaytime3))));

		sb.append(delaytime1 + msgId);
		sb.append("#~");
		sb.append(delaytime2 + msgId2);
		sb.append("#~");
		sb.append(delaytime3 + msgId3);
		sb.append("#~");

		SogouMapLog.e(TAG, "sb.tostring..." + sb.toString());
		final StringBuffer sbFinal = sb;
		// Replaces the upgrade record; cancleAlarmSendUpgradeMsg cancels the alarms only when this
		// record is non-empty.
		LocationThread.post(new Runnable() {
			public void run() {
				SysUtils.setDbProp("store.key.push.upgrade.record", sbFinal.toString());
			}
		});
	}

	/**
	 * Keeps the parsed push fields so the asynchronous upgrade check can act on them later.
	 */
	private class UpgradeCheckListener implements CheckUpgradeTask.AppUpgradeCheckListener {
		Context context;
		String payload;
		int code;
		String title;
		String alert;
		int upType;

		public UpgradeCheckListener(Context context, String payload, int code, String title, String alert, int upType) {
			super();
			this.context = context;
			this.payload = payload;
			this.code = code;
			this.title = title;
			this.alert = alert;
			this.upType = upType;
		}

		@Override
		public void onUpgradeUnAvailable() {

		}

		/**
		 * A non-gray upgrade on Wi-Fi downloads silently; a gray upgrade, or any upgrade off
		 * Wi-Fi, posts a notification under the push id.
		 */
		@Override
		public void onUpgradeAvailable(AppUpdateQueryResult result) {
			// 非灰度 并且wifi情况 silent下载
			if (upType != PushData.PUSH_UPGRADE_GRAY_VERSION && NetworkUtils.isWifiConnected()) {
				ApkDownloader.getInstance().upgradeApp(result, 3, true, null, null);
			} else {
				showNotification(context, payload, code, title, alert);
			}

		}

	}

	public interface PushAdvanceDownloadListener {
		public void downloaded();
	}

	/**
	 * Clears the record first and then cancels each fixed-code alarm. PendingIntent matching
	 * ignores extras, so a plain intent with the same action and code finds the scheduled one.
	 * Exceptions are swallowed.
	 */
	public void cancleAlarmSendUpgradeMsg(Context context) {
		try {
			String task = SysUtils.getDbProp("store.key.push.upgrade.record");
			if (NullUtils.isNull(task)) {
				return;
			}
			SysUtils.setDbProp("store.key.push.upgrade.record", "");
			AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pIntent = PendingIntent.getBroadcast(context, 100001, new Intent(
					"com.evrovan.pushservice.action.upgrade.send.MSG"), PendingIntent.FLAG_CANCEL_CURRENT);
			if (pIntent != null) {
				alarm.cancel(pIntent);
			}
			PendingIntent pIntent2 = PendingIntent.getBroadcast(context, 100002, new Intent(
					"com.evrovan.pushservice.action.upgrade.send.MSG"), PendingIntent.FLAG_CANCEL_CURRENT);
			if (pIntent2 != null) {
				alarm.cancel(pIntent2);
			}

			PendingIntent pIntent3 = PendingIntent.getBroadcast(context, 100003, new Intent(
					"com.evrovan.pushservice.action.upgrade.send.MSG"), PendingIntent.FLAG_CANCEL_CURRENT);
			if (pIntent3 != null) {
				alarm.cancel(pIntent3);
			}

		} catch (Exception e) {

		}

	}

	/**
	 * Sets two alarms, at 24 and 48 hours, inside the 12:00–13:00 window, so each fires between
	 * noon and one o'clock. Codes 10001 and 10002 let cancleAlarmSendSignUpMsg find them.
	 */
	private void startAlarmSendSignUpPushMsg(Context context, String payload, int failedId, String title, String alert) {
		Intent newIntent = new Intent();
		newIntent.setAction("com.evrovan.pushservice.action.sign.up.resend.MSG");
		if (payload != null) {
			newIntent.putExtra("payload", payload);
		}
		newIntent.putExtra("title", title);
		newIntent.putExtra("text", alert);
		StringBuffer sb = new StringBuffer("");
		String msgId = "#!" + signUp_RequestCode_1 + "#!" + payload;
		final List<String> times = new ArrayList<String>();
		String delaytime1 = resendPushMsgDelay(context, newIntent,
				"com.evrovan.pushservice.action.sign.up.resend.MSG", signUp_RequestCode_1, 24, 0, 12, 13);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH-mm");
		SogouMapLog.e(TAG, "time1  " + sdf.format(new Date(Long.parseLong(delaytime1))));

		String msgId2 = "#!" + signUp_RequestCode_2 + "#!" + payload;
		String delaytime2 = resendPushMsgDelay(context, newIntent,
				"com.evrovan.pushservice.action.sign.up.resend.MSG", signUp_RequestCode_2, 24 * 2, 0, 12, 13);

		SogouMapLog.e(TAG, "time2  " + sdf.format(new Date(Long.parseLong(delaytime2))));


		sb.append(delaytime1 + msgId);
		sb.append("#~");
		sb.append(delaytime2 + msgId2);
		sb.append("#~");

		SogouMapLog.e(TAG, "sb.tostring..." + sb.toString());
		times.add(delaytime1);
		times.add(delaytime2);

		makeDialogTxt(times);

		final StringBuffer sbFinal = sb;
		LocationThread.post(new Runnable() {
			public void run() {
				// Replaces the sign-up record.
				SysUtils.setDbProp("store.key.push.sign.up.record", sbFinal.toString());
			}
		});
	}

	/**
	 * Builds the notification here but posts it through showNotifationHandler with the request
	 * code as the notification id.
	 */
	private void showSignUpNotification(Context context, String payload, int requestCode, String title, String alert) {
		if (payload == null) {
			return;
		}
		if (mNM == null) {
			mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		final Intent newIntent = new Intent();
		newIntent.setAction(ACTION_SOGOUNAV_CLICK_NOTIFICATION);
		newIntent.putExtra("payload", payload);
		newIntent.putExtra("title", title);
		newIntent.putExtra("text", alert);
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, newIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		Notification.Builder builder = Notifications.create(context, R.drawable.sogounav_sg_push_default_big_icon, title);
		builder.setContentTitle(title);
		builder.setContentText(alert);
		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Message message = new Message();
		message.arg1 = requestCode;
		message.obj = new NotificationMessage(notification, context);
		showNotifationHandler.sendMessage(message);
	}

	/**
	 * Runs only when a sign-up record exists, and clears the record before cancelling both
	 * fixed-code alarms.
	 */
	public void cancleAlarmSendSignUpMsg(Context context) {
		try {
			String task = SysUtils.getDbProp("store.key.push.sign.up.record");
			if (NullUtils.isNull(task)) {
				return;
			}
			SysUtils.setDbProp("store.key.push.sign.up.record", "");
			AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pIntent = PendingIntent.getBroadcast(context, signUp_RequestCode_1, new Intent(
					"com.evrovan.pushservice.action.sign.up.resend.MSG"), PendingIntent.FLAG_CANCEL_CURRENT);
			if (pIntent != null) {
				alarm.cancel(pIntent);
			}
			PendingIntent pIntent2 = PendingIntent.getBroadcast(context, signUp_RequestCode_2, new Intent(
					"com.evrovan.pushservice.action.sign.up.resend.MSG"), PendingIntent.FLAG_CANCEL_CURRENT);
			if (pIntent2 != null) {
				alarm.cancel(pIntent2);
			}

		} catch (Exception e) {

		}

	}

	/***********************************************
	 * 
	 * 客户端自定制消息
	 * 
	 * *********************************************
	 */

	public void receiveCustomNotifationMsg(final Context context, final String payload, final boolean resend_true,
			final String timeStamp) {
		// Same flag scheme as receiveMsg, but kept in its own property. With no "t", the type
		// defaults to 7.
		if (!Settings.getInstance(context).isPushNotificationEnable()) {
			return;
		}

		// 解析内容
		JSONObject jsonObject = null;
		if (payload != null) {
			try {
				jsonObject = new JSONObject(payload);
			} catch (Exception e) {

			}
		}

		if (mNM == null) {
			mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		String title = "";
		String alert = "";
		int failedId = NOTIFICATION_ID;
		int pushType = 7;// 默认按类型7推送

		try {
			if (jsonObject != null) {
				if (jsonObject.has("aps")) {
					JSONObject aps = jsonObject.getJSONObject("aps");
					title = aps.getString("title");
					alert = aps.getString("alert");
				}
				if (jsonObject.has("id")) {
					failedId = Integer.parseInt(jsonObject.getString("id"));
				}
				if (jsonObject.has("t")) {
					pushType = Integer.parseInt(jsonObject.getString("t"));
				}
			}
		} catch (Exception e) {

		}

		final int pushType_final = pushType;// type
		final int failedId_final = failedId;// 本条id标志
		final String title_final = title;
		final String alert_final = alert;
		final String pushInDb = SysUtils.getDbProp("store.key.push.custom.notifation.msg");// 长度为0，表示从来没有收到过推送消息
		final String resendBooleanTrue = failedId_final + "true,";// 如果为true,表示收到过推送
		final String resendBoolean = failedId_final + "false,";
		boolean needSendBroadCast = false;
		// A call without resend_true continues only if an earlier resend_true call recorded
		// "<id>true,". A null or empty payload returns below.
		if (!resend_true) {// 这个标志取出来的，看看是不是收到过
			if (pushInDb == null || "".equals(pushInDb)) {// 从来没有收到过推送消息，忽略
				needSendBroadCast = false;
			} else if (pushInDb != null && !"".equals(pushInDb)) {
				if (pushInDb.contains(resendBooleanTrue)) {// 有发过
					needSendBroadCast = true;
				}
			}
		} else {
			needSendBroadCast = true;
		}
		if (!needSendBroadCast) {
			return;
		}
		final Intent newIntent = new Intent();
		final Intent sendIntent;
		if (!NullUtils.isNull(payload)) {
			newIntent.putExtra("payload", payload);
			newIntent.putExtra("title", title_final);
			newIntent.putExtra("text", alert_final);
			// Only a call without resend_true and with a non-zero type shows a notification; a
			// resend_true call only schedules and records.
			if (!resend_true && pushType_final != 0) {
				newIntent.setAction(ACTION_SOGOUNAV_CLICK_NOTIFICATION);
				sendIntent = newIntent;

				// The notification is built on LocationThread and handed to showNotifationHandler,
				// so the post happens on the handler's thread.
				LocationThread.post(new Runnable() {
					public void run() {
						int type = pushType_final;
						String title = title_final;
						String alert = alert_final;
						String notifyPayload = payload;
						if (NullUtils.isNull(notifyPayload)) {
							return;
						}
						// 点击消息通知栏时使用
						newIntent.putExtra("payload", notifyPayload);
						JSONObject jsonObject = null;
						if (notifyPayload != null) {
							try {
								jsonObject = new JSONObject(notifyPayload);
								if (jsonObject != null) {
									if (jsonObject.has("aps")) {
										JSONObject aps = jsonObject.getJSONObject("aps");
										title = aps.getString("title");
										alert = aps.getString("alert");
									}
								}
							} catch (Exception e) {

							}
						}
						String title_final = title;
						String alert_final = alert;
						// Flags 0 keep the extras of any existing PendingIntent with the same
						// random code.
						PendingIntent contentIntent = PendingIntent.getBroadcast(context,
								(int) (1000 * Math.random()), newIntent, 0);
						Notification.Builder builder = Notifications.create(context,
								R.drawable.sogounav_sg_push_default_big_icon, title_final);
						builder.setContentTitle(title_final);
						builder.setContentText(alert_final);
						builder.setContentIntent(contentIntent);
						Notification notification = builder.getNotification();
						notification.flags |= Notification.FLAG_AUTO_CANCEL;
						Message message = new Message();
						message.arg1 = failedId_final;
						message.obj = new NotificationMessage(notification, context);
						showNotifationHandler.sendMessage(message);
					}
				});
			} else {
				sendIntent = newIntent;
			}
		} else {
			return;
		}
		// 标志真正发送成功
		if (resend_true) {
			// The alarm intents carry the payload, title and text; resendPushMsgDelay sets the
			// resend action on each copy.
			startAlarmSendCustomNotification(pushType_final, context, sendIntent, payload, failedId_final);
			LocationThread.post(new Runnable() {
				public void run() {
					String currentInDb = SysUtils.getDbProp("store.key.push.custom.notifation.msg");
					if (currentInDb == null || "".equals(currentInDb)) {
						SysUtils.setDbProp("store.key.push.custom.notifation.msg", resendBooleanTrue);
					} else {
						String newPushInfo = currentInDb;
						newPushInfo = newPushInfo.replace(resendBooleanTrue, "");// 替换
						newPushInfo = newPushInfo.replace(resendBoolean, "");// 替换
						newPushInfo += resendBooleanTrue;
						SysUtils.setDbProp("store.key.push.custom.notifation.msg", newPushInfo);
					}
				}
			});
		}
	}

	/**
	 * Sets the alarms for custom types 7 and 8 and replaces the custom record with the entries.
	 * Other types set nothing and store an empty record.
	 */
	private void startAlarmSendCustomNotification(int pushType, Context context, Intent newIntent, String payload,
			int failedId) {
		StringBuffer sb = new StringBuffer("");
		String msgId = "#!" + failedId + "#!" + payload;
		List<String> times = new ArrayList<String>();
		switch (pushType) {
		case PUSH_PHONE_DATA_GAME_RESEND_TYPE_7:
			// The window 0–24 covers every hour, so the first alarm fires exactly 10 minutes from
			// now.
			String delaytime1_1 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 0, 10, 0, 24);
			// Days 1 to 9 each get one alarm, moved into the 08:00–09:00 window.
			String delaytime1 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24, 0, 8, 9);
			String delaytime2 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 2, 0, 8, 9);
			String delaytime3 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 3, 0, 8, 9);
			String delaytime4 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 4, 0, 8, 9);
			String delaytime5 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 5, 0, 8, 9);
			String delaytime6 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 6, 0, 8, 9);
			String delaytime7 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 7, 0, 8, 9);
			String delaytime8 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 8, 0, 8, 9);
			String delaytime9 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 9, 0, 8, 9);

			sb.append(delaytime1_1 + msgId);
			sb.append("#~");
			sb.append(delaytime1 + msgId);
			sb.append("#~");
			sb.append(delaytime2 + msgId);
			sb.append("#~");
			sb.append(delaytime3 + msgId);
			sb.append("#~");
			sb.append(delaytime4 + msgId);
			sb.append("#~");
			sb.append(delaytime5 + msgId);
			sb.append("#~");
			sb.append(delaytime6 + msgId);
			sb.append("#~");
			sb.append(delaytime7 + msgId);
			sb.append("#~");
			sb.append(delaytime8 + msgId);
			sb.append("#~");
			sb.append(delaytime9 + msgId);
			sb.append("#~");
			break;
		case PUSH_PHONE_DATA_GAME_RESEND_TYPE_8:
			// Type 8 sets three alarms, at 7, 15 and 30 days, each moved into 08:00–09:00.
			delaytime1 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 7, 0, 8, 9);
			delaytime2 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 15, 0, 8, 9);
			delaytime3 = resendPushMsgDelay(context, newIntent,
					"com.evrovan.pushservice.action.custom.notifatcion.resend.MSG", 24 * 30, 0, 8, 9);

			sb.append(delaytime1 + msgId);
			sb.append("#~");
			sb.append(delaytime2 + msgId);
			sb.append("#~");
			sb.append(delaytime3 + msgId);
			sb.append("#~");

			break;
		default:
			break;
		}

		SogouMapLog.e(TAG, "sb.tostring..." + sb.toString());
		final StringBuffer sbFinal = sb;
		LocationThread.post(new Runnable() {
			public void run() {
				SysUtils.setDbProp("store.key.push.custom.notifation.record", sbFinal.toString());
			}
		});
	}

	/**
	 * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * created the singleton. msg.arg1 carries the notification id.
	 */
	Handler showNotifationHandler = new Handler() {
		public void handleMessage(Message msg) {
			int id = msg.arg1;
			if (msg.obj != null && msg.obj instanceof NotificationMessage) {
				NotificationMessage message = (NotificationMessage) msg.obj;
				sendNotifition(message.context, id, message.notification);
			}
		}
	};

	/**
	 * Pairs a notification with the context it must be posted under, for the handler message.
	 */
	class NotificationMessage {
		Context context;
		Notification notification;

		public NotificationMessage(Notification notification, Context context) {
			this.notification = notification;
			this.context = context;
		}
	}

	/**
	 * Formats each epoch-ms string as "yyyy-MM-dd HH:mm:ss " followed by CRLF. A non-numeric entry
	 * throws NumberFormatException.
	 */
	private String makeDialogTxt(List<String> times) {
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Iterator<String> iterator = times.iterator();
		while (iterator.hasNext()) {
			String tmp = iterator.next();
			Formatter formatter = new Formatter(Locale.CHINA);
			long date = Long.parseLong(tmp);
			formatter.format("%1$tY-%1$tm-%1$td %1$tH:%1$tM:%1$tS ", new Date(date));
			sb.append(formatter.toString());
			sb.append("\r\n");
			formatter.close();
		}
		return sb.toString();
	}

	/**
	 * The badge total is kept as a string property: when it is missing it starts at count,
	 * otherwise count is added to it. A stored value that is not numeric makes parseInt throw.
	 */
	public void showIconNum(Context context, int count) {
		String num = SysUtils.getDbProp("store.key.icon.num");
		if (NullUtils.isNull(num)) {
			SysUtils.setDbProp("store.key.icon.num", count + "");
			LauncherBadgeUtil.updateBadgeCount(context, count);
		} else {
			int i = Integer.parseInt(num) + count;
			SysUtils.setDbProp("store.key.icon.num", i + "");
			LauncherBadgeUtil.updateBadgeCount(context, i);
		}
	}

	/**********
	 * SDK接口
	 */

	public String getPushSDKVersion() {
		return PushManager.getPushSDKVersion();
	}

	/**
	 * If the SDK classes cannot be loaded at runtime, the NoClassDefFoundError is printed instead
	 * of being thrown.
	 */
	public void setPushServiceEnabled(Context c, boolean is) {
		try {
			if (is) {// 开放推送
				PushManager.setPushServiceEnabled(c, true);
			} else {
				PushManager.setPushServiceEnabled(c, false);
			}
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}
	}

	public void setNotificationDisplay(Context c, boolean is) {
		if (is) {
			PushManager.setNotificationDisplay(c, true);
		} else {
			PushManager.setNotificationDisplay(c, false);
		}
	}

	/**
	 * 保存消息
	 * 
	 * @param playLoadStr
	 * @param context
	 */
	private void saveLocalMessage(final String playLoadStr, final Context context, final boolean readFlag) {
		// Parses the payload on LocationThread and stores it as a message entity. If parsing
		// fails, the defaults stay and an empty pt-0 entry is still saved.
		SogouMapLog.e(TAG, "saveLocalMessage...." + playLoadStr);
		LocationThread.post(new Runnable() {
			@Override
			public void run() {
				String title = "";
				String alert = "";
				String sqlId = "";
				String msgId = "";
				int pt = 0;
				boolean hasPInfo = true;
				final MessageEntity message;
				try {
					JSONObject jsonObject = new JSONObject(playLoadStr);
					if (jsonObject.has("id")) {
						sqlId = jsonObject.getString("id");
					}
					if (jsonObject.has("mid")) {
						msgId = jsonObject.getString("mid");
					}
					if (jsonObject.has("pt")) {
						pt = jsonObject.optInt("pt");
					}
					if (jsonObject.has("aps")) {
						JSONObject aps = jsonObject.getJSONObject("aps");
						title = aps.optString("title", "");
						alert = aps.optString("alert", "");
					}
					// 判断有没有P信息
					if (!jsonObject.has("p")) {
						hasPInfo = false;
					}

				} catch (Exception e) {
				}
				MessageStoreService service = MessageStoreService.getInstance(context);
				// For pt 0 the "mid" value is split into an original id and a timestamp, and the
				// full payload is kept only when "p" is present.
				if (pt == 0) {
					String sendFromPush = 4 + msgId;
					String originalId = MessageEntity.getMsgidFromOriMsgid(msgId);// id
					String stampTime = MessageEntity.getMsgStampFromOriMsgid(msgId);// 时间戳
					if (hasPInfo) {
						message = MessageEntity.getMessageEntity(originalId, title, alert, playLoadStr, 4, sendFromPush, 1, readFlag, 1, stampTime);
					} else {
						message = MessageEntity.getMessageEntity(originalId, title, alert, "", 4, sendFromPush, 1, readFlag, 1, stampTime);
					}
				} else {// 这个发送来的通知（新通知）
					// For any other pt the id is "-1" and the current time serves as the
					// timestamp, so repeated payloads never collide.
					String stampTime = String.valueOf(System.currentTimeMillis());// 防止ID 相同，这里直接以时间戳为id
					String sendFromPush = 5 + sqlId;
					message = MessageEntity.getMessageEntity("-1", title, alert, playLoadStr, 5, sendFromPush, 1, readFlag, 0, stampTime);
				}
				// addAndUpdateData stores the entity built in either branch.
				service.addAndUpdateData(message);
			}

		});

	}

}
