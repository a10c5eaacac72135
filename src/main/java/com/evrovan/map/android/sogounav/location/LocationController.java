/*
 * Wraps one LocationManager in a lazily created, process-wide instance and switches it between
 * plain locating and navigation. gotoNavMode puts the manager into nav mode, then posts TTS start
 * and a city-pack download pause to the location thread, and sets the naving flag. pauseNavEngine
 * and stopNavEngine clear the flag and undo those steps, and they call stop when the screen is off
 * or the main activity is in the background. stop only halts the manager while not navigating. The
 * naving flag also picks the zoom levels in getZoomMaxLvl and getPropMapLevel, and the forwarding
 * methods do nothing once destroy has cleared the manager.
 */
package com.evrovan.map.android.sogounav.location;

import android.content.Context;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.NavLogCallBackImpl;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.location.listeners.MonitorScreenListener;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.loclog.LocationUploadCollector;
import com.evrovan.map.mobile.datacollect.navigation.NaviLogCallBackListener;
import com.evrovan.map.mobile.locate.ILogger;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.locate.LocationListener;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.LocationManager;
import com.evrovan.map.mobile.location.LocationProducer;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.inner.LocationThread;
import com.evrovan.map.mobile.location.provider.ScreenProvider;
import com.evrovan.map.mobile.locationnavidata.NaviData;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.sogounav.speech.sdk.SgServiceManager;
import com.evrovan.map.sogounav.speech.sdk.SgSpeechCtrlManager;

import java.util.HashMap;

/**
 * 导航Controller
 */
public class LocationController {

    /**
     * Starts as NAV while the current status starts as BROWS; both change only through their
     * setters.
     */
    private LocationStatus mPreLocationStatus = LocationStatus.NAV;
    private LocationStatus mLocationStatus = LocationStatus.BROWS;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built controller.
     */
    private static volatile LocationController sInstance;
    /**
     * Set true at the end of gotoNavMode and false at the start of pauseNavEngine and
     * stopNavEngine; it blocks stop() and selects the zoom levels.
     */
    private boolean mIsNaving = false;

    private boolean mForceZoomtoMaxLevel = false;
    private Context mContext;
    private LocationManager mLocationMgr;

    public enum LocationStatus {
        LOCATING, BROWS, NAV, FOLLOW
    }

