package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiBasicInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDisplayStyle;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.protos.PoiSearchMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A point of interest: a Feature with its address, category, phone, structured sub-points
 * (entrances, parks, ...), the extra information of its category (park, oil prices, groupon...)
 * and the shapes of its outline. clone is deep for the address, the structured data and the
 * extra information.
 */
public class Poi extends Feature {
	private static final long serialVersionUID = 1L;

	public enum PoiType {
		UNKNOWN, NORMAL, STOP, STATION, LINE, SUBWAY_STOP, SUBWAY_LINE, ROAD, REGION, TIPSDRIVE, Virtual_POI
	}

	/** How a point is drawn: a point, a line or an area. */
	public enum PoiDrawType {
		POINT, LINE, REGION
	}

	/** The shape drawn around a sub-point. */
	public enum SubPoiDrawType {
		CIRCLE, ELLIPSE
	}

	/** The category whose extra information the point carries. */
	public enum CategoryType {
		NORMAL, PARK, CHARGE, HOTEL, REPAST, CINEMA, JINGDIAN, GROUPON, TUAN, AUTO4S
	}

	/** Finer categories, used to pick icons. */
	public enum CategoryDetailType {
		UNKNOWN, GAS, CNPC, SINOPEC, SHELL, BANK, ATM, ICBC, ABC, BOC, CBC, BC, CMB, CEB, CITIC, PSBC, OBANK,
		HOSP, MALL, SUP, MOVIE, CHURCH, WC, PUBPARK, OVIEW, BUS, SUB, RAIL, AIR, MOBILE, CM, CU, CT
	}

	public enum ParkStatus {
		UNKNOWN, EMPTY, LITTLE, FULL
	}

	private Address mAddress;
	private PoiType mType = PoiType.NORMAL;
	private String mCategory;
	private String mSubCategory;
	private String mDrawStrCategory;
	private CategoryDetailType mCategoryDetailType = CategoryDetailType.UNKNOWN;
	private String mPhone;
	private String mCityName;
	private String mCenterId;
	private int mCheck;
	private String mCpid;
	private String mOwnerId;
	private String mPoiTag;
	private String mPoidescription;
	private ExtraInfo mExtraInfo;
	private StructuredData mStructuredData;
	private transient StructuredData mNavReGroupStructuredData;
	private Bound mMapBound;
	private List<Geometry> mPoints;
	private List<Geometry> mOutLinePoints;
	private boolean mShowOutLine;
	private boolean mNeedRoadCon;
	private boolean mXYFirst;
	private boolean mHasChildren;
	private boolean mOnLineSearch = true;
	private boolean mSubPoiSelect;
	private boolean mDistanceDevicer;
	private int mOffLineSearchPid = -1;
	private int mPointIdx = -1;
	private boolean mParentMainDoor;
	private String mPass;
	/** Not serializable: a serialized copy leaves it out. */
	private transient PoiBasicInfo mBusinessOperationInfo;
	private PoiDrawType mPoiDrawType = PoiDrawType.POINT;
	private String mDisToCenter;
	private String mSelectStructDataId;
	private List<AroundStopInfo> mAroundStops;
	private List<GrouponInfo> mGrouponInfoList;

	public Poi() {
	}

	public Poi(String name) {
		super(name);
	}

	public Poi(float x, float y) {
		setCoord(x, y);
	}

	public Poi(String name, float x, float y) {
		super(name);
		setCoord(x, y);
	}

	public Poi(String name, Coordinate coord) {
		super(name, coord);
	}

	public Poi(String name, String uid, Coordinate coord) {
		super(name, coord);
		setUid(uid);
	}

	public Poi(String name, String uid, float x, float y) {
		super(name);
		setUid(uid);
		setCoord(x, y);
	}

