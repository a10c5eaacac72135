/*
 * Dispatches city pack progress and status updates to registered listeners through a main-looper
 * singleton. A sender posts a Message with the CityPack in obj and what set to UPDATE_PROGRESS
 * (arg1 progress, arg2 total) or UPDATE_STATUS (arg1 status). handleMessage then calls each
 * listener on the main thread. Adding, removing and dispatching all lock the listener set.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.mobile.citypack.domain.CityPack;

import java.util.HashSet;
import java.util.Set;

public class ProgressHandler extends Handler{

	public static final int UPDATE_PROGRESS = 1;
	public static final int UPDATE_STATUS = 2;
	
	private static ProgressHandler instance = null;
	
	/**
	 * A set, so registering the same listener twice delivers each event once; null listeners are
	 * ignored.
	 */
	private Set<CityPackListener> listeners = new HashSet<CityPackListener>();
	
	private ProgressHandler(Context context){
		super(Looper.getMainLooper());
	}

	public static synchronized ProgressHandler getInstance(Context context){
		if(instance == null){
			instance = new ProgressHandler(context);
		}
		return instance;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// obj must be a CityPack or null, or the cast throws; unknown what codes are dropped.
		CityPack pack = (CityPack)msg.obj;
		switch(msg.what){
		case UPDATE_PROGRESS:
			notifyProgressing(pack, msg.arg1, msg.arg2);
			break;
		case UPDATE_STATUS:
			notifyStatusChange(pack, msg.arg1);
			break;
		default:
			break;
		}
	}

	public void addCityPackListener(CityPackListener listener){
		synchronized(listeners){
			if(listener != null){
				listeners.add(listener);
			}
		}
	}
	
	public void removeCityPackListener(CityPackListener listener){
		synchronized(listeners){
			if(listener != null){
				listeners.remove(listener);
			}
		}
	}
	
	private void notifyProgressing(CityPack pack, int progress, int total){
		synchronized(listeners){
    		for(CityPackListener listener : listeners) {
    			listener.onProgress(pack, progress, total);
    	    }
		}
	}
	
	private void notifyStatusChange(CityPack pack, int status){
		synchronized(listeners){
    		for(CityPackListener listener : listeners) {
    			listener.onStatusChange(pack, status);
    	    }
		}
	}
	
	public static interface CityPackListener{
		public void onProgress(CityPack pack, int progress, int total);
		public void onStatusChange(CityPack pack, int status);
	}
}
