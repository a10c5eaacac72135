/*
 * Runs one POI query for the stored PoiQueryParams through the POI search service in the
 * background and passes the result to onPoiResult, whose body here, like the error and dismissal
 * hooks, is empty.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

/**
 * POI 的搜索
 */
public class PoiSearchTask extends DialogAsyncTask {

    PoiQueryParams queryParams;

    public PoiSearchTask(MainActivity activity,
            PoiQueryParams queryParams) {
        super(activity, false, true);
        
        setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        this.queryParams = queryParams;

    }

    @Override
    protected Object runQuery(Object[] params) {
        // Copies the arguments into a String[]; a non-String element makes Arrays.copyOf throw
        // ArrayStoreException. searchPoi ignores them and queries with queryParams.
        return searchPoi(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onResultReady(Object result) {
        onPoiResult((PoiQueryResult) result);
    }

    protected PoiQueryResult searchPoi(String... params) {

        if (queryParams != null) {
            // A load-more request whose last search type was 1 has its page info reset to (1, 10)
            // before querying, which changes the params object held by the caller too.
            if (queryParams.isLoadMore()
                    && queryParams.getLastSearchType() == 1) {
                queryParams.setPageInfo(1, 10);
            }
            PoiQueryResult result = (PoiQueryResult) ServiceLocator
                    .getPoiSearchService().query(queryParams);
            return result;
        } else {
            // Without params no query is sent and onPoiResult receives null.
            return null;
        }

    }

    @Override
    protected void onDismissed() {

    }

    protected void onPoiResult(PoiQueryResult poiResult) {

    }

    @Override
    protected void onErrorReceived(Throwable e) {
    }

    @Override
    protected void onSuccess2() {

    }

}
