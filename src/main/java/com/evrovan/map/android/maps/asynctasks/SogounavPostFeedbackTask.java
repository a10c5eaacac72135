/*
 * Sends a user feedback report with optional photos to the feedback service and shows a toast for
 * the outcome. executeInBackground fills a FeedBackParams with the escaped user identity, content
 * and contact text, up to three Base64 photo slots and the device key-value list from
 * getBasicParams, then queries the post-feedback service. onSuccess maps the returned status to a
 * toast. onFailed reuses onSuccess by passing null, so a thrown error shows the generic failure
 * text when mShowdialog is set.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackParams;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.BitmapUtils;
import com.evrovan.map.mobile.utils.SystemUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class SogounavPostFeedbackTask extends SogouMapTask<Void, Void, FeedBackResult> {
	/**
	 * These three fields are set only by the six-argument constructor; the one-argument
	 * constructor leaves feedback, phoneNumber and photoList null.
	 */
	private String feedback;
	private String phoneNumber;
	private List<Uri> photoList;

	public SogounavPostFeedbackTask(Page activity) {
		super(activity);
	}

	public SogounavPostFeedbackTask(Page activity, String feedback, String phoneNumber, List<Uri> photoList, boolean showDialog, boolean showFailed) {
		super(activity, showDialog, showFailed);
		this.feedback = feedback;
		this.phoneNumber = phoneNumber;
		this.photoList = photoList;
	}

	protected void beforeExecute() {
		setMessage(R.string.sogounav_feedback_posting);
	}

	@Override
	protected FeedBackResult executeInBackground(Void... params) throws Throwable {
		FeedBackParams param = new FeedBackParams();
		// User id and nickname are added only when a user is logged in and user data exists;
		// otherwise the request identifies the sender by the device id alone.
		if (UserManager.isLoggedIn() && UserManager.getUserData() != null) {
			param.setUserId(URLEscape.escapeTwice(UserManager.getUserData().getUserId()));
			String nickname = UserManager.getUserData().getUserName();
			if (nickname != null) {
				param.setNickName(URLEscape.escapeTwice(nickname));
			}
		}
		param.setDeviceId(SysUtils.getUvid());
		param.setType(0);
		param.setContent(URLEscape.escapeTwice(feedback));

		if (photoList != null && photoList.size() > 0) {
			int size = photoList.size();
			Uri uri = null;
			String encodeStr = null;
			// The list index picks the slot. Index 0 goes to pics1, index 1 to pics2, and every
			// later index to pics3. A null URI at index 0 leaves pics1 unset instead of moving
			// later photos down.
			for (int i = 0; i < size; i++) {
				uri = photoList.get(i);
				if (NullUtils.isNotNull(uri)) {
					// Picasso's get() loads the image synchronously and blocks this step, so a
					// load error is thrown out of executeInBackground as a Throwable.
					Bitmap bm = Picasso.get().load(uri).get();
					// The compressed bytes are Base64-encoded with the DEFAULT flag, which breaks
					// the output into lines.
					encodeStr = Base64.encodeToString(BitmapUtils.compressBitmap(bm, 1024), Base64.DEFAULT);
					if (NullUtils.isNotNull(encodeStr)) {
						if (i == 0) {
							param.setPics1(encodeStr);
						} else if (i == 1) {
							param.setPics2(encodeStr);
						} else {
							param.setPics3(encodeStr);
						}
					}
				}
			}
		}

		param.setLink(URLEscape.escapeTwice(phoneNumber));
		param.setBasicparams(getBasicParams(SysUtils.getApp()));
		return ComponentHolder.getPostFeedbackService().query(param);
	}

	@Override
	protected void onSuccess(FeedBackResult result) {
		// Nothing is shown unless mShowdialog is true, and this also covers failures routed here
		// from onFailed.
		if (mShowdialog) {
			if (result != null) {
				int status = result.getStatus();
				// Status 0 means success, 3 shows the server's own message, and 1 or any other
				// value shows the generic failure text; for example, status 2 falls to the default
				// case.
				switch (status) {
				case 0:
					SogouMapToast.makeText(R.string.sogounav_feedback_post_success, Toast.LENGTH_LONG).show();
					break;
				case 1:
					SogouMapToast.makeText(R.string.sogounav_feedback_post_failed, Toast.LENGTH_LONG).show();
					break;
				case 3:
					SogouMapToast.makeText(result.getMessage(), Toast.LENGTH_LONG).show();
					break;
				default:
					SogouMapToast.makeText(R.string.sogounav_feedback_post_failed, Toast.LENGTH_LONG).show();
					break;
				}
			} else {
				SogouMapToast.makeText(R.string.sogounav_feedback_post_failed, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onFailed(Throwable t) {
		// Passing null sends every thrown error to the null branch of onSuccess, so all failures
		// show the same toast and the Throwable is not examined.
		onSuccess(null);
	}

	/**
	 * Builds the common device and app fields. The capacity of 9 is only a size hint, and the list
	 * can grow to 13 entries when city and location are present.
	 */
	private List<BasicNameValuePair> getBasicParams(Context ctx) {
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>(9);

		addParam("device", SystemUtil.getDeviceId(ctx), postParameters);
		addParam("uvid", SysUtils.getUvid(), postParameters);
		addParam("os", "Android", postParameters);
		addParam("manufacturer", android.os.Build.MANUFACTURER, postParameters);
		addParam("platform", android.os.Build.VERSION.RELEASE, postParameters);
		addParam("product", MapConfig.getInstance().getProductName(), postParameters);

		addParam("version", SystemUtil.getVersionCode(ctx) + "", postParameters);
		addParam("apptype", "phone", postParameters);

		addParam("bsns", SysUtils.getBsns(), postParameters);
		addParam("edt", SysUtils.getBsnsEdt(), postParameters);

		// City and location are added only when a main activity exists. The city is escaped twice
		// only when it is non-empty, and addParam drops it if it is null.
		MainActivity activity = SysUtils.getMainActivity();
		if (activity != null) {
			String city = activity.getCurrentCity();
			if (NullUtils.isNotNull(city)) {
				city = URLEscape.escapeTwice(city);
			}
			addParam("city", city, postParameters);

			addParam("loc", activity.getLocationInfoForLog(), postParameters);
		}

		addParam("model", android.os.Build.MODEL, postParameters);
		return postParameters;
	}

	/**
	 * A pair with a null key or value is skipped instead of added, so absent device values simply
	 * leave that key out of the request.
	 */
	private void addParam(String key, String value, List<BasicNameValuePair> postParameters) {
		if (key != null && value != null) {
			postParameters.add(new BasicNameValuePair(key, value));
		}
	}

}
