/*
 * Blurs the small offscreen bitmap with FastBlur and replaces blurredBitmap with whatever that
 * call returns.
 */
package com.evrovan.map.android.maps.widget;

import android.view.View;

import com.evrovan.map.android.sogounav.aispeech.FastBlur;

public class StackBlurHelper extends BlurHelper {

    public StackBlurHelper(View hostView) {
        super(hostView);
    }

    @Override
    public void applyBlur() {
        blurredBitmap = FastBlur.blur(blurredBitmap, blurRadius, true);
    }
}
