/*
 * Binds this app to an external speech service and forwards commands to it. init must run first:
 * it stores the context and the target package, falls back to PACKAGE_NAME when no package is
 * given, and starts a bind if none is connected. The connection callback then fills
 * mIServerService. exeCmd returns null until that happens and again after a disconnect. Exactly
 * one listener receives the connect and disconnect events.
 */
package com.evrovan.map.sogounav.speech.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.sogounav.speech.sdk.ISogouSpeechSdkService;

public final class SgServiceManager {

	public static final String TAG = "SgServiceManager";
	private String mPackageName;

	private static final String ACTION_BIND_APP = "com.evrovan.sogounav.speech.sdk.service.SpeechService";
	private static final String PACKAGE_NAME = "com.evrovan.sogounav.speech.sdk";
	private static final String SERVICE_NAME = PACKAGE_NAME + ".SgSpeechSdkService";

	public static SgServiceManager INSTANCE = new SgServiceManager();
	private onBindeStatusImpl mOnBindeStatusImpl;

	public interface onBindeStatusImpl {

		public void onBindSuccess();

		public void onBindDisconnected();
	}

	/**
	 * True only between onServiceConnected and onServiceDisconnected.
	 */
	public boolean isInExternalSpeechMode() {
		return mIServerService != null;
	}

	public void setBindStatusLinstener(onBindeStatusImpl mOnBindeStatusImpl) {
		this.mOnBindeStatusImpl = mOnBindeStatusImpl;
	}

	private ISogouSpeechSdkService mIServerService = null;
	private Context mContext = null;
	private ServiceConnection mConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			Log.e(TAG, "onServiceConnected...");
			// The field is set before the listener runs, so the listener can send commands right
			// away.
			mIServerService = ISogouSpeechSdkService.Stub.asInterface(service);
			if (mOnBindeStatusImpl != null) {
				mOnBindeStatusImpl.onBindSuccess();
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// The field is cleared first, so isInExternalSpeechMode already reports false while
			// the listener runs.
			mIServerService = null;
			Log.e(TAG, "onServiceDisconnected...");
			if (mOnBindeStatusImpl != null) {
				mOnBindeStatusImpl.onBindDisconnected();
			}
		}
	};

	private SgServiceManager() {
	}

	public void init(final Context context, String packageName) {

		if (context == null) {
			throw new IllegalArgumentException("Context must not be NULL");
		}
		mContext = context;
		mPackageName = packageName;
		if (NullUtils.isNull(mPackageName)) {
			mPackageName = PACKAGE_NAME;
		}

		// A repeated init while connected only updates the context and package; it does not bind
		// again.
		if (mIServerService == null) {
			bindAppService();
		}

	}

	private void bindAppService() {
		if (mContext == null) {
			throw new IllegalArgumentException("Context must not be NULL. Please check if you have initilazed the SDKServiceManager or not");
		}
		Intent intent = new Intent(ACTION_BIND_APP);
		// Only the package part of the component varies; the service class name always stays under
		// PACKAGE_NAME.
		intent.setComponent(new ComponentName(mPackageName, SERVICE_NAME));
		// The bind goes through the application context, so it does not depend on the lifetime of
		// the context passed to init. BIND_AUTO_CREATE starts the service if needed, and the
		// returned status is only logged.
		boolean mbindstatus = mContext.getApplicationContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
		Log.e(TAG, "sogounav app...bindstatus..." + mbindstatus);
	}

	public byte[] exeCmd(int type, int cmd, byte[] cmdValue) {
		if (mIServerService == null) {
			return null;
		} else {
			if (mIServerService != null) {
				try {
					// A RemoteException, such as one raised when the remote process has died,
					// makes the call return null.
					return mIServerService.proc(type, cmd, cmdValue);
				} catch (RemoteException e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return new String("Remote Service Error!!!").getBytes();
	}
}
