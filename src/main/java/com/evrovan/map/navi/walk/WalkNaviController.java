/*
 * Runs one walking-navigation session: it filters incoming location fixes, sends changed ones to a
 * NavigationManager engine, and turns the engine's callbacks into turn arrows, camera hints,
 * NaviPointInfo updates and spoken guidance for a WalkNaviMapListener. The location listener
 * stores each accepted fix in mReceivedLoc, and LocDispatchThread polls it every 90 ms, pushing
 * new positions into the engine and the GPS splitter. Engine callbacks run on the "navi-listen"
 * HandlerThread, where they update the shared turn-feature map and the mYaw flag. A yaw, or a
 * route that fails to load, starts a WalkNaviQueryTask thread that keeps requesting a route and
 * then calls restart. The main mHandler runs the GPS-loss, GPS-refetch and 5-second yaw-sampling
 * timers, and stop ends the threads and writes a summary log.
 */
package com.evrovan.map.navi.walk;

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
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.location.IMapMatchManager;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.LocationManager;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.mapsdk.protocol.walk.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkNavPoint;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.walk.WalkQueryResult;
import com.evrovan.map.mobile.navidata.BroadcastTemplate;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviFeature;
import com.evrovan.map.mobile.naviengine.LogImpListener;
import com.evrovan.map.mobile.naviengine.NaviConfigure;
import com.evrovan.map.mobile.naviengine.NaviInfo;
import com.evrovan.map.mobile.naviengine.NavigationListener;
import com.evrovan.map.mobile.naviengine.NavigationLocation;
import com.evrovan.map.mobile.naviengine.NavigationManager;
import com.evrovan.map.mobile.naviengine.TTSGuide;
import com.evrovan.map.mobile.naviengine.TTSImpListener;
import com.evrovan.map.navi.ImitationGPSListener;
import com.evrovan.map.navi.LocationNaviDataUtil;
import com.evrovan.map.navi.NaviGpsSpilterUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.TTSPlayCallBack;
import com.evrovan.map.navi.TTSPlayer;
import com.evrovan.map.navi.drive.NavParseUtil;
import com.evrovan.map.navi.drive.NaviController;
import com.evrovan.map.navi.drive.NaviConvertTool;
import com.evrovan.naviservice.protoc.GuidanceProtoc;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * As a TTSPlayer, play() puts text into the engine's guide queue instead of speaking it directly.
 * As a split listener, onLocationSplited receives the points that NaviGpsSpilterUtils produces
 * from the map-matched fixes passed to it.
 */
public class WalkNaviController implements TTSPlayer,NaviGpsSpilterUtils.NaviGpsSplitListener {
    /* -------------------------------------------------- Log相关字段定义 --------------------------------------------------*/
    private final static String TAG_ALL = "swalknavi";
    private final static String TAG_LESS = "swalknavi";
    private final static String TAG_TIME = "swalknavi_time";

    //线程
    private Thread mLocDispatchThread;
    private Thread mMapMatchDispatchThread;
    /**
     * Created once, in initNaviEngine, and quit in stop; its looper delivers the engine listener
     * callbacks and, in debug mock mode, the map-matcher callbacks.
     */
    private HandlerThread mListenerHandler;

    // 最新的匹配或原始位置
    public LocationInfo mReceivedLoc;
    /**
     * mLastLoc trails mReceivedLoc. The location listener writes mReceivedLoc, and
     * LocDispatchThread copies it into mLastLoc once that fix has been handled, so a new fix shows
     * up as a different object reference.
     */
    public LocationInfo mLastLoc;
    /**
     * Coordinates sampled from mLastLoc every 5 s while a yaw reroute is pending; it is created
     * lazily, guarded by mYawLock, and copied then cleared when the new route is applied.
     */
    private List<Coordinate> mYawCoordList;
    /**
     * Most recent accepted fix whose map-match status was 2; restart clears it.
     */
    public LocationInfo mLastOnRouteLocation;
    /**
     * Projection index from the latest NaviInfo; restart sets it to -1 until the next engine
     * update.
     */
    public int mLastPrjIndex = 0;

    /**
     * mRoute is always the first route of mResult, and endGeo is that route's end coordinate, used
     * as the far end of the destination line.
     */
    private RouteInfo mRoute;
    private WalkQueryResult mResult;
    private Coordinate endGeo;

    // 状态
    private boolean mStarted;
    /**
     * Set true by onYaw and false by every NaviInfo update and by restart; a finished yaw query
     * applies its route only if this is still true.
     */
    private boolean mYaw = false;
    /**
     * Chooses engine model 4 or 8 and decides whether optional guidance text is also posted as a
     * background notification.
     */
    private boolean mForground = true;

    private WalkNaviMapListener mListener;
    private MapMatchManager mMapMatchManager;
    private NavigationManager mNaviManager;
    private NaviConfigure mNaviConfig;
    private WalkNavInfoFetchAbs mNavInfoFetchAbs;

    // 属性
    private NaviFeature mNextTurnFeature;
    private NaviFeature mPreTurnFeature;
    /**
     * Becomes true once any guidance text is passed to Play; stop then logs reason 0 with
     * background statistics instead of reason 1.
     */
    private boolean mNaviTTSPlayed = false;

    //扩充状态字段
    public int mLinkId;
    /**
     * mFirstNavi keeps the first NaviInfo since start or restart. mLastNaviInfo keeps the latest
     * one and feeds the TTS logs, send838Logs and the LeftMileage figure in stop.
     */
    private NaviInfo mFirstNavi;
    private NaviInfo mLastNaviInfo;
    /**
     * While true, PlayGuidance rejects every message with -1.
     */
    private boolean isArral = false;


    private final static int CALL_BACK_ARRIAL_DISTANCE = 20;

    /**
     * What codes for mHandler messages; the engine model values below share numbers with them but
     * go only to setNaviModel.
     */
    private static final int CMD_LOC_LOST = 5;
    private static final int CMD_REGETGPS = 6; //重新收到gps后延时提示

    private static final int NAVENGINE_WALK_NAV_GUIDE = 4;
    private static final int NAVENGINE_WALK_BACK_GROUND_NAV_GUIDE = 8;
    private static final int CMD_SAVE_GPS_IN_5_SECONDS = 7;
    /**
     * Passed to NaviGpsSpilterUtils in the constructor; when mHandler receives it, the get-GPS
     * prompt is spoken only if no fix has been dispatched yet.
     */
    private static final int CMD_GET_LOC = 4;
    /**
     * Milliseconds without a type-1 fix before CMD_LOC_LOST fires; it is also the gap between
     * accepted fixes that triggers log 1835.
     */
    private static final int MIN_INTERVAL_LOST_GPS = 40000;
    private static final String NAVI_CACHE_PATH = "/walknavcache";
    /**
     * Delay in milliseconds after the first type-1 fix that follows a loss, before the refetch
     * check runs.
     */
    private static final int REFETCH_GPS_AFTER_LOST = 5000;

    // featuer
    private List<NaviFeature> mFeatures2Erase = new ArrayList<NaviFeature>();
    /**
     * Upcoming engine features grouped by mFeatureType. Access is synchronized on this map object,
     * in updateFeatures, restart and PlayGuidance alike, because the engine looper and the query
     * thread both touch it.
     */
    private SparseArray<LinkedList<NaviFeature>> mFeatures = new SparseArray<LinkedList<NaviFeature>>();


    private boolean isGuandiance = false;

    /**
     * Copied from the latest GuidanceMessage so the TTS start and end logs can report which
     * feature and GPS time the spoken text belongs to.
     */
    private int mCurrentTtsFeatureType;
    private int mCurrentTTsGpsTime;
    /**
     * When true, each split fix redraws a line to the route end while navigation runs in the
     * foreground.
     */
    private boolean isUserSetShowDestLine;

    /**
     * Shared normal-location listener from LocationManager; onLocationSplited feeds it the split
     * points.
     */
    private SgLocationListener mNormalLocListener = null; //标准gps监听
    /**
     * Once set, it stays true for the controller's lifetime; neither start nor restart resets it.
     */
    private boolean isHasFetchNorMalLocation; // 是否已经收到非匹配点
    /**
     * Used only as a log field; it is true only when both the debug flag and the walk mock flag
     * are set.
     */
    private boolean isMockNav;  //模拟导航

    static {
        // Runs NavigationManager.Load once when the class is initialised, before any instance can
        // build its engine.
        NavigationManager.Load();
    }

    public WalkNaviController(WalkNaviMapListener listener,
                              WalkNavInfoFetchAbs fetchAbs) {
        // The fetch abstraction must be assigned first, because the context, the GPS-lost string
        // and initNaviEngine all read from it.
        mListener = listener;
        mNavInfoFetchAbs = fetchAbs;
        mNormalLocListener = LocationManager.getInstance(
                mNavInfoFetchAbs.getAppContext()).getNormalLocListener();

        // Kept so that onPlayEnd can tell whether the prompt that just finished was the GPS-lost
        // text.
        mGpsLostContent =mNavInfoFetchAbs.getStringByType(WalkNavInfoFetchAbs.Walk_NAVI_STRING.navi_tts_gps_lost);
        initNaviEngine();
        isHasFetchNorMalLocation = false;
        // The splitter gets this controller as its callback and CMD_GET_LOC as its message code,
        // and is put into walking mode before any fix arrives.
        mNaviGpsSpilterUtils = new NaviGpsSpilterUtils(this,CMD_GET_LOC);
        mNaviGpsSpilterUtils.setWalkingMode(true); //设置为步行导航模式
        // Debug-only flag that is written into the 1804 location logs.
        isMockNav = Global.WALK_NAV_MOCK_MODE && Global.DEBUG;
    }

