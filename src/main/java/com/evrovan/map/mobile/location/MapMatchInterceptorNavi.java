/*
 * Sends navigation location fixes through a native map-matching engine and passes the results on
 * to SGLocationManager. mCounter2 opens or restarts the engine on the mNativeWorker worker and
 * schedules a delayed close. provided() filters each fix by source and provider, shifts GPS fixes
 * by the last match offset and queues updateLocation on the worker. Matched results come back
 * through mMMListener, which records the new offset and dispatches the fix; any fix that skips the
 * engine is dispatched at once. setScene only takes effect at the next open, and fixes reach the
 * engine only after setNaviRoute has run with non-null data.
 */
package com.evrovan.map.mobile.location;

import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.map.location.mm.MapMatchManager;
import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.locate.LocUtils;
import com.evrovan.map.mobile.locationnavidata.NaviData;

import putil.AbstractHitCounter;
import putil.AsyncOpener;
import putil.DelayTask;
import putil.LogUtil;

public class MapMatchInterceptorNavi implements IMapMatchInterceptor {
	
	/**
	 * Static, so every instance of this class shares one lock for provided() and destroy().
	 */
	private static final Object mLock = new Object();
	
	private final SGLocationManager mSGLocationManager;
	private final MapMatchManager mMMManager;
	private final AsyncOpener mNativeWorker;
	private final DelayTask mCloseDelay;
	/**
	 * When the counter turns on, any pending delayed close is cancelled first, so a close
	 * scheduled by an earlier turnOff cannot shut the engine right after it opens.
	 */
	private final AbstractHitCounter mCounter2 = new AbstractHitCounter() {

		@Override
		protected void turnOn() {
			// 如果current!=next,则restart
			if (mWorkingScene != -1 && mWorkingScene != mNextScene) {
				LogUtil.log("navi.asyncRestart");
				mCloseDelay.cancelRun();
				mNativeWorker.asyncRestart();
				return;
			}
			
			// mWorkingScene is -1 when the engine is closed, or when it already runs the wanted
			// scene, so a plain open is enough here.
			LogUtil.log("navi.asyncOpen");
			mCloseDelay.cancelRun();
			mNativeWorker.asyncOpen();
		}

		@Override
		protected void turnOff() {
			// The close is not immediate: 5*60*1000 = 300000 is passed to delayRun, and a turnOn
			// before it fires cancels it.
			mCloseDelay.delayRun(5 * 60 * 1000);
		}
		
	};
	private boolean mHasRouteSet = false;
	private int mWorkingScene = -1; //当前NativeMapMatch实际引用的scene
	private int mNextScene = -1; //下次open时要使用的scene
	/**
	 * Chosen fix source: provided() sets it to 1 when a source-1 fix arrives and back to 0 once
	 * source-1 fixes stop.
	 */
	private int mSelSrc = 0;
	private double mOffsetX = 0;
	private double mOffsetY = 0;
	/**
	 * Starts at construction time, but the offsets are still 0 then, so the first 10 seconds of
	 * shifting change nothing.
	 */
	private long mOffsetTime = SystemClock.elapsedRealtime();
	private final IMapMatchManager.IMapMatchListener mMMListener = new IMapMatchManager.IMapMatchListener() {
		
		public void onMapMatchBack(int resultCode, Location location,InterpolationLocation[] Interpolation) {
			// Only successful (code 0) provider-1 results that carry a modified position update
			// the offset, e.g. modified longitude 116.40010 minus original 116.40000 gives
			// mOffsetX 0.00010, which provided() adds to raw GPS fixes for the next 10 seconds.
			if (resultCode == 0 && location.getProvider() == 1 && location.hasModifyLoc()) {
				// 表示被modify过
				mOffsetTime = SystemClock.elapsedRealtime();
				mOffsetX = location.getModifyLocation().getLongitude() - location.getOriLocation().getLongitude();
				mOffsetY = location.getModifyLocation().getLatitude() - location.getOriLocation().getLatitude();
			}
			// Every result is dispatched, whether or not the offset changed.
			mSGLocationManager.dispatchFinalLocation(location);
		}
	};
	private long ts_carHit = 0;
	/**
	 * 2500 ms grace period after the last source-1 fix, during which fixes from other sources are
	 * flagged to bypass matching.
	 */
	private long t_wait_max = 1000 * 2 + 500;
	
