/*
 * Reads the device's gyroscope, accelerometer, magnetic field, rotation vector and orientation
 * sensors and forwards each reading as text to NavLogCallBackImpl under log code 837, with a
 * subtype per sensor. The constructor fetches the default display and looks up whichever sensors
 * exist. start() attaches one shared listener to each sensor found, and stop() detaches it. Every
 * value is rounded to two decimals and written as key=value pairs joined by '&'. start() counts
 * its calls, and isCollect() stays true only until start() has run twice.
 */
package com.evrovan.map.android.sogounav.navi.drive.collector;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.evrovan.map.android.sogounav.NavLogCallBackImpl;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.common.Global;

public class CollectorSensor {

    private Context mContext;
    /**
     * Read in the constructor and fetched again by the listener if null; its rotation is appended
     * to orientation records.
     */
    private Display mDisplay;
    /**
     * Set by start() and cleared by stop(), whether or not any registration succeeded; returned by
     * hasStart().
     */
    private boolean isStartCollectSensor;
    /**
     * Counts start() calls since construction; stop() never resets it.
     */
    private int mCollectCount;

    /**
     * Stays null if the lookup in initSensorManager throws; start() and stop() then fail inside
     * their try blocks and do nothing.
     */
    private SensorManager mSensorManager = null; // 系统服务
    private Sensor mSensorGyro = null; // 陀螺仪TYPE_GYROSCOPE
    private Sensor mSensorAcc = null; // 加速度TYPE_ACCELEROMETER
    private Sensor mSensorRotation = null; // 旋转TYPE_ROTATION_VECTOR
    private Sensor mSensorMag = null; // 磁场TYPE_MAGNETIC_FIELD
    private Sensor mSensorOrientation = null; // 方向TYPE_ORIENTATION
    /**
     * One listener serves every sensor, so a single unregisterListener call detaches them all.
     */
    private SensorListener mListener = new SensorListener();

