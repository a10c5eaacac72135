/*
 * Asks the user whether to resume the last drive navigation and, on confirmation, restarts it from
 * the stored route query. It runs only when the main activity exists, the current page is
 * MainPage, and RouteManager holds both a selected route and a query result with at least one
 * route. The Continue button fills NavStateConstant's static fields from the route and the map
 * view, then hands the result to DriveNavStarter. Both naviCallback.onStart2 and the Home button
 * clear the saved route through LastNaviStateEntity. A single lazily created instance shares one
 * dialog field, which isDialogShowing and dismissDialogAsync read.
 */
package com.evrovan.map.android.sogounav;

import android.content.DialogInterface;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.LastNaviStateEntity;
import com.evrovan.map.android.sogounav.navi.drive.DriveNavStarter;
import com.evrovan.map.android.sogounav.navi.drive.summary.NavSummerInfo;
import com.evrovan.map.android.sogounav.search.service.PoiProtolTools;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.navi.drive.NavStateConstant;

public class ContinueNaviDialog {
	
	/**
	 * Created on the first getInstance call and reused afterwards, so every caller works on the
	 * same dialog field.
	 */
	public static ContinueNaviDialog instance;
	private static String TAG = "NaviStatePage";
	/**
	 * Replaced on each showContinueDialog call; isDialogShowing, dismissDialogAsync and
	 * naviCallback only see the latest one.
	 */
	private CommonDialog dialog;
	
	public static ContinueNaviDialog getInstance(){
		if (instance == null)
			instance = new ContinueNaviDialog();
		return instance;
	}
	
