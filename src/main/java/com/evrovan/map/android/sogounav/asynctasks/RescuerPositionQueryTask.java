/*
 * Fetches a rescuer's position for the car machine from the URL in MapConfig's car machine info,
 * showing a loading message while it runs. Outcomes reach a RescuerPositionListener: onSuccess
 * with the result, or onError when the base task reports an error. Both calls are skipped when no
 * listener was given.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarRescuerPositionQuery;

public class RescuerPositionQueryTask extends DialogAsyncTask<CarRescuerPositionQueryParams, Void, CarRescuerPositionQueryResult> {
    /**
     * Optional, because both callbacks check it before use.
     */
    private RescuerPositionListener listener;

    public RescuerPositionQueryTask(Context context, RescuerPositionListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * There is no cancel callback: this task does not override onCancelled, so a cancelled query
     * reaches neither method.
     */
    public interface RescuerPositionListener {
        /**
         * 当失败的时候调用
         */
        void onError();

        /**
         * 当成功的得到检测到的时候调用
         */
        void onSuccess(CarRescuerPositionQueryResult result);
    }

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_loading_content);
    }

    @Override
    protected CarRescuerPositionQueryResult runQuery(CarRescuerPositionQueryParams... params) {
        // Extra parameters are ignored, and an empty array throws here.
        CarRescuerPositionQueryParams param = params[0];
        // 获取查询结果
        return (CarRescuerPositionQueryResult) new CarRescuerPositionQuery(MapConfig.getInstance().getCarMachineInfo().getMachinegetRescuerPositionUrl()).execute(param);
    }

    /**
     * 通知结果
     */
    @Override
    protected final void onResultReady(CarRescuerPositionQueryResult result) {
        // onResultReady is final, so subclasses cannot bypass the listener. The result is passed on
        // as it is, even when null.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onErrorReceived(Throwable error) {
        // The Throwable is not forwarded; the listener only learns that the query failed.
        if (listener != null) {
            listener.onError();
        }
    }
}
