/*
 * Shows a map scale: a text label above a bracket-shaped ScaleView, stacked in a vertical
 * LinearLayout pinned to the bottom right of this RelativeLayout. updateScaleBar posts a refresh
 * to the UI thread. That refresh picks a round ground distance from one of two tables by camera
 * zoom, sizes the bar to that distance divided by the camera's pixelGeoLength, and labels it in 公里
 * or 米. Layout is requested only when the chosen distance or the bar width changes. The padding
 * and layout-param setters reposition the bar and then trigger the same refresh.
 */
package com.evrovan.map.mobile.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.mobile.engine.utils.DateUtils;
import com.evrovan.map.mobile.utils.ViewUtils;

public class ScaleBar extends RelativeLayout {

    /**
     * Round distances indexed by rounded zoom 0 to 18, with 19 entries in each table. The ECITY
     * table is the same sequence shifted one step finer, ending at 5 instead of starting at
     * 5000000.
     */
    private static final int[] GEO_WIDTH_ARRAY_NON_ECITY = {5000000, 2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 
                                             10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10};
    
    private static final int[] GEO_WIDTH_ARRAY_ECITY = {2000000, 1000000, 500000, 200000, 100000, 50000, 25000, 20000, 
                                             10000, 5000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5};
    
    LinearLayout phoneScaleLayout;
    
    StrokeTextView phoneScaleText;
    
    ScaleView phoneScaleView;
    
    private Button refreshButton = null;
    
    private MapView mapView;
    
    /**
     * Replaced in the constructor by ViewUtils.getPixel of 6, and reapplied as the bar height on
     * every update.
     */
    int scaleHeight = 9;
    
    /**
     * Last chosen distance, compared in updateScaleInternal to skip needless layouts.
     */
    int bestGeoWidth = 0;

    public ScaleBar(Context context, MapView mapView) {
        super(context);
        this.mapView = mapView;
        scaleHeight = ViewUtils.getPixel(context, 6);
        createPhoneScale();
    }
    
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
    
    private void createPhoneScale() {
        LayoutParams params =
            new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.alignWithParent = true;
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        
        phoneScaleLayout = new LinearLayout(getContext());
        phoneScaleLayout.setPadding(0,
                0, 
                ViewUtils.getPixel(getContext(), 5),
                ViewUtils.getPixel(getContext(), 8));
        phoneScaleLayout.setOrientation(LinearLayout.VERTICAL);
        
        phoneScaleLayout.setGravity(Gravity.RIGHT);
        
        phoneScaleText = new StrokeTextView(getContext());
        // Placeholder label until the first updateScaleInternal runs.
        phoneScaleText.setText("2 公里");
        phoneScaleText.setPadding(0, 0, ViewUtils.getPixel(getContext(), 4), 0);
        phoneScaleText.setTextColor(Color.BLACK);
        phoneScaleText.setTextSize(12);
        phoneScaleText.setBorderTextSize(12);
        
        phoneScaleText.getPaint().setFakeBoldText(true);
        phoneScaleLayout.addView(phoneScaleText, params);
        
        phoneScaleView = new ScaleView(getContext());
        
        // Initial bar width, overwritten by updateScaleInternal.
        LinearLayout.LayoutParams viewParams =
            new LinearLayout.LayoutParams(ViewUtils.getPixel(getContext(), 12), scaleHeight);
        phoneScaleLayout.addView(phoneScaleView, viewParams);
        
        this.addView(phoneScaleLayout);
    }
    
