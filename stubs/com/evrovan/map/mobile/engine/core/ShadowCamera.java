package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native camera (libmap is not rebuilt): converts between
 * pixels and map coordinates and reports zoom, rotation, tilt and limits from the map's
 * NativeMapState.
 */
@Implements(Camera.class)
public class ShadowCamera {

    @Implementation
    protected static Coordinate nativeRayGround(long id, double px, double py) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.toMap(px, py) : new Coordinate();
    }

    @Implementation
    protected static Pixel nativeRayScreen(long id, double x, double y, double z) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.toScreen(x, y) : new Pixel();
    }

    @Implementation
    protected static Coordinate nativeGetLocation(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? new Coordinate(s.centerX, s.centerY, s.zoom) : new Coordinate();
    }

    @Implementation
    protected static double nativeGetCurrentLayer(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.zoom : 0;
    }

    @Implementation
    protected static int nativeGetWidthByPixel(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.width : 0;
    }

    @Implementation
    protected static int nativeGetHeightByPixel(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.height : 0;
    }

    @Implementation
    protected static void nativeSetZoomMax(long id, double zoomMax) {
        NativeMapState s = NativeMapState.get(id);
        if (s != null) {
            s.zoomMax = zoomMax;
        }
    }

    @Implementation
    protected static double nativeGetZoomMax(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.zoomMax : 0;
    }

    @Implementation
    protected static void nativeSetZoomMin(long id, double zoomMin) {
        NativeMapState s = NativeMapState.get(id);
        if (s != null) {
            s.zoomMin = zoomMin;
        }
    }

    @Implementation
    protected static double nativeGetZoomMin(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.zoomMin : 0;
    }

    @Implementation
    protected static void nativeSetRotateZ(long id, double rZ) {
        NativeMapState s = NativeMapState.get(id);
        if (s != null) {
            s.setRotateAbout(rZ, s.width / 2.0, s.height / 2.0);
        }
    }

    @Implementation
    protected static double nativeGetRotateZ(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.rotateZ : 0;
    }

    @Implementation
    protected static void nativeSetRotateX(long id, double rX) {
        NativeMapState s = NativeMapState.get(id);
        if (s != null) {
            s.rotateX = Math.max(0, Math.min(s.rotateXMax, rX));
        }
    }

    @Implementation
    protected static double nativeGetRotateX(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.rotateX : 0;
    }

    @Implementation
    protected static double nativeGetRotateXMax(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.rotateXMax : 0;
    }

    @Implementation
    protected static double nativeGetPixelGeoLength(long id) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.unitsPerPixel(s.zoom) : 0;
    }

    @Implementation
    protected static double nativeGetPixelGeoWidthForLevel(long id, double level) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.unitsPerPixel(level) : 0;
    }

    @Implementation
    protected static double nativeGetTileGeoWidthForLevel(long id, double level) {
        NativeMapState s = NativeMapState.get(id);
        return s != null ? s.unitsPerPixel(level) * 256 : 0;
    }
}
