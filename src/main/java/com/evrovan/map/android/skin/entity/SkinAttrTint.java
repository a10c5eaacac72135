/*
 * Tints an ImageView with a single-color ColorStateList built from the skin color for the stored
 * resource id, via ImageViewCompat, which covers older platform versions; non-color references are
 * ignored.
 */
package com.evrovan.map.android.skin.entity;

import android.content.res.ColorStateList;
import androidx.core.widget.ImageViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.map.android.skin.loader.SkinManager;

public class SkinAttrTint extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view != null && view instanceof ImageView) {
            if ("color".equals(attrValueTypeName)) {
                ImageViewCompat.setImageTintList((ImageView)view, ColorStateList.valueOf(SkinManager.getInstance().getColor(attrValueRefId)));
            }
        }
    }
}
