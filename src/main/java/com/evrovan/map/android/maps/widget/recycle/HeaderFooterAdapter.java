/*
 * Wraps another adapter to show fixed header and footer views around its items, shifting positions
 * by the header count before delegating. View types carry which fixed view to use, so
 * onCreateViewHolder can rebuild it from the type alone. Binding, ids and types for wrapped rows
 * are forwarded with the shifted positions.
 */
package com.evrovan.map.android.maps.widget.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays out headers first, then the wrapped items, then footers. Negative view types are reserved:
 * header i has type -1 - 2i and footer i has -2 - 2i, so the wrapped adapter must not return them.
 */
class HeaderFooterAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every instance that has no headers or no footers; it is only read here, never
     * added to.
     */
    private static final ArrayList<View> EMPTY_VIEWS = new ArrayList();
    private int lastViewType;
    private ArrayList<View> headerViews;
    private ArrayList<View> footerViews;
    private RecyclerView.Adapter wrappedAdapter;

    HeaderFooterAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter) {
        this.wrappedAdapter = adapter;
        if (headerViews == null) {
            this.headerViews = EMPTY_VIEWS;
        } else {
            this.headerViews = headerViews;
        }

        if (footerViews == null) {
            this.footerViews = EMPTY_VIEWS;
        } else {
            this.footerViews = footerViews;
        }

    }

    private int getHeaderCount() {
        return this.headerViews.size();
    }

    private int getFooterCount() {
        return this.footerViews.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType < 0) {
            // Odd negatives are headers and even negatives are footers. For example, -3 gives
            // header (−1+3)/2 = 1, and -4 gives footer (−1+4)/2 = 1 by integer division.
            return new FixedViewHolder((viewType % 2 != 0 ? this.headerViews : this.footerViews).get((-1 - viewType) / 2));
        } else {
            return this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int numHeaders = this.getHeaderCount();
        if (position < numHeaders) {
            // Fixed views need no binding; footers fail the wrapped-count check below and are
            // skipped too.
            return;
        }

        position -= numHeaders;

        if (this.wrappedAdapter != null && position < this.wrappedAdapter.getItemCount()) {
            this.wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    public int getItemCount() {
        return this.wrappedAdapter != null ? this.getHeaderCount() + this.getFooterCount() + this.wrappedAdapter.getItemCount() : this.getHeaderCount() + this.getFooterCount();
    }

    public int getItemViewType(int position) {
        // Records the position last asked for, not the returned type.
        this.lastViewType = position;
        int numHeaders = this.getHeaderCount();
        if (position < numHeaders) {
            return -1 - 2 * position;
        } else {
            position -= numHeaders;
            int count = this.wrappedAdapter != null ? this.wrappedAdapter.getItemCount() : 0;
            // With 2 headers and 3 items, position 6 gives 6−2−3 = 1, so the type is -2 - 2 = -4,
            // footer 1.
            return position < count ? this.wrappedAdapter.getItemViewType(position) : -2 - 2 * (position - count);
        }

    }

    public boolean isFixedViewType(int type) {
        // The argument is passed on as an adapter position.
        return this.getItemViewType(type) < 0;
    }

    public long getItemId(int position) {
        int numHeaders = this.getHeaderCount();
        if (this.wrappedAdapter != null && position >= numHeaders) {
            position -= numHeaders;
            if (position < this.wrappedAdapter.getItemCount()) {
                return this.wrappedAdapter.getItemId(position);
            }
        }

        // Headers, footers and a missing wrapped adapter all report -1.
        return -1L;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
