package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * One piece of a guidance text: a template id with its constant or variable.
 */
public class NaviGuidanceElement implements Serializable {

	public int templateID = 0;
	public int varConstantId = 0;
	public int varType = 0;
	public String variable = null;
}
