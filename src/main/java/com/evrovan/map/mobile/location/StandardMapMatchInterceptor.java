/*
 * Runs map matching outside navigation: onLocation decides for each location whether to forward it
 * unchanged or shift it by the last correction and post it to the STDMM worker thread.
 * mapMatchListener records that correction, tracks match quality for the last five results, and
 * forwards each result. When srcFlag is 0, matching outside car mode also needs recent movement,
 * tracked in enterTime from the adjusted speed. onStart starts openTask, whose open callback
 * starts the worker and whose timeout arms a one-minute timer that stops it. The static lock
 * guards recentGoodFlags across onLocation and the listener.
 */
package com.evrovan.map.mobile.location;

import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.locationnavidata.NaviData;

import java.util.LinkedList;

/**
 * 用于非导航状态下，地图匹配的拦截器
 */
public class StandardMapMatchInterceptor implements LocationReceiver {

    private static final Object lock = new Object();

    private final SgLocationManager nextInterceptor;

    /**
     * Last time the adjusted speed counted as moving; outside car mode the srcFlag 0 branch
     * matches for 2 minutes after it.
     */
    private long enterTime = 0;
    private double modifyLonOffset = 0;
    private double modifyLatOffset = 0;
    /**
     * Time of the last stored correction; the offsets are applied to new locations for 12 s after
     * it.
     */
    private long lastModifyTime = SystemClock.elapsedRealtime();
    /**
     * Public and static, so one value selects the onLocation branch for every instance.
     */
    public static int srcFlag = 0;

    // 保留最近5次地图匹配结果是否良好
    private LinkedList<Boolean> recentGoodFlags = new LinkedList<Boolean>();

    /**
     * 地图匹配结果回调，用于将地图匹配后的结果发送给下一级Interceptor
     */
    private final LocationSource.MMListener mapMatchListener = new LocationSource.MMListener() {
        @Override
        public void onLocationUpdate(int status, Location mmLoc, InterpolationLocation[] interpolations) {
            // Only status 0 results for provider 1 with a modified location update the offsets, as
            // modified minus original per axis.
            if (status == 0) {
                if (mmLoc.getProvider() == 1 && mmLoc.hasModifyLoc()) {
                    lastModifyTime = SystemClock.elapsedRealtime();
                    modifyLonOffset = mmLoc.getModifyLocation().getLongitude() - mmLoc.getOriLocation().getLongitude();
                    modifyLatOffset = mmLoc.getModifyLocation().getLatitude() - mmLoc.getOriLocation().getLatitude();
                }
            }
            synchronized (lock) {
                // offer then poll caps the window at five, dropping the oldest. Example: [true,
                // false, true, false, false] gives badCount 3, so outside car mode the modified
                // location is cleared before forwarding; in car mode it is kept.
                recentGoodFlags.offer(mmLoc.isGoodMM());
                if (recentGoodFlags.size() > 5) {
                    recentGoodFlags.poll();
                }

                //最近5次中有3次以上地图匹配结果不好，清除modifyLocation数据
                int badCount = 0;
                for (Boolean f : recentGoodFlags) {
                    if (!f) {
                        badCount++;
                    }
                }
                if (!nextInterceptor.isCarMode() && badCount >= 3) {
                    OfflineSearch.Logger2.log("STDMapMatch bad result");
                    mmLoc.clearModifyLoc();
                }
            }
            // Forwarded outside the lock, whatever the status.
            nextInterceptor.onLocation(mmLoc);
        }
    };
    private final LocationSource mapMatchManager; //地图匹配管理类
    private final OfflineSearch.HandlerTimer timer;
    private final OfflineSearch.WorkerThread workerThread;
    /**
     * 异步任务，用于初始化地图匹配
     */
    private final OfflineSearch.RestartTask openTask = new OfflineSearch.RestartTask() {
        @Override
        protected void open() {
            // Cancelling first keeps a pending one-minute stop from closing the worker just
            // started.
            timer.cancel();
            workerThread.start();
        }

        @Override
        protected void onTimeout() {
            // One minute here, against five in NaviMapMatchInterceptor.
            timer.schedule(1 * 60 * 1000);
        }
    };

