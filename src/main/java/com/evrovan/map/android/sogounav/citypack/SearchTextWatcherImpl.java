/*
 * Drives the search box of the add-pack page. Each non-empty edit cancels any running search,
 * shows the clear icon and starts a new CityPackSearchTask, whose callback returns to showResults.
 * Empty text hides the results and shows the city list again. showResults drops any result whose
 * keyword no longer matches the box, so answers to older searches do not replace newer ones.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.evrovan.map.android.maps.asynctasks.CityPackSearchTask;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;

class SearchTextWatcherImpl implements CityPackDownloadPageView.SearchTextWatcher {

    final CityPackDownloadPageView pageView;
    private CityPackSearchTask.SearchCallback taskCallback;
    private CityPackSearchTask searchTask;


    SearchTextWatcherImpl(CityPackDownloadPageView pageView) {
        this.pageView = pageView;
        taskCallback = new SearchTaskListenerImpl(this);
    }

    @Override
    public void afterTextChanged(Editable input) {
        // The text is trimmed, so spaces alone count as empty.
        String inputText = input.toString().trim();
        if (inputText.length() > 0) {
            if (searchTask != null && searchTask.isRunning()) {
                searchTask.cancel(true);
            }
            pageView.rootView.findViewById(R.id.sogounav_SearchTextDelete).setVisibility(
                    View.VISIBLE);
            // A new ClearSearchListener is set on each non-empty edit.
            pageView.rootView.findViewById(R.id.sogounav_SearchTextDelete).setOnClickListener(
                    new ClearSearchListener(this));
            searchTask = new CityPackSearchTask(MapUtils.getCurrentPage(), taskCallback, false, true);
            searchTask.startTask(new String[] {inputText});
        } else {
            pageView.searchResultList.setVisibility(View.GONE);
            pageView.searchAdapter.setResults(null);
            pageView.cityListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // Enter hides the keyboard and is consumed on both key down and key up, but only the up
        // event is logged.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event != null && event.getAction() == KeyEvent.ACTION_UP) {
                LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_city_pack_add_inputsoft_search_btn));
            }
            pageView.hideKeyboard();
            return true;
        }
        return false;
    }

    final void showResults(CityPackSearchTask.SearchResult result) {
        if (result == null || (result.cityPacks == null && result.provinces == null)) return;
        // Example: typing "Abc " gives "abc", so a result from an earlier search with keyword "ab"
        // is dropped.
        String text = pageView.searchEditText.getText().toString().trim().toLowerCase();
        if (!text.equals(result.keyword)) {
            return;
        }
        // When no cities are found, a toast is shown and the result list is hidden, but the city
        // list is left as it is.
        if (result.provinces.size() == 0 && result.cityPacks.size() == 0 ) {
            MessageToastManager.CustomToast.showResText(R.string.sogounav_error_has_no_city,
                    Toast.LENGTH_LONG).show();
            pageView.searchResultList.setVisibility(View.GONE);
        } else {
            pageView.searchAdapter.setResults(result);
            pageView.searchResultList.setVisibility(View.VISIBLE);
            pageView.cityListView.setVisibility(View.GONE);
        }
    }
}
