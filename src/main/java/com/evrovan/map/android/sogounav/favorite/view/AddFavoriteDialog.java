/*
 * Abstract base for a one-field naming dialog used when adding or renaming favorites. show()
 * inflates the layout, wires the input box and its clear button, builds a CommonDialog whose
 * cancel and confirm buttons call back into the instance, shows it and then requests the soft
 * keyboard. Subclasses supply the prefilled text, the title and button resource IDs and the
 * confirm handling in onAddClicked; they may also override the click hooks for the input and the
 * clear button. positiveBtnEnable must be set before the text changes, because the text watcher
 * reads it on every edit.
 */
package com.evrovan.map.android.sogounav.favorite.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

public abstract class AddFavoriteDialog {

	private static final String TAG = "AddFavoriteDialog";
	protected AddFavorListener mListener;
	private CommonDialog mDialog;
	/**
	 * When false (the default), blank input, meaning empty or made only of half-width and
	 * full-width spaces, hides the clear button and disables confirm. When true, blank input
	 * leaves both as they were, so an empty name can still be confirmed.
	 */
	private boolean positiveBtnEnable = false;
	protected Context mContext;

	public interface AddFavorListener {
		void onFavorAdded();
		void onFail();
	}

	public AddFavoriteDialog(Context ctx, AddFavorListener listener) {
		super();
		this.mContext = ctx;
		this.mListener = listener;
	}

	/**
	 * Reports false until show() has built the dialog.
	 */
	public boolean isShowing() {
		return mDialog != null ? mDialog.isShowing() : false;
	}

	public void setPositiveBtnEnable(boolean flag) {
		this.positiveBtnEnable = flag;
	}

	public void show() {

		// 弹层已显示时不重复弹出，避免弹层叠加
		if (mDialog != null && mDialog.isShowing()) {
			return;
		}

		// With no context nothing is built, so mDialog stays null and getAddFavorDialog() returns
		// null.
		if (mContext == null) {
			return;
		}

		View view = View.inflate(mContext, R.layout.sogounav_common_name_mark, null);
		final EditText nameView = (EditText) view.findViewById(R.id.sogounav_MarkName);

		//////用户对名称输入框点击，执行子类log上报操作
		nameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onInputTextClick();
			}
		});

		nameView.setText(getText());
		// Puts the cursor after the prefilled text, so "Home" gives position 4; when getText() has
		// no text the cursor goes to 0.
		nameView.setSelection(NullUtils.isNotNull(getText()) ? getText().length() : 0);

		final ImageButton commonMarkNameDeleteBtn = (ImageButton) view.findViewById(R.id.sogounav_CommonMarkNameDeleteBtn);
		commonMarkNameDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The subclass hook runs before the text is cleared. Clearing then fires
				// afterTextChanged, which with the default flag hides this button and disables
				// confirm.
				onEditTextDeleteClick();
				if(nameView != null){
					nameView.setText(null);
				}
			}
		});

		// The prefilled text was set before the watcher below is attached, so the watcher does not
		// run for it. Confirm therefore starts in the state CommonDialog gives it until the first
		// edit.
		mDialog = new CommonDialog.Builder(mContext)
		.setTitle(getDialogTitle())
		.setNegativeButton(getNegativeButtonText(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				onCancelClicked();
			}
		})
		.setPositiveButton(getPositiveButtonText(),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Hands over the raw, untrimmed text before dismissing, so the subclass runs while
				// the dialog is still open.
				AddFavoriteDialog.this.onAddClicked(nameView.getText().toString());
				dismissDialog();
			}
		})
		.setView(view)
		.create();

		// Attached only after mDialog is created, because afterTextChanged dereferences
		// mDialog.getButton.
		nameView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 删除所有的空格（包括半角全角）
				if(s.length() != 0 && !s.toString().replaceAll("　", "").replaceAll(" ", "").equals("")){
					// For "a b" the stripped text is "ab", so this branch runs. For "  " (two
					// spaces) it is "", so the else branch runs.
					commonMarkNameDeleteBtn.setVisibility(View.VISIBLE);
					// 如果弹出对话框的确定按钮是默认不可点击的，则需要响应输入框内容变化，将确定按钮状态置为可用
					mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
				}else{
					// 如果弹出对话框的确定按钮是默认不可点击的，则需要响应输入框内容变化，将确定按钮状态置为不可用
					if(!positiveBtnEnable){
						// Reached only for blank text with positiveBtnEnable false.
						commonMarkNameDeleteBtn.setVisibility(View.GONE);
						mDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
					}
				}
			}
		});

		// The dialog is shown first so the field can take focus inside a visible window.
		mDialog.show();
		nameView.setFocusable(true);
		nameView.setFocusableInTouchMode(true);
		nameView.requestFocus();
		// The keyboard request is posted to the main handler with a delay of 300, so it runs after
		// the dialog has been shown.
		MainHandler.post2Main(new Runnable() {

			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(nameView, 0);
			}
		}, 300);
	}

	/**
	 * 点击“取消”按钮时的回调方法
	 */
	protected void onCancelClicked() {
		// Subclasses that override this must call super to keep the dismissal.
		dismissDialog();
	}

	/**
	 * 关闭对话框
	 */
	protected void dismissDialog(){
		// Guards calls made before show() has created a dialog.
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}

	/**
	 * 获取弹出的对话框
	 * @return
	 */
	public Dialog getAddFavorDialog(){
		// Null until show() has passed its context check.
		return mDialog;
	}

	/**
	 * ******************子类可覆盖设置弹层的具体UI和操作逻辑的方法组，一般情况直接使用默认实现******************
	 */
	/**
	 * 对话框标题，可在子类中覆盖
	 * @return <br>一个<b>资源ID</b>，带表了具体的String值
	 */
	protected int getDialogTitle(){
		return R.string.sogounav_favorites_favor_line;
	}

	/**
	 * 取消按钮文字，可在子类中覆盖
	 * @return
	 */
	protected int getNegativeButtonText(){
		return R.string.sogounav_common_cancel;
	}

	/**
	 * 确定按钮文字，可在子类中覆盖
	 * @return		<br>一个<b>资源ID</b>，带表了具体的String值
	 */
	protected int getPositiveButtonText(){
		return R.string.sogounav_add_favorite_label;
	}

	/**
	 * 用户编辑框标题名称，需子类填充
	 * @return		<br>一个<b>资源ID</b>，带表了具体的String值
	 */
	protected abstract int getEditTitle();

	/**
	 * 用户编辑框原始文本，需子类填充
	 * 
	 * @return
	 */
	protected abstract String getText();

	/**
	 * 点击确定后的逻辑处理
	 * @param name
	 */
	abstract void onAddClicked(String name);

	/**
	 * 「输入框」点击回调方法<br>
	 * 子类可覆盖此方法，用来实现当编辑框被点击时的业务逻辑处理
	 */
	protected void onInputTextClick(){
	}

	/**
	 * 「编辑框内删除按钮」点击回调方法<br>
	 * 子类可覆盖此方法，用来实现当编辑框内的删除按钮被点击时的业务逻辑处理
	 */
	protected void onEditTextDeleteClick(){
	}

	/**
	 * ******************END******************
	 */
}
