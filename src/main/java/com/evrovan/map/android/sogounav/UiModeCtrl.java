/*
 * Decides whether the map is drawn in day or night style and applies that choice across the map
 * and its pages. Requests enter through setMap, setMapAuto, setMapDay or setMapNight. Each request
 * cancels any pending switch and the pending re-check timer, then posts a message to a main-thread
 * handler. The handler applies scale bar colours, night flags, map style and watermark, and
 * notifies registered listeners unless a configuration change is pending. In automatic mode the
 * choice comes from a broadcast day/night value or, failing that, a sunrise/sunset calculation,
 * and a Timer re-runs the calculation five minutes after the next transition; init must supply the
 * context first, because the handlers return early and isInAutoMode reports false while it is
 * null.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.mapstyle.MapStyleManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.broadcast.ReceiverInterface;
import com.evrovan.map.android.sogounav.mapview.MapOperationController;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.settings.Settings;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.engine.core.ScaleBar;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.LocationUtils;
import com.evrovan.map.mobile.utils.PointUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 处理UI
 *
 */
public class UiModeCtrl {
    /**
     * Fixed UTC+8 zone used both for the current time and for the sunrise/sunset calculator, so
     * the AM/PM test in judgeUiModeAuto is made in this zone whatever the device zone is.
     */
    private static final TimeZone TIMEZONE = TimeZone.getTimeZone("GMT+08:00");

    /**
     * The only message type the handler queues; resetSomeData removes all pending ones of this
     * type, so a newer request replaces an older one that is still waiting.
     */
    private static final int MSG_SET_MAP = 10;
    /**
     * Values carried in arg1 of a MSG_SET_MAP message that select the night or day branch in the
     * handler.
     */
    private static final int ID_SET_MAP_NIGHT = 2;
    private static final int ID_SET_MAP_DAY = 1;
	
	/**
	 * Style ids stored in mCurrentMapStyle; updateMapStyle compares against them to avoid
	 * reapplying the style already set, and STYLE_INIT (0) means no style has been applied.
	 */
	private static final int STYLE_DAY_NORMAL = 1;
	private static final int STYLE_DAY_FORD_MYSPIN = 2;
	private static final int STYLE_NIGHT_NORMAL = 3;
	private static final int STYLE_NIGHT_PELTEZA = 4;
    private static final int STYLE_NIGHT_FORD_MYSPIN = 5;
    private static final int STYLE_DAY_DRIVE = 6;
    private static final int STYLE_NIGHT_DRIVE = 7;
	
    Context mContext;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static UiModeCtrl mInstance;

    /**
     * When true, isInAutoMode reports false, so a scheduled timer check still fires but makes no
     * switch.
     */
    private boolean mCancelUiModeCheck;

    /**
     * Last applied or assumed mode; written by the handler, init, getInitSylepath and
     * doJudgeDayOrNightMode, and read by setMapDayNight and updateMapStyle().
     */
    private boolean isCurrentNigthMode;

    private SettingsContentObserver mSettingsContentObserver;

    /**
     * Timer for the next automatic re-check; it is replaced on each judgeUiModeAuto call and
     * cancelled by every setMapDay/setMapNight request.
     */
    private Timer mNextCheckDateTimer;
    /**
     * Style library path cached by doJudgeDayOrNightMode and returned by getInitSylepath when
     * there is no broadcast day/night value.
     */
    String initSylepath = null;
    /**
     * Set to 0 when doJudgeDayOrNightMode sees forced night and 1 for forced day; it stays -1
     * until then, automatic mode leaves it unchanged, and isInitNightMode treats only 0 as night.
     */
    int initStyleType = -1;
    /**
     * Set by setMap before dispatching; while it is true, the next handled switch updates the map
     * but skips listener callbacks, and the handler then clears it.
     */
    private boolean mConfigurationChanged = false;
    /**
     * Minimum time in ms, counted from the first message the handler received, before any switch
     * is applied; earlier messages are deferred by the time that remains.
     */
    private int delay = 0;
    /**
     * Time of the handler's first message; 0 means none yet, which makes the handler re-post that
     * first message once before acting on it.
     */
    private long firstSetMapTime = 0;

