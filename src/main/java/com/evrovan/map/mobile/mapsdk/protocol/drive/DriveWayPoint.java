/*
 * Holds one route way point: uid, caption, coordinate, relative position pct, a drag-bubble index
 * and a via-point flag, with clone copying the coordinate.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Coordinate;

/**
 * 途经点
 */
public class DriveWayPoint implements Cloneable {

	/**
	 * uid
	 */
	public String uid = null;
	/**
	 * name
	 */
	public String caption = null;

	/**
	 * point
	 */
	public Coordinate geo = null;

    /**
     * 相对于原路的位置
     */
    public float pct = 0;

	/**
	 * 拖动气泡id
	 */
	public int pointIndex;
	/**
	 * 是否为途经点
	 */
	public boolean isviapoint = false;

	/**
	 * geo is cloned so the copy's position can be moved without moving the original point; a null
	 * geo stays null.
	 */
	@Override
	public DriveWayPoint clone() {
		try {
			DriveWayPoint o = (DriveWayPoint) super.clone();
			if (geo != null) {
				o.geo = (Coordinate) geo.clone();
			}
			return o;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}
}
