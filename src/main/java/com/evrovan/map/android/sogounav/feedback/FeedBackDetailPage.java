/*
 * Shows the details of one feedback entry, identified by the "fbid" string in the page arguments.
 * The detail is loaded with FeedBackDetailTask when the activity is created, when new arguments
 * arrive, and when the view asks for a refresh. A successful result is passed into the
 * FeedBackDetailPageView. A failure clears that view with null and shows a long no-data toast.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackDetailResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

/**
 * 反馈详情页面
 * 
 *
 */
public class FeedBackDetailPage extends BasePage{
	/**
	 * Created in onCreateView; the task callbacks check it for null, so a result that arrives with
	 * no view does not touch it.
	 */
	FeedBackDetailPageView mPageView;
	/**
	 * A refresh re-reads the fbid from the current arguments rather than keeping a copy, so it
	 * follows whatever onNewArguments last stored.
	 */
	FeedBackDetailPageView.ViewListener mViewClickListener = new FeedBackDetailPageView.ViewListener() {
		
		@Override
		public void onBackClick() {
			onBackPressed();
		}

		@Override
		public void onRefresh() {
			getFeedBackDetail();
		}
	};
	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		mPageView = new FeedBackDetailPageView(getActivity(), this, mViewClickListener);
		return mPageView;
	}
	@Override
	public void onNewArguments(Bundle arg) {
		super.onNewArguments(arg);
		// The new bundle is stored before it is read, so later refreshes through
		// getFeedBackDetail() use this fbid and not the earlier one.
		setArguments(arg);
		if(getArguments() != null){
			String fbid = getArguments().getString("fbid");
			if(NullUtils.isNotNull(fbid)){
				getFeedBackDetail(fbid);
			}
		}
	}
	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		// The first load starts here, after onCreateView has already assigned mPageView.
		getFeedBackDetail();
	}
	
	@Override
	protected void initPageData() {
		
	}
	
	@Override
	protected void restorePageStateAfterConfigChange() {
		
	}
	
	/**
	 * Does nothing when there are no arguments or NullUtils rejects the fbid.
	 */
	private void getFeedBackDetail(){
		if(getArguments() != null){
			String fbid = getArguments().getString("fbid");
			if(NullUtils.isNotNull(fbid)){
				getFeedBackDetail(fbid);
			}
		}
	}
	private void getFeedBackDetail(String id){
		FeedBackDetailTask task = new FeedBackDetailTask(getActivity(), true, id);
		task.setTaskListener(new SogouMapTask.TaskListener<FeedBackDetailResult>() {
			@Override
			protected void onSuccess(String id, FeedBackDetailResult result) {
				super.onSuccess(id, result);
				if(mPageView != null)
					mPageView.refreshFeedBackDetail(result);
			}
			@Override
			protected void onFailed(String id, Throwable e) {
				super.onFailed(id, e);
				// On failure the view is refreshed with null, and the no-data text is shown with
				// the sync-failed icon.
				if(mPageView != null)
					mPageView.refreshFeedBackDetail(null);
				SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_feedback_nodata), Toast.LENGTH_LONG, R.drawable.sogounav_ic_sync_failed).show();
			}
		});
		task.execute();
	}
}
