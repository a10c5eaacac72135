package com.evrovan.map.android.sogounav.navi.drive.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.car.RescuePanel;
import com.evrovan.map.android.sogounav.car.RoadsideRescuePage;
import com.evrovan.map.android.sogounav.navi.drive.NaviEventListener;
import com.evrovan.map.android.sogounav.navi.drive.SettingParent;

/**
 * The roadside-rescue panel of the navigation settings: the rescue button opens the roadside
 * rescue page, and both buttons close the panel through onPanelClosed(PAGE_RESCUE).
 */
public class RescueView extends RelativeLayout implements RescuePanel.RescuePanelListener {

	private NaviEventListener mParent;

	public RescueView(Context context, NaviEventListener parent) {
		super(context);
		mParent = parent;
		RescuePanel panel = new RescuePanel(this);
		addView(panel.createView(LayoutInflater.from(context), this, null));
	}

	@Override
	public void onCloseClicked() {
		mParent.onPanelClosed(SettingParent.PAGE_RESCUE);
	}

	@Override
	public void onRescueClicked() {
		mParent.onPanelClosed(SettingParent.PAGE_RESCUE);
		MapUtils.openPage(RoadsideRescuePage.class, null);
	}
}
