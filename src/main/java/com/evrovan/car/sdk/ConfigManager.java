/*
 * Eager singleton that starts SdkServiceManager with a Context and keeps that Context for later
 * calls.
 */
package com.evrovan.car.sdk;

import android.content.Context;

public class ConfigManager {
	
	private static final ConfigManager mInstance = new ConfigManager();
	
	private ConfigManager() {
	}
	
	public static ConfigManager getInstance(){
		return mInstance;
	}
	
	private Context mContext = null;
	
	public void initilize(Context context,String packageName,String versionName){
		SdkServiceManager.INSTANCE.init(context);
		mContext = context; 
	}
	
	/**
	 * Returns null until initilize has run.
	 */
	public Context getApplicationContext(){
		return this.mContext;
	}
	
}
