/*
 * Builds and runs the route-planning panel on the drive detail page. It inflates the page layout,
 * binds its buttons, and forwards taps and touches to a PassingPanelListener. updateLayout
 * arranges the title bar, tips strip and route content for landscape or portrait. While a
 * RouteDriveDetailPage is current, it then repositions the speech wave view and calls
 * updateMapPadding, which turns the visible chrome (tips strip, title bar, route content or an
 * external anchor view) into margins for the MapControlBar and the MapWrapper and ends by placing
 * the passing-button row. createView must run before most other methods, since they read views
 * that bindViews looks up; the owner then drives tips, countdown, titles, routes and along-route
 * search state through separate calls.
 */
package com.evrovan.map.android.sogounav.route.drive.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.aispeech.AISpeechController;
import com.evrovan.map.android.sogounav.aispeech.CycleWave;
import com.evrovan.map.android.sogounav.aispeech.VoiceGuideManager;
import com.evrovan.map.android.sogounav.car.CarTeamManager;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.widget.LineLayout;
import com.evrovan.map.android.sogounav.widget.NavSpeedBoard2;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geo.DeviceInfo;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * Drive route UI : route scheme layout
 *
 */
public class DrivePassingPanel extends ListenerHolder implements OnClickListener {
    private static final String TAG = "b";

    /**
     * Callbacks the host page implements. bindViews also hands this same object to schemeLayout,
     * so route item clicks arrive through the inherited LineLayout listener.
     */
    public interface PassingPanelListener extends LineLayout.OnLineItemClickListener {

        /**
         * Receives every touch on the touch layer. The panel ignores the returned value and always
         * lets the event carry on to other handlers.
         */
        boolean onPanelTouch(MotionEvent ev);

        void onTitlebarClick();

        void onBackClick();

        void onDeleteClick();

        void onTipsClick();

        void onSettingsClick();

        /**
         * selected is the road button's new state after the tap. The road, city and service
         * filters are exclusive, so the other two were just cleared.
         */
        void onPassingRoadChanged(boolean selected);

        void onPassingCityChanged(boolean selected);

        void onPassingServiceChanged(boolean selected);

        void onPassingOfflineClick(View centerBtn);

        void onSearchAlongClick();
    }

    private View startNavBtn;
    private ImageView startNavIcon;
    private View startNavCountdown;
    private TextView startNavTxt;
    private TextView startNavCountdownTxt;
    private ImageView startNavCountdownBg;
    /**
     * Strip with one icon and one text line. While it is visible, its height is added to the top
     * map padding in updateMapPadding.
     */
    private ViewGroup tipsLayout;
    /**
     * Root of the inflated page, set by createView. updateSpeechDog looks up the wave and dog
     * views from it.
     */
    private ViewGroup pageView;
    /**
     * Side column shown only in landscape, in place of the title bar; in landscape the route
     * content is laid out to its right.
     */
    private View landscapeSettings;
    private TextView titleTxt;
    private LineLayout schemeLayout;
    private View titlebarLayout;
    private PassingPanelListener panelListener;
    /**
     * Receives the pixel margins that keep map content clear of the panel.
     */
    private MapWrapper mapController;
    /**
     * Positions the map control container and map buttons around the panel chrome.
     */
    private MapControlBar mapPadding;

    private View passingRoadBtn;
    private ImageView passingRoadImg;
    private TextView passingRoadTxt;
    private View passingCityBtn;
    private ImageView passingCityImg;
    private TextView passingCityTxt;
    private LinearLayout passingLin;
    private View passingServiceBtn;
    private ImageView passingServiceImg;
    private TextView passingServiceTxt;
    private View passingOfflineBtn;
    private ImageView passingOfflineIconUp;
    private ImageView passingOfflineIconDown;
    private TextView passingOfflineTxt;
    private NavSpeedBoard2 speedBoard;
    private ViewGroup routeContentLayout;

    private View searchAlongBtn;
    private ImageView searchAlongImg;
    private TextView searchAlongTxt;
    /**
     * Optional view placed just above the route content in portrait and shown or hidden by
     * setOfflineVisible. updateLayout resets it to null.
     */
    private View extraView;
    /**
     * When set, this external view takes the place of the built-in route content in all size
     * calculations. Its measured size, not the dimension resources, then drives map padding and
     * the passing-row position.
     */
    private View anchorView;
    /**
     * Remembers whether the along-route button is in its clear state, so applyTheme picks the
     * matching day or night icon after a theme switch.
     */
    private boolean searchAlongClear = false;

    /**
     * Only stores collaborators; no views exist until createView runs.
     */
    public DrivePassingPanel(PassingPanelListener listener, MapWrapper mapWrapper, MapControlBar mapPadding) {
        panelListener = listener;
        mapController = mapWrapper;
        this.mapPadding = mapPadding;
    }

