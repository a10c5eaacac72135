/*
 * Runs a voice-driven new-user guide. On a background thread it loads the guide JSON from storage,
 * or from a bundled asset when none is stored, and requests a fresh copy from the network once the
 * saved copy is ten days old. It parses that JSON into a POI query result and an alternating list
 * of spoken items, then drives a speech recognizer and an on-screen overlay through the guide's
 * steps. All state sits in one lazily created instance, and its fields are written from
 * background, UI and task-callback threads. The overlay is held in a static field. The usual order
 * is loadGuideState, then requestRecordPermission to show the overlay, then startVoiceListener and
 * getGuideSuggestion for each step, and finally openGuideResult or routeToGuidePoi, which end in
 * announceNavigation.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewStub;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.asynctasks.SpeechGuideTask;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.android.sogounav.settings.SettingsHelpFragment;
import com.evrovan.map.android.sogounav.webclient.JSWebInfo;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.NetworkUtil;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResultConverter;
import com.evrovan.map.mobile.mapsdk.protocol.poi.RecommendInfo;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechGuideListParams;
import com.evrovan.map.mobile.mapsdk.protocol.speech.SpeechItem;
import com.evrovan.map.mobile.mapsdk.protocol.speech.guide.SpeechGuideParser;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.speech.framework.CoreControl;
import com.evrovan.speech.listener.OutsideCallListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/*
 * 引导
 */
public class VoiceGuideManager {

    /**
     * Reverses what markGuideShown stores: when true, the shown flag is saved as false, so the
     * next loadGuideState parses the guide again instead of only showing the tip.
     */
    public static boolean guideEnabled = false;

    /**
     * Holds the single instance. getInstance creates it and destroy clears it.
     */
    private static VoiceGuideManager instance;
    private CoreControl speechCore;
    /**
     * True only when the guide text came from the bundled asset and was non-empty. It is reset to
     * false when loadGuideState starts and again when a network result is parsed.
     */
    private boolean usingDefaultGuide;
    /**
     * Holds the latest network task. doRequestGuideList cancels a running task before it replaces
     * it, so only one request is in flight from here.
     */
    private SpeechGuideTask guideListTask;

    /**
     * Null until parseGuideResult converts a result. openGuideResult and routeToGuidePoi end the
     * guide through announceNavigation(false) while it is null.
     */
    private PoiQueryResult guidePoiResult;
    /**
     * Alternating answers and prompts: even indexes are expected answers and odd indexes are
     * prompts, as getGuideSuggestion reads them. Items whose count is 3 carry the id of the POI to
     * route to.
     */
    private ArrayList<SpeechItem> guideItems;
    /**
     * Set to true once a request is started or the guide is already shown. It blocks non-forced
     * calls to tryRequestGuide and the delayed request from scheduleGuideRequest.
     */
    private boolean requestingGuide;

    // 是否已展示过新手引导
    private boolean guideShown;
    /**
     * True while the overlay flow runs: requestRecordPermission sets it and routeToGuidePoi clears
     * it. While it is true, saveGuideResult stores new data but does not re-parse it.
     */
    private boolean guideShowing;
    /**
     * Epoch milliseconds of the last saved network result, restored from storage by
     * loadGuideState. A value of 0 makes any request due.
     */
    private long lastRequestTime;

    /**
     * Shared by every request made through this instance. It allows at most three forced retries
     * in total.
     */
    private int retryCount = 0;
    /**
     * Consulted only in the default branch of the recognizer's onError.
     */
    private boolean retryOnError = true;
    private GuideTipListener tipListener;

    /**
     * Static so that isGuideOverlayShowing works without an instance. Each constructor call
     * replaces it and destroy sets it to null.
     */
    private static NewUserTaskGuide guideOverlay;
    Dialog settingsDialog;
    Dialog guideDialog;

    /**
     * Private constructor: instances come only from getInstance, and each one creates a fresh
     * overlay.
     */
    private VoiceGuideManager() {
        guideOverlay = new NewUserTaskGuide();
    }

    public boolean isGuideShowing() {
        return guideShowing;
    }

    public boolean isUsingDefaultGuide() {
        return usingDefaultGuide;
    }

