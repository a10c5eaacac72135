/*
 * Builds a nearby-search category block inside a given LinearLayout: an optional title row with a
 * category icon, then grid rows of subcategory names with maxNum cells per row. Each filled cell
 * carries a TagTxtView with the category number and the subcategory index. One shared click
 * listener turns a tap into a TableViewListener callback with those two numbers. The context,
 * item, root and listener of the latest call that had subcategories are kept in fields, and the
 * click listener reads the listener field at click time.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.nearby.NearbyCategoryItem;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.ViewUtils;

/**
 * 搜索周边 --表格布局，
 * setLinearTableView(Context context, LinearLayout root, NearbyCategoryItem itemData, int cateNum, int maxNum, TableViewListener listener)
 * maxNum ，每行显示的最多个数
 *
 */
public class LinearTableView {
	/**
	 * Set by setLinearTableView only when the item has subcategories; each such call replaces the
	 * old value, so every cell of this instance reports to the latest listener.
	 */
	TableViewListener mTableViewListener;
	Context mContext;
    NearbyCategoryItem mNearbyCategoryItem = null;
    LinearLayout mLinearLayout = null;
    
    public void setLinearTableView(Context context,LinearLayout root , NearbyCategoryItem itemData,int cateNum,int maxNum , TableViewListener listener) {
    	String title = itemData.getName();
    	if(NullUtils.isNotNull(title)){
    	    // The title row is added only when the item has a name, and it goes into root before
    	    // any grid rows.
    	    TextView textView = new TextView(context);
            //TextView要按Item样式设置高度
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_list_item_title_height));
            int padding = SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setText(title);
            textView.setTextColor(SysUtils.getColorStateList(R.color.sogounav_secondly_menu));

            Drawable drawable = getCategoryDrawable(itemData);
            // When no category name matches, the same icon as the first named category in
            // getCategoryDrawable is used.
            if (NullUtils.isNull(drawable)) {
                drawable = SysUtils.getDrawable(R.drawable.sogounav_ico_fav_list_feature);
            }
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // set first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            
            textView.setCompoundDrawablePadding(padding);
            textView.setPadding(padding, 0, 0, 0);
            textView.setLayoutParams(lp);
            
