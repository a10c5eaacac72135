/*
 * Describes one local-search keyword, such as a typed word, a bus or subway line, a category or a
 * POI, for history and tips. Each constructor turns its source into a display keyword, a type code
 * from KeyWordType, a description and a query id, preferring a uid over a data id. makeLogicId and
 * getSimpleLogicId join these fields with commas into strings for saving and for comparison. The
 * remaining fields are plain values filled through setters for history sync.
 */
package com.evrovan.map.android.sogounav.search.localtype;

import android.content.Context;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.records.bean.RecordSyncMessage;

import java.io.Serializable;

/**
 * 本地检索中的关键字，可能是地址，可能是热词。 
 */
public class LocalKeyWord implements Serializable{
	
	/**
	 * Separator for both logic id strings built below.
	 */
	private final String mDivider = ",";
	private String mKeyword = "";
	/**
	 * The initial 6 equals KeyWordType.Type_Line, but every constructor assigns mType itself.
	 */
	private int mType = 6;
	private String mDescribe = "";
	private String mQueryId = "";
	/**
	 * Stays null when built from a Category or a null Poi, since only the string and BusLine
	 * constructors set it to "".
	 */
	private String mDataId;
	private String mPassby;
	private Coordinate coord;
	
	private int mHistoryType;
	
	/**
	 * Set only by the two-argument constructor and setSimpleLogicId; while it is null,
	 * getSimpleLogicId returns null.
	 */
	private String mSimpleKey;
	private int mSimpleType;
	
	//关联Poi的类型
	private Poi.PoiType mCluster;

	// 历史同步携带的字段(HistorySyncConvert)
	private int mBannerFlag;
	private Address mAddress;
	private String mCategory;
	private String mSubCategory;
	private String mAggregatorName;
	private String mCounty;
	private String mDisplayName;
	private int mIsAggregator;
	private int mOffLineAdminCode;
	private int mOffLineId;
	private String mParentDataId;
	private String mParentName;
	private int mRating;
	private String mTag;
	private int mTipType;
	private RecordSyncMessage.TipsModel mParentModel;
	private String mStartName;
	private String mStartID;
	private String mEndName;
	private String mEndID;
	private String mSubwayId;
	private String mSubwayCity;
	private int mSubwayRank;
	private int mSubwayScore;
	
	public LocalKeyWord(String word, int type){
		mKeyword = word;
		mType = type;
		// This is the only constructor that records a simple logic id, and an empty word leaves it
		// unset.
		setSimpleLogicId(word, type);
		
		mDescribe = "";
		mQueryId = "";
		mDataId = "";
		mPassby = "";
		mCluster = Poi.PoiType.UNKNOWN;
	}
	
	/**
	 * 用于记录搜索的历史关键字以及提示中的检索类关键字(点、热词、区域搜索)
	 * @param word 热词 或者 地址信息:用于显示
	 * @param type 
	 * @param desc 地址描述:可能为空
	 */
	public LocalKeyWord(String word, int type, String desc, String queryid){
		mKeyword = word;
		mType = type;
		mDescribe = desc;
		mQueryId = queryid;
		
		mDataId = "";
		mPassby = "";
		mCluster = Poi.PoiType.UNKNOWN;
	} 

	/** As above, for a keyword whose poi type is known (a drive tip keeps TIPSDRIVE). */
	public LocalKeyWord(String word, int type, String desc, String queryid, Poi.PoiType cluster){
		// Delegates to the four-argument constructor, then replaces its UNKNOWN cluster with the
		// given type.
		this(word, type, desc, queryid);
		mCluster = cluster;
	}
	
