/*
 * Holds the three version strings that CityPackQuery sends as form fields. It adds nothing to the
 * query string and validates nothing, so any values pass.
 */
package com.evrovan.map.mobile.mapsdk.protocol.citypack;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 离线地图请求基础类
 */
public class CityPackQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    public final static String S_KEY_DVERSION = "dversion";
    public final static String S_KEY_LOCALVERSION = "localversion";
    public final static String S_KEY_MSV = "msv";

    /**
     * dversion defaults to "0" and localversion to the empty string. msv stays null until it is
     * set, and that null is then passed as the form value.
     */
    private String mDversion = "0";
    private String mLocalVersion = "";
    private String mMsv;

    public CityPackQueryParams() {
    }

    @Override
	public AbstractQueryParams clone() {
		return (CityPackQueryParams)super.clone();
	}

    @Override
    protected boolean checkParamsValid() {
        return true;
    }

    @Override
    protected String getQueryParams() {
        // Empty, because CityPackQuery sends these values in the POST body instead.
        return "";
    }

    public String getDversion() {
        return mDversion;
    }
    public void setDversion(String version) {
        mDversion = version;
    }
    public String getLocalVersion() {
		return mLocalVersion;
	}

	public void setLocalVersion(String version) {
		this.mLocalVersion = version;
	}
	public String getMsv() {
        return mMsv;
    }
	public void setMsv(String msv) {
        mMsv = msv;
    }


}
