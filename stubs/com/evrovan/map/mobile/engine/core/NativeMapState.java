package com.evrovan.map.mobile.engine.core;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native map engine's state (libmap is not rebuilt). Used by the Robolectric
 * shadows in this folder: each native map created by MapView.nativeCreate gets one of these, which
 * holds the camera (centre in map units, zoom level, rotation, tilt, view size), the location
 * marker, the visible layers and the overlays handed over by Overlay.nativeAddOverlay. The camera is a plain top-down
 * projection: a 256 pixel tile covers WORLD_WIDTH / 2^level map units, north is up at rotation 0,
 * and tilt does not change the projection.
 */
public class NativeMapState {
    public static final double WORLD_WIDTH = 40075016.685578488;

    private static final Map<Long, NativeMapState> MAPS = new HashMap<Long, NativeMapState>();
    private static final Map<Long, Overlay> OVERLAYS = new HashMap<Long, Overlay>();
    private static final Map<Long, Long> OVERLAY_MAP = new HashMap<Long, Long>();
    private static final AtomicLong NEXT_ID = new AtomicLong(1);

    final long id;
    final MapView mapView;
    final Camera camera;
    final MapController controller;
    int width;
    int height;
    double centerX;
    double centerY;
    double zoom = 10;
    double zoomMin = 3;
    double zoomMax = 18;
    double rotateZ;
    double rotateX;
    double rotateXMax = 60;
    final Set<Integer> visibleLayers = new HashSet<Integer>();
    boolean pointViewVisible;
    boolean directionViewVisible;
    double gpsX;
    double gpsY;

    private NativeMapState(long id, MapView mapView, Camera camera, MapController controller) {
        this.id = id;
        this.mapView = mapView;
        this.camera = camera;
        this.controller = controller;
        visibleLayers.add(NativeLayerType.LAYERTYPE_GEO);
    }

    static synchronized long create(MapView mapView, Camera camera, MapController controller) {
        long id = NEXT_ID.getAndIncrement();
        MAPS.put(id, new NativeMapState(id, mapView, camera, controller));
        return id;
    }

    static synchronized void destroy(long id) {
        MAPS.remove(id);
    }

    /**
     * The state of a native map; null for id 0 or a destroyed map.
     */
    public static synchronized NativeMapState get(long id) {
        return MAPS.get(id);
    }

    static synchronized long addOverlay(long mapId, Overlay overlay) {
        if (get(mapId) == null) {
            return 0;
        }
        long ptr = NEXT_ID.getAndIncrement();
        OVERLAYS.put(ptr, overlay);
        OVERLAY_MAP.put(ptr, mapId);
        return ptr;
    }

    static synchronized void removeOverlay(long ptr) {
        OVERLAYS.remove(ptr);
        OVERLAY_MAP.remove(ptr);
    }

    /**
     * Overlays this map draws, in one layer or, with layer null, in all layers.
     */
    public int overlayCount(Integer layer) {
        synchronized (NativeMapState.class) {
            int n = 0;
            for (Map.Entry<Long, Long> e : OVERLAY_MAP.entrySet()) {
                if (e.getValue() == id && (layer == null || OVERLAYS.get(e.getKey()).layer == layer)) {
                    n++;
                }
            }
            return n;
        }
    }

    public double getZoom() {
        return zoom;
    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public double getRotateZ() {
        return rotateZ;
    }

    public double getRotateX() {
        return rotateX;
    }

    public boolean isPointViewVisible() {
        return pointViewVisible;
    }

    public double getGpsX() {
        return gpsX;
    }

    public double getGpsY() {
        return gpsY;
    }

    double unitsPerPixel(double level) {
        return WORLD_WIDTH / (256 * Math.pow(2, level));
    }

    /**
     * The map coordinate shown at a screen pixel.
     */
    Coordinate toMap(double px, double py) {
        double s = unitsPerPixel(zoom);
        double vx = (px - width / 2.0) * s;
        double vy = (height / 2.0 - py) * s;
        double r = Math.toRadians(rotateZ);
        return new Coordinate(centerX + vx * Math.cos(r) - vy * Math.sin(r),
                centerY + vx * Math.sin(r) + vy * Math.cos(r));
    }

    /**
     * The screen pixel at which a map coordinate is shown.
     */
    Pixel toScreen(double x, double y) {
        double s = unitsPerPixel(zoom);
        double r = Math.toRadians(rotateZ);
        double dx = x - centerX;
        double dy = y - centerY;
        double vx = dx * Math.cos(r) + dy * Math.sin(r);
        double vy = -dx * Math.sin(r) + dy * Math.cos(r);
        return new Pixel(width / 2.0 + vx / s, height / 2.0 - vy / s);
    }

    /**
     * Moves the centre so that the map coordinate (x, y) lies under the pixel (px, py).
     */
    void placeAt(double x, double y, double px, double py) {
        centerX = 0;
        centerY = 0;
        Coordinate offset = toMap(px, py);
        centerX = x - offset.getX();
        centerY = y - offset.getY();
    }

    void setZoomAbout(double level, double px, double py) {
        Coordinate ground = toMap(px, py);
        zoom = Math.max(zoomMin, Math.min(zoomMax, level));
        placeAt(ground.getX(), ground.getY(), px, py);
    }

    void setRotateAbout(double angle, double px, double py) {
        Coordinate ground = toMap(px, py);
        rotateZ = angle;
        placeAt(ground.getX(), ground.getY(), px, py);
    }

    /**
     * Tells the Java side that the camera moved, as the engine does at the end of an animation.
     */
    void notifyCamera(boolean xy, boolean z, boolean rz, boolean rx) {
        if (controller != null) {
            controller.onNativeAnimationBegin();
        }
        if (camera != null) {
            if (xy) {
                camera.onNativeLocationXYChanged(centerX, centerY);
            }
            if (z) {
                camera.onNativeLocationZChanged(zoom);
            }
            if (rz) {
                camera.onNativeRotateZChanged(rotateZ);
            }
            if (rx) {
                camera.onNativeRotateXChanged(rotateX);
            }
        }
        if (controller != null) {
            controller.onNativeAnimationEnd();
        }
    }
}
