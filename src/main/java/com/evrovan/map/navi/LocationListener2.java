/*
 * Callback interface that receives each location update as a LocationInfo.
 */
package com.evrovan.map.navi;

import com.evrovan.map.mobile.location.LocationInfo;

public interface LocationListener2 {
    void onLocation(LocationInfo locationInfo);
}
