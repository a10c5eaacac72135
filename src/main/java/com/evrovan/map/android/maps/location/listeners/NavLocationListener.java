/*
 * Drives the map from each location fix. It picks an animation duration, moves the position marker
 * and accuracy circle, and in navigation or follow modes pans and rotates the map to the fix.
 * lastLocationInfo carries the previous fix between calls, so icon-state changes and marker moves
 * are skipped when nothing differs. With mock locations or logging on, it also draws the raw fix
 * as a separate rotated bitmap marker. When NaviLogger reports release, it throttles reports of
 * the fix to session logging and speech. When location stops, it hides the marker and returns to
 * browse mode.
 */
package com.evrovan.map.android.maps.location.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.evrovan.map.android.maps.location.GpsBlinker;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.mapview.listener.MapInitListener;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.org.chromium.ui.R;

public class NavLocationListener extends SgLocationListener.SgLocationListenerAdapter{
    
    private static NavLocationListener instance = null;
    private Bitmap realLocationBitmap;
    private OverPoint locationMarker;
    private LocationController locationController;
    /**
     * Time of the previous updateRefreshInterval call, used to measure how long ago the last
     * animation started.
     */
    private long lastRefreshTime;

    private LocationInfo lastLocationInfo = null;
    
    private long lastLogTime;//诊断信息相关
    private long lastNavReportTime;

    private NavLocationListener(){
        locationController = LocationController.getInstance();
    }
    
    public static NavLocationListener getInstance() {
        if (instance == null) {
            instance = new NavLocationListener();
        }
        return instance;
    }

    /**
     * Chooses the animation duration for the coming map move and hands it to
     * MapWrapper.setAnimDuration. The base is 1200 ms in navigation and 500 ms otherwise. It drops
     * to 260 ms when the new fix is more than 100 away from the previous one, as computeDistanceD
     * measures.
     */
    private void updateRefreshInterval(LocationInfo locInfo) {
        boolean bNav = LocationController.getInstance().isNavigating();
        long refreshFreq = bNav ? 1200 : 500; //定位每次刷新频率
        if (lastLocationInfo != null 
                && lastLocationInfo.getLocation() != null
                && locInfo != null 
                && locInfo.getLocation() != null) {
            double dist = MapWrapper.computeDistanceD(lastLocationInfo.getLocation().getX(), lastLocationInfo.getLocation().getY(),
                    locInfo.getLocation().getX(), locInfo.getLocation().getY());
            if (dist > 100) {
                refreshFreq = 260;
            }
        }
        // In navigation the duration is capped at the time since the previous call plus an
        // allowance that shrinks as speed, converted from m/s to km/h by the factor 3.6, rises.
        // Example: 25 m/s gives 90 km/h and a 400 ms allowance; with 700 ms since the last call
        // the result is min(1200, 1100) = 1100.
        if (LocationController.getInstance().isNavigating()) {
            long overTime = System.currentTimeMillis() - lastRefreshTime;
            if (locInfo != null) {
                int speed = (int) (locInfo.getSpeed() * 3.6);
                int speedOverTime = 500;//根据速度估算地图移动耗时
                 if (speed >= 60 && speed <= 120) {
                    speedOverTime = 400;
                }
                 else if (speed > 120 && speed <= 200) {
                    speedOverTime = 260;
                }
                 else if (speed > 200) {
                    speedOverTime = 100;
                }
                overTime += speedOverTime;
            }
            refreshFreq = Math.min(refreshFreq, overTime);
        }
        lastRefreshTime = System.currentTimeMillis();
        MapWrapper.setAnimDuration((int) refreshFreq);
    }
    
    @Override
    public void onLocationChanged(final LocationInfo locationInfo) {
        // Order matters here. The duration is set before any move, and lastLocationInfo changes
        // only at the end, so the helpers compare the new fix against the previous one.
        updateRefreshInterval(locationInfo);
        if(locationInfo != null && locationInfo.getLocation() != null)
            NavLocationLog.getInstance().log("location_back....2...loc.." + locationInfo.getLocation().getX() + "," + locationInfo.getLocation().getY());
        updateMapLocation(locationInfo);
        // Panning happens in NAV, FOLLOW and FOLLOW2D modes, while rotation below happens only in
        // the two follow modes.
        if (locationController != null
                && (locationController.getBrowseStatus() == LocationController.LocationStatus.NAV
                || locationController.getBrowseStatus() == LocationController.LocationStatus.FOLLOW
                || locationController.getBrowseStatus() == LocationController.LocationStatus.FOLLOW2D)) {
            moveMapToLocation(locationInfo);
        }
        if (locationController != null
                && (locationController.getBrowseStatus() == LocationController.LocationStatus.FOLLOW
                || locationController.getBrowseStatus() == LocationController.LocationStatus.FOLLOW2D)) {
            rotateMap(locationInfo);
        }
        if (Global.mockLocation || Global.logEnabled) {
        	// With mock locations or logging on, a null fix removes the raw marker and returns
        	// early, so lastLocationInfo keeps the older fix and no report is sent.
        	if (locationInfo == null) {
        		removeLocationMarker();
            	return;
            }
            showRealLocationIcon(locationInfo.getOriLocationInfo());
        }
        lastLocationInfo = locationInfo;
        if (NaviLogger.getInstance().isRelease()) {
            reportNavLocation(lastLocationInfo);
        }
    }

