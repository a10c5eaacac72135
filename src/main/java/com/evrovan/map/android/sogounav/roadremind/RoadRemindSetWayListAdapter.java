/*
 * Lists a fixed set of seven repeat-day labels and shows a check on each one whose code is in the
 * selected list. Each label is mapped to its code with RoadRemindUtil.getRemindWay. A tap flips
 * that row's check and reports the code to RoadRemindSetWayPage.refreshPage. refresh swaps in a
 * new selection and redraws.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.maps.roadremind.RoadRemindUtil;
import com.evrovan.map.android.sogounav.R;

import java.util.ArrayList;
import java.util.List;

public class RoadRemindSetWayListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Selected codes only, not labels. Null means no row is checked.
     */
    private List<String> mDatas;
    private RoadRemindSetWayPage mPage;


    /**
     * The rows come from this list, not from mDatas, so the row count stays seven whatever is
     * selected.
     */
    public static List<String> s_way_list = new ArrayList<String>() {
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

    RoadRemindSetWayListAdapter(Context context, RoadRemindSetWayPage page) {
        mContext = context;
        mPage = page;
    }

    /**
     * Replaces the selection reference and redraws every row against it.
     */
    public void refresh(List<String> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return s_way_list.size();
    }

    @Override
    public String getItem(int position) {
        return s_way_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String way = getItem(position);
        if (way != null) {
            ViewHolder holder = null;
            // A reused row brings its ViewHolder as its tag; a new row is inflated and tagged
            // here.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.sogounav_roadremind_set_way_list_item, null);

                holder = new ViewHolder();
                holder.mWay = (TextView) convertView.findViewById(R.id.sogounav_way);
                holder.mCheck = convertView.findViewById(R.id.sogounav_check);
                convertView.setTag(holder);
            }
            if (holder != null) {
                holder.mWay.setText(way);
                // Matches by code, so mDatas must hold the values getRemindWay returns, not the
                // display labels.
                final String takeWay = RoadRemindUtil.getRemindWay(way);
                if (mDatas != null && mDatas.contains(takeWay)) {
                    holder.mCheck.setSelected(true);

                } else {
                    holder.mCheck.setSelected(false);
                }

                // Set again on each bind, so a recycled row reports the code of the day it now
                // shows.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        View view = v.findViewById(R.id.sogounav_check);
                        // The new state is sent to the page, but the check is not flipped here; it
                        // changes only after the page passes a new list to refresh.
                        boolean isChecked = !view.isSelected(); // 反选状态
                        mPage.refreshPage(isChecked, takeWay);
                    }
                });
            }
        } else {
            convertView = null;
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView mWay;
        View mCheck;
    }
}
