/*
 * Turns location requests into timed network fixes. Each request that is added or removed goes to
 * an inner merger, which posts one locate task on the handler for the earliest next-run clock
 * among its requests. That task asks the location client for a fix. Client results become Location
 * objects and are reported raw. Client errors are tagged with the tokens of due requests and then
 * reported. Adjusted results sent back by the manager are tagged for requests that are due or have
 * moved far enough, and a task-finish event clears the running flag and schedules the next run.
 */
package com.evrovan.map.mobile.location;

import android.os.SystemClock;

import com.evrovan.map.loc.LocHelper;
import com.evrovan.map.loc.SGErrorListener;
import com.evrovan.map.loc.SGLocClient;
import com.evrovan.map.loc.SGLocListener;
import com.evrovan.map.loc.SGLocation;

import java.util.HashSet;
import java.util.Set;

class NetworkProvider extends LocationProvider {
	private static final String mSgLocKey = "YOUR_SGLOC_KEY";

	// constructor
	public NetworkProvider(SGLocationManager sLocMgr) {
		super(sLocMgr);

		// Instance fields, including mLocClient and mNetMerger, are initialized after super()
		// returns and before this line, so the client already exists here.
		mLocClient.setKey(mSgLocKey);
		mLocClient.setStrategy(8);
		mLocClient.setExtra(1);
		// Both listeners feed the merger; destroy() removes them before the client itself is
		// destroyed.
		mLocClient.addLocListener(mLocListener);
		mLocClient.addErrorListener(mErrListener);
	}

	public void onAddRequest(ProviderRequest request) {
		putil.LogUtil.log("net.onAddRequest, token=" + request.getToken());
		mNetMerger.updateRequest(request);
	}

	public void onRemoveRequest(ProviderRequest request) {
		putil.LogUtil.log("net.onRemoveRequest, token=" + request.getToken());
		mNetMerger.removeRequest(request);
	}

	public void destroy() {
		mLocClient.removeLocListener(mLocListener);
		mLocClient.removeErrorListener(mErrListener);
		mNetMerger.destroy();
		mLocClient.destroy();
	}

	public int getName() {
		return 2;
	}

	private final SGLocListener mLocListener = new SGLocListener() {
		@Override
		public void onLocationUpdate(SGLocation loc) {
			putil.LogUtil.log("net.gotResult");

			android.location.Location oriLoc = new android.location.Location("network");

			oriLoc.setLongitude(loc.getLongitude());
			oriLoc.setLatitude(loc.getLatitude());
			oriLoc.setAccuracy(loc.getAccuracy());
			oriLoc.setTime(loc.getCreateTime());

			Location locInfo = new Location(getName(), oriLoc);

			locInfo.setSource(2);
			locInfo.setConfidence(loc.getConfidence());
			locInfo.setWifiState(LocHelper.getWifiState(loc));

			putil.LogUtil.log(4, "upload", 
					String.format("mid=9&s=%d|%d&msg=loc.raw: %s", 
						SGLocationManager.SessionId, SystemClock.elapsedRealtime(), locInfo.dumpRawNET()));

			// Raw fixes are reported without tokens; tokens are attached only when the adjusted
			// result comes back through onLocationAdjusted.
			mNetMerger.handleRawLocation(locInfo);
		}
	};

	private final SGErrorListener mErrListener = new SGErrorListener() {
		@Override
		public void onError(int errCode, String desc) {
			putil.LogUtil.log(6, "upload",
					"&mid=1&code=" + errCode + "&msg=" + desc);

			// The error starts with no tokens; the merger adds those of the due requests before
			// reporting it.
			mNetMerger.handleRawError(new LocateError(getName(), errCode, desc));
		}
	};

	private class NetRequestMerger {
		/**
		 * Sentinel meaning nothing is scheduled; it passes the Math.max clamp in recalcuNextTime
		 * unchanged.
		 */
		private static final long FAR_FUTURE = Long.MAX_VALUE;

		private final Set<ProviderRequest> reqSet;
		private boolean mIsRunning = false;
		private long mScheduleTime;

		// Handles adjusted NET locations and task finish events
		private final SGLocationManager.EventListener mDispatchListener = new SGLocationManager.EventListener() {

			@Override
			public void onLocationAdjusted(Location loc) {
				if (loc.getProvider() != 2) {
					// only handle result from NET
					return;
				}
				handleFinalLocation(loc);
			}

			@Override
			public void onTaskFinish(LocateInfo loc) {
				handleJobFinish(loc);
			}
		};

		public NetRequestMerger() {
			reqSet = new HashSet<ProviderRequest>();
			mScheduleTime = FAR_FUTURE;
			mSGLocationManager.addEventListener(mDispatchListener);
		}

