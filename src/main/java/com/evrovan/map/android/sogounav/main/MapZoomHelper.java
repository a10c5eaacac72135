/*
 * Limits zoom only while the map controller reports map mode 16. In that mode no zoom level above
 * 17 is used, and a target level under 10 first resets the controller's minimum zoom to 0. In any
 * other mode, zoom levels pass through, and bounds are fitted without any cap.
 */
package com.evrovan.map.android.sogounav.main;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.geometry.Bound;

/**
 * 地图缩放辅助类，在地图模式16下，最大zoom设置为17
 *
 */
public class MapZoomHelper {

	/**
	 * Returns the level to use and may change the controller's minimum zoom. In mode 16, 19
	 * becomes 17, and 8 stays 8 but sets the minimum to 0.
	 */
	public static int clampZoomLevel(int zoomLevel) {
		if (MapUtils.getMapController2().isMapModeOn(16)) {
			if (zoomLevel < 10) {
				MapUtils.getMapController2().setMinZoomLevel(0);
			}
			if (zoomLevel > 17) {
				zoomLevel = 17;
			}
		}
		return zoomLevel;

	}
	public static void zoomToBound(Bound newBound){
		int paddingLeft = 0;
		int paddingTop = 0;
		int paddingRight = 0;
		int paddingBottom = 0;
		zoomToBoundWithPadding(newBound, paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	private static void zoomToBoundWithPadding(Bound bound, int paddingLeft,int paddingTop, int paddingRight, int paddingBottom) {
		if(bound == null){
			return ;
		}

		if (MapUtils.getMapController2().isMapModeOn(16)) {
			// Computes the fitting level before zooming so the minimum and cap checks use it. The
			// cast drops any fraction, so 17.6 counts as 17 and is not capped.
			int bdZoomLevel = (int) MapUtils.getMapController2().getZoomLevelForBound(bound, paddingLeft, paddingTop, paddingRight, paddingBottom);
			if (bdZoomLevel < 10) {
				MapUtils.getMapController2().setMinZoomLevel(0);
			}

			MapUtils.getMapController2().zoomToBound(bound, MapUtils.getMapController2().getMapWidth(),MapUtils.getMapController2().getMapHeight(), 
					paddingLeft, paddingTop, paddingRight, paddingBottom, 0,true);

			// The cap comes after the fit, so a bound that needs level 18 is first fitted and then
			// reset to 17.
			if(bdZoomLevel > 17){
				MapUtils.getMapController2().setZoomLevel(17);
			}
			
		} else {
			MapUtils.getMapController2().zoomToBound(bound, MapUtils.getMapController2().getMapWidth(),MapUtils.getMapController2().getMapHeight(),
					paddingLeft, paddingTop, paddingRight, paddingBottom, 0,true);
		}
	}
}
