package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * A restriction on a link.
 */
public class Forbid {
	private List<Broad> broadList;

	public void setBroadList(List<Broad> broadList) {
		this.broadList = broadList;
	}
}
