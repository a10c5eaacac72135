/*
 * Base for search pages that adds each result carrying a poi list to the shared search helper as
 * the page after the highest one held, and that clears the helper on request.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

public abstract class SearchBasePage extends MapPage {

    protected void addSearchResults(PoiQueryResult poiQueryResult, boolean err) {
        if (poiQueryResult == null || poiQueryResult.getPoiResults() == null) {
            return;
        }
        int pageNo = ServiceLocator.getSearchHelper().getMaxPage() + 1;
        ServiceLocator.getSearchHelper().addResult(pageNo, poiQueryResult, err);
    }

    protected void clearSearchResults() {
        ServiceLocator.getSearchHelper().clear();
    }

}
