/*
 * Refreshes traffic data for the current route on the background handler until it is deactivated
 * or cancelled. run() posts the first query, either after the stored traffic's expiry time or at
 * once when the route has no traffic yet. UpdateTrafficRunnable then queries through navInfoFetch,
 * reports events before and after the query, hands the traffic and any route update rule to the
 * listener, and posts itself again. Nothing is posted while trafficUpdateActive is false, so
 * setTrafficUpdateActive(true) must come before run(). cancel() removes the pending runnable and
 * clears the route and listener, so a run that still fires returns at its route check.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.diag.NaviTrafficLog;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.naviservice.protoc.TrafficProtoc;

class TrafficUpdateTask implements Runnable {
    /**
     * Volatile because the background handler thread reads it while other threads may change it;
     * once false, every later scheduleUpdate posts nothing and the refresh chain ends.
     */
    private volatile boolean trafficUpdateActive; // 路况更新状态
    private NaviController naviController;
    private NavInfoFetchAbs navInfoFetch;
    /**
     * One runnable instance is reused for every post, so cancel() can remove the pending one by
     * passing the same object.
     */
    private UpdateTrafficRunnable updateRunnable = new UpdateTrafficRunnable();

    private RouteInfo routeInfo;

    private TrafficUpdateListener listener;

    interface TrafficUpdateListener {
        void onTrafficUpdated(TrafficInfo traffic, String routeID);

        void onRouteUpdateRule(TrafficProtoc.RouteUpdateRule rule);
    }

    TrafficUpdateTask(RouteInfo route, NaviController controller, NavInfoFetchAbs fetch) {
        navInfoFetch = fetch;

        this.routeInfo = route;
        naviController = controller;
    }

    @Override
    public void run() {
        if (routeInfo == null) {
            return;
        }
        if (routeInfo.getTraffic() != null) {
            // Delays are in seconds; with Global.logEnabled the first refresh waits 30 s whatever
            // the stored expiry is.
            scheduleUpdate(Global.logEnabled ? 30 : routeInfo.getTraffic().getExpireTime());
        } else {
            scheduleUpdate(0);
        }
    }

    private void scheduleUpdate(long delay) {
        if (trafficUpdateActive) {
            // Converts seconds to milliseconds, e.g. a delay of 30 posts the runnable 30000 ms
            // later.
            BackgroundHandler.postDelayed(updateRunnable, delay * 1000);
        }
    }

    void setListener(TrafficUpdateListener listener) {
        this.listener = listener;
    }

    void setRouteInfo(RouteInfo route) {
        routeInfo = route;
    }

    void setTrafficUpdateActive(boolean active) {
        Logger2.error("UpdateTraficTask", "setTrafficUpdateActive...." + active);
        this.trafficUpdateActive = active;
    }

    public void cancel() {
        BackgroundHandler.cancel(updateRunnable);
        // Clearing the route makes any run that is already posted or in flight stop at the route
        // check instead of querying.
        routeInfo = null;
        listener = null;
    }

    private class UpdateTrafficRunnable implements Runnable {
        @Override
        public void run() {

            if (!trafficUpdateActive) {
                return;
            }
            if (routeInfo == null || EmptyUtils.isEmpty(routeInfo.getRouteId())) {
                return;
            }
            // The timestamp of the traffic already held, or 0 when there is none, is sent with the
            // query and reported in event 810.
            long version = 0;
            if (routeInfo.getTraffic() != null) {
                version = routeInfo.getTraffic().getTimeStamp();
            }
            StringBuilder sbBefore = new StringBuilder();
            // Builds "&x=..&y=.." from the current fix, or zeros when there is no fix, so the
            // event string always carries both keys.
            LocationInfo locBefore = navInfoFetch.getLocation();
            if (locBefore != null && locBefore.location != null) {
                sbBefore.append("&x=").append(locBefore.location.getX()).append(
                        "&y=").append(locBefore.location.getY());
            } else {
                sbBefore.append("&x=0").append("&y=0");
            }
            sbBefore.append("&Version=").append(version).append("&rid=").append(routeInfo.getRouteId());
            navInfoFetch.notifyEvent(810, -1, sbBefore.toString());
            long traffUpdateStartTime = System.currentTimeMillis();
            TrafficQueryResult result = null;
            // Without a controller no query runs, result stays null, and the path below treats
            // this as a failure that is retried after 30 s.
            if (naviController != null) {
                result = navInfoFetch.queryTraffic(routeInfo.getRouteId(), version, naviController.lastLocation,
                        naviController.curLinkUid);
                if (Global.nightMode) {
                    NaviTrafficLog.getInstance().log(
                            "after update traffic.....routeid>>>" + routeInfo.getRouteId() + "....linkid.."
                                    + naviController.curLinkUid);
                }
            }
            TrafficInfo traffic = null;
            if (result != null) {
                // Only the first traffic entry of the response is used.
                if (result.getTraffics() != null && result.getTraffics().size() > 0) {
                    traffic = result.getTraffics().get(0);
                    if (Global.nightMode) {
                        NaviTrafficLog.getInstance().log("after update traffic.....info>>>" + traffic);
                    }
                }
            }
            StringBuilder strAfter = new StringBuilder();
            LocationInfo locationAfter = navInfoFetch.getLocation();
            if (locationAfter != null && locationAfter.location != null) {
                strAfter.append("&x=").append(locationAfter.location.getX()).append(
                        "&y=").append(locationAfter.location.getY());
            } else {
                strAfter.append("&x=0").append("&y=0");
            }
            if (traffic != null) {
                strAfter.append("&Version=").append(traffic.getTimeStamp());
            } else {
                strAfter.append("&Code=-1");
            }
            strAfter.append("&Timecost=").append(System.currentTimeMillis() - traffUpdateStartTime);
            // Event 811 carries code 0 when traffic came back and 1 otherwise; the string holds
            // the new version or Code=-1, plus the query time in ms.
            navInfoFetch.notifyEvent(811, traffic != null ? 0 : 1, strAfter.toString());
            if (traffic != null) {
                // The route id passed to the listener is taken from the returned traffic, not from
                // routeInfo.
                String requestRouteID = traffic.getRouteId();
                Logger2.error("UpdateTraficTask", "expire time ...."
                        + traffic.getExpireTime() + "timeStamp..." + traffic.getTimeStamp() + "routeid..." + requestRouteID);
                if (listener != null) {
                    listener.onTrafficUpdated(traffic, requestRouteID);
                }
                // Picks the next delay: with both flags set, an expiry of 45 s becomes 30 s when
                // route update rules came back and 10 s when none did, while an expiry of 5 s
                // stays 5 s either way; otherwise the expiry is used as is.
                if (Global.logEnabled && Global.locationEnabled) {
                    if (result.getRouteUpdateRuleList() != null
                            && result.getRouteUpdateRuleList().size() > 0) {
                        if (traffic.getExpireTime() > 30) {
                            scheduleUpdate(30);
                        } else {
                            scheduleUpdate(traffic.getExpireTime());
                        }
                    } else if (traffic.getExpireTime() > 10) {
                        scheduleUpdate(10);
                    } else {
                        scheduleUpdate(traffic.getExpireTime());
                    }
                } else {
                    scheduleUpdate(traffic.getExpireTime());
                }
            } else {
                // A failed or empty query is retried after 30 s.
                scheduleUpdate(30);
            }
            // The rule is handled after the next refresh is already posted; only the first rule is
            // reported (event 811, code 2, as distToEnd,invalidDistance,triggerDistance,rule) and
            // forwarded.
            if (listener != null
                    && result != null
                    && result.getRouteUpdateRuleList() != null
                    && result.getRouteUpdateRuleList().size() > 0) {
                Logger2.error("NaviLogCallback", "event: " + 839 + " ----has routeUpdateRule:"
                        + result.getRouteUpdateRuleList());
                TrafficProtoc.RouteUpdateRule routeUpdateRule = result.getRouteUpdateRuleList().get(0);
                navInfoFetch.notifyEvent(811, 2,
                        routeUpdateRule.getDistToEnd() + ","
                                + routeUpdateRule.getInvalidDistance() + ","
                                + routeUpdateRule.getTriggerDistance() + ","
                                + routeUpdateRule.getRule());
                listener.onRouteUpdateRule(routeUpdateRule);
            }
        }
    }

}
