package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to a traffic-jam insurance check: its business code and the text to announce.
 */
public class AXJamSafeCheckResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private int busiCode;
    private String broadcastContent;

    public AXJamSafeCheckResult(int status, String msg) {
        super(status, msg);
    }

    public void setBusiCode(int busiCode) {
        this.busiCode = busiCode;
    }

    public void setBroadcastContent(String broadcastContent) {
        this.broadcastContent = broadcastContent;
    }
}
