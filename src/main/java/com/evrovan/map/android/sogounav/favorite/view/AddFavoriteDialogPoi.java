/*
 * Adds a point of interest to the favorites. On confirm, a point with neither uid nor dataId has
 * the typed text set as its name; any other point gets it as its custom name. doSave() then marks
 * the item unsynced, adds it through FavoriteAgent, refreshes the favorites model and calls
 * onFavorAdded or onFail.
 */
package com.evrovan.map.android.sogounav.favorite.view;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public class AddFavoriteDialogPoi extends AddFavoriteDialog {
	private FavorSyncPoiBase mPoi;
	/**
	 * Holds the same listener as mListener; only this copy is used for the result callbacks.
	 */
	private AddFavorListener mAddFavorListener;

	public AddFavoriteDialogPoi(BasePage page, FavorSyncPoiBase poi, AddFavorListener listener) {
		super(page.getActivity(), listener);
		this.mPoi = poi;
		this.mAddFavorListener = listener;
	}

	@Override
	protected String getText() {
		if (mPoi == null) {
			return "";
		}
		return mPoi.getPoi().getName();
	}

	@Override
	void onAddClicked(String name) {

		// Example: a location-only point confirmed as " My position " equals the trimmed "my
		// position" string, so it is renamed to the input-history name.
		if (NullUtils.isNull(mPoi.getPoi().getUid())
				&& NullUtils.isNull(mPoi.getPoi().getDataId())) {
			String myPoistion = SysUtils.getString(R.string.sogounav_common_my_position);
			if (myPoistion.equals(name.trim())) {
				String customName = SysUtils.getString(R.string.sogounav_input_history_name);
				name = customName;
			}
			mPoi.getPoi().setName(name);
		} else {
			mPoi.setCustomName(name);
		}
		doSave();
	}

	/**
	 * Saves without applying any typed name.
	 */
	public void saveWithOutRemark() {
		doSave();
	}
	
	protected void doSave(){
		mPoi.setSynced(false);
		// Success needs both the add call and the follow-up lookup by local ID and uid to return
		// true.
		if (FavoriteAgent.addPoiFavorite(mPoi, true, false) && FavoriteAgent.hasPoiFavorite(mPoi.getLocalId(), mPoi.getPoi().getUid())) {

			// 更新我的界面收藏数据

			ComponentHolder.getFavoritesModel().addFavorInfo(mPoi);
			ComponentHolder.getFavoritesModel().showFavorPoi(mPoi);

			if (mAddFavorListener != null){
				mAddFavorListener.onFavorAdded();
			}
		} else {
			if (mAddFavorListener != null){
				mAddFavorListener.onFail();
			}
		}
	}

	@Override
	protected int getDialogTitle() {
		return R.string.sogounav_add_favorite_label;
	}

	@Override
	protected int getEditTitle() {
		return R.string.sogounav_common_mark;
	}

	@Override
	protected int getPositiveButtonText() {
		return R.string.sogounav_common_confirm;
	}

}
