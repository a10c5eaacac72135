/*
 * Shows a panel of eight radio buttons for choosing an ATM type filter, numbered 0 to 7, and keeps
 * that choice in SettingsStore. The buttons sit in two RadioGroups, and each group's change
 * listener clears the other, so together they behave as one exclusive choice. initView restores
 * the stored type by checking its button. A click stores the new type, reports it through
 * onAtmTypeChanged, checks the button and posts a click log that carries the button's text. The
 * close icon only asks the NaviEventListener to close the panel.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.settings.SettingsStore;

import java.util.HashMap;

public class ATMView extends RelativeLayout implements View.OnClickListener {

	private Context mContext;
	private NaviEventListener mParent;
	private ViewGroup rootView;

	private RadioButton mALL;
	private RadioButton mICBC;
	private RadioButton mABC;
	private RadioButton mBOC;
	private RadioButton mCCB;
	private RadioButton mBCM;
	private RadioButton mCMB;
	private RadioButton mPSBC;
	private ImageView mClose;
	private RadioGroup mPreATMGroup1, mPreATMGroup2;

	/**
	 * The parent receives every selection change and the close request; the "show" UI log is
	 * posted only after the layout and listeners are in place.
	 */
	public ATMView(Context context, NaviEventListener parent) {
		super(context);
		mContext = context;
		mParent = parent;
		initView();
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_atm_show));
	}

	private void initView() {
		rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.sogounav_nav_dlg_atm, this, true);
		mALL  = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_all);
		mICBC = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_icbc);
		mABC  = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_abc);
		mBOC  = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_boc);
		mCCB  = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_ccb);
		mBCM  = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_bcm);
		mCMB  = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_cmb);
		mPSBC = (RadioButton)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_psbc);
		mClose = (ImageView) rootView.findViewById(R.id.sogounav_atm_view_settingsClose);
		mPreATMGroup1 = (RadioGroup)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_radiogroup1);
		mPreATMGroup2 = (RadioGroup)rootView.findViewById(R.id.sogounav_route_drive_search_pref_atm_radiogroup2);

        // The eight option buttons get the listener returned by EventProxy.proxyFor(this), cast to
        // OnClickListener, while the close icon is wired straight to this view; both paths end in
        // onClick below.
        OnClickListener l = (OnClickListener) EventProxy.proxyFor(this);

		mClose.setOnClickListener(this);
		mALL.setOnClickListener(l);
		mICBC.setOnClickListener(l);
		mABC.setOnClickListener(l);
		mBOC.setOnClickListener(l);
		mCCB.setOnClickListener(l);
		mBCM.setOnClickListener(l);
		mCMB.setOnClickListener(l);
		mPSBC.setOnClickListener(l);

		// Checking a button in one group clears the other group. clearCheck makes the other group
		// call its listener with checkedId -1, and the -1 guard skips that call, since there is no
		// button to look up for it.
		mPreATMGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				if(checkedId != -1) {
					RadioButton rb_of_checkedId = (RadioButton) rootView.findViewById(checkedId);
					if(rb_of_checkedId.isChecked()) {
						mPreATMGroup2.clearCheck();
					}
				}
			}
		});
		mPreATMGroup2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				if(checkedId != -1) {
					RadioButton rb_of_checkedId = (RadioButton) rootView.findViewById(checkedId);
					if(rb_of_checkedId.isChecked()) {
						mPreATMGroup1.clearCheck();
					}
				}
			}
		});
		// The group listeners are registered before this switch, so checking the stored button
		// also clears the other group. A stored value outside 0 to 7 leaves no button checked.
		switch(SettingsStore.getInstance(mContext).getNaviAtmSelectType()) {
			case 0: mALL.setChecked(true); break;
			case 1: mICBC.setChecked(true); break;
			case 2: mABC.setChecked(true); break;
			case 3: mBOC.setChecked(true); break;
			case 4: mCCB.setChecked(true); break;
			case 5: mBCM.setChecked(true); break;
			case 6: mCMB.setChecked(true); break;
			case 7: mPSBC.setChecked(true); break;
		}
		
	}

	/**
	 * Each option runs the same steps: persist the type, notify the parent, check the button, then
	 * log. For example, a click on mBOC stores 3 and passes 3 to onAtmTypeChanged. Views with any
	 * other id are ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sogounav_atm_view_settingsClose:
		{
			mParent.onPanelClosed(3);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_all:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(0);
			mParent.onAtmTypeChanged(0);
			mALL.setChecked(true);
            sendLog(v);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_icbc:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(1);
			mParent.onAtmTypeChanged(1);
			mICBC.setChecked(true);
            sendLog(v);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_abc:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(2);
			mParent.onAtmTypeChanged(2);
			mABC.setChecked(true);
            sendLog(v);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_boc:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(3);
			mParent.onAtmTypeChanged(3);
			mBOC.setChecked(true);
            sendLog(v);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_ccb:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(4);
			mParent.onAtmTypeChanged(4);
			mCCB.setChecked(true);
            sendLog(v);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_bcm:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(5);
			mParent.onAtmTypeChanged(5);
			mBCM.setChecked(true);
            sendLog(v);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_cmb:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(6);
			mParent.onAtmTypeChanged(6);
			mCMB.setChecked(true);
            sendLog(v);
			break;
		}
		case R.id.sogounav_route_drive_search_pref_atm_psbc:
		{
			SettingsStore.getInstance(mContext).setNaviAtmSelectType(7);
			mParent.onAtmTypeChanged(7);
			mPSBC.setChecked(true);
			sendLog(v);
			break;
		}
		}
	}

	/**
	 * Only RadioButton clicks are logged; the extras map holds a single entry under "key" whose
	 * value is the button's displayed text at click time.
	 */
	private void sendLog(View v) {
        if((v!=null)&&(v instanceof RadioButton)) {
            UiLogEntry entry = UiLogEntry.create();
            entry.setResId(R.id.sogounav_nav_atm_click_item);

            HashMap<String, String> map = new HashMap<String, String>();
            map.put("key", ((RadioButton)v).getText().toString());
            entry.setExtras(map);
            LogProcess.postUiLog(entry);
        }
    }

}
