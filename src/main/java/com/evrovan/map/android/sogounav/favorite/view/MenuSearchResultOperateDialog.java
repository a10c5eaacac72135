/*
 * Abstract Dialog base that declares a context and an add-favorite listener for subclasses; the
 * constructor sets neither field.
 */
package com.evrovan.map.android.sogounav.favorite.view;

import android.app.Dialog;
import android.content.Context;

public abstract class MenuSearchResultOperateDialog extends Dialog {
	private static final String TAG = "MenuSearchResultOperateDialog";
	protected Context mContext;
	protected AddFavoriteDialog.AddFavorListener mListener;
	
	public MenuSearchResultOperateDialog(Context context) {
		super(context);
	}
}
