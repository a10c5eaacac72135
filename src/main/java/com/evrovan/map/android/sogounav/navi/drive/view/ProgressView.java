/*
 * A two-option panel for the navigation progress type. It preselects the option that matches the
 * stored type, and on each choice it writes the new type to SettingsStore, notifies the
 * NaviEventListener and then swaps the selection. The close button only reports onPanelClosed.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.settings.SettingsStore;

/**
 * Picks progress type 0 or 1. The choice is stored in SettingsStore and reported through
 * onProgressTypeChanged.
 */
public class ProgressView extends RelativeLayout implements View.OnClickListener {
	private Context mContext;
	private NaviEventListener mParent;

	private View mEmap;
	private View mNormal;
	private ImageView mClose;

	public ProgressView(Context context, NaviEventListener parent) {
		super(context);
		mContext = context;
		mParent = parent;
		initView();
	}

	private void initView() {

		LayoutInflater inflater = LayoutInflater.from(mContext);
		
		View view = inflater.inflate(R.layout.sogounav_nav_dlg_progress, this,true);
		mEmap = view.findViewById(R.id.sogounav_settings_progress_emap);
		mNormal = view.findViewById(R.id.sogounav_settings_progress_normal);
		mClose = (ImageView)view.findViewById(R.id.sogounav_settingsClose);
		// The two options get the listener returned by EventProxy.proxyFor(this), while the close
		// button is bound to this view directly.
		View.OnClickListener listener = (View.OnClickListener)EventProxy.proxyFor(this);
		mClose.setOnClickListener(this);
		mEmap.setOnClickListener(listener);
		mNormal.setOnClickListener(listener);

		// Type 0 selects mNormal. Type 1 and any other stored value select mEmap, so an unknown
		// value is shown as type 1 without being rewritten to the store.
		int type = SettingsStore.getInstance(mContext).getNaviProgressType();
		switch (type) {
		case 0:
			mNormal.setSelected(true);
			break;
		case 1:
			mEmap.setSelected(true);
			break;
		default:
			mEmap.setSelected(true);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sogounav_settingsClose:
		    // Closing passes 9 to onPanelClosed and changes nothing that is stored.
		    mParent.onPanelClosed(SettingParent.PAGE_PROGRESS);
            break;
            
		// The order is store, then notify, then selection. Each choice deselects the other option,
		// so exactly one stays selected.
		case R.id.sogounav_settings_progress_emap: {
			SettingsStore.getInstance(mContext).setNaviProgressType(1);
			mParent.onProgressTypeChanged(1);
			mEmap.setSelected(true);
            mNormal.setSelected(false);
		}
			break;

		// Mirrors the case above with type 0, so the stored value, the reported value and the
		// selected option always agree.
		case R.id.sogounav_settings_progress_normal: {
			SettingsStore.getInstance(mContext).setNaviProgressType(0);
			mParent.onProgressTypeChanged(0);
			mEmap.setSelected(false);
			mNormal.setSelected(true);
		}
			break;
		}
	}
}
