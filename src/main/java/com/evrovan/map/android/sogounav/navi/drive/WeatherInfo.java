/*
 * Holds one weather query result together with its update time, city name and ready flag. Each
 * setter stores its value as given, with no checks. Because the ready flag is set separately from
 * the result, the two agree only if callers set both.
 */
package com.evrovan.map.android.sogounav.navi.drive;

import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryResult;

public class WeatherInfo {

    private boolean ready;
    private CarMachineGetWeatherQueryResult weatherResult;
    private String updateTime;
    private String cityName;
    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }



    public CarMachineGetWeatherQueryResult getWeatherResult() {
        return weatherResult;
    }

    public void setWeatherResult(CarMachineGetWeatherQueryResult weatherResult) {
        this.weatherResult = weatherResult;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
