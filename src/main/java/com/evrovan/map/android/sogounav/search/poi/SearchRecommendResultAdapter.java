/*
 * Grid adapter for recommended results: each cell shows one item's name, with the parts matching
 * the current keyword colored through SpanUtils.parseTypos. The owner sets the list through the
 * constructor and updateData, and the keyword through setKeyword. Cells are reused through a
 * holder kept in the view tag.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SpanUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;

import java.util.List;

public class SearchRecommendResultAdapter extends BaseAdapter {
	private Context mContext;
	private List<SearchOtherResultPage.ResultItem> lstSearchOtherResults;
	private String keyword;

	public SearchRecommendResultAdapter(Context context,
			List<SearchOtherResultPage.ResultItem> lstSearchOtherResults) {
		super();
		this.mContext = context;
		this.lstSearchOtherResults = lstSearchOtherResults;
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		if (lstSearchOtherResults != null)
			return lstSearchOtherResults.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null or empty list; a position outside a non-empty list throws from
		// List.get.
		if (lstSearchOtherResults != null && lstSearchOtherResults.size() > 0)
			return lstSearchOtherResults.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every item id is 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RecommendResultHolder holder = null;
		// A recycled view already carries its holder in the tag, so only new views are inflated.
		if (null != convertView) {
			holder = (RecommendResultHolder) convertView.getTag();
		} else {
			convertView = View.inflate(this.mContext,
					R.layout.sogounav_search_other_result_recommend_element,
					null);
			holder = new RecommendResultHolder();
			holder.name = (TextView) convertView.findViewById(R.id.sogounav_recommend_name);
			convertView.setTag(holder);
		}
		
		setupPoiResView(holder, position);
		return convertView;
	}

	public void updateData(List<SearchOtherResultPage.ResultItem> lstSearchOtherResults) {
		this.lstSearchOtherResults = lstSearchOtherResults;
		// Notifying makes the grid redraw with the new list. setKeyword does not notify, so a new
		// keyword shows only when cells are next drawn.
		this.notifyDataSetChanged();
	}

	private void setupPoiResView(RecommendResultHolder holder, int pos) {
		final SearchOtherResultPage.ResultItem result = lstSearchOtherResults.get(pos);

		// Matching characters are drawn in the dark orange color and the rest in white.
		int fillColor = SysUtils.getColor(R.color.sogounav_orange_dark);
		int noMatchColor = SysUtils.getColor(R.color.sogounav_white);
		CharSequence cs = SpanUtils.parseTypos(keyword, result.name, fillColor, noMatchColor);
		
		holder.name.setText(cs);
		
	}
	
	

	private static class RecommendResultHolder {
		TextView name;
	}

}
