/*
 * Runs location requests for its listeners through a bound SGLocService. ServiceBinder binds the
 * service and hands every caller one shared Deferred. requestLocation runs a single task.
 * singleRunRunnable runs a repeating task, and when that task ends it posts scheduleRunnable,
 * which posts the next singleRunRunnable once the rest of updateInterval has passed. The runnables
 * share the flags running, paused and gotFix and the value lastRunTime. Every success or error
 * reaches the listeners through notifyResult on mainHandler, and clearWatchRunnable ends the cycle
 * by stopping GPS updates and rejecting the pending request.
 */
package com.evrovan.map.loc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

import com.evrovan.map.loc.pdefer.Callback;
import com.evrovan.map.loc.pdefer.Deferred;
import q.LocUtils;
import q.LogUtil2;

/**
 * 地图定位类
 */
public class LocationClient {

    /**
     * 坐标类型
     */
    Coord coordType = Coord.SG;
    /**
     * 定位优先级
     */
    int priority = 0;
    /**
     * 定位方式
     */
    private byte mode = 8;
    /**
     * 定位频率
     */
    private int gpsInterval = 2 * 60 * 1000;
    /**
     * 网络定位频率
     */
    private int netInterval = 2 * 60 * 1000;
    /**
     * 定位监听
     */
    Set<LocListener> locListeners = new LinkedHashSet<>();
    /**
     * 错误监听
     */
    Set<ErrorListener> errorListeners = new LinkedHashSet<>();
    /**
     * 更新频率
     */
    private int updateInterval = -1;
    /**
     * 主线程Handler
     */
    private Handler mainHandler = new Handler();
    /**
     * 是否定位成功
     */
    private boolean gotFix;
    /**
     * setTag stores tag. When name is not null, toString returns it, and toString feeds the log
     * lines written by singleRunRunnable and requestLocation.
     */
    String tag;
    String name;
    /**
     * 是否暂停
     */
    private boolean paused = false;
    /**
     * 上次运行的时间
     */
    private long lastRunTime = -1;

    /**
     * 定时处理器
     */
    private final Runnable scheduleRunnable = new Runnable() {
        // Runs on mainHandler after each finished single run and works out how long to wait before
        // the next one, holding the client's monitor while it checks the state and reposts.
        @Override
        public void run() {

            synchronized (LocationClient.this) {
                try {
                    // 定时器
                    long interval = updateInterval;
                    // Nothing is scheduled while paused, while a run is still in flight, or while
                    // updateInterval is negative. This is how the default -1 and the null-service
                    // path keep the cycle stopped.
                    if (paused || running || interval < 0) {
                        return;
                    }

                    // Removing any queued run first keeps at most one singleRunRunnable pending,
                    // even when scheduleRunnable is posted more than once.
                    mainHandler.removeCallbacks(singleRunRunnable);
                    // Modes other than 1, 2, 4 and 8 match no case, so nothing is posted and the
                    // cycle stops.
                    switch (LocationClient.this.mode) {
                        case 1:
                        case 2:
                            // After a fix in modes 1 and 2 the next run starts 1000 earlier. With
                            // interval 120000 and 30000 elapsed since lastRunTime, the delay is
                            // 89000 instead of 90000, and Math.max turns an overdue run into a
                            // delay of 0.
                            if (gotFix) {
                                mainHandler.postDelayed(singleRunRunnable, Math
                                        .max(0, interval - 1000L
                                                - (LocUtils.elapsedRealtime() - lastRunTime)));

                            } else {
                                mainHandler.postDelayed(singleRunRunnable, Math.max(0, interval
                                        - (LocUtils.elapsedRealtime() - lastRunTime)));
                            }
                            break;
                        case 4:
                        case 8:
                            // Modes 4 and 8 wait for the full remaining interval. With interval
                            // 120000 and 150000 elapsed, the delay is max(0, -30000) = 0, so the
                            // run is posted at once.
                            mainHandler.postDelayed(singleRunRunnable, Math.max(0, interval
                                    - (LocUtils.elapsedRealtime() - lastRunTime)));
                            break;
                    }
                } catch (Throwable e) {
                    // ignore
                }
            }
        }
    };

