/*
 * Lets the user choose auto, portrait or landscape screen orientation in a panel hosted by a
 * SettingParent. The constructor logs a show action, then initView inflates the portrait or
 * landscape layout, wires the three option buttons and close, and selects the button matching the
 * orientation saved in SettingsStore. Clicking an option selects its button, writes the value to
 * SettingsStore, requests it from the main activity and reports it to the parent. The close button
 * asks the parent to hide the panel instead.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;

import com.evrovan.map.android.maps.actionlog.ActionLogBuilder;
import com.evrovan.map.android.maps.actionlog.ActionLogger;
import com.evrovan.map.android.maps.actionlog.ViewClickTracker;
import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.sogounav.BaseView;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.mobile.app.Page;

public class OrientView extends BaseView implements View.OnClickListener {

	private View mAuto, mPort, mLand, mClose;

	private Context mContext;
	
	/**
	 * Chooses the landscape layout. It is read only once, in initView, during construction.
	 */
	private boolean isLand;

	/**
	 * The host panel. It receives each new orientation through setOrient and hides this view on
	 * close.
	 */
	private SettingParent mParent;

	public OrientView(Context context, Page page,
			SettingParent parentForDialog, boolean isLand) {
		super(context, page);
		mContext = context;
		mParent = parentForDialog;
		this.isLand = isLand;
		initView();
		ActionLogger.log(ActionLogBuilder.getInstance().setActionId(
				R.id.sogounav_nav_orient_show));
	}

	private void initView() {
		View mainView = null;
		if (isLand) {
			mainView = LayoutInflater.from(mContext).inflate(
					R.layout.sogounav_nav_dlg_orient_land, this, true);
		} else {
			mainView = LayoutInflater.from(mContext).inflate(
					R.layout.sogounav_nav_dlg_orient, this, true);
		}
		mAuto = mainView.findViewById(R.id.sogounav_settings_orient_auto);
		mPort = mainView.findViewById(R.id.sogounav_settings_port);
		mLand = mainView.findViewById(R.id.sogounav_settings_land);

		mClose = mainView.findViewById(R.id.sogounav_settingsClose);

		// The three orientation buttons go through the ViewClickTracker wrapper. The close button
		// is wired to this view directly.
		OnClickListener logClickListener = ((OnClickListener) ViewClickTracker
				.wrap(this));

		mClose.setOnClickListener(this);
		mAuto.setOnClickListener(logClickListener);
		mPort.setOnClickListener(logClickListener);
		mLand.setOnClickListener(logClickListener);

		// Only USER and PORTRAIT are tested here. Every other saved value, LANDSCAPE included,
		// falls to the else branch and selects the landscape button, so exactly one button always
		// starts selected.
		int orient = SettingsStore.getInstance(mContext).getScreenOrientation();
		if (orient == ActivityInfo.SCREEN_ORIENTATION_USER) {
			mAuto.setSelected(true);
		} else if (orient == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			mPort.setSelected(true);
		} else
			mLand.setSelected(true);
	}

	@Override
	public void onClick(View v) {

		// The switch has no default, so ids not listed below do nothing.
		switch (v.getId()) {
		// Each option updates the buttons, saves the choice in SettingsStore, applies it to the
		// main activity at once and then tells the parent. Saved setting, screen and dialog
		// therefore all show the same choice.
		case R.id.sogounav_settings_orient_auto:
			mAuto.setSelected(true);
			mLand.setSelected(false);
			mPort.setSelected(false);
			SettingsStore.getInstance(mContext).setScreenOrientation(
					ActivityInfo.SCREEN_ORIENTATION_USER);
			// The value is saved before this call. That way SettingsStore already holds the new
			// choice if the requested orientation makes the activity rotate or restart.
			AppContext.getMainActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_USER);
			mParent
					.setOrient(ActivityInfo.SCREEN_ORIENTATION_USER);
			break;
		case R.id.sogounav_settings_port:
			mAuto.setSelected(false);
			mLand.setSelected(false);
			mPort.setSelected(true);
			SettingsStore.getInstance(mContext).setScreenOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			AppContext.getMainActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			mParent
					.setOrient(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case R.id.sogounav_settings_land:
			mAuto.setSelected(false);
			mLand.setSelected(true);
			mPort.setSelected(false);
			SettingsStore.getInstance(mContext).setScreenOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			AppContext.getMainActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			mParent
					.setOrient(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case R.id.sogounav_settingsClose:
			// The close button hides the orientation panel.
			mParent.hideChildView(SettingParent.PAGE_ORIENT);
			break;
		}
	}

	/**
	 * Does nothing on configuration change. The layout chosen at construction is kept.
	 */
	@Override
	public void doConfigurationChanged() {
	}
}