	@Override
	public Poi clone() {
		Poi poi = (Poi) super.clone();
		if (mAddress != null) {
			poi.mAddress = mAddress.clone();
		}
		if (mStructuredData != null) {
			poi.mStructuredData = mStructuredData.clone();
		}
		poi.mNavReGroupStructuredData = null;
		if (mExtraInfo != null) {
			poi.mExtraInfo = mExtraInfo.clone();
		}
		if (mPoints != null) {
			poi.mPoints = new ArrayList<Geometry>(mPoints);
		}
		if (mOutLinePoints != null) {
			poi.mOutLinePoints = new ArrayList<Geometry>(mOutLinePoints);
		}
		return poi;
	}

	/** Whether sub-points of this kind are drawn as text tags (doors, entrances, exits). */
	public static boolean isDrawCategoryTxt(PoiSearchMessage.StructType type) {
		if (type == null) {
			return false;
		}
		switch (type) {
			case DOOR:
			case ENTRANCE:
			case EXIT:
			case ROAD_ENTR:
			case ROAD_EXIT:
				return true;
			default:
				return false;
		}
	}

	/** The tag text of a sub-point: its own text, or the name of its kind when it has none. */
	public static String compareDrawCategory(PoiSearchMessage.StructType type, String text) {
		if (!EmptyUtils.isEmpty(text)) {
			return text;
		}
		if (type == null) {
			return "";
		}
		switch (type) {
			case DOOR:
				return "门";
			case ENTRANCE:
			case ROAD_ENTR:
				return "入口";
			case EXIT:
			case ROAD_EXIT:
				return "出口";
			default:
				return "";
		}
	}

	public Address getAddress() {
		return mAddress;
	}

	public void setAddress(Address address) {
		mAddress = address;
	}

	public PoiType getType() {
		return mType;
	}

	public void setType(PoiType type) {
		mType = type;
	}

	public String getCategory() {
		return mCategory;
	}

	public void setCategory(String category) {
		mCategory = category;
	}

	public String getSubCategory() {
		return mSubCategory;
	}

	public void setSubCategory(String subCategory) {
		mSubCategory = subCategory;
	}

	public String getDrawStrCategory() {
		return mDrawStrCategory;
	}

	public void setDrawStrCategory(String drawStrCategory) {
		mDrawStrCategory = drawStrCategory;
	}

	public CategoryDetailType getCategoryDetailType() {
		return mCategoryDetailType;
	}

	public void setCategoryDetailType(CategoryDetailType type) {
		mCategoryDetailType = type;
	}

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(String phone) {
		mPhone = phone;
	}

	public String getCityName() {
		return mCityName;
	}

	public void setCityName(String cityName) {
		mCityName = cityName;
	}

	public String getCenterId() {
		return mCenterId;
	}

	public void setCenterId(String centerId) {
		mCenterId = centerId;
	}

	public int getCheck() {
		return mCheck;
	}

	public void setCheck(int check) {
		mCheck = check;
	}

	public String getCpid() {
		return mCpid;
	}

	public void setCpid(String cpid) {
		mCpid = cpid;
	}

	public String getOwnerId() {
		return mOwnerId;
	}

	public void setOwnerId(String ownerId) {
		mOwnerId = ownerId;
	}

	public String getPoiTag() {
		return mPoiTag;
	}

	public void setPoiTag(String poiTag) {
		mPoiTag = poiTag;
	}

	public String getPoidescription() {
		return mPoidescription;
	}

	public void setPoidescription(String poidescription) {
		mPoidescription = poidescription;
	}

	public ExtraInfo getExtraInfo() {
		return mExtraInfo;
	}

	public void setExtraInfo(ExtraInfo extraInfo) {
		mExtraInfo = extraInfo;
	}

	public StructuredData getStructuredData() {
		return mStructuredData;
	}

	/**
	 * With regroup, the sub-points as getNavReGroupStructuredData(false) groups them; else as
	 * they were set.
	 */
	public StructuredData getStructuredData(boolean regroup) {
		return regroup ? getNavReGroupStructuredData(false) : mStructuredData;
	}

