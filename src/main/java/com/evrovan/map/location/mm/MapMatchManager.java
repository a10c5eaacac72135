/*
 * Wraps a native map-matching engine as a LocationSource. Setters fill a NaviConfigure before
 * start, which wipes old per-run cache folders, creates a native handler thread and passes the
 * configuration to native create. updateLocation filters each incoming location, queues it under
 * mLock, arms a 1200 ms countdown and posts nativeMapMatch to the native handler.
 * reportModifyLocation copies a result onto the queue head, reports it to the listener and flushes
 * any other queued locations with status 85. setTouchHandler must run before updates arrive, since
 * it builds the countdowns that both of those paths use.
 */
package com.evrovan.map.location.mm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.locate.LocateConfig;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationSource;
import com.evrovan.map.mobile.location.AppLog;
import com.evrovan.map.mobile.location.AppLog.BearingCalculator;
import com.evrovan.map.mobile.location.AppLog.Logger2;
import com.evrovan.map.mobile.location.AppLog.TimedTrigger;
import com.evrovan.map.mobile.naviengine.LogImpListener;
import com.evrovan.map.mobile.location.NaviConfigure;
import com.evrovan.map.mobile.location.SgLocationManager;
import com.evrovan.map.mobile.locationnavidata.NaviData;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

public class MapMatchManager implements LocationSource {

    /**
     * Codes returned by start and stop and carried as report statuses; innerReport maps
     * C_MM_ABNORMAL to match status 1.
     */
    public final static int C_MM_SUCCESS = 0;
    public final static int C_MM_FAILED = -1;
    public final static int C_MM_TIMEOUT = -2;
    public final static int C_MM_ABNORMAL = -3;

    /**
     * These equal C_MM_SUCCESS and C_MM_FAILED, so innerReport's cases cover both pairs.
     */
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;


    /**
     * Guards mLocQueue, mIsHalt, mLastUpdateTime and mLastReportTime across the caller, the native
     * handler and the countdown handler.
     */
    private final Object mLock = new Object();

    /**
     * Elapsed time of the newest location reported; results that are not newer are dropped unless
     * they are bypass points.
     */
    private long mLastReportTime = -1;
    /**
     * Stamped on the native thread just before matching; used only for the latency shown in the
     * report log.
     */
    private volatile long mLastSubmitTime = -1;

    /**
     * While set, updateLocation reports status 87 instead of queuing; cleared by the halt
     * countdown, by a stale result or at the end of each report.
     */
    private boolean mIsHalt = false;

    /**
     * The head is the location being matched. Only locations added while two or fewer were queued
     * are posted to the engine; later ones are queued only and are flushed with status 85 at the
     * next report.
     */
    private Queue<Location> mLocQueue = new LinkedList<Location>();

    /**
     * Created in start and released in stop; isStart is false while it is null.
     */
    private Handler mNativeHandler = null;

    private LocationSource.MMListener mListener = null;
    private Looper mLisenterLooper = null;

    private TimedTrigger mHaltCountDown;
    private TimedTrigger mMapMatchCountDown;

    /**
     * Elapsed time of the last accepted update; later updates at or before this time are skipped.
     */
    private long mLastUpdateTime;

    /**
     * Passed to each native method that takes an object handle.
     */
    private long ptrCObj = 0;


    /**
     * Holds one cache folder per instance, named by its construction time in milliseconds; start
     * deletes every other entry here.
     */
    private final File homeDir;

    private final File cacheDir;

    private final NaviConfigure mConfigure = new NaviConfigure();

    private int mSimulatorMode;


    public MapMatchManager(Context ctx, int mode) {
        mConfigure.mIsDebug = Logger2.isDebug;
        mSimulatorMode = mode;
        String dir = "go2mapnavcache";
        // Mode 1 uses its own home folder, so simulator runs and normal runs never delete each
        // other's caches.
        if (mSimulatorMode == 1) {
            dir = "go2mapnavcache_simulator";
        }
        this.homeDir = new File(ctx.getFilesDir(), dir);
        this.cacheDir = new File(this.homeDir, "" + System.currentTimeMillis());
        mConfigure.mCachePath = this.cacheDir.getPath();
        // Forwards native log events to Logger2 as event, act and msg fields.
        mConfigure.mLogImgListener = new LogImpListener() {
            @Override
            public void onLog(int int_param, int index, String str_param) {
                Logger2.log(3, "MapMatch", "event=" + int_param + "&act=" + index
                        + "&msg=" + str_param);
            }
        };
    }


