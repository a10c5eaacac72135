/*
 * Offers day, night and automatic display modes as three selectable views, stored in SettingsStore
 * as scene mode 1, 2 and 3. A click saves the mode, applies it through UiModeController, marks
 * only the clicked view as selected and reports the number through onSceneModeChanged. The close
 * view asks the NaviEventListener to close the PAGE_DAYMODE panel.
 */
package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.c.EventProxy;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.mobile.geometry.Coordinate;

public class DayModeView extends RelativeLayout implements View.OnClickListener {

	private Context mContext;
	private NaviEventListener mParent;
	private View mAuto,mDay,mNight;
	private View mClose;

	public DayModeView(Context context, NaviEventListener parent) {
		super(context);
		mContext = context;
		mParent = parent;
		initView();
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_nav_daymode_show));
	}

	private void initView() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_nav_dlg_daymode, this, true);
		mAuto = view.findViewById(R.id.sogounav_settings_daymode_auto);
		mDay = view.findViewById(R.id.sogounav_settings_day);
		mNight = view.findViewById(R.id.sogounav_settings_night);
		mClose = view.findViewById(R.id.sogounav_settingsClose);

        // The three mode views use the listener from EventProxy.proxyFor(this); the close view is
        // wired straight to this.
        OnClickListener l = (OnClickListener) EventProxy.proxyFor(this);
		mClose.setOnClickListener(this);
		mDay.setOnClickListener(l);
		mNight.setOnClickListener(l);
		mAuto.setOnClickListener(l);

		// Any stored value other than 1 or 2, including 3, shows auto as selected.
		int sceneMode = SettingsStore.getInstance(mContext).getNaviSceneModeType();
		if (sceneMode == 1) {
			mDay.setSelected(true);
		} else if (sceneMode == 2) {
			mNight.setSelected(true);
		} else {
			mAuto.setSelected(true);
		}
	}

	@Override
	public void onClick(View v) {
		// These are plain views, so exclusive selection is kept by hand with setSelected in every
		// branch.
		switch (v.getId()) {
		case R.id.sogounav_settingsClose:
		{
			mParent.onPanelClosed(SettingParent.PAGE_DAYMODE);
			break;
		}
		case R.id.sogounav_settings_day:
		{
			SettingsStore.getInstance(mContext).setNaviSceneModeType(1);
			UiModeController.getInstance().setDayMode();
			mNight.setSelected(false);
			mDay.setSelected(true);
			mAuto.setSelected(false);
			mParent.onSceneModeChanged(1);
			break;
		}
		case R.id.sogounav_settings_night:
		{
			SettingsStore.getInstance(mContext).setNaviSceneModeType(2);
			UiModeController.getInstance().setNightMode();
			mNight.setSelected(true);
			mDay.setSelected(false);
			mAuto.setSelected(false);
			mParent.onSceneModeChanged(2);
			break;
		}
		// Auto mode does not pick day or night itself. It hands off to updateUiModeAsync with a
		// null value, and the cast fixes that argument's type as Coordinate.
		case R.id.sogounav_settings_daymode_auto:
		{
			SettingsStore.getInstance(mContext).setNaviSceneModeType(3);
			UiModeController.getInstance().updateUiModeAsync((Coordinate) null);
			mNight.setSelected(false);
			mDay.setSelected(false);
			mAuto.setSelected(true);
			mParent.onSceneModeChanged(3);
			break;
		}
		}
	}

}
