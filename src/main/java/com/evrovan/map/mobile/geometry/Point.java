package com.evrovan.map.mobile.geometry;

/**
 * A single position as a geometry of its own.
 */
public class Point extends Coordinate {
	private static final long serialVersionUID = 1L;

	public Point(float x, float y) {
		super(x, y);
	}
}
