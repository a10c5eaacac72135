/*
 * Turns one city search result into a flat list with matching provinces first and matching cities
 * after them, so a position below provinces.size() is a province and the rest are cities offset by
 * that size. getView inflates or reuses a row through a view holder, rebinds both click targets to
 * the current position, and lets bindView style the row by the item's type. Clicks go through
 * onItemClick, which resolves the position the same way and forwards the province or city to the
 * listener. While binding, the parent page is asked whether each city is already selected.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.asynctasks.CityPackSearchTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;

import java.util.ArrayList;
import java.util.List;

/***
 * 搜索城市结果适配器
 */
public class CitySearchResultAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<CityInfo> cityPacks;// 城市

    private List<CityPackGroup> provinces;// 省份

    private ViolationCityAdapter.CityActionListener listener;

    private ViolationCityPage parentPage;

    /**
     * Null lists in the result are replaced by empty ones, so getCount and the position arithmetic
     * never see null.
     */
    public CitySearchResultAdapter(Context context, ViolationCityPage parentPage, CityPackSearchTask.SearchResult result, ViolationCityAdapter.CityActionListener listener1) {
        this.parentPage = parentPage;
        this.cityPacks = result.cityPacks;
        this.provinces = result.provinces;
        if (this.cityPacks == null) {
            this.cityPacks = new ArrayList<CityInfo>();
        }
        if (this.provinces == null) {
            this.provinces = new ArrayList<CityPackGroup>();
        }
        this.listener = listener1;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        // Provinces and cities share one position range; for example 2 provinces and 3 cities give
        // 5 rows.
        return (cityPacks.size() + provinces.size());
    }

    /**
     * With 2 provinces, position 1 returns provinces.get(1) and position 3 returns
     * cityPacks.get(1); a negative position or one at or past getCount gives null.
     */
    public Object getItem(int position) {
        if (position >= getCount()) {
            return null;
        } else if (position >= 0 && position < provinces.size()) {
            return provinces.get(position);
        } else if (position >= provinces.size() && position < getCount()) {
            return cityPacks.get(position - provinces.size());
        }
        return null;
    }

    public long getItemId(int position) {
        // The id is just the position, so it changes whenever the lists change.
        return position;
    }

    /**
     * New empty lists are assigned rather than emptying the result's lists, and the notify call
     * makes the attached list show zero rows at once.
     */
    public void clear() {
        cityPacks = new ArrayList<CityInfo>();
        provinces = new ArrayList<CityPackGroup>();
        this.notifyDataSetChanged();
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null for an out-of-range position, and bindView then leaves the row's views as
        // they were.
        Object item = null;
        if (position >= 0 && position < provinces.size()) {
            item = provinces.get(position);
        } else if (position >= provinces.size() && position < getCount()) {
            item = cityPacks.get(position - provinces.size());
        }

        ResultViewHolder resultViewHolder = null;

        // Rows are reused: a new row caches its child views in a holder stored as the tag, and a
        // recycled row reads that holder back.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_violation_search_result_item, parent, false);
            resultViewHolder = new ResultViewHolder();
            resultViewHolder.cityNameText = (TextView) convertView.findViewById(R.id.sogounav_CityName);
            resultViewHolder.cityInfoText = (TextView) convertView.findViewById(R.id.sogounav_CityInfo);
            resultViewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.sogounav_Arrow);
            resultViewHolder.layoutView = convertView.findViewById(R.id.sogounav_layoutSearchCity);
            convertView.setTag(resultViewHolder);
        } else {
            resultViewHolder = (ResultViewHolder) convertView.getTag();
        }
        // 复用的条目也要绑定当前位置
        resultViewHolder.layoutView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });
        // The arrow gets the same handler as the row, so tapping either one selects the item at
        // this position.
        resultViewHolder.arrowImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick(position);
            }
        });

        bindView(resultViewHolder, item);
        return convertView;

    }

    /**
     * Resolves the position with the same split as getItem; the page also calls this with position
     * 0 when Enter is pressed over a single result.
     */
    public void onItemClick(int position) {
        if (position >= 0 && position < provinces.size()) {
            CityPackGroup city = provinces.get(position);
            notifyProvinceClicked(city);
        } else if (position >= provinces.size() && position < getCount()) {
            CityInfo city = cityPacks.get(position - provinces.size());
            notifyCityClicked(city);
        }
    }

    /*** 点击城市 */
    private void notifyCityClicked(CityInfo city) {
        if (listener != null && city != null) {
            listener.onCityPackClick(city);
        }
    }

    /*** 点击省份 */
    private void notifyProvinceClicked(CityPackGroup city) {
        if (listener != null && city != null) {
            listener.onProvinceClick(city);
        }
    }

    /**
     * Because rows are recycled, each branch sets visibility and drawables explicitly instead of
     * relying on the previous row's state.
     */
    private void bindView(ResultViewHolder holder, Object city) {
        if (holder == null || city == null) {
            return;
        }
        if (city instanceof CityPackGroup) {
            CityPackGroup group = (CityPackGroup) city;
            holder.cityNameText.setText(group.getName());
            holder.cityInfoText.setVisibility(View.GONE);
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.layoutView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_list_top_item_selector));
            holder.arrowImage.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
        } else if (city instanceof CityInfo) {
            final CityInfo pack = (CityInfo) city;
            holder.layoutView.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_common_list_sub_item_selector));
            holder.cityNameText.setText(pack.getName());
            // The info text appears only for cities whose getIllegal() is 0, the same cities the
            // page refuses to add.
            if (pack.getIllegal() == 0) {
                holder.cityInfoText.setVisibility(View.VISIBLE);
            } else {
                holder.cityInfoText.setVisibility(View.GONE);
            }

            // A selected city shows the completed icon on the arrow view; for an unselected one
            // the view is hidden.
            if (parentPage.isCitySelected(pack)) {
                holder.arrowImage.setVisibility(View.VISIBLE);
                holder.arrowImage.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_complete_pressed));
            } else {
                holder.arrowImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the looked-up child views of one row so rebinding skips findViewById.
     */
    private static class ResultViewHolder {

        public TextView cityNameText;

        public TextView cityInfoText;

        public ImageView arrowImage;

        public View layoutView;
    }

}
