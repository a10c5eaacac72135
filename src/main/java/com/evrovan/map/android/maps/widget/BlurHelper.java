/*
 * Gives a host view a blurred backdrop built from two sources. A pre-draw listener renders the
 * whole root view at one tenth scale into a small offscreen bitmap, which subclasses blur in
 * applyBlur. refreshMapCapture snapshots the map on a thread pool, shrinks and blurs it, and hands
 * it back on the UI thread. attach must run before offscreen rendering starts, and detach removes
 * the listeners and frees the small bitmap. setMapView arranges a capture once the map finishes
 * initializing, and drawBlur paints whichever results exist onto the host's canvas.
 */
package com.evrovan.map.android.maps.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.evrovan.map.mobile.common.thread.DefaultThreadPool;
import com.evrovan.map.android.sogounav.aispeech.FastBlur;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.mapsdk.protocol.utils.TimeLogger;

import java.io.ByteArrayOutputStream;

public abstract class BlurHelper {

    protected View hostView;
    /**
     * Full-size blurred map snapshot, assigned only on the UI thread by refreshMapCapture's posted
     * runnable; it is null while a capture is pending or after one failed.
     */
    protected Bitmap capturedBitmap;
    /**
     * Small offscreen copy of the root view at one tenth scale, rebuilt when the view's size
     * changes and freed by detach.
     */
    protected Bitmap blurredBitmap;
    /**
     * Reused for every offscreen pass; isBlurCanvas compares against it so a drawing view can
     * recognize that pass.
     */
    protected Canvas blurCanvas;
    protected Rect visibleRect;
    protected Matrix scaleMatrix;
    /**
     * Inverse of scaleMatrix, a tenfold upscale, which drawBlur uses to stretch the small bitmap
     * back to view size.
     */
    protected Matrix invertMatrix;
    /**
     * Read by both the map blur and the subclass blurs, so setBlurRadius affects only passes that
     * start afterwards.
     */
    protected int blurRadius = 5;
    int flagValue = -1;
    /**
     * 0：top
     * 1：bottom
     */
    protected int anchorMode = 0;
    protected int viewHeight;
    protected int viewWidth;

    /**
     * Allocates the reusable canvas, rect and matrices once; both bitmaps stay null until the
     * first pre-draw or map capture.
     */
    public BlurHelper(View hostView) {
        this.hostView = hostView;
        blurCanvas = new Canvas();
        visibleRect = new Rect();
        scaleMatrix = new Matrix();
        invertMatrix = new Matrix();
    }

    public boolean isBlurCanvas(Canvas canvas){
        return canvas == blurCanvas;
    }

