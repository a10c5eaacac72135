/*
 * Holds one snapshot of turn-by-turn guidance: the next maneuver, distances and time left, current
 * road link data, and a preview of the maneuver after it. The NaviInfo constructor fills the
 * progress and link values. One of the static setNaviInfo overloads then copies maneuver fields
 * from a protobuf NaviPoint, a NaviPointFeature or a WalkNavPoint into the same object, and
 * setNextRoadInfo adds the following maneuver and the length of road before it. The feature and
 * walking overloads overwrite only what their source carries, so fields can hold values from
 * several calls. equals compares the displayed guidance fields so callers can detect a change, and
 * clone produces a separate snapshot.
 */
package com.evrovan.map.navi;

import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkNavPoint;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.mobile.navidata.TrafficCrawlResult;
import com.evrovan.map.mobile.naviengine.NaviInfo;
import com.evrovan.map.navi.drive.NaviDriveUtils;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 
 * 导航引导信息
 * 
 */
public class NaviPointInfo implements Serializable, Cloneable {

    /**
     * 隧道进入。
     */
    public static final int TUNNEL_IN_LABEL_TYPE = 4;

    /**
     * 进入隧道前。
     */
    public static final int TUNNEL_BEFORE_LABEL_TYPE = -4;

    public static final int CHARGE_LABEL_TYPE = 3;

    // 是否偏航
    private boolean mYawed;
    // 当前速度
    private int mSpeed;
    // 转向方向
    private int mTurnTo;
    // 转向类型
    private int mTurntype;
    /**
     * Turn tag numbers for the next maneuver. This is null until a source supplies them, and it is
     * an empty array when a protobuf point carries no tags.
     */
    private int[] mTurnTag;
    // 标签类型
    private int mLabelType;
    // 距离下一个引导点距离
    private int mDistantToTurn;
    // 距离目的地距离
    private int mDistantToEnd;
    // 对应的路线索引
    private int mCurPrjPntIndex;
    // 距离目的地时间
    private int mTimeLeft;
    // 岔路口总数目
    private int mForkNum;
    // 岔路口索引
    private int mForkIndex;
    // 下一条道路名
    private String mNextRoadName;
    // 出口方向
    private String mExitDirection;
    // 路口名称
    private String mIntersectName;
    // 转向描述文字
    private String mTurnDescription;
    // 引导点索引
    private int mIndexNaviPoint;

    // 驶出口编号
    private String mExitSN;

    // 路口状态
    private int mCrossStatus;

    // 当前道路名
    private String mCurrentLinkName;

    // 当前link限速
    private int mCurLinkSpeedLimit;

    // 当前所在的路段的ID
    private String mCurLinkID;
    // 当前所在的路段的顺序索引
    private int mCurLinkIdex;

    // 当前所在路段的车速
    private int mCurTrafficSpeed;

    // 路段尾部距离当前位置的距离
    private int mDisToLinkTail;

    // 下下个引导点的数据
    private int mNNTurnTo;
    /**
     * The NN fields describe the maneuver after the next one. Only setNextRoadInfo or the matching
     * setters fill them, and equals ignores them.
     */
    private int mNNTurntype;
    private int[] mNNTurnTag;
    private int mNNForkNum;
    private int mNNForkIndex;
    private String mNNTurnDescription;

    // 下一条道路总长度
    private int nextRoadLength;

    // 路况数据
    private TrafficCrawlResult mTraffic;

    // 当前引导信息所在行政区编码
    private int mRegionCode;

    /**
     * 构造函数
     */
    public NaviPointInfo() {
        // The setters below mainly replace the default nulls of the text fields with empty
        // strings, so comparisons and display see empty text rather than null. The current-link
        // fields, traffic, region code and next-next fields keep Java defaults.
        super();

        setYawed(false);
        setSpeed(0);
        setTurnTo(0);
        setTurntype(0);
        setTurnTag(null);
        setLabelType(0);
        setDistantToTurn(0);
        setDistantToEnd(0);
        setTimeLeft(0);
        setForkNum(0);
        setForkIdx(0);
        setNextRoadName("");
        setExitDirection("");
        setExitSN("");
        setIntersectName("");
        setTurnDescription("");
        setIndexNaviPoint(0);
        setCrossStatus(0);
    }

