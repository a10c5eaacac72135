package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to a traffic-jam insurance claim: its business code, the claim and amount, and a page of details.
 */
public class AXJamSafeUploadResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int busiCode;
    private int claim;
    private int amount;
    private String detailUrl;

    public AXJamSafeUploadResult(int status, String msg) {
        super(status, msg);
    }

    public void setBusiCode(int busiCode) {
        this.busiCode = busiCode;
    }

    public void setClaim(int claim) {
        this.claim = claim;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
