/*
 * Carries only the time the order became invalid, kept in the inherited statusTm field.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

public class InvalidStatusEntity extends StatusEntityBase {
    public String getInvalidTm() {
        return statusTm;
    }

    public void setInvalidTm(String statusTm) {
        this.statusTm = statusTm;
    }
}
