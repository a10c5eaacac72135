package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * A road event reported by other drivers: its kind and cause, where and when it holds, the way
 * round it and the weather.
 */
public class SocialNavInfoQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private SocialNavInfoQueryParams request;
    private int type;
    private int reason;
    private String roadName;
    private String locPeriod;
    private String locCycle;
    private String bypassStr;
    private int weather;
    private String description;
    private String source;
    private long updateTime;
    private long beginTime1;
    private long beginTime2;
    private long beginTime3;
    private long endTime1;
    private long endTime2;
    private long endTime3;

    public SocialNavInfoQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(SocialNavInfoQueryParams request) {
        this.request = request;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setLoc_period(String locPeriod) {
        this.locPeriod = locPeriod;
    }

    public void setLoc_cycle(String locCycle) {
        this.locCycle = locCycle;
    }

    public void setBypassStr(String bypassStr) {
        this.bypassStr = bypassStr;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setBeginTime1(long beginTime1) {
        this.beginTime1 = beginTime1;
    }

    public void setBeginTime2(long beginTime2) {
        this.beginTime2 = beginTime2;
    }

    public void setBeginTime3(long beginTime3) {
        this.beginTime3 = beginTime3;
    }

    public void setEndTime1(long endTime1) {
        this.endTime1 = endTime1;
    }

    public void setEndTime2(long endTime2) {
        this.endTime2 = endTime2;
    }

    public void setEndTime3(long endTime3) {
        this.endTime3 = endTime3;
    }
}
