/*
 * Builds and lays out the driving-route detail screen over the map: a title bar, a route scheme
 * list, a tips strip, a start-navigation button with a countdown, and a column of passing-info
 * toggle buttons. setRouteDriveView arranges these blocks for landscape or portrait.
 * setCommonButtonMargin then moves the map's buttons and map margins, and through
 * setPassingPosition the passing column, clear of whatever covers the map: the content panel, the
 * tips strip, or a pop layer registered with onPopLayerShown. Clicks and raw touches are forwarded
 * to the RouteDriveDetailListener supplied by the page. Day and night styling is applied by
 * changeDayMode, which reads the search-along state kept in isclear.
 */
package com.evrovan.map.android.sogounav.route.drive.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.click.ViewClickTracker;
import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.maps.util.SpannableHelper;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechManager;
import com.evrovan.map.android.sogounav.aispeech.AiSpeechState;
import com.evrovan.map.android.sogounav.aispeech.CycleWave;
import com.evrovan.map.android.sogounav.carmachine.CarMachineManager;
import com.evrovan.map.android.sogounav.operation.MapOperationController;
import com.evrovan.map.android.sogounav.route.drive.RouteDrivePage;
import com.evrovan.map.android.sogounav.DayNightManager;
import com.evrovan.map.android.sogounav.widget.LineLayout;
import com.evrovan.map.android.sogounav.widget.NavSpeedBoard2;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.UiPoster;
import com.evrovan.map.mobile.utils.DisplayUtils;
import com.evrovan.map.mobile.utils.StringUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.ObjectUtils;

/**
 * Orientation-aware view for the route detail page; it implements OnClickListener so that one
 * onClick switch handles every button, whether the button was registered directly or through the
 * tracking wrapper.
 */
public class RouteDriveDetailPageView extends BaseView implements View.OnClickListener {

    private static final String TAG = "RouteDriveDetailPageView";

    /**
     * Receives every user action from this view; the passing-button branches of onClick and
     * dispatchTouchEvent call it without a null check, so it must be set whenever those can fire.
     */
    private RouteDriveDetailListener mListener;
    private MapWrapperController mMapWrapperController;
    private MapOperationController mMapOperationController;
    private RouteDrivePage page;

    private View mTitlebarLayout;
    private TextView mTitle;
    private ViewGroup mContentLayout;
    private ViewGroup mTipsLayout;
    private LineLayout mLineLayout;
    private View mStartNavBtn;
    private View mStartNavCountdown;
    private ImageView mStartNavIcon;
    private ImageView mStartNavCdBg;
    private TextView mStartNavCdTxt;
    private TextView mStartNavTxt;

    private View mLanscapeTitleSettings;
    private ViewGroup mSchemeLayout;

    private View mRouteDrivePassingCity;
    private View mRouteDrivePassingOffline;
    private View mRouteDrivePassingService;
    private View mRouteDriveSearchAlong;

    private ImageView mRouteDrivePassingCityImg;
    private ImageView mRouteDrivePassingServiceImg;
    private ImageView mRouteDriveSearchAlongImg;

    private TextView mRouteDrivePassingCityTxt;
    private TextView mRouteDrivePassingServiceTxt;
    private TextView mRouteDrivePassingOfflineTxt;
    private TextView mRouteDriveSearchAlongTxt;

    private ImageView mRouteDrivePassingOfflineDown;
    private ImageView mRouteDrivePassingOfflineUp;

    private View mRouteDrivePassingRoad;
    private ImageView mRouteDrivePassingRoadImg;
    private TextView mRouteDrivePassingRoadTxt;
    private LinearLayout mRouteDrivePassingLin;
    private NavSpeedBoard2 mSpeedBoard;
    /**
     * Selects which search-along icon set is shown: true picks the clear icons, false the search
     * icons. changeDayMode reads it when restyling, and updateSearchAlongBtnState writes it.
     */
    private boolean isclear = false;
    private View mBackToCarTeamAppBtn;
    /**
     * Pop layer currently covering the map, or null when none is shown; while it is set, its size
     * replaces the fixed content-panel dimensions in every margin calculation.
     */
    private View mPopLayerView;

    /**
     * Builds the whole view tree at once; setupViews must run before changeDayMode, because
     * changeDayMode restyles views that setupViews looks up.
     */
    public RouteDriveDetailPageView(Context context, RouteDrivePage page, RouteDriveDetailListener listener, MapWrapperController mMapWrapperController,
            MapOperationController mMapOperationController) {
        super(context, page);
        mListener = listener;
        this.mMapWrapperController = mMapWrapperController;
        this.mMapOperationController = mMapOperationController;
        this.page = page;
        setupViews();
        // Passes the inverse of the night flag, because changeDayMode takes a day-mode flag.
        changeDayMode(!DayNightManager.getInstance().isNightMode());
    }

    @Override
    public void doConfigurationChanged() {
        // The page prepares for the change first, and only then is the orientation-specific layout
        // re-applied.
        page.prepareConfigurationChange();
        setRouteDriveView();
    }

