/*
 * Checks traffic at intervals on routes from the current location to registered destinations and
 * reports the routes to each registered callback. Callers register a callback with a ScanTarget,
 * then start the cycle with requestScan or restartScan. Each MSG_SCAN_START on the handler posts a
 * check of all targets and schedules the next message five minutes later. The check uses each
 * target's type, the time of day and the last route length to decide whether to run a drive query.
 * stop cancels the pending message and drops every registration.
 */
package com.evrovan.map.android.sogounav.main;

import android.os.Handler;
import android.os.Message;

import com.evrovan.map.android.maps.async.Callback2;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.asynctasks.DriveQueryTask;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 目标线路路况扫描器
 */
public class TrafficScaner {

    public enum TYPE {
        NORMAL, WORK, HOME
    }

    /**
     * A destination to watch; lastScanTime, startCoordinate and routeLength are overwritten after
     * each query that returns routes.
     */
    public static class ScanTarget {
        public Coordinate startCoordinate;
        public TYPE type;
        public Poi poi;
        public long lastScanTime;
        /**
         * Must be at least 2000 for a query to run, so callers need to set it before the first
         * check.
         */
        public int routeLength;
    }

    public interface TrafficCallback {
        public void onResult(ScanTarget target, List<RouteInfo> result);
    }

    private static TrafficScaner instance;
    /**
     * Maps each callback to its target, so adding the same callback again replaces its target. The
     * concurrent map lets registrations change while checkTargets iterates.
     */
    private ConcurrentHashMap<TrafficCallback, ScanTarget> listeners = new ConcurrentHashMap<TrafficScaner.TrafficCallback, TrafficScaner.ScanTarget>();

    private TrafficScaner() {

    }

    public static TrafficScaner getInstance() {
        if (instance == null) {
            instance = new TrafficScaner();
        }
        return instance;
    }

    /**
     * 查询路况
     */
    public void requestScan() {
        Message msg = new Message();
        msg.what = MSG_SCAN_START;
        // Unlike restartScan, this does not clear a queued scan message, so calling it while one
        // is pending leaves two scan cycles running.
        handler.sendMessage(msg);
    }

    public void stop() {
        if (handler.hasMessages(MSG_SCAN_START)) {
            handler.removeMessages(MSG_SCAN_START);
        }
        // Only queued scan messages are removed; after the map is cleared, later checks find no
        // targets.
        listeners.clear();
    }

    /**
     * 添加监听
     */
    public void addListener(TrafficCallback callback, ScanTarget target) {
        if (callback != null && target != null) {
            listeners.put(callback, target);
        }
    }

    /**
     * 移除监听
     */
    public void removeListener(TrafficCallback callback) {
        if (callback != null) {
            listeners.remove(callback);
        }
    }

    /**
     * 继续查询
     */
    public void restartScan() {
        if (handler.hasMessages(MSG_SCAN_START)) {
            handler.removeMessages(MSG_SCAN_START);
        }
        Message msg = new Message();
        msg.what = MSG_SCAN_START;
        handler.sendMessage(msg);
    }

    /**
     * 5分钟扫描一次
     */
    private void scheduleNextScan() {
        Message msg = new Message();
        msg.what = MSG_SCAN_START;
        handler.sendMessageDelayed(msg, SCAN_INTERVAL);
    }

    private void runScan() {
        // The check runs as a separately posted runnable, after the handler finishes the current
        // message.
        handler.post(refreshRunnable);
    }

