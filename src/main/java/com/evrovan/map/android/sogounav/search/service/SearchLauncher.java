/*
 * Sends a POI search for one of several kinds of request: a coordinate, a city, a view bound, a
 * POI string or a prebuilt PoiQueryParams. The public entry points return false when required
 * input is null. Otherwise they pack the request into a Bundle, or adjust the params, and pass it
 * to startSearch or startSearchWithParams. Both of those build a SearchEvent under a lock, attach
 * any logs queued through the static setLogs, and start a SearchPoiQueryTask. buildParams turns
 * the bundle keys into PoiQueryParams, checking the keys in a fixed priority order.
 */
package com.evrovan.map.android.sogounav.search.service;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.asynctasks.SearchPoiQueryTask;
import com.evrovan.map.android.maps.external.BoundInfo;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.Map;

public class SearchLauncher {

	/**
	 * Most recently started query task; each search replaces it with a new one.
	 */
	private SearchPoiQueryTask searchTask;

	private int pageCounter = 0;
	/**
	 * Serialises building the event and starting the task in startSearch and
	 * startSearchWithParams, including the read-and-clear of pendingLogs inside them.
	 */
	private Object lock = new Object();
	private Coordinate lastCoordinate = null;
	private SparseArray<SearchCallbackListener> listeners;

	// 下次查询附带的统计日志
	private static Map pendingLogs;
	/**
	 * Taken from the main activity at construction; it supplies the screen centre for around
	 * searches and the view bound used as buildParams' last fallback.
	 */
	private MapWrapper mapController = null;

	/**
	 * MapUtils.getMainActivity() must return an activity here, because its map controller is read
	 * immediately.
	 */
	public SearchLauncher() {
		mapController = MapUtils.getMainActivity().getMapController();
		listeners = new SparseArray<SearchCallbackListener>();
	}

	/**
	 * Returns false without searching when query, listener or coord is null; otherwise returns the
	 * result of startSearch, which is always true.
	 */
	public boolean searchAtCoordinate(final String action, final String query,
			int page, int size, SearchCallbackListener listener,
			Coordinate coord, int zoomLevel, final boolean showPageTip,
			final boolean deSelectPoi, final boolean isDelayReplace) {

		if (query == null || listener == null)
			return false;

		if (coord == null)
			return false;

		// Records the coordinate in the shared CoordinateHolder before the search starts, even
		// though the bundle also carries it.
		CoordinateHolder.getInstance().setCoordinate(coord);
		Bundle bundle = new Bundle();
		bundle.putString("extra_query", query);
		bundle.putSerializable("extra.coordinate", coord);

		// map_level is stored only for a positive zoom, so 0 or less leaves buildParams with its
		// default of -1.
		if (zoomLevel > 0) {
			bundle.putInt("map_level", zoomLevel);
		}

		return startSearch(action, bundle, page, size, listener, showPageTip,
				deSelectPoi, isDelayReplace);
	}

	/**
	 * 
	 * 城市内查询
	 * 
	 * @param action
	 * @param query
	 * @param page
	 * @param size
	 * @param city
	 *            指定查询的城市
	 * @return 是否发起了查询
	 */
	public boolean searchInCity(final String action, final String query,
			int page, int size, SearchCallbackListener listener, String city,
			final boolean showPageTip, final boolean deSelectPoi,
			final boolean isDelayReplace) {
		if (query == null || listener == null)
			return false;

		if (city == null)
			return false;

		Bundle bundle = new Bundle();
		bundle.putString("extra_query", query);
		bundle.putString("search_city", city);

		// For an around search the current screen centre is added, and buildParams then takes its
		// around branch, which uses only that coordinate, so the city is ignored; with any other
		// action only the city is set and the keyword branch is reached.
		if (action.equals("sogoumap.action.around")) {
			Coordinate coord = CoordinateConverter
					.fromEngineCoordinate(mapController.getScreenCenter2());
			if (coord != null)
				bundle.putSerializable("extra.coordinate",
						coord);
		}

		return startSearch(action, bundle, page, size, listener, showPageTip,
				deSelectPoi, isDelayReplace);
	}

	public boolean searchInBound(final String action, final String query,
			int page, int size, SearchCallbackListener listener,
			BoundInfo boundInfo, final boolean showPageTip,
			final boolean deSelectPoi, final boolean isDelayReplace) {
		if (query == null || listener == null)
			return false;

		if (boundInfo == null)
			return false;

		Bundle bundle = new Bundle();
		bundle.putString("extra_query", query);
		// With a non-around action, buildParams reaches the BoundInfo branch and searches its
		// Mercator bound; with an around action the screen centre is used instead.
		bundle.putSerializable("map_boundinfo", boundInfo);
		if (action.equals("sogoumap.action.around")) {
			Coordinate coord = CoordinateConverter
					.fromEngineCoordinate(mapController.getScreenCenter2());
			if (coord != null)
				bundle.putSerializable("extra.coordinate",
						coord);
		}

		return startSearch(action, bundle, page, size, listener, showPageTip,
				deSelectPoi, isDelayReplace);
	}

