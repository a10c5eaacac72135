package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfo;

/**
 * Adds nothing to UserCarInfo. It gives rescue results their own type.
 */
public class RescueCarInfoEntity extends UserCarInfo {
}
