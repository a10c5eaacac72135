/*
 * A mutable holder for route label display data: a count, flags, a start and end index, a
 * selection flag, a more-items flag and a list of route labels.
 */
package com.evrovan.map.android.sogounav.route.drive.ui;

import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

import java.util.List;

public class DriveRouteUiState {
	
	public static class RouteLabelState {
		public int count;
		public int flags;
		
		public int startIndex;
		
		public boolean isSelected;
		
		public List<RouteInfo.Label> labels;
		
		public boolean hasMore;
		
		public int endIndex;
	}
}
