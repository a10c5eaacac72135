/*
 * Fetches traffic-violation records for the current user. executeInBackground writes the user id,
 * token and sgid from UserManager onto the caller's params before querying the violations service.
 * Both completion paths report through the single GetViolationsListener callback. It receives -1
 * when the result is null or the query threw. It receives 0 with hasData true when status is 0,
 * and otherwise the server status with hasData false. cancelTask clears the listener before
 * cancelling, so later completion callbacks find none to call.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsParams;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.TrafficViolationsQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationCityInfo;
import com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.ViolationInfo;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.List;

public class ViolationsQueryTask extends SogouMapTask<TrafficViolationsParams, Void, TrafficViolationsQueryResult> {

    private GetViolationsListener mListener;
    private Context mContext;
    
    public interface GetViolationsListener {
        /**
         * errorCode is -1 for no result or an exception, and in that case both lists are null.
         */
        void onGetViolationsFinish(List<ViolationInfo> infos, List<ViolationCityInfo> cityInfo, int errorCode, boolean hasData);
    }

    public ViolationsQueryTask (Context context, boolean showdialog, boolean cancelable, GetViolationsListener listener) {
        super(context, showdialog, cancelable);
        mContext = context;
        mListener = listener;
        setMessage("正在获取数据");
    }

    /**
     * The listener is cleared before cancel so that any completion callback still arriving sees
     * null and stays silent.
     */
    public void cancelTask() {
        mListener = null;
        this.cancel(true);
    }
    
    @Override
    protected TrafficViolationsQueryResult executeInBackground(TrafficViolationsParams... params) throws Throwable {
        TrafficViolationsParams param = params[0];
        
        // These three fields are overwritten on the caller's params object, so the request always
        // carries the current user's credentials whatever the caller set.
        UserData userData = UserManager.getUserData();
        param.setUserId(userData.getUserId());
        param.setUserTocken(userData.getUserToken());
        param.setUserSgid(userData.getSgid());
        return ComponentHolder.getTrafficViolationsService().query(param);
    }

    @Override
    protected void onSuccess(TrafficViolationsQueryResult result) {
        super.onSuccess(result);
        if ( NullUtils.isNull(result) ) {
            if (mListener != null) {
                mListener.onGetViolationsFinish(null, null, -1, false);
            }
            return;
        }
            
        // On a nonzero status the lists are still forwarded as the server sent them, with hasData
        // false.
        if (result.getStatus() == 0) {
            if (mListener != null) {
                mListener.onGetViolationsFinish(result.getViolationInfos(), result.getViolationCityInfos(), 0, true);
            }
        } else {
            if (mListener != null) {
                mListener.onGetViolationsFinish(result.getViolationInfos(), result.getViolationCityInfos(), result.getStatus(), false);
            }
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    protected void onFailed(Throwable e) {
        // The listener is notified before the base failure handling runs.
        if (mListener != null) {
            mListener.onGetViolationsFinish(null, null, -1, false);
        }
        super.onFailed(e);
    }
    
    
    
}
