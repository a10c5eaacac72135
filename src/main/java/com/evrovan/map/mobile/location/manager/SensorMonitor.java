/*
 * Turns orientation-sensor azimuth readings into screen-adjusted heading updates for one listener.
 * setOpen(true) cancels any pending close and registers the sensor listener on the module handler,
 * at most once while started. setOpen(false) only schedules the unregister ten seconds later, so a
 * quick reopen keeps the sensor running, while destroy unregisters at once. Each reading is
 * corrected for display rotation and stored as the last angle. It is passed on only when it
 * differs by 3 degrees or more from the last angle passed on.
 */
package com.evrovan.map.mobile.location.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;
import android.view.WindowManager;

import com.evrovan.map.mobile.location.SGLocationManager;
import com.evrovan.map.mobile.location.putil;

public class SensorMonitor{
    /**
     * Static, so it reflects the most recently constructed monitor; setOpen and destroy do nothing
     * while it is false.
     */
    private static boolean mCtrlHasSensor =false;
	private boolean mStarted = false;
    /**
     * Last angle sent to the listener, whereas mLastAngle holds the latest reading even when it
     * was not sent.
     */
    private float mUpdateAngle=-1;
    private float mLastAngle=-1;
	private final SensorManager mSensorManager;
	private final Sensor mSensor;
	private final Context mContext;
	private IDirListener mListener = null;
	private final putil.DelayTask mDelayClose;
	private final Handler mTouchHandler;
	private final WindowManager mWindowManager;
    /**
     * Lets the first reading of this instance be logged once.
     */
    private boolean once = false;
	
	public interface IDirListener{
		public void onDirUpdate(float navi);
	}
	
	/**
	 * 运行时判断是否有Sensor
	 * @return 是否有方向传感器
	 */
	public static boolean hasSensor(){
		return mCtrlHasSensor;
	}
	
	public SensorMonitor(Context ctx, Handler handler) {
		mContext = ctx;
		mTouchHandler = handler;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mSensorManager = (SensorManager)mContext.getSystemService(Context.SENSOR_SERVICE);
		// The sensor is looked up only when the sensor service exists; a missing service or sensor
		// leaves the monitor inert.
		mSensor = mSensorManager!= null? mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) : null;
        mCtrlHasSensor = mSensor != null;
		mDelayClose = new putil.DelayTask(mTouchHandler, 2, new Runnable(){
			@Override
            public void run(){
				doClose(); 
			}
		});
	}
	
	/**
	 * 手动关闭传感器
	 */
    public void destroy() {
        if (!mCtrlHasSensor)
            return;
	    doClose();
    }
	
	public float getLastAngle(){
		return mLastAngle;
	}
	
	/**
	 * 传感器开关
	 * @param on 开关
	 */
	public void setOpen(boolean on){
        if (!mCtrlHasSensor)
            return;
		if (on)
			callOpen();
		else
			callClose();
	}
	
	private void callOpen(){
		mDelayClose.cancelRun(); //open的过程中不需要close
		doOpen();
	}
	
	private void callClose(){
		// A setOpen(true) within 10 s cancels this, avoiding an unregister followed by a register.
		mDelayClose.delayRun(10000L);
	}
	
	/**
	 * Synchronized with doClose and guarded by mStarted, so repeated opens register once; passing
	 * mTouchHandler delivers readings on that handler's thread.
	 */
	private synchronized void doOpen(){
		if (mStarted)
			return;
		putil.LogUtil.log("SensorMonitor.innerOpen");
		boolean open =
            mSensorManager.registerListener(mSensorListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL, mTouchHandler);
        putil.LogUtil.log(4, "upload",
                        String.format("mid=9&s=%d|%d&msg=loc.sensor: %s", SGLocationManager.SessionId,
                            SystemClock.elapsedRealtime(), "mSensor open state:" + open));
		// mStarted is set even when registerListener returns false; the result is only logged.
		mStarted = true;
	}
	
	private synchronized void doClose(){
		if (!mStarted)
			return;
        putil.LogUtil.log("SensorMonitor.innerClose");
		mSensorManager.unregisterListener(mSensorListener, mSensor);
		mStarted = false;
	}
	
	private void updateDir(float angle){
		mLastAngle = angle;
		//角度变化过小时不通知
		float diff = Math.abs(mUpdateAngle - angle);
		// Compares around the circle. Example: 359 to 1 gives diff 358, and min(358, 2) = 2 is
		// under 3, so it is not reported.
		if (Math.min(diff, 360-diff) < 3.0F)	
			return;
		mUpdateAngle = angle;
		if (mListener!=null)
			mListener.onDirUpdate(angle);
	}
	
	private float convertOrientation(float angle) {
		float result = angle;
		if (mWindowManager != null) {
			int screenOrientation = mWindowManager.getDefaultDisplay().getOrientation();
			switch (screenOrientation) { //处理横屏竖屏的方向问题
				case Surface.ROTATION_90:
					screenOrientation = 90;
					break;
				case Surface.ROTATION_180:
					screenOrientation = 180;
					break;
				case Surface.ROTATION_270:
					screenOrientation = 270;
					break;
				default:
					screenOrientation = 0;
					break;
			}
			// Display rotation is added to the azimuth. Example: 300 with ROTATION_90 gives 390,
			// which wraps to 30; one subtraction covers any sum below 720.
			result += (float) screenOrientation;
		}
		if (result >= 360) {
			result -= 360;
		}
		return result;
	}

	private final SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			switch (event.sensor.getType()) {
				case Sensor.TYPE_ORIENTATION:
					break;
				default:
					return;
			}
			// Orientation events carry azimuth, pitch and roll; only the azimuth in values[0] is
			// used.
			if (event.values.length < 3)
				return;
            if (!once) {
                putil.LogUtil.log(4, "upload",
                    String.format("mid=9&s=%d|%d&msg=loc.sensor: %s", SGLocationManager.SessionId, SystemClock.elapsedRealtime(),
                        "onSensorBack:" + event.values[0]));
                once = true;
            }
			updateDir(convertOrientation(event.values[0]));
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
	
	/**
	 * 设置方向监听器
	 * @param listener 方向变化监听器
	 */
	public void setDirListener(IDirListener listener) {
		mListener = listener;
	}
}
