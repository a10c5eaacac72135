/*
 * Hosts the city-pack settings screen as a BasePage. onCreate picks a Context, builds a
 * CityPackSettingsPage and registers pageListener on it, and onCreateView hands view creation to
 * that page, so onCreate must run before onCreateView. The page reports its back button as request
 * code 0, which this fragment turns into onBackPressed.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ListenerHolder;

public class CityPackSettingsFragment extends BasePage {

	private CityPackSettingsPage settingsPage;
	private Context context;

	private ListenerHolder.Listener pageListener = new ListenerHolder.Listener() {
		@Override
		public void onResult(int requestCode, Bundle responseData) {
			// 0: 返回按钮
			if (requestCode == 0) {
				onBackPressed();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Prefers the main activity as the page's Context and falls back to the application when
		// no main activity is available.
		context = MapUtils.getMainActivity();

		if (context == null) {
			context = MapUtils.getApplication();
		}

		settingsPage = new CityPackSettingsPage(context, this);
		settingsPage.setListener(pageListener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return settingsPage.createView(inflater, container, savedInstanceState);
	}

	@Override
	protected void onOrientationChanged() {

	}

	@Override
	protected void onLayoutRefresh() {

	}
}
