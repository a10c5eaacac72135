/*
 * Bridges touch input between the Java side and a native map view, and fans gesture events out to
 * registered listeners. touchDown, touchMove and touchUp forward each pointer event to native code
 * when the MapView has a non-zero mapViewId. They then notify listeners through the inherited
 * trigerEvent helper, so listeners still hear touches when there is no native view. The setters
 * and isTouching use the same guard and otherwise do nothing or return false. The onNative*
 * methods call every listener in the inherited listeners collection, and the boolean ones report
 * whether any listener consumed the event.
 */
package com.evrovan.map.mobile.engine.core;

public class MapGesture extends EventSource<MapGesture.IListener>{

    public static final int kGT_None = 0; // 没有在交互
    public static final int kGT_MultiDrag_ZoomIn = 1; // 双手指放大
    public static final int kGT_MultiDrag_ZoomOut = 2; // 双手指缩小
    public static final int kGT_SingleDrag_ZoomIn = 3;
    public static final int kGT_SingleDrag_ZoomOut = 4;
    public static final int kGT_DoubleClick_ZoomIn = 5;
    public static final int kGT_MultiTouch_ZoomOut = 6;
    public static final int kGT_Others = 7; // 其他交互

    
    /**
     * Callbacks for raw touches and recognized gestures. For the boolean ones, a true return marks
     * the event as consumed in the combined result of the matching onNative* method, except
     * onClick, whose result is ignored.
     */
    public interface IListener {
        public boolean onFling(double velocityX, double velocityY);
        public void onFlingOver();
        public boolean onClick(int x, int y);
        public boolean onLongClick(int x, int y);
        public boolean onMutiTimeClick(int x, int y, int times);
        public boolean onMutiFingerClick(int x, int y, int finger);
        public boolean onDragInit(int start_x, int start_y, int pointer_id);
        public boolean onDrag(int x, int y, int pointer_id, double dx, double dy);
        public boolean onDragOver();
        public void onTouchDown(int pointerId, int x, int y);
        public void onTouchMove(int pointerId, int x, int y);
        public void onTouchUp(int pointerId, int x, int y);
        public void onMapGestureChange(int prevGestureType, int currentGestureType);
    }

    /**
     * No-op adapter: every boolean callback returns false, so a subclass that overrides only a few
     * callbacks consumes none of the others.
     */
    public static class Listener implements IListener {

        @Override
        public void onFlingOver() {
            
        }

        @Override
        public void onMapGestureChange(int prevGestureType, int currentGestureType) {
            
        }

        @Override
        public boolean onFling(double velocityX, double velocityY) {
            return false;
        }

        @Override
        public boolean onClick(int x, int y) {
            return false;
        }
        @Override
        public boolean onLongClick(int x, int y) {
            return false;
        }
        @Override
        public boolean onMutiTimeClick(int x, int y, int times) {
            return false;
        }
        @Override
        public boolean onMutiFingerClick(int x, int y, int finger) {
            return false;
        }
        @Override
        public boolean onDragInit(int start_x, int start_y, int pointer_id) {
            return false;
        }
        @Override
        public boolean onDrag(int x, int y, int pointer_id, double dx, double dy) {
            return false;
        }
        @Override
        public boolean onDragOver() {
            return false;
        }
        @Override
        public void onTouchDown(int pointerId, int x, int y) {
        }
        @Override
        public void onTouchMove(int pointerId, int x, int y) {
        }
        @Override
        public void onTouchUp(int pointerId, int x, int y) {
        }
        
    }
    
    /**
     * Owning view. Its mapViewId is the native handle, and zero means there is no native view, in
     * which case every native call in this class is skipped.
     */
    private MapView mapView;

