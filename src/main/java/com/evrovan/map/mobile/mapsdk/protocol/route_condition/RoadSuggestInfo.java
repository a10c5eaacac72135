package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * 路况提示结果: time left, other infos and the roads ahead.
 */
public class RoadSuggestInfo {
	private int leftTime;
	private String otherInfos;
	private List<Road> roadList;

	public void setLeftTime(int leftTime) {
		this.leftTime = leftTime;
	}

	public void setOtherInfos(String otherInfos) {
		this.otherInfos = otherInfos;
	}

	public void setRoadList(List<Road> roadList) {
		this.roadList = roadList;
	}
}