		public synchronized void updateRequest(ProviderRequest req) {
			// Removing first makes the set hold the new instance, because HashSet.add keeps an
			// existing equal element and ignores the argument.
			reqSet.remove(req);
			reqSet.add(req);
			checkNextTime();
		}

		public synchronized void removeRequest(ProviderRequest req) {
			reqSet.remove(req);
			checkNextTime();
		}

		public synchronized void destroy() {
			mSGLocationManager.removeEventListener(mDispatchListener);
			mHandler.removeCallbacks(run_Net_Locate);
			reqSet.clear();
		}

		private void checkNextTime() {
			putil.LogUtil.log("net.checkNextTime " + mIsRunning);
			// While a locate is in flight no task is posted; handleJobFinish calls this again once
			// it ends.
			if (mIsRunning) {
				return;
			}

			long next = recalcuNextTime();
			// An unchanged time keeps the already posted callback instead of reposting it.
			if (next == mScheduleTime) {
				return;
			}

			mScheduleTime = next;
			mHandler.removeCallbacks(run_Net_Locate);
			if (mScheduleTime != FAR_FUTURE) {
				putil.LogUtil.log("net.schedule @" + mScheduleTime);
				mHandler.postAtTime(run_Net_Locate, mScheduleTime);
			}
			else {
				putil.LogUtil.log("net.schedule none");
			}
		}

		/**
		 * Takes the earliest next-run clock over all requests, clamped to now so an overdue
		 * request runs at once; with no requests it stays FAR_FUTURE. Example: clocks 5000 and
		 * 3000 at uptime 4000 give 4000.
		 */
		private long recalcuNextTime() {
			long next = FAR_FUTURE;
			for (ProviderRequest req : reqSet) {
				next = Math.min(next, req.getNextRunClock());
			}
			return Math.max(SystemClock.uptimeMillis(), next);
		}

		protected void handleRawLocation(Location locInfo) {
			reportRawLocation(locInfo);
		}

		protected void handleRawError(LocateError error) {
			long now = SystemClock.uptimeMillis();

			synchronized (this) {
				// Grant the error to requests that are due now,
				// and advance their nextRunClock.
				
				for (ProviderRequest req : reqSet) {
					if (now >= req.getNextRunClock()) {
						// A due request advances by one interval, from now in interval mode 1,
						// otherwise from its old clock, never earlier than now. Example: now=1000
						// and interval=500 with clock 900 give 1500 in mode 1 and 1400 otherwise;
						// clock 200 outside mode 1 gives 700, clamped to 1000.
						req.setNextRunClock(Math.max(now,
								req.getIntervalMode() == 1 ? now + req.getInterval() :
									req.getNextRunClock() + req.getInterval()));

						error.addToken(req.getToken());
					}
				}
			}
			reportRawError(error);
		}

		private void handleFinalLocation(Location loc) {
			long now = SystemClock.uptimeMillis();

			synchronized (this) {
				for (ProviderRequest req : reqSet) {
					// A request gets the fix if it is due, or, when it has a last location, if
					// distancex from that location is at least getMinDist(); its clock then
					// advances as in handleRawError.
					boolean deliverLoc = now >= req.getNextRunClock();
					if (req.getLastLocation() != null) {
						deliverLoc = deliverLoc || putil.BaseUtil.distancex(loc.getOriLocation(), 
								req.getLastLocation().getOriLocation()) >= req.getMinDist();
					}
					if (deliverLoc) {
						req.setNextRunClock(Math.max(now,
								req.getIntervalMode() == 1 ? now + req.getInterval() :
									req.getNextRunClock() + req.getInterval()));

						loc.addToken(req.getToken());
					}
				}
			}
		}

		private final Runnable run_Net_Locate = new Runnable() {

			@Override
			public void run() {
				putil.LogUtil.log("net.requestLocation");
				// Set before the request so checkNextTime stops scheduling until this provider's
				// finish event arrives.
				mIsRunning = true;
				mLocClient.requestLocation();
			}
		};

		private void handleJobFinish(LocateInfo loc) {
			// Finish events of other providers are ignored.
			if (loc.getProvider() != 2) {
				return;
			}

			putil.LogUtil.log("net.handleFinish");

			synchronized (this) {
				mIsRunning = false;
				// Resetting to FAR_FUTURE makes checkNextTime post the next task even when the new
				// time equals the one just consumed.
				mScheduleTime = FAR_FUTURE;
				checkNextTime();
			}
		}
	}

	/**
	 * Built during field initialization, so its constructor registers the dispatch listener with
	 * the manager as soon as the provider exists.
	 */
	private final NetRequestMerger mNetMerger = new NetRequestMerger();
	private final SGLocClient mLocClient = new SGLocClient(mContext);
}
