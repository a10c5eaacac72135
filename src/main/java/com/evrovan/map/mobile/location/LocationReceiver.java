/*
 * Callback set for a location consumer, covering start, status codes, each location, navigation
 * data with a flag, and enabled-state changes, on top of AppLog.Listener.
 */
package com.evrovan.map.mobile.location;

import com.evrovan.map.mobile.locationnavidata.NaviData;

public interface LocationReceiver extends AppLog.Listener {
  public abstract void onStart();

  public abstract void onStatusChange(int status);

  public abstract void onLocation(Location location);

  public abstract void onNaviData(NaviData naviData, boolean flag);

  public abstract void onEnabledChanged(boolean enabled);
}
