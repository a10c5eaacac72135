package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * One spoken guidance of a feature. strTemplate is the text to speak; without a broadcast template
 * the raw elements stay in guidanceElements.
 */
public class NaviGuidance implements Serializable {

	public int mGuideType = 0;
	public String mText = null;
	public int triggerDistance = 0;
	public int invalidDistance = 0;
	public int minTriggerDistance = -1;
	public int maxTriggerDistance = -1;
	public String strTemplate = null;
	public String strSubTemplate = null;
	public NaviGuidanceElement[] guidanceElements = null;
	public int[] simpleIndex = null;
	public int[] mGuideTags = null;
}
