/*
 * Builds the query that asks when a car unit's service expires. Setters fill the VIN, device id,
 * request time and custom number, and the VIN is required. getQueryParams sends the VIN encoded by
 * DataIdUtils and signs that encoded value with the other fields through PaySigner.sign.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;

public class CarMachineExpireQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;

    /**
     * The VIN is sent under carmachine_id, and custom_no is a separate key from the activation
     * query's constants.
     */
    private static final String S_KEY_VIN_ID = "carmachine_id";
    private static final String S_KEY_DEVICE_ID = "device_id";
    private static final String S_KEY_RT = "rt";
    private static final String S_KEY_SIGN = "sign";
    private static final String S_KEY_CUSTOM_NO = "custom_no";

    //车机ID，VIN码
    private String mCarVin = "";

    //设备id
    private String mDeviceId = "";

    /**
     * Sent as rt and included in the signature; it stays 0 unless setRequestTime is called.
     */
    private long mRequestTime;

    private String mCustomNo = "";

    public CarMachineExpireQueryParams() {
        super();
    }

    public void setCarVin(String carVin) {
        this.mCarVin = carVin;
    }

    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public void setRequestTime(long requestTime) {
        this.mRequestTime = requestTime;
    }

    public void setCustomNo(String customNo) {
        this.mCustomNo = customNo;
    }

    @Override
    protected boolean checkParamsValid() {
        // Only the VIN is checked; the device id and custom number start empty and are sent empty
        // if not set.
        unNullCheck(mCarVin, "vin");
        return true;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer paramBuffer = new StringBuffer();
        // Encoded once, so the sent value and the signature input match.
        String b64Data = DataIdUtils.encode(mCarVin);
        // Keys come out as carmachine_id, device_id, rt, custom_no and then sign, and
        // PaySigner.sign takes the fields in that order; keep the two in step when changing
        // either.
        paramBuffer.append("&" + S_KEY_VIN_ID + "=" + b64Data)
                .append("&" + S_KEY_DEVICE_ID + "=" + mDeviceId)
                .append("&" + S_KEY_RT + "=" + mRequestTime)
                .append("&" + S_KEY_CUSTOM_NO + "=" + mCustomNo)
                .append("&" + S_KEY_SIGN + "=" + PaySigner.sign(b64Data, mDeviceId, mRequestTime, mCustomNo));
        return paramBuffer.toString();
    }

    @Override
    public CarMachineExpireQueryParams clone() {
        return (CarMachineExpireQueryParams) super.clone();
    }
}
