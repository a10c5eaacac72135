/*
 * Reacts to screen on, off and unlock events by pausing and resuming map rendering, and by
 * restarting location updates after a long screen-off period. Turning the screen off schedules a
 * 30 second delayed task. If the screen is still off and no newer screen-off has happened, that
 * task saves the current map mode and marks location as disabled. The next screen-on then stops
 * locating and restarts it in the saved mode. Shared fields are guarded by the instance lock,
 * which the delayed task and the UI-thread task also take.
 */
package com.evrovan.map.android.maps.location.listeners;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.location.MapLocationManager;
import com.evrovan.map.android.maps.sdl.SdlManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.DefaultThreadPool;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.location.diag.NavLocationLog;
import com.evrovan.map.mobile.location.diag.ScreenWakeManager;

/**
 * 监听屏幕变化
 */
public class MonitorScreenListener implements ScreenWakeManager.ScreenListener{
    
    private static MonitorScreenListener instance = null;

    private LocationController.LocationStatus lastLocationStatus;

    private LocationController locationController;

    private MonitorScreenListener(){
        screenStatus = ScreenStatus.ON;
        locationController = LocationController.getInstance();
    }
    
    public static MonitorScreenListener getInstance() {
    	if (instance == null) {
    	    instance = new MonitorScreenListener();
    	}
    	return instance;
    }

    public enum ScreenStatus {
    	ON, OFF, UNLOCK
    }

    private ScreenStatus screenStatus;

    /**
     * Time of the last screen-on that restarted locating. It stays -1 until then, so the
     * elapsed-time check never blocks the first delayed screen-off task.
     */
    private long screenOffTime = -1;
    
    /**
     * False after a processed screen-off or after resetLocationState; onScreenOn reads it to
     * decide whether locating needs a restart.
     */
    private boolean locationEnabled = true;

    public ScreenStatus getScreenStatus() {
        return screenStatus;
    }
    
    public synchronized void resetLocationState() {
        NavLocationLog.getInstance().log("resetLocationState  1");
        locationEnabled = false;
    }

    /**
     * 记录灭屏次数，用于忽略过期的延时任务
     */
    private int screenOffCount = 0;
    
    @Override
    public synchronized void onScreenOff() {
        screenStatus = ScreenStatus.OFF;
        // Each screen-off gets a sequence number that the delayed task captures. Example: off
        // (count 1), on, off (count 2) within 30 seconds leaves the first task seeing a mismatch
        // and doing nothing.
        screenOffCount++;
        final int count = screenOffCount;
        MapWrapper mw = MapUtils.getMapController2();
        if(mw != null){
            mw.setRendering(false);
        }
        DefaultThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (MonitorScreenListener.this) {
                if (count != screenOffCount || screenStatus != ScreenStatus.OFF) {
                    return;
                }
                // 距上次亮屏不足30秒则不处理
                if (System.currentTimeMillis() - screenOffTime < 30000) {
                    return;
                }
            	locationEnabled = false;
            	lastLocationStatus = locationController.getBrowseStatus();
                NavLocationLog.getInstance().log("onScreenOff");
                locationController.resumeLocating();
                }
            }
        }, 30000);
        SdlManager.getInstance().onScreenOff();
    }

	@Override
	public synchronized void onScreenOn() {
	    MainActivity mainActivity = MapUtils.getMainActivity();
	    if(mainActivity == null)return;
		screenStatus = ScreenStatus.ON;
		MapWrapper mw = MapUtils.getMapController2();
 		if (mw != null && !mainActivity.isInBackground()) {
			mw.setRendering(true);
			SdlManager.getInstance().onScreenOn();
		}
 		// Returns when no processed screen-off came in between, so a brief off/on cycle leaves
 		// locating alone.
 		if (locationEnabled) {
        	return;
        }
    	locationEnabled = true;
    	screenOffTime = System.currentTimeMillis();
    	// In the background the flag is still reset, but locating is not restarted and
    	// lastLocationStatus keeps the saved mode.
    	if(!mainActivity.isInBackground()){
    	    locationController.stopLocating();
    	    NavLocationLog.getInstance().log("onScreenOn");
    	    UiThread2.runOnUiThread(new Runnable(){

    	        @Override
    	        public void run() {
    	            synchronized (MonitorScreenListener.this) {
    	            // Falls back to the current mode when nothing was saved, for example after
    	            // resetLocationState, and clears the saved mode once it is used.
    	            if (lastLocationStatus == null) {
    	                lastLocationStatus = locationController.getBrowseStatus();
    	            }
    	            MapLocationManager.getInstance().startLocating(lastLocationStatus);
    	            lastLocationStatus = null;
    	            }
    	        }
    	        
    	    });
    	}
	}	

	@Override
	public void onUserPresent() {
	    screenStatus = ScreenStatus.UNLOCK;
	}
}
