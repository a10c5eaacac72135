/*
 * Builds the query for activating a car unit. Setters fill the VIN, app version, custom number,
 * data version, device id and request time, checkParamsValid requires the VIN, and getQueryParams
 * turns them into a signed query fragment. The VIN is sent encoded by DataIdUtils, and that same
 * encoded value goes into PaySigner.sign with the other fields, so the signed values are the ones
 * sent.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;

public class CarMachineActiveQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * Query keys: the VIN is sent under carmachine_id, not vin, and the signature under sign.
     */
    private static final String S_KEY_VIN_ID = "carmachine_id";
    private static final String S_KEY_APP_VERSION = "app_version";
    private static final String S_KEY_CUSTOM_NO = "custom_no";
    private static final String S_KEY_DATA_VERSION = "data_version";
    private static final String S_KEY_DEVICE_ID = "device_id";
    private static final String S_KEY_RT = "rt";
    private static final String S_KEY_SIGN = "sign";


    //车机ID，VIN码
    private String mCarVin = "";

    //应用版本号
    private String mAppVersion = "";

    private String mCustomNo = "";

    //数据版本号
    private String mDataVersion = "";

    //设备id
    private String mDeviceId = "";

    /**
     * Sent as rt and included in the signature; it stays 0 unless setRequestTime is called.
     */
    private long mRequestTime;


    public CarMachineActiveQueryParams() {
        super();
    }

    public void setCarVin(String carVin) {
        this.mCarVin = carVin;
    }

    public void setAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
    }

    public void setCustomNo(String customNo) {
        this.mCustomNo = customNo;
    }

    public void setDataVersion(String dataVersion) {
        this.mDataVersion = dataVersion;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setRequestTime(long requestTime) {
        this.mRequestTime = requestTime;
    }

    @Override
    protected boolean checkParamsValid() {
        // Only the VIN is checked; the other strings start empty and are sent as empty values when
        // not set.
        unNullCheck(mCarVin, "vin");
        return true;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer paramBuffer = new StringBuffer();
        // Encoded once, so the query value and the signature input are the same string.
        String b64Data = DataIdUtils.encode(mCarVin);
        // Keys come out as carmachine_id, app_version, custom_no, data_version, device_id, rt and
        // then sign, and PaySigner.sign takes the fields in that same order; keep both in step
        // when adding or moving a field.
        paramBuffer.append("&" + S_KEY_VIN_ID + "=" + b64Data)
                .append("&" + S_KEY_APP_VERSION + "=" + mAppVersion)
                .append("&" + S_KEY_CUSTOM_NO + "=" + mCustomNo)
                .append("&" + S_KEY_DATA_VERSION + "=" + mDataVersion)
                .append("&" + S_KEY_DEVICE_ID + "=" + mDeviceId)
                .append("&" + S_KEY_RT + "=" + mRequestTime)
                .append("&" + S_KEY_SIGN + "=" + PaySigner.sign(b64Data, mAppVersion, mCustomNo, mDataVersion, mDeviceId, mRequestTime));
        return paramBuffer.toString();
    }

    @Override
    public CarMachineActiveQueryParams clone() {
        return (CarMachineActiveQueryParams) super.clone();
    }
}
