// Stand-in for the SmartDeviceLink SDK (no registry serves it): the GetVehicleData request.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCRequest;

public class GetVehicleData extends RPCRequest {
    public Boolean getSpeed() {
        return (Boolean) getValue("speed");
    }

    public void setSpeed(Boolean speed) {
        setValue("speed", speed);
    }

    public Boolean getRpm() {
        return (Boolean) getValue("rpm");
    }

    public void setRpm(Boolean rpm) {
        setValue("rpm", rpm);
    }

    public Boolean getExternalTemperature() {
        return (Boolean) getValue("externalTemperature");
    }

    public void setExternalTemperature(Boolean externalTemperature) {
        setValue("externalTemperature", externalTemperature);
    }

    public Boolean getFuelLevel() {
        return (Boolean) getValue("fuelLevel");
    }

    public void setFuelLevel(Boolean fuelLevel) {
        setValue("fuelLevel", fuelLevel);
    }

    public Boolean getVin() {
        return (Boolean) getValue("vin");
    }

    public void setVin(Boolean vin) {
        setValue("vin", vin);
    }

    public Boolean getPrndl() {
        return (Boolean) getValue("prndl");
    }

    public void setPrndl(Boolean prndl) {
        setValue("prndl", prndl);
    }

    public Boolean getTirePressure() {
        return (Boolean) getValue("tirePressure");
    }

    public void setTirePressure(Boolean tirePressure) {
        setValue("tirePressure", tirePressure);
    }

    public Boolean getEngineTorque() {
        return (Boolean) getValue("engineTorque");
    }

    public void setEngineTorque(Boolean engineTorque) {
        setValue("engineTorque", engineTorque);
    }

    public Boolean getOdometer() {
        return (Boolean) getValue("odometer");
    }

    public void setOdometer(Boolean odometer) {
        setValue("odometer", odometer);
    }

    public Boolean getGps() {
        return (Boolean) getValue("gps");
    }

    public void setGps(Boolean gps) {
        setValue("gps", gps);
    }

    public Boolean getFuelLevelState() {
        return (Boolean) getValue("fuelLevelState");
    }

    public void setFuelLevelState(Boolean fuelLevelState) {
        setValue("fuelLevelState", fuelLevelState);
    }

    public Boolean getInstantFuelConsumption() {
        return (Boolean) getValue("instantFuelConsumption");
    }

    public void setInstantFuelConsumption(Boolean instantFuelConsumption) {
        setValue("instantFuelConsumption", instantFuelConsumption);
    }

    public Boolean getBeltStatus() {
        return (Boolean) getValue("beltStatus");
    }

    public void setBeltStatus(Boolean beltStatus) {
        setValue("beltStatus", beltStatus);
    }

    public Boolean getBodyInformation() {
        return (Boolean) getValue("bodyInformation");
    }

    public void setBodyInformation(Boolean bodyInformation) {
        setValue("bodyInformation", bodyInformation);
    }

    public Boolean getDeviceStatus() {
        return (Boolean) getValue("deviceStatus");
    }

    public void setDeviceStatus(Boolean deviceStatus) {
        setValue("deviceStatus", deviceStatus);
    }

    public Boolean getDriverBraking() {
        return (Boolean) getValue("driverBraking");
    }

    public void setDriverBraking(Boolean driverBraking) {
        setValue("driverBraking", driverBraking);
    }

    public Boolean getWiperStatus() {
        return (Boolean) getValue("wiperStatus");
    }

    public void setWiperStatus(Boolean wiperStatus) {
        setValue("wiperStatus", wiperStatus);
    }

    public Boolean getHeadLampStatus() {
        return (Boolean) getValue("headLampStatus");
    }

    public void setHeadLampStatus(Boolean headLampStatus) {
        setValue("headLampStatus", headLampStatus);
    }

    public Boolean getAccPedalPosition() {
        return (Boolean) getValue("accPedalPosition");
    }

    public void setAccPedalPosition(Boolean accPedalPosition) {
        setValue("accPedalPosition", accPedalPosition);
    }

    public Boolean getSteeringWheelAngle() {
        return (Boolean) getValue("steeringWheelAngle");
    }

    public void setSteeringWheelAngle(Boolean steeringWheelAngle) {
        setValue("steeringWheelAngle", steeringWheelAngle);
    }

    public Boolean getAirbagStatus() {
        return (Boolean) getValue("airbagStatus");
    }

    public void setAirbagStatus(Boolean airbagStatus) {
        setValue("airbagStatus", airbagStatus);
    }

    public Boolean getEmergencyEvent() {
        return (Boolean) getValue("emergencyEvent");
    }

    public void setEmergencyEvent(Boolean emergencyEvent) {
        setValue("emergencyEvent", emergencyEvent);
    }

    public Boolean getClusterModeStatus() {
        return (Boolean) getValue("clusterModeStatus");
    }

    public void setClusterModeStatus(Boolean clusterModeStatus) {
        setValue("clusterModeStatus", clusterModeStatus);
    }

    public Boolean getMyKey() {
        return (Boolean) getValue("myKey");
    }

    public void setMyKey(Boolean myKey) {
        setValue("myKey", myKey);
    }

    public Boolean getECallInfo() {
        return (Boolean) getValue("eCallInfo");
    }

    public void setECallInfo(Boolean eCallInfo) {
        setValue("eCallInfo", eCallInfo);
    }
}
