/*
 * Reports device heading from the orientation sensor. Sensor events arrive on the given Handler,
 * the azimuth is shifted by the current screen rotation, and the listener is told only when the
 * heading has moved at least 3 degrees from the last reported value. setEnabled(true) cancels the
 * timer and registers at once; setEnabled(false) only schedules close on the timer with a 10 *
 * 1000 delay, so a quick off then on keeps the sensor registered. Without a sensor, setEnabled
 * does nothing.
 */
package com.evrovan.map.mobile.location.dispatch;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.evrovan.map.mobile.location.OfflineSearch.HandlerTimer;
import com.evrovan.map.mobile.location.OfflineSearch.LocLog;
import com.evrovan.map.mobile.location.SgLocationManager;

public class SensorMonitor {
	private final Context context;
	private final Handler handler;

	private final WindowManager windowManager;
	private final SensorManager sensorManager;
	private final Sensor sensor;
	private final HandlerTimer timer;

	/**
	 * Static, set by the most recently built instance, so hasSensor can be asked without an
	 * instance.
	 */
	private static boolean sensorAvailable;
	private boolean opened = false;

	/**
	 * Starts at -1, so a first reading such as 90 (wrapped distance 91) is reported.
	 */
	private float lastAzimuth = -1;
	private float lastFiltered = -1;
	private AzimuthListener listener = null;

	/**
	 * Makes the upload log record only the first event this instance receives.
	 */
	private boolean firstReported = false;

	public static interface AzimuthListener {
		void onAzimuthChanged(float azimuth);
	}

	public SensorMonitor(final Context context, Handler handler) {
		this.context = context;
		this.handler = handler;

		this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
		this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
		
		// Null when the sensor service is missing or the device has no orientation sensor;
		// sensorAvailable then stays false.
		this.sensor = this.sensorManager != null ? this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) : null;

		sensorAvailable = (this.sensor != null);
		LocLog.debug("SensorMonitor.hasSensor(): " + sensorAvailable);
		
		// The timer's task is what finally unregisters the sensor after setEnabled(false).
		this.timer = new HandlerTimer(this.handler, 2, new Runnable() {

			public void run() {
				close();
			}
		});
		
		
	}

	public static boolean hasSensor() {
		return sensorAvailable;
	}

	public void setEnabled(boolean open) {
		
		if (!sensorAvailable) {
			return;
		}

		if (open) {
			startNow();
		} else {
			scheduleStop();
		}
	}

	private void startNow() {
		timer.cancel();
		open();
	}

	private void scheduleStop() {
		timer.schedule(10 * 1000);
	}

	/**
	 * Synchronized with close and guarded by opened, so repeated enables register the listener
	 * once; passing handler makes callbacks run on that handler's thread.
	 */
	private synchronized void open() {
		if (this.opened) {
			return;
		}
		LocLog.debug("SensorMonitor.innerOpen");
		boolean registerStatus = this.sensorManager.registerListener(this.sensorListener, this.sensor,
				SensorManager.SENSOR_DELAY_NORMAL, this.handler);
		
		LocLog.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.sensor: %s",
																	SgLocationManager.startTime, SystemClock.elapsedRealtime(),
																	"mSensor open state:" + registerStatus));
		
		this.opened = true;
	}

	private synchronized void close() {
		if (!this.opened) {
			return;
		}
		LocLog.debug("SensorMonitor.innerClose");
		this.sensorManager.unregisterListener(this.sensorListener, this.sensor);
		this.opened = false;
	}

	private final SensorEventListener sensorListener = new SensorEventListener() {
		public void onAccuracyChanged(final Sensor sensor, final int acc) {
		}

		public void onSensorChanged(final SensorEvent event) {
			// Other sensor types and arrays shorter than three values are ignored; values[0] is
			// the azimuth in degrees.
			if (event.sensor.getType() != Sensor.TYPE_ORIENTATION) {
				return;
			}
			if (event.values.length < 3) {
				return;
			}
			
			if(!firstReported){
				LocLog.log(4, "upload", String.format("mid=9&s=%d|%d&msg=loc.sensor: %s",
						SgLocationManager.startTime, SystemClock.elapsedRealtime(),
						"onSensorBack:" + event.values[0]));
				firstReported = true;
			}
			
			float azimuth = SensorMonitor.this.correctOrientation(event.values[0]);
			SensorMonitor.this.onAzimuth(azimuth);
		}
	};

	/**
	 * Uses the wrapped angle distance: last 358 and new 2 gives |356|, min(356, 4) = 4, which is
	 * reported; last 359 and new 1 gives 2, which is ignored.
	 */
	private void onAzimuth(float azimuth) {
		this.lastFiltered = azimuth;

		float diff = Math.abs(this.lastAzimuth - azimuth);
		diff = Math.min(diff, 360 - diff);
		if (diff < 3) {
			return;
		}

		this.lastAzimuth = azimuth;

		AzimuthListener listener = this.listener;
		if (listener != null) {
			listener.onAzimuthChanged(azimuth);
		}
	}

	/**
	 * Adds the screen rotation and wraps once: 300 at ROTATION_90 becomes 390, then 30. One
	 * subtraction is enough because the input is below 360 and the added value is at most 270.
	 */
	private float correctOrientation(float azimuth) {
		float azimuthCorrect = 0;
		if (this.windowManager != null) {
			// getOrientation returns a Surface.ROTATION_* constant; any other value is treated as
			// no rotation.
			int screenRotation = this.windowManager.getDefaultDisplay().getOrientation();
			switch (screenRotation) {

			case Surface.ROTATION_90:
				azimuthCorrect = 90;
				break;
			case Surface.ROTATION_180:
				azimuthCorrect = 180;
				break;
			case Surface.ROTATION_270:
				azimuthCorrect = 270;
				break;
			case Surface.ROTATION_0:
			default:
				azimuthCorrect = 0;
				break;
			}
		}
		azimuth += azimuthCorrect;

		if (azimuth >= 360) {
			azimuth -= 360;
		}
		return azimuth;
	}

	public void setListener(AzimuthListener listener) {
		this.listener = listener;
	}
}
