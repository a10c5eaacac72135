/*
 * Shows a map scale bar, a distance label above a ruler bar, placed bottom-right by default inside
 * a RelativeLayout. updateScaleBar posts work to the UI thread. That work reads the camera's
 * metres-per-pixel and picks a round distance from a table indexed by rounded zoom, chosen by
 * whether layer 16 is visible. It scales that distance by the density factor, then sets the label
 * text and the ruler's pixel width. The two layout setters replace the layout params of the inner
 * column and then refresh the bar.
 */
package com.evrovan.map.mapview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.ScaleView;
import com.evrovan.map.mobile.engine.utils.CoordinateConvertor;
import com.evrovan.map.mobile.engine.utils.DateUtils;
import com.evrovan.map.mobile.utils.ViewUtils;

public class MapScaleBar extends RelativeLayout {
	
    /**
     * Both tables hold 19 entries, indexed by zoom 0 to 18, and are read in metres. Higher zoom
     * gives a shorter distance.
     */
    private static final int[] GEO_WIDTH_ARRAY_ECITY = new int[] {
        2000000, 1000000, 500000, 200000,
        100000, 50000, 25000, 20000, 10000,
        5000, 2000, 1000, 500, 200, 100,
        50, 20, 10, 5
    };
    private static final int[] GEO_WIDTH_ARRAY_NON_ECITY = new int[] {
        5000000, 2000000, 1000000, 500000, 200000,
        100000, 50000, 25000, 20000, 10000,
        5000, 2000, 1000, 500, 200, 100,
        50, 20, 10
    };
    
    LinearLayout phoneScaleLayout;
    TextView phoneScaleText;
    ScaleView phoneScaleView;
    private boolean isNightMode = false;
    private MapView mapView;
    private Button refreshButton = null;
    
    int scaleHeight = 9;

    
	public MapScaleBar(Context context, MapView mapView) {
		super(context);
		this.mapView = mapView;
        // Replaces the default height of 9 with 6 converted to pixels before the ruler is created
        // with it.
        scaleHeight = ViewUtils.getPixel(context, 6);
		createPhoneScale();
	}
	
