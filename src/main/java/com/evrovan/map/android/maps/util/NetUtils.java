/*
 * Keeps one NetUtils holding the ConnectivityManager and a list of network-change listeners, and
 * relays each network change to those listeners and to the collector manager. getInstance builds
 * it lazily from the application context. The constructor also replaces the shared instance, so
 * the last object built is the one getInstance returns.
 */
package com.evrovan.map.android.maps.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.listener.NetworkChangeListener;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description:网络工具类
 * 
 */
public class NetUtils {
	private static NetUtils sInstance;

	private ConnectivityManager mConnectivityManager;
	// 网络发生变化时应该也通知采集
	private NetworkInfo mNetworkInfo;
	/**
	 * A copy-on-write list, so listeners may register or unregister while a notification is
	 * iterating without disturbing that pass.
	 */
	private CopyOnWriteArrayList<NetworkChangeListener> mNetworkChangeListeners;

	public static NetUtils getInstance() {
		if (sInstance == null) {
			sInstance = new NetUtils(SysUtils.getApp());
		}
		return sInstance;
	}

	public NetUtils(Context context) {
		sInstance = this;
		// 得到网络管理类
		mConnectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		mNetworkChangeListeners = new CopyOnWriteArrayList<NetworkChangeListener>();
	}

	/**
	 * Listeners receive the info stored by the previous call (null the first time) as the old
	 * value. The stored info is then refreshed from getActiveNetworkInfo, not from the argument.
	 */
	public void notifyNetworkChange(NetworkInfo networkInfo) {
		notifyNetworkChange(mNetworkInfo, networkInfo);

		ComponentHolderMerge.getCollectorManager().onNetworkChanged(
				networkInfo);
		mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	}

	private void notifyNetworkChange(NetworkInfo oldNetworkInfo,
			NetworkInfo newWorkInfo) {
		SogouMapLog.i("RetryCityPackThread", "notifyNetworkChange()..old="
				+ oldNetworkInfo + ", now=" + newWorkInfo);

		if (mNetworkChangeListeners != null) {
			for (NetworkChangeListener listener : mNetworkChangeListeners) {
				if (listener != null) {
					listener.onNetworkChanged(oldNetworkInfo, newWorkInfo);
				}
			}
		}
	}

	public void registerNetworkChangeListener(NetworkChangeListener listener) {
		if (listener != null) {
			// contains uses equals, so a listener equal to one already registered is not added a
			// second time.
			if (!mNetworkChangeListeners.contains(listener)) {
				mNetworkChangeListeners.add(listener);
			}
		}
	}

	public void unregisterNetworkChangeListener(NetworkChangeListener listener) {
		if (listener != null) {
			mNetworkChangeListeners.remove(listener);
		}
	}
}
