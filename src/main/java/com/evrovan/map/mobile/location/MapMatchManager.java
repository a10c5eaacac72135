/*
 * Feeds GPS locations one at a time to a native map matcher and hands the matched or failed
 * results to a listener. updateLocation clones the single input, queues it and posts a native
 * match call on a dedicated handler thread, while reportModifyLocation takes a result, reports the
 * queue head with it and flushes any later entries. A 900 ms timer started per submission declares
 * a timeout: it reports the head with code 84 and blocks new updates for up to 30 s. All queue,
 * timestamp and halt state is guarded by mLock. setTouchHandler must run before updateLocation,
 * because updateLocation schedules the timer it creates.
 */
package com.evrovan.map.mobile.location;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.evrovan.map.mobile.locate.LocateConfig;
import com.evrovan.map.mobile.location.OfflineSearch.HandlerTimer;
import com.evrovan.map.mobile.location.OfflineSearch.Logger2;
import com.evrovan.map.mobile.location.OfflineSearch.NativeHandlerFactory;
import com.evrovan.map.mobile.naviengine.LogImpListener;

import java.io.File;
import java.util.LinkedList;
import java.util.Queue;

class MapMatchManager implements LocationSource {
    static final int C_SUCCESS = 0;
    static final int C_NOT_START = 1;
    static final int C_NO_LINK_MATCHED = 2;
    static final int C_MAP_MATCH_ERROR = 3;
    static final int C_TIMEOUT = 4;

    public static final int SUCCESS = 0;
    public static final int FAILED = -1;

    /**
     * Guards mLocQueue, mIsHalt, mLastUpdateTime and mLastReportTime across the caller thread, the
     * native handler thread and the timer handler.
     */
    final private Object mLock = new Object();
    /**
     * Elapsed time of the newest accepted input; later inputs must be strictly greater.
     */
    private long mLastUpdateTime;
    /**
     * Highest elapsed time already reported; results at or below it are stale and are dropped.
     */
    private long mLastReportTime = -1;
    private volatile long mLastSubmitTime = -1;
    private boolean mIsHalt = false;
    /**
     * Holds at most one submitted location plus any that arrived while it was pending; each
     * reportModifyLocation call empties it.
     */
    private Queue<Location> mLocQueue = new LinkedList<Location>();
    private HandlerTimer mMapMatchCountDown;  //  匹配超时后进入暂停状态的计时器。
    private HandlerTimer mHaltCountDown; //  结束暂停状态的计时器。

    private LogImpListener mLogImgListener = new LogImpListener() {

        @Override
        public void onLog(int event, int act, String msg) {
            Logger2.log(3, "MapMatch", "event=" + event + "&act=" + act
                    + "&msg=" + msg);
        }

    };

    private Handler mNativeHandler = null;
    private Looper mLisenterLooper = null;
    private MMListener mListener = null;


    private long ptrCObj = 0;
    /**
     * Synthetic engine clock that starts at class load and advances 1000 per native call, so the
     * engine sees strictly increasing times.
     */
    static long nTime = SystemClock.elapsedRealtime(); // 用来调用引擎的时间顺序

    @Override
    public int start() {
        // Calling start while already started returns FAILED without re-initialising.
        int ret = FAILED;
        if (!isStart()) {
            Logger2.log("stdmm start");

            // The online branch creates the data directory before init so that the native side can
            // use the path.
            if (!LocateConfig.isOfflineMode()) {
                LocateConfig.prepare();
                String sPath;

                File file = new File("/storage/sdcard1/SogouMap/");
                if (!file.exists())
                    file.mkdirs();

                sPath = "/storage/sdcard1/SogouMap/";

                ret = init(sPath);
            } else {
                ret = init0();
            }
            if (ret == SUCCESS) {
                try {
                    this.mNativeHandler = NativeHandlerFactory.createHandler("StdMMNative", 0);
                } catch (Throwable t) {
                    // without a native handler the matcher stays unstarted
                    release(ptrCObj);
                    ret = FAILED;
                }
            }
        }
        return ret;
    }



