/*
 * Runs a POI search through PoiSearchHelper as a DialogAsyncTask, with the city data packs opened
 * by DataEngineManager.openSafe before the search and closed afterwards. runQuery turns its
 * arguments into requests and calls search, which acts on the open status. startTime is set at
 * open and passed again to closeOrRelease, and the result, cancel and error paths each call
 * finishCache.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.mobile.mapsdk.protocol.drive.pathengine.DataEngineManager;
import com.evrovan.map.navi.poisearch.PoiLogUploader;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;
import com.evrovan.map.navi.poi.convert.PoiSearchHelper;

import java.util.HashMap;

public class OnlineSearch extends DialogAsyncTask {

    private PoiSearchHelper searcher;
    private PoiSearchResult result;
    long startTime;

    @Override
    protected Object runQuery(Object... params) {
        // Copies the varargs into a PoiSearchRequest array; an argument of another type makes the
        // copy throw ArrayStoreException.
        PoiSearchRequest[] request = java.util.Arrays.copyOf(params, params.length, PoiSearchRequest[].class);
        PoiSearchResult ret = search(request);
        return ret;
    }

    @Override
    protected void onResultReady(Object result) {
        saveResult((PoiSearchResult)result);
    }

    public OnlineSearch(MainActivity context, boolean canCancel) {
        super(context, canCancel, 1, true, null);
    }

    @Override
    public DialogAsyncTask setCallback(DialogAsyncTask.Callback2 callback) {
        return super.setCallback(callback);
    }

    protected PoiSearchResult search(PoiSearchRequest... params) {
        int cache = queryCacheStatus();
        // Status 0 builds a new helper and configuration for each search, and only the first
        // request is searched.
        if (cache == 0) {
            result = null;
            searcher = new PoiSearchHelper();
            PoiSearchConfigure configure = new PoiSearchConfigure();
            // Engine error reports are forwarded to SessionLog as a map with the keys e, activity
            // and message.
            configure.uploader = new PoiLogUploader() {
                @Override
                public void onLog(int errCode, int engineCode, String context) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("e", String.valueOf(errCode));
                    map.put("activity", String.valueOf(engineCode));
                    map.put("message", String.valueOf(context));
                    SessionLog.logMap(map);
                }
            };
            result = searcher.search(params[0], DriveConfig.getOffSearchPacksPath(), configure);
        } else if (cache == 0x20000011) {
            result = new PoiSearchResult();
            result.ret = cache;
            result.request = params[0];
        }
        // Any other status leaves the field untouched, so its earlier value is returned; on a
        // first run that value is null.
        return result;
    }

    private int queryCacheStatus() {
        String poiCityPath = DriveConfig.getNavCityPacksPath();
        // Kept in a field because finishCache passes the same value to closeOrRelease.
        startTime = System.currentTimeMillis();
        int status = DataEngineManager.openSafe(poiCityPath, startTime);
        return status;
    }

    private void finishCache() {
        DataEngineManager.closeOrRelease(startTime, true);
    }

    public void cancel() {
        if (isRunning()) {
            // cancel(false) does not interrupt the worker thread, so the helper's cancel is also
            // called once a search has started.
            cancel(false);
            if (searcher != null) {
                searcher.cancel();
            }
        }
    }


    protected void saveResult(PoiSearchResult result) {
        super.onResultReady(result);
        finishCache();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        finishCache();
    }

    @Override
    protected void onErrorReceived(Throwable ex) {
        super.onErrorReceived(ex);
        finishCache();
    }
}
