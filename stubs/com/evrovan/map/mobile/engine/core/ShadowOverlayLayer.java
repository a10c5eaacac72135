package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native overlay counts (libmap is not rebuilt): counts the
 * overlays recorded in the map's NativeMapState.
 */
@Implements(OverlayLayer.class)
public class ShadowOverlayLayer {

    @Implementation
    protected static int nativeGetOverlaySize(long mapViewId) {
        NativeMapState s = NativeMapState.get(mapViewId);
        return s != null ? s.overlayCount(null) : 0;
    }

    @Implementation
    protected static int nativeGetOverlaySize(long mapViewId, int layer) {
        NativeMapState s = NativeMapState.get(mapViewId);
        return s != null ? s.overlayCount(layer) : 0;
    }
}
