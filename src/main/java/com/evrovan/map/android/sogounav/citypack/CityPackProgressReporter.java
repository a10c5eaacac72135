/*
 * Turns one pack's download callbacks into messages on the shared CityPackStatusDispatcher, with
 * the pack as each message's object. Progress messages are throttled, while every status change is
 * passed straight through.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;

import com.evrovan.map.mobile.citypack.listener.DownloadProgressListener;
import com.evrovan.map.mobile.citypack.listener.DownloadStatusListener;

public class CityPackProgressReporter implements DownloadProgressListener, DownloadStatusListener {

    private CityPackStatusDispatcher handler;
    private com.evrovan.map.mobile.citypack.model.CityInfo cityPack;
    /**
     * Starts at 0, so the first progress call is always reported.
     */
    private long lastReportTime = 0;

    public CityPackProgressReporter(Context ctx, com.evrovan.map.mobile.citypack.model.CityInfo cityPack) {
        this.cityPack = cityPack;
        handler = CityPackStatusDispatcher.getInstance(ctx);
    }

    @Override
    public void onProgress(int total, int processed) {
        long curTime = System.currentTimeMillis();
        // report progress at most once per second
        if(curTime-lastReportTime > 1000) {
            // message 1: progress update
            handler.obtainMessage(1, processed, total, cityPack).sendToTarget();
            lastReportTime = curTime;
        }
    }

    @Override
    public void onStatusChange(int status) {
        // message 2: status change
        handler.obtainMessage(2, status, 0, cityPack).sendToTarget();
    }

    /**
     * The listener is added to the shared dispatcher instance, so it is not tied to this
     * reporter's pack.
     */
    public void setStatusListener(CityPackStatusDispatcher.StatusListener listener) {
        handler.addListener(listener);
    }
}
