/*
 * Animates a view flipping into place around one of its edges, building a 3D camera transform on
 * each frame. initialize creates the Camera and Matrix and records the view size, and
 * applyTransformation needs all of them. flipType 1 hinges on the right edge and slides it from
 * x=0 to x=width. flipType 2 hinges on the left edge and slides it the other way. flipType 3 and 4
 * hinge on the bottom and top edges and slide them vertically.
 */
package com.evrovan.map.android.sogounav.main;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipInAnimation extends Animation {

	private int width, height;
	private Camera camera;
	private Matrix matrix;
	private int flipType; // 1, 2: flip around the Y axis; 3, 4: flip around the X axis
	public FlipInAnimation(int flipType){
		this.flipType = flipType;
	}
	/**
	 * The system calls this to perform initialization.
	 */
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
		matrix = new Matrix();
		this.width = width;
		this.height = height;
	}
	/**
	 * The system calls this to apply the animation.
	 */
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		float rotate = 0;
        float translateX = 0;
		float translateY = 0;
		// Rotation moves from 90 degrees either way (edge-on) to 0 as interpolatedTime goes from 0
		// to 1. For flipType 1 with width 400 at time 0.5, rotate is -45 and translateX is 200.
		switch (flipType) {
			case 1: {
				rotate = 90.0f * interpolatedTime - 90.0f;
				translateX = width * interpolatedTime;
				break;
			}
			case 2: {
				rotate = 90.0f - (90.0f * interpolatedTime);
				translateX = -width * interpolatedTime;
				break;
			}
			case 3: {
				rotate = 90.0f - (90.0f * interpolatedTime);
				translateY = -height * interpolatedTime;
				break;
			}
			case 4: {
				rotate = 90.0f * interpolatedTime - 90.0f;
				translateY = height * interpolatedTime;
				break;
			}
			// Any other flipType leaves the transformation untouched, so the view does not move.
			default: return;
		}

        if (flipType == 1 || flipType == 2) {
            camera.save();
            camera.translate(translateX, 0.0f, 0.0f);
            camera.rotateY(rotate);
            camera.getMatrix(matrix);
            camera.restore();
        } else {
            camera.save();
            camera.translate(0.0f, translateY, 0.0f);
            camera.rotateX(rotate);
            camera.getMatrix(matrix);
            camera.restore();
        }

		// The pre-translate moves the middle of the hinge edge to the origin so the camera rotates
		// about it, and the post-translate moves it back. For flipType 1 at time 1, rotation is 0
		// and translation equals width, so the matrix cancels to identity.
		switch (flipType) {
			case 1:
				matrix.postTranslate(0, height/2);
				matrix.preTranslate(-width, -height/2);
				break;
			case 2:
				matrix.postTranslate(width, height/2);
				matrix.preTranslate(0, -height/2);
				break;
			case 3:
				matrix.postTranslate(width/2, 0);
				matrix.preTranslate(-width/2, -height);
				break;
			case 4:
				matrix.postTranslate(width/2, height);
				matrix.preTranslate(-width/2, 0);
				break;
		}
        t.getMatrix().postConcat(matrix);
	}
}
