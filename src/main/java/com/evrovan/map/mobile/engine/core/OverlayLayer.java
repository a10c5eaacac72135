/*
 * Keeps Java-side records of map overlays and annotation views, grouped by integer layer number in
 * two concurrent maps whose values are synchronized lists. Adding an overlay first registers it
 * with native code through addToNative and records it only if that succeeds. The overlay keeps a
 * pointer to its list, so removal can find it without a layer. Annotation views are also added to
 * the MapView as child views and are refreshed on the UI thread whenever the camera's XY or Z
 * location changes. Overlay counts come from the native side, not from these lists.
 */
package com.evrovan.map.mobile.engine.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class OverlayLayer {
    MapView mapView;

    private ConcurrentHashMap<Integer, List<Overlay>> mOverlays = new ConcurrentHashMap<Integer, List<Overlay>>();

    private ConcurrentHashMap<Integer, List<AnnotationView>> mAnnotationViews = new ConcurrentHashMap<Integer, List<AnnotationView>>();

    /**
     * Each XY or Z camera change posts a new UpdateAnnatationView runnable to the UI thread, so a
     * burst of camera changes queues one full refresh per change.
     */
    public OverlayLayer(MapView mapView) {
        this.mapView = mapView;
        mapView.getCamera().addListener(new Camera.CameraListener() {
            @Override
            public void onLocationXYChanged(double x, double y) {
                MapView.runOnUIThread(new UpdateAnnatationView());
            }

            @Override
            public void onLocationZChanged(double z) {
                MapView.runOnUIThread(new UpdateAnnatationView());
            }
        });
    }

    /**
     * Calls refreshLayer on each annotation view in each layer list. Each list is locked while
     * iterated, because iterators of Collections.synchronizedList need manual synchronization.
     */
    protected class UpdateAnnatationView implements Runnable {

        @Override
        public void run() {
            for (Integer key : mAnnotationViews.keySet()) {
                List<AnnotationView> aList = mAnnotationViews.get(key);
                if (aList == null)
                    break;
                synchronized (aList) {
                    for (AnnotationView a : aList) {
                        a.refreshLayer();
                    }
                }
            }
        }

    }

    /**
     * The view joins the MapView hierarchy before it is recorded. putIfAbsent followed by get
     * gives every caller the same list for a layer, even when two threads add to a new layer at
     * once. A null view is ignored.
     */
    public void addAnnotationView(int layer, AnnotationView view) {
        if (view == null)
            return;
        mapView.addView(view);
        mAnnotationViews.putIfAbsent(new Integer(layer),
                Collections.synchronizedList(new ArrayList<AnnotationView>()));
        mAnnotationViews.get(new Integer(layer)).add(view);
    }

    /**
     * The layer must match the one used when adding. Otherwise the view leaves the MapView but
     * stays in its list and keeps being refreshed.
     */
    public void removeAnnotationView(int layer, AnnotationView view) {
        if (view == null)
            return;
        mapView.removeView(view);
        List<AnnotationView> aList = mAnnotationViews.get(new Integer(layer));
        if (aList != null) {
            aList.remove(view);
        }
    }

    /**
     * Detaches and forgets every annotation view while keeping the emptied per-layer lists in the
     * map.
     */
    public void removeAnnotationView() {
        for (Integer key : mAnnotationViews.keySet()) {
            List<AnnotationView> aList = mAnnotationViews.get(key);
            if (aList == null)
                break;
            synchronized (aList) {
                Iterator<AnnotationView> i = aList.iterator();
                while (i.hasNext()) {
                    AnnotationView a = i.next();
                    mapView.removeView(a);
                    i.remove();
                }
            }
        }
    }

    /**
     * If addToNative throws, the exception is printed and the overlay is not recorded, though
     * layer and overlayLayer have already been set on it.
     */
    public void addOverlay(int layer, Overlay overlay) {
        overlay.layer = layer;
        overlay.overlayLayer = this;
        try {
            overlay.addToNative();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mOverlays.putIfAbsent(new Integer(layer),
                Collections.synchronizedList(new ArrayList<Overlay>()));
        // The list is stored on the overlay so that removeFromOverlayList can later remove it
        // without knowing its layer.
        List<Overlay> list = mOverlays.get(new Integer(layer));
        list.add(overlay);
        overlay.setList(list);
    }

    /**
     * A null list means the overlay was never recorded or was already removed. Repeated removal is
     * therefore a no-op, and delete runs at most once per recording.
     */
    private void removeFromOverlayList(Overlay overlay) {
        List<Overlay> list = overlay.getList();
        if (list != null) {
            list.remove(overlay);
            overlay.setList(null);
            overlay.delete();
        }
    }

    /**
     * The layer argument is not used; removal goes through the list stored on the overlay.
     */
    public void removeOverlay(int layer, Overlay overlay) {
        if (overlay == null)
            return;
        removeFromOverlayList(overlay);
    }

    public void removeOverlays(LinkedList<Overlay> overlays) {
        // Unlike removeOverlay, this removes nothing when there is no native view.
        if (mapView != null && 0 != mapView.mapViewId) {
            for (Overlay overlay : overlays) {
                removeFromOverlayList(overlay);
            }
        }
    }

    /**
     * The emptied list stays in the map. Each overlay's list pointer is cleared before delete, so
     * a later removeOverlay on it does nothing.
     */
    public void removeOverlays(int layer) {
        List<Overlay> list = mOverlays.get(new Integer(layer));
        if (list == null)
            return;
        synchronized (list) {
            Iterator<Overlay> i = list.iterator();
            while (i.hasNext()) {
                Overlay o = i.next();
                o.setList(null);
                o.delete();
                i.remove();
            }
        }
    }

    public void removeOverlays(int layer, double x1, double y1, double x2,
            double y2) {
        // Matches are collected into a copy first, because removeOverlay changes the layer's live
        // list, and removing from it while iterating it would throw
        // ConcurrentModificationException.
        List<Overlay> overlays = new ArrayList<Overlay>();
        getOverlays(layer, overlays);
        Bound bound = new Bound(x1, y1, x2, y2);
        for (Overlay overlay : overlays) {
            if (overlay.getBound().intersets(bound)) {
                removeOverlay(layer, overlay);
            }
        }
    }

    public void removeOverlays() {
        // remove all overlays
        Enumeration<Integer> iterator = mOverlays.keys();
        while (iterator.hasMoreElements()) {
            removeOverlays(iterator.nextElement().intValue());
        }
    }

    /**
     * Appends to the caller's list without clearing it; an unknown layer adds nothing.
     */
    public void getOverlays(int layer, List<Overlay> list) {
        List<Overlay> overlays = mOverlays.get(new Integer(layer));
        if (overlays == null)
            return;
        synchronized (overlays) {
            for (Overlay o : overlays) {
                list.add(o);
            }
        }
    }

    /**
     * Layer order follows the ConcurrentHashMap key enumeration, which is unspecified.
     */
    public void getOverlays(List<Overlay> list) {
        Enumeration<Integer> keys = mOverlays.keys();
        for (Enumeration<Integer> e = keys; e.hasMoreElements();) {
            int layer = e.nextElement().intValue();
            getOverlays(layer, list);
        }
    }

    /**
     * Asks native code rather than counting the Java lists, and returns 0 when there is no native
     * view.
     */
    public int getOverlaySize() {
        if (mapView != null && 0 != mapView.mapViewId) {
            return nativeGetOverlaySize(mapView.mapViewId);
        }
        return 0;
    }

    public int getOverlaySize(int layer) {
        if (mapView != null && 0 != mapView.mapViewId) {
            return nativeGetOverlaySize(mapView.mapViewId, layer);
        }
        return 0;
    }

    public void setDirty() {
        if (mapView != null && 0 != mapView.mapViewId) {
            nativeSetDirty(mapView.mapViewId);
        }
    }

    /**
     * Creates the layer's list even if every overlay fails. A failing overlay is skipped, and the
     * rest are still added.
     */
    public void addOverlays(int layer, LinkedList<Overlay> overlays) {
        mOverlays.putIfAbsent(new Integer(layer),
                Collections.synchronizedList(new ArrayList<Overlay>()));
        List<Overlay> list = mOverlays.get(new Integer(layer));
        for (Overlay overlay : overlays) {
            overlay.layer = layer;
            overlay.overlayLayer = this;
            try {
                overlay.addToNative();
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            list.add(overlay);
            overlay.setList(list);
        }
    }

    static native void nativeSetDirty(long mapViewId);

    static native int nativeGetOverlaySize(long mapViewId);

    static native int nativeGetOverlaySize(long mapViewId, int layer);

    static native void nativeAddoveOverlays(long mapViewId,
            Overlay[] nativeOverlayList);
}