	public void showContinueDialog() {
		final MainActivity activity = MapUtils.getMainActivity();
		if(activity == null){
			return;
		}
		if (!(MapUtils.getCurrentPage() instanceof MainPage)){
			return;
		}
		activity.sendLogStack("22_1");
	    final RouteInfo info = RouteManager.getInstance().getDriveRouteState().getSelectedRoute();
	    final DriveQueryResult result = RouteManager.getInstance().getDriveRouteState().getQueryResult();
	    if(info == null || result == null || result.getRoutes().size() < 1 ){
	    	return;
		}
	    // The selected route is found by reference rather than by equals. If it is not in the
	    // list, index stays 0, so the first route is used.
	    int index = 0;
	    for(int i = 0; i< result.getRoutes().size(); i++) {
	    	if(result.getRoutes().get(i) == info) {
	    		index = i;
	    	}
		}
		final int fIndex = index;
	    String title = "是否继续上次导航？";
	    String message = "";
	    String end_name = null;
	    // The end name is chosen by falling back in order: the request's end name, then the query
	    // params, then the route's end caption, end alias and end point name. If none has text,
	    // the message stays empty.
	    if (result.getRequest() != null && result.getRequest().getEndName() != null) {
	    	end_name = result.getRequest().getEndName();
		}
	    if (!EmptyUtils.isEmpty(end_name)){
	    	message = "终点："+end_name;
		}else{
			DriveQueryParams params = RouteManager.getInstance().getDriveRouteState().getQueryParams();
			if (params != null && !EmptyUtils.isEmpty(params.getEndName())) {
				message = "终点：" + params.getEnd().getName();
			} else if (info != null) {
				if (!EmptyUtils.isEmpty(info.getEndPoiData().getCaption())) {
					message = "终点：" + info.getEndPoiData().getCaption();
				} else if (!EmptyUtils.isEmpty(info.getEndAlias())) {
					message = "终点：" + info.getEndAlias();
				} else if (!EmptyUtils.isEmpty(info.getEnd().getName())) {
					message = "终点：" + info.getEnd().getName();
				}
			}
		}
	    
	    dialog = new CommonDialog.Builder(activity).setTitle(title).setNegativeButton("回首页", new DialogInterface.OnClickListener() {
	    	
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_continue_nav_dialog_cancel));
				//清除保存的导航信息
				LastNaviStateEntity.getInstance().clearRouteInfo();
				MapUtils.openPage(MainPage.class, null);
				dialog.dismiss();
			}
		}).setPositiveButton("继续", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_continue_nav_dialog_nav));
				if (activity != null && info != null)
				{
					NavSummerInfo nsi = RouteManager.getInstance().getDriveRouteState().getSummaryInfo();
					if(nsi != null){
						nsi.getLastNavLength();
					}
					
					// The start and end points are stored in the route state before navigation
					// starts, converted from the route's own endpoints.
					RouteManager.getInstance().getDriveRouteState().setStartPoi(PoiProtolTools.toInputPoi(info.getStart()));
		        	RouteManager.getInstance().getDriveRouteState().setEndPoi(PoiProtolTools.toInputPoi(info.getEnd()));
		        	// A road name is only generated when none exists. It is the current time in
		        	// milliseconds, a dash, and navId.
		        	if(EmptyUtils.isEmpty(NavStateConstant.currentRoadName)){
						NavStateConstant.currentRoadName = System.currentTimeMillis() + "-" + NavStateConstant.navId;
					}
		        	MapWrapper mapController = MapUtils.getMapController2();
					// Any positive X rotation counts as 3D. Zero or negative rotation counts as
					// 2D.
					if (mapController.getRotateX2()> 0){
						NavStateConstant.mapState = NavStateConstant.MapState.MAP_3D;
					} else {
						NavStateConstant.mapState = NavStateConstant.MapState.MAP_2D;
					}
					// Layers are checked in this order, so if both are visible, layer 1 wins. If
					// neither is visible, the layer defaults to satellite.
					if (mapController.isLayerVisible(1)) {//第一个图层
						NavStateConstant.mapLayer = NavStateConstant.MapLayer.LAYER_MAP;
					} else if (mapController.isLayerVisible(16)) {//第二个图层
						NavStateConstant.mapLayer = NavStateConstant.MapLayer.LAYER_ECITY;
					} else {//第三个图层
						NavStateConstant.mapLayer = NavStateConstant.MapLayer.LAYER_SATELLITE;
					}
					if(info != null){
						NavStateConstant.routeIndex = info.getTimeMS();
						// Zoom comes from length divided by 100, so a length of 5000 gives 50. Any
						// length under 1000 is forced to 2, so 800 gives 2 instead of 8.
						NavStateConstant.zoomLevel = info.getLength()/100;
						if (info.getLength()<1000){
							NavStateConstant.zoomLevel = 2;
						}

						// Skipping zero avoids dividing by zero seconds, which happens when the
						// route time is under 1000 ms.
						long second = NavStateConstant.routeIndex/1000;
						if (second != 0){
							NavStateConstant.distanceRemain = info.getLength()/second * 3.6d;
						}
						NavStateConstant.startTime = 0;
					}
					NavStateConstant.lastUpdateTime = System.currentTimeMillis();
					// The mode passed to the starter is 0 by default, 2 for mock navigation and 3
					// for mock playback.
					int naviMode = 0;
					if(Global.navMode == Global.NavMode.mock_nav){
						naviMode = 2;
					} else if(Global.navMode == Global.NavMode.mock_playback){
						naviMode = 3;
					}
					// The dialog is not dismissed here. naviCallback.onStart2 closes it once
					// navigation actually starts.
					DriveNavStarter.startFromResult(result, fIndex, 0, System.currentTimeMillis(), naviMode,naviCallback);
				}
			}
		}).setMessage(message).create();
	    dialog.show();
	    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_continue_nav_dialog_show));
	}
	
	public boolean isDialogShowing(){
		if(dialog != null){
			return dialog.isShowing();
		}
		return false;	
	}
	
	private DriveNavStarter.NavStartListener naviCallback = new DriveNavStarter.NavStartListener() {
                @Override
                public void onStart2() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    //启动导航后清除恢复导航的缓存
                    LastNaviStateEntity.getInstance().clearRouteInfo();
                }

                @Override
                public void onEnd() {
                }
            };

	public void dismissDialogAsync() {
		// Posting to the UI thread lets this be called from any thread. The saved route is cleared
		// only when a dialog is actually showing, and any exception is swallowed.
		UiThread2.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					if (dialog != null && dialog.isShowing()) {
						LastNaviStateEntity.getInstance().clearRouteInfo();
						dialog.dismiss();
					}
				} catch (Exception e) {
					if (Global.logEnabled) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
