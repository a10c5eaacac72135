/*
 * Builds the main map page overlay: it inflates the main page layout into this RelativeLayout,
 * wires the speech, voice tip, editor, user center and awards buttons to a ViewListener given by
 * the owner, and adjusts the shared MapWrapper margins and MapControlBar areas for each mode. The
 * constructor prepares slide animations, then calls setupViews, which ends by applying night mode
 * and normal mode; doFordConnection reruns setupViews, while onRestart repeats only the voice tip
 * setup and normal mode. Boolean flags let the GPS loading and awards methods skip calls that
 * would change nothing, and the awards flag is static, so it outlives a rebuilt view. The speech
 * button's visibility goes through the AISpeechController singleton rather than through a field
 * here.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.sdl.SdlLogger;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.CycleWave;
import com.evrovan.map.android.sogounav.aispeech.VoiceGuideManager;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.navi.drive.view.GPSFetchingView;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.settings.UpdateFlagHelper;
import com.evrovan.map.android.sogounav.widget.NavSpeedBoard2;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.HashMap;

/**
 * Root view of the main page; it needs the map wrapper and control bar it will lay out, since
 * doNormalMode returns early when either is null.
 */
public class MainPageView extends RelativeLayout {

    /**
     * Tap callbacks for the page's buttons; every click handler checks for a null listener first,
     * so a null listener only disables the callbacks.
     */
    interface ViewListener {
        void onSpeechClicked();
        void onDogTipsClicked();
        void onEditorClicked();
        void onUserCenterClicked();
        void onAwardsClicked();
    }

    private MapWrapper mMapWrapperController;
    private MapControlBar mMapOperationController;

    private NavSpeedBoard2 mSpeedBoard;

    private ViewListener mViewListener;

    private ImageView mTitlebarEditor;
    private ImageView mUserCenterBtn;
    private View mNormalSearchBtn;
    private View mOperationTitlebar;
    private View mAwardsEntrance;
    private GPSFetchingView mGPSFetchingView ;
    /**
     * Guards showGPSFetchLoading and hideGPSFetchLoading so each acts only on a real state change;
     * it is updated even when the fetching view is missing.
     */
    private boolean isGPSFetchingShow = false;
    private View mMoreUpdateTipView;
    private View mBackToCarTeamAppBtn;

    public MainPageView(Context context, ViewListener listener,
                        MapWrapper mapWrapper, MapControlBar mapControlBar) {
        super(context);

        mViewListener = listener;
        mMapWrapperController = mapWrapper;
        mMapOperationController = mapControlBar;

        // initAnim runs before setupViews; mLinearInterpolator is already set by its field
        // initializer, which runs before this constructor body.
        initAnim();
        setupViews();
    }

