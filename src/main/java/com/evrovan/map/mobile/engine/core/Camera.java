/*
 * Java front end for the native map engine's camera, keyed by the owning MapView's native id.
 * Every getter and setter first checks that the map view exists and that its id is non-zero. If
 * that check fails, it returns a default (0, a new Coordinate or a new Pixel) or does nothing;
 * otherwise it forwards to a static native method. The onNative* methods turn camera changes into
 * ICameraListener callbacks, which the EventSource base delivers to registered listeners.
 * CameraListener gives empty implementations, so subclasses override only the callbacks they need.
 */
package com.evrovan.map.mobile.engine.core;

@SuppressWarnings("unused")
public class Camera extends EventSource<Camera.ICameraListener> {
	
	/**
	 * Camera change callbacks: location is split into its horizontal position and its height, and
	 * rotation into the Z and X axes.
	 */
	public interface ICameraListener {
		void onLocationXYChanged(double geoX, double geoY);
		void onLocationZChanged(double geoZ);
		
		void onRotateZChanged(double rotateZ);
		void onRotateXChanged(double rotateX);
	}
	
	private static final String TAG = "ENGINEJNI_Camera";

	private MapView mapView;

	/**
	 * Package-private: a camera is created by its MapView, whose mapViewId selects the native
	 * camera for every call below.
	 */
	Camera(MapView mapView) {
		this.mapView = mapView;
	}

	/********************调用C++代码start********************************/
	static native void nativeSetVisibleOffsetT(long id, float t);
	
	static native void nativeSetVisibleOffsetB(long id, float b);
	
	static native void nativeSetVisibleOffsetL(long id, float l);
	
	static native void nativeSetVisibleOffsetR(long id, float r);
	
	/**
	 * Sets all four visible offsets in one native call rather than four.
	 */
	static native void nativeSetVisibleOffset(long id, float t, float b, float l, float r);
	
	static native void nativeSetRotateZ(long id, double rZ);
	
	static native void nativeSetRotateX(long id, double rX);
	
	static native double nativeGetRotateXMax(long id);
	
	static native double nativeGetRotateXMaxByLevel(long id, long level);
	
	static native double nativeGetRotateZ(long id);

	static native double nativeGetRotateX(long id);

	static native void nativeSetLocation(long id, double px, double py,
			double pz);

	static native Coordinate nativeRayGround(long id, double px, double py);
	
	static native Pixel nativeRayScreen(long id, double x, double y, double z);

	static native double nativeGetCurrentLayer(long id);

	static native Coordinate nativeGetLocation(long id);

	static native int nativeGetWidthByPixel(long id);

	static native int nativeGetHeightByPixel(long id);

	static native void nativeSetZoomMax(long id, double zoomMax);

	static native double nativeGetZoomMax(long id);

	static native void nativeSetZoomMin(long id, double zoomMin);

	static native double nativeGetZoomMin(long id);

	static native double nativeGetPixelGeoLength(long id);

	static native double nativeGetPixelGeoWidthForLevel(long id, double level);

	static native double nativeGetTileGeoWidthForLevel(long id, double level);
	
	static native int nativeGetSkyBoxHeight(long id);
	/********************调用C++代码end********************************/

	public Coordinate getScreenCenter() {
		// Casts the view's center pixel to the ground using integer halves; e.g. a 1080 by 1920
		// view uses (540, 960). Without a native map both sizes are 0, and rayGround returns a new
		// Coordinate anyway.
		return rayGround(getWidthByPixel() / 2, getHeightByPixel() / 2);
	}
	
	public double getPixelGeoLength() {
		// A zero id is treated as having no native instance, so 0 is returned without entering
		// native code.
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetPixelGeoLength(this.mapView.mapViewId);
	}
	
