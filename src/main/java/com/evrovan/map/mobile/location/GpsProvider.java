/*
 * Wraps the platform GPS provider for observers identified by integer tokens. Each token gets a
 * RequestItem with its own LocationListener, registered on the touchHandler looper. The first
 * registration also starts the NMEA parser and adds NMEA and satellite-status listeners, and the
 * last unregistration removes them again. Each raw fix is projected with CoordConverter, or
 * through CoordTransform when useGcjConvert is set, and wrapped in a Location enriched with the
 * latest NMEA quality data. It then goes to sendLocation, or to sendRawLocation if it moved less
 * than the observer's minimum distance. requestStartTime, lastFixTime and lastSatCount track how
 * long a fix takes and how many satellites are usable, and these are reported through log uploads.
 */
package com.evrovan.map.mobile.location;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import com.evrovan.map.coordtransform.CoordTransform;
import com.evrovan.map.loc.gps.GpsOptimizer;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

class GpsProvider extends LocationNotifier {
  /**
   * When set, fixes are passed through gcjToWgs84 and then toMercator instead of projectForward.
   */
  public static boolean useGcjConvert = false;

  private final net.sf.marineapi.provider.NmeaProvider nmeaParser = new net.sf.marineapi.provider.NmeaProvider();
  /**
   * Holds the latest parsed NMEA position. It is written from the parser callback and read in the
   * location listener, and volatile makes the newest reference visible to the reader.
   */
  private volatile net.sf.marineapi.provider.NmeaProvider.PositionEvent lastFix = null;
  /**
   * -1 means no acquisition is being timed; any other value is the elapsed-realtime start of the
   * current attempt.
   */
  private long requestStartTime = -1L;
  private long lastFixTime = -1L;
  private long lastLocationTime = 0L;
  private long lastSatCount = -1L;

