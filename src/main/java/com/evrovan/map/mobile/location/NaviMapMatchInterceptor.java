/*
 * Feeds locations into a navigation map matcher while a route is set, and passes matched results
 * and unmatched locations to the next stage, SgLocationManager. onLocation filters by source and
 * provider, shifts recent provider-1 fixes by the last correction offset, and posts them to the
 * NAVMM worker thread. Matched results return through mapMatchListener, which records that offset
 * before forwarding. onStart starts openTask, whose open callback starts the worker, or restarts
 * it when targetScene differs from workingScene; its timeout arms a five-minute timer that stops
 * the worker. The static lock guards the source-switching state and filtering in onLocation.
 */
package com.evrovan.map.mobile.location;

import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.locate.LocateConfig;
import com.evrovan.map.mobile.locationnavidata.NaviData;

/**
 * 用于导航状态下，地图匹配的拦截器
 */
public class NaviMapMatchInterceptor implements LocationReceiver {
    /**
     * Static, so every instance of this class serializes onStart and onLocation on this one
     * monitor.
     */
    private static final Object lock = new Object();

    //地图匹配管理类
    private final com.evrovan.map.location.mm.MapMatchManager mapMatchManager;

    /**
     * 地图匹配结果回调，用于将地图匹配后的结果发送给下一级Interceptor
     */
    private final LocationSource.MMListener mapMatchListener = new LocationSource.MMListener() {
        @Override
        public void onLocationUpdate(int code, final Location loc, InterpolationLocation[] ends) {
            //记录最近一次匹配后的偏移
            if (code == 0) {
                // Only a successful result (code 0) for provider 1 that carries a modified
                // location updates the offsets, as modified minus original per axis: a match
                // moving longitude 116.3000 to 116.3002 stores 0.0002, which onLocation adds to
                // later provider-1 fixes for 10 s.
                if (loc.getProvider() == 1 && loc.hasModifyLoc()) {
                    lastModifyTime = SystemClock.elapsedRealtime();
                    modifyLonOffset = loc.getModifyLocation().getLongitude() - loc.getOriLocation().getLongitude();
                    modifyLatOffset = loc.getModifyLocation().getLatitude() - loc.getOriLocation().getLatitude();
                }
            }

            // Every result is forwarded whatever its code, so a failed match still reaches the
            // next stage.
            nextInterceptor.onLocation(loc);
        }
    };

    //下一级Interceptor
    private final SgLocationManager nextInterceptor;

    /**
     * 异步任务，用于初始化地图匹配
     */
    private final OfflineSearch.RestartTask openTask = new OfflineSearch.RestartTask() {
        // With workingScene 2 and targetScene 3 the worker is restarted; with workingScene -1
        // (closed) or an unchanged scene it is only started. Either way the pending stop timer is
        // cancelled first, so it cannot close the worker just opened. The worker's open callback
        // is what copies targetScene into workingScene.
        @Override
        protected void open() {
            if (workingScene != -1 && workingScene != targetScene) {
                //如果需要切换当前的地图匹配场景，则重启MM
                OfflineSearch.Logger2.log("navi.asyncRestart");
                timer.cancel();
                workerThread.restart();
            } else {
                //否则，直接开启MM
                OfflineSearch.Logger2.log("navi.asyncOpen");
                timer.cancel();
                workerThread.start();
            }
        }

        // Arms the timer for 300000 ms; when it fires the worker is stopped, unless a later open
        // cancels it first.
        @Override
        protected void onTimeout() {
            //5分钟后关闭地图匹配
            timer.schedule(5 * 60 * 1000);
        }
    };

    /**
     * Runs on the Handler passed to the constructor; its only action is stopping the worker.
     */
    private final OfflineSearch.HandlerTimer timer;
    private final OfflineSearch.WorkerThread workerThread;

    /**
     * Written on the worker thread by onNaviData and read in onLocation; while false, provider-1
     * and provider-2 locations bypass matching.
     */
    private boolean hasRouteSet = false;
    /**
     * Written only by the worker's open and close callbacks.
     */
    private int workingScene = -1;//当前地图匹配算法的场景,-1为没有启动
    /**
     * Scene requested by setScene; it takes effect only when the worker next opens.
     */
    private int targetScene = -1;
    /**
     * Source currently trusted: 1 after any source-1 location, reset to 0 once source-1 results
     * have been absent for bypassTimeoutMs.
     */
    private int currentSrc = 0;

