/*
 * Turns an incoming intent or URL into a parsed request and acts on it. handleUrl decodes the text
 * after the first q=, lets ExternalUrlRouter parse it, logs the source, opens MainPage and hands
 * the request to dispatch, which picks a handler by RequestType. Work that needs the map runs at
 * once when the map is initialized. Otherwise it runs from a MapViewListener that posts it to the
 * UI thread.
 */
package com.evrovan.map.android.maps.external;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.mobile.engine.core.MapView;

import java.util.HashMap;

public class ExternalIntentHandler {

	private MainActivity activity;
	
	private ExternalUrlRouter urlRouter = new ExternalUrlRouter();
	
	public ExternalIntentHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * A null intent gives false; an intent without data passes null on to handleUrl.
	 */
	public boolean handleIntent(Intent intent) {
	    if(intent==null) return false;
		Uri intentUri=intent.getData();//data中包含了uri以及参数
		if (intent!=null && intentUri != null) {			
			return handleUrl(intentUri.toString());
		} else {
			return handleUrl(null);
		}		
	}
	
	/**
	 * 
	 * @param url 外部uri
	 * @return 是否已处理
	 */
	public boolean handleUrl(String url) {
		
		//对q=之后的查询内容进行解码
		if(url!=null && url.contains("q="))
		{
			// All text after the first q= is decoded, so geo:0,0?q=a%20b becomes geo:0,0?q=a b
			// before parsing.
			int indexOfQ=url.indexOf("q=");
			url=url.substring(0, indexOfQ+2)+Uri.decode(url.substring(indexOfQ+2));
		}
		
		RequestParams params = urlRouter.parseRequest(url);
		if (params == null) {
			return false;
		}
		HashMap<String,String> logMap = new HashMap<String,String>();
		logMap.put("e", "1909");
		if(params.getAppSrcId()!=null) logMap.put("from", params.getAppSrcId());
		SessionLog.logMap(logMap);
		
		// MainPage is opened for every parsed request, navigation ones included, before the type
		// is checked.
		Bundle bundle = new Bundle();
		bundle.putString("KEY_APP_SRC_ID", params.getAppSrcId());
		boolean isBack = params.isBack2AppSrc();
		bundle.putBoolean("key_back_2_app_src", isBack);
		MapUtils.openPage(MainPage.class, bundle);
		
		if(params instanceof RequestParamsNavi){
			return false;
		}
		
		RequestType type = params.getType();
		// These types set the map layers once the map is ready, but they are dispatched at once,
		// without waiting.
		if (type == RequestType.REQUEST_DRIVE_SCHEME || type == RequestType.REQUEST_BUS_SCHEME
				|| (type == RequestType.REQUEST_SEARCH && ((RequestParamsSearch)params).needSearch())) {//搜索、公交和驾车路线：先设置地图类型，再分发
			
			if (MapUtils.getMapController2().isMapInitOver()) {
				applyMapType(params);
			} else {
				MapUtils.getMapController2().addMapListener(new MapView.MapViewListener(){
					@Override
					public void onMapInitOver() {
						activity.runOnUiThread(new Runnable(){
							@Override
							public void run() {
								applyMapType(params);
							}
						});
						super.onMapInitOver();
					}
				});
			}
			dispatch(params);
		} else if (MapUtils.getMapController2().isMapInitOver()) {
			dispatch(params);
		} else {
			// Other types wait for map init, then dispatch on the UI thread.
			MapUtils.getMapController2().addMapListener(new MapView.MapViewListener() {
				@Override
				public void onMapInitOver() {
					activity.runOnUiThread(new Runnable(){
						@Override
						public void run() {
							dispatch(params);
						}						
					});
					super.onMapInitOver();
				}
			});
		}
		
		return true;
	}
	
	/**
	 * 设置地图类型后按请求类型分发处理
	 * @param params 请求参数
	 */
	private void dispatch(RequestParams params) {
		// Sets the map layers again and builds a new handler on each call; unlisted types do
		// nothing.
		applyMapType(params);
		RequestType type = params.getType();
		switch (type) {
		case REQUEST_SEARCH:
			new SearchRequestHandler(activity).handle(params);
			break;
		case REQUEST_DRIVE_SCHEME:
		case REQUEST_BUS_SCHEME:
			new GenericRequestHandler(activity).handle(params);
			break;
		case REQUEST_MARK_POINTS:
			new PointsRequestHandler(activity).handle(params);
			break;
		case REQUEST_LOC_CITY:
			new CityRequestHandler(activity).handle(params);
			break;
		case REQUEST_TINY_URL:
			new TinyUrlRequestHandler(activity).handle(params);
			break;
		default:
			break;
		}
	}

	/**
	 * k gives 2, h gives 6 and any other map type gives 0, and a nonzero rc ORs in 8. So k with
	 * rc=1 sets 10, and the default m with rc=0 sets 0.
	 */
	private static void applyMapType(RequestParams params) {
		int mapTypeFlag;
		int retVal;
		if (params.getMapType().equals("k")) {
			mapTypeFlag = 2;
		} else if (params.getMapType().equals("h")) {
			mapTypeFlag = 6;
		} else {
			mapTypeFlag = 0;
		}
		retVal = mapTypeFlag;
		if(params.getRc()!=0)retVal|=8;
		MapUtils.getMapController2().setMapLayers(retVal);
	}
	
}
