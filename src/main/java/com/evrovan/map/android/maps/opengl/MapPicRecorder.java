package com.evrovan.map.android.maps.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.SystemClock;

import com.evrovan.map.mobile.engine.core.MapView;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the map as pictures for a connected device: after each frame the map draws, the
 * recorded area (from the bottom left of the GL surface) is read back, scaled to the device's
 * size and handed on as JPEG bytes.
 */
public class MapPicRecorder {

    public interface RecordListener {
        void onPicRecorded(byte[] bytes);
    }

    public interface StopRecordListener {
        void onRecordStoped();
    }

    private static final int JPEG_QUALITY = 80;

    private final MapView mapView;
    private MapView.DrawListener drawListener;
    public volatile boolean isRendering = false;

    public MapPicRecorder(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * Records width by height map pixels, delivered as outWidth by outHeight pictures, at most one
     * each interval ms. Does nothing while already recording.
     */
    public synchronized void startRecord(final int width, final int height, final int outWidth, final int outHeight,
                                         final RecordListener listener, final int interval) {
        if (isRendering || width <= 0 || height <= 0) {
            return;
        }
        isRendering = true;
        drawListener = new MapView.DrawListener() {
            private long last = -interval;

            @Override
            public void onPostDraw() {
                long now = SystemClock.elapsedRealtime();
                if (!isRendering || listener == null || now - last < interval) {
                    return;
                }
                last = now;
                listener.onPicRecorded(readFrame(width, height, outWidth, outHeight));
            }
        };
        mapView.addDrawListener(drawListener);
        mapView.requestRenderInternal(true);
    }

    /**
     * Runs on the GL thread, right after the map has drawn.
     */
    private static byte[] readFrame(int width, int height, int outWidth, int outHeight) {
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frame.copyPixelsFromBuffer(pixels);
        // GL rows run bottom up, so the picture is flipped while it is scaled.
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postScale((float) outWidth / width, -(float) outHeight / height);
        Bitmap out = Bitmap.createBitmap(frame, 0, 0, width, height, m, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        out.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, bytes);
        frame.recycle();
        out.recycle();
        return bytes.toByteArray();
    }

    public synchronized void stopRecord(StopRecordListener listener) {
        if (drawListener != null) {
            mapView.removeDrawListener(drawListener);
            drawListener = null;
        }
        isRendering = false;
        if (listener != null) {
            listener.onRecordStoped();
        }
    }
}
