package com.evrovan.map.android.maps.widget.recycle;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays out headers first, then the wrapped items, then footers. View types -1 and -2 are reserved
 * for headers and footers, so the wrapped adapter must not return them.
 */
class HeaderFooterAdapter extends RecyclerView.Adapter {
    /**
     * Shared empty list used when null is passed; this class never adds to it.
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
        if (viewType == -1) {
            return new FixedViewHolder((View) this.headerViews.get(0));
        } else {
            return viewType == -2 ? new FixedViewHolder((View) this.footerViews.get(0)) : this.wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int numHeaders = this.getHeaderCount();
        // Header views are fixed and are never bound.
        if (position < numHeaders) {
            return;
        }

        // Example: with 2 headers, list position 5 becomes wrapped position 3.
        position -= numHeaders;

        // Positions past the wrapped count are footers and are left unbound.
        if (this.wrappedAdapter != null && position < this.wrappedAdapter.getItemCount()) {
            this.wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    public int getItemCount() {
        // Without a wrapped adapter, the list consists of headers and footers only.
        return this.wrappedAdapter != null ? this.getHeaderCount() + this.getFooterCount() + this.wrappedAdapter.getItemCount() : this.getHeaderCount() + this.getFooterCount();
    }

    public int getItemViewType(int position) {
        this.lastViewType = position;
        int numHeaders = this.getHeaderCount();
        if (position < numHeaders) {
            return -1;
        } else {
            position -= numHeaders;
            // With no wrapped adapter, every position after the headers is a footer.
            return this.wrappedAdapter != null && position < this.wrappedAdapter.getItemCount() ? this.wrappedAdapter.getItemViewType(position) : -2;
        }

    }

    public boolean isFixedViewType(int type) {
        return this.getItemViewType(type) == -1 || this.getItemViewType(type) == -2;
    }

    /**
     * Headers and footers report -1 as their id.
     */
    public long getItemId(int position) {
        int numHeaders = this.getHeaderCount();
        if (this.wrappedAdapter != null && position >= numHeaders) {
            position -= numHeaders;
            if (position < this.wrappedAdapter.getItemCount()) {
                return this.wrappedAdapter.getItemId(position);
            }
        }

        return -1L;
    }

    private static class FixedViewHolder extends RecyclerView.ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
        }
    }
}
