/*
 * Loads details for one point of interest from the URL configured in MapConfig and reports to a
 * PoiDetailListener. Each listener method matches one base-task callback: onSuccess for
 * onResultReady, onError2 for onErrorReceived and onCancel for onCancelled. Each call is skipped
 * when the listener is null.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDeatilQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDetailQuery;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiDetailQueryResult;

public class PoiDetailQueryTask extends DialogAsyncTask<PoiDeatilQueryParams, Void, PoiDetailQueryResult> {
    /**
     * May be null, because every callback checks it; a task without a listener still runs the
     * query and drops the outcome.
     */
    private PoiDetailListener listener;

    public PoiDetailQueryTask(Context context, PoiDetailListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface PoiDetailListener {

        /**
         * 当成功的得到检测到的时候调用
         */
        void onSuccess(PoiDetailQueryResult result);

        /**
         * 当失败的时候调用
         *
         */
        void onError2();

        /**
         * 当取消的时候调用
         */
        void onCancel();
    }

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_loading_content);
    }

    @Override
    protected PoiDetailQueryResult runQuery(PoiDeatilQueryParams... params) {
        // Only the first parameter is sent, and an empty array throws here.
        PoiDeatilQueryParams param = params[0];

        // 获取查询结果
        return (PoiDetailQueryResult) new PoiDetailQuery(MapConfig.getInstance().getPoiDetailInfo().getPoiDetailUrl()).execute(param);
    }

    /**
     * 通知结果
     */
    @Override
    protected final void onResultReady(PoiDetailQueryResult result) {
        // The result is forwarded as it arrives, with no null check on it.
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onErrorReceived(final Throwable error) {
        if (listener != null) {
            listener.onError2();
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }

}
