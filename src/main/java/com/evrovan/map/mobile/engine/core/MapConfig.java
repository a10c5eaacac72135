/*
 * Forwards map style changes to native code using the wrapped MapView's native id, and skips the
 * call while the view is null or its id is 0.
 */
package com.evrovan.map.mobile.engine.core;

public class MapConfig {
	private MapView mapView;

	MapConfig(MapView mapView) {
		this.mapView = mapView;
	}

	public void changeStyle(String changeStyle) {
		if (mapView != null && 0 != mapView.mapViewId) {
			changeStyle(mapView.mapViewId, changeStyle);
		}
	}

	private native void changeStyle(long viewId, String changeStyle);
	public native void setAnnotDensity(double annotDensity);
}
