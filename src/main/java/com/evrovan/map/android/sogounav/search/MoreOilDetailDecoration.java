/*
 * Draws a 1 dp divider, in the skin's divider color, above each group header and the first row of
 * prices after it in a MoreOilDetailAdapter grid.
 */
package com.evrovan.map.android.sogounav.search;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;

/**  加油站详情-其他油型低油价的分割线
 */
public class MoreOilDetailDecoration extends RecyclerView.ItemDecoration {
    private final int dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, MapUtils.getApplication().getResources().getDisplayMetrics());
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MoreOilDetailDecoration() {
        dividerPaint.setColor(MapUtils.getSkinInt(R.color.sogounav_common_divider));
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Each child's view type is read at its adapter position. The adapter must be a MoreOilDetailAdapter.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        MoreOilDetailAdapter adapter = (MoreOilDetailAdapter) parent.getAdapter();
        int itemCount = parent.getChildCount();
        //只在每个油型开头的几个子项上方绘制分割线
        int currentType = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // Looks for a header at this position or up to two positions before it; if none is
            // found, currentType keeps the value from an earlier child. Example: a header at 5
            // gives lines above 5, 6 and 7, while 8, with 5 already seen, finds no header and 8 -
            // 5 = 3 skips it.
            for (int p = position; p > position - 3 && p >= 0; p--) {
                if (adapter.getItemViewType(p) == 0) {
                    currentType = p;
                    break;
                }
            }

            if (position - currentType <= 2) {
                c.drawRect(child.getLeft(), child.getTop() - dividerHeight, child.getRight(), child.getTop(), dividerPaint);
            }
        }
    }
}
