/*
 * Shows recommended result items as single text rows. Each item's name goes through
 * TextSpans.highlightDifferences against the current keyword, with a skin orange highlight color
 * and a white normal color. setItems replaces the list and refreshes the view, while setKeyword
 * only stores the keyword, so it takes effect when rows are next bound.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.TextSpans;
import com.evrovan.map.android.sogounav.R;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

	private List<SearchOtherResultPage.ResultItem> items;
	
	private String keyword;

	public RecommendAdapter(List<SearchOtherResultPage.ResultItem> data) {
		this.items = data;
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
	@Override
	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (items != null && items.size() > 0) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHolder holder;
		// A recycled view already holds its ViewHolder in the tag, so only fresh inflations look
		// up the name view.
		if (convertView != null) {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		} else {
			view = (LayoutInflater.from(parent.getContext())).inflate(
					R.layout.sogounav_search_other_result_recommend_element, parent, false);
			holder = new ViewHolder();
			holder.nameView = (TextView) view.findViewById(R.id.sogounav_recommend_name);
			view.setTag(holder);
		}
		bindView(holder, position);
		return view;
	}

	private static class ViewHolder {
		TextView nameView;
	}
	
	public void setItems(List<SearchOtherResultPage.ResultItem> newData) {
		this.items = newData;
		notifyDataSetChanged();
	}

	private void bindView(ViewHolder view, int position) {
		// position comes from getView and lies below getCount, so the list is non-null here.
		SearchOtherResultPage.ResultItem item = items.get(position);
        // Colors are read through MapUtils.getSkinInt on every bind, so rows follow the active
        // skin.
        int highlightColor = MapUtils.getSkinInt(R.color.sogounav_orange_dark);
        int normalColor = MapUtils.getSkinInt(R.color.sogounav_white);
        CharSequence spanned = TextSpans.highlightDifferences(keyword, item.name, highlightColor, normalColor);
        view.nameView.setText(spanned);
	}

}
