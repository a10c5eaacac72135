/*
 * Runs one driving navigation session. A route query result is bound as the current route,
 * converted into engine navi data, and handed to both the navigation engine and the location or
 * map-matching side. Accepted locations flow from locListener into mapMatchedLocation, where
 * LocDispatchThread polls them and feeds them to the engine through dispatchLocation. Engine
 * callbacks (TtsCallback, LogCallback and the registered navigation listener) arrive on the listen
 * thread and surface cameras, traffic signs, lanes, roundabouts and service areas to the
 * NaviEventListener, with handledFeatures keeping most of them from being shown twice. Route
 * queries run as RouteQueryTask threads whose handled results re-enter through doReroute and the
 * private setRoute, and state shared by the UI, listen, dispatch and query threads lives in plain
 * fields and the static NavStateConstant, so the expected order is constructor, then setRoute or
 * startNavi, then stop before another start.
 */
package com.evrovan.map.navi.drive;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import com.evrovan.map.location.mm.MapMatchManager;
import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.datacollect.traffic.TrafficCollector;
import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geo.PolygonUtil;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Geometry;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.LocationManager2;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.SgLocationManager;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.location.core.LocationDispatcher;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.location.diag.NaviTrafficLog;
import com.evrovan.map.mobile.location.mapmatch.MapMatchListener;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.ad.ADItem;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PoiEquality;
import com.evrovan.map.mobile.navidata.BroadcastTemplate;
import com.evrovan.map.mobile.navidata.CameraFeature;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.mobile.navidata.NaviBranchPoint;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.navidata.NaviPointFeature;
import com.evrovan.map.mobile.navidata.NaviRouteLink;
import com.evrovan.map.mobile.navidata.NaviServiceAreaFeature;
import com.evrovan.map.mobile.navidata.NaviTrafficSignFeature;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;
import com.evrovan.map.mobile.naviengine.LogImpListener;
import com.evrovan.map.mobile.naviengine.NaviConfigure;
import com.evrovan.map.mobile.naviengine.NaviInfo;
import com.evrovan.map.mobile.naviengine.NavigationListener;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.mobile.naviengine.NavigationManager;
import com.evrovan.map.mobile.naviengine.TTSGuide;
import com.evrovan.map.mobile.naviengine.TTSImpListener;
import com.evrovan.map.navi.LocationListener2;
import com.evrovan.map.navi.NaviDataConverter;
import com.evrovan.map.navi.NaviMessageListener;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.naviservice.protoc.CommonProtoc;
import com.evrovan.naviservice.protoc.GuidanceProtoc;
import com.evrovan.naviservice.protoc.NaviRouteTrafficUpdateProtoc;
import com.evrovan.naviservice.protoc.RouteProtoc;
import com.evrovan.naviservice.protoc.TrafficProtoc;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Implements TrafficUpdateTask.TrafficUpdateListener so that the background TrafficUpdateTask
 * started by startRouteMonitor can push refreshed traffic through onTrafficUpdated and route
 * update rules through onRouteUpdateRule.
 */
public class NaviController implements TrafficUpdateTask.TrafficUpdateListener {
    /**
     * Static, so every controller shares it. initLocationSource replaces it with the image address
     * from the synced configuration, but only when that configured value is non-empty.
     */
    static String navImageBaseUrl = "http://navi-images.example/navimage20141217/navinfo/";
    /**
     * Lane feature last shown by updateLanes. triggerFeatures erases it from the UI once the car
     * has passed it, then sets this back to null so it is erased only once.
     */
    private NaviDataConvert.LaneFeature pendingLaneFeature;
    /**
     * Position in laneFeatures where updateLanes resumes its search, so lanes already behind the
     * car are not rescanned on every call. bindRoute and resetRouteState reset it to 0.
     */
    private int laneFeatureIndex;
    NaviFeature lastFeature;
    /**
     * Read by shouldShowLane, updateNextTurn, the TTS callbacks and the play-log parameters for
     * its point index and remaining distance. bindRoute and resetRouteState clear it together with
     * lastFeature and lastNaviInfo.
     */
    NaviFeature currentFeature;
    NaviFeature pendingFeature;
    NaviInfo lastNaviInfo;
    /**
     * First guidance of the latest accepted traffic-update result. clearPassedGuidance drops it
     * once the car is within its trigger distance of the branch point, and RouteQueryTask.run
     * clears it at the start of every query.
     */
    private GuidanceProtoc.Guidance updateGuidance;
    /**
     * GPS time and feature tag of the utterance most recently handed to TtsCallback. The play
     * start and end logs registered in startNavi append them as gpsTime and FeatureType.
     */
    private int ttsGpsTime;
    private int ttsFeatureTag;
    /**
     * Makes the 806 time-cost log fire at most once per startNavi. The TTS callbacks set it after
     * sending that log, and startNavi clears it.
     */
    private boolean timeCostReported;
    /**
     * Location most recently passed to dispatchLocation by LocDispatchThread. The thread compares
     * it by identity with mapMatchedLocation to tell a new location from a repeat. bindRoute and
     * resetRouteState clear it.
     */
    public LocationInfo lastLocation;
    /**
     * Receives only GPS-type locations (location type 1) from locListener, and only in modeType 0,
     * because locListener returns early in every other mode.
     */
    private TrafficCollector.LocationReceiver trafficCollector;
    /**
     * Set by setTrafficCode. The private setRoute logs a traffic-update route with code=0 or
     * code=1 taken from this value, and logs nothing when it holds any other value.
     */
    private int trafficCode;
    /**
     * When either this flag or playbackBlocked is true, every TtsCallback play method returns -1
     * without announcing anything. bindRoute clears both flags.
     */
    boolean playbackSuspended;
    boolean playbackBlocked;
    /**
     * Created in initNavi only when modeType is not 0, so every use checks it for null. Its
     * map-matched results come back through MapMatchCallback on the listen thread's looper.
     */
    private MapMatchManager mapMatchManager;
    /**
     * True while the utterance that last started playing was the GPS-lost prompt. Timer message 6
     * announces GPS recovery only while this holds, so any other prompt played in between cancels
     * the recovery announcement.
     */
    private boolean gpsLostPending;
    /**
     * Coordinates sampled by recordTrackPoint, every 5 seconds while timer message 7 is scheduled.
     * Access goes through trackLock, and reportTrack hands a copy of the points to
     * navInfoFetch.onPathSegment.
     */
    private List<Coordinate> trackPoints;
    private final Object trackLock = new Object();
    /**
     * When true, the GPS-lost timeout still resets fixCount, notifies the UI and logs 834, but it
     * skips the spoken prompt.
     */
    boolean ttsPaused;
    /**
     * Start time of the newest RouteQueryTask.run. A query callback whose own start time differs
     * from this value belongs to a superseded task and ignores its result.
     */
    private long queryStartTime;
    /**
     * New result passed to the private setRoute. While it is non-null, getCurrentRoute returns its
     * first route instead of currentRouteResult at routeIndex. Every private setRoute call
     * overwrites it, including with null.
     */
    private DriveQueryResult pendingResult;
    /**
     * Unmatched location last sent to the map matcher. MapMatchCallback attaches it to the matched
     * result as the original location, and buildLocationLog reads the raw coordinates, speed,
     * bearing and accuracy from it.
     */
    private LocationInfo rawLocation;
    private Thread locDispatchThread;
    private Thread secondaryThread;
    /**
     * Wall time of the last engine update in modeType 1. dispatchLocation uses it to space those
     * updates more than 2 seconds apart.
     */
    private long lastMoveTime;
    /**
     * Last positive current-link UID reported by a dispatched navigation location. A
     * traffic-update query sends it as the link id.
     */
    public int curLinkUid;
    private NaviConfigure naviConfig;
    private NavigationManager navigationManager;
    DriveQueryResult currentRouteResult;
    RouteInfo currentRoute;
    private Coordinate destCoord;
    /**
     * Thread whose looper receives the navigation engine and map-matching callbacks. initNavi
     * starts it, and stop quits it.
     */
    private HandlerThread listenThread;
    /**
     * Latest location accepted for guidance. locListener writes it, as does the playback listener
     * while a reroute runs, and LocDispatchThread polls it every 300 ms. bindRoute and
     * pushRouteToLocation clear it so that a location matched against an old route is not
     * replayed.
     */
    private LocationInfo mapMatchedLocation;
    /**
     * Latest engine progress: remaining distance, link index and projected point. Distance
     * comparisons throughout this class treat a smaller mDistanceLeft as further along the route,
     * and a feature's mLeftDistance is its own distance to the end.
     */
    NaviInfo currentNaviInfo;
    /**
     * Traffic refresher used only for routes without assembled navi data. startRouteMonitor
     * creates it, the private setRoute switches it off and drops it when an assembled route is
     * set, and stop cancels it.
     */
    private TrafficUpdateTask routeAssemblyTask;
    /**
     * Gate for the whole session. The dispatch thread loops only while it is true, and each public
     * reroute entry returns early when it is false.
     */
    private boolean naviStarted;
    /**
     * True only inside the private setRoute. dispatchLocation drops every location meanwhile, so
     * the engine is not updated against a half-set route.
     */
    private boolean rerouting;
    /**
     * Starts at 1 rather than 0, because timer message 6 (GPS recovered) is scheduled only when a
     * valid fix arrives with fixCount at 0, and only the GPS-lost timeout sets 0. So the first
     * fixes after construction schedule no recovery check.
     */
    private int fixCount = 1;
    /**
     * Counts consecutive low-confidence locations. onNaviFinished fires when the count reaches
     * exactly 5, so a longer run fires it only once. Any confident location resets the count to 0.
     */
    private int confidentCount = 0;
    private int queryRetryCount = 0;
    /**
     * Index of the bound route inside currentRouteResult. getCurrentRoute and setTrafficCode read
     * the route through it.
     */
    int routeIndex = 0;
    /**
     * Read when a yaw query succeeds. True applies the new route; false discards the result
     * because the car is back on the route. bindRoute, stop and resetRouteState clear it.
     */
    boolean bypassRequested = false;
    /**
     * False between enterBackground and resumeForeground. It selects the engine model (1 or 2),
     * hides the end marker updates in notifyLocation, and lets the TTS callbacks post route ids to
     * the UI thread.
     */
    boolean foreground = true;
    boolean deviated = false;
    /**
     * Set once any guidance text has been handed to checkStatus. stop picks the subtype of its
     * summary log from it, and enterBackground uses it to choose between an engine prompt and a
     * direct checkStatus call.
     */
    private boolean ttsPlayed = false;
    boolean ttsMuted = false;
    /**
     * Features and lane features already shown. Contains checks keep cameras, roundabouts, lanes
     * and service areas from being shown twice on the same route. bindRoute and resetRouteState
     * clear it.
     */
    List<NaviFeature> handledFeatures = new ArrayList<NaviFeature>();
    /**
     * Lane guidance for the bound route, rebuilt by the private setRoute from assembled data or
     * from the protobuf path. updateLanes synchronizes on whichever list instance it reads.
     */
    private List<NaviDataConvert.LaneFeature> laneFeatures = new ArrayList<NaviDataConvert.LaneFeature>();
    /**
     * Route features grouped by feature type: 1 for cameras, 2 for service areas, 4 for traffic
     * signs and 6 for navi points used for roundabouts and next-turn hints. showRoundabouts and
     * the TTS callbacks lock this object while they iterate it.
     */
    SparseArray<LinkedList<NaviFeature>> featuresByType = new SparseArray<LinkedList<NaviFeature>>();
    /**
     * Set by the TTS callbacks when the engine flags a following turn (nextType or mGuidTag equal
     * to 1). updateNextTurn works only while it is true, and clears it after notifying or when the
     * chosen turn no longer matches currentFeature.
     */
    private boolean nextTurnPending = false;
    /**
     * handleServiceArea acts only while this is true, and clears it as soon as it announces an
     * area.
     */
    boolean serviceAreaPending = false;
    List<GarminInfo> garminInfos = new ArrayList<GarminInfo>();
    String nomediaDir = "";
    /**
     * Location result listener taken from LocationManager2 in the constructor. notifyLocation
     * forwards each shown location to it.
     */
    private SgLocationListener locationSource = null;
    /**
     * Timestamps in milliseconds that stay -1 until set: startTime at startNavi, firstFixTime at
     * the first dispatched location, firstLocationTime at the first location received, and
     * downloadDoneTime when navi data is ready. The 806 log reports their differences.
     */
    long startTime = -1L;
    private long firstFixTime = -1L;
    private long firstLocationTime = -1L;
    private long downloadDoneTime = -1L;
    /**
     * Wall time and navInfoFetch.getStartTime() value recorded by enterBackground.
     * resumeForeground adds the elapsed differences to backgroundDuration and backgroundDistance,
     * and stop reports both.
     */
    private long backgroundStart = -1L;
    long backgroundDuration = 0L;
    private long backgroundMark = -1L;
    long backgroundDistance = 0L;
    /**
     * yawCount, gCamCount (cameras shown when their guidance plays) and pCamCount (cameras erased
     * after the car passed them) appear in stop's 802 summary.
     */
    int yawCount = 0;
    int gCamCount = 0;
    int pCamCount = 0;
    int lastFeatureIndex = -1;
    /**
     * Network locations count as usable (see isValidFix and isLowConfidence) until
     * initLocationSource copies the configured flag over this default.
     */
    private boolean useNetLocation = true;
    /**
     * Becomes true with the first GPS-type location dispatched. From then on, isRouteMatched
     * rejects network-type locations flagged as off the route.
     */
    private boolean gpsFixed = false;

    /**
     * Created without a looper argument, so it handles messages on the thread that constructs the
     * controller. Message 5 fires after 40 seconds without a valid fix, message 6 checks 5 seconds
     * after the first fix following a loss, and message 7 samples a track point every 5 seconds.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 5:
                    // Skipped in modeType 1, where gaps in playback locations are not treated as
                    // GPS loss.
                    if (naviMode.modeType == 1) {
                        return;
                    }
                    if (naviStarted) {
                        if (!ttsPaused) {
                            playGuide(gpsLostText, 0, 0, 0);
                        }
                        // Resetting to 0 marks the loss. The next valid fix sees 0 and schedules
                        // the recovery check, message 6.
                        fixCount = 0;
                        if (uiListener != null) {
                            uiListener.onDeviateEnd();
                        }
                        // Log 834 records the loss at the last dispatched location, or at zero
                        // coordinates if there is none.
                        sendNaviLog(834, -1, locToParams(lastLocation));
                    }
                    break;
                case 6:
                    if (naviMode.modeType == 1) {
                        return;
                    }
                    // Example: after a loss, the first valid fix raises fixCount from 0 to 1 and
                    // schedules this check 5 seconds later. With one fix per second, fixCount is
                    // about 6 by then, so recovery is announced, provided the GPS-lost prompt was
                    // the last utterance started.
                    if (naviStarted && fixCount >= 5 && gpsLostPending) {
                        playGuide(navInfoFetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.navi_tts_gps_refetch), 0, 0, 0);
                    }
                    break;
                case 7:
                    recordTrackPoint();
                    // Removing first keeps at most one message 7 queued, so scheduling from run()
                    // and from here does not double the sampling rate.
                    timerHandler.removeMessages(7);
                    timerHandler.sendEmptyMessageDelayed(7, 5000L);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Registered with ImitationGps, so it receives played-back locations while navigation is
     * started. During a reroute it marks the location as matched and stores it directly. Otherwise
     * it converts the location into a platform Location, remembers it as rawLocation and hands it
     * to the map matcher, whose answer returns through MapMatchCallback into locListener.
     */
    private LocationListener2 locationListener = new LocationListener2() {

        @Override
        public void onLocation(LocationInfo location) {
            if (naviStarted) {
                if (NavStateConstant.isRerouting) {
                    // Confidence 3 with match status 2 gets past isLowConfidence and looks
                    // map-matched, so LocDispatchThread dispatches it without waiting for the map
                    // matcher.
                    location.setConfidence(3);
                    location.setMapMatchStatus(2);
                    mapMatchedLocation = location;
                } else if (mapMatchManager != null) {
                    Location[] locs = new Location[1];
                    android.location.Location tempLocation = new android.location.Location("GPS");
                    // Coordinates are copied only when present; otherwise the platform location
                    // keeps its default coordinates.
                    if (location != null && location.getLocation() != null) {
                        double tempLon = location.getLocation().getX();
                        double tempLat = location.getLocation().getY();
                        tempLocation.setLongitude(tempLon);
                        tempLocation.setLatitude(tempLat);
                    }
                    tempLocation.setAccuracy(location.getAccuracy());
                    // The time is passed to the platform location divided by 1000.
                    tempLocation.setTime(location.getTime() / 1000L);
                    tempLocation.setSpeed(location.getSpeed());
                    tempLocation.setBearing(location.getBearing());
                    // Kept so that MapMatchCallback can attach this unmatched location to the
                    // matched result it produces.
                    rawLocation = location;
                    Location loc = new Location(1, tempLocation);
                    Location mapMatchLocation = new Location(loc);
                    // high confidence: the location is fed to map matching as a matched point
                    mapMatchLocation.setConfidence(3);
                    locs[0] = mapMatchLocation;
                    mapMatchManager.updateLocation(locs);
                }
            }
        }
    };

    /**
     * Location entry for modeType 0, fed with platform locations through the one-argument
     * callback. In the other modes it is fed with map-matched results through the two-argument
     * overload. Each location is filtered by validity and confidence, and accepted ones are stored
     * in mapMatchedLocation for LocDispatchThread.
     */
    private SgLocationListener locListener = new SgLocationListener() {
        // Wall time of the last accepted location, -1 before the first one. A gap of 40 seconds or
        // more between accepted locations is logged as 835.
        private long lastValidTime = -1L;

        @Override
        public synchronized void onLocationChanged(LocationInfo info) {
            // Platform locations are ignored outside modeType 0. In those modes locations come
            // from ImitationGps through the map matcher instead.
            if (naviMode.modeType != 0) {
                return;
            }
            if (trafficCollector != null && info.getLocType() == 1) {
                trafficCollector.receive(info);
            }
            // false marks the location as not coming from this class's map matcher.
            onLocationChanged(info, false);
        }

        @Override
        public void onStateChange(int newState, int oldState) {
            if (naviMode.modeType != 0) {
                return;
            }
            if (uiListener != null) {
                // The state change reaches the UI through onTimeChanged; satellite counts below
                // reach it through onSpeedChanged.
                uiListener.onTimeChanged(newState, oldState);
            }
            Logger2.verbose("snavi", "onStateChange->newstate:" + newState + ",oldstate:" + oldState);
            NavLocationLog.getInstance().log("onStateChange->newstate:" + newState + ",oldstate:" + oldState);
        }

        @Override
        public void onSatelliteCountUpdate(int count) {
            if (naviMode.modeType != 0) {
                return;
            }
            if (uiListener != null) {
                uiListener.onSpeedChanged(count);
            }
            Logger2.verbose("snavi", "onSatelliteCountUpdate:" + count);
            NavLocationLog.getInstance().log("onSatelliteCountUpdate:" + count);
        }

        @Override
        public void onLocationChanged(LocationInfo info, boolean isMapMatched) {
            // Drops the location only when a reroute is running in a mode other than 0.
            if (NavStateConstant.isRerouting && naviMode.modeType != 0) {
                return;
            }
            Logger2.verbose("snavi", "boss mSGLocListener onLocationChanged : " + info);
            if (info != null && info.location != null) {
                long begin = beginTiming("onLocationChanged");
                logNavi(info.toString());
                // The first location of any kind sets firstLocationTime once, whether or not it is
                // later accepted.
                if (firstLocationTime <= 0L) {
                    firstLocationTime = System.currentTimeMillis();
                }
                // Each valid fix pushes the 40-second GPS-lost timer back. Example in a started
                // session: fixes every second keep message 5 from firing, and if fixes stop at 100
                // s, message 5 fires at 140 s.
                if (isValidFix(info)) {
                    timerHandler.removeMessages(5);
                    timerHandler.sendEmptyMessageDelayed(5, 40000L);
                    // fixCount is 0 only after message 5 has fired, so this schedules the 5-second
                    // recovery check once per loss.
                    if (fixCount == 0) {
                        timerHandler.removeMessages(6);
                        timerHandler.sendEmptyMessageDelayed(6, 5000L);
                    }
                    fixCount++;
                }
                if (uiListener != null) {
                    uiListener.onRawLocation(info);
                }
                try {
                    // A low-confidence location never reaches mapMatchedLocation, so it never
                    // updates the engine. It may still be shown through notifyLocation.
                    if (isLowConfidence(info)) {
                        confidentCount++;
                        if (confidentCount == 5 && uiListener != null) {
                            uiListener.onNaviFinished();
                        }
                        // Match status 1 is logged with subtype 2 and not shown at all. Other
                        // low-confidence locations are shown when isRouteMatched allows it, and
                        // logged with subtype 1.
                        if (info.getMapMatchStatus() == 1) {
                            sendNaviLog(804, 2, buildLocationLog(info));
                            return;
                        }
                        if (isRouteMatched(info)) {
                            notifyLocation(info);
                        }
                        sendNaviLog(804, 1, buildLocationLog(info));
                        return;
                    }
                    confidentCount = 0;
                    // Network locations are only shown, never used for guidance, until the first
                    // location arrives that is either not network-type or already has status 2.
                    // After that routeFixed stays true, since only the constructor resets it.
                    if (!routeFixed) {
                        if (info.getMapMatchStatus() != 2 && info.getLocType() == 2) {
                            if (isRouteMatched(info)) {
                                notifyLocation(info);
                            }
                            sendNaviLog(804, 1, buildLocationLog(info));
                            return;
                        }
                        routeFixed = true;
                    }
                    sendNaviLog(804, 0, buildLocationLog(info));
                    // LocDispatchThread picks this up within its 300 ms poll and passes it to the
                    // engine.
                    mapMatchedLocation = info;
                    long currentTimeMillis = System.currentTimeMillis();
                    if (uiListener != null) {
                        uiListener.onMatchedLocation(info);
                    }
                    // Example: last accepted at 10,000 ms and this one at 55,000 ms gives a 45,000
                    // ms gap, so 835 is sent with Duration=45.
                    if (lastValidTime != -1L && currentTimeMillis - lastValidTime >= 40000L) {
                        sendNaviLog(835, -1, locToParams(lastLocation) + "&Duration="
                                + (currentTimeMillis - lastValidTime) / 1000L);
                    }
                    lastValidTime = currentTimeMillis;
                } catch (Throwable e) {
                    Logger2.errorWithCause("snavi", "onLocationChanged crash", e);
                    e.printStackTrace();
                }
                endTiming("onLocationChanged", begin);
            }
        }

        @Override
        public void onLocationStart() {}

        @Override
        public void onLocationStop() {}

        @Override
        public void onLocationInvalid() {}
    };

