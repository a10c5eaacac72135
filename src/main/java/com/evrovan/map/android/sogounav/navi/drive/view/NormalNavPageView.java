/*
 * Drives the overlay of a turn-by-turn driving screen. It inflates the layout and fills it from
 * navigation callbacks: road names, distances, times, lane strips, junction images, service areas
 * and a route progress bar. It also slides toolbar buttons in and out. A nested ViewContain lets
 * several panels share one screen slot: callers flag a panel on or off, and the first flagged
 * panel in the group's order is shown. A handler holding this view through a weak reference runs
 * two 5 s loops, one hiding the toolbar after the last interaction and one swapping the left info
 * panel. setupViews must run before the other methods because it binds the view fields they read,
 * and doConfigurationChanged reruns it after rotation and restores the saved state.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.listener.AbsAnimListener;
import com.evrovan.map.android.maps.log.EventInterceptor;
import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.sdl.SDLManager;
import com.evrovan.map.android.maps.util.SpanUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.SogouNavActivityStateProcessor;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.aispeech.AISpeechControler;
import com.evrovan.map.android.sogounav.aispeech.AispeechLongMirrorCtrl;
import com.evrovan.map.android.sogounav.location.LocationController;
import com.evrovan.map.android.sogounav.mapview.MapOperationController;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.navi.drive.NavUtil;
import com.evrovan.map.android.sogounav.navi.drive.ServiceAreaInfo;
import com.evrovan.map.android.sogounav.navi.drive.WebpDecoder;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.widget.NaviProgressView;
import com.evrovan.map.android.sogounav.widget.NaviTrafficTip;
import com.evrovan.map.android.sogounav.widget.SpeedBoard;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TrafficInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.navi.NaviPointInfo;
import com.evrovan.map.navi.drive.GarminInfo;
import com.evrovan.map.navi.drive.ImitationGPS;
import com.evrovan.naviservice.protoc.RouteProtoc;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 导航页普通视图。
 * mViewContain 中的一组 View 互斥显示：调用 mViewContain.setVisiblity(view, true/false) 更新该 View 的显示标记，
 * 组内按顺序第一个标记为显示的 View 可见，其余隐藏；不在组内的 View 直接设置可见性。
 */