	public void setStructuredData(StructuredData structuredData) {
		mStructuredData = structuredData;
		mNavReGroupStructuredData = null;
	}

	/**
	 * The sub-points with those of one cluster (same cluster name) joined: the first of them
	 * stands for the cluster and lists all its members in getGroupPois and getClusterPois.
	 * Sub-points without a cluster name stay as they are. The result is kept until the structured
	 * data changes; rebuild makes it anew.
	 */
	public StructuredData getNavReGroupStructuredData(boolean rebuild) {
		if (mStructuredData == null) {
			return null;
		}
		if (mNavReGroupStructuredData != null && !rebuild) {
			return mNavReGroupStructuredData;
		}
		StructuredData regrouped = mStructuredData.clone();
		List<StructuredPoi> subPois = mStructuredData.getSubPois();
		if (subPois != null) {
			List<StructuredPoi> result = new ArrayList<StructuredPoi>();
			Map<String, StructuredPoi> heads = new LinkedHashMap<String, StructuredPoi>();
			for (StructuredPoi sub : subPois) {
				if (sub == null) {
					continue;
				}
				String cluster = sub.getClusterName();
				if (EmptyUtils.isEmpty(cluster)) {
					result.add(sub);
					continue;
				}
				StructuredPoi head = heads.get(cluster);
				if (head == null) {
					head = sub.clone();
					head.setPreName(sub.getName());
					head.mGroupPois = new ArrayList<StructuredPoi>();
					heads.put(cluster, head);
					result.add(head);
				}
				head.mGroupPois.add(sub);
			}
			for (StructuredPoi head : heads.values()) {
				head.mClusterPois = new ArrayList<StructuredPoi>(head.mGroupPois);
				head.hasClustered = head.mGroupPois.size() > 1;
				head.mVirtureDoor = head.hasClustered;
				if (head.hasClustered) {
					head.setName(head.getClusterName());
				}
			}
			for (int i = 0; i < result.size(); i++) {
				StructuredPoi sub = result.get(i);
				sub.mSubIndex = i;
				sub.mSubGroupIndex = -1;
				if (sub.mGroupPois != null) {
					for (int j = 0; j < sub.mGroupPois.size(); j++) {
						sub.mGroupPois.get(j).mSubIndex = i;
						sub.mGroupPois.get(j).mSubGroupIndex = j;
					}
				}
			}
			regrouped.setSubPois(result);
		}
		mNavReGroupStructuredData = regrouped;
		return regrouped;
	}

	public Bound getMapBound() {
		return mMapBound;
	}

	public void setMapBound(Bound mapBound) {
		mMapBound = mapBound;
	}

	public List<Geometry> getPoints() {
		return mPoints;
	}

	@SuppressWarnings("unchecked")
	public void setPoints(List points) {
		mPoints = points;
	}

	public List<Geometry> getOutLinePoints() {
		return mOutLinePoints;
	}

	public void setOutLinePoints(List<Geometry> outLinePoints) {
		mOutLinePoints = outLinePoints;
	}

	public boolean isShowOutLine() {
		return mShowOutLine;
	}

	public void setIsShowOutLine(boolean showOutLine) {
		mShowOutLine = showOutLine;
	}

	public boolean isNeedRoadCon() {
		return mNeedRoadCon;
	}

	public void setIsNeedRoadCon(boolean needRoadCon) {
		mNeedRoadCon = needRoadCon;
	}

	/** Whether a route request names this point by its coordinate rather than its ids. */
	public boolean isXYFirst() {
		return mXYFirst;
	}

	public void setXYFirst(boolean xyFirst) {
		mXYFirst = xyFirst;
	}

	public boolean isHasChildren() {
		return mHasChildren;
	}

	public void setHasChildren(boolean hasChildren) {
		mHasChildren = hasChildren;
	}

