/*
 * Singleton navigation-data callback that turns each event into a log line. Lines are written to a
 * timestamped file on a background handler only while Global.mockLocation is set. They go to the
 * app data collector only in release navigation mode with mode 0.
 */
package com.evrovan.map.android.maps.b;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.sogounav.CpuInfoReader;
import com.evrovan.map.android.sogounav.debug.MemoryMonitor;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.navigation.DataCallback;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Date;

public class NaviLogger implements DataCallback {
	public void setMode(int mode) {
		this.mode = mode;
	}
	private int mode = 0;//正式环境
	

	private static NaviLogger instance;
	private static String fileName;
	private String navId;
	
	public static NaviLogger getInstance() {
		if (instance == null) {
			instance = new NaviLogger();
			// The file name is fixed when the static instance is first created, so every line in
			// the process goes to one file.
			fileName = "NaviLogCallBack-" + TimeUtils.formatWithMillisDash(new Date()) + ".txt";
		}
		return instance;
	}

	@Override
	public void logEvent(final int event, final int activite, final String value) {
		// Taken before any delay, so deferred events keep their arrival time.
		final long timeStamp = System.currentTimeMillis();
		String newValue = value + "&navid=" + navId;
		// Events 801 and 1801 are written 1000 ms later on the background handler with the raw
		// value, without the navid suffix; all other events are written at once on the caller's
		// thread.
		if (event == 801 || event == 1801) {
			BackgroundHandler.postDelayed(new Runnable() {	
				@Override
				public void run() {
					try {
						writeLog(event, activite, value, timeStamp);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			},1000);
		} else {
			writeLog(event, activite, newValue, timeStamp);
		}
	}

	private void writeLog(int event, int activite, String value, long timeStamp) {
		if (Global.mockLocation) {
            String log = "event: " + event + "  activite: " + activite + " value:  " + value;
            Logger2.debug("NaviLogCallback",log);
			writeFile(log, timeStamp);
		}
		// Both conditions must hold, and the value gets a suffix: for example a=1&navid=7 becomes
		// a=1&navid=7&android_car.
		if (Global.navMode == Global.NavMode.release && mode == 0) {
			AppServices.getDataCollector().collect(timeStamp,event, activite, value+ "&android_car");
		}
	}

	public void logText(String log) {
		if (Global.mockLocation) {
			writeFile(log, System.currentTimeMillis());
		}
	}

	private long tickCount = 0;

	private void writeFile(final String log, final long timeStamp) {
		BackgroundHandler.post(new Runnable() {	
			@Override
			public void run() {
				try {		
					if (Global.mockLocation) {
						String append = "";
						// Because of the post-increment, the first write and every 60th after it
						// (counts 0, 60, 120) append memory and CPU text; a failure there leaves
						// append empty.
						if (tickCount++ % 60 == 0L){
							try {
								append = "memory is>>>>"+MemoryMonitor.getMemoryText()+">>>> cpu info>>>>"+ CpuInfoReader.readTopOutput();
							} catch (Throwable e) {
							}


						}
						FileLogger.logAt(fileName, log + append, timeStamp);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					
				}
			}
		});
	}

	public void setNavId(String navId) {
		this.navId = navId;
	}
	
	public boolean isRelease(){
		return this.mode == 0;
	}
}
