/*
 * Feeds locations from SdlManager into the LocationProducer pipeline. The constructor registers
 * the callback. The first non-null fix enables the producer and reports the status change, and
 * then each fix is produced. onDestroy unregisters and, if enabled, disables and reports again.
 */
package com.evrovan.map.android.maps.sdl;

import android.location.Location;

import com.evrovan.map.mobile.location.LocationProducer;

public class SDLLocationProducer extends LocationProducer implements SdlManager.LocationCallback {
    private static final String LABEL_NAME = "sdl";
    /**
     * The file name includes the time the class was loaded.
     */
    public static String LOF_FILE = "location" + System.currentTimeMillis() + ".log";

    public SDLLocationProducer(){
        SdlManager.getInstance().setLocationCallback(this);
    }

    public void onDestroy() {
        SdlManager.getInstance().setLocationCallback(null);
        if (isEnable()) {
            setEnable(false);
            changedStatus(false);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            if (!isEnable()) {
                setEnable(true);
                changedStatus(true);
            }
            produce(location);
        }
    }

    @Override
    public String getLabel() {
        return LABEL_NAME;
    }
}
