package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * A link of a suggested road and what is announced on it.
 */
public class Link {
	private String id;
	private double length;
	private int type;
	private Cross crossInfo;
	private String pointList;
	private String pointLevelList;
	private List<Camera> cameraList;
	private List<Traffic> trafficList;
	private List<SpeedLimit> speedLimitList;
	private List<Forbid> forbidList;
	private List<Warning> warningList;

	public void setId(String id) {
		this.id = id;
	}

	public void setLength(double length) {
		this.length = length;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setCrossInfo(Cross crossInfo) {
		this.crossInfo = crossInfo;
	}

	public void setPointList(String pointList) {
		this.pointList = pointList;
	}

	public void setPointLevelList(String pointLevelList) {
		this.pointLevelList = pointLevelList;
	}

	public void setCameraList(List<Camera> cameraList) {
		this.cameraList = cameraList;
	}

	public void setTrafficList(List<Traffic> trafficList) {
		this.trafficList = trafficList;
	}

	public void setSpeedLimitList(List<SpeedLimit> speedLimitList) {
		this.speedLimitList = speedLimitList;
	}

	public void setForbidList(List<Forbid> forbidList) {
		this.forbidList = forbidList;
	}

	public void setWarningList(List<Warning> warningList) {
		this.warningList = warningList;
	}
}
