/*
 * Plain holder for one guide line's text and integer type, next to three type constants and a
 * default confirm string.
 */
package com.evrovan.map.mobile.mapsdk.protocol.speech;

public class GuideListInfo {    	
	
	public static final int GUIDE_TYPE_USER_SAY = 1;
	public static final int GUIDE_TYPE_AI_SAY = 2;
	public static final int GUIDE_TYPE_SELECT_UID = 3;
	public static final String GUIDE_DEFAULT_CONFIRM_STR = "确认";

    public String mContent;
    public int mGuideType;
}
