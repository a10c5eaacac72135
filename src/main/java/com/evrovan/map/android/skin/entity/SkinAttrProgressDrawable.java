/*
 * Replaces a ProgressBar's progress drawable with the skin drawable for the stored resource id and
 * tiles it with the platform's own tiling logic. API 21 and later use the public
 * setProgressDrawableTiled. Older versions call ProgressBar's non-public tileify method through
 * reflection.
 */
package com.evrovan.map.android.skin.entity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.evrovan.map.android.skin.loader.SkinManager;

import java.lang.reflect.Method;

public class SkinAttrProgressDrawable extends SkinAttr{
    @Override
    public void apply(View view) {
        if (view != null && view instanceof ProgressBar) {
            if ("drawable".equals(attrValueTypeName)) {
                ProgressBar mProgressBar = (ProgressBar)view;
                if (Build.VERSION.SDK_INT >= 21) {
                    mProgressBar.setProgressDrawableTiled(SkinManager.getInstance().getDrawable(attrValueRefId));
                } else {
                    Drawable progressDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);

                    // Before API 21 tile the drawable through ProgressBar's tileify via reflection
                    try {
                        Method method = ProgressBar.class.getDeclaredMethod("tileify", new Class[]{Drawable.class, boolean.class});
                        method.setAccessible(true);
                        // Only a Drawable result is installed; if tileify is missing or throws,
                        // the exception is printed and the bar keeps its previous progress
                        // drawable.
                        Object newDrawable = method.invoke(mProgressBar, progressDrawable, false);
                        if (newDrawable != null && newDrawable instanceof Drawable) {
                            mProgressBar.setProgressDrawable((Drawable)newDrawable);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
