/*
 * Resolves a shared short link into map content and opens the matching page. brows starts a
 * UrlQueryAsyncTask, whose background step builds query endpoints from MapConfig and runs a
 * tiny-URL parse query. success then dispatches on the result type: POI and marked-POI results
 * open the main page on the first POI when one exists. Drive results are stored in the shared
 * drive container before the route detail page opens, and failures and unsupported types end in a
 * long toast.
 */
package com.evrovan.map.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.BetterAsyncTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.PoiMarkResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class BrowsCtrl {
	
	private static final String TAG = "BrowsCtrl";
	
	private MainActivity mActivity;
	/**
	 * Filled once in the constructor from configuration; split treats the configured separator as
	 * a regular expression.
	 */
	private List<String> mDirectTinyPrefixs;
	
	public BrowsCtrl(MainActivity activity) {
		mActivity = activity;
		
		String splitChar = MapConfig.getConfig().getTinyUrlInfo().getDirectTinyPrefixsSplit();
		String prefixs = MapConfig.getConfig().getTinyUrlInfo().getDirectTinyPrefixs();
		String[] ps = prefixs.split(splitChar);
		mDirectTinyPrefixs = new ArrayList<String>();
		for (String p: ps) {
			mDirectTinyPrefixs.add(p);
		}
	}
	
	
	public void brows(String url) {
		if (NullUtils.isNull(url)) {
			return;
		}
		
		// The query and its network work run off the UI thread, and results come back through
		// success or fail.
		new UrlQueryAsyncTask(mActivity).safeExecute(url);
	}
	
	/**
	 * A null throwable and any non-HTTP error both show the broken-link text. Only a throwable
	 * whose class is exactly HttpException, not a subclass, shows the HTTP error text.
	 */
	private void notifyError(Throwable e) {
		String msg = mActivity.getString(R.string.sogounav_error_unknown);
		if (e == null) {
			msg = mActivity.getString(R.string.sogounav_broken_share_link);
		} else if (e.getClass().equals(HttpException.class)) {
			msg = mActivity.getString(R.string.sogounav_error_http);
		} else {
			msg = mActivity.getString(R.string.sogounav_broken_share_link);
		}
		SogouMapToast.makeText(mActivity,  msg, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * Opens the route detail page in link mode with no preselected result index. The route data
	 * must already be in the drive container, which success fills before calling this.
	 */
	private void forwardToDriveMapPage() {
		Bundle args = new Bundle();
		args.putBoolean("extra.from.link", true);
		args.putInt("extra.result.show.idx", -1);
		
		// A fresh navigation id is taken from the clock in milliseconds, so each route opened from
		// a link gets its own id.
		NavStateConstant.navId = String.valueOf(System.currentTimeMillis());
		
		SysUtils.startPage(RouteDriveDetailPage.class, args);
	}
	
	private class UrlQueryAsyncTask extends BetterAsyncTask<String, Void, TinyParseQueryResult> {

		public UrlQueryAsyncTask(Context context) {
			super(context);
		}

		@Override
		protected void canceled() {
			
		}

		@Override
		protected void executeComplete() {
			
		}

		@Override
		protected TinyParseQueryResult executeInBackground(String... shortUrls)
				throws Throwable {
			// With no argument, the query is made for an empty URL.
			String shortUrl = "";
			if (shortUrls != null && shortUrls.length > 0) {
				shortUrl = shortUrls[0];
			}
			
			SogouMapLog.d(TAG, "tiny url:" + shortUrl);
			
			TinyParseQueryImpl.TinyQueryConfig urls = new TinyParseQueryImpl.TinyQueryConfig();
			urls.setBaseUrl(MapConfig.getConfig().getTinyUrlInfo().getDirectTinyDetailInfoUrl());
			urls.setDriveUrl(MapConfig.getConfig().getDriveQueryInfo().getUrl());
			urls.setDriveSummaryUrl(MapConfig.getConfig().getDriveQueryInfo().getRouteUrl());
			urls.setPoiUrl(MapConfig.getConfig().getPoiSearchInfo().getUrl());
			urls.setDriveDetailUrl(MapConfig.getConfig().getDriveQueryInfo().getDriveStartEndPoiUrl());
			// Only the direct, drive and POI link kinds get query URLs here. Transfer and traffic
			// URLs are left empty.
			urls.setTransferDetailUrl("");
			urls.setTransferUrl("");
			urls.setDriveTrafficUrl("");
			
			TinyParseQueryImpl ipq = new TinyParseQueryImpl(urls);
			TinyParseQueryParams params = new TinyParseQueryParams();
			params.setTinyUrl(shortUrl);
			TinyParseQueryResult result = (TinyParseQueryResult) ipq.query(params);
			// Throwing here routes an empty result to fail, so the user sees the broken-link toast
			// rather than nothing.
			if (result == null || NullUtils.isNull(result)) {
				SogouMapLog.d(TAG, "tiny query result null");
				throw new IllegalArgumentException("query result null, maybe param proplem");
			}
			return result;
		}

		@Override
		protected void fail(Throwable exception) {
			SogouMapLog.d(TAG, "fail in UrlQueryAsyncTask");
			
			notifyError(exception);
			
		}

		@Override
		protected void onPreExecute() {
			
		}

		@SuppressWarnings("deprecation")
		@Override
		protected void success(TinyParseQueryResult result) {
			if (result == null || NullUtils.isNull(result)) {
				return;
			}
			
			SogouMapLog.d(TAG, "tiny url type:" + result.getType());
			
			// Only POI, MARK_POIS and DRIVE are handled; every other type shows a not-supported
			// toast.
			switch(result.getType()){
			case POI:
			{
				@SuppressWarnings("rawtypes")
				PoiQueryResult poiResult = (PoiQueryResult)result.getRestoreResult();
				if (poiResult != null) {
					PoiResults ps = poiResult.getPoiResults();
					// Only the first POI is shown, and an empty or missing list opens no page and
					// shows nothing.
					if (ps != null && ps.getPoiDatas() != null && ps.getPoiDatas().size() > 0) {
						Bundle moreViewPoiBundle = new Bundle();
						PageArguments.setAction(moreViewPoiBundle, "sogoumap.action.view.poi");
						moreViewPoiBundle.putSerializable("poi.data.key", ps.getPoiDatas().get(0));
						SysUtils.startPage(MainPage.class, moreViewPoiBundle);
					}
				}
			}
			break;
			case MARK_POIS:{
				
				@SuppressWarnings("rawtypes")
				PoiMarkResult resultMark =(PoiMarkResult)result.getRestoreResult();
							
				if(resultMark != null){
					List<Poi> moreResults = resultMark.getPoiDatas();
					if(moreResults !=null && moreResults.size() > 0){
						
						Bundle bundle = new Bundle();
						PageArguments.setAction(bundle, "sogoumap.action.view.poi");
						bundle.putSerializable("poi.data.key", moreResults.get(0));						
						SysUtils.startPage(MainPage.class, bundle);
					}
				}
			}
			break;
				
			case DRIVE:
			{
				DriveQueryResult driveResult = (DriveQueryResult)result.getRestoreResult();
				// An empty route list returns before any shared state changes or any page opens.
				List<RouteInfo> infos = driveResult.getRoutes();
			
				//判空
				if(infos == null||infos.size() == 0) return;
				//赋值数据		
				for (RouteInfo r: infos) {							
					// Each route keeps the request URL and tiny URL of the link, both copied from
					// the parse request.
					r.setRequestUrl(result.getRequest().getRequestUrl());
					r.setTinyUrl(result.getRequest().getTinyUrl());
				}
				
				// Stores the full result, all routes as the scheme list and the first route as the
				// selected scheme. It then rebuilds the start and end query params from that
				// route's named coordinates, so the detail page has the same data as a normal
				// route search.
				SogouNavDataManager.getInstance().getDriveContainer().setDriveQueryResult(driveResult);
				SogouNavDataManager.getInstance().getDriveContainer().setDriveSchemeList(infos, true);
				if(infos.size() > 0){
					SogouNavDataManager.getInstance().getDriveContainer().setDriveScheme(infos.get(0));
					//相应设置相关数据
					Coordinate startCoord = infos.get(0).getStart().getCoord();
					Coordinate endCoord = infos.get(0).getEnd().getCoord();
					DriveQueryParams param = new DriveQueryParams();
					param.setStart(new Poi(infos.get(0).getStart().getName(), startCoord));
					param.setEnd(new Poi(infos.get(0).getEnd().getName(), endCoord));
					SogouNavDataManager.getInstance().getDriveContainer().setDriveQueryParams(param);
				}
											
				// 直接进入路线结果详情页
				forwardToDriveMapPage();
			}
			break;
			default:
				SogouMapToast.makeText(R.string.sogounav_error_not_support, Toast.LENGTH_LONG).show();
			}
		}
	}
	
}
