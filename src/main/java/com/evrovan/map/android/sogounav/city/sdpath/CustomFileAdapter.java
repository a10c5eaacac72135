/*
 * List adapter that shows directory entries as text rows with an arrow and forwards row clicks to
 * a ListItemClickedListener. refresh copies the given entries into the adapter's own list and
 * notifies the view, while null or empty input is ignored so the previous rows stay. getItem
 * returns null for positions outside the list, and getView and onItemClick rely on that null. Row
 * views are recycled through a ViewHolder kept in each view's tag.
 */
package com.evrovan.map.android.sogounav.city.sdpath;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

import java.util.ArrayList;
import java.util.List;

public class CustomFileAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

    private static final String TAG = "CustomFileAdapter";
    private List<IconifiedText> directoryEntries = new ArrayList<IconifiedText>();
    private Context mContext;
    private CustomSdCardPageView.ListItemClickedListener onItemClickedListener;

    public CustomFileAdapter(Context context, CustomSdCardPageView.ListItemClickedListener listener) {
        this.mContext = context;
        onItemClickedListener = listener;
    }

    public int getCount() {
        if (directoryEntries != null) {
            return directoryEntries.size();
        } else {
            return 0;
        }
    }

    public void clear() {
        if (directoryEntries != null) {
            directoryEntries.clear();
        }
        notifyDataSetChanged();
    }

    public void refresh(List<IconifiedText> entries) {
        // Null or empty input leaves the current rows untouched; clear is the way to empty the
        // list.
        if (null == entries || entries.size() == 0) {
            return;
        }

        // The copy is taken before clearing so the method also works when entries is the adapter's
        // own list; clearing first would empty it and then add nothing.
        List<IconifiedText> clone = new ArrayList<IconifiedText>();
        clone.addAll(entries);
        directoryEntries.clear();
        directoryEntries.addAll(clone);

        notifyDataSetChanged();
    }

    public IconifiedText getItem(int i) {
        if (directoryEntries == null) {
            return null;
        }

        try {
            // An index at or beyond size returns null; a negative index throws
            // IndexOutOfBoundsException, which is caught and also turned into null.
            return directoryEntries.size() > i ? directoryEntries.get(i) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public long getItemId(int i) {
        // The position itself serves as the row ID.
        return i;
    }

    public View getView(int pos, View view, ViewGroup viewGroup) {

        IconifiedText enity = getItem(pos);
        if (enity == null) {
            return null;
        }
        return getViewForTips(pos, view, enity);
    }

    protected View getViewForTips(int pos, View view, IconifiedText it) {

        ViewHolder holder;
        if (view != null) {
            // A recycled view carries the holder that was stored when it was first inflated.
            holder = (ViewHolder) view.getTag();
        } else {
            view = View.inflate(mContext, R.layout.sogounav_custom_list_item, null);
            holder = new ViewHolder();
            holder.tipCaption = (TextView) view.findViewById(R.id.sogounav_title);
            holder.tipNext = view.findViewById(R.id.sogounav_arrow);

            view.setTag(holder);
        }

        if (holder != null) {
            holder.tipCaption.setText(it.getText());
            // The arrow is shown on every row.
            holder.tipNext.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private class ViewHolder {
        public TextView tipCaption;
        public View tipNext;
    }

    public static interface TipsListener {
        public void onInitOver();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(onItemClickedListener != null){
            
            IconifiedText info = getItem(position);
            // A click on a position with no entry is ignored.
            if (info == null) {
                return;
            }
            onItemClickedListener.onItemClicked(info);
        }
    }
}
