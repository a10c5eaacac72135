/*
 * Fetches a TinyUrlHolder for traffic sharing from the first TinyUrlTraffic parameter and returns
 * it as is. onSuccess and onFailed here have empty bodies, so this class itself shows no toast on
 * either outcome.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.tiny.TinyUrlHolder;
import com.evrovan.map.android.maps.tiny.TinyUrlTraffic;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class TrafficTinyUrlTask  extends SogouMapTask<TinyUrlTraffic, Void, TinyUrlHolder>{

    public TrafficTinyUrlTask(Context context) {
        super(context, true, true);
    }
    
    public TrafficTinyUrlTask(Context context, boolean showDialog, boolean showFailMsg, TaskListener<TinyUrlHolder> TaskListener){
        super(context, showDialog, true, TaskListener);
    }
    
    @Override
    protected void beforeExecute() {
        setMessage(R.string.sogounav_loading_content);
    }
    
    @Override
    protected TinyUrlHolder executeInBackground(TinyUrlTraffic... params) throws Throwable {
        // Only params[0] is read; at least one element is required.
        TinyUrlHolder holder = params[0].getTinyUrlHolder();
        return holder;
    }

    /**
     * A holder counts as unusable when it is null, or when NullUtils.isNull flags either tinyUrl
     * or shareTinyUrl.
     */
    private boolean isTinyUrlHolderNull(TinyUrlHolder holder){
        if(null == holder || NullUtils.isNull(holder.tinyUrl) || NullUtils.isNull(holder.shareTinyUrl)){
            return true;
        }
        return false;
    }
    
    @Override
    protected void onSuccess(TinyUrlHolder holder) {

    }

    @Override
    protected void onFailed(Throwable t) {

    }

}
