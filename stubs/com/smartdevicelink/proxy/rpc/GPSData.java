// Stand-in for the SmartDeviceLink SDK (no registry serves it): the GPSData data structure.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCStruct;
import com.smartdevicelink.proxy.rpc.enums.CompassDirection;

public class GPSData extends RPCStruct {
    public Double getLongitudeDegrees() {
        return (Double) getValue("longitudeDegrees");
    }

    public Double getLatitudeDegrees() {
        return (Double) getValue("latitudeDegrees");
    }

    public Double getAltitude() {
        return (Double) getValue("altitude");
    }

    public Double getSpeed() {
        return (Double) getValue("speed");
    }

    public CompassDirection getCompassDirection() {
        return (CompassDirection) getValue("compassDirection");
    }

    public Double getHeading() {
        return (Double) getValue("heading");
    }

    public Integer getUtcYear() {
        return (Integer) getValue("utcYear");
    }

    public Integer getUtcMonth() {
        return (Integer) getValue("utcMonth");
    }

    public Integer getUtcDay() {
        return (Integer) getValue("utcDay");
    }

    public Integer getUtcHours() {
        return (Integer) getValue("utcHours");
    }

    public Integer getUtcMinutes() {
        return (Integer) getValue("utcMinutes");
    }

    public Integer getUtcSeconds() {
        return (Integer) getValue("utcSeconds");
    }
}
