/*
 * Sends a mobile-info log query to the user-center client in the background and returns its result
 * through DialogAsyncTask; the result and error hooks only defer to the parent class.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.mobile.mapsdk.protocol.app.LogMobileInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.app.LogMobileInfoQueryResult;

/**
 * 日志上传异步任务
 *
 */
public class LogMobileInfoQueryTask extends DialogAsyncTask<LogMobileInfoQueryParams, Void, LogMobileInfoQueryResult> {

    public LogMobileInfoQueryTask(Context ctx) {
        super(ctx);
    }

    @Override
    protected LogMobileInfoQueryResult runQuery(LogMobileInfoQueryParams... params) {

        // With no arguments, no request is made and null is returned; only the first argument is
        // sent, and any others are ignored.
        if (params.length <= 0) {
            return null;
        }
        LogMobileInfoQueryParams queryParam = params[0];
        LogMobileInfoQueryResult logresult = (LogMobileInfoQueryResult) AppServices.getUserCenterClient().query(queryParam);
        return logresult;
    }

    protected void onResultReady(LogMobileInfoQueryResult result) {
        super.onResultReady(result);
    }
    
    @Override
    protected void onErrorReceived(Throwable throwable) {
        super.onErrorReceived(throwable);
    }
}
