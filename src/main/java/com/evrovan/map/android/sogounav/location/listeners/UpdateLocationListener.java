/*
 * For each location fix, updates the GPS marker (icon type, visibility, rotation, position and
 * accuracy circle). It then moves the map in NAV or FOLLOW status and rotates it in FOLLOW. In
 * debug builds it also draws the raw fix as a rotated overlay point. Finally it stores the fix in
 * lastLocation, which the next call compares against to skip repeated icon changes and moves, and
 * it logs the fix at throttled intervals when logging is enabled. When location stops, the marker
 * is hidden and the button returns to browse mode.
 */
package com.evrovan.map.android.sogounav.location.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.NavLogCallBackImpl;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.location.LocBtnManager;
import com.evrovan.map.android.sogounav.location.LocationController;
import com.evrovan.map.android.sogounav.location.LocationViewflicker;
import com.evrovan.map.android.sogounav.mapview.listeners.MapInitOverListener;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.provider.UpdataeNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.navi.drive.NavStateConstant;

public class UpdateLocationListener extends SgLocationListener.AbsLocationListener {
	private static UpdateLocationListener sInstance;
	
	/**
	 * Previous fix. The marker and map steps compare against it, so it must be replaced only after
	 * they have run.
	 */
	private LocationInfo lastLocation = null;
	
	private LocationController mLocCtrl;
	
	/**
	 * Rotated copy of the raw-location drawable; each debug fix reloads it before rotating.
	 */
	private Bitmap mLocbitmap;
	/**
	 * Overlay point for the raw fix that is currently on the map, or null.
	 */
	private OverPoint currentPf;
	
	/**
	 * Both throttle times start at 0, so the first fix passes both interval checks.
	 */
	private long mLastSendUseLogTime;
	private long mLastSaveLogInfoTime;
		
	private UpdateLocationListener() {
		mLocCtrl = LocationController.getInstance();
	}

	public static UpdateLocationListener getInstance() {
		if (sInstance == null) {
			sInstance = new UpdateLocationListener();
		}
		
		return sInstance;
	}
	
	@Override
	public void onLocationChanged(LocationInfo locationInfo) {
		if(Global.DEBUG && locationInfo != null && locationInfo.getLocation() != null)
			UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("location_back....2...loc.." +  
																		locationInfo.getLocation().getX() + "," + 
	  					 												locationInfo.getLocation().getY());
	  	// Runs first and reads lastLocation while it still holds the previous fix.
	  	changeGpsLocation(locationInfo);

		//导航或跟随状态下，地图随定位点移动
		if(mLocCtrl != null && (mLocCtrl.getLocationStatus() == LocationController.LocationStatus.NAV || mLocCtrl.getLocationStatus() == LocationController.LocationStatus.FOLLOW))
			changeMapLocation(locationInfo);

		//跟随状态下，地图随定位方向旋转
		if(mLocCtrl != null && mLocCtrl.getLocationStatus() == LocationController.LocationStatus.FOLLOW)
			changeMapDirection(locationInfo);
	  		  	
	  	if(Global.DEBUG) {
	  		// A null fix in debug returns before lastLocation is assigned, so the previous fix is
	  		// kept; outside debug, lastLocation becomes null.
	  		if(locationInfo == null) {
				removeRealLocView();
				return;
	  		}
			setRealLocViewStyle(locationInfo.getOriLocationInfo());
	  	}
	  	
	  	//当前点处理完毕后,放入lastLocation中,便于下一次定位点处理时使用
		lastLocation = locationInfo;
		
	  	if(NavLogCallBackImpl.getInstance().shouldSaveLog()) {
	  		doSaveLocLogInfo(lastLocation);
	  	}
	}

	@Override
	public void onLocationStop() {
		SogouMapLog.d("test", "location stop, remove gpsview");

		MapWrapperController mapCtrl = SysUtils.getMapCtrl();
    	if(mapCtrl != null && mapCtrl.getGpsVisibility() == View.VISIBLE) {
    		mapCtrl.setGpsVisibility(false);
    	}
    	
		// Mode change and map-init abort run on the main thread, and only while a main activity
		// exists.
		MainHandler.post2Main(new Runnable() {	
			@Override
			public void run() {
				MainActivity mMainActivity = SysUtils.getMainActivity();
				if (mMainActivity != null) {
			    	LocBtnManager.getInstance().gotoBrows();
			    	MapInitOverListener.getInstance().abort(false);
			    }
			}
		});
		
		if(Global.DEBUG) {
    	}
	}
	
