package com.evrovan.map.navi.dataengine;

/**
 * A fetched road link with its nodes, road types and shape.
 */
public class TopoNaviLink {

	public int nLinkId = 0;
	public String strRoadName = null;
	public byte[] vecRoadType = null;
	public int nSNodeId = 0;
	public int nENodeId = 0;
	public int nDirect = 0;
	public int nSpeedLimit = 0;
	public int nLength = 0;
	public TopoPoint[] vecPoints = null;
}