    /**
     * Copies only the progress values of the engine result: time and distance left, current link,
     * projected point index, speed limit, traffic speed, distance to link tail, traffic and region
     * code. Maneuver fields stay at Java defaults, with text null rather than empty, until a
     * setNaviInfo overload fills them.
     */
    public NaviPointInfo(NaviInfo naviInfo) {

        // A null engine result yields an object with every field at its Java default.
        if (naviInfo == null)
            return;

        this.mTimeLeft = naviInfo.mTimeLeft;
        this.mDistantToEnd = naviInfo.mDistanceLeft;
        this.mCurrentLinkName = naviInfo.mCurLinkName;
        this.mCurLinkID = naviInfo.mCurLinkID;
        this.mCurPrjPntIndex = naviInfo.mCurPrjPntIndex;
        this.mCurLinkSpeedLimit = naviInfo.mCurLinkSpeedLimit;
        this.mCurTrafficSpeed = naviInfo.mCurTrafficSpeed;
        this.mDisToLinkTail = naviInfo.mDistToLinkTail;
        this.mTraffic = naviInfo.mTraffic;
        this.mRegionCode = naviInfo.mAdminCode;
    }

    /**
     * Fills the maneuver fields from a protobuf navigation point. Turn tags are always replaced,
     * by an empty array when the point has none, and each tag enum is stored as its protocol
     * number.
     */
    public static void setNaviInfo(NaviPointInfo naviPointInfo, RouteProtoc.NaviPoint naviPoint) {
        naviPointInfo.mNextRoadName = naviPoint.getGotoRoad();
        naviPointInfo.mTurnTo = naviPoint.getTurnTo();
        naviPointInfo.mTurntype = naviPoint.getType();
        naviPointInfo.mTurnTag = new int[naviPoint.getTurnTagCount()];
        for (int i = 0; i < naviPoint.getTurnTagCount(); ++i) {
            naviPointInfo.mTurnTag[i] = naviPoint.getTurnTag(i).getNumber();
        }

        naviPointInfo.mTurnDescription = naviPoint.getTurnDescription();
        // The fork road is comma-separated text whose first two parts are the fork count and the
        // chosen fork index. For example "3,1" gives mForkNum 3 and mForkIndex 1, while "3" has
        // one part and leaves both unchanged. Without a fork field, the earlier fork values
        // remain.
        if (naviPoint.hasForkRoad()) {
            String s = naviPoint.getForkRoad();
            String[] strlist = s.split(",");
            if (strlist != null && strlist.length >= 2) {
                // A part that is not an integer throws inside the try. If only the second part
                // fails, the count is already stored and the index keeps its earlier value.
                try {
                    naviPointInfo.mForkNum = Integer.valueOf(strlist[0]);
                    naviPointInfo.mForkIndex = Integer.valueOf(strlist[1]);
                }catch (Exception ex){}
            }
        }
        naviPointInfo.mExitDirection = naviPoint.getDirection();
        naviPointInfo.mExitSN = naviPoint.getExitSN();

        naviPointInfo.mIndexNaviPoint = naviPoint.getPointIndex();
    }

    /**
     * Uses the same mapping as the protobuf overload, but reads from a decoded feature; a null
     * feature leaves the object untouched. A non-null tag array is stored by reference, not
     * copied, so changes to the feature's array show here too.
     */
    public static void setNaviInfo(NaviPointInfo naviPointInfo, NaviPointFeature naviPoint) {
        if (null == naviPoint) {
            return;
        }
        naviPointInfo.mNextRoadName = naviPoint.mGotoRoad;
        naviPointInfo.mTurnTo = naviPoint.mTurnTo;
        naviPointInfo.mTurntype = naviPoint.mNaviPointType;
        if (naviPoint.mTurnTag != null) {
            naviPointInfo.mTurnTag = naviPoint.mTurnTag;
        }
        naviPointInfo.mTurnDescription = naviPoint.mTurnDescription;
        // Fork text wins when it is present; otherwise the feature's numeric fork count and fork
        // exit fields are used directly.
        if (!EmptyUtils.isEmpty(naviPoint.mForkRoad)) {
            String[] strlist = naviPoint.mForkRoad.split(",");
            if (strlist != null && strlist.length >= 2) {
                try {
                    naviPointInfo.mForkNum = Integer.valueOf(strlist[0]);
                    naviPointInfo.mForkIndex = Integer.valueOf(strlist[1]);
                }catch (Exception ex){}
            }
        }else {
            naviPointInfo.mForkNum = naviPoint.mForkNum;
            naviPointInfo.mForkIndex = naviPoint.mForkExit;
        }
        naviPointInfo.mExitDirection = naviPoint.mDirection;
        naviPointInfo.mExitSN = naviPoint.mExitSN;

        naviPointInfo.mIndexNaviPoint = naviPoint.mPointIndex;
    }