    void updateScaleBar() {
        MapView.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                updateScaleInternal();
            }
        });
    }

    /**
     * Example: with the non-ECITY table, zoom 12.6 gives index 13 and a distance of 500, so the
     * label reads 500米. With a pixelGeoLength of 2.0, the bar is 500 / 2.0 = 250 pixels wide
     * before any getPixel conversion. Any exception is swallowed, and changes made before it stay
     * applied.
     */
    private void updateScaleInternal() {
        try {
            if (mapView == null) {
                return;
            }
            Camera camera = mapView.getCamera();
            double pixelGeoLength = camera.getPixelGeoLength();
            // Captured before computeBestGeoWidth, which overwrites bestGeoWidth itself, so the
            // later comparison still sees the previous value.
            int preGeoWidth = bestGeoWidth;
            int geoLength = computeBestGeoWidth((float) pixelGeoLength);
            double width = (double) geoLength;
            int pixelWidth = (int) (width / pixelGeoLength);
            String scaleStr = null;
            boolean longScale = geoLength >= 1000;
            if (longScale) {
                // Integer division, so 25000 becomes 25公里. Every table entry of at least 1000 is a
                // multiple of 1000, so nothing is truncated.
                scaleStr = (geoLength / 1000) + "公里";
                phoneScaleText.setText(scaleStr);
            } else {
                scaleStr = geoLength + "米";
                phoneScaleText.setText(scaleStr);
            }
            int preWidth = phoneScaleView.getWidth();
            // When layer 16 is visible, the width is also passed through ViewUtils.getPixel, the
            // call used here for the fixed sizes.
            int realWidth = mapView.isLayerVisable(16) ? ViewUtils
                    .getPixel(getContext(), pixelWidth) : pixelWidth;
            phoneScaleView.getLayoutParams().width = realWidth;
            phoneScaleView.getLayoutParams().height = scaleHeight;
            phoneScaleLayout.setVisibility(VISIBLE);
            // A new width takes effect only on layout, so requestLayout is skipped when neither
            // the distance nor the measured width changed.
            if (geoLength != preGeoWidth || preWidth != realWidth) {
                this.requestLayout();
                bestGeoWidth = geoLength;
            }
        } catch (Exception e) {
        }
        
        return;
    }
    
    /**
     * The float argument is not used; the choice depends only on camera zoom. Adding 0.5 before
     * the int cast rounds to nearest for non-negative zoom, and the clamp keeps the index inside
     * the tables: zoom -1.6 gives -1 and becomes 0, and zoom 20 gives 20 and becomes 18.
     */
    private int computeBestGeoWidth(float w) {
        // 经验值
        Camera camera = mapView.getCamera();
        double z = camera.getZoom() + 0.5;
        int zi = (int) z;
        if (zi < 0)
            zi = 0;
        if (zi > 18)
            zi = 18;
        if (mapView.isLayerVisable(16)) {
            bestGeoWidth = GEO_WIDTH_ARRAY_ECITY[zi];
        } else {
            bestGeoWidth = GEO_WIDTH_ARRAY_NON_ECITY[zi];
        }
        return bestGeoWidth;
    }
    
    public void update() {
        return;
    }
    
    /**
     * Only right and bottom become margins; left and top are ignored. This replaces the layout
     * params of the inner layout, not of this view.
     */
    public void setLogoPadding(int left, int top, int right, int bottom) {
        LayoutParams params =
            new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.rightMargin = right;
        params.bottomMargin = bottom;
        phoneScaleLayout.setLayoutParams(params);
        phoneScaleLayout.requestLayout();
        ScaleBar.this.requestLayout();
        updateScaleBar();
    }

    public ScaleView getScaleRuler() {
        return phoneScaleView;
    }
    
    public TextView getScaleText() {
        return phoneScaleText;
    }

    /**
     * Sets this view's own layout params, unlike setLogoPadding. The flag picks left or right
     * alignment of the label and bar inside the inner layout.
     */
    public void setLogoLayoutParam(RelativeLayout.LayoutParams params, boolean isBaiduMode) {
        if (phoneScaleLayout != null) {
            if (isBaiduMode) {
                phoneScaleLayout.setGravity(Gravity.LEFT);
            } else {
                phoneScaleLayout.setGravity(Gravity.RIGHT);
            }
        }
        ScaleBar.this.setLayoutParams(params);
        ScaleBar.this.requestLayout();
        updateScaleBar();
    }
    
    private void updateRefreshButton() {
        if (refreshButton != null) {
            refreshButton.setText(DateUtils.formatChineseDate(System
                    .currentTimeMillis())
                    + " refresh");
        }
    }
    
}
