package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * A camera on a link.
 */
public class Camera {
	private String location;
	private double distance;
	private int type;
	private int deadMan;
	private int speedLimit;
	private List<Broad> broadList;

	public void setLocation(String location) {
		this.location = location;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setDeadMan(int deadMan) {
		this.deadMan = deadMan;
	}

	public void setSpeedLimit(int speedLimit) {
		this.speedLimit = speedLimit;
	}

	public void setBroadList(List<Broad> broadList) {
		this.broadList = broadList;
	}
}
