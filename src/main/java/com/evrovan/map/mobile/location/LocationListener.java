/*
 * Callbacks for location updates, satellite counts, provider enablement, errors, state transitions
 * and heading changes.
 */
package com.evrovan.map.mobile.location;

public interface LocationListener {
	
	public void onLocationChanged(Location location);
	
	// 卫星颗数更新
	public void onSatelliteCountUpdate(int count, String detailInfo);
	
	public void onProviderEnabled(String provider, boolean enabled);

	public void onErrorOccured(LocateError error);
	
	public void onStateChanged(int oldState, int newState);
	
	// 方向改变回调
	public void onHeadChanged(boolean isNorth, float head, boolean isFast);

}
