package com.evrovan.map.navi.dataengine;

/**
 * A shape point of a fetched road link.
 */
public class TopoPoint {

	public double x = 0;
	public double y = 0;
}