	/**
	 * 公交线路
	 * @param line
	 */
	public LocalKeyWord(BusLine line){
		mKeyword = "";
		mType = KeyWordType.Type_Line;
		mDescribe = "";
		mQueryId = "";
		mDataId = "";
		mPassby = "";
		mCluster = Poi.PoiType.UNKNOWN;
		// With a null line the keyword stays "" and the type stays Type_Line.
		if (line != null){
			mKeyword = line.getName();
			
			// The description is set only when both ends are non-empty: "A" and "B" give "A - B".
			if(!NullUtils.isNull(line.getBeginName()) && !NullUtils.isNull(line.getEndName())){
				mDescribe = line.getBeginName() + " - " + line.getEndName();
			}
			
			EBusType busType = line.getBusType();
			// Bus types other than BUS and SUBWAY keep Type_Line.
			if (busType != null) {
				if (busType == EBusType.BUS) {
					mType = KeyWordType.Type_Line;
				} else if (busType == EBusType.SUBWAY) {
					mType = KeyWordType.Type_SubWay_Line;
				}
			}
			
			mQueryId = line.getUid();
			// Falls back to the data id when the uid is empty; if both are empty the query id may
			// end up null or "".
			if (NullUtils.isNull(mQueryId)) {
				mQueryId = line.getDataId();
			}
		}
	}
	
	/**
	 * 热词检索（比如：美食）
	 * @param category
	 */
	public LocalKeyWord(Category category){
		mKeyword = "";
		// A null category fails instanceof and gets TYPE_Tips_Catgory with an empty keyword.
		if (category instanceof Category.SubCategory){
			mType = KeyWordType.TYPE_Tips_SubCatgory;
		}
		else {
			mType = KeyWordType.TYPE_Tips_Catgory;
		}
		mDescribe = "";
		mQueryId = "";
		// mDataId, mPassby and mCluster are left null by this constructor.
		if (category != null) {
			if (!NullUtils.isNull(category.getName())) {
				mKeyword = category.getName();
			}
			
		}
	}
	
	/**
	 * 点检索（比如：大润发）
	 * @param poi
	 */
	public LocalKeyWord(Poi poi){
		mKeyword = "";
		mType = KeyWordType.Type_KeyWord;
		mDescribe = "";
		mQueryId = "";
		if (poi != null) {
			if (!NullUtils.isNull(poi.getName())) {
				mKeyword = poi.getName();
			}
			
			// A non-empty full address wins; otherwise province, city, district and road are
			// joined with no separator, skipping empty parts, so "P", null, "D", "R" give "PDR".
			if (poi.getAddress() != null) {
				if (!NullUtils.isNull(poi.getAddress().getAddress())) {
					mDescribe = poi.getAddress().getAddress();
				}
				else {
					String strProvince = poi.getAddress().getProvince();
					String strCity = poi.getAddress().getCity();
					String strDis = poi.getAddress().getDistrict();
					String strRoad = poi.getAddress().getRoad();
					
					String strAddr = "";
					if (!NullUtils.isNull(strProvince)){
						strAddr = strAddr.concat(strProvince);
					}
					if (!NullUtils.isNull(strCity)){
						strAddr = strAddr.concat(strCity);
					}
					if (!NullUtils.isNull(strDis)){
						strAddr = strAddr.concat(strDis);
					}
					if (!NullUtils.isNull(strRoad)){
						strAddr = strAddr.concat(strRoad);
					}
					mDescribe = strAddr;
				}
			}
			
			if (poi.getType() != null) {
				switch(poi.getType()) {
				case NORMAL:
					// A NORMAL poi with boundary points counts as a region, otherwise as a spot; a
					// null poi type keeps Type_KeyWord.
					if (poi.getPoints() != null){
						mType = KeyWordType.Type_Region;
					} else {
                        mType = KeyWordType.Type_Spot;
                    }
					break;
				case STOP:
					mType = KeyWordType.Type_Spot_Bus;
					break;
				case SUBWAY_STOP:
					mType = KeyWordType.Type_Spot_Subway;
					break;
				case LINE:
					mType = KeyWordType.Type_Line;
					break;
				case SUBWAY_LINE:
					mType = KeyWordType.Type_SubWay_Line;
					break;
				case ROAD:
					mType = KeyWordType.Type_Road;
					break;
				default:
					mType = KeyWordType.Type_KeyWord;
				}
			}
			
			// Uid first, then data id; if both are empty mQueryId stays "".
			if (!NullUtils.isNull(poi.getUid())) {
				mQueryId = poi.getUid();
			}
			else if (!NullUtils.isNull(poi.getDataId())){
				mQueryId = poi.getDataId();
			}
			
			// Unlike mQueryId, these copy the poi values as they are, even when null or empty.
			mDataId = poi.getDataId();
			mPassby = poi.getDesc();
			
			// May be null when the poi has no type.
			mCluster = poi.getType();
			
			coord = poi.getCoord();
		}
	}
	
