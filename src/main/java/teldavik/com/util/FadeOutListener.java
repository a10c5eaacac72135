package teldavik.com.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Hides the view once its fade-out has run. */
class FadeOutListener extends AnimatorListenerAdapter {
	private final View view;

	FadeOutListener(View view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(View.GONE);
	}
}
