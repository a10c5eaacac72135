// Stand-in for the SmartDeviceLink SDK (no registry serves it): the GPSData data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.CompassDirection;

public class GPSData extends RPCStruct {
    public Double getLongitudeDegrees() {
        return (Double) getValue("longitudeDegrees");
    }

    public void setLongitudeDegrees(Double longitudeDegrees) {
        setValue("longitudeDegrees", longitudeDegrees);
    }

    public Double getLatitudeDegrees() {
        return (Double) getValue("latitudeDegrees");
    }

    public void setLatitudeDegrees(Double latitudeDegrees) {
        setValue("latitudeDegrees", latitudeDegrees);
    }

    public Double getAltitude() {
        return (Double) getValue("altitude");
    }

    public void setAltitude(Double altitude) {
        setValue("altitude", altitude);
    }

    public Double getSpeed() {
        return (Double) getValue("speed");
    }

    public void setSpeed(Double speed) {
        setValue("speed", speed);
    }

    public CompassDirection getCompassDirection() {
        return (CompassDirection) getValue("compassDirection");
    }

    public void setCompassDirection(CompassDirection compassDirection) {
        setValue("compassDirection", compassDirection);
    }

    public Double getHeading() {
        return (Double) getValue("heading");
    }

    public void setHeading(Double heading) {
        setValue("heading", heading);
    }

    public Integer getUtcYear() {
        return (Integer) getValue("utcYear");
    }

    public void setUtcYear(Integer utcYear) {
        setValue("utcYear", utcYear);
    }

    public Integer getUtcMonth() {
        return (Integer) getValue("utcMonth");
    }

    public void setUtcMonth(Integer utcMonth) {
        setValue("utcMonth", utcMonth);
    }

    public Integer getUtcDay() {
        return (Integer) getValue("utcDay");
    }

    public void setUtcDay(Integer utcDay) {
        setValue("utcDay", utcDay);
    }

    public Integer getUtcHours() {
        return (Integer) getValue("utcHours");
    }

    public void setUtcHours(Integer utcHours) {
        setValue("utcHours", utcHours);
    }

    public Integer getUtcMinutes() {
        return (Integer) getValue("utcMinutes");
    }

    public void setUtcMinutes(Integer utcMinutes) {
        setValue("utcMinutes", utcMinutes);
    }

    public Integer getUtcSeconds() {
        return (Integer) getValue("utcSeconds");
    }

    public void setUtcSeconds(Integer utcSeconds) {
        setValue("utcSeconds", utcSeconds);
    }
}
