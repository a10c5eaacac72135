/*
 * Runs a POI search through a new PoiSearchEngine built from the given configure and attaches the
 * request to the result. Any exception is turned into a ParseException.
 */
package com.evrovan.map.navi.poi.convert;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchEngine;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;

public class PoiSearchHelper {
	private PoiSearchEngine engine;

	private PoiSearchRequest request;

	private boolean searchDone;

	public PoiSearchResult search(final PoiSearchRequest poiReq, final String key,
			PoiSearchConfigure configure) throws AbstractQuery.ParseException {
		PoiSearchResult ret = null;
		
		try {
			// The flag is cleared before the null check, and the finally block sets it again on
			// every path, including the early return and a thrown exception.
			searchDone = false;

			request = poiReq;

			// A null request returns null without creating an engine.
			if (null == request || null == poiReq)
				return null;

			engine = new PoiSearchEngine(configure);
			
			ret = engine.search(request);
			// If engine.search returns null, this line throws a NullPointerException, which the
			// catch below rethrows as a ParseException.
			ret.request =poiReq;
		} catch (Exception e) {
			throw new AbstractQuery.ParseException(e.getMessage());
		} finally {
			PoiSearchEngine cpy = engine;
			searchDone = true;
		}
		return ret;
	}

	public void cancel() {
		Logger2.error("UpdateNavLocationUseSgLoc", "cancled engine ....");
		try {
			PoiSearchEngine cpy = engine;
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}
}
