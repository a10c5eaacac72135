package com.evrovan.map.android.maps.actionlog;

import com.evrovan.map.android.maps.c.EventProxy;

/**
 * Wraps a listener so that its calls are logged (see EventProxy).
 */
public class ViewClickTracker {

    public static Object wrap(Object listener) {
        return EventProxy.proxyFor(listener);
    }
}
