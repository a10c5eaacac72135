/*
 * Carries one city-by-bound answer: the status code, the province and city names, their
 * coordinates and levels, the callback prefix, a traffic-data flag, an error message and the
 * request that produced it. CityByBoundQuery.parseResult fills it through the setters, and isNull
 * reports whether any location data came back.
 */
package com.evrovan.map.mobile.mapsdk.protocol.city;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * @ClassName: CityByBoundQueryResult
 * @Description:查询行政区划的结果
 */
public class CityByBoundQueryResult extends AbstractQueryResult{

    private static final long serialVersionUID = 1L;

    /**
     * Status value that makes parseResult read the province and city data; any other value only
     * sets the error message.
     */
    public static final String STATUS_OK = "0";

    /**
     * 省坐标
     */
    private Coordinate provCoordinate;
    /**
     * 省名
     */
    private String provName;

    /**
     * Third element of the province "c" array. It is 7 when the array has fewer than three
     * elements, and stays 0 when there is no array.
     */
    private int provLevel;
    /**
     * 返回状态码
     */
    private String error;

    /**
     * 城市坐标
     */
    private Coordinate cityCoordinate;
    /**
     * 城市名
     */
    private String cityName;

    /**
     * Third element of the city "c" array, with the same defaults as provLevel.
     */
    private int cityLevel;

    /**
     * callback
     */
    private String cb;

    /**
     * Set only when the status is not STATUS_OK; otherwise it stays null.
     */
    private String mErrorMsg;

    /**
     * True when the response has no "traffic_data" key.
     */
    private boolean hasTrafficData;

    /**
     * 查询参数
     */
    private CityByBoundQueryParams mRequest;
    public CityByBoundQueryResult(){
    }

    /**
     * callback
     * @return
     */
    public String getCb() {
        return cb;
    }

    /**
     * callback
     * @param cb
     */
    public void setCb(String cb) {
        this.cb = cb;
    }

    /**
     * 得到查询参数
     * @return
     */
    public CityByBoundQueryParams getRequest() {
        // Returns the stored params object itself, not a copy.
        return mRequest;
    }

    /**
     * 设置查询参数
     * @param mRequest
     */
    public void setRequest(CityByBoundQueryParams mRequest) {
        this.mRequest = mRequest;
    }

    public Coordinate getProvCoordinate(){
        return provCoordinate;
    }



    /**
     * 设置省坐标
     */
    public void setProvCoordinate(Coordinate provCenter){
        this.provCoordinate = provCenter;
    }

    public String getProvName(){
        return provName;
    }
    /**
     * 设置省名
     */
    public void setProvName(String provName){
        this.provName = provName;
    }

    public int getProvLevel(){
        return provLevel;
    }
    /**
     * 设置省级别
     */
    public void setProvLevel(int provLevel){
        this.provLevel = provLevel;
    }

    public String getError(){
        return error;
    }
    /**
     * 设置返回状态码
     */
    public void setError(String error){
        this.error = error;
    }


    public Coordinate getCityCoordinate(){
        return cityCoordinate;
    }
    /**
     * 设置城市坐标
     */
    public void setCityCoordinate(Coordinate cityCenter){
        this.cityCoordinate = cityCenter;
    }

    public String getCityName(){
        return cityName;
    }
    /**
     * 设置城市名
     */
    public void setCityName(String cityName){
        this.cityName = cityName;
    }

    public int getCityLevel(){
        return cityLevel;
    }
    /**
     * 设置城市级别
     */
    public void setCityLevel(int cityLevel){
        this.cityLevel = cityLevel;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String mErrorMsg) {
        this.mErrorMsg = mErrorMsg;
    }

    public boolean isHasTrafficData() {
        return hasTrafficData;
    }

    public void setHasTrafficData(boolean hasTrafficData) {
        this.hasTrafficData = hasTrafficData;
    }

    @Override
    public boolean isNull(){
        // True only when all four location fields are missing. Example: a result with only
        // provName set is not null. The status code, callback and traffic flag play no part, so an
        // unparsed response also counts as null.
        return (provCoordinate == null) && (cityCoordinate == null)
                && EmptyUtils.isEmpty(cityName)&& EmptyUtils.isEmpty(provName);
    }

}
