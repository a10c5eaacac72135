/*
 * Holds the settings for drive route queries: static delays and timeouts shared across the app,
 * plus per-request flags and a result listener. initPathAssumConfig first points the nav data
 * engine and city-pack unpack logging at one shared callback that writes into the navigation
 * location log. It then reads the path-assembly switch on a background thread and opens the nav
 * data engine with the city-pack folder when that switch is on. getNavMapPath and
 * getOffSearchPacksFolde build folder paths from the city-pack service info, ending in a
 * separator, or return null.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.storage.StoragerDirectory;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.config.DataCollConfig;
import com.evrovan.map.mobile.location.provider.UpdateNavLocationUseSgLoc;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine.NavDataEngineManager;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.navi.drive.NewDriveTaskListener;

import java.io.File;

public class DriveQueryConfigure {
	/**
	 * 是否使用路线组装数据
	 */
	public  static boolean   isUsePathAssum = false;
	
	/**
	 * 老接口离线规划延迟 ,根据情况配置毫秒数.
	 */
	public   static long offlineDriveDelayTime = 5000;
	
	/**
	 * 在线规划超时时间 ,根据情况配置毫秒数.
	 */
	public   static long  onlineDriveTimeOutTIme = 10000;
	
	/**
	 * 新接口离线导航，离线搜路的延迟 ,根据情况配置毫秒数.
	 */
	
	public  static long offlinenavingdelaytime = 5000;  
	
	/**
	 *  新接口在线导航超时时间配置 ,根据情况配置毫秒数.
	 */
	public  static long onlinenavingtimeout = 10000;
	
	/**
	 * Captured once when the object is built, from whatever SysUtils returns at that moment.
	 */
	public  MainActivity mMainActivity = SysUtils.getMainActivity();
	
	/**
	 * 是否显示等待对话框.
	 */
	public boolean   mShowDialog = true;
	/**
	 * 是否静止检测标记.
	 */
	public boolean   mIsSetTatic = false;
	
	
	/**
	 * 路线请求监听器.
	 */
	public NewDriveTaskListener<DriveQueryResult>  mListener;
	/**
	 * 是否进入导航状态.
	 */
	public boolean   mIsNaviMode = false;
	/**
	 * 是否需要使用路线组装.
	 */
	public boolean   mShouldRequestOffLine = true;
	
	public DriveQueryConfigure(){
		
	}
	
	/**
	 * A single shared instance, so the engine log and the unpack log both reach the same
	 * navigation location log.
	 */
	private static NavDataEngineManager.LogCallBackListener mLogCallBackListener  = new NavDataEngineManager.LogCallBackListener() {
		@Override
		public void onLogCallBack(String log) {
			UpdateNavLocationUseSgLoc.getInstance().addNaviLocationLog(log);
		}
	};
	
	public static void initPathAssumConfig(final DataCollConfig datacoll){
		//设置log(NavDataEngine)回调
		NavDataEngineManager.SetLogCallBackListener(mLogCallBackListener);
		//设置log(CityPackUnPack)回调
		CityPackUnPackUtils.setLogListener(mLogCallBackListener::onLogCallBack);
		// The switch is read and the engine opened off the calling thread, so isUsePathAssum keeps
		// its previous value until the posted runnable has run.
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				if(datacoll != null){
					isUsePathAssum = datacoll.isUsePathAssumNav();
					if(isUsePathAssum){
						// The engine is opened only while getOpenTime() is below 1. The path
						// passed in may be null when no city-pack service info or directory is
						// configured.
						if (NavDataEngineManager.getOpenTime() < 1) {
							NavDataEngineManager.OpenSafeDataEngine(getNavMapPath(), 1);
						}
						
					}
				}
			}
		});	
	}

	@Override
	public String toString() {
		// Mixes the static timing values with this instance's flags; mListener is printed through
		// its own toString.
		return "isUsePathAssum:"+isUsePathAssum+" offlineDriveDelayTime: "+offlineDriveDelayTime +"  onlineDriveTimeOutTIme :"+onlineDriveTimeOutTIme+
				" offlinenavingdelaytime "+offlinenavingdelaytime+"  onlinenavingtimeout : "+onlinenavingtimeout+" mShowDialog: "+mShowDialog+" mIsSetTatic :"+mIsSetTatic+
				"  mListener:"+mListener+" mIsNaviMode: "+mIsNaviMode+"  mShouldRequestOffLine :"+mShouldRequestOffLine;
	}
	
	/**
	 * Resolves the nav city-pack folder and appends a separator, so a directory "dir" comes back
	 * as "dir/". Returns null when there is no service info or the directory is empty by
	 * NullUtils.isNull.
	 */
	public static String getNavMapPath() {
		MapConfig.CityPackServiceInfo serviceInfo = MapConfig.getConfig().getCityPackServiceInfo();
		String navMapPath = null;
		if (serviceInfo != null) {
			String sogouMapDir = StoragerDirectory.getSogouMapDir(serviceInfo.getNavCityPacksFolde());
			if(!NullUtils.isNull(sogouMapDir)){
				navMapPath = sogouMapDir + File.separator;
			}
		}
		return navMapPath;
	}
	
	/**
	 * Same steps as getNavMapPath, but for the offline search pack folder.
	 */
	public static String getOffSearchPacksFolde() {
		MapConfig.CityPackServiceInfo serviceInfo = MapConfig.getConfig().getCityPackServiceInfo();
		String offSearchPacksFolde = null;
		if (serviceInfo != null) {
			String sogouMapDir = StoragerDirectory.getSogouMapDir(serviceInfo.getOffSearchPacksFolde());
			if(!NullUtils.isNull(sogouMapDir)){
				offSearchPacksFolde = sogouMapDir + File.separator;
			}
		}
		return offSearchPacksFolde;
	}
	
}
