package com.evrovan.map.mobile.engine.core;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base of everything drawn over the map (points, lines, polygons, fans). The settings live on the
 * Java side; OverlayLayer.addOverlay hands the overlay to the native engine through addToNative,
 * which reads them, and each later change is sent again while the overlay is on the map.
 */
public abstract class Overlay extends EventSource<Overlay.Listener> {

    public interface Listener {
        void onClick(Overlay overlay, Coordinate coordinate);
    }

    /** The highest order given to any overlay so far; callers draw on top with getMaxOrder() + 1. */
    private static volatile int maxOrder = 0;

    public static int getMaxOrder() {
        return maxOrder;
    }

    protected final Lock _w = new ReentrantLock();
    long nativeOverlayPtr = 0;
    int layer;
    OverlayLayer overlayLayer;
    private List<Overlay> list;

    private int order;
    private Object attachObject;
    private boolean maskable = true;
    private int minDisplayLevel = 0;
    private int maxDisplayLevel = 22;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
        if (order > maxOrder) {
            maxOrder = order;
        }
        update();
    }

    public Object getAttachObject() {
        return attachObject;
    }

    public void setAttachObject(Object attachObject) {
        this.attachObject = attachObject;
    }

    public boolean isMaskable() {
        return maskable;
    }

    /**
     * A maskable overlay is dimmed by the map's overlay mask colour.
     */
    public void setMaskable(boolean maskable) {
        this.maskable = maskable;
        update();
    }

    public int getMinDisplayLevel() {
        return minDisplayLevel;
    }

    public void setMinDisplayLevel(int level) {
        this.minDisplayLevel = level;
        update();
    }

    public int getMaxDisplayLevel() {
        return maxDisplayLevel;
    }

    public void setMaxDisplayLevel(int level) {
        this.maxDisplayLevel = level;
        update();
    }

    /**
     * Whether the overlay is drawn at the given zoom level.
     */
    public boolean isVisibleAtLevel(double level) {
        return level >= minDisplayLevel && level <= maxDisplayLevel;
    }

    public int getLayer() {
        return layer;
    }

    public boolean isAdded() {
        return nativeOverlayPtr != 0;
    }

    List<Overlay> getList() {
        return list;
    }

    void setList(List<Overlay> list) {
        this.list = list;
    }

    /**
     * The x,y values of the overlay, one pair every getCoordStep() values; none by default.
     */
    float[] getCoords() {
        return null;
    }

    int getCoordStep() {
        return 2;
    }

    /**
     * The rectangle the overlay covers. An overlay with no coordinates has none and intersects
     * nothing.
     */
    public Bound getBound() {
        Bound b = Bound.of(getCoords(), getCoordStep());
        return b != null ? b : new Bound(Double.NaN, Double.NaN, Double.NaN, Double.NaN);
    }

    /**
     * Checks that the overlay was given to a layer of a map. Subclasses then create their native
     * counterpart.
     */
    public void addToNative() throws Exception {
        if (overlayLayer == null || overlayLayer.mapView == null) {
            throw new IllegalStateException("overlay is not in a layer");
        }
    }

    /**
     * Creates the native overlay from the Java fields, for the subclasses that the engine reads
     * through this class. The lock keeps a setter from seeing a half-assigned pointer.
     */
    void addSelfToNative() {
        _w.lock();
        try {
            nativeOverlayPtr = nativeAddOverlay(overlayLayer.mapView.mapViewId, layer, order, this);
        } finally {
            _w.unlock();
        }
    }

    /**
     * Sends the current settings to the native overlay, if there is one.
     */
    protected void update() {
        _w.lock();
        try {
            if (nativeOverlayPtr != 0) {
                nativeUpdateOverlay(nativeOverlayPtr, this);
                if (overlayLayer != null) {
                    overlayLayer.setDirty();
                }
            }
        } finally {
            _w.unlock();
        }
    }

    /**
     * Removes the native overlay. Called by OverlayLayer when the overlay leaves its layer.
     */
    void delete() {
        _w.lock();
        try {
            if (nativeOverlayPtr != 0) {
                nativeDeleteOverlay(nativeOverlayPtr);
                nativeOverlayPtr = 0;
            }
        } finally {
            _w.unlock();
        }
    }

    /**
     * Called by the engine when the overlay is tapped; listeners hear of it on the UI thread.
     */
    public void onNativeClick(final double x, final double y, final double z) {
        MapView.runOnUIThread(new Runnable() {
            public void run() {
                final Coordinate coord = new Coordinate(x, y, z);
                trigerEvent(new Triger<Listener>() {
                    public void triger(Listener listener) {
                        listener.onClick(Overlay.this, coord);
                    }
                });
            }
        });
    }

    static native long nativeAddOverlay(long mapViewId, int layer, int order, Overlay overlay);

    static native void nativeUpdateOverlay(long overlayPtr, Overlay overlay);

    static native void nativeDeleteOverlay(long overlayPtr);
}
