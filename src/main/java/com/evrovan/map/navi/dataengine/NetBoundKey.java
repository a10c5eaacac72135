package com.evrovan.map.navi.dataengine;

/**
 * A circle to fetch the road links of: its centre and radius.
 */
public class NetBoundKey {

	public int x = 0;
	public int y = 0;
	public int distance = 0;
}
