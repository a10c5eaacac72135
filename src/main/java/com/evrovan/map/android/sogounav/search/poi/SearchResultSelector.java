/*
 * Drop-down filter panel for a POI search results page, offering range, category and sort lists
 * under three header buttons. setFilter loads a PoiResults.Filter into the adapters. It uses a
 * one-column layout when any classification lacks a sub-list, and a two-column top/sub layout
 * otherwise. show then reveals the list for one Type, and hide or hideView collapses everything.
 * Header taps go to a SearchResultPageView.SelectorItemClickListener, while row picks are stored
 * in the mSelect fields and reported through OnSelectorItemClickListener; rows mostly draw their
 * chosen state from each item's isChoice flag.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.SearchUtils;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

/**
 * POI搜索结果页的筛选视图
 */
public class SearchResultSelector extends FrameLayout {
    /**
     * Which list the panel is showing; show stores it in currentType and getFilterContainerHei
     * uses it to decide which filter list to count.
     */
    public static enum Type {
        RANGE, CATEGORY, SORT 
    };

    /**
     * Type passed to the last show call; it is null before any show and after reset or hide, while
     * hideView leaves it unchanged.
     */
    private Type currentType;
    
    /**
     * Holds the top and sub category lists side by side; show toggles this container as a whole,
     * while setFilter decides the visibility of the two lists inside it.
     */
    private LinearLayout mSelectorCategoryLayout;
    private ListView mTopCategoryListView;
    private ListView mSubCategoryListView;
    private ListView mSortListView;
    private ListView mRangeListView;

    /**
     * Filter last accepted by setFilter; it is set to null first, so a null or empty filter leaves
     * it null and getFilterContainerHei then returns 0.
     */
    public PoiResults.Filter mFilter = null;

    // 顶级分类选择器
    private TopCategoryAdapter<PoiResults.Classification> mTopCategoryAdapter;
    // 子分类选择器
    private SubCategoryAdapter<PoiResults.Classification> mSubCategoryAdapter;
    // 排序选择器
    private SortAdapter<PoiResults.Sort> mSortAdapter;
    /**
     * Range rows reuse the sort item layout and ids, which is why RangeAdapter looks up the sort
     * item views.
     */
    private RangeAdapter<PoiResults.DistanceSort> mRangeAdapter;

    /**
     * Last rows the user picked; each is written only when an OnSelectorItemClickListener is
     * registered, and reset does not clear them.
     */
    private PoiResults.Classification mSelectCategory;
    private PoiResults.Sort mSelectSort;
    private PoiResults.DistanceSort mSelectRange;
    /**
     * Receives picks from the sub-category, sort and range lists; top-category taps are handled
     * inside this view and are not reported.
     */
    private OnSelectorItemClickListener mOnSelectorItemClickListener;

    /**
     * Header buttons; taps are forwarded to selectorItemClickListener, and their visibility and
     * selected state are set from outside through the public setters below.
     */
    private View mConSelectorRange;
    private View mConSelectorCategory;
    private View mConSelectorSort;
    private TextView mRangeTv;
    private TextView mCategoryTV;
    private TextView mSortTV;
    private ImageView mRageImage;
    private ImageView mCategoryImage;
    private ImageView mSortImage;
    /**
     * Listener for header button taps, separate from mOnSelectorItemClickListener, which receives
     * list row picks.
     */
    private SearchResultPageView.SelectorItemClickListener selectorItemClickListener;

