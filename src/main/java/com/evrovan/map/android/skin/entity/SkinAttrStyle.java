/*
 * Applies a style looked up by its resource entry name, not by id. A skin FontStyle of that name
 * is used when the view is a TextView. Every other case goes to StyleableStyle, including a
 * non-TextView whose name matches a FontStyle.
 */
package com.evrovan.map.android.skin.entity;

import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.skin.style.FontStyle;
import com.evrovan.map.android.skin.style.StyleableStyle;

public class SkinAttrStyle extends SkinAttr{
    @Override
    public void apply(View view) {
        if (view != null && "style".equals(attrValueTypeName)) {
            FontStyle fontStyle = SkinManager.getInstance().getFontStyleByName(attrValueRefName);
            if(fontStyle != null && view instanceof TextView) {
                fontStyle.setStyleToView((TextView)view);
            } else {
                StyleableStyle.setStyleToView(attrValueRefName, view);
            }
        }
    }
}
