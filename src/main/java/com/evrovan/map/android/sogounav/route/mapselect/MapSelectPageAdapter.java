/*
 * List adapter for POI results, where each row shows a name and an address. One row can be drawn
 * as selected. refresh fills the list, either replacing or appending items. Each bound row stores
 * its position and POI as view tags. The adapter itself is the click handler for all rows, reads
 * those tags back, and forwards the tap to the page listener.
 */
package com.evrovan.map.android.sogounav.route.mapselect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.util.ArrayList;
import java.util.List;

public class MapSelectPageAdapter extends BaseAdapter implements View.OnClickListener {

    private List<Poi> mDataList;

    /**
     * -1 means no row is selected.
     */
    private int mSelectItem = -1;

    private class ViewHolder {
        public View view;
        public TextView title;
        public TextView address;
    }

    private OnMapSelectPageAdapterClickListener mListener;

    public MapSelectPageAdapter(OnMapSelectPageAdapterClickListener listener) {
        mDataList = new ArrayList<Poi>();
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Poi getItem(int position) {
        // Positions at or past the end give null, and getView then returns no row for them.
        return position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Poi dataItem = getItem(position);
        if (dataItem == null) {
            return null;
        }

        ViewHolder h = null;
        // A recycled row is reused only if it carries a ViewHolder tag; otherwise a fresh row is
        // inflated from the main activity.
        if (convertView != null && convertView.getTag() != null) {
            h = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(SysUtils.getMainActivity(), R.layout.sogounav_map_select_list_item, null);
            h = new ViewHolder();
            h.view = convertView.findViewById(R.id.sogounav_itemLayout);
            h.title = (TextView) convertView.findViewById(R.id.sogounav_itemTitle);
            h.address = (TextView) convertView.findViewById(R.id.sogounav_itemAddress);
            convertView.setTag(h);
        }
        if (h != null) {
            // Tags are rewritten on every bind because a recycled row may now show a different
            // position and POI.
            h.view.setTag(R.id.sogounav_position, position);
            h.view.setTag(R.id.sogounav_item, dataItem);
            h.view.setOnClickListener(this);

            // 如果是被选中的item，显示
            if (mSelectItem == position) {
                h.view.setSelected(true);
            } else {
                h.view.setSelected(false);
            }

            h.title.setText(dataItem.getName());
            // Clearing the text when there is no address stops a recycled row from keeping the
            // previous row's address.
            if (dataItem.getAddress() != null) {
                h.address.setText(dataItem.getAddress().getAddress());
            } else {
                h.address.setText("");
            }
        }

        return convertView;
    }

    @Override
    public void onClick(View v) {
        Poi item = (Poi) v.getTag(R.id.sogounav_item);
        // Unboxing is safe here because getView sets this tag before attaching the click listener.
        int position = (Integer) v.getTag(R.id.sogounav_position);

        switch (v.getId()) {
        case R.id.sogounav_itemLayout:
            if (mListener != null) {
                mListener.onItemClick(position, item);
            }
            break;
        }
    }

    public void refresh(List<Poi> dataList, boolean isFinished) {
        if (dataList == null)
            return;
        // isFinished false replaces the list and true appends to it. For example, with 10 items
        // held, refresh(5 items, true) gives 15 and refresh(5 items, false) gives 5. A null list
        // is ignored and no redraw is triggered.
        if (!isFinished) {
            mDataList.clear();
        }
        mDataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    /**
     * No redraw is triggered here, so the highlight moves only when rows are next bound.
     */
    public void setSelectItem(int position) {
        mSelectItem = position;
    }

    public int getSelectItem() {
        return mSelectItem;
    }

    public interface OnMapSelectPageAdapterClickListener {
        void onButtonClick(int position, Poi poi);

        void onItemClick(int position, Poi poi);
    }

}
