/*
 * Runs one CDN control query in the background and reports the outcome to an optional listener.
 * The constructor builds a single params object from the uvid, type and request count, and every
 * run sends that same object through the service locator. The base class result, error and
 * dismissal callbacks each run the base handling first and then call onSuccess, onFailed and
 * onStart.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryResult;

public class CdnControlQueryTask extends DialogAsyncTask {

    private CdnControlQueryParams queryParams;
    private CdnControlListener listener;
    public CdnControlQueryTask(Context context, String uvid, String type, int reqnum, CdnControlListener listener) {
        super(context, false, false);
        queryParams = new CdnControlQueryParams();
        queryParams.setUvid(uvid);
        queryParams.setType(type);
        queryParams.setReqnum(reqnum);
        this.listener = listener;
    }

    // The base class is used raw, so route to the typed methods.
    @Override
    protected Object runQuery(Object[] params) {
        // The incoming params are ignored, because the query always uses the queryParams built in
        // the constructor.
        return runQuery(new Void[0]);
    }

    @Override
    protected void onResultReady(Object result) {
        handleResult((CdnControlQueryResult) result);
    }

    protected CdnControlQueryResult runQuery(Void... params) {
        return (CdnControlQueryResult) ServiceLocator.getCdnControlService().execute(queryParams);
    }

    protected void handleResult(CdnControlQueryResult result) {
        // The base handling runs before the listener sees the result.
        super.onResultReady(result);
        if(listener!=null){
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onErrorReceived(Throwable t){
        super.onErrorReceived(t);
        if(listener!=null){
            listener.onFailed(t);
        }
    }
    /**
     * Dismissal of the task is reported to the listener through onStart, not through a separate
     * callback.
     */
    @Override
    protected void onDismissed() {
        super.onDismissed();
        if(listener!=null){
            listener.onStart();
        }
    }

    public interface CdnControlListener {
        void onSuccess(CdnControlQueryResult result);
        void onFailed(Throwable t);
        void onStart();
    }
}
