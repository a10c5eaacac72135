package com.evrovan.map.mobile.location.monitor;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.log.FileLogger;

import java.util.Date;

/**
 * Start-up monitoring notes, written to one file per process while logging is on.
 */
public class MonitorLog {
	private static MonitorLog instance;
	private static String fileName;

	public static synchronized MonitorLog getInstance() {
		if (instance == null) {
			instance = new MonitorLog();
			fileName = "MonitorLog-" + TimeUtils.formatWithMillisDash(new Date()) + ".txt";
		}
		return instance;
	}

	public void write(final String msg) {
		if (!Global.logEnabled) {
			return;
		}
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				FileLogger.log(fileName, msg);
			}
		});
	}
}
