/*
 * Carries end-of-navigation statistics for upload: device and user identifiers, congested length,
 * average and top speed, deviation count, actual and planned distance, navigation id, start and
 * end times, city and state. The class is plain getters and setters. getQueryParams returns an
 * empty string, so none of these values go into a query string through it. The field comments give
 * the units: metres for the distances, km/h for the speeds and milliseconds for the end time.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class AXJamSafeUploadParam extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	private String uvid;  // 设备标识符 String
	private String userId;// 用户id string
	private int congestionDistance;// 此路段拥堵长度 m
	/**
	 * Held as a String, unlike the int topSpeed, so any number formatting is left to whoever sets
	 * it.
	 */
	private String averageSpeeds;//"平均速度 km/h
	private int topSpeed; //最高速度 km/h	
	private int deviationTimes; //偏航次数 次
	/**
	 * Shares the metre unit with planDistance, so actual and planned length can be compared
	 * directly.
	 */
	private int realDistance; //实际行驶长度 m
	private int planDistance; //计划行驶长度 m
	private String ucNavigateId; //导航id uc生成	
	/**
	 * Unlike navEndTime, no unit is recorded here; both are longs.
	 */
	private long navStartTime; //导航开始时间
	private long navEndTime ; //导航结束时间 单位毫秒
	private String city; // 城市 String	
	private int state; //状态
	

	public String getUvid() {
		return uvid;
	}
	
	public void setUvid(String uvid) {
		this.uvid = uvid;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public int getCongestionDistance() {
		return congestionDistance;
	}
	
	public void setCongestionDistance(int congestionDistance) {
		this.congestionDistance = congestionDistance;
	}
	
	public String getAverageSpeeds() {
		return averageSpeeds;
	}
	
	public void setAverageSpeeds(String averageSpeeds) {
		this.averageSpeeds = averageSpeeds;
	}
	
	public int getTopSpeed() {
		return topSpeed;
	}
	
	public void setTopSpeed(int topSpeed) {
		this.topSpeed = topSpeed;
	}
	
	public int getDeviationTimes() {
		return deviationTimes;
	}
	
	public void setDeviationTimes(int deviationTimes) {
		this.deviationTimes = deviationTimes;
	}
	
	public int getRealDistance() {
		return realDistance;
	}
	
	public void setRealDistance(int realDistance) {
		this.realDistance = realDistance;
	}
	
	public int getPlanDistance() {
		return planDistance;
	}
	
	public void setPlanDistance(int planDistance) {
		this.planDistance = planDistance;
	}
	
	public String getUcNavigateId() {
		return ucNavigateId;
	}
	
	public void setUcNavigateId(String ucNavigateId) {
		this.ucNavigateId = ucNavigateId;
	}
	
	public long getNavStartTime() {
		return navStartTime;
	}
	
	public void setNavStartTime(long navStartTime) {
		this.navStartTime = navStartTime;
	}
	
	public long getNavEndTime() {
		return navEndTime;
	}
	
	public void setNavEndTime(long navEndTime) {
		this.navEndTime = navEndTime;
	}
	
	public String getCity() {
		return city;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public int getState() {
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	@Override
	protected String getQueryParams() {
		// Contributes no query parameters, so the fields travel only through the getters.
		return "";
	}


}
