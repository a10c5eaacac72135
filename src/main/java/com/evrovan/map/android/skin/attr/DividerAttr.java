/*
 * Swaps a ListView's divider for the skin drawable looked up by the stored resource id; only
 * drawable references on ListView instances take effect, and everything else is ignored.
 */
package com.evrovan.map.android.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.evrovan.map.android.skin.loader.SkinManager;

public class DividerAttr extends SkinAttr {

    @Override
    public void apply(View mView) {
        if (mView != null && mView instanceof ListView){
            if ("drawable".equals(attrTypeName)){
                Drawable mDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                ((ListView)mView).setDivider(mDrawable);
            }
        }
    }
}
