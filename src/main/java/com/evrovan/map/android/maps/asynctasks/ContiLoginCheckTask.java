/*
 * Runs one continuous-login info query in the background through the shared check service, using
 * the first params object, and reports to an optional listener. A result goes to
 * onUpgradeAvailable. A failure is logged with its message and then reported through onUpgradFail.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.ContiLoginInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.ContiLoginInfoQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

/**
 * 登录task
 */
public class ContiLoginCheckTask extends SogouMapTask<ContiLoginInfoQueryParams, Void, ContiLoginInfoQueryResult> {
    private ContiLoginCheckListener mListener;
    
    public ContiLoginCheckTask(Context context, ContiLoginCheckListener listener) {
        super(context);
        mListener = listener;
    }
    public ContiLoginCheckTask(Context context, boolean isCancelable, boolean isShowProgress, ContiLoginCheckListener listener) {
        super(context, isCancelable, isShowProgress);
        // Only this constructor sets a progress message; the two-argument one keeps whatever the
        // base task uses.
        this.setMessage("正在获取用户信息");
        mListener = listener;
    }
    

    @Override
    protected ContiLoginInfoQueryResult executeInBackground(ContiLoginInfoQueryParams... params) throws Throwable {
        // Only the first element is read, so execute needs at least one params object.
        ContiLoginInfoQueryParams mParams = params[0];
        return ComponentHolder.getContiLoginInfoCheckService().query(mParams);
    }
    @Override
    protected void onFailed(Throwable ex) {
        // getMessage may return null, in which case the log line ends in "null".
        SogouMapLog.e("contilogin", "onFailed return"+ex.getMessage() );
        if (mListener != null) {
            mListener.onUpgradFail();
        }
    }
    @Override
    protected void onSuccess(ContiLoginInfoQueryResult data) {
        if (mListener != null) {
            mListener.onUpgradeAvailable(data);
        }
    }
    public interface ContiLoginCheckListener {
        public void onUpgradeAvailable(ContiLoginInfoQueryResult upgrade);

        public void onUpgradFail();

    }

}
