package com.evrovan.map.android.sogounav.citypack;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.evrovan.map.android.maps.asynctasks.SearchTask;
import com.evrovan.map.android.maps.log.ActionLogBuilder;
import com.evrovan.map.android.maps.log.ActionLogger;
import com.evrovan.map.android.maps.util.AppContext;
import com.evrovan.map.android.maps.widget.toast.ToastUtil;
import com.evrovan.map.android.sogounav.R;

/**
 * Drives the city-pack search field. Each edit with non-empty trimmed text cancels a running
 * search, shows the clear button and starts a new SearchTask. Results return through
 * SearchTaskCallback to showSearchResults, which shows them only if they still match the field.
 * Empty text hides results and restores the city list; Enter hides the keyboard.
 */
class SearchTextWatcher implements CityPackDownloadPageView.SearchEditListener {
	final CityPackDownloadPageView pageView;
    /**
     * Holds only the latest task; each edit replaces it.
     */
    private SearchTask searchTask;
	private SearchTask.SearchTaskListener searchTaskCallback;

	SearchTextWatcher(CityPackDownloadPageView cityPackDownloadPageView) {
		pageView = cityPackDownloadPageView;
		searchTaskCallback = new SearchTaskCallback(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimmed, so whitespace-only input such as "  " counts as empty and restores the full
		// city list.
		String key = s.toString().trim();
		if (key.length() > 0) {
			if (searchTask != null && searchTask.isRunning()) {
				// 如果有任务在运行的话，要停止任务
				searchTask.cancel(true);
			}
			pageView.findViewById(R.id.sogounav_SearchTextDelete).setVisibility(View.VISIBLE);
			pageView.findViewById(R.id.sogounav_SearchTextDelete)
					.setOnClickListener(new ClearClickListener(this));
			searchTask = new SearchTask(AppContext.getCurrentPage(), searchTaskCallback,false, true);
			searchTask.execute(new String[] { key });
		} else {
			pageView.mSearchResultListView.setVisibility(View.GONE);
			// The adapter is cleared as well, so stale results do not reappear when the list is
			// shown again.
			pageView.mSearchResultAdapter.setSearchResult(null);
			pageView.mCityPackExpandableListView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_ENTER) {

			// 记录用户点了一次搜索按钮
			if (event != null) {
				// Logged only on ACTION_UP, so one Enter press is logged once.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					ActionLogBuilder builder = ActionLogBuilder.create()
							.setViewId(R.id.sogounav_city_pack_add_inputsoft_search_btn);
					ActionLogger.log(builder);
				}
			}
			
			pageView.hideInputMethod();
			// Returning true consumes Enter for both key down and key up, so the field never
			// receives it.
			return true;
		}
		return false;
	}

	void showSearchResults(SearchTask.SearchResult mList) {
		// A null result, or one with both lists null, leaves the views unchanged.
		if (mList == null || (mList.groupItems == null && mList.childItems == null)) {
			return;
		}
		CharSequence editText = pageView.mSearchEditText.getText();
		String key = editText.toString().trim().toLowerCase();

		// Compares the lower-cased trimmed field text with the result's keyword; a late result for
		// "be" arriving after the field reads "bei" is discarded.
		if (key.equals(mList.keyword)) {
			if (mList.childItems.size() == 0 && mList.groupItems.size() == 0) {
				// 不显示结果
				ToastUtil.makeText(R.string.sogounav_error_has_no_city,Toast.LENGTH_LONG).show();

				// Only the result list is hidden; the city list's visibility is left as it was.
				pageView.mSearchResultListView.setVisibility(View.GONE);
				return;

			} else {
				pageView.mSearchResultAdapter.setSearchResult(mList);
				pageView.mSearchResultListView.setVisibility(View.VISIBLE);
				pageView.mCityPackExpandableListView.setVisibility(View.GONE);
			}
		}
	}

}
