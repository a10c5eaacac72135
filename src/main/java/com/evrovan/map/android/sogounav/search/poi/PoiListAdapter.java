/*
 * Feeds a list view with Poi rows and passes taps on the go button to a PoiActionListener. setPois
 * swaps the backing list and refreshes the view. getView inflates a row or reuses one through
 * PoiItemHolder, then fills in title, distance and address and highlights the row whose position
 * equals selectedIndex. getPoi is the bounds-checked accessor behind both getItem and getView.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.util.List;

public class PoiListAdapter extends BaseAdapter implements View.OnClickListener{
    PoiActionListener listener;

    @Override
    public Object getItem(int position) {
        // Delegates to getPoi, so an out-of-range position yields null instead of throwing.
        return getPoi(position);
    }

    public interface PoiActionListener{
        public void onGoClick();
    }

    PoiListAdapter(PoiActionListener listener){
        this.listener = listener;
    }

    private List<Poi> pois;
    public void setPois(List<Poi> pois) {
        this.pois = pois;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pois != null ? pois.size() : 0;
    }

    public Poi getPoi(int position) {
        // Returns null for a null list or for a position outside 0..size-1, e.g. position 5 in a
        // 5-item list.
        return (pois != null && position >=0 && position < pois.size()) ? pois.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }
    /**
     * -1 matches no row, so nothing is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = -1;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItemHolder holder;
        // A recycled row already carries its holder in its tag, so only new rows pay for inflation
        // and view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sogounav_show_poi_item, parent, false);
            holder = new PoiItemHolder();
            holder.layout = convertView.findViewById(R.id.sogounav_layout);
            holder.titleView = (TextView) convertView.findViewById(R.id.sogounav_title);
            holder.distanceView = (TextView) convertView.findViewById(R.id.sogounav_distance);
            holder.addressView = (TextView) convertView.findViewById(R.id.sogounav_address);
            convertView.setTag(holder);
        } else {
            holder = (PoiItemHolder) convertView.getTag();
        }

        Poi poi = getPoi(position);
        // Positions 0 to 9 get a 1-based number prefix, e.g. position 2 with name "Park" shows "3.
        // Park"; from position 10 on only the name is shown.
        String title = position > 9 ? poi.getName():String.format("%s. %s", position + 1, poi.getName());
        holder.titleView.setText(title);
        // The string "-1" as distance hides the distance view; otherwise it is made visible again
        // because the row may be recycled from one where it was hidden.
        if("-1".equals(poi.getDis())){
            holder.distanceView.setVisibility(View.GONE);
        }else{
            holder.distanceView.setVisibility(View.VISIBLE);
            holder.distanceView.setText(String.format("%s 米", poi.getDis()));
        }
        if(poi.getAddress()!=null){
        holder.addressView.setText(poi.getAddress().getAddress());
        }else{
            // Cleared rather than left alone so a recycled row does not keep the previous POI's
            // address.
            holder.addressView.setText("");
        }

        holder.layout.setSelected(position == selectedIndex);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Poi poi = (Poi)v.getTag();
        switch (v.getId()){
            case R.id.sogounav_go:
                if(listener!=null){
                    listener.onGoClick();
                }
                break;
        }
    }

    /**
     * Rows pick up the new value only when getView binds them again.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    static class PoiItemHolder{
        View layout;
        TextView titleView;
        TextView distanceView;
        TextView addressView;
    }
}
