/*
 * Collects the fields for syncing a favorite POI and serialises them as one JSON object through
 * getPoiSyncQueryParams, while getQueryParams contributes an empty URL query string. Setters can
 * be called in any order. Validity needs only a POI to be set. The POI becomes a sub-object under
 * "poi", built by getPoiJson.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CarPoiFavoriteSyncParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    
    /**
     * Values meant for operType via setPoiOperateType; nothing here checks that a given value is
     * one of them.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_DELETE = 2;
    
    private static final String S_KEY_USER_TOKEN = "userToken";
    private static final String S_KEY_DATA_ID = "dataId";
    private static final String S_KEY_POI_INFO = "poi";
    private static final String S_KEY_TAG = "tag";
    private static final String S_KEY_NAME = "name";
    private static final String S_KEY_CUSTOMNAME = "custom_name";
    private static final String S_KEY_OPER_TYPE = "operType";
    
    /**
     * The token starts as an empty string, so its key is always written; the other strings start
     * null.
     */
    private String mCarUserToken = "";
    private String mDataId;
    private CarMachinePoi mCarMachinePoi;
    private String mPoiTag;
    private String mName;
    private String mCustomName;
    private int mPoiOperType;
    
    public static class CarMachinePoi {
        //经度(String)
        public String longitude;
    
        //纬度(String)
        public String latitude;
    
        //坐标系类型(Integer)
        public int gpsType;
    
        //详细地址(String)
        public String address;
    }

    public void setCarUserToken(String carUserToken) {
        mCarUserToken = carUserToken;
    }

    public void setPoiDataId(String dataId) {
        mDataId = dataId;
    }
    
    public void setPoiTag(String tag) {
        mPoiTag = tag;
    }
    
    public void setPoiOperateType(int operateType) {
        mPoiOperType = operateType;
    }
    
    public void setName(String name) {
        mName = name;
    }
    
    public void setCustomName(String customName) {
        mCustomName = customName;
    }
    
    public void setCarMachinePoi(CarMachinePoi carMachinePoi) {
        mCarMachinePoi = carMachinePoi;
    }

    /**
     * Only the POI's presence is checked; token, dataId, names and operation type may be unset.
     */
    @Override
    protected boolean checkParamsValid() {
        return EmptyUtils.isNotEmpty(mCarMachinePoi);
    }

    @Override
    protected String getQueryParams() {
        return "";
    }
    
    public String getPoiSyncQueryParams() {
        JSONObject result = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so an unset dataId, tag, name or
            // customName, or a null POI object, is left out rather than written as null.
            result.put(S_KEY_USER_TOKEN, mCarUserToken);
            result.put(S_KEY_DATA_ID, mDataId);
            result.put(S_KEY_POI_INFO, getPoiJson());
            result.put(S_KEY_TAG, mPoiTag);
            result.put(S_KEY_NAME, mName);
            result.put(S_KEY_CUSTOMNAME, mCustomName);
            // An operation type that was never set stays 0, which equals TYPE_ADD.
            result.put(S_KEY_OPER_TYPE, mPoiOperType);
        } catch (JSONException e) {
            // A JSON error is only printed, and whatever keys were put so far are still returned.
            e.printStackTrace();
        }
        
        return result.toString();
    }
    
    private JSONObject getPoiJson() {
        JSONObject result = null;
        try {
            if (mCarMachinePoi != null) {
                result = new JSONObject();
                // String.valueOf turns a null coordinate into the text "null" instead of dropping
                // the key.
                result.put("longitude", String.valueOf(mCarMachinePoi.longitude));
                result.put("latitude", String.valueOf(mCarMachinePoi.latitude));
                result.put("gpstype", mCarMachinePoi.gpsType);
                if (EmptyUtils.isNotEmpty(mCarMachinePoi.address)) {
                    result.put("address", mCarMachinePoi.address);
                }
            }
        } catch (JSONException e) {
            // Any JSON error drops the whole POI object, which then disappears from the outer
            // JSON.
            result = null;
        }
        return result;
    }
}
