/*
 * Resolves a traffic tiny URL by calling getTinyFromUrl on the first parameter. A result that
 * NullUtils.isNull flags is treated as a failure, and that shows an error toast when mShowdialog
 * is set.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.tiny.TinyUrlTraffic;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class TrafficTinyFromUrlTask  extends SogouMapTask<TinyUrlTraffic, Void, String>{

    public TrafficTinyFromUrlTask(Context context) {
        super(context, true, true);
    }
    
    public TrafficTinyFromUrlTask(Context context, boolean showDialog, boolean showFailMsg, TaskListener<String> taskListener){
        super(context, showDialog, true, taskListener);
    }
    
    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_loading_content);
    }

    @Override
    protected String executeInBackground(TinyUrlTraffic... params) throws Throwable {
        String url = "";
        // Only params[0] is read; at least one element is required.
        url = params[0].getTinyFromUrl();
        return url;
    }

    @Override
    protected void onSuccess(String url) {
        // For a flagged url, onFailed(null) leads TaskUtil to the unknown-error text; a usable url
        // causes no action in this method.
        if(NullUtils.isNull(url)){
            onFailed(null);
        }
    }

    @Override
    protected void onFailed(Throwable t) {
        if(mShowdialog){
            TaskUtil.showQueryErrorToast(mTaskContext, t);
        }
    }

}
