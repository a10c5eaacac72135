/*
 * Builds one category block inside a vertical LinearLayout: a header TextView with the category
 * name and an icon, then one inflated grid row for each group of sub-categories, with each cell
 * showing a sub-category name. Each filled cell carries an ItemTag holding the caller's row number
 * and the sub-category's list index. The shared onItemClickListener reads that tag back and
 * forwards both numbers to the OnCategoryClickListener stored by the latest setCategory call that
 * had sub-categories. getCategoryIcon picks the header icon from the category name, and a fixed
 * drawable is used when no name matches.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.nearby.NearbyCategoryItem;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class NearbyCategoryView {

	/**
	 * These four fields are set only when setCategory gets a category with sub-categories; a call
	 * without any leaves the previous values in place.
	 */
	NearbyCategoryItem category = null;
	Context context;
	OnCategoryClickListener clickListener;
	LinearLayout container = null;
	
	/**
	 * Receives the row number passed to setCategory and the sub-category's position in the
	 * category's list, not its column in the grid.
	 */
	public interface OnCategoryClickListener {
		void OnTableTxtClickListener(int row, int column);
	}
	
	/**
	 * Per-cell tag: row is the row number the caller supplied, and index is the sub-category's
	 * list position j.
	 */
	class ItemTag{
        protected int row;
        protected int index;
        
        public int getRow() {
            return row;
        }
        public void setRow(int row) {
            this.row = row;
        }
        public int getIndex() {
            return index;
        }
        public void setIndex(int index) {
            this.index = index;
        }
    }

	public void setCategory(Context context, LinearLayout container, NearbyCategoryItem category, 
			int currentRow, int columnLines, OnCategoryClickListener listener) {
		
		String str = category.getName();
		if (EmptyUtils.isNotEmpty(str)) {
			TextView view = new TextView(context);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					MapUtils.getDimensionPixelSize2(R.dimen.sogounav_common_list_item_title_height));
			int padding = MapUtils
					.getDimensionPixelSize2(R.dimen.sogounav_common_margin);

			view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			view.setText(str);
			view.setTextColor(MapUtils
					.getSkinColorStateList(R.color.sogounav_secondly_menu));
			Drawable icon = getCategoryIcon(category);
			// getCategoryIcon returns null when the name matches none of its keywords, so the
			// default feature icon is used instead.
			if (EmptyUtils.isEmpty(icon)) {
				icon = MapUtils
						.getSkinDrawable(R.drawable.sogounav_ico_fav_list_feature);
			}
			// setCompoundDrawables draws with the drawable's current bounds, so they are set to
			// its minimum size first; a drawable with empty bounds would not show.
			icon.setBounds(0, 0, icon.getMinimumWidth(),
					icon.getMinimumHeight());
			view.setCompoundDrawables(icon, null, null, null);
			view.setCompoundDrawablePadding(padding);
			view.setPadding(padding, 0, 0, 0);
			view.setLayoutParams(lp);

			container.addView(view);
		}
		
		if (EmptyUtils.isNotEmpty(category)
				&& EmptyUtils.isNotEmpty(category.getSubCategory())
				&& category.getSubCategory().size() > 0) {
			this.context = context;
			this.category = category;
			this.container = container;
			this.clickListener = listener;
			// Ceiling division: 7 sub-categories in 3 columns gives 7 % 3 = 1, so 7 / 3 + 1 = 3
			// rows, while 6 sub-categories give exactly 2 rows.
			int lines = category.getSubCategory().size() % columnLines == 0 ? 
					category.getSubCategory().size() / columnLines : category.getSubCategory().size() / columnLines + 1;
			TextView item = null;
			for (int i = 0; i < lines; ++i) {
				View allView = null;
				// Five columns use the regular row layout and three columns the small one; the
				// cells are then looked up by fixed ids.
				if (columnLines == 5) {
					allView = LayoutInflater.from(context).inflate(
							R.layout.sogounav_search_around_item,
							this.container, 
							false);
				} else if (columnLines == 3) {
					allView = LayoutInflater.from(context).inflate(
							R.layout.sogounav_search_around_item_small,
							this.container, 
							false);
				}
				
				for (int j = (0 == i ? 0 : i * columnLines - 1); j < (i + 1) * columnLines; ++j) {
					item = null;
					// j % columnLines picks the cell within the row, so with 3 columns only the
					// first three cell ids are used.
					switch (j % columnLines) {
					case 0:
						item = (TextView) allView.findViewById(R.id.sogounav_arow_item);
						break;
					case 1:
						item = (TextView) allView.findViewById(R.id.sogounav_arow_item1);
						break;
					case 2:
						item = (TextView) allView.findViewById(R.id.sogounav_arow_item2);
						break;
					case 3:
						item = (TextView) allView.findViewById(R.id.sogounav_arow_item3);
						break;
					case 4:
						item = (TextView) allView.findViewById(R.id.sogounav_arow_item4);
						break;
					}
					
					if (item != null) {
						// Cells past the end of the list stay in the row but show no text and take
						// no clicks.
						if (j >= category.getSubCategory().size()) {
							item.setText("");
							item.setOnClickListener(null);
						} else {
							ItemTag tag = new ItemTag();
							tag.setRow(currentRow);
				            tag.setIndex(j);
				            item.setTag(tag);
							item.setText(category.getSubCategory().get(j).getName());
							
							item.setOnClickListener(onItemClickListener);
						}
					}
				}
				
				// Rows after the first get a 1 dp top margin, leaving a thin gap between rows;
				// inflating against the container gives LinearLayout params here.
				if (i > 0) {
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) 
							allView.getLayoutParams();
					lp.topMargin = TextViewUtils.dipToPx(allView.getContext(), 1);
				}
				
				this.container.addView(allView);
			}
		}
	}
	
	/**
	 * One instance serves every filled cell; it reports the tag's row and index to clickListener,
	 * so a listener must have been stored before any cell is tapped.
	 */
	OnClickListener onItemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (EmptyUtils.isNotEmpty(v) && EmptyUtils.isNotEmpty(v.getTag())) {
                ItemTag t = (ItemTag) v.getTag();
                int row = t.getRow();
                int index = t.getIndex();
                clickListener.OnTableTxtClickListener(row, index);
            }  
        }
    };
	
	/**
	 * Checks the name against fixed substrings in order and returns the skin drawable for the
	 * first match; it returns null when there is no category, no name or no match.
	 */
	private Drawable getCategoryIcon(NearbyCategoryItem category) {
		if (EmptyUtils.isNotEmpty(category)
				&& EmptyUtils.isNotEmpty(category.getName())) {
			String str = category.getName();
			if (str.contains("常用推荐")) {
				return MapUtils
						.getSkinDrawable(R.drawable.sogounav_ico_fav_list_feature);
			} else if (str.contains("交通出行")) {
				return MapUtils
						.getSkinDrawable(R.drawable.sogounav_ico_fav_list_bus);
			} else if (str.contains("美食")) {
				return MapUtils
						.getSkinDrawable(R.drawable.sogounav_ico_fav_list_restaurant);
			} else if (str.contains("酒店")) {
				return MapUtils
						.getSkinDrawable(R.drawable.sogounav_ico_fav_list_hotel);
			} else if (str.contains("休闲娱乐")) {
				return MapUtils
						.getSkinDrawable(R.drawable.sogounav_ico_fav_list_movie);
			} else if (str.contains("生活服务")) {
				return MapUtils
						.getSkinDrawable(R.drawable.sogounav_ico_fav_list_shopping);
			}
		}

		return null;
	}
}
