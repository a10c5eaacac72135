/*
 * Callback for a route search returning a RouteInfo list, with hooks for pre-search, failure and
 * cancellation.
 */
package com.evrovan.map.android.sogounav.search.service;

import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import java.util.List;

public interface SearchNavTrafficListener {
	
	public void onPreSearch();
	public void onSearchResult(List<RouteInfo> routes);
	public void onSearchFail();
	public void onCanceled();
	
}