    /**
     * Builds four 200 ms linear slides measured in pixels: bottom show and portrait hide move over
     * the tab height pH on the Y axis, left show and landscape hide over the tab width pW on the X
     * axis. With pH of 120 px, mAnimBottomShow starts 120 px below its final place and ends at 0;
     * the null checks stop a second call from replacing them.
     */
    private void initAnim(){
        int pH = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_tab_height);
        int pW = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_tab_width);
        if(mAnimBottomShow == null){
            mAnimBottomShow = new TranslateAnimation(0, 0, pH, 0);
            if(mLinearInterpolator == null){
                mLinearInterpolator = new LinearInterpolator();
            }
            mAnimBottomShow.setInterpolator(mLinearInterpolator);
            mAnimBottomShow.setDuration(200);
        }

        if(mAnimLeftShow == null){
            mAnimLeftShow = new TranslateAnimation( -pW, 0, 0, 0 );
            if(mLinearInterpolator == null){
                mLinearInterpolator = new LinearInterpolator();
            }
            mAnimLeftShow.setInterpolator(mLinearInterpolator);
            mAnimLeftShow.setDuration(200);
        }
        if(mAnimPortBottomHide == null){
            mAnimPortBottomHide = new TranslateAnimation(0, 0, 0, pH);
            mAnimPortBottomHide.setInterpolator(mLinearInterpolator);
            mAnimPortBottomHide.setDuration(200);
        }
        if(mAnimLandLeftHide == null){
            mAnimLandLeftHide = new TranslateAnimation(0, -pW, 0, 0 );
            mAnimLandLeftHide.setInterpolator(mLinearInterpolator);
            mAnimLandLeftHide.setDuration(200);
        }
    }

    /**
     * Rebuilds the whole content: closes any showing pop layer, drops the current children,
     * inflates the layout again and finds every view again, so the view fields point into the new
     * tree afterwards.
     */
    public void setupViews() {
        if (PopLayerHelper.getInstance().isShowing()) {
            PopLayerHelper.getInstance().dismiss();
        }
        // Without removing the children first, inflate would add a second copy of the layout on
        // top of the old one.
        removeAllViews();
        final Context context = getContext();

        inflate(context, R.layout.sogounav_main_page, this);

        setDogView();
        setupNormalSpeechViews();

        MapUtils.isLandscape();
        mSpeedBoard = null;

        mBackToCarTeamAppBtn = null;

        mMoreUpdateTipView=findViewById(R.id.sogounav_MoreUpdateTip);

        mOperationTitlebar = findViewById(R.id.sogounav_OperationTitlebar);
        mAwardsEntrance = findViewById(R.id.sogounav_awards_entrance_tv);
        // Restores the entrance from the static flag, so a rebuild keeps whatever
        // showAwardEntrance or hideAwardEntrance last set.
        mAwardsEntrance.setVisibility(isAwardShow?View.VISIBLE : View.GONE);
        mAwardsEntrance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SdlLogger.log("MainPageView awards entrance");
                if(mViewListener != null){
                    mViewListener.onAwardsClicked();
                }
            }
        });
        mUserCenterBtn = (ImageView) findViewById(R.id.sogounav_usercenter_btn);
        mTitlebarEditor = (ImageView) findViewById(R.id.sogounav_TitlebarEditor);
        mUserCenterBtn.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The update flag is set through a Runnable posted to HandlerThreads, while the
                // red dot is hidden right away in the click handler.
                HandlerThreads.post(new Runnable() {
                    @Override
                    public void run() {
                        ServiceLocator.getUpdateChecker().setFlag(UpdateChecker.FlagItem.UpdateFlag_More, true);
                    }
                });
                if (mMoreUpdateTipView.getVisibility() != View.GONE) {
                    mMoreUpdateTipView.setVisibility(View.GONE);
                }
                if( mViewListener != null ){
                    mViewListener.onUserCenterClicked();
                }

            }
        });

        mTitlebarEditor.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mViewListener != null ){
                    mViewListener.onEditorClicked();
                }
            }
        });

        mGPSFetchingView = (GPSFetchingView)findViewById(R.id.sogounav_gps_fetching_view);

        // Night mode runs after the buttons are found because setNightMode skips null views;
        // doNormalMode then shows the title bar and speech button without animation.
        setNightMode(UiModeController.getInstance().isNightMode());
        doNormalMode(false);
    }

    private void setupNormalSpeechViews(){
        ImageView btnSpeech = (ImageView)findViewById(R.id.sogounav_main_normal_speech);
        btnSpeech.setVisibility(View.VISIBLE);
        btnSpeech.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mViewListener != null){
                    mViewListener.onSpeechClicked();
                }
            }
        });
    }

    /**
     * Binds the voice wave, button and container to AISpeechController, then shows the one-time
     * voice tip with an entry animation chosen by orientation. The tip is skipped when SDL is
     * active or when either the guide manager or the stored value says the guide was shown.
     */
    public void setDogView(){
        ImageView btnSpeech = (ImageView)findViewById(R.id.sogounav_main_voice_dog);
        RelativeLayout vwSpeechCircleRoot = (RelativeLayout)findViewById(R.id.sogounav_main_voice_dog_lin);
        CycleWave mVoiceWave =(CycleWave) findViewById(R.id.sogounav_speech_dog_cyclewave_page);
        vwSpeechCircleRoot.setVisibility(View.VISIBLE);
        // Binding comes before the early returns, so the wave views are wired even when no tip is
        // shown.
        AISpeechController.getInstance().bindWaveViews(mVoiceWave,btnSpeech,vwSpeechCircleRoot);

        if (MapUtils.isSdlActive()){
            return;
        }
        boolean hasShow = VoiceGuideManager.getInstance().hasShownGuide();
        String hasShows = MapUtils.getStoredValue("strore.key.has.shown.guide.view");
        boolean hasShown = false;
        // The stored value counts only when non-empty, and Boolean.valueOf reads any text except a
        // case-insensitive "true" as false.
        if(EmptyUtils.isNotEmpty(hasShows)){
            hasShown = Boolean.valueOf(hasShows);
        }
        if(hasShow || hasShown){
            return;
        }
        // mMainDogTips stays null until the tip is first shown, which is why hideMainDogTips
        // checks for null.
        mMainDogTips = (ImageView)findViewById(R.id.sogounav_main_voice_tips);
        Animation anim = null;
        if (MapUtils.isLandscape()) {
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.sogounav_dog_tip_show_land);
        }else{
            anim = AnimationUtils.loadAnimation(getContext(), R.anim.sogounav_dog_tip_show_port);
        }
        mMainDogTips.setVisibility(View.VISIBLE);
        mMainDogTips.startAnimation(anim);
        mMainDogTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideMainDogTips();
                if(mViewListener != null){
                    mViewListener.onDogTipsClicked();
                }
            }
        });
    }
    ImageView mMainDogTips;

    public void hideMainDogTips() {
        if(mMainDogTips != null && mMainDogTips.getVisibility() != View.GONE){
            mMainDogTips.setVisibility(View.GONE);
        }
    }
    /**
     * 设置更多tab更新小红点
     */
    public void setMoreUpdateTipViewVisibility() {
        // Shows the red dot when the update helper has a pending flag and hides it otherwise; the
        // visibility checks avoid setting a value it already has.
        if (UpdateFlagHelper.getInstance().hasMoreFlag()) {
            if (mMoreUpdateTipView.getVisibility() != View.VISIBLE) {
                mMoreUpdateTipView.setVisibility(View.VISIBLE);
            }
        } else {
            if (mMoreUpdateTipView.getVisibility() != View.GONE) {
                mMoreUpdateTipView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the voice tip again if it is still due and reapplies normal mode without animation,
     * without rebuilding the layout the way setupViews does.
     */
    public void onRestart(){
        setDogView();
        doNormalMode(false);
    }



    /**
     * Only logs: when a pop layer is showing, a map tap is recorded as a close by tapping the
     * mask, with the layer's type as an extra; the layer itself is not dismissed here.
     */
    public void onMapClick() {
        if( PopLayerHelper.getInstance().isShowing() && PopLayerHelper.getInstance().getCurrentPopLayer() != null) {
            UiLogEntry entry = UiLogEntry.create().setResId(R.id.sogounav_pop_layer_close_by_click_mask);
            HashMap<String, String> extra = new HashMap<>();
            extra.put("type", String.valueOf(PopLayerHelper.getInstance().getCurrentPopLayer().getType()));
            entry.setExtras(extra);
            LogProcess.postUiLog(entry);
        }
    }

    /**
     * Shared by every animation built in this class.
     */
    private LinearInterpolator mLinearInterpolator = new LinearInterpolator();
    /**
     * These animations are built the first time they are needed and reused after that.
     */
    TranslateAnimation mAnimInputTitleshow;
    TranslateAnimation mAnimInputTitlePorHide;
    TranslateAnimation mAnimInputTitleLandHide;
    TranslateAnimation mAnimBottomShow;
    TranslateAnimation mAnimSpeechBtnPorShow;
    TranslateAnimation mAnimSpeechBtnLandShow;
    TranslateAnimation mAnimSpeechBtnPorHide;
    TranslateAnimation mAnimSpeechBtnLandHide;

    TranslateAnimation mAnimLeftShow;
    TranslateAnimation mAnimPortBottomHide;
    TranslateAnimation mAnimLandLeftHide;
    /**
     * Toggles the title bar, the zoom, GPS and traffic controls and the voice button together on
     * the UI thread; the refresh control is hidden in both cases.
     */
    public void hideOperatorViews(boolean hide) {
        // Copied into a final local so the Runnable can capture it.
        final boolean mHide = hide;
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int viewVisible = View.VISIBLE;
                if(mHide){
                    viewVisible = View.GONE;
                }
                mOperationTitlebar.setVisibility(viewVisible);
                mMapOperationController.setZoomAreaVisibility(viewVisible);
                mMapOperationController.setGpsAreaVisibility(viewVisible);
                mMapOperationController.setTrafficVisibility(viewVisible);
                mMapOperationController.setRefreshVisibility(View.GONE);
                AISpeechController.getInstance().setVoiceMode(viewVisible);
            }
        });

    }




    /**
     * Returns to the default layout: shows the title bar and speech button, then, only when the
     * current page is a MainPage, sets equal map margins and shows zoom, GPS and traffic. In
     * portrait the bottom margin also adds the pop layer height; with a 16 px margin and a 200 px
     * pop height the margins are 16, 16, 16 and 216.
     */
    private void doNormalMode(boolean isAnim) {
        if( mMapOperationController == null || mMapWrapperController == null){
            return;
        }
        setOperationTitlebarVisibility(true, isAnim);
        setSpeecnBtnVisibility(true, isAnim);

        if (MapUtils.getCurrentPage() instanceof MainPage) {
            if( MapUtils.isLandscape() ) {
                int mapMargine = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
                mMapWrapperController.setMargins(mapMargine, mapMargine, mapMargine,mapMargine);
                mMapOperationController.layoutContainer(0, 0, 0, 0, true);
            } else {
                int mapMargine = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
                mMapWrapperController.setMargins(mapMargine, mapMargine, mapMargine,mapMargine + PopLayerHelper.getInstance().getPopHeight());
                mMapOperationController.layoutContainer(0, 0, 0, 0, true);
            }

            mMapOperationController.setZoomAreaVisibility(View.VISIBLE);
            mMapOperationController.setGpsAreaVisibility(View.VISIBLE);
            mMapOperationController.setTrafficVisibility(View.VISIBLE);
            mMapOperationController.setRefreshVisibility(View.GONE);
        }
    }

    /**
     * 设置语音按钮的显示和隐藏。
     * @param visible true，显示, false隐藏。
     * @param isAnim true动画，false不使用动画。
     */
    private void setSpeecnBtnVisibility(boolean visible, boolean isAnim) {
        // The slides are relative to the button's own size: in portrait it rises from one full
        // height below, in landscape it enters from one full width to the left, and the hide
        // slides reverse these. The animation plays only when isAnim is true, but the voice mode
        // is updated every time.
        if(visible){//显示的动画
            if(mAnimSpeechBtnPorShow == null){
                mAnimSpeechBtnPorShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                mAnimSpeechBtnPorShow.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnPorShow.setDuration(200);
            }
            if(mAnimSpeechBtnLandShow == null){
                // 横屏，从左侧滑入
                mAnimSpeechBtnLandShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                mAnimSpeechBtnLandShow.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnLandShow.setDuration(200);
            }

            if(isAnim){//带动画的则去播放动画
                AISpeechController.getInstance().resetVoiceMask();
                AISpeechController.getInstance().startDogAnimation(MapUtils.isLandscape() ? mAnimSpeechBtnLandShow : mAnimSpeechBtnPorShow);
            }
            AISpeechController.getInstance().setVoiceMode(View.VISIBLE);
        } else {
            if(mAnimSpeechBtnPorHide == null){
                mAnimSpeechBtnPorHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
                mAnimSpeechBtnPorHide.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnPorHide.setDuration(200);
            }
            if(mAnimSpeechBtnLandHide == null){
                // 横屏，向左侧滑出
                mAnimSpeechBtnLandHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
                mAnimSpeechBtnLandHide.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnLandHide.setDuration(200);
            }
            if(isAnim){
                AISpeechController.getInstance().resetVoiceMask();
                AISpeechController.getInstance().startDogAnimation(MapUtils.isLandscape() ? mAnimSpeechBtnLandHide : mAnimSpeechBtnPorHide);
            }

            AISpeechController.getInstance().setVoiceMode(View.GONE);

        }

    }


    /**
     * Acts only on a real change, showing when not yet visible or hiding when visible; otherwise
     * it does nothing. The slides move up by the edit title bar height pH, and when pH is 0 or
     * less no animation is built or played, so only the visibility changes.
     */
    private void setOperationTitlebarVisibility(boolean visible, boolean isAnim) {
        if(mOperationTitlebar == null ){
            return;
        }

        int pH;

        pH = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_edit_height);
        if(visible && mOperationTitlebar.getVisibility() != View.VISIBLE) {
            if(mAnimInputTitleshow == null && pH >0 ){
                mAnimInputTitleshow = new TranslateAnimation( 0, 0, -pH, 0 );
                mAnimInputTitleshow.setInterpolator(mLinearInterpolator);
                mAnimInputTitleshow.setDuration(200);
            }
            if(pH > 0 && isAnim){
                mOperationTitlebar.clearAnimation();
                mOperationTitlebar.startAnimation(mAnimInputTitleshow);
            }
            mOperationTitlebar.setVisibility(View.VISIBLE);
        } else if(!visible && mOperationTitlebar.getVisibility() == View.VISIBLE) {
            if(mAnimInputTitlePorHide == null && pH > 0){
                mAnimInputTitlePorHide = new TranslateAnimation( 0, 0, 0, -pH );
                mAnimInputTitlePorHide.setInterpolator(mLinearInterpolator);
                mAnimInputTitlePorHide.setDuration(200);
            }

            // The landscape hide slide is built with the same values as the portrait one, so both
            // move the bar up by pH.
            if(mAnimInputTitleLandHide == null && pH > 0){
                MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_tab_width);
                mAnimInputTitleLandHide = new TranslateAnimation( 0, 0, 0, -pH );
                mAnimInputTitleLandHide.setInterpolator(mLinearInterpolator);
                mAnimInputTitleLandHide.setDuration(200);
            }
            if(pH > 0 && isAnim){
                mOperationTitlebar.clearAnimation();
                mOperationTitlebar.startAnimation(MapUtils.isLandscape() ? mAnimInputTitleLandHide : mAnimInputTitlePorHide);
            }
            mOperationTitlebar.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps the editor and user center drawables between night and day selectors, but only for
     * buttons that exist and already have a background.
     */
    public void setNightMode(boolean isNight) {
        if (mTitlebarEditor != null && mTitlebarEditor.getBackground() != null) {
            if (isNight) {
                mTitlebarEditor.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_r_night_selector));
                mTitlebarEditor.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_search_night_selector));
            } else {
                mTitlebarEditor.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_r_selector));
                mTitlebarEditor.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_search_selector));
            }
        }

        if (mUserCenterBtn != null && mUserCenterBtn.getBackground() != null) {
            if (isNight) {
                mUserCenterBtn.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_l_night_selector));
                mUserCenterBtn.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_me_night_selector));
            } else {
                mUserCenterBtn.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_l_selector));
                mUserCenterBtn.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_me_selector));
            }
        }

        // In portrait only, the title bar background gets alpha 255 at night and 153 by day, which
        // is 60 percent opacity.
        if(mOperationTitlebar != null && mOperationTitlebar.getBackground() != null && !MapUtils.isLandscape()){
            int alpha = isNight?255:153;
            Drawable drawable = mOperationTitlebar.getBackground();
            drawable.setAlpha(alpha);
            mOperationTitlebar.setBackgroundDrawable(drawable);
        }

        //设置按钮背景
        CarTeamManager.getInstance().setBackButtonStyle(mBackToCarTeamAppBtn,!isNight);
    }

    /**
     * Rebuilds the whole page by calling setupViews.
     */
    public void doFordConnection() {
        setupViews();
    }

    public void showGPSFetchLoading() {
        if(isGPSFetchingShow){
            return;
        }
        // Starts the loading view only if it is not already running, and resets its count to 0.
        if( mGPSFetchingView != null && !mGPSFetchingView.isRunning()){
            mGPSFetchingView.startLoading();
            mGPSFetchingView.setVisibility(View.VISIBLE);
            mGPSFetchingView.setRadaNum(0);
        }
        isGPSFetchingShow = true;
    }

    public void hideGPSFetchLoading() {
        if(!isGPSFetchingShow){
            return;
        }
        // Clears any animation on the view before hiding it, and stops loading only if it is still
        // running.
        if(mGPSFetchingView != null){
            mGPSFetchingView.clearAnimation();
            mGPSFetchingView.setVisibility(View.GONE);
            if(mGPSFetchingView.isRunning()){
                mGPSFetchingView.stopLoading();
            }
        }
        isGPSFetchingShow = false;
    }

    /**
     * When the view leaves the window, the loading indicator is hidden first, then doExitNav is
     * called on the fetching view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if( mGPSFetchingView != null ){
            hideGPSFetchLoading();
            mGPSFetchingView.doExitNav();
        }
    }

    /**
     * When the speech traffic view shows, the title bar is hidden without animation and, on a
     * MainPage, only zoom stays visible; in portrait the control container gets a bottom offset of
     * the traffic panel height. When it hides, zoom, GPS, title bar and traffic return, and in
     * portrait the offsets go back to zero. The title bar hide in the show branch runs on any
     * page.
     */
    public void onSpeechTrafficViewStatusChange(boolean show) {
        if( show ) {
            setOperationTitlebarVisibility(false, false);

            if( MapUtils.getCurrentPage() instanceof MainPage
                    && mMapOperationController != null) {
                mMapOperationController.setZoomAreaVisibility(View.VISIBLE);
                mMapOperationController.setGpsAreaVisibility(View.GONE);
                mMapOperationController.setTrafficVisibility(View.GONE);
                mMapOperationController.setRefreshVisibility(View.GONE);

                if (!MapUtils.isLandscape()) {
                    int pH = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_navispeech_poitraffic_height);
                    mMapOperationController.layoutContainer(0, 0, 0, pH, false);
                }
            }


        } else {
            if( MapUtils.getCurrentPage() instanceof MainPage
                    && mMapOperationController != null) {
                mMapOperationController.setZoomAreaVisibility(View.VISIBLE);
                mMapOperationController.setGpsAreaVisibility(View.VISIBLE);

                setOperationTitlebarVisibility(true, false);

                mMapOperationController.setTrafficVisibility(View.VISIBLE);
                mMapOperationController.setRefreshVisibility(View.GONE);

                if (!MapUtils.isLandscape()) {
                    mMapOperationController.layoutContainer(0, 0, 0, 0, true);
                }
            }
        }
    }
    /**
     * Static, so it is shared by all instances and outlives a rebuilt view; setupViews reads it
     * when it lays out the entrance.
     */
    private static boolean isAwardShow = false;
    public void showAwardEntrance() {
        isAwardShow = true;
        if(mAwardsEntrance != null){
            if(mAwardsEntrance.getVisibility()!= VISIBLE){
                mAwardsEntrance.setVisibility(VISIBLE);
            }
        }
    }

    public void hideAwardEntrance() {
        isAwardShow = false;
        if(mAwardsEntrance != null){
            if(mAwardsEntrance.getVisibility() != GONE) {
                mAwardsEntrance.setVisibility(GONE);
            }
        }
    }

    /**
     * Shows the back button while entered is true and hides it otherwise.
     */
    public void onCarTeamStatusChanged(boolean entered) {
        if(mBackToCarTeamAppBtn != null){
            mBackToCarTeamAppBtn.setVisibility(entered ? VISIBLE : GONE);
        }
    }

    /**
     * Places the button its own height plus navSearchHeight above the bottom; with a height of 80
     * and navSearchHeight of 120 the bottom margin becomes 200.
     */
    public void setBackToCarTeamAppMargin(int navSearchHeight) {
        if(mBackToCarTeamAppBtn != null){
            RelativeLayout.LayoutParams lp = (LayoutParams) mBackToCarTeamAppBtn.getLayoutParams();
            lp.bottomMargin = lp.height+navSearchHeight;
            mBackToCarTeamAppBtn.requestLayout();
        }
    }
}
