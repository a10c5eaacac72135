/*
 * Android bound service that exposes the execute binder call to other apps. Command 3211269 is
 * handled inline by launching a fixed activity, with the command's fields passed as an extra.
 * Every other code first stores the application context in the dispatcher, then passes through it
 * to the processor registered for its category. Because the inline branch returns, calls with that
 * code made through this binder never reach the dispatcher.
 */
package com.evrovan.car.sdk;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.google.gson.Gson;
import com.evrovan.map.android.speech.SpeechCtlManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKService extends Service {
    public final static String TAG = "SDKService";

    private ISDKService.SDKServiceStub mBinder = new ISDKService.SDKServiceStub() {
        @Override
        public byte[] execute(String pkgname, int cmd, byte[] data) {

            Log.d(TAG, "proc: ");
            Log.d(TAG, "name: " + pkgname + "\ncmd: " + Integer.toHexString(cmd) + "\ndata: " + data);

            // siri command: handled here by starting the navigation app
            if (cmd == 3211269) {
                Intent myIntent = new Intent(ACTION_SYS_SIRI_COMMAND);
                myIntent.setComponent(new ComponentName("com.evrovan.map.android.sogounav",
                        "com.evrovan.map.android.maps.SplashActivity"));//设置你想要转向的activity
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
                // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target and clears
                // the activities above it.
                int flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP;
                myIntent.setFlags(flags);
                // The payload is decoded with the platform default charset and parsed as JSON with
                // keys a, b and c, which the command type maps to uuid, ip and cmdJson.
                SdkDataTypes.SiriCommand commandPara = new Gson().fromJson(new String(data), SdkDataTypes.SiriCommand.class);
                try {
                    JSONObject siriCommand = new JSONObject();
                    siriCommand.put("siriCmdJson", commandPara.getCmdJson());
                    siriCommand.put("siriuuid", commandPara.getUuid());
                    siriCommand.put("siriip", commandPara.getIp());
                    // The three fields are repackaged under new key names into one JSON string
                    // stored in the extra named extra. A JSONException leaves the extra unset.
                    myIntent.putExtra("extra", siriCommand.toString());
                } catch (JSONException e) {
                }
                Log.e(TAG, "startMainActivity: myIntent = " + myIntent.toString());
                startActivity(myIntent);
                return ByteUtils.intToBytes(0);
            }

            // Set before every dispatch so that handlers can read it through getContext.
            CommandDispatcher.getInstance().setContext(getApplicationContext());
            return CommandDispatcher.getInstance().process(pkgname, cmd, data);
        }
    };


    public final static String ACTION_SYS_SIRI_COMMAND = "com.evrovan.map.android.nav.siricommand";

    @Override
    public IBinder onBind(Intent intent) {
        SpeechCtlManager.onCarSdkLinked(getApplicationContext());
        Log.v("xwl", "Sogounav App SDKService onBind()");
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "Sogounav App SDKService onStartCommand()");
        // START_STICKY asks the system to recreate the service after it is killed, without
        // redelivering the intent.
        return Service.START_STICKY;
    }

    private boolean isMainActivityAlive(Context context, String mainActivityClassName) {
        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);

        // Checks at most 100 running tasks, matching the class name against either the top
        // activity or the base activity.
        for (ActivityManager.RunningTaskInfo task : am.getRunningTasks(100)) {
            String topName = task.topActivity.getClassName();
            String baseName = task.baseActivity.getClassName();
            if (topName.equals(mainActivityClassName)
                    || baseName.equals(mainActivityClassName)) {
                Log.e(TAG, "isMainActivityAlive(): [" + mainActivityClassName
                        + "] is Alive");
                return true;
            }
        }
        Log.e(TAG, "isMainActivityAlive(): [" + mainActivityClassName
                + "] is Died");

        return false;
    }

}
