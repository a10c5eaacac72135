/*
 * Shows a row of equal-width step items plus a final finish item, and highlights the steps up to
 * the current index. setTotal rebuilds all items and resets the index to 0. setIndex clamps the
 * index to total and redraws each item's label, background and ear through drawView.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.org.chromium.ui.R;

public class ProgressBar extends LinearLayout {
    private Context context;
    /**
     * Number of steps; the bar holds total + 1 items, and the last one is the finish item.
     */
    private int total = 2;
    private int index = 0;
    public ProgressBar(Context context, AttributeSet a) {
        super(context, a);
        this.context = context;
        setOrientation(HORIZONTAL);
        setTotal(total);
    }

    public void setTotal(int label) {
        total = label;
        this.index = 0;
        removeAllViews();
        // The inclusive bound adds the finish item, so total 2 builds items 0, 1 and 2.
        for (int i = 0; i <= label; ++i) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.sogounav_progress_item_view, null);
            // The holder is stored as the view's tag so requestView can reach the child views
            // again without looking them up.
            StepViewHolder itemHolder = (StepViewHolder) itemView.getTag();
            if (itemHolder == null) {
                itemHolder = new StepViewHolder();
                itemHolder.background = itemView.findViewById(R.id.progress_bg);
                itemHolder.label = (TextView) itemView.findViewById(R.id.progress_tv);
                itemHolder.ear = itemView.findViewById(R.id.progress_ear);
                itemView.setTag(itemHolder);
            }
            drawView(i, itemHolder);
            // Weight 1 on every item shares the width equally.
            LinearLayout.LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            p.weight = 1F;
            addView(itemView, p);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        // Values at or past total are clamped to total, which marks every item as done, the finish
        // item included.
        if (index >= total) {
            this.index = total;
        } else {
            this.index = index;
        }
        requestView();
    }

    private void requestView() {
        for (int i = 0; i <= total; ++i) {
            View view = getChildAt(i);
            StepViewHolder itemHolder = (StepViewHolder) view.getTag();
            if (itemHolder != null) {
                drawView(i, itemHolder);
            }
        }
        requestLayout();
    }

    private void drawView(int pos, StepViewHolder holder) {
        // The item at position total gets the finish label; the others are numbered from 1.
        if (pos == total) {
            holder.label.setText("完成");
        } else {
            holder.label.setText("第" + (pos + 1) + "步");
        }
        // Items up to index are filled and have no ear, the next item gets the highlighted ear,
        // and the rest get the plain ear. E.g. with total 2 and index 0, item 0 is filled, item 1
        // is highlighted and item 2 is plain.
        if (pos <= index) {
            holder.background.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_img_step_body));
            holder.ear.setVisibility(View.GONE);
        } else if (pos == index + 1) {
            holder.background.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_img_step_bg_body));
            holder.ear.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_img_step_ear));
            holder.ear.setVisibility(View.VISIBLE);
        } else {
            holder.background.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_img_step_bg_body));
            holder.ear.setBackgroundDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_img_step_ear_bg));
            holder.ear.setVisibility(View.VISIBLE);
        }
    }


    private class StepViewHolder {
        View background;
        TextView label;
        View ear;
    }
}
