/*
 * Parameters for a paged detail query keyed by device and user id. getQueryParams appends each id
 * only when it is non-empty and then adds the page size and page number. With the defaults, device
 * "d1" and no user this gives "&deviceId=d1&pgcount=30&pgnum=0". Only the device id is checked
 * before the query runs.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class NavDisDetailQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    private String deviceId;
    private String uid;
    /**
     * Page size; 30 unless a caller changes it.
     */
    private int pgcount = 30;
    /**
     * Page index, starting from 0 by default.
     */
    private int pgnum = 0;
    @Override
    protected String getQueryParams() {
        StringBuffer paras = new StringBuffer();

        // Empty or missing ids are left out instead of being sent as empty values.
        if (!EmptyUtils.isEmpty(deviceId)) {
            paras.append("&deviceId=" + deviceId);

        }

        if (!EmptyUtils.isEmpty(uid)) {
            paras.append("&userId=" + uid);

        }
        // Paging values are appended unconditionally, even when both ids are left out.
        paras.append("&pgcount=" + pgcount);
        paras.append("&pgnum=" + pgnum);

        return paras.toString();
   
    }

    @Override
    public AbstractQueryParams clone() {
        // The declared return type is the base type, so callers must cast to use this class's
        // getters.
        return (NavDisDetailQueryParams) super.clone();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getPgcount() {
        return pgcount;
    }

    public void setPgcount(int pgcount) {
        this.pgcount = pgcount;
    }

    public int getPgnum() {
        return pgnum;
    }

    public void setPgnum(int pgnum) {
        this.pgnum = pgnum;
    }

    @Override
    protected boolean checkParamsValid() {
        // Only the device id is required; the user id stays optional.
        unNullCheck(deviceId, "deviceId");
        return true;
    }
}
