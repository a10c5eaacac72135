/*
 * Carries route-level data for a jam/safety check: user and device identifiers, city, cross-city
 * flag, route time in seconds, route length and congested length in metres, navigation id and
 * state. Everything is plain getters and setters. getQueryParams contributes nothing, so none of
 * these fields reach a query string through it.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class AXJamSafeCheckParam extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	private String userId;// 用户id string
	private String uvid;  // 设备标识符 String
	private String city; // 城市 String
	/**
	 * Stored as an int; this class defines no named values for it.
	 */
	private int crossCity;
	/**
	 * Seconds held as a long, while the distances beside it are int metres.
	 */
	private long routeTime; // 规划路线耗时 s  
	private int routeDistance; // 规划路线长度 m
	/**
	 * Uses the same unit as routeDistance, so the two can be compared directly.
	 */
	private int routeCongestionDistance; // ”拥堵路段总长度 m”
	private String ucNavigateId; //UC导航id string
	private int state; //状态
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	public String getUvid() {
		return uvid;
	}
	
	public void setUvid(String uvid) {
		this.uvid = uvid;
	}
	
	public String getCity() {
		return city;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public int getCrossCity() {
		return crossCity;
	}
	
	public void setCrossCity(int crossCity) {
		this.crossCity = crossCity;
	}
	public long getRouteTime() {
		return routeTime;
	}
	
	public void setRouteTime(long routeTime) {
		this.routeTime = routeTime;
	}
	
	public int getRouteDistance() {
		return routeDistance;
	}
	
	public void setRouteDistance(int routeDistance) {
		this.routeDistance = routeDistance;
	}
	
	public int getRouteCongestionDistance() {
		return routeCongestionDistance;
	}
	
	public void setRouteCongestionDistance(int routeCongestionDistance) {
		this.routeCongestionDistance = routeCongestionDistance;
	}
	
	public String getUcNavigateId() {
		return ucNavigateId;
	}
	
	public void setUcNavigateId(String ucNavigateId) {
		this.ucNavigateId = ucNavigateId;
	}
	
	public int getState() {
		return state;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	@Override
	protected String getQueryParams() {
		// Returns no query parameters, so these values are reachable only through the getters.
		return "";
	}


}