    public synchronized void start(WalkQueryResult result) {
        // Calling start again while a session runs does nothing. Otherwise it resets the location
        // and NaviInfo state, installs the TTS log callback, starts the dispatch thread and an
        // initial query task that loads mResult into the engine, and arms the GPS-loss timer.
        SogouMapLog.i(TAG_LESS, "start");
        if (mStarted) {
            return;
        }
        mNavInfoFetchAbs.setTTSPlayListener(new TTSPlayCallBack() {
            // Builds the query-string text for logs 1807. leftDist is the distance still to the
            // next turn: with mDistanceLeft 850 and a feature mLeftDistance of 600 it writes 250,
            // and without a feature it writes the whole remaining distance.
            private String getText(String txt){
                NaviFeature feature = mNextTurnFeature;
                StringBuilder temp = new StringBuilder();
                temp.append("&time=" + System.currentTimeMillis());
                temp.append(getLocLog(mLastLoc));

                temp.append("&v=" + ((mLastLoc != null)?mLastLoc.getSpeed():0));

                temp.append("&txt=" + txt);
                temp.append("&FeatureType=" + mCurrentTtsFeatureType);
                temp.append("&gpsTime=" + mCurrentTTsGpsTime);
                // -1 marks that no next-turn feature is known.
                temp.append("&Index=" + (feature != null ? feature.mPointIndex : -1));

                NaviInfo info = mLastNaviInfo;
                if (info != null) {
                    temp.append("&Distance=" + info.mDistanceLeft);
                    if (feature != null) {
                        temp.append("&leftDist=" + (info.mDistanceLeft - feature.mLeftDistance));
                    } else
                        temp.append("&leftDist=" + info.mDistanceLeft);
                } else {
                    temp.append("&Distance=-1");
                    temp.append("&leftDist=-1");
                }
                return temp.toString();
            }
            @Override
            public void onPlayStart(String str) {
                writeNavLog(1807, 5, getText(str));
            }

            @Override
            public void onPlayEnd(String str) {
                writeNavLog(1807, 6, getText(str));
                // Only a finished GPS-lost prompt sets the flag; any other finished text clears
                // it, so CMD_REGETGPS speaks only when the lost prompt was the last one heard.
                if(!NullUtils.isNull(str) && str.equals(mGpsLostContent)){
                    mIsHasPlayGPSLostAndNotOthers = true;
                }else {
                    mIsHasPlayGPSLostAndNotOthers = false;
                }
            }
        });
        mStarted = true;
        mLastLoc = null;
        mReceivedLoc = null;
        mLastNaviInfo = null;
        mResult = result;
        mRoute = mResult.getRouteResults().get(0);
        endGeo = mRoute.getEnd().getCoord();
        // Unlike restart, which sets both indices to -1, start carries the current nav point index
        // over as the last one.
        WalkNavStateConstant.mLastNavPointIndex =  WalkNavStateConstant.mCurentNavPointIndex;
        // Registering the mock listener has no effect unless the simulator is started, which
        // ResetMockNavPointInfo does only in debug mock mode.
        WalkImitationGPS.registerListener(mockListener);
        mLocDispatchThread = new LocDispatchThread();
        mLocDispatchThread.start();
        // Cancels any query thread left over, so at most one task is referenced by mQueryTask.
        stopQueryTask();
        // The map matcher exists only in debug mock mode, where it stands in for the location
        // module's matching.
        if (Global.DEBUG && Global.WALK_NAV_MOCK_MODE && mMapMatchManager != null) {
            mMapMatchManager.setScene(3);
            mMapMatchManager.start();
        }
        // A task built with no arguments makes no network request: after about 1 s it calls
        // setRoute(mResult, false).
        mQueryTask = new WalkNaviQueryTask();
        mQueryTask.start();

        mLogTimeBeginNavi = System.currentTimeMillis();
        // Each type-1 fix re-arms this 40 s timer, so it fires only after 40 s with none.
        mHandler.removeMessages(CMD_LOC_LOST);
        mHandler.sendEmptyMessageDelayed(CMD_LOC_LOST,
                MIN_INTERVAL_LOST_GPS);
    }

    /**
     * yaw
     * @param result
     */
    private synchronized void restart(WalkQueryResult result){
        // Applies a route that the query thread fetched after a yaw or after a failed route load.
        // It does nothing once stop has run; otherwise it saves the walked trace of the old route,
        // clears per-route state and sets the new route as a reroute.
        SogouMapLog.i(TAG_LESS, "restart");
        if (!mStarted) {
            return;
        }
        // The old indices are read before being reset, so the trace update receives the range
        // walked on the old route.
        int lastNavPointIndex = WalkNavStateConstant.mLastNavPointIndex;
        int currentPointIndex = WalkNavStateConstant.mCurentNavPointIndex;

        // At -1, the next onNaviInfoUpdate seeds the last index from the new route's first
        // projection index.
        WalkNavStateConstant.mLastNavPointIndex = -1;
        WalkNavStateConstant.mCurentNavPointIndex = -1;

        this.mLastPrjIndex = -1;
        if(mRoute != null && mRoute.getLineString() != null){
            // This posts to the background handler and runs later. It uses the old line string,
            // indices and a copy of mYawCoordList captured here; the list is cleared right away.
            handleNavTraceOnYawBack(mRoute.getLineString(), lastNavPointIndex,currentPointIndex);
        }


        // The new route answers the yaw, so a later result no longer treats the walker as off
        // route.
        mYaw = false;

        mLastLoc = null;
        mReceivedLoc = null;
        mLastNaviInfo = null;
        mLastOnRouteLocation  = null;

        mResult = result;
        mRoute = mResult.getRouteResults().get(0);
        endGeo = mRoute.getEnd().getCoord();


        // Locks the feature map just as updateFeatures and PlayGuidance do, so the engine looper
        // never reads a half-cleared map.
        synchronized (mFeatures) {
            mFeatures2Erase.clear();
            mFeatures.clear();
        }
        // With the next turn set to null, the first NaviInfo on the new route finds no old feature
        // and so calls onArrawErase for nothing before showing the new arrow.
        mNextTurnFeature = null;
        mPreTurnFeature = null;
        mFirstNavi = null;

        // The map listener hears of the new result before the engine receives it in setRoute.
        mListener.onReRouteBack(result);

        // Passing true makes resetRouteType mark the data as type 2 and reuses the engine's
        // current template when the result has none.
        setRoute(result, true);

    }


    /**
     * Ends a session. The TTS callback is removed even when nothing is running. It then stops the
     * splitter and threads, drops the engine listeners, quits the listener looper, stops the
     * simulator and writes the 1802 summary log.
     */
    @SuppressLint("NewApi")
    /**
     * 退出导航状态处理
     */
    public synchronized void stop() {
        SogouMapLog.i(TAG_LESS, "stop");
        mNavInfoFetchAbs.setTTSPlayListener(null);
        if (!mStarted) {
            return;
        }
        // Clearing mStarted first ends the dispatch loop and turns pending mHandler timers into
        // no-ops.
        mStarted = false;
        mYaw = false;
        if(mNaviGpsSpilterUtils != null) {
            mNaviGpsSpilterUtils.stopSplit();
        }
        // Any Throwable from the forced stop is ignored and the reference dropped, so the next
        // start builds a fresh thread.
        if (mLocDispatchThread != null && mLocDispatchThread.isAlive()) {
            try {
                mLocDispatchThread.stop();

            } catch (Throwable e) {
            }
        }
        mLocDispatchThread = null;





        if (mMapMatchDispatchThread != null && mMapMatchDispatchThread.isAlive()) {
            try {
                mMapMatchDispatchThread.stop();
            } catch (Throwable e) {
            }
        }
        mMapMatchDispatchThread = null;

        stopQueryTask();

        // After this the engine no longer calls mNaviEngineListener, so no NaviInfo or yaw
        // callbacks arrive for this session.
        if (mNaviManager != null) {
            mNaviManager.removeAllListener();
        }

        if (mListenerHandler != null) {
            mListenerHandler.quit();
        }
        // Saves the simulator's position before stopping it.
        WalkNavStateConstant.mockNavGpsIndex = WalkImitationGPS.sIndex;
        WalkImitationGPS.stop();
        WalkImitationGPS.unRegisterListener(mockListener);
        // The summary uses the current location from the fetch abstraction. LeftMileage falls back
        // to the full route length when no NaviInfo was ever received, and DistToEnd falls back to
        // it when there is no location.
        LocationInfo locInfo = mNavInfoFetchAbs.getCurrentLocInfo();
        StringBuilder temp = new StringBuilder(getLocLog(locInfo));

        // 里程
        temp.append("&Mileage=" + mNavInfoFetchAbs.getPassedLength());
        temp.append("&Duration="
                + ((System.currentTimeMillis() - mLogTimeBeginNavi) / 1000));
        temp.append("&LeftMileage="
                + ((mLastNaviInfo != null) ? mLastNaviInfo.mDistanceLeft
                : mRoute.getLength()));

        Coordinate endCoord = mRoute.getEnd().getCoord();
        if (locInfo != null && locInfo.location != null) {
            temp.append("&DistToEnd="
                    + NavParseUtil.DistanceMer(locInfo.location.getX(),locInfo.location.getY(),endCoord.getX(), endCoord.getY()));
        } else {
            temp.append("&DistToEnd=" + mRoute.getLength());
        }

        temp.append("&GPSValid=" + ((mLastLoc != null) ? 1 : 0));

        // Background time, stored in ms, is logged in whole seconds, next to background distance
        // and yaw count, only if guidance was played.
        if (mNaviTTSPlayed) {
            temp.append("&backgroundtime="
                    + ((mLogTimeBgTime) / 1000));
            temp.append("&backgroundDist="
                    + (mLogBgDis));

            temp.append("&yawTimes="
                    + (mLogYawCnt));
            writeNavLog(1802, 0,
                    temp.toString());
        } else {
            writeNavLog(1802, 1,
                    temp.toString());
        }
        //释放一些资源
        mLastLoc = null;
        mReceivedLoc = null;
        mLastNaviInfo = null;
        // Only debug mock mode started the matcher, so only that mode stops it.
        if (Global.DEBUG && Global.WALK_NAV_MOCK_MODE && mMapMatchManager != null) {
            mMapMatchManager.stop();
        }
        if (mYawCoordList != null) {
            mYawCoordList.clear();
        }

    }

