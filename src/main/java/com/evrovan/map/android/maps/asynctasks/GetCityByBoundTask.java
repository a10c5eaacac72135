/*
 * Looks up the city for a map bound by passing the first execute argument to the city-by-bound
 * query service and returning its result. onSuccess only hands off to the base task.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;

public class GetCityByBoundTask extends SogouMapTask<CityByBoundQueryParams,Void,CityByBoundQueryResult> {
	private String TAG = "GetCityByBoundTask";
    public GetCityByBoundTask(Context context) {
        super(context);
    }
    @Override
    protected CityByBoundQueryResult executeInBackground(
    		CityByBoundQueryParams... params) throws Throwable {
    	CityByBoundQueryParams cityByBoundQueryParams = params[0];
        CityByBoundQueryResult queryResult = ComponentHolder.getCityByBoundQueryService().query(cityByBoundQueryParams);
        return queryResult;
    }
    @Override
    protected void onSuccess(CityByBoundQueryResult result) {
        super.onSuccess(result);
    }
    @Override
    public SogouMapTask<CityByBoundQueryParams, Void, CityByBoundQueryResult> setTag(
    		int tag) {
    	// The int passed in is ignored; the task is always tagged with the string
    	// "GetCityByBoundTask" through the String overload.
    	return super.setTag(TAG);
    }
}