public class NormalNavPageView extends NavPageViewAdapter implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = NormalNavPageView.class.getSimpleName();
    private static final int FRESH_PROGRESS_MODE = 4;    // 进度条刷新频率

    /**
     * What codes handled by MyHandler: 0 hides the toolbar and 1 swaps the left info panel. Both
     * are sent with a 5 * 1000 ms delay, and doExitNav removes both, which ends the two loops.
     */
    private static final int MSG_HIDE_VIEW_IN_5_SECONDS = 0;
    private static final int MSG_SWITCH_VIEW_WITH_5_SECONDS = 1;

    /**
     * Placeholder text that setLeftTraffic covers with an ImageSpan. Its length of 6 characters
     * fixes where the number span and the unit span begin.
     */
    private static final String STR_IMAGE_SPAN = "[icon]";

    /**
     * Linear timing shared by the toolbar, mic and speech slide animations that are built lazily
     * further down.
     */
    private LinearInterpolator mLinearInterpolator = new LinearInterpolator();

    private ImageView mMicBtn;
    private ImageView mNaviPreViewBtn, mNaviTrafficBtn;
    private ImageView mNaviGoSystemHomeBtn;
    private ImageView mNaviMoreBtn;
    private SpeedBoard mSpeedBoard;
    private LinearLayout mServiceAreaLayout;
    private RelativeLayout mExitLabelLayout;

    public TextView mRoadSwitchSign;
    /**
     * Groups views that share one screen slot; built in setupViews with a member order that
     * depends on orientation, so it is rebuilt whenever setupViews runs again after a rotation.
     */
    private ViewContain mViewContain;
    private TextView mTips;
    private View mNextRoudNameLayout;
    private TextView mNextRoudName;
    private TextView mNextRoudNamePre;
    private TextView mDistToNextPoint;
    private NaviTrafficTip mNaviTrafficTip;
    /**
     * Read by switchLeftInfoView: when true, the second half of the left panel shows the remaining
     * traffic-light count, otherwise it keeps showing the remaining distance.
     */
    public boolean isOneCity = true;
    private RelativeLayout mLanesLayout;
    private ViewGroup mNaviLeftLayout;
    private TextView mNaviLeftDistance;
    private TextView mNaviLeftTime;
    private TextView mNaviLeftTraffic;
    private TextView mNaviArrivalTime;
    private TextView mCurrentRoudName;
    private Animation directAnim ;
    private View mDirectLayout;
    private ImageView mNavDirectImage;
    private TextView mNavDirectNumber;
    private View mNaviCrossDirectlayout;
    private NaviProgressView mProgressView;
    private View mProgressViewLayout;
    private View mVolumeTips;//音量
    private View mDebugSpeedFrameLayout;

    private View mNaviParkBtn;
    private View mNaviMockBottomLin, mNaviMockQuitLin, mNaviMockSpeedLin, mNaviMockStatusLin, mNaviMockStartNavLin;
	private TextView mNaviMockSpeed;

	private ImageView mNaviMockSpeedImg;
	private TextView mNaviMockStatus;
	private ImageView mNaviMockStatusImg;
    private RelativeLayout mGarminLayout, mParkLayout;

    private View mBottomLayout;
    TextView mGarminTitleRoadName;
    TextView mGarminTitleInfo;
    ProgressBar mGarminTitleProgress;
    String roadName;

    private GPSFetchingView mGPSFetchingView;
    private View mNaviQuitLayout;
    private ImageView mNaviQuitBtn;
    private View mNaviGoonBtn;
    private View mNaviMoreLayout;
    private View mDebuSpeedAddbtn;
    private View mDebugSpeedSubstractbtn;
    private TextView mDebugSpeedTxt;

    /**
     * Holds the last junction image decoded in createGarminView; each successful decode replaces
     * the reference.
     */
    private Bitmap mWebPBitmap;
    /**
     * Delivers the two delayed what codes; it reaches this view only through a WeakReference, so a
     * queued message cannot keep a discarded view alive.
     */
    private MyHandler mNaviHandler;
    /**
     * Index of the left info half to show on the next swap, toggled between 0 and 1 by
     * switchLeftInfoView.
     */
    private volatile int leftInfoIdx;
    /**
     * Slide distance in px for the toolbar, mic and speech animations, set in setupViews to one
     * map button height.
     */
    private int mAnimDelta;
    /**
     * One listener instance shared by the toolbar show and hide animations; its onAnimationEnd
     * tells them apart by comparing the Animation reference.
     */
    private Animation.AnimationListener mToolBarAnimationListener;
    TranslateAnimation mAnimPortBottomHide;
    TranslateAnimation mAnimPortRightHide,mAnimPortMicBtnHide;
    TranslateAnimation mAnimLandBottomHide;
    TranslateAnimation mAnimLandLeftHide;
    TranslateAnimation mAnimLeftShow;
    TranslateAnimation mAnimRightShow;
    TranslateAnimation mAnimBottomShow;
    private TranslateAnimation mSpeechAnimLandBottomHide,mSpeechAnimBottomShow;
    private TranslateAnimation mSpeechAnimPortBottomHide;
    /**
     * Holds a ViewState constant, or 0 before the toolbar has been shown. showTool and hideTool
     * use it to ignore repeat requests, and the shared animation listener sets the settled SHOW or
     * HIDE value.
     */
    private int mButtonViewState;
    /**
     * When true, showParkTips leaves the park button hidden; written through setIsUserSetEndPark.
     */
    private boolean mIsUserSetEndPark = false;
    /**
     * isGpsLoading is set by showGPSFetchLoading and cleared by hideGPSFetchLoading or by entering
     * mock status 1.
     */
    boolean isGpsLoading = false;
    /**
     * While true, setNextRoadName keeps the tips line in front instead of swapping back to the
     * next road name; doConfigurationChanged reads it to restore the same line after rotation.
     */
    boolean isLoadingTips = false;

    private long mProgressFreshCount = 0;      // 进度条刷新计数
    private long mProgressFressTime = 0;       // 上次刷新进度条的时间
    /**
     * Cached line count of the next road name, where 0 or less means not measured yet. A count of
     * 2 in landscape makes the cross-direction panel give way.
     */
    private int mLastNextRoadLineCount;
    /**
     * Divider between lane icons: 1 px wide and wrap_content high. The same params object is
     * passed to every divider added in createLanesView.
     */
    private RelativeLayout.LayoutParams mLinesDividerParams = new RelativeLayout.LayoutParams(1, ViewGroup.LayoutParams.WRAP_CONTENT);
    private OnPageViewClickListener mOnPageViewClickListener;
    /**
     * The park view handed to showParkView; non-null means a park view is on screen, which
     * isParkShowing reports and doConfigurationChanged re-attaches.
     */
    private View mParkView;
    /**
     * Size in px of the image panel that pushes the map aside: its width in landscape, its height
     * in portrait. setLanesViewXYByView passes it to resizeMapView while a park or junction view
     * is present.
     */
    private int mTotalOffset = 0;
    /**
     * Together with mLastNextRoadLineCount, these make a cache key: the line count is read again
     * only when the text or orientation differs or no count is stored.
     */
    private String mLastNextRoadName;
    private boolean mLastOritionIsLand;
    /**
     * True only while setMockView was last called with status 1. In that mode showTool, hideTool,
     * GPS loading and service areas return early.
     */
    private boolean isUserMock = false;
    /**
     * Last status passed to setMockView; doConfigurationChanged replays it and skips
     * resetToolBarState when it is 1.
     */
    private int mockStatus;
    /**
     * Checked before the mic button is made visible in setupViews, in the mic hide animation's end
     * callback, in doFordConnection and in onSleep.
     */
    private boolean mEnableMicBtn;
    /**
     * The fuel pop layer added by showNoGasPopLayer; removeNoGasPopLayer detaches it and clears
     * the field, so at most one such layer is attached through this field.
     */
    private View mNoGasPopLayer;
    /**
     * Time in ms of the last hideToolIn5Sec call. onTouch uses it to ignore presses within 500 ms,
     * and MyHandler skips a hide when it is under 4000 ms old.
     */
    private long mLastTouchTime;

    /**
     * Passes the page and map controllers to the base class and keeps the listener that onClick,
     * the junction close button and the fuel pop layer forward to.
     */
    public NormalNavPageView(Context context, Page page, MapWrapperController mapWrapperController,
            MapOperationController mapOperationController, final OnPageViewClickListener onPageViewClickListener) {
        super(context, page, mapWrapperController, mapOperationController);
        mOnPageViewClickListener = onPageViewClickListener;
    }

    /**
     * Inflates the normal navigation layout into this view, binds the view fields and click
     * handlers, builds the ViewContain for the current orientation, and applies
     * connection-dependent placement and day or night styling. doConfigurationChanged calls it
     * again after removeAllViews, so every field read later has to be rebound here.
     */
    @Override
    protected void setupViews(Context context) {
        SogouMapLog.e(TAG, "boss setupViews");
        mAnimDelta = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
    	mNaviHandler = new MyHandler(this);
        inflate(context, R.layout.sogounav_nav_page_normal, this);
        mGPSFetchingView = (GPSFetchingView) findViewById(R.id.sogounav_gps_fetching_view);

		// On long-mirror devices in landscape, the left content column is forced to NavPage's
		// content width and the right column's left margin is set to that width plus its margin,
		// so the two columns sit side by side.
		if(AispeechLongMirrorCtrl.isLongMirrorDevice() && SysUtils.isLandscape()){
        	findViewById(R.id.sogounav_NaviLeftContent).getLayoutParams().width = NavPage.getContentWidth();
        	final View rightcontentView = findViewById(R.id.sogounav_nav_right_content);
        	if(rightcontentView != null && rightcontentView .getLayoutParams() instanceof RelativeLayout.LayoutParams){
            	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightcontentView.getLayoutParams();
            	if(params != null){
            		params.leftMargin = NavPage.getContentWidthandmarginleft();
            	}
        	}
		}

        mTips = (TextView) findViewById(R.id.sogounav_Tips);
        mNextRoudNameLayout = findViewById(R.id.sogounav_NextNavipointNameLayout);
        mNextRoudName = (TextView) findViewById(R.id.sogounav_NextNavipointNameTxt);
        mNextRoudNamePre = (TextView) findViewById(R.id.sogounav_NextNavipointNameTxtPre);
        mDistToNextPoint = (TextView) findViewById(R.id.sogounav_NextNavipointDistenceTxt);
        mNaviLeftLayout = (ViewGroup) findViewById(R.id.sogounav_navi_left_layout);
        mNaviLeftDistance = (TextView) findViewById(R.id.sogounav_navi_left_distance);
        mNaviLeftTime = (TextView) findViewById(R.id.sogounav_navi_left_time);
        mNaviLeftTraffic = (TextView) findViewById(R.id.sogounav_navi_left_traffic);
        mNaviArrivalTime = (TextView) findViewById(R.id.sogounav_navi_arrival_time);
        mCurrentRoudName = (TextView) findViewById(R.id.sogounav_navi_current_load);
        mDirectLayout = findViewById(R.id.sogounav_NaviDirectLayout);
        mNavDirectImage = (ImageView) findViewById(R.id.sogounav_NaviDirectImg);
        mNavDirectNumber = (TextView) findViewById(R.id.sogounav_NaviDirectNumTxt);
        mNaviCrossDirectlayout = findViewById(R.id.sogounav_NaviCrossLin);
        mVolumeTips = findViewById(R.id.sogounav_navi_volume_layout);
        mVolumeTips.setOnClickListener(this);

        mDebugSpeedFrameLayout = findViewById(R.id.sogounav_navi_debug_speed);
        mDebugSpeedSubstractbtn = findViewById(R.id.sogounav_debug_speed_substract);
        mDebuSpeedAddbtn = findViewById(R.id.sogounav_debug_speed_add);
        mDebugSpeedTxt = (TextView) findViewById(R.id.sogounav_debug_speed_txt);
        mDebugSpeedSubstractbtn.setOnClickListener(this);
        mDebugSpeedSubstractbtn.setLongClickable(true);
        // Long-pressing the speed-minus button calls ImitationGPS.setYaw(). Returning false leaves
        // the long press unconsumed, so Android still delivers the normal click on release and the
        // minus handler runs as well.
        mDebugSpeedSubstractbtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ImitationGPS.setYaw();
                return false;
            }
        });
        mDebuSpeedAddbtn.setOnClickListener(this);
        mNaviPreViewBtn = (ImageView) findViewById(R.id.sogounav_navi_preview);
        mNaviTrafficBtn = (ImageView) findViewById(R.id.sogounav_navi_traffic);
        mBottomLayout = findViewById(R.id.sogounav_navi_bottom_layout);
        mNaviQuitLayout = findViewById(R.id.sogounav_navi_quit_layout);
        mNaviQuitBtn = (ImageView) findViewById(R.id.sogounav_navi_quit);
        mNaviGoonBtn = findViewById(R.id.sogounav_navi_continue);
        mNaviMoreLayout = findViewById(R.id.sogounav_navi_more_layout);
        mNaviMoreBtn = (ImageView) findViewById(R.id.sogounav_navi_more);
        mNaviGoSystemHomeBtn = (ImageView) findViewById(R.id.sogounav_navi_go_system_home);
        mNaviParkBtn = findViewById(R.id.sogounav_navi_park);
        mRoadSwitchSign = (TextView) findViewById(com.evrovan.map.android.sogounav.R.id.sogounav_navi_roadswitch);
        mSpeedBoard=(SpeedBoard) findViewById(com.evrovan.map.android.sogounav.R.id.sogounav_navi_speedboard);
        mServiceAreaLayout = (LinearLayout) findViewById(R.id.sogounav_navi_service_view);
        mProgressView = ((NaviProgressView) findViewById(R.id.sogounav_NaviProgressView));
        mNaviTrafficTip = (NaviTrafficTip) findViewById(R.id.sogounav_NaviTrafficTip);
        mProgressView.setTrafficTip(mNaviTrafficTip);
        mProgressViewLayout = findViewById(R.id.sogounav_NaviProgressLinearLayout);
        View NaviProgressViewBG = findViewById(R.id.sogounav_NaviProgressViewBG);
        mProgressView.setBG(NaviProgressViewBG);
        final View mNaviMaskView = findViewById(R.id.sogounav_NaviMaskView);

		mExitLabelLayout = (RelativeLayout) findViewById(R.id.sogounav_layout_exit_label);
        mLanesLayout = (RelativeLayout) findViewById(R.id.sogounav_layout_lanes);
        mGarminLayout = (RelativeLayout) findViewById(R.id.sogounav_layout_garmin);
        mParkLayout = (RelativeLayout) findViewById(R.id.sogounav_layout_park);

		mNaviMockBottomLin = findViewById(R.id.sogounav_NaviMockBottomLin);
        mNaviMockSpeedLin = findViewById(R.id.sogounav_NaviMockSpeedLin);
        mNaviMockSpeed = (TextView) findViewById(R.id.sogounav_NaviMockSpeed);
        mNaviMockSpeedImg = (ImageView) findViewById(R.id.sogounav_NaviMockSpeedImg);
        mNaviMockStatus = (TextView) findViewById(R.id.sogounav_NaviMockStatus);
        mNaviMockStatusImg = (ImageView) findViewById(R.id.sogounav_NaviMockStatusImg);
        mNaviMockStatusLin = findViewById(R.id.sogounav_NaviMockStatusLin);
        mNaviMockQuitLin = findViewById(R.id.sogounav_NaviMockQuitLin);
        mNaviMockStartNavLin = findViewById(R.id.sogounav_NaviMockStartNavLin);


        // These visibilities are set before ViewContain is built because its constructor copies
        // them as the initial flags. Only mNaviLeftLayout starts flagged, so it fills the slot
        // until a member earlier in the order is flagged.
        mNaviLeftLayout.setVisibility(View.VISIBLE);
        mNaviMockBottomLin.setVisibility(View.GONE);
        mBottomLayout.setVisibility(View.GONE);
        mGPSFetchingView.setVisibility(View.GONE);
        mNaviCrossDirectlayout.setVisibility(View.GONE);
        // Member order sets priority. In landscape, the mock bar beats the bottom bar, which beats
        // GPS search, which beats the left info panel. In portrait, GPS search beats the
        // cross-direction panel, which beats the left info panel.
        if(SysUtils.isLandscape()){
            mViewContain = new ViewContain(mNaviMockBottomLin,mBottomLayout,mGPSFetchingView,mNaviLeftLayout);
        }else{
            mViewContain = new ViewContain(mGPSFetchingView,mNaviCrossDirectlayout,mNaviLeftLayout);
        }

        mMicBtn = (ImageView)findViewById(R.id.sogounav_mico_image);
        // The flag ends up false, so the mic starts GONE here; the later show paths check the same
        // flag.
        mEnableMicBtn = true;
        mEnableMicBtn = false;
        if(mEnableMicBtn && !SysUtils.getFordConnection() ){
            mMicBtn.setVisibility(View.VISIBLE);
        }else{
            mMicBtn.setVisibility(View.GONE);
        }

        // These four controls get the listener object returned by
        // EventInterceptor.getBindObject(this) instead of this view directly; the other controls
        // get this.
        OnClickListener logListener = (OnClickListener) EventInterceptor.getBindObject(this);
		mNaviMockSpeedLin.setOnClickListener(this);
        mNaviMockStatusLin.setOnClickListener(this);
        if (mNaviMockQuitLin != null)
            mNaviMockQuitLin.setOnClickListener(this);
        mNaviMockStartNavLin.setOnClickListener(this);
        mNaviPreViewBtn.setOnClickListener(this);
        mNaviTrafficBtn.setOnClickListener(this);
        // The mask over the map reports raw touches to onTouch, which brings the toolbar back.
        mNaviMaskView.setOnTouchListener(this);
        mNaviQuitLayout.setOnClickListener(logListener);
        mNaviQuitBtn.setOnClickListener(logListener);
        mNaviGoonBtn.setOnClickListener(logListener);
        mNaviMoreLayout.setOnClickListener(logListener);
        mNaviParkBtn.setOnClickListener(logListener);
        mRoadSwitchSign.setOnClickListener(this);
        mNaviTrafficTip.setOnClickListener(this);
        mMicBtn.setOnClickListener(this);

        // Connection-dependent placement runs after binding because it edits the preview button's
        // layout params. Night styling then picks drawables for the buttons bound above.
        handleCommonView();
        setNightMode(UiModeCtrl.getInstance().isCurrentNigthMode());
    }

    /**
     * Resets the page to its starting state. It applies map margins for the orientation, hides
     * transient panels and shows a loading tip, and starts GPS search unless in mock mode. It then
     * shows the toolbar with a 5 s auto-hide and starts the 5 s left-info rotation. It relies on
     * setupViews having bound the views.
     */
    @Override
    protected void initView() {
        // Portrait top reserve for the info panel. setCommonView, showLanes, setLanesViewXYByView
        // and resizeMapView read it, so it is set before setCommonView runs.
        mInfoLayoutHeight = (int) SysUtils.getDimension(R.dimen.sogounav_nav_map_info_height);
        setCommonView(SysUtils.isLandscape());

        mNaviPreViewBtn.setSelected(false);

        hideVolumeTips();
        hideCrossDirectInfo();
        hideParkTips();
        hideProgressView();
        hideLanes();
        hideExitLabel();

        setDirectInfo(R.drawable.sogounav_navi_start, null);

        // Turns on isLoadingTips, so incoming next-road names do not replace this tip until
        // hideLoading is called.
        showLoading(SysUtils.getString(R.string.sogounav_navi_getting_navinfo));
        if(!isUserMock){
            showGPSFetchLoading();
        }
        // On the first run mButtonViewState is 0, which is neither SHOW nor SHOWING, so the
        // toolbar animates in and the 5 s hide timer starts.
        showTool(true);

        // A resource id of 0 falls back to the start drawable inside setDirectInfo, and the null
        // number hides the number text.
        setDirectInfo(0, null);

        setDistToNextPoint(0, false);
        startSwitchLeftInfoView();
        // The traffic button's selected look follows map layer 8 as reported by the map
        // controller.
        mNaviTrafficBtn.setSelected(mMapWrapperController.isLayerVisible(8));
        // The traffic tip is placed on the right in landscape and on the left in portrait;
        // doConfigurationChanged repeats this choice after rotation.
        if(SysUtils.isLandscape()){
            mNaviTrafficTip.setLeft(false);
        }else{
            mNaviTrafficTip.setLeft(true);
        }
        // fillScreen=true reserves the info panel height at the top in portrait, or the content
        // column on the left in landscape.
        resizeMapView(true, 0);
    }

    /**
     * Touches on the map mask bring the toolbar back and restart the 5 s hide timer. Only
     * ACTION_DOWN counts, and mock mode is skipped. Returning false does not consume the event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event){
    	switch(v.getId()){
		case R.id.sogounav_NaviMaskView:
			if(!isUserMock && event.getAction() == MotionEvent.ACTION_DOWN){
				final long currentTouchTime = System.currentTimeMillis();
				// A press counts only if more than 500 ms passed since hideToolIn5Sec last stamped
				// mLastTouchTime. For example, a second tap 300 ms after the first does nothing.
				if(currentTouchTime - mLastTouchTime > 500){
					showTool(false);
					hideToolIn5Sec();
				}
			}
			break;
		}
		return false;
    }

    /**
     * Restarts the left info rotation: any pending swap message is dropped and a new one is queued
     * for 5 s later. The handler calls this after every swap, which keeps the loop running until
     * doExitNav removes the message.
     */
    public void startSwitchLeftInfoView() {
        if (mNaviHandler != null) {
            if (mNaviHandler.hasMessages(MSG_SWITCH_VIEW_WITH_5_SECONDS)) {
                mNaviHandler.removeMessages(MSG_SWITCH_VIEW_WITH_5_SECONDS);
            }
            mNaviHandler.sendEmptyMessageDelayed(MSG_SWITCH_VIEW_WITH_5_SECONDS, 5 * 1000);
        }
    }

    /**
     * Alternates the two halves of the left info panel. From index 0 it shows the remaining
     * distance and the arrival time. From index 1 it shows the remaining time with either the
     * traffic-light count (isOneCity) or the remaining distance. For example, starting at 0, three
     * swaps show distance and arrival, then time and lights, then distance and arrival again.
     */
    private void switchLeftInfoView() {
        if (leftInfoIdx == 0) {
            mNaviLeftDistance.setVisibility(View.VISIBLE);
            mNaviArrivalTime.setVisibility(View.VISIBLE);
            mNaviLeftTraffic.setVisibility(View.GONE);
            mNaviLeftTime.setVisibility(View.GONE);
            leftInfoIdx = 1;
        } else {
            if (isOneCity) {
                mNaviLeftDistance.setVisibility(View.GONE);
                mNaviLeftTraffic.setVisibility(View.VISIBLE);
            } else {
                mNaviLeftDistance.setVisibility(View.VISIBLE);
                mNaviLeftTraffic.setVisibility(View.GONE);
            }
            mNaviArrivalTime.setVisibility(View.GONE);
            mNaviLeftTime.setVisibility(View.VISIBLE);
            leftInfoIdx = 0;
        }
    }

    @Override
    public void showParkTips() {
        // The park button appears only while no end park was set by the user; hideParkTips hides
        // it regardless of that flag.
        if (!getIsUserSetEndPark() && mNaviParkBtn != null)
            mNaviParkBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideParkTips() {
        if (mNaviParkBtn != null)
            mNaviParkBtn.setVisibility(View.GONE);
    }

    @Override
    public void setIsUserSetEndPark(boolean isUserSetEndPark) {
        mIsUserSetEndPark = isUserSetEndPark;
    }

    public boolean getIsUserSetEndPark() {
        return mIsUserSetEndPark;
    }

    /**
     * Changes only the button's selected look; unlike a tap handled in onClick, it neither logs
     * nor notifies the listener.
     */
    public void setPreview(boolean preview) {
        if (mNaviPreViewBtn != null)
            mNaviPreViewBtn.setSelected(preview);
    }

    public boolean isPreviewSelected() {
        return mNaviPreViewBtn != null ? mNaviPreViewBtn.isSelected() : false;
    }

    public void setPreViewSelected(boolean selected) {
        if (mNaviPreViewBtn != null)
            mNaviPreViewBtn.setSelected(selected);
    }

    @Override
    public void showVolumeTips() {
        if (mVolumeTips != null)
            mVolumeTips.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVolumeTips() {
        if (mVolumeTips != null)
            mVolumeTips.setVisibility(View.GONE);
    }

    /**
     * Shows the next road name with an optional prefix, shrinking the font until the name fits the
     * available width on one line. The width comes from the screen in portrait and from the
     * content column in landscape. It then caches the line count and swaps the tips line for the
     * name layout unless a loading tip is active. Without a main activity it returns at once.
     * titleName must be non-null because its length is read.
     */
    @Override
    public void setNextRoadName(String pre, String titleName) {
        Activity act = SysUtils.getMainActivity();
        if (act != null) {
            // Landscape trims the prefix before the emptiness check below. There an empty prefix
            // becomes INVISIBLE to keep its space; portrait uses GONE.
            if (SysUtils.isLandscape() && pre != null) {
                pre = pre.trim();
            }
            if (NullUtils.isNull(pre)) {
                if (mNextRoudNamePre != null) {
                    if (SysUtils.isLandscape()) {
                        // 横屏时保留占位
                        mNextRoudNamePre.setVisibility(View.INVISIBLE);
                    } else {
                        mNextRoudNamePre.setVisibility(View.GONE);
                    }
                }
            } else {
                if (mNextRoudNamePre != null) {
                    mNextRoudNamePre.setVisibility(View.VISIBLE);
                    mNextRoudNamePre.setText(pre);
                }
            }

            Display disp = SystemUtil.getDisplay(act.getApplicationContext());
            int width;
            int screenWidth = disp.getWidth();
            // Portrait width is the screen width, minus the fixed ViewUtils.getPixel(…, 122)
            // allowance, minus the prefix's measured width. The prefix width gains a
            // ViewUtils.getPixel(…, 6) gap when it is non-zero.
            if (!SysUtils.isLandscape()) {
                int preWidth = 0;
                if (mNextRoudNamePre != null) {
                    // UNSPECIFIED specs give the prefix its natural single-line width even before
                    // the view has been laid out.
                    int wspec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int hspec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    mNextRoudNamePre.measure(wspec, hspec);
                    preWidth = mNextRoudNamePre.getMeasuredWidth();
                }
                if (preWidth > 0) {
                    preWidth += ViewUtils.getPixel(getContext(), 6);
                }
                width = screenWidth - ViewUtils.getPixel(SysUtils.getMainActivity().getApplicationContext(), 122)
                        - preWidth;
            } else {
                // Landscape allows twice the content column width less two big margins.
                // checkMultiLine measures one line, so a name up to about two columns long keeps
                // the full size and may wrap to two lines.
                width = (NavPage.getContentWidth() - SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big) * 2) * 2;
            }

			final int importTextDefaultSize;
			if(SysUtils.isLandscape()){
				importTextDefaultSize = (int) SysUtils.getDimension(R.dimen.sogounav_text_size_navi_content_impor_land);
			}else{
				importTextDefaultSize = (int) SysUtils.getDimension(R.dimen.sogounav_text_size_navi_content_impor);
			}
			// 从默认字号逐级缩小到 2/3，取第一个能单行显示的字号
			final int fixSize = importTextDefaultSize * 2 / 3;
			int importTextSize = fixSize;
			// Worked example: a default size of 30 px gives fixSize 20. Sizes 30, 29 … 20 are
			// tried, and the first that checkMultiLine reports as fitting wins. If even 20 is too
			// wide, importTextSize stays 20 and the text wraps.
			for (int i = importTextDefaultSize; i >= fixSize; i--) {
				if (!checkMultiLine(width, titleName, i)) {
					importTextSize = i;
					break;
				}
			}
			// The chosen size is applied as an AbsoluteSizeSpan in px (dip=false) covering the
			// whole name.
			SpannableString ss = new SpannableString(titleName);
			AbsoluteSizeSpan sizeSpane = new AbsoluteSizeSpan(importTextSize, false);
			ss.setSpan(sizeSpane, 0, titleName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            if (mNextRoudName != null) {
            	mNextRoudName.setText(ss);
            	// getLineCount is read only when orientation, text or a missing count calls for
            	// it. Right after setText the TextView may have no layout yet, which yields 0;
            	// handleNextRoadLineAndCrossLayoutConfilict then measures again after layout.
            	if(SysUtils.isLandscape() != mLastOritionIsLand ||
            		!ss.toString().equals(mLastNextRoadName) ||
            		mLastNextRoadLineCount <= 0){
            		mLastNextRoadLineCount = mNextRoudName.getLineCount();
            		mLastNextRoadName = ss.toString();
            		mLastOritionIsLand = SysUtils.isLandscape();
            	}
            }

            // While a loading tip is active, the name is still written but its layout stays hidden
            // behind the tips line.
            if (!isLoadingTips) {
                if (mNextRoudNameLayout != null && mNextRoudNameLayout.getVisibility() != View.VISIBLE) {
                    mNextRoudNameLayout.setVisibility(View.VISIBLE);
                }
                if (mTips != null && mTips.getVisibility() == View.VISIBLE) {
                    mTips.setVisibility(View.GONE);
                }
            }
        } else {
            return;
        }

        // Runs after the line count was cached so the landscape conflict check sees this name's
        // count.
        handleNextRoadLineAndCrossLayoutConfilict();

    }

    /**
     * In landscape, a two-line next road name and the cross-direction panel do not fit together,
     * so a count of 2 hides the panel at once. If the count is still unknown (0 or less), the
     * check is posted to run after the TextView's next layout pass, when getLineCount is valid.
     * Portrait is left as it is.
     */
    private void handleNextRoadLineAndCrossLayoutConfilict(){
    	if(SysUtils.isLandscape()){
    		if(mLastNextRoadLineCount == 2){
    			hideCrossDirectLayout();
    		}else if(mLastNextRoadLineCount <= 0 && mNextRoudName != null){
            	mNextRoudName.post(new Runnable() {
					@Override
					public void run() {
		                if (mNextRoudName != null) {
		                	mLastNextRoadLineCount = mNextRoudName.getLineCount();
		                	if(SysUtils.isLandscape() && mLastNextRoadLineCount == 2){
		                		hideCrossDirectLayout();
		                	}
		                }
					}
				});
            }
    	}
    }

	/**
	 * Returns true when titleName, measured with a default Paint at pt px, is at least width px
	 * wide; only the size is set, not the TextView's typeface. For example, a 260 px measurement
	 * against a width of 260 returns true, because the test is >=.
	 */
	private boolean checkMultiLine(int width, String titleName, int pt) {
		Paint pFont = new Paint();
		pFont.setTextSize(pt);
		int w = (int) pFont.measureText(titleName);
		return w >= width;
	}

    @Override
    public void setDistToNextPoint(int distance, boolean isChannel) {
        if (distance > 0) {
            if (mDistToNextPoint != null) {
                final CharSequence disToNextPoint = NavUtil.parseDistToNextPoint(distance);
                mDistToNextPoint.setText(disToNextPoint);
            }
        } else {
            if (mDistToNextPoint != null)
                mDistToNextPoint.setText("");
        }
    }

    @Override
    public void setCurrentRoadName(String titleName) {
        if (mCurrentRoudName != null) {
            titleName = NullUtils.isNull(titleName) ? "未知道路" : titleName;
            mCurrentRoudName.setText(titleName);
        }
    }

    @Override
    public void setLeftDistance(int distance) {
        String disStr;
        if (distance < 0) {
            distance = 0;
        }
        disStr = SysUtils.isLandscape() ? "" : SysUtils.getString(R.string.sogounav_nav_left_text);
        SpannableStringBuilder realBuilder = new SpannableStringBuilder(disStr);
        realBuilder.setSpan(SpanUtils.createSpanSizeSmall(), 0, disStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        final CharSequence mDis2EndLeft = NavUtil.parseLeftDistance(distance);

        realBuilder.append(mDis2EndLeft);

        if (mNaviLeftDistance != null)
            mNaviLeftDistance.setText(realBuilder);
    }

    @Override
    public void setLeftTraffic(int traffic) {
        String disStr;
        if (traffic < 0) {
            traffic = 0;
        }
        disStr = SysUtils.isLandscape() ? "" : SysUtils.getString(R.string.sogounav_nav_left_text);
        SpannableStringBuilder realBuilder = new SpannableStringBuilder(disStr);
        realBuilder.setSpan(SpanUtils.createSpanSizeSmall(), 0, disStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Example for traffic 3: cameraStr is " 3 " and ss is "[icon] 3 " plus the unit. Offsets
        // 0–6 get the image, 6–9 the bigger size, and 9–10 the small size.
        String cameraStr = " " + traffic + " ";
        SpannableString ss = new SpannableString(STR_IMAGE_SPAN + cameraStr + "个");
        Drawable d = com.evrovan.map.android.maps.util.SysUtils.getDrawable(R.drawable.sogounav_navi_surplus_traffic_light);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        ss.setSpan(span, 0, STR_IMAGE_SPAN.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(SpanUtils.createSpanSizeBigger(), STR_IMAGE_SPAN.length(), STR_IMAGE_SPAN.length() + cameraStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ss.setSpan(SpanUtils.createSpanSizeSmall(), STR_IMAGE_SPAN.length() + cameraStr.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        realBuilder.append(ss);

        if (mNaviLeftTraffic != null)
            mNaviLeftTraffic.setText(realBuilder);
    }

    /**
     * Formatting of the remaining time is delegated to NavUtil.parseTime; a missing text view is
     * skipped.
     */
    @Override
    public void setLeftTime(long time) {
        final CharSequence leftTimeStr = NavUtil.parseTime(time);
        if (mNaviLeftTime != null)
            mNaviLeftTime.setText(leftTimeStr);
    }

    /**
     * The arrival clock text, with its styling, comes from NavUtil.parseUpTimeWithStyle.
     */
    @Override
    public void setArrivalTime(long time) {
        final CharSequence arrivalTimeStr = NavUtil.parseUpTimeWithStyle(time);
        if (mNaviArrivalTime != null)
            mNaviArrivalTime.setText(arrivalTimeStr);
    }

    /**
     * Sets the turn icon and an optional number beside it. A res of 0 or less falls back to the
     * start drawable. A null or empty number hides the number view, and visibility is only touched
     * when it would change.
     */
    @Override
    public void setDirectInfo(int res, String number) {
        if (res <= 0) {
            res = R.drawable.sogounav_navi_start;
        }
        if (mNavDirectImage != null)
            mNavDirectImage.setImageDrawable(SysUtils.getDrawable(res));

        if (NullUtils.isNull(number)) {
            if (mNavDirectNumber != null && mNavDirectNumber.getVisibility() != View.GONE)
                mNavDirectNumber.setVisibility(View.GONE);
        } else {
            if (mNavDirectNumber != null) {
                if (mNavDirectNumber.getVisibility() != View.VISIBLE)
                    mNavDirectNumber.setVisibility(View.VISIBLE);
                mNavDirectNumber.setText(number);
            }
        }
    }

    /**
     * Fills the cross-direction panel with the icon (a res of 0 or less becomes the
     * straight-series drawable) and the distance formatted by NavUtil, then asks for the panel to
     * be shown.
     */
    @Override
    public void showCrossDirectInfo(int distance, int res) {
        if (res <= 0) {
            res = R.drawable.sogounav_navi_straight_series;
        }
        if (mNaviCrossDirectlayout != null) {
            final TextView diatanceView = (TextView) mNaviCrossDirectlayout.findViewById(R.id.sogounav_NaviCrossDistance);
            final ImageView crossDirectView = (ImageView) mNaviCrossDirectlayout.findViewById(R.id.sogounav_NaviCrossDirect);
            if (crossDirectView != null)
                crossDirectView.setImageDrawable(SysUtils.getDrawable(res));
            if (diatanceView != null)
                diatanceView.setText(NavUtil.parseLeftDistance(distance, true));
        }
        showCrossDirectLayout();
    }

    @Override
    public void hideCrossDirectInfo() {
        hideCrossDirectLayout();
    }

    /**
     * Flags the cross-direction panel through ViewContain. In portrait it is a group member, so it
     * still yields to the GPS search view ahead of it. In landscape it is not a member, so the
     * call sets its visibility directly, and it is skipped while the next road name spans two
     * lines.
     */
    private void showCrossDirectLayout() {
        if (mNaviCrossDirectlayout != null
        		&& (!SysUtils.isLandscape() || (mNextRoudName == null || mNextRoudName.getLineCount() != 2))) {
			mViewContain.setVisiblity(mNaviCrossDirectlayout,true);
        }
    }

    private boolean getCrossDirectLayoutVisible(){
    	return mNaviCrossDirectlayout != null && mNaviCrossDirectlayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Acts only while the panel is visible. Clearing its flag lets the next flagged portrait
     * member, usually the left info layout, take the slot.
     */
    private void hideCrossDirectLayout() {
        if (mNaviCrossDirectlayout != null
        		&& mNaviCrossDirectlayout.getVisibility() == View.VISIBLE) {
        	if(SysUtils.isLandscape()
        			&& mNextRoudName != null && mNextRoudName.getLineCount() <= 1){
				mViewContain.setVisiblity(mNaviCrossDirectlayout,false);
        	}else{
        		mViewContain.setVisiblity(mNaviCrossDirectlayout,false);
        	}
        }
    }

    /**
     * Puts a loading message in the tips line and sets isLoadingTips, so setNextRoadName keeps the
     * tips line in front until hideLoading.
     */
    @Override
    public void showLoading(String tips) {
        isLoadingTips = true;
        setTips(tips);
    }

    /**
     * Clears the loading flag and shows the start message. The next-road layout comes back on the
     * next setNextRoadName call, not here.
     */
    @Override
    public void hideLoading() {
        isLoadingTips = false;
        setTips(SysUtils.getString(R.string.sogounav_navi_start));
    }

    /**
     * Shows text in the tips line and hides the next-road layout; the two occupy the same place.
     */
    public void setTips(String titleName) {
        if (mTips != null) {
            mTips.setText(titleName);
            if (mTips.getVisibility() != View.VISIBLE) {
                mTips.setVisibility(View.VISIBLE);
            }
        }
        if (mNextRoudNameLayout != null && mNextRoudNameLayout.getVisibility() == View.VISIBLE) {
            mNextRoudNameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGPSFetchLoading() {
        if(!isUserMock){
            isGpsLoading = true;
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_loading_gps_icon_show));
            if (mGPSFetchingView != null && !mGPSFetchingView.isRunning()) {
                mGPSFetchingView.startLoading();
                mViewContain.setVisiblity(mGPSFetchingView,true);
            }
        }
    }

    /**
     * Clears the GPS flag first so ViewContain can hand the slot to the next flagged member, then
     * stops the search animation if it is running.
     */
    @Override
    public void hideGPSFetchLoading() {
        isGpsLoading = false;
        mGPSFetchingView.clearAnimation();
        mViewContain.setVisiblity(mGPSFetchingView,false);
        if (mGPSFetchingView != null && mGPSFetchingView.isRunning()) {
            mGPSFetchingView.stopLoading();
        }
    }

    /**
     * The satellite count goes straight to the search view's radar display.
     */
    @Override
    public void updateSatelliteCount(int satelliteCount) {
        if (mGPSFetchingView != null)
            mGPSFetchingView.setRadaNum(satelliteCount);
    }

    /**
     * A null route hides the progress bar; otherwise the route, position, traffic and last
     * navigated length go to the throttled updater.
     */
    @Override
    public void setupProgressView(RouteInfo routeInfo, NaviPointInfo naviPointInfo, TrafficInfo trafficInfo,
            long mLastNaviLength) {
        if (routeInfo == null) {
            hideProgressView();
        } else {
            updateProgressView(routeInfo, naviPointInfo, trafficInfo, mLastNaviLength);
        }
    }

    /**
     * Partial update: only traffic data is set, and the route and position given earlier stay in
     * the progress view.
     */
    @Override
    public void updateProgressView(TrafficInfo trafficInfo) {
        updateProgressView(null, null, trafficInfo, 0);
    }

    /**
     * Partial update: only the navigation point is set, leaving earlier route and traffic data in
     * place.
     */
    @Override
    public void updateProgressView(NaviPointInfo naviPointInfo) {
        updateProgressView(null, naviPointInfo, null, 0);
    }

    /**
     * Pushes whatever data is non-null into the progress view, but requests a redraw only on every
     * fourth call or when 5 s passed since the last redraw. The counter resets to 0 on each redraw
     * and then increments.
     */
    private void updateProgressView(RouteInfo routeInfo, NaviPointInfo naviPointInfo, TrafficInfo trafficInfo,
            long mLastNaviLength) {
        long current = System.currentTimeMillis();
        if (mProgressView != null) {
            if (routeInfo != null) {
                mProgressView.setRoute(routeInfo);
                mProgressView.setLastNaviLength(mLastNaviLength);
            }
            if (naviPointInfo != null)
                mProgressView.setNavInfo(naviPointInfo);
            if (trafficInfo != null)
                mProgressView.setTrafficInfo(trafficInfo);
			mProgressView.setUserMock(isUserMock);
            // Trace: the first call sees count 0, redraws, and leaves count 1. The next three
            // calls see 1, 2 and 3 and skip unless 5 s passed. The fifth sees 4, where 4 % 4 == 0,
            // and redraws.
            if (mProgressFreshCount % FRESH_PROGRESS_MODE == 0 || current - mProgressFressTime >= 5 * 1000) {
                mProgressView.postInvalidate();
                mProgressFressTime = current;
                mProgressFreshCount = 0;
            }
            mProgressFreshCount++;
        }
    }

    @Override
    public void showProgressView() {
        if (mProgressViewLayout != null) {
            mProgressViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgressView() {
        if (mProgressViewLayout != null) {
            mProgressViewLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDebugSpeedText(String string) {
        if (mDebugSpeedTxt != null)
            mDebugSpeedTxt.setText(string);
    }

    /**
     * Closes any pop layer, then adds the park view with the given params. It records the params
     * width (landscape) or height (portrait) as mTotalOffset so the portrait map area can shrink
     * by that amount.
     */
    @Override
    public void showParkView(View view, RelativeLayout.LayoutParams params) {
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().hide();
        }
        if (SysUtils.isLandscape()) {
            mTotalOffset = params.width;
        } else {
            mTotalOffset = params.height;
        }
        mParkView = view;
        if (mParkLayout != null) {
            mParkLayout.addView(view, params);
        }
        setLanesViewXYByView();
    }

    /**
     * Clears the whole park layout, not only mParkView. setLanesViewXYByView then restores the
     * full map area if no junction image remains.
     */
    @Override
    public void hideParkView() {
        if (mParkLayout != null) {
            mParkView = null;
            mParkLayout.removeAllViews();
        }
        setLanesViewXYByView();
    }

    /**
     * Reports whether a park view is attached, judged by the mParkView reference.
     */
    @Override
    public boolean isParkShowing() {
        return mParkView != null;
    }

    @Override
    public void setVolumeMute(boolean mute) {
    }

    /**
     * Adapts controls to the location mode; does nothing in mock mode. Following or navigating
     * clears the preview look and hides the continue button, and either shows the current road
     * name (portrait) or drops the bottom bar flag (landscape). Browsing shows the continue button
     * and hides the current road name, and in landscape also flags the bottom bar.
     */
    @Override
    public void setLocStatusChanged(LocationController.LocationStatus status) {
        switch (status) {
            case LOCATING:
            case FOLLOW:
            case NAV:
                setPreview(false);
                if (!isUserMock) {
                    if (!SysUtils.isLandscape()) {
                        hideGoonButton();
                        showCurrentRoudName();
                    } else {
						mViewContain.setVisiblity(mBottomLayout, false);
                        hideGoonButton();
                    }
                }
                break;
            case BROWS:
                if (!isUserMock) {
                    if (SysUtils.isLandscape()) {
						mViewContain.setVisiblity(mBottomLayout,true);
                        hideCurrentRoudName();
                        showGoonButton();
                    } else {
                        if (!SysUtils.isLandscape()) {
                            showGoonButton();
                            hideCurrentRoudName();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void hideLanes() {
        removeLinesView();
    }

    /**
     * Removes the lanes view found by its tag. The layout is hidden only when such a view was
     * found.
     */
    private void removeLinesView() {
        if (mLanesLayout != null) {
            View linesView = mLanesLayout.findViewWithTag(R.id.sogounav_nav_view_lanes);
            if (linesView != null) {
                mLanesLayout.removeView(linesView);
                mLanesLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the lane strip. In portrait it sits centred at the top below the info panel height;
     * landscape uses plain wrap_content params. If createLanesView returns null, the old strip is
     * already gone and nothing replaces it.
     */
    @Override
    public void showLanes(int[] lanes) {
        removeLinesView();
        int marginTop = 0;
        View lanesView = createLanesView(getContext(), lanes);
        if (mLanesLayout != null && lanesView != null) {
            lanesView.setTag(R.id.sogounav_nav_view_lanes);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (!SysUtils.isLandscape()) {
                marginTop = mInfoLayoutHeight;
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = marginTop;
            }

            mLanesLayout.removeAllViews();
            mLanesLayout.addView(lanesView, params);
            mLanesLayout.setVisibility(View.VISIBLE);
        }

        setLanesViewXYByView();
    }

    private View createLanesView(Context context, int[] lanes) {
        int highLighted;
        ViewGroup linearLayout = null;
        if (context != null && lanes != null && lanes.length > 0) {
            // 最后一个元素是高亮车道标记
            highLighted = lanes[lanes.length - 1];
            linearLayout = (ViewGroup) View.inflate(context, R.layout.sogounav_navi_lane_bg_linearyout, null);
            linearLayout.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_navi_lane_bg));

            int realLanesLength = 0;
            for (int i = 0; i < lanes.length - 1; i++) {
                if (lanes[i] != 0) {
                    realLanesLength += 1;
                }
            }
            int scaleWidth = 0;
            int drawnLanes = 0;
            for (int i = 0; i < lanes.length - 1; i++) {
                int laneval = lanes[i];
                if (laneval == 0) {
                    continue;
                }
                String rname = null;
                // Example with lanes {5, 0, 3, 2}: the mask is 2 and two lanes are real. 5 & 2 = 0
                // gives sogounav_nav_lane_5_0; 3 & 2 = 2 gives sogounav_nav_lane_3_2; the 0 is
                // skipped.
                if ((laneval & highLighted) == highLighted) {
                    rname = "sogounav_nav_lane_" + laneval + "_" + highLighted;
                } else {
                    rname = "sogounav_nav_lane_" + laneval + "_0";
                }
                // getIdentifier returns 0 for an unknown name, which ends the build with null.
                int rid = context.getResources().getIdentifier(rname, "drawable", context.getPackageName());
                if (rid <= 0) {
                    return null;
                }
                final ImageView imgView = new ImageView(context);
                imgView.setImageDrawable(SysUtils.getDrawable(rid));

                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Portrait only: on the first drawn lane, the icon width plus 1 px-unit times the
                // lane count is compared with the map width minus two speed board widths. If too
                // wide, each icon is sized to a square of that width divided by the full array
                // length. If not, scaleWidth becomes -1 and no icon is resized.
                if (!SysUtils.isLandscape()) {
                    if (scaleWidth == 0) {
                        Drawable drawable = SysUtils.getDrawable(rid);
                        int isSmallHight = drawable.getIntrinsicWidth() + ViewUtils.getPixel(getContext(), 1);
                        int width = mMapWrapperController.getMapW() - mSpeedBoard.getMeasuredWidth() * 2;
                        if (isSmallHight * realLanesLength > width) {
                            // Example: a width of 300 and an array of length 4 (three lanes plus
                            // the mask) give 75 px squares for this and the following icons.
                            scaleWidth = width / lanes.length;
                            params.width = scaleWidth;
                            params.height = scaleWidth;
                        } else {
                            scaleWidth = -1;
                        }
                    } else if (scaleWidth > 0) {
                        params.width = scaleWidth;
                        params.height = scaleWidth;
                    }
                }
                linearLayout.addView(imgView, params);
                drawnLanes++;
                // A divider follows every drawn icon except the last: with 2 real lanes, one
                // divider is added after the first.
                if (drawnLanes != realLanesLength) {
                    LinearLayout lanebg = (LinearLayout) View.inflate(getContext(), R.layout.sogounav_navi_lane_div,
                            null);
                    linearLayout.addView(lanebg, mLinesDividerParams);
                }
            }
        }
        return linearLayout;
    }

    /**
     * Binds the title views of a junction image and fills the road name, but only when the title
     * is not GONE. createGarminView makes it visible for types other than PT_BOARD. The progress
     * starts at 0. When the title is GONE, the fields keep their previous values.
     */
    private void intGargminView(View garminView, NaviPointInfo naviPointInfo) {
        if (garminView == null || naviPointInfo == null) {
            return;
        }
        View titleView = garminView.findViewById(R.id.sogounav_layout_garmin_title);
        if (titleView.getVisibility() != View.GONE) {
            mGarminTitleInfo = (TextView) garminView.findViewById(R.id.sogounav_navi_garmin_title_info);
            mGarminTitleRoadName = (TextView) garminView.findViewById(R.id.sogounav_navi_garmin_title_road_name);
            mGarminTitleProgress = (ProgressBar) garminView.findViewById(R.id.sogounav_navi_garmin_title_Progress);
            roadName = NavUtil.getRoadName(naviPointInfo);
            if (mGarminTitleRoadName != null) {
                mGarminTitleRoadName.setText(NavUtil.parseGarminRoadName(roadName,
                        NavUtil.getRoadNamePre(naviPointInfo)));
            }

            if (mGarminTitleProgress != null) {
                mGarminTitleProgress.setProgress(0);
            }
        }
    }

    /**
     * Updates the junction title with the distance text and a progress of percent * 100. It
     * returns at once when the title views were not bound or were cleared by hideGarmin.
     */
    private void updateGargminViewProgress(double percent, int leftDis) {
        if (mGarminTitleProgress == null || mGarminTitleInfo == null) {
            return;
        }

        // Example: percent 0.375 becomes 37; a negative percent leaves the title unchanged.
        int percentInt = (int) (percent * 100);
        if (percentInt >= 0) {
            if (mGarminTitleInfo != null)
                mGarminTitleInfo.setText(NavUtil.parseDistanceWithStyle(roadName, leftDis, false, true));
            if (mGarminTitleProgress != null)
                mGarminTitleProgress.setProgress(percentInt);
        }
    }

    /**
     * Shows a junction image over part of the map. It returns early on null inputs or in landscape
     * while speech is awake. It removes any park view first, since both use mTotalOffset. It then
     * sizes the image: a width in landscape or 2/5 of the height in portrait. Finally it binds the
     * title and re-lays the lanes and map margins.
     */
    @Override
    public void showGarmin(GarminInfo garminInfo, NaviPointInfo naviPointInfo) {
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().hide();
        }
        if(garminInfo ==null ||  naviPointInfo == null ||
        		(SysUtils.isLandscape() && AISpeechControler.getInstance().iswakeUp())) return;
        hideParkView();
        View garminView = createGarminView(getContext(), garminInfo);
        if (garminView != null) {

            int containerWidth = getWidth();
            int containerHeight = getHeight();
            // Before the first layout getWidth and getHeight are 0, so the display size is used
            // instead.
            if (containerWidth <= 0 || containerHeight <= 0) {
                Display disp = SystemUtil.getDisplay(getContext());
                 containerWidth = disp.getWidth();
                 containerHeight = disp.getHeight();
            }
            int garminWidth = -1;
            int garminHeight = -1;
            // In landscape the width is half of SDLManager's appWidth, content width plus one map
            // button width, or half the container, depending on which connection check holds; that
            // width becomes the offset.
            if (SysUtils.isLandscape()) {
                if (SysUtils.getFordConnection()) {
					garminWidth = SDLManager.getInstance().appWidth / 2;
                } else if (SysUtils.getMySpinConnection()) {
					garminWidth =  NavPage.getContentWidth() + SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width);
				}else{
					garminWidth = containerWidth / 2;
				}
                mTotalOffset = garminWidth;
            } else {
            	// 限定garmin图片展示的区域
            	garminHeight = containerHeight * 2 / 5;
                // Example: a 1000 px tall container gives a 400 px image band, and 400 becomes the
                // portrait map top offset.
                mTotalOffset = garminHeight;
            }

            // -1 equals MATCH_PARENT, so the dimension not set above fills the layout: height in
            // landscape, width in portrait.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(garminWidth, garminHeight);
            if (SysUtils.isLandscape()) {
            	params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            intGargminView(garminView, naviPointInfo);
            garminView.setTag(R.id.sogounav_nav_view_garmin);
            if (mGarminLayout != null) {
                mGarminLayout.removeAllViews();
                mGarminLayout.addView(garminView, params);
            }
            setLanesViewXYByView();
        }
    }

    /**
     * Set in initView from a dimension resource; read in portrait layout code as the top space for
     * the info panel.
     */
    private int mInfoLayoutHeight;

    /**
     * Loads the image bytes for garminInfo's file, decodes them as WebP and inflates the junction
     * layout around the bitmap. It returns null when the bytes or the bitmap are missing or when
     * memory runs out. The close button forwards to onGarminCloseClick.
     */
    private View createGarminView(Context context, GarminInfo garminInfo) {
    	View garminView = null;
        if (context == null || garminInfo == null) {
            return garminView;
        }
        try{
        	byte[] b = NavUtil.getImageBytes(garminInfo.getFilename());
        	if(b == null)return garminView;
        	mWebPBitmap = WebpDecoder.decodeWebp(b);
        	if(mWebPBitmap == null) return garminView;
	        garminView = View.inflate(context, R.layout.sogounav_navi_garmin_bg_linearyout, null);

	        final ImageView webpImageView = (ImageView) garminView.findViewById(R.id.sogounav_webp);
	        webpImageView.setImageBitmap(mWebPBitmap);

	        final TextView copyright = (TextView) garminView.findViewById(R.id.sogounav_copyright);

	        if (garminInfo.getCompany() == RouteProtoc.NaviPoint.PictureSource.PS_GARMIN) {
	            final String copyrightStr = SysUtils.getString(R.string.sogounav_navi_garmin_copyright);
	            final String linkStr = SysUtils.getString(R.string.sogounav_navi_garmin_link);
	            Spannable s = new SpannableString(copyrightStr);
	            URLSpan urlSpan = new URLSpan(linkStr);
	            s.setSpan(urlSpan, 0, copyrightStr.length(), 0);
	            copyright.setText(s);
	            copyright.setVisibility(View.VISIBLE);
	        } else if (garminInfo.getCompany() == RouteProtoc.NaviPoint.PictureSource.PS_EMAPGO) {
	        	// EMAPGO 目前不显示
	        }

	        final View titleView = garminView.findViewById(R.id.sogounav_layout_garmin_title);
	        // Board-type pictures keep the title bar as inflated; others show it, which later lets
	        // intGargminView bind the progress title.
	        if (garminInfo.getType() != RouteProtoc.NaviPoint.PictureType.PT_BOARD) {
	            titleView.setVisibility(View.VISIBLE);
	        }

	        final View closeView = garminView.findViewById(R.id.sogounav_close);
	        closeView.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	                if (mOnPageViewClickListener != null) {
	                    mOnPageViewClickListener.onGarminCloseClick();
	                }
	            }
	        });
        }catch(OutOfMemoryError e){
        	// Running out of memory while decoding or inflating yields null, so showGarmin shows
        	// nothing.
        	e.printStackTrace();
        	return null;
        }
        return garminView;
    }

    @Override
    public void updateGarmin(double percent, int leftDis) {
        updateGargminViewProgress(percent, leftDis);
    }

    /**
     * Removes the tagged junction view and clears the title fields, so later updateGarmin calls
     * return early until a new image binds them.
     */
    @Override
    public void hideGarmin() {
        if (mGarminLayout != null) {
            final View garminView = mGarminLayout.findViewWithTag(R.id.sogounav_nav_view_garmin);
            if (garminView != null) {
                mGarminLayout.removeView(garminView);
            }
        }

        mGarminTitleInfo = null;
        roadName = null;
        mGarminTitleProgress = null;
        mGarminTitleRoadName = null;

        setLanesViewXYByView();
    }

    /**
     * Syncs up to the first two service-area entries with views keyed by distance to end; it does
     * nothing in mock mode. A HIDE entry removes its view. A SHOW entry creates the view if
     * absent, inserts it at index 0, and refreshes its distance and name. Entries past the second
     * are ignored.
     */
    @Override
    public void showServiceArea(List<ServiceAreaInfo> mServiceAreaList) {
        if (isUserMock)
            return;
        if (mServiceAreaList != null && mServiceAreaLayout != null) {
            int size = mServiceAreaList.size();
            if (size > 2) {
                size = 2;
            }
            for (int i = 0; i < size; i++) {
                ServiceAreaInfo serviceAreaInfo = mServiceAreaList.get(i);
                if (serviceAreaInfo != null) {
                    // The int tag is boxed to Integer, and findViewWithTag compares tags with
                    // equals, so the same distance to end finds the same view across calls.
                    int serviceViewTag = serviceAreaInfo.getDistanceToend();
                    View serviceView = mServiceAreaLayout.findViewWithTag(serviceViewTag);

                    if (serviceAreaInfo.getState() == ServiceAreaInfo.State.HIDE) {
                        if (serviceView != null) {
                            mServiceAreaLayout.removeView(serviceView);
                        }
                    } else if (serviceAreaInfo.getState() == ServiceAreaInfo.State.SHOW) {
                        if (serviceView == null) {
                            serviceView = View.inflate(getContext(), R.layout.sogounav_nav_service_area, null);
                            serviceView.setTag(serviceViewTag);
                            SysUtils.getDimensionPixelSize(R.dimen.sogounav_navi_service_width);
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            // Inserting at index 0 puts a newly shown area ahead of those already
                            // on screen.
                            mServiceAreaLayout.addView(serviceView, 0, params);
                        }

                        if (serviceView != null) {
                            SogouMapLog.e(TAG, "boss showServiceArea serviceAreaInfo:" + serviceAreaInfo);
                            TextView serviceDis = (TextView) serviceView.findViewById(R.id.sogounav_serviceAreaDis);
                            TextView serviceName = (TextView) serviceView.findViewById(R.id.sogounav_serviceAreaName);
                            serviceDis.setText(NavUtil.parseDistanceWithStyle(null, serviceAreaInfo.getDistance(), false, false));
                            serviceName.setText(serviceAreaInfo.getName());
                        }
                    }
                }
            }

            setLanesViewXYByView();
        }
    }

    /**
     * Removes every service-area view, then re-applies the portrait map and lanes layout.
     */
    @Override
    public void hideServiceArea() {
        if (mServiceAreaLayout != null) {
            mServiceAreaLayout.removeAllViews();
        }
        setLanesViewXYByView();
    }

    /**
     * Shows the exit label panel and writes a fixed prefix followed by exitNumber, with a bold
     * span from the end of the prefix to the end of the text.
     */
    @Override
    public void showExitLabel(String exitNumber) {
        if (mExitLabelLayout != null) {
            mExitLabelLayout.setVisibility(View.VISIBLE);
            Object tag = mExitLabelLayout.getTag(R.id.sogounav_item);
            if (tag != null && exitNumber.equals(tag)) {
                return;
            }
            mExitLabelLayout.setTag(exitNumber);
            final TextView exitLabel = (TextView) mExitLabelLayout.findViewById(R.id.sogounav_exit_label);

            final String preStr = "出口   ";
            final String str = preStr + exitNumber;

            SpannableString ss = new SpannableString(str);
            StyleSpan span_bold = new StyleSpan(Typeface.BOLD);
            ss.setSpan(span_bold, preStr.length(), str.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            exitLabel.setText(ss);
            exitLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the exit panel and its text and clears the panel's plain tag.
     */
    @Override
    public void hideExitLabel() {
        if (mExitLabelLayout != null) {
            mExitLabelLayout.setVisibility(View.GONE);
            mExitLabelLayout.setTag(null);
            final TextView exitLabel = (TextView) mExitLabelLayout.findViewById(R.id.sogounav_exit_label);
            exitLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Portrait only. If a junction or park view is attached, the map starts below its mTotalOffset
     * and the lanes move to the very top. Otherwise the map fills below the info panel and the
     * lanes sit at mInfoLayoutHeight. The lanes view's params are edited in place and re-applied.
     */
    private void setLanesViewXYByView() {
    	if(!SysUtils.isLandscape()){
			boolean isParkVisable =  mGarminLayout.getChildCount() > 0 || mParkLayout.getChildCount() >0;
			if(isParkVisable){
	            resizeMapView(false, mTotalOffset);
			}else{
				resizeMapView(true, 0);
			}
			final View linesView = mLanesLayout.findViewWithTag(R.id.sogounav_nav_view_lanes);
			if(linesView != null){
				final int marginTop = isParkVisable ? 0 : mInfoLayoutHeight;
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linesView.getLayoutParams();
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				params.setMargins(0, marginTop, 0, 0);
				linesView.setLayoutParams(params);
		        linesView.requestLayout();
			}
    	}
    }

    /**
     * Sets the map's drawable area, with the common map margin added on every side. In landscape
     * it offsets from the left, in portrait from the top. For example, in portrait with
     * fillScreen=false, an offset of 400 and a margin of 8, the margins are 8, 408, 8, 8.
     */
    public void resizeMapView(boolean fillScreen, int totalOffset) {
        if (SysUtils.getApp() != null) {
            int left = 0, top = 0, right = 0, bottom = 0;
            if (SysUtils.isLandscape()) {
                if (fillScreen) {
                    left = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_map_content_land_margin_left) + NavPage.getContentWidth();
                } else {
                    left = totalOffset;
                }
            } else {
                if (fillScreen) {
                    top = mInfoLayoutHeight;
                } else {
                    top = totalOffset;
                }
            }
            int mapMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_margin);
            mMapWrapperController.setMargin(left + mapMargin, top + mapMargin, right + mapMargin, bottom + mapMargin);
        }
    }

    private void showCurrentRoudName() {
        if (mCurrentRoudName != null) {
            mCurrentRoudName.setVisibility(View.VISIBLE);
        }
    }

    private void hideCurrentRoudName() {
        if (mCurrentRoudName != null) {
            mCurrentRoudName.setVisibility(View.GONE);
        }
    }

    private void showGoonButton() {
        if (mNaviGoonBtn != null) {
            mNaviGoonBtn.setVisibility(View.VISIBLE);
        }
    }

    private void hideGoonButton() {
        if (mNaviGoonBtn != null) {
            mNaviGoonBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Starts slide-out animations for the toolbar controls and marks the state HIDING; the shared
     * listener settles it to HIDE. It returns at once when already hiding or hidden, or in mock
     * mode. Visibilities are set to GONE straight after the animations start.
     */
    private void hideTool() {
        if (mButtonViewState == ViewState.HIDE || mButtonViewState == ViewState.HIDING || isUserMock)
            return;
        mButtonViewState = ViewState.HIDING;
        onButtonLayoutStateChanged(mButtonViewState);
        if (mToolBarAnimationListener == null) {
            mToolBarAnimationListener = new ToolBarAnimationListener();
        }
        if (SysUtils.isLandscape()) {
            if (mAnimLandBottomHide == null) {
                mAnimLandBottomHide = new TranslateAnimation(0, 0, 0, mAnimDelta);
                mAnimLandBottomHide.setInterpolator(mLinearInterpolator);
                mAnimLandBottomHide.setDuration(400);
                mAnimLandBottomHide.setAnimationListener(mToolBarAnimationListener);
            }
            // In landscape the bottom bar flag is cleared without its own animation. Preview and
            // zoom slide down, and the more and traffic controls slide left.
            mViewContain.setVisiblity(mBottomLayout,false);
            mMapOperationController.startZoomAnimation( mAnimLandBottomHide);
            mMapOperationController.setVisibility(View.GONE, View.GONE);
            mNaviPreViewBtn.clearAnimation();
            mNaviPreViewBtn.startAnimation(mAnimLandBottomHide);
            mNaviPreViewBtn.setVisibility(View.GONE);


            if (mAnimLandLeftHide == null) {
                mAnimLandLeftHide = new TranslateAnimation(0, -mAnimDelta, 0, 0);
                mAnimLandLeftHide.setInterpolator(mLinearInterpolator);
                mAnimLandLeftHide.setDuration(400);
                mAnimLandLeftHide.setAnimationListener(mToolBarAnimationListener);
            }
            mNaviMoreLayout.clearAnimation();
            mNaviMoreLayout.startAnimation(mAnimLandLeftHide);
            mNaviTrafficBtn.clearAnimation();
            mNaviTrafficBtn.startAnimation(mAnimLandLeftHide);


            mNaviQuitLayout.clearAnimation();
            mNaviQuitLayout.startAnimation(mAnimLandBottomHide);

            mNaviMoreLayout.setVisibility(View.GONE);
            mNaviQuitLayout.setVisibility(View.GONE);
            mNaviTrafficBtn.setVisibility(View.GONE);
        } else {
            if (mAnimPortBottomHide == null) {
                mAnimPortBottomHide = new TranslateAnimation(0, 0, 0, mAnimDelta);
                mAnimPortBottomHide.setInterpolator(mLinearInterpolator);
                mAnimPortBottomHide.setDuration(400);
                mAnimPortBottomHide.setAnimationListener(mToolBarAnimationListener);
            }
            if (mBottomLayout != null) {
            	mBottomLayout.clearAnimation();
            	mBottomLayout.startAnimation(mAnimPortBottomHide);
                mViewContain.setVisiblity(mBottomLayout,false);
            }
            // In portrait the visible mic slides down by mAnimDelta minus a big margin, unless
            // speech is awake. Its own end listener drops it to the common bottom margin once the
            // bottom bar is gone and shows it again, so it settles lower instead of vanishing.
            if(mMicBtn != null && mMicBtn.getVisibility() == View.VISIBLE &&
                    !AISpeechControler.getInstance().iswakeUp()){
                if(mAnimPortMicBtnHide == null){
                    mAnimPortMicBtnHide = new TranslateAnimation(0, 0, 0, mAnimDelta -SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big));
                    mAnimPortMicBtnHide.setDuration(300);
                    mAnimPortMicBtnHide.setAnimationListener(new AbsAnimListener() {
						@Override
						public void onAnimationEnd(Animation anim) {
							final boolean isBottomVisable = mBottomLayout.getVisibility() == View.VISIBLE && !SysUtils.isLandscape();
			            	if(!isBottomVisable){
		            			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMicBtn.getLayoutParams();
			            		params.bottomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin);
			            	}
			    			if(!AISpeechControler.getInstance().iswakeUp() && mEnableMicBtn && !SysUtils.getFordConnection()){
			    				mMicBtn.setVisibility(View.VISIBLE);
			    			}
						}
					});
                }
                mMicBtn.clearAnimation();
                mMicBtn.startAnimation(mAnimPortMicBtnHide);
                boolean isMicbtnvisable = mMicBtn.getVisibility() == View.VISIBLE;
                if(isMicbtnvisable){
                    mMicBtn.setVisibility(View.GONE);
                }
            }

			// The portrait preview, traffic and zoom controls slide right out of view; the shared
			// listener finishes the state change.
			if (mAnimPortRightHide == null) {
				mAnimPortRightHide = new TranslateAnimation(0, mAnimDelta, 0, 0);
				if(mLinearInterpolator == null){
					mLinearInterpolator = new LinearInterpolator();
				}
				mAnimPortRightHide.setInterpolator(mLinearInterpolator);
				mAnimPortRightHide.setDuration(400);
				mAnimPortRightHide.setAnimationListener(mToolBarAnimationListener);
			}
			mNaviTrafficBtn.clearAnimation();
			mNaviTrafficBtn.startAnimation(mAnimPortRightHide);
			mNaviTrafficBtn.setVisibility(View.GONE);

            mNaviPreViewBtn.clearAnimation();
            mNaviPreViewBtn.startAnimation(mAnimPortRightHide);
            mNaviPreViewBtn.setVisibility(View.GONE);
            mMapOperationController.startZoomAnimation(mAnimPortRightHide);
            mMapOperationController.setVisibility(View.GONE,View.GONE);

        }
    }

    /**
     * Slides the toolbar controls back in and marks the state SHOWING, optionally restarting the 5
     * s auto-hide; the shared listener settles it to SHOW. It returns at once when showing or
     * shown, or in mock mode. While speech is awake, the preview, zoom and quit controls
     * (landscape) or the bottom bar and mic (portrait) stay out.
     */
    private void showTool(boolean autoHidden) {
        if (mButtonViewState == ViewState.SHOW || mButtonViewState == ViewState.SHOWING || isUserMock)
            return;
        if (autoHidden)
            hideToolIn5Sec();
        boolean isSpeechWakeUp =  AISpeechControler.getInstance().iswakeUp();
        mButtonViewState = ViewState.SHOWING;

        onButtonLayoutStateChanged(mButtonViewState);
        if (mToolBarAnimationListener == null) {
            mToolBarAnimationListener = new ToolBarAnimationListener();
        }
        if (SysUtils.isLandscape()) {

            if (mAnimBottomShow == null) {
                mAnimBottomShow = new TranslateAnimation(0, 0, mAnimDelta, 0);
                if(mLinearInterpolator == null){
                    mLinearInterpolator = new LinearInterpolator();
                }
                mAnimBottomShow.setInterpolator(mLinearInterpolator);
                mAnimBottomShow.setDuration(400);
                mAnimBottomShow.setAnimationListener(mToolBarAnimationListener);
            }
            // The quit control is shown only when getFordConnection() is false; otherwise it is
            // kept GONE.
            if(!isSpeechWakeUp){
                mNaviPreViewBtn.setVisibility(View.VISIBLE);
                mNaviPreViewBtn.clearAnimation();
                mNaviPreViewBtn.startAnimation(mAnimBottomShow);
                mMapOperationController.startZoomAnimation(mAnimBottomShow);
                mMapOperationController.setVisibility(View.GONE,View.VISIBLE);

                if (!SysUtils.getFordConnection()) {
                    mNaviQuitLayout.setVisibility(View.VISIBLE);
                    mNaviQuitLayout.clearAnimation();
                    mNaviQuitLayout.startAnimation(mAnimBottomShow);
                } else {
                    mNaviQuitLayout.setVisibility(View.GONE);
                }
            }
            if (mAnimLeftShow == null) {
                mAnimLeftShow = new TranslateAnimation(-mAnimDelta, 0, 0, 0);
                if(mLinearInterpolator == null){
                    mLinearInterpolator = new LinearInterpolator();
                }
                mAnimLeftShow.setInterpolator(mLinearInterpolator);
                mAnimLeftShow.setDuration(400);
                mAnimLeftShow.setAnimationListener(mToolBarAnimationListener);
            }
            mNaviTrafficBtn.setVisibility(View.VISIBLE);
            mNaviTrafficBtn.clearAnimation();
            mNaviTrafficBtn.startAnimation(mAnimLeftShow);

           if (!SysUtils.getFordConnection()) {
                mNaviMoreLayout.setVisibility(View.VISIBLE);
                mNaviMoreLayout.clearAnimation();
                mNaviMoreLayout.startAnimation(mAnimLeftShow);

            }
        } else {
            if (mAnimBottomShow == null) {
                mAnimBottomShow = new TranslateAnimation(0, 0, mAnimDelta, 0);
                if(mLinearInterpolator == null){
                    mLinearInterpolator = new LinearInterpolator();
                }
                mAnimBottomShow.setInterpolator(mLinearInterpolator);
                mAnimBottomShow.setDuration(400);
                mAnimBottomShow.setAnimationListener(mToolBarAnimationListener);
            }
            // The portrait mic rides up with the bottom bar, and its bottom margin is raised to
            // the voice button margin above the bar.
            if (mBottomLayout != null && !isSpeechWakeUp) {
            	mBottomLayout.clearAnimation();
            	mBottomLayout.startAnimation(mAnimBottomShow);
            	mViewContain.setVisiblity(mBottomLayout,true);

                mMicBtn.clearAnimation();
                mMicBtn.startAnimation(mAnimBottomShow);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMicBtn.getLayoutParams();
                params.bottomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_nav_voice_btn_margin_bottom);
            }
            if (mAnimRightShow == null) {
                mAnimRightShow = new TranslateAnimation(mAnimDelta, 0, 0, 0);
                if(mLinearInterpolator == null){
                    mLinearInterpolator = new LinearInterpolator();
                }
                mAnimRightShow.setInterpolator(mLinearInterpolator);
                mAnimRightShow.setDuration(400);
                mAnimRightShow.setAnimationListener(mToolBarAnimationListener);
            }
            mNaviTrafficBtn.setVisibility(View.VISIBLE);
            mNaviTrafficBtn.clearAnimation();
            mNaviTrafficBtn.startAnimation(mAnimRightShow);
            mNaviPreViewBtn.setVisibility(View.VISIBLE);
            mNaviPreViewBtn.clearAnimation();
            mNaviPreViewBtn.startAnimation(mAnimRightShow);
            mMapOperationController.setVisibility(View.GONE,View.VISIBLE);
            mMapOperationController.startZoomAnimation(mAnimRightShow);
        }
    }

    /**
     * Stamps mLastTouchTime and reschedules the single hide message for 5 s from now, so every
     * interaction pushes the auto-hide back.
     */
    private void hideToolIn5Sec() {
    	mLastTouchTime = System.currentTimeMillis();
        if (mNaviHandler != null) {
            if (mNaviHandler.hasMessages(MSG_HIDE_VIEW_IN_5_SECONDS)) {
                mNaviHandler.removeMessages(MSG_HIDE_VIEW_IN_5_SECONDS);
            }
            mNaviHandler.sendEmptyMessageDelayed(MSG_HIDE_VIEW_IN_5_SECONDS, 5 * 1000);
        }
    }

    /**
     * Repositions the map scale for the settled states; SHOWING, HIDING and 0 fall through without
     * change. Landscape without a vehicle connection puts the scale right of the content column,
     * plus one button width when shown. Otherwise the scale sits above the toolbar when shown and
     * at the plain margin when hidden.
     */
    private void onButtonLayoutStateChanged(int state){
		int buttonHeight = (int) SysUtils.getDimension(R.dimen.sogounav_common_map_button_height);
		final int margin = (int) SysUtils.getMainActivity().getResources().getDimension(R.dimen.sogounav_common_margin);
		int scaleMarginLeft;
		final int scaleMarginTop = 0, scaleMarginRight = 0;
		int scaleMarginBottom;
        if (SysUtils.isLandscape()) {
        	scaleMarginLeft = NavPage.getContentWidthandmarginleft();
        } else {
        	scaleMarginLeft = 0;
        }
        switch(state){
        case ViewState.SHOW:
        	// Example for portrait SHOW with a button height of 60 and a margin of 10: left 10,
        	// bottom 70. HIDE gives left 10, bottom 10.
        	if(SysUtils.isLandscape() && !SysUtils.isVehicleConnection()){
        		int left = NavPage.getContentWidthandmarginleft()
        				+ SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width);
        		int bottom = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_map_content_land_margin_bottom);
            	SogouNavActivityStateProcessor.getInstance().getMapOperationController()
            		.setScaleMargin(left, 0, 0, bottom);
        	}else{
        		scaleMarginLeft += margin;
            	scaleMarginBottom = buttonHeight + margin;
            	SogouNavActivityStateProcessor.getInstance().getMapOperationController()
            		.setScaleMargin(scaleMarginLeft, scaleMarginTop, scaleMarginRight, scaleMarginBottom);
        	}
        	break;

        case ViewState.HIDE:
        	if(SysUtils.isLandscape() && !SysUtils.isVehicleConnection()){
        		int left = NavPage.getContentWidthandmarginleft();
        		int bottom = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_map_content_land_margin_bottom);
            	SogouNavActivityStateProcessor.getInstance().getMapOperationController()
            		.setScaleMargin(left, 0, 0, bottom);
        	}else{
        		scaleMarginLeft += margin;
            	scaleMarginBottom = margin;
            	SogouNavActivityStateProcessor.getInstance().getMapOperationController()
            		.setScaleMargin(scaleMarginLeft, scaleMarginTop, scaleMarginRight, scaleMarginBottom);
        	}
        	break;

        default:
        	break;
        }
    }

    /**
     * Rebuilds the views after a configuration change, only while this view is visible. It saves
     * the preview selection, park button visibility, tip text and mic visibility, and detaches the
     * park view so it survives removeAllViews. It then reruns setupViews and restores each saved
     * item. Map margins, mock mode, location mode and toolbar state are reapplied in that order.
     */
    @Override
    public void doConfigurationChanged() {
        if (getVisibility() == View.VISIBLE) {
            final boolean preSelected = mNaviPreViewBtn.isSelected();
            final int parkvisibility = mNaviParkBtn.getVisibility();
            final CharSequence tipTxt = mTips.getText();
            // Detaching first keeps mParkView out of removeAllViews' effects on its parent, so the
            // same instance can be re-added below.
            if (mParkView != null && mParkLayout != null) {
                mParkLayout.removeView(mParkView);
            }
        	int micBtnVisablestate = mMicBtn.getVisibility();
            removeAllViews();
            setupViews(mContext);
            mMicBtn.setVisibility(micBtnVisablestate);
            if (isLoadingTips) {
                mTips.setVisibility(View.VISIBLE);
                mTips.setText(tipTxt);
                mNextRoudNameLayout.setVisibility(View.GONE);
            } else {
                mTips.setVisibility(View.GONE);
                mNextRoudNameLayout.setVisibility(View.VISIBLE);
            }
            if (mParkView != null && mParkLayout != null) {
                ViewGroup.LayoutParams layoutParams = mParkView.getLayoutParams();
                int width = layoutParams.width;
                int height = layoutParams.height;
                // Park views swap orientation. Landscape takes height = old width and width = old
                // height * 5 / 4. Portrait takes width = old height and height = old width * 4 /
                // 5. Example: a portrait 800×320 view becomes 400×800 in landscape, and turning
                // back gives 800×320 again. A view without positive sizes is dropped.
                if(width > 0 && height > 0){
	                if (SysUtils.isLandscape()) {
	                    layoutParams.height = width;
	                    layoutParams.width = height * 5 / 2 / 2;
	                    mTotalOffset = height * 5 / 2 / 2;
	                } else {
	                    layoutParams.width = height;
	                    layoutParams.height = width * 2 * 2 / 5;
	                    mTotalOffset = width * 2 * 2 / 5;
	                }
	                mParkLayout.addView(mParkView);
                }else{
                	mParkLayout.removeView(mParkView);
                	mParkView = null;
                }
            }
            setCommonView(SysUtils.isLandscape());
            mMapOperationController.setNavBtnState();
            hideVolumeTips();
            hideCrossDirectInfo();
            hideParkTips();
            resizeMapView(true, 0);
            if(SysUtils.isLandscape()){
                mNaviTrafficTip.setLeft(false);
            }else{
                mNaviTrafficTip.setLeft(true);
            }
            mNaviTrafficBtn.setSelected(mMapWrapperController.isLayerVisible(8));

            // Mock mode is restored before the location mode so the isUserMock checks in
            // setLocStatusChanged see the current value.
            setMockView(mockStatus);
            setLocStatusChanged(LocationController.getInstance().getLocationStatus());

            if(mockStatus != 1){
                resetToolBarState();
            }

            resetVoiceImgStateChanged();

            // A restored preview selection is sent to the listener again so the map returns to
            // preview after rotation.
            mNaviPreViewBtn.setSelected(preSelected);
            if(preSelected && mOnPageViewClickListener!= null){
            	mOnPageViewClickListener.onPreviewClicked(preSelected);
            }
            mNaviParkBtn.setVisibility(parkvisibility);
        }
    }
    
    /**
     * Reapplies map margins, navigation button state and, outside mock status 1, the toolbar
     * state, without rebuilding any view; it acts only while this view is visible.
     */
    public void reSetMapOperationViewState(){
    	if (getVisibility() == View.VISIBLE) {
    		setCommonView(SysUtils.isLandscape());
            mMapOperationController.setNavBtnState();
            if(mockStatus != 1){
                resetToolBarState();
            }
    	}
    }
    
    /**
     * After a rebuild, this makes the speech or toolbar state stick. If speech is awake, it
     * re-runs the speech hide 200 ms later when still awake and navigating, and in landscape also
     * removes the park view. Otherwise, while the toolbar is hidden outside mock status 1, it
     * lowers the portrait mic and re-applies the hidden scale margins 200 ms later.
     */
    private void resetVoiceImgStateChanged(){
    	if(AISpeechControler.getInstance().iswakeUp()){
    		MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
		    		if(AISpeechControler.getInstance().iswakeUp() && LocationController.getInstance().isNaving()){
		    			onSpeechImgBtnClick(true);
		    			if(SysUtils.isLandscape()){
	                        hideParkView();
		    			}
		    		}
		    	}
    		},200);
    	}else if (mButtonViewState == ViewState.HIDE && mockStatus != 1) {
    		if(!SysUtils.isLandscape()){
    			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMicBtn.getLayoutParams();
    			params.bottomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin);
    		}
    		MainHandler.post2Main(new Runnable() {
				@Override
				public void run() {
		    		onButtonLayoutStateChanged(mButtonViewState);
		    	}
    		},200);
    	}
    }
    
    
    /**
     * Applies the toolbar state at once without animation. HIDING settles to HIDE and everything
     * is hidden. Any other state becomes SHOW, restarts the 5 s hide timer, and shows the controls
     * for the orientation.
     */
    public void resetToolBarState() {
        if (mButtonViewState == ViewState.HIDE || mButtonViewState == ViewState.HIDING) {
            mButtonViewState = ViewState.HIDE;
            if (SysUtils.isLandscape()) {
                mViewContain.setVisiblity(mBottomLayout, false);
                mMapOperationController.setVisibility(View.GONE, View.GONE);
                mNaviPreViewBtn.setVisibility(View.GONE);
                mNaviMoreLayout.setVisibility(View.GONE);
                mNaviQuitLayout.setVisibility(View.GONE);
                mNaviTrafficBtn.setVisibility(View.GONE);
            } else {
                if (mBottomLayout != null) {
                	mViewContain.setVisiblity(mBottomLayout,false);
                }
                mNaviTrafficBtn.setVisibility(View.GONE);
                mNaviPreViewBtn.setVisibility(View.GONE);
                mMapOperationController.setVisibility(View.GONE, View.GONE);
            }
        } else {
            mButtonViewState = ViewState.SHOW;
            hideToolIn5Sec();
            onButtonLayoutStateChanged(ViewState.SHOW);
            if (SysUtils.isLandscape()) {
                mNaviPreViewBtn.setVisibility(View.VISIBLE);
                mMapOperationController.setVisibility(View.GONE, View.VISIBLE);

                mNaviTrafficBtn.setVisibility(View.VISIBLE);
                if (!SysUtils.getFordConnection()) {
                    mNaviMoreLayout.setVisibility(View.VISIBLE);
                    mNaviQuitLayout.setVisibility(View.VISIBLE);
                } else {
                    mNaviQuitLayout.setVisibility(View.GONE);
                }
            } else {
                if (mBottomLayout != null) {
                	mViewContain.setVisiblity(mBottomLayout,true);
                }
                mNaviTrafficBtn.setVisibility(View.VISIBLE);
                mNaviPreViewBtn.setVisibility(View.VISIBLE);
                mMapOperationController.setVisibility(View.GONE, View.VISIBLE);
            }
        }
    }

    /**
     * Routes taps to the listener by view id. Preview and traffic toggle their own selected look
     * before notifying. Continue also hides the toolbar, and more puts an awake speech session to
     * sleep. The mic starts the speech flow locally. Every tap ends by restarting the 5 s hide
     * timer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sogounav_navi_preview:
                if (mNaviPreViewBtn != null) {
                    HashMap<String, String> ma = new HashMap<String, String>();
                    // The logged type is the state before toggling: "0" when preview was on and is
                    // being turned off, "1" when it is being turned on.
                    ma.put("type", mNaviPreViewBtn.isSelected() ? "0" : "1");
                    LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_nav_preview).setInfo(ma));

                    mNaviPreViewBtn.setSelected(!mNaviPreViewBtn.isSelected());

                    if (mOnPageViewClickListener != null) {
                        mOnPageViewClickListener.onPreviewClicked(mNaviPreViewBtn.isSelected());
                    }
                }
                break;
            case R.id.sogounav_NaviTrafficTip:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onTrafficTipClicked(mNaviTrafficTip.getBound());
                }
                break;
            case R.id.sogounav_NaviMockStatusLin:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMockStatusClick();
                }
                break;
            case R.id.sogounav_NaviMockSpeedLin:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMockSpeedClick();
                }
                break;
            case R.id.sogounav_NaviMockStartNavLin:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onStartNavClick();
                }
                break;
            case R.id.sogounav_NaviMockQuitLin:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMockQuitNavClick();
                }
                break;
            case R.id.sogounav_navi_more_layout:
            case R.id.sogounav_navi_more:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onMoreClicked();
                }

                if( AISpeechControler.getInstance().iswakeUp()){
                    AISpeechControler.getInstance().forceSleep();
                }

                break;
            case R.id.sogounav_navi_continue:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onContiuneClicked();
                }
                // Continuing drops the toolbar immediately instead of waiting for the timer.
                hideTool();
                break;
            case R.id.sogounav_navi_quit_layout:
            case R.id.sogounav_navi_quit:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onExitClicked();
                }
                break;
            case R.id.sogounav_navi_traffic:
                if (mNaviTrafficBtn != null) {
                    boolean selected = !mNaviTrafficBtn.isSelected();
                    mNaviTrafficBtn.setSelected(selected);
                    if (mOnPageViewClickListener != null) {
                        mOnPageViewClickListener.onTrafficClick(selected);
                    }
                }
                break;
            case R.id.sogounav_navi_park:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onParkClicked();
                }
                break;
            case R.id.sogounav_navi_roadswitch:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onRoadSwitchClicked();
                }
                break;
            case R.id.sogounav_debug_speed_substract:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onDebugSpeedSubClicked();
                }
                break;
            case R.id.sogounav_debug_speed_add:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onDebugSpeedAddClicked();
                }
                break;
			case R.id.sogounav_mico_image:
            	onSpeechImgBtnClick(false);
				break;
            case R.id.sogounav_navi_volume_layout:
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onVolumeTipsClicked();
                }
                break;
            default:
                break;
        }
        // Runs after every case, so any tap, including one with an unknown id, postpones the
        // auto-hide by 5 s.
        hideToolIn5Sec();
    }

    /**
     * Sets zoom, scale and map margins for the orientation. Landscape starts right of the content
     * column plus one button width, with no button width when getFordConnection() holds. Portrait
     * starts at a big margin, with the info panel on top and one button height at the bottom.
     * Every map side also gets the common map margin. The scale is then placed for the toolbar
     * state.
     */
    public void setCommonView(boolean isLand) {
        if (isLand) {
            int left = NavPage.getContentWidthandmarginleft() + (SysUtils.getFordConnection() ? 0 : SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width));
            int top = 0;
            int right = 0;
            int bottom = 0;
            mMapOperationController.setMargin(left, top, right, bottom, false);
            mMapOperationController.setScaleMargin(left, 0, 0, 1);

            int mapMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_margin);
            mMapWrapperController.setMargin(left + mapMargin, top + mapMargin, right + mapMargin, bottom + mapMargin);
        } else {
            int left = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin_big);
            int top = mInfoLayoutHeight;
            int right = 0;
            int bottom = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
            mMapOperationController.setMargin(left, 0, 0, bottom, false);
            mMapOperationController.setScaleMargin(left, 0, 0, bottom);

            int mapMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_margin);
            mMapWrapperController.setMargin(left + mapMargin, top + mapMargin, right + mapMargin, bottom + mapMargin);
        }
        // Before any toolbar state is set, 0 is treated as SHOW so the scale starts above the
        // toolbar.
        onButtonLayoutStateChanged(mButtonViewState == 0 ? ViewState.SHOW : mButtonViewState);
    }

    /**
     * Callbacks the owner implements. Each one is fired from a tap handled in this view, from the
     * junction close button or from the fuel pop layer.
     */
    public interface OnPageViewClickListener {
        void onTrafficTipClicked(Bound bound);

        void onPreviewClicked(boolean preview);

        void onMoreClicked();

        void onContiuneClicked();

        void onExitClicked();

        void onTrafficClick(boolean isTraffic);

        void onGarminCloseClick();

        void onParkClicked();

        void onRoadSwitchClicked();

        void onVolumeTipsClicked();

        void onDebugSpeedSubClicked();

        void onDebugSpeedAddClicked();

        void onMockStatusClick();

        void onMockQuitNavClick();

        void onMockSpeedClick();

        void onStartNavClick();

        void onGasSignclick();
    }

    /**
     * Posts to the main thread; the animation is loaded once and replayed on the direction layout
     * only when isArrive is true.
     */
    @Override
    public void showDirectAnim(final boolean isArrive) {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (directAnim == null) {
                    directAnim = AnimationUtils.loadAnimation(SysUtils.getMainActivity(), R.anim.sogounav_nav_direct_anim);
                }
                if (isArrive) {
                    mDirectLayout.clearAnimation();
                    mDirectLayout.startAnimation(directAnim);
                }
            }
        });
    }

    /**
     * Posted to the main thread so it stays ordered after any pending showDirectAnim post.
     */
    @Override
    public void hideDirectAnim() {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                mDirectLayout.clearAnimation();
            }
        });
    }

    @Override
    public void doExitNavBefor() {
    }

    /**
     * Stops the GPS search view and removes both delayed messages, ending the auto-hide and the
     * left-info rotation.
     */
    @Override
    public void doExitNav() {
        if (mGPSFetchingView != null)
            mGPSFetchingView.doExitNav();

        if (mNaviHandler != null) {
            mNaviHandler.removeMessages(MSG_HIDE_VIEW_IN_5_SECONDS);
            mNaviHandler.removeMessages(MSG_SWITCH_VIEW_WITH_5_SECONDS);
        }
    }

    /**
     * Receives the two what codes on the thread whose looper it was created with. A collected view
     * makes messages no-ops.
     */
    private static class MyHandler extends Handler {
        WeakReference<NormalNavPageView> mRef;

        MyHandler(NormalNavPageView pageview) {
            mRef = new WeakReference<NormalNavPageView>(pageview);
        }

        @Override
        public void handleMessage(Message msg) {
            NormalNavPageView normalNavPageView = mRef.get();
            if (normalNavPageView != null) {
                switch (msg.what) {
                    case MSG_HIDE_VIEW_IN_5_SECONDS:
                    	// A hide is skipped when hideToolIn5Sec ran less than 4000 ms ago. When it
                    	// does hide in portrait, the continue button goes too, and leftover hide
                    	// messages are cleared.
                    	if(normalNavPageView.mLastTouchTime > 0 && System.currentTimeMillis() - normalNavPageView.mLastTouchTime < 4000){
                    		break;
                    	}
                        normalNavPageView.hideTool();
                        if (!SysUtils.isLandscape())
                            normalNavPageView.hideGoonButton();
                        removeMessages(MSG_HIDE_VIEW_IN_5_SECONDS);
                        break;
                    // Swapping and then rescheduling keeps the 5 s rotation running.
                    case MSG_SWITCH_VIEW_WITH_5_SECONDS:
                        normalNavPageView.switchLeftInfoView();
                        normalNavPageView.startSwitchLeftInfoView();
                        break;
                    default:
                        break;

                }
            }
        }
    }

    /**
     * Toolbar states held in mButtonViewState; 0 is not among them and means the toolbar was not
     * shown yet.
     */
    class ViewState {
        private static final int SHOW = 1;
        private static final int SHOWING = 2;
        private static final int HIDE = 3;
        private static final int HIDING = 4;

    }

    /**
     * Settles the toolbar state when a slide ends: a show animation sets SHOW, then moves the
     * scale, and a hide animation moves the scale, then sets HIDE. Animations without this
     * listener, such as the mic and speech slides, do not change the state.
     */
    private class ToolBarAnimationListener extends AbsAnimListener {

    	@Override
        public void onAnimationEnd(Animation anim) {
            if (anim == mAnimBottomShow || anim == mAnimLeftShow || anim == mAnimRightShow) {
                mButtonViewState = ViewState.SHOW;
                onButtonLayoutStateChanged(mButtonViewState);
            } else if (anim == mAnimLandBottomHide || anim == mAnimLandLeftHide || anim == mAnimPortBottomHide
                    || anim == mAnimPortRightHide) {
                onButtonLayoutStateChanged(ViewState.HIDE);
                mButtonViewState = ViewState.HIDE;
            }
        }

    }

    /**
     * Re-applies connection-dependent placement. While getFordConnection() is true it hides the
     * more, quit and mic controls; otherwise it shows more and quit, and the mic only when
     * mEnableMicBtn allows.
     */
    public void doFordConnection() {
    	handleCommonView();
        if (SysUtils.getFordConnection()) {
        	if(mNaviMoreLayout != null)
            mNaviMoreLayout.setVisibility(View.GONE);
        	if(mNaviQuitLayout != null)
            mNaviQuitLayout.setVisibility(View.GONE);
            if(mMicBtn != null)
            mMicBtn.setVisibility(View.GONE);
        }else{
        	if(mNaviMoreLayout != null)
            mNaviMoreLayout.setVisibility(View.VISIBLE);
        	if(mNaviQuitLayout != null)
            mNaviQuitLayout.setVisibility(View.VISIBLE);

            if(mMicBtn != null && mEnableMicBtn){
                mMicBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateTrafficBtn(boolean isEnable) {
        if (mNaviTrafficBtn != null)
            mNaviTrafficBtn.setSelected(isEnable);
    }

    /**
     * While getFordConnection() is true, the more layout is hidden and the preview button gets new
     * params pinning it to the bottom at a computed left margin. Otherwise, in portrait, the
     * preview button and zoom controls are raised by the speech image height, and in landscape the
     * zoom bottom margin is 0.
     */
    private void handleCommonView() {
        if (SysUtils.getFordConnection()) {
            mNaviMoreLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width), SysUtils
                .getDimensionPixelSize(R.dimen.sogounav_common_map_button_height));
            // The left margin is the preview offset plus two button widths plus the common margin,
            // which places preview beside two button slots.
            int left = SysUtils.getDimensionPixelSize(R.dimen.sogounav_navi_peview_left_margin_plus) + SysUtils
                .getDimensionPixelSize(R.dimen.sogounav_common_map_button_width)*2   + SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            params.setMargins(left, 0, 0, 0);
            // removeRule needs API 17, so older systems keep a CENTER_HORIZONTAL rule if one is
            // present on the new params.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // removeRule 仅 API 17 及以上可用
            	params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            mNaviPreViewBtn.setLayoutParams(params);
        } else {
            if (!SysUtils.isLandscape()) {
                RelativeLayout.LayoutParams prama = (RelativeLayout.LayoutParams) mNaviPreViewBtn.getLayoutParams();
                prama.bottomMargin = SysUtils.getDimensionPixelSize(R.dimen.sogounav_nav_pervice_btn_margin_portitor)
                        + SysUtils.getDimensionPixelSize(R.dimen.sogounav_SpeechImgHeight);
                mNaviPreViewBtn.setLayoutParams(prama);

                mMapOperationController.setZoomMargin(0, 0, 0, SysUtils.getDimensionPixelSize(R.dimen.sogounav_SpeechImgHeight));
            } else {
                mMapOperationController.setZoomMargin(0, 0, 0, 0);
            }
        }
    }

    /**
     * Shows at most one member of a view group: visibility[i] holds each member's wanted state,
     * and changeVisibility shows the first member whose flag is true and sets the rest to GONE.
     * Views outside the group fall through to setVisibility.
     */
    class ViewContain{
    	private View[] views;
    	private boolean[] visibility;

    	private int currentIdx = -1;

    	/**
    	 * Initial flags copy the members' current visibility; a null member would fail here.
    	 */
    	ViewContain(View... view){
    		this.views = view;
    		visibility = new boolean[views.length];
    		for(int i = 0 ;i < view.length ; i++){
    			visibility[i] = view[i].getVisibility() == View.VISIBLE;
    		}
    	}

    	/**
    	 * Updates the flag of a member view and recomputes the group; a non-member is set VISIBLE
    	 * or GONE directly.
    	 */
    	public void setVisiblity(View view, boolean visi){
    		boolean isExit = false;
    		for(int i = 0 ;i < views.length ; i++){
    			if(views[i] == view){
    				isExit = true;
    				visibility[i] = visi;
    			}
    		}
    		if(isExit)
    			changeVisibility();
    		else
    			view.setVisibility(visi ? VISIBLE : GONE);
    	}

    	/**
    	 * Example with portrait order (GPS, cross, left) and flags {false, true, true}: GPS
    	 * becomes GONE, cross VISIBLE, and left GONE. With all flags false every member is GONE
    	 * and currentIdx is -1.
    	 */
    	public void changeVisibility(){
    		int idx = -1;
    		for(int i = 0 ;i < visibility.length ; i++){
    			if(idx < 0){
    				if(visibility[i]){
    					idx = i;
    					views[i].setVisibility(VISIBLE);
    				}else{
    					views[i].setVisibility( GONE);
    				}
    			}else{
    				views[i].setVisibility( GONE);
    			}
    		}
    		currentIdx = idx;
    	}

    	/**
    	 * Returns the wanted flag for a member, which may differ from what is on screen if an
    	 * earlier member took the slot; a non-member reports its actual visibility.
    	 */
    	public boolean isViewVisibility(View view){
    		for(int i = 0 ;i < views.length ; i++){
    			if(views[i] == view){
    				return visibility[i];
    			}
    		}
    		return view.getVisibility() == View.VISIBLE;
    	}
    }

    /**
     * Clears the screen for the speech session. A visible mic hides: at once in landscape, or with
     * a slide in portrait. Unless isauto, the speech controller is notified; in landscape at once,
     * in portrait 400 ms later, after the slide. Then any pop layer is closed and the bottom
     * controls slide out, with the mock bar handled instead in mock portrait.
     */
    private void onSpeechImgBtnClick ( boolean isauto ) {
    	boolean islandscape = SysUtils.isLandscape();

    	if(mMicBtn.getVisibility() == VISIBLE){
    		if(islandscape){
    			mMicBtn.clearAnimation();
    			mMicBtn.setVisibility(GONE);
    			AISpeechControler.getInstance().onAispeechvoiceimgClick();
    		}else{
            	if(mSpeechAnimLandBottomHide == null){
            		mSpeechAnimLandBottomHide = new TranslateAnimation(0, 0, 0, mAnimDelta);
            		mSpeechAnimLandBottomHide.setInterpolator(mLinearInterpolator);
            		mSpeechAnimLandBottomHide.setDuration(400);
            	}
            	mMicBtn.clearAnimation();
    			mMicBtn.startAnimation(mSpeechAnimLandBottomHide);
            	mMicBtn.setVisibility(GONE);
            	// isauto is true when called from onWakeUp or a restore, where speech is already
            	// running, so the click is not forwarded again.
            	if(!isauto){
		    		MainHandler.post2Main(new Runnable() {
		    			@Override
		    			public void run() {
		    				AISpeechControler.getInstance().onAispeechvoiceimgClick();
		    			}
		    		},400);
            	}
    		}
        }

    	if(PopLayerHelper.getInstance().isShowing()){
            PopLayerHelper.getInstance().hide();
        }

        if(mSpeechAnimLandBottomHide == null){
    		mSpeechAnimLandBottomHide = new TranslateAnimation(0, 0, 0, mAnimDelta);
    		mSpeechAnimLandBottomHide.setInterpolator(mLinearInterpolator);
    		mSpeechAnimLandBottomHide.setDuration(400);
    	}


        // In mock mode the landscape preview, zoom and quit controls slide down. In portrait the
        // mock bar is animated out and unflagged in ViewContain.
        if(isUserMock){
        	if(islandscape){
	        	mMapOperationController.startZoomAnimation(mSpeechAnimLandBottomHide);
	        	mMapOperationController.setVisibility(View.GONE,View.GONE);
	            mNaviPreViewBtn.clearAnimation();
	            mNaviPreViewBtn.startAnimation(mSpeechAnimLandBottomHide);
	            mNaviPreViewBtn.setVisibility(View.GONE);

	            mNaviQuitLayout.clearAnimation();
	            mNaviQuitLayout.startAnimation(mSpeechAnimLandBottomHide);
	            mNaviQuitLayout.setVisibility(View.GONE);
        	}else{
        		if(mSpeechAnimPortBottomHide == null){
            		mSpeechAnimPortBottomHide = new TranslateAnimation(0, 0, 0, mAnimDelta);
            		mSpeechAnimPortBottomHide.setInterpolator(mLinearInterpolator);
            		mSpeechAnimPortBottomHide.setDuration(400);
            	}
        		mNaviMockBottomLin.clearAnimation();
	        	mNaviMockBottomLin.startAnimation(mSpeechAnimPortBottomHide);
	        	mViewContain.setVisiblity(mNaviMockBottomLin, false);
        	}
        }else{
        	if(mToolBarAnimationListener == null){
        		mToolBarAnimationListener = new ToolBarAnimationListener();
        	}
        	if(islandscape){
	        	mMapOperationController.startZoomAnimation(mSpeechAnimLandBottomHide);
	        	mMapOperationController.setVisibility(View.GONE,View.GONE);
	            mNaviPreViewBtn.clearAnimation();
	            mNaviPreViewBtn.startAnimation(mSpeechAnimLandBottomHide);
	            mNaviPreViewBtn.setVisibility(View.GONE);

	            mNaviQuitLayout.clearAnimation();
	            mNaviQuitLayout.startAnimation(mSpeechAnimLandBottomHide);
	            mNaviQuitLayout.setVisibility(View.GONE);
        	}else{
        		// Outside mock mode in portrait, the bottom bar is animated away only if it is
        		// currently visible.
        		if (mBottomLayout != null && mBottomLayout.getVisibility() == View.VISIBLE) {
        			if(mSpeechAnimPortBottomHide == null){
                		mSpeechAnimPortBottomHide = new TranslateAnimation(0, 0, 0, mAnimDelta);
                		mSpeechAnimPortBottomHide.setInterpolator(mLinearInterpolator);
                		mSpeechAnimPortBottomHide.setDuration(400);
                	}
                	mBottomLayout.clearAnimation();
                	mBottomLayout.startAnimation(mSpeechAnimPortBottomHide);
                	mViewContain.setVisiblity(mBottomLayout,false);
                }
        	}
        }
    }

    /**
     * Replaces any existing fuel pop layer with a new one anchored to the bottom. In landscape it
     * sits right of the content column with a right margin. gpsType 1 and 2 choose their own title
     * strings, and every other value uses the third. Tapping the action area calls onGasSignclick.
     */
    public void showNoGasPopLayer(int gpsType) {

        removeNoGasPopLayer();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (SysUtils.isLandscape()) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            int rightMargin = (int) SysUtils.getDimension(R.dimen.sogounav_common_map_button_margin);
            params.setMargins(NavPage.getContentWidth(), 0, rightMargin, 1);
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.sogounav_common_pop_layer_nav, null);
        mNoGasPopLayer = view;
        TextView title = (TextView) view.findViewById(R.id.sogounav_title);
        view.findViewById(R.id.sogounav_distance).setVisibility(View.GONE);
        View go_layout = view.findViewById(R.id.sogounav_go_layout);
        TextView go = (TextView) view.findViewById(R.id.sogounav_go);
        go.setText(SysUtils.getString(R.string.sogounav_other_gas));

        if (1 == gpsType) {
            title.setText(SysUtils.getString(R.string.sogounav_nav_no_gas_china_petro));
        } else if (2 == gpsType) {
            title.setText(SysUtils.getString(R.string.sogounav_nav_no_gas_sinopec));
        } else {
            title.setText(SysUtils.getString(R.string.sogounav_nav_no_gas_shell));
        }

        go_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPageViewClickListener != null) {
                    mOnPageViewClickListener.onGasSignclick();
                }
            }
        });
        addView(mNoGasPopLayer, params);
    }

    /**
     * Detaches the pop layer and forgets it, so a second call does nothing.
     */
    public void removeNoGasPopLayer() {
        if (mNoGasPopLayer != null) {
            removeView(mNoGasPopLayer);
            mNoGasPopLayer = null;
        }
    }

    /**
     * Called when speech wakes: a visible mic is hidden without forwarding the click, and in
     * landscape the junction and park views are removed to free the screen.
     */
    public void onWakeUp(){
    	if(mMicBtn.getVisibility() == VISIBLE){
    		onSpeechImgBtnClick(true);
    	}
    	if(SysUtils.isLandscape()){
    		hideGarmin();
    		hideParkView();
    	}
    }

    /**
     * Reverses the speech hide when speech sleeps. In mock mode the landscape controls or the
     * portrait mock bar slide back. Otherwise controls return only if the toolbar was showing: in
     * landscape when the more layout is visible, in portrait when the preview button is. In other
     * cases resetVoiceImgStateChanged re-applies the hidden layout and the mic is not animated.
     */
    public void onSleep(){
        if(mSpeechAnimBottomShow == null){
    		mSpeechAnimBottomShow = new TranslateAnimation(0, 0, mAnimDelta, 0);
    		if(mLinearInterpolator == null){
                mLinearInterpolator = new LinearInterpolator();
            }
    		mSpeechAnimBottomShow.setInterpolator(mLinearInterpolator);
    		mSpeechAnimBottomShow.setDuration(400);
    	}

        boolean isShowMockTool = true;

        if(isUserMock){
        	if(SysUtils.isLandscape()){
	    		mNaviPreViewBtn.setVisibility(View.VISIBLE);
	            mNaviPreViewBtn.clearAnimation();
	            mNaviPreViewBtn.startAnimation(mSpeechAnimBottomShow);

	            if (!SysUtils.getFordConnection()) {
	                mNaviQuitLayout.setVisibility(View.VISIBLE);
	                mNaviQuitLayout.clearAnimation();
	                mNaviQuitLayout.startAnimation(mSpeechAnimBottomShow);
	            } else {
	                mNaviQuitLayout.setVisibility(View.GONE);
	            }

	            mMapOperationController.startZoomAnimation(mSpeechAnimBottomShow);
	            mMapOperationController.setVisibility(View.GONE,View.VISIBLE);
        	}else{
        		if(mNaviMockBottomLin != null){
		        	mNaviMockBottomLin.clearAnimation();
		        	mNaviMockBottomLin.startAnimation(mSpeechAnimBottomShow);
		        	mViewContain.setVisiblity(mNaviMockBottomLin, true);
	        	}
        	}
        }else{
        	if(mToolBarAnimationListener == null){
        		mToolBarAnimationListener = new ToolBarAnimationListener();
        	}
        	// The more layout's visibility tells whether the toolbar was showing before speech hid
        	// it, since onSpeechImgBtnClick leaves it untouched in landscape.
        	if(SysUtils.isLandscape()){
        		if(mNaviMoreLayout != null && mNaviMoreLayout.getVisibility() == View.VISIBLE){
		        	mNaviPreViewBtn.setVisibility(View.VISIBLE);
		            mNaviPreViewBtn.clearAnimation();
		            mNaviPreViewBtn.startAnimation(mSpeechAnimBottomShow);

		            if (!SysUtils.getFordConnection()) {
		                mNaviQuitLayout.setVisibility(View.VISIBLE);
		                mNaviQuitLayout.clearAnimation();
		                mNaviQuitLayout.startAnimation(mSpeechAnimBottomShow);
		            } else {
		                mNaviQuitLayout.setVisibility(View.GONE);
		            }

		            mMapOperationController.startZoomAnimation(mSpeechAnimBottomShow);
		            mMapOperationController.setVisibility(View.GONE,View.VISIBLE);
	        	}else{
	            	isShowMockTool = false;
	            	resetVoiceImgStateChanged();
	            }
        	}else{
        		if (mNaviPreViewBtn != null && mNaviPreViewBtn.getVisibility() == View.VISIBLE) {
        			if (mBottomLayout != null) {
                    	mBottomLayout.clearAnimation();
                    	mBottomLayout.startAnimation(mSpeechAnimBottomShow);
                    	mViewContain.setVisiblity(mBottomLayout,true);
        			}
        		}else{
        			isShowMockTool = false;
        			resetVoiceImgStateChanged();
        		}
        	}
        }

        // The mic slides in with the controls only when they were restored above.
        if(isShowMockTool){
        	 mMicBtn.clearAnimation();
			 mMicBtn.startAnimation(mSpeechAnimBottomShow);
        }

        // The mic ends visible when enabled and getFordConnection() is false, whether or not it
        // animated.
        if(mEnableMicBtn){
            if(!SysUtils.getFordConnection()){
                mMicBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onRestart(){
    	handleCommonView();
    }
    
    /**
     * The speed limit and current speed go straight to the speed board.
     */
    @Override
    public void updateSpeed(int speedlimited, int speed) {
        mSpeedBoard.setSpeed(speedlimited, speed);
    }

    /**
     * Applies a mock status and stores it for rotation. Status 1 sets isUserMock, swaps the bottom
     * bar flag for the mock bar, stops GPS search and trims landscape controls. Any other value
     * clears isUserMock and flags the bottom bar back. Status 2 additionally shows the debug speed
     * panel with ImitationGPS's current speed.
     */
    @Override
    public void setMockView(int status) {
    	mockStatus = status;
        if (status == 1) {
        	isUserMock = true;
        	if(SysUtils.isLandscape()){
	        	mNaviGoonBtn.setVisibility(View.GONE);

	        	if (!SysUtils.getFordConnection()) {
	        		mNaviQuitLayout.setVisibility(View.VISIBLE);
	            } else {
	            	mNaviQuitLayout.setVisibility(View.GONE);
	            }
	            mNaviMoreLayout.setVisibility(View.GONE);
        	}

        	mNaviTrafficBtn.setVisibility(View.VISIBLE);
        	// In landscape both bars are ViewContain members, so flagging the mock bar hides the
        	// bottom bar in the same slot; in portrait they are set directly.
        	mViewContain.setVisiblity(mBottomLayout,false);
        	mViewContain.setVisiblity(mNaviMockBottomLin,true);
            mDebugSpeedFrameLayout.setVisibility(View.GONE);
            isGpsLoading = false;
            mGPSFetchingView.clearAnimation();
            mViewContain.setVisiblity(mGPSFetchingView,false);
            if (mGPSFetchingView != null && mGPSFetchingView.isRunning()) {
                mGPSFetchingView.stopLoading();
            }
           	mSpeedBoard.setVisibility(View.VISIBLE);
        } else {
        	isUserMock = false;
        	if(status == 2) {
	            mDebugSpeedFrameLayout.setVisibility(View.VISIBLE);
	            mDebugSpeedTxt.setText(String.valueOf(ImitationGPS.getSpeed()));
	        } else {
	            mDebugSpeedFrameLayout.setVisibility(View.GONE);
	        }
	        if (!SysUtils.getFordConnection()) {
	            mNaviQuitLayout.setVisibility(View.VISIBLE);
	        } else {
	            mNaviQuitLayout.setVisibility(View.GONE);
	        }
	        if(mNaviMockQuitLin != null){
	        	mNaviMockQuitLin.setVisibility(View.GONE);
	        }
	        mViewContain.setVisiblity(mBottomLayout,true);
	        mViewContain.setVisiblity(mNaviMockBottomLin,false);
        	mSpeedBoard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps status 0, 1 and 2 to the pause, continue and replay text and icon; other values leave
     * the control unchanged.
     */
    public void setMockStatusTxt(int status) {
        if (status == 0) {
            mNaviMockStatus.setText(SysUtils.getString(R.string.sogounav_nav_pause));
            mNaviMockStatusImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_pause_selector));
        } else if (status == 1) {
            mNaviMockStatus.setText(SysUtils.getString(R.string.sogounav_nav_goon));
            mNaviMockStatusImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_play_selector));
        } else if (status == 2) {
            mNaviMockStatus.setText(SysUtils.getString(R.string.sogounav_nav_replay));
            mNaviMockStatusImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_replay_selector));
        }
    }

    /**
     * At arrival the speed control gives way to the start-navigation control, and otherwise the
     * reverse.
     */
    public void setMockArrivalView(boolean isArra) {
        if (isArra) {
            mNaviMockSpeedLin.setVisibility(View.GONE);
            mNaviMockStartNavLin.setVisibility(View.VISIBLE);
        } else {
            mNaviMockSpeedLin.setVisibility(View.VISIBLE);
            mNaviMockStartNavLin.setVisibility(View.GONE);
        }
    }

    /**
     * Levels 2 to 5 select the low, middle, high and ultrahigh speed text and icons; other levels
     * leave the control unchanged.
     */
    public void setMockSpeedLevel(int level) {
        if (level == 2) {
            mNaviMockSpeedImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_speed_low_selector));
            mNaviMockSpeed.setText(SysUtils.getString(R.string.sogounav_nav_low_speed));
        } else if (level == 3) {
            mNaviMockSpeedImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_speed_mid_selector));
            mNaviMockSpeed.setText(SysUtils.getString(R.string.sogounav_nav_middle_speed));
        } else if (level == 4) {
            mNaviMockSpeedImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_speed_high_selector));
            mNaviMockSpeed.setText(SysUtils.getString(R.string.sogounav_nav_high_speed));
        } else if (level == 5) {
            mNaviMockSpeedImg.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_nav_speed_ultrahigh_selector));
            mNaviMockSpeed.setText(SysUtils.getString(R.string.sogounav_nav_ultrahigh_speed));
        }
    }

    public void setIsOneCity(boolean isOneCity) {
        this.isOneCity = isOneCity;
    }

    /**
     * Picks day or night drawables for the toolbar buttons. In daytime, traffic, preview and home
     * use a separate background when getFordConnection() holds. The quit button is restyled only
     * in landscape. The mic uses the long-mirror drawables on such devices whatever the mode.
     */
    public void setNightMode(boolean isNight){
    	if(mNaviTrafficBtn != null){
    		if(isNight){
    			mNaviTrafficBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mNaviTrafficBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_traffic_night_selector));
    		}else{
                if(SysUtils.getFordConnection()){
                	mNaviTrafficBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector_ford));
                }else{
                	mNaviTrafficBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
                }
                mNaviTrafficBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_traffic_selector));
    		}
    	}
        if(mNaviMoreBtn != null){
        	if(SysUtils.isLandscape()){
	    		if(isNight){
	    			mNaviMoreBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
	    			mNaviMoreBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_more_night_selector));
	    		}else{
	    			mNaviMoreBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
	                mNaviMoreBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_more_selector));
	    		}
        	}else{
				// In portrait the more button gets a transparent background and the night icon for
				// both day and night.
				mNaviMoreBtn.setBackgroundColor(SysUtils.getColor(R.color.sogounav_transparent));
                mNaviMoreBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_more_night_selector));
        	}
        }
        if(mNaviPreViewBtn != null){
        	if(isNight){
        		mNaviPreViewBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
        		mNaviPreViewBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_fullview_night_selector));
	    	}else{
	            if(SysUtils.getFordConnection()){
	            	mNaviPreViewBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector_ford));
	            }else{
	            	mNaviPreViewBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
	            }
	            mNaviPreViewBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_fullview_selector));
	    	}
        }
        if(mNaviGoSystemHomeBtn != null){
        	if(isNight){
        		mNaviGoSystemHomeBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mNaviGoSystemHomeBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_homepage_night_selector));
	    	}else{
	            if(SysUtils.getFordConnection()){
	            	mNaviGoSystemHomeBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector_ford));
	            }else{
	            	mNaviGoSystemHomeBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
	            }
	            mNaviGoSystemHomeBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_homepage_selector));
	    	}
        }
        if(SysUtils.isLandscape() && mNaviQuitBtn != null){
        	if(isNight){
	    		mNaviQuitBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mNaviQuitBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_exit_nav_night_selector));
	    	}else{
	    		mNaviQuitBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
	            mNaviQuitBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_exit_nav_selector));
        	}
        }

        if(mMicBtn != null){
			if(AispeechLongMirrorCtrl.isLongMirrorDevice()){
				mMicBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_long_mirror_mic_bg));
				mMicBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_long_mirror_mic_img));
			}else if(isNight){
	    		mMicBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
	    		mMicBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_mic_ico_night_normal));
	    	}else{
	    		mMicBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
	    		mMicBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_mic_ico_normal));
            }

        }

    }

}
