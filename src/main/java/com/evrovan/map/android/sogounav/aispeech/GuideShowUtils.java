/*
 * Runs a first-use voice guidance tour. It loads a guide list and a POI search result from a
 * stored earlier response, from a bundled asset, or from a network query, and it steps the user
 * through spoken tasks with a speech recognizer. At the end it shows the guide's search result and
 * starts a driving route search. The singleton's fields hold the parsed data and progress flags,
 * and background, main-thread and recognizer callbacks all read and write them. Expected order:
 * doInit first, then onLocationchage to fetch, showGuideTask once the listener reports ready,
 * startVoiceListener and fetchMatchStr per task step, and gotoSearchResultPage or searchRoute to
 * finish, which records the guide as shown.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewStub;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.asynctasks.SpeechGuideListQueryTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.GuideVideoActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.RouteSearchService;
import com.evrovan.map.android.sogounav.route.drive.DriveSearchType;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.settings.PersonalCenterHelpPage;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.RecommendInfo;
import com.evrovan.map.mobile.mapsdk.protocol.speech.GuideListInfo;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechGuideListParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.utils.SpeechGuidaeListConvert;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.NetworkUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.evrovan.speech.framework.CoreControl;
import com.evrovan.speech.listener.OutsideCallListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 新手引导语音识别
 */
public class GuideShowUtils {


    /**
     * Asset file read by doInit when the database holds no stored guide response.
     */
    public static final String GUIDE_DEFAULT_CONTENT = "voiceguidecontent.txt";
    /**
     * The product is computed as a long because the last operand is a long literal: 864,000,000
     * ms. While less time than this has passed since the last stored network result, and both
     * parsed fields are present, requestGuideInfo makes no request.
     */
    private static final long UPDATE_GUIDE_LIST_DURATION = 10 * 24 * 60 * 60 * 1000l;//10 days
    private static final String TAG = "speech_guide_show";
    /**
     * Lazily created by getInstance; clear() sets it back to null so the next getInstance builds a
     * fresh instance.
     */
    private static GuideShowUtils mInstance = null;
    /**
     * Static so the static isGuideViewShow can reach it; the constructor replaces it and clear()
     * nulls it.
     */
    private static GuideShowViewUtils mGuideShowViewUtils;
    /**
     * Parsed POI search result from the guide response; set in parseGuideResult and read by
     * gotoSearchResultPage and searchRoute.
     */
    private PoiQueryResult mGuidancePoiResult = null;
    /**
     * Guide entries in alternating order: fetchMatchStr reads even positions as the text to match
     * and odd positions as the prompt for the following step. Fewer than two entries counts as no
     * usable guide.
     */
    private ArrayList<GuideListInfo> mGuideListInfos = null;
    /**
     * Time in epoch milliseconds of the last stored network result; restored from the database in
     * doInit and updated in processGuideResult. It starts at 0, so the first freshness check
     * always passes through.
     */
    private long mLastQueryGuideTime;
    /**
     * Set to true once a request is started or the guide is known to be shown, and only ever set
     * to true here; later non-forced requestGuideInfo calls then return early.
     */
    private boolean mHasOrRequestingGuide;
    /**
     * The latest list query task; doRequestGuideList cancels a running one before creating the
     * next.
     */
    private SpeechGuideListQueryTask mSpeechGuideListQueryTask;
    private static final int MAX_TRY_COUNT = 3;
    /**
     * Shared by the success, cancel and failure callbacks and only ever incremented, so one
     * instance makes at most three retries in total.
     */
    private int try_requestCount = 0;
    private SwitchAppModeListener mSwitchAppModeListener;
    /**
     * True when the parsed list came from the bundled asset rather than a stored or network
     * response.
     */
    private boolean mIsUseDefaultCity;
    /**
     * In-memory copy of the persisted "guide shown" flag; once true, fetching, parsing and showing
     * the guide all stop.
     */
    private boolean isHasShowVoiceGudance;
    /**
     * True from showGuideTask until searchRoute; while set, processGuideResult stores new results
     * without parsing them.
     */
    private boolean isSpeechBegin;

    public boolean isSpeechBegin() {
        return isSpeechBegin;
    }

    /**
     * Recognizer for the current task step; startVoiceListener replaces it and stopVoiceListener
     * cancels it and drops it.
     */
    private CoreControl mCore;

    public boolean isUseDefaultCity() {
        return mIsUseDefaultCity;
    }

    /**
     * When false, recognizer errors with unmapped codes end listening instead of restarting it.
     */
    private boolean mIsContinueStartVoiceListener = true;


