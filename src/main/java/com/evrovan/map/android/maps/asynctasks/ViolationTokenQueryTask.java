/*
 * Requests a traffic violation token in the background. The base class receives the callback and
 * delivers the typed result.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryParam;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationTokenQueryResult;

public class ViolationTokenQueryTask extends DialogAsyncTask<ViolationTokenQueryParam, Void, ViolationTokenQueryResult> {

    public ViolationTokenQueryTask(Context ctx, boolean showMsgBar, boolean isColudCancel, DialogAsyncTask.Callback2<ViolationTokenQueryResult> listener) {
        // The callback goes to the base class, and this class adds no result handling of its own.
        super(ctx, showMsgBar, isColudCancel, listener);
    }

    @Override
    protected ViolationTokenQueryResult runQuery(ViolationTokenQueryParam... t) {
        // Only the first param is sent, and an empty array throws here.
        ViolationTokenQueryParam param = t[0];
        return (ViolationTokenQueryResult)ServiceLocator.getTrafficTokenService().execute(param);
    }
}
