package com.evrovan.map.android.sogounav.citypack;

import com.evrovan.map.android.maps.asynctasks.SearchTask;

import java.util.List;

/**
 * Passes SearchTask outcomes to the watcher: the first result, or null when the search is empty.
 */
class SearchTaskCallback implements SearchTask.SearchTaskListener {
	final SearchTextWatcher watcher;
	SearchTaskCallback(SearchTextWatcher searchTextWatcher) {
		watcher = searchTextWatcher;
	}

	@Override
	public void onSearchResult(List<SearchTask.SearchResult> searchResultList) {
		// Only the first element of the result list is used.
		watcher.showSearchResults(searchResultList.get(0));
	}

	@Override
	public void onSearchEmpty() {
		// Null makes showSearchResults return without changing any view.
		watcher.showSearchResults(null);
	}

}
