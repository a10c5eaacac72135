package com.evrovan.map.mobile.callback;

import com.evrovan.map.mobile.listener.SendUserLogListener;

import java.util.Map;

/**
 * A SendUserLogListener whose implementers give send().
 */
public interface UserLogListener extends SendUserLogListener {

    void send(Map<String, String> log, int priority);

    @Override
    default void sendUserLog(Map<String, String> log, int priority) {
        send(log, priority);
    }
}
