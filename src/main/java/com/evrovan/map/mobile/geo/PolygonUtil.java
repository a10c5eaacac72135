/*
 * Tests whether a point lies in a polygon by ray casting. A horizontal ray runs left from the
 * point, crossings with each edge are counted (the last edge wraps to vertex 0), and an odd count
 * means inside. A point lying on any edge counts as inside. An empty polygon gives zero crossings,
 * so false, and any exception also yields false.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.map.mobile.geometry.Coordinate;

import java.util.List;

public class PolygonUtil {

	/**
	 * Mutable pair of endpoints. isPointInPolygon replaces its default start and end with polygon
	 * vertices or the query point.
	 */
	static class Segment {

		public Coordinate start = new Coordinate();

		public Coordinate end = new Coordinate();

		public Segment() {
		}

	}

	public static boolean isPointInPolygon(List<Coordinate> polygon, Coordinate point) {
		try {
			int N = polygon.size();
			int cnt = 0; // the number of intersections

			Segment ray = new Segment();
			ray.start = point;
			ray.end.setY(point.getY());
			// The ray ends at X = -10000000000 on the point's own Y, so only crossings left of the
			// point are counted.
			ray.end.setX(-10000000000.0f);
			Segment side = null;
			for (int i = 0; i < N; i++) {
				side = new Segment();
				side.start = polygon.get(i);
				side.end = polygon.get((i + 1) % N);
				if (isOnSegment(point, side))
					return true;

				// horizontal sides are parallel to the ray
				if (Math.abs(side.start.getY() - side.end.getY()) < 0.00001)
					continue;

				// A vertex lying on the ray is counted only when it is the higher end of its edge.
				// Where the outline passes through the vertex, exactly one of its two edges
				// counts, giving 1. At a peak both edges count, giving 2, and at a dip neither
				// does, giving 0, so parity stays right.
				if (isOnSegment(side.start, ray)) {
					if (side.start.getY() > side.end.getY())
						cnt++;
				} else if (isOnSegment(side.end, ray)) {
					if (side.end.getY() > side.start.getY())
						cnt++;
				} else if (segmentsIntersect(ray, side)) {
					cnt++;
				}
			}
			return (cnt % 2 == 1);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Cross product of (a−c) and (b−c). It is zero when the three points are collinear, and its
	 * sign tells which side of line c→b point a is on.
	 */
	private static double crossProduct(Coordinate a, Coordinate b, Coordinate c) {
		return (a.getX() - c.getX()) * (b.getY() - c.getY()) - (b.getX() - c.getX()) * (a.getY() - c.getY());
	}

	/**
	 * On the segment means collinear within 1e-5 and inside the segment's X and Y ranges. A
	 * product ≤ 0 means the coordinate lies between the two endpoints.
	 */
	private static boolean isOnSegment(Coordinate point, Segment segment) {
		return (Math.abs(crossProduct(segment.start, segment.end, point)) < 0.00001
				&& (point.getX() - segment.start.getX()) * (point.getX() - segment.end.getX()) <= 0 && (point.getY() - segment.start
				.getY()) * (point.getY() - segment.end.getY()) <= 0);
	}

	/**
	 * Bounding boxes must overlap, and then each segment must straddle the other's line. Because
	 * the products use ≥ 0, touching at an endpoint or collinear overlap counts as intersecting.
	 */
	private static boolean segmentsIntersect(Segment p0, Segment p1) {
		return (Math.max(p0.start.getX(), p0.end.getX()) >= Math.min(p1.start.getX(), p1.end.getX())
				&& Math.max(p1.start.getX(), p1.end.getX()) >= Math.min(p0.start.getX(), p0.end.getX())
				&& Math.max(p0.start.getY(), p0.end.getY()) >= Math.min(p1.start.getY(), p1.end.getY())
				&& Math.max(p1.start.getY(), p1.end.getY()) >= Math.min(p0.start.getY(), p0.end.getY())
				&& crossProduct(p1.start, p0.end, p0.start) * crossProduct(p0.end, p1.end, p0.start) >= 0 && crossProduct(
				p0.start, p1.end, p1.start) * crossProduct(p1.end, p0.end, p1.start) >= 0);
	}

}
