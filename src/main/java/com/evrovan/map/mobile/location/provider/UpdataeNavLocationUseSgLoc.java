/*
 * Lazily created singleton that writes navigation-location messages to the log and to a file on a
 * background thread, but only while Global.DEBUG is set. The file name is stamped with the time
 * the instance is created, so every later message goes to that same file.
 */
package com.evrovan.map.mobile.location.provider;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.TimeUtil;

import java.util.Date;

public class UpdataeNavLocationUseSgLoc{
    private static UpdataeNavLocationUseSgLoc instance;
    private static String filePath;

	public static UpdataeNavLocationUseSgLoc getInstance() {
		if (instance == null) {
			instance = new UpdataeNavLocationUseSgLoc();
			// filePath is set only together with the first instance creation.
			filePath = "UpdataeNavLocationUseSgLoc-" + TimeUtil.formatDateNoSpace(new Date()) + ".txt";
		}
		return instance;
	}

    public synchronized void addNaviLocationLog(final String msg) {
    		if (Global.DEBUG) {
    			BackgroundHandler.post(new Runnable() {

    			@Override
    			public void run() {
				     try {
				     	// DEBUG is checked again on the background thread, after the task has been
				     	// posted.
				     	if(Global.DEBUG){
    					SogouMapLog.d("UpdataeNavLocationUseSgLoc", msg);
    					SdLog.dFile(filePath, msg);
    				}
				} catch (Exception e) {
					e.printStackTrace();
				}
			       }
		     });
	      }
       }
}
