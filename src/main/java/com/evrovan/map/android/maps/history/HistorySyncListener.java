/*
 * Sync progress callbacks with empty defaults; subclasses override only the hooks they need.
 */
package com.evrovan.map.android.maps.history;

public abstract class HistorySyncListener {
	
	public void onStart(){};
	
	public void onError(Throwable e, int errorCode, boolean isCancelled){};
	
	public void onSuccess(){};
	
	public void onFinish(){};

}
