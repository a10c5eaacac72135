/*
 * Bound Android service that answers location requests by combining a GPS locater, built on
 * LocationManager, and a network locater, built on a LocationEngine UploadTask. onCreate builds an
 * ExecContext whose Handler runs all timers and result delivery, starts the engine, and may start
 * a LocationCollector. doRunTask chooses a strategy from the client's mode and from which sources
 * are available, then launches a SingleLocateRunner or a TwinLocateRunner. Each runner asks the
 * locaters through TokenRequests: after a per-request delay, a request acquires its locater, and
 * only the first acquirer actually starts it. Results travel from the locater's shared deferred
 * back to the caller's deferred, and a 30000 ms overall timer rejects the request if nothing
 * settles it first.
 */
package com.evrovan.map.loc;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.evrovan.map.loc.LogUtil.ExecContext;
import q.LocUtils;
import q.LogUtil2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import com.evrovan.map.loc.pdefer.Callback;
import com.evrovan.map.loc.pdefer.Deferred;
import com.evrovan.map.loc.pdefer.ExpiringDeferred;
import com.evrovan.map.loc.pdefer.LazyDeferred;

public class SGLocService extends Service {

    /**
     * Handed to in-process clients, which reach this service through getService.
     */
    private final IBinder mBinder = new LocBinder();
    private ExecContext execCtx = null;
    /**
     * Every runner timer, check and result is posted to this handler, so they run one after
     * another on its thread.
     */
    private Handler mHandler = null;
    /**
     * Gives each TokenRequest.request call a distinct token, starting from 1.
     */
    private AtomicLong tokenGen = new AtomicLong(0);

    private LocationEngine netRunner = null;
    private LocationCollector collecter = null;

    /**
     * Each locater is shared by all runners, so concurrent requests join the same in-progress
     * locate instead of starting another.
     */
    private LocaterBase netLocater;
    private LocaterBase gpsLocater;

    class LocBinder extends Binder {

        SGLocService getService() {
            return SGLocService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onCreate() {
        execCtx = new ExecContext(this);
        mHandler = execCtx.getHandler();

        gpsLocater = new GpsLocater(true);
        netLocater = new NetLocater(false);

        netRunner = new LocationEngine(execCtx);
        netRunner.start();

        // The collector is created and started only when LocConfig.enableSdcardLog is false.
        if (!LocConfig.enableSdcardLog) {
            collecter = new LocationCollector(execCtx, netRunner.cellProvider, netRunner.wifiProvider,
                    netRunner.gpsProvider, netRunner.sensorProvider);
            collecter.start();
        }

        if (LocConfig.sdcardLog) {
            LogUtil2.log("enableSdcardLog");
        }
        if (LocConfig.upDebug) {
            LogUtil2.log("enableUpDebug");
        }
        // 4 is the default level, so only a changed level is logged.
        if (LocConfig.logLevel != 4) {
            LogUtil2.log("logLevel: " + LocConfig.logLevel);
        }
        if (!LocUtils.isEmpty(LocConfig.extra)) {
            LogUtil2.log("extra: " + LocConfig.extra);
        }
    }

    /**
     * Stops both locaters, the engine and the collector first, then shuts down execCtx, which they
     * were built on.
     */
    @Override
    public void onDestroy() {
        if (gpsLocater != null) {
            gpsLocater.stopLocating();
        }
        if (netLocater != null) {
            netLocater.stopLocating();
        }
        if (netRunner != null) {
            netRunner.stop();
        }
        if (collecter != null) {
            collecter.stop();
        }
        execCtx.shutdown();
    }

    /**
     * Produces a single GPS fix: it asks for updates every 1000 ms with a minimum distance of 0
     * and settles pending from the first non-null location.
     */
    private class GpsLocater extends LocaterBase {
        private final LocationListener listener = new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    try {
                        // Unregisters before building the result, so later updates cannot deliver
                        // another fix.
                        locationManager.removeUpdates(listener);

                        LocationResult result = new LocationResult((byte) 4);
                        result.radius = location.getAccuracy();
                        // coordinate is the type set by the most recent doRunTask call.
                        result.setPosition(location.getLongitude(), location.getLatitude(), coordinate);
                        result.locType = 3;
                        result.altitude = location.getAltitude();
                        if (location.hasAltitude()) {
                            result.hasAltitude = true;
                        }
                        result.speed = location.getSpeed();
                        result.bearing = location.getBearing();

                        // doRunTask compares against this time to decide how long the network
                        // request waits in GPS-first mode.
                        mGPSRealLastFixTime = LocUtils.elapsedTime();

                        pending.resolve(result);

                    } catch (Exception ex) {
                    }
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                LogUtil2.log("GPS关闭中,GPS定位失败");
                // Disabling GPS rejects the current deferred with code 2, "GPS_OFF".
                pending.reject(new LocationResult(2, "GPS_OFF"));
            }

            @Override
            public void onProviderEnabled(String provider) {

            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

        };

        private final LocationManager locationManager = LocUtils.getLocationManager(SGLocService.this);

        public GpsLocater(boolean gps) {
            super(gps);
        }

        /**
         * If the engine reports GPS as unavailable, the request is rejected at once and no updates
         * are requested.
         */
        @Override
        protected void startLocating() {
            if (!isGpsEnabled()) {
                LogUtil2.log("GPS未开启,放弃GPS定位");
                pending.reject(new LocationResult(2, "GPS_OFF"));
                return;
            }

            LogUtil2.log("开始GPS定位");
            try {
                locationManager
                        .requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, listener);
            } catch (Exception ex) {}
        }

