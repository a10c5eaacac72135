/*
 * Holds one road segment of a route: its step id, point-index range, way name and level, length,
 * an optional line feature, and nested child segments.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import java.util.ArrayList;

/**
 * 驾车路段
 */
public class DriveSegment implements Cloneable {

	/**
	 * stepId
	 */
	public String id;

	/**
	 * stepId 的起点位置 stidx
     */
	public int mStartPointIndex;
	/**
	 * stepId的终点位置 edidx
     */
	public int mEndPointIndex;

	/**
	 * 该路段的World Guide 语
	 */
	public String wayName;
	/**
	 * 本路段的道路等级名称
	 */
	public byte wayLevel;
	/**
	 * 路长
	 */
	public double distance;

	/**
	 * Optional line feature for this segment; clone copies it when present.
	 */
	public DriveLineFeature feature;

	/**
	 * 路段
	 */
	public ArrayList<DriveSegment> segments = null;

	/**
	 * 侧边栏中要出现的路点
	 */
	public int turningPointIndex = -1;

	/**
	 * The clone recurses into the feature and into every nested segment. A whole segment tree is
	 * duplicated, and how deep the recursion goes matches how deeply the segments nest.
	 */
	@Override
	public DriveSegment clone() {
		try {
			DriveSegment o = (DriveSegment) super.clone();
			if (feature != null) {
				o.feature = feature.clone();
			}
			if (segments != null) {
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