    /**
     * Fills the next-next maneuver and the length of road leading to it. Both features carry the
     * distance left to the destination, so their difference is the stretch between them: 1200
     * minus 800 gives 400. The next feature's content is read in one of two formats, chosen by
     * whether the route has decoded navigation data.
     */
    public void setNextRoadInfo(NaviFeature currentNaviPoint, NaviFeature nextNaviPoint, RouteInfo routeInfo) throws InvalidProtocolBufferException, UnsupportedEncodingException {
        setNextRoadLength(currentNaviPoint.mLeftDistance - nextNaviPoint.mLeftDistance);
        if (NaviDriveUtils.hasNaviData(routeInfo)) {
            // With decoded data, the content holds a decimal index into the route's navigation
            // point array. Non-numeric content throws NumberFormatException, and an index outside
            // the array throws from the array access.
            int id = Integer.parseInt(nextNaviPoint.mContent);
            NaviPointFeature naviPointFeature = routeInfo.getPathAssemblyResult().mNaviData.mNaviPoints[id];
            mNNTurnTo = naviPointFeature.mTurnTo;
            mNNTurntype = naviPointFeature.mNaviPointType;
            mNNTurnDescription = naviPointFeature.mTurnDescription;
            // The tag array is shared with the route's point. An empty fork text falls back to the
            // numeric fork fields, as in the feature overload.
            mNNTurnTag = naviPointFeature.mTurnTag;
            if (!EmptyUtils.isEmpty(naviPointFeature.mForkRoad)) {
                String[] strlist = naviPointFeature.mForkRoad.split(",");
                if (strlist != null && strlist.length >= 2){
                    try {
                        mNNForkNum = Integer.valueOf(strlist[0]);
                        mNNForkIndex = Integer.valueOf(strlist[1]);
                    } catch (Exception ignored){}
                }
            } else {
                mNNForkNum = naviPointFeature.mForkNum;
                mNNForkIndex = naviPointFeature.mForkExit;
            }
        } else {
            // Otherwise the content is a serialized protobuf message kept in a string. ISO-8859-1
            // maps each character in the range 0 to 255 to one byte of the same value, which gives
            // the byte array that is parsed. Bytes that do not parse raise
            // InvalidProtocolBufferException to the caller.
            RouteProtoc.NaviPoint naviPoint = RouteProtoc.NaviPoint.parseFrom(nextNaviPoint.mContent.getBytes("ISO-8859-1"));
            mNNTurnTo = naviPoint.getTurnTo();
            mNNTurntype = naviPoint.getType();
            mNNTurnDescription = naviPoint.getTurnDescription();
            mNNTurnTag = new int[naviPoint.getTurnTagCount()];
            for (int i = 0; i < naviPoint.getTurnTagCount(); ++i) {
                mNNTurnTag[i] = naviPoint.getTurnTag(i).getNumber();
            }
            // Unlike the decoded branch, a missing fork field here leaves the earlier next-next
            // fork values in place.
            if (naviPoint.hasForkRoad()) {
                String s = naviPoint.getForkRoad();
                String[] strlist = s.split(",");
                if (strlist != null && strlist.length >= 2){
                    try {
                        mNNForkNum = Integer.valueOf(strlist[0]);
                        mNNForkIndex = Integer.valueOf(strlist[1]);
                    } catch (Exception ignored){}
                }
            }
        }
    }