    /**
     * 导航模式前台
     */
    public void setForground() {
        // Closes a background interval. Example: passed length 1200 when backgrounded and 1650 now
        // adds 450 to mLogBgDis; the time adds only if a start mark exists. Both marks are then
        // set to -1 so a second call adds nothing. The engine model switches to 4 even when not
        // started.
        SogouMapLog.i(TAG_LESS, "setForground");
        if (mStarted && !mForground) {
            writeNavLog(1833, -1, "");
            // 统计SDK后台时长
            if (mLogTimeBgBegin > 0) {
                mLogTimeBgTime += (System.currentTimeMillis() - mLogTimeBgBegin);
            }
            mLogTimeBgBegin = -1;
            // 统计后台里程
            long dist = mNavInfoFetchAbs.getPassedLength()
                    - mLogBgDisBegin;
            if (mLogBgDisBegin > 0 && dist > 0) {
                mLogBgDis += dist;
            }
            mLogBgDisBegin = -1;
        }
        mForground = true;
        mNaviManager.setNaviModel(NAVENGINE_WALK_NAV_GUIDE);
        mNavInfoFetchAbs.setForgroundNavNotify();
    }

    /**
     * 导航模式后台
     */
    public void setBackground() {
        // Each call overwrites the start marks for background time and distance, even when already
        // in the background; the 1832 log is written only on a real foreground-to-background
        // change.
        SogouMapLog.i(TAG_LESS, "setBackground");
        mLogTimeBgBegin = System.currentTimeMillis();
        mLogBgDisBegin = mNavInfoFetchAbs.getPassedLength();
        if (mStarted && mForground) {
            writeNavLog(1832, -1, "");
        }
        mForground = false;
        mNaviManager.setNaviModel(NAVENGINE_WALK_BACK_GROUND_NAV_GUIDE);
    }
    //路线查询线程
    private WalkNaviQueryTask mQueryTask = null;
    // 步行导航定位监听
    private SgLocationListener mWalkNavLocListener = new SgLocationListener() {
        // Records the wall-clock time of the last accepted fix, used to log gaps of 40 s or more
        // as 1835. The listener around it is what getLocListener hands out to feed fixes in.
        private long mLastLocationTime = -1;

        // The one-argument entry is synchronized on the listener and delegates with a false mock
        // flag.
        @Override
        public synchronized void onLocationChanged(LocationInfo loc) {
            onLocationChanged(loc, false);
        }

        // State and satellite changes go to the map listener and the navigation location log only;
        // they never touch the engine.
        @Override
        public void onStateChange(int newState, int oldState) {
            mListener.onStateChange(newState,oldState);
            SogouMapLog.v(TAG_LESS, "onStateChange->newstate:"+newState+",oldstate:"+oldState);
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("onStateChange->newstate:"+newState+",oldstate:"+oldState);
        }

        @Override
        public void onSatelliteCountUpdate(int count) {
            mListener.onSatelliteCountUpdate(count);
            SogouMapLog.v(TAG_LESS, "onSatelliteCountUpdate:"+count);
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("onSatelliteCountUpdate:"+count);
        }

        @Override
        public void onLocationStart() {
        }

        @Override
        public void onLocationStop() {
        }

        @Override
        public void onLocationInvalid() {
        }

        // Handles each fix in order: it updates the loss timers, rejects fixes that
        // isLocationInvaluid flags, stores the accepted fix for the dispatch thread and notifies
        // the map listener. Any Throwable is logged so the caller's thread keeps running.
        @Override
        public void onLocationChanged(LocationInfo loc,boolean isMockNav) {
            SogouMapLog.v(TAG_LESS, "onLocationChanged");
            if (loc == null || loc.location == null) {

                return;
            }
            long beginTime = startTimeLog("onLocationChanged");
            writeNavLog(loc.toString());
            // After a loss, mGetLocCount is 0, so the first type-1 fix schedules CMD_REGETGPS 5 s
            // later; every type-1 fix then adds one to the count that check reads.
            if (judgeshouldResetLocLostTimer(loc)) {
                mHandler.removeMessages(CMD_LOC_LOST);
                mHandler.sendEmptyMessageDelayed(CMD_LOC_LOST,
                        MIN_INTERVAL_LOST_GPS);
                if (mGetLocCount == 0) {
                    mHandler.removeMessages(CMD_REGETGPS);
                    mHandler.sendEmptyMessageDelayed(CMD_REGETGPS,
                            REFETCH_GPS_AFTER_LOST);
                }
                mGetLocCount++;
            }
            try {
                // Rejected fixes are never stored in mReceivedLoc. Status 1 fixes are dropped
                // silently; the others still go to the splitter for display and are logged 1804
                // with reason 1.
                if (isLocationInvaluid(loc)) {// 慢结果
                    // 丢弃
                    if (loc.getMapMatchStatus() == 1) {
                        return;
                    }
                    if(mNaviGpsSpilterUtils != null && shouldNotifyMapLocationChanged(loc))
                        mNaviGpsSpilterUtils.onNewMapMathLocChaned(loc);

                    writeNavLog(1804, 1, get804Log(loc));
                    return;
                }

                if (!isHasFetchNorMalLocation) {  //收到非匹配的位置之前，匹配点只用于显示
                    if (loc.getMapMatchStatus() != 2 && loc.getLocType() == 2) {
                        if(mNaviGpsSpilterUtils != null && shouldNotifyMapLocationChanged(loc))
                            mNaviGpsSpilterUtils.onNewMapMathLocChaned(loc);
                        writeNavLog(1804, 1, get804Log(loc));
                        return;
                    }
                    isHasFetchNorMalLocation = true;
                }
                writeNavLog(1804, 0, get804Log(loc));

                // Read by LocDispatchThread on its next 90 ms poll, which decides whether the
                // engine sees this position.
                mReceivedLoc = loc;

                if (loc.getMapMatchStatus() == 2) {
                    mLastOnRouteLocation = loc;
                }
                long startTime = startTimeLog("Listener.onLocationChange");
                // The map listener sees every accepted fix before the engine does, since the
                // engine update waits for the dispatch thread.
                mListener.onLocationChange(loc);
                endTimeLog("Listener.onLocationChange", startTime);
                // Example: accepted fixes 52 000 ms apart log Duration=52 with the previous
                // dispatched position.
                if (mLastLocationTime != -1
                        && startTime - mLastLocationTime >= MIN_INTERVAL_LOST_GPS) {
                    writeNavLog(
                            1835,
                            -1,
                            getLocLog(mLastLoc)
                                    + "&Duration="
                                    + ((startTime - mLastLocationTime) / 1000));
                }
                mLastLocationTime = startTime;

            } catch (Throwable e) {
                SogouMapLog.e(TAG_LESS, "onLocationChanged crash", e);
                e.printStackTrace();
            }
            endTimeLog("onLocationChanged", beginTime);

        }

    };