    public MapMatchManager(Context ctx) {
        mConfigure.mIsDebug = Logger2.isDebug;
        this.homeDir = new File(ctx.getFilesDir(), "go2mapnavcache");
        this.cacheDir = new File(this.homeDir, "" + System.currentTimeMillis());
        mConfigure.mCachePath = this.cacheDir.getPath();
        mConfigure.mLogImgListener = new LogImpListener() {
            @Override
            public void onLog(int int_param, int index, String str_param) {
                Logger2.log(3, "MapMatch", "event=" + int_param + "&act=" + index
                        + "&msg=" + str_param);
            }
        };
    }

    /**
     * These setters only change mConfigure, which native create reads in start, so they take
     * effect only if called before start.
     */
    public void setHighAccuracy(boolean mode) {
        if (mConfigure == null) {
            return;
        }
        Logger2.log("MapMatchManager.mHighAccuracy=" + mode);
        mConfigure.mHighAccuracy = mode;
    }

    public void setLowCpu(boolean mode) {
        if (mConfigure == null) {
            return;
        }
        Logger2.log("MapMatchManager.mLowCpu=" + mode);
        mConfigure.mLowCpu = mode;
    }

    public void setAdjustMode(boolean mode) {
        if (mConfigure == null) {
            return;
        }
        Logger2.log("MapMatchManager.mAdjustMode=" + mode);
        mConfigure.mAdjustMode = mode;
    }


    public void setSaNoYawMode(boolean saNoYawMode) {
        if (mConfigure == null) {
            return;
        }
        Logger2.log("MapMatchManager.mSaNoYawMode=" + saNoYawMode);
        mConfigure.mSaNoYawMode = saNoYawMode;
    }

    public void setSpeedAdjustment(double speedAdjustment) {
        if (mConfigure == null) {
            return;
        }
        Logger2.log("MapMatchManager.mSpeedAdjustment=" + speedAdjustment);
        mConfigure.mSpeedAdjustment = speedAdjustment;
    }

    public void setScene(int sceneType) {
        // Scene 3 is kept; any other value becomes 1.
        mConfigure.mNavType = sceneType == 3 ? 3
                : 1;
    }

    private native int create(NaviConfigure conf);

