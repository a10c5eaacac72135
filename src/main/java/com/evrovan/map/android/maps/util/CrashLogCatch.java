/*
 * Installs a process-wide handler for uncaught exceptions that records each crash and then decides
 * whether the previous handler also runs. The handler builds a text from the current process name,
 * the time and the formatted exception, and wraps it as crash JSON through HttpLogController. It
 * sends that JSON as an exception log and writes it to a timestamped crash file, then routes the
 * thread by the debug flag and the thread name. Any exception inside the handler is swallowed.
 */
package com.evrovan.map.android.maps.util;

import android.app.ActivityManager;
import android.content.Context;

import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.SogouNavChangeMapSrcUtils;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.weblognew.LogType;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.utils.ExceptionUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashLogCatch {
	public static final String THREAD_NAME_MAIN = "com.evrovan.map.android.sogounav";
	public static final String THREAD_NAME_REMOTE = "com.evrovan.map.android.sogounav:push_service";

	public static void initCrashLog(Context context){
		 // The previous handler is captured before replacement, so the new handler can delegate to
		 // it.
		 Thread.UncaughtExceptionHandler oriHandler = Thread.getDefaultUncaughtExceptionHandler();

		 final Context cont = context;
		 Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			public void uncaughtException(Thread thread, Throwable ex) {
				try {
					String processName = getCurProcessName(cont) + "\n";
					String timeStr = String.valueOf(new Date(System.currentTimeMillis()));
					String exStr = ExceptionUtils.formatException(ex);
					String debugInfo = processName + "uncaught exception at ";
					// makeCrashLog returns JSON text, and sendExceptionLog parses it back into a
					// map before sending.
					String logMsg = HttpLogController.getInstance().makeCrashLog(debugInfo + timeStr + "\n" + exStr);
					sendExceptionLog(logMsg);
					SdLog.dFileAlways(
							"crash" + System.currentTimeMillis() + ".log",
							logMsg);

					// In debug builds, unless the map-data-source flag is set, every crash goes
					// straight to the previous handler.
					if (Global.DEBUG && ! SogouNavChangeMapSrcUtils.isUseMapDataSrcEmappgo) {
						//debug时交给原有的handler处理，便于调试
						oriHandler.uncaughtException(thread, ex);
					} else {
						// The thread name is compared with the process names. The push-service one
						// kills its process; the main one and the main thread go to the previous
						// handler. Any other thread gets neither, so the process keeps running after logging.
						String name = thread.getName();
						if (name.equals(THREAD_NAME_REMOTE)) {
							android.os.Process.killProcess(android.os.Process.myPid());
						} else if (name.equals(THREAD_NAME_MAIN) || thread == android.os.Looper.getMainLooper().getThread()) {
							oriHandler.uncaughtException(thread, ex);
						}
	            	}
				}catch (Exception e) {}
			}
		 });
	}
	
	/**
	 * Matches the current pid against the running-process list. It returns an empty string when no
	 * entry matches or the lookup throws.
	 */
	private static String getCurProcessName(Context context) {
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mActivityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> list = mActivityManager
					.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo appProcess : list) {
				if (appProcess.pid == pid) {
					return appProcess.processName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Flattens the crash JSON's top-level keys into a map for the log controller. A message that
	 * does not parse ends in a caught JSONException, and nothing is sent.
	 */
	private static void sendExceptionLog(String logMsg) {
		try {
			JSONObject jsonObj = new JSONObject(logMsg);
			Iterator<String> it = jsonObj.keys();
			HashMap<String, Object> map = new HashMap<String, Object>();
            while(it.hasNext()){
            	String key = it.next();
            	map.put(key, jsonObj.get(key));
            }
        	ComponentHolder.getLogController().sendLog(
        			map, LogType.EXCEPTION);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