	/**
	 * Maps the poi first, then overrides the type only for CATEGORY and TCITY tips; any other tip
	 * type keeps the poi-derived type.
	 */
	public LocalKeyWord(Poi poi, TipsInfo.TipsInfoType type) {
		this(poi);

		if (type == TipsInfo.TipsInfoType.CATEGORY) {
			mType = KeyWordType.TYPE_Tips_Catgory;
		} else if (type == TipsInfo.TipsInfoType.TCITY) {
			mType = KeyWordType.TYPE_Tips_TCity;
		}
    }
	
	/**
	 * Returns true when no application context is available; otherwise true only when the keyword
	 * equals one of four localized resource strings, and false for an empty keyword.
	 */
	public static boolean isFilterWord(String keyword){
		boolean bFilter = false;
		
		Context context = SysUtils.getApp();
		if (context == null){
			bFilter = true;
			return bFilter;
		}
		
		if (!NullUtils.isNull(keyword)){
			bFilter = keyword.equals(context.getString(R.string.sogounav_common_my_position));
			if (!bFilter) bFilter = keyword.equals(context.getString(R.string.sogounav_common_current_position));
			if (!bFilter) bFilter = keyword.equals(context.getString(R.string.sogounav_my_home));
			if (!bFilter) bFilter = keyword.equals(context.getString(R.string.sogounav_my_company));
		}

		return bFilter;
	}
	
	/**
	 * 设置描述信息
	 * @param desc
	 */
	public void setDescribe(String desc){
		// An empty value is ignored and the previous description kept; setId below behaves the
		// same way.
		if (!NullUtils.isNull(desc)) {
			mDescribe = desc;
		}
	}
	
	/**
	 * 设置ID
	 * @param queryid
	 */
	public void setId(String queryid){
		if (!NullUtils.isNull(queryid)) {
			mQueryId = queryid;
		}
	}
	
	/**
	 * 返回Keyword
	 * @return 返回关键字
	 */
	public String getKeyword(){
		return mKeyword;
	}
	
	/**
	 * 设置简单逻辑ID,仅用于逻辑比较
	 * @param logicId 逻辑ID
	 * @param type 类型
	 */
	public void setSimpleLogicId(String logicId, int type){
		// An empty logicId leaves both the key and the type unchanged.
		if (!NullUtils.isNull(logicId)) {
			mSimpleKey = logicId;
			mSimpleType = type;
		}
	}
	
	public int getType(){
		return mType;
	}
	
	public String getDescribe(){
		return mDescribe;
	}
	
	public String getQueryId(){
		return mQueryId;
	}
	
	/**
	 * 返回完整逻辑ID,用于保存
	 * @return:（name, type, uid, description）
	 */
	public String makeLogicId(){
		String strRet = null;
		String strQueryId = mQueryId;
		if (strQueryId == null)
			strQueryId = "";
		
		if (!NullUtils.isNull(mKeyword)){
			// Keyword "Park", type 3, null query id and description "Road" give "Park,3,,Road"; a
			// null description appears as the text "null", and an empty keyword makes the whole
			// result null.
			strRet = mKeyword+mDivider+String.valueOf(mType)+mDivider+strQueryId;
			strRet = strRet.concat(mDivider+mDescribe);
		}
		return strRet;
	}
	
	/**
	 * 返回简单逻辑ID
	 * @return:（key, type）
	 */
	public String getSimpleLogicId(){
		String strRet = null;

		if (!NullUtils.isNull(mSimpleKey)){
			// Yields four comma-separated fields with the last two empty: "Park" and 3 give
			// "Park,3,,", the full id's shape without query id and description.
			strRet = mSimpleKey + mDivider + String.valueOf(mSimpleType) + mDivider;
			strRet = strRet.concat(mDivider);
		}
		return strRet;
	}
	
	/**
	 * 从完整逻辑ID中提取关键字（当前始终返回null）
	 * @param logicId 逻辑ID
	 * @return 关键字
	 */
	public static String getNameFromFullLogicId(String logicId){
		String strKey = null;
		
		return strKey;
	}
	
	public String getDataId() {
		return mDataId;
	}

	public void setDataId(String uid){
		mDataId = uid;
	}
	
