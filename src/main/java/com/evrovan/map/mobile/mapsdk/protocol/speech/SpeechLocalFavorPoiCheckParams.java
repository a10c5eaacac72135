/*
 * Parameters carrying a device id, an IMEI and a batch of data ids sent under the key "datas".
 * checkParamsValid accepts any values without checking them.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class SpeechLocalFavorPoiCheckParams extends AbstractUserInfoQueryParams {
    private static final long serialVersionUID = 1L;
	/**
	 * The key is "datas", not the "dataIds" used by SpeechLocalNavEndPoiCheckParams.
	 */
	public static final String S_KEY_DATA_IDS = "datas";// 批量数据id
    public static final String S_KEY_IMEI_ID = "imei"; // 设备IMEI号
    public static final String S_KEY_CS = "cs"; // 编码
    
    /**
     * Raw id batch exactly as passed to setDataIds; only getDataIds puts "[]" in place of an empty
     * value.
     */
    private String mDatas;
    private String mImeiId;
    
    public void setImeiId(String imeiId) {
        mImeiId = imeiId;
    }
    
    public String getImeiId() {
        return mImeiId;
    }
    
    public void setDataIds(String datas) {
        this.mDatas = datas;
    }
    
    public String getDataIds() {
        // When EmptyUtils.isEmpty reports the ids as empty, the literal empty array "[]" is
        // returned in their place. Any other value comes back unchanged.
        return EmptyUtils.isEmpty(mDatas) ? "[]" : mDatas;
    }
    
    @Override
    protected String getQueryParams() {
        StringBuffer params = new StringBuffer();
        if (!EmptyUtils.isEmpty(deviceId)) {
            params.append("&" + "deviceId" + "=" + deviceId);
        }

        if (!EmptyUtils.isEmpty(mDatas)) {
            params.append("&" + S_KEY_DATA_IDS + "=" + DataIdUtils.encode(mDatas));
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
