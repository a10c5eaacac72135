/*
 * Queries the pay-for-oil service at the URL from MapConfig's car machine info, sending headers
 * built by CarMachineUtils. The result is delivered through the Callback2 passed to the
 * constructor.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.car.CarMachineUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CZBPay4OilQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.CZBPay4OilQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.carmachine.Pay4OilQuery;

public class Pay4OilQueryTask extends
        DialogAsyncTask<CZBPay4OilQueryParams, Void, CZBPay4OilQueryResult> {
	public Pay4OilQueryTask(Context context, Callback2<CZBPay4OilQueryResult> callback) {
		super(context, true, true, callback);
	}

    /**
     * Headers are built anew on each run, with false as the argument, and only params[0] is sent.
     */
    @Override
    protected CZBPay4OilQueryResult runQuery(CZBPay4OilQueryParams... params) {
        // 获取查询结果
        return (CZBPay4OilQueryResult) new Pay4OilQuery(MapConfig.getConfig().getCarMachineInfo().getMachineGetPay4OilUrl(), CarMachineUtils.buildHeaders(false)).execute(params[0]);
    }
}
