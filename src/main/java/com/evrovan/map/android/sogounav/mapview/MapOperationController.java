/*
 * Keeps the map's overlay controls in step with the map and the app: the zoom, location, traffic,
 * refresh, mock-navigation and home buttons, the status bar with its satellite count, and the
 * scale. The controller is built around a MapWrapperController, and setupViews must run before
 * most other methods, because they use the views it looks up without null checks. Button presses
 * go to one OnItemClickListener; location status, night mode and satellite counts are pushed in by
 * callers. Margin setters rebuild RelativeLayout rules, and getViewVisableState, setNavBtnState
 * and reSetMapOperationViewState let a caller hide the buttons during navigation and restore them
 * later.
 */
package com.evrovan.map.android.sogounav.mapview;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.MapPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeCtrl;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.ViewUtils;

/**
 * One instance serves one map root view; it holds references to that view's children after
 * setupViews, so it should not be reused for a second root view without calling setupViews again.
 */
public class MapOperationController {

    private static final String TAG = "MapOperationController";
    /**
     * Value of Message.what that mHandler handles; it carries the satellite count in arg1.
     */
    private static final int UPDATE_STATUS_SATELLITE = 1;

    private LinearLayout mOperationAreaZoom;
    private LinearLayout mOperationAreaGps;

    private LinearLayout mOperationAreaLayer;
    private MapWrapperController mMapWrapperController;

    private ImageButton mGpsBtn;
    private ImageButton mZoomInBtn;
    private ImageButton mZoomOutBtn;
    private ImageButton mTrafficBtn;
    private ImageButton mRefreshButton;
    private ImageButton mGoSystemHomeButton;
    
    private TextView mSatellitesTv;
    private ImageView mStatusSatellietesImageView;
    
    private AnimationSet mAnimationLeftEnter;
    private AnimationSet mAnimationRightEnter;
    private AnimationSet mAnimationLeftOut;
    private AnimationSet mAnimationRightOut;
    private LinearInterpolator mLinearInterpolator;
    
    private ViewGroup mView;

    /**
     * Default button-area margin in pixels, read in setupViews and used by resetLayer for the top
     * and right sides.
     */
    private int margin;
    private LinearLayout mOperationAreaMockNav;
    private ImageButton mMockNavBtn;
    /**
     * Orientation read once in setupViews; it is not refreshed if the orientation changes later.
     */
    boolean isLandScape;
    
    private LinearLayout mOperationAreaStatusBar;
    private ImageView mImgview;
    
    // 车机连接状态
    private ImageView mConnectedStatusImg;

    /**
     * 构造MapOperationController
     *
     * @param controller 地图wrapper
     */
    public MapOperationController(MapWrapperController controller) {
        // Only stores the wrapper; no views exist until setupViews is called.
        mMapWrapperController = controller;
    }

    /**
     * 初始化地图控件
     *
     * @param rootView 地图控件所在根View
     */
    public void setupViews(ViewGroup rootView) {
        mView = rootView;

        // The dimension is converted to int by truncation, so a fractional pixel size is rounded
        // down.
        margin = (int) rootView.getContext().getResources().getDimension(R.dimen.sogounav_common_map_button_margin);
        isLandScape = SysUtils.isLandscape();
        
        mOperationAreaLayer = (LinearLayout) rootView.findViewById(R.id.sogounav_OperationAreaLayer);
        mOperationAreaGps = (LinearLayout) rootView.findViewById(R.id.sogounav_OperationAreaGps);
        mOperationAreaMockNav = (LinearLayout) rootView.findViewById(R.id.sogounav_OperationAreaMockNav);
        // Starts hidden; only setMockNavLinVisable or reSetMapOperationViewState shows it again.
        mOperationAreaMockNav.setVisibility(View.GONE);// 默认都是不可见的。
        mOperationAreaZoom = (LinearLayout) rootView.findViewById(R.id.sogounav_OperationAreaZoom);
        mOperationAreaStatusBar = (LinearLayout) rootView.findViewById(R.id.sogounav_OperationAreaStatusBar);
        mGpsBtn = (ImageButton) rootView.findViewById(R.id.sogounav_GpsButton);
        mMockNavBtn = (ImageButton) rootView.findViewById(R.id.sogounav_MockNavButton);
        mZoomInBtn = (ImageButton) rootView.findViewById(R.id.sogounav_ZoomInButton);
        mZoomOutBtn = (ImageButton) rootView.findViewById(R.id.sogounav_ZoomOutButton);
        mTrafficBtn = (ImageButton) rootView.findViewById(R.id.sogounav_TrafficButton);
        mRefreshButton = (ImageButton) rootView.findViewById(R.id.sogounav_RefreshButton);
        mGoSystemHomeButton = (ImageButton) rootView.findViewById(R.id.sogounav_GoSystemHome);

        // The refresh button starts hidden even if the layout shows it; setRefreshButtonVisibility
        // turns it on.
        mRefreshButton.setVisibility(View.GONE);

        mGpsBtn.setOnClickListener(onClickListener);
        mMockNavBtn.setOnClickListener(onClickListener);
        mZoomInBtn.setOnClickListener(onClickListener);
        mZoomInBtn.setOnLongClickListener(onLongClickListener);
        mZoomOutBtn.setOnClickListener(onClickListener);
        mZoomOutBtn.setOnLongClickListener(onLongClickListener);
        mTrafficBtn.setOnClickListener(onClickListener);
        mRefreshButton.setOnClickListener(onClickListener);
        // The home button gets a click handler only in landscape and only when the current page is
        // a MainPage; otherwise pressing it does nothing through this controller, even if it is
        // made visible later.
        if (SysUtils.isLandscape() && mGoSystemHomeButton != null
                && (SysUtils.getCurrentPage() != null && SysUtils.getCurrentPage() instanceof MainPage)) {
            mGoSystemHomeButton.setOnClickListener(onClickListener);
        }
        // The status bar is optional in the layout, so it is null-checked here and in every later
        // use that guards it.
        if (mOperationAreaStatusBar != null) {
            mOperationAreaStatusBar.setOnClickListener(onClickListener);
        }
        
        mSatellitesTv = (TextView) rootView.findViewById(R.id.sogounav_status_bar_satellites);
        mStatusSatellietesImageView = (ImageView) rootView.findViewById(R.id.sogounav_status_bar_satellite_img);
        mImgview = (ImageView) rootView.findViewById(R.id.sogounav_imgview);
        // The image view is hidden by default and shown by setImageVisibility; setupViews needs it
        // in the layout, because it is used here without a check.
        mImgview.setVisibility(View.GONE);
        
     // 车机连接状态
        mConnectedStatusImg = (ImageView) rootView.findViewById(R.id.sogounav_car_phone_connect);
        
        // This must come after mSatellitesTv is looked up; it shows the last count recorded by
        // updateSatellites, which is 0 if none has arrived.
        initStatusBar();
        
        // This runs before the night-mode check. Day drawables come from the layout, so
        // updateNightMode is applied here only when night mode is already on.
        resetScale();
        if (UiModeCtrl.getInstance().isCurrentNigthMode()) {
            updateNightMode(true);
        }
    }
    
