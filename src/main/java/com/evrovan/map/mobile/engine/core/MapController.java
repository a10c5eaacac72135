/*
 * Drives camera animations of one MapView through the native engine: zoom, move, rotation about Z
 * and X, and fly-to. Each animation method stores an optional AnimationListener in a field for its
 * kind, then starts the native animation if the MapView has a non-zero mapViewId and returns the
 * native result, or false otherwise. The matching onNative...Finish method later calls that
 * listener once and clears it. The short overloads turn a flyMode flag into an animation time and
 * use animation type 0 with no listener. Other hooks relay begin, changing and end notifications
 * to the MapView.
 */
package com.evrovan.map.mobile.engine.core;

public class MapController {

    /**
     * Codes passed as animationType: Linear is 0 and the rest follow in order up to 8;
     * DEFALUT_SPEED is also 0.
     */
    public interface AnimationType{
        int Linear = 0;
        int InQuard = Linear + 1;
        int OutQuard = Linear + 2;
        int InOutQuard = Linear + 3;
        int OutInQuard = Linear + 4;
        int InCubic = Linear + 5;
        int OutCubic = Linear + 6;
        int InOutCubic = Linear + 7;
        int OutInCuibic = Linear + 8;
        int DEFALUT_SPEED = 0;
    }

    public static interface AnimationListener {
        public void notifyAnimationFinished();
    }

    private MapView mapView;

    /**
     * One pending listener per animation kind, so starting another animation of the same kind
     * replaces it and only the latest is called. zoomIn, zoomOut and zoomTo all share
     * zoomToListener.
     */
    private AnimationListener moveToListener = null;
    private AnimationListener zoomToListener = null;
    private AnimationListener rotateZToListener = null;
    private AnimationListener rotateXToListener = null;
    private AnimationListener flyToListener = null;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public boolean zoomOut(Pixel pixelPos, boolean flyMode, long animationTime) {
        // flyMode false gives animationTime 0; type 0 is Linear and no listener is attached.
        return zoomOut(pixelPos, 0, !flyMode ? 0 : animationTime, null);
    }

    public boolean zoomOut(Pixel pixelPos, int animationType, long animationTime, AnimationListener listener) {
        // Stored before the native check, so it stays set even when this call returns false.
        zoomToListener = listener;
        // The target is the current layer minus one, rounded to a whole layer: from layer 12.4 it
        // is round(11.4) = 11.
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeZoomToAnimation(
                    mapView.mapViewId,
                    Math.round(mapView.getCamera().getCurrentLayer() - 1),
                    pixelPos.x, pixelPos.y,
                    animationType,
                    animationTime);
        else
            return false;
    }

    /**
     * The listener fires once and is then cleared; the success flag is not passed to it.
     */
    public void onNativeZoomToFinish(boolean success) {
        if (zoomToListener != null) {
            zoomToListener.notifyAnimationFinished();
            zoomToListener = null;
        }
    }

    public boolean zoomIn(Pixel pixelPos, boolean flyMode, long animationTime) {
        return zoomIn(pixelPos, 0, !flyMode ? 0 : animationTime, null);
    }

    public boolean zoomIn(Pixel pixelPos, int animationType, long animationTime, AnimationListener listener) {
        zoomToListener = listener;
        // Rounding comes after adding one, so from layer 12.6 the target is round(13.6) = 14, more
        // than one layer up.
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeZoomToAnimation(
                    mapView.mapViewId,
                    Math.round(mapView.getCamera().getCurrentLayer() + 1),
                    pixelPos.x, pixelPos.y,
                    animationType,
                    animationTime);
        else
            return false;
    }

    public boolean zoomTo(
            double zoomLayer,
            Pixel pixelPos,
            boolean flyMode,
            long animationTime) {
        return zoomTo(zoomLayer, pixelPos, 0, !flyMode ? 0 : animationTime, null);
    }

    public boolean zoomTo(
            double zoomLayer,
            Pixel pixelPos,
            int animationType,
            long animationTime,
            AnimationListener listener) {
        zoomToListener = listener;
        // zoomLayer is passed unrounded, unlike in zoomIn and zoomOut.
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeZoomToAnimation(
                    mapView.mapViewId,
                    zoomLayer,
                    pixelPos.x, pixelPos.y,
                    animationType,
                    animationTime);
        else
            return false;
    }

    public boolean moveTo(Coordinate mapCoord, Pixel pixelPos, boolean flyMode, long animationTime) {
        return moveTo(mapCoord, pixelPos, 0, !flyMode ? 0 : animationTime, null);
    }

    public boolean moveTo(
            Coordinate mapCoord,
            Pixel pixelPos,
            int animationType,
            long animationTime,
            AnimationListener listener) {
        moveToListener = listener;
        if (mapView != null && 0 != mapView.mapViewId)

            return nativeMoveToAnimation(
                    mapView.mapViewId,
                    mapCoord.getX(),
                    mapCoord.getY(),
                    mapCoord.getZ(),
                    pixelPos.getX(),
                    pixelPos.getY(),
                    animationType,
                    animationTime);
        else
            return false;
    }

    public void onNativeMoveToFinish(boolean success) {
        if (moveToListener != null) {
            moveToListener.notifyAnimationFinished();
            moveToListener = null;
        }

    }

    public boolean rotateZTo(double angle, Pixel pixelPos, boolean flyMode, boolean reverse, long animationTime) {
        // Unlike the other flyMode overloads, this one checks the native view itself; the &&
        // short-circuit then leaves rotateZToListener untouched when there is none.
        return mapView != null && 0 != mapView.mapViewId
                && rotateZTo(angle, pixelPos, reverse, 0, !flyMode ? 0 : animationTime, null);
    }

