/*
 * Fetches a background bitmap on its own worker thread: run reads the query URL from the shared
 * config, sends the stored parameters through the query object and hands the resulting bitmap to
 * the listener. The isRuning flag is set while run works and cleared at its end or by cancel.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.graphics.Bitmap;

import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.NaviEndParkBGImgQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.NaviEndparkBGImgQueryImpl;

import org.apache.http.HttpException;

public class SearchEndParkBgTask extends Thread {
    NaviEndParkBGImgQueryParams mNaviEndParkBGImgQueryParams;

    public interface SearchNearestGasListner {
        void onSuccess(Bitmap bmp);
    }

    private SearchNearestGasListner mSearchNearestGasListner;
    private boolean isRuning;

    public SearchEndParkBgTask(NaviEndParkBGImgQueryParams naviEndParkBGImgQueryParams, SearchNearestGasListner searchNearestGasListner) {
        super();
        mNaviEndParkBGImgQueryParams = naviEndParkBGImgQueryParams;
        mSearchNearestGasListner = searchNearestGasListner;
    }

    /**
     * The listener is called on this worker thread, not the UI thread, and only when doQuery
     * returns normally; on any of the three caught exceptions the error is printed and the
     * listener is not called.
     */
    public void run() {
        setRuning(true);
        Bitmap bmp = null;
        String naviEndparkBGUrl = MapConfig.getInstance().getDriveQueryInfo().getNaviEndParkBgQueryUrl();
        try {
            NaviEndparkBGImgQueryImpl mNaviEndparkBGImgQuery = new NaviEndparkBGImgQueryImpl(naviEndparkBGUrl);
            bmp = mNaviEndparkBGImgQuery.doQuery(mNaviEndParkBGImgQueryParams, naviEndparkBGUrl);
            if (null != mSearchNearestGasListner) {
                mSearchNearestGasListner.onSuccess(bmp);
            }
        } catch (IllegalArgumentException e1) {
            e1.printStackTrace();
        } catch (HttpException e1) {
            e1.printStackTrace();
        } catch (AbstractQuery.ParseException e1) {
            e1.printStackTrace();
        }

        // No Runnable was passed to the constructor, so Thread.run has no target and does nothing
        // here.
        super.run();
        setRuning(false);
    }

    /**
     * The flag is cleared before stop is attempted, so isRuning reads false even when stop throws;
     * any Throwable from stopping is ignored.
     */
    public void cancel() {

        try {
            setRuning(false);
            this.stop();
        } catch (Throwable e) {

        }
    }

    public boolean isRuning() {
        return isRuning;
    }

    public void setRuning(boolean isRuning) {
        this.isRuning = isRuning;
    }

}
