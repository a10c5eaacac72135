/*
 * Holds a VIN and a coordinate pair for a weather lookup and writes them as
 * &vin=...&longitude=...&latitude=.... makeUrl in CarMachineBaseQueryParams then adds the ? and
 * tidies the separators.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

public class CarMachineGetWeatherQueryParams extends CarMachineBaseQueryParams {
    private float lon, lat;
    private String vin;

    public CarMachineGetWeatherQueryParams(String vin, float lon, float lat) {
        this.vin = vin;
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer params = new StringBuffer();
        // Coordinates are floats, which keep about seven significant digits, so finer digits are
        // lost; append prints them with Float.toString, so very small magnitudes such as 0.0001
        // come out as 1.0E-4.
        params.append("&").append("vin").append("=").append(vin)
                .append("&").append("longitude").append("=").append(lon)
                .append("&").append("latitude").append("=").append(lat);
        return params.toString();
    }
}
