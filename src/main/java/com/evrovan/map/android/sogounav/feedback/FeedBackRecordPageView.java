/*
 * Builds the feedback record list page, with a back button, a button to write new feedback, a
 * RecyclerView of records and a no-data view. One Callback handles the page buttons and, as
 * FeedBackRecordAdapter.ItemListener, the row and footer taps. Each loaded page goes through
 * showResult, which updates the list and then reports onDataLoaded. When refresh is true the
 * records are replaced, and otherwise the page is appended. createView must run first because it
 * creates the adapter and views.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.utils.ViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackItem;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackListResult;

import java.util.List;

/**
 * 问答列表
 */
public class FeedBackRecordPageView extends ListenerHolder implements View.OnClickListener {

	Callback callback;
	FeedBackRecordAdapter adapter;
	RecyclerView recyclerView;

	public FeedBackRecordPageView(Callback callback) {
		this.callback = callback;
	}

	private void initViews(View root) {
		root.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(this);
		root.findViewById(R.id.sogounav_feedback_button).setOnClickListener(this);
		recyclerView = root.findViewById(R.id.sogounav_list);
		LinearLayoutManager manager = new LinearLayoutManager(root.getContext());
		recyclerView.setLayoutManager(manager);
		// The page callback doubles as the adapter's item listener, so row and footer taps reach
		// the same object.
		adapter = new FeedBackRecordAdapter(callback);
		recyclerView.setAdapter(adapter);
		int spaceVer = ViewUtils.getPixel(root.getContext(), 1f);
		int spaceHor = ViewUtils.getPixel(root.getContext(), 10f);
		recyclerView.addItemDecoration(new SpaceItemDecoration(spaceHor, spaceVer, spaceHor, 0));

		emptyView = root.findViewById(R.id.sogouanv_no_data);
	}

	View emptyView;

	public View createView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
		View root = inflater.inflate(R.layout.sogounav_feedback_record, view, false);
		initViews(root);
		return root;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sogounav_TitleBarLeftButton:
			if (callback != null) {
				callback.onBack();
			}
			break;
		case R.id.sogounav_feedback_button:
			if (callback != null) {
				callback.onFeedbackClick();
			}
			break;
		}
	}

	/**
	 * An exception from the update is printed, and onDataLoaded is then not called. One example is
	 * a result of another type failing the cast.
	 */
	public void showResult(AbstractQueryResult data, boolean refresh) {
		try {
			updateList(data, refresh);
			if(callback != null) {
				callback.onDataLoaded();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updateList(AbstractQueryResult data, boolean refresh) {
		if (data != null) {
			FeedBackListResult result = (FeedBackListResult) data;
			// The footer stays while the page index is below totalPages - 1. For example, index 0
			// of 3 pages shows it and index 2 hides it.
			int page = result.getPageIndex();
			if (page < result.getTotalPages() - 1) {
				adapter.setShowFooter(true);
			} else {
				adapter.setShowFooter(false);
			}
			List<FeedBackItem> items = result.getList();
			// A null or empty page leaves the records unchanged. The footer flag above is still
			// applied.
			if (items != null && items.size() > 0) {
				if (refresh) {
					adapter.setRecords(items);
				} else {
					adapter.appendRecords(items);
				}

			}
		}

		// The footer counts in getItemCount, so a list holding only the footer is still shown
		// instead of the no-data view.
		if (null != adapter && adapter.getItemCount() > 0) {
			recyclerView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else {
			recyclerView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	interface Callback extends FeedBackRecordAdapter.ItemListener {
		void onFeedbackClick();
		void onBack();
		void onDataLoaded();
	}

	/**
	 * Gives every row the same fixed offsets, which are set from pixel values when the decoration
	 * is created.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
		private int left, top, right, bottom;

		public SpaceItemDecoration(int left, int top, int right, int bottom) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.left = left;
			outRect.top = top;
			outRect.right = right;
			outRect.bottom = bottom;
		}
	}
}
