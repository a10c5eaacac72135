/*
 * Sets a view's background from the skin, choosing by the reference's type name: a color goes to
 * setBackgroundColor and a drawable to setBackgroundDrawable, while any other type or a null view
 * changes nothing.
 */
package com.evrovan.map.android.skin.attr;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.evrovan.map.android.skin.loader.SkinManager;

public class BackgroundAttr extends SkinAttr {

	@Override
	public void apply(View mView) {
		if (mView != null){
			if ("color".equals(attrTypeName)){
				int color = SkinManager.getInstance().getColor(attrValueRefId);
				mView.setBackgroundColor(color);
			}else if ("drawable".equals(attrTypeName)){
				Drawable mDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
				mView.setBackgroundDrawable(mDrawable);
			}
		}
	}

}
