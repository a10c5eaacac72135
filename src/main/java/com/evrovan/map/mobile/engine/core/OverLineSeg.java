/*
 * Keeps a line segment overlay's points, width and color in Java and mirrors each change to a
 * native overlay once addToNative has created it. Each setter stores the field first. It then
 * pushes the value natively under the _w lock, but only if nativeOverlayPtr is nonzero, so values
 * set before creation are passed in by addToNative.
 */
package com.evrovan.map.mobile.engine.core;

public class OverLineSeg extends Overlay {

	private float[] coords;// 线段端点坐标数组
	private float lineWidth;// 线宽
	private int lineColor;// 线Color

	public OverLineSeg(float[] coords) {
		int cap = coords.length;
		this.coords = new float[cap];
		// With under four values, fewer than two points, the copy is skipped and the array stays
		// zero-filled at the given length.
		if (cap >= 4) {
			for (int i = 0; i < cap; i++) {
				this.coords[i] = coords[i];
			}
		}
	}

	public void setCoord(int pos, float x, float y) {
		// pos counts points, not floats: six values hold three points, so pos 2 writes indexes 4
		// and 5 and pos 3 is ignored.
		if (pos < 0 || pos >= this.coords.length / 2) {
			return;
		}
		this.coords[pos * 2] = x;
		this.coords[pos * 2 + 1] = y;

		_w.lock();
		if (this.nativeOverlayPtr != 0) {
			nativeSetCoord(this.nativeOverlayPtr, pos, x, y);
		}
		_w.unlock();
	}

	public void setWidth(float width) {
		this.lineWidth = width;

		_w.lock();
		if (this.nativeOverlayPtr != 0) {
			nativeSetWidth(this.nativeOverlayPtr, this.lineWidth);
		}
		_w.unlock();
	}

	float getWidth() {
		return this.lineWidth;
	}

	public void setColor(int color) {

		this.lineColor = color;

		_w.lock();
		if (this.nativeOverlayPtr != 0) {
			nativeSetColor(this.nativeOverlayPtr, this.lineColor);
		}
		_w.unlock();
	}

	int getColor() {
		return this.lineColor;
	}

	@Override
	public void addToNative() throws Exception {

		_w.lock();
		try {
			super.addToNative();

			nativeOverlayPtr = nativeAddOverLineSeg(
					this.overlayLayer.mapView.mapViewId, this.layer,
					this.getOrder(), this.coords, this, this.lineWidth,
					this.lineColor);
		} finally {
			_w.unlock();
		}
	}

	private native long nativeAddOverLineSeg(long mapViewId, int layer,
			int order, float[] coords, OverLineSeg baseOverLineSeg,
			float lineWidth, int lineColor);

	private static native void nativeSetWidth(long nativeAddOverLineSeg,
			float width);

	private static native void nativeSetColor(long nativeAddOverLineSeg,
			int color);

	private static native void nativeSetCoord(long nativeAddOverLineSeg,
			int pos, double x, double y);
}
