package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to changing a recorded drive track: whether it was changed.
 */
public class DriveTrackChangeQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private DriveTrackChangeQueryParams request;
    private boolean success;

    public DriveTrackChangeQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(DriveTrackChangeQueryParams request) {
        this.request = request;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
