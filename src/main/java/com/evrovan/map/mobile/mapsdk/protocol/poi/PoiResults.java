/*
 * Holds one POI search result: request parameters echoed back for later paging or local searches
 * (keyword, category, cities, provinces, around-search center), the POI list, page counters, UI
 * flags, and filter and sort options kept in the nested Filter, Classification, Sort and
 * DistanceSort types. clone builds new copies of most nested objects through their own clone
 * methods, so a copy can be edited without touching the source. getMinBoundWithAllResults derives
 * a bounding box from the POI list and caches it. setPoiDatas and setAroundSearchCenterList both
 * clear that cache, so the box is rebuilt after either list is replaced.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * POI数据返回结果对象。
 * <ul>
 * 包含以下2大类信息：
 * <li/>方便后续接口（局部搜索和分页等）使用的参数，主要是原样返回请求参数。
 * <li/>具体的POI数据信息(mPoiDatas)。
 * </ul>
 */
public final class PoiResults extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;


	/** 地图返回报文的level等级，实际上未使用 */
	private int mLevel; 
	/** 返回结果的中心点 */
	private Coordinate mCenter;
	/** POI搜索关键字 */
	private String mKeyword = "";
	/** POI搜索类别 */
	private CategoryInfo mCategoryInfo;
	/** 周边搜索的中心点(为POI) */
	private Poi mAroundSearchCenter;
	/** 周边搜索中心点也可能是个POI列表 */
	private List<Poi> mAroundSearchCenterList;
	/** 结果列表中POI个数 */
	private int mResultCnt;
	/** POI结果列表 */
	private List<Poi> mPoiDatas;
	/** 行政区划信息 */ 
	private Division mThroughInfo;
	/** 当前POI数据所在城市 */
	private String mCurCity = "";
	/** 目标城市 */
	private String mTargetCity = "";
	/** 所在省份信息 */
	private String mCurProvince = "";
	/** 目标省份信息 */
	private String mTargetProvince = "";
	/**
	 * Written only by setChosen and read only by getChosen; nothing else in this class uses it.
	 */
	private boolean mChosen;
	/** 是否被用户校正 */
	private boolean mUserRectify;
	/** 结果POI的所有点的最小范围（仅当前客户端程序自己统计计算）。*/
	private Bound mMinBoundWithAllResults;
	/** 目标范围 */
	private Bound mTargetBound;
	/** 当前页码。*/
	private int mCurPage;
	/** 页数 */
	private int mPageCnt;
	/** 关键字搜索内部的关键字切分 */
	private String[] mKeySplit;
	/**
	 * Unlike the other lists, clone hands this list to the copy by reference, so a result and its
	 * clones share one list and its elements.
	 */
	private List<CategoryMap> mListCategoryMap;
	/** 过滤 */
	private Filter mFilters;
	/** 底部栏位状态，最小为2 */
	private int mBottomBarLevel = 2;
	/** 是否该重新请求搜索“更多结果” */
	private boolean mUpdateBtnVisible;
	/**	从语音过来的标志位 */
	private boolean mIsFromVoiceResult=false;
	
	/**
	 * Set through setSearchFlag, whose comment describes it as the bus-search flag; it defaults to
	 * false.
	 */
	private boolean mSearchFlag=false;
	
	/**
	 * Paging flag for offline results, kept apart from mCurPage and mPageCnt and not derived from
	 * them.
	 */
	private boolean offLineHasNextPage = false;
	
	/**
	 * Its setter is package-private, so only code in this package can fill it; the getter returns
	 * the stored list itself, not a copy.
	 */
	private List<UidLoseInfoLocal> mUidLoseInfoLocals;
	
	/**
	 * 附加对象
	 */
	private Object mExtraObj;
	
	/**	构造方法 */
	public PoiResults() {
	}

	/**
	 * Produces an independent result: new Coordinate, CategoryInfo, Poi, Division, Filter and
	 * Bound objects and new lists of cloned POIs, while every field not replaced below keeps what
	 * super.clone() gave it, mTargetBound among them.
	 */
	public PoiResults clone() {
		try {
			// Starts from the inherited copy; the steps below then replace the shared references
			// that need their own instances.
			PoiResults copy = (PoiResults)super.clone();
			// Uses the Coordinate copy constructor, so moving the copy's center leaves the
			// original unchanged.
			if (mCenter != null) copy.mCenter = new Coordinate(mCenter);
			if (mCategoryInfo != null) copy.mCategoryInfo = mCategoryInfo.clone();
			if (mAroundSearchCenter != null) copy.mAroundSearchCenter = mAroundSearchCenter.clone();
			if (mThroughInfo != null) copy.mThroughInfo = mThroughInfo.clone();
			// The new list is sized to the source and each element is cloned in turn, so every
			// element must be non-null or poi.clone() throws NullPointerException.
			if (mPoiDatas != null) {
				copy.mPoiDatas = new ArrayList<Poi>(mPoiDatas.size());
				for (Poi poi : mPoiDatas) {
					copy.mPoiDatas.add(poi.clone());
				}
			}
			// Same element-by-element copy as the result list, with the same rule that elements
			// must be non-null.
			if (mAroundSearchCenterList != null) {
				copy.mAroundSearchCenterList = new ArrayList<Poi>(mAroundSearchCenterList.size());
				for (Poi poi : mAroundSearchCenterList) {
					copy.mAroundSearchCenterList.add(poi.clone());	
				}
			}
			// Filter.clone copies its classification, sort and distance-sort lists in depth, so
			// choice flags toggled on the copy do not show in the original.
			if (mFilters != null) copy.mFilters = mFilters.clone();

			// Only the reference is assigned; the same list object is used by both instances.
			if (mListCategoryMap != null) {
				copy.mListCategoryMap = mListCategoryMap;
			}
			// Copies the cached bound so that a cache built before cloning is not shared between
			// the two objects.
			if(mMinBoundWithAllResults != null){
				copy.mMinBoundWithAllResults = (Bound)mMinBoundWithAllResults.clone();
			}
			return copy;
		} catch (CloneNotSupportedException e) {
			// If cloning is refused, the caller receives this very instance, and changes made to
			// the "copy" act on the original.
			return this;
		}
	}

	/**
	 * Returns the stored list as is; unlike getPoiDatas, it is not wrapped in a read-only view.
	 */
	public List<CategoryMap> getmListCategoryMap() {
		return mListCategoryMap;
	}

	public void setmListCategoryMap(List<CategoryMap> mListCategoryMap) {
		this.mListCategoryMap = mListCategoryMap;
	}

	/**	获取地图级别，实际上已经过期  */
	@Deprecated
	public int getLevel() {
		return mLevel;
	}

	/**	设置地图级别，实际上已经过期  */
	public void setLevel(int level) {
		mLevel = level;
	}

	/**	获取中心位置，实际上已经过期  */
	@Deprecated
	public Coordinate getCenter() {
		return mCenter;
	}

	/**	设置中心位置，实际上已经过期  */
	public void setCenter(Coordinate center) {
		mCenter = center;
	}

	/**
	 * 获取POI搜索关键字
	 *
	 * @return POI搜索关键字
	 */
	public String getKeyword() {
		return mKeyword;
	}

	/**
	 * 设置POI搜索关键字
	 *
	 * @param keyword
	 *            POI搜索关键字
	 */
	public void setKeyword(String keyword) {
		mKeyword = keyword;
	}

	/**
	 * 获取POI搜索类别
	 *
	 * @return POI搜索类别
	 */
	public CategoryInfo getCategoryInfo() {
		return mCategoryInfo;
	}

	/**
	 * 设置POI搜索类别
	 *
	 * @param categoryInfo
	 *            POI搜索类别
	 * @see #getCategoryInfo() 获取POI搜索类型
	 */
	public void setCategoryInfo(CategoryInfo categoryInfo) {
		mCategoryInfo = categoryInfo;
	}

	/**
	 * 获取周边搜索的中心点
	 *
	 * @return 周边搜索的中心点
	 */
	public Poi getAroundSearchCenter() {
		return mAroundSearchCenter;
	}

	/**
	 * 设置周边搜索的中心点
	 *
	 * @param aroundSearchCenter
	 *            周边搜索的中心点
	 * @see #getAroundSearchCenter() 获取周边搜索的中心点
	 */
	public void setAroundSearchCenter(Poi aroundSearchCenter) {
		mAroundSearchCenter = aroundSearchCenter;
	}

	/**
	 * 判断搜索结果是否从语音过来
	 *
	 * @return 搜索结果是否从语音过来
	 */
	public boolean isFromVoiceResult() {
		return mIsFromVoiceResult;
	}
	
	/**
	 * 设置搜索结果是否从语音过来
	 * @param isFromVoiceResult
	 *            搜索结果是否从语音过来
	 */	
	public void setIsFromVoiceResult(boolean isFromVoiceResult) {
		mIsFromVoiceResult = isFromVoiceResult;
	}
		
	/**
	 * 获取当前页码
	 *
	 * @return 当前页码
	 */
	public int getCurPage() {
		return mCurPage;
	}

	/**
	 * 设置当前页码
	 *
	 * @param curPage
	 *            当前页码
	 * @see #getCurPage() 获取当前页码
	 */
	public void setCurPage(int curPage) {
		mCurPage = curPage;
	}

	/**
	 * 获取页数
	 *
	 * @return 页数
	 */
	public int getPageCnt() {
		return mPageCnt;
	}

	/**
	 * 设置页数
	 *
	 * @param pageCnt
	 *            页数
	 * @see #getPageCnt() 获取页数
	 */
	public void setPageCnt(int pageCnt) {
		mPageCnt = pageCnt;
	}

	/**
	 * 获取结果个数
	 *
	 * @return 结果个数
	 */
	public int getResultCnt() {
		return mResultCnt;
	}

	/**
	 * 设置结果个数
	 *
	 * @param resultCnt
	 *            结果个数
	 * @see #getResultCnt() 获取结果个数
	 */
	public void setResultCnt(int resultCnt) {
		mResultCnt = resultCnt;
	}

	public boolean getChosen() {
		return mChosen;
	}

	public void setChosen(boolean chosen) {
		mChosen = chosen;
	}

	/**
	 * 是否被用户校正
	 *
	 * @return 是否被用户校正
	 */
	public boolean getUserRectify() {
		return mUserRectify;
	}

	/**
	 * 设置是否被用户校正
	 *
	 * @param userRectify
	 *            是否被用户校正
	 * @see #getUserRectify() 获取是否被用户校正
	 */
	public void setUserRectify(boolean userRectify) {
		mUserRectify = userRectify;
	}

	/**
	 * 获取POI结果列表
	 *
	 * @return POI结果列表
	 */
	public List<Poi> getPoiDatas() {
		// A null list stays null; otherwise callers get a read-only view. setPoiDatas replaces the
		// reference, so a view handed out earlier keeps showing the old list.
		if(mPoiDatas == null) return null;
		return Collections.unmodifiableList(mPoiDatas);
	}
	
	/**
	 * 获取周边搜索中心点列表
	 *
	 * @return 周边搜索中心点的列表
	 */
	public List<Poi> getAroundSearchCenterList() {
		// Same contract as getPoiDatas: null stays null, else a read-only view of the current
		// list.
		if(mAroundSearchCenterList == null) return null;
		return Collections.unmodifiableList(mAroundSearchCenterList);
	}

	/**
	 * 设置POI结果列表
	 *
	 * @param poiDatas
	 *            POI结果列表
	 * @see #getPoiDatas() 获取POI结果列表
	 */
	public void setPoiDatas(List<Poi> poiDatas) {
		// Clearing the cache first makes the next getMinBoundWithAllResults call rescan the new
		// list instead of returning the bound of the old one.
		mMinBoundWithAllResults = null;
		mPoiDatas = poiDatas;
	}
	
	/**
	 * 设置周边搜索中心点列表
	 *
	 * @param aroundSearchCenterList
	 *            周边搜索中心点列表
	 * @see #getAroundSearchCenterList() 获取周边搜索中心点列表
	 */
	public void setAroundSearchCenterList(List<Poi> aroundSearchCenterList) {
		// Clears the cached bound just as setPoiDatas does; the bound is computed from mPoiDatas
		// only, so the next call simply rebuilds it.
		mMinBoundWithAllResults = null;
		mAroundSearchCenterList = aroundSearchCenterList;
	}

	/**
	 * 获取行政区划信息
	 *
	 * @return 行政区划信息
	 */
	public Division getThroughInfo() {
		return mThroughInfo;
	}

	/**
	 * 设置行政区划信息
	 *
	 * @param throughInfo
	 *            行政区划信息
	 * @see #getThroughInfo() 获取行政区划信息
	 */
	public void setThroughInfo(Division throughInfo) {
		mThroughInfo = throughInfo;
	}

	/**
	 * 当前POI数据所在城市
	 *
	 * @return 当前POI数据所在城市
	 */
	public String getCurCity() {
		return mCurCity;
	}

	/**
	 * 当前POI数据所在城市
	 *
	 * @param curCity
	 *            当前POI数据所在城市
	 * @see #getCurCity()当前POI数据所在城市
	 */
	public void setCurCity(String curCity) {
		mCurCity = curCity;
	}

	/**
	 * 目标城市
	 *
	 * @return 目标城市
	 */
	public String getTargetCity() {
		return mTargetCity;
	}

	/**
	 * 目标城市
	 *
	 * @param targetCity
	 *            目标城市
	 * @see #getTargetCity()目标城市
	 */
	public void setTargetCity(String targetCity) {
		mTargetCity = targetCity;
	}

	/**
	 * 所在省份信息
	 *
	 * @return 所在省份信息
	 */
	public String getCurProvince() {
		return mCurProvince;
	}

	/**
	 * 所在省份信息
	 *
	 * @param curProvince
	 *            所在省份信息
	 * @see #getCurProvince()所在省份信息
	 */
	public void setCurProvince(String curProvince) {
		mCurProvince = curProvince;
	}

	/**
	 * 目标省份信息
	 *
	 * @return 目标省份信息
	 */
	public String getTargetProvince() {
		return mTargetProvince;
	}

	/**
	 * 目标省份信息
	 *
	 * @param targetProvince
	 *            目标省份信息
	 * @see #getTargetProvince()目标省份信息
	 */
	public void setTargetProvince(String targetProvince) {
		mTargetProvince = targetProvince;
	}
	
	/**
	 * 获取目标搜索范围
	 *
	 * @return 目标搜索范围
	 */
	public Bound getTargetBound() {
		return mTargetBound;
	}

	/**
	 * 设置目标搜索范围
	 *
	 * @param mapBound
	 *            目标搜索范围
	 * @see #getTargetBound()获取目标搜索范围
	 */
	public void setTargetBound(Bound mapBound) {
		mTargetBound = mapBound;
	}
	
	/**
	 * 获取搜索结果中所有点的最小范围（仅当前客户端程序自己统计计算，计算后缓存）
	 *
	 * @return 搜索结果中所有点的最小范围，无可用点时为null
	 */
	public Bound getMinBoundWithAllResults(){
		// Example: POI A has map bound (0,0)-(2,3), POI B has no bound but coordinate (5,1); the
		// scan gives minx 0, maxx 5, miny 0, maxy 3, so the result is Bound(0, 0, 5, 3).
		if (mPoiDatas != null && mPoiDatas.size() > 0) {
			// Returns the cache built by an earlier call; only the list setters clear it, so
			// elements changed in place do not trigger a rescan.
			if(mMinBoundWithAllResults != null) return mMinBoundWithAllResults;

			// Stays true until at least one POI adds a bound or coordinate; it decides whether a
			// Bound is built at all.
			boolean hasNoBound = true;
			// The minimums start at the largest float and the maximums at its negative, so the
			// first point, even one with negative coordinates, replaces both sentinels.
			float minx = Float.MAX_VALUE, maxx = -Float.MAX_VALUE;
			float miny = Float.MAX_VALUE, maxy = -Float.MAX_VALUE;
			for (int i=0; i<mPoiDatas.size(); i++) {
				Poi poi = mPoiDatas.get(i);
				// Null entries are skipped instead of ending the scan.
				if (poi != null) {
					// A POI's own map bound takes precedence; its coordinate is used only when it
					// has no bound, and a POI with neither adds nothing.
					if (poi.getMapBound() != null) {
						Bound bound = poi.getMapBound();
						minx = Math.min(bound.getMinX(), minx);
						maxx = Math.max(bound.getMaxX(), maxx);
						miny = Math.min(bound.getMinY(), miny);
						maxy = Math.max(bound.getMaxY(), maxy);
						hasNoBound = false;
					}
					else if (poi.getCoord() != null) {
						Coordinate coord = poi.getCoord();
						minx = Math.min(coord.getX(), minx);
						maxx = Math.max(coord.getX(), maxx);
						miny = Math.min(coord.getY(), miny);
						maxy = Math.max(coord.getY(), maxy);
						hasNoBound = false;
					}
				}
			}
			// Only a bound from real points is cached; when no POI gave any point, nothing is
			// stored and each later call scans the list again.
			if (!hasNoBound) {
				mMinBoundWithAllResults = new Bound(minx, miny, maxx, maxy);
				return mMinBoundWithAllResults;
			}
		}
		// Reached when the list is null, empty, or none of its POIs has a bound or coordinate.
		return null;
	}
	
	/**
	 * 获取底部栏位状态
	 *
	 * @return 底部栏位状态
	 */	
	public int getBottomBarLevel() {
		return mBottomBarLevel;
	}

	/**
	 * 设置底部栏位状态，小于等于1时按2处理
	 *
	 * @param bottomBarLevel
	 *            底部栏位状态
	 * @see #getBottomBarLevel()底部栏位状态
	 */
	public void setBottomBarLevel(int bottomBarLevel) {
		// Clamps the level: 0 or 1 (or any negative value) becomes 2, while 3 stays 3, so the
		// stored level is never below 2.
		if (bottomBarLevel <= 1) {
			mBottomBarLevel = 2;
		} else {
			mBottomBarLevel = bottomBarLevel;
		}
	}
	
	/**
	 * 设置关键字搜索内部的关键字切分
	 *
	 * @param mKeySplit
	 *            关键字搜索内部的关键字切分
	 *
	 */
	public void setKeySplit(String[] mKeySplit){
		this.mKeySplit = mKeySplit;
	}
	
	/**
	 * 获取关键字搜索内部的关键字切分
	 */	
	public String[] getKeySplit(){
		return mKeySplit;
	}
	
	/**
	 * 设置公交搜索标志
	 */
	public void setSearchFlag(boolean flag){
		this.mSearchFlag = flag;
	}
	/**
	 * 是否是一次公交搜索
	 */
	public boolean getSearchFlag(){
		return mSearchFlag;
	}
	/**
	 * 获取POI结果过滤条件
	 * <ul>
	 * <li/>List<Classification>:可供过滤的分类
	 * <li/>List<Sort>：可供排序的方式
	 * </ul>
	 *
	 * @return POI结果过滤条件
	 */
	public Filter getFilters() {
		return mFilters;
	}

	/**
	 * Stores the reference as given; only clone makes a separate Filter.
	 */
	public void setFilters(Filter filter) {
		mFilters = filter;
	}

	
	/**
	 * 是否该重新请求搜索“更多结果”
	 *
	 * @return 是否该重新请求搜索“更多结果”
	 */
	public boolean isUpdateBtnVisible() {
		return mUpdateBtnVisible;
	}

	/**
	 * 设置是否该重新请求搜索“更多结果”
	 *
	 * @param updateBtnVisible
	 *            是否该重新请求搜索“更多结果”
	 * @see #isUpdateBtnVisible()是否该重新请求搜索“更多结果”
	 */
	public void setUpdateBtnVisible(boolean updateBtnVisible) {
		mUpdateBtnVisible = updateBtnVisible;
	}
	
	public boolean isNull() {
		// True when EmptyUtils reports the result list empty or it holds zero POIs; a null list
		// counts as empty only as far as EmptyUtils treats it so.
		return EmptyUtils.isEmpty(mPoiDatas) || mPoiDatas.size() == 0;
	}
		
	/**
	 * 离线结果是否有下一页
	 */
	public boolean isOffLineHasNextPage() {		
		return offLineHasNextPage;
	}
	/**
	 * 设置离线结果是否有下一页
	 * 
	 */
	public void setOffLineHasNextPage(boolean offLineHasNextPage) {
		this.offLineHasNextPage = offLineHasNextPage;
	}
	

	public List<UidLoseInfoLocal> getUidLoseInfoLocals() {
		return mUidLoseInfoLocals;
	}

	/**
	 * Package-private, like setExtraObj, so these values can only be set from within this package,
	 * while their getters are public.
	 */
	void setUidLoseInfoLocals(List<UidLoseInfoLocal> uidLoseInfoLocals) {
		mUidLoseInfoLocals = uidLoseInfoLocals;
	}
	
	void setExtraObj(Object obj) {
		mExtraObj = obj;
	}
	
	public Object getExtraObj() {
		return mExtraObj;
	}


	/**
	 * 类别映射：显示名与搜索名
	 */
	public static class CategoryMap extends AbstractBaseObject {
		/**
		 * The same fixed serial value is used by each nested type in this file.
		 */
		private static final long serialVersionUID = 1L;
		// 显示的词
		private String mDisplayName = "";
		
		/**
		 * Selection state, read by isChoice and set by setChoice.
		 */
		private boolean mChoice;

		/**
		 * Paired with mDisplayName: one value to show, the other to search with.
		 */
		private String mSearchName = "";

		public String getSearchName() {
			return mSearchName;
		}

		public void setSearchName(String searchName) {
			this.mSearchName = searchName;
		}

		/**
		 * A shallow copy is enough here, since the fields are two Strings and one boolean.
		 */
		public CategoryMap clone() {
			try {
				CategoryMap copy = (CategoryMap)super.clone();				
				return copy;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}
		
		/**
		 * 获得显示文字
		 */
		public String getDisplayName() {
			return mDisplayName;
		}

		/**
		 * 设置显示文字
		 */
		public void setDisplayName(String name) {
			mDisplayName = name;
		}

		/**
		 * 是否被选中
		 */
		public boolean isChoice() {
			return mChoice;
		}

		/**
		 * 设置是否被选中
		 */
		public void setChoice(boolean mChoice) {
			this.mChoice = mChoice;
		}
		
		/**
		 * Looks only at the display name; a map with only a search name still counts as null.
		 */
		public boolean isNull() {
			return EmptyUtils.isEmpty(mDisplayName);
		}
	}

	/**
	 * POI结果排序方式
	 */
	public static class Sort extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;
		// 显示的词
		private String mDisplayName = "";
		// queryType
		private int mQueryType;
		
		private boolean mChoice;
		/**
		 * Fields are a String, an int and a boolean, so the inherited copy needs no further steps.
		 */
		public Sort clone() {
			try {
				Sort copy = (Sort)super.clone();				
				return copy;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}
		/**
		 * 获得显示文字
		 */
		public String getDisplayName() {
			return mDisplayName;
		}

		/**
		 * 设置显示文字
		 */
		public void setDisplayName(String name) {
			mDisplayName = name;
		}

		public int getQueryType() {
			return mQueryType;
		}

		public void setQueryType(int queryType) {
			mQueryType = queryType;
		}

		/**
		 * 该排序方式是否被选中
		 */
		public boolean isChoice() {
			return mChoice;
		}

		/**
		 * 设置是否被选中
		 */
		public void setChoice(boolean choice) {
			mChoice = choice;
		}
		
		/**
		 * Depends only on the display name, not on the query type or choice flag.
		 */
		public boolean isNull() {
			return EmptyUtils.isEmpty(mDisplayName);
		}
	}
	
	/**
	 * POI结果距离排序方式
	 */
	public static class DistanceSort extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;
		// 显示的词
		private String mDisplayName = "";
		// queryType
		private int mQueryType;
		
		private boolean mChoice;
		/**
		 * Same shallow copy as Sort, since the fields are the same kinds.
		 */
		public DistanceSort clone() {
			try {
				DistanceSort copy = (DistanceSort)super.clone();				
				return copy;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}
		/**
		 * 获得显示文字
		 */
		public String getDisplayName() {
			return mDisplayName;
		}

		/**
		 * 设置显示文字
		 */
		public void setDisplayName(String name) {
			mDisplayName = name;
		}

		public int getQueryType() {
			return mQueryType;
		}

		public void setQueryType(int queryType) {
			mQueryType = queryType;
		}

		/**
		 * 该排序方式是否被选中
		 */
		public boolean isChoice() {
			return mChoice;
		}

		/**
		 * 设置是否被选中
		 */
		public void setChoice(boolean choice) {
			mChoice = choice;
		}
		
		public boolean isNull() {
			return EmptyUtils.isEmpty(mDisplayName);
		}
	}


	/**
	 * POI结果分类，可包含子分类
	 */
	public static class Classification extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		// 显示的词
		private String mDisplayName = "";

		// 转给平台
		private String mQueryType = "";

		// 子分类
		private List<Classification> mSubClassification;

		private boolean mChoice;

        /**
         * Starts null; clone does not copy it separately, so it is shared with copies.
         */
        private Poi.CategoryDetailType iconType = null;
		
		public Poi.CategoryDetailType getIconType() {
			return iconType;
		}
		public void setIconType(Poi.CategoryDetailType iconType) {
			this.iconType = iconType;
		}
		/**
		 * Copies the sub-classification tree recursively: each child is cloned by this same
		 * method, so nested levels of any depth get new lists and new nodes.
		 */
		public Classification clone() {
			try {
				Classification copy = (Classification)super.clone();
				
				if (mSubClassification != null) {
					copy.mSubClassification = new ArrayList<Classification>(mSubClassification.size());
					for (Classification classification: mSubClassification) {
						copy.mSubClassification.add(classification.clone());
					}
				}

				return copy;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}

		public String getDisplayName() {
			return mDisplayName;
		}

		public void setDisplayName(String name) {
			mDisplayName = name;
		}

		public String getQueryType() {
			return mQueryType;
		}

		public void setQueryType(String qt) {
			mQueryType = qt;
		}

		public List<Classification> getSubClassification() {
			return mSubClassification;
		}

		public void setSubClassification(List<Classification> sub) {
			mSubClassification = sub;
		}

		public boolean isChoice() {
			return mChoice;
		}

		public void setChoice(boolean mChoice) {
			this.mChoice = mChoice;
		}

		public boolean isNull() {
			// True only when all three parts are empty: display name, query type and the
			// sub-classification list.
			return EmptyUtils.isEmpty(mDisplayName) && EmptyUtils.isEmpty(mQueryType) && (EmptyUtils.isEmpty(mSubClassification) || mSubClassification.size() == 0);
		}
		
	}

	/**
	 * 用于POI搜索结果列表过滤和排序
	 */
	public static class Filter extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		/**
		 * Each of the three lists counts as one filter group in getFilterCount.
		 */
		private List<Classification> mClassifications;//类别集合
		private List<DistanceSort> mDistanceSort;//距离排序
		/**
		 * Counts how many of the three lists hold at least one entry, giving 0 to 3; e.g. four
		 * classifications, null sorts and an empty distance-sort list give 1.
		 */
		public int getFilterCount() {
			int nCount = 0;
			if (mClassifications != null && mClassifications.size() > 0) {
				nCount += 1;
			}
			
			if (mSorts != null && mSorts.size() > 0) {
				nCount += 1;
			}
			
			if (mDistanceSort != null && mDistanceSort.size() > 0) {
				nCount += 1;
			}
			
			return nCount;
		}
		
		/**
		 * Declared after getFilterCount, which still reads it; Java allows a field to be used
		 * before its declaration inside a method body.
		 */
		private List<Sort> mSorts;
		
		private boolean mVisiable;

		/**
		 * Each of the three lists is rebuilt with cloned elements, so choices changed on the copy
		 * stay local; mVisiable is carried over by super.clone().
		 */
		public Filter clone() {
			try {
				Filter copy = (Filter)super.clone();
				
				if (mClassifications != null) {
					copy.mClassifications = new ArrayList<Classification>(mClassifications.size());
					for (Classification classification: mClassifications) {
						copy.mClassifications.add(classification.clone());
					}
				}
				if (mSorts != null) {
					copy.mSorts = new ArrayList<Sort>(mSorts.size());
					for (Sort sort: mSorts) {
						copy.mSorts.add(sort.clone());
					}
				}
				if (mDistanceSort != null) {
					copy.mDistanceSort = new ArrayList<DistanceSort>(mDistanceSort.size());
					for (DistanceSort sort: mDistanceSort) {
						copy.mDistanceSort.add(sort.clone());
					}
				}
				return copy;
			} catch (CloneNotSupportedException e) {
				return this;
			}
		}

		public List<Classification> getClassifications() {
			return mClassifications;
		}

		public void setClassifications(List<Classification> classifiations) {
			mClassifications = classifiations;
		}

		public List<Sort> getSorts() {
			return mSorts;
		}

		public void setSorts(List<Sort> sort) {
			this.mSorts = sort;
		}

		public boolean isVisiable() {
			return mVisiable;
		}

		public void setVisiable(boolean visiable) {
			mVisiable = visiable;
		}
		
		/**
		 * True only when all three lists (classifications, sorts, distance sorts) are empty per
		 * EmptyUtils or have size 0, so any one non-empty list makes it false.
		 */
		public boolean isNull() {
			return ((EmptyUtils.isEmpty(mClassifications) ? true : (EmptyUtils.isNotEmpty(mClassifications) && mClassifications.size() == 0 ? true : false)) 
					&& (EmptyUtils.isEmpty(mSorts) ? true : (EmptyUtils.isNotEmpty(mSorts) && mSorts.size() == 0 ? true : false)) 
					&& (EmptyUtils.isEmpty(mDistanceSort) ? true : (EmptyUtils.isNotEmpty(mDistanceSort) && mDistanceSort.size() == 0 ? true : false)));
					
		}

		/**
		 * Returns the stored list as is, with no read-only wrapper.
		 */
		public List<DistanceSort> getmDistanceSort() {
			return mDistanceSort;
		}

		public void setmDistanceSort(List<DistanceSort> mShadowSort) {
			this.mDistanceSort = mShadowSort;
		}

	}
}
