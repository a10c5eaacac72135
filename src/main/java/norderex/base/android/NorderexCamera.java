/*
 * Opens the default device camera through android.hardware.Camera. It caches that camera's
 * parameters in a static field shared by all callers, and getParameters returns that field.
 */
package norderex.base.android;

import android.hardware.Camera;

public class NorderexCamera
{
    private static Camera.Parameters cachedParameters;


    /**
     * Returns null until open has returned a camera; each later successful open replaces the
     * value.
     */
    public static Camera.Parameters getParameters()
    {
        return cachedParameters;
    }


    public static Camera open(String cameraName)
    {
        // Always opens the default camera; the name is ignored.
        Camera camera = Camera.open();

        if (camera != null)
        {
            cachedParameters = camera.getParameters();
        }

        return camera;
    }
}
