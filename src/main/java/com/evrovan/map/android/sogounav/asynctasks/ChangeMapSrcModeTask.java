/*
 * Deletes a fixed navigation data directory on external storage in the background and tells the
 * listener whether the deletion worked. A true result leads to the completion callback, while
 * false, null or a thrown error lead to the failure callback.
 */
package com.evrovan.map.android.sogounav.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.utils.FileUtil;

public class ChangeMapSrcModeTask extends SogouMapTask<Void, Void, Boolean> {

	public interface changeMapSrcModeListener {
		void onChnageComplete();

		void onChaneFailed();
	}

	private changeMapSrcModeListener mListener = null;

	/**
	 * This task can never be cancelled; the caller decides only whether progress is shown.
	 */
	public ChangeMapSrcModeTask(Context context, changeMapSrcModeListener listener, boolean showProgress) {
		super(context, showProgress, false);
		mListener = listener;
	}

	@Override
	protected void beforeExecute() {
		setMessage(R.string.sogounav_change_map_src_mode);
	}

	@Override
	protected Boolean executeInBackground(Void... param) throws Throwable {

		// The result is whatever FileUtil.deleteFile reports for the fixed path.
		return FileUtil.deleteFile("/mnt/sdcard/SogouNav/");
	}

	@Override
	protected final void onSuccess(Boolean response) {
		// Boolean.TRUE.equals treats a null result as failure instead of throwing while unboxing.
		if (Boolean.TRUE.equals(response)) {
			mListener.onChnageComplete();
		} else {
			mListener.onChaneFailed();
		}
	}

	@Override
	protected void onFailed(Throwable exp) {
		if (mListener != null) {
			mListener.onChaneFailed();
		}
	}

}
