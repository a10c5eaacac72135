/*
 * Singleton that starts history sync tasks for a logged-in user and relays their callbacks to the
 * caller's listener. sync stores that listener in a field and gives the task a MyListener, which
 * forwards each callback to whatever the field holds when the callback fires. After
 * registerLoginListener, a login success starts a sync with no listener, and a logout resets the
 * sync version and clears dirty marks.
 */
package com.evrovan.map.android.maps.history;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.user.UserOperationListener;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class HistorySyncService {
	
	private static HistorySyncService instance;
	
	private HistorySyncService (){
		
	}
	
	/**
	 * Creates the single instance lazily, taking the lock only while it is still null.
	 */
	public static HistorySyncService getInstance(){
		if(instance == null){
			synchronized (HistorySyncService.class) {
				if(instance == null){
					instance = new HistorySyncService();
				}
			}
		}
		return instance;
	}
	
	public void sync(HistorySyncListener listener){
		// Returns without any callback when no user is logged in, so a caller waiting for onFinish
		// hears nothing.
		if(UserManager.isLoggedIn() == false){
			return;
		}
		Logger2.info("HistorySyncService", "sync");
		// Overwrites the previous listener, so callbacks from an earlier task that is still
		// running go to the newest caller.
		this.listener = listener;
		(new HistorySyncTask(MapUtils.getApplication()
				, new MyListener())).startTask(new Void[0]);
	}
	
	private HistorySyncListener listener;
	
	private class MyListener extends HistorySyncListener {

		@Override
		public void onError(Throwable e, int errorCode, boolean isCancelled) {
			if(HistorySyncService.this.listener != null){
				HistorySyncService.this.listener.onError(e, errorCode, isCancelled);
			}
		}

		@Override
		public void onFinish() {
			if(HistorySyncService.this.listener != null){
				HistorySyncService.this.listener.onFinish();
			}
		}

		@Override
		public void onStart() {
			if(HistorySyncService.this.listener != null){
				HistorySyncService.this.listener.onStart();
			}
		}

		@Override
		public void onSuccess() {
			if(HistorySyncService.this.listener != null){
				HistorySyncService.this.listener.onSuccess();
			}
		}
	}

	public void registerLoginListener() {
		UserManager.addListener(this.loginListener);
	}
	
	public void unregisterLoginListener() {
		UserManager.removeListener(this.loginListener);
	}
	
	private UserOperationListener loginListener = new UserOperationListener() {

		@Override
		public void onLogout(String userName) {
			Logger2.debug("HistorySyncService", "onLogout + " + userName);
			HistoryTools.setSyncVersion(0L);
			HistoryTools.markAllDirty(false);
		}

		@Override
		public void onSuccess(String userName) {
			Logger2.debug("HistorySyncService", "onLoginThirdPart + " + userName);
			// Passing null clears any stored listener, so a sync started by login reports to no
			// one.
			HistorySyncService.this.sync(null);
		}

		@Override
		public void onFail(int errorType, String userName) {
			Logger2.debug("HistorySyncService", "onUnLogin");
		}
	};
	
	
}