    /**
     * @param nextInterceptor 下一级Interceptor,用于发送定位结果
     * @param h               所在线程的Handler
     */
    public StandardMapMatchInterceptor(Handler h, SgLocationManager nextInterceptor) {
        this.nextInterceptor = nextInterceptor;
        // Declared as LocationSource. setIgnoreRoadData casts it back to MapMatchManager.
        this.mapMatchManager = new MapMatchManager();
        this.mapMatchManager.setTouchHandler(h);
        this.mapMatchManager.setMMListener(mapMatchListener, h.getLooper());

        //初始化地图匹配线程
        this.workerThread = new OfflineSearch.WorkerThread("STDMM") {
            @Override
            protected void open() {
                try {
                    int ret = mapMatchManager.start();
                    OfflineSearch.Logger2.log("STDMapMatch.open: " + (ret == 0 ? "succ" : "fail"));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void close() {
                try {
                    int ret = mapMatchManager.stop();
                    OfflineSearch.Logger2.log("STDMapMatch.close: " + (ret == 0 ? "succ" : "fail"));
                } catch (Exception e) {
                    OfflineSearch.Logger2.log("STDMapMatch.close exception: " + e.getMessage());
                }
            }
        };

        //超时后关闭地图匹配
        this.timer = new OfflineSearch.HandlerTimer(h, new Runnable() {
            @Override
            public void run() {
                workerThread.stop();
            }
        });
    }

    @Override
    public void onPause() {
        openTask.pause();
    }

    @Override
    public void onResume() {
        openTask.resume();
    }

    public void startAsync() {
        openTask.start();
    }

    @Override
    public void onStart() {
        // Under the lock the open task is started and a running worker is stopped, so matching
        // resumes through the task's open callback.
        synchronized (lock) {
            startAsync();
            if (workerThread.isRunning()) {
                workerThread.stop();
            }
        }
    }

    public void setIgnoreRoadData(final boolean ignore) {
        // Runs on the worker thread after already queued updates; any Throwable, including a
        // failed cast, is only logged.
        workerThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ((MapMatchManager) mapMatchManager).setIgnoreLocalRoadNet(ignore);
                } catch (Throwable e) {
                    OfflineSearch.Logger2.log("STDMapMatch.setIgnoreRoadData exception: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Status changes, navigation data and enable changes are ignored by this interceptor.
     */
    @Override
    public void onStatusChange(final int status) {

    }

    @Override
    public void onNaviData(final NaviData navidata, final boolean simulator) {

    }

    @Override
    public void onEnabledChanged(boolean enabled) {

    }

    @Override
    public void onLocation(final Location location) {
        synchronized (lock) {
            OfflineSearch.Logger2.log("MapMatchInterceptorStandard src = " + srcFlag);
            // srcFlag 0 adds the speed check that refreshes enterTime; the other branch repeats
            // the rest of the filtering.
            if (srcFlag == 0) {
                OfflineSearch.Logger2.log(3, "mMMInterceptorStandard.provided",
                        String.format("s=%d|%d&msg=navmm.provider: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                "enterMM-1"));
                // Providers other than 1 and 2 are dropped without forwarding, before the speed
                // check.
                if (location.getProvider() != 1 && location.getProvider() != 2)
                    return;

                // Speeds are in m/s. At least 20 km/h always refreshes enterTime; 10 to 20 km/h
                // refreshes it only within 2 minutes of the last refresh. Example: 25 km/h at t=0
                // sets it; 12 km/h at t=90 s refreshes it to 90 s; 12 km/h next at t=300 s comes
                // 210 s later, so nothing is refreshed and, outside car mode, the fix goes out
                // unmatched.
                if (location.getAdjustSpeed() >= 5.55555534362793) { // 20km/h = 5.555555343627930
                    enterTime = SystemClock.elapsedRealtime();
                } else if (location.getAdjustSpeed() >= 2.777777671813965 && SystemClock.elapsedRealtime() - enterTime <= 2 * 60 * 1000) {
                    enterTime = SystemClock.elapsedRealtime();
                    // 10km/h
                }

                //网络定位结果(驾车场景下仅置信度为1的)不进行地图匹配
                if ((nextInterceptor.isCarMode() && location.getProvider() == 2 && location.getConfidence() == 1)
                        || (!nextInterceptor.isCarMode() && location.getProvider() == 2)) {
                    //收到新的定位结果，则清除记录
                    recentGoodFlags.clear();

                    // Provider 2 skips matching: outside car mode always, in car mode only with
                    // confidence 1. Clearing the history makes the bad-count window span only
                    // matched results since the last unmatched one.
                    OfflineSearch.Logger2.log("mMMInterceptorStandard.provided,enterMM-1-1");

                    nextInterceptor.onLocation(location);
                    return;
                }

                // Matching needs a running worker and either car mode or a fix within 2 minutes of
                // enterTime; otherwise the speed is logged and the fix falls through to be
                // forwarded unmatched.
                if (workerThread.isRunning()) {
                    if (nextInterceptor.isCarMode() || SystemClock.elapsedRealtime() - enterTime <= 2 * 60 * 1000) {
                        //最近12s内有过匹配修正
                        if (SystemClock.elapsedRealtime() - lastModifyTime < 12000) {
                            android.location.Location low = location.getLocation();

                            // Inserted points (getmInsert() == 1) keep their position; others are
                            // shifted, e.g. an offset of 0.0002 turns longitude 116.3010 into
                            // 116.3012.
                            if (location.getmInsert() != 1) {
                                low.setLongitude(low.getLongitude() + modifyLonOffset);
                                low.setLatitude(low.getLatitude() + modifyLatOffset);
                            }
                        }

                        OfflineSearch.Logger2.log(4, "mMMInterceptorStandard.provided", String.format("s=%d|%d&msg=navmm.provider: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                "enterMM-2"));
                        //在地图匹配线程中更新定位结果
                        workerThread.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OfflineSearch.Logger2.log(3, "mMMInterceptorStandard.provided", String.format("s=%d|%d&msg=navmm.provider: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                            "enterMM-3"));
                                    mapMatchManager.updateLocation(location);
                                } catch (Exception e) {
                                    OfflineSearch.Logger2.log("STDMapMatch.updateLocation exception: " + e.getMessage());
                                }
                            }
                        });
                        // Matched fixes are not forwarded here; their result arrives through
                        // mapMatchListener.
                        return;
                    } else
                        OfflineSearch.Logger2.log("mMMInterceptorStandard.provided,enterMM-2-1@v=" + location.getAdjustSpeed());
                }

                //收到新的定位结果，则清除记录
                recentGoodFlags.clear();

                // Reached when the worker is stopped or, outside car mode, the entry window has
                // lapsed.
                nextInterceptor.onLocation(location);
            } else {
                // For any nonzero srcFlag, enterTime is not updated; provider filtering, network
                // bypass, offsetting and posting follow the branch above.
                OfflineSearch.Logger2.log(3, "mMMInterceptorStandard.provided", String.format("s=%d|%d&msg=navmm.provider: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                        "enterMM-1"));
                if (location.getProvider() != 1 && location.getProvider() != 2)
                    return;

                //网络定位结果(驾车场景下仅置信度为1的)不进行地图匹配
                if ((nextInterceptor.isCarMode() && location.getProvider() == 2 && location.getConfidence() == 1)
                        || (!nextInterceptor.isCarMode() && location.getProvider() == 2)) {
                    //收到新的定位结果，则清除记录
                    recentGoodFlags.clear();

                    OfflineSearch.Logger2.log("mMMInterceptorStandard.provided,enterMM-1-1");

                    nextInterceptor.onLocation(location);
                    return;
                }

                if (workerThread.isRunning()) {
                    if (nextInterceptor.isCarMode() || SystemClock.elapsedRealtime() - SystemClock.elapsedRealtime() <= 2 * 60 * 1000) {
                        //最近12s内有过匹配修正
                        if (SystemClock.elapsedRealtime() - lastModifyTime < 12000) {
                            android.location.Location low = location.getLocation();

                            if (location.getmInsert() != 1) {
                                low.setLongitude(low.getLongitude() + modifyLonOffset);
                                low.setLatitude(low.getLatitude() + modifyLatOffset);
                            }
                        }

                        OfflineSearch.Logger2.log(4, "mMMInterceptorStandard.provided", String.format("s=%d|%d&msg=navmm.provider: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                "enterMM-2"));
                        //在地图匹配线程中更新定位结果
                        workerThread.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    OfflineSearch.Logger2.log(3, "mMMInterceptorStandard.provided", String.format("s=%d|%d&msg=navmm.provider: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),
                                            "enterMM-3"));
                                    mapMatchManager.updateLocation(location);
                                } catch (Exception e) {
                                    OfflineSearch.Logger2.log("STDMapMatch.updateLocation exception: " + e.getMessage());
                                }
                            }
                        });
                        return;
                    } else
                        OfflineSearch.Logger2.log("mMMInterceptorStandard.provided,enterMM-2-1@v=" + location.getAdjustSpeed());
                }

                //收到新的定位结果，则清除记录
                recentGoodFlags.clear();

                // Reached when the worker is not running or the check above fails.
                nextInterceptor.onLocation(location);
            }
        }
    }

}
