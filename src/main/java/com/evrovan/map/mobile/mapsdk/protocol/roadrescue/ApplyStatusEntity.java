/*
 * Holds the applied-stage details of a rescue order: the application time in the inherited
 * statusTm, plus the address, the customer phone and an array of image strings.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

public class ApplyStatusEntity extends StatusEntityBase {
    private String rescueAddress;
    private String customTel;
    private String[] imgs;

    public String getApplyTm() {
        return statusTm;
    }

    public void setApplyTm(String statusTm) {
        this.statusTm = statusTm;
    }

    public String getRescueAddress() {
        return rescueAddress;
    }

    public void setRescueAddress(String rescueAddress) {
        this.rescueAddress = rescueAddress;
    }

    public String getCustomTel() {
        return customTel;
    }

    public void setCustomTel(String customTel) {
        this.customTel = customTel;
    }

    public String[] getImgs() {
        return imgs;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through
     * getImgs.
     */
    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }
}