    /**
     * Reads the database on every call and caches the value in the field; Boolean.valueOf yields
     * false for null or any text other than "true", ignoring case.
     */
    public boolean isHasShowGuideVideoActivity() {
        isHasShowGuideVideoActivity = Boolean.valueOf(SysUtils.getDbProp("strore.key.guide.video.view.has.shown"));
        return isHasShowGuideVideoActivity;
    }

    private boolean isHasShowGuideVideoActivity;

    public void setSwitchAppModeListener(SwitchAppModeListener switchAppModeListener) {
        mSwitchAppModeListener = switchAppModeListener;
    }

    /**
     * Private so that only getInstance creates instances; each new instance replaces the shared
     * static view helper.
     */
    private GuideShowUtils() {
        mGuideShowViewUtils = new GuideShowViewUtils();
    }

    /**
     * Checks the instance again inside the class lock so two threads cannot each create one.
     */
    public static GuideShowUtils getInstance() {
        if (mInstance == null) {
            synchronized (GuideShowUtils.class) {
                if (mInstance == null) {
                    mInstance = new GuideShowUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Recreates the view helper if clear() dropped it before binding it to the stub.
     */
    public void setParentView(ViewStub view) {
        if(mGuideShowViewUtils==null){
            mGuideShowViewUtils = new GuideShowViewUtils();
        }
        mGuideShowViewUtils.setParentView(view);
    }

    /**
     * All work runs on a background thread because it reads the database and asset files;
     * exceptions are printed and leave the fields as far as they were set.
     */
    public void doInit() {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mIsUseDefaultCity = false;
                    String hasShown = SysUtils.getDbProp("strore.key.has.shown.guide.view");
                    String lastRequstTime = SysUtils.getDbProp("strore.key.guide.last.request.time");
                    // Guide already shown: no list is parsed, and the listener is told it is ready
                    // right away so the app can switch modes.
                    if (NullUtils.isNotNull(hasShown) && Boolean.valueOf(hasShown)) {
                        isHasShowVoiceGudance = true;
                        notifyGuideReady();
                        SogouMapLog.e(TAG, "isHasShowVoiceGudance....." + isHasShowVoiceGudance);
                    } else {
                        boolean isDefaultCity = false;
                        // Not shown yet: prefer the response stored by an earlier network fetch.
                        String guideResult = SysUtils.getDbProp("strore.key.guide.result");
                        SogouMapLog.e(TAG, "guideResult in db....." + guideResult);
                        // No stored response: fall back to the bundled asset and mark that a
                        // network fetch is still needed.
                        if (NullUtils.isNull(guideResult)) {
                            isDefaultCity = true;
                            guideResult = SysUtils.loadJsonStringFormAssertsFile(GUIDE_DEFAULT_CONTENT, "UTF-8");
                            SogouMapLog.e(TAG, "guideResult in assert....." + guideResult);
                            // Default-city mode is set only if the asset actually held content.
                            if(NullUtils.isNotNull(guideResult)){
                                mIsUseDefaultCity = true;
                            }
                        }
                        // Parsing notifies the listener itself when the list has more than one
                        // entry.
                        parseGuideResult(guideResult);
                        // Only the asset path schedules a delayed fetch; a stored response waits
                        // for onLocationchage.
                        if (isDefaultCity) {
                            //5s后请求一次网络数据
                            SogouMapLog.e(TAG, "guideResult isNull.....");
                            judgeDelayRequestGuide();
                        }
                    }
                    // Restored in both branches; a non-numeric stored value makes Long.valueOf
                    // throw, and the catch below absorbs it.
                    if (NullUtils.isNotNull(lastRequstTime)) {
                        mLastQueryGuideTime = Long.valueOf(lastRequstTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Waits 5000 ms, then fetches only if no request was started meanwhile, such as by a location
     * change.
     */
    private void judgeDelayRequestGuide() {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                SogouMapLog.e(TAG, "judgeDelayRequestGuide mHasOrRequestingGuide=....." + mHasOrRequestingGuide);
                if (!mHasOrRequestingGuide) {
                    requestGuideInfo(false);
                }
            }
        }, 5000);
    }

    /**
     * Posted with zero delay so the listener always runs on the main thread, whichever thread
     * calls this.
     */
    private void notifyGuideReady() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (mSwitchAppModeListener != null) {
                    mSwitchAppModeListener.onSwitchAppModeReady();
                }
            }
        }, 0);
    }

    /**
     * Entry point for location updates; a non-forced request, so it does nothing once a request is
     * in flight or done.
     */
    public void onLocationchage() {
        requestGuideInfo(false);
    }

