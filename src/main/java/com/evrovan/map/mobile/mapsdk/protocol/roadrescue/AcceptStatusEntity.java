/*
 * Holds the accepted-stage details of a rescue order. The acceptance time lives in the inherited
 * statusTm field, alongside the service phone, a position as cx/cy, leftTm and distance, each read
 * and written through plain accessors.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

public class AcceptStatusEntity extends StatusEntityBase {
    private String serviceTel;
    private float cx;
    private float cy;
    private int leftTm;
    private int distance;

    /**
     * Reads the inherited statusTm, so the accept time and statusTm are one value.
     */
    public String getAcceptTm() {
        return statusTm;
    }

    public void setAcceptTm(String statusTm) {
        this.statusTm = statusTm;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public float getCx() {
        return cx;
    }

    public void setCx(float cx) {
        this.cx = cx;
    }

    public float getCy() {
        return cy;
    }

    public void setCy(float cy) {
        this.cy = cy;
    }

    public int getLeftTm() {
        return leftTm;
    }

    public void setLeftTm(int leftTm) {
        this.leftTm = leftTm;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