    @Override
    public int start() {

        if (this.isStart()) {
            return C_MM_FAILED;
        }

        Logger2.log("navmm start");

        try {
            if (!this.cacheDir.exists()) {
                this.cacheDir.mkdirs();
                Logger2.log("NaviMM.mkdir: "
                        + this.cacheDir.getAbsolutePath());
            }
            // remove cache folders left over from earlier runs
            File cachePath = this.homeDir;
            File[] files = cachePath.listFiles();
            for (File file : files) {
                if (!file.equals(this.cacheDir)) {
                    Logger2.log("NaviMM.rmdir: "
                            + file.getAbsolutePath());
                    this.deleteFiles(file);
                }
            }
        } catch (Exception e) {
            return C_MM_FAILED;
        }

        try {
            // A failure here leaves mNativeHandler unchanged, and if it is still null, isStart
            // stays false.
            this.mNativeHandler = BearingCalculator.createHandler("NavMMNative",
                    0);
        } catch (Throwable e) {
            // keep the previous handler
        }

        Logger2.log("NaviMM.callCreate: " + mConfigure.mNavType);
        Logger2.log("NaviMM.callCreate---mLowCpu: "
                + mConfigure.mLowCpu);
        Logger2.log("NaviMM.callCreate---mHighAccuracy: "
                + mConfigure.mHighAccuracy);
        return this.create(mConfigure);
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; the result
     * reflects only the deletion of path itself.
     */
    private boolean deleteFiles(File path) {
        if (path.isDirectory()) {
            File[] files = path.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFiles(file);
                }
            }
        }
        return path.delete();
    }

    private native int release(long ptrCObj);

    @Override
    public int stop() {


        Logger2.log("navmm stop");

        if (this.mNativeHandler != null) {
            AppLog.NativeHandlerFactory.release(this.mNativeHandler);
        }
        this.mNativeHandler = null;

        // log the caller's stack trace
        Throwable ex = new Throwable();
        StackTraceElement[] stackElements = ex.getStackTrace();

        if (stackElements != null) {

            for (int i = 0; i < stackElements.length; i++) {

                Logger2.log(stackElements[i].getClassName() + "/t");
                Logger2.log(stackElements[i].getFileName() + "/t");
                Logger2.log(stackElements[i].getLineNumber() + "/t");
                Logger2.log(stackElements[i].getMethodName());
                Logger2.log("-----------------------------------");
            }

            return C_MM_SUCCESS;
        } else {
            Logger2.log("Throwable is null");
            return C_MM_SUCCESS;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        this.release(this.ptrCObj);
    }

    /**
     * Running requires both the native engine's own state and a live native handler.
     */
    public boolean isStart() {
        return this.nativeIsRunning(this.ptrCObj)
                && (this.mNativeHandler != null);
    }

    private native boolean nativeIsRunning(long ptrCObj);

    public static native String getSDKVersion();

    private synchronized native int navtiveSetRoute(long ptrCObj, NaviData data,
                                                    boolean bIsFreshRoute);

    private synchronized native int navtiveSetRouteByPB(long ptrCObj, byte[] pbData, int size,
                                                        boolean bIsFreshRoute, int filterSize);

    public int setRoute(NaviData naviData, boolean bIsFreshRoute) {
        int ret = this.navtiveSetRoute(this.ptrCObj, naviData, bIsFreshRoute);
        return ret;
    }

    public int setRouteByPB(byte[] pbData, int size, boolean bIsFreshRoute, int filterDistance) {
        int ret = this.navtiveSetRouteByPB(this.ptrCObj, pbData, size, bIsFreshRoute, filterDistance);
        return ret;
    }

    private native int navtiveSetUserSelLink(long ptrCObj, int userSel);

    public void setUserSelLink(int userSel) {
        Logger2.log("MapMatchManager.java@setUserSelLink@" + userSel);
        this.navtiveSetUserSelLink(this.ptrCObj, userSel);
    }

    private native int navtiveSetMSAlwaysOn(long ptrCObj, boolean isAlwaysOn);

    public void setMSAlwaysOn(boolean isAlwaysOn) {
        navtiveSetMSAlwaysOn(ptrCObj, isAlwaysOn);
    }


    private native int navtiveSetIntMethod(long ptrCObj, int intParam, int index);

    public void setMotionDirection(int motionDirection) {
        Logger2.log("MapMatchManager.java@setMotionDirection@"
                + motionDirection);
        this.navtiveSetIntMethod(this.ptrCObj, motionDirection, 3);
    }


    private native int navtiveSetInterPosFreqency(long ptrCObj, int timer);

    public int openInterpolation(int timer) {
        return this.navtiveSetInterPosFreqency(this.ptrCObj, timer);
    }

    public int closeInterpolation() {
        return this.navtiveSetInterPosFreqency(this.ptrCObj, 1);
    }

    private void innerReport(int status, Location loc) {
        // Reports are dropped without a listener; the raw status is stamped on the location, then
        // 0 maps to match status 2, -1 to 0, -3 to 1 and every other code (such as -2 or 84 to 88)
        // to 3.
        if ((this.mListener == null) || (loc == null)) {
            return;
        }
        loc.setmMapMatchCode(status);
        switch (status) {
            case SUCCESS:
                loc.setMapMatchStatus(2);
                break;
            case FAILED:
                loc.setMapMatchStatus(0);
                break;
            case C_MM_ABNORMAL:
                loc.setMapMatchStatus(1);
                break;
            default:
                loc.setMapMatchStatus(3);
                break;
        }
        Logger2.log(4, "NAVMM", String.format(
                "s=%d|%d&msg=navmm.report: %s", SgLocationManager.startTime,
                SystemClock.elapsedRealtime(), loc.dumpMMReport()));
        this.mListener.onLocationUpdate(status, loc, null);
    }

    @Override
    public void setTouchHandler(Handler handler) {
        // The halt countdown only clears a pending halt flag.
        this.mHaltCountDown = new TimedTrigger(handler, new Runnable() {
            @Override
            public void run() {
                synchronized (MapMatchManager.this.mLock) {
                    if (MapMatchManager.this.mIsHalt) {
                        Logger2.log("navmm halt timeout");
                        MapMatchManager.this.mIsHalt = false;
                    }
                }
            }
        });

        // Fires when no result cleared it within 1200 ms of a post. With two or fewer queued it
        // clears the halt and reports the head with status 84; with three or more it sets the
        // halt, schedules the 30-second halt countdown and reports the head with 84.
        // reportModifyLocation reacquires the same lock, which Java allows.
        this.mMapMatchCountDown = new TimedTrigger(handler,
                new Runnable() {
                    @Override
                    public void run() {
                        synchronized (MapMatchManager.this.mLock) {
                            if (MapMatchManager.this.mLocQueue.size() <= 2) {
                                MapMatchManager.this.mIsHalt = false;

                                Logger2.log(3, "upload", String.format(
                                        "mid=9&s=%d|%d&msg=navmm.halt.cancel: %d",
                                        SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                        MapMatchManager.this.nativeGetStepCode()));
                                if (MapMatchManager.this.mLocQueue.size() > 0) {
                                    MapMatchManager.this
                                            .reportModifyLocation(84,
                                                    MapMatchManager.this.mLocQueue.peek(), null, 0,
                                                    0);
                                }
                                return;
                            }

                            Logger2.log(3, "upload",
                                    String.format("mid=9&s=%d|%d&msg=navmm.halt: %d",
                                            SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                            MapMatchManager.this.nativeGetStepCode()));
                            MapMatchManager.this.mIsHalt = true;
                            MapMatchManager.this.mHaltCountDown.schedule(30000L);
                            MapMatchManager.this
                                    .reportModifyLocation(84,
                                            MapMatchManager.this.mLocQueue.peek(), null, 0, 0);
                        }

                    }
                });
    }



    @Override
    public void setMMListener(LocationSource.MMListener listener, Looper callbackLooper) {
        this.mListener = listener;
        this.mLisenterLooper = (callbackLooper == null ? Looper.getMainLooper() : callbackLooper);

    }

    private native synchronized int nativeMapMatch(long ptrCObj, Location location);

    @Override
    public boolean updateLocation(Location... location) {
        if ((location == null) || (location.length != 1)) {
            return false;
        }
        final Location subLoc = location[0].clone();

        Logger2.log(4, "NAVMM", String.format(
                "s=%d|%d&msg=navmm.update: %s,provider:%d", SgLocationManager.startTime,
                SystemClock.elapsedRealtime(), subLoc.dumpMMUpdate(), subLoc.getType()));
        synchronized (this.mLock) {
            // Bypass points skip matching and are reported at once with status 86.
            if (subLoc.getBypassMM() == 1) {
                Logger2.log("navmm bypass MM");
                this.innerReport(86, subLoc);
                return false;
            }


            // A duplicate or older update is dropped silently when its provider is 2 and reported
            // with 86 otherwise.
            if (subLoc.getElapsedTime() <= this.mLastUpdateTime) {
                Logger2.log("navmm skip");
                if (subLoc.getProvider() == 2) {
                    return false;
                } else {
                    this.innerReport(86, subLoc);
                    return false;
                }
            }

            // This advances before the running check, so an update rejected as not started still
            // blocks later ones that are equal or older.
            this.mLastUpdateTime = subLoc.getElapsedTime();

            if (!this.isStart()) {
                Logger2.log("navmm not start");
                this.innerReport(88, subLoc);
                return false;
            }


            // convert a millisecond timestamp to seconds
            final long utcTime = subLoc.getLocation().getTime();
            // Seconds stay below 10000000000, so only millisecond values are divided; for example
            // 20000000000 becomes 20000000.
            if (utcTime > 10000000000L) {
                subLoc.getLocation().setTime(utcTime / 1000);
            }

            if (this.mIsHalt) {
                Logger2.log("navmm halting");
                this.innerReport(87, subLoc);
                return false;
            }
            // Three or more already waiting: the location is queued but not posted, and it will be
            // flushed with status 85.
            if (this.mLocQueue.size() > 2) {
                this.mLocQueue.add(subLoc);
                return false;
            }

            this.mLocQueue.add(subLoc);

            // The next report cancels this; otherwise the countdown handler runs after 1200 ms.
            this.mMapMatchCountDown.schedule(1200);

            if (this.mNativeHandler != null) {
                this.mNativeHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        MapMatchManager.this.mLastSubmitTime = SystemClock.elapsedRealtime();

                        Logger2.log(4, "upload",
                                String.format("mid=9&s=%d|%d&msg=loc.before_nativeMapMatch: %s",
                                        SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                        "u=" + subLoc.getElapsedTime() + ", provider="
                                                + subLoc.getType() + ", speedAdjustment=" + subLoc.speedAdjustment));

                        Logger2.log("subLoc.getBypassMM()=" + subLoc.getBypassMM());
                        Logger2.log("subLoc.getSrc()=" + subLoc.getSrc());
                        Logger2.log("subLoc.getmInsert()=" + subLoc.getmInsert());
                        // The sensor folder is attached only when LocateConfig returns one.
                        String SensorInfo = LocateConfig.getCallbackRootDir();
                        Logger2.log("SensorInfo:" + SensorInfo);
                        if (SensorInfo != null) {
                            subLoc.mstrSensor = SensorInfo;
                        }
                        MapMatchManager.this.nativeMapMatch(MapMatchManager.this.ptrCObj,
                                subLoc);
                    }
                });
            }
            return true;
        }
    }

    private void reportModifyLocation(int status,
                                      Location ChangedLocation, InterpolationLocation[] mNavoLocations, int num, int logFrom) {
        // Logging failures abort the report before the lock is taken.
        if (ChangedLocation == null) {
            return;
        }

        try {
            Logger2.log(4, "upload",
                    String.format("mid=9&s=%d|%d&msg=loc.rml: %s",
                            SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                            "u=" + ChangedLocation.getElapsedTime() + "&logFrom="
                                    + logFrom));

            Logger2.log("matchPoint.getBypassMM()=" + ChangedLocation.getBypassMM());
            Logger2.log("matchPoint.getSrc()=" + ChangedLocation.getSrc());

        } catch (Exception e) {
            Logger2.log("reportModifyLocation catch Exception");
            return;
        }

        synchronized (this.mLock) {

            // Bypass results skip the ordering check.
            if (ChangedLocation.getBypassMM() == 1) {
                Logger2.log("navmm.warning,get bypass MM point");
            } else {


                // A result not newer than the last report is dropped, and it also cancels any
                // halt.
                if (ChangedLocation.getElapsedTime() <= this.mLastReportTime) {
                    Logger2.log("navmm.warning,ElapsedTime@pre:"
                            + this.mLastReportTime + "vs curr:" + ChangedLocation.getElapsedTime());
                    if (this.mIsHalt) {
                        Logger2.log("navmm halt cancel");
                        this.mIsHalt = false;
                        this.mHaltCountDown.cancel();
                    }
                    return;
                }
            }

            Location matchPoint = this.mLocQueue.peek();
            Logger2.log("matchPoint ins = " + ChangedLocation.getmInsert());

            // A distinct result object has its match data copied onto the queued head, which is
            // then reported; when the countdown passes the head itself, it is reported as is.
            if ((matchPoint != null)
                    && (matchPoint != ChangedLocation))
            {
                matchPoint.copyMMResult(ChangedLocation);
                Logger2.log("mmManager-reportModifyLocation:matchPoint.getUnique:" + ChangedLocation.getmInsertLocUnique());
            } else {
                matchPoint = ChangedLocation;
            }

            this.mMapMatchCountDown.cancel();

            Logger2.log("navmm.report " + status + " ("
                    + (SystemClock.elapsedRealtime() - this.mLastSubmitTime)
                    + "ms, size: " + this.mLocQueue.size() + ")");

            // The head is removed before reporting, so the flush below sees only the locations
            // that were waiting behind it.
            this.mLocQueue.poll();

            this.innerReport(status, matchPoint);
            Logger2.log("matchPoint copyMMResult ins = " + matchPoint.getmInsert());

            // Example: head at 1000 with 1200 and 1400 queued gives 1400 after the flush, so a
            // later engine result for 1200 is dropped as stale.
            this.mLastReportTime = Math.max(this.mLastReportTime,
                    matchPoint.getElapsedTime());
            while (!this.mLocQueue.isEmpty()) {
                final Location moreLoc = this.mLocQueue.poll();
                // Provider-2 locations are discarded without a report but still advance
                // mLastReportTime.
                if (moreLoc.getProvider() != 2) {

                    Logger2.log("moreLoc ins = " + moreLoc.getmInsert());
                    this.innerReport(85, moreLoc);
                }

                this.mLastReportTime = Math.max(this.mLastReportTime,
                        moreLoc.getElapsedTime());
            }

            this.mIsHalt = false;
        }
    }

    private native int nativeGetStepCode();
}
