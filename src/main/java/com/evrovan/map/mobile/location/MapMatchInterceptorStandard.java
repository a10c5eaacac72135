/*
 * Sends non-navigation location fixes through a map-matching engine while the user has recently
 * been moving fast, or always in the EDog scene. mCounter2 opens the engine on the worker and
 * closes it 60000 after the counter turns off. provided() drops fixes from providers other than 1
 * and 2, dispatches most provider-2 fixes unmatched, shifts GPS fixes by the last match offset,
 * and queues the rest on the worker. mMMListener keeps a window of recent match quality and strips
 * the corrected position when results turn bad. mLock guards both provided() and that window.
 */
package com.evrovan.map.mobile.location;

import android.os.Handler;
import android.os.SystemClock;

import com.evrovan.map.mobile.locate.InterpolationLocation;
import com.evrovan.map.mobile.locationnavidata.NaviData;

import java.util.LinkedList;

import putil.AbstractHitCounter;
import putil.AsyncOpener;
import putil.DelayTask;
import putil.LogUtil;

public class MapMatchInterceptorStandard implements IMapMatchInterceptor {
	
	private static final Object mLock = new Object();
	
	private final SGLocationManager mSGLocationManager;
	private final IMapMatchManager mMMManager;
	private final AsyncOpener mNativeWorker;
	private final DelayTask mCloseDelay;
	private final AbstractHitCounter mCounter2 = new AbstractHitCounter() {

		@Override
		protected void turnOn() {
			mCloseDelay.cancelRun();
			mNativeWorker.asyncOpen();
		}

		@Override
		protected void turnOff() {
			// 1*60*1000 = 60000 is passed to delayRun, and a turnOn before it fires cancels it.
			mCloseDelay.delayRun(1 * 60 * 1000);
		}
		
	};
	//用于判断是否高速
	private long mLastFastTime = 0;
	private double mOffsetX = 0;
	private double mOffsetY = 0;
	private long mOffsetTime = SystemClock.elapsedRealtime();
	/**
	 * Sliding window of the last five match-quality flags. provided() clears it whenever a fix
	 * bypasses the engine.
	 */
	private LinkedList<Boolean> mMMGood = new LinkedList<Boolean>();
	private final IMapMatchManager.IMapMatchListener mMMListener = new IMapMatchManager.IMapMatchListener() {
		
		public void onMapMatchBack(int resultCode, Location location,InterpolationLocation[] Interpolation) {
			if (resultCode == 0 && location.getProvider() == 1 && location.hasModifyLoc()) {
				// 表示被modify过
				mOffsetTime = SystemClock.elapsedRealtime();
				mOffsetX = location.getModifyLocation().getLongitude() - location.getOriLocation().getLongitude();
				mOffsetY = location.getModifyLocation().getLatitude() - location.getOriLocation().getLatitude();
			}
			// For example, the window T,F,F,T,F has three bad results, so the corrected position
			// is cleared unless the EDog scene is active.
			synchronized (mLock) {
				mMMGood.offer(location.isGoodMM());
				if (mMMGood.size() > 5) {
					mMMGood.poll();
				}
				int bad = 0;
				for (Boolean good : mMMGood) {
					if (!good) {
						bad++;
					}
				}
				if (!mSGLocationManager.isEDogScene() && bad >= 3) {
					LogUtil.log("STDMapMatch bad result");
					location.clearModifyLoc(); //不输出修正点					
				}	
			}				
			
			//返回鹰眼和普通的位置
			mSGLocationManager.dispatchFinalLocation(location);
		}
	};
	
