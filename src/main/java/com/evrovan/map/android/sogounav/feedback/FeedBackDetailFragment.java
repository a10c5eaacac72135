/*
 * Shows the detail of one feedback entry. The "fbid" string argument drives a FeedBackDetailTask,
 * and its result or failure goes to a FeedBackDetailPageView created in onCreate. The page view
 * reports back and retry through the Callback field, and retry repeats the same argument lookup.
 * When the argument is non-empty, a request starts from both onActivityCreated and onStart, so the
 * detail is fetched again on each start of the page.
 */
package com.evrovan.map.android.sogounav.feedback;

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
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackDetailResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class FeedBackDetailFragment extends BasePage {

	FeedBackDetailPageView pageView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pageView must exist before createView runs, because the whole layout is delegated to it.
		pageView = new FeedBackDetailPageView(pageListener);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return pageView.createView(inflater, container, savedInstanceState);
	}

	/**
	 * This field is initialized with the instance, so it is already set when onCreate hands it to
	 * the page view.
	 */
	FeedBackDetailPageView.Callback pageListener = new FeedBackDetailPageView.Callback() {

		@Override
		public void onBack() {
			FeedBackDetailFragment.this.onBackPressed();
		}

		@Override
		public void onRetry() {
			loadFromArguments();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.onRestoreState(savedInstanceState);
		if (null != getArguments()) {
			// A null or empty fbid starts no request and leaves the page view unchanged.
			String fbid = getArguments().getString("fbid");
			if (EmptyUtils.isNotEmpty(fbid)) {
				this.requestDetail(fbid);
			}
		}
	}

	@Override
	protected void onOrientationChanged() {
	}

	@Override
	public void onStart(Bundle arg0) {
		super.onStart(arg0);

		loadFromArguments();
	}

	/**
	 * Shares the argument check of onActivityCreated, so onStart and a retry behave the same way:
	 * no arguments or no fbid means no request.
	 */
	private void loadFromArguments() {
		if (null != getArguments()) {
			String fbid = getArguments().getString("fbid");
			if (EmptyUtils.isNotEmpty(fbid)) {
				this.requestDetail(fbid);
			}
		}
	}

	@Override
	protected void onLayoutRefresh() {
		// not handle
	}

	private void requestDetail(String fbid) {
		// The task is built with showDialog true. Success passes the result to the page view, and
		// an error passes null to the view and shows a long no-data toast.
		new FeedBackDetailTask(getActivity(), true, fbid).setCallback(new DialogAsyncTask.Callback2<FeedBackDetailResult>() {

			@Override
			protected void onResult2(String tag, FeedBackDetailResult result) {
				super.onResult2(tag, result);
				if (pageView != null) {
					pageView.showResult(result);
				}
			}

			@Override
			protected void onError(String tag, Throwable e) {
				super.onError(tag, e);
				if (pageView != null) {
					// The cast selects the FeedBackDetailResult parameter type for the null
					// argument.
					pageView.showResult((FeedBackDetailResult) null);
				}

				CustomToast.showText(
						MapUtils.getStringById(R.string.sogounav_feedback_nodata),
						Toast.LENGTH_LONG,
						R.drawable.sogounav_ic_sync_failed).show();
			}
		}).execute(new Void[0]);
	}
}
