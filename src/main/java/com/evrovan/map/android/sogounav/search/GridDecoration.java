/*
 * Draws coloured divider bars between the cells of a RecyclerView laid out by a GridLayoutManager,
 * and reserves room for them. getEdgeFlags decides, for each adapter position, which of the four
 * sides get a divider. getItemOffsets uses those flags to inset each cell, and onDraw uses them to
 * paint bars of spacing thickness just outside each visible child's margins. Spacing is given in
 * dp and converted to pixels once in the constructor.
 */
package com.evrovan.map.android.sogounav.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridDecoration extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in pixels, converted from dp and truncated to int.
     */
    private int spacing;
    private Paint paint;

    public GridDecoration(Context ctx, int spacingDp, @ColorInt int color) {
        this(ctx, (float) spacingDp, color);
    }

    /**
     * The dp value is scaled by screen density, so 1.5 dp at density 2 gives 3 pixels.
     */
    public GridDecoration(Context ctx, float spacingDp, @ColorInt int color) {
        this.spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                ctx.getResources().getDisplayMetrics());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Paints a bar on each side of each attached child that its edge flags select. The position
     * comes from the child's layout params, as in getItemOffsets, so painting matches the reserved
     * insets.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            boolean[] flags = getEdgeFlags(((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition(), parent);
            if (flags[0]) {
                drawLeftDivider(child, c, parent);
            }
            if (flags[1]) {
                drawTopDivider(child, c, parent);
            }
            if (flags[2]) {
                drawRightDivider(child, c, parent);
            }
            if (flags[3]) {
                drawBottomDivider(child, c, parent);
            }
        }
    }

    /**
     * Bar directly below the child's bottom margin, widened by spacing on each side so it also
     * covers the corners where vertical bars meet.
     */
    private void drawBottomDivider(View child, Canvas c, RecyclerView parent) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getLeft() - lp.leftMargin - spacing;
        int right = child.getRight() + lp.rightMargin + spacing;
        int top = child.getBottom() + lp.bottomMargin;
        int bottom = top + spacing;
        c.drawRect(left, top, right, bottom, paint);
    }

    private void drawTopDivider(View child, Canvas c, RecyclerView parent) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int left = child.getLeft() - lp.leftMargin - spacing;
        int right = child.getRight() + lp.rightMargin + spacing;
        int bottom = child.getTop() - lp.topMargin;
        int top = bottom - spacing;
        c.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Bar ending at the child's left margin, stretched by spacing above and below like the
     * horizontal bars.
     */
    private void drawLeftDivider(View child, Canvas c, RecyclerView parent) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getTop() - lp.topMargin - spacing;
        int bottom = child.getBottom() + lp.bottomMargin + spacing;
        int right = child.getLeft() - lp.leftMargin;
        int left = right - spacing;
        c.drawRect(left, top, right, bottom, paint);
    }

    private void drawRightDivider(View child, Canvas c, RecyclerView parent) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int top = child.getTop() - lp.topMargin - spacing;
        int bottom = child.getBottom() + lp.bottomMargin + spacing;
        int left = child.getRight() + lp.rightMargin;
        int right = left + spacing;
        c.drawRect(left, top, right, bottom, paint);
    }

    /**
     * Insets a cell by half the spacing on flagged left or right sides and by the full spacing on
     * flagged top or bottom sides.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] flags = getEdgeFlags(((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition(), parent);
        outRect.set(flags[0] ? spacing / 2 : 0,
                flags[1] ? spacing : 0,
                flags[2] ? spacing / 2 : 0,
                flags[3] ? spacing : 0);
    }

    /**
     * Returns flags in the order left, top, right, bottom, which is how onDraw and getItemOffsets
     * index them. It requires a GridLayoutManager, and the column maths treats each position as
     * one cell.
     */
    public boolean[] getEdgeFlags(int position, RecyclerView parent) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        // Left bars go on every column but the first, and right bars on every column but the last.
        // With spanCount 3, position 3 gets only a right bar, position 4 gets both, and position 5
        // gets only a left one.
        boolean leftLine = position % spanCount != 0;
        boolean rightLine = (position + 1) % spanCount != 0;

        int itemCount = layoutManager.getItemCount();
        int lineCount = itemCount / spanCount;
        // No top bars are ever requested.
        boolean topLine = false;
        // Bottom bars go on items in completely filled rows, and only when there is more than one
        // row's worth of items. With spanCount 3 and 7 items, lineCount is 2, so positions 0 to 5
        // get one and position 6 does not; with 3 items or fewer, none do.
        boolean bottomLine = itemCount > spanCount && position < lineCount * spanCount ? true : false;

        return new boolean[]{leftLine, topLine, rightLine, bottomLine};
    }
}