	public boolean isOnLineSearch() {
		return mOnLineSearch;
	}

	public void setIsOnLineSearch(boolean onLineSearch) {
		mOnLineSearch = onLineSearch;
	}

	public boolean isSubPoiSelect() {
		return mSubPoiSelect;
	}

	public void setIsSubPoiSelect(boolean subPoiSelect) {
		mSubPoiSelect = subPoiSelect;
	}

	public boolean isDistanceDevicer() {
		return mDistanceDevicer;
	}

	public void setDistanceDevicer(boolean distanceDevicer) {
		mDistanceDevicer = distanceDevicer;
	}

	/** The id in the offline search engine, -1 for an online result. */
	public int getOffLineSearchPid() {
		return mOffLineSearchPid;
	}

	public void setOffLineSearchPid(int pid) {
		mOffLineSearchPid = pid;
	}

	/** The index of this point on the route line, -1 when unknown. */
	public int getPointIdx() {
		return mPointIdx;
	}

	public void setPointIdx(int pointIdx) {
		mPointIdx = pointIdx;
	}

	public boolean ismParentMainDoor() {
		return mParentMainDoor;
	}

	public void setmParentMainDoor(boolean parentMainDoor) {
		mParentMainDoor = parentMainDoor;
	}

	public String getmPass() {
		return mPass;
	}

	public void setmPass(String pass) {
		mPass = pass;
	}

	public PoiBasicInfo getBusinessOperationInfo() {
		return mBusinessOperationInfo;
	}

	public void setBusinessOperationInfo(PoiBasicInfo info) {
		mBusinessOperationInfo = info;
	}

	public PoiDrawType getPoiDrawType() {
		return mPoiDrawType;
	}

	public void setPoiDrawType(PoiDrawType poiDrawType) {
		mPoiDrawType = poiDrawType;
	}

	/** The distance to the centre of the parent point, as the server writes it. */
	public String getmDisToCenter() {
		return mDisToCenter;
	}

	public void setmDisToCenter(String disToCenter) {
		mDisToCenter = disToCenter;
	}

	/** The data id of the sub-point chosen for this point, or null. */
	public String getmSelectStructDataId() {
		return mSelectStructDataId;
	}

	public void setmSelectStructDataId(String dataId) {
		mSelectStructDataId = dataId;
	}

	public List<AroundStopInfo> getAroundStops() {
		return mAroundStops;
	}

	public void setAroundStops(List<AroundStopInfo> aroundStops) {
		mAroundStops = aroundStops;
	}

	public List<GrouponInfo> getGrouponInfoList() {
		return mGrouponInfoList;
	}

	public void setGrouponInfoList(List<GrouponInfo> grouponInfoList) {
		mGrouponInfoList = grouponInfoList;
	}

	/**
	 * A sub-point of a structured point (an entrance, a park, a door...), possibly standing for a
	 * cluster of sub-points.
	 */
	public static class StructuredPoi extends Poi {
		private static final long serialVersionUID = 1L;

		/** Set when this point stands for a cluster of more than one sub-point. */
		public boolean hasClustered;

		private boolean mVisiable = true;
		private String mFullName;
		private String mShortName;
		private String mPreName;
		private String mClusterName;
		private PoiSearchMessage.StructType mClusterType;
		private List<StructuredPoi> mGroupPois;
		private List<StructuredPoi> mClusterPois;
		private boolean mVirtureDoor;
		private int mSubIndex = -1;
		private int mSubGroupIndex = -1;
		private Poi mParentPoi;
		private boolean mMainDoor;
		private String mMainDoorInfo;
		private boolean mBeen;
		private boolean mHasPark;
		private String mStrCategory;

		@Override
		public StructuredPoi clone() {
			StructuredPoi poi = (StructuredPoi) super.clone();
			if (mGroupPois != null) {
				poi.mGroupPois = new ArrayList<StructuredPoi>(mGroupPois);
			}
			if (mClusterPois != null) {
				poi.mClusterPois = new ArrayList<StructuredPoi>(mClusterPois);
			}
			return poi;
		}