    /**
     * Walking points supply only the road name, turn direction, tags and point index. Turn type,
     * fork, exit and description keep whatever they held before, and a null or empty tag list
     * leaves the earlier tags.
     */
    public static void setNaviInfo(NaviPointInfo naviPointInfo, WalkNavPoint naviPoint) {
        if (null == naviPoint) {
            return;
        }
        naviPointInfo.mNextRoadName = naviPoint.getGotoRoad();
        naviPointInfo.mTurnTo = naviPoint.getTurnTo();
        if (naviPoint.getTagList() != null && naviPoint.getTagList().size() > 0) {
            int size = naviPoint.getTagList().size();
            int[] list = new int[size];
            for (int i = 0; i < size; i++) {
                list[i] = naviPoint.getTagList().get(i);
            }
            naviPointInfo.mTurnTag = list;
        }
        naviPointInfo.mIndexNaviPoint = naviPoint.getPointIndex();
    }

    /**
     * Compares the guidance a user sees: yaw state, speed, maneuver type and direction, label
     * type, distances, time, forks, road and exit text, point index, tags, cross status and
     * description. TextUtils.equals and Arrays.equals treat two nulls as equal. Projected index,
     * current link data, traffic, region code, next road length and all next-next fields are not
     * compared.
     */
    @Override
    public boolean equals(Object obj) {
        
        NaviPointInfo info = (NaviPointInfo) obj;
        
        if (info.isYawed() != isYawed())
			return false;

        // 转向方向
        if (info.getTurnTo() != getTurnTo()) {
            return false;
        }

        // 速度
        if (info.getSpeed() != getSpeed())
            return false;

        // 转向类型
        if (info.getTurntype() != getTurntype())
            return false;

        // 标签类型
        if (info.getNavInfoLabelType() != getNavInfoLabelType())
            return false;

        // 距离下一个引导点距离
        if (info.getDistantToTurn() != getDistantToTurn())
            return false;

        // 距离目的地距离
        if (info.getDistantToEnd() != getDistantToEnd())
            return false;

        // 距离目的地时间
        if (info.getTimeLeft() != getTimeLeft())
            return false;

        // 岔路口总数目
        if (info.getForkNum() != getForkNum())
            return false;

        // 岔路口索引
        if (info.getForkIdx() != getForkIdx())
            return false;

        // 下一条道路名
        if (!TextUtils.equals(info.getNextRoadName(), getNextRoadName()))
            return false;

        // 出口方向
        if (!TextUtils.equals(info.getExitDirection(), getExitDirection()))
            return false;

        // 路口名称
        if (!TextUtils.equals(info.getIntersectName(), getIntersectName())) {
            return false;
        }

        // 引导点索引
        if (info.getIndexNaviPoint() != getIndexNaviPoint()) {
            return false;
        }

        // 驶出口编号
        if (!TextUtils.equals(info.getExitSN(), getExitSN()))
            return false;

        // 转向标记
        if (!Arrays.equals(info.getTurnTag(), getTurnTag()))
            return false;

        // 路口状态
        if (info.getCrossStatus() != getCrossStatus())
            return false;

        // 转向描述文字
        if (!TextUtils.equals(info.getTurnDescription(), getTurnDescription()))
            return false;

        return true;
    }

    /**
     * Uses only the navigation point index. Objects that are equal always share that index,
     * because equals compares it, so the hash stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return mIndexNaviPoint;
    }

    /**
     * Returns a distinct String with the same characters, or null for null.
     */
    private static String copyText(String s) {
        return s == null ? null : String.copyValueOf(s.toCharArray());
    }

