package com.evrovan.map.android.sogounav.violation;

import java.io.Serializable;

/** How the last violation query went in one city for a car: kept with the car's violation record. */
public class ViolationCity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String city;
    private int failcode;
    private String from;
    private String vehicleStatus;
    private String status;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getFailcode() {
        return failcode;
    }

    public void setFailcode(int failcode) {
        this.failcode = failcode;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
