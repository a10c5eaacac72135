package com.evrovan.map.mobile.location.mapmatch;

import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationSource;

/**
 * A map matcher's listener under the name navigation gives it: each matched location arrives
 * through onMapMatchBack.
 */
public interface MapMatchListener extends LocationSource.MMListener {

    void onMapMatchBack(int status, Location location, InterpolationLocation[] locations);

    @Override
    default void onLocationUpdate(int status, Location location, InterpolationLocation[] locations) {
        onMapMatchBack(status, location, locations);
    }
}
