/*
 * Sends a road-remind get-or-sync request for this device, and optionally a user, and passes the
 * outcome to a listener that may be null. The constructor fixes all parameters, and the background
 * step hands them to the road-remind query component. Each callback runs the base task handling
 * before notifying the listener.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.SystemUtil;

public class RoadRemindGetAndSyncTask extends SogouMapTask<Void,Void,RoadRemindGetAndSyncQueryResult> {
    private RoadRemindGetAndSyncQueryParams mParams;
    private RoadRemindGetAndSyncListener mListener;

    public RoadRemindGetAndSyncTask(Context context, String userId,String requestType,RoadRemindGetAndSyncListener listener) {
        super(context);
        this.mListener = listener;
        mParams = new RoadRemindGetAndSyncQueryParams();
        // The device id always comes from the app's uvid, so a request goes out even without a
        // user. A userId that NullUtils.isNotNull rejects leaves the user unset.
        mParams.setDeviceId(SystemUtil.getUvid(SysUtils.getApp()));
        if (NullUtils.isNotNull(userId)) {
            mParams.setUserId(userId);
        }
        mParams.setRequestType(requestType);
    }

    @Override
    protected RoadRemindGetAndSyncQueryResult executeInBackground(Void... voids) throws Throwable {
        return ComponentHolderMerge.getRoadRemindGetAndSyncQueryImpl().query(mParams);
    }

    @Override
    protected void onSuccess(RoadRemindGetAndSyncQueryResult result) {
        super.onSuccess(result);
        if(mListener!=null)mListener.onSuccess(result);
    }

    @Override
    protected void onFailed(Throwable t) {
        super.onFailed(t);
        if(mListener!=null)mListener.onFailed(t);
    }

    public interface RoadRemindGetAndSyncListener{
        void onSuccess(RoadRemindGetAndSyncQueryResult result);
        void onFailed(Throwable t);
    }
}
