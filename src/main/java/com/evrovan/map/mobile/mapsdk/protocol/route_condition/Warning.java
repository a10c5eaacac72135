package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * A warning on a link.
 */
public class Warning {
	private List<Broad> broadList;

	public void setBroadList(List<Broad> broadList) {
		this.broadList = broadList;
	}
}
