/*
 * Holds one line feature of a drive route: its id, type, caption and bounds, plus its slice of the
 * route's point list (start and end indices, count, precision) and per-point levels, types and
 * texts packed into ":"-separated strings.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Bound;

/**
 * 线段要素
 */
public class DriveLineFeature implements Cloneable {

	/**
	 * 要素ID
	 */
	public int id;
	/**
	 * 要素类型 fclass
	 */
	public String type;
	/**
	 * 要素caption，在导航面板上显示 txt
	 */
	public String caption;
	/**
	 * 要素范围
	 */
	public Bound bound;

    /**
     * 该点串开始的点下标,从0开始
     */
    public int pointsIndex = -1;

    /**
     * 该点串结束的点下标,从0开始
     */
    public int pointsEndIndex = -1;

    /**
     * 精度值（表示小数点后几位）
     */
    public int pointsPrecision = -1;

	/**
	 * 点数量 pcnt
	 */
	public int pointsCount = -1;

	/**
	 * 点等级, 以":"做为分隔符， pts
	 */
	public String pointsLevels = null;

	/**
	 * 点类型,以":"做分隔符，ptype
	 */
	public String pointsType = null;

	/**
	 * 点显示信息,以":"做分隔符, ptxt
	 */
	public String pointsTxt = null;

	/**
	 * Primitive and String fields come across by Object.clone, and bound gets its own clone so the
	 * copy can change it independently. Because the class implements Cloneable, the catch branch
	 * returning this is not reached.
	 */
	@Override
	public DriveLineFeature clone() {
		try {
			DriveLineFeature o = (DriveLineFeature) super.clone();
			if (bound != null) {
				o.bound = (Bound) bound.clone();
			}
			return o;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}
}
