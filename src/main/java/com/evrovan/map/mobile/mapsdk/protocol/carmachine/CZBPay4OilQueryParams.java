/*
 * Holds a VIN and a gas station id and turns them into the query fragment &vin=...&gasId=...;
 * clone() returns the same type through the superclass copy.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class CZBPay4OilQueryParams extends AbstractQueryParams {
    private String vin;
    private String gasStationId;

    public CZBPay4OilQueryParams() {
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setGasStationId(String gasStationId) {
        this.gasStationId = gasStationId;
    }

    @Override
    protected String getQueryParams() {
        // The station id goes out under the key gasId, and a field that was never set is null and
        // appears as the text null.
        return "&vin=" + this.vin + "&gasId=" + this.gasStationId;
    }

    @Override
    public CZBPay4OilQueryParams clone() {
        return (CZBPay4OilQueryParams) super.clone();
    }
}
