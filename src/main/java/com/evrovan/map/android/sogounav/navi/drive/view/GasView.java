/*
 * Lets the user choose a gas station filter from four selectable image views, stored in
 * SettingsStore as type 0, 1, 2 or 4; no branch here writes 3. A click saves the type, marks only
 * the clicked image as selected and reports the type through onGasTypeChanged. The close view asks
 * the NaviEventListener to close the PAGE_GAS panel.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.settings.SettingsStore;

public class GasView extends RelativeLayout implements View.OnClickListener {

	private Context mContext;
	private NaviEventListener mParent;
	private ImageView mOther,mPetrochina,mSinopec,mShell;
	private View mClose;

	public GasView(Context context, NaviEventListener parent) {
		super(context);
		mContext = context;
		mParent = parent;
		initView();
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_gas_show));
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_nav_dlg_gas, this, true);
		mOther = (ImageView) view.findViewById(R.id.sogounav_settings_other);
		mPetrochina = (ImageView)view.findViewById(R.id.sogounav_settings_petrochina);
		mSinopec = (ImageView)view.findViewById(R.id.sogounav_settings_sinopec);
		mShell = (ImageView)view.findViewById(R.id.sogounav_settings_shell);
		mClose = view.findViewById(R.id.sogounav_settingsClose);

        // The option images use the listener from EventProxy.proxyFor(this); the close view is
        // wired straight to this.
        OnClickListener l = (OnClickListener) EventProxy.proxyFor(this);
		mClose.setOnClickListener(this);
		mOther.setOnClickListener(l);
		mPetrochina.setOnClickListener(l);
		mSinopec.setOnClickListener(l);
		mShell.setOnClickListener(l);

		// Only the values 0, 1, 2 and 4 select an image; any other stored value, 3 included,
		// leaves all four unselected.
		switch(SettingsStore.getInstance(mContext).getNaviGasSelectType()) {
			case 0: mOther.setSelected(true); break;
			case 1: mPetrochina.setSelected(true); break;
			case 2: mSinopec.setSelected(true); break;
			case 4: mShell.setSelected(true); break;
		}

	}

	@Override
	public void onClick(View v) {
		// Each option clears the other three images by hand before notifying the parent, so
		// exactly one image is selected after any option click. For example, mShell stores 4, not
		// 3, and passes 4 to onGasTypeChanged.
		switch (v.getId()) {
		case R.id.sogounav_settingsClose:
		{
			mParent.onPanelClosed(SettingParent.PAGE_GAS);
			break;
		}
		case R.id.sogounav_settings_other:
		{
			SettingsStore.getInstance(mContext).setNaviGasSelectType(0);
			mOther.setSelected(true);
			mPetrochina.setSelected(false);
			mSinopec.setSelected(false);
			mShell.setSelected(false);
			mParent.onGasTypeChanged(0);
			break;
		}
		case R.id.sogounav_settings_petrochina:
		{
			SettingsStore.getInstance(mContext).setNaviGasSelectType(1);
			mOther.setSelected(false);
			mPetrochina.setSelected(true);
			mSinopec.setSelected(false);
			mShell.setSelected(false);
			mParent.onGasTypeChanged(1);
			break;
		}
		case R.id.sogounav_settings_sinopec:
		{
			SettingsStore.getInstance(mContext).setNaviGasSelectType(2);
			mOther.setSelected(false);
			mPetrochina.setSelected(false);
			mSinopec.setSelected(true);
			mShell.setSelected(false);
			mParent.onGasTypeChanged(2);
			break;
		}
		case R.id.sogounav_settings_shell:
		{
			SettingsStore.getInstance(mContext).setNaviGasSelectType(4);
			mOther.setSelected(false);
			mPetrochina.setSelected(false);
			mSinopec.setSelected(false);
			mShell.setSelected(true);
			mParent.onGasTypeChanged(4);
			break;
		}
		}
	}
}
