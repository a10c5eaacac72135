/*
 * Lets the user choose a broadcast mode and, in custom mode, switch four custom options on or off.
 * Modes are stored in SettingsStore as 0 normal, 1 simple and 2 custom. The mCustomLin block with
 * the four SettingsCheckBox toggles is visible only while custom is chosen. Every change is saved
 * and reported to the NaviEventListener: mode changes through onBroadcastModeChanged, and toggle
 * changes through onNaviModeChanged with the shared CustomNaviMode object. The close view asks the
 * listener to close the PAGE_BROAD panel.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.mobile.naviengine.CustomNaviMode;

public class BroadView extends RelativeLayout implements View.OnClickListener {

	private Context mContext;
	private NaviEventListener mParent;
	private RadioButton mSimple,mNormal,mCustom;
	private View mClose,mCustomLin;
	private SettingsCheckBox mBaseCBX,mCameraCBX,mTrafficCBX,mSafeCBX;
	/**
	 * Loaded by refreshCustomMode and then changed in place by each toggle handler, so every save
	 * writes the same object with all flags set so far.
	 */
	private CustomNaviMode customNaviMode;

	public BroadView(Context context, NaviEventListener parent) {
		super(context);
		mContext = context;
		mParent = parent;
		initView();
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_broad_show));
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_nav_dlg_broad, this, true);
		mNormal = (RadioButton) view.findViewById(R.id.sogounav_settings_normal);
		mSimple = (RadioButton)view.findViewById(R.id.sogounav_settings_simple);
		mCustom = (RadioButton)view.findViewById(R.id.sogounav_settings_custom);
		mClose = view.findViewById(R.id.sogounav_settingsClose);
		mCustomLin = view.findViewById(R.id.sogounav_setting_custom_lin);
		mBaseCBX = (SettingsCheckBox)view.findViewById(R.id.sogounav_settings_base_sbx);
		mCameraCBX = (SettingsCheckBox)view.findViewById(R.id.sogounav_settings_camera_sbx);
		mTrafficCBX = (SettingsCheckBox)view.findViewById(R.id.sogounav_settings_traffic_sbx);
		mSafeCBX = (SettingsCheckBox)view.findViewById(R.id.sogounav_settings_safe_sbx);

        // The option buttons and toggles use the listener from EventProxy.proxyFor(this); the
        // close view is wired straight to this.
        OnClickListener l = (OnClickListener) EventProxy.proxyFor(this);
		mClose.setOnClickListener(this);
		mNormal.setOnClickListener(l);
		mSimple.setOnClickListener(l);
		mCustom.setOnClickListener(l);
		mBaseCBX.setOnClickListener(l);
		mCameraCBX.setOnClickListener(l);
		mTrafficCBX.setOnClickListener(l);
		mSafeCBX.setOnClickListener(l);

		// An unknown stored mode is shown as normal with the custom block hidden, but the stored
		// value itself is left unchanged.
		switch(SettingsStore.getInstance(mContext).getNaviBroadcastMode()){
		case 0: mNormal.setChecked(true);mCustomLin.setVisibility(View.GONE);break;
		case 1: mSimple.setChecked(true);mCustomLin.setVisibility(View.GONE);break;
		case 2: mCustom.setChecked(true);mCustomLin.setVisibility(View.VISIBLE);break;
		default:mNormal.setChecked(true);mCustomLin.setVisibility(View.GONE); break;
		}
		
		// The checkbox states are loaded even when the mode is not custom, so they are already
		// correct whenever the block is shown later.
		refreshCustomMode();
	}
	
	/**
	 * Copies the four flags from the stored CustomNaviMode onto the checkboxes' selected state and
	 * keeps the object for the toggle handlers.
	 */
	private void refreshCustomMode(){
		
		customNaviMode = SettingsStore.getInstance(mContext).getCustomNaviMode();
		mBaseCBX.setSelected(customNaviMode.mIsBaseOn);
		mTrafficCBX.setSelected(customNaviMode.mIsTrafficOn);
		mCameraCBX.setSelected(customNaviMode.mIsCameraOn);
		mSafeCBX.setSelected(customNaviMode.mIsSafeOn);
		
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.sogounav_settingsClose:{
				mParent.onPanelClosed(SettingParent.PAGE_BROAD);
				break;
			}
			// The three radio buttons are checked and unchecked by hand. Each mode follows the
			// same order: persist, update the buttons, notify the parent, then show or hide
			// mCustomLin.
			case R.id.sogounav_settings_normal:{
				SettingsStore.getInstance(mContext).setNaviBroadcastMode(0);
				mNormal.setChecked(true);
				mSimple.setChecked(false);
				mCustom.setChecked(false);
				mParent.onBroadcastModeChanged(0);
				mCustomLin.setVisibility(View.GONE);
				break;
			}
			case R.id.sogounav_settings_simple:{
				SettingsStore.getInstance(mContext).setNaviBroadcastMode(1);
				mNormal.setChecked(false);
				mSimple.setChecked(true);
				mCustom.setChecked(false);
				mParent.onBroadcastModeChanged(1);
				mCustomLin.setVisibility(View.GONE);
				break;
			}

			case R.id.sogounav_settings_custom:{
				SettingsStore.getInstance(mContext).setNaviBroadcastMode(2);
				mNormal.setChecked(false);
				mSimple.setChecked(false);
				mCustom.setChecked(true);
				mParent.onBroadcastModeChanged(2);
				mCustomLin.setVisibility(View.VISIBLE);
				break;
			}
			// The new state is the inverse of the checkbox's current selection, not of
			// customNaviMode. The listener is told before the mode is saved. For example, a
			// selected base box becomes unselected and mIsBaseOn becomes false.
			case R.id.sogounav_settings_base_sbx:{
				boolean selected = !mBaseCBX.getSelected();
				mBaseCBX.setSelected(selected);
				customNaviMode.mIsBaseOn = selected;
				mParent.onNaviModeChanged(customNaviMode);
				SettingsStore.getInstance(mContext).setCustomNaviMode(customNaviMode);
				break;
			}
			case R.id.sogounav_settings_camera_sbx:{
				boolean selected = !mCameraCBX.getSelected();
				mCameraCBX.setSelected(selected);
				customNaviMode.mIsCameraOn = selected;
				mParent.onNaviModeChanged(customNaviMode);
				SettingsStore.getInstance(mContext).setCustomNaviMode(customNaviMode);
				break;
			}
			case R.id.sogounav_settings_traffic_sbx:{
				boolean selected = !mTrafficCBX.getSelected();
				mTrafficCBX.setSelected(selected);
				customNaviMode.mIsTrafficOn = selected;
				mParent.onNaviModeChanged(customNaviMode);
				SettingsStore.getInstance(mContext).setCustomNaviMode(customNaviMode);
				break;
			}
			case R.id.sogounav_settings_safe_sbx:{
				boolean selected = !mSafeCBX.getSelected();
				mSafeCBX.setSelected(selected);
				customNaviMode.mIsSafeOn = selected;
				mParent.onNaviModeChanged(customNaviMode);
				SettingsStore.getInstance(mContext).setCustomNaviMode(customNaviMode);
				break;
			}
		}
	}

}
