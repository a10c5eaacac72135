package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

/**
 * A car model as the car service lists it: id, name and pictures.
 */
public class CarModel extends CarBaseObject {
    private static final long serialVersionUID = 1L;

    @Override
    public CarModel clone() throws CloneNotSupportedException {
        return (CarModel) super.clone();
    }
}
