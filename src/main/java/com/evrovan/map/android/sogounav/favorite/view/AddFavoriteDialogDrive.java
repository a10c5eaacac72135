/*
 * Saves a driving route as a favorite. The constructor copies the typed start and end names onto
 * the route as aliases. getText() prefills either the route's custom title or one generated and
 * cached on the route. Confirming the dialog or calling saveWithOutHint() needs a share URL on the
 * route; when the route has none, it is fetched asynchronously and saving resumes in
 * mUrlBuildListener. addFavor stores the item locally, shows a toast, notifies the listener and
 * posts a subscribe request for the route on a background thread.
 */
package com.evrovan.map.android.sogounav.favorite.view;

import android.app.Activity;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.SogouMapTask;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.tiny.TinyUrlDrive;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.route.drive.DriveContainer;
import com.evrovan.map.android.sogounav.route.drive.DriveTextParseTool;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveFavorQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveFavorQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class AddFavoriteDialogDrive extends AddFavoriteDialog {
	private static final String TAG = "AddFavoriteDialogDrive";
	/**
	 * getText(), onAddClicked() and saveWithOutHint() dereference this and its scheme without
	 * checks, so both must be non-null before they are called.
	 */
	private DriveContainer mDriveData;
	private MainActivity mMainActivity;

	public AddFavoriteDialogDrive(BasePage page, DriveContainer driveData, AddFavorListener listener) {
		super(page.getActivity(), listener);
		mMainActivity = (MainActivity) page.getActivity();

		// 用起终点的输入名称作为路线的别名
		mDriveData = driveData;
		// An alias is set only when the scheme has that endpoint and the matching input point has
		// a name; otherwise the existing alias is kept.
		if(mDriveData != null && mDriveData.getDriveScheme() != null){
			Poi start = mDriveData.getDriveScheme().getStart();
			Poi end = mDriveData.getDriveScheme().getEnd();

			if(start != null){
				if(mDriveData.getStartPoi() != null){
					InputPoi startPoi = mDriveData.getStartPoi();
					if (!NullUtils.isNull(startPoi.getName())) {
						mDriveData.getDriveScheme().setStartAlias(startPoi.getName());
					}
				}
			}

			if(end != null){
				if(mDriveData.getEndPoi() != null){
					InputPoi endPoi = mDriveData.getEndPoi();
					if (!NullUtils.isNull(endPoi.getName())) {
						mDriveData.getDriveScheme().setEndAlias(endPoi.getName());
					}
				}
			}
		}
	}

	@Override
	protected String getText() {
		// A title already stored on the route wins; only an empty or missing one is regenerated.
		RouteInfo scheme = mDriveData.getDriveScheme();
		if (scheme.getCustomTilte() != null && scheme.getCustomTilte().length() > 0) {
			return scheme.getCustomTilte();
		}
		DriveTextParseTool dtpt = new DriveTextParseTool(mMainActivity);
		String name = dtpt.parseCustomTilte(scheme, mDriveData.getStartPoi(), mDriveData.getEndPoi());
		// Caching the generated title on the route makes later calls return the same text.
		scheme.setCustomTilte(name);
		return scheme.getCustomTilte();
	}

	@Override
	protected void onAddClicked(String name) {
		RouteInfo route = mDriveData.getDriveScheme();
		// The title is stored before the activity check, so it changes even when saving stops
		// below.
		route.setCustomTilte(name);


		Activity ctx = SysUtils.getMainActivity();
		// Without a main activity nothing is saved and the listener is not called.
		if (ctx == null) {
			return ;
		}

		// 没有短链时先异步获取，获取成功后再收藏
		if (NullUtils.isNull(route.getFromUrl())) {
			// Asynchronous: saving continues in mUrlBuildListener once the URL arrives.
			new TinyUrlDrive(mMainActivity, mDriveData.getDriveScheme(), mDriveData.getDriveQueryParams())
			.getTinyFromUrlAsync(true, true, mUrlBuildListener);
		} else {
			addFavor(route);
		}
	}

	/**
	 * Shared by onAddClicked and saveWithOutHint. If the URL comes back empty, nothing is saved
	 * and no listener is called.
	 */
	private SogouMapTask.TaskListener<String> mUrlBuildListener = new SogouMapTask.TaskListener<String>() {
		
		@Override
		protected void onSuccess(String result, String url) {
			super.onSuccess(result, url);
			
			if (!NullUtils.isNull(url)) {
				mDriveData.getDriveScheme().setFromUrl(url);
				addFavor(mDriveData.getDriveScheme());
			}
		}
	};

	/**
	 * Same path as confirming the dialog, but the route's custom title is left as it is.
	 */
	public void saveWithOutHint(){
		RouteInfo route = mDriveData.getDriveScheme();

		Activity ctx = SysUtils.getMainActivity();
		if (ctx == null) {
			return ;
		}
		// 没有短链时先异步获取，获取成功后再收藏
		if (NullUtils.isNull(route.getFromUrl())) {
			new TinyUrlDrive(mMainActivity, mDriveData.getDriveScheme(), mDriveData.getDriveQueryParams())
			.getTinyFromUrlAsync(true, true, mUrlBuildListener);
		} else {
			addFavor(route);
		}
	}

	protected void addFavor(RouteInfo route) {
		if (route == null) {
			return ;
		}
		FavorSyncDrive item = new FavorSyncDrive();
		item.setDriveScheme(route);

		// The return value is not checked; the toast and onFavorAdded follow in every case.
		FavoriteAgent.addLineFavorite(item);

		SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_line_favor_succer), Toast.LENGTH_SHORT).show();
		if (mListener != null) {
			mListener.onFavorAdded();
		}
		String routeId = route.getRouteId();
		// The server subscription is requested only for routes that carry a route ID.
		if (routeId != null && routeId.length() > 0) {
			subFavorDriveLineToServer(true, routeId);
		}
	}

	private void subFavorDriveLineToServer(boolean issub, final String routeId) {
		if (NullUtils.isNull(routeId)) {
			return ;
		}
		// The network query runs off the main thread. Exceptions are printed only and do not reach
		// the listener.
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// 初始化查询参数
					DriveFavorQueryParams params = new DriveFavorQueryParams();
					params.setRouteId(routeId);
					// issub true sends removeFavor false, which is a subscribe request.
					params.setRemoveFavor(!issub);
					new DriveFavorQueryImpl(MapConfig.getInstance().getDriveQueryInfo().getSubscribeUrl()).query(params);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	protected int getEditTitle() {
		return R.string.sogounav_favorites_dialog_title_drive;
	}
}
