package com.evrovan.map.mobile.location;

import java.util.LinkedList;

/**
 * 定位来源的基类
 * 
 */
public abstract class LocationSource2 {
	/**
	 * Base for external location sources that fan events out to registered listeners.
	 */
	protected LinkedList<LocationListener2> listeners = new LinkedList<LocationListener2>();
	private boolean listening = false;
	
	/**
	 * 是否监听
	 * @return 是否监听状态
	 */
	public boolean isListening() {
		return listening;
	}
	
	/**
	 * Only sets the flag; listeners hear of changes only through notifyListening.
	 */
	public void setListening(boolean flag) {
		listening = flag;
	}
	
	/**
	 * 增加监听器
	 * @param l 监听
	 */
	public void addListener(LocationListener2 l) {
		// Null and already-registered listeners are ignored, so each is called at most once per
		// event.
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
		}
	}
	
	/**
	 * 移除监听器
	 * @param l 监听
	 */
	public void removeListener(LocationListener2 l) {
		listeners.remove(l);
	}
	
	/**
	 * 向监听器发布位置
	 * @param l android.location.Location
	 */
	public void notifyLocation(android.location.Location l) {
		if(listeners != null)
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onLocationChanged(this, l);
			}
	}
	
	/**
	 * 向监听器发送故障信息
	 * @param code 代码
	 * @param msg 错误消息
	 */
	public void notifyError(int code, String msg) {
        if(listeners != null)
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onError(code, msg);
            }
	}
	
	/**
	 * 向监听器发送是否监听信息
	 * @param enabled 是否监听
	 */
	public void notifyListening(boolean enabled) {
		if(listeners != null)
			for (int i = 0; i < listeners.size(); i++) {
				listeners.get(i).onListeningChanged(this, enabled);
			}
	}
	
	/**
	 * 定位监听
	 * 
	 */
	public interface LocationListener2 {
	    /**
	     * 位置变化时回调
	     * @param src 来源
	     * @param l 位置信息
	     */
		void onLocationChanged(LocationSource2 src, android.location.Location l);
		
        /**
         * 监听状态改变时回调
         * @param src 来源
         * @param flag 是否监听
         */
		void onListeningChanged(LocationSource2 src, boolean flag);
		
	    /**
	     * 出错时回调
	     * @param code 代码
	     * @param msg 错误消息
	     */
		void onError(int code, String msg);
	}
	
}
