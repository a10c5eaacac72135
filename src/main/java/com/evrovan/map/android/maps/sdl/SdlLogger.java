/*
 * Writes SDL log lines only when Global.mockLocation is set. Each line goes to Logger2 straight
 * away and to a file through a background handler.
 */
package com.evrovan.map.android.maps.sdl;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class SdlLogger {
    /**
     * The file name is fixed once per process, when the class is loaded.
     */
    public static final String LOG_FILE_NAME = "sdl_" + System.currentTimeMillis() + ".log";

    public static void log(String message) {
        if (Global.mockLocation) {
            writeLog(message);
        }
    }

    private static void writeLog(String message) {
        Logger2.info(LOG_FILE_NAME, message);
        // The time is taken here so the file entry shows when log was called, not when the
        // background task runs.
        long time = System.currentTimeMillis();
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                FileLogger.logAt(LOG_FILE_NAME, message, time);
            }
        });
    }
}
