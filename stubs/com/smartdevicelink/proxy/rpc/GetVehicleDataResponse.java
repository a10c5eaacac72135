// Stand-in for the SmartDeviceLink SDK (no registry serves it): the GetVehicleDataResponse from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;

public class GetVehicleDataResponse extends RPCResponse {
    public Double getSpeed() {
        return (Double) getValue("speed");
    }

    public void setSpeed(Double speed) {
        setValue("speed", speed);
    }

    public Integer getRpm() {
        return (Integer) getValue("rpm");
    }

    public void setRpm(Integer rpm) {
        setValue("rpm", rpm);
    }

    public Double getExternalTemperature() {
        return (Double) getValue("externalTemperature");
    }

    public void setExternalTemperature(Double externalTemperature) {
        setValue("externalTemperature", externalTemperature);
    }

    public Double getFuelLevel() {
        return (Double) getValue("fuelLevel");
    }

    public void setFuelLevel(Double fuelLevel) {
        setValue("fuelLevel", fuelLevel);
    }

    public String getVin() {
        return (String) getValue("vin");
    }

    public void setVin(String vin) {
        setValue("vin", vin);
    }

    public String getPrndl() {
        return (String) getValue("prndl");
    }

    public void setPrndl(String prndl) {
        setValue("prndl", prndl);
    }

    public TireStatus getTirePressure() {
        return (TireStatus) getValue("tirePressure");
    }

    public void setTirePressure(TireStatus tirePressure) {
        setValue("tirePressure", tirePressure);
    }

    public Double getEngineTorque() {
        return (Double) getValue("engineTorque");
    }

    public void setEngineTorque(Double engineTorque) {
        setValue("engineTorque", engineTorque);
    }

    public Integer getOdometer() {
        return (Integer) getValue("odometer");
    }

    public void setOdometer(Integer odometer) {
        setValue("odometer", odometer);
    }

    public GPSData getGps() {
        return (GPSData) getValue("gps");
    }

    public void setGps(GPSData gps) {
        setValue("gps", gps);
    }

    public String getFuelLevelState() {
        return (String) getValue("fuelLevelState");
    }

    public void setFuelLevelState(String fuelLevelState) {
        setValue("fuelLevelState", fuelLevelState);
    }

    public Double getInstantFuelConsumption() {
        return (Double) getValue("instantFuelConsumption");
    }

    public void setInstantFuelConsumption(Double instantFuelConsumption) {
        setValue("instantFuelConsumption", instantFuelConsumption);
    }

    public BeltStatus getBeltStatus() {
        return (BeltStatus) getValue("beltStatus");
    }

    public void setBeltStatus(BeltStatus beltStatus) {
        setValue("beltStatus", beltStatus);
    }

    public BodyInformation getBodyInformation() {
        return (BodyInformation) getValue("bodyInformation");
    }

    public void setBodyInformation(BodyInformation bodyInformation) {
        setValue("bodyInformation", bodyInformation);
    }

    public DeviceStatus getDeviceStatus() {
        return (DeviceStatus) getValue("deviceStatus");
    }

    public void setDeviceStatus(DeviceStatus deviceStatus) {
        setValue("deviceStatus", deviceStatus);
    }

    public String getDriverBraking() {
        return (String) getValue("driverBraking");
    }

    public void setDriverBraking(String driverBraking) {
        setValue("driverBraking", driverBraking);
    }

    public String getWiperStatus() {
        return (String) getValue("wiperStatus");
    }

    public void setWiperStatus(String wiperStatus) {
        setValue("wiperStatus", wiperStatus);
    }

    public HeadLampStatus getHeadLampStatus() {
        return (HeadLampStatus) getValue("headLampStatus");
    }

    public void setHeadLampStatus(HeadLampStatus headLampStatus) {
        setValue("headLampStatus", headLampStatus);
    }

    public Double getAccPedalPosition() {
        return (Double) getValue("accPedalPosition");
    }

    public void setAccPedalPosition(Double accPedalPosition) {
        setValue("accPedalPosition", accPedalPosition);
    }

    public Double getSteeringWheelAngle() {
        return (Double) getValue("steeringWheelAngle");
    }

    public void setSteeringWheelAngle(Double steeringWheelAngle) {
        setValue("steeringWheelAngle", steeringWheelAngle);
    }

    public ECallInfo getECallInfo() {
        return (ECallInfo) getValue("eCallInfo");
    }

    public void setECallInfo(ECallInfo eCallInfo) {
        setValue("eCallInfo", eCallInfo);
    }

    public AirbagStatus getAirbagStatus() {
        return (AirbagStatus) getValue("airbagStatus");
    }

    public void setAirbagStatus(AirbagStatus airbagStatus) {
        setValue("airbagStatus", airbagStatus);
    }

    public EmergencyEvent getEmergencyEvent() {
        return (EmergencyEvent) getValue("emergencyEvent");
    }

    public void setEmergencyEvent(EmergencyEvent emergencyEvent) {
        setValue("emergencyEvent", emergencyEvent);
    }

    public ClusterModeStatus getClusterModeStatus() {
        return (ClusterModeStatus) getValue("clusterModeStatus");
    }

    public void setClusterModeStatus(ClusterModeStatus clusterModeStatus) {
        setValue("clusterModeStatus", clusterModeStatus);
    }

    public MyKey getMyKey() {
        return (MyKey) getValue("myKey");
    }

    public void setMyKey(MyKey myKey) {
        setValue("myKey", myKey);
    }
}
