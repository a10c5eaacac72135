/*
 * Polls the traffic service for fresh traffic on the current route while navigation runs and
 * delivers the results through NavTrafficUpdateListener. run() schedules the first poll after the
 * traffic expiry time of the route. Each poll queries synchronously through NavInfoFetchAbs, logs
 * the outcome and reposts itself using the expiry of the new data, so polling continues as a
 * self-posting chain on BackgroundHandler. Nothing is posted unless setTrafficUpdateActive(true)
 * was called first, and the chain stops when that flag is cleared or remove() drops the route. The
 * route, the flag and the listener are volatile because the setters and the posted poll may run on
 * different threads.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.provider.NaviTrafficCallBack;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.naviservice.protoc.TrafficProtoc;

class UpdateTraficTask implements Runnable {
    private volatile RouteInfo driveScheme;

    private volatile boolean mTrafficUpdateActive;

    private volatile NavTrafficUpdateListener mNavTrafficUpdateListener;

    private NavInfoFetchAbs mNavInfoFetchAbs;

    private NaviController mNaviController;

    private static final String TAG = "UpdateTraficTask";

    UpdateTraficTask(RouteInfo driveScheme, NaviController naviController, NavInfoFetchAbs navInfoFetchAbs) {
        this.mNavInfoFetchAbs = navInfoFetchAbs;
        this.driveScheme = driveScheme;
        this.mNaviController = naviController;
    }

    @Override
    public void run() {
        if (driveScheme == null) {
            return;
        }
        // This is the delay in seconds before the first poll: 30 in debug builds, otherwise the
        // expiry time of the traffic already on the route. With no traffic it stays 0, and the
        // first poll is posted with no delay.
        long expiredTimeStampe = 0;
        if(driveScheme.getTraffic() != null) {
            if(Global.DEBUG){
            	expiredTimeStampe = 30;
            }else{
            	expiredTimeStampe = driveScheme.getTraffic().getExpireTime();
            }
        }
        doUpdateTraffic(expiredTimeStampe);

    }
    /**
     * One shared runnable is reposted for every poll, so remove() can cancel whichever poll is
     * pending with a single BackgroundHandler.remove(r).
     */
    private UpdateTrafficRunnable r = new UpdateTrafficRunnable();

	/**
	 * expTime is in seconds and is converted to milliseconds, so 120 becomes a 120000 ms delay.
	 * When the task is inactive nothing is posted, which is what ends the polling chain.
	 */
	private void doUpdateTraffic(long expTime) {
		if(mTrafficUpdateActive){
		    BackgroundHandler.post(r, expTime * 1000);
		}
    }
    
    private class UpdateTrafficRunnable implements Runnable {

    	@Override
    	public void run() {
            // Read once so a concurrent remove() cannot null them part way through this poll.
            final RouteInfo driveScheme = UpdateTraficTask.this.driveScheme;
            final NavTrafficUpdateListener mNavTrafficUpdateListener = UpdateTraficTask.this.mNavTrafficUpdateListener;
            // The flag is checked again when the poll runs, not only when it is posted, so
            // clearing it also stops a poll that is already queued.
            if (!mTrafficUpdateActive) {
                return;
            }
            
            if(driveScheme == null || NullUtils.isNull(driveScheme.getRouteId())) {
            	return;
            }
            
            // The version sent with the request is the timestamp of the traffic stored on the
            // route, or 0 when the route has none.
            long trafficTIme = 0;
            if(driveScheme.getTraffic() != null) {
                trafficTIme = driveScheme.getTraffic().getTimeStamp();
            }
            
            // 记录路况更新请求日志
            StringBuilder b = new StringBuilder();
            // Event 810 logs the request: the current position (0,0 when unknown), the traffic
            // version and the route ID.
            LocationInfo locInfo = mNavInfoFetchAbs.getCurrentLocInfo();
            if(locInfo != null && locInfo.location != null) {
                b.append("&x=" + locInfo.location.getX());
                b.append("&y=" + locInfo.location.getY());
            } else {
                b.append("&x=" + 0);
                b.append("&y=" + 0);
            }
            b.append("&Version=" + trafficTIme + "&rid=" + driveScheme.getRouteId());
            mNavInfoFetchAbs.onNaviLogCallback(810, -1, b.toString());
        
            // The query below is synchronous, so the Timecost field of event 811 measures it from
            // this point.
            long startTime = System.currentTimeMillis();
            TrafficQueryResult result = null;
            // Without a controller no query is made, so result stays null and the poll falls
            // through to the 30 s retry.
            if(null != mNaviController){
                result = mNavInfoFetchAbs.updateTrafficWhenNav(driveScheme.getRouteId(),
                trafficTIme, mNaviController.mLastLoc,mNaviController.mLinkId);
                if(Global.TRAFFIC_DEBUG){
                    NaviTrafficCallBack.getInstance().addNaviTrafficCallBack("after update traffic.....routeid>>>"+driveScheme.getRouteId() + "....linkid.."+mNaviController.mLinkId);
                }
            }
        
            TrafficInfo info = null;
            // Only the first TrafficInfo in the result is used.
            if(result != null && result.getTraffics() != null && result.getTraffics().size() > 0) {
                info = result.getTraffics().get(0);
                if(Global.TRAFFIC_DEBUG){
                    NaviTrafficCallBack.getInstance().addNaviTrafficCallBack("after update traffic.....info>>>"+info);
                }
            }
        
            b = new StringBuilder();
            locInfo = mNavInfoFetchAbs.getCurrentLocInfo();
            if(locInfo != null && locInfo.location != null) {
                b.append("&x=" + locInfo.location.getX());
                b.append("&y=" + locInfo.location.getY());
            } else {
                b.append("&x=" + 0);
                b.append("&y=" + 0);
            }
            if(info != null) {
                b.append("&Version=" + info.getTimeStamp());
            } else {
                b.append("&Code=-1");
            }
            b.append("&Timecost=" + (System.currentTimeMillis() - startTime));
            // Status 0 marks a poll that returned traffic, and status 1 marks one that did not.
            mNavInfoFetchAbs.onNaviLogCallback(811, info != null ? 0 : 1, b.toString());

            if(info != null) {
                String routeId = info.getRouteId();
                SogouMapLog.e(TAG, "expire time ...." + info.getExpireTime() + "timeStamp..." + info.getTimeStamp() + "routeid..." + routeId);
                 if(mNavTrafficUpdateListener != null) {
                    mNavTrafficUpdateListener.onTrafficUpdate(info,routeId);
                }
            	// In debug builds with jam avoidance on, the next delay is capped at 30 s when
            	// rules came back and at 10 s when none did. For example, an expiry of 45 with
            	// rules gives 30, and an expiry of 5 without rules stays 5.
            	if(Global.DEBUG && Global.NAV_AVOID_JAM){
            		if (result.getRouteUpdateRuleList() != null && result.getRouteUpdateRuleList().size() > 0) {
                		if(info.getExpireTime() > 30){
                			doUpdateTraffic(30);
                		}else{
                			doUpdateTraffic(info.getExpireTime());
                		}
            		}else{
                		if(info.getExpireTime() > 10){
                			doUpdateTraffic(10);
                		}else{
                			doUpdateTraffic(info.getExpireTime());
                		}
            		}
            	}else{
                    // The expiry of the new data is used as it is; an expiry of 0 reposts the poll
                    // with no delay.
                    doUpdateTraffic(info.getExpireTime());
            	}
            }else{
            	// When a poll fails or comes back empty, the next attempt is made after a fixed 30
            	// s.
            	doUpdateTraffic(30);
            }
            // Route update rules are forwarded even when no TrafficInfo came back. Only the first
            // rule is logged (event 811, status 2) and passed on.
            if (mNavTrafficUpdateListener != null && result!=null && result.getRouteUpdateRuleList() != null && result.getRouteUpdateRuleList().size() > 0){
                SogouMapLog.e("NaviLogCallback", "event: 839 ----has routeUpdateRule:" + result.getRouteUpdateRuleList());
                TrafficProtoc.RouteUpdateRule rule = result.getRouteUpdateRuleList().get(0);
                mNavInfoFetchAbs.onNaviLogCallback(811, 2, rule.getDistToEnd() + "," + rule.getInvalidDistance() + "," + rule.getTriggerDistance() + "," + rule.getRule());
                mNavTrafficUpdateListener.onRouteUpdateRule(rule);

            }
    	}
    }
    void setNavTrafficUpdateListener(NavTrafficUpdateListener listener) {
        this.mNavTrafficUpdateListener = listener;
    }

    /**
     * Replaces the route that the next poll reads; a poll already running keeps the snapshot it
     * took.
     */
    void resetRouteScheme(RouteInfo driveScheme2) {
        this.driveScheme = driveScheme2;
    }

    /**
     * This must be set to true before run(), or doUpdateTraffic posts nothing. Setting it to false
     * ends the chain at the next poll's check.
     */
    void setTrafficUpdateActive(boolean active) {
        SogouMapLog.e(TAG, "setTrafficUpdateActive...." + active);
        mTrafficUpdateActive = active;
    }

    /**
     * Clears the route, so the next poll to start exits at the route check instead of
     * rescheduling. The active flag is left as it is.
     */
    public void remove() {
        BackgroundHandler.remove(r);

        driveScheme = null;
        mNavTrafficUpdateListener = null;
    }

    /**
     * Both callbacks are invoked on whichever thread runs the posted poll.
     */
    interface NavTrafficUpdateListener {
        void onTrafficUpdate(TrafficInfo traffics,String routeId);
        void onRouteUpdateRule(TrafficProtoc.RouteUpdateRule rule);
    }
}
