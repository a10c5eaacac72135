/*
 * Runs a city-by-bound query in the background through the city service and passes the result to
 * the base class handling. The caller supplies the query params.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;

public class CityByBoundQueryTask extends DialogAsyncTask{
	private String taskName = "GetCityByBoundTask";
	
	public CityByBoundQueryTask(Context ctx) {
		super(ctx);
	}
	
	// The base class is used raw, so route to the typed methods.
	@Override
	protected Object runQuery(Object[] params) {
		// The caller's params must be an array of CityByBoundQueryParams, or this cast throws.
		return runQuery((CityByBoundQueryParams[]) params);
	}
	
	@Override
	protected void onResultReady(Object result) {
		handleResult((CityByBoundQueryResult) result);
	}
	
	protected CityByBoundQueryResult runQuery(CityByBoundQueryParams... params) {
		// Only the first param is used, and an empty array throws here.
		CityByBoundQueryParams param = params[0];
		return (CityByBoundQueryResult) ServiceLocator.getCityService().execute(param);
	}
	
	protected void handleResult(CityByBoundQueryResult result) {
		super.onResultReady(result);
	}
}
