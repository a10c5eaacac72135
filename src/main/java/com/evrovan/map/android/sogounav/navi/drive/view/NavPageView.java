/*
 * Drives the on-map turn-by-turn navigation overlay. It inflates one layout into this
 * RelativeLayout, binds its child views to fields, and exposes setters that a navigation page
 * calls with guidance data: next road, distances, remaining time and arrival time, speed, service
 * areas, junction pictures and weather. Clicks and mask touches become PageViewListener callbacks,
 * and the toolbar enter and exit animations report their end through the same listener. Views that
 * compete for one slot go through VisibilityGroup, so only the first flagged view in its list is
 * shown. A configuration change re-inflates the whole layout and findViews rebinds every field, so
 * lazily inflated stubs and cached child views are dropped and rebuilt. While mNavTitleWindowing
 * is set, the direction, road-name and distance setters also forward their values to it.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.b.AnimationEndAdapter;
import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.CycleWave;
import com.evrovan.map.android.sogounav.aispeech.navspeech.PoiTrafficPanel;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.car.LookupTable;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NaviDisplayUtils;
import com.evrovan.map.android.sogounav.navi.drive.ServiceAreaInfo;
import com.evrovan.map.android.sogounav.navi.drive.WebpDecoder;
import com.evrovan.map.android.sogounav.navi.drive.model.NavTitleWindow;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.widget.CircleProgressbar;
import com.evrovan.map.android.sogounav.widget.NavProgressTipView2;
import com.evrovan.map.android.sogounav.widget.NavProgressView;
import com.evrovan.map.android.sogounav.widget.NavSpeedBoard2;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.utils.FileUtil;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineGetWeatherQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.ImitationGps;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click and touch listener for its own children, so onClick and onTouch dispatch on
 * the child view id.
 */