	public MapMatchInterceptorNavi(Handler workHandler, SGLocationManager sgLocationManager) {
		
		mSGLocationManager = sgLocationManager;
		
		mMMManager = new MapMatchManager(sgLocationManager.getContext());
		
		mMMManager.setTouchHandler(workHandler);
		
		// Match results are delivered on the workHandler's looper, the same thread that runs
		// mCloseDelay.
		mMMManager.setMMListener(mMMListener, workHandler.getLooper());

		mNativeWorker = new AsyncOpener("NAVMM") {
			
			@Override
			protected void syncOpen() {
				
				try {			
					// The scene is copied before start so that turnOn's comparison reflects the
					// scene the engine is really using. Exceptions are only printed, so a failed
					// start still leaves mWorkingScene set.
					mWorkingScene = mNextScene;

					mMMManager.setScene(mWorkingScene);
					LogUtil.log("mMMManager.setScene: " + mWorkingScene);
					int res = mMMManager.start();
					mMMManager.openInterpolation(100);

					LogUtil.log("NAVMapMatch.open: " + (res == 0 ? "succ" : "fail"));
				} catch (Exception e) {				
					e.printStackTrace();
				}
					
			}
			
			@Override
			protected void syncClose() {				
				try {
					// Resetting to -1 makes the next turnOn do a plain open instead of a restart.
					mWorkingScene = -1; //标记scene未设置
					
					mMMManager.closeInterpolation();
					LogUtil.log("clear mWorkingScene");
					
					int res = mMMManager.stop();
					LogUtil.log("NAVMapMatch.close: " + (res == 0 ? "succ" : "fail"));
				} catch (Exception e) {
					LogUtil.log("NAVMapMatch.close exception: " + e.getMessage());
				}
			}
		};
		
		mCloseDelay = new DelayTask(workHandler, new Runnable() {
			
			@Override
			public void run() {
				mNativeWorker.asyncClose();
			}
		});
		
	}
	
	@Override
	public void increaseHit() {
		mCounter2.increaseHit();
	}
	
	@Override
	public void decreaseHit() {
		mCounter2.decreaseHit();
	}
	
	@Override
	public void resetHit() {
		mCounter2.resetHit();
	}
	
	@Override
	public void destroy() {
		// Closes at once instead of waiting for the delayed close.
		synchronized (mLock) {
			resetHit();
			if (mNativeWorker.isOpen()) {
				mNativeWorker.asyncClose();
			}
			return;
		}
	}

	public void setScene(int scene) {
		LogUtil.log("MapMatchInterceptorNavi.setScene: " + scene);
		// Only stored: the engine picks it up in syncOpen on the next open or restart.
		mNextScene = scene;
	}
	
	public int setSrc(int src) {
		mSelSrc = src;
		return 0;
	}

	@Override
	public void setHighAccuracy(boolean highAccuracy) {
		if(mMMManager != null){
			LogUtil.log("MapMatchInterceptorNavi.mHighAccuracy=" + highAccuracy);
			mMMManager.setHighAccuracy(highAccuracy);
		}
		
	}
	
	@Override
	public void setLowCpu(boolean lowCpu) {
		if(mMMManager != null){
			LogUtil.log("MapMatchInterceptorNavi.mLowCpu=" + lowCpu);
			mMMManager.setLowCpu(lowCpu);
		}
	}

	@Override
	public void setNaviRoute(final NaviData data, final boolean isReroute) {
		// Runs on the engine worker, the same worker that runs updateLocation. A null route clears
		// mHasRouteSet, so provided() stops feeding the engine.
		mNativeWorker.asyncRun(new Runnable() {
			
			@Override
			public void run() {
				if (data != null) {
					mMMManager.setRoute(data, isReroute);
				}
				
				mHasRouteSet = data != null;
				LogUtil.log("setNaviRoute@mHasRouteSet@" + String.valueOf(mHasRouteSet) + ":Interceptor.addr=" + this.hashCode());
			}
		});
	}
	
