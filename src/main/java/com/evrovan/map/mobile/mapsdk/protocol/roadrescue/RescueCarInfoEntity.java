package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.UserCarInfo;

/**
 * A car in the rescue service's answers; UserCarInfo with the rescue service's name for the plate.
 */
public class RescueCarInfoEntity extends UserCarInfo {

    /** The plate without its province short name, which UserCarInfo keeps as the licence plate. */
    public void setPlateNumberWithOutCityShortName(String plate) {
        setLicensePlate(plate);
    }
}
