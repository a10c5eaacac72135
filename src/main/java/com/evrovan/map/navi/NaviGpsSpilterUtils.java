/*
 * Smooths a stream of map-matched positions by emitting interpolated points between each pair of
 * consecutive fixes on a background thread. onNewMapMathLocChaned shifts the incoming fix into the
 * last/current pair and sets isHasNewGps. The split thread copies that pair under the same
 * monitor, clears the flag and passes it to doSplitLocation, which sends points to the listener
 * spaced mSleep_time apart and stops early when a newer fix arrives. startSplit and stopSplit
 * govern the loop through isRunning.
 */
package com.evrovan.map.navi;

import com.evrovan.map.mapview.MapViewOverLay;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.navi.drive.NavParseUtil;

/**
 * 导航gps点插值工具
 * 
 * 
 */
public class NaviGpsSpilterUtils {

	// 两点距离差过大时，不进行插点
	private static final int DIFF_MAXLENGTH_UNSPILT = 100;

	// 步行插值的参数
	public static final int SPILT_TIMES_WALK = 4;

	// 驾车插值的参数
	public static final int SPILT_TIMES_DRIVE = 8;

	private NaviGpsSplitListener mNaviGpsSplitListener;

	// 插值后输出的点数量，插值间隔时间为：1200/（mSplit_count - 1） ms
	private int mSplit_count;
	
	/**
	 * Pause between emitted points, from integer division: 8 points gives 1200 / 7 = 171 ms and 4
	 * points gives 400 ms; splitTimes must be above 1 or the constructor divides by zero.
	 */
	private int mSleep_time;

	private volatile boolean isRunning = false;

	/**
	 * Last end point the split loop emitted, compared with the next segment's end to decide
	 * whether to interpolate.
	 */
	private LocationInfo mTmpCurrentLocation;

	public NaviGpsSpilterUtils(NaviGpsSplitListener naviGpsSplitListener,int splitTimes) {
		mSplit_count = splitTimes;
		mSleep_time = 1200 / (mSplit_count - 1);
		this.mNaviGpsSplitListener = naviGpsSplitListener;
		
	}
	
	/**
	 * The overlay connection is removed in the finally block, so it is cleared even when stopping
	 * the thread throws, and errors from stop are swallowed.
	 */
	public void stopSplit(){
		isRunning = false;
		try{
			if (mSplitThread != null) {
				mSplitThread.stop();
			}
		}catch (Throwable e) {
		} finally {
			MapViewOverLay.getInstance().removeConnect();
		}
	}
	
	/**
	 * Calls stopSplit first, then reuses the thread if it was never started or replaces it once
	 * terminated; mSplitTask is the original thread object, so the replacement runs the same loop.
	 * Any failure leaves isRunning false.
	 */
	public void startSplit(){
		stopSplit();
		isRunning = true;
		try{
			if(mSplitThread != null){
				if (mSplitThread.getState() == Thread.State.TERMINATED) {
					mSplitThread = new Thread(mSplitTask, "split thread");
				}
				if (!mSplitThread.isAlive()) {
					mSplitThread.start();
				}
			}
		}catch (Throwable e) {
			isRunning = false;
		}
	}

	/**
	 * Written together in onNewMapMathLocChaned and read together by the split thread, both under
	 * this object's monitor, so the thread sees a consistent pair.
	 */
	private volatile LocationInfo mLastLocation;
	private volatile LocationInfo mCurrentLocation;
	