    private double modifyLonOffset = 0;
    private double modifyLatOffset = 0;
    /**
     * Starts at construction time, so the 10 s offset window is open at first, while both offsets
     * are still zero.
     */
    private long lastModifyTime = SystemClock.elapsedRealtime();
    private long lastCarHitTime = 0;
    /**
     * Grace period in ms after the last source-1 location during which locations from another
     * source are flagged with setBypassMM(1).
     */
    private long bypassTimeoutMs = 2500;

    /**
     * @param nextInterceptor 下一级Interceptor,用于发送定位结果
     * @param h 所在线程的Handler
     */
    public NaviMapMatchInterceptor(Handler h, SgLocationManager nextInterceptor) {
        this.nextInterceptor = nextInterceptor;
        // mapMatchListener and openTask are field initializers that run before this body and only
        // capture this; openTask's callbacks read timer and workerThread, which are assigned only
        // further down in this constructor.
        this.mapMatchManager = new com.evrovan.map.location.mm.MapMatchManager(nextInterceptor.getContext());
        this.mapMatchManager.setTouchHandler(h);

        //设置地图匹配结果回调
        this.mapMatchManager.setMMListener(mapMatchListener, h.getLooper());

        //初始化地图匹配线程
        this.workerThread = new OfflineSearch.WorkerThread("NAVMM") {
            @Override
            protected void open() {
                try {
                    //打开地图匹配，设置当前模式并开启插值
                    workingScene = targetScene;
                    mapMatchManager.setScene(workingScene);
                    OfflineSearch.Logger2.log("mMMManager.setScene: " + workingScene);
                    int ret = mapMatchManager.start();
                    mapMatchManager.openInterpolation(100);
                    OfflineSearch.Logger2.log("NAVMapMatch.open: " + (ret == 0 ? "succ" : "fail"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void close() {
                try {
                    //关闭地图匹配，并清除当前场景
                    workingScene = -1;
                    mapMatchManager.closeInterpolation();
                    OfflineSearch.Logger2.log("clear mWorkingScene");
                    int ret = mapMatchManager.stop();
                    OfflineSearch.Logger2.log("NAVMapMatch.close: " + (ret == 0 ? "succ" : "fail"));
                } catch (Exception e) {
                    OfflineSearch.Logger2.log("NAVMapMatch.close exception: " + e.getMessage());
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
        // Under the shared lock the open task is started and a running worker is stopped, so
        // matching resumes through the task's open callback.
        synchronized (lock) {
            startAsync();
            if (workerThread.isRunning()) {
                workerThread.stop();
            }
        }
    }

    public void setScene(final int scene) {
        //记录目标场景,由openTask判断是否需要重启地图匹配
        OfflineSearch.Logger2.log("MapMatchInterceptorNavi.setScene: " + scene);
        // Nothing restarts here; openTask's open compares this value with workingScene.
        targetScene = scene;
    }

    @Override
    public void onNaviData(final NaviData navidata, final boolean simulator) {
        // Posted to the worker thread so the route is set in order with queued updateLocation
        // calls; a null route clears hasRouteSet without calling the manager.
        workerThread.post(new Runnable() {
            @Override
            public void run() {
                if (navidata != null)
                    mapMatchManager.setRoute(navidata, simulator);

                hasRouteSet = navidata != null;
                OfflineSearch.Logger2.log("setNaviRoute@mHasRouteSet@" + String.valueOf(hasRouteSet) + ":Interceptor.addr=" + hashCode());
            }
        });
    }

    @Override
    public void onLocation(final Location location) {
        synchronized (lock) {
            //来自车机的定位结果
            if (location.getSrc() == 1) {
                currentSrc = 1;
                lastCarHitTime = SystemClock.elapsedRealtime();
                OfflineSearch.Logger2.log(3, "NAVMM", String.format("s=%d|%d&msg=navmm.src.carhit: %s,provider:%d",
                        SgLocationManager.startTime, SystemClock.elapsedRealtime(), location.dumpAllGPS(), location.getType()));
            }

            //定位结果来源与当前来源不同
            if (currentSrc != location.getSrc()) {
                // With bypassTimeoutMs 2500: a source-0 location 2000 ms after the last source-1
                // hit is flagged with setBypassMM(1) and still continues below; one 3000 ms after
                // it makes source 0 current, so later source-0 locations skip this check.
                if (SystemClock.elapsedRealtime() - lastCarHitTime < bypassTimeoutMs) {
                    OfflineSearch.Logger2.log(3, "NAVMM", String.format("s=%d|%d&msg=navmm.srcbypass.src=%d,return: %s,provider:%d",
                            SgLocationManager.startTime, SystemClock.elapsedRealtime(), location.getSrc(), location.dumpAllGPS(), location.getType()));
                    location.setBypassMM(1);
                } else {
                    //车机结果超时，切换到手机
                    OfflineSearch.Logger2.log(3, "NAVMM", String.format("s=%d|%d&msg=navmm.srcbypass.timeout,src=%d,swith to phone: %s,provider:%d",
                            SgLocationManager.startTime, SystemClock.elapsedRealtime(), location.getSrc(), location.dumpAllGPS(), location.getType()));
                    currentSrc = 0;
                }
            }

            OfflineSearch.Logger2.log(3, "NAVMM", String.format("s=%d|%d&msg=navmm.src.readyForUpdate: %s,provider:%d",
                    SgLocationManager.startTime, SystemClock.elapsedRealtime(), location.dumpAllGPS(), location.getType()));

            //非GPS、非网络定位结果不进行地图匹配
            if (location.getProvider() != 1 && location.getProvider() != 2) {
                OfflineSearch.Logger2.log(3, "mMMInterceptorNavi.provided return@non GPS and non NET",
                        String.format("provider=%d,unique=%d", location.getProvider(), location.getmInsertLocUnique()));
                return;
            }

            // Without a route the location goes straight to the next stage unmatched.
            if (!hasRouteSet) {
                OfflineSearch.Logger2.log("mMMInterceptorNavi.provided.return@mHasRouteSet == false:" + hashCode());
                nextInterceptor.onLocation(location);
                return;
            }

            // Provider 2, the type NetworkLocationProvider reports, is matched only when the next
            // stage is not in route mode and LocateConfig enables map matching.
            if (location.getProvider() == 2) {
                //步行状态或未开启网络地图匹配时，网络定位结果不进行地图匹配
                if (nextInterceptor.isRouteMode()) {
                    OfflineSearch.Logger2.log("mMMInterceptorNavi.provided。return@isWalkScene && PROVIDER_NETWORK");
                    nextInterceptor.onLocation(location);
                    return;
                } else if (!LocateConfig.isMapMatchEnabled()) {
                    OfflineSearch.Logger2.log("mMMInterceptorNavi.provided。return@LocUtils.isEnableNetMM() == false && PROVIDER_NETWORK");
                    nextInterceptor.onLocation(location);
                    return;
                }
            }

            // With the worker running, a provider-1 location within 10 s of the last correction is
            // shifted by the stored offsets unless it is an inserted point (getmInsert() == 1).
            // Matched locations are not forwarded here; their results come back through
            // mapMatchListener.
            if (workerThread.isRunning()) {
                //最近10s内有过匹配修正的GPS定位结果
                if (SystemClock.elapsedRealtime() - lastModifyTime < 10000
                        && location.getProvider() == 1) {
                    android.location.Location low = location.getLocation();

                    if (location.getmInsert() != 1) {
                        low.setLongitude(low.getLongitude() + modifyLonOffset);
                        low.setLatitude(low.getLatitude() + modifyLatOffset);
                    }
                }

                //在地图匹配线程中更新定位结果
                workerThread.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mapMatchManager.updateLocation(location);
                        } catch (Exception e) {
                            OfflineSearch.Logger2.log("NAVMapMatch.updateLocation exception: " + e.getMessage());
                        }
                    }
                });
            } else {
                OfflineSearch.Logger2.log("mMMInterceptorNavi.provided。return@mNativeWorker close");
                //地图匹配未开启，直接发送给下一级
                nextInterceptor.onLocation(location);
            }
        }
    }

    @Override
    public void onStatusChange(final int status) {
        // setUserSelLink runs on the worker thread, after any updates already queued.
        workerThread.post(new Runnable() {
            @Override
            public void run() {
                mapMatchManager.setUserSelLink(status);
            }
        });
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        // Unlike the other manager calls, this runs directly on the calling thread.
        mapMatchManager.setMSAlwaysOn(enabled);
    }
}
