/*
 * Re-applies a view's background from the skin: a color reference goes through setBackgroundColor
 * and a drawable reference through setBackgroundDrawable, while other type names and null views
 * leave the view unchanged.
 */
package com.evrovan.map.android.skin.entity;

import android.view.View;

import com.evrovan.map.android.skin.loader.SkinManager;

public class SkinAttrBackground extends SkinAttr {
    @Override
    public void apply(View view) {

        if (view != null) {
            if ("color".equals(attrValueTypeName)) {
                view.setBackgroundColor(SkinManager.getInstance().getColor(attrValueRefId));
            } else if ("drawable".equals(attrValueTypeName)) {
                view.setBackgroundDrawable(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
