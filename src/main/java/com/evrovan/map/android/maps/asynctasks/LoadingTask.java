/*
 * Builds a tiny URL in the background from a TinyUrlBuilder while a loading message is shown, and
 * hands the result on through the callback given to the base class. An empty result is treated as
 * an error, which is toasted only when the dialog is enabled.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.tinyurl.TinyUrlBuilder;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

public class LoadingTask extends DialogAsyncTask<TinyUrlBuilder, Void, String> {

    public LoadingTask(Context context, boolean showsDialog, boolean isCancelable, Callback2<String> callback) {
        super(context, showsDialog, isCancelable, callback);
    }

    @Override
    protected void onPrepare() {
        setDialogMessageRes(R.string.sogounav_loading_content);
    }

    @Override
    protected String runQuery(TinyUrlBuilder... urlBuilder) {
        // Only the first builder is used.
        return urlBuilder[0].buildTinyUrl();
    }

    @Override
    protected void onResultReady(String nodeId) {
        // A null or empty result goes to the error path with a null throwable, which ErrorToaster
        // turns into its default unknown-error text.
        if (EmptyUtils.isEmpty(nodeId))
            onErrorReceived(null);
    }

    @Override
    protected void onErrorReceived(Throwable throwable) {
        if (showDialog) {
            ErrorToaster.showError(context, throwable);
        }
    }
}