		public boolean isVisiable() {
			return mVisiable;
		}

		public void setVisiable(boolean visiable) {
			mVisiable = visiable;
		}

		public String getFullName() {
			return mFullName;
		}

		public void setFullName(String fullName) {
			mFullName = fullName;
		}

		public String getShortName() {
			return mShortName;
		}

		public void setShortName(String shortName) {
			mShortName = shortName;
		}

		/** The sub-point's own name when it was renamed after its cluster. */
		public String getPreName() {
			return mPreName;
		}

		public void setPreName(String preName) {
			mPreName = preName;
		}

		public String getClusterName() {
			return mClusterName;
		}

		public void setClusterName(String clusterName) {
			mClusterName = clusterName;
		}

		public PoiSearchMessage.StructType getClusterType() {
			return mClusterType;
		}

		public void setClusterType(PoiSearchMessage.StructType clusterType) {
			mClusterType = clusterType;
		}

		public List<StructuredPoi> getGroupPois() {
			return mGroupPois;
		}

		/** Whether this point only stands for a cluster of sub-points (made by regrouping). */
		public boolean isVirtureDoor() {
			return mVirtureDoor;
		}

		/** The position in the regrouped sub-points; -1 before regrouping. */
		public int getSubIndex() {
			return mSubIndex;
		}

		/** The position within its cluster; -1 when it stands alone. */
		public int getSubGroupIndex() {
			return mSubGroupIndex;
		}

		/** The short name, else the name. */
		public String getSimpName() {
			return !EmptyUtils.isEmpty(mShortName) ? mShortName : getName();
		}

		public Poi getParentPoi() {
			return mParentPoi;
		}

		public void setParentPoi(Poi parentPoi) {
			mParentPoi = parentPoi;
		}

		public boolean isMainDoor() {
			return mMainDoor;
		}

		public void setMainDoor(boolean mainDoor) {
			mMainDoor = mainDoor;
		}

		public String getMainDoorInfo() {
			return mMainDoorInfo;
		}

		public void setMainDoorInfo(String mainDoorInfo) {
			mMainDoorInfo = mainDoorInfo;
		}

		/** Whether the user has been there. */
		public boolean isBeen() {
			return mBeen;
		}

		public void setBeen(boolean been) {
			mBeen = been;
		}

		public boolean isHasPark() {
			return mHasPark;
		}

		public void setHasPark(boolean hasPark) {
			mHasPark = hasPark;
		}

		public String getStrCategory() {
			return mStrCategory;
		}

		public void setStrCategory(String strCategory) {
			mStrCategory = strCategory;
		}

		public void setPass(String pass) {
			setmPass(pass);
		}

		public List<StructuredPoi> getClusterPois() {
			return mClusterPois;
		}
	}

	/**
	 * The sub-points of a structured point and the line of a road or area.
	 */
	public static class StructuredData extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		private List<StructuredPoi> mSubPois;
		private List<Geometry> mLineString;
		private String mCompress_sequence;
		private String mCompress_level;

		/** The compressed line's point sequence, as the server sends it. */
		public String getCompress_sequence() {
			return mCompress_sequence;
		}

		public void setCompress_sequence(String sequence) {
			mCompress_sequence = sequence;
		}

		public String getCompress_level() {
			return mCompress_level;
		}

		public void setCompress_level(String level) {
			mCompress_level = level;
		}

