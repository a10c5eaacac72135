/*
 * Turns taps on a map OverPoint into selection callbacks. The constructor attaches a listener that
 * flips the stored selection on each click; setSelected posts the work to the render thread, where
 * onSelected or onDeselected fires on every call and onSelectionChanged only when the value
 * differs from the stored one. Nothing happens until setCallback supplies an adapter, and
 * setClickListener replaces the default toggling listener.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.sogounav.RenderThreadHelper;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;

/**
 * Tracks the selection state of an OverPoint and reports it to a callback.
 */
public class OverPointToggle {
    private OverPoint overPoint;
    private PointStateListener callback;
    private boolean selected;
    private Overlay.Listener clickListener;

    public OverPointToggle(OverPoint overPoint) {
        this.overPoint = overPoint;
        createClickListener();
        overPoint.addListener(clickListener);
    }

    private void createClickListener() {
        clickListener = new Overlay.Listener() {
            @Override
            public void onClick(Overlay overlay, Coordinate coordinate) {
                setSelected(!selected);
            }
        };
    }

    public void setSelected(final boolean selected) {
        // Without a callback the call returns early and the stored state stays unchanged. For
        // example, with the state already true, setSelected(true) fires onSelected but no change
        // event.
        if (callback == null)
            return;

        RenderThreadHelper.post(new Runnable() {
            @Override
            public void run() {
                if (selected) {
                    callback.onSelected(overPoint);
                } else {
                    callback.onDeselected(overPoint);
                }

                if (OverPointToggle.this.selected != selected) {
                    callback.onSelectionChanged(overPoint, selected);
                    OverPointToggle.this.selected = selected;
                }
            }
        });
    }

    public void setClickListener(Overlay.Listener cl) {
        // Removes the current listener before adding the new one, so the point never holds both;
        // the replacement stops the default toggling unless it calls setSelected itself.
        if (clickListener != null) {
            overPoint.removeListener(clickListener);
        }
        clickListener = cl;
        overPoint.addListener(clickListener);
    }

    public void setCallback(PointStateAdapter callback) {
        this.callback = callback;
    }

    private interface PointStateListener {
        void onSelected(OverPoint overPoint);
        void onSelectionChanged(OverPoint overPoint, boolean selected);
        void onDeselected(OverPoint overPoint);
    }

    /**
     * Empty implementations let callers override only the events they need.
     */
    public abstract static class PointStateAdapter implements PointStateListener {

        @Override
        public void onSelected(OverPoint overPoint) {

        }

        @Override
        public void onSelectionChanged(OverPoint overPoint, boolean selected) {

        }

        @Override
        public void onDeselected(OverPoint overPoint) {

        }
    }
}