        /**
         * Drops the reference to the current deferred; the next getPending or acquire fetches one
         * again through refreshPending.
         */
        @Override
        protected void stopLocating() {
            try {
                LogUtil2.log("取消GPS定位");
                pending = null;
                locationManager.removeUpdates(listener);
            } catch (Exception ex) {}
        }

    }

    /**
     * Each start builds a new UploadTask around the current pending deferred and runs it on the
     * executor; stop cancels the most recent task.
     */
    private class NetLocater extends LocaterBase {
        private LocationEngine.UploadTask uploadTask = null;

        public NetLocater(boolean gps) {
            super(gps);
        }

        @Override
        protected void startLocating() {
            try {
                LogUtil2.log("开始Net定位");
                uploadTask = netRunner.new UploadTask(pending);
                execCtx.getExecutor().execute(uploadTask);
            } catch (Throwable e) {}
        }

        @Override
        protected void stopLocating() {
            try {
                LogUtil2.log("取消Net定位");
                if (uploadTask != null) {
                    uploadTask.cancel();
                }
            } catch (Throwable ex) {}
        }

    }

    /**
     * Reference-counts one underlying locater with tokens: the first token in starts it and the
     * last token out stops it. pending is fetched from an ExpiringDeferred built with
     * LocConfig.INTERVAL, and clearTokens is passed to it for both callback slots.
     */
    private abstract class LocaterBase {

        private boolean gps;
        private Set<Long> tokens = new HashSet<Long>();
        protected Deferred<LocationResult, LocationResult> pending;

        private Callback<LocationResult> clearTokens = new Callback<LocationResult>() {
            @Override
            public void accept(LocationResult arg) {
                tokens.clear();
            }
        };

        private LazyDeferred<LocationResult, LocationResult> lazy;

        public LocaterBase(boolean gps) {
            this.gps = gps;
            lazy = new ExpiringDeferred<LocationResult, LocationResult>(clearTokens, clearTokens,
                    LocConfig.INTERVAL);
        }

        private void refreshPending() {
            pending = lazy.get(gps);
        }

        public synchronized Deferred<LocationResult, LocationResult> getPending() {
            refreshPending();
            return pending;
        }

        /**
         * Example: with an empty set, acquire(5) starts locating, and acquire(6) only joins.
         * release(5) then leaves {6}, and release(6) stops locating.
         */
        public synchronized void acquire(long token) {
            refreshPending();
            boolean first = tokens.isEmpty();
            tokens.add(token);
            if (first) {
                startLocating();
            }
        }

        /**
         * The check runs after every removal, so releasing a token that is not in the set still
         * stops locating once the set is empty.
         */
        public synchronized void release(Deferred<LocationResult, LocationResult> task, long token) {
            Long value = token;
            tokens.remove(value);
            if (tokens.size() == 0) {
                stopLocating();
            }
        }

