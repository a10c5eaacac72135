package com.evrovan.map.android.maps.actionlog;

import com.evrovan.map.android.maps.c.LogProcess;

/**
 * Posts user-action logs to the UI log.
 */
public class ActionLogger {

    public static void log(ActionLogBuilder builder) {
        LogProcess.postUiLog(builder.build());
    }
}
