/*
 * Turns download callbacks for one city pack into messages on the handler from
 * ProgressHandler.getInstance. Progress goes out as message 1, carrying the total size, the
 * completed size and the pack. Status goes out as message 2, carrying the status and the pack.
 * Listener registration is passed on to that same handler.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;

import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.listener.ProgressListener;
import com.evrovan.map.mobile.citypack.listener.StatusChangeListener;

/**
 * * 城市包下载状态及进度监听器
 */
public class CityPackDownloadListener implements
		StatusChangeListener, ProgressListener {

	/**
	 * Progress calls are throttled. Because lastUpdate starts at 0, the first call is always
	 * forwarded. Later calls within 1000 ms of the last forwarded one are dropped, not queued.
	 */
	private static final int UPDATE_INTERVAL = 1000;//设置每次更新进度的间隔时间,小于1s进度不更新
    private long lastUpdate = 0;
    
    private CityPack pack;
    
	private ProgressHandler handler;
	public CityPackDownloadListener(Context context,CityPack inPack){
		pack = inPack;
		handler = ProgressHandler.getInstance(context);
	}
    
	@Override
	public void onProgressChange(int sizeCompleted, int sizeTotal) {
		long now = System.currentTimeMillis();
        if (now - lastUpdate > UPDATE_INTERVAL) {
			handler.obtainMessage(1, sizeTotal, sizeCompleted,
					pack).sendToTarget();
			lastUpdate = now;
		}
	}

	@Override
	public void statusChanged(int status) {
		handler.obtainMessage(2, status,
				0, pack).sendToTarget();
		
	}
	
	public void addCityPackListener(ProgressHandler.CityPackListener inListener){
		handler.addCityPackListener(inListener);
	}
	
	public void removeCityPackListener(ProgressHandler.CityPackListener inListener){
		handler.removeCityPackListener(inListener);
	}

}
