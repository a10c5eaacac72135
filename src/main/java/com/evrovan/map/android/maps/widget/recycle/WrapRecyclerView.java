package com.evrovan.map.android.maps.widget.recycle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A RecyclerView with header and footer views around its adapter's items (HeaderFooterAdapter).
 * In a grid, headers and footers take a whole row.
 */
public class WrapRecyclerView extends RecyclerView {

    private final ArrayList<View> headerViews = new ArrayList<View>();
    private final ArrayList<View> footerViews = new ArrayList<View>();
    private HeaderFooterAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        refreshWrap();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        refreshWrap();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new HeaderFooterAdapter(headerViews, footerViews, adapter);
        super.setAdapter(wrapAdapter);
    }

    /** Whether the item at the position is a header or footer, which fills a whole row. */
    public boolean isSingleLine(int position) {
        return wrapAdapter != null && wrapAdapter.isFixedViewType(position);
    }

    private void refreshWrap() {
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }
}
