/*
 * Runs on its own thread to find one gas station within 1000 metres of the current location and
 * report it to a listener. run reads the location, picks a brand name from the type set by
 * setGasType or else from the navi settings, and hands an around-search query to the search
 * service. GasPoiSearchListener then reads the shared current search result and reports either the
 * first POI or a failure. cancel clears the listener, and every report checks it first, so reports
 * made after cancel are skipped.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.PointUtils;

import java.util.List;

public class FetchNearestGasStation extends Thread {

	/**
	 * Volatile because cancel may clear it from another thread while run and the search callbacks
	 * read it.
	 */
	volatile SearchNearestGasListner mSearchNearestGasListner ;
	NavPage.ResultCallback mListener;
	/**
	 * 0 means no override; a nonzero value from setGasType replaces the settings' gas type, so it
	 * must be set before start.
	 */
	private int mGpsType = 0;
	public FetchNearestGasStation(SearchNearestGasListner listener , NavPage.ResultCallback listener2) {
		super();
		mSearchNearestGasListner = listener ;
		mListener = listener2;
	}
	@Override
	public void run() {

		//获取当前定位点
		Coordinate coord = null ;
		if (LocationController.getCurrentLocationInfo() != null) {
			coord = PointUtils.transEngineCoordToGeometryCoord(LocationController.getCurrentLocationInfo().getLocation());
		}
		if (coord == null) {//失败
			if (mSearchNearestGasListner != null) {
				// run is on a worker thread, so the failure is posted to the main thread; the
				// listener is checked again inside because cancel may run before the post
				// executes.
				MainHandler.post2Main(new Runnable() {
					
					@Override
					public void run() {
						if (mSearchNearestGasListner != null) {
							mSearchNearestGasListner.onFailer(false,mListener);
						}
					}
				});
			}
			return ;
		}

		if (coord != null) {
			int type = Settings.getInstance(SysUtils.getApp()).getNaviGasType();
			if (mGpsType != 0) {
				type = mGpsType;
			}

			String name = null ;
			// Only codes 1, 2 and 4 map to a brand name; any other type, 0 or 3 for example,
			// leaves name null and falls back to the generic keyword below.
			if (1 == type) {
				name = SysUtils.getString(R.string.sogounav_settings_navi_gas_petrochina);
			}else if (2 == type) {
				name = SysUtils.getString(R.string.sogounav_settings_navi_gas_sinopec);
			}else if (4 == type) {
				name = SysUtils.getString(R.string.sogounav_settings_navi_gas_shell);
			}
			if (NullUtils.isNull(name)) {
				name = "加油站";
			}

			PoiQueryParams params = null;
			MapWrapperController ctl = SysUtils.getMapCtrl();
			// Without a map controller no query is built and no search starts, so the listener is
			// never called.
			if (ctl != null) {
				params = PoiQueryParamBuilder.buildSearchAroundParam(name, coord, 1, 1, ctl.getZoom(),
						true, true);	
			}
			if(params != null){
				params.setGetLine(false);//插针
				params.setGetArroundEntrance(false);
				// Drops results farther than 1000 metres from the current position.
				params.setRange(coord, 1000, false);//距离过滤:1000米
				params.setNoSendLog(true);//不记日志
				boolean returnCacheIfNetError = false;
				boolean cancelRequest = false;
				boolean showError = false;
				String from = "sogoumap.action.around";

				// Results come back through GasPoiSearchListener, which reads
				// SearchResultManager's current result rather than the box it is given.
				ComponentHolder.getSearchService().SearchPoi(from, params, new GasPoiSearchListener() ,
						returnCacheIfNetError, cancelRequest, showError);
			}
		}
		// The thread was built with no Runnable target, so Thread.run does nothing here.
		super.run();
	}
	void cancel() {
		// Clearing the listener keeps any pending or later search result from being reported.
		mSearchNearestGasListner = null;
	}
	private class GasPoiSearchListener implements SearchPoiListener {
		@Override
		public void onSearchFilter() {

		}

		@Override
		public void onSearchResult(SearchDescribeBox descBox, boolean isCache) {
			// isCache and descBox are ignored; the shared current result decides success.
			PoiQueryResult cache = SearchResultManager.getCurrentResult();
			if (cache != null) {
				if (SearchResultParser.resultPoiAvailable(cache)) {
					List<Poi> dt = cache.getPoiResults().getPoiDatas();
					// Only the first POI is reported; an empty list is reported as onFailer(true).
					if(mSearchNearestGasListner != null && dt.size() > 0){
						mSearchNearestGasListner.onSuccess(dt.get(0));
					}else{
						if(mSearchNearestGasListner != null){
							mSearchNearestGasListner.onFailer(true,mListener);
						}
					}
				}else{
					if (mSearchNearestGasListner != null) {
						mSearchNearestGasListner.onFailer(true,mListener);
					}
				}
			}else{
				if (mSearchNearestGasListner != null) {
					mSearchNearestGasListner.onFailer(true,mListener);
				}
			}

		}
		@Override
		public void onSearchFail(SearchDescribeBox descBox, Throwable t) {
			if (mSearchNearestGasListner != null) {
				mSearchNearestGasListner.onFailer(false,mListener);
			}
		}
		@Override
		public void onSearchComplete() {
		}
		@Override
		public void onCanceled() {
		}
	}
	/**
	 * onFailer hands back the callback given to the constructor unchanged, so the receiver can
	 * reply through it.
	 */
	public interface SearchNearestGasListner{
		void onSuccess(Poi poi);
		void onFailer(boolean networkFailed,NavPage.ResultCallback pListener);
	}
	
	public void setGasType(int type) {
		mGpsType = type;
	}
}
