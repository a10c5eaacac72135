package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native overlay list (libmap is not rebuilt): an overlay
 * handed to the engine is recorded against its map's NativeMapState until it is deleted.
 */
@Implements(Overlay.class)
public class ShadowOverlay {

    @Implementation
    protected static long nativeAddOverlay(long mapViewId, int layer, int order, Overlay overlay) {
        return NativeMapState.addOverlay(mapViewId, overlay);
    }

    @Implementation
    protected static void nativeDeleteOverlay(long overlayPtr) {
        NativeMapState.removeOverlay(overlayPtr);
    }
}
