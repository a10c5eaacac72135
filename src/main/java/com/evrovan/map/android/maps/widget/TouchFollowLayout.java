package com.evrovan.map.android.maps.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that follows a drag horizontally. Top stays 0 and bottom stays at the current height.
 */
public class TouchFollowLayout extends AppCompatImageView {
	int lastX;
	int lastY;

	public TouchFollowLayout(Context context) {
		this(context, null);
	}

	public TouchFollowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Raw screen coordinates keep the delta independent of the view's own movement. Returns true
	 * without calling super, so onTouchEvent is not reached from here.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				// The delta is taken from the previous event, not from ACTION_DOWN.
				int dx = (int) event.getRawX() - lastX;

				// 只能水平移动
				layout(getLeft() + dx, 0, getRight() + dx,
						getHeight());
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
	}
}
