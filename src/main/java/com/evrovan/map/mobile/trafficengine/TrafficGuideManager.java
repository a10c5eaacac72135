/*
 * Java side of a native traffic guide engine. Loading the library at class initialisation comes
 * first; the constructor then creates the native object, and the commands pass m_ptrCObj to native
 * methods. Callback methods fan each event out to every registered transport, and each transport
 * posts it to its own thread. Listener add and remove methods are synchronized, while dispatch
 * iterates over a snapshot of the Vector.
 */
package com.evrovan.map.mobile.trafficengine;

import android.os.Looper;

import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.protocal.trafficdog.TrafficDogQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.trafficengine.trafficDogFeature.TrafficGuideFeature;

import java.util.List;
import java.util.Vector;

/**
 * 实时路况播报
 */
public class TrafficGuideManager {
	static {		
		// Runs once when the class is first used; if the library is missing, class initialisation
		// fails before any native method is called.
		System.loadLibrary("trafficdog");
	}
	
	private TtsPlayInterface mTtsPlayInterface = null;


	/**
	 * 行车模式
	 */
	public static final int BROADCAST_MODE_CRUISE = 0;

	/**
	 * 行程前广播
	 */
	public static final int BROADCAST_MODE_FRONTGUIDE = 1;

	public static final int BROADCAST_MODE_BACK_BUIDE = 2;

	/**
	 * 广播监听对象
	 */
	private Vector<TrafficGuideListenerTransport> mNaviListeners = new Vector<TrafficGuideListenerTransport>();
	/**
	 * 底层对象指针
	 */
	private long m_ptrCObj;

	private native void createTrafficGuideManager();

	private native void setTrafficGuideData(long centerptr, TrafficDogQueryResult gpsList);

	private native void setRunningMode(long centerptr, int n);

	private native void updateLocation(long centerptr, LocationInfo location);

	private native void playGuide(long centerptr, String text, int info, long guidetype);

	private native void playNearbyGuid(long centerptr,List<TrafficDogQueryResult.Broad> broadlist);

	private native void clearTTSGuidanceQueue(long centerptr);

	public TrafficGuideManager(TtsPlayInterface ttsplayInterface){
		mTtsPlayInterface = ttsplayInterface;
		createTrafficGuideManager();
	}

	/**
	 * Returns the new number of listeners; adding the same listener twice makes two transports and
	 * it receives every event twice.
	 */
	public synchronized int addTrafficDogListener(TrafficGuideListener naviListener) {
		mNaviListeners.add(new TrafficGuideListenerTransport(naviListener,null));
		return mNaviListeners.size();
	}
	
    public synchronized int addTrafficDogListener(TrafficGuideListener naviListener, Looper looper) {
        mNaviListeners.add(new TrafficGuideListenerTransport(naviListener,looper));
        return mNaviListeners.size();
    }

	/**
	 * Only clears the listener list; commands still reach the native object afterward.
	 */
	public synchronized void destory() {
		removeAllListener();
	}

	public synchronized boolean removeTrafficDogListener(TrafficGuideListener naviListener) {
		if (naviListener == null)
			return false;
		
		// Returns right after removing, so the loop never continues over the modified Vector; only
		// the first matching transport is removed, as identity is compared with ==.
		for (TrafficGuideListenerTransport tmpListtransport : mNaviListeners) {
			if (tmpListtransport.getTrafficGuideListener() == naviListener) {
				mNaviListeners.remove(tmpListtransport);
				return true;
			}
		}
			
		return false;
	}

	public synchronized boolean removeAllListener() {
		if (mNaviListeners == null)
			return false;
		mNaviListeners.removeAllElements();
		return true;
	}

	public void setTrafficDogData(TrafficDogQueryResult gpsList) {
		setTrafficGuideData(m_ptrCObj, gpsList);
	}

	public void updateTrafficDogLocation(LocationInfo location) {
		updateLocation(m_ptrCObj, location);
	}

	/**
	 * The speed argument is passed into the native parameter named info, and guidetype is widened
	 * to long.
	 */
	public void playGuidetxt(String text, int speed, int guidetype) {
		playGuide(m_ptrCObj, text, speed, guidetype);
	}

	public void playNearbyGuid(List<TrafficDogQueryResult.Broad> broadlist) {
		playNearbyGuid(m_ptrCObj, broadlist);
	}

	public void clearTTSCurrentGuidanceQueue() {
		clearTTSGuidanceQueue(m_ptrCObj);
	}

	public void setNaviMode(int n) {
		setRunningMode(m_ptrCObj, n);
	}

	public void reportOnYaw(int linkid,boolean removeoldFeature) {
		SogouMapLog.d("Sogou_Traffic", "linkid:" + linkid + ",removeoldFeature:" +removeoldFeature);

		// Iterating over an array copy lets listeners be added or removed while events are
		// dispatched without a ConcurrentModificationException.
		for (TrafficGuideListenerTransport Listener : mNaviListeners.toArray(new TrafficGuideListenerTransport[0])) {
			Listener.dispatchCallonYaw(linkid, removeoldFeature);
		}
	}
	
	public void onTrafficGuideInfoUpdate(TrafficGuideInfo info) {
	    // Calls toString on info, so a null info throws before any listener is notified.
	    SogouMapLog.d("Sogou_Traffic", info.toString());
        for (TrafficGuideListenerTransport Listener : mNaviListeners.toArray(new TrafficGuideListenerTransport[0])) {
            Listener.onTrafficGuideInfoUpdate(info);
        }
    }

	
	/**
	 * Passes the request id, cost, success count and link list through unchanged to each
	 * transport.
	 */
	public void onTrafficGuideLogCallBack(int requestid, int timeCost, int successCnt, String linklist) {
	    for (TrafficGuideListenerTransport Listener : mNaviListeners.toArray(new TrafficGuideListenerTransport[0])) {
            Listener.onTrafficGuideLogCallBack(requestid,timeCost, successCnt, linklist);
        }
	}

	public void TrafficTTSCallback(String msg, TrafficGuideFeature feature,int guideType){
		for (TrafficGuideListenerTransport Listener : mNaviListeners.toArray(new TrafficGuideListenerTransport[0])) {
			Listener.TrafficTTSCallback(msg, feature, guideType);
		}
	}

	public void TrafficTTSBGCallback(String paravalue, String msg, TrafficGuideFeature feature,int guideType){
		for (TrafficGuideListenerTransport Listener : mNaviListeners.toArray(new TrafficGuideListenerTransport[0])) {
			Listener.TrafficTTSBGCallback(paravalue, msg,feature,guideType);
		}
	}

    /**
     * Returns false when no TTS interface was given to the constructor.
     */
    public boolean isPlaying() {
        if (null != mTtsPlayInterface) {
            return mTtsPlayInterface.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * Returns 0 without a TTS interface; otherwise returns whatever the interface reports.
     */
    public int PausePlay() {
        if (null != mTtsPlayInterface) {
            return mTtsPlayInterface.PausePlay();
        } else {
            return 0;
        }
    }
}
