/*
 * Runs an online POI search in the background. The constructor keeps the caller's query params,
 * and executeInBackground writes the POST/GET choice onto them before passing them to the POI
 * search component. The completion, failure, success and cancel overrides are all empty, so this
 * class does nothing further with the result itself.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

public class SearchPoiOnlineTask extends SogouMapTask<String, Integer, PoiQueryResult> {
    
    private static final String TAG = "SearchPoiOnlineTask";
    /**
     * Shared with the caller and changed in place, because page info and the POST flag are written
     * into this object during execution.
     */
    PoiQueryParams mParams = null;
    /**
     * Defaults to false, meaning a non-POST request unless setRequestType says otherwise.
     */
    private boolean isPostRequest = false;
    
    public SearchPoiOnlineTask(MainActivity ctx, PoiQueryParams params) {
        super(ctx, false, true);
        setPriority(0);
        mParams = params;
    }
    
    public boolean isPostRequest() {
        return isPostRequest;
    }

    public void setRequestType(boolean isPostRequest) {
        this.isPostRequest = isPostRequest;
    }

    @Override
    protected void canceled() {
    }

    @Override
    protected PoiQueryResult executeInBackground(String... params) throws Throwable {
        
        if(mParams != null){
            if(mParams.isLoadMore() && mParams.getLastSearchType() == 1 ){ // loading more after search type 1 always requests the first page
                mParams.setPageInfo(1, 10);
            }
            // The POST flag is set on the query params right before each query, so
            // setRequestType must be called before the task executes.
            mParams.setOnLinePostRequest(isPostRequest);
            return (PoiQueryResult) ComponentHolder.getPoiSearch().query(mParams);
        }
        // Reached only when no params were supplied; the task then completes with a null result
        // and sends no query.
        return null;
    }

    @Override
    protected void onExecutionComplete() {
    }

    @Override
    protected void onFailed(Throwable t) {
    }


    @Override
    protected void onSuccess(PoiQueryResult result) {
    }
}