		@Override
		public StructuredData clone() {
			try {
				StructuredData data = (StructuredData) super.clone();
				if (mSubPois != null) {
					data.mSubPois = new ArrayList<StructuredPoi>(mSubPois.size());
					for (StructuredPoi sub : mSubPois) {
						data.mSubPois.add(sub == null ? null : sub.clone());
					}
				}
				return data;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}

		public List<StructuredPoi> getSubPois() {
			return mSubPois;
		}

		public void setSubPois(List<StructuredPoi> subPois) {
			mSubPois = subPois;
		}

		/** The outline rings of the area: the first is the outline, the others are holes. */
		public List<Geometry> getLineString() {
			return mLineString;
		}

		public void setLineString(List<Geometry> lineString) {
			mLineString = lineString;
		}

		@Override
		public boolean isNull() {
			return EmptyUtils.isEmpty(mSubPois) && EmptyUtils.isEmpty(mLineString);
		}
	}

	/**
	 * Information that depends on the category of the point: prices, rating, tags, groupon and
	 * booking offers, the charging station or gas station.
	 */
	public static class ExtraInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		private CategoryType mCategoryType = CategoryType.NORMAL;
		private String mExtraId;
		private String mOpenTime;
		private boolean mBookingStatus;
		private boolean mCoupon;
		private float mDiscount;
		private String mPrice;
		private float mRating;
		private String mTag;
		private String mImgUrl;
		private String mWebUrl;
		private boolean mLimitTime;
		private boolean mSpecialPriceFlag;
		private String mSpecialPrice;
		private String mSpecialDiscount;
		private int mCommentCount;
		private boolean mGroupon;
		private float mReward;
		private String mGoodCommentRate;
		private String mCouponDescription;
		private boolean mDetailPic;
		private String mGrouponInfo;
		private String mGrouponImageUrl;
		private String mGrouponTitle;
		private float mGrouponPrice;
		private float mGrouponOriginalPrice;
		private int mGrouponSaledCount;
		private int mGrouponCount;
		private String mGrouponDetailUrl;
		private String mGrouponId;
		private String mGrouponSrc;
		private String mDish;
		private String mOrderDetail;
		private String mSource;
		private GasStationInfo mGasStationInfo;
		/** Not serializable: a serialized copy leaves it out. */
		private transient PoiDisplayStyle mCharge;
		private String mCurrentPrice;

		public CategoryType getCategoryType() {
			return mCategoryType;
		}

		public void setCategoryType(CategoryType value) {
			mCategoryType = value;
		}

		public String getExtraId() {
			return mExtraId;
		}

		public void setExtraId(String value) {
			mExtraId = value;
		}

		public String getmOpenTime() {
			return mOpenTime;
		}

		public void setmOpenTime(String value) {
			mOpenTime = value;
		}

		public boolean isBookingStatus() {
			return mBookingStatus;
		}

		public void setBookingStatus(boolean value) {
			mBookingStatus = value;
		}

		public boolean isCoupon() {
			return mCoupon;
		}

		public void setCoupon(boolean value) {
			mCoupon = value;
		}

		public float getDiscount() {
			return mDiscount;
		}

		public void setDiscount(float value) {
			mDiscount = value;
		}

		public String getPrice() {
			return mPrice;
		}

		public void setPrice(String value) {
			mPrice = value;
		}

		public float getRating() {
			return mRating;
		}

		public void setRating(float value) {
			mRating = value;
		}

		public String getTag() {
			return mTag;
		}

		public void setTag(String value) {
			mTag = value;
		}

		public String getImgUrl() {
			return mImgUrl;
		}

		public void setImgUrl(String value) {
			mImgUrl = value;
		}

		public String getWebUrl() {
			return mWebUrl;
		}

		public void setWebUrl(String value) {
			mWebUrl = value;
		}

		public boolean isLimitTime() {
			return mLimitTime;
		}

		public void setLimitTime(boolean value) {
			mLimitTime = value;
		}

		public boolean isSpecialPrice() {
			return mSpecialPriceFlag;
		}

		public void setSpecialPrice(boolean value) {
			mSpecialPriceFlag = value;
		}

		public String getSpecialPrice() {
			return mSpecialPrice;
		}

		public void setSpecialPrice(String value) {
			mSpecialPrice = value;
		}

