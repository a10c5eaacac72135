package com.evrovan.map.mobile.engine.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A list of listeners of one kind. Events are handed to each listener through a Triger. The list
 * is copied on write, so a listener may add or remove listeners while an event is delivered.
 */
public class EventSource<T> {

    public interface Triger<T> {
        void triger(T listener);
    }

    protected final List<T> listeners = new CopyOnWriteArrayList<T>();

    /**
     * A listener that is already registered, or null, is not added again.
     */
    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    public void trigerEvent(Triger<T> triger) {
        for (T listener : listeners) {
            triger.triger(listener);
        }
    }
}
