/*
 * Delivers traffic guide events to one listener on a chosen thread. Each dispatch method wraps its
 * arguments in a Runnable and posts it to a Handler tied to the given Looper, or to the
 * constructing thread's Looper when none is given. Calls therefore return at once, and the
 * listener runs later in posting order on that thread.
 */
package com.evrovan.map.mobile.trafficengine;

import android.os.Handler;
import android.os.Looper;

import com.evrovan.map.mobile.trafficengine.trafficDogFeature.TrafficGuideFeature;

public class TrafficGuideListenerTransport {

	private static final String TAG = "com.evrovan.map.mobile.trafficengine.TrafficGuideLister";
	private TrafficGuideListener mListener;
	private Handler mListenerHandler;

	/**
	 * Package-private, so instances come from inside this package; without a looper, new Handler()
	 * needs a Looper on the calling thread and throws otherwise.
	 */
	TrafficGuideListenerTransport(TrafficGuideListener listener,Looper looper) {
	    mListener = null;
	    mListenerHandler = null;

		// Rejecting null here means every posted Runnable can call mListener without a check.
		if (listener == null)
			throw new IllegalArgumentException("listener must not be null");	
		mListener = listener;
		
		if (looper == null)
			mListenerHandler = new Handler();
		else
			mListenerHandler = new Handler(looper);
	}
	
	/**
	 * The Runnables read mListener when they run, so callbacks already posted but not yet run go
	 * to the new listener.
	 */
	public void setTrafficGuideListener(TrafficGuideListener trafficGuidelis){
		if (trafficGuidelis == null)
			throw new IllegalArgumentException("listener must not be null!");
		mListener = trafficGuidelis;
	}
	
	public TrafficGuideListener getTrafficGuideListener(){
		return mListener;
	}
	
	public Looper getLooper() {
		return mListenerHandler.getLooper();
	}
	
	/**
	 * Arguments are copied into final locals, so the values captured at post time are delivered
	 * even if the caller changes its own variables.
	 */
	public void dispatchCallonYaw(final int linkid,final boolean removeoldFeature ) {
		mListenerHandler.post(new Runnable() {
			public void run() {
				mListener.onYaw(linkid,removeoldFeature); 
			}
		});
	}

    public void onTrafficGuideInfoUpdate(final TrafficGuideInfo info) {
        mListenerHandler.post(new Runnable() {
            public void run() {
                mListener.onTrafficGuideInfoUpdate(info);
            }
        });
    }

	
	public void onTrafficGuideLogCallBack(final int requestid, final int timeCost, final int successCnt, final String linklist) {
	    mListenerHandler.post(new Runnable() {
            
            @Override
            public void run() {
                mListener.onTrafficGuideLogCallBack(requestid, timeCost, successCnt, linklist);
            }
        });
	}
	
    public void TrafficTTSCallback(final String msg, final TrafficGuideFeature feature,final int guideType) {
        mListenerHandler.post(new Runnable() {
            public void run() {
                mListener.TrafficTTSCallback(msg, feature, guideType);
            }
        });
    }

    /**
     * Forwards to the listener method named TrafficTTSBckgCallback, which differs from this
     * method's name.
     */
    public void TrafficTTSBGCallback(final String paravalue, final String msg, final TrafficGuideFeature feature,final int guideType) {
        mListenerHandler.post(new Runnable() {

            @Override
            public void run() {
                mListener.TrafficTTSBckgCallback(paravalue, msg, feature,guideType);
            }
        });
    }
}
