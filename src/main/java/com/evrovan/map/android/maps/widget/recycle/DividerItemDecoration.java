/*
 * Draws a solid divider of dividerSize pixels after each child of a linear RecyclerView: below
 * each item when vertical, and to the right of each item when horizontal. getItemOffsets reserves
 * that gap in the layout, and onDraw fills it with paint beneath the items. Both pick the side
 * from the orientation fixed at construction.
 */
package com.evrovan.map.android.maps.widget.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.org.chromium.ui.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int orientation = LinearLayoutManager.VERTICAL;
    /**
     * Default gap in pixels, used only by the two-argument constructor.
     */
    private int dividerSize = 5;
    private Context context;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;

        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // the paint is created.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数: mLayoutManager.getOrientation()");
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Uses the same default color resource that the four-argument constructor falls back to.
        paint.setColor(MapUtils.getSkinInt(R.color.sogounav_transparent));
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize, int colorRes) {
        this.context = context;
        this.orientation = orientation;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数: mLayoutManager.getOrientation()");
        }
        this.dividerSize = dividerSize;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // A colorRes of 0 means no color was given and falls back to the default resource.
        paint.setColor(MapUtils.getSkinInt(colorRes == 0 ? R.color.sogounav_transparent : colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    public DividerItemDecoration(Context context, int orientation, int dividerSize) {
        this(context, orientation, dividerSize, R.color.sogounav_transparent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            // Only the bottom edge, or the right edge when horizontal, gets space, so the last
            // item also has a gap after it.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int paddingLeft = parent.getPaddingLeft();
        // Despite the name, this is the right edge: the measured width minus the right padding, so
        // the divider spans the content width.
        final int paddingRight = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin. For example, a child ending at
            // 200 with margin 8 and size 5 gets a rect from 208 to 213.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            canvas.drawRect(paddingLeft, top, paddingRight, bottom, paint);
        }
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int paddingTop = parent.getPaddingTop();
        final int paddingBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same as the vertical case along x: the right edge plus the right margin, then
            // dividerSize wide, spanning the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            canvas.drawRect(left, paddingTop, right, paddingBottom, paint);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

    }

}
