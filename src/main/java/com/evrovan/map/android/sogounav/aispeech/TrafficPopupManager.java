/*
 * Shows and removes popup bubbles on the map. Each show method inflates a layout and measures it
 * at its natural size. It then places the layout at a map coordinate through an AnnotationView
 * from the map controller, adds it to the shared MapViewOverLay and returns a PopupHandle wrapping
 * that view. The handle is what hidePopup needs to take the popup down again on the UI thread.
 * Clicks on the traffic layouts go to the caller's PopupListener, and a null listener makes those
 * clicks do nothing.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.engine.core.AnnotationView;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class TrafficPopupManager {


    private static TrafficPopupManager instance;

    /**
     * Creates the instance lazily on the first call; the second null check inside the lock keeps
     * two threads that both saw null from each building an instance.
     */
    public static TrafficPopupManager getInstance() {
        if (instance == null) {
            synchronized (TrafficPopupManager.class) {
                if (instance == null) {
                    instance = new TrafficPopupManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for a null POI and adds nothing to the overlay. When the POI has no name, the
     * title falls back to the common point-on-map string resource.
     */
    public PopupHandle showPoiPopup(Context context, Poi poi, PopupListener listener) {
        if (poi == null) {
            return null;
        }
        String name = MapUtils.getStringById(R.string.sogounav_common_point_on_map);
        if (poi.getName() != null) {
            name = poi.getName();
        }
        int yOffset = TextViewUtils.dipToPx(MapUtils.getApplication(), 3.0f);
        AnnotationView annotate = MapUtils.getMapController2().createAnnotationView();
        View viewSimpleBubbleView = buildPoiView(context, poi, name, listener);
        // measure(0, 0) measures with an unspecified size, giving the view's natural width and
        // height, which are then passed to show.
        viewSimpleBubbleView.measure(0, 0);

        int width = viewSimpleBubbleView.getMeasuredWidth();
        int height = viewSimpleBubbleView.getMeasuredHeight();
        MapUtils.getDimension2(R.dimen.sogounav_common_margin_big);

        // The horizontal offset is minus 3 dp and the vertical offset is minus the bubble height
        // plus 3 dp, both in pixels; a bubble 120 px tall at 3 px per dp gets offsets -9 and -111.
        annotate.show(viewSimpleBubbleView,
                width, height,
                poi.getCoord().getX(), poi.getCoord().getY(),
                -yOffset, -height + yOffset);

        MapViewOverLay.getInstance().addAnnotation(annotate);

        return new PopupHandle(annotate);
    }


    /**
     * Posts the removal to the UI thread, so it may be called from any thread and returns before
     * the popup is gone. A null handle, or one built with the no-argument constructor, is ignored;
     * any exception from the overlay is printed and swallowed.
     */
    public void hidePopup(final PopupHandle handle) {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (handle != null && handle.getAnnotationView() != null) {
                        MapViewOverLay.getInstance().removeAnnotation(handle.getAnnotationView());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private View buildPoiView(Context context, Poi poi, String name, final PopupListener listener) {
        View contentView = View.inflate(context, R.layout.sogounav_poi_traffic_pop_win, null);
        contentView.measure(0, 0);
        TextView title = (TextView)contentView.findViewById(R.id.sogounav_title);
        // A null or empty name hides the title row instead of showing blank text.
        if (EmptyUtils.isEmpty(name)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(name);
        }

        return contentView;

    }

    /**
     * type selects the layout: 1 reads args as title, time and distance, 2 uses args[0] as the
     * title text, and 3 builds a plain text bubble from args[0]. Any other type returns null. Any
     * exception, such as empty args for type 2 or 3 or an argument of the wrong class, is caught
     * and also yields null, so callers must check the result before keeping it.
     */
    public PopupHandle showPopup(final Context context, int type, final float x, final float y, final PopupListener listener, final int iconRes, final Object... args) {
        try {
            int xOffset = -TextViewUtils.dipToPx(MapUtils.getApplication(), 6.0f);
            int yOffset = TextViewUtils.dipToPx(MapUtils.getApplication(), 3.0f);
            final AnnotationView annotate = MapUtils.getMapController2().createAnnotationView();
            final PopupHandle handle = new PopupHandle(annotate);
            int xShift = 0;

            View popupView = null;
            if (type == 1) {
                popupView = buildTrafficView(context, listener, iconRes, args);
            } else if (type == 2) {
                popupView = buildTrafficTextView(context, listener, iconRes, (String) args[0]);
            } else if (type == 3) {
                popupView = buildSimpleView(context, (String) args[0]);
            }
            // An unknown type stops here, before anything is added to the overlay.
            if (popupView == null) { return null; }
            popupView.measure(0, 0);

            int width = popupView.getMeasuredWidth();
            // For types 1 and 2 the horizontal offset becomes 6 dp minus half the width: a 200 px
            // view at 3 px per dp gives 18 - 100 = -82. Type 3 zeroes both terms, so its
            // horizontal offset is 0, while its vertical offset is still minus the height plus 3
            // dp.
            int marge = width >> 1;
            if (type == 3) {
                marge = 0;
                yOffset = TextViewUtils.dipToPx(MapUtils.getApplication(), 3.0f);
            } else {
                xShift = xOffset;
            }
            int height = popupView.getMeasuredHeight();
            annotate.show(popupView, width, height, x, y, -xShift - marge, -height + yOffset);
            MapViewOverLay.getInstance().addAnnotation(annotate);
            return handle;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * args are read by position: args[0] as a String title, and args[1] and args[2] as
     * SpannableString time and distance; missing or empty entries hide their rows. The whole
     * content view forwards clicks to onContentClick and the close button forwards them to
     * onCloseClick. A negative iconRes hides the icon; otherwise the icon is looked up as a skin
     * drawable.
     */
    private View buildTrafficView(final Context context, final PopupListener listener, final int iconRes, final Object... args) {
        LinearLayout rootLayout = new LinearLayout(context);
        View contentView = View.inflate(context, R.layout.sogounav_poi_traffic_pop_win_1, null);
        rootLayout.addView(contentView);
        rootLayout.measure(0,0);

        View btn = contentView;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onContentClick();
                }
            }
        });
        View closeButton = contentView.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCloseClick();
                }
            }
        });

        ImageView icon = (ImageView)contentView.findViewById(R.id.icon);
        TextView title = (TextView)contentView.findViewById(R.id.title);
        TextView time = (TextView)contentView.findViewById(R.id.time);
        TextView distance = (TextView)contentView.findViewById(R.id.distance);
        if (iconRes >= 0) {
            icon.setImageDrawable(MapUtils.getSkinDrawable(iconRes));
        } else {
            icon.setVisibility(View.GONE);
        }

        String titleStr = null;
        SpannableString timeObj = null;
        SpannableString distanceObj = null;

        if (null != args) {
            if (args.length > 0)
                titleStr = (String) args[0];
            if (args.length > 1)
                timeObj = (SpannableString) args[1];
            if (args.length > 2)
                distanceObj = (SpannableString) args[2];
        }
        if (EmptyUtils.isNotEmpty(titleStr)) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        } else {
            title.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(timeObj)) {
            time.setVisibility(View.VISIBLE);
            time.setText(timeObj);
        } else {
            time.setVisibility(View.GONE);
        }
        if (EmptyUtils.isNotEmpty(distanceObj)) {
            distance.setVisibility(View.VISIBLE);
            distance.setText(distanceObj);
        } else {
            distance.setVisibility(View.GONE);
        }

        return rootLayout;
    }

    /**
     * Uses the same click wiring and icon rule as buildTrafficView, but has a single title row
     * that is hidden when text is null or empty.
     */
    private View buildTrafficTextView(final Context context, final PopupListener listener, final int iconRes, final String text) {
        LinearLayout rootLayout = new LinearLayout(context);
        View contentView = View.inflate(context, R.layout.sogounav_poi_traffic_pop_win_2, null);
        rootLayout.addView(contentView);
        rootLayout.measure(0,0);

        View btn = contentView;
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onContentClick();
                }
            }
        });
        View closeButton = contentView.findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCloseClick();
                }
            }
        });

        ImageView icon = (ImageView)contentView.findViewById(R.id.icon);
        TextView title = (TextView)contentView.findViewById(R.id.title);
        if (EmptyUtils.isNotEmpty(text)) {
            title.setVisibility(View.VISIBLE);
            title.setText(text);
        } else {
            title.setVisibility(View.GONE);
        }
        if (iconRes >= 0) {
            icon.setImageDrawable(MapUtils.getSkinDrawable(iconRes));
        } else {
            icon.setVisibility(View.GONE);
        }

        return rootLayout;
    }

    /**
     * Sets no click listeners and does no empty check: the text is set exactly as given.
     */
    private View buildSimpleView(Context context, String text) {
        LinearLayout rootLayout = new LinearLayout(context);
        View contentView = View.inflate(context, R.layout.sogounav_poi_traffic_pop_win_3, null);
        rootLayout.addView(contentView);
        rootLayout.measure(0,0);

        TextView title = (TextView) contentView.findViewById(R.id.title);
        title.setText(text);

        return rootLayout;
    }



    /**
     * Wraps the AnnotationView that a show method placed on the overlay; hidePopup needs this
     * object to remove it.
     */
    public static class PopupHandle {
        private AnnotationView annotationView;
        public PopupHandle() {}
        public PopupHandle(AnnotationView annotate) {
            this.annotationView = annotate;
        }
        public AnnotationView getAnnotationView() {
            return annotationView;
        }
    }


    public interface PopupListener {
        void onContentClick();
        void onCloseClick();
    }

}
