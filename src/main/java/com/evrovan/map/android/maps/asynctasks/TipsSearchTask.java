/*
 * Fetches search suggestions (tips) for a keyword in a DialogAsyncTask and reports them to a
 * TaskCallback. The constructor stores the query inputs, onPrepare calls listener.onStart and
 * runQuery calls search. The result then goes to onSuccess, or an error to onError. search fills
 * the single TipsQueryParams from the stored fields plus the map zoom, the last location and the
 * app signature. When no city was given, it first looks the city up from the bound.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.TaskCallback;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.data.SignServiceData;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.city.CityByBoundQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams.TipsQueryMod;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class TipsSearchTask extends DialogAsyncTask {

	private TaskCallback<TipsQueryResult> listener;
	private Bound bound;
	private TipsQueryMod queryMode = TipsQueryMod.SEARCH;
	private TipsQueryParams queryParams;
	private String keyword;
	private String city;
	private boolean hasAtoB = false;

	@Override
	protected Object runQuery(Object... params) {
		// The varargs array must be a String[] or the cast throws; search ignores its arguments
		// and uses the stored fields.
		return search((String[]) params);
	}

	@Override
	protected void onResultReady(Object result) {
		deliverResult((TipsQueryResult) result);
	}
	
	public TipsSearchTask(Context context, TaskCallback<TipsQueryResult> listener, String city, Bound bound,
						  String keyword, TipsQueryMod queryMode, boolean hasAtoB) {
		super(context, false,true);
		this.city = city;
		this.keyword = keyword;
		this.queryMode = queryMode;
		this.bound =  bound;
		this.listener = listener;
		this.queryParams = new TipsQueryParams();
		this.hasAtoB = hasAtoB;
	}

	@Override
	protected void onPrepare() {
		if(listener != null){
			listener.onStart();
		}
	}

	protected TipsQueryResult search(String... params) {
		MapWrapper mw = MapUtils.getMapController2();
		Coordinate crd = null;
		// Returns null with no query made when there is no map controller or the keyword is empty.
		if (queryParams != null && mw != null) {
			if (EmptyUtils.isEmpty(keyword)) {
				return null;
			}
			// Looks the city up from the bound; any failure is logged and swallowed, which leaves
			// city empty.
			if (EmptyUtils.isEmpty(city)) {
				try {
					CityByBoundQueryParams pt = new CityByBoundQueryParams();
					pt.setBound(bound);
					CityByBoundQueryResult ret = (CityByBoundQueryResult) ServiceLocator.getCityService().query(pt);
					// Stored in the field, so a later call to search skips the lookup.
					city = ret.getCityName();
                    Logger2.warn("test","city is null");
				} catch (Throwable t) {
					Logger2.error("SearchTipsTask",t.toString());
				}
			}
			// Only logs; the empty city is still set on the query below.
			if (EmptyUtils.isEmpty(city)) {
				Logger2.warn("SearchTipsTask","Failed to get city by bound. set city to 全国");
			}
			Logger2.info("SearchTipsTask","Query tips in: " + city);
			queryParams.setCity(city);
			queryParams.setKeyword(keyword);
			// The zoom level is read from the map at query time.
			queryParams.setLevel(mw.getZoom());
			queryParams.setMod(queryMode);
			queryParams.setHasAtoB(hasAtoB);
			// The bound is optional; without one, no search bound is set.
			if (bound != null) {
				SearchBound b = new SearchBound(bound);
				queryParams.setBound(b);
			}
			// The current position is added only when a last location exists, converted from
			// engine coordinates.
			LocationInfo currentPosition = LocationController.getLastLocation();
			if (currentPosition != null) {
				crd = CoordinateConverter.fromEngineCoordinate(currentPosition.getLocation());
			}
			if(crd != null){
				queryParams.setCurPosition(crd);
			}

			SignServiceData sign = new SignServiceData();
			sign.setAppId(MapConfig.getAppId());
			sign.setAppKey(MapConfig.getAppKey());
			queryParams.setSign(sign);

            // A static setter on TipsQueryParams, not a value on this query object.
            TipsQueryParams.setConmmonParamsGetter(SogouQueryParams.getInstance());

			// queryParams is reused, so values set by an earlier call stay unless they are
			// overwritten.
			return (TipsQueryResult) ServiceLocator.getTipsService().query(queryParams);
		}
		return null;
	}

	protected void deliverResult(TipsQueryResult result) {
		if (listener != null) {
			listener.onSuccess(result);
		}
	}

	@Override
	protected void onSuccess2() {
		super.onSuccess2();
	}

	@Override
	protected void onErrorReceived(Throwable error) {
		// Errors go only to the listener; super.onErrorReceived is not called.
		if (listener != null) {
			listener.onError(error);
		}
	}
}