    /**
     * Latest simulator input, attached as the original location to the matched result in
     * onMapMatchBack.
     */
    private LocationInfo mockOriLoc;
    /**
     * In debug mock mode, wraps each simulated LocationInfo as a one-element Location array with
     * confidence 3 and feeds it to the map matcher; matched fixes come back through
     * onMapMatchBack.
     */
    private ImitationGPSListener mockListener = new ImitationGPSListener() {
        @Override
        public void onMockLocationChanged(LocationInfo loc) {
            if (mMapMatchManager != null) {
                Location[] locs = new Location[1];
                android.location.Location temp = new android.location.Location(
                        "GPS");
                if (loc != null && loc.getLocation() != null) {
                    temp.setLongitude(loc.getLocation().getX());
                    temp.setLatitude(loc.getLocation().getY());
                }
                temp.setAccuracy(loc.getAccuracy());
                temp.setTime(loc.getTime() / 1000);
                temp.setSpeed(loc.getSpeed());
                temp.setBearing(loc.getBearing());

                mockOriLoc = loc;
                Location ndkLoc = new Location(1, temp);
                Location temp2 = new Location(ndkLoc);
                temp2.setConfidence(3);
                locs[0] = temp2;
                mMapMatchManager.updateLocation(locs);
            }
        }

    };
    /**
     * Makes LocDispatchThread's compare-and-send step atomic with the mock map-match callback
     * delivering a fix through the location listener.
     */
    private Object mLock = new Object();
    /**
     * Registered with the listener looper, so these callbacks run on the navi-listen thread, one
     * after another.
     */
    private NavigationListener mNaviEngineListener = new NavigationListener() {

        @Override
        public void onViaPointArrival(int viaPointIndex) {
        }

        // For each update it clears the yaw flag and stores the info, logs 838, then refreshes
        // features and the next turn. It advances the shared nav point indices, swaps the turn
        // arrow when the next turn changed, and publishes a NaviPointInfo when a next turn exists.
        @Override
        public synchronized void onNaviInfoUpdate(NaviInfo info) {

            if(info == null){
                return;
            }
            mYaw = false;
            if(mFirstNavi == null){
                mFirstNavi = info;
            }
            mLastNaviInfo = info;
            send838Logs();
            try {
                NaviFeature oldFeature = mNextTurnFeature;
                updateFeatures(info);

                // The last index is seeded only once after a reset to -1. The current index only
                // grows: reports of 120 then 118 leave it at 120.
                if(WalkNavStateConstant.mLastNavPointIndex < 0){
                    WalkNavStateConstant.mLastNavPointIndex = info.mCurPrjPntIndex;
                }
                if( WalkNavStateConstant.mCurentNavPointIndex < info.mCurPrjPntIndex){
                    WalkNavStateConstant.mCurentNavPointIndex = info.mCurPrjPntIndex;
                }

                mLastPrjIndex = info.mCurPrjPntIndex;
                boolean arrawShow = false;
                // Features are compared by reference; the old arrow is erased only if there was
                // one, and a new arrow is shown only if a new turn exists.
                if (oldFeature != mNextTurnFeature) {
                    if (oldFeature != null) {
                        mListener.onArrawErase();
                    }
                    if (mNextTurnFeature != null) {
                        arrawShow = true;
                    }
                }

                if (arrawShow) {
                    mListener.onArrawShow(mNextTurnFeature.mPointIndex);
                }

                NaviPointInfo naviInfo = getNaviInfo(info, arrawShow);
                if (naviInfo != null) {
                    mListener.onNaviInfoBack(naviInfo);
                }
            } catch (Throwable e) {
                SogouMapLog.e(TAG_LESS, "onNaviInfoUpdate crash", e);
                e.printStackTrace();
            }

        }

        @Override
        public void onArrival() {
            try {

                SogouMapLog.i(TAG_LESS, "onArrival start");
                mListener.onArraval();
                SogouMapLog.i(TAG_LESS, "onArrival end");
            } catch (Throwable e) {
                SogouMapLog.e(TAG_LESS, "onArrival crash", e);
                e.printStackTrace();
            }
        }

        // 偏航
        @Override
        public void onYaw(NavigationLocation curLoc, int yawType) {
            // Counts the yaw, flags it and tells the map listener, then replaces any running query
            // with a yaw task that routes from the engine's current location.
            SogouMapLog.i(TAG_LESS, "onYaw start :" + yawType);
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....onYaw start！！！！。。。。。");
            try {
                mLogYawCnt++;
                mYaw = true;
                mListener.onYaw();
                //更改定时器状态
                stopQueryTask();
                mQueryTask = new WalkNaviQueryTask(mResult, curLoc);
                mQueryTask.start();
            } catch (Throwable e) {
                SogouMapLog.e(TAG_LESS, "onYaw crash", e);
                e.printStackTrace();
            }

            SogouMapLog.i(TAG_LESS, "onYaw end");

        }

        // Traffic guidance only writes log lines for walking.
        @Override
        public void onTrafficGuide(int segIndex, int jamLevel) {
            SogouMapLog.i(TAG_LESS, "onTrafficGuide start");
            SogouMapLog.i(TAG_LESS, "onTrafficGuide end");
        }

        // notify信息处理
        private void updateFeatures(NaviInfo info) {

            // First drops features beyond the remaining distance, then removes, for each type,
            // features with mLeftDistance at or above it. Only when mNaviFeatureUpdate is set does
            // it add the forward features, skipping ones the list already contains. Example: with
            // 500 left, features at 620 and 300 keep only 300.
            eraseFeature(mFeatures2Erase, info);
            synchronized (mFeatures) {
                int len = mFeatures.size();
                for (int i = 0; i < len; i++) {
                    LinkedList<NaviFeature> curFeatures = mFeatures.valueAt(i);
                    // Walking backwards lets remove(j) run without skipping the element that
                    // slides into slot j.
                    for (int j = curFeatures.size() - 1; j >= 0; j--) {
                        if (curFeatures.get(j).mLeftDistance >= info.mDistanceLeft) {
                            curFeatures.remove(j);
                        }
                    }
                }
                if (info.mNaviFeatureUpdate) {
                    if (info.mForwardFeatures != null
                            && info.mForwardFeatures.length > 0) {
                        SogouMapLog.i(TAG_LESS, "has new feature");
                        for (NaviFeature feature : info.mForwardFeatures) {
                            LinkedList<NaviFeature> curFeatures = mFeatures
                                    .get(feature.mFeatureType);
                            if (curFeatures == null) {
                                curFeatures = new LinkedList<NaviFeature>();
                                curFeatures.add(feature);
                                mFeatures.put(feature.mFeatureType, curFeatures);
                            } else {
                                if (curFeatures.contains(feature)) {
                                    SogouMapLog.e(TAG_LESS,
                                            "repeated feature");
                                } else {
                                    curFeatures.add(feature);
                                }
                            }
                        }
                    }
                }
                // 设置mNextTurnFeature
                getNextTurnFeature(info);
            }
        }

        // Returns null when no next turn exists. Distance to turn is mDistanceLeft minus the
        // turn's mLeftDistance. Cross status is 2 on the update that shows a new arrow, 1 within
        // 100 m and 0 otherwise: 480 − 400 = 80 gives 1.
        private NaviPointInfo getNaviInfo(NaviInfo info, boolean arrawShow) {

            if(mNextTurnFeature != null){
                NaviPointInfo naviPointInfo = new NaviPointInfo(info);
                naviPointInfo.setTimeLeft(info.mTimeLeft);

                WalkNavPoint walkNavPoint;

                if(mLastLoc != null){
                    naviPointInfo.setSpeed((int)mLastLoc.getSpeed());
                }
                try{
                    // The feature's content string is used as an integer index into the route's
                    // WalkNavPoint list.
                    walkNavPoint = getWalkNavPoint(mNextTurnFeature.mContent);
                    NaviPointInfo.setNaviInfo(naviPointInfo, walkNavPoint); //对路口的信息进行处理
                    naviPointInfo.setDistantToTurn(info.mDistanceLeft - mNextTurnFeature.mLeftDistance);
                }catch (Throwable e) {
                    SogouMapLog.e(TAG_LESS, "getNaviInfo crash", e);
                    e.printStackTrace();
                }



                final int distanceToTurn = naviPointInfo.getDistantToTurn();
                if (arrawShow) {
                    naviPointInfo.setCrossStatus(2);
                } else {
                    if (distanceToTurn <= 100) {
                        naviPointInfo.setCrossStatus(1);
                    } else {
                        naviPointInfo.setCrossStatus(0);
                    }

                }
                return naviPointInfo;
            }
            return null;
        }

        // Picks from the list under key 6 the feature still ahead, meaning mLeftDistance below
        // mDistanceLeft, with the largest mLeftDistance, which is the nearest one. Features with
        // empty content are skipped, and the first of two equal candidates wins. Example: 900 left
        // with 950, 700 and 400 picks 700.
        private void getNextTurnFeature(NaviInfo info) {
            NaviFeature min = null;
            LinkedList<NaviFeature> turnFeatures = mFeatures.get(6);
            if (turnFeatures != null) {
                for (NaviFeature feature : turnFeatures) {
                    if (feature.mLeftDistance >= info.mDistanceLeft) {
                        continue;
                    }
                    if (min != null
                            && min.mLeftDistance >= feature.mLeftDistance) {
                        continue;
                    }
                    if (NullUtils.isNull(feature.mContent)) {
                        continue;
                    }
                    min = feature;
                }
            }

            // When the chosen turn changes, the old one becomes mPreTurnFeature and the camera
            // zooms out toward the new turn, if there is one.
            if (mNextTurnFeature != null && mNextTurnFeature != min) {
                // 已经走过一个路口
                mPreTurnFeature = mNextTurnFeature;
                // 用于mapview镜头切换
                SogouMapLog.i(TAG_LESS, "turn passed, onMapZoomOut");
                if (min != null) {
                    mListener.onMapZoomOut(min.mPointIndex);// 相机回调
                }
            }

            mNextTurnFeature = min;
            if (mNextTurnFeature == null) {
                SogouMapLog.e(TAG_LESS, "turn feature not back");
            }
        }
    };
    /**
     * Guidance sink given to the engine through NaviConfigure; playback and timing go to the fetch
     * abstraction.
     */
    private TTSImpListener mTTSListener = new TTSImpListener() {

        @Override
        public boolean isPlaying() {
            return mNavInfoFetchAbs.isPlaying();
        }

        // Returns -1 for a null message, while isArral is set, or when the guidance text is empty;
        // otherwise it returns what Play returns. A level-9 message triggers vibration and the
        // arrival-played notice even when no text is spoken.
        @Override
        public int PlayGuidance(GuidanceMessage guidMsg) {
            if (guidMsg == null || isArral) {
                return -1;
            }
            mCurrentTTsGpsTime = guidMsg.mGpsTime;
            mCurrentTtsFeatureType = guidMsg.mFeatureTag;
            if (guidMsg.mGuidTag == 1) {
                isGuandiance = true;
            } else {
                isGuandiance = false;
            }
            if(guidMsg.mGuidLevel == 9) {
                mNavInfoFetchAbs.showVibrateTip();
                mNavInfoFetchAbs.notifyArrailPlayed();
            }
            // Optional text is shown as a background notification only while in the background,
            // and is posted to the main thread for that.
            if (!NullUtils.isNull(guidMsg.mOptGuidance)) {
                if (!mForground) {
                    MainHandler.post2Main(new Runnable() {

                        @Override
                        public void run() {
                            mNavInfoFetchAbs
                                    .setBackgroundNavNotify(guidMsg.mOptGuidance);
                        }
                    });
                }
            }

            if (!isArral && !NullUtils.isNull(guidMsg.mGuidance)) {
                try{
                    // Guide types 1, 2 and 1000 ask the camera to zoom in on the current next
                    // turn's point index.
                    if(guidMsg.mGuidType == 1 || guidMsg.mGuidType == 2 || guidMsg.mGuidType == 1000){

                        SogouMapLog.i(TAG_LESS, "onMapZoomIn");
                        NaviFeature turnFeature = mNextTurnFeature;
                        if (mListener != null) {
                            if (turnFeature != null)
                                mListener.onMapZoomIn(turnFeature.mPointIndex); //相机回调
                        }
                    }

                    synchronized (mFeatures) {
                        List<NaviFeature> list = mFeatures.get(guidMsg.mFeatureTag);
                        if (list != null) {
                            int index = guidMsg.mFeatureTag;
                            for (NaviFeature feature : list) {
                                if (feature.mPointIndex == guidMsg.mPntIdx
                                        && guidMsg.mFeatureTag != 1) {
                                }
                            }
                        }

                    }
                }catch (Throwable e) {
                    SogouMapLog.e(TAG_LESS, "handle TTS Play crash", e);
                    e.printStackTrace();
                }
                mNaviTTSPlayed = true;
                return mNavInfoFetchAbs.Play(guidMsg.mGuidance,guidMsg.mFeatureTag,guidMsg.mPntIdx);
            }

            return -1;
        }

        // Passes on only the text, type and delay; the validity, inform id, distance and detail
        // arguments are not used.
        @Override
        public int Play(String msg, int type,int delay,int validduration,int informId,int distance, int detail) {
            return mNavInfoFetchAbs.Play(msg, type, delay);
        }

        // The optional background text is dropped and the main text goes through Play.
        @Override
        public int PlayBckg(String msg, String msgOpt, int type, int delay,int duration,int informId,int distance, int detail) {
            return Play(msg, type, delay,duration, informId, distance,  detail) ;
        }

        @Override
        public int PausePlay() {
            return mNavInfoFetchAbs.PausePlay();
        }

        @Override
        public int TimeCost(String szText) {

            return mNavInfoFetchAbs.ttsTimeCost(szText);
        }

    };