	/**
	 * 根据POI信息,查询。
	 * @param action
	 * @param query
	 * @param sogouPOI
	 * @param page
	 * @param size
	 * @param listener
	 * @param showPageTip
	 * @param deSelectPoi
	 * @param isDelayReplace
	 * @return
	 */
	public boolean searchPoiData(final String action, final String query,
			final String sogouPOI, int page, int size,
			SearchCallbackListener listener, final boolean showPageTip,
			final boolean deSelectPoi, final boolean isDelayReplace) {
		if (query == null || listener == null)
			return false;

		if (sogouPOI == null)
			return false;

		Bundle bundle = new Bundle();
		bundle.putString("extra_query", query);
		// extra.data.poi is checked by buildParams before every other key outside the around
		// branch.
		bundle.putString("extra.data.poi",sogouPOI);
		if (action.equals("sogoumap.action.around")) {
			Coordinate coord = CoordinateConverter
					.fromEngineCoordinate(mapController.getScreenCenter2());
			if (coord != null)
				bundle.putSerializable("extra.coordinate",
						coord);
		}

		return startSearch(action, bundle, page, size, listener, showPageTip,
				deSelectPoi, isDelayReplace);
	}

	public boolean searchWithParams(final String action, PoiQueryParams params,
			SearchCallbackListener listener, final boolean showPageTip,
			final boolean deSelectPoi, final boolean isDelayReplace,
			final boolean needValidate) {

		if (params == null || listener == null)
			return false;

		// Here the bundle only becomes the event extras, because startSearchWithParams uses the
		// caller's params directly and never calls buildParams.
		Bundle bundle = new Bundle();
		// The screen centre is added only when the params carry no centre of their own.
		if (action.equals("sogoumap.action.around") && params.getCenter() == null) {
			Coordinate coord = CoordinateConverter
					.fromEngineCoordinate(mapController.getScreenCenter2());
			if (coord != null)
				bundle.putSerializable("extra.coordinate",
						coord);
		}
		// A non-positive level is replaced by the current map zoom and written back into the
		// caller's params object, so the caller sees the change.
		int level = params.getLevel();
		if (level <= 0)
			level = MapUtils.getMapController2().getZoom();
		params.setLevel(level);

		return startSearchWithParams(action, bundle, params, listener,showPageTip, deSelectPoi,
				isDelayReplace, needValidate);
	}

	public boolean searchWithParamsDefault(final String action,
			PoiQueryParams params, SearchCallbackListener listener,
			final boolean showPageTip, final boolean deSelectPoi,
			final boolean isDelayReplace) {

		if (params == null || listener == null)
			return false;

		Bundle bundle = new Bundle();
		if (action.equals("sogoumap.action.around") && params.getCenter() == null) {
			Coordinate coord = CoordinateConverter
					.fromEngineCoordinate(mapController.getScreenCenter2());
			if (coord != null)
				bundle.putSerializable("extra.coordinate",
						coord);
		}
		// Apart from this fixed true, the method matches searchWithParams, so the offline-search
		// setting is always read.
		final boolean needValidate = true;
		int level = params.getLevel();
		if (level <= 0)
			level = MapUtils.getMapController2().getZoom();
		params.setLevel(level);

		return startSearchWithParams(action, bundle, params, listener,showPageTip, deSelectPoi,
				isDelayReplace, needValidate);
	}

	private boolean startSearch(final String action, final Bundle bunde,
			int page, int size, SearchCallbackListener listener,
			final boolean showPageTip, final boolean deSelectPoi,
			final boolean isDelayReplace) {
		// Builds a SearchEvent from the bundle (an empty one when null), records the action
		// (Intent.ACTION_MAIN when null), converts the extras to PoiQueryParams and starts the
		// task; always returns true.
		synchronized (lock) {
			SearchEvent event = new SearchEvent();
			event.extras = bunde == null ? new Bundle() : bunde;
			NavExtras.putAction(event.extras, action == null ? Intent.ACTION_MAIN : action);
			// Non-positive page and size fall back to 1 and 10; for example, page 0 with size -5
			// becomes page 1 of 10 results.
			event.page = page > 0 ? page : 1;
			event.pageSize = size > 0 ? size : 10;

			PoiQueryParams params = buildParams(event);

			// 附带统计日志
			try {
				// Queued logs go with this query only, and clearing them stops the next query from
				// sending them again; if setLogs throws, the exception is swallowed, the logs stay
				// queued and the search still starts.
				params.setLogs(pendingLogs);
				pendingLogs = null;
			} catch (Exception e) {
				// nothing
			}

			// The data collection config's offline-search setting becomes the task's last
			// constructor argument.
			final boolean reprotLog = ComponentHolderMerge.getDataCollConfig()
					.isOffLineSearchValid();

			searchTask = new SearchPoiQueryTask(MapUtils.getMainActivity(),
					listener, params, event, showPageTip, deSelectPoi,
					isDelayReplace, reprotLog);
			searchTask.startTask(new PoiQueryParams[]{params});
			return true;
		}
	}