  @Override
  protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
  }
  
	public void update() {

	}
	
    public void setNightMode(boolean isNightMode) {
        if (isNightMode) {
            phoneScaleText.setTextColor(Color.WHITE);
            phoneScaleText.setShadowLayer(1F, 1F, 1F, Color.BLACK);

            phoneScaleView.setColor(Color.WHITE);
            phoneScaleView.setShadowColor(Color.BLACK);
        } else {            
            phoneScaleText.setTextColor(Color.BLACK);
            phoneScaleText.setShadowLayer(1F, 1F, 1F, Color.WHITE);

            phoneScaleView.setColor(Color.BLACK);
            phoneScaleView.setShadowColor(Color.WHITE);
        }
        
        phoneScaleView.postInvalidate();
    }
	
	private void createPhoneScale() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.alignWithParent = true;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        phoneScaleLayout = new LinearLayout(getContext());
        phoneScaleLayout.setPadding(0, 0, ViewUtils.getPixel(getContext(), 5),
                ViewUtils.getPixel(getContext(), 8));
        phoneScaleLayout.setOrientation(LinearLayout.VERTICAL);
        phoneScaleLayout.setGravity(Gravity.RIGHT);

        phoneScaleText = new TextView(getContext());
        // Placeholder text, shown until the first update writes the real distance.
        phoneScaleText.setText("2 公里");
        phoneScaleText.setPadding(0, 0, ViewUtils.getPixel(getContext(), 4), 0);
        phoneScaleText.setTextSize(12);
        phoneScaleText.getPaint().setFakeBoldText(true);
        phoneScaleLayout.addView(phoneScaleText, lp);

        phoneScaleView = new ScaleView(getContext());
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewUtils.getPixel(getContext(), 12), scaleHeight);
        phoneScaleLayout.addView(phoneScaleView, lp1);

        // Applies the day colours, dark on a light shadow, as the starting state.
        setNightMode(false);

        // at lastly
        addView(phoneScaleLayout, lp);
	}

    /**
     * 比例尺的缩放系数
     */
    float mDencityScale = 1.0f;

    public void setDencityScale(float dencityScale) {
        float v = dencityScale;
        // Rounds to the nearest half. For example, 1.3 becomes round(2.6)/2 = 1.5, and 1.2 becomes
        // round(2.4)/2 = 1.0.
        mDencityScale = Math.round(v * 2) / 2F;
    }
    
    public void updateScaleBar() {
        // The update changes view text and layout params, so it is run through the map's UI-thread
        // helper.
        MapView.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                updateScaleInternal();
            }
        });
    }

    /**
     * Last distance shown, compared in updateScaleInternal to skip needless relayouts.
     */
    long bestGeoWidth = 0;
    private void updateScaleInternal() {
        try {
            if (mapView == null) {
                return;
            }
            // pixelLength is metres per screen pixel. If the measured distance across one pixel at
            // the screen centre is larger, that value is used instead.
            double pixelLength = mapView.getCamera().getPixelGeoLength();
            Coordinate coor = mapView.getCamera().rayGround(mapView.getWidth() / 2, mapView.getHeight() / 2);
            float dist = (float) CoordinateConvertor.DistanceMer(coor.getX(), coor.getY(), coor.getX() + pixelLength, coor.getY());
            if (dist > pixelLength) {
                pixelLength = dist;
            }
            float bestLength = computeBestGeoWidth((float) pixelLength);

            // For example, a table value of 200 with a density factor of 1.5 gives 300 m.
            bestLength = bestLength * mDencityScale;

            long best = (long) bestLength;
            // Ruler length in pixels is distance divided by metres per pixel. For example, 500 m
            // at 5 m/px gives 100 px.
            int bestPixel = (int) (best / pixelLength);

            boolean isKM = false;
            if (best >= 1000)
                isKM = true;

            if (isKM) {
                // Whole kilometres show without decimals: 2000 m shows as 2公里, 1500 m as 1.5公里.
                String str = (best % 1000 == 0 ? "" + best / 1000 : "" + best / 1000.0) + "公里";
                phoneScaleText.setText(str);
            } else {
                String str = "" + best + "米";
                phoneScaleText.setText(str);
            }

            int oldWidth = phoneScaleView.getWidth();
            phoneScaleView.getLayoutParams().width = bestPixel;
            phoneScaleView.getLayoutParams().height = scaleHeight;
            phoneScaleLayout.setVisibility(VISIBLE);
            // A relayout is requested only when the distance or the ruler width has changed since
            // the last pass.
            if (best != bestGeoWidth || oldWidth != bestPixel) {
                requestLayout();
                bestGeoWidth = best;
            }
        } catch (Exception e) {
        }
    }
	
	private int computeBestGeoWidth(float geoWidth) {
		
		float z = (float) mapView.getCamera().getZoom();
		// Rounds half up for non-negative zoom. For example, 12.6 becomes 13.
		int zoom = (int)(z+0.5);

		// layer 16: e-city layer
		boolean ecity = mapView.isLayerVisable(16);
		int[] ws = ecity? GEO_WIDTH_ARRAY_ECITY : GEO_WIDTH_ARRAY_NON_ECITY;
		// Clamping to 0..18 keeps the index inside both 19-entry tables.
		if (zoom < 0) zoom = 0;
		if (zoom > 18) zoom = 18;
		return ws[zoom];
	
	}

    public void setLogoPadding(int left, int top, int right, int bottom) {
        
        // Only the right and bottom values become margins, and the column stays anchored
        // bottom-right.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.rightMargin = right;
        lp.bottomMargin = bottom;
        phoneScaleLayout.setLayoutParams(lp);

        // at lastly
        phoneScaleLayout.requestLayout();
        requestLayout();
        // Recomputes the scale so the label and ruler match the new placement.
        updateScaleBar();
    }
    
    public ScaleView getScaleRuler() {
        return phoneScaleView;
    }
    public TextView getScaleText() {
        return phoneScaleText;
    }
    
    public void setLogoLayoutParam(RelativeLayout.LayoutParams params, boolean alignLeft) {
        if(phoneScaleLayout != null){
            phoneScaleLayout.setLayoutParams(params);        
            phoneScaleLayout.requestLayout();
            if (alignLeft) {
                // Gravity decides which side the label and ruler line up on inside the column.
                phoneScaleLayout.setGravity(Gravity.LEFT);
            } else {
                phoneScaleLayout.setGravity(Gravity.RIGHT);
            }
        }
	    // at lastly
        requestLayout();
        updateScaleBar();
    }
    
    private void updateRefreshButton() {
        if (refreshButton != null) {
            refreshButton.setText(DateUtils.formatChineseDate(System.currentTimeMillis())+" refresh");
        }
    }

}
