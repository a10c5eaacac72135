/*
 * Pairs a route gas station with an index, ordering stations by ascending mNearstPointIndex so
 * sorting lists them in that order.
 */
package com.evrovan.map.navi.drive;

import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;

public class NavGasStation implements Comparable<Object> {
	public RouteInfo.GasStation mGasStation;
	public 	int mNearstPointIndex;
	
	@Override
	public int compareTo(Object another)
	{
		// Comparing with anything other than a NavGasStation throws ClassCastException.
		NavGasStation ga = (NavGasStation)another;
		if (mNearstPointIndex < ga.mNearstPointIndex)
			return -1;
		else if (mNearstPointIndex > ga.mNearstPointIndex)
			return 1;
		else
			return 0;
	}
}
