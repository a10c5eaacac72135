/*
 * Singleton camera listener that keeps the map's X-axis and Z-axis rotation angles for the
 * compass, both starting at 0. Callers read them through the getters, and hasCurrentRotate tells
 * whether either angle is non-zero.
 */
package com.evrovan.map.android.maps.mapview.listeners;

import com.evrovan.map.mobile.engine.core.Camera;

/**
 * 地图角度变化监听器
 * 
 */
public class MapUpdateCompassListener extends Camera.CameraListener {

    private static MapUpdateCompassListener sInstance;

    /**
     * 当前地图横轴旋转角度
     */
    private double mCurrentRotateX = 0;

    /**
     * 当前地图竖轴旋转角度
     */
    private double mCurrentRotateZ = 0;

    public double getCurrentRotateX() {
        return mCurrentRotateX;
    }

    public double getCurrentRotateZ() {
        return mCurrentRotateZ;
    }

    /**
     * Uses exact comparison with 0: for example, X=0 and Z=0.5 gives true, while both at 0 gives
     * false.
     */
    public boolean hasCurrentRotate() {
        return !((mCurrentRotateX == 0) && (mCurrentRotateZ == 0));
    }

    public static MapUpdateCompassListener getInstance() {
        if (sInstance == null) {
            sInstance = new MapUpdateCompassListener();
        }
        return sInstance;
    }

    private MapUpdateCompassListener() {
    }

    @Override
    public void onRotateXChanged(double angle) {
    }

    @Override
    public void onRotateZChanged(double angle) {
    }

}
