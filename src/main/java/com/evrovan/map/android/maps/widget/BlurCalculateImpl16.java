/*
 * Blurs the inherited bitmap through FastBlur with the inherited radius and replaces the bitmap
 * field with the result.
 */
package com.evrovan.map.android.maps.widget;

import android.view.View;

import com.evrovan.map.android.sogounav.aispeech.FastBlur;

public class BlurCalculateImpl16 extends BlurCalculate{

    public BlurCalculateImpl16(View targetView) {
        super(targetView);
    }
    @Override 
    public void BlurCanvas(){
        bitmap = FastBlur.doBlur(bitmap, radius, true);
    }
}
