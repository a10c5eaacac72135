/*
 * Lists the user's past feedback in pages of 20 and lets the user open an entry's detail or write
 * new feedback. The first page is loaded when the activity is created and again on each restart.
 * The view's "more" action asks for the page after the one in the last stored result.
 * FeedBackRecordsTask builds the query parameters, runs the feedback list query, stores a
 * successful result in mFeedBackListResult and refreshes FeedBackRecordPageView. The next "more"
 * request takes its page index from that stored result.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.sdl.SDLUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.widget.dialog.CommonProgressDialog;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackEntity;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackListParams;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackListResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;

/**
 * 意见反馈记录页
 * 
 */
public class FeedBackRecordPage extends BasePage {

    FeedBackRecordPageView mPageView;
    /**
     * Routes view events: an item opens its detail, "more" loads the next page, the feedback
     * button opens the compose page, and refresh marks the update flag as read.
     */
    FeedBackRecordPageView.ViewListener mViewClickListener = new FeedBackRecordPageView.ViewListener() {

        @Override
        public void onItemClick(FeedBackEntity entity, View view,
                int position) {
            // The id goes into the "fbid" entry that FeedBackDetailPage reads; an entry without an
            // id shows an unknown-error toast instead.
            String fbid = entity.getFbid();
            if (NullUtils.isNotNull(fbid)) {
                Bundle data = new Bundle();
                data.putString("fbid", fbid);
                SysUtils.startPage(FeedBackDetailPage.class, data);
            } else {
                SogouMapToast.makeText(R.string.sogounav_error_unknown, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onMoreClick() {
            getFeedBackRecordsMore();
        }

        @Override
        public void onBackClick() {
            onBackPressed();
        }

        @Override
        public void onFeedbackButtonClick() {
            // When the SysUtils connection flag is set, SDLUtils shows its safe dialog instead of
            // opening FeedBackPage.
            if (SysUtils.getFordConnection()) {
                SDLUtils.showSafeDialog();
            } else {
                SysUtils.startPage(FeedBackPage.class, null);
            }
        }

        @Override
        public void onRefresh() {
            // Refresh only marks the feedback update flag as read; it does not reload the list.
            ComponentHolder.getUpdateChecker().setUpdateFlagReaded(UpdateChecker.FlagItem.UpdateFlag_feedBack, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        mPageView = new FeedBackRecordPageView(getActivity(), this,
                mViewClickListener);
        return mPageView;
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        getFeedBackRecords();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each restart reloads page 0 with the progress dialog.
        getFeedBackRecords();
    }

    @Override
    protected void initPageData() {

    }

    /**
     * Last successful, non-null result from any page; getFeedBackRecordsMore reads its request to
     * find the next page index.
     */
    private FeedBackListResult mFeedBackListResult;
    private void getFeedBackRecords() {
        FeedBackRecordsTask task = new FeedBackRecordsTask(
                getActivity(), true, 0, 0);
        task.execute();
    }

    private void getFeedBackRecordsMore() {
        // Before any successful load there is nothing to continue from, so "more" does nothing.
        if(mFeedBackListResult == null || mFeedBackListResult.getRequest() == null){
            return;
        }
       // Example: if the stored result came from page 2, this requests page 3 with no progress
       // dialog.
       int pageIdx = mFeedBackListResult.getRequest().getPageIndex();
       int nextPageIndex = pageIdx+1;
       FeedBackRecordsTask task = new FeedBackRecordsTask(getActivity(),
               false, nextPageIndex, 0);
       task.execute();
    }
    
    private class FeedBackRecordsTask extends
            SogouMapTask<Void, Void, FeedBackListResult> {

        /**
         * Filled in the constructor and passed to the query in executeInBackground.
         */
        FeedBackListParams mParams = new FeedBackListParams();
        CommonProgressDialog mProgressDialog;
        int mPageIdx;

        public FeedBackRecordsTask(Context ctx, boolean isProgressDialog,
                int pageIdx, int pageClass) {
            super(ctx, false, true);
            // The device id is always sent; the user id only when logged in, escaped twice with
            // URLEscape.
            mParams.setDeviceid(SysUtils.getUvid());
            if (UserManager.isLoggedIn()) {
                mParams.setUserid(URLEscape.escapeTwice(UserManager.getUserData().getUserId()));
            }
            mParams.setPageIndex(pageIdx);
            // Fixed page size of 20 entries.
            mParams.setPageCount(20);
            mParams.setType(pageClass);
            mPageIdx = pageIdx;

            // Cancelling the dialog cancels a running task; onCancelled then closes the dialog and
            // refreshes the view with null.
            if (isProgressDialog) {
                mProgressDialog = new CommonProgressDialog(mTaskContext);
                mProgressDialog.setCanceledOnTouchOutside(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.setMessage("加载中...");
                mProgressDialog
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface arg0) {
                                if (isRunning()) {
                                    FeedBackRecordsTask.this.cancel(true);
                                }
                            }
                        });
            }
        }

        @Override
        protected void beforeExecute() {
            super.beforeExecute();
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
        }

        @Override
        protected FeedBackListResult executeInBackground(Void... arg0)
                throws Throwable {
            return ComponentHolder.getFeedBackListImpl().query(mParams);
        }

        @Override
        protected void onSuccess(FeedBackListResult result) {
            super.onSuccess(result);
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // A null result leaves both the view and the stored result unchanged; the second
            // argument is true only when this task loaded page 0.
            if (mPageView != null && result != null) {
                mFeedBackListResult = result;
                mPageView.refreshView(result, mPageIdx == 0);
            }
        }

        @Override
        protected void onFailed(Throwable exception) {
            super.onFailed(exception);
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (mPageView != null) {
                // A failure refreshes the view with null for this page and shows the no-data
                // toast.
                mPageView.refreshView(null, mPageIdx == 0);
            }
            SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_feedback_nodata),
                    Toast.LENGTH_LONG, R.drawable.sogounav_ic_sync_failed).show();
        }

        @Override
        protected void onExecutionComplete() {
            super.onExecutionComplete();
        }

        @Override
        protected void onCancelled() {
            // Cancellation refreshes the view the same way as a failure, but without the toast.
            super.onCancelled();
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            if (mPageView != null) {
                mPageView.refreshView(null, mPageIdx == 0);
            }
        }
    }

    @Override
    protected void restorePageStateAfterConfigChange() {

    }
}
