/*
 * Serializable record of a POI as kept for local search: identity, address parts, coordinate,
 * category and rating details, and helper flags, all in public fields with no behavior of its own.
 */
package com.evrovan.map.android.sogounav.search.localtype;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.io.Serializable;
import java.util.List;

public class LocalPoi implements Serializable {

	public String mUid;
	public String mName;
	public String mAddress;
	public String mCity;
	public String mDistrict;
	public String mProvince;
	public String mRoad;
	public String mPhone;
	public Coordinate mCoord;

	/**
	 * Leaves every field null, zero or false; callers fill the public fields directly.
	 */
	public LocalPoi() {
	}

	//--------------------------------------------- poi扩展 -------------------------------------------
	
	public String mSubCategory;
	public String mCategory; //poi分类信息 
	public Poi.CategoryType mCategoryType; //poi分类信息
	public String mPrice; //人均消费(元) Optional
	public float mRating; //评分 Optional
	public float mDiscount; //折扣  Optional
	public boolean mCoupon; //是否参与优惠券活动

	//--------------------------------------------- 辅助字段 --------------------------------------------

	public boolean mHasAddress; //是否有效地址
	public boolean mHasExtraInfo; //是否有扩展信息
	public String mDataId;
	public String mPoiDesc; //poi描述
	public Bound mMapBound; //外包盒
	/**
	 * Input-tip id tied to this POI, per the comment beside it.
	 */
	public String mCpid; //该POI涉及到的输入提示ID
	public String mTag;

	public String mOwnerId;
	public int bannerFlag;
	public String[] searchKeys;
	
	//面图
	public List mLineString;
	/**
	 * Holds a Poi.PoiType, the same enum LocalKeyWord keeps as its cluster.
	 */
	public Poi.PoiType mClustering;
	
}
