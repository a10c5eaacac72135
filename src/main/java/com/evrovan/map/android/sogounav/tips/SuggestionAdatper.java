/*
 * Adapts a list of SuggestionText items to rows of a search suggestion list, filling each row's
 * icon, title, address, tag labels and optional button. update and reset change the adapter's own
 * list in place and refresh the view. In landscape with more than two items, update appends a
 * blank spacer item so the count is even. getView limits the title width so it fits beside the tag
 * labels. Every row shares one click listener, which reads the item back from a view tag and
 * passes it to the listener with its index and the adapter type.
 */
package com.evrovan.map.android.sogounav.tips;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.tips.SuggestionText;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.search.SearchPageView;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.List;

public class SuggestionAdatper extends BaseAdapter {

    private Context mContext;
    private List<SuggestionText> mData;
    private SearchPageView.OnSuggestionClickListener mListener;
    /**
     * Chooses the row icon. Only TIPS and HISTORY set an image, so the other types keep whatever
     * the icon view already shows.
     */
    private TYPE mType;
    /**
     * When it is non-null, the text is shown on the button of each non-blank row. When it is null,
     * the button's visibility is left as the view already had it.
     */
    private String mButtonText;

    public enum TYPE{
        HISTORY, TIPS, STRUCT, CategoryStruct

    }

    public SuggestionAdatper(Context context, List<SuggestionText> data, SearchPageView.OnSuggestionClickListener listener
            , TYPE type) {
        mContext = context;
        mData = data;
        mListener = listener;
        mType = type;
    }

    /**
     * If no list is held yet, the given list itself is adopted, and later updates clear and refill
     * that same list. Otherwise the contents are copied into the existing list, and a null
     * argument only empties it.
     */
    public void update(List<SuggestionText> data) {
        if (mData == null) {
            mData = data;
        } else {
            if (data == null) {
                mData.clear();
            } else {
                mData.clear();
                mData.addAll(data);
            }
        }
        // 横屏两列显示时补一个空白项，使条目数为偶数
        if (mData != null && SysUtils.isLandscape() && mData.size() > 2) {
            // For example, 5 items in landscape get a spacer to make 6, and 3 get one to make 4.
            // Lists of 2 or fewer are left as they are.
            if (mData.size() % 2 != 0) {
                SuggestionText suggestionText = new SuggestionText();
                suggestionText.isSpace = true;
                mData.add(suggestionText);
            }
        }
        notifyDataSetChanged();
    }

    public void reset() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData == null ? null : mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Caches a row's child views on the row's default tag, so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        ImageView icon;
        TextView title;
        TextView address;
        TextView button;
        LinearLayout tips_label;

        View view;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
    	SogouMapLog.d("SuggestionAdapter", "getView start " + i);
        ViewHolder viewHolder;
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.sogounav_search_item_list_history_and_tips, null);
            viewHolder.view = view;
            viewHolder.icon = (ImageView) view.findViewById(R.id.sogounav_icon);
            viewHolder.title = (TextView) view.findViewById(R.id.sogounav_title);
            viewHolder.address = (TextView) view.findViewById(R.id.sogounav_address);
            viewHolder.button = (TextView) view.findViewById(R.id.sogounav_itemButton);
            viewHolder.tips_label = (LinearLayout) view.findViewById(R.id.sogounav_tips_label);
            view.setTag(viewHolder);
        }

        SuggestionText suggestionText = (SuggestionText) getItem(i);
        if (suggestionText != null) {
            // Spacer rows hide every child and store a null item tag, so the shared click listener
            // ignores them.
            if (suggestionText.isSpace) {
                viewHolder.icon.setVisibility(View.GONE);
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.address.setVisibility(View.GONE);
                viewHolder.tips_label.setVisibility(View.GONE);

                viewHolder.button.setVisibility(View.GONE);
                view.setOnClickListener(onItemClickListener);
                view.setTag(R.id.sogounav_item, null);
            } else {

                viewHolder.icon.setVisibility(View.VISIBLE);
                if(mType == TYPE.TIPS) {
                    viewHolder.icon.setImageResource(R.drawable.sogounav_col_ic_list_tips_normal);
                } else if(mType == TYPE.HISTORY) {
                    viewHolder.icon.setImageResource(R.drawable.sogounav_col_ic_list_history_normal);
                }
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.tips_label.setVisibility(View.VISIBLE);

                // Label views are rebuilt on every bind, and their text widths are summed to
                // reserve room beside the title.
                List<TextView> textViewList= TipsUtils.getInstance().createIconView(suggestionText);
                viewHolder.tips_label.removeAllViews();
                int widthLabels = 0;
                for(int j = 0; j < textViewList.size(); j++) {
                    viewHolder.tips_label.addView(textViewList.get(j));
                    widthLabels += getWidthByText(textViewList.get(j).getText().toString());
                }

                int widthLayout = SysUtils.getAdaptScreenWidth();


                // In two-column landscape, each row gets half the width minus one margin and the
                // icon width. Otherwise it gets the full width minus two margins and the icon. For
                // example, a width of 1280 with margin 20 and icon 40 gives 580 in two columns and
                // 1200 in one.
                if (SysUtils.isLandscape() && mData.size() > 2) {
                    widthLayout /= 2;
                    widthLayout -= SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin)
                            + +SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_list_item_icon_width);
                } else {
                    widthLayout -= SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_margin) * 2
                            +SysUtils.getDimensionPixelSize(R.dimen.sogounav_common_list_item_icon_width);
                }

                // Label widths come from getWidthByText's fixed text size rather than from the
                // label views themselves.
                viewHolder.title.setMaxWidth(widthLayout - widthLabels);



                viewHolder.title.setText(suggestionText.title);


                if (!NullUtils.isNull(suggestionText.address)) {
                    viewHolder.address.setText(suggestionText.address);
                    viewHolder.address.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.address.setVisibility(View.GONE);
                }



                if(mButtonText != null){
                    viewHolder.button.setText(mButtonText);
                    viewHolder.button.setVisibility(View.VISIBLE);
                }

                view.setOnClickListener(onItemClickListener);
                // This tag is what onItemClickListener reads back on a click.
                view.setTag(R.id.sogounav_item, suggestionText);
            }
        }
        SogouMapLog.d("SuggestionAdapter", "getView end " + i);
        return view;
    }

    View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mListener != null) {
                SuggestionText item = (SuggestionText) view.getTag(R.id.sogounav_item);
                if (item == null || item.isSpace) {
                    //什么都不做
                } else {
                    // indexOf returns the first equal item's position, or -1 if the item is no
                    // longer in the list.
                    int i = mData.indexOf(item);
                    mListener.onSuggestionItemClick(item, i, mType);
                }
            }
        }
    };

    /**
     * Measures text at one fixed size: applyDimension with unit 2 (TypedValue.COMPLEX_UNIT_SP)
     * turns 20 into pixels using the app's display metrics, then rounds. For example, a scaled
     * density of 2.0 gives 40 px.
     */
    private int getWidthByText(String text)
    {
        Paint pFont = new Paint();

        int fontdp = 20;
        int fontdpi = 2;
        float px = Math.round(TypedValue.applyDimension(fontdpi, fontdp,
                SysUtils.getMetrics(SysUtils.getApp())));

        pFont.setTextSize(px);
        int tabViewWidth = (int)pFont.measureText(text);
        return tabViewWidth;


    }

    /**
     * 设置条目按钮的文字
     */
    public void setButtonText(String buttonText) {
        // Refreshes the list so visible rows pick up the new button text.
        this.mButtonText = buttonText;
        notifyDataSetChanged();
    }
}
