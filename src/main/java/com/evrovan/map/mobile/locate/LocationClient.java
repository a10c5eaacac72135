/*
 * Manages location updates for one client. Scene and flag settings pick a LocationRequest and its
 * map-match switches. The watch, try, pause and stop calls then decide, through applyState,
 * whether clientListener is registered with the SgLocationManager. Location, error, bearing,
 * state, provider and satellite events arrive on a single static handler thread. Each event is
 * passed to every registered SensorListener whose bit mask includes that kind. Positions are
 * converted in place to the configured coordinate type and wrapped as LocationInfo2. The static
 * methods set process-wide parts: the road-net callback, the HTTP parser, logging, and the GPS
 * optimizer and tracker that initServices starts and releaseServices stops.
 */
package com.evrovan.map.mobile.locate;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.map.loc.HttpSender;
import com.evrovan.map.loc.LocFacade;
import com.evrovan.map.loc.HttpResult;
import com.evrovan.map.loc.gps.GpsOptimizer;
import com.evrovan.map.location.mm.MapMatchManager;
import com.evrovan.map.mobile.location.AppLog;
import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationEvent;
import com.evrovan.map.mobile.location.LocationListener2;
import com.evrovan.map.mobile.location.LocationRequest;
import com.evrovan.map.mobile.location.MockLocationConfig;
import com.evrovan.map.mobile.location.SgLocationManager;
import com.evrovan.map.mobile.location.dispatch.SensorMonitor;
import com.evrovan.map.mobile.locate2.LocateTracker;
import com.evrovan.map.mobile.locationnavidata.NaviData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.HttpEntity;

public class LocationClient {

    // 输出坐标类型
    private int coordType = 1;

    // flagMask: 0x01位置更新, 0x02错误, 0x04状态, 0x08方向, 0x10 provider开关, 0x20卫星数
    private static class ListenerEntry {
        private SensorListener listener;
        /**
         * The bit set of event kinds this listener receives. setListener may change it in place
         * while the entry stays in the list.
         */
        private int flagMask;

        private ListenerEntry(SensorListener listener, int mask) {
            this.listener = listener;
            this.flagMask = mask;
        }
    }

    /**
     * A copy-on-write list, so each callback loop iterates a snapshot even if setListener adds or
     * removes entries meanwhile.
     */
    private final List<ListenerEntry> listeners = new CopyOnWriteArrayList<ListenerEntry>();

    /**
     * Static and created by the first constructor only, so every client delivers its callbacks and
     * runs timeoutTask on this one looper.
     */
    private static Handler callbackHandler;
    
    private static GpsOptimizer gpsOptimizer;
    private static LocateTracker locateTracker;

    private final SgLocationManager locator;

    /**
     * Used for scene 0. The scene 1/2 request and the scene 3 request are built with the same
     * arguments but are separate objects, so switches set on one do not affect the others.
     */
    private final LocationRequest defaultRequest;

    private final LocationRequest gpsRequest;

    private final LocationRequest passiveRequest;

    private LocationRequest currentRequest;

    /**
     * The last location delivered, already converted. onBearingChanged rebuilds listener data from
     * it. It is null until the first location arrives.
     */
    private Location lastLocation = null;

    /**
     * The latest bearing values from onBearingChanged. Each later location is wrapped with them.
     */
    private boolean lastHasBearing = false;

    private float lastBearing = 0;

    private boolean lastBearingFlag = false;
    