    public CollectorSensor(Context context) {
        mContext = context;
        mDisplay = ((WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        initSensorManager(context);
    }

    /**
     * 开始收集
     */
    public void start() {
        try {
            // Counted before any registration, so a start() that fails still counts toward the
            // limit in isCollect().
            mCollectCount++;
            isStartCollectSensor = true;
            // Clearing the old registrations first means each start() leaves the listener attached
            // only to the sensors registered below.
            mSensorManager.unregisterListener(mListener);
            // getDefaultSensor returns null when the device lacks a sensor, so only sensors that
            // exist are registered, each at SENSOR_DELAY_UI rate.
            if (mSensorGyro != null) {
                mSensorManager.registerListener(mListener, mSensorGyro,
                        SensorManager.SENSOR_DELAY_UI);
            }
            if (mSensorAcc != null) {
                mSensorManager.registerListener(mListener, mSensorAcc,
                        SensorManager.SENSOR_DELAY_UI);
            }
            if (mSensorMag != null) {
                mSensorManager.registerListener(mListener, mSensorMag,
                        SensorManager.SENSOR_DELAY_UI);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                if (mSensorRotation != null) { // 只有在GINGERBREAD以上才开启
                    mSensorManager.registerListener(mListener, mSensorRotation,
                            SensorManager.SENSOR_DELAY_UI);
                }
            }
            if (mSensorOrientation != null) {
                mSensorManager.registerListener(mListener, mSensorOrientation,
                        SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 停止收集
     */
    public void stop() {
        try {
            isStartCollectSensor = false;
            // Detaches the shared listener from every sensor at once; mCollectCount keeps its
            // value.
            mSensorManager.unregisterListener(mListener);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化
     *
     * @param context
     */
    private void initSensorManager(Context context) {
        try {
            mCollectCount = 0;
            isStartCollectSensor = false;
            // The sensor service comes from SysUtils.getApp(); the context parameter is not used
            // in this method.
            mSensorManager = (SensorManager) SysUtils.getApp().getSystemService(
                    Context.SENSOR_SERVICE);
            mSensorGyro = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_GYROSCOPE);
            mSensorAcc = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            mSensorMag = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            // TYPE_ROTATION_VECTOR dates from API level 9, so on older platforms mSensorRotation
            // is left null and start() skips it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mSensorRotation = mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR); // 只有在GINGERBREAD以上才开启
            }
            mSensorOrientation = mSensorManager
                    .getDefaultSensor(Sensor.TYPE_ORIENTATION);
        } catch (Exception e) {
        }
    }

    /**
     * Turns each sensor event into one log record. The subtype passed with code 837 names the
     * sensor: 1 gyroscope, 2 accelerometer, 3 rotation vector, 4 orientation, 5 magnetic field.
     */
    private class SensorListener implements SensorEventListener {

        private void handleSensorEvent(SensorEvent event) {
            // A fresh buffer for each event, so records never share text.
            StringBuffer sb = new StringBuffer();
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    // Rounds to two decimals: 9.80665 * 100 = 980.665, Math.round gives 981, and
                    // dividing by 100.0 gives 9.81.
                    float aX = (float) (Math.round(event.values[0] * 100) / 100.0);
                    float aY = (float) (Math.round(event.values[1] * 100) / 100.0);
                    float aZ = (float) (Math.round(event.values[2] * 100) / 100.0);
                    // Produces text such as x=9.81&y=0.02&z=-0.15.
                    sb.append("x=" + aX).append("&y=" + aY).append("&z=" + aZ);
                    NavLogCallBackImpl.getInstance().onNaviLogCallback(
                            837,
                            2,
                            sb.toString());
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    float mX = (float) (Math.round(event.values[0] * 100) / 100.0);
                    float mY = (float) (Math.round(event.values[1] * 100) / 100.0);
                    float mZ = (float) (Math.round(event.values[2] * 100) / 100.0);
                    sb.append("x=" + mX).append("&y=" + mY).append("&z=" + mZ);
                    NavLogCallBackImpl
                            .getInstance()
                            .onNaviLogCallback(
                                    837,
                                    5,
                                    sb.toString());
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    float gX = (float) (Math.round(event.values[0] * 100) / 100.0);
                    float gY = (float) (Math.round(event.values[1] * 100) / 100.0);
                    float gZ = (float) (Math.round(event.values[2] * 100) / 100.0);
                    sb.append("x=" + gX).append("&y=" + gY).append("&z=" + gZ);
                    NavLogCallBackImpl.getInstance().onNaviLogCallback(
                            837,
                            1, sb.toString());
                    break;
                case Sensor.TYPE_ORIENTATION:
                    float oX = (float) (Math.round(event.values[0] * 100) / 100.0);
                    float oY = (float) (Math.round(event.values[1] * 100) / 100.0);
                    float oZ = (float) (Math.round(event.values[2] * 100) / 100.0);
                    // Orientation records use the keys A, P and R instead of x, y and z, and add
                    // the display rotation as S below.
                    sb.append("A=" + oX).append("&P=" + oY).append("&R=" + oZ);
                    int v = 0;
                    // Fetches the display again if it was lost, so getRotation() below has a
                    // target.
                    if (mDisplay == null) {
                        mDisplay = ((WindowManager) mContext
                                .getSystemService(Context.WINDOW_SERVICE))
                                .getDefaultDisplay();
                    }
                    // Turns the Surface rotation constant into degrees: ROTATION_90 gives 90.
                    // ROTATION_0 or any other value leaves v at 0.
                    if (mDisplay.getRotation() != Surface.ROTATION_0) {
                        if (mDisplay.getRotation() == Surface.ROTATION_90) {
                            v = 90;
                        } else if (mDisplay.getRotation() == Surface.ROTATION_180) {
                            v = 180;
                        } else if (mDisplay.getRotation() == Surface.ROTATION_270) {
                            v = 270;
                        }

                    }
                    // For example A=123.45&P=-1.2&R=0.5&S=90 on a display turned to ROTATION_90.
                    sb.append("&S=" + v);
                    NavLogCallBackImpl
                            .getInstance()
                            .onNaviLogCallback(
                                    837,
                                    4,
                                    sb.toString());
                    break;
                default:
                    // Rotation vector events are matched here in default; events from any other
                    // sensor type send no record.
                    if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) { // 只有在GINGERBREAD以上才开启
                        float rX = (float) (Math
                                .round(event.values[0] * 100) / 100.0);
                        float rY = (float) (Math
                                .round(event.values[1] * 100) / 100.0);
                        float rZ = (float) (Math
                                .round(event.values[2] * 100) / 100.0);
                        // Not every device supplies a fourth component. When it is missing the
                        // record carries 999; when it is present it is appended without rounding.
                        float rW = event.values.length >= 4 ? event.values[3]
                                : 999;
                        sb.append("x=" + rX).append("&y=" + rY)
                                .append("&z=" + rZ).append("&w=" + rW);
                        NavLogCallBackImpl
                                .getInstance()
                                .onNaviLogCallback(
                                        837,
                                        3,
                                        sb.toString());
                    }
                    break;
            }
        }

        /**
         * Accuracy changes are ignored; only readings are logged.
         */
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // An event with fewer values than a case reads, or a failing log call, is caught here
            // so nothing escapes the sensor callback; the stack trace is printed only when
            // Global.DEBUG is set.
            try {
                handleSensorEvent(event);
            } catch (Exception e) {
                if (Global.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 是否进行收集 */
    public boolean isCollect() {
        // True after zero or one start() call; after the second call, 2 < 2 is false.
        return mCollectCount < 2;
    }

    /** 是否开启采集 */
    public boolean hasStart() {
        return isStartCollectSensor;
    }

}
