package com.evrovan.map.android.sogounav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * This works like a RadioGroup of CheckBox children, except that a checked box can be unchecked
 * again. At most one box is checked through the shared listener.
 */
public class ToggleRadioGroup extends LinearLayout {
    //上一个选中的checkbox
    private CompoundButton mCurrentCheckedBtn;
    //选中的checkbox id 改变监听
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangedListener;

    public ToggleRadioGroup(Context context) {
        super(context);
        init();
    }

    public ToggleRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToggleRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // The shared listener is attached once, on the first layout, after the children exist.
        // Children added later do not get it, and check() calls made before then skip the
        // one-checked rule.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setCheckListener();
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });

    }

    private void setCheckListener(){
        CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int checkId = -1;
                if (isChecked){
                    if (mCurrentCheckedBtn != null){
                        // The listener is detached while the previous box is unchecked. Otherwise
                        // that uncheck would fire a nested callback reporting -1 before the new
                        // id.
                        mCurrentCheckedBtn.setOnCheckedChangeListener(null);
                        mCurrentCheckedBtn.setChecked(false);
                        mCurrentCheckedBtn.setOnCheckedChangeListener(this);
                    }
                    mCurrentCheckedBtn = buttonView;
                    checkId = buttonView.getId();
                } else {
                    // The current box is forgotten only when it is the one that was unchecked.
                    if (mCurrentCheckedBtn == buttonView) {
                        mCurrentCheckedBtn = null;
                    }
                }
                if (mOnCheckedChangedListener != null){
                    // The group argument is always null. checkId is -1 when the selection was
                    // cleared.
                    mOnCheckedChangedListener.onCheckedChanged(null, checkId);
                }
            }
        };
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View view = getChildAt(i);
            if (view!=null && view instanceof CheckBox){
                ((CheckBox)view).setOnCheckedChangeListener(checkListener);
            }
        }
    }

    /**
     * <p>Sets the selection to the child with the specified identifier. If the
     * given identifier is {@link View#NO_ID}, nothing happens.</p>
     * <p>
     * If a checkbox is checked, then the
     * {@link RadioGroup.OnCheckedChangeListener} is invoked.</p>
     *
     * @param id the unique id of the child to select
     */
    public void check(@IdRes final int id) {
        // -1 is View.NO_ID. An id that is not a CheckBox child is ignored.
        if (id != -1) {
            View view = findViewById(id);
            if (view!=null && view instanceof CheckBox){
                CheckBox checkBox = (CheckBox) view;
                if (!checkBox.isChecked()){
                    checkBox.setChecked(true);
                }
            }
        }
    }

    /**
     * <p>Clears the selection. When the selection is cleared, no checkbox
     * in this group is selected.</p>
     */
    public void clearCheck() {
        // Unchecking goes through the shared listener, which reports -1.
        if (mCurrentCheckedBtn != null) {
            mCurrentCheckedBtn.setChecked(false);
        }
    }

    /**
     * <p>Register a callback to be invoked when the checked radio button
     * changes in this group.</p>
     *
     * @param listener the callback to call on checked state change
     */
    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        mOnCheckedChangedListener = listener;
    }

}
