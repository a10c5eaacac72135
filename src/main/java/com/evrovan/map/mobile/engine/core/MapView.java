/*
 * Wraps a native map engine instance in an Android RelativeLayout. Construction builds the
 * Java-side camera, gesture, controller, UI settings and GPS view, hands them to the native create
 * call, then stacks a GLSurfaceView, compass and scale bar as children and starts the engine. The
 * native handle in mapViewId is the shared state: most public methods forward it to a static
 * native function and do nothing, or return a default, while it is 0. Touches flow out to
 * MapGesture, and native callbacks come back through the onNative methods, which notify listener
 * sets, some of them after hopping onto the main thread.
 */
package com.evrovan.map.mobile.engine.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.evrovan.map.mobile.engine.utils.BitmapUtils;
import com.evrovan.map.mobile.engine.utils.MotionUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class MapView extends RelativeLayout {
    private static final String LOG_TAG = "MapView";
    /**
     * Receives start, changing and finished notifications from the onNative animation callbacks;
     * those callbacks notify it on whatever thread calls them, without posting to the main thread.
     */
    EventSource<MapViewStatusChangeListener> animationListeners = new EventSource<>();

	/**
	 * One handler shared by every instance, bound to the main looper, so runOnUIThread can hand it
	 * work from any thread; a message whose obj is null is ignored.
	 */
	private static Handler uiThreadHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Runnable runnable = (Runnable)msg.obj;
			if (null != runnable) {
				runnable.run();
			}
		}
	};

	/**
	 * Set by the first onLayout so that onMapInitOver is sent only once per view.
	 */
	private boolean inited = false;

	public static class Config {
		public enum ConfigIndex {
			UVID,
			PDTID,
			SWVER,
			MANUFACTURE,
			MOBLOG,
		}
	        
		static native void nativeSetSysInfo(int key, String value);

		/**
		 * The native key is the constant's ordinal, so reordering or inserting ConfigIndex
		 * constants changes which key each existing value is stored under.
		 */
		public static void setItem(ConfigIndex key, String value) {
			nativeSetSysInfo(key.ordinal(), value);
		}
	}
	
	public class kResourceId {
		public static final int BGBitmap = 0;
		public static final int LightBitmap = 1;
	}

	/**
	 * Every callback is a no-op by default, so a subclass overrides only the events it needs.
	 */
	public static class MapViewListener {
		public void onPOIClick(Coordinate coord, String name, String data, boolean labelClick, long labelId) {
		}

		public void onMapInitOver() {
		}

		public void onTilesInScreenRenderd(long msec) {
		}

		public void onLaunchFinished() {
		}
		public void onLayerVisableStateChange(int layerTypes) {
		}
		void onTrafficDidRefreshed() {
		}
	}
	
	public static class DrawListener {
		public void onPostDraw() {
		}
	}
	
    public Object getGLContext() {
    	// render is assigned in createMapView, so this returns null only if it is called before
    	// construction has finished.
    	if (render == null) {
    		return null;
    	}
        return render.getGLContext();
    }
    
	public static float getStandardPPI() {
	    return nativeGetStandardPPI();
	}

	private void createNativeMapView(String stylePath) {
		// Guarded so that a second call cannot replace an existing native handle.
		if (mapViewId == 0) {
	        // The context must be an Activity; any other Context makes this cast throw
	        // ClassCastException.
	        DisplayMetrics dm = ((Activity) getContext()).getResources().getDisplayMetrics();
	        float ppiRatio = 1.0f;
	        // The larger of densityDpi and xdpi is divided by the engine's standard PPI. For
	        // example, with densityDpi 480 and xdpi 403.4 the else branch runs and 480 is used;
	        // with densityDpi 320 and xdpi 401 the xdpi value is used.
	        if (dm.densityDpi < dm.xdpi) {
	        	ppiRatio = dm.xdpi / getStandardPPI();
	        }
	        else {
	            ppiRatio = dm.densityDpi / getStandardPPI();
	        }
			// camera, mapGesture and mapController must already exist, because createMapView
			// builds them before calling here and their references are passed into the native
			// view.
			mapViewId = nativeCreate(this, mapGesture,
	                camera, mapController, stylePath, ppiRatio);
			// The initial size is the full display in pixels, not the view's laid-out size.
			setSize(dm.widthPixels, dm.heightPixels);
			Log.i("sgmapkit-trace", "ppiRatio: " + ppiRatio + " xdpi: " + dm.xdpi + " densityDpi: " + dm.densityDpi);
		}
	}
	
	public float getPixelRatio() {
		return nativeGetPixelRatio(mapViewId);
	}
	
	public void setPixelRatio(float ratio) {
		nativeSetPixelRatio(mapViewId, ratio);
	}
	
	public GLSurfaceView getGLSurfaceView() {
		return glSurfaceView;
	}

	public static String getVersion() {
	    return nativeGetVersion();
	}
	
    // release the native resources manually
    public void destory() {
    // Zeroing the handle makes later calls return early or return their defaults. Clearing the
    // flag lets init start native threads again if a new handle is ever created.
    if (mapViewId != 0) {
    		nativeDestory(mapViewId);
    		mapViewId = 0;
    		nativeThreadStarted = false;
    	}
    }
    
    ScaleBar getScaleBar() {
    	return mScaleBar;
    }
    
    public void setSkyBoxImage(Bitmap bitmap) {
    	// With no native view the bitmap is neither converted nor copied.
    	if (mapViewId == 0) {
    		return;
    	}
    	
    	if (bitmap != null) {
    		// Converting first fixes the layout at 4 bytes per pixel, which is what the buffer
    		// size below assumes. For example, a 256 by 256 image gives 262144 bytes.
    		bitmap = BitmapUtils.convertToARGB8888(bitmap);
    		int width = bitmap.getWidth();
    		int height = bitmap.getHeight();
    		ByteBuffer buf = ByteBuffer.allocate(width * height * 4);
    		bitmap.copyPixelsToBuffer(buf);
    		
    		nativeSetSkyBoxImage(mapViewId, buf.array(), width, height);
    	}
    	else {
    		// A null bitmap is forwarded as an empty image with zero size.
    		nativeSetSkyBoxImage(mapViewId, null, 0, 0);
    	}
    }
    
    public void setSize(int width, int height) {
    	if (mapViewId == 0) {
    		return;
    	}
    	
    	nativeSetSize(mapViewId, width, height);
    }
    
    public void setZoom(int zoom) {
    	if (mapViewId == 0) {
    		return;
    	}
    	
    	nativeSetZoom(mapViewId, zoom);
    }
    
    public double getZoom() {
    	if (mapViewId == 0) {
    		return 0;
    	}
    	
    	// The native zoom is an int and is widened to double here.
    	return nativeGetZoom(mapViewId);
    }
    
    public void setCenter(double x, double y) {
    	Log.d("EngineMapView", "setCenter:" +x + "," +y);
    	if (mapViewId == 0) {
    		return;
    	}
    	
    	nativeSetCenter(mapViewId, x, y);
    }
    
    // Maps the Java layer type bit flags to native layer ids
    private static void toNativeLayerTypes(int layerTypes, List<Integer> supportLayerTypes, List<Integer> unsupportedLayerTypes) {
    	// Each of the seven bits is tested on its own, so any mix of flags may be passed. For
    	// example, 0x11 adds native ids 2 and 5 to the supported list and, when a second list is
    	// given, puts 3, 4, 8, 6 and 10 in it. Bits above 0x40, such as 128, map to nothing.
    	if ((layerTypes & 1) != 0) {
			supportLayerTypes.add(Integer.valueOf(2));
		}
		else {
			if (unsupportedLayerTypes != null) {
				unsupportedLayerTypes.add(Integer.valueOf(2));		
			}			
		}
		
		if ((layerTypes & 2) != 0) {
			supportLayerTypes.add(Integer.valueOf(3));
		}
		else {
			if (unsupportedLayerTypes != null) {
				unsupportedLayerTypes.add(Integer.valueOf(3));
			}			
		}
		
		if ((layerTypes & 4) != 0) {
			supportLayerTypes.add(Integer.valueOf(4));
		}
		else {
			if (unsupportedLayerTypes != null) {
				unsupportedLayerTypes.add(Integer.valueOf(4));
			}			
		}
		
		if ((layerTypes & 8) != 0) {
			supportLayerTypes.add(Integer.valueOf(8));
		}
		else {
			if (unsupportedLayerTypes != null) {
				unsupportedLayerTypes.add(Integer.valueOf(8));
			}			
		}
		
		if ((layerTypes & 0x10) != 0) {
			supportLayerTypes.add(Integer.valueOf(5));
		}
		else {
			if (unsupportedLayerTypes != null) {
				unsupportedLayerTypes.add(Integer.valueOf(5));
			}			
		}
		
		if ((layerTypes & 0x20) != 0) {
			supportLayerTypes.add(Integer.valueOf(6));
		}
		else {
			if (unsupportedLayerTypes != null) {
				unsupportedLayerTypes.add(Integer.valueOf(6));
			}			
		}
		
		if ((layerTypes & 0x40) != 0) {
			supportLayerTypes.add(Integer.valueOf(10));
		}
		else {
			if (unsupportedLayerTypes != null) {
				unsupportedLayerTypes.add(Integer.valueOf(10));
			}			
		}
    }
    
    public void setLayerVisable(int layerTypes, boolean visable) {
    	// Flag 128 has no entry in toNativeLayerTypes, so it is sent straight to native layer 1.
    	// If there is no native view it falls through, produces an empty list, and only
    	// updateCompass runs.
    	if (layerTypes == 128) {// route line layer maps directly to native layer 1
    		if (mapViewId != 0) {
    			nativeSetLayerVisable(mapViewId, 1, visable);
    			return;
    		}
    	}
    	
    	List<Integer> supportedLayers = new ArrayList<Integer>();
    	List<Integer> unsupportedLayers = new ArrayList<Integer>();
    	toNativeLayerTypes(layerTypes, supportedLayers, unsupportedLayers);

    	// mapViewId is checked on every pass, so a handle that is already 0 stops the loop before
    	// any native call is made.
    	for (int i = 0; i < supportedLayers.size(); ++i) {
    		int lt = supportedLayers.get(i).intValue();
    		if (mapViewId == 0) {
    			return;
    		}
    		nativeSetLayerVisable(mapViewId, lt, visable);
    	}
    	// The compass is recomputed from the camera after each change.
    	updateCompass();
    }
    
    public void onLayerVisableStateChange(){
    	// The visible state is read once here and the same value goes to every listener, on the
    	// calling thread.
    	final int types = getLayerVisableState();
    	mapViewListeners.trigerEvent(new EventSource.Triger<MapViewListener>(){
			public void triger(MapViewListener listener) {
				listener.onLayerVisableStateChange(types);
			}
		});
    }

    public int getLayerVisableState() {
    	if (mapViewId == 0) {
    		return 0;
    	}
    	
    	int types = 0;
    	// Reverse of toNativeLayerTypes for six native ids, 6, 2, 3, 4, 8 and 5, summed into Java
    	// bit flags. For example, if layers 2 and 5 are visible the result is 1 + 0x10 = 0x11.
    	if (nativeIsLayerVisable(mapViewId, 6)) {
    		types += 0x20;
    	}
    	if (nativeIsLayerVisable(mapViewId, 2)) {
    		types += 1;
    	}
    	if (nativeIsLayerVisable(mapViewId, 3)) {
    		types += 2;
    	}
    	if (nativeIsLayerVisable(mapViewId, 4)) {
    		types += 4;
    	}
    	if (nativeIsLayerVisable(mapViewId, 8)) {
    		types += 8;
    	}
    	if (nativeIsLayerVisable(mapViewId, 5)) {
    		types += 0x10;
    	}
    	return types;
    }

    public boolean isLayerVisable(int layerTypes) {
	boolean b = false;
	List<Integer> supportedLayers = new ArrayList<Integer>();
	// Passing null for the unsupported list makes toNativeLayerTypes skip collecting those ids.
	toNativeLayerTypes(layerTypes, supportedLayers, null);

	for (int lt : supportedLayers) {
	    if (mapViewId == 0) {
		return b;
	    }
	    
	    // The result is true as soon as any mapped layer is visible. For example, layerTypes 3
	    // checks native 2 and then 3 and returns true if either is on. A value that maps to no
	    // layer returns false.
	    b = nativeIsLayerVisable(mapViewId, lt);
	    if(b)
		return b;
	}
	return b;
    }

	private GLSurfaceView glSurfaceView;
    private MapGLRender render;
    OverlayLayer overlayLayer;
    public OverlayLayer getOverlayLayer(){
    	return overlayLayer;
    }
    MapController mapController;
    public MapController getController(){
    	return mapController;
    }
    MapGesture mapGesture;
    public MapGesture getGesture(){
    	return mapGesture;
    }
    Camera camera;
    public Camera getCamera(){
    	return camera;
    }
    GpsView gpsView;
    public GpsView getGpsView() {
    	return gpsView;
    }
    
    public void enabledStreetMap(boolean b){
    	if(b){
    		// true selects native geo map type 1 and false selects type 0; unlike most setters,
    		// mapViewId is not checked first.
    		nativeSetGeoMapType(mapViewId, 1);
    	} else {
    		nativeSetGeoMapType(mapViewId, 0);
    	}
    }
    
    UISettings mUISettings;
    public UISettings getUISettings(){
    	return mUISettings;
    } 

    public static class RouteSegment {
    	public int startIndex;
    	public String name;
    }

    protected void updateScaleBar() {
    	if (mScaleBar != null) {
    		mScaleBar.updateScaleBar();
    	}
    }
    
    ScaleBar mScaleBar;
    CompassView mCompass;
	/**
	 * Order matters. The Java components are built first because nativeCreate needs them, the GL
	 * surface is added first so it sits below the compass and scale bar, and init runs last, once
	 * the native view exists.
	 */
	private void createMapView(String stylePath) {
        camera = new Camera(this);
        mapGesture = new MapGesture(this);
        mapController = new MapController(this);
        mUISettings = new UISettings(this);
        gpsView = new GpsView(this);
	    
		createNativeMapView(stylePath);
	    glSurfaceView = new GLSurfaceView(getContext());
        // Render-when-dirty mode means frames are drawn only when requestRenderInternal asks for
        // one.
        render = new MapGLRender(this, GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        overlayLayer = new OverlayLayer(this);
        glSurfaceView.setBackgroundColor(Color.rgb(242, 239, 233));

        LayoutParams fillParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(glSurfaceView, fillParams);
        mScaleBar = new ScaleBar(getContext(), this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mCompass = new CompassView(this.getContext(), null);
        addView(mCompass);
        addView(mScaleBar, lp);
        // Camera changes keep the overlays current: rotation redraws the compass and height
        // changes redraw the scale bar.
        camera.addListener(new Camera.CameraListener() {
			public void onRotateZChanged(double rotate) {
				updateCompass();
			}
			public void onLocationZChanged(double coordz) {
				// The returned value is discarded; only the native call is made.
				getZoom();//UPDATE zoom
				updateScaleBar();
			}
		});
        init();
	}
	
	void updateCompass() {
		// The compass angle is measured on screen. The ground point under the view centre is
		// found, a point 10 pixels' worth of ground length further along geographic +Y is
		// projected back, and the direction from centre to that point is taken with atan2. If the
		// projected point lies straight above the centre the angle is 0 degrees; if it lies
		// straight to the right at the same height it is 90 degrees.
		Pixel Od = new Pixel(getWidth()/2, getHeight()/2);
		Coordinate Oc = camera.rayGround(Od);

		Coordinate Yc = new Coordinate(Oc.getX(), Oc.getY() + camera.getPixelGeoLength() * 10);
		Pixel Yd = camera.rayScreen(Yc);
		double rotate = Math.atan2(Yd.getX() - Od.getX(), Od.getY() - Yd.getY());
		mCompass.updateRotate(0, (float)Math.toDegrees(rotate));
	}
	
	public void setScaleBarPadding(int l, int t, int r, int b) {
		mScaleBar.setLogoPadding(l, t, r, b);
	}
	
	public void setScaleBarLayoutParam(LayoutParams param, boolean addRule) {
		mScaleBar.setLogoLayoutParam(param, addRule);
	}
	
	public void setFPS(int fps){
		render.setFPS(fps);
	}

	public int getFPS(){
		return render.getFPS();
	}

    /**
     * 0 means no native view exists, either before nativeCreate succeeds or after destory.
     */
    public long mapViewId = 0;
    public long getMapViewId() {
    	return mapViewId;
    }
    
	void init() {
		if ( mapViewId == 0) {
			return;
		}
		nativeInit(mapViewId);
		// The flag keeps repeated init calls from starting a second set of native worker threads.
		if (!nativeThreadStarted) {
			nativeThreadStarted = true;
			final long THREAD_NUM = 2;
			for(int i = 0; i < THREAD_NUM; i++)
			{
				final int index = i;
				// Each thread reads the mapViewId field when it starts running rather than copying
				// it at creation, and the loop passes its index as the thread index, so the two
				// threads get 0 and 1.
				new Thread("MapEngineNativeThread" + i) {
					@Override
						public void run() {
							nativeThreadRun(mapViewId, index);
						}
				}.start();
			}
		}
	}
	
	public void setECity(String ecity) {
		// Null city strings are dropped before any native call is made.
		if (ecity == null) {
			return;
		}
		if (mapViewId == 0) {
			return;
		}
		
		nativeSetECity(mapViewId, ecity);
	}

	public MapView(Context context, String stylePath) {
		super(context);

		// Every constructor builds the whole map view, so it is usable as soon as construction
		// returns.
		createMapView(stylePath);
    }

	public MapView(Context context, AttributeSet attrs, String stylePath) {
		super(context, attrs);
		createMapView(stylePath);
	}
	
	public MapView(Context context, AttributeSet attrs, String stylePath, int glThreadType) {
		super(context, attrs);
		createMapView(stylePath, glThreadType);
	}
	
	/**
	 * Same steps as the other createMapView overload, except that the caller's thread type is
	 * given to MapGLRender in place of the default render-when-dirty mode.
	 */
	private void createMapView(String stylePath, int glThreadType) {
        camera = new Camera(this);
        mapGesture = new MapGesture(this);
        mapController = new MapController(this);
        mUISettings = new UISettings(this);
        gpsView = new GpsView(this);
	    
		createNativeMapView(stylePath);
	    glSurfaceView = new GLSurfaceView(getContext());
        render = new MapGLRender(this, glThreadType);
        overlayLayer = new OverlayLayer(this);
        glSurfaceView.setBackgroundColor(Color.rgb(242, 239, 233));

        LayoutParams fillParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(glSurfaceView, fillParams);
        mScaleBar = new ScaleBar(getContext(), this);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mCompass = new CompassView(this.getContext(), null);
        addView(mCompass);
        addView(mScaleBar, lp);
        camera.addListener(new Camera.CameraListener() {
			public void onRotateZChanged(double rotate) {
				updateCompass();
			}
			public void onLocationZChanged(double coordz) {
				getZoom();//UPDATE zoom
				updateScaleBar();
			}
		});

        init();
	}

	public void requestRenderInternal() {
		requestRenderInternal(false);
	}

	public void requestRenderInternal(boolean forceRender) {
		// glSurfaceView is assigned after createNativeMapView runs, so requests made before then
		// are dropped.
		if (glSurfaceView == null) {
			return;
		}

		// Without forceRender, a frame is requested only when the renderer is set to draw the map
		// in its GL draw frame.
		if (forceRender || render.getDrawMapInGLDrawFrame()) {
			glSurfaceView.requestRender();
		}
	}
	
	public void addMapStatusChangeListener(MapViewStatusChangeListener lis) {
		animationListeners.addListener(lis);
	}
	public void removeMapStatusChangeListener(MapViewStatusChangeListener lis) {
		animationListeners.removeListener(lis);
	}

	private MapStatus currentMapStatus() {
		// A new snapshot of zoom, rotation, tilt and screen centre is taken from the camera; the
		// callbacks below call this once for each listener they notify.
		MapStatus mapStatus = new MapStatus();
		mapStatus.zoomLevel = getCamera().getZoom();
		mapStatus.rotateAngle = getCamera().getRotateZ();
		mapStatus.tiltAngle = getCamera().getRotateX();
		mapStatus.center = getCamera().getScreenCenter();
		return mapStatus;
	}
	
	void onNativeAnimationBegin() {
		Log.d("EngineMapView", "onNativeAnimationBegin");
		animationListeners.trigerEvent(new EventSource.Triger<MapViewStatusChangeListener>() {
			public void triger(MapViewStatusChangeListener listener) {
				listener.onMapStatusChangeStart(currentMapStatus());
			}
		});
	}

	void onNativeCameraPostionChanging() {
		Log.d("EngineMapView", "onNativeCameraPostionChanging");
		animationListeners.trigerEvent(new EventSource.Triger<MapViewStatusChangeListener>() {
			public void triger(MapViewStatusChangeListener listener) {
				listener.onMapStatusChanging(currentMapStatus());
			}
		});
	}

	void onNativeAnimationEnd() {
		Log.d("EngineMapView", "onNativeAnimationEnd");
		animationListeners.trigerEvent(new EventSource.Triger<MapViewStatusChangeListener>() {
			public void triger(MapViewStatusChangeListener listener) {
				listener.onMapStatusChangeFinished(currentMapStatus());
			}
		});
	}

    public void onNativeRequestRender() {
    	// Requests a frame without forcing, so it follows the same draw flag as
    	// requestRenderInternal.
    	requestRenderInternal();
    }

	public void onNativeLaunchFinished() {
		// The listener call is moved onto the main thread; when already on the main thread it runs
		// inline.
		runOnUIThread(new Runnable() {
			public void run() {
				mapViewListeners.trigerEvent(new EventSource.Triger<MapViewListener>(){
					public void triger(final MapViewListener listener) {
						listener.onLaunchFinished();
					}
				});
			}
		});
	}
	
	public void onNativeTrafficDidRefreshed() {
		runOnUIThread(new Runnable() {
			public void run() {
				mapViewListeners.trigerEvent(new EventSource.Triger<MapViewListener>(){
					public void triger(final MapViewListener listener) {
						listener.onTrafficDidRefreshed();
					}
				});
			}
		});
	}

    public void onNaticePOIClicked(final double geox, final double geoy, final double geoz, 
    		final String nameStr, final String uuid,
    		final boolean hasLabel, final long dt) {
    	// Every "|" is removed from the name before it reaches listeners. nameStr must not be
    	// null, because replace would throw before anything is posted.
    	final String name = nameStr.replace("|", "");
    	runOnUIThread(new Runnable(){
			public void run() {
                Coordinate coor = new Coordinate(geox, geoy, geoz);
                mapViewListeners.trigerEvent(new EventSource.Triger<MapViewListener>(){
					public void triger(final MapViewListener listener) {
	                    listener.onPOIClick(coor, name, uuid, hasLabel, dt);
					}
				});
			}
    	});
    }
    
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// The action code is split into the event type, using the low bits, and the index of the
		// pointer that changed, using the pointer-index bits.
		int eve = action & MotionEvent.ACTION_MASK;
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
				>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		MotionUtils.getPointerId(event, pointerIndex);
		int pointerCount = MotionUtils.getPointerCount(event);
		int x, y;
		int count;
		switch (eve) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// For multi-touch, the coordinates come from the pointer that went down or up; for a
			// single touch, the primary pointer's coordinates are used.
			if (pointerCount > 1) {
				x = (int) MotionUtils.getPointerX(event, pointerIndex);
				y = (int) MotionUtils.getPointerY(event, pointerIndex);
				mapGesture.touchDown(pointerCount, x, y);
			} else {
				x = (int) event.getX();
				y = (int) event.getY();
				mapGesture.touchDown(pointerCount, x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			count = pointerCount;
			if (count > 1) {
				// Every active pointer is reported in turn, each call carrying the total pointer
				// count.
				for (int i = 0; i < pointerCount; ++i) {
					MotionUtils.getPointerId(event, i);
					x = (int) MotionUtils.getPointerX(event, i);
					y = (int) MotionUtils.getPointerY(event, i);
					mapGesture.touchMove(pointerCount, x, y);
				}
			} else {
				x = (int) event.getX();
				y = (int) event.getY();
				mapGesture.touchMove(pointerCount, x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			if (pointerCount > 1) {
				x = (int) MotionUtils.getPointerX(event, pointerIndex);
				y = (int) MotionUtils.getPointerY(event, pointerIndex);
				mapGesture.touchUp(pointerCount, x, y);
			} else {
				x = (int) event.getX();
				y = (int) event.getY();
				mapGesture.touchUp(pointerCount, x, y);
			}
			break;
		// Cancel is not forwarded, so MapGesture gets no touchUp for a cancelled gesture.
		case MotionEvent.ACTION_CANCEL:
			break;
		default:
			break;
		}

		// Consuming every event keeps the later move and up events of a gesture coming to this
		// view.
		return true;
	}
	
	public void setOverlayMaskColor(int color){
		if ( mapViewId == 0) {
			return;
		}
		nativeSetOverlayMaskColor(mapViewId, color);
	}
	
	EventSource<DrawListener> drawListeners = new EventSource<DrawListener>();
	public void addDrawListener(DrawListener l){
		drawListeners.addListener(l);
	}
	public void removeDrawListener(DrawListener l){
		drawListeners.removeListener(l);
	}
	
	EventSource<MapViewListener> mapViewListeners = new EventSource<MapViewListener>();
	public void addMapViewListener(MapViewListener l){
		mapViewListeners.addListener(l);
	}
	public void removeMapViewListener(MapViewListener l){
		mapViewListeners.removeListener(l);
	}
	
    public Bitmap capture() throws InterruptedException {
    	return render.captureInternal();
    }
	
	public static void runOnUIThreadAndWait(final Runnable r) throws Throwable{
		// On the main thread the task runs directly. Otherwise the caller blocks on the latch
		// until the main thread has run it, so this must not be called from a thread that the main
		// thread is itself waiting on.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			r.run();
		}
		else {
			class ExceptionHolder{
				public Throwable e = null;
			}
			final ExceptionHolder holder = new ExceptionHolder();
			final CountDownLatch latch = new CountDownLatch(1);
			runOnUIThread(new Runnable(){
				public void run() {
					try {
						r.run();
					}
					catch (Throwable e) {
						// Anything the task throws is caught on the main thread and rethrown on
						// the caller's thread after the latch opens.
						holder.e = e;
					}
					finally {
						latch.countDown();
					}
				}
			});
			latch.await();
			if (holder.e != null) {
				throw holder.e;
			}
		}
	}

	public static void runOnUIThread(Runnable r) {
		// From the main thread the task runs synchronously before this returns; from any other
		// thread it only queues the task and returns.
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			r.run();
		}
		else {
			// Post the task to the UI thread
			Message m = uiThreadHandler.obtainMessage();
			m.obj = r;
			uiThreadHandler.sendMessage(m);			
		}
	}
	
	// 这里才是线程开始的地方
	static native void nativeThreadRun(long mapViewId, long threadIndex);
	
	static native long nativeCreate(MapView mapview, MapGesture mapgesture,
    		Camera camera, MapController mapcontroller, String stylePath, float ppiRatio);
	static native void nativeDestory(long mapViewId);
    static native void nativeSetResourceBitmap(long mapviewNativeId, int resourceId,
    		byte[] byteArray, int width, int height, int left, int top);
    static native String nativeGetVersion();
	static native float nativeGetStandardPPI();
	
	public static native boolean nativeDraw(long mapViewId);
	static native void nativeSetRouteLine(long mapViewId, int normalColor, long normalId, RouteSegment[] segs);

	boolean nativeThreadStarted = false;
    static native void nativeInit(long mapViewId);
    static native BitmapData nativeCapture(long mapViewId);
	static native void nativeSetClearColor(long mapViewId, long color);
	static native int nativeGetClearColor(long mapViewId);
    static native void nativeSetECity(long mapViewId, String ecity);
    static native void nativeSetSkyBoxImage(long mapViewId, byte[] array, int width, int height);
    static native void nativeSetSize(long mapViewId, int width, int height);
    static native void nativeSetZoom(long mapViewId, int zoom);
    static native int nativeGetZoom(long mapViewId);
    static native void nativeSetCenter(long mapViewId, double x, double y);
    static native void nativeSetPixelRatio(long mapViewId, float ratio);
    static native float nativeGetPixelRatio(long mapViewId);
    static native void nativeSetLayerVisable(long mapViewId, int layerType, boolean value);
    static native boolean nativeIsLayerVisable(long mapViewId, int layerType);
    static native void nativeSetGeoMapType(long mapViewId, int type);
    static native void nativeSetOverlayMaskColor(long mapViewId, int color);
    
	static native void nativeSetDefaultGeometryLayer(String GeoURL, String StyleURL, String InfoURL);
	static native void nativeSetGeoDataUrl(int layerId, String GeoURL, String StyleURL, String InfoURL);
	static native boolean nativeSetGeoStylePath(long mapViewId, String path);
	static native void nativeSetAnnotInterval(long mapViewId, int level);
	static native void nativeSetAnnotFontScale(long mapViewId, float scale);
	static native Coordinate nativeFromLongitudeLatitude(double lng, double lat);
	static native void nativeSetStyleDir(String dir);
	
	static native void nativeStopRender(long mapViewId);
	static native void nativeStartRender(long mapViewId);
	
	static native void nativeTestCrash();
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// The first layout marks the map as initialised. onLayout runs on the main thread, so
		// runOnUIThread notifies listeners inline.
		if(!inited) {
			inited = true;
			runOnUIThread(new Runnable(){
				public void run() {
					mapViewListeners.trigerEvent(new EventSource.Triger<MapViewListener>(){
						public void triger(final MapViewListener listener) {
							listener.onMapInitOver();
						}
					});
				}
			});
		}
	}

	public void setBuildingVisible(boolean visible) {
		nativeSetBuildingVisible(mapViewId, visible);
	}
	
	public boolean getBuildingVisible() {
		return nativeGetBuildingVisible(mapViewId);
	}
	
	static native void nativeSetBuildingVisible(long mapViewId, boolean visible);
	static native boolean nativeGetBuildingVisible(long mapViewId);
	
	public void setMapClearColor(int color) {
		if (mapViewId != 0) {
			nativeSetClearColor(mapViewId, color);
		}
	}
	
	public int getMapClearColor() {
		// With no native view the fallback is Color.WHITE.
		return mapViewId != 0 ? nativeGetClearColor(mapViewId) : Color.WHITE;
	}
	
	public void setGridColor(int color) {
		if (mapViewId != 0) {
			nativeSetGridColor(mapViewId, color);
		}
	}
	
	public int getGridColor() {
		// With no native view this returns a fixed fallback colour.
		return mapViewId != 0 ? nativeGetGridColor(mapViewId) : -3618616;
	}
	
	public boolean isTrafficEventVisible() {
		if (mapViewId != 0) {
			return nativeGetTrafficEventVisible(mapViewId);
		}
		return false;
	}
	
	public void setTrafficEventVisible(boolean visible) {
		if (mapViewId != 0) {
			nativeSetTrafficEventVisible(mapViewId, visible);			
		}
	}
	
	static native void nativeSetGridColor(long mapViewId, long color);
	static native int nativeGetGridColor(long mapViewId);
	
	static native void nativeSetTrafficEventVisible(long mapViewId, boolean visible);
	static native boolean nativeGetTrafficEventVisible(long mapViewId);
	
	public void stopRender() {
		if (mapViewId != 0) {
			nativeStopRender(mapViewId);
		}
	}
	
	public void startRender() {
		if (mapViewId != 0) {
			nativeStartRender(mapViewId);
		}
	}
	
	public void setResourceImage(int resId, Bitmap bitmap) {
		// The bitmap must not be null, since its size is read without a check. Pixels are packed 4
		// bytes each and sent with a zero left and top offset.
		bitmap = BitmapUtils.convertToARGB8888(bitmap);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		ByteBuffer buffer = ByteBuffer.allocate(w * h * 4);
		bitmap.copyPixelsToBuffer(buffer);
		nativeSetResourceBitmap(mapViewId, resId, buffer.array(), w, h, 0, 0);
	}
	
	public static void testCrash() {
		nativeTestCrash();
	} 

	public void setFuzzyBarColor(int color) {
		nativeSetFuzzyBarColor(mapViewId, color);
	}
	
	static native void nativeSetFuzzyBarColor(long mapViewId, int color);
	
	public void setVisibleOffsetT(float margin) {
	    // Each offset setter updates the camera and then asks for a frame, so the change is shown
	    // without waiting for other input.
	    camera.setVisibleOffsetT(margin);
	    requestRenderInternal();
	}
	
	public void setVisibleOffsetB(float margin) {
	    camera.setVisibleOffsetB(margin);
	    requestRenderInternal();
	}
	
	public void setVisibleOffsetL(float margin) {
	    camera.setVisibleOffsetL(margin);
	    requestRenderInternal();
	}
	
	public void setVisibleOffsetR(float margin) {
	    camera.setVisibleOffsetR(margin);
	    requestRenderInternal();
	}
	public void setVisibleOffset(float marginT, float marginB, float marginL, float marginR) {
	    camera.setVisibleOffset(marginT, marginB, marginL, marginR);
	    requestRenderInternal();
	}
	public void setDrawMapInGLDrawFrame(boolean draw) {
		render.setDrawMapInGLDrawFrame(draw);
	}
	
	public void setGLRenderListener(MapGLRenderListener listener) {
		render.setGLRenderListener(listener);
	}

    public static void setDefaultGeometryLayer(GeometryUrl geoUrl) {
        nativeSetDefaultGeometryLayer(geoUrl.getGeometryUrl(), geoUrl.getStyleUrl(), geoUrl.getLayerType());
    }

    public static void setDataUrl(int layerTypes, GeometryUrl geoUrl){
    	List<Integer> supportedLayers = new ArrayList<Integer>();
    	// The unsupported ids are collected into a throwaway list; only the supported ids each
    	// receive the URLs.
    	toNativeLayerTypes(layerTypes, supportedLayers, new ArrayList<Integer>());
    	for (int lt : supportedLayers) {
    		nativeSetGeoDataUrl(lt, geoUrl.getGeometryUrl(), geoUrl.getStyleUrl(), geoUrl.getLayerType());
    	}
    }

	public static void setSatelliteSourceUrl(String geoUrl, String styleUrl) {
		// The satellite source goes to native layer id 3, the same id that flag 2 maps to in
		// toNativeLayerTypes, with an empty third URL.
		nativeSetGeoDataUrl(3, geoUrl, styleUrl, "");
	}

	public boolean setGeoStyleDataSource(String path) {
		if (mapViewId != 0) {
			return nativeSetGeoStylePath(mapViewId, path);
		}
		return false;
	}

	public void setAnnotInterval(int level) {
		if (mapViewId != 0) {
			nativeSetAnnotInterval(mapViewId, level);
		}
	}

	public void setAnnotFontScale(float scale) {
		if (mapViewId != 0) {
			nativeSetAnnotFontScale(mapViewId, scale);
		}
	}

	public static Coordinate fromLongitudeLatitude(double lng, double lat) {
		return nativeFromLongitudeLatitude(lng, lat);
	}

	/**
	 * Hands the engine the road names along a route line that is on the map, so it can label
	 * them in the line's top colour.
	 */
	public void setRouteLine(OverLine line, RouteSegment[] segments) {
		// Nothing is sent unless a native view exists and the line has been added.
		if (mapViewId == 0 || line == null || !line.isAdded()) {
			return;
		}
		OverLine.Style.Cascade[] body = line.style != null ? line.style.body : null;
		// The colour comes from the last cascade in the line's body style. For example, with three
		// entries body[2].color is used; a null style or an empty body gives 0.
		int color = body != null && body.length > 0 ? body[body.length - 1].color : 0;
		nativeSetRouteLine(mapViewId, color, line.nativeOverlayPtr, segments);
	}
}
