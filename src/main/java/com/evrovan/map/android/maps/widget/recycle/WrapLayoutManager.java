/*
 * Chooses a RecyclerView layout manager for a WrapRecyclerView: either a grid whose full-width
 * rows are decided by that view, or a plain vertical list.
 */
package com.evrovan.map.android.maps.widget.recycle;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLayoutManager {

    public static RecyclerView.LayoutManager getGridLayoutManager(final Context context,final WrapRecyclerView recyclerView,boolean isGrid,int spanCount) {
        RecyclerView.LayoutManager layoutManager;
        if(isGrid) {
            final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Called for each position; an item the view marks single-line takes every
                    // span, so with spanCount 3 it fills its row, while any other item takes one
                    // of the 3 cells.
                    return recyclerView.isSingleLine(position)?manager.getSpanCount():1;
                }
            });
            layoutManager = manager;
        }else{
            // spanCount is not used on this path.
            layoutManager = new LinearLayoutManager(context);
        }
        return layoutManager;
    }

}
