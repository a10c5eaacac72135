package com.evrovan.map.android.maps.opengl;

import android.opengl.EGLContext;
import android.view.Surface;

/**
 * The EGL window on a video encoder's input surface, for recording what is drawn with the map's
 * context.
 */
public class InputSurface extends EglWindow {

    public InputSurface(Surface surface, EGLContext shared) {
        super(surface, shared, true);
    }
}
