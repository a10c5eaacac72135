/*
 * Requests network positions from LocationClient only as often as its registered observers need.
 * Each observer (token) carries a next-due time; TokenScheduler posts one request to the handler
 * at the earliest of them and schedules nothing more until the host reports that request finished.
 * Results become provider-2 Location objects that are sent out. An observer registered on the host
 * then tags each provider-2 result with the tokens it satisfies and advances their due times;
 * errors are sent as a LocationEvent tagged the same way.
 */
package com.evrovan.map.mobile.location;

import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;

/**
 * 网络定位结果生产者，负责向网络定位模块申请网络定位
 *
 * 收到网络定位结果后，发送定位结果
 */
class NetworkLocationProvider extends LocationNotifier {
    //网络定位模块提供的监听器，监听网络定位结果
    private final com.evrovan.map.loc.LocListener networkListener = new com.evrovan.map.loc.LocListener() {
        @Override
        public void onLocationResult(com.evrovan.map.loc.LocationResult result) {
            OfflineSearch.Logger2.log("net.gotResult");

            // Builds the Location from the converted coordinates, with the radius as accuracy and
            // the result's timestamp; source 2, confidence from the location type and the wifi
            // state are added next.
            android.location.Location l = new android.location.Location("network");
            l.setLongitude(result.getConvertedLng());
            l.setLatitude(result.getConvertedLat());
            l.setAccuracy(result.getRadius());
            l.setTime(result.getTimestamp());
            final Location sgLocation = new Location(getProviderType(), l);
            sgLocation.setSource(2);
            sgLocation.setConfidence(result.getLocType());
            sgLocation.setWifiState(com.evrovan.map.loc.LocFacade.getSource(result));
            // This log line carries the "loc.raw" marker that MockLocationConfig.readRawLocations
            // filters lines by.
            OfflineSearch.Logger2.log(4,"upload",  String.format("mid=9&s=%d|%d&msg=loc.raw: %s",SgLocationManager.startTime ,SystemClock.elapsedRealtime(),sgLocation.dumpRawNET()));
            tokenScheduler.forwardLocation(sgLocation);
        }
    };

    //网络定位模块提供的监听器，监听网络定位错误信息
    private final com.evrovan.map.loc.ErrorListener errorListener = new com.evrovan.map.loc.ErrorListener() {
        @Override
        public void onError(int code, String error) {
            //网络定位错误信息 仅将错误码通知给token
            OfflineSearch.Logger2.log(6,"upload", "&mid=1&code=" + code + "&msg=" + error);
            // The error reaches only tokens already due, and their due times advance as for a
            // result.
            tokenScheduler.dispatchTokens(new LocationEvent(getProviderType(), code, error));
        }
    };

    //token管理类
    private final TokenScheduler tokenScheduler;

    private final com.evrovan.map.loc.LocationClient netClient;

    public NetworkLocationProvider(SgLocationManager host) {
        super(host);

        // Created before the client and its listeners, so results and errors always find a
        // scheduler.
        tokenScheduler = new TokenScheduler();

        //构建网络定位client并设置初始参数与监听器
        netClient = new com.evrovan.map.loc.LocationClient(context);
        netClient.setTag("YOUR_LOCATION_KEY");
        netClient.setMode(8);
        netClient.setPriority(1);
        netClient.addLocListener(networkListener);
        netClient.addErrorListener(errorListener);
    }

    @Override
    public void register(LocationObserver token) {
        OfflineSearch.Logger2.log("net.onAddRequest, token=" + token.getToken());
        // Registering reschedules at once: computeNextTime never returns a time before now, so a
        // due token triggers a request immediately unless one is outstanding.
        tokenScheduler.addToken(token);
    }

    @Override
    public void unregister(LocationObserver token) {
        OfflineSearch.Logger2.log("net.onRemoveRequest, token=" + token.getToken());
        tokenScheduler.removeToken(token);
    }

    public int getProviderType() {
        return 2;
    }

    /**
     * token管理类
     *
     * 定位结果生产者不负责打散逻辑，而是有打散管理类完成
     * 网络定位模块根据每次打散管理类的计算结果来进行定位申请
     */
    private class TokenScheduler {
        /**
         * Set when scheduledRunnable runs and cleared only by onFinish; while true, scheduleNext
         * does nothing.
         */
        private boolean requested = false;
        private Set<LocationObserver> tokens;
        /**
         * Uptime of the pending request, or Long.MAX_VALUE when none is pending.
         */
        private long nextScheduledTime = Long.MAX_VALUE;
        private final Runnable scheduledRunnable = new Runnable() {
            @Override
            public void run() {
                OfflineSearch.Logger2.log("net.requestLocation");
                requested = true;
                netClient.requestLocation();
            }
        };

        /**
         * Observes the host's own output: provider-2 locations drive matchLocation and provider-2
         * info drives onFinish; other providers are ignored.
         */
        private final SgLocationManager.LocationObserver interceptListener = new SgLocationManager.LocationObserver() {
            @Override
            public void onLocation(Location location) {
                if(location.getProvider() != 2) {
                    return;
                }
                matchLocation(location);
            }

            @Override
            public void onInfo(LocationBase locationBase) {
                TokenScheduler.this.onFinish(locationBase);
            }
        };

