/*
 * A single process-wide Handler that delivers city-pack progress and status messages to registered
 * listeners on the main thread. Senders post a Message whose obj is the CityInfo. For what 1, arg1
 * and arg2 carry progress and total; for what 2, arg1 carries the new status. Listeners live in a
 * set guarded by its own lock. Each notification loops over a copy, so a callback may add or
 * remove listeners without breaking the loop.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.mobile.citypack.model.CityInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * 城市包状态调度器
 */
public class CityPackStatusDispatcher extends Handler {

    public static interface StatusListener {

        public void onStatusChanged(CityInfo cityPack, int status);

        public void onProgress(CityInfo cityPack, int progress, int total);
    }

    private static CityPackStatusDispatcher instance;

    /**
     * A set, so a listener registered twice is still notified once per message.
     */
    private Set<StatusListener> listeners = new HashSet<StatusListener>();

    /**
     * The context is not kept; the handler is bound to the main looper whatever thread creates it.
     */
    private CityPackStatusDispatcher(Context context) {
        super(Looper.getMainLooper());
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized CityPackStatusDispatcher getInstance(Context context) {
        if (instance == null)
            instance = new CityPackStatusDispatcher(context);
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        CityInfo pack = (CityInfo) msg.obj;
        // Message codes other than 1 and 2 are ignored.
        switch (msg.what) {
        case 1:
            notifyProgress(pack, msg.arg1, msg.arg2);
            break;
        case 2:
            notifyStatus(pack, msg.arg1);
            break;
        }
    }

    public void addListener(StatusListener l) {
        synchronized (listeners) {
            if (l != null)
                listeners.add(l);
        }
    }

    public void removeListener(StatusListener l) {
        synchronized (listeners) {
            if (l != null)
                listeners.remove(l);
        }
    }

    private void notifyProgress(CityInfo cityPack, int progress, int total) {
        synchronized (listeners) {
            for (StatusListener l : new HashSet<StatusListener>(listeners)) {
                l.onProgress(cityPack, progress, total);
            }
        }
    }

    private void notifyStatus(CityInfo cityPack, int status) {
        synchronized (listeners) {
            for (StatusListener l : new HashSet<StatusListener>(listeners)) {
                l.onStatusChanged(cityPack, status);
            }
        }
    }

}
