/*
 * Runs a drive route query in the background with an optional searching dialog and reports to a
 * DriveQueryCallback. runQuery stores the first params in taskParams and sends them to the drive
 * query service. A result goes through the base handling and then to onSuccess. An error shows a
 * toast on the UI thread and calls onFailure. Cancellation calls onStart.
 */
package com.evrovan.map.android.maps.asynctasks;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.navi.drive.DriveQueryCallback;
import com.evrovan.org.chromium.ui.R;

public class DriveQueryTask extends DialogAsyncTask {

    private DriveQueryCallback<DriveQueryResult> listener;

    public DriveQueryTask(MainActivity mainActivity, boolean showDialog, DriveQueryCallback<DriveQueryResult> listener) {
        super(mainActivity, showDialog, 1, true, null);
        this.listener = listener;
    }

    // The base class is used raw, so route to the typed methods.
    @Override
    protected Object runQuery(Object[] params) {
        // The caller's params must be a DriveQueryParams array.
        return runQuery((DriveQueryParams[]) params);
    }

    @Override
    protected void onResultReady(Object result) {
        handleResult((DriveQueryResult) result);
    }

    @Override
    protected void onPrepare() {
        // Sets the dialog text before the query runs.
        setDialogMessageRes(R.string.sogounav_searching);
    }

    protected DriveQueryResult runQuery(DriveQueryParams... params) {
        // Only the first params object is stored and sent, and an empty array throws here.
        taskParams = params[0];
        return (DriveQueryResult) ServiceLocator.getDriveQueryService().execute(params[0]);
    }

    @Override
    protected void onErrorReceived(final Throwable t) {
        // The toast runs on the UI thread, and any exception it throws is caught and printed. The
        // listener call below still happens when the toast fails.
        UiThread2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ErrorToaster.showError(context, t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        if (listener != null) {
            // No result object exists on error, so null is passed as the second argument.
            listener.onFailure(t, null);
        }
    }

    protected void handleResult(DriveQueryResult result) {
        super.onResultReady(result);
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(listener != null) {
            listener.onStart();
        }
    }

}
