package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

/**
 * What a city's violation service needs from a car: how much of the engine and body numbers, and whether a captcha.
 */
public class TrafficCityInfo extends AbstractBaseObject {
    private static final long serialVersionUID = 1L;

    private String name;
    private String pinyin;
    private String province_name;
    private String province_pinyin;
    private String engine_length;
    private String body_length;
    private String need_captcha;

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setProvince_pinyin(String province_pinyin) {
        this.province_pinyin = province_pinyin;
    }

    public String getEngine_length() {
        return engine_length;
    }

    public void setEngine_length(String engine_length) {
        this.engine_length = engine_length;
    }

    public String getBody_length() {
        return body_length;
    }

    public void setBody_length(String body_length) {
        this.body_length = body_length;
    }

    public void setNeed_captcha(String need_captcha) {
        this.need_captcha = need_captcha;
    }

    @Override
    public TrafficCityInfo clone() throws CloneNotSupportedException {
        return (TrafficCityInfo) super.clone();
    }
}
