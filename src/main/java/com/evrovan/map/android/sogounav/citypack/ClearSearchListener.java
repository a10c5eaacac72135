/*
 * When the delete icon is tapped, clears the add-pack page's search box, hides the icon and logs
 * the click.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.view.View;
import android.widget.EditText;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.sogounav.R;

class ClearSearchListener implements View.OnClickListener {

    final SearchTextWatcherImpl watcher;

    ClearSearchListener(SearchTextWatcherImpl watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onClick(View view) {
        // Reached through the watcher's page view. Clearing the text makes SearchTextWatcherImpl
        // hide the results and show the city list again.
        EditText edit = (EditText) watcher.pageView.rootView
                .findViewById(R.id.sogounav_SearchEditText);

        edit.setText("");
        watcher.pageView.rootView.findViewById(R.id.sogounav_SearchTextDelete).setVisibility(
                View.GONE);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_city_pack_add_clear_txt));
    }

}
