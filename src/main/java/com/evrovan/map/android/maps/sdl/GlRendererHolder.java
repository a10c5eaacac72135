/*
 * Holds at most one EglWindow and skips makeCurrent and swapBuffers while none exists.
 */
package com.evrovan.map.android.maps.sdl;

import android.opengl.EGLContext;
import android.view.Surface;

import com.evrovan.map.android.maps.opengl.EglWindow;

public class GlRendererHolder {

	public EglWindow renderer;

	public void createRenderer(EGLContext context, Surface surface) {

		// Later calls keep the existing renderer and ignore the new surface and context.
		if (renderer != null) {
			return;
		}

		try {
			renderer = new EglWindow(surface, context);
		} catch (Exception e) {
			e.printStackTrace();
			releaseRenderer();
		}
	}

	public void releaseRenderer() {
		if (renderer != null) {
			renderer.release();
			renderer = null;
		}
	}

    public void makeCurrent() {
        if (renderer != null) {
            renderer.makeCurrent();
        }
    }

    public void swapBuffers() {
        if (renderer != null) {
            // Stamps the frame with the current nanoTime before presenting it.
            renderer.setPresentationTime(System.nanoTime());
            renderer.swapBuffers();
        }
    }
}
