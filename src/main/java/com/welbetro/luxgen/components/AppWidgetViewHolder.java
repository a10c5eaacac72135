/*
 * Clips this layout's children to a mask bitmap and lays a frame bitmap over them. Each layout
 * pass allocates an offscreen ARGB bitmap the size of the view. dispatchDraw renders the children
 * into that bitmap and keeps them only where the centered mask is opaque. It then draws the frame
 * at the same offset and copies the result to the real canvas. setFrameNMask must supply a mask
 * before anything is shown, and dispatchDraw relies on onLayout having already created the
 * offscreen canvas.
 */
package com.welbetro.luxgen.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.widget.RelativeLayout;

import com.welbetro.luxgen.utils.TimestampedLog;

public class AppWidgetViewHolder extends RelativeLayout {
    int canvasWidth = 0;
    int canvasHeight = 0;
    Bitmap canvasBmp;
    Canvas canvas;
    Bitmap mask;
    Bitmap frame;
    Context ctx;
    PorterDuffXfermode porterDuffXfermode ;

    public AppWidgetViewHolder(Context ctx){
        super(ctx);

        initVars(ctx);
    }

    private void initVars(Context ctx) {

        this.ctx = ctx;

        // DST_IN keeps the pixels already drawn, scaled by the alpha of the bitmap drawn over
        // them, so the mask acts as a stencil.
        porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
    }

    public void setFrameNMask(Bitmap frame, Bitmap mask){
        this.frame = frame;
        this.mask = mask;

        // mask must be non-null here because its size is read; frame may be null and is then
        // skipped at draw time.
        TimestampedLog.log("AppWidgetViewHolder", String.format("mask w/h=[%d, %d]", mask.getWidth(), mask.getHeight()));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        canvasWidth = this.getWidth();
        canvasHeight = this.getHeight();

        // A fresh bitmap is made on every layout pass; a zero width or height keeps the previous
        // bitmap and canvas.
        if (canvasWidth > 0 && canvasHeight > 0) {
            canvasBmp = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);

            canvas = new Canvas(canvasBmp);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        TimestampedLog.log("AppWidgetViewHolder", String.format("dispatchDraw is called \nthis.canvas size[%d, %d] \nlocal.canvas size[%d, %d]", this.canvas.getWidth(), this.canvas.getHeight(), canvas.getWidth(), canvas.getHeight()));

        // Children go into the offscreen canvas, not the one passed in, so they reach the screen
        // only through the copy at the end.
        super.dispatchDraw(this.canvas);

        if (this.mask != null && this.canvasWidth > 0 && this.canvasHeight > 0) {
            int maskWidth = this.mask.getWidth();
            int maskHeight = this.mask.getHeight();

            // Center the mask on the canvas
            int centerX = this.canvasWidth / 2 - maskWidth / 2;
            int centerY = this.canvasHeight / 2 - maskHeight / 2;

            TimestampedLog.log("AppWidgetViewHolder", String.format("canvas[%d, %d], mask[%d, %d], center[%d, %d]", this.canvasWidth, this.canvasHeight, maskWidth, maskHeight, centerX, centerY));

            Paint paint = new Paint();

            paint.setXfermode(porterDuffXfermode);
            this.canvas.drawBitmap(mask, centerX, centerY, paint);

            // The frame is drawn with normal blending over the masked content.
            paint.setXfermode(null);
            if (frame != null){
                this.canvas.drawBitmap(frame, centerX, centerY, paint);
            }

            // Only this copy puts anything on the real canvas.
            canvas.drawBitmap(canvasBmp, 0f, 0f, paint);
        }
        else
            TimestampedLog.log("AppWidgetViewHolder", String.format("onDraw mask is null"));
    }
}
