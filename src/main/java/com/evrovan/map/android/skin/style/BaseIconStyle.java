/*
 * Lists the view states that an icon style can give its own color.
 */
package com.evrovan.map.android.skin.style;

public interface BaseIconStyle {

    public enum State {
        NORMAL, PRESSED, SELECTED, CHECKED, DISABLED
    };

}
