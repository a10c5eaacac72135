package com.evrovan.map.mobile.datacollect.weblognew;

import java.util.Map;

/**
 * One log waiting to be sent: its fields, its kind, the session and index it was taken in, and
 * the process that wrote it.
 */
class LogEntry {
    final Map<String, Object> data;
    final LogType type;
    int sid;
    int index;
    String process;

    LogEntry(Map<String, Object> data, LogType type) {
        this.data = data;
        this.type = type;
    }
}
