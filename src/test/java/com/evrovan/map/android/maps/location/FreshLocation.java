package com.evrovan.map.android.maps.location;

import com.evrovan.map.android.maps.location.listeners.LocationResetListener;
import com.evrovan.map.android.maps.location.listeners.NavLocationListener;
import com.evrovan.map.mobile.location.LocationManager2;
import com.evrovan.map.mobile.location.SgLocationManager;
import com.evrovan.map.mobile.location.core.LocationDispatcher;

import org.robolectric.util.ReflectionHelpers;

/**
 * For InstalledApp: the location singletons of an app started earlier in this JVM go (as MainActivity.onDestroy
 * lets them go), so that each app that InstalledApp installs starts without a fix and its map gets the locations.
 */
public final class FreshLocation {
    private FreshLocation() {
    }

    public static void reset() {
        ReflectionHelpers.setStaticField(LocationController.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationManager2.class, "instance", null);
        ReflectionHelpers.setStaticField(SgLocationManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocationDispatcher.class, "lastLocation", null);
        ReflectionHelpers.setStaticField(NavLocationListener.class, "instance", null);
        MapLocationManager.release();
        GpsBlinker.release();
        LocationResetListener.resetInstance();
    }
}
