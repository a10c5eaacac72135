/*
 * Lists the user's feedback records page by page and opens the detail page or the new-feedback
 * page. FeedBackListTask queries the feedback list service and passes each result to
 * FeedBackRecordPageView. lastResult keeps the latest non-null result so the footer can request
 * the next page index. Each start reloads page 0 with a cancelable loading dialog, while later
 * pages load without one. An item click passes the item's fbid to FeedBackDetailFragment under the
 * same "fbid" key that page reads.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.widget.dialog.ProcessDialog;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackItem;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackListParams;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackListResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FeedBackRecordFragment extends BasePage {

	FeedBackRecordPageView recordPageView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recordPageView = new FeedBackRecordPageView(pageListener);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return recordPageView.createView(inflater, container, savedInstanceState);
	}
	
	/**
	 * Created with the instance, so onCreate can already pass it to the page view.
	 */
	FeedBackRecordPageView.Callback pageListener = new FeedBackRecordPageView.Callback() {

		@Override
		public void onItemClick(FeedBackItem item, View view, int position) {
			String fbid = item.getFbid();
			// An item without an fbid cannot open a detail page, so an unknown-error toast shows
			// instead.
			if (EmptyUtils.isNotEmpty(fbid)) {
				Bundle bundle = new Bundle();
				bundle.putString("fbid", fbid);
				MapUtils.openPage(FeedBackDetailFragment.class, bundle);
			} else {
				CustomToast.showResText(R.string.sogounav_error_unknown, Toast.LENGTH_LONG).show();
			}
		}

		@Override
		public void onFooterClick() {
			loadNextPage();
		}

		@Override
		public void onBack() {
			FeedBackRecordFragment.this.onBackPressed();
		}

		@Override
		public void onFeedbackClick() {
			MapUtils.openPage(FeedBackFragment.class, null);
		}

		@Override
		public void onDataLoaded() {
			// Whenever the view reports loaded data, the feedback flag on the update checker is
			// set to true.
			ServiceLocator.getUpdateChecker()
			.setFlag(UpdateChecker.FlagItem.UpdateFlag_feedBack, true);
		}
	};
	
	@Override
	public void onStart(Bundle arg0) {
		super.onStart(arg0);
		
		// The first page is requested on each start, so the list is fresh when the page comes back.
		loadFirstPage();
	}
	
	/**
	 * Null until the first non-null result arrives. It is replaced only by later non-null results,
	 * so failures keep the previous one.
	 */
	private FeedBackListResult lastResult;
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	private void loadFirstPage() {
		new FeedBackListTask(getActivity(), true, 0, 0).execute(new Void[0]);
	}
	
	private void loadNextPage() {
		// Nothing loads until a result with its request exists. The next index is that request's
		// index plus one, so after page 0 it asks for page 1.
		if (lastResult == null) {
			return;
		}
		
		if (lastResult.getRequest() == null) {
			return;
		}
		
		int pageIndex = lastResult.getRequest().getPageIndex() + 1;
		
		// showDialog is false, so pages after the first load without the ProcessDialog.
		new FeedBackListTask(getActivity(), false, pageIndex, 0).execute(new Void[0]);
	}
	
	/**
	 * Page 0 and later pages share this task. pageIndex == 0 tells the view whether the result
	 * belongs to the first page.
	 */
	private class FeedBackListTask extends DialogAsyncTask {

		FeedBackListParams params = new FeedBackListParams();
		int pageIndex;
		ProcessDialog loadingDialog;
		public FeedBackListTask(Context context, boolean showDialog, int pageIndex, int type) {
			// showDialog is not passed to the base constructor. It only decides whether the
			// ProcessDialog below is created.
			super(context, false, true);

			params.setDeviceId(com.evrovan.map.android.maps.util.MapUtils.getDeviceId());
			if (UserManager.isLoggedIn()) {
				params.setUserId(UserManager.getLoginId(true));
			}
			
			params.setPageIndex(pageIndex);
			// Each request asks for 20 items, and both callers pass type 0.
			params.setPageCount(20);
			params.setType(type);
			
			this.pageIndex = pageIndex;
			
			if (showDialog) {
				loadingDialog = new ProcessDialog(this.context);
				loadingDialog.setCanceledOnTouchOutside(true);
				loadingDialog.setCancelable(true);
				loadingDialog.setMessage("加载中...");
				// Canceling the dialog, by back or by an outside touch, cancels the task if it is
				// still running.
				loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					
					@Override
					public void onCancel(DialogInterface dialog) {
						if (FeedBackListTask.this.isRunning()) {
							FeedBackListTask.this.cancel(true);
						}
					}
				});
			}
		}

		protected FeedBackListResult fetchList(Void... params) {
			return (FeedBackListResult) ServiceLocator.getFeedbackListService().query(this.params);
		}
		
		protected void onListLoaded(FeedBackListResult result) {
			super.onResultReady(result);
			
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			
			// A null result neither replaces lastResult nor reaches the view, but the dialog is
			// still dismissed.
			if (recordPageView != null && result != null) {
				lastResult = result;
				recordPageView.showResult(result, pageIndex == 0);
			}
		}
		
		@Override
		protected void onErrorReceived(Throwable t) {
			super.onErrorReceived(t);
			
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			
			if (recordPageView != null) {
				// A failure gives the view null with the same first-page flag and also shows the
				// no-data toast.
				recordPageView.showResult(null, pageIndex == 0);
			}
			
			CustomToast.showText(
					MapUtils.getStringById(R.string.sogounav_feedback_nodata), 
					Toast.LENGTH_LONG, 
					R.drawable.sogounav_ic_sync_failed).show();
		}
		
		@Override
		protected void onDismissed() {
			super.onDismissed();
		}
		
		@Override
		protected void onPrepare() {
			super.onPrepare();
			if (loadingDialog != null) {
				loadingDialog.show();
			}
		}
		
		@Override
		protected void onCancelled() {
			super.onCancelled();
			
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			
			if (recordPageView != null) {
				// Cancellation gives the view null like an error does, but shows no toast.
				recordPageView.showResult(null, pageIndex == 0);
			}
		}

		@Override
		protected Object runQuery(Object[] params) {
			// Casts the varargs to Void[]. fetchList ignores them and sends the params field.
			return fetchList((Void[])params);
		}

		@Override
		protected void onResultReady(Object object) {
			onListLoaded((FeedBackListResult) object);
		}
	}

	@Override
	protected void onOrientationChanged() {
		// not handle
	}

	@Override
	protected void onLayoutRefresh() {
		// not handle
	}
}
