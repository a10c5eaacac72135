/*
 * Fetches the detail of one feedback entry in the background. The constructor fills a
 * FeedBackDetailParams with the device id, the login id when signed in, and the fbid. runQuery
 * then sends those params through the feedback detail service. The returned object is cast to
 * FeedBackDetailResult and handed to the base class's result handling through onDetailLoaded.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackDetailParams;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackDetailResult;

public class FeedBackDetailTask extends DialogAsyncTask {

	FeedBackDetailParams params = new FeedBackDetailParams();

	@Override
	protected Object runQuery(Object[] params) {
		// The varargs passed in are ignored, and the query uses only the params field set by the
		// constructor.
		return fetchDetail(new Void[0]);
	}

	@Override
	protected void onResultReady(Object object) {
		onDetailLoaded((FeedBackDetailResult) object);
	}

	@Override
	protected void onPrepare() {
		super.onPrepare();
	}

	public FeedBackDetailTask(Context context, boolean showDialog, String fbid) {
		super(context, showDialog, false);
		params.setDeviceId(com.evrovan.map.android.maps.util.MapUtils.getDeviceId());

		// When no user is logged in, no user id is set and the query carries only the device id
		// and fbid.
		if (UserManager.isLoggedIn()) {
			params.setUserId(UserManager.getLoginId(true));
		}

		params.setFbid(fbid);
	}

	protected FeedBackDetailResult fetchDetail(Void... params) {
		return (FeedBackDetailResult) ServiceLocator.getFeedbackDetailService().query(this.params);

	}

	protected void onDetailLoaded(FeedBackDetailResult result) {
		super.onResultReady(result);
	}

	@Override
	protected void onErrorReceived(Throwable t) {
		super.onErrorReceived(t);
	}

	@Override
	protected void onDismissed() {
		super.onDismissed();
	}
}
