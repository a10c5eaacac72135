/*
 * Queries social navigation route info through the social nav service, using the parameters passed
 * to execute or startTask, with no progress dialog.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.content.Context;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryResult;

/**
 * 查询社交导航路线信息
 */
public class SocialNavInfoTask extends
		DialogAsyncTask<SocialNavInfoQueryParams, Void, SocialNavInfoQueryResult> {

	public SocialNavInfoTask(Context context) {
		super(context);
	}

	@Override
	protected SocialNavInfoQueryResult runQuery(
			SocialNavInfoQueryParams... _params) {
		// Needs at least one argument. With none, the index error is caught by doInBackground and
		// reported through handleError.
		SocialNavInfoQueryParams param = _params[0];
		return (SocialNavInfoQueryResult) ServiceLocator.getSocialNavService().query(param);
	}

}
