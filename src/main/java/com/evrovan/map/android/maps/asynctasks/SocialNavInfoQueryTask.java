/*
 * Sends a social-navigation info query to its service in the background and returns the reply cast
 * to SocialNavInfoQueryResult. It defines no success or failure hooks of its own, so handling the
 * result is left to the base task.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryResult;

public class SocialNavInfoQueryTask extends
        SogouMapTask<SocialNavInfoQueryParams, Void, SocialNavInfoQueryResult> {

    public SocialNavInfoQueryTask(Context ctx) {
        super(ctx);
    }

    /**
     * Lets the caller choose whether a dialog is shown and whether the task can be cancelled; the
     * one-argument constructor leaves both to the base class defaults.
     */
    public SocialNavInfoQueryTask(Context ctx, boolean showDailog,
            boolean cancelable) {
        super(ctx, showDailog, cancelable);
    }

    @Override
    protected SocialNavInfoQueryResult executeInBackground(
            SocialNavInfoQueryParams... params) throws Throwable {
        // Only the first param is used, so executing with no params throws.
        SocialNavInfoQueryParams param = params[0];
        return (SocialNavInfoQueryResult) ComponentHolder.getSocialNavInfoQueryService().query(param);
    }

}
