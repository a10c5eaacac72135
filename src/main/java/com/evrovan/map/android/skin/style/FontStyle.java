/*
 * Holds a text style and writes it onto a TextView: an optional name, a bold flag, a size in sp
 * and colors for each state. setColors keeps a plain normal color. When any other state color is
 * given, it also builds a ColorStateList. applyTo uses the state list if one exists and the plain
 * color otherwise. Integer.MIN_VALUE marks a color as unset throughout.
 */
package com.evrovan.map.android.skin.style;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

public class FontStyle {

    private String name = null;

    private ColorStateList colorStateList = null;

    /**
     * Integer.MIN_VALUE is the unset marker, the same value setColors tests its other color
     * arguments against.
     */
    private int colorNormal = Integer.MIN_VALUE;

    private boolean bold = false;

    /**
     * Sizes of zero or below, including this default, leave the view's text size unchanged.
     */
    private int textSize = -1;

    public FontStyle() {

    }

    public void setName(String n) {
        name = n;
    }

    public void setBold(boolean b) {
        bold = b;
    }

    public void setTextSize(int ts) {
        textSize = ts;
    }

    public void setColors(int colorNormal, int colorPressed, int colorChecked,
            int colorFocused, int colorSelected, int colorDisabled) {
        this.colorNormal = colorNormal;
        // Cleared first, so an earlier state list does not outlive a later call that gives only a
        // normal color.
        colorStateList = null;

        if (colorPressed != Integer.MIN_VALUE ||
                colorChecked != Integer.MIN_VALUE ||
                colorFocused != Integer.MIN_VALUE ||
                colorSelected != Integer.MIN_VALUE ||
                colorDisabled != Integer.MIN_VALUE) {

            // ColorStateList picks the first entry whose states match, so disabled outranks
            // pressed, pressed outranks checked, and so on. The empty set matches any state, so it
            // must stay last. Example: a disabled view that is also pressed gets colors[0], and
            // any state color left unset falls back to colorNormal.
            int[][] states = new int[6][];
            int[] colors = new int[6];

            states[0] = new int[] { -android.R.attr.state_enabled };
            colors[0] = (colorDisabled == Integer.MIN_VALUE) ? colorNormal : colorDisabled;

            states[1] = new int[] { android.R.attr.state_pressed };
            colors[1] = (colorPressed == Integer.MIN_VALUE) ? colorNormal : colorPressed;

            states[2] = new int[] { android.R.attr.state_checked };
            colors[2] = (colorChecked == Integer.MIN_VALUE) ? colorNormal : colorChecked;

            states[3] = new int[] { android.R.attr.state_focused };
            colors[3] = (colorFocused == Integer.MIN_VALUE) ? colorNormal : colorFocused;

            states[4] = new int[] { android.R.attr.state_selected };
            colors[4] = (colorSelected == Integer.MIN_VALUE) ? colorNormal : colorSelected;

            states[5] = new int[] { };
            colors[5] = colorNormal;

            colorStateList = new ColorStateList(states, colors);
        }
    }

    public boolean applyTo(TextView tv) {
        if (tv == null) {
            return false;
        }

        if (colorStateList != null) {
            tv.setTextColor(colorStateList);
        } else {
            tv.setTextColor(colorNormal);
        }

        // Bold sets both the bold default typeface and fake bold on the paint; false leaves the
        // view's current typeface alone.
        if (bold) {
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.getPaint().setFakeBoldText(bold);
        }

        if (textSize > 0) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        return true;
    }

    @Override
    public String toString() {
        return "FontStyle [name=" + name + ", colorStateList=" + colorStateList
                + ", colorNormal=" + colorNormal + ", isBold=" + bold + ", textSize=" + textSize + "]";
    }

}
