/*
 * Serializable record of one search result whose public, mutable fields other code fills and reads
 * directly. It holds identifiers, position, type codes, display strings, map-index flags, rating,
 * parking and discount details, and tag info. Readers sharing an instance see each other's
 * changes.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {
    public String mDataId;
    public String mUid;
    public Coordinate mGeo;
    public int mCategoryType;
    public int mPoiType;// Poi type
    public String mName;
    /**
     * Distance is kept as a string for display, not for arithmetic.
     */
    public String mDistance;
    public String mAddress;
    public String mPhone;
    public String mPassby;

    public int mIndex;// 地图中显示的序号
    public boolean mShowIndex;// 是否需要在地图中显示

    public String mPrice;// 均价以及点评相关字段
    public float mRating;
    public int mParkSpace;// 车位数
    public String mParkPrice;// 停车场价格
    public String mTransSubway;// 是否通地铁
    public boolean mCoupon;// 折扣及优惠券相关
    public String mDiscount;
    /**
     * Defaults to UNKNOWN, so a status that is never set reads as UNKNOWN rather than null.
     */
    public Poi.ParkStatus mParkStatus = Poi.ParkStatus.UNKNOWN;// 停车场空位信息

    public boolean mHighLight = false;// 结果列表中的内容是否需要高亮显示
    public boolean mHeadView = false; // 当前的数据类型是否是列表页内部开始的头视图

    public String mExtraTag;// 结果的额外标志
    public boolean mHaveDetail;
    public boolean mHaveExtra;
    public List<Walk.TagInfo> mTagInfoList;
    
}
