/*
 * Lays out structured search sub-results as a grid of tappable chips. setSuggestionText inflates
 * one chip per visible sub-POI, or per subcategory when there is no POI data, and picks the column
 * count from orientation. onMeasure and onLayout walk the chips with the same arithmetic:
 * fixed-width columns, wrapping to a new row when the next column would overflow, and a text width
 * set inside each chip. Each chip carries its source objects and index as view tags, which onClick
 * reads back to call the registered OnStructuredDataClickListener.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.data.Category;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

import java.util.List;

/**
 * poi结构化展示结果集的可变layout
 * 核心流程 : 通过parent传入的数据 确定需要展示的列数 以及每个item 在layout的位置/size
 */
public class StructuredDataLayout extends LinearLayout implements View.OnClickListener{

	/**
	 * Columns per row; setSuggestionText overwrites it with 4 in landscape, and in portrait with 2
	 * for POI data or 3 for subcategories.
	 */
	private int COLUMN_MAX = 4;
	/** 默认间距 */
	int devColum =(int)MapUtils.getDimension2(R.dimen.sogounav_search_poi_result_item_padding_right)/2;

	public StructuredDataLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StructuredDataLayout(Context context) {
		this(context, null);

	}

	/**
	 * Clears old chips first, so a null suggestion leaves the layout empty and keeps the previous
	 * listener. POI data takes precedence when both kinds are present.
	 */
	public void setSuggestionText(SuggestionText suggestionText, OnStructuredDataClickListener listener) {
		removeAllViews();
		if(suggestionText == null) return;
		this.mOnStructuredDataClickListener = listener;
		Poi.StructuredData data = suggestionText.structurdData;
		Category.SubCategoryData subCategoryData = suggestionText.subCategoryData;
		if(data != null){
			if(MapUtils.isLandscape()){
				COLUMN_MAX = 4;
			}else{
				COLUMN_MAX = 2;
			}

			List<Poi.StructuredPoi> list = data.getSubPois();
			if(list == null) return;
			for(int i = 0;i < list.size();i++){
				Poi.StructuredPoi item = list.get(i);
				// Hidden sub-POIs get no chip, yet later chips still carry their index in the full
				// list rather than their position among chips.
				if(!item.isVisiable()){
					continue;
				}
				View itemView = LayoutInflater.from(getContext()).inflate(R.layout.sogounav_search_item_list_struct_element,this,false);
				TextView textView = (TextView)itemView.findViewById(R.id.sogounav_text);
				// Cluster chips need more than one member and show the cluster name, then two
				// spaces and the count in parentheses drawn in the skin's gray. Example: a
				// 4-character name with 3 members turns characters 4 to 10 gray, since the suffix
				// has 6 characters.
				if(item.hasClustered && EmptyUtils.isNotEmpty(item.getClusterPois()) && item.getClusterPois().size()>1){
					String clusterName = item.getClusterName();
					String total = "  ("+item.getClusterPois().size()+"个)";
					String result = clusterName+total;
					SpannableString spannableString = new SpannableString(result);
					ForegroundColorSpan textColor = new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray));
					spannableString.setSpan(textColor,clusterName.length(),clusterName.length()+total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(spannableString);
					itemView.setTag(R.id.sogounav_poi_struct_cluster,true);
				}else if(item.isVirtureDoor() && EmptyUtils.isNotEmpty(item.getGroupPois()) && item.getGroupPois().size()>0){
					String word = item.getName();
					if(EmptyUtils.isNotEmpty(item.getShortName())){
						word = item.getShortName();
					}
					String total = "  ("+item.getGroupPois().size()+"个)";
					String result = word+total;
					SpannableString spannableString = new SpannableString(result);
					ForegroundColorSpan textColor = new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray));
					spannableString.setSpan(textColor,word.length(),word.length()+total.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(spannableString);
					itemView.setTag(R.id.sogounav_poi_struct_door,true);
				}else if(EmptyUtils.isNotEmpty(item.getDesc())){
					String desc = item.getDesc().trim();
					String door = "";
					if(EmptyUtils.isNotEmpty(item.getMainDoorInfo())){
						door = "  "+item.getMainDoorInfo();
					}
					if(EmptyUtils.isNotEmpty(door) && EmptyUtils.isNotEmpty(desc)){
						String result = desc+door;
						SpannableString spannableString = new SpannableString(result);
						ForegroundColorSpan textColor = new ForegroundColorSpan(MapUtils.getSkinInt(R.color.sogounav_common_text_gray));
						spannableString.setSpan(textColor,desc.length(),desc.length()+door.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						textView.setText(spannableString);
					}else{
						textView.setText(item.getDesc().trim());
					}
				}
				// These tags let onClick rebuild the click from the tapped view alone.
				itemView.setTag(R.id.sogounav_tips_suggestion,suggestionText);
				itemView.setTag(R.id.sogounav_tips_suggestion_structured_poi,item);
				itemView.setTag(R.id.sogounav_tips_struct_index,i);
				itemView.setOnClickListener(this);
				this.addView(itemView);
			}
		}else if(subCategoryData != null){
			if(MapUtils.isLandscape()){
				COLUMN_MAX = 4;
			}else{
				COLUMN_MAX = 3;
			}
			// Every subcategory gets a chip showing its display name, with no visibility filter.
			List<Category.SubCategory> list = subCategoryData.getSubCategorys();
			if(list == null) return;
			for(int i = 0;i < list.size();i++){
				Category.SubCategory item = list.get(i);
				View itemView = LayoutInflater.from(getContext()).inflate(R.layout.sogounav_search_item_list_struct_element,this,false);
				TextView textView = (TextView)itemView.findViewById(R.id.sogounav_text);
				textView.setText(item.getShowName());
				itemView.setTag(R.id.sogounav_tips_suggestion,suggestionText);
				itemView.setTag(R.id.sogounav_tips_suggestion_structured_poi,item);
				itemView.setTag(R.id.sogounav_tips_struct_index,i);
				itemView.setOnClickListener(this);
				this.addView(itemView);
			}
		}


	}
	/**
	 * Measures children with UNSPECIFIED specs, then places them as onLayout does, to find the
	 * height. Rows stack with a 2*devColum gap plus the tallest chip seen so far. Example: width
	 * 1000, devColum 10 and 2 columns give columns of (1000-20)/2=490. The first chip spans
	 * 20..480 and the second 500..970. The third wraps, since 980+490>1000.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(0, 0);
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		int top = 0;
		int left = 0;
		int childCount = this.getChildCount();
		int preHight = 0;
		for(int i = 0;i < childCount;i++){
			View child = this.getChildAt(i);
			int childWidth =  child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			if(childHeight > preHight){
				preHight = childHeight;
			}
			//LinearLayout +半透明背景分割线 item 默认有padding左右 2个dev的间距
			int childItemWidth = (parentWidth-2*devColum)/COLUMN_MAX;

			if(i == 0){
				top += devColum*2;
			}
			if(left + childItemWidth > parentWidth){
				left = 0;
				top= top + devColum*2 + preHight;
			}
			if(left == 0){
				child.layout(devColum*2+left,top,left+childItemWidth-devColum,top+childHeight);
			}else{
				if(childItemWidth*2+left > parentWidth){
					child.layout(left+devColum,top,left+childItemWidth-devColum,top+childHeight);
				}else{
					child.layout(left+devColum,top,left+childItemWidth-devColum,top+childHeight);
				}
			}
			// Text width is the column width less 3*devColum, e.g. 490-30=460. It is written into
			// the existing params after the chips were measured, so it only affects later measure
			// passes.
			int measureWidth = childItemWidth-3*devColum;
			View textView = child.findViewById(R.id.sogounav_text);
			ViewGroup.LayoutParams params = textView.getLayoutParams();
			params.width = measureWidth;
			left += childItemWidth;
		}
		// Width is the spec size and height ends below the last row, counting the top gap.
		this.setMeasuredDimension(parentWidth, top+ preHight);
	}

	/**
	 * Repeats onMeasure's placement with the laid-out width r-l, replacing the positions
	 * super.onLayout gave; here the column count is clamped to at least 1 before dividing.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		Log.e("StructredDataLayout", "boss onLayout l:"+l+" t:"+t+" r:"+r+" b:"+b);
		int childCount = this.getChildCount();
		int width = r-l;
		int left = 0;
		int top = 0;
		int preHight = 0;
		for(int i = 0;i < childCount;i++){
			View child = this.getChildAt(i);
			int childWidth =  child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();
			if(childHeight > preHight){
				preHight = childHeight;
			}
			int count = COLUMN_MAX;
			if(count <= 0){
				count = 1;
			}
			//LinearLayout +半透明背景分割线 item 默认有padding左右 2个dev的间距
			int childItemWidth = (width-2*devColum)/count;
			if(i == 0){
				top += devColum*2;
			}
			if(left + childItemWidth > width){
				left = 0;
				top= top + devColum*2 + preHight;
			}
			if(left == 0){
				child.layout(devColum*2+left,top,left+childItemWidth-devColum,top+childHeight);
			}else{
				if(childItemWidth*2+left > width){
					child.layout(left+devColum,top,left+childItemWidth-devColum,top+childHeight);
				}else{
					child.layout(left+devColum,top,left+childItemWidth-devColum,top+childHeight);
				}
			}
			int measureWidth = childItemWidth-3*devColum;
			View textView = child.findViewById(R.id.sogounav_text);
			ViewGroup.LayoutParams params = textView.getLayoutParams();
			params.width = measureWidth;
			left += childItemWidth;
		}
	}

	/**
	 * Set by setSuggestionText; while null, chip taps are ignored.
	 */
	private OnStructuredDataClickListener mOnStructuredDataClickListener;
	/**
	 * The index tag is unboxed directly, so only chips built by setSuggestionText should use this
	 * handler. Door chips report no POI or subcategory, index -1 and isDoor true. Other POI chips
	 * report the POI and its list index, and subcategory chips report the subcategory.
	 */
	@Override
	public void onClick(View view) {
		Object suggestionObject = view.getTag(R.id.sogounav_tips_suggestion);
		Object dataObject = view.getTag(R.id.sogounav_tips_suggestion_structured_poi);
		int index = (Integer)view.getTag(R.id.sogounav_tips_struct_index);
		boolean isCluster = false;
		// Cluster and door tags are optional, since a chip gets at most one of them.
		if(EmptyUtils.isNotEmpty(view.getTag(R.id.sogounav_poi_struct_cluster))){
			isCluster = (Boolean)view.getTag(R.id.sogounav_poi_struct_cluster);
		}
		boolean isDoor = false;
		if(EmptyUtils.isNotEmpty(view.getTag(R.id.sogounav_poi_struct_door))){
			isDoor = (Boolean)view.getTag(R.id.sogounav_poi_struct_door);
		}
		if(dataObject == null || !(suggestionObject instanceof SuggestionText)){
			return;
		}
		SuggestionText suggestionText = (SuggestionText)suggestionObject;
		if(mOnStructuredDataClickListener != null){
			if(dataObject instanceof Poi.StructuredPoi){
				if(isDoor){
					mOnStructuredDataClickListener.onDataClick(suggestionText,null,null,-1,true);
					return ;
				}
				mOnStructuredDataClickListener.onDataClick(suggestionText,(Poi.StructuredPoi)dataObject,null,index,false);
			}else if(dataObject instanceof Category.SubCategory){
				mOnStructuredDataClickListener.onDataClick(suggestionText,null,(Category.SubCategory)dataObject,index,false);
			}
		}

	}

	/**
	 * For ordinary clicks exactly one of structuredPoi and subCategory is non-null; both are null
	 * when isDoor is true.
	 */
	public interface  OnStructuredDataClickListener{
		void onDataClick(SuggestionText suggestionText, Poi.StructuredPoi structuredPoi, Category.SubCategory subCategory, int index, boolean isDoor);
	}
}
