/*
 * Runs a member info query in the background and tells an optional listener whether the reply came
 * back with status 0. Only the first params object passed to execute is used. The base success
 * handling runs only for a non-null result with status 0.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.MemberInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.MemberInfoQueryResult;

public class MemberInfoQueryTask extends SogouMapTask<MemberInfoQueryParams,Void,MemberInfoQueryResult>{

    private MemberInfoQueryTaskListener queryTaskListener;

    public MemberInfoQueryTask(Context context, boolean indeterminate, boolean cancelable,MemberInfoQueryTaskListener listener) {
        super(context, indeterminate, cancelable);
        this.queryTaskListener = listener;
    }

    @Override
    protected MemberInfoQueryResult executeInBackground(MemberInfoQueryParams... params) throws Throwable {
        // Only the first argument is read, so execute must be given at least one params object.
        MemberInfoQueryParams queryParams = params[0];
        return ComponentHolder.getMemberInfoQueryService().query(queryParams);
    }

    protected void onSuccess(MemberInfoQueryResult result) {
        // A null result or any non-zero status goes to onFail, and super.onSuccess is skipped in
        // that case.
        if(result != null && result.getStatus() == 0){
            super.onSuccess(result);
            if(queryTaskListener != null){
                queryTaskListener.onSuccess(result);
            }
        }else {
            if(queryTaskListener != null){
                queryTaskListener.onFail();
            }
        }
    }

    public interface MemberInfoQueryTaskListener{
        void onSuccess(MemberInfoQueryResult result);
        void onFail();
    }

}
