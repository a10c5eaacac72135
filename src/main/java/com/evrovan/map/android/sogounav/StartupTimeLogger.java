/*
 * Lazily created singleton that records named startup events with monotonic and wall-clock times
 * until onLaunchOver marks it finished. toLogString renders the two totals and each event's gap
 * from the event before it. reset drops the instance, so the next getInstance starts a fresh log.
 */
package com.evrovan.map.android.sogounav;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class StartupTimeLogger {

	private static StartupTimeLogger instance=null;
	
	public static StartupTimeLogger getInstance(){
		if (instance ==null){
			instance = new StartupTimeLogger();
		}
		return instance;
	}
	
	public static void reset(){
		instance = null;
	}
	
	/**
	 * These three lists run in parallel: one entry per event at the same index.
	 */
	private ArrayList<String> events;
	private ArrayList<Long> elapsedTimes;
	private ArrayList<Long> wallTimes;
	private long startElapsed;
	private long appStartElapsed;
	private long launchElapsed;
	private String logFileName;
	private boolean finished = false;
	private StartupTimeLogger(){
		events = new ArrayList<String>();
		elapsedTimes = new ArrayList<Long>();
		wallTimes = new ArrayList<Long>();
		
		logFileName = "startlog"+System.currentTimeMillis()+".txt";
	}
	public void addEvent(String event){
		if(finished){
			return;
		}
		// The first event sets startElapsed, which is the base of both totals.
		if (events.size()==0 && elapsedTimes.size()==0){
			startElapsed = SystemClock.elapsedRealtime();
		}
		events.add(event);
		elapsedTimes.add(SystemClock.elapsedRealtime());
		wallTimes.add(System.currentTimeMillis());
	}
	/**
	 * Records nothing, whether or not the log is finished.
	 */
	public void ignoreEvent(String event){
		if(finished){
			return;
		}
	}
	
	public void onAppStartOver(){
		addEvent("appStartOver============");
		appStartElapsed = SystemClock.elapsedRealtime();
	}
	
	public void onLaunchOver(){
		addEvent("launchOver==============");
		launchElapsed = SystemClock.elapsedRealtime();
		// After this, addEvent ignores every call; onAppStartOver still updates its mark but adds
		// no event.
		finished = true;
	}
	
	public String toLogString(){
		if(events.size()==0 || elapsedTimes.size()==0){
			return "";
		}
		
		StringBuffer sb = new StringBuffer();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");
		// Example: events at elapsed 1000, 1250 and 1600 ms print useTime 250 and 350, and the
		// first line has no useTime.
		long last = elapsedTimes.get(0);
		sb.append("total useTime:").append(getTotalUseTime()).append("\n");
		sb.append("app useTime:").append(getAppUseTime()).append("\n");
		sb.append(df.format(wallTimes.get(0))).append(" ").append(events.get(0)).append("\n");
		for(int i=1;i<events.size();i++){
			long useTime = elapsedTimes.get(i)-last;
			sb.append(df.format(wallTimes.get(i))).append(" useTime:").append(useTime).append(" ").append(events.get(i)).append("\n");
			last = elapsedTimes.get(i);
		}
		return sb.toString();
	}
	
	public long getAppUseTime(){
		// If onAppStartOver was never called, appStartElapsed is 0 and this returns -startElapsed;
		// getTotalUseTime behaves the same way before onLaunchOver.
		return appStartElapsed-startElapsed;
	}
	
	public long getTotalUseTime(){
		return launchElapsed-startElapsed;
	}
}
