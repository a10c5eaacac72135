/*
 * Shows a disclaimer page. It inflates one of two layouts, chosen by whether it was opened from
 * the splash, and passes clicks on the agree and disagree views to the OnDisclaimerClickListener
 * given to the constructor.
 */
package com.evrovan.map.android.sogounav.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;

public class FirstDisclaimerPageView extends BaseView implements
		View.OnClickListener {

	public FirstDisclaimerPageView(Context context, Page page,
			OnDisclaimerClickListener l, boolean fromSplash) {
		super(context, page);
		mOnViewClickListener = l;

		LayoutInflater inflater = LayoutInflater.from(context);
		// A fromSplash of true picks the normal layout and false picks the sdl one. Both layouts
		// must contain the agree view, because it is wired without a null check.
		int layoutId = fromSplash ? R.layout.sogounav_normal_first_disclaimer
				: R.layout.sogounav_sdl_first_disclaimer;
		inflater.inflate(layoutId, this);
		findViewById(R.id.sogounav_agree).setOnClickListener(this);
		// The disagree view may be missing from the chosen layout, so this code and
		// setDisAgreeViewShow both null-check it.
		mDisAgreeView = findViewById(R.id.sogounav_disagree_disclaimer);
		if (mDisAgreeView != null) {
			mDisAgreeView.setOnClickListener(this);
		}
	}
	
	public void setDisAgreeViewShow() {
		if (mDisAgreeView != null) {
			mDisAgreeView.setVisibility(View.VISIBLE);
		}
	}

	private OnDisclaimerClickListener mOnViewClickListener;
	private View mDisAgreeView;

	/**
	 * Receives the user's choice. The page only reports clicks and does nothing else with them.
	 */
	public static interface OnDisclaimerClickListener {
		void onAgree();

		void onDisagree();
	}

	@Override
	public void onClick(View v) {
		// With a null listener, clicks are ignored. Ids other than the two handled ones are also
		// ignored.
		int id = v.getId();
		switch (id) {
		case R.id.sogounav_agree:
			if (mOnViewClickListener != null) {
				mOnViewClickListener.onAgree();
			}
			break;
		case R.id.sogounav_disagree_disclaimer:
			if (mOnViewClickListener != null) {
				mOnViewClickListener.onDisagree();
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void doConfigurationChanged() {

	}

}
