/*
 * Lets a linear layout draw either to the screen canvas or, while the lock screen is shown, to a
 * canvas lent by a GL renderer, scaled to that canvas's size. The renderer is swapped under a
 * lock, so a draw never sees it change halfway.
 */
package com.evrovan.map.android.maps.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.mobile.log.SdLog;

public class GL10LinearLayout extends LinearLayout {
    private ViewToGL10Renderer mViewToGL10Renderer;
    private Object lock = new Object();
    public GL10LinearLayout(Context context) {
        super(context);
    }

    public GL10LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GL10LinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        /*
         * 锁屏显示时，在同步块内把视图画到GL渲染器提供的画布上；否则直接绘制
         */
        if (SdlManager.getInstance().isLockScreenVisible()) {
            // While the lock screen is visible and no renderer is set, nothing is drawn at all.
            synchronized (lock) {
                if (mViewToGL10Renderer != null) {
                    Canvas mGLAttachedCanvas = mViewToGL10Renderer
                            .onDrawViewBegin();
                    if (mGLAttachedCanvas != null) {
                        // These ratios map view pixels onto the GL canvas, e.g. a 400x240 GL
                        // canvas over an 800x480 view gives 0.5 on both axes.
                        float scaleWidth = (float) mGLAttachedCanvas.getWidth()
                                / (float) canvas.getWidth();
                        float scaleHeight = (float) mGLAttachedCanvas
                                .getHeight() / (float) canvas.getHeight();
                        // 缩放到GL画布的尺寸
                        mGLAttachedCanvas.scale(scaleWidth, scaleHeight);
                        // Clears to transparent so that the previous frame's pixels do not show
                        // through.
                        mGLAttachedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        try {
                            // 绘制
                            super.draw(mGLAttachedCanvas);
                        } catch (Exception e) {
                            SdLog.dFile(
                                    SDLService.LOG_FILE,
                                    "GL10LinearLayout draw" + e.toString());
                        }
                    }
                    // Called whether or not a canvas was lent, so every onDrawViewBegin is paired
                    // with an end.
                    mViewToGL10Renderer.onDrawViewEnd();
                }
            }
        } else {
            try {
                super.draw(canvas);
            } catch (Exception e) {
                // Any exception on the normal path is swallowed and logged with this same fixed
                // message.
                SdLog.dFile(SDLService.LOG_FILE,
                        "GL10LinearLayout -> draw() Canvas: trying to use a recycled bitmap");
            }
        }
  }

   public void setViewToGLRenderer(ViewToGL10Renderer viewToGLRenderer) {
       synchronized (lock) {
           mViewToGL10Renderer = viewToGLRenderer;
       }
   }
}
