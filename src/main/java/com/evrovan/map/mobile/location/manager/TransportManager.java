/*
 * Keeps one transport per location listener that currently has a request and fans out location,
 * error, provider, heading, state and satellite events to them. switchLocationRequest finds or
 * creates the listener's transport and swaps its request. The transport joins or leaves the list
 * only when it gains or loses a request, and each change is reported in an UpdateDiff. Each
 * request is a Handler bound to a looper, so dispatch methods only post messages and listener
 * callbacks run later on that looper. Locations and errors reach a request only when they carry
 * its token.
 */
package com.evrovan.map.mobile.location.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.evrovan.map.mobile.location.LocateError;
import com.evrovan.map.mobile.location.Location;
import com.evrovan.map.mobile.location.LocationListener;
import com.evrovan.map.mobile.location.LocationRequest;
import com.evrovan.map.mobile.location.ProviderRequest;
import com.evrovan.map.mobile.location.putil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class TransportManager {
	/**
	 * Copy-on-write, so dispatch loops read a snapshot and a request switch during a dispatch does
	 * not disturb them. Only transports with an active request are held.
	 */
	private final List<LocationListenerTransport> mReceivers = new CopyOnWriteArrayList<LocationListenerTransport>();

	public TransportManager() {
	}
	
	public void destroy(){
		mReceivers.clear();
	}

	public UpdateDiff switchLocationRequest(LocationRequest request, LocationListener listener, Looper looper) {
		UpdateDiff diff = new UpdateDiff();
		boolean hadActiveRequest = false; //判断之前是否有active的request
		boolean hasActiveRequest = false; //切换后是否有active的request
		// Listeners are matched by identity, not equals.
		LocationListenerTransport receiver = findLocationListener(listener);
		if (receiver != null) {
			hadActiveRequest = receiver.hasActiveRequest();
		}
		if (receiver == null) { //首次添加listener
			// A null listener throws IllegalArgumentException here. A new transport whose request
			// is also null is never added and is simply dropped.
			receiver = new LocationListenerTransport(listener);
		}
		if (receiver != null) {
			receiver.swapRequest(request, looper, diff);
			hasActiveRequest = receiver.hasActiveRequest();
		}
		// Membership changes only on a transition: -1 when the request is removed and 1 when the
		// first one is added, while a replaced request leaves 0.
		if (hadActiveRequest != hasActiveRequest) { //active变化
			if (hadActiveRequest) {
				mReceivers.remove(receiver);
				diff.flagActive = -1;
			} else {
				mReceivers.add(receiver);
				diff.flagActive = 1;
			}
		}
		return diff;
	}

	private LocationListenerTransport findLocationListener(LocationListener listener) {
		for (LocationListenerTransport receiver : mReceivers) {
			if (receiver.mLocationListener == listener) {
				return receiver;
			}
		}
		return null;
	}

	public int getReceiversCount() {
		return mReceivers.size();
	}
	
	public void dispatchLocationChanged(Location location) {
		putil.LogUtil.log("dispatchLocationChanged");
		for (LocationListenerTransport listener : mReceivers) {
			listener.dispatchLocationChanged(location);
		}
	}
	
	public void dispatchLocationError(LocateError locateError) {
		for (LocationListenerTransport listener : mReceivers) {
			listener.dispatchLocationError(locateError);
		}
	}
	
	public void dispatchSateCount(int satelliteCount, Object args) {
		for (LocationListenerTransport listener : mReceivers) {
			listener.dispatchSateCount(satelliteCount, args);
		}
	}
	
	public void dispatchHeadChanged(boolean ready, float heading, boolean freeze){
		for (LocationListenerTransport listener : mReceivers) {
			listener.dispatchHeadChanged(ready, heading, freeze);
		}
	}
	
	public void dispatchStateChanged(int src, int state){
		for (LocationListenerTransport listener : mReceivers) {
			listener.dispatchStateChanged(src, state);
		}
	}
	
	public void dispatchProviderEnabled(String provider, boolean enabled) {
		for (LocationListenerTransport listener : mReceivers) {
			listener.dispatchProviderEnabled(provider, enabled);
		}
	}
	
	
	public static class UpdateDiff {
		/**
		 * newRequest and providerNew are filled by updateRequest, oldRequest and providerOld by
		 * clearRequest; a provider change fills both.
		 */
		public ProviderRequest newRequest;
		public ProviderRequest oldRequest;
		public int providerNew;
		public int providerOld;
		/**
		 * Each open flag is a net change summed over the added and removed request: positive
		 * turned on, negative turned off, 0 unchanged.
		 */
		public int flagOpenMMStd = 0; //开关
		public int flagOpenMMNav = 0; //开关
		public int flagOpenSensor = 0; //开关
		public int flagOpenWifi = 0; //开关
		public int flagActive = 0; // 激活状态是否变化
		public boolean flagRemoveOld = false; //删除老request
		public boolean flagAddNew = false; // 添加新request
	}

	static class LocationListenerTransport {
		private RequestItem mRequestItem;

		private final LocationListener mLocationListener;

		private static final int TYPE_LOCATION_CHANGED = 1;

		private static final int TYPE_PROVIDER_ENABLED = 3;

		private static final int TYPE_HEAD_CHANGE = 5;

		private static final int TYPE_ERROR_OCCURED = 6;
		
		private static final int TYPE_MOVESTATE_CHANGE = 7;
		
		private static final int TYPE_SATE_COUNT = 8;

		private static final int TYPE_LOC_SRC_CAR = 9;

		LocationListenerTransport(LocationListener listener) {
			if (listener == null) {
				throw new IllegalArgumentException();
			}
			mLocationListener = listener;
		}
		
		public void swapRequest(LocationRequest request, Looper looper, UpdateDiff diff){
			int provider = -1;
			int oldProvider = -1;
			if (request != null)
				provider = request.getProvider();
			if (mRequestItem != null)
				oldProvider = mRequestItem.mProvider;
			// Provider -1 stands for no request on either side, which leaves four real transitions
			// below.
			if ((provider == -1) && (oldProvider == -1)){ //No Request ever after
				return;
			}else if ((provider != -1)&&(oldProvider == -1)){ //Add request
				mRequestItem = new RequestItem(mLocationListener, provider, looper);
				mRequestItem.updateRequest(request, diff);
			}else if ((provider == -1)&&(oldProvider != -1)){ //Remove request
				mRequestItem.clearRequest(diff);
				mRequestItem = null;
			}else if (provider == oldProvider){ //Replace request
				mRequestItem.updateRequest(request, diff);
			}else{ //Remove & Add
				// A provider change makes a new item with a new token before clearing the old one.
				// New flags start false, so the sums cancel where both agree: sensor on in both
				// gives +1 then -1, net 0.
				RequestItem last = mRequestItem;
				mRequestItem = new RequestItem(mLocationListener, provider, looper);
				mRequestItem.updateRequest(request, diff);
				last.clearRequest(diff);
			}
		}
		
		public boolean hasActiveRequest(){
			if (mRequestItem == null)
				return false;
			else
				return true;
		}

        void dispatchLocationChanged(Location location) {
            if (mRequestItem == null) {
                putil.LogUtil.log("sendToTarget bypassed :mRequestItem=null");
                return;
            }
            try {
                putil.LogUtil.log("dispatchLocationChanged:mRequestItem=" + mRequestItem.hashCode());
                // Source 1 locations skip the token check and are not saved as the last location.
                if (location.getSrc() == 1) {
                    putil.LogUtil.log("dispatchLocationChanged: loc_src_car hit, direct send message,mRequestItem="
                            + mRequestItem.hashCode());
                    Message.obtain(mRequestItem, TYPE_LOC_SRC_CAR, location).sendToTarget();
                    return;
                }
                if (!location.hasToken(mRequestItem.mToken)) {
                    putil.LogUtil.log("sendToTarget bypassed :mRequestItem.mToken=" + mRequestItem.mToken);
                    return;
                }
                // Saved before posting, so getLastLocation returns it even before the looper
                // handles the message.
                mRequestItem.mLastLocation = location;
                putil.LogUtil.log("sendToTarget");
                Message.obtain(mRequestItem, TYPE_LOCATION_CHANGED, location).sendToTarget();
            } catch (Exception exp) {
                // send changed failed, may remote error[such as device
                // standby],do nothing
            }
		}
		
		void dispatchLocationError(LocateError locateError) {
			try {
				if (mRequestItem == null) {
					return;
				}
				if (!locateError.hasToken(mRequestItem.mToken)) {
					return;
				}
				Message.obtain(mRequestItem, TYPE_ERROR_OCCURED, locateError).sendToTarget();
			} catch (Exception exp) {
			}
		}

		void dispatchProviderEnabled(String provider, boolean enabled) {
			try {
				if (mRequestItem == null) {
					return;
				}
				// enabled travels as 1 or 0 in arg1 and is decoded in handleMessage.
				Message.obtain(mRequestItem, TYPE_PROVIDER_ENABLED, enabled ? 1 : 0, 0, provider).sendToTarget();
			} catch (Exception exp) {
				// send changed failed, may remote error[such as device
				// standby],do nothing
			}
		}
		
		void dispatchHeadChanged(boolean ready, float heading, boolean freeze) {
			try {
				if (mRequestItem == null) {
					return;
				}
				// heading is boxed into obj as a Float, while ready and freeze travel as 1 or 0 in
				// arg1 and arg2.
				Message.obtain(mRequestItem, TYPE_HEAD_CHANGE, ready ? 1 : 0, freeze? 1 : 0, heading).sendToTarget();
			} catch (Exception exp) {
			}
		}
		
		void dispatchStateChanged(int src, int state){
			try {
				if (mRequestItem == null) {
					return;
				}
				Message.obtain(mRequestItem, TYPE_MOVESTATE_CHANGE, src, state).sendToTarget();
			} catch (Exception exp) {
			}
		}
		
		void dispatchSateCount(int satellitCount, Object args){
			try {
				if (mRequestItem == null){
					return;
				}
				// handleMessage casts obj to String, so args must be a String or null; arg2 is not
				// read.
				Message.obtain(mRequestItem, TYPE_SATE_COUNT, satellitCount, -1, args).sendToTarget();
			}catch(Exception exp){
				
			}
		}

		private static class RequestItem extends Handler implements ProviderRequest {
			/**
			 * Shared by all items, so each request gets its own token, starting at 1.
			 */
			private static final AtomicInteger sTokenGen = new AtomicInteger(0); //请求token静态生成器
			
			private final LocationListener mLocationListener; 

			private final int mProvider;

			private final int mToken;

            private boolean mOpenMMStd = false;
            private boolean mOpenMMNav = false;
            private boolean mOpenSensor = false;
            private boolean mOpenWifi = false;

			private int mInterval = 0;

			private int mMode = 2;

			private float mDist = 0f;

			private Location mLastLocation = null;

            private long mNextRunClock = SystemClock.uptimeMillis();

			private RequestItem(LocationListener listener, int provider, Looper looper) {
				// With no looper given, the handler binds to the calling thread's looper, where
				// callbacks then run.
				super((looper == null) ? Looper.myLooper() : looper);
				if (provider == -1){
					throw new IllegalArgumentException();
				}
				mLocationListener = listener;
				mProvider = provider;
				mToken = sTokenGen.incrementAndGet();
			}

			public int getToken() {
				return mToken;
			}

			public int getInterval() {
				return mInterval;
			}
			
			public int getIntervalMode(){
				return mMode;
			}

			public float getMinDist() {
				return mDist;
			}

            public void setNextRunClock(long nextRunClock) {
                this.mNextRunClock = nextRunClock;
            }

            public long getNextRunClock() {
                return mNextRunClock;
            }

			public Location getLastLocation() {
				return mLastLocation;
			}
			
			public void updateRequest(LocationRequest request, UpdateDiff diff){
                // Each flag adds the difference from this item's previous settings, so a fresh
                // item counts every enabled flag as +1 and a replacement counts only the changes.
                diff.flagOpenMMStd += (request.isOpenMMStd() ? 1 : 0) - (mOpenMMStd ? 1 : 0);
                diff.flagOpenMMNav += (request.isOpenMMNav() ? 1 : 0) - (mOpenMMNav ? 1 : 0);
                diff.flagOpenSensor += (request.isOpenSensor() ? 1 : 0) - (mOpenSensor ? 1 : 0);
                diff.flagOpenWifi += (request.isOpenWifi() ? 1 : 0) - (mOpenWifi ? 1 : 0);
                mOpenMMStd = request.isOpenMMStd();
                mOpenMMNav = request.isOpenMMNav();
                mOpenSensor = request.isOpenSensor();
                mOpenWifi = request.isOpenWifi();
				mMode = request.getIntervalMode();
				mInterval = request.getInterval();
				mDist = request.getMinDist();
				// update value
				diff.flagAddNew = true;
				diff.newRequest = this;
				diff.providerNew = mProvider;
			}
			
			public void clearRequest(UpdateDiff diff) {
				// count the flags turned off
				diff.flagOpenMMStd += (mOpenMMStd?-1:0);
				diff.flagOpenMMNav += (mOpenMMNav?-1:0);
				diff.flagOpenSensor += (mOpenSensor?-1:0);
				diff.flagOpenWifi  += (mOpenWifi?-1:0);
				// remove value
				mOpenMMStd = false;
				mOpenMMNav = false;
				mOpenSensor = false;
				mOpenWifi = false;
				diff.flagRemoveOld = true;
				diff.oldRequest = this;
				diff.providerOld = mProvider;
			}

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case TYPE_LOCATION_CHANGED:
                        // The listener receives a Location built from the posted one, not the
                        // instance that mLastLocation holds.
                        Location loc = new Location((Location) msg.obj);
                        putil.LogUtil.log("loc_msg_obtained");
                        mLocationListener.onLocationChanged(loc);
						break;
					case TYPE_PROVIDER_ENABLED:
						mLocationListener.onProviderEnabled((String) msg.obj, msg.arg1 == 1);
						break;
					case TYPE_HEAD_CHANGE:
						// dispatchHeadChanged boxed a float into obj, so the Float cast matches.
						mLocationListener.onHeadChanged(msg.arg1 == 1, (Float) msg.obj, msg.arg2 == 1);
						break;
					case TYPE_ERROR_OCCURED:
						LocateError locateError = (LocateError)msg.obj;
						mLocationListener.onErrorOccured(locateError);
						break;
					case TYPE_MOVESTATE_CHANGE:
						mLocationListener.onStateChanged(msg.arg1, msg.arg2);
						break;
					case TYPE_SATE_COUNT:
						String provider = (String) msg.obj;
						mLocationListener.onSatelliteCountUpdate(msg.arg1, provider);
						break;
                    case TYPE_LOC_SRC_CAR:
                        Location loc2 = new Location((Location) msg.obj);
                        putil.LogUtil.log("TYPE_LOC_SRC_CAR loc_msg_obtained loc=" + loc2.dumpAllGPS());
                        mLocationListener.onLocationChanged(loc2);
                        break;
				}
			}
		}
	}
}
