/*
 * Wraps a list of Poi objects in a PoiQueryResult with no recommend data or lines, through a
 * PoiResults whose count is the list size.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.util.List;

public class PoiQueryResultOther {

	public PoiQueryResultOther(){}
	
	public PoiQueryResult getPoiQueryResult(List<Poi> pois){
		PoiQueryResult result = new PoiQueryResult();
		result.setPoiResults(getPoiResult(pois));
		result.setmRecommendData(null);
		result.setLines(null);
		return result;
	}
	
	private PoiResults getPoiResult(List<Poi> pois){
		PoiResults poiResult = new PoiResults();
		poiResult.setPoiDatas(pois);
		poiResult.setUpdateBtnVisible(false);
		// A null list throws NullPointerException here.
		poiResult.setResultCnt(pois.size());
		poiResult.setBottomBarLevel(2);
		return poiResult;
	}
}
