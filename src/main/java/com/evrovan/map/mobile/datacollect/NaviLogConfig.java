/*
 * Lazily created singleton that, only while Global.DEBUG is set, posts navigation messages to a
 * background handler, which writes each one to the log and to one timestamped file.
 */
package com.evrovan.map.mobile.datacollect;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.TimeUtil;

import java.util.Date;

public class NaviLogConfig {

	private static NaviLogConfig instance;

	private static String filePath;

	public static NaviLogConfig getInstance() {
		if (instance == null) {
			instance = new NaviLogConfig();

			// The file name is fixed on first access, so every later message in this process goes
			// to the same file.
			filePath = "NaviLogConfig-" + TimeUtil.formatDateNoSpace(new Date())
					+ ".txt";
		}

		return instance;
	}

	public synchronized void addNaviLogCallBack(final String msg) {
		
		// Returning before posting keeps non-debug runs from queueing any work; the runnable
		// checks the flag again when it runs.
		if(Global.DEBUG == false)
			   return;
		
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (Global.DEBUG) {
						SogouMapLog.e("NaviLogConfig", msg);
						SdLog.dFile(filePath, msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

};
