package com.evrovan.map.android.maps.opengl;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The main activity's root layout, which the head unit projection draws into its GL surface; it
 * is the relative layout variant under the name the layouts and SdlManager use.
 */
public class GL10Layout extends GL10RelativeLayout {

    public GL10Layout(Context context) {
        super(context);
    }

    public GL10Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GL10Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
