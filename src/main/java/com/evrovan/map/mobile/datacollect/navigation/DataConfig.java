/*
 * Static upload settings: endpoint URLs built from the configured server when the class loads, a
 * record limit, and the retry count each upload round copies at its start.
 */
package com.evrovan.map.mobile.datacollect.navigation;

import java.io.File;

public class DataConfig {

	
	public static int recordLimit = 10;
	
	public static String navigationUrl = com.evrovan.map.android.sogounav.config.MapConfig.getServer() + "/stat/pv.gif?uigs_productid=app_navigation_tracker";
	
	public static String locationUrl = com.evrovan.map.android.sogounav.config.MapConfig.getServer() + "/stat/pv.gif?uigs_productid=app_sdk_loc_service";
	
	public static int retryCount = 5;		// 上传失败重试次数
	
	
	/**
	 * Returns false when the path is missing or checking it throws.
	 */
	public static boolean fileExists(String filePath) {
		try {
			final File file = new File(filePath);
			if(file.exists()){
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}
	
	
	public static void setRecordLimit(int limit){
		recordLimit = limit;
	}

	public static int getRetryCount() {
		return retryCount;
	}

	public static void setRetryCount(int retryCount) {
		DataConfig.retryCount = retryCount;
	}

	
	
	
}
