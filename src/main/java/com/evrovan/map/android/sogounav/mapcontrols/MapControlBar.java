/*
 * Keeps the floating controls over the map (location, mock navigation, zoom, traffic, refresh,
 * home, demo video) and a status bar with clock, network type, satellite count and car-phone icon
 * in step with app state. attach() looks every view up in one container and routes button taps to
 * an OperationListener supplied by the current page, which setActive(false) drops again. A Handler
 * on the creating thread applies satellite counts and runs a clock tick that re-arms itself at
 * each minute boundary. Layout setters re-anchor the status bar beside the home button whenever
 * that button shows, and getVisibilityStates, hideAllControls and setVisibilityStates are meant to
 * be called in that order to save, hide and restore the side controls. applyNightMode re-skins
 * every view and then redraws the location icon from LocationController's status.
 */
package com.evrovan.map.android.sogounav.mapcontrols;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.NetworkMonitor;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.video.VideoFragment;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.engine.core.CompassView;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Floating map controls and the status bar over the map. attach() must run before most setters,
 * which use the views without null checks.
 */
public class MapControlBar {

    /**
     * Side columns found in attach(); setSideButtons gives layerArea and gpsArea the same margins
     * and visibility, while zoomArea is also folded away by collapse().
     */
    private LinearLayout layerArea;
    private LinearLayout zoomArea;

    private LinearLayout gpsArea;
    private LinearLayout mockNavArea;

    private ImageButton gpsButton;
    private ImageButton mockNavButton;
    private ImageButton zoomInButton;
    private ImageButton zoomOutButton;
    private ImageButton trafficButton;
    private ImageButton refreshButton;
    private ImageButton goHomeButton;
    private ImageButton demoVideoButton;

    /**
     * Status bar row; while goHomeButton is visible it is laid out LEFT_OF that button instead of
     * against the parent's right edge, a rule re-applied by applyStatusBarLayout,
     * setGoHomeVisibility and setStatusBarVisibility.
     */
    private LinearLayout statusBarLayout;
    private TextView satellitesText;
    private ImageView satelliteIcon;
    private ImageView carPhoneIcon;
    private TextView timeText;
    private ImageView netStateIcon;
    private ImageView promoImage;

    /**
     * Root given to attach(); every view lookup searches it, layoutContainer sizes it, and
     * hitTestButtons walks its direct children.
     */
    private ViewGroup container;

    private MapWrapper mapController;
    boolean showExtraButtons;
    private int buttonMargin, buttonWidth;
    /**
     * While null, before setListener or after setActive(false), taps on GPS, zoom, traffic, mock
     * navigation and refresh do nothing, whereas the home and demo video buttons still act.
     */
    private OperationListener listener;
    /**
     * Latest value from setSatelliteCount, redrawn by updateStatusBar when attach() runs after it.
     */
    private int satelliteCount;

    /**
     * Callbacks for the map buttons, called from the click and long-click handlers below. A long
     * press on a zoom button calls startZoomIn or startZoomOut; since that handler does not
     * consume the event, releasing the finger then also calls zoomIn or zoomOut.
     */
    public interface OperationListener {
        void onGpsClick(boolean isByUser);

        void startZoomIn();
        void zoomIn();

        void startZoomOut();
        void zoomOut();

        void toggleTraffic();

        void toggleMockNav();

        void refresh();
    }

