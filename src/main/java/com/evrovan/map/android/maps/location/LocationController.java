/*
 * Keeps one process-wide controller around a LocationManager2 and sends navigation start and stop,
 * listener registration and zoom choice through it. The first getInstance call builds the locator,
 * starts it with device and product parameters, and registers a map-matching log callback on
 * LocationClient. Most methods forward to the locator and do nothing once release has set it to
 * null. The navigating flag is set by startNavigation and cleared by stopNavigation, and it gates
 * resumeLocating, follow mode and the zoom floor. Many later methods are aliases that delegate to
 * earlier ones.
 */
package com.evrovan.map.android.maps.location;

import android.content.Context;
import android.util.Log;

import com.evrovan.car.sdk.SdkDataTypes;
import com.evrovan.car.sdk.SogouNavManager;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.b.NaviLogger;
import com.evrovan.map.android.maps.location.listeners.MonitorScreenListener;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.loc.LocFacade;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.b.NavigationUploader;
import com.evrovan.map.mobile.datacollect.navigation.DataCallback;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.locate.RoadNetCallback;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.LocationManager2;
import com.evrovan.map.mobile.location.LocationSource2;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;
import com.evrovan.map.mobile.locationnavidata.NaviData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.drive.NavStateConstant;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 定位控制类
 */
public class LocationController {
    /**
     * Values stored as browse and nav status; within this class only FOLLOW is tested, by
     * isFollowMode.
     */
    public enum LocationStatus {
        LOCATING, BROWS, NAV, FOLLOW, FOLLOW2D
    }
    private Context context;
    private LocationManager2 locator;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile LocationController instance;
    private int retryCount;
    private LocationStatus navStatus = LocationStatus.NAV;
    private LocationStatus browseStatus = LocationStatus.BROWS;
    private boolean navigating = false;
    private boolean followEnabled = false;
    
