/*
 * Java-side handle for a GPS position marker drawn by the native map engine for one MapView. Each
 * public setter checks that the MapView reference is present and its mapViewId is non-zero, then
 * forwards the value to a static native method keyed by that id; otherwise the call does nothing.
 * Marker images go through setBmp, which packs a bitmap into raw pixel bytes under a slot index.
 * The two visibility setters also notify Listener subscribers held by the EventSource base.
 */
package com.evrovan.map.mobile.engine.core;

import android.graphics.Bitmap;

import com.evrovan.map.mobile.engine.utils.BitmapUtils;

import java.nio.ByteBuffer;

public class GpsView extends EventSource<GpsView.Listener> {
    /**
     * Both callbacks have empty bodies, so a subscriber overrides only the ones it needs.
     */
    public static class Listener {
        public void onPointViewVisableChanged(boolean visable) {
        }

        public void onDirectionViewVisableChanged(boolean visable) {
        }
    }

    /**
     * Every native call below is skipped while this is null or its mapViewId is zero.
     */
    private MapView mapView;

    GpsView(MapView mapView) {
        this.mapView = mapView;
    }

    public void setPointView(Bitmap bmp) {
        // Slot 0 of setBmp; the direction, shadow, arc and vender images use slots 1 to 4.
        setBmp(0, bmp);
    }

    public void setPointViewVisable(final boolean visable) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetPointViewVisable(mapView.mapViewId, visable);