	protected void doSplitLocation(LocationInfo mSplitStarLocation,
			LocationInfo mSplitEndLocation) {
		double differBearing = mSplitEndLocation.getBearing()
				- mSplitStarLocation.getBearing();
		
		// Each per-step increment divides the total change by mSplit_count - 1, the number of
		// steps from start to end.
		double tmpDifferBearing = differBearing/(mSplit_count - 1);
		
		
		double differX = (mSplitEndLocation.getLocation().getX() - mSplitStarLocation
				.getLocation().getX())/(mSplit_count -1);
		double differY = (mSplitEndLocation.getLocation().getY() - mSplitStarLocation
				.getLocation().getY())/(mSplit_count -1);
		double distance = NavParseUtil.DistanceMer(mSplitEndLocation
				.getLocation().getX(), mSplitEndLocation.getLocation().getY(),
				mSplitStarLocation.getLocation().getX(), mSplitStarLocation
						.getLocation().getY());
		boolean spiltCondition = false;
		if (isWalkingMode()) {
			spiltCondition = LocationInfo.sameJudgeBearingLocation(
					mSplitEndLocation, mTmpCurrentLocation);
		} else {
			spiltCondition = LocationInfo.sameLocation(mSplitEndLocation,
					mTmpCurrentLocation);
		}
		// The 500 ms pause paces the loop, since the run loop calls this again right away with
		// whatever pair is current.
		if (distance > DIFF_MAXLENGTH_UNSPILT || spiltCondition) {
			// 终点与上次输出的点相同，或两点距离大于DIFF_MAXLENGTH_UNSPILT时，不进行插值，直接通知终点
			notifySplitLocation(mSplitEndLocation);
			mTmpCurrentLocation = mSplitEndLocation;
			try {
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			return;
		}
		// The absolute value is taken after tmpDifferBearing is computed, so the signed step still
		// drives the bearing interpolation and only the branch choice uses the magnitude.
		differBearing = Math.abs(differBearing);
		
		// onNewMapMathLocChaned sets this flag, which cuts the current segment short after the
		// next sleep. The split thread clears it when it copies the pair.
		// Starts at 1 because the start point was already sent as the previous segment's end. The
		// last step sends the end point exactly.
		for (int count = 1; count < mSplit_count; count++) {
			if(count == 0){
				notifySplitLocation(new LocationInfo(mSplitStarLocation));
			}else if(count == mSplit_count-1){
				notifySplitLocation(new LocationInfo(mSplitEndLocation));
			}else{
				LocationInfo mLocationInfo = new LocationInfo(mSplitStarLocation);
				Coordinate mCoordinate = mLocationInfo.location;
				// For a turn over 30 degrees the bearing snaps instead of rotating: with
				// mSplit_count 8, counts 1 and 2 (below 8 / 3 + 1 = 3) keep the start bearing and
				// step forward from the start, and counts 3 to 6 take the end bearing and step
				// back from the end, count 3 landing (8 - 3 - 1) = 4 steps before it, the same
				// spot linear stepping gives.
				if(differBearing > 30.0){
					if(count < mSplit_count/3 + 1){
						mLocationInfo.setBearing(mSplitStarLocation.getBearing());
						mCoordinate.setX(mSplitStarLocation.getLocation().getX()
								+ (float)(count * differX));
						mCoordinate.setY(mSplitStarLocation.getLocation().getY()
								+ (float)(count * differY));
					}else{
						mLocationInfo.setBearing(mSplitEndLocation.getBearing());
						mCoordinate.setX(mSplitEndLocation.getLocation().getX()
								- (float)((mSplit_count - count -1) * differX));
						mCoordinate.setY(mSplitEndLocation.getLocation().getY()
								- (float)((mSplit_count - count -1) * differY));
					}
				}else{
					// Below 30 degrees the bearing moves linearly: start 10, end 30 and
					// mSplit_count 5 give a step of 5, so counts 1 to 3 get 15, 20 and 25.
					mLocationInfo.setBearing(mSplitStarLocation.getBearing()
						+ (float)(count * tmpDifferBearing));
					mCoordinate.setX(mSplitStarLocation.getLocation().getX()
							+ (float)(count * differX));
					mCoordinate.setY(mSplitStarLocation.getLocation().getY()
							+ (float)(count * differY));
				}
				notifySplitLocation(mLocationInfo);
			}
			
			try {
				Thread.sleep(mSleep_time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// Between the first and last step the pending end point is sent at once before
			// breaking; after the last step it has already been sent, so the loop just ends.
			if (isHasNewGps) {
				if(count > 0 && count < mSplit_count - 1){
					notifySplitLocation(new LocationInfo(mSplitEndLocation));
					try {
						Thread.sleep(mSleep_time);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
		// Recorded even after an early break, since the end point has been sent on every path that
		// reaches here.
		mTmpCurrentLocation = mSplitEndLocation;
	}

	/**
	 * While either location is missing the loop only sleeps; after that it splits the current pair
	 * on every pass, so with no new fix the same pair comes back and the mTmpCurrentLocation check
	 * decides how it is handled. Any exception ends the loop and clears isRunning.
	 */
	private Thread mSplitThread = new Thread("split thread") {
		public void run() {
			try {
				while (isRunning) {
					if (mLastLocation == null
							|| mCurrentLocation == null
							|| mLastLocation.getLocation() == null
							|| mCurrentLocation.getLocation() == null) {
						try {
							Thread.sleep(mSleep_time);
						} catch (Exception e) {
						}
					} else {
						LocationInfo splitStart;
						LocationInfo splitEnd;
						synchronized (NaviGpsSpilterUtils.this) {
							splitStart = new LocationInfo(mLastLocation);
							splitEnd = new LocationInfo(mCurrentLocation);
							// The flag is cleared inside the lock together with the copy, so a fix
							// arriving after this point counts as new for the segment being split.
							isHasNewGps = false;
						}
						doSplitLocation(splitStart, splitEnd);
					}

				}
			} catch (Exception e) {
				isRunning = false;
				return;
			}
		}
	};

	private final Runnable mSplitTask = mSplitThread;

	private volatile boolean isHasNewGps;
	
	/**
	 * The first two fixes only fill the pair and are emitted immediately; after that the pair
	 * shifts by one, and the fix is emitted here only when the split thread is not running, since
	 * otherwise the thread delivers it as the end of the next segment.
	 */
	public synchronized void onNewMapMathLocChaned(final LocationInfo mapmathLocation) {
		isHasNewGps = true;
		if (mLastLocation == null) {
			mLastLocation = mapmathLocation;
			notifySplitLocation(mapmathLocation);
		} else if (mCurrentLocation == null) {
			mCurrentLocation = mapmathLocation;
			notifySplitLocation(mapmathLocation);
		} else {
			mLastLocation = mCurrentLocation;
			mCurrentLocation = mapmathLocation;
			if (!isRunning) {
				notifySplitLocation(mapmathLocation);
			}
		}

	}

	/**
	 * Runs on the calling thread, which is either the split thread or the caller of
	 * onNewMapMathLocChaned.
	 */
	public void notifySplitLocation(LocationInfo locationInfo) {
		if (mNaviGpsSplitListener != null) {
			mNaviGpsSplitListener.onLocationSplited(locationInfo);
		}
	}

	private boolean isWalkingMode;

	public boolean isWalkingMode() {
		return isWalkingMode;
	}

	public void setWalkingMode(boolean isWalkingMode) {
		this.isWalkingMode = isWalkingMode;
	}

	public interface NaviGpsSplitListener {
		void onLocationSplited(LocationInfo locationInfo);
	}

}
