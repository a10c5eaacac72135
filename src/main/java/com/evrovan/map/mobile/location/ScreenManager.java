/*
 * Singleton that relays screen-on, screen-off and user-present broadcasts to registered listeners.
 * Its receiver is registered only while at least one listener exists: the first added listener
 * registers it and removing the last unregisters it.
 */
package com.evrovan.map.mobile.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrovan.map.mobile.location.inner.SafeIterateList;

/**
 * 屏幕监听管理类
 * */
public class ScreenManager {
	/**
	 * Static and set only by the first getInstance call; contexts passed later are ignored because
	 * the instance already exists.
	 */
	private static Context mContext;
	private static ScreenManager sInstance;
	private SafeIterateList<ScreenListener> mScreenListenerList;
	private boolean                         isStarted;

	/**
	 * 屏幕监听器
	 * */
	public interface ScreenListener {
		public void onScreenOn();

		public void onScreenOff();

		public void onScreenUnLock();
	}

	private ScreenManager(Context context) {
		mScreenListenerList = new SafeIterateList<ScreenListener>();
		isStarted = false;
		mContext = context;
	}

	public static ScreenManager getInstance(Context context) {
		if (sInstance == null)
			sInstance = new ScreenManager(context);
		return sInstance;
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, final Intent intent) {
			// The action is tested once per listener; actions other than the three registered ones
			// call nothing.
			mScreenListenerList
					.iterate(new SafeIterateList.ISafeItorable<ScreenListener>() {
						@Override
						public void visit(ScreenListener item) {
							if (intent.getAction().equals(
									Intent.ACTION_SCREEN_OFF)) {
								item.onScreenOff();
							} else if (intent.getAction().equals(
									Intent.ACTION_SCREEN_ON)) {
								item.onScreenOn();
							} else if (intent.getAction().equals(
									Intent.ACTION_USER_PRESENT)) {
								item.onScreenUnLock();
							}
						}
					});
		}
	};

	/**
	 * 增加屏幕监听器
	 * */
	public void addListener(ScreenListener listener) {
		if (listener == null)
			return;
		// Duplicates are dropped, so each listener is notified once per broadcast.
		if (mScreenListenerList.contains(listener))
			return;
		mScreenListenerList.add(listener);
		if (!isStarted) {
			try {
				IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_SCREEN_OFF);
				filter.addAction(Intent.ACTION_USER_PRESENT);
				mContext.registerReceiver(mReceiver, filter);
				// Set only after registration succeeds, so a failed registration is tried again
				// when another listener is added.
				isStarted = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 移除屏幕监听器
	 * */
	public void removeListener(ScreenListener listener) {
		mScreenListenerList.remove(listener);
		if (isStarted) {
			// Unregisters only when the list becomes empty; removing an unknown listener while
			// others remain leaves the receiver registered.
			if (mScreenListenerList.size() == 0) {
				if (mReceiver != null) {
					try {
						mContext.unregisterReceiver(mReceiver);
						isStarted = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
