/*
 * Builds the query parameters for a traffic city lookup from a city name and a list_city flag. The
 * defaults are an empty name and a flag of 1. getQueryParams writes these two values as
 * "&key=value" pairs, and clone returns a field-by-field copy of the object.
 */
package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class TrafficCityInfoParams extends AbstractQueryParams {

	private String city_name;
	private int list_city;

    /***
     * 城市名称的s_key
     */
    private static final String S_KEY_CITY_NAME = "city_name";

    /***
     * 是否返回列城市表的s_key
     */
    private static final String S_KEY_CITY_LIST = "list_city";

    public TrafficCityInfoParams(){
        city_name = "";
    	// Defaults to 1, so a city list is asked for unless setListCity changes it.
    	list_city = 1;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer ret = new StringBuffer();

        // City name is sent URL-encoded and only when non-empty, while list_city is always sent.
        if (!EmptyUtils.isEmpty(city_name)) {
            ret.append("&" + S_KEY_CITY_NAME + "=" + DataIdUtils.encode(city_name));
        }
        ret.append("&" + S_KEY_CITY_LIST + "=" + list_city);

        return ret.toString();
    }

    /**
     * 设置城市名
     *
     * @param city_name
     */
    public void setCityName(String city_name) {
        this.city_name = city_name;
    }

    /**
     * 获取城市名
     *
     * @return 城市名
     */
    public String getCityName() {
        return city_name;
    }

    /**
     * 设置是否返回列城市表
     *
     * @param list_city
     */
    public void setListCity(int list_city) {
        this.list_city = list_city;
    }

    /**
     * 获取是否返回列城市表
     *
     * @return 是否返回列城市表
     */
    public int getListCity() {
        return list_city;
    }

    @Override
    public TrafficCityInfoParams clone() {
        // A field-by-field copy is complete here because the fields are one string and one int.
        return (TrafficCityInfoParams)super.clone();
    }
}
