/*
 * Singleton that connects a speech-recognition client (SpeechClient) to the navigation app's
 * pages, routing, search and text-to-speech. It implements SpeechListener, and many of those
 * callbacks are packed into Bundles and relayed as Messages to a main-looper Handler, whose
 * what-codes dispatch to the routing, search, marking, volume and nav-state handlers. Session
 * state (speechActive, viaPoi, endPoi, routeIds, lastPoiKey and related fields) is reset in
 * onWakeStateChange and cleared in onSleep, and it shapes replies and route requests in between.
 * Replies are spoken by building a SpeechSemanticInfo and passing it back through onSemanticInfo,
 * so generated text and server results share one display path. Callers must run getInstance, then
 * initVoiceMask to store the context and register the listener, and only then initSpeechEngine,
 * which returns at once without a context.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.evrovan.car.sdk.SdkInitializer;
import com.evrovan.car.sdk.SogouNavManager;
import com.evrovan.car.sdk.SdkDataTypes.SiriCommand;
import com.evrovan.car.sdk.SdkDataTypes.VoiceData;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.history.HistoryTools;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.NavUiController;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.broadcast.BroadcastSender;
import com.evrovan.map.android.sogounav.carmachine.CarmachineHandleUtils;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.route.drive.CarLimitTools;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteQuery;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.speech.SpeechClient;
import com.evrovan.map.android.speech.SpeechConfig;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.android.speech.callback.SpeechListener;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.log.AppLog;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResultConverter;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.SpeechSemanticInfo;
import com.evrovan.map.speech.sdk.service.SpeechTrafficRestrictionInfo;
import com.evrovan.map.speech.sdk.service.SpeechWeatherInfo;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;
import com.evrovan.speech.wakeupkws.VoiceWakeuper;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AISpeechController implements SpeechListener {

    /**
     * Created lazily by getInstance under the class lock; every static helper in this file reaches
     * the controller through it.
     */
    private static AISpeechController instance;

    /**
     * Copied from sessionId by cacheSessionId and cleared by clearCachedSessionId;
     * getCachedSessionId turns null into an empty string.
     */
    private String pendingSessionId;
    /**
     * Holds the ttsStr of the latest semantic result with endFlag -1. onWarningMessage compares
     * incoming text with it to choose panel state 4. handleSemanticInfo resets it to an empty
     * string whenever a result carries a non-empty ttsStr.
     */
    private String lastTtsText;
    /**
     * Holds the non-empty ttsStr of the latest result with endFlag -3. onPartialText and
     * onWarningMessage post panel state 7 when incoming text equals it.
     */
    private String lastAltText;
    /**
     * Set true by onAbort and false by onSpeechFinished. handlePendingWakeup sends wakeup text at
     * once only while it is true.
     */
    private boolean inForeground;
    /**
     * Wakeup text held back by handlePendingWakeup while inForeground is false. onCreate replays
     * it and onDestroy empties it.
     */
    private String pendingWakeupText;
    /**
     * routeSpeechText and routeDisplayText are stored by handleRouteSpeech so replayRouteSpeech
     * can speak the last route reply again.
     */
    private String routeSpeechText;
    private String routeDisplayText;
    /**
     * Built by initVoiceMask and null until then. Most helpers check for null, but handler case
     * 104 and speakSessionToggle assume initVoiceMask has already run.
     */
    private AiSpeechPanel voiceMaskView;
    /**
     * lastLocationTime and lastLocation throttle updateLocationInfo to one map-info upload per 15
     * seconds unless forced or no location has been stored yet.
     */
    private long lastLocationTime;
    private LocationInfo lastLocation;
    /**
     * Built lazily by updateLocationInfo from the shared query parameter map. It stays empty, and
     * is rebuilt on the next call, while that map has no entries.
     */
    private String clientParams;
    /**
     * Used by handleSearchResult when an incoming request string is empty, so a result without its
     * request is still parsed against the previous query.
     */
    private String lastSearchRequest;
    /**
     * Set by onPoiClicked and handed to saveSpeechPoiAsMark in onRouteSuccess.
     */
    private SpeechPoi pendingPoi;
    /**
     * Both players are created by initSoundPlayers three seconds after engine setup and stay null
     * before that, so every user checks them for null.
     */
    private MediaPlayer beforeAsrPlayer;
    private MediaPlayer speechEndPlayer;
    AudioManager audioManager;
    /**
     * Set true by resetSpeechState when a wake starts and false by onSleep. It gates spoken
     * replies, panel updates and most car-SDK forwarding.
     */
    boolean speechActive;
    /**
     * Cleared on every wake and sleep. During a via-only reroute in routeToPois, a true value
     * nulls NavStateConstant.pendingItems first.
     */
    boolean pendingNavStart;
    /**
     * Rebuilt with seven slots for each session log record in onRouteInfo.
     */
    HashMap<String, String> logParams;
    /**
     * Latest parsed POI search. Handler case 113 passes it to the local voice-select handler, and
     * both wake and sleep clear it.
     */
    PoiQueryResult lastQueryResult;
    CityInfoProvider cityInfoProvider;
    private Context context;
    /**
     * Last server state from onServerStateChange, which ignores repeats. A value of -3 selects
     * message 105 rather than 104 after a route success and a 4-second rather than 1-second delay
     * for message 107. onSleep resets it to 0.
     */
    private int stateCode;
    /**
     * lastPoiKey and lastPoiType take the tag and category of the last POI routed to or marked. A
     * lastPoiType of "history" or "favorite" changes the wording of the onRouteSuccess reply.
     */
    private String lastPoiKey;
    private String lastPoiType;
    private WakeStateListener stateListener;
    /**
     * Holds the SpeechPoi that routeToPois received as its second argument, so it starts out as
     * the spoken destination. Its type drives isQueryPoi (7), isAlternatePoi (55) and the primary
     * or secondary reroute choice.
     */
    private SpeechPoi viaPoi;
    /**
     * Holds the third argument of routeToPois. onRouteSuccess prefers its name for the via-point
     * prefix of the reply.
     */
    private SpeechPoi endPoi;
    /**
     * routeIds and routeFlag, together with viaPoi, make hasPendingRoute true while a session is
     * active. Wake and sleep clear all three.
     */
    private ArrayList<String> routeIds;
    private boolean routeFlag;
    /**
     * A copy of viaPoi taken in onRouteSuccess when it has an alias, dropped when the route result
     * does not match it. speakRouteResult clears it, and resumePendingPoi sends it to the speech
     * service.
     */
    private SpeechPoi pendingNavPoi;
    /**
     * Set when a wake starts. onRouteInfo records receive the milliseconds elapsed since then.
     */
    private long requestStartTime;
    /**
     * A value of 4 makes isNavMode true and makes onWakeStateChange end the panel's session
     * display. onSleep resets it to 0.
     */
    private int navMode;
    /**
     * Timestamp for the 200 ms throttle in onScoreChanged.
     */
    private long lastSpeakProgressTime;
    /**
     * One-shot hook. onNoSpeechTimeout calls its onReady and onSpeechFinished calls its
     * onDisconnected; handleSiriTextCommand installs it to retry once the service is ready.
     */
    private ServiceStateCallback serviceCallback;
    /**
     * Log session id from the latest onRouteInfo call. cacheSessionId copies it, and the panel's
     * close callback sends it along.
     */
    private String sessionId;

    /**
     * Runs on the main looper, so every message handler below can touch pages and views. Listener
     * callbacks only build a Bundle and post here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The what-codes are posted by this class: 101 onVolumeChanged, 102 onQueryRoute, 103
            // sendPoiRouteBundle, 104 and 105 onRouteSuccess, 106 markPoiOnMapAsync, 108
            // onNavingStateChange, 109 sendSearchRequest, 110 onServerReply, 111
            // handleSiriCommand, 112 onGuideInfo, 113 onAsrText, 114 requestRouteSpeech, 115 to
            // 119 doSpecialOrder, 501 the wake refresh loop. Cases 400 and 401 only call
            // PoiTrafficPanel, which the constructor gives this handler.
            switch (msg.what) {
                case 101: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    // The -1 default makes adjustVolume return without change when the percentage
                    // key is missing.
                    int volumeval = data.getInt("volumeval", -1);
                    adjustVolume(volumeval);
                    break;
                }
                case 102: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    // Keys come from onQueryRoute. "via" is absent when no via POI was given, so
                    // viaPoi may be null, and "tactic" defaults to -1.
                    SpeechPoi viaPoi = data.getParcelable("via");
                    SpeechPoi endPoi = data.getParcelable("end");
                    int type = data.getInt("tactic", -1);
                    startRouteByTactic(viaPoi, endPoi, type);
                    break;
                }
                case 103: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    // Keys come from sendPoiRouteBundle. Bundle "poi" lands in routeToPois' second
                    // parameter and "viaPoi" in its third, matching the order that method expects.
                    SpeechPoi endPoi = data.getParcelable("poi");
                    SpeechPoi viaPoi = data.getParcelable("viaPoi");
                    SpeechPoi startPoi = data.getParcelable("startPoi");
                    routeToPois(startPoi, endPoi, viaPoi);
                    break;
                }
                case 104: {
                    // Posted after a route success reply when stateCode is not -3. It ends the
                    // visible voice session so the spoken result closes the dialog.
                    if (voiceMaskView.isVoipShowing()) {
                        voiceMaskView.stopSession();
                    }
                    break;
                }
                case 105: {
                    // Posted instead of 104 when the server state is -3. It sends command 4, the
                    // same code setVoiceState(4) sends while a session is active.
                    speechManager.sendIntCommand(4);
                    break;
                }
                case 106: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    SpeechPoi poi = data.getParcelable("poi");
                    markPoiOnMap(poi);
                    break;
                }
                case 107:
                    break;
                case 108: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    String navState = data.getString("navState");
                    handleNavState(navState);
                    break;
                }
                case 109: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    String request = data.getString("request");
                    String result = data.getString("result");
                    boolean isShowFamousPoi = data.getBoolean("isShowFamousPoi");
                    String extrainfo = data.getString("extrainfo");
                    // Empty results are dropped here; handleSearchResult also ignores "{}".
                    if (!EmptyUtils.isEmpty(result))
                        handleSearchResult(request, result, isShowFamousPoi, extrainfo);
                    break;
                }
                case 110: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    int specialType = data.getInt("specialType", 0);
                    String extrainfo = data.getString("extrainfo");
                    doSpecialOrderText(specialType, extrainfo);
                    break;
                }
                case 111: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    String request = data.getString("requeststr");
                    String result = data.getString("resultstr");
                    PoiTrafficPanel.getInstance().searchPoi(request, result);
                    break;
                }
                case 112: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    String voiceWakeup = data.getString("voiceWakeup");
                    // Passes true, whereas doSpecialOrder calls the same helper with false for
                    // commands that arrive during a session.
                    SpeechHelper.handleVoiceCommand(voiceWakeup, true);
                    break;
                }
                case 113: {
                    Bundle data = msg.getData();
                    if (data == null) {
                        break;
                    }
                    String voicelocalrecog = data.getString("voicelocalrecog");
                    // lastQueryResult may be null when no search ran in this wake, since wake and
                    // sleep both clear it.
                    SpeechHelper.handleVoiceSelect(voicelocalrecog, lastQueryResult);
                    break;
                }
                case 114: {
                    Bundle data = msg.getData();
                    if (data == null)
                        break;
                    String ttsstr = data.getString("ttsStr");
                    String disPlaystr = data.getString("disPlaystr");
                    int endFlag = data.getInt("endFlag", -1);
                    // routeIds arrives as an ArrayList because requestRouteSpeech only posts lists
                    // of that type.
                    ArrayList<String> routeIds = data.getStringArrayList("routeIds");
                    SpeechPoi endPoi = data.getParcelable("poi");
                    handleRouteSpeech(ttsstr, disPlaystr, endFlag, routeIds, endPoi);
                    break;
                }
                case 115:
                    // Messages 115 and 116 are posted by doSpecialOrder types 47 and 48, which
                    // return at once so the favourite is added later on the main thread.
                    SpeechHelper.addFavorAtCurrentLocation(1);
                    break;
                case 116:
                    SpeechHelper.addFavorAtCurrentLocation(2);
                    break;
                case 117:
                    SpeechHelper.speakCurrentRoad();
                    break;
                case 118:
                    SpeechHelper.handleRouteRecalc();
                    break;
                case 119:
                    SpeechHelper.openViolationQuery(true);
                    break;
                case 400:
                    PoiTrafficPanel.getInstance().openDetail();
                    break;
                case 401:
                    // Removing queued 401 messages before drawing collapses repeated requests into
                    // one overlay refresh.
                    handler.removeMessages(401);
                    PoiTrafficPanel.getInstance().showOverlays();
                    break;
                case 501:
                    // periodic map info refresh while the voice session is active
                    removeMessages(501);
                    // The loop reschedules itself only while speechActive is true, and onSleep
                    // also removes the queued message, so it ends with the session.
                    if (isSpeechActive()) {
                        updateLocationInfo(LocationController.getLastLocation(), false);
                        sendEmptyMessageDelayed(501, 15000L);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Forwards panel show and hide events to the VoIP statistics reporter so panel time is counted
     * per session.
     */
    private AiSpeechPanel.StateListener2 voiceMaskListener = new AiSpeechPanel.StateListener2() {
        @Override
        public void onStart() {
            if (speechStats != null) {
                speechStats.onPanelShown();
            }
        }

        @Override
        public void onStop() {
            if (speechStats != null) {
                speechStats.onPanelHidden();
            }
        }
    };

    /**
     * Actions raised by the voice panel: readiness starts listening, closing ends the session and
     * logs it, the image toggles the dialog, and help opens the personal help page.
     */
    AiSpeechPanel.VoiceActionListener voiceMaskCallback = new AiSpeechPanel.VoiceActionListener() {
        @Override
        public void onReady() {
            // Passes check as true, which skips the first-use guide branch in startListening.
            startListening(true);
        }

        @Override
        public void onClose() {
            // Ends or closes the session first, then logs a record with tag "13", the current
            // sessionId and the time since the wake started.
            setVoiceState(1);
            onRouteInfo(String.valueOf(System.currentTimeMillis()), "", "", "13", sessionId, System.currentTimeMillis() - requestStartTime);
        }

        @Override
        public void onImageClick() {
            toggleVoiceDialog();
        }

        @Override
        public void onHelpClick() {
            // Stops panel animations before the help page opens on top of it.
            voiceMaskView.clearAnimations();
            SpeechHelper.openPersonalHelp((Bundle) null);
        }

        @Override
        public void onVoipRequest() {
            onVoiceMaskShow();
        }

        @Override
        public void onHangUp() {
            onVoiceMaskHide();
        }
    };

    private SpeechEventListener speechListener = null;

    /**
     * One shared instance, so addRouteListener and removeRouteListener in handleNavState refer to
     * the same object. Its results are spoken only while a session is active.
     */
    private NavPage.ResultCallback navResultCallback = new NavPage.ResultCallback() {
        @Override
        public void onResult(String text, String displayStr) {
            speakIfActive(text, displayStr);
        }
    };

    /**
     * Relays text-to-speech player events into the speech client during a session. onAbort
     * registers it and onSpeechFinished removes it, and each method drops the event when the
     * client is null or no session is active.
     */
    TTSPlayerListener ttsListener = new TTSPlayerListener() {
        @Override
        public void onEnd(String voiceName, String ttsId) {
            if (speechManager == null || !isSpeechActive())
                return;
            speechManager.sendText(voiceName);
        }

        @Override
        public void onError(int id) {
            if (speechManager == null || !isSpeechActive())
                return;
            speechManager.sendTaskCode(id);
        }

        @Override
        public void onPause() {
            if (speechManager == null || !isSpeechActive())
                return;
            speechManager.startSpeech();
        }

        @Override
        public void onSegSyn(byte[] segSyn) {
            if (speechManager == null || !isSpeechActive())
                return;
            speechManager.sendVoiceBatch(null, null, segSyn);
        }

        @Override
        public void onSpeakProgress(Float progress) {
            if (speechManager == null || !isSpeechActive())
                return;
            speechManager.setBoostLevel(progress);
        }

        @Override
        public void onStart() {
            if (speechManager == null || !isSpeechActive())
                return;
            speechManager.cancelSpeech();
        }

        @Override
        public void onSynEnd(Float progress) {
            if (speechManager == null || !isSpeechActive())
                return;
            speechManager.setSilenceThreshold(progress);
        }
    };

    /**
     * Built once from the application context at field initialisation. initVoiceMask registers
     * this controller as its listener later.
     */
    private SpeechClient speechManager = new SpeechClient(MapUtils.getApplication());

    /**
     * Collects panel timing and wakeup type per session; onSleep reports it.
     */
    private VoipReporter speechStats = new VoipReporter();

    /**
     * Construction time, used in the name of the local wakeup log file so each controller instance
     * writes its own file.
     */
    private long createTime;

    private AispeechAudioControl speechHelper;

    /**
     * Private to enforce the singleton. It sets the static SpeechConfig fields before any engine
     * use; localRecord starts false and startListening recomputes it for each listening request.
     */
    private AISpeechController() {
        SpeechConfig.debugMode = Global.logEnabled;
        SpeechConfig.useLocalAudio = true;
        SpeechConfig.appVersion = MapUtils.getAppVersion();
        SpeechConfig.deviceModel = DeviceInfo2.getModel();
        SpeechConfig.osVersion = DeviceInfo2.getOsVersion();
        SpeechConfig.localRecord = false;
        createTime = System.currentTimeMillis();
        // Gives the traffic panel this handler, which is how codes such as 400 and 401 reach it.
        PoiTrafficPanel.getInstance().setHandler(handler);
        speechHelper = new AispeechAudioControl();
        speechHelper.init(MapUtils.getApplication());
    }

    /**
     * Double-checked creation under the class lock; later calls return the stored instance without
     * locking.
     */
    public static AISpeechController getInstance() {
        if (instance == null) {
            synchronized (AISpeechController.class) {
                if (instance == null) {
                    instance = new AISpeechController();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first call stores the context, registers the listener and fetches the AudioManager.
     * Each call may inflate a stub and rebuild the panel, but returns without a panel when no main
     * activity exists, leaving voiceMaskView as it was.
     */
    public void initVoiceMask(Context context, ViewStub voiceMaskStub) {
        if (this.context == null) {
            this.context = context;
            speechManager.setListener(this);
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (voiceMaskStub != null) {
            // The stub must be inflated before the layout id below can be found in the activity.
            voiceMaskStub.inflate();
        }
        MainActivity activity = MapUtils.getMainActivity();
        if (activity == null)
            return;
        voiceMaskView = new AiSpeechPanel();
        voiceMaskView.init(this.context, (ViewGroup) activity.findViewById(R.id.sogounav_voice_mask_layout), voiceMaskCallback, voiceMaskListener);
        voiceMaskView.resetToIdle();
    }

    public void bindWaveViews(CycleWave voiceWave, ImageView inputDog, View errDog) {
        if (voiceMaskView != null) {
            voiceMaskView.attachDogView(voiceWave, inputDog, errDog);
        }
    }

    /**
     * Requires initVoiceMask to have stored a context. All engine setup runs on a HandlerThreads
     * worker, so it never blocks the caller.
     */
    public void initSpeechEngine() {
        if(context == null){
            return;
        }
        HandlerThreads.post(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(context != null) {
                                String ip = SettingsStore.getInstance(context).getSpeechIp();
                                String port = SettingsStore.getInstance(context).getSpeechPort();
                                // Integer.valueOf throws NumberFormatException for a non-numeric
                                // port. The catch below absorbs it, which also skips the remaining
                                // settings and initSoundPlayers.
                                setServerAddress(ip, Integer.valueOf(port),false);
                                boolean canWakeup = SettingsStore.getInstance(context).isSpeechCanWakeup();
                                // The car SDK path is taken only when the companion app is
                                // installed and the setting does not disable it. That path forces
                                // wakeup off, because wake handling then comes from the SDK.
                                SpeechConfig.useCarSdk = SogouNavManager.isNavAppInstalled(context) && !SettingsStore.getInstance(context).isVoiceDisableSiri();
                                if(SpeechConfig.useCarSdk) {
                                    SdkInitializer.getInstance().init(context, "YOUR_APP_ID", "YOUR_APP_TOKEN");
                                    VoiceAssistantController.getInstance().init(context, ttsListener, new CarSdkListener());
                                    canWakeup = false;
                                }
                                setWakeupEnabled(canWakeup);
                                speechManager.setAsrEnabled(true);
                                SpeechConfig.deviceId = MapUtils.getDeviceId();
                                SpeechConfig.voiceOption = SettingsStore.getInstance(context).isVoiceInterruptMode();
                                SpeechConfig.enableRetryPrompt = SettingsStore.getInstance(context).isVoiceSilentMode();
                                SpeechConfig.showResult = true;
                                SpeechConfig.showHint = true;
                                SpeechConfig.keepSession = false;
                                SpeechConfig.enableVad = true;
                                SpeechConfig.voipVersion = false;
                                SpeechConfig.debugLog = false;
                                SpeechConfig.garbageScore = -7;
                                // Local audio was set true in the constructor and is switched off
                                // only for the car SDK path.
                                if (SpeechConfig.useCarSdk) {
                                    SpeechConfig.useLocalAudio = false;
                                }
                                initSoundPlayers();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sits outside the try, so the service is bound and the upload check
                        // scheduled even when reading settings failed.
                        speechManager.bindSpeechService();
                        SpeechHelper.checkPoiUploadTime(false);
                        // Schedules a sync of local favourites and navigation history five seconds
                        // later, checking favoured locations and the POI name database but not
                        // address info or config.
                        updateVoiceStateDelayed(true,false,true,false, 5000L);
                    }
                }
        );
    }

    /**
     * Posts the sync to the background handler after delay milliseconds; the four flags pass
     * straight through to the SpeechHelper check.
     */
    public void updateVoiceStateDelayed(final boolean checkFavoredLocation, final boolean checkAddressInfo, final boolean checkPoiNameDB, final boolean updateConfig, final long delay) {
        BackgroundHandler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        SpeechHelper.checkLocalFavAndNavHisToServer(checkFavoredLocation, checkAddressInfo, checkPoiNameDB, updateConfig);
                    }
                },delay
        );
    }

    /**
     * Unbinding runs on the same worker queue as initSpeechEngine, so it happens after any pending
     * setup posted earlier.
     */
    public void releaseSpeechEngine() {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                if (speechManager != null) {
                    speechManager.unbindSpeechService();
                }
            }
        });
    }

    @Override
    public void onWakeStateChange(boolean isWakeup, int type) {
        // Resets per-session fields before anything else, so listeners notified below see a fresh
        // session with speechActive true.
        resetSpeechState();
        if (speechStats != null) {
            speechStats.startStats();
            // Wakeup type 0 is recorded as "1" and any other type as "0".
            speechStats.setWakeupType(type == 0 ? "1" : "0");
        }
        if (voiceMaskView != null) {
            voiceMaskView.setVoipVisible(isWakeup);
        }
        // The mask is forced visible only when no VoIP panel is showing and the current page keeps
        // the voice view. In nav mode 4 the panel is also told the session display ended.
        if (voiceMaskView != null
                && !voiceMaskView.isVoipShowing()) {
            Page currentPage = MapUtils.getCurrentPage();
            if (currentPage != null
                    && currentPage instanceof BasePage
                    && ((BasePage) currentPage).keepsVoiceView()) {
                setVoiceMaskVisible(isWakeup);
                if (navMode == 4
                        && voiceMaskView != null) {
                    voiceMaskView.sendSessionEnd();
                }
            }
        }
        if (stateListener != null) {
            stateListener.onWakeState();
        }
        if (speechListener != null) {
            speechListener.onSpeechStart();
        }

        NavUiController.getInstance().keepScreenOn();
        BroadcastSender.getInstance().sendRecalcState(1);
        // Restarts the 15-second map-info refresh loop that handler case 501 keeps running while
        // the session lasts.
        handler.removeMessages(501);
        handler.sendEmptyMessageDelayed(501, 15 * 1000L);
    }

    public void resetSpeechState() {
        // Starts the elapsed-time clock reported by onRouteInfo and onClose.
        requestStartTime = System.currentTimeMillis();
        speechActive = true;
        pendingNavStart = false;
        // Removing queued 104 and 105 stops a close request from an earlier route success from
        // ending this new session.
        handler.removeMessages(104);
        handler.removeMessages(105);
        lastPoiKey = null;
        viaPoi = null;
        routeIds = null;
        routeFlag = false;
        endPoi = null;
        lastPoiType = null;
        lastQueryResult = null;
        // Navigation prompts are stopped and muted for the session; onSleep resumes and unmutes
        // them.
        NavTtsPlayer.getInstance().forceStop();
        NavTtsPlayer.getInstance().setSilent(true);
    }

    @Override
    public void onQueryRoute(List<SpeechPoi> viaPois, SpeechPoi poi, int routeType) {
        Bundle bundle = new Bundle();
        // Only the first via POI is forwarded; any further entries in viaPois are ignored.
        if (viaPois != null && viaPois.size() > 0) {
            SpeechPoi viaPoi = viaPois.get(0);
            bundle.putParcelable("via", viaPoi);
        }
        bundle.putParcelable("end", poi);
        bundle.putInt("tactic", routeType);
        Message message = new Message();
        message.what = 102;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void onNavingStateChange(String stateCode) {
        Bundle bundle = new Bundle();
        bundle.putString("navState", stateCode);
        Message message = new Message();
        message.what = 108;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void onServerStateChange(int state, String hintText) {
        // Repeated states are ignored. Each new state replaces any queued 107 and posts it after 4
        // s when the state is -3 or 1 s otherwise.
        if (this.stateCode == state)
            return;
        this.stateCode = state;
        handler.removeMessages(107);
        handler.sendEmptyMessageDelayed(107, this.stateCode == -3 ? 4000L : 1000L);
    }

    @Override
    public void onVolumeChanged(int percent) {
        Bundle bundle = new Bundle();
        bundle.putInt("volumeval", percent);
        Message message = new Message();
        message.what = 101;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public boolean onSemanticInfo(SpeechSemanticInfo semanticInfo) {
        // check is false, so results arriving while no session is active are dropped in
        // handleSemanticInfo.
        return handleSemanticInfo(false, null,semanticInfo);
    }

    @Override
    public void onWeatherInfo(SpeechWeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            // An empty weather text is replaced by the configured fallback reply, then spoken only
            // while a session is active.
            if (EmptyUtils.isEmpty(weatherInfo.text)) {
                weatherInfo.text = SpeechConfig.fallbackReply;
            }
            speakIfActive(weatherInfo.text, weatherInfo.text);
        }
    }

    @Override
    public void onTrafficRestriction(SpeechTrafficRestrictionInfo trafficRestriction) {
        if (trafficRestriction != null) {
            // The startTime field is what gets spoken here; when it is empty the configured
            // unavailable reply is used.
            if (EmptyUtils.isEmpty(trafficRestriction.startTime)) {
                trafficRestriction.startTime = SpeechConfig.unavailableReply;
            }
            speakIfActive(trafficRestriction.startTime, trafficRestriction.startTime);
        }
    }

    /**
     * Central result handler: it updates the panel, starts route queries, routing, marking, search
     * or command handling according to endFlag, and notifies the event listener. check lets
     * callers run it with no active session. It returns false on every path.
     */
    public boolean handleSemanticInfo(boolean check, SpeechPoi nearPoi, SpeechSemanticInfo semanticInfo) {
        if (semanticInfo == null) {
            return false;
        }
        // Names judged invalid are stripped from all three POIs before any of them is used.
        SpeechHelper.clearInvalidPoiNames(nearPoi);
        SpeechHelper.clearInvalidPoiNames(semanticInfo.poi);
        SpeechHelper.clearInvalidPoiNames(semanticInfo.viaPoi);
        String displayStr;
        // A new spoken text clears both remembered texts, so warning and partial-text matching
        // compare only against this result.
        if(!EmptyUtils.isEmpty(semanticInfo.ttsStr)) {
            lastTtsText = "";
            lastAltText = "";
        }
        if (!speechActive && !check) {
            return false;
        }

        displayStr = semanticInfo.displayStr;
        // For example, routeIds ["a","b"] with endFlag 0 while not navigating gives true, but
        // ["a"] with endFlag 0 gives false; endFlag 1 to 3 gives true for any non-empty list.
        boolean isRouteSpeak = shouldRequestRoute(semanticInfo.routeIds, semanticInfo.endFlag);

        Log.v("AISpeechControler", "boss --- onSpeak " + semanticInfo.displayStr + ".....endFlag..."+semanticInfo.endFlag+ "......shouldRequestRouteById="+isRouteSpeak+".....extrainfo="+semanticInfo.extraInfo);
        if (isRouteSpeak) {
            // A route query is about to run, so a fixed wait message is shown until
            // speakRouteResult supplies the real reply.
            displayStr = "请稍候…";
        } else if (semanticInfo.routeIds != null && semanticInfo.routeIds.size() > 0 && semanticInfo.endFlag == 0) {
            // A single route id with endFlag 0 is not queried, and its text is flagged as not
            // closing the session.
            speechManager.setFlagForKey(semanticInfo.ttsStr,false);
        }
        if (voiceMaskView != null) {
            if(EmptyUtils.isNotEmpty(displayStr))
                voiceMaskView.sendResultText(true,true,displayStr, false, semanticInfo.isSessionEnd);
            // endFlag -1 sets panel state 3 and remembers the text; -3 only remembers a non-empty
            // text for partial matching.
            if(semanticInfo.endFlag == -1){
                voiceMaskView.postState(3);
                lastTtsText = semanticInfo.ttsStr;
            } else if(semanticInfo.endFlag == -3 && !EmptyUtils.isEmpty(semanticInfo.ttsStr)){
                lastAltText = semanticInfo.ttsStr;
            }
        }
        // When the result has no POI but ends the session, endFlag 2 or 22 and 3 or 23 fill it
        // from the saved home and work favourites.
        semanticInfo.poi = handleSearchPoi(semanticInfo.poi,semanticInfo.isSessionEnd,semanticInfo.endFlag);
        if (isRouteSpeak) {
            if(semanticInfo.poi != null) {
                // The POI's type carries endFlag forward, which resolveTactic and the reroute
                // choice in routeToPois read.
                semanticInfo.poi.type = semanticInfo.endFlag;
            }
            requestRouteSpeech(semanticInfo.ttsStr, semanticInfo.displayStr, semanticInfo.routeIds, semanticInfo.endFlag, semanticInfo.poi);
            if(semanticInfo.isSessionEnd) {
                refreshNavSpeech();
            }
        } else if (semanticInfo.endFlag == 1 && EmptyUtils.isNotEmpty(semanticInfo.extraInfo) && semanticInfo.extraInfo.startsWith("navi_route_change_")) {
            handleRouteChange(semanticInfo.extraInfo);
        } else if ((semanticInfo.poi != null || semanticInfo.viaPoi != null) && displayStr != null && semanticInfo.isSessionEnd) {
            if(semanticInfo.endFlag == 4) {
                markPoiOnMapAsync(semanticInfo.poi);
            } else if(semanticInfo.endFlag != 6) {
                if(semanticInfo.poi != null) {
                    semanticInfo.poi.type = semanticInfo.endFlag;
                }
                sendPoiRouteBundle(nearPoi, semanticInfo.poi, semanticInfo.viaPoi);
            }
            refreshNavSpeech();
        }
        // semanticInfo.type carries the search result payload handled by case 109, and closeBlock
        // rides in the isShowFamousPoi slot. closeBlock is true only for endFlag 1 with no POIs
        // and no route ids.
        if (!EmptyUtils.isEmpty(semanticInfo.type) && (!semanticInfo.isSessionEnd || semanticInfo.endFlag == 4 || semanticInfo.endFlag == 1)) {
            boolean closeBlock = semanticInfo.endFlag == 1 && semanticInfo.poi == null && semanticInfo.viaPoi == null && (semanticInfo.routeIds == null || semanticInfo.routeIds.size() <= 0);
            sendSearchRequest(semanticInfo.requestStr, semanticInfo.type,closeBlock,semanticInfo.extraInfo);
        }
        if (semanticInfo.endFlag == 6
                && EmptyUtils.isNotEmpty(semanticInfo.type) && EmptyUtils.isNotEmpty(semanticInfo.type)) {
            // endFlag 6 sends the request and type strings to the traffic panel.
            handleSiriCommand(semanticInfo.requestStr, semanticInfo.type);
        }
        if (speechListener != null)
            speechListener.onSpeechText(displayStr);
        // A session-ending endFlag 55 without POIs is a toll question. routeCharge stays -1 off
        // the route pages, so the unavailable reply is spoken; 0 gives the no-toll sentence and,
        // for example, 35 is formatted into the fee sentence.
        if (semanticInfo.isSessionEnd && semanticInfo.endFlag == 55 && (semanticInfo.poi == null && semanticInfo.viaPoi == null)) {
            Page currentPage = MapUtils.getCurrentPage();
            int routeCharge = -1;
            if (currentPage != null && (currentPage instanceof RouteDriveDetailPage || currentPage instanceof NavPage)) {
                routeCharge = SpeechHelper.getRouteCharge();
            }
            String displayStr2 = SpeechConfig.unavailableReply;
            if (routeCharge > 0) {
                displayStr2 = String.format("全程过路费约%s元", routeCharge) + "。";
            } else if (routeCharge == 0) {
                displayStr2 = "全程不需要过路费。";
            }
            speakIfActive(displayStr2, displayStr2);
        }
        return false;
    }

    /**
     * Decides whether route ids need a fresh route query: route-source flags always do, and
     * otherwise only several ids while not navigating.
     */
    private boolean shouldRequestRoute(List<String> list, int endFlag) {
        if (list != null && list.size() > 0) {
            if (isRouteSourceType(endFlag)) {
                return true;
            } else if (LocationController.getInstance().isNavigating()) {
                return false;
            }else if(list.size() == 1){
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onScoreChanged(float volumeScale) {
        // The timestamp is updated before speechActive is checked, so the 200 ms throttle also
        // counts calls made while no session is active.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastSpeakProgressTime < 200L)
            return;
        lastSpeakProgressTime = currentTime;
        if (voiceMaskView == null || !speechActive)
            return;
        voiceMaskView.sendVolume(volumeScale);
    }

    @Override
    public void onProgressChanged(double rmsdB) {
        if (voiceMaskView == null || !speechActive)
            return;
        voiceMaskView.addVolumeSample(rmsdB);
    }

    @Override
    public void onReadyForSpeech() {
        if (voiceMaskView == null || !speechActive)
            return;
        // State 1 tells the panel the recogniser is ready for input.
        voiceMaskView.postState(1);
    }

    @Override
    public void onStartOfSpeech() {
        Log.v("AISpeechControler", "boss --- onStartOfSpeech");
    }

    @Override
    public void onRecognitionDone() {
        Log.v("AISpeechControler", "boss --- onVadComplete");
        if (!speechActive)
            return;
        // A playing end tone is paused and rewound so every completed utterance plays it from the
        // start; the player is null until initSoundPlayers has run.
        if (speechEndPlayer != null) {
            if (speechEndPlayer.isPlaying()) {
                speechEndPlayer.pause();
                speechEndPlayer.seekTo(0);
            }
            speechEndPlayer.start();
        }
        if (voiceMaskView == null)
            return;
        voiceMaskView.postState(7);
    }

    /**
     * The next four methods answer the service's queries from AISpeechMapState: getVolume returns
     * the current speed, and the others return map bounds, search content and search extra info.
     */
    @Override
    public float getVolume() {
        return AISpeechMapState.getCurrentSpeed();
    }

    @Override
    public String getCurrentState() {
        return AISpeechMapState.getMapBoundInfo();
    }

    @Override
    public String getDestination() {
        return AISpeechMapState.getCurrentSearchContent();
    }

    @Override
    public String getCurrentAddress() {
        return AISpeechMapState.getSearchExtraInfo();
    }

    @Override
    public void onServerReply(int type, String requestStr) {
        // Relayed as message 110, so doSpecialOrderText runs on the main thread with no callback.
        Bundle bundle = new Bundle();
        Message msg = new Message();
        msg.what = 110;
        bundle.putInt("specialType", type);
        bundle.putString("extrainfo", requestStr);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate() {
        Log.v("AISpeechControler", "boss --- onCreate " + pendingWakeupText);
        // Replays wakeup text that arrived while the service was not in the foreground.
        if (EmptyUtils.isNotEmpty(pendingWakeupText)) {
            handlePendingWakeup(pendingWakeupText, null,null);
        }
    }

    @Override
    public void onDestroy() {
        Log.v("AISpeechControler", "boss --- onDestory ");
        releaseSpeechEngine();
        pendingWakeupText = "";
    }

    public void setRouteFlag(boolean routeFlag) {
        this.routeFlag = routeFlag;
    }

    public boolean getRouteFlag() {
        return routeFlag;
    }

    @Override
    public void onSleep() {
        // Session fields are cleared before the speechActive check, so even a repeated sleep
        // leaves state reset and the panel idle.
        stateCode = 0;
        navMode = 0;
        viaPoi = null;
        routeIds = null;
        routeFlag = false;
        endPoi = null;
        lastPoiKey = null;
        lastPoiType = null;
        pendingNavStart = false;
        lastQueryResult = null;
        Log.v("AISpeechControler", "boss --- onSleep ");
        if(voiceMaskView != null){
            voiceMaskView.postState(0);
            voiceMaskView.stopSession();
        }
        NavTtsPlayer.getInstance().resumePlay();
        Page page = MapUtils.getCurrentPage();
        // Navigation voice stays muted when the current navigation page has TTS muted by the user.
        if(page == null || !(page instanceof NavPage) || !((NavPage)page).isTtsMute()) {
            NavTtsPlayer.getInstance().setSilent(false);
        }
        // Listeners, screen release, broadcast and stats run only on the first sleep after a wake,
        // so they fire once per session.
        if (!speechActive) {
            return;
        }
        speechActive = false;

        if (stateListener != null) {
            stateListener.onSleepState();
        }
        if (speechListener != null) {
            speechListener.onSpeechStop();
        }

        NavUiController.getInstance().releaseScreenOn();
        BroadcastSender.getInstance().sendRecalcState(2);
        if (speechStats != null) {
            speechStats.reportVoipStats();
        }
        handler.removeMessages(501);
    }

    /**
     * Every partial or final recognition text goes to the panel; the listening animation and
     * listener callback follow only during a session.
     */
    @Override
    public void onQuickResult(String text, boolean isLastResult, boolean isCorrectText) {
        Log.v("AISpeechControler", "boss --- onListen " + text + " isFinal " + isLastResult + "....isCorrectText=" + isCorrectText);
        if(voiceMaskView != null) {
            voiceMaskView.sendResultText(isLastResult,false, text, isCorrectText, false);
            if (speechActive) {
                showListening();
            }
        }
        if (speechListener != null && speechActive) {
            speechListener.onSpeechResult(text, isLastResult);
        }
    }

    @Override
    public void onSpeechFinished() {
        // The service is leaving the foreground: held wakeup texts will now wait, TTS events stop
        // reaching it, and any waiting command caller is told.
        inForeground = false;
        NavTtsPlayer.getInstance().removeListener(ttsListener);
        if (serviceCallback != null) {
            serviceCallback.onDisconnected();
        }
    }

    @Override
    public void onAbort() {
        // The service is back in the foreground: it gets a forced location upload, the stored
        // sensitivity setting and TTS events.
        inForeground = true;
        updateLocationInfo(LocationController.getLastLocation(), true);
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                float volume = SettingsStore.getInstance(context).getSpeechRecogValue();
                if (speechManager != null) {
                    speechManager.setVoiceSensitivity(volume);
                }
            }
        });
        NavTtsPlayer.getInstance().addListener(ttsListener);
    }

    public void setVolumeScale(float volume) {
        speechManager.setVoiceSensitivity(volume);
    }

    /**
     * Nudges the music stream at most one step per call toward volumeval percent, so reaching a
     * distant target takes repeated volume messages.
     */
    private void adjustVolume(int volumeval) {
        if (volumeval < 0)
            return;
        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Integer division: max 15 and current 6 give 40, which ends the call when the target
            // is 40.
            if (maxVolume > 0 && curVolume * 100 / maxVolume == volumeval) {
                return;
            }
            // A silent stream is always raised one step, whatever the target.
            if (curVolume <= 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            } else {
                // For example, max 15 and current 6 give 40%. A target of 50 raises one step and a
                // target of 30 lowers one. Equal whole percentages return earlier.
                if (maxVolume > 0 && (curVolume * 100.0 / maxVolume) <= volumeval) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                } else {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
            }
        }
    }

    private void startRouteByTactic(SpeechPoi viaPoi, SpeechPoi endPoi, int type) {
        // Applies the route tactic first, then routes with endPoi as routeToPois' second argument
        // and viaPoi as its third.
        SpeechHelper.applyRouteSettings(type);
        routeToPois(null, endPoi, viaPoi);
    }

    private void handleRouteSpeech(final String ttsStr, final String disPlaystr, final int endFlag, ArrayList<String> routeIds, SpeechPoi poi) {
        routeSpeechText = ttsStr;
        routeDisplayText = disPlaystr;
        this.routeIds = routeIds;
        // A destination POI is also saved as home or work favourite when its type maps to a
        // tactic.
        if (poi != null) {
            Poi newPoi = new Poi(poi.name, poi.longitude, poi.latitude);
            newPoi.setDataId(poi.district);
            newPoi.setUid(poi.city);
            SpeechHelper.setHomeOrWorkFavor(newPoi, resolveTactic(poi), false);
        }
        // Without a known location or any route ids, the location error is spoken and nothing is
        // queried.
        if (LocationController.getLastLocation() == null || routeIds == null || routeIds.size() <= 0) {
            speakText(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        Page currentPage = MapUtils.getCurrentPage();
        // On the route detail page, a single id for a route-source flag selects the matching
        // computed route instead of querying again. For example, route ids r1 and r2 on the page
        // with routeIds [r2] select index 1 and speak option 2.
        if (isRouteSourceType(endFlag) && routeIds.size() == 1 && currentPage != null && currentPage instanceof RouteDriveDetailPage && MapUtils.getMainActivity() != null
                && RouteManager.getInstance().getDriveRouteState() != null) {
            DriveRouteState driveRouteState = RouteManager.getInstance().getDriveRouteState();
            List<RouteInfo> routeList = driveRouteState.getRouteList();
            if (routeList == null)
                routeList = new ArrayList<>();
            // An empty route list falls back to the currently selected route so a lone route can
            // still match.
            if(routeList != null && routeList.size() <=0 && driveRouteState.getSelectedRoute() != null) {
                routeList.add(driveRouteState.getSelectedRoute());
            }
            if (routeList != null) {
                int i = 0;
                for (RouteInfo routeInfo : routeList) {
                    if (routeInfo != null && EmptyUtils.isNotEmpty(routeInfo.getRouteId())
                            && routeIds.get(0).equals(routeInfo.getRouteId())) {
                        RouteDriveDetailPage page = (RouteDriveDetailPage) currentPage;
                        page.selectRoute(i);
                        speakRouteResult(ttsStr, disPlaystr, endFlag, i);
                        refreshTopResults();
                        page.setAutoStartNavi(true);
                        return;
                    }
                    i++;
                }
            }
        }
        int size = routeIds.size();
        Poi viaPoi = null;
        if (poi != null && EmptyUtils.isNotEmpty(poi.name)) {
            viaPoi = new Poi(poi.name, poi.longitude, poi.latitude);
            viaPoi.setDataId(poi.district);
            viaPoi.setUid(poi.city);
        }
        // While navigating, only a single id on the navigation page reroutes; every other case
        // returns without a query or a reply.
        if(LocationController.getInstance().isNavigating()) {
            if (isRouteSourceType(endFlag) && size == 1 && LocationController.getInstance().isNavigating() && currentPage != null && currentPage instanceof NavPage) {
                RouteManager.getInstance().getDriveRouteState();
                final NavPage navPage = (NavPage) currentPage;
                navPage.rerouteByRouteId(new NavPage.ResultCallback() {
                    @Override
                    public void onResult(String stringResult,String voiceResult) {
                        speakIfActive(stringResult, voiceResult);
                    }
                }, routeIds.get(0),viaPoi);
            }
            return;
        }
        // Off navigation, a new route query runs with the spoken POI as its via point. The success
        // reply waits one second, presumably so the route is shown first, and uses target -1.
        new DriveRouteQuery().searchRoute(viaPoi, routeIds, new RouteLauncher.RouteCallback() {
            @Override
            public void onRouteSuccess() {
                MainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        speakRouteResult(ttsStr, disPlaystr, endFlag, -1);
                    }
                },1000L);
            }

            @Override
            public void onRouteError() {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            speakText("抱歉，网络不好，请稍后再计算路线。", "网络不好。");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onRouteCancel() {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            speakText("您已取消路线计算。", "您已取消路线计算。");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void speakRouteResult(String ttsStr, String disPlaystr, int endFlag, int target) {
        // Only an empty text or the fixed default sentence is replaced with a composed reply; any
        // other server text is spoken as given.
        if("路线规划完毕，将为您开始导航".equals(ttsStr) || EmptyUtils.isEmpty(ttsStr)) {
            if(target >= 0) {
                // target is zero-based, so index 1 is spoken as option 2.
                ttsStr = String.format("已选方案%s，将为您开始导航。", target + 1);
                disPlaystr = ttsStr;
            } else {
                boolean showTraffic = isQueryPoi();
                String routeDesc = "";
                if (LocationController.getInstance().isNavigating()) {
                    routeDesc = ",路线已更新。";
                } else if (showTraffic) {
                    routeDesc = ",已为您显示路线和路况。";
                } else {
                    routeDesc = ",将为您开始导航。";
                }
                // Otherwise the reply names the route's end place, adds the route description and
                // a suffix: updated while navigating, shown with traffic for a query POI, or
                // starting navigation.
                ttsStr = "前往" + String.format("%s", RoutePoiUtils.getEndPlaceName()) + SpeechHelper.getRouteDescription(false) + routeDesc;
                // A toll question (viaPoi type 55) replaces the whole sentence with the fee or
                // no-fee text.
                if (isAlternatePoi()) {
                    int routeCharge = SpeechHelper.getRouteCharge();
                    if (routeCharge > 0) {
                        ttsStr = String.format("全程过路费约%s元", routeCharge) + (LocationController.getInstance().isNavigating() ? ",路线已更新。" : "。");
                    } else {
                        ttsStr = "全程不需要过路费" + (LocationController.getInstance().isNavigating() ? ",路线已更新。" : "。");
                    }
                }
                disPlaystr = ttsStr;
            }
        }
        if (EmptyUtils.isEmpty(ttsStr)) {
            ttsStr = "路线规划完毕，将为您开始导航";
        }
        if (EmptyUtils.isEmpty(disPlaystr))
            disPlaystr = ttsStr;
        if (speechManager != null) {
            // Recognition is stopped so the reply is not picked up as new input.
            speechManager.stopRecognition();
        }
        // The reply closes the session only for route-source flags 1 to 3.
        speakTextAndRecord(ttsStr, disPlaystr, isRouteSourceType(endFlag));
        pendingNavPoi = null;
    }

    /**
     * Routes to poi and poi2 from startPoi or the current location. While navigating it reroutes
     * the current guidance, otherwise it launches a new route query. poi is stored as viaPoi and
     * poi2 as endPoi, and those fields shape later replies.
     */
    public void routeToPois(SpeechPoi startPoi, SpeechPoi poi, SpeechPoi poi2) {
        // A route needs a start; without startPoi or any last location, the location error is
        // spoken.
        if (startPoi == null && LocationController.getLastLocation() == null) {
            speakText(MapUtils.getStringById(R.string.sogounav_location_error_when_speech), MapUtils.getStringById(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        if (poi != null || poi2 != null) {
            this.viaPoi = poi;
            this.endPoi = poi2;
            Poi startPoint = null;
            if (startPoi != null) {
                startPoint = new Poi(startPoi.name, startPoi.longitude, startPoi.latitude);
                startPoint.setDataId(startPoi.district);
                startPoint.setUid(startPoi.city);
            }
            Poi viaPoint = null;
            if (poi != null) {
                viaPoint = new Poi(poi.name, poi.longitude, poi.latitude);
                viaPoint.setDataId(poi.district);
                viaPoint.setUid(poi.city);
                lastPoiKey = poi.tag;
                lastPoiType = poi.category;
            }
            Poi endPoint = null;
            if (poi2 != null) {
                endPoint = new Poi(poi2.name, poi2.longitude, poi2.latitude);
                endPoint.setDataId(poi2.district);
                endPoint.setUid(poi2.city);
            }
            // For example, poi type 22 gives tactic 1, so the selected POI is saved as that
            // favourite kind before routing.
            if (viaPoint != null) {
                int tactic = this.resolveTactic(poi);
                SpeechHelper.setHomeOrWorkFavor(SpeechHelper.selectPoiByType(poi, tactic, viaPoint, endPoint), tactic, false);
            }
            Page currPage = MapUtils.getCurrentPage();
            // Rerouting the running guidance needs the navigation page and a current position;
            // otherwise a fresh route is launched.
            if (LocationController.getInstance().isNavigating() && currPage != null
                    && currPage instanceof NavPage
                    && LocationController.getLastLocation() != null
                    && LocationController.getLastLocation().getLocation() != null) {
                if (endPoint != null) {
                    if (viaPoint == null) {
                        ((NavPage) currPage).rerouteViaPoi(endPoint, NavPage.REROUTE_PRIMARY, 0, this.navResultCallback);
                    } else {
                        ((NavPage) currPage).changeViaAndEnd(this.navResultCallback, viaPoint, endPoint);
                    }
                } else if (viaPoint != null) {
                    // Any pending navigation items are dropped before a via-only reroute.
                    if (pendingNavStart) {
                        NavStateConstant.pendingItems = null;
                    }
                    ((NavPage) currPage).rerouteViaPoi(viaPoint, this.viaPoi.type != 21
                                    && this.viaPoi.type != 22
                                    && this.viaPoi.type != 23
                                    ? NavPage.REROUTE_SECONDARY : NavPage.REROUTE_PRIMARY,
                            0, this.navResultCallback);
                }
            } else {
                // driveRouteState is dereferenced below only on the route detail page.
                DriveRouteState driveRouteState = RouteManager.getInstance().getDriveRouteState();
                ArrayList<Poi> throughPoints = null;
                if (poi2 != null) {
                    throughPoints = new ArrayList<Poi>(1);
                    Poi throughPoi = new Poi(poi2.name, poi2.longitude, poi2.latitude);
                    throughPoi.setDataId(poi2.district);
                    throughPoi.setUid(poi2.city);
                    throughPoints.add(throughPoi);
                }
                // With no poi, poi2 becomes the second launch argument; on the detail page with an
                // existing end POI, that end keeps the slot and poi2 stays in throughPoints.
                if (viaPoint == null) {
                    if (currPage != null && currPage instanceof RouteDriveDetailPage) {
                        if (driveRouteState.getEndPoi() != null) {
                            InputPoi endInputPoi = driveRouteState.getEndPoi();
                            viaPoint = new Poi(endInputPoi.getName());
                            viaPoint.setCoord(endInputPoi.getCoord());
                            viaPoint.setDataId(endInputPoi.getDataId());
                            viaPoint.setUid(endInputPoi.getUid());
                        } else {
                            if (throughPoints != null && throughPoints.size() > 0) {
                                viaPoint = throughPoints.get(0);
                                throughPoints = null;
                            }
                        }
                    } else {
                        if (throughPoints != null && throughPoints.size() > 0) {
                            viaPoint = throughPoints.get(0);
                            throughPoints = null;
                        }
                    }
                } else if((
                        this.viaPoi.type == 21
                        || this.viaPoi.type == 22
                        || this.viaPoi.type == 23
                ) && currPage != null
                        && currPage instanceof RouteDriveDetailPage
                        && poi2 == null
                        && driveRouteState.getEndPoi() != null){
                    throughPoints = new ArrayList<Poi>(1);
                    throughPoints.add(viaPoint);
                    InputPoi endInputPoi = driveRouteState.getEndPoi();
                    viaPoint = new Poi(endInputPoi.getName());
                    viaPoint.setCoord(endInputPoi.getCoord());
                    viaPoint.setDataId(endInputPoi.getDataId());
                    viaPoint.setUid(endInputPoi.getUid());
                }

                // The success callback is empty; the success reply is produced by onRouteSuccess.
                // Failures and cancellation are spoken from the main thread.
                RouteLauncher.launch(startPoint, viaPoint, throughPoints, new RouteLauncher.RouteCallback() {
                    @Override
                    public void onRouteError() {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    speakText("抱歉，网络不好，请稍后再计算路线。", "网络不好。");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onRouteCancel() {
                        MainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    speakText("您已取消路线计算。", "您已取消路线计算。");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void onRouteSuccess() {

                    }
                },DriveRouteCodes.VOICE_REQUEST,true,true);
            }
        }
    }

    /**
     * Maps POI type to a favourite tactic: 2 and 22 give 1, 3 and 23 give 2, anything else or null
     * gives 0. These are the same codes handleSearchPoi uses for home and work.
     */
    private int resolveTactic(SpeechPoi poi) {
        if (poi == null) {
            return 0;
        }
        switch (poi.type) {
            case 2:
            case 22:
                return 1;
            case 3:
            case 23:
                return 2;
            default:
                return 0;
        }
    }

    private void markPoiOnMap(SpeechPoi poi) {
        if (poi == null)
            return;
        final InputPoi inputPoi = new InputPoi();
        inputPoi.setName(poi.name);
        inputPoi.setCoord(new Coordinate(poi.longitude, poi.latitude));
        inputPoi.setType(InputPoi.Type.Mark);
        // A district id wins and becomes both uid and data id; otherwise a city id becomes the uid
        // only. Either one switches the type from Mark to Uid.
        if (!EmptyUtils.isEmpty(poi.district)) {
            inputPoi.setUid(poi.district);
            inputPoi.setDataId(poi.district);
            inputPoi.setType(InputPoi.Type.Uid);
        } else if (!EmptyUtils.isEmpty(poi.city)) {
            inputPoi.setUid(poi.city);
            inputPoi.setType(InputPoi.Type.Uid);
        }
        lastPoiKey = poi.tag;
        lastPoiType = poi.category;
        // The history upload with kind 5 runs on a worker thread.
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                HistoryTools.uploadPoi(inputPoi, 5);
            }
        });

    }

    public void requestRouteSpeech(String ttsStr, String disPlaystr, List<String> routeIds, int endFlag, SpeechPoi endPoi) {
        // The list must be a non-empty ArrayList, because a Bundle only stores that list type;
        // other lists are dropped without a reply.
        if (routeIds == null || routeIds.size() <= 0 || !(routeIds instanceof ArrayList))
            return;
        // Current speech output stops before the route work is queued.
        onTtsEnd();
        Bundle bundle = new Bundle();
        bundle.putString("ttsStr", ttsStr);
        bundle.putString("disPlaystr", disPlaystr);
        bundle.putInt("endFlag", endFlag);
        bundle.putStringArrayList("routeIds", (ArrayList<String>) routeIds);
        bundle.putParcelable("poi", endPoi);
        Message message = new Message();
        message.what = 114;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public void startPoiRoute(SpeechPoi viaPoi, SpeechPoi endPoi) {
        // Passes viaPoi into the "poi" slot and endPoi into the "viaPoi" slot, so routeToPois
        // receives them as its second and third arguments.
        sendPoiRouteBundle(null, viaPoi, endPoi);
    }

    public void sendPoiRouteBundle(SpeechPoi startPoi, SpeechPoi viaPoi, SpeechPoi endPoi) {
        // Nothing is posted when both POIs are null.
        if (viaPoi != null || endPoi != null) {
            onTtsEnd();
            Bundle bundle = new Bundle();
            bundle.putParcelable("poi", viaPoi);
            if (endPoi != null) {
                bundle.putParcelable("viaPoi", endPoi);
            }
            if (startPoi != null) {
                bundle.putParcelable("startPoi", startPoi);
            }
            Message message = new Message();
            message.what = 103;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    /**
     * Runs on the main thread and acts only on the navigation page: "navi_route_change_1" starts
     * the guide model and any other non-empty code stops it.
     */
    public void handleRouteChange(final String routeChangeCode) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                Page currentPage = MapUtils.getCurrentPage();
                if (currentPage == null)
                    return;
                if (!(currentPage instanceof NavPage))
                    return;
                if (EmptyUtils.isNotEmpty(routeChangeCode)) {
                    if ("navi_route_change_1".equals(routeChangeCode))
                        ((NavPage) currentPage).startGuideModel();
                    else
                        ((NavPage) currentPage).stopGuideModel();

                }
            }
        });
    }

    public void handleSiriCommand(String requestStr, String resultStr) {
        Bundle bundle = new Bundle();
        bundle.putString("requeststr", requestStr);
        bundle.putString("resultstr", resultStr);
        Message message = new Message();
        message.what = 111;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public void markPoiOnMapAsync(SpeechPoi poi) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("poi", poi);
        Message message = new Message();
        message.what = 106;
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * resultStr is the search payload and isShowFamousPoi travels unchanged to handleSearchResult.
     */
    private void sendSearchRequest(String requestStr, String resultStr, boolean isShowFamousPoi, String extrainfo) {
        Bundle bundle = new Bundle();
        Message msg = new Message();
        msg.what = 109;
        bundle.putString("request", requestStr);
        bundle.putString("result", resultStr);
        bundle.putBoolean("isShowFamousPoi", isShowFamousPoi);
        bundle.putString("extrainfo", extrainfo);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private void handleNavState(String stateCode) {
        if (stateCode == null || "".equals(stateCode))
            return;
        try {
            Page page = MapUtils.getCurrentPage();
            if (page == null)
                return;
            // Code "20" on the route detail page recomputes a route to the current end POI with no
            // via point, rather than editing navigation.
            if (page instanceof RouteDriveDetailPage && "20".equals(stateCode)) {
                DriveRouteState driveRouteState = RouteManager.getInstance().getDriveRouteState();
                if (driveRouteState != null && driveRouteState.getEndPoi() != null && driveRouteState.getEndPoi().getCoord() != null) {
                    SpeechPoi spoi = new SpeechPoi();
                    spoi.name = driveRouteState.getEndPoi().getName();
                    spoi.longitude = driveRouteState.getEndPoi().getCoord().getX();
                    spoi.latitude = driveRouteState.getEndPoi().getCoord().getY();
                    routeToPois(null, spoi, null);
                    return;
                }
            }
            // Codes reaching here need active navigation; otherwise the unavailable reply is
            // spoken.
            if (!LocationController.getInstance().isNavigating()) {
                speakIfActive(SpeechConfig.unavailableReply, SpeechConfig.unavailableReply);
                return;
            }
            if (!(page instanceof NavPage))
                return;
            boolean result;
            // Codes 5 and 6 add and remove the shared reroute callback, 7 exits navigation and 20
            // cancels the via point; each handled code then resets the speech session.
            if ("5".equals(stateCode)) {
                result = true;
                ((NavPage) page).addRouteListener(this.navResultCallback);
            } else if ("6".equals(stateCode)) {
                result = true;
                ((NavPage) page).removeRouteListener(this.navResultCallback);
            } else if ("7".equals(stateCode)) {
                result = true;
                ((NavPage) page).exitNavi(false, true);
            } else if ("20".equals(stateCode)) {
                result = true;
                ((NavPage) page).cancelViaPoint(this.navResultCallback);
            } else {
                result = false;
            }
            if (result) {
                refreshNavSpeech();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void toggleVoiceDialog() {
       speakSessionToggle();
    }

    /**
     * Shows a not-ready toast until TTS is initialised, the first-use guide when it has not been
     * shown and no car link is active, and otherwise opens or hides the voice session after
     * refreshing the page.
     */
    public void speakSessionToggle() {
        if (!NavTtsPlayer.getInstance().isInitialized()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    CustomToast.makeText(context, R.string.sogounav_speech_unready, 0).show();
                }
            });
        } else if (!VoiceGuideManager.getInstance().hasShownGuide()
                && !MapUtils.isSdlActive()) {
            if (VoiceGuideManager.getInstance().showSettingsDialog(MapUtils.getMainActivity())) {
                VoiceGuideManager.getInstance().requestRecordPermission();
            }
        } else {
            Page currentPage = MapUtils.getCurrentPage();
            if(currentPage != null && currentPage instanceof BasePage){
                ((BasePage)currentPage).onRefresh();
            }
            if (isSpeechActive()) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_dog_click_maskhide));
                voiceMaskView.hideVoip();
            } else {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_voice_dialog_dog_click));
                voiceMaskView.startSession(true);
            }
        }
    }

    /**
     * check is true when the panel requested listening. Permission grant and the car-link dialog
     * both call back in with the same check, so the flow resumes after the prompt.
     */
    public void startListening(final boolean check) {
        SpeechConfig.localRecord = !MapUtils.isSdlActive();
        if (!PermissionUtils.isPermissionGranted(MapUtils.getMainActivity(), "android.permission.RECORD_AUDIO")) {
            PermissionUtils.requestPermissions(MapUtils.getMainActivity(), new String[]{"android.permission.RECORD_AUDIO"}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onDenied() {
                    super.onDenied();
                    PermissionUtils.showSettingsDialog(MapUtils.getMainActivity(), PermissionUtils.buildSingleTipMessage("android.permission.RECORD_AUDIO"));
                    setVoiceState(4);
                }

                @Override
                public void onGranted() {
                    super.onGranted();
                    startListening(check);
                }
            }, 3);
        } else {
            // The car-link notice shows until the user confirms it once; confirming also marks the
            // guide as shown.
            if (MapUtils.isSdlActive() && SettingsStore.getInstance(MapUtils.getMainActivity()).isShowVehicleAispeechDialog()) {
                new CommonDialog.Builder(MapUtils.getMainActivity())
                        .setTitle(R.string.sogounav_ford_dialog_title)
                        .setMessage(R.string.sogounav_ford_dialog_info_aispeech)
                        .setPositiveButton(
                                R.string.sogounav_ford_dialog_i_know,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface di, int arg) {
                                        di.dismiss();
                                        SettingsStore.getInstance(MapUtils.getMainActivity()).setShowVehicleAispeechDialog(false);
                                        VoiceGuideManager.getInstance().markGuideShown();
                                        startListening(check);
                                    }
                                }
                        ).create().show();
                return;
            }
            if (!check && !VoiceGuideManager.getInstance().hasShownGuide() && !MapUtils.isSdlActive()) {
                if (VoiceGuideManager.getInstance().showSettingsDialog(MapUtils.getMainActivity())) {
                    VoiceGuideManager.getInstance().requestRecordPermission();
                }
                return;
            }
            // When no session is running, the remote flag is set to the inverse of check. A toast
            // appears when TTS is not initialised or the flag call returns false.
            if (!speechActive) {
                boolean pending = NavTtsPlayer.getInstance().isInitialized();
                if (pending) {
                    if (!speechManager.setRemoteFlag(!check)) {
                        pending = !pending;
                    }
                }
                if (!pending) {
                    MainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CustomToast.makeText(context, R.string.sogounav_speech_unready, 0).show();
                        }
                    });
                }
            }
        }
    }

    public boolean sendSpeechText(String text, String info, String searchKeyword) {
        // Returns true without sending when a session is already active; otherwise the result of
        // the service request.
        boolean result = speechActive;
        if(!result) {
            result = speechManager.sendSpeechRequest(text, info, searchKeyword);
        }
        return result;
    }

    /**
     * During a session the action code goes to the service; otherwise the panel is reset and
     * closed locally.
     */
    public void setVoiceState(int actionCode) {
        try {
            if (speechActive) {
                speechManager.sendIntCommand(actionCode);
            } else if (voiceMaskView != null) {
                voiceMaskView.postState(0);
                voiceMaskView.stopSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRouteSuccess(final RouteResultInfo result) {
        if (result == null)
            return;
        // A via POI with an alias is kept as the pending navigation POI for resumePendingPoi.
        if(viaPoi != null && EmptyUtils.isNotEmpty(viaPoi.alias)){
            Log.e("OnRouteSuccess", "OnRouteSuccess>>1>>>>>"+result.longitude+","+result.latitude);
            pendingNavPoi = viaPoi.copy();
        }
        // The pending POI is dropped only when its coordinates differ and neither id matches. For
        // example, result poiId "x_123" and district "123" match by suffix, so it is kept.
        if (pendingNavPoi != null
                && (pendingNavPoi.longitude != result.longitude
                    || pendingNavPoi.latitude != result.latitude)
                && (EmptyUtils.isEmpty(result.poiId)
                    || EmptyUtils.isEmpty(pendingNavPoi.district)
                    || (!result.poiId.equals(pendingNavPoi.district)
                        && !result.poiId.endsWith(pendingNavPoi.district)))
                && (EmptyUtils.isEmpty(result.poiUid)
                    || EmptyUtils.isEmpty(pendingNavPoi.city)
                    || (!result.poiUid.equals(pendingNavPoi.city)
                        && !result.poiUid.endsWith(pendingNavPoi.city)))) {
            pendingNavPoi = null;
        }
        final boolean saved = SpeechHelper.saveSpeechPoiAsMark(viaPoi,pendingPoi);
        // With no route update and no via POI there is nothing to announce.
        if (!result.routeUpdated && viaPoi == null)
            return;
        if (EmptyUtils.isEmpty(result.destName)) {
            result.destName = RoutePoiUtils.getEndPlaceName();
        }
        final String destText = SpeechHelper.replaceSelfReference(result.destName);

        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The reply is built on the main thread and only if the session is still active
                // then.
                if (!speechActive)
                    return;
                boolean isFeeQuery = isAlternatePoi();
                String displayStr;
                if (saved) {
                    displayStr = String.format("前往%s,路线已更新", destText);
                } else {
                    boolean showTraffic = isQueryPoi();
                    // The suffix says the route updated, that traffic is shown for a query POI, or
                    // that navigation will start.
                    String strRouteUpdated = result.routeUpdated ? ",路线已更新。" : (showTraffic ? ",已为您显示路线和路况。" : ",将为您开始导航。");
                    String displayPrefix = "";
                    boolean isViaPoi = false;
                    // An existing via point adds a prefix naming endPoi, or the via point's own
                    // name when endPoi has none.
                    String poiName = SpeechHelper.getFirstViaPointName();
                    if (EmptyUtils.isNotEmpty(poiName)) {
                        poiName = SpeechHelper.replaceSelfReference((endPoi != null
                                && EmptyUtils.isNotEmpty(endPoi.name))
                                ? endPoi.name : poiName);
                        displayPrefix = "途经" + poiName + ",";
                        isViaPoi = true;
                    }
                    // Without a via point, history and favourite destinations use the
                    // already-visited wording.
                    if (!isViaPoi && EmptyUtils.isNotEmpty(lastPoiType)
                            && (lastPoiType.equals("history")
                            || lastPoiType.equals("favorite"))) {
                        displayPrefix += String.format("已将您去过的%s设为终点", destText);
                    } else {
                        displayPrefix += String.format("前往%s", destText);
                    }
                    displayStr = displayPrefix + SpeechHelper.getRouteDescription(isViaPoi) + strRouteUpdated;
                    // A non-empty province on viaPoi replaces the whole composed reply.
                    if (viaPoi != null && !EmptyUtils.isEmpty(viaPoi.province)) {
                        displayStr = viaPoi.province;
                    }
                    // make sure the traffic layer is visible
                    if (showTraffic) {
                        MapWrapper mapwrapper = MapUtils.getMapController2();
                        if (mapwrapper != null && !mapwrapper.isLayerVisible(8)) {
                            mapwrapper.setLayerVisible(8, true);
                        }
                    }
                    // Off navigation and outside traffic and toll questions, a selected route
                    // through restricted roads replaces the reply with a warning.
                    if (!showTraffic && !isFeeQuery && !LocationController.getInstance().isNavigating()
                            && MapUtils.getMainActivity() != null && RouteManager.getInstance().getDriveRouteState() != null) {
                        DriveRouteState driveRouteState = RouteManager.getInstance().getDriveRouteState();
                        if (driveRouteState != null && driveRouteState.getSelectedRoute() != null
                                && CarLimitTools.isDriveSearchResultCarLimit(true, driveRouteState.getQueryResult(), driveRouteState.getSelectedRoute())) {
                            displayStr = displayPrefix + "，无法避开限行路段，请确认您的路线。";
                        }
                    }
                }
                speechManager.stopRecognition();
                // overrideText beats the composed text, but a toll question still replaces both.
                if (EmptyUtils.isNotEmpty(result.overrideText)) {
                    displayStr = result.overrideText;
                }
                if(isFeeQuery) {
                    int routeCharge = SpeechHelper.getRouteCharge();
                    if (routeCharge > 0) {
                        displayStr = String.format("全程过路费约%s元", routeCharge) + (LocationController.getInstance().isNavigating() ? ",路线已更新。" : "。");
                    } else {
                        displayStr = "全程不需要过路费" + (LocationController.getInstance().isNavigating() ? ",路线已更新。" : "。");
                    }
                }
                speakText(displayStr, displayStr);
                String source = viaPoi != null ? viaPoi.sourceId : "";
                // Logged with tag "8" and viaPoi's source id as the session id.
                onRouteInfo(String.valueOf(System.currentTimeMillis()), "", displayStr, "8", source, System.currentTimeMillis() - requestStartTime);
                // Server state -3 closes via message 105, otherwise via 104.
                if (stateCode == -3) {
                    handler.removeMessages(105);
                    handler.sendEmptyMessageDelayed(105, 0L);
                } else {
                    handler.removeMessages(104);
                    handler.sendEmptyMessageDelayed(104, 0L);
                }
            }
        });
    }

    public void updateLocation(LocationInfo location) {
        updateLocationInfo(location,false);
    }

    public void updateLocationInfo(LocationInfo location, boolean force) {
        long currentTime = System.currentTimeMillis();
        // Sends at most one update per 15 seconds unless forced or no location is stored. A null
        // location stores null, so the next call sends again.
        if(currentTime - lastLocationTime >= 15 * 1000L || lastLocation == null || force) {
            lastLocation = location;
            lastLocationTime = currentTime;
            SpeechMapInfo mapInfo = new SpeechMapInfo();
            String city = null;
            if (cityInfoProvider != null)
                city = cityInfoProvider.getCurrentCityInfo();
            // With no provider or an empty answer, a fixed default city is sent.
            if (EmptyUtils.isEmpty(city)) {
                city = "北京市";
            }
            // For example, entries a=1 and b=2 with voipVersion false give
            // "a:1,b:2,isVoipVersion:0", in the map's iteration order.
            if (EmptyUtils.isEmpty(clientParams)) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, String> entry : SogouQueryParams.getInstance().getParamMap().entrySet()) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append(":");
                    stringBuilder.append(entry.getValue());
                }
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                    stringBuilder.append("isVoipVersion");
                    stringBuilder.append(":");
                    stringBuilder.append(SpeechConfig.voipVersion ? "1" : "0");

                }
                clientParams = stringBuilder.toString();
            }
            mapInfo.moblog = clientParams;
            mapInfo.city = city;
            mapInfo.deviceId = MapUtils.getDeviceId();
            if (UserManager.isLoggedIn())
                mapInfo.userId = UserManager.getUserData().getUserId();
            else
                mapInfo.userId = "";
            mapInfo.naviMode = LocationController.getInstance().isNavigating() ? 1 : 0;
            // Coordinates are narrowed to float; without a location the map info keeps its
            // defaults.
            if (location != null && location.getLocation() != null) {
                mapInfo.x = (float) location.getLocation().getX();
                mapInfo.y = (float) location.getLocation().getY();
            }
            speechManager.sendMapInfo(mapInfo);
        }
    }

    public void setCityInfoProvider(CityInfoProvider provider) {
        cityInfoProvider = provider;
    }

    private void handleSearchResult(String request, String result, boolean isShowFamousPoi, String extrainfo) {
        Page page = MapUtils.getCurrentPage();
        // On a result page, extra info selects a listed POI by id and nothing is parsed.
        if (EmptyUtils.isNotEmpty(extrainfo) && page != null && page instanceof SearchResultPage) {
            ((SearchResultPage) page).selectPoiById(extrainfo);
            refreshTopResults();
            return;
        }
        if (EmptyUtils.isEmpty(result) || "{}".equals(result)) {
            return;
        }
        // An empty request reuses the previous one, and the stored request is decoded on each use.
        if (EmptyUtils.isEmpty(request)) {
            request = this.lastSearchRequest;
        }
        this.lastSearchRequest = request;
        try {
            // A decoding failure leaves the raw request in use.
            request = URLDecoder.decode(request, "utf-8");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        Log.e("startHandleSearchResult", "startHandleSearchResult request..." + request);
        PoiQueryResult queryResult = PoiResultConverter.parsePoiQueryResult(request, result);
        SearchEvent event = new SearchEvent();
        event.extras = new Bundle();
        NavExtras.putAction(event.extras, "sogoumap.action.normal");
        event.page = 1;
        event.pageSize = 10;
        lastQueryResult = queryResult;
        if (queryResult != null) {
            if (queryResult != null) {
                // Off navigation the search list is replaced and one page opens: through-info,
                // recommendations, POI results or a regret result with keyword recommendations, in
                // that priority.
                if (!LocationController.getInstance().isNavigating()) {
                    clearSearchResults();
                    showSearchResult(queryResult);
                    SearchResultManager.saveCurrentResult(queryResult);
                    if (SearchResultValidator.hasThroughInfo(queryResult)) {
                        // Through info without POIs becomes a one-POI list built from its division
                        // name and coordinates.
                        if (queryResult.getPoiResults().getPoiDatas() == null || queryResult.getPoiResults().getPoiDatas().size() <= 0) {
                            Division throughInfo = queryResult.getPoiResults().getThroughInfo();
                            if (throughInfo != null) {
                                Poi througnPoi = new Poi();
                                througnPoi.setName(throughInfo.getName());
                                througnPoi.setCoord(new Coordinate(throughInfo.getCoord().getX(), throughInfo.getCoord().getY()));
                                List<Poi> arrayList = new ArrayList<Poi>();
                                arrayList.add(througnPoi);
                                queryResult.getPoiResults().setPoiDatas(new ArrayList<Poi>(arrayList));
                            }
                        }
                        refreshTopResults();
                        SearchPage.show(queryResult, event);
                    } else if (SearchResultValidator.hasRecommend(queryResult)) {
                        refreshTopResults();
                        SearchPage.show(queryResult, event, null, MapUtils.getMainActivity() == null ? "" : MapUtils.getMainActivity().getCurrentCity());
                    } else if (SearchResultValidator.hasPoiResults(queryResult)) {
                        refreshTopResults();
                        PoiResults poiResults = queryResult.getPoiResults();
                        // On a result page, every page that does not keep the voice view is
                        // finished before the new result page opens.
                        if (page != null
                                && page instanceof SearchResultPage) {
                            ArrayList<Page> pageList = MapUtils.getAllPages();
                            if (pageList != null && pageList.size() > 0) {
                                for (Page tmpPage : pageList) {
                                    if (tmpPage instanceof BasePage
                                            && !((BasePage) tmpPage).keepsVoiceView()) {
                                        tmpPage.finishPage();
                                    }
                                }
                            }
                        }
                        SearchResultPage.show(null, poiResults.getKeyword(), queryResult, 0, true);
                    } else if (queryResult != null && queryResult.getRegretStruct() != null && queryResult.getRegretStruct().isRegret()) {
                        refreshTopResults();
                        queryResult.setmRecommendData(PoiResultConverter.buildKeywordRecommend(queryResult));
                        SearchPage.show(queryResult, event, null, MapUtils.getMainActivity() == null ? "" : MapUtils.getMainActivity().getCurrentCity());
                    }
                    // The search keyword is saved to local history off the main thread.
                    if (!EmptyUtils.isEmpty(queryResult.getRequest())
                            && !EmptyUtils.isEmpty(queryResult.getRequest().getSearchKeyword())) {
                        searchLocalKeyword(queryResult.getRequest().getSearchKeyword());
                    }
                } else if (page != null && page instanceof NavPage
                        && SpeechHelper.handlePoiQueryResult(queryResult, isShowFamousPoi, extrainfo)) {
                    refreshTopResults();
                }

            }
        }
    }

    /**
     * If the session is active when called, it shows the voice dialog one second later when the
     * dog view is hidden.
     */
    private void refreshTopResults() {
        if(isSpeechActive()) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (voiceMaskView != null && !voiceMaskView.isDogVisible()) {
                        showVoiceDialog();
                    }
                }
            }, 1000L);
        }
    }

    private void searchLocalKeyword(final String keyword) {
        HandlerThreads.post(new Runnable() {
            @Override
            public void run() {
                // An empty keyword is saved as null with kind 7.
                HistoryTools.saveKeyWord((!EmptyUtils.isEmpty(keyword)) ? new LocalKeyWord(keyword, 1) : null, 7, true);
            }
        });
    }

    public static void showSearchResult(PoiQueryResult data) {
        if (data.getPoiResults() != null) {
            // The result goes into the page after the helper's current highest one.
            int index = ServiceLocator.getSearchHelper().getMaxPage() + 1;
            ServiceLocator.getSearchHelper().addResult(index, data, true);
        }
    }

    public static void clearSearchResults() {
        ServiceLocator.getSearchHelper().clear();
    }

    public String doSpecialOrderText(int type ,String requestStr) {
        return doSpecialOrder(type,null,requestStr);
    }

    /**
     * Runs a server-chosen special command. Some types post to the handler and return an empty
     * string, and unknown types speak the fallback. The rest build tts, and "question" commands
     * speak it or end the session. The callback receives tts, which may be null.
     */
    public String doSpecialOrder(int type, ResultCallback specialResultCallback ,String requestStr) {
        AppLog.error("xwlbroadcast", "AISpeechControler>>> doSpecialOrder：type = " + type);
        String tts = null;
        int question = 0;
        String[] ttsAndDisplay = null;
        switch (type) {
            case 8:
                // Type 8 exits navigation through nav-state code "7" and replies right away.
                handleNavState("7");
                speakIfActive("导航已结束", "导航已结束");
                tts = "导航已结束";
                break;
            case 9:
                handleNavState("5");
                break;
            case 10:
                handleNavState("6");
                break;
            case 11:
                tts = getGuidanceText(1, "行驶方向");
                break;
            case 12:
                tts = String.format("抱歉，没有找到%s相关信息", "道路选择");
                speakText(tts, tts);
                break;
            case 13:
                tts = getGuidanceText(5, "剩余时间等");
                break;
            case 14:
                tts = getGuidanceText(3, "收费站");
                break;
            case 15:
                tts = getGuidanceText(2, "服务区");
                break;
            case 16:
                tts = getGuidanceText(4, "路况");
                break;
            case 17:
                tts = getGuidanceText(4, "路况");
                break;
            case 20:
                handleNavState("20");
                break;
            case 30:
                // Type 30 returns an empty string at once, without the callback or a spoken reply.
                SpeechHelper.handleVoiceCommand("躲避拥堵", false);
                return "";
            case 31:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("查看全程", false);
                question = 1;
                break;
            case 32:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("继续导航", false);
                question = 1;
                break;
            case 33:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("放大地图", false);
                question = 1;
                break;
            case 34:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("缩小地图", false);
                question = 1;
                break;
            case 35:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("打开路况", false);
                question = 1;
                break;
            case 36:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("关闭路况", false);
                question = 1;
                break;
            case 37:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("定位到我的位置", false);
                question = 1;
                break;
            case 38:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("北朝上", false);
                question = 1;
                break;
            case 39:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("车头朝上", false);
                question = 1;
                break;
            case 40:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("2D模式", false);
                question = 1;
                break;
            case 41:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("3D模式", false);
                question = 1;
                break;
            case 42:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("开始导航", false);
                question = 1;
                break;
            case 43:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("上一页", false);
                question = 1;
                break;
            case 44:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("下一页", false);
                question = 1;
                break;
            case 45:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("增大音量", false);
                question = 1;
                break;
            case 46:
                ttsAndDisplay = SpeechHelper.handleVoiceCommand("减小音量", false);
                question = 1;
                break;
            // Types 47, 48, 51, 53 and 54 only post handler messages 115 to 119, so their work
            // runs later on the main thread.
            case 47: {
                if (handler != null)
                    handler.sendEmptyMessage(115);
                return "";
            }
            case 48: {
                if (handler != null)
                    handler.sendEmptyMessage(116);
                return "";
            }
            case 49:
                tts = SpeechHelper.querySpeedLimit();
                break;
            case 50:
                // Type 50 returns the helper's text directly, skipping the callback.
                return SpeechHelper.speakDestination();
            case 51: {
                if (handler != null)
                    handler.sendEmptyMessage(117);
                return "";
            }
            case 52: {
                SpeechHelper.navigateToRoad(requestStr);
                return "";
            }
            case 53: {
                if (handler != null)
                    handler.sendEmptyMessage(118);
                return "";
            }
            case 54: {
                if (handler != null)
                    handler.sendEmptyMessage(119);
                return "";
            }
            case 56:
                tts = SpeechHelper.queryRemainingLights();
                break;
            case 57:
                tts = SpeechHelper.openPersonalHome(requestStr);
                break;
            case 58: {
                // Type 58 speaks a farewell, then moves the app task to the background.
                speakIfActive("再见", "再见");
                MainActivity mainActivity = MapUtils.getMainActivity();
                if (mainActivity != null) {
                    mainActivity.moveTaskToBack(true);
                }
                return "再见";
            }
            default:
                String wrongStr = SpeechConfig.fallbackReply;
                speakIfActive(wrongStr,wrongStr);
                return wrongStr;
        }
        String displayStr = "";
        // For example, type 33 returns text and display; tts takes the first entry only when still
        // empty, and display always takes the second.
        if (ttsAndDisplay != null && ttsAndDisplay.length == 2) {
            if (EmptyUtils.isEmpty(tts)) {
                tts = ttsAndDisplay[0];
            }
            displayStr = ttsAndDisplay[1];
        }
        if (specialResultCallback != null) {
            specialResultCallback.onResult(tts);
        }
        if (question != 0) {
            // A question command with no text ends the session with an empty result instead of
            // speaking.
            if (EmptyUtils.isEmpty(tts)) {
                onSemanticInfo(new SpeechSemanticInfo(tts, displayStr, null, null, null, true, 0, null, null, null));
                setVoiceState(4);
            } else {
                speakText(tts, displayStr);
            }
        }
        AppLog.error("xwlbroadcast", "AISpeechControler>>> doSpecialOrder(over)：tts = " + tts);
        return tts;
    }

    /**
     * Partial text matching a local command or the remembered alternative sets state 7; anything
     * else sets state 5.
     */
    @Override
    public void onPartialText(String text) {
        if(voiceMaskView != null && speechActive){
            if(SpeechCtlManager.isLocalCommand(text)){
                voiceMaskView.postState(7);
            }else if(!EmptyUtils.isEmpty(lastAltText) && lastAltText.equals(text)) {
                voiceMaskView.postState(7);
            }else {
                voiceMaskView.postState(5);
            }
        }
    }

    @Override
    public void onWarningMessage(String text) {
        // An expired online service ends the session on every warning.
        if(CarmachineHandleUtils.getInstance().showDisableOnlineServiceDueExpire()){
            setVoiceState(4);
            return;
        }
        // Local commands and the alternative text set state 7, a repeat of the last spoken text
        // sets 4, and other text sets 6.
        if(voiceMaskView != null && speechActive){
            if(SpeechCtlManager.isLocalCommand(text)){
                voiceMaskView.postState(7);
            }else if(!EmptyUtils.isEmpty(lastAltText) && lastAltText.equals(text))
            {
                voiceMaskView.postState(7);
            }else if(!EmptyUtils.isEmpty(text) && text.equals(lastTtsText))
            {
                voiceMaskView.postState(4);
            }else{
                voiceMaskView.postState(6);
            }
        }
    }

    public void stopVoice(){
        // stopVoice and resumeVoice only switch the recogniser off and on; session state is
        // untouched.
        speechManager.setAsrEnabled(false);
    }

    public  void resumeVoice(){
        speechManager.setAsrEnabled(true);
    }

    public void setRecordingEnabled(boolean sessionActive) {
        if (speechManager != null)
            speechManager.setSessionActive(sessionActive);
    }

    public void handlePendingWakeup(String pendingWakeupText, String sessionId, String extraInfo) {
        // The field is emptied first, so the text is either sent now or kept exactly once for
        // onCreate.
        this.pendingWakeupText = "";
        if (inForeground) {
            speechManager.sendExtraIntent(pendingWakeupText, sessionId, extraInfo);
        } else {
            this.pendingWakeupText = pendingWakeupText;
        }
    }

    /**
     * Port modes 1 and 2 replace ip and port with a preset pair unless ip already equals that
     * preset, in which case the given port is kept. The emulator flag skips this.
     */
    public void setServerAddress(String ip, int port, boolean emulator) {
        if(!emulator) {
            switch (SettingsStore.getInstance(context).getSpeechUserPortMode()) {
                case 1:
                    if(!"203.0.113.10".equals(ip)){
                        ip = "203.0.113.10";
                        port = 57999;
                    }
                    break;
                case 2:
                    if(!"10.142.31.111".equals(ip)) {
                        ip = "10.142.31.111";
                        port = 7999;
                    }
                    break;
                default:
                    break;
            }
        }
        speechManager.setServerAddress(ip, port);
        // For example, mode 1 with the preset ip but port 80 sends port 80 and records mode 0,
        // because applyServerConfig needs both to match.
        applyServerConfig(ip, "" + port);
    }

    public String getLastPoiKey(){
        return lastPoiKey;
    }

    /**
     * Records 2 or 1 only when ip and port both equal one of the presets, and 0 otherwise.
     */
    private void applyServerConfig(String ip, String port) {
        if ("10.142.31.111".equals(ip) && "7999".equals(port)) {
            MapConfig.getInstance().getSpeechServerConfigInfo().setUseRealAddress(2);
        } else {
            if ("203.0.113.10".equals(ip) && "57999".equals(port)) {
                MapConfig.getInstance().getSpeechServerConfigInfo().setUseRealAddress(1);
            } else {
                MapConfig.getInstance().getSpeechServerConfigInfo().setUseRealAddress(0);
            }
        }
    }

    public boolean isSpeechActive() {
        return speechActive;
    }

    public boolean isNavMode() {
        return navMode == 4;
    }

    public boolean isQueryPoi() {
        // Type 7 marks a query POI, whose route reply shows traffic instead of starting
        // navigation.
        return !(viaPoi == null) && viaPoi.type == 7;
    }

    public boolean isAlternatePoi() {
        // Type 55 marks a toll question; route replies then speak the fee.
        return viaPoi != null && viaPoi.type == 55;
    }

    public void setVoiceMode(int mode) {
        if(voiceMaskView != null) {
            voiceMaskView.setCurrentDogVisibility(mode);
        }
    }

    public void resetVoiceMask() {
        if(voiceMaskView != null) {
            voiceMaskView.clearAnimations();
        }
    }

    public void startDogAnimation(Animation animation) {
        if (voiceMaskView != null) {
            voiceMaskView.startDogAnimation(animation);
        }
    }

    public void setVoiceMaskVisible(boolean visible) {
        if(voiceMaskView != null){
            voiceMaskView.startSession(visible);
        }
    }

    public void showListening() {
        if(voiceMaskView != null) {
            voiceMaskView.sendRestoreDog();
        }
    }

    public void showVoiceDialog() {
        if (voiceMaskView != null) {
            voiceMaskView.sendSessionEnd();
        }
    }

    public void resumeVoiceDialog() {
        if (voiceMaskView != null) {
            voiceMaskView.hideVolume();
        }
    }

    public void setVoiceMaskExpanded(boolean expended) {
        if(voiceMaskView != null) {
            voiceMaskView.setVoipAllowed(expended);
        }
    }

    /**
     * A null page resolves to the current one. Page type 1 allows VoIP and 0 forbids it, other
     * types leave it unchanged, and the layout is always refreshed.
     */
    public void onPageChanged(Page page) {
        if (voiceMaskView != null) {
            if (page == null) {
                page = MapUtils.getCurrentPage();
            }
            if (page != null && page instanceof BasePage) {
                BasePage currentPage = (BasePage) page;
                if(currentPage.getPageType() == 1) {
                    voiceMaskView.setVoipAllowed(true);
                } else if(currentPage.getPageType() == 0) {
                    voiceMaskView.setVoipAllowed(false);
                }
            }
            voiceMaskView.updateLayout();
        }
    }

    public void hideVoiceDialog() {
        if (voiceMaskView != null) {
            voiceMaskView.hideDogPending();
        }
    }

    public void setWakeStateListener(WakeStateListener listener) {
        this.stateListener = listener;
    }

    public void setSpeechEventListener(SpeechEventListener listener) {
        this.speechListener = listener;
    }

    public void setWakeupEnabled(final boolean enabled) {
        // Wakeup is never enabled on the car SDK path. After permission is granted the call
        // repeats with the already combined value.
        final boolean should = enabled
                && !SpeechConfig.useCarSdk;
        if(should
                && !PermissionUtils.isPermissionGranted(MapUtils.getMainActivity(), "android.permission.RECORD_AUDIO")){
            PermissionUtils.requestPermissions(MapUtils.getMainActivity(), new String[]{"android.permission.RECORD_AUDIO"}, new PermissionUtils.PermissionCallback() {
                @Override
                public void onDenied() {
                    super.onDenied();
                    PermissionUtils.showSettingsDialog(MapUtils.getMainActivity(), PermissionUtils.buildSingleTipMessage("android.permission.RECORD_AUDIO"));
                }

                @Override
                public void onGranted() {
                    super.onGranted();
                    setWakeupEnabled(should);
                }
            }, 3);
        }else {
            // Wakeup audio upload is on only with wakeup enabled and the upload setting on, and
            // recognition follows the same value.
            if(should
                    && SettingsStore.getInstance(context).isWakeupUploadVoice()){
                VoiceWakeuper.setDevice(DeviceInfo2.getModel());
                VoiceWakeuper.setDeviceid(DeviceInfo2.getUvid(context));
                VoiceWakeuper.setUploadMode(true);
            }else {
                VoiceWakeuper.setUploadMode(false);
            }
            speechManager.setAsrEnabled(should);
        }
    }

    public boolean isRecognizing() {
        return speechManager != null && speechManager.isRunning();
    }

    /**
     * A true result also caches the session id as a side effect.
     */
    public boolean hasPendingRoute() {
        boolean result = isSpeechActive() && (viaPoi != null || (routeIds != null && routeIds.size() > 0) || routeFlag);
        if (result) {
            cacheSessionId(false);
        }
        return result;
    }

    public final void cacheSessionId(boolean force) {
        // force caches even outside a session, for example after it ended.
        if(isSpeechActive() || force) {
            pendingSessionId = sessionId;
        }
    }

    public final void clearCachedSessionId(){
        pendingSessionId = null;
    }

    public String getCachedSessionId() {
        return pendingSessionId == null ? "" : pendingSessionId;
    }

    public String getSpeechId() {
        // Returns the speech server host, not a session id.
        return speechManager.getServerHost();
    }

    @Override
    public void onResultTimeout() {
        SpeechHelper.checkPoiUploadTime(true);
    }

    public String getPendingPoiId() {
        return pendingNavPoi != null && EmptyUtils.isNotEmpty(pendingNavPoi.alias) ? pendingNavPoi.alias : null;
    }

    /**
     * Plays the wakeup tone only outside a session; the wakeup info is sent when it finishes. It
     * shares the player and its completion listener with resumePendingPoi, so the most recent
     * caller's listener wins.
     */
    public void playWakeupSound(final String text) {
        if(!isSpeechActive()) {
            if (beforeAsrPlayer != null) {
                beforeAsrPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        if (speechManager != null)
                            speechManager.sendWakeupInfo(new WakeupSpeechInfo(text,1,null));
                    }
                });
                beforeAsrPlayer.start();
            }
        }
    }

    /**
     * During a session only the navigation page flag is refreshed. Otherwise, with a car link the
     * POI is sent now, with a player it is sent after the tone, and without either only the flag
     * is refreshed.
     */
    public void resumePendingPoi() {
        if(pendingNavPoi == null)
            return;
        if(!isSpeechActive()){
            if(MapUtils.isSdlActive()){
                navigateToPendingPoi();
            }else if (beforeAsrPlayer != null) {
                beforeAsrPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        navigateToPendingPoi();
                    }
                });
                beforeAsrPlayer.start();
            }else{
                refreshNavPoi();
            }
        }else{
            refreshNavPoi();
        }
    }

    private void navigateToPendingPoi() {
        if(pendingNavPoi != null) {
            // The pending POI is cleared only when the service accepts the copy, so a rejected
            // send keeps it for later.
            SpeechPoi sendPoi = pendingNavPoi.copy();
            if (sendPoi != null
                    && speechManager != null
                    && speechManager.sendPoi(sendPoi)) {
                pendingNavPoi = null;
            }
            refreshNavPoi();
        }
    }

    private void refreshNavPoi() {
        // The navigation page's pending flag is cleared only while a POI is still pending and
        // navigation runs.
        if(pendingNavPoi != null
                && LocationController.getInstance().isNavigating()){
            Page currentPage = MapUtils.getCurrentPage();
            if(currentPage != null && currentPage instanceof NavPage) {
                ((NavPage)currentPage).clearPendingFlag();
            }
        }
    }

    @Override
    public void onPoiClicked(SpeechPoi poi) {
        pendingPoi = poi;
    }

    private void initSoundPlayers() {
        // Created on a worker three seconds later; until then both players are null and callers
        // skip sound.
        HandlerThreads.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        beforeAsrPlayer = MediaPlayer.create(context, R.raw.before_asr);
                        speechEndPlayer = MediaPlayer.create(context, R.raw.speech_end_hint);
                        speechEndPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {

                            }
                        });
                    }
                },3000L);
    }

    @Override
    public void onRouteInfo(final String timestamp, final String voiceId, final String result, final String logTag, final String logSessionId, final long timeSpacing) {
        // Each record updates sessionId and the stats session before logging.
        sessionId = logSessionId;
        if(speechStats != null) {
            speechStats.setSessionId(logSessionId);
        }
        if(Global.logEnabled) {
            NavLocationLog.getInstance().log("speechlog" + "...timestamp>>>" + timestamp +
                    "...logtag>>>" + logTag + "...voiceid>>>" + voiceId + "...sessionid>>>" + logSessionId +
                    "...result>>>" + result + "...timespace>>>" + timeSpacing);
        }
        // -10000 marks a wakeup record that is written to a local file instead of the session log
        if(timeSpacing != -10000L) {
            sessionId = logSessionId;
            logParams = new HashMap<String,String>(7);
            logParams.put("e", "30000");
            logParams.put("timestamp", timestamp);
            logParams.put("voiceid", voiceId);
            logParams.put("result", result);
            logParams.put("logtag", logTag);
            logParams.put("sessionid", logSessionId);
            // Only a positive elapsed time is logged; zero or negative values omit the key.
            if(timeSpacing > 0) {
                logParams.put("timespacing", "" + timeSpacing);
            }
            SessionLog.logMap(logParams);
        }else{
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    FileLogger.logForced("wakeup" + createTime + ".log", result);
                }
            });
        }
    }

    public void speakIfActive(String text,String info) {
        // Empty text is never spoken.
        if(isSpeechActive() && EmptyUtils.isNotEmpty(text)) {
            speakText(text,info);
        }
    }

    private void speakText(String text,String info) {
        speakTextAndRecord(text, info, true);
    }

    private void speakTextAndRecord(String text,String info,boolean closeBlock) {
        if(!isSpeechActive()) {
            return;
        }
        // Flags whether the text closes the session, then sends it through onSemanticInfo so it
        // reaches the panel like a server result.
        speechManager.setFlagForKey(text,closeBlock);
        onSemanticInfo(new SpeechSemanticInfo(text, info, null, null, null, closeBlock, 0, null, null,null));
    }

    @Override
    public void onGuideInfo(String resultStr) {
        // Wakeup guidance is handled only outside a session, and local recognition only during
        // one.
        if(!getInstance().isSpeechActive()){
            Bundle bundle = new Bundle();
            bundle.putString("voiceWakeup",resultStr);
            Message msg = new Message();
            msg.what = 112;
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onAsrText(String resultStr) {
        if(getInstance().isSpeechActive()) {
            Bundle bundle = new Bundle();
            bundle.putString("voicelocalrecog", resultStr);
            Message message = new Message();
            message.what = 113;
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }

    @Override
    public boolean isInterruptible() {
        return NavTtsPlayer.getInstance().isInitialized();
    }

    @Override
    public void onTtsPlayRequest(String text) {
        // On the car SDK path replies are spoken by the SDK, otherwise by the navigation TTS
        // player.
        if(SpeechConfig.useCarSdk){
            VoiceAssistantController.getInstance().speak(text);
        }else {
            NavTtsPlayer.getInstance().playText(text,true);
        }
    }

    @Override
    public void onTtsEnd() {
        // Stops both players, but only during a session.
        if (isSpeechActive()) {
            NavTtsPlayer.getInstance().stopSpeaking();
            if (SpeechConfig.useCarSdk) {
                VoiceAssistantController.getInstance().stopSpeak();
            }
        }
    }

    @Override
    public void onRecognizeStart() {
        VoiceAssistantController.getInstance().release();
    }

    @Override
    public void onPlayStateChange(boolean autoContinue, boolean errorEnd) {
        VoiceAssistantController.getInstance().setRecognitionEnabled(autoContinue, errorEnd);
    }

    private String getGuidanceText(int type, String stepName) {
        Page currentPage = MapUtils.getCurrentPage();
        // Default text names the missing item, and type 4 defaults to a clear-road sentence.
        String tts = String.format("抱歉，没有找到%s相关信息", stepName);
        if (4 == type)
            tts = "前方道路畅通.";
        if (currentPage != null && currentPage instanceof NavPage && LocationController.getInstance().isNavigating()) {
            final NavPage navPage = (NavPage) currentPage;
            String fallbackTts;
            DriveRouteState driveRouteState;
            // Type 5 falls back to an arrival-time sentence built from the selected route's
            // duration.
            if (5 == type && (driveRouteState = RouteManager.getInstance().getDriveRouteState()) != null && driveRouteState.getSelectedRoute() != null) {
                fallbackTts = "预计" + NaviDisplayUtils.formatDurationSpans((long) driveRouteState.getSelectedRoute().getTimeMS(), true) + "后到达目的地。";
            } else {
                fallbackTts = tts;
            }
            GuidanceMessage messages = navPage.getGuidanceMessage(type);
            // A guidance message wins; its optional text becomes the display, else the spoken text
            // is reused.
            if (messages != null
                    && EmptyUtils.isNotEmpty(messages.mGuidance)) {
                tts = messages.mGuidance;
                String displayStr = messages.mOptGuidance;
                speakText(tts, EmptyUtils.isEmpty(displayStr) ? tts : displayStr);
            } else {
                speakText(fallbackTts, fallbackTts);
            }
        } else {
            String strReboot = SpeechConfig.unavailableReply;
            speakText(strReboot,strReboot);
        }
        // Returns tts, not the fallback. For example, type 5 without guidance speaks the arrival
        // time but returns the default text.
        return tts;
    }

    @Override
    public void onTtsTextReceived(String text) {
        // On the car SDK path, text ends the local session and goes to the SDK assistant.
        if(SpeechConfig.useCarSdk){
            setVoiceState(4);
            VoiceAssistantController.getInstance().sendText(text);
        }
    }

    public void refreshNavSpeech() {
        // Resets the service session and hides the result panel on the main thread if it is
        // showing.
        if (speechManager != null) {
            speechManager.resetSession();
        }
        if(NavSpeechResultPanel.getInstance().isShowing()) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    NavSpeechResultPanel.getInstance().hide();
                }
            });
        }
    }

    public void stopSpeak() {
        if (speechManager != null) {
            speechManager.finishSpeech();
        }
    }

    public void showListenText(String text) {
        onQuickResult(text, true, false);
    }

    private void onCarVoiceCommand(SiriCommand command) {
        // Starts the helper activity when the app is missing or in the background, then handles
        // the command JSON with uuid as info and ip as keyword.
        if (MapUtils.getMainActivity() == null || MapUtils.getMainActivity().isInBackground()) {
            SpeechHelper.startSiriActivity(MapUtils.getApplication(), command);
        }
        if (command != null && EmptyUtils.isNotEmpty(command.getCmdJson())) {
            handleSiriTextCommand(command.getCmdJson(), command.getUuid(), command.getIp(), 0);
        }
    }

    public void handleSiriTextCommand(final String text, final String info, final String keyword, final int index) {
        // Commands are refused with a toast until the car unit is activated.
        if (!CarMachineUtils.isActivated()) {
            CustomToast.makeText(MapUtils.getMainActivity(), R.string.sogounav_cannot_support_before_active, 0).show();
            return;
        }
        AppLog.error("navtts", "AISpeechControler>>> handleSiriTextCommand：" + text);
        if (!getInstance().isSpeechActive()) {
            AppLog.error("navtts", "AISpeechControler>>> handleSiriTextCommand(isSleep)：" + text);
            Page page = MapUtils.getCurrentPage();
            if (page != null && page instanceof BasePage) {
                BasePage basePage = (BasePage) page;
                // On a page without the voice view, or a search-other page, MainPage opens and the
                // command retries after 100 ms. Indexes 0 to 2 each retry, so index 3 goes on
                // anyway.
                if (!basePage.keepsVoiceView() || basePage instanceof SearchOtherResultPage) {
                    MapUtils.openPage(MainPage.class, null);
                    AppLog.error("navtts", "AISpeechControler>>> handleSiriTextCommand is not voice page(index)：" + index);
                    if (index <= 2) {
                        HandlerThreads.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleSiriTextCommand(text, info, keyword, index + 1);
                            }
                        }, 100L);
                        return;
                    }
                }
            }
            AppLog.error("navtts", "AISpeechControler>>> handleSiriTextCommand(startPage over)：" + text);
            // Outside a session sendSpeechText sends the request; on success the command is sent
            // once the session is active.
            if (getInstance().sendSpeechText(text, info, keyword)) {
                parseSiriCmd(text, info, keyword, 0);
            } else {
                // If sending fails, the command retries after 500 ms once the service reports
                // ready, and the one-shot callback then removes itself.
                getInstance().setServiceCallback(new ServiceStateCallback() {
                    @Override
                    public void onReady() {
                        HandlerThreads.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleSiriTextCommand(text, info, keyword, 0);
                            }
                        }, 500L);
                        AISpeechController.getInstance().setServiceCallback(null);
                    }

                    @Override
                    public void onDisconnected() {}
                });
            }
        } else {
            AppLog.error("navtts", "AISpeechControler>>> handleSiriTextCommand(isWakeup)：" + text);
            // During a session the current one ends first, then the command retries from index 0
            // after 260 ms.
            getInstance().setVoiceState(4);
            HandlerThreads.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleSiriTextCommand(text, info, keyword, 0);
                }
            }, 260L);
        }
    }

    private void parseSiriCmd(final String text, final String info, final String keyword, final int index) {
        AppLog.error("navtts",
                "AISpeechControler>>> onParseSiriCmd()：index = " + index + ", mStrJsonCmd: " + text);
        HandlerThreads.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Polls every 200 ms for at most eight attempts, indexes 0 to 7, then gives up
                // without a reply.
                if (index >= 8) {
                    return;
                }
                if (AISpeechController.getInstance().isSpeechActive()) {
                    AppLog.error("navtts",
                            "AISpeechControler>>> onParseSiriCmd()>>> mSpeechControler.sendVoiceAssistantCmdJson , index = "
                            + index);
                    MainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on the main thread, since the session may end during
                            // the 100 ms delay.
                            if (AISpeechController.getInstance().isSpeechActive()) {
                                AppLog.error("navtts",
                                        "AISpeechControler>>> onParseSiriCmd()>>> MainHandler.post2Main = " + index);
                                speechManager.sendTripleCommand(text, info, keyword);
                            }
                        }
                    }, 100L);
                } else {
                    parseSiriCmd(text, info, keyword, index + 1);
                }
            }
        }, 200L);
    }

    private void onCarVoiceData(VoiceData data) {
        // Car SDK data is forwarded only during a session.
        if (isSpeechActive() && data != null) {
            speechManager.sendEntry(data);
        }
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            SpeechHelper.handleSiriIntent(intent);
        }
    }

    private SpeechPoi handleSearchPoi(SpeechPoi returnPoi,boolean isSessionEnd, int endFlag){
        if (returnPoi != null) {
            return returnPoi;
        }
        if (isSessionEnd) {
            FavorSyncPoiBase poi = null;
            // endFlag 2 or 22 uses the home favourite, 3 or 23 the work favourite; any other flag,
            // or no coordinates, returns null.
            if (endFlag != 2 && endFlag != 22) {
                if (endFlag == 3 || endFlag == 23) {
                    ServiceLocator.getFavoriteStore();
                    poi = FavoritesModel.getWorkPlace();
                }
            } else {
                ServiceLocator.getFavoriteStore();
                poi = FavoritesModel.getHomePlace();
            }
            if (poi != null && poi.getPoi() != null && poi.getPoi().getCoord() != null) {
                SpeechPoi speechPoi = new SpeechPoi();
                speechPoi.name = poi.getPoi().getName();
                speechPoi.longitude = poi.getPoi().getCoord().getX();
                speechPoi.latitude = poi.getPoi().getCoord().getY();
                return speechPoi;
            }
        }
        return returnPoi;
    }

    public void replayRouteSpeech(){
        // Replays with endFlag 1, so the reply closes the session; null stored texts are rebuilt
        // by speakRouteResult.
        speakRouteResult(routeSpeechText,routeDisplayText,1,-1);
    }

    @Override
    public void onSpeechStart() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                MapWrapper mapWrapper = MapUtils.getMapController2();
                if (mapWrapper != null) {
                    // Zooms to level 14 around the current centre without animation, then switches
                    // the locate button to navigation mode.
                    mapWrapper.zoomTo(14, mapWrapper.getCenter(), false, 0L, -1, null);
                    LocBtnManager.getInstance().gotoNav();
                }
            }
        });
    }

    @Override
    public void onPoiSelected(final SpeechPoi markPoi,int selectType) {
        if(markPoi == null)
            return;
        Poi poi = new Poi();
        poi.setName(markPoi.name);
        poi.setUid(markPoi.city);
        poi.setDataId(markPoi.district);
        poi.setCoord(new Coordinate(markPoi.longitude,markPoi.latitude));
        Page currentPage = MapUtils.getCurrentPage();
        boolean refresh = false;
        Poi markPoint = null;
        // A matching POI on a result page is used and the list refreshed later; on the navigation
        // page the helper looks for one; otherwise the spoken POI is used.
        if (currentPage != null && currentPage instanceof SearchResultPage) {
            markPoint = ((SearchResultPage)currentPage).findMatchingPoi(poi);
            refresh = markPoint != null;
        } else if(currentPage != null && currentPage instanceof NavPage){
            markPoint = SpeechHelper.findMatchingPoi(poi);
        }
        if(markPoint == null){
            markPoint = poi;
        }
        boolean marked;
        // Type 0 adds a favourite unless one exists, 1 sets home and 2 sets work; any other type
        // marks nothing.
        if (selectType == 0) {
            if (ServiceLocator.getFavoriteStore().findFavorByPoi(markPoint) != null) {
                marked = false;
            } else {
                FavorSyncPoiBase favorPoi = FavoriteAgent.createPoiFavorite(markPoint);
                marked = FavoriteAgent.addPoiFavorite(favorPoi,true,false);
                if(marked) {
                    ServiceLocator.getFavoriteStore().showFavorPoi(favorPoi);
                    ServiceLocator.getFavoriteStore().addFavorInfo(favorPoi);
                }
            }
        } else {
            marked = selectType == 1 ? FavoriteAgent.updateMyPlace("MY_HOME", markPoint, false)
                    : selectType == 2 ? FavoriteAgent.updateMyPlace("MY_WORK", markPoint, false) : false;
        }
        if (marked) {
            CustomToast.showResText(R.string.sogounav_common_add_favorite_success, 0).show();
            if (refresh) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Page currentPage = MapUtils.getCurrentPage();
                        if (currentPage != null && currentPage instanceof SearchResultPage) {
                            ((SearchResultPage)currentPage).refreshResultList();
                        }
                    }
                });
            }
        }
    }

    public void setServiceCallback(ServiceStateCallback callback) {
        this.serviceCallback = callback;
    }

    @Override
    public void onNoSpeechTimeout() {
        // Fires the ready callback, which handleSiriTextCommand uses to resend a command.
        if (serviceCallback != null) {
            serviceCallback.onReady();
        }
    }

    @Override
    public void onAddressReceived(String city){
        MainActivity activity = MapUtils.getMainActivity();
        // Empty city names are ignored.
        if(activity != null && EmptyUtils.isNotEmpty(city)) {
            activity.setCurrentCity(city);
        }
    }

    public boolean isVoiceDialogShown() {
        return voiceMaskView != null && voiceMaskView.isVoipShowing();
    }

    private void onVoiceMaskShow() {
    }

    private void onVoiceMaskHide() {
    }

    /**
     * Route-source flags 1, 2 and 3 make route ids queried and the reply close the session.
     */
    private boolean isRouteSourceType(int type) {
        return type == 1 || type == 2 || type == 3;
    }

    @Override
    public void onConnectionLost() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onTimeUpdate(int stopCode) {

    }

    public void setExtraInfo(String extraInfo) {

    }

    @Override
    public void onEndOfSpeech() {

    }

    @Override
    public void onPromptMessage(String reason) {

    }

    /**
     * onReady follows onNoSpeechTimeout and onDisconnected follows onSpeechFinished.
     */
    public interface ServiceStateCallback {
        void onReady();

        void onDisconnected();
    }

    /**
     * Receives doSpecialOrder's tts, which may be null.
     */
    public interface ResultCallback {
        void onResult(String ttsStr);
    }

    /**
     * Static, so it holds no controller reference and forwards each car command and data item
     * through getInstance.
     */
    private static class CarSdkListener implements VoiceAssistantController.CommandListener {

        @Override
        public void onReceiveCommand2(SiriCommand command) {
            AISpeechController.getInstance().onCarVoiceCommand(command);
        }

        @Override
        public void onReceiveMessage(VoiceData data) {
            AISpeechController.getInstance().onCarVoiceData(data);
        }
    }

    /**
     * Receives session start and stop, the display text of each result and each recognition
     * result.
     */
    public interface SpeechEventListener {
        public void onSpeechStart();

        public void onSpeechText(String text);

        public void onSpeechResult(String text, boolean finalResult);

        public void onSpeechStop();
    }

    /**
     * onWakeState fires on every wake and onSleepState only on the first sleep after it.
     */
    public interface WakeStateListener {
        void onSleepState();

        void onWakeState();
    }

    /**
     * Supplies the city sent with map info; an empty answer falls back to the default city.
     */
    public interface CityInfoProvider {
        String getCurrentCityInfo();
    }
}
