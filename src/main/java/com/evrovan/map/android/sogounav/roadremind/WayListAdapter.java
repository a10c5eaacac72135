/*
 * Feeds one row per entry of the fixed seven-label weekday list to the reminder weekday ListView.
 * Each row shows its label and marks its check view selected when the label's code from
 * RoadRemindHelper.toWeekCode is in the list last passed to setSelectedWays. A row tap calls the
 * page's toggleWay with the opposite of the check view's current state, and the page then sends
 * the updated selection back through setSelectedWays, which redraws the rows.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.sogounav.R;

import java.util.ArrayList;
import java.util.List;

public class WayListAdapter extends BaseAdapter {
    /**
     * Labels run from Monday to Sunday; the index in this list is both the row position and the
     * item id.
     */
    public static List<String> WEEKDAY_LABELS = new ArrayList<String>() {
        {
            add("每周一");
            add("每周二");
            add("每周三");
            add("每周四");
            add("每周五");
            add("每周六");
            add("每周日");
        }
    };

    private List<String> selectedWays;
    private RoadRemindSettingFragment2 page;

    @Override
    public Object getItem(int position) {
        return getWay(position);
    }

    WayListAdapter(RoadRemindSettingFragment2 page) {
        this.page = page;
    }

    public void setSelectedWays(List<String> ways) {
        this.selectedWays = ways;
        // notifyDataSetChanged makes the ListView call getView again, so every visible check view
        // picks up the new selection.
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return WEEKDAY_LABELS.size();
    }


    public String getWay(int position) {
        return WEEKDAY_LABELS.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WayViewHolder holder;
        final String v = getWay(position);
        View result = null;
        if (v != null) {
            // A recycled row already carries its holder in the tag; a fresh row is inflated and
            // tagged so later reuse can skip the findViewById calls.
            if (convertView != null) {
                result = convertView;
                holder = (WayViewHolder)result.getTag();
            } else {
                result = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_roadremind_set_way_list_item, parent, false);
                holder = new WayViewHolder();
                holder.label = (TextView) result.findViewById(R.id.sogounav_way);
                holder.checkBox = result.findViewById(R.id.sogounav_check);
                result.setTag(holder);
            }
            if (holder != null) {
                holder.label.setText(v);
                final String code = RoadRemindHelper.toWeekCode(v);
                // Both branches are needed because recycled rows keep the previous state; a null
                // selectedWays leaves every row unselected.
                if (selectedWays != null && selectedWays.contains(code)) {
                    holder.checkBox.setSelected(true);
                } else {
                    holder.checkBox.setSelected(false);
                }
                // A new listener is set on each bind so the captured code always matches the row's
                // current position after recycling.
                result.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Here v is the clicked row, not the label string outside; inverting the
                        // check view's current state gives the state the tap asks for.
                        page.toggleWay(!v.findViewById(R.id.sogounav_check).isSelected(), code);
                    }
                });
            }
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class WayViewHolder {
        TextView label;
        View checkBox;
    }
}
