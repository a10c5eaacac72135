/*
 * Re-applies an ImageView's image from the skin. A color reference is wrapped in a ColorDrawable
 * because setImageDrawable takes only drawables, and a drawable reference is set directly. Other
 * views and type names are left alone.
 */
package com.evrovan.map.android.skin.entity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.map.android.skin.loader.SkinManager;

public class SkinAttrSrc extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view != null && view instanceof ImageView) {
            if ("color".equals(attrValueTypeName)) {
                ColorDrawable color = new ColorDrawable();
                color.setColor(SkinManager.getInstance().getColor(attrValueRefId));
                ((ImageView) view).setImageDrawable(color);
            } else if ("drawable".equals(attrValueTypeName)) {
                ((ImageView) view).setImageDrawable(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
