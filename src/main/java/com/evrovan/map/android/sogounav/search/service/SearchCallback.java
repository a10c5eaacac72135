/*
 * Callback for a route search: a start notice, the resulting list of RouteInfo, or a failure with
 * no details.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import java.util.List;

public interface SearchCallback {
	public void onStart();
	public void onRoutes(List<RouteInfo> routeInfo);
	public void onFail();
}