    /**
     * Only reads a dimension and stores the wrapper; no view exists until attach() runs.
     */
    public MapControlBar(MapWrapper mapController) {
        buttonWidth = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_map_button_width);
        this.mapController = mapController;
    }

    private static final int fixedDelay = 300;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates this object, so message
     * 1 (satellite count in arg1) and message 3 (clock tick) touch the views on that thread
     * whatever thread posted them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 更新卫星数目
                    if (satellitesText != null) {
                        satellitesText.setText(String.valueOf(msg.arg1));
                    }
                    break;
                case 3:
                    if (timeText != null) {
                        String time = formatTime();
                        String current = timeText.getText().toString();
                        // Skips setText when the shown minute text already matches, so most ticks
                        // change nothing on screen.
                        if(!time.equals(current)){
                            timeText.setText(time);
                        }
                        // 在下一个整分钟时刷新
                        long remainTime = 60000L - System.currentTimeMillis() % 60000L;
                        // remainTime is the time left in the current minute: 20,500 ms past the
                        // minute gives 60000 - 20500 = 39500, so the next tick lands on the
                        // boundary; exactly on a boundary the remainder is 0 and the wait is a
                        // full 60000. Each tick schedules the next, so the chain runs while
                        // timeText exists, and resetStatus removes any pending tick first to keep
                        // a single chain.
                        handler.sendEmptyMessageDelayed(3, remainTime);
                    }
                    break;
            }
        }
    };

    /**
     * Follows the system 12/24-hour setting of the application context. The 12-hour pattern puts
     * the AM/PM marker first, so 15:07 shows as "PM 03:07", with the marker text taken from the
     * default locale.
     */
    private String formatTime() {
        if (DateFormat.is24HourFormat(MapUtils.getApplication())) {
            return (new SimpleDateFormat("HH:mm")).format(new Date());
        } else {
            return (new SimpleDateFormat("aaa hh:mm")).format(new Date());
        }
    }

    /**
     * Binds all views and wires their listeners; it must run before the setters that use fields
     * unchecked, such as setZoomEnabled, setGpsAreaVisibility and hideAllControls. Views used
     * right here without a check (mockNavArea, refreshButton, promoImage and every button given a
     * listener) must exist in the container's layout, while goHomeButton, demoVideoButton,
     * statusBarLayout and the status icons may be absent.
     */
    public void attach(ViewGroup container) {
        this.container = container;

        // 地图按钮间的间距
        Resources r = container.getContext().getResources();
        buttonMargin = (int) r.getDimension(R.dimen.sogounav_common_map_button_margin);

        showExtraButtons = MapUtils.isLandscape();

        layerArea = (LinearLayout) container.findViewById(R.id.sogounav_OperationAreaLayer);
        gpsArea = (LinearLayout) container.findViewById(R.id.sogounav_OperationAreaGps);
        mockNavArea = (LinearLayout) container.findViewById(R.id.sogounav_OperationAreaMockNav);
        // Mock navigation starts hidden; setMockNavAreaVisible(true) or setVisibilityStates can
        // show it again.
        mockNavArea.setVisibility(View.GONE);
        zoomArea = (LinearLayout) container.findViewById(R.id.sogounav_OperationAreaZoom);
        statusBarLayout = (LinearLayout) container.findViewById(R.id.sogounav_OperationAreaStatusBar);

        gpsButton = (ImageButton) container.findViewById(R.id.sogounav_GpsButton);
        mockNavButton = (ImageButton) container.findViewById(R.id.sogounav_MockNavButton);
        zoomInButton = (ImageButton) container.findViewById(R.id.sogounav_ZoomInButton);
        zoomOutButton = (ImageButton) container.findViewById(R.id.sogounav_ZoomOutButton);
        trafficButton = (ImageButton) container.findViewById(R.id.sogounav_TrafficButton);
        refreshButton = (ImageButton) container.findViewById(R.id.sogounav_RefreshButton);
        goHomeButton = (ImageButton) container.findViewById(R.id.sogounav_GoSystemHome);
        demoVideoButton = (ImageButton) container.findViewById(R.id.sogounav_play_demo_video);


        //隐藏刷新按钮
        refreshButton.setVisibility(View.GONE);

        gpsButton.setOnClickListener(buttonClickListener);
        mockNavButton.setOnClickListener(buttonClickListener);
        zoomInButton.setOnClickListener(buttonClickListener);
        zoomInButton.setOnLongClickListener(zoomLongClickListener);
        zoomOutButton.setOnClickListener(buttonClickListener);
        zoomOutButton.setOnLongClickListener(zoomLongClickListener);
        trafficButton.setOnClickListener(buttonClickListener);
        refreshButton.setOnClickListener(buttonClickListener);
        // Home and demo video are wired only in landscape and only when the layout has them; in
        // portrait a tap on them finds no handler from this class.
        if (MapUtils.isLandscape() && goHomeButton != null) {
            goHomeButton.setOnClickListener(buttonClickListener);
        }

        if (MapUtils.isLandscape() && demoVideoButton != null) {
            demoVideoButton.setOnClickListener(buttonClickListener);
        }

        // The status bar shares the click handler, whose switch has no case for its id, so the tap
        // is taken by the bar and produces no action.
        if (statusBarLayout != null) {
            statusBarLayout.setOnClickListener(buttonClickListener);
        }

        netStateIcon = (ImageView) container.findViewById(R.id.sogounav_net_state);
        satellitesText = (TextView) container.findViewById(R.id.sogounav_status_bar_satellites);
        satelliteIcon = (ImageView) container.findViewById(R.id.sogounav_status_bar_satellite_img);
        timeText = (TextView) container.findViewById(R.id.sogounav_status_bar_time);

        promoImage = (ImageView) container.findViewById(R.id.sogounav_imgview);
        promoImage.setVisibility(View.GONE);
        carPhoneIcon = (ImageView) container.findViewById(R.id.sogounav_car_phone_connect);

        // The lookups above must come first because updateStatusBar starts the clock chain and
        // draws the network icon. Night skins are applied only when night mode is on; otherwise
        // the layout's own drawables stay.
        updateStatusBar();
        onResume();
        if(UiModeController.getInstance().isNightMode()) {
            applyNightMode(true);
        }
    }

    /**
     * Long presses on the two zoom buttons start continuous zooming through the listener; other
     * ids fall through.
     */
    private View.OnLongClickListener zoomLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            switch (v.getId()) {
                case R.id.sogounav_ZoomInButton:
                    if (listener != null) {
                        listener.startZoomIn();
                    }
                    break;
                case R.id.sogounav_ZoomOutButton:
                    if (listener != null) {
                        listener.startZoomOut();
                    }
                    break;
            }
            // Returning false leaves the long press unconsumed, so the click that follows the
            // release reaches buttonClickListener too.
            return false;
        }
    };

    /**
     * One handler for all buttons, dispatching on the view id; every listener call is guarded, so
     * taps before setListener are ignored.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.sogounav_GoSystemHome:
                    try {
                        if (container != null) {
                            Intent i = new Intent(Intent.ACTION_MAIN);
                            // NEW_TASK lets the home intent start even when the view's context is
                            // not an activity; any Throwable from the launch is printed so the tap
                            // cannot crash the app.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addCategory(Intent.CATEGORY_HOME);
                            Context context = container.getContext();
                            context.startActivity(i);
                        }
                    } catch (Throwable err) {
                        //客户端不应该挂
                        err.printStackTrace();
                    }
                    break;
                case R.id.sogounav_GpsButton:
                    if (listener != null) {
                        listener.onGpsClick(true);
                    }
                    break;

                case R.id.sogounav_MockNavButton:
                    if (listener != null) {
                        listener.toggleMockNav();
                    }
                    break;
                case R.id.sogounav_ZoomInButton:
                    if (listener != null) {
                        listener.zoomIn();
                    }
                    break;
                case R.id.sogounav_ZoomOutButton:
                    if (listener != null) {
                        listener.zoomOut();
                    }
                    break;
                case R.id.sogounav_TrafficButton:
                    if (listener != null) {
                        listener.toggleTraffic();
                    }
                    break;
                case R.id.sogounav_RefreshButton:
                    if (listener != null) {
                        listener.refresh();
                    }
                    break;
                case R.id.sogounav_play_demo_video:
                    // Opens the video page directly, without the listener, so it works even while
                    // the bar is inactive.
                    MapUtils.openPage(VideoFragment.class, null);
                    break;
            }
        }
    };

    /**
     * Posts message 3 rather than writing the text, so the update runs on the handler's thread and
     * also schedules the minute loop. Calling it while a tick is pending would start a second
     * chain, which is why resetStatus removes message 3 first.
     */
    public void updateTime() {
        if (timeText != null) {
            handler.obtainMessage(3).sendToTarget();
        }
    }

    /**
     * Restarts the clock and network icon, then shows the last count stored by setSatelliteCount,
     * 0 if none came yet.
     */
    private void updateStatusBar() {

        resetStatus();

        if (satellitesText != null) {
            LocationController.getInstance().isEnabled();

            satellitesText.setText(String.valueOf(satelliteCount));
        }

    }

    /**
     * Removing pending message 3 before updateTime keeps exactly one self-scheduling clock chain.
     */
    public void resetStatus() {
        handler.removeMessages(3);
        updateTime();
        if (netStateIcon != null) {
            updateNetState();
        }
    }

    /**
     * Maps NetworkMonitor's type code to an icon, choosing the night variant in night mode. Codes
     * 0 to 5 each have an icon; any other code leaves imageResId at 0, and setImageResource(0)
     * leaves the view with no image.
     */
    public void updateNetState() {
        if (netStateIcon == null) {
            return;
        }
        int imageResId = 0;

        boolean isDark = UiModeController.getInstance().isNightMode();

        int nettype = NetworkMonitor.getInstance().getNetworkType(MapUtils.getApplication());

        switch (nettype) {
            case 0:  //无网络
                imageResId = isDark ? R.drawable.sogounav_ic_netstate_none_n : R.drawable.sogounav_ic_netstate_none;
                break;
            case 1:  //wifi
                imageResId = isDark ? R.drawable.sogounav_ic_netstate_wifi_n : R.drawable.sogounav_ic_netstate_wifi;
                break;
            case 2:  //2g
                imageResId = isDark ? R.drawable.sogounav_ic_netstate_2g_n : R.drawable.sogounav_ic_netstate_2g;
                break;
            case 3: //3g
                imageResId = isDark ? R.drawable.sogounav_ic_netstate_3g_n : R.drawable.sogounav_ic_netstate_3g;
                break;
            case 4: //4g
                imageResId = isDark ? R.drawable.sogounav_ic_netstate_4g_n : R.drawable.sogounav_ic_netstate_4g;
                break;
            case 5:
                imageResId = isDark ? R.drawable.sogounav_ic_netstate_mobile_n : R.drawable.sogounav_ic_netstate_mobile;
                break;
            default:
                break;
        }
        netStateIcon.setImageResource(imageResId);
    }

    /**
     * Zoom in is disabled within 0.05 of the maximum level and zoom out within 0.05 of the
     * minimum. With a maximum of 18, level 17.96 fails 17.96 <= 17.95 and zoom in turns off; with
     * a minimum of 3, level 3.04 fails 3.04 >= 3.05 and zoom out turns off.
     */
    public void updateZoomButtons() {
        double level = mapController.getCurrentLayer();
        Logger2.info("checkLevel", "currentLevel=" + level);
        // 不能因为一直在放大或缩小而接着放大与缩小
        boolean zoomInEnable = level <= mapController.getZoomMax() - .05;
        boolean zoomOutEnable = level >= mapController.getZoomMin() + .05;
        setZoomEnabled(zoomInEnable, zoomOutEnable);
    }

    /**
     * Uses both buttons without null checks, so attach() must have run.
     */
    public void setZoomEnabled(boolean enableZoomIn, boolean enableZoomOut) {
        zoomInButton.setEnabled(enableZoomIn);
        zoomOutButton.setEnabled(enableZoomOut);
    }

    /**
     * Each nonzero margin also anchors the bar to that parent edge, while a zero margin leaves the
     * edge free: (0, 20, 30, 0) aligns it top and right with those offsets. The height always
     * comes from the status bar dimension, whatever the content.
     */
    public void setStatusBarMargins(int left, int top, int right, int bottom) {

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( //
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.height = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_status_bar_height);

        if (left != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (top != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (right != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (bottom != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        layoutParams.setMargins(left, top, right, bottom);

        applyStatusBarLayout(layoutParams);
    }

    private void applyStatusBarLayout(RelativeLayout.LayoutParams layoutParams) {
        if (statusBarLayout == null) {
            return;
        }
        // Laying out the bar always makes it visible, even if it was hidden before.
        if (statusBarLayout.getVisibility() != View.VISIBLE) {
            statusBarLayout.setVisibility(View.VISIBLE);
        }

        // When the home button shows, the right-edge rule is swapped for LEFT_OF the button so the
        // two do not overlap. removeRule exists only from API 17; before that, addRule with anchor
        // 0 clears the rule.
        if (goHomeButton != null && goHomeButton.getVisibility() == View.VISIBLE) {
            if (Build.VERSION.SDK_INT >= 17) {
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            layoutParams.addRule(RelativeLayout.LEFT_OF, goHomeButton.getId());
        }
        statusBarLayout.setLayoutParams(layoutParams);
    }

    /**
     * Starts from the plain location selector for the current mode. With showCompassIcon the plain
     * selector is kept for every status except LOCATING; without it, FOLLOW, FOLLOW2D and NAV get
     * their own follow, 2D and navigation selectors, and BROWS, like any status without a case,
     * keeps the plain one.
     */
    public void updateLocationIcon(LocationController.LocationStatus status, boolean showCompassIcon) {
        boolean isDark = UiModeController.getInstance().isNightMode();
        int drawable = isDark ? R.drawable.sogounav_col_ic_location_night_selector : R.drawable.sogounav_col_ic_location_selector;

        switch (status) {
            case BROWS:
                if (showCompassIcon) {
                    if (isDark) {
                        drawable = R.drawable.sogounav_col_ic_location_night_selector;
                    } else {
                        drawable = R.drawable.sogounav_col_ic_location_selector;
                    }
                }
                break;
            case LOCATING:
                // The loading animation has no night variant and ignores showCompassIcon;
                // setGpsIcon starts it.
                drawable = R.drawable.sogounav_ic_location_gps_loading_anim;
                break;
            case FOLLOW:
                if (showCompassIcon) {
                    if (isDark) {
                        drawable = R.drawable.sogounav_col_ic_location_night_selector;
                    } else {
                        drawable = R.drawable.sogounav_col_ic_location_selector;
                    }
                } else {
                    drawable = isDark ? R.drawable.sogounav_col_ic_location_following_night_selector : R.drawable.sogounav_col_ic_location_following_selector;
                }
                break;
            case FOLLOW2D:
                if (showCompassIcon) {
                    if (isDark) {
                        drawable = R.drawable.sogounav_col_ic_location_night_selector;
                    } else {
                        drawable = R.drawable.sogounav_col_ic_location_selector;
                    }
                } else {
                    drawable = isDark ? R.drawable.sogounav_col_ic_location_follow_2d_night_selector : R.drawable.sogounav_col_ic_location_follow_2d_selector;
                }
                break;
            case NAV:
                if (showCompassIcon) {
                    if (isDark) {
                        drawable = R.drawable.sogounav_col_ic_location_night_selector;
                    } else {
                        drawable = R.drawable.sogounav_col_ic_location_selector;
                    }
                } else {
                    drawable = isDark ? R.drawable.sogounav_col_ic_location_navi_night_selector : R.drawable.sogounav_col_ic_location_navi_selector;
                }
                break;
        }
        setGpsIcon(drawable);
    }

    /**
     * An AnimationDrawable does not run by itself once set, so it is started here; other drawables
     * are set as they are. Needs gpsButton from attach().
     */
    private void setGpsIcon(int iconId) {
        gpsButton.setImageDrawable(MapUtils.getSkinDrawable(iconId));

        if (gpsButton.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable drawable = (AnimationDrawable) gpsButton.getDrawable();
            drawable.start();
        }
    }

    /**
     * Changes no button: the layout params built here go to the map's scale bar through
     * mapController. Nonzero sides set the parent-edge rules as in setStatusBarMargins, but the
     * bottom margin is fixed at 8 dp and the bottom value becomes the scale bar's bottom padding
     * instead.
     */
    public void setMapButtonMargins(int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( //
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if (left != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (top != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (right != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (bottom != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }

        layoutParams.setMargins(left, top, right, TextViewUtils.dipToPx(MapUtils.getMainActivity(), 8));
        mapController.layoutScaleBarParams(layoutParams, true);
        mapController.setScaleBarPadding(0, 0, 0, bottom);
    }

    /**
     * Only View.VISIBLE shows the scale bar; INVISIBLE and GONE both hide it.
     */
    public void setMapScaleVisible(int visibility) {
        mapController.setScaleBarVisible(visibility == View.VISIBLE);
    }

    public void setZoomAreaVisibility(int visibility) {
        // Cancels any running animation on the area first, so the new visibility is not overridden
        // by an animation still in progress.
        zoomArea.clearAnimation();
        zoomArea.setVisibility(visibility);
    }

    /** The compass is drawn by the map view itself, among its child views. */
    public void setCompassVisibility(int visibility) {
        // Does nothing until the wrapper has a map view; every CompassView among its children gets
        // the same visibility.
        MapView mapView = mapController == null ? null : mapController.getMapView();
        if (mapView == null) {
            return;
        }
        for (int i = 0; i < mapView.getChildCount(); i++) {
            if (mapView.getChildAt(i) instanceof CompassView) {
                mapView.getChildAt(i).setVisibility(visibility);
            }
        }
    }

    /** A tap on the map folds the bar back to what it shows at rest on a map page: the zoom buttons go. */
    public void collapse() {
        if (zoomArea != null) {
            setZoomAreaVisibility(View.GONE);
        }
    }

    public void setGpsAreaVisibility(int visibility) {
        // Unchecked field, so attach() must have run.
        gpsArea.setVisibility(visibility);
    }

    /** The button columns along the map's side (layers and location): their margins and visibility. */
    public void setSideButtons(int left, int top, int right, int bottom, int visibility) {
        for (View area : new View[]{layerArea, gpsArea}) {
            if (area == null) {
                continue;
            }
            // Margins are changed in place, and setting the same params again is what makes the
            // view lay out anew. An area whose params carry no margins keeps its position but
            // still gets the visibility.
            if (area.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) area.getLayoutParams()).setMargins(left, top, right, bottom);
                area.setLayoutParams(area.getLayoutParams());
            }
            area.setVisibility(visibility);
        }
    }

    public void setLayerVisibility(int visibility) {
        layerArea.setVisibility(visibility);
    }

    public void setTrafficVisibility(int visibility) {
        trafficButton.setVisibility(visibility);
    }

    /**
     *     更新回首页按钮的可见性
     */
    public void setGoHomeVisibility(int visibility) {
        // Without a home button nothing changes, not even the status bar's anchoring.
        if (goHomeButton != null) {
            goHomeButton.setVisibility(visibility);
            if (statusBarLayout != null) {
                // The cast requires the status bar's parent to be a RelativeLayout.
                LayoutParams params = (LayoutParams) statusBarLayout.getLayoutParams();
                if (visibility == View.VISIBLE) {
                    if (Build.VERSION.SDK_INT >= 17) {
                        params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    }
                    params.addRule(RelativeLayout.LEFT_OF, goHomeButton.getId());
                } else {
                    if (Build.VERSION.SDK_INT >= 17) {
                        params.removeRule(RelativeLayout.LEFT_OF);
                    } else {
                        params.addRule(RelativeLayout.LEFT_OF, 0);
                    }
                    // -1 is RelativeLayout.TRUE, so the bar is anchored to the parent's right edge
                    // again once LEFT_OF is cleared.
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                }
                statusBarLayout.setLayoutParams(params);
            }
        }
    }

    /**
     * The clock and the network icon always share one visibility.
     */
    public void setTimeVisibility(int visibility) {
        if (timeText != null) {
            timeText.setVisibility(visibility);
        }

        if (netStateIcon != null) {
            netStateIcon.setVisibility(visibility);
        }
    }

    /**
     * The first argument sets the whole bar and the second the satellite count text; the car-phone
     * icon is forced to GONE whatever is passed. The inner steps run only if the bar ends up
     * visible.
     */
    public void setStatusBarVisibility(int mainStatusVisibility, int wifiVisibility, int carLinkVisibility, int locationModeVisibility, int satelliteModeVisibility) {
        if (statusBarLayout != null) {
            statusBarLayout.setVisibility(mainStatusVisibility);
        }

        // A missing status bar counts as visible here, so the child views are still updated.
        if (statusBarLayout == null || statusBarLayout.getVisibility() == View.VISIBLE) {

            if (satellitesText != null) {
                satellitesText.setVisibility(wifiVisibility);
            }

            // 车机连接图标始终隐藏
            if (carPhoneIcon != null) {
                carPhoneIcon.setVisibility(View.GONE);
            }

            // Re-applies the LEFT_OF-home-button rule, since the bar may have been re-laid out
            // while the button was showing.
            if (statusBarLayout != null && goHomeButton != null && goHomeButton.getVisibility() == View.VISIBLE) {
                LayoutParams layoutParams = (LayoutParams) statusBarLayout.getLayoutParams();

                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                }
                layoutParams.addRule(RelativeLayout.LEFT_OF, goHomeButton.getId());
                statusBarLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Stores the count for updateStatusBar and posts message 1, so any thread may call this; the
     * text changes only on the handler's thread.
     */
    public void setSatelliteCount(int satellite) {
        this.satelliteCount = satellite;

        // 更新主线程的卫星数目
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = satellite;
        handler.sendMessage(msg);
    }

    /**
     * Re-skins the traffic button for the current mode, marks it selected while map layer 8 is
     * visible and disables it while layer 16 is visible. Any exception, including one thrown when
     * attach() has not yet run, is printed and swallowed.
     */
    public void updateTrafficButton() {
        try {
            if (UiModeController.getInstance().isNightMode()) {
                trafficButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_traffic_night_selector));
            } else {
                trafficButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_traffic_selector));
            }
            trafficButton.setSelected( //
                mapController.isLayerVisible(8));

            if (mapController.isLayerVisible(16)) {
                trafficButton.setEnabled(false);
            } else {
                trafficButton.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares the event position with each direct child's visible rect in the window's
     * coordinates, those of the activity's touch event. Any child counts, not only buttons, and a
     * touch exactly on an edge does not count.
     */
    public boolean hitTestButtons(MotionEvent ev) {
        // Returns false before attach(), since there is no container; otherwise it stops at the
        // first child that contains the point.
        float touchX = ev.getX();
        float touchY = ev.getY();
        Rect r = new Rect();
        if (container != null) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View v = container.getChildAt(i);
                v.getGlobalVisibleRect(r);
                if (r.left < touchX && r.right > touchX //
                    && r.top < touchY && r.bottom > touchY) {
                    return true;
                }
            }
        }
        return false;
    }

    // 布局容器
    public void layoutContainer(int left, int top, int right, int bottom, boolean alwaysSetMapWidgetMargins) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(//
            ViewGroup.LayoutParams.MATCH_PARENT, //
            ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(left, top, right, bottom);
        container.setLayoutParams(params);

        // setMapButtonMargins anchors to the parent's bottom only for a nonzero bottom, so 0
        // becomes 1 to keep that anchor with a one-pixel padding.
        if (bottom == 0) {
            bottom = 1;
        }
        // 修改GPS和缩放按钮的位置
        int mapButtonLeft = MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_margin);
        int extraWith = (int) MapUtils.getDimension2(R.dimen.sogounav_common_map_button_width);
        // The left offset is the common margin plus the container's left inset, plus one button
        // width while the GPS button shows: with margin m, width w and left 0 it is m + w, and
        // with the button hidden just m.
        if (gpsButton != null && gpsButton.getVisibility() == View.VISIBLE) {
            mapButtonLeft += (extraWith + left);
        } else {
            mapButtonLeft += left;
        }
        if (alwaysSetMapWidgetMargins) {
            setMapButtonMargins(mapButtonLeft, 0, 0, bottom);
        }
    }

    /**
     * The listener persists until replaced or cleared by setActive(false).
     */
    public void setListener(OperationListener listener) {
        this.listener = listener;
    }

    /** A paused page deactivates the bar: its buttons reach no page until the next page sets its listener. */
    public void setActive(boolean active) {
        // setActive(true) does nothing; the next page must call setListener again.
        if (!active) {
            listener = null;
        }
    }

    public void setRefreshVisibility(int visible) {
        if (refreshButton != null) {
            refreshButton.setVisibility(visible);
        }
    }

    /**
     * Reports false before attach() and while the refresh button is hidden, which attach() does at
     * start.
     */
    public boolean isRefreshVisible() {
        if (refreshButton != null) {
            return refreshButton.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    public void setMockNavAreaVisible(boolean visible) {
        if (mockNavArea != null) {
            mockNavArea.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Re-skins every button that exists with its day or night drawables and background. The GPS
     * image set here is temporary: the updateLocationIcon call at the end replaces it with the
     * icon for the current location status.
     */
    public void applyNightMode(boolean isNightMode) {

        if (gpsButton != null) {
            if (isNightMode) {
                gpsButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                gpsButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_location_night_selector));
            } else {
                gpsButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
                gpsButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_location_selector));
            }
        }

        if (mockNavButton != null) {
            if (isNightMode) {
                // When MapUtils.isSdlActive() the mock navigation button uses an alternative icon
                // set in both modes.
                if (MapUtils.isSdlActive()) {
                    mockNavButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_navi_mock_night_selector_ford));
                } else {
                    mockNavButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_navi_mock_night_selector));
                }
                mockNavButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
            } else {
                if (MapUtils.isSdlActive()) {
                    mockNavButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_navi_mock_selector_ford));
                } else {
                    mockNavButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_navi_mock_selector));
                }
                mockNavButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
            }
        }

        if (zoomInButton != null) {
            if (isNightMode) {
                zoomInButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_u_night_selector));
                zoomInButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_zoomin_night_selector));
            } else {
                zoomInButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_u_selector));
                zoomInButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_zoomin_selector));
            }
        }

        if (zoomOutButton != null) {
            if (isNightMode) {
                zoomOutButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_d_night_selector));
                zoomOutButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_zoomout_night_selector));
            } else {
                zoomOutButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_maptool_bg_d_selector));
                zoomOutButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_zoomout_selector));
            }
        }

        if (trafficButton != null) {
            if (isNightMode) {
                trafficButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                trafficButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_traffic_night_selector));
            } else {
                trafficButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
                trafficButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_traffic_selector));
            }
            // Re-applies the selected state from map layer 8, as updateTrafficButton does.
            trafficButton.setSelected(mapController.isLayerVisible(8));
        }

        if (refreshButton != null) {
            if (isNightMode) {
                refreshButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                refreshButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_refresh_night_selector));
            } else {
                refreshButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
                refreshButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_refresh_selector));
            }
        }

        if (goHomeButton != null) {
            if (isNightMode) {
                goHomeButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                goHomeButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_homepage_night_selector));
            } else {
                goHomeButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
                goHomeButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_homepage_selector));
            }
        }

        if (demoVideoButton != null) {
            if (isNightMode) {
                demoVideoButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_night_selector));
                demoVideoButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_show_video_night_selector));
            } else {
                demoVideoButton.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_map_btn_selector));
                demoVideoButton.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_show_video_selector));
            }
        }

        // Inside this block satelliteIcon and satellitesText are used unchecked, so a layout with
        // the status bar must also contain both.
        if (statusBarLayout != null) {
            if (isNightMode) {
                statusBarLayout.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_btn_sicircle_night_bg));
                satelliteIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_satellite_night));
                satellitesText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_statusbar_text_night_color));
                if (timeText != null) {
                    timeText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_statusbar_text_night_color));
                }
            } else {
                statusBarLayout.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_btn_sicircle_bg));
                satelliteIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_satellite));
                satellitesText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_statusbar_text_color));
                if (timeText != null) {
                    timeText.setTextColor(MapUtils.getSkinInt(R.color.sogounav_statusbar_text_color));
                }
            }
            updateNetState();
        }

        // isNavigating() is passed as showCompassIcon, so while navigating the plain location
        // selector is shown for every status except LOCATING.
        updateLocationIcon(LocationController.getInstance().getBrowseStatus(), LocationController.getInstance().isNavigating());

        // Lets the current page react to the mode change; pages that are not a BasePage are not
        // told.
        Page p = MapUtils.getCurrentPage();
        if (p != null && p instanceof BasePage) {
            ((BasePage) p).onVisibilityChanged(isNightMode);
        }
    }

    public int[] getVisibilityStates() {
        // Only slots 0 to 8 are filled; 9 and 10 stay 0, which is View.VISIBLE. A slot whose view
        // is null also stays 0. setVisibilityStates rejects arrays shorter than 11.
        int[] visibilies = new int[11];
        //按顺序保存右边的所有的按钮的visibility gps、模拟导航、放大缩小、路况、刷新
        if (gpsButton != null) {
            // Slots follow the order setVisibilityStates reads: 0 GPS, 1 mock nav, 2 zoom in, 3
            // zoom out, 4 traffic, 5 refresh, then 6 GPS area, 7 mock nav area, 8 zoom area.
            visibilies[0] = gpsButton.getVisibility();
        }
        if (mockNavButton != null) {
            visibilies[1] = mockNavButton.getVisibility();
        }
        if (zoomInButton != null) {
            visibilies[2] = zoomInButton.getVisibility();
        }
        if (zoomOutButton != null) {
            visibilies[3] = zoomOutButton.getVisibility();
        }
        if (trafficButton != null) {
            visibilies[4] = trafficButton.getVisibility();
        }
        if (refreshButton != null) {
            visibilies[5] = refreshButton.getVisibility();
        }

        if (gpsArea != null) {
            visibilies[6] = gpsArea.getVisibility();
        }
        if (mockNavArea != null) {
            visibilies[7] = mockNavArea.getVisibility();
        }
        if (zoomArea != null) {
            visibilies[8] = zoomArea.getVisibility();
        }

        return visibilies;
    }

    /**
     * Take getVisibilityStates() before calling this, because restoring needs the state from
     * before the hide. The GPS and zoom buttons are hidden through their areas, not one by one.
     */
    public void hideAllControls() {
        // All five fields are used without null checks, so attach() must have found each of them.
        trafficButton.setVisibility(View.GONE); //路况按钮
        refreshButton.setVisibility(View.GONE); //刷新按钮
        gpsArea.setVisibility(View.GONE);       //定位模块
        mockNavArea.setVisibility(View.GONE);   //模拟导航模块
        zoomArea.setVisibility(View.GONE);      //缩放按钮
    }

    /**
     * 通过[0][1][2][3][4][5][6][7][8] 分别对应 gps、模拟导航、放大缩小、路况、刷新的visibility 恢复 “隐藏所有按钮 ” hideAllControls操作
     *
     * @param visibilies
     */
    public void setVisibilityStates(int[] visibilies) {
        // A null or short array is ignored, leaving the controls as hideAllControls left them.
        if (visibilies == null || visibilies.length < 11) {
            return;
        }
        // On the route drive detail page only the traffic button and GPS area come back; the saved
        // states are not read, so refresh, mock navigation and zoom stay hidden.
        if (MapUtils.getCurrentPage() instanceof RouteDriveDetailPage) {
            //当前页面为概览页时侧边栏只显示 gps、路况两个按钮
            trafficButton.setVisibility(View.VISIBLE);
            gpsArea.setVisibility(View.VISIBLE);
            return;
        }

        // Elsewhere each slot is written back to its view, buttons first and their areas after,
        // skipping any view that was not found.
        if (gpsButton != null) {
            gpsButton.setVisibility(visibilies[0]);
        }

        if (mockNavButton != null) {
            mockNavButton.setVisibility(visibilies[1]);
        }

        if (zoomInButton != null) {
            zoomInButton.setVisibility(visibilies[2]);
        }

        if (zoomOutButton != null) {
            zoomOutButton.setVisibility(visibilies[3]);
        }

        if (trafficButton != null) {
            trafficButton.setVisibility(visibilies[4]);
        }

        if (refreshButton != null) {
            refreshButton.setVisibility(visibilies[5]);
        }

        if (gpsArea != null) {
            gpsArea.setVisibility(visibilies[6]);
        }
        if (mockNavArea != null) {
            mockNavArea.setVisibility(visibilies[7]);
        }
        if (zoomArea != null) {
            zoomArea.setVisibility(visibilies[8]);
        }
    }


    public void onResume() {

    }

    /**
     * The promo image is hidden by attach() and shows only after a call here with View.VISIBLE.
     */
    public void setPromoVisibility(int gone) {
        if (promoImage != null) {
            promoImage.setVisibility(gone);
        }
    }

    public void setPromoImage(int drawableId) {
        if (promoImage != null) {
            promoImage.setImageDrawable(MapUtils.getSkinDrawable(drawableId));
        }
    }

    /**
     * The icon is changed here, but setStatusBarVisibility forces the car-phone view to GONE
     * whenever it runs with the bar visible, so the new image may not be seen.
     */
    public void showCarPhoneLinked() {
        if (carPhoneIcon != null) {
            carPhoneIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_sd_statur_ico_linked));
        }
    }

    public void showCarPhoneUnlinked() {
        if (carPhoneIcon != null) {
            carPhoneIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_sd_statur_ico_linkdown));
        }
    }
}
