/*
 * Gives a ProgressBar the skin drawable for the stored resource id as its indeterminate drawable;
 * only drawable references on ProgressBar instances have any effect.
 */
package com.evrovan.map.android.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.evrovan.map.android.skin.loader.SkinManager;

public class IndeterminateDrawableAttr extends SkinAttr {

    @Override
    public void apply(View mView) {
        if (mView != null && mView instanceof ProgressBar){
            if ("drawable".equals(attrTypeName)){
                Drawable mDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                ((ProgressBar)mView).setIndeterminateDrawable(mDrawable);
            }
        }
    }
}