    /**
     * A no-argument Handler binds to the looper of the thread that builds the controller. Cases
     * check mStarted because timers can fire after stop.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case CMD_GET_LOC:
                    if (mStarted && mLastLoc == null && mNavInfoFetchAbs != null) {
                        mNavInfoFetchAbs.Play(mNavInfoFetchAbs.getStringByType(WalkNavInfoFetchAbs.Walk_NAVI_STRING.navi_tts_get_gps), -1, -1);
                    }
                    break;
                // Enqueues the GPS-lost prompt with tag 26 through the engine, sets mGetLocCount
                // to 0 to arm the refetch path, and logs 1834. It does not re-arm itself, so one
                // loss yields one prompt.
                case CMD_LOC_LOST:
                    if (!mStarted) {
                        break;
                    }
                    play(mGpsLostContent,26,0,0);
                    mGetLocCount = 0;
                    mListener.onLocLost();
                    writeNavLog(1834, -1,
                            getLocLog(mLastLoc));

                    break;
                // Example: at one type-1 fix per second, about five or six fixes arrive within the
                // 5 s delay, so the count reaches 5 and the refetch prompt plays if the lost
                // prompt was the last one finished.
                case CMD_REGETGPS:
                    if (!mStarted) {
                        break;
                    }
                    if (mGetLocCount >= 5 && mIsHasPlayGPSLostAndNotOthers) {
                        //提醒用户让手机获得信号
                        play(mNavInfoFetchAbs.getStringByType(WalkNavInfoFetchAbs.Walk_NAVI_STRING.navi_tts_gps_refetch), 26,0,0);
                    }
                    break;
                // Re-schedules itself every 5 s to add a yaw point until the query result, or
                // stop, removes it.
                case CMD_SAVE_GPS_IN_5_SECONDS:
                    if (!mStarted) {
                        break;
                    }

                    addCurrentYawPoint();
                    mHandler.removeMessages(CMD_SAVE_GPS_IN_5_SECONDS);
                    mHandler.sendEmptyMessageDelayed(CMD_SAVE_GPS_IN_5_SECONDS, 5000);

                    break;
                default:
                    break;
            }
        }

    };
    private String mGpsLostContent;
    private boolean mIsHasPlayGPSLostAndNotOthers;
    /**
     * Starts at 1 so no refetch check is scheduled for the fixes that come in before the first
     * loss.
     */
    private int mGetLocCount = 1;

    /**
     * Session statistics used only in the logs; -1 marks an unset background start.
     */
    private long mLogTimeBeginNavi = -1;
    private long mLogTimeBgTime = 0;
    private long mLogTimeBgBegin = -1;
    private long mLogBgDis = 0;
    private long mLogBgDisBegin = -1;
    private int mLogYawCnt = 0;
    private NaviGpsSpilterUtils mNaviGpsSpilterUtils;

    /**
     * The caller must register this listener with its location source; it is the only path by
     * which real fixes enter the controller.
     */
    public SgLocationListener getLocListener() {
        return mWalkNavLocListener;
    }

    // TTS播放，交给导航引擎处理
    @Override
    public void play(String szText, int nTag, int delay,int duration) {

        // The engine decides when the text is spoken; duration becomes the guide's valid duration.
        TTSGuide guide = new TTSGuide();
        guide.mDelay = delay;
        guide.mValidDuration = duration;
        guide.mGuidence = szText;
        guide.mGuidanceType = nTag;
        mNaviManager.AddGuide(guide);
    }

    /**
     * Polls mReceivedLoc instead of waiting to be told, so the engine sees at most one position
     * per ~90 ms and only the newest one.
     */
    private class LocDispatchThread extends Thread {
        private static final long sTimeSpan = 90;

