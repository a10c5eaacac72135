package com.evrovan.map.mobile.engine.core;

import android.graphics.Bitmap;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer of a MapView's GLSurfaceView. Each frame it lets the engine draw the map (unless
 * another surface, such as a head unit's, draws it instead), then tells the GL listener and the
 * map's draw listeners. A frame rate above 0 caps how often frames are drawn.
 */
public class MapGLRender implements GLSurfaceView.Renderer {

    private final MapView mapView;
    private volatile EGLContext glContext;
    private volatile boolean drawMapInGLDrawFrame = true;
    private volatile MapGLRenderListener listener;
    private volatile int fps = 0;
    private long lastFrameTime = 0;

    MapGLRender(MapView mapView, int renderMode) {
        this.mapView = mapView;
        GLSurfaceView view = mapView.getGLSurfaceView();
        view.setEGLContextClientVersion(2);
        view.setRenderer(this);
        view.setRenderMode(renderMode);
    }

    /**
     * The EGL context of the GL thread, for surfaces that share the map's textures; null until
     * the surface is created.
     */
    public Object getGLContext() {
        return glContext;
    }

    public void setFPS(int fps) {
        this.fps = fps;
    }

    public int getFPS() {
        return fps;
    }

    public boolean getDrawMapInGLDrawFrame() {
        return drawMapInGLDrawFrame;
    }

    public void setDrawMapInGLDrawFrame(boolean draw) {
        this.drawMapInGLDrawFrame = draw;
    }

    public void setGLRenderListener(MapGLRenderListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        glContext = EGL14.eglGetCurrentContext();
        MapGLRenderListener l = listener;
        if (l != null) {
            l.onSurfaceCreated(gl, config);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        mapView.setSize(width, height);
        MapGLRenderListener l = listener;
        if (l != null) {
            l.onSurfaceChanged(gl, width, height);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (fps > 0) {
            long wait = 1000 / fps - (SystemClock.uptimeMillis() - lastFrameTime);
            if (wait > 0) {
                SystemClock.sleep(wait);
            }
            lastFrameTime = SystemClock.uptimeMillis();
        }
        if (drawMapInGLDrawFrame && mapView.mapViewId != 0) {
            MapView.nativeDraw(mapView.mapViewId);
        }
        MapGLRenderListener l = listener;
        if (l != null) {
            l.onDrawFrame(gl);
        }
        mapView.drawListeners.trigerEvent(new EventSource.Triger<MapView.DrawListener>() {
            public void triger(MapView.DrawListener listener) {
                listener.onPostDraw();
            }
        });
    }

    /**
     * Reads the current frame on the GL thread. Returns null when there is no map, or when the GL
     * thread gives no frame within two seconds.
     */
    Bitmap captureInternal() throws InterruptedException {
        final long id = mapView.mapViewId;
        if (id == 0) {
            return null;
        }
        final BitmapData[] result = new BitmapData[1];
        final CountDownLatch latch = new CountDownLatch(1);
        mapView.getGLSurfaceView().queueEvent(new Runnable() {
            public void run() {
                try {
                    result[0] = MapView.nativeCapture(id);
                } finally {
                    latch.countDown();
                }
            }
        });
        mapView.requestRenderInternal(true);
        if (!latch.await(2, TimeUnit.SECONDS) || result[0] == null || result[0].pixels == null) {
            return null;
        }
        BitmapData data = result[0];
        return Bitmap.createBitmap(data.pixels, data.width, data.height, Bitmap.Config.ARGB_8888);
    }
}
