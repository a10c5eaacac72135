/*
 * Builds the query fragment for a vehicle lookup by car id. Each call to getQueryParams writes "t"
 * with the current milliseconds and carId, then adds the city short name, plate, engine number,
 * body number and phone only when they are non-empty. All fields start as empty strings, so
 * anything never set is left out. checkParamsValid accepts any state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class ViolationTokenQueryParam extends AbstractQueryParams {

    /**
     * Key for the request timestamp; it alone is static, the other key constants are per-instance
     * finals.
     */
    private static final String S_KEY_TIME = "t";
    private final String S_KEY_CAR_ID = "carId";
    /**
     * The plate, engine and body keys use underscore names, unlike the camel-case names of their
     * setters.
     */
    private final String S_KEY_PLATE_NUM = "license_plate_num";
    private final String S_KEY_ENGINE_NUM = "engine_num";
    private final String S_KEY_BODY_NUM = "body_num";
    private final String S_KEY_TEL = "tel";
    private final String S_KEY_CITY_SHORT = "cityShort";

    /**
     * Every field starts empty, so an unset value is skipped by the non-empty checks below.
     */
    private String carId = "";//车辆标识
    private String license_plate_num = "";//车牌号
    private String engine_num = "";//发动机号
    private String body_num = "";//车辆车身号
    private String tel = "";//用户手机号
    private String cityShort = "";//城市简称

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getBodyNum() {
        return body_num;
    }

    public void setBodyNum(String bodyNu) {
        this.body_num = bodyNu;
    }

    public String getEngineNum() {
        return engine_num;
    }

    public void setEngineNum(String engine) {
        this.engine_num = engine;
    }

    public String getLicensePlateNum() {
        return license_plate_num;
    }

    public void setLicensePlateNum(String licenceNum) {
        this.license_plate_num = licenceNum;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String telPhone) {
        this.tel = telPhone;
    }

    public String getCityShort() {
        return cityShort;
    }

    public void setCityShort(String shortCiy) {
        this.cityShort = shortCiy;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer queryParams = new StringBuffer();
        // The clock is read on each call, so two calls on the same object give different "t"
        // values.
        queryParams.append("&" + S_KEY_TIME + "=" + System.currentTimeMillis());
        // carId is always written, even when empty, as "&carId=".
        queryParams.append("&" + S_KEY_CAR_ID + "=" + carId);
        // Order is cityShort, plate, engine, body, tel; e.g. carId "c1" and tel "123" with the
        // rest empty give "&t=<millis>&carId=c1&tel=123".
        if (EmptyUtils.isNotEmpty(cityShort)) {
            queryParams.append("&" + S_KEY_CITY_SHORT + "=" + cityShort);
        }
        if (EmptyUtils.isNotEmpty(license_plate_num)) {
            queryParams.append("&" + S_KEY_PLATE_NUM + "=" + license_plate_num);
        }
        if (EmptyUtils.isNotEmpty(engine_num)) {
            queryParams.append("&" + S_KEY_ENGINE_NUM + "=" + engine_num);
        }
        if (EmptyUtils.isNotEmpty(body_num)) {
            queryParams.append("&" + S_KEY_BODY_NUM + "=" + body_num);
        }
        if (EmptyUtils.isNotEmpty(tel)) {
            queryParams.append("&" + S_KEY_TEL + "=" + tel);
        }
        return queryParams.toString();
    }

    @Override
    protected boolean checkParamsValid() {
        return true;
    }
}
