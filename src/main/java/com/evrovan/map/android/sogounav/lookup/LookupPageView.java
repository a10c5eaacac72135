/*
 * Builds and drives the browse-mode page that sits over the map. It inflates the page layout,
 * wires its buttons to a ScreenModeListener, and sets map padding and tool visibility through
 * MapWrapperController and MapOperationController. setupViews rebuilds the whole layout, and
 * mSetViewMode records the orientation it was last built for, so repeated calls in the same
 * orientation are skipped. doNormalMode then restores the standard title bar, speech button and
 * map margins. The switch-in and switch-out transitions either scale the back-to-phone-map button
 * or hand a composed screenshot to a cube rotation. Night mode, the GPS fetching indicator and the
 * awards entrance are toggled by separate public methods.
 */
package com.evrovan.map.android.sogounav.lookup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.actionlog.ActionLogBuilder;
import com.evrovan.map.android.maps.actionlog.ActionLogger;
import com.evrovan.map.android.maps.sdl.DebugTrace;
import com.evrovan.map.android.maps.util.ModeUtil;
import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.FavorSyncManager;
import com.evrovan.map.android.sogounav.main.CubeRotateLayout;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.navi.drive.view.GPSFetchingView;
import com.evrovan.map.android.sogounav.poplayer.PopLayerHelper;
import com.evrovan.map.android.sogounav.DayNightManager;
import com.evrovan.map.android.sogounav.widget.NavSpeedBoard2;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.utils.ObjectUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LogUtil;
import com.evrovan.map.android.sogounav.mapoperation.MapOperationController;
import com.evrovan.map.android.sogounav.update.UpdateStatusManager;
import com.evrovan.map.android.sogounav.carmachine.CarMachineManager;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechManager;
import com.evrovan.map.mobile.common.async.UiPoster;
import com.evrovan.map.mobile.location.thread.BackgroundExecutor;

import java.util.HashMap;

/**
 * 浏览主页view
 */
public class LookupPageView extends BaseView {
    private View mMoreUpdateTipView;
    private View mOperationTitlebar;
    private View mAwardsEntrance;
    private ImageView mUserCenterBtn;
    private View mBackToCarTeamAppBtn;
    /**
     * Static, so it is shared by every instance and outlives re-inflation: setupViews reads it to
     * restore the awards entrance after removeAllViews, and showAwardEntrance/hideAwardEntrance
     * write it.
     */
    private static boolean isAwardShow = false;
    private ImageButton mBackToPhoneMapBtn;
    private ImageView mTitlebarEditor;
    private ImageView mNormalSearchBtn;
    private GPSFetchingView mGPSFetchingView;
    /**
     * Guards showGPSFetchLoading and hideGPSFetchLoading so that a repeated show or hide call
     * returns at once, without touching the view.
     */
    private boolean isGPSFetchingShow = false;
    private NavSpeedBoard2 mSpeedBoard;

    private Context mContext;
    private MapOperationController mMapOperationController;
    private MapWrapperController mMapWrapperController;
    private ScreenModeListener screenModeChangedListener;

    private LinearLayout backToMapTip;
    
    /**
     * One linear interpolator shared by every translate animation below, so title bar and speech
     * button transitions move at constant speed.
     */
    private LinearInterpolator mLinearInterpolator = new LinearInterpolator();
    /**
     * Built lazily on the first show or hide that needs them, then cached and reused across later
     * calls and across re-inflations.
     */
    TranslateAnimation mAnimInputTitlePorHide;
    TranslateAnimation mAnimInputTitleLandHide;
    TranslateAnimation mAnimInputTitleshow;
    TranslateAnimation mAnimSpeechBtnPorShow, mAnimSpeechBtnPorHide;
    TranslateAnimation mAnimSpeechBtnLandShow, mAnimSpeechBtnLandHide;
    
    /**
     * Callbacks for user actions on this page; the owning page reacts to them, while this view
     * only updates its own widgets.
     */
    public interface ScreenModeListener {
        public void onSearchClick();

        public void onUserCenterClick();
        
        public void onBackToPhoneMapClick();
        
        public void onAwardsEntranceClick();
    }

