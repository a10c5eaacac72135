/*
 * Writes speech-prompt messages to the debug log and to a text file, only while
 * Global.mockLocation is set. File writes run on a background handler.
 */
package com.evrovan.map.android.maps.tts;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Date;

public class TtsLogger {
    private static TtsLogger instance;
    private static String logFileName;
    public static TtsLogger getInstance(){
        if(instance==null){
            instance = new TtsLogger();
            // The file name is fixed on the first call and carries that moment's timestamp, so
            // later messages share one file.
            logFileName = "TTSLog-"+TimeUtils.formatWithMillisDash(new Date())+".txt";
        }
        return instance;
    }
    public synchronized void log(final String message){
        if(Global.mockLocation) {
            Logger2.debug("TTSLog", message);
            BackgroundHandler.post(new Runnable() {
                public void run() {
                    try {
                        // Checked again because the flag can change between posting and running.
                        if(Global.mockLocation) {
                            FileLogger.log(logFileName, message);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
