/*
 * Switches the map UI between day and night looks, either fixed by the scene-mode setting (1 day,
 * 2 night, 3 auto) or, in auto mode, from a light-sensor value or from sunrise and sunset times at
 * the current location. Every switch request becomes a main-thread Handler message (what 10, arg1
 * 1 for day or 2 for night, arg2 1 to show a toast). The handler may delay it, then recolours the
 * scale bar, control bar, direction arrow, main page, skybox, map style and watermark, and finally
 * notifies the listeners. In auto mode, scheduleSunCheck arms a Timer for five minutes past the
 * next sun boundary, and that timer re-runs the decision. The style-path methods choose the native
 * day or night style file before the map exists.
 */
package com.evrovan.map.android.sogounav;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.mapstyle.MapStyleManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.ToastAlarm;
import com.evrovan.map.android.sogounav.broadcast.ReceiverInterface;
import com.evrovan.map.android.sogounav.mapcontrols.MapControlBar;
import com.evrovan.map.android.sogounav.navi.drive.NavPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.engine.core.ScaleBar;
import com.evrovan.map.mobile.geo.CoordTransform;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class UiModeController {
	
	/**
	 * Set by init; the settings lookups and toasts below depend on it, and the apply methods
	 * return early while it is null.
	 */
	Context context = null;
	
	/**
	 * A fixed UTC+8 zone holds the current time and the sunrise and sunset calendars, so all of
	 * them are compared in the same zone whatever the device zone is.
	 */
	private static final TimeZone chinaTimeZone = TimeZone.getTimeZone("GMT+08:00");

	/**
	 * When true, isAutoModeActive returns false, so a sun-check timer that fires does nothing.
	 */
	private boolean suspended; // 停止UI模式切换 

	public boolean isNightMode()
	{
		return nightMode;
	}
	/**
	 * The mode last applied or chosen; init, the apply methods, getStylePath and initStylePaths
	 * write it.
	 */
	private boolean nightMode;
	/**
	 * Filled by initStylePaths; getStylePath returns it when the sensor gives neither day nor
	 * night.
	 */
	String stylePath = null;
	/**
	 * 0 after initStylePaths in fixed night mode, 1 in fixed day mode; it stays unchanged in auto
	 * mode, and isNightStyle treats only 0 as night.
	 */
	int styleSource = -1;
    
    private Timer checkTimer;
    
    /**
     * Minimum gap, measured from lastMessageTime, before a switch is applied; with 0 nothing is
     * held back.
     */
    private int delayMillis = 0;
    /**
     * Set once, on the first message, and never reset afterwards.
     */
    private long lastMessageTime = 0;
    private Handler uiHandler = new Handler(Looper.getMainLooper())
    {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The very first message is not applied straight away: it records the time and reposts
			// a copy, which then goes through the else branch.
			if (lastMessageTime == 0) {
				lastMessageTime = System.currentTimeMillis();
				Message message = new Message();
				message.what = 10;
				message.arg1 = msg.arg1;
				message.arg2 = msg.arg2;
				uiHandler.sendMessageDelayed(message, delayMillis);
			} else {
				long delay = System.currentTimeMillis() - lastMessageTime;
				Message message = new Message();
				message.what = 10;
				message.arg1 = msg.arg1;
				message.arg2 = msg.arg2;
				// With delayMillis 0 this test is false, so a reposted copy is applied at once;
				// with 500 ms and 200 ms elapsed, it would be reposted for another 300 ms.
				if (delay < delayMillis && delayMillis > 0)
					uiHandler.sendMessageDelayed(message, delayMillis - delay);
				else {
					// Only arg1 values 1 and 2 do anything; any other value is dropped.
					MapControlBar mapControlBar = NavUiController.getInstance().getMapOperationController();
					switch (msg.arg1) {
						case 1:
							applyDayMode();
							if (mapControlBar != null)
								mapControlBar.updateTrafficButton();
							// Toasts only when the request asked for one, and then stores false
							// for the toast setting, so later timer-driven switches, which read
							// that setting, stay silent.
							if (context != null && message.arg2 == 1) {
								ToastAlarm.showResTextInContext(context, R.string.sogounav_uimode_auto_day, 1).show();
								SettingsStore.getInstance(context).setShowToastUiMode(false);
							}
							break;
						case 2:
							applyNightMode();
							if (mapControlBar != null)
								mapControlBar.updateTrafficButton();
							if (context != null && message.arg2 == 1) {
								ToastAlarm.showResTextInContext(context, R.string.sogounav_uimode_auto_night, 1).show();
								SettingsStore.getInstance(context).setShowToastUiMode(false);
							}
							break;
					}
				}
			}
		}
    	
    };

	private static UiModeController instance;
    public static UiModeController getInstance() {
    	// Lazy singleton with no locking; each caller shares the one instance and its state.
    	if (instance == null)
    		instance = new UiModeController();
        return instance;
    }
    private UiModeController() {}
    
    /**
     * Must be called before updateUiMode or the timers run, because they read the settings through
     * context.
     */
    public void init(Context context)
	{
		this.context = context;
    	// Auto mode (3) leaves nightMode as it is until the first automatic decision.
    	int typeScene = SettingsStore.getInstance(this.context).getNaviSceneModeType();
    	// 3: 自动, 2: 夜间, 1: 白天
        if (typeScene == 3)
        {
        } else if (typeScene == 2)
        {
        	nightMode = true;
        } else if (typeScene == 1)
        {
        	nightMode = false;
        }
	}
    
    /**
     * Fixed modes switch at once without a toast; auto mode decides on a background thread.
     */
    public void updateUiMode(final Coordinate coordinate) {
    	int typeScene = SettingsStore.getInstance(this.context).getNaviSceneModeType();
    	if (typeScene == 3)
        {
    		this.updateUiModeAsync(coordinate);
        } else if (typeScene == 2)
        {
        	this.setNightMode();
        } else if (typeScene == 1)
        {
        	this.setDayMode();
        }
    }

    public void updateUiModeAsync(final Coordinate coordinate) {
        // The sensor read and the sunrise calculation run off the main thread; the resulting
        // switch still reaches the UI through uiHandler.
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                applyUiModeForLocation(coordinate, false);
            }
        });
    }

    /**
     * forceBySensor is passed on as the toast flag for whichever switch is sent.
     */
    public void applyUiModeForLocation(final Coordinate coordinate, boolean forceBySensor) {
		// 传感器给出的日夜状态优先：1 为黑夜，0 为白天
        int lightValue = ReceiverInterface.getDayNightMode();
        // A sensor value of 1 or 0 overrides the sun times, and no timer is armed, because sending
        // the message cancels any existing one.
        if (lightValue == 1)
        {
        	sendNightMessage(forceBySensor);
    		return;
        }
        else if (lightValue == 0)
        {
        	sendDayMessage(forceBySensor);
    		return;
        }
        
        // 判断白天还是黑夜。
        // 1、获取日出日落时间。 2、获取现在时间。
        Calendar currentDate = Calendar.getInstance(chinaTimeZone);
        scheduleSunCheck(currentDate, coordinate, forceBySensor);
    }
    
    public void setDayMode()
    {
    	this.sendDayMessage(false);
    }

    public void setNightMode()
	{
		this.sendNightMessage(false);
	}

	private void sendDayMessage(boolean toast)
	{
		// Clearing queued switches and the timer first stops an older, opposite request from
		// landing after this one.
		cancelPendingUpdates();
		Message message = new Message();
		message.what = 10;
		message.arg1 = 1;
		message.arg2 = toast ? 1 : 0;
		uiHandler.sendMessage(message);
	}
    
    private void sendNightMessage(boolean toast)
    {
		cancelPendingUpdates();
		Message message = new Message();
		message.what = 10;
		message.arg1 = 2;
		message.arg2 = toast ? 1 : 0;
		uiHandler.sendMessage(message);
    }
    
	/**
	 * Synchronized on the instance, like the timer replacement in scheduleSunCheck, so a timer
	 * cannot be cancelled and re-armed at the same time.
	 */
	private synchronized void cancelPendingUpdates() {
		// 取消掉之前的所有UI切换
        if(uiHandler.hasMessages(10))
        {
        	uiHandler.removeMessages(10);
        }
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

	private void applyDayMode()
	{
		Logger2.error("UiModeCtrl", "boss judgeUiModeAuto handleSetMapDay");
		// Without a context nothing changes, including nightMode and the listeners.
		if (this.context == null)
			return;
		nightMode = false;
		// The scale bar and page colours are set first, then the skybox and style, then the
		// watermark; listeners are told last, on the main thread.
		applyScaleBarTheme(false);
		// 页面颜色
		setNightModeUi(false);

		// 天空盒和底图风格、底图背景网格和水印协调变化
		updateSkybox(false);
		updateWatermark(false);

		for (UiModeListener listener : listeners) {
			listener.onUiModeChanged(false);
		}
	}

	private void applyNightMode()
	{
		Logger2.error("UiModeCtrl", "boss judgeUiModeAuto handleSetMapNight");
		if (this.context == null)
			return;
		nightMode = true;
		applyScaleBarTheme(true);
		// 页面颜色
		setNightModeUi(true);

		// 天空盒和底图风格、底图背景网格和水印协调变化
		updateSkybox(true);
		updateWatermark(true);

		for (UiModeListener listener : listeners) {
			listener.onUiModeChanged(true);
		}
	}

	/**
	 * Each target may not exist yet, so each is null-checked and skipped on its own.
	 */
	public void setNightModeUi(boolean bNight) {
		MapControlBar mapControlBar = NavUiController.getInstance().getMapOperationController();
		if (mapControlBar != null)
			mapControlBar.applyNightMode(bNight);
		MapWrapper mapWrapper = MapUtils.getMapController2();
		if (mapWrapper != null)
			mapWrapper.setDirectionBitmap(bNight ? R.drawable.sogounav_direction_3d_night : R.drawable.sogounav_direction_3d);
		MainActivity mainActivity = MapUtils.getMainActivity();
		if (mainActivity != null)
			mainActivity.setMainPageNightMode(bNight);
	}
	
	public void applyScaleBarTheme(boolean night) {
		// 地图控制器可能为空
		MapWrapper mapwrapper = MapUtils.getMapController2();
		// With no map, this returns before the main activity's custom scale bar is updated too.
		if (mapwrapper == null)
			return;
		ScaleBar scalebar = mapwrapper.getUISettings().getScaleBar();

		if (night) {
			scalebar.getScaleText().setTextColor(
					MapUtils.getSkinInt(R.color.sogounav_map_night_scalebar_text));
			scalebar.getScaleText()
					.setShadowLayer(
							1,
							1,
							1,
							MapUtils.getSkinInt(R.color.sogounav_map_night_scalebar_text_shadow));
			scalebar.getScaleRuler().setColor(
					MapUtils.getSkinInt(R.color.sogounav_map_night_scalebar_ruler));
			scalebar.getScaleRuler()
					.setShadowColor(
							MapUtils.getSkinInt(R.color.sogounav_map_night_scalebar_ruler_shadow));
		} else {
			scalebar.getScaleText().setTextColor(
					MapUtils.getSkinInt(R.color.sogounav_map_day_scalebar_text));
			scalebar.getScaleText()
					.setShadowLayer(
							1,
							1,
							1,
							MapUtils.getSkinInt(R.color.sogounav_map_day_scalebar_text_shadow));
			scalebar.getScaleRuler().setColor(
					MapUtils.getSkinInt(R.color.sogounav_map_day_scalebar_ruler));
			scalebar.getScaleRuler()
					.setShadowColor(
							MapUtils.getSkinInt(R.color.sogounav_map_day_scalebar_ruler_shadow));
		}
		// postInvalidate requests a redraw of the ruler with the new colours and may be called
		// from any thread.
		scalebar.getScaleRuler().postInvalidate();

		MainActivity mainActivity = MapUtils.getMainActivity();
		if (null != mainActivity) {
			mainActivity.setCustomMapScaleBarNightMode(night);
		}
	}

	public void refreshSkybox()
	{
		updateSkybox(nightMode);
	}
	
	private String skyboxKey = null;
	/**
	 * Builds a style key from three things: night or day, whether the current page is a
	 * drive-navigation or route-detail page, and whether SDL is active. In day mode it also checks
	 * whether map layer 8 is visible. For example, a day switch on another page, with no SDL and
	 * layer 8 visible, gives "nav_traffic_".
	 */
	private void updateSkybox(boolean night)
	{
		String key = null;
		
		boolean isSdl = MapUtils.isSdlActive();
		boolean isVehicle = false;
		if (isSdl)
			isVehicle = true;

		Page currentPage = MapUtils.getCurrentPage();
		if (night)
		{
			if (currentPage instanceof NavPage || currentPage instanceof RouteDriveDetailPage) {
				if (isVehicle) {
					key = "screen_ql_night_";
				}
				else {
					key = "nav_ql_night_";
				}
			}
			else if (isVehicle) {
				key = "screen_night_";
			}
			else {
				key = "nav_night_";
			}

			// Repeating the same key does nothing, so calls such as refreshSkybox only repaint
			// when the page or layer state has changed.
			if (EmptyUtils.isNotEmpty(skyboxKey) && skyboxKey.equals(key)) return;

			skyboxKey = key;
			
			// Runs later on the render thread and reads skyboxKey at that time, so a newer key set
			// before it runs is the one applied.
			RenderThreadHelper.post(new Runnable()
			{
				public void run()
				{
					MapWrapper mapWrapper = MapUtils.getMapController2();
					// 地图控制器可能为空
					if (mapWrapper == null)
		    			return;
					// An out-of-memory error while decoding the sky image is caught, so the style
					// and colours below are still set.
					try {
						Bitmap skyImg = MapUtils.loadAssetBitmap("skybox_night.png");
						if (skyImg != null)
							mapWrapper.getUISettings().setSkyImage(skyImg);
					} catch (OutOfMemoryError error) {
						error.printStackTrace();
					}
					MapStyleManager.setStyle(skyboxKey);

					mapWrapper.setMapClearColor(Color.BLACK);
					mapWrapper.setGridColor(0);
					mapWrapper.setFuzzyBarColor(Color.BLACK);
				}
			});
		}
		else
		{
			boolean traffic = false;
			if (currentPage instanceof NavPage || currentPage instanceof RouteDriveDetailPage)
			{
				if (isVehicle) {
					key = "screen_ql_day_";
				}
				else {
					key = "nav_ql_day_";
				}
			}
			else if (isVehicle)
			{
				// Outside the drive pages, the day style depends on whether layer 8 is shown; with
				// no map controller it counts as hidden.
				MapWrapper mapWrapper = MapUtils.getMapController2();
				if (mapWrapper != null)
					traffic = mapWrapper.isLayerVisible(8);
				if (traffic) {
					key = "screen_traffic_";
				}
				else {
					key = "screen_day_";
				}
			}
			else
			{
				MapWrapper mapWrapper = MapUtils.getMapController2();
				if (mapWrapper != null)
					traffic = mapWrapper.isLayerVisible(8);
				if (traffic) {
					key = "nav_traffic_";
				}
				else {
					key = "nav_day_";
				}
			}

			if (EmptyUtils.isNotEmpty(skyboxKey) && skyboxKey.equals(key)) return;

			skyboxKey = key;
			
			// Copied into a final local so the render-thread runnable can read it.
			final boolean vehicle = isVehicle;
			RenderThreadHelper.post(new Runnable()
			{
				public void run()
				{
					MapWrapper mapWrapper = MapUtils.getMapController2();
					// 地图控制器可能为空
					if (mapWrapper == null)
		    			return;
					try {
						Bitmap skyImg = MapUtils.loadAssetBitmap("skybox_day.png");
						if (skyImg != null && MapUtils.getMainActivity() != null && mapWrapper.getUISettings() != null) {
							mapWrapper.getUISettings().setSkyImage(skyImg);
						}
					} catch (OutOfMemoryError error) {
						error.printStackTrace();
					}
					MapStyleManager.setStyle(skyboxKey);
					if (vehicle) {
						mapWrapper.setFuzzyBarColor(MapUtils.getSkinInt(R.color.sogounav_map_day_tianji_color));
					} else {
						mapWrapper.setFuzzyBarColor(MapUtils.getSkinInt(R.color.sogounav_map_day_netgrid_color));
					}
					mapWrapper.setMapClearColor(MapUtils.getSkinInt(R.color.sogounav_map_day_netgrid_color));
					mapWrapper.setGridColor(MapUtils.getSkinInt(R.color.sogounav_map_day_netgrid_color));
				}
			});
		}
	}

	/**
	 * Decides day or night from the sun times, sends that switch, then arms a one-shot timer just
	 * past the next boundary. When the timer fires, it calls applyUiModeForLocation again, which
	 * keeps the chain going.
	 */
	private void scheduleSunCheck(final Calendar currentDate, Coordinate coordinate, boolean forceBySensor)
	{
		Location location;
		// 位置
		if (coordinate != null) {

			// 过程：
			// 墨卡托 -》经纬度 -》计算日出日落时间 - 》Calendar
			double[] latlon = CoordTransform.toLatLon(coordinate.getX(), coordinate.getY());
			// The array elements are passed in reverse order, matching the argument order of the
			// fallback Location below.
			location = new Location(latlon[1], latlon[0]);
		} else {
			location = new Location(39.92, 116.46);// 天安门
			Logger2.error("UiModeCtrl", "boss judgeUiModeAuto 使用默认位置计算日落日出");
		}
		SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, chinaTimeZone);

		Calendar sunrise = calculator.getOfficialSunriseCalendarForDate(currentDate);
		Calendar sunset = calculator.getOfficialSunsetCalendarForDate(currentDate);
		// If either time can't be computed, no switch is sent and no timer is armed, so auto
		// updates stop until another caller triggers one.
		if (sunrise != null && sunset != null)
        {
			
			Logger2.error("UiModeCtrl", "boss judgeUiModeAuto location x : " + location.getLatitude() + " y : " + location.getLongitude());
			Logger2.error("UiModeCtrl", "boss judgeUiModeAuto date : " + currentDate.toString());
			Logger2.error("UiModeCtrl", "boss judgeUiModeAuto 日出 : " + sunrise.toString());
			Logger2.error("UiModeCtrl", "boss judgeUiModeAuto 日落 : " + sunset.toString());

			// Day only strictly between sunrise and sunset; an exact match with either counts as
			// night.
			if (currentDate.after(sunrise)
					&& currentDate.before(sunset))
			{
				// 当前为白天

				sendDayMessage(forceBySensor);
			} else {
				// 当前为黑夜

				sendNightMessage(forceBySensor);
				
				// 如果当前是下午（日落之后），下次日出在第二天
				if (currentDate.get(Calendar.AM_PM) == Calendar.PM) {
					sunrise.add(Calendar.DAY_OF_YEAR, 1);
				}
				sunset = sunrise;

			}

			// The five-minute margin makes the recheck fall clearly past the boundary. Example: at
			// 20:00 with sunrise at 05:30, the check is set for 05:35 the next day, a delay of 9 h
			// 35 min in milliseconds.
			sunset.add(Calendar.MINUTE, 5);
			
			Logger2.error("UiModeCtrl", "boss judgeUiModeAuto nextCheckDate : " + sunset.toString());
			
			// Any timer still present is replaced, so at most one sun check is pending.
			synchronized (this) {
			if (this.checkTimer != null) {
				this.checkTimer.cancel();
				this.checkTimer = null;
			}
			this.checkTimer = new Timer();
			long delay = sunset.getTimeInMillis() - currentDate.getTimeInMillis();
			Logger2.error("UiModeCtrl", "boss judgeUiModeAuto check delay : " + delay);
			this.checkTimer.schedule(new TimerTask()
			{
				@Override
				public void run()
				{
					// Runs on the Timer thread; it does nothing if the setting has left auto mode
					// or switching is suspended.
					if (!isAutoModeActive()) return;
					
					LocationInfo lastLocation = LocationController.getLastLocation();
		            // Uses the last known fix, or null, so the calculation falls back to the
		            // default location.
		            Coordinate coordinate = lastLocation != null ? CoordinateConverter.fromEngineCoordinate(lastLocation.getLocation()) : null;
		            
		            boolean showToast = SettingsStore.getInstance(context).isShowToastUiMode();
		            
		            applyUiModeForLocation(coordinate, showToast);
				}
			}, delay);
			}
        }
	}
	
	/**
	 * addListener skips listeners already present by equals; removeListener drops entries by
	 * identity.
	 */
	private List<UiModeListener> listeners = new ArrayList<UiModeListener>();
	public static interface UiModeListener
	{
		public void onUiModeChanged(boolean isNight);
	}

	public void addListener(UiModeListener listener)
	{
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeListener(UiModeListener listener)
	{
		if (listener == null) return;
		for (Iterator<UiModeListener> ite = listeners.iterator(); ite.hasNext();)
			if (listener == ite.next())
				ite.remove();
	}

	public synchronized void onResume()
	{

	}
	
	public boolean isAutoModeActive()
	{
		if (context == null)
			return false;
		// Requires init to have set context; before that, auto mode is reported as inactive.
		return SettingsStore.getInstance(context).getNaviSceneModeType() == 3 && !suspended;
	}

	/**
	 * A sensor value of 1 or 0 also sets nightMode as a side effect; otherwise it returns the path
	 * chosen by initStylePaths, or the day style if none was set.
	 */
	public String getStylePath(Context activity) {
    	int lightValue = ReceiverInterface.getDayNightMode();
    	if (lightValue == 1) {
			nightMode = true;
    		return AppEnvironmentManager.getInstance().getNativeLibraryPath("libnightstyle.so");
    	} else if (lightValue == 0) {
			nightMode = false;
    		return AppEnvironmentManager.getInstance().getNativeLibraryPath("libdaystyle.so");
    	} else {
    		if (EmptyUtils.isNotEmpty(stylePath))
    			return stylePath;
    		else
    			return AppEnvironmentManager.getInstance().getNativeLibraryPath("libdaystyle.so");
    	}
	}

    public boolean isNightStyle()
    {
    	// Sensor first; otherwise only styleSource 0, fixed night mode, counts as night.
    	int lightValue = ReceiverInterface.getDayNightMode();
        if (lightValue == 1)
        	return true;
        else if (lightValue == 0)
        	return false;
        else
        	return styleSource == 0 ? true : false;
    }

	/**
	 * Uses the application from MapUtils instead of context, and a fixed default location with no
	 * sensor check, so it can run before init to choose the startup style file.
	 */
	public void initStylePaths()
	{
		// 白天/夜间样式文件路径
		String daypath = AppEnvironmentManager.getInstance().getNativeLibraryPath("libdaystyle.so");
		String nightpath = AppEnvironmentManager.getInstance().getNativeLibraryPath("libnightstyle.so");
		int typeScene = SettingsStore.getInstance(MapUtils.getApplication()).getNaviSceneModeType();

		//初始化UI文件
		if (typeScene == 3)
		{
			Calendar currentDate = Calendar.getInstance(chinaTimeZone);
			Location location = new Location(39.92, 116.46);// 天安门
			SunriseSunsetCalculator calculator = new SunriseSunsetCalculator(location, chinaTimeZone);

			Calendar sunrise = calculator.getOfficialSunriseCalendarForDate(currentDate);
			Calendar sunset = calculator.getOfficialSunsetCalendarForDate(currentDate);
			// The same strict between-the-times test as scheduleSunCheck, here without a timer and
			// without a null check on the calendars.
			if (currentDate.after(sunrise)
					&& currentDate.before(sunset))
			{
				// 当前为白天
				nightMode = false;
			} else {
				// 当前为黑夜
				nightMode = true;
			}
		}
		else if (typeScene == 2)
		{
			nightMode = true;
			styleSource = 0;
		}
		else if (typeScene == 1)
		{
			nightMode = false;
			styleSource = 1;
		}

		//设置初始化UI文件
		stylePath = nightMode ? nightpath : daypath;
	}

	public void updateWatermark(boolean bNight) {
		// The watermark is only changed when the map control bar exists; otherwise the call is
		// skipped silently.
		if (NavUiController.getInstance().getMapOperationController() != null) {
			if (bNight) {
				NavUiController.getInstance().getMapOperationController().setPromoImage(R.drawable.sogounav_watermark_n);
			}
			else {
				NavUiController.getInstance().getMapOperationController().setPromoImage(R.drawable.sogounav_watermark_d);
			}

		}
	}
}
