// Stand-in for the SIP phone library's receiver and engine (no registry serves it). The SIP stack is
// not rebuilt: the engine never registers with a server, so calls are refused and nothing is signalled.
package org.sipdroid.sipua;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class Receiver extends BroadcastReceiver {
    public static Context mContext;
    private static Engine engine;

    public static synchronized Engine engine(Context context) {
        if (mContext == null) {
            mContext = context;
        }
        if (engine == null) {
            engine = new Engine();
        }
        return engine;
    }

    /** Sends a broadcast to {@code receiver} after {@code seconds} seconds. */
    public static void alarm(int seconds, Class<?> receiver) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, receiver);
        PendingIntent pending = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + seconds * 1000L, pending);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public static class Engine {
        private boolean registered;

        public void register() {
        }

        public boolean isRegistered() {
            return registered;
        }

        /** No SIP account is registered, so no call can be placed. */
        public boolean call(String number, boolean force) {
            return false;
        }

        public void rejectcall() {
        }
    }
}
