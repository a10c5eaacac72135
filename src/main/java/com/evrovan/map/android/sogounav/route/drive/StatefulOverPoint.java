/*
 * Wraps a map overlay point with a selected flag that flips each time the point is tapped. Changes
 * are reported to a listener on the render-to-map thread. Without a listener, setSelect does
 * nothing, and the flag is only updated inside the posted task. Installing another click listener
 * through addClickListener removes the tap toggle.
 */
package com.evrovan.map.android.sogounav.route.drive;

import com.evrovan.map.android.sogounav.RenderToMapThread;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Overlay;
import com.evrovan.map.mobile.mapsdk.data.Poi;

/**
 * 带有可选中状态的 OverPoint
 */
public class StatefulOverPoint {
    private OverPoint mOverPoint;
    private boolean isSelect;
    private OnSelectListener mStateListener;
    private Overlay.Listener mClickListener;

    public StatefulOverPoint(Poi poi, int icon) {
        // Builds a new point at the POI's coordinate through the shared overlay manager, then
        // attaches the tap toggle.
        mOverPoint = MapViewOverLay.getInstance().createOverPoint(poi.getCoord(), icon, false);
        initData();
    }

    public StatefulOverPoint(OverPoint mOverPoint) {
        this.mOverPoint = mOverPoint;
        initData();
    }

    private void initData() {
        // Each tap requests the opposite of the current flag, so a tap made before an earlier
        // posted change has run reads the old value.
        mClickListener = new Overlay.Listener() {

            @Override
            public void onClick(Overlay overlay, Coordinate coordinate) {
                setSelect(!isSelect);
            }
        };
        mOverPoint.addListener(mClickListener);
    }

    /**
     * Handing out the point also requests a reset to unselected, which posts a cancel callback
     * when a listener is set.
     */
    public OverPoint getOverPoint() {
        setSelect(false);
        return mOverPoint;
    }

    public void setSelect(final boolean select) {
        if (mStateListener != null) {
            RenderToMapThread.post(new Runnable() {
                @Override
                public void run() {
                    // OnSelected or OnCancel fires on every call, even if nothing changed;
                    // OnSelectStateChanged fires only on a real transition. For example, two
                    // setSelect(true) calls give two OnSelected callbacks but one
                    // OnSelectStateChanged.
                    if (select) {
                        mStateListener.OnSelected(mOverPoint);
                    } else {
                        mStateListener.OnCancel(mOverPoint);
                    }
                    if (StatefulOverPoint.this.isSelect != select) {
                        mStateListener.OnSelectStateChanged(mOverPoint, select);
                        StatefulOverPoint.this.isSelect = select;
                    }
                }
            });
        }
    }

    public void addClickListener(Overlay.Listener listener) {
        // Replaces rather than adds, so the default toggle listener is detached from the point.
        if (mClickListener != null) {
            mOverPoint.removeListener(mClickListener);
        }
        mClickListener = listener;
        mOverPoint.addListener(mClickListener);
    }

    public void setOnStateChangeListener(OnSelectListenerImpl listener) {
        this.mStateListener = listener;
    }

    private interface OnSelectListener {
        void OnSelected(OverPoint point);

        void OnCancel(OverPoint point);

        void OnSelectStateChanged(OverPoint point, boolean select);
    }

    /**
     * Empty defaults let callers override only the callbacks they need. It is also the only type
     * outside this class that setOnStateChangeListener accepts, because the interface is private.
     */
    public static abstract class OnSelectListenerImpl implements OnSelectListener {

        @Override
        public void OnSelected(OverPoint point) {
        }

        @Override
        public void OnCancel(OverPoint point) {
        }

        @Override
        public void OnSelectStateChanged(OverPoint point, boolean select) {
        }
    }
}
