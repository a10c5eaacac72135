/*
 * Carries only the completion time, stored in the statusTm field inherited from StatusEntityBase.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

public class CompleteStatusEntity extends StatusEntityBase {

    public String getCompleteTm() {
        return statusTm;
    }

    public void setCompleteTm(String statusTm) {
        this.statusTm = statusTm;
    }
}
