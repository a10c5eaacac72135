package com.evrovan.map.navi.dataengine;

/**
 * A road link to fetch the topology of, with its direction and the radius around it.
 */
public class NetTopoKey {

	public int nLinkId = 0;
	public int nDirect = 0;
	public int nRadius = 0;
}
