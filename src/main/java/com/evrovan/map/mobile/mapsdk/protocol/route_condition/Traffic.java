package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * The traffic state of a link.
 */
public class Traffic {
	private int status;
	private int speed;
	private List<Broad> broadList;

	public void setStatus(int status) {
		this.status = status;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setBroadList(List<Broad> broadList) {
		this.broadList = broadList;
	}
}
