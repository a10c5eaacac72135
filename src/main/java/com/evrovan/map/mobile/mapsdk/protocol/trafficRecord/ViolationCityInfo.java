package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

/**
 * How the violation query went in one city: its job, status and the retries left.
 */
public class ViolationCityInfo extends AbstractBaseObject {
    private static final long serialVersionUID = 1L;

    private String captchaId;
    private String city;
    private int failcode;
    private String from;
    private String jobId;
    private int sleep;
    private int remainingTryTime;
    private String status;
    private String vehicleStatus;

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }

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

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public void setRemainingTryTime(int remainingTryTime) {
        this.remainingTryTime = remainingTryTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicleStatus() {
        return vehicleStatus;
    }

    public void setVehicleStatus(String vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    @Override
    public ViolationCityInfo clone() throws CloneNotSupportedException {
        return (ViolationCityInfo) super.clone();
    }
}
