package com.evrovan.map.android.maps.opengl;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Lets a view hierarchy be drawn into a GL frame: the views draw into the canvas of a Surface
 * backed by a SurfaceTexture (between onDrawViewBegin and onDrawViewEnd, on the UI thread), and
 * updateTexture, on the GL thread, takes the latest picture and draws it over the frame.
 */
public class ViewToGL10Renderer {
    private final ExternalTextureRenderer renderer;
    private final float[] texMatrix = new float[16];
    private int textureId;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private Canvas canvas;

    public ViewToGL10Renderer(ExternalTextureRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Builds the renderer's program; needs the GL context current.
     */
    public void initRenderer() {
        renderer.init();
    }

    /**
     * Creates the texture and the surface the views draw into, width by height pixels.
     */
    public void create(int width, int height) {
        textureId = renderer.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setDefaultBufferSize(width, height);
        surface = new Surface(surfaceTexture);
    }

    public void setViewport(int width, int height) {
        renderer.setViewport(width, height);
    }

    /**
     * The canvas to draw the views into, or null when there is no surface or it is busy.
     */
    public Canvas onDrawViewBegin() {
        canvas = null;
        if (surface != null) {
            try {
                canvas = surface.lockCanvas(null);
            } catch (Exception e) {
                canvas = null;
            }
        }
        return canvas;
    }

    public void onDrawViewEnd() {
        if (canvas != null) {
            surface.unlockCanvasAndPost(canvas);
        }
        canvas = null;
    }

    public void updateTexture() {
        if (surfaceTexture == null) {
            return;
        }
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
        renderer.draw(textureId, texMatrix);
    }
}
