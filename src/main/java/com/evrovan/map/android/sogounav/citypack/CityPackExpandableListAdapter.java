package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.CityPackUnPackUtils;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.citypack.model.CityInfo;
import com.evrovan.map.mobile.geo.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The city-pack list of the pack pages: one group row per list item (the national item, the
 * current city's item, then the items and section headers given to setCityPacks), and under it
 * one row per pack of the item (map and navigation data). Tapping a row's status downloads,
 * pauses, resumes or updates its packs; a long press on a pack row cancels its download or, once
 * complete, deletes it.
 */
public class CityPackExpandableListAdapter extends BaseExpandableListAdapter {

    public enum Mode {
        /** The page that adds packs: a completed pack is deleted here, with deleteCallback. */
        NORMAL,
        /** The downloaded packs: the listener deletes a completed pack. */
        DOWNLOADED
    }

    public enum Action {
        DOWNLOAD, PAUSE, CANCEL, DELETE
    }

    public interface ActionListener {
        /** An action on one pack, taken from its group row when forList is set. */
        void onCityPackActionForList(CityInfo cityInfo, Action operation, boolean forList);

        void onListItemAction(CityPackListItem item, Action operation);

        void onCityPackAction(CityInfo cityPack, Action operation);
    }

    private static class ViewHolder {
        TextView nameView;
        TextView sizeView;
        View statusContainer;
        TextView statusView;
    }

    private final Context context;
    private final ActionListener listener;
    private final Mode mode;
    private final DeleteCityPackTask.DeleteCallback deleteCallback;
    private CityPackListItem summaryCity;
    private CityPackListItem currentCity;
    private List<CityPackListItem> cityPacks = new ArrayList<CityPackListItem>();
    private final List<CityPackListItem> groups = new ArrayList<CityPackListItem>();

    public CityPackExpandableListAdapter(Context context, ActionListener listener, Mode mode,
            DeleteCityPackTask.DeleteCallback deleteCallback) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        this.deleteCallback = deleteCallback;
    }

    public void setSummaryCity(CityPackListItem item) {
        summaryCity = item;
        rebuild();
    }

    public void setCurrentCity(CityPackListItem item) {
        currentCity = item;
        rebuild();
    }

    public void setCityPacks(List<CityPackListItem> items) {
        cityPacks = items != null ? items : new ArrayList<CityPackListItem>();
        rebuild();
    }

    private void rebuild() {
        groups.clear();
        if (summaryCity != null) {
            groups.add(summaryCity);
        }
        if (currentCity != null) {
            groups.add(currentCity);
        }
        for (CityPackListItem item : cityPacks) {
            if (item != null) {
                groups.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /** The first group named name, or -1. */
    public int findGroupPosition(String name) {
        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getName() != null && groups.get(i).getName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The pack named childName under the group named groupName, or -1. */
    public int findChildPosition(String groupName, String childName) {
        int group = findGroupPosition(groupName);
        if (group < 0) {
            return -1;
        }
        List<CityInfo> packs = groups.get(group).getCityPacks();
        for (int i = 0; i < packs.size(); i++) {
            if (packs.get(i).getName() != null && packs.get(i).getName().equals(childName)) {
                return i;
            }
        }
        return -1;
    }

    /** Marks the row the search led to. */
    public void highlightView(View view, boolean isGroup) {
        view.setSelected(true);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getCityPacks().size();
    }

    @Override
    public CityPackListItem getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public CityInfo getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getCityPacks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View rowView(View convertView, ViewGroup parent) {
        if (convertView != null) {
            return convertView;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.sogounav_citypack_item_search_result, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.nameView = (TextView) view.findViewById(R.id.sogounav_CityName);
        holder.sizeView = (TextView) view.findViewById(R.id.sogounav_Size);
        holder.statusContainer = view.findViewById(R.id.sogounav_InfoStatus);
        holder.statusView = (TextView) view.findViewById(R.id.sogounav_Status);
        view.setTag(holder);
        return view;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = rowView(convertView, parent);
        ViewHolder holder = (ViewHolder) view.getTag();
        final CityPackListItem item = groups.get(groupPosition);
        holder.nameView.setText(item.getName());
        // A section header (type 7) has no packs: no size and no action.
        if (item.getType() == 7) {
            holder.sizeView.setText("");
            holder.statusView.setText("");
            holder.statusContainer.setOnClickListener(null);
            return view;
        }
        holder.sizeView.setText(SizeFormatter.formatSize(item.getSizes()[0]));
        holder.statusView.setEnabled(true);
        switch (item.getStatus(false) & 0xFF) {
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
            case 1:
                holder.statusView.setText(R.string.sogounav_uncompressing);
                holder.statusView.setEnabled(false);
                break;
            default:
                holder.statusView.setText(R.string.sogounav_status_completed);
                holder.statusView.setEnabled(false);
                break;
        }
        holder.statusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGroupStatusClicked(item);
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        View view = rowView(convertView, parent);
        ViewHolder holder = (ViewHolder) view.getTag();
        final CityPackListItem item = groups.get(groupPosition);
        final CityInfo pack = item.getCityPacks().get(childPosition);
        holder.nameView.setText(item.getDisplayName(pack));
        holder.sizeView.setText(SizeFormatter.formatSize(pack.getSize()));
        holder.statusView.setEnabled(true);
        switch (pack.getStatus()) {
            case 1:
            case 2:
            case 3:
                holder.statusView.setText(R.string.sogounav_option_pause);
                break;
            case 5:
                holder.statusView.setText(R.string.sogounav_option_continue);
                break;
            case 4:
                if (CityPackHelper.isUpdatable(pack)) {
                    holder.statusView.setText(R.string.sogounav_option_update);
                } else if (CityPackUnPackUtils.isNavCityPackUnpacking(pack)) {
                    holder.statusView.setText(R.string.sogounav_uncompressing);
                    holder.statusView.setEnabled(false);
                } else {
                    holder.statusView.setText(R.string.sogounav_status_completed);
                    holder.statusView.setEnabled(false);
                }
                break;
            default:
                holder.statusView.setText(R.string.sogounav_option_download);
                break;
        }
        holder.statusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = startOrPause(pack);
                if (action != null && listener != null) {
                    listener.onCityPackAction(pack, action);
                }
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                removePack(pack);
                return true;
            }
        });
        return view;
    }

    /** Pauses a running pack, else downloads, resumes or updates it. Null when nothing is to do. */
    private Action startOrPause(CityInfo pack) {
        int status = pack.getStatus();
        if (CityPackHelper.isInProgress(pack)) {
            pack.pauseDownload(CityPack.PAUSE_USER);
            return Action.PAUSE;
        }
        if (status == 4 && !CityPackHelper.isUpdatable(pack)) {
            return null;
        }
        CityPackDownloader.getInstance().startDownload(new CityPack[] {pack},
                CityPackDownloader.TYPE_DOWNLOAD_UPGRADE);
        return Action.DOWNLOAD;
    }

    /** The group's action applies to each of its packs. */
    private void onGroupStatusClicked(CityPackListItem item) {
        List<CityInfo> packs = item.getCityPacks();
        boolean pause = (item.getStatus(false) & 0xFF) == 2;
        List<CityPack> toStart = new ArrayList<CityPack>();
        for (CityInfo pack : packs) {
            if (pause) {
                if (CityPackHelper.isInProgress(pack)) {
                    pack.pauseDownload(CityPack.PAUSE_USER);
                }
            } else if (pack.getStatus() != 4 || CityPackHelper.isUpdatable(pack)) {
                toStart.add(pack);
            }
        }
        if (!toStart.isEmpty()) {
            CityPackDownloader.getInstance().startDownload(toStart.toArray(new CityPack[toStart.size()]),
                    CityPackDownloader.TYPE_DOWNLOAD_UPGRADE);
        }
        if (listener != null) {
            Action action = pause ? Action.PAUSE : Action.DOWNLOAD;
            for (CityInfo pack : packs) {
                listener.onCityPackActionForList(pack, action, true);
            }
            listener.onListItemAction(item, action);
        }
        notifyDataSetChanged();
    }

    /** Cancels an unfinished download; a completed pack is deleted. */
    private void removePack(CityInfo pack) {
        Action action;
        if (pack.getStatus() == 4) {
            action = Action.DELETE;
            if (mode == Mode.NORMAL) {
                new DeleteCityPackTask(MapUtils.getCurrentPage(), deleteCallback, true).startTask(new CityInfo[] {pack});
            }
        } else if (pack.getStatus() != 0) {
            action = Action.CANCEL;
            pack.cancel();
        } else {
            return;
        }
        if (listener != null) {
            listener.onCityPackAction(pack, action);
        }
        notifyDataSetChanged();
    }
}
