package com.evrovan.map.android.maps.b;

import android.view.animation.Animation;

/**
 * An AnimationListener for code that only needs the end (or some) of the callbacks.
 */
public abstract class AnimationEndAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
