/*
 * Draws the scale ruler as a U shape: left, bottom and right bars filling the view's current size.
 * Each bar is drawn twice, first in shadowColor at full size and then in color inset by one pixel,
 * which leaves a one-pixel outline. The width is set from outside, by ScaleBar through the layout
 * params.
 */
package com.evrovan.map.mobile.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evrovan.map.mobile.utils.ViewUtils;

public class ScaleView extends View {
    private Paint paint = new Paint();

    private int color;

    private int shadowColor = Color.WHITE;
    
    /**
     * Thickness of the side bars and of the bottom bar, both ViewUtils.getPixel of 4.
     */
    private int sideWidth;
    
    private int bottomWidth;
    
    public ScaleView(Context context) {
        super(context);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        sideWidth = ViewUtils.getPixel(getContext(), 4);
        bottomWidth = ViewUtils.getPixel(getContext(), 4);
        color = Color.BLACK;
    }

    public int getColor() {
        return color;
    }

    /**
     * No redraw is requested; the new color shows on the next onDraw.
     */
    public void setColor(int color) {
        this.color = color;
    }

        public int getShadowColor() {
            return shadowColor;
        }

        public void setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
        }
        
    @Override
    protected void onDraw(Canvas canvas) {
        int w = this.getWidth();
        int h = this.getHeight();
        
        paint.setColor(shadowColor);
        
        // Left
        canvas.drawRect(0, 0, sideWidth, h, paint);
        
        // Bottom
        canvas.drawRect(0, h - bottomWidth, w, h, paint);
        
        // Right
        canvas.drawRect(w - sideWidth, 0, w, h, paint);
        
        // The inner pass insets each rectangle by one pixel. For example, with sideWidth 8 and
        // height 12, the shadow left bar spans 0..8 by 0..12, and the colored one spans 1..7 by
        // 1..11.
        paint.setColor(color);
        
        // Left
        canvas.drawRect(0 + 1, 0 + 1, sideWidth - 1, h - 1, paint);
        
        // Bottom
        canvas.drawRect(0 + 1, h - bottomWidth + 1, w - 1, h - 1, paint);
        
        // Right
        canvas.drawRect(w - sideWidth + 1, 0 + 1, w - 1, h - 1, paint);
        
    };
}