		public String getSpecialDiscount() {
			return mSpecialDiscount;
		}

		public void setSpecialDiscount(String value) {
			mSpecialDiscount = value;
		}

		public int getCommentCount() {
			return mCommentCount;
		}

		public void setCommentCount(int value) {
			mCommentCount = value;
		}

		public boolean isGroupon() {
			return mGroupon;
		}

		public void setGroupon(boolean value) {
			mGroupon = value;
		}

		public float getReward() {
			return mReward;
		}

		public void setReward(float value) {
			mReward = value;
		}

		public String getGoodCommentRate() {
			return mGoodCommentRate;
		}

		public void setGoodCommentRate(String value) {
			mGoodCommentRate = value;
		}

		public String getCouponDescription() {
			return mCouponDescription;
		}

		public void setCouponDescription(String value) {
			mCouponDescription = value;
		}

		public boolean hasDetailPic() {
			return mDetailPic;
		}

		public void setDetailPic(boolean value) {
			mDetailPic = value;
		}

		public String getGrouponInfo() {
			return mGrouponInfo;
		}

		public void setGrouponInfo(String value) {
			mGrouponInfo = value;
		}

		public String getGrouponImageUrl() {
			return mGrouponImageUrl;
		}

		public void setGrouponImageUrl(String value) {
			mGrouponImageUrl = value;
		}

		public String getGrouponTitle() {
			return mGrouponTitle;
		}

		public void setGrouponTitle(String value) {
			mGrouponTitle = value;
		}

		public float getGrouponPrice() {
			return mGrouponPrice;
		}

		public void setGrouponPrice(float value) {
			mGrouponPrice = value;
		}

		public float getGrouponOriginalPrice() {
			return mGrouponOriginalPrice;
		}

		public void setGrouponOriginalPrice(float value) {
			mGrouponOriginalPrice = value;
		}

		public int getGrouponSaledCount() {
			return mGrouponSaledCount;
		}

		public void setGrouponSaledCount(int value) {
			mGrouponSaledCount = value;
		}

		public int getGrouponCount() {
			return mGrouponCount;
		}

		public void setGrouponCount(int value) {
			mGrouponCount = value;
		}

		public String getGrouponDetailUrl() {
			return mGrouponDetailUrl;
		}

		public void setGrouponDetailUrl(String value) {
			mGrouponDetailUrl = value;
		}

		public String getGrouponId() {
			return mGrouponId;
		}

		public void setGrouponId(String value) {
			mGrouponId = value;
		}

		public String getGrouponSrc() {
			return mGrouponSrc;
		}

		public void setGrouponSrc(String value) {
			mGrouponSrc = value;
		}

		public String getDish() {
			return mDish;
		}

		public void setDish(String value) {
			mDish = value;
		}

		public String getOrderDetail() {
			return mOrderDetail;
		}

		public void setOrderDetail(String value) {
			mOrderDetail = value;
		}

		public String getSource() {
			return mSource;
		}

		public void setSource(String value) {
			mSource = value;
		}

		public GasStationInfo getGasStationInfo() {
			return mGasStationInfo;
		}

		public void setGasStationInfo(GasStationInfo value) {
			mGasStationInfo = value;
		}

		public PoiDisplayStyle getCharge() {
			return mCharge;
		}

		public void setCharge(PoiDisplayStyle value) {
			mCharge = value;
		}

		public String getmCurrentPrice() {
			return mCurrentPrice;
		}

		public void setmCurrentPrice(String value) {
			mCurrentPrice = value;
		}

		@Override
		public ExtraInfo clone() {
			try {
				return (ExtraInfo) super.clone();
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}
	}

	/** A car park: its places, how many are free, its position, status, prices and tags. */
	public static class ExtraInfoPark extends ExtraInfo {
		private static final long serialVersionUID = 1L;

