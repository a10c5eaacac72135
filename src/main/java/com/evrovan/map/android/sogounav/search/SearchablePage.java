/*
 * Gives map pages shared helpers over the search result store: reading the current result,
 * appending a result as the next page, and clearing the store.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

public abstract class SearchablePage extends MapPage {
    private static final String TAG = "SearchablePage";
    
    public static final String KEY_DATA_POPLAY_HIDE = "key.data.poplayer.hide";
    public static final String KEY_DATA_GO = "key.data.go";
    
    /**
     * Returns null when the lookup throws, so callers must handle null.
     */
    protected PoiQueryResult getLatesResultFromNetCache() {
        try {
            return SearchResultManager.getCurrentResult();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    
    protected void saveResult(PoiQueryResult result, boolean needZoom) {
        // Results that are null or have no POI list are not stored.
        if (result == null || result.getPoiResults() == null) {
            return;
        }
        // If the highest stored page is 2, this result is stored as page 3.
        int nextpage = (ComponentHolder.getSearchResultManager().getMaxPage() + 1);
        ComponentHolder.getSearchResultManager().addResult(nextpage, result, needZoom);
    }
    
    protected void clearResult() {
        ComponentHolder.getSearchResultManager().clear();
    }
    
}
