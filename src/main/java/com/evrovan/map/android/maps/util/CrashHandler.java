/*
 * Installs a process-wide handler for uncaught exceptions that builds a report from the process
 * name, the current time and the stack trace. In a debuggable build, an InvalidAppException is
 * only logged and shown as a toast. Every other crash is turned into a crash log, sent through the
 * web log service, written to a file, and then possibly handed on to the previously installed
 * handler. getProcessName and reportCrash are helpers called from inside the handler.
 */
package com.evrovan.map.android.maps.util;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.weblognew.LogType;
import com.evrovan.map.mobile.geo.ThrowableFormatter;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.plus.model.InvalidAppException;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * crash处理类
 * 
 *
 */
public class CrashHandler {

    public static void installCrashHandler(final Context context){
        // The previous default handler is captured before being replaced, so the new handler can
        // still pass crashes on to it.
        final Thread.UncaughtExceptionHandler defaultUeh = Thread.getDefaultUncaughtExceptionHandler();
        
        Thread.setDefaultUncaughtExceptionHandler(
                new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable t) {
                        try {
                            StringBuilder sb = new StringBuilder();
                            String processName = getProcessName(context);
                            sb.append(processName);
                            sb.append("\n");
                            sb.append("uncaught exception at ");
                            sb.append(new Date(System.currentTimeMillis()));
                            sb.append("\n");
                            sb.append(ThrowableFormatter.getStackTraceString(t));

                            if (MapUtils.isDebuggable() && t instanceof InvalidAppException) {
                                Log.e("CrashLogCatch", sb.toString());
                                // The toast prefers the main activity as its context and falls
                                // back to the application when no activity is set.
                                Context context1 = (Context) MapUtils.getMainActivity();
                                if (context1 == null) {
                                    context1 = MapUtils.getApplication();
                                }

                                Toast.makeText(context1, "passPortSdk 检测app 签名异常,可能导致登录/分享相关功能异常!!", Toast.LENGTH_SHORT).show();
                            } else {
                                String msg = sb.toString();
                                // reportCrash parses this result as a JSON object. If it is not
                                // valid JSON, only the parse error is printed, and the file log
                                // below is still written.
                                msg = HttpLogController.getInstance().makeCrashLog(msg);
                                reportCrash(msg);
                                // The file name carries the current time in milliseconds, so each
                                // crash gets its own file.
                                FileLogger.logForced("crash" + System.currentTimeMillis() + ".log", msg);

                                // With logging on, the previous handler always gets the crash.
                                // Otherwise it depends on the thread name: the push_service thread
                                // kills its own process, the thread named after the package and
                                // the main thread go to the previous handler, and any other thread
                                // gets nothing further.
                                if (Global.logEnabled) {
                                    defaultUeh.uncaughtException(thread, t);
                                } else {
                                    String threadName = thread.getName();
                                    if (threadName.equals("com.evrovan.map.android.sogounav:push_service")) {
                                        // This ends the process at once, without calling the
                                        // previous handler.
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                    } else if (threadName.equals("com.evrovan.map.android.sogounav")
                                            || thread == android.os.Looper.getMainLooper().getThread()) {
                                        defaultUeh.uncaughtException(thread, t);
                                    }
                                }
                            }
                        } catch (Exception ignore) {
                        }
                    }
      });
    }
    
    /**
     * Finds this process's name by matching its pid against the running app processes. Returns ""
     * when no entry matches or the lookup throws, including a null process list failing inside the
     * try.
     */
    private static String getProcessName(Context context){
        try{
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                 if (appProcess.pid == pid) {
                     return appProcess.processName;
                 }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Copies each top-level key of the JSON object into a map, keeping values as JSONObject.get
     * returns them, so nested objects stay JSONObject. The map is then sent as an EXCEPTION log.
     */
    private static void reportCrash(String msg){
        try {
            JSONObject json = new JSONObject(msg);
            Iterator<String> keys = json.keys();
            HashMap<String,Object> map = new HashMap<String,Object>();
            while(keys.hasNext()){
                String key = keys.next();
                map.put(key, json.get(key));
            }
            
            ServiceLocator.getWebLogService().sendLog(map, LogType.EXCEPTION);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