    /**
     * Shows the cached latestSatellitesCount right away, so a rebuilt view does not wait for the
     * next updateSatellites message.
     */
    private void initStatusBar() {
        if (mSatellitesTv != null) {
            LocationController.getInstance().isGpsEnabled();
            mSatellitesTv.setText(String.valueOf(latestSatellitesCount));
        }
    }

    /**
     * 更新地图放大缩小按钮的状态
     */
    public void updateZoomBtn() {
        // Enables each zoom button only if the current camera level is not within 0.05 of the
        // limit in that direction. Example: with a range of 3 to 18, level 17.97 is above 17.95,
        // so zoom-in is disabled; level 3.02 is below 3.05, so zoom-out is disabled; level 10
        // leaves both enabled.
        double currentLevel = mMapWrapperController.getCameraLayer();
        SogouMapLog.i("checkLevel", "currentLevel=" + currentLevel);
        // The 0.05 slack treats a level that has almost reached a limit as at the limit, so a tiny
        // leftover step does not keep the button active.
        double _zoomMin = mMapWrapperController.getZoomMin() + 0.05;
        double _zoomMax = mMapWrapperController.getZoomMax() - 0.05;
        setZoomEnable(currentLevel <= _zoomMax, currentLevel >= _zoomMin);
    }

    /**
     * 设置放大、缩小按钮是否可用
     *
     * @param enableZoomIn  是否放大
     * @param enableZoomOut 是否缩小
     */
    public void setZoomEnable(boolean enableZoomIn, boolean enableZoomOut) {
        // Both buttons are used without a check, so setupViews must have run.
        mZoomInBtn.setEnabled(enableZoomIn);
        mZoomOutBtn.setEnabled(enableZoomOut);
    }

    /**
     * 重置Layer的margin为默认值
     */
    public void resetLayer() {
        // Arguments are in left, top, right, bottom order. The zero left and bottom get no
        // alignment rule, so the layer is pinned to the top-right corner with margin on those two
        // sides.
        setLayerMargin(0, margin, margin, 0);
    }