        protected abstract void startLocating();

        protected abstract void stopLocating();
    }

    /**
     * Connects one caller deferred to one or two TokenRequests, with a 30000 ms overall timeout
     * that leads to onTimeout.
     */
    private abstract class LocateRunner {
        protected final Deferred<LocationResult, LocationResult> deferred;
        private Runnable timeoutTask = new Runnable() {

            @Override
            public void run() {
                try {
                    onTimeout();
                } catch (Throwable e) {}
            }
        };

        /**
         * Runs after any locater rejection. If the caller's deferred is still unsettled
         * afterwards, the remaining requests start now instead of waiting out their delays.
         */
        private Runnable checkTask = new Runnable() {
            @Override
            public void run() {
                try {
                    checkFailures();
                    if (!deferred.isSettled()) {
                        LogUtil2.log("任务尚未完成,立刻启动其他策略!");
                        startAllNow();
                    }
                } catch (Throwable ex) {}
            }
        };

        /**
         * Runs once the caller's deferred settles either way: it releases the requests and cancels
         * the overall timer.
         */
        private Callback<LocationResult> completion = new Callback<LocationResult>() {
            @Override
            public void accept(LocationResult arg) {
                LogUtil2.log("定位请求" + (deferred.isResolved() ? "成功" : "失败"));
                releaseRequests();
                mHandler.removeCallbacks(timeoutTask);
            }
        };

