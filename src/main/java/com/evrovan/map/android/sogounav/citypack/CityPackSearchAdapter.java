/*
 * List adapter for city-pack search results that shows province groups first and city packs after
 * them in one list. setResults replaces both lists and refreshes the view, and getCount, getItem
 * and getView map a position onto the groups first and then onto the packs, offset by the group
 * count. Each row tags its three clickable views with its item, and one shared listener reads that
 * tag back to tell the ItemClickListener which province or city was tapped and whether the status
 * area was used. Group status comes from CityPackManager, and a pack's status from its own
 * download status.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.asynctasks.CityPackSearchTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.citypack.model.CityPackGroup;
import com.evrovan.map.mobile.geo.SizeFormatter;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPackSearchAdapter extends BaseAdapter {
    private static class ViewHolder {
        public View infoArea;
        public TextView nameView;
        public TextView sizeView;
        public View statusContainer;
        public TextView statusView;
        public ImageView arrowView;
    }

    public interface ItemClickListener {
        /**
         * pid is the province name and cid the city name, null for a province row; isStatusClicked
         * is true only for taps on the status area.
         */
        public void onItemClick(String pid, String cid, boolean isStatusClicked);
    }

    /**
     * Both lists are filled only by setResults; groups take positions 0 to size-1 and packs
     * follow.
     */
    private List<CityInfo> cityPacks = new ArrayList<CityInfo>();
    private List<CityPackGroup> cityGroups = new ArrayList<CityPackGroup>();

    private ItemClickListener callback;

    public CityPackSearchAdapter(ItemClickListener callback) {
        this.callback = callback;
    }

    public void setResults(CityPackSearchTask.SearchResult result) {
        // Clearing first means a null result empties the list rather than keeping the old rows.
        cityPacks.clear();
        cityGroups.clear();
        if (result != null) {
            cityPacks.addAll(result.cityPacks);
            cityGroups.addAll(result.provinces);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityPacks.size() + cityGroups.size();
    }

    @Override
    public Object getItem(int position) {
        // With 2 groups and 3 packs the count is 5: position 1 is the second group, position 3 is
        // pack 3 - 2 = 1, and position 5 or any negative position gives null.
        if (position >= getCount()) {
            return null;
        }
        if (position >= 0 && position < cityGroups.size()) {
            return cityGroups.get(position);
        }
        if (position >= cityGroups.size() && position < getCount()) {
            return cityPacks.get(position - cityGroups.size());
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever setResults changes the lists.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // New rows are inflated once and their child views cached in a ViewHolder tag. Recycled
        // rows reuse the holder, so anything set for one kind of row must be reset for the other,
        // as bindRow does with size and arrow visibility.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            view = inflater.inflate(R.layout.sogounav_citypack_item_search_result, parent, false);

            holder = new ViewHolder();
            holder.infoArea = view.findViewById(R.id.sogounav_InfoArea);
            holder.nameView = (TextView) view.findViewById(R.id.sogounav_CityName);
            holder.sizeView = (TextView) view.findViewById(R.id.sogounav_Size);
            holder.statusContainer = view.findViewById(R.id.sogounav_InfoStatus);
            holder.statusView = (TextView) view.findViewById(R.id.sogounav_Status);
            holder.arrowView = (ImageView) view.findViewById(R.id.sogounav_Arrow);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }


        // Same position mapping as getItem.
        Object item = null;
        if (position >= 0 && position < cityGroups.size()) {
            item = cityGroups.get(position);
        } else if (position >= cityGroups.size() && position < getCount()) {
            item = cityPacks.get(position - cityGroups.size());
        }

        // The item is stored under sogounav_item on each clickable view and the listener is
        // shared, so a recycled row's click reports the item it now shows.
        holder.infoArea.setTag(R.id.sogounav_item, item);
        holder.infoArea.setOnClickListener(itemClickListener);
        holder.arrowView.setTag(R.id.sogounav_item, item);
        holder.arrowView.setOnClickListener(itemClickListener);
        holder.statusContainer.setTag(R.id.sogounav_item, item);
        holder.statusContainer.setOnClickListener(itemClickListener);

        bindRow(holder, item);

        return view;
    }

    /**
     * Group rows hide the size and show the arrow; pack rows show the formatted size in
     * parentheses and hide the arrow. A null item leaves the row as the recycled view had it.
     */
    private void bindRow(ViewHolder holder, Object item) {
        if (holder == null || item == null) {
            return;
        }

        if (item instanceof CityPackGroup) {
            CityPackGroup combo = (CityPackGroup) item;
            holder.nameView.setText(combo.getName());
            holder.sizeView.setText("");
            holder.sizeView.setVisibility(View.GONE);
            holder.arrowView.setVisibility(View.VISIBLE);
            bindGroupStatus(holder, combo);
        } else if (item instanceof CityInfo) {
            CityInfo cityPack = (CityInfo) item;
            holder.nameView.setText(cityPack.getName());
            String sizeString = "(" + SizeFormatter.formatSize(cityPack.getSize()) + ")";
            holder.sizeView.setText(sizeString);
            holder.sizeView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.GONE);
            bindPackStatus(holder, cityPack);
        }
    }

    private void bindGroupStatus(ViewHolder holder, CityPackGroup combo) {
        if (combo == null || EmptyUtils.isEmpty(combo.getName())) {
            return;
        }

        // Group status is not stored on the group; it is looked up by group name in
        // CityPackManager, and when no item is found the status text stays as it was.
        CityPackListItem item = CityPackManager.getInstance().findItem(combo.getName());
        if (item == null) {
            return;
        }

        // Only the low 8 bits select the label, so a status of 0x102 is handled as 2.
        int status = item.getStatus(false) & 0xFF;
        // Enabled is reset first because only the completed and uncompressing cases disable the
        // status view; a value outside 0 to 5 keeps the previous text.
        holder.statusView.setEnabled(true);
        switch (status) {
            case 2:
                holder.statusView.setText(R.string.sogounav_option_province_pause);
                break;
            case 3:
                holder.statusView.setText(R.string.sogounav_option_province_continue);
                break;
            case 4:
                holder.statusView.setText(R.string.sogounav_option_province_update);
                break;
            case 5:
                holder.statusView.setText(R.string.sogounav_option_province_download);
                break;
            case 0:
                holder.statusView.setText(R.string.sogounav_status_completed);
                holder.statusView.setEnabled(false);
                break;
            case 1:
                holder.statusView.setText(R.string.sogounav_uncompressing);
                holder.statusView.setEnabled(false);
                break;
        }
    }

    private void bindPackStatus(ViewHolder holder, CityInfo cityPack) {
        // Statuses 1 to 3 offer pause, 0 and 6 offer download, and 5 offers continue. Status 4
        // offers update when CityPackHelper.isUpdatable says so, and otherwise shows uncompressing
        // or completed with the view disabled.
        int status = cityPack.getDownloadStatus();
        holder.statusView.setEnabled(true);

        switch (status) {
            case 1:
            case 2:
            case 3:
                holder.statusView.setText(R.string.sogounav_option_pause);
                break;
            case 0:
                holder.statusView.setText(R.string.sogounav_option_download);
                break;
            case 5:
                holder.statusView.setText(R.string.sogounav_option_continue);
                break;
            case 4:
                if (CityPackHelper.isUpdatable(cityPack)) {
                    holder.statusView.setText(R.string.sogounav_option_update);
                } else if (CityPackUnPackUtils.isNavCityPackUnpacking(cityPack)) {
                    holder.statusView.setText(R.string.sogounav_uncompressing);
                    holder.statusView.setEnabled(false);
                } else {
                    holder.statusView.setText(R.string.sogounav_status_completed);
                    holder.statusView.setEnabled(false);
                }
                break;
            case 6:
                holder.statusView.setText(R.string.sogounav_option_download);
                break;
        }
    }

    private OnClickListener itemClickListener = new OnClickListener() {
        public void onClick(View v) {
            Object item = v.getTag(R.id.sogounav_item);
            if (item == null) {
                return;
            }

            // The view id tells which area was tapped: the arrow and info area open the item, and
            // the status container means the status action. Any other id counts as not a status
            // tap.
            int clickId = v.getId();
            boolean isStatusClicked = false;
            if (clickId == R.id.sogounav_Arrow || clickId == R.id.sogounav_InfoArea) {
                isStatusClicked = false;
            } else if (clickId == R.id.sogounav_InfoStatus) {
                isStatusClicked = true;
            }

            // The keyboard is hidden before the callback, even when no callback is set.
            MapUtils.hideKeyboard();

            if (item instanceof CityPackGroup) {
                if (callback != null) {
                    // A group passes its own name as pid and null as cid; a pack passes its
                    // province name and its own name.
                    callback.onItemClick(((CityPackGroup) item).getName(), null, isStatusClicked);
                }
            } else if (item instanceof CityInfo) {
                if (callback != null) {
                    callback.onItemClick(((CityInfo) item).getProvinceName(), ((CityInfo) item).getName(), isStatusClicked);
                }
            }
        }
    };
}
