package com.evrovan.map.android.maps.myspin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners that MySpinLocalService tells about mySPIN connection changes.
 */
public class MySpinListenerRegistry {
    private static final MySpinListenerRegistry INSTANCE = new MySpinListenerRegistry();

    private final List<MySpinConnectionListener> listeners = new CopyOnWriteArrayList<>();

    public static MySpinListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(MySpinConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(MySpinConnectionListener listener) {
        listeners.remove(listener);
    }

    public List<MySpinConnectionListener> getListeners() {
        return listeners;
    }
}
