/*
 * Classifies how fast the device is moving from incoming location fixes and reports a per-fix
 * speed and a coarse movement state to one listener. Each fix passed to provided goes through
 * addLocation, which prunes and reads a newest-first history of at most 180 records from the last
 * three minutes to pick a speed. That speed is -1 for a low-confidence fix; otherwise it is the
 * fix's own or a recomputed GPS speed, 0, or the slowest average over points 90 to 180 seconds
 * old. setSpeed forwards every non-negative speed and maps it to states 0 to 3 at most once per 15
 * seconds. A delayed task on the module handler switches to state 16 when no fix has arrived for
 * three minutes.
 */
package com.evrovan.map.mobile.location.manager;

import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.map.mobile.location.Convertor;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.putil;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * 定位模块内部移动状态监测
 */
public class MoveStateMonitor {
    /**
     * Thresholds are in metres per second and setSpeed compares them with strict greater-than, so
     * exactly 1.1111112 still maps to state 0.
     */
    private static final float SPEED_SLOW = 1.1111112F; //1.11 m/s = 4 km/h
    /** 默认检测时间段 */
    private static final int VALID_TIMEOUT = 180000;//3min
    /** 8.33 m/s = 30 km/h */
    private static final float SPEED_HURRY = 8.333333F;
    /** 16.67 m/s = 60 km/h */
    private static final float SPEED_GALLOP = 16.666666F;

    /** 当前移动状态值 */
    private int mState = 0;

    /**
     * Set at construction, so the first state change from speed can only happen once more than 15
     * seconds have passed; speeds are still forwarded before that.
     */
    private long mLastUpdateTime = SystemClock.elapsedRealtime();

    /** 最近一次定位点到达时间 */
    private volatile long mLastFixTime = -VALID_TIMEOUT;
    /** 定位点列表 */
    private final List<DistRecord> mMovingLs = new LinkedList<DistRecord>();
    /** 同步锁 */
    private final Object mLock = new Object();

    private MoveStateListener mListener;//移动状态监听器
    /** 定时检测任务，如果一定时间无定位点来，则重置移动状态 */
    private final putil.DelayTask validDelay;

    private final Handler mTouchHandler; // 模块线程handler

    /**
     * 移动状态监听器
     */
    public interface MoveStateListener {
        /**
         * 移动状态发生变化 回调函数
         *
         * @param newState 新状态
         * @param oldState 老状态
         */
        public void onMoveStateChange(int newState, int oldState);

        /**
         * 速度状态发生变化 回调函数
         *
         * @param speed 速度值
         */
        public void onSpeedChange(float speed);
    }

    /**
     * 附带距离信息的点
     */
    private static class DistRecord {
        private final int provider;

        private final double lat;

        private final double lon;

        private final long realTime;

        private boolean isHQ=false;

        private float speed=-1;

        private DistRecord(Location loc) {
            provider = loc.getProvider();
            lat = loc.getLocation().getLatitude();
            lon = loc.getLocation().getLongitude();
            realTime = loc.getElapsedTime();
            // addLocation overwrites this on every return path.
            speed = 0;
        }
    }

    /**
     * 构造移动监测器
     * @param touchHandler 模块线程
     */
    public MoveStateMonitor(Handler touchHandler) {
        mTouchHandler = touchHandler;

        validDelay = new putil.DelayTask(mTouchHandler, new Runnable() {
            @Override
            public void run() {
                // Resets only when no fix arrived during the whole period; otherwise the state is
                // left alone and the task is not rescheduled here.
                if (SystemClock.elapsedRealtime() - mLastFixTime >= VALID_TIMEOUT)
                    setState(16);
            }
        });
        validDelay.delayRun(VALID_TIMEOUT);
    }

    /**
     * 设置当前移动状态
     *
     * @param newState 移动状态
     */
    private void setState(int newState) {
        // Equal states are dropped, so the listener only sees real transitions together with the
        // previous value.
        if (newState == mState)
            return;
        putil.LogUtil.log("setState: " + newState);
        int oldState = mState;
        mState = newState;
        if (mListener != null)
            mListener.onMoveStateChange(newState, oldState);
    }

    private void setSpeed(float speed){
    	if (mListener != null)
    		mListener.onSpeedChange(speed);
        //15s更新一次速度状态，其它情况维持原速度状态
        if(SystemClock.elapsedRealtime() - mLastUpdateTime <= 15000){
            return;
        }

    	// Example: 10 m/s is above 8.333333 but not 16.666666, giving state 2; 0.5 m/s gives 0. A
    	// -1 speed never reaches here because provided filters negative speeds.
    	mLastUpdateTime = SystemClock.elapsedRealtime();
    	if (speed > SPEED_GALLOP){
    		setState(3);
    	}else if (speed > SPEED_HURRY){
    		setState(2);
    	}else if (speed > SPEED_SLOW){
    		setState(1);
    	}else{
    		setState(0);
    	}
    }

    /**
     * 定位点输出
     *
     * @param loc 定位数据
     */
    public void provided(Location loc){
        // Stamped before any filtering, so even a low-confidence fix keeps the timeout from
        // firing.
        mLastFixTime = SystemClock.elapsedRealtime();
    	DistRecord record = addLocation(loc);
        // Inserted only after addLocation has read the history, so the speed search never compares
        // a fix with itself.
        mMovingLs.add(0, record);
	    if (record.speed >= 0)
	    	setSpeed(record.speed);
        // The location carries the computed speed back to the caller, with -1 marking a fix that
        // was not trusted.
        loc.setAdjustSpeed(record.speed);
    }

