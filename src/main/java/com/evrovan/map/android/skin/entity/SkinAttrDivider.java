/*
 * Replaces a ListView's divider with the skin drawable for the stored resource id when the
 * attribute references a drawable; anything else is left alone.
 */
package com.evrovan.map.android.skin.entity;

import android.view.View;
import android.widget.ListView;

import com.evrovan.map.android.skin.loader.SkinManager;

public class SkinAttrDivider extends SkinAttr
{
    @Override
    public void apply(View view) {
        if (view != null && view instanceof ListView) {
            if ("drawable".equals(attrValueTypeName)) {
                ((ListView) view).setDivider(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
