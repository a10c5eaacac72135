/*
 * Feeds a RecyclerView with history rows, plus an optional trailing row for clearing all records.
 * setHistoryItems stores the caller's list and rebinds everything; removeHistoryItem removes one
 * entry from that same list and animates just that row. getItemViewType picks type 1 for the clear
 * row, and onCreateViewHolder inflates a history element for any other type. Every click,
 * favourite tap and long press is passed to the OnItemActionListener with the holder's position at
 * the moment of the event. For type-5 items, the icon doubles as a favourite toggle whose image
 * shows whether the favourite store holds a match.
 */
package com.evrovan.map.android.sogounav.history;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, not a copy, so removeHistoryItem also shrinks the list the
     * caller holds.
     */
    private List<HistoryListView.HistoryItem> items;
    /**
     * Each flag that is true adds one row to getItemCount beyond the items.
     */
    boolean showEmptyView = false;
    boolean showClearButton = false;

    public interface OnItemActionListener {
        void onItemClick(HistoryListView.HistoryItem item, View view, int position);
        void onFavorClick(HistoryListView.HistoryItem item, View view, int position);
        void onItemLongClick(HistoryListView.HistoryItem item, View view, int position);
        void onClearRecordsClick();
    }

    OnItemActionListener listener;

    public HistoryAdapter(OnItemActionListener itemActionListener) {
        listener = itemActionListener;
    }

    public void setHistoryItems(List<HistoryListView.HistoryItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeHistoryItem(int position) {
        // Positions at or above the current size are ignored; notifyItemRemoved lets the list
        // animate the one row instead of rebinding all of them.
        if (items != null && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Type 1 comes from getItemViewType for the position just past the last item when the
        // clear button is on; types 0 and 2 both get a history element.
        if (type == 1) {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.sogounav_navhistory_clear_records_layout, viewGroup, false);
            return new ClearRecordsHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sogounav_history_element, viewGroup, false);
            return new HistoryItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int pos) {
        // Any exception while binding is printed and swallowed, so one bad row leaves that holder
        // as it was instead of crashing the list.
        try {
            if (viewHolder instanceof ClearRecordsHolder) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClearRecordsClick();
                        }
                    }
                });

            } else {
                // pos indexes items directly, which works because the clear row is placed after
                // the last item.
                final HistoryListView.HistoryItem item = items.get(pos);
                bindHistoryItem((HistoryItemHolder) viewHolder, item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindHistoryItem(final HistoryItemHolder holder, final HistoryListView.HistoryItem item) {
        if (holder != null) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.title.setVisibility(View.VISIBLE);
            // favor
            if (item.type == 5) {
                // Favourite lookup by name and coordinate; null means the place is not a favourite
                // and selects the unselected drawable below.
                FavorSyncPoiBase fav = ServiceLocator.getFavoriteStore().findByNameAndCoord(item.name, item.coord);
                //绑定item
                holder.icon.setTag(R.id.sogounav_item, item);
                //点击收藏按钮
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // getAdapterPosition is read at click time rather than captured at
                            // bind time, so the position is still correct after earlier rows were
                            // removed.
                            listener.onFavorClick(item, v, holder.getAdapterPosition());
                        }
                    }
                });
                if (fav != null) {
                    holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_ic_favorite_selected));
                } else {
                    holder.icon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_favorite_selector));
                }
            } else {
                // Holders are recycled, so a row that is not type 5 must drop the tag, click
                // listener and favourite drawable that an earlier binding may have set.
                holder.icon.setTag(R.id.sogounav_item, null);
                holder.icon.setOnClickListener(null);
                holder.icon.setClickable(false);
                // defaultIcon is the drawable the layout gave the icon, captured when the holder
                // was created.
                holder.icon.setImageDrawable(holder.defaultIcon);
            }

            // subType 1 appends the bus-stop tip text and subType 2 the subway-stop tip text;
            // other values add nothing.
            String amendContext = "";
            switch (item.subType) {
                case 1:
                    amendContext = MapUtils.getStringById(R.string.sogounav_tips_bus_stop);
                    break;
                case 2:
                    amendContext = MapUtils.getStringById(R.string.sogounav_tips_subway_stop);
                    break;
            }

            String name = item.name;
            // Keeps only the text before the first "|", e.g. "A|B" becomes "A".
            if (EmptyUtils.isNotEmpty(item.name) && item.name.contains("|")) {
                name = item.name.substring(0, item.name.indexOf("|"));
            }
            // The suffix is added only if the name lacks it, e.g. subType 1 and name "X" gives "X"
            // followed by the bus-stop text, while a name already containing it stays unchanged.
            if (!EmptyUtils.isEmpty(amendContext) && !name.contains(amendContext)) {
                name += amendContext;
            }

            holder.title.setText(name);


            holder.itemView.setTag(R.id.sogounav_item, item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item, v, holder.getAdapterPosition());
                    }
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemLongClick(item, v, holder.getAdapterPosition());
                        // The long press is consumed only when a listener exists; otherwise false
                        // lets the view handle it as usual.
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: three items with the clear button on gives 4 rows; a null list with both flags
        // off gives 0.
        int size = 0;
        if (items != null) {
            size = items.size();
        }
        if (showEmptyView) {
            size++;
        }
        if (showClearButton) {
            size++;
        }

        return size;
    }

    void setShowClearButton(boolean showClearButton) {
        this.showClearButton = showClearButton;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is chosen only for an empty list with the empty flag on; the row at index
        // items.size() is type 1 when the clear button is on; everything else is type 2.
        if (items != null && items.size() == 0 && showEmptyView) {
            return 0;
        }

        if (items != null && items.size() == position && showClearButton) {
            return 1;
        }

        return 2;
    }


    private static class HistoryItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        private final Drawable defaultIcon;

        HistoryItemHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.sogounav_icon);
            // Read before any binding changes the icon, so it is the layout's own drawable and can
            // be restored for rows that are not favourites.
            defaultIcon = icon.getDrawable();
            title = itemView.findViewById(R.id.sogounav_title);
        }
    }

    /**
     * Has no fields; its click behaviour is set each time in onBindViewHolder.
     */
    private static class ClearRecordsHolder extends RecyclerView.ViewHolder {

        ClearRecordsHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
