package com.evrovan.map.mobile.listener;

import java.util.Map;

/**
 * Sends a user log (key/value pairs) with the given priority.
 */
public interface SendUserLogListener {
    void sendUserLog(Map<String, String> log, int priority);
}
