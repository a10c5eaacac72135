package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * A road of the road suggestion, with its links.
 */
public class Road {
	private String signalLinkId;
	private String bound;
	private List<Link> linkList;

	public void setSignalLinkId(String signalLinkId) {
		this.signalLinkId = signalLinkId;
	}

	public void setBound(String bound) {
		this.bound = bound;
	}

	public void setLinkList(List<Link> linkList) {
		this.linkList = linkList;
	}
}