    private UiModeCtrl() {
    }

    public static UiModeCtrl getInstance() {
        if (mInstance == null) {
            mInstance = new UiModeCtrl();
        }
        return mInstance;
    }

    /**
     * Seeds isCurrentNigthMode from the saved scene mode: 2 forces night and 1 forces day, while 3
     * (automatic) or any other value leaves the flag as it was, for setMapAuto to decide later.
     */
    public void init(Context context) {
        mContext = context;
        int naviSceneMode = Settings.getInstance(mContext).getNaviSceneMode();
        if (naviSceneMode == 3) {
            return;
        } else if (naviSceneMode == 2) {
            isCurrentNigthMode = true;
        } else if (naviSceneMode == 1) {
            isCurrentNigthMode = false;
        }
    }

    public void setCancelUiModeCheck(boolean cancel) {
        mCancelUiModeCheck = cancel;
    }

    /**
     * 设置地图风格
     */
    public void setMap(final Coordinate coor) {
        // Marks this switch as a configuration change so the handler applies it without notifying
        // listeners; the handler clears the flag afterwards.
        setConfigurationChanged(true);
        int naviSceneMode = Settings.getInstance(mContext).getNaviSceneMode();
        if (naviSceneMode == 3) {
            setMapAuto(coor);
        } else if (naviSceneMode == 2) {
            setMapNight();
        } else if (naviSceneMode == 1) {
            setMapDay();
        }
    }

    /**
     * Re-applies the mode already held in isCurrentNigthMode without consulting settings or the
     * sun.
     */
    public void setMapDayNight() {
        if (isCurrentNigthMode) {
            setMapNight();
        } else {
            setMapDay();
        }
    }

