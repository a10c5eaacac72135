/*
 * Finds the city covering a map bound and, once known, passes it to the map controller as e-city
 * info. The background step queries the city-by-bound service only while no city is cached and a
 * bound exists. onSuccess forwards any non-empty name except "no_emap".
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class SetEcityInfoTask extends SogouMapTask<Bound, Void, String> {

    private Bound mBound;
    /**
     * Caches the looked-up name; it is filled only from a non-empty service result.
     */
    private String mCity;
    private MapWrapperController mMapCtrl;

    public SetEcityInfoTask(Context ctx, MapWrapperController ctrl, Bound bound) {
        super(ctx, false, true);
        mBound = bound;
        mMapCtrl = ctrl;
    }

    @Override
    protected String executeInBackground(Bound... params) throws Throwable {
        // The execute params are ignored; only the bound given to the constructor is used.
        if (mCity == null && mBound != null) {
            CityByBoundQueryParams cityParams = new CityByBoundQueryParams();
            cityParams.setBound(mBound);
            CityByBoundQueryResult cityResult = ComponentHolder.getCityByBoundQueryService().query(cityParams);
            if (!NullUtils.isNull(cityResult) && !NullUtils.isNull(cityResult.getCityName())) {
                mCity = cityResult.getCityName();
            } 
        }
        SogouMapLog.i("ecity", "city:" + mCity);
        // An empty name comes back as null, which onSuccess then skips.
        if (!NullUtils.isNull(mCity)) {
            return mCity;
        } else {
            return null;
        }
    }

    @Override
    protected void onSuccess(String result) {
        if (!NullUtils.isNull(result)) {
            // A result equal to "no_emap" is passed over and is not set on the map.
            if (!result.equals("no_emap")) {
                SogouMapLog.i("ecity", "result" + result); 
                mMapCtrl.setECityInfo(result);
            } 
        }
    }
}
