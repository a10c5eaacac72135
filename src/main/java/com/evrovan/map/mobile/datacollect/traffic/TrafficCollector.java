/*
 * Samples the newest location fix on a timer and forwards changed fixes to a TrafficController
 * once the device is seen moving. LocationReceiver only stores the latest fix, and a
 * self-rescheduling task posted through BackgroundHandler compares it with the last forwarded fix
 * every interval milliseconds. start() arms that timer and, on the environment's worker, loads
 * collection settings once into both this class and the controller. stop() only clears a flag, so
 * no call cancels a posted task.
 */
package com.evrovan.map.mobile.datacollect.traffic;

import android.content.Context;

import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.config.ConfigSyncManager;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.HashMap;

public class TrafficCollector {
    private TrafficController controller;
 
    private boolean started;  
    private boolean initialized=false;    

    /**
     * Stays false, dropping fixes, until a fix reports positive speed; start resets it.
     */
    private boolean moving;
    private LocationInfo currentLocation;
    private LocationInfo lastLocation;
    
    //minTime  间隔
    private int interval=10000; 
    //minDistance
    private int minDistance=10;
    private ConfigSyncManager config=null;
    
    
    private LocationReceiver receiver = new LocationReceiver();
    /**
     * Identity token for the live sampling chain: a task that no longer matches stops
     * rescheduling, so calling start twice leaves a single chain.
     */
    private volatile Runnable samplingTask;
    public TrafficCollector(Context context, TrafficController controller) {
        initialized=false;
        this.controller=controller;
    }

    public LocationReceiver getReceiver() {
        return receiver;
    }

    private void dispatchLocation(LocationInfo location) {
        if (controller == null || location == null) {
            return;
        }

        //如果没有开始移动
        if (!moving) {
            //匹配开始移动
            if (checkMoving(location)) {
                //添加record
                controller.addLocation(location);
            }
        } else {
            controller.addLocation(location);
        }
    }

    /**
     * Latches moving on the first fix with speed above zero; that fix is forwarded, and earlier
     * zero-speed fixes are not.
     */
    private boolean checkMoving(LocationInfo location) {

        if (location.getSpeed() > 0) {
            moving = true;
            return true;
        }

        return false;
    }
    
    /**
     * Reads collect config 1 and turns second-based keys into milliseconds, e.g. maxUploadTime
     * "60" gives a 60000 ms flush interval. A value that fails to parse skips the keys after it
     * but keeps those already applied. Returns true even when nothing was found, so start never
     * loads again.
     */
    private boolean loadConfig(){
    	if(controller.getEnvironment() !=null){
    		config=controller.getEnvironment().getStatusListener();
    		if(config !=null){
    			HashMap<String,String > hp=config.getCollectConfig(1);
    			if(hp !=null){
    				
    				String maxUploadCount=hp.get("maxUploadCount");
    				String maxUploadTime=hp.get("maxUploadTime");
    				String uploadRetryCount=hp.get("uploadRetryCount");
    				String uploadRetryDuration=hp.get("uploadRetryDuration");
    				String gpsMinTime=hp.get("gpsMinTime");
    				String gpsMinDis=hp.get("gpsMinDis");
    				
    				try {
    					if(maxUploadCount!=null && !maxUploadCount.equals("")){    						
    						controller.setBatchSize(Integer.parseInt(maxUploadCount));
    				    }
    				    if(maxUploadTime!=null && !maxUploadTime.equals("")){
    				    	controller.setFlushInterval(Integer.parseInt(maxUploadTime)*1000);
    				    }
    				    if(uploadRetryCount!=null && !uploadRetryCount.equals("")){
    				    	controller.setMaxRetries(Integer.parseInt(uploadRetryCount));
    				    }
    				    if(uploadRetryDuration!=null && !uploadRetryDuration.equals("")){
    				    	controller.setMaxRetryAge(Integer.parseInt(uploadRetryDuration)*1000);
    				    }
    				    if(gpsMinTime!=null && !gpsMinTime.equals("")){
    				    	setInterval(Integer.parseInt(gpsMinTime)*1000);
    				    }
    				    if(gpsMinDis!=null &&!gpsMinDis.equals("")){
    				    	setMinDistance(Integer.parseInt(gpsMinDis));
    				    }
					} catch (Exception e) {
						Logger2.info("TrafficCollector", "do init error..");
						e.printStackTrace();
					}
    			}
    			
    		}
    	}
    	return  true;
    }
    private void scheduleSampling() {

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                // Ends a chain left over from stop or replaced by a newer start.
                if (!started || samplingTask != this) {
                    return;
                }

                // A fix unchanged since the last forwarded one is not sent again.
                boolean diff = !LocationInfo
                        .sameLocation(currentLocation, lastLocation);

                if (diff) {                   
                    dispatchLocation(currentLocation);
                    lastLocation = currentLocation;
                }

                // getInterval is read on each pass, so a configured interval applies from the next
                // tick; the first tick uses the 10000 ms default because sampling is armed before
                // config loads.
                scheduleSampling();
            }
        };
        samplingTask = task;
        BackgroundHandler.postDelayed(task, getInterval());
    }

    /**
     * Returns false only if arming the timer or posting the config task throws; started is already
     * true by then.
     */
    public boolean start() {
        try {
            started = true;
            moving = false;
            scheduleSampling();
            if(controller !=null && controller.getEnvironment()!=null){
            	controller.getEnvironment().executeTask(
            			new Runnable(){
            				public void run(){
            					if(!initialized){
    								initialized=loadConfig();	
    							}
            				}
            			}
            			);
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A pending task still runs once, sees the flag and returns without rescheduling.
     */
    public void stop() {
        started = false;
    }


    public int getInterval() {
		return interval;
	}

	public  void setInterval(int interval) {
		this.interval = interval;
	}

	public  void setMinDistance(int minDistance) {
		this.minDistance = minDistance;
	}



	/**
	 * Keeps only the newest fix; fixes arriving between ticks overwrite each other, so at most one
	 * per interval reaches the controller.
	 */
	public class LocationReceiver {
        public void receive(LocationInfo location) {
            if (!started) {
                return;
            }
            currentLocation = location;
        }
    }

   
}