    /**
     * GPS空闲回调， 启动超时检测
     */
    public void onGpsIdle() {
        // Restarts the three-minute countdown; the task still checks the last fix time, so a fix
        // during the wait prevents the reset.
        validDelay.delayRun(VALID_TIMEOUT);
    }

    private DistRecord addLocation(Location loc){
    	DistRecord next = new DistRecord(loc);
    	synchronized (mLock) {
            long realTime = next.realTime;
            int index = mMovingLs.size();
            ListIterator<DistRecord> iter = mMovingLs.listIterator(index);
            //从最老的点开始，去掉超出数量或超时的点
            while (iter.hasPrevious()) {
                DistRecord pre = iter.previous();
                // index counts down from the size, so entries go while 180 or more remain, plus
                // any over three minutes older than the new fix. The walk stops at the first kept
                // entry, relying on times growing toward the head. Example: 180 fresh entries lose
                // only the oldest, leaving 180 after insertion.
                if (index-- >= 180 || realTime - pre.realTime > VALID_TIMEOUT)
                    iter.remove();
                else
                    break;
            }
            android.location.Location wrapped = loc.getLocation();
            float accuracy = wrapped.getAccuracy();
            //accuracy在阈值内定义为高置信度
            if (next.provider==1){
            	// Provider 1 needs accuracy under 50 m and provider 2 under 150 m; any other
            	// provider or a negative accuracy leaves isHQ false.
            	next.isHQ = accuracy >=0 && accuracy < 50.0F;
            }else if (next.provider==2){
            	next.isHQ = accuracy >=0 && accuracy < 150.0F;
            }

            if (!next.isHQ){
            	next.speed = -1; //非高置信度认为无速度
            	return next;
            }

            //如果速度已经被承认是正常，则默认相信GPS的速度
            if (next.provider == 1){
            	float speed = wrapped.getSpeed();
	            // 2.7777777 m/s is 10 km/h.
	            if (speed >= 2.7777777F){ //Speed大于10km/h以上，默认正确
	            	next.speed = speed;
	            	return next;
	            }
	            
	            boolean converge = false; //解决问题： 停车后 速度是变为0还是需要变为0的问题；
	            // Newest first, this stops at the first high-confidence provider-1 point far
	            // enough away to exceed the fix's error.
	            for (DistRecord pre : mMovingLs) {
		            if (!pre.isHQ) { //过滤 非高置信度
		               	continue;
		            }
	            	if (pre.provider == 1){ //检查高置信度的MM GPS，计算速度，调整速度
	                    double dist = Convertor.DistanceMer(pre.lon, pre.lat, next.lon, next.lat);
	                    // The threshold is 1.5 times the accuracy, capped at 50 m, and elapsed
	                    // time is floored at one second. Example: accuracy 20 m gives 30 m; a
	                    // point 40 m away and 8000 ms older yields 5 m/s, which also replaces the
	                    // fix's speed and bearing.
	                    if (dist >= Math.min(50.0, 1.5F * accuracy)) { //调整速度
	                    	speed = (float) (1000.0 * dist / Math.max(1000L, next.realTime - pre.realTime));
		                    float bearing = (float) putil.BaseUtil.azimuth(pre.lon, pre.lat, next.lon, next.lat);
		                    wrapped.setSpeed(speed);
		                    wrapped.setBearing(bearing);
		                    next.speed = speed;
			            	return next;
	                    }
	            	}else{
	            		converge = true; //如果非MM GPS，视为收敛
	            	}
	            }
	
	            // No point was far enough, so the raw GPS speed and bearing are dropped. With no
	            // other-provider point seen the fix counts as stationary at 0; otherwise it falls
	            // through to the window estimate.
	            putil.LogUtil.log("clear speed and bearing");
	            wrapped.removeSpeed();
	            wrapped.removeBearing();
	            if (!converge){
	            	next.speed = 0;
	            	return next;
	            }
            }
            
            //需要在1.5-3min内满足的速度
            iter = mMovingLs.listIterator(mMovingLs.size());
            float speed2 = Float.MAX_VALUE;
            while (iter.hasPrevious()) {
                DistRecord pre = iter.previous();
	            if (!pre.isHQ) { //过滤 非高置信度
	               	continue;
	            }
                long clock_diff = next.realTime - pre.realTime;
                if (clock_diff < 90000L) {
                	//不够取得速度的清算时间点
                	break;
                }
                double dist = Convertor.DistanceMer(pre.lon, pre.lat, next.lon, next.lat);
                // Keeps the slowest average. Example: points 120 s and 100 s old at 300 m and 200
                // m give 2.5 and 2.0 m/s, so 2.0 wins; with no point old enough the result is 0.
                speed2 = Math.min(speed2, (float) (1000.0 * dist / Math.max(1000L, next.realTime - pre.realTime)));
            }
            if (speed2 == Float.MAX_VALUE)
            	speed2 = 0;
            next.speed = speed2;
            return next;
    	}
    }

    /**
     * 设置移动检测监听器
     * @param listener 移动监测器
     */
    public void setListener(MoveStateListener listener) {
        mListener = listener;
    }
}
