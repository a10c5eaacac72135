package p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device is online, which network location needs, and the wifi connection coming and going.
 */
public class SensorProvider {

    /** Gets the wifi connection coming and going. */
    public interface ConnectionCallback {
        void onWifiConnected(NetworkInfo info);

        void onWifiDisconnected();
    }

    private final Context context;
    private final ConnectivityManager connectivity;
    private ConnectionCallback callback;

    @SuppressWarnings("deprecation")
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            ConnectionCallback cb = callback;
            if (cb == null) {
                return;
            }
            ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
                cb.onWifiConnected(info);
            } else {
                cb.onWifiDisconnected();
            }
        }
    };
    private boolean running;

    public SensorProvider(Context context) {
        this.context = context;
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** Registers for connectivity changes while a callback is set. */
    @SuppressWarnings("deprecation")
    public synchronized void setConnectionCallback(ConnectionCallback cb) {
        if (callback == null && cb != null) {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (callback != null && cb == null) {
            context.unregisterReceiver(receiver);
        }
        callback = cb;
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void stop() {
        running = false;
    }

    @SuppressWarnings("deprecation")
    public synchronized boolean isAvailable() {
        NetworkInfo info = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        return running && info != null && info.isConnected();
    }
}