    @Override
	public void onLocationStop() {
    	Logger2.debug("test", "location stop, remove gpsview");
		MapWrapper mw = MapUtils.getMapController2();
        if (mw != null && mw.getPointViewVisibility() == View.VISIBLE) {
            mw.refreshPointView(false);
            mw.setDirectionVisible(false);
        }
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(MapUtils.getMainActivity() == null)return;
                MapLocationManager.getInstance().browse();
                MapInitListener.getInstance().setSuspended(false);
            }
        });
		if (Global.logEnabled) {
        }
	}

    @Override
    public void onSatelliteCountUpdate(int satelliteCount) {
        MapControlBar mapControlBar = NavUiController.getInstance().getMapOperationController();
        if (mapControlBar != null) {
            mapControlBar.setSatelliteCount(satelliteCount);
        }
    }

	/**
	 * Sets icon state 3 for a fix without a valid bearing, 1 for a valid bearing with confidence
	 * other than 1, and 2 for a valid bearing with confidence 1. State 3 is skipped when the
	 * previous fix also lacked a bearing. State 1 is skipped when the previous fix had a bearing
	 * and confidence 2, and state 2 when it had a bearing and confidence 1.
	 */
	private void updateMapLocation(LocationInfo locationInfo){
        if(MapUtils.getMainActivity() == null || locationInfo == null)return;
        MapWrapper mw = MapUtils.getMapController2();
        if (null == mw || !mw.isAvailable()) {
            return;
        }
        // 根据方向是否有效及置信度切换定位图标状态
        if (!locationInfo.getValidBearing()) {
            if (lastLocationInfo == null || lastLocationInfo.getValidBearing()) {
                GpsBlinker.getInstance().setIconState(3, mw);
            }
        } else if (locationInfo.getConfidence() != 1) {
            if (lastLocationInfo == null
                    || lastLocationInfo.getConfidence() != 2
                    || !lastLocationInfo.getValidBearing()) {
                GpsBlinker.getInstance().setIconState(1, mw);
            }
        } else {
            if (lastLocationInfo == null
                    || lastLocationInfo.getConfidence() != 1
                    || !lastLocationInfo.getValidBearing()) {
                GpsBlinker.getInstance().setIconState(2, mw);
            }
        }
        // The marker rotation is applied on every fix. Position and accuracy circle change only
        // when the location differs, and the circle is resized only outside navigation.
        if(mw != null)mw.rotateTo(-locationInfo.getBearing());
        if (!LocationInfo.sameLocation(locationInfo, lastLocationInfo)) {
            Coordinate coord = CoordinateConverter.fromEngineCoordinate(locationInfo.getLocation());
            if(mw != null)mw.moveGpsTo(coord);
            if(mw != null && locationController != null && !locationController.isNavigating())mw.setCircleRadius(locationInfo.getAccuracy());
        }
    }
	
	private void moveMapToLocation(LocationInfo locationInfo) {
		if(locationInfo == null || LocationInfo.sameLocation(locationInfo, lastLocationInfo))return;
		if(MapUtils.getMainActivity() == null)return;
		MapWrapper mw = MapUtils.getMapController2();
		if (mw == null) return;
		if (null != mw && !mw.isAvailable()) {
			Logger2.info("test", "map has not inited, will not move and rotate map");
			return;
		}
		Pixel pixel;
		// The anchor pixel is the lower-quarter point, with the zoom centre set there, when
		// following on the main page. The same applies when navigating in FOLLOW with no retries,
		// or with exactly one retry in any mode. Otherwise it is the screen centre.
		if(mw != null && mw.isFollowingInMainPage()){
		    pixel = mw.getLowerQuarterPixel();
            mw.setZoomCenter2((int) pixel.getX(), (int) pixel.getY());
            mw.setZoomCenterEnabled(true);
		}else if (locationController != null && locationController.isNavigating()
		          && (locationController.getBrowseStatus() == LocationController.LocationStatus.FOLLOW && locationController.getRetryCount() == 0
		                  || locationController.getRetryCount() == 1)) {
		    pixel = mw.getLowerQuarterPixel();
		    mw.setZoomCenter2((int) pixel.getX(), (int) pixel.getY());
            mw.setZoomCenterEnabled(true);
		}else pixel = mw.getCenterPixel();
		
		long duration = MapWrapper.animDuration;
		if(mw != null)mw.moveTo(locationInfo.getLocation(), pixel, true, duration, -1, null);
	}


	private void rotateMap(LocationInfo locationInfo) {
		MapWrapper mw = MapUtils.getMapController2();
		if (mw == null) return;
		if (null != mw && !mw.isAvailable()) {
			Logger2.info("test", "map has not inited, will not rotate map");
			return;
		}
		if (locationInfo == null) return;
		// The bearing is negated, the same way updateMapLocation negates it for the marker.
		float bearing = -locationInfo.getBearing();
		Pixel pixel;
		// Without a stored last location, the map only rotates about the centre. Otherwise it
		// moves to that stored location, not the new fix, while rotating, anchored at the lower
		// quarter in follow mode or main-page following.
		LocationInfo lastLocation = LocationController.getLastLocation();
		if ( null == lastLocation) {
			pixel = mw.getCenterPixel();
			mw.rotateZTo(bearing, pixel, true, true, MapWrapper.animDuration);
		} else {
			if (locationController.isFollowMode() || mw.isFollowingInMainPage()) {
				pixel = mw.getLowerQuarterPixel();
			} else {
				pixel = mw.getCenterPixel();
			}
			if(mw != null)mw.moveAndRotateTo(lastLocation ,pixel, bearing, MapWrapper.animDuration);
		}
	}
	
	private void showRealLocationIcon(LocationInfo locationInfo) {
		if (locationInfo == null) return;
		// Reloading gives drawLocationMarker an unrotated base, since that method overwrites
		// realLocationBitmap with a rotated copy.
		realLocationBitmap = ((BitmapDrawable)MapUtils.getSkinDrawable(R.drawable.sogounav_navi_real_location)).getBitmap();
		drawLocationMarker(locationInfo);
	}
	
	private void removeLocationMarker() {
		if (locationMarker != null) {
		    MapViewOverLay.getInstance().removeFrontAndBackPoint(locationMarker);
			locationMarker = null;
		}
	}
	
	private void drawLocationMarker(LocationInfo locationInfo) {
		if(MapUtils.getMapController2() == null)return;
		if(MapUtils.getMapController2().isPointSuppressed()){
		    removeLocationMarker();
		    return;
		}
        // Any existing marker is removed first, so each fix leaves one marker at its new position
        // and angle.
        if (locationMarker != null) {
            MapViewOverLay.getInstance().removeFrontAndBackPoint(locationMarker);
            locationMarker = null;
        }
		Matrix m = new Matrix();
		// Combines the fix bearing with the map's current z-rotation. Example: bearing 90 with map
		// rotation -30 rotates the bitmap by 60 degrees.
		float rotate = locationInfo.getBearing() + MapUtils.getMapController2().getRotateZ2();
		m.postRotate(rotate);
		realLocationBitmap = Bitmap.createBitmap(realLocationBitmap, 0, 0, realLocationBitmap.getWidth(), realLocationBitmap.getHeight(), m, true);
		if (locationMarker == null) {
	        if (MapUtils.getMainActivity() == null) {
	            MapUtils.getApplication();
	        }
			Coordinate location = new Coordinate();
			location.setX((float) locationInfo.getLocation().getX());
			location.setY((float) locationInfo.getLocation().getY());
			locationMarker = MapViewOverLay.getInstance().createBitmapMarker(location, realLocationBitmap, true);
			MapViewOverLay.getInstance().addBackPoint(locationMarker);
		}
	}

    /**
     * Two separate throttles apply. The session key/value entry is logged at most once per 60
     * seconds. The fix is appended to recentLocations and sent to the speech controller at most
     * every 2 seconds. Both timestamps start at 0, so the first call does both.
     */
    private void reportNavLocation(LocationInfo locationInfo) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLogTime >= 60 * 1000) {
            lastLogTime = currentTime;
            SessionLog.logKeyValues("e", "8502");
        }
        if (currentTime - lastNavReportTime >= 2000) {
            lastNavReportTime = currentTime;

            NavStateConstant.recentLocations.add(locationInfo);
            AISpeechController.getInstance().updateLocation(locationInfo);
        }
    }
}
