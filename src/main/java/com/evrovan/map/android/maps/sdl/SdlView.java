/*
 * Mirrors the map onto a Surface supplied by SdlManager by starting a dedicated render thread once
 * the SDL session is ready. The constructor hooks a GL render listener on the MapView and adds a
 * location listener that feeds bearing into the shared CompassBitmap. It also starts a polling
 * thread that waits for policy permission, a Surface and the map's EGL context, then starts one
 * RenderThread and ends. RenderThread draws map frames into the encoder while SDL is started, or
 * the compass bitmap at a slower rate while paused. onDestroy detaches the listeners and asks that
 * thread to stop; the thread's finally block gives drawing back to the on-screen map.
 */
package com.evrovan.map.android.maps.sdl;

import android.graphics.Bitmap;
import android.opengl.EGLContext;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.opengl.BackgroundRenderer;
import com.evrovan.map.android.maps.opengl.ExternalTextureRenderer;
import com.evrovan.map.android.maps.opengl.GL10Layout;
import com.evrovan.map.android.maps.opengl.ViewToGL10Renderer;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.mobile.engine.core.MapGLRenderListener;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.MapLocationListener;
import com.evrovan.map.mobile.log.FileLogger;

import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SdlView {
    private MapView mapView;
    private GL10Layout glLayout;
    /**
     * The construction time in the prefix tells log lines from different instances apart.
     */
    private String logPrefix = "SDLView-" + System.currentTimeMillis() + "-";
    private RenderThread renderThread = null;
    /**
     * Shared by the location listener, showMap/hideMap/updateTurnInfo and the render thread, which
     * reads its bitmap in paused mode.
     */
    private CompassBitmap renderer;

    /**
     * Never reset, so only the first two frames after construction trigger extra render requests.
     */
    private int frameCount = 0;

    /**
     * Read by the polling thread and written by the constructor, the polling thread and onDestroy,
     * so it is volatile to keep those threads in step.
     */
    private volatile boolean running = false;

    /**
     * Each location fix turns compass state on and passes the fix's bearing to the renderer.
     */
    MapLocationListener.ListenerAdapter locationListener = new MapLocationListener.ListenerAdapter() {
        @Override
        public void onLocationChanged(LocationInfo location) {
            if (renderer == null) return;
            renderer.setCompassState(true,
                    location.getBearing());
        }
    };

    public SdlView(@NonNull MapView mapView,
                   @NonNull GL10Layout glLayout) {
        SdlLogger.log(logPrefix + "init view");
        this.mapView = mapView;
        this.glLayout = glLayout;
        renderer = new CompassBitmap();
        running = true;
        this.mapView.setGLRenderListener(new MapGLRenderListener() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {

            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {

            }

            @Override
            public void onDrawFrame(GL10 gl) {
                // Request another render for the first two frames
                if (frameCount < 2) {
                    frameCount++;
                    SdlView.this.mapView.requestRenderInternal(true);
                }
            }
        });
        // Registered here and removed in onDestroy; until then LocationController keeps a
        // reference to this view.
        LocationController.getInstance().addListener(locationListener);
        // The polling thread waits 2 seconds, then retries every 1000 ms until permission is ready
        // and every 500 ms until a Surface and GL context exist.
        Thread task = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The loop ends when onDestroy clears running, when SDL disconnects, or after a
                // RenderThread has been started.
                while (running && SdlManager.getInstance().isConnected()) {
                    SdlLogger.log(Thread.currentThread().getName() + " start");
                    if (!isPermissionReady()) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    Surface surface = SdlManager.getInstance().getSurface();
                    if (surface == null) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // The cast expects an android.opengl.EGLContext; any other type throws
                    // ClassCastException and ends this thread.
                    EGLContext glContext = (EGLContext) SdlView.this.mapView.getGLContext();
                    if (glContext == null) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    // Locking on the view and checking the conditions again keeps this block and
                    // onDestroy from interleaving. Without it, a render thread could start after
                    // onDestroy had already seen renderThread as null, and nothing would ever stop
                    // it.
                    synchronized (SdlView.this) {
                    if (running && SdlManager.getInstance().isConnected()) {
                        SdlLogger.log(Thread.currentThread().getName() + " RenderThread init");
                        SdlLogger.log(Thread.currentThread().getName() + " 9704" +
                                "  navigation:" + (SdlManager.getInstance().hasNavigation() ? "1" : "0")
                                + " vin:" + SdlManager.getInstance().getVin());
                        // The session log event carries the same navigation and vin values as the
                        // log line above.
                        HashMap<String, String> extra = new HashMap<String, String>();
                        extra.put("e", "9704");
                        extra.put("type", "1");
                        extra.put("navigation", SdlManager.getInstance().hasNavigation() ? "1" : "0");
                        extra.put("vin", SdlManager.getInstance().getVin());
                        SessionLog.logMapWithType(extra, 0);
                        renderThread = new RenderThread(glContext,
                                surface, SdlView.this.glLayout, renderer, SdlView.this.mapView);
                        renderThread.start();
                        // Clearing running ends the polling loop, so each SdlView starts at most
                        // one render thread.
                        running = false;
                    }
                    }
                    SdlLogger.log(Thread.currentThread().getName() + " end");
                }
            }

            // With gestures enabled, readiness waits for the policy table update; otherwise it is
            // ready at once.
            private boolean isPermissionReady() {
                if (SdlConfig.enableGesture) {
                    boolean b = SdlManager.getInstance().isPolicyTableUpdated();
                    SdlLogger.log("SDLView isPermissionRealy :" + b);
                    return b;
                }
                return true;
            }
        });
        task.setName("SDLView-inner-create-" + System.currentTimeMillis());
        task.start();
    }

    protected void onStart() {
        SdlLogger.log(logPrefix + "onStart " + Thread.currentThread().getName());
    }

    protected void onStop() {
        SdlLogger.log(logPrefix + "onStop " + Thread.currentThread().getName());
    }

    protected void onDestroy() {
        SdlLogger.log(logPrefix + "onDestroy start " + Thread.currentThread().getName());
        synchronized (this) {
            running = false;
            mapView.setGLRenderListener(null);
            LocationController.getInstance().removeLocationListener(locationListener);
            // renderThread is still null if polling never got this far. stopRendering only sets a
            // flag and is not joined, so cleanup in the thread's finally block runs after this
            // method returns.
            if (renderThread != null) {
                renderThread.stopRendering();
            }
        }
        SdlLogger.log(logPrefix + "onDestroy end " + Thread.currentThread().getName());
    }

    public void showMap() {
        if (renderer != null)
            renderer.setType(1);
    }

    public void hideMap() {
        if (renderer != null)
            renderer.setType(0);
    }

    /**
     * The raw distance is split into a number and a unit by NaviDisplayUtils before it goes to the
     * renderer.
     */
    public void updateTurnInfo(int action, int distance, String roadNameInfo, String busAheadInfo) {
        if (renderer != null) {
            NaviDisplayUtils.DistanceParts distanceParts = NaviDisplayUtils.splitDistance(distance);
            renderer.setNavigationInfo(
                    distanceParts.number,
                    distanceParts.unit,
                    action,
                    roadNameInfo,
                    busAheadInfo);
        }
    }

    /**
     * RenderThread owns the EGL surface, the encoder lifecycle and the restoring of map drawing.
     * Everything it sets up in run is undone in its finally block.
     */
    static class RenderThread extends Thread {

        private EGLContext glContext;
        private Surface surface;
        private volatile boolean running;
        private GL10Layout layout;
        private CompassBitmap renderer;
        private MapView mapView;
        /**
         * Start time of the current loop pass, used to work out how long to sleep.
         */
        private long lastFrameTime = -1;

        public RenderThread(EGLContext glContext, Surface surface, GL10Layout layout, CompassBitmap renderer, MapView mapView) {
            super("SDLView-RenderThread-" + System.currentTimeMillis());
            setPriority(7);
            this.glContext = glContext;
            this.surface = surface;
            this.running = true;
            this.layout = layout;
            this.renderer = renderer;
            this.mapView = mapView;
        }

        @Override
        public void run() {
            GlRendererHolder glHolder = null;
            try {
                SdlLogger.log(Thread.currentThread().getName() + " run start");
                // Turns off the map's own draw-frame rendering so that nativeDraw on this thread
                // produces the frames; the finally block turns it back on.
                mapView.setDrawMapInGLDrawFrame(false);
                mapView.requestRenderInternal(true);
                glHolder = new GlRendererHolder();
                // The GL renderer is built from the map's EGL context and the SDL Surface and made
                // current here, so the GL calls below run on this thread.
                glHolder.createRenderer(glContext, surface);
                glHolder.makeCurrent();
                ViewToGL10Renderer renderProxy = new ViewToGL10Renderer(new ExternalTextureRenderer());
                BackgroundRenderer backgroundRenderer = new BackgroundRenderer();
                backgroundRenderer.init();
                backgroundRenderer.setViewport(SdlConfig.SCREEN_WIDTH, SdlConfig.SCREEN_HEIGHT);
                // While set, the layout renders through this proxy; the finally block clears it.
                layout.setViewToGLRenderer(renderProxy);
                SdlLogger.log(String.format("onSurfaceChanged:width:%s, height:%s", SdlConfig.SCREEN_WIDTH,
                        SdlConfig.SCREEN_HEIGHT));
                renderProxy.initRenderer();

                renderProxy.create(SdlConfig.SCREEN_WIDTH, SdlConfig.SCREEN_HEIGHT);
                renderProxy.setViewport(SdlConfig.SCREEN_WIDTH, SdlConfig.SCREEN_HEIGHT);
                long waitDuration = 0;
                // Started before the loop; releaseEncoder in the finally block ends it.
                SdlManager.getInstance().startEncoder();
                while (running) {
                    lastFrameTime = System.currentTimeMillis();
                    if (SdlManager.getInstance().isStarted()) {
                        MapView.nativeDraw(mapView.mapViewId);

                        try {
                            // A failed texture update is logged and the frame is still drained and
                            // swapped.
                            renderProxy.updateTexture();
                        } catch (Exception e) {
                            e.printStackTrace();
                            SdlLogger.log(Thread.currentThread().getName() + " Exception RenderThread onDrawFrame:" + FileLogger.stackTraceToString(e));
                        }

                        layout.postInvalidate();
                        SdlManager.getInstance().drainEncoder();

                        glHolder.swapBuffers();

                        // The frame budget is 66 ms: a frame that took 20 ms sleeps 46 ms, and one
                        // that took 80 ms sleeps 0.
                        waitDuration = 66L - (System.currentTimeMillis() - lastFrameTime);
                        if (waitDuration <= 0) waitDuration = 0;
                    } else if (SdlManager.getInstance().isPaused()) {
                        Bitmap bitmap = renderer.getBitmap();
                        if (bitmap != null) {
                            backgroundRenderer.draw(bitmap);
                        }
                        SdlManager.getInstance().drainEncoder();
                        glHolder.swapBuffers();

                        // The budget is 333 ms in paused mode: a pass that took 33 ms sleeps 300
                        // ms.
                        waitDuration = 333L - (System.currentTimeMillis() - lastFrameTime);
                        if (waitDuration <= 0) waitDuration = 0;
                    } else {
                        // In this branch waitDuration keeps the last computed value, which is 0 on
                        // the first pass.
                        SdlLogger.log(Thread.currentThread().getName() + " isRendering other mode <---------");
                    }
                    // An interrupt here throws InterruptedException, which the outer catch logs
                    // before cleanup runs.
                    Thread.sleep(waitDuration);
                }
                SdlLogger.log(Thread.currentThread().getName() + " run end");
            } catch (Exception e) {
                e.printStackTrace();
                SdlLogger.log(Thread.currentThread().getName() + " Exception RenderThread:" + FileLogger.stackTraceToString(e));
            } finally {
                SdlLogger.log(Thread.currentThread().getName() + " finally start");
                layout.setViewToGLRenderer(null);
                if (glHolder != null)
                    glHolder.releaseRenderer();
                SdlManager.getInstance().releaseEncoder();
                SdlManager.getInstance().destroySurface();

                // 回复绘制
                mapView.setDrawMapInGLDrawFrame(true);
                mapView.requestRenderInternal(true);
                SdlLogger.log(Thread.currentThread().getName() + " finally end");
            }


        }

        /**
         * The loop exits only after its current pass, sleep included, so stopping can take up to
         * about 333 ms.
         */
        public void stopRendering() {
            running = false;
            SdlLogger.log(Thread.currentThread().getName() + " stopRendering");
        }

    }


}