	public String getPassby() {
		return mPassby;
	}

	public void setPassby(String passby){
		mPassby = passby;
	}

	public Poi.PoiType getCluster() {
		return mCluster;
	}
	
	public void setCluster(Poi.PoiType type){
		mCluster = type;
	}
	
	public Coordinate getCoord() {
		return coord;
	}

	public void setCoord(Coordinate coord) {
		this.coord = coord;
	}

	public int getHistoryType() {
		return mHistoryType;
	}

	public void setHistoryType(int historyType) {
		this.mHistoryType = historyType;
	}

	/**
	 * History sync fields: plain setters without checks, and no constructor fills them.
	 */
	public int getBannerFlag() { return mBannerFlag; }
	public void setBannerFlag(int value) { mBannerFlag = value; }
	public Address getAddress() { return mAddress; }
	public void setAddress(Address value) { mAddress = value; }
	public String getCategory() { return mCategory; }
	public void setCategory(String value) { mCategory = value; }
	public String getSubCategory() { return mSubCategory; }
	public void setSubCategory(String value) { mSubCategory = value; }
	public String getAggregatorName() { return mAggregatorName; }
	public void setAggregatorName(String value) { mAggregatorName = value; }
	public String getCounty() { return mCounty; }
	public void setCounty(String value) { mCounty = value; }
	public String getDisplayName() { return mDisplayName; }
	public void setDisplayName(String value) { mDisplayName = value; }
	public int getIsAggregator() { return mIsAggregator; }
	public void setIsAggregator(int value) { mIsAggregator = value; }
	public int getOffLineAdminCode() { return mOffLineAdminCode; }
	public void setOffLineAdminCode(int value) { mOffLineAdminCode = value; }
	public int getOffLineId() { return mOffLineId; }
	public void setOffLineId(int value) { mOffLineId = value; }
	public String getParentDataId() { return mParentDataId; }
	public void setParentDataId(String value) { mParentDataId = value; }
	public String getParentName() { return mParentName; }
	public void setParentName(String value) { mParentName = value; }
	public int getRating() { return mRating; }
	public void setRating(int value) { mRating = value; }
	public String getTag() { return mTag; }
	public void setTag(String value) { mTag = value; }
	public int getTipType() { return mTipType; }
	public void setTipType(int value) { mTipType = value; }
	public RecordSyncMessage.TipsModel getParentModel() { return mParentModel; }
	public void setParentModel(RecordSyncMessage.TipsModel value) { mParentModel = value; }
	public String getStartName() { return mStartName; }
	public void setStartName(String value) { mStartName = value; }
	public String getStartID() { return mStartID; }
	public void setStartID(String value) { mStartID = value; }
	public String getEndName() { return mEndName; }
	public void setEndName(String value) { mEndName = value; }
	public String getEndID() { return mEndID; }
	public void setEndID(String value) { mEndID = value; }
	public String getSubwayId() { return mSubwayId; }
	public void setSubwayId(String value) { mSubwayId = value; }
	public String getSubwayCity() { return mSubwayCity; }
	public void setSubwayCity(String value) { mSubwayCity = value; }
	public int getSubwayRank() { return mSubwayRank; }
	public void setSubwayRank(int value) { mSubwayRank = value; }
	public int getSubwayScore() { return mSubwayScore; }
	public void setSubwayScore(int value) { mSubwayScore = value; }

	/**
	 * Integer codes stored in mType; makeLogicId writes the number itself, so changing a value
	 * changes the ids it produces for saving.
	 */
	public static class KeyWordType {
		
		public static final int Type_Unknown = 0;
		public static final int Type_KeyWord = 1;
		
		public static final int Type_Bus_KeyWord = 2;
		
		public static final int Type_Spot = 3;
		public static final int Type_Spot_Bus = 4;
		public static final int Type_Spot_Subway = 5;
		
		public static final int Type_Line = 6;
		public static final int Type_SubWay_Line = 7;
		
		public static final int Type_Road = 8; 
		
		public static final int Type_Region = 9; //区域
		public static final int Type_Structure = 10; 
		
		public static final int TYPE_Tips_Catgory = 11; // tips大类
		public static final int TYPE_Tips_TCity = 12;
		public static final int TYPE_Tips_SubCatgory = 13; //tips子类
	}
}
