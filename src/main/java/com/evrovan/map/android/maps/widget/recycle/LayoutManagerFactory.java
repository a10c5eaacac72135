/*
 * Chooses a linear layout, or a grid of columnCount columns in which rows flagged by the view
 * stretch across all columns. The span lookup asks recyclerView.isSingleLine for each position at
 * layout time, so it follows the view's current state rather than a value fixed here.
 */
package com.evrovan.map.android.maps.widget.recycle;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LayoutManager工厂
 * 为WrapRecyclerView提供LinearLayoutManager或GridLayoutManager
 */

public class LayoutManagerFactory {

    public static RecyclerView.LayoutManager createLayoutManager(Context context,
                                                                 final WrapRecyclerView recyclerView,
                                                                 boolean isGrid,
                                                                 int columnCount) {

        if (isGrid) {
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, columnCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    // For example, with 3 columns a flagged position takes span 3 and every other
                    // position takes span 1.
                    if (recyclerView.isSingleLine(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
            return gridLayoutManager;
        } else {
            return new LinearLayoutManager(context);
        }
    }
}
