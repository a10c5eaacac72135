/*
 * Merges the GPS and network fixes delivered by the host into one stream, relabels each as
 * provider 3, and attaches the token of every registered observer before passing it to
 * host.onLocation. register and unregister switch the listening flag, and checkUpdate reconciles
 * that flag with the host: GPS is requested while listening, and network only while listening and
 * providerType is not 2. The settings for each request come from updateGpsCtrlInfo and
 * updateNetCtrlInfo, which read the host's navigation, route and car modes and the latest Wi-Fi
 * state. Host observer callbacks and incoming network fixes rerun them. register, unregister and
 * the network-fix path lock the provider's monitor.
 */
package com.evrovan.map.mobile.location;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class FudgeLocationProvider extends LocationNotifier {
  /**
   * One class serves both request types, and separate instances let removeUpdates stop GPS or
   * network independently.
   */
  private class FudgeListener implements LocationListener2 {

  	@Override
    public void onStateChanged(int what, int status) {
    }

  	@Override
    public void onSatelliteCountUpdate(int notify, String content) {
    }

  	@Override
    public void onProviderEnabled(String provider, boolean enabled) {
    }

  	@Override
    public void onBearingChanged(boolean isTracking, float distance,
        boolean byGps) {
    }

  	@Override
    public void onErrorOccured(LocationEvent event) {
    }

  	@Override
    public void onLocationChanged(Location o) {
      AppLog.Logger2.log("FudageProvider.onLocationChanged");
      // Fixes with source 1 are dropped, and only providers 1 and 2 pass on.
      if (o.getSrc() == 1) {
        AppLog.Logger2.log("LOC_SRC_CAR bypass MyLocationListener, returned");
        return;
      }
      if ((o.getProvider() != 1) && (o.getProvider() != 2)) {
        AppLog.Logger2.log("FudageProvider.not PROVIDER_GPS PROVIDER_NETWORK,return,"
            + o.getProvider());
        return;
      }

      if (o.getProvider() == 2) {
        // A network fix carries the Wi-Fi state, which sets the network interval and priority. The
        // request is therefore rechecked under the lock before deciding whether to forward the
        // fix.
        synchronized (FudgeLocationProvider.this) {
          wifiState = o.getWifiState();
          updateNetCtrlInfo();
          checkUpdate();
        }
        // With providerType 2, network fixes only refresh the settings and are not forwarded.
        if (providerType == 2) {
          AppLog.Logger2.log("FudageProvider.provider is net, return");
          return;
        }
      }

      switch (providerType) {
        case 2:
          if (o.getProvider() == 2)
            return;
          break;
        case 3:
          if (o.getProvider() == 1)
            AppLog.Logger2.log(3, "upload",
                "&mid=9&USE_NET_ONLY_with_GPS_LOCATION");
          break;
        default:
          break;
      }

      // Works on a clone whose tokens are cleared, so the incoming object keeps its own tokens and
      // the copy carries exactly the current observers.
      Location sendObj = o.clone();
      sendObj.clearToken();

      sendObj.setProvider(3);
      AppLog.Logger2.log("FudageProvider.PROVIDER_FUDG set:"
          + sendObj.dumpAllGPS());
      // Tokens are copied under the lock because register and unregister change the set.
      // host.onLocation is called after the lock is released.
      synchronized (FudgeLocationProvider.this) {
        for (Iterator<LocationObserver> iterator = tokens.iterator(); iterator.hasNext();) {
          LocationObserver token = iterator.next();
          sendObj.addToken(token.getToken());
        }
      }
      host.onLocation(sendObj);
    }
  }

  public static int defaultNetInterval = 1000;
  private boolean listening = false;
  private int providerType;
  private int gpsUpdateMode = 1;

  private int wifiState = 1;

  private int netPriority;
  private int netInterval;
  private int gpsInterval;
  private float gpsMinDistance;
  private boolean gpsRequested = false;
  private boolean netRequested = false;
  /**
   * Holds the registered observers, and the HashSet ignores a repeated register of the same
   * observer.
   */
  private final Set<LocationObserver> tokens = new HashSet();
  private final LocationListener2 gpsListener = new FudgeListener();
  private final LocationListener2 netListener = new FudgeListener();

  /**
   * Both request objects are created once and updated in place. requestGps and requestNet compare
   * against their stored values to skip repeated host calls.
   */
  private final LocationRequest gpsRequestInfo;

  private final LocationRequest netRequestInfo;

  public FudgeLocationProvider(SgLocationManager host) {
    super(host);
    this.providerType = host.getGpsMode();
    this.gpsUpdateMode = 1;
    this.wifiState = 1;
    this.netPriority = 2;
    this.netInterval = 5000;
    this.gpsInterval = 1000;
    this.gpsMinDistance = 10.0F;
    this.gpsRequestInfo = LocationRequest.create(1, this.gpsInterval,
        this.gpsMinDistance);
    this.netRequestInfo = LocationRequest.create(2, this.netInterval, 50.0F);
    // providerCallback is an instance field initializer, so it is already set when the constructor
    // body runs even though it is declared further down.
    host.addObserver(this.providerCallback);
  }

  private void updateGpsCtrlInfo() {
    // Checks run in the order navi, route, car, so navigation mode wins if several hold. The
    // interval is 1000 in every case, and only the minimum distance differs, dropping to 0 in
    // navigation mode.
    if (this.host.isNaviMode()) {
      this.gpsInterval = 1000;
      this.gpsMinDistance = 0.0F;
    } else if (this.host.isRouteMode()) {
      this.gpsInterval = 1000;
      this.gpsMinDistance = 10.0F;
    } else if (this.host.isCarMode()) {
      this.gpsInterval = 1000;
      this.gpsMinDistance = 1.0F;
    } else {
      this.gpsInterval = 1000;
      this.gpsMinDistance = 10.0F;
    }
    AppLog.Logger2.log("updateGpsCtrlInfo: " + this.gpsInterval + ", "
        + this.gpsMinDistance);
  }

  private void updateNetCtrlInfo() {
    // Navigation or route mode overrides the Wi-Fi state. Otherwise state 3 gives interval 1000,
    // state 2 gives 5000, and any other state falls back to priority 2 every 15000.
    if ((this.host.isNaviMode()) || (this.host.isRouteMode())) {
      this.netPriority = 1;
      this.netInterval = defaultNetInterval;
    } else {
      switch (this.wifiState) {
        case 2:
          this.netPriority = 1;
          this.netInterval = 5000;
          break;
        case 3:
          this.netPriority = 1;
          this.netInterval = 1000;
          break;
        default:
          this.netPriority = 2;
          this.netInterval = 15000;
      }

    }

    AppLog.Logger2.log("updateNetCtrlInfo: " + this.netPriority + ", "
        + this.netInterval);
  }

  private void checkUpdate() {
    AppLog.Logger2.log("checkUpdate: " + this.listening + ", "
        + ((this.listening) && (this.providerType != 2)));
    // GPS follows only the listening flag, while network also needs providerType to be other than
    // 2.
    if (this.listening)
      requestGps();
    else {
      removeGps();
    }
    if ((this.listening) && (this.providerType != 2))
      requestNet();
    else
      removeNet();
  }

  private void requestGps() {
    // Skips the host call when GPS is already requested with the current interval and distance.
    // Any change re-requests with the same listener.
    if ((this.gpsRequested)
        && (this.gpsInterval == this.gpsRequestInfo.getInterval())
        && (this.gpsMinDistance == this.gpsRequestInfo.getDisplacement())) {
      return;
    }

    AppLog.Logger2.log("fudge.doRequestGPS");
    this.gpsRequested = true;

    this.gpsRequestInfo.setInterval(this.gpsInterval);
    this.gpsRequestInfo.setDisplacement(this.gpsMinDistance);
    this.host.requestLocationUpdates(this.gpsRequestInfo, this.gpsListener,
        this.handler.getLooper());
  }

  private void removeGps() {
    // Removes only when a request is outstanding, so repeated calls do nothing.
    if (!this.gpsRequested) {
      return;
    }

    AppLog.Logger2.log("fudge.doRemoveGPS");
    this.gpsRequested = false;
    this.host.removeUpdates(this.gpsListener);
  }

  private void requestNet() {
    if ((this.netRequested) && (this.netPriority == this.netRequestInfo.getPriority())
        && (this.netInterval == this.netRequestInfo.getInterval())) {
      return;
    }

    AppLog.Logger2.log("fudge.doRequestNet");
    this.netRequested = true;

    this.netRequestInfo.setPriority(this.netPriority);
    this.netRequestInfo.setInterval(this.netInterval);
    this.host.requestLocationUpdates(this.netRequestInfo, this.netListener, this.handler.getLooper());
  }

  private void removeNet() {
    if (!this.netRequested) {
      return;
    }

    AppLog.Logger2.log("fudge.doRemoveNet");
    this.netRequested = false;
    this.host.removeUpdates(this.netListener);
  }

  @Override
  public synchronized void register(LocationObserver token) {
    // Updates are requested only when the first observer arrives, and later registrations just
    // join the token set.
    boolean isEmpty = this.tokens.isEmpty();
    this.tokens.add(token);
    this.listening = true;
    if (isEmpty)
      checkUpdate();
  }

  @Override
  public synchronized void unregister(LocationObserver token) {
    this.tokens.remove(token);
    // Updates stop only once the last observer is gone.
    if (this.tokens.isEmpty()) {
      this.listening = false;
      checkUpdate();
    }
  }

  private final SgLocationManager.LocationObserver providerCallback = new SgLocationManager.LocationObserver() {
    @Override
    public void onStateChanged(int oldValue, int newValue) {
      // The first argument becomes providerType, which decides the requests checkUpdate keeps.
      FudgeLocationProvider.this.providerType = oldValue;
      FudgeLocationProvider.this.checkUpdate();
    }

    @Override
    public void onStatusChanged(int oldValue, int newValue) {
      FudgeLocationProvider.this.gpsUpdateMode = oldValue;
      FudgeLocationProvider.this.updateGpsCtrlInfo();
      FudgeLocationProvider.this.checkUpdate();
    }

    @Override
    public void onModeChanged(int newState) {
      // A mode change can alter both sets of settings, so both are recomputed before the requests
      // are reconciled.
      FudgeLocationProvider.this.updateGpsCtrlInfo();
      FudgeLocationProvider.this.updateNetCtrlInfo();
      FudgeLocationProvider.this.checkUpdate();
    }
  };
}