    /**
     * Synchronized so the flag checks and the setting of mHasOrRequestingGuide cannot interleave
     * between the background, main-thread and task callbacks that call it.
     */
    private synchronized void requestGuideInfo(boolean force) {
        // Without a location fix, a city name from the main activity is required, since the query
        // needs a city or a location.
        if (LocationController.getCurrentLocationInfo() == null) {
            //没有位置信息
            if (NullUtils.isNull(getCurrerentCity())) {
                return;
            }
        }
        // Retry callbacks pass force=true to get past the flag, which is already true by then.
        if (mHasOrRequestingGuide && !force) {
            return;
        }
        // Once shown, only mark the flag so later calls stop at the check above.
        if (isHasShowVoiceGudance) {
            mHasOrRequestingGuide = true;
            return;
        }
        // Example: a result stored three days ago gives 259,200,000 ms, below 864,000,000, so with
        // both fields parsed nothing is requested. With the initial 0 timestamp the difference is
        // huge, so a request goes ahead.
        if (System.currentTimeMillis() - mLastQueryGuideTime < UPDATE_GUIDE_LIST_DURATION && mGuidancePoiResult != null && mGuideListInfos != null) {
            //在一定的时间内，并且已有数据，不再请求
            return;
        }
        mHasOrRequestingGuide = true;
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                try {
                    long nowTime = System.currentTimeMillis();
                    // Checked again on the main thread because processGuideResult may have stored
                    // a fresh result after the first check.
                    if (nowTime - mLastQueryGuideTime < UPDATE_GUIDE_LIST_DURATION && mGuidancePoiResult != null && mGuideListInfos != null) {
                        return;
                    }
                    // No fetch while the guide view is on screen.
                    if (isGuideViewShow()) {
                        return;
                    }
                    doRequestGuideList();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the activity's current city, falling back to its last known city; returns null without
     * a main activity.
     */
    private String getCurrerentCity() {
        MainActivity activity = SysUtils.getMainActivity();
        if (activity == null) {
            return null;
        }
        String city = activity.getCurrentCity();
        if (NullUtils.isNull(city)) {
            city = activity.getLastCity();
        }
        return city;
    }

    /**
     * Builds the query from the city and, if known, the location as "x,y", then runs it with
     * callbacks that either process the result or retry.
     */
    private void doRequestGuideList() {
        final String city = getCurrerentCity();
        SogouMapLog.e(TAG, "doRequestGuideList.....city=" + city);
        // Cancelling here means only the newest query delivers a result.
        if (mSpeechGuideListQueryTask != null && mSpeechGuideListQueryTask.isRunning()) {
            mSpeechGuideListQueryTask.cancel(true);
        }
        mSpeechGuideListQueryTask = new SpeechGuideListQueryTask(SysUtils.getMainActivity());
        SpeechGuideListParams params = new SpeechGuideListParams();
        params.setCity(city);
        LocationInfo locationInfo = LocationController.getCurrentLocationInfo();
        if (locationInfo != null) {
            if (locationInfo.getLocation() != null) {
                params.setLoc(String.valueOf(locationInfo.getLocation().getX()) + "," + String.valueOf(locationInfo.getLocation().getY()));
            }
        }
        mSpeechGuideListQueryTask.setTaskListener(new SogouMapTask.TaskListener<String>() {
            @Override
            protected void onSuccess(String param, String result) {
                super.onSuccess(param, result);
                if (NullUtils.isNotNull(result)) {
                    processGuideResult(result);
                } else if(try_requestCount < MAX_TRY_COUNT){
                    //没有返回结果，从新请求尝试3次
                    try_requestCount++;
                    requestGuideInfo(true);
                }

            }

            @Override
            protected void onCancel(String param) {
                super.onCancel(param);
                if(try_requestCount < MAX_TRY_COUNT){
                    //没有返回结果，从新请求尝试3次
                    try_requestCount++;
                    requestGuideInfo(true);
                }
            }

            @Override
            protected void onFailed(String param, Throwable e) {
                super.onFailed(param, e);
                if(try_requestCount < MAX_TRY_COUNT){
                    //没有返回结果，从新请求尝试3次
                    try_requestCount++;
                    requestGuideInfo(true);
                }
            }
        });

        // The task's listener decides between processGuideResult and a forced requestGuideInfo
        // retry.
        mSpeechGuideListQueryTask.safeExecute(params);
    }

    /**
     * Runs on a background thread because it writes to the database; the raw response is persisted
     * even when it is not parsed now.
     */
    private void processGuideResult(final String result) {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // After the guide has been shown, newer responses are ignored entirely.
                if (isHasShowVoiceGudance) {
                    return;
                }
                if (NullUtils.isNull(result)) {
                    return;
                }
                // Stored so the next doInit parses this response instead of the asset.
                SysUtils.setDbProp("strore.key.guide.result", result);
                mLastQueryGuideTime = System.currentTimeMillis();

                SysUtils.setDbProp("strore.key.guide.last.request.time", String.valueOf(mLastQueryGuideTime));
                // While the guide tasks are running, the shown list is kept; the stored result is
                // read on the next start.
                if (isSpeechBegin || isGuideViewShow()) {
                    return;
                }
                // Network data replaces any asset data, so default-city mode ends here.
                mIsUseDefaultCity = false;
                parseGuideResult(result);
            }
        });
    }


    /**
     * Stops the recognizer and drops the view helper and the instance; all parsed data and flags
     * go with it, and the next getInstance starts over.
     */
    public static void clear() {
        if (mInstance != null) {
            mInstance.stopVoiceListener();
            mGuideShowViewUtils = null;
        }
        mInstance = null;
    }

    /**
     * Reports false when no view helper exists.
     */
    public static boolean isGuideViewShow() {
        if(mGuideShowViewUtils==null){
            return false;
        }
        return mGuideShowViewUtils.isGuideViewShow();
    }

    /**
     * Extracts the search part of the response, converts it to a POI result, and only with at
     * least one POI parses the guide list against the first POI. The listener is told the guide is
     * ready only when the list has more than one entry. mGuidancePoiResult is assigned even when
     * it holds no POIs, and exceptions are printed and leave the fields partly updated.
     */
    private void parseGuideResult(String result) {
        try {
            SogouMapLog.e(TAG, "parseGuideResult...guideResult=.." + result);
            if (NullUtils.isNotNull(result)) {
                String searchResult = SpeechGuidaeListConvert.getSearchResult(result);
                if (NullUtils.isNotNull(searchResult)) {
                    mGuidancePoiResult = PoiDataConverter.convertJson2PoiResult(null, searchResult);
                    SogouMapLog.e(TAG, "parseGuideResult...mGuidancePoiResult=.." + mGuidancePoiResult);
                    if (mGuidancePoiResult != null && mGuidancePoiResult.getPoiResults() != null && mGuidancePoiResult.getPoiResults().getPoiDatas() != null && mGuidancePoiResult.getPoiResults().getPoiDatas().size() > 0) {
                        mGuideListInfos = SpeechGuidaeListConvert.parseGuidanceList(result, mGuidancePoiResult.getPoiResults().getPoiDatas().get(0));
                        SogouMapLog.e(TAG, "parseGuideResult...mGuideListInfos=.." + mGuideListInfos);
                        if (mGuideListInfos != null && mGuideListInfos.size() > 1) {
                            notifyGuideReady();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Can be called when nothing is listening; the field is cleared either way.
     */
    public void stopVoiceListener() {
        if (mCore != null) {
            mCore.cancelListening();
        }
        mCore = null;
    }

    /**
     * Toggles the automatic restart done in onError's default branch.
     */
    public void setIsContinueStartVoiceListener(boolean isContinue) {
        mIsContinueStartVoiceListener = isContinue;
    }

    /**
     * Each call stops the previous recognizer and starts a new one for one task step. Callbacks
     * reach the listener only while the view helper's current task index still equals
     * currentTaskIndex, so events from an earlier step's recognizer are dropped.
     */
    public void startVoiceListener(final GuideSpeechLisener lisener, final int currentTaskIndex) {
        if (SysUtils.getMainActivity() == null) {
            return;
        }
        stopVoiceListener();
        String city = SysUtils.getMainActivity().getCurrentCity();
        if (NullUtils.isNull(city)) {
            // Falls back to a fixed city name when the activity reports none.
            city = "北京市";
        }
        // The recognizer gets the application context and the city twice; the positional flags are
        // passed as they are.
        mCore = new CoreControl("YOUR_APP_ID", "YOUR_APP_KEY", SysUtils.getApp().getApplicationContext(), true, true, city, city, null,
                false, false, true, false, true, false, false);

        mCore.setRecognizingListener(new OutsideCallListener() {
            @Override
            public void onBeginningOfSpeech() {
                SogouMapLog.e(TAG, "startVoiceListener...onBeginningOfSpeech..");
                if (mGuideShowViewUtils != null && mGuideShowViewUtils.getCurrentTaskIndex() == currentTaskIndex) {
                    if (lisener != null) {
                        lisener.onBeginningOfSpeech();
                    }
                }
            }

            @Override
            public void onBufferReceived(short[] shorts) {
                SogouMapLog.e(TAG, "startVoiceListener...onBufferReceived..");
            }

            @Override
            public void onCesticSnr(double v) {

            }

            @Override
            public void onEndOfSpeech() {
                SogouMapLog.e(TAG, "startVoiceListener...onEndOfSpeech..");
                if (mGuideShowViewUtils != null && mGuideShowViewUtils.getCurrentTaskIndex() == currentTaskIndex) {
                    if (lisener != null) {
                        lisener.onEndOfSpeech();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                SogouMapLog.e(TAG, "startVoiceListener...onError.." + errorCode);
                if (mGuideShowViewUtils != null && mGuideShowViewUtils.getCurrentTaskIndex() == currentTaskIndex) {
                    // Error codes 1, 2, 11, 12 and 13 go to onNetworkErr, 3 to
                    // onNoAudioPermission, 6 to onSpeechTimeOut and 7 to onNoMatch. Any other code
                    // restarts listening for the same step when restarts are enabled.
                    switch (errorCode) {
                        case 1:
                        case 2:
                        case 11:
                        case 12:
                        case 13:
                            if (lisener != null) {
                                lisener.onNetworkErr();
                            }
                            break;
                        case 3:
                            if (lisener != null) {
                                lisener.onNoAudioPermission();
                            }
                            break;
                        case 6:
                            //没有说话
                            if (lisener != null) {
                                lisener.onSpeechTimeOut();
                            }
                            break;
                        case 7:
                            if (lisener != null) {
                                lisener.onNoMatch();
                            }
                            break;
                        default:
                            if(mIsContinueStartVoiceListener) {
                                // The restart stops this recognizer first, so only one stays
                                // active.
                                startVoiceListener(lisener, currentTaskIndex);
                            }
                            break;

                    }
                }
            }

            @Override
            public void onPartResults(List<List<String>> list) {
                SogouMapLog.e(TAG, "startVoiceListener...onPartResults..");
            }

            @Override
            public void onQuitQuietly(int i) {
                SogouMapLog.e(TAG, "startVoiceListener...onQuitQuietly..");
            }

            @Override
            public void onReadyForSpeech(Bundle bundle) {
                SogouMapLog.e(TAG, "startVoiceListener...onReadyForSpeech..");
            }

            @Override
            public void onResults(List<List<String>> list, JSONArray jsonArray) {
                SogouMapLog.e(TAG, "startVoiceListener...onResults.." + list);
                if (mGuideShowViewUtils != null && mGuideShowViewUtils.getCurrentTaskIndex() == currentTaskIndex) {
                    if (lisener != null) {
                        lisener.onResults(list);
                    }
                }
            }

            @Override
            public void onRmsChanged(float v) {
                SogouMapLog.e(TAG, "startVoiceListener...onRmsChanged..");
            }
        });

        // Recognition starts right away; results arrive through the listener set above.
        mCore.startListening(null);
    }

    /**
     * Runs 2500 ms later on the main thread, and only in navigation app mode, before the guide has
     * been shown, and with at least two guide entries.
     */
    public void showGuideTask() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (!SwitchAppModeUtils.isInNavAppMode() || isHasShowVoiceGudance) {
                    return;
                }
                if (mGuideListInfos == null || mGuideListInfos.size() <= 1) {
                    return;
                }
                if (mGuideShowViewUtils != null) {
                    isSpeechBegin = true;
                    MainActivity mainAcvitivity = SysUtils.getMainActivity();
                    if(mainAcvitivity != null){
                        mainAcvitivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    // Each task uses a pair of entries, so the task count is half the list size:
                    // six entries give three tasks, five give two.
                    mGuideShowViewUtils.showUserTask(true, mGuideListInfos.size() / 2);
                    //关闭主页上可能正在显示的对话框
                    Page page = SysUtils.getCurrentPage();
                    // Dismisses any dialogs open on the main page so they do not cover the guide.
                    if (null != page && page instanceof MainPage) {
                        ((MainPage) page).dismissDialogs();
                    }
                }
            }
        }, 2500);
    }

    /**
     * Opens the guide video screen, then binds the guide view helper to the task stub in the main
     * activity's layout.
     */
    public void gotoGuideVideActivity(){
        MainActivity mainAcvitivity = SysUtils.getMainActivity();
        if(mainAcvitivity == null){
            return ;
        }
        Intent intent = new Intent(mainAcvitivity, GuideVideoActivity.class);
        mainAcvitivity.startActivity(intent);
        setParentView((ViewStub) mainAcvitivity.findViewById(R.id.sogounav_new_user_task));
    }

    public void gotoHelpPage(){
        JSWebInfo jsWebInfo = new JSWebInfo();
        // The help URL comes from the app config and is unescaped before loading.
        jsWebInfo.mURL = URLEscape.unescape(MapConfig.getConfig().getPersonalSoreHelpInfo().getPersonalCenterHelpUrl());
        jsWebInfo.mType = 0;
        jsWebInfo.mBackBtnStyle = 0;

        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.jsweb.info", jsWebInfo);
        bundle.putSerializable("extra.data", MainPage.class);
        SysUtils.startPage(PersonalCenterHelpPage.class, bundle);
    }

    /**
     * Holds, for one task step, the text the recognizer result is matched against and the prompt
     * that is spoken.
     */
    public static class GuidanceEntity {
        public String matchliststr;

        public String ttsPlaystr;

    }

    /**
     * Step i matches against entry 2i; step 0 speaks a fixed question and any later step speaks
     * entry 2i-1. Example: six entries and index 2 give match entry 4 and prompt entry 3. Returns
     * null for a negative index or fewer than two entries; an index at or past size/2 returns an
     * entity with both fields null.
     */
    public GuidanceEntity fetchMatchStr(int index) {
        if (mGuideListInfos == null || mGuideListInfos.size() <= 1) {
            return null;
        }
        if (index < 0) {
            return null;
        }
        GuidanceEntity guidanceEntity = new GuidanceEntity();
        if (index < mGuideListInfos.size() / 2) {
            int matchIndex = 2 * index;
            if (matchIndex < mGuideListInfos.size()) {
                GuideListInfo guideListInfo = mGuideListInfos.get(matchIndex);
                guidanceEntity.matchliststr = guideListInfo.mContent;
                if(index==0){
                    guidanceEntity.ttsPlaystr="请问您要去哪儿?";
                }else{
                    int index2 = matchIndex-1;
                    guideListInfo = mGuideListInfos.get(index2);
                    guidanceEntity.ttsPlaystr = guideListInfo.mContent;
                }
            }
        }
        return guidanceEntity;
    }

    /**
     * Without a result the guide ends as a failure. Otherwise it leaves active navigation,
     * publishes the result to the speech controller and search manager, and shows it in the first
     * form that applies: division, recommendation, POI list, or regret with recommendations. If
     * none applies, nothing is shown.
     */
    public void gotoSearchResultPage() {
        if (mGuidancePoiResult == null) {
            showGuideEndView(false);
            return;
        }
        SearchEvent searchDescribeBox = new SearchEvent();
        searchDescribeBox.extras = new Bundle();
        NavExtras.putAction(searchDescribeBox.extras, "sogoumap.action.normal");
        searchDescribeBox.page = 1;
        searchDescribeBox.pageSize = 10;
        if (mGuidancePoiResult != null) {

            Page currentPage = SysUtils.getCurrentPage();
            // Navigation is left only when the current page is the navigation page.
            if (LocationController.getInstance().isNaving() && currentPage!=null && currentPage instanceof NavPage) {
                ((NavPage)currentPage).exitNavi(false,false);
            }
            // Clearing first leaves the guide result as the only saved speech result.
            AISpeechControler.clearResult();
            AISpeechControler.saveResult(mGuidancePoiResult);
            SearchResultManager.saveCurrentResult(mGuidancePoiResult);

            if (SearchResultParser.resultDivisionAvailable(mGuidancePoiResult)) {
                // A division result without POIs gets one synthesized POI from the through-info
                // name and coordinate, so the result page has something to display.
                if (mGuidancePoiResult.getPoiResults().getPoiDatas() == null || mGuidancePoiResult.getPoiResults().getPoiDatas().size() <= 0) {
                    Division throughInfo = mGuidancePoiResult.getPoiResults().getThroughInfo();
                    if (throughInfo != null) {
                        Poi poi = new Poi();
                        poi.setName(throughInfo.getName());
                        poi.setCoord(new Coordinate(throughInfo.getCoord().getX(), throughInfo.getCoord().getY()));
                        List<Poi> temp = new ArrayList<>();
                        temp.add(poi);
                        mGuidancePoiResult.getPoiResults().setPoiDatas(new ArrayList<>(temp));
                    }
                }

                SearchPage.showSearchResult(mGuidancePoiResult, searchDescribeBox);

            } else if (SearchResultParser.resultRecommendAvailable(mGuidancePoiResult)) {

                SearchPage.showSearchResult(mGuidancePoiResult, searchDescribeBox, null,
                        SysUtils.getMainActivity() == null ? "" : SysUtils.getMainActivity().getCurrentCity());

            } else if (SearchResultParser.resultPoiAvailable(mGuidancePoiResult)) {

                // Without a keyword the first POI's name is used; any exception leaves the keyword
                // as it was, which may be null.
                String keyword = mGuidancePoiResult.getPoiResults().getKeyword();
                try {
                    if (NullUtils.isNull(keyword)) {
                        Poi poi = mGuidancePoiResult.getPoiResults().getPoiDatas().get(0);
                        keyword = poi.getName();
                    }
                } catch (Exception e) {
                }

                Bundle bundle = new Bundle();
                bundle.putString("extra.source.page", "come.from.new.user.task.page");
                SearchResultPage.startPage(bundle, keyword, mGuidancePoiResult, 0, false);
            } else if (mGuidancePoiResult != null && mGuidancePoiResult.getRegretStruct() != null
                    && mGuidancePoiResult.getRegretStruct().isRegret()) {
                List<RecommendInfo> rcmnds = PoiDataConverter.getRecommendsFromResult(mGuidancePoiResult);
                mGuidancePoiResult.setmRecommendData(rcmnds);
                SearchPage.showSearchResult(mGuidancePoiResult, searchDescribeBox, null,
                        SysUtils.getMainActivity() == null ? "" : SysUtils.getMainActivity().getCurrentCity());

            }
        }

    }

    /**
     * Ends the speech phase and hides the guide figure, then picks a target POI and starts a
     * direct driving route search. Each outcome, including missing data or location, ends in
     * showGuideEndView, which also marks the guide as shown.
     */
    public void searchRoute() {
        Page currentPage = SysUtils.getCurrentPage();
        if(currentPage instanceof SearchResultPage){
            ((SearchResultPage)currentPage).onGuideFinished();
        }
        isSpeechBegin = false;
        hideGuideDog();
        if (mGuideListInfos == null || mGuideListInfos.size() <= 0) {
            showGuideEndView(false);
            return;
        }
        if (mGuidancePoiResult != null && mGuidancePoiResult.getPoiResults() != null && mGuidancePoiResult.getPoiResults().getPoiDatas() != null && mGuidancePoiResult.getPoiResults().getPoiDatas().size() > 0) {
            List<Poi> poiList = mGuidancePoiResult.getPoiResults().getPoiDatas();
            int poiSize = poiList.size();
            int guideSize = mGuideListInfos.size();
            Poi validPoi = null;
            GuideListInfo guideListInfo;
            String dataId="";
            // Scans from the end, so the last entry of type 3 wins; its content is taken as a POI
            // id.
            for (int i = guideSize - 1; i >= 0; i--) {
                guideListInfo = mGuideListInfos.get(i);
                if (guideListInfo.mGuideType == 3) {
                    dataId = guideListInfo.mContent;
                    break;
                }
            }
            if(NullUtils.isNotNull(dataId)){
                // A top-level POI matches by data id or uid; otherwise its visible sub-POIs are
                // checked, and a match becomes a new POI named "parent-sub" at the sub-POI's
                // coordinate.
                for(int i=0;i<poiSize;i++) {
                    if (validPoi != null) {
                        break;
                    }
                    Poi poi = poiList.get(i);
                    if(dataId.equals(poi.getDataId()) || dataId.equals(poi.getUid())){
                        validPoi = poi;
                        break;
                    }
                    Poi.StructuredData structuredData = poi.getStructuredData();
                    if (structuredData == null) {
                        continue;
                    }

                    List<Poi.StructuredPoi> subPois = structuredData.getSubPois();
                    if (subPois == null) {
                        continue;
                    }
                    Poi.StructuredPoi sPoi;
                    Poi subPoi;
                    for(int j=0;j<subPois.size();j++){
                        sPoi = subPois.get(j);
                        if(sPoi.isVisiable()){
                            if(dataId.equals(sPoi.getDataId()) || dataId.equals(sPoi.getUid())){
                                subPoi = new Poi();
                                subPoi.setName(poi.getName()+"-"+sPoi.getName());
                                subPoi.setCoord(sPoi.getCoord());
                                validPoi = subPoi;
                                break;
                            }
                        }

                    }

                }

            }

            // With no id or no match, the first POI is the target.
            if(validPoi == null){
                validPoi = poiList.get(0);
            }

            // Route search needs the current location, so without it the guide ends as a failure.
            if (LocationController.getCurrentLocationInfo() == null || validPoi == null || LocationController.getCurrentLocationInfo().getLocation() == null) {
                //判断当前位置
                showGuideEndView(false);
                return;
            }

            // Success ends the guide as a search result, so the end-point name is spoken; failure
            // and cancel end it with the completion dialog.
            RouteSearchService.searchDriveLine(null, validPoi, null, new RouteSearchService.RouteSearchListener() {
                @Override
                public void onSuccess() {
                    showGuideEndView(true);
                }

                @Override
                public void onFailer() {
                    showGuideEndView(false);
                }

                @Override
                public void onCancel() {
                    showGuideEndView(false);
                }
            }, DriveSearchType.TYPE_NAV_DIRECT, true, true);

        } else {
            showGuideEndView(false);
        }


    }

    /**
     * The in-memory flag changes immediately and the database write follows on a background
     * thread. With isAlwaysShowGuide set, the flag is stored as false so the guide is offered
     * again on the next start.
     */
    public void setHasShowVoiceGudance() {
        if (isAlwaysShowGuide) {
            isHasShowVoiceGudance = false;
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    SysUtils.setDbProp("strore.key.has.shown.guide.view",String.valueOf(false));
                }
            });
        } else {
            isHasShowVoiceGudance = true;
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    SysUtils.setDbProp("strore.key.has.shown.guide.view", String.valueOf(true));
                }
            });
        }

    }


    public interface SwitchAppModeListener {

        void onSwitchAppModeReady();
    }

    /**
     * Marks the guide as shown first. For a search result it speaks a phrase built from the
     * route's end POI name; if the name is empty or looking it up throws, the completion dialog is
     * shown instead.
     */
    private void showGuideEndView(boolean isSearchResult) {
        setHasShowVoiceGudance();
        if (isSearchResult) {
            try {
                String endPoiName = SogouNavDataManager.getInstance().getDriveContainer().getEndPoi().getName();
                if (NullUtils.isNotNull(endPoiName)) {
                    String txt = String.format("前往%s", endPoiName) + "," + "将为您开始导航";
                    NavTtsPlayer.getInstance().playText(txt, true);
                } else {
                    showGuideCompleteView();
                }
            } catch (Exception e) {
                if (Global.DEBUG) {
                    e.printStackTrace();
                }
                showGuideCompleteView();
            }

        } else {
            showGuideCompleteView();//搜索失败
        }

    }


    /**
     * Shows the completion dialog on the main thread after 1000 ms.
     */
    private void showGuideCompleteView() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (mGuideShowViewUtils != null) {
                    mGuideShowViewUtils.showUserTaskCompleteDialog();
                }
            }
        }, 1000);

    }


    /**
     * 为 true 时引导不会被标记为已显示
     */
    public static boolean isAlwaysShowGuide = false;

    public boolean hasShowGuidance() {
        return isHasShowVoiceGudance;
    }

    /**
     * Receives recognizer events for the active task step; startVoiceListener forwards events only
     * while that step is current.
     */
    public interface GuideSpeechLisener {
        void onBeginningOfSpeech();

        void onEndOfSpeech();

        void onResults(List<List<String>> list);

        void onSpeechTimeOut();

        void onNetworkErr();

        void onNoAudioPermission();

        void onNoMatch();
    }

    /**
     * Does nothing once clear() has dropped the view helper.
     */
    private void hideGuideDog() {
        if (mGuideShowViewUtils != null) {
            mGuideShowViewUtils.hideGuideDog();
        }

    }

    /**
     * Holds the most recent network tip dialog; each call that needs a dialog builds a new one.
     */
    Dialog mNetWorkTipDialog;

    /**
     * Returns true only when a network connection exists; every other path returns false,
     * including mobile data enabled and connected, where no dialog is shown. Airplane mode opens
     * airplane settings; otherwise data roaming settings, from the negative button, while the
     * positive button only dismisses.
     */
    public boolean checkNetAndShowSettingDialog(final Activity context) {
        boolean isDialogShow = true;
        String strAction = ("android.settings.SETTINGS");
        String dialogTitle = "";
        String dialogMsg = "";
        if (NetworkUtils.isNetworkConnected()) {
            return true;
        }
        if (NetworkUtils.isAirModeOn()) {
            dialogTitle = SysUtils.getString(R.string.sogounav_guide_airmode_dialog_title);
            dialogMsg = SysUtils.getString(R.string.sogounav_guide_airmode_dialog_msg);
            strAction = ("android.settings.AIRPLANE_MODE_SETTINGS");
        } else {
            // Both conditions must hold to skip the dialog; mobile data switched on but not
            // connected still shows it.
            if (NetworkUtils.isMobileDataEnabled() && NetworkUtils.isMobileConnected()) {
                //移动数据已开启且已连接，不弹窗
                isDialogShow = false;
            } else {
                dialogTitle = SysUtils.getString(R.string.sogounav_guide_mobile_dialog_title);
                dialogMsg = SysUtils.getString(R.string.sogounav_guide_mobile_dialog_msg);
                strAction = ("android.settings.DATA_ROAMING_SETTINGS");
            }

        }
        if (isDialogShow) {
            final String dialogActionFinal = strAction;
            mNetWorkTipDialog = new CommonDialog.Builder(context).setTitle(dialogTitle).setMessage(dialogMsg).setNegativeButton(R.string.sogounav_guide_dialog_negative_txt, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(dialogActionFinal);
                    context.startActivity(intent);
                    dialog.cancel();
                }
            }).setPositiveButton(R.string.sogounav_guide_dialog_positive_txt, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
            if (!mNetWorkTipDialog.isShowing())
                mNetWorkTipDialog.show();
            return false;
        }
        return false;
    }
}
