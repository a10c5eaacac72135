/*
 * Re-applies one of a TextView's four compound drawables from the skin and leaves the other three
 * sides as they were. The side comes from attrName and the drawable from the stored resource id.
 * Non-drawable references and views that are not TextViews are ignored.
 */
package com.evrovan.map.android.skin.entity;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.skin.loader.SkinManager;

public class SkinAttrCompoundDrawable extends SkinAttr
{
    @Override
    public void apply(View view) {
        if (view != null && view instanceof TextView) {
            if ("drawable".equals(attrValueTypeName)) {
                Drawable drawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                // setCompoundDrawables draws each drawable within its current bounds, so the
                // bounds are set to the minimum size first; without this the new drawable could be
                // drawn at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView textView = ((TextView) view);
                Drawable[] compoundDrawables = textView.getCompoundDrawables();
                // Replace only the side named by this attribute, keep the others
                if ("drawableLeft".equals(this.attrName)) {
                    compoundDrawables[0] = drawable;
                } else if ("drawableTop".equals(this.attrName)) {
                    compoundDrawables[1] = drawable;
                } else if ("drawableRight".equals(this.attrName)) {
                    compoundDrawables[2] = drawable;
                } else if ("drawableBottom".equals(this.attrName)) {
                    compoundDrawables[3] = drawable;
                }
                textView.setCompoundDrawables(compoundDrawables[0],
                        compoundDrawables[1],
                        compoundDrawables[2],
                        compoundDrawables[3]);
            }
        }
    }
}
