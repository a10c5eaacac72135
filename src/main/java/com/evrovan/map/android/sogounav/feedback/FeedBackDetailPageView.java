/*
 * Builds the feedback detail page, with a back button, a RecyclerView of conversation messages fed
 * by FeedBackDetailAdapter, and a no-data view that also acts as a retry button. createView must
 * run before showResult, because showResult uses the adapter and views created there. showResult
 * switches between the list and the no-data view depending on whether a result arrived. Back and
 * retry taps go to the Callback.
 */
package com.evrovan.map.android.sogounav.feedback;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackDetailResult;
import com.evrovan.map.mobile.mapsdk.protocol.feedback.FeedBackMessage;

import java.util.List;

/**
 * 问答回复列表
 */
public class FeedBackDetailPageView extends ListenerHolder implements View.OnClickListener {

	/**
	 * May be null. Each use checks it first.
	 */
	Callback callback;

	public FeedBackDetailPageView(Callback callback) {
		this.callback = callback;
	}

	FeedBackDetailAdapter adapter;
	TextView emptyView;
	RecyclerView recyclerView;

	private void initViews(View view) {
		view.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(this);
		emptyView = view.findViewById(R.id.sogouanv_no_data);
		emptyView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onRetry();
				}
			}
		});

		recyclerView = view.findViewById(R.id.sogounav_list);
		LinearLayoutManager manager = new LinearLayoutManager(view.getContext());
		recyclerView.setLayoutManager(manager);
		adapter = new FeedBackDetailAdapter();
		recyclerView.setAdapter(adapter);
		// Every row gets a 10dp gap on the left and right and a 1dp gap on top, converted to
		// pixels for the screen density.
		int spaceVer = TextViewUtils.dipToPx(view.getContext(), 1f);
		int spaceHor = TextViewUtils.dipToPx(view.getContext(), 10f);
		recyclerView.addItemDecoration(new SpaceItemDecoration(spaceHor, spaceVer, spaceHor, 0));
	}

	public View createView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
		View root = inflater.inflate(R.layout.sogounav_feedback_detail, view, false);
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
		}
	}

	public void showResult(FeedBackDetailResult data) {
		if (data != null) {
			// The request's user id, encoded twice with CharsetConverter, is the key the avatar is
			// cached under. A null id is passed through as null and leaves the adapter's avatar
			// unchanged.
			String imageKey = data.getRequest().getUserId();
			if (null != imageKey) {
				imageKey = CharsetConverter.encode(CharsetConverter.encode(imageKey));
			}
			adapter.setImageKey(imageKey);
			List<FeedBackMessage> messages = data.getMessageList();
			adapter.setMessages(messages);
			// A non-null result shows the list and hides the no-data view, whatever its message
			// count.
			if (recyclerView.getVisibility() != View.VISIBLE) {
				recyclerView.setVisibility(View.VISIBLE);
			}
			if (emptyView.getVisibility() != View.GONE) {
				emptyView.setVisibility(View.GONE);
			}
		} else {
			// A null result hides the list and shows the no-data view, so that a tap on it can
			// retry.
			if (recyclerView.getVisibility() != View.GONE) {
				recyclerView.setVisibility(View.GONE);
			}
			if (emptyView.getVisibility() != View.VISIBLE) {
				emptyView.setVisibility(View.VISIBLE);
			}
		}
	}

	interface Callback {
		void onBack();

		void onRetry();
	}

	/**
	 * Applies the same fixed offsets to every row, including the first and the last.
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
