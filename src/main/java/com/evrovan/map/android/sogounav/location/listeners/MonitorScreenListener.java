/*
 * Follows screen events to pause map rendering while the screen is off and to stop location once
 * the screen has stayed off for 30 seconds. A later screen-on restarts rendering and location,
 * then restores the location-button status saved when location stopped. The synchronized methods
 * and the posted runnables lock on the same instance, so they share mScreenStatus,
 * mScreenOffCount, mLocationStarted and mLastLocStatus. Each off and on event is also passed to
 * SdlManager.
 */
package com.evrovan.map.android.sogounav.location.listeners;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.sdl.SDLService;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.location.LocBtnManager;
import com.evrovan.map.android.sogounav.location.LocationController;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.thread.DefaultThreadPool;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.location.provider.ScreenProvider;
import com.evrovan.map.mobile.location.provider.UpdataeNavLocationUseSgLoc;
import com.evrovan.map.mobile.log.SdLog;

public class MonitorScreenListener implements ScreenProvider.ScreenListener {
	public enum ScreenStatus { 
		ON, 
		OFF, 
		UNLOCK 
	}
	private static MonitorScreenListener sInstance;

	private ScreenStatus mScreenStatus = ScreenStatus.ON;
	/**
	 * Time of the last screen-on that restarted location; -1 until then, so the 30-second check
	 * always passes before the first restart.
	 */
	private long mLastTimeScreenOn = -1;
	/**
	 * False means the next onScreenOn must start location again, whether a screen-off or
	 * resetLocationState cleared it.
	 */
	private boolean mLocationStarted = true;
	/**
	 * Counts screen-off events so a delayed stop task can tell whether a newer off event has
	 * happened since it was scheduled.
	 */
	private int mScreenOffCount = 0;
	
	private LocationController mLocCtrl;
	/**
	 * Location-button status saved when screen-off stopped location; the next restart consumes it
	 * and clears it.
	 */
	private LocationController.LocationStatus mLastLocStatus;
	
	private MonitorScreenListener() {
		mLocCtrl = LocationController.getInstance();
	}	
	
	public static MonitorScreenListener getInstance() {
		if(sInstance == null) {
			sInstance = new MonitorScreenListener();
		}
		
		return sInstance;
	}
	
	/**
	 * Returns the full status (ON, OFF or UNLOCK), not a boolean.
	 */
	public ScreenStatus isScreenUnlocked() {
		return mScreenStatus;
	}
	
	/**
	 * Forces the restart branch of the next onScreenOn even if location was never stopped by a
	 * screen-off.
	 */
	public synchronized void resetLocationState() {
		UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("resetLocationState  1");
		mLocationStarted = false;
	}

	@Override
	public synchronized void onScreenOff() {
		mScreenStatus = ScreenStatus.OFF;
		mScreenOffCount++;
		// Example: off (count 1), on, off (count 2) within 30 seconds makes the first task find 1
		// != 2 and do nothing, so only the latest off can stop location.
		final int count = mScreenOffCount;
		
		MapWrapperController mapCtrl = SysUtils.getMapCtrl();
		if(mapCtrl != null) {
			mapCtrl.startOrStopRender(false);
		}
		
		// 灭屏持续30秒后停止定位
		DefaultThreadPool.postDelayed(new Runnable() {	
			@Override
			public void run() {
				synchronized (MonitorScreenListener.this) {
				// All three must hold: no newer off event, the screen still off (an unlock or on
				// changes the status), and 30 seconds since the last restart.
				if(count == mScreenOffCount && 
						mScreenStatus == ScreenStatus.OFF &&
						System.currentTimeMillis() - mLastTimeScreenOn >= 30000L) {
					mLocationStarted = false;
					
					mLastLocStatus = mLocCtrl.getLocationStatus();
					UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("onScreenOff");
					mLocCtrl.stop();
				}
				}
			}
		}, 30000L);
		
		SdLog.dFile(SDLService.LOG_FILE, "MonitorScreenListener SDLManager onScreenOff");
		SdlManager.getInstance().onScreenOff();
	}

	@Override
	public synchronized void onScreenOn() {
		MainActivity mainActivity = SysUtils.getMainActivity();
		if (mainActivity != null) {
			// Without a main activity the status stays OFF, so a pending stop task can still fire.
			mScreenStatus = ScreenStatus.ON;
			
			MapWrapperController mapCtrl = SysUtils.getMapCtrl();
			if(mapCtrl != null && !mainActivity.isInBackground()) {
				mapCtrl.startOrStopRender(true);
				SdLog.dFile(SDLService.LOG_FILE, "MonitorScreenListener SDLManager onScreenOn");
				SdlManager.getInstance().onScreenOn();
			}
			
			if(!mLocationStarted) {
				mLocationStarted = true;
				// Starts the 30-second window that a following screen-off must outlast before
				// location is stopped again.
				mLastTimeScreenOn = System.currentTimeMillis();
				
				// In the background the flag is still set, but location is not started and the
				// button is not updated.
				if(!mainActivity.isInBackground()) {
					mLocCtrl.start();
					UpdataeNavLocationUseSgLoc.getInstance().addNaviLocationLog("onScreenOn");
					MainHandler.post2Main(new Runnable() {	
						@Override
						public void run() {
							synchronized (MonitorScreenListener.this) {
							// After resetLocationState no status was saved, so the controller's
							// current status is used instead.
							if(mLastLocStatus == null)
								mLastLocStatus = mLocCtrl.getLocationStatus();
							LocBtnManager.getInstance().locatingToOther(mLastLocStatus);
							mLastLocStatus = null;
							}
						}
					});
				}
			}
		}
	}
	
	@Override
	public void onScreenUnLock() {
		mScreenStatus = ScreenStatus.UNLOCK;
	}

}
