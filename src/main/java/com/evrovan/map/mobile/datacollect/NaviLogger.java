/*
 * Writes navigation log messages to Logger2 and to a FileLogger file, doing the work on the
 * BackgroundHandler so callers are not blocked, and only while Global.logEnabled is set.
 */
package com.evrovan.map.mobile.datacollect;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Date;

public class NaviLogger {
    // 导航log文件名称
    private static String logFileName;

    private static NaviLogger instance;

    public static NaviLogger getInstance() {
        if (instance == null) {
            instance = new NaviLogger();
            // The timestamped file name is fixed on the first getInstance call, so all later
            // messages go to that one file.
            logFileName = "NaviLogConfig-" + TimeUtils.formatWithMillisDash(new Date()) + ".txt";
        }
        return instance;
    }

    public synchronized void writeLog(final String message) {
        if (!Global.logEnabled)
            return;

        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // The flag is checked again because it may be switched off between posting and
                    // running.
                    if (Global.logEnabled) {
                        Logger2.error("NaviLogConfig", message);
                        FileLogger.log(logFileName, message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