	@SuppressWarnings("deprecation")
	public MapMatchInterceptorStandard(Handler workHandler, final SGLocationManager sgLocationManager) {
		
		mSGLocationManager = sgLocationManager;
		
		// Unlike the navigation interceptor, the manager is built without a context, and no scene
		// or interpolation is set.
		mMMManager = new MapMatchManager();
		
		mMMManager.setTouchHandler(workHandler);
		
		mMMManager.setMMListener(mMMListener, workHandler.getLooper());
		
		mNativeWorker = new AsyncOpener("STDMM") {
			
			@SuppressWarnings("unused")
			@Override
			protected void syncOpen() {
				
				try {
					int res = mMMManager.start();
					LogUtil.log("STDMapMatch.open: " + (res == 0 ? "succ" : "fail"));
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			
			@Override
			protected void syncClose() {				
				try {
					int res = mMMManager.stop();
					LogUtil.log("STDMapMatch.close: " + (res == 0 ? "succ" : "fail"));
				} catch (Exception e) {
					LogUtil.log("STDMapMatch.close exception: " + e.getMessage());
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
	
	public void destroy() {
		synchronized (mLock) {
			resetHit();
			if (mNativeWorker.isOpen()) {
				mNativeWorker.asyncClose();
			}
			return;
		}
	}

	public void setIgnoreRoadData(final boolean flag) {
		mNativeWorker.asyncRun(new Runnable() {
			
			@Override
			public void run() {
				// The cast assumes mMMManager is a MapMatchManager. Any Throwable is logged.
				try {
					((MapMatchManager) mMMManager).setIgnoreLocalRoadNet(flag);
				} catch (Throwable e) {
					LogUtil.log("STDMapMatch.setIgnoreRoadData exception: " + e.getMessage());				
				}
			}
		});
	}

	@Override
	public void provided(final Location location) {
		synchronized (mLock) {
			LogUtil.log(3, "mMMInterceptorStandard.provided", String.format("s=%d|%d&msg=navmm.provider: %s", SGLocationManager.SessionId,SystemClock.elapsedRealtime(),"enterMM-1"));
			
			if ((1 != location.getProvider())&& (2 != location.getProvider())) {
				return;
			}
			
			// A speed of at least 5.5555… refreshes mLastFastTime. A speed between 2.7777… and
			// that value refreshes it only while still within 120000 of the last refresh, so a
			// slower speed keeps the window open but cannot start it. For example, a fast fix at
			// t=0 followed by speed 3.0 at t=60000 refreshes the time. Speed 1.0 never refreshes
			// it, so the window lapses 120000 after the last refresh.
			if (location.getAdjustSpeed() >= 5.55555534362793) {
				mLastFastTime = SystemClock.elapsedRealtime();
			} else if(location.getAdjustSpeed() >= 2.777777671813965 && SystemClock.elapsedRealtime() - mLastFastTime <= 120000L) {
				mLastFastTime = SystemClock.elapsedRealtime();
			}
			
			// Outside the EDog scene, every provider-2 fix is dispatched unmatched. In the EDog
			// scene, only those with confidence 1 are, and the others continue toward the engine.
			if ((mSGLocationManager.isEDogScene() && location.getProvider() == 2 && location.getConfidence() == 1) || !mSGLocationManager.isEDogScene() && location.getProvider() == 2) {
				mMMGood.clear();
				LogUtil.log("mMMInterceptorStandard.provided,enterMM-1-1");
				mSGLocationManager.dispatchFinalLocation(location); //网络定位点不进行修正						
				return;
			}
			
			if (mNativeWorker.isOpen()) {
				//鹰眼用,只使用这段小时间的修正偏移
				if (mSGLocationManager.isEDogScene() || (SystemClock.elapsedRealtime() - mLastFastTime) <= 120000L) {
					// The offset window here is 12000, and the shift is applied in place before
					// the fix is queued.
					if ((SystemClock.elapsedRealtime() - mOffsetTime) < 12000L) {
						android.location.Location l = location.getLocation();
						if(location.getmInsert() != 1){ //偏移的点不再处理
							l.setLongitude(l.getLongitude() + mOffsetX);
							l.setLatitude(l.getLatitude() + mOffsetY);
						}											
					}
					LogUtil.log(4, "mMMInterceptorStandard.provided",String.format("s=%d|%d&msg=navmm.provider: %s", SGLocationManager.SessionId,SystemClock.elapsedRealtime(),"enterMM-2"));

					mNativeWorker.asyncRun(new Runnable() {
										
						@Override
						public void run() {
							try {
								LogUtil.log(3, "mMMInterceptorStandard.provided",String.format("s=%d|%d&msg=navmm.provider: %s", SGLocationManager.SessionId,SystemClock.elapsedRealtime(),"enterMM-3"));
								mMMManager.updateLocation(location);
							} catch (Exception e) {
								LogUtil.log("STDMapMatch.updateLocation exception: " + e.getMessage());
							}
						}
					});
					
					return;
				} else {
					LogUtil.log("mMMInterceptorStandard.provided,enterMM-2-1@v="+location.getAdjustSpeed());
				}
			}
			
			// A fix that reaches this point bypassed the engine, so the quality window is cleared
			// before the raw fix is dispatched.
			mMMGood.clear();
			mSGLocationManager.dispatchFinalLocation(location);
		}
	}

	/**
	 * The route, accuracy, CPU, link and MS setters below are empty, so calling them has no effect
	 * on this interceptor.
	 */
	@Override
	public void setHighAccuracy(boolean highAccuracy) {
	}

	@Override
	public void setLowCpu(boolean lowCpu) {
	}

	@Override
	public void setNaviRoute(NaviData routedata, boolean isReroute) {
	}

	@Override
	public void setUserSelLink(int nLinkID) {
	}

	@Override
	public void setMSAlwaysOn(boolean ms) {
	}
}
