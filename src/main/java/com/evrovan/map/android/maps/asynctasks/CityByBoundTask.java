/*
 * Looks up the city name for a map bound and hands a usable name to a MapWrapper. runQuery queries
 * the city service with the bound given to the constructor, ignores its own arguments, and caches
 * the name in cityName. onResultReady passes the name to setCity unless it is empty or equals
 * "no_emap".
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class CityByBoundTask extends
		com.evrovan.map.android.maps.async.DialogAsyncTask<Bound, Void, String> {

	private Bound bound;
	private String cityName;
	private MapWrapper cityListener;

	public CityByBoundTask(Context context,MapWrapper listener, Bound bound) {
		super(context, false, true);
		this.bound = bound;
		this.cityListener = listener;
	}

	@Override
	protected String runQuery(Bound... params) {
		// The lookup is skipped when a name is already cached or no bound was given. With no bound
		// and no cached name, the result is null.
		if (cityName == null && bound != null) {
			CityByBoundQueryParams pb = new CityByBoundQueryParams();
			pb.setBound(bound);
			CityByBoundQueryResult r = (CityByBoundQueryResult) ServiceLocator.getCityService().query(pb);
			// An empty result or an empty name leaves cityName null, so null is returned and
			// setCity is not called.
			if (!EmptyUtils.isEmpty(r)) {
				if (!EmptyUtils.isEmpty(r.getCityName())) {
					cityName = r.getCityName();
				}
			}
		}
		Logger2.info("ecity", "city:" + cityName);
		if(!EmptyUtils.isEmpty(cityName)){
			return cityName;
		}else{
			return null;
		}
	}

	@Override
	protected void onResultReady(String res) {
		if(!EmptyUtils.isEmpty(res) && !res.equals("no_emap")){
			Logger2.info("ecity","result"+res);
			cityListener.setCity(res);
		}
	}
}
