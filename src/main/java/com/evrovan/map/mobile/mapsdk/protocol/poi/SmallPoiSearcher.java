/*
 * Runs a POI search through a new PoiSearchEngine built from the given configuration and turns the
 * outcome into a SmallPoiQueryResult only when the engine reports at least one around-small point.
 * A null request, null result or empty point array gives null; each call replaces both stored
 * fields.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

import com.evrovan.map.navi.poi.convert.PoiResultConverter;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchEngine;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;

public final class SmallPoiSearcher {
	private PoiSearchEngine engine;
	private PoiSearchRequest request;

	public SmallPoiQueryResult search(PoiSearchRequest searchRequest, String keyword, PoiSearchConfigure configure) {
		this.request = searchRequest;
		if (this.request != null) {
			this.engine = new PoiSearchEngine(configure);
			PoiSearchResult searchResult = this.engine.search(searchRequest);
			if ((searchResult != null) && (searchResult.aroundSmallPoints != null) && (searchResult.aroundSmallPoints.length > 0)) {
				return PoiResultConverter.buildSmallPoiResult(searchResult);
			}
		}
		return null;
	}
}
