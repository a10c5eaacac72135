/*
 * Static checks that decide whether a PoiQueryResult has something to show, each returning false
 * when the result or a part it needs is null. hasAnyResult accepts a result that has POIs, bus
 * lines, through info with a type, or a non-label recommendation, tested in that order.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.RecommendInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.protos.PoiSearchMessage;

public class SearchResultValidator {

	public static boolean hasAnyResult(PoiQueryResult result) {
		if(hasPoiResults(result))
			return true;
		
		if(hasLines(result))
			return true;
		
		if(hasThroughInfo(result))
			return true;
		
		if(hasRecommend(result))
			return true;
		
		return false;
	}
	
	/**
	 * 是否包含点结果
	 * @param result
	 * @return
	 */
	public static boolean hasPoiResults(PoiQueryResult result) {
		// Requires both a non-empty list and a positive result count, so a filled list with a
		// count of 0 still gives false.
		if (result == null 
				|| result.getPoiResults() == null
				|| result.getPoiResults().getPoiDatas() == null
				|| result.getPoiResults().getPoiDatas().size() <= 0
				|| result.getPoiResults().getResultCnt() <= 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * 是否包含贯通点信息
	 * @param result
	 * @return
	 */
	public static boolean hasThroughInfo(PoiQueryResult result) {
		if (result == null 
				|| result.getPoiResults() == null
				|| result.getPoiResults().getThroughInfo() == null
				|| result.getPoiResults().getThroughInfo().getType() == null) {
			return false;
		}
		return true;
	}
	
	/**
	 * 是否包含线结果
	 * @param result
	 * @return
	 */
	public static boolean hasLines(PoiQueryResult result) {
		if (result == null 
				|| result.getLines() == null
				|| result.getLines().size() <= 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * 是否有推荐
	 * @param result
	 * @return
	 */
	public static boolean hasRecommend(PoiQueryResult result) {
		if(hasRecommendData(result))
				return true;
		return false;
	}
	
	public static boolean hasRecommendData(PoiQueryResult result) {
		// Only the first recommendation is examined; if it is a LABEL, the result counts as having
		// none, whatever follows it.
		if (result == null 
				|| result.getmRecommendData() == null
				|| result.getmRecommendData().size() <= 0
				|| !EmptyUtils.isNotEmpty(result.getmRecommendData().get(0)))
		{
			return false;
		}
		// Label类型的推荐不计入
		if(result.getmRecommendData().get(0).getRecommendType() == PoiSearchMessage.RecommendData.RecommendType.LABEL)
		{
			return false;
		}
		
		
		return true;
	}
	
	
	public static boolean isCategoryResult(PoiQueryResult result) {
		// Same test as SearchResultManager.hasCategoryResult, but applied to the given result
		// alone, with no stored page 1.
		return (result == null || result.getPoiResults() == null || result.getPoiResults().getCategoryInfo() == null ? false : result.getPoiResults().getCategoryInfo().isCategory());
	}

}
