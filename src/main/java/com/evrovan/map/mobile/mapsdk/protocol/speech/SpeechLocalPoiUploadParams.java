/*
 * Parameters for uploading local POI changes: a device id, an IMEI, an operation type drawn from
 * the TYPE_ constants, and the points payload. Validation accepts any combination of set or unset
 * fields.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class SpeechLocalPoiUploadParams extends AbstractUserInfoQueryParams {
    public static final String S_KEY_IMEI_ID = "imei"; // 设备IMEI号
    public static final String S_KEY_TYPE = "type"; // 操作类型type
    public static final String S_KEY_CS = "cs"; // 编码
    public static final String S_KEY_POINTS = "points"; // 地点对象组成的数组
    private static final long serialVersionUID = 1L;
    /**
     * Type values are strings, so pass these constants to setType rather than numbers.
     */
    public static final String TYPE_ADD = "1"; // 表示新增
    public static final String TYPE_MODIFY = "2";// 表示修改地点
    public static final String TYPE_DELETE = "3";// 表示删除地点
    public static final String TYPE_CLEAR_ALL = "4";// 表示清空所有

    private String mImeiId;
    /**
     * Operation type, meant to hold one of TYPE_ADD through TYPE_CLEAR_ALL; setType stores
     * whatever it is given without checking.
     */
    private String mType;
    /**
     * Points payload kept as a single string, exactly as passed to setPoints.
     */
    private String mPoints;

    public void setType(String type) {
        this.mType = type;
    }

    public String getType() {
        return this.mType;
    }

    public void setPoints(String points) {
        this.mPoints = points;
    }

    public String getPoints() {
        return mPoints;
    }

    public void setImeiId(String id) {
        this.mImeiId = id;
    }

    public String getImeiId() {
        return this.mImeiId;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer params = new StringBuffer();
        if (!EmptyUtils.isEmpty(deviceId)) {
            params.append("&" + "deviceId" + "=" + deviceId);
        }

        if (!EmptyUtils.isEmpty(mImeiId)) {
            params.append("&" + S_KEY_IMEI_ID + "=" + mImeiId);
        }

        if (!EmptyUtils.isEmpty(mType)) {
            params.append("&" + S_KEY_TYPE + "=" + mType);
        }

        params.append("&" + S_KEY_CS + "=GBK");// 默认GBK编码
        
        if (!EmptyUtils.isEmpty(mPoints)) {
            params.append("&" + S_KEY_POINTS + "=" + DataIdUtils.encode(mPoints));
        }

        return "";
    }

    @Override
    protected boolean checkParamsValid() {
        // Returns true without looking at any field, so an unset type or unset points still pass.
        return true;
    }

}
