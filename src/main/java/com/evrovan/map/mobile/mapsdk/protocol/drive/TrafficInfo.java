/*
 * Holds live traffic for one route: its id, expiry, expected travel time, a timestamp, the raw
 * protobuf reply and a list of TrafficSegment pieces. Each segment carries a length, a congestion
 * level, a start point index and link data. Same-package setters fill the fields, and callers read
 * them through public getters. clone copies the segment list element by element, so a copy can be
 * edited apart from its source.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.naviservice.protoc.CommonProtoc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 路况VO
 *
 */
public class TrafficInfo implements Serializable, Cloneable {

    /**
     * Levels run from 0 for no data up to 4 for very heavy congestion; a segment holds 0 until
     * setTrafficLevel is called.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 没有数据
     */
    public static final int S_TRAFFIC_LEVEL_NO_DATA = 0;

    /**
     * 畅通
     */
    public static final int S_TRAFFIC_LEVEL_GOOD = 1;

    /**
     * 缓行
     */
    public static final int S_TRAFFIC_LEVEL_OKAY = 2;

    /**
     * 拥堵
     */
    public static final int S_TRAFFIC_LEVEL_BAD = 3;

    /**
     * 严重拥堵
     */
    public static final int S_TRAFFIC_LEVEL_VERY_BAD = 4;

    /**
     * 路况每个片段VO类。
     */
    public static class TrafficSegment implements Serializable, Cloneable {

        private static final long serialVersionUID = 1L;

        /**
         * All segment fields are ints, so the shallow copy from super.clone fully separates the
         * two; the class implements Cloneable, so the catch that returns this is not expected to
         * run.
         */
        public TrafficSegment clone() {
            try {
                return (TrafficSegment) super.clone();
            } catch (CloneNotSupportedException e) {
            }
            return this;
        }

        /**
         * 路况片段长度。
         */
        private int mLength;

        /**
         * 路况等级。
         */
        private int mTrafficLevel = S_TRAFFIC_LEVEL_NO_DATA;

        /**
         * 路况片段的开始位置。
         */
        private int mStartPointIndex;

        /**
         * 路况片段的索引值。
         */
        private int mIndex;

        /**
         * 车速，车辆的平均车速。
         */
        private int mTrafficSpeed;

        /**
         * 路况片段所属的Link的编号。
         */
        private int mLinkIndex;

        /**
         * 路况片段所属Link的ID。
         */
        private int mLinkID;

        /**
         * 获取该路况片段的长度
         * 
         * @return 设置的路况片段长度
         */
        public int getLength() {
            // Length is stored as given, with no unit or sign check.
            return mLength;
        }

        /**
         * 设置本路况片段的长度。
         * 
         * @param length
         *            本路况片段的长度。
         */
        public void setLength(int length) {
            mLength = length;
        }

        /**
         * 获取本片段路况片段的拥堵程度。
         * 
         * @return 返回本路况的拥堵程度。
         */
        public int getTrafficLevel() {
            return mTrafficLevel;
        }

        /**
         * 设置本路况片段的拥堵程度，可为如下的几个值，包括：
         * <ul>
         * <li>{@link TrafficInfo#S_TRAFFIC_LEVEL_GOOD}:
         * 路况良好。</li>
         * <li>{@link TrafficInfo#S_TRAFFIC_LEVEL_OKAY}:
         * 路况正常。</li>
         * <li>{@link TrafficInfo#S_TRAFFIC_LEVEL_BAD}:
         * 路况差，拥堵。</li>
         * <li>{@link TrafficInfo#S_TRAFFIC_LEVEL_VERY_BAD}:
         * 路况非常差，重度拥堵。</li>
         * <li>{@link TrafficInfo#S_TRAFFIC_LEVEL_NO_DATA}:
         * 无数据</li> </ul>
         * 
         * @param trafficLevel
         *            设置的路况拥堵程度。
         * @see TrafficInfo#S_TRAFFIC_LEVEL_GOOD
         * @see TrafficInfo#S_TRAFFIC_LEVEL_OKAY
         * @see TrafficInfo#S_TRAFFIC_LEVEL_BAD
         * @see TrafficInfo#S_TRAFFIC_LEVEL_VERY_BAD
         */
        public void setTrafficLevel(int trafficLevel) {
            // The value is stored as given, and nothing here limits it to the five level
            // constants.
            mTrafficLevel = trafficLevel;
        }

        /**
         * 获取本路况片段的开始点在路线所有点中的位置。
         * 
         * @return 返回本开始点的位置索引号。
         */

        public int getStartPointIndex() {
            return mStartPointIndex;
        }

        /**
         * 设置本路况片段的开始位置在路线的所有点中的位置。
         * 
         * @param startPointIndex
         *            本路况片段的开始位置。
         */
        public void setStartPointIndex(int startPointIndex) {
            // Per the field's doc this is an index into the route's points; it is stored without
            // any bounds check.
            mStartPointIndex = startPointIndex;
        }

        /**
         * 获取本路况片段的索引值。
         * 
         * @return 路况片段的索引值。
         */

        public int getIndex() {
            return mIndex;
        }

