/*
 * Parameters for a navigation setting request. Unlike the other params here, it extends
 * AbstractQueryParams directly and keeps its own device id, setting type, setting value, account
 * sgid and token. Validation requires only the device id and setting type, and the query string it
 * contributes is always empty.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.track;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 导航设置参数
 *
 */
public class TrackSettingQueryParams extends AbstractQueryParams {

    /**
     * Public key names; checkParamsValid also passes two of them to unNullCheck as field labels.
     */
    public static final String S_KEY_DEVICE_ID = "device_id";
    public static final String S_KEY_CONTETN_TYPE = "conf_type";
    public static final String S_KEY_CONTENT_VALUE = "conf_value";
    public static final String S_KEY_SGID = "sgid";
    public static final String S_KEY_TOKEN_ID = "token";

    /**设备id*/
    private String deviceId;

    /**类型*/
    private String conf_type;

    /**设置值*/
    private String conf_value;
    
    /** 用户登录帐号的ID */
    private String sgid;

    /** 用户登录的token */
    private String token;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getConf_value() {
        return conf_value;
    }

    public void setConf_value(String conf_value) {
        this.conf_value = conf_value;
    }

    public String getConf_type() {
        return conf_type;
    }

    public void setConf_type(String conf_type) {
        this.conf_type = conf_type;
    }

    public String getSgid() {
        return sgid;
    }

    public void setSgid(String sgid) {
        this.sgid = sgid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Checks deviceId, then conf_type, then returns whatever the superclass check returns;
     * conf_value, sgid and token are never required here.
     */
    @Override
    protected boolean checkParamsValid() {
        unNullCheck(deviceId, S_KEY_DEVICE_ID);
        unNullCheck(conf_type, S_KEY_CONTETN_TYPE);
        return super.checkParamsValid();
    }

    /**
     * Always returns "", so none of these fields reach the query string through this method.
     */
    @Override
    protected String getQueryParams() {
        StringBuffer sb = new StringBuffer();
        return sb.toString();
    }

}
