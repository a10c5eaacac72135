/*
 * Shared base for synced POI-like favorites. It holds the favorited Poi together with its kind,
 * validity flag, banner flag and tag, while subclasses map these to their own protobuf messages.
 * The Poi-based constructor replaces a null Poi with an empty one, then derives the kind from
 * category pairs and the city from the Poi's address. clone deep-copies the Poi so copies can be
 * edited independently.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * 同步收藏——POI
 *
 */
public abstract class FavorSyncPoiBase extends FavorSyncAbstractInfo {
	/** 云端存储POI收藏数据ID前缀*/
	public static final String POI_FAVOR_DATAID_PREFIX = "favor.poi_";
	/** 云端存储标点收藏数据ID前缀*/
	public static final String MARK_FAVOR_DATAID_PREFIX = "favor.mark_";
	/** 云端存储设置收藏数据ID前缀*/
	public static final String SETTING_FAVOR_DATAID_PREFIX = "favor.setting_";
	/** 虚拟POI*/
	public static final String VIRTUAL_ID = "virtual";
	public static final String POI_FAVOR_VIRTUAL_PREFIX = "favor_virtual_";
	
	/** POI 类型 */
	public static final int TYPE_POI = 0;
	/** 标点 类型 */
	public static final int TYPE_MARKER = 1;
	/** 家和我的公司 类型 */
	public static final int TYPE_MYPLACE = 2;
	/** 路形结构 POI类型 */
	@Deprecated
	public static final int TYPE_POI_MARKER = 3;
	/** POI纠错收藏 */
	public static final int TYPE_POI_RECTIFY = 4;
	/** 线路公交站点 */
	public static final int TYPE_POI_BUSTOP = 5;
	
	/** 预留，强制装入过期POI */
	protected String valid;
	/** poi收藏的类型kind */
	protected String mKind;
	
	/** 收藏的POI */
	Poi mPoi;

	/** 运营位 0/1 */
	protected int mBannerFlag;
	/** tag，为了预留 */
	protected String mTag;
	
	/**
	 * Guarantees a non-null mPoi for subclasses whose constructors skip the Poi-based one.
	 */
	FavorSyncPoiBase() {
		mPoi = new Poi();
	}
	
	/**
	 * 构造函数 
	 * @param Poi poi 收藏的POI
	 * @param String[] kindPairs 类型列表
	 */
	FavorSyncPoiBase(Poi poi, String[] kindPairs){
		mPoi = poi;
		if(mPoi == null) {
			mPoi = new Poi();
		}
		// Both helpers receive the original argument, so a null poi leaves the kind and city unset
		// even though mPoi was replaced.
		initKind(poi, kindPairs);
		initCity(poi);
	}

	/**
	 * 通过网络数据初始化对象
	 * @param data
	 * @throws AbstractQuery.ParseException
	 */
	FavorSyncPoiBase(byte[] data) throws AbstractQuery.ParseException {		
		super(data);
	}
	
	/**
	 * 复制对象
	 */
	@Override
	public FavorSyncPoiBase clone(){
		FavorSyncPoiBase fp = (FavorSyncPoiBase)super.clone();
		if(mPoi != null){
			// Without this copy, the clone and the original would share and mutate the same Poi.
			fp.mPoi = mPoi.clone();
		}
		return fp;
	}
	
	public Poi getPoi() {
		return mPoi;
	}
	
	public void setPoi(Poi poi) {
		mPoi = poi;
	}
	
	/**
	 * kindPairs is a flat array of alternating entries: a kind name at each even index, followed
	 * by its category text. The array must have even length, or kindPairs[i+1] goes out of bounds.
	 * The first pair wins if its text equals the category or contains the subcategory. For
	 * example, {"餐饮","美食;中餐"} with subcategory "中餐" gives kind 餐饮.
	 */
	public void initKind(Poi poi, String[] kindPairs) {
		if(poi == null || kindPairs == null)
			return ;
		String category = poi.getCategory();
		if(EmptyUtils.isEmpty(category)) {
			category = "";
		}
		String subCategory = poi.getSubCategory();
		if(EmptyUtils.isEmpty(subCategory)) {
			subCategory = "";
		}
		Logger2.verbose("initKind", "category:" + category + " subCategory:" + subCategory);
		String kind = "";
		for(int i = 0, ii = kindPairs.length; i < ii; i = i + 2){
			String type = kindPairs[i+1];
			if(EmptyUtils.isNotEmpty(type) && 
					(type.equals(category) || (EmptyUtils.isNotEmpty(subCategory) && type.indexOf(subCategory) >= 0))) {
				kind = kindPairs[i];
				break;
			}
		}
		// If nothing matches, "其他" is used when the POI has a category, or always for marker
		// favorites.
		if(EmptyUtils.isEmpty(kind) && (EmptyUtils.isNotEmpty(category) || this instanceof FavorSyncMarkerInfo)) {
			kind = "其他";
		}
		// setKind ignores empty values, so when there is no match and no fallback, any earlier
		// mKind is kept.
		setKind(kind);
	}
	
	public void initCity(Poi poi) {
		if(poi == null || poi.getAddress() == null)
			return;
		setCity(poi.getAddress().getCity());
	}

	public String getValid() {
		return valid;
	}

	public void setValid(String valid) {
		this.valid = valid;
	}

	public String getKind() {
		return mKind;
	}
	
	public void setKind(String kind) {
		// Empty or null kinds are ignored rather than clearing the current one.
		if(EmptyUtils.isEmpty(kind))
			return;
		mKind = kind;
	}

	public String getTag() {
		return mTag;
	}

	public void setTag(String tag) {
		this.mTag = tag;
	}
	
	public int getBannerFlag() {
		return mBannerFlag;
	}

	public void setBannerFlag(int bannerFlag) {
		this.mBannerFlag = bannerFlag;
	}
	
	@Deprecated
	public abstract int getPoiFavorType();
}
