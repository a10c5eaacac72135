/*
 * Keeps one process-wide object that fans screen-on, screen-off and user-present broadcasts out to
 * registered listeners. The broadcast receiver is registered while at least one listener exists
 * and is unregistered when the last one is removed. It also switches FLAG_KEEP_SCREEN_ON on an
 * activity's window, always on the UI thread. A single screenKeptOn flag ensures that repeated
 * keep or release calls post at most one window change each way.
 */
package com.evrovan.map.mobile.location.diag;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.view.WindowManager;

import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.location.core.LockedList;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class ScreenWakeManager {

	private static ScreenWakeManager instance;
	private LockedList<ScreenListener> listeners = new LockedList<ScreenListener>();
	private boolean registered = false;

	private Context context;

	private boolean releaseEnabled = true;

	private ScreenWakeManager(Context context) {
		this.context = context;

		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	}

	/**
	 * The context from the first call is kept for the singleton's lifetime; contexts passed on
	 * later calls are ignored.
	 */
	public synchronized static ScreenWakeManager getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenWakeManager(context);
		}
		return instance;
	}

	/**
	 * Null and already-added listeners are ignored. If registerReceiver throws, registered stays
	 * false, so the next added listener tries to register again.
	 */
	public void addListener(ScreenListener listener) {
		if (listener == null || listeners.contains(listener))
			return;
		listeners.add(listener);
		if (!registered) {
			try {
				IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
				filter.addAction(Intent.ACTION_SCREEN_OFF);
				filter.addAction(Intent.ACTION_USER_PRESENT);
				context.registerReceiver(screenReceiver, filter);
				registered = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unregisters only once the list is empty; if unregistering throws, registered stays true so a
	 * later removal tries again.
	 */
	public void removeListener(ScreenListener listener) {
		listeners.remove(listener);
		if (registered && listeners.size() == 0) {
			if (screenReceiver != null) {
				try {
					context.unregisterReceiver(screenReceiver);
					registered = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		}
	}

	/**
	 * One flag covers all activities: while it is true, keepScreenOn posts nothing, even when
	 * given a different activity.
	 */
	private boolean screenKeptOn = false;
	private BroadcastReceiver screenReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, final Intent intent) {
			listeners.forEach(new LockedList.Visitor<ScreenWakeManager.ScreenListener>() {

				@Override
				public void visit(ScreenListener l) {
					if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
						l.onScreenOff();
					} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
						l.onScreenOn();
					} else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
						l.onUserPresent();
					}
				}
			});
		}

	};

	public synchronized void keepScreenOn(final Activity activity) {
		try {
			// The flag is set before the window change runs on the UI thread, so a second call
			// arriving before that runs still posts nothing.
			if (!screenKeptOn) {
				screenKeptOn = true;
				UiThread2.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Activity t = activity;
						if (t != null)
							t.getWindow().addFlags(
									WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					}
				});
			}
		} catch (Exception e) {
			Logger2.error("acme-map-screenprovider", e.toString());
		}
	}

	public synchronized void releaseScreenOn(final Activity activity) {


		Logger2.info("test", "screen release.." + releaseEnabled);

		// When release is disabled, both the flag and the window flag stay as they are.
		if (releaseEnabled == false) {
			return;
		}
		try {
			if (screenKeptOn) {
				screenKeptOn = false;
				UiThread2.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Activity t = activity;
						if (t != null)
							t.getWindow().clearFlags(
									WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					}
				});
			}
		} catch (Exception e) {
			Logger2.error("acme-map-screenprovider", e.toString());
		}
	}

	public interface ScreenListener {
		void onScreenOn();

		void onScreenOff();

		void onUserPresent();
	}

}
