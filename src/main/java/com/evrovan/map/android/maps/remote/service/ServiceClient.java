/*
 * Starts, stops, binds and unbinds a service reached through an intent with a fixed action,
 * limited to this app's own package, and keeps the interface obtained from the binder once the
 * connection comes up. The constructor stores each new client as the static instance that
 * getInstance returns, so callers get the most recently built client, or null before any is built.
 * Binding is asynchronous: getIRemoteService stays null after bindServer until onServiceConnected
 * runs, and becomes null again on disconnection. The constructor also looks up the connectivity
 * system service once, for getCurrentNetwork.
 */
package com.evrovan.map.android.maps.remote.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;

public class ServiceClient implements ServiceConnection {
	public static final String ACTION_SERVICE_REMOTE = "sogounav.action.service.REMOTE";
	// 去向日志发送广播
	public static final String EXTRA_SEND_LOG = "sogounav.extra.SEND_LOG";
	public static final String SENT_LOG_SESSIONiD = "com.evrovan.map.android.nav.remote.service.sentLog.session_id";

	// 离线包下载 - 开始下载
	public static final String EXTRA_CITYPACK_DOWNLOAD_RESUME = "sogounav.extra.CITYPACK_DOWNLOAD_RESUME";
	// 离线包下载 - 暂停下载
	public static final String EXTRA_CITYPACK_DOWNLOAD_PAUSE = "sogounav.extra.CITYPACK_DOWNLOAD_PAUSE";

	private static ServiceClient sInstance;
	private boolean mIsBind = false;
	private Context mContext;
	private Intent mIntent;
	/**
	 * Non-null only between onServiceConnected and onServiceDisconnected.
	 */
	private IRemoteServices mServiceInterface;
	private ConnectivityManager mConnectivityManager;

	public void onServiceConnected(ComponentName name, IBinder service) {
		mServiceInterface = IRemoteServices.RemoteServicesStub.asInterface(service);
	}

	public void onServiceDisconnected(ComponentName name) {
		mServiceInterface = null;
	}

	public static ServiceClient getInstance() {
		return sInstance;
	}

	public ServiceClient(Context context) {
		sInstance = this;
		mContext = context;
		mIntent = new Intent();
		mIntent.setAction(ACTION_SERVICE_REMOTE);
		// Setting the package means only services inside this app's own package can match the
		// action.
		mIntent.setPackage(mContext.getPackageName());
		intiServer();
	}

	public void startServer() {
		mContext.startService(mIntent);
	}

	/**
	 * Uses the caller's intent instead of the prepared one, so stopServer will not stop a service
	 * started this way unless both intents match it.
	 */
	public void startServer(Intent intent) {
		mContext.startService(intent);
	}

	public void stopServer() {
		mContext.stopService(mIntent);
	}

	public boolean bindServer() {
		// unBindServer checks this flag, so unbindService is only called after bindService has
		// accepted the request.
		mIsBind = mContext.bindService(mIntent, this, Context.BIND_AUTO_CREATE);
		return mIsBind;
	}

	public void unBindServer() {
		if (mIsBind) {
			mContext.unbindService(this);
			mIsBind = false;
		}
	}

	public IRemoteServices getIRemoteService() {
		return mServiceInterface;
	}

	public boolean isBind() {
		return mIsBind;
	}

	public NetworkInfo getCurrentNetwork() {
		return mConnectivityManager.getActiveNetworkInfo();
	}

	private void intiServer() {
		mConnectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
