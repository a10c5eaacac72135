/*
 * Adds a single NavSumPageInfo to the base status fields and returns the stored object itself.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

public class NavSumRankDownloadResult extends NavSumBaseResult {
	private static final long serialVersionUID = 1L;
	private NavSumPageInfo navSumPageInfo;

	public NavSumPageInfo getNavSumPageInfo() {
		return navSumPageInfo;
	}

	public void setNavSumPageInfo(NavSumPageInfo navSumPageInfo) {
		this.navSumPageInfo = navSumPageInfo;
	}

}
