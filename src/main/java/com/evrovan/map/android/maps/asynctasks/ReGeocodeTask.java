/*
 * Asks the reverse-geocode service about the coordinate given to the constructor. runQuery is the
 * only override, and the typed base class handles the result.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.regeocode.ReGeocodeQueryResult;

public class ReGeocodeTask extends DialogAsyncTask<Void, Void, ReGeocodeQueryResult>{

    private ReGeocodeQueryParams queryParams;

    public ReGeocodeTask(Context ctx, Coordinate coordinate) {
        super(ctx, false, true);
        queryParams = new ReGeocodeQueryParams();
        queryParams.setCoord(coordinate);
    }

    /**
     * The Void params are ignored. The query is built once, so one task instance always asks about
     * the same coordinate.
     */
    @Override
    protected ReGeocodeQueryResult runQuery(Void... params) {
        return (ReGeocodeQueryResult) ServiceLocator.getReGeocodeService().execute(queryParams);
    }

}
