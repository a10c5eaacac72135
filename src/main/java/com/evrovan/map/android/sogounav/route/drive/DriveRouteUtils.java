/*
 * Converts drive-route data into navigation inputs. updateNavWayPoints turns the hidden inner
 * stops of a RouteInfo into NavWayPoint entries and publishes them to the route state and to
 * NavStateConstant.pendingItems. The two build methods merge consecutive traffic segments that
 * share a level into TrafficSegmentBlock ranges. allLevelsZero tests a block list for any non-zero
 * level, and clearTrafficRanges writes 0 into a value list at each block's start and end index.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteStop;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.navi.drive.NavWayPoint;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DriveRouteUtils {
	
	public static void updateNavWayPoints(RouteInfo routeInfo) {
		MainActivity activity = MapUtils.getMainActivity();
		if (activity == null)
			return;
		
		// Both outputs are cleared before any check, so every early return below leaves them null
		// rather than holding the previous route's waypoints.
		NavStateConstant.pendingItems = null;

        // 同时通知路由也要更新
        RouteManager.getInstance().getDriveRouteState().setNavRoutes(null);
         /*
         * 查找隐藏途经点
         */
        if (routeInfo == null || routeInfo.getWayPoints() == null
                || (routeInfo != null && routeInfo.getWayPoints() != null && (routeInfo.getWayPoints().size() <= 2))) {
            // Fewer than three stops means there is no stop between the start and the end.
            return;
        }
        if (routeInfo == null || routeInfo.getSteps() == null || routeInfo.getSteps().size() <= 1) {
            // Also requires more than one step.
            return;
        }
        LinkedList<NavWayPoint> waypoints = new LinkedList<NavWayPoint>();
        List<RouteStop> wayPoints = routeInfo.getWayPoints();
        List<RouteStop> viaWayPoints = new ArrayList<RouteStop>();
        // With 4 stops, only indices 1 and 2 are kept.
        for (int i = 1; i < wayPoints.size() - 1; i++) { // 去掉首末点便是途经点
            RouteStop stop = wayPoints.get(i);
            viaWayPoints.add(stop);
        }
        int stopCount = viaWayPoints.size();
        int j = 0;
        for(int i=0;i<stopCount;i++) {
        	RouteStop stop = viaWayPoints.get(i);
            // i counts all inner stops, hidden or not, and gives viaIndex. j counts only the via
            // points already matched, so getViaPoints is indexed by position among via points. A
            // failed lookup is caught and that stop is skipped.
            if(stop.hidden ) { // 隐藏点
                try {
                	if (routeInfo.getViaPoints() != null && routeInfo.getViaPoints().size() > 0) {
	                	NavWayPoint navWayPoint = new NavWayPoint();
	                	// true only for the first waypoint added.
	                	navWayPoint.first = (j == 0 ? true : false);
	                	navWayPoint.poi = routeInfo.getViaPoints().get(j);
	                    navWayPoint.pointIndex = stop.index;
	                    navWayPoint.viaIndex = i;
	                    waypoints.add(navWayPoint);
	                    j++;
                	}
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }

        // If no inner stop is hidden, an empty list is published rather than null.
        RouteManager.getInstance().getDriveRouteState().setNavRoutes(waypoints);
        NavStateConstant.pendingItems = waypoints;
    }
	
	/**
	 * 聚合路况的方法，末尾追加一个结束点为 Integer.MAX_VALUE 的块
	 */
	public static List<TrafficSegmentBlock> buildTrafficRanges(List<TrafficInfo.TrafficSegment> trafficSegments) {
		// A null or empty input returns null, not an empty list.
		if (trafficSegments == null || trafficSegments.size() <= 0)
			return null;

		List<TrafficSegmentBlock> rtn = new ArrayList<TrafficSegmentBlock>();

		TrafficSegmentBlock cur = new TrafficSegmentBlock();
		cur.trafficLevel = trafficSegments.get(0).getTrafficLevel();
		cur.startPoint = trafficSegments.get(0).getStartPointIndex();
		// Accumulation starts at 0; the first segment's length is added in the first loop pass.
		cur.endPoint = trafficSegments.get(0).getStartPointIndex();
		cur.length = 0;

		int i = 0;
		while (i < trafficSegments.size()) {
			if (cur.trafficLevel == trafficSegments.get(i).getTrafficLevel()) {
				cur.length = cur.length + trafficSegments.get(i).getLength();
				i++;
			} else {// 不等就生成新的块
                // The closing block ends at the start index of the first segment with a different
                // level.
                cur.endPoint = trafficSegments.get(i).getStartPointIndex();
                rtn.add(cur);
				cur = new TrafficSegmentBlock();

				cur.startPoint = trafficSegments.get(i).getStartPointIndex();
				cur.trafficLevel = trafficSegments.get(i).getTrafficLevel();
				cur.length = trafficSegments.get(i).getLength();
				i++;
			}
			if (i == trafficSegments.size()) {
                // The last block ends at the last segment's start index, not past it.
                cur.endPoint = trafficSegments.get(i - 1).getStartPointIndex();
                rtn.add(cur);
			}
		}

		cur = new TrafficSegmentBlock();
		// After the loop i equals the size, so this appends a tail block. It starts at the last
		// segment's start index, runs to Integer.MAX_VALUE and repeats that segment's level and
		// own length. Example: segments (level 1, start 0, len 10), (1, 5, 20), (2, 9, 30) give
		// {1, 0–9, 30}, {2, 9–9, 30} and {2, 9–MAX, 30}.
		cur.startPoint = trafficSegments.get(i - 1).getStartPointIndex();
		cur.endPoint = Integer.MAX_VALUE;
		cur.trafficLevel = trafficSegments.get(i - 1).getTrafficLevel();
		cur.length = trafficSegments.get(i - 1).getLength();
		rtn.add(cur);
		return rtn;
	}

    /**
     * The merging matches buildTrafficRanges, but the running length is kept in a local and
     * written only when a block closes, and no tail block is appended. The same three segments
     * give {1, 0–9, 30} and {2, 9–9, 30}.
     */
    public static List<TrafficSegmentBlock> buildTrafficRangesWithLength(List<TrafficInfo.TrafficSegment> trafficSegments) {
        if (trafficSegments == null || trafficSegments.size() <= 0)
            return null;
        List<TrafficSegmentBlock> rtn = new ArrayList<TrafficSegmentBlock>();

        TrafficSegmentBlock cur = new TrafficSegmentBlock();
        cur.trafficLevel = trafficSegments.get(0).getTrafficLevel();
        cur.startPoint = trafficSegments.get(0).getStartPointIndex();
        cur.endPoint = trafficSegments.get(0).getStartPointIndex();
        int length = 0;

        int i = 0;
        while (i < trafficSegments.size()) {
            if (cur.trafficLevel == trafficSegments.get(i).getTrafficLevel()) {
                length = length + trafficSegments.get(i).getLength();
                i++;
            } else {// 不等就生成新的块
                cur.endPoint = trafficSegments.get(i).getStartPointIndex();
                cur.length = length;
                rtn.add(cur);
                cur = new TrafficSegmentBlock();

                cur.startPoint = trafficSegments.get(i).getStartPointIndex();
                cur.trafficLevel = trafficSegments.get(i).getTrafficLevel();
                length = trafficSegments.get(i).getLength();
                i++;
            }
            if (i == trafficSegments.size()) {
                cur.endPoint = trafficSegments.get(i - 1).getStartPointIndex();
                cur.length = length;
                rtn.add(cur);
            }
         }
        return rtn;
    }

	public static boolean allLevelsZero(List<TrafficSegmentBlock> blocks) {
		// Null or empty returns false, so true means a non-empty list whose levels are all 0.
		if (blocks == null || blocks.size() == 0) {
			return false;
		}
		if (blocks != null && blocks.size() > 0) {
			for (TrafficSegmentBlock b : blocks) {
				if (b.trafficLevel != 0)
					return false;
			}
		}
		return true;
	}

	public static int clearTrafficRanges(ArrayList<Integer> values, List<TrafficSegmentBlock> blocks) {
		if (blocks == null) {
			return 0;
		}

		int i = 0;
		int j = 0;
		for (; i < blocks.size(); i++) {
			TrafficSegmentBlock block = blocks.get(i);
			try {
				// startPoint is an int, so remove(int) and add(int, …) replace the element at that
				// index with 0. An index out of range makes remove throw; the empty catch then
				// skips the rest of that block, including the end-index write.
				values.remove(block.startPoint);
				values.add(block.startPoint, Integer.valueOf(0));
				values.remove(block.endPoint);
				values.add(block.endPoint, Integer.valueOf(0));
			} catch (Exception e) {
			}
			// Returns the last index visited, which is blocks.size() − 1, or 0 for an empty list.
			// For example, 3 blocks return 2.
			j = i;
		}
		return j;
	}
}