    /**
     * Restyles the five passing and search-along buttons as a block; true gives the day selectors
     * and text colours, false gives the night ones. The search-along icon also depends on isclear,
     * so it keeps showing its clear or search state across a mode switch.
     */
    public void changeDayMode(boolean isDayMode) {
        if (isDayMode) {
            // day
            mRouteDrivePassingRoad.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mRouteDrivePassingRoadImg.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_road_selector));
            mRouteDrivePassingRoadTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_d_color));
            mRouteDrivePassingCity.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mRouteDrivePassingCityImg.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_city_selector));
            mRouteDrivePassingCityTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_d_color));
            mRouteDrivePassingService.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mRouteDrivePassingServiceImg.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_service_selector));
            mRouteDrivePassingServiceTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_d_color));
            mRouteDrivePassingOffline.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mRouteDrivePassingOfflineUp.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_up_selector));
            mRouteDrivePassingOfflineDown.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_down_selector));
            mRouteDrivePassingOfflineTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_d_color));
            mRouteDriveSearchAlong.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            mRouteDriveSearchAlongImg.setImageDrawable(AppContext.getDrawable(isclear ? R.drawable.sogounav_col_ic_route_along_clear_selector
                    : R.drawable.sogounav_col_ic_route_search_along_selector));
            mRouteDriveSearchAlongTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_d_color));
        } else {
            // night
            mRouteDrivePassingRoad.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mRouteDrivePassingRoadImg.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_road_night_selector));
            mRouteDrivePassingRoadTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
            mRouteDrivePassingCity.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mRouteDrivePassingCityImg.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_city_night_selector));
            mRouteDrivePassingCityTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
            mRouteDrivePassingService.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mRouteDrivePassingServiceImg.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_service_night_selector));
            mRouteDrivePassingServiceTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
            mRouteDrivePassingOffline.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mRouteDrivePassingOfflineUp.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_up_night_selector));
            mRouteDrivePassingOfflineDown.setImageDrawable(AppContext.getDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_down_night_selector));
            mRouteDrivePassingOfflineTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
            mRouteDriveSearchAlong.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            mRouteDriveSearchAlongImg.setImageDrawable(AppContext.getDrawable(isclear ? R.drawable.sogounav_col_ic_route_along_clear_night_selector
                    : R.drawable.sogounav_col_ic_route_search_along_night_selector));
            mRouteDriveSearchAlongTxt.setTextColor(AppContext.getColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
        }
        // The back-to-car-team button is styled through CarMachineManager, not here; the current
        // field value is passed, and it may be null.
        CarMachineManager.getInstance().setBackButtonDayMode(mBackToCarTeamAppBtn, isDayMode);
    }

    /**
     * Inflates the page layout into this view, looks up every child, wires click listeners, and
     * then applies the orientation layout. Most buttons get the listener wrapped by
     * ViewClickTracker. The title bar and the start-navigation button are registered with this
     * directly.
     */
    public void setupViews() {
        // Wrapped once and shared by the buttons registered below; each click still ends in
        // onClick through the wrapper.
        View.OnClickListener listener = (View.OnClickListener) ViewClickTracker.wrap(this);

        inflate(getContext(), R.layout.sogounav_route_drive_page_view, this);

        mRouteDrivePassingLin = (LinearLayout) findViewById(R.id.sogounav_RouteDrivePassingLin);
        mRouteDrivePassingRoad = findViewById(R.id.sogounav_RouteDrivePassingRoad);
        mRouteDrivePassingRoadImg = (ImageView) findViewById(R.id.sogounav_RouteDrivePassingRoadImg);
        mRouteDrivePassingRoadTxt = (TextView) findViewById(R.id.sogounav_RouteDrivePassingRoadTxt);
        mRouteDrivePassingCity = findViewById(R.id.sogounav_RouteDrivePassingCity);
        mRouteDrivePassingCityImg = (ImageView) findViewById(R.id.sogounav_RouteDrivePassingCityImg);
        mRouteDrivePassingCityTxt = (TextView) findViewById(R.id.sogounav_RouteDrivePassingCityTxt);
        mRouteDrivePassingService = findViewById(R.id.sogounav_RouteDrivePassingService);
        mRouteDrivePassingServiceImg = (ImageView) findViewById(R.id.sogounav_RouteDrivePassingServiceImg);
        mRouteDrivePassingServiceTxt = (TextView) findViewById(R.id.sogounav_RouteDrivePassingServiceTxt);
        mRouteDrivePassingOffline = findViewById(R.id.sogounav_RouteDrivePassingOffline);
        mRouteDrivePassingOfflineUp = (ImageView) findViewById(R.id.sogounav_RouteDrivePassingOfflineIconUp);
        mRouteDrivePassingOfflineDown = (ImageView) findViewById(R.id.sogounav_RouteDrivePassingOfflineIconDown);
        mRouteDrivePassingOfflineTxt = (TextView) findViewById(R.id.sogounav_RouteDrivePassingOfflineText);

        mRouteDriveSearchAlong = findViewById(R.id.sogounav_RouteDriveSearchAlong);
        mRouteDriveSearchAlongImg = (ImageView) findViewById(R.id.sogounav_RouteDriveSearchAlongImg);
        mRouteDriveSearchAlongTxt = (TextView) findViewById(R.id.sogounav_RouteDriveSearchAlongTxt);
        mRouteDrivePassingRoad.setOnClickListener(listener);
        mRouteDrivePassingCity.setOnClickListener(listener);
        mRouteDrivePassingService.setOnClickListener(listener);
        mRouteDrivePassingOffline.setOnClickListener(listener);
        mRouteDriveSearchAlong.setOnClickListener(listener);

        mTitlebarLayout = findViewById(R.id.sogounav_titlebar_layout);
        mLanscapeTitleSettings = findViewById(R.id.sogounav_drive_titel_landscape_settings);
        mTitle = (TextView) findViewById(R.id.sogounav_title);
        mTipsLayout = (ViewGroup) findViewById(R.id.sogounav_tips_layout);
        mContentLayout = (ViewGroup) findViewById(R.id.sogounav_route_content_layout);
        mSchemeLayout = (ViewGroup) findViewById(R.id.sogounav_route_scheme_layout);
        mStartNavBtn = findViewById(R.id.sogounav_start_nav_button);
        mStartNavIcon = (ImageView) findViewById(R.id.sogounav_start_nav_icon);
        mStartNavCountdown = findViewById(R.id.sogounav_start_nav_countdown);
        mStartNavTxt = (TextView) findViewById(R.id.sogounav_start_nav_txt);
        mStartNavCdTxt = (TextView) findViewById(R.id.sogounav_start_nav_countdown_text);
        mStartNavCdBg = (ImageView) findViewById(R.id.sogounav_start_nav_countdown_bg);
        // In portrait with the new-user task bar showing, the title bar is pushed down by the
        // progress bar height so the two do not overlap. The existing layout params are changed in
        // place.
        if (!AppContext.isLandscape() && AiSpeechState.isNewUserTaskShowing()) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTitlebarLayout.getLayoutParams();
            int topMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_new_user_task_progress_height);
            lp.setMargins(0, topMargin, 0, 0);
        }
        mTitlebarLayout.setOnClickListener(this);
        findViewById(R.id.sogounav_back).setOnClickListener(listener);
        mLanscapeTitleSettings.findViewById(R.id.sogounav_cancel).setOnClickListener(listener);
        findViewById(R.id.sogounav_settings_lans).setOnClickListener(listener);
        findViewById(R.id.sogounav_settings_port).setOnClickListener(listener);
        mTipsLayout.findViewById(R.id.sogounav_delete).setOnClickListener(listener);
        mStartNavBtn.setOnClickListener(this);

        // Tips start hidden; showRouteTips makes them visible, and visibility decides whether
        // setCommonButtonMargin adds the tips height.
        mTipsLayout.setVisibility(View.GONE);

        // The scheme list is created in code and fills the scheme container; it receives the same
        // listener because RouteDriveDetailListener extends its listener interface.
        mLineLayout = new LineLayout(getContext(), mListener);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mSchemeLayout.addView(mLineLayout, lp);

        // Applies orientation layout before any scheme data arrives; setDriveScheme re-applies the
        // list orientation later.
        setRouteDriveView();

        setNightMode(DayNightManager.getInstance().isNightMode());
    }

    /**
     * Recomputes layout params for the current orientation from scratch each time it runs, so it
     * is safe to call again on a configuration change or a car connection.
     */
    private void setRouteDriveView() {
        boolean isLandscape = AppContext.isLandscape();
        if (mContentLayout != null) {
            mContentLayout.setVisibility(View.VISIBLE);
        }
        // Both references are cleared on every relayout; while they are null,
        // setCommonButtonMargin skips the speed-board and car-team button margin updates.
        mSpeedBoard = null;
        mBackToCarTeamAppBtn = null;
        // Landscape: a vertical scheme list in a fixed-width content panel to the right of the
        // landscape settings bar. The tips strip sits to the right of the panel, indented by one
        // map-button width.
        if (isLandscape) {
            mLineLayout.setOrientation(LinearLayout.VERTICAL);
            mTitlebarLayout.setVisibility(View.GONE);
            mLanscapeTitleSettings.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams contentLayoutLp = new RelativeLayout.LayoutParams(RouteDrivePage.getContentWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayoutLp.addRule(RelativeLayout.RIGHT_OF, mLanscapeTitleSettings.getId());
            mContentLayout.setLayoutParams(contentLayoutLp);

            RelativeLayout.LayoutParams tipsLayoutLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppContext.getDimensionPixelSize(R.dimen.sogounav_route_tips_layout_height));
            tipsLayoutLP.addRule(RelativeLayout.RIGHT_OF, mContentLayout.getId());
            tipsLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            tipsLayoutLP.leftMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width);
            tipsLayoutLP.rightMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            tipsLayoutLP.topMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            tipsLayoutLP.bottomMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            mTipsLayout.setLayoutParams(tipsLayoutLP);
        } else {
            mLineLayout.setOrientation(LinearLayout.HORIZONTAL);
            mTitlebarLayout.setVisibility(View.VISIBLE);
            mLanscapeTitleSettings.setVisibility(View.GONE);

            RelativeLayout.LayoutParams tipsLayoutLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppContext.getDimensionPixelSize(R.dimen.sogounav_route_tips_layout_height));
            tipsLayoutLP.addRule(RelativeLayout.BELOW, mTitlebarLayout.getId());
            tipsLayoutLP.leftMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            tipsLayoutLP.rightMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            tipsLayoutLP.topMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            tipsLayoutLP.bottomMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            mTipsLayout.setLayoutParams(tipsLayoutLP);

            RelativeLayout.LayoutParams contentLayoutLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppContext.getDimensionPixelSize(R.dimen.sogounav_route_drive_container_height) + AppContext.getDimensionPixelSize(R.dimen.sogounav_route_drive_button_layout_height));
            contentLayoutLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            mContentLayout.setLayoutParams(contentLayoutLp);
        }
        setNightMode(DayNightManager.getInstance().isNightMode());
        // Dog view binding and margin updates run only while this page is the current page, so
        // another page's map margins are left alone.
        if (AppContext.getCurrentPage() instanceof RouteDrivePage) {
            setDogView();
            setCommonButtonMargin();
        }
    }

    /**
     * Shows the tips strip with an icon and text; nothing happens if the resource id is not
     * positive or the text is empty. The type chooses three things: clickability (1 and 4), how
     * the bitmap is loaded (1, 3 and 4 from the drawable, others by direct decode), and styled
     * text (4 only).
     */
    public void showRouteTips(int img_id, String tips, int type) {
        if (img_id <= 0 || ObjectUtils.isEmpty(tips)) {
            return;
        }
        if (mTipsLayout != null) {
            mTipsLayout.setVisibility(View.VISIBLE);
            // Only these types forward strip taps to onTipsLayoutClick; for other types the
            // listener is removed, so a strip reused from an earlier clickable tip stops reacting.
            if (type == 1 || type == 4) {
                mTipsLayout.setClickable(true);
                mTipsLayout.setOnClickListener(this);
            } else {
                mTipsLayout.setClickable(false);
                mTipsLayout.setOnClickListener(null);
            }
            Bitmap mBitmap = null;
            if (type == 1 || type == 3 || type == 4) {
                // The drawable is cast to BitmapDrawable, so these types need an image resource
                // that loads as a bitmap drawable.
                mBitmap = ((BitmapDrawable) AppContext.getDrawable(img_id)).getBitmap();
            } else {
                // Equal source and target density of DENSITY_XHIGH means no density scaling, so
                // the bitmap keeps the pixel size of the resource file whatever the screen
                // density.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = false;
                opts.inSampleSize = 1;
                opts.inDensity = DisplayMetrics.DENSITY_XHIGH;
                opts.inTargetDensity = DisplayMetrics.DENSITY_XHIGH;
                mBitmap = BitmapFactory.decodeResource(AppContext.getContext().getResources(), img_id, opts);
            }
            ((ImageView) mTipsLayout.findViewById(R.id.sogounav_icon)).setImageBitmap(mBitmap);

            // Type 4 colours one fixed phrase blue. Its position is found in the formatted text,
            // not in the raw tips, so the range matches what is actually displayed. For example, a
            // match at index 5 in a phrase of length 6 gives the range {5, 11}.
            if (type == 4) {
                String htmlText = StringUtils.formatText(tips);
                String plateInfoText = "\u6dfb\u52a0\u8f66\u724c\u4fe1\u606f";
                int start = htmlText.indexOf(plateInfoText);
                int end = start + plateInfoText.length();
                int[][] ranges = new int[][] {
                    { start, end }
                };

                int[] colors = new int[] {
                    AppContext.getColor(R.color.sogounav_blue)
                };

                SpannableString spText = SpannableHelper.buildSpannable(htmlText, ranges, colors, null, null);
                ((TextView) mTipsLayout.findViewById(R.id.sogounav_dis)).setText(spText);
            } else {
                SpannableString spText = new SpannableString(tips);
                ((TextView) mTipsLayout.findViewById(R.id.sogounav_dis)).setText(spText);
            }
            // The strip's visibility changed, so the map's buttons and margins are recomputed to
            // include its height.
            setCommonButtonMargin();
        }
    }

    /**
     * Guards against a null strip, so it can be asked at any time.
     */
    public boolean isRouteTipsShowing() {
        return mTipsLayout != null && mTipsLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Margins are recomputed only when the strip was actually visible, so repeated calls cost
     * nothing.
     */
    public void hideRouteTips() {
        if (mTipsLayout.getVisibility() == View.VISIBLE) {
            mTipsLayout.setVisibility(View.GONE);
            setCommonButtonMargin();
        }
    }

    public void setMMStartSpeedLimit() {
    }

    /**
     * Places the speech dog's wave view and binds it, with the orientation's dog image, to
     * AiSpeechManager. The layout params object survives orientation changes, so each branch
     * clears the rules the other branch set; addRule with 0 removes a rule.
     */
    public void setDogView() {
        final CycleWave cycleWave = (CycleWave) findViewById(R.id.sogounav_speech_dog_cyclewave_page);
        // Landscape: the wave is centred vertically on the left edge, with only a left margin.
        if (AppContext.isLandscape()) {
            ImageView changeImageView = (ImageView) findViewById(R.id.sogounav_routedrive_voice_dog);
            ViewGroup.LayoutParams cycleWaveView = cycleWave.getLayoutParams();
            // Rules are changed only for RelativeLayout params; other parent types keep their
            // layout, but the views are still bound below.
            if (cycleWaveView instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.CENTER_VERTICAL,
                        RelativeLayout.TRUE);
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.ALIGN_PARENT_LEFT,
                        RelativeLayout.TRUE);
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                ((RelativeLayout.LayoutParams) cycleWaveView).leftMargin = (int) AppContext
                        .getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin_page);
                ((RelativeLayout.LayoutParams) cycleWaveView).rightMargin = 0;
                ((RelativeLayout.LayoutParams) cycleWaveView).topMargin = 0;
                ((RelativeLayout.LayoutParams) cycleWaveView).bottomMargin = 0;
                cycleWave.setLayoutParams(cycleWaveView);
            }
            AiSpeechManager.getInstance().bindViews(cycleWave, changeImageView, changeImageView);
        } else {
            // Portrait: the wave sits in the bottom-right corner, with the small margin on the
            // right and bottom.
            ImageView changeImageView = (ImageView) findViewById(R.id.sogounav_routedrive_voice_dog_port);
            ViewGroup.LayoutParams cycleWaveView = cycleWave.getLayoutParams();
            if (cycleWaveView instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.CENTER_VERTICAL, 0);
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.TRUE);
                ((RelativeLayout.LayoutParams) cycleWaveView).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
                        RelativeLayout.TRUE);
                ((RelativeLayout.LayoutParams) cycleWaveView).rightMargin = (int) AppContext
                        .getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin_page_small);
                ((RelativeLayout.LayoutParams) cycleWaveView).leftMargin = 0;
                ((RelativeLayout.LayoutParams) cycleWaveView).topMargin = 0;
                ((RelativeLayout.LayoutParams) cycleWaveView).bottomMargin = (int) AppContext
                        .getDimension(R.dimen.sogounav_navispeech_circle_wave_common_magin_page_small);
                cycleWave.setLayoutParams(cycleWaveView);
            }
            AiSpeechManager.getInstance().bindViews(cycleWave, changeImageView, changeImageView);
        }
    }

    /**
     * Derives how far the map buttons and the map content must be inset, from orientation, tips
     * visibility and the pop layer. It then positions the passing column, which reads the
     * pop-layer measurements taken here.
     */
    public void setCommonButtonMargin() {
        if (!(AppContext.getCurrentPage() instanceof RouteDrivePage)) {
            return;
        }

        boolean isLandscape = AppContext.isLandscape();

        // Zero unless the tips strip is visible, so hiding the tips pulls the buttons back up.
        int tipHeight = 0;
        if (mTipsLayout.getVisibility() == View.VISIBLE) {
            tipHeight = AppContext.getDimensionPixelSize(R.dimen.sogounav_route_tips_layout_height);
        }
        final int margin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_margin);

        // Landscape insets from the left. Example without a pop layer: a content width of 400 and
        // a title bar width of 80 give margin_l 480. With margin 10, tips 60 and map offset 20,
        // the map margins become (500, 90, 20, 20).
        if (isLandscape) {
            int margin_l = 0;
            // getWidth reflects the last layout pass, so a pop layer that has not been laid out
            // yet is measured instead.
            if (mPopLayerView != null) {
                margin_l = mPopLayerView.getWidth();
                if (margin_l == 0) {
                    // Measuring with UNSPECIFIED specs leaves a measured width in the pop layer,
                    // which setPassingPosition later reads when getWidth is still 0.
                    mPopLayerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    margin_l = mPopLayerView.getMeasuredWidth();
                }
            } else {
                margin_l = RouteDrivePage.getContentWidth() + AppContext.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_landscape_width);
            }
            mMapOperationController.setButtonMargins(margin_l, margin + tipHeight, 0,
                    0, true);
            int offset = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_map_margin);
            mMapWrapperController.setMapMargins(offset + margin_l, offset + margin + tipHeight, offset,
                    offset);
        } else {
            // Portrait insets from the bottom, by the pop layer's height or by the content panel's
            // height.
            int bottom_margin = 0;
            if (mPopLayerView != null) {
                // The pop layer is measured at the exact screen width. The height bound
                // Integer.MAX_VALUE >> 1 is the largest size that fits MeasureSpec's 30 size bits,
                // so the height comes from the content alone.
                int w = View.MeasureSpec.makeMeasureSpec(DisplayUtils.getDisplayMetrics(AppContext.getContext()).widthPixels,
                        View.MeasureSpec.EXACTLY);
                int h = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1, View.MeasureSpec.AT_MOST);
                mPopLayerView.measure(w, h);
                bottom_margin = mPopLayerView.getMeasuredHeight();
            } else {
                bottom_margin = AppContext.getDimensionPixelSize(R.dimen.sogounav_route_drive_container_height)
                            + AppContext.getDimensionPixelSize(R.dimen.sogounav_route_drive_button_layout_height);
            }
            // When the car team is showing, the final flag to setButtonMargins is false, and the
            // secondary buttons get their own inset, two map-button widths from the left with the
            // same bottom margin.
            boolean is_show_car_team = CarMachineManager.getInstance().isCarTeamShowing();
            mMapOperationController.setButtonMargins(0,
                    margin + tipHeight + AppContext.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_height), 0, bottom_margin,
                    !is_show_car_team);
            if (is_show_car_team) {
                mMapOperationController.setSecondaryButtonMargins(AppContext.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width) * 2, 0, 0,
                        bottom_margin);
            }
            int offset = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_map_margin);
            // Example: map offset 20, margin 10, tips 0, title bar 60 and bottom_margin 300 give
            // map margins (20, 90, 20, 320).
            mMapWrapperController.setMapMargins(offset, offset + margin + tipHeight + AppContext.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_height),
                    offset, offset + bottom_margin);
            if (mSpeedBoard != null) {
                RelativeLayout.LayoutParams speedLayoutParams = (RelativeLayout.LayoutParams) mSpeedBoard
                        .getLayoutParams();
                speedLayoutParams.setMargins(margin, margin + AppContext.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_height), 0, 0);
            }

            // The car-team button is lifted by the same bottom inset as the map buttons, so it
            // stays above the panel or pop layer.
            if (mBackToCarTeamAppBtn != null) {
                RelativeLayout.LayoutParams lp_team = (RelativeLayout.LayoutParams) mBackToCarTeamAppBtn.getLayoutParams();
                lp_team.bottomMargin = bottom_margin;
            }
        }
        // Runs last, so in both orientations the pop layer has just been measured when the passing
        // column reads its size.
        setPassingPosition(isLandscape);
    }

    public void setNightMode(boolean isNight) {
        
    }

    @Override
    public void onClick(View v) {
        // One dispatch for every registered view; each case maps a view id to one listener
        // callback.
        switch (v.getId()) {
        case R.id.sogounav_titlebar_layout:
            if (mListener != null) {
                mListener.onTitlebarClick();
            }
            break;
        case R.id.sogounav_back:
        case R.id.sogounav_cancel:
            if (mListener != null) {
                mListener.onBackClick();
            }
            break;
        case R.id.sogounav_settings_lans:
        case R.id.sogounav_settings_port:
            if (mListener != null) {
                mListener.onSettingsClick();
            }
            break;
        case R.id.sogounav_tips_layout:
            if (mListener != null) {
                mListener.onTipsLayoutClick();
            }
            break;
        case R.id.sogounav_delete:
            if (mListener != null) {
                mListener.onDeleteTipsClick();
            }
            break;
        case R.id.sogounav_start_nav_button:
            if (mListener != null) {
                mListener.onStartNavClick();
            }
            break;
        // City, service and road form an exclusive group: tapping one flips its selection, clears
        // the other two, and reports the new state. Offline and search-along only report the tap.
        case R.id.sogounav_RouteDrivePassingCity:
            boolean isSelected = mRouteDrivePassingCity.isSelected();
            mRouteDrivePassingCity.setSelected(!isSelected);
            mRouteDrivePassingService.setSelected(false);
            mRouteDrivePassingRoad.setSelected(false);
            // Reports the flipped state: a tap on an unselected city button sends true, and a
            // second tap sends false.
            mListener.onPassingCityChanged(!isSelected);
            break;
        case R.id.sogounav_RouteDrivePassingService:
            isSelected = mRouteDrivePassingService.isSelected();
            mRouteDrivePassingService.setSelected(!isSelected);
            mRouteDrivePassingCity.setSelected(false);
            mRouteDrivePassingRoad.setSelected(false);
            mListener.onPassingServiceChanged(!isSelected);
            break;
        case R.id.sogounav_RouteDrivePassingOffline:
            mListener.onPassingOfflineClick(mRouteDrivePassingOffline);
            break;
        case R.id.sogounav_RouteDrivePassingRoad:
            isSelected = mRouteDrivePassingRoad.isSelected();
            mRouteDrivePassingRoad.setSelected(!isSelected);
            mRouteDrivePassingService.setSelected(false);
            mRouteDrivePassingCity.setSelected(false);
            mListener.onPassingRoadChanged(!isSelected);
            break;
        case R.id.sogounav_RouteDriveSearchAlong:
            mListener.onSearchAlongClick();
            break;
        }
    }

    /**
     * Shows the arrival prefix followed by the destination, cutting off everything from the first
     * "|". For example "Name|about 1h" becomes prefix + "Name". A title without "|" is kept whole,
     * and a null or empty title shows the prefix alone.
     */
    public void setTitle(CharSequence title) {
        String tips = AppContext.getString(R.string.sogounav_route_common_title_arrive);
        if (ObjectUtils.isNotEmpty(title)) {
            String str = String.valueOf(title);
            int index = str.indexOf("|");
            // ex: 八达岭城城|约1小时14分
            if (str.contains("|")) {
                str = str.substring(0, index);
            }
            title = tips + str;
        } else {
            title = tips;
        }
        mTitle.setText(title);
    }

    /**
     * A null lines array is ignored. After new lines are set, the list orientation is re-applied
     * for the current screen orientation.
     */
    public void setDriveScheme(int selectIndex, DriveLines.DriveLine... lines) {
        if (lines != null) {
            mLineLayout.setLine(selectIndex, lines);
            if (AppContext.isLandscape()) {
                mLineLayout.setOrientation(LinearLayout.VERTICAL);
            } else {
                mLineLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
        }
    }

    /**
     * Callbacks from this view to the page. It extends the scheme list's listener so one object
     * serves both.
     */
    public interface RouteDriveDetailListener extends LineLayout.LineLayoutListener {

        void onTipsLayoutClick();

        void onDeleteTipsClick();

        void onTitlebarClick();

        void onBackClick();

        void onSearchAlongClick();

        void onSettingsClick();

        void onPassingCityChanged(boolean isSelected);

        void onPassingServiceChanged(boolean isSelected);

        void onPassingOfflineClick(View v);

        void onPassingRoadChanged(boolean isSelected);

        /**
         * Sees every touch before this view's children; returning true consumes the event, and
         * dispatchTouchEvent then skips normal dispatch.
         */
        boolean onDispatchTouch(MotionEvent ev);

    }

    /**
     * The flag and the icon are updated inside the posted Runnable, so changeDayMode sees the new
     * isclear only after it has run. The drawable is picked from four choices, clear or search
     * combined with night or day, and the label switches between the clear and search strings.
     */
    public void updateSearchAlongBtnState(final boolean isClear) {
            UiPoster.post(new Runnable() {
                
                @Override
                public void run() {
                    isclear = isClear;
                    Drawable drawable = isclear ? DayNightManager.getInstance().isNightMode() ? AppContext
                            .getDrawable(R.drawable.sogounav_col_ic_route_along_clear_night_selector)
                            : AppContext.getDrawable(R.drawable.sogounav_col_ic_route_along_clear_selector)
                            : DayNightManager.getInstance().isNightMode() ? AppContext
                                    .getDrawable(R.drawable.sogounav_col_ic_route_search_along_night_selector) : AppContext
                                    .getDrawable(R.drawable.sogounav_col_ic_route_search_along_selector);
                    mRouteDriveSearchAlongTxt.setText(isclear ? R.string.sogounav_drive_search_along_icon_clear
                            : R.string.sogounav_drive_search_along_icon);
                    mRouteDriveSearchAlongImg.setImageDrawable(drawable);
                }
            });
    }

    /**
     * Stores the pop layer for margin calculations and treats it as hiding the route content; the
     * content panel is hidden only in portrait.
     */
    public void onPopLayerShown(View view) {
        mPopLayerView = view;
        onRouteContentShow(false);
    }

    /**
     * Clearing the reference makes the margin code fall back to the fixed content-panel
     * dimensions.
     */
    public void onPopLayerHiden() {
        mPopLayerView = null;
        onRouteContentShow(true);
    }

    /**
     * Content visibility changes only in portrait, because the landscape panel sits beside the
     * map. Margins are recomputed in both cases.
     */
    public void onRouteContentShow(boolean isShow) {
        if (isShow) {
            if (!AppContext.isLandscape() && mContentLayout != null) {
                mContentLayout.setVisibility(View.VISIBLE);
            }
            setCommonButtonMargin();
        } else {
            if (!AppContext.isLandscape() && mContentLayout != null) {
                mContentLayout.setVisibility(View.GONE);
            }
            setCommonButtonMargin();
            // Runs after the margin update; hideRouteTips recomputes the margins again only if the
            // tips were visible.
            hideRouteTips();
        }
    }

    /**
     * Re-selects a line in the existing list; does nothing before the list exists.
     */
    public void selectLine(int mLineType) {
        if (mLineLayout != null) {
            mLineLayout.setLine(mLineType);
        }
    }

    /**
     * Pins the passing-button column to the bottom and moves it clear of the panel or pop layer.
     * It relies on getMeasuredWidth or getMeasuredHeight, which setCommonButtonMargin fills just
     * before calling it.
     */
    public void setPassingPosition(boolean isLandscape) {
        if (isLandscape) {
            int margin_l = 0;
            if (mPopLayerView != null) {
                margin_l = mPopLayerView.getWidth() > 0 ? mPopLayerView.getWidth() : mPopLayerView.getMeasuredWidth();
            } else {
                margin_l = RouteDrivePage.getContentWidth() + AppContext.getDimensionPixelSize(R.dimen.sogounav_common_titlebar_landscape_width);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            // With a pop layer, the RIGHT_OF anchor is removed and a left margin of the layer's
            // width is used instead, because the layer is not a sibling the rule could point at.
            if (mPopLayerView != null) {
                lp.addRule(RelativeLayout.RIGHT_OF, 0);
                lp.leftMargin = margin_l;
            } else {
                lp.addRule(RelativeLayout.RIGHT_OF, mContentLayout.getId());
            }
            lp.bottomMargin = AppContext.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
            mRouteDrivePassingLin.setLayoutParams(lp);
        } else {
            // Example without a pop layer: container 240, button row 60 and map button 50 give a
            // bottom margin of 350, so the column floats one button height above the panel.
            int margin_b = 0;
            if (mPopLayerView != null) {
                margin_b = mPopLayerView.getMeasuredHeight();
                margin_b += AppContext.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
            } else {
                margin_b = AppContext.getDimensionPixelSize(R.dimen.sogounav_route_drive_container_height)
                        + AppContext.getDimensionPixelSize(R.dimen.sogounav_route_drive_button_layout_height)
                        + AppContext.getDimensionPixelSize(R.dimen.sogounav_common_map_button_height);
            }
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            lp.bottomMargin = margin_b;
            mRouteDrivePassingLin.setLayoutParams(lp);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener gets the first chance; the short-circuit OR means children receive the
        // event only when the listener returns false.
        return mListener.onDispatchTouch(ev) || (super.dispatchTouchEvent(ev));
    }

    /**
     * An empty text ends the countdown: the play icon returns and the rotation stops. A non-empty
     * text shows the number over a spinning background.
     */
    public void setStartNavCountdownText(String text) {
        if (ObjectUtils.isEmpty(text)) {
            mStartNavIcon.setVisibility(View.VISIBLE);
            mStartNavCountdown.setVisibility(View.GONE);
            if (mStartNavCdBg != null && mStartNavCdBg.getAnimation() != null) {
                mStartNavCdBg.clearAnimation();
            }
        } else {
            mStartNavIcon.setVisibility(View.GONE);
            mStartNavCountdown.setVisibility(View.VISIBLE);
            if (mStartNavCdTxt != null) {
                mStartNavCdTxt.setText(text);
            }
            // The animation starts only if none is attached, so the per-tick calls that change the
            // text do not restart the rotation.
            if (mStartNavCdBg != null && mStartNavCdBg.getAnimation() == null) {
                Animation animation = AnimationUtils.loadAnimation(getContext(),
                        R.anim.sogounav_start_nav_coundown_rotate);
                mStartNavCdBg.startAnimation(animation);
            }
        }
    }

    /**
     * A car connection re-runs the full orientation layout, just as a configuration change does.
     */
    public void doFordConnection() {
        setRouteDriveView();
    }

    /**
     * Sets which passing buttons appear and resets the exclusive group so that road starts
     * selected and city and service start unselected; the offline button's selection is left
     * alone.
     */
    public void setPassingLinVisiable(boolean isroad, boolean iscity, boolean isservice, boolean isoffline) {
        mRouteDrivePassingRoad.setVisibility(isroad ? View.VISIBLE : View.GONE);
        mRouteDrivePassingRoad.setSelected(true);
        mRouteDrivePassingCity.setVisibility(iscity ? View.VISIBLE : View.GONE);
        mRouteDrivePassingCity.setSelected(false);
        mRouteDrivePassingService.setVisibility(isservice ? View.VISIBLE : View.GONE);
        mRouteDrivePassingService.setSelected(false);
        mRouteDrivePassingOffline.setVisibility(isoffline ? View.VISIBLE : View.GONE);
    }
    
    public void setRouteDriveSearchAlongVisiable(boolean visable) {
        mRouteDriveSearchAlong.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates a detached city bubble for the caller to place; isPassear picks the right-pointing
     * background over the left one. Selected: the title shows the time, the info line shows info +
     * two spaces + cost, and a weather row appears when weather is not empty. Unselected: one
     * line, e.g. time "2h" and cost "50" give "2h(50)".
     */
    public View createPassingCityView(boolean isPassear, String time, String cost, String info, String weather, boolean isSelect) {
        View view = View.inflate(getContext(), R.layout.sogounav_route_drive_passing_city_view, null);
        if (!isPassear) {
            view.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_left));
        } else {
            view.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_right));
        }
        TextView infoTxt = null;
        TextView tv = (TextView) view.findViewById(R.id.titleTxt);
        if (isSelect) {
            infoTxt = (TextView) view.findViewById(R.id.infoTxt);
            infoTxt.setVisibility(View.VISIBLE);
            tv.setText(time);
            infoTxt.setText(info + "  " + cost);
            if (ObjectUtils.isNotEmpty(weather)) {
                view.findViewById(R.id.weatherLin).setVisibility(View.VISIBLE);
                tv = (TextView) view.findViewById(R.id.weatherTxt);
                tv.setText(weather);
            }
        } else {
            tv.setText(time + "(" + cost + ")");
        }
        return view;
    }

    /**
     * Inflates a detached green bubble showing only the road name; isPassear picks the
     * right-pointing background.
     */
    public View createPassingRoadView(boolean isPassear, String roadName) {
        View view = View.inflate(getContext(), R.layout.sogounav_route_drive_passing_road_view, null);
        if (!isPassear) {
            view.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_route_drive_passing_bubble_green_left));
        } else {
            view.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_route_drive_passing_bubble_green_right));
        }
        TextView tv = (TextView) view.findViewById(R.id.titleTxt);
        tv.setText(roadName);
        return view;
    }

    /**
     * Inflates a detached service bubble. The title always shows serviceBegin; when selected, an
     * info line of info + two spaces + serviceEnd and the via row are shown as well.
     */
    public View createPassingServiceView(boolean isPassear, String serviceBegin, String serviceEnd, String info, boolean isSelect) {
        View view = View.inflate(getContext(), R.layout.sogounav_route_drive_passing_service_view, null);
        if (!isPassear) {
            view.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_left));
        } else {
            view.setBackgroundDrawable(AppContext.getDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_right));
        }
        TextView tv = (TextView) view.findViewById(R.id.titleTxt);
        tv.setText(serviceBegin);
        if (isSelect) {
            TextView infoTxt = (TextView) view.findViewById(R.id.infoTxt);
            infoTxt.setVisibility(View.VISIBLE);
            infoTxt.setText(info + "  " + serviceEnd);
            view.findViewById(R.id.viaLin).setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Shows the back-to-car-team button on success and hides it otherwise, then recomputes
     * margins. Nothing happens while the button reference is null.
     */
    public void onCarTeamStatusChanged(boolean isSuccess) {
        if (mBackToCarTeamAppBtn != null) {
            mBackToCarTeamAppBtn.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            setCommonButtonMargin();
        }
    }

}
