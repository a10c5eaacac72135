/*
 * Holds one LineItem card per route and keeps at most one of them selected. setLine rebuilds all
 * cards from an array of label states, picks the initial selection and reports it through
 * onItemSelected. A tap on an unselected card selects it and reports onItemClick, and each card's
 * more button reports onMoreClick with that card's index. Every child is cast to LineItem, so
 * views should only be added through setLine.
 */
package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.ui.DriveRouteUiState.RouteLabelState;
import com.evrovan.map.android.sogounav.route.drive.ui.DrivePassingPanel.PassingPanelListener;

public class LineLayout extends LinearLayout implements View.OnClickListener {

    private boolean isAlternativeRoute = true;
    private OnLineItemClickListener mOnLineItemClickListener;
    private int mSelectIndex;
    private  PassingPanelListener mListener;
    private static final int MAX_LINE_COUNT = 3;

    public LineLayout(Context context){
        this(context, null);
    }

    public LineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setOnItemClickListener(OnLineItemClickListener listener) {
        mOnLineItemClickListener = listener;
    }

    public void setLine(int selectIndex, RouteLabelState[] labels) {
        // A selectIndex equal to labels.length passes this check; getChildAt then returns null and
        // no card ends up selected.
        if (selectIndex > labels.length) {
            return;
        }
        int space_line = (int) MapUtils.getDimension2(R.dimen.sogounav_common_margin);
        boolean isLandscape = MapUtils.isLandscape();
        removeAllViews();
        int size = labels.length;
        for (int i = 0; i < size; i++) {
            // Only the first route is the main one, and every later card is marked alternative.
            isAlternativeRoute = (i == 0) ? false : true;
            final RouteLabelState label = labels[i];
            final LineItem lin = new LineItem(getContext(),label,isAlternativeRoute, size);
            // A per-iteration copy of the index, so each more-button callback reports its own
            // position.
            final int index = i;
            lin.setOnMoreBtnClickListener(new LineItem.MoreButtonClickListener() {
                @Override
                public void onMoreClick() {
                    if (mOnLineItemClickListener != null)
                        mOnLineItemClickListener.onMoreClick(index);
                }
            });
            lin.setOnClickListener(this);
            // Equal weights split the space evenly between the cards. From the second card on, a
            // gap of one common margin goes above the card in landscape or to its left otherwise.
            LayoutParams lp =new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            if (i != 0){
                if (isLandscape)
                    lp.topMargin = space_line;
                else
                    lp.leftMargin = space_line;
            }
            addView(lin, lp);
        }
        setPadding(space_line, space_line, space_line, space_line);

        // 获取选择的item;
        if (selectIndex > 0)
            mSelectIndex = selectIndex;
        else if (getChildCount() > 0)
            mSelectIndex = 0;
        // A positive selectIndex is kept. Otherwise 0 is used if any card exists, and with no
        // cards mSelectIndex keeps its earlier value.
        initLineView(getChildAt(mSelectIndex));
    }

    public void setLine(int selectIndex) {
        // Selects by position without updating mSelectIndex.
        initLineView(getChildAt(selectIndex));
    }

    public void initLineView(View view) {
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            final LineItem lin = (LineItem) getChildAt(i);
            // A view that is not a child leaves every card deselected. This path fires
            // onItemSelected, not onItemClick, so listeners can tell an automatic selection from a
            // tap.
            if (lin.equals(view)) {
                lin.setSelected(true);
                if (mOnLineItemClickListener != null) {
                    mOnLineItemClickListener.onItemSelected(i);
                }
            } else
                lin.setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the card that is already selected are ignored, so onItemClick fires only when
        // the selection changes.
        if (v.isSelected()) {
            return;
        }
        int size = getChildCount();
        for (int i = 0; i < size; i++) {
            final LineItem lin = (LineItem) getChildAt(i);
            if (lin.equals(v)) {
                lin.setSelected(true);
                if (mOnLineItemClickListener != null) {
                    mOnLineItemClickListener.onItemClick(i);
                }
                mSelectIndex = i;
            } else
                lin.setSelected(false);
        }
    }

    public interface OnLineItemClickListener {
        /**
         * 有点击
         */
        void onItemClick(int position);

        /**
         * 自动选中未点击
         */
        void onItemSelected(int position);

        void onReset();

        void onMoreClick(int index);
    }
}