    public void setMapAuto(final Coordinate coor) {
        // The calculation and timer setup run on the background handler, while the resulting
        // switch still reaches the map through the main-thread handler.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                setMapAuto(coor, false);
            }
        });
    }

    public void setMapAuto(final Coordinate coor, boolean showToast) {
        // A broadcast day/night value takes priority: 1 forces night and 0 forces day, and any
        // other value falls back to the sun calculation for the current time in TIMEZONE.
        int currentNightMode = ReceiverInterface.getDayNightMode();
        if (currentNightMode == 1) {
            setMapNight(showToast);
        } else if (currentNightMode == 0) {
            setMapDay(showToast);
        } else {
            judgeUiModeAuto(Calendar.getInstance(TIMEZONE), coor, showToast);
        }
    }

    public void setMapDay() {
        setMapDay(false);
    }

    public void setMapNight() {
        setMapNight(false);
    }

    private void setMapDay(boolean showToast) {
        // Drops any pending switch and the re-check timer before queuing this one, so only the
        // latest request is applied; judgeUiModeAuto creates its new timer after this call, so
        // that timer survives.
        resetSomeData();
        Message message = new Message();
        message.what = MSG_SET_MAP;
        message.arg1 = ID_SET_MAP_DAY;
        message.arg2 = showToast ? 1 : 0;
        // Posted rather than applied directly, so all map updates run on the main looper in
        // request order.
        mHandler.sendMessage(message);

    }

    private void setMapNight(boolean showToast) {
        resetSomeData();
        Message message = new Message();
        message.what = MSG_SET_MAP;
        message.arg1 = ID_SET_MAP_NIGHT;
        message.arg2 = showToast ? 1 : 0;
        mHandler.sendMessage(message);

    }

    /**
     * Synchronized, like the timer block in judgeUiModeAuto, so cancelling and replacing
     * mNextCheckDateTimer from the caller, background and timer threads does not interleave.
     */
    private synchronized void resetSomeData() {
        if (mHandler.hasMessages(MSG_SET_MAP)) {
            mHandler.removeMessages(MSG_SET_MAP);
        }
        if (mNextCheckDateTimer != null) {
            mNextCheckDateTimer.cancel();
            mNextCheckDateTimer = null;
        }
    }
    
    /**
     * Applies day mode on the main thread in a fixed order: scale bar, night flags on the
     * controls, map style, then watermark.
     */
    private void handleSetMapDay() {
        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto handleSetMapDay");
        if (mContext == null) {
            return;
        }
        isCurrentNigthMode = false;
        //set map config
        updateScaleBar(isCurrentNigthMode);
        updateNightMode(isCurrentNigthMode);
        updateMapStyle(isCurrentNigthMode);
        updateScaleWaterImage(isCurrentNigthMode);
        // Listener callbacks are skipped for a switch started by setMap, and the flag is cleared
        // either way, so later switches notify again.
        if (!mConfigurationChanged) {
            for(UiChangedListener uiChangedListener : listeners) {
                uiChangedListener.onChanged(isCurrentNigthMode);
            }
        }
        setConfigurationChanged(false);
    }

    /**
     * Night counterpart of handleSetMapDay, with the same order of updates and the same listener
     * rule.
     */
    private void handleSetMapNight() {
        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto handleSetMapNight");
        if (mContext == null) {
            return;
        }
        isCurrentNigthMode = true;
        //set map config
        updateScaleBar(isCurrentNigthMode);
        updateNightMode(isCurrentNigthMode);
        updateMapStyle(isCurrentNigthMode);
        updateScaleWaterImage(isCurrentNigthMode);
        if (!mConfigurationChanged) {
            for(UiChangedListener uiChangedListener : listeners) {
                uiChangedListener.onChanged(isCurrentNigthMode);
            }
        }
        setConfigurationChanged(false);
    }

    public void setConfigurationChanged(boolean flag) {
        mConfigurationChanged = flag;
    }

    public void updateNightMode(boolean isNight) {
        // Pushes the mode to the map operation controls, the GPS direction icon and the main
        // page's day/night button, skipping any target that is not available.
        MapOperationController optCtrl = SogouNavActivityStateProcessor.getInstance().getMapOperationController();
        if (optCtrl != null) {
            optCtrl.updateNightMode(isNight);
        }
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if (mapCtrl != null) {
            mapCtrl.setGpsDirectionImg(isNight ? R.drawable.sogounav_direction_3d_night : R.drawable.sogounav_direction_3d);
        }

        // 首页的白天夜晚切换按钮
        MainActivity activity = SysUtils.getMainActivity();
        if (activity != null) {
            activity.setMainPageNightMode(isNight);
        }
    }

    public void updateScaleBar(boolean isNight) {
        // Recolours the scale bar text, shadow and ruler from the day or night colour resources,
        // queues a ruler redraw and updates the main activity's custom scale bar; it does nothing
        // without a map controller.
        MapWrapperController mapCtrl = SysUtils.getMapCtrl();
        if(mapCtrl == null) {
            return;
        }
        ScaleBar scaleBar = mapCtrl.getUISettings().getScaleBar();
        if (isNight) {
            scaleBar.getScaleText().setTextColor(SysUtils.getColor(R.color.sogounav_map_night_scalebar_text));
            scaleBar.getScaleText().setShadowLayer(1, 1, 1,
                    SysUtils.getColor(R.color.sogounav_map_night_scalebar_text_shadow));
            scaleBar.getScaleRuler().setColor(SysUtils.getColor(R.color.sogounav_map_night_scalebar_ruler));
            scaleBar.getScaleRuler().setShadowColor(SysUtils.getColor(R.color.sogounav_map_night_scalebar_ruler_shadow));
        } else {
            scaleBar.getScaleText().setTextColor(SysUtils.getColor(R.color.sogounav_map_day_scalebar_text));
            scaleBar.getScaleText().setShadowLayer(1, 1, 1,
                    SysUtils.getColor(R.color.sogounav_map_day_scalebar_text_shadow));
            scaleBar.getScaleRuler().setColor(SysUtils.getColor(R.color.sogounav_map_day_scalebar_ruler));
            scaleBar.getScaleRuler().setShadowColor(SysUtils.getColor(R.color.sogounav_map_day_scalebar_ruler_shadow));
        }
        scaleBar.getScaleRuler().postInvalidate();
        MainActivity activity = SysUtils.getMainActivity();
        if (activity != null) {
            activity.setCustomMapScaleBarNightMode(isNight);
        }
    }
    
    /**
     * Re-evaluates the style for the current page and connection state using the stored day/night
     * flag.
     */
    public void updateMapStyle() {
        updateMapStyle(isCurrentNigthMode);
    }

    /**
     * Style id last scheduled for the renderer: one of the STYLE_ constants, or STYLE_INIT (0)
     * before the first style and after clearMapStyle.
     */
    private int mCurrentMapStyle = 0;
    
    private void updateMapStyle(boolean isNight) {
        if (isNight) {
            Page page = SysUtils.getCurrentPage();
            // Connection checks win over the page. For example, on a navigation page with layer 8
            // visible and neither connection active, night gives STYLE_NIGHT_DRIVE; with that
            // layer hidden it gives STYLE_NIGHT_NORMAL.
            final int newMapStyle = (SysUtils.getMySpinConnection() || SysUtils.getFordConnection()) ? STYLE_NIGHT_FORD_MYSPIN
                    : ((page instanceof RouteDriveDetailPage || page instanceof NavPage) && SysUtils.getMapCtrl().isLayerVisible(8) ? STYLE_NIGHT_DRIVE : STYLE_NIGHT_NORMAL);
            // Returning on an unchanged id avoids reloading the sky image and style on every
            // switch; clearMapStyle resets the id to force a reload.
            if (mCurrentMapStyle == newMapStyle) {
                return;
            }
		    mCurrentMapStyle = newMapStyle;

            // The renderer work runs on RenderToMapThread and reads mCurrentMapStyle when it runs,
            // so if a later call changed the id first, the later style is the one applied.
            RenderToMapThread.post(new Runnable() {
                @Override
                public void run() {
                    MapWrapperController mapCtrl = SysUtils.getMapCtrl();
                    if(mapCtrl == null) {
                        return;
                    }
                    // An OutOfMemoryError while loading the sky image is caught, so the style and
                    // colours below are still set.
                    try {
                        Bitmap b = SysUtils.getImageFromAssetsFile("skybox_night.png");
                        if (b != null) {
                            mapCtrl.getUISettings().setSkyImage(b);
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    // Maps the stored id to a style name prefix for MapStyleManager; any night id
                    // other than the two checked gets the plain night prefix.
                    if (mCurrentMapStyle == STYLE_NIGHT_FORD_MYSPIN) {
                        MapStyleManager.setStyle("nav_screen_night_");
                    } else if (mCurrentMapStyle == STYLE_NIGHT_DRIVE){
                        MapStyleManager.setStyle("nav_ql2_");
                    } else {
                        MapStyleManager.setStyle("nav_night_");
                    }
                    if (mCurrentMapStyle == STYLE_NIGHT_PELTEZA) {
                        mapCtrl.setMapClearColor(0xFF444444);
                        mapCtrl.setGridColor(0Xff000000);
                    } else {
                        mapCtrl.setMapClearColor(0XFF000000);
                        mapCtrl.setGridColor(0);
                    }
                    mapCtrl.setFuzzyBarColor(0XFF000000);
                }
            });   
        } else {
            Page page = SysUtils.getCurrentPage();
            // Day mode has no layer check: any route detail or navigation page gives
            // STYLE_DAY_DRIVE unless a connection check returns true.
            final int newMapStyle = (SysUtils.getMySpinConnection() || SysUtils.getFordConnection()) ? STYLE_DAY_FORD_MYSPIN
                    : (page instanceof RouteDriveDetailPage || page instanceof NavPage) ? STYLE_DAY_DRIVE : STYLE_DAY_NORMAL;
            if (mCurrentMapStyle == newMapStyle) {
                return;
            }
            mCurrentMapStyle = newMapStyle;

            RenderToMapThread.post(new Runnable() {
                @Override
                public void run() {
                    MapWrapperController mapCtrl = SysUtils.getMapCtrl();
                    if(mapCtrl == null) {
                        return;
                    }
                    try {
                        Bitmap b = SysUtils.getImageFromAssetsFile("skybox_day.png");
                        if (b != null) {
                            // The day sky image is set only when the main activity and the UI
                            // settings both exist.
                            if (SysUtils.getMainActivity() != null) {
                                if (mapCtrl.getUISettings() != null) {
                                    mapCtrl.getUISettings().setSkyImage(b);
                                }
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    // The fuzzy bar colour differs by branch, while the clear and grid colours use
                    // the same day colour for every day style.
                    if (mCurrentMapStyle == STYLE_DAY_FORD_MYSPIN) {
                        MapStyleManager.setStyle("nav_day_");
                        mapCtrl.setFuzzyBarColor(SysUtils.getColor(R.color.sogounav_map_day_tianji_color));
                    } else {
                        if (mCurrentMapStyle == STYLE_DAY_DRIVE) {
                            MapStyleManager.setStyle("sg_ql1_");
                        } else {
                            MapStyleManager.setStyle("nav_day1_");
                        }
                        mapCtrl.setFuzzyBarColor(SysUtils.getColor(R.color.sogounav_map_day_netgrid_color));
                    }
                    mapCtrl.setMapClearColor(SysUtils.getColor(R.color.sogounav_map_day_netgrid_color));
                    mapCtrl.setGridColor(SysUtils.getColor(R.color.sogounav_map_day_netgrid_color));
                }
            });   
        }
    }

    /**
     * Decides day or night from sunrise and sunset at the given position on the given date, queues
     * that switch, then schedules a Timer to re-run setMapAuto five minutes after the next
     * transition.
     */
    private void judgeUiModeAuto(Calendar date, Coordinate coor, boolean showToast) {
        Location location = null;
        if (coor != null) {
            // Location takes latitude first, so index 1 of the converted WGS84 pair is passed as
            // latitude and index 0 as longitude.
            double[] WGS84 = LocationUtils.sogouToWGS84(coor.getX(), coor.getY());
            location = new Location(WGS84[1], WGS84[0]);
        } else {
            // Without a coordinate, a fixed default latitude and longitude is used for the sun
            // times.
            location = new Location(39.92, 116.46);
            SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto 使用默认位置计算日落日出");
        }

        SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, TIMEZONE);
        Calendar sunRise = calculator.getOfficialSunriseCalendarForDate(date);
        Calendar sunSet = calculator.getOfficialSunsetCalendarForDate(date);

        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto location x : " + (location.getLatitude()) + " y : "
                + (location.getLongitude()));
        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto date : " + date.toString());
        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto 日出 : " + sunRise.toString());
        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto 日落 : " + sunSet.toString());

        // Only a time strictly between sunrise and sunset counts as day; a time exactly at either
        // instant counts as night.
        if (date.after(sunRise) && date.before(sunSet)) {
            setMapDay(showToast);
        } else {
            setMapNight(showToast);
            // 日落之后下一次检查为次日日出
            int ampm = date.get(Calendar.AM_PM);
            if (ampm == Calendar.PM) {
                sunRise.add(Calendar.DAY_OF_YEAR, 1);
            }
            // sunSet now refers to the same Calendar object as sunRise, so the five-minute add
            // below shifts the chosen sunrise.
            sunSet = sunRise;
        }

        // 五分钟之后自动校正
        sunSet.add(Calendar.MINUTE, 5);
        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto nextCheckDate : " + sunSet.toString());
        // setMapDay/setMapNight above already cancelled the old timer; this block cancels again,
        // under the same lock as resetSomeData, before creating the new Timer.
        synchronized (this) {
        if (mNextCheckDateTimer != null) {
            mNextCheckDateTimer.cancel();
            mNextCheckDateTimer = null;
        }
        mNextCheckDateTimer = new Timer();
        // The delay is measured from the date passed in, not from when this line runs.
        final long delay = sunSet.getTimeInMillis() - date.getTimeInMillis();
        SogouMapLog.e("UiModeCtrl", "boss judgeUiModeAuto check delay : " + delay);
        // 到时间了自动检查切换
        mNextCheckDateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread and acts only if automatic mode is still selected
                // and not cancelled; it rereads the location and the toast preference, and
                // setMapAuto then schedules the following check, forming a chain.
                if (isInAutoMode()) {
                    LocationInfo info = LocationController.getCurrentLocationInfo();
                    Coordinate coor = null;
                    if (info != null) {
                        coor = PointUtils.transEngineCoordToGeometryCoord(info.getLocation());
                    }
                    boolean shouldShowToast = Settings.getInstance(mContext).getShouldShowToastWhenUIMode();
                    setMapAuto(coor, shouldShowToast);
                }
            }
        }, delay);
        }
    }

    public boolean isCurrentNigthMode() {
        return isCurrentNigthMode;
    }

    private static final int STYLE_INIT = 0;
    
    /**
     * Forgets the applied style, so the next updateMapStyle call reapplies it even when the id is
     * unchanged.
     */
    public void clearMapStyle() {
        mCurrentMapStyle = STYLE_INIT;
    }
    
    /**
     * Applies queued switches on the main looper, throttled by re-posting copies until delay ms
     * have passed since the first message. For example, with delay 3000 and a first message at
     * time t, it is re-posted for t+3000, and a message at t+1000 is re-posted with 2000 ms left.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // With delay 0, the first message is re-posted once without waiting, and only the copy
            // is applied.
            if (0 == firstSetMapTime) {
                //设置第一个消息的数据。
                firstSetMapTime = System.currentTimeMillis();
                Message message = new Message();
                message.what = MSG_SET_MAP;
                message.arg1 = msg.arg1;
                message.arg2 = msg.arg2;
                mHandler.sendMessageDelayed(message, delay);
            } else {
                long time = System.currentTimeMillis() - firstSetMapTime;
                Message message = new Message();
                message.what = MSG_SET_MAP;
                message.arg1 = msg.arg1;
                message.arg2 = msg.arg2;
                // Re-posting a copy lets resetSomeData remove it like any other pending switch, so
                // a newer request still wins.
                if (time < delay && delay > 0) {
                    mHandler.sendMessageDelayed(message, delay - time);
                } else {
                    MapOperationController optCtrl = SogouNavActivityStateProcessor.getInstance().getMapOperationController();
                    switch (msg.arg1) {
                        // After the switch the traffic button is refreshed. When arg2 is 1, a
                        // toast reports the automatic change and the saved toast preference is
                        // turned off, so later automatic switches stay silent.
                        case ID_SET_MAP_DAY:
                            handleSetMapDay();
                            if (optCtrl != null) {
                                optCtrl.updateTrafficBtn();
                            }
                            if (mContext != null && message.arg2 == 1) {
                                SogouMapToast.makeText(mContext, R.string.sogounav_uimode_auto_day, Toast.LENGTH_LONG).show();
                                Settings.getInstance(mContext).setShouldShowToastWhenUIMode(false);
                            }
                            break;
                        case ID_SET_MAP_NIGHT:
                            handleSetMapNight();
                            if (optCtrl != null) {
                                optCtrl.updateTrafficBtn();
                            }
                            if (mContext != null && message.arg2 == 1) {
                                SogouMapToast.makeText(mContext, R.string.sogounav_uimode_auto_night,
                                        Toast.LENGTH_LONG).show();
                                Settings.getInstance(mContext).setShouldShowToastWhenUIMode(false);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        }
    };

    public interface UiChangedListener {
        /**
         * @param isNight true表示夜间模式
         */
        void onChanged(boolean isNight);
    }

    /**
     * Listeners called on the main thread after each switch that was not started by setMap.
     */
    private List<UiChangedListener> listeners = new ArrayList<UiChangedListener>();

    public void registerUiChangedListener(UiChangedListener l) {
        // A listener already present, by equals, is not added again.
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void unregisterUiChangedListener(UiChangedListener l) {
        // Removes every entry that is the same object as l; null is ignored.
        if (l == null) {
            return;
        }
        Iterator<UiChangedListener> ii = listeners.iterator();
        while (ii.hasNext()) {
            if (l == ii.next()) {
                ii.remove();
            }
        }
    }


    private synchronized void registerContentObserver() {
    }

    public synchronized void unRegisterContentObserver() {
    }


    /**
     *判断是否为自动切换模式
     */
    public boolean isInAutoMode() {
        // True only with scene mode 3 and no cancellation; a missing context counts as not
        // automatic.
        if (mContext == null) {
            return false;
        }
        return Settings.getInstance(mContext).getNaviSceneMode() == 3
                && !mCancelUiModeCheck;
    }
    
    public String getInitSylepath(Context context) {
        // Returns the style library path for startup: a broadcast value of 1 or 0 picks night or
        // day directly and updates isCurrentNigthMode; otherwise it returns the path cached by
        // doJudgeDayOrNightMode, or the day path if none has been cached.
        int currenMode = ReceiverInterface.getDayNightMode();
        if (currenMode == 1) {
            isCurrentNigthMode = true;
            return SogouNavAppStateProcessor.getInstance().getNativeLibraryDir("libnightstyle.so");
        } else if (currenMode == 0) {
            isCurrentNigthMode = false;
            return SogouNavAppStateProcessor.getInstance().getNativeLibraryDir("libdaystyle.so");
        } else {
            if (NullUtils.isNotNull(initSylepath)) {
                return initSylepath;
            }
            return SogouNavAppStateProcessor.getInstance().getNativeLibraryDir("libdaystyle.so");
        }
    }

    public boolean isInitNightMode() {
        // Same broadcast priority as getInitSylepath; without a broadcast value, only
        // initStyleType 0 means night.
        int currenMode = ReceiverInterface.getDayNightMode();
        if (currenMode == 1) {
            return true;
        } else if (currenMode == 0) {
            return false;
        } else {
            if (initStyleType == 0) {
                return true;
            }
            return false;
        }
    }

    public void doJudgeDayOrNightMode() {
        // Computes the startup mode from saved settings. Automatic mode compares the current time
        // in TIMEZONE with sunrise and sunset at the fixed default position, forced modes also
        // record initStyleType, and the chosen library path is cached in initSylepath.
        String dayStylePath = SogouNavAppStateProcessor.getInstance().getNativeLibraryDir("libdaystyle.so");
        String nightStylePath = SogouNavAppStateProcessor.getInstance().getNativeLibraryDir("libnightstyle.so");
        int naviMode = Settings.getInstance(SysUtils.getApp()).getNaviSceneMode();
        if (naviMode == 3) {
            Calendar calendar = Calendar.getInstance(TIMEZONE);
            Location location = new Location(39.92, 116.46);
            SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, TIMEZONE);
            Calendar sunRise = calculator.getOfficialSunriseCalendarForDate(calendar);
            Calendar sunSet = calculator.getOfficialSunsetCalendarForDate(calendar);
            if (calendar.after(sunRise) && calendar.before(sunSet)) {
                // 目前是白天
                isCurrentNigthMode = false;
            } else {
                // 目前是夜间
                isCurrentNigthMode = true;
            }
        } else if (naviMode == 2) {
            isCurrentNigthMode = true;
            initStyleType = 0;
        } else if (naviMode == 1) {
            isCurrentNigthMode = false;
            initStyleType = 1;
        }
        // Any other scene mode keeps the previous flag, so the cached path follows that flag.
        initSylepath = isCurrentNigthMode ? nightStylePath : dayStylePath;
    }
    
    public void updateScaleWaterImage(boolean isNight) {
        // Swaps the map watermark between the night and day drawables; it does nothing without a
        // map operation controller.
        if (SogouNavActivityStateProcessor.getInstance().getMapOperationController() != null) {
            if (isNight) {
                SogouNavActivityStateProcessor.getInstance().getMapOperationController().setImage(R.drawable.sogounav_watermark_n);
            } else {
                SogouNavActivityStateProcessor.getInstance().getMapOperationController().setImage(R.drawable.sogounav_watermark_d);            
            }
        }
    }
}