        LocDispatchThread() {
            super("loc");
        }
        /**
         * Inside run it is called only when a new fix object is waiting, so it reduces to whether
         * that fix differs in position from the one last sent.
         */
        private boolean shouldNotifyNavEngine(){
            if (mReceivedLoc != null
                    && mLastLoc != mReceivedLoc ) {
                return !LocationInfo.sameLocation(mLastLoc, mReceivedLoc);
            }
            return true;
        }
        @Override
        public void run() {
            super.run();
            while (mStarted) {
                try {
                    synchronized (mLock) {

                        if (mReceivedLoc != null
                                && mLastLoc != mReceivedLoc ) {
                            if(shouldNotifyNavEngine()) {
                                notifyLocChanged(mReceivedLoc, mReceivedLoc.toLocation(), true); //触发1805
                                SogouMapLog.v("mlnavi", "send map matched loc 1");
                            }else{
                                // Same position as before: the engine is skipped but the splitter
                                // still gets the fix for display.
                                if(mNaviGpsSpilterUtils != null && shouldNotifyMapLocationChanged(mReceivedLoc))
                                    mNaviGpsSpilterUtils.onNewMapMathLocChaned(mReceivedLoc);
                            }
                            // mLastLoc moves forward in both branches, so an unchanged position is
                            // not offered again.
                            mLastLoc = mReceivedLoc;
                        }
                    }
                    // Sleeping outside mLock lets the mock map-match callback deliver fixes
                    // between polls.
                    Thread.sleep(sTimeSpan);

                } catch (Throwable e) {
                    SogouMapLog.e("swalknavi",
                            "MapMatchedLocDispatch crash", e);
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The listener looper must run before the engine and the mock matcher register callbacks on
     * it. The cache directory under the map data directory is created if absent, then the engine
     * is built with that config and set to the foreground walking model.
     */
    private void initNaviEngine() {

        mListenerHandler = new HandlerThread("navi-listen");
        mListenerHandler.start();


        String sogouMapDir = mNavInfoFetchAbs.getSogouMapDir();
        String cachePath = sogouMapDir + NAVI_CACHE_PATH;
        File f = new File(cachePath);
        if (!f.exists()) {
            f.mkdirs();
        }
        mNaviConfig = new NaviConfigure();
        mNaviConfig.mCachePath = cachePath;
        mNaviConfig.mRoadDataPath = sogouMapDir;
        // Engine log lines go to writeNavLog, with null text turned into an empty string.
        mNaviConfig.mLogImgListener = new LogImpListener() {

            @Override
            public void onLog(int id, int logLevel, String text) {
                writeNavLog(id, logLevel, (text == null ? "" : text));

            }
        };
        mNaviConfig.mTTSImgListener = mTTSListener;
        if (Global.DEBUG && Global.WALK_NAV_MOCK_MODE) {
            mMapMatchManager = new MapMatchManager(
                    mNavInfoFetchAbs.getAppContext());
            mMapMatchManager.setMMListener(new IMapMatchManager.IMapMatchListener() {

                @Override
                public void onMapMatchBack(int resultCode, Location loc,
                                           InterpolationLocation[] prevLocs) {
                    SogouMapLog.d(TAG_LESS,
                            "onMapMatchBack " + resultCode);
                    try{
                        // Holding mLock keeps the dispatch thread from comparing fixes while this
                        // callback updates mReceivedLoc.
                        synchronized (mLock) {

                            LocationInfo info = new LocationInfo(loc);
                            info.setOriLocationInfo(mockOriLoc);
                            mWalkNavLocListener.onLocationChanged(info,true);
                        }
                    }catch(Throwable e){
                        SogouMapLog.e(TAG_LESS,
                                "onMapMatchBack crash", e);
                        e.printStackTrace();
                    }
                }

            }, mListenerHandler.getLooper());
            mMapMatchManager.setTouchHandler(new Handler());
        }
        mNaviManager = new NavigationManager(mNaviConfig);

        mNaviManager.addNavigationListener(mNaviEngineListener,
                mListenerHandler.getLooper());
        mNaviManager.setNaviModel(NAVENGINE_WALK_NAV_GUIDE);

    }


    /**
     * While true, notifyLocChanged drops positions so the engine gets no updates mid-way through a
     * route change.
     */
    private boolean isSettingRouteIng = false;


    /**
     * Loads a result into the engine. The template is resolved first because the conversion needs
     * it; the simulator and location-side map matching then get the route, and the route type is
     * set before engine.setRoute. On failure it reports, starts a task to re-request the route
     * from the current location and returns false.
     */
    private boolean setRoute(WalkQueryResult result, boolean isRoute) {
        isSettingRouteIng = true;
        writeNavLog("isReRoute.....>>>>>>" + isRoute);

        try {
            NaviData naviData = null;

            handleFirstPalyFetchNavData(isRoute);

            // With no template in the result, a reroute passes null and the engine keeps its
            // current template.
            BroadcastTemplate temp = ResetNavPlayTemplate(result, isRoute);

            naviData = convertOnLineNavData(result, 0, temp);

            ResetMockNavPointInfo(isRoute);

            // The location module's matching gets its own copy of the data before the engine does.
            reSetLocMapMatchRouteInfo(isRoute, naviData, false);

            SogouMapLog.i(TAG_LESS, "mNaviManager setRoute");
            long timeBegin = startTimeLog("NaviManager.setRoute");
            resetRouteType(naviData, isRoute);
            mNaviManager.setRoute(naviData, isRoute);

            endTimeLog("NaviManager.setRoute", timeBegin);
        } catch (Exception e) {
            SogouMapLog.e(TAG_LESS, "setRoute crash", e);
            e.printStackTrace();
            sendSetRouteException(e);
            sendRerouteParseFailLog();

            if (Global.DEBUG) {
                writeNavLog(10000002, 0, "" + e);
                mNavInfoFetchAbs.Play("SDK数据设置失败", -1, -1);
            }
            isSettingRouteIng = false;
            // The new task clones mResult's request, so the route is asked for again and not just
            // reloaded.
            stopQueryTask();
            mQueryTask = new WalkNaviQueryTask(mResult);
            mQueryTask.start();
            return false;
        }finally{
            isSettingRouteIng = false;
        }
        return true;
    }

    /**
     * Route type 2 marks a reroute and 1 the first route.
     */
    private void resetRouteType(NaviData naviData,boolean isReroute) {

        if(naviData != null && naviData.mRouteBasic != null){
            int type = isReroute?2:1;
            naviData.mRouteBasic.mRouteType = type;
        }

    }


    /**
     * The result's own template wins and is also installed in the engine. For a first route
     * without one, the cached template is used; for a reroute without one, nothing changes and
     * null is returned.
     */
    private BroadcastTemplate ResetNavPlayTemplate(WalkQueryResult result, boolean isRoute) {

        BroadcastTemplate template = null;
        if (result != null && result.getWalkPBResult() != null && result.getWalkPBResult().hasTemplate()) {
            SogouMapLog.i(TAG_LESS, "set new template");
            GuidanceProtoc.GuidanceTemplate template2 = result.getWalkPBResult().getTemplate();
            template = NaviConvertTool.processBroadcastTemplate(template2);
            mNaviManager.setBroadcastTemplate(template);
        } else if (!isRoute) {
            GuidanceProtoc.GuidanceTemplate temp = mNavInfoFetchAbs.getNaviTemplate();
            if (temp != null) {
                SogouMapLog.i(TAG_LESS, "set cache template");
                template = NaviConvertTool.processBroadcastTemplate(temp);
                mNaviManager.setBroadcastTemplate(template);
            }
        }

        return template;
    }

    /**
     * Returns wall-clock milliseconds so endTimeLog can append the elapsed cost; both write to the
     * map log and the nav log.
     */
    private long startTimeLog(String txt) {
        long time = System.currentTimeMillis();
        txt += " begin";
        SogouMapLog.v(TAG_TIME, txt);
        writeNavLog(txt);
        return time;
    }

    private void endTimeLog(String txt, long beginTime) {
        txt += " cost " + (System.currentTimeMillis() - beginTime);
        SogouMapLog.v(TAG_TIME, txt);
        writeNavLog(txt);
    }

    /**
     * Logs 1805 with reason 0 for status 2 and 1 otherwise, and remembers positive link ids. It
     * feeds the splitter and map listener, then the engine only while started. Nothing happens
     * while a route is being set.
     */
    private void notifyLocChanged(LocationInfo loc, NavigationLocation nav,
                                  boolean isFromDispatchThread) {
        if(isSettingRouteIng){
            return ;
        }

        StringBuilder temp = new StringBuilder();

        temp.append("&gpstm=" + loc.getTime() / 1000);
        temp.append("&prjIndex=" + loc.getPriIndex());

        if(loc.getMapMatchStatus() == 2 ){
            writeNavLog(1805, 0, nav.dumpLog() + temp.toString());
        }else{
            writeNavLog(1805, 1, nav.dumpLog() + temp.toString());
        }

        if(nav.getCurLinkUID() > 0){
            mLinkId = nav.getCurLinkUID();
        }

        if(mNaviGpsSpilterUtils != null && shouldNotifyMapLocationChanged(loc))
            mNaviGpsSpilterUtils.onNewMapMathLocChaned(loc);

        mListener.onMapMatchBack(loc);
        if (mStarted) {
            mNaviManager.updateLocation(nav);
        }
    }

    /**
     * Uses a strict greater-than, so with 500 left a feature at exactly 500 stays here, although
     * updateFeatures removes it from mFeatures.
     */
    private void eraseFeature(List<NaviFeature> list, NaviInfo info) {
        if (list == null || info == null) {
            return;
        }
        int distance = info.mDistanceLeft;
        int len = list.size();
        for (int i = len - 1; i >= 0; i--) {
            NaviFeature feature = list.get(i);
            if (feature.mLeftDistance > distance) {
                list.remove(i);
            }
        }
    }

    /**
     * Gives "&x=0&y=0" when there is no location, so log fields are always present.
     */
    public String getLocLog(LocationInfo loc) {
        StringBuilder temp = new StringBuilder();
        if (loc != null && null != loc.location) {

            temp.append("&x=" + loc.location.getX());
            temp.append("&y=" + loc.location.getY());
        } else {
            temp.append("&x=0");
            temp.append("&y=0");
        }
        return temp.toString();
    }

    //暂停查询处理
    private void stopQueryTask() {
        // At most one task is referenced; it is cancelled before any replacement, and a task
        // clears the reference itself after it handles a result.
        if (mQueryTask != null) {
            mQueryTask.cancel();
            mQueryTask = null;
        }
    }


    /**
     * Returns an empty string unless both the matched location and its original exist; original
     * position, bearing, speed and accuracy come first, then match details and matched
     * coordinates.
     */
    private String get804Log(LocationInfo loc) {
        StringBuilder temp = new StringBuilder("");
        if (loc == null || loc.getLocation() == null) {
            return "";
        }
        if(loc.getOriLocationInfo() == null || loc.getOriLocationInfo().getLocation() == null){
            return "";
        }
        LocationInfo loc2 = loc.getOriLocationInfo();
        temp.append("&t=" + loc.getTime() / 1000);
        temp.append("&x=" + loc2.getLocation().getX());
        temp.append("&y=" + loc2.getLocation().getY());
        temp.append("&orgz=" + loc2.getLocation().getZ());
        temp.append("&D=" + loc2.getBearing());
        temp.append("&V=" + loc2.getSpeed());
        temp.append("&E=" + loc2.getAccuracy());
        temp.append("&MCF=" + loc.getConfidence());
        temp.append("&MST=" + loc.getMapMatchStatus());
        temp.append("&MType=" + loc.getLocType());
        temp.append("&isOnRoute=" + loc.isOnRoute());
        temp.append("&MMTime=" + loc.getTimeInfo());
        temp.append("&Linkid=" + loc.getLinkUid());
        temp.append("&isMockNav=" + isMockNav);
        temp.append("&mapz=" + loc.getLocation().getZ());
        temp.append("&Mapx=" + loc.getLocation().getX());
        temp.append("&Mapy=" + loc.getLocation().getY());
        temp.append("&starttm=" + SystemClock.elapsedRealtime());

        return temp.toString();
    }

    /**
     * Fields whose source is null are left out; the record is written with reason 0 on every
     * NaviInfo update.
     */
    private void send838Logs() {
        StringBuilder temp = new StringBuilder("");
        if(mLastLoc != null){
            temp.append("&t=");
            temp.append(mLastLoc.getTime());
        }


        if(mLastNaviInfo != null){
            temp.append("&leftdist=");
            temp.append(mLastNaviInfo.mDistanceLeft);

            temp.append("&gpsTime=");
            temp.append(mLastNaviInfo.mGpsTime);
        }

        if(mNextTurnFeature != null){
            temp.append("&Index=");
            temp.append(mNextTurnFeature.mPointIndex);
        }

        writeNavLog(1838, 0, temp.toString());
    }
    /**
     * Forwards each split point to the shared normal listener. When the destination line is
     * wanted, navigation is running and the app is in the foreground, it draws a line whose float
     * array holds the point then endGeo, as x, y, x, y.
     */
    @Override
    public void onLocationSplited(LocationInfo loc) {
        if(loc != null && mNormalLocListener != null) {
            mNormalLocListener.onLocationChanged(loc);
            if(isUserSetShowDestLine && mStarted && mForground) {
                float[] coords = new float[4];
                coords[0] = (float)loc.location.getX();
                coords[1] = (float)loc.location.getY();
                coords[2] = (float)endGeo.getX();
                coords[3] = (float)endGeo.getY();
                MapViewOverLay.getInstance().connectStartAndDest(coords);
            }
        }

    }


    /**
     * Both overloads do nothing when there is no fetch abstraction.
     */
    private void writeNavLog(String str){
        if(mNavInfoFetchAbs != null) {
            mNavInfoFetchAbs.onNaviLogCallback(str);
        }
    }
    private void writeNavLog(int resultType, int reason,String debug){
        if(mNavInfoFetchAbs != null) {
            mNavInfoFetchAbs.onNaviLogCallback(resultType, reason, debug);
        }
    }
    /**
     * One thread object per request. The constructor picks the mode: first route load, re-request
     * after a failed load, or yaw reroute.
     */
    private class WalkNaviQueryTask extends Thread {
        private WalkQueryParams mParam;
        private NaviController.QueryType mType = null;
        private boolean mThreadStarted = false;
        /**
         * Volatile so cancel from another thread is seen before setRoute, between query attempts
         * and before a result is applied.
         */
        private volatile boolean mCancelled = false;
        /**
         * The query client is taken from the fetch abstraction when the task is built.
         */
        private WalkQueryImpl mWalkNaviQuery = mNavInfoFetchAbs.getWalkQuery();
        private void sendRerouteFailLog(long costTime, int status, String errorMsg) {
            StringBuilder debug = new StringBuilder();

            debug.append(getLocLog(mLastLoc));
            debug.append("&Code=" + status);
            debug.append("&TimeCost=" + costTime);
            if (!NullUtils.isNull(errorMsg)) {
                debug.append("&parseerrorMsg=" + errorMsg);
            }

            writeNavLog(1809, 2, debug.toString());
        }

        private void sendRerouteSuccessLog(long costTime, String routeId,int type) {
            StringBuilder debug = new StringBuilder();

            debug.append(getLocLog(mLastLoc));
            debug.append("&RouteID=" + routeId);
            debug.append("&TimeCost=" + costTime);
            debug.append("&type="+ type);

            writeNavLog(1809, 0, debug.toString());
        }

        //获取一条导航路线
        WalkNaviQueryTask() {
            // First-load mode has no parameters; run only waits and then loads mResult.
            super();
            mType = NaviController.QueryType.EGetNavi;
        }
        //导航发生异常 重新请求查询路线
        WalkNaviQueryTask(WalkQueryResult result) {
            // Re-request mode clones the original request, turns off start and end lookup and pins
            // the end. The start becomes the current location when one exists; otherwise the
            // cloned start is kept.
            super("navi-query");
            mType = NaviController.QueryType.ERequestRouteparsError;

            mParam = result.getRequest().clone();
            mParam.setShouldQueryStartAndEnd(false);
            recheckEndPoi(mParam);

            Poi start = null;
            if(mNavInfoFetchAbs.getCurrentLocInfo() != null && mNavInfoFetchAbs.getCurrentLocInfo().getLocation() != null){
                start = new Poi((float)mNavInfoFetchAbs.getCurrentLocInfo().getLocation().getX(),(float)mNavInfoFetchAbs.getCurrentLocInfo().getLocation().getY());
            }
            if(start != null) {
                mParam.setStart(start);
            }
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....解析失败时，重求路");
        }
        //行驶中查询路线 偏航触发
        WalkNaviQueryTask(WalkQueryResult result, NavigationLocation curLoc) {
            super("navi-query");
            mType = NaviController.QueryType.EYaw;
            mParam = result.getRequest().clone();
            mParam.setShouldQueryStartAndEnd(false);
            recheckEndPoi(mParam);
            // Yaw mode starts the request at the engine's location at yaw time, with longitude as
            // x and latitude as y.
            mParam.setStart(new Poi((float)(curLoc.getLocation().getLongitude()),(float)(curLoc.getLocation().getLatitude())));
            //写日志
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("pathassum....偏航重求路");
        }

        /**
         * Pins the request's end to the current route's end coordinate. If the request had no end,
         * it builds one from the route end's coordinate and, when present, its name.
         */
        private void recheckEndPoi(WalkQueryParams param) {
            if (param == null) {
                return;
            }

            Poi poi = param.getEnd();
            if (poi != null) {
                poi.setUid(null); // just by coord
                poi.setDataId(null);
                if (mRoute != null && mRoute.getEnd() != null && mRoute.getEnd().getCoord() != null) {
                    poi.setCoord(mRoute.getEnd().getCoord());
                }
                param.setEnd(poi);
            } else {
                Poi srcEndPoi;
                srcEndPoi = new Poi();

                if (mRoute != null && mRoute.getEnd() != null && mRoute.getEnd().getCoord() != null) {
                    srcEndPoi.setCoord(mRoute.getEnd().getCoord());
                }
                if (mRoute != null && mRoute.getEnd() != null && !NullUtils.isNull(mRoute.getEnd().getName())) {
                    srcEndPoi.setName(mRoute.getEnd().getName());
                }
                param.setEnd(srcEndPoi);
            }

        }

        /**
         * The flags are set before the forced stop, and any Throwable from it is ignored, so the
         * query loop still exits at its next check.
         */
        void cancel() {
            mCancelled = true;
            mThreadStarted = false;
            try {
                stop();
            } catch (Throwable e) {
            }
        }

        /**
         * First-load mode waits about 1 s, then loads mResult unless cancelled. The other modes
         * announce a reroute start, yaw mode begins 5 s position sampling with one point taken
         * now, and then the query loop runs.
         */
        @Override
        public void run() {
            if (mType == NaviController.QueryType.EGetNavi) {
                try {
                    sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mCancelled) {
                    return;
                }
                setRoute(mResult, false);
                return;
            }
            if (mListener != null) {
                mListener.onReRouteStart();
            }
            if (mType == NaviController.QueryType.EYaw) {
                if (mYawCoordList != null) {
                    mYawCoordList.clear();
                }
                addCurrentYawPoint();

                mHandler.removeMessages(CMD_SAVE_GPS_IN_5_SECONDS);
                mHandler.sendEmptyMessageDelayed(CMD_SAVE_GPS_IN_5_SECONDS, 5000);
            }
            mThreadStarted = true;
            setCommonData();
            doQuery();

        }

        /**
         * Sends the cached template version with the request.
         */
        private void setCommonData() {

            int templateVersion = mNavInfoFetchAbs.getNaviTemplateVersion();

            if (mParam != null) {
                mParam.setCurrentGuidanceTmplate(templateVersion);
            }

        }

        /**
         * Retries until a result is handled or the task is cancelled. A failed result waits 4 s
         * inside HandlequeryResult and an exception waits 4 s here; two failures then a success
         * take about 8 s plus query time.
         */
        private void doQuery() {
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("walk....开始查询。。。。。");
            while (mThreadStarted && !mCancelled) {
                long beginTime = System.currentTimeMillis();
                try {
                    if(HandlequeryResult(mWalkNaviQuery.query(mParam), beginTime)){
                        return;
                    }
                } catch (Exception e) {
                    UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("walk....求路失败了。。。。。");
                    handleQueryException(e, beginTime);
                    try {
                        sleep(4000);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        /**
         * Success means status 0 and a FINAL result; its template is cached before the cancel
         * check. A yaw route is applied only if still yawing, otherwise the samples are dropped;
         * sampling stops either way. A re-request route is always applied. Returns true when
         * handled.
         */
        private boolean HandlequeryResult(WalkQueryResult result,long beginTime) {
            if (result != null && result.getStatus() == 0
                    && result.getType() == AbstractQueryResult.Type.FINAL) {
                if (result != null && result.getWalkPBResult() != null && result.getWalkPBResult().hasTemplate()) {
                    mNavInfoFetchAbs.setNaviTemplate(result.getWalkPBResult().getTemplate());
                    SogouMapLog.i(TAG_LESS,
                            "new template version:" + result.getWalkPBResult().getTemplate().getVersion());
                } else {
                    SogouMapLog.i(TAG_LESS, "template not change. use cache.");
                }
                UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("walk....路线查询成功！！！！。。。。。");
                if (mCancelled) {
                    return true;
                }
                switch (mType) {
                    case EYaw:
                        if (mYaw) {
                            SogouMapLog.i(TAG_LESS, "偏航，设置route");
                            restart(result);
                        } else {
                            SogouMapLog.i(TAG_LESS, "偏航后又回到路上，route丢弃");
                            if (mYawCoordList != null) {
                                mYawCoordList.clear();
                            }
                        }
                        mHandler.removeMessages(CMD_SAVE_GPS_IN_5_SECONDS);
                        break;
                    case ERequestRouteparsError:
                        SogouMapLog.i(TAG_LESS, "parse error and reroute，设置route");
                        restart(result);
                        break;
                    default:
                        break;
                }
                // Clears the shared reference only if it still points to this task, so a task
                // started meanwhile is kept.
                if (mQueryTask == this) {
                    mQueryTask = null;
                }
                return true;
            } else {
                SogouMapLog.e(TAG_LESS, "路线查询失败，重查");
                UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("walk....路线查询失败，重查。。。。。");
                // Only reroute modes log the failure, with the result's status, or -1 when the
                // result is null.
                if (mType == NaviController.QueryType.EYaw
                        || mType == NaviController.QueryType.ERequestRouteparsError) {
                    sendRerouteFailLog(
                            System.currentTimeMillis() - beginTime,
                            result != null ? result.getStatus() : -1, null);
                }
                try {
                    sleep(4000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            return false;
        }

        /**
         * For reroute modes the stack frames are joined with "~~~", or the exception text is used
         * when there are none, and the failure is logged with status -1.
         */
        private void handleQueryException(Exception e, long beginTime) {
            e.printStackTrace();

            SogouMapLog.e(TAG_LESS, "路线查询异常", e);
            if (mType == NaviController.QueryType.EYaw
                    || mType == NaviController.QueryType.ERequestRouteparsError) {
                StringBuilder temp = new StringBuilder("");
                StackTraceElement[] stack = e.getStackTrace();
                if (stack != null && stack.length > 0) {
                    for (int i = 0; i < stack.length; i++) {
                        temp.append(stack[i]);
                        temp.append("~~~");
                    }
                }
                if (NullUtils.isNull(temp.toString())) {
                    temp.append(e.toString());
                }
                sendRerouteFailLog(System.currentTimeMillis() - beginTime,
                        -1, temp.toString());
            }

        }
    }

    private void handleFirstPalyFetchNavData(boolean isReRoute) {
    }

    /**
     * Appends mLastLoc as a float coordinate under mYawLock; it adds nothing when no fix has been
     * dispatched.
     */
    private void addCurrentYawPoint(){
        synchronized (mYawLock) {
            if (mYawCoordList == null) {
                mYawCoordList = new ArrayList<Coordinate>();
            }
            if (mLastLoc != null && mLastLoc.getLocation() != null) {
                Coordinate coordinate = new Coordinate();
                coordinate.setX((float) mLastLoc.getLocation().getX());
                coordinate.setY((float) mLastLoc.getLocation().getY());
                mYawCoordList.add(coordinate);
            }
        }
    }

    /**
     * Guards mYawCoordList between the mHandler sampler and the copy taken in
     * handleNavTraceOnYawBack; field initializers run before the constructor body, so it exists
     * before any method uses it.
     */
    private final Object mYawLock = new Object();

    /**
     * Any failure while reporting is swallowed so setRoute's recovery still runs.
     */
    private void sendSetRouteException(Exception e){
        try{
            mNavInfoFetchAbs.sendSetRouteException(e);
        }catch(Exception e2){
        }

    }
    /**
     * Logs 1809 with reason 108 and the last dispatched position.
     */
    private void sendRerouteParseFailLog() {

        StringBuilder debug = new StringBuilder();
        debug.append(getLocLog(mLastLoc));
        writeNavLog(1809, 108,  debug.toString());
    }


    // 标准化后的定位是否可以丢弃
    private boolean isLocationInvaluid(LocationInfo loc) {
        // A fix is valid only if its type is not 2, its confidence is not 1 and its match status
        // is neither 1 nor 3. Example: type 1, confidence 2, status 2 is kept; the same with
        // status 3 is rejected.
        if (loc == null) {
            return true;
        } else if (loc.getLocType() != 2
                && loc.getConfidence() != 1
                && loc.getMapMatchStatus() != 1
                && loc.getMapMatchStatus() != 3) {
            return false;
        } else {
            return true;
        }
    }

    //设置是否用通明的线连接现在所在地和目的地之间
    public void setShowDestLine(boolean showDestLine){
        // Turning it off removes the line at once; turning it on draws nothing until the next
        // split fix.
        isUserSetShowDestLine = showDestLine;
        if(!showDestLine) {
            MapViewOverLay.getInstance().removeConnect();
        }
    }


    /**
     * Only type-1 fixes count toward the loss and refetch timers.
     */
    private boolean judgeshouldResetLocLostTimer(LocationInfo loc) {
        if (loc == null) {
            return false;
        }
        return loc.getLocType() == 1;
    }

    //更新路线的行走状态,便于行走路线的显示
    private  void  handleNavTraceOnYawBack(final PreparedLineString lineString,final int  lastNavPointIndex,final int  currentPointIndex){
        // Copies and clears the samples under the lock, so points gathered on the new route never
        // join the old trace; the database update runs later on the background handler.
        final List<Coordinate> yawCoords;
        synchronized (mYawLock) {
            yawCoords = mYawCoordList != null ? new ArrayList<Coordinate>(mYawCoordList) : null;
            if (mYawCoordList != null) {
                mYawCoordList.clear();
            }
        }
        BackgroundHandler.post(new Runnable() {

            @Override
            public void run() {
                try {
                    mNavInfoFetchAbs.UpdatePolyLineInDb(lineString, lastNavPointIndex, currentPointIndex, yawCoords);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    /**
     * Copies the engine NaviData into the location module's type. Debug mock mode gives it to the
     * local matcher; otherwise it goes through the fetch abstraction with timing logs.
     */
    private void reSetLocMapMatchRouteInfo(boolean isReroute, NaviData naviData,boolean isSdcard) {
        com.evrovan.map.mobile.locationnavidata.NaviData nd = LocationNaviDataUtil.copyNaviData(naviData, isSdcard);
        if (Global.DEBUG && Global.WALK_NAV_MOCK_MODE) { // for debug
            if (mMapMatchManager != null) {
                mMapMatchManager.setRoute(nd, isReroute);
            }
        } else {
            SogouMapLog.i(TAG_LESS, "mLocationManagerManager setRoute");
            //将数据重新设置给LocationManager 处理
            long beginTime = startTimeLog("mLocationManagerManager.setRoute");
            mNavInfoFetchAbs.reSetLocMapMatchRouteInfo(nd,isReroute);
            endTimeLog("mLocationManagerManager.setRoute",beginTime);

        }

    }

    /**
     * Returns true for any input, so every call site forwards to the splitter.
     */
    private boolean shouldNotifyMapLocationChanged(LocationInfo loc){
        return true;
    }


    /**
     * setRoute passes via index 0; a conversion exception goes to setRoute's recovery.
     */
    private NaviData convertOnLineNavData(WalkQueryResult result, int viaIndex, BroadcastTemplate template) throws Exception {
        long beginTime = startTimeLog("NaviDataConvert.convert");
        SogouMapLog.i(TAG_LESS, "convert navi data");
        NaviData naviData = WalkNaviDataConvert.convert(result,
                viaIndex, template);
        endTimeLog("NaviDataConvert.convert", beginTime);

        long iv = startTimeLog("NaviDataConvert.convertViaPoint");
        endTimeLog("NaviDataConvert.convertViaPoint", iv);
        return naviData;
    }

    /**
     * In debug mock mode the simulator restarts on mRoute, which restart has already switched; it
     * passes 1000 for a reroute and 3000 for a first load.
     */
    private void ResetMockNavPointInfo(boolean isRoute) {
        if (Global.DEBUG && Global.WALK_NAV_MOCK_MODE) {
            WalkImitationGPS.stop();
            WalkImitationGPS.init(mRoute);
            WalkImitationGPS.start(isRoute ? 1000 : 3000);
        }
    }


    /**
     * Parses the content as an index into the route's WalkNavPoint list: "3" gives element 3. It
     * returns null for text that is not a number, an index out of range or a missing list.
     */
    private WalkNavPoint getWalkNavPoint(String strIndex){
        int index = -1;
        WalkNavPoint walkNavPoint = null;
        try{
            index = Integer.parseInt(strIndex);
            if(mRoute != null && mRoute.getWalkNavPointList() != null){
                walkNavPoint = mRoute.getWalkNavPointList().get(index);
                return walkNavPoint;
            }
        }catch(Exception e){

        }


        return walkNavPoint;
    }

}
