package com.evrovan.map.android.weblocation.sdk.location;

import android.content.Context;

import com.evrovan.map.android.weblocation.sdk.config.MapConfig;
import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.loc.f;
import com.evrovan.map.loc.m;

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
		f.a(mContext);
		if(!NullUtils.isNull(saveDir)){
			sgKey = saveDir;
			f.a(sgKey);
		}
		//设定extra宇段
		f.c("SgWebLocationSdk:1.1");
		
	}
	
	/**
	 * 设定extra宇段
	 */
	public void setExtra(String extra) {
		f.c(extra);
	}

	/**
	 * 同步获取定位结果
	 */
	public m syncLocate(){
		if (locationManager == null){
			if (mContext!=null){
				f.a(mContext);
				f.a(MapConfig.getConfig().getSgLocInfo().getKey());
			}
		}
		return f.d();
	}
	
	public void destroy(){
		f.a();
	}
	
}
