/*
 * Supplies rows for a list view from a list of result items, showing each item's name and address
 * in two text views. getView either reuses a recycled row through the holder kept in its tag or
 * inflates a new row, then fills it; updateData replaces the list and triggers a redraw.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

import java.util.List;

public class SearchOtherResultAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchOtherResultPage.ResultItem> lstSearchOtherResults;

    public SearchOtherResultAdapter(Context context, List<SearchOtherResultPage.ResultItem> sorts) {
        mContext = context;
        lstSearchOtherResults = sorts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows.
        if (lstSearchOtherResults != null)
            return lstSearchOtherResults.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        if (lstSearchOtherResults != null && lstSearchOtherResults.size() > 0) {
            return lstSearchOtherResults.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PoiResultHolder holder;
        // A recycled row already carries its holder, so the findViewById lookups run once per
        // inflated row.
        if (convertView != null) {
            holder = (PoiResultHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.sogounav_search_other_result_poi_element, null);

            holder = new PoiResultHolder();
            holder.mCapption = (TextView) convertView.findViewById(R.id.sogounav_caption);
            holder.mMemo = (TextView) convertView.findViewById(R.id.sogounav_memo);

            // The recycled branch above depends on this tag to recover the holder.
            convertView.setTag(holder);
        }

        setupPoiResView(holder, position);
        return convertView;
    }

    public void updateData(List<SearchOtherResultPage.ResultItem> list) {
        lstSearchOtherResults = list;
        // The new list is stored by reference, and the view refreshes only after this
        // notification.
        notifyDataSetChanged();
    }

    private void setupPoiResView(PoiResultHolder holder, int position) {
        SearchOtherResultPage.ResultItem result = lstSearchOtherResults.get(position);
        holder.mCapption.setText(result.name);
        holder.mMemo.setText(result.address);
    }

    private static class PoiResultHolder {
        TextView mCapption;
        TextView mMemo;
    }

}