	private void changeGpsLocation(LocationInfo locationInfo) {
		MainActivity mMainActivity = SysUtils.getMainActivity();

		if (null == mMainActivity || null == locationInfo) {
			return;
		}

		MapWrapperController mapCtrl = SysUtils.getMapCtrl();
		if (null == mapCtrl || !mapCtrl.isMapInited()) {
			return;
		}

		// 设置GPS类型
		if (!locationInfo.getValidBearing()) {
			// Type 3 (no valid bearing) is set only on the first fix or when the previous fix had
			// a valid bearing, so a run of such fixes sets it once.
			if (lastLocation == null || lastLocation.getValidBearing()) {
				LocationViewflicker.getInstance().setGpsViewType(3, mapCtrl);
			}
		} else {
			// With a valid bearing, confidence 1 selects type 2 and any other value selects type
			// 1. Each is skipped when the previous fix already gave the same type, judged for type
			// 1 by the previous confidence being 2.
			switch (locationInfo.getConfidence()) {
			case 1:
				if (lastLocation == null
						|| lastLocation.getConfidence() != 1
						|| !lastLocation.getValidBearing()) {
					LocationViewflicker.getInstance().setGpsViewType(2, mapCtrl);
				}
				break;
			default:
				if (lastLocation == null || lastLocation.getConfidence() != 2
						|| !lastLocation.getValidBearing()) {
					LocationViewflicker.getInstance().setGpsViewType(1, mapCtrl);
				}
				break;
			}
		}

    	if(mapCtrl != null && mapCtrl.getGpsVisibility() != View.VISIBLE)
    		mapCtrl.setGpsVisibility(true);
		
		if(mapCtrl != null)
			mapCtrl.rotateGps(-locationInfo.getBearing());
		
		// Position and accuracy are updated only when the point differs from the previous fix.
		if(!LocationInfo.sameLocation(locationInfo, lastLocation)){
    		Coordinate crd = PointUtils.transEngineCoordToGeometryCoord(locationInfo.getLocation());
    		if(mapCtrl != null) {
    			mapCtrl.moveGpsToConstantSpeed(crd);
    		}
    		
    		if(mapCtrl != null && mLocCtrl != null && !mLocCtrl.isNaving()) {
        		//在未开启导航的情况下才显示GPS精度圈
        		mapCtrl.setGpsAccuracy(locationInfo.getAccuracy());
    		}
    	}
	}

	private void changeMapLocation(LocationInfo locationInfo) {
    	if(locationInfo != null && !LocationInfo.sameLocation(locationInfo, lastLocation)){
    		MainActivity mMainActivity = SysUtils.getMainActivity();

    		if (null == mMainActivity) {
				return;
			}

			MapWrapperController mapCtrl = SysUtils.getMapCtrl();
    		if(mapCtrl != null){
    			//地图是否已经渲染到LCD上
    			if(mapCtrl != null && !mapCtrl.isMapInited()) {
    				if(Global.DEBUG) {
    					SogouMapLog.i("test", "map has not inited, will not move and rotate map");
    				}
    				return;
    			}
    			if(mapCtrl != null) {
    				Pixel pix = null;
    				// The anchor is the three-quarter pixel, which also becomes the gesture zoom
    				// center, when navigating and either custom info is 1, or status is FOLLOW and
    				// custom info is 0; otherwise the map is centered on the fix.
    				if(mLocCtrl != null && mLocCtrl.isNaving() && 
    						((mLocCtrl.getLocationStatus() == LocationController.LocationStatus.FOLLOW && mLocCtrl.getCustomInfo() == 0)
    		    					|| mLocCtrl.getCustomInfo() == 1)) {
    					pix = mapCtrl.get3in4Pix();
    					mapCtrl.setGestureZoonCenter((int)pix.getX(), (int)pix.getY());
    					mapCtrl.setEnableGestureZoomCenter(true);
    				}
    				else
    					pix = mapCtrl.getCenterPix();
    				// Moves the map so the fix lands on the chosen pixel, with a 200 ms animation.
    				mapCtrl.moveTo(locationInfo.getLocation(), pix, true, 200L, -1, null);
    			}
    		}
    	}
	}

