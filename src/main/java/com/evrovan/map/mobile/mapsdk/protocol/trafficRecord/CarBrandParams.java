package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

/**
 * The parameters of the car brand list.
 */
public class CarBrandParams extends CarBaseParams {
    private static final long serialVersionUID = 1L;

    @Override
    public CarBrandParams clone() {
        return (CarBrandParams) super.clone();
    }
}