    private void checkTargets() {
        for (Map.Entry<TrafficCallback, ScanTarget> entry : listeners.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof ScanTarget) {
                ScanTarget target = (ScanTarget) value;
                boolean shouldRequest = false;
                // HOME targets are queried only on weekdays between 10:00 and 20:00, WORK targets
                // between 07:00 and 10:00, and NORMAL targets at any time. A null type never
                // queries.
                if (target.type == TYPE.HOME) {
                    shouldRequest = isEveningRush();
                } else if (target.type == TYPE.WORK) {
                    shouldRequest = isMorningRush();
                } else if (target.type == TYPE.NORMAL) {
                    shouldRequest = true;
                }

                // A target outside its window or with routeLength under 2000 gets a null result at
                // once instead of a query. For example, a WORK target at 08:30 on a Tuesday with
                // routeLength 5000 is queried.
                if (shouldRequest && target.routeLength >= 2 * 1000) {
                    
                    queryRoute((TrafficCallback) key, target);

                } else {
                    if (key != null) {
                        ((TrafficCallback) key).onResult(target, null);
                    }
                }
            }
        }
    }

    class RouteQueryCallback extends Callback2<DriveQueryResult> {

        private TrafficCallback callback;
        private ScanTarget target;

        public RouteQueryCallback(TrafficCallback cb, ScanTarget target) {
            this.callback = cb;
            this.target = target;
        }

        @Override
        protected void onResult2(String id, DriveQueryResult result) {
            // A null result or an empty route list produces no callback, whereas onError reports a
            // null list.
            if (callback != null && result != null && result.getRoutes() != null && result.getRoutes().size() > 0) {
                target.lastScanTime = System.currentTimeMillis();
                target.startCoordinate = result.getRequest().getStart().getCoord();
                // The first route's length becomes the value that the next check compares against
                // 2000.
                target.routeLength = result.getRoutes().get(0).getLength();
                callback.onResult(target, result.getRoutes());
            }
        }

        @Override
        protected void onError(String id, Throwable t) {
            if (callback != null) {
                callback.onResult(target, null);
            }
        }
    }

    private static final int MSG_SCAN_START = 0;
    private static final int SCAN_INTERVAL = 5 * 60 * 1000;

    private DriveQueryParams buildQueryParams(Poi poi) {

        // Returns null, which skips the query, when the target has no poi or there is no last
        // known location.
        if (poi == null) {
            return null;
        }
        LocationInfo location = LocationController.getLastLocation();
        Poi startPoi = new Poi();
        if (location != null) {
            startPoi.setCoord(CoordinateConverter.fromEngineCoordinate(location.getLocation()));
        } else {
            return null;
        }

        DriveQueryParams params = new DriveQueryParams();
        params.setStart(startPoi);
        params.setEnd(poi);

        params.setShouldQueryStartAndEnd(false);
        params.setRecountTimeWithTraffic(true);
        params.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_SUMMARY);
        params.setSt(DriveRouteCodes.TYPE_21);
        params.setRequestSummaryRoute(true);
        return params;

    }

    private void queryRoute(TrafficCallback callback, ScanTarget target) {
        DriveQueryParams params = buildQueryParams(target.poi);

        if (params == null) {
            // No callback fires in this case, so the target's callback hears nothing for this
            // round.
            return;
        }
        DriveQueryTask task = new DriveQueryTask(MapUtils.getMainActivity(), false, false);
        task.setShowError(false);
        task.setCallback(new RouteQueryCallback(callback, target));

        task.startTask(params);
    }

    private boolean isMorningRush() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (day != Calendar.SATURDAY && day != Calendar.SUNDAY) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // Time is counted in minutes since midnight, so 09:15 gives 555, which falls inside
            // 420 to 600. Both ends count: 10:00 is inside and 10:01 is not.
            int time = hour * 60 + minute;
            int SEVEN = 7 * 60;
            int TEN = 10 * 60;
            return time >= SEVEN && time <= TEN;
        }
        return false;
    }

    private boolean isEveningRush() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        if (day != Calendar.SATURDAY && day != Calendar.SUNDAY) {
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int time = hour * 60 + minute;
            int EIGHT_PM = 20 * 60;
            int TEN = 10 * 60;
            // Uses the same minute count against 600 to 1200, so 18:30 gives 1110 and returns true
            // on a weekday.
            return time >= TEN && time <= EIGHT_PM;
        }
        return false;
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * first creates the instance.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each scan message both triggers a check and queues the next one, which keeps the
            // cycle going until stop removes it.
            if (msg.what == MSG_SCAN_START) {
                runScan();
                scheduleNextScan();
            }
        }
    };
    Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            checkTargets();
        }
    };
}