    /**
     * After this call, each pre-draw pass of the host's view tree refreshes the offscreen copy
     * while the host is visible.
     */
    public void attach() {
        hostView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    /**
     * Removes both listeners and frees the small bitmap; capturedBitmap is not touched here.
     */
    public void detach() {
        hostView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        if (blurredBitmap != null) blurredBitmap.recycle();
        blurredBitmap = null;
        if (mapView != null) {
            mapView.removeMapViewListener(mapViewListener);
        }
    }

    public abstract void applyBlur();

    /**
     * When enabled and a capture exists, draws the capture unscaled at the origin only if it
     * covers the whole canvas, then the upscaled small bitmap, then a black overlay with alpha 166
     * of 255; otherwise fills dark gray. Example: a 1080x600 canvas draws a 1080x1920 capture but
     * skips a 540x960 one.
     */
    public void drawBlur(Canvas canvas, boolean enableBlur) {
        try {
            if (enableBlur && capturedBitmap != null) {
                int cw = canvas.getWidth();
                int ch = canvas.getHeight();
                int bw = capturedBitmap.getWidth();
                int bh = capturedBitmap.getHeight();
                if (bh >= ch && bw >= cw) {
                    canvas.drawBitmap(capturedBitmap, 0, 0, null);
                }
                if (blurredBitmap != null) {
                    canvas.drawBitmap(blurredBitmap, invertMatrix, null);
                }
                canvas.drawARGB(166, 0, 0, 0);
            } else {
                canvas.drawColor(Color.DKGRAY);
            }
        } catch (OutOfMemoryError err) {
            // Running out of memory while drawing large bitmaps leaves the frame as far as it got.
            if (com.evrovan.map.mobile.common.Global.logEnabled) err.printStackTrace();
        }
    }

    public void setBlurRadius(int radius) {
        blurRadius = radius;
    }

    /**
     * Returning true lets the frame proceed; hidden or gone hosts skip the offscreen render.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if (hostView.getVisibility() == View.VISIBLE) {
                updateBlurBitmap();
            }
            return true;
        }
    };

    /**
     * Renders the root view through a scale-then-translate matrix so the host's on-screen region
     * lands at the origin of the small bitmap.
     */
    private void updateBlurBitmap() {
        try {
            hostView.getGlobalVisibleRect(visibleRect);
            viewHeight = hostView.getHeight();
            viewWidth = hostView.getWidth();
            // One tenth of the view plus 4, rounded down to a multiple of 4: a 1080x300 view gives
            // 108+4=112 and 30+4=34, then 32, so 112x32.
            int w = Math.round(viewWidth * 0.1f) + 4;
            int h = Math.round(viewHeight * 0.1f) + 4;
            w = w & ~0x3;
            h = h & ~0x3;
            if (w <= 0 || h <= 0) return;
            // Allocates only when the size changes; the matrix pair is set up alongside, shrinking
            // by 10 for drawing and enlarging by 10 for drawBlur.
            if (blurredBitmap == null || blurredBitmap.getWidth() != w || blurredBitmap.getHeight() != h) {
                blurredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                scaleMatrix.setScale(0.1f, 0.1f);
                scaleMatrix.invert(invertMatrix);
            }

            // The translation applies after the 1/10 scale and shifts by the global visible
            // rectangle. With anchorMode 0 it aligns on the visible top. Otherwise it aligns on
            // the visible bottom less the view's height, so a partly hidden view keeps its bottom
            // edge in place.
            float tx = -(Math.min(0, hostView.getLeft()) + visibleRect.left);
            float ty = -(anchorMode == 0 ? Math.min(0, hostView.getTop()) + visibleRect.top : visibleRect.bottom - (hostView.getBottom() - hostView.getTop()));
            // Drops the save left by the previous pass before re-targeting the canvas, so saves do
            // not pile up across frames.
            blurCanvas.restoreToCount(1);
            blurCanvas.setBitmap(blurredBitmap);
            blurCanvas.setMatrix(scaleMatrix);
            blurCanvas.translate(tx, ty);
            blurCanvas.save();
            // Draws the entire window hierarchy, including the host itself, into the small bitmap.
            hostView.getRootView().draw(blurCanvas);
        } catch (IndexOutOfBoundsException err) {
            // An IndexOutOfBoundsException during the offscreen draw only skips this frame's
            // update.
            if (com.evrovan.map.mobile.common.Global.logEnabled) err.printStackTrace();
        }
    }

    /**
     * Frees the current capture and bumps captureGeneration, so drawBlur shows dark gray until the
     * new one lands. The worker remembers the generation it started with, and its UI-thread
     * runnable drops the result if a newer refresh began meanwhile. Nothing happens without a map
     * view.
     */
    public void refreshMapCapture() {
        if (mapView == null) {
            return;
        }
        if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
            capturedBitmap.recycle();
        }
        capturedBitmap = null;
        final int generation = ++captureGeneration;
        DefaultThreadPool.post(new Runnable() {
            @Override
            public void run() {
                try {
                    try {
                        TimeLogger.logTimeCost("captureMap");
                        Bitmap tempBmp = mapView.capture();

                        if (tempBmp == null) {
                            return;
                        }
                        TimeLogger.logTimeCost("captureMap end");
                        int width = tempBmp.getWidth();
                        int height = tempBmp.getHeight();
                        // Round-tripping through JPEG at quality 1 and decoding with 1/20 sampling
                        // in RGB_565 gives a tiny bitmap that is cheap to blur.
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // 压缩位图
                        tempBmp.compress(Bitmap.CompressFormat.JPEG, 1,
                                baos);
                        byte[] datas = baos.toByteArray();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 20;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;

                        Bitmap bmp = null;
                        try {
                            // 读取压缩后的数据到位图中
                            bmp = BitmapFactory.decodeByteArray(datas, 0,
                                    datas.length, options);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        TimeLogger.logTimeCost("compress");
                        // The blurred result is stretched back to the snapshot's width and height,
                        // so drawBlur can draw it at the origin over the full canvas.
                        Bitmap result = FastBlur.blur(bmp, blurRadius, false);
                        TimeLogger.logTimeCost("doBlur");

                        // Only a non-null blur is scaled; a null result is still posted, leaving
                        // capturedBitmap null.
                        if (result != null) {
                            result = Bitmap.createScaledBitmap(
                                    result, width, height, true);
                            TimeLogger.logTimeCost("createScaledBitmap");
                        }
                        final Bitmap captured = result;
                        hostView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Results from superseded refreshes are discarded; invalidate
                                // makes the host redraw with the new capture.
                                if (generation == captureGeneration) {
                                    capturedBitmap = captured;
                                    hostView.invalidate();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (OutOfMemoryError err) {
                    // Out-of-memory during capture or blur is swallowed and leaves capturedBitmap
                    // null.
                    if (com.evrovan.map.mobile.common.Global.logEnabled) err.printStackTrace();
                }

            }
        });
    }

    private MapView mapView;
    /**
     * Incremented on the calling thread for each refresh and compared on the UI thread to reject
     * stale results.
     */
    private volatile int captureGeneration;

    /**
     * Adds the init listener to the new map view; a previously set map view keeps its listener,
     * and detach removes it only from the current one.
     */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
        if (mapView != null) {
            mapView.addMapViewListener(mapViewListener);
        }
    }
    /**
     * Starts a capture as soon as the map reports that initialization is over.
     */
    private MapView.MapViewListener mapViewListener = new MapView.MapViewListener() {
		@Override
		public void onMapInitOver() {
			refreshMapCapture();
		}
	};
}
