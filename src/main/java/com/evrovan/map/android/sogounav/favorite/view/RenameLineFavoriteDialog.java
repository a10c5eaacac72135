/*
 * Renames a saved drive or bus line. The input is prefilled with the line's custom name. On
 * confirm, a changed name is stored, the line is marked unsynced and passed to
 * FavoriteAgent.removeLineFavorite, and the listener is notified.
 */
package com.evrovan.map.android.sogounav.favorite.view;

import android.text.TextUtils;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;

/**
 * 公交、路线收藏的重命名
 */
public class RenameLineFavoriteDialog extends AddFavoriteDialog{

	private FavorSyncLineInfo mLine;
	private AddFavorListener mAddFavorListener;

	public RenameLineFavoriteDialog(FavorSyncLineInfo favor, AddFavorListener listener) {
		super(SysUtils.getCurrentPage().getActivity(), listener);
		this.mLine = favor;
		this.mAddFavorListener = listener;
	}

	@Override
	protected String getText() {
		if(mLine == null){
			return "";
		}
		return mLine.getCustomName();
	}

	@Override
	protected int getEditTitle() {
		if(mLine == null){
			// -1 is returned when there is no line or its type is neither 0 nor 1.
			return -1;
		}
		int type = mLine.getLineFavorType();
		if(type == 0){	// 驾车路线
			return R.string.sogounav_favorites_dialog_title_drive;
		}else if(type == 1){	// 公交路线
			return R.string.sogounav_favorites_dialog_title_bus;
		}else{
			return -1;
		}
	}

	@Override
	void onAddClicked(String name) {
		// TextUtils.equals treats two nulls as equal. An unchanged name does nothing and does not
		// call the listener.
		if (!TextUtils.equals(mLine.getCustomName(), name)) {
			mLine.setCustomName(name);
			mLine.setSynced(false);
			FavoriteAgent.removeLineFavorite(mLine);
			if (mAddFavorListener != null){
				mAddFavorListener.onFavorAdded();
			}
		}
	}

	@Override
	protected int getDialogTitle() {
		return R.string.sogounav_favorites_rename_line;
	}

	@Override
	protected int getPositiveButtonText() {
		return R.string.sogounav_common_confirm;
	}

}
