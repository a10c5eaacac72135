/*
 * Shows and removes a small titled popup anchored at a point on the map. showPopWin inflates and
 * measures the popup view, places it through the map controller's annotation view, and registers
 * it with MapViewOverLay. The returned handle is what hidePopWin takes to unregister it later on
 * the main thread.
 */
package com.evrovan.map.android.sogounav.carmachine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.engine.core.AnnotationView;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.ViewUtils;

public class PoiRescuerPositionPopWin {

    /**
     * Handle returned by showPopWin; hidePopWin uses its annotation view to remove the popup.
     */
    public static class PoiRescuerPositionPopWinView {
        private AnnotationView annotationView;

        public PoiRescuerPositionPopWinView(AnnotationView annotationView) {
            this.annotationView = annotationView;
        }

        public AnnotationView getAnnotationView() {
            return annotationView;
        }


    }

    PoiRescuerPositionPopWin() {
    }

    public static interface OnPopWinClickListener {
        void onPorWinClicked();

        void onCloseButtonClicked();
    }

    /**
     * An empty title is replaced by the loading text. measure(0, 0) passes UNSPECIFIED specs so
     * the view reports its natural size, and that height h gives the -2 * h offset passed to show
     * along with -vMargin.
     */
    public PoiRescuerPositionPopWinView showPopWin(Context context, String title, float x, float y,
                                                   final OnPopWinClickListener listener) {
        final String loading = SysUtils.getString(R.string.sogounav_common_loading);

        title = NullUtils.isNotNull(title) ? title : loading;

        final int vMargin = ViewUtils.getPixel(SysUtils.getApp(), 3.0F);

        final AnnotationView view = SysUtils.getMapCtrl().getAnnotationView();
        View v = createPopWinView(context, title, listener);
        v.measure(0, 0);

        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        SysUtils.getDimension(R.dimen.sogounav_common_margin_big);

        view.show(v, w, h, x, y, -vMargin, -2 * h);
        MapViewOverLay.getInstance().addPopwin(view);

        return new PoiRescuerPositionPopWinView(view);
    }

    /**
     * The removal is posted to the main thread. A null handle or annotation view is ignored, and
     * exceptions during removal are only printed.
     */
    public void hidePopWin(final PoiRescuerPositionPopWinView view) {


        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                try {
                    if (view != null && view.getAnnotationView() != null) {
                        MapViewOverLay.getInstance().removePopwin(view.getAnnotationView());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private View createPopWinView(Context context, String title, final OnPopWinClickListener listener) {
        View view = View.inflate(context,
                R.layout.sogounav_poi_traffic_pop_win, null);
        view.measure(0, 0);

        TextView titleView = (TextView) view.findViewById(R.id.sogounav_title);
        // An empty title hides the title view instead of showing blank text.
        if (NullUtils.isNull(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }



        return view;
    }
}
