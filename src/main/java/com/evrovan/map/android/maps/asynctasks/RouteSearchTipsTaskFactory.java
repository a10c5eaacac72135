/*
 * Creates keyword-tip search tasks that share one context, callback and position supplier, so
 * callers give only the keyword, user info and query mode for each search.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.listener.TipsPositionSupply;
import com.evrovan.map.mobile.common.async.CommonTaskCallback;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class RouteSearchTipsTaskFactory {
    
    private Context mContext;
    private TipsPositionSupply posSupply;
    private CommonTaskCallback<TipsQueryResult> mCallback;
    
    public RouteSearchTipsTaskFactory(Context context, CommonTaskCallback<TipsQueryResult> callback, TipsPositionSupply posSupply){
        this.mContext = context;
        this.posSupply = posSupply;
        this.mCallback = callback;
    }
    
    public SearchTipsTask newTask(String keyWord, String userInfo, TipsQueryParams.TipsQueryMod queryMod){
        // A keyword that NullUtils.isNull reports is normalized to null, so the task sees a single
        // form of "no keyword".
        keyWord = NullUtils.isNull(keyWord)?null:keyWord;
        // The bound is read from the position supplier each time a task is made, so each task uses
        // the bounds current at creation. The final false argument is the same for every task.
        return new SearchTipsTask(mContext, mCallback, keyWord, posSupply.getBound(), userInfo, queryMod, false);
    }

}
