/*
 * Sets a ProgressBar's progress drawable from the skin in tiled form. From Lollipop on, the public
 * setProgressDrawableTiled does this; older releases reach the same step through reflection.
 */
package com.evrovan.map.android.skin.attr;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.evrovan.map.android.skin.loader.SkinManager;

import java.lang.reflect.Method;

public class ProgressDrawableAttr extends SkinAttr {

    @Override
    public void apply(View mView) {
        if (mView != null && mView instanceof ProgressBar){
            if ("drawable".equals(attrTypeName)){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ((ProgressBar) mView).setProgressDrawableTiled(SkinManager.getInstance().getDrawable(attrValueRefId));
                } else {
                    Drawable drawable = SkinManager.getInstance().getDrawable(attrValueRefId);

                    try {
                        // Before Lollipop, tiling is done by ProgressBar's non-public tileify
                        // method, invoked with false as its second argument. Any exception is
                        // printed and leaves the current drawable in place.
                        Method shape = ProgressBar.class.getDeclaredMethod("tileify", new Class[]{Drawable.class, boolean.class});
                        shape.setAccessible(true);
                        Object obj = shape.invoke(mView, new Object[]{drawable, false});

                        // Only a Drawable result is applied; a null result changes nothing.
                        if (obj != null && obj instanceof Drawable) {
                            ((ProgressBar) mView).setProgressDrawable((Drawable) obj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
