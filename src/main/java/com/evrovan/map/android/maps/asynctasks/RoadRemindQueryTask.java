/*
 * Queries road-remind data for this device, and optionally a user, in the background and forwards
 * the result or the error to a RoadRemindListener. The request parameters are built once in the
 * constructor, so every runQuery call sends the same request.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.roadremind.RoadRemindGetAndSyncQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadRemindQueryTask extends DialogAsyncTask{

    private RoadRemindGetAndSyncQueryParams params;

    private RoadRemindListener listener;

    public RoadRemindQueryTask(Context context, String userNumber,String typeId, RoadRemindListener listener) {
        super(context);
        this.listener = listener;
        params = new RoadRemindGetAndSyncQueryParams();
        // The device id is always the app's uvid; the user id is set only for a non-empty
        // userNumber and is otherwise left unset.
        params.setDeviceId(DeviceInfo2.getUvid(MapUtils.getApplication()));
        if (EmptyUtils.isNotEmpty(userNumber)) {
            params.setUserId(userNumber);
        }
        params.setRequestType(typeId);

    }



    @Override
    protected Object runQuery(Object[] params) {
        // The task arguments are ignored: queryRoadRemind reads the field this.params, which the
        // parameter named params shadows here.
        return queryRoadRemind();
    }

    @Override
    protected void onResultReady(Object result) {
        notifyResult((RoadRemindGetAndSyncQueryResult) result);
    }

    protected RoadRemindGetAndSyncQueryResult queryRoadRemind(Void... params) {
        return (RoadRemindGetAndSyncQueryResult) AppServices.getRoadRemindGetClient().query(this.params);
    }

    protected void notifyResult(RoadRemindGetAndSyncQueryResult value){
        // Base result handling runs before the listener; with no listener, only the base class
        // sees the result.
        super.onResultReady(value);
        if(listener != null){
            listener.onResult(value);
        }
    }

    @Override
    protected void onErrorReceived(Throwable error) {
        // The base class handles the error first, then the listener, if one was given, receives
        // it.
        super.onErrorReceived(error);
        if(listener != null){
            listener.onError(error);
        }
    }

    public interface RoadRemindListener{
        public void onResult(RoadRemindGetAndSyncQueryResult value);

        public void onError(Throwable throwable);
    }


}
