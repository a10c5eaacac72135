/*
 * Runs a taxi query with the first params element through the drive taxi query component. A result
 * goes to an optional TaxiDetailListener registered with setListener, and a failure shows an error
 * toast chosen by TaskUtil.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TaxiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.TaxiQueryResult;

/**
  *
  *出租车查询
  */
public class TaxiQueryTask extends SogouMapTask<TaxiQueryParams, Void, TaxiQueryResult>{

    public interface TaxiDetailListener {
        void onsuess(TaxiQueryResult result);
    }
    public TaxiQueryTask(Page activity,boolean showDialog, boolean showFailMsg,
            TaskListener<TaxiQueryResult> taskListener) {
        super(activity,showDialog,showFailMsg,taskListener);
    }
    /**
     * Set only through setListener; while it is null, onSuccess discards the result.
     */
    private TaxiDetailListener mTaxiDetailListener;
    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_searching);
    }

    
    
    @Override
    protected TaxiQueryResult executeInBackground(TaxiQueryParams... params)
            throws Throwable {
        // Requires at least one element in params; only the first one is queried.
        return ComponentHolder.getDriveTaxiQuery().query(params[0]);

    }
    
    @Override
    protected void onSuccess(TaxiQueryResult result) {
        if(null != mTaxiDetailListener){
            mTaxiDetailListener.onsuess(result);
        }
    }

    @Override
    protected void onFailed(Throwable t) {
        // TaskUtil picks the HTTP, service or unknown-error text from the throwable's type and
        // status code.
        TaskUtil.showQueryErrorToast(mTaskContext, t);
    }
    
    public void setListener(TaxiDetailListener listener){
        this.mTaxiDetailListener = listener;
    }

}
