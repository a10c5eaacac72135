/*
 * Makes the map's GPS marker blink by swapping between the normal and highlight bitmaps of one of
 * three marker kinds every second. setGpsViewType records the kind and draws the image for the
 * current phase. startFlicker resets the phase to normal and schedules a java.util.Timer task that
 * flips the image on each tick, but only while running, with the marker visible and the current
 * location on screen. The timer thread and callers share the type, phase and running flag, so all
 * three are read and changed under the obj lock. stopFlicker cancels the timer, and clear also
 * drops the instance.
 */
package com.evrovan.map.android.sogounav.location;

import android.view.View;

import com.evrovan.map.android.maps.mapview.MapGpsView;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.location.LocationInfo;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 地图Gps View加载工具类
 */
public class LocationViewflicker {

    private LocationViewflicker() {
    }

    private static LocationViewflicker instance = null;
    /**
     * After clear, a new instance starts with type 0, which matches no case, so no image is drawn
     * until a real type is set.
     */
    public static LocationViewflicker getInstance() {
        if (instance == null) {
            instance = new LocationViewflicker();
        }
        return instance;
    }

    public static void clear() {
        if (instance != null && instance.mTimer != null) {
            instance.mTimer.cancel();
        }
        instance = null;
    }

    /**
     * Used as both the first delay and the period, so the first swap comes one second after
     * startFlicker and a full blink cycle takes two seconds.
     */
    final private int FLICKER_INTERVAL = 1000;//毫秒

    private Timer mTimer = null;
    private boolean isRunning = false;
    /**
     * Lock shared with the timer task so a type change and a tick never interleave.
     */
    private Object obj = new Object();

    public static final int GPSVIEW_TYPE_NORMAL = 1;
    public static final int GPSVIEW_TYPE_WEEK = 2;
    public static final int GPSVIEW_TYPE_POSITION = 3;
    // 对应三种Gps View，各自的类型
    private int mGpsViewType;
    // 是否为闪烁中的调入图片
    private boolean isShowNormalImg = true;

    /**
     * 设置需要显示的gps view类型
     * @param type gps view类型
     * @param mapCtrl 地图控制器
     */
    public void setGpsViewType(int type, MapWrapperController mapCtrl) {
        synchronized (obj) {
        mGpsViewType = type;
        // True means the normal variant is due; false draws the highlight variant, so a type
        // change mid-blink keeps the current phase.
        if(isShowNormalImg){
            switch (mGpsViewType) {
                case GPSVIEW_TYPE_NORMAL:
                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_normal));
                    break;
                case GPSVIEW_TYPE_WEEK:
                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_normal));
                    break;
                case GPSVIEW_TYPE_POSITION:
                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_normal));
                    break;
            }
        }
        else{
            switch (mGpsViewType) {
                case GPSVIEW_TYPE_NORMAL:
                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_highlight));
                    break;
                case GPSVIEW_TYPE_WEEK:
                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_highlight));
                    break;
                case GPSVIEW_TYPE_POSITION:
                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_highlight));
                    break;
            }
        }
        }
    }

    /**
     * Starts from the normal image of the current type, with the phase flag reset.
     */
    public void startFlicker( final MapWrapperController mapCtrl) {
        // With a null controller nothing changes, and any running timer keeps ticking.
        if (mapCtrl != null) {
            //先恢复默认背景
            mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_normal));

            synchronized (obj) {
                isRunning = true;
                // Cancelling the old timer ensures only one task flips the image at a time.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                isShowNormalImg = true;
                setGpsViewType(mGpsViewType, mapCtrl);
                mTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (obj) {
                            if (isRunning) {
                                // A tick with the marker hidden or the location off screen changes
                                // nothing, and the phase does not advance.
                                if (mapCtrl.getGpsVisibility() == View.VISIBLE) {

                                    LocationInfo loc = LocationController.getCurrentLocationInfo();
                                    if (mapCtrl.isLocInScreen(loc)) {
                                        // The flag records the image now shown: from normal, draw
                                        // highlight and mark false; from highlight, draw normal
                                        // and mark true.
                                        if (isShowNormalImg) {
                                            switch (mGpsViewType) {
                                                case GPSVIEW_TYPE_NORMAL:
                                                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_highlight));
                                                    break;
                                                case GPSVIEW_TYPE_WEEK:
                                                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_highlight));
                                                    break;
                                                case GPSVIEW_TYPE_POSITION:
                                                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_highlight));
                                                    break;
                                            }
                                            isShowNormalImg = false;
                                        } else {
                                            switch (mGpsViewType) {
                                                case GPSVIEW_TYPE_NORMAL:
                                                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_normal));
                                                    break;
                                                case GPSVIEW_TYPE_WEEK:
                                                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_arrowweak_normal));
                                                    break;
                                                case GPSVIEW_TYPE_POSITION:
                                                    mapCtrl.setGpsImg(MapGpsView.getInstance().getGPSBitMap(MapGpsView.GpsViewStateType.common_location_position_normal));
                                                    break;
                                            }
                                            isShowNormalImg = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
                mTimer.schedule(task, FLICKER_INTERVAL, FLICKER_INTERVAL);
            }
        }
    }

    /**
     * Clearing isRunning under the lock makes a tick already waiting for the lock do nothing. The
     * phase flag is left as is, so a later setGpsViewType may draw the highlight variant.
     */
    public void stopFlicker() {
        synchronized (obj) {


            isRunning = false;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
        }
    }
}