	private void changeMapDirection(LocationInfo locationInfo) {
		MapWrapperController mapCtrl = SysUtils.getMapCtrl();
		if(mapCtrl != null && locationInfo != null){
			//地图是否已经渲染到LCD上
			if(mapCtrl != null && !mapCtrl.isMapInited()) {
				if(Global.DEBUG) {
					SogouMapLog.i("test", "map has not inited, will not rotate map");
				}
				return;
			}
			
			float direction = -locationInfo.getBearing();
			LocationInfo loc = LocationController.getCurrentLocationInfo();
			// With no current location the map only rotates; otherwise it moves to that location
			// and rotates around the three-quarter or center pixel, as should3in4Pix decides.
			if(loc == null)
				mapCtrl.rotateMap(direction, true, true, MapWrapperController.ANIM_TIME);
			else {
				Pixel pix = null;
				if(mLocCtrl.should3in4Pix()) {
					pix = mapCtrl.get3in4Pix();
				} else {
					pix = mapCtrl.getCenterPix();
				}
				mapCtrl.moveAndRotateMap(loc, pix, direction,
						MapWrapperController.ANIM_TIME);
			}
		}
	}

	private void setRealLocViewStyle(LocationInfo loc) {
		if(loc != null) {
			// The drawable is reloaded on every call because rotateBitmap replaces mLocbitmap with
			// a rotated copy; reusing it would add each new angle to the last one.
			BitmapDrawable bitmapDrawer = (BitmapDrawable)SysUtils.getDrawable(R.drawable.sogounav_navi_real_location);
			mLocbitmap = bitmapDrawer.getBitmap();
			rotateBitmap(loc);
		}
    }
    
    private void removeRealLocView() {
    	if(currentPf != null) {
			MapViewOverLay.getInstance().removePoint(currentPf);
			currentPf = null;
    	}
    }
    
    /**
     * 按定位方向与地图旋转角旋转定位图片，生成新的图片，并在地图上显示为原始定位点
     */
    private void rotateBitmap(LocationInfo loc) {
    	// The previous point is always removed. When the GPS view is hidden the method stops
    	// there, so no raw point is shown.
    	if(SysUtils.getMapCtrl() != null) {
    		if(SysUtils.getMapCtrl().isHideGpsView()) {
    			removeRealLocView();
    			return;
    		} else {
    			if(currentPf != null){
    				MapViewOverLay.getInstance().removePoint(currentPf);
    				currentPf = null;
    			}
    		}
    	} else {
    		return;
    	} 
    	    	
    	Matrix matrix = new Matrix();
    	// Rotation is the fix bearing plus the map rotation, e.g. bearing 90 on a map rotated by
    	// 30 gives 120 degrees.
    	matrix.postRotate(loc.getBearing() + 
    					  SysUtils.getMapCtrl().getMapRotate());
    	Bitmap bm1 = mLocbitmap;
    	mLocbitmap = Bitmap.createBitmap(mLocbitmap, 0, 0, 
    									 mLocbitmap.getWidth(), 
    									 mLocbitmap.getHeight(),
    									 matrix, 
    									 true);
    	
		// currentPf was cleared above, so a new point is created and added for every fix.
		if (currentPf == null) {
			Context context = SysUtils.getMainActivity();
			if (context == null) {
				context = SysUtils.getApp();
			}
			Coordinate mLocation = new Coordinate();
			mLocation.setX((float) loc.getLocation().getX());
			mLocation.setY((float) loc.getLocation().getY());
			currentPf = MapViewOverLay.getInstance().createOverPoint(mLocation,
					mLocbitmap, true);
			MapViewOverLay.getInstance().addPoint(currentPf);
		}
    }
    
    private void doSaveLocLogInfo(LocationInfo locationInfo){
    	//发送用户行为使用频率，间隔时间1分钟
      	long nowTime = System.currentTimeMillis();
      	// The user log is sent at most once per minute, and history and speech at most once every
      	// 2 seconds; for fixes at 0, 1500 and 2500 ms, only those at 0 and 2500 are saved.
      	if (nowTime - mLastSendUseLogTime >= 60000L) {
      		mLastSendUseLogTime = nowTime;
      		LogUtils.sendUserLog("e", "8502");
      	}
      	
      	if(nowTime - mLastSaveLogInfoTime >= 2000L) {
      		mLastSaveLogInfoTime = nowTime;
      		NavStateConstant.locationHistory.add(locationInfo);
      		AISpeechControler.getInstance().onLocationChanged(locationInfo);
      	}
    }
}
