/*
 * Holds one roadside sign or marker on a route: its name, numeric type, position, price, distance
 * and picture URL, extra toll-start fields, and start and end indices relative to the segment. The
 * TAG_TYPE constants give the type codes 1 through 6.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Coordinate;

/**
 * 专属标识
 */
public class DriveTag implements Cloneable {

    /**
     * 高速出口//下一个省//下一个市
     */
    public static final int TAG_TYPE_WAYOUT = 1;

    /**
     * 岔路口路标//交汇点路标
     */
    public static final int TAG_TYPE_CROSSROADS = 2;

    /**
     * 路途中的方向标//方向标
     */
    public static final int TAG_TYPE_DIRECTION = 3;

    /**
     * 路标//路达目的地标志
     */
    public static final int TAG_TYPE_SIGN = 4;

    /**
     * 下一条道路//下一条高速
     */
    public static final int TAG_TYPE_ROAD = 5;

    /**
     * 收费站标识
     */
    public static final int TAG_TYPE_TOLLSTATION = 6;

    /**
     * 名称
     */
    public String name = null;
    /**
     * 类型
     */
    public int type = 0;
    /**
     * 坐标
     */
    public Coordinate geo = null;
    /**
     * 价格
     */
    public float price = 0;
    /**
     * 距离
     */
    public float distance = 0;

    /**
     * 图片下载地址
     */
    public String picUrl = null;

    /**
     * These three fields default to null. clone gives tollStartGeo its own Coordinate, and the two
     * strings are shared as immutable references.
     */
    public String tollStartName = null;
    public Coordinate tollStartGeo = null;
    public String tempName = null;
    // 起点相对路段对应位置
    public int startIdx = 0;
    // 终点相对路段对应位置
    public int endIdx = 0;

    /**
     * Only the two Coordinate fields need their own copies; the numbers and strings are already
     * safe to share after Object.clone. type keeps its value, so a tag left at the default 0
     * matches none of the TAG_TYPE constants in the copy too.
     */
    @Override
    public DriveTag clone() {
        try {
            DriveTag o = (DriveTag) super.clone();
            if (geo != null) {
                o.geo = (Coordinate) geo.clone();
            }
            if (tollStartGeo != null) {
                o.tollStartGeo = (Coordinate) tollStartGeo.clone();
            }
            return o;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }
}