        /**
         * 设置本路况片段的索引编号。
         * 
         * @param index
         *            设置的路况片段的索引编码。
         */

        public void setIndex(int index) {
            mIndex = index;
        }

        /**
         * 获取车辆的平均车速。
         * 
         * @return 车辆的平均车速。
         */

        public int getTrafficSpeed() {
            return mTrafficSpeed;
        }

        /**
         * 设置车辆的平均车速。
         * 
         * @param trafficSpeed
         *            车辆的平均车速。
         */

        public void setTrafficSpeed(int trafficSpeed) {
            mTrafficSpeed = trafficSpeed;
        }

        /**
         * 获取本路况片段所属的Link编号。
         * 
         * @return 本路况路段所属的Link路段索引编号。
         */

        public int getLinkIndex() {
            return mLinkIndex;
        }

        /**
         * 设置本路况路段的所属的Link片段编号。
         * 
         * @param linkIndex
         *            本路段所属的Link路段的编号。
         */

        public void setLinkIndex(int linkIndex) {
            mLinkIndex = linkIndex;
        }

        /**
         * 获取本路况片段所属Link的编号
         * 
         * @return 本所属Link的ID编号。
         */

        public int getLinkID() {
            return mLinkID;
        }

        /**
         * 设置本路况片段所属的link的编号
         * 
         * @param linkID
         *            本路况片段所属的link的ID
         */

        public void setLinkID(int linkID) {
            mLinkID = linkID;
        }
    }

    /**
     * 对应路径的ID。
     */

    private String mRouteId;

    /**
     * 路况信息过期时间。
     */

    private int mExpireTime;

    /**
     * 路线所有路况路段列表
     */
    private List<TrafficSegment> mSegments;

    /**
     * 路线预计通过的时间，单位毫秒
     */
    private int mRouteTimeMS;

    /**
     * The timestamp has no meaning inside this class; setTimeStamp stores it and the getter
     * returns it unchanged.
     */
    private long mTimeStamp;

    /**
     * PB结果
     */
    private CommonProtoc.TrafficInfo mPBResult;

    public TrafficInfo clone() {
        try {
            TrafficInfo ret = (TrafficInfo) super.clone();
            // Segments are copied one by one into a new list of the same capacity, so adding,
            // removing or editing segments on the copy leaves the original untouched.
            if (mSegments != null) {
                ret.mSegments = new ArrayList<TrafficSegment>(mSegments.size());
                for (TrafficSegment segment : mSegments) {
                    ret.mSegments.add(segment.clone());
                }

                // The protobuf reply is rebuilt only inside the segment branch; when mSegments is
                // null, the copy keeps the same mPBResult reference it got from super.clone.
                if (mPBResult != null) {
                    ret.mPBResult = CommonProtoc.TrafficInfo
                            .newBuilder(mPBResult).build();
                }
            }
            return ret;
        } catch (CloneNotSupportedException e) {
        }
        // Reached only if super.clone throws CloneNotSupportedException, which the Cloneable
        // declaration rules out; in that case this instance itself is returned.
        return this;
    }

    /**
     * 获取路段ID
     * 
     * @return 设置的路线的ID
     */
    public String getRouteId() {
        return mRouteId;
    }

    /**
     * Package-private setters mean only code in this package fills the object, while public
     * callers can only read it.
     */
    void setRouteId(String routeId) {
        this.mRouteId = routeId;
    }

    /**
     * 获取接口返回路况信息过期时间。
     * 
     * @return 返回路况过期的时间
     */
    public int getExpireTime() {
        return mExpireTime;
    }

    void setExpireTime(int expireTime) {
        this.mExpireTime = expireTime;
    }

    /**
     * 获取路况路段列表
     * 
     * @return 路段列表
     */
    public List<TrafficSegment> getSegments() {
        // Returns the stored list itself, so a caller that changes it changes this object's
        // segments.
        return mSegments;
    }

    void setSegments(List<TrafficSegment> segments) {
        this.mSegments = segments;
    }

    /**
     * 获取路线预计通过的时间。单位：毫秒。
     * 
     * @return 路线预计通过的时间。
     */
    public int getRouteTimeMS() {
        // Stored as an int of milliseconds, the value covers up to 2,147,483,647 ms, about 24.8
        // days.
        return mRouteTimeMS;
    }

    void setRouteTimeMS(int routeTimeMS) {
        this.mRouteTimeMS = routeTimeMS;
    }

    /**
     * 获取时间戳
     * 
     * @return the time stamp
     */
    public long getTimeStamp() {
        return mTimeStamp;
    }

    /**
     * 设置时间戳
     * 
     * @param timeStamp
     *            the new time stamp
     */
    void setTimeStamp(long timeStamp) {
        this.mTimeStamp = timeStamp;
    }

    /**
     * 获取PBResult结果信息
     * 
     * @return the pB result
     */
    public CommonProtoc.TrafficInfo getPBResult() {
        // The other fields are set separately, so nothing here keeps them in step with this
        // message.
        return mPBResult;
    }

    /**
     * 设置PBResult结果信息
     * 
     * @param result
     *            the new pB result
     */
    void setPBResult(CommonProtoc.TrafficInfo result) {
        this.mPBResult = result;
    }
}
