/*
 * Connects a speech-recognition controller to the map app. As the single listener of
 * SpeechControler, it receives wakeups, recognized text, server replies and special order codes.
 * It turns each reply, which can carry POIs, route ids and end flags, into navigation, route
 * queries, POI searches, map actions or favorite updates. Many callbacks pack their arguments into
 * a Bundle and post a message to mAISpeechHandler, which runs on the main looper and dispatches by
 * message code. The isWakeup flag gates most UI and TTS output, and handleWakeUpState and onSleep
 * reset the per-session fields. init must supply a context before startAISpeechService does
 * anything, and the layout controller exists only once init has found the main activity.
 */
package com.evrovan.map.android.sogounav.aispeech;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrovan.car.sdk.ConfigManager;
import com.evrovan.car.sdk.SogouNavManager;
import com.evrovan.car.sdk.SogouNavModel;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.sogounav.history.HistoryTools;
import com.evrovan.map.android.maps.location.LocBtnManager;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.sogounav.search.localtype.LocalKeyWord;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.PermissionUtil;
import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.SogouNavDataManager;
import com.evrovan.map.android.sogounav.aispeech.navspeech.NavSpeechResultPanel;
import com.evrovan.map.android.sogounav.aispeech.navspeech.SpeechPoiTrafficUtils;
import com.evrovan.map.android.sogounav.broadcast.BroadcastInterface;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.carmachine.CarmachineHandleUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.favorite.FavoritesModel;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.route.RouteSearchService;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteQuery;
import com.evrovan.map.android.sogounav.route.RouteSearchUtils;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.android.sogounav.route.drive.DriveQueryService;
import com.evrovan.map.android.sogounav.route.drive.DriveSearchType;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.android.sogounav.search.poi.SearchOtherResultPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultParser;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.speech.Constant;
import com.evrovan.map.android.speech.SpeechControler;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.android.speech.utils.LocationThread;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.log.SiriLog;
import com.evrovan.map.mobile.mapsdk.data.Division;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDataConverter;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.mobile.utils.CommonParamsGetter;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.speech.sdk.service.WakeupSpeechInfo;
import com.evrovan.speech.wakeupkws.VoiceWakeuper;
import com.evrovan.tts.offline.listener.TTSPlayerListener;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AISpeechControler implements SpeechControler.SpeechResultReceiveListener {

    private static final String TAG = "AISpeechControler";
    /**
     * Short clip played when voice activity detection reports the end of speech. It is created in
     * initMediaPlayer on the location thread about three seconds after the service starts, so it
     * stays null until then.
     */
    private MediaPlayer mSpeechEndHintPlayer;

    /**
     * Clip played before a programmatic wakeup in handleAvoidJamSpeech and handleDelaySpeech. Each
     * of those replaces its completion listener, and that listener performs the actual wakeup, so
     * the clip always finishes before recognition begins.
     */
    private MediaPlayer mSpeechWakeUpPlayer;

    /**
     * Public codes for the same handler that is given to SpeechPoiTrafficUtils in the constructor,
     * so that utility can post them. Both cases call back into it on the main thread.
     */
    public static final int MSG_DELAY_QUERY_TRAFFIC = 400;
    public static final int MSG_DELAY_DRAW_TRAFFIC_LINE = 401;

    /**
     * Private message codes for mAISpeechHandler. Each matches one case in handleMessage, and the
     * sender must put its arguments in the message Bundle under exactly the keys that case reads.
     */
    private static final int MSG_ON_VOLUME_CHANGE = 101;

    private static final int MSG_ON_NAVI_ONSERVER = 102;

    private static final int MSG_NAVI_TO = 103;

    private static final int MSG_DELAY_REMOVE_SPEECH_VIEW = 104;

    private static final int MSG_DELAY_END_SESSION = 105;

    private static final int MSG_FlIGHT_TO = 106;

    private static final int MSG_ON_SERVICE_STATE_CHANGED = 107;

    private static final int MSG_ON_NAVING_STATE_CHANGED = 108;

    private static final int MSG_VOICE_SEARCH_RESULT = 109;

    private static final int MSG_SPECIAL_ORDER = 110;

    private static final int MSG_SHOW_POI_TRAFFIC = 111;

    private static final int MSG_VOICE_WAKE_UP = 112;

    private static final int MSG_VOICE_LOCAL_RECOGNIZE = 113;

    private static final int MSG_NAVI_REQUESTBY_ROUTEID = 114;

    private static final int MSG_ADD_CURLOC_AS_HOME = 115;

    private static final int MSG_ADD_CURLOC_AS_COMPANY = 116;

    private static final int MSG_QUERY_CURRENT_ROADNAME = 117;

    private static final int MSG_REQUERY_ROUTE = 118;

    private static final int MSG_QUERY_VIOLATION = 119;

    /**
     * Created on first use by getInstance and never replaced afterwards.
     */
    private static AISpeechControler mInstance;

    private SpeechControler mSpeechControler;
    AudioManager audioManager;

    /**
     * Last state reported by onServerStateChange and reset to 0 on sleep. The value -3 lengthens
     * the state-change debounce to 4000 ms and makes OnRouteSuccess end the session instead of
     * only removing the view.
     */
    private int mCurrentServerState;
    /**
     * Created in init only when the main activity is present, which is why most methods check it
     * for null.
     */
    AISpeechSogouLayoutControler mAISpeechSogouLayoutControler;
    private Context mContext;
    /**
     * search_key of the POI last used as a navigation target or flight POI, exposed through
     * getSpeechPoiKeywords. Cleared at wakeup and at sleep.
     */
    private String mSpeechPoiKeywords;

    /**
     * Destination POI of the current voice session. Its endFlag drives isQueryDestTraffic (7) and
     * isQueryDestCharge (55), and its presence makes isNavResultFromSpeech true and lets
     * OnRouteSuccess announce the route.
     */
    private SpeechPoi mSpeechPoi;
    private SpeechPoi mViaSpeechPoi;
    private String mNavSource;

    /**
     * Last parsed voice search result, handed to local recognition so follow-up commands can refer
     * to it. Cleared at wakeup and sleep.
     */
    PoiQueryResult mLastSpeechResults;

    /**
     * Time of the last heartbeat sent to the speech service. sendHeartInfo compares against it to
     * send at most one heartbeat every 15 seconds unless forced.
     */
    private long mLastTime;
    private LocationInfo mLastLocationInfo;
    /**
     * Set and cleared by the connect and disconnect callbacks. setExtraIntentAsr uses it to choose
     * between forwarding text immediately and holding it until onCreate.
     */
    private boolean isServiceConnected;

    private String mExtraIntentAsr;

    /**
     * Comma-joined "key:value" list of the common request parameters. It is built once on the
     * first heartbeat and reused for every later heartbeat.
     */
    private String mClientBlog;

    /**
     * Type given to the last onWakeup and reset to 0 on sleep. Type 4 is what isWakeupByAvoidJam
     * reports, and it hides the content view right after wakeup.
     */
    private int mWakeUpType;
    /**
     * Request string of the last search result, reused when a later result arrives without one.
     */
    private String mLastqueststr;

    /**
     * Set in handleWakeUpState. Log callbacks subtract it from the current time to report how long
     * the session has been running.
     */
    private long mWakeUpTime;

    /**
     * Construction time, used in the name of the local wakeup log file so that each process run
     * writes its own file.
     */
    private long mCreateTime;
    /**
     * Route ids and reply texts saved by queryRouteByRouteId. OnRouteByRouteIdSuccess replays the
     * saved texts when a route requested by id completes elsewhere.
     */
    private ArrayList<String> mRouteIds;
    private String mCurrentRouteIdTTsStr;
    private String mCurrentRouteIdDisPlaystr;

    /**
     * Session id tied to a navigation result. It is copied from mCurrerentSessionId by
     * valuidSessionId and cleared by resetSessionId.
     */
    private String mValuidSessionId;

    /**
     * Throttles onRmsChanged so the level animation is updated at most once every 200 ms.
     */
    private long mlastSetRmsTime;

    /**
     * True from handleWakeUpState until onSleep. While false, replies, TTS forwarding, level
     * updates and most UI changes are skipped.
     */
    boolean isWakeup;

    HashMap<String, String> mSpeechLogs;
    private String mCurrerentSessionId;

    private SpeechStateChangedListener mSpeechStateChangedListener;
    private onServiceConnectedListener mOnServiceConnectedListener;
    private SpeechDialogueListener mSpeechDialogueListener = null;
    /**
     * mDelaySpeechPoi is a copy of a session POI that carried delay_text; it is kept after a route
     * succeeds only if it matches the destination. mlastDelaySavePoi is the POI last reported
     * through onSpeechDelayWakeUp.
     */
    private SpeechPoi mDelaySpeechPoi;
    private SpeechPoi mlastDelaySavePoi;

    /**
     * TTS text of the last reply with endFlag -1. When playback of exactly that text completes,
     * the view switches to state 4 instead of 6.
     */
    private String mCurrentTTsNoResultPlayText;
    /**
     * TTS text of the last reply with endFlag -3. Playback of exactly that text sets view state 7
     * at both start and end. onSpeak clears both texts whenever a non-empty TTS arrives.
     */
    private String mCurrentTTsWaitForCustomerTxt;

    /**
     * Set from outside to mark a reroute requested by voice. It makes isNavResultFromSpeech true
     * and is cleared at wakeup and sleep.
     */
    private boolean isReRouteByVoice;

    public static final String KEEP_VOICE_SHOW = "voice.keep.show.speech.view";

    /**
     * Bound to the main looper, so every case below runs on the UI thread whichever thread posted
     * the message. Missing ints fall back to -1 for volume, tactic and endFlag, and to 0 for
     * specialType.
     */
    Handler mAISpeechHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_ON_VOLUME_CHANGE:
                    Bundle datavolume = msg.getData();
                    if (datavolume != null) {
                        int volume = datavolume.getInt("volumeval", -1);
                        handleVolume(volume);
                    }
                    break;
                case MSG_ON_NAVI_ONSERVER:
                    Bundle datamsg = msg.getData();
                    if (datamsg != null) {
                        // These locals shadow the fields of the same name. The fields are assigned
                        // later, inside startNaviToPoi.
                        SpeechPoi mViaSpeechPoi = datamsg.getParcelable("via");
                        SpeechPoi mSpeechPoi = datamsg.getParcelable("end");
                        int tactic = datamsg.getInt("tactic", -1);
                        startNaviOnReceiveServer(mViaSpeechPoi, mSpeechPoi, tactic);
                    }
                    break;
                case MSG_NAVI_TO:
                    Bundle navtodata = msg.getData();
                    if (navtodata != null) {
                        SpeechPoi poi = navtodata.getParcelable("poi");
                        SpeechPoi viaPoi = navtodata.getParcelable("viaPoi");
                        SpeechPoi startPoi = navtodata.getParcelable("startPoi");
                        startNaviToPoi(startPoi, poi, viaPoi);
                    }
                    break;
                case MSG_DELAY_QUERY_TRAFFIC:
                    SpeechPoiTrafficUtils.getInstance().doDelayQueryPoiTraffic();
                    break;
                case MSG_DELAY_DRAW_TRAFFIC_LINE:
                    // Drops any further draw requests already queued, so several requests that
                    // pile up before this runs produce a single draw.
                    mAISpeechHandler.removeMessages(MSG_DELAY_DRAW_TRAFFIC_LINE);
                    SpeechPoiTrafficUtils.getInstance().addTrafficOverLineToMap();
                    break;
                case MSG_DELAY_REMOVE_SPEECH_VIEW:
                    if (mAISpeechSogouLayoutControler.isSpeechViewVisable()) {
                        mAISpeechSogouLayoutControler.removeSpeechView();
                    }
                    break;
                case MSG_DELAY_END_SESSION:
                    // Ends the session through the speech controller, using the same sleep type
                    // that forceSleep(4) passes elsewhere.
                    mSpeechControler.sleep(4);
                    break;
                case MSG_FlIGHT_TO:
                    Bundle flightTobundle = msg.getData();
                    if (flightTobundle != null) {
                        SpeechPoi poi = flightTobundle.getParcelable("poi");
                        HandleFlightPoi(poi);
                    }
                    break;
                case MSG_ON_SERVICE_STATE_CHANGED:
                    break;
                case MSG_ON_NAVING_STATE_CHANGED:
                    Bundle mainbundle = msg.getData();
                    if (mainbundle != null) {
                        String navstate = mainbundle.getString("navState");
                        handlerNavingStateChange(navstate);
                    }

                    break;
                case MSG_VOICE_SEARCH_RESULT:
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String queststr = bundle.getString("request");
                        String resultstr = bundle.getString("result");
                        boolean isShowFamousPoi = bundle.getBoolean("isShowFamousPoi");
                        String extrainfo = bundle.getString("extrainfo");
                        // A message with an empty result string is dropped here, before any
                        // parsing.
                        if (!NullUtils.isNull(resultstr)) {
                            startHandleSearchResult(queststr, resultstr, isShowFamousPoi, extrainfo);
                        }
                    }
                    break;
                case MSG_SPECIAL_ORDER:
                    Bundle specialbundle = msg.getData();
                    if (specialbundle != null) {
                        int specialType = specialbundle.getInt("specialType", 0);
                        String extraInfo = specialbundle.getString("extrainfo");
                        doSpecialOrder(specialType, extraInfo);
                    }
                    break;
                case MSG_SHOW_POI_TRAFFIC:
                    Bundle pois = msg.getData();
                    if (pois != null) {
                        String requestpoi = pois.getString("requeststr");
                        String resultpoi = pois.getString("resultstr");
                        SpeechPoiTrafficUtils.getInstance().showPoitraffic(requestpoi, resultpoi);
                    }
                    break;
                case MSG_VOICE_WAKE_UP:
                    Bundle wakeupbuldle = msg.getData();
                    if (wakeupbuldle != null) {
                        String mapType = wakeupbuldle.getString("voiceWakeup");
                        // The true argument marks this call as coming from a wakeup word;
                        // doSpecialOrder calls the same method with false.
                        AiSpeechUtils.onMapDirect(mapType, true);
                    }
                    break;
                case MSG_VOICE_LOCAL_RECOGNIZE:
                    Bundle localbuldle = msg.getData();
                    if (localbuldle != null) {
                        String localRecognizeText = localbuldle.getString("voicelocalrecog");
                        AiSpeechUtils.onLocalRecognize(localRecognizeText, mLastSpeechResults);
                    }
                    break;
                case MSG_NAVI_REQUESTBY_ROUTEID:
                    Bundle routebyRouteIdbuldle = msg.getData();
                    if (routebyRouteIdbuldle != null) {
                        String ttsStr = routebyRouteIdbuldle.getString("ttsStr");
                        String disPlaystr = routebyRouteIdbuldle.getString("disPlaystr");
                        int endFlag = routebyRouteIdbuldle.getInt("endFlag", -1);
                        ArrayList<String> routeIds = routebyRouteIdbuldle.getStringArrayList("routeIds");
                        SpeechPoi poiId = routebyRouteIdbuldle.getParcelable("poi");

                        queryRouteByRouteId(ttsStr, disPlaystr, endFlag, routeIds, poiId);
                    }
                    break;
                case MSG_ADD_CURLOC_AS_HOME:
                    // Passes 1 for the home message and 2 for the company message. This matches
                    // getFlagBySpeech, where 1 maps to home and 2 to company.
                    AiSpeechUtils.saveLocToMyPlace(1);
                    break;
                case MSG_ADD_CURLOC_AS_COMPANY:
                    AiSpeechUtils.saveLocToMyPlace(2);
                    break;
                case MSG_QUERY_CURRENT_ROADNAME:
                    AiSpeechUtils.queryCurrentRoadName();
                    break;
                case MSG_REQUERY_ROUTE:
                    AiSpeechUtils.requeryRoute();
                    break;
                case MSG_QUERY_VIOLATION:
                    AiSpeechUtils.queryViolation();
                    break;
            }
        }
    };

    private AispeechAudioControl mAispeechAudioControl;

    /**
     * Runs once through getInstance. It sets global speech flags and device log fields before
     * creating the SpeechControler, then hands the main-looper handler to the traffic utility and
     * initializes audio control with the application context.
     */
    private AISpeechControler() {
        Constant.isDebug = Global.DEBUG;
        Constant.IS_USE_WAKE_UP = false;

        Constant.LOG_BSNS = SysUtils.getBsns();
        Constant.LOG_PF = SystemUtil.getModel();
        Constant.LOG_MF = SystemUtil.getManufacture();

        mCreateTime = System.currentTimeMillis();

        mSpeechControler = new SpeechControler();

        SpeechPoiTrafficUtils.getInstance().doInit(mAISpeechHandler);

        mAispeechAudioControl = new AispeechAudioControl();
        mAispeechAudioControl.init(SysUtils.getApp());
    }

    /**
     * Double-checked lazy creation. After the first call, every caller gets the same instance
     * without taking the lock.
     */
    public static AISpeechControler getInstance() {
        if (mInstance == null) {
            synchronized (AISpeechControler.class) {
                if (mInstance == null) {
                    mInstance = new AISpeechControler();
                }
            }
        }
        return mInstance;
    }

    /**
     * Context, listener registration and the audio service are set only on the first call. The
     * layout controller is rebuilt on every call that finds the main activity, and each new one
     * starts with the speech view removed.
     */
    public void init(Context app, ViewStub asrTipViewStub) {
        if (mContext == null) {
            mContext = app;
            mSpeechControler.init(mContext);
            mSpeechControler.setLisenter(this);
            audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        }
        // A ViewStub can be inflated only once, so later calls must pass null or a fresh stub.
        if (asrTipViewStub != null) {
            asrTipViewStub.inflate();
        }
        MainActivity activity = SysUtils.getMainActivity();
        if (activity == null) return;
        mAISpeechSogouLayoutControler = new AISpeechSogouLayoutControler();
        mAISpeechSogouLayoutControler.init(mContext, (RelativeLayout) activity.findViewById(R.id.sogounav_voice_layout),
                mOnSogouLayoutClickListener);
        mAISpeechSogouLayoutControler.doRemoveSpeechView();
    }

    /**
     * Routes clicks on the voice layout into the wake, sleep, dog, help and call actions below.
     */
    AISpeechSogouLayoutControler.onSpeechLayoutClickListener mOnSogouLayoutClickListener = new AISpeechSogouLayoutControler.onSpeechLayoutClickListener() {


        @Override
        public void onWakeUpByClick() {
            // true marks a click, so forceWakeup skips the first-run guide check.
            forceWakeup(true);
        }

        @Override
        public void onSleepByClick() {
            forceSleep(1);
            // Logs tag "13" with the elapsed time since wakeup, recording that the user closed the
            // session by tapping.
            onSpeechLogCallBack(String.valueOf(System.currentTimeMillis()), "", "", "13", mCurrerentSessionId, System.currentTimeMillis() - mWakeUpTime);
        }

        @Override
        public void onDogClick() {
            doDogClick();
        }

        @Override
        public void onHelpClick() {
            mAISpeechSogouLayoutControler.clearDogAnimation();
            AiSpeechUtils.openHelpPage(null);
        }

        @Override
        public void onVoipRequestClick() {
            sendVoipCallRequest();
        }

        @Override
        public void hangupVoipCall() {
            sendHangupVoipCall();
        }
    };

    private void sendHangupVoipCall() {
    }

    private void sendVoipCallRequest() {
    }


    /**
     * Has no effect before init has created the layout controller.
     */
    public void setDog(CycleWave vects, ImageView dogview, View dogbackground) {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.setNormalDog(vects, dogview, dogbackground);
        }
    }

    /**
     * Everything runs on the location thread. If the stored port is not a number, Integer.valueOf
     * throws and the rest of the configuration inside the try is skipped. The speech service is
     * still started after the catch.
     */
    public void startAISpeechService() {
        if (mContext == null) return;
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mContext != null) {
                        String ipserver = Settings.getInstance(mContext).getSpeechIpAddress();
                        String portServer = Settings.getInstance(mContext).getSpeechPort();
                        int port = Integer.valueOf(portServer);
                        updateServerIpAndPort(ipserver, port, false);
                        boolean canWakeUpSpeech = Settings.getInstance(mContext).getCanWakeUpSpeech();
                        // The external voice assistant is used only when the app is not in nav-app
                        // mode, the navigation app is installed and the assistant is not disabled
                        // in settings. In that case user wakeup is turned off and the assistant
                        // controller is wired to the TTS listener and the voice-data callback.
                        Constant.isHasVoiceAssistant = !SwitchAppModeUtils.isInNavAppMode() && SogouNavManager.isNavAppInstalled(mContext) && !Settings.getInstance(mContext).isDisableSiriAssisstant();
                        if (Constant.isHasVoiceAssistant) {
                            canWakeUpSpeech = false;
                            ConfigManager.getInstance().initilize(mContext, "SogouNav_appId", "SogouNav_appToken");
                            SogouVoiceAssisTantCtrl.getInstance().doInit(mContext, mSogouTTSListener, new OnSysVoiceDataCallBack());
                        }
                        // Runs only after canWakeUpSpeech may have been forced to false above, so
                        // the assistant case never enables the wake word.
                        setUserSetCanWakeUp(canWakeUpSpeech);
                        mSpeechControler.setShouldEnableWakeUp(true);
                        Constant.DeviceId = SysUtils.getUvid();
                        Constant.isEnableVoiceInterrupt = Settings.getInstance(mContext).isVoiceInterruptModeEnabled();
                        Constant.isEnableSilentMode = Settings.getInstance(mContext).isVoiceSilentModeEnabled();
                        Constant.isOnTelePhone = true;
                        Constant.isLeftMic = true;
                        Constant.isDevHasAecInHardWare = false;
                        Constant.isNeedCestisnr = true;
                        Constant.IS_CAN_USE_VOIP = false;

                        Constant.isEnableLocalReconize = false;
                        Constant.WAKE_UP_KEY_WORD_SCORE = -7;
                        if (Constant.isHasVoiceAssistant) {
                            Constant.IS_USE_WAKE_UP = false;
                        }
                        initMediaPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the speech service starts even when the configuration above
                // failed.
                mSpeechControler.startAISpeechService();
                AiSpeechUtils.judgeRefreshServerIp(false);
                // Checks favorites and navigation-end records five seconds later without forcing
                // either sync, so startup work is not delayed.
                checkLocalFavAndNavHisSyncState(true, false, true, false, 5000);
            }
        });
    }

    /**
     * Posts the sync check to the background handler after delayMillis. The four flags pass
     * through unchanged to AiSpeechUtils.
     */
    public void checkLocalFavAndNavHisSyncState(final boolean checkfavor, final boolean forcefav, final boolean checkNavEnd, final boolean forceNavend, long delayMillis) {
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                AiSpeechUtils.checkLocalFavAndNavHisToServer(checkfavor, forcefav, checkNavEnd, forceNavend);
            }
        }, delayMillis);
    }

    public void stopAISpeechService() {
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                if (mSpeechControler != null) {
                    mSpeechControler.stopAISpeechService();
                }
            }
        });
    }

    @Override
    public void onWakeup(boolean isCallByCall, int wakeUpType) {
        handleWakeUpState();

        HashMap<String, String> maps = new HashMap<>(2);
        maps.put("e", "9703");
        String type = "0";
        if (wakeUpType == 0) {
            type = "1";
        }
        mWakeUpType = wakeUpType;
        maps.put("type", type);
        LogUtils.sendUserLog(maps, 0);

        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.setShouldShowDogAnim(isCallByCall);
        }

        // Opens the view only when it is hidden and the current page keeps the voice view. For an
        // avoid-jam wakeup (type 4), the content is hidden again at once.
        if (mAISpeechSogouLayoutControler != null && !mAISpeechSogouLayoutControler.isSpeechViewVisable()) {
            Page mainPage = SysUtils.getCurrentPage();
            if (mainPage != null && mainPage instanceof BasePage) {
                BasePage mainBasePage = (BasePage) mainPage;
                if (mainBasePage.keepsVoiceView()) {
                    onAispeechvoiceimgClick(isCallByCall);
                    if (mWakeUpType == 4 && mAISpeechSogouLayoutControler != null) {
                        mAISpeechSogouLayoutControler.hideSpeechView();
                    }
                }
            }
        }

        if (mSpeechStateChangedListener != null) {
            mSpeechStateChangedListener.onWakeUp();
        }

        if (mSpeechDialogueListener != null) {
            mSpeechDialogueListener.onWakeup();
        }

        SogouNavActivityStateProcessor.getInstance().keepScreenOnWake();

        BroadcastInterface.getInstance().sendVoiceState(1);
    }

    /**
     * Cancels delayed view removal and session end left from a previous session, so they cannot
     * tear down this one. Navigation TTS is stopped and silenced for the session, and onSleep
     * restarts it.
     */
    public void handleWakeUpState() {
        mWakeUpTime = System.currentTimeMillis();
        isWakeup = true;
        mAISpeechHandler.removeMessages(MSG_DELAY_REMOVE_SPEECH_VIEW);
        mAISpeechHandler.removeMessages(MSG_DELAY_END_SESSION);
        mSpeechPoiKeywords = null;
        mSpeechPoi = null;
        mRouteIds = null;
        isReRouteByVoice = false;
        mViaSpeechPoi = null;
        mNavSource = null;
        mLastSpeechResults = null;
        NavTtsPlayer.getInstance().stopPlay();
        NavTtsPlayer.getInstance().setSilent(true);
    }

    @Override
    public void onQueryRoute(List<SpeechPoi> mViaSpeechPoi, SpeechPoi mSpeechPoi, int tactic) {
        Bundle data = new Bundle();
        if (mViaSpeechPoi != null && mViaSpeechPoi.size() > 0) {
            data.putParcelable("via", mViaSpeechPoi.get(0));
        }
        data.putParcelable("end", mSpeechPoi);
        data.putInt("tactic", tactic);
        Message msg = new Message();
        msg.what = MSG_ON_NAVI_ONSERVER;
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }

    @Override
    public void onNavingStateChange(String state) {
        Bundle data = new Bundle();
        data.putString("navState", state);
        Message msg = new Message();
        msg.what = MSG_ON_NAVING_STATE_CHANGED;
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }

    @Override
    public void onServerStateChange(int state, String value) {
        if (mCurrentServerState != state) {
            mCurrentServerState = state;
            mAISpeechHandler.removeMessages(MSG_ON_SERVICE_STATE_CHANGED);
            mAISpeechHandler.sendEmptyMessageDelayed(MSG_ON_SERVICE_STATE_CHANGED,
                    mCurrentServerState == -3 ? 4000 : 1000);
        }
    }

    @Override
    public void onValumeChanged(int volume) {
        Bundle data = new Bundle();
        data.putInt("volumeval", volume);
        Message msg = new Message();
        msg.what = MSG_ON_VOLUME_CHANGE;
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }


    /**
     * The server-reply path. It passes isforhandll as false and no start POI, so the reply is
     * ignored unless the session is awake.
     */
    @Override
    public void onSpeak(String tts, String display, String request, String resultstr,
                        SpeechPoi mSpeechPoi,
                        boolean isNaviRequest, int endFlag, SpeechPoi mViaSpeechPoi, List<String> routeIds, String extraInfo) {
        onSpeak(false, tts, display, request, resultstr, null, mSpeechPoi, isNaviRequest, endFlag, mViaSpeechPoi, routeIds, extraInfo);
    }

    /**
     * Central reply handler. It updates the displayed text, remembers texts that later change the
     * view state, then chooses one of three actions: query routes by id, switch guide mode, or
     * navigate. Independently it may start a POI search or a traffic display. playandShowResult
     * also calls it with only display text and no POIs, so only the display part runs then.
     */
    public void onSpeak(boolean isforhandll, String tts, String display, String request, String resultstr, SpeechPoi mStartSpeechPoi,
                        SpeechPoi mSpeechPoi,
                        boolean isNaviRequest, int endFlag, SpeechPoi mViaSpeechPoi, List<String> routeIds, String extraInfo) {

        // processPoi is called even when a POI is null.
        AiSpeechUtils.processPoi(mStartSpeechPoi);
        AiSpeechUtils.processPoi(mSpeechPoi);
        AiSpeechUtils.processPoi(mViaSpeechPoi);
        // A new non-empty TTS clears both remembered texts, so an older reply can no longer match
        // a later playback event.
        if (!NullUtils.isNull(tts)) {
            mCurrentTTsNoResultPlayText = "";
            mCurrentTTsWaitForCustomerTxt = "";
        }

        // Dropped while asleep unless the caller passes isforhandll true.
        if (!isWakeup && !isforhandll) return;

        boolean shouldRequestRouteById = judgeShouldRequestRouteById(routeIds, endFlag);
        String displayDefault = display;
        Log.v(TAG, "boss --- onSpeak " + display + ".....endFlag..." + endFlag + "......shouldRequestRouteById=" + shouldRequestRouteById + ".....extrainfo=" + extraInfo);

        // When routes will be fetched by id, a "please wait" placeholder replaces the server text.
        // With route ids that are not queried and endFlag 0, the TTS is played at once.
        if (shouldRequestRouteById) {
            displayDefault = "请稍候…";
        } else if (routeIds != null && routeIds.size() > 0) {
            if (endFlag == 0) {
                mSpeechControler.ttsplay(tts, false);
            }
        }


        if (mAISpeechSogouLayoutControler != null) {
            if (NullUtils.isNotNull(displayDefault)) {
                mAISpeechSogouLayoutControler.addContent(true, true, displayDefault, false, isNaviRequest);
            }
            // endFlag -1 (no result) sets view state 3 and remembers the TTS. endFlag -3 remembers
            // a non-empty TTS as the wait-for-user text.
            if (endFlag == -1) {
                mAISpeechSogouLayoutControler.setSpeechViewState(3);
                mCurrentTTsNoResultPlayText = tts;
            } else if (endFlag == -3 && !NullUtils.isNull(tts)) {
                mCurrentTTsWaitForCustomerTxt = tts;
            }
        }


        // When the server names home or work without a POI, this fills it in from the saved place.
        mSpeechPoi = preProcessHomeOrCompany(mSpeechPoi, isNaviRequest, endFlag);

        if (shouldRequestRouteById) {
            if (mSpeechPoi != null) {
                mSpeechPoi.endFlag = endFlag;
            }
            handleRequestRouteByRouteId(tts, display, routeIds, endFlag, mSpeechPoi);
            if (isNaviRequest) {
                notifyClientIsRequesting();
            }
        } else if (endFlag == 1 && NullUtils.isNotNull(extraInfo) && extraInfo.startsWith("navi_route_change_")) {
            handleAvodJamsementic(extraInfo);
        } else if ((mSpeechPoi != null || mViaSpeechPoi != null) && displayDefault != null && isNaviRequest) {
            if (endFlag == 4) {
                handleFlightDelay(mSpeechPoi);
            } else if (endFlag != 6) {
                if (mSpeechPoi != null) {
                    mSpeechPoi.endFlag = endFlag;
                }
                handleNaviTo(mStartSpeechPoi, mSpeechPoi, mViaSpeechPoi);
            }
            notifyClientIsRequesting();
        }
        if (!NullUtils.isNull(resultstr) && (!isNaviRequest || endFlag == 4 || endFlag == 1)) {//没导航，才查poi搜索
            // Searches run for non-navigation replies and for endFlag 4 or 1. Famous POIs are
            // shown only for endFlag 1 with no POI, no via and no route ids. Example: endFlag 1
            // with all of them null gives true, and endFlag 1 with a POI gives false.
            handleSearchResult(request, resultstr, endFlag != 1 || mSpeechPoi != null || mViaSpeechPoi != null || (routeIds != null && routeIds.size() > 0) ? false : true, extraInfo);
        }
        if (endFlag == 6 && NullUtils.isNotNull(resultstr) && NullUtils.isNotNull(resultstr)) {
            handleshowPoiTraffic(request, resultstr);
        }

        // The dialogue listener receives the text actually shown, including the placeholder.
        if (mSpeechDialogueListener != null) {
            mSpeechDialogueListener.onSpeak(displayDefault);
        }
    }

    /**
     * Examples: endFlag 2 with any non-empty list returns true. endFlag 0 while navigating returns
     * false. endFlag 0 while not navigating returns true for two ids and false for one. A null or
     * empty list always returns false.
     */
    private boolean judgeShouldRequestRouteById(List<String> routeIds, int endFlag) {
        boolean returnFlag = false;
        if (routeIds != null && routeIds.size() > 0) {
            if (isSessionEndByRouteId(endFlag)) {
                returnFlag = true;
            } else if (LocationController.getInstance().isNaving()) {
                returnFlag = false;
            } else {
                //未导航状态下，只有一个方案时不按路线id查询
                returnFlag = routeIds.size() != 1;
            }
        }
        return returnFlag;
    }

    @Override
    public void onRmsChanged(float rmsdb) {
        if (System.currentTimeMillis() - mlastSetRmsTime >= 200) {
            mlastSetRmsTime = System.currentTimeMillis();
            if (mAISpeechSogouLayoutControler != null && isWakeup) {
                mAISpeechSogouLayoutControler.onRmsChange(rmsdb);
            }
        }
    }

    @Override
    public void onCesticSnr(double snr) {
        if (mAISpeechSogouLayoutControler != null && isWakeup) {
            mAISpeechSogouLayoutControler.onCesticSnr(snr);
        }
    }

    @Override
    public void onReadyForSpeech() {

        if (mAISpeechSogouLayoutControler != null && isWakeup) {
            mAISpeechSogouLayoutControler.setSpeechViewState(1);
        }
    }

    @Override
    public void onStartOfSpeech() {
        Log.v(TAG, "boss --- onStartOfSpeech");
    }

    @Override
    public void onVadComplete() {
        Log.v(TAG, "boss --- onVadComplete");
        if (isWakeup) {

            if (mSpeechEndHintPlayer != null) {
                if (mSpeechEndHintPlayer.isPlaying()) {
                    mSpeechEndHintPlayer.pause();
                    mSpeechEndHintPlayer.seekTo(0);
                }
                mSpeechEndHintPlayer.start();
            }

            if (mAISpeechSogouLayoutControler != null) {
                mAISpeechSogouLayoutControler.setSpeechViewState(7);
            }
        }
    }


    @Override
    public void onEndOfSpeech() {

    }

    /**
     * These four getters supply map state that the speech controller sends with requests; each
     * delegates to AISpeechMapState.
     */
    @Override
    public float getCurrentSpeed() {
        return AISpeechMapState.getCurrentSpeed();
    }

    @Override
    public String getMapBoundInfo() {
        return AISpeechMapState.getMapBoundInfo();
    }

    @Override
    public String getCurrentSearchContent() {
        return AISpeechMapState.getCurrentSearchContent();
    }

    @Override
    public String getSearchExtraInfo() {
        return AISpeechMapState.getSearchExtraInfo();
    }

    @Override
    public void onSpecialOrder(int type, String extrainfo) {
        Bundle bundle = new Bundle();
        Message msg = new Message();
        msg.what = MSG_SPECIAL_ORDER;
        bundle.putInt("specialType", type);
        bundle.putString("extrainfo", extrainfo);
        msg.setData(bundle);
        mAISpeechHandler.sendMessage(msg);
    }

    @Override
    public void onCreate() {
        Log.v(TAG, "boss --- onCreate " + mExtraIntentAsr);
        if (NullUtils.isNotNull(mExtraIntentAsr)) {
            setExtraIntentAsr(mExtraIntentAsr, null, null);
        }
    }

    @Override
    public void onDestory() {
        Log.v(TAG, "boss --- onDestory ");
        stopAISpeechService();
        mExtraIntentAsr = "";
    }

    public void setReRouteByVoiceFlag(boolean reRouteByVoice) {
        isReRouteByVoice = reRouteByVoice;
    }

    public boolean isReRouteByVoice() {
        return isReRouteByVoice;
    }

    @Override
    public void onSleep() {
        mCurrentServerState = 0;
        mWakeUpType = 0;
        mSpeechPoi = null;
        mRouteIds = null;
        isReRouteByVoice = false;
        mViaSpeechPoi = null;
        mSpeechPoiKeywords = null;
        mNavSource = null;
        mLastSpeechResults = null;
        Log.v(TAG, "boss --- onSleep ");
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.setSpeechViewState(0);
            mAISpeechSogouLayoutControler.removeSpeechView();

        }
        NavTtsPlayer.getInstance().start();
        Page mainPage = SysUtils.getCurrentPage();
        if (mainPage != null && mainPage instanceof NavPage) {
            if (!((NavPage) mainPage).isTtsMute()) {
                NavTtsPlayer.getInstance().setSilent(false);
            }
        } else {
            NavTtsPlayer.getInstance().setSilent(false);
        }

        if (!isWakeup) {
            return;
        }

        isWakeup = false;

        if (mSpeechStateChangedListener != null) {
            mSpeechStateChangedListener.onSleep();
        }

        if (mSpeechDialogueListener != null) {
            mSpeechDialogueListener.onSleep();
        }

        SogouNavActivityStateProcessor.getInstance().releaseScreenOnwake();
        //通知其他接入方，语音已经结束：
        BroadcastInterface.getInstance().sendVoiceState(2);
    }

    @Override
    public void onQuickResult(String text, boolean quickEnd, boolean isCorrect) {
        Log.v(TAG, "boss --- onListen " + text + " isFinal " + quickEnd + "....isCorrectText=" + isCorrect);
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.addContent(quickEnd, false, text, isCorrect, false);

            if (isWakeup) {
                showSpeechContentView();
            }
        }

        if (mSpeechDialogueListener != null && isWakeup) {
            mSpeechDialogueListener.onQuickResult(text, quickEnd);
        }
    }

    @Override
    public void onServiceDisconnected() {
        isServiceConnected = false;

        NavTtsPlayer.getInstance().removeListener(mSogouTTSListener);

        if (mOnServiceConnectedListener != null) {
            mOnServiceConnectedListener.onServiceDisConnected();
        }
    }

    @Override
    public void onServiceConnected() {
        isServiceConnected = true;
        sendHeartInfo(LocationController.getCurrentLocationInfo(), true);
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                float voiceRecoVal = Settings.getInstance(mContext).getSpeechRecogValue();
                if (mSpeechControler != null) {
                    mSpeechControler.setVoiceRecogValue(voiceRecoVal);
                }
            }
        });

        NavTtsPlayer.getInstance().addListener(mSogouTTSListener);
    }

    public void setVoiceRecogValue(float voiceRecogValue) {
        mSpeechControler.setVoiceRecogValue(voiceRecogValue);
    }

    /**
     * volumevalue is a target percentage from 0 to 100, and each call moves the music stream by
     * one step. Example: with max 15 and current 6 the level is 40.0%. A target of 40 changes
     * nothing, 60 raises one step and 20 lowers one step. At current 0 it always raises.
     */
    private void handleVolume(int volumevalue) {
        if (volumevalue < 0) {
            return;
        }

        if (audioManager != null) {
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curvolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (maxVolume > 0 && (100 * curvolume * 1.0 / maxVolume) == volumevalue)
                return;

            if (curvolume <= 0) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                return;
            }

            if (maxVolume > 0 && ((100 * curvolume * 1.0 / maxVolume) <= volumevalue)) {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);

            } else {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
            }
        }
    }

    /**
     * The tactic argument is not passed to startNaviToPoi.
     */
    private void startNaviOnReceiveServer(SpeechPoi mViaSpeechPoi, SpeechPoi mSpeechPoi, int tactic) {

        startNaviToPoi(null, mSpeechPoi, mViaSpeechPoi);
    }

    /**
     * Saves the reply and ids for OnRouteByRouteIdSuccess and stores the POI as a favorite by its
     * flag. It fails early without a location or ids. Otherwise it selects an existing scheme,
     * reroutes during navigation, or runs a fresh route query.
     */
    private void queryRouteByRouteId(final String ttsStr, final String disPlaystr, final int endFlag, ArrayList<String> routeIds, SpeechPoi poiId) {
        mCurrentRouteIdTTsStr = ttsStr;
        mCurrentRouteIdDisPlaystr = disPlaystr;
        mRouteIds = routeIds;
        if (poiId != null) {
            Poi savePoi = new Poi(poiId.name, poiId.longitude, poiId.latitude);
            savePoi.setDataId(poiId.dataid);
            savePoi.setUid(poiId.uid);
            int poitype = getFlagBySpeech(poiId);
            AiSpeechUtils.doSaveFavor(savePoi, poitype, false);
        }
        if (LocationController.getCurrentLocationInfo() == null || routeIds == null || routeIds.size() <= 0) {
            onServerResultBack(SysUtils.getString(R.string.sogounav_location_error_when_speech), SysUtils.getString(R.string.sogounav_location_error_when_speech_display));
            return;
        }
        Page currentPage = SysUtils.getCurrentPage();
        // Fast path for a session-ending reply with one id while route details are shown. When the
        // scheme list is empty, the single current scheme is used. Example: the id matches the
        // second of three schemes, so selectRoute(1) runs and the reply names scheme 2.
        if (isSessionEndByRouteId(endFlag) && routeIds != null && routeIds.size() == 1 && currentPage != null && currentPage instanceof RouteDriveDetailPage && SysUtils.getMainActivity() != null && SogouNavDataManager.getInstance().getDriveContainer() != null) {
            DriveContainer container = SogouNavDataManager.getInstance().getDriveContainer();
            List<RouteInfo> driveSchemeList = container.getDriveSchemeList();
            if (driveSchemeList == null) {
                driveSchemeList = new ArrayList<>();
            }
            if (driveSchemeList != null && driveSchemeList.size() <= 0) {
                if (container.getDriveScheme() != null) {
                    driveSchemeList.add(container.getDriveScheme());
                }
            }
            if (driveSchemeList != null) {
                int index = 0;
                for (RouteInfo schemeIti : driveSchemeList) {
                    if (schemeIti != null && NullUtils.isNotNull(schemeIti.getRouteId()) && routeIds.get(0).equals(schemeIti.getRouteId())) {
                        RouteDriveDetailPage routeDriveDetailPage = (RouteDriveDetailPage) currentPage;
                        routeDriveDetailPage.selectRoute(index);
                        onRequestByRouteIdSuccess(ttsStr, disPlaystr, endFlag, index);
                        doHideSpeechView();
                        routeDriveDetailPage.setAutoStartNavi(true);
                        return;
                    }
                    index++;
                }
            }
        }

        int mRequestQueryNum = routeIds.size();

        Poi mEndPoi = null;
        if (poiId != null && NullUtils.isNotNull(poiId.name)) {
            String name = poiId.name;
            mEndPoi = new Poi(name, poiId.longitude, poiId.latitude);
            mEndPoi.setDataId(poiId.dataid);
            mEndPoi.setUid(poiId.uid);
        }

        // While navigating, only a session-ending reply with one id on the navigation page
        // reroutes; any other combination does nothing here. The reroute result is spoken through
        // onEndSpeech.
        if (LocationController.getInstance().isNaving()) {
            if (isSessionEndByRouteId(endFlag) && mRequestQueryNum == 1 && LocationController.getInstance().isNaving() && currentPage != null && currentPage instanceof NavPage) {
                SogouNavDataManager.getInstance().getDriveContainer();
                NavPage navPage = (NavPage) currentPage;
                navPage.rerouteByRouteId(new NavPage.ResultCallback() {
                    @Override
                    public void onResult(String content, String labelcontent) {
                        onEndSpeech(content, labelcontent);
                    }
                }, routeIds.get(0), mEndPoi);
            }
        } else {//重新查询
            // When not navigating, the routes are queried again by id. Success is reported one
            // second later on the main thread with index -1, so the reply describes the new route
            // instead of a selected scheme.
            DriveRouteQuery driveQueryService = new DriveRouteQuery();
            driveQueryService.searchRoute(mEndPoi, routeIds,
                    new RouteLauncher.RouteCallback() {
                        @Override
                        public void onRouteSuccess() {
                            MainHandler.post2Main(new Runnable() {
                                @Override
                                public void run() {
                                    onRequestByRouteIdSuccess(ttsStr, disPlaystr, endFlag, -1);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onRouteError() {
                            MainHandler.post2Main(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        onServerResultBack("抱歉，网络不好，请稍后再计算路线。",
                                                "网络不好。");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        }

                        @Override
                        public void onRouteCancel() {
                            MainHandler.post2Main(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        onServerResultBack("您已取消路线计算。",
                                                "您已取消路线计算。");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }

                    });

        }
    }

    /**
     * Builds the reply when the server sent the default "route planned, starting navigation" text
     * or none. A selected scheme gives its 1-based number. Otherwise the reply is destination,
     * middle text and a suffix for navigating, traffic query or start. A charge query replaces it
     * with the toll total, e.g. 35 gives "全程过路费约35元。". noCache is true only for endFlag 1 to 3.
     */
    private void onRequestByRouteIdSuccess(String ttsStr, String disPlaystr, int endFlag, int droin) {
        if ("路线规划完毕，将为您开始导航".equals(ttsStr) || NullUtils.isNull(ttsStr)) {
            if (droin >= 0) {
                ttsStr = String.format("已选方案%s，将为您开始导航。", droin + 1);
            } else {
                boolean isQueryDestTraffic = isQueryDestTraffic();
                String reCaleTipTts = LocationController.getInstance().isNaving() ? ",路线已更新。" : isQueryDestTraffic ? ",已为您显示路线方案。" : ",将为您开始导航。";

                String middleText = AiSpeechUtils.getMiddleTextByScheme(false);
                ttsStr = String.format("前往%s", RouteSearchUtils.getCurrentEndName()) + "" + middleText + reCaleTipTts;

                if (isQueryDestCharge()) {
                    int allCharges = AiSpeechUtils.getRouteChargeFee();
                    if (allCharges > 0) {
                        ttsStr = String.format("全程过路费约%s元", allCharges) + "" + (LocationController.getInstance().isNaving() ? ",路线已更新。" : "。");
                    } else {
                        ttsStr = "全程不需要过路费" + (LocationController.getInstance().isNaving() ? ",路线已更新。" : "。");
                    }
                }
            }
            disPlaystr = ttsStr;
        }
        if (NullUtils.isNull(ttsStr)) {
            ttsStr = "路线规划完毕，将为您开始导航";
        }
        if (NullUtils.isNull(disPlaystr)) {
            disPlaystr = ttsStr;
        }
        if (mSpeechControler != null)
            mSpeechControler.notifyRouteSuccess();
        playandShowResult(ttsStr, disPlaystr, isSessionEndByRouteId(endFlag));
        mDelaySpeechPoi = null;
    }

    /**
     * Maps the server end flag to the favorite type used when saving. Examples: 2 or 22 gives 1, 3
     * or 23 gives 2, and any other flag or a null POI gives 0.
     */
    private int getFlagBySpeech(SpeechPoi speechPo) {
        int endFlag = 0;//收藏
        if (speechPo == null) return endFlag;
        switch (speechPo.endFlag) {
            case 2:
            case 22:
                endFlag = 1;
                break;
            case 3:
            case 23:
                endFlag = 2;
                break;
        }
        return endFlag;
    }

    /**
     * Needs either a start POI or a current location, and either a destination or a via point. The
     * POIs become the session fields. During navigation on the navigation page it reroutes in
     * place; otherwise it starts a new driving search.
     */
    private void startNaviToPoi(SpeechPoi mStartSpeechPoi, SpeechPoi mSpeechPoi, SpeechPoi mViaSpeechPoi) {
        Poi mStartPoi = null;

        if (mStartSpeechPoi == null && LocationController.getCurrentLocationInfo() == null) {
            onServerResultBack(SysUtils.getString(R.string.sogounav_location_error_when_speech), SysUtils.getString(R.string.sogounav_location_error_when_speech_display));
            return;
        }

        if (mSpeechPoi == null && mViaSpeechPoi == null) {
            return;
        }

        this.mSpeechPoi = mSpeechPoi;
        this.mViaSpeechPoi = mViaSpeechPoi;
        Poi mEndPoi;

        if (mStartSpeechPoi != null) {
            mStartPoi = new Poi(mStartSpeechPoi.name, mStartSpeechPoi.longitude, mStartSpeechPoi.latitude);
            mStartPoi.setDataId(mStartSpeechPoi.dataid);
            mStartPoi.setUid(mStartSpeechPoi.uid);
        }
        if (mSpeechPoi != null) {
            mEndPoi = new Poi(mSpeechPoi.name, mSpeechPoi.longitude, mSpeechPoi.latitude);
            mEndPoi.setDataId(mSpeechPoi.dataid);
            mEndPoi.setUid(mSpeechPoi.uid);
            mSpeechPoiKeywords = mSpeechPoi.search_key;
            mNavSource = mSpeechPoi.source;
        } else {
            mEndPoi = null;
        }
        Poi mViaPoi = null;
        if (mViaSpeechPoi != null) {
            mViaPoi = new Poi(mViaSpeechPoi.name, mViaSpeechPoi.longitude, mViaSpeechPoi.latitude);
            mViaPoi.setDataId(mViaSpeechPoi.dataid);
            mViaPoi.setUid(mViaSpeechPoi.uid);
        }

        // The destination is saved as a favorite, home or work according to getFlagBySpeech before
        // any routing starts.
        if (mEndPoi != null) {
            int endFlag = getFlagBySpeech(mSpeechPoi);//0-收藏，1-我家，2-我公司
            Poi homeOrCompanyPOi = AiSpeechUtils.getFavorPoi(mSpeechPoi, endFlag, mEndPoi, mViaPoi);
            AiSpeechUtils.doSaveFavor(homeOrCompanyPOi, endFlag, false);
        }

        //已经在导航中，在客户端需更改
        Page currentPage = SysUtils.getCurrentPage();
        // With a via point only, the route is rerouted through it as primary. With both, via and
        // end change together. With an end only, the reroute is secondary unless endFlag is 21, 22
        // or 23.
        if (LocationController.getInstance().isNaving() && currentPage != null && currentPage instanceof NavPage
                && LocationController.getCurrentLocationInfo() != null && LocationController.getCurrentLocationInfo().getLocation() != null) {
            if (mViaPoi != null) {
                if (mEndPoi == null) {
                    NavPage navPage = (NavPage) currentPage;
                    navPage.rerouteViaPoi(mViaPoi, NavPage.REROUTE_PRIMARY, 0, mOnRerouteListenerBySpeech);
                } else {
                    NavPage navPage = (NavPage) currentPage;
                    navPage.changeViaAndEnd(mOnRerouteListenerBySpeech, mEndPoi, mViaPoi);
                }
            } else if (mEndPoi != null) {
                NavPage navPage = (NavPage) currentPage;
                int nextSearchType = NavPage.REROUTE_SECONDARY;
                if (mSpeechPoi.endFlag == 21 || mSpeechPoi.endFlag == 22 || mSpeechPoi.endFlag == 23) {
                    nextSearchType = NavPage.REROUTE_PRIMARY;
                }
                navPage.rerouteViaPoi(mEndPoi, nextSearchType, 0, mOnRerouteListenerBySpeech);
            }
            return;
        }

        ArrayList<Poi> viaPoiList = null;
        if (mViaPoi != null) {
            viaPoiList = new ArrayList<Poi>(1);
            viaPoiList.add(mViaPoi);
        }
        // With no destination, the route-detail page keeps its existing end and adds the via.
        // Elsewhere the via point is promoted to destination and the via list dropped.
        if (mEndPoi == null) {
            if (currentPage != null && currentPage instanceof RouteDriveDetailPage) {

                DriveContainer driveContainer = SogouNavDataManager.getInstance().getDriveContainer();
                if (driveContainer.getEndPoi() != null) {
                    InputPoi endPoi = driveContainer.getEndPoi();
                    mEndPoi = new Poi(endPoi.getName());
                    mEndPoi.setCoord(endPoi.getCoord());
                    mEndPoi.setDataId(endPoi.getDataId());
                    mEndPoi.setUid(endPoi.getUid());
                } else if (viaPoiList != null && viaPoiList.size() > 0) {
                    mEndPoi = viaPoiList.get(0);
                    viaPoiList = null;
                }

            } else if (viaPoiList != null && viaPoiList.size() > 0) {
                // the via point becomes the destination
                mEndPoi = viaPoiList.get(0);
                viaPoiList = null;
            }
        }

        // A direct navigation search. Failure and cancel speak a reply on the main thread, and the
        // empty onSuccess leaves success without a reply here.
        RouteSearchService.searchDriveLine(mStartPoi, mEndPoi, viaPoiList,
                new RouteSearchService.RouteSearchListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailer() {
                        MainHandler.post2Main(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    onServerResultBack("抱歉，网络不好，请稍后再计算路线。",
                                            "网络不好。");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        MainHandler.post2Main(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    onServerResultBack("您已取消路线计算。",
                                            "您已取消路线计算。");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }, DriveSearchType.TYPE_NAV_DIRECT, true, true);
    }

    /**
     * Records the POI in history as type 5 instead of navigating. A dataid fills both uid and
     * dataId; otherwise uid is used when present. Either one switches the type from Mark to Uid.
     */
    private void HandleFlightPoi(SpeechPoi poi) {
        if (poi != null) {
            final InputPoi addpoi = new InputPoi();
            addpoi.setName(poi.name);
            addpoi.setCoord(new Coordinate(poi.longitude, poi.latitude));
            addpoi.setType(InputPoi.Type.Mark);
            if (!NullUtils.isNull(poi.dataid)) {
                addpoi.setUid(poi.dataid);
                addpoi.setDataId(poi.dataid);
                addpoi.setType(InputPoi.Type.Uid);
            } else if (!NullUtils.isNull(poi.uid)) {
                addpoi.setUid(poi.uid);
                addpoi.setType(InputPoi.Type.Uid);
            }
            mSpeechPoiKeywords = poi.search_key;
            mNavSource = poi.source;
            LocationThread.post(new Runnable() {
                @Override
                public void run() {
                    HistoryTools.saveHistory(addpoi, 5);
                }
            });
        }
    }

    /**
     * The list must be an ArrayList because Bundle.putStringArrayList requires one; any other List
     * type is ignored. Current TTS is stopped before the query is posted.
     */
    public void handleRequestRouteByRouteId(final String ttsStr, final String disPlayStr, List<String> routeIds, int endFlag, SpeechPoi mSpeechPoi) {
        if (routeIds == null || routeIds.size() <= 0 || !(routeIds instanceof ArrayList))
            return;


        stopTts();
        Bundle data = new Bundle();
        data.putString("ttsStr", ttsStr);
        data.putString("disPlaystr", disPlayStr);

        data.putInt("endFlag", endFlag);
        data.putStringArrayList("routeIds", (ArrayList<String>) routeIds);
        data.putParcelable("poi", mSpeechPoi);
        Message msg = new Message();
        msg.what = MSG_NAVI_REQUESTBY_ROUTEID;
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }

    /**
     * Convenience form with no start POI, so routing starts from the current location.
     */
    public void handleNaviTo(SpeechPoi mSpeechPoi, SpeechPoi mViaSpeechPoi) {
        handleNaviTo(null, mSpeechPoi, mViaSpeechPoi);
    }

    /**
     * Returns without stopping TTS when both POIs are null. Otherwise it stops TTS and posts the
     * POIs for startNaviToPoi on the main thread.
     */
    public void handleNaviTo(SpeechPoi mStartSpeechPoi,
                             SpeechPoi mSpeechPoi, SpeechPoi mViaSpeechPoi) {
        if (mSpeechPoi == null && mViaSpeechPoi == null) {
            return;
        }
        stopTts();
        Bundle data = new Bundle();
        data.putParcelable("poi", mSpeechPoi);
        if (mViaSpeechPoi != null)
            data.putParcelable("viaPoi", mViaSpeechPoi);
        if (mStartSpeechPoi != null)
            data.putParcelable("startPoi", mStartSpeechPoi);

        Message msg = new Message();
        msg.what = MSG_NAVI_TO;
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }

    /**
     * Acts only on the navigation page. Exactly "navi_route_change_1" starts guide mode, and any
     * other non-empty value stops it.
     */
    public void handleAvodJamsementic(final String extrainfo) {
        com.evrovan.map.mobile.common.async.MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                Page currentPage = SysUtils.getCurrentPage();
                if (currentPage == null || !(currentPage instanceof NavPage)) {
                    return;
                }

                if (NullUtils.isNotNull(extrainfo)) {
                    if ("navi_route_change_1".equals(extrainfo)) {
                        ((NavPage) currentPage).startGuideModel();
                    } else {
                        ((NavPage) currentPage).stopGuideModel();
                    }
                }

            }
        });

    }

    /**
     * Posts the request and traffic strings to the traffic utility on the main thread.
     */
    public void handleshowPoiTraffic(String requestPois, String totalTrafficState) {

        Bundle data = new Bundle();
        data.putString("requeststr", requestPois);
        data.putString("resultstr", totalTrafficState);
        Message msg = new Message();
        msg.what = MSG_SHOW_POI_TRAFFIC;
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }


    /**
     * Posts the POI to HandleFlightPoi on the main thread.
     */
    public void handleFlightDelay(SpeechPoi mSpeechPoi) {
        Bundle data = new Bundle();
        data.putParcelable("poi", mSpeechPoi);
        Message msg = new Message();
        msg.what = MSG_FlIGHT_TO;
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }

    /**
     * Posts the search result to startHandleSearchResult on the main thread.
     */
    private void handleSearchResult(final String queststr, final String resultstr, final boolean showFamousPoi, String extrainfo) {

        Bundle data = new Bundle();
        Message msg = new Message();
        msg.what = MSG_VOICE_SEARCH_RESULT;
        data.putString("request", queststr);
        data.putString("result", resultstr);
        data.putBoolean("isShowFamousPoi", showFamousPoi);
        data.putString("extrainfo", extrainfo);
        msg.setData(data);
        mAISpeechHandler.sendMessage(msg);
    }

    /**
     * Acts only while navigating on the navigation page. State 5 adds the reroute listener, 6
     * removes it, 7 exits navigation and 20 cancels the via point. Each handled state tells the
     * speech controller a request is running, and unknown states do nothing.
     */
    private void handlerNavingStateChange(final String state) {
        if (state == null || "".equals(state)) {
            return;
        }
        try {
            if (!LocationController.getInstance().isNaving()) {
                return;
            }
            Page currentPage = SysUtils.getCurrentPage();
            if (currentPage == null || !(currentPage instanceof NavPage)) {
                return;
            }
            boolean needShedule = true;
            if ("5".equals(state)) {
                ((NavPage) currentPage).addRouteListener(mOnRerouteListenerBySpeech);
            } else if ("6".equals(state)) {
                ((NavPage) currentPage).removeRouteListener(mOnRerouteListenerBySpeech);
            } else if ("7".equals(state)) {
                ((NavPage) currentPage).exitNavi(false, true);
            } else if ("20".equals(state)) {
                ((NavPage) currentPage).cancelViaPoint(mOnRerouteListenerBySpeech);
            } else {
                needShedule = false;
            }
            if (needShedule) {
                notifyClientIsRequesting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for microphone permission with request code 3. Rejection offers the settings dialog,
     * and approval continues in doDogClickReal.
     */
    public void doDogClick() {
        PermissionUtil.CheckSelfPermission(SysUtils.getMainActivity(), new String[]{"android.permission.RECORD_AUDIO"}, new
                PermissionUtil.PermissionRequestCallback() {
            @Override
            public void reject() {
                super.reject();
                PermissionUtil.showGoSettingDialog(SysUtils.getMainActivity(), PermissionUtil.BuildWarning
                        ("android.permission.RECORD_AUDIO"));
            }

            @Override
            public void run() {
                super.run();
                doDogClickReal();
            }
        }, 3);
    }

    /**
     * Shows a not-ready toast when TTS is not initialized. In nav-app mode the first-run guide
     * comes first. Otherwise it refreshes the current page and either shows the open session's
     * view or activates a new one.
     */
    public void doDogClickReal() {
        if (!NavTtsPlayer.getInstance().isInitialized()) {
            com.evrovan.map.mobile.common.async.MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    SogouMapToast.makeText(mContext, R.string.sogounav_speech_unready,
                            Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }

        if (SwitchAppModeUtils.isInNavAppMode() && !GuideShowUtils.getInstance().hasShowGuidance()) {
            if (GuideShowUtils.getInstance().checkNetAndShowSettingDialog(SysUtils.getMainActivity())) {
                GuideShowUtils.getInstance().showGuideTask();
            }
        } else {
            Page currentPage = SysUtils.getCurrentPage();
            if (currentPage != null && currentPage instanceof BasePage) {
                ((BasePage) currentPage).onRefresh();
            }

            if (iswakeUp()) {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_dog_click_maskhide));
                mAISpeechSogouLayoutControler.doShowSpeechView();
            } else {
                LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_voice_dialog_dog_click));
                mAISpeechSogouLayoutControler.activeSpeechView(true);
            }
        }
    }

    /**
     * Forwards TTS playback events to the speech controller only while awake. Attached on service
     * connect and removed on disconnect.
     */
    TTSPlayerListener mSogouTTSListener = new TTSPlayerListener() {
        @Override
        public void onSpeakProgress(Float currentTime) {
            if (mSpeechControler != null && iswakeUp())
                mSpeechControler.onSpeakProgress(currentTime);
        }

        @Override
        public void onSynEnd(Float totalTime) {
            if (mSpeechControler != null && iswakeUp())
                mSpeechControler.onSynEnd(totalTime);
        }

        @Override
        public void onStart() {
            if (mSpeechControler != null && iswakeUp())
                mSpeechControler.onStart();
        }

        @Override
        public void onPause() {
            if (mSpeechControler != null && iswakeUp())
                mSpeechControler.onPause();
        }

        @Override
        public void onEnd(String text, String filePath) {
            if (mSpeechControler != null && iswakeUp())
                mSpeechControler.onEnd(text);
        }

        @Override
        public void onError(int errorCode) {
            if (mSpeechControler != null && iswakeUp())
                mSpeechControler.onError(errorCode);
        }

        @Override
        public void onSegSyn(byte[] bytes) {
            if (mSpeechControler != null && iswakeUp())
                mSpeechControler.onSegSyn(null, null, bytes);
        }
    };

    /**
     * Only a non-click wakeup in nav-app mode shows the first-run guide, and it returns without
     * waking. Wakeup is attempted only while asleep and only once TTS is ready. A toast reports
     * when TTS is not ready or the controller refuses.
     */
    public void forceWakeup(boolean isClick) {
        if (!isClick && SwitchAppModeUtils.isInNavAppMode() && !GuideShowUtils.getInstance()
                .hasShowGuidance()) {
            if (GuideShowUtils.getInstance().checkNetAndShowSettingDialog(SysUtils
                    .getMainActivity())) {
                GuideShowUtils.getInstance().showGuideTask();
            }
            return;
        }

        if (!isWakeup) {
            boolean initok = NavTtsPlayer.getInstance().isInitialized();
            boolean ask = false;
            if (initok) {
                ask = mSpeechControler.setAISpeechWakeup(!isClick);
            }
            if (!initok || !ask) {
                com.evrovan.map.mobile.common.async.MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        SogouMapToast.makeText(mContext, R.string.sogounav_speech_unready,
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /**
     * Returns true at once if already awake; otherwise returns whether the controller accepted the
     * command-driven wakeup.
     */
    public boolean forceWakeUpByVoiceAssistant(String voiceString, String uuid, String ip) {
        boolean ret = isWakeup;
        if (!ret) {
            ret = mSpeechControler.startAISpeechWakeup(voiceString, uuid, ip);
        }
        return ret;
    }


    /**
     * When awake, the controller is asked to sleep with the given type. When asleep, only the view
     * is reset and removed. Exceptions are caught and printed.
     */
    public void forceSleep(int type) {
        try {
            if (isWakeup) {
                mSpeechControler.sleep(type);
            } else {
                if (mAISpeechSogouLayoutControler != null) {
                    mAISpeechSogouLayoutControler.setSpeechViewState(0);
                    mAISpeechSogouLayoutControler.removeSpeechView();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a route has been computed. It decides whether a delayed POI survives, then, on
     * the main thread and only while still awake, composes and speaks the route reply and ends or
     * hides the session.
     */
    public void OnRouteSuccess(final RouteResultInfo routeSuccessEntity) {
        if (routeSuccessEntity == null) {
            return;
        }
        if (mSpeechPoi != null && NullUtils.isNotNull(mSpeechPoi.delay_text)) {
            Log.e("OnRouteSuccess", "OnRouteSuccess>>1>>>>>" + routeSuccessEntity.longitude + "," + routeSuccessEntity.latitude);
            mDelaySpeechPoi = mSpeechPoi.copy();
        }
        // The delayed POI is dropped when the route end differs in coordinates and matches neither
        // by dataid nor by uid. A null id on either side counts as no match. Example: poiId
        // "1_123" ends with dataid "123", so the POI is kept.
        if (mDelaySpeechPoi != null && !(mDelaySpeechPoi.longitude == routeSuccessEntity.longitude && mDelaySpeechPoi.latitude == routeSuccessEntity.latitude)) {
            //这里通过dataid或者uid判断
            if ((NullUtils.isNull(routeSuccessEntity.poiId) || NullUtils.isNull(mDelaySpeechPoi.dataid) || !(routeSuccessEntity.poiId.equals(mDelaySpeechPoi.dataid) || routeSuccessEntity.poiId.endsWith(mDelaySpeechPoi.dataid)))
                    && (NullUtils.isNull(routeSuccessEntity.poiUid) || NullUtils.isNull(mDelaySpeechPoi.uid) || !(routeSuccessEntity.poiUid.equals(mDelaySpeechPoi.uid) || routeSuccessEntity.poiUid.endsWith(mDelaySpeechPoi.uid)))) {
                mDelaySpeechPoi = null;
            }
        }

        // Computed before posting, so it uses the session POI as it is now, not as it is when the
        // Runnable runs.
        final boolean isDelayPoi = AiSpeechUtils.judgeShouldSaveDelayPoi(mSpeechPoi, mlastDelaySavePoi);
        // Announces only when the route was updated or the route came from a speech POI.
        if (routeSuccessEntity.routeUpdated || mSpeechPoi != null) {
            final String navname = AiSpeechUtils.transferHomeOrCompanyName(routeSuccessEntity.destName);
            com.evrovan.map.mobile.common.async.MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    if (!isWakeup) {
                        return;
                    }

                    boolean isQueryDestTraffic = isQueryDestTraffic();
                    String reCaleTipTts = routeSuccessEntity.routeUpdated ? ",路线已更新。" : isQueryDestTraffic ? ",已为您显示路线方案。" : ",将为您开始导航。";
                    String ttsStr = null;
                    if (isDelayPoi) {
                        ttsStr = String.format("前往%s,路线已更新", navname);
                    } else {
                        boolean hasVia = false;
                        String viaText = "";

                        // The via name from the scheme triggers the via prefix, but the spoken via
                        // name is preferred when present.
                        String viaPointName = AiSpeechUtils.fetchSchemeHasViaPointName();
                        if (NullUtils.isNotNull(viaPointName)) {
                            hasVia = true;
                            viaText = "途经" + AiSpeechUtils.transferHomeOrCompanyName((mViaSpeechPoi == null || NullUtils
                                    .isNull(mViaSpeechPoi.name)) ? viaPointName : mViaSpeechPoi.name) + ",";
                        }

                        String middleText = AiSpeechUtils.getMiddleTextByScheme(hasVia);
                        // Without a via, a destination from history or favorites is announced as a
                        // place visited before.
                        if (!hasVia && NullUtils.isNotNull(mNavSource) && (mNavSource.equals("history") || mNavSource.equals("favorite"))) {
                            ttsStr = viaText + String.format("已将您去过的%s设为终点", navname) + middleText + reCaleTipTts;
                        } else {
                            ttsStr = viaText + String.format("前往%s", navname) + middleText + reCaleTipTts;
                        }

                        // Later overrides win in this order: the server route_tts_text, then
                        // routeSuccessEntity.overrideText, then the toll reply for a charge query.
                        if (mSpeechPoi != null && !NullUtils.isNull(mSpeechPoi.route_tts_text)) {
                            ttsStr = mSpeechPoi.route_tts_text;
                        }
                        // A traffic query turns map layer 8 on if it is hidden.
                        if (isQueryDestTraffic) {
                            MapWrapperController mMapCtrl = SysUtils.getMapCtrl();
                            if (null != mMapCtrl && !mMapCtrl.isLayerVisible(8)) {
                                mMapCtrl.setLayerVisible(8, true);
                            }

                        }

                    }

                    mSpeechControler.notifyRouteSuccess();
                    if (NullUtils.isNotNull(routeSuccessEntity.overrideText)) {
                        ttsStr = routeSuccessEntity.overrideText;
                    }
                    if (isQueryDestCharge()) {
                        int allCharges = AiSpeechUtils.getRouteChargeFee();
                        if (allCharges > 0) {
                            ttsStr = String.format("全程过路费约%s元", allCharges) + "" + (LocationController.getInstance().isNaving() ? ",路线已更新。" : "。");
                        } else {
                            ttsStr = "全程不需要过路费" + (LocationController.getInstance().isNaving() ? ",路线已更新。" : "。");
                        }
                    }

                    onServerResultBack(ttsStr, ttsStr);
                    String sessionId = mSpeechPoi != null ? mSpeechPoi.mSessionId : "";
                    onSpeechLogCallBack(String.valueOf(System.currentTimeMillis()), "", ttsStr, "8", sessionId, System.currentTimeMillis() - mWakeUpTime);
                    // In server state -3 the session ends at once. Otherwise the view is removed
                    // at once. Both go through the handler so they run after this reply is queued.
                    if (mCurrentServerState == -3) {
                        mAISpeechHandler.removeMessages(MSG_DELAY_END_SESSION);
                        mAISpeechHandler.sendEmptyMessageDelayed(MSG_DELAY_END_SESSION, 0);
                    } else {
                        mAISpeechHandler.removeMessages(MSG_DELAY_REMOVE_SPEECH_VIEW);
                        mAISpeechHandler.sendEmptyMessageDelayed(MSG_DELAY_REMOVE_SPEECH_VIEW, 0);
                    }
                }
            });

        }
    }

    /**
     * Each location update may send a heartbeat, subject to the 15-second throttle.
     */
    public void onLocationChanged(LocationInfo locationInfo) {
        sendHeartInfo(locationInfo, false);
    }

    /**
     * Sends at most one heartbeat every 15 seconds unless none was sent yet or isConnect forces
     * it. The city falls back to a fixed default name. The user id is empty when logged out, and x
     * and y stay at their defaults without a location.
     */
    public void sendHeartInfo(LocationInfo locationInfo, boolean isConnect) {
        if (System.currentTimeMillis() - mLastTime >= 15000L ||
                mLastLocationInfo == null || isConnect) {
            mLastLocationInfo = locationInfo;
            mLastTime = System.currentTimeMillis();
            SpeechMapInfo mSpeechMapInfo = new SpeechMapInfo();
            String cityName = null;
            if (mFetchBaseInfoListener != null) {
                cityName = mFetchBaseInfoListener.getCurrentCityInfo();
            }
            if (NullUtils.isNull(cityName)) {
                cityName = "北京市";
            }
            if (NullUtils.isNull(mClientBlog)) {
                StringBuilder dimensionBuilder = new StringBuilder();
                for (Map.Entry entry : CommonParamsGetter.getInstance().getCommonParamsMap().entrySet()) {
                    if (dimensionBuilder.length() > 0) dimensionBuilder.append(",");
                    dimensionBuilder.append((String) entry.getKey() + ":" + (String) entry.getValue());
                }
                mClientBlog = dimensionBuilder.toString();
            }
            mSpeechMapInfo.moblog = mClientBlog;
            mSpeechMapInfo.city = cityName;
            mSpeechMapInfo.deviceId = SysUtils.getUvid();
            if (UserManager.isLoggedIn()) {
                mSpeechMapInfo.userId = UserManager.getUserData().getUserId();
            } else {
                mSpeechMapInfo.userId = "";
            }
            mSpeechMapInfo.naviMode = LocationController.getInstance().isNaving() ? 1 : 0;
            if (locationInfo != null && locationInfo.getLocation() != null) {
                mSpeechMapInfo.x = (float) locationInfo.getLocation().getX();
                mSpeechMapInfo.y = (float) locationInfo.getLocation().getY();
            }
            mSpeechControler.SetSpeechHeartInfo(mSpeechMapInfo);
        }

    }

    /**
     * Lets the host supply the current city for heartbeats.
     */
    public interface FetchBaseInfoListener {
        String getCurrentCityInfo();
    }

    FetchBaseInfoListener mFetchBaseInfoListener;

    public void setFetchBaseInfoListener(FetchBaseInfoListener fetchBaseInfoListener) {
        mFetchBaseInfoListener = fetchBaseInfoListener;
    }

    /**
     * With extraInfo on a search result page, it only selects that POI. Otherwise it decodes the
     * request and parses the result. When not navigating it stores the result and opens the
     * matching result page. During navigation it passes the result to the navigation page.
     */
    private void startHandleSearchResult(String queststr, String resultstr, boolean showFamousPoi, String extraInfo) {
        Page currentPage = SysUtils.getCurrentPage();
        if (NullUtils.isNotNull(extraInfo) && currentPage != null && currentPage instanceof SearchResultPage) {
            SearchResultPage searchResultPage = (SearchResultPage) currentPage;
            searchResultPage.selectPoiById(extraInfo);
            doHideSpeechView();
            return;
        }
        // Empty results and the literal "{}" are ignored before parsing.
        if (NullUtils.isNull(resultstr) || "{}".equals(resultstr)) return;
        // A missing request reuses the last one. A decode failure keeps the raw string.
        queststr = NullUtils.isNull(queststr) ? mLastqueststr : queststr;
        mLastqueststr = queststr;
        try {
            queststr = URLDecoder.decode(queststr, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("startHandleSearchResult", "startHandleSearchResult request..." + queststr);
        PoiQueryResult poiResult = PoiDataConverter.convertJson2PoiResult(queststr, resultstr);

        Log.e("startHandleSearchResult", "startHandleSearchResult resultstr..." + resultstr);
        // Describes a first page of ten results for the result pages opened below.
        SearchEvent descriptionBox = new SearchEvent();
        descriptionBox.extras = new Bundle();
        NavExtras.putAction(descriptionBox.extras, "sogoumap.action.normal");
        descriptionBox.page = 1;
        descriptionBox.pageSize = 10;

        mLastSpeechResults = poiResult;

        if (poiResult != null && descriptionBox != null && poiResult != null) {
            if (!LocationController.getInstance().isNaving()) {

                // The result manager is cleared before the new result is saved as page 1.
                // SearchResultManager keeps it as the current result.
                clearResult();
                saveResult(poiResult);

                SearchResultManager.saveCurrentResult(poiResult);

                if (SearchResultParser.resultDivisionAvailable(poiResult)) {
                    // A division result with no POIs gets one POI built from the division name and
                    // coordinates, so the result page has a marker to show.
                    if (poiResult.getPoiResults().getPoiDatas() == null || poiResult.getPoiResults().getPoiDatas().size() <= 0) {
                        Division division = poiResult.getPoiResults().getThroughInfo();
                        if (division != null) {
                            Poi poi = new Poi();
                            poi.setName(division.getName());
                            poi.setCoord(new Coordinate(division.getCoord().getX(), division.getCoord().getY()));
                            List<Poi> pois = new ArrayList<Poi>();
                            pois.add(poi);
                            PoiResults poiResults = poiResult.getPoiResults();
                            poiResults.setPoiDatas(new ArrayList(pois));
                        }
                    }

                    doHideSpeechView();
                    SearchPage.showSearchResult(poiResult, descriptionBox);
                } else if (SearchResultParser.resultRecommendAvailable(poiResult)) {
                    doHideSpeechView();
                    SearchPage.showSearchResult(poiResult, descriptionBox, null, SysUtils.getMainActivity() == null ? "" : SysUtils.getMainActivity()
                            .getCurrentCity());
                } else if (SearchResultParser.resultPoiAvailable(poiResult)) {

                    doHideSpeechView();

                    PoiResults poiResult2 = poiResult.getPoiResults();
                    // Opening results from a result page first finishes every page that does not
                    // keep the voice view, so old result pages do not pile up.
                    if (currentPage != null && currentPage instanceof SearchResultPage) {
                        ArrayList<Page> pageList = SysUtils.getAllPageList();
                        if (pageList != null && pageList.size() > 0) {
                            for (Page oldPage : pageList) {
                                if (oldPage instanceof BasePage && !((BasePage) oldPage).keepsVoiceView()) {
                                    oldPage.finish();
                                }
                            }
                        }
                    }

                    SearchResultPage.startPage(null, poiResult2
                            .getKeyword(), poiResult, 0, true);
                } else if (poiResult != null && poiResult.getRegretStruct() != null && poiResult.getRegretStruct().isRegret()) {
                    doHideSpeechView();
                    poiResult.setmRecommendData(PoiDataConverter.getRecommendsFromResult(poiResult));
                    SearchPage.showSearchResult(poiResult, descriptionBox, null, SysUtils.getMainActivity() == null ? "" : SysUtils.getMainActivity()
                            .getCurrentCity());
                }

                // The search keyword is saved to voice history only when the request has one.
                if (!NullUtils.isNull(poiResult.getRequest()) && !NullUtils.isNull(poiResult.getRequest().getSearchKeyword())) {
                    dosaveVoiceHistory(poiResult.getRequest().getSearchKeyword());
                }
            } else {
                // During navigation only the navigation page handles the result. The view is
                // hidden only when AiSpeechUtils reports it handled it.
                if (currentPage != null && currentPage instanceof NavPage) {
                    if (AiSpeechUtils.onSpeechResultBack(poiResult, showFamousPoi, extraInfo)) {
                        doHideSpeechView();
                    }
                }
            }
        }
    }

    /**
     * Hides the content view one second later, and only when the session is awake.
     */
    private void doHideSpeechView() {

        if (iswakeUp()) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    hideSpeechContentView();
                }
            }, 1000);
        }
    }

    /**
     * Saved as history type 7 on the location thread. An empty keyword is passed on as null.
     */
    private void dosaveVoiceHistory(final String keyWord) {
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                LocalKeyWord localKeyWord = !NullUtils.isNull(keyWord) ? new LocalKeyWord(keyWord
                        , 1) : null;
                HistoryTools.saveHistory(localKeyWord, 7, true);
            }
        });

    }

    /**
     * Saves the result under the next page key: with pages up to 2 stored, it goes to 3. A result
     * without PoiResults is not stored.
     */
    public static void saveResult(PoiQueryResult result) {
        if (result.getPoiResults() != null) {
            int key = ComponentHolder.getSearchResultManager().getMaxPage() + 1;
            ComponentHolder.getSearchResultManager().addResult(key, result, true);
        }
    }

    public static void clearResult() {
        ComponentHolder.getSearchResultManager().clear();
    }

    /**
     * Form without a third-party callback.
     */
    public String doSpecialOrder(int type, String extraInfo) {
        return doSpecialOrder(type, null, extraInfo);
    }

    public interface ReceiptThirdVoiceCallBack {
        void receipt(String returntext);
    }

    /**
     * Runs one voice command by code and returns the reply text. Map actions done through the
     * handler return "" without speaking. Code 50 returns the destination info without speaking
     * it. Codes 31 to 46 use the map action's own reply, and unknown codes answer that the request
     * is unsupported.
     */
    public String doSpecialOrder(int type, ReceiptThirdVoiceCallBack thirdVoiceCallBack, String extraInfo) {
        String speech = null;
        String speebTt = "";
        String[] mapResult = null;
        boolean isNeedShowAndSpeech = false;
        SiriLog.e("xwlbroadcast", "AISpeechControler>>> doSpecialOrder：type = " + type);
        switch (type) {
            case 8:
                // Exiting navigation goes through the same path as navigation state 7 before the
                // end is announced.
                handlerNavingStateChange("7");
                speech = "导航已结束";
                onEndSpeech(speech, speech);
                break;
            case 9:
                handlerNavingStateChange("5");
                break;
            case 10:
                handlerNavingStateChange("6");
                break;
            case 20:
                handlerNavingStateChange("20");
                break;
            // Codes 11 to 17 ask the navigation page for guidance of types 1 to 5. Codes 16 and 17
            // both map to type 4.
            case 11:
                speech = findGuidanceWhenNav(1, "行驶方向");
                break;
            case 12:
                speech = String.format("抱歉，没有找到%s相关信息", "道路选择");
                onServerResultBack(speech, speech);
                break;
            case 13:
                speech = findGuidanceWhenNav(5, "剩余时间等");
                break;
            case 14:
                speech = findGuidanceWhenNav(3, "收费站");
                break;
            case 15:
                speech = findGuidanceWhenNav(2, "服务区");
                break;
            case 16:
            case 17:
                speech = findGuidanceWhenNav(4, "路况");
                break;
            case 30:
                AiSpeechUtils.onMapDirect("躲避拥堵", false);//地图操作
                return "";
            case 31:
                mapResult = AiSpeechUtils.onMapDirect("查看全程", false);//地图操作
                isNeedShowAndSpeech = true;
                break;
            case 32:
                mapResult = AiSpeechUtils.onMapDirect("继续导航", false);
                isNeedShowAndSpeech = true;
                break;
            case 33:
                mapResult = AiSpeechUtils.onMapDirect("放大地图", false);
                isNeedShowAndSpeech = true;
                break;
            case 34:
                mapResult = AiSpeechUtils.onMapDirect("缩小地图", false);
                isNeedShowAndSpeech = true;
                break;
            case 35:
                mapResult = AiSpeechUtils.onMapDirect("打开路况", false);
                isNeedShowAndSpeech = true;
                break;
            case 36:
                mapResult = AiSpeechUtils.onMapDirect("关闭路况", false);
                isNeedShowAndSpeech = true;
                break;
            case 37:
                mapResult = AiSpeechUtils.onMapDirect("定位到我的位置", false);
                isNeedShowAndSpeech = true;
                break;
            case 38:
                mapResult = AiSpeechUtils.onMapDirect("北朝上", false);
                isNeedShowAndSpeech = true;
                break;
            case 39:
                mapResult = AiSpeechUtils.onMapDirect("车头朝上", false);
                isNeedShowAndSpeech = true;
                break;
            case 40:
                mapResult = AiSpeechUtils.onMapDirect("2D模式", false);
                isNeedShowAndSpeech = true;
                break;
            case 41:
                mapResult = AiSpeechUtils.onMapDirect("3D模式", false);
                isNeedShowAndSpeech = true;
                break;
            case 42:
                mapResult = AiSpeechUtils.onMapDirect("开始导航", false);
                isNeedShowAndSpeech = true;
                break;
            case 43:
                mapResult = AiSpeechUtils.onMapDirect("上一页", false);
                isNeedShowAndSpeech = true;
                break;
            case 44:
                mapResult = AiSpeechUtils.onMapDirect("下一页", false);
                isNeedShowAndSpeech = true;
                break;
            case 45:
                mapResult = AiSpeechUtils.onMapDirect("增大音量", false);
                isNeedShowAndSpeech = true;
                break;
            case 46:
                mapResult = AiSpeechUtils.onMapDirect("减小音量", false);
                isNeedShowAndSpeech = true;
                break;
            case 47:
                if (mAISpeechHandler != null) {
                    mAISpeechHandler.sendEmptyMessage(MSG_ADD_CURLOC_AS_HOME);
                }
                return "";
            case 48:
                if (mAISpeechHandler != null) {
                    mAISpeechHandler.sendEmptyMessage(MSG_ADD_CURLOC_AS_COMPANY);
                }
                return "";
            case 49:
                speech = AiSpeechUtils.findCurrentLinkSpeedLimit();
                break;
            case 50:
                return AiSpeechUtils.getDestinationInfo();
            case 51:
                if (mAISpeechHandler != null) {
                    mAISpeechHandler.sendEmptyMessage(MSG_QUERY_CURRENT_ROADNAME);
                }
                return "";
            case 52:
                AiSpeechUtils.handleSwitchRoad(extraInfo);
                return "";
            case 53:
                if (mAISpeechHandler != null) {
                    mAISpeechHandler.sendEmptyMessage(MSG_REQUERY_ROUTE);
                }
                return "";
            case 54:
                if (mAISpeechHandler != null) {
                    mAISpeechHandler.sendEmptyMessage(MSG_QUERY_VIOLATION);
                }
                return "";
            case 56:
                speech = AiSpeechUtils.getLeftTrafficLightCount();
                break;
            case 57:
                speech = AiSpeechUtils.openPageByVoice(extraInfo);
                break;
            case 58:
                speech = "再见";
                onEndSpeech(speech, speech);
                // Says goodbye, then moves the main activity's task to the back when the activity
                // exists.
                if (SysUtils.getMainActivity() != null)
                    SysUtils.getMainActivity().moveTaskToBack(true);
                return speech;
            default:
                speech = "抱歉，当前版本暂不支持此需求。";
                onEndSpeech(speech, speech);
                return speech;
        }
        // A two-element map reply gives the speech as element 0, used only when no speech is set
        // yet, and the display text as element 1.
        if (mapResult != null && mapResult.length == 2) {
            if (NullUtils.isNull(speech)) {
                speech = mapResult[0];
            }
            speebTt = mapResult[1];
        }
        if (thirdVoiceCallBack != null) {
            thirdVoiceCallBack.receipt(speech);
        }
        // For map actions, an empty reply shows only the display text and then forces the session
        // to sleep. A non-empty reply is spoken and shown.
        if (isNeedShowAndSpeech) {
            if (NullUtils.isNull(speech)) {
                onSpeak(speech, speebTt, null, null, null, true, 0, null, null, null);
                //需要主动休眠语音
                forceSleep(4);
            } else {
                onServerResultBack(speech, speebTt);
            }
        }
        SiriLog.e("xwlbroadcast", "AISpeechControler>>> doSpecialOrder(over)：tts = " + speech);
        return speech;
    }


    /**
     * Speaks guidance only while navigating on the navigation page, otherwise a "not found" reply;
     * type 4 defaults to "road ahead is clear". For type 5 a missing message falls back to an
     * estimated arrival time. The returned text is the guidance or the default reply, not that
     * estimate.
     */
    private String findGuidanceWhenNav(int guidanceInfoType, String keyword) {
        Page currentPage = SysUtils.getCurrentPage();
        String reply = String.format("抱歉，没有找到%s相关信息", keyword);
        if (4 == guidanceInfoType) {
            reply = "前方道路畅通.";
        }
        if (currentPage != null && currentPage instanceof NavPage && LocationController.getInstance().isNaving()) {
            NavPage navPage = (NavPage) currentPage;
            String fallbackReply = reply;
            DriveContainer driveContainer;
            if (5 == guidanceInfoType && (driveContainer = SogouNavDataManager.getInstance().getDriveContainer()) != null && driveContainer.getDriveScheme() != null) {
                fallbackReply = "预计" + NavUtil.parseRoutePlanTime(driveContainer.getDriveScheme().getTimeMS(), true) + "后到达目的地。";
            }
            GuidanceMessage guidance = navPage.getGuidanceMessage(guidanceInfoType);
            if (guidance != null && NullUtils.isNotNull(guidance.mGuidance)) {
                reply = guidance.mGuidance;
                onServerResultBack(reply, NullUtils.isNull(guidance.mOptGuidance) ? reply : guidance.mOptGuidance);
            } else {
                onServerResultBack(fallbackReply, fallbackReply);
            }
        } else {
            onServerResultBack(reply, reply);
        }
        return reply;
    }

    /**
     * View state 7 when the text is a wait-for-user prompt or the remembered endFlag -3 text;
     * state 5 for any other text.
     */
    @Override
    public void onTTsPlayBegin(String ttstxt) {
        if (mAISpeechSogouLayoutControler != null && isWakeup) {
            if (SpeechCtlManager.isWaitingCustomerTTS(ttstxt)) {
                mAISpeechSogouLayoutControler.setSpeechViewState(7);
            } else {
                boolean ttsNeedTxt = !NullUtils.isNull(mCurrentTTsWaitForCustomerTxt) && mCurrentTTsWaitForCustomerTxt.equals(ttstxt);
                if (ttsNeedTxt) {
                    mAISpeechSogouLayoutControler.setSpeechViewState(7);
                } else {
                    mAISpeechSogouLayoutControler.setSpeechViewState(5);
                }
            }
        }
    }

    /**
     * If the online service has expired, the session sleeps and the view is left unchanged.
     * Otherwise completion sets state 7 for a wait-for-user prompt, 4 for the remembered no-result
     * text and 6 for anything else.
     */
    @Override
    public void onPlayCompletion(String ttstxt) {
        if (CarmachineHandleUtils.getInstance().showDisableOnlineServiceDueExpire()) {
            forceSleep(4);
            return;
        }
        if (mAISpeechSogouLayoutControler != null && isWakeup) {
            if (SpeechCtlManager.isWaitingCustomerTTS(ttstxt)) {
                mAISpeechSogouLayoutControler.setSpeechViewState(7);
            } else {
                boolean ttsNeedTxt = !NullUtils.isNull(mCurrentTTsWaitForCustomerTxt) && mCurrentTTsWaitForCustomerTxt.equals(ttstxt);
                if (ttsNeedTxt) {
                    mAISpeechSogouLayoutControler.setSpeechViewState(7);
                } else {
                    boolean IsThisPlayNoResult = !NullUtils.isNull(ttstxt) && ttstxt.equals(mCurrentTTsNoResultPlayText);
                    if (IsThisPlayNoResult) {
                        mAISpeechSogouLayoutControler.setSpeechViewState(4);
                    } else {
                        mAISpeechSogouLayoutControler.setSpeechViewState(6);
                    }
                }
            }
        }
    }


    /**
     * These only toggle wake-word listening in the speech controller; the user setting is
     * unchanged.
     */
    public void disableWakeUp() {
        mSpeechControler.setShouldEnableWakeUp(false);
    }

    public void enableWakeUp() {
        mSpeechControler.setShouldEnableWakeUp(true);
    }

    public void setAppIsInForeGround(boolean isInForeGround) {
        if (mSpeechControler != null)
            mSpeechControler.setAppIsInForeGround(isInForeGround);
    }

    public void stopRecongizer() {
        if (mSpeechControler != null)
            mSpeechControler.stopRecongizer();
    }

    /**
     * The pending text is cleared first. It is forwarded now when connected, or kept for onCreate
     * otherwise, so only the latest text is held.
     */
    public void setExtraIntentAsr(String extraIntentAsr, String fromPage, String uuid) {
        mExtraIntentAsr = "";
        if (isServiceConnected) {
            mSpeechControler.setExtraIntentAsr(extraIntentAsr, fromPage, uuid);
        } else {
            mExtraIntentAsr = extraIntentAsr;
        }
    }


    /**
     * Unless forced, user mode 1 or 2 replaces the given endpoint with that mode's fixed host and
     * port, and any other mode keeps it. changeSpeechFavAndNavEndUrl then maps the same two fixed
     * pairs back to config values 1 and 2, and anything else to 0.
     */
    public void updateServerIpAndPort(String ip, int port, boolean isForceUpdate) {
        if (!isForceUpdate) {
            int speechIpUserSetMode = Settings.getInstance(mContext).getSpeechIpUserSetMode();
            switch (speechIpUserSetMode) {
                case 1:
                    if (!"203.0.113.10".equals(ip)) {
                        ip = "203.0.113.10";
                        port = 57999;
                    }
                    break;
                case 2:
                    if (!"10.142.31.111".equals(ip)) {
                        ip = "10.142.31.111";
                        port = 7999;
                    }
                    break;
            }
        }
        mSpeechControler.updateServerIpAndPort(ip, port);
        changeSpeechFavAndNavEndUrl(ip, port + "");
    }

    public String getSpeechPoiKeywords() {
        return mSpeechPoiKeywords;
    }

    private void changeSpeechFavAndNavEndUrl(String ip, String port) {

        if ("10.142.31.111".equals(ip) && "7999".equals(port)) {
            MapConfig.getInstance().getSpeechServerConfigInfo().setUseRealAddress(2);
        } else if ("203.0.113.10".equals(ip) && "57999".equals(port)) {
            MapConfig.getInstance().getSpeechServerConfigInfo().setUseRealAddress(1);
        } else {
            MapConfig.getInstance().getSpeechServerConfigInfo().setUseRealAddress(0);
        }

    }

    public boolean iswakeUp() {
        return isWakeup;
    }

    public boolean isWakeupByAvoidJam() {
        return mWakeUpType == 4;
    }

    /**
     * True only for a session POI with endFlag 7. That flag makes replies say the route options
     * are shown instead of starting navigation.
     */
    public boolean isQueryDestTraffic() {
        if (mSpeechPoi != null && mSpeechPoi.endFlag == 7) {
            return true;
        }
        return false;
    }

    /**
     * True only for a session POI with endFlag 55. That flag replaces route replies with the total
     * toll.
     */
    public boolean isQueryDestCharge() {
        if (mSpeechPoi != null && mSpeechPoi.endFlag == 55) {
            return true;
        }
        return false;
    }

    public void setDogVisible(int visible) {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.setDogVisible(visible);
        }
    }

    public void clearDogAnimation() {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.clearDogAnimation();
        }
    }

    public void startDogAnimation(Animation animation) {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.startDogAnimation(animation);
        }
    }

    /**
     * Activates the speech view; the flag is passed through as the call-origin flag.
     */
    public void onAispeechvoiceimgClick(boolean isCallByCall){
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.activeSpeechView(isCallByCall);
        }
    }

    public void showSpeechContentView() {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.showSpeechView();
        }
    }

    public void hideSpeechContentView() {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.hideSpeechView();
        }
    }

    public void hideSpeechContentViewKeepDog() {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.doHideSpeechViewKeepDog();
        }
    }

    public void setPageShowDog(boolean value) {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.setPageShowDog(value);
        }
    }

    /**
     * Falls back to the current page. Page type 1 shows the dog, type 0 hides it, and other types
     * keep the previous setting.
     */
    public void reLayoutSpeech(Page mainPage) {
        if (mAISpeechSogouLayoutControler != null) {
            if (mainPage == null) {
                mainPage = SysUtils.getCurrentPage();
            }
            if (mainPage != null && mainPage instanceof BasePage) {
                BasePage basePage = (BasePage) mainPage;
                if (basePage.getPageType() == 1) {
                    mAISpeechSogouLayoutControler.setPageShowDog(true);
                } else if (basePage.getPageType() == 0) {
                    mAISpeechSogouLayoutControler.setPageShowDog(false);
                }
            }
            mAISpeechSogouLayoutControler.reLayoutSpeech();
        }
    }

    public void hideVolumeView() {
        if (mAISpeechSogouLayoutControler != null) {
            mAISpeechSogouLayoutControler.hideVolumeView();
        }
    }

    public void setSpeechStateChangedListener(SpeechStateChangedListener speechStateChangedListener) {
        mSpeechStateChangedListener = speechStateChangedListener;
    }

    public interface SpeechStateChangedListener {
        void onWakeUp();

        void onSleep();
    }


    /**
     * Wakeup is enabled only when the user allows it and no external assistant is used. Wake-voice
     * upload is on only in that case, with the setting enabled and the device model and id set
     * first.
     */
    public void setUserSetCanWakeUp(boolean canWakeUp) {
        boolean needWakeUp = canWakeUp && (!Constant.isHasVoiceAssistant);
        if (!needWakeUp) {
            VoiceWakeuper.setUploadMode(false);
        } else {
            if (Settings.getInstance(mContext).getWakeupUploadVoice()) {
                VoiceWakeuper.setDevice(SystemUtil.getModel());
                VoiceWakeuper.setDeviceid(SystemUtil.getUvid(mContext));
                VoiceWakeuper.setUploadMode(true);
            } else {
                VoiceWakeuper.setUploadMode(false);
            }
        }
        mSpeechControler.setUserSetCanWakeUp(needWakeUp);
    }

    /**
     * Counts as speech-driven only while awake and with a session POI, route ids or a voice
     * reroute. A true result also captures the current session id.
     */
    public boolean isNavResultFromSpeech() {
        boolean isNavFromSpeech = iswakeUp() && (mSpeechPoi != null ||
                (mRouteIds != null && mRouteIds.size() > 0) || isReRouteByVoice);
        if (isNavFromSpeech) {
            valuidSessionId(false);
        }
        return isNavFromSpeech;
    }

    /**
     * Copies the id only while awake, unless force is true.
     */
    public final void valuidSessionId(boolean force) {
        if (iswakeUp() || force) {
            mValuidSessionId = mCurrerentSessionId;
        }
    }

    public final void resetSessionId() {
        mValuidSessionId = null;
    }

    public String getCurrentSessionId() {
        return mValuidSessionId == null ? "" : mValuidSessionId;
    }

    public String getCurrentIp() {
        return mSpeechControler.getCurrentIp();
    }

    @Override
    public void onRequestServerIp() {
        AiSpeechUtils.judgeRefreshServerIp(true);
    }

    /**
     * Returns the delay text only while a delayed POI is held, and null otherwise.
     */
    public String getDelaySpeechText() {

        if (mDelaySpeechPoi != null && NullUtils.isNotNull(mDelaySpeechPoi.delay_text)) {
            return mDelaySpeechPoi.delay_text;
        }

        return null;
    }


    /**
     * Runs three seconds later on the location thread. MediaPlayer.create returns null when a clip
     * cannot be loaded.
     */
    private void initMediaPlayer() {
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                mSpeechWakeUpPlayer = MediaPlayer.create(mContext, R.raw.before_asr);
                mSpeechEndHintPlayer = MediaPlayer.create(mContext, R.raw.speech_end_hint);
                mSpeechEndHintPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
            }
        }, 3000);
    }


    /**
     * Only while asleep and once the clip exists, plays the clip and then wakes with the given
     * word and type 1.
     */
    public void handleAvoidJamSpeech(final String wakeupword) {
        if (!iswakeUp() && mSpeechWakeUpPlayer != null) {
            mSpeechWakeUpPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mSpeechControler != null) {
                        mSpeechControler.setAISpeechWakeup(new WakeupSpeechInfo(wakeupword, 1, null));
                    }
                }
            });
            mSpeechWakeUpPlayer.start();
        }
    }

    @Override
    public void onSpeechDelayWakeUp(SpeechPoi speechPoi) {
        mlastDelaySavePoi = speechPoi;
    }

    /**
     * While asleep with the clip ready, plays it and then wakes with a copy of the delayed POI.
     * The delayed POI is cleared only if the wakeup is accepted. In every case the navigation
     * page's pending flag is cleared if a delayed POI is still held during navigation.
     */
    public void handleDelaySpeech() {
        if (mDelaySpeechPoi == null) return;
        if (!iswakeUp() && mSpeechWakeUpPlayer != null) {
            mSpeechWakeUpPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mDelaySpeechPoi != null) {
                        SpeechPoi poi = mDelaySpeechPoi.copy();
                        if (poi != null && mSpeechControler != null && mSpeechControler.setAISpeechWakeup(poi)) {
                            mDelaySpeechPoi = null;
                        }

                        judgeResetNavDelaySpeech();
                    }
                }
            });
            mSpeechWakeUpPlayer.start();
        } else {
            judgeResetNavDelaySpeech();
        }
    }

    /**
     * Only while navigating on the navigation page with a delayed POI still held.
     */
    private void judgeResetNavDelaySpeech() {
        if (mDelaySpeechPoi != null && LocationController.getInstance().isNaving()) {
            Page mainPage = SysUtils.getCurrentPage();
            if (mainPage != null && mainPage instanceof NavPage) {
                ((NavPage) mainPage).clearPendingFlag();
            }
        }
    }

    /**
     * The session id is recorded before the marker check, so both branches update it.
     */
    @Override
    public void onSpeechLogCallBack(String timestamp, String voiceId, final String result, String logTag, String sessionId, long timeSpacing) {
        mCurrerentSessionId = sessionId;
        if (Global.DEBUG) {
            UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog("speechlog...timestamp>>>" + timestamp + "...logtag>>>" + logTag
                    + "...voiceid>>>" + voiceId + "...sessionid>>>" + sessionId + "...result>>>" + result + "...timespace>>>" + timeSpacing);
        }
        // a time spacing of -10000 marks a wakeup record that goes to a local log file
        if (timeSpacing != -10000L) {
            mCurrerentSessionId = sessionId;
            // Event 30000 with the log fields; timespacing is added only when positive, so 0 and
            // negative gaps are left out.
            mSpeechLogs = new HashMap<>(7);
            mSpeechLogs.put("e", "30000");
            mSpeechLogs.put("timestamp", timestamp);
            mSpeechLogs.put("voiceid", voiceId);
            mSpeechLogs.put("result", result);
            mSpeechLogs.put("logtag", logTag);
            mSpeechLogs.put("sessionid", sessionId);
            if (timeSpacing > 0L) {
                mSpeechLogs.put("timespacing", "" + timeSpacing);
            }
            LogUtils.sendUserLog(mSpeechLogs);
        } else {
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    SdLog.dFileAlways("wakeup" + mCreateTime + ".log", result);
                }
            });
        }
    }

    /**
     * Lets one page follow the dialogue: wake, sleep, partial text and shown replies.
     */
    public interface SpeechDialogueListener {
        void onWakeup();

        void onSleep();

        void onQuickResult(String text, boolean quickEnd);

        void onSpeak(String text);
    }

    public void setSpeechDialogueListener(SpeechDialogueListener listener) {
        mSpeechDialogueListener = listener;
    }


    /**
     * Every reroute requested from this class reports back here, and the result is spoken only
     * while awake.
     */
    private NavPage.ResultCallback mOnRerouteListenerBySpeech = new NavPage.ResultCallback() {
        @Override
        public void onResult(String content, String displayContent) {
            onEndSpeech(content, displayContent);
        }
    };

    /**
     * Ignored while asleep or when the content is empty.
     */
    public void onEndSpeech(String content, String displayContent) {
        if (!iswakeUp()) return;

        if (NullUtils.isNotNull(content)) {
            onServerResultBack(content, displayContent);
        }
    }

    private void onServerResultBack(String ttsStr, String disPlaystr) {
        playandShowResult(ttsStr, disPlaystr, true);
    }

    /**
     * Only while awake: plays the text, then shows it through onSpeak with no POIs and no result.
     * In that call, only the display and dialogue-listener steps run.
     */
    private void playandShowResult(String value, String displayStr, final boolean noCache) {
        if (iswakeUp()) {
            mSpeechControler.ttsplay(value, noCache);
            onSpeak(value, displayStr, null, null, null, true, 0, null, null, null);
        }
    }

    /**
     * Only while asleep. The map command is run on the main thread as a wakeup-word action.
     */
    @Override
    public void onVoiceWakeUp(String voiceWakeup) {
        if (!getInstance().iswakeUp()) {
            Bundle data = new Bundle();
            data.putString("voiceWakeup", voiceWakeup);
            Message msg = new Message();
            msg.what = MSG_VOICE_WAKE_UP;
            msg.setData(data);
            mAISpeechHandler.sendMessage(msg);
        }
    }

    /**
     * Only while awake. The text and the last search result go to local recognition on the main
     * thread.
     */
    @Override
    public void onVoiceLocalRecognize(String localRecognizeText) {
        if (getInstance().iswakeUp()) {
            Bundle data = new Bundle();
            data.putString("voicelocalrecog", localRecognizeText);
            Message msg = new Message();
            msg.what = MSG_VOICE_LOCAL_RECOGNIZE;
            msg.setData(data);
            mAISpeechHandler.sendMessage(msg);
        }
    }

    @Override
    public boolean isTTsInitOver() {
        return NavTtsPlayer.getInstance().isInitialized();
    }

    /**
     * Uses the assistant's TTS when an external assistant is present, and navigation TTS
     * otherwise.
     */
    @Override
    public void ttsPlay(String ttStr) {
        if (Constant.isHasVoiceAssistant) {
            SogouVoiceAssisTantCtrl.getInstance().startsysTtsPlay(ttStr);
        } else {
            NavTtsPlayer.getInstance().playText(ttStr, true);
        }

    }

    /**
     * Only while awake, so navigation prompts outside a session are not cut off.
     */
    @Override
    public void stopTts() {
        if (iswakeUp()) {
            NavTtsPlayer.getInstance().stopSpeaking();
            if (Constant.isHasVoiceAssistant) {
                SogouVoiceAssisTantCtrl.getInstance().stopTTsPlay();
            }
        }

    }

    @Override
    public void onStartInterruptListening() {
        SogouVoiceAssisTantCtrl.getInstance().onStartInterruptListening();
    }


    @Override
    public void onRequestSysSiriSpeechData(boolean isBeginVocice, boolean isVoiceEnough) {
        SogouVoiceAssisTantCtrl.getInstance().requestVoiceData(isBeginVocice, isVoiceEnough);
    }

    /**
     * Only with an external assistant. The session sleeps before the intent data is handed over.
     */
    @Override
    public void onVoiceAssitantIntent(String intentData) {
        if (Constant.isHasVoiceAssistant) {
            forceSleep(4);
            SogouVoiceAssisTantCtrl.getInstance().setSysSementicDataToVoiceAssis(intentData);
        }
    }

    /**
     * Tells the speech controller a request is in progress and hides the result panel on the main
     * thread if it is showing.
     */
    public void notifyClientIsRequesting() {
        if (mSpeechControler != null) {
            mSpeechControler.notifyClientIsRequesting();
        }
        if (NavSpeechResultPanel.getInstance().isShowing()) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    NavSpeechResultPanel.getInstance().hide();
                }
            });
        }
    }

    public void notifyResetSession() {
        if (mSpeechControler != null) {
            mSpeechControler.notifyResetSession();
        }
    }

    public void onLocalRecongnizeTextProccess(String text) {
        onQuickResult(text, true, false);
    }

    /**
     * When the main activity is missing or in the background, the splash activity is started
     * first. A non-empty command is then handled from attempt 0.
     */
    private void onSysSiriFirstTextInfoBack(SogouNavModel.SogouNavCommond sogouNavCommond) {
        if (SysUtils.getMainActivity() == null || SysUtils.getMainActivity().isInBackground()) {
            AiSpeechUtils.startSplashActivity(SysUtils.getApp(), sogouNavCommond);
        }
        if (sogouNavCommond != null && NullUtils.isNotNull(sogouNavCommond.getStrJsonCmd())) {
            handleSiriTextCommand(sogouNavCommond.getStrJsonCmd(), sogouNavCommond.getUuid(), sogouNavCommond.getIp(), 0);
        }
    }

    /**
     * Refused with a toast until the device is activated. If awake, it forces sleep and retries in
     * 260 ms from attempt 0. If asleep on a page without the voice view, it opens the main page
     * and retries every 100 ms; attempts 0, 1 and 2 retry, and attempt 3 goes on to wake.
     */
    public void handleSiriTextCommand(final String mStrJsonCmd, final String uuid, final String voiceIp, final int index) {
        if (!CarMachineUtils.isActivated()) {
            SogouMapToast.makeText(SysUtils.getMainActivity(), R.string.sogounav_cannot_support_before_active, Toast.LENGTH_SHORT).show();
            return;
        }
        SiriLog.e("navtts", "AISpeechControler>>> handleSiriTextCommand：" + mStrJsonCmd);
        if (!getInstance().iswakeUp()) {
            SiriLog.e("navtts", "AISpeechControler>>> handleSiriTextCommand(isSleep)：" + mStrJsonCmd);
            Page currentPage = SysUtils.getCurrentPage();
            if (currentPage != null && currentPage instanceof BasePage) {
                BasePage basePage = (BasePage) currentPage;
                if (!basePage.keepsVoiceView() || basePage instanceof SearchOtherResultPage) {
                    SysUtils.startPage(MainPage.class, null);
                    SiriLog.e("navtts", "AISpeechControler>>> handleSiriTextCommand is not voice page(index)：" + index);
                    // retry a few times while the main page is being shown
                    if (index <= 2) {
                        LocationThread.post(new Runnable() {
                            @Override
                            public void run() {
                                handleSiriTextCommand(mStrJsonCmd, uuid, voiceIp, index + 1);
                            }
                        }, 100);
                        return;
                    }
                }
            }
            SiriLog.e("navtts", "AISpeechControler>>> handleSiriTextCommand(startPage over)：" + mStrJsonCmd);
            // If the wakeup is refused, a one-shot listener reruns the command 500 ms after the
            // service finishes initializing, then removes itself.
            if (getInstance().forceWakeUpByVoiceAssistant(mStrJsonCmd, uuid, voiceIp)) {
                onParseSiriCmd(mStrJsonCmd, uuid, voiceIp, 0);
            } else {
                getInstance().setServiceConneteStateListener(new onServiceConnectedListener() {
                    @Override
                    public void onServiceConnected() {
                        com.evrovan.map.mobile.location.inner.LocationThread.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleSiriTextCommand(mStrJsonCmd, uuid, voiceIp, 0);
                            }
                        }, 500);
                        AISpeechControler.getInstance().setServiceConneteStateListener(null);
                    }

                    @Override
                    public void onServiceDisConnected() {

                    }
                });
            }
        } else {
            SiriLog.e("navtts", "AISpeechControler>>> handleSiriTextCommand(isWakeup)：" + mStrJsonCmd);
            getInstance().forceSleep(4);
            LocationThread.post(new Runnable() {
                @Override
                public void run() {
                    handleSiriTextCommand(mStrJsonCmd, uuid, voiceIp, 0);
                }
            }, 260);
        }
    }

    /**
     * Checks every 200 ms, up to eight times, for indices 0 to 7. Once awake, it sends the command
     * 100 ms later on the main thread, but only if still awake then.
     */
    private void onParseSiriCmd(final String mStrJsonCmd, final String uuid, final String voiceIp, final int index) {
        SiriLog.e("navtts", "AISpeechControler>>> onParseSiriCmd()：index = " + index + ", mStrJsonCmd: " + mStrJsonCmd);
        LocationThread.post(new Runnable() {
            @Override
            public void run() {
                if (index >= 8) {
                    return;
                }
                if (AISpeechControler.getInstance().iswakeUp()) {
                    SiriLog.e("navtts", "AISpeechControler>>> onParseSiriCmd()>>> mSpeechControler.sendVoiceAssistantCmdJson , index = " + index);
                    MainHandler.post2Main(new Runnable() {
                        @Override
                        public void run() {
                            if (AISpeechControler.getInstance().iswakeUp()) {
                                SiriLog.e("navtts", "AISpeechControler>>> onParseSiriCmd()>>> MainHandler.post2Main = " + index);
                                mSpeechControler.sendVoiceAssistantCmdJson(mStrJsonCmd, uuid, voiceIp);
                            }
                        }
                    }, 100);
                } else {
                    // wait until the speech service has woken up
                    onParseSiriCmd(mStrJsonCmd, uuid, voiceIp, index + 1);
                }
            }
        }, 200);
    }

    /**
     * Voice data is forwarded only while awake.
     */
    private void onReceiveSysSiriVoiceData(SogouNavModel.VoiceModel voiceModel) {
        if (iswakeUp() && voiceModel != null) {
            mSpeechControler.sendVoiceAssistantRecord(voiceModel);
        }
    }

    public void onSiriCommandIntent(Intent intent) {
        if (intent != null) {
            AiSpeechUtils.onSiriCommand(intent);
        }
    }

    /**
     * Static, so it reaches the controller through getInstance. When the external assistant
     * starts, an open session is put to sleep.
     */
    private static class OnSysVoiceDataCallBack implements SogouVoiceAssisTantCtrl.OnSysVoiceAssistDataBackListener {


        @Override
        public void onFirstTextInfoBack(SogouNavModel.SogouNavCommond sogouNavCommond) {
            AISpeechControler.getInstance().onSysSiriFirstTextInfoBack(sogouNavCommond);
        }

        @Override
        public void onReceiveVoiceData(SogouNavModel.VoiceModel voiceModel) {
            AISpeechControler.getInstance().onReceiveSysSiriVoiceData(voiceModel);
        }

        @Override
        public void onSysVoiceAssisStartOn() {
            if (AISpeechControler.getInstance().iswakeUp()) {
                AISpeechControler.getInstance().forceSleep(4);
            }
        }
    }

    public void writeMesssage(String content) {
    }

    /**
     * On the main thread, zooms to level 14 at the current center, then switches the location
     * button to navigation mode.
     */
    @Override
    public void changeBound() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                MapWrapperController mapCtrl = SysUtils.getMapCtrl();
                if (null != mapCtrl) {
                    mapCtrl.zoomTo(14, mapCtrl.getCenterPix(), false, 0, -1, null);
                    LocBtnManager.getInstance().gotoNav();
                }
            }
        });
    }

    /**
     * Builds a POI and swaps in the matching POI from the current result or navigation page. Type
     * 0 adds a favorite, returning silently if one exists; 1 sets home and 2 sets work. On success
     * a toast is shown, and a result page that supplied the POI refreshes its list.
     */
    @Override
    public void onAddFavoriteOrder(final SpeechPoi speechPoi, int type) {
        if (speechPoi == null) return;
        Poi addPoi = new Poi();
        addPoi.setName(speechPoi.name);
        addPoi.setUid(speechPoi.uid);
        addPoi.setDataId(speechPoi.dataid);
        addPoi.setCoord(new Coordinate(speechPoi.longitude, speechPoi.latitude));
        boolean isResultUpDateSearchResultPage = false;

        Page currentPage = SysUtils.getCurrentPage();
        if (currentPage != null && currentPage instanceof SearchResultPage) {

            SearchResultPage searchResultPage = (SearchResultPage) currentPage;
            Poi tempWaitFavor = searchResultPage.findMatchingPoi(addPoi);
            if (tempWaitFavor != null) {
                isResultUpDateSearchResultPage = true;
                addPoi = tempWaitFavor;
            }

        } else if (currentPage != null && currentPage instanceof NavPage) {
            Poi tempWaitFavor = AiSpeechUtils.isHasWaitFavoPoi(addPoi);
            if (tempWaitFavor != null) {
                addPoi = tempWaitFavor;
            }
        }

        boolean ret = false;
        if (type == 0) {//点击收藏
            FavorSyncPoiBase responseBean = ComponentHolder.getFavoritesModel().findFavorByPoi(addPoi);
            if (responseBean != null) {
                return;
            }
            FavorSyncPoiBase favorSyncPoiBase = FavoriteAgent.createPoiFavorite(addPoi);
            if (FavoriteAgent.addPoiFavorite(favorSyncPoiBase, true, false)) {
                ComponentHolder.getFavoritesModel().showFavorPoi(favorSyncPoiBase);
                ComponentHolder.getFavoritesModel().addFavorInfo(favorSyncPoiBase);
                ret = true;
            }
        } else if (type == 1) {//设为我家
            ret = FavoriteAgent.updateMyPlace("MY_HOME", addPoi, false);
        } else if (type == 2) {//设为我公司
            ret = FavoriteAgent.updateMyPlace("MY_WORK", addPoi, false);
        }

        if (ret) {
            SogouMapToast.makeText(R.string.sogounav_common_add_favorite_success, Toast.LENGTH_SHORT).show();
            if (isResultUpDateSearchResultPage) {
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        Page currentPage = SysUtils.getCurrentPage();
                        if (currentPage != null && currentPage instanceof SearchResultPage) {
                            SearchResultPage searchResultPage = (SearchResultPage) currentPage;
                            searchResultPage.refreshResultList();
                        }
                    }
                });
            }
        }
    }


    /**
     * Flags 1, 2 and 3 count as ending the session: route-id queries run for any number of ids,
     * and replies play with noCache true.
     */
    private boolean isSessionEndByRouteId(int endFlag) {
        return endFlag == 1
                || endFlag == 2 || endFlag == 3;
    }

    /**
     * A single slot; each call replaces the previous listener, and null removes it.
     */
    public void setServiceConneteStateListener(onServiceConnectedListener listener) {
        mOnServiceConnectedListener = listener;
    }

    public interface onServiceConnectedListener {
        void onServiceConnected();

        void onServiceDisConnected();
    }

    /**
     * Finished initialization is reported through the listener's onServiceConnected, which the
     * one-shot retry in the text-command handler relies on.
     */
    @Override
    public void onServiceinitOver() {
        if (mOnServiceConnectedListener != null) {
            mOnServiceConnectedListener.onServiceConnected();
        }
    }

    /**
     * Only a non-empty city different from the activity's current one is applied, and it forces an
     * immediate heartbeat.
     */
    @Override
    public void onUpdateCity(String city) {
        MainActivity activity = SysUtils.getMainActivity();
        if (activity != null && NullUtils.isNotNull(city) && !city.equals(activity.getCurrentCity())) {
            activity.setCurrentCity(city);
            sendHeartInfo(LocationController.getCurrentLocationInfo(), true);
        }
    }

    /**
     * A given POI is returned unchanged. For a navigation request, flags 2 and 22 load the saved
     * home and 3 and 23 the saved work place. The new POI has only name and coordinates, so
     * callers set endFlag afterwards.
     */
    private SpeechPoi preProcessHomeOrCompany(SpeechPoi inputPoi, boolean isNaviRequest, int endFlag) {
        if (inputPoi != null) return inputPoi;
        if (isNaviRequest) {
            FavorSyncPoiBase tempCompany = null;
            if (endFlag == 2 || endFlag == 22) {
                ComponentHolder.getFavoritesModel();
                tempCompany = FavoritesModel.getHomePlace();
            } else if (endFlag == 3 || endFlag == 23) {
                ComponentHolder.getFavoritesModel();
                tempCompany = FavoritesModel.getWorkPlace();
            }
            if (tempCompany != null && tempCompany.getPoi() != null && tempCompany.getPoi().getCoord() != null) {
                SpeechPoi companyPoi = new SpeechPoi();
                companyPoi.name = tempCompany.getPoi().getName();
                companyPoi.longitude = tempCompany.getPoi().getCoord().getX();
                companyPoi.latitude = tempCompany.getPoi().getCoord().getY();
                return companyPoi;
            }
        }
        return inputPoi;
    }

    /**
     * Replays the texts saved by queryRouteByRouteId as a session-ending reply with no selected
     * scheme.
     */
    public void OnRouteByRouteIdSuccess() {
        onRequestByRouteIdSuccess(mCurrentRouteIdTTsStr, mCurrentRouteIdDisPlaystr, 1, -1);
    }

    @Override
    public void onVoipButtonHide() {
    }

    @Override
    public void onVoipButtonShow() {
    }

    @Override
    public void onVoipStatusChanged(int status) {
    }
}
