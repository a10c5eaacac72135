package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * A guidance that the engine hands to the player: the text to speak, the text to show, and the
 * feature it belongs to.
 */
public class GuidanceMessage implements Serializable {

	public String mGuidance = null;
	public String mOptGuidance = null;
	public int mGuidType = 0;
	public int mGuidTag = 0;
	public int mGuidLevel = 0;
	public int mFeatureTag = 0;
	public int mPntIdx = -1;
	public int mGpsTime = 0;
}
