/*
 * Schedules a predicted location point from each incoming fix. It projects the position along the
 * bearing at the current speed for a delay computed from that speed. The result is posted later
 * from a shared background handler to the owning SGLocationManager's handler. Each accepted call
 * cancels the pending prediction, so only the newest fix's projection is delivered.
 */
package com.evrovan.map.mobile.location;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;

public class InsertLocManager
{
	/**
	 * Static, so every instance schedules on the same background looper.
	 */
	static Handler handlerInsertLoc=putil.BaseUtil.newLoopHandler("InsertLoc",0);
	protected SGLocationManager mSGLocationManager = null;
	protected Handler mHandler = null;
	protected Context mContext = null;
	
	InsertLocManager(SGLocationManager loc){
		mSGLocationManager = loc;
		mHandler = loc.getHandler();
		mContext = mSGLocationManager.getContext();
	}
	/**
	 * Starts at 1200 ms. It is recomputed from speed on each accepted fix and also bounds the
	 * rejection window below.
	 */
	private long delayTime = 1200;
	private ArrayList<Location> locLs=new ArrayList<Location>();
	private long mLastInsertLocation=0;

	float oriDegree = 0;
	double speed = 0;
	// 插值方案：按速度和方向推算延时后的插值定位点
	synchronized protected void insertLocProvider(Location location) {
		try{
		    long now = SystemClock.elapsedRealtime();
		    // Type 3 fixes are dropped, and so are fixes carrying the last scheduled stamp within
		    // delayTime-20 ms. For example, with delayTime 1200, a returning predicted point seen
		    // 1100 ms later is ignored.
		    if(location.getType() == 3 || (mLastInsertLocation==location.getmInsertLocUnique()&&(now-mLastInsertLocation)<delayTime-20)){
		        if((now-mLastInsertLocation)>=3000){
		            //超过该时间毫无信号
		            locLs.clear();
		        }
		        putil.LogUtil.log("InsertLoc check fail! ignore Location");
		        return;
		    }
		    if(runnable != null){
		        handlerInsertLoc.removeCallbacks(runnable);
		    }
		    // Only real type-1 fixes enter the history, which is then trimmed to the last two.
		    if(location.getmInsert()!=1&&location.getType()==1){
		        locLs.add(location);
		    }
		    if(locLs!=null)
		    while(locLs.size()>2)
		        locLs.remove(0);
			//将局部变量拷贝为副本，预防闭包程序报错
	        final Location loc_t=location.clone();
	        double lat = loc_t.getLocation().getLatitude();
	        double log = loc_t.getLocation().getLongitude();
	        // Bearing and speed are taken only from type-1 fixes; other types reuse the previous
	        // values.
	        if(location.getType()==1){
	            oriDegree=loc_t.getLocation().getBearing();
	            speed=loc_t.getAdjustSpeed();
	        }
	        
	        //计算差值数据
	        speed=putil.calcuSpeedByGPS(speed,locLs);
    		delayTime=putil.calcuDelayTimeBySpeed(speed);
    		final double[] mers=putil.calcuInsertMer(oriDegree, lat, log, speed, delayTime);
    		final double istl_lat = mers[0];
    		final double istl_lon = mers[1];
	        // The clone carries this stamp, so a fix bearing it that arrives inside the delay
	        // fails the check above.
	        mLastInsertLocation=SystemClock.elapsedRealtime();
	        loc_t.setmInsertLocUnique(mLastInsertLocation);
	        loc_t.setAdjustSpeed(speed);
    		runnable = new Runnable(){
    			private void updateInsertLocation(Location location,
    					double latitude, double longitude) {
    				try {
    					long times = SystemClock.elapsedRealtime();
    					// 更换插值数据
    					location.getLocation().setLatitude(latitude);
    					location.getLocation().setLongitude(longitude);
    					location.getOriLocation().setLatitude(latitude);
    					location.getOriLocation().setLongitude(longitude);
    					// 插值记录时间
    					location.setElapsedTime(times);
    					// Marked as inserted so it is kept out of the history if seen again.
    					location.setmInsert(1);
    					
    				} catch (Exception e) {
    					e.printStackTrace();
    				}
    			}
    			
    			@Override
    			public void run() {
    			    updateInsertLocation(loc_t,istl_lat, istl_lon);
    			    String dump = loc_t.dumpRawInsertLoc(loc_t.getType());
    			    loc_t.setProvider(loc_t.getType()==1?1:2);
                    putil.LogUtil.log(Log.INFO, "upload",String.format("mid=9&s=%d|%d&msg=loc.raw: %s,provider=%d,unique=%d", 
                            SGLocationManager.SessionId, SystemClock.elapsedRealtime(), dump,loc_t.getProvider(),loc_t.getmInsertLocUnique()));
    				// 用户位置提供方
    				Message.obtain(mHandler, 4, loc_t).sendToTarget();
    			}
    		};
    		// After delayTime ms, the clone with its projected coordinates is sent as message 4.
    		handlerInsertLoc.postDelayed(runnable,delayTime);
		}catch(Exception ex){
		    ex.printStackTrace();
		}
	}
	/**
	 * Static, so a call on any instance cancels a prediction pending from another.
	 */
	private static Runnable runnable;
}
