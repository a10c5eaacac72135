/*
 * Builds the city-pack settings view and keeps two on/off settings in SettingsStore in step with
 * two SettingsCheckBox widgets. createView inflates the layout, and bindViews wires the back
 * button and both rows to this click handler, seeding each checkbox from its stored value. onClick
 * then either toggles a checkbox and writes the same value back, or reports the back button to the
 * inherited listener. That listener has to be set through setListener before a back click, as the
 * fragment does right after construction.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.widget.SettingsCheckBox;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.SettingsStore;

public class CityPackSettingsPage extends ListenerHolder implements View.OnClickListener  {

	private Context context;
	private View backButton;
	private CityPackSettingsFragment fragment;

	private View cityPackLayout;
	private SettingsCheckBox cityPackCheckBox;

	private View updateLayout;
	private SettingsCheckBox updateCheckBox;

	public CityPackSettingsPage(Context context, CityPackSettingsFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sogounav_setting_citypack_page_view, container, false);
		bindViews(view);

		return view;
	}

	private void bindViews(View view) {
		backButton = view.findViewById(R.id.sogounav_TitleBarLeftButton);
		backButton.setOnClickListener(this);

		cityPackLayout = view.findViewById(R.id.sogounav_SettingsCitypackLayout);
		cityPackLayout.setOnClickListener(this);
		cityPackCheckBox = (SettingsCheckBox) view.findViewById(R.id.sogounav_SettingsCitypackScbx);
		// Read from the store each time the view is built, so a recreated view shows the persisted
		// value rather than a default.
		boolean recordCityPack = SettingsStore.getInstance(context).isRecordCityPackMark();
		cityPackCheckBox.setSelected(recordCityPack);

		updateLayout = view.findViewById(R.id.sogounav_SettingsCitypackUpdateLayout);
		updateLayout.setOnClickListener(this);
		updateCheckBox = (SettingsCheckBox) view.findViewById(R.id.sogounav_SettingsCitypackUpdateScbx);
		boolean recordCityPackUpdate = SettingsStore.getInstance(context).isRecordCityPackUpdateMark();
		updateCheckBox.setSelected(recordCityPackUpdate);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		switch (viewId) {
			// Request code 0 with null data is what the fragment's listener treats as back.
			case R.id.sogounav_TitleBarLeftButton:
				// 0: 返回按钮
				listener.onResult(0, null);
				break;
			case R.id.sogounav_SettingsCitypackLayout:
				// The whole row is the click target, and the checkbox's current selection decides
				// the new value. Widget and store are set to the same value together, so a click
				// on a selected row stores false and a click on an unselected row stores true.
				if (cityPackCheckBox.getSelected()) {
					cityPackCheckBox.setSelected(false);
					SettingsStore.getInstance(context).setRecordCityPackMark(false);
				} else {
					cityPackCheckBox.setSelected(true);
					SettingsStore.getInstance(context).setRecordCityPackMark(true);
				}
				break;
			case R.id.sogounav_SettingsCitypackUpdateLayout:
				if (updateCheckBox.getSelected()) {
					updateCheckBox.setSelected(false);
					SettingsStore.getInstance(context).setRecordCityPackUpdateMark(false);
				} else {
					updateCheckBox.setSelected(true);
					SettingsStore.getInstance(context).setRecordCityPackUpdateMark(true);
				}
				break;
		}
	}
}
