/*
 * Blurs the small offscreen bitmap in place with the RenderScript intrinsic blur, using one
 * RenderScript context created together with the helper.
 */
package com.evrovan.map.android.maps.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class RenderScriptBlurHelper extends BlurHelper {

    private Allocation blurInput;
    private Allocation blurOutput;
    private ScriptIntrinsicBlur blurScript;
    private RenderScript rs;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RenderScriptBlurHelper(View hostView) {
        super(hostView);
        rs = RenderScript.create(hostView.getContext());
    }

    /**
     * Copies blurredBitmap into an input allocation, runs the blur into a same-typed output and
     * copies back into the same bitmap, so drawBlur's matrix still fits. The allocations and
     * script are created anew on each call. blurRadius must be greater than 0 and at most 25, as
     * ScriptIntrinsicBlur.setRadius requires.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void applyBlur() {
        blurInput = Allocation.createFromBitmap(rs, blurredBitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        blurOutput = Allocation.createTyped(rs, blurInput.getType());
        blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        blurScript.setRadius(blurRadius);
        blurScript.setInput(blurInput);
        blurScript.forEach(blurOutput);
        blurOutput.copyTo(blurredBitmap);
    }
}
