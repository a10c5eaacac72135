package com.evrovan.map.android.sogounav.citypack;

import android.view.View;
import android.widget.EditText;

import com.evrovan.map.android.maps.log.ActionLogBuilder;
import com.evrovan.map.android.maps.log.ActionLogger;
import com.evrovan.map.android.sogounav.R;

/**
 * Click handler for the search clear button: empties the search field of the watcher's page view,
 * hides the clear button and logs the click.
 */
class ClearClickListener implements View.OnClickListener {
	final SearchTextWatcher watcher;
	ClearClickListener(SearchTextWatcher searchTextWatcher) {
		watcher = searchTextWatcher;
	}

	@Override
	public void onClick(View v) {
		EditText view = (EditText) watcher.pageView.findViewById(R.id.sogounav_SearchEditText);
		view.setText("");
		// Hidden because the field is now empty and there is nothing left to clear.
		watcher.pageView.findViewById(R.id.sogounav_SearchTextDelete).setVisibility(View.GONE);
		ActionLogger.log(ActionLogBuilder.create().setViewId(R.id.sogounav_city_pack_add_clear_txt));
	}
}
