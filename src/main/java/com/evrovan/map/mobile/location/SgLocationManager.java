/*
 * Process-wide hub that takes raw fixes from GPS, network and fudge sources (mock ones in mock
 * mode) and routes them on one handler through a standard or a navigation map-match interceptor,
 * chosen by the scene mode. The final location then goes to the observers, the LocationDispatcher
 * and the inserter. Nested helpers track the GPS status (1 on, 2 receiving, 3 off), run a speed
 * filter and switch the compass, and they report back through the observer set and the dispatcher.
 * Callers get the singleton from getInstance, pick a scene with setScene and register listeners
 * with requestLocationUpdates. Each registration result turns the interceptors, the sensor and the
 * sources on or off.
 */
package com.evrovan.map.mobile.location;

import android.content.Context;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.evrovan.map.loc.LocFacade;
import com.evrovan.map.mobile.locate.LocateConfig;
import com.evrovan.map.mobile.location.dispatch.LocationDispatcher;
import com.evrovan.map.mobile.location.dispatch.SpeedFilter;
import com.evrovan.map.mobile.locationnavidata.NaviData;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SgLocationManager {
  /**
   * Wall-clock time, set once in the static initializer and written into log lines next to
   * elapsedRealtime.
   */
  public static final long startTime;
  /**
   * Read only in requestLocationUpdates, where a value divisible by 10 (e.g. 0 or 20) takes the
   * "entered" logging branch and any other value (e.g. 7) the "disabled" one.
   */
  public int filterCode = 0;
  /**
   * When false, final locations whose getSource() is 2 still reach the observers and the
   * dispatcher but skip the inserter.
   */
  public boolean dispatchAll = true;
  /**
   * Volatile so the unlocked first check in getInstance never sees a half-built instance.
   */
  private static volatile SgLocationManager instance;

  private SgLocationManager(Context ctx) {
    this.context = ctx;
    // Every helper built below is given this handler, so their messages and callbacks share its
    // looper.
    handler = new LocationMessageHandler(AppLog.BearingCalculator.getLooper());

    String mockMode = MockLocationConfig.getMockValue();
    AppLog.Logger2.log("============mockMode: " + mockMode);

    locationManager =
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // Must run after locationManager is assigned, because checkGpsProvider returns false while it
    // is null.
    hasGpsProvider = checkGpsProvider();

    // The value "mock" swaps each source for its mock counterpart; any other value, null included,
    // selects the real providers.
    gpsSource = "mock".equals(mockMode) ? new MockSources.MockGpsSource(this) : new GpsProvider(this);
    networkSource = "mock".equals(mockMode) ? new MockSources.MockNetworkSource(this) : new NetworkLocationProvider(this);
    fudgeProvider = new FudgeLocationProvider(this);
    inserter = new LocationInserter(this);

    // Must follow the three source assignments, or the map would hold nulls for ids 1 to 3.
    registerSources();

    // Built after locationManager is set, because its gpsEnabled field calls isGpsEnabled during
    // construction.
    modeController = new LocationModeController(handler);
    gpsFilter = new GpsLocationFilter(handler);
    standardInterceptor = new StandardMapMatchInterceptor(handler, this);
    naviInterceptor = new NaviMapMatchInterceptor(handler, this);
    sensorMonitor = new SensorMonitor(context, handler);
    dispatcher = new LocationDispatcher();

    // Non-null only in mock mode; requestLocationUpdates checks it before starting or stopping the
    // source.
    cellSource = "mock".equals(MockLocationConfig.getMockValue()) ? new MockSources.MockCellSource(this) : null;

    AppLog.Logger2.log(4, "upload", String.format(
            "mid=9&s=%d|%d&msg=loc.init: pt=%d&netmm=%d", startTime,
            SystemClock.elapsedRealtime(),
            System.currentTimeMillis(),
            LocateConfig.isMapMatchEnabled() ? 1 : 0));
  }

  /**
   * Only the first caller's context is used, reduced to the application context; later calls
   * return the same instance whatever they pass.
   */
  public static SgLocationManager getInstance(Context ctx) {
    if (instance == null) {
      synchronized (SgLocationManager.class) {
        if (instance == null) {
          instance = new SgLocationManager(ctx.getApplicationContext());
        }
      }
    }
    return instance;
  }

  /**
   * Any Throwable is swallowed, so the call always returns. Once the maps are cleared, getSource
   * yields null and requestLocationUpdates skips registration through its null checks.
   */
  public void shutdown() {
    try {
      standardInterceptor.onStart();
      naviInterceptor.onStart();
      sensorMonitor.destroy();
      sources.clear();
      dispatcher.clear();
      observers.clear();
    } catch (Throwable t) {
      // ignored
    }
  }

  private final Context context;
  private final LocationManager locationManager;
  private boolean hasGpsProvider;
  private final LocationModeController modeController;
  private final GpsLocationFilter gpsFilter;
  private final SensorMonitor sensorMonitor;
  private final LocationReceiver standardInterceptor;
  private final LocationReceiver naviInterceptor;
  private final LocationDispatcher dispatcher;
  private final LocationInserter inserter;
  private Location lastLocation = null;

  private int currentSrc = 0;// 当前采用的定位源，不一致时参看bypassmm
  /**
   * elapsedRealtime of the last src-1 location, the start of the srcTimeout window.
   */
  private long lastSrcTime;
  /**
   * Milliseconds after the last src-1 fix during which locations from another source are treated
   * as a bypass.
   */
  private long srcTimeout = 2500;

  /**
   * Copied onto each location in pushLocation and in handler cases 1 and 4, before interception.
   */
  private double speedAdjustment;

  Context getContext() {
    return context;
  }

  Handler getHandler() {
    return handler;
  }

  public void setUserSelLink(int scene) {
    this.naviInterceptor.onStatusChange(scene);
  }

  public void setMSAlwaysOn(boolean enabled) {
    this.naviInterceptor.onEnabledChanged(enabled);
  }

  /**
   * Sends an externally produced location straight to an interceptor, skipping the mode controller
   * and speed filter that handler case 1 applies: scene 0 uses the standard interceptor, scenes 1
   * to 3 the navigation one. Always returns 0.
   */
  public int pushLocation(Location location) {
    AppLog.Logger2.log("SGManager.java@pushLocation@src=" + location.getSrc());
    int mode = getMode();
    AppLog.Logger2.log(4, "upload", String.format(
            "mid=9&s=%d|%d&sc=%d&msg=loc.raw: %s", startTime,
            SystemClock.elapsedRealtime(), mode,
            location.dumpRawGPS()) + "@push");

    // 设定最初的速度
    location.setAdjustSpeed(location.getLocation().getSpeed());
    location.speedAdjustment = speedAdjustment;
    if (mode == 0) {
      standardInterceptor.onLocation(location);
    } else {
      naviInterceptor.onLocation(location);
    }

    return 0;
  }

  public void setRoute(NaviData naviData, boolean hasChanged) {
    this.naviInterceptor.onNaviData(naviData, hasChanged);
  }

  public int getGpsMode() {
    // Falls back to 1 (enabled, no fix) while modeController has not been built yet.
    return (modeController != null) ? modeController.getMode() : 1;
  }

  /**
   * Starts at -1; getMode reports that as 0, and isNaviMode, isRouteMode and isCarMode all report
   * false.
   */
  private int mode = -1;

  /**
   * Values other than 1, 2 or 3 are stored as 0. Any route is first cleared with null data. Scene
   * 1 or 3 then goes to the navigation interceptor, scene 2 makes the standard interceptor ignore
   * road data and scene 0 makes it use road data again. Last, the observers hear the mode,
   * including the sensor monitor's car-mode flag.
   */
  public void setScene(int mode) {
    this.mode = (mode != 1 && mode != 2 && mode != 3) ? 0 : mode;

    // clean up
    naviInterceptor.onNaviData(null, false);
    if (mode == 1 || mode == 3)
      ((NaviMapMatchInterceptor)naviInterceptor).setScene(mode);
    if (mode == 2) {
      ((StandardMapMatchInterceptor)standardInterceptor).setIgnoreRoadData(true);
    } else if (mode == 0) {
      ((StandardMapMatchInterceptor)standardInterceptor).setIgnoreRoadData(false);
    }

    notifyMode(mode);
  }

  public int getMode() {
    // Reads the field once, so the check and the return see the same value.
    int mode = this.mode;
    if (mode != 1 && mode != 2 && mode != 3)
      return 0;
    return mode;
  }

  public boolean isNaviMode() {
    return mode == 1;
  }

  public boolean isRouteMode() {
    return mode == 2;
  }

  public boolean isCarMode() {
    return mode == 3;
  }

  public boolean hasGpsProvider() {
    return hasGpsProvider;
  }

  public void setUseGcjConvert(boolean use) {
    // The flag is static, so it applies to the GpsProvider class rather than to this manager's
    // source alone.
    GpsProvider.useGcjConvert = use;
  }

  public boolean isGpsEnabled() {
    // Returns false when there is no LocationManager or the query throws; the exception is
    // printed, not rethrown.
    if (locationManager != null) {
      try {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * Whether network location is switched on in the system settings.
   */
  public boolean isNetworkEnabled() {
    if (locationManager != null) {
      try {
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  public boolean isCompassReady() {
    // Static check on the dispatch package's SensorMonitor, not on this manager's nested
    // SensorMonitor.
    return com.evrovan.map.mobile.location.dispatch.SensorMonitor.hasSensor();
  }

  public void setSensorEnabled(boolean enabled) {
    sensorMonitor.setEnabled(enabled);
  }

  /**
   * True when the system has a GPS provider at all, whether or not it is switched on; isGpsEnabled
   * answers the latter.
   */
  private boolean checkGpsProvider() {
    if (locationManager != null) {
      try {
        @SuppressWarnings("deprecation")
        LocationProvider provider = locationManager.getProvider(LocationManager.GPS_PROVIDER);
        if (provider == null) {
          return false;
        } else {
          return true;
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  /**
   * GPS状态：1 已开启但暂无定位，2 正在收到gps定位，3 已关闭。
   * 收到gps定位后20秒内没有新的定位则回到1（或3）。
   */
  class LocationModeController {

    /**
     * Current GPS state as described in the class comment; starts at 1 and changes only through
     * applyMode.
     */
    private int mode = 1;
    private final AppLog.TimedTrigger timer;
    /**
     * Read from the system setting at construction; the timer uses it to choose between 1 and 3.
     */
    private boolean gpsEnabled = isGpsEnabled();

    private LocationModeController(final Handler handler) {
      // Fires when 20 s pass without a GPS fix rescheduling it, and falls back to 1 or 3 according
      // to gpsEnabled.
      timer = new AppLog.TimedTrigger(handler, new Runnable() {
        @Override
        public void run() {
          applyMode(gpsEnabled ? 1 : 3);
        }
      });
    }

    public int getMode() {
      return mode;
    }

    /**
     * Observers are notified before the field changes, so getGpsMode inside a callback still
     * returns oldMode; a repeat of the current mode notifies no one.
     */
    private void applyMode(int newMode) {
      int oldMode = mode;
      if (newMode == oldMode) return;

      notifyStatus(newMode, oldMode);
      this.mode = newMode;
    }

    /**
     * Turning GPS off cancels the timer and goes straight to 3. Turning it on goes to 1 and leaves
     * any pending timeout in place.
     */
    protected void setGpsEnabled(boolean on) {
      this.gpsEnabled = on;
      if (on) {
        applyMode(1);
      } else {
        timer.cancel();
        applyMode(3);
      }
    }

    /**
     * Used for idle messages: restarts the 20 s countdown without changing the state.
     */
    protected void scheduleRecheck() {
      timer.schedule(20000L);
    }

    /**
     * Only GPS fixes (provider 1) count: each restarts the 20 s countdown and sets state 2. With a
     * fix every second the state stays at 2, and the first 20 s gap drops it to 1 or 3.
     */
    protected void onLocation(Location loc) {
      if (loc.getProvider() == 1) {
        timer.schedule(20000L);
        applyMode(2);
      }
    }
  }

  /**
   * Wraps SpeedFilter: raw fixes enter through filter, and the filter's callbacks store the
   * smoothed speed in lastSpeed and pass state changes to the observers and the dispatcher.
   */
  class GpsLocationFilter {
    private final Handler handler;
    private final SpeedFilter speedFilter;

    private int count = 0;
    private float lastSpeed = 0;

    public GpsLocationFilter(final Handler handler) {
      this.handler = handler;
      speedFilter = new SpeedFilter(this.handler);
      speedFilter.setListener(new SpeedFilter.Listener() {

        @Override
        public void onSpeedChanged(float speed) {
          GpsLocationFilter.this.lastSpeed = speed;
        }

        @Override
        public void onStateChanged(int state, int lastState) {
          SgLocationManager.this.notifyState(state, lastState);
          SgLocationManager.this.dispatchCode(state, lastState);
        }
      });

    }

    public void filter(Location loc) {
      // The timer restarts for every location, even for providers that are then skipped. In
      // navigation mode only the adjusted speed is reset and the speed filter does not run.
      this.speedFilter.restartTimer();

      // only gps (1) and network (2) locations are filtered
      int p = loc.getProvider();
      if (p != 1 && p != 2) return;

      loc.setAdjustSpeed(loc.getLocation().getSpeed());

      if (isNaviMode()) return;

      speedFilter.filter(loc);
    }

    /**
     * Used by idle messages: restarts the SpeedFilter timer without feeding it a location.
     */
    public void reset() {
      this.speedFilter.restartTimer();
    }
  }

  /**
   * Decides whether the compass sensor runs, from the enable flag, the GPS state, car mode and
   * whether the current fix has its own bearing; its observer keeps state and carMode in step with
   * the manager.
   */
  class SensorMonitor implements AppLog.SensorLifecycle {
    private final com.evrovan.map.mobile.location.dispatch.SensorMonitor sensor;
    private final LocationObserver modeObserver;
    public final AppLog.SwitchTask switcher = new AppLog.SwitchTask() {

      @Override
      protected void turnOn() {
        AppLog.Logger2.log("SensorMonitor.turnOn");
        SensorMonitor.this.setEnabled(true);
      }

      @Override
      protected void turnOff() {
        AppLog.Logger2.log("SensorMonitor.turnOff");
        SensorMonitor.this.setEnabled(false);
      }
    };

    public SensorMonitor(Context context, final Handler handler) {
      sensor = new com.evrovan.map.mobile.location.dispatch.SensorMonitor(context, handler);
      sensor.setListener(new com.evrovan.map.mobile.location.dispatch.SensorMonitor.AzimuthListener() {
        @Override
        public void onAzimuthChanged(float azimuth) {
          // Each azimuth reading goes to the dispatcher together with the car-mode flag.
          dispatchSensor(true, azimuth);
        }
      });

      modeObserver = new LocationObserver() {

        @Override
        public void onStatusChanged(int newStatus, int oldStatus) {
          // Receives the LocationModeController states 1 to 3 through notifyStatus.
          setState(newStatus);
        }

        @Override
        public void onModeChanged(int mode) {
          carMode = (mode == 3);
          refresh();
        }
      };
      // Registered here and removed again in destroy.
      addObserver(modeObserver);
    }

    @Override
    public void enable() {
      switcher.schedule();
    }

    @Override
    public void disable() {
      switcher.cancel();
    }

    public void start() {
      switcher.trigger();
    }

    public void destroy() {
      start();
      removeObserver(modeObserver);
    }

    private boolean enabled = false;
    private int state = 0;
    private boolean carMode = false;
    private boolean active = false;
    /**
     * Set by the handler when a fix is faster than 2 m/s and has a bearing; cleared otherwise and
     * in car mode.
     */
    private boolean lowSpeedOnly;

    public void setEnabled(boolean on) {
      enabled = on;
      refresh();
    }

    public void setState(int newState) {
      this.state = newState;
      refresh();
    }

    public void setLowSpeedOnly(boolean lowSpeedOnly) {
      this.lowSpeedOnly = lowSpeedOnly;
      refresh();
    }

    /**
     * Worked case: enabled, state 2, lowSpeedOnly true and not car mode give false, so the compass
     * turns off while GPS supplies bearings. Another state, car mode or a fix without a bearing
     * turns it back on. The sensor is called only when the result changes.
     */
    private void refresh() {
      boolean wasActive = active;
      this.active = enabled
              && (state != 2 || (!lowSpeedOnly || carMode));
      AppLog.Logger2.log("sensor state: " + active);
      if (active != wasActive) {
        AppLog.Logger2.log("sensor setOpen: " + active);
        sensor.setEnabled(active);
      }
    }
  }

  private class LocationMessageHandler extends Handler {

    public LocationMessageHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      Location loc;
      switch (msg.what) {
        case 2:
          handleEvent((LocationEvent) msg.obj);
          break;
        case 16:
          SgLocationManager.this.dispatchMessage(msg.arg1, msg.obj);
          break;

        // A Boolean GPS setting updates the mode controller and is forwarded to the dispatcher
        // under the key "gps".
        case 3:
          boolean enabled = ((Boolean) msg.obj).booleanValue();
          modeController.setGpsEnabled(enabled);
          dispatchText("gps", enabled);
          break;

        // Idle tick: restarts the 20 s countdown and the speed filter, then re-sends the last
        // final location with the tick's raw speed. Nothing is sent until a final location exists.
        case 9:
          modeController.scheduleRecheck();
          gpsFilter.reset();
          loc = (Location) msg.obj;

          if (lastLocation == null || loc == null)
            break;

          AppLog.Logger2.log("MSG_RAW_GPS_IDLE SRC:"+loc.getSrc()+","+lastLocation.getSrc());

          Location lastL = lastLocation;
          // The source is rewritten on a clone, so lastLocation keeps its own src.
          if(lastLocation.getSrc()!=loc.getSrc()) {
            lastL = lastLocation.clone();
            lastL.setSrc(loc.getSrc());
          }
          
          Location loceadest = new Location(lastL);
          loceadest.getFinalLocation().setSpeed(loc.getOriLocation().getSpeed());
          // In scene 0 the bearing survives only when the tick is faster than 2 m/s and has one.
          // At 1.5 m/s, for example, the bearing is removed and the compass may come back on.
          if(getMode() == 0) {
            AppLog.Logger2.log("MSG_RAW_GPS_IDLE:"+loc.getLocation().getSpeed()+","+loc.getLocation().hasBearing());
            if(loc.getLocation().getSpeed() > 2.0F) {
              if(loc.getLocation().hasBearing())
                loceadest.getFinalLocation().setBearing(loc.getLocation().getBearing());
              else {
                sensorMonitor.setLowSpeedOnly(false);
                loceadest.getFinalLocation().removeBearing();
              }
            }
            else {
                sensorMonitor.setLowSpeedOnly(false);
              loceadest.getFinalLocation().removeBearing();
            }
          }
          
          // With isDelay true, lastLocation stays unchanged, so repeated ticks keep building on
          // the same final location.
          dispatchFinalLocation(loceadest, true);

          break;
        // Raw fix: updates the GPS state and the speed filter, then goes to the interceptor for
        // the current scene.
        case 1:
          loc = (Location) msg.obj;
          loc.speedAdjustment = speedAdjustment;

          modeController.onLocation(loc);
          gpsFilter.filter(loc);

          if (isNaviMode()) {
            naviInterceptor.onLocation(loc);
          } else if (isRouteMode()){
            standardInterceptor.onLocation(loc);
          } else if (isCarMode()){
            sensorMonitor.setLowSpeedOnly(false);
            naviInterceptor.onLocation(loc);
          } else {
            AppLog.Logger2.log("MSG_RAW_LOCATION:"+loc.getLocation().getSpeed()+","+loc.getLocation().hasBearing());
            // For example, 5 m/s with a bearing sets lowSpeedOnly, which together with GPS state 2
            // turns the compass off.
            if(loc.getLocation().getSpeed() > 2.0F)
              sensorMonitor.setLowSpeedOnly(loc.getLocation().hasBearing());
            else sensorMonitor.setLowSpeedOnly(false);
            standardInterceptor.onLocation(loc);
          }
          break;

        // Reaches an interceptor only in navigation scene; in the other scenes it still updates
        // the GPS state and the speed filter.
        case 4:
          loc = (Location) msg.obj;
          loc.speedAdjustment = speedAdjustment;
          modeController.onLocation(loc);
          gpsFilter.filter(loc);

          if (isNaviMode()) {
            AppLog.Logger2.log("sgMnger-handler-isNaviScene3:unique:"+loc.getmInsertLocUnique()
                    +",x="+loc.getLocation().getLongitude()+",y="+loc.getLocation().getLatitude()
                    +",provider="+loc.getProvider());
            naviInterceptor.onLocation(loc);
          }
          break;
      }
    }
  }

  private Location pendingLocation = null;
  /**
   * Copy-on-write set: notify loops iterate a snapshot, so observers may be added or removed
   * inside a callback, and adding the same observer twice has no effect.
   */
  private final Set<LocationObserver> observers = new CopyOnWriteArraySet<LocationObserver>();

  /**
   * Every callback has an empty body, so subclasses override only what they use.
   */
  protected abstract static class LocationObserver {
    public void onLocation(Location loc) {
    }

    public void onInfo(LocationBase info) {
    }

    public void onStatusChanged(int newStatus, int oldStatus) {
    }

    public void onStateChanged(int newState, int oldState) {
    }

    public void onModeChanged(int mode) {
    }
  }

  protected void addObserver(LocationObserver obs) {
    observers.add(obs);
  }

  protected void removeObserver(LocationObserver obs) {
    observers.remove(obs);
  }

  private void notifyLocation(Location loc) {
    for (LocationObserver ob : observers) {
      ob.onLocation(loc);
    }
  }

  private void notifyInfo(LocationBase base) {
    for (LocationObserver ob : observers) {
      ob.onInfo(base);
    }
  }

  private void notifyStatus(int newStatus, int oldStatus) {
    for (LocationObserver ob : observers) {
      ob.onStatusChanged(newStatus, oldStatus);
    }
  }

  private void notifyState(int newState, int oldState) {
    for (LocationObserver ob : observers) {
      ob.onStateChanged(newState, oldState);
    }
  }

  private void notifyMode(int mode) {
    for (LocationObserver ob : observers) {
      ob.onModeChanged(mode);
    }
  }

  /**
   * Public entry for final locations; unlike idle re-sends, it records the location as
   * lastLocation.
   */
  public void onLocation(Location loc) {
    dispatchFinalLocation(loc, false);
  }

  private Location carHitLocation = null;
  /**
   * A src-1 location becomes carHitLocation and restarts the 2500 ms window. Locations from other
   * sources inside the window are marked bypassMM 1 and, in scene 0, take carHitLocation's
   * coordinates; after it, currentSrc drops to 0 and they pass unchanged. Example: src 1 at 10000
   * ms, then src 0 at 11000 ms gives 1000 < 2500, a bypass; src 0 at 13000 ms gives 3000, the
   * switch back.
   */
  private void dispatchFinalLocation(Location loc, boolean isDelay) {
    if(!isDelay)
      lastLocation = loc;

    AppLog.Logger2.log("SGL-dispatchFinalLocation");

    if(loc.getSrc() == 1) {
      carHitLocation = loc;
      currentSrc = 1;
      lastSrcTime = SystemClock.elapsedRealtime();
      AppLog.Logger2.log(3, "NAVMM", String.format(
              "s=%d|%d&msg=navmm.dispatchFinalLocation.src.carhit: %s,provider:%d", startTime,
              SystemClock.elapsedRealtime(), loc.dumpAllGPS(), loc.getType()));
    }


    if(currentSrc!=loc.getSrc()) {
      if (SystemClock.elapsedRealtime() - lastSrcTime < srcTimeout) {
        AppLog.Logger2.log(3, "NAVMM", String.format(
                "s=%d|%d&msg=navmm.dispatchFinalLocation.srcbypass.src=%d,but keep on: %s,provider:%d", startTime,
                SystemClock.elapsedRealtime(), loc.getSrc(), loc.dumpAllGPS(), loc.getType()));
        loc.setBypassMM(1);
        if(getMode() == 0) {
          AppLog.Logger2.log(3, "NAVMM", String.format("s=%d|%d&msg=navmm.dispatchFinalLocation.modifyloc=%d,stdmm,return: %s,provider:%d", startTime,
                  SystemClock.elapsedRealtime(), loc.getSrc(), loc.dumpAllGPS(), loc.getType()) + "->" + carHitLocation.dumpAllGPS());
          loc.setLocation(carHitLocation.getLocation());
        }
      } else {
        AppLog.Logger2.log(3, "NAVMM", String.format(
                "s=%d|%d&msg=navmm.dispatchFinalLocation.srcbypass.timeout,src=%d,swith to phone: %s,provider:%d", startTime,
                SystemClock.elapsedRealtime(), loc.getSrc(), loc.dumpAllGPS(), loc.getType()));
        currentSrc = 0;
      }
    }

    AppLog.Logger2.log(3, "NAVMM", String.format(
            "s=%d|%d&msg=navmm.dispatchFinalLocation.src.readyFordispatchFinalLocation: %s,provider:%d", startTime,
            SystemClock.elapsedRealtime(), loc.dumpAllGPS(), loc.getType()));

    // Delivery order is location observers, then dispatcher, then info observers, then inserter.
    notifyLocation(loc);
    dispatcher.dispatchLocation(loc);
    notifyInfo(loc);

    if (!this.dispatchAll && loc.getSource() == 2) return;

    inserter.insertLocation(loc);
  }

  private void handleEvent(LocationEvent event) {
    dispatcher.dispatchEvent(event);
    notifyInfo(event);
  }

  private void dispatchMessage(int code, Object msg) {
    dispatcher.dispatchMessage(code, msg);
  }

  private void dispatchSensor(boolean on, float values) {
    dispatcher.dispatchValues(on, values, isCarMode());
  }

  private void dispatchCode(int code, int state) {
    dispatcher.dispatchCode(code, state);
  }

  private void dispatchText(String key, boolean on) {
    dispatcher.dispatchText(key, on);
  }

  /**
   * Keyed by provider id as in registerSources; requestLocationUpdates looks up the ids from the
   * dispatch result here.
   */
  private final HashMap<Integer, LocationNotifier> sources = new HashMap<Integer, LocationNotifier>();
  private final LocationNotifier gpsSource;
  private final LocationNotifier networkSource;
  private final LocationNotifier fudgeProvider;

  // 1: gps, 2: network, 3: fudge
  private void registerSources() {
    sources.put(1, gpsSource);
    sources.put(2, networkSource);
    sources.put(3, fudgeProvider);
  }

  LocationNotifier getSource(int id) {
    return sources.get(id);
  }


  /**
   * Passes the request to the dispatcher and enables or disables the interceptors,
   * the sensor monitor and the sources according to the result.
   */
  public boolean requestLocationUpdates(LocationRequest request,
                                 LocationListener2 listener, Looper listenerLooper) {

    // A positive delta resumes or enables its part, a negative one pauses or disables it, and zero
    // leaves it alone: E drives the navigation interceptor, D the standard one and F the sensor.
    LocationDispatcher.DispatchResult r = dispatcher.requestLocation(request, listener, listenerLooper);
    if (r.deltaFlagE > 0) {
      naviInterceptor.onResume();
    } else if (r.deltaFlagE < 0) {
      naviInterceptor.onPause();
    }

    if (r.deltaFlagD > 0) {
      standardInterceptor.onResume();
    } else if (r.deltaFlagD < 0) {
      standardInterceptor.onPause();
    }

    if (r.deltaFlagF > 0)
      sensorMonitor.enable();
    else if (r.deltaFlagF < 0)
      sensorMonitor.disable();

    if (filterCode % 10 == 0) {
      AppLog.Logger2.log("wifiOpener entered, filter code:"+filterCode);
      // the wifi opener is not switched here
      if (r.deltaFlagG > 0) {
      } else {
      }
    } else {
      AppLog.Logger2.log("wifiOpener disabled, filter code:"+filterCode);
    }

    // fire state change
    if (r.removed) {
      // The removed request's source unregisters before the added one registers; an unknown id or
      // a missing item is skipped.
      LocationNotifier source = getSource(r.removedId);
      if (source != null && r.removedItem != null)
        source.unregister(r.removedItem);
    }
    if (r.added) {
      LocationNotifier source = getSource(r.addedId);
      if (source != null && r.addedItem != null)
        source.register(r.addedItem);
    }

    // The mock cell source starts when a change leaves exactly one request and stops when none
    // remain.
    if (cellSource != null) {
      if (r.changeType > 0 && dispatcher.size() == 1)
        cellSource.start();
      else if (dispatcher.size() == 0)
        cellSource.stop();
    }

    return true;
  }

  public boolean removeUpdates(LocationListener2 listener) {
    // A null request through requestLocationUpdates removes this listener's registration; the
    // return value does not reflect the outcome.
    requestLocationUpdates(null, listener, null);

    return false;
  }

  public static void loadNativeLibs() {
    // A missing library is printed and ignored, so class loading continues.
    try {
      System.loadLibrary("gnustl_shared");
      System.loadLibrary("MapMatchSDK");
    } catch (UnsatisfiedLinkError e) {
      e.printStackTrace();
    }
  }

  private final LocationMessageHandler handler;
  private final MockSources.MockCellSource cellSource;

  static {
    // Runs once when the class loads, before any instance exists: loads the native libraries,
    // makes LocFacade use Wi-Fi and send its logs to the app log, and fixes startTime.
    loadNativeLibs();
    LocFacade.setUseWifi(true);
    LocFacade.setLogListener(new com.evrovan.map.loc.LogListener() {
      @Override
      public void onLog(int level, String tag, String msg) {
        AppLog.Logger2.log(level, tag, msg);
      }
    });
    startTime = System.currentTimeMillis();
  }
}
