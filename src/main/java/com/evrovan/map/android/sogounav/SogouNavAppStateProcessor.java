/*
 * Holds process-wide app state in one lazily created instance: connectivity and storage receivers,
 * SD-card listeners, and helpers for network checks, user logs and native library paths. doInit
 * must run first, since it creates the connectivity receiver, the connectivity manager and the
 * listener list that later methods use. onApplicationCreated then wires device-state callbacks
 * into both city pack services on a background thread. initListenerAndReceiver registers the
 * broadcast receivers once. The storage receiver feeds notifySDCardState, which fans out to the
 * registered listeners.
 */
package com.evrovan.map.android.sogounav;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.maps.CdnControler;
import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.listener.SDCardStateListener;
import com.evrovan.map.android.maps.receiver.ConnectivityChangeReceiver;
import com.evrovan.map.android.maps.receiver.ExternalStorageChangeReceiver;
import com.evrovan.map.android.maps.storage.StorageVolumeManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloader;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.citypack.CityPackService;
import com.evrovan.map.mobile.citypack.listener.DeviceListener;
import com.evrovan.map.mobile.datacollect.weblognew.LogType;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SogouNavAppStateProcessor {
	private static SogouNavAppStateProcessor mInstance;
	private BroadcastReceiver mStorageMountReceiver;
	private ConnectivityManager mConnectivityManager;
	private BroadcastReceiver mConnectivityReceiver;
	private NetworkInfo mNetworkInfo;
	private boolean isInitYet = false;
	
	private CopyOnWriteArrayList<SDCardStateListener> mSdcardListeners;
	private boolean mIsAppInited = false;
	private boolean mIsListenerAndReceiverInited = false;
	
	/**
	 * Synchronized and guarded by isInitYet, so only the first call creates the fields and
	 * initialises the component holders.
	 */
	public synchronized void doInit(Context context){
		if(!isInitYet){
			mConnectivityReceiver = new ConnectivityChangeReceiver();
			mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			mSdcardListeners = new CopyOnWriteArrayList<SDCardStateListener>();

			MapConfig.getInstance();
			ComponentHolder.init(context);
			ComponentHolderMerge.init(context);
			isInitYet = true;
		}
	}
	
	public static SogouNavAppStateProcessor getInstance() {
		if(mInstance == null)  {
			synchronized(SogouNavAppStateProcessor.class) {
				if(mInstance == null)  
					mInstance = new SogouNavAppStateProcessor();
			}
		}
		return mInstance;
	}
	
	public void onApplicationCreated() {
		if(mIsAppInited) 
			return;
		// Runs at background priority off the caller's thread. mIsAppInited is set only after the
		// work ends, so a second call made while the thread still runs starts another.
		new Thread("onAppCreatedThread") {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				doApplicationInit();
				mIsAppInited = true;
			}
		}.start();
	}
	
	private void doApplicationInit(){
		CityPackService mapCityPackServiceImpl = ComponentHolderMerge.getCityPackService();
		CityPackService navCityPackServiceImpl = ComponentHolderMerge.getNavCityPackService();
		// 设置device状态(是否有网络,是否sdcard)
		DeviceListener deviceListener = new DeviceListener() {
			@Override
			public boolean isWifiAvailable() {
				return NetworkUtils.isWifiConnected();
			}

			@Override
			public boolean isNetAvailable() {
				return NetworkUtils.isNetworkConnected();
			}

			@Override
			public boolean isSDCardAvailable() {
				return StorageVolumeManager.isCurrentPathAvailable();
			}
		};
		mapCityPackServiceImpl.setDeviceListener(deviceListener);
		navCityPackServiceImpl.setDeviceListener(deviceListener);
		
		CdnControler.getInstance().initLocalPermits();
		CityPackDownloader.getInstance().registerCityPackServiceImplListener();
	}
	
	public void initListenerAndReceiver(){		
		// Skipped when no app context exists yet. The flag stays set after the unregister methods
		// run, so a later call does not register again.
		if(!mIsListenerAndReceiverInited && SysUtils.getApp() != null){
			// 注册网络广播
			SysUtils.getApp().registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
			//注册SD卡监听广播
			registerSDCardListener();
			mIsListenerAndReceiverInited = true;
		}
	}
	
	private void registerSDCardListener() {
		if(mStorageMountReceiver==null) {
			mStorageMountReceiver = new ExternalStorageChangeReceiver();
		}
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		// Media mount broadcasts carry file: URIs, so without this scheme the filter would match
		// none of them.
		iFilter.addDataScheme("file");
		SysUtils.getApp().registerReceiver(mStorageMountReceiver, iFilter);	
	}
	
	/**
	 * The receiver field is kept after unregistering, so a second call would unregister it again.
	 */
	public void unregisterSDCardListener(){
		if(mStorageMountReceiver != null){
			SysUtils.getApp().unregisterReceiver(mStorageMountReceiver);
		}
	}
	
	public void unregisterConnectListener(){
		if(mConnectivityReceiver != null) {
			SysUtils.getApp().unregisterReceiver(mConnectivityReceiver);
		}		
	}
	
	/**
	 * Relies on doInit having set mConnectivityManager. May return null when no network is active.
	 */
	public NetworkInfo getCurrentNetwork(){		
		return mConnectivityManager.getActiveNetworkInfo();
	}
	
	/**
	 * Duplicates are skipped, so a listener is notified at most once per event.
	 */
	public void registerSDCardListener(SDCardStateListener listener) {
		if (!mSdcardListeners.contains(listener))
			mSdcardListeners.add(listener);
	}
	
	public void unregisterSDCardListener(SDCardStateListener listener) {
		mSdcardListeners.remove(listener);
	}
	
	/**
	 * The city pack downloader hears first, then listeners in the order they registered. The
	 * copy-on-write list lets a listener unregister during the loop without disturbing it.
	 */
	public void notifySDCardState(boolean mounted) {
		SogouMapLog.i("sdcard", "SD card mounted:" + mounted + " sdcardlistener size="+ mSdcardListeners.size());
		if(mounted){
			CityPackDownloader.getInstance().notifySDCardState(mounted);
			for(SDCardStateListener listener : mSdcardListeners){
				listener.onSDCardMounted();
			}
		}else{
			CityPackDownloader.getInstance().notifySDCardState(mounted);
			for(SDCardStateListener listener : mSdcardListeners){
				listener.onSDCardUnmounted();
			}
		}
	}
	
	public boolean isWifiConnected(){
		NetworkInfo wifi =  getCurrentNetwork();
		// A connected mobile network gives false here but true in isNetworkConnected.
		return wifi != null && wifi.getType() == ConnectivityManager.TYPE_WIFI && wifi.isConnected();
	}
	
	public boolean isNetworkConnected(){
		NetworkInfo wifi = getCurrentNetwork();
		return wifi != null && wifi.isConnected();
	}
	
	/**
	 * Writes an empty "p" entry into the caller's own map, replacing any existing value, before
	 * copying it. Type 0 sends in real time. Any other value sends as a common log.
	 */
	public void sendUserLog(Map<String,String> param, int type){
    	param.put("p","");
    	
    	HashMap<String, Object> _params = new HashMap<String, Object>();
    	_params.putAll(param);
    	if(type == 0){
    		ComponentHolder.getLogController().sendLog(_params, LogType.REAL_TIME);
    	}else{
    		ComponentHolder.getLogController().sendLog(_params, LogType.COMMON);
    	}
	}
	
	/**
	 * Joins the app's native library directory and fileName, as nativeLibraryDir + "/libx.so" for
	 * "libx.so". Returns an empty string when no application info is available.
	 */
	public String getNativeLibraryDir(String fileName){
		if(SysUtils.getApp() != null
				&& SysUtils.getApp().getApplicationInfo() != null){
			StringBuilder builder = new StringBuilder();
			builder.append(SysUtils.getApp().getApplicationInfo().nativeLibraryDir);
			builder.append(File.separator);
			builder.append(fileName);
			return builder.toString();
		}
		return "";
	}	
	
}
