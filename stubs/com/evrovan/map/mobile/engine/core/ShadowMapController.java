package com.evrovan.map.mobile.engine.core;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric shadow standing in for the native camera animations (libmap is not rebuilt): each
 * animation is applied at once to the map's NativeMapState, keeping the anchor pixel on the same
 * ground point as the engine does, and then reported back through the camera and the controller's
 * finish callbacks.
 */
@Implements(MapController.class)
public class ShadowMapController {

    @Implementation
    protected static boolean nativeMoveToAnimation(long mapViewId, double targetX, double targetY, double targetZ,
                                                   double pixelX, double pixelY, int animationType,
                                                   long animationTime) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s == null) {
            return false;
        }
        s.placeAt(targetX, targetY, pixelX, pixelY);
        s.notifyCamera(true, false, false, false);
        s.controller.onNativeMoveToFinish(true);
        return true;
    }

    @Implementation
    protected static boolean nativeZoomToAnimation(long mapViewId, double targetLayer, double pixelX, double pixelY,
                                                   int animationType, long animationTime) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s == null) {
            return false;
        }
        s.setZoomAbout(targetLayer, pixelX, pixelY);
        s.notifyCamera(true, true, false, false);
        s.controller.onNativeZoomToFinish(true);
        return true;
    }

    @Implementation
    protected static boolean nativeRotateZToAnimation(long mapViewId, double targetAngle, double pixelX,
                                                      double pixelY, boolean reverse, int animationType,
                                                      long animationTime) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s == null) {
            return false;
        }
        s.setRotateAbout(targetAngle, pixelX, pixelY);
        s.notifyCamera(true, false, true, false);
        s.controller.onNativeRotateZToFinish(true);
        return true;
    }

    @Implementation
    protected static boolean nativeRotateXToAnimation(long mapViewId, double angle, double pixelX, double pixelY,
                                                      int animationType, long animationTime) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s == null) {
            return false;
        }
        s.rotateX = Math.max(0, Math.min(s.rotateXMax, angle));
        s.notifyCamera(false, false, false, true);
        s.controller.onNativeRotateXToFinish(true);
        return true;
    }

    @Implementation
    protected static boolean nativeFlyToAnimation(long mapViewId, double targetX, double targetY, double targetZ,
                                                  double pixelX, double pixelY, double targetLayer,
                                                  long animationTime) {
        NativeMapState s = NativeMapState.get(mapViewId);
        if (s == null) {
            return false;
        }
        s.zoom = Math.max(s.zoomMin, Math.min(s.zoomMax, targetLayer));
        s.placeAt(targetX, targetY, pixelX, pixelY);
        s.notifyCamera(true, true, false, false);
        s.controller.onNativeFlyToFinish(true);
        return true;
    }
}
