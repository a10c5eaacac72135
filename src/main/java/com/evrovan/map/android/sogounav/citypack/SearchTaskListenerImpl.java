/*
 * Passes the outcome of a city pack search to the watcher. A failure passes null, which
 * showResults ignores; a result passes only the first entry of the list.
 */
package com.evrovan.map.android.sogounav.citypack;

import com.evrovan.map.android.maps.asynctasks.CityPackSearchTask;

import java.util.List;

class SearchTaskListenerImpl implements CityPackSearchTask.SearchCallback {

    final SearchTextWatcherImpl watcher;

    SearchTaskListenerImpl(SearchTextWatcherImpl watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onFailed() {
        watcher.showResults(null);
    }

    @Override
    public void onResult(List<CityPackSearchTask.SearchResult> results) {

        watcher.showResults(results.get(0));

    }

}
