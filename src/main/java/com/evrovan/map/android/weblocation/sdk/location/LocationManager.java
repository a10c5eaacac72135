/*
 * Thin singleton over the static LocFacade. init binds the facade to the stored context,
 * optionally sets a save directory, and writes a fixed extra tag; syncLocate runs a blocking
 * locate. The context is captured by the first getInstance call that passes a non-null one, and
 * later arguments are ignored.
 */
package com.evrovan.map.android.weblocation.sdk.location;

import android.content.Context;

import com.evrovan.map.android.weblocation.sdk.config.MapConfig;
import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.loc.LocFacade;
import com.evrovan.map.loc.LocationResult;

public class LocationManager {
	
	static LocationManager locationManager = null;
	private static Context mContext;
	private String sgKey = "";
	
	public static LocationManager getInstance(Context mContext){
		if (locationManager == null){
			if (mContext==null)
				return null;
			else{
				locationManager = new LocationManager();
				LocationManager.mContext=mContext;
			}
		}
		return locationManager;
	}
	
	
	
	/**
	 * 初始化
	 */
	public final void init(String saveDir) {
		LocFacade.init(mContext);
		// An empty argument keeps the earlier save directory. The fixed extra below is written on
		// every init and replaces any value set earlier through setExtra.
		if(!NullUtils.isNull(saveDir)){
			sgKey = saveDir;
			LocFacade.setSaveDir(sgKey);
		}
		//设定extra宇段
		LocFacade.setExtra("SgWebLocationSdk:1.1");
		
	}
	
	/**
	 * 设定extra宇段
	 */
	public void setExtra(String extra) {
		// Overwrites the facade's extra; LocationResponse sets it to "Referer:" plus the page URL
		// before each locate.
		LocFacade.setExtra(extra);
	}

	/**
	 * 同步获取定位结果
	 */
	public LocationResult syncLocate(){
		if (locationManager == null){
			if (mContext!=null){
				LocFacade.init(mContext);
				LocFacade.setSaveDir(MapConfig.getConfig().getSgLocInfo().getKey());
			}
		}
		return LocFacade.locate();
	}
	
	public void destroy(){
		LocFacade.destroy();
	}
	
}
