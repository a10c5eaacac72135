/*
 * Runs a third-party login query against a URL given at construction, using User3rdLoginQueryImpl,
 * and returns its result to the base task. The tag on the task is always this class's own TAG.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.mobile.mapsdk.protocol.user.User3rdLoginQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.user.User3rdLoginQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.User3rdLoginQueryResult;

public class User3rdLoginQueryTask extends SogouMapTask<User3rdLoginQueryParams, Void, User3rdLoginQueryResult> {

    private String TAG = "User3rdLoginQueryTask";
    private String url;

    public User3rdLoginQueryTask(Context paramContext,String url) {
        super(paramContext, false, 0, true, null);
        this.url = url;
    }

    /**
     * @param tag
     * @see com.evrovan.map.android.maps.async.SogouMapTask#setTag(java.lang.String)
     */
    @Override
    public SogouMapTask<User3rdLoginQueryParams, Void, User3rdLoginQueryResult> setTag(final String tag) {
        // The argument is ignored, and every call sets the fixed TAG string instead, so all
        // instances share one tag.
        return super.setTag(TAG);
    }

    protected final static int Wrong = 0;

    protected final static int Success = 1;

    /**
     * @param params
     * @return
     * @throws Throwable
     * @see com.evrovan.map.android.maps.async.SogouMapAsyncTask#executeInBackground(java.lang.Object[])
     */
    @Override
    protected User3rdLoginQueryResult executeInBackground(User3rdLoginQueryParams... params) throws Throwable {
        // An empty params array is allowed: a new default User3rdLoginQueryParams is sent instead
        // of failing on index 0.
        return new User3rdLoginQueryImpl(url).query(params.length == 0 ? new User3rdLoginQueryParams() : params[0]);
    }

}
