/*
 * Creates SearchTipsTask instances that share one context, callback and position supplier, so
 * callers pass only the city, keyword and mode. Each task takes its bound from the supplier when
 * it is created and has the A-to-B flag switched off.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.listener.TipsPositionSupply;
import com.evrovan.map.mobile.common.async.CommonTaskCallback;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tips.TipsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class SearchTipsTaskFactory {

    private Context mContext;
    private CommonTaskCallback<TipsQueryResult> mCallback;
    private TipsPositionSupply posSupply;

    public SearchTipsTaskFactory(Context context, CommonTaskCallback<TipsQueryResult> callback, TipsPositionSupply supply) {
        mContext = context;
        mCallback = callback;
        posSupply = supply;
    }

    public SearchTipsTask newTask(String currentCity, String keyword, TipsQueryParams.TipsQueryMod mod){
        // An empty city is normalized to null; either way, the task then looks the city up from
        // the supplied bound.
        if (NullUtils.isNull(currentCity)) {
            currentCity = null;
        }
        return new SearchTipsTask(mContext, mCallback, currentCity, posSupply.getBound(),
                keyword,mod,false);
    }

}
