// Stand-in for the sun-time library's position type (no registry serves it): a latitude and longitude in degrees.
package com.suntime.calc.model;

public class GeoPosition {
    private final double latitude;
    private final double longitude;

    public GeoPosition(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
