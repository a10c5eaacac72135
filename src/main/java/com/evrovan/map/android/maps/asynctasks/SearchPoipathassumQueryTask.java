/*
 * Runs an offline POI search against locally stored navigation data. executeInBackground first
 * opens the safe data engine with the nav map path and the current time. A return of 0 leads to a
 * new offline query object whose log callback forwards engine messages to the user log, followed
 * by a query over the offline search packs. One specific nonzero code becomes a result carrying
 * that code and the request. Any other code returns the field's existing value, which is null for
 * a fresh task. stoped and isOffLineQueryFinish read the query object the background run stores,
 * so they only reflect a run that opened the engine.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.NavDataEngineManager;
import com.evrovan.map.navi.poisearch.PoiLogUploader;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;
import com.evrovan.map.navi.poisearchengine.offline.OffLinePoisearchQueryImpl;

import java.util.HashMap;

public class SearchPoipathassumQueryTask extends SogouMapTask<PoiSearchRequest, Void, PoiSearchResult> {
    /**
     * Result of the background run; it is reset to null only on the branch where the engine
     * opened.
     */
    private PoiSearchResult mDriveQueryResult;
    /**
     * Stored during the background run so that stoped and isOffLineQueryFinish can reach the query
     * in progress.
     */
    private OffLinePoisearchQueryImpl mOffLinePoisearchQueryImpl;

    public SearchPoipathassumQueryTask(MainActivity ctx, boolean showproressbar) {
        super(ctx, showproressbar, 1, true, null);
    }

    @Override
    public SogouMapTask<PoiSearchRequest, Void, PoiSearchResult> setTaskListener(SogouMapTask.TaskListener<PoiSearchResult> listener) {
        return super.setTaskListener(listener);
    }

    @Override
    protected PoiSearchResult executeInBackground(PoiSearchRequest... params) throws Throwable {
        // Only a return of 0 counts as a successful open and leads to a query.
        int openRet = openNavOffLine();
        if (openRet == 0) {
            mDriveQueryResult = null;
            mOffLinePoisearchQueryImpl = new OffLinePoisearchQueryImpl();
            PoiSearchConfigure configure=new PoiSearchConfigure();
            // Each engine log event becomes a map of "e", "activity" and "message" strings, and
            // String.valueOf turns a null message into "null".
            PoiLogUploader uploader=new PoiLogUploader() {
                @Override
                public void onLog(int e, int activity, String message) {
                    HashMap<String, String> mParams = new HashMap<String, String>();
                    mParams.put("e", String.valueOf(e));
                    mParams.put("activity", String.valueOf(activity));
                    mParams.put("message", String.valueOf(message));
                    LogUtils.sendUserLog(mParams);
                }
            };
            configure.uploader=uploader;
            // Only params[0] is used, so callers must pass at least one request or the array
            // access throws.
            mDriveQueryResult = mOffLinePoisearchQueryImpl.doQuery(params[0],DriveQueryConfigure.getOffSearchPacksFolde(),configure);
        }else if (openRet == 536870929) {
            mDriveQueryResult = new PoiSearchResult();
            mDriveQueryResult.ret = 536870929;
            mDriveQueryResult.request = params[0];
        }
        return mDriveQueryResult;
    }

    private int openNavOffLine(){
        // Passes the current time as the open time, while closeNavOffLine releases by the time the
        // manager reports through getOpenTime.
        return NavDataEngineManager.OpenSafeDataEngine(DriveQueryConfigure.getNavMapPath(),System.currentTimeMillis());
    }

    private void closeNavOffLine(){
        NavDataEngineManager.releaseDataEngine(NavDataEngineManager.getOpenTime());
    }

    public void stoped() {
        // Besides cancelling the task, the offline query gets its own cancled call, which is
        // skipped if the background run has not created the query yet.
        if (this != null && isRunning()) {
            cancel(true);
            if (mOffLinePoisearchQueryImpl != null){
                mOffLinePoisearchQueryImpl.cancled();
            }
        }
    }

    public boolean isOffLineQueryFinish()
    {
        // Returns false until the background run has created the query object, for example when
        // the engine failed to open.
        if (mOffLinePoisearchQueryImpl != null)
        {
            return mOffLinePoisearchQueryImpl.isOffLineQueryFinish();
        }
        return false;
    }
}
