/*
 * Turns LocationClient callbacks into listener events. sensorCallback receives fixes, losses,
 * state and satellite updates and hands each to one target, checked in the order nav, mock,
 * playback, then the built-in defaultListener; a gated branch returns without trying the later
 * ones. Fixes reach the static lastLocation cache and the registered and pending LockedLists only
 * through defaultListener. start registers with the locator and replays the cached fix; stop
 * unregisters and posts an IdleResetTask that drops the cache after 30 s unless start cancels it
 * first.
 */
package com.evrovan.map.mobile.location.core;

import android.util.Log;

import com.evrovan.loc.utils.LocationTransferUtils;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.locate.LocationClient;
import com.evrovan.map.mobile.locate.LocationInfo2;
import com.evrovan.map.mobile.locate.SensorListener;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.SgLocationListener;
import com.evrovan.map.mobile.log.FileLogger;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class LocationDispatcher {
	/**
	 * Set once at class load; it goes into the sensor log file name, so each process run writes to
	 * its own file.
	 */
	private static long startTime = System.currentTimeMillis();
	

	private LocationClient locator;

	private SensorListener sensorCallback = new SensorListener() {
		// The status text only reaches the mock-location log; listeners get just the count.
		public void onSatelliteCountUpdate(final int count, final String cesnsorState) {
			Logger2.debug("SensorDispatcher", "onSatelliteCountUpdate:" + count);
			if(Global.mockLocation){
				logSensor("onSatelliteCountUpdate>>>>>count="+count + ".....cesnsorState="+cesnsorState);
			}
			
			// The first non-null mode listener wins, so a set navListener hides mockListener,
			// playbackListener and defaultListener for this event.
			if (navListener != null) {
				// 如果启动了log的话，就不能用GPS传过来的定位数据
				if (Global.logEnabled && (Global.navMode == Global.NavMode.mock_nav || Global.navMode == Global.NavMode.mock_playback)) {
					// Returning here also skips the registered listeners below, so they miss this
					// count as well.
					return;
				}
				navListener.onSatelliteCountUpdate(count);
			} else if (mockListener != null) {
				// The mock listener receives updates only while Global.networkAvailable is false.
				if (Global.networkAvailable) {
					return;
				}
				mockListener.onSatelliteCountUpdate(count);
			} else if (playbackListener != null) {
				// 如果启动了log的话，就不能用GPS传过来的定位数据
				if (Global.logEnabled && Global.trafficEnabled) {
					return;
				}
				playbackListener.onSatelliteCountUpdate(count);
			} else {
				defaultListener.onSatelliteCountUpdate(count);
			}
			// Registered listeners get satellite counts whichever target was chosen above; fixes
			// reach them only through defaultListener.
			listeners.forEach(new LockedList.Visitor<SgLocationListener>() {
				public void visit(SgLocationListener listener) {
					listener.onSatelliteCountUpdate(count);
				}
			});
		}

		// A loss sent to defaultListener clears the cache and notifies both listener lists through
		// clearLocation.
		public void onLocationLost(int code, String message) {
			// 丢失GPS定位点
			if (navListener != null) {
				// 如果启动了log的话，就不能用GPS传过来的定位数据
				if (Global.logEnabled
						&& (Global.navMode == Global.NavMode.mock_nav || Global.navMode == Global.NavMode.mock_playback)) {
					return;
				}
				navListener.onLocationInvalid();
			} else if (mockListener != null) {
				if (Global.networkAvailable) {
					return;
				}
				mockListener.onLocationInvalid();
			} else if (playbackListener != null) {
				// 如果启动了log的话，就不能用GPS传过来的定位数据
				if (Global.logEnabled && Global.trafficEnabled) {
					return;
				}
				playbackListener.onLocationInvalid();
			} else {
				defaultListener.onLocationInvalid();
			}
		}

		@Override
		public void onMessage(String text, boolean success) {
		}

		public void onStatusChanged(int type, int status) {
			if (navListener != null) {
				// 如果启动了log的话，就不能用GPS传过来的定位数据
				if (Global.logEnabled && (Global.navMode == Global.NavMode.mock_nav || Global.navMode == Global.NavMode.mock_playback)) {
					return;
				}
				navListener.onStateChange(type, status);
			} else if (mockListener != null) {
				if (Global.networkAvailable) {
					return;
				}
				mockListener.onStateChange(type, status);
			} else if (playbackListener != null) {
				// 如果启动了log的话，就不能用GPS传过来的定位数据
				if (Global.logEnabled && Global.trafficEnabled) {
					return;
				}
				playbackListener.onStateChange(type, status);
			} else {
				defaultListener.onStateChange(type, status);
			}
		}

		@Override
		public void onLocationChanged(LocationInfo2 info) {
			LocationInfo locInfo = new LocationInfo(info);
			
			// X and Y are replaced only when convertLocation returns exactly two values; null or
			// any other length keeps the coordinates copied by the LocationInfo constructor.
			double[] gcjDescryptPt = LocationTransferUtils.convertLocation(info);
			if(gcjDescryptPt != null && gcjDescryptPt.length == 2){
				locInfo.getLocation().setX(gcjDescryptPt[0]);
				locInfo.getLocation().setY(gcjDescryptPt[1]);
			}
			
			locInfo.setOnRoute(info.hasRouteIdx());
			dispatchLocation(locInfo);
		}
	};

	/**
	 * Only the single-argument onLocationChanged and onLocationInvalid act; the other callbacks
	 * are empty on purpose, so start, stop and state events go nowhere when this is the target.
	 */
	private SgLocationListener defaultListener = new SgLocationListener() {
		public void onLocationStop() {
		}

		public void onLocationStart() {
		}

		public void onStateChange(int type, int status) {
		}

		public void onLocationChanged(LocationInfo location, boolean valid) {
		}

		public void onLocationChanged(LocationInfo location) {
			if (location == null) {
				return;
			}
			updateLocation(location);
		}

		public void onLocationInvalid() {
			clearLocation();
		}

		public void onSatelliteCountUpdate(int count) {
		}
		
		
	};

	/**
	 * At most one of these three receives each event, chosen by the order in dispatchLocation and
	 * the sensor callbacks.
	 */
	private SgLocationListener navListener;
	private SgLocationListener mockListener;
	private SgLocationListener playbackListener;

	/**
	 * listeners stay until removed; pendingListeners hold one-shot requestLocation callers and are
	 * emptied after the next fix or loss.
	 */
	private LockedList<SgLocationListener> listeners;
	private LockedList<SgLocationListener> pendingListeners;

	/**
	 * Volatile so IdleResetTask, posted through BackgroundHandler, reads the value last written by
	 * start or stop.
	 */
	private volatile boolean active;

	public LocationDispatcher(LocationClient locClient) {
		listeners = new LockedList<SgLocationListener>();
		pendingListeners = new LockedList<SgLocationListener>();
		this.locator = locClient;
		// The log flag is copied into LocationClient once, here; later changes to
		// Global.logEnabled are not passed on by this class.
		LocationClient.setLogEnabled(Global.logEnabled);
	}

	/**
	 * registerSensors runs before active is set, and cancelIdleTask runs before the replay, so a
	 * reset posted by an earlier stop cannot wipe the fix that is about to be replayed.
	 */
	public void start() {
		registerSensors();
		active = true;
		cancelIdleTask();

		listeners.forEach(new LockedList.Visitor<SgLocationListener>() {
			public void visit(SgLocationListener listener) {
				listener.onLocationStart();
			}
		});

		LocationInfo last = LocationDispatcher.lastLocation;
		if (last != null) {
			// The replay goes through the normal routing, so with defaultListener as target the
			// registered and pending listeners receive the cached fix again as if it were new.
			dispatchLocation(last);
		}
	}

	public void stop() {
		unregisterSensors();
		active = false;
		// cancelIdleTask also nulls the field, so a new task is made here and only the latest
		// stop's 30 s reset is pending.
		cancelIdleTask();
		if (idleTask == null) {
			idleTask = new IdleResetTask();
		}
		BackgroundHandler.postDelayed(idleTask, 30 * 1000);

		listeners.forEach(new LockedList.Visitor<SgLocationListener>() {
			public void visit(SgLocationListener listener) {
				listener.onLocationStop();
			}
		});
	}

	/**
	 * With a cached fix the listener is answered at once on the caller's thread and not queued.
	 * Otherwise it waits in pendingListeners for the next fix or loss, and the locator is asked
	 * for one fix within timeout. A null listener is not queued but still triggers tryLocation.
	 */
	public void requestLocation(SgLocationListener listener, long timeout) {
		LocationInfo last = LocationDispatcher.lastLocation;
		if (last != null && listener != null) {
			listener.onLocationChanged(last);
		} else {
			pendingListeners.add(listener);
			this.locator.tryLocation(timeout);
		}
	}

	/**
	 * Null and duplicate listeners are ignored, so each listener gets at most one call per event
	 * from this list.
	 */
	public void addListener(SgLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(SgLocationListener listener) {
		// Also drops an outstanding requestLocation for the same listener; if a forEach pass is
		// running, LockedList moves its cursor so the next listener is not skipped.
		listeners.remove(listener);
		pendingListeners.remove(listener);
	}

	/**
	 * Static, so every dispatcher instance and getLastLocation share one cached fix.
	 */
	private static LocationInfo lastLocation;

	public static LocationInfo getLastLocation() {
		return LocationDispatcher.lastLocation;
	}

	private IdleResetTask idleTask;

	/**
	 * Clears the cache only if the dispatcher is still inactive when the task runs.
	 */
	class IdleResetTask implements Runnable {
		public void run() {
			if (!LocationDispatcher.this.active) {
				lastLocation = null;
			}
		}
	}

	public void enableSensor() {
		// switchFlag is only called when the state actually changes.
		boolean isOpen = this.locator.hasFlag(4);
		if(!isOpen){
			this.locator.switchFlag(4, true);
		}
	}

	public void disableSensor() {
		boolean isOpen = this.locator.hasFlag(4);
		if(isOpen){
			this.locator.switchFlag(4, false);
		}
	}

	/**
	 * Makes sensorCallback the locator's listener with the given tracking level, then starts
	 * watching; every callback above depends on this call.
	 */
	private void registerSensors() {

		int trackingLevel = 47;

		this.locator.setListener(sensorCallback, trackingLevel);
		this.locator.watchLocation();
	}

	/**
	 * Calls the locator's clearLocation, not this class's, so listeners get no onLocationInvalid
	 * from stopping.
	 */
	private void unregisterSensors() {
		this.locator.clearLocation();
	}

	/**
	 * The log line is built only in mock-location mode; X prints with no decimals and Y with one,
	 * so 12345.678, 31.26 becomes "12346,31.3".
	 */
	private void dispatchLocation(LocationInfo location) {
		
		if(Global.mockLocation && location != null && location.getLocation() != null){
			StringBuilder sb = new StringBuilder();
			sb.append("disPatchLocation>>>").append(System.currentTimeMillis()).append(",");
			sb.append(String.format("%.0f", location.getLocation().getX())).append(",").append(String.format("%.1f", location.getLocation().getY()));
			
			if(location.getOriLocationInfo() != null && location.getOriLocationInfo().getLocation() != null){
				sb.append(",").append(String.format("%.0f", location.getOriLocationInfo().getLocation().getX())).append(",")
				.append(String.format("%.1f", location.getOriLocationInfo().getLocation().getY())).append(",")
				.append(String.format("%.1f", location.getOriLocationInfo().getBearing()));
			}
			sb.append(",").append(String.format("%.1f", location.getBearing())).append(",").append(location.getLocType())
			.append(",").append(location.getMapMatchStatus()).append(",").append(location.getSpeed());
			
			logSensor(sb.toString());
		}
		

		// A null location can reach defaultListener, which ignores it.
		if (navListener != null) {
			// 如果启动了log的话，就不能用GPS传过来的定位数据
			if (Global.logEnabled && (Global.navMode == Global.NavMode.mock_nav || Global.navMode == Global.NavMode.mock_playback)) {
				return;
			}
			navListener.onLocationChanged(location);
		} else if (mockListener != null) {
			if (Global.networkAvailable) {
				return;
			}
			mockListener.onLocationChanged(location);
		} else if (playbackListener != null) {
			// 如果启动了log的话，就不能用GPS传过来的定位数据
			if (Global.logEnabled && Global.trafficEnabled) {
				return;
			}
			playbackListener.onLocationChanged(location);
		} else {
			defaultListener.onLocationChanged(location);
		}
	}

	public void setNavListener(SgLocationListener listener) {
		Log.i("locMan", "setNavLocListener....." + listener);
		navListener = listener;
	}

	public void setPlaybackListener(SgLocationListener listener) {
		playbackListener = listener;
	}

	public SgLocationListener getDefaultListener(){
		return defaultListener;
	}
	
	/**
	 * Pending listeners are served and cleared before regular ones, so a listener in both lists
	 * gets this fix twice.
	 */
	private void updateLocation(final LocationInfo location) {
		if (location == null) {
			return;
		}

		LocationDispatcher.lastLocation = location;

		pendingListeners.forEach(new LockedList.Visitor<SgLocationListener>() {
			public void visit(SgLocationListener listener) {
				listener.onLocationChanged(LocationDispatcher.lastLocation);
			}
		});
		pendingListeners.clear();

		listeners.forEach(new LockedList.Visitor<SgLocationListener>() {
			public void visit(SgLocationListener listener) {
				listener.onLocationChanged(LocationDispatcher.lastLocation);
			}
		});
	}

	/**
	 * A loss answers pending requests with onLocationInvalid and clears the cache, so the next
	 * requestLocation asks the locator again.
	 */
	private void clearLocation() {
		listeners.forEach(new LockedList.Visitor<SgLocationListener>() {
			public void visit(SgLocationListener listener) {
				listener.onLocationInvalid();
			}
		});

		pendingListeners.forEach(new LockedList.Visitor<SgLocationListener>() {
			public void visit(SgLocationListener listener) {
				listener.onLocationInvalid();
			}
		});

		pendingListeners.clear();
		LocationDispatcher.lastLocation = null;
	}

	/**
	 * Always nulls idleTask, even when nothing was posted, so stop always builds a new task.
	 */
	private synchronized void cancelIdleTask() {
		if (this.idleTask != null) {
			BackgroundHandler.cancel(idleTask);
		}

		idleTask = null;

	}
	
	/**
	 * File writing is posted to BackgroundHandler so it stays off the caller's thread; outside
	 * mock-location mode nothing is logged.
	 */
	public static void logSensor(final String msg){
		if(Global.mockLocation){
			BackgroundHandler.post(new Runnable() {
				public void run() {
				    FileLogger.log("sensordispatch" + startTime + ".log", msg);
				}
			});
		}
	}

	/**
	 * Sends the status value down the satellite-count path, so listeners receive it as the count,
	 * with the same routing and gates.
	 */
	public void notifySensorStatus(int status, String message) {
		SensorListener callback = sensorCallback;
		if (callback != null) {
			callback.onSatelliteCountUpdate(status, message);
		}
	}
}
