/*
 * Resources for skin archives that add AppCompat's vector and tint handling and ignore any theme
 * passed when a drawable is loaded.
 */
package com.evrovan.map.android.skin.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VectorEnabledTintResources;

/**
 * Skin resources
 *
 */
public class SkinResources extends VectorEnabledTintResources {
    @SuppressLint("RestrictedApi")
    public SkinResources(@NonNull Context context, @NonNull Resources resources) {
        super(context, resources);
    }

    /*
    Always load the drawable without a theme.
     */
    @Override
    @SuppressLint("RestrictedApi")
    public Drawable getDrawable(int id, @Nullable Resources.Theme theme) {
        // Passing null means theme attributes in a skin drawable are never resolved against the
        // caller's theme, whichever theme was asked for.
        return super.getDrawable(id, null);
    }
}
