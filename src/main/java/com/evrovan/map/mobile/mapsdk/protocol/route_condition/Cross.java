package com.evrovan.map.mobile.mapsdk.protocol.route_condition;

import java.util.List;

/**
 * The crossing at the end of a link.
 */
public class Cross {
	private int type;
	private List<Integer> linkIdList;

	public void setType(int type) {
		this.type = type;
	}

	public void setLinkIdList(List<Integer> linkIdList) {
		this.linkIdList = linkIdList;
	}
}