        public TokenScheduler() {
            tokens = new HashSet<LocationObserver>();

            host.addObserver(interceptListener);
        }

        public synchronized void addToken(final LocationObserver token) {
            // HashSet.add keeps an existing equal element, so removing first makes the given
            // instance the stored one.
            tokens.remove(token);
            tokens.add(token);
            scheduleNext();
        }

        public synchronized void removeToken(LocationObserver token) {
            tokens.remove(token);
            scheduleNext();
        }

        /**
         * 定位结果打散管理器
         *
         * 对申请的token按照时间确定下次网络定位申请的最早时间，
         * 并按照该时间进行定位申请。
         */
        private void scheduleNext() {
            OfflineSearch.Logger2.log("net.checkNextTime " + requested);

            //已经申请了网络定位
            if (requested) {
                // onFinish calls scheduleNext again once the outstanding request ends.
                return;
            }

            long nextTime = computeNextTime();

            //本次申请时间与上次相同，直接返回
            if (nextTime == nextScheduledTime) {
                // An unchanged time leaves the already posted runnable in place.
                return;
            }

            //更新网络定位的下次申请时间
            nextScheduledTime = nextTime;
            // Removing first keeps at most one scheduledRunnable pending.
            handler.removeCallbacks(scheduledRunnable);
            if (nextScheduledTime != Long.MAX_VALUE) {
                OfflineSearch.Logger2.log("net.schedule @" + nextScheduledTime);
                // postAtTime uses the uptimeMillis clock, the same one computeNextTime uses.
                handler.postAtTime(scheduledRunnable, nextScheduledTime);
            } else {
                OfflineSearch.Logger2.log("net.schedule none");
            }
        }

        /**
         * 计算最近的网络定位申请时间
         * @return 最近的网络定位申请时间
         */
        private long computeNextTime() {
            // Earliest due time over all tokens, clamped to now: tokens due at now-500 and
            // now+3000 give now, so the request is posted immediately; with no tokens the result
            // stays Long.MAX_VALUE and nothing is scheduled.
            long nextTime = Long.MAX_VALUE;

            for (LocationObserver token : tokens) {
                nextTime = Math.min(nextTime, token.getNextTime());
            }

            return Math.max(SystemClock.uptimeMillis(), nextTime);
        }

        /**
         * 发送定位结果
         * @param loc 定位结果
         */
        protected void forwardLocation(final Location loc) {
            sendLocation(loc);
        }

        //将网络定位状态通知给所有当前token
        protected void dispatchTokens(LocationEvent locEvent) {
            long nowTime = SystemClock.uptimeMillis();

            //使用当前时间，验证、设置token的下一次申请时间
            synchronized (this) {
                for (LocationObserver token : tokens) {
                    if (nowTime >= token.getNextTime()) {
                        // Type 1 counts the interval from now, other types from the previous due
                        // time, never earlier than now: interval 5000, due 10000, now 12000 gives
                        // 17000 for type 1 and 15000 otherwise; at now 22000 the other type gives
                        // max(22000, 15000) = 22000.
                        token.setNextTime(Math.max(nowTime, token.getType() == 1 ? nowTime + token.getInterval() : token.getNextTime() + token.getInterval()));
                        locEvent.addToken(token.getToken());
                    }
                }
            }

            sendStatus(locEvent);
        }

        /**
         * 验证定位结果与token的匹配程度,并设置下次申请时间。
         * @param loc 获取到的网络定位结果
         */
        private void matchLocation(Location loc) {
            long nowTime = SystemClock.uptimeMillis();

            //使用当前时间、移动距离两个标准，验证、设置token的下一次申请时间
            synchronized (this) {
                for (LocationObserver token : tokens) {
                    boolean matched = false;

                    // A token matches when due, or when it has a last location and the new
                    // result's original position is at least its minDistance from that location's
                    // original position; a token without a last location matches only when due.
                    if (nowTime >= token.getNextTime()) {
                        matched = true;
                    } else if (token.getLastLocation() != null) {
                        matched = OfflineSearch.NativeHandlerFactory.distanceBetween(loc.getOriLocation(), token.getLastLocation().getOriLocation())
                                >= token.getMinDistance();
                    }

                    // Matched tokens get the same due-time update as in dispatchTokens.
                    if (matched) {
                        //设置下次申请时间
                        token.setNextTime(Math.max(nowTime, token.getType() == 1 ? nowTime + token.getInterval() : token.getNextTime() + token.getInterval()));
                        loc.addToken(token.getToken());
                    }
                }
            }
        }

        //网络定位结束回调，本次获取结果后，应进行一次调度下次申请
        private void onFinish(LocationBase locationBase) {
            if (locationBase.getProvider() != 2) {
                return;
            }

            OfflineSearch.Logger2.log("net.handleFinish");

            synchronized (this) {
                // nextScheduledTime is reset too, so scheduleNext cannot skip on an equal time and
                // plans afresh from the updated due times.
                requested = false;
                nextScheduledTime = Long.MAX_VALUE;
                scheduleNext();
            }
        }
    }
}
