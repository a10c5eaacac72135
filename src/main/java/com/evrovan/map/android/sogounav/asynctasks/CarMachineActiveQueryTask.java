/*
 * Checks the car machine's activation state. It sends one query to the activation URL from
 * MapConfig's car machine info and shows a loading message in the task's dialog. The outcome goes
 * to a CarMachineActiveListener: onSuccess with the result, or onFailure when the base task
 * reports an error.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQuery;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CarMachineActiveQueryResult;

public class CarMachineActiveQueryTask extends DialogAsyncTask<CarMachineActiveQueryParams, Void, CarMachineActiveQueryResult> {
    /**
     * onResultReady calls this without a null check, so a non-null listener is needed whenever a
     * result can arrive; onErrorReceived tolerates null.
     */
    private CarMachineActiveListener listener;

    public CarMachineActiveQueryTask(Context context, CarMachineActiveListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface CarMachineActiveListener {

        /**
         * 当成功的得到检测到的时候调用
         */
        void onSuccess(CarMachineActiveQueryResult result);

        /**
         * 当失败的时候调用
         *
         */
        void onFailure();
    }

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_loading_content);
    }

    @Override
    protected CarMachineActiveQueryResult runQuery(CarMachineActiveQueryParams... params) {
        // Only the first parameter is used and any others are ignored; an empty call fails here
        // with an index error.
        CarMachineActiveQueryParams param = params[0];

        // 获取查询结果
        return (CarMachineActiveQueryResult) new CarMachineActiveQuery(MapConfig.getInstance().getCarMachineInfo().getMachineActUrl()).execute(param);
    }

    /**
     * 通知结果
     */
    @Override
    protected final void onResultReady(CarMachineActiveQueryResult result) {
        listener.onSuccess(result);
    }

    @Override
    protected void onErrorReceived(Throwable error) {
        if(listener != null) {
            listener.onFailure();
        }
    }
}
