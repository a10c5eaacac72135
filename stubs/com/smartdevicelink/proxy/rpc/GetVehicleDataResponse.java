// Stand-in for the SmartDeviceLink SDK (no registry serves it): the GetVehicleDataResponse from the head unit.
package com.smartdevicelink.proxy.rpc;

import com.smartdevicelink.proxy.RPCResponse;

public class GetVehicleDataResponse extends RPCResponse {
    public Double getSpeed() {
        return (Double) getValue("speed");
    }

    public Integer getRpm() {
        return (Integer) getValue("rpm");
    }

    public Double getExternalTemperature() {
        return (Double) getValue("externalTemperature");
    }

    public Double getFuelLevel() {
        return (Double) getValue("fuelLevel");
    }

    public String getVin() {
        return (String) getValue("vin");
    }

    public String getPrndl() {
        return (String) getValue("prndl");
    }

    public TireStatus getTirePressure() {
        return (TireStatus) getValue("tirePressure");
    }

    public Double getEngineTorque() {
        return (Double) getValue("engineTorque");
    }

    public Integer getOdometer() {
        return (Integer) getValue("odometer");
    }

    public GPSData getGps() {
        return (GPSData) getValue("gps");
    }

    public String getFuelLevelState() {
        return (String) getValue("fuelLevelState");
    }

    public Double getInstantFuelConsumption() {
        return (Double) getValue("instantFuelConsumption");
    }

    public BeltStatus getBeltStatus() {
        return (BeltStatus) getValue("beltStatus");
    }

    public BodyInformation getBodyInformation() {
        return (BodyInformation) getValue("bodyInformation");
    }

    public DeviceStatus getDeviceStatus() {
        return (DeviceStatus) getValue("deviceStatus");
    }

    public String getDriverBraking() {
        return (String) getValue("driverBraking");
    }

    public String getWiperStatus() {
        return (String) getValue("wiperStatus");
    }

    public HeadLampStatus getHeadLampStatus() {
        return (HeadLampStatus) getValue("headLampStatus");
    }

    public Double getAccPedalPosition() {
        return (Double) getValue("accPedalPosition");
    }

    public Double getSteeringWheelAngle() {
        return (Double) getValue("steeringWheelAngle");
    }

    public ECallInfo getECallInfo() {
        return (ECallInfo) getValue("eCallInfo");
    }

    public AirbagStatus getAirbagStatus() {
        return (AirbagStatus) getValue("airbagStatus");
    }

    public EmergencyEvent getEmergencyEvent() {
        return (EmergencyEvent) getValue("emergencyEvent");
    }

    public ClusterModeStatus getClusterModeStatus() {
        return (ClusterModeStatus) getValue("clusterModeStatus");
    }

    public MyKey getMyKey() {
        return (MyKey) getValue("myKey");
    }
}
