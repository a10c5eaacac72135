/*
 * Estimates a speed for each incoming Location and sorts motion into stationary, walking, cycling
 * or driving states. filter builds a SpeedSample from the fix and earlier samples, stores it at
 * the head of history, writes the speed back with setAdjustSpeed, and passes non-negative speeds
 * to onSpeedSample. onSpeedSample notifies the listener every time but re-checks the state at most
 * once per 15 s. A timer scheduled in the constructor and by restartTimer sets STATE_FLYING when
 * it runs. history is kept newest-first and trimmed to at most 180 samples.
 */
package com.evrovan.map.mobile.location.dispatch;

import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.map.mobile.location.CoordConverter;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.OfflineSearch.HandlerTimer;
import com.evrovan.map.mobile.location.OfflineSearch.LocLog;
import com.evrovan.map.mobile.location.OfflineSearch.NativeHandlerFactory;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SpeedFilter {
	private int state = STATE_STATIONARY;
	/**
	 * Starts at construction, so the first state decision waits for a sample more than 15 s later.
	 */
	private long lastStateTime = SystemClock.elapsedRealtime();
	
	
	private final Object lock = new Object();
	private final List<SpeedSample> history = new LinkedList<SpeedSample>();
	private final Handler handler;
	private final HandlerTimer timer;
	
	private static final int STATE_STATIONARY = 0;     //静止不动
	private static final int STATE_WALKING = 1;        //步行
	private static final int STATE_CYCLING = 2;        //骑车
	private static final int STATE_DRIVING = 3;        //驾车
	/**
	 * Set only by the timer; the speed thresholds never choose it.
	 */
	private static final int STATE_FLYING = 16;
	
	private Listener listener;
	
	
	public SpeedFilter(Handler handler) {
		this.handler = handler;
		timer = new HandlerTimer(this.handler, new Runnable() {
			public void run() {
				setState(STATE_FLYING);
			}
		});
		timer.schedule(3 * 60 * 1000);
		
	}

	/**
	 * The listener is called only on a real change, with the new state first and the old second.
	 */
	private void setState(int state) {
		if (state == this.state) {
			return;
		}
		LocLog.debug("setState: " + state);
		int oldState = this.state;
		this.state = state;
		
		Listener listener = this.listener;
		if (listener != null) {
			listener.onStateChanged(state, oldState);
		}
	}

	private void onSpeedSample(float speed) {
		Listener listener = this.listener;
		if (listener != null) {
			listener.onSpeedChanged(speed);
		}
		// Only the sample that arrives after the 15 s gap decides the state. Thresholds are km/h
		// turned into m/s: above 16.67 driving, above 8.33 cycling, above 1.11 walking, so 10 m/s
		// (36 km/h) gives cycling.
		if (SystemClock.elapsedRealtime() - this.lastStateTime > 15 * 1000) {
			lastStateTime = SystemClock.elapsedRealtime();
			if (speed > 60.0/3.6) {
				setState(STATE_DRIVING);
			} else if (speed > 30.0f/3.6) {
				setState(STATE_CYCLING);
			} else if (speed > 4.0f/3.6f) {
				setState(STATE_WALKING);
			} else {
				setState(STATE_STATIONARY);
			}
		}
	}
	
	public void filter(Location location) {
		SpeedSample sample = computeSpeed(location);
		// Invalid samples are stored too, with speed -1; later scans skip them through the valid
		// flag.
		history.add(0, sample);
	
		if (sample.speed >= 0) {
			this.onSpeedSample(sample.speed);
		}
		
		// -1 is written back for an invalid fix.
		location.setAdjustSpeed(sample.speed);
	}
	
	public void restartTimer(){
		timer.schedule(3 * 60 * 1000);
	}

	private SpeedSample computeSpeed(Location location) {
		SpeedSample now = new SpeedSample(location);

		synchronized (this.lock) {
			long nowTime = now.time;
			int count = history.size();
			ListIterator<SpeedSample> iter = history.listIterator(count);
			while (iter.hasPrevious()) {
				SpeedSample old = iter.previous();
				// Walks from the oldest end and stops at the first sample that is both recent and
				// within the size limit, so at most 179 remain and the new sample makes 180.
				if ((count >= 180) || (nowTime - old.time > 3 * 60 * 1000)) {
					count--;
					iter.remove();
				} else {
					count--;
					break;
				}
			}

			android.location.Location location2 = location.getLocation();
			float accuracy = location2.getAccuracy();
			// Provider 1 needs accuracy in [0, 50) metres and provider 2 in [0, 150); any other
			// provider stays invalid because valid starts false.
			if (now.provider == 1) {
				now.valid = (accuracy >= 0) && (accuracy < 50);
			} else if (now.provider == 2) {
				now.valid = (accuracy >= 0) && (accuracy < 150);
			}

			if (!now.valid) {
				now.speed = -1;
				return now;
			}

			if (now.provider == 1) {
				float speed = location2.getSpeed();
				// 10 km/h
				if (speed >= 2.7777777f) {
					now.speed = speed;
					return now;
				}

				boolean hasNetworkPoint = false;
				
				// Newest first: takes the most recent valid provider-1 sample that is at least
				// min(50, 1.5 * accuracy) metres away. Example: accuracy 20 gives a 30 m
				// threshold; 120 m over 20 000 ms gives 120000 / 20000 = 6 m/s. The time is
				// floored at 1000 ms, so 30 m after 200 ms gives 30 m/s, not 150.
				for (SpeedSample old : history) {
					if (!old.valid) {
						continue;
					}
					if (old.provider == 1) {
						double dist = CoordConverter.distanceBetween(old.longitude, old.latitude, now.longitude, now.latitude);
						if (dist >= Math.min(50.0, accuracy * 1.5f)) {
							dist *= 1000;
							float cuSpeed = (float)(dist / Math.max(1000, now.time - old.time));
							
							float bearing = (float)NativeHandlerFactory.bearingBetween(old.longitude, old.latitude, now.longitude, now.latitude);
							
							// The fix's own speed and bearing are overwritten with the derived
							// values.
							location2.setSpeed(cuSpeed);
							location2.setBearing(bearing);
							now.speed = cuSpeed;
							return now;
						}
					} else {
						hasNetworkPoint = true;
					}
				}

				LocLog.debug("clear speed and bearing");
				
				// No sample was far enough away, so the fix's speed and bearing are removed; the
				// result is 0 unless a valid sample from another provider was seen, in which case
				// the long-window estimate below decides.
				location2.removeSpeed();
				location2.removeBearing();
				if (!hasNetworkPoint) {
					now.speed = 0;
					return now;
				}
			}

			// Scans from the oldest sample and stops at the first valid one less than 90 s older
			// than now, keeping the lowest average speed of the older ones. Example: 900 m from a
			// sample 150 s back gives 6 m/s, and 700 m from one 100 s back gives 7, so the result
			// is 6. No qualifying sample gives 0.
			float minSpeed = Float.MAX_VALUE;
			for (ListIterator<SpeedSample> backIter = history.listIterator(history.size());;) {
				if (backIter.hasPrevious()) {
					SpeedSample old = backIter.previous();
					if (!old.valid) {
						continue;
					}
					if (now.time - old.time >= 90 * 1000) {
						double dist = CoordConverter.distanceBetween(old.longitude, old.latitude, now.longitude,
								now.latitude);
						dist *= 1000;
						float speedOfThisRound = (float) (dist / Math.max(1000, now.time - old.time));
						minSpeed = Math.min(minSpeed, speedOfThisRound);
						continue;
					}
				}
				
				now.speed = (minSpeed == Float.MAX_VALUE ? 0 : minSpeed);
				return now;
			}	
		}
	}
	
	static private class SpeedSample {

		private SpeedSample(Location d) {
			provider = d.getProvider();
			latitude = d.getLocation().getLatitude();
			longitude = d.getLocation().getLongitude();
			time = d.getElapsedTime();
			// The constructor runs after the field initializers, so a new sample starts with speed
			// 0, not -1, until computeSpeed sets it.
			speed = 0;
		}

		private final int provider;
		private final double latitude;
		private final double longitude;
		private final long time;

		private boolean valid = false;
		private float speed = -1;
	}
	
	/**
	 * Speeds are in m/s, and states are the STATE_ values, including STATE_FLYING.
	 */
	public static interface Listener{
		public void onStateChanged(int newState, int oldState);
		public void onSpeedChanged(float speed);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}
}