    /**
     * Replaces the list contents with a new filter's classifications and sorts. The early return
     * happens before reset, so a null or empty filter clears mFilter but leaves the adapters
     * holding the previous entries.
     */
    public void setFilter(PoiResults.Filter filter) {
        mFilter = null;
        // 过滤空对象，不显示
        if (filter == null || filter.isNull()) {
            return;
        }

        // reset must run before the addAll calls, because ArrayAdapter.addAll appends and the old
        // rows would otherwise stay at the front.
        this.reset();
        mFilter = filter;

        // 重新设置数据
        // 分类
        boolean isSingleCategory = isSingleCategory(filter);
        // The icon flag is set before rows are added, so rows drawn for this filter already use
        // the matching mode.
        mSubCategoryAdapter.setShowIcon(isSingleCategory);
        // Example: classifications [A with null sub list, B with sub list [b1]] count as single,
        // so A and B both go into the sub list and the top list is hidden.
        if (isSingleCategory) {
            // 说明为单个分类，所有分类结果都放在子分类adapter中
            List<PoiResults.Classification> subClassification = filter.getClassifications();
            mSubCategoryAdapter.addAll(subClassification);

            mTopCategoryListView.setVisibility(View.GONE);
            mSubCategoryListView.setVisibility(View.VISIBLE);

        } else if (filter.getClassifications() != null ) {

            List<PoiResults.Classification> topClassification = filter.getClassifications();
            mTopCategoryAdapter.addAll(topClassification);
            int size = filter.getClassifications().size();
            // Every top entry marked chosen contributes its sub-classifications, so if two are
            // chosen their lists are appended one after the other. If none is chosen, the sub list
            // stays empty until the user taps a top entry.
            for (int i = 0; i < size; i++) {
                if (filter.getClassifications().get(i).isChoice()) {
                    List<PoiResults.Classification> secondClassification = filter.getClassifications().get(i).getSubClassification();
                    if (secondClassification != null && secondClassification.size() > 0) {
                        mSubCategoryAdapter.addAll(secondClassification);
                    }
                }
            }

            mTopCategoryListView.setVisibility(View.VISIBLE);
            mSubCategoryListView.setVisibility(View.VISIBLE);
        }
        
        //排序
        List<PoiResults.Sort> sort = filter.getSorts();
        if (sort != null && sort.size() > 0) {
            mSortAdapter.addAll(sort);
            mSortListView.setVisibility(View.VISIBLE);
        } else {
            mSortListView.setVisibility(View.GONE);
        }

        // The range list starts hidden here; show(RANGE) makes it visible again.
        mRangeListView.setVisibility(View.GONE);


    }

    /**
     * Empties all four adapters and forgets the shown type; it changes no visibility and keeps the
     * remembered selections.
     */
    public void reset() {
        currentType = null;
        mTopCategoryAdapter.clear();
        mSubCategoryAdapter.clear();
        mSortAdapter.clear();
        mRangeAdapter.clear();
    }

    /**
     * Returns true as soon as any classification has a null sub list, even if others do have one.
     * A null filter or classification list gives false, and an empty but non-null sub list does
     * not count.
     */
    private boolean isSingleCategory(PoiResults.Filter filter) {
        if (filter != null && filter.getClassifications() != null) {
            for(int i=0;i<filter.getClassifications().size();i++) {
                if (filter.getClassifications().get(i).getSubClassification() == null) {
                    return true;
                }
            }
        }
        return false;
    }

    public SearchResultSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public SearchResultSelector(Context context, AttributeSet attrs) {
        // Passes -1 as defStyle; all three constructors end in init, so child views and adapters
        // exist once construction returns.
        this(context, attrs, -1);
    }

    public SearchResultSelector(Context context) {
        this(context, null);

    }

