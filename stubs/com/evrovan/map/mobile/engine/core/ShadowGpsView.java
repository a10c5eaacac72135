package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native location marker (libmap is not rebuilt): keeps
 * the marker's position and the visibility of its point and direction in the map's
 * NativeMapState. A move is applied at once.
 */
@Implements(GpsView.class)
public class ShadowGpsView {

    @Implementation
    protected static void nativeSetPointViewVisable(long mapViewId, boolean visable) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s != null) {
            s.pointViewVisible = visable;
        }
    }

    @Implementation
    protected static boolean nativeGetPointViewVisable(long mapViewId) {
        NativeMapState s = NativeMapState.get(mapViewId);
        return s != null && s.pointViewVisible;
    }

    @Implementation
    protected static void nativeSetDirectionViewVisable(long mapViewId, boolean visable) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s != null) {
            s.directionViewVisible = visable;
        }
    }

    @Implementation
    protected static boolean nativeGetDirectionViewVisable(long mapViewId) {
        NativeMapState s = NativeMapState.get(mapViewId);
        return s != null && s.directionViewVisible;
    }

    @Implementation
    protected static void nativeSetLocation(long mapViewId, double x, double y, double z) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s != null) {
            s.gpsX = x;
            s.gpsY = y;
        }
    }

    @Implementation
    protected static void nativeMoveTo(long mapViewId, double x, double y, double z, long duration) {
        nativeSetLocation(mapViewId, x, y, z);
    }
}
