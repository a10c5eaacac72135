/*
 * Makes the registered child views act as a radio group. Each child added through
 * addCheckableChild gets one shared click listener, which selects the clicked view, deselects the
 * others and reports the changes to an OnCheckedChangeListener. Both setChecked methods run that
 * same listener, as a real click would. The layout is only stored and returned, and membership is
 * decided by mCheckableUI alone.
 */
package com.evrovan.map.android.maps.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用的RadioGrouo控制类，通过某个ViewGroup添加其是View来实现RadioGroup的控制，
 * 需要checked 的View，有<B>OnCheckedChangeListener</B>事件通知
 */
public class DefaultRadioGroupCtrl {

    protected ViewGroup mLayout;

    /**
     * When true and toggling is off, each click also sends onChecked(v, false) for children that
     * were already unselected, not only for the one that lost its selection.
     */
    private boolean isNeedUnCheckedMsg;

    /**
     * With toggling on, clicking a selected child unselects it, and the other children are
     * unselected without callbacks.
     */
    private final boolean mAllowToggle;


    public DefaultRadioGroupCtrl(ViewGroup layout) {
        this(layout, false);

    }


    /**
     * @param layout
     * @param allowToggle 是否允许选择某项后，取消该选项，默认不允许
     */
    public DefaultRadioGroupCtrl(ViewGroup layout, boolean allowToggle) {
        mLayout = layout;
        mAllowToggle = allowToggle;
        mCheckableUI = new ArrayList<View>();
    }


    public ViewGroup getView() {
        return mLayout;
    }


    /**
     * 设置项被点中
     * @param v 要check点的孩子View
     */
    public void setChecked(View v) {
        // Passing a view that was never added selects nothing, but it still clears the selection
        // of the registered children, unless toggling is off and that view is already selected.
        mOnclickListener.onClick(v);
    }

    /**
     * 设置被checked的View
     * @param index 第 index个孩子,从0开始，然后确定要check点的View
     */
    public void setChecked(int index) {
        try{
	        if (index < 0 || index >= mCheckableUI.size()) return;
	        View v = mCheckableUI.get(index);
	        // Exceptions from the click handling or from listener callbacks are caught and dropped
	        // here.
	        mOnclickListener.onClick(v);
        }catch(Exception e){

        }
    }


    public void addCheckableChild(View child) {
        if (child == null) return;
        mCheckableUI.add(child);
        // This replaces any click listener the child already had, and the order of these calls
        // sets the indexes used by setChecked(int).
        child.setOnClickListener(mOnclickListener);
    }


    public void clearChildren() {
        // Only forgets the children: they keep their selected state and still carry the shared
        // click listener.
        mCheckableUI.clear();
    }


    private List<View> mCheckableUI;

    private View.OnClickListener mOnclickListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            // Without toggling, clicking the already-selected child changes nothing and only
            // reports onReChecked.
            if (!mAllowToggle && view.isSelected()) {
                if (mCheckedChangeListener != null) {
                    mCheckedChangeListener.onReChecked(view);

                }
                return;
            }
            
            for (View v : mCheckableUI) {
                if (v == view) {
                    if (mAllowToggle) {
                        boolean selected = !v.isSelected();
                        v.setSelected(selected);
                        if (mCheckedChangeListener != null) {
                            mCheckedChangeListener.onChecked(v, selected);
                        }
                    } else {
                        if (!v.isSelected()) {
                            v.setSelected(true);
                            if (mCheckedChangeListener != null) {
                                mCheckedChangeListener.onChecked(v, true);
                            }
                        }
                    }
                } else {
                    // Example without toggling: with A selected, a click on B sends onChecked(A,
                    // false) and onChecked(B, true) in list order, and C gets a callback only if
                    // isNeedUnCheckedMsg is set.
                    if (v.isSelected()) {
                        v.setSelected(false);
                        if (!mAllowToggle) {
                            if (mCheckedChangeListener != null) {
                                mCheckedChangeListener.onChecked(v, false);
                            }
                        }
                    } else if (isNeedUnCheckedMsg) {
                        if (!mAllowToggle) {
                            if (mCheckedChangeListener != null) {
                                mCheckedChangeListener.onChecked(v, false);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Empty defaults let a listener override only the callback it needs.
     */
    public static abstract class AbsOnCheckedChangeListener implements OnCheckedChangeListener {
        @Override
        public void onChecked(View v, boolean isChecked) {

        }


        @Override
        public void onReChecked(View v) {
        }
    }

    public static interface OnCheckedChangeListener {
        /**
         * 被check点
         * @param v
         */
        void onChecked(View v, boolean isChecked);

        /**
         * 再次选中被check点
         * @param v
         */
        void onReChecked(View v);
    }

    private OnCheckedChangeListener mCheckedChangeListener;


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mCheckedChangeListener = listener;
    }


    public boolean isNeedUnCheckedMsg() {
        return isNeedUnCheckedMsg;
    }


    public void setNeedUnCheckedMsg(boolean isNeedUnCheckedMsg) {
        this.isNeedUnCheckedMsg = isNeedUnCheckedMsg;
    }
}
