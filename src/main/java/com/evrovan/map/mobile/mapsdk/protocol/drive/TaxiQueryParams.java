/*
 * Request parameters for a taxi fare estimate: a city name and a distance, checked by
 * checkParamsValid and turned into query pairs by getQueryParams.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;

/**
 * 打车费用查询请求类。
 */
public class TaxiQueryParams extends AbstractQueryParams {

    private static final long serialVersionUID = 1L;
    /**
     * 城市的Key
     */
    private static final String S_KEY_CITY = "city";
    /**
     * 距离的Key
     */
    private static final String S_KEY_DISTANCE = "distance";
    /**
     * 查询的距离或者长度
     */
    private float mLength;
    /**
     * 城市名称
     */
    private String mCity;

    /*
     * 检验参数合法性 1. 是否设置城市名称。 2. 长度是否在合法范围内。
     */
    protected boolean checkParamsValid() {
        // Runs the base class checks, city non-null and length within 0 to Double.MAX_VALUE, and
        // returns true once both have run.
        unNullCheck(mCity, "City");
        doubleCheck(mLength, 0, Double.MAX_VALUE, "Length");
        return true;
    }

    /*
     * 生成 HTTP请求的参数
     */
    protected String getQueryParams() {
        StringBuffer str = new StringBuffer();
        // Only the city goes through DataIdUtils.encode; the float length is appended in its
        // default string form, so 3f gives '&distance=3.0'.
        str.append("&" + S_KEY_CITY + "=" + DataIdUtils.encode(mCity));
        str.append("&" + S_KEY_DISTANCE + "=" + mLength);
        return str.toString();
    }

    public TaxiQueryParams clone() {
        // The base clone is enough here because both fields are a float and an immutable string.
        return (TaxiQueryParams) super.clone();
    }

    /**
     * 获取城市名称
     * 
     * @return 设置的城市名称
     */
    public String getCity() {
        return mCity;
    }

    /**
     * 设置城市名称。不可为空。
     * 
     * @param city
     *            设置的城市名称
     */
    public void setCity(String city) {
        mCity = city;
    }

    /**
     * 获取查询距离的长短
     * 
     * @return 设置的搜索距离
     */
    public float getLength() {
        return mLength;
    }

    /**
     * 设置查询距离的长短
     * 
     * @param length
     *            距离长短的参数
     */
    public void setLength(float length) {
        this.mLength = length;
    }
}
