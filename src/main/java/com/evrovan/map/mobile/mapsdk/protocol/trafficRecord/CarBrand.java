package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

/**
 * A car brand as the car service lists it: id, name and pictures.
 */
public class CarBrand extends CarBaseObject {
    private static final long serialVersionUID = 1L;

    @Override
    public CarBrand clone() throws CloneNotSupportedException {
        return (CarBrand) super.clone();
    }
}
