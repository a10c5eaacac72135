/*
 * Reacts to each location update by moving and turning the GPS marker, panning the map in the NAV,
 * FOLLOW and FOLLOW2D states and also rotating it in the two follow states. lastLocation keeps the
 * previous fix, and the steps compare the new fix against it to skip repeated icon changes and
 * moves, so it is stored only after they run. In debug or forced-log builds a second, rotated
 * marker shows the raw fix, and location logs and history are saved under time throttles. When
 * location stops, the marker is hidden and the button returns to browse mode.
 */
package com.evrovan.map.android.maps.location.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.evrovan.map.android.maps.listener.NavLogCallBackImpl;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.LocationController.LocationStatus;
import com.evrovan.map.android.maps.location.LocationViewflicker;
import com.evrovan.map.android.maps.mapview.listeners.MapInitOverListener;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.mapview.MapOperationController;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.navi.drive.NavStateConstant;

/**
 * 当用户选择浏览地图定位状态和跟随定位状态的时候，    <br>
 * 当有定位来到，需要需要移动地图，更新图标位置等操作。 <br>
 *
 */
public class UpdateLocationListener extends SgLocationListener.AbsLocationListener {
    private static UpdateLocationListener sInstance;

    /**
     * Previous fix, compared in changeGpsLocation and changeMapLocation; becomes null when a null
     * update is stored.
     */
    private LocationInfo lastLocation = null;
    private LocationController mLocCtrl = LocationController.getInstance();
    /**
     * Raw-fix marker image; setRealLocViewStyle reloads it and rotateBitmap replaces it with a
     * rotated copy.
     */
    private Bitmap mLocbitmap;// 真实定位图标

    private UpdateLocationListener(){

    }

    public static UpdateLocationListener getInstance(){
        if (sInstance == null){
            sInstance = new UpdateLocationListener();
        }
        return sInstance;
    }

    @Override
    public void onLocationChanged(LocationInfo l) {
        if(Global.DEBUG && l != null && l.getLocation() != null){
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("location_back"+"....2"+"..."+"loc.."+l.getLocation().getX()+","+l.getLocation().getY());
        }
        // The marker is updated in every status; only the map movement below depends on the
        // status.
        changeGpsLocation(l);
        // NAV pans the map but does not rotate it, since rotation below is limited to the two
        // follow states.
        if (mLocCtrl != null && (mLocCtrl.getLocationStatus() == LocationStatus.NAV || mLocCtrl.getLocationStatus() == LocationStatus.FOLLOW || mLocCtrl.getLocationStatus() == LocationStatus.FOLLOW2D)) {
            changeMapLocation(l);
        }

        if (mLocCtrl != null && (mLocCtrl.getLocationStatus() == LocationStatus.FOLLOW || mLocCtrl.getLocationStatus() == LocationStatus.FOLLOW2D)) {
            // 如果是follow状态,随着方向变化
            changeMapDirection(l);
        }
        // A null fix here removes the raw marker and returns early, so lastLocation keeps the
        // older fix and no log is saved.
        if(Global.FORCE_SAVE_LOG || Global.DEBUG) {
            // 处理步测用的蓝色定位圈，便于问题定位
            if (l == null) {
                removeRealLocView();
                return;
            } else {
                setRealLocViewStyle(l.getOriLocationInfo());
            }
        }

        // Must come after the change methods above, which compare against the previous value.
        lastLocation = l;
        if(NavLogCallBackImpl.getInstance().shouldSaveLog()){
            doSaveLocLogInfo(lastLocation);
        }
        return;
    }

    @Override
    public void onLocationStop() {
        SogouMapLog.d("test", "location stop, remove gpsview");
        // The marker and its direction arrow are hidden at once; the button change and the
        // MapInitOverListener abort are posted to the main thread.
        MapWrapperController mapWrapperController = SysUtils.getMapCtrl();
        if(mapWrapperController != null && mapWrapperController.getGpsVisibility() == View.VISIBLE){
            mapWrapperController.setGpsVisibility(false);
            mapWrapperController.setGpsDirectionVisibility(false);
        }
        MainHandler.post2Main(new Runnable(){
            @Override
            public void run() {
                if(SysUtils.getMainActivity() == null){
                    return;
                }
                LocBtnManager.getInstance().gotoBrows();
                MapInitOverListener.getInstance().abort(false);
            }});
        if (Global.DEBUG) {
        }
    }

    @Override
    public void onSatelliteCountUpdate(int count) {
        // The count is dropped when no map operation controller is available.
        MapOperationController ctrl = SogouNavActivityStateProcessor.getInstance().getMapOperationController();
        if(ctrl != null){
            ctrl.updateSatellites(count);
        }
    }

