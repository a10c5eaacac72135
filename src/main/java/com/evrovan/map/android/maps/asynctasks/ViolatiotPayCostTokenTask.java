/*
 * Queries a violation payment token in the background by passing params[0] to the violation-token
 * service. Delivery of the result is left to the TaskListener that the constructor hands to
 * SogouMapTask.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryResult;

public class ViolatiotPayCostTokenTask extends
        SogouMapTask<ViolationTokenQueryParam, Void, ViolationTokenQueryResult> {

    public ViolatiotPayCostTokenTask(Context activity,
            boolean showdialog, boolean cancelable,
            TaskListener<ViolationTokenQueryResult> listener) {
        super(activity, showdialog, cancelable, listener);
    }

    @Override
    protected ViolationTokenQueryResult executeInBackground(
            ViolationTokenQueryParam... params) throws Throwable {
        ViolationTokenQueryParam param = params[0];
        // The service's return is cast, so a result of any other type throws ClassCastException
        // inside the background step.
        return (ViolationTokenQueryResult) ComponentHolder.getViolationTokenImpl().query(param);
    }

}