    /**
     * Checks the field again inside the class lock, so two threads that both saw null here still
     * create only one instance.
     */
    public static VoiceGuideManager getInstance() {
        if (instance == null) {
            synchronized (VoiceGuideManager.class) {
                if (instance == null) {
                    instance = new VoiceGuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * Name of the bundled asset used when nothing is stored. The keys below hold string values in
     * the app's key-value store.
     */
    private static final String GUIDE_TXT = "voiceguidecontent.txt";
    private static final String KEY_HAS_SHOWN_GUIDE = "strore.key.has.shown.guide.view";
    private static final String KEY_GUIDE_JSON_RESULT = "strore.key.guide.result";
    private static final String KEY_GUIDE_JSON_REQUEST_TIME = "strore.key.guide.last.request.time";

    /**
     * Restores saved guide state on a background thread. If the stored flag says the guide was
     * shown, it only raises the tip. Otherwise it parses the stored JSON, or the bundled asset,
     * and when it fell back to the asset it schedules a network request. Any exception is printed
     * and leaves the fields as they were set up to that point.
     */
    public void loadGuideState() {
        BackgroundHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Set whenever the asset was read, even if the asset is empty, so a
                            // network request is still scheduled.
                            boolean asset = false;
                            usingDefaultGuide = false;
                            String hasShownGuide = MapUtils.getStoredValue(KEY_HAS_SHOWN_GUIDE);
                            String timeStr = MapUtils.getStoredValue(KEY_GUIDE_JSON_REQUEST_TIME);
                            // Only the exact text "true", case-insensitive, counts as shown.
                            // Anything else takes the parsing path.
                            if (EmptyUtils.isNotEmpty(hasShownGuide) && Boolean.valueOf(hasShownGuide)) {
                                guideShown = true;
                                showGuideTip();
                                Logger2.error("speech_guide_show", "isHasShowVoiceGudance....." + guideShown);
                            } else {
                                String guideResult = MapUtils.getStoredValue(KEY_GUIDE_JSON_RESULT);
                                Logger2.error("speech_guide_show", "guideResult in db....." + guideResult);
                                if (EmptyUtils.isEmpty(guideResult)) {
                                    guideResult = MapUtils.readAssetText(GUIDE_TXT, "UTF-8");
                                    Logger2.error("speech_guide_show", "guideResult in assert....." + guideResult);
                                    if (EmptyUtils.isNotEmpty(guideResult)) {
                                        usingDefaultGuide = true;
                                    }
                                    asset = true;
                                }
                                // parseGuideResult ignores empty input, so an empty asset leaves
                                // the parsed fields unchanged.
                                parseGuideResult(guideResult);
                                if (asset) {
                                    Logger2.error("speech_guide_show", "guideResult isNull.....");
                                    scheduleGuideRequest();
                                }
                            }
                            // Restored in both branches. A missing value leaves the field at 0,
                            // which makes tryRequestGuide treat the cache as expired.
                            if (EmptyUtils.isNotEmpty(timeStr)) {
                                // Non-numeric text throws NumberFormatException, which the catch
                                // below handles, and the previous value is kept.
                                lastRequestTime = Long.valueOf(timeStr);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Waits 5000 ms on the background handler, then makes a non-forced request unless a request is
     * already marked as in progress.
     */
    private void scheduleGuideRequest() {
        BackgroundHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        Logger2.error("speech_guide_show", "judgeDelayRequestGuide mHasOrRequestingGuide=....." + requestingGuide);
                        if (!requestingGuide) {
                            tryRequestGuide(false);
                        }
                    }

                }, 5000);
    }

    /**
     * Posts with zero delay so the listener always runs on the UI thread, even when called from
     * the background loader. It does nothing while no listener is set.
     */
    private void showGuideTip() {
        UiThread2.runDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (tipListener != null) {
                            tipListener.onShowTip();
                        }
                    }
                }, 0);
    }

    /**
     * Public entry point. As a non-forced call it respects the in-progress flag.
     */
    public void refreshGuide() {
        tryRequestGuide(false);
    }

