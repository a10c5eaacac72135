package com.evrovan.map.android.maps.c;

import java.util.HashMap;

/**
 * For store custom data to View's setTag(int key,Object value); 
 *
 */
public final class TagData {
	/**
	 * viewId replaces View.getId() in the UI log; extras become extra JSON fields.
	 */
	int viewId = 0;
	HashMap<String,String> extras = null;
	
	private TagData() {}
}
