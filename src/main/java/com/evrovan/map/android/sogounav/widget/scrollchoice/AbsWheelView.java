package com.evrovan.map.android.sogounav.widget.scrollchoice;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * A wheel of items picked by position. It reports every selection to its listener: the one the
 * user scrolls to, and the one set with setSelectItem.
 */
public abstract class AbsWheelView extends NumberPicker {

    public interface OnItemSelectedListener {
        void onItemSelected(AbsWheelView wheelView, int position);
    }

    private OnItemSelectedListener onItemSelectedListener;

    public AbsWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyItemSelected(newVal);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** A position outside the items is clamped to the nearest end. */
    public void setSelectItem(int position) {
        setValue(position);
        notifyItemSelected(getValue());
    }

    private void notifyItemSelected(int position) {
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, position);
        }
    }
}
