/*
 * Animates a view flipping out around one of its edges, with the same Camera setup, hinge
 * translations and flipType meanings as FlipInAnimation. For each flipType, the rotation and
 * camera translation at time t equal those of FlipInAnimation at time 1 - t. The view therefore
 * starts in place and ends edge-on, which plays the matching flip-in backwards.
 */
package com.evrovan.map.android.sogounav.main;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class FlipOutAnimation extends Animation {

	private int width, height;
	private Camera camera;
	private Matrix matrix;
	private int flipType; // 1, 2: flip around the Y axis; 3, 4: flip around the X axis
	
	public FlipOutAnimation(int flipType){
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
		// For flipType 1 with width 400, time 0 gives rotate 0 and translateX 400, which cancels
		// the pre-translate. Time 1 gives rotate -90 and translateX 0.
		switch (flipType) {
			case 1: {
				rotate = -90.0f * interpolatedTime;
				translateX = width - width * interpolatedTime;
				break;
			}
			case 2: {
				rotate = 90.0f * interpolatedTime;
				translateX = -width + width * interpolatedTime;
				break;
			}
			case 3: {
				rotate = 90.0f * interpolatedTime;
				translateY = -height + height * interpolatedTime;
				break;
			}
			case 4: {
				rotate = -90.0f * interpolatedTime;
				translateY = height - height * interpolatedTime;
				break;
			}
			// Any other flipType leaves the transformation unchanged.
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

        // Concatenating after the existing matrix keeps any transform already set on the
        // Transformation.
        t.getMatrix().postConcat(matrix);
	}
}
