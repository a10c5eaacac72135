/*
 * Sends one CDN control query built from the constructor arguments and reports its outcome to an
 * optional CdnControlListener. The params object is filled once in the constructor and read in the
 * background step. Each callback override first calls the base implementation and then the
 * matching listener method. onComplete is sent from onExecutionComplete, separately from the
 * success and failure callbacks.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlQueryResult;

/*
 *  CDN 控制接口的处理
 */
public class CdnControlTask extends SogouMapTask<Void, Void, CdnControlQueryResult> {

    private CdnControlQueryParams mParams = new CdnControlQueryParams();
    private CdnControlListener mListener;

    /**
     * 构造函数
     * @param context 上下文
     */
    public CdnControlTask(Context context, String uvid, String type, int reqNum, CdnControlListener listener) {
        // Both flags false: this uses the same isCancelable and isShowProgress pair that other
        // tasks' constructors take.
        super(context, false, false);
        mParams.setUvid(uvid);
        mParams.setType(type);
        mParams.setReqnum(reqNum);
        mListener = listener;
    }

    /**
     * 执行
     */
    @Override
    protected CdnControlQueryResult executeInBackground(Void... params) throws Throwable {
        // The cast expects the query to return a CdnControlQueryResult; any other type throws
        // ClassCastException in the background step.
        return (CdnControlQueryResult) ComponentHolder.getCdnControlQueryImpl().query(mParams);
    }

    /**
     * 执行finally后调用
     */
    @Override
    protected void onExecutionComplete() {
        super.onExecutionComplete();
        // Every callback checks the listener for null, so passing null is allowed.
        if (mListener != null) {
            mListener.onComplete();
        }
    }

    /**
     * 发生exception后调用
     */
    @Override
    protected void onFailed(Throwable ex) {
        super.onFailed(ex);
        if (mListener != null) {
            mListener.onFailed(ex);
        }
    }

    /**
     * 执行成功
     */
    @Override
    protected void onSuccess(CdnControlQueryResult data) {
        super.onSuccess(data);
        if (mListener != null) {
            mListener.onSuccess(data);
        }
    }

    /**
     * 接收CDN数据回调
    */
    public interface CdnControlListener {
        void onSuccess(CdnControlQueryResult data);

        void onFailed(Throwable ex);

        void onCancelled();

        void onComplete();
    }

}
