/*
 * Swaps a CompoundButton's button drawable for the drawable SkinManager returns for the stored
 * resource id; other views and non-drawable references are ignored.
 */
package com.evrovan.map.android.skin.entity;

import android.view.View;
import android.widget.CompoundButton;

import com.evrovan.map.android.skin.loader.SkinManager;

public class SkinAttrButton extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view != null && view instanceof CompoundButton) {
            if ("drawable".equals(attrValueTypeName)) {
                ((CompoundButton) view).setButtonDrawable(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
