/*
 * Drives a two-level expandable city chooser. Group 0 is a header listing the cities already
 * added, each with a delete button. Group 1 is a title whose children are cityGroups, and every
 * further group is one category from cityCategories, with its cities as children. Each method
 * turns a group position into an id by subtracting 2, then switches on it: -2 and -1 pick the two
 * fixed groups, and 0 and up index cityCategories. A tap on a child or a delete button goes to the
 * CityActionListener, and each child's selected mark comes from ViolationCityPage.isCitySelected.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class ViolationCityAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupExpandListener{
    // Group ids of the fixed groups placed before the province groups
    private static final int ID_HEADER_MARKER = -2;
    /**
     * With the header present, group 0 gets id 0 - 2 = -2 and group 1 gets 1 - 2 = -1. Group 2
     * gets id 0, the first category.
     */
    private static final int ID_HISTORY_CITY = -1;

    private LayoutInflater inflater;
    private Context context;
    /**
     * It is never reassigned, so every check for a null header takes the two-fixed-groups branch.
     */
    private Object headerMarker = new Object();
    /**
     * Shown as chips in the header group. setAddedCities replaces the list and may set it to null,
     * in which case the header shows no chips.
     */
    private List<CityInfo> addedCities = new ArrayList<CityInfo>();
    /**
     * Asked on every child bind whether that city is selected, which decides the status mark.
     */
    private ViolationCityPage pageJumper;

    private List<CityInfo> cityGroups;
    private List<String> provinceNames;
    private List<CityPackGroup> cityCategories;
    private int itemWidth;

    /**
     * This adapter calls only removeCitySelection and toggleCitySelection.
     */
    public static interface CityActionListener {
        public void onCityPackClick(CityInfo city);

        public void onProvinceClick(CityPackGroup province);

        public void removeCitySelection(CityInfo city);

        public void toggleCitySelection(CityInfo city);
    }

    private CityActionListener listener;

    public ViolationCityAdapter(Context context, ViolationCityPage pageJumper, CityActionListener listener) {
        super();
        this.context = context;
        this.pageJumper = pageJumper;
        this.listener = listener;
        // A null context leaves inflater null, and every view builder below then returns null.
        if (this.context != null) {
            inflater = LayoutInflater.from(context);
        }
        int w = 0;
        int dm = 0;
        if (this.context != null && this.context.getResources() != null) {
            if (this.context.getResources().getDisplayMetrics() != null) {
                w = MapUtils.getMapWidth();
            }
            dm = this.context.getResources().getDimensionPixelSize(R.dimen.sogounav_common_list_item_padding_h);
        }
        // dm << 2 is four times the horizontal padding. For example, a map width of 1080 and a
        // padding of 24 give 1080 - 96 = 984.
        itemWidth = w - (dm << 2);
    }

    public void setAddedCities(List<CityInfo> cities) {
        // Notifies the list so the header group is rebuilt from the new cities.
        this.addedCities = cities;
        notifyDataSetChanged();
    }

    public void setCityData(List<CityInfo> cityGroups, List<String> provinceNames, List<CityPackGroup> cityCategories) {
        // Does not notify the list, so the caller has to trigger a redraw after swapping the data.
        this.cityGroups = cityGroups;
        this.provinceNames = provinceNames;
        this.cityCategories = cityCategories;
    }

    public int getHeaderCount() {
        // Always 1, since headerMarker is never null.
        return headerMarker == null ? 0 : 1;
    }

    public int getGroupPosition(String fullName, String province) {
        // Finds the group to open for a city. A province listed in provinceNames returns 1, the
        // cityGroups title group. Otherwise a fullName matching category i returns 2 + i; for
        // example, category 3 gives group 5, whose id is 3. When nothing matches, the result is 2
        // if categories were searched and 1 if not.
        Logger2.info("ViolationCityAdapter", "getGroupPosition:" + fullName);
        int groupPosition = 0;
        int offset = 0;
        if (headerMarker != null) {
            offset++;
        }

        if ((provinceNames != null) && (province != null) && provinceNames.contains(province)) {
            groupPosition += offset;
            return groupPosition;
        }

        if (!EmptyUtils.isEmpty(fullName) && (cityCategories != null)) {
            if (cityCategories.size() > 0) {
                // This extra offset accounts for the title group that sits between the header and
                // the first category.
                offset += 1;
                for (int i = 0; i < cityCategories.size(); i++) {
                    if (fullName.equals(cityCategories.get(i).getName())) {
                        groupPosition += offset + i;
                        return groupPosition;
                    }
                }
            }
        }

        groupPosition += offset;
        return groupPosition;
    }

    public List<CityInfo> getCityList(String province) {
        // Returns the cities of the category named province, read with getCities(false). It
        // returns null for an empty name, no categories, or no match.
        Logger2.info("ViolationCityAdapter", "getCityList:" + province);
        if (!EmptyUtils.isEmpty(province) && (cityCategories != null) && (cityCategories.size() > 0)) {
            CityPackGroup cityCategory;
            for (int i = 0; i < cityCategories.size(); i++) {
                cityCategory = cityCategories.get(i);
                if (province.equals(cityCategory.getName())) {
                    return cityCategory.getCities(false);
                }
            }
        }
        return null;
    }

    /**
     * If province is in provinceNames, returns the index in cityGroups whose name equals province,
     * so cityGroups must then be non-null. Otherwise returns the index of the city named province
     * inside the category named fullName. No match returns -1.
     */
    public int getChildPosition(String fullName, String province) {
        Logger2.info("ViolationCityAdapter", "getChildPosition:" + fullName + " " + province);
        int childPosition = 0;
        if (!EmptyUtils.isEmpty(fullName) && !EmptyUtils.isEmpty(province)) {
            if ((provinceNames != null) && provinceNames.contains(province)) {
                // Searches cityGroups rather than provinceNames, so the index is a child position
                // within group 1.
                for (int i = 0; i < cityGroups.size(); i++) {
                    if (province.equals(cityGroups.get(i).getName())) {
                        childPosition += i;
                        return childPosition;
                    }
                }
            } else {
                // Here fullName names the category and province names the city inside it. The
                // index found is the child position within that category's group.
                List<CityInfo> cities = getCityList(fullName);
                if (cities != null && cities.size() > 0) {
                    for (int i = 0; i < cities.size(); i++) {
                        if (province.equals(cities.get(i).getName())) {
                            childPosition += i;
                            return childPosition;
                        }
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public int getGroupCount() {
        int count = 0;
        count = headerMarker == null ? 1 : 2;
        // Two fixed groups plus one per category, so 30 categories give 32 groups.
        count += cityCategories == null ? 0 : cityCategories.size();
        return count;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int childBasePosition = 0;
        switch ( (int) getGroupId(groupPosition)) {
            case ID_HISTORY_CITY:
                if (cityGroups != null) {
                    childBasePosition = cityGroups.size();
                }
                break;

            case ID_HEADER_MARKER:

                break;
            default:
                // Locks the categories list itself; getChild takes the same lock when reading a
                // category's cities.
                synchronized (cityCategories) {
                    List<CityInfo> children = cityCategories.get((int) getGroupId(groupPosition)).getCities(false);
                    // A null or empty city list counts as zero children.
                    if (children != null && children.size() != 0) {
                        childBasePosition = children.size();
                    }
                }
                break;
        }

        return childBasePosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        Object result = null;
        switch ( (int) getGroupId(groupPosition)) {
            case ID_HEADER_MARKER:
                result = headerMarker;
                break;
            case ID_HISTORY_CITY:
                // The title group's object is the cityGroups list itself. getChild tells this
                // group apart by its List type.
                result = cityGroups;
                break;
            default:
                result = cityCategories.get((int) getGroupId(groupPosition));
                break;
        }

        return result;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        Object parent = getGroup(groupPosition);
        if (parent instanceof CityInfo)
            return null;
        // Only group 1 returns a List, so every other group falls through to the category lookup
        // by id.
        if (parent instanceof List) {
            return cityGroups.get(childPosition);
        } else {
            synchronized (cityCategories) {
                return cityCategories.get((int) getGroupId(groupPosition)).getCities(false).get(childPosition);
            }
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // For example, position 5 gives id 3, the fourth category.
        long groupId = groupPosition - (headerMarker == null ? 1 : 2);
        return groupId;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs group and child into one number: group 3, child 7 gives 5 * 100 + 7 = 507. Ids
        // stay distinct only while each group has fewer than 100 children.
        long ret = (groupPosition + 2) * 100 + childPosition;
        return ret;
    }

    @Override
    public boolean hasStableIds() {
        // Both id methods derive ids from positions alone, so an id belongs to a slot in the list,
        // not to a particular city.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        View result = null;
        switch ( (int) getGroupId(groupPosition)) {
            case ID_HEADER_MARKER:
                // Inflated anew on every call and ignores the recycled view, so its chips always
                // match addedCities.
                result = createAddCityView();
                break;
            case ID_HISTORY_CITY:
                result = getCityTitleView(view, isExpanded);
                break;
            default:
                result = getProvinceView(view, cityCategories.get( (int) getGroupId(groupPosition)), isExpanded);
                break;
        }
        return result;
    }

    private View createAddCityView() {
        if (inflater == null || headerMarker == null) {
            return null;
        }
        View view = inflater.inflate(R.layout.sogounav_violation_city_add, null);
        fillAddedCities( (ViewGroup) view.findViewById(R.id.sogounav_addCities));
        return view;
    }

    private View getCityTitleView(View view, boolean isExpanded) {
        if (inflater == null) {
            return null;
        }
        // A passed-in view is reused only if its id is the title layout's root id. Any other view,
        // such as a province or header view, is replaced by a fresh inflate.
        if (view == null || view.getId() != R.id.sogounav_cityTitle) {
            view = inflater.inflate(R.layout.sogounav_violation_city_title, null);
            CityTitleHolder holder = new CityTitleHolder();
            holder.name = (TextView) view.findViewById(R.id.sogounav_CityName);
            holder.arrow = (ImageView) view.findViewById(R.id.sogounav_Arrow);
            view.setTag(holder);
        }

        CityTitleHolder titleHolder = (CityTitleHolder) view.getTag();
        if (titleHolder != null && titleHolder.arrow != null) {
            titleHolder.arrow.setImageDrawable(MapUtils.getSkinDrawable(isExpanded
                    ? R.drawable.sogounav_col_ic_arrow_up_selector : R.drawable.sogounav_col_ic_arrow_down_selector));
        }
        return view;
    }

    private View getProvinceView(View view, CityPackGroup province, boolean isExpanded) {
        if (inflater == null) {
            return null;
        }
        // Same recycling rule as the title view, checked against the province layout's root id.
        if (view == null || view.getId() != R.id.sogounav_CityListProvince) {
            view = inflater.inflate(R.layout.sogounav_violation_province_item, null);
            CityTitleHolder holder = new CityTitleHolder();
            holder.name = (TextView) view.findViewById(R.id.sogounav_CityName);
            holder.arrow = (ImageView) view.findViewById(R.id.sogounav_Arrow);
            view.setTag(holder);
        }

        bindProvinceTitle( (CityTitleHolder) view.getTag(), province, isExpanded);
        return view;
    }

    private void bindProvinceTitle(CityTitleHolder holder, CityPackGroup province, boolean isExpanded) {
        if (holder == null || province == null) {
            return;
        }

        holder.name.setText(province.getName());
        if (isExpanded) {
            holder.arrow.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_up_selector));
        } else {
            holder.arrow.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_arrow_down_selector));
        }

        if (cityCategories != null && cityCategories.size() > 0) {
            String name = cityCategories.get(cityCategories.size() - 1).getName();
            if (EmptyUtils.isNotEmpty(name)) {
                boolean selected = name.equals(province.getName());
            }
        }

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        Object child = getChild(groupPosition, childPosition);
        view = getChildItemView(groupPosition, childPosition, isLastChild, view, viewGroup);
        // getChildItemView has already reset a recycled holder, and bindCityItem then sets the
        // name, info and status again. No state from the city shown before carries over.
        bindChildItem( (CityItemHolder) view.getTag(), child, childPosition, groupPosition);
        return view;
    }

    private void resetChildHolder(CityItemHolder holder) {
        if (holder == null) {
            return;
        }
        // Clears the name, hides the info and shows the status, back to the layout's default
        // state.
        holder.name.setText("");
        holder.info.setVisibility(View.GONE);
        holder.status.setVisibility(View.VISIBLE);
    }

    private View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        if (inflater == null) {
            return null;
        }
        if (view == null || view.getId() != R.id.sogounav_CityListChild) {
            view = inflater.inflate(R.layout.sogounav_violation_city_item, null);
            CityItemHolder holder = new CityItemHolder();
            holder.view = view;
            holder.name = (TextView) view.findViewById(R.id.sogounav_CityName);
            holder.info = (TextView) view.findViewById(R.id.sogounav_CityInfo);
            holder.status = (ImageView) view.findViewById(R.id.sogounav_CityStatus);
            view.setTag(holder);
        } else {
            CityItemHolder holder = (CityItemHolder) view.getTag();
            resetChildHolder(holder);
        }
        return view;
    }

    private void bindChildItem(CityItemHolder holder, Object data, int childPosition, int groupPosition) {
        if (holder == null || data == null) {
            return;
        }

        final CityInfo city = (CityInfo) data;
        // A new listener is created on each bind and captures this row's city. A recycled row
        // therefore reports the city it now shows, not the one it showed before.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    listener.toggleCitySelection(city);
            }
        });
        bindCityItem(city, holder);

    }

    private void bindCityItem(CityInfo data, CityItemHolder holder) {
        if (data == null || holder == null) {
            return;
        }
        final CityInfo item = data;

        holder.name.setText(item.getName());

        // Type 0 shows the info line and any other type hides it. fillAddedCities applies the same
        // rule to the header chips.
        if(item.getType() == 0){
            holder.info.setVisibility(View.VISIBLE);
        }else{
            holder.info.setVisibility(View.GONE);
        }

        // Recomputed on every bind, so the list must be redrawn after a selection changes for the
        // mark to follow.
        if (pageJumper.isCitySelected(item)) {
            holder.status.setVisibility(View.VISIBLE);
        } else {
            holder.status.setVisibility(View.GONE);
        }
    }

    private boolean isCityEnabled(CityInfo cityInfo) {
        // Status 0 means enabled. isChildSelectable relies on this, so children with any other
        // status, or children that are not CityInfo, cannot be selected.
        return cityInfo.getStatus() == 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof CityInfo) {
            return isCityEnabled( (CityInfo) child);
        } else {
            return false;
        }
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Every branch does nothing, so expanding a group triggers no work in this adapter.
        switch ( (int) getGroupId(groupPosition)) {
            case ID_HEADER_MARKER:
                break;
            case ID_HISTORY_CITY:
                break;
            default:
                break;
        }
    }

    private void fillAddedCities(ViewGroup rootView) {
        final List<CityInfo> citySelect = addedCities;
        if (citySelect == null || rootView == null) {
            return;
        }

        // Removes old chips before adding new ones and skips null entries. Each chip's delete
        // button reports its own captured city through removeCitySelection.
        rootView.removeAllViews();
        for (int i = 0; i < citySelect.size(); i++) {
            final CityInfo city = citySelect.get(i);
            if (city == null) {
                continue;
            }

            RelativeLayout view = (RelativeLayout) View.inflate(context, R.layout.sogounav_violation_addcity_element_struct, null);
            TextView cityName = (TextView) view.findViewById(R.id.sogounav_text);
            View cityInfo = view.findViewById(R.id.sogounav_CityInfo);

            if(city.getType() == 0){
                cityInfo.setVisibility(View.VISIBLE);
            }else{
                cityInfo.setVisibility(View.GONE);
            }

            String cityNameStr = city.getName();

            View deleteBtn = view.findViewById(R.id.sogounav_del);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.removeCitySelection(city);
                }
            });
            cityName.setText(cityNameStr);
            rootView.addView(view);
        }
    }

    private static class CityItemHolder {
        public View view = null;
        public TextView name = null;
        public TextView info = null;
        public ImageView status = null;
    }

    private static class CityTitleHolder {
        public ImageView arrow = null;
        public TextView name = null;
    }
}
