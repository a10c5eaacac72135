package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * A speed limit on a link.
 */
public class SpeedLimit {
	private int limit;
	private List<Broad> broadList;

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public void setBroadList(List<Broad> broadList) {
		this.broadList = broadList;
	}
}
