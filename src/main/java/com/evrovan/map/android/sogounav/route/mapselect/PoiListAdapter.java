/*
 * Backs the selection list with an in-memory list of POIs and one selected index. Rows are
 * inflated once and reused through a ViewHolder tag; each bind stores the row's position and POI
 * as tags on the item layout so the adapter's own onClick can read them back and pass them to the
 * ItemClickListener. setPoiList replaces or appends data and notifies, while setSelectedPosition
 * only stores the index and leaves redrawing to the caller.
 */
package com.evrovan.map.android.sogounav.route.mapselect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.util.ArrayList;
import java.util.List;

public class PoiListAdapter extends BaseAdapter implements OnClickListener {

    /**
     * -1 means no row is selected; read during binding to set each row's selected state.
     */
    private int selectedPosition = -1;
    private List<Poi> pois = new ArrayList<Poi>();
    
    private ItemClickListener itemClickListener;

    @Override
    public Object getItem(int position) {
        return getPoi(position);
    }

    public PoiListAdapter(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    public Poi getPoi(int position) {
        // A position past the end gives null instead of throwing.
        if (position < pois.size()) {
            return pois.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Poi poi = getPoi(position);
        if (poi == null)
            return null;
        ViewHolder holder = null;
        // A recycled row without a holder tag is inflated afresh.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_map_select_list_item,
                    parent, false);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.sogounav_itemLayout);
            holder.titleView = (TextView) convertView.findViewById(R.id.sogounav_itemTitle);
            holder.addressView = (TextView) convertView.findViewById(R.id.sogounav_itemAddress);
            convertView.setTag(holder);

        }
        if (holder != null) {
            // Position and POI are tagged again on every bind because recycled rows move to new
            // positions; onClick reads them back.
            holder.itemLayout.setTag(R.id.sogounav_position, position);
            holder.itemLayout.setTag(R.id.sogounav_item, poi);
            holder.itemLayout.setOnClickListener(this);
            holder.itemLayout.setSelected(selectedPosition == position);
            holder.titleView.setText(poi.getName());
            // Rows without an address object show an empty address line.
            if (poi.getAddress() != null)
                holder.addressView.setText(poi.getAddress().getAddress());
            else
                holder.addressView.setText("");
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Poi poi = (Poi) v.getTag(R.id.sogounav_item);
        int position = (Integer) v.getTag(R.id.sogounav_position) ;
        switch (v.getId()) {
            case R.id.sogounav_itemLayout:
                if ( itemClickListener != null ) {
                    itemClickListener.onItemClick(position, poi);
                }
                break;
        }
    }

    private class ViewHolder {
        public View itemLayout;
        public TextView titleView;
        public TextView addressView;
    }

    /**
     * A null list is ignored; for 10 current rows and a 10-row page, append true gives 20 rows and
     * append false gives 10.
     */
    public void setPoiList(List<Poi> poiList, boolean append) {
        if (poiList == null)
            return;
        if (!append)
            pois.clear();
        pois.addAll(poiList);
        notifyDataSetChanged();
        return;
    }

    /**
     * Does not notify; callers must call notifyDataSetChanged for highlighted rows to redraw.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        // The ID is the position itself.
        return position;
    }
    
    public interface ItemClickListener {
        void onItemClick(int position, Poi poi);
    }
}
