/*
 * Replaces the button drawable of a CompoundButton with the skin drawable for the stored resource
 * id; other views and references that are not drawables are left unchanged.
 */
package com.evrovan.map.android.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CompoundButton;

import com.evrovan.map.android.skin.loader.SkinManager;

public class ButtonAttr extends SkinAttr {

    @Override
    public void apply(View mView) {
        if (mView != null && mView instanceof CompoundButton){
            if ("drawable".equals(attrTypeName)){
                Drawable mDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                ((CompoundButton)mView).setButtonDrawable(mDrawable);
            }
        }
    }
}