	@Override
	public void provided(final Location location) {
		synchronized (mLock) {
			
			// A source-1 fix makes source 1 the chosen source and stamps the time. For example,
			// with a source-1 fix at t=10000, a phone fix at 11000 is 1000 ms later, under 2500,
			// and gets the bypass flag. A phone fix at 13000 is 3000 ms later, so the chosen
			// source reverts to 0.
			if (location.getSrc() == 1) {
				mSelSrc = 1;
				ts_carHit = SystemClock.elapsedRealtime();
				LogUtil.log(3, "NAVMM", 
						String.format("s=%d|%d&msg=navmm.src.carhit: %s,provider:%d", SGLocationManager.SessionId,SystemClock.elapsedRealtime(),location.dumpAllGPS(),location.getType())
						);
			}
			if (mSelSrc != location.getSrc()) {
				if (SystemClock.elapsedRealtime() - ts_carHit < t_wait_max) {
					LogUtil.log(3, "NAVMM", 
							String.format("s=%d|%d&msg=navmm.srcbypass.src=%d,return: %s,provider:%d", SGLocationManager.SessionId,SystemClock.elapsedRealtime(),location.getSrc(),location.dumpAllGPS(),location.getType())
							);
					// The flag is set on the fix, but it still continues down the normal path
					// below.
					location.setBypassMM(1);
					//不下放地图匹配						
				} else {					
					LogUtil.log(3, "NAVMM", 
							String.format("s=%d|%d&msg=navmm.srcbypass.timeout,src=%d,swith to phone: %s,provider:%d", SGLocationManager.SessionId,SystemClock.elapsedRealtime(),location.getSrc(),location.dumpAllGPS(),location.getType())
							);
					//重置为使用手机定位
					mSelSrc = 0;
				}
			}
			
			LogUtil.log(3, "NAVMM", 
					String.format("s=%d|%d&msg=navmm.src.readyForUpdate: %s,provider:%d", SGLocationManager.SessionId,SystemClock.elapsedRealtime(),location.dumpAllGPS(),location.getType())
					);
			
			// Fixes from providers other than 1 and 2 are dropped here and never dispatched.
			if ((1 != location.getProvider())&& (2 != location.getProvider())) {
				LogUtil.log(3,"mMMInterceptorNavi.provided return@non GPS and non NET",
					String.format("provider=%d,unique=%d",location.getProvider(),location.getmInsertLocUnique())	
				);
				return;
			}
			
			// With no route set, fixes are dispatched unmatched.
			if (!mHasRouteSet) {
				LogUtil.log("mMMInterceptorNavi.provided.return@mHasRouteSet == false:" + this.hashCode());
				mSGLocationManager.dispatchFinalLocation(location);
				return;
			}
			
			// Provider-2 fixes skip matching in the walk scene, or when net matching is disabled.
			if(2 == location.getProvider()){
				if(mSGLocationManager.isWalkScene()){
					LogUtil.log("mMMInterceptorNavi.provided。return@isWalkScene && PROVIDER_NETWORK");
					mSGLocationManager.dispatchFinalLocation(location);
					return;
				}else if(!LocUtils.isEnableNetMM()){
					LogUtil.log("mMMInterceptorNavi.provided。return@LocUtils.isEnableNetMM() == false && PROVIDER_NETWORK");
					mSGLocationManager.dispatchFinalLocation(location);
					return;
				}
			}
			
			if (mNativeWorker.isOpen()) {
				// Within 10 s of the last offset, provider-1 fixes are shifted in place before
				// being queued, so the engine receives the corrected position.
				if ((SystemClock.elapsedRealtime() - mOffsetTime) < 10L*1000 && location.getProvider() == 1) {
					android.location.Location l = location.getLocation();
					if(location.getmInsert() != 1){ //偏移的点不再处理
						l.setLongitude(l.getLongitude() + mOffsetX);
						l.setLatitude(l.getLatitude() + mOffsetY);
					}
				}
				
				// The matched result is dispatched later by mMMListener. If updateLocation throws,
				// the exception is only logged and nothing here dispatches the fix.
				mNativeWorker.asyncRun(new Runnable() {
					
					@Override
					public void run() {
						try {
							mMMManager.updateLocation(location);
						} catch (Exception e) {
							LogUtil.log("NAVMapMatch.updateLocation exception: " + e.getMessage());
						}
					}
				});
			} else {
				LogUtil.log("mMMInterceptorNavi.provided。return@mNativeWorker close");
				mSGLocationManager.dispatchFinalLocation(location);
			}
		}
		
	}
	
	@Override
	public void setUserSelLink(final int nLinkID) {
		mNativeWorker.asyncRun(new Runnable() {
			
			@Override
			public void run() {
				mMMManager.setUserSelLink(nLinkID);
			}
		});
	}

	@Override
	public void setMSAlwaysOn(boolean ms) {
		// Called directly on the caller's thread, not queued through the worker.
		mMMManager.setMSAlwaysOn(ms);		
	}
}
