/*
 * Supplies plate short names to an AdapterView and highlights the one equal to selectedCity.
 * getView inflates a cell only when no recycled view is given and reuses cells through a
 * ViewHolder stored as the view tag. It then sets the text, the selected state and an orange or
 * default text color. setSelectedCity changes the highlighted name and asks the view to redraw
 * every cell.
 */
package com.evrovan.map.android.sogounav.violation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;

import java.util.List;

public class CityShortNameAdapter extends BaseAdapter {

    private List<String> cities;
    /**
     * Starts empty, so no cell is highlighted until setSelectedCity is called; matching is exact
     * string equality.
     */
    private String selectedCity = "";
    int screenWidth = 0;

    public CityShortNameAdapter(List<String> datas) {
        this.cities = datas;
        this.screenWidth = MapUtils.getMapWidth();
    }

    @Override
    public int getCount() {
        // A null list shows as zero items.
        if (cities != null) {
            return cities.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (cities != null) {
            return cities.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so item ids cannot tell cells apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object data = getItem(position);
        if (data == null) {
            return null;
        }
        ViewHolder holder = null;
        View itemView = null;
        if (convertView != null) {
            itemView = convertView;
            // A recycled view brings its holder back through the tag set when it was first
            // inflated.
            holder = (ViewHolder) itemView.getTag();
        } else {
            Context context = parent.getContext();
            itemView = LayoutInflater.from(context).inflate(R.layout.sogounav_common_city_short_name_grid_item,
                    parent, false);

            holder = new ViewHolder();
            // The new view is assigned to convertView so the single return below covers both
            // paths.
            convertView = itemView;
            holder.itemView = itemView;
            holder.nameText = (TextView) itemView.findViewById(R.id.sogounav_city_short_name_text);

            itemView.setTag(holder);
        }
        if (holder != null) {
            holder.nameText.setText(String.valueOf(data));

            // The cell whose text equals selectedCity is marked selected and drawn orange; every
            // other cell is reset, which matters for recycled views that were highlighted before.
            if (selectedCity.equals(String.valueOf(data))) {
                holder.itemView.setSelected(true);
                holder.nameText.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_orange_dark));
            } else {
                holder.itemView.setSelected(false);
                holder.nameText.setTextColor(MapUtils.getSkinColorStateList(R.color.sogounav_common_operate_btn_text_n_color));
            }
        }
        return convertView;
    }

    private static class ViewHolder {
        private View itemView;
        public TextView nameText;
    }

    public void setSelectedCity(String cityShortName) {
        selectedCity = cityShortName;
        notifyDataSetChanged();
    }
}