    /**
     * Synchronized gate for network requests. It needs either a last known location or a city
     * name, skips when a request is marked in progress unless forced, and skips once the guide has
     * been shown. It then posts the request to the UI thread only when the cache has expired or
     * either parsed field is missing.
     */
    private synchronized void tryRequestGuide(boolean force) {
        if (LocationController.getLastLocation() == null && EmptyUtils.isEmpty(getCurrentCityName())) {
            return;
        }
        if (requestingGuide && !force) {
            return;
        }
        // Marks the request as in progress without sending anything, so later non-forced calls
        // return at the check above.
        if (guideShown) {
            requestingGuide = true;
            return;
        }

        // The age limit is 10 * 24 * 60 * 60 * 1000 = 864,000,000 ms, which is ten days and still
        // fits in an int. With lastRequestTime at 0, any current clock value passes.
        if (System.currentTimeMillis() - lastRequestTime >= 10 * 24 * 60 * 60 * 1000
                || guidePoiResult == null || guideItems == null) {
            requestingGuide = true;
            UiThread2.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Checked again on the UI thread because saveGuideResult may
                                // update these fields from the background thread between posting
                                // and running.
                                if (System.currentTimeMillis() - lastRequestTime >= 10 * 24 * 60 * 60 * 1000
                                        || guidePoiResult == null || guideItems == null) {
                                    // No request is made while the overlay page is visible, so the
                                    // list it is stepping through is not replaced.
                                    if (guideOverlay != null && isGuideOverlayShowing()) {
                                        return;
                                    }
                                    doRequestGuideList();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            );
        }
    }

