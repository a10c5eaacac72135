/*
 * Carries the recommendation part of a POI search reply: the city of the results, the result
 * count, start and end names, correction keywords and the recommend and from/to types from the
 * PoiSearchMessage protocol enums. Values are set and read one by one; clone gives a copy with its
 * own City object when a city is present.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.data.City;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.protos.PoiSearchMessage;

import java.util.List;

/**
 * 推荐信息数据返回结果对象。
 *
 */
public final class RecommendInfo extends AbstractBaseObject {
	private static final long serialVersionUID = 1L;

	/**结果在哪个城市 */
	private City mCity;
	/**结果数 */
	private int mResultCnt;
	/**起点补充的内容 */
	private String mStartName;
	/**终点补充的内容 */
	private String mEndName;
	/**纠错词列表 */
	private List<String> mFailSafeKeywords;
	/** 推荐过滤信息 */
	private PoiSearchMessage.RecommendData.RecommendType mRecommendType;
	/** 起点推荐类型 */
	private PoiSearchMessage.RecommendData.FromtoType mStartType;
	/** 终点推荐类型 */
	private PoiSearchMessage.RecommendData.FromtoType mEndType;
	
	
	/**
	 * When mCity is null the copy is exactly what super.clone() gave. When it is set, the city is
	 * cloned and the other assignments put the same values and references into the copy;
	 * mFailSafeKeywords is not reassigned at all.
	 */
	public RecommendInfo clone() {
		try {
			RecommendInfo copy = (RecommendInfo)super.clone();
			if (mCity != null) {
				copy.mCity = mCity.clone();
				copy.mResultCnt = mResultCnt;
				copy.mStartName = mStartName;
				copy.mEndName = mEndName;
				copy.mRecommendType = mRecommendType;
				copy.mStartType = mStartType;
				copy.mEndType = mEndType;
			}
				
			return copy;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	public City getCity() {
		return mCity;
	}
	
	public void setCity(City city) {
		mCity = city;
	}


	public int getResultCnt() {
		return mResultCnt;
	}
	
	public void setResultCnt(int mResultCnt) {
		this.mResultCnt = mResultCnt;
	}
	
	/**
	 * 起点补充
	 */
	public String getStartName() {
		return mStartName;
	}

	public void setStartName(String mStartName) {
		this.mStartName = mStartName;
	}
	
	/**
	 * 终点补充
	 */
	public String getEndName() {
		return mEndName;
	}

	public void setEndName(String mEndName) {
		this.mEndName = mEndName;
	}
	
	public List<String> getFailSafeKeywords() {
		return mFailSafeKeywords;
	}
	
	public void setFailSafeKeywords(List<String> keywords) {
		mFailSafeKeywords = keywords;
	}

	/**
	 * 获取推荐过滤类型
	 */
	public PoiSearchMessage.RecommendData.RecommendType getRecommendType() {
		return mRecommendType;
	}

	/**
	 * 设置推荐过滤类型
	 */
	public void setRecommendType(PoiSearchMessage.RecommendData.RecommendType recommendType) {
		mRecommendType = recommendType;
	}

	/**
	 * 获取起点推荐类型
	 */
	public PoiSearchMessage.RecommendData.FromtoType getStartType() {
		return mStartType;
	}
	
	/**
	 * 设置起点推荐类型
	 */
	public void setStartType(PoiSearchMessage.RecommendData.FromtoType startType) {
		mStartType = startType;
	}

	/**
	 * 获取终点推荐类型
	 */
	public PoiSearchMessage.RecommendData.FromtoType getEndType() {
		return mEndType;
	}

	/**
	 * 设置终点推荐类型
	 */
	public void setEndType(PoiSearchMessage.RecommendData.FromtoType endType) {
		mEndType = endType;
	}

	
	/**
	 * Adds no check of its own; the answer comes only from AbstractBaseObject.isNull.
	 */
	public boolean isNull () {
		return super.isNull();
	}
}