        /**
         * A locater result is reposted to the handler thread before it resolves the caller's
         * deferred, so resolution happens on the same thread as the timers.
         */
        private Callback<LocationResult> postResult = new Callback<LocationResult>() {
            @Override
            public void accept(final LocationResult result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            deferred.resolve(result);
                        } catch (Throwable ex) {}
                    }
                });
            }
        };

        /**
         * Any locater rejection schedules checkTask on the handler.
         */
        private Callback<LocationResult> postCheck = new Callback<LocationResult>() {
            @Override
            public void accept(LocationResult arg) {
                mHandler.post(checkTask);
            }
        };

        private LocateRunner(Deferred<LocationResult, LocationResult> deferred) {
            this.deferred = deferred;
        }

        /**
         * A delayed claim on one locater. request attaches callbacks to the locater's shared
         * deferred right away, so a locate already started by another runner can answer here. Only
         * after timeoutMs does the request acquire a token, and a timeoutMs of 0 means the next
         * handler turn.
         */
        protected class TokenRequest {
            private final LocaterBase locater;
            private final long timeoutMs;

            /**
             * Volatile because request writes these fields on the caller's thread, while the
             * handler thread reads them.
             */
            private volatile long token;
            private volatile Deferred<LocationResult, LocationResult> deferred;
            private volatile boolean timedOut = false;

            private TokenRequest(LocaterBase locater, long timeoutMs) {
                this.locater = locater;
                this.timeoutMs = timeoutMs;
            }

            /**
             * If something throws before the assignment, this returns null, and deferred stays
             * null.
             */
            public Deferred<LocationResult, LocationResult> request() {
                try {
                    token = tokenGen.incrementAndGet();
                    deferred = locater.getPending().addCallbacks(postResult, postCheck);
                    mHandler.postDelayed(timeoutTask, timeoutMs);
                } catch (Throwable ex) {}
                return deferred;
            }

            /**
             * Does nothing once the locater's deferred has settled. If the timer has fired, the
             * token was acquired and is released now; otherwise the pending timer is removed, so
             * the locater is never acquired.
             */
            public void release() {
                if (deferred.isSettled()) {
                    return;
                }
                try {
                    if (timedOut) {
                        locater.release(deferred, token);
                    } else {
                        mHandler.removeCallbacks(timeoutTask);
                    }
                } catch (Throwable ex) {}
            }

            /**
             * Replaces the delayed timer with an immediate post; this is skipped once the timer
             * has fired or the deferred has settled.
             */
            public void startNow() {
                if (deferred.isSettled()) {
                    return;
                }
                if (timedOut) {
                    return;
                }
                try {
                    mHandler.removeCallbacks(timeoutTask);
                    mHandler.post(timeoutTask);
                } catch (Throwable ex) {}
            }

            // starts the locater once the delay has passed
            private Runnable timeoutTask = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Set before the settled check, so release and startNow see the timer as
                        // fired even when acquire is skipped.
                        timedOut = true;

                        if (deferred.isSettled()) {
                            return;
                        }

                        locater.acquire(token);

                    } catch (Throwable ex) {}
                }
            };
        }

        protected abstract void startRequests();

        protected abstract void releaseRequests();

        protected abstract void startAllNow();

        protected abstract void checkFailures();

        protected abstract void onTimeout();

        /**
         * Starts the requests first, then arms the 30000 ms overall timer, then attaches
         * completion, which cancels that timer.
         */
        public void launch() {
            try {
                startRequests();
                mHandler.postDelayed(timeoutTask, 30000);
                deferred.addCallbacks(completion, completion);
            } catch (Throwable ex) {}
        }
    }

    /**
     * Uses one locater with no delay. A rejection from it rejects the caller with the same error,
     * and the overall timeout rejects with code 3, "time out".
     */
    private class SingleLocateRunner extends LocateRunner {
        private final TokenRequest request;

        public SingleLocateRunner(Deferred<LocationResult, LocationResult> deferred, boolean gps) {
            super(deferred);

            LogUtil2.log("AloneRunner: " + (gps ? "GPS" : "NET"));

            request = new TokenRequest((gps ? gpsLocater : netLocater), 0);
        }

        @Override
        protected void startRequests() {
            request.request();
        }

        @Override
        protected void releaseRequests() {
            request.release();
        }

        @Override
        protected void startAllNow() {
            request.startNow();
        }

        @Override
        protected void checkFailures() {
            if (!request.deferred.isRejected()) {
                return;
            }
            deferred.reject(request.deferred.getError());
        }

        @Override
        protected void onTimeout() {
            deferred.reject(new LocationResult(3, "time out"));
        }
    }

    /**
     * Runs GPS and network with separate delays and fails early only when both reject, using code
     * 2 and a combined message.
     */
    private class TwinLocateRunner extends LocateRunner {
        private final TokenRequest gpsRequest;
        private final TokenRequest netRequest;

        public TwinLocateRunner(Deferred<LocationResult, LocationResult> deferred, long gpsTimeout, long netTimeout) {
            super(deferred);

            LogUtil2.log("TwinRunner: " + gpsTimeout + ", " + netTimeout);

            gpsRequest = new TokenRequest(gpsLocater, gpsTimeout);
            netRequest = new TokenRequest(netLocater, netTimeout);
        }

        @Override
        protected void startRequests() {
            gpsRequest.request();
            netRequest.request();
        }

        @Override
        protected void releaseRequests() {
            gpsRequest.release();
            netRequest.release();
        }

        @Override
        protected void startAllNow() {
            gpsRequest.startNow();
            netRequest.startNow();
        }

        @Override
        protected void checkFailures() {
            // This check returns early once the caller's deferred has settled, so a result that
            // already won is not overwritten by a rejection.
            if (deferred.isSettled()) {
                return;
            }
            boolean gpsError = gpsRequest.deferred.isRejected();
            boolean netError = netRequest.deferred.isRejected();
            if (gpsError && netError) {
                deferred.reject(new LocationResult(2, "GPS:"
                        + gpsRequest.deferred.getError().getErrorMessage() + ";NET:"
                        + netRequest.deferred.getError().getErrorMessage()));
            }
        }

        /**
         * Builds the message from whichever side has rejected. For example, GPS rejected with
         * "GPS_OFF" while the network is still pending gives code 2, "GPS:GPS_OFF;NET:time out".
         * If neither has rejected, the code is 3. No branch handles both rejected; checkFailures
         * produces that case.
         */
        @Override
        protected void onTimeout() {
            if (gpsRequest.deferred.isRejected() && !netRequest.deferred.isRejected()) {
                deferred.reject(new LocationResult(2, "GPS:"
                        + gpsRequest.deferred.getError().getErrorMessage() + ";NET:time out"));
            }

            if (!gpsRequest.deferred.isRejected() && netRequest.deferred.isRejected()) {
                deferred.reject(new LocationResult(2, "GPS:time out;NET:"
                        + netRequest.deferred.getError().getErrorMessage()));
            }

            if (!gpsRequest.deferred.isRejected() && !netRequest.deferred.isRejected()) {
                deferred.reject(new LocationResult(3, "GPS:time out;NET:time out"));
            }
        }
    }

    private boolean isGpsEnabled() {
        return netRunner.isGpsAvailable();
    }

    /**
     * Starts at 0, so before the first real GPS fix, left equals the whole elapsed time.
     */
    private long mGPSRealLastFixTime = 0;

    private long getLastGpsFixClock() {
        return netRunner.getGpsFixTime();
    }

    private boolean isNetEnabled() {
        return netRunner.isSensorAvailable();
    }

    /**
     * Defaults to Coord.SG and is replaced on every doRunTask call; GpsLocater stamps its results
     * with it.
     */
    private Coord coordinate = Coord.SG;

    /**
     * Copies the client's coordinate type, tag and priority into the engine, then returns the
     * deferred at once, while the chosen runner settles it later. If no source fits the mode, the
     * deferred is rejected with code 2.
     */
    Deferred<LocationResult, LocationResult> doRunTask(LocationClient clientCallback, boolean immediately) {
        final Deferred<LocationResult, LocationResult> deferred = new Deferred<LocationResult, LocationResult>();

        try {
            coordinate = clientCallback.coordType;
            netRunner.setCoordType(clientCallback.coordType);
            netRunner.setAppKey(clientCallback.tag);
            netRunner.setLocType((byte) clientCallback.priority);

            byte mode = clientCallback.getMode();
            LogUtil2.log("service.doRunTask(" + immediately + ", " + mode + ")");
            switch (mode) {
                // GPS first
                default: {
                    if (immediately) {
                        clientCallback.startListening();
                    }
                    if (isGpsEnabled()) {
                        if (isNetEnabled()) {
                            // Example: a real GPS fix 12000 ms ago gives 12000, which is at most
                            // 20000, so the network request waits 5000 ms while GPS starts
                            // immediately. With a fix 60000 ms ago, both start at once.
                            long left = LocUtils.elapsedTime() - mGPSRealLastFixTime;
                            long consumeGPS = left <= 20000 ? 5000 : 0;
                            new TwinLocateRunner(deferred, 0, consumeGPS).launch();
                        } else {
                            new SingleLocateRunner(deferred, true).launch();
                        }
                    } else {
                        if (isNetEnabled()) {
                            new SingleLocateRunner(deferred, false).launch();
                        } else {
                            deferred.reject(new LocationResult(2, "GPS_NET_OFF"));
                        }
                    }
                    break;
                }
                // network only
                case 8: {
                    if (immediately) {
                        // Network-only mode stops the client's listening instead of starting it.
                        clientCallback.stopListening();
                    }
                    if (isNetEnabled()) {
                        new SingleLocateRunner(deferred, false).launch();
                    } else {
                        deferred.reject(new LocationResult(2, "NET_OFF"));
                    }
                    break;
                }
                // GPS only
                case 1: {
                    if (immediately) {
                        clientCallback.startListening();
                    }
                    if (isGpsEnabled()) {
                        new SingleLocateRunner(deferred, true).launch();
                    } else {
                        deferred.reject(new LocationResult(2, "GPS_OFF"));
                    }
                    break;
                }
                // network first
                case 4: {
                    if (immediately) {
                        clientCallback.startListening();
                    }
                    if (isNetEnabled()) {
                        if (isGpsEnabled()) {
                            // Network first: the network request starts at once, and GPS joins
                            // after 5000 ms unless it is started early.
                            new TwinLocateRunner(deferred, 5000, 0).launch();
                        } else {
                            new SingleLocateRunner(deferred, false).launch();
                        }
                    } else {
                        if (isGpsEnabled()) {
                            new SingleLocateRunner(deferred, true).launch();
                        } else {
                            deferred.reject(new LocationResult(2, "GPS_NET_OFF"));
                        }
                    }
                    break;
                }
            }
        } catch (Throwable ex) {}
        return deferred;
    }
}
