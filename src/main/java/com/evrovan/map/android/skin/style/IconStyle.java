/*
 * Collects an icon's tint colors for each state and applies them to drawables. setColor fills one
 * color per State, and buildColorStateList turns them into a ColorStateList once. The one-argument
 * tintDrawable wraps a drawable so its tint follows the view's state through that list. The
 * two-argument tintDrawable instead fixes a single state color when that color is set.
 * buildColorStateList has to run before tintDrawable, or the tint list passed on is null.
 */
package com.evrovan.map.android.skin.style;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class IconStyle implements BaseIconStyle {

    /**
     * A state is matched against the first entry whose states all hold, so disabled wins over
     * selected, selected over pressed and pressed over checked. The empty set matches every state
     * and has to stay last. buildColorStateList lists its colors in this same order.
     */
    static final int[][] stateSets = new int[][]{
                    new int[]{-android.R.attr.state_enabled},  // disabled
                    new int[]{android.R.attr.state_selected},   // selected
                    new int[]{android.R.attr.state_pressed},   // pressed
                    new int[]{android.R.attr.state_checked},   // checked
                    new int[]{}                                // enabled
    };

    private String iconName;

    /**
     * Integer.MIN_VALUE marks a color that was never set.
     */
    private int colorNormal = Integer.MIN_VALUE;

    private int colorPressed = Integer.MIN_VALUE;

    private int colorSelected = Integer.MIN_VALUE;

    private int colorDisabled = Integer.MIN_VALUE;

    private int colorChecked = Integer.MIN_VALUE;

    private ColorStateList colorStateList = null;

    private static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public void setName(String name) {
        iconName = name;
    }

    public void setColor(State state, int color) {
        switch (state) {
            case NORMAL:
                colorNormal = color;
                break;
            case PRESSED:
                colorPressed = color;
                break;
            case SELECTED:
                colorSelected = color;
                break;
            case CHECKED:
                colorChecked = color;
                break;
            case DISABLED:
                colorDisabled = color;
            default:
                break;
        }
    }

    /**
     * The list is built only on the first call; colors set afterwards do not reach the list
     * already built.
     */
    public void buildColorStateList() {
        if (colorStateList == null) {
            int colors[] = new int[]{
                            colorDisabled,
                            colorSelected,
                            colorPressed,
                            colorChecked,
                            colorNormal,
            };
            colorStateList = new ColorStateList(stateSets, colors);
        }
    }

    public Drawable tintDrawable(Drawable drawable) {
        // The same drawable is registered for all five state sets, so the state list only reports
        // the state; the per-state coloring comes from the tint list.
        StateListDrawable states = new StateListDrawable();
        states.addState(stateSets[0], drawable);
        states.addState(stateSets[1], drawable);
        states.addState(stateSets[2], drawable);
        states.addState(stateSets[3], drawable);
        states.addState(stateSets[4], drawable);

        Drawable tintDrawable = null;
        // Copying through the constant state gives a separate drawable when the state list
        // supports it; otherwise the state list itself is used.
        final Drawable.ConstantState constantState = states.getConstantState();
        if (constantState != null) {
            tintDrawable = constantState.newDrawable();
        } else{
            tintDrawable = states;
        }

        // mutate keeps the tint on this instance instead of on state shared with other drawables
        // loaded from the same resource.
        tintDrawable = DrawableCompat.wrap(tintDrawable).mutate();
        DrawableCompat.setTintList(tintDrawable, colorStateList);
        return tintDrawable;
    }

    /**
     * For an icon drawn for one state (a name ending in _pressed, _selected or _disabled): it
     * wears that state's color wherever it is shown. A normal icon, or a state with no color,
     * keeps the tint list of tintDrawable(Drawable), which follows the state of its view (a
     * checked switch shows the checked color).
     */
    public Drawable tintDrawable(Drawable drawable, State state) {
        // MIN_VALUE stays for NORMAL and for any state whose color was never set. Example:
        // SELECTED with colorSelected unset returns exactly what tintDrawable(drawable) returns.
        int color = Integer.MIN_VALUE;
        switch (state) {
            case PRESSED:
                color = colorPressed;
                break;
            case SELECTED:
                color = colorSelected;
                break;
            case CHECKED:
                color = colorChecked;
                break;
            case DISABLED:
                color = colorDisabled;
                break;
            default:
                break;
        }
        if (color == Integer.MIN_VALUE) {
            return tintDrawable(drawable);
        }
        // Unlike the one-argument version, the given drawable is wrapped directly rather than
        // copied through a constant state, and it gets one fixed tint whatever the view's state.
        Drawable tintDrawable = DrawableCompat.wrap(drawable).mutate();
        DrawableCompat.setTint(tintDrawable, color);
        return tintDrawable;
    }

    @Override
    public String toString() {
        return "IconStyle{" +
                "name='" + iconName + '\'' +
                ", colorNormal=" + colorNormal +
                ", colorPressed=" + colorPressed +
                ", colorSelected=" + colorSelected +
                ", colorChecked=" + colorChecked +
                ", colorDisabled=" + colorDisabled +
                '}';
    }
}
