/*
 * A text view used as a two-state switch. setSelected stores the state, swaps the background
 * between the on and off skin drawables and notifies the listener on every call, even when the
 * value is unchanged. It starts unselected, and in layout-editor preview the constructors skip the
 * skin lookup.
 */
package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.org.chromium.ui.R;

/**
 * CheckBox<br>
 *
 */
public class SettingsCheckBox extends AppCompatTextView {

    private boolean isSelected = false;
    private OnCheckedChangeListener mListener;

    public SettingsCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            return;
        }
        // No listener can be registered yet, so this initial call never fires a callback.
        setSelected(isSelected);
    }

    public SettingsCheckBox(Context context) {
        super(context);
        if (isInEditMode()) {
            return;
        }
        setSelected(isSelected);
    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected = selected;
        setBackgroundDrawable(
                MapUtils.getSkinDrawable(this.isSelected ? R.drawable.sogounav_handle_on : R.drawable.sogounav_handle_off));
        if (mListener != null) {
            mListener.onCheckedChanged(this, this.isSelected);
        }
    }

    public boolean getSelected() {
        return isSelected;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SettingsCheckBox checkBox, boolean selected);
    }
}