    /**
     * Marks the tapped top row and, when it has a non-empty sub list, replaces the sub rows with
     * it. A top entry without sub-classifications leaves the previous sub rows in place. Both
     * adapters are refreshed so the highlight and the sub list redraw together.
     */
    private AdapterView.OnItemClickListener mTopCategoryItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            // parent.getAdapter() is the adapter attached in init, so the cast matches the list's
            // element type.
            PoiResults.Classification c = ((ArrayAdapter<PoiResults.Classification>)parent.getAdapter()).getItem(position);
            mTopCategoryAdapter.setSelectedPosition(position);
            List<PoiResults.Classification> secondClassification = c
                    .getSubClassification();
            if (secondClassification != null && secondClassification.size() > 0) {
                mSubCategoryAdapter.clear();
                int len = secondClassification.size();
                for (int i = 0; i < len; i++) {
                    mSubCategoryAdapter.add(secondClassification.get(i));
                }
            }
            mTopCategoryAdapter.notifyDataSetChanged();
            mSubCategoryAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Reports a tapped sub row as the chosen classification; with no listener registered, nothing
     * is reported and getSelectCategory keeps its old value.
     */
    private AdapterView.OnItemClickListener mSubCategoryListItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            PoiResults.Classification c = ((ArrayAdapter<PoiResults.Classification>)parent.getAdapter()).getItem(position);
            if (mOnSelectorItemClickListener != null) {
                mSelectCategory = c;
                mOnSelectorItemClickListener.onClassificationSelected(c);
            }
        }
    };

    /**
     * Same pattern for sort rows: the pick is stored and reported only when a listener is set.
     */
    private AdapterView.OnItemClickListener mSortListItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            PoiResults.Sort sort = ((ArrayAdapter<PoiResults.Sort>)parent.getAdapter()).getItem(position);
            if (mOnSelectorItemClickListener != null) {
                mSelectSort = sort;
                mOnSelectorItemClickListener.onSortSelected(sort);

            }
        }
    };

    /**
     * Same pattern for range rows: the pick is stored and reported only when a listener is set.
     */
    private AdapterView.OnItemClickListener mRangeListItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
            PoiResults.DistanceSort range = ((ArrayAdapter<PoiResults.DistanceSort>)parent.getAdapter()).getItem(position);
            if (mOnSelectorItemClickListener != null) {
                mSelectRange = range;
                mOnSelectorItemClickListener.onRangeSelected(range);
            }
        }
    };

    /**
     * Inflates the container layout into this FrameLayout, then wires the header buttons, the four
     * ListViews and their adapters. Every id looked up here must exist in that layout, since the
     * results are used without null checks.
     */
    private void init() {
        LayoutInflater li = LayoutInflater.from(getContext());
        li.inflate(R.layout.sogounav_search_result_selector_container, this);
        mConSelectorRange = findViewById(R.id.sogounav_range_distance);
        mConSelectorCategory = findViewById(R.id.sogounav_category);
        mConSelectorSort = findViewById(R.id.sogounav_sort);
        mRageImage = (ImageView) findViewById(R.id.sogounav_range_distance_image);
        mCategoryImage = (ImageView) findViewById(R.id.sogounav_category_image);
        mSortImage = (ImageView) findViewById(R.id.sogounav_sort_image);
        mRangeTv = (TextView) findViewById(R.id.sogounav_range_distance_tv);
        mCategoryTV = (TextView) findViewById(R.id.sogounav_category_tv);
        mSortTV = (TextView) findViewById(R.id.sogounav_sort_tv);
        mConSelectorRange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectorItemClickListener!=null){
                    selectorItemClickListener.onRangeClick();
                }
            }
        });
        mConSelectorCategory.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectorItemClickListener!=null){
                    selectorItemClickListener.onCategoryClick();
                }
            }
        });
        mConSelectorSort.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(selectorItemClickListener!=null){
                    selectorItemClickListener.onSortClick();
                }
            }
        });
        mSelectorCategoryLayout = (LinearLayout) findViewById(R.id.sogounav_selector_category_layout);
        mTopCategoryListView = (ListView) findViewById(R.id.sogounav_selector_top_category);
        mSubCategoryListView = (ListView) findViewById(R.id.sogounav_selector_sub_category);
        mSortListView = (ListView) findViewById(R.id.sogounav_selector_sort);
        mRangeListView = (ListView) findViewById(R.id.sogounav_selector_range);

        mTopCategoryListView
                .setOnItemClickListener(mTopCategoryItemClickListener);
        mSubCategoryListView
                .setOnItemClickListener(mSubCategoryListItemClickListener);
        mSortListView.setOnItemClickListener(mSortListItemClickListener);
        mRangeListView.setOnItemClickListener(mRangeListItemClickListener);

        // Each adapter gets a row layout and the TextView id inside it. ArrayAdapter fills that
        // TextView, and the subclasses then overwrite its text and selected state.
        mTopCategoryAdapter = new TopCategoryAdapter<PoiResults.Classification>(
                getContext(),
                R.layout.sogounav_selector_top_category_item,
                R.id.sogounav_selector_top_category_list_item_textview);

        mSubCategoryAdapter = new SubCategoryAdapter<PoiResults.Classification>(
                getContext(),
                R.layout.sogounav_selector_sub_category_item,
                R.id.sogounav_selector_sub_category_list_item_textview);

        mSortAdapter = new SortAdapter<PoiResults.Sort>(
                getContext(),
                R.layout.sogounav_selector_sort_item,
                R.id.sogounav_selector_sort_list_item_textview);

        mRangeAdapter = new RangeAdapter<PoiResults.DistanceSort>(
                getContext(),
                R.layout.sogounav_selector_sort_item,
                R.id.sogounav_selector_sort_list_item_textview);

        mTopCategoryListView.setAdapter(mTopCategoryAdapter);
        mSubCategoryListView.setAdapter(mSubCategoryAdapter);
        mSortListView.setAdapter(mSortAdapter);
        mRangeListView.setAdapter(mRangeAdapter);
    }

    /**
     * Makes the panel visible with exactly one list shown for the given type, and updates the
     * three header labels. A null type returns before anything changes, labels included.
     */
    public void show(final Type type, boolean aniShow, String rangeTxt, String categoryTxt, String sortTxt) {
        if (type == null) {
            return;
        }
        currentType = type;
        if (Type.CATEGORY == type) {
            mSelectorCategoryLayout.setVisibility(View.VISIBLE);
            mSortListView.setVisibility(View.GONE);
            mRangeListView.setVisibility(View.GONE);
        } else if (Type.SORT == type) {
            mSelectorCategoryLayout.setVisibility(View.GONE);
            mSortListView.setVisibility(View.VISIBLE);
            mRangeListView.setVisibility(View.GONE);
        }
        // This is a separate if rather than another else branch; the three types are exclusive, so
        // exactly one branch runs for a non-null type.
        if (Type.RANGE == type) {
            mSelectorCategoryLayout.setVisibility(View.GONE);
            mSortListView.setVisibility(View.GONE);
            mRangeListView.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
        // Any running animation is cleared first so the fade-in starts from its beginning.
        if (aniShow) {
            clearAnimation();
            startAnimation(AnimationUtils.loadAnimation(getContext(),
                    R.anim.sogounav_selector_fade_in));
        }
        // Labels are applied on every call, whether or not the show is animated.
        setCategoryAndSortTV(rangeTxt, categoryTxt, sortTxt);
    }

    private void setCategoryAndSortTV(final String rangeTxt, final String categoryTxt, final String sortTxt) {
        mRangeTv.setText(rangeTxt);
        mCategoryTV.setText(categoryTxt);
        mSortTV.setText(sortTxt);
        
    }
    
    /**
     * Shows or hides each header button independently and also makes the whole panel visible,
     * without changing which list is open.
     */
    public void setCategoryAndSortBtnVisibilty(boolean showRange, boolean showCategory, boolean showSort) {
        mConSelectorCategory.setVisibility(showCategory ? VISIBLE : GONE);
        mConSelectorSort.setVisibility(showSort ? VISIBLE : GONE);
        mConSelectorRange.setVisibility(showRange ? VISIBLE : GONE);
        this.setVisibility(View.VISIBLE);
    }
    
    public void setSelectorItemClickListener(SearchResultPageView.SelectorItemClickListener listener) {
        selectorItemClickListener = listener;
    }
    
    public void setRangeBtnSelected(boolean selected){
        mConSelectorRange.setSelected(selected);
    }
    public void setCategoryBtnSelected(boolean selected){
        mConSelectorCategory.setSelected(selected);
    }
    /**
     * Besides setting the selected flag, every call reloads the sort icon from the current skin's
     * triangle selector drawable.
     */
    public void setSortBtnSelected(boolean selected){
        mConSelectorSort.setSelected(selected);
        mSortImage.setImageDrawable(MapUtils.getSkinDrawable( R.drawable.sogounav_ic_filter_triangle_up_selector));
    }


    public Type getCurrentShownType() {
        return currentType;
    }

    /**
     * Clears currentType and hides all lists and the panel; the fade-out animation is started
     * after visibility is already GONE.
     */
    public void hide(boolean aniHide) {
        currentType = null;
        mSelectorCategoryLayout.setVisibility(View.GONE);
        mSortListView.setVisibility(View.GONE);
        mRangeListView.setVisibility(View.GONE);
        setVisibility(View.GONE);
        if (aniHide) {
            clearAnimation();
            startAnimation(AnimationUtils
                    .loadAnimation(getContext(),
                            R.anim.sogounav_selector_fade_out));
        }
    }
    
    /**
     * Same as hide without animation, except that currentType is kept, so getCurrentShownType
     * still reports the last shown type.
     */
    public void hideView(){
        mSelectorCategoryLayout.setVisibility(View.GONE);
        mSortListView.setVisibility(View.GONE);
        mRangeListView.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    public void setOnSelectorItemClickListener(
            OnSelectorItemClickListener onItemClickListener) {
        mOnSelectorItemClickListener = onItemClickListener;
    }

    /**
     * Callbacks for list row picks; each one receives the tapped item object taken from the list's
     * adapter.
     */
    public interface OnSelectorItemClickListener {
        /**
         * 选择分类
         * 
         * @param category
         */
        public void onClassificationSelected(PoiResults.Classification category);

        /**
         * 选择排序方式
         * 
         * @param sort
         */
        public void onSortSelected(PoiResults.Sort sort);

        /**
         * 选择范围
         * @param rigion
         */
        public void onRangeSelected(PoiResults.DistanceSort rigion);

    }

    /**
     * Top-level category rows. Once a row has been tapped, the highlight follows selectedPosition;
     * before that it follows each item's isChoice flag.
     */
    private class TopCategoryAdapter<T> extends ArrayAdapter<T> {

        private int selectedPosition = -1;

        public TopCategoryAdapter(Context context, int resource,
                int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }
        
        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // super.getView inflates or reuses the row and fills the text view with the item's
            // toString; the text is then replaced with the display name.
            View v = super.getView(position, convertView, parent);

            PoiResults.Classification classification = (PoiResults.Classification) getItem(position);
            View listItem = v
                    .findViewById(R.id.sogounav_selector_top_category_list_item);
            TextView tv = (TextView) v
                    .findViewById(R.id.sogounav_selector_top_category_list_item_textview);
            tv.setText(classification.getDisplayName());

            // Example: with selectedPosition 2, only row 2 is selected whatever isChoice says;
            // with -1, every row whose item is chosen is selected.
            if (this.selectedPosition != -1) {
                listItem.setSelected(this.selectedPosition == position);
            } else {
                listItem.setSelected(classification.isChoice());
            }            

            return v;
        }
    }

    /**
     * Sub-category rows. Chosen rows get a selected state and a check drawable on the right, and
     * in single-category mode a category icon on the left.
     */
    private class SubCategoryAdapter<T> extends ArrayAdapter<T> {

        private boolean showIcon;
        public void setShowIcon(boolean showIcon) {
            this.showIcon = showIcon;
        }
        public SubCategoryAdapter(Context context, int resource,
                int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            PoiResults.Classification classification = (PoiResults.Classification) getItem(position);
            View listItem = v
                    .findViewById(R.id.sogounav_selector_sub_category_list_item);
            TextView tv = (TextView) v
                    .findViewById(R.id.sogounav_selector_sub_category_list_item_textview);
            tv.setSelected(classification.isChoice());
            tv.setText(classification.getDisplayName());
            listItem.setSelected(classification.isChoice());
            
            // The icon appears only in single-category mode, where these rows make up the whole
            // category list.
            Drawable leftDrawable = showIcon? SearchUtils.getRouteCategoryIcon(classification.getIconType()) : null;
            
            // Compound drawables are set in both branches, so a recycled row that was chosen loses
            // its right-hand check.
            if (classification.isChoice()) {
                tv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable == null ? null : leftDrawable, null, MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_complete_pressed), null);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(leftDrawable == null ? null : leftDrawable, null, null, null);
            }
            return v;
        }
    }

    /**
     * Sort rows, with a choose marker visible only on the chosen entry.
     */
    private class SortAdapter<T> extends ArrayAdapter<T> {

        public SortAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            PoiResults.Sort filterClassification = (PoiResults.Sort) getItem(position);
            View listItem = v
                    .findViewById(R.id.sogounav_selector_sort_list_item);
            TextView tv = (TextView) v
                    .findViewById(R.id.sogounav_selector_sort_list_item_textview);
            View img_choose = v.findViewById(R.id.sogounav_selector_sort_list_item_img);
            
            String displayName = filterClassification.getDisplayName();
            // Names containing an arrow get a space inserted after their first two characters; for
            // example "ab→c" becomes "ab →c". Names without the arrow are shown unchanged, and so
            // are arrow names of two characters or fewer.
            if (displayName == null || !displayName.contains("→")) {
                tv.setText(displayName);
            } else {
                StringBuffer newDisplayName = new StringBuffer(displayName);
                if (newDisplayName.length() > 2) {
                    newDisplayName.insert(2, " ");
                }
                tv.setText(newDisplayName);
            }

            listItem.setSelected(filterClassification.isChoice());
            tv.setSelected(filterClassification.isChoice());
            img_choose.setSelected(filterClassification.isChoice());
            // Visibility is set in both cases so a recycled row does not keep the marker of
            // another item.
            img_choose.setVisibility(filterClassification.isChoice() ? View.VISIBLE : View.GONE);
            
            return v;
        }
    }

    /**
     * Range rows, drawn with the sort row layout and the same choose-marker logic.
     */
    private class RangeAdapter<T> extends ArrayAdapter<T> {

        public RangeAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            PoiResults.DistanceSort filterClassification = (PoiResults.DistanceSort) getItem(position);
            View listItem = v
                    .findViewById(R.id.sogounav_selector_sort_list_item);
            TextView tv = (TextView) v
                    .findViewById(R.id.sogounav_selector_sort_list_item_textview);
            View img_choose = v
                    .findViewById(R.id.sogounav_selector_sort_list_item_img);

            String displayName = filterClassification.getDisplayName();
            // When the display name is empty, the text set by super.getView, the item's toString,
            // stays in place.
            if (EmptyUtils.isNotEmpty(displayName))
                tv.setText(displayName);

            listItem.setSelected(filterClassification.isChoice());
            tv.setSelected(filterClassification.isChoice());
            img_choose.setSelected(filterClassification.isChoice());
            img_choose.setVisibility(filterClassification.isChoice() ? View.VISIBLE : View.GONE);

            return v;
        }
    }

    /**
     * 获取筛选列表本身的高度
     */
    public int getFilterContainerHei(final Type type) {
        // For CATEGORY this counts top-level classifications, and for SORT it counts sorts. RANGE,
        // a null type or no usable filter leave the count at 0.
        int count = 0;
        if (EmptyUtils.isNotEmpty(mFilter)) {
            if (Type.CATEGORY == type) {
                List<PoiResults.Classification> classifications = mFilter.getClassifications();
                if (EmptyUtils.isNotEmpty(classifications) && classifications.size() > 0) {
                    count = classifications.size();
                }
            }else  if (Type.SORT == type) {
                List<PoiResults.Sort> sorts = mFilter.getSorts();
                if (EmptyUtils.isNotEmpty(sorts) && sorts.size() > 0) {
                    count = sorts.size();
                }
            }
        }
        int dividerHei = MapUtils
                .getDimensionPixelSize2(R.dimen.sogounav_common_list_divider_height);
        // Row pitch is one item height, truncated to int, plus one divider.
        int singleHei = (int) MapUtils
                .getDimension2(R.dimen.sogounav_search_result_selector_item_hight)
                + dividerHei;
        // The height covers one row more than the count. For example, with a 48px item, a 1px
        // divider and 3 sorts, singleHei is 49 and the result is 49 × 4 = 196. A count of 0
        // returns 0 rather than one row's height.
        return count > 0 ? singleHei * (count + 1) : 0;
    }

    /**
     * Last classification tapped in the sub list while a listener was set, or null if none has
     * been recorded.
     */
    public PoiResults.Classification getSelectCategory() {
        return mSelectCategory;
    }

    public PoiResults.Sort getSelectSort() {
        return mSelectSort;
    }
    
    public PoiResults.DistanceSort getSelectRange() {
        return mSelectRange;
    }
}
