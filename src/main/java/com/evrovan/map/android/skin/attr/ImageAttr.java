/*
 * Sets an ImageView's image from the skin. A color reference is wrapped in a new ColorDrawable of
 * that color, a drawable reference is used as it is, and other views or types are ignored.
 */
package com.evrovan.map.android.skin.attr;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.evrovan.map.android.skin.loader.SkinManager;

public class ImageAttr extends SkinAttr {

	@Override
	public void apply(View mView) {
		if (mView != null && mView instanceof ImageView){
			if ("color".equals(attrTypeName)) {
				ColorDrawable mColorDrawable = new ColorDrawable();
				int color = SkinManager.getInstance().getColor(attrValueRefId);
				mColorDrawable.setColor(color);
				((ImageView) mView).setImageDrawable(mColorDrawable);
			} else if ("drawable".equals(attrTypeName)) {
				Drawable mDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
				((ImageView) mView).setImageDrawable(mDrawable);
			}
		}
	}

}
