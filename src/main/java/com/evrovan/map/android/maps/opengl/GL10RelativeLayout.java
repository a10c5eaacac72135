/*
 * Relative-layout twin of the GL linear layout. Whenever a renderer is set, every draw goes to the
 * canvas the renderer lends, scaled to its size; otherwise it goes to the normal canvas. The lock
 * guards the renderer swap.
 */
package com.evrovan.map.android.maps.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GL10RelativeLayout extends RelativeLayout {
    private ViewToGL10Renderer mViewToGL10Renderer;
    private Object lock = new Object();

    public GL10RelativeLayout(Context context) {
        super(context);
    }

    public GL10RelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GL10RelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        // Unlike the linear layout, redirection here does not depend on the lock screen, and
        // drawing exceptions are not caught.
        synchronized (lock) {
            if (mViewToGL10Renderer == null) {
                // 绘制
                super.draw(canvas);
            } else {
                Canvas mGLAttachedCanvas = mViewToGL10Renderer
                        .onDrawViewBegin();
                if (mGLAttachedCanvas != null) {

                    float scaleWidth = (float) mGLAttachedCanvas.getWidth()
                                        / (float) canvas.getWidth();
                    float scaleHeight = (float) mGLAttachedCanvas.getHeight()
                                        / (float) canvas.getHeight();
                    // The same ratio scaling as the linear layout, applied before clearing and
                    // drawing.
                    mGLAttachedCanvas.scale(scaleWidth, scaleHeight);
                    mGLAttachedCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                    super.draw(mGLAttachedCanvas);
                }
                // Ends the renderer's draw even when it lent no canvas.
                mViewToGL10Renderer.onDrawViewEnd();
            }
        }

    }

    public void setViewToGLRenderer(ViewToGL10Renderer viewToGLRenderer) {
        synchronized (lock) {
            mViewToGL10Renderer = viewToGLRenderer;
        }
    }

}
