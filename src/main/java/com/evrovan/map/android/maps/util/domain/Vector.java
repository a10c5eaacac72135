package com.evrovan.map.android.maps.util.domain;

/**
 * A move of the collision computation in PhysicalUtils, in geo coordinates.
 */
public class Vector {
	public double x;
	public double y;
	public double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