    /**
     * A failure in initLocator is swallowed, so the singleton still exists and its locator stays
     * non-null even if it was not started.
     */
    private LocationController() {
        this.context = MapUtils.getApplication();
        this.locator = LocationManager2.getInstance(context);
        try {
            initLocator();
        } catch(Exception e) {
            if (Global.logEnabled) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The callback is registered inside the lock and only when a new instance is built. After
     * release, the next call builds a fresh controller and registers the callback again.
     */
    public static LocationController getInstance() {
        if (instance == null) {
            synchronized (LocationController.class) {
                if (instance == null) {
                    instance = new LocationController();
                    registerMapMatchCallback();
                }
            }
        }
        return instance;
    }
    
    /**
     * Installs a static callback on LocationClient that turns map-matching messages into session
     * logs, uploads or NaviLogger events.
     */
    private static void registerMapMatchCallback() {
    	LocationClient.setRoadNetCallback(new RoadNetCallback() {
			@Override
			public String getRootDir() {
				return null;
			}

			@Override
			public void writeLog(final boolean success, final String message) {
				// Drops messages after release, and avoids building a new controller just to log.
				if (instance == null) {
					return;
				}
				// While navigating, messages are dropped unless NaviLogger reports release mode.
				if (LocationController.getInstance().isNavigating() && !NaviLogger.getInstance().isRelease()){
					return;
				}
				// The log and upload work runs on the background handler, not the caller's thread.
				// Any exception there is swallowed.
				BackgroundHandler.post(new Runnable() {
					
					@Override
					public void run() {
						try {
							HashMap<String, String> logMap = new HashMap<String, String>();
							logMap.put("e", "5003");
							logMap.put("msg", message);
							// On success the message goes to the session log under event "5003".
							// On failure the raw message is queued to the uploader rooted at the
							// stored path plus "/Data", and the map is not used.
							if (success) {
								SessionLog.logMapWithType(logMap, 0);
							}else {
								NavigationUploader.getInstance(StoragePathHelper.getStoredPath()
										+ "/Data", AppServices.getDataCollector()).enqueue(message);
							}
						} catch (Exception e) {
						}
					}
				});
			}
			
			@Override
			public void uploadLog(boolean success, String log) {
				Logger2.debug("LocationController", "logMapMatch->"+log);
				// Example: for "event=12&act=3|rest", event is 12, act is 3, and logStr is "rest",
				// because the substring starts one character past the act digits.
				Pattern pt = Pattern.compile("event=(\\d+)&act=(\\d+)");
				Matcher m = pt.matcher(log);
				if(m.find()){
					try {
						String event_str = m.group(1);
						int event = Integer.parseInt(event_str);
						int act = Integer.parseInt(m.group(2));
						String logStr = log.substring(m.end(2)+1);
						Log.i("MapMatch_Log",event_str+" "+logStr);
						NaviLogger.getInstance().logEvent(event, act, logStr);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
				
		});
    }

    /**
     * After this call every locator-backed method on this object is a no-op, and isStarted and
     * isEnabled return false. getInstance will then create a new controller.
     */
    public void release() {
        if (this.locator != null) {
            this.locator.release();
            this.locator = null;
        }
        instance = null;
    }

    /**
     * Starts the locator with the configured location key and a map of device id, uvid, product
     * name and version code. It also sets the locator's minimum speed to 4000 and turns on verbose
     * locator logging when Global.logEnabled is set.
     */
    private void initLocator() {
        String appId = MapConfig.getConfig().getSgLocInfo().getKey();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("d", DeviceInfo2.getDeviceId(context));
        params.put("uvid", MapUtils.getDeviceId());
        params.put("p", MapConfig.getInstance().getProductName());
        params.put("v", "" + DeviceInfo2.getVersionCode(context));

        locator.start(appId, params, false);
        LocFacade.setMinSpeed(4000);
        if (Global.logEnabled) {
            LocFacade.setLogLevel(3);
            LocFacade.setEnableUpDebug(true);
        }
    }

    public boolean isStarted() {
        return locator == null ? false : locator.isReady();
    }

    public boolean isEnabled() {
        return locator == null ? false : locator.isSourceReady();
    }

    /**
     * If LocationManager2 has no position and speech logging is on, this falls back to the car
     * SDK's latitude and longitude, converted to Mercator x/y. A zero latitude or longitude counts
     * as missing. The fallback LocationInfo has every other field set to zero and a null last
     * argument.
     */
    public static LocationInfo getLastLocation() {
        LocationInfo info = LocationManager2.getLocationInfo();
        if((info==null || info.getLocation()==null) && SpeechConfig.enableSpeechLog) {
            SdkDataTypes.Location2 l = SogouNavManager.getInstance().getLocation();
            if(l!=null && l.latitude!=0 && l.longitude!=0) {
                double[] xy = CoordTransform.toMercator(l.longitude, l.latitude);
                double x = xy[0];
                double y = xy[1];
                info = new LocationInfo(new Coordinate(x, y),0,0,0,0,0,0,0,0, null);
            }
        }
        return info;
    }
    
    public boolean isNavigating() {
        return navigating;
    }
    
    /**
     * Order: the locator request starts first, then speech start and city-pack pause are posted,
     * then the flag is set and the speech controller gets the latest location. Last, the main
     * activity becomes a screen-wake listener; the activity is used without a null check here.
     */
    public void startNavigation(SgLocationListener callback) {
        if (locator != null) {
            locator.startRequest(callback, NavStateConstant.currentRoadName);
        }
        HandlerThreads.postNow(new Runnable() {
            public void run() {
                NavTtsPlayer.getInstance().start();
                NavTtsPlayer.getInstance().setSilent(false);
                NavTtsPlayer.getInstance().resetCounters();
                CityPackDownloader.getInstance().pauseDownloadTask();
            }
        });
        navigating = true;
        AISpeechController.getInstance().updateLocationInfo(getLastLocation(), true);
        ScreenWakeManager.getInstance(MapUtils.getMainActivity().getApplicationContext())
            .addListener(MapUtils.getMainActivity());	
    }

    public void stopLocating() {
        if (locator != null) {
            locator.startListening();
        }
    }

    /**
     * The flag is cleared first so that resumeLocating, called below, does not return early. If
     * the screen is off or the activity is in the background, locating is resumed, and a
     * screen-off state also resets the screen listener's location state. The wake listener is
     * removed unless the screen-on setting is enabled.
     */
    public void stopNavigation() {
        navigating = false;
        if (locator != null) {
            locator.stop();
        }
        
        HandlerThreads.postNow(new Runnable() {
            public void run() {
                NavTtsPlayer.getInstance().stopPlay();
                NavTtsPlayer.getInstance().reportStats();
                CityPackDownloader.getInstance().continueDownloadTask(false);
            }
        });
        
        MainActivity activity = MapUtils.getMainActivity();
        if (activity != null) {
            MonitorScreenListener.ScreenStatus status = MonitorScreenListener.getInstance().getScreenStatus();
            if (status == MonitorScreenListener.ScreenStatus.OFF || activity.isInBackground()) {
                if (status == MonitorScreenListener.ScreenStatus.OFF) {
                    MonitorScreenListener.getInstance().resetLocationState();
                }
                resumeLocating();
            }
        }
        
        AISpeechController.getInstance().updateLocationInfo(getLastLocation(), true);
        if(!SettingsStore.getInstance(MapUtils.getMainActivity()).isScreenOnEnabled())
           ScreenWakeManager.getInstance(MapUtils.getMainActivity().getApplicationContext())
               .removeListener(MapUtils.getMainActivity()); 
    }

    /**
     * Does nothing while navigating.
     */
    public void resumeLocating() {
        if (navigating)
            return;
        if (locator != null) {
            locator.stopListening();
        }
    }
    
    public void updateNaviData(NaviData naviData,boolean isAimless) {
        if (locator != null) {
            locator.updateNaviData(naviData, isAimless);
        }
    }

    /**
     * key is passed unchanged as the second argument of requestUpdates; requestLocation passes its
     * timeout here.
     */
    public void addLocationListener(SgLocationListener callback, long key) {
        if (locator != null) {
            locator.requestUpdates(callback, key);
        }
    }

    public void removeLocationListener(SgLocationListener callback) {
        if (locator != null) {
            locator.removeCallback(callback);
        }
    }

    /**
     * Same call as removeLocationListener.
     */
    public void removeLocationListenerAt(SgLocationListener callback) {
        if (locator != null) {
            locator.removeCallback(callback);
        }
    }
    
    public void pauseLocating() {
        if (locator != null) {
            locator.pause();
        }
    }

    public void restartLocating() {
        if (locator != null) {
            locator.resume();
        }
    }

    public void setBrowseStatus(LocationStatus status) {
        this.browseStatus = status;
    }

    public LocationStatus getBrowseStatus() {
        return this.browseStatus;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setNavStatus(LocationStatus locType) {
        this.navStatus = locType;

    }

    public LocationStatus getNavStatus() {
        return this.navStatus;
    }

    public void reset() {
        if (locator != null) {
            locator.onReset();
        }
    }
    
    public void addDataListener(DataCallback callback) {
        if(locator != null) {
            locator.addDataCallback(callback);
        }
    }

    public void removeDataListener(DataCallback callback) {
        // A null callback is ignored here, whereas addDataListener forwards null.
        if(locator != null && callback != null) {
            locator.removeDataCallback(callback);
        }
    }

    public void setFollowEnabled(boolean enabled) {
        this.followEnabled = enabled;
    }
    
    public boolean isFollowEnabled() {
        return followEnabled;
    }

    /**
     * True only when navigating and the browse status is FOLLOW; followEnabled is not consulted.
     */
    public boolean isFollowMode() {
        return isNavigating() && getBrowseStatus() == LocationStatus.FOLLOW;
    }
    
    /**
     * Returns 15 whether or not navigation is running.
     */
    public int getMinZoom(){
        int defLevel = 15;
        if(getInstance().isNavigating()){
            defLevel = 15;
        }
        return defLevel;
    }
    
    /**
     * While navigating, the floor is 15, or 16 when the highlight layer is shown: zoom 14 with
     * highlight gives 16, zoom 17 stays 17. Otherwise zoom below 8 jumps to 15 (zoom 5 gives 15)
     * and zoom 10 stays 10.
     */
    public int computeZoomLevel(MapWrapper mapController) {
        int zoom = mapController.getZoom();
        if (isNavigating()) {
            int default_level = 15;
            if (mapController.isHighlightLayerShown())
                default_level = 16;
            return zoom >= default_level ? zoom : default_level;
        } else {
            int minZoom = getMinZoom();
            if(zoom < 8)
            	return minZoom;
            return zoom;
        }

    }
    
    public void addStatusListener(LocationSource2 callback) {
        if (locator != null) {
            locator.addSource(callback);
        }
    }

    public void removeStatusListener(LocationSource2 callback) {
        if (locator != null) {
            locator.removeSource(callback);
        }
    }

    // The members below are the same controller's under the names of its other version
    // (status, navigating, zoom and listener calls).

    private boolean forceZoomtoMaxLevel = false;

    /**
     * Static aliases of getLastLocation, with the same car-SDK fallback.
     */
    public static LocationInfo getCurrentLocationInfo() {
        return getLastLocation();
    }

    public static LocationInfo getCurrentLocation() {
        return getLastLocation();
    }

    /**
     * Null when no location is known, even after the fallback.
     */
    public Coordinate getLocation() {
        LocationInfo info = getLastLocation();
        return info != null ? info.getLocation() : null;
    }

    public boolean isNaving() {
        return isNavigating();
    }

    /**
     * Only the navigating flag is checked.
     */
    public boolean isNavOrWalkOrTDog() {
        return isNavigating();
    }

    public boolean isNaviRunning() {
        return isNavigating();
    }

    public void stopNavEngine() {
        stopNavigation();
    }

    public LocationStatus getLocationStatus() {
        return getBrowseStatus();
    }

    public LocationStatus getStatus() {
        return getBrowseStatus();
    }

    public void setLocationStatus(LocationStatus status) {
        setBrowseStatus(status);
    }

    public void setPreLocationStatus(LocationStatus status) {
        setNavStatus(status);
    }

    public boolean should3in4Pix() {
        return isFollowMode();
    }

    /**
     * Always 0.
     */
    public int getCustomInfo() {
        return 0;
    }

    /**
     * This and the next three methods map onto isStarted or isEnabled, so all of them return false
     * after release.
     */
    public boolean hasGpsDevice() {
        return isStarted();
    }

    public boolean isGpsEnabled() {
        return isEnabled();
    }

    public boolean isGpsLocating() {
        return isEnabled();
    }

    public boolean isLocationValid() {
        return isEnabled();
    }

    /** Whether positions are coming in. */
    public boolean isLocating() {
        return locator != null && locator.isReceiving();
    }

    public void start() {
        if (locator != null) {
            locator.startListening();
        }
    }

    public void startLocation() {
        start();
    }

    public void addListener(SgLocationListener listener) {
        if (locator != null) {
            locator.addCallback(listener);
        }
    }

    public void removeListener(SgLocationListener listener) {
        removeLocationListenerAt(listener);
    }

    /**
     * The timeout becomes the listener key of requestUpdates.
     */
    public void requestLocation(SgLocationListener listener, long timeout) {
        addLocationListener(listener, timeout);
    }

    /** The route data changed on disk: the navigation data are loaded again. */
    public void notifyPathChanged() {
        reset();
    }

    /**
     * Only stored and returned by isForceZoomtoMaxLevel; this class does not use it in zoom
     * calculation.
     */
    public void forceZoomtoMaxLevel(boolean doZoom) {
        forceZoomtoMaxLevel = doZoom;
    }

    public boolean isForceZoomtoMaxLevel() {
        return forceZoomtoMaxLevel;
    }

    /**
     * Returns getMinZoom, so always 15.
     */
    public int getZoomMaxLvl() {
        return getMinZoom();
    }

    public int getZoomLevel(MapWrapper mapController) {
        return computeZoomLevel(mapController);
    }

    /**
     * mapCtrl must be a MapWrapper, or the cast throws ClassCastException.
     */
    public int getPropMapLevel(MapWrapperController mapCtrl) {
        return computeZoomLevel((MapWrapper) mapCtrl);
    }
}
