/*
 * StateListDrawable that also tints itself by state. Each state change first applies a color
 * filter, but only when both a ColorStateList and a PorterDuff mode have been set. The color is
 * then looked up for the new state, and the superclass switches the drawable.
 */
package com.evrovan.map.android.skin.style;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.StateListDrawable;

public class CustomStateListDrawable  extends StateListDrawable {
    private ColorStateList colorStateList;
    private PorterDuff.Mode mode ;

    public CustomStateListDrawable(StateListDrawable stateListDrawable) {
        // 不做处理
    }

    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
    }

    /**
     * 设置颜色模式
     * @param mode
     */
    public void setColorFilterMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }


    @Override
    protected boolean onStateChange(int[] state) {
        if (colorStateList != null && mode != null) {
            // A result of -1, the default given when no entry matches the state, clears the
            // filter.
            int color = colorStateList.getColorForState(state, -1);
            if (color != -1) {
                this.setColorFilter(color, mode);
            } else {
                this.clearColorFilter();
            }
        }
        return super.onStateChange(state);
    }
}
