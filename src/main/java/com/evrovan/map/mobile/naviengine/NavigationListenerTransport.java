package com.evrovan.map.mobile.naviengine;

import android.os.Handler;
import android.os.Looper;

/**
 * Pairs a navigation listener with a Handler, so that each engine callback is posted to the
 * looper's thread and runs there, never on the engine's thread.
 */
public class NavigationListenerTransport {

	private NavigationListener mListener;
	private Handler mListenerHandler;

	NavigationListenerTransport(NavigationListener listener, Looper looper) {
		if (listener == null)
			throw new IllegalArgumentException("listener must not be null");
		mListener = listener;
		// Without a looper the handler binds to the constructing thread's Looper.
		if (looper == null)
			mListenerHandler = new Handler();
		else
			mListenerHandler = new Handler(looper);
	}

	public NavigationListener getNavigationListener() {
		return mListener;
	}

	public void dispatchCallback(final NaviInfo info) {
		mListenerHandler.post(new Runnable() {
			public void run() {
				mListener.onNaviInfoUpdate(info);
			}
		});
	}

	public void dispatchonArrivalCallback() {
		mListenerHandler.post(new Runnable() {
			public void run() {
				mListener.onArrival();
			}
		});
	}

	public void dispatchOnViaPointArrive(final int index) {
		mListenerHandler.post(new Runnable() {
			public void run() {
				mListener.onViaPointArrival(index);
			}
		});
	}

	public void dispatchOnYawCallback(final NavigationLocation location, final int index) {
		mListenerHandler.post(new Runnable() {
			public void run() {
				mListener.onYaw(location, index);
			}
		});
	}

	public void dispatchonTrafficGuideCallback(final int type, final int dis) {
		mListenerHandler.post(new Runnable() {
			public void run() {
				mListener.onTrafficGuide(type, dis);
			}
		});
	}
}