    /**
     * 处理换gps图标的位置和方向；
     *
     */
    private void changeGpsLocation(LocationInfo location) {
        if (SysUtils.getMainActivity() == null) {
            return;
        }

        if (location == null) {
            return;
        }
        final MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if (mapCtrl == null || !mapCtrl.isMapInited()) {
            return;
        }
        // 设置触屏状态走这边 还是 刷新doDraw 处理
        if (!location.getValidBearing()) {
            // 不能获取到方向
            if (lastLocation == null || lastLocation.getValidBearing()) {
                // No valid bearing gives icon type 3; the check against lastLocation skips
                // repeats, e.g. two fixes in a row without bearing set type 3 once.
                LocationViewflicker.getInstance().setGpsViewType(3, mapCtrl);
            }
        } else if (location.getConfidence() != 1) {
            // Valid bearing but confidence other than 1 gives type 1, skipped when the previous
            // fix had confidence 2 and a valid bearing.
            if (lastLocation == null || lastLocation.getConfidence() != 2
                    || !lastLocation.getValidBearing()) {
                LocationViewflicker.getInstance().setGpsViewType(1, mapCtrl);
            }
        } else {
            // Confidence exactly 1 with valid bearing gives type 2, skipped when the previous fix
            // had the same confidence and a valid bearing.
            if (lastLocation == null || lastLocation.getConfidence() != 1
                    || !lastLocation.getValidBearing()) {
                LocationViewflicker.getInstance().setGpsViewType(2, mapCtrl);
            }
        }
        if (mapCtrl != null) {
            // The bearing is passed negated; outside navigation the turn animates over 1200 ms,
            // during navigation the controller's default timing applies.
            if (mLocCtrl != null && !mLocCtrl.isNaving()) {
                mapCtrl.rotateGps(-location.getBearing(), 1200L);
            } else {
                mapCtrl.rotateGps(-location.getBearing());
            }
        }
        // 走动动画
        if (!LocationInfo.sameLocation(location, lastLocation)) {
            // Reached only when sameLocation reports a changed position; the engine coordinate is
            // converted to a geometry coordinate for the marker.
            final Coordinate gps = PointUtils.transEngineCoordToGeometryCoord(location.getLocation());
            // refresh gps
            if (mapCtrl != null) {
                if (mLocCtrl != null && !mLocCtrl.isNaving()) {
                    mapCtrl.moveGps(gps, 1200);
                } else {
                    // During navigation the marker moves at constant speed instead of a fixed 1200
                    // ms animation.
                    mapCtrl.moveGpsToConstantSpeed(gps);
                }
            }
            // 处理误差
            if (mapCtrl != null) {
                // The accuracy circle is updated only outside navigation.
                if (mLocCtrl != null && !mLocCtrl.isNaving()) {
                    mapCtrl.setGpsAccuracy(location.getAccuracy());
                }
            }
        }
    }


    /**
     * Pans the map so the fix lands on a chosen screen pixel; null fixes and fixes equal to
     * lastLocation leave the map unchanged.
     */
    private void changeMapLocation(LocationInfo l) {
        if (l == null || LocationInfo.sameLocation(l, lastLocation)) {
            return;
        }

        if (SysUtils.getMainActivity() == null) {
            return;
        }

        final MapWrapperController mapWrapperController = SysUtils.getMapCtrl();
        if (mapWrapperController == null) {
            return;
        }
        if (mapWrapperController == null || !mapWrapperController.isMapInited()) {
            if (Global.DEBUG) {
                SogouMapLog.i("test", "map has not inited, will not move and rotate map");
            }
            return;

        }

        if (mapWrapperController != null) {
            // 根据当前状态移动地图
            Pixel target = null;
            // The get3in4Pix pixel is chosen on the navigation main page, or while navigating with
            // FOLLOW status and custom info 0, or with custom info 1; that pixel also becomes the
            // gesture zoom center.
            if (mapWrapperController.isInNavModeMainPage() || (mLocCtrl != null && mLocCtrl.isNaving() && ( (mLocCtrl.getLocationStatus() == LocationStatus.FOLLOW && mLocCtrl.getCustomInfo() == 0 )|| mLocCtrl.getCustomInfo() == 1 ))) {
                target = mapWrapperController.get3in4Pix();
                mapWrapperController.setGestureZoonCenter((int) target.getX(), (int) target.getY());
                mapWrapperController.setEnableGestureZoomCenter(true);
            } else {
                target = mapWrapperController.getCenterPix();
            }
            long animDration = MapWrapperController.ANIM_TIME_INTERAL_DEFAULT;
            // Non-navigation pans last 1200 ms, navigation pans use ANIM_TIME_INTERAL_DEFAULT.
            if (mLocCtrl != null && !mLocCtrl.isNaving()) {
                animDration = 1200L;
            }
            mapWrapperController.moveTo(l.getLocation(), target, true, animDration,
                    -1, null);
        }

    }

