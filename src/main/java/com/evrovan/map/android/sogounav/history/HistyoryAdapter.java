/*
 * Supplies rows for a history list from the HistoryListView.CommHistory entries held in
 * mHistorysData. setHistoryData replaces those entries, adds a blank placeholder entry in
 * landscape when the count is odd, and refreshes the list. getView then inflates or recycles a
 * row, caches its child views in a ViewHolder and fills the row in setupCommonView. Each real row
 * carries its entry as a view tag under R.id.sogounav_item. Three shared listeners read that tag
 * on tap, long press or icon tap and pass non-placeholder entries to the OnItemClickedListener
 * given at construction. Dates are shown through getFormatDate, which picks a pattern from the day
 * distance that getDaysBetween computes.
 */
package com.evrovan.map.android.sogounav.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class HistyoryAdapter extends BaseAdapter{

    private static final String TAG = HistyoryAdapter.class.getSimpleName();

    /**
     * Created once here, then cleared and refilled in place by setHistoryData; no code in this
     * class assigns it again.
     */
    private List<HistoryListView.CommHistory> mHistorysData = new ArrayList<HistoryListView.CommHistory>();
    /**
     * The home and work route infos are stored by their setters, and each setter also triggers a
     * refresh.
     */
    private RouteInfo mHomeRouteInfo;
    private RouteInfo mWorkRouteInfo;
    private OnItemClickedListener onItemClickedListener;
    private Context context;

    /**
     * The click listener may be null; every forwarding path checks it before calling it.
     */
    public HistyoryAdapter(Context context, OnItemClickedListener clickListener) {
        this.context = context;
        onItemClickedListener = clickListener;
        setShortcutsData();
    }

    @Override
    public int getCount() {
        // Counts only the history entries, including any landscape placeholder, so the list shows
        // exactly mHistorysData.size() rows.
        int count = 0;
        if (mHistorysData != null) {
            count += mHistorysData.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object obj = null;
        // Positions at or past the end yield null instead of throwing, and getView then returns a
        // null view for them.
        if (position < mHistorysData.size()) {
            obj = mHistorysData.get(position);
        }
        return obj;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when an earlier entry is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        Object item = getItem(position);
        if(item != null) {
            ViewHolder holder = null;
            // A recycled row already holds, as its plain tag, the ViewHolder set when it was first
            // inflated, so the child lookups are skipped.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.sogounav_history_tip_element, null);
                holder = new ViewHolder();
                holder.view = convertView;
                holder.iconLayout = (View) convertView.findViewById(R.id.sogounav_icon_layout);
                holder.icon = (ImageView) convertView.findViewById(R.id.sogounav_icon);
                // The layout's own icon is kept so that rows whose type is not 5 can restore it
                // after a recycled row showed the favorite icon.
                holder.defaultIcon = holder.icon.getDrawable();
                holder.title = (TextView) convertView.findViewById(R.id.sogounav_title);
                holder.tips = (TextView) convertView.findViewById(R.id.sogounav_set_tips);
                holder.distance = (TextView) convertView.findViewById(R.id.sogounav_distance);
                holder.time = (TextView) convertView.findViewById(R.id.sogounav_time);
                convertView.setTag(holder);
            }
            if (item instanceof HistoryListView.CommHistory) {
                ((HistoryListView.CommHistory) item).indexPosition = position;
                setupCommonView(holder, (HistoryListView.CommHistory) item);
            }
            view = convertView;
        }
        return view;
    }

    private void setupCommonView(ViewHolder holder, HistoryListView.CommHistory item) {
        if(holder != null) {

            // Placeholder rows hide every child and carry a null item tag, so the shared listeners
            // attached to them find nothing to forward.
            if(item.isSpace) {
                holder.iconLayout.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.title.setVisibility(View.GONE);
                holder.tips.setVisibility(View.GONE);
                holder.distance.setVisibility(View.GONE);
                holder.time.setVisibility(View.GONE);

                holder.view.setTag(R.id.sogounav_item, null);
                holder.view.setOnClickListener(onItemClickListener);
                holder.view.setOnLongClickListener(onItemLongClickListener);

            }else {
                // Real entries show only the icon area, icon and title; tips, distance and time
                // are hidden again further down.
                holder.iconLayout.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.title.setVisibility(View.VISIBLE);

                // Entries of type 5 get a clickable favorite icon. It is selected when the
                // favorites model holds a POI at the entry's coordinate. The entry is tagged on
                // the icon area so the icon listener can find it.
                if (item.type == 5) {
                    FavorSyncPoiBase poiFavor = ComponentHolder.getFavoritesModel().getFavorPoiByCoord(item.mCoord);
                    holder.iconLayout.setTag(R.id.sogounav_item, item);
                    holder.iconLayout.setOnClickListener(onItemIconClickListener);
                    holder.icon.setSelected(poiFavor != null);
                    holder.icon.setImageDrawable(SysUtils.getDrawable(R.drawable.sogounav_ic_favorite_selector));
                } else {
                    // Both branches reset the tag and the listener on the icon area, because a
                    // recycled row may still carry the type-5 setup from an earlier entry.
                    holder.iconLayout.setTag(R.id.sogounav_item, null);
                    holder.iconLayout.setOnClickListener(null);
                    holder.icon.setSelected(false);
                    holder.icon.setImageDrawable(holder.defaultIcon);
                }

                switch (item.mPoiType) {
                    case 1:
                        SysUtils.getString(R.string.sogounav_tips_bus_stop);
                        break;
                    case 2:
                        SysUtils.getString(R.string.sogounav_tips_subway_stop);
                        break;
                    default:
                        break;
                }
                String titleStr = item.title;
                // Only the text before the first "|" is kept, so "Station|Exit B" shows "Station";
                // a title with no "|" is shown whole.
                if(NullUtils.isNotNull(item.title) && item.title.contains("|")){
                    titleStr = item.title.substring(0,item.title.indexOf("|"));
                }
                holder.title.setText(titleStr);
                String timeStr = getFormatDate(item.date);
                holder.time.setText(timeStr);

                // Tagging the row with its entry is what lets onItemClickListener and
                // onItemLongClickListener recover it.
                holder.view.setTag(R.id.sogounav_item, item);
                holder.view.setOnClickListener(onItemClickListener);
                holder.view.setOnLongClickListener(onItemLongClickListener);


                holder.time.setVisibility(View.GONE);
                holder.tips.setVisibility(View.GONE);
                holder.distance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null list leaves the current entries untouched but still refreshes the view.
     */
    public void setHistoryData(List<HistoryListView.CommHistory> data) {
        if (data != null) {
            if (mHistorysData != null) {
                mHistorysData.clear();
                mHistorysData.addAll(data);
            }
            // 横屏时补一个占位项，使条目数为偶数
            if (SysUtils.isLandscape() && mHistorysData.size() > 2 && mHistorysData.size() % 2 !=0) {
                // For example, five entries in landscape become six with this placeholder. A
                // single entry stays as it is, because padding needs more than two entries. In
                // portrait nothing is added.
                HistoryListView.CommHistory commHistory = new HistoryListView.CommHistory();
                commHistory.isSpace = true;
                mHistorysData.add(commHistory);
            }
        }
        SogouMapLog.e("devlog", "notifyDataSetChanged-->" + mHistorysData.size());
        // This calls the overridden notifyDataSetChanged, so setShortcutsData runs before the list
        // redraws.
        notifyDataSetChanged();
    }

    /**
     * Matching uses CommHistory equality through contains and remove, and the view refreshes only
     * when an entry was actually removed; the landscape placeholder is not recomputed here.
     */
    public void removeHistory(HistoryListView.CommHistory history){
        if (mHistorysData != null && mHistorysData.contains(history)) {
            mHistorysData.remove(history);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the icon areas of type-5 rows are given this listener, in setupCommonView.
     */
    View.OnClickListener onItemIconClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object obj = v.getTag(R.id.sogounav_item);
            if(obj != null && obj instanceof HistoryListView.CommHistory) {
                if(!((HistoryListView.CommHistory)obj).isSpace) {
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemIconClicked((HistoryListView.CommHistory) obj);
                    }
                }
            }
        }
    };

    /**
     * Returns true, consuming the long press, only when a real entry was passed to a listener;
     * otherwise the event is left unhandled.
     */
    View.OnLongClickListener onItemLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            Object obj = v.getTag(R.id.sogounav_item);
            boolean result = false;
            if(obj != null && obj instanceof HistoryListView.CommHistory) {
                if(!((HistoryListView.CommHistory)obj).isSpace) {
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemLongClicked((HistoryListView.CommHistory) obj);
                        result = true;
                    }
                }
            }
            return result;
        }
    };

    /**
     * Shared by every row; placeholder rows reach it with a null tag and are ignored.
     */
    View.OnClickListener onItemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object obj = v.getTag(R.id.sogounav_item);
            if(obj != null && obj instanceof HistoryListView.CommHistory) {
                if(!((HistoryListView.CommHistory)obj).isSpace) {
                    if (onItemClickedListener != null) {
                        onItemClickedListener.onItemClicked((HistoryListView.CommHistory) obj);
                    }
                }
            }
        }
    };

    /**
     * Callbacks the host implements to act on taps and long presses of history entries and their
     * icons.
     */
    public interface OnItemClickedListener{
        public void onItemIconClicked(HistoryListView.CommHistory history);
        public void onItemClicked(HistoryListView.CommHistory history);
        public void onItemLongClicked(HistoryListView.CommHistory history);
        public void onShortcutClicked(FavorSyncMyPlaceInfo myPlace);
        public void onShortcutLongClicked(FavorSyncMyPlaceInfo myPlace);
    }

    /**
     * Holds a row's child views and its layout's original icon. It is stored as the row's plain
     * tag, apart from the R.id.sogounav_item tag that holds the entry.
     */
    private class ViewHolder{
        public View view;
        public View iconLayout;
        public ImageView icon;
        public Drawable defaultIcon;
        public TextView title;
        public TextView distance;
        public TextView tips;
        public TextView time;
    }

    public void setWorkRouteInfo(RouteInfo mWorkRouteInfo) {
        this.mWorkRouteInfo = mWorkRouteInfo;
        notifyDataSetChanged();
    }

    public void setHomeRouteInfo(RouteInfo mHomeRouteInfo) {
        this.mHomeRouteInfo = mHomeRouteInfo;
        notifyDataSetChanged();
    }

    /**
     * Every refresh, including those from setHistoryData, removeHistory and both route setters,
     * runs setShortcutsData first.
     */
    @Override
    public void notifyDataSetChanged() {
        setShortcutsData();
        super.notifyDataSetChanged();
    }

    private void setShortcutsData() {
    }

    /**
     * Counts calendar days from the earlier date to the later one, ignoring the time of day; the
     * arguments are swapped into order, so their order does not matter. For example, day 364 of a
     * 365-day year and day 2 of the next year give 2 − 364 = −362, and adding that year's 365 days
     * gives 3.
     */
    private int getDaysBetween(Calendar d1, Calendar d2) {
        if (d1.after(d2)) {
            java.util.Calendar swap = d1;
            d1 = d2;
            d2 = swap;
        }
        int days = d2.get(Calendar.DAY_OF_YEAR) - d1.get(Calendar.DAY_OF_YEAR);
        int y2 = d2.get(Calendar.YEAR);
        if (d1.get(Calendar.YEAR) != y2) {
            // The clone keeps the year-stepping loop from changing the caller's Calendar.
            d1 = (Calendar) d1.clone();
            do {
                // Each pass adds the full length of d1's current year, so a leap year counts 366.
                days += d1.getActualMaximum(Calendar.DAY_OF_YEAR);
                d1.add(Calendar.YEAR, 1);
            } while (d1.get(Calendar.YEAR) != y2);
        }
        return days;
    }

    /**
     * Builds a short display string for a timestamp, formatted with Locale.CHINA.
     */
    private String getFormatDate(long millis) {
        Formatter ft = new Formatter(Locale.CHINA);
        String formater;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);

        long currentTime = System.currentTimeMillis();
        Calendar calCurrent = Calendar.getInstance();
        calCurrent.setTimeInMillis(currentTime);

        // The value −1 marks a time that is not before now, which selects the full year-month-day
        // pattern.
        int days = -1;
        if (cal.before(calCurrent)) {
            days = getDaysBetween(cal, calCurrent);
        }
        // The same day gives hour:minute with a trailing space, one day back gives the yesterday
        // label, and other past days give month and day; a time three days ago in the current year
        // therefore shows month-day.
        switch (days) {
            case 0:
                formater = "%1$tH:%1$tM ";
                break;
            case 1:
                formater = "昨天";
                break;
            case -1:
                formater = "%1$tY年%1$tm月%1$td日";
                break;
            default:
                formater = "%1$tm月%1$td日";
        }
        // When the timestamp falls in a different calendar year from now, the pattern chosen above
        // is replaced by the year alone, including in the time and yesterday cases.
        if (cal.get(Calendar.YEAR) != calCurrent.get(Calendar.YEAR)) {
            formater = "%1$tY年";
        }
        // Every pattern refers to argument 1, so one Calendar fills all fields; the Formatter is
        // closed after use.
        String resStr = ft.format(formater, cal).toString();
        ft.close();

        return resStr;
    }
}
