// Stand-in (Robolectric shadow) for the native map matcher of MapMatchSDK, which is not rebuilt.
package com.evrovan.map.location.mm;

import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.NaviConfigure;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Robolectric shadow standing in for the native map matcher (MapMatchSDK is not rebuilt). Once
 * created it runs, and it answers every location it is given as matched where it stands (status 0,
 * no road snapping), through the manager's own report path.
 */
@Implements(MapMatchManager.class)
public class ShadowMapMatchManager {

    @RealObject
    MapMatchManager realObject;

    private boolean created;

    @Implementation
    protected int create(NaviConfigure conf) {
        created = true;
        return MapMatchManager.C_MM_SUCCESS;
    }

    @Implementation
    protected boolean nativeIsRunning(long ptrCObj) {
        return created;
    }

    @Implementation
    protected int nativeMapMatch(long ptrCObj, Location location) {
        ReflectionHelpers.callInstanceMethod(realObject, "reportModifyLocation",
                ClassParameter.from(int.class, MapMatchManager.SUCCESS),
                ClassParameter.from(Location.class, location),
                ClassParameter.from(InterpolationLocation[].class, null),
                ClassParameter.from(int.class, 0),
                ClassParameter.from(int.class, 0));
        return 0;
    }
}