    /**
     * Rotates the map to the fix bearing; when LocationController has a current location the map
     * is also moved to that location, not to l.
     */
    private void changeMapDirection(LocationInfo l) {
        final MapWrapperController mapWrapperController = SysUtils
                .getMapCtrl();
        if (mapWrapperController == null) {
            return;
        }
        if (mapWrapperController == null || !mapWrapperController.isMapInited()) {
            if (Global.DEBUG) {
                SogouMapLog.i("test", "map has not inited, will not rotate map");
            }
            return;
        }
        if (l == null) {
            return;
        }
        float heading = -l.getBearing();

        LocationInfo lastestLocation = LocationController.getCurrentLocationInfo();
        if (lastestLocation == null) {
            // With no current location the map only turns, around the screen center.
            mapWrapperController.rotateMap(heading, mapWrapperController.getCenterPix(),
                    true, true, MapWrapperController.ANIM_TIME);
            return;
        }
        Pixel target = null;
        // Same target choice as the pan: get3in4Pix when the controller asks for it or on the
        // navigation main page, else the center pixel.
        if (mLocCtrl.should3in4Pix() || mapWrapperController.isInNavModeMainPage()) {
            target = mapWrapperController.get3in4Pix();
        } else {
            target = mapWrapperController.getCenterPix();
        }
        long animDration = mLocCtrl != null && !mLocCtrl.isNaving() ? 1200L : MapWrapperController.ANIM_TIME ;
        mapWrapperController.moveAndRotateMap(lastestLocation, target, heading,
                animDration);

    }

    /**
     * 真实定位点绘制接口
     *
     * @param location
     */
    private void setRealLocViewStyle(LocationInfo location) {
        // Receives the original fix from getOriLocationInfo, not the processed one.
        if (location == null) {
            return;
        }
        // Reloaded from resources each time so the rotation starts from the unrotated image rather
        // than the previous rotated copy.
        mLocbitmap = ((BitmapDrawable) SysUtils.getDrawable(R.drawable.sogounav_navi_real_location)).getBitmap();
        rotateBitmap(location);
    }

    // 用来替代recycle操作
    private OverPoint currentPf;

    /**
     * Clearing currentPf lets the next rotateBitmap add a fresh point.
     */
    private void removeRealLocView() {
        if (currentPf != null) {
            MapViewOverLay.getInstance().removePoint(currentPf);
            currentPf = null;
        }
    }

    private void rotateBitmap(LocationInfo location) {
        if (SysUtils.getMapCtrl() == null) {
            return;
        }
        if (SysUtils.getMapCtrl().isHideGpsView()) {
            // 3d状态隐藏GPSview
            removeRealLocView();
            return;
        }
        // Removing the old point first keeps at most one raw marker on the overlay.
        if (currentPf != null) {
            MapViewOverLay.getInstance().removePoint(currentPf);
            currentPf = null;
        }
        Matrix matrix = new Matrix();
        // Icon angle adds map rotation to the fix bearing, e.g. bearing 90 and map rotation 30
        // turn it 120 degrees.
        matrix.postRotate(location.getBearing() + SysUtils.getMapCtrl().getMapRotate());
        Bitmap mLocbitmapOld = mLocbitmap;
        mLocbitmap = Bitmap.createBitmap(mLocbitmapOld, 0, 0, mLocbitmapOld.getWidth(), mLocbitmapOld.getHeight(),
                matrix, true);
        if (currentPf == null) {
            if (SysUtils.getMainActivity() == null) {
                SysUtils.getApp();
            }
            Coordinate coord = new Coordinate();
            // The engine coordinate is narrowed to float for the overlay coordinate.
            coord.setX((float) location.getLocation().getX());
            coord.setY((float) location.getLocation().getY());
            currentPf = MapViewOverLay.getInstance().createOverPoint(coord, mLocbitmap, true);
            MapViewOverLay.getInstance().addPoint(currentPf);
        }
    }

    private long mLastSendUseLogTime;
    private long mLastSaveLogInfoTime;
    /**
     * Throttles by wall clock: user log 8502 at most once per 60000 ms, history and speech update
     * at most once per 2000 ms. Both timestamps start at 0, so the first call does both; calls at
     * t, t+1500 and t+2100 save history at t and t+2100.
     */
    private void doSaveLocLogInfo(LocationInfo info){
        long now = System.currentTimeMillis();
        if(now - mLastSendUseLogTime >= 1*60*1000){
            mLastSendUseLogTime = now;
            LogUtils.sendUserLog("e","8502");
        }

        if(now - mLastSaveLogInfoTime >= 2*1000){
            mLastSaveLogInfoTime = now;
            NavStateConstant.locationHistory.add(info);
            AISpeechControler.getInstance().onLocationChanged(info);
        }
    }
}
