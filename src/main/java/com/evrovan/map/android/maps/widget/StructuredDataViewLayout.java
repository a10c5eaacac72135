/*
 * Builds a vertical list of search suggestion rows, each holding an icon, title, address, an
 * optional distance button and a StructuredDataLayout of sub-result chips. setShowGoto must come
 * before setData because rows read it while being built. The listener and type are read only when
 * a tap happens. Row taps, distance taps and chip taps all go to the one TipsItemClickListener.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.search.SearchPageView;
import com.evrovan.map.android.sogounav.tips.SuggestionItemAdapter;
import com.evrovan.map.android.sogounav.tips.TipsSuggestionHelper;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

import java.util.List;

public class StructuredDataViewLayout extends LinearLayout{


	private SuggestionItemAdapter.TYPE mType;
	private SearchPageView.TipsItemClickListener mListener;
	private boolean showTogo;

	public StructuredDataViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StructuredDataViewLayout(Context context) {
		super(context);
	}

	public void setListener(SearchPageView.TipsItemClickListener listener){
		this.mListener = listener;
	}
	public void setType(SuggestionItemAdapter.TYPE type){
		this.mType = type;
	}
	public void setShowGoto(boolean showTogo){
		this.showTogo = showTogo;
	}

	/**
	 * Replaces all rows and needs a non-null list. Inflating with no parent drops each row's own
	 * root layout params, so addView gives each row match-parent width and wrap-content height.
	 */
	public void setData(List<SuggestionText> list){
		if(getChildCount() > 0){
			this.removeAllViews();

		}
		for(SuggestionText item : list){
			View resultView = LayoutInflater.from(getContext()).inflate(R.layout.sogounav_search_struct_item,null);
			View layout = resultView.findViewById(R.id.sogounav_layout);
			ImageView icon = ((ImageView) resultView.findViewById(R.id.sogounav_icon));
			TextView title = ((TextView) resultView.findViewById(R.id.sogounav_title));
			TextView address = ((TextView) resultView.findViewById(R.id.sogounav_address));
			TextView distance = ((TextView) resultView.findViewById(R.id.sogounav_distance));
			StructuredDataLayout structuredDataLayout = (StructuredDataLayout)resultView.findViewById(R.id.sogounav_struct_layout);
			//设置title
			title.setText(TipsSuggestionHelper.getInstance().highlightSuggestion(item.title, item));
			//收藏夹标识
			if (item.hasFavor) {
				icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_favorite_selected));
			} else {
				icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_list_tips_normal));
			}
			
			//设置地址
			if (!EmptyUtils.isEmpty(item.address)) {
				address.setText(item.address);
				address.setVisibility(VISIBLE);
			}else{
				address.setVisibility(GONE);
			}
			//设置距离
			distance.setOnClickListener(onItemClickListener);
			distance.setTag(R.id.sogounav_item,item);
			// The distance button shows only when showTogo is set and uid or dataId is present; it
			// stays wired to the click handler even when hidden.
			if(showTogo && !(EmptyUtils.isEmpty(item.uid)  && EmptyUtils.isEmpty(item.dataId))){
				distance.setVisibility(View.VISIBLE);
				distance.setText(SuggestionItemAdapter.getDistanceText(item));
			}else{
				distance.setVisibility(View.GONE);
			}

			//设置结构化数据展示
			structuredDataLayout.setSuggestionText(item,onStructuredDataClickListener);
			//itemview点击初始化
			layout.setOnClickListener(onItemClickListener);
			layout.setTag(R.id.sogounav_item,item);
			addView(resultView,new LayoutParams(-1,-2));
		}

	}

	/**
	 * Shared by the row body and the distance button, which are told apart by view id. The row
	 * reports onTipsItemClick with position 0. The distance button casts the tip data to a Poi and
	 * passes it to onPoiClick with true, and only when that data exists.
	 */
	View.OnClickListener  onItemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			SuggestionText object = (SuggestionText)view.getTag(R.id.sogounav_item);
			if(object != null){
				int id = view.getId();
				if (id != R.id.sogounav_distance) {
					//item
					if(id == R.id.sogounav_layout && mListener != null){
						mListener.onTipsItemClick(object, 0, mType);
					}
				} else {
					//去这里
					if(object.tip != null && object.tip.getData() != null) {
						Poi poi = (Poi) object.tip.getData();
						if (mListener != null) {
							mListener.onPoiClick(poi, true);
						}
					}
				}
			}
		}
	};


	/**
	 * Relays chip taps unchanged to the list listener, and does nothing when none is set.
	 */
	StructuredDataLayout.OnStructuredDataClickListener onStructuredDataClickListener = new StructuredDataLayout.OnStructuredDataClickListener(){

		@Override
		public void onDataClick(SuggestionText suggestionText, Poi.StructuredPoi structuredPoi, Category.SubCategory subCategory, int index, boolean isDoor) {
			if(mListener != null){
				mListener.onStructItemClick(suggestionText,structuredPoi,subCategory,index,isDoor);
			}
		}
	};
}
