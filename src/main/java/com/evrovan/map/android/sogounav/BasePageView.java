/*
 * BasePageView is the abstract base for a page: a subclass builds its view in createView and
 * reports clicks, long presses, scrolls, dialog buttons and edit-text events through listeners
 * stored by the setters. showDialog, hideDialog and getView are empty defaults that a subclass
 * overrides when it needs them. UIEventParamsKey and UIEventParamsEnum together name the
 * parameters of UI events.
 */
package com.evrovan.map.android.sogounav;

import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public abstract class BasePageView {
	
	
	/**
	 * The order matters, because UIEventParamsEnum constants are positions in this array. For
	 * example, UIEventParamsKey[UIEventParamsEnum.Param_Sub_Index] is "subIndex".
	 */
	public static final String[] UIEventParamsKey = new String[] {
			"index", "offset", "direction", "string",
			"id", "object", "subIndex"
	};
	/**
	 * Each constant is an index into UIEventParamsKey, and the constant names differ from some of
	 * the keys: Param_Action = 2 selects "direction" and Param_Name = 3 selects "string".
	 */
	public class UIEventParamsEnum {
		public static final int Param_Index = 0;
		public static final int Param_Offset = 1;
		public static final int Param_Action = 2;
		public static final int Param_Name = 3;
		public static final int Param_ID = 4;
		public static final int Param_Object = 5;
		public static final int Param_Sub_Index = 6;
	}
	
	// ===========================================================
	// Fields
	// ===========================================================
	protected OnViewClickListener mOnClickListener;
	/**
	 * Only one listener of each kind is held, and calling a setter replaces any earlier one.
	 */
	protected OnLongPressListener mOnLongPressListener;
	protected OnViewScrollListener mOnScrollListener;
	protected OnDialogClickListener mDialogListener;
	protected OnEditTextListener mEditTextListener;
	
	// ===========================================================
	// Getter & Setter
	// ===========================================================

	
	public void setOnClickListener(OnViewClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	public void setOnLongPressListener(OnLongPressListener onLongPressListener) {
		mOnLongPressListener = onLongPressListener;
	}
    
    
	public void setOnScrollListener(OnViewScrollListener onScrollListener) {
		this.mOnScrollListener = onScrollListener;
	}
	
	
	public void setDialogListener(OnDialogClickListener dialogListener) {
		this.mDialogListener = dialogListener;
	}
	
	public void setmEditTextListener(OnEditTextListener mEditTextListener) {
		this.mEditTextListener = mEditTextListener;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
	
	
	/**
	 * The default does nothing, so a page without dialogs ignores both calls.
	 */
	public void showDialog(int which, Bundle args) {
		
	}

	public void hideDialog(int which) {
		
	}
	
	/**
	 * The default returns null for every id, so callers get null unless a subclass overrides this.
	 */
	public View getView(int resId) {
		return null;
	}
	// ===========================================================
	// Inner And Anonymous Classes
	// ===========================================================
	public interface OnClickCallBack {
		/**
		 * Lets the click listener report back to the page, either with a result object or as a
		 * failure.
		 */
		public void onSuccess(Object retObject);
		public void onFail();
	}
	public interface OnLongPressListener {
        public void onLongPress(int viewId, Bundle params);
	}

	public interface OnViewClickListener {
        public void onClick(int resId, Bundle resInfo, OnClickCallBack callBack);
	}
	
	public interface OnViewScrollListener {
        public void onScroll(int resId, Bundle resInfo);
	}
	
	public interface OnDialogClickListener {
        public void onDialogClick(int dialogId, boolean isPositive, Bundle args);
	}
	
	// 编辑框的监听
	public interface OnEditTextListener {
		/**
		 * These methods mirror Android's TextWatcher, OnKeyListener and OnFocusChangeListener
		 * callbacks, with the EditText added so one listener can serve several fields.
		 */
		public void beforeTextChanged (EditText view, CharSequence s, int start, int count, int after);
		public void onTextChanged (EditText view, CharSequence s, int start, int before, int count);
		public void afterTextChanged (EditText view, Editable s);
		public boolean onKey(EditText view, int keyCode, KeyEvent event);
		public void onFocusChange (EditText view, boolean hasFocus);
	}
}
