/*
 * Defines a dialog built from the sogounav_common_speech_dialog layout, with a nested builder that
 * inflates that layout, can swap a caller's view into its inner linear layout, and applies the
 * theme and outside-touch cancelling. The dialog keeps the inflated root so getButton can find the
 * positive and negative buttons in it. A static field tracks the instance last shown until a
 * dismiss clears it. create builds a new dialog and registers it with the MySpin server SDK, while
 * update refills an existing dialog without that registration.
 */
package com.evrovan.map.android.sogounav.speech;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bosch.myspin.serversdk.MySpinException;
import com.bosch.myspin.serversdk.MySpinServerSDK;
import com.evrovan.map.android.sogounav.R;

public class CommonSpeechDialog extends Dialog {
	
	/**
	 * Set by show and cleared by dismiss. This is a single static slot, so showing a second dialog
	 * overwrites the first, and dismissing any instance resets it to null even if another dialog
	 * is still showing.
	 */
	public static CommonSpeechDialog currentShowDialog = null;

	/**
	 * Root view passed to addContentView, which getButton searches; it stays null until content
	 * has been added.
	 */
	private View view;

	public CommonSpeechDialog(Context context, int theme) {
		super(context, theme);
	}

	public CommonSpeechDialog(Context context) {
		super(context);
	}

	@Override
	public void addContentView(View view, LayoutParams params) {
		super.addContentView(view, params);
		this.view = view;
	}

	@Override
	public void show() {
		super.show();
		currentShowDialog = this;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		currentShowDialog = null;
	}

	/**
	 * Needs addContentView to have run first, because view is null until then. Any code other than
	 * BUTTON_NEGATIVE or BUTTON_POSITIVE returns null.
	 */
	public Button getButton(int whichButton) {
		Button resBtnButton = null;
		switch (whichButton) {
			case BUTTON_NEGATIVE:
				resBtnButton = ((Button) view
						.findViewById(R.id.sogounav_CommonDialogNegativeButton));
				break;
			case BUTTON_POSITIVE:
				resBtnButton = ((Button) view
						.findViewById(R.id.sogounav_CommonDialogPositiveButton));
				break;
			default:
				break;
		}
		return resBtnButton;
	}

	public static class Builder {
		private Context context;
		/**
		 * A value of -1 means no theme was given.
		 */
		private int dialogTheme = -1;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private View contentView;
		private boolean canceledOnTouchOutside = false;

		public Builder(Context context) {
			this.context = context;
			this.dialogTheme = -1;
		}

		public Builder(Context context, int theme) {
			this.context = context;
			this.dialogTheme = theme;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
			this.canceledOnTouchOutside = canceledOnTouchOutside;
			return this;
		}

		public CommonSpeechDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			int theme = R.style.sogounav_DialogTheme;
			// Any theme id of 0 or more overrides the default, while the -1 from the one-argument
			// constructor keeps sogounav_DialogTheme.
			if (dialogTheme >= 0) {
				theme = dialogTheme;
			}
			final CommonSpeechDialog dialog = new CommonSpeechDialog(context,theme);

			ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.sogounav_common_speech_dialog, null);

			// set the dialog's content view
			dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			// set content view
			if (contentView != null) {
				LinearLayout layoutContentView = (LinearLayout) layout.findViewById(R.id.sogounav_CommonDialogLayout);
				// Removes the layout's own children first, so the caller's view replaces them
				// rather than sitting beside them.
				layoutContentView.removeAllViews();
				layoutContentView.addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			}

			// The view field was already stored by addContentView, so getButton searches this same
			// layout object.
			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			
			//注册对话框-自动适配车机
			try {
				// A registration failure is only printed, and the dialog is still returned.
				MySpinServerSDK.sharedInstance().registerDialog(dialog);
			} catch (MySpinException e) {
				e.printStackTrace();
			}
			return dialog;
		}
		
		/**
		 * 根据现有的基础的对话框来创建。
		 */
		public CommonSpeechDialog update(CommonSpeechDialog dialogExisted) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// The builder's theme is not applied here because the dialog already has one, and no
			// MySpin registration is made.
			final CommonSpeechDialog dialog = dialogExisted;

			ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.sogounav_common_speech_dialog, null);

			// set the dialog's content view
			dialog.addContentView(layout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			// set content view
			if (contentView != null) {
				LinearLayout layoutContentView = (LinearLayout) layout
						.findViewById(R.id.sogounav_CommonDialogLayout);
				layoutContentView.removeAllViews();
				layoutContentView.addView(contentView,
						new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT));
			}

			dialog.setContentView(layout);
			dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
			
			return dialog;
		}
	}
}