    /**
     * Engine listener registered in initNavi on the listen thread's looper; it receives progress
     * and feature events from the engine.
     */
    private NavigationListener naviListener = new NaviControllerListener(this);
    /**
     * Prefix for the TestTTS verbose log written by logTtsTest.
     */
    int ttsLogIndex = -1;
    /**
     * Current route query. Every starter cancels the old task before assigning a new one, and a
     * finishing task clears the field only if the field still holds that task.
     */
    RouteQueryTask queryTask = null;
    /**
     * While true, dispatchLocation logs pauseForBypass instead of updating the engine.
     * clearBypassPause resets it at the start of every runQuery.
     */
    private boolean bypassing = false;
    /**
     * modeType 0 takes platform locations through locListener. Any other value plays locations
     * back through ImitationGps and the map matcher: 1 and 2 replay the route, 3 a log file.
     * restrictedMode turns off deviation in queries and the traffic monitor.
     */
    NaviMode naviMode;
    /**
     * Set only in modeType 1, from the dispatcher's last location when one with a point exists.
     */
    private Location initLocation;
    NaviEventListener uiListener;
    NavInfoFetchAbs navInfoFetch;
    /**
     * Cached prompt text. onPlayStart compares the text against it to set gpsLostPending.
     */
    private String gpsLostText;
    private boolean routeFixed;
    /**
     * Copied from navInfoFetch.isReady() by the task that initLocationSource posts.
     */
    boolean netLocCacheEnabled;
    /**
     * When true, notifyLocation draws the end point on the map while the app is in the foreground.
     */
    private boolean showRouteMarker;

