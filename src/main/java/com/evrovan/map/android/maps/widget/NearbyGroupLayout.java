/*
 * Lays its children out as equal cells in a grid, with fixed 16 dp gaps around and between cells
 * and three cells per row. Cell size comes from the size the parent offers, split into column
 * columns and row rows.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.mobile.geo.TextViewUtils;

public class NearbyGroupLayout extends ViewGroup {
    private int row = 2;
    private int column = 3;
    private static final int DEFAULT_ROW = 2;
    private static final int DEFAULT_COLUMN = 3;
    private int padding_h;
    private int padding_v;
    private int itemWidth;
    private int itemHeight;

    public NearbyGroupLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public NearbyGroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NearbyGroupLayout(Context context) {
        this(context, null);
    }

    private void init() {
        padding_h = TextViewUtils.dipToPx(getContext(), 16);
        padding_v = TextViewUtils.dipToPx(getContext(), 16);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width_mode = MeasureSpec.getMode(widthMeasureSpec);
        int height_mode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the offered size as it is, whatever the mode.
        setMeasuredDimension(width, height);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        int count = getChildCount();
        // E.g. width 1080 with 48 px gaps and 3 columns gives (1080 - 4*48)/3 = 296. Children get
        // the parent's mode with the cell size.
        itemWidth = (width - (column + 1) * padding_h) / column;
        itemHeight = (height - (row + 1) * padding_v) / row;
        for (int i = 0; i < count; ++i) {
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(itemWidth,width_mode),
                    MeasureSpec.makeMeasureSpec(itemHeight, height_mode));
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View item = getChildAt(i);
            // Child i goes to column i % 3 and row i / 3. With the numbers above, child 4 starts
            // at x = 48 + 344*1 = 392.
            int il = padding_h + (padding_h + itemWidth) * (i % 3);
            int it = padding_v + (padding_v + itemHeight) * (i / 3);
            item.layout(il, it, il + itemWidth, it + itemHeight);
        }
    }
}
