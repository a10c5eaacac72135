/*
 * Tints an ImageView with one skin color for every state: a color reference becomes a single-color
 * ColorStateList set through ImageViewCompat, which also covers older platform releases.
 */
package com.evrovan.map.android.skin.attr;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.evrovan.map.android.skin.loader.SkinManager;

public class TintAttr extends SkinAttr {

    @Override
    public void apply(View mView) {
        if(mView != null && mView instanceof ImageView){
            if("color".equals(attrTypeName)){
                int color = SkinManager.getInstance().getColor(attrValueRefId);
                ImageViewCompat.setImageTintList((ImageView)mView, ColorStateList.valueOf(color));
            }
        }
    }
}
