/*
 * Holds the inputs of a traffic violation query and renders them as a query string fragment. The
 * caller sets the user token, id and sgid, plus the vehicle, job and captcha fields.
 * getQueryParams then writes "&key=value" pairs with the current time as "now" and a "code" that
 * is the uppercase hex MD5 of the decrypted user id followed by that same time. Optional fields
 * appear only when non-empty, while carId, userSearch, requestTimes, jobId and type are written
 * every time. checkParamsValid accepts any state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;

import java.security.MessageDigest;

public class TrafficViolationsParams extends AbstractQueryParams{
    
    private static final String S_KEY_CAR_ID = "carId";
    private static final String S_KEY_USER_SEARCH = "userSearch";
    private static final String S_KEY_REQ_TIME = "requestTimes";

    private static final String S_KEY_PLATE_NUM = "licensePlateNum";
    private static final String S_KEY_ENGINE_NUM = "engineNum";
    private static final String S_KEY_BODY_NUM = "bodyNum";
    private static final String S_KEY_JOB_ID = "jobId";
    private static final String S_KEY_CAPTCHA_ID_= "captchaId";
    private static final String S_KEY_CAPTCHA_TEXT= "captchaText";
    private static final String S_KEY_TYPE = "type";
    private static final String S_KEY_CS = "cs";

    private static final String S_KEY_CODE = "code";
    private static final String S_KEY_TOKEN = "token";
    private static final String S_KEY_SGID = "sgid";
    private static final String S_KEY_NOW = "now";
    private static final String S_KEY_CITY_NAME = "cityName";
    private static final String S_KEY_PHONE_NUM = "phoneNum";
    /**
     * These start as empty strings, so an unset token or sgid is sent as an empty value.
     */
    private String mUserTocken = "";
    private String mUserId = "";
    private String mUserSgid = "";
    
    private String carId ="";//车辆标识
    /**
     * userSearch and requestTimes default to 0 and are sent as 0 when never set.
     */
    private int userSearch; //用户核对方式
    /**
     * The string fields from here on have no initializer; the optional ones are skipped while
     * null, but jobId and type are concatenated as the text "null" if unset.
     */
    private String city_name; //车辆所在城市
    private String license_plate_num; //车辆牌照
    private String engine_num; //车辆发动机号
    private String body_num; //车辆车身号
    private String job_id; //查询任务id
    private String captcha_id;//验证码id
    private String captcha_text; //验证码
    private String type; //查询类型
    private String cs;
    private int requestTimes; //请求次数
    
    private String phoneNum="";
    public String getUserTocken() {
        return mUserTocken;
    }
    
    public void setUserTocken(String tocken) {
        this.mUserTocken = tocken;
    }
    
    public String getUserId() {
        return mUserId;
    }
    
    public void setUserId(String id) {
        this.mUserId = id;
    }
    
    public String getUserSgid() {
        return mUserSgid;
    }
    
    public void setUserSgid(String id) {
        this.mUserSgid = id;
    }
    
    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
    

    

    public int getUserSearch() {
        return userSearch;
    }

    public void setUserSearch(int userSearch) {
        this.userSearch = userSearch;
    }

    public int getRequestTimes() {
        return requestTimes;
    }

    public void setRequestTimes(int requestTimes) {
        this.requestTimes =requestTimes;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getLicense_plate_num() {
        return license_plate_num;
    }

    public void setLicense_plate_num(String license_plate_num) {
        this.license_plate_num = license_plate_num;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public String getBody_num() {
        return body_num;
    }

    public void setBody_num(String body_num) {
        this.body_num = body_num;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getCaptcha_id() {
        return captcha_id;
    }

    public void setCaptcha_id(String captcha_id) {
        this.captcha_id = captcha_id;
    }

    public String getCaptcha_text() {
        return captcha_text;
    }

    public void setCaptcha_text(String captcha_text) {
        this.captcha_text = captcha_text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCs() {
        return cs;
    }

    public void setCs(String cs) {
        this.cs = cs;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phone) {
        this.phoneNum = phone;
    }

    @Override
    protected String getQueryParams(){
        StringBuffer queryParams = new StringBuffer();
        queryParams.append("&token=" + mUserTocken);
        queryParams.append("&sgid=" + mUserSgid);
        // The clock is read once so "now" and the code are built from the same millisecond;
        // reading it twice could send a code that does not match the sent time.
        long currentTime = System.currentTimeMillis();
        queryParams.append("&now=" + currentTime);
        queryParams.append("&carId=" + carId);
        queryParams.append("&code=" + getCode(currentTime));
        queryParams.append("&userSearch=" + userSearch);
        queryParams.append("&requestTimes=" + requestTimes);
        // Each of these is added only when EmptyUtils reports it non-empty, so null and empty
        // values are both left out of the query.
        if (!EmptyUtils.isEmpty(city_name)) {
            queryParams.append("&cityName=" + city_name);
        }
        if (!EmptyUtils.isEmpty(license_plate_num)) {
            queryParams.append("&licensePlateNum=" + license_plate_num);
        }
        if (!EmptyUtils.isEmpty(engine_num)) {
            queryParams.append("&engineNum=" + engine_num);
        }
        if (!EmptyUtils.isEmpty(body_num)) {
            queryParams.append("&bodyNum=" + body_num);
        }
        if (!EmptyUtils.isEmpty(phoneNum)) {
            queryParams.append("&phoneNum=" + phoneNum);
        }
        // jobId is written even when unset, unlike the captcha fields that follow.
        queryParams.append("&jobId=" + job_id);
        if (!EmptyUtils.isEmpty(captcha_id)) {
            queryParams.append("&captchaId=" + captcha_id);
        }
        if (!EmptyUtils.isEmpty(captcha_text)) {
            queryParams.append("&captchaText=" + captcha_text);
        }
       
        if (!EmptyUtils.isEmpty(cs)) {
            queryParams.append("&cs=" + cs);
        }
    
        // type is always the last pair in the fragment.
        queryParams.append("&type=" + type);
        return queryParams.toString();
    }
    
    @Override
    public TrafficViolationsParams clone(){
        // Only narrows the type of super.clone; every field here is a String or an int, so none is
        // copied separately.
        TrafficViolationsParams result = (TrafficViolationsParams) super.clone();
        return result;
    }

    @Override
    protected boolean checkParamsValid() {
        return true;
    }

    /**
     * Input is the decrypted user id with the time appended as decimal text; e.g. id "u1" and now
     * 42 hash the string "u142".
     */
    private String getCode(long now) {
        return digest(QueryCipher.decryptQuery(mUserId) + now);
    }
    
    /**
     * Hashes the UTF-8 bytes with MD5 and writes each of the 16 bytes as two uppercase hex digits,
     * giving 32 characters; on any exception it prints the trace and returns null, which
     * getQueryParams then appends as "code=null".
     */
    private String digest(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(plainText.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for(byte b: md.digest()) {
                // %02X keeps the leading zero and treats the byte as unsigned, so 10 becomes "0A"
                // and -1 becomes "FF".
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    
}