            root.addView(textView);
    	}
    	
    	
    	
        
    	if (NullUtils.isNotNull(itemData) && NullUtils.isNotNull(itemData.getSubCategory()) && itemData.getSubCategory().size() > 0) {
    		mContext = context;
    		mNearbyCategoryItem = itemData;
        	mLinearLayout = root;
        	mTableViewListener = listener;

	    	// Ceiling division of the subcategory count by maxNum; e.g. 7 subcategories with
	    	// maxNum 5 give 7 / 5 + 1 = 2 rows, while 10 give exactly 2.
	    	int rows = itemData.getSubCategory().size() % maxNum == 0 ? itemData.getSubCategory().size() / maxNum : itemData.getSubCategory().size() / maxNum + 1;
	    	for (int i = 0; i < rows; i++) {
	    		// Row 0 starts at index 0, while a later row starts at i * maxNum - 1. With maxNum
	    		// 5, row 1 runs j from 4 to 9, and j % maxNum picks the cell, so cells 4, 0, 1, 2,
	    		// 3, 4 are visited in that order.
	    		int j = ((i == 0) ? 0 : (i * maxNum - 1));
	    		View view = null;
	    		// Only maxNum 5 and 3 have a row layout. Inflating with the root as parent but not
	    		// attached gives the view LinearLayout.LayoutParams, which the top-margin code
	    		// below casts to.
	    		if(maxNum == 5){
	    			view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_search_around_item, mLinearLayout, false);
	    		} else if(maxNum == 3) {
	    			view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_search_around_item_small, mLinearLayout, false);
	    		}
	    		for (; j < (i + 1) * maxNum; j++) {
	    			// Indexes past the end of the list fill the rest of the last row with blank
	    			// cells that have no click listener; e.g. 7 items with maxNum 5 blank j = 7, 8
	    			// and 9, which are cells 2, 3 and 4. A null lookup is skipped.
	    			if (j >= itemData.getSubCategory().size()) {
	    				TextView emptyView = null;
	    				if (j % maxNum == 0) {
		    				emptyView = (TextView)view.findViewById(R.id.sogounav_arow_item);
	    				} else if (j % maxNum == 1) {
	    					emptyView = (TextView)view.findViewById(R.id.sogounav_arow_item1);
	    				} else if (j % maxNum == 2) {
	    					emptyView = (TextView)view.findViewById(R.id.sogounav_arow_item2);
	    				} else if (j % maxNum == 3) {
		    				emptyView = (TextView)view.findViewById(R.id.sogounav_arow_item3);
	    				} else if (j % maxNum == 4) {
		    				emptyView = (TextView)view.findViewById(R.id.sogounav_arow_item4);
	    				}
	    				if (emptyView != null) {
	    					emptyView.setText("");
	    					emptyView.setOnClickListener(null);
	    				}
	    				continue;
	    			}

	    			// Every case does the same for its own cell id: tag it with the category
	    			// number and list index j, show that subcategory's name and attach the shared
	    			// click listener.
	    			switch (j % maxNum) {
	    			
	    			case 0:
	    				TextView textView = (TextView)view.findViewById(R.id.sogounav_arow_item);
	    				if(textView != null){
	    					TagTxtView tagTxtView = new TagTxtView();
	    					tagTxtView.setCateNum(cateNum);
	    					tagTxtView.setTxtNum(j);
	    					textView.setTag(tagTxtView);
	    					textView.setText(itemData.getSubCategory().get(j).getName());
	    					textView.setOnClickListener(mOnClickListener);
	    				}
	    				break;

	    			case 1:
	    				TextView textView1 = (TextView)view.findViewById(R.id.sogounav_arow_item1);
	    				if(textView1 != null){
	    					TagTxtView tagTxtView = new TagTxtView();
	    					tagTxtView.setCateNum(cateNum);
	    					tagTxtView.setTxtNum(j);
	    					textView1.setTag(tagTxtView);
	    					textView1.setText(itemData.getSubCategory().get(j).getName());
	    					textView1.setOnClickListener(mOnClickListener);
	    				}
	    				break;
	    				
	    			case 2:
	    				TextView textView2 = (TextView)view.findViewById(R.id.sogounav_arow_item2);
	    				if(textView2 != null){
	    					TagTxtView tagTxtView = new TagTxtView();
	    					tagTxtView.setCateNum(cateNum);
	    					tagTxtView.setTxtNum(j);
	    					textView2.setTag(tagTxtView);
	    					textView2.setText(itemData.getSubCategory().get(j).getName());
	    					textView2.setOnClickListener(mOnClickListener);
	    				}
	    				break;
	    				
	    			case 3:
	    				TextView textView3 = (TextView)view.findViewById(R.id.sogounav_arow_item3);
	    				if(textView3 != null){
	    					TagTxtView tagTxtView = new TagTxtView();
	    					tagTxtView.setCateNum(cateNum);
	    					tagTxtView.setTxtNum(j);
	    					textView3.setTag(tagTxtView);
	    					textView3.setText(itemData.getSubCategory().get(j).getName());
	    					textView3.setOnClickListener(mOnClickListener);
	    				}
	    				break;
	    				
	    			case 4:
	    				TextView textView4 = (TextView)view.findViewById(R.id.sogounav_arow_item4);
	    				if(textView4 != null){
	    					TagTxtView tagTxtView = new TagTxtView();
	    					tagTxtView.setCateNum(cateNum);
	    					tagTxtView.setTxtNum(j);
	    					textView4.setTag(tagTxtView);
	    					textView4.setText(itemData.getSubCategory().get(j).getName());
	    					textView4.setOnClickListener(mOnClickListener);
	    				}
	    				break;
	    			}
	    		}
	    		// Rows after the first get a top margin of ViewUtils.getPixel(…, 1), leaving a
	    		// thin gap between rows.
	    		if (i > 0) {
		    		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view.getLayoutParams();
		    		lp.topMargin = ViewUtils.getPixel(view.getContext(), 1);
	    		}
	    		mLinearLayout.addView(view);
	    	}
		}
    	
    	

    }
    

    
    /**
     * Shared by every cell. It ignores views without a tag and forwards the tag's category number
     * and subcategory index, e.g. (cateNum, 6) for the seventh subcategory.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            if (NullUtils.isNotNull(v) && NullUtils.isNotNull(v.getTag())) {
            	TagTxtView tagTxtView = (TagTxtView)v.getTag();
            	int cateNum = tagTxtView.getCateNum();
            	int x = tagTxtView.getTxtNum();
                mTableViewListener.OnTableTxtClickListener(cateNum,x);
            }
        }
    };

    /**
     * Callback for a tapped cell: cateNo is the cateNum given to setLinearTableView, and position
     * indexes the item's subcategory list.
     */
    public interface TableViewListener {
        public void OnTableTxtClickListener(int cateNo , int position);
    }
    
    /**
     * Per-cell tag that pairs the block's category number with the subcategory's list index.
     */
    class TagTxtView{
    	protected int cateNum;
    	protected int txtNum;
    	public int getCateNum() {
    		return cateNum;
    	}
    	public void setCateNum(int cateNum) {
    		this.cateNum = cateNum;
    	}
    	public int getTxtNum() {
    		return txtNum;
    	}
    	public void setTxtNum(int txtNum) {
    		this.txtNum = txtNum;
    	}
    }
    
    /**
     * Picks an icon by testing the name for six fixed substrings in order, so the first match
     * wins. A null item or name, or no match, gives null, and the caller then uses its default
     * icon.
     */
    private Drawable getCategoryDrawable(NearbyCategoryItem item) {
        Drawable iconDrawable = null;
        if (NullUtils.isNull(item) || NullUtils.isNull(item.getName())) {
            return iconDrawable;
        }
        // 返回icon，根据category的名称
        String name = item.getName();
        if (name.contains("\u5e38\u7528\u63a8\u8350")) {
            iconDrawable = SysUtils.getDrawable(R.drawable.sogounav_ico_fav_list_feature);
        } else if (name.contains("\u4ea4\u901a\u51fa\u884c")) {
            iconDrawable = SysUtils.getDrawable(R.drawable.sogounav_ico_fav_list_bus);
        } else if (name.contains("\u7f8e\u98df")) {
            iconDrawable = SysUtils.getDrawable(R.drawable.sogounav_ico_fav_list_restaurant);
        } else if (name.contains("\u9152\u5e97")) {
            iconDrawable = SysUtils.getDrawable(R.drawable.sogounav_ico_fav_list_hotel);
        } else if (name.contains("\u4f11\u95f2\u5a31\u4e50")) {
            iconDrawable = SysUtils.getDrawable(R.drawable.sogounav_ico_fav_list_movie);
        } else if (name.contains("\u751f\u6d3b\u670d\u52a1")) {
            iconDrawable = SysUtils.getDrawable(R.drawable.sogounav_ico_fav_list_shopping);
        }
        return iconDrawable;
    }



    
}
