/*
 * A view that paints an open-topped bracket of two side bars and a bottom bar. Each bar is drawn
 * first in white and then again in the color field, inset by one pixel, so the colored shape keeps
 * a one-pixel white edge.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

class ScaleView extends View {

    private Paint paint = new Paint();

    /**
     * The fill color for the inner bars, opaque black unless changed. It is read on every draw.
     */
    public int color;
    private int w2;
    private int w3;

    public ScaleView(Context context) {
        super(context);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        // The side bar width (w2) and bottom bar height (w3) both come from ViewUtils.getPixel
        // with 4.
        w2 = ViewUtils.getPixel(getContext(), 4);
        w3 = ViewUtils.getPixel(getContext(), 4);
        color = 0xff000000;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example with w 100, h 30 and w2 = w3 = 8: the left bar is white over x 0–8 and colored
        // over x 1–7, y 1–29. The bottom bar is white over y 22–30 and colored over y 23–29, x
        // 1–99.
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, w2, h, paint);
        canvas.drawRect(0, h - w3, w, h, paint);
        canvas.drawRect(w - w2, 0, w, h, paint);
        paint.setColor(color);
        canvas.drawRect(1, 1, w2 - 1, h - 1, paint);
        canvas.drawRect(1, h - w3 + 1, w - 1, h - 1, paint);
        canvas.drawRect(w - w2 + 1, 1, w - 1, h - 1, paint);
        Logger2.v("RulerView", "RulerView draw"); 
        
    }
}
