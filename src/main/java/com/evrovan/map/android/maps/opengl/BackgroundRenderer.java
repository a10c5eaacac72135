package com.evrovan.map.android.maps.opengl;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;

/**
 * Draws a bitmap over the whole viewport, such as the picture shown on the head unit while the
 * projection is paused.
 */
public class BackgroundRenderer extends ExternalTextureRenderer {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";

    /** Bitmap rows start at the top, texture rows at the bottom. */
    private final float[] flip = new float[16];
    private int texture;

    public BackgroundRenderer() {
        super(GLES20.GL_TEXTURE_2D, FRAGMENT_SHADER);
        Matrix.setIdentityM(flip, 0);
        Matrix.translateM(flip, 0, 0f, 1f, 0f);
        Matrix.scaleM(flip, 0, 1f, -1f, 1f);
    }

    public void draw(Bitmap bitmap) {
        if (texture == 0) {
            texture = createTexture();
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        draw(texture, flip);
    }
}