    private LocationController() {
        mContext = SysUtils.getApp();
        mLocationMgr = LocationManager.getInstance(mContext);
        // A failure in init is swallowed, so the instance is still created with a manager that may
        // not be initialised; the trace is printed only in debug builds.
        try {
            init();
        }catch (Exception ex){
            if (Global.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public static LocationController getInstance() {

        // After destroy clears sInstance, the next call builds a fresh controller and a fresh
        // manager.
        if (sInstance == null) {
            synchronized (LocationController.class) {
                if (sInstance == null) {
                    sInstance = new LocationController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Installs a logger on LocationClient that hands each message to the background handler.
     * Important messages go to the user log under event "5003", and the others go to the upload
     * collector rooted at the map directory's Data folder. Any exception there is dropped.
     */
    private static void InitLocationLogUtils(){
        LocationClient.setLogger(new ILogger(){

            @Override
            public void log(final boolean pIsImportent, final String pMessage) {

                // While navigating, messages are forwarded only if NavLogCallBackImpl says logs
                // should be saved; outside navigation every message is forwarded.
                if(!getInstance().isNaving() || NavLogCallBackImpl.getInstance().shouldSaveLog())
                BackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> m = new HashMap<String, String>();
                            m.put("e", "5003");
                            m.put("msg", pMessage);
                            if(pIsImportent){
                                LogUtils.sendUserLog(m,0);
                            }
                            else{
                                LocationUploadCollector.getInstance(StoragerDirectory.getSogouMapDir() + "/Data", ComponentHolder.getCollectorManager()).onNavLogCallBack(pMessage);
                            }
                        } catch (Exception ex){

                        }
                    }
                });

            }

            @Override
            public void logMapMatch(boolean isImportant, String message) {
            }

        });
	}

    /**
     * Callers still holding the old controller keep working against a null manager, so its
     * forwarding calls become no-ops and the GPS checks return false.
     */
    public void destroy() {
        if (mLocationMgr != null) {
            mLocationMgr.destroy();
            mLocationMgr = null;
        }
        sInstance = null;
    }

    /**
     * Passes the config key, a map of device id, uvid, product name and version code (as a
     * string), and the mySpin connection to the manager.
     */
    private void init() {

        String key = MapConfig.getConfig().getSgLocInfo().getKey();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("d", SystemUtil.getDeviceId(mContext));
        paramMap.put("uvid", SysUtils.getUvid());
        paramMap.put("p", MapConfig.getInstance().getProductName());
        paramMap.put("v", "" + SystemUtil.getVersionCode(mContext));
        mLocationMgr.init(key, paramMap, SysUtils.getMySpinConnection());
    }

    public boolean hasGpsDevice() {
        return mLocationMgr == null ? false : mLocationMgr.hasGpsDevice();
    }

    public boolean isGpsEnabled() {
        return mLocationMgr == null ? false : mLocationMgr.isGpsEnabled();
    }

    public void setAllowWifiLocation(boolean allow) {
        if (mLocationMgr != null) {
            mLocationMgr.setAllowWifiLocation(allow);
        }
    }

    /**
     * Falls back to the speech SDK's location only when the manager has no location, or an empty
     * one, and external speech mode is on; otherwise the result may be null.
     */
    public static LocationInfo getCurrentLocationInfo() {
        LocationInfo loc = LocationManager.getCurrentLocation();
        if (loc == null || loc.getLocation() == null) {
            if (SgServiceManager.INSTANCE.isInExternalSpeechMode()) {
                loc = SgSpeechCtrlManager.getInstance().getSpeechLocationInfo();
                return loc;
            }
        }
        return loc;
    }

    public boolean isNaving() {
        return mIsNaving;
    }

    /**
     * Returns the same flag as isNaving.
     */
    public boolean isNavOrWalkOrTDog(){
        return mIsNaving;
    }

    /**
     * The TTS start, counter reset and download pause run later on the location thread, so
     * mIsNaving can already be true before TTS starts. Afterwards a heartbeat with the current
     * location is sent and the screen provider is acquired for the main activity.
     */
    public void gotoNavMode(LocationListener naviListener) {
        if (mLocationMgr != null) {
            mLocationMgr.gotoNavMode(naviListener, NavStateConstant.navId);
        }
        LocationThread.postNow(new Runnable() {
            @Override
            public void run() {

                NavTtsPlayer.getInstance().start();
                NavTtsPlayer.getInstance().setSilent(false);
                NavTtsPlayer.getInstance().resetCounters();
                CityPackDownloader.getInstance().pauseDownloadTaskByNav();
            }
        });
        mIsNaving = true;

        AISpeechControler.getInstance().sendHeartInfo(LocationController.getCurrentLocationInfo(), true);
        ScreenProvider.getInstance(SysUtils.getMainActivity().getApplicationContext()).acquire(SysUtils.getMainActivity());
    }

    /**
     * Clearing the flag first matters: the stop() call further down only stops the manager when
     * mIsNaving is false. Unlike stopNavEngine, it pauses the engine synchronously and leaves the
     * screen provider acquired.
     */
    public void pauseNavEngine() {
        mIsNaving = false;
        if (mLocationMgr != null) {
            mLocationMgr.pauseNavEngine();
        }
        LocationThread.postNow(new Runnable() {
            @Override
            public void run() {
                NavTtsPlayer.getInstance().stopPlay();
                NavTtsPlayer.getInstance().reportStats();
                CityPackDownloader.getInstance().continueDownloadTask(false);
            }
        });

        MainActivity mainActivity= SysUtils.getMainActivity();
        if (mainActivity != null){
            //判断屏幕是否为灭屏状态
            MonitorScreenListener.ScreenStatus screenStatus=MonitorScreenListener.getInstance().isScreenUnlocked();
            // With the screen off, the monitor's location state is reset before stopping; an
            // activity that is only in the background just stops.
            if (screenStatus==MonitorScreenListener.ScreenStatus.OFF || mainActivity.isInBackground()){
                if (screenStatus==MonitorScreenListener.ScreenStatus.OFF)MonitorScreenListener.getInstance().resetLocationState();
                stop();
            }
        }
        AISpeechControler.getInstance().sendHeartInfo(LocationController.getCurrentLocationInfo(), true);
    }

    public void start(){
        if (mLocationMgr != null) {
            mLocationMgr.start();
        }
    }

    /**
     * The engine stop is posted to the location thread together with the TTS and download work, so
     * it may finish after this method returns.
     */
    public void stopNavEngine() {
        mIsNaving = false;
        LocationThread.postNow(new Runnable() {
            @Override
            public void run() {
                if (mLocationMgr != null) {
                    mLocationMgr.stopNavEngine();
                }

                NavTtsPlayer.getInstance().stopPlay();
                NavTtsPlayer.getInstance().reportStats();
                CityPackDownloader.getInstance().continueDownloadTask(false);
            }
        });

        MainActivity mainActivity= SysUtils.getMainActivity();
        if (mainActivity != null){
            //判断屏幕是否为灭屏状态
            MonitorScreenListener.ScreenStatus screenStatus=MonitorScreenListener.getInstance().isScreenUnlocked();
            if (screenStatus==MonitorScreenListener.ScreenStatus.OFF || mainActivity.isInBackground()){
                if (screenStatus==MonitorScreenListener.ScreenStatus.OFF)MonitorScreenListener.getInstance().resetLocationState();
                stop();
            }
        }
        AISpeechControler.getInstance().sendHeartInfo(LocationController.getCurrentLocationInfo(), true);
        // The screen provider is released only when the keep-screen-on setting is off.
        if( !Settings.getInstance(SysUtils.getMainActivity()).getKeepScreenOn()){
            ScreenProvider.getInstance(SysUtils.getMainActivity().getApplicationContext()).release(SysUtils.getMainActivity());
        }
    }

    /**
     * A no-op while navigating, so location keeps running during a route; callers must clear the
     * naving flag first.
     */
    public void stop() {
        if (!mIsNaving) {
            if (mLocationMgr != null) {
                mLocationMgr.stop();
            }
        }

    }

    public void setRoute(NaviData routedata, boolean isReoute) {
        if (mLocationMgr != null) {
            mLocationMgr.setRoute(routedata, isReoute);
        }
    }

    public void requestLocation(SgLocationListener listener, long timeout) {
        if (mLocationMgr != null) {
            mLocationMgr.requestLocation(listener, timeout);
        }
    }

    public void addListener(SgLocationListener listener) {
        if (mLocationMgr != null) {
            mLocationMgr.addListener(listener);
        }
    }

    public void removeListener(SgLocationListener listener) {
        if (mLocationMgr != null) {
            mLocationMgr.removeListener(listener);
        }
    }

    public void pauseOriSensor() {
        if (mLocationMgr != null) {
            mLocationMgr.pauseOriSensor();
        }
    }

    public void resumeOriSensor() {
        if (mLocationMgr != null) {
            mLocationMgr.resumeOriSensor();
        }
    }

    public void setLocationStatus(LocationStatus locationStatus) {
        mLocationStatus = locationStatus;
    }

    public LocationStatus getLocationStatus() {
        return mLocationStatus;
    }

    public void setPreLocationStatus(LocationStatus status) {
    	mPreLocationStatus = status;
    }
    
    public LocationStatus getPreLocationStatus() {
    	return mPreLocationStatus;
    }

    public void notifyPathChanged(){
        if (mLocationMgr != null) {
            mLocationMgr.notifyNavEnginePathChanged();
        }
    }

    public void addNavLogCallBackListener(NaviLogCallBackListener instance) {
        if (mLocationMgr != null) {
            mLocationMgr.addNavLogCallBackListener(instance);
        }
    }

    public void removeNavLogCallBackListener(NaviLogCallBackListener instance) {
        if (mLocationMgr != null && instance != null) {
            mLocationMgr.removeNavLogCallBackListener(instance);
        }
    }

    public void forceZoomtoMaxLevel(boolean doZoom){
        mForceZoomtoMaxLevel = doZoom;
    }

    public boolean isForceZoomtoMaxLevel(){
        return mForceZoomtoMaxLevel;
    }


    public static final int NEED_ZOOM_MAX_LEVEL_LOC = 15;
    //要求地图中心格式化到NEED_ZOOM_LEVEL级左右
    public static final int NEED_ZOOM_MAX_LEVEL_NAV = 15;
    //要求地图中心格式化到NEED_ZOOM_LEVEL级左右
    public static final int NEED_ZOOM_MIN_LEVEL = 8;

    public static final int NEED_ZOOM_MIN_STREET_MODE_LEVEL=16;

    public static final int NEED_ZOOM_MIN_LEVEL_NAV = 14;
    public static final int NEED_ZOOM_MIN_LEVEL_WALKNAV = 18;
    public static final int NEED_ZOOM_MIN_LEVEL_TRAFFICDOG = 13;

    /**
     * Both constants are 15, so the result is 15 whether or not navigating.
     */
    public int getZoomMaxLvl(){
        return getInstance().isNaving() ? NEED_ZOOM_MAX_LEVEL_NAV : NEED_ZOOM_MAX_LEVEL_LOC;
    }

    /**
     * 定位点击后格式化地图中心至NEED_ZOOM_LEVEL级左右,浏览地图中心要求格式化地图中心至NEED_ZOOM_LEVEL级
     * @param mapCtrl 地图控制器
     * @return 需要的地图级数
     */
    public int getPropMapLevel(MapWrapperController mapCtrl) {

        int curLevel = mapCtrl.getZoom();
        int level;

        // While navigating, the current zoom is raised to a floor of 16 in street mode or 14
        // otherwise, e.g. 12 -> 14 and 17 -> 17. Otherwise a zoom of 8 or more is kept, and a
        // lower one jumps to getZoomMaxLvl, e.g. 5 -> 15 and 10 -> 10.
        if (isNaving()) {
            boolean isStreetMode = mapCtrl.isStreetMode();
            int minLevel;
            if(isStreetMode)
                minLevel = LocationController.NEED_ZOOM_MIN_STREET_MODE_LEVEL;
            else {
                minLevel = LocationController.NEED_ZOOM_MIN_LEVEL_NAV;
            }
            level = curLevel < minLevel ? minLevel : curLevel;
        } else {
            level = getZoomMaxLvl();
            level = (curLevel >= NEED_ZOOM_MIN_LEVEL) ? curLevel : level;
        }
        return level;
    }

    public void addProducer(LocationProducer instance) {
        if (mLocationMgr != null) {
            mLocationMgr.addProducer(instance);
        }
    }

    public void removeProducer(LocationProducer instance) {
        if (mLocationMgr != null) {
            mLocationMgr.removeProducer(instance);
        }
    }

    public int getCustomInfo(){
        return customInfo;
    }

    /**
     * True only while navigating with the status set to FOLLOW.
     */
    public boolean should3in4Pix() {
        return isNaving() && getLocationStatus() == LocationStatus.FOLLOW;
    }

    private int customInfo;
}