  /**
   * One entry per observer token, and every access is inside synchronized (requests).
   */
  private final SparseArray<RequestItem> requests = new SparseArray();
  private final LocationManager locationManager;
  private boolean enabled;
  private boolean gpsEnabled;
  private final Handler touchHandler;
  private final Handler nmeaHandler;
  private boolean nmeaEnabled = true;
  private final GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
    @Override
    public void onGpsStatusChanged(int event) {
      try {
        long now = SystemClock.elapsedRealtime();
        switch (event) {
          case GpsStatus.GPS_EVENT_FIRST_FIX:
            // The first fix after a request logs the time taken once, then timing stops.
            if (requestStartTime != -1L) {
              sendLog("&mid=2&start=" + requestStartTime + "&now=" + now);
              requestStartTime = -1L;
              lastFixTime = -1L;
            }
            break;
          case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
            StringBuffer snrs = new StringBuffer();
            GpsStatus gpsStatus = locationManager.getGpsStatus(null);
            Iterable satellites = null;
            if (gpsStatus != null) {
              satellites = gpsStatus.getSatellites();
            }
            // Without a status or a satellite list there is nothing to count.
            if (satellites == null) {
              break;
            }
            GpsSatellite sa = null;
            boolean hasGoodSatellite = false;
            int count = 0;
            for (Iterator iterator = satellites.iterator(); iterator.hasNext();) {
              sa = (GpsSatellite) iterator.next();
              if (sa == null) {
                continue;
              }
              snrs.append(sa.getSnr()).append(";");
              // Satellites with SNR above 10 count as usable, while every SNR goes into the log
              // string.
              if (sa.getSnr() > 10){
                hasGoodSatellite = true;
                count++;
              }
            }
            if (hasGoodSatellite) {//有信号强度大于10的卫星
              lastFixTime = now;
              sendLog("&mid=6&start=" + requestStartTime + "&now=" + now);
            }
            // sendError fires only when the usable count changes, so a steady count does not
            // repeat the report.
            if (count != lastSatCount){
              AppLog.Logger2.log("sateCount:" + count + ",snrs:" + snrs.toString());
              sendError(count, snrs.toString());
              lastSatCount = count;
            }
            break;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };

  private final GpsStatus.NmeaListener nmeaListener = new GpsStatus.NmeaListener() {
    @Override
    public void onNmeaReceived(long timestamp, final String nmea) {

      // Parsing runs on nmeaHandler's looper rather than in the callback. Each carriage-return
      // separated piece is fed to the parser in order.
      nmeaHandler.post(new Runnable() {
        @Override
        public void run() {
          String[] s = nmea.split("\r");
          for (int i = 0; i < s.length; i++)
            nmeaParser.receiveNmea(s[i]);
        }
      });
    }
  };
  private final net.sf.marineapi.provider.NmeaProvider.ProviderListener nmeaCallback = new net.sf.marineapi.provider.NmeaProvider.ProviderListener() {
    @Override
    public void LocationUpdate(net.sf.marineapi.provider.NmeaProvider.PositionEvent fix) {
      lastFix = fix;
    }

    @Override
    public void FixSatellateUpdate(LinkedList<net.sf.marineapi.nmea.util.SatelliteInfo> satellites) {
    }
  };

  public GpsProvider(SgLocationManager oHost) {
    super(oHost);
    this.locationManager = ((LocationManager) this.context
        .getSystemService("location"));
    // If the device has no GPS provider, register and unregister do nothing for the object's
    // lifetime.
    this.enabled = this.host.hasGpsProvider();
    this.gpsEnabled = this.host.isGpsEnabled();

    this.touchHandler = AppLog.NativeHandlerFactory.createHandler("GpsTouchHandler", 0);
    this.nmeaHandler = new Handler(AppLog.NativeHandlerFactory.createLooper(
        "NmeaThread", 0));
  }

  public int getSourceType() {
    return 1;
  }

  @Override
  public void register(LocationObserver token) {
    if (!this.enabled) {
      return;
    }
    int userToken = token.getToken();
    synchronized (this.requests) {
      // On the first observer, this refreshes the enabled state, starts timing only if GPS is on,
      // drops any earlier NMEA fix, and attaches the parser and status listeners. Failures are
      // logged and do not stop registration.
      if (this.requests.size() == 0) {
        this.gpsEnabled = this.host.isGpsEnabled();

        AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.gps: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),"mIsGpsEnabled:" + this.gpsEnabled));
        this.requestStartTime = (this.gpsEnabled ? SystemClock.elapsedRealtime()
            : -1L);
        this.lastFixTime = -1L;
        this.lastFix = null;
        if (this.nmeaEnabled) {
          try {
            if (this.nmeaParser != null) {
              this.nmeaParser.addListener(this.nmeaCallback);
              this.nmeaParser.start();
            }
          } catch (Exception e) {
          }
          try {
          	boolean isAddSuccess = this.locationManager.addNmeaListener(this.nmeaListener);
            AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.gps: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),"addNmeaListener:" + isAddSuccess));
          } catch (Exception e) {
            AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.gps: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),"addNmeaListener:" + e.toString()));
          }
        }
        try {
        	boolean isAddSuccess = this.locationManager.addGpsStatusListener(this.gpsStatusListener);
          AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.gps: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),"addGpsStatusListener:" + isAddSuccess));
        } catch (Exception e) {
          AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.gps: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),"addGpsStatusListener:" + e.toString()));
        }
      }
      RequestItem oItem = this.requests.get(userToken);
      // A new token gets its own request. A known token is re-requested only when its interval or
      // minimum distance changed; otherwise nothing happens.
      if (oItem == null) {
        oItem = new RequestItem(token);
        this.requests.put(userToken, oItem);
        AppLog.Logger2.log("GPSProvider.onAddRequest:requestLocUpdates, trans="
            + oItem.hashCode() + ",token=" + oItem.token);
        requestLocation(oItem);
      } else if ((oItem.interval != token.getInterval())
          || (oItem.minDistance != token.getMinDistance())) {
        oItem.interval = token.getInterval();
        oItem.minDistance = token.getMinDistance();

        AppLog.Logger2.log("GPSProvider.onAddRequest:replaceLocUpdates, trans="
            + oItem.hashCode() + ",token=" + oItem.token);
        updateLocation(oItem);
      }

      AppLog.Logger2.log("gpsListener size: " + this.requests.size());
    }
  }

  @Override
  public void unregister(LocationObserver token) {
    if (!this.enabled) {
      return;
    }

    int userToken = token.getToken();
    synchronized (this.requests) {
      RequestItem oItem = this.requests.get(userToken);
      // Unknown tokens are ignored. Updates are removed before the entry, so the listener is
      // detached first.
      if (oItem == null) {
        return;
      }
      removeLocation(oItem);
      this.requests.remove(userToken);
      // When the last observer is gone, an unfinished acquisition is logged as mid=3, then the
      // parser and listeners are detached, each step swallowing its own exception.
      if (this.requests.size() == 0) {
        if (this.requestStartTime != -1L) {
          sendLog("&mid=3&start=" + this.requestStartTime + "&now="
              + SystemClock.elapsedRealtime());
          this.requestStartTime = -1L;
        }
        this.lastFixTime = -1L;
        if (this.nmeaEnabled) {

          try {
            if (this.nmeaParser != null) {
              this.nmeaParser.stop();

              this.nmeaParser.removeListener(this.nmeaCallback);
            }
          } catch (Exception e) {
          }
          try {
            this.locationManager.removeNmeaListener(this.nmeaListener);

          } catch (Exception e) {
          }
        }
        try {
          this.locationManager.removeGpsStatusListener(this.gpsStatusListener);
        } catch (Exception e) {
        }
      }
      AppLog.Logger2.log("gpsListener size: " + this.requests.size());
    }
  }

  private void requestLocation(RequestItem item) {
    try {
      AppLog.Logger2.log("GPSProvider:iRequestLoc,requestItem="
          + item.hashCode() + ",token=" + item.token);
      // Minimum distance is passed as 0 so every fix reaches the listener, where the per-item
      // minDistance is applied instead.
      this.locationManager.requestLocationUpdates("gps", item.interval, 0.0F,
          item.listener, this.touchHandler.getLooper());
    } catch (Exception e) {
      AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.gps: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),"requestLoc:" + e.toString()));
      e.printStackTrace();
    }
  }

  private void removeLocation(RequestItem item) {
    try {
      AppLog.Logger2.log("GPSProvider:iRemoveLoc,requestItem=" + item.hashCode()
          + ",token=" + item.token);
      this.locationManager.removeUpdates(item.listener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void updateLocation(RequestItem item) {
    try {
      AppLog.Logger2.log("GPSProvider:iUpdateLoc,requestItem=" + item.hashCode()
          + ",token=" + item.token);
      // Repeats the request with the same listener and the new interval, so the platform replaces
      // the earlier request for that listener.
      this.locationManager.requestLocationUpdates("gps", item.interval, 0.0F,
          item.listener, this.touchHandler.getLooper());
    } catch (Exception e) {
      AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.gps: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),"updateLoc:" + e.toString()));
      e.printStackTrace();
    }
  }

  private void setGpsEnabled(boolean pFlag) {
    // Repeated notifications of the same state are ignored.
    if (this.gpsEnabled == pFlag) {
      return;
    }
    long now = SystemClock.elapsedRealtime();
    this.gpsEnabled = pFlag;
    // Turning GPS on starts timing. Turning it off logs the attempt length, or mid=999 if nothing
    // was being timed, and then stops timing.
    if (this.gpsEnabled) {
      this.requestStartTime = now;
    } else {
      if (this.requestStartTime != -1L) {
        sendLog("&mid=4&start=" + this.requestStartTime + "&now=" + now);
      } else {
        sendLog("&mid=999&msg=IllegalGpsOffState");
      }
      this.requestStartTime = -1L;
    }
    this.lastFixTime = -1L;
    // Forwards the new state to handler as message 3.
    Message.obtain(this.handler, 3, Boolean.valueOf(pFlag)).sendToTarget();
  }

  private class RequestItem {
    private int interval;
    private float minDistance;
    private final int token;
    private final LocationListener listener;
    /**
     * The last fix this item forwarded, from which the distance filter measures.
     */
    private Location lastLocation;

    public RequestItem(LocationObserver observer) {
      this.interval = observer.getInterval();
      this.minDistance = observer.getMinDistance();
      this.token = observer.getToken();

      this.listener = new LocationListener() {
        @Override
        public void onLocationChanged(android.location.Location pLocation) {
          GpsProvider.this.lastLocationTime = SystemClock.elapsedRealtime();

          // The projected values overwrite the platform object's longitude and latitude, so
          // pLocation no longer holds degrees after this.
          double[] gps = CoordConverter.projectForward(pLocation.getLongitude(),
              pLocation.getLatitude());
          if (GpsProvider.useGcjConvert) {
            double[] wgs84 = CoordTransform.gcjToWgs84(pLocation.getLongitude(),
                pLocation.getLatitude());
            gps = CoordTransform.toMercator(wgs84[0], wgs84[1]);
          }
          pLocation.setLongitude(gps[0]);
          pLocation.setLatitude(gps[1]);
          Location loc = new Location(GpsProvider.this.getSourceType(),
              pLocation);
          loc.setSource(1);
          loc.setConfidence(3);
          loc.addToken(RequestItem.this.token);
          Bundle extra = pLocation.getExtras();
          // Extra gpsStatus 8 marks the fix as inertial navigation.
          if ((extra != null) && (extra.getInt("gpsStatus") == 8)) {
            loc.inertialNavigation = 1;
          }
          net.sf.marineapi.provider.NmeaProvider.PositionEvent fix = GpsProvider.this.lastFix;
          if (fix != null) {
            loc.setNos(fix.avgNoisy);
            loc.setHdop(fix.mhdop);
            loc.setPDdop(fix.mdop);
            loc.setFix(fix.fixsat);
            // Delay compares only the second-of-minute fields and wraps into -30..29. For example,
            // a fix at second 58 and a location at second 2 give -56, then (-56 + 90) % 60 - 30 =
            // 4.
            int delay = (int) (new Date(pLocation.getTime()).getSeconds()
                - fix.time.getSeconds());
            loc.setDelay(((delay % 60) + 90) % 60 - 30);
          }
          AppLog.Logger2.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.raw: %s", SgLocationManager.startTime, SystemClock.elapsedRealtime(),loc.dumpRawGPS()));

          AppLog.Logger2.log("GPS src = " + StandardMapMatchInterceptor.srcFlag);
          // With srcFlag 0, a fix closer than minDistance to the last forwarded one goes out only
          // as raw data and does not replace lastLocation, so small moves add up until one passes
          // the threshold. Any other srcFlag forwards every fix.
          if ((StandardMapMatchInterceptor.srcFlag == 0)
              && (RequestItem.this.lastLocation != null)
              && (AppLog.NativeHandlerFactory.distance(loc.getOriLocation(),
                  RequestItem.this.lastLocation.getOriLocation()) < RequestItem.this.minDistance)) {
            AppLog.Logger2.log("gps idle");
            GpsProvider.this.sendRawLocation(loc);
            return;
          }
          RequestItem.this.lastLocation = loc;
          GpsProvider.this.sendLocation(loc);
        }

        @Override
        public void onProviderDisabled(String provider) {
          GpsProvider.this.setGpsEnabled(false);
        }

        @Override
        public void onProviderEnabled(String provider) {
          GpsProvider.this.setGpsEnabled(true);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
      };
    }
  }

  /**
   * Upload log entries get a leading & and have the optimizer statistics appended.
   */
  private void sendLog(String content) {
    AppLog.Logger2.log(
        6,
        "upload",
        "&"
            + content
            + GpsOptimizer.getInstance(this.context).getStatString());
  }
}