    /**
     * Package-private, so instances are created inside this package. mapView may be null; every
     * method checks for that before touching it.
     */
    MapGesture(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The native call happens before the listener notification, so listeners run after the native
     * view has received the same pointer event.
     */
    public void touchDown(final int pointerId, final int ix, final int iy) {

        if (mapView != null && 0 != mapView.mapViewId) {
            nativeTouchDown(mapView.mapViewId, pointerId, ix, iy);
        }

        // The parameters are final so the anonymous Triger can capture them.
        trigerEvent(new Triger<IListener>() {
            @Override
            public void triger(IListener listener) {
                listener.onTouchDown(pointerId, ix, iy);
            }
        });
    }

    public void touchMove(final int pointerId, final int ix, final int iy) {

        if (mapView != null && 0 != mapView.mapViewId) {
            nativeTouchMove(mapView.mapViewId, pointerId, ix, iy);
        }

        trigerEvent(new Triger<IListener>() {
            @Override
            public void triger(IListener listener) {
                listener.onTouchMove(pointerId, ix, iy);
            }
        });
    }

    public void touchUp(final int pointerId, final int ix, final int iy) {

        if (mapView != null && 0 != mapView.mapViewId) {
            nativeTouchUp(mapView.mapViewId, pointerId, ix, iy);
        }

        trigerEvent(new Triger<IListener>() {
            @Override
            public void triger(IListener listener) {
                listener.onTouchUp(pointerId, ix, iy);
            }
        });
    }

    /*
     *   倾斜度的设置范围
     */
    public void setRotateXMax(double maxValue) {
        // maxValue is passed through unchanged, with no range check on the Java side.
        if (mapView != null && 0 != mapView.mapViewId) {
            nativeSetRotateXMax(mapView.mapViewId, maxValue);
        }
    }
    
    /**
     * Each flag is forwarded as is. Calls made before the native view exists are dropped, not
     * stored, so they must be repeated once mapViewId is non-zero.
     */
    public void setEnableRotateZ(boolean enable) {
        if (mapView != null && 0 != mapView.mapViewId) {
            nativeSetEnableRotateZ(mapView.mapViewId, enable);
        }
    }
    
    public void setEnableRotateX(boolean enable) {
        if (mapView != null && 0 != mapView.mapViewId) {
            nativeSetEnableRotateX(mapView.mapViewId, enable);
        }
    }
    
    public void setEnableZoomCenter(boolean enable) {
        if (mapView != null && 0 != mapView.mapViewId) {
            nativeSetEnableZoomCenter(mapView.mapViewId, enable);
        }
    }
    
    public void setEnableZoom(boolean enable) {
        if (mapView != null && 0 != mapView.mapViewId) {
            nativeSetEnableZoom(mapView.mapViewId, enable);
        }
    }
    
    public void setZoomCenter(int x, int y) {
        if (mapView != null && 0 != mapView.mapViewId) {
            nativeSetZoomCenter(mapView.mapViewId, x, y);
        }
    }
    
    /**
     * Returns false when there is no native view, without asking native code.
     */
    public boolean isTouching() {
        if (mapView != null && 0 != mapView.mapViewId) {
            return nativeIsTouching(mapView.mapViewId);
        }
        return false;
    }
    
    // return true if eat the message
    public boolean onNativeFling(double velocityX, double velocityY) {
        // Every listener is called, even after one has returned true. The result is true if at
        // least one did, and false when there are no listeners.
        boolean eaten = false;
        for(IListener l : listeners) {
            if (l.onFling(velocityX, velocityY)) {
                eaten = true;
            }
        }
        return eaten;
    }
    
    /**
     * Runs listeners on the calling thread, unlike onNativeClick; there is no result to combine.
     */
    public void onNativeFlingOver() {
        for(IListener l : listeners) {
            l.onFlingOver();
        }
    }

    // return true if eat the message
    public boolean onNativeClick(final int x, final int y) {
        // Listeners are invoked later on the UI thread through MapView.runOnUIThread. Their return
        // values therefore cannot be collected, and this method always returns false immediately.
        MapView.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                for(IListener l : listeners) {
                   l.onClick(x, y);
                }
            }
        });
        return false;
    }
    
    // return true if eat the message
    public boolean onNativeMutiTimeClick(int x, int y, int times) {
        boolean eaten = false;
        for(IListener l : listeners) {
            if (l.onMutiTimeClick(x, y, times)) {
                eaten = true;
            }
        }
        return eaten;
    }
    
    // return true if eat the message
    public boolean onNativeMutiFingerClick(int x, int y, int finger) {
        boolean eaten = false;
        for(IListener l : listeners) {
            if (l.onMutiFingerClick(x, y, finger)) {
                eaten = true;
            }
        }
        return eaten;
    }
    
    // return true if eat the message
    public boolean onNativeLongClick(int x, int y) {
        boolean eaten = false;
        for(IListener l : listeners) {
            if (l.onLongClick(x, y)) {
                eaten = true;
            }
        }
        return eaten;
    }
    
    // return true if eat the message
    public boolean onNativeDragInit(int start_x, int start_y, int pointer_id) {
        boolean eaten = false;
        for(IListener l : listeners) {
            if(l.onDragInit(start_x, start_y, pointer_id)) {
                eaten = true;
            }
        }
        return eaten;
    }
    
    // return true if eat the message
    public boolean onNativeDrag(int x, int y, int pointer_id, double dx, double dy) {
        boolean eaten = false;
        for(IListener l : listeners) {
            if (l.onDrag(x, y, pointer_id, dx, dy)) {
                eaten = true;
            }
        }
        return eaten;
    }
    
    // return true if eat the message
    public boolean onNativeDragOver() {
        boolean eaten = false;
        for(IListener l : listeners) {
            if (l.onDragOver()) {
                eaten = true;
            }
        }
        return eaten;
    }
    
    /**
     * A notification only; nothing is consumed. Each listener receives both the previous and the
     * current gesture type.
     */
    public void onNativeMapGestureChange(int prevGestureType, int currentGestureType) {
        for(IListener l : listeners) {
            l.onMapGestureChange(prevGestureType, currentGestureType);
        }
    }
    
    /**
     * Each native entry point takes the mapViewId handle as its first argument; the callers above
     * first check that it is non-zero.
     */
    static native void nativeSetZoomCenter(long mapViewId, int zoomCenterX, int zoomCenterY);
    static native void nativeSetEnableZoom(long mapViewId, boolean enableZoom);
    static native void nativeSetEnableZoomCenter(long mapViewId, boolean enableZoomCenter);
    static native void nativeSetEnableRotateX(long mapViewId, boolean enableRotateX);
    static native void nativeSetEnableRotateZ(long mapViewId, boolean enableRotateZ);
    static native void nativeSetRotateXMax(long mapViewId, double maxValue);
    static native boolean nativeIsTouching(long mapViewId);
    static native void nativeTouchDown(long mapViewId, int pointId,int ix,int iy);
    static native void nativeTouchUp(long mapViewId, int pointId,int ix,int iy);
    static native void nativeTouchMove(long mapViewId, int pointId,int ix,int iy);

}