    /**
     * Order matters: naviMode and navInfoFetch are read by initNavi, so they are assigned before
     * it. initLocationSource runs last, and its posted task may change useNetLocation and
     * netLocCacheEnabled after this constructor has returned.
     */
    public NaviController(NaviEventListener listener, NavInfoFetchAbs fetch, NaviMode mode) {
        naviMode = mode;
        if (mode.modeType == 1) {
            LocationInfo lastLoc = LocationDispatcher.getLastLocation();
            if (lastLoc != null && lastLoc.getLocation() != null) {
                android.location.Location lbsLoc = new android.location.Location("GPS");
                lbsLoc.setLongitude(lastLoc.getLocation().getX());
                lbsLoc.setLatitude(lastLoc.getLocation().getY());
                Location gpsLoc = new Location(1, 1, lbsLoc);
                initLocation = new Location(gpsLoc);
            }
        }
        uiListener = listener;
        navInfoFetch = fetch;
        // Path relative to the same city-code root that initNavi uses for its cache directory.
        nomediaDir = navInfoFetch.getCityCode() + "/navcache/.nomedia/";
        locationSource = LocationManager2.from(navInfoFetch.getContext()).getCurrentResult();
        gpsLostText = navInfoFetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.navi_tts_gps_lost);
        initNavi();
        routeFixed = false;
        useNetLocation = true;
        netLocCacheEnabled = false;
        showRouteMarker = false;
        initLocationSource();
    }

    /**
     * Appends the last dispatched location, narrowed to float coordinates, under trackLock. The
     * list is created on first use, and nothing is added while there is no location with a point.
     */
    private void recordTrackPoint() {
        synchronized (trackLock) {
            if (trackPoints == null) {
                trackPoints = new ArrayList<Coordinate>();
            }
            LocationInfo last = this.lastLocation;
            if (last != null && last.getLocation() != null) {
                Coordinate coordinate = new Coordinate();
                coordinate.setX((float) last.getLocation().getX());
                coordinate.setY((float) last.getLocation().getY());
                trackPoints.add(coordinate);
            }
        }
    }

    /**
     * Public start. startNavi binds the route, or does nothing if already started. Then an
     * EGetNavi query with useCache false either uses the navi data already in the route or
     * downloads it, and the private setRoute feeds the engine from that task's thread.
     */
    public synchronized void setRoute(DriveQueryResult result, int index) {
        startNavi(result, index);
        // Cancels any query still running before this one replaces it.
        cancelQuery();
        queryTask = new RouteQueryTask(result, index, false);
        queryTask.start();
        setMSAlwaysOn(Global.msAlwaysOn);
    }

    /**
     * Registers the play callbacks, binds the route, starts the dispatch thread and, outside
     * modeType 0, starts the map matcher in scene 1.
     */
    public synchronized void startNavi(DriveQueryResult result, int index) {
        Logger2.info("snavi", "start");
        // Calling again while started does nothing. stop() must run first.
        if (naviStarted) {
            return;
        }
        navInfoFetch.setNaviCallback(new NaviMessageListener() {
            // Builds the log parameters for a play event. leftDist is the distance to the current
            // feature: 1,500 m remaining with the feature at 1,200 m left gives leftDist=300.
            // Without a feature it is the whole remaining distance, and without progress both
            // values are -1.
            private String params(String text) {
                NaviFeature feature = currentFeature;
                StringBuilder sb = new StringBuilder();
                sb.append("&time=" + System.currentTimeMillis());
                sb.append(locToParams(lastLocation));
                sb.append("&v=" + (lastLocation != null ? lastLocation.getSpeed() : 0.0F));
                sb.append("&txt=" + text);
                sb.append("&FeatureType=" + ttsFeatureTag);
                sb.append("&gpsTime=" + ttsGpsTime);
                sb.append("&Index=" + (feature != null ? feature.mPointIndex : -1));
                NaviInfo info = currentNaviInfo;
                if (info != null) {
                    sb.append("&Distance=" + info.mDistanceLeft);
                    if (feature != null) {
                        sb.append("&leftDist=" + (info.mDistanceLeft - feature.mLeftDistance));
                    } else {
                        sb.append("&leftDist=" + info.mDistanceLeft);
                    }
                } else {
                    sb.append("&Distance=-1");
                    sb.append("&leftDist=-1");
                }
                return sb.toString();
            }

            @Override
            public void onPlayEnd(String text) {
                // Log 807 with subtype 5 marks the end of playback; subtype 6 below marks its
                // start.
                sendNaviLog(807, 5, params(text));
                if (navInfoFetch != null) {
                    navInfoFetch.showTip(text);
                }
            }

            @Override
            public void onPlayStart(String text) {
                sendNaviLog(807, 6, params(text));
                if (navInfoFetch != null) {
                    navInfoFetch.setUserId(text);
                }
                // Only the prompt started last counts. Any other utterance clears gpsLostPending,
                // which cancels a pending recovery announcement.
                if (!EmptyUtils.isEmpty(text) && text.equals(gpsLostText)) {
                    gpsLostPending = true;
                } else {
                    gpsLostPending = false;
                }
            }
        });
        // Set before the dispatch thread starts, because LocDispatchThread loops only while
        // naviStarted is true and would otherwise exit at once.
        naviStarted = true;
        bindRoute(result, index);
        startTime = System.currentTimeMillis();
        timeCostReported = false;
        // doReroute reads viaIndex and totalCount for its track report and then sets both to -1.
        NavStateConstant.viaIndex = NavStateConstant.totalCount;
        ImitationGps.addListener(locationListener);
        locDispatchThread = new LocDispatchThread();
        locDispatchThread.start();
        if (naviMode.modeType != 0 && mapMatchManager != null) {
            mapMatchManager.setScene(1);
            mapMatchManager.start();
        }
    }

    /**
     * Resets every per-route field so that features, lanes and locations of the previous route are
     * not matched against the new route's distances. The route at index becomes currentRoute, and
     * its end coordinate becomes the marker target.
     */
    private void bindRoute(DriveQueryResult result, int index) {
        lastLocation = null;
        mapMatchedLocation = null;
        currentNaviInfo = null;
        currentRouteResult = result;
        routeIndex = index;
        RouteInfo route = result.getRoutes().get(index);
        currentRoute = route;
        destCoord = route.getEnd().getCoord();
        // A non-empty end name from the request replaces the name on the route's end.
        if (route.getEnd() != null && result.getRequest() != null
                && !EmptyUtils.isEmpty(result.getRequest().getEndName())) {
            route.getEnd().setName(result.getRequest().getEndName());
        }
        lastFeatureIndex = -1;
        bypassRequested = false;
        deviated = false;
        handledFeatures.clear();
        laneFeatures.clear();
        laneFeatureIndex = 0;
        featuresByType.clear();
        currentFeature = null;
        lastFeature = null;
        lastNaviInfo = null;
        garminInfos.clear();
        playbackBlocked = false;
        playbackSuspended = false;
    }

    /**
     * Applies a result that is already in hand, without a query, using route 0 of it.
     */
    public void rerouteWithResult(DriveQueryResult data, boolean isUseAvoid, ReRouteType type) {
        rerouteAt(data, 0, isUseAvoid, type);
    }

    /**
     * Same as rerouteWithResult, but for a chosen route index.
     */
    public void rerouteAt(DriveQueryResult data, int idx, boolean isUseAvoid, ReRouteType type) {
        doReroute(data, idx, isUseAvoid, type);
    }

    /**
     * Swaps to a new route while navigating. The track of the route being left is reported with
     * the via counters, the new route is bound, the UI is told, and the private setRoute converts
     * and sets it. Ignored when the result is null, the index is outside it, or navigation is
     * stopped.
     */
    private synchronized void doReroute(DriveQueryResult result, int index, boolean isUseAvoid, ReRouteType type) {
        if (result != null && result.getRoutes() != null && index < result.getRoutes().size()) {
            Logger2.info("snavi", "restart");
            if (!naviStarted) {
                return;
            }
            int viaIndex = NavStateConstant.viaIndex;
            int totalCount = NavStateConstant.totalCount;
            NavStateConstant.viaIndex = -1;
            NavStateConstant.totalCount = -1;
            RouteInfo oldRoute = this.currentRoute;
            if (oldRoute != null && oldRoute.getLineString() != null) {
                // Reported before bindRoute, because bindRoute replaces currentRoute.
                reportTrack(oldRoute.getLineString(), viaIndex, totalCount);
            }
            bindRoute(result, index);
            if (uiListener != null) {
                uiListener.onRouteQueryResult(result, index, type);
                uiListener.onGpsLost();
            }
            // result is passed as lastResult with a null new result, so the private setRoute uses
            // the route at index of this same result and sets pendingResult back to null.
            setRoute(result, null, isUseAvoid, index, type);
        }
    }

    @SuppressLint("NewApi")
    public synchronized void stop() {
        Logger2.info("snavi", "stop");
        navInfoFetch.setNaviCallback(null);
        if (!naviStarted) {
            return;
        }
        // Cleared first so that LocDispatchThread leaves its loop and every guarded entry point
        // returns early while the rest of the teardown runs.
        naviStarted = false;
        bypassRequested = false;
        deviated = false;
        MapViewOverLay.getInstance().hideEndPoint();
        if (locDispatchThread != null && locDispatchThread.isAlive()) {
            try {
                locDispatchThread.stop();
            } catch (Throwable e) {}
        }
        locDispatchThread = null;
        if (secondaryThread != null && secondaryThread.isAlive()) {
            try {
                secondaryThread.stop();
            } catch (Throwable e) {}
        }
        secondaryThread = null;
        cancelQuery();
        if (navigationManager != null) {
            navigationManager.removeAllListener();
            navigationManager = null;
        }
        if (listenThread != null) {
            listenThread.quit();
        }
        if (ImitationGps.state != null) {
            Logger2.debug("navidev", "stop \u65f6\u5019\u8bb0\u5f55  navIdx:" + ImitationGps.state.navIndex + ",dis:"
                    + ImitationGps.state.distance + ",sIndex:" + ImitationGps.state.segmentIndex);
        }
        if (naviMode.modeType == 2) {
            // In modeType 2 the playback position is copied so that reportRouteStatus can restore
            // it on the next non-avoid route.
            NavStateConstant.mapNavCallback = ImitationGps.state.copy();
        }
        ImitationGps.reset();
        ImitationGps.removeListener(locationListener);
        if (NavStateConstant.isRerouting) {
            ImitationGps.setRouteLinks((NaviRouteLink[]) null);
        }
        if (routeAssemblyTask != null) {
            // naviStarted is already false here, so this deactivates the traffic updates before
            // the task is cancelled.
            routeAssemblyTask.setTrafficUpdateActive(naviStarted);
            routeAssemblyTask.cancel();
            routeAssemblyTask = null;
        }
        LocationInfo location = navInfoFetch.getLocation();
        StringBuilder sb = new StringBuilder(locToParams(location));
        // Mileage is the current value of navInfoFetch.getStartTime(), the same counter used for
        // background distance.
        sb.append("&Mileage=" + navInfoFetch.getStartTime());
        sb.append("&Duration=" + (System.currentTimeMillis() - startTime) / 1000L);
        // The engine's remaining distance when known, otherwise the full route length.
        sb.append("&LeftMileage=" + (currentNaviInfo != null ? currentNaviInfo.mDistanceLeft : currentRoute.getLength()));
        Coordinate dest = currentRoute.getEnd().getCoord();
        if (location != null && location.location != null) {
            // Straight-line distance from the current location to the route end. Without a
            // location, it falls back to the route length.
            sb.append("&DistToEnd=" + NaviDriveUtils.calculateDistance(location.location.getX(),
                    location.location.getY(), dest.getX(), dest.getY()));
        } else {
            sb.append("&DistToEnd=" + currentRoute.getLength());
        }
        sb.append("&GPSValid=" + (lastLocation != null ? 1 : 0));
        // Subtype 0 carries background time and distance plus the yaw and camera counts; subtype 1
        // is used when no guidance was ever played.
        if (ttsPlayed) {
            sendNaviLog(802, 0, sb.append("&backgroundtime=" + backgroundDuration / 1000L)
                    .append("&backgroundDist=" + backgroundDistance)
                    .append("&yawTimes=" + yawCount)
                    .append("&pCam=" + pCamCount)
                    .append("&gCam=" + gCamCount)
                    .toString());
        } else {
            sendNaviLog(802, 1, sb.toString());
        }
        lastFeatureIndex = -1;
        if (naviMode.modeType != 0 && mapMatchManager != null) {
            mapMatchManager.stop();
        }
        if (trackPoints != null) {
            trackPoints.clear();
        }
        removeTimers();
    }

    /**
     * Clears all three timer messages so that none of them fires after stop.
     */
    private void removeTimers() {
        timerHandler.removeMessages(5);
        timerHandler.removeMessages(6);
        timerHandler.removeMessages(7);
    }

    /**
     * Closes a background period. The elapsed time is added to backgroundDuration, and the growth
     * of navInfoFetch.getStartTime() to backgroundDistance. Example: a mark of 12,000 at
     * enterBackground and 15,500 now adds 3,500; a non-positive mark or difference adds nothing.
     * Engine model 1 is restored either way.
     */
    public void resumeForeground() {
        Logger2.info("snavi", "setForground");
        if (naviStarted && !foreground) {
            sendNaviLog(833, -1, "");
            if (backgroundStart > 0L) {
                backgroundDuration += System.currentTimeMillis() - backgroundStart;
            }
            backgroundStart = -1L;
            long mileage = navInfoFetch.getStartTime();
            long mark = backgroundMark;
            long distEnd = mileage - mark;
            if (mark > 0L && distEnd > 0L) {
                backgroundDistance += distEnd;
            }
            backgroundMark = -1L;
        }
        foreground = true;
        NavigationManager manager = this.navigationManager;
        if (manager != null) {
            manager.setNaviModel(1);
        }
    }

    /**
     * Opens a background period even when not navigating, and switches the engine to model 2. When
     * trackLocation is true it announces the background notice: through the engine once guidance
     * has played, otherwise directly through checkStatus with -1 for feature and point.
     */
    public void enterBackground(boolean trackLocation) {
        Logger2.info("snavi", "setBackground");
        backgroundStart = System.currentTimeMillis();
        backgroundMark = navInfoFetch.getStartTime();
        if (naviStarted && foreground) {
            sendNaviLog(832, -1, "");
        }
        foreground = false;
        NavigationManager manager = this.navigationManager;
        if (manager != null) {
            manager.setNaviModel(2);
        }
        if (trackLocation) {
            if (ttsPlayed) {
                playGuide(navInfoFetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.navi_in_background), 15, 0, 0);
            } else {
                NavInfoFetchAbs fetch = navInfoFetch;
                fetch.checkStatus(fetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.navi_in_background), -1, -1);
            }
        }
    }

    public SgLocationListener getLocListener() {
        return locListener;
    }

    /**
     * Queues a prompt with the engine, which decides when to play it. The type, delay and valid
     * duration go into the TTSGuide unchanged.
     */
    public void playGuide(String mGuidence, int mGuidanceType, int mDelay, int mValidDuration) {
        TTSGuide guide = new TTSGuide();
        guide.mDelay = mDelay;
        guide.mValidDuration = mValidDuration;
        guide.mGuidence = mGuidence;
        guide.mGuidanceType = mGuidanceType;
        // Does nothing once stop() has released the engine.
        NavigationManager manager = this.navigationManager;
        if (manager != null) {
            manager.AddGuide(guide);
        }
    }

    /**
     * Starts the listen thread before its looper is handed to the map matcher and the engine. It
     * then creates the cache directory under the city-code root and builds the configuration.
     * mRoadDataPath is assigned after applyConfigure, so it replaces any value applyConfigure set
     * there.
     */
    private void initNavi() {
        listenThread = new HandlerThread("navi-listen");
        listenThread.start();
        String rootPath = navInfoFetch.getCityCode();
        String cachePath = rootPath + "/navcache";
        File file = new File(cachePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        this.naviConfig = new NaviConfigure();
        naviConfig.mCachePath = cachePath;
        navInfoFetch.applyConfigure(naviConfig);
        naviConfig.mRoadDataPath = rootPath;
        naviConfig.mLogImgListener = new LogCallback(this);
        naviConfig.mTTSImgListener = new TtsCallback(this);
        // Only modes other than 0 get a map matcher; its callbacks and those of the engine share
        // the listen thread's looper.
        if (naviMode.modeType != 0) {
            mapMatchManager = new MapMatchManager(navInfoFetch.getContext(), 1);
            mapMatchManager.setMMListener(new MapMatchCallback(this), listenThread.getLooper());
            mapMatchManager.setTouchHandler(new Handler());
        }
        navigationManager = new NavigationManager(this.naviConfig);
        navigationManager.addNavigationListener(naviListener, listenThread.getLooper());
        navigationManager.setNaviModel(1);
    }

    /**
     * Core of every route change. lastResult supplies the route at index, unless result is
     * non-null, in which case result's first route is used. Assembled navi data is used as is;
     * otherwise the protobuf path is converted with the broadcast template. The data then goes to
     * playback, to map matching or location, and to the engine, and the method returns true. On
     * any exception it starts an ERequestRouteparsError query from lastResult and returns false;
     * the finally block always clears rerouting and calls onNaviPause.
     */
    private boolean setRoute(DriveQueryResult lastResult, DriveQueryResult result, boolean isUseAvoid, int index,
            ReRouteType type) {
        if (lastResult != null && lastResult.getRoutes() != null && index < lastResult.getRoutes().size()) {
            // pendingResult makes getCurrentRoute return the new route during and after the swap,
            // while rerouting holds off dispatchLocation.
            this.pendingResult = result;
            this.rerouting = true;
            RouteInfo lastRoute = lastResult.getRoutes().get(index);
            RouteInfo route;
            if (result == null) {
                route = lastRoute;
            } else {
                route = result.getRoutes().get(0);
            }
            logNavi("isReRoute.....>>>>>>" + isUseAvoid);
            try {
                boolean hasNaviData = NaviDriveUtils.hasNaviData(route);
                BroadcastTemplate template = null;
                NaviData convertedNaviData;
                // Assembled routes get their link names filled, the brand ad applied, feature
                // contents assigned and lanes taken from the assembly result. The traffic
                // refresher is switched off and dropped, and the engine's traffic is cleared
                // further down.
                if (hasNaviData) {
                    prepareAssembly();
                    convertedNaviData = route.getPathAssemblyResult().mNaviData;
                    fillLinkNames(convertedNaviData);
                    applyBrandAd(convertedNaviData);
                    NaviDataConvert.assignFeatureContents(convertedNaviData);
                    laneFeatures = NaviDataConvert.convertAssemblyLanes(route.getPathAssemblyResult());
                    if (routeAssemblyTask != null) {
                        routeAssemblyTask.setTrafficUpdateActive(false);
                        routeAssemblyTask = null;
                    }
                } else {
                    // Protobuf routes use the path result of the new response when there is one,
                    // otherwise that of the source result.
                    RouteProtoc.PathResult pathResult;
                    if (result != null) {
                        pathResult = result.getDrivePBResult();
                    } else {
                        pathResult = lastResult.getDrivePBResult();
                    }
                    String reqId = pathResult.getDataVersion();
                    // keeps the template of this request; a new request brings its own template
                    template = applyTemplate(pathResult, isUseAvoid);
                    // convertNaviData also rebuilds laneFeatures from the path.
                    convertedNaviData = convertNaviData(lastResult, index, route.getPath(), type, reqId,
                            lastRoute.getLineString(), template);
                    applyBrandAd(convertedNaviData);
                    // Protobuf routes keep their traffic fresh through TrafficUpdateTask, created
                    // or re-pointed here.
                    startRouteMonitor();
                }
                // Outside modeType 0, a reroute makes playback follow the new links, and
                // reportRouteStatus restarts playback. In modeType 0, a reroute clears the
                // playback links instead.
                if (naviMode.modeType != 0) {
                    if (NavStateConstant.isRerouting && convertedNaviData != null
                            && convertedNaviData.mRouteBasic != null && convertedNaviData.mRouteBasic.mLinks != null) {
                        ImitationGps.setRouteLinks(convertedNaviData.mRouteBasic.mLinks);
                    }
                    reportRouteStatus(isUseAvoid, type);
                } else if (NavStateConstant.isRerouting) {
                    ImitationGps.setRouteLinks((NaviRouteLink[]) null);
                }
                // The route goes to the location side, except during a reroute in a mode other
                // than 0.
                if (!NavStateConstant.isRerouting || naviMode.modeType == 0) {
                    pushRouteToLocation(isUseAvoid, convertedNaviData, hasNaviData);
                }
                // The playback listener is detached while the engine route is replaced and
                // reattached afterwards, so no played-back location reaches the map matcher
                // mid-swap.
                ImitationGps.removeListener(locationListener);
                // A traffic-update route gets a branch point at the old route's from-point index.
                // That route's guidance is converted with the template of this response, which is
                // null for assembled routes.
                if (type == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                    NaviBranchPoint rerouteBranchPoint = new NaviBranchPoint();
                    rerouteBranchPoint.mPointIndex = currentRoute.getFromPointIndex();
                    rerouteBranchPoint.mDistToEnd = currentRoute.getfromPointIndexDisToEnd();
                    List<GuidanceProtoc.Guidance> list = currentRoute.getGuidanceList();
                    if (list != null && list.size() > 0) {
                        rerouteBranchPoint.mGuidance = com.evrovan.map.navi.drive.NaviDataConverter.convertGuidanceList(list, template);
                    }
                    convertedNaviData.mRouteBasic.mRerouteBranchPoint = rerouteBranchPoint;
                }
                Logger2.info("snavi", "mNaviManager setRoute");
                long begin = beginTiming("NaviManager.setRoute");
                // The route type is set before the engine call, and traffic-update routes are
                // handed to the engine with isUseAvoid false.
                setRouteType(convertedNaviData, type, isUseAvoid);
                navigationManager.setRoute(convertedNaviData,
                        type == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC ? false : isUseAvoid);
                // setRouteType leaves type 1 for a plain start, a null type, TYPE_BY_ROUTEID and
                // TYPE_CHANGE_VIA_AND_END.
                if (convertedNaviData.mRouteBasic.mRouteType == 1 && this.uiListener != null) {
                    this.uiListener.onNaviError();
                }
                // Protobuf routes load their own traffic and copy their cameras onto the source
                // route. Assembled routes clear the engine's traffic instead.
                if (!hasNaviData) {
                    applyTraffic(route.getTraffic(), false);
                    lastRoute.setCameras(route.getCameras());
                } else {
                    navigationManager.setTraffice(null);
                }
                // Only a trafficCode of 0 or 1 produces an 839 subtype 2 log, and only for
                // traffic-update routes.
                if (type != null && type == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                    if (trafficCode == 0) {
                        sendNaviLog(839, 2, "code=0" + locToParams(mapMatchedLocation) + "&RouteID="
                                + route.getRouteId() + routeUpdateParams(route));
                    } else if (trafficCode == 1) {
                        sendNaviLog(839, 2, "code=1" + locToParams(mapMatchedLocation) + "&RouteID="
                                + route.getRouteId() + routeUpdateParams(route));
                    }
                }
                if (!isUseAvoid && this.uiListener != null) {
                    this.uiListener.onRouteQueryRetry(result, index, hasNaviData);
                }
                ImitationGps.addListener(locationListener);
                endTiming("NaviManager.setRoute", begin);
                logRouteCoords(route);
                if (this.uiListener != null) {
                    this.uiListener.onNaviReady();
                }
            } catch (Throwable e) {
                Logger2.errorWithCause("snavi", "setRoute crash", e);
                e.printStackTrace();
                reportError(e);
                reportQueryError();
                if (Global.isDebug) {
                    StackTraceElement[] trace = e.getStackTrace();
                    String msg = "" + e;
                    if (trace != null) {
                        StringBuilder sb = new StringBuilder(msg).append("\n");
                        for (int i = 0, len = trace.length; i < len; i++) {
                            sb.append(trace[i].toString() + "\n");
                        }
                        msg = sb.toString();
                    }
                    sendNaviLog(10000002, 0, msg);
                }
                // Cleared before the fallback query starts, and again in finally.
                this.rerouting = false;
                cancelQuery();
                queryTask = new RouteQueryTask(lastResult, QueryType.ERequestRouteparsError);
                queryTask.start();
                return false;
            } finally {
                this.rerouting = false;
                NaviEventListener listener = this.uiListener;
                if (listener != null) {
                    listener.onNaviPause();
                }
            }
            return true;
        }
        // For an invalid source result or index, the UI is still told to pause and false is
        // returned without touching the engine.
        NaviEventListener listener = this.uiListener;
        if (listener != null) {
            listener.onNaviPause();
        }
        return false;
    }

    /**
     * The ad is attached only when it has a positive broadcast count and non-empty content;
     * otherwise the brand fields stay as converted.
     */
    private void applyBrandAd(NaviData naviData) {
        ADItem ad = navInfoFetch.getAd();
        if (naviData == null || naviData.mRouteBasic == null) {
            return;
        }
        if (ad != null && ad.getBroadcastTimes() > 0 && !EmptyUtils.isEmpty(ad.getContent())) {
            naviData.mRouteBasic.brandContent = ad.getContent();
            naviData.mRouteBasic.brandNumber = ad.getBroadcastTimes();
        }
    }

    /**
     * Returns the first route of pendingResult when the last private setRoute call had a new
     * result, and otherwise the bound route at routeIndex.
     */
    public RouteInfo getCurrentRoute() {
        DriveQueryResult pending = this.pendingResult;
        return pending != null ? pending.getRoutes().get(0) : currentRouteResult.getRoutes().get(routeIndex);
    }

    // links on the same road without a name take the name of the previous link
    private void fillLinkNames(NaviData naviData) {
        // Example: a link named Main St followed by two same-road links with empty names yields
        // three Main St links. A link that is not same-road resets the carried name to its own,
        // even when that name is empty.
        if (naviData != null && naviData.mRouteBasic != null) {
            NaviRouteLink[] links = naviData.mRouteBasic.mLinks;
            if (links != null) {
                String lastName = "";
                for (int i = 0; i < links.length; i++) {
                    NaviRouteLink link = links[i];
                    boolean isSameRoad = link.isSameRoad;
                    String linkName = link.linkName;
                    if (isSameRoad && EmptyUtils.isEmpty(linkName)) {
                        link.linkName = lastName;
                    } else {
                        lastName = linkName;
                    }
                }
            }
        }
    }

    private void setRouteType(NaviData naviData, ReRouteType type, boolean isReRoute) {
        if (naviData == null || naviData.mRouteBasic == null) {
            return;
        }
        // Starts at 1, which null, TYPE_BY_ROUTEID and TYPE_CHANGE_VIA_AND_END keep. User-driven
        // and reroute types give 2, and a traffic update gives 3.
        int routeType = 1;
        if (type != null) {
            switch (type) {
                case TYPE_NONE:
                    // TYPE_NONE gives 2 when set as a reroute, 4 while
                    // NavStateConstant.mViaPointEntityList is set, and 1 otherwise.
                    if (isReRoute) {
                        routeType = 2;
                        break;
                    }
                    if (NavStateConstant.mViaPointEntityList != null) {
                        routeType = 4;
                    }
                    break;
                case TYPE_REROUTE_CANCEL_VIA:
                case TYPE_REROUTE_END:
                case TYPE_REROUTE_END_OTHER:
                case TYPE_REROUTE_VIA:
                case TYPE_REROUTE_VIA_OTHER:
                case TYPE_REROUTE_VIA_ALONG:
                case TYPE_REROUTE_VIA_NEAREST:
                case TYPE_ROAD_SWITCH:
                case TYPE_BYPASS_REPORT:
                case TYPE_BYPASS:
                case TYPE_CHANGE_TACTIC:
                    routeType = 2;
                    break;
                case TYPE_REROUTE_UPDATE_TRAFFIC:
                    routeType = 3;
                    break;
                default:
                    break;
            }
        }
        naviData.mRouteBasic.mRouteType = routeType;
    }

    /**
     * Converts the protobuf traffic for the engine; with isReRoute true, the UI gets the traffic
     * first. Nothing happens when the traffic or its protobuf result is missing.
     */
    private void applyTraffic(TrafficInfo traffic, boolean isReRoute) {
        if (traffic == null || traffic.getPBResult() == null) {
            return;
        }
        logNavi("setTraffic....>>>" + isReRoute);
        Logger2.info("snavi", "setTraffic");
        if (isReRoute) {
            if (uiListener != null) {
                uiListener.onTrafficUpdate(traffic);
            }
        }
        if (navigationManager != null) {
            navigationManager.setTraffice(NaviDataConvert.convertTrafficInfo(traffic.getPBResult()));
        }
    }

    /**
     * Pairs with endTiming: the returned start time goes back into endTiming, which logs the
     * elapsed milliseconds. A begin at 1,000 and an end at 1,250 logs cost 250.
     */
    private long beginTiming(String module) {
        long millis = System.currentTimeMillis();
        String message = module + " begin";
        Logger2.verbose("snavi_time", message);
        logNavi(message);
        return millis;
    }

    private void endTiming(String module, long begin) {
        String message = module + " cost " + (System.currentTimeMillis() - begin);
        Logger2.verbose("snavi_time", message);
        logNavi(message);
    }

    /**
     * Runs on LocDispatchThread for each dispatched location. changed is false for a repeat of the
     * previous location. Repeats still refresh the UI and the engine, but they are not forwarded
     * through notifyLocation.
     */
    private void dispatchLocation(LocationInfo newLoc, NavigationLocation naviLoc, boolean changed) {
        if (rerouting) {
            return;
        }
        if (!gpsFixed && newLoc != null && newLoc.getLocType() == 1) {
            gpsFixed = true;
        }
        // Log 805 uses subtype 0 for map-matched (status 2) locations and 1 otherwise, and is sent
        // only in debug builds or in modeType 0.
        if (Global.isDebug || naviMode.modeType == 0) {
            String gpsTime = "&gpstm=" + newLoc.getTime() / 1000L;
            if (newLoc.getMapMatchStatus() == 2) {
                sendNaviLog(805, 0, naviLoc.dumpLog() + gpsTime);
            } else {
                sendNaviLog(805, 1, naviLoc.dumpLog() + gpsTime);
            }
        }
        if (firstFixTime <= 0L) {
            firstFixTime = System.currentTimeMillis();
        }
        if (naviLoc.getCurLinkUID() > 0) {
            curLinkUid = naviLoc.getCurLinkUID();
        }
        // isRouteMatched filters out off-route network locations once GPS has been seen.
        if (isRouteMatched(newLoc) && changed) {
            notifyLocation(newLoc);
        }
        if (uiListener != null) {
            uiListener.onLocationRefresh(newLoc);
        }
        if (naviStarted) {
            if (!bypassing) {
                // in mock mode a location is passed at most every 2 seconds
                if (naviMode.modeType != 1 || System.currentTimeMillis() - lastMoveTime > 2000L) {
                    lastMoveTime = System.currentTimeMillis();
                    if (navigationManager != null) {
                        navigationManager.updateLocation(naviLoc);
                    }
                }
            } else {
                sendNaviLog(805, 2, "pauseForBypass");
            }
        }
    }

    /**
     * Erases features the car has passed. Remaining distance shrinks toward the destination, so a
     * feature whose mLeftDistance exceeds the current value lies behind the car: at 750 m left, a
     * camera at 800 m left is passed and erased. The loop runs backwards so that remove(i) does
     * not shift entries not yet visited.
     */
    void triggerFeatures(List<NaviFeature> featuresOnce, NaviInfo info) {
        if (featuresOnce == null || info == null) {
            return;
        }
        int curDist = info.mDistanceLeft;
        for (int i = featuresOnce.size() - 1; i >= 0; i--) {
            NaviFeature aFeature = featuresOnce.get(i);
            if (aFeature.mLeftDistance > curDist) {
                switch (aFeature.mFeatureType) {
                    case 4:
                        handleTrafficSign(aFeature, false);
                        break;
                    case 6:
                        handleRoundabout(aFeature, false);
                        break;
                    case 1000:
                        // The pending lane is erased once the car has passed it, and then
                        // forgotten.
                        if (shouldShowLane(pendingLaneFeature, aFeature, false)) {
                            updateLanes(false);
                            pendingLaneFeature = null;
                        }
                        break;
                    case 1:
                        handleCamera(aFeature, false);
                        // Counts cameras erased after being passed, reported as pCam by stop.
                        ++pCamCount;
                        break;
                    default:
                        break;
                }
                // isTunnelFeatureValid returns true when the feature may be removed. A tunnel lamp
                // stays in the list until its tunnel is behind the car, and is erased again on
                // each call until then.
                if (isTunnelFeatureValid(aFeature, info)) {
                    featuresOnce.remove(i);
                }
            }
        }
    }

    /**
     * Works only after the engine has flagged a following turn. It takes the nearest type-6
     * feature ahead with content as the next turn, takes the nearest one beyond it, and reports
     * the gap. Example: 5,000 m left, with features at 4,800, 4,300 and 3,000 and currentFeature
     * on the 4,800 point, gives onNaviPointUpdate with 500.
     */
    protected void updateNextTurn(NaviInfo info) {
        if (info == null || !nextTurnPending) {
            return;
        }
        LinkedList<NaviFeature> allTypes = featuresByType.get(6);
        NaviFeature cameraNaviFeature = null;
        NaviFeature nextTurnNaviFeature = null;
        if (allTypes != null) {
            for (NaviFeature afeature : allTypes) {
                // Skips features already passed and keeps the one with the largest mLeftDistance
                // below the current value, which is the closest one ahead.
                if (afeature.mLeftDistance >= info.mDistanceLeft
                        || nextTurnNaviFeature != null && nextTurnNaviFeature.mLeftDistance >= afeature.mLeftDistance
                        || EmptyUtils.isEmpty(afeature.mContent)) {
                    continue;
                }
                try {
                    NaviDriveUtils.hasNaviData(currentRoute);
                    nextTurnNaviFeature = afeature;
                } catch (Throwable e) {
                    Logger2.errorWithCause("snavi", "getNextTurnFeature pb crash", e);
                    e.printStackTrace();
                }
            }
            if (nextTurnNaviFeature != null) {
                // If the chosen turn is not the current feature (both index and distance differ),
                // the hint is dropped and the pending flag cleared.
                if (currentFeature != null && nextTurnNaviFeature.mPointIndex != currentFeature.mPointIndex
                        && nextTurnNaviFeature.mLeftDistance != currentFeature.mLeftDistance) {
                    nextTurnPending = false;
                    return;
                }
                // Second pass: among features beyond the next turn, it keeps the one with the
                // largest remaining distance, the point right after that turn.
                for (NaviFeature afeature : allTypes) {
                    if (afeature.mLeftDistance < info.mDistanceLeft
                            && afeature.mLeftDistance < nextTurnNaviFeature.mLeftDistance
                            && (cameraNaviFeature == null || cameraNaviFeature.mLeftDistance < afeature.mLeftDistance)
                            && !EmptyUtils.isEmpty(afeature.mContent)) {
                        try {
                            NaviDriveUtils.hasNaviData(currentRoute);
                            cameraNaviFeature = afeature;
                        } catch (Throwable e) {
                            Logger2.errorWithCause("snavi", "getNextTurnFeature pb crash", e);
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (cameraNaviFeature != null && nextTurnNaviFeature != null) {
            NaviPointInfo naviPointInfo = new NaviPointInfo();
            int betweenDist = -1;
            try {
                if (NaviDriveUtils.hasNaviData(currentRoute)) {
                    // Assembled routes store an index into mNaviPoints in mContent. Protobuf
                    // routes store the serialized NaviPoint there, and its bytes come back out of
                    // the ISO-8859-1 string one character per byte.
                    int index = Integer.parseInt(cameraNaviFeature.mContent);
                    NaviPointInfo.setNaviInfo(naviPointInfo,
                            currentRoute.getPathAssemblyResult().mNaviData.mNaviPoints[index]);
                } else {
                    NaviPointInfo.setNaviInfo(naviPointInfo,
                            RouteProtoc.NaviPoint.parseFrom(cameraNaviFeature.mContent.getBytes("ISO-8859-1")));
                }
                betweenDist = nextTurnNaviFeature.mLeftDistance - cameraNaviFeature.mLeftDistance;
            } catch (Exception e) {}
            // Any failure above leaves betweenDist at -1, so nothing is reported and the pending
            // flag stays set for the next call.
            if (betweenDist > 0) {
                NaviEventListener listener = this.uiListener;
                if (listener != null) {
                    nextTurnPending = false;
                    listener.onNaviPointUpdate(naviPointInfo, betweenDist);
                }
            }
        }
    }

    /**
     * Drops the traffic-update guidance once it is due or stale. diff is the distance to the
     * branch point: 3,000 m left with the branch 1,800 m from the end gives 1,200, which is kept
     * while above a trigger of, say, 1,000. At 2,700 m left diff is 900 and the guidance is
     * cleared. It is also cleared below the invalid distance or once the point is passed.
     */
    protected void clearPassedGuidance(NaviInfo info) {
        if (updateGuidance == null || info == null || currentRoute == null) {
            return;
        }
        int mLocToTraffic = info.mDistanceLeft;
        int mFromIndexToEnd = currentRoute.getfromPointIndexDisToEnd();
        int trigerDis = updateGuidance.getTriggerDistance();
        int invalidDIs = updateGuidance.getInvalidDistance();
        int diffdis = mLocToTraffic - mFromIndexToEnd;
        if (Global.trafficLog) {
            NaviTrafficLog.getInstance().log("navictroll...mLocTodis == " + mLocToTraffic + "mFromIndexToEnd == "
                    + mFromIndexToEnd + "trigerDis ===" + trigerDis + "invaluidDIs===" + invalidDIs
                    + "diffDis==" + diffdis);
        }
        if (diffdis > 0) {
            if (diffdis <= trigerDis && diffdis >= invalidDIs) {
                updateGuidance = null;
            } else if (diffdis < invalidDIs) {
                if (Global.trafficLog) {
                    NaviTrafficLog.getInstance().log("navictroll..\u5931\u6548..");
                }
                updateGuidance = null;
            }
        } else {
            if (Global.trafficLog) {
                NaviTrafficLog.getInstance().log("diffDis..0....");
            }
            updateGuidance = null;
        }
    }

    // whether the location lies inside the area of the destination poi
    protected boolean isOnRouteLine(NavigationLocation loc) {
        if (loc == null || loc.getLocation() == null) {
            return false;
        }
        Poi dest = NavStateConstant.destinationPoi;
        if (dest != null && dest.getStructuredData() != null
                && dest.getStructuredData().getLineString() != null
                && dest.getStructuredData().getLineString().size() >= 1) {
            // Only a first geometry of type PreparedLineString is tested. Its points form the
            // polygon outline, and the location is narrowed to float longitude and latitude; any
            // other geometry gives false.
            Geometry geo = dest.getStructuredData().getLineString().get(0);
            if (geo instanceof PreparedLineString) {
                List<Coordinate> coords = new ArrayList<Coordinate>();
                PreparedLineString pls = (PreparedLineString) geo;
                int cnt = pls.size();
                for (int i = 0; i < cnt; i++) {
                    coords.add(pls.getCoordinate(i));
                }
                float x = (float) loc.getLocation().getLongitude();
                float y = (float) loc.getLocation().getLatitude();
                return PolygonUtil.isPointInPolygon(coords, new Coordinate(x, y));
            }
        }
        return false;
    }

    /**
     * Returns navInfoFetch.getToken().
     */
    final String getFeatureDir() {
        return navInfoFetch.getToken();
    }

    /**
     * Locks featuresByType, the same lock the TTS callbacks hold while walking it.
     */
    final void showRoundabouts() {
        synchronized (featuresByType) {
            LinkedList<NaviFeature> allTypes = featuresByType.get(6);
            if (allTypes == null) {
                return;
            }
            for (NaviFeature aFeature : allTypes) {
                if (EmptyUtils.isEmpty(aFeature.mContent)) {
                    continue;
                }
                handleRoundabout(aFeature, true);
            }
        }
    }

    /**
     * toShow false only notifies the UI through onReroute. Showing needs a roundabout point (type
     * 2) with exits, and happens within 100 m before it: 1,350 m left with the point at 1,280
     * gives 70, so the exit coordinates go to onCoordinatesUpdate once.
     */
    private void handleRoundabout(NaviFeature feature, boolean toShow) {
        if (EmptyUtils.isEmpty(feature.mContent)) {
            return;
        }
        try {
            if (!toShow) {
                Logger2.info("snavi", "onRoundaboutErase");
                if (uiListener != null) {
                    uiListener.onReroute();
                }
                return;
            }
            Coordinate[] outCoords;
            // Assembled routes index into mNaviPoints and read mRoundPos. Protobuf routes parse
            // the point and read its exit list.
            if (NaviDriveUtils.hasNaviData(currentRoute)) {
                NaviPointFeature roundPoint = currentRoute.getPathAssemblyResult().mNaviData
                        .mNaviPoints[Integer.parseInt(feature.mContent)];
                if (roundPoint.mNaviPointType != 2 || roundPoint.mRoundPos == null || roundPoint.mRoundPos.length <= 0) {
                    return;
                }
                outCoords = new Coordinate[roundPoint.mRoundPos.length];
                for (int i = 0; i < outCoords.length; i++) {
                    outCoords[i] = new Coordinate((float) roundPoint.mRoundPos[i].x, (float) roundPoint.mRoundPos[i].y);
                }
            } else {
                RouteProtoc.NaviPoint roundPoint = RouteProtoc.NaviPoint.parseFrom(feature.mContent.getBytes("ISO-8859-1"));
                if (roundPoint.getType() != 2 || roundPoint.getRoundAboutExitCount() <= 0) {
                    return;
                }
                outCoords = new Coordinate[roundPoint.getRoundAboutExitCount()];
                for (int i = 0; i < outCoords.length; i++) {
                    CommonProtoc.LonLat exit = roundPoint.getRoundAboutExit(i);
                    outCoords[i] = new Coordinate(exit.getLon(), exit.getLat());
                }
            }
            NaviInfo info = this.currentNaviInfo;
            if (info != null && info.mDistanceLeft - feature.mLeftDistance <= 100
                    && info.mDistanceLeft > feature.mLeftDistance && !handledFeatures.contains(feature)) {
                Logger2.info("snavi", "onRoundaboutShow");
                if (uiListener != null) {
                    uiListener.onCoordinatesUpdate(outCoords);
                }
                handledFeatures.add(feature);
            }
        } catch (Throwable e) {
            Logger2.errorWithCause("snavi", "handleRoundabout pb crash", e);
            e.printStackTrace();
        }
    }

    /**
     * Answers two questions. With a non-empty lane, known progress and toShow false, it answers
     * whether the lane is passed, meaning its distance is at or beyond the current one. Otherwise
     * it answers whether the lane should show: ahead, within 500 m on road levels 1 or 4 and 250 m
     * on others, and at most 5 m beyond the current feature. The road level comes from the given
     * feature.
     */
    private boolean shouldShowLane(NaviDataConvert.LaneFeature lane, NaviFeature feature, boolean toShow) {
        NaviInfo info = this.currentNaviInfo;
        if (lane != null && lane.mLane != null && lane.mLane.size() > 0 && !toShow && info != null) {
            return lane.mLeftDistance >= info.mDistanceLeft;
        }
        if (feature != null && !EmptyUtils.isEmpty(feature.mContent) && lane != null) {
            try {
                int roadLevel = getRoadLevel(feature);
                // Example: 2,000 m left, a lane at 1,700 (300 ahead) and the current feature at
                // 1,650 (350 ahead). Level 1 passes because 300 ≤ 500 and 300 < 355; level 3 fails
                // because 300 > 250.
                if (lane != null && lane.mLane != null && lane.mLane.size() > 0 && info != null
                        && lane.mLeftDistance < info.mDistanceLeft
                        && ((roadLevel == 1 || roadLevel == 4) && info.mDistanceLeft - lane.mLeftDistance <= 500
                        || roadLevel != 1 && roadLevel != 4 && info.mDistanceLeft - lane.mLeftDistance <= 250)
                        && info.mDistanceLeft - lane.mLeftDistance < info.mDistanceLeft - currentFeature.mLeftDistance + 5) {
                    return true;
                }
            } catch (Throwable e) {
                Logger2.errorWithCause("snavi", "getLanePB pb crash", e);
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

    /**
     * toShow false only tells the UI to erase, through onGpsLost. Showing scans from
     * laneFeatureIndex for the first lane that shouldShowLane accepts against currentFeature. It
     * remembers that lane's index so later scans start there, and sends the lane's values once per
     * lane.
     */
    void updateLanes(boolean toShow) {
        if (!toShow) {
            Logger2.info("snavi", "onLanesErase");
            NaviEventListener listener = this.uiListener;
            if (listener != null) {
                listener.onGpsLost();
            }
            return;
        }
        List<NaviDataConvert.LaneFeature> lanes = laneFeatures;
        if (lanes == null) {
            return;
        }
        // Locks the list instance read above, because the private setRoute may assign a new list
        // to laneFeatures meanwhile.
        synchronized (lanes) {
            if (laneFeatures == null || laneFeatures.size() == 0) {
                return;
            }
            int cnt = laneFeatures.size();
            NaviDataConvert.LaneFeature lanefeature = null;
            for (int i = laneFeatureIndex; i < cnt; i++) {
                NaviDataConvert.LaneFeature afeature = laneFeatures.get(i);
                if (shouldShowLane(afeature, currentFeature, true)) {
                    if (afeature != null) {
                        laneFeatureIndex = i;
                        lanefeature = afeature;
                        break;
                    }
                    lanefeature = afeature;
                }
            }
            if (lanefeature != null && lanefeature.mLane != null && !handledFeatures.contains(lanefeature)) {
                Logger2.info("snavi", "onLanesShow");
                int[] tags = new int[lanefeature.mLane.size()];
                for (int i = 0; i < lanefeature.mLane.size(); i++) {
                    tags[i] = lanefeature.mLane.get(i).intValue();
                }
                if (this.uiListener != null) {
                    this.uiListener.onTagsUpdate(tags);
                }
                handledFeatures.add(lanefeature);
                // Remembered so that triggerFeatures can erase this lane once the car has passed
                // it.
                pendingLaneFeature = lanefeature;
            }
        }
    }

    /**
     * toShow true raises a camera alert with the coordinate of its route point, at most once per
     * feature. toShow false only tells the UI the feature's point index. Assembled routes resolve
     * mContent as an index into mCameras, and protobuf routes parse a Camera from it. The camera's
     * point index must lie inside the route line.
     */
    private void handleCamera(NaviFeature feature, boolean toShow) {
        Logger2.info("snavi", "handleCamera");
        if (toShow) {
            if (EmptyUtils.isEmpty(feature.mContent)) {
                return;
            }
            try {
                if (NaviDriveUtils.hasNaviData(currentRoute)) {
                    int index = Integer.parseInt(feature.mContent);
                    NaviData pointData = currentRoute.getPathAssemblyResult().mNaviData;
                    if (pointData.mCameras != null && pointData.mCameras.length > index) {
                        CameraFeature camera = pointData.mCameras[index];
                        if (camera != null && currentRoute != null && currentRoute.getLineString() != null
                                && currentRoute.getLineString().size() > camera.mPointIndex) {
                            if (handledFeatures.contains(feature)) {
                                Logger2.error("snavi", "repeated camera feature");
                            } else {
                                Logger2.info("snavi", "onCameraShow");
                                if (this.uiListener != null) {
                                    this.uiListener.onCameraAlert(camera.mPointIndex, camera.mLeftDistance,
                                            camera.mSpeedLimited,
                                            currentRoute.getLineString().getCoordinate(camera.mPointIndex),
                                            camera.mCameraType);
                                }
                                handledFeatures.add(feature);
                            }
                        }
                    }
                } else {
                    RouteProtoc.Camera camera = RouteProtoc.Camera.parseFrom(feature.mContent.getBytes("ISO-8859-1"));
                    if (currentRoute != null && currentRoute.getLineString() != null
                            && currentRoute.getLineString().size() > camera.getPointIndex()) {
                        if (handledFeatures.contains(feature)) {
                            Logger2.error("snavi", "repeated camera feature");
                        } else {
                            Logger2.info("snavi", "onCameraShow");
                            if (this.uiListener != null) {
                                this.uiListener.onCameraAlert(camera.getPointIndex(), camera.getDistToEnd(),
                                        camera.getSpeed(),
                                        currentRoute.getLineString().getCoordinate(camera.getPointIndex()),
                                        camera.getType().getNumber());
                            }
                            handledFeatures.add(feature);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.errorWithCause("snavi", "handleCamera crash", e);
                e.printStackTrace();
            }
        } else {
            Logger2.info("snavi", "onCameraErase");
            NaviEventListener listener = this.uiListener;
            if (listener != null) {
                listener.onIndexChanged(feature.mPointIndex);
            }
        }
    }

    /**
     * Shows or erases a traffic sign through onRangeChanged or onDistanceChanged, passing its type
     * and point index. Showing records the feature in handledFeatures. Assembled routes index into
     * mTrafficSigns, and protobuf routes parse the sign.
     */
    private void handleTrafficSign(NaviFeature feature, boolean toShow) {
        Logger2.info("snavi", "handleTrafficSign");
        if (EmptyUtils.isEmpty(feature.mContent)) {
            return;
        }
        try {
            if (NaviDriveUtils.hasNaviData(currentRoute)) {
                int index = Integer.parseInt(feature.mContent);
                NaviData pointData = currentRoute.getPathAssemblyResult().mNaviData;
                if (pointData.mTrafficSigns != null && pointData.mTrafficSigns.length > index) {
                    NaviTrafficSignFeature sign = pointData.mTrafficSigns[index];
                    if (sign != null) {
                        if (toShow) {
                            Logger2.info("snavi", "onTrafficSignShow");
                            if (uiListener != null) {
                                uiListener.onRangeChanged(sign.mTrafficSignType, sign.mPointIndex);
                            }
                            handledFeatures.add(feature);
                        } else {
                            Logger2.info("snavi", "onTrafficSignErase");
                            if (uiListener != null) {
                                uiListener.onDistanceChanged(sign.mTrafficSignType, sign.mPointIndex);
                            }
                        }
                    }
                }
            } else {
                RouteProtoc.TrafficSign sign = RouteProtoc.TrafficSign.parseFrom(feature.mContent.getBytes("ISO-8859-1"));
                if (toShow) {
                    Logger2.info("snavi", "onTrafficSignShow");
                    if (uiListener != null) {
                        uiListener.onRangeChanged(sign.getType().getNumber(), sign.getPointIndex());
                    }
                    handledFeatures.add(feature);
                } else {
                    Logger2.info("snavi", "onTrafficSignErase");
                    if (uiListener != null) {
                        uiListener.onDistanceChanged(sign.getType().getNumber(), sign.getPointIndex());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.errorWithCause("snavi", "handleTrafficSign crash", e);
            e.printStackTrace();
        }
    }

    /**
     * Announces the service areas ahead once per pending flag. It first calls
     * onNaviEnabled(false), then walks the type-2 features in list order. It stops at the first
     * area already passed, announces each other area through onTextGuidance, and continues only
     * while that area reports a next one. Example: 10,000 m left with areas at 8,000 (has next)
     * and 3,000 (no next) announces both.
     */
    final void handleServiceArea() {
        List<NaviFeature> allTypes = featuresByType.get(2);
        if (serviceAreaPending && allTypes != null && allTypes.size() > 0) {
            NaviEventListener listener = this.uiListener;
            if (listener != null) {
                listener.onNaviEnabled(false);
            }
            if (NaviDriveUtils.hasNaviData(currentRoute)) {
                List<NaviServiceAreaFeature> features = new ArrayList<NaviServiceAreaFeature>(2);
                NaviServiceAreaFeature[] featureArr = currentRoute.getPathAssemblyResult().mNaviData.mServieAreas;
                for (NaviFeature aFeature : allTypes) {
                    if (EmptyUtils.isEmpty(aFeature.mContent)) {
                        continue;
                    }
                    try {
                        NaviServiceAreaFeature serviceAreaFeature = featureArr[Integer.parseInt(aFeature.mContent)];
                        NaviInfo info = this.currentNaviInfo;
                        // An area at or behind the car ends the whole walk, so later areas in the
                        // list are not announced in this call.
                        if (info != null && info.mDistanceLeft - serviceAreaFeature.mLeftDistance <= 0) {
                            return;
                        }
                        if (handledFeatures.contains(aFeature)) {
                            Logger2.error("snavi", "repeated service feature");
                        } else {
                            handledFeatures.add(aFeature);
                        }
                        if (this.uiListener != null) {
                            this.uiListener.onTextGuidance(serviceAreaFeature.mName,
                                    serviceAreaFeature.mLeftDistance, 0);
                        }
                        serviceAreaPending = false;
                        features.add(serviceAreaFeature);
                        if (!serviceAreaFeature.mHasNext) {
                            return;
                        }
                    } catch (Throwable e) {
                        Logger2.errorWithCause("snavi", "handleServiceArea crash", e);
                        e.printStackTrace();
                    }
                }
                return;
            }
            // Protobuf routes parse each area; the logic matches the assembled branch, with break
            // instead of return when no further area follows.
            List<RouteProtoc.ServiceArea> features = new ArrayList<RouteProtoc.ServiceArea>(2);
            for (NaviFeature aFeature : allTypes) {
                if (EmptyUtils.isEmpty(aFeature.mContent)) {
                    continue;
                }
                try {
                    RouteProtoc.ServiceArea serviceAreaFeature = RouteProtoc.ServiceArea
                            .parseFrom(aFeature.mContent.getBytes("ISO-8859-1"));
                    NaviInfo info = this.currentNaviInfo;
                    if (info != null && info.mDistanceLeft - serviceAreaFeature.getDistToEnd() <= 0) {
                        return;
                    }
                    if (handledFeatures.contains(aFeature)) {
                        Logger2.error("snavi", "repeated service feature");
                    } else {
                        handledFeatures.add(aFeature);
                    }
                    if (this.uiListener != null) {
                        this.uiListener.onTextGuidance(serviceAreaFeature.getName(),
                                serviceAreaFeature.getDistToEnd(), 0);
                    }
                    serviceAreaPending = false;
                    features.add(serviceAreaFeature);
                    if (!serviceAreaFeature.getHasNext()) {
                        break;
                    }
                } catch (Throwable e) {
                    Logger2.errorWithCause("snavi", "handleServiceArea crash", e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Coordinate parameters for logs; the parameter hides the field of the same name. Without a
     * location it writes zeros.
     */
    public String locToParams(LocationInfo lastLocation) {
        StringBuilder sb = new StringBuilder();
        if (lastLocation != null && lastLocation.location != null) {
            sb.append("&x=" + lastLocation.location.getX());
            sb.append("&y=" + lastLocation.location.getY());
        } else {
            sb.append("&x=0");
            sb.append("&y=0");
        }
        return sb.toString();
    }

    /**
     * Empty when the route or its update type is missing.
     */
    public String routeUpdateParams(RouteInfo route) {
        if (route == null) {
            return "";
        }
        NaviRouteTrafficUpdateProtoc.RouteUpdateType type = route.getRouteUpdateType();
        if (type == null) {
            return "";
        }
        return "&avoidtype=" + type.getNumber();
    }

    private void logTtsTest(String text) {
        Logger2.verbose("TestTTS", ttsLogIndex + " " + text);
    }

    /**
     * Cancels and forgets the current query. For via changes, cancel also syncs the pending via
     * points.
     */
    final void cancelQuery() {
        RouteQueryTask task = this.queryTask;
        if (task != null) {
            task.cancel();
            this.queryTask = null;
        }
    }

    @Override
    public void onTrafficUpdated(TrafficInfo traffic, String routeId) {
        if (!naviStarted || currentRoute == null || traffic == null || traffic.getSegments() == null) {
            return;
        }
        if (EmptyUtils.isEmpty(currentRoute.getRouteId()) || !currentRoute.getRouteId().equals(routeId)) {
            return;
        }
        currentRoute.setTraffic(traffic);
        applyTraffic(traffic, true);
        if (uiListener != null) {
            uiListener.onRouteUpdateRule((TrafficProtoc.RouteUpdateRule) null);
        }
    }

    /**
     * The success text is shown on the UI thread, and only for routes with assembled navi data.
     */
    public void notifyAssemblySuccess(RouteInfo route) {
        if (NaviDriveUtils.hasNaviData(route)) {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    navInfoFetch.setToken(navInfoFetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.path_assum_success));
                }
            });
        }
    }

    /**
     * Fills the query's way points from NavStateConstant.pendingItems. The list starts empty, so
     * without a location no way point is sent. Items with no coordinate, or already reached twice,
     * are removed; an item within 100 m of the car counts a hit and is still sent. Example: hits
     * go 0, 1, 2 over two nearby queries, and the third query drops the item.
     */
    public void fillWayPoints(DriveQueryParams params) {
        params.setWayPoint(new ArrayList<Poi>());
        if (navInfoFetch.getLocation() != null && navInfoFetch.getLocation().getLocation() != null) {
            LinkedList<NavWayPoint> pointslist = NavStateConstant.pendingItems;
            if (pointslist == null || pointslist.size() == 0) {
                return;
            }
            List<NavWayPoint> fired = new ArrayList<NavWayPoint>();
            List<Poi> regI = new ArrayList<Poi>();
            for (NavWayPoint item : pointslist) {
                if (item.hitCount >= 2) {
                    fired.add(item);
                    continue;
                }
                if (item.poi != null && item.poi.getCoord() != null) {
                    if ((float) NaviDriveUtils.calculateDistance(navInfoFetch.getLocation().getLocation().getX(),
                            navInfoFetch.getLocation().getLocation().getY(), item.poi.getCoord().getX(),
                            item.poi.getCoord().getY()) < 100.0F) {
                        item.hitCount++;
                    }
                    regI.add(item.poi);
                    continue;
                }
                fired.add(item);
            }
            params.setWayPoint(regI);
            pointslist.removeAll(fired);
            NavStateConstant.pendingItems = pointslist;
        }
    }

    /**
     * Removes the first pending item with the same via index or the same non-empty data id.
     */
    private void removeViaPoint(Poi ph, int viaIndex) {
        if (ph == null || ph.getCoord() == null) {
            return;
        }
        LinkedList<NavWayPoint> items = NavStateConstant.pendingItems;
        if (items == null || items.size() == 0) {
            return;
        }
        NavWayPoint removeItem = null;
        for (NavWayPoint item : items) {
            if (item.viaIndex == viaIndex
                    || EmptyUtils.isNotEmpty(ph.getDataId()) && ph.getDataId().equals(item.poi.getDataId())) {
                removeItem = item;
                break;
            }
        }
        if (removeItem != null) {
            items.remove(removeItem);
        }
        NavStateConstant.pendingItems = items;
    }

    /**
     * Rebuilds the pending list from the active item and the new one only, ordered by via index
     * and numbered 0 and 1; other pending items are dropped. A new point equal to the active one
     * by uid or data id changes nothing. Example: active via 0 and new via 1 give [active, new].
     */
    private void addViaPoint(Poi ph, int viaIndex) {
        if (ph == null || ph.getCoord() == null) {
            return;
        }
        NavWayPoint newItem = new NavWayPoint();
        newItem.active = false;
        newItem.poi = ph;
        newItem.viaIndex = viaIndex;
        newItem.order = 0;
        LinkedList<NavWayPoint> pending = NavStateConstant.pendingItems;
        if (pending != null && pending.size() != 0) {
            LinkedList<NavWayPoint> items = new LinkedList<NavWayPoint>();
            NavWayPoint currentItem = null;
            for (NavWayPoint item : pending) {
                if (item.active) {
                    currentItem = item;
                    break;
                }
            }
            if (currentItem != null) {
                String pair1 = currentItem.poi.getUid();
                String pair2 = newItem.poi.getUid();
                String pair3 = currentItem.poi.getDataId();
                String pair4 = newItem.poi.getDataId();
                if (EmptyUtils.isNotEmpty(pair1) && pair1.equals(pair2)
                        || EmptyUtils.isNotEmpty(pair3) && pair3.equals(pair4)) {
                    return;
                }
                if (currentItem.viaIndex < newItem.viaIndex) {
                    currentItem.order = 0;
                    newItem.order = 1;
                    items.add(currentItem);
                    items.add(newItem);
                } else {
                    currentItem.order = 1;
                    newItem.order = 0;
                    items.add(newItem);
                    items.add(currentItem);
                }
            } else {
                items.add(newItem);
            }
            NavStateConstant.pendingItems = items;
            return;
        }
        LinkedList<NavWayPoint> items = new LinkedList<NavWayPoint>();
        items.add(newItem);
        NavStateConstant.pendingItems = items;
    }

    /**
     * Each public reroute entry from here on does nothing when not navigating. Otherwise it
     * cancels the current query and starts a RouteQueryTask built for its reroute type from
     * currentRouteResult.
     */
    public void rerouteEndPoints(ReRouteType type, Poi start, Poi end, int viaIndex) {
        if (!naviStarted) {
            return;
        }
        cancelQuery();
        queryTask = new RouteQueryTask(currentRouteResult, type, start, end, viaIndex);
        queryTask.start();
    }

    public void rerouteByPoints(ReRouteType type, Poi waypoint, Poi end) {
        if (!naviStarted) {
            return;
        }
        cancelQuery();
        queryTask = new RouteQueryTask(currentRouteResult, type, waypoint, end);
        queryTask.start();
    }

    public void rerouteByIndex(ReRouteType type, int strategy, Poi start) {
        if (!naviStarted) {
            return;
        }
        cancelQuery();
        queryTask = new RouteQueryTask(currentRouteResult, type, strategy, start);
        queryTask.start();
    }

    public void rerouteCarInfo(ReRouteType type, int strategy, String carlicense, String carenergy,
            String carlicensecolor, String carseat) {
        if (!naviStarted) {
            return;
        }
        cancelQuery();
        queryTask = new RouteQueryTask(currentRouteResult, type, strategy, carlicense, carenergy, carlicensecolor,
                carseat);
        queryTask.start();
    }

    public void rerouteByRouteId(ReRouteType type, String id, Poi end) {
        if (!naviStarted) {
            return;
        }
        cancelQuery();
        queryTask = new RouteQueryTask(currentRouteResult, type, id, end);
        queryTask.start();
    }

    public void rerouteBypass(ReRouteType type, Poi start, float bearing, int linkUid, int forward,
            ArrayList<DriveQueryParams.TopologyEntry> links) {
        if (!naviStarted) {
            return;
        }
        cancelQuery();
        queryTask = new RouteQueryTask(currentRouteResult, type, start, bearing, linkUid, forward, links);
        queryTask.start();
    }

    public void rerouteRoadSwitch(ReRouteType type, Poi start, int linkUid, int forward) {
        if (!naviStarted) {
            return;
        }
        cancelQuery();
        queryTask = new RouteQueryTask(currentRouteResult, type, start, linkUid, forward);
        queryTask.start();
    }

    /**
     * Restarts guidance on the current data. Every per-route field and both via counters are
     * reset, and the route is set again as a plain start: pendingResult's first route when
     * present, otherwise route 0 of currentRouteResult.
     */
    public void resetRouteState() {
        if (!naviStarted) {
            return;
        }
        NavStateConstant.viaIndex = -1;
        NavStateConstant.totalCount = -1;
        bypassRequested = false;
        deviated = false;
        lastLocation = null;
        mapMatchedLocation = null;
        currentNaviInfo = null;
        handledFeatures.clear();
        laneFeatures.clear();
        laneFeatureIndex = 0;
        featuresByType.clear();
        currentFeature = null;
        lastFeature = null;
        lastNaviInfo = null;
        garminInfos.clear();
        lastFeatureIndex = -1;
        NaviEventListener listener = this.uiListener;
        if (listener != null) {
            listener.onGpsLost();
        }
        setRoute(currentRouteResult, pendingResult, false, 0, ReRouteType.TYPE_NONE);
    }

    /**
     * Combines the matched location's status fields with the time, coordinates, height, bearing,
     * speed and accuracy of the original location. Returns an empty string when either location or
     * its point is missing.
     */
    private String buildLocationLog(LocationInfo mapmatchLoc) {
        StringBuilder sb = new StringBuilder("");
        if (mapmatchLoc == null || mapmatchLoc.getLocation() == null) {
            return "";
        }
        LocationInfo orgLoc = mapmatchLoc.getOriLocationInfo();
        if (orgLoc == null || orgLoc.getLocation() == null) {
            return "";
        }
        sb.append("&t=" + mapmatchLoc.getTime() / 1000L);
        sb.append("&x=" + orgLoc.getLocation().getX());
        sb.append("&y=" + orgLoc.getLocation().getY());
        sb.append("&orgz=" + orgLoc.getLocation().getZ());
        sb.append("&D=" + orgLoc.getBearing());
        sb.append("&V=" + orgLoc.getSpeed());
        sb.append("&E=" + orgLoc.getAccuracy());
        sb.append("&MCF=" + mapmatchLoc.getConfidence());
        sb.append("&MST=" + mapmatchLoc.getMapMatchStatus());
        sb.append("&MType=" + mapmatchLoc.getLocType());
        sb.append("&isOnRoute=" + mapmatchLoc.isOnRoute());
        sb.append("&MMTime=" + mapmatchLoc.getTimeInfo());
        sb.append("&Linkid=" + mapmatchLoc.getLinkUid());
        sb.append("&isMockNav=" + (naviMode.modeType != 0));
        sb.append("&mapz=" + mapmatchLoc.getLocation().getZ());
        sb.append("&starttm=" + SystemClock.elapsedRealtime());
        sb.append("&fix=" + mapmatchLoc.getFix());
        sb.append("&hdop=" + mapmatchLoc.getHdop());
        sb.append("&openSensor=" + mapmatchLoc.isOpenSensor());
        return sb.toString();
    }

    /**
     * Logs the current time, progress and feature index as 838, leaving out any part that is
     * missing.
     */
    final void logNavStatus() {
        StringBuilder status = new StringBuilder("");
        if (lastLocation != null) {
            status.append("&t=").append(lastLocation.getTime());
        }
        if (currentNaviInfo != null) {
            status.append("&leftdist=").append(currentNaviInfo.mDistanceLeft);
            status.append("&gpsTime=").append(currentNaviInfo.mGpsTime);
            status.append("&nidx=").append(currentNaviInfo.mNaviPointIndex);
        }
        if (currentFeature != null) {
            status.append("&Index=").append(currentFeature.mPointIndex);
        }
        sendNaviLog(838, 0, status.toString());
    }

    @Override
    public void onRouteUpdateRule(TrafficProtoc.RouteUpdateRule rule) {
        NaviEventListener listener = this.uiListener;
        if (listener != null) {
            listener.onRouteUpdateRule(rule);
        }
    }

    /**
     * Starts a traffic-update query; any exception while creating or starting it is swallowed.
     */
    public void rerouteByTraffic(TrafficProtoc.RouteUpdateRule rule, boolean isUseAvoid) {
        try {
            if (!naviStarted || rule == null) {
                return;
            }
            cancelQuery();
            queryTask = new RouteQueryTask(currentRouteResult, rule, ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC, isUseAvoid);
            queryTask.start();
        } catch (Exception e) {}
    }

    /**
     * Shows the location, forwards it to the location source and, when the end marker is on and
     * the app is in the foreground, draws the destination. Only while navigating.
     */
    public void notifyLocation(LocationInfo info) {
        if (info != null && naviStarted) {
            NaviEventListener listener = this.uiListener;
            if (listener != null) {
                listener.onLocationUpdate(info);
            }
            SgLocationListener source = locationSource;
            if (source != null) {
                source.onLocationChanged(info);
            }
            if (showRouteMarker && naviStarted && foreground) {
                MapViewOverLay.getInstance().showEndPoint(destCoord);
            }
        }
    }

    /**
     * An exception raised by the error handler itself is ignored.
     */
    private void reportError(Throwable e) {
        try {
            navInfoFetch.onError(e);
        } catch (Exception ex) {}
    }

    /**
     * Log 809 with subtype 108 records that converting a route failed.
     */
    private void reportQueryError() {
        sendNaviLog(809, 108, new StringBuilder(locToParams(lastLocation)).toString());
    }

    /**
     * Runs on a HandlerThreads thread, so useNetLocation, netLocCacheEnabled and the static image
     * base are written from there. It does nothing when navInfoFetch has no collector.
     */
    private void initLocationSource() {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                ConfigSyncManager config = navInfoFetch.getCollector();
                if (config != null) {
                    useNetLocation = NavStateConstant.useNetLocation;
                    String url = config.getNaviImageUrl();
                    if (!EmptyUtils.isEmpty(url)) {
                        navImageBaseUrl = url;
                    }
                    try {
                        LocationClient.setMapMatchEnabled(useNetLocation);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    netLocCacheEnabled = navInfoFetch.isReady();
                    Logger2.error("snavi", "mIsUseNetLoc>>>>" + useNetLocation);
                }
            }
        });
    }

    /**
     * Turning the marker off hides it immediately; turning it on waits for the next notifyLocation
     * to draw it.
     */
    public void setShowRouteMarker(boolean show) {
        this.showRouteMarker = show;
        if (!show) {
            MapViewOverLay.getInstance().hideEndPoint();
        }
    }

    /**
     * Low means not fit for guidance. With network locations in use, confidence 1 or match status
     * 1 or 3 is low. Without them, any network-type location is low as well. Example: type 2,
     * confidence 2, status 2 is fine with network locations in use and low without them.
     */
    private boolean isLowConfidence(LocationInfo info) {
        boolean low = true;
        if (info == null) {
            return true;
        }
        if (useNetLocation) {
            if (info.getConfidence() != 1 && info.getMapMatchStatus() != 1 && info.getMapMatchStatus() != 3) {
                low = false;
            }
        } else if (info.getLocType() != 2 && info.getConfidence() != 1 && info.getMapMatchStatus() != 1
                && info.getMapMatchStatus() != 3) {
            low = false;
        }
        return low;
    }

    /**
     * GPS-type locations are always valid fixes. Network-type ones are valid only while network
     * locations are in use and confidence is not 1.
     */
    private boolean isValidFix(LocationInfo info) {
        if (info == null) {
            return false;
        }
        if (info.getLocType() == 1) {
            return true;
        }
        return useNetLocation && info.getLocType() == 2 && info.getConfidence() != 1;
    }

    /**
     * The engine call is native; if its native method is missing, the error is logged instead of
     * propagating.
     */
    public void setGuideOption(int option) {
        NavigationManager manager = this.navigationManager;
        if (manager != null) {
            try {
                manager.setGuideOption(option);
            } catch (UnsatisfiedLinkError e) {
                Logger2.error("navidev", "setGuideOption >>> UnsatisfiedLinkError");
            }
        }
    }

    public void setGuideOptionMode(CustomNaviMode option) {
        NavigationManager manager = this.navigationManager;
        if (manager != null) {
            try {
                manager.setGuideOption(option);
            } catch (UnsatisfiedLinkError e) {
                Logger2.error("navidev", "setGuideOption >>> UnsatisfiedLinkError");
            }
        }
    }

    // false when a network location is off the route after a GPS fix has been seen
    private boolean isRouteMatched(LocationInfo loc) {
        // Before the first GPS fix every location passes. Afterwards, only a network-type location
        // flagged as off the route is rejected.
        if (!gpsFixed) {
            return true;
        }
        return loc != null && loc.getLocType() == 2 && !loc.isOnRoute() ? false : true;
    }

    private void reportTrack(final PreparedLineString lineString, final int viaIndex, final int totalCount) {
        final List<Coordinate> points;
        // The recorded points are copied and trackPoints is cleared now, so a later recording
        // keeps its own points.
        synchronized (trackLock) {
            points = trackPoints != null ? new ArrayList<Coordinate>(trackPoints) : null;
            if (trackPoints != null) {
                trackPoints.clear();
            }
        }
        // Runs on the background handler; exceptions from the path segment callback are printed
        // and dropped.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    navInfoFetch.onPathSegment(lineString, viaIndex, totalCount, points);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Converts the engine data into the location module's format and sends it to the map matcher
     * outside modeType 0, or to navInfoFetch.onNaviData in modeType 0. mapMatchedLocation is
     * cleared afterwards so that a location matched against the old route is not dispatched again.
     */
    private void pushRouteToLocation(boolean isUseAvoid, NaviData naviData, boolean hasNaviData) {
        com.evrovan.map.mobile.locationnavidata.NaviData mmManagerData = NaviDataConverter.convertNaviData(naviData,
                hasNaviData);
        if (naviMode.modeType != 0) {
            MapMatchManager manager = this.mapMatchManager;
            if (manager != null) {
                manager.setRoute(mmManagerData, isUseAvoid);
            }
        } else {
            Logger2.info("snavi", "mLocationManagerManager setRoute");
            long begin = beginTiming("mLocationManagerManager.setRoute");
            navInfoFetch.onNaviData(mmManagerData, isUseAvoid);
            endTiming("mLocationManagerManager.setRoute", begin);
        }
        mapMatchedLocation = null;
    }

    /**
     * Converts the protobuf path of the new route against the old path at index of lastResult and
     * the old line string. laneFeatures is rebuilt from the new path, and via points come from
     * lastResult's path result.
     */
    private NaviData convertNaviData(DriveQueryResult lastResult, int index, RouteProtoc.Path path, ReRouteType type,
            String reqId, PreparedLineString routeLineString, BroadcastTemplate defaultTemplate) throws Exception {
        long begin = beginTiming("NaviDataConvert.convert");
        Logger2.info("snavi", "convert navi data");
        RouteProtoc.PathResult pathResult = lastResult.getDrivePBResult();
        RouteProtoc.Path actualPath = lastResult.getRoutes().get(index).getPath();
        NaviData convertedData;
        if (type != null && type == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
            convertedData = NaviDataConvert.convertNaviData(actualPath, path, reqId, routeLineString, defaultTemplate);
            laneFeatures = NaviDataConvert.convertPathLanes(path);
        } else {
            convertedData = NaviDataConvert.convertNaviData(actualPath, path, reqId, routeLineString, defaultTemplate);
            laneFeatures = NaviDataConvert.convertPathLanes(path);
        }
        endTiming("NaviDataConvert.convert", begin);
        begin = beginTiming("NaviDataConvert.convertViaPoint");
        convertedData.mViaPoints = NaviDataConvert.convertViaPoints(pathResult, index);
        endTiming("NaviDataConvert.convertViaPoint", begin);
        return convertedData;
    }

    private BroadcastTemplate applyTemplate(RouteProtoc.PathResult pathResult, boolean isUseAvoid) {
        if (navigationManager == null) {
            return null;
        }
        // a template in the new result takes precedence
        if (pathResult.hasTemplate()) {
            Logger2.info("snavi", "set new template");
            BroadcastTemplate template = com.evrovan.map.navi.drive.NaviDataConverter.convertTemplate(pathResult.getTemplate());
            navigationManager.setBroadcastTemplate(template);
            return template;
        }
        // otherwise the cached template is used
        if (!isUseAvoid) {
            // Only non-avoid routes fall back to the cached template; an avoid route without a
            // template of its own gets null.
            GuidanceProtoc.GuidanceTemplate temp = navInfoFetch.getGuidanceTemplate();
            if (temp != null) {
                Logger2.info("snavi", "set cache template");
                BroadcastTemplate bt = com.evrovan.map.navi.drive.NaviDataConverter.convertTemplate(temp);
                navigationManager.setBroadcastTemplate(bt);
                return bt;
            }
        }
        return null;
    }

    /**
     * Runs only outside restricted mode and modeType 1. The first call creates the task and posts
     * it to the background handler; later calls reactivate it and point it at the new current
     * route.
     */
    private void startRouteMonitor() {
        if (!naviMode.restrictedMode && naviMode.modeType != 1) {
            TrafficUpdateTask task = this.routeAssemblyTask;
            if (task == null) {
                this.routeAssemblyTask = new TrafficUpdateTask(currentRoute, this, navInfoFetch);
                this.routeAssemblyTask.setListener(this);
                this.routeAssemblyTask.setTrafficUpdateActive(naviStarted);
                BackgroundHandler.post(this.routeAssemblyTask);
            } else {
                task.setTrafficUpdateActive(naviStarted);
                this.routeAssemblyTask.setRouteInfo(currentRoute);
            }
        }
    }

    /**
     * Outside modeType 0, restarts playback on the new route. The old playback state is copied,
     * playback is reset, and then the route (modes 1 and 2) or a log file (mode 3) is loaded. A
     * non-avoid route restores the state saved by stop; a traffic update then restores the copy
     * taken here, which wins when both apply. Playback starts with 1000 for avoid routes and 3000
     * otherwise.
     */
    private void reportRouteStatus(boolean isUseAvoid, ReRouteType type) {
        if (naviMode.modeType != 0) {
            ImitationGps.PlaybackState state = null;
            if (ImitationGps.state != null) {
                state = ImitationGps.state.copy();
            }
            ImitationGps.reset();
            if (naviMode.modeType != 2 && naviMode.modeType != 1) {
                if (naviMode.modeType == 3) {
                    ImitationGps.loadLogFile(navInfoFetch.getCityCode(), naviMode.modeType);
                }
            } else {
                ImitationGps.loadRoute(currentRoute, naviMode.modeType);
            }
            if (!isUseAvoid) {
                // A non-avoid route restores the state saved by stop().
                ImitationGps.restoreState(NavStateConstant.mapNavCallback);
            }
            if (type == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                ImitationGps.restoreState(state);
            }
            ImitationGps.startSimulation(isUseAvoid ? 1000L : 3000L);
        }
    }

    /**
     * Forwards an action, a subtype and a parameter string to navInfoFetch.notifyEvent, and does
     * nothing without navInfoFetch.
     */
    void sendNaviLog(int action, int subType, String param) {
        NavInfoFetchAbs fetch = navInfoFetch;
        if (fetch != null) {
            fetch.notifyEvent(action, subType, param);
        }
    }

    /**
     * Forwards a text log line through navInfoFetch.setUserAgent.
     */
    void logNavi(String str) {
        NavInfoFetchAbs fetch = navInfoFetch;
        if (fetch != null) {
            fetch.setUserAgent(str);
        }
    }

    private void setTacticParams(DriveQueryParams queryParams) {
        RouteInfo route = this.currentRoute;
        if (route != null) {
            queryParams.setTactic(route.getTactic());
        }
    }

    /**
     * Returns 0 when the feature is null, or when its point cannot be resolved or parsed.
     */
    int getRoadLevel(NaviFeature feature) {
        int roadLevel = 0;
        if (feature == null) {
            return 0;
        }
        try {
            if (NaviDriveUtils.hasNaviData(currentRoute)) {
                NaviPointFeature[] points = currentRoute.getPathAssemblyResult().mNaviData.mNaviPoints;
                if (points != null && points.length > 0) {
                    roadLevel = points[Integer.parseInt(feature.mContent)].mRoadLevel;
                }
            } else {
                roadLevel = RouteProtoc.NaviPoint.parseFrom(feature.mContent.getBytes("ISO-8859-1")).getRoadLevel();
            }
        } catch (Exception e) {}
        return roadLevel;
    }

    public void setLocationCollector(TrafficCollector.LocationReceiver collector) {
        this.trafficCollector = collector;
    }

    // a tunnel lamp sign stays while its tunnel has not been passed
    boolean isTunnelFeatureValid(NaviFeature feature, NaviInfo info) {
        // Example: a tunnel lamp at 5,000 m left with a tunnel 800 m long stays while at least
        // 4,200 m is left, and becomes removable below that. Content that fails to parse leaves
        // the feature removable.
        boolean removable = true;
        if (feature.mFeatureType == 4) {
            try {
                RouteProtoc.TrafficSign sign = RouteProtoc.TrafficSign.parseFrom(feature.mContent.getBytes("ISO-8859-1"));
                if (sign.getType() == RouteProtoc.TrafficSignType.TUNNEL_LAMP
                        && feature.mLeftDistance - sign.getLength() <= info.mDistanceLeft) {
                    removable = false;
                }
            } catch (Exception e) {
                Logger2.errorWithCause("snavi", "check tunnel pb parse crash", e);
                e.printStackTrace();
            }
        }
        return removable;
    }

    /**
     * Debug builds only: logs all route coordinates as x,y pairs separated by semicolons.
     */
    private void logRouteCoords(RouteInfo route) {
        if (Global.isDebug && route != null && route.getLineString() != null) {
            StringBuilder sb = new StringBuilder("\u6240\u6709\u7684\u5750\u6807\u503c\u4e3a\uff1a");
            int size = route.getLineString().size();
            for (int i = 0; i < size; i++) {
                Coordinate coordinate = route.getLineString().getCoordinate(i);
                if (i == 0) {
                    sb.append(coordinate.getX());
                    sb.append(",");
                    sb.append(coordinate.getY());
                } else {
                    sb.append(";");
                    sb.append(coordinate.getX());
                    sb.append(",");
                    sb.append(coordinate.getY());
                }
            }
            logNavi(sb.toString());
        }
    }

    /**
     * Only outside modeType 0. Pauses playback and, through playbackSuspended, silences the TTS
     * callbacks.
     */
    public void setPlaybackSuspended(boolean suspended) {
        if (naviMode.modeType == 0) {
            return;
        }
        this.playbackSuspended = suspended;
        ImitationGps.setPaused(suspended);
    }

    /**
     * Only outside modeType 0. Blocking also resets playback; unblocking does not restart it.
     */
    public void setPlaybackBlocked(boolean blocked) {
        if (naviMode.modeType == 0) {
            return;
        }
        this.playbackBlocked = blocked;
        if (blocked) {
            ImitationGps.reset();
        }
    }

    /**
     * Forwarded to the map matcher outside modeType 0, and to the location manager in modeType 0;
     * setMSAlwaysOn uses the same split.
     */
    public void setUserSelLink(int link) {
        if (naviMode.modeType != 0) {
            MapMatchManager manager = this.mapMatchManager;
            if (manager != null) {
                manager.setUserSelLink(link);
            }
        } else {
            SgLocationManager.getInstance(navInfoFetch.getContext()).setUserSelLink(link);
        }
    }

    public void setMSAlwaysOn(boolean alwaysOn) {
        if (naviMode.modeType != 0) {
            MapMatchManager manager = this.mapMatchManager;
            if (manager != null) {
                manager.setMSAlwaysOn(alwaysOn);
            }
        } else {
            SgLocationManager.getInstance(navInfoFetch.getContext()).setMSAlwaysOn(alwaysOn);
        }
    }

    // collects the links ahead that a bypass query should avoid
    public BypassState checkBypassState() {
        RouteInfo route = this.currentRoute;
        NaviInfo info = this.currentNaviInfo;
        RouteInfo curRoute = getCurrentRoute();
        // Returns null unless progress, routes and the line string exist and the current link id
        // parses to a positive number at a valid link index. Walking from the current link, it
        // adds the distance to that link's tail, then each following link's length, until the
        // first link with junction bit 1 or 2. That junction decides which links to avoid, or
        // leaves the state inactive.
        if (info != null && curRoute != null && route != null && route.getLineString() != null) {
            long begin = System.currentTimeMillis();
            int separation = getSeparationType();
            int distToLinkTail = info.mDistToLinkTail;
            Logger2.error("snavi", "checkBypassStateActive-distantToLinkTail:" + distToLinkTail);
            String curLinkId = info.mCurLinkID;
            int linkIndex = info.mLinkIndex;
            PreparedLineString lineString = this.currentRoute.getLineString();
            int linkId = -1;
            try {
                linkId = Integer.parseInt(curLinkId);
            } catch (NumberFormatException e) {}
            if (linkIndex >= 0 && linkId > 0) {
                boolean hasNaviData = NaviDriveUtils.hasNaviData(curRoute);
                boolean active = false;
                if (hasNaviData) {
                    NaviRouteLink[] links = curRoute.getPathAssemblyResult().mNaviData.mRouteBasic.mLinks;
                    if (links == null) {
                        return null;
                    }
                    int length = links.length;
                    ArrayList<DriveQueryParams.TopologyEntry> list = new ArrayList<DriveQueryParams.TopologyEntry>();
                    Logger2.error("snavi", "\u79bb\u7ebfcheckBypassStateActive-linksize:" + length + ",linkid:" + curLinkId);
                    int i = linkIndex;
                    int distance = 0;
                    boolean forward = false;
                    // The avoided length per query is 200 m, raised to 1,000 m when the current
                    // link is a highway.
                    int maxAvoidLength = 200;
                    while (true) {
                        if (i >= length) {
                            active = false;
                            break;
                        }
                        NaviRouteLink link = links[i];
                        if (link != null) {
                            if (i == linkIndex) {
                                forward = link.isForward;
                                if (link.roadLevel == CommonProtoc.LinkClass.HIGHWAY.getNumber()) {
                                    maxAvoidLength = 1000;
                                }
                                distance += distToLinkTail;
                            } else {
                                distance += link.driveLength;
                            }
                            // Bit 1 or bit 2 of the crossing type ends the walk; a value of 3, for
                            // example, matches both.
                            if ((link.roadCrossType & 1) == 1 || (link.roadCrossType & 2) == 2) {
                                // Separation 0 (divided road): if the junction is under 5,000 m
                                // away, the links after it are collected until their summed length
                                // reaches maxAvoidLength.
                                if (separation == 0) {
                                    if (distance < 5000) {
                                        Logger2.error("snavi", "\u79bb\u7ebf\u5355\u5411\u907f\u5f00start----------");
                                        int step = 1;
                                        int avoided = 0;
                                        while (true) {
                                            int next = i + step;
                                            // The length is tested before a link is added, so the
                                            // total can exceed the limit: with 150 m links and a
                                            // 200 m limit, two links totalling 300 m are
                                            // collected.
                                            if (next >= length || avoided >= maxAvoidLength) {
                                                break;
                                            }
                                            NaviRouteLink nextLink = links[next];
                                            if (nextLink != null) {
                                                Logger2.error("snavi", "\u79bb\u7ebf\u5355\u5411" + distance
                                                        + "\u7c73,\u907f\u5f00\u524d\u65b9" + next + ":" + nextLink.linkID);
                                                DriveQueryParams.TopologyEntry bypassLink = new DriveQueryParams.TopologyEntry();
                                                bypassLink.linkId = nextLink.linkID;
                                                bypassLink.direction = nextLink.isForward ? 1 : 2;
                                                if (nextLink.idxBegin >= 0 && nextLink.idxBegin < lineString.size()) {
                                                    bypassLink.coordinate = lineString.getCoordinate(nextLink.idxBegin);
                                                }
                                                list.add(bypassLink);
                                                avoided += nextLink.driveLength;
                                                active = true;
                                            }
                                            step++;
                                        }
                                        break;
                                    }
                                } else if (separation == 1) {
                                    // Without a separation line, the links after the junction are
                                    // collected only within 300 m. Farther away, only the link
                                    // right after the current one is avoided.
                                    if (distance <= 300) {
                                        Logger2.error("snavi", "\u79bb\u7ebf\u53cc\u5411\u907f\u5f00start----------");
                                        int step = 1;
                                        int avoided = 0;
                                        while (true) {
                                            int next = i + step;
                                            if (next >= length || avoided >= maxAvoidLength) {
                                                break;
                                            }
                                            NaviRouteLink nextLink = links[next];
                                            if (nextLink != null) {
                                                Logger2.error("snavi", "\u79bb\u7ebf\u53cc\u5411" + distance
                                                        + "\u7c73,\u907f\u5f00\u524d\u65b9" + next + ":" + nextLink.linkID);
                                                DriveQueryParams.TopologyEntry bypassLink = new DriveQueryParams.TopologyEntry();
                                                bypassLink.linkId = nextLink.linkID;
                                                bypassLink.direction = nextLink.isForward ? 1 : 2;
                                                if (nextLink.idxBegin >= 0 && nextLink.idxBegin < lineString.size()) {
                                                    bypassLink.coordinate = lineString.getCoordinate(nextLink.idxBegin);
                                                }
                                                list.add(bypassLink);
                                                avoided += nextLink.driveLength;
                                                active = true;
                                            }
                                            step++;
                                        }
                                        Logger2.error("snavi", "\u79bb\u7ebf\u53cc\u5411\u907f\u5f00end----------");
                                        break;
                                    }
                                    int next = linkIndex + 1;
                                    if (next < length) {
                                        NaviRouteLink nextLink = links[next];
                                        if (nextLink != null) {
                                            Logger2.error("snavi", "\u79bb\u7ebf\u53cc\u5411" + distance
                                                    + "\u7c73,\u907f\u5f00\u5f53\u524d" + next + ":" + nextLink.linkID);
                                            DriveQueryParams.TopologyEntry bypassLink = new DriveQueryParams.TopologyEntry();
                                            bypassLink.linkId = nextLink.linkID;
                                            bypassLink.direction = nextLink.isForward ? 1 : 2;
                                            if (nextLink.idxBegin >= 0 && nextLink.idxBegin < lineString.size()) {
                                                bypassLink.coordinate = lineString.getCoordinate(nextLink.idxBegin);
                                            }
                                            list.add(bypassLink);
                                            active = true;
                                        }
                                        break;
                                    }
                                }
                                // Reached when the junction is too far for separation 0, when the
                                // separation is unknown (-1), or when separation 1 finds no link
                                // after the current one.
                                active = false;
                                break;
                            }
                        }
                        i++;
                    }
                    Logger2.error("snavi", "\u79bb\u7ebfcheckBypassStateActive-time:"
                            + (System.currentTimeMillis() - begin));
                    BypassState state = new BypassState();
                    state.active = active;
                    state.lineType = separation;
                    state.distance = distance;
                    state.links = list;
                    state.linkId = linkId;
                    state.isForward = forward;
                    return state;
                }
                // The same walk for protobuf routes, using the to-node degree schema as junction
                // bits and each link's point index for its coordinate.
                List<RouteProtoc.RouteLink> links = curRoute.getLinks();
                if (links != null && links.size() > 0) {
                    int size = links.size();
                    ArrayList<DriveQueryParams.TopologyEntry> list = new ArrayList<DriveQueryParams.TopologyEntry>();
                    Logger2.error("snavi", "checkBypassStateActive-linksize:" + size + ",linkid:" + curLinkId);
                    int i = linkIndex;
                    int distance = 0;
                    boolean forward = false;
                    int maxAvoidLength = 200;
                    while (true) {
                        if (i >= size) {
                            active = false;
                            break;
                        }
                        RouteProtoc.RouteLink link = links.get(i);
                        if (link != null) {
                            if (i == linkIndex) {
                                forward = link.getIsForward();
                                if (link.getLinkClass() == CommonProtoc.LinkClass.HIGHWAY) {
                                    maxAvoidLength = 1000;
                                }
                                distance += distToLinkTail;
                            } else {
                                distance += link.getDriveLength();
                            }
                            if ((link.getToNodeDegreeSchema() & 1) == 1 || (link.getToNodeDegreeSchema() & 2) == 2) {
                                if (separation == 0) {
                                    if (distance < 5000) {
                                        Logger2.error("snavi", "\u5355\u5411\u907f\u5f00start----------");
                                        int step = 1;
                                        int avoided = 0;
                                        while (true) {
                                            int next = i + step;
                                            if (next >= size || avoided >= maxAvoidLength) {
                                                break;
                                            }
                                            RouteProtoc.RouteLink nextLink = links.get(next);
                                            if (nextLink != null) {
                                                Logger2.error("snavi", "\u5355\u5411" + distance
                                                        + "\u7c73,\u907f\u5f00\u524d\u65b9" + next + ":" + nextLink.getLinkID());
                                                DriveQueryParams.TopologyEntry bypassLink = new DriveQueryParams.TopologyEntry();
                                                bypassLink.linkId = nextLink.getLinkID();
                                                bypassLink.direction = nextLink.getIsForward() ? 1 : 2;
                                                if (nextLink.getPointIndex() >= 0
                                                        && nextLink.getPointIndex() < lineString.size()) {
                                                    bypassLink.coordinate = lineString.getCoordinate(nextLink.getPointIndex());
                                                }
                                                list.add(bypassLink);
                                                avoided += nextLink.getDriveLength();
                                                active = true;
                                            }
                                            step++;
                                        }
                                        break;
                                    }
                                } else if (separation == 1) {
                                    if (distance <= 300) {
                                        Logger2.error("snavi", "\u53cc\u5411\u907f\u5f00start----------");
                                        int step = 1;
                                        int avoided = 0;
                                        while (true) {
                                            int next = i + step;
                                            if (next >= size || avoided >= maxAvoidLength) {
                                                break;
                                            }
                                            RouteProtoc.RouteLink nextLink = links.get(next);
                                            if (nextLink != null) {
                                                Logger2.error("snavi", "\u53cc\u5411" + distance
                                                        + "\u7c73,\u907f\u5f00\u524d\u65b9" + next + ":" + nextLink.getLinkID());
                                                DriveQueryParams.TopologyEntry bypassLink = new DriveQueryParams.TopologyEntry();
                                                bypassLink.linkId = nextLink.getLinkID();
                                                bypassLink.direction = nextLink.getIsForward() ? 1 : 2;
                                                if (nextLink.getPointIndex() >= 0
                                                        && nextLink.getPointIndex() < lineString.size()) {
                                                    bypassLink.coordinate = lineString.getCoordinate(nextLink.getPointIndex());
                                                }
                                                list.add(bypassLink);
                                                avoided += nextLink.getDriveLength();
                                                active = true;
                                            }
                                            step++;
                                        }
                                        Logger2.error("snavi", "\u53cc\u5411\u907f\u5f00end----------");
                                        break;
                                    }
                                    int next = linkIndex + 1;
                                    if (next < size) {
                                        RouteProtoc.RouteLink nextLink = links.get(next);
                                        if (nextLink != null) {
                                            Logger2.error("snavi", "\u53cc\u5411" + distance
                                                    + "\u7c73,\u907f\u5f00\u5f53\u524d" + next + ":" + nextLink.getLinkID());
                                            DriveQueryParams.TopologyEntry bypassLink = new DriveQueryParams.TopologyEntry();
                                            bypassLink.linkId = nextLink.getLinkID();
                                            bypassLink.direction = nextLink.getIsForward() ? 1 : 2;
                                            if (nextLink.getPointIndex() >= 0 && nextLink.getPointIndex() < lineString.size()) {
                                                bypassLink.coordinate = lineString.getCoordinate(nextLink.getPointIndex());
                                            }
                                            list.add(bypassLink);
                                            active = true;
                                        }
                                        break;
                                    }
                                }
                                active = false;
                                break;
                            }
                        }
                        i++;
                    }
                    Logger2.error("snavi", "checkBypassStateActive-time:" + (System.currentTimeMillis() - begin));
                    BypassState state = new BypassState();
                    state.active = active;
                    state.lineType = separation;
                    state.distance = distance;
                    state.links = list;
                    state.linkId = linkId;
                    state.isForward = forward;
                    return state;
                }
                return null;
            }
            return null;
        }
        return null;
    }

    // 0: separation line, 1: no separation line, -1: unknown
    public int getSeparationType() {
        NaviInfo info = this.currentNaviInfo;
        RouteInfo route = getCurrentRoute();
        // Assembled links: a type 2 on the current link gives 0. Protobuf links: a bidirectional
        // link gives 1, and a SEPARATION_LINE type gives 0. Anything else with valid progress
        // gives 1; an invalid link index gives -1.
        if (info != null && route != null) {
            if (NaviDriveUtils.hasNaviData(route)) {
                Logger2.error("snavi", "\u79bb\u7ebfisSeparationLine");
                NaviRouteLink[] links = route.getPathAssemblyResult().mNaviData.mRouteBasic.mLinks;
                if (links == null || this.currentNaviInfo.mLinkIndex < 0
                        || links.length <= this.currentNaviInfo.mLinkIndex) {
                    return -1;
                }
                int[] types = links[this.currentNaviInfo.mLinkIndex].mTypes;
                if (types != null) {
                    for (int type : types) {
                        if (type == 2) {
                            Logger2.error("snavi", "\u79bb\u7ebfisSeparationLine 0");
                            return 0;
                        }
                    }
                }
            } else {
                List<RouteProtoc.RouteLink> links = route.getLinks();
                if (this.currentNaviInfo.mLinkIndex < 0 || links.size() <= this.currentNaviInfo.mLinkIndex) {
                    return -1;
                }
                RouteProtoc.RouteLink link = links.get(this.currentNaviInfo.mLinkIndex);
                if (link.getLinkDirection() == CommonProtoc.LinkDirection.BIDIRECTION) {
                    return 1;
                }
                List<CommonProtoc.LinkType> typeList = link.getTypeList();
                if (typeList != null && typeList.size() > 0) {
                    for (CommonProtoc.LinkType type : typeList) {
                        if (type == CommonProtoc.LinkType.SEPARATION_LINE) {
                            Logger2.error("snavi", "isSeparationLine 0");
                            return 0;
                        }
                    }
                }
            }
            Logger2.error("snavi", "isSeparationLine 1");
            return 1;
        }
        return -1;
    }

    /**
     * Lets dispatchLocation update the engine again; runQuery calls it before every query.
     */
    public void clearBypassPause() {
        bypassing = false;
    }

    public void setModeType(int modeType) {
        naviMode.modeType = modeType;
    }

    /**
     * Asks the engine for guidance at index from the best known location: the matched one, then
     * the last dispatched one, then the dispatcher's last. Returns null without an engine or a
     * location, and exceptions are printed and also give null.
     */
    public GuidanceMessage findGuidance(int index) {
        try {
            if (navigationManager != null) {
                LocationInfo loc;
                if (this.mapMatchedLocation != null) {
                    loc = this.mapMatchedLocation;
                } else if (lastLocation != null) {
                    loc = lastLocation;
                } else {
                    loc = null;
                }
                if (loc == null) {
                    loc = LocationDispatcher.getLastLocation();
                }
                if (loc == null) {
                    return null;
                }
                NavigationLocation location = loc.toLocation();
                if (location == null) {
                    return null;
                }
                return navigationManager.findGuidance(location, index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Code 2 is logged at once as 839 subtype 3. Codes 0 and 1 are kept for the log written when
     * the traffic route is set.
     */
    public void setTrafficCode(int code) {
        this.trafficCode = code;
        if (code == 2) {
            sendNaviLog(839, 3, routeUpdateParams(currentRouteResult.getRoutes().get(routeIndex)));
        }
    }

    private void prepareAssembly() {}

    /**
     * Mode shared with the caller by reference; setModeType changes it in place.
     */
    public static class NaviMode {
        public int modeType;
        public boolean restrictedMode;
    }

    /**
     * Result of checkBypassState: the links to avoid, the current link id and direction, whether
     * avoiding is possible, the separation type, and the distance to the deciding junction.
     */
    public class BypassState {
        public ArrayList<DriveQueryParams.TopologyEntry> links;
        public int linkId;
        public boolean isForward;
        public boolean active = false;
        public int lineType = 0;
        public int distance = 0;
    }

    /**
     * One route query on its own thread. Each constructor runs on the caller's thread and builds
     * queryParams from a clone of the last request for one purpose. run prepares the shared
     * parameters and loops in runQuery until handleResult settles the query or cancel clears
     * running.
     */
    class RouteQueryTask extends Thread {
        /**
         * Copied into queryStartTime when run starts; callbacks compare the two to detect that a
         * newer query has started.
         */
        private long startMillis;
        private int httpErrorCount;
        private int netQueryFailCount;
        private int yawFailCount;
        private NaviInfo lastSeenNaviInfo;
        private ReRouteType rerouteType = ReRouteType.TYPE_NONE;
        /**
         * Client for the queries that runQuery executes directly on this thread.
         */
        private DriveQueryImpl queryClient = NaviController.this.navInfoFetch.getDriveOptions();
        private QueryType queryType = null;
        private int yawRound = 0;
        private boolean running = false;
        private DriveQueryParams queryParams;
        private boolean useCache;
        private StringBuilder roadSwitchLog;

        /**
         * Yaw query from the navigation location. A udev above 0 is sent reduced by one, so 3
         * becomes 2 and 0 stays 0, while yawRound keeps the unreduced value for shouldShowBypass.
         * The start uses the link and direction when a link is known, and otherwise coordinates
         * with accuracy, bearing and speed.
         */
        RouteQueryTask(DriveQueryResult lastResult, int index, NavigationLocation location, int udev) {
            super("navi-query");
            queryType = QueryType.EYaw;
            this.yawRound = udev;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillWayPoints(queryParams);
            queryParams.setShouldQueryStartAndEnd(false);
            if (udev > 0) {
                queryParams.setUdev(udev - 1);
            } else {
                queryParams.setUdev(udev);
            }
            setTacticParams(queryParams);
            queryParams.setBl(null);
            fillEndPoint(queryParams);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setRouteid(null);
            android.location.Location currentLoc = location.getLocation();
            Poi nearby = new Poi((float) currentLoc.getLongitude(), (float) currentLoc.getLatitude());
            if (location.getCurLinkUID() > 0) {
                queryParams.setStart(nearby, location.getCurLinkUID(), location.getIsForward() ? 1 : -1);
            } else {
                queryParams.setStart((float) currentLoc.getLongitude(), (float) currentLoc.getLatitude(),
                        (int) currentLoc.getAccuracy(), (int) currentLoc.getBearing(), (int) currentLoc.getSpeed(),
                        location.getCurLinkUID());
            }
            // A route whose source type is SOURCE_SEGMENTIC keeps its route id in the new request.
            if (lastResult.getRoutes() != null && lastResult.getRoutes().get(index) != null
                    && lastResult.getRoutes().get(index).getSourceType() != null
                    && lastResult.getRoutes().get(index).getSourceType() == RouteProtoc.ReqSourceType.SOURCE_SEGMENTIC) {
                queryParams.setRouteid(lastResult.getRoutes().get(index).getRouteId());
            }
            queryRetryCount++;
            logNavi("pathassum....\u504f\u822a\u91cd\u6c42\u8def");
        }

        /**
         * EGetNavi asks only for the navi data (DATA_NAVI) of the route at index, by route id and
         * without a start. useCache is later passed to the private setRoute in the position of
         * isUseAvoid.
         */
        RouteQueryTask(DriveQueryResult lastResult, int index, boolean useCache) {
            super("navi-query");
            queryType = QueryType.EGetNavi;
            this.useCache = useCache;
            if (lastResult != null && lastResult.getRequest() != null) {
                queryParams = lastResult.getRequest().clone();
            }
            if (queryParams == null) {
                queryParams = new DriveQueryParams();
            }
            queryParams.setNaviTrafficUpdateParam(null);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_NAVI);
            queryParams.setRouteid(lastResult.getRoutes().get(index).getRouteId());
            queryParams.setStart((Poi) null);
            logNavi("pathassum....\u83b7\u53d6\u5bfc\u822a\u6570\u636e");
        }

        /**
         * Fallback full query after a conversion failure or repeated HTTP errors. It starts at
         * navInfoFetch's location, using the link when known.
         */
        RouteQueryTask(DriveQueryResult lastResult, QueryType type) {
            super("navi-query");
            Poi nearby = null;
            queryType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillWayPoints(queryParams);
            queryParams.setShouldQueryStartAndEnd(false);
            setTacticParams(queryParams);
            queryParams.setBl(null);
            fillEndPoint(queryParams);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setRouteid(null);
            LocationInfo loc = navInfoFetch.getLocation();
            if (loc != null && loc.getLocation() != null) {
                nearby = new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY());
            }
            if (nearby != null) {
                if (loc.getLinkUid() > 0) {
                    queryParams.setStart(nearby, loc.getLinkUid(), loc.isForward() ? 1 : -1);
                } else {
                    queryParams.setStart(nearby);
                }
            }
            logNavi("pathassum....\u89e3\u6790\u5931\u8d25\u65f6\uff0c\u91cd\u6c42\u8def");
        }

        /**
         * Preference change: strategy becomes both tactic and preference, and the UI is told the
         * query type before the task starts. The start is taken from navInfoFetch's location.
         */
        RouteQueryTask(DriveQueryResult lastResult, ReRouteType type, int strategy, Poi startPoi) {
            super("navi-query");
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillWayPoints(queryParams);
            queryParams.setBl(null);
            LocationInfo loc = navInfoFetch.getLocation();
            if (loc.getLinkUid() > 0) {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()),
                        loc.getLinkUid(), loc.isForward() ? 1 : -1);
            } else {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()));
            }
            fillEndPoint(queryParams);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setTactic(strategy);
            queryParams.setPreference(strategy);
            queryParams.setRouteid(null);
            uiListener.onQueryTypeChanged(queryType, this.rerouteType);
            logNavi("pathassum....\u7528\u6237\u66f4\u6539\u504f\u597d\u6c42\u8def");
        }

        /**
         * Vehicle restriction change: the license, energy, plate color and seat count are sent
         * together with the strategy.
         */
        RouteQueryTask(DriveQueryResult lastResult, ReRouteType type, int strategy, String license, String energy,
                String color, String seat) {
            super("navi-query");
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillWayPoints(queryParams);
            queryParams.setBl(null);
            queryParams.setLicense(license);
            queryParams.setCarEnergy(energy);
            queryParams.setCarLicenceColor(color);
            queryParams.setCarSeatNumber(seat);
            queryParams.setTactic(strategy);
            queryParams.setPreference(strategy);
            LocationInfo loc = navInfoFetch.getLocation();
            if (loc.getLinkUid() > 0) {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()),
                        loc.getLinkUid(), loc.isForward() ? 1 : -1);
            } else {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()));
            }
            fillEndPoint(queryParams);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRouteid(null);
            uiListener.onQueryTypeChanged(queryType, this.rerouteType);
            logNavi("pathassum....\u7528\u6237\u66f4\u6539\u5c0f\u5ba2\u8f66\u9650\u884c");
        }

        /**
         * Bypass query carrying the links to avoid from checkBypassState. Only TYPE_BYPASS and
         * TYPE_BYPASS_REPORT fill the request.
         */
        public RouteQueryTask(DriveQueryResult lastResult, ReRouteType type, Poi start, float bearing, int linkUid,
                int forward, ArrayList<DriveQueryParams.TopologyEntry> links) {
            super("navi-query");
            if (type != ReRouteType.TYPE_BYPASS && type != ReRouteType.TYPE_BYPASS_REPORT) {
                return;
            }
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillWayPoints(queryParams);
            fillEndPoint(queryParams);
            setTacticParams(queryParams);
            queryParams.setStart(start, linkUid, forward, bearing);
            queryParams.setBl(links);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRouteid(null);
            if (uiListener != null) {
                uiListener.onQueryTypeChanged(queryType, this.rerouteType);
            }
            logNavi("pathassum....\u4e00\u952e\u7ed5\u884c\u91cd\u6c42\u8def");
        }

        /**
         * Main or side road switch: the query starts on the chosen link and direction, and
         * roadSwitchLog keeps the old route and link ids for the 846 log.
         */
        RouteQueryTask(DriveQueryResult lastResult, ReRouteType type, Poi start, int linkUid, int forward) {
            super("navi-query");
            if (type != ReRouteType.TYPE_ROAD_SWITCH) {
                return;
            }
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillWayPoints(queryParams);
            fillEndPoint(queryParams);
            setTacticParams(queryParams);
            queryParams.setBl(null);
            queryParams.setStart(start, linkUid, forward);
            roadSwitchLog = new StringBuilder();
            if (currentRoute != null && currentNaviInfo != null) {
                roadSwitchLog.append("ori_routeID=").append(currentRoute.getRouteId()).append("&ori_linkID=")
                        .append(currentNaviInfo.mCurLinkID);
            }
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRouteid(null);
            if (uiListener != null) {
                uiListener.onQueryTypeChanged(queryType, this.rerouteType);
            }
            logNavi("pathassum....\u7528\u6237\u4e3b\u8f85\u8def\u5207\u6362\u91cd\u6c42\u8def");
        }

        /**
         * Replaces the way points with the single given one, or none, and replaces the end when
         * one is given.
         */
        RouteQueryTask(DriveQueryResult lastResult, ReRouteType type, Poi waypoint, Poi end) {
            super("navi-query");
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            LocationInfo loc = navInfoFetch.getLocation();
            if (loc.getLinkUid() > 0) {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()),
                        loc.getLinkUid(), loc.isForward() ? 1 : -1);
            } else {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()));
            }
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setShouldQueryStartAndEnd(false);
            ArrayList<Poi> wayPoints;
            if (waypoint != null) {
                wayPoints = new ArrayList<Poi>(1);
                wayPoints.add(waypoint);
            } else {
                wayPoints = null;
            }
            queryParams.setWayPoint(wayPoints);
            if (end != null) {
                queryParams.setEnd(end);
            }
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRouteid(null);
            setTacticParams(queryParams);
            queryParams.setBl(null);
            if (uiListener != null) {
                uiListener.onQueryTypeChanged(queryType, this.rerouteType);
            }
            logNavi("pathassum....\u7528\u6237\u8bbe\u7f6e\u91cd\u7ec8\u70b9\u548c\u9014\u7ecf\u70b9");
        }

        /**
         * End or via change. The pending via list is updated before fillWayPoints, so the request
         * already carries the change. A new end is sent by name and coordinate. The start link
         * comes from navInfoFetch's location.
         */
        RouteQueryTask(DriveQueryResult lastResult, ReRouteType type, Poi start, Poi end, int viaIndex) {
            super("navi-query");
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillEndPoint(queryParams);
            if (type == ReRouteType.TYPE_REROUTE_END || type == ReRouteType.TYPE_REROUTE_END_OTHER) {
                Poi copyEnd = new Poi(end.getName(), end.getCoord());
                // an end with zero coordinates is located by its ids
                if (end.getCoord() != null && end.getCoord().getX() == 0.0F && end.getCoord().getY() == 0.0F) {
                    copyEnd.setUid(end.getUid());
                    copyEnd.setDataId(end.getDataId());
                }
                queryParams.setEnd(copyEnd);
            } else if (type == ReRouteType.TYPE_REROUTE_VIA_OTHER || type == ReRouteType.TYPE_REROUTE_VIA
                    || type == ReRouteType.TYPE_REROUTE_VIA_ALONG || type == ReRouteType.TYPE_REROUTE_VIA_NEAREST) {
                addViaPoint(end, viaIndex);
            } else if (type == ReRouteType.TYPE_REROUTE_CANCEL_VIA) {
                removeViaPoint(end, viaIndex);
            }
            fillWayPoints(queryParams);
            LocationInfo loc = navInfoFetch.getLocation();
            if (loc.getLinkUid() > 0) {
                queryParams.setStart(start, loc.getLinkUid(), loc.isForward() ? 1 : -1);
            } else {
                queryParams.setStart(start);
            }
            setTacticParams(queryParams);
            queryParams.setBl(null);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRouteid(null);
            if (uiListener != null) {
                uiListener.onQueryTypeChanged(queryType, this.rerouteType);
            }
            logNavi("pathassum....\u7528\u6237\u8bbe\u7f6e\u91cd\u6c42\u8def");
        }

        /**
         * Query for a known route id. The request ignores the start and carries the given end when
         * one is set.
         */
        RouteQueryTask(DriveQueryResult lastResult, ReRouteType type, String routeId, Poi end) {
            super("navi-query");
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            queryParams.setShouldIgnoreStart(true);
            LocationInfo loc = navInfoFetch.getLocation();
            if (loc.getLinkUid() > 0) {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()),
                        loc.getLinkUid(), loc.isForward() ? 1 : -1);
            } else {
                queryParams.setStart(new Poi((float) loc.getLocation().getX(), (float) loc.getLocation().getY()));
            }
            if (end != null) {
                queryParams.setEnd(end);
            }
            queryParams.setBl(null);
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            queryParams.setShouldQueryStartAndEnd(false);
            queryParams.setRouteid(routeId);
            if (uiListener != null) {
                uiListener.onQueryTypeChanged(queryType, this.rerouteType);
            }
            logNavi("pathassum....\u7528\u6237\u8bbe\u7f6e\u91cd\u6839\u636eRouteId\u6c42\u8def");
        }

        /**
         * Traffic-update query. It starts at the last dispatched location and carries the update
         * rule, the user id, the old result and route, the current link and the mobile-jam switch.
         */
        RouteQueryTask(DriveQueryResult lastResult, TrafficProtoc.RouteUpdateRule rule, ReRouteType type,
                boolean isMobjam) {
            super("navi-query");
            Poi start = null;
            queryType = QueryType.EChangeRoute;
            this.rerouteType = type;
            queryParams = lastResult.getRequest().clone();
            queryParams.setNaviTrafficUpdateParam(null);
            fillWayPoints(queryParams);
            fillEndPoint(queryParams);
            queryParams.setBl(null);
            if (lastLocation != null && lastLocation.getLocation() != null) {
                start = new Poi((float) lastLocation.getLocation().getX(), (float) lastLocation.getLocation().getY());
            }
            if (start != null) {
                if (lastLocation.getLinkUid() > 0) {
                    queryParams.setStart(start, lastLocation.getLinkUid(), lastLocation.isForward() ? 1 : -1);
                } else {
                    queryParams.setStart(start);
                }
            }
            queryParams.setTrafficType(DriveQueryParams.ETrafficType.TRAFFIC_DETAIL);
            queryParams.setRequestContentType(DriveQueryParams.ERequestContentType.DATA_ALL);
            if (currentRoute != null) {
                queryParams.setRouteid(currentRoute.getRouteId());
            }
            queryParams.setShouldQueryStartAndEnd(false);
            if (rule != null) {
                DriveQueryParams.NaviTrafficUpdateParam trafficUpdateParam = new DriveQueryParams.NaviTrafficUpdateParam();
                trafficUpdateParam.setRule(rule.getRule());
                trafficUpdateParam.setUpdateMode(1);
                UserData userData = navInfoFetch.getUserData();
                if (userData != null) {
                    trafficUpdateParam.setUserId(userData.getUserId());
                }
                trafficUpdateParam.setDrivePBResult(lastResult);
                trafficUpdateParam.setAvoidjam(true);
                if (curLinkUid > 0) {
                    trafficUpdateParam.setLinkId("" + curLinkUid);
                }
                trafficUpdateParam.setOldRouteInfo(currentRoute);
                trafficUpdateParam.setMobjamswitch(isMobjam ? "true" : "false");
                queryParams.setNaviTrafficUpdateParam(trafficUpdateParam);
            }
            logNavi("pathassum....\u8def\u51b5\u66f4\u65b0\u4ea7\u751f\u7684\u67e5\u8be2");
        }

        /**
         * Points the end at the current route's end coordinate and drops uid and data id, so the
         * server locates the end by coordinate. A request without an end gets a new one, named
         * from the route's end alias or else from its end name.
         */
        private void fillEndPoint(DriveQueryParams params) {
            if (params == null) {
                return;
            }
            Poi poi = params.getEnd();
            if (poi != null) {
                poi.setUid(null);
                poi.setDataId(null);
                if (currentRoute != null && currentRoute.getEnd() != null && currentRoute.getEnd().getCoord() != null) {
                    poi.setCoord(currentRoute.getEnd().getCoord());
                }
                params.setEnd(poi);
            } else {
                poi = new Poi();
                if (currentRoute != null && currentRoute.getEnd() != null && currentRoute.getEnd().getCoord() != null) {
                    poi.setCoord(currentRoute.getEnd().getCoord());
                }
                if (currentRoute != null) {
                    if (!EmptyUtils.isEmpty(currentRoute.getEndAlias())) {
                        poi.setName(currentRoute.getEndAlias());
                    } else if (currentRoute.getEnd() != null && !EmptyUtils.isEmpty(currentRoute.getEnd().getName())) {
                        poi.setName(currentRoute.getEnd().getName());
                    }
                }
                params.setEnd(poi);
            }
        }

        /**
         * Clearing running ends runQuery's loop at its next check, and errors from stopping the
         * thread are ignored. Via changes sync the pending via points with the current route even
         * when cancelled.
         */
        void cancel() {
            running = false;
            try {
                stop();
            } catch (Throwable e) {}
            try {
                if (queryType == QueryType.EChangeRoute && (rerouteType == ReRouteType.TYPE_REROUTE_VIA_OTHER
                        || rerouteType == ReRouteType.TYPE_REROUTE_VIA
                        || rerouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG
                        || rerouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST
                        || rerouteType == ReRouteType.TYPE_REROUTE_CANCEL_VIA)) {
                    updateViaPoints();
                }
            } catch (Throwable e) {}
        }

        /**
         * Runs on the query thread. It snapshots progress for handleResult's movement check and
         * asks for deviation except for EGetNavi or restricted mode. It copies the weight type and
         * labels, zeroes udev except for yaw, and sets the template version from
         * navInfoFetch.getNetworkType().
         */
        private void prepareParams() {
            if (currentRoute == null) {
                return;
            }
            lastSeenNaviInfo = currentNaviInfo;
            DriveQueryParams.NaviParams navparams = new DriveQueryParams.NaviParams();
            if (queryType != QueryType.EGetNavi && !naviMode.restrictedMode) {
                navparams.setDeviation(true);
            } else {
                navparams.setDeviation(false);
            }
            queryParams.setWeight_type(currentRoute.getWeightType());
            List<RouteInfo.Label> labels = currentRoute.getLabels();
            if (labels != null && labels.size() > 0) {
                ArrayList<String> labelList = new ArrayList<String>();
                for (RouteInfo.Label label : labels) {
                    labelList.add(label.title);
                }
                queryParams.setLabels(labelList);
            } else {
                queryParams.setLabels(null);
            }
            if (queryType != QueryType.EYaw) {
                queryParams.setUdev(0);
            }
            int templateVersion = navInfoFetch.getNetworkType();
            navparams.setTemplateVersion(templateVersion);
            Logger2.info("snavi", "cache template version:" + templateVersion);
            queryParams.setNaviParams(navparams);
            try {
                HashMap<String, String> logs;
                // A shared extraParams map is reused and gets the via key added in place;
                // otherwise a new map with ns=1 is used.
                if (NavStateConstant.extraParams != null) {
                    logs = NavStateConstant.extraParams;
                } else {
                    logs = new HashMap<String, String>();
                    logs.put("ns", "1");
                }
                if (rerouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST) {
                    logs.put("via", "9");
                } else if (rerouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG) {
                    logs.put("via", "10");
                }
                queryParams.setLogs(logs);
            } catch (AbstractQueryParams.ExtraDuplicatedException e) {
                e.printStackTrace();
            }
        }

        private void logParseError(long timecost, int status, String message) {
            StringBuilder errorSb = new StringBuilder();
            StringBuilder logSb = new StringBuilder(locToParams(lastLocation));
            logSb.append("&Code=" + status);
            logSb.append("&TimeCost=" + timecost);
            if (!EmptyUtils.isEmpty(message)) {
                logSb.append("&parseerrorMsg=" + message);
            }
            sendNaviLog(809, 2, logSb.toString());
        }

        private void logSuccess(long timecost, String routeid, int code) {
            StringBuilder sb = new StringBuilder(locToParams(lastLocation))
                    .append("&RouteID=" + routeid)
                    .append("&TimeCost=" + timecost)
                    .append("&type=" + code);
            sendNaviLog(809, 0, sb.toString());
        }

        /**
         * Setting queryStartTime marks this task as the newest, so callbacks of earlier tasks drop
         * their results. A yaw query restarts the track from the current point and schedules
         * sampling every 5 seconds.
         */
        @Override
        public void run() {
            startMillis = System.currentTimeMillis();
            queryStartTime = startMillis;
            updateGuidance = null;
            if (uiListener != null) {
                uiListener.onGpsRecovered();
            }
            if (queryType == QueryType.EYaw) {
                if (trackPoints != null) {
                    trackPoints.clear();
                }
                recordTrackPoint();
                timerHandler.removeMessages(7);
                timerHandler.sendEmptyMessageDelayed(7, 5000L);
            }
            running = true;
            prepareParams();
            runQuery();
        }

        /**
         * In modeType 1 nothing is queried while navigation is not running, except EGetNavi and
         * the parse-error fallback. Each loop pass is one attempt. EGetNavi first tries navi data
         * already in the route; most queries then go through navInfoFetch.queryDrive and wait on a
         * latch; EGetNavi, traffic updates and route-id queries execute directly here.
         */
        private void runQuery() {
            clearBypassPause();
            if (naviMode.modeType == 1 && !NavStateConstant.isNaviRunning && queryType != QueryType.EGetNavi
                    && queryType != QueryType.ERequestRouteparsError) {
                return;
            }
            logNavi("pathassum....\u5f00\u59cb\u67e5\u8be2\u3002\u3002\u3002\u3002\u3002");
            int retryCount = 0;
            while (running) {
                final long begin = System.currentTimeMillis();
                try {
                    if (queryType == QueryType.EGetNavi) {
                        String message = "pathassum....\u83b7\u53d6\u5bfc\u822a\u4fe1\u606f\u3002\u3002\u3002\u3002\u3002";
                        RouteProtoc.Path pathtmp;
                        if (currentRoute != null && currentRoute.getPath() != null) {
                            pathtmp = currentRoute.getPath();
                            message = "pathassum....\u83b7\u53d6\u5bfc\u822a\u4fe1\u606f\u3002\u3002\u3002\u3002\u3002\u539f\u59cb\u7684routeid is...."
                                    + pathtmp.getRouteId();
                        } else {
                            pathtmp = null;
                        }
                        logNavi(message);
                        // Uses the navi data already in the route when it is assembled or the path
                        // has navi points, and stops if setting the route succeeds.
                        if ((NaviDriveUtils.hasNaviData(currentRoute) || pathtmp.getNaviPointsCount() > 0)
                                && setRoute(currentRouteResult, null, useCache, routeIndex, rerouteType)) {
                            logNavi("pathassum....\u83b7\u53d6\u5bfc\u822a\u4fe1\u606f\uff0c\u76f4\u63a5\u4f7f\u7528\u4e86\u5df2\u5305\u542b\u7684\u5bfc\u822a\u4fe1\u606f\u3002\u3002\u3002\u3002\u3002");
                            downloadDoneTime = System.currentTimeMillis();
                            if (queryTask == this) {
                                queryTask = null;
                            }
                            return;
                        }
                    }
                    // True for yaw, for the two fallbacks, and for route changes other than
                    // traffic update and route id.
                    if (queryType != QueryType.EGetNavi && (queryType != QueryType.EChangeRoute
                            || rerouteType != ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC
                            && rerouteType != ReRouteType.TYPE_BY_ROUTEID)) {
                        // Retry is allowed on the first two attempts: retryCount 1 and 2 give
                        // true, and 3 gives false.
                        boolean retry = ++retryCount <= 2;
                        final CountDownLatch latch = new CountDownLatch(1);
                        DriveQueryCallback<DriveQueryResult> callback = new DriveQueryCallback<DriveQueryResult>() {
                            @Override
                            public void onSuccess(DriveQueryResult result) {
                                super.onSuccess(result);
                                if (Global.isDebug && RouteQueryTask.this.queryParams != null) {
                                    logNavi("\u67e5\u8be2\u6210\u529furl is...."
                                            + RouteQueryTask.this.queryParams.getRequestUrl());
                                }
                                // A callback whose task is no longer the newest ignores the
                                // result.
                                if (queryStartTime != RouteQueryTask.this.startMillis) {
                                    logNavi("NewDriveTaskListener onSuccess.... \u6709\u65b0\u7684\u6c42\u8def\uff0c\u672c\u6b21\u65e0\u6548");
                                    Logger2.error("navidev",
                                            "NewDriveTaskListener onSuccess.... \u6709\u65b0\u7684\u6c42\u8def\uff0c\u672c\u6b21\u65e0\u6548");
                                    return;
                                }
                                // A handled result cancels the task, so the loop ends after the
                                // latch opens. Otherwise handleResult has already slept, and the
                                // loop tries again.
                                if (RouteQueryTask.this.handleResult(result, begin)) {
                                    RouteQueryTask.this.cancel();
                                }
                                latch.countDown();
                            }

                            @Override
                            public void onFailure(Throwable error, DriveQueryResult result) {
                                super.onFailure(error, result);
                                if (RouteQueryTask.this.queryParams != null) {
                                    logNavi("\u67e5\u8be2\u5931\u8d25url is...."
                                            + RouteQueryTask.this.queryParams.getRequestUrl());
                                }
                                if (queryStartTime != RouteQueryTask.this.startMillis) {
                                    logNavi("NewDriveTaskListener onSuccess.... \u6709\u65b0\u7684\u6c42\u8def\uff0c\u672c\u6b21\u65e0\u6548");
                                    Logger2.error("navidev",
                                            "NewDriveTaskListener onSuccess.... \u6709\u65b0\u7684\u6c42\u8def\uff0c\u672c\u6b21\u65e0\u6548");
                                    return;
                                }
                                if (RouteQueryTask.this.handleResult(result, begin)) {
                                    RouteQueryTask.this.cancel();
                                }
                                latch.countDown();
                            }
                        };
                        navInfoFetch.queryDrive(latch, true, false, retry, callback, queryParams);
                        latch.await();
                        continue;
                    }
                    // navi data and traffic avoidance are only queried over the network
                    logNavi("pathassum....\u83b7\u53d6\u5bfc\u822a\u4fe1\u606f \u6216\u8005 \u5b9e\u65f6\u907f\u5835\u53ea\u80fd\u8d70\u7f51\u7edc\uff0c\u4e0d\u8d70\u79bb\u7ebf\u3002\u3002\u3002\u3002\u3002");
                    // Blocking network call on this thread; the result goes through the same
                    // handleResult as the callbacks.
                    DriveQueryResult result = (DriveQueryResult) queryClient.execute(queryParams);
                    boolean needBreak = handleResult(result, begin);
                    if (result != null && result.getRequest() != null) {
                        String querymsg = "\u83b7\u53d6\u5bfc\u822a\u4fe1\u606f\u7684url is...."
                                + result.getRequest().getRequestUrl();
                        logNavi(querymsg);
                    }
                    if (needBreak) {
                        return;
                    }
                    // EGetNavi switches to the HTTP-error fallback after three misses in a row;
                    // otherwise it waits 3 seconds and tries again.
                    if (queryType == QueryType.EGetNavi) {
                        netQueryFailCount++;
                        if (netQueryFailCount >= 3) {
                            netQueryFailCount = 0;
                            try {
                                failWithMessage("\u5bfc\u822a\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\u8d85\u8fc7\u4e09\u6b21\u3002\u3002");
                                return;
                            } catch (Throwable err) {
                                err.printStackTrace();
                            }
                        }
                        try {
                            sleep(3000L);
                        } catch (InterruptedException ee) {
                            ee.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    logNavi("pathassum....\u6c42\u8def\u5931\u8d25\u4e86\u3002\u3002\u3002\u3002\u3002");
                    logQueryError(e, begin);
                    // Route changes are not retried after an exception. They log their
                    // type-specific failure, sync via points and tell the UI.
                    if (queryType == QueryType.EChangeRoute) {
                        if (rerouteType == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                            sendNaviLog(839, 1, "code=1");
                        }
                        if (this.roadSwitchLog != null && rerouteType == ReRouteType.TYPE_ROAD_SWITCH) {
                            sendNaviLog(846, 1, this.roadSwitchLog.toString());
                        }
                        if (rerouteType == ReRouteType.TYPE_REROUTE_VIA_OTHER
                                || rerouteType == ReRouteType.TYPE_REROUTE_VIA
                                || rerouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG
                                || rerouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST
                                || rerouteType == ReRouteType.TYPE_REROUTE_CANCEL_VIA) {
                            updateViaPoints();
                        }
                        if (uiListener != null) {
                            uiListener.onReRouteType(rerouteType);
                        }
                        return;
                    }
                    // EGetNavi HTTP errors fall back after three errors, or at once when there is
                    // no network. Every other error waits 3 seconds and retries.
                    if (queryType == QueryType.EGetNavi && e instanceof AbstractQuery.HttpStatusException) {
                        logNavi("\u89e3\u6790\u5931\u8d25\u3002\u3002\u5f53\u524d\u662f\u83b7\u53d6\u5bfc\u822a\u4fe1\u606f\u3002");
                        httpErrorCount++;
                        if (!NetworkUtil.isNetworkConnected() || httpErrorCount >= 3) {
                            httpErrorCount = 0;
                            try {
                                failWithMessage("\u65e0\u7f51\u7edc\uff0c\u4e14\u5f00\u5173\u6ca1\u5f00\u3002\u3002");
                                return;
                            } catch (Throwable err) {
                                err.printStackTrace();
                            }
                        }
                    }
                    try {
                        sleep(3000L);
                    } catch (InterruptedException ee) {
                        ee.printStackTrace();
                    }
                }
            }
        }

        /**
         * The fallback task is stored and started before this task cancels itself, so queryTask
         * already points at the fallback.
         */
        private void failWithMessage(String message) {
            logNavi(message);
            queryTask = new RouteQueryTask(currentRouteResult, QueryType.ERequestNaviDataHttpError);
            queryTask.start();
            cancel();
        }

        /**
         * A result is usable when it has routes, status 0 and type FINAL; a usable result is
         * applied according to queryType and ends the loop. An unusable one ends yaw queries that
         * got a server answer and all route changes; other cases sleep with backoff and return
         * false so the query is retried.
         */
        private boolean handleResult(DriveQueryResult result, long start) {
            int trigerDis = -1;
            if (result != null && result.getRoutes() != null && result.getRoutes().size() > 0
                    && result.getStatus() == 0 && result.getType() == AbstractQueryResult.Type.FINAL) {
                // A new template from the server is handed to navInfoFetch for caching.
                if (result.getDrivePBResult() != null && result.getDrivePBResult().hasTemplate()) {
                    navInfoFetch.onGuidanceTemplate(result.getDrivePBResult().getTemplate());
                    Logger2.info("snavi", "new template version:" + result.getDrivePBResult().getTemplate().getVersion());
                } else {
                    Logger2.info("snavi", "template not change. use cache.");
                }
                int strongroute;
                if (result.getRoutes() != null && result.getRoutes().size() > 0) {
                    if (navInfoFetch.isOffline()) {
                        result.getRoutes().get(0).setNavAlongTheRoad(true);
                    }
                    // Logged as type 0 when the first route has assembled navi data, and 1
                    // otherwise.
                    strongroute = NaviDriveUtils.hasNaviData(result.getRoutes().get(0)) ? 0 : 1;
                } else {
                    strongroute = -1;
                }
                logNavi("pathassum....\u8def\u7ebf\u67e5\u8be2\u6210\u529f\uff01\uff01\uff01\uff01\u3002\u3002\u3002\u3002\u3002");
                switch (queryType) {
                    case EGetNavi:
                        downloadDoneTime = System.currentTimeMillis();
                        setRoute(currentRouteResult, result, useCache, routeIndex, ReRouteType.TYPE_NONE);
                        break;
                    case EYaw:
                        logSuccess(System.currentTimeMillis() - start, result.getRoutes().get(0).getRouteId(),
                                strongroute);
                        // A yaw result is applied only while bypassRequested is still set.
                        // Otherwise the car is back on the route, and the result and track are
                        // discarded.
                        if (bypassRequested) {
                            Logger2.info("snavi", "\u504f\u822a\uff0c\u8bbe\u7f6eroute");
                            logNavi("\u504f\u822a\uff0c\u8bbe\u7f6eroute");
                            doReroute(result, 0, true, ReRouteType.TYPE_NONE);
                            // In the first yaw round, the UI is prompted when the new route starts
                            // against the car's direction.
                            if (yawRound > 0) {
                                boolean showBypass = shouldShowBypass(result, 0);
                                logNavi("showBypass:" + showBypass);
                                if (showBypass && uiListener != null) {
                                    uiListener.onNaviStart();
                                }
                            }
                            notifyAssemblySuccess(result.getRoutes().get(0));
                        } else {
                            Logger2.info("snavi", "\u504f\u822a\u540e\u53c8\u56de\u5230\u8def\u4e0a\uff0croute\u4e22\u5f03");
                            logNavi("\u504f\u822a\u540e\u53c8\u56de\u5230\u8def\u4e0a\uff0croute\u4e22\u5f03");
                            if (uiListener != null) {
                                uiListener.onNaviResume();
                            }
                            if (trackPoints != null) {
                                trackPoints.clear();
                            }
                        }
                        timerHandler.removeMessages(7);
                        break;
                    case ERequestRouteparsError:
                        logSuccess(System.currentTimeMillis() - start, result.getRoutes().get(0).getRouteId(),
                                strongroute);
                        doReroute(result, 0, true, ReRouteType.TYPE_NONE);
                        notifyAssemblySuccess(result.getRoutes().get(0));
                        break;
                    case ERequestNaviDataHttpError:
                        logSuccess(System.currentTimeMillis() - start, result.getRoutes().get(0).getRouteId(),
                                strongroute);
                        doReroute(result, 0, false, ReRouteType.TYPE_NONE);
                        notifyAssemblySuccess(result.getRoutes().get(0));
                        break;
                    case EChangeRoute:
                        if (Global.trafficLog) {
                            NaviTrafficLog.getInstance().log("navictroll...type == " + rerouteType);
                        }
                        if (rerouteType == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                            GuidanceProtoc.Guidance g;
                            if (result.getRoutes().get(0).getGuidanceList() != null
                                    && result.getRoutes().get(0).getGuidanceList().size() > 0) {
                                g = result.getRoutes().get(0).getGuidanceList().get(0);
                                updateGuidance = g;
                                if (Global.trafficLog) {
                                    NaviTrafficLog.getInstance().log("navictroll...mUpdateGuidance == " + g);
                                }
                            } else {
                                g = null;
                            }
                            if (currentNaviInfo != null) {
                                // Works out how far ahead the new route's branch point lies.
                                // Example: a 20,000 m route with 15,000 m left means 5,000 m
                                // driven; an 18,000 m new route leaves 13,000 m from here, and
                                // with the branch 9,000 m from its end, the branch is 4,000 m
                                // ahead. Below the new route's invalid distance, the update is
                                // dropped and logged with code=1.
                                int mLocToStart = currentRoute.getLength() - currentNaviInfo.mDistanceLeft;
                                int fromToend = result.getRoutes().get(0).getfromPointIndexDisToEnd();
                                int mLocToNewEnd = result.getRoutes().get(0).getLength() - mLocToStart;
                                // distance from the guidance point to the jam point
                                int mLocToPointIndex = mLocToNewEnd - fromToend;
                                if (g != null) {
                                    trigerDis = g.getTriggerDistance();
                                }
                                int invalidDIs = result.getRoutes().get(0).getInvaliDistance();
                                if (Global.trafficLog) {
                                    NaviTrafficLog.getInstance().log(" mLocToStart>>  " + mLocToStart + " fromToend>>  "
                                            + fromToend + " mLocToNewEnd>>  " + mLocToNewEnd + " mLocToPointIndex>>  "
                                            + mLocToPointIndex + " trigerDis>>  " + trigerDis + " invalidDIs>>  "
                                            + invalidDIs + "new routeInvaliddis...>>"
                                            + result.getRoutes().get(0).getInvaliDistance());
                                }
                                if (mLocToPointIndex < result.getRoutes().get(0).getInvaliDistance()) {
                                    sendNaviLog(839, 0, "code=1" + locToParams(mapMatchedLocation) + "&RouteID="
                                            + result.getRoutes().get(0).getRouteId()
                                            + routeUpdateParams(result.getRoutes().get(0)));
                                    updateGuidance = null;
                                    if (queryTask == this) {
                                        queryTask = null;
                                    }
                                    return true;
                                }
                                sendNaviLog(839, 0, "code=0" + locToParams(mapMatchedLocation) + "&RouteID="
                                        + result.getRoutes().get(0).getRouteId()
                                        + routeUpdateParams(result.getRoutes().get(0)));
                            }
                        }
                        logSuccess(System.currentTimeMillis() - start, result.getRoutes().get(0).getRouteId(),
                                strongroute);
                        if (rerouteType != ReRouteType.TYPE_NONE) {
                            Logger2.info("snavi",
                                    "\u70b9\u51fb\u8bbe\u4e3a\u9014\u5f84\u6216\u8005\u8bbe\u4e3a\u7ec8\u70b9\u6210\u529f\uff0c\u8bbe\u7f6eroute");
                            // A traffic update is offered to the UI through onRouteReplanned
                            // instead of being applied. Every other change is applied at once
                            // through doReroute.
                            if (rerouteType == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC && uiListener != null) {
                                uiListener.onRouteReplanned(result, true, rerouteType);
                            } else {
                                doReroute(result, 0, true, rerouteType);
                            }
                            // End changes clear destinationPoi, and only TYPE_REROUTE_END speaks a
                            // success prompt.
                            if (rerouteType == ReRouteType.TYPE_REROUTE_END
                                    || rerouteType == ReRouteType.TYPE_REROUTE_END_OTHER) {
                                if (rerouteType == ReRouteType.TYPE_REROUTE_END) {
                                    playGuide(navInfoFetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.navi_success_reroute_end),
                                            15, 0, 0);
                                }
                                NavStateConstant.destinationPoi = null;
                            } else if (rerouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG
                                    || rerouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST) {
                                notifyAssemblySuccess(result.getRoutes().get(0));
                            } else if (rerouteType == ReRouteType.TYPE_REROUTE_CANCEL_VIA
                                    || rerouteType == ReRouteType.TYPE_CHANGE_VIA_AND_END
                                    || rerouteType == ReRouteType.TYPE_CHANGE_TACTIC) {
                                notifyAssemblySuccess(result.getRoutes().get(0));
                            } else if (rerouteType == ReRouteType.TYPE_ROAD_SWITCH) {
                                notifyAssemblySuccess(result.getRoutes().get(0));
                                // The road-switch log gains the new route id and first link id,
                                // and is sent as 846 subtype 0.
                                if (roadSwitchLog != null) {
                                    roadSwitchLog.append("&new_routeID=").append(result.getRoutes().get(0).getRouteId());
                                    if (result.getRoutes().get(0).getLinks() != null
                                            && result.getRoutes().get(0).getLinks().size() > 0) {
                                        roadSwitchLog.append("&new_linkID=")
                                                .append(result.getRoutes().get(0).getLinks().get(0).getLinkID());
                                    }
                                    sendNaviLog(846, 0, roadSwitchLog.toString());
                                }
                            } else if (rerouteType == ReRouteType.TYPE_BYPASS
                                    || rerouteType == ReRouteType.TYPE_BYPASS_REPORT) {
                                // After a bypass, the success prompt depends on whether the new
                                // route starts by turning back.
                                if (isYawAntiDirection(result, 0)) {
                                    playGuide(navInfoFetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.navi_bypass_success_turnback),
                                            21, 0, 0);
                                } else {
                                    playGuide(navInfoFetch.getNaviText(NavInfoFetchAbs.NAVI_STRING.navi_bypass_success),
                                            30, 0, 0);
                                }
                                notifyAssemblySuccess(result.getRoutes().get(0));
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Clears queryTask only if no newer task has replaced this one.
                if (queryTask == this) {
                    queryTask = null;
                }
                return true;
            }
            Logger2.error("snavi", "\u8def\u7ebf\u67e5\u8be2\u5931\u8d25\uff0c\u91cd\u67e5");
            logNavi("pathassum....\u8def\u7ebf\u67e5\u8be2\u5931\u8d25\uff0c\u91cd\u67e5\u3002\u3002\u3002\u3002\u3002");
            if (queryType == QueryType.EYaw || queryType == QueryType.ERequestRouteparsError
                    || queryType == QueryType.ERequestNaviDataHttpError) {
                logParseError(System.currentTimeMillis() - start, result != null ? result.getStatus() : trigerDis, null);
            }
            // A yaw query that got a server answer stops here; a null result keeps retrying.
            if (queryType == QueryType.EYaw) {
                yawFailCount++;
                if (result != null) {
                    logNavi("pathassum.... mType == QueryType.EYaw status:" + result.getStatus()
                            + " \u4e0d\u518d\u67e5\u8be2\u3002\u3002\u3002\u3002\u3002");
                    timerHandler.removeMessages(7);
                    if (uiListener != null) {
                        uiListener.onReRouteType(ReRouteType.TYPE_NONE);
                    }
                    return true;
                }
            }
            // Route changes are never retried after an unusable result. They log the failure, sync
            // via points and report their type to the UI.
            if (queryType == QueryType.EChangeRoute) {
                if (rerouteType == ReRouteType.TYPE_REROUTE_UPDATE_TRAFFIC) {
                    sendNaviLog(839, 1, "code=0");
                }
                if (roadSwitchLog != null && rerouteType == ReRouteType.TYPE_ROAD_SWITCH) {
                    sendNaviLog(846, 1, roadSwitchLog.toString());
                }
                if (rerouteType == ReRouteType.TYPE_REROUTE_VIA_OTHER || rerouteType == ReRouteType.TYPE_REROUTE_VIA
                        || rerouteType == ReRouteType.TYPE_REROUTE_VIA_ALONG
                        || rerouteType == ReRouteType.TYPE_REROUTE_VIA_NEAREST
                        || rerouteType == ReRouteType.TYPE_REROUTE_CANCEL_VIA) {
                    updateViaPoints();
                }
                logNavi("pathassum.... mType == QueryType.EChangeRoute \u4e0d\u518d\u67e5\u8be2\u3002\u3002\u3002\u3002\u3002");
                if (uiListener != null) {
                    uiListener.onReRouteType(rerouteType);
                }
                return true;
            }
            // Backoff: 2 s under three yaw failures, 3 s up to 10, 4 s up to 15, then 5 s.
            // yawFailCount grows only for yaw queries, so other types wait 2 s. From three
            // failures on, a yaw query gives up once the engine's projected point has moved since
            // the query began.
            long sleepTm = 2000L;
            int failCount = this.yawFailCount;
            if (failCount >= 3L) {
                sleepTm = failCount <= 10L ? 3000L : (failCount <= 15L ? 4000L : 5000L);
                NaviInfo nInfo = this.lastSeenNaviInfo;
                if (nInfo != null && nInfo != currentNaviInfo && currentNaviInfo != null
                        && currentNaviInfo.mCurPrjPntIndex != this.lastSeenNaviInfo.mCurPrjPntIndex) {
                    if (uiListener != null) {
                        uiListener.onReRouteType(ReRouteType.TYPE_NONE);
                    }
                    return true;
                }
            }
            try {
                sleep(sleepTm);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return false;
        }

        // syncs the pending via points with the via points of the current route
        private void updateViaPoints() {
            if (currentRoute == null) {
                return;
            }
            // Pending items missing from the route's via list are removed and the rest renumbered.
            // Route vias missing from the pending list are inserted at their route position with
            // their point index. A route without vias clears an existing pending list. Example:
            // pending [A, B] and route vias [B, C] give [B, C].
            List<Poi> vias = currentRoute.getViaPoints();
            if (vias != null && !vias.isEmpty() || NavStateConstant.pendingItems == null) {
                LinkedList<NavWayPoint> regI;
                if (NavStateConstant.pendingItems == null) {
                    regI = new LinkedList<NavWayPoint>();
                } else {
                    regI = NavStateConstant.pendingItems;
                }
                for (int i = 0; i < regI.size(); i++) {
                    NavWayPoint item = regI.get(i);
                    if (!containsViaPoint(vias, item.poi)) {
                        // i-- keeps the loop on the element that moved into the removed slot.
                        regI.remove(item);
                        reindexViaPoints(regI, i);
                        i--;
                    }
                }
                for (int i = 0; vias != null && i < vias.size(); i++) {
                    Poi poi = vias.get(i);
                    if (!containsHandle(regI, poi)) {
                        NavWayPoint simple = new NavWayPoint();
                        simple.order = i;
                        simple.poi = poi;
                        simple.viaIndex = poi.getPointIdx();
                        regI.add(i, simple);
                        reindexViaPoints(regI, i);
                    }
                }
                NavStateConstant.pendingItems = regI;
                return;
            }
            NavStateConstant.pendingItems.clear();
        }

        /**
         * Renumbers order from startIdx to the end of the list, so it matches list positions after
         * an insert or removal.
         */
        private void reindexViaPoints(List<NavWayPoint> regI, int startIdx) {
            for (int i = startIdx; i < regI.size(); i++) {
                regI.get(i).order = i;
            }
        }

        /**
         * Both lookups use PoiEquality.isSamePoi and return false for null inputs.
         */
        private boolean containsViaPoint(List<Poi> vias, Poi item) {
            if (vias == null || item == null) {
                return false;
            }
            for (Poi viaItem : vias) {
                if (PoiEquality.isSamePoi(viaItem, item)) {
                    return true;
                }
            }
            return false;
        }

        private boolean containsHandle(List<NavWayPoint> items, Poi ph) {
            if (ph == null || items == null) {
                return false;
            }
            for (NavWayPoint item : items) {
                if (PoiEquality.isSamePoi(ph, item.poi)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Compares the bearing of the first segment of the route at routetype with the request's
         * start bearing, folded into 0 to 180 degrees; 150 or more counts as turning back.
         * Example: start 10° and route 175° give 165°, which is true; start 350° and route 20°
         * give 330°, folded to 30°, which is false.
         */
        private boolean isYawAntiDirection(DriveQueryResult result, int routetype) {
            boolean ret = false;
            if (result == null || result.getRoutes() == null || result.getRoutes().size() <= routetype) {
                return false;
            }
            LineString ls = result.getRoutes().get(routetype).getLineString().getLineString();
            float bearing = CoordTransform.bearing(ls.getCoordinate(0), ls.getCoordinate(1));
            Logger2.error("snavi", "isYawRouteAntiDirection--bear--" + bearing);
            float startBearing = result.getRequest().getStartBearing();
            Logger2.error("snavi", "isYawRouteAntiDirection--startBearing--" + startBearing);
            float bearingAbsVal = Math.abs(startBearing - bearing);
            if (bearingAbsVal > 180.0F) {
                bearingAbsVal = 360.0F - bearingAbsVal;
            }
            Logger2.error("snavi", "isYawRouteAntiDirection--angleDiff--" + bearingAbsVal);
            logNavi("\u6389\u5934\u65b9\u5411\u5224\u65ad\uff1a" + bearing + "------" + startBearing + "======" + bearingAbsVal);
            if (bearingAbsVal >= 150.0F && bearingAbsVal <= 210.0F) {
                ret = true;
            }
            return ret;
        }

        /**
         * Only the first yaw round (yawRound 1), with a route line of at least two points, can
         * prompt, and only when the route turns back.
         */
        private boolean shouldShowBypass(DriveQueryResult result, int routetype) {
            if (result == null || result.getRequest() == null || result.getRoutes() == null
                    || result.getRoutes().size() <= routetype) {
                return false;
            }
            if (result.getRoutes().get(routetype).getLineString() == null
                    || result.getRoutes().get(routetype).getLineString().size() <= 1) {
                return false;
            }
            Logger2.error("snavi", "shouldShowBypassPrompt--udv--" + result.getRequest().getUdev());
            if (yawRound == 1) {
                return isYawAntiDirection(result, routetype);
            }
            return false;
        }

        /**
         * Yaw and parse-error queries send the stack trace joined with ~~~ as an 809 parse-error
         * log, or the exception text when the trace is empty.
         */
        private void logQueryError(Exception error, long start) {
            error.printStackTrace();
            Logger2.errorWithCause("snavi", "\u8def\u7ebf\u67e5\u8be2\u5f02\u5e38", error);
            if (Global.trafficLog) {
                NaviTrafficLog.getInstance().log("handleQueryException == " + error);
            }
            if (queryType == QueryType.EYaw || queryType == QueryType.ERequestRouteparsError) {
                StringBuilder builder = new StringBuilder("");
                StackTraceElement[] trace = error.getStackTrace();
                if (trace != null && trace.length > 0) {
                    for (int ii = 0; ii < trace.length; ii++) {
                        builder.append(trace[ii]);
                        builder.append("~~~");
                    }
                }
                if (EmptyUtils.isEmpty(builder.toString())) {
                    builder.append(error.toString());
                }
                logParseError(System.currentTimeMillis() - start, -1, builder.toString());
            }
        }
    }

    /**
     * Reason for a route change. setRouteType maps it to the engine route type, and RouteQueryTask
     * uses it to choose logs, prompts and via syncing.
     */
    public enum ReRouteType {
        TYPE_NONE,
        TYPE_REROUTE_END,
        TYPE_REROUTE_END_OTHER,
        TYPE_REROUTE_VIA,
        TYPE_REROUTE_VIA_OTHER,
        TYPE_REROUTE_VIA_NEAREST,
        TYPE_REROUTE_VIA_ALONG,
        TYPE_REROUTE_CANCEL_VIA,
        TYPE_REROUTE_UPDATE_TRAFFIC,
        TYPE_ROAD_SWITCH,
        TYPE_BYPASS,
        TYPE_BYPASS_REPORT,
        TYPE_BY_ROUTEID,
        TYPE_CHANGE_VIA_AND_END,
        TYPE_CHANGE_TACTIC
    }

    /**
     * Purpose of a RouteQueryTask. EGetNavi fetches navi data for the chosen route, EYaw replans
     * from the navigation location, and EChangeRoute covers user and traffic changes. The last two
     * are fallbacks after a conversion failure or repeated HTTP errors.
     */
    public enum QueryType {
        EGetNavi,
        EYaw,
        EChangeRoute,
        ERequestRouteparsError,
        ERequestNaviDataHttpError
    }

    /**
     * Engine TTS callback that holds the controller weakly; each method returns -1, or false, once
     * the controller has been collected.
     */
    static class TtsCallback implements TTSImpListener {
        private WeakReference<NaviController> controllerRef;

        TtsCallback(NaviController controller) {
            controllerRef = new WeakReference<NaviController>(controller);
        }

        /**
         * Answers with navInfoFetch.getNaviMode().
         */
        @Override
        public int PausePlay() {
            WeakReference<NaviController> ref = controllerRef;
            if (ref != null && ref.get() != null) {
                return controllerRef.get().navInfoFetch.getNaviMode();
            }
            return -1;
        }

        /**
         * Background play: records the TTS context, posts a non-empty route id to the UI thread
         * while in the background, then delegates to Play.
         */
        @Override
        public int PlayBckg(String text, final String routeid, int feature, int pntIdx, int gpsTime, int typeTag,
                int nextType, int count) {
            WeakReference<NaviController> ref = this.controllerRef;
            if (ref != null && ref.get() != null) {
                final NaviController controller = this.controllerRef.get();
                if (!controller.playbackBlocked && !controller.playbackSuspended) {
                    controller.ttsGpsTime = gpsTime;
                    controller.ttsFeatureTag = feature;
                    if (nextType == 1) {
                        controller.nextTurnPending = true;
                    } else {
                        controller.nextTurnPending = false;
                    }
                    if (!EmptyUtils.isEmpty(routeid) && !controller.foreground) {
                        UiThread2.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                controller.navInfoFetch.setRouteId(routeid);
                            }
                        });
                    }
                    return Play(text, feature, pntIdx, gpsTime, typeTag, nextType, count);
                }
                return -1;
            }
            return -1;
        }

        /**
         * Foreground play. Unless playback is blocked or suspended, or the text is muted or empty,
         * it records the TTS context and tells the UI to zoom for feature tags 1, 2 and 1000. It
         * then shows the camera or traffic sign at pntIdx, sends the one-time 806 log, and returns
         * checkStatus's answer.
         */
        @Override
        public int Play(String text, int feature, int pntIdx, int gpsTime, int typeTag, int nextType, int count) {
            WeakReference<NaviController> ref = controllerRef;
            if (ref != null && ref.get() != null) {
                NaviController controller = controllerRef.get();
                if (!controller.playbackBlocked && !controller.playbackSuspended) {
                    if (!controller.ttsMuted && !EmptyUtils.isEmpty(text)) {
                        controller.ttsGpsTime = gpsTime;
                        controller.ttsFeatureTag = feature;
                        try {
                            controller.logTtsTest(text);
                            if (typeTag == 1 || typeTag == 2 || typeTag == 1000) {
                                Logger2.info("snavi", "onMapZoomIn");
                                NaviFeature currentFeature = controller.currentFeature;
                                if (controller.uiListener != null && currentFeature != null) {
                                    // The marker checked in the text selects the boolean passed to
                                    // onSoundToggled.
                                    if (text.contains("\u5f53~")) {
                                        controller.uiListener.onSoundToggled(currentFeature.mPointIndex, true);
                                    } else {
                                        controller.uiListener.onSoundToggled(currentFeature.mPointIndex, false);
                                    }
                                }
                            }
                            if (nextType == 1) {
                                controller.nextTurnPending = true;
                            } else {
                                controller.nextTurnPending = false;
                            }
                            // Held while walking the features, the same lock showRoundabouts
                            // takes.
                            synchronized (controller.featuresByType) {
                                LinkedList<NaviFeature> allTypes = controller.featuresByType.get(feature);
                                if (allTypes != null) {
                                    for (NaviFeature aFeature : allTypes) {
                                        if (aFeature.mPointIndex == pntIdx) {
                                            if (feature == 1) {
                                                controller.handleCamera(aFeature, true);
                                                ++controller.gCamCount;
                                            } else if (feature == 4) {
                                                controller.handleTrafficSign(aFeature, true);
                                            }
                                        }
                                    }
                                }
                            }
                            // Example: start at 0, navi data at 4,000 ms and the first fix at
                            // 9,000 ms give DownloadCost=4000 and GPSFixCost=9.
                            if (!controller.timeCostReported && controller.downloadDoneTime > 0L
                                    && controller.firstFixTime > 0L) {
                                controller.sendNaviLog(806, -1,
                                        new StringBuilder(controller.locToParams(controller.lastLocation))
                                                .append("&TimeCost=" + (System.currentTimeMillis() - controller.startTime))
                                                .append("&DownloadCost=" + (controller.downloadDoneTime - controller.startTime))
                                                .append("&GPSFixCost=" + (controller.firstFixTime - controller.startTime) / 1000L)
                                                .toString());
                                controller.timeCostReported = true;
                            }
                        } catch (Throwable e) {
                            Logger2.errorWithCause("snavi", "handle TTS Play crash", e);
                            e.printStackTrace();
                        }
                        // ttsPlayed is set even if the handling above threw. stop() and
                        // enterBackground read it.
                        controller.ttsPlayed = true;
                        return controller.navInfoFetch.checkStatus(text, feature, pntIdx);
                    }
                    return -1;
                }
                return -1;
            }
            return -1;
        }

        /**
         * Answers with navInfoFetch.getAdminCode(text).
         */
        @Override
        public int TimeCost(String text) {
            WeakReference<NaviController> ref = controllerRef;
            if (ref != null && ref.get() != null) {
                return controllerRef.get().navInfoFetch.getAdminCode(text);
            }
            return -1;
        }

        /**
         * Answers with navInfoFetch.isVoiceEnabled().
         */
        @Override
        public boolean isPlaying() {
            WeakReference<NaviController> ref = controllerRef;
            if (ref != null && ref.get() != null) {
                return controllerRef.get().navInfoFetch.isVoiceEnabled();
            }
            return false;
        }

        /**
         * Handles a structured guidance message the same way Play handles text. A guidance level
         * of 9 also calls navInfoFetch.stop(), and an optional text is posted to the UI thread
         * while in the background.
         */
        @Override
        public int PlayGuidance(final GuidanceMessage guidance) {
            WeakReference<NaviController> ref = this.controllerRef;
            if (ref != null && ref.get() != null) {
                final NaviController controller = this.controllerRef.get();
                if (!controller.playbackBlocked && !controller.playbackSuspended) {
                    if (guidance != null && !controller.ttsMuted) {
                        controller.ttsGpsTime = guidance.mGpsTime;
                        controller.ttsFeatureTag = guidance.mFeatureTag;
                        if (guidance.mGuidTag == 1) {
                            controller.nextTurnPending = true;
                        } else {
                            controller.nextTurnPending = false;
                        }
                        if (guidance.mGuidLevel == 9) {
                            controller.navInfoFetch.stop();
                        }
                        if (!EmptyUtils.isEmpty(guidance.mOptGuidance) && !controller.foreground) {
                            UiThread2.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    controller.navInfoFetch.setRouteId(guidance.mOptGuidance);
                                }
                            });
                        }
                        if (!controller.ttsMuted && !EmptyUtils.isEmpty(guidance.mGuidance)) {
                            try {
                                controller.logTtsTest(guidance.mGuidance);
                                if (guidance.mGuidType == 1 || guidance.mGuidType == 2 || guidance.mGuidType == 1000) {
                                    Logger2.info("snavi", "onMapZoomIn");
                                    NaviFeature currentFeature = controller.currentFeature;
                                    if (controller.uiListener != null && currentFeature != null) {
                                        if (guidance.mGuidance.contains("\u5f53~")) {
                                            controller.uiListener.onSoundToggled(currentFeature.mPointIndex, true);
                                        } else {
                                            controller.uiListener.onSoundToggled(currentFeature.mPointIndex, false);
                                        }
                                    }
                                }
                                synchronized (controller.featuresByType) {
                                    LinkedList<NaviFeature> allTypes = controller.featuresByType.get(guidance.mFeatureTag);
                                    if (allTypes != null) {
                                        for (NaviFeature feature : allTypes) {
                                            if (feature.mPointIndex == guidance.mPntIdx) {
                                                if (guidance.mFeatureTag == 1) {
                                                    controller.handleCamera(feature, true);
                                                    ++controller.gCamCount;
                                                } else if (guidance.mFeatureTag == 4) {
                                                    controller.handleTrafficSign(feature, true);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!controller.timeCostReported && controller.downloadDoneTime > 0L
                                        && controller.firstFixTime > 0L) {
                                    controller.sendNaviLog(806, -1,
                                            new StringBuilder(controller.locToParams(controller.lastLocation))
                                                    .append("&TimeCost=" + (System.currentTimeMillis() - controller.startTime))
                                                    .append("&DownloadCost=" + (controller.downloadDoneTime - controller.startTime))
                                                    .append("&GPSFixCost=" + (controller.firstFixTime - controller.startTime) / 1000L)
                                                    .toString());
                                    controller.timeCostReported = true;
                                }
                            } catch (Throwable e) {
                                Logger2.errorWithCause("snavi", "handle TTS Play crash", e);
                                e.printStackTrace();
                            }
                            controller.ttsPlayed = true;
                            return controller.navInfoFetch.checkStatus(guidance.mGuidance, guidance.mFeatureTag,
                                    guidance.mPntIdx);
                        }
                        return -1;
                    }
                    return -1;
                }
                return -1;
            }
            return -1;
        }
    }

    /**
     * Map-matching callback on the listen thread. It wraps each matched location, attaches the raw
     * location and feeds it to locListener as map-matched.
     */
    static class MapMatchCallback implements MapMatchListener {
        private int matchCount = 0;
        private WeakReference<NaviController> controllerRef;

        MapMatchCallback(NaviController controller) {
            controllerRef = new WeakReference<NaviController>(controller);
        }

        @Override
        public void onMapMatchBack(int status, Location location, InterpolationLocation[] locations) {
            WeakReference<NaviController> ref = controllerRef;
            if (ref != null && ref.get() != null) {
                NaviController controller = controllerRef.get();
                Logger2.debug("snavi", "onMapMatchBack " + status);
                try {
                    LocationInfo info = new LocationInfo(location);
                    info.setOriLocationInfo(controller.rawLocation);
                    controller.locListener.onLocationChanged(info, true);
                } catch (Throwable e) {
                    Logger2.errorWithCause("snavi", "onMapMatchBack crash", e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Polls mapMatchedLocation every 300 ms while navigation runs. A location is dispatched when
     * it differs by identity from the last one, or again as a repeat after 1,000 ms: one accepted
     * at t=0 goes out as new on the next poll, then about every 1,000 ms until another arrives.
     * Errors in one pass are logged and the loop continues.
     */
    private class LocDispatchThread extends Thread {
        private long lastDispatchTime;

        LocDispatchThread() {
            super("locdispatch thread");
        }

        @Override
        public void run() {
            super.run();
            // The loop ends when stop() clears naviStarted.
            while (naviStarted) {
                try {
                    if (mapMatchedLocation != null && (lastLocation != mapMatchedLocation
                            || System.currentTimeMillis() - lastDispatchTime >= 1000L)) {
                        boolean newLoc = true;
                        if (lastLocation == mapMatchedLocation) {
                            newLoc = false;
                        }
                        lastDispatchTime = System.currentTimeMillis();
                        dispatchLocation(mapMatchedLocation, mapMatchedLocation.toLocation(), newLoc);
                        lastLocation = mapMatchedLocation;
                        Logger2.verbose("mlnavi", "send map matched loc 1");
                    }
                    sleep(300L);
                } catch (Throwable e) {
                    Logger2.errorWithCause("snavi", "MapMatchedLocDispatch crash", e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Engine log callback that holds the controller weakly; it forwards to sendNaviLog, replacing
     * a null parameter with an empty string.
     */
    static class LogCallback implements LogImpListener {
        private WeakReference<NaviController> controllerRef;

        LogCallback(NaviController controller) {
            controllerRef = new WeakReference<NaviController>(controller);
        }

        @Override
        public void onLog(int action, int outersubtype, String param) {
            WeakReference<NaviController> ref = controllerRef;
            if (ref != null && ref.get() != null) {
                controllerRef.get().sendNaviLog(action, outersubtype, param == null ? "" : param);
            }
        }
    }
}
