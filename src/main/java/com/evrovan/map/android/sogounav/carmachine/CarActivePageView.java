/*
 * Page view showing an activation message and image, with a title-bar left button that exits the
 * app through the main activity. updateContentView picks one of two strings from a flag, and
 * setContentViewVisable shows or hides the text and image together. Orientation changes need no
 * extra work here.
 */
package com.evrovan.map.android.sogounav.carmachine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.app.Page;

public class CarActivePageView extends BaseView {

	public CarActivePageView(Context context, Page page) {
		super(context, page);
		// Passing this as root attaches the layout to this view and returns this view, so the
		// lookups below search inside it.
		View view = LayoutInflater.from(context).inflate(
				R.layout.sogounav_car_machine_act, this);

		mContentView = (TextView) view.findViewById(R.id.sogounav_act_Txt);
		mActImgView = (ImageView) view.findViewById(R.id.sogounav_act_img);

		view.findViewById(R.id.sogounav_TitleBarLeftButton)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// If no main activity is available the click does nothing.
						MainActivity mainActivity = AppContext.getMainActivity();
						if (mainActivity != null) {
							mainActivity.doExit();
						}
					}
				});
	}

	TextView mContentView;
	ImageView mActImgView;

	/**
	 * 更新文字显示
	 */
	public void updateContentView(boolean isListen) {
		if (mContentView == null) {
			return;
		}

		String content;
		// True selects the reacting string, false the acting string.
		if (isListen) {
			content = AppContext.getString(R.string.sogounav_car_machine_reacting);
		} else {
			content = AppContext.getString(R.string.sogounav_car_machine_acting);
		}
		mContentView.setText(content);
	}

	public void setContentViewVisable(boolean isVisable) {
		// If either view is missing, neither visibility changes.
		if(mContentView == null || mActImgView == null){
			return;
		}
		if(isVisable){
			mContentView.setVisibility(View.VISIBLE);
			mActImgView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the views' layout space, so surrounding views do not shift when the
			// content is hidden.
			mContentView.setVisibility(View.INVISIBLE);
			mActImgView.setVisibility(View.INVISIBLE);		
		}
	}
	@Override
	protected void doConfigurationChanged() {
	}
}
