/*
 * Lays out gas station oil prices as a grid of category headers and price cells for a
 * StaggeredGridLayoutManager; onBindViewHolder requires that layout manager because it casts the
 * layout params. The constructor flattens the oil list, grouped by type, into OilItem entries, and
 * each entry's spans and column set its cell's pixel size and left margin when bound. Each header
 * spans as many rows as its group needs at two prices per row. A group with an odd count is padded
 * with an empty price cell, so the next group starts on a fresh row.
 */
package com.evrovan.map.android.sogounav.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;

import java.util.ArrayList;
import java.util.List;

/**  加油站详情-其他油型低油价的展示
 */
public class MoreOilDetailAdapter extends RecyclerView.Adapter<MoreOilDetailAdapter.ViewHolder> {
    private List<OilItem> items;
    /**
     * Indexed by OilInfo.getOilType(), so types must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException in buildItems.
     */
    private final String[] categoryNames = new String[]{"汽油", "柴油", "天然气"};
    /**
     * One grid unit is a fifth of the screen width, and cells size themselves as multiples of it.
     */
    private final int itemWidth = MapUtils.getScreenWidth() / 5;
    private final int itemHeight = (int) MapUtils.getDimension2(R.dimen.sogounav_item_more_oil_h);

    /**
     * viewType 0 is a category header that uses categoryName. viewType 1 is a price cell that uses
     * oilInfo, or has a null oilInfo when it is padding. column, 0 or 1, picks the left margin of
     * a price cell.
     */
    static class OilItem {
        private int viewType;
        private String categoryName;
        private Poi.OilInfo oilInfo;
        private int rowSpan;
        private int colSpan;
        private int column;

        public OilItem(int viewType, String categoryName, int rowSpan, int colSpan) {
            this.viewType = viewType;
            this.categoryName = categoryName;
            this.rowSpan = rowSpan;
            this.colSpan = colSpan;
        }

        public OilItem(int viewType, Poi.OilInfo oilInfo, int rowSpan, int colSpan, int column) {
            this.viewType = viewType;
            this.oilInfo = oilInfo;
            this.rowSpan = rowSpan;
            this.colSpan = colSpan;
            this.column = column;
        }
    }

    public MoreOilDetailAdapter(List<Poi.OilInfo> oilInfos) {
        items = buildItems(oilInfos);
    }

    /**
     * Example with types [0, 0, 0, 1]: a header for type 0 with rowSpan ceil(3/2) = 2, prices in
     * columns 0, 1 and 0, a padding cell in column 1 when type 1 starts, a type 1 header with
     * rowSpan 1, its price in column 0, and a final padding cell, for eight items. A null list
     * gives no items.
     */
    private List<OilItem> buildItems(List<Poi.OilInfo> oilInfos) {
        List<OilItem> oilItems = new ArrayList<OilItem>();
        if (oilInfos == null) {
            return oilItems;
        }
        int oilType = -1;
        boolean odd = false;
        int columnChanged = 0;

        for (int i = 0, len = oilInfos.size(); i < len; i++) {
            Poi.OilInfo info = oilInfos.get(i);
            if (oilType != info.getOilType()) {
                if (odd) {
                    oilItems.add(new OilItem(1, null, 1, 2, 1));
                    // Reset so that the new group's first price lands in column 0.
                    columnChanged = 0;
                }

                //依赖数据已按油型排序，同油型连续排列
                oilType = info.getOilType();
                //创建油型view
                int currentOilCount = countSameOilType(i, oilInfos);
                odd = currentOilCount % 2 != 0;
                oilItems.add(new OilItem(0, categoryNames[oilType], (int) Math.ceil((double) currentOilCount / 2), 1));
            }
            //创建油价view
            oilItems.add(new OilItem(1, info, 1, 2, columnChanged));
            // Alternates between 0 and 1, so each pair of prices fills one row.
            columnChanged ^= 1;
        }
        if (odd) {
            oilItems.add(new OilItem(1, null, 1, 2, 1));
        }
        return oilItems;

    }

    /**
     * Returns the length of the run of equal oil types starting at from. Example for types [0, 0,
     * 1]: from 0 stops at index 2 and returns 2, while from 2 never meets another type and returns
     * 3 - 2 = 1.
     */
    private int countSameOilType(int from, List<Poi.OilInfo> infoList) {
        int count = 0;
        if (from >= infoList.size()) {
            return count;
        }
        int type = infoList.get(from).getOilType();
        for (int i = from, len = infoList.size(); i < len; i++) {
            int currentType = infoList.get(i).getOilType();
            if (type != currentType) {
                count = i - from;
                break;
            } else {
                count = infoList.size() - from;
            }
        }
        return count;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == 0 ? R.layout.sogounav_item_more_oil_detail_category : R.layout.sogounav_item_more_oil_detail_content;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        OilItem item = items.get(position);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.contentView.getLayoutParams();
        // Example on a 1000 px wide screen: itemWidth is 200, so a price cell is 400 px wide with
        // a left margin of -100 in column 0 or -50 in column 1, and a header is 200 + 333 - 300 =
        // 233 px wide.
        layoutParams.height = itemHeight * item.rowSpan;
        layoutParams.width = itemWidth * item.colSpan;
        switch (getItemViewType(position)) {
            case 0:
                ((TextView) holder.findView(R.id.sogounav_oil_cate_name)).setText(item.categoryName);
                //成员view的总宽度是left=itemWidth*1.5+right=wScreen/3，保证左右item的左右边距,注：2个right,左边overlap itemWidth/2，右边itemWidth/4
                layoutParams.width += MapUtils.getScreenWidth() / 3 - itemWidth * 3 / 2;
                break;
            case 1:
                // Padding cells have a null info and only get their size and margin set.
                Poi.OilInfo info = item.oilInfo;
                if (info != null) {
                    ((TextView) holder.findView(R.id.sogounav_oil_name)).setText(info.getOilNo() + "#:");
                    ((TextView) holder.findView(R.id.sogounav_oil_price)).setText("￥" + info.getPriceCzb());
                    TextView preferentialPriceView = holder.findView(R.id.sogounav_oil_preferential);
                    String discount = info.getPriceDiscount();
                    if (!TextUtils.isEmpty(discount)) {
                        // Non-numeric text throws. A positive value shows as "降0.3元", and a
                        // negative value shows without its sign, as in "涨0.5元".
                        float d = Float.parseFloat(discount);
                        if (d != 0) {
                            preferentialPriceView.setVisibility(View.VISIBLE);
                            String s = d > 0 ? "降" : "涨";
                            preferentialPriceView.setText(s + Math.abs(d) + "元");
                        } else {
                            preferentialPriceView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        preferentialPriceView.setVisibility(View.INVISIBLE);
                    }
                }
                layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.contentView.getLayoutParams();
                layoutParams.leftMargin = item.column == 0 ? -itemWidth / 2 : -itemWidth / 4;
                break;
        }

        holder.contentView.setLayoutParams(layoutParams);

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private View contentView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
        }

        /**
         * The return type is inferred at the call site, so a wrong target type fails there with
         * ClassCastException.
         */
        public <K extends View> K findView(int id) {
            return contentView.findViewById(id);
        }
    }
}
