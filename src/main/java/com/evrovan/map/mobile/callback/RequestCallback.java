package com.evrovan.map.mobile.callback;

import com.evrovan.map.mobile.listener.SendUserLogListener;

import java.util.Map;

/**
 * The statistics reporter of the city-pack download tasks: a SendUserLogListener under the names
 * the tasks call.
 */
public interface RequestCallback extends SendUserLogListener {

    default void report(Map<String, String> log, int priority) {
        sendUserLog(log, priority);
    }

    default void sendLog(Map<String, String> log, int priority) {
        sendUserLog(log, priority);
    }
}
