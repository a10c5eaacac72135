package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to changing the track-recording setting: whether it was changed.
 */
public class TrackSettingQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private TrackSettingQueryParams request;
    private boolean operateSuccess;

    public TrackSettingQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(TrackSettingQueryParams request) {
        this.request = request;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }
}
