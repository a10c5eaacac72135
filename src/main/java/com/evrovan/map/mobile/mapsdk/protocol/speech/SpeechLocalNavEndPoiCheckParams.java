/*
 * Parameters carrying a device id, an IMEI and a batch of data ids sent under the key "dataIds".
 * checkParamsValid accepts any values without checking them.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class SpeechLocalNavEndPoiCheckParams extends AbstractUserInfoQueryParams {

    private static final long serialVersionUID = 1L;
    public static final String S_KEY_DATA_IDS = "dataIds";// 批量数据id
    public static final String S_KEY_IMEI_ID = "imei"; // 设备IMEI号
    public static final String S_KEY_CS = "cs"; // 编码
    
    /**
     * Raw ids as stored; read them through getDataIds to get "[]" in place of an empty value.
     */
    private String mDataIds;
    private String mImeiId;

    public void setImeiId(String imeiId) {
        mImeiId = imeiId;
    }

    public String getImeiId() {
        return mImeiId;
    }

    public void setDataIds(String dataIds) {
        this.mDataIds = dataIds;
    }

    public String getDataIds() {
        // Example: when EmptyUtils.isEmpty judges the stored ids empty, this returns "[]". A
        // string such as "[1,2]" comes back unchanged.
        return EmptyUtils.isEmpty(mDataIds) ? "[]" : mDataIds;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer params = new StringBuffer();
        if (!EmptyUtils.isEmpty(deviceId)) {
            params.append("&" + "deviceId" + "=" + deviceId);
        }

        if (!EmptyUtils.isEmpty(mDataIds)) {
            params.append("&" + S_KEY_DATA_IDS + "=" + DataIdUtils.encode(mDataIds));
        }

        if (!EmptyUtils.isEmpty(mImeiId)) {
            params.append("&" + S_KEY_IMEI_ID + "=" + mImeiId);
        }
        
        // 默认GBK编码
        params.append("&" + S_KEY_CS + "=GBK");

        return "";
    }

    @Override
    protected boolean checkParamsValid() {
        // No field is required, so every instance passes validation.
        return true;
    }

}
