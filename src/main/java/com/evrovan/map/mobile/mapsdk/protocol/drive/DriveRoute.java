/*
 * Holds one drive route as an id, total distance, total time and a list of segments, with clone
 * copying the segment list deeply.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import java.util.ArrayList;

/**
 * 驾车路线
 */
public class DriveRoute implements Cloneable {

	/**
	 * 路线id
	 */
	public int id;
	/**
	 * 路线总距离
	 */
	public double distance;
	/**
	 * 路线总时间
	 */
	public int time;
	/**
	 * 路段
	 */
	public ArrayList<DriveSegment> segments = null;

	@Override
	public DriveRoute clone() {
		try {
			DriveRoute o = (DriveRoute) super.clone();
			if (segments != null) {
				// A new list is built and each segment cloned into it, so changing the copy's
				// segments never touches the original route; a null list stays null.
				o.segments = new ArrayList<DriveSegment>(segments.size());
				for (DriveSegment i : segments) {
					o.segments.add(i.clone());
				}
			}
			return o;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}
}