		private int mCount;
		private int mCurrentCount;
		private int mPosition;
		private ParkStatus mParkStatus = ParkStatus.UNKNOWN;
		private List<Integer> mParkPriceInfo;
		private List<Walk.TagInfo> mTags;

		public int getCount() {
			return mCount;
		}

		public void setCount(int value) {
			mCount = value;
		}

		public int getCurrentCount() {
			return mCurrentCount;
		}

		public void setCurrentCount(int value) {
			mCurrentCount = value;
		}

		public int getPosition() {
			return mPosition;
		}

		public void setPosition(int value) {
			mPosition = value;
		}

		public ParkStatus getParkStatus() {
			return mParkStatus;
		}

		public void setParkStatus(ParkStatus value) {
			mParkStatus = value;
		}

		public List<Integer> getParkPriceInfo() {
			return mParkPriceInfo;
		}

		public void setParkPriceInfo(List<Integer> value) {
			mParkPriceInfo = value;
		}

		public List<Walk.TagInfo> getTags() {
			return mTags;
		}

		public void setTags(List<Walk.TagInfo> value) {
			mTags = value;
		}

		public ExtraInfoPark() {
			setCategoryType(CategoryType.PARK);
		}
	}

	/** A gas station: its name and fuels. */
	public static class GasStationInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		private String mName;
		private List<OilInfo> mOilInfoList;

		public String getName() {
			return mName;
		}

		public void setName(String value) {
			mName = value;
		}

		public List<OilInfo> getOilInfoList() {
			return mOilInfoList;
		}

		public void setOilInfoList(List<OilInfo> value) {
			mOilInfoList = value;
		}
	}

	/** One fuel of a gas station: number, name, type (0 gasoline, 1 diesel, 2 gas) and prices. */
	public static class OilInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		private String mOilNo;
		private String mOilName;
		private int mOilType;
		private String mPriceCzb;
		private String mPriceDiscount;

		public String getOilNo() {
			return mOilNo;
		}

		public void setOilNo(String value) {
			mOilNo = value;
		}

		public String getOilName() {
			return mOilName;
		}

		public void setOilName(String value) {
			mOilName = value;
		}

		public int getOilType() {
			return mOilType;
		}

		public void setOilType(int value) {
			mOilType = value;
		}

		public String getPriceCzb() {
			return mPriceCzb;
		}

		public void setPriceCzb(String value) {
			mPriceCzb = value;
		}

		public String getPriceDiscount() {
			return mPriceDiscount;
		}

		public void setPriceDiscount(String value) {
			mPriceDiscount = value;
		}
	}

	/** A group-buying offer of the point. */
	public static class GrouponInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		private String mTitle;
		private String mDetailUrl;
		private String mDiscount;
		private String mGrouponPrice;
		private String mImageUrl;
		private String mPrice;
		private String mSaledCount;
		private String mSrc;

		public String getTitle() {
			return mTitle;
		}

		public void setTitle(String value) {
			mTitle = value;
		}

		public String getDetailUrl() {
			return mDetailUrl;
		}

		public void setDetailUrl(String value) {
			mDetailUrl = value;
		}

		public String getDiscount() {
			return mDiscount;
		}

		public void setDiscount(String value) {
			mDiscount = value;
		}

		public String getGrouponPrice() {
			return mGrouponPrice;
		}

		public void setGrouponPrice(String value) {
			mGrouponPrice = value;
		}

		public String getImageUrl() {
			return mImageUrl;
		}

		public void setImageUrl(String value) {
			mImageUrl = value;
		}

		public String getPrice() {
			return mPrice;
		}

		public void setPrice(String value) {
			mPrice = value;
		}

		public String getSaledCount() {
			return mSaledCount;
		}

		public void setSaledCount(String value) {
			mSaledCount = value;
		}

		public String getSrc() {
			return mSrc;
		}

		public void setSrc(String value) {
			mSrc = value;
		}
	}
}