    /**
     * 清除监听
     */
    private final Runnable clearWatchRunnable = new Runnable() {

        @Override
        public void run() {

            // Stops GPS updates and drops any queued single run before rejecting the outstanding
            // request, so no new run starts after the watch is cleared.
            stopListening();
            mainHandler.removeCallbacks(singleRunRunnable);

            try {
                // The pending request is rejected with a LocationResult of error code 2 and
                // message WATCH_CLEAR. The field is then set to null, so a repeated clear has
                // nothing left to reject.
                if (pendingDeferred != null) {
                    pendingDeferred.reject(new LocationResult(2,
                            "WATCH_CLEAR"));
                    pendingDeferred = null;
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    };

    /**
     * 计时器
     */
    private final Runnable singleRunRunnable = new Runnable() {
        @Override
        public void run() {

            try {
                // running is set before the service is even requested. This makes scheduleRunnable
                // skip scheduling until the result callback resets it.
                running = true;
                LogUtil2.log(LocationClient.this + ".singleRun.run()");

                // One callback handles both success and failure. In modes 1 and 2 it tracks
                // whether the last run got a fix: type 4 sets gotFix, while type 5 (the network
                // result built by LocationEngine) and type 0 (every error result) clear it, and
                // any other type leaves it unchanged.
                Callback<LocationResult> callback = new Callback<LocationResult>() {

                    @Override
                    public void accept(LocationResult ar) {
                        if (mode == 2 || mode == 1) {
                            if (ar.getType() == 4) {
                                gotFix = true;
                            } else if (ar.getType() == 5) {
                                gotFix = false;
                            } else if (ar.getType() == 0) {
                                gotFix = false;
                            }
                        }

                        // The finish time is recorded and running is cleared before
                        // scheduleRunnable is posted. This lets the next run be timed from this
                        // one instead of being skipped as still running.
                        lastRunTime = LocUtils.elapsedRealtime();
                        running = false;

                        mainHandler.post(scheduleRunnable);
                        notifyResult(ar);
                    }
                };

                // The service arrives asynchronously through the Deferred shared by ServiceBinder,
                // and only a resolve callback is attached to it.
                Deferred<SGLocService, Void> sdVoidDeferred = serviceHolder
                        .getService();

                sdVoidDeferred.addResolveCallback(new Callback<SGLocService>() {
                    @Override
                    public void accept(SGLocService ar) {
                        // The returned Deferred is kept in pendingDeferred so that
                        // clearWatchRunnable can reject it. The flag true marks this as the
                        // repeating run; requestLocation passes false.
                        if (ar != null) {
                            pendingDeferred = ar.doRunTask(
                                    LocationClient.this, true).addCallbacks(
                                    callback, callback);

                        } else {
                            // A null service ends the repeating cycle. updateInterval -1 blocks
                            // scheduleRunnable, and clearWatchRunnable is posted to stop listening
                            // and reject any pending request.
                            running = false;
                            updateInterval = -1;
                            LogUtil2.log(String.valueOf(this)
                                    + ".clearWatch()");
                            mainHandler.post(clearWatchRunnable);
                        }
                    }
                });
            } catch (Throwable e) {
                // ignore
            }

        }
    };

    /**
     * Comes from LocUtils in the constructor and is used only by startListening and stopListening,
     * for GPS updates.
     */
    private final LocationManager locationManager;

    /**
     * 异步请求
     */
    private Deferred<LocationResult, LocationResult> pendingDeferred = null;

    /**
     * 运行状态
     */
    private boolean running = false;

    /**
     * Each client has one binder, so repeated runs reuse the same bind and the same pending
     * service Deferred.
     */
    private ServiceBinder serviceHolder;


    /**
     * 构造
     */
    public LocationClient(Context context) {
        this.locationManager = LocUtils.getLocationManager(context);
        this.serviceHolder = new ServiceBinder(context);
    }

    /**
     * 标记
     *
     * @param tag 标记
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 定位模式定义
     *
     * @param mode 定位模式
     */
    public void setMode(int mode) {
        // The int is narrowed to a byte. The scheduling switch acts only on 1, 2, 4 and 8, and the
        // gotFix tracking only on 1 and 2.
        this.mode = (byte) mode;
    }

    /**
     * @param priority 优先级
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * @return 获取定位模式
     */
    byte getMode() {
        return mode;
    }

    /**
     * 添加定位监听
     *
     * @param listener 定位监听
     */
    public void addLocListener(LocListener listener) {
        LogUtil2.log("addLocListener");
        // The LinkedHashSet ignores a listener that was already added and notifies listeners in
        // the order they were added.
        locListeners.add(listener);
    }

    /**
     * 添加错误监听
     *
     * @param errorListener 错误监听
     */
    public void addErrorListener(ErrorListener errorListener) {
        LogUtil2.log("addErrorListener");
        errorListeners.add(errorListener);
    }

    /**
     * 开始监听服务
     */
    protected synchronized void startListening() {
        // Requests GPS updates with updateInterval as the minimum time and 100 as the minimum
        // distance. listening becomes true even if the request throws, so a failed request is not
        // retried until stopListening has succeeded.
        if (!listening) {
            try {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, updateInterval, 100, locationListener);
            } catch (Exception e) {
                // ignore
            }
            listening = true;
        }
    }

    /**
     * 停止监听服务
     */
    protected synchronized void stopListening() {
        // listening is cleared only when removeUpdates returns normally. A failed removal leaves
        // the flag set, so a later call tries again.
        if (listening) {
            try {
                locationManager.removeUpdates(locationListener);
                listening = false;
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * 监听服务开启 isListening 状态
     */
    private boolean listening = false;


    /**
     * All four callbacks have empty bodies, so the GPS updates requested by startListening deliver
     * nothing to the listeners. Results reach them only through notifyResult.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public synchronized void requestLocation() {
        LogUtil2.log(LocationClient.this + ".requestLocation()");

        // Runs one task on the service with the repeating flag false. Unlike singleRunRunnable, it
        // leaves gotFix, lastRunTime, running and pendingDeferred untouched, and both success and
        // failure go straight to notifyResult.
        Callback<LocationResult> callback = new Callback<LocationResult>() {

            @Override
            public void accept(LocationResult ar) {
                notifyResult(ar);
            }
        };

        this.serviceHolder.getService().addResolveCallback(
                new Callback<SGLocService>() {

                    @Override
                    public void accept(SGLocService ar) {
                        ar.doRunTask(
                                LocationClient.this, false).addCallbacks(
                                callback, callback);
                    }

                });
    }

    /**
     * @param result 结果
     */
    private void notifyResult(LocationResult result) {
        final LocationResult r = result;
        // Delivery is posted to mainHandler, so listeners run on the looper of the thread that
        // built the client, whatever thread produced the result.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                LogUtil2.log("Got Result: " + String.valueOf(r));
                // A result is an error when its error code is not zero. Errors go only to
                // errorListeners, with code and message, and successes go only to locListeners.
                if (!r.isError()) {
                    LogUtil2.log("locListenerLs size: " + locListeners.size());
                    for (LocListener listener : locListeners) {
                        listener.onLocationResult(r);
                    }
                } else {
                    LogUtil2.log("errListenerLs size: " + errorListeners.size());
                    for (ErrorListener listener : errorListeners) {
                        listener.onError(r.getErrorCode(), r.getErrorMessage());
                    }
                }
            }
        });
    }

    @Override
    public String toString() {
        // Used in log lines; falls back to Client when no name was set.
        return this.name != null ? this.name : "Client";
    }


    /**
     * 后台服务连接处理
     */
    private static class ServiceBinder {
        private boolean connected = false;
        /**
         * Every getService caller shares this Deferred until it is rejected or the connection is
         * lost.
         */
        private Deferred<SGLocService, Void> pendingService = null;
        private Context context;

        private ServiceBinder(Context context) {
            this.context = context;
        }

        public synchronized Deferred<SGLocService, Void> getService() {
            // A new bind starts only when there is no Deferred yet or the last one was rejected.
            // While a bind is pending or connected, every caller gets the same Deferred.
            if (this.pendingService == null || this.pendingService.isRejected()) {
                this.pendingService = new Deferred<>();
                // When bindService returns false, the new Deferred is rejected with null, so the
                // next getService call tries to bind again.
                if (!this.context.bindService(new Intent(this.context,
                        SGLocService.class), this.connection,
                        Context.BIND_AUTO_CREATE)) {
                    LogUtil2.log(Log.ERROR, "locate", "Failed to bindService("
                            + SGLocService.class.getCanonicalName()
                            + "), check configs in AndroidManifest.xml");
                    this.pendingService.reject(null);
                }
            }
            return this.pendingService;
        }

        /**
         * 后台服务连接
         */
        private ServiceConnection connection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                LogUtil2.log("Service connection lost");
                synchronized (ServiceBinder.this) {
                    // Dropping the Deferred on disconnect makes the next getService call bind
                    // again instead of handing out the lost service.
                    ServiceBinder.this.pendingService = null;
                    ServiceBinder.this.connected = false;
                }
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (ServiceBinder.this) {
                    try {
                        LogUtil2.log("Service connection established");
                        // The binder is cast to SGLocService.LocBinder. A failed cast, or a
                        // Deferred already cleared by a disconnect, ends up in the catch below,
                        // which rejects any Deferred still present so that the next getService
                        // binds again.
                        SGLocService.LocBinder binder = (SGLocService.LocBinder) service;
                        ServiceBinder.this.pendingService
                                .resolve(binder.getService());
                        ServiceBinder.this.connected = true;

                    } catch (Exception e) {
                        LogUtil2.log(Log.ERROR, "locate", "Failed to get service: " + e);
                        ServiceBinder.this.connected = false;
                        if (ServiceBinder.this.pendingService != null) {
                            ServiceBinder.this.pendingService.reject(null);
                        }
                    }
                }
            }
        };
    }
}
