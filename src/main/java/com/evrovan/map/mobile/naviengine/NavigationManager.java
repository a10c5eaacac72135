/*
 * Java front end to a native navigation engine. The constructor hands a NaviConfigure to native
 * create, and each later call passes the handle in m_ptrCObj to a native method. Route, traffic,
 * template, mode, guidance and location calls return NV_FAIELD or null, without reaching native
 * code, when the handle is 0 or the argument is null. Listeners are kept as
 * NavigationListenerTransport wrappers in a Vector, and the private report methods fan engine
 * events out to them. Each public instance method holds the instance lock, so engine calls and
 * listener changes are serialized.
 */
package com.evrovan.map.mobile.naviengine;

import android.os.Looper;
import android.util.Log;

import com.evrovan.map.mobile.navidata.BroadcastTemplate;
import com.evrovan.map.mobile.navidata.GuidanceMessage;
import com.evrovan.map.mobile.navidata.NaviData;
import com.evrovan.map.mobile.navidata.NaviGuideData;
import com.evrovan.map.mobile.navidata.NaviRouteTraffic;

import java.util.Vector;

public class NavigationManager {

	private static final String TAG = "com.evrovan.map.mobile.naviengine.NavigationManager";
	/**
	 * 巡航播报模式
	 */
	public static final int BROADCAST_MODE_CRUISE = 0;
	/**
	 * 前向播报模式
	 */
	public static final int BROADCAST_MODE_FRONTGUIDE = 1;
	/**
	 * 后向播报模式
	 */
	public static final int BROADCAST_MODE_BACK_BUIDE = 2;

	/**
	 * 无导航类型
	 */
	public static final int NAVIDIALOG_TYPE_NONE = 0;
	/**
	 * 导航的类型，转向点
	 */
	public static final int NAVIDIALOG_TYPE_NAVIPOINT = 1;
	/**
	 * 导航的类型，服务区
	 */
	public static final int NAVIDIALOG_TYPE_SERVICEAREA = 2;
	/**
	 * 导航的类型，收费站
	 */
	public static final int NAVIDIALOG_TYPE_TOLLGATE = 3;
	/**
	 * 导航的类型，交通
	 */
	public static final int NAVIDIALOG_TYPE_TRAFFIC = 4;
	/**
	 * 导航的类型，剩余时间
	 */
	public static final int NAVIDIALOG_TYPE_LEFTTIME = 5;

	/**
	 * 成功的结果
	 */
	public static final int NV_SUCCESS = 0x00000000;
	/**
	 * 失败的结果
	 */
	public static final int NV_FAIELD = -1;
	/**
	 * c++NavigationManager的地址
	 */
	private long m_ptrCObj;
	/**
	 * 监听器的集合
	 */
	private Vector<NavigationListenerTransport> mNaviListeners = new Vector<NavigationListenerTransport>();
	/**
	 * 加载动态库
	 */
	static {
		// Runs once, at class initialization, loading the GNU STL runtime before the two engine
		// libraries; if any load fails, no native method here can be used.
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("navidataengine");
		System.loadLibrary("NaviSDK");
	}

	/**
	 * Does not call create, so m_ptrCObj stays 0 and the guarded methods return NV_FAIELD or null.
	 */
	NavigationManager() {

	}

	/**
	 * Calling it forces class initialization, which runs the static library loading; logging is
	 * its only other effect.
	 */
	public static void Load() {
		Log.i(TAG,"Load NavigationManager");
	}
	
	public NavigationManager(NaviConfigure configure) {
		create(configure);
	}

	/**
	 * destory is called only here, so the native object is released when the garbage collector
	 * finalizes this manager.
	 */
	protected void finalize() throws Throwable {
		destory(m_ptrCObj);
		super.finalize();
	}
	/**
	 * 设置引擎播报提示类型
	 * @param option
	 */
	public synchronized void setGuideOption(int option) {
		navtiveSetGuideOption(m_ptrCObj, option);
	}
	public synchronized void setGuideOption(CustomNaviMode mode) {
		navtiveSetCustomGuideOption(m_ptrCObj,mode);
	}

	/**
	 * 同步路况信息
	 * @param obj 路况信息
	 * @return 更新路况状态
	 */
	public synchronized  int setTraffice(final NaviRouteTraffic obj) {
		// Null traffic or a zero handle yields NV_FAIELD; otherwise the native status is returned
		// unchanged.
		if(obj == null) return NV_FAIELD;
		if(m_ptrCObj == 0) return NV_FAIELD;
		return navtiveSetTraffic(m_ptrCObj, obj);
	}
	
	/**
	 * 设置导航算路回调数据
	 * @param obj 算路回调数据
	 * @param isYaw 是否为偏航的算路
	 * @return 更新算路状态，0表示成功
	 */
	public synchronized int setRoute(final NaviData obj, boolean isYaw) {
		if(obj == null) return NV_FAIELD;
		if(m_ptrCObj == 0) return NV_FAIELD;
		return navtiveSetRoute(m_ptrCObj, obj, isYaw);
	}
	
	/**
	 * 设置本地播报模板
	 */
	public synchronized int setBroadcastTemplate(BroadcastTemplate obj){
		if(obj == null) return NV_FAIELD;
		if(m_ptrCObj == 0) return NV_FAIELD;
		return navtiveSetBroadCastTemplate(m_ptrCObj,obj);
	}
	
