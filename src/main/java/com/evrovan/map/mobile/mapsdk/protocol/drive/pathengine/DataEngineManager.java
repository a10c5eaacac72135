/*
 * Keeps process-wide, timestamp-based bookkeeping for opening and closing the DataEngine
 * singleton. openSafe reopens only when the engine is not open or the last open failed; otherwise
 * it extends openTime to the newest caller's time. closeOrRelease acts only for the caller whose
 * time equals openTime (or when openTime is 1), so a caller superseded by a later openSafe cannot
 * close the engine under it. The state lives in static volatile fields, mutated only inside
 * class-synchronized methods, while isReady and getOpenTime read them without the lock.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine;

import com.evrovan.map.navi.dataengine.DataEngine;

public class DataEngineManager {
    /**
     * Time of the latest open, or of the latest openSafe caller sharing an already open engine;
     * closeOrRelease matches against it.
     */
    private static volatile long openTime = 0;
    private static volatile int status = 0;// 0 未成功 1 open 成功 2 close 或 release 成功
    /**
     * Code from the last open attempt: 0 on success, -1 if open threw.
     */
    private static volatile int openResult = 0;


    private static LogListener logger;

    public static void setLogger(LogListener logger) {
        DataEngineManager.logger = logger;
    }

    private static synchronized int openDataEngine(String path, long time) {
        if (logger != null) {
            logger.log("pathassum.... OpenDataEngine path==." + path + "  time " + time);
        }
        // Stays -1 if open throws, and is then stored as openResult, so the next openSafe call
        // retries.
        int rescode = -1;
        // Unless the engine was closed or released, a request not newer than the recorded open
        // reuses the stored result without reopening.
        // For example, with openTime 100, a call with time 90 returns openResult.
        if (status != 2 && openTime >= time) {
            return openResult;
        }

        try {
            rescode = DataEngine.getSingle().open(path);
            if (logger != null) {
                logger.log("pathassum.... DataEngine.getSingle().open rescode ." + rescode + "  mOpenTime " + time);
            }
        } catch (Throwable t) {
            if (logger != null) {
                logger.log("pathassum....  OpenDataEngine. exception is" + t);
            }
            t.printStackTrace();
        }
        // Time and result are recorded even on failure, but status moves to 1 only on success, so
        // a failed reopen after a close leaves status at 2.
        openTime = time;
        openResult = rescode;
        if (rescode == 0) {
            status = 1;
        }
        return rescode;

    }


    /**
     * True only when the last open succeeded and no successful close or release has happened
     * since.
     */
    public static boolean isReady() {
        return (status == 1 && openResult == 0);
    }


    /**
     * Example: with the engine open at openTime 100, openSafe(path, 150) returns 0 and moves
     * openTime to 150; closeOrRelease(100, false) then returns -1, and only closeOrRelease(150,
     * ...) actually closes.
     */
    public static synchronized int openSafe(String path, long time) {
        if (logger != null) {
            logger.log("pathassum.... OpenSafeDataEngine path==." + path + "  time " + time + "...mStatus." + status + " mOenCode.. " + openResult);
        }
        if (status != 1) {
            return openDataEngine(path, time);
        } else {
            if (openResult != 0) {
                return openDataEngine(path, time);
            } else {
                //更新 open 时间为最大值
                openTime = Math.max(openTime, time);
                return openResult;
            }
        }

    }

    public static long getOpenTime() {
        return openTime;
    }

    public static synchronized int closeOrRelease(long time, boolean isrelease) {
        if (logger != null) {
            logger.log("pathassum.... closeOrReleaseDataEngine mOpenTime." + openTime + "  time " + time + "   isrelease=" + isrelease);
        }
        int rescode = -1;
        // 时间与 openTime 不一致且 openTime 不为 1 时，不关闭
        if (time < openTime || time > openTime) {
            if (openTime != 1) {
                if (logger != null) {
                    logger.log("pathassum.... closeOrReleaseDataEngine somethig is use dataEngine. time is" + time + " mOpenTime  " + openTime);
                }
                return -1;
            }

        }
        if (time == openTime || openTime == 1) {
            try {
                if (isrelease) {
                    rescode = DataEngine.getSingle().relase();
                } else {
                    rescode = DataEngine.getSingle().close();
                }
            } catch (Throwable t) {
                if (logger != null) {
                    logger.log("pathassum....  closeOrReleaseDataEngine. exception is" + t);
                }
            }
        }
        // openTime is left as is, but status 2 makes the next openDataEngine reopen even for a
        // time not newer than openTime.
        if (rescode == 0) {
            status = 2;
        }
        return rescode;
    }

    /**
     * Receives diagnostic messages once set through setLogger; each log call is skipped while it
     * is null.
     */
    public interface LogListener {
        void log(String msg);
    }
}
