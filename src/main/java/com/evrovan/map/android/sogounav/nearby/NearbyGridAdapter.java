/*
 * Shows a list of NearItem entries as grid cells, each with the item's icon and keyword label
 * looked up through SysUtils from its resource ids. setData replaces the whole list and refreshes
 * the grid. getView reuses recycled cells through a ViewHolder kept as the view's tag.
 */
package com.evrovan.map.android.sogounav.nearby;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;

import java.util.ArrayList;
import java.util.List;

public class NearbyGridAdapter extends BaseAdapter {
    private Context context;
    private List<NearItem> list = new ArrayList<NearItem>();

    public NearbyGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * If a different list is passed, the old one is emptied before the reference is swapped, so a
     * list a caller handed in earlier ends up empty. Passing the same list keeps its contents.
     */
    public void setData(List<NearItem> lists) {
        if (list != lists) {
            list.clear();
        }
        this.list = lists;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NearItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sogounav_nearby_item_view, null);
            holder = new ViewHolder();
            holder.nearbyImage = (ImageView) convertView.findViewById(R.id.sogounav_nearby_image);
            holder.nearbyKeyWord = (TextView) convertView.findViewById(R.id.sogounav_nearby_keyword);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NearItem item = getItem(position);
        // Position 9 is drawn blank. Its icon and text are cleared rather than left alone, because
        // a recycled cell could still show another item's icon and label.
        if (position != 9) {
            holder.nearbyImage.setImageDrawable(SysUtils.getDrawable(item.imageId));
            holder.nearbyKeyWord.setText(SysUtils.getString(item.keywordId));
        } else {
            holder.nearbyImage.setImageDrawable(null);
            holder.nearbyKeyWord.setText("");
        }
        return convertView;
    }

    /**
     * Keeps the cell's two child views so a recycled cell skips findViewById.
     */
    public class ViewHolder {
        public ImageView nearbyImage;
        public TextView nearbyKeyWord;
    }

}