    public boolean rotateZTo(
            double angle,
            Pixel pixelPos,
            boolean reverse,
            int animationType,
            long animationTime,
            AnimationListener listener) {
        rotateZToListener = listener;
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeRotateZToAnimation(
                    mapView.mapViewId,
                    angle,
                    pixelPos.x, pixelPos.y,
                    reverse,
                    animationType,
                    animationTime);
        else
            return false;

    }

    public void onNativeRotateZToFinish(boolean success) {
        if (rotateZToListener != null) {
            rotateZToListener.notifyAnimationFinished();
            rotateZToListener = null;
        }

    }

    public boolean rotateXTo(double angle, Pixel pixelPos, boolean flyMode, long animationTime) {
        // Same early check as the short rotateZTo overload.
        return mapView != null && 0 != mapView.mapViewId
                && rotateXTo(angle, pixelPos, 0, !flyMode ? 0 : animationTime, null);
    }

    /**
     * Unlike rotateZTo, there is no reverse flag here.
     */
    public boolean rotateXTo(double angle, Pixel pixelPos, int animationType, long animationTime, AnimationListener listener) {

        rotateXToListener = listener;
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeRotateXToAnimation(
                    mapView.mapViewId,
                    angle,
                    pixelPos.x, pixelPos.y,
                    animationType,
                    animationTime);
        else
            return false;
    }

    public boolean flyTo(
            Coordinate mapCoord,
            Pixel pixelPos,
            double targetLayer,
            long animationTime
    ) {
        // flyTo has no flyMode or animationType; the given time is always used.
        return flyTo(mapCoord, pixelPos, targetLayer, animationTime, null);
    }

    public boolean flyTo(
            Coordinate mapCoord,
            Pixel pixelPos,
            double targetLayer,
            long animationTime,
            AnimationListener listener
    ) {
        flyToListener = listener;
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeFlyToAnimation(
                    mapView.mapViewId,
                    mapCoord.getX(),
                    mapCoord.getY(),
                    mapCoord.getZ(),
                    pixelPos.getX(),
                    pixelPos.getY(),
                    targetLayer,
                    animationTime
            );
        else
            return false;
    }

    public void onNativeFlyToFinish(boolean success) {
        if (flyToListener != null) {
            flyToListener.notifyAnimationFinished();
            flyToListener = null;
        }

    }

    /**
     * Static and not tied to a map view: 0 pauses and 1 resumes the engine's default timer through
     * the same native call.
     */
    public static void pauseDefaultTimer() {
        nativeConfigDeafultTimer(0);
    }

    public static void resumeDefaultTimer() {
        nativeConfigDeafultTimer(1);
    }

    public void onNativeRotateXToFinish(boolean success) {
        if (rotateXToListener != null) {
            rotateXToListener.notifyAnimationFinished();
            rotateXToListener = null;
        }

    }

    /**
     * Begin, changing and end notifications reach the MapView only when one is set;
     * onNativeSlideFinish does nothing.
     */
    public void onNativeAnimationBegin() {
        if (mapView != null)
            mapView.onNativeAnimationBegin();
    }

    public void onNativeCameraPostionChanging() {
        if (mapView != null)
            mapView.onNativeCameraPostionChanging();
    }

    public void onNativeSlideFinish() {
    }

    public void onNativeAnimationEnd() {
        if (mapView != null)
            mapView.onNativeAnimationEnd();
    }

    /**
     * Each state query asks the engine about the animation state for this map's mapViewId.
     */
    public boolean isAnimating() {
        return nativeIsAnimating(mapView.mapViewId);
    }

    public boolean isMoving() {
        return nativeIsMoving(mapView.mapViewId);
    }

    public boolean isZooming() {
        return nativeIsZooming(mapView.mapViewId);
    }

    public boolean isFlying() {
        return nativeIsFlying(mapView.mapViewId);
    }

    public boolean isRotatingX() {
        return nativeIsRotatingX(mapView.mapViewId);
    }

    public boolean isRotatingZ() {
        return nativeIsRotatingZ(mapView.mapViewId);
    }

    /**
     * The boolean results of the native animation calls below are returned unchanged by the Java
     * methods above.
     */
    static native void nativeConfigDeafultTimer(int showFps);

    static native boolean nativeMoveToAnimation(long mapViewId, double targetX, double targetY, double targetZ, double pixelX, double pixelY, int animationType, long animationTime);

    static native boolean nativeZoomToAnimation(long mapViewId, double targetLayer, double pixelX, double pixelY, int animationType, long animationTime);

    static native boolean nativeRotateZToAnimation(long mapViewId, double targetAngle, double pixelX, double pixelY, boolean reverse, int animationType, long animationTime);

    static native boolean nativeRotateXToAnimation(long mapViewId, double angle, double pixelX, double pixelY, int animationType, long animationTime);

    static native boolean nativeFlyToAnimation(long mapViewId, double targetX, double targetY, double targetZ, double pixelX, double pixelY, double targetLayer, long animationTime);

    static native boolean nativeIsAnimating(long mapViewId);

    static native boolean nativeIsMoving(long mapViewId);

    static native boolean nativeIsZooming(long mapViewId);

    static native boolean nativeIsFlying(long mapViewId);

    static native boolean nativeIsRotatingX(long mapViewId);

    static native boolean nativeIsRotatingZ(long mapViewId);
}
