/*
 * Logs navigation location messages in debug builds only, sending each one to logcat and to a
 * per-run file through SdLog. The writes run on the background handler, so callers are not
 * blocked.
 */
package com.evrovan.map.mobile.location.provider;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.TimeUtil;

import java.util.Date;

public class UpdateNavLocationUseSgLoc {

    private static UpdateNavLocationUseSgLoc instance = null;
    private static String filePath = null;

    /**
     * The lazy creation is not synchronized. The file name is built once, when the instance is
     * created, from TimeUtil's formatted date, so every later message goes to that one file.
     */
    public static UpdateNavLocationUseSgLoc getInstance() {
        if (instance == null) {
            instance = new UpdateNavLocationUseSgLoc();

            filePath = "UpdateNavLocationUseSgLoc" + "-"
                    + TimeUtil.formatDateNoSpace(new Date()) + ".txt";
        }
        return instance;
    }

    /**
     * Global.DEBUG is checked again inside the task, so a message posted while debug was on is
     * dropped if it has since been turned off.
     */
    public synchronized void addNaviLocationLog(final String msg) {
        if (!Global.DEBUG) {
            return;
        }
        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    if (!Global.DEBUG) {
                        return;
                    }
                    SogouMapLog.d("UpdateNavLocationUseSgLoc", msg);
                    SdLog.dFile(filePath, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same as addNaviLocationLog, writing to the same file, but logged to logcat at error level.
     */
    public synchronized void addNaviLocationLogE(final String msg) {
        if (!Global.DEBUG) {
            return;
        }
        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    if (!Global.DEBUG) {
                        return;
                    }
                    SogouMapLog.e("UpdateNavLocationUseSgLoc", msg);
                    SdLog.dFile(filePath, msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
