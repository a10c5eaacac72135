/*
 * Queries traffic violations for the logged-in user and reports the outcome through a single
 * listener method. runQuery fills the caller's params with the login id, token and sgid just
 * before the request. The result maps to success only when its status is 0, and an empty result or
 * an error maps to status -1 with null lists. detachListener stops later reports and cancels the
 * task.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationCityInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

public class TrafficViolationsTask extends DialogAsyncTask {

    private Context ownerContext;
    private TrafficViolationsListener listener;

    public static interface TrafficViolationsListener {
        public void onResult(List<ViolationInfo> result, List<ViolationCityInfo> cityInfos, int statusCode, boolean isSuccess);
    }

    public TrafficViolationsTask(Context ctx, boolean showMsgBar, boolean isColudCancel, TrafficViolationsListener listener) {
        super(ctx, showMsgBar, isColudCancel);
        ownerContext = ctx;
        this.listener = listener;
        // The dialog text is set once, when the task is created.
        setDialogMessage("正在获取数据");
    }

    /**
     * The listener is cleared before cancel, so callbacks that arrive afterwards find it null and
     * report nothing.
     */
    public void detachListener() {
        listener = null;
        cancel(true);
    }

    // The base class is used raw, so route to the typed methods.
    @Override
    protected Object runQuery(Object[] params) {
        // Only the first element is passed, and it must be a TrafficViolationsParams.
        return runQuery((TrafficViolationsParams) params[0]);
    }

    @Override
    protected void onResultReady(Object result) {
        handleQueryResult((TrafficViolationsQueryResult) result);
    }

    protected TrafficViolationsQueryResult runQuery(TrafficViolationsParams ... t) {
        TrafficViolationsParams param = t[0];
        UserData userData = UserManager.getUserData();
        // The caller's params object is changed in place, with the user fields read from
        // UserManager at run time.
        param.setUserId(UserManager.getLoginId(true));
        param.setUserTocken(userData.getToken());
        param.setUserSgid(userData.getSgid());
        return (TrafficViolationsQueryResult) ServiceLocator.getViolationService().execute(param);
    }

    protected void handleQueryResult(TrafficViolationsQueryResult result) {
        super.onResultReady(result);
        // An empty result is reported with status -1 and no lists, the same as an error.
        if (EmptyUtils.isEmpty(result)) {
            if (listener != null) {
                listener.onResult(null, null, -1, false);
            }
        } else {
            // Status 0 means success. Any other status is passed on together with whatever lists
            // the result holds, with isSuccess false.
            if (result.getStatus() == 0) {
                if (listener != null) {
                    listener.onResult(result.getViolationInfos(), result.getViolationCityInfos(), 0, true);
                }
            } else {
                if (listener != null) {
                    listener.onResult(result.getViolationInfos(), result.getViolationCityInfos(), result.getStatus(), false);
                }
            }
        }
    }

    @Override
    protected void onErrorReceived(Throwable t) {
        // The listener hears the error before the base handling runs. handleQueryResult uses the
        // reverse order.
        if (listener != null) {
            listener.onResult(null, null, -1, false);
        }
        super.onErrorReceived(t);
    }
}
