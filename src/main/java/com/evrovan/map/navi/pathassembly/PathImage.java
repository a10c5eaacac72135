package com.evrovan.map.navi.pathassembly;

import java.io.Serializable;

/**
 * The junction picture of a navi point of an assembled route.
 */
public class PathImage implements Serializable {

	public int mPointIndex = 0;
	public String mImgName = null;
}