    public LookupPageView(Context context, Page page, MapWrapperController mapWrapperController,
            MapOperationController mapOperationController, ScreenModeListener listener) {
        // Layout is built at once with isForceRefresh false, so mSetViewMode records the current
        // orientation from the first build.
        super(context, page);
        mContext = context;
        mMapWrapperController = mapWrapperController;
        mMapOperationController = mapOperationController;
        screenModeChangedListener = listener;
        setupViews(false);
    }

    /**
     * Build state: 0 means the next setupViews call must rebuild, 1 means the layout was built in
     * landscape, 2 means it was built in portrait.
     */
    private volatile int mSetViewMode = 0;

    /**
     * Re-inflates the page and re-binds every widget reference and listener. A non-forced call is
     * skipped when the layout already matches the orientation. For example, in landscape with
     * mSetViewMode 1, a configuration change returns early; after rotating to portrait, 1 does not
     * equal 2, so the page is rebuilt and 2 is stored.
     */
    private void setupViews(boolean isForceRefresh) {
        boolean isLand = AppContext.isLandscape();
        if (!isForceRefresh && mSetViewMode > 0) {
            if (isLand && mSetViewMode == 1)
                return;
            if (!isLand && mSetViewMode == 2)
                return;
        }
        // Cleared before the old children are removed so no reference points into the discarded
        // layout; methods that use these two fields check for null first.
        mSpeedBoard = null;
        mBackToCarTeamAppBtn=null;
        removeAllViews();
        inflate(getContext(), R.layout.sogounav_page_lookup, this);

        mMoreUpdateTipView = findViewById(R.id.sogounav_MoreUpdateTip);
        mOperationTitlebar = findViewById(R.id.sogounav_OperationTitlebar);
        mAwardsEntrance = findViewById(R.id.sogounav_awards_entrance_tv);
        // Restores the awards entrance from the static flag, because the freshly inflated view
        // starts in its layout default state.
        mAwardsEntrance.setVisibility(isAwardShow?View.VISIBLE:View.GONE);
        mAwardsEntrance.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugTrace.trace("LookupPageView awards entrance");
                screenModeChangedListener.onAwardsEntranceClick();
            }
        });
        mUserCenterBtn = (ImageView) findViewById(R.id.sogounav_usercenter_btn);
        mTitlebarEditor = (ImageView) findViewById(R.id.sogounav_TitlebarEditor);
        mNormalSearchBtn = (ImageView) findViewById(R.id.sogounav_main_normal_search);
        mBackToPhoneMapBtn=(ImageButton) findViewById(R.id.sogounav_back_to_phone_map);
        mUserCenterBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The update flag is written on a background thread, while the tip dot is hidden
                // at once on the UI thread, so the click responds immediately.
                BackgroundExecutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        FavorSyncManager.getInstance().setUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_More, true);
                    }
                });
                if (mMoreUpdateTipView.getVisibility() != View.GONE) {
                    mMoreUpdateTipView.setVisibility(View.GONE);
                }
                if (screenModeChangedListener != null) {
                    screenModeChangedListener.onUserCenterClick();
                }
            }
        });

        mTitlebarEditor.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (screenModeChangedListener != null) {
                    screenModeChangedListener.onSearchClick();
                }
            }
        });
        // The layout may lack this button, hence the null check; both this button and the title
        // bar editor lead to onSearchClick.
        if (mNormalSearchBtn != null) {
            mNormalSearchBtn.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (screenModeChangedListener != null) {
                        screenModeChangedListener.onSearchClick();
                    }
                }
            });
        }
        if (ModeUtil.isPhoneMapEnabled()) {
            // Repositions the button for the orientation: landscape pins it to the parent's right
            // edge and removes the BELOW rule (0 clears a rule), portrait removes the right
            // alignment and places it under the operation title bar.
            RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) mBackToPhoneMapBtn.getLayoutParams();
            if (AppContext.isLandscape()) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                params.addRule(RelativeLayout.BELOW, 0);
            }else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.BELOW, mOperationTitlebar.getId());
            }
            mBackToPhoneMapBtn.setLayoutParams(params);
            mBackToPhoneMapBtn.setVisibility(View.VISIBLE);
            // Made clickable again on every rebuild, because its click handler disables it to stop
            // repeated triggers while the switch to the phone map is under way.
            mBackToPhoneMapBtn.setClickable(true);
            mBackToPhoneMapBtn.setOnClickListener(new OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    mBackToPhoneMapBtn.setClickable(false);
                    if(screenModeChangedListener!=null)
                        screenModeChangedListener.onBackToPhoneMapClick();
                }
            });
        }else {
            mBackToPhoneMapBtn.setVisibility(View.GONE);
        }
        mGPSFetchingView = (GPSFetchingView) findViewById(R.id.sogounav_gps_fetching_view);

        // Applies the current day/night styling to the new views, then lays out the normal state
        // without animation, since nothing is on screen yet to animate from.
        setNightMode(DayNightManager.getInstance().isNightMode());
        doNormalMode(false);
        
        // A forced rebuild leaves the mode at 0, so the next orientation-driven call rebuilds
        // again instead of trusting this layout.
        if (isForceRefresh) {
            mSetViewMode = 0;
        } else {
            mSetViewMode = (isLand ? 1 : 2);
        }
    }

    /**
     * Shows the tip dot only while UpdateStatusManager reports a pending update; the visibility
     * checks avoid setting a value the view already has.
     */
    public void setMoreUpdateTipViewVisibility() {
        if(UpdateStatusManager.getInstance().hasNewUpdate()){
            if (mMoreUpdateTipView.getVisibility() != View.VISIBLE) {
                mMoreUpdateTipView.setVisibility(View.VISIBLE);
            }
        }else{
            if (mMoreUpdateTipView.getVisibility() != View.GONE) {
                mMoreUpdateTipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void doConfigurationChanged() {
        setupViews(false);
    }

    /**
     * Returns the title bar, speech button and map margins to the normal layout, without
     * animation.
     */
    public void onRestart() {
        
        doNormalMode(false);
    }

    /**
     * Only logs: when a pop layer is showing and has a current layer, an action log is recorded
     * under the mask-click close id, with the layer's type as the "type" entry.
     */
    public void onMapClick() {
        if (PopLayerHelper.getInstance().isShowing() && PopLayerHelper.getInstance().getCurrentLayer() != null) {
            ActionLogBuilder logBuilder = ActionLogBuilder.create().setId(
                    R.id.sogounav_pop_layer_close_by_click_mask);
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("type", String.valueOf(PopLayerHelper.getInstance().getCurrentLayer().getType()));
            logBuilder.setInfo(map);
            ActionLogger.log(logBuilder);
        }
    }

    public void hideOperatorViews(final boolean dohide) {
        // Posted to the UI thread so the method can be called from any thread. Extra tools are set
        // to GONE in both directions, while the other tools follow dohide.
        UiPoster.post(new Runnable() {
            public void run() {
                int visibility = dohide ? View.GONE : View.VISIBLE;
                mOperationTitlebar.setVisibility(visibility);
                if (ModeUtil.isPhoneMapEnabled()) {
                    mBackToPhoneMapBtn.setVisibility(visibility);
                }
                mMapOperationController.setLeftToolsVisibility(visibility);
                mMapOperationController.setRightToolsVisibility(visibility);
                mMapOperationController.setBottomToolsVisibility(visibility);
                mMapOperationController.setExtraToolsVisibility(View.GONE);
                AiSpeechManager.getInstance().setSpeechBtnVisibility(visibility);
            }
        });
    }

    /**
     * In simple mode the normal layout is restored with animation and the back-to-phone-map button
     * shrinks horizontally to zero width around its center over 300 ms. When that finishes,
     * ModeUtil.onSwitchOutAnimEnd(false) runs. Otherwise ModeUtil.switchOut(false) is called
     * straight away, with no local animation.
     */
    public void doSwitchOutAnim() {
        if (ModeUtil.isSimpleSwitchAnim) {
            doNormalMode(true);
            ScaleAnimation mScaleAnim = new ScaleAnimation(1.0f, 0.0f, 1.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mScaleAnim.setDuration(300);
            mScaleAnim.setAnimationListener(new Animation.AnimationListener() {
                
                @Override
                public void onAnimationStart(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationRepeat(Animation animation) {
                    
                }
                
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting defers the end handling until the animation callback has returned,
                    // rather than running it inside the callback.
                    new Handler().post(new Runnable() {
                        
                        @Override
                        public void run() {
                            ModeUtil.onSwitchOutAnimEnd(false);
                        }
                    });
                }
            });
            mBackToPhoneMapBtn.startAnimation(mScaleAnim);
        } else {
            ModeUtil.switchOut(false);
        }
    }

    /**
     * Simple mode grows the back-to-phone-map button from zero width over 300 ms. Otherwise a
     * screenshot of the page drawn over the map is composed and handed to the main activity's cube
     * rotation, together with mSwitchOutAnimBitmap.
     */
    public void doSwitchInAnim() {
        if (ModeUtil.isSimpleSwitchAnim) {
            doNormalMode(true);
            ScaleAnimation mScaleAnim = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            mScaleAnim.setDuration(300);
            mBackToPhoneMapBtn.startAnimation(mScaleAnim);
        } else {
            final Animation dogScaleAnim = AnimationUtils.loadAnimation(mContext,
                    R.anim.sogounav_aispeech_dog_scale_anim);
            Bitmap foreground = null, background = null, result = null;
            // The page's drawing cache is turned on only long enough to make a bitmap from it,
            // then turned off again.
            if (this != null) {
                setDrawingCacheEnabled(true);
                buildDrawingCache();
                Bitmap cacheBitmap = getDrawingCache();
                if (cacheBitmap != null) {
                    foreground = Bitmap.createBitmap(cacheBitmap);
                }
                setDrawingCacheEnabled(false);
            }
            try {
                // An interrupted map capture is logged, and background stays null.
                background = AppContext.getMapController().getMapView().capture();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Draws the map capture first and this page on top, into an RGB_565 bitmap the size of
            // the page. If either source is missing, result stays null, an error is logged, and
            // null is still passed on.
            if (foreground != null && background != null) {
                result = Bitmap.createBitmap(foreground.getWidth(), foreground.getHeight(),
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(background, 0, 0, null);
                canvas.drawBitmap(foreground, 0, 0, null);
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
            }else {
                LogUtil.e("xwl", "切换动画，Nav车机模式截图 foreground:"+(ObjectUtils.isNull(foreground)?"null":"正常")+"，background: "+(ObjectUtils.isNull(background)?"null":"正常"));
            }
            // The two source bitmaps are recycled once drawn, because only result goes on to the
            // rotation.
            if (foreground != null && !foreground.isRecycled()) {
                foreground.recycle();
            }
            if (background != null && !background.isRecycled()) {
                background.recycle();
            }
            System.gc();
            // After the rotation the normal layout is restored and the speech button plays the
            // scale animation loaded above, after any running one is cleared.
            CubeRotateLayout.CubeRotateListener listener = new CubeRotateLayout.CubeRotateListener() {
                @Override
                public void onRotateStart() {

                }

                @Override
                public void onRotateEnd() {
                    doNormalMode(false);
                    AiSpeechManager.getInstance().clearSpeechBtnAnimation();
                    AiSpeechManager.getInstance().startSpeechBtnAnimation(dogScaleAnim);
                }
            };
            // The third argument is true in portrait and false in landscape.
            AppContext.getMainActivity().startCubeRotateAnim(result, AppContext.getMainActivity().mSwitchOutAnimBitmap,
                    !AppContext.isLandscape(), true, listener);
        }
    }

    /**
     * Does nothing until both controllers exist. It always shows the title bar and speech button.
     * Padding and tool visibility change only when the current page is MainPage. In portrait the
     * bottom padding adds the pop layer height: with margin 16 and pop height 120 the padding is
     * (16,16,16,136), so the map's content stays above the pop layer. Landscape uses the margin on
     * all four sides.
     */
    private void doNormalMode(boolean isAnim) {
        if (mMapOperationController == null || mMapWrapperController == null) {
            return;
        }
        setOperationTitlebarVisibility(true, isAnim);
        setSpeecnBtnVisibility(true, isAnim);
        if (AppContext.getCurrentPage() instanceof MainPage) {
            if (AppContext.isLandscape()) {
                int margin = AppContext.getDimension(R.dimen.sogounav_common_map_margin);
                mMapWrapperController.setMapPadding(margin, margin, margin, margin);
                mMapOperationController.setMargins(0, 0, 0, 0, true);
            } else {
                int margin = AppContext.getDimension(R.dimen.sogounav_common_map_margin);
                mMapWrapperController
                        .setMapPadding(margin, margin, margin,
                                margin + PopLayerHelper.getInstance().getPopHeight());
                mMapOperationController.setMargins(0, 0, 0, 0, true);

            }
            mMapOperationController.setLeftToolsVisibility(View.VISIBLE);
            mMapOperationController.setRightToolsVisibility(View.VISIBLE);
            mMapOperationController.setBottomToolsVisibility(View.VISIBLE);
            mMapOperationController.setExtraToolsVisibility(View.GONE);
        }
    }
    
    /**
     * Four 200 ms slides, each built once: portrait show rises from one own-height below,
     * landscape show enters from one own-width to the left, portrait hide drops one height down,
     * landscape hide leaves one width to the left. Visibility is set right after the animation
     * starts, whether or not it animates.
     */
    private void setSpeecnBtnVisibility(boolean show, boolean isAnim){
        if(show){
            if (mAnimSpeechBtnPorShow == null) {
                mAnimSpeechBtnPorShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                        1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                mAnimSpeechBtnPorShow.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnPorShow.setDuration(200);
            }
            if (mAnimSpeechBtnLandShow == null) {
                mAnimSpeechBtnLandShow = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                mAnimSpeechBtnLandShow.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnLandShow.setDuration(200);
            }
            if(isAnim){
                AiSpeechManager.getInstance().clearSpeechBtnAnimation();
                AiSpeechManager.getInstance().startSpeechBtnAnimation(AppContext.isLandscape()?mAnimSpeechBtnLandShow:mAnimSpeechBtnPorShow);
            }
            AiSpeechManager.getInstance().setSpeechBtnVisibility(View.VISIBLE);
        }else{
            if (mAnimSpeechBtnPorHide == null) {
                mAnimSpeechBtnPorHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                mAnimSpeechBtnPorHide.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnPorHide.setDuration(200);
            }
            if (mAnimSpeechBtnLandHide == null) {
                mAnimSpeechBtnLandHide = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, -1.0f, TranslateAnimation.RELATIVE_TO_SELF,
                        0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                mAnimSpeechBtnLandHide.setInterpolator(mLinearInterpolator);
                mAnimSpeechBtnLandHide.setDuration(200);
            }
            if(isAnim){
                AiSpeechManager.getInstance().clearSpeechBtnAnimation();
                AiSpeechManager.getInstance().startSpeechBtnAnimation(AppContext.isLandscape()?mAnimSpeechBtnLandHide:mAnimSpeechBtnPorHide);
            }
            AiSpeechManager.getInstance().setSpeechBtnVisibility(View.GONE);
        }
    }
    
    /**
     * Acts only on a change of state: showing when the bar is not visible, hiding when it is.
     * Offsets are absolute pixels of the title bar height. For example, with a height of 80 the
     * show slide runs from y -80 to 0 over 200 ms. If the dimension is 0 or less, no animation is
     * built or played and only visibility changes.
     */
    private void setOperationTitlebarVisibility(final boolean show, boolean isAnim) {
        if (mOperationTitlebar == null) {
            return;
        }
        int titleHeight = AppContext.getDimension(R.dimen.sogounav_common_titlebar_edit_height);
        if (show && mOperationTitlebar.getVisibility() != View.VISIBLE) {
            if (mAnimInputTitleshow == null && titleHeight > 0) {
                mAnimInputTitleshow = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f,
                        TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE,
                        -titleHeight, TranslateAnimation.ABSOLUTE, 0.0f);
                mAnimInputTitleshow.setInterpolator(mLinearInterpolator);
                mAnimInputTitleshow.setDuration(200);
            }

            if (titleHeight > 0 && isAnim) {
                mOperationTitlebar.clearAnimation();
                mOperationTitlebar.startAnimation(mAnimInputTitleshow);
            }
            mOperationTitlebar.setVisibility(View.VISIBLE);
            // The back-to-phone-map button is shown and hidden together with the title bar, but
            // only when phone map mode is enabled.
            if (ModeUtil.isPhoneMapEnabled()) {
                mBackToPhoneMapBtn.setVisibility(View.VISIBLE);
            }
        } else if (!show && mOperationTitlebar.getVisibility() == View.VISIBLE) {
            if (mAnimInputTitlePorHide == null && titleHeight > 0) {
                mAnimInputTitlePorHide = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f,
                        TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
                        TranslateAnimation.ABSOLUTE, -titleHeight);
                mAnimInputTitlePorHide.setInterpolator(mLinearInterpolator);
                mAnimInputTitlePorHide.setDuration(200);
            }

            // Both hide slides move the bar up by titleHeight; which one plays depends on the
            // orientation at call time.
            if (mAnimInputTitleLandHide == null && titleHeight > 0) {
                int tabWidth = AppContext.getDimension(R.dimen.sogounav_common_tab_width);
                mAnimInputTitleLandHide = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0.0f,
                        TranslateAnimation.ABSOLUTE, 0.0f, TranslateAnimation.ABSOLUTE, 0.0f,
                        TranslateAnimation.ABSOLUTE, -titleHeight);
                mAnimInputTitleLandHide.setInterpolator(mLinearInterpolator);
                mAnimInputTitleLandHide.setDuration(200);
            }

            if (titleHeight > 0 && isAnim) {
                mOperationTitlebar.clearAnimation();
                mOperationTitlebar.startAnimation(AppContext.isLandscape() ? mAnimInputTitleLandHide
                        : mAnimInputTitlePorHide);
            }
            mOperationTitlebar.setVisibility(View.GONE);
            if (ModeUtil.isPhoneMapEnabled()) {
                mBackToPhoneMapBtn.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Swaps drawables for the given theme. The search editor and user center button are restyled
     * only if they already have a background. The back-to-phone-map button is always restyled. The
     * title bar background alpha is set only in portrait: 255 at night and 153 (60%) by day. The
     * car team back button style receives the inverse flag.
     */
    public void setNightMode(boolean enable){
        final boolean isLand = AppContext.isLandscape();
        if (mTitlebarEditor != null) {
            if (mTitlebarEditor.getBackground() != null) {
                if (enable) {
                    mTitlebarEditor.setBackgroundDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_maptool_bg_r_night_selector));
                    mTitlebarEditor.setImageDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_col_ic_search_night_selector));
                } else {
                    mTitlebarEditor.setBackgroundDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_maptool_bg_r_selector));
                    mTitlebarEditor.setImageDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_col_ic_search_selector));
                }
            }
        }
        if (mUserCenterBtn != null) {
            if (mUserCenterBtn.getBackground() != null) {
                if (enable) {
                    mUserCenterBtn.setBackgroundDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_maptool_bg_l_night_selector));
                    mUserCenterBtn.setImageDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_col_ic_me_night_selector));
                } else {
                    mUserCenterBtn.setBackgroundDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_maptool_bg_l_selector));
                    mUserCenterBtn.setImageDrawable(AppContext
                            .getDrawable(R.drawable.sogounav_col_ic_me_selector));
                }
            }
        } 
        if (mBackToPhoneMapBtn!=null) {
            if (enable) {
                mBackToPhoneMapBtn.setImageDrawable(
                        AppContext.getDrawable(R.drawable.sogounav_back_to_phone_map_btn_selector_night));
            }else {
                mBackToPhoneMapBtn.setImageDrawable(
                        AppContext.getDrawable(R.drawable.sogounav_back_to_phone_map_btn_selector));
            }
        }
        if (mOperationTitlebar != null) {
            if (mOperationTitlebar.getBackground() != null && !isLand) {
                int alpha = enable ? 255 : 153;
                Drawable backgroundDrawable = mOperationTitlebar.getBackground();
                backgroundDrawable.setAlpha(alpha);
                mOperationTitlebar.setBackgroundDrawable(backgroundDrawable);
            }
        }
        CarMachineManager.getInstance().updateBackButtonStyle(mBackToCarTeamAppBtn, !enable);
    }

    /**
     * Forces a full rebuild whatever the orientation, leaving mSetViewMode at 0.
     */
    public void doFordConnection() {
        setupViews(true);
    }

    /**
     * The flag becomes true even when the view is missing or already running, so a later hide
     * still goes through its cleanup. Loading starts with the radar count at 0.
     */
    public void showGPSFetchLoading() {
        if (isGPSFetchingShow) {
            return;
        }
        if (mGPSFetchingView != null && !mGPSFetchingView.isRunning()) {
            mGPSFetchingView.startLoading();
            mGPSFetchingView.setVisibility(View.VISIBLE);
            mGPSFetchingView.setRadaNum(0);
        }
        isGPSFetchingShow = true;
    }

    /**
     * Clears any animation and hides the view, stopping the loading only if it is still running,
     * then clears the flag.
     */
    public void hideGPSFetchLoading() {
        if (!isGPSFetchingShow) {
            return;
        }
        if (mGPSFetchingView != null) {
            mGPSFetchingView.clearAnimation();
            mGPSFetchingView.setVisibility(View.GONE);
            if (mGPSFetchingView.isRunning()) {
                mGPSFetchingView.stopLoading();
            }
        }
        isGPSFetchingShow = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // On detach the indicator is hidden and its doExitNav is called, so loading does not
        // continue after the page leaves the window.
        super.onDetachedFromWindow();
        if (mGPSFetchingView != null) {
            hideGPSFetchLoading();
            mGPSFetchingView.doExitNav();
        }
    }

    /**
     * When the speech traffic view appears, the title bar is hidden without animation and only the
     * left tools stay. In portrait the bottom margin is raised by the traffic view height. When it
     * goes away, all tools except extra come back and the portrait margins are reset, but only on
     * MainPage with a controller present. The back-to-map tip is toggled only when it exists and
     * has children.
     */
    public void onSpeechTrafficViewStatusChange(boolean isShow) {
        if (isShow) {
            setOperationTitlebarVisibility(false, false);
            if (AppContext.getCurrentPage() instanceof MainPage) {
                if (mMapOperationController != null) {
                    mMapOperationController.setLeftToolsVisibility(View.VISIBLE);
                    mMapOperationController.setRightToolsVisibility(View.GONE);
                    mMapOperationController.setBottomToolsVisibility(View.GONE);
                    mMapOperationController.setExtraToolsVisibility(View.GONE);
                    if (!AppContext.isLandscape()) {
                        int traficHeight = AppContext.getDimension(R.dimen.sogounav_navispeech_poitraffic_height);
                        mMapOperationController.setMargins(0, 0, 0, traficHeight, false);
                    }
                }
            }
            if (backToMapTip != null && backToMapTip.getChildCount() > 0) {
                backToMapTip.setVisibility(View.GONE);
            }
        } else {
            if (AppContext.getCurrentPage() instanceof MainPage) {
                if (mMapOperationController != null) {
                    mMapOperationController.setLeftToolsVisibility(View.VISIBLE);
                    mMapOperationController.setRightToolsVisibility(View.VISIBLE);
                    setOperationTitlebarVisibility(true, false);
                    mMapOperationController.setBottomToolsVisibility(View.VISIBLE);
                    mMapOperationController.setExtraToolsVisibility(View.GONE);
                    if (!AppContext.isLandscape()) {
                        mMapOperationController.setMargins(0, 0, 0, 0, true);
                    }
                }
            }
            if (backToMapTip != null && backToMapTip.getChildCount() > 0) {
                backToMapTip.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * The static flag is set first so that a later rebuild keeps the entrance visible, even if the
     * view is not bound yet.
     */
    public void showAwardEntrance() {
        isAwardShow = true;
        if (mAwardsEntrance != null && mAwardsEntrance.getVisibility() != View.VISIBLE) {
            mAwardsEntrance.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Clears the static flag so later rebuilds keep the entrance hidden.
     */
    public void hideAwardEntrance() {
        isAwardShow = false;
        if (mAwardsEntrance != null && mAwardsEntrance.getVisibility() != View.GONE) {
            mAwardsEntrance.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the build state so the next setupViews call rebuilds whatever the orientation.
     */
    public void onDestroy() {
        mSetViewMode = 0;
    }

    /**
     * A no-op while the car team button reference is null.
     */
    public void onCarTeamStatusChanged(boolean isConnected) {
        if (mBackToCarTeamAppBtn != null) {
            mBackToCarTeamAppBtn.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Replaces the button's layout params with the standard map button size, aligned to the
     * parent's left and bottom (-1 equals RelativeLayout.TRUE). The bottom margin adds one button
     * height to the given margin: a margin of 20 with a height of 60 gives 80.
     */
    public void setBackToCarTeamAppMargin(int margin){
        if(mBackToCarTeamAppBtn!= null){
            RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(AppContext.getDimension(R.dimen.sogounav_common_map_button_width), AppContext.getDimension(R.dimen.sogounav_common_map_button_height));
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
            lp.setMargins(0, 0, 0, margin+AppContext.getDimension(R.dimen.sogounav_common_map_button_height));
            mBackToCarTeamAppBtn.setLayoutParams(lp);
        }
    }
}
