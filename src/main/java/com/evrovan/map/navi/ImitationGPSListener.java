/*
 * Callback contract through which simulated positions are delivered as LocationInfo objects.
 */
package com.evrovan.map.navi;

import com.evrovan.map.mobile.location.LocationInfo;

public interface ImitationGPSListener{

	/**
	 * 模拟定位位置变化回调
	 * 
	 */
	public void onMockLocationChanged(LocationInfo location);

}
