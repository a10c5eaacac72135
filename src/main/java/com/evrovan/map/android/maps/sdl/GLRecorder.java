/*
 * Wraps a single InputSurface that renders into a recording Surface with a shared EGL context.
 * init does nothing while one exists and releases on failure, leaving every other call a no-op;
 * swapBuffers stamps System.nanoTime() as the frame's presentation time before swapping.
 */
package com.evrovan.map.android.maps.sdl;

import android.opengl.EGLContext;
import android.view.Surface;

import com.evrovan.map.android.maps.opengl.InputSurface;

public class GLRecorder {

	public InputSurface mInputSurface;
	
	public void init(EGLContext eglContext, Surface recordSurface) {
		if(mInputSurface != null) {
			return;
		}
		
		try {
			mInputSurface = new InputSurface(recordSurface, eglContext);
		}catch(Exception e) {
			e.printStackTrace();
			release();
		}
	}
	
	public void release() {
		if(mInputSurface != null) {
			mInputSurface.release();
			mInputSurface = null;
		}
	}
	
	public void makeCurrent() {
		if(mInputSurface != null) {
			mInputSurface.makeCurrent();
		}
	}
	
	public void swapBuffers() {
		if(mInputSurface != null) {
			mInputSurface.setPresentationTime(System.nanoTime());
			mInputSurface.swapBuffers();
		}
	}
}