    @Override
    public int stop() {
        Logger2.log("stdmm stop");

        if (this.mNativeHandler != null)
            NativeHandlerFactory.release(this.mNativeHandler);
        this.mNativeHandler = null;

        // The handler is released first so that no queued native call runs against the released
        // object.
        return release(ptrCObj);

    }

    public boolean isStart() {
        // Both the native object and its handler thread are required; either one missing counts as
        // not started.
        return !(ptrCObj == 0 || mNativeHandler == null);
    }

    /**
     * Stamps the raw code on the location and maps it to a coarse status: success gives 2, no link
     * gives 0, not-start or error gives 1, and every other code (timeout, 84 to 88) gives 3. The
     * listener call is posted to the listener looper, so setMMListener must run first.
     */
    private void innerReport(int code, Location location) {
        if (this.mListener == null || location == null)
            return;

        location.setmMapMatchCode(code);

        switch (code) {
            case C_SUCCESS:
                location.setMapMatchStatus(2);
                break;
            case C_NO_LINK_MATCHED:
                location.setMapMatchStatus(0);
                break;
            case C_NOT_START:
            case C_MAP_MATCH_ERROR:
                location.setMapMatchStatus(1);
                break;
            default:
                location.setMapMatchStatus(3);
        }

        String s;

        String logLoc;
        logLoc = location.dumpMMReport();
        long now_ts = SystemClock.elapsedRealtime();
        s = String.format("s=%d|%d&msg=stdmm.report: %s", SgLocationManager.startTime, now_ts,
                logLoc);

        Logger2.log(4, "STDMM", s);

        final MMListener listener = this.mListener;
        final int reportCode = code;
        final Location reportLoc = location;
        new Handler(mLisenterLooper).post(new Runnable() {

            @Override
            public void run() {
                listener.onLocationUpdate(reportCode, reportLoc, null);
            }

        });
    }

    @Override
    public void setTouchHandler(Handler handler) {
        // Ends the halt after its 30 s delay unless a stale result has already cancelled it.
        this.mHaltCountDown = new HandlerTimer(handler, new Runnable() {

            @Override
            public void run() {
                synchronized (mLock) {
                    if (mIsHalt) {
                        Logger2.log("stdmm halt timeout");
                        mIsHalt = false;
                    }
                }
            }

        });

        // Fires 900 ms after a submission; a non-empty queue means no result arrived, so the head
        // is reported with code 84 and updates are halted.
        this.mMapMatchCountDown = new HandlerTimer(handler, new Runnable() {

            @Override
            public void run() {
                synchronized (mLock) {
                    if (mLocQueue.isEmpty())
                        return;

                    Logger2.log("stdmm halt");
                    mIsHalt = true;
                    mHaltCountDown.schedule(30000L);
                    reportModifyLocation(84, mLocQueue.peek());
                }
            }

        });
    }

    public void setIgnoreLocalRoadNet(boolean ignoreLocalRoadNet) {

        this.ignoreLocalRoadData(ignoreLocalRoadNet);
    }

    @Override
    public void setMMListener(MMListener l, Looper lps) {
        this.mListener = l;
        // A null looper falls back to the main looper, so reports always arrive on some looper
        // thread.
        mLisenterLooper = (lps == null) ? Looper.getMainLooper() : lps;

    }

