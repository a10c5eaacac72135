/*
 * Carries only the cancel time, stored in the statusTm field inherited from StatusEntityBase.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

public class CancelStatusEntity extends StatusEntityBase {

    public String getCancelTm() {
        return statusTm;
    }

    public void setCancelTm(String statusTm) {
        this.statusTm = statusTm;
    }
}
