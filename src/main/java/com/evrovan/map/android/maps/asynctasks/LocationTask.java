/*
 * Builds a location query from a point, an action and an optional city, runs it off the main
 * thread through the location query component, and logs the outcome. The constructor fills mParams
 * once, so executeInBackground sends exactly what was set at construction time. The user id is
 * added only if a user is logged in when the task is created.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.location.LocationQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.location.LocationQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.URLEncoder;

public class LocationTask extends SogouMapTask<Void, Void, LocationQueryResult> {
    private static final String TAG = "LocationTask";

    private LocationQueryParams mParams = new LocationQueryParams();

    public LocationTask(Context context, String action, float x, float y, String city) {
        super(context);
        if (UserManager.isLoggedIn()) {
            mParams.setUserId(UserManager.getUserData().getUserId());
        }
        mParams.setAction(action);
        StringBuffer sb = new StringBuffer();
        // The location is sent as text, so x=1.5 and y=2.0 become "x:1.5,y:2.0".
        sb.append("x:").append(x).append(",").append("y:").append(y);
        mParams.setLocation(sb.toString());
        // A city that NullUtils.isNull reports is left unset. Any other city is escaped twice
        // before it is stored.
        if (!NullUtils.isNull(city)) {
            mParams.setCity(URLEncoder.escapeTwice(city));
        }
    }

    @Override
    protected LocationQueryResult executeInBackground(Void... params) throws Throwable {
        return ComponentHolder.getLocationQueryImpl().query(mParams);
    }

    protected void onSuccess(LocationQueryResult result) {
        super.onSuccess(result);
        SogouMapLog.v(TAG, "status:" + result.getStatus() + "   msg:" + result.getMsg());
    }

    protected void onFailed(Throwable t) {
        super.onFailed(t);
        SogouMapLog.v(TAG, "failed");
    }
}