	public double getPixelGeoWidthForLevel(double level) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetPixelGeoWidthForLevel(this.mapView.mapViewId, level);
	}

	public double getTileGeoWidthForLevel(double level) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetTileGeoWidthForLevel(this.mapView.mapViewId, level);
	}

	public Coordinate getLocation() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return new Coordinate();
		return nativeGetLocation(this.mapView.mapViewId);
	}

	public void setRotateZ(double value) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return;
		nativeSetRotateZ(this.mapView.mapViewId, value);
	}

	public void setRotateX(double value) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return;
		nativeSetRotateX(this.mapView.mapViewId, value);
	}

	public double getRotateXMax() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetRotateXMax(this.mapView.mapViewId);
	}
	
	public double getRotateXMaxByLevel(long level) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetRotateXMaxByLevel(this.mapView.mapViewId, level);
	}

	public double getRotateZ() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetRotateZ(this.mapView.mapViewId);
	}

	public double getRotateX() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetRotateX(this.mapView.mapViewId);
	}


	/**
	 * Turns a screen pixel into a ground coordinate through the native engine; rayScreen goes the
	 * other way.
	 */
	public Coordinate rayGround(double x, double y) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return new Coordinate();
		return nativeRayGround(this.mapView.mapViewId, x, y);
	}
	
	public Coordinate rayGround(Pixel p) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return new Coordinate();
		// p is dereferenced after the guard, so a null Pixel fails only when a native map exists.
		return nativeRayGround(this.mapView.mapViewId, p.getX(), p.getY());
	}

	public Pixel rayScreen(Coordinate c) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return new Pixel();
		// Passes the coordinate's height too; AnnotationView uses this projection to place its
		// popup.
		return nativeRayScreen(this.mapView.mapViewId, c.getX(), c.getY(), c.getZ());
	}
	
	public Pixel rayScreen(double x, double y, double z) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return new Pixel();
		return nativeRayScreen(this.mapView.mapViewId, x, y, z);
	}

	public double getCurrentLayer() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetCurrentLayer(this.mapView.mapViewId);
	}

	public int getWidthByPixel() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetWidthByPixel(this.mapView.mapViewId);
	}

	public int getHeightByPixel() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetHeightByPixel(this.mapView.mapViewId);
	}

	public void setZoomMax(double zoomMax) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return;
		nativeSetZoomMax(this.mapView.mapViewId, zoomMax);
	}

	public double getZoomMax() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetZoomMax(this.mapView.mapViewId);
	}

	public double getZoom() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		// Uses the same native call as getCurrentLayer, so the zoom and the current layer are
		// always the same value.
		return nativeGetCurrentLayer(this.mapView.mapViewId);
	}

	public void setZoomMin(double zoomMin) {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return;
		nativeSetZoomMin(this.mapView.mapViewId, zoomMin);
	}

	public double getZoomMin() {
		if (this.mapView == null || this.mapView.mapViewId == 0)
			return 0;
		return nativeGetZoomMin(this.mapView.mapViewId);
	}

	public void onNativeLocationXYChanged(final double geoX, final double geoY) {
		// The values are final so the anonymous Triger can capture them; trigerEvent hands it each
		// listener, and each listener receives onLocationXYChanged.
		trigerEvent(new Triger<ICameraListener>() {
			@Override
			public void triger(ICameraListener l) {
				l.onLocationXYChanged(geoX, geoY);
			}
		});
	}

	public void onNativeLocationZChanged(final double geoZ) {
		trigerEvent(new Triger<ICameraListener>() {
			@Override
			public void triger(ICameraListener l) {
				l.onLocationZChanged(geoZ);
			}
		});
	}

	public void onNativeRotateZChanged(final double rotateZ) {
		trigerEvent(new Triger<ICameraListener>() {
			@Override
			public void triger(ICameraListener l) {
				l.onRotateZChanged(rotateZ);
			}
		});
	}

	public void onNativeRotateXChanged(final double rotateX) {
		trigerEvent(new Triger<ICameraListener>() {
			@Override
			public void triger(ICameraListener l) {
				l.onRotateXChanged(rotateX);
			}
		});
	}
	
	public int getSkyBoxHeight() {
		if (mapView == null || mapView.mapViewId == 0)
			return 0;
		// AnnotationView compares this height against a projected screen y to decide whether a
		// popup is visible.
		return nativeGetSkyBoxHeight(this.mapView.mapViewId);
	}
	
	public void setVisibleOffsetT(float t) {
		if (mapView == null || mapView.mapViewId == 0)
			return;
		 nativeSetVisibleOffsetT(this.mapView.mapViewId, t);
	}
	
	public void setVisibleOffsetB(float b) {
		if (mapView == null || mapView.mapViewId == 0)
			return;
		 nativeSetVisibleOffsetB(this.mapView.mapViewId, b);
	}
	
	public void setVisibleOffsetL(float l) {
		if (mapView == null || mapView.mapViewId == 0)
			return;
		 nativeSetVisibleOffsetL(this.mapView.mapViewId, l);
	}
	
	public void setVisibleOffsetR(float r) {
		if (mapView == null || mapView.mapViewId == 0)
			return;
		 nativeSetVisibleOffsetR(this.mapView.mapViewId, r);
	}
	
	public void setVisibleOffset(float t, float b, float l, float r) {
		if (mapView == null || mapView.mapViewId == 0)
			return;
		 nativeSetVisibleOffset(this.mapView.mapViewId, t, b, l, r);
	}

	/**
	 * Adapter with empty callbacks, for listeners that care about only some camera changes.
	 */
	public static class CameraListener implements ICameraListener {
		@Override
		public void onLocationXYChanged(double geoX, double geoY) {}
		@Override
		public void onLocationZChanged(double geoZ) {}
		@Override
		public void onRotateZChanged(double rotateZ) {}
		@Override
		public void onRotateXChanged(double rotateX) {}
	}
}