	public synchronized int setNaviModel(final int model) {
		if(m_ptrCObj==0){
			return NV_FAIELD;
		}
		return navtiveNaviMode(m_ptrCObj, model);
	}
	
	/**
	 * 获得引擎中所有的播报数据
	 */
	public synchronized NaviGuideData getGuideData(){
		if (0L == m_ptrCObj) {
			return null;
		}
		return navtiveGetGuideData(m_ptrCObj);
	}
	
	public synchronized GuidanceMessage findGuidance(final NavigationLocation obj, int guideId){
		if (0L == m_ptrCObj || null == obj) {
			return null;
		}
		return navitiveFindGuidance(m_ptrCObj, obj, guideId);
	}
	
	public synchronized int updateLocation(NavigationLocation location) {
		if (location == null) {
			return NV_FAIELD;
		}
		if(m_ptrCObj == 0 ) return NV_FAIELD;
		// getLocation() must be non-null, or this throws NullPointerException.
		long mill = location.getLocation().getTime();
		// Values above 10^10 are divided by 1000. For example, 1,700,000,000,000 becomes
		// 1,700,000,000, while 1,700,000,000 is left as is. The caller's Location is changed in
		// place.
		if( mill > 10000000000L )
			location.getLocation().setTime(mill / 1000);
		return nativeUpdateLocation(m_ptrCObj, location);
	}

	/**
	 * 添加新的导航监听
	 * @param listener
	 * @return mNaviListeners.size()
	 */
	public synchronized int addNavigationListener(NavigationListener listener) {
		// Returns the new listener count; Vector.add does not check duplicates, so adding the same
		// listener twice creates two wrappers.
		mNaviListeners.add(new NavigationListenerTransport(listener,null));
		return mNaviListeners.size();
	}

	/**
	 * 添加新的导航监听
	 * @param listener
	 * @return mNaviListeners.size()
	 */
	public synchronized int addNavigationListener(NavigationListener listener,Looper looper) {
		mNaviListeners.add(new NavigationListenerTransport(listener,looper));
		return mNaviListeners.size();
	}
	
	public  boolean removeNavigationListener(NavigationListener listener) {
		synchronized (NavigationManager.this) {
			if (listener == null) return false;
			NavigationListenerTransport tran = null;
			// Matches the wrapped listener by reference and removes only the first match, so a
			// listener added twice needs two calls.
			for (NavigationListenerTransport transport : mNaviListeners) {
				if (transport.getNavigationListener() == listener) {
					tran = transport;
					break;
				} 
			}
			if (tran == null) {
				return false;
			} else {
				mNaviListeners.remove(tran);
				return true;
			}
		} 
	}

	public synchronized boolean removeAllListener(){
		if(mNaviListeners == null) return false;
		// Clears only the Java registrations; the native engine is not told.
		mNaviListeners.removeAllElements();
		return true;
		
	}
	/**
	 * 添加播报
	 */
	public synchronized int AddGuide(TTSGuide guide){
		if(m_ptrCObj == 0) return NV_FAIELD;
		return navtiveAddQueue(m_ptrCObj, guide);
	}
	/**
	 * 通知途经点到达
	 */
	private void reportOnViaPointArrive(int index) {
		// Each report method forwards its event to every registered transport in registration
		// order; none of them is called from Java in this class.
		for(NavigationListenerTransport listener1: mNaviListeners){
			listener1.dispatchOnViaPointArrive(index);
		}
	}

	/**
	 * 通知偏航
	 */
	private void reportOnYaw(final NavigationLocation nLocation, int index) {
		for(NavigationListenerTransport listener1: mNaviListeners){
			listener1.dispatchOnYawCallback(nLocation, index);
		}
	}

	/**
	 * 通知导航信息
	 */
	private void reportOnNaviInfo(final NaviInfo info) {
		for(NavigationListenerTransport listener1: mNaviListeners){
			listener1.dispatchCallback(info);
		}
	}

	/**
	 * 到达点的监听
	 */
	private void reportOnArravel() {
		for(NavigationListenerTransport listener1: mNaviListeners){
			listener1.dispatchonArrivalCallback();
		}
	}

	private void reportOnTrafficGuide(int type,int dis){
		for(NavigationListenerTransport listener1: mNaviListeners){
			listener1.dispatchonTrafficGuideCallback(type, dis);
		}
	}

	/**
	 * The constructor ignores this returned status, and no Java code in this class assigns
	 * m_ptrCObj.
	 */
	private native int create(NaviConfigure cfg);

	private native int destory(long obj);

	private native void navtiveSetGuideOption(long obj, int option);
	
	private native void navtiveSetCustomGuideOption(long obj, CustomNaviMode mode);

	private native int navtiveSetTraffic(long obj, NaviRouteTraffic info);

	private native int nativeUpdateLocation(long obj, NavigationLocation nLocation);

	private native int navtiveNaviMode(long obj, int mode);

	private native int navtiveSetRoute(long obj, NaviData data, boolean isYaw);
	
	private native int navtiveSetBroadCastTemplate(long obj,BroadcastTemplate temp);

	private native int navtiveAddQueue(long obj, TTSGuide guide);
	
	private native void navtiveClearQueue(long obj);

	private native NaviGuideData navtiveGetGuideData(long obj);
	
	/**
	 * findGuidance passes its guideId in as mHintFlag.
	 */
	private native GuidanceMessage navitiveFindGuidance(long obj, final NavigationLocation location, int mHintFlag);
}