    /**
     * Object.clone already copies every field shallowly, and the setters then reassign most of
     * them. The text fields passed through copyText and the turn tag array get fresh instances.
     * The next-next tag array, traffic result and turn description stay shared with the original.
     * Fields not listed, such as the current link name, link ID and cross status, keep the shallow
     * copy.
     */
    @Override
    public Object clone() {
        try {
            final NaviPointInfo copy = (NaviPointInfo) super.clone();
            copy.setYawed(this.mYawed);
            copy.setSpeed(this.mSpeed);
            copy.setTurnTo(this.mTurnTo);
            copy.setTurntype(this.mTurntype);
            copy.setLabelType(this.mLabelType);
            copy.setDistantToTurn(this.mDistantToTurn);
            copy.setDistantToEnd(this.mDistantToEnd);
            copy.setCurPrjPntIndex(this.mCurPrjPntIndex);
            copy.setTimeLeft(this.mTimeLeft);
            copy.setForkNum(this.mForkNum);
            copy.setForkIdx(this.mForkIndex);
            // 添加下下个的数据
            copy.setNNTurnTo(this.mNNTurnTo);
            copy.setNNTurntype(this.mNNTurntype);
            copy.setNNTurnTag(this.mNNTurnTag);
            copy.setNNForkNum(this.mNNForkNum);
            copy.setNNForkIndex(this.mNNForkIndex);
            copy.setNNTurnDescription(this.mNNTurnDescription);
            copy.setNextRoadLength(this.nextRoadLength);
            copy.setTraffic(mTraffic);

            // Each non-null string is given a new instance with the same characters.
            copy.setNextRoadName(copyText(this.getNextRoadName()));
            copy.setExitDirection(copyText(this.getExitDirection()));
            copy.setIntersectName(copyText(this.getIntersectName()));
            copy.setExitSN(copyText(this.getExitSN()));
            copy.setIndexNaviPoint(this.mIndexNaviPoint);
            // The tag array is cloned, so editing the copy's tags cannot change this object's tags
            // or the result of equals.
            copy.setTurnTag(this.getTurnTag() == null ? null : this.getTurnTag().clone());
            copy.setTurnDescription(this.mTurnDescription);
            copy.setRegionCode(this.mRegionCode); //行政区代码

            return copy;
        } catch (CloneNotSupportedException ex) {
            System.out.println("Cloning not allowed.");
            return this;
        }
    }

    public boolean isYawed() {
        return mYawed;
    }

    public void setYawed(boolean newValue) {
        mYawed = newValue;
    }

    public int getSpeed() {
        return mSpeed;
    }

    public void setSpeed(int newValue) {
        mSpeed = newValue;
    }

    public int getTurnTo() {
        return mTurnTo;
    }

    public void setTurnTo(int newValue) {
        mTurnTo = newValue;
    }

    public int getTurntype() {
        return mTurntype;
    }

    public void setTurntype(int newValue) {
        mTurntype = newValue;
    }

    public int[] getTurnTag() {
        return mTurnTag;
    }

    public void setTurnTag(int[] newValue) {
        mTurnTag = newValue;
    }

    public int getNavInfoLabelType() {
        return mLabelType;
    }

    public void setLabelType(int labelType) {
        mLabelType = labelType;
    }

    public int getDistantToTurn() {
        return mDistantToTurn;
    }

    public void setDistantToTurn(int newValue) {
        mDistantToTurn = newValue;
    }

    public int getDistantToEnd() {
        return mDistantToEnd;
    }

    public void setDistantToEnd(int newValue) {
        mDistantToEnd = newValue;
    }

    /**
     * 对应的路线索引
     */
    public int getCurPrjPntIndex() {
        return mCurPrjPntIndex;
    }
    /**
     * 对应的路线索引
     */
    public void setCurPrjPntIndex(int newValue) {
        mCurPrjPntIndex = newValue;
    }

    public int getTimeLeft() {
        return mTimeLeft;
    }

    public void setTimeLeft(int newValue) {
        mTimeLeft = newValue;
    }

    public int getForkNum() {
        return mForkNum;
    }

    public void setForkNum(int newValue) {
        mForkNum = newValue;
    }

    public int getForkIdx() {
        return mForkIndex;
    }

    public void setForkIdx(int newValue) {
        mForkIndex = newValue;
    }

    public String getTurnDescription() {
        return this.mTurnDescription;
    }

    public void setTurnDescription(String mTurnDescription) {
        this.mTurnDescription = mTurnDescription;
    }

    public String getNextRoadName() {
        return mNextRoadName;
    }

    public void setNextRoadName(String newValue) {
        mNextRoadName = newValue;
    }

