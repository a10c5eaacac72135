/*
 * Tracks stretches of heavy traffic driven through during navigation, recording the length,
 * duration and average speed of each, and counts reroutes of one type. calculate runs per position
 * update. It moves a cursor through the route's traffic segments to the one holding the current
 * point, opens a section on entering level 3 or 4, grows it while inside and stores it on leaving.
 * Traffic updates and reroutes reset the cursor and the jam state; getJamLength and getJamTime add
 * up the stored sections.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import android.content.Context;
import android.widget.Toast;

import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.NaviController;

import java.util.ArrayList;
import java.util.List;

public class NavJamSafe {

	private static final String TAG = "NavJamSafe";

	private NavPage mPage;
	private Context mContext;
	private boolean valid = false;

	private List<JamSect> jamSects;

	/**
	 * One jam stretch; start and end times are in epoch milliseconds, and the speed is length per
	 * second times 3.6, which is km/h when the length is in metres.
	 */
	private class JamSect {
		public int speed;
		long jamLength;
		long startTime;
		long endTime;
	}

	private JamSect curSect;
	private boolean isInBadJam;
	private int yawCount;  //偏航次数

	public NavJamSafe(NavPage page, Context context) {
		this.mContext = context;
		this.mPage = page;

		valid = true;

		jamSects = new ArrayList<JamSect>();
	}

	public int getJamLength() {
		int totalLen = 0;
		if (jamSects != null && jamSects.size() > 0) {
			for (int i = 0; i < jamSects.size(); i++) {
				totalLen += jamSects.get(i).jamLength;
			}
		}
		return totalLen;
	}

	/**
	 * Adds only positive durations and turns milliseconds into whole seconds. A section whose end
	 * time was never set has a negative gap and adds nothing. Gaps of 4500 and 3000 ms give 7.
	 */
	public int getJamTime() {
		int totalTime = 0;
		if (jamSects != null && jamSects.size() > 0) {
			for (int i = 0; i < jamSects.size(); i++) {
				JamSect sect = jamSects.get(i);
				long gap = sect.endTime - sect.startTime;
				if (gap > 0)
					totalTime += gap;
			}
		}
		return totalTime / 1000;
	}

	private String getSpeeds() {
		StringBuilder sb = new StringBuilder();
		int sz = jamSects.size();
		if (jamSects != null && sz > 0) {
			for (int i = 0; i < sz; i++) {
				sb.append(jamSects.get(i).speed);
				if (i != sz - 1)
					sb.append(",");
			}
		}
		return sb.toString();
	}

    /**
     * Cursor into the current traffic segment list; it only moves forward until onTrafficUpdate or
     * onReroute resets it to 0.
     */
    private int trafficIdx = 0;
	/**
	 * 统计路况较差（等级3、4）路段的拥堵长度和平均速度。
	 */
	public void calculate(NaviPointInfo pointInfo, RouteInfo routeInfo) {
		if(!valid)return;

		int curidx = pointInfo.getCurPrjPntIndex();
		TrafficInfo triffic = routeInfo.getTraffic();
		if (triffic == null || triffic.getSegments() == null || triffic.getSegments().size() <= 0) {
			return;
		}
		List<TrafficInfo.TrafficSegment> segList = triffic.getSegments();
		// Advances while the point has reached the next segment's start index; starts of 0, 50 and
		// 120 with the point at 130 move the cursor to 2.
		while(trafficIdx + 1 < segList.size()){
			TrafficInfo.TrafficSegment nextSeg = segList.get(trafficIdx + 1);
			SogouMapLog.d("NavJamSafe", "--curidx:" + curidx + ",nextseg idx:"+nextSeg.getStartPointIndex());
			if(curidx >= nextSeg.getStartPointIndex()){
				trafficIdx++;
			}
			else{
				break;
			}
		}

        TrafficInfo.TrafficSegment seg = segList.get(trafficIdx);
		SogouMapLog.d(TAG, "trafficIdx:" + trafficIdx + ",level:" + seg.getTrafficLevel());
        int level = seg.getTrafficLevel();
		if (level == 3 || level == 4) {
			if (isInBadJam) {
				long disToEnd = pointInfo.getDistantToEnd();
				// dis is the page's distanceToEnd minus this point's distance to end; a zero or
				// negative value adds nothing and leaves the end time as it was.
				long dis = mPage.distanceToEnd - disToEnd;
				if(curSect == null || dis <= 0){
				    return;
                }
				curSect.jamLength += dis;
				curSect.endTime = System.currentTimeMillis();
			} else {
				SogouMapLog.e(TAG, "new jamsect");
				isInBadJam = true;
				// The entering reading only starts the clock; its distance is not counted, and
				// endTime stays 0 until a later jam reading.
				curSect = new JamSect();
				curSect.startTime = System.currentTimeMillis();
			}
		} else {
			if (isInBadJam && curSect != null) {
				// For example, a length of 600 over 60000 ms gives 600*1000/60000*3.6 = 36. If no
				// later reading extended the section, its speed stays 0, but it is still stored.
				long duration = curSect.endTime - curSect.startTime;
                if (duration > 0)
                    curSect.speed = (int)(curSect.jamLength * 1000.0f / duration * 3.6);
				jamSects.add(curSect);
				SogouMapLog.e(TAG, "end jamsect:" + curSect.speed + "," + curSect.jamLength);
				if (Global.DEBUG) {
					final long jamLength = curSect.jamLength;
					final float speed = curSect.speed;
					MainHandler.post2Main(new Runnable() {
						public void run() {
							SogouMapToast.makeText(mContext, "[debug]拥堵段结束，此拥堵距离" + jamLength + ",拥堵速度" + speed, Toast.LENGTH_LONG).show();
						}
					});
				}
                curSect = null;
			}
			isInBadJam = false;
		}
	}

	public void onTrafficUpdate() {
		SogouMapLog.e(TAG, "onTrafficUpdate");
		// Clearing isInBadJam drops any open section without storing it, because the next jam
		// reading starts a new one.
		isInBadJam = false;
		trafficIdx = 0;
	}

	public void onReroute(NaviController.ReRouteType type) {
		SogouMapLog.e(TAG, "onReroute:" + type);
        // Only TYPE_NONE reroutes raise the yaw count; every type resets the jam state and the
        // cursor.
        if(type == NaviController.ReRouteType.TYPE_NONE){
            yawCount++;
        }
		isInBadJam = false;
		trafficIdx = 0;
    }

	public int getYawCount() {
		return yawCount;
	}
}
