/*
 * Declares a map-matching stage that takes location fixes, a navigation route, accuracy and CPU
 * mode switches and a user-selected link, and is released by destroy.
 */
package com.evrovan.map.mobile.location;

import com.evrovan.map.mobile.locationnavidata.NaviData;

public interface IMapMatchInterceptor extends putil.IHitCounter
{
	void provided(Location input);

	void setNaviRoute(NaviData naviData, boolean fastSgRoute);

	void setHighAccuracy(boolean enable);

	void setLowCpu(boolean enable);

	void setMSAlwaysOn(boolean enable);

	void destroy();
	
	void setUserSelLink(int linkId);
}
