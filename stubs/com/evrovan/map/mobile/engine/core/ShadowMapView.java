package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric shadow standing in for the native side of MapView (libmap is not rebuilt): creates
 * a NativeMapState per map and answers size, zoom, centre and layer visibility from it. Natives
 * not listed here keep Robolectric's default answers. It extends the shadow of its view base class,
 * as Robolectric requires.
 */
@Implements(MapView.class)
public class ShadowMapView extends ShadowViewGroup {

    @Implementation
    protected static long nativeCreate(MapView mapview, MapGesture mapgesture, Camera camera,
                                       MapController mapcontroller, String stylePath, float ppiRatio) {
        return NativeMapState.create(mapview, camera, mapcontroller);
    }

    @Implementation
    protected static void nativeDestory(long mapViewId) {
        NativeMapState.destroy(mapViewId);
    }

    @Implementation
    protected static float nativeGetStandardPPI() {
        return 160f;
    }

    @Implementation
    protected static void nativeSetSize(long mapViewId, int width, int height) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s != null) {
            s.width = width;
            s.height = height;
        }
    }

    @Implementation
    protected static void nativeSetZoom(long mapViewId, int zoom) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s != null) {
            s.setZoomAbout(zoom, s.width / 2.0, s.height / 2.0);
            s.notifyCamera(false, true, false, false);
        }
    }

    @Implementation
    protected static int nativeGetZoom(long mapViewId) {
        NativeMapState s = NativeMapState.get(mapViewId);
        return s != null ? (int) s.zoom : 0;
    }

    @Implementation
    protected static void nativeSetCenter(long mapViewId, double x, double y) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s != null) {
            s.centerX = x;
            s.centerY = y;
            s.notifyCamera(true, false, false, false);
        }
    }

    @Implementation
    protected static void nativeSetLayerVisable(long mapViewId, int layerType, boolean value) {
        NativeMapState s = NativeMapState.get(mapViewId);
        // A change is reported back to the Java side, as the engine does.
        if (s != null && (value ? s.visibleLayers.add(layerType) : s.visibleLayers.remove(layerType))) {
            s.mapView.onLayerVisableStateChange();
        }
    }

    @Implementation
    protected static boolean nativeIsLayerVisable(long mapViewId, int layerType) {
        NativeMapState s = NativeMapState.get(mapViewId);
        return s != null && s.visibleLayers.contains(layerType);
    }
}
