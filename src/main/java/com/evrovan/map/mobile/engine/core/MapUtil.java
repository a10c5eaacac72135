/*
 * Keeps the Android Context passed to initContext, which also hands it to HttpClient. getLibPath
 * reads the app data directory from that context, so initContext must run first.
 */
package com.evrovan.map.mobile.engine.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.evrovan.map.mobile.engine.framework.HttpClient;

public class MapUtil {
	
	private static Context gcontext;
	
	public static void initContext(Context context) {
		gcontext = context;
		HttpClient.globalSetContext(context);
	}
	
	public static String getLibPath() {
		ApplicationInfo applicationInfo = gcontext.getApplicationInfo();
		return applicationInfo.dataDir;
	}
}