    /**
     * Receives every manager event on the handler looper and passes it on, filtered by each
     * entry's mask.
     */
    private final LocationListener2 clientListener = new LocationListener2() {

        @Override
        public void onLocationChanged(Location location) {
            if(location.getBypassMM()==1){
                AppLog.Logger.log("pLoc Non MM got, no cb log");
            }
            AppLog.Logger.log("coord = " + coordType);
            AppLog.Logger.log("convertCoord before, x = " + location.getFinalLocation().getLongitude() + ", y="+ location.getFinalLocation().getLatitude());
            // Conversion writes into the location's final location in place, so lastLocation and
            // every listener see converted coordinates.
            convertCoordinate(location);
            AppLog.Logger.log("convertCoord after, x = " + location.getFinalLocation().getLongitude() + ", y="+ location.getFinalLocation().getLatitude());
            lastLocation = location;
            LocationInfo2 linfo = new LocationInfo2(location, lastHasBearing, lastBearing,
                    lastBearingFlag);
            linfo.setUseSensorBearing(SensorMonitor.hasSensor());
            // Only entries with bit 0x01 receive positions. A map-match-bypassing location skips
            // all listeners but is still stored as lastLocation above.
            for (ListenerEntry entry : listeners) {
                if ((entry.flagMask & 0x0001) == 0) {
                    continue;
                }
                if(location.getBypassMM()==1){
                    AppLog.Logger.log("pLoc Non MM, no update listener");
                    continue;
                }
                // Each call is wrapped so that a listener that throws does not stop delivery to
                // the others or the try and pending handling below.
                try {
                    long start = SystemClock.elapsedRealtime();

                    AppLog.Logger.log(3,"upload",String.format("mid=9&s=%d|%d&msg=loc.cb: %s",SgLocationManager.startTime,SystemClock.elapsedRealtime(),location.dumpAllGPS()+"finaldir="+String.valueOf(linfo.hasBearing()?linfo.getBearing():-1)+"|"));
                    AppLog.Logger.log("onLocationUpdate.loc:u="+linfo.getElapsedTime()+";provider="+linfo.getProvider()+";type="+linfo.getProviderType()+";x="+linfo.getLongitude()+",y="+linfo.getLatitude()+";lid="+linfo.getCurLinkUid());
                    AppLog.Logger.log("onLocationUpdate.Ross:x="+linfo.getLongitude()+",y="+linfo.getLatitude()+",ins="+linfo.isInserted());
                    AppLog.Logger.log("onLocationUpdate.Ross:src="+location.getSrc()+",type="+location.getType()+",BypassMM="+location.getBypassMM()+",MapMatchStatus="+location.getMapMatchStatus());
                    entry.listener.onLocationChanged(linfo);
                    start = SystemClock.elapsedRealtime() - start;
                    AppLog.Logger.log("onLocationUpdate callback cost: " + start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both flags are cleared here, before the car-source check, so a car-sourced fix also
            // ends a running try but returns without reapplying state.
            if (pendingUpdate || tryingLocation) {
                pendingUpdate = false;
                // Any location, even one that bypasses map matching, answers tryLocation and
                // cancels its timeout.
                if (tryingLocation) {
                    tryingLocation = false;
                    callbackHandler.removeCallbacks(timeoutTask);
                }
                AppLog.Logger.log("onLocationChanged.checkupdate");
                // 来源为车机时不刷新
                if(location.getSrc() == 1){
                	AppLog.Logger.log("onLocationChanged.checkupdate.SRC_CAR.return");
                    return;
                }
                // With the try cleared, this closes updates unless watching is still set.
                refresh();
            }
        }

        /**
         * 当定位系统发生特定事件时的回调通知。
         */
        @Override
        public void onErrorOccured(LocationEvent event) {
            AppLog.Logger.log("Client.onErrorOccured: " + event.getCode() + ", " + event.getMessage());
            for (ListenerEntry entry : listeners) {
                if ((entry.flagMask & 0x0002) == 0) {
                    continue;
                }
                try {
                    long start = SystemClock.elapsedRealtime();
                    // Only entries with bit 0x02 receive errors, as code and message.
                    entry.listener.onLocationLost(event.getCode(), event.getMessage());
                    start = SystemClock.elapsedRealtime() - start;
                    AppLog.Logger.log("onError callback cost: " + start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // tryingLocation is left set, so an error does not cancel a running tryLocation
            // timeout.
            if (pendingUpdate) {
                pendingUpdate = false;
                refresh();
            }
        }

        @Override
        public void onBearingChanged(boolean hasBearing, float bearing, boolean isGpsHeading) {
            // Stored before the null check, so the bearing is still attached to the first location
            // that arrives later.
            lastHasBearing = hasBearing;
            lastBearing = bearing;
            lastBearingFlag = isGpsHeading;
            if (lastLocation == null) {
                AppLog.Logger.log("mLastLocation is null");
                return;
            }
            // Rebuilt from the last converted location with the new bearing. Entries with bit 0x08
            // receive it through onLocationChanged, the same method used for positions.
            LocationInfo2 linfo = new LocationInfo2(lastLocation, hasBearing, bearing,
                    lastBearingFlag);
            linfo.setUseSensorBearing(SensorMonitor.hasSensor());
            for (ListenerEntry entry : listeners) {
                if ((entry.flagMask & 0x0008) == 0) {
                    continue;
                }
                try {
                    long start = SystemClock.elapsedRealtime();
                    entry.listener.onLocationChanged(linfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStateChanged(int newState, int oldState) {
            AppLog.Logger.log("Client.onStateChanged: "+oldState+" -> "+newState);
            for (ListenerEntry entry : listeners) {
                if ((entry.flagMask & 0x0004) == 0) {
                    continue;
                }
                try {
                    long start = SystemClock.elapsedRealtime();
                    // Both states pass through toSdkState first; for example, an internal 4
                    // arrives as 2.
                    entry.listener.onStatusChanged(toSdkState(newState), toSdkState(oldState));
                    start = SystemClock.elapsedRealtime() - start;
                    AppLog.Logger.log("onStateChange callback cost: " + start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onProviderEnabled(String provider, boolean enabled) {
            for (ListenerEntry entry : listeners) {
                // Bit 0x10 selects provider on/off messages.
                if ((entry.flagMask & 0x0010) == 0) {
                    continue;
                }
                try {
                    long start = SystemClock.elapsedRealtime();
                    entry.listener.onMessage(provider, enabled);
                    start = SystemClock.elapsedRealtime() - start;
                    AppLog.Logger.log("onProviderEnabled callback cost: " + start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSatelliteCountUpdate(int arg0, String arg1) {
            for (ListenerEntry entry : listeners) {
                // Bit 0x20 selects satellite count updates.
                if ((entry.flagMask & 0x0020) == 0) {
                    continue;
                }
                try {
                    long start = SystemClock.elapsedRealtime();
                    entry.listener.onSatelliteCountUpdate(arg0, arg1);
                    start = SystemClock.elapsedRealtime() - start;
                    AppLog.Logger.log("onSatelliteCountUpdate callback cost: " + start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    // 对所有定位资源进行统筹管理, 状态变量.
    private boolean paused = false;

    /**
     * Set and cleared by watchLocation and clearLocation. Together with the try and pending flags,
     * it decides whether updates are open.
     */
    private boolean watching = false;
    
    private boolean tryingLocation = false;

    private boolean pendingUpdate = false;
    
    /**
     * The effective map-match bit set applied by openLocation: 1 background, 2 standard, 4
     * realtime, 8 navigation.
     */
    private int flags = 0;

    /**
     * Bits chosen by the caller through setFlags or switchFlag. They take effect only in scene 0
     * (as baseFlags | 1) or at once when neither GPS nor network is enabled.
     */
    private int baseFlags = 0;

    public LocationClient(Context context) {
        if (callbackHandler == null) {
            callbackHandler = AppLog.BearingCalculator.createHandler("Loccb Thread", 0);
        }

        locator = SgLocationManager.getInstance(context);

        defaultRequest = LocationRequest.create(3, 3000, 15.0F) ;
        gpsRequest = LocationRequest.create(3, 1000, -1.0F) ;
        passiveRequest = LocationRequest.create(3, 1000, -1.0F) ;

        // Starts in scene 0, so currentRequest is set before openLocation can run. Nothing is
        // registered yet because no watch or try is active.
        setSceneWithInfo(0, null);
    }

    /**
     * 设置离线路网回调接口。
     * 
     * @param callback
     * @see RoadNetCallback
     */
    public static void setRoadNetCallback(RoadNetCallback callback) {
        // In mock mode the callback is ignored and any earlier one is kept.
        if (!"mock".equals(MockLocationConfig.getMockValue())) {
            LocateConfig.callback = callback;
        }
    }

    /**
     * 设置HTTP内容解析
     * 
     * @param parser
     */
    public static void setEntityParser(final EntityParser parser) {
        LocateConfig.parser = parser;
        // Adapts the parser to LocFacade's HttpSender, with the result type used as the status
        // code and the name as the content. A null parser removes the sender.
        LocFacade.setHttpSender(parser == null ? null : new HttpSender() {

            @Override
            public HttpResult send(String path, HttpEntity postEntity) {
                final ParsedResult result = parser.parse(path, postEntity);
                return new HttpResult() {

                    @Override
                    public int getStatusCode() {
                        // A null parse result is reported as status -1 with null content.
                        return result != null ? result.getType() : -1;
                    }

                    @Override
                    public String getContent() {
                        return result != null ? result.getName() : null;
                    }

                };
            }

        });
    }

    /**
     * 设置网络纠偏的启用标记。
     * 
     * @param enabled
     */
    public static void setMapMatchEnabled(boolean enabled) {
        LocateConfig.setMapMatchEnabled(enabled);
    }

    private void convertCoordinate(Location loc) {
        try {
            // Type 3 applies the inverse projection and then converts that result to GCJ-02. Type
            // 2 applies only the inverse projection. Any other type leaves the coordinates
            // unchanged.
            if (coordType == 3) {
                double[] xy84 = CoordConverter.projectInverse(loc.getFinalLocation().getLongitude(), loc.getFinalLocation().getLatitude());
                double[] gcj = CoordConverter.toGcj02(xy84[0], xy84[1]);
                // Coordinates are written only when the converted array has exactly two values; an
                // exception is swallowed and leaves the location as it was.
                if (gcj != null && gcj.length == 2) {
                    loc.getFinalLocation().setLongitude(gcj[0]);
                    loc.getFinalLocation().setLatitude(gcj[1]);
                }
            } else if (coordType == 2) {
                double[] xy = CoordConverter.projectInverse(loc.getFinalLocation().getLongitude(), loc.getFinalLocation().getLatitude());
                if (xy != null && xy.length == 2) {
                    loc.getFinalLocation().setLongitude(xy[0]);
                    loc.getFinalLocation().setLatitude(xy[1]);
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * 定位服务使用的日志打印开关。
     * 
     * @param enabled false为关闭打印；true为开启打印。
     */
    public static void setLogEnabled(boolean enabled) {
        AppLog.Logger.log(enabled);
    }

    /**
     * 处理go2map参数
     * 
     * @param key
     * @param value
     */
    public static void handleGo2MapParam(String key, String value) {
        // Keys must match exactly and unknown keys are ignored. Boolean values count as true only
        // for "true" in any case, so "yes" reads as false.
        if ("go2map-ismapapp".equals(key)) {
            LocateConfig.setOfflineMode("true".equalsIgnoreCase(value));
        } else if ("go2map-mmpath".equals(key)) {
            LocateConfig.setRoadNetPath(value);
        } else if ("go2map-extra".equals(key)) {
            LocFacade.setExtra(value);
        } else if ("go2map-ctdir".equals(key)) {
            LocFacade.setSaveDirectory(value);
        } else if ("go2map-ctdisable".equals(key)) {
            LocFacade.setEnableSdcardLog("true".equalsIgnoreCase(value));
        }
    }

    /**
     * 初始化定位相关服务，在应用程序启动时调用.
     * 
     * @param context 上下文.
     */
    public static synchronized void initServices(Context context) {
        // LocFacade initialisation and collection start run on every call. Only the optimizer and
        // tracker are guarded, so repeated calls do not start them twice.
        LocFacade.init(context);
        // 启动采集
        LocFacade.startCollect();
        
        if (gpsOptimizer == null) {
        	gpsOptimizer = GpsOptimizer.getInstance(context);
        	gpsOptimizer.start();
        }
        
        if (locateTracker == null) {
        	locateTracker = LocateTracker.getInstance(context);
        	locateTracker.start();
        }
    }

    /**
     * 释放定位相关服务, 在应用程序退出时调用.
     */
    public static synchronized void releaseServices() {
    	// 结束采集
    	LocFacade.stopCollect();
        // Set to null after stopping, so a later initServices creates and starts new instances.
        if (gpsOptimizer != null) {
            gpsOptimizer.stop();
            gpsOptimizer = null;
        }
        if (locateTracker != null) {
        	locateTracker.stop();
        	locateTracker = null;
        }
    }

    /**
     * 最近一次生效的标识
     */
    private int lastFlags = 0;
    
    /**
     * Only pauses. The listener is unregistered if it was started, but the manager is not shut
     * down; release() does that.
     */
    public void stop() {
        pause();
    }

    public void setScene(int scene) {
        setSceneWithInfo(scene, null);
    }

    /**
     * 设置定位场景：0默认，1导航，2仅GPS，3低频。
     * 
     * @param scene
     * @param info
     * @see #setScene(int)
     */
    public void setSceneWithInfo(int scene, String info) {
        // Only scenes 0 to 3 are accepted. Any other value returns before logging and leaves the
        // request and flags unchanged.
        switch (scene) {
            case 1:
            case 2:
            case 0:
            case 3:
                break;
            default:
                return;
        }
        AppLog.Logger.log(4,"upload",String.format("mid=9&s=%d|%d&msg=scene.set: scene=%d",SgLocationManager.startTime,SystemClock.elapsedRealtime(),scene));
        if (scene == 1 || scene == 2) {
            currentRequest = gpsRequest;
        } else if (scene == 3)
        {
            currentRequest = passiveRequest;
        }
        else {
            currentRequest = defaultRequest;
        }

        AppLog.Logger.log("NowRequest="+currentRequest.hashCode());
        // ... set the scene to provider.
        locator.setScene(scene);

        // Scene 1 gives 9 (navigation and background), scene 3 gives 13 (navigation, realtime and
        // background), and scene 2 gives 3 (standard and background). Scene 0 takes baseFlags with
        // bit 1 forced, so baseFlags 2 gives 3.
        if (scene == 1) {
            flags = 9;
        } else if(scene == 3){
            flags = 13;
        } else if( scene == 2){
        	flags = 3;
        } else {
            // 非导航场景取底数
            flags = baseFlags | 1;
        }
        // Forced because the request object may have changed even when the flags match, so an open
        // registration is renewed with the new request.
        applyState(true);
        AppLog.Logger.log("now flags: " + flags);
    }

    public void setRoute(NaviData route, boolean navi) {
        String msg="route="+navi+","+(null!= route?route.dumpData():"");
        AppLog.Logger.log(4,"upload",String.format("mid=9&s=%d|%d&msg=route.set: %s", SgLocationManager.startTime,SystemClock.elapsedRealtime(),msg));
        AppLog.Logger.log("LocationClient->locatioManager:locatioManager.addr="+locator.hashCode());
        locator.setRoute(route, navi);
    }

    public int pushLocation(Location location) {
        AppLog.Logger.log("locationClient.java@pushLocation@src="+String.valueOf(location.getSrc()));
        // A fix with latitude or longitude exactly 0.0 is rejected with -1 and not forwarded.
        // Otherwise it goes to the manager and 0 is returned.
        if (location .getLocation() .getLatitude() ==0.0|| location .getLocation() .getLongitude() ==0.0) {
            AppLog.Logger.log(3,"NAVMM",String.format("s=%d|%d&msg=navmm.src.carhit.invalidpos.return: %s,provider:%d",SgLocationManager.startTime,SystemClock.elapsedRealtime(),location.dumpMMUpdate(),location.getType()));
            return -1;
        }

        locator.pushLocation(location);
        return 0;
    }

    /**
     * 获取当前的定位服务的状态
     * 
     * @return true为开启
     */
    public boolean isLocationEnabled() {
        return locator.isGpsEnabled();
    }

    /**
     * 获取当前定位服务的网络状态
     * 
     * @return true为连接网络
     */
    public boolean isNetworkEnabled() {
        return locator.isNetworkEnabled();
    }

    /**
     * 清除资源
     */
    public void release() {
        // Pauses first, so updates are removed before the manager is shut down.
        stop();
        if (null != locator) {
            locator.shutdown();
        }
    }

    /**
     * 设置定位标识
     * 
     * @param newFlags
     */
    public void setFlags(int newFlags) {
        AppLog.Logger.log("setFlags(" + newFlags + ")");

        this.baseFlags = newFlags;
        // New bits are applied at once only when both GPS and network are off. Otherwise they wait
        // until the next scene 0 setup.
        if (!isLocationEnabled() && !isNetworkEnabled()) {
            flags = baseFlags;
            refresh();
        }
    }

    public void switchFlag(int flag, boolean enable) {
        AppLog.Logger.log("switchFlag(" + flag + ", " + enable + ")");

        // Clears the bits of flag, then sets them again if enable is true. For example, baseFlags
        // 0b0111 with flag 0b0010 becomes 0b0101, and returns to 0b0111 when enabling.
        baseFlags &= ~(baseFlags & flag);
        if (enable) {
            baseFlags |= flag;
        }
        if (!isLocationEnabled() && !isNetworkEnabled()) {
            flags = baseFlags;
            refresh();
        }
    }

    /**
     * 判断标识是否开启
     * 
     * @param flag
     * @return
     */
    public boolean hasFlag(int flag) {
        // True only when every bit of flag is set in baseFlags, not in the effective flags. For
        // example, flag 3 with baseFlags 2 gives false.
        return (baseFlags & flag) == flag;
    }

    public void watchLocation() {
        AppLog.Logger.log("watchLocation");
        watching = true;
        refresh();
    }

    public void clearLocation() {
        AppLog.Logger.log("clearLocation");
        watching = false;
        refresh();
    }

    public void tryLocation(long timeoutMillis) {
        AppLog.Logger.log("tryLocation(" + timeoutMillis + ")");
        tryingLocation = true;
        // Any earlier timeout is removed first, so only the latest one can fire. A location
        // arriving before it cancels it.
        callbackHandler.removeCallbacks(timeoutTask);
        callbackHandler.postDelayed(timeoutTask, timeoutMillis);
        refresh();
    }
    
    public void pause() {
        AppLog.Logger.log("pause");
        // Closes updates whatever the watch or try state is, since applyState opens only when not
        // paused.
        paused = true;
        refresh();
    }

    
    
    public static String getSdkVersion() {
        try {
            // Any Throwable from the matcher call results in null.
            return MapMatchManager.getSDKVersion();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    
    public void setListener(SensorListener listener, int flagMask) {
        ListenerEntry entry = null;
        AppLog.Logger.log("enter listen:"+listener.hashCode());
        // Entries are matched by identity, not by equals.
        for (ListenerEntry i : listeners) {
            if (i.listener == listener) {
                entry = i;
                AppLog.Logger.log("listener already added:"+listener.hashCode());
                break;
            }
        }
        // A mask of 0 removes the listener. An unknown listener is added, and an existing one only
        // gets the new mask, so no listener appears twice.
        if (flagMask == 0) {
            if (entry != null) {
                listeners.remove(entry);
                AppLog.Logger.log("listener removed:"+entry.hashCode());
            }
        } else if (entry == null) {
            listeners.add(new ListenerEntry(listener, flagMask));
            AppLog.Logger.log("listener added:"+listener.hashCode());
        } else {
            entry.flagMask = flagMask;
            AppLog.Logger.log("listener flagchanged:"+entry.flagMask);
        }
    }
    
    // 定位状态获取
    public boolean isLocationSupported() {
        return locator.hasGpsProvider();
    }

    public boolean isCompassReady() {
        return locator.isCompassReady();
    }

    public void setSensorEnabled(boolean enabled) {
        locator.setSensorEnabled(enabled);
    }
    
    // 内部状态转换为对外状态：1->1，2或4->2，其余->3
    public static int toSdkState(int s) {
        // Maps internal states for callers: 1 stays 1, 2 and 4 become 2, and every other value,
        // including 0 or 3, becomes 3.
        if (s == 1) {
            return 1;
        } else if (s == 2 || s == 4) {
            return 2;
        } else {
            return 3;
        }
    }
    
    
    private void refresh() {
        applyState(false);
    }

    /**
     * Synchronized because it runs both from caller threads and from the handler thread through
     * refresh.
     */
    private synchronized void applyState(boolean force) {
        AppLog.Logger.log("state: " + paused + ", " + watching + ", " + tryingLocation + ", "
                + pendingUpdate + ", " + this.flags + "| "+started + ", " + lastFlags);
        // Updates stay open only while not paused and while at least one of watching, trying or
        // pending is set.
        if (!paused && (watching || tryingLocation || pendingUpdate)) {
            openLocation(force);
        } else {
            closeLocation();
        }
    }

    private boolean started = false;
    private void openLocation(boolean force) {
        // Skips re-registering when the call is not forced, updates are already started and the
        // flags have not changed since the last registration.
        if (!force && started && lastFlags == flags) {
            return;
        }
        AppLog.Logger.log("innerOpen.go");
        // Flag bits map onto the request's map-match switches: 2 standard, 8 navigation, 4
        // realtime, 1 background.
        currentRequest.setMmStd((flags & 2) == 2 ? true : false );
        currentRequest.setMmNav((flags & 8) == 8 ? true : false);
        currentRequest.setMmRealtime((flags & 4) == 4 ? true : false);
        currentRequest.setMmBackground((flags & 1) == 1 ? true : false);
        locator.requestLocationUpdates(currentRequest, clientListener, callbackHandler.getLooper());
        started = true;
        lastFlags = flags;
    }

    private void closeLocation() {
        // Does nothing when nothing is registered, so repeated pause or clear calls make no
        // manager calls.
        if (!started) {
            return;
        }
        AppLog.Logger.log("innerClose.go");
        locator.removeUpdates(clientListener);
        started = false;
    }
    
    /**
     * Runs on the handler thread when a try times out. It reports code 4 to entries with bit 0x02,
     * then clears the try and reapplies state, which closes updates unless watching is set.
     */
    private final Runnable timeoutTask = new Runnable() {

        @Override
        public void run() {
            for (ListenerEntry entry : listeners) {
                if ((entry.flagMask & 0x0002) == 0) {
                    continue;
                }
                try {
                    long start = SystemClock.elapsedRealtime();
                    entry.listener.onLocationLost(4, "尝试定位超时");
                    start = SystemClock.elapsedRealtime() - start;
                    AppLog.Logger.log("onError callback cost: " + start);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            tryingLocation = false;
            refresh();
        }

    };
}
