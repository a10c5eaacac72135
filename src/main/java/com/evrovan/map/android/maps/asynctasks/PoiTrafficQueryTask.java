/*
 * Queries traffic near a POI in the background, sending the first parameter object to the traffic
 * URL in MapConfig's speech server settings.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poitraffic.PoiTrafficQueryResult;

/**
 * POI附近路况查询异步任务
 *
 */
public class PoiTrafficQueryTask extends DialogAsyncTask<PoiTrafficQueryParams, Void, PoiTrafficQueryResult> {

    public PoiTrafficQueryTask(Context ctx, boolean isCancelable) {
        super(ctx, isCancelable, true);
    }

    @Override
    protected PoiTrafficQueryResult runQuery(PoiTrafficQueryParams... params) {
        // A null or empty argument list skips the network call and returns null, and extra
        // parameters are ignored.
        if (params != null && params.length > 0) {
            PoiTrafficQueryImpl query = new PoiTrafficQueryImpl(MapConfig.getInstance().getSpeechServerConfigInfo().getServerQueryTrafficUrl());
            return (PoiTrafficQueryResult) query.execute(params[0]);
        } 
        return null;
    }
    
}
