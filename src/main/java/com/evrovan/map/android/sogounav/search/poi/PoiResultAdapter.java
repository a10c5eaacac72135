/*
 * Feeds a list view with ResultItem rows showing each item's name and address. A row layout is
 * inflated only when no recycled view is offered, and its two text views are kept in a ViewHolder
 * stored as the view's tag, so reused rows skip the lookups. getView hands the text filling to
 * bindView, which reads the item at the row index. setPoiList swaps the backing list and notifies
 * the list so it redraws.
 */
package com.evrovan.map.android.sogounav.search.poi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrovan.map.android.sogounav.R;

import java.util.List;

public class PoiResultAdapter extends BaseAdapter {

    private List<SearchOtherResultPage.ResultItem> poiList;
    public PoiResultAdapter(List<SearchOtherResultPage.ResultItem> poiList) {
        this.poiList = poiList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows empty instead of failing.
        return poiList!=null?poiList.size():0;
    }

    @Override
    public Object getItem(int index) {
        // Returns null when the list is null or empty, otherwise the item at that index.
        return (poiList!=null&&poiList.size()>0)?poiList.get(index):null;

    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            // A recycled view already carries the holder that was set as its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            /*这个地方返回了个带有name和address元素的布局*/
            convertView = inflater.inflate(R.layout.sogounav_search_other_result_poi_element, parent, false);
            holder = new ViewHolder();
            holder.captionView = (TextView) convertView.findViewById(R.id.sogounav_caption);
            holder.memoView = (TextView) convertView.findViewById(R.id.sogounav_memo);
            convertView.setTag(holder);
        }

        bindView(holder, index);

        return convertView;
    }

    public void setPoiList(List<SearchOtherResultPage.ResultItem> poiList){
        this.poiList=poiList;
        this.notifyDataSetChanged();
    }
    private void bindView(ViewHolder holder, int index) {
        // Only reached from getView, which the list asks for only while getCount is above zero, so
        // poiList is non-null here.
        SearchOtherResultPage.ResultItem poi = poiList.get(index);
        holder.captionView.setText(poi.name);
        holder.memoView.setText(poi.address);
    }

    private static class ViewHolder {
        TextView captionView;
        TextView memoView;
    }
}
