package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

/**
 * One traffic violation of a car: where, when, what, and its fine and points.
 */
public class ViolationInfo extends AbstractBaseObject {
    private static final long serialVersionUID = 1L;

    private String handle;
    private String address;
    private String agency;
    private String city;
    private String fine;
    private String point;
    private String time;
    private String timestamp;
    private int isNew;
    private String violation_type;

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAgency() {
        return agency;
    }

    public void setAgency(String agency) {
        this.agency = agency;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFine() {
        return fine;
    }

    public void setFine(String fine) {
        this.fine = fine;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getViolation_type() {
        return violation_type;
    }

    public void setViolation_type(String violation_type) {
        this.violation_type = violation_type;
    }

    /**
     * Identifies the same violation across queries: its time, place and type. The handled state
     * and the fine may change between queries, so they are not part of it.
     */
    public String getUniqueId() {
        return time + "|" + address + "|" + violation_type;
    }

    @Override
    public ViolationInfo clone() throws CloneNotSupportedException {
        return (ViolationInfo) super.clone();
    }
}
