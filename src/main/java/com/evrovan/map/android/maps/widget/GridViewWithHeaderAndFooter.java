package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;

/**
 * A grid with footer views below its items, each footer as wide as the grid. The last item row is
 * filled up with empty cells, then each footer takes a row of its own.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    private static class FixedView {
        FullWidthLayout container;
        Object data;
        boolean selectable;
    }

    private final ArrayList<FixedView> footers = new ArrayList<FixedView>();
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        addFooterView(view, null, true);
    }

    public void addFooterView(View view, Object data, boolean selectable) {
        FixedView footer = new FixedView();
        footer.container = new FullWidthLayout(getContext());
        footer.container.addView(view);
        footer.data = data;
        footer.selectable = selectable;
        footers.add(footer);
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        footerAdapter = new FooterAdapter(adapter);
        super.setAdapter(footerAdapter);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        if (footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    /** Stops a running fling or scroll. */
    public void cancelScrolling() {
        smoothScrollBy(0, 0);
    }

    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** Measures to the grid's width, so that a footer placed in the first column spans the row. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    private class FooterAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter wrapped;
        private final DataSetObserver relay = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };
        private int observerCount;

        FooterAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
            if (observerCount++ == 0 && wrapped != null) {
                wrapped.registerDataSetObserver(relay);
            }
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            if (--observerCount == 0 && wrapped != null) {
                wrapped.unregisterDataSetObserver(relay);
            }
        }

        private int itemCount() {
            return wrapped != null ? wrapped.getCount() : 0;
        }

        private int padding() {
            int cols = columns();
            return (cols - itemCount() % cols) % cols;
        }

        /** The footer at the position, or -1 for an item or an empty cell. */
        private int footerIndex(int position) {
            int index = position - itemCount() - padding();
            return index < 0 ? -1 : index / columns();
        }

        private boolean isFooterCell(int position) {
            int index = position - itemCount() - padding();
            return index >= 0 && index % columns() == 0;
        }

        @Override
        public int getCount() {
            return itemCount() + padding() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            if (position < itemCount()) {
                return wrapped.getItem(position);
            }
            int footer = footerIndex(position);
            return footer >= 0 ? footers.get(footer).data : null;
        }

        @Override
        public long getItemId(int position) {
            return position < itemCount() ? wrapped.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return wrapped != null && wrapped.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return (wrapped != null ? wrapped.getViewTypeCount() : 1) + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position < itemCount()) {
                return wrapped.getItemViewType(position);
            }
            int base = wrapped != null ? wrapped.getViewTypeCount() : 1;
            return isFooterCell(position) ? base + 1 : base;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < itemCount()) {
                return wrapped.isEnabled(position);
            }
            return isFooterCell(position) && footers.get(footerIndex(position)).selectable;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < itemCount()) {
                return wrapped.getView(position, convertView, parent);
            }
            int footer = footerIndex(position);
            if (isFooterCell(position)) {
                return footers.get(footer).container;
            }
            // An empty cell: as tall as the footer of its row, so the row keeps the footer's height.
            View cell = convertView != null ? convertView : new View(parent.getContext());
            int height = footer >= 0 ? footers.get(footer).container.getHeight() : 0;
            cell.setMinimumHeight(height);
            cell.setVisibility(View.INVISIBLE);
            return cell;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return wrapped;
        }
    }
}
