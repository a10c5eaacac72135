/*
 * Draws a compass bitmap rotated against the map's Z rotation, with optional linear fade-in and
 * fade-out when its visibility changes. updateRotate rebuilds a rotation matrix while holding the
 * view's lock and then posts a redraw. onDraw takes the same lock to draw the bitmap with that
 * matrix, so a draw never sees a half-built matrix.
 */
package com.evrovan.map.mobile.engine.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

public class CompassView extends View {
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_3D = 1;

	private android.graphics.Camera mCamera = new android.graphics.Camera();
	private Matrix mMatrix = new Matrix();
	private Paint mPaint = new Paint();

	private Bitmap mBmp = null;

	float mEcityAngleOffset = 0;
	
	private Animation fadeInAnim;
	private Animation fadeOutAnim;
	public CompassView(Context context, Bitmap compassBmp, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mBmp = compassBmp;
		
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);  
		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f); 
		
		fadeInAnim.setInterpolator(new LinearInterpolator());	
		fadeOutAnim.setInterpolator(new LinearInterpolator());
	}

	public CompassView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		fadeInAnim = new AlphaAnimation(0.0f, 1.0f);  
		fadeOutAnim = new AlphaAnimation(1.0f, 0.0f); 
		
		fadeInAnim.setInterpolator(new LinearInterpolator());	
		fadeOutAnim.setInterpolator(new LinearInterpolator());
	}

	public void setCompassBitmap(Bitmap compassBmp) {
		mBmp = compassBmp;
		postInvalidate();
	}

	synchronized void updateRotate(final float rotateX, final float rotateZ) {
		if (mBmp == null)
			return;

		// The angle is reduced modulo 360 and then negated; e.g. rotateZ 370 gives -10 degrees.
		float camarZ = -(rotateZ % 360);

		// save and restore return mCamera to its prior state after getMatrix, so each call builds
		// the matrix from that state and does not stack onto the last rotation.
		mCamera.save();
		mCamera.rotateZ(camarZ);

		mCamera.getMatrix(mMatrix);
		mCamera.restore();

		int dx = mBmp.getWidth() >> 1;
		int dy = mBmp.getHeight() >> 1;

		// rotate around the bitmap's center
		mMatrix.preTranslate(-dx, -dy);
		mMatrix.postTranslate(dx, dy);

		// postInvalidate, unlike invalidate, may be called from outside the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mBmp == null)
			return;
		synchronized (this) {
			canvas.drawBitmap(mBmp, mMatrix, mPaint);
		}
	}
	
	public void setVisibility(int visibility, boolean needAnim)
	{
		// Plays the fade only when needAnim is set and then applies the visibility in either case.
		if(visibility == View.VISIBLE && needAnim)
		{
			this.startAnimation(fadeInAnim);
		}
		else if (visibility != View.VISIBLE && needAnim)
		{
			this.startAnimation(fadeOutAnim);
		}
		this.setVisibility(visibility);
	}
}
