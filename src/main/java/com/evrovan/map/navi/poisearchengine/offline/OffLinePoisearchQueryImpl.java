/*
 * Runs one offline POI search synchronously and tracks whether a search is in progress. doQuery
 * builds a new PoiSearchEngine from the given configuration on every call, runs the search and
 * attaches the request to the result. isOffLineQueryFinish reports the flag that doQuery clears on
 * entry and sets again on exit.
 */
package com.evrovan.map.navi.poisearchengine.offline;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchEngine;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;

public class OffLinePoisearchQueryImpl {
    private boolean isFinished;// 查询是否结束
    private PoiSearchEngine mPoiSearchEngine;
    private PoiSearchRequest mPathRequest;

    public OffLinePoisearchQueryImpl(PoiSearchRequest request) {
    }
    public OffLinePoisearchQueryImpl() {
    }

    public PoiSearchResult doQuery(PoiSearchRequest pathParam, String url,PoiSearchConfigure config) throws AbstractQuery.ParseException {
        try {
            // The flag is cleared first and set again in finally, so it reads true after every
            // exit path: a normal return, a null request or an exception.
            isFinished = false;
            mPathRequest = pathParam;
            if (mPathRequest == null) {
		        return null;
    	    }

            if (pathParam == null) {
                return null;
            }
            // A fresh engine is built on each call, so a changed configuration takes effect on the
            // next query without any reset.
            mPoiSearchEngine = new PoiSearchEngine(config);
            PoiSearchResult poiSearchResult = mPoiSearchEngine.search(pathParam);
            // The caller gets the originating request back together with the result.
            poiSearchResult.request = pathParam;
            return poiSearchResult;
        } catch (Exception e){
            throw new AbstractQuery.ParseException(e.getMessage());
        } finally {
            isFinished = true;
        }
     }
    public void cancled() {
        SogouMapLog.e("UpdateNavLocationUseSgLoc", "cancled engine ....");
        try {
        } catch (Throwable e) {
            e.printStackTrace();
        }
	}

    /**
     * Returns false before the first query and while doQuery is running, and true once any query
     * has returned or thrown.
     */
    public boolean isOffLineQueryFinish() {
        return isFinished;
    }
}