    @Override
    public boolean updateLocation(final Location... locs) {
        // Only single-location batches are accepted.
        if (locs == null || locs.length != 1)
            return false;

        final Location loc = locs[0].clone();

        String logLoc;
        logLoc = loc.dumpMMUpdate();

        long now_ts = SystemClock.elapsedRealtime();
        String s = String.format("s=%d|%d&msg=stdmm.update: %s", SgLocationManager.startTime, now_ts,
                logLoc);

        Logger2.log(4, "STDMM", s);

        synchronized (mLock) {
            // Example: with mLastUpdateTime 5000, an input at 5000 is reported with 86 and
            // rejected, while one at 5001 passes.
            if (loc.getElapsedTime() <= this.mLastUpdateTime) {
                Logger2.log("stdmm skip");
                this.innerReport(86, loc);
                return false;
            }
            // The timestamp advances even when the later checks reject the input, so a rejected
            // time can never be resubmitted.
            this.mLastUpdateTime = loc.getElapsedTime();

            if (!this.isStart()) {
                Logger2.log("stdmm not start");
                this.innerReport(88, loc);
                return false;
            }

            if (this.mIsHalt) {
                Logger2.log("stdmm halting");
                this.innerReport(87, loc);
                return false;
            }

            // A match is still pending: the input is queued and, once that match resolves, is
            // reported with 85 without ever being matched.
            if (!this.mLocQueue.isEmpty()) {
                this.mLocQueue.add(loc);
                Logger2.log(4, "STDMM", "mLocQueue.isEmpty() bad, returned");
                return false;
            }

            this.mLocQueue.add(loc);
            this.mMapMatchCountDown.schedule(900L);

            if (this.mNativeHandler == null) {
                return true;
            }

            // The native call receives the caller's array rather than the queued clone, and its
            // time is overwritten with nTime.
            this.mNativeHandler.post(new Runnable() {

                @Override
                public void run() {
                    mLastSubmitTime = SystemClock.elapsedRealtime();

                    nTime += 1000;
                    locs[0].setTime(nTime);

                    Logger2.log(4, "STDMM",
                            "now calling nativeMapMatch@" + locs[0].dumpAllGPS());
                    nativeMapMatch(ptrCObj, locs);
                }

            });
            return true;

        }
    }

    /**
     * Delivers one match result. Example: with queued entries at 1000 and 2000, a result for 1000
     * reports the first entry with code and the second with 85, leaving mLastReportTime at 2000.
     */
    private void reportModifyLocation(int code, Location location) {
        if (location == null)
            return;

        synchronized (mLock) {
            // A late result whose location was already reported (for example by the 84 timeout)
            // also lifts an active halt early.
            if (location.getElapsedTime() <= mLastReportTime) {
                if (this.mIsHalt) {
                    Logger2.log("stdmm halt cancel");
                    this.mIsHalt = false;
                    this.mHaltCountDown.cancel();
                }
                return;
            }

            Location queLoc = this.mLocQueue.peek();

            // The result object may differ from the queued one; its match data is copied into the
            // queued entry, which is then reported.
            if (queLoc != null && queLoc != location) {
                queLoc.copyMMResult(location);
                Logger2.log("mmManager-reportModifyLocation:matchPoint.getUnique:" + location.getmInsertLocUnique());
                location = queLoc;
            }

            // A result arrived, so the pending timeout must not fire the 84 report.
            this.mMapMatchCountDown.cancel();

            if (location.hasModifyLoc()) {
                location.setModifyGpsTimeToMloc();
            }

            Logger2.log("stdmm.report@" + code + ";" + location.dumpAllGPS());

            Logger2.log("stdmm.report " + code + " ("
                    + (SystemClock.elapsedRealtime() - this.mLastSubmitTime) + "ms"
                    + ", size: " + this.mLocQueue.size() + ")");

            // The head is removed before reporting, and the remaining entries are flushed below,
            // so the queue is empty afterwards.
            this.mLocQueue.poll();
            this.innerReport(code, location);

            this.mLastReportTime = Math.max(mLastReportTime,
                    location.getElapsedTime());

            while (!this.mLocQueue.isEmpty()) {
                Location loc = this.mLocQueue.poll();
                this.innerReport(85, loc);
                this.mLastReportTime = Math.max(this.mLastReportTime,
                        loc.getElapsedTime());
            }
        }
    }

    private native int init(String path);

    private native int init0();

    private native int nativeMapMatch(long ptr, Location[] locs);

    private native int setPath(long ptr, MatchPath[] paths);

    private native int release(long ptr);

    private native int ignoreLocalRoadData(boolean ignoreLocalRoadNet);

    public class MatchPath {

    }

};
