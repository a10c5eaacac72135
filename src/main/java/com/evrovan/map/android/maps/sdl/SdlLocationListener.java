/*
 * Feeds locations from the SDL manager into the app's location source. The constructor registers
 * this object as the manager's callback. The first non-null location switches the source to
 * listening and notifies, and stopLocating switches it back.
 */
package com.evrovan.map.android.maps.sdl;

import android.location.Location;

import com.evrovan.map.mobile.location.LocationSource2;

public class SdlLocationListener extends LocationSource2 implements SdlManager.LocationCallback {
    public static String LOG_FILE_NAME = "location" + System.currentTimeMillis() + ".log";

    public SdlLocationListener() {
        SdlManager.getInstance().setLocationCallback(this);
    }

    public void stopLocating() {
        if (isListening()) {
            setListening(false);
            notifyListening(false);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if(location == null) {
            return;
        }
        if (!isListening()) {
            setListening(true);
            notifyListening(true);
        }
        notifyLocation(location);
    }
}
