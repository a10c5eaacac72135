package com.evrovan.map.android.maps.util.domain;

/**
 * A point of the collision geometry in PhysicalUtils and Line (geo coordinates).
 */
public class Point {
	public double x;
	public double y;
	public double z;

	public Point(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
