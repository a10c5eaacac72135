/*
 * Request parameters for syncing a user's car record, built on the fields inherited from
 * UserCarInfo. mUpload chooses the query shape: the upload branch sends the whole vehicle
 * description, the other sends only identity, time and code. The code is the uppercase hex MD5 of
 * the decrypted user id followed by "now", or of the device id when userId is empty. "now" is
 * fixed at construction and can be replaced with setNow. mAction is separate from mUpload and
 * drives only validation, where UPLOAD also requires a status.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;

import java.security.MessageDigest;

public class UserCarInfoParam extends UserCarInfo{
    
    static final String S_KEY_TOKEN = "token";
    static final String S_KEY_CODE = "code";
    static final String S_KEY_STATUS = "status";
    
    static final String S_KEY_CAR_ID = "carId";
    static final String S_KEY_NOW = "now";
    static final String S_KEY_CITY_NAME = "cityName";
    static final String S_KEY_LINENSE_PLATE = "licensePlate";
    static final String S_KEY_ENGINE_NO = "engineNum";
    static final String S_KEY_BODY_NO = "bodyNum";
    static final String S_KEY_BRAND_NAME = "brandName";
    static final String S_KEY_BRAND_ID = "brandId";
    static final String S_KEY_MODEL_NAME = "modelName";
    static final String S_KEY_MODEL_ID = "modelId";
    static final String S_KEY_MODEL_IMG_URL = "modelUrl";
    static final String S_KEY_CITY_SHORT = "cityShort";
    static final String S_KEY_CAR_TYPE = "carType";
    static final String S_KEY_LICENSE_COLOR = "licensePlateColor";
    static final String S_KEY_SEAT_NUMBER = "seatNumber";
    static final String S_KEY_PHONE_NUM = "phoneNum";
    
    private String mUserTocken = "";
    /**
     * Holds the one-letter form of status set by setStatus; it stays empty until a non-null status
     * is given.
     */
    String statusStr = "";
    private StatusType status;
    private String code;
    
    //for upload
    public enum StatusType{
        ADD,
        UPDATE,
        DETELE;
    }
    
    /**
     * Package-private and false by default, so the download query shape and code are used unless
     * same-package code sets it.
     */
    boolean mUpload; //上传
    
    public enum ECarSyncActionType{
        UPLOAD,
        DOWNLOAD
    }
    private ECarSyncActionType mAction = ECarSyncActionType.UPLOAD;
    /**
     * Captured once when the object is built, so repeated getQueryParams or getCode calls reuse
     * this time until setNow replaces it.
     */
    private long now = System.currentTimeMillis();
    
    public String getmUserTocken() {
        return mUserTocken;
    }

    public void setmUserTocken(String tocken) {
        this.mUserTocken = tocken;
    }

    public StatusType getStatus() {
        return status;
    }

    /**
     * Maps ADD, DETELE and UPDATE to "a", "d" and "u"; passing null clears status but keeps the
     * previous letter.
     */
    public void setStatus(StatusType status) {
        this.status = status;
        if(status!=null){
            switch (this.status) {
                case ADD:
                    statusStr = "a";
                    break;
                case DETELE:
                    statusStr = "d";
                    break;
                case UPDATE:
                    statusStr = "u";
                    break;
            }
        }

    }

    /**
     * Recomputes the code from the current "now" on every call and stores it in the field before
     * returning it.
     */
    public String getCode() {
        if (mUpload) {
                code = getUploadCode(now);
        } else {
                code = getDownloadCode(now);
        }
        return code;
    }

    public long getNow() {
        return now;
    }

    /**
     * Changing the time recomputes the stored code right away, matching what getCode would give.
     */
    public void setNow(long now) {
        this.now = now;
        if(mUpload){
               code = getUploadCode(now);
        } else {
            code = getDownloadCode(now);
        }
    }

    public ECarSyncActionType getAction() {
        return mAction;
    }

    public void setAction(ECarSyncActionType mAction) {
        this.mAction = mAction;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer queryParams = new StringBuffer();
        queryParams.append("&token=" + mUserTocken);
        // sgid, deviceId and the vehicle fields below come from UserCarInfo and are written even
        // when null or empty.
        queryParams.append("&sgid=" + sgid);
        queryParams.append("&deviceId=" + deviceId);
        queryParams.append("&now=" + now);
        // The code is recomputed here from "now" rather than taken from the code field.
        if (mUpload) {
            queryParams.append("&code=" + getUploadCode(now));
            queryParams.append("&carId=" + carId);
            queryParams.append("&cityName=" + citys);
            queryParams.append("&licensePlate=" + licensePlate);
            queryParams.append("&engineNum=" + engineNumber);
            queryParams.append("&bodyNum=" + bodyNumber);
            queryParams.append("&brandName=" + carBrandName);
            queryParams.append("&brandId=" + carBrandId);
            queryParams.append("&modelName=" + carModelName);
            queryParams.append("&modelId=" + carModelId);
            queryParams.append("&modelUrl=" + carModelImgUrl);
            queryParams.append("&cityShort=" + cityShortName);
            queryParams.append("&carType=" + carType);
            queryParams.append("&licensePlateColor=" + licenseColor);
            queryParams.append("&seatNumber=" + seatNumber);
        } else {
            queryParams.append("&code=" + getDownloadCode(now));
        }
        
        
        return queryParams.toString();
    }
    
    private String getUploadCode(long now){
        StringBuilder sb = new StringBuilder();
        // A non-empty userId wins over the device id; e.g. empty userId, deviceId "dev" and now 42
        // hash the string "dev42".
        if (EmptyUtils.isNotEmpty(this.userId)) {
            sb.append(QueryCipher.decryptQuery(this.userId)).append(now);
        } else {
            sb.append(this.deviceId).append(now);
        }
        return digest(sb.toString());
    }
    
    private String getDownloadCode(long now){
        StringBuilder sb = new StringBuilder();
        if (EmptyUtils.isNotEmpty(this.userId)) {
            sb.append(QueryCipher.decryptQuery(this.userId)).append(now);
        } else {
            sb.append(this.deviceId).append(now);
        }
        return digest(sb.toString());
    }

    /**
     * MD5 over the UTF-8 bytes as 32 uppercase hex characters; any exception prints its trace and
     * yields null.
     */
    private static String digest(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for(byte b: md.digest()) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected boolean checkParamsValid() {
        // Throws only when userId, token and deviceId are all empty; any one of them is enough to
        // pass.
        if (EmptyUtils.isEmpty(userId) && EmptyUtils.isEmpty(mUserTocken) && EmptyUtils.isEmpty(deviceId)) {
            throw new IllegalArgumentException("Parameter mUserSgid and mUserTocken  is empty.");
        }
        
        if (mAction == ECarSyncActionType.UPLOAD) {
            // For the UPLOAD action, status is passed to unNullCheck under the name "status".
            unNullCheck(status,"status");
        }
        return true;
    }

    
    public UserCarInfoParam clone(){
        // Only narrows the type of super.clone.
        UserCarInfoParam result = (UserCarInfoParam) super.clone();
        return result;
    }
    
    @Override
    protected String makeUrl(String baseUrl) {
        // Delegates unchanged to the inherited URL building.
        return super.makeUrl(baseUrl);
    }
            
}
