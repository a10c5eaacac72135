/*
 * Runs a path search for a PathRequest through the path engine's searcher on the DialogAsyncTask
 * background path. The searcher is kept in a field so that cancelSearch and isRunning2 act on the
 * current run.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.navi.pathsearch.PathRequest;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class PathSearchTask extends DialogAsyncTask<PathRequest, Void, PathSearchResult> {
    private PathSearchResult result;
    private com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.PathSearchTask pathSearcher;
    
    public PathSearchTask(MainActivity activity, boolean isCancelable) {
        super(activity, isCancelable, 1, true, null);
    }

    @Override
    public DialogAsyncTask<PathRequest, Void, PathSearchResult> setCallback(DialogAsyncTask.Callback2<PathSearchResult> callback) {
        return super.setCallback(callback);
    }

    @Override
    protected PathSearchResult runQuery(PathRequest... requests) {
        result = null;

        // Only requests[0] is searched, and result is cleared first so no earlier run's result
        // remains.
        params = requests[0];
        pathSearcher = new com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.PathSearchTask();
        result = pathSearcher.search(params);
        return result;
    }
    
    public void cancelSearch() {
        if (isRunning()) {
            // The async task is cancelled first, then the engine searcher of the current run.
            cancel(true);
            if (pathSearcher != null) {
                pathSearcher.cancel();
            }
        }
    }

    public boolean isRunning2() {
        if (pathSearcher != null) {
            return pathSearcher.isFinished();
        } else {
            return false;
        }
    }
}