    public void onHeaderClick() {
    }

    /**
     * A null or empty sec restores the static start icon and stops the rotation. Any other value
     * shows the countdown text.
     */
    public void updateStartNavCountdown(String sec) {
        if (EmptyUtils.isEmpty(sec)) {
            startNavIcon.setVisibility(View.VISIBLE);
            startNavCountdown.setVisibility(View.GONE);
            if (startNavCountdownBg != null && startNavCountdownBg.getAnimation() != null) {
                startNavCountdownBg.clearAnimation();
            }
        } else {
            startNavIcon.setVisibility(View.GONE);
            startNavCountdown.setVisibility(View.VISIBLE);
            if (startNavCountdownTxt != null) {
                startNavCountdownTxt.setText(sec);
            }
            // The animation starts only when none is attached, so calling once per tick (for
            // example "5", then "4") keeps one continuous rotation instead of restarting it.
            if (startNavCountdownBg != null && startNavCountdownBg.getAnimation() == null) {
                startNavCountdownBg.startAnimation(AnimationUtils.loadAnimation(MapUtils.getApplication(),R.anim.sogounav_start_nav_coundown_rotate));
            }
        }
    }

    public void refresh() {
        updateLayout();
    }

    /**
     * Recomputes map padding from the current chrome and does nothing unless the drive detail page
     * is current. The top part is the tips height, if tips are shown, plus one common margin. For
     * example, a tips height of 40 and a margin of 10 give 50; with tips hidden it is 10.
     */
    public void updateMapPadding() {

        if (MapUtils.getCurrentPage() instanceof RouteDriveDetailPage == false)
            return;
        int lengithAndTips = 0;
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            lengithAndTips += MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_tips_layout_height);
        }
        int deyRoute_y = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
        lengithAndTips += deyRoute_y;
        boolean isActivityLandscape = MapUtils.isLandscape();
        // Landscape: the chrome sits on the left, so the padding is a left width plus the top
        // strip.
        if (isActivityLandscape) {
            int leftLength = 0;
            if (anchorView != null) {
                leftLength = anchorView.getWidth();
                // Before its first layout the anchor reports width 0, so it is measured
                // unconstrained to get its natural width.
                if (leftLength == 0) {
                    anchorView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    leftLength = anchorView.getMeasuredWidth();
                }
            } else {
                // With no anchor, the left width is the route container width plus the landscape
                // title column width, matching what updateLayout lays out.
                leftLength = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_width) + MapUtils
                        .getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_landscape_width);
            }
            
            mapPadding.layoutContainer(leftLength, lengithAndTips, 0, 0, true);

            // 设置地图margin
            int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
            // Each side gets one extra map margin. For example, a left width 400, top 50 and
            // margin 8 give margins of 408, 58, 8 and 8.
            mapController.setMargins(leftLength + margin, lengithAndTips + margin, margin, margin);
        } else {
            // Portrait: the chrome is the title bar on top and the route content at the bottom.
            int bottomLength = 0;
            if (anchorView != null) {
                // The anchor is measured at exactly the screen width with an AT_MOST height.
                // Integer.MAX_VALUE >> 1 is the largest size a MeasureSpec can hold, because its
                // top two bits store the mode.
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DeviceInfo.getDisplayMetrics(MapUtils.getMainActivity()).widthPixels ,View.MeasureSpec.EXACTLY); 
                int heightMeasureSpec =View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 1 ,View.MeasureSpec.AT_MOST);
                
                anchorView.measure(widthMeasureSpec, heightMeasureSpec);
                bottomLength = anchorView.getMeasuredHeight();
            } else {
                // With no anchor, the bottom height is the route container height plus the button
                // row height, the same total updateLayout gives routeContentLayout.
                bottomLength = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_height) + MapUtils
                        .getDimensionPixelSize2(R.dimen.sogounav_route_drive_button_layout_height);
            }
            boolean isCarTeamOpen = CarTeamManager.getInstance().isCarTeamOpen();           
            // The top value adds the portrait title bar height to the tips part. The last flag is
            // false only while the car-team feature is open.
            mapPadding.layoutContainer(0, lengithAndTips + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height), 0, bottomLength, !isCarTeamOpen);
            
            // With the car team open, the map buttons get a first margin of two button slots, each
            // a button margin plus a button width, and a bottom margin equal to the content
            // height.
            if(isCarTeamOpen && !MapUtils.isLandscape()){
                mapPadding.setMapButtonMargins((MapUtils.getDimensionPixelSize2(R.dimen.sogounav_dy_btn_margin)+MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_button_width))*2, 0, 0, bottomLength);
            }

            int margin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_margin);
            // The top margin stacks title bar, one map margin and the tips part. The bottom margin
            // is the content height plus one map margin.
            mapController.setMargins(margin, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_height) + margin + lengithAndTips, margin, bottomLength + margin);
            if(extraView!=null){
                ((LayoutParams) extraView.getLayoutParams()).bottomMargin = bottomLength;
            }
        }

        // Runs last so that in portrait it can read the anchor height just measured above.
        updateBottomLayout(isActivityLandscape);
    }

    /**
     * Rebuilds orientation-dependent layout params. It also runs at the end of bindViews, so it
     * can assume that every bound view exists.
     */
    public void updateLayout() {
        boolean isActivityLandscape = MapUtils.isLandscape();
        if(routeContentLayout != null){
            routeContentLayout.setVisibility(View.VISIBLE);
        }
        // These references are dropped on each relayout.
        extraView = null;
        speedBoard = null;
        if (isActivityLandscape) {
            schemeLayout.setOrientation(LinearLayout.VERTICAL);
            titlebarLayout.setVisibility(View.GONE);
            landscapeSettings.setVisibility(View.VISIBLE);
            {
                // Landscape: the route content takes a fixed container width at full height, right
                // of the settings column. The tips strip sits at the top to its right, with a left
                // margin of one map button width.
                LayoutParams routeContentParam = new LayoutParams(MapUtils
                        .getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_width), LayoutParams.MATCH_PARENT);
                routeContentParam.addRule(RelativeLayout.RIGHT_OF, landscapeSettings.getId());
                routeContentLayout.setLayoutParams(routeContentParam);

                LayoutParams tipParam = new LayoutParams(LayoutParams.MATCH_PARENT, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_tips_layout_height));
                tipParam.addRule(RelativeLayout.RIGHT_OF, routeContentLayout.getId());
                tipParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                tipParam.leftMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_button_width);
                tipParam.rightMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
                tipParam.topMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
                tipParam.bottomMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
                tipsLayout.setLayoutParams(tipParam);
            }

        } else {

            schemeLayout.setOrientation(LinearLayout.HORIZONTAL);
            titlebarLayout.setVisibility(View.VISIBLE);
            landscapeSettings.setVisibility(View.GONE);
            // Portrait: the tips strip sits below the title bar with common margins on all sides.
            // The route content is pinned to the bottom at container height plus button row
            // height.
            LayoutParams tipParam = new LayoutParams(LayoutParams.MATCH_PARENT, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_tips_layout_height));
            tipParam.addRule(RelativeLayout.BELOW, titlebarLayout.getId());
            tipParam.leftMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
            tipParam.rightMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
            tipParam.topMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
            tipParam.bottomMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
            tipsLayout.setLayoutParams(tipParam);
            LayoutParams routeContentParam = new LayoutParams(LayoutParams.MATCH_PARENT, MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_height) + MapUtils
                    .getDimensionPixelSize2(R.dimen.sogounav_route_drive_button_layout_height));
            routeContentParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            routeContentLayout.setLayoutParams(routeContentParam);
        }

        updateTheme(UiModeController.getInstance().isNightMode());

        // Speech views and map padding are only touched while the drive detail page is current.
        // updateMapPadding repeats this check for its direct callers.
        boolean currentCard = MapUtils.getCurrentPage() instanceof RouteDriveDetailPage;
        if (currentCard) {
            updateSpeechDog();
            updateMapPadding();
        }
    }

    /**
     * Moves the speech wave view for the current orientation and binds it to the speech
     * controller. The dog image differs by orientation: the landscape and portrait layouts each
     * carry their own.
     */
    public void updateSpeechDog() {
        boolean isActivityLandscape = MapUtils.isLandscape();
        CycleWave waveView = (CycleWave) pageView.findViewById(R.id.sogounav_speech_dog_cyclewave_page);
        if (isActivityLandscape) {
            ImageView dogView = (ImageView) pageView.findViewById(R.id.sogounav_routedrive_voice_dog);
            ViewGroup.LayoutParams waveParams = waveView.getLayoutParams();
            if (waveParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams waveRrParams = (RelativeLayout.LayoutParams) waveParams;
                // addRule with 0 removes a rule. Each branch clears the anchors the other branch
                // sets, so that switching orientation never leaves conflicting rules on the same
                // params. Landscape centres the wave vertically on the left; portrait pins it
                // bottom-right.
                waveRrParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                waveRrParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                waveRrParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
                waveRrParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
                waveRrParams.leftMargin = (int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_circle_wave_common_magin_page);
                waveRrParams.rightMargin=0;
                waveRrParams.topMargin=0;
                waveRrParams.bottomMargin=0;
                waveView.setLayoutParams(waveParams);
            }
            // The same dog view is passed for both image arguments.
            AISpeechController.getInstance().bindWaveViews(waveView, dogView, dogView);
        } else {
            ImageView dogView = (ImageView) pageView.findViewById(R.id.sogounav_routedrive_voice_dog_port);
            ViewGroup.LayoutParams waveParams = waveView.getLayoutParams();
            if (waveParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams waveRrParams = (RelativeLayout.LayoutParams) waveParams;
                waveRrParams.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                waveRrParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                waveRrParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
                waveRrParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                waveRrParams.rightMargin = (int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_circle_wave_common_magin_page_small);
                waveRrParams.leftMargin=0;
                waveRrParams.topMargin=0;
                waveRrParams.bottomMargin=(int) MapUtils.getDimension2(R.dimen.sogounav_navispeech_circle_wave_common_magin_page_small);
                waveView.setLayoutParams(waveParams);
            }
            AISpeechController.getInstance().bindWaveViews(waveView, dogView, dogView);
        }
    }

    /**
     * Does nothing when the drawable id is not positive, the text is null or empty, or the strip
     * is not bound. Otherwise it shows the strip, fills icon and text, and recomputes padding,
     * because the strip's height counts toward the top margin.
     */
    public void showTips(int drawableId, String tips, int type) {
        if (drawableId <= 0 || EmptyUtils.isEmpty(tips) || tipsLayout == null) {
            return;
        }
        tipsLayout.setVisibility(View.VISIBLE);
        
        // 仅类型1和4的tip响应点击
        if(type==1 || type==4){
            tipsLayout.setClickable(true);
            tipsLayout.setOnClickListener(this);
        }else{
            tipsLayout.setClickable(false);
            tipsLayout.setOnClickListener(null);
        }
        
        Bitmap icon = null;
        // Types other than 1, 3 and 4 decode the raw resource with equal source and target
        // densities, so the bitmap keeps the resource's pixel size with no density scaling. Types
        // 1, 3 and 4 take the bitmap from the skin drawable, which must be a BitmapDrawable for
        // the cast.
        if (type != 1 && type != 3 && type != 4) {
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = false;
            opt.inSampleSize = 1;
            opt.inDensity = DisplayMetrics.DENSITY_XHIGH;
            opt.inTargetDensity = DisplayMetrics.DENSITY_XHIGH;
            icon = BitmapFactory.decodeResource(MapUtils.getMainActivity().getResources(), drawableId, opt);
        } else {
            icon = ((BitmapDrawable) MapUtils.getSkinDrawable(drawableId)).getBitmap();
        }
        ((ImageView) tipsLayout.findViewById(R.id.sogounav_icon)).setImageBitmap(icon);
        // Type 4 colours the fixed phrase in strTips blue inside the normalized text. The span
        // runs from the phrase's first index to that index plus its length.
        if (type == 4) {
            String str = StringUtils.normalizeForSearch(tips);
            String strTips = "添加车牌信息";
            int start = str.indexOf(strTips);
            int end = start+strTips.length();
            SpannableString titleSpan = TextSpans.buildSpannable(str, //
                    new int[][]{{start, end}},//区间
                    new int[]{MapUtils.getSkinInt(R.color.sogounav_blue)},//区间对应颜色
                    null,//区间对应小字
                    null);//区间对应粗体 
            ((TextView) tipsLayout.findViewById(R.id.sogounav_dis)).setText(titleSpan);
        } else {
            SpannableString sp = new SpannableString(tips);
            ((TextView) tipsLayout.findViewById(R.id.sogounav_dis)).setText(sp);
        }
        updateMapPadding();
    }
    /**
     * False before binding as well as when the strip is hidden.
     */
    public boolean isTipsShown(){
        return tipsLayout != null && tipsLayout.getVisibility()==View.VISIBLE;
    }
    /**
     * Padding is only recomputed when the visibility actually changes.
     */
    public void hideTips(){
        if(tipsLayout.getVisibility()==View.VISIBLE){
            tipsLayout.setVisibility(View.GONE);
            updateMapPadding();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Title bar and start button are wired to this object directly; the
        // other buttons are wired through the EventProxy wrapper created in bindViews.
        switch (v.getId()) {
        case R.id.sogounav_titlebar_layout: {
            if (panelListener != null)
                panelListener.onTitlebarClick();
            break;
        }
        case R.id.sogounav_start_nav_button: {
            // The start-navigation button reports through onReset.
            if (panelListener != null)
                panelListener.onReset();
            break;
        }
        case R.id.sogounav_tips_layout: {
            if (panelListener != null) {
                panelListener.onTipsClick();
            }
            break;
        }
        case R.id.sogounav_delete: {
            if (panelListener != null) {
                panelListener.onDeleteClick();
            }
            break;
        }
        case R.id.sogounav_cancel:
        case R.id.sogounav_back: {
            if (panelListener != null) {
                panelListener.onBackClick();
            }
            break;
        }
        case R.id.sogounav_settings_lans:
        case R.id.sogounav_settings_port: {
            if (panelListener != null) {
                panelListener.onSettingsClick();
            }
            break;
        }
        // Road, city and service act as an exclusive toggle group. Tapping the selected road
        // button deselects it and reports false; tapping it while city is selected selects road,
        // clears city and reports true.
        case R.id.sogounav_RouteDrivePassingRoad: {
            boolean selected = !passingRoadBtn.isSelected();
            passingRoadBtn.setSelected(selected);
            passingServiceBtn.setSelected(false);
            passingCityBtn.setSelected(false);
            panelListener.onPassingRoadChanged(selected);
            break;
        }
        case R.id.sogounav_RouteDrivePassingCity: {
            boolean selected = !passingCityBtn.isSelected();
            passingCityBtn.setSelected(selected);
            passingServiceBtn.setSelected(false);
            passingRoadBtn.setSelected(false);
            panelListener.onPassingCityChanged(selected);
            break;
        }
        case R.id.sogounav_RouteDrivePassingService: {
            boolean selected = !passingServiceBtn.isSelected();
            passingServiceBtn.setSelected(selected);
            passingCityBtn.setSelected(false);
            passingRoadBtn.setSelected(false);
            panelListener.onPassingServiceChanged(selected);
            break;
        }
        case R.id.sogounav_RouteDriveSearchAlong:
            panelListener.onSearchAlongClick();
            break;
        case R.id.sogounav_RouteDrivePassingOffline: {
            panelListener.onPassingOfflineClick(passingOfflineBtn);
            break;
        }
        }
    }

    /**
     * Prefixes the title with the "arrive" string resource and keeps only the text before the
     * first '|'. For example, "Home|Gate 2" shows the prefix followed by "Home"; a null or empty
     * title shows the prefix alone.
     */
    public void setTitle(CharSequence title) { //包含到达的标题设置
        String strPre = MapUtils.getStringById(R.string.sogounav_route_common_title_arrive);
        if(EmptyUtils.isNotEmpty(title)){
            String titleStr = String.valueOf(title);
            if(titleStr.contains("|")){//截取|前面的文字
                int i = titleStr.indexOf("|");
                titleStr = titleStr.substring(0,i);
            }
            titleTxt.setText(strPre + titleStr);
        }else{
            titleTxt.setText(strPre);
        }
        
    }

    /**
     * A null routes array is ignored. After setLine the orientation is re-applied so the list
     * matches the screen: vertical in landscape, horizontal in portrait.
     */
    public void setRoutes(int selectedIndex, DriveRouteUiState.RouteLabelState... routes) {
        if (routes != null) {
            schemeLayout.setLine(selectedIndex, routes);
            if (MapUtils.isLandscape()) {
                schemeLayout.setOrientation(LinearLayout.VERTICAL);
            } else {
                schemeLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

        }
    }

    /**
     * Picks one of four icons (clear or search, day or night) and the matching label. The flag is
     * stored so later theme changes keep the same state.
     */
    public void setSearchAlongClear(boolean isClear) {
        searchAlongClear = isClear;
        Drawable drawable = isClear ? (UiModeController.getInstance().isNightMode() ? MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_along_clear_night_selector) : MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_along_clear_selector)) : (UiModeController.getInstance().isNightMode() ? MapUtils
                .getSkinDrawable(R.drawable.sogounav_col_ic_route_search_along_night_selector) : MapUtils
                .getSkinDrawable(R.drawable.sogounav_col_ic_route_search_along_selector));
        searchAlongTxt.setText(isClear ? R.string.sogounav_drive_search_along_icon_clear : R.string.sogounav_drive_search_along_icon);
        searchAlongImg.setImageDrawable(drawable);
    }

    /**
     * Hands the space to an external view. The route content hides in portrait, padding follows
     * the anchor's size, and tips are hidden.
     */
    public void setAnchorView(View view) {
        anchorView = view;
        setContentVisible(false);
    }

    /**
     * Restores the built-in content and dimension-based padding.
     */
    public void clearAnchorView() {
        anchorView = null;
        setContentVisible(true);
    }

    /**
     * Only portrait hides or shows routeContentLayout; in landscape only the padding is
     * recomputed. Hiding also closes the tips strip, which recomputes padding a second time if the
     * strip was showing.
     */
    public void setContentVisible(boolean isVisible) {
        if (isVisible) {
            if(MapUtils.isLandscape() == false && routeContentLayout != null){
                routeContentLayout.setVisibility(View.VISIBLE);
            }
            updateMapPadding();
        } else {
            if(MapUtils.isLandscape() == false && routeContentLayout != null){
                routeContentLayout.setVisibility(View.GONE);
            }
            updateMapPadding();
            hideTips();
        }

    }

    /**
     * Updates only the highlighted line; the route list itself is unchanged.
     */
    public void setSelectedRoute(int selectedIndex) {
        if(schemeLayout != null)
            schemeLayout.setLine(selectedIndex);
    }

    /**
     * Places the passing-button row at the bottom of the page. In landscape it sits right of the
     * route content, or, with an anchor, at a left margin equal to the anchor width, using the
     * measured width before layout. Its bottom margin is one map button height.
     */
    public void updateBottomLayout(boolean isActivityLandscape) {
        if (isActivityLandscape) {
            int leftLength = 0;
            if (anchorView != null) {
                leftLength = anchorView.getWidth() > 0 ? anchorView.getWidth() : anchorView.getMeasuredWidth();
            } else {
                leftLength = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_width) + MapUtils
                        .getDimensionPixelSize2(R.dimen.sogounav_common_titlebar_landscape_width);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            if (anchorView != null) {
                // Passing 0 removes the RIGHT_OF rule so the left margin alone positions the row.
                params.addRule(RelativeLayout.RIGHT_OF, 0);
                params.leftMargin = leftLength;
            } else {
                params.addRule(RelativeLayout.RIGHT_OF, routeContentLayout.getId());
            }
            params.bottomMargin = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_button_height);
            passingLin.setLayoutParams(params);
        } else {
            int bottomLength = 0;
            if (anchorView != null) {
                // Portrait lifts the row above the chrome by one map button height. For example,
                // an anchor measured at 300 and a button height 48 give a bottom margin of 348.
                // This reads the measured height left by the last measure call.
                bottomLength = anchorView.getMeasuredHeight() + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_button_height);
            } else {
                bottomLength = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_container_height) //
                        + MapUtils.getDimensionPixelSize2(R.dimen.sogounav_route_drive_button_layout_height) + MapUtils
                        .getDimensionPixelSize2(R.dimen.sogounav_common_map_button_height);
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            params.bottomMargin = bottomLength;
            passingLin.setLayoutParams(params);
        }
    }

    /**
     * Inflates without attaching to container, stores the root for later lookups, binds
     * everything, then applies the day or night theme.
     */
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        ViewGroup newView = (ViewGroup) (inflater.inflate(R.layout.sogounav_route_drive_page_view, container, false));
        pageView = newView;

        bindViews(newView);
        applyTheme(!UiModeController.getInstance().isNightMode());

        return newView;
    }

    /**
     * Sets day or night backgrounds, icons and text colours on the five map-side buttons. The
     * along-route icon follows searchAlongClear.
     */
    public void applyTheme(boolean isDayMode) {
        if (isDayMode) {
            passingRoadBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector)));
            passingRoadImg.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_road_selector));
            passingRoadTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_d_color));

            passingCityBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector)));
            passingCityImg.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_city_selector));
            passingCityTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_d_color));

            passingServiceBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector)));
            passingServiceImg.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_service_selector));
            passingServiceTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_d_color));

            passingOfflineBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector)));
            passingOfflineIconUp.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_up_selector));
            passingOfflineIconDown.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_down_selector));
            passingOfflineTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_d_color));

            searchAlongBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector)));
            searchAlongImg.setImageDrawable(MapUtils.getSkinDrawable(searchAlongClear ? R.drawable.sogounav_col_ic_route_along_clear_selector : R.drawable.sogounav_col_ic_route_search_along_selector));
            searchAlongTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_d_color));
        } else {
            passingRoadBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector)));
            passingRoadImg.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_road_night_selector));
            passingRoadTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_n_color));

            passingCityBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector)));
            passingCityImg.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_city_night_selector));
            passingCityTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_n_color));

            passingServiceBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector)));
            passingServiceImg.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_service_night_selector));
            passingServiceTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_n_color));

            passingOfflineBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector)));
            passingOfflineIconUp.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_up_night_selector));
            passingOfflineIconDown.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_route_drive_passing_offline_down_night_selector));
            passingOfflineTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
            
            searchAlongBtn.setBackgroundDrawable((MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector)));
            searchAlongImg.setImageDrawable(MapUtils.getSkinDrawable(searchAlongClear ? R.drawable.sogounav_col_ic_route_along_clear_night_selector : R.drawable.sogounav_col_ic_route_search_along_night_selector));
            searchAlongTxt.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
        }
        // The car-team manager also styles extraView, which may be null here.
        CarTeamManager.getInstance().setBackButtonStyle(extraView, isDayMode);
    }

    /**
     * Looks up and wires every view. The order matters: fields must be assigned before the
     * updateLayout call at the end, which reads schemeLayout, titlebarLayout, landscapeSettings,
     * tipsLayout and routeContentLayout.
     */
    public void bindViews(View root) {
        root.findViewById(R.id.sogounav_touch_layout).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                panelListener.onPanelTouch(event);
                // Returning false leaves the event unconsumed, so views under the touch layer
                // still receive it.
                return false;
            }
        });
        // Most buttons get this wrapped listener; its clicks still end up in onClick.
        OnClickListener proxyFor = (OnClickListener) EventProxy.proxyFor(this);
        passingLin = (LinearLayout) root.findViewById(R.id.sogounav_RouteDrivePassingLin);
        passingRoadBtn = root.findViewById(R.id.sogounav_RouteDrivePassingRoad);
        passingRoadImg = (ImageView) root.findViewById(R.id.sogounav_RouteDrivePassingRoadImg);
        passingRoadTxt = (TextView) root.findViewById(R.id.sogounav_RouteDrivePassingRoadTxt);
        passingCityBtn = root.findViewById(R.id.sogounav_RouteDrivePassingCity);
        passingCityImg = (ImageView) root.findViewById(R.id.sogounav_RouteDrivePassingCityImg);
        passingCityTxt = (TextView) root.findViewById(R.id.sogounav_RouteDrivePassingCityTxt);
        passingServiceBtn = root.findViewById(R.id.sogounav_RouteDrivePassingService);
        passingServiceImg = (ImageView) root.findViewById(R.id.sogounav_RouteDrivePassingServiceImg);
        passingServiceTxt = (TextView) root.findViewById(R.id.sogounav_RouteDrivePassingServiceTxt);
        passingOfflineBtn = root.findViewById(R.id.sogounav_RouteDrivePassingOffline);
        passingOfflineIconUp = (ImageView) root.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconUp);
        passingOfflineIconDown = (ImageView) root.findViewById(R.id.sogounav_RouteDrivePassingOfflineIconDown);
        passingOfflineTxt = (TextView) root.findViewById(R.id.sogounav_RouteDrivePassingOfflineText);
        searchAlongBtn = root.findViewById(R.id.sogounav_RouteDriveSearchAlong);
        searchAlongImg = (ImageView)root.findViewById(R.id.sogounav_RouteDriveSearchAlongImg);
        searchAlongTxt = (TextView)root.findViewById(R.id.sogounav_RouteDriveSearchAlongTxt);
        passingRoadBtn.setOnClickListener(proxyFor);
        passingCityBtn.setOnClickListener(proxyFor);
        passingServiceBtn.setOnClickListener(proxyFor);
        passingOfflineBtn.setOnClickListener(proxyFor);
        searchAlongBtn.setOnClickListener(proxyFor);
        titlebarLayout = root.findViewById(R.id.sogounav_titlebar_layout);
        landscapeSettings = root.findViewById(R.id.sogounav_drive_titel_landscape_settings);
        titleTxt = (TextView) root.findViewById(R.id.sogounav_title);
        tipsLayout = (ViewGroup) root.findViewById(R.id.sogounav_tips_layout);
        routeContentLayout = (ViewGroup) root.findViewById(R.id.sogounav_route_content_layout);

        schemeLayout = (LineLayout) root.findViewById(R.id.sogounav_route_scheme_layout);
        // Route item clicks go straight to the host listener.
        schemeLayout.setOnItemClickListener(panelListener);

        startNavBtn = root.findViewById(R.id.sogounav_start_nav_button);
        startNavIcon = (ImageView) root.findViewById(R.id.sogounav_start_nav_icon);
        startNavCountdown = root.findViewById(R.id.sogounav_start_nav_countdown);
        startNavTxt = (TextView) root.findViewById(R.id.sogounav_start_nav_txt);
        startNavCountdownTxt = (TextView) root.findViewById(R.id.sogounav_start_nav_countdown_text);
        startNavCountdownBg = (ImageView) root.findViewById(R.id.sogounav_start_nav_countdown_bg);

        //为新手任务进度条留出顶部空间
        boolean isActivityLandscape = MapUtils.isLandscape();
        // Only in portrait, and only while the guide overlay is showing.
        if (!isActivityLandscape && VoiceGuideManager.isGuideOverlayShowing()) {
            LayoutParams titlebarParams = (LayoutParams) titlebarLayout.getLayoutParams();
            titlebarParams.setMargins(0, MapUtils.getDimensionPixelSize2(R.dimen.sogounav_new_user_task_progress_height),0,0);
            
        }
        titlebarLayout.setOnClickListener(this);

        root.findViewById(R.id.sogounav_back).setOnClickListener(proxyFor);
        landscapeSettings.findViewById(R.id.sogounav_cancel).setOnClickListener(proxyFor);
        root.findViewById(R.id.sogounav_settings_lans).setOnClickListener(proxyFor);
        root.findViewById(R.id.sogounav_settings_port).setOnClickListener(proxyFor);

        tipsLayout.findViewById(R.id.sogounav_delete).setOnClickListener(proxyFor);

        startNavBtn.setOnClickListener(this);


        // Tips start hidden, so the first padding pass leaves out their height.
        tipsLayout.setVisibility(View.GONE);

        updateLayout();
        updateTheme(UiModeController.getInstance().isNightMode());
    }

    /**
     * Inflates a city bubble; isLeft chooses between the two blue bubble backgrounds. With
     * isOpenTask, the title and a "time  distance" line are separate, and the weather row appears
     * only for non-empty weather text. Otherwise a single line shows, for example "CityA(120km)".
     */
    public View createCityBubble(boolean isLeft, String title, String distance, String time, String weatherContent, boolean isOpenTask) {
        View view = View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_route_drive_passing_city_view, null);
        if (!isLeft) {
            view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_left));
        } else {
            view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_right));
        }
		TextView titleTxt = (TextView) view.findViewById(R.id.titleTxt);
        if (isOpenTask) {
            TextView infoTxt = (TextView) view.findViewById(R.id.infoTxt);
            infoTxt.setVisibility(View.VISIBLE);
            titleTxt.setText(title);
            infoTxt.setText(time + "  " + distance);

            if (EmptyUtils.isNotEmpty(weatherContent)) {
                view.findViewById(R.id.weatherLin).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.weatherTxt)).setText(weatherContent);
            }
        } else {
        	titleTxt.setText(title + "(" + distance + ")");
        }
        return view;
    }

    /**
     * Inflates a single-line road bubble on one of two green backgrounds chosen by isLeft.
     */
    public View createRoadBubble(boolean isLeft, String string) {
        View view = View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_route_drive_passing_road_view, null);
        if (!isLeft) {
            view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_route_drive_passing_bubble_green_left));
        } else {
            view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_route_drive_passing_bubble_green_right));
        }
        ((TextView) view.findViewById(R.id.titleTxt)).setText(string);
        return view;
    }

    /**
     * Inflates a service bubble on a blue background. With isOpenTask it also shows a "time
     * distance" line and the via row; otherwise only the title appears.
     */
    public View createServiceBubble(boolean isLeft, String title, String distance, String time, boolean isOpenTask) {
        View view = View.inflate(MapUtils.getMainActivity(), R.layout.sogounav_route_drive_passing_service_view, null);
        if (!isLeft) {
            view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_left));
        } else {
            view.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_route_drive_passing_bubble_blue_right));
        }
        ((TextView) view.findViewById(R.id.titleTxt)).setText(title);
        if (isOpenTask) {
            TextView infoTxt = (TextView) view.findViewById(R.id.infoTxt);
            infoTxt.setVisibility(View.VISIBLE);
            infoTxt.setText(time + "  " + distance);

            view.findViewById(R.id.viaLin).setVisibility(View.VISIBLE);
        }
        return view;
    }

    public void updateTheme(boolean isNightMode) {

    }

    /**
     * Shows or hides each passing button and resets the exclusive group to road selected. The
     * offline button's selection is left as it was.
     */
    public void setPassingVisibility(boolean isShowRoad, boolean isShowCity, boolean isShowService, boolean isShowOffline) {
        passingRoadBtn.setVisibility(isShowRoad ? View.VISIBLE : View.GONE);
        passingRoadBtn.setSelected(true);
        passingCityBtn.setVisibility(isShowCity ? View.VISIBLE : View.GONE);
        passingCityBtn.setSelected(false);
        passingServiceBtn.setVisibility(isShowService ? View.VISIBLE : View.GONE);
        passingServiceBtn.setSelected(false);
        passingOfflineBtn.setVisibility(isShowOffline ? View.VISIBLE : View.GONE);
    }

    public void setSearchAlongVisible(boolean search_along) {
        searchAlongBtn.setVisibility(search_along ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Has an effect only while extraView is set; padding is then recomputed.
     */
    public void setOfflineVisible(boolean visible){
        if(extraView != null){
            extraView.setVisibility(visible ? View.VISIBLE : View.GONE);
            updateMapPadding();
        }
        
    }
}
