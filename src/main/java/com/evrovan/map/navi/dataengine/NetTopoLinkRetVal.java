package com.evrovan.map.navi.dataengine;

/**
 * The road links fetched for the data engine.
 */
public class NetTopoLinkRetVal {

	public int nRetVal = 0;
	public String strVersion = null;
	public int nFlowSize = 0;
	public TopoNaviLink[] lstTopoLink = null;
}
