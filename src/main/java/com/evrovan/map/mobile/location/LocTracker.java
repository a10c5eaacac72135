/*
 * Singleton that logs location fixes, raw strings and provider status changes through
 * putil.LogUtil. Each call is posted to mHandler, so the write runs on that handler's thread
 * instead of the caller's.
 */
package com.evrovan.map.mobile.location;

import android.os.Handler;

public class LocTracker {

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile LocTracker uniqueInstance;
	
	private Handler mHandler = putil.BaseUtil.newLoopHandler();
	
	public static LocTracker getInstance(){
		if(uniqueInstance == null){
			synchronized(LocTracker.class){
				if(uniqueInstance == null){
					uniqueInstance = new LocTracker();
				}
			}
		}
		return uniqueInstance;
	}
	LocTracker(){
		
	}

	public void open(String path){
		
	}
	
	public void close(){
		
	}
	
	public boolean isOpen(){
		return false;
	}
	
	public void track(final Location loc){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if(loc != null && loc.getLocation() != null){
					// One comma-separated record: time, longitude, latitude, bearing, speed and
					// accuracy, then the wrapper's provider followed by the inner location's
					// provider in brackets.
					putil.LogUtil.log(loc.getLocation().getTime()+","
							+loc.getLocation().getLongitude()+","
							+loc.getLocation().getLatitude()+","
							+loc.getLocation().getBearing()+","
							+loc.getLocation().getSpeed()+","
							+loc.getLocation().getAccuracy()+","
							+loc.getProvider()+"("+loc.getLocation().getProvider()+")");
				}
			}
		});
	}
	
	public void track(final String log){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				putil.LogUtil.log(log);
			}
		});
	}
	
	public void track(final String provider,final int status){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				putil.LogUtil.log("provider:"+provider+" status:"+status);
			}
		});
	}
}
