/*
 * Decides whether a point lies within a given radius of a polyline, using planar X/Y distance to
 * each consecutive pair of vertices. isNearRoute returns as soon as one segment is close enough,
 * and logs each distance and the elapsed time through Logger2.error.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * 判断当前点是否偏离路径
 */
public class PointLineUtil {
	/**
	 * Returns false for a null line or point, and for a line with fewer than two coordinates,
	 * since the loop then runs no segments. The radius is in the same units as the coordinates,
	 * and a distance equal to it counts as near.
	 */
	public static boolean isNearRoute(Coordinate center, LineString routeLine, int stnRadius) {
		
		double dis = 0;
		long start = System.currentTimeMillis();

		if (routeLine == null || center == null)
			return false;

		for (int i = 0; i < routeLine.size() - 1; i++) {
			Coordinate p1 = routeLine.getCoordinate(i);
			Coordinate p2 = routeLine.getCoordinate(i + 1);
			dis = distanceToSegment(center, p1, p2);
			Logger2.error("RouteUtil", "" + dis);
			if (dis <= stnRadius) {
				return true;
			}
		}
		// Reached only when no segment is within the radius.
		Logger2.error("RouteUtil", "time" + (System.currentTimeMillis() - start));

		return false;

	}

	/**
	 * Works from squared distances: r0 to the start, r1 to the end, and the squared segment
	 * length. Example: point (1,1) and segment (0,0)-(2,0) give r0=2, r1=2, length²=4 and diff=0.
	 * Then t=4 and r0=2-16*0.25/4=1, so the result is 1. When diff ≤ -length², the start is
	 * nearest and r0 is kept. A zero-length segment gives diff=0 ≥ 0, so it takes the end-point
	 * branch and never divides by zero.
	 */
	public static double distanceToSegment(Coordinate pt1, Coordinate ptStart, Coordinate ptEnd) {
		double r0 = squaredDistance(pt1, ptStart);
		double r1 = squaredDistance(pt1, ptEnd);
		double segLength2 = squaredDistance(ptStart, ptEnd);
		double diff = r0 - r1;
		if (diff >= segLength2) {
			// obtuse angle at the end point: use distance to the end point
			r0 = r1;
		} else if (!(diff <= -segLength2)) {
			// squared perpendicular distance from the point to the segment
			double t = diff + segLength2;
			r0 -= t * t * 0.25 / segLength2;
		}
		return Math.sqrt(r0);
	}

	private static double squaredDistance(Coordinate pt1, Coordinate pt2) {
		return (pt2.getX() - pt1.getX()) * (pt2.getX() - pt1.getX()) + (pt2.getY() - pt1.getY())
				* (pt2.getY() - pt1.getY());
	}


	public static boolean isPointNearLine(Coordinate center, LineString routeLine, int stnRadius) {
		return isNearRoute(center, routeLine, stnRadius);
	}
}