        // Listeners receive the requested value even when the native call above was skipped, so an
        // event does not confirm that the engine changed.
        this.trigerEvent(new Triger<Listener>() {
            @Override
            public void triger(Listener listener) {
                listener.onPointViewVisableChanged(visable);
            }
        });

    }

    public boolean isPointViewVisable() {
        // Returns false, not an error, when there is no native view to ask.
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeGetPointViewVisable(mapView.mapViewId);
        else
            return false;
    }

    public void setDirectionView(Bitmap bmp) {
        setBmp(1, bmp);
    }

    public void setDirectionViewShadow(Bitmap bmp) {
        setBmp(2, bmp);
    }

    public void setArcBmp(Bitmap bmp) {
        setBmp(3, bmp);
    }

    public void setVenderBmp(Bitmap bmp) {
        setBmp(4, bmp);
    }

    /**
     * Copies the bitmap into a tightly packed byte array, four bytes per pixel, and passes it to
     * the engine with its width, height and slot index. A null bitmap sends a null array with
     * width and height 0. Example: a 48 by 48 bitmap gives 48*48*4 = 9216 bytes.
     */
    void setBmp(int index, Bitmap bmp) {
        ByteBuffer buffer = null;
        int width = 0;
        int height = 0;
        if (null != bmp) {
            // The buffer below is sized for four bytes per pixel, so the bitmap is passed through
            // BitmapUtils.convertToARGB8888 before its size is read.
            bmp = BitmapUtils.convertToARGB8888(bmp);
            width = bmp.getWidth();
            height = bmp.getHeight();
            // ByteBuffer.allocate makes a heap buffer, so array() below returns its backing array.
            buffer = ByteBuffer.allocate(width * height * 4);
            bmp.copyPixelsToBuffer(buffer);
        }
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetBmp(mapView.mapViewId, index, null != buffer ? buffer.array() : null, width, height);
    }

    public void setDirectionViewVisable(final boolean visable) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetDirectionViewVisable(mapView.mapViewId, visable);

        // As with the point view, listeners get the requested value whether or not a native call
        // was made.
        this.trigerEvent(new Triger<Listener>() {
            @Override
            public void triger(Listener listener) {
                listener.onDirectionViewVisableChanged(visable);
            }
        });
    }

    public boolean isDirectionViewVisable() {
        if (mapView != null && 0 != mapView.mapViewId)
            return nativeGetDirectionViewVisable(mapView.mapViewId);
        else
            return false;
    }

    public void setArcImgAngle(float angle) {
        // The float angle widens to the double the native method takes.
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetArcImgAngle(mapView.mapViewId, angle);
    }

    public void setLocation(Coordinate coord) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetLocation(mapView.mapViewId, coord.x, coord.y, coord.z);
    }

    public void setDirection(double radian) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetDirection(mapView.mapViewId, radian);
    }

    public void setCircleRediosGeo(double geoRedius) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetCircleRediosGeo(mapView.mapViewId, geoRedius);
    }

    public void setCircleFillColor(int color) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetCircleFillColor(mapView.mapViewId, color);
    }

    public void setIndicatorArcRadius(float radius) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetIndicatorArcRadius(mapView.mapViewId, radius);
    }

    public void setIndicatorArcSweepAngle(float sweepAngle) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetIndicatorArcSweepAngle(mapView.mapViewId, sweepAngle);
    }

    public void setIndicatorArcStartAngle(float angleLeast) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetIndicatorArcStartAngle(mapView.mapViewId, angleLeast);
    }

    public void setIndicatorArcEdgeWidth(int edgewidth) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetIndicatorArcEdgeWidth(mapView.mapViewId, edgewidth);
    }

    public void setIndicatorArcEdgeColor(int edgeclr) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeSetIndicatorArcEdgeColor(mapView.mapViewId, edgeclr);
    }

    /**
     * moveTo and rotateTo hand a duration to the native side with the target, unlike setLocation
     * and setDirection, which take none.
     */
    public void moveTo(Coordinate coord, long duration) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeMoveTo(mapView.mapViewId, coord.x, coord.y, coord.z, duration);
    }

    public void rotateTo(double radian, boolean anticlockwise, long duration) {
        if (mapView != null && 0 != mapView.mapViewId)
            nativeRotateTo(mapView.mapViewId, radian, anticlockwise, duration);
    }

    /**
     * A non-null option shows the connection to option.endPointPos with its colour and width; null
     * hides it. Neither happens without a native view.
     */
    public void setEndPointConnParameter(final EndPointConOptions option) {
        if (mapView != null && 0 != mapView.mapViewId) {
            if (null != option) {
                nativeShowEndPointConnParameter(
                        mapView.mapViewId,
                        option.endPointPos.getX(),
                        option.endPointPos.getY(),
                        option.endPointPos.getZ(),
                        option.clr,
                        option.width);
            } else {
                nativeHideEndPointConn(mapView.mapViewId);
            }
        }
    }

    /**
     * GpsView keeps no marker state of its own; each value goes straight to the engine under
     * mapViewId.
     */
    static native boolean nativeGetPointViewVisable(long mapViewId);

    static native void nativeSetPointViewVisable(long mapViewId, boolean visable);

    static native void nativeSetBmp(long mapViewId, int index, byte[] buffer, int width, int height);

    static native boolean nativeGetDirectionViewVisable(long mapViewId);

    static native void nativeSetDirectionViewVisable(long mapViewId, boolean visable);

    static native void nativeSetArcImgAngle(long mapViewId, double radian);

    static native void nativeSetLocation(long mapViewId, double x, double y, double z);

    static native void nativeSetDirection(long mapViewId, double radian);

    static native void nativeSetCircleRediosGeo(long mapViewId, double geoRedius);

    static native void nativeSetCircleFillColor(long mapViewId, int color);

    static native void nativeSetIndicatorArcRadius(long mapViewId, double radius);

    static native void nativeSetIndicatorArcSweepAngle(long mapViewId, double sweepAngle);

    static native void nativeSetIndicatorArcStartAngle(long mapViewId, double angleLeast);

    static native void nativeSetIndicatorArcEdgeWidth(long mapViewId, int edgeWidth);

    static native void nativeSetIndicatorArcEdgeColor(long mapViewId, int edgeClr);

    static native void nativeMoveTo(long mapViewId, double x, double y, double z, long duration);

    static native void nativeRotateTo(long mapViewId, double radian, boolean anticlockwise, long duration);

    static native void nativeShowEndPointConnParameter(long mapViewId, double x, double y, double z, int clr, double width);

    static native void nativeHideEndPointConn(long mapViewId);
}