	// 构建参数，从Bundle到Params的转换
	private PoiQueryParams buildParams(SearchEvent event) {
		// Picks one query builder from the extras present. An around action always gives
		// coordinate params from extra.coordinate. Otherwise the first match wins: POI data,
		// BoundInfo, Bound, float bound array, coordinate, non-empty city, and finally the current
		// view bound. For example, searchAtCoordinate with a non-around action stores only query,
		// coordinate and perhaps map_level, so it reaches the coordinate branch.
		PoiQueryParams params;

		String action = NavExtras.getAction(event.extras);

		Bundle bundle = event.extras;

		String word = bundle.getString("extra_query");

		// 排序方式
		PoiResults.Sort sort = (PoiResults.Sort) bundle.getSerializable("sort_key");

		int zoom = bundle.getInt("map_level", -1);

		if ("sogoumap.action.around".equals(action)) {
			Coordinate coord = NavExtras.getCoordinate(bundle);
			params = PoiQueryBuilder
					.createCoordinateParams(word, coord, event.page,
							event.pageSize, zoom, false, true);
		} else {
			Coordinate coord = NavExtras.getCoordinate(bundle);

			String city = bundle.getString("search_city");	//查询城市
			BoundInfo bi = (BoundInfo) bundle.getSerializable("map_boundinfo");
			Bound bound = (Bound) bundle.getSerializable("map_bound");
			// 查询地址
			String addrData =  bundle.getString("extra.data.poi");	
			float[] boundf = bundle.getFloatArray("map_bound_array");
			if (!EmptyUtils.isEmpty(addrData)) {
				// 根据POI 信息查询，创建参数
				params = PoiQueryBuilder.createSearchParams(
						bundle.getString("extra.data.poi"), word, event.page, event.pageSize, zoom, false,
						true);
			} else if (bi !=null){
				//城市内按视野查询
				Bound innerBound = bi.getMercatorBound();
				params = PoiQueryBuilder.createBoundParams(
						word, innerBound, event.page, event.pageSize, zoom, false);

			}			
			else if (bound != null) {
				// 查询按视野查询
				params = PoiQueryBuilder.createBoundParams(
						word, bound, event.page, event.pageSize, zoom, false);
			} else if (boundf != null) {
			
				// The sort read from sort_key is passed only in this branch.
				params = PoiQueryBuilder.createDistanceParams(word, boundf, event.page, event.pageSize, zoom, false, true, sort,0);
			} else if (coord != null) {
				// 查询按中心点查询
				params = PoiQueryBuilder.createCoordinateParams(word, coord, event.page, event.pageSize, zoom, false, true);
			} else if (!EmptyUtils.isEmpty(city)) {//城市内查询
				// City searches request the page that was asked for.
				params = PoiQueryBuilder.createKeywordParams(word, city.trim(), event.page, event.pageSize, zoom, false, true);
			} else {
				// Used when no location hint is present: the search region becomes the map's
				// current view bound.
				float[] innerBound = PoiQueryBuilder.toRegionArray(mapController.getViewBound());
				params = PoiQueryBuilder.createDistanceParams(word, innerBound, event.page, event.pageSize, zoom, false, true,null,0);
			}
		}
		return params;
	}


	private boolean startSearchWithParams(final String action,
			final Bundle bunde, PoiQueryParams params, SearchCallbackListener listener,
			final boolean showPageTip, final boolean deSelectPoi,
			final boolean isDelayReplace, final boolean needValidate) {
		synchronized (lock) {
			SearchEvent event = new SearchEvent();
			event.extras = bunde == null ? new Bundle() : bunde;
			NavExtras.putAction(event.extras, action == null ? Intent.ACTION_MAIN : action);
			// The page comes from params, and a non-positive value becomes 1.
			event.page = params.getPageNum() > 0 ? params.getPageNum() : 1;
			// 附带统计日志
			boolean reportLog = false;
			try {
				// Queued logs are attached and cleared here just as in startSearch.
				params.setLogs(pendingLogs);
				pendingLogs = null;
			} catch (Exception e) {
				// nothing
			}

			// The offline-search setting is read only when validation is requested. Otherwise the
			// task does not prefer offline.
			if (needValidate)
				reportLog = ComponentHolderMerge.getDataCollConfig()
						.isOffLineSearchValid();

			searchTask = new SearchPoiQueryTask(MapUtils.getMainActivity(),
					listener, params, event, showPageTip, deSelectPoi,
					isDelayReplace, reportLog);
			searchTask.startTask(new PoiQueryParams[]{params});
			return true;
		}
	}



	// 设置下次查询附带的统计日志
	public static void setLogs(Map logs) {
		// pendingLogs is static, so logs queued through any instance go with the next search
		// started by any instance and are then cleared.
		pendingLogs = logs;
	}

	public Coordinate getLastCoordinate() {
		return lastCoordinate;
	}
}