    /**
     * Prefers the activity's current city, then its last city. Returns null when there is no main
     * activity.
     */
    private String getCurrentCityName() {
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null) {
            return null;
        }
        String city = activity.getCurrentCity();
        if (EmptyUtils.isEmpty(city)) {
            city = activity.getLastCity();
        }
        return city;
    }

    /**
     * Runs on the UI thread. It builds the params from the city and, when available, the location
     * as "x,y". For example, X 116.3 and Y 39.9 give "116.3,39.9". It then starts a new task whose
     * callbacks either save the result or retry.
     */
    private void doRequestGuideList() {
        String city = getCurrentCityName();
        Logger2.error("speech_guide_show", "doRequestGuideList.....city=" + city);
        if (guideListTask != null && guideListTask.isRunning())
            guideListTask.cancel(true);
        guideListTask = new SpeechGuideTask(MapUtils.getMainActivity());

        SpeechGuideListParams params = new SpeechGuideListParams();
        params.setCity(city);
        LocationInfo locInfo = LocationController.getLastLocation();
        if (locInfo != null && locInfo.getLocation() != null) {
            params.setLoc(String.valueOf(locInfo.getLocation().getX()) + "," + String.valueOf(locInfo.getLocation().getY()));
        }
        guideListTask.setCallback(
                new DialogAsyncTask.Callback2<String>() {
                    @Override
                    protected void onResult2(String tag, String guideResult) {
                        super.onResult2(tag, guideResult);
                        // A non-empty result is persisted. An empty one triggers a forced retry,
                        // which bypasses the in-progress check in tryRequestGuide, within the
                        // shared three-retry cap.
                        if (EmptyUtils.isNotEmpty(guideResult)) {
                            saveGuideResult(guideResult);
                        } else if (retryCount < 3) {
                            ++retryCount;
                            tryRequestGuide(true);
                        }
                    }

                    @Override
                    protected void onSuccess(String manager) {
                        super.onSuccess(manager);
                        if (retryCount < 3) {
                            ++retryCount;
                            tryRequestGuide(true);
                        }
                    }

                    @Override
                    protected void onError(String key, Throwable e) {
                        super.onError(key, e);
                        if (retryCount < 3) {
                            ++retryCount;
                            tryRequestGuide(true);
                        }
                    }
                }
        );
        guideListTask.startTask(params);

    }

    /**
     * Saves a non-empty network result and the current time on the background thread, then
     * re-parses the result only when no guide is on screen. Once the guide is marked shown,
     * nothing is saved.
     */
    private void saveGuideResult(final String guideResult) {
        BackgroundHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (guideShown) {
                            return;
                        }
                        if (EmptyUtils.isEmpty(guideResult)) {
                            return;
                        }
                        MapUtils.putStoredValue(KEY_GUIDE_JSON_RESULT, guideResult);
                        lastRequestTime = System.currentTimeMillis();
                        MapUtils.putStoredValue(KEY_GUIDE_JSON_REQUEST_TIME, String.valueOf(lastRequestTime));
                        // While the guide tasks are running, the shown list is kept; the stored
                        // result is read on the next load.
                        if (guideShowing || isGuideOverlayShowing()) {
                            return;
                        }
                        // The data now comes from the network rather than the asset.
                        usingDefaultGuide = false;
                        parseGuideResult(guideResult);
                    }
                }
        );
    }

    /**
     * Stops any recognizer and drops both the instance and the overlay, so the next getInstance
     * builds fresh ones with the default field values.
     */
    public static void destroy() {
        if (instance != null) {
            instance.stopListening();
            instance = null;
            guideOverlay = null;
        }
    }

    /**
     * Returns false when there is no overlay. Otherwise it reports the overlay page's own
     * visibility.
     */
    public static boolean isGuideOverlayShowing() {
        if (guideOverlay == null) {
            return false;
        }
        return guideOverlay.isPageShowing();
    }

    /**
     * Works in two passes. First it extracts the POI search part and converts it into a query
     * result. Then it builds the item list from the whole JSON and the first POI. The tip is
     * raised only for more than one item, which is the same minimum getGuideSuggestion needs. An
     * exception can leave guidePoiResult updated while guideItems still holds the previous list.
     */
    private void parseGuideResult(String guideResult) {
        try {
            Logger2.error("speech_guide_show", "parseGuideResult...guideResult=.." + guideResult);
            if (EmptyUtils.isNotEmpty(guideResult)) {
                String realGuideResult = SpeechGuideParser.parsePoiSearchResult(guideResult);
                if (EmptyUtils.isNotEmpty(realGuideResult)) {
                    guidePoiResult = PoiResultConverter.parsePoiQueryResult(null, realGuideResult);
                    Logger2.error("speech_guide_show", "parseGuideResult...mGuidancePoiResult=.." + guidePoiResult);
                    if (guidePoiResult != null && guidePoiResult.getPoiResults() != null
                            && guidePoiResult.getPoiResults().getPoiDatas() != null
                            && guidePoiResult.getPoiResults().getPoiDatas().size() > 0) {
                        guideItems = SpeechGuideParser.buildGuideList(guideResult, guidePoiResult.getPoiResults().getPoiDatas().get(0));
                        Logger2.error("speech_guide_show", "parseGuideResult...mGuideListInfos=.." + guideItems);
                        if (guideItems != null && guideItems.size() > 1) {
                            showGuideTip();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and releases the current recognizer. It is safe to call when none exists.
     */
    public void stopListening() {
        if (speechCore != null) {
            speechCore.cancelListening();
        }
        speechCore = null;
    }

    public void setRetryOnError(boolean retryOnError) {
        this.retryOnError = retryOnError;
    }

    /**
     * Replaces any running recognizer with a new one for the given guide step. Each forwarding
     * callback drops events when the overlay has moved to a different step, so a recognizer
     * started for an earlier step cannot drive the current one. Without a main activity, nothing
     * starts.
     */
    public void startVoiceListener(final VoiceCallback callback, final int step) {
        if (MapUtils.getMainActivity() == null) {
            return;
        }
        stopListening();
        String dogCity = MapUtils.getMainActivity().getCurrentCity();
        if (EmptyUtils.isEmpty(dogCity)) {
            // Falls back to a fixed default city name when the activity reports no current city.
            dogCity = "北京市";
        }
        speechCore = new CoreControl(
                "YOUR_APP_ID", "YOUR_APP_KEY", MapUtils.getApplication().getApplicationContext(), true, true,
                dogCity, dogCity, null, false,
                false, true, false, true, false, false);
        speechCore.setRecognizingListener(new OutsideCallListener() {
            @Override
            public void onBeginningOfSpeech() {
                Logger2.error("speech_guide_show", "startVoiceListener...onBeginningOfSpeech..");
                if (guideOverlay == null || guideOverlay.getCurrentStep() != step) {
                    return;
                }
                if (callback != null) {
                    callback.onSpeechBegin();
                }
            }

            @Override
            public void onBufferReceived(short[] arg0) {
                Logger2.error("speech_guide_show", "startVoiceListener...onBufferReceived..");
            }

            @Override
            public void onCesticSnr(double arg0) {
            }

            @Override
            public void onEndOfSpeech() {
                Logger2.error("speech_guide_show", "startVoiceListener...onEndOfSpeech..");
                if (guideOverlay == null || guideOverlay.getCurrentStep() != step) {
                    return;
                }
                if (callback != null) {
                    callback.onSpeechEnd();
                }
            }

            @Override
            public void onError(int errorCode) {
                Logger2.error("speech_guide_show", "startVoiceListener...onError.." + errorCode);
                if (guideOverlay == null || guideOverlay.getCurrentStep() != step) {
                    return;
                }
                // Error codes 1, 2, 11, 12 and 13 are reported as recoverable, 3 as no match, 6 as
                // a network error and 7 as a timeout. Any other code restarts recognition for the
                // same step when retryOnError is set, and that restart first cancels this
                // recognizer through stopListening.
                switch (errorCode) {
                    case 1:
                    case 2:
                    case 11:
                    case 12:
                    case 13:
                        if (callback != null) {
                            callback.onRecoverableError();
                        }
                        break;
                    case 3:
                        if (callback != null) {
                            callback.onNoMatch();
                        }
                        break;
                    case 6:
                        if (callback != null) {
                            callback.onNetworkError();
                        }
                        break;
                    case 7:
                        if (callback != null) {
                            callback.onTimeout();
                        }
                        break;
                    default:
                        // 其他错误时重新开始识别
                        if (retryOnError) {
                            startVoiceListener(callback, step);
                        }
                }
            }

            @Override
            public void onPartResults(List<List<String>> arg0) {
                Logger2.error("speech_guide_show", "startVoiceListener...onPartResults..");
            }

            @Override
            public void onQuitQuietly(int reason) {
                Logger2.error("speech_guide_show", "startVoiceListener...onQuitQuietly..");
            }

            @Override
            public void onReadyForSpeech(Bundle arg0) {
                Logger2.error("speech_guide_show", "startVoiceListener...onReadyForSpeech..");
            }

            @Override
            public void onResults(List<List<String>> arg0, JSONArray arg1) {
                Logger2.error("speech_guide_show", "startVoiceListener...onResults.." + arg0);
                if (guideOverlay == null || guideOverlay.getCurrentStep() != step) {
                    return;
                }
                if (callback != null) {
                    callback.onResults2(arg0);
                }
            }

            @Override
            public void onRmsChanged(float arg0) {
                Logger2.error("speech_guide_show", "startVoiceListener...onRmsChanged..");
            }
        });
        // Started only after the listener is attached, so the first events reach it.
        speechCore.startListening(null);
    }

    /**
     * Holds one guide step: text is the expected answer and prompt is the question shown for it.
     */
    public static class GuideSuggestion {
        public String text;
        public String prompt;
    }

    /**
     * Returns null for a negative count or for fewer than two items. For example, with five items,
     * size / 2 = 2: count 0 gives item 0 with the fixed opening question, count 1 gives item 2
     * with item 1 as the prompt, and count 2 returns a suggestion whose fields are both null.
     */
    public GuideSuggestion getGuideSuggestion(int count) {
        if (guideItems == null || guideItems.size() <= 1) {
            return null;
        }
        if (count < 0) {
            return null;
        }
        GuideSuggestion gs = new GuideSuggestion();
        if (count < (guideItems.size() / 2)) {
            if ((2 * count) < guideItems.size()) {
                gs.text = guideItems.get(2 * count).text;
                if (count == 0) {
                    gs.prompt = "请问您要去哪儿?";
                } else {
                    gs.prompt = guideItems.get(2 * count - 1).text;
                }
            }
        }
        return gs;
    }

    /**
     * Shows the parsed guide result through the search pages. It leaves active navigation first,
     * replaces the current search results and saves them. It then tries, in order, a
     * through-division result, a recommendation, plain POI results and a regret result, and the
     * first match wins. With no parsed result, it ends the guide instead.
     */
    public void openGuideResult() {
        if (guidePoiResult == null) {
            announceNavigation(false);
            return;
        }
        SearchEvent event = new SearchEvent();
        event.extras = new Bundle();
        NavExtras.putAction(event.extras, "sogoumap.action.normal");
        event.page = 1;
        event.pageSize = 10;

        if (guidePoiResult != null) {
            Page currentPage = MapUtils.getCurrentPage();
            if (LocationController.getInstance().isNavigating() && currentPage instanceof NavPage) {
                ((NavPage) currentPage).exitNavi(false, false);
            }
            AISpeechController.clearSearchResults();
            AISpeechController.showSearchResult(guidePoiResult);

            //保存当前的查询结果
            SearchResultManager.saveCurrentResult(guidePoiResult);
            // A through-division result with no POIs gets one synthesized POI carrying the
            // division's name and coordinates, so the search page has an item to show.
            if (SearchResultValidator.hasThroughInfo(guidePoiResult)) {
                if (guidePoiResult.getPoiResults().getPoiDatas() == null || guidePoiResult.getPoiResults().getPoiDatas().size() <= 0) {
                    Division div = guidePoiResult.getPoiResults().getThroughInfo();
                    if (div != null) {
                        Poi poi = new Poi();
                        poi.setName(div.getName());
                        poi.setCoord(new Coordinate(div.getCoord().getX(), div.getCoord().getY()));
                        List<Poi> poiList = new ArrayList<Poi>();
                        poiList.add(poi);
                        guidePoiResult.getPoiResults().setPoiDatas(new ArrayList<Poi>(poiList));
                    }
                }
                SearchPage.showSearchResult(guidePoiResult, event);
            } else if (SearchResultValidator.hasRecommend(guidePoiResult)) {
                SearchPage.showSearchResult(guidePoiResult, event, null, MapUtils.getMainActivity() == null ? "" : MapUtils.getMainActivity().getCurrentCity());
            } else if (SearchResultValidator.hasPoiResults(guidePoiResult)) {
                // With no keyword, the first POI's name is used. If that lookup fails, the
                // exception is ignored and the keyword stays empty.
                String keyword = guidePoiResult.getPoiResults().getKeyword();
                try {
                    if (EmptyUtils.isEmpty(keyword)) {
                        keyword = guidePoiResult.getPoiResults().getPoiDatas().get(0).getName();
                    }
                } catch (Exception ex) {
                }
                Bundle bundle = new Bundle();
                bundle.putString("extra.source.page", "come.from.new.user.task.page");
                SearchResultPage.openSearchResult(bundle, keyword, guidePoiResult, 0, false);
            } else if (guidePoiResult != null && guidePoiResult.getRegretStruct() != null && guidePoiResult.getRegretStruct().isRegret()) {
                // A regret result gets keyword recommendations built from itself before it is
                // shown.
                List<RecommendInfo> rcmdArray = PoiResultConverter.buildKeywordRecommend(guidePoiResult);
                guidePoiResult.setmRecommendData(rcmdArray);
                SearchPage.showSearchResult(guidePoiResult, event, null, MapUtils.getMainActivity() == null ? "" : MapUtils.getMainActivity().getCurrentCity());
            }
        }

    }

    /**
     * Finishes the guide and routes to its destination. It clears the showing flag, hides the
     * overlay icon, picks a POI and launches a drive route. Every exit calls announceNavigation,
     * which reports success only when the route callback succeeds.
     */
    public void routeToGuidePoi() {
        Page currentPage = MapUtils.getCurrentPage();
        if (currentPage instanceof SearchResultPage) {
            ((SearchResultPage) currentPage).onGuideFinished();
        }

        guideShowing = false;
        dismissOverlay();
        if (guideItems == null || guideItems.size() <= 0) {
            announceNavigation(false);
            return;
        }
        if (guidePoiResult == null || guidePoiResult.getPoiResults() == null
                || guidePoiResult.getPoiResults().getPoiDatas() == null || guidePoiResult.getPoiResults().getPoiDatas().size() <= 0) {
            announceNavigation(false);
            return;
        }
        List<Poi> poiList = guidePoiResult.getPoiResults().getPoiDatas();
        int poiSize = poiList.size();

        Poi poiTobeRoutes = null;

        int size = guideItems.size();

        // 取最后一个类型为3的条目内容，作为要规划路线的地点ID
        String routePoiId = "";
        for (int i = size - 1; i >= 0; i--) {
            SpeechItem info = guideItems.get(i);
            if (info.count == 3) {
                routePoiId = info.text;
                break;
            }
        }

        if (EmptyUtils.isNotEmpty(routePoiId)) {
            // Matches top-level POIs by data id or uid first, then checks their visible sub-POIs.
            // A sub-POI match becomes a new POI named "parent-child" at the sub-POI's coordinates.
            // The break only leaves the inner loop, and the outer loop stops because poiTobeRoutes
            // is no longer null.
            for (int i = 0; i < poiSize && poiTobeRoutes == null; i++) {
                Poi poi = poiList.get(i);
                if (routePoiId.equals(poi.getDataId()) || routePoiId.equals(poi.getUid())) {
                    poiTobeRoutes = poi;
                    break;
                }
                Poi.StructuredData structuredData = poi.getNavReGroupStructuredData(false);
                if (structuredData != null) {
                    List<Poi.StructuredPoi> subPois = structuredData.getSubPois();
                    if (subPois != null) {
                        for (int j = 0; j < subPois.size(); j++) {
                            Poi.StructuredPoi spi = subPois.get(j);
                            if (spi.isVisiable()) {
                                if (routePoiId.equals(spi.getDataId()) || routePoiId.equals(spi.getUid())) {
                                    Poi spoi = new Poi();
                                    spoi.setName(poi.getName() + "-" + spi.getName());
                                    spoi.setCoord(spi.getCoord());
                                    poiTobeRoutes = spoi;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no id or no match, the first POI is the destination.
        if (poiTobeRoutes == null) {
            poiTobeRoutes = poiList.get(0);
        }

        // Routing needs a last known location that has coordinates. Otherwise the guide ends as a
        // failure.
        if (LocationController.getLastLocation() == null
                || poiTobeRoutes == null || LocationController.getLastLocation().getLocation() == null) {
            announceNavigation(false);
            return;
        }
        // Success, error and cancel all end the guide through announceNavigation, and only success
        // reports true.
        RouteLauncher.launch(null, poiTobeRoutes, null
                , new RouteLauncher.RouteCallback() {
            @Override
            public void onRouteSuccess() {
                announceNavigation(true);
            }

            @Override
            public void onRouteError() {
                announceNavigation(false);
            }

            @Override
            public void onRouteCancel() {
                announceNavigation(false);
            }
        }, DriveRouteCodes.TYPE_21, true, true);

    }

    public interface GuideTipListener {
        void onShowTip();
    }

    public interface VoiceCallback {
        void onSpeechBegin();

        void onResults2(List<List<String>> results);

        void onSpeechEnd();

        void onNoMatch();

        void onRecoverableError();

        void onTimeout();

        void onNetworkError();
    }

    /**
     * Sets the in-memory flag at once and writes the same value to storage on the background
     * thread. When guideEnabled is true, both are false, so the guide is offered again on the next
     * load.
     */
    public void markGuideShown() {
        if (guideEnabled) {
            guideShown = false;
            BackgroundHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            MapUtils.putStoredValue(KEY_HAS_SHOWN_GUIDE, String.valueOf(false));
                        }
                    }
            );
        } else {
            guideShown = true;
            BackgroundHandler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            MapUtils.putStoredValue(KEY_HAS_SHOWN_GUIDE, String.valueOf(true));
                        }
                    }
            );

        }
    }

    /**
     * Always marks the guide shown first. On success it speaks a message built from the route's
     * destination name and leaves the overlay as it is. A missing name, any exception, or failure
     * shows the overlay's completion view instead.
     */
    private void announceNavigation(boolean canNavigation) {
        markGuideShown();
        if (canNavigation) {
            try {
                String desPoiName = RouteManager.getInstance().getDriveRouteState().getEndPoi().getName();
                if (EmptyUtils.isNotEmpty(desPoiName)) {
                    String tips = String.format("前往%s", desPoiName);
                    tips = tips + ",将为您开始导航";
                    NavTtsPlayer.getInstance().playText(tips, true);
                } else {
                    hideGuideOverlay();
                }
            } catch (Exception e) {
                if (Global.logEnabled) {
                    e.printStackTrace();
                }
                hideGuideOverlay();
            }
        } else {
            hideGuideOverlay();
        }
    }

    /**
     * Shows the overlay's completion view on the UI thread after 1000 ms. It does nothing if the
     * overlay was destroyed in the meantime.
     */
    private void hideGuideOverlay() {
        UiThread2.runDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        if (guideOverlay != null) {
                            guideOverlay.showCompleteView();
                        }
                    }
                }, 1000);
    }

    /**
     * Reflects the in-memory flag, which loadGuideState and markGuideShown set.
     */
    public boolean hasShownGuide() {
        return guideShown;
    }

    /**
     * Calls only hideDogIcon on the overlay, so the overlay page's own visibility is not changed
     * here.
     */
    private void dismissOverlay() {
        if (guideOverlay != null) {
            guideOverlay.hideDogIcon();
        }
    }

    /**
     * Opens the configured help URL after converting it with CharsetConverter. It passes the
     * MainPage class under "extra.data".
     */
    public void openHelpPage() {
        JSWebInfo info = new JSWebInfo();
        String url = MapConfig.getConfig().getPersonalSoreHelpInfo().getPersonalCenterHelpUrl();
        info.mURL = CharsetConverter.convert(url);
        info.mType = 0;
        info.mBackBtnStyle = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.jsweb.info", info);
        bundle.putSerializable("extra.data", MainPage.class);
        MapUtils.openPage(SettingsHelpFragment.class, bundle);
    }

    /**
     * Returns true only when a network is already connected. Otherwise it returns false, even when
     * no dialog is shown. Airplane mode opens a dialog for the airplane-mode settings. Mobile data
     * that is enabled and connected shows nothing. Every other case opens a dialog for the
     * data-roaming settings.
     */
    public boolean showSettingsDialog(final Activity activity) {
        String title = "";
        String content = "";
        String action = Settings.ACTION_SETTINGS;// "android.settings.SETTINGS";
        boolean needDialog = true;
        if (NetworkUtil.isNetworkConnected()) {
            return true;
        } else if (NetworkUtil.isAirplaneModeOn()) {
            title = MapUtils.getStringById(R.string.sogounav_guide_airmode_dialog_title);
            content = MapUtils.getStringById(R.string.sogounav_guide_airmode_dialog_msg);
            action = Settings.ACTION_AIRPLANE_MODE_SETTINGS;// "android.settings.AIRPLANE_MODE_SETTINGS";
        } else if (NetworkUtil.isMobileDataEnabled() && NetworkUtil.isMobileConnected()) {
            needDialog = false;
        } else {
            title = MapUtils.getStringById(R.string.sogounav_guide_mobile_dialog_title);
            content = MapUtils.getStringById(R.string.sogounav_guide_mobile_dialog_msg);
            action = Settings.ACTION_DATA_ROAMING_SETTINGS;// "android.settings.DATA_ROAMING_SETTINGS";
        }
        if (needDialog) {
            final String intentAction = action;
            settingsDialog = new CommonDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(content)
                    .setNegativeButton(R.string.sogounav_guide_dialog_negative_txt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(intentAction);
                            activity.startActivity(intent);
                            dialog.cancel();
                        }
                    }).setPositiveButton(R.string.sogounav_guide_dialog_positive_txt, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            if (!settingsDialog.isShowing())
                settingsDialog.show();
        }
        return false;
    }

    /**
     * False while guideDialog is null.
     */
    public boolean isGuideDialogShowing() {
        return guideDialog != null && guideDialog.isShowing();
    }

    public void dismissGuideDialog() {
        if (isGuideDialogShowing()) {
            guideDialog.dismiss();
        }
    }

    /**
     * Requests RECORD_AUDIO with request code 3. If denied, it shows a settings tip for that
     * permission. If granted, it opens the guide overlay on the UI thread, unless the guide was
     * already shown or there are fewer than two items.
     */
    public void requestRecordPermission() {
        PermissionUtils.requestPermissions(MapUtils.getMainActivity(),
                new String[]{Manifest.permission.RECORD_AUDIO}, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onDenied() {
                        super.onDenied();
                        PermissionUtils.showSettingsDialog(MapUtils.getMainActivity(),
                                PermissionUtils.buildSingleTipMessage(Manifest.permission.RECORD_AUDIO));
                    }

                    @Override
                    public void onGranted() {
                        super.onGranted();
                        UiThread2.runDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!guideShown) {
                                    if (guideItems == null || guideItems.size() <= 1) {
                                        return;
                                    }
                                    if (guideOverlay != null) {
                                        // The flag is set before the activity check and rolled
                                        // back when there is no main activity.
                                        guideShowing = true;
                                        MainActivity mainActivity = MapUtils.getMainActivity();
                                        if (mainActivity == null) {
                                            guideShowing = false;
                                            return;
                                        }
                                        // Locks the activity to portrait and inflates the overlay
                                        // from its stub. The step count is size / 2: six items
                                        // give three steps, which match getGuideSuggestion counts
                                        // 0 to 2.
                                        mainActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                        guideOverlay.attachStub((ViewStub) mainActivity.findViewById(R.id.sogounav_new_user_task));
                                        guideOverlay.showPage(true, guideItems.size() / 2);
                                        Page page = MapUtils.getCurrentPage();
                                        // When the main page is current, its dialogs are dismissed
                                        // once the overlay is up.
                                        if (page != null && page instanceof MainPage) {
                                            ((MainPage) page).dismissDialogs();
                                        }

                                    }
                                }
                            }
                        }, 0);
                    }
                }
                , 3);
    }

}
