/*
 * Singleton camera listener holding X and Z rotation angles, both starting at zero; the getters
 * read them, and hasCurrentRotate reports whether either one is non-zero.
 */
package com.evrovan.map.android.sogounav.mapview.listeners;

import com.evrovan.map.mobile.engine.core.Camera;

public class MapUpdateCompassListener extends Camera.CameraListener {

    private static MapUpdateCompassListener sInstance;

    public static MapUpdateCompassListener getInstance() {
        if (sInstance == null) {
            sInstance = new MapUpdateCompassListener();
        }
        return sInstance;
    }

    private double mCurrentRotateX = 0;
    private double mCurrentRotateZ = 0;

    private MapUpdateCompassListener() {
    }

    @Override
    public void onRotateXChanged(double angle) {
    }

    @Override
    public void onRotateZChanged(double angle) {
    }

    public double getCurrentRotateX() {
        return mCurrentRotateX;
    }

    public double getCurrentRotateZ() {
        return mCurrentRotateZ;
    }

    /**
     * Example: X of 0 and Z of 15 gives true; only both at exactly 0 gives false.
     */
    public boolean hasCurrentRotate() {
        return mCurrentRotateX != 0 || mCurrentRotateZ != 0;
    }
}
