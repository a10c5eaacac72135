/*
 * Merges the stops of several directions into one stop and keeps each direction's stop in a
 * sub-stop list.
 */
package com.evrovan.map.mobile.mapsdk.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 公交多方向
 */
public class BusStopUnion extends BusStop {
	private static final long serialVersionUID = 1L;
	
	/**<p>合并多方向下 每个方向的站点</p>*/
	private List<BusStop> mSubStops;

	public BusStopUnion clone() {
		// BusStop.clone has already copied the address and line list; each sub-stop is then cloned
		// the same way.
		BusStopUnion busStopUnion = (BusStopUnion) super.clone();
		
		if (mSubStops != null) {
			busStopUnion.setSubStops(new ArrayList<BusStop>(mSubStops.size()));
			for (BusStop busStop : mSubStops) {
				busStopUnion.getSubStops().add(busStop.clone());
			}
		}
		
		return busStopUnion;
	}

	public List<BusStop> getSubStops() {
		return mSubStops;
	}

	public void setSubStops(List<BusStop> mSubStops) {
		this.mSubStops = mSubStops;
	}
}
