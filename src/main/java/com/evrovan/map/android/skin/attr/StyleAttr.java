/*
 * Re-applies a style reference by its name. A skin font style found under that name is applied to
 * a TextView; otherwise, including for any view that is not a TextView, the name and view go to
 * StyleApplier.
 */
package com.evrovan.map.android.skin.attr;

import android.view.View;
import android.widget.TextView;

import com.evrovan.map.android.skin.loader.SkinManager;
import com.evrovan.map.android.skin.style.FontStyle;
import com.evrovan.map.android.skin.style.StyleApplier;

public class StyleAttr extends SkinAttr {

    @Override
    public void apply(View mView) {
    	if (mView != null && "style".equals(attrTypeName)){
  		   FontStyle mAppliedStyle = SkinManager.getInstance().getStyle(attrValueRefName);
  		   
  		   if (mAppliedStyle != null && mView instanceof TextView) {
  			   mAppliedStyle.applyTo((TextView) mView);
  		   }else{
  				//not a skin font style, let StyleApplier handle it
  			    StyleApplier.applyStyle(attrValueRefName, mView);
  		   }
    	}
    }
}