public class NavPageView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "NavPageView";

    /**
     * Divisor for the progress redraw throttle in freshProgressView: with 4, the progress view is
     * invalidated on every fourth update unless five seconds have passed.
     */
    private static final int FRESH_PROGRESS_MODE = 4;

    private static final String STR_IMAGE_SPAN = "[icon]";
    protected Context mContext;
    protected MapWrapper mMapCtrl;
    MapControlBar mMapOperationController;
    protected LocationController mLocCtrl;

    private TextView mExitLabelLayout;
    private GPSFetchingView mGPSFetchingView;
    private TextView mTxtCurrentRoad;
    private View mNavIconLin; //导航信息左侧图片layout
    private View mDirectLayout;
    private ImageView mNaviDirectImg;
    private TextView mNaviDirectNum;
    private TextView mNextRoudName;
    private TextView mNextRoudNamePre;
    private TextView mDistToNextPoint;
    private View mNextRoadLayout;
    private View mNaviLeftLayout;
    private TextView mNaviLeftDistance;
    private TextView mNaviLeftTime;
    private TextView mNaviArrivalTime;
    private LeftTrafficView mNaviLeftTraffic;

    public View mNaviCrossLin;
    private TextView mNaviCrossDistance;

    private TextView mLoadingTips;

    private ImageView mNaviPreViewBtn;
    private ImageView mNaviTrafficBtn;
    private ImageView mNaviVoiceBtn;
    private ImageButton mNaviZoomOut;
    private ImageButton mNaviZoomIn;
    private View mNaviZoomLin;
    private ImageView mNaviGoSystemHomeBtn;

    private View mNaviBottomLin;
    private View mNaviQuitBtn;
    private ImageView mNaviQuitImg;
    private View mNaviGoonBtn;
    private View mNaviMoreBtn;
    private View mNaviMoreTxt;
    private ImageView mNaviMoreImg;

    private NavProgressView mProgressView;
    private LinearLayout mServiceAreaLayout;
    private NavSpeedBoard2 mSpeedBoard;
    private LinearLayout mWindowingLayout;

    public ViewGroup mNavEMapLin;

    private TextView mDebugSpeedTxt;
    private View mNaviMockBottomLin;
    private TextView mNaviMockSpeed;
    private TextView mNaviMockStatus;
    private View mNaviMockQuitLin;
    private View mNaviMockStartNav;
    private boolean mEnableMicBtn; //true:允许  false禁用

    private ViewGroup mOperationContainer;

    //导航车队返回按钮
    private View mBackToCarTeamAppBtn;

    public NavTitleWindow mNavTitleWindowing;

    public ViewGroup mRoadSwitchSign;

    private View mCameraView;

    public ViewGroup mLanesLayout;

    public FrameLayout mGarminLayout;
    private ViewGroup mGarminView;
    private ImageView mGarminWebpImageView;
    private TextView mGarminCopyrightTextView;
    private View mGarminTitleLayout;
    private TextView mGarminTitleInfo;
    private TextView mGarminTitleRoadName;
    private ProgressBar mGarminTitleProgress;
    private String mGarminRoadNameStr;
    public LinearLayout mNavJamLin;

    public ViewGroup mHudLayout;

    private View mVolumeTips;

    public View mNaviParkSign;
    /**
     * Written only by setIsUserSetEndPark and read only by getIsUserSetEndPark; nothing else in
     * this class reads it.
     */
    private boolean mIsUserSetEndPark = false;

    private View mProgressContain;

    private View mNoGasPopLayer;

    /**
     * Last values passed to updateSpeed, with -1 meaning none. findViews re-applies them to the
     * newly inflated speed board after a re-inflation, and resetLastInfo puts both back to -1.
     */
    private int mLastLimitSpeed = -1;
    private int mLastSpeed = -1;

    private View mNavSignsContainer;

    CircleProgressbar mCountDownButton;
    View mWeatherLayout;
    ImageView mWeatherIcon;
    TextView mWeatherName;
    TextView mWeatherDesc;

    private CycleWave mCycleWave;

    private ImageView mVoiceDog;

    private ViewGroup mVoiceDogLin;

    private MainActivity mMainActivity;

    /**
     * Created here already, so the null check in initAnimation only matters if this field is
     * cleared later.
     */
    private LinearInterpolator mLinearInterpolator = new LinearInterpolator();
    TranslateAnimation mAnimationRightEnter;
    TranslateAnimation mAnimationRightOut;
    TranslateAnimation mAnimationBottomEnter;
    TranslateAnimation mAnimationBottomOut;
    TranslateAnimation mAnimationLeftEnter;
    TranslateAnimation mAnimationLeftOut;
    /**
     * Distance in pixels that every toolbar TranslateAnimation travels. It equals the common map
     * button height and must be set before initAnimation builds the animations.
     */
    private int mAnimDelta;
    private Animation.AnimationListener mToolBarAnimationListener;

    private PageViewListener mOnPageViewClickListener;
    private NavProgressTipView2 mNavProgressTipView;

    /**
     * Set to true by setMockView(1). It keeps the back-to-car-team button hidden and unanimated
     * during a mock run.
     */
    private boolean isMockNav;

    /**
     * Pixel sizes handed to TextSpans for the number parts of the remaining-distance,
     * remaining-time and arrival texts. Highway variants of setLeftDis and setLeftTime use
     * landSize; the other paths use portSize.
     */
    private int portSize = 19;
    private int landSize = 20;

    /**
     * Order matters here. mAnimDelta is read by initAnimation, the layout must be inflated before
     * findViews can look up its views, and initView needs the bound fields. The listener is stored
     * last, so every callback reached during setup skips it through its null checks.
     */
    public NavPageView(Context context, MapWrapper mapCtrl, MapControlBar mapOperController, PageViewListener listener, boolean hideTtsBtn) {
        super(context);
        mContext = context;
        mMainActivity = MapUtils.getMainActivity();
        mMapCtrl = mapCtrl;
        mMapOperationController = mapOperController;
        mLocCtrl = LocationController.getInstance();
        mAnimDelta = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
        initAnimation();
        // Inflates straight into this view, so findViewById on this view can resolve every id in
        // the layout.
        View.inflate(getContext(), R.layout.sogounav_nav_page_view, this);
        findViews(hideTtsBtn);
        initView();
        mOnPageViewClickListener = listener;
    }

    /**
     * Binds every view field to the current inflation, sets initial visibilities, builds the
     * VisibilityGroup and wires listeners. It runs from the constructor and again from
     * doConfigurationChanged after removeAllViews, so no field may keep pointing at a view from
     * the old inflation.
     */
    private void findViews(boolean hideTtsBtn) {
        Logger2.error(TAG, "boss setupViews");
        mNavEMapLin = (ViewGroup) findViewById(R.id.NavEMapLin);
        mGPSFetchingView = (GPSFetchingView) findViewById(R.id.sogounav_gps_fetching_view);
        mNavIconLin = findViewById(R.id.sogounav_NavIconLin);
        mLoadingTips = (TextView) findViewById(R.id.sogounav_Tips);
        mNextRoadLayout = findViewById(R.id.sogounav_NextNavipointNameLayout);
        mNextRoudName = (TextView) findViewById(R.id.sogounav_NextNavipointNameTxt);
        mNextRoudNamePre = (TextView) findViewById(R.id.sogounav_NextNavipointNameTxtPre);
        mDistToNextPoint = (TextView) findViewById(R.id.sogounav_NextNavipointDistenceTxt);
        mNaviLeftLayout = findViewById(R.id.sogounav_navi_left_layout);
        mNaviLeftDistance = (TextView) findViewById(R.id.sogounav_navi_left_distance);
        mNaviLeftTime = (TextView) findViewById(R.id.sogounav_navi_left_time);
        mNaviLeftTraffic = (LeftTrafficView) findViewById(R.id.sogounav_navi_left_traffic);
        mNaviArrivalTime = (TextView) findViewById(R.id.sogounav_navi_arrival_time);
        mTxtCurrentRoad = (TextView) findViewById(R.id.sogounav_navi_current_load);

        mDirectLayout = findViewById(R.id.sogounav_NaviDirectLayout);
        mNaviDirectImg = (ImageView) findViewById(R.id.sogounav_NaviDirectImg);
        mNaviDirectNum = (TextView) findViewById(R.id.sogounav_NaviDirectNumTxt);

        mNaviCrossLin = findViewById(R.id.sogounav_NaviCrossLin);
        mNaviCrossDistance = (TextView) findViewById(R.id.sogounav_NaviCrossDistance);

        mNaviPreViewBtn = (ImageView) findViewById(R.id.sogounav_navi_preview);
        mNaviTrafficBtn = (ImageView) findViewById(R.id.sogounav_navi_traffic);
        mNaviVoiceBtn = (ImageView) findViewById(R.id.sogounav_navi_voice);
        mNaviZoomLin = findViewById(R.id.sogounav_nav_zoom_lin);
        mNaviZoomOut = (ImageButton) findViewById(R.id.sogounav_navi_zoomout);
        mNaviZoomIn = (ImageButton) findViewById(R.id.sogounav_navi_zoomin);

        mOperationContainer = (ViewGroup) findViewById(R.id.sogounav_operation_container);
        mNaviBottomLin = findViewById(R.id.sogounav_navi_bottom_layout);
        mNaviQuitBtn = findViewById(R.id.sogounav_navi_quit);
        mNaviQuitImg = (ImageView) findViewById(R.id.sogounav_navi_quit_img);
        mNaviGoonBtn = findViewById(R.id.sogounav_navi_continue);
        mNaviMoreBtn = findViewById(R.id.sogounav_navi_more);
        mNaviMoreTxt = findViewById(R.id.sogounav_navi_more_txt);
        mNaviMoreImg = (ImageView) findViewById(R.id.sogounav_navi_more_img);
        mNaviGoSystemHomeBtn = (ImageView) findViewById(R.id.sogounav_navi_go_system_home);

        mNavSignsContainer = findViewById(R.id.sogounav_NavSignsContainer);
        mNaviParkSign = findViewById(R.id.sogounav_NaviParkSign);
        mRoadSwitchSign = (ViewGroup) findViewById(R.id.sogounav_RoadSwitchSign);

        mSpeedBoard = (NavSpeedBoard2) findViewById(R.id.sogounav_navi_speedboard);

        // After a re-inflation the new speed board starts empty. This replays the last speed pair,
        // but only when updateSpeed has stored both values.
        if (mLastLimitSpeed != -1 && mLastSpeed != -1) {
            mSpeedBoard.setSpeed(mLastLimitSpeed, mLastSpeed);
        }

        mServiceAreaLayout = (LinearLayout) findViewById(R.id.sogounav_navi_service_view);

        mNavProgressTipView = (NavProgressTipView2) findViewById(R.id.sogounav_NavProgressTipView);
        mNavProgressTipView.setLeft(hideTtsBtn);

        mProgressView = (NavProgressView) findViewById(R.id.sogounav_NavProgressView);
        mProgressView.setLocBitmap(findViewById(R.id.sogounav_NavProgressLoc));
        mProgressContain = findViewById(R.id.sogounav_NaviProgressContain);

        mWindowingLayout = (LinearLayout) findViewById(R.id.sogounav_windowing_layout);

        mExitLabelLayout = (TextView) findViewById(R.id.sogounav_layout_exit_label);

        mLanesLayout = (ViewGroup) findViewById(R.id.sogounav_layout_lanes);

        mGarminLayout = (FrameLayout) findViewById(R.id.sogounav_layout_garmin);

        mHudLayout = (ViewGroup) findViewById(R.id.sogounav_layout_hud);

        mNaviMockBottomLin = findViewById(R.id.sogounav_NaviMockBottomLin);
        mNaviMockSpeed = (TextView) findViewById(R.id.sogounav_NaviMockSpeed);
        mNaviMockStatus = (TextView) findViewById(R.id.sogounav_NaviMockStatus);
        mNaviMockQuitLin = findViewById(R.id.sogounav_NaviMockQuitLin);
        mNaviMockStartNav = findViewById(R.id.sogounav_NaviMockStartNav);

        mVoiceDog = (ImageView) findViewById(R.id.sogounav_nav_voice_dog);
        mVoiceDogLin = (ViewGroup) findViewById(R.id.sogounav_nav_voice_dog_lin);
        mCycleWave = (CycleWave) findViewById(R.id.sogounav_speech_dog_cyclewave_page);

        mNavJamLin = (LinearLayout) findViewById(R.id.sogounav_NavJamLin);

        // These visibilities are set before the VisibilityGroup is built, because its constructor
        // snapshots each view's current visibility as its initial flag.
        mNaviLeftLayout.setVisibility(View.VISIBLE);
        mNaviMockBottomLin.setVisibility(View.GONE);
        mNaviBottomLin.setVisibility(View.GONE);

        if (mGPSFetchingView != null) {
            mGPSFetchingView.setVisibility(View.GONE);
        }
        mNaviCrossLin.setVisibility(View.GONE);

        // In landscape the mock bottom bar, the normal bottom bar and the left info panel share
        // one slot, in that priority order. In portrait only the left info panel is grouped, so
        // the bottom bars are shown or hidden directly by setViewVisible.
        if (MapUtils.isLandscape()) {
            mViewContain = new VisibilityGroup(mNaviMockBottomLin, mNaviBottomLin, mNaviLeftLayout);
        } else {
            mViewContain = new VisibilityGroup(mNaviLeftLayout);
        }

        mEnableMicBtn = true;

        // Quit, continue, more, park sign and road switch are wired through the listener returned
        // by EventProxy.proxyFor(this). The other buttons call onClick on this view directly.
        OnClickListener proxyLitener = (OnClickListener) EventProxy.proxyFor(this);
        mNaviLeftLayout.setOnClickListener(this);
        mNaviMockSpeed.setOnClickListener(this);
        mNaviMockStatus.setOnClickListener(this);
        if (mNaviMockQuitLin != null) {
            mNaviMockQuitLin.setOnClickListener(this);
        }
        mNaviMockStartNav.setOnClickListener(this);
        mNaviPreViewBtn.setOnClickListener(this);
        mNaviTrafficBtn.setOnClickListener(this);
        mNaviVoiceBtn.setOnClickListener(this);

        mNaviZoomIn.setOnClickListener(this);
        mNaviZoomOut.setOnClickListener(this);

        mNaviQuitBtn.setOnClickListener(proxyLitener);
        mNaviGoonBtn.setOnClickListener(proxyLitener);
        mNaviMoreBtn.setOnClickListener(proxyLitener);
        mNaviParkSign.setOnClickListener(proxyLitener);
        mRoadSwitchSign.setOnClickListener(proxyLitener);

        mNavProgressTipView.setOnClickListener(this);

        // The mask view reports touches through onTouch rather than clicks, so touching the map
        // area can notify the page without consuming the event.
        findViewById(R.id.sogounav_NaviMaskView).setOnTouchListener(this);

        // The first argument of setNightMode decides whether the more and quit buttons are
        // restyled; here hideTtsBtn is passed in that position.
        setNightMode(hideTtsBtn, UiModeController.getInstance().isNightMode());


        if (MapUtils.isLandscape()) {
            AISpeechController.getInstance().bindWaveViews(mCycleWave, mVoiceDog, mVoiceDog);
        } else {
            AISpeechController.getInstance().bindWaveViews(mCycleWave, mVoiceDog, mVoiceDog);
        }


    }

    /**
     * Puts the freshly bound views into their start state: preview off, volume tips, cross view,
     * park sign, lanes and exit label hidden, loading text and GPS search shown, and distance text
     * empty.
     */
    protected void initView() {
        mNaviPreViewBtn.setSelected(false);
        hideVolumeTips();
        hideCrossView();
        setParkSignVisibility(false);
        mLanesLayout.setVisibility(View.GONE);
        hideExitLabel();
        // setDirectInfo maps any id of 0 or less to the start icon, so both calls leave the start
        // icon and hide the direction number.
        setDirectInfo(R.drawable.sogounav_navi_start, null);
        showLoading(R.string.sogounav_navi_fetch_navidata);
        showGPSFetchLoading();
        setDirectInfo(0, null);
        setDistToNextPoint(0, false, false);
        // The traffic button's selected state mirrors whether layer 8 of the map wrapper is
        // visible, so the button matches the map when the page opens.
        mNaviTrafficBtn.setSelected(mMapCtrl.isLayerVisible(8));

        initVolumeStatus();
        // When the API level is at least 17, SysUtils.getFordConnection() is true and SdlManager
        // reports sync version 17, setForFord17 moves the zoom, preview and progress views.
        if (Build.VERSION.SDK_INT >= 17 && SysUtils.getFordConnection() && SdlManager.getInstance().isSyncVersion17()){
            setForFord17();
        }

    }

    /**
     * A selected voice button means muted. Here it follows the silent flag of the TTS player.
     */
    public void initVolumeStatus() {
        mNaviVoiceBtn.setSelected(NavTtsPlayer.getInstance().isSilent());
    }

    /**
     * A volume of zero or less shows the button as muted, and any positive volume shows it as
     * unmuted. For example, 0 selects it and 3 clears it.
     */
    public void resetVolumeStatus(int currentVolume) {
        if (currentVolume <= 0) {
            mNaviVoiceBtn.setSelected(true);
        } else {
            mNaviVoiceBtn.setSelected(false);
        }
    }

    /**
     * Reads mute state from the voice button's selected flag and returns false before the button
     * has been bound.
     */
    public boolean isTtsIsMute() {
        if (mNaviVoiceBtn != null) {
            return mNaviVoiceBtn.isSelected();
        }
        return false;
    }


    /**
     * Arbiter for the views that share the left or bottom slot; it is rebuilt by every findViews
     * call, so it always refers to the current inflation.
     */
    private VisibilityGroup mViewContain;

    // Of the grouped views, only the first one flagged visible is shown; the others are hidden.
    class VisibilityGroup {
        /**
         * views and visibleFlags are parallel arrays, and visibleIndex records which position
         * updateVisibility last showed, or -1 when none is shown.
         */
        private View[] views;
        private boolean[] visibleFlags;
        private int visibleIndex = -1;

        /**
         * Each flag starts from the view's visibility at construction time, so the caller must set
         * visibilities first. A view that is INVISIBLE counts as not flagged.
         */
        VisibilityGroup(View... views) {
            this.views = views;
            visibleFlags = new boolean[views.length];
            for (int i = 0; i < views.length; ++i) {
                visibleFlags[i] = views[i].getVisibility() == View.VISIBLE;
            }
        }

        /**
         * Updates the flag of every matching entry and re-runs the arbitration. A view outside the
         * group is set to VISIBLE or GONE directly, so callers can pass any view without checking
         * membership; mNaviCrossLin and mGPSFetchingView are handled that way.
         */
        public void setViewVisible(View view, boolean visibility) {
            boolean find = false;
            for (int i = 0; i < views.length; ++i) {
                if (views[i] == view) {
                    visibleFlags[i] = visibility;
                    find = true;
                }
            }
            if (find) {
                updateVisibility();
            } else {
                view.setVisibility(visibility ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Walks the flags in order and shows only the first flagged view, making all others GONE.
         * For example, with landscape flags {mock=true, bottom=true, left=true}, only the mock bar
         * shows; clearing the mock flag then shows the bottom bar and keeps the left panel hidden.
         */
        public void updateVisibility() {
            int shownIndex = -1;
            for (int i = 0; i < visibleFlags.length; i++) {
                if (shownIndex < 0) {
                    if (visibleFlags[i]) {
                        views[i].setVisibility(View.VISIBLE);
                        shownIndex = i;
                    } else {
                        views[i].setVisibility(View.GONE);
                    }
                } else {
                    views[i].setVisibility(View.GONE);
                }
            }
            visibleIndex = shownIndex;
        }
    }

    /**
     * Mode 0 shows remaining distance and time. Any other mode shows remaining traffic and arrival
     * time on highways, and remaining distance with arrival time elsewhere.
     */
    public void switchLeftInfoView(int mode, boolean highway) {
        if (mode == 0) {
            mNaviLeftDistance.setVisibility(View.VISIBLE);
            mNaviLeftTime.setVisibility(View.VISIBLE);
            mNaviLeftTraffic.setVisibility(View.GONE);
            mNaviArrivalTime.setVisibility(View.GONE);
        } else {
            if (highway) {
                mNaviLeftDistance.setVisibility(View.GONE);
                mNaviLeftTime.setVisibility(View.GONE);
                mNaviLeftTraffic.setVisibility(View.VISIBLE);
                mNaviArrivalTime.setVisibility(View.VISIBLE);
            } else {
                mNaviLeftDistance.setVisibility(View.VISIBLE);
                mNaviLeftTime.setVisibility(View.GONE);
                mNaviLeftTraffic.setVisibility(View.GONE);
                mNaviArrivalTime.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Routed through setNavButtonsVisibility, which ignores a null view.
     */
    public void setParkSignVisibility(boolean visible) {

        if (visible) {
            setNavButtonsVisibility(mNaviParkSign, View.VISIBLE);
        } else {
            setNavButtonsVisibility(mNaviParkSign, View.GONE);
        }
    }

    public void setIsUserSetEndPark(boolean isUserSet) {
        mIsUserSetEndPark = isUserSet;
    }

    public boolean getIsUserSetEndPark() {
        return mIsUserSetEndPark;
    }

    /**
     * Only changes the button state; unlike a click, it does not notify the listener.
     */
    public void setPreview(boolean preview) {
        if (mNaviPreViewBtn != null) {
            mNaviPreViewBtn.setSelected(preview);
        }
    }

    public boolean isPreviewSelected() {
        if (mNaviPreViewBtn != null) {
            return mNaviPreViewBtn.isSelected();
        }
        return false;
    }

    /**
     * The volume tips come from a ViewStub that is inflated on first use. After inflation the stub
     * id no longer resolves, so the inflated layout is looked up by its own id.
     * doConfigurationChanged clears mVolumeTips, so the stub in the new layout is inflated again.
     */
    public void showVolumeTips() {
        if (mVolumeTips == null) {
            ViewStub view = (ViewStub) findViewById(R.id.sogounav_volume_layout);
            if (view != null) {
                view.inflate();
            }
            mVolumeTips = findViewById(R.id.sogounav_navi_volume_layout);
            mVolumeTips.setOnClickListener(this);
        }

        if (mVolumeTips != null) {
            mVolumeTips.setVisibility(View.VISIBLE);
        }
    }

    public void hideVolumeTips() {
        if (mVolumeTips != null) {
            mVolumeTips.setVisibility(View.GONE);
        }
    }

    /**
     * An id of 0 or less falls back to the start icon, and the resolved id is also sent to the
     * title window. An empty info text hides the number view, and a non-empty one shows it and
     * sets the text. Visibility is only written when it actually changes.
     */
    public void setDirectInfo(int drawableId, String info) {
        if (drawableId <= 0) {
            drawableId = R.drawable.sogounav_navi_start;
        }
        if (mNaviDirectImg != null) {
            mNaviDirectImg.setImageDrawable(SysUtils.getDrawable(drawableId));
        }

        if (EmptyUtils.isEmpty(info)) {
            if (mNaviDirectNum != null && mNaviDirectNum.getVisibility() != View.GONE) {
                mNaviDirectNum.setVisibility(View.GONE);
            }
        } else {
            if (mNaviDirectNum != null) {
                if (mNaviDirectNum.getVisibility() != View.VISIBLE) {
                    mNaviDirectNum.setVisibility(View.VISIBLE);
                }
                mNaviDirectNum.setText(info);
            }
        }

        if (mNavTitleWindowing != null) {
            mNavTitleWindowing.setDirectionIcon(drawableId);
        }

    }

    /**
     * Cache of the next-road text's line count, with the orientation and name it was measured for.
     * handleNextRoadLineAndCrossLayoutConfilict reads it to decide whether the cross view fits.
     */
    private boolean mLastOritionIsLand;
    private int mLastNextRoadLineCount;
    private String mLastNextRoadName;

    /**
     * Shows the road prefix and name, and shrinks the name's text size so it fits the available
     * width. Then it updates the line-count cache, forwards both parts to the title window, and
     * hides the cross view in landscape if the name takes two lines.
     */
    public void setNextRoadName(String preName, String name) {
        // The prefix is trimmed only in landscape, so in portrait a prefix made only of spaces
        // still counts as non-empty and is shown.
        if (MapUtils.isLandscape() && preName != null) {
            preName = preName.trim();
        }
        if (EmptyUtils.isEmpty(preName)) {
            if (mNextRoudNamePre != null) {
                // In landscape an empty prefix stays INVISIBLE, keeping its space in the layout;
                // in portrait it is GONE so the name can move left.
                mNextRoudNamePre.setVisibility(MapUtils.isLandscape() ? View.INVISIBLE : View.GONE);
                mNextRoudNamePre.setText("");
            }
        } else {
            if (mNextRoudNamePre != null) {
                mNextRoudNamePre.setVisibility(View.VISIBLE);
                mNextRoudNamePre.setText(preName);
            }
        }

        // In portrait the prefix is measured unconstrained, and the name gets the screen width
        // minus 122dp minus the prefix width, plus a 6dp gap when a prefix exists. For example,
        // 1080px screen, 366px for 122dp, 120px prefix and 18px gap leaves 1080 - 366 - 138 =
        // 576px.
        int prefixTextWidth = 0;
        int availableWidth = 0;
        if (!MapUtils.isLandscape()) {
            if (this.mNextRoudNamePre != null) {
                int len = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                this.mNextRoudNamePre.measure(len, len);
                prefixTextWidth = mNextRoudNamePre.getMeasuredWidth();
            }
            if (prefixTextWidth > 0) {
                prefixTextWidth += TextViewUtils.dipToPx(getContext(), 6.0F);
            }
            availableWidth = MapUtils.getScreenWidth() - TextViewUtils.dipToPx(MapUtils.getMainActivity().getApplicationContext(), 122.0F) - prefixTextWidth;
        } else {
            // In landscape the width is twice the info panel's inner width, the panel width minus
            // a big margin on each side, so the name may need up to that much measured width
            // before shrinking.
            availableWidth = (NavPage.getNavInfoWidth() - SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big) * 2) * 2;
        }
        int textSize = (int) SysUtils.getDimension(MapUtils.isLandscape() ? R.dimen.sogounav_text_size_navi_content_impor_land : R.dimen.sogounav_text_size_navi_content_impor);
        // Shrink the text until it fits on one line, but never below two thirds of the default size.
        int min = textSize * 2 / 3;
        final String text = name;
        // Decrements the size one pixel at a time until the measured width drops below the
        // available width, and clamps at the two-thirds floor. For example, starting at 30 with a
        // floor of 20, a name that still overflows at 20 reaches 19, is set back to 20 and stops.
        while (true) {
            if (textSize < min) {
                textSize = min;
                break;
            }
            if (!checkMultiLine(availableWidth, text, textSize)) {
                break;
            }
            textSize--;
        }
        SpannableString nameSpan = new SpannableString(name);
        // AbsoluteSizeSpan with dip=false takes pixels, which matches the pixel size that
        // checkMultiLine measured with.
        nameSpan.setSpan(new AbsoluteSizeSpan(textSize, false), 0, nameSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (mNextRoudName != null) {
            mNextRoudName.setText(nameSpan);
            // getLineCount is only re-read when the orientation changed, the name changed or no
            // positive count is cached, so repeated updates with the same name keep the earlier
            // count. Right after setText the count can be 0 because the text has not been laid out
            // yet.
            if (((mLastOritionIsLand != MapUtils.isLandscape())
                    || (!nameSpan.toString().equals(mLastNextRoadName))
                    || mLastNextRoadLineCount <= 0)) {
                mLastNextRoadLineCount = mNextRoudName.getLineCount();
                mLastNextRoadName = nameSpan.toString();
                mLastOritionIsLand = MapUtils.isLandscape();
            }
        }
        if (mNavTitleWindowing != null) {
            mNavTitleWindowing.setRoadName(preName, name);
        }

        handleNextRoadLineAndCrossLayoutConfilict();

    }

    /**
     * Landscape only. A two-line name hides the cross view so the two do not overlap. If no count
     * is known yet, the check is posted to run after the next layout pass, when getLineCount gives
     * the real value.
     */
    private void handleNextRoadLineAndCrossLayoutConfilict() {
        if (MapUtils.isLandscape()) {
            if (mLastNextRoadLineCount == 2) {
                hideCrossView();
            } else if (mLastNextRoadLineCount <= 0) {
                if (mNextRoudName != null) {
                    // The posted runnable re-checks orientation because the screen may have
                    // rotated between posting and running.
                    mNextRoudName.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != mNextRoudName) {
                                mLastNextRoadLineCount = mNextRoudName.getLineCount();
                                if (MapUtils.isLandscape() && mLastNextRoadLineCount == 2) {
                                    hideCrossView();
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Measures the whole string on one line with a fresh Paint at the given pixel size, and
     * reports true when its width reaches or exceeds the available width.
     */
    private boolean checkMultiLine(int availableWidth, String text, int textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        return (int) p.measureText(text) >= availableWidth;
    }

    /**
     * A distance of 0 or less clears the text. Otherwise the number and unit from
     * splitDistanceTexts get "后" appended, or "长" prepended when distToLongCam is set, and the
     * number part is sized: 33 through buildSizeSpannable off highways, 40 through buildSpannable
     * on highways.
     */
    public void setDistToNextPoint(int info, boolean highway, boolean distToLongCam) {
        CharSequence distString = "";
        if (info > 0) {
            String[] distResults = NaviDisplayUtils.splitDistanceTexts(info, true);
            // The span range follows the prefix. For example, with distResults {"300", unit},
            // "300"+unit+"后" spans [0,3], while "长300"+unit spans [1,4] because the leading
            // character shifts the number by one.
            distString = !highway ?
                    (!distToLongCam ?
                    TextSpans.buildSizeSpannable(distResults[0] + distResults[1] + "后",
                            new int[][]{{0, distResults[0].length()}},
                            null,
                            new int[]{33},
                            null) :
                    TextSpans.buildSizeSpannable("长" + distResults[0] + distResults[1],
                            new int[][]{{1, distResults[0].length() + 1}},
                            null,
                            new int[]{33},
                            null))
                    : (!distToLongCam ?
                    TextSpans.buildSpannable(distResults[0] + distResults[1] + "后",
                            new int[][]{{0, distResults[0].length()}},
                            null,
                            new int[]{40},
                            null) :
                    TextSpans.buildSpannable("长" + distResults[0] + distResults[1],
                            new int[][]{{1, distResults[0].length() + 1}},
                            null,
                            new int[]{40},
                            null)
            );
        }

        mDistToNextPoint.setText(distString);
        if (mNavTitleWindowing != null) {
            mNavTitleWindowing.setDistanceText(info, distToLongCam);
        }
    }

    /**
     * An empty or null road name shows the fixed text "未知道路" instead of leaving the label blank.
     */
    public void setCurrentRoadName(String info) {
        if (mTxtCurrentRoad != null) {
            if (EmptyUtils.isEmpty(info)) {
                info = "未知道路";
            }
            mTxtCurrentRoad.setText(info);
        }
    }

    /**
     * Builds "剩余" plus number plus unit and sizes the number, which starts after the two leading
     * characters. For example, distResult {"12", unit} spans [2,4]. Highway uses landSize and
     * other roads portSize.
     */
    public void setLeftDis(boolean highway, int info) {
        String[] distResult = NaviDisplayUtils.splitDistanceTexts(info, true);
        if (highway) {
            CharSequence leftDis = TextSpans.buildSizeSpannable("剩余" + distResult[0] + distResult[1],
                    new int[][]{{2, distResult[0].length() + 2}},
                    null,
                    new int[]{landSize},
                    null
            );
            mNaviLeftDistance.setText(leftDis);
        } else {
            CharSequence leftDis = TextSpans.buildSizeSpannable("剩余" + distResult[0] + distResult[1],
                    new int[][]{{2, distResult[0].length() + 2}},
                    null,
                    new int[]{portSize},
                    null
            );
            mNaviLeftDistance.setText(leftDis);
        }
    }


    /**
     * Negative counts are shown as 0.
     */
    public void setLeftTraffic(int trafficCount) {
        int trafficLeftCount = trafficCount;
        if (trafficCount < 0) {
            trafficLeftCount = 0;
        }
        mNaviLeftTraffic.setLeftNumber(trafficLeftCount);
    }

    /**
     * The time arrives in milliseconds and is divided by 1000 before splitSeconds; index 0 is
     * shown with "小时" and index 1 with "分钟".
     */
    public void setLeftTime(boolean highway, int time) {
        int[] convertResult = NaviDisplayUtils.splitSeconds(time / 1000);
        // A result of 0 and 0 becomes 1 minute, so short remaining times show "1分钟" rather than
        // zero.
        if (convertResult[0] == 0 && convertResult[1] == 0) {
            convertResult[1] = 1;
        }

        if (highway) {
            if (convertResult[0] == 0) {
                CharSequence leftTime = TextSpans.buildSizeSpannable("剩余" + String.valueOf(convertResult[1]) + "分钟",
                        new int[][]{{2, 2 + String.valueOf(convertResult[1]).length()}},
                        null,
                        new int[]{landSize},
                        null
                );
                mNaviLeftTime.setText(leftTime);
            } else {
                // Both numbers are sized after the two-character prefix. For example, {1,5} gives
                // "剩余1小时5分钟" with spans [2,3] for the 1 and [5,6] for the 5, because "小时" adds two
                // characters between them.
                CharSequence time2 = TextSpans.buildSizeSpannable("剩余" + String.valueOf(convertResult[0]) + "小时" + String.valueOf(convertResult[1]) + "分钟",
                        new int[][]{{2, 2 + String.valueOf(convertResult[0]).length()}, {2 + String.valueOf(convertResult[0]).length() + 2, 2 + String.valueOf(convertResult[0]).length() + 2 + String.valueOf(convertResult[1]).length()}},
                        null,
                        new int[]{landSize, landSize},
                        null
                );
                mNaviLeftTime.setText(time2);
            }
        } else {
            if (convertResult[0] == 0) {
                CharSequence leftTime = TextSpans.buildSizeSpannable(String.valueOf(convertResult[1]) + "分钟",
                        new int[][]{{0, String.valueOf(convertResult[1]).length()}},
                        null,
                        new int[]{portSize},
                        null
                );
                mNaviLeftTime.setText(leftTime);
            } else {
                // Same layout without the prefix: {1,5} gives "1小时5分钟" with spans [0,1] and [3,4].
                CharSequence time2 = TextSpans.buildSizeSpannable(String.valueOf(convertResult[0]) + "小时" + String.valueOf(convertResult[1]) + "分钟",
                        new int[][]{{0, String.valueOf(convertResult[0]).length()}, {String.valueOf(convertResult[0]).length() + 2, String.valueOf(convertResult[0]).length() + 2 + String.valueOf(convertResult[1]).length()}},
                        null,
                        new int[]{portSize, portSize},
                        null
                );
                mNaviLeftTime.setText(time2);
            }
        }
    }

    /**
     * Both branches append the same " 到达" suffix; only the span ranges differ with the day marker
     * found in the formatted time, and all use portSize.
     */
    public void setArrivalTime(boolean highway, long time) {
        String s = NaviDisplayUtils.formatArrivalTime(time);

        int datelen = s.length();
        String string = "";
        if (!highway) {
            string = s + " 到达";
        } else {
            string = s + " 到达";
        }
        CharSequence leftTime;
        // For "明天" or "后天" the two leading characters are left at normal size and the rest of the
        // formatted time, up to datelen, is sized.
        if (string.contains("明天")) {
            leftTime = TextSpans.buildSizeSpannable(
                    string,
                    new int[][]{{2, datelen}},
                    null,
                    new int[]{portSize},
                    null
            );
            mNaviArrivalTime.setText(leftTime);
        } else if (string.contains("后天")) {
            leftTime = TextSpans.buildSizeSpannable(
                    string,
                    new int[][]{{2, datelen}},
                    null,
                    new int[]{portSize},
                    null
            );
            mNaviArrivalTime.setText(leftTime);
        } else if (string.contains("第") && string.contains("天")) {
            leftTime = TextSpans.buildSizeSpannable(
                    string,
                    new int[][]{{1, string.indexOf("天")}, {string.indexOf("天") + 1, datelen}},
                    null,
                    new int[]{portSize, portSize},
                    null
            );
            mNaviArrivalTime.setText(leftTime);
        } else {
            leftTime = TextSpans.buildSizeSpannable(
                    string,
                    new int[][]{{0, datelen}},
                    null,
                    new int[]{portSize},
                    null
            );
            mNaviArrivalTime.setText(leftTime);
        }
    }

    /**
     * An id of 0 or less falls back to the straight icon. The icon goes to the right of the
     * distance text in landscape and above it in portrait.
     */
    public void setCrossInfo(int info, int directStrategyResId) {
        int crossDrawable = directStrategyResId;
        if (crossDrawable <= 0) {
            crossDrawable = R.drawable.sogounav_navi_straight_series;
        }
        Drawable crossDrawableNew = SysUtils.getDrawable(crossDrawable);
        // setCompoundDrawables uses the drawable's existing bounds, so they are set to the
        // intrinsic size first; without this the icon would have empty bounds.
        crossDrawableNew.setBounds(0, 0, crossDrawableNew.getIntrinsicWidth(), crossDrawableNew.getIntrinsicHeight());

        if (MapUtils.isLandscape()) {
            mNaviCrossDistance.setCompoundDrawables(null, null, crossDrawableNew, null);
        } else {
            mNaviCrossDistance.setCompoundDrawables(null, crossDrawableNew, null, null);
        }
        mNaviCrossDistance.setText(NaviDisplayUtils.formatDistance(info) + "后");
    }

    /**
     * mNaviCrossLin is not in the VisibilityGroup, so setViewVisible sets it directly. The
     * direction icon area is hidden while the cross view shows and comes back in hideCrossView.
     */
    public void showCrossView() {
        mViewContain.setViewVisible(mNaviCrossLin, true);
        if (mNavIconLin != null) {
            mNavIconLin.setVisibility(View.GONE);
        }
    }

    public void hideCrossView() {
        mViewContain.setViewVisible(mNaviCrossLin, false);
        if (mNavIconLin != null) {
            mNavIconLin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the next-road line with a loading text; the extra space is appended to the resource
     * string.
     */
    public void showLoading(int resourceId) {
        mLoadingTips.setText(getResources().getString(resourceId) + " ");
        mLoadingTips.setVisibility(View.VISIBLE);
        mNextRoadLayout.setVisibility(View.GONE);
        mNextRoudNamePre.setVisibility(View.GONE);
    }

    /**
     * The road-name prefix stays hidden here; setNextRoadName decides its visibility on the next
     * update.
     */
    public void hideLoading() {
        mLoadingTips.setVisibility(View.GONE);
        mNextRoadLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Logs a UI event on every call, but starts the loading view only when it is not already
     * running, so repeated calls do not restart it.
     */
    public void showGPSFetchLoading() {
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_loading_gps_icon_show));
        if (mGPSFetchingView != null && !mGPSFetchingView.isRunning()) {
            mGPSFetchingView.startLoading();
            mViewContain.setViewVisible(mGPSFetchingView, true);

        }
    }

    /**
     * Clears any running view animation before hiding, and stops the loading only if it is
     * running.
     */
    public void hideGPSFetchLoading() {
        if (mGPSFetchingView != null) {
            mGPSFetchingView.clearAnimation();
            mViewContain.setViewVisible(mGPSFetchingView, false);
            if (mGPSFetchingView.isRunning()) {
                mGPSFetchingView.stopLoading();
            }
        }
    }

    public void updateSatelliteCount(int count) {
        if (mGPSFetchingView != null) {
            mGPSFetchingView.setRadaNum(count);
        }
    }

    /**
     * Call counter and time of the last redraw for the throttle in freshProgressView.
     */
    private long mProgressFreshCount = 0;
    private long mProgressFressTime = 0;

    /**
     * Pushes lengths, route and point info to the progress view on every call, but only
     * invalidates it on some calls. A null route or point info leaves the earlier value in place.
     */
    public void freshProgressView(long naviRecord, long naviLength, NaviPointInfo curNaviInfo, RouteInfo mCurRoute) {
        long time = System.currentTimeMillis();

        if (mProgressView != null) {
            mProgressView.setLastNaviLength(naviLength);
            mProgressView.setPassedLength(naviRecord);
            if (mCurRoute != null) {
                mProgressView.setRoute(mCurRoute);
            }
            if (curNaviInfo != null) {
                mProgressView.setNavInfo(curNaviInfo);
            }
            // The counter resets to 0 on each redraw and then increments, so a redraw happens on
            // the first call, skips calls where the counter is 1 to 3, redraws again when it
            // reaches 4, and also redraws whenever 5000 ms have passed. postInvalidate can be
            // called from a non-UI thread.
            if ((mProgressFreshCount % FRESH_PROGRESS_MODE == 0) || (time - mProgressFressTime >= 5000/*5s*/)) {
                mProgressView.postInvalidate();
                mProgressFressTime = time;
                mProgressFreshCount = 0;
            }
            mProgressFreshCount++;
        }
    }

    public void setDebugSpeedText(String txt) {
        if (mDebugSpeedTxt != null) {
            mDebugSpeedTxt.setText(txt);
        }
    }

    /**
     * Shows at most the first two entries of the list and rebuilds the layout each time. A null
     * entry is skipped, but it still uses one of the two slots.
     */
    public void showServiceArea(List<ServiceAreaInfo> info, NaviPointInfo pointInfo) {
        int len = info.size();
        if (len > 2) {
            len = 2;
        }
        mServiceAreaLayout.removeAllViews();
        ServiceAreaInfo serviceAreaInfo = null;
        int toEnd = 0;
        for (int i = 0; i < len; i++) {
            serviceAreaInfo = info.get(i);
            if (serviceAreaInfo != null) {
                View view = LayoutInflater.from(mServiceAreaLayout.getContext()).inflate(R.layout.sogounav_nav_service_area, mServiceAreaLayout, false);
                if (view != null) {
                    Logger2.error("NavPage", "boss showServiceArea serviceAreaInfo:" + serviceAreaInfo);
                    TextView disNum = (TextView) view.findViewById(R.id.sogounav_serviceAreaDisTxt);
                    TextView disUnit = (TextView) view.findViewById(R.id.sogounav_serviceAreaDisUnit);
                    TextView name = ((TextView) view.findViewById(R.id.sogounav_serviceAreaName));

                    // The second entry gets the far background and no name.
                    if (i == 1) {
                        view.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_service_bg_far));
                        name.setVisibility(View.GONE);
                    }

                    // With point info, the shown distance is the current distance to the end minus
                    // the area's distance to the end. For example, 50000 - 30000 = 20000 ahead.
                    // Without point info, the area's own distance is used.
                    toEnd = (pointInfo != null ? pointInfo.getDistantToEnd() - serviceAreaInfo.getDistanceToEnd() : serviceAreaInfo.getDistance());
                    String results[] = NaviDisplayUtils.splitDistanceTexts(toEnd, false);
                    disNum.setText(results[0]);
                    disUnit.setText(results[1]);
                    name.setText(serviceAreaInfo.getName());
                    serviceAreaInfo.setViews(disNum, disUnit);
                    // Each view is inserted at index 0, so the second entry ends up before the
                    // first in the layout order.
                    mServiceAreaLayout.addView(view, 0);
                }
            }
        }
    }

    public void removeServiceView() {
        mServiceAreaLayout.removeAllViews();
    }

    /**
     * Bold styling starts at index 5, right after "出口" and its three spaces, so only the exit text
     * is bold.
     */
    public void showExitLabel(String info) {
        if (mExitLabelLayout != null) {
            Object object = mExitLabelLayout.getTag(R.id.sogounav_item);
            if (object != null && info.equals(object)) {
                return;
            }
            mExitLabelLayout.setTag(info);
            String txt = "出口   " + info;
            SpannableString spn = new SpannableString(txt);
            StyleSpan style = new StyleSpan(Typeface.BOLD);
            spn.setSpan(style, 5, txt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mExitLabelLayout.setText(spn);
            mExitLabelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears the tag as well as hiding the label.
     */
    public void hideExitLabel() {
        if (mExitLabelLayout != null) {
            mExitLabelLayout.setVisibility(View.GONE);
            mExitLabelLayout.setTag(null);
        }
    }

    /**
     * True whenever any child is attached to the picture container, which attachGarminView adds
     * and hideGarminView removes.
     */
    public boolean isGarMinLayShow() {
        return mGarminLayout.getChildCount() > 0;
    }

    /**
     * True only while the camera view is the first child of the windowing layout, which is where
     * addCameraView inserts it.
     */
    public boolean isWindowingDisplayMode() {
        return mCameraView != null && mWindowingLayout != null && mWindowingLayout.getChildAt(0) == mCameraView;
    }

    /**
     * With orientionChange set, the continue button and the bottom bar change together through the
     * VisibilityGroup. Otherwise the continue button swaps places with the current-road text: one
     * is shown while the other is hidden.
     */
    public void setGoonVisiable(boolean show, boolean orientionChange) {
        if (orientionChange) {
            if (show) {
                mNaviGoonBtn.setVisibility(View.VISIBLE);
                mViewContain.setViewVisible(mNaviBottomLin, true);
            } else {
                mNaviGoonBtn.setVisibility(View.GONE);
                mViewContain.setViewVisible(mNaviBottomLin, false);
            }
        } else {
            if (show) {
                mNaviGoonBtn.setVisibility(View.VISIBLE);
                if (mTxtCurrentRoad != null) {
                    mTxtCurrentRoad.setVisibility(View.GONE);
                }
            } else {
                mNaviGoonBtn.setVisibility(View.GONE);
                if (mTxtCurrentRoad != null) {
                    mTxtCurrentRoad.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Does nothing for a null weather result. It fills the weather card and shows it for a
     * countdown, after which the card hides itself.
     */
    public void showTSPWeatherInfo(String unWakeResult, CarMachineGetWeatherQueryResult weather) {
        Logger2.error(TAG, "showTSPWeatherInfo " + weather);
        if (weather == null) {
            return;
        }

        // Inflated from its ViewStub on first use. doConfigurationChanged clears mWeatherLayout,
        // so the stub in the new layout is used next time.
        if (mWeatherLayout == null) {
            ViewStub v = (ViewStub) findViewById(R.id.sogounav_car_machine_weather_stub);
            if (v != null) {
                mWeatherLayout = v.inflate();
                mWeatherIcon = (ImageView) mWeatherLayout.findViewById(R.id.sogounav_weather_icon);
                mWeatherName = (TextView) mWeatherLayout.findViewById(R.id.sogounav_weather_name);
                mWeatherDesc = (TextView) mWeatherLayout.findViewById(R.id.sogounav_weather_desc);
                mCountDownButton = (CircleProgressbar) mWeatherLayout.findViewById(R.id.sogounav_count_down_button);
            }
        }

        mWeatherIcon.setImageDrawable(SysUtils.getDrawable(LookupTable.lookup(weather.getWeatherCode())));
        mWeatherName.setText(CarMachineGetWeatherQueryResult.getHumanWeather(weather.getWeatherCode()));

        // The description is the optional prefix text and a full-width comma, then temperature
        // with ℃, then the wind power text.
        StringBuilder desc = new StringBuilder();
        if (EmptyUtils.isNotEmpty(unWakeResult)) {
            desc.append(unWakeResult).append("，");
        }
        desc.append(weather.getTemperature()).append("℃").append("，")
                .append("风力:").append(CarMachineGetWeatherQueryResult.getHumanWindPower(weather.getWindpower()));

        mWeatherDesc.setText(desc);

        // The card is shown when the countdown starts and hidden when it finishes. A tap stops the
        // countdown and hides it at once.
        mCountDownButton.setListener(new CircleProgressbar.ProgressListener() {
            @Override
            public void onStart() {
                if (mWeatherLayout != null && mWeatherLayout.getVisibility() != View.VISIBLE) {
                    mWeatherLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish2() {
                if (mWeatherLayout != null && mWeatherLayout.getVisibility() != View.GONE) {
                    mWeatherLayout.setVisibility(View.GONE);
                }
            }
        });
        mCountDownButton.startAutoCountDown(6000);
        mCountDownButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownButton.stopAutoCountDown();
                mWeatherLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds six translate animations once: enter from right, bottom and left, and exit to right,
     * bottom and left. Each moves mAnimDelta pixels over 400 ms with linear timing and shares one
     * listener that tells enter from exit. Fields that are already set are left alone, so repeated
     * calls are no-ops.
     */
    private void initAnimation() {
        if (mToolBarAnimationListener == null) {
            mToolBarAnimationListener = new ToolBarAnimationListener();
        }
        if (mLinearInterpolator == null) {
            mLinearInterpolator = new LinearInterpolator();
        }
        if (mAnimationRightEnter == null) {
            // Enter animations start offset by mAnimDelta and end at 0; exit animations go from 0
            // to the offset. Negative x values move to the left.
            mAnimationRightEnter = new TranslateAnimation(mAnimDelta, 0, 0, 0);
            mAnimationRightEnter.setInterpolator(mLinearInterpolator);
            mAnimationRightEnter.setDuration(400);
            mAnimationRightEnter.setAnimationListener(mToolBarAnimationListener);
        }
        if (mAnimationBottomEnter == null) {
            mAnimationBottomEnter = new TranslateAnimation(0, 0, mAnimDelta, 0);
            mAnimationBottomEnter.setInterpolator(mLinearInterpolator);
            mAnimationBottomEnter.setDuration(400);
            mAnimationBottomEnter.setAnimationListener(mToolBarAnimationListener);
        }
        if (mAnimationLeftEnter == null) {
            mAnimationLeftEnter = new TranslateAnimation(-mAnimDelta, 0, 0, 0);
            mAnimationLeftEnter.setInterpolator(mLinearInterpolator);
            mAnimationLeftEnter.setDuration(400);
            mAnimationLeftEnter.setAnimationListener(mToolBarAnimationListener);
        }
        if (mAnimationLeftOut == null) {
            mAnimationLeftOut = new TranslateAnimation(0, -mAnimDelta, 0, 0);
            mAnimationLeftOut.setInterpolator(mLinearInterpolator);
            mAnimationLeftOut.setDuration(400);
            mAnimationLeftOut.setAnimationListener(mToolBarAnimationListener);
        }
        if (mAnimationBottomOut == null) {
            mAnimationBottomOut = new TranslateAnimation(0, 0, 0, mAnimDelta);
            mAnimationBottomOut.setInterpolator(mLinearInterpolator);
            mAnimationBottomOut.setDuration(400);
            mAnimationBottomOut.setAnimationListener(mToolBarAnimationListener);
        }
        if (mAnimationRightOut == null) {
            mAnimationRightOut = new TranslateAnimation(0, mAnimDelta, 0, 0);
            mAnimationRightOut.setInterpolator(mLinearInterpolator);
            mAnimationRightOut.setDuration(400);
            mAnimationRightOut.setAnimationListener(mToolBarAnimationListener);
        }
    }

    /**
     * The pop layer height is capped at half the screen. For example, a 900px pop layer on a
     * 1080px-tall screen gives 540.
     */
    public int getPoplayerHeight() {
        return Math.min(PopLayerHelper.getInstance().getPopHeight(), MapUtils.getScreenHeight() / 2);
    }

    /**
     * With update set, the zoom block sits above the pop layer when not up and at 0 when up.
     * Without update, up means 0, or the SDL bottom margin when that connection reports sync
     * version 17, and not up means 130dp. The layout params are changed in place, so requestLayout
     * is needed to apply them.
     */
    public void setZoomUp(boolean up, boolean update) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNaviZoomLin.getLayoutParams();
        if (update) {
            layoutParams.bottomMargin = !up ? getPoplayerHeight() : 0;
        } else {
            if (up) {
                if (SysUtils.getFordConnection()) {
                    if (SdlManager.getInstance().isSyncVersion17()) {
                        layoutParams.bottomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_ford_margin_bottom);
                    } else {
                        layoutParams.bottomMargin = 0;
                    }
                } else {
                    layoutParams.bottomMargin = 0;
                }
            } else {
                layoutParams.bottomMargin = TextViewUtils.dipToPx(mMainActivity, 130.0F);
            }
        }
        mNaviZoomLin.requestLayout();
    }

    /**
     * Clears the map for a custom tool state. Progress, service area, speed board, scale, traffic,
     * voice, preview, bottom bar and signs are hidden, and only the zoom block stays. With
     * showPreview the more and quit buttons go too; otherwise the zoom block is raised above the
     * pop layer.
     */
    public void showToolCustom(boolean showPreview) {
        mProgressContain.setVisibility(View.GONE);
        mServiceAreaLayout.setVisibility(View.GONE);
        mSpeedBoard.setVisibility(View.GONE);
        mMapOperationController.setMapScaleVisible(View.GONE);
        if (showPreview) {
            mNaviMoreBtn.setVisibility(View.GONE);
            mNaviQuitBtn.setVisibility(View.GONE);
        } else {
            setZoomUp(false, true);
        }
        mNaviTrafficBtn.setVisibility(View.GONE);
        mNaviVoiceBtn.setVisibility(View.GONE);
        mNaviPreViewBtn.setVisibility(View.GONE);
        mViewContain.setViewVisible(mNaviBottomLin, false);
        mNavSignsContainer.setVisibility(View.GONE);
        mNaviZoomLin.setVisibility(View.VISIBLE);
        mVoiceDogLin.setVisibility(View.GONE);
    }

    /**
     * Shows the toolbar and hides the driving widgets (progress, speed board, service area) in
     * both modes, so the two sets are never shown together. Preview mode shows all buttons, with
     * the right-side group entering from the right and quit and more from the left. Otherwise the
     * bottom bar enters from below, plus the right-side buttons in portrait.
     */
    public void showTool(boolean previewMode, boolean isLand, boolean isAnimate) {
        setZoomUp(previewMode, false);
        mNavSignsContainer.setVisibility(View.VISIBLE);
        mVoiceDogLin.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mMapOperationController.setMapScaleVisible(View.VISIBLE);
        if (previewMode) {
            // Any running animation is cleared before visibility changes and new animations start,
            // so an earlier enter or exit does not finish over the new state.
            mNaviTrafficBtn.clearAnimation();
            mNaviPreViewBtn.clearAnimation();
            mNaviZoomLin.clearAnimation();
            mNaviQuitBtn.clearAnimation();
            mNaviMoreBtn.clearAnimation();
            mNaviVoiceBtn.clearAnimation();

            mNaviZoomLin.setVisibility(View.VISIBLE);
            mNaviPreViewBtn.setVisibility(View.VISIBLE);
            mNaviTrafficBtn.setVisibility(View.VISIBLE);
            mNaviQuitBtn.setVisibility(View.VISIBLE);
            mNaviMoreBtn.setVisibility(View.VISIBLE);
            mNaviVoiceBtn.setVisibility(View.VISIBLE);

            if (isAnimate && mAnimationRightEnter != null && mAnimationLeftEnter != null) {
                mNaviPreViewBtn.startAnimation(mAnimationRightEnter);
                mNaviTrafficBtn.startAnimation(mAnimationRightEnter);
                mNaviZoomLin.startAnimation(mAnimationRightEnter);
                mNaviVoiceBtn.startAnimation(mAnimationRightEnter);

                mNaviQuitBtn.startAnimation(mAnimationLeftEnter);
                mNaviMoreBtn.startAnimation(mAnimationLeftEnter);
            }

            mProgressContain.setVisibility(View.GONE);
            mServiceAreaLayout.setVisibility(View.GONE);
            mSpeedBoard.setVisibility(View.GONE);
        } else {
            // Outside preview, the signs are lifted by one button height so they clear the bottom
            // bar, and in portrait the voice dog moves up one step.
            setSignsUp(true);
            if (!isLand) {
                setDogView(1);
            }
            mNaviVoiceBtn.clearAnimation();
            mNaviZoomLin.clearAnimation();
            mNaviBottomLin.clearAnimation();
            mNaviTrafficBtn.clearAnimation();
            mNaviPreViewBtn.clearAnimation();

            mViewContain.setViewVisible(mNaviBottomLin, true);
            if (!isLand) {
                mNaviTrafficBtn.setVisibility(View.VISIBLE);
                mNaviPreViewBtn.setVisibility(View.VISIBLE);
                mNaviVoiceBtn.setVisibility(View.VISIBLE);
                mNaviZoomLin.setVisibility(View.VISIBLE);
                // The back-to-car-team button only appears in portrait, when it was bound, the car
                // team is open and this is not a mock run.
                if (mBackToCarTeamAppBtn != null) {
                    if (CarTeamManager.getInstance().isCarTeamOpen()) {
                        if (!isMockNav) {
                            mBackToCarTeamAppBtn.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            if (isAnimate) {
                if (!isLand) {
                    if (mBackToCarTeamAppBtn != null && mAnimationLeftEnter != null) {
                        if (CarTeamManager.getInstance().isCarTeamOpen()) {
                            if (!isMockNav) {
                                mBackToCarTeamAppBtn.startAnimation(mAnimationLeftEnter);
                            }
                        }
                    }
                }
                if (mAnimationBottomEnter != null && mAnimationRightEnter != null) {
                    mNaviBottomLin.startAnimation(mAnimationBottomEnter);
                    if (!isLand) {
                        mNaviTrafficBtn.startAnimation(mAnimationRightEnter);
                        mNaviPreViewBtn.startAnimation(mAnimationRightEnter);
                        mNaviVoiceBtn.startAnimation(mAnimationRightEnter);
                        mNaviZoomLin.startAnimation(mAnimationRightEnter);
                    }
                }
            }

            mProgressContain.setVisibility(View.GONE);
            mSpeedBoard.setVisibility(View.GONE);
            mServiceAreaLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The reverse of showTool: it hides the toolbar and shows the driving widgets. The progress
     * bar stays hidden in mock mode, and outside preview also in landscape. The service area
     * layout is made visible only when isServiceShow is false; otherwise its visibility is left as
     * it was.
     */
    public void hideTool(boolean previewMode, boolean isLand, boolean isAnimate, boolean isMockMode, boolean isServiceShow) {
        setZoomUp(previewMode, false);
        mNavSignsContainer.setVisibility(View.VISIBLE);
        mVoiceDogLin.setVisibility(isLand ? View.GONE : View.VISIBLE);
        mMapOperationController.setMapScaleVisible(View.GONE);
        if (previewMode) {
            mNaviBottomLin.clearAnimation();
            mNaviPreViewBtn.clearAnimation();
            mNaviTrafficBtn.clearAnimation();
            mNaviQuitBtn.clearAnimation();
            mNaviMoreBtn.clearAnimation();
            mNaviZoomLin.clearAnimation();
            mNaviVoiceBtn.clearAnimation();

            mViewContain.setViewVisible(mNaviBottomLin, false);
            mNaviTrafficBtn.setVisibility(View.GONE);
            mNaviVoiceBtn.setVisibility(View.GONE);
            mNaviPreViewBtn.setVisibility(View.GONE);
            mNaviZoomLin.setVisibility(View.GONE);
            mNaviQuitBtn.setVisibility(View.GONE);
            mNaviMoreBtn.setVisibility(View.GONE);

            if (isAnimate && mAnimationRightOut != null && mAnimationLeftOut != null) {
                mNaviTrafficBtn.startAnimation(mAnimationRightOut);
                mNaviVoiceBtn.startAnimation(mAnimationRightOut);
                mNaviPreViewBtn.startAnimation(mAnimationRightOut);
                mNaviZoomLin.startAnimation(mAnimationRightOut);

                mNaviQuitBtn.startAnimation(mAnimationLeftOut);
                mNaviMoreBtn.startAnimation(mAnimationLeftOut);
            }
            if (isMockMode) {
                mProgressContain.setVisibility(View.GONE);
            } else {
                mProgressContain.setVisibility(View.VISIBLE);
            }
            mSpeedBoard.setVisibility(View.VISIBLE);

            if (!isServiceShow) {
                mServiceAreaLayout.setVisibility(View.VISIBLE);
            }
        } else {
            setSignsUp(false);
            // Step 0 puts the voice dog back at the bottom, because the bottom bar is going away.
            setDogView(0);

            mNaviBottomLin.clearAnimation();
            mNaviTrafficBtn.clearAnimation();
            mNaviVoiceBtn.clearAnimation();
            mNaviPreViewBtn.clearAnimation();
            mNaviZoomLin.clearAnimation();

            mViewContain.setViewVisible(mNaviBottomLin, false);
            mNaviTrafficBtn.setVisibility(View.GONE);
            mNaviVoiceBtn.setVisibility(View.GONE);
            mNaviPreViewBtn.setVisibility(View.GONE);
            mNaviZoomLin.setVisibility(View.GONE);
            if (mBackToCarTeamAppBtn != null) {
                mBackToCarTeamAppBtn.setVisibility(View.GONE);
            }
            if (isAnimate) {
                if (mAnimationRightOut != null && mAnimationBottomOut != null) {
                    if (!isLand) {
                        mNaviTrafficBtn.startAnimation(mAnimationRightOut);
                        mNaviVoiceBtn.startAnimation(mAnimationRightOut);
                        mNaviPreViewBtn.startAnimation(mAnimationRightOut);
                        mNaviZoomLin.startAnimation(mAnimationRightOut);
                    }
                    mNaviBottomLin.startAnimation(mAnimationBottomOut);
                }
                if (!isLand) {
                    if (mBackToCarTeamAppBtn != null && mAnimationLeftOut != null) {
                        if (CarTeamManager.getInstance().isCarTeamOpen()) {
                            if (!isMockNav) {
                                mBackToCarTeamAppBtn.startAnimation(mAnimationLeftOut);
                            }
                        }
                    }
                }
            }
            if (isMockMode) {
                mProgressContain.setVisibility(View.GONE);
            } else {
                if (isLand) {
                    mProgressContain.setVisibility(View.GONE);
                } else {
                    mProgressContain.setVisibility(View.VISIBLE);
                }
            }
            mSpeedBoard.setVisibility(View.VISIBLE);
            if (!isServiceShow) {
                mServiceAreaLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The argument is a visibility constant such as View.VISIBLE or View.GONE, not a view id.
     */
    public void setServiceVisiable(int viewId) {
        mServiceAreaLayout.setVisibility(viewId);
    }

    /**
     * Rebuilds the page for a new configuration. It saves the state that lives only in views,
     * re-inflates the layout and rebinds every field through findViews, then writes the saved
     * state back. Anything not saved here comes back in its inflation default.
     */
    public void doConfigurationChanged(boolean hideTtsBtn) {
        // Preview, park sign visibility and mute are read from the old views before removeAllViews
        // discards them.
        boolean previewMode = mNaviPreViewBtn.isSelected();
        int visible = mNaviParkSign.getVisibility();
        boolean selected = mNaviVoiceBtn.isSelected();

        // The distance and direction number texts are kept as CharSequence, so their size spans
        // survive the rebuild.
        final TextView[] texts = new TextView[]{mDistToNextPoint, mNaviDirectNum};
        final CharSequence[] values = new CharSequence[texts.length];
        for (int i = 0; i < texts.length; ++i) {
            values[i] = texts[i].getText();
        }

        // For an ImageView the foreground drawable is saved; any other view would have its
        // background saved.
        final View[] imageViews = new View[]{mNaviDirectImg};
        final Drawable[] drawables = new Drawable[imageViews.length];
        for (int i = 0; i < imageViews.length; ++i) {
            View iv = imageViews[i];
            if (iv instanceof ImageView) {
                drawables[i] = ((ImageView) iv).getDrawable();
            } else {
                drawables[i] = imageViews[i].getBackground();
            }
        }

        // The lane, garmin and jam containers are emptied, and the cached garmin and weather views
        // are dropped, so they are rebuilt against the new layout instead of being reused.
        mLanesLayout.removeAllViews();
        mGarminLayout.removeAllViews();
        mNavJamLin.removeAllViews();
        mGarminView = null;
        mWeatherLayout = null;
        mVolumeTips = null;
        // Removes every child, including any no-gas pop layer added with addView, before the fresh
        // inflation.
        removeAllViews();

        View.inflate(getContext(), R.layout.sogounav_nav_page_view, this);

        findViews(hideTtsBtn);

        // Views were re-inflated: restore the saved texts and icons onto the new views.
        final TextView[] newTexts = new TextView[]{mDistToNextPoint, mNaviDirectNum};
        for (int i = 0; i < newTexts.length; ++i) {
            newTexts[i].setText(values[i]);
        }
        final View[] newImageViews = new View[]{mNaviDirectImg};
        for (int i = 0; i < newImageViews.length; ++i) {
            View im = newImageViews[i];
            if (im instanceof ImageView) {
                ((ImageView) im).setImageDrawable(drawables[i]);
            } else {
                newImageViews[i].setBackgroundDrawable(drawables[i]);
            }
        }

        // These calls repeat part of initView's start state on the new views.
        hideVolumeTips();
        hideCrossView();
        setParkSignVisibility(false);
        mNaviTrafficBtn.setSelected(mMapCtrl.isLayerVisible(8));

        mNaviVoiceBtn.setSelected(selected);

        mMapOperationController.hideAllControls();

        // The listener is told about preview only when it was on, so the page re-applies preview
        // to the new layout; a view that was not in preview sends no callback.
        mNaviPreViewBtn.setSelected(previewMode);
        if (previewMode && mOnPageViewClickListener != null) {
            mOnPageViewClickListener.onPreviewChanged(previewMode);
        }

        // The park sign gets back its saved visibility, overriding the hide done a few lines
        // above.
        mNaviParkSign.setVisibility(visible);

        initVolumeStatus();
        if (Build.VERSION.SDK_INT >= 17 && SysUtils.getFordConnection() && SdlManager.getInstance().isSyncVersion17()){
            setForFord17();
        }
    }

    /**
     * For that SDL sync version 17 connection, it raises the zoom block and progress container by
     * the dedicated bottom margin. If the preview button uses ConstraintLayout params, it is also
     * moved to sit left of the zoom block with their bottoms aligned, instead of above it.
     */
    @RequiresApi(api = 17)
    public void setForFord17() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNaviZoomLin.getLayoutParams();
        layoutParams.bottomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_ford_margin_bottom);
        mNaviZoomLin.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) mNaviPreViewBtn.getLayoutParams();
        if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams2;
            lp.rightToRight = ConstraintLayout.LayoutParams.UNSET;
            lp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
            lp.rightToLeft = mNaviZoomLin.getId();
            lp.bottomToBottom = mNaviZoomLin.getId();
            mNaviPreViewBtn.setLayoutParams(lp);
        }

        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) mProgressContain.getLayoutParams();
        layoutParams3.bottomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_ford_margin_bottom);
        mProgressContain.setLayoutParams(layoutParams3);

    }

    /**
     * Undoes setForFord17: both bottom margins go to 0 and the preview button goes back to being
     * right-aligned with the zoom block and placed above it.
     */
    @RequiresApi(api = 17)
    public void resetForFord17() {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNaviZoomLin.getLayoutParams();
        layoutParams.bottomMargin = 0;
        mNaviZoomLin.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) mNaviPreViewBtn.getLayoutParams();
        if (layoutParams2 instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) layoutParams2;
            lp.rightToRight = mNaviZoomLin.getId();
            lp.bottomToTop = mNaviZoomLin.getId();
            lp.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            mNaviPreViewBtn.setLayoutParams(lp);
        }
        ViewGroup.MarginLayoutParams layoutParams3 = (ViewGroup.MarginLayoutParams) mProgressContain.getLayoutParams();
        layoutParams3.bottomMargin = 0;
        mProgressContain.setLayoutParams(layoutParams3);
    }


    /**
     * A null view is ignored, so callers can pass views that were never bound.
     */
    public void setNavButtonsVisibility(View btn, int visible) {
        if (null == btn) {
            return;
        }
        btn.setVisibility(visible);
    }

    @Override
    public void onClick(View v) {
        if (mOnPageViewClickListener != null) {
            mOnPageViewClickListener.onViewClicked();
        }
        switch (v.getId()) {
            case R.id.sogounav_navi_preview:
                if (mNaviPreViewBtn != null) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The log type is "0" when preview is being turned off and "1" when it is
                    // being turned on, read before the toggle.
                    map.put("type", mNaviPreViewBtn.isSelected() ? "0" : "1");
                    LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_preview)
                            .setExtras(map));

                    mNaviPreViewBtn.setSelected(!mNaviPreViewBtn.isSelected());
                    if (mOnPageViewClickListener != null) {
                        mOnPageViewClickListener.onPreviewChanged(mNaviPreViewBtn.isSelected());
                    }
                }
                break;
            case R.id.sogounav_navi_traffic:
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", mNaviTrafficBtn.isSelected() ? "0" : "1");
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_traffic)
                        .setExtras(map));

                if (mNaviTrafficBtn != null) {
                    boolean isShowTraffic = !mNaviTrafficBtn.isSelected();
                    mNaviTrafficBtn.setSelected(isShowTraffic);
                    if (mOnPageViewClickListener != null) {
                        mOnPageViewClickListener.onTrafficToggled(isShowTraffic);
                    }
                }
                break;
            case R.id.sogounav_navi_voice:
                // The new selected state is passed as isTtsMute, so selected means muted.
                mNaviVoiceBtn.setSelected(!mNaviVoiceBtn.isSelected());
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onVoiceToggled(mNaviVoiceBtn.isSelected());
                }
                break;
            case R.id.sogounav_navi_zoomout:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onZoomOutClick();
                }
                break;
            case R.id.sogounav_navi_zoomin:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onZoomInClick();
                }
                break;
            case R.id.sogounav_navi_quit:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onQuitClick();
                }
                break;
            case R.id.sogounav_navi_continue:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onGoOnClick();
                }
                break;
            case R.id.sogounav_navi_more:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMoreClick();
                }
                // When speech interaction is active, opening more also sets the speech
                // controller's voice state to 3.
                if (AISpeechController.getInstance().isSpeechActive()) {
                    AISpeechController.getInstance().setVoiceState(3);
                }
                break;
            case R.id.sogounav_NavProgressTipView:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onProgressTipClick(mNavProgressTipView.getBound());
                }
                break;
            case R.id.sogounav_navi_left_layout:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onLeftInfoClick();
                }
                break;
            // These debug ids only get this view as their click handler after setupDebugSpeedViews
            // has inflated the debug stub.
            case R.id.sogounav_debug_speed_substract:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onDebugSpeedSubtractClick();
                }
                break;
            case R.id.sogounav_debug_speed_add:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onDebugSpeedAddClick();
                }
                break;
            case R.id.sogounav_debug_speed_txt:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onDebugSpeedTextClick();
                }
                break;
            case R.id.sogounav_NaviMockStatus:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMockStatusClick();
                }
                break;
            case R.id.sogounav_NaviMockSpeed:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMockSpeedClick();
                }
                break;
            case R.id.sogounav_NaviMockQuitLin:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMockQuitClick();
                }
                break;
            case R.id.sogounav_NaviMockStartNav:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMockStartNavClick();
                }
                break;
            case R.id.sogounav_NaviParkSign:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onParkSignClick();
                }
                break;
            case R.id.sogounav_navi_volume_layout:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onVolumeTipsClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the mask view is handled. When the POI traffic panel has data, the touch is ignored.
     * Otherwise an ACTION_DOWN (value 0) notifies onMaskTouched.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.sogounav_NaviMaskView:
                if (PoiTrafficPanel.getInstance().hasData()) {
                    return false;
                }
                if (event.getAction() == 0) {
                    mOnPageViewClickListener.onMaskTouched();
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the touch still reaches the views below
        // and their default handling.
        return false;
    }

    /**
     * Sets the voice dog's bottom margin: step 2 uses the pop layer height, step 1 one map button
     * height, and any other step 0. The cycle wave keeps its common margin plus that same amount,
     * so it moves with the dog.
     */
    public void setDogView(int step) {
        int margin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mVoiceDogLin.getLayoutParams();
        if (step == 2) {
            layoutParams.bottomMargin = getPoplayerHeight();

        } else if (step == 1) {
            layoutParams.bottomMargin = margin;
        } else {
            layoutParams.bottomMargin = 0;
        }
        mVoiceDogLin.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = mCycleWave.getLayoutParams();
        if (layoutParams2 instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) layoutParams2;
            layoutParams3.leftMargin = 0;
            layoutParams3.rightMargin = (int) SysUtils.getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin_page_nav);
            layoutParams3.topMargin = 0;
            layoutParams3.bottomMargin = (int) SysUtils.getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin_page_nav) + layoutParams.bottomMargin;
            mCycleWave.setLayoutParams(layoutParams2);
        }
    }

    /**
     * Loaded on the first showDirectAnim call and then reused.
     */
    private Animation directAnim;

    /**
     * Posts to the UI thread so it can be called from other threads. The animation is loaded even
     * in portrait, but it only plays on the direction layout in landscape.
     */
    public void showDirectAnim(final boolean isLand) {

        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (directAnim == null) {
                    directAnim = AnimationUtils.loadAnimation(MapUtils.getMainActivity(), R.anim.sogounav_nav_direct_anim);
                }

                if (isLand) {
                    mDirectLayout.clearAnimation();
                    mDirectLayout.startAnimation(directAnim);
                }
            }
        });
    }

    /**
     * Also posted to the UI thread, so it takes effect after any showDirectAnim posted earlier.
     */
    public void hideDirectAnim() {
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mDirectLayout.clearAnimation();
            }
        });
    }

    public void doExitNav() {
        if (mGPSFetchingView != null) {
            mGPSFetchingView.doExitNav();
        }
    }

    /**
     * Inflates the debug speed controls from their stub and wires them to this view.
     */
    private void setupDebugSpeedViews() {
        ViewStub v = (ViewStub) findViewById(R.id.sogounav_debug_button_stub);
        // After the first inflation the stub id no longer resolves, so a second call returns here
        // and does not inflate twice.
        if (v == null) return;
        View view = v.inflate();
        View substractButton = view.findViewById(R.id.sogounav_debug_speed_substract);
        substractButton.setOnClickListener(this);
        substractButton.setLongClickable(true);
        substractButton.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press on the minus button enables random drift in the simulated GPS.
                // Returning false leaves the long press unconsumed.
                ImitationGps.enableRandomDrift();
                return false;
            }
        });
        view.findViewById(R.id.sogounav_debug_speed_add).setOnClickListener(this);
        mDebugSpeedTxt = ((TextView) view.findViewById(R.id.sogounav_debug_speed_txt));
        mDebugSpeedTxt.setText(String.valueOf(ImitationGps.getSpeed()));

        // The speed text is wired through the EventProxy listener, while the two buttons call
        // onClick directly.
        OnClickListener proxyListener = (OnClickListener) EventProxy.proxyFor(this);
        mDebugSpeedTxt.setOnClickListener(proxyListener);
    }

    /**
     * Mode 1 switches to the mock layout: mock bottom bar in place of the normal one, GPS search
     * stopped, car-team button hidden, and in landscape continue and more hidden. Any other mode
     * restores the normal bar, and mode 2 also adds the debug speed controls. The quit button is
     * shown only when SysUtils.getFordConnection() is false; in the non-mock branch, when it is
     * true, the more button is hidden instead.
     */
    public void setMockView(int mock) {
        if (mock == 1) {
            isMockNav = true;
            if (MapUtils.isLandscape()) {
                mNaviGoonBtn.setVisibility(View.GONE);
                if (!SysUtils.getFordConnection()) {
                    mNaviQuitBtn.setVisibility(View.VISIBLE);
                }
                mNaviMoreBtn.setVisibility(View.GONE);
            }
            mNaviTrafficBtn.setVisibility(View.VISIBLE);
            // The order of these two calls does not matter: both flags are set and only the
            // higher-priority grouped view ends up shown.
            mViewContain.setViewVisible(mNaviBottomLin, false);
            mViewContain.setViewVisible(mNaviMockBottomLin, true);
            if (mGPSFetchingView != null) {
                mGPSFetchingView.clearAnimation();
                mViewContain.setViewVisible(mGPSFetchingView, false);
                if (mGPSFetchingView.isRunning()) {
                    mGPSFetchingView.stopLoading();
                }
            }
            if (MapUtils.isLandscape()) {
                mSpeedBoard.setVisibility(View.VISIBLE);
            } else {
                mSpeedBoard.setVisibility(View.VISIBLE);
            }
            mVoiceDog.setVisibility(View.VISIBLE);

            if (mBackToCarTeamAppBtn != null) {
                mBackToCarTeamAppBtn.setVisibility(View.GONE);
            }

        } else {
            if (mock == 2) {
                setupDebugSpeedViews();
            }
            if (!SysUtils.getFordConnection()) {
                mNaviQuitBtn.setVisibility(View.VISIBLE);
            } else {
                mNaviMoreBtn.setVisibility(View.GONE);
            }
            if (mNaviMockQuitLin != null) {
                mNaviMockQuitLin.setVisibility(View.GONE);
            }

            mViewContain.setViewVisible(mNaviBottomLin, true);
            mViewContain.setViewVisible(mNaviMockBottomLin, false);
            mSpeedBoard.setVisibility(View.VISIBLE);
            mVoiceDog.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the pair so findViews can restore the new speed board after a re-inflation.
     */
    public void updateSpeed(int limitSpeed, int speed) {
        mLastLimitSpeed = limitSpeed;
        mLastSpeed = speed;
        mSpeedBoard.setSpeed(limitSpeed, speed);
    }

    /**
     * Sets both values back to -1, so the next findViews skips the speed board restore.
     */
    public void resetLastInfo() {
        mLastLimitSpeed = -1;
        mLastSpeed = -1;
    }

    /**
     * Callbacks from this view to the page that owns it; every click, mask touch, overlay close
     * and toolbar animation end in this class is reported through one of these methods.
     */
    public interface PageViewListener {
        void onViewClicked();

        void onPreviewChanged(boolean preview);

        void onTrafficToggled(boolean isShowTraffic);

        void onVoiceToggled(boolean isTtsMute);

        void onZoomOutClick();

        void onZoomInClick();

        void onQuitClick();

        void onGoOnClick();

        void onMoreClick();

        void onProgressTipClick(Bound bound);

        void onMockStatusClick();

        void onMockSpeedClick();

        void onMockQuitClick();

        void onMockStartNavClick();

        void onDebugSpeedSubtractClick();

        void onDebugSpeedTextClick();

        void onDebugSpeedAddClick();

        void onParkSignClick();

        void onLeftInfoClick();

        void onMaskTouched();

        void onGarminCloseClick();

        void onVolumeTipsClick();

        void onNoGasClick();

        void onToolAnimationEnd(boolean withButtons);
    }


    /**
     * Expects mock to be 0, 1 or 2, which select pause, continue and replay. The drawable goes in
     * the left compound slot with its intrinsic bounds.
     */
    public void setMockStatusTxt(int mock) {
        Drawable topDrawable = null;
        String status = null;

        if (mock == 0) {
            topDrawable = SysUtils.getDrawable(R.drawable.sogounav_nav_pause_selector);
            status = SysUtils.getString(R.string.sogounav_nav_pause);
        } else if (mock == 1) {
            topDrawable = SysUtils.getDrawable(R.drawable.sogounav_nav_play_selector);
            status = SysUtils.getString(R.string.sogounav_nav_goon);
        } else if (mock == 2) {
            topDrawable = SysUtils.getDrawable(R.drawable.sogounav_nav_replay_selector);
            status = SysUtils.getString(R.string.sogounav_nav_replay);
        }
        topDrawable.setBounds(0, 0, topDrawable.getIntrinsicWidth(), topDrawable.getIntrinsicHeight());
        mNaviMockStatus.setCompoundDrawables(topDrawable, null, null, null);
        mNaviMockStatus.setText(status);
    }

    /**
     * Once the mock run arrives, the speed button is swapped for the start-navigation button, and
     * back again otherwise.
     */
    public void setMockArrivalView(boolean arrival) {
        if (arrival) {
            mNaviMockSpeed.setVisibility(View.GONE);
            mNaviMockStartNav.setVisibility(View.VISIBLE);
        } else {
            mNaviMockSpeed.setVisibility(View.VISIBLE);
            mNaviMockStartNav.setVisibility(View.GONE);
        }

    }

    /**
     * Expects a speed level from 2 to 5; each picks its own left drawable and label.
     */
    public void setMockSpeedLevel(int speed) {
        Drawable leftDrawable = null;
        String strSpeed = null;

        if (speed == 2) {
            leftDrawable = SysUtils.getDrawable(R.drawable.sogounav_nav_speed_low_selector);
            strSpeed = SysUtils.getString(R.string.sogounav_nav_low_speed);
        } else if (speed == 3) {
            leftDrawable = SysUtils.getDrawable(R.drawable.sogounav_nav_speed_mid_selector);
            strSpeed = SysUtils.getString(R.string.sogounav_nav_middle_speed);
        } else if (speed == 4) {
            leftDrawable = SysUtils.getDrawable(R.drawable.sogounav_nav_speed_high_selector);
            strSpeed = SysUtils.getString(R.string.sogounav_nav_high_speed);
        } else if (speed == 5) {
            leftDrawable = SysUtils.getDrawable(R.drawable.sogounav_nav_speed_ultrahigh_selector);
            strSpeed = SysUtils.getString(R.string.sogounav_nav_ultrahigh_speed);
        }
        leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
        mNaviMockSpeed.setCompoundDrawables(leftDrawable, null, null, null);
        mNaviMockSpeed.setText(strSpeed);
    }

    /**
     * The signs container's bottom margin is the common margin, plus one map button height when
     * up. Only the margin field is changed; no layout request is made here.
     */
    private void setSignsUp(boolean isSignsUp) {
        int margin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin);
        if (isSignsUp) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNavSignsContainer.getLayoutParams();
            margin += SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, margin);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mNavSignsContainer.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, margin);
        }
    }

    /**
     * Swaps the background and icon selectors between night and day sets for the map buttons and
     * zoom buttons. More and quit are restyled only when isLand is true. The car-team back button
     * gets its style from the day flag, the inverse of isNightMode.
     */
    public void setNightMode(boolean isLand, boolean isNightMode) {

        if (isNightMode) {
            if (isLand) {
                mNaviMoreBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mNaviMoreImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_more_night_selector));
                mNaviQuitBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mNaviQuitImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_exit_night_selector));
            }
            mNaviTrafficBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mNaviTrafficBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_traffic_night_selector));
            mNaviPreViewBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mNaviPreViewBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_fullview_night_selector));
            mNaviVoiceBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mNaviVoiceBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_voice_night_selector));

            mNaviZoomIn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_maptool_bg_u_night_selector));
            mNaviZoomIn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_zoomin_night_selector));
            mNaviZoomOut.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_maptool_bg_d_night_selector));
            mNaviZoomOut.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_zoomout_night_selector));
            if (mNaviGoSystemHomeBtn != null) {
                mNaviGoSystemHomeBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mNaviGoSystemHomeBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_homepage_night_selector));
            }
        } else {
            mNaviTrafficBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mNaviPreViewBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mNaviVoiceBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            if (mNaviGoSystemHomeBtn != null) {
                mNaviGoSystemHomeBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            }
            if (isLand) {
                mNaviMoreBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
                mNaviQuitBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            }

            mNaviZoomIn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_maptool_bg_u_selector));
            mNaviZoomIn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_zoomin_selector));
            mNaviZoomOut.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_maptool_bg_d_selector));
            mNaviZoomOut.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_zoomout_selector));

            mNaviTrafficBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_traffic_selector));
            mNaviPreViewBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_fullview_selector));
            mNaviVoiceBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_voice_selector));
            if (mNaviGoSystemHomeBtn != null) {
                mNaviGoSystemHomeBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_homepage_selector));
            }
            if (isLand) {
                mNaviMoreImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_more_selector));
                mNaviQuitImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_exit_selector));
            }
        }
        CarTeamManager.getInstance().setBackButtonStyle(mBackToCarTeamAppBtn, !isNightMode);
    }

    public void showNoGasPopLayer(int gasType) {
        // Any existing pop layer is removed first, so at most one is attached.
        removeNoGasPopLayer();
        LayoutParams layoutParams = null;
        // Landscape gives a fixed-width, full-height panel; portrait gives a full-width panel
        // aligned to the bottom of this RelativeLayout.
        if (MapUtils.isLandscape()) {
            layoutParams = new LayoutParams(SysUtils.getDimensionPixelSize(R.dimen.sogounav_map_select_listview_width),
                    LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent; the layout params built above take effect when it is added
        // below.
        mNoGasPopLayer = inflater.inflate(R.layout.sogounav_common_pop_layer_nav, null);

        TextView title = (TextView) mNoGasPopLayer.findViewById(R.id.sogounav_title);
        View distance = mNoGasPopLayer.findViewById(R.id.sogounav_distance);
        distance.setVisibility(View.GONE);
        View goLay = mNoGasPopLayer.findViewById(R.id.sogounav_go_layout);
        TextView go = (TextView) mNoGasPopLayer.findViewById(R.id.sogounav_go);
        go.setText(SysUtils.getString(R.string.sogounav_other_gas));
        // Gas type 1 and 2 each have their own title string, and every other value uses a third
        // one.
        if (1 == gasType) {
            title.setText(SysUtils.getString(R.string.sogounav_nav_no_gas_china_petro));
        } else if (2 == gasType) {
            title.setText(SysUtils.getString(R.string.sogounav_nav_no_gas_sinopec));
        } else {
            title.setText(SysUtils.getString(R.string.sogounav_nav_no_gas_shell));
        }
        goLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onNoGasClick();
                }
            }
        });


        this.addView(mNoGasPopLayer, layoutParams);


    }

    /**
     * Safe to call with no pop layer; the field is cleared so the next show starts fresh.
     */
    public void removeNoGasPopLayer() {
        if (null == mNoGasPopLayer) {
            return;
        }
        removeView(mNoGasPopLayer);
        mNoGasPopLayer = null;
    }

    /**
     * While a speech result shows, the nav info and lanes are hidden. In portrait the map controls
     * are pushed up by the result height, its button height, the dog height and the button margin.
     * When it is hidden, the info and lanes come back, the wave views are re-bound and the
     * portrait controls move down to button height plus dog height minus the margin.
     */
    public void onSpeechResultShow(boolean isShow) {
        if (isShow) {
            findViewById(R.id.sogounav_nav_info_parent).setVisibility(View.GONE);
            findViewById(R.id.sogounav_layout_lanes).setVisibility(View.GONE);

            if (!MapUtils.isLandscape()) {
                int margin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_navispeech_searchresult_height) + SysUtils.getDimensionPixelSize(R.dimen.sogounav_navspeech_searchresult_btn_height);
                int dogGone = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_dog_height);
                int bottomMargin = (int) SysUtils.getDimension(R.dimen.sogounav_common_map_button_margin);
                mMapOperationController.layoutContainer(0, 0, 0, margin + dogGone + bottomMargin, false);
            }

        } else {
            findViewById(R.id.sogounav_nav_info_parent).setVisibility(View.VISIBLE);
            findViewById(R.id.sogounav_layout_lanes).setVisibility(View.VISIBLE);

            AISpeechController.getInstance().bindWaveViews(mCycleWave, mVoiceDog, mVoiceDog);


            int margin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
            int dogGone = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_dog_height);
            int bottomMargin = (int) SysUtils.getDimension(R.dimen.sogounav_common_map_button_margin);
            if (!MapUtils.isLandscape()) {
                mMapOperationController.layoutContainer(0, 0, 0, margin + dogGone - bottomMargin, false);
            }
        }
    }

    /**
     * Hides or shows the whole page parent layout. On hide, the traffic button is also synced with
     * map layer 8.
     */
    public void onSpeechTrafficViewStatusChange(boolean isHide) {
        if (isHide) {
            findViewById(R.id.sogounav_nav_page_parent_layout).setVisibility(View.GONE);

            if (mNaviTrafficBtn != null) {
                mNaviTrafficBtn.setSelected(mMapCtrl.isLayerVisible(8));
            }

            MapUtils.isLandscape();
        } else {
            findViewById(R.id.sogounav_nav_page_parent_layout).setVisibility(View.VISIBLE);
            MapUtils.isLandscape();
        }

    }

    /**
     * Does nothing until both the button and the map wrapper are set.
     */
    public void updateTrafficBtnState() {
        if (null != mNaviTrafficBtn && null != mMapCtrl) {
            mNaviTrafficBtn.setSelected(mMapCtrl.isLayerVisible(8));
        }
    }

    /**
     * The back button is shown only when the car team is open, the toolbar is up (judged by the
     * preview button being visible) and this is not a mock run.
     */
    public void onCarTeamStatusChanged(boolean carTeamOpen) {
        if (mBackToCarTeamAppBtn != null) {
            mBackToCarTeamAppBtn.setVisibility(carTeamOpen && mNaviPreViewBtn.getVisibility() == View.VISIBLE && !isMockNav
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The container and its icon and text are enabled together, so their state-based drawables
     * stay in step.
     */
    public void setNaviMoreBtnEnable(boolean enable) {
        mNaviMoreBtn.setEnabled(enable);
        mNaviMoreImg.setEnabled(enable);
        mNaviMoreTxt.setEnabled(enable);
    }

    private void removeCarmeraView() {
        if (mCameraView != null) {
            mWindowingLayout.removeView(mCameraView);
        }

    }

    /**
     * A plain gray View, full width and half the screen height, that marks windowing mode inside
     * the windowing layout.
     */
    private View createCameraView() {
        View view = new View(mContext);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (MapUtils.getScreenHeight() * 0.5)));
        view.setBackgroundResource(R.color.sogounav_gray);
        return view;
    }

    /**
     * Leaves windowing mode. It expects mNavTitleWindowing to be set; afterwards it is null, so
     * the setters stop forwarding to a title window.
     */
    public void setNormalMode() {
        mNavTitleWindowing.removeView();
        mNavTitleWindowing = null;
        setNaviMoreBtnEnable(true);
        removeCarmeraView();
    }

    /**
     * Creates the title window only once and seeds it with the current point info and direction
     * drawable. Then it disables more and puts the camera view first in the windowing layout,
     * which isWindowingDisplayMode checks for.
     */
    public void setWindowingMode(NaviPointInfo info) {
        if (mNavTitleWindowing == null) {
            mNavTitleWindowing = new NavTitleWindow(this, mContext);
            Drawable drawable = mNaviDirectImg.getDrawable();
            mNavTitleWindowing.update(info, drawable);
        }
        setNaviMoreBtnEnable(false);
        addCameraView();
    }

    private void addCameraView() {
        if (mCameraView == null) {
            mCameraView = createCameraView();
        }
        mWindowingLayout.addView(mCameraView, 0);
    }

    /**
     * Reads and decodes the picture file. If either step fails, the file is deleted and nothing is
     * shown. The view is inflated once per layout and reused until doConfigurationChanged clears
     * it.
     */
    public void showGarminView(GarminInfo gi, final NaviPointInfo naviInfo) {
        String fileName = gi.getFilename();
        byte[] data = NaviDisplayUtils.readFileBytes(fileName);
        if (data == null) {
            FileUtil.deleteFile(gi.getFilename());
            return;
        }
        Bitmap bitmapDecode = WebpDecoder.decodeWebp(data);
        if (bitmapDecode == null) {
            FileUtil.deleteFile(gi.getFilename());
            return;
        }
        if (mGarminView == null) {
            mGarminView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.sogounav_navi_garmin_linearyout, null);

            mGarminWebpImageView = (ImageView) mGarminView.findViewById(R.id.sogounav_webp);
            mGarminCopyrightTextView = (TextView) mGarminView.findViewById(R.id.sogounav_copyright);
            mGarminTitleLayout = mGarminView.findViewById(R.id.sogounav_layout_garmin_title);

            mGarminTitleInfo = (TextView) mGarminView.findViewById(R.id.sogounav_navi_garmin_title_info);

            mGarminTitleRoadName = (TextView) mGarminView.findViewById(R.id.sogounav_navi_garmin_title_road_name);

            mGarminTitleProgress = (ProgressBar) mGarminView.findViewById(R.id.sogounav_navi_garmin_title_Progress);

            mGarminView.findViewById(R.id.sogounav_close).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (null != mOnPageViewClickListener) {
                        mOnPageViewClickListener.onGarminCloseClick();
                    }
                }
            });
        }
        mGarminWebpImageView.setImageBitmap(bitmapDecode);
        if (gi.getCompany() == RouteProtoc.NaviPoint.PictureSource.PS_GARMIN) {
            String text = SysUtils.getString(R.string.sogounav_navi_garmin_copyright);
            String link = SysUtils.getString(R.string.sogounav_navi_garmin_link);
            SpannableString spn = new SpannableString(text);
            URLSpan span = new URLSpan(link);
            spn.setSpan(span, 0, text.length(), 0);
            mGarminCopyrightTextView.setText(spn);
            mGarminCopyrightTextView.setVisibility(View.VISIBLE);
        } else {
            mGarminCopyrightTextView.setVisibility(View.GONE);

        }

        // The title bar is shown for every picture type except PT_BOARD.
        if (gi.getType() != RouteProtoc.NaviPoint.PictureType.PT_BOARD) {
            mGarminTitleLayout.setVisibility(View.VISIBLE);
        } else {
            mGarminTitleLayout.setVisibility(View.GONE);
        }
        String exitNumber = null;
        String roadName = null;
        // Index 0 is the exit number and index 1 the road name. When no guide texts come back, the
        // stored road name from an earlier picture is kept and shown.
        String[] xes = NaviDisplayUtils.getExitGuideTexts(mContext, naviInfo);
        if (null != xes) {
            exitNumber = xes[0];
            roadName = xes[1];
            mGarminRoadNameStr = roadName;
        }
        if (mGarminTitleRoadName != null) {
            CharSequence displayRoadName = NaviDisplayUtils.formatRoadNameSpans(mGarminRoadNameStr, exitNumber);
            mGarminTitleRoadName.setText(displayRoadName);
        }
        if (null != mGarminTitleProgress) {
            // Progress starts at 0 for each new picture; updateGargminViewProgress advances it.
            mGarminTitleProgress.setProgress(0);
        }

        attachGarminView();
        // In windowing mode the container gets a black background behind the picture.
        if (isWindowingDisplayMode()) {
            setNavGarminBackground(true);
        }
    }

    /**
     * Removing before adding keeps the view from being added while it still has a parent, which
     * addView rejects.
     */
    private void attachGarminView() {
        FrameLayout.LayoutParams layout = calculateGarminLayoutParams();
        mGarminLayout.removeView(mGarminView);
        mGarminLayout.addView(mGarminView, layout);
    }

    /**
     * Size of the picture panel along the axis it takes: its width in landscape, its height in
     * portrait. It is updated on each layout calculation and public, so other code can offset for
     * it.
     */
    public int mTotalOffset = 0;

    /**
     * A value of -1 is MATCH_PARENT. With the SDL connection the panel is half the SDL screen wide
     * and full height; in landscape half the screen width; in portrait full width and two fifths
     * of the height. For example, a 1920px-tall portrait screen gives 768px, which also becomes
     * mTotalOffset.
     */
    private FrameLayout.LayoutParams calculateGarminLayoutParams() {
        int w = MapUtils.getScreenWidth();
        int h = MapUtils.getScreenHeight();
        if (w <= 0 || h <= 0) {
            w = MapUtils.getScreenWidth();
            h = MapUtils.getScreenHeight();
        }
        boolean fordSyncMode = SysUtils.getFordConnection();
        int layoutH = -1;
        int layoutW = -1;
        if (fordSyncMode) {
            layoutW = SdlManager.getInstance().screenWidth / 2;
            layoutH = -1;
        } else {
            if (MapUtils.isLandscape()) {
                layoutW = w / 2;
                layoutH = -1;
            } else {
                layoutH = h * 2 / 5;
                layoutW = -1;
            }
        }
        if (MapUtils.isLandscape()) {
            mTotalOffset = layoutW;
        } else {
            mTotalOffset = layoutH;
        }
        return new FrameLayout.LayoutParams(layoutW, layoutH);
    }

    /**
     * The factor becomes a whole percent by truncation; for example, 0.375 gives 37. A negative
     * result leaves the view unchanged. The title text uses the road name stored by
     * showGarminView.
     */
    public void updateGargminViewProgress(double factor, int dis) {
        if (null == mGarminTitleProgress) {
            return;
        }
        if (null == mGarminTitleInfo) {
            return;
        }
        int percent = (int) ((factor * 100));

        if (percent < 0) {
            return;
        }
        if (mGarminTitleInfo != null) {
            CharSequence s = NaviDisplayUtils.formatDistanceWithTotal(mGarminRoadNameStr, dis, false, true);
            mGarminTitleInfo.setText(s);
        }

        if (null != mGarminTitleProgress) {
            mGarminTitleProgress.setProgress(percent);
        }

    }

    /**
     * Detaches the picture but keeps mGarminView for reuse, and resets the background to
     * transparent.
     */
    public void hideGarminView() {
        mGarminLayout.removeView(mGarminView);
        setNavGarminBackground(false);
    }

    public void setNavGarminBackground(boolean garmin) {
        mGarminLayout.setBackgroundResource(garmin ? R.color.sogounav_black : R.color.sogounav_transparent);
    }


    public void doFordConnection() {

    }

    public void onSleep() {

    }

    public void onWakeUp() {

    }

    private class ToolBarAnimationListener extends AnimationEndAdapter {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Tells the enter animations from the exit animations by identity and reports true or
            // false to the listener. It relies on mOnPageViewClickListener having been set by the
            // end of the constructor.
            if (animation == mAnimationBottomEnter
                    || animation == mAnimationLeftEnter
                    || animation == mAnimationRightEnter) {
                mOnPageViewClickListener.onToolAnimationEnd(true);
            } else if (animation == mAnimationRightOut || animation == mAnimationLeftOut
                    || animation == mAnimationBottomOut) {
                mOnPageViewClickListener.onToolAnimationEnd(false);
            }
        }
    }
}