    /**
     * 设置放大、缩小、gps、路况的布局margin
     *
     * @param paddingLeft  横向，地图部分距离左边（右边）的距离
     * @param paddingRight 横向，地图部分距离右边（左边）的距离
     * @param paddingTop   纵向，地图部分距离顶边的距离
     * @param paddingBot   纵向，地图部分距离底边的距离
     */
    public void setLayerMargin(int paddingLeft, int paddingTop, int paddingRight, int paddingBot) {
        // A new LayoutParams is built on every call, so any rule set earlier on the layer is
        // dropped, not merged.
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Only sides with a non-zero value get an ALIGN_PARENT rule. Passing 0 therefore means
        // "not anchored to that side", not "anchored with no margin". Example: (0, 40, 20, 0) pins
        // the layer top-right, 40 px down and 20 px in from the edge.
        if (paddingLeft != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (paddingTop != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (paddingRight != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (paddingBot != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        rLp.setMargins(paddingLeft, paddingTop, paddingRight, paddingBot);
        layoutLayer(rLp);
    }

    private void layoutLayer(RelativeLayout.LayoutParams params) {
        // Applying a layout also reveals the layer, so callers do not need a separate visibility
        // call.
        if (mOperationAreaLayer.getVisibility() != View.VISIBLE) {
            mOperationAreaLayer.setVisibility(View.VISIBLE);
        }
        mOperationAreaLayer.setLayoutParams(params);
    }

    /**
     * 设置放大、缩小的bottom
     *
     * @param _marginBot
     */
    public void setZoomMarginBottom(int _marginBot) {
        // This edits the zoom area's current params in place, so its other layout rules are kept.
        // The cast needs the parent to use margin-aware LayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mOperationAreaZoom.getLayoutParams();
        params.bottomMargin = _marginBot;
        mOperationAreaZoom.setLayoutParams(params);
    }
    
    /**
     * 设置状态栏，的margin属性
     *
     * @param paddingLeft  横向，地图部分距离左边（右边）的距离
     * @param paddingRight 横向，地图部分距离右边（左边）的距离
     * @param paddingTop   纵向，地图部分距离顶边的距离
     * @param paddingBot   纵向，地图部分距离底边的距离
     */
    public void setStatusBarMargin(int paddingLeft, int paddingTop, int paddingRight, int paddingBot) {
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Unlike the button layer, the status bar gets a fixed height from the dimension resource,
        // not wrap_content.
        rLp.height = SysUtils.getDimensionPixelSize(R.dimen.sogounav_status_bar_height);
        if (paddingLeft != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (paddingTop != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (paddingRight != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (paddingBot != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        rLp.setMargins(paddingLeft, paddingTop, paddingRight, paddingBot);

        layoutStautsBar(rLp);
    }
    
    private void layoutStautsBar(RelativeLayout.LayoutParams params) {
        // The status bar is optional, so a layout without it makes this a no-op.
        if (mOperationAreaStatusBar == null) {
            return;
        }
        
        if (mOperationAreaStatusBar.getVisibility() != View.VISIBLE) {
            mOperationAreaStatusBar.setVisibility(View.VISIBLE);
        }

        // While the home button is showing, the bar is placed just left of it instead of at the
        // parent's right edge, so the two do not overlap. removeRule needs API 17 or later.
        if (mGoSystemHomeButton != null && mGoSystemHomeButton.getVisibility() == View.VISIBLE) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.LEFT_OF, mGoSystemHomeButton.getId());
        }
        mOperationAreaStatusBar.setLayoutParams(params);
    }

    /**
     * 根据当前状态，更新gps按钮的资源图片
     *
     * @param status   当前状态
     * @param isNaving 是否正在导航
     */
    public void updateGpsBtnResource(LocationController.LocationStatus status, boolean isNaving) {
        // The night-mode flag is read once, so every branch picks from the same theme.
        boolean isNightMode = UiModeCtrl.getInstance().isCurrentNigthMode();
        int resId = R.drawable.sogounav_col_ic_location_selector;
        switch (status) {

            // The loading drawable is the same for day and night, and it is animated by the
            // private overload below.
            case LOCATING:
                resId = R.drawable.sogounav_location_gps_loading;
                break;
            case BROWS:
                resId = isNightMode ? R.drawable.sogounav_col_ic_location_night_selector : R.drawable.sogounav_col_ic_location_selector;
                break;
            case NAV:
                // While navigating, the NAV, FOLLOW and FOLLOW2D states all fall back to the plain
                // location icon. Only outside navigation do they show their own navi, following or
                // 2D variants.
                if (isNaving) {
                    resId = isNightMode ? R.drawable.sogounav_col_ic_location_night_selector : R.drawable.sogounav_col_ic_location_selector;
                } else {
                    resId = isNightMode ? R.drawable.sogounav_col_ic_location_navi_night_selector : R.drawable.sogounav_col_ic_location_navi_selector;
                }
                break;
            case FOLLOW:
                if (isNaving) {
                    resId = isNightMode ? R.drawable.sogounav_col_ic_location_night_selector : R.drawable.sogounav_col_ic_location_selector;
                } else {
                    resId = isNightMode ? R.drawable.sogounav_col_ic_location_following_night_selector : R.drawable.sogounav_col_ic_location_following_selector;
                }
                break;
            case FOLLOW2D:
                if (isNaving) {
                    resId = isNightMode ? R.drawable.sogounav_col_ic_location_night_selector : R.drawable.sogounav_col_ic_location_selector;
                } else {
                    resId = isNightMode ? R.drawable.sogounav_col_ic_location_follow_2d_night_selector : R.drawable.sogounav_col_ic_location_follow_2d_selector;
                }
                break;
            // Any other status gets the plain location icon for the current theme.
            default:
                resId = isNightMode ? R.drawable.sogounav_col_ic_location_night_selector : R.drawable.sogounav_col_ic_location_selector;
                break;
        }

        // All state mapping ends in the private overload, so animated drawables are started in one
        // place.
        updateGpsBtnResource(resId);
    }

    private void updateGpsBtnResource(int resId) {
        mGpsBtn.setImageDrawable(SysUtils.getDrawable(resId));
        // An AnimationDrawable does not play until start is called, so without this the loading
        // icon would show only its first frame.
        if (mGpsBtn.getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable)mGpsBtn.getDrawable()).start();
        }
    }

    /**
     * 设置比例尺的布局margin
     *
     * @param paddingLeft  横向，地图部分距离左边（右边）的距离
     * @param paddingRight 横向，地图部分距离右边（左边）的距离
     * @param paddingTop   纵向，地图部分距离顶边的距离
     * @param paddingBot   纵向，地图部分距离底边的距离
     */
    public void setScaleMargin(int paddingLeft, int paddingTop, int paddingRight, int paddingBot) {
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (paddingLeft != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (paddingTop != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (paddingRight != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (paddingBot != 0) {
            rLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // The bottom margin is always the pixel value ViewUtils returns for 8, whatever paddingBot
        // is. The paddingBot value goes to logo padding instead, but it still decides whether the
        // bottom alignment rule is added.
        rLp.setMargins(paddingLeft, paddingTop, paddingRight, ViewUtils.getPixel(SysUtils.getMainActivity(), 8));
        mMapWrapperController.setLogoLayoutParam(rLp, true);
        // The caller's bottom offset becomes internal padding of the scale/logo view, not a layout
        // margin.
        mMapWrapperController.setLogoPadding(0, 0, 0, paddingBot);
    }

    /**
     * 设置比例尺的可见性
     *
     * @param visibility
     */
    public void setScaleVisibility(int visibility) {
        // Any value other than VISIBLE, whether INVISIBLE or GONE, hides the scale.
        mMapWrapperController.setRateVisible(visibility == View.VISIBLE);
    }


    /**
     * 设置放大、缩小的view可见性
     *
     * @param visibility
     */
    public void setZoomVisibility(int visibility) {
        // Clearing first stops an animation from startZoomAnimation, which has fillAfter set, from
        // drawing the area after its visibility has changed.
        mOperationAreaZoom.clearAnimation();
        mOperationAreaZoom.setVisibility(visibility);
    }

    /**
     * 设置gps的布局可见性
     *
     * @param visibility
     */
    public void setGpsVisibility(int visibility) {
        mOperationAreaGps.setVisibility(visibility);
    }

    /**
     * 设置放大、缩小按钮的入场、出场动画
     *
     * @param anim
     */
    public void startZoomAnimation(Animation anim) {
        // Clearing cancels any animation still running, so the new one starts from its own first
        // frame.
        mOperationAreaZoom.clearAnimation();
        mOperationAreaZoom.startAnimation(anim);
    }

    /**
     * 设置gps按钮的入场、出场动画
     *
     * @param anim
     */
    public void staartGpsAnimation(Animation anim) {
        // Same clear-then-start order as for the zoom area, for the GPS area.
        mOperationAreaGps.clearAnimation();
        mOperationAreaGps.startAnimation(anim);
    }

    /**
     * 设置路况按钮的可见性
     *
     * @param visibility
     */
    public void setTrafficVisibility(int visibility) {
        mTrafficBtn.setVisibility(visibility);
    }

    /**
     * 设置回到系统home页按钮的可见性
     *
     * @param visibility
     */
    public void setGoSystemHomeVisibility(int visibility) {
        // The home button is optional. When it exists, the status bar is re-anchored on every
        // change so it sits left of a visible home button or back at the right edge.
        if (mGoSystemHomeButton != null) {
            mGoSystemHomeButton.setVisibility(visibility);
            if (mOperationAreaStatusBar != null) {
                // The cast needs the status bar's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) mOperationAreaStatusBar.getLayoutParams();
                if (visibility == View.VISIBLE) {
                    rLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    rLp.addRule(RelativeLayout.LEFT_OF, mGoSystemHomeButton.getId());
                } else {
                    rLp.removeRule(RelativeLayout.LEFT_OF);
                    // Here -1 is RelativeLayout.TRUE, the value addRule(verb) would use; it
                    // restores right-edge alignment after LEFT_OF is removed.
                    rLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                }
                mOperationAreaStatusBar.setLayoutParams(rLp);
            }
        }
    }
    
    /**
     * Only the overall visibility and the satellite text visibility are taken from the arguments.
     * The connection icon is always set to GONE, and the bar is re-anchored next to a visible home
     * button.
     */
    public void setStatusBarVisibility(int visibility,int satellites, int relplaypg, int route_trip, int vs_trip) {
        if (mOperationAreaStatusBar != null) {
            mOperationAreaStatusBar.setVisibility(visibility);
        }
        
        // Once the bar is hidden, its children are left as they are; they are updated only while
        // it is visible, or when it is absent from the layout.
        if (mOperationAreaStatusBar != null && mOperationAreaStatusBar.getVisibility() != View.VISIBLE) {
            return;
        }
        if (mSatellitesTv != null) {
            mSatellitesTv.setVisibility(satellites);
        }
        // Each call hides the connection icon, so setCarConnected and setCarDisconnected change
        // its image but do not make it show.
        if (mConnectedStatusImg != null) {
            mConnectedStatusImg.setVisibility(View.GONE);
        }

        // Repeats the home-button anchoring from layoutStautsBar, because another caller may have
        // set the bar's params since then.
        if (mGoSystemHomeButton != null && mGoSystemHomeButton.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) mOperationAreaStatusBar.getLayoutParams();
            rLp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rLp.addRule(RelativeLayout.LEFT_OF, mGoSystemHomeButton.getId());
            mOperationAreaStatusBar.setLayoutParams(rLp);
        }
    }
    
    /**
     * The last count reported; initStatusBar uses it to fill a new status bar.
     */
    private int latestSatellitesCount = 0;
    public void updateSatellites(int satellites) {
        latestSatellitesCount = satellites;
        // The text is not set directly. The count goes to mHandler, so the TextView is updated on
        // the handler's thread even if the location callback runs on another one.
        Message message = new Message();
        message.what = UPDATE_STATUS_SATELLITE;
        message.arg1 = satellites;
        mHandler.sendMessage(message);
    }

    /**
     * 改变路况按钮图片资源
     */
    public void updateTrafficBtn() {
        try {
            if (UiModeCtrl.getInstance().isCurrentNigthMode()) {
                mTrafficBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_ic_traffic_night_selector));
            } else {
                mTrafficBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_ic_traffic_selector));
            }
            // The selected state follows whether wrapper layer 8 is visible, so the button's look
            // matches the layer.
            mTrafficBtn.setSelected(mMapWrapperController.isLayerVisible(8));
            // While layer 16 is visible the traffic button is disabled.
            if (mMapWrapperController.isLayerVisible(16)) {
                mTrafficBtn.setEnabled(false);
            } else {
                mTrafficBtn.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否点击在可接收触摸事件的视图范围内
     *
     * @param event 触摸事件
     * @return true if 点击在可接收触摸事件的视图范围内
     */
    public boolean isTouch(MotionEvent event) {
        // Coordinates are those of the event as delivered. Each child's local visible rect is
        // shifted by the child's position into the root view's coordinates. Strict comparisons exclude points exactly on an
        // edge, and the method returns false before setupViews has run.
        float x = event.getX();
        float y = event.getY();

        if (mView != null) {
            // Every direct child counts, not only the buttons; the first child whose rect contains
            // the point ends the search.
            int len = mView.getChildCount();

            Rect rect = new Rect();
            for (int i = 0; i < len; i++) {
                // The rect is reused for each child. getLocalVisibleRect overwrites it, and offset
                // moves it from child coordinates into mView's coordinates.
                mView.getChildAt(i).getLocalVisibleRect(rect);
                rect.offset(mView.getChildAt(i).getLeft(), mView.getChildAt(i).getTop());
                if (rect.left < x && rect.right > x) {
                    if (rect.top < y && rect.bottom > y) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void setMargin(int left, int top, int right, int bottom, boolean isChildrenMap) {
        // The root view is laid out to match its parent, minus the given margins; reset puts back
        // the version with no margins.
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rLp.setMargins(left, top, right, bottom);
        mView.setLayoutParams(rLp);
        // setScaleMargin adds bottom alignment only for a non-zero bottom, so a zero is raised to
        // 1 to keep the scale pinned to the bottom edge.
        if (bottom == 0) {
            bottom = 1;
        }
        int offyx = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin);
        int width = (int) SysUtils.getDimension(R.dimen.sogounav_common_map_button_width);
        // The scale's left offset is the root's left margin plus the common margin. Example: left
        // 100, common margin 16, button width 60 and a visible GPS button give 176; with the GPS
        // button hidden it is 116.
        int offxy = left + offyx;

        // When the GPS button shows, the scale moves one button width further right so it is not
        // drawn under that button.
        if (mGpsBtn != null && mGpsBtn.getVisibility() == View.VISIBLE) {
            offxy += width;
        }

        // Only child maps reposition the scale; otherwise only the root margins change.
        if (isChildrenMap) {
            setScaleMargin(offxy, 0, 0, bottom);
        }
    }

    //重置state
    public void reset() {
        // Drops the margins from setMargin, so the root fills its parent again. The scale position
        // from setMargin is not undone.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mView.setLayoutParams(rlp);
    }

    private OnItemClickListener onItemClickListener;

    /**
     * Callback for the overlay buttons. Each method is called from the click or long-click
     * listeners below, and only when a listener has been set.
     */
    public interface OnItemClickListener {
        void onRefreshClick();

        void onGpsClick(boolean isLocate);

        void onMockNavClick();

        void onZoomInClick();

        void onZoomOutClick();

        void onZoomInLongClick();

        void onZoomOutLongClick();

        void onTrafficClick();
    }

    /**
     * A single listener is held; a later call replaces the earlier one, and passing null silences
     * all button callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListeneres) {
        onItemClickListener = onItemClickListeneres;
    }

    //刷新点的显示隐藏
    public void setRefreshButtonVisibility(int visibility) {
        if (mRefreshButton != null) {
            mRefreshButton.setVisibility(visibility);
        }
    }

    /**
     * Before setupViews, or if the view is absent, this reports false.
     */
    public boolean isRefreshButtonVisibility() {
        if (mRefreshButton != null) {
            return mRefreshButton.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public Rect getGpsBtnRect() {
        if (mGpsBtn == null) {
            return null;
        }
        // Coordinates are absolute screen positions, unlike isTouch, which works in the root
        // view's coordinates. Before layout the width and height are 0, giving an empty rect at
        // the button's position.
        int[] location = new int[2];
        mGpsBtn.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + mGpsBtn.getWidth(), location[1] + mGpsBtn.getHeight());
    }

    public void resetScale() {
    }


    /**
     * @return 缩小按钮
     */
    public ImageButton getZoomOutBtn() {
        return mZoomOutBtn;
    }

    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Only the two zoom buttons have this listener, so the switch covers just their ids.
            switch (v.getId()) {
                case R.id.sogounav_ZoomInButton:
                    if (onItemClickListener != null) {
                        onItemClickListener.onZoomInLongClick();
                    }
                    break;
                case R.id.sogounav_ZoomOutButton:
                    if (onItemClickListener != null) {
                        onItemClickListener.onZoomOutLongClick();
                    }
                    break;
            }
            // Returning true consumes the long press, so lifting the finger afterwards does not
            // also deliver the normal click to onClickListener. A long press on a zoom button
            // therefore reports only the long-click callback.
            return true;
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch is by view id, so one listener object serves every button registered in
            // setupViews.
            switch (v.getId()) {
                case R.id.sogounav_RefreshButton:
                    if (onItemClickListener != null) {
                        onItemClickListener.onRefreshClick();
                    }
                    break;
                case R.id.sogounav_GpsButton:
                    if (onItemClickListener != null) {
                        // The GPS button always reports true for isLocate; no other caller passes
                        // a value through this path.
                        onItemClickListener.onGpsClick(true);
                    }
                    break;
                case R.id.sogounav_MockNavButton:
                    if (onItemClickListener != null) {
                        onItemClickListener.onMockNavClick();
                    }
                    break;
                case R.id.sogounav_ZoomInButton:
                    if (onItemClickListener != null) {
                        onItemClickListener.onZoomInClick();
                    }
                    break;
                case R.id.sogounav_ZoomOutButton:
                    if (onItemClickListener != null) {
                        onItemClickListener.onZoomOutClick();
                    }
                    break;
                case R.id.sogounav_TrafficButton:
                    if (onItemClickListener != null) {
                        onItemClickListener.onTrafficClick();
                    }
                    break;
                case R.id.sogounav_GoSystemHome:
                    try {
                        if (mView != null) {
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            // NEW_TASK is needed because the context comes from a view and may not
                            // be an Activity. ACTION_MAIN with CATEGORY_HOME opens the device's
                            // home screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            mView.getContext().startActivity(intent);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Shows or hides the whole mock-navigation area, not just its button; GONE also frees its
     * layout space.
     */
    public void setMockNavLinVisable(boolean visable){
        if (mOperationAreaMockNav != null) {
            mOperationAreaMockNav.setVisibility(visable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Swaps the background and icon of every present button and of the status bar for the given
     * theme, then restores the GPS icon for the current location state and tells the current map
     * page.
     */
    public void updateNightMode(boolean isNightMode) {
        if (mGpsBtn != null) {
            if (isNightMode) {
                // This GPS icon is temporary; updateGpsBtnResource at the end replaces it with the
                // icon for the current location status.
                mGpsBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mGpsBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_location_night_selector));
            } else {
                mGpsBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
                mGpsBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_location_selector));
            }
        }
        
        if (mMockNavBtn != null) {
            if (isNightMode) {
                // The mock-navigation icon also depends on the connection check in SysUtils, which
                // picks one of two drawable sets in each theme.
                if (SysUtils.getFordConnection()) {
                    mMockNavBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_navi_mock_night_selector_ford));
                } else {
                    mMockNavBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_navi_mock_night_selector));
                }
                mMockNavBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            } else {
                if (SysUtils.getFordConnection()) {
                    mMockNavBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_navi_mock_selector_ford));
                } else {
                    mMockNavBtn.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_navi_mock_selector));
                }
                mMockNavBtn.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_common_map_btn_selector));
            }
        }
        
        
        if (mZoomInBtn != null) {
            if (isNightMode) {
                mZoomInBtn.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_maptool_bg_u_night_selector));
                mZoomInBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_zoomin_night_selector));
            } else {
                mZoomInBtn.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_maptool_bg_u_selector));
                mZoomInBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_zoomin_selector));
            }
        }
        if (mZoomOutBtn != null) {
            if (isNightMode) {
                mZoomOutBtn.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_maptool_bg_d_night_selector));
                mZoomOutBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_zoomout_night_selector));
            } else {
                mZoomOutBtn.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_maptool_bg_d_selector));
                mZoomOutBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_zoomout_selector));
            }
        }
        if (mTrafficBtn != null) {
            if (isNightMode) {
                mTrafficBtn.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mTrafficBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_ic_traffic_night_selector));
            } else {
                mTrafficBtn.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_map_btn_selector));
                mTrafficBtn.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_ic_traffic_selector));
            }

            // Setting a new drawable does not keep the selected look tied to the layer, so it is
            // set again from layer 8.
            mTrafficBtn.setSelected(mMapWrapperController.isLayerVisible(8));
        }
        if (mRefreshButton != null) {
            if (isNightMode) {
                mRefreshButton.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mRefreshButton.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_refresh_night_selector));
            } else {
                mRefreshButton.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_map_btn_selector));
                mRefreshButton.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_refresh_selector));
            }
        }
        
        if (mGoSystemHomeButton != null) {
            if (isNightMode) {
                mGoSystemHomeButton.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                mGoSystemHomeButton.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_homepage_night_selector));
            } else {
                mGoSystemHomeButton.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_map_btn_selector));
                mGoSystemHomeButton.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_col_ic_homepage_selector));
            }
        }
        
        // The satellite icon and text are changed only when the bar exists; the code assumes they
        // are present whenever the bar is, and does not check them.
        if (mOperationAreaStatusBar != null) {
            if (isNightMode) {
                mOperationAreaStatusBar.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_btn_sicircle_night_bg));
                mStatusSatellietesImageView.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_satellite_night));
                mSatellitesTv.setTextColor(SysUtils
                        .getColor(R.color.sogounav_statusbar_text_night_color));
            } else {
                mOperationAreaStatusBar.setBackgroundDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_common_btn_sicircle_bg));
                mStatusSatellietesImageView.setImageDrawable(SysUtils
                        .getDrawable(R.drawable.sogounav_satellite));
                mSatellitesTv.setTextColor(SysUtils
                        .getColor(R.color.sogounav_statusbar_text_color));
            }
        }

        // This must come after the plain GPS icon above, so loading, navi or following states are
        // not replaced by the default icon.
        updateGpsBtnResource(LocationController.getInstance().getLocationStatus(), LocationController.getInstance().isNaving());

        // Only MapPage subclasses are notified; other pages get no night-mode callback from here.
        Page page = SysUtils.getCurrentPage();
        if (page != null && page instanceof MapPage) {
            ((MapPage) page).onNightModeChanged(isNightMode);
        }
    }

    /**
     * 获取按钮的可见性状态
     * index 0 GPS; 1 MOCK_NAV; 2 ZOOM_IN; 3 ZOOM_OUT; 4 TRAFFIC; 5 REFRESH;
     * 6 operation_area_gps; 7 operation_area_mock_nav; 8 operation_zoom
     *
     * @return
     */
    public int[] getViewVisableState() {

        // The array has 11 slots, the length reSetMapOperationViewState requires. Slots for
        // missing views stay 0, which equals View.VISIBLE, so an absent view reads as visible.
        int[] viewVisableState = new int[11];

        // Each slot holds the view's own visibility, not whether it is shown on screen through its
        // parents.
        if (mGpsBtn != null) {
            viewVisableState[0] = mGpsBtn.getVisibility();
        }
        if (mMockNavBtn != null) {
            viewVisableState[1] = mMockNavBtn.getVisibility();
        }
        if (mZoomInBtn != null) {
            viewVisableState[2] = mZoomInBtn.getVisibility();
        }
        if (mZoomOutBtn != null) {
            viewVisableState[3] = mZoomOutBtn.getVisibility();

        }
        if (mTrafficBtn != null) {
            viewVisableState[4] = mTrafficBtn.getVisibility();
        }
        if (mRefreshButton != null) {
            viewVisableState[5] = mRefreshButton.getVisibility();
        }
        if (mOperationAreaGps != null) {
            viewVisableState[6] = mOperationAreaGps.getVisibility();
        }
        if (mOperationAreaMockNav != null) {
            viewVisableState[7] = mOperationAreaMockNav.getVisibility();
        }
        if (mOperationAreaZoom != null) {
            viewVisableState[8] = mOperationAreaZoom.getVisibility();
        }

        return viewVisableState;
    }

    /**
     * 驾车车导航的时候需要将显示的按钮关掉。
     * 等驾车导航退出的时候需要再次重新设置按钮的显示。
     */
    public void setNavBtnState() {
        // Everything is hidden without a check, so setupViews must have run. To bring the buttons
        // back, call getViewVisableState before this and reSetMapOperationViewState afterwards.
        mTrafficBtn.setVisibility(View.GONE);
        mRefreshButton.setVisibility(View.GONE);
        mOperationAreaGps.setVisibility(View.GONE);
        mOperationAreaMockNav.setVisibility(View.GONE);
        mOperationAreaZoom.setVisibility(View.GONE);
    }

    public void reSetMapOperationViewState(int[] viewVisableStates) {

        // A null or short array is ignored and nothing changes, which guards against a snapshot
        // taken from another source.
        if (viewVisableStates == null || viewVisableStates.length < 11) {
            return;
        }

        //判断当前页面是否是驾车详情页面
        //是的话需要特殊处理
        if (SysUtils.getCurrentPage() instanceof RouteDriveDetailPage) {
            // On a RouteDriveDetailPage the snapshot is not used: only the traffic button and GPS
            // area are shown, and zoom, refresh and mock-nav stay as they are.
            mTrafficBtn.setVisibility(View.VISIBLE);
            mOperationAreaGps.setVisibility(View.VISIBLE);
        } else {
            // Otherwise each view gets back its recorded visibility by the same index order that
            // getViewVisableState wrote.
            if (mGpsBtn != null) {
                mGpsBtn.setVisibility(viewVisableStates[0]);
            }
            if (mMockNavBtn != null) {
                mMockNavBtn.setVisibility(viewVisableStates[1]);
            }
            if (mZoomInBtn != null) {
                mZoomInBtn.setVisibility(viewVisableStates[2]);
            }
            if (mZoomOutBtn != null) {
                mZoomOutBtn.setVisibility(viewVisableStates[3]);

            }
            if (mTrafficBtn != null) {
                mTrafficBtn.setVisibility(viewVisableStates[4]);
            }
            if (mRefreshButton != null) {
                mRefreshButton.setVisibility(viewVisableStates[5]);
            }
            if (mOperationAreaGps != null) {
                mOperationAreaGps.setVisibility(viewVisableStates[6]);
            }
            if (mOperationAreaMockNav != null) {
                mOperationAreaMockNav.setVisibility(viewVisableStates[7]);
            }
            if (mOperationAreaZoom != null) {
                mOperationAreaZoom.setVisibility(viewVisableStates[8]);
            }
        }
    }

    /**
     * 切换动画
     *
     * @param isEnter 入场 or 出场
     */
    public void startSwitchAnim(boolean isEnter) {

        // The interpolator and the four animation sets are made on first use and reused on later
        // calls, so their distance comes from mAnimationXDelta at that time.
        if (mLinearInterpolator == null) {
            mLinearInterpolator = new LinearInterpolator();
        }

        // Enter animations slide from one button width off to the side back to position 0.
        // Example: with a width of 60 px, the right-side buttons start 60 px to the right and
        // reach their place in 300 ms.
        if (mAnimationRightEnter == null) {//默认布局的右边按钮动画
            mAnimationRightEnter = new AnimationSet(false);
            TranslateAnimation animation = new TranslateAnimation(mAnimationXDelta, 0, 0, 0);
            animation.setInterpolator(mLinearInterpolator);
            animation.setDuration(ANIM_DUR);
            mAnimationRightEnter.addAnimation(animation);
            // fillAfter keeps the end position after the animation. After an out animation the
            // buttons stay drawn off to the side, but a view animation does not move the touch
            // area, which stays at the laid-out position.
            mAnimationRightEnter.setFillAfter(true);
        }
        if (mAnimationLeftEnter == null) {
            mAnimationLeftEnter = new AnimationSet(false);
            TranslateAnimation animation = new TranslateAnimation(-mAnimationXDelta, 0, 0, 0);
            animation.setInterpolator(mLinearInterpolator);
            animation.setDuration(ANIM_DUR);
            mAnimationLeftEnter.addAnimation(animation);
            mAnimationLeftEnter.setFillAfter(true);
        }
        if (mAnimationRightOut == null) {//默认布局的右边按钮动画
            mAnimationRightOut = new AnimationSet(false);
            TranslateAnimation animation = new TranslateAnimation(0, mAnimationXDelta, 0, 0);
            animation.setInterpolator(mLinearInterpolator);
            animation.setDuration(ANIM_DUR);
            mAnimationRightOut.addAnimation(animation);
            mAnimationRightOut.setFillAfter(true);
        }
        if (mAnimationLeftOut == null) {
            mAnimationLeftOut = new AnimationSet(false);
            TranslateAnimation animation = new TranslateAnimation(0, -mAnimationXDelta, 0, 0);
            animation.setInterpolator(mLinearInterpolator);
            animation.setDuration(ANIM_DUR);
            mAnimationLeftOut.addAnimation(animation);
            mAnimationLeftOut.setFillAfter(true);
        }
        
        // The GPS button moves on the left track, while zoom and traffic share the right-side
        // sets. Running one AnimationSet on several views moves them together.
        if (isEnter) {
            mGpsBtn.startAnimation(mAnimationLeftEnter);
            mZoomInBtn.startAnimation(mAnimationRightEnter);
            mZoomOutBtn.startAnimation(mAnimationRightEnter);
            mTrafficBtn.startAnimation(mAnimationRightEnter);
        } else {
            mGpsBtn.startAnimation(mAnimationLeftOut);
            mZoomInBtn.startAnimation(mAnimationRightOut);
            mZoomOutBtn.startAnimation(mAnimationRightOut);
            mTrafficBtn.startAnimation(mAnimationRightOut);
        }
    }
    
    /**
     * Controls only the extra image view, which setupViews hides at start.
     */
    public void setImageVisibility(int v) {
        if (mImgview != null) {
            mImgview.setVisibility(v);
        }
        
    }

    /**
     * Changes the image without changing visibility; setImageVisibility must show it.
     */
    public void setImage(int drawableId) {
        if (mImgview != null) {
            mImgview.setImageDrawable(SysUtils.getDrawable(drawableId));
        }
    }
    
    /**
     * Changes only the icon; whether it shows depends on its visibility, which
     * setStatusBarVisibility sets to GONE.
     */
    public void setCarConnected() {
        if (mConnectedStatusImg != null) {
            mConnectedStatusImg.setImageDrawable(SysUtils
                    .getDrawable(R.drawable.sogounav_sd_statur_ico_linked));
        }
    }

    public void setCarDisconnected() {
        if (mConnectedStatusImg != null) {
            mConnectedStatusImg.setImageDrawable(SysUtils
                    .getDrawable(R.drawable.sogounav_sd_statur_ico_linkdown));
        }
    }
    
    /**
     * Read when the instance is created, one button width in pixels; it is the horizontal distance
     * of all switch animations.
     */
    private int mAnimationXDelta = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_map_button_width);
    /**
     * Length of each switch animation, in milliseconds.
     */
    private final int ANIM_DUR = 300;
    
    /**
     * Created when the controller is constructed, so it is bound to that thread's Looper.
     * Construct the controller on the main thread so the TextView updates run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case UPDATE_STATUS_SATELLITE:
                if (mSatellitesTv != null) {
                    // Shows the count carried in the message, not latestSatellitesCount, so each
                    // message shows the value it was sent with.
                    mSatellitesTv.setText(String.valueOf(msg.arg1));
                }
                break;
            default:
                break;
            }
        }
    };
    
}