    public String getExitDirection() {
        return mExitDirection;
    }

    public void setExitDirection(String newValue) {
        mExitDirection = newValue;
    }

    public String getExitSN() {
        return mExitSN;
    }

    public void setExitSN(String newValue) {
        mExitSN = newValue;
    }

    public String getIntersectName() {
        return mIntersectName;
    }

    public void setIntersectName(String newValue) {
        mIntersectName = newValue;
    }

    public int getIndexNaviPoint() {
        return mIndexNaviPoint;
    }

    public void setIndexNaviPoint(int newValue) {
        mIndexNaviPoint = newValue;
    }

    public int getCrossStatus() {
        return mCrossStatus;
    }

    public void setCrossStatus(int newValue) {
        mCrossStatus = newValue;
    }

    public String getCurrentLinkName() {
        return mCurrentLinkName;
    }

    public void setCurrentLinkName(String newValue) {
        mCurrentLinkName = newValue;
    }

    public int getCurLinkSpeedLimit() {
        return mCurLinkSpeedLimit;
    }

    public void setCurLinkSpeedLimit(int newValue) {
        mCurLinkSpeedLimit = newValue;
    }

    /**
     * Filled only by the NaviInfo constructor; there is no setter for the link ID.
     */
    public String getmCurLinkID() {
        return mCurLinkID;
    }

    public int getmCurLinkIdex(){
        return mCurLinkIdex;
    }

    public int getCurTrafficSpeed() {
        return mCurTrafficSpeed;
    }

    public void setCurTrafficSpeed(int mCurTrafficSpeed) {
        this.mCurTrafficSpeed = mCurTrafficSpeed;
    }

    /**
     * Set only by the NaviInfo constructor, from the engine's distance to the link tail.
     */
    public int getmDisToLinkTail() {
        return mDisToLinkTail;
    }

    /**
     * setNextRoadInfo sets this as the difference of two remaining distances. The result is
     * negative if the next feature's remaining distance is the larger one.
     */
    public void setNextRoadLength(int nextLength) {
        this.nextRoadLength = nextLength;
    }

    public int getNextRoadLength() {
        return this.nextRoadLength;
    }

    public int getNNTurnTo() {
        return mNNTurnTo;
    }

    public void setNNTurnTo(int mNNTurnTo) {
        this.mNNTurnTo = mNNTurnTo;
    }

    public int getNNTurntype() {
        return mNNTurntype;
    }

    public void setNNTurntype(int mNNTurntype) {
        this.mNNTurntype = mNNTurntype;
    }

    public int[] getNNTurnTag() {
        return mNNTurnTag;
    }

    /**
     * Stores the array by reference, and clone passes the same array, so copies share it.
     */
    public void setNNTurnTag(int[] mNNTurnTag) {
        this.mNNTurnTag = mNNTurnTag;
    }

    public int getNNForkNum() {
        return mNNForkNum;
    }

    public void setNNForkNum(int mNNForkNum) {
        this.mNNForkNum = mNNForkNum;
    }

    public int getNNForkIndex() {
        return mNNForkIndex;
    }

    public void setNNForkIndex(int mNNForkIndex) {
        this.mNNForkIndex = mNNForkIndex;
    }

    public String getNNTurnDescription() {
        return mNNTurnDescription;
    }

    public void setNNTurnDescription(String nNTurnDescription) {
        this.mNNTurnDescription = nNTurnDescription;
    }

    public TrafficCrawlResult getTraffic() {
        return mTraffic;
    }

    /**
     * Stored by reference; the NaviInfo constructor and clone both share the same traffic result
     * object.
     */
    public void setTraffic(TrafficCrawlResult mTraffic) {
        this.mTraffic = mTraffic;
    }

    /**
     * 当前引导信息所在行政区编号
     *
     * @return 行政区编号
     */
    public int getRegionCode() {
        return mRegionCode;
    }

    /**
     * 设置当前引导信息所在的行政区编号
     *
     * @param mRegionCode 行政区编号
     */
    public void setRegionCode(int mRegionCode) {
        this.mRegionCode = mRegionCode;
    }
}
