/*
 * An ImageView that draws a blurred, offset, single-colour copy of its bitmap behind the image
 * and, while pressed, an outer glow around it. setShadow stores the radius, offsets, colour and
 * alpha, rebuilds both Paints in initPaints and requests a layout. onLayout then enlarges the
 * layout params once to make room, onDraw places shadow, image and glow from the same fields, and
 * onTouchEvent tracks the pressed state and redraws. The drawable must be a BitmapDrawable.
 */
package teldavik.com.global.CustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ShadowImageView extends ImageView {

    private Paint shadowPaint;
    private Paint outlinePaint;
    private int layoutPassCount = 0;
    private int shadowRadius = 0;
    private int shadowColor = 0xFF000000;
    private int shadowDx = 0;
    private int shadowDy = 0;
    private int shadowAlpha = 255;
    private int outlineColor = 0xFFFFFFBE;
    private int outlineAlpha = 255;
    private int outlineBlur = 5;
    private boolean pressed = false;
    /**
     * Extra space above the image, added to every drawn y position and to the grown height.
     */
    private int verticalInset = 15;


    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initPaints();
        }
    }

    /**
     * LightingColorFilter(0, c) multiplies each pixel's colour by 0 and adds c, so shadow and glow
     * take a flat colour and get their shape from the alpha channel; OUTER blur paints only
     * outside that shape, which turns the glow into a halo.
     */
    private void initPaints() {
        shadowPaint = new Paint();
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setAlpha(shadowAlpha);

        if (shadowRadius > 0) {
            BlurMaskFilter blur = new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL);
            shadowPaint.setMaskFilter(blur);
        }

        LightingColorFilter lighting = new LightingColorFilter(0, shadowColor);
        shadowPaint.setColorFilter(lighting);

        outlinePaint = new Paint();
        LightingColorFilter outlineLighting = new LightingColorFilter(0, outlineColor);

        outlinePaint.setColorFilter(outlineLighting);
        outlinePaint.setAlpha(outlineAlpha);

        BlurMaskFilter outlineBlur = new BlurMaskFilter(this.outlineBlur, BlurMaskFilter.Blur.OUTER);
        outlinePaint.setMaskFilter(outlineBlur);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable d = getDrawable();
        if (d == null)
            return;

        BitmapDrawable bd = (BitmapDrawable) d;

        Bitmap bitmap = bd.getBitmap();

        if (bitmap == null)
            return;

        // Only the layout editor with no shadow uses the plain draw; on a device the custom path
        // runs even when the radius is 0.
        if (isInEditMode() && shadowRadius <= 0) {
            super.onDraw(canvas);
        }
        else {
            // With the values MenuPanel passes (radius 15, dx 0, dy 20, inset 15), the shadow
            // bitmap is drawn with its corner at (0, 35) and the image at (15, 30).
            Bitmap shadow = bitmap.extractAlpha(shadowPaint, null);
            canvas.drawBitmap(shadow, (shadowDx > 0) ? shadowDx : 0,
                    ((shadowDy > 0) ? shadowDy : 0) + verticalInset, shadowPaint);
            canvas.drawBitmap(bitmap, shadowRadius + (shadowDx < 0 ? -shadowDx : 0),
                    shadowRadius + (shadowDy < 0 ? -shadowDy : 0) + verticalInset,
                    null);

            // While pressed, an outer glow is drawn around the image
            if (pressed) {
                // The glow sits at the image position less outlineBlur, which is (10, 25) with the
                // same values.
                Bitmap outline = bitmap.extractAlpha(outlinePaint, null);
                canvas.drawBitmap(outline, shadowRadius + (shadowDx < 0 ? -shadowDx : 0) - outlineBlur,
                        shadowRadius + (shadowDy < 0 ? -shadowDy : 0) - outlineBlur + verticalInset, outlinePaint);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (shadowRadius <= 0)
            return;

        // Grow the layout once so the shadow fits around the image
        if (layoutPassCount == 0) {
            // layoutPassCount is never reset, so only the first layout with a positive radius
            // grows the params; a later setShadow changes the drawing but not the size.
            layoutPassCount++;

            int dRight = right - left;
            int dBottom = bottom - top;
            // Width and height are set to the laid-out size plus twice the radius
            // plus the offset; a 100 px tall view with radius 15, dy 20 and inset 15 gets height
            // 165.
            getLayoutParams().width = dRight + (2 * shadowRadius) + Math.abs(shadowDx);
            getLayoutParams().height = dBottom + (2 * shadowRadius) + Math.abs(shadowDy) + verticalInset;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int act = event.getAction() & MotionEvent.ACTION_MASK;
        switch (act) {
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;

            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;

            case MotionEvent.ACTION_UP:
                pressed = false;
                break;
        }

        // Redraws on every event so the glow follows the pressed state.
        invalidate();
        return super.onTouchEvent(event);
    }

    public void setShadow(int radius, int dx, int dy, int color, int alpha) {
        this.shadowRadius = radius;
        this.shadowColor = color;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowAlpha = alpha;
        initPaints();
        // requestLayout lets onLayout see a new radius; invalidate redraws with the rebuilt
        // paints.
        requestLayout();
        invalidate();
    }
}
