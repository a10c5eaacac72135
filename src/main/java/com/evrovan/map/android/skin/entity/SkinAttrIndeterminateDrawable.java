/*
 * Replaces a ProgressBar's indeterminate drawable with the skin drawable for the stored resource
 * id; other views and non-drawable references are ignored.
 */
package com.evrovan.map.android.skin.entity;

import android.view.View;
import android.widget.ProgressBar;

import com.evrovan.map.android.skin.loader.SkinManager;

public class SkinAttrIndeterminateDrawable extends SkinAttr {
    @Override
    public void apply(View view) {
        if (view != null && view instanceof ProgressBar) {
            if ("drawable".equals(attrValueTypeName)) {
                ((ProgressBar) view).setIndeterminateDrawable(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
