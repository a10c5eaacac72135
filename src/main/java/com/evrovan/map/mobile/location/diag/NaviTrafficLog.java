/*
 * Logs callback messages to the error log and to a text file whose timestamped name is fixed at
 * first instance creation. Each message gets its own newly started thread.
 */
package com.evrovan.map.mobile.location.diag;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Date;

public class NaviTrafficLog {
	private static NaviTrafficLog instance;
	private static String fileName;

	public static NaviTrafficLog getInstance() {
		if (instance == null) {
			instance = new NaviTrafficLog();
			fileName = "NaviTrafficCallBack-"
					+ TimeUtils.formatWithMillisDash(new Date()) + ".txt";
		}

		return instance;
	}

	public synchronized void log(final String msg) {
		new Thread() {
			public void run() {
				try {
					// A message is written only if Global.nightMode is true when its thread runs;
					// otherwise it is dropped without any output.
					if (Global.nightMode)
					{
						Logger2.error("NaviTrafficCallBack", "msg.....>>>" + msg);
						FileLogger.log(fileName, msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
