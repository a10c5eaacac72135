/*
 * Replaces one of a TextView's four compound drawables with a skin drawable and keeps the other
 * three; the attribute name picks which slot changes.
 */
package com.evrovan.map.android.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.skin.loader.SkinManager;

public class DrawableAttr extends SkinAttr {

    @Override
    public void apply(View mView) {
        if (mView != null && mView instanceof TextView){
            if ("drawable".equals(attrTypeName)){
                Drawable mDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                // setCompoundDrawables draws with the bounds the drawable already has, so it is
                // first sized to its minimum width and height.
                mDrawable.setBounds(0,0,mDrawable.getMinimumWidth(),mDrawable.getMinimumHeight());
                TextView mTextView = (TextView) mView;
                Drawable mrawables[];
                // The array comes back in left, top, right, bottom order, matching indexes 0 to 3
                // below; a name that matches none of them leaves every slot as it was.
                mrawables = mTextView.getCompoundDrawables();
                if ("drawableLeft".equals(attrName)){
                    mrawables[0] = mDrawable;
                }else if("drawableTop".equals(attrName)){
                    mrawables[1] = mDrawable;
                }else if("drawableRight".equals(attrName)){
                    mrawables[2] = mDrawable;
                }else if("drawableBottom".equals(attrName)){
                    mrawables[3] = mDrawable;
                }
                mTextView.setCompoundDrawables(mrawables[0],mrawables[1],mrawables[2],mrawables[3]);
            }
        }
    }
}
