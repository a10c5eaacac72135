/*
 * Static facade that forwards online-cache control and route-fetch listener registration to the
 * DataEngine singleton, and its private constructor keeps it from being instantiated.
 * openOnlineCache creates the cache directory first, and setListener adapts the caller's
 * LogListener to the NaviCacheHelper callback type.
 */
package com.evrovan.map.navi;

import com.evrovan.map.navi.dataengine.DataEngine;

import java.io.File;

public class FetchRouteManager {
	private FetchRouteManager(){
		
	}

	public static void openOnlineCache(String path) {
		File file = new File(path);
		if(!file.exists()){
			file.mkdirs();
		}
		DataEngine.getSingle().openOnlineCache(path);
	}

	public static void closeOnlineCache() {
		DataEngine.getSingle().closeOnlineCache();
	}
	
	public static void setListener(String boundUrl,String nodeIdUrl,final LogListener logListener){
		// A null logListener yields a null adapter, so the anonymous class never calls through a
		// null reference.
		FetchRouteLinkListener listener = new FetchRouteLinkListener(boundUrl,nodeIdUrl,logListener == null ? null
				: new NaviCacheHelper.LogListener() {
					public void onLog(int level, int type, String message) {
						logListener.onLogCallBack(level, type, message);
					}
				});
		DataEngine.getSingle().setListener(listener);
	}
	
	public interface LogListener{
		void onLogCallBack(int level,int type,String message);
	}
}
