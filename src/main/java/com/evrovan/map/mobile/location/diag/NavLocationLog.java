/*
 * Writes diagnostic messages to the debug log and to a text file whose timestamped name is fixed
 * when the single instance is first created. Each message is posted to a background handler, so
 * callers never wait on the file write.
 */
package com.evrovan.map.mobile.location.diag;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.Date;

public class NavLocationLog {
	private static NavLocationLog instance;
	private static String fileName;

	public static NavLocationLog getInstance() {
		if (instance == null) {
			instance = new NavLocationLog();
			fileName = "UpdateNavLocationUseSgLoc-"
					+ TimeUtils.formatWithMillisDash(new Date()) + ".txt";
		}

		return instance;
	}

	public synchronized void log(final String msg) {
		if (!Global.logEnabled) {
			return;
		}
		BackgroundHandler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// Checked again because logging can be switched off between posting and
					// running, and a message queued before that is then dropped.
					if (Global.logEnabled) {
						Logger2.debug("UpdateNavLocationUseSgLoc", msg);
						FileLogger.log(fileName, msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
