/*
 * Wraps an engine MapView, together with the controller, camera and GPS marker view taken from it,
 * and forwards camera moves, zooms, rotations, tilt, layer masks, marker updates and widget
 * visibility to them. Local state shapes what callers get back: margins that inset an available
 * area, per-orientation cached view sizes, caller-set layer flags, the auto-rotate flag, and the
 * render and tilt states. From that state the class derives centre pixels, visible ground bounds
 * and fit-to-bound zoom levels. Many methods near the end are one-line aliases of core methods, so
 * a behaviour change belongs in the core method. Calls that use mapView must not follow release(),
 * which nulls it.
 */
package com.evrovan.map.mapview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;
import com.evrovan.map.android.sogounav.config.DBKeys;
import com.evrovan.map.mobile.db.KvStore;

import com.evrovan.map.mobile.service.SpeechService;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.engine.core.AnnotationView;
import com.evrovan.map.mobile.engine.core.Camera;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.EndPointConOptions;
import com.evrovan.map.mobile.engine.core.GpsView;
import com.evrovan.map.mobile.engine.core.MapController;
import com.evrovan.map.mobile.engine.core.MapGesture;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.MapViewStatusChangeListener;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverlayLayer;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.engine.core.UISettings;
import com.evrovan.map.mobile.geo.DistanceCalculator;
import com.evrovan.map.mobile.geo.DrawableBitmapUtils;
import com.evrovan.map.mobile.geo.TextViewUtils;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.LocationManager2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mapview.listeners.CombinedMapListener;

import java.util.ArrayList;
import java.util.List;

public class MapWrapper implements MapWrapperController {

    /**
     * Static, so it is shared by every wrapper and changed for all of them by setAnimDuration. It
     * is the duration used by moveToSmooth, zoomAt, zoomToBound, rotateToOrientation, the animated
     * rotation reset, the tilt helpers and moveGpsTo.
     */
    public static int animDuration = 500;
    /**
     * Fixed at 500, which is also the initial value of animDuration; unlike animDuration it cannot
     * be reassigned.
     */
    public static final int DEFAULT_ANIMATION_DURATION = 500;
    /**
     * May be null. While it is null, rotateTo and moveGps never zero their durations, and
     * isFollowingInMainPage returns false. It is set through setAppState.
     */
    private SpeechService appState;
    /**
     * 渲染标识
     */
    private boolean rendering;

    /**
     * 是否禁止切换渲染状态
     */
    private boolean renderLocked;

    public void doNothing(boolean b) {
    }

    /**
     * When non-null, this custom bar replaces the engine's bar: setScaleBar hides the engine bar,
     * and padding, visibility and layout calls go here instead.
     */
    private MapScaleBar scaleBar;

    /**
     * Singleton obtained in the constructor. Its mode is read through getLocationMode, and modes 1
     * and 3 change how zoomAt anchors and whether direction hiding is honoured.
     */
    private LocationManager2 locationTracker;

    /**
     * Set once in the constructor and never updated. It is true when the display metrics agree
     * with the configured orientation (wider in landscape, taller otherwise). It selects which
     * width/height comparison getViewWidth and getViewHeight expect.
     */
    private boolean portrait;

    // map control from engine
    private MapView mapView;
    /**
     * The controller, camera and GPS view are fetched once from mapView; release() nulls only
     * mapView, so these references stay.
     */
    private MapController mapController;
    private Camera camera;
    private GpsView gpsView;

    private Context context;

    /**
     * Caller-owned bits read only by isOverlayShown and isHighlightLayerShown. They are
     * independent of the engine's layer state returned by getLayerVisibleState.
     */
    private int layerFlags = 0;

    /**
     * Pixel insets of the available area. getCenterPixel, the quarter pixels,
     * getAvailableWidth/Height and computeZoomForBound read them; they start at 0, so the area is
     * the whole view until set.
     */
    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginRight = 0;
    private int marginBottom = 0;

    /**
     * Last bitmap handed to setPointBitmap, used to skip repeat sends and recycled by release().
     */
    private Bitmap pointBitmap;
    private boolean moveLocked = false;

    /**
     * Last applied tilt state. setTiltMode returns early when asked for the same value, so with
     * the initial false a first call with false changes nothing.
     */
    private boolean tiltMode = false;
    private String logTag = "MapWrapperController";

    /**
     * 表示是否进入自动转向模式
     */
    private boolean autoRotate = false;
    /**
     * Last width or height measured while the view's aspect matched what the current orientation
     * expects. 0 means nothing is cached yet, and the getters then fall back to the other
     * dimension.
     */
    private int cachedLandscapeWidth;
    private int cachedPortraitWidth;
    private int cachedLandscapeHeight;
    private int cachedPortraitHeight;

    /**
     * -1 means no override. Any other value, including 0, is returned by
     * getViewWidth/getViewHeight as is, without measuring.
     */
    private int overrideWidth = -1;
    private int overrideHeight = -1;
    /**
     * When true, refreshPointView hides the marker whatever visibility is asked for.
     */
    boolean pointSuppressed = false;

    /**
     * When true, setDirectionVisible(false) returns without hiding the direction view.
     */
    private boolean directionSuppressed = false;

    /**
     * Gate for updateBuildingVisible; while false, building visibility requests are dropped rather
     * than sent to the engine.
     */
    boolean buildingEnabled = true;

    /**
     * 构造函数
     *
     * @param mapView
     */
    public MapWrapper(MapView mapView, Context context) {
        this.mapView = mapView;
        // Controller, camera and GPS view must already exist on the passed MapView, because they
        // are read only here.
        this.mapController = this.mapView.getController();
        this.camera = this.mapView.getCamera();
        this.gpsView = this.mapView.getGpsView();

        pointBitmap = null;
        this.context = context;

        // Shared instance keyed by context; its mode is read later by getLocationMode.
        this.locationTracker = LocationManager2.getInstance(context);

        Resources resources = this.mapView.getResources();
        // Landscape configuration: portrait becomes true when the metrics are wider than tall,
        // e.g. 1920x1080 gives true and 1080x1920 gives false.
        if (this.mapView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            int heightPixelsTemp = resources.getDisplayMetrics().heightPixels;
            int widthPixelsTemp = resources.getDisplayMetrics().widthPixels;
            if (widthPixelsTemp > heightPixelsTemp) {
                portrait = true;
            } else {
                portrait = false;
            }
        } else if (resources.getDisplayMetrics().heightPixels > resources.getDisplayMetrics().widthPixels) {
            // Other configurations: a taller display, e.g. 1080x1920, gives true. A square display
            // gives false in either branch.
            portrait = true;
        } else {
            portrait = false;
        }
        // The map is initialised once its view is first laid out (isMapInitOver).
        this.mapView.addMapViewListener(new MapView.MapViewListener() {
            @Override
            public void onMapInitOver() {
                // Flipped by the engine's init callback; setMapInited can also overwrite it later.
                mapInited = true;
            }
        });
    }

    /**
     * 设置ScaleBar 参数：@param
     * ScaleBar为设置仿照iOS的scaleBar；为null则设置为mapView默认的scaleBar
     */
    public void setScaleBar(MapScaleBar sc) {
        // Passing null restores and shows the engine's own scale bar and drops the custom one.
        if (sc != null) {
            mapView.getUISettings().getScaleBar().setVisibility(View.GONE);
            this.scaleBar = sc;
        } else {
            mapView.getUISettings().getScaleBar().setVisibility(View.VISIBLE);
            this.scaleBar = null;
        }
    }

    public void setStreetMapEnabled(boolean enabled) {
        this.mapView.enabledStreetMap(enabled);
    }

    /**
     * 设置渲染帧率 参数：@param fps 帧率
     */
    public void setFps(int fps) {
        // Also called by setTiltMode, which picks 11, 12, 15 or 60 depending on tilt and
        // smoothness.
        this.mapView.setFPS(fps);
    }

    /**
     * 设置标注最小显示间距 参数：@param interval 标注最小显示间距
     */
    public void setAnnotInterval(int interval) {
        this.mapView.setAnnotInterval(interval);
    }

    /**
     * 设置地图移动时是否锁定 参数：@param locked 地图移动时是否锁定
     */
    public void setMoveLocked(boolean locked) {
        // Only stores the flag; no move method here reads it.
        this.moveLocked = locked;
    }

    /**
     * 移动到指定中心点 参数：@param target 移动到目标中心点 @param smooth
     * 是否需要平滑移动，true使用平滑移动(默认500ms)，false 不使用平滑移动 @param runnable 监听回调
     */
    public void moveTo(Coordinate target, Pixel anchor, boolean smooth, long duration, final int vector,
                       MapController.AnimationListener runnable) {
        // The smooth flag reaches only this log line; the controller receives the duration and
        // vector.
        Logger2.debug(logTag, "moveTo core.enginTarget:" + target + ",anchor:" + anchor + ",smooth:" + smooth);
        // Coordinates are narrowed to float for the check. A rejected target is logged and the
        // call returns before the controller, so the runnable listener is never invoked.
        if (!LocationInfo.isValidLocation((float) target.getX(), (float) target.getY())) {
            Logger2.debug("test",
                    "ERROR LOCATION, not in china, move to:" + target.getX() + " " + target.getY());
            return;
        }

        // A negative vector is passed as 0, e.g. -1 becomes 0; values of 0 and above go through
        // unchanged.
        if (vector < 0) {
            this.mapController.moveTo(target, anchor, 0, duration, runnable);
        } else {
            this.mapController.moveTo(target, anchor, vector, duration, runnable);
        }
    }

    /**
     * 移动到指定中心点 参数：@param target 移动到目标中心点 @param smooth
     * 是否需要平滑移动，true使用平滑移动(默认500ms)，false 不使用平滑移动 @param runnable 监听回调
     */
    public void moveTo(com.evrovan.map.mobile.geometry.Coordinate target, Pixel anchor, boolean smooth,
                       long duration, final int vector, MapController.AnimationListener runnable) {
        // A null target returns silently, again without calling the listener.
        if (target == null)
            return;
        Logger2.debug(logTag, "moveTo enginTarget:" + target + ",anchor:" + anchor + ",smooth:" + smooth);
        if (!LocationInfo.isValidLocation(target.getX(), target.getY())) {

            Logger2.debug("test",
                    "ERROR LOCATION, not in china, move to:" + target.getX() + " " + target.getY());
            return;
        }

        // Only X and Y are copied into the engine coordinate; Z is not carried over.
        Coordinate enginTarget = new Coordinate();
        enginTarget.setX(target.getX());
        enginTarget.setY(target.getY());

        // Same clamping as the other overload: a negative vector becomes 0.
        if (vector < 0) {
            this.mapController.moveTo(enginTarget, anchor, 0, duration, runnable);
        } else {
            this.mapController.moveTo(enginTarget, anchor, vector, duration, runnable);
        }
    }

    /**
     * 移动到指定中心点 参数：@param mercatorTarget 移动到目标中心点（墨卡托坐标） @param smooth
     * 是否需要平滑移动，true使用平滑移动，false 不使用平滑移动
     */

    public void moveToSmooth(com.evrovan.map.mobile.geometry.Coordinate mercatorTarget, Pixel ptAnchor,
                             boolean smooth) {
        // mercatorTarget must be non-null because it is dereferenced here, before any check.
        Logger2.error(logTag,
                "moveTo coord:" + mercatorTarget.getX() + "," + mercatorTarget.getY() + ",anchor:" + ptAnchor
                        + ",smooth:" + smooth);

        if (!LocationInfo.isValidLocation(mercatorTarget.getX(), mercatorTarget.getY())) {

            Logger2.error("test",
                    "ERROR LOCATION, not in china, move to:" + mercatorTarget.getX() + " " + mercatorTarget.getY());
            return;
        }

        // Unlike the other moveTo overloads, this conversion keeps Z.
        Coordinate enginTarget = new Coordinate(mercatorTarget.getX(), mercatorTarget.getY(), mercatorTarget.getZ());

        // This form passes smooth to the controller and always uses the shared animDuration.
        mapController.moveTo(enginTarget, ptAnchor, smooth, animDuration);
    }

    /**
     * 移动到指定位置和缩放到指定缩放级别 参数：@param loc 移动到目标位置 @param ptAnchor
     * 移动到anchor像素点 @param zoom 缩放到指定级别
     */
    public void moveAndZoomTo(LocationInfo loc, Pixel ptAnchor, double zoom, final int vector,
                              boolean autoRotate, long duration) {
        Logger2.debug(logTag, "moveAndZoomMap loc:" + loc + ",anchor:" + ptAnchor + ",lvl:" + zoom);
        // 缩放到指定级别
        int lvl = (int) zoom;
        // The zoom is requested before the move, and both use the same anchor, duration and
        // vector. The zoom runs even when loc is null or rejected.
        zoomToLevel(lvl, ptAnchor, true, duration, vector, null);

        // 移动到指定位置
        if (loc != null) {
            Coordinate coord = loc.getLocation();
            Coordinate mapCenter = new Coordinate(coord.getX(), coord.getY());
            // A rejected location skips only the move; the tilt step below still runs.
            if (!LocationInfo.isValidLocation(loc)) {

                Logger2.debug("test",
                        "ERROR LOCATION, not in china, move to:" + coord.getX() + " "
                                + coord.getY());
            } else {
                moveTo(mapCenter, ptAnchor, true, duration, vector, null);
            }
        }
        // The autoRotate argument becomes rotateToOrientation's smooth flag. With true, the tilt
        // follows the stored autoRotate field (90 or 0); with false, the map tilts to 0.
        rotateToOrientation(autoRotate, ptAnchor, lvl);
    }

    /**
     * 设置是否允许绕指定轴旋转
     */
    public void setRotateAxisEnabled(char axis, boolean enabled) {
        // Only 'x' and 'z' are recognised; any other character is ignored without error.
        switch (axis) {
            case 'x':
                mapView.getGesture().setEnableRotateX(enabled);
                break;
            case 'z':
                mapView.getGesture().setEnableRotateZ(enabled);
                break;
        }
    }

    /**
     * 设置是否自动旋转 参数：@param autoRotate 是否自动旋转
     */
    public void setAutoRotate(boolean autoRotate) {
        // Only stores the flag. It takes effect the next time rotateToOrientation runs with smooth
        // true and does not rotate the map now.
        this.autoRotate = autoRotate;
    }

    private boolean isAutoRotate() {
        return autoRotate;
    }

    /**
     * 旋转指定角度 参数：@param angle 需要旋转的角度,0表示竖直（北屏幕朝上、南屏幕朝下、东屏幕朝右、西屏幕朝左）,90表示屏幕朝正下 @param
     * anchor 旋转指定anchor像素，当为空时，默认为屏幕中心点像素 @param
     * forcus 是否优先旋转 返回值：是否旋转到指定位置
     */
    public boolean rotateZTo(final double angle, Pixel anchor, final boolean smooth, boolean forcus, long duration) {
        // Thin pass-through; the boolean result is whatever the controller reports for reaching
        // the angle.
        return mapController.rotateZTo(angle, anchor, smooth, forcus, duration);
    }

    /**
     * 旋转指定角度 参数：@param angle 需要旋转的角度,0表示竖直（北屏幕朝上、南屏幕朝下、东屏幕朝右、西屏幕朝左）,90表示屏幕朝正下 @param
     * anchor 旋转指定anchor像素，当为空时，默认为屏幕中心点像素 返回值：是否旋转到指定位置
     */
    private boolean rotateXTo(final double angle, Pixel anchor, final boolean bLerp, long duration) {
        // Private tilt helper used by the reset, orientation and skew paths.
        return mapController.rotateXTo(angle, anchor, bLerp, duration);
    }

    /**
     * 旋转到指定角度并移动到指定位置 参数：@param loc 目标位置 @param anchor
     * 旋转指定anchor像素 @param zrot 需要旋转的角度
     */
    public void moveAndRotateTo(LocationInfo loc, Pixel anchor, float zrot, long duration) {
        Logger2.debug(logTag, "moveAndRotateMap loc:" + loc + ",anchor:" + anchor);
        // The rotation is started before the location check, so a rejected location still rotates
        // the map.
        rotateZTo(zrot, anchor, true, true, duration);

        if (loc != null) {
            Coordinate coord = loc.getLocation();
            if (!LocationInfo.isValidLocation(loc)) {
                Logger2.debug("test",
                        "ERROR LOCATION, not in china, move to:" + coord.getX() + " "
                                + coord.getY());
                // Returning here skips only the move; the rotation was already requested.
                return;

            }

            Coordinate mercator = new Coordinate(coord.getX(), coord.getY());

            // Vector -1 is clamped to 0 inside moveTo; smooth is only logged there.
            moveTo(mercator, anchor, true, duration, -1, null);
        }
    }

    /**
     * 还原地图旋转角度到正北
     */
    public void resetRotation(boolean matchLayer) {
        resetRotationAndDirection(matchLayer, false);
    }

    /**
     * 还原地图旋转角度到正北 参数：@param showGpsDirection 是否显示定位点方向
     */
    public void resetRotationAndDirection(boolean matchLayer, boolean showGpsDirection) {
        // Rotations are requested only when tilt or heading is non-zero, so an already flat
        // north-up map gets no animation.
        double currentRotateX = mapView.getCamera().getRotateX();
        double currentRotateZ = mapView.getCamera().getRotateZ();

        // The anchor is the centre of the margin-inset available area, not the raw view centre.
        Pixel anchor = getCenterPixel();// 默认屏幕中心点

        if (currentRotateX != 0 || currentRotateZ != 0) {

            // With matchLayer true, tilt and heading animate over animDuration; otherwise both
            // snap with duration 0.
            if (matchLayer) { // 重置动画
                rotateXTo(0, anchor, true, animDuration);
                rotateZTo(0, anchor, true, true, animDuration);

            } else {
                rotateXTo(0, anchor, false, 0);
                rotateZTo(0, anchor, false, true, 0);
            }
        }

        // Direction visibility is applied even when no rotation was needed, and it is subject to
        // setDirectionVisible's suppression rules.
        setDirectionVisible(showGpsDirection);
    }

    /**
     * 按自动旋转状态设置俯仰角
     */
    public void rotateToOrientation(boolean smooth, Pixel anchor, int lvl) {

        // A null anchor is replaced by the centre of the available area.
        if (anchor == null) {
            anchor = getCenterPixel();// 默认屏幕中心点
        }

        // Only smooth true with autoRotate set tilts to 90; every other combination tilts to 0.
        // All three paths animate over animDuration.
        if (smooth) {
            if (isAutoRotate()) {
                rotateXTo(90, anchor, true, animDuration);
            } else {
                rotateXTo(0, anchor, true, animDuration);
            }
        } else {
            rotateXTo(0, anchor, true, animDuration);
        }
    }

    /**
     * 获取地图旋转角度
     */
    public float getRotateZ2() {
        // The camera's double heading is narrowed to float.
        return (float) camera.getRotateZ();
    }

    /**
     * 获取地图俯仰角度
     */
    public double getRotateX2() {
        return camera.getRotateX();
    }

    /**
     * 设置定位点旋转角度 参数：@param rotZ 旋转指定角度
     */
    public void rotateTo(float rotZ) {
        // While appState reports the app as paused, the duration drops to 0, so the marker turns
        // at once instead of animating.
        long duration = animDuration;
        if (appState != null && appState.isAppPaused()) {
            duration = 0;
        }
        gpsView.rotateTo(rotZ, true, duration);
        // After rotating, the marker is asked to show; suppression in refreshPointView still wins.
        refreshPointView(true);
    }

    /**
     * 设置图层标识 参数：@param layerflags 图层标识
     */
    public void setLayerFlags(int layerflags) {
        // Stores the flags only; engine layers change through applyLayerMask.
        layerFlags = layerflags;
    }

    /**
     * 获取图层标识
     */
    public int getLayerFlags() {
        return layerFlags;
    }

    public boolean isOverlayShown() {

        // True when bit 0x1 is set, or when 0x4 and 0x40 are both set. For example, 0x41 and 0x44
        // give true, while 0x04 or 0x40 alone gives false.
        if ((layerFlags & 0x1) == 0x1) {
            return true;
        } else if ((layerFlags & 0x4) == 0x4
                && ((layerFlags & 0x40) == 0x40)) {
            return true;
        }

        return false;
    }

    public boolean isHighlightLayerShown() {

        // Needs both 0x4 and 0x10, e.g. 0x14 gives true while 0x10 alone gives false.
        if (((layerFlags & 0x4) == 0x4)
                && ((layerFlags & 0x10) == 0x10)) {
            return true;
        }

        return false;
    }

    /**
     * 设置显示的地图中心点
     */
    public void setMapCenter(com.evrovan.map.mobile.geometry.Coordinate mercator) {
        Logger2.debug(logTag, "setMapCenter mercator:" + mercator);
        // Sets the centre immediately, without the validity check or animation that moveTo
        // applies; a null argument throws here.
        mapView.setCenter(mercator.getX(), mercator.getY());
    }

    /**
     * 将屏幕像素点转换为地面坐标
     */
    public Coordinate pixelToGround(Pixel pixel) {
        // The ground coordinate under a screen pixel, as computed by the camera; getViewBound and
        // the visible-bound helpers build on it.
        return camera.rayGround(pixel);
    }

    /**
     * 添加地图监听，不支持的类型抛出异常
     */
    public void addMapListener(Object listener) {
        // Null is ignored rather than rejected.
        if (listener == null) {
            return;
        }
        boolean handled = false;
        // A listener may implement several types and is registered with every matching target.
        // CombinedMapListener counts as handled even if it matches no target, so it never causes
        // the exception below.
        if (listener instanceof CombinedMapListener) {
            handled = true;
        }
        if (listener instanceof MapView.MapViewListener) {
            mapView.addMapViewListener((MapView.MapViewListener) listener);
            handled = true;
        }
        if (listener instanceof MapGesture.IListener) {
            mapView.getGesture().addListener((MapGesture.IListener) listener);
            handled = true;
        }
        if (listener instanceof Camera.ICameraListener) {
            camera.addListener((Camera.ICameraListener) listener);
            handled = true;
        }
        if (listener instanceof MapViewStatusChangeListener) {
            mapView.addMapStatusChangeListener((MapViewStatusChangeListener) listener);
            handled = true;
        }
        // Any object matching none of the five types throws a RuntimeException naming its class.
        if (!handled) {
            throw new RuntimeException("bad map listener to add:" + listener.getClass().getName());
        }
    }

    /**
     * 移除地图监听，不支持的类型抛出异常
     */
    public void removeMapListener(Object listener) {
        // Null is ignored. Removal mirrors addMapListener type by type, so a multi-type listener
        // is removed from every target it matches.
        if (listener == null) {
            return;
        }
        boolean handled = false;
        if (listener instanceof CombinedMapListener) {
            handled = true;
        }
        if (listener instanceof MapView.MapViewListener) {
            mapView.removeMapViewListener((MapView.MapViewListener) listener);
            handled = true;
        }
        if (listener instanceof MapGesture.IListener) {
            mapView.getGesture().removeListener((MapGesture.IListener) listener);
            handled = true;
        }
        if (listener instanceof Camera.ICameraListener) {
            camera.removeListener((Camera.ICameraListener) listener);
            handled = true;
        }
        if (listener instanceof MapViewStatusChangeListener) {
            mapView.removeMapStatusChangeListener((MapViewStatusChangeListener) listener);
            handled = true;
        }
        // Unknown types throw here as well, so removal needs the same types that were added.
        if (!handled) {
            throw new RuntimeException("bad map listener to remove:" + listener.getClass().getName());
        }
    }

    /**
     * 获取中心点（以墨卡托坐标返回）
     */
    public Coordinate getScreenCenter2() {
        // Returns the camera's screen centre without applying this wrapper's margins.
        return mapView.getCamera().getScreenCenter();
    }

    /**
     * 返回界面上可用宽度
     */
    public int getViewWidth() {
        // A set override wins over any measurement.
        if (overrideWidth != -1) {
            return overrideWidth;
        }

        // Fallback sizes, used only when mapView is null.
        int viewWidth = 800;
        int viewHeight = 480;

        if (mapView == null) {

        } else {
            viewWidth = mapView.getWidth();
            viewHeight = mapView.getHeight();
        }

        // With portrait true, landscape expects width > height and portrait expects width <
        // height; with portrait false, the expected comparisons flip. A matching measurement is
        // cached and returned. Otherwise the cache for that orientation is returned, or the height
        // when nothing is cached. For example, with portrait true in landscape, 1920x1080 caches
        // and returns 1920, and a later 1080x1920 still returns 1920.
        if (portrait) {
            if (isLandscape()) {
                if (viewWidth > viewHeight) {
                    cachedLandscapeWidth = viewWidth;
                } else if (cachedLandscapeWidth > 0) {
                    return cachedLandscapeWidth;
                } else {
                    return viewHeight;
                }
            } else {
                if (viewWidth < viewHeight) {
                    cachedPortraitWidth = viewWidth;
                } else if (cachedPortraitWidth > 0) {
                    return cachedPortraitWidth;
                } else {
                    return viewHeight;
                }
            }
        } else {
            if (isLandscape()) {
                if (viewWidth < viewHeight) {
                    cachedLandscapeWidth = viewWidth;
                } else if (cachedLandscapeWidth > 0) {
                    return cachedLandscapeWidth;
                } else {
                    return viewHeight;
                }
            } else {
                if (viewWidth > viewHeight) {
                    cachedPortraitWidth = viewWidth;
                } else if (cachedPortraitWidth > 0) {
                    return cachedPortraitWidth;
                } else {
                    return viewHeight;
                }
            }
        }
        // Reached only after a matching measurement was cached.
        return viewWidth;
    }

    public int getMapWidth() {
        // Raw engine view width, 0 when the view is gone; no orientation correction or margins.
        if (mapView == null)
            return 0;
        return mapView.getWidth();
    }

    public int getMapHeight() {
        if (mapView == null)
            return 0;
        return mapView.getHeight();
    }

    public int getViewHeight() {
        // A set override wins, but unlike getViewWidth there is no fallback for a null mapView.
        if (overrideHeight != -1) {
            return overrideHeight;
        }

        int viewWidth = mapView.getWidth();
        int viewHeight = mapView.getHeight();

        // Mirror of getViewWidth with the comparisons reversed. For example, with portrait true in
        // the portrait configuration, 1080x1920 caches 1920; a transient 1920x1080 returns the
        // cached 1920, or 1920 (the width) if nothing is cached yet.
        if (portrait) {
            if (isLandscape()) {
                if (viewHeight < viewWidth) {
                    cachedLandscapeHeight = viewHeight;
                } else if (cachedLandscapeHeight > 0) {
                    return cachedLandscapeHeight;
                } else {
                    return viewWidth;
                }
            } else {
                if (viewHeight > viewWidth) {
                    cachedPortraitHeight = viewHeight;
                } else if (cachedPortraitHeight > 0) {
                    return cachedPortraitHeight;
                } else {
                    return viewWidth;
                }
            }
        } else {
            if (isLandscape()) {
                if (viewHeight > viewWidth) {
                    cachedLandscapeHeight = viewHeight;
                } else if (cachedLandscapeHeight > 0) {
                    return cachedLandscapeHeight;
                } else {
                    return viewWidth;
                }
            } else {
                if (viewHeight < viewWidth) {
                    cachedPortraitHeight = viewHeight;
                } else if (cachedPortraitHeight > 0) {
                    return cachedPortraitHeight;
                } else {
                    return viewWidth;
                }
            }
        }
        return viewHeight;
    }

    public boolean isLandscape() {
        // Reads the current configuration on each call, unlike portrait, which is fixed at
        // construction.
        if (mapView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    public int getAvailableWidth() {
        // Raw size minus margins; the result goes negative when the margins exceed the view.
        return mapView.getWidth() - marginLeft - marginRight;
    }

    public int getAvailableHeight() {
        return mapView.getHeight() - marginTop - marginBottom;
    }

    /**
     * 返回可用区域左边距
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    /**
     * 返回可用区域上边距
     */
    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * 缩放到指定级别 参数：@param level 缩放级别 @param zoomAnchor 强制指定缩放的像素点，传null为屏幕中心点
     */
    public void zoomToLevel(int level, Pixel zoomAnchor, boolean bLerp,
                            long duration, final int vector, MapController.AnimationListener runnable) {
        // Only widens the int level to double and forwards.
        zoomTo(level, zoomAnchor, bLerp, duration, vector, runnable);
    }

    /**
     * 缩放到指定级别 参数：@param targetLayer 缩放级别 @param zoomAnchor 强制指定缩放的像素点，传null为屏幕中心点
     */
    public void zoomTo(double targetLayer, Pixel zoomAnchor, boolean bLerp,
                       long duration, final int vector, MapController.AnimationListener runnable) {

        Logger2.debug(logTag, "zoomTo targetLayer:" + targetLayer + ",smooth:" + bLerp);
        // With vector 0 or more, the controller form with the listener is used. A negative vector
        // uses the bLerp form, which gets no listener, so runnable is not called; e.g. vector -1
        // drops the listener.
        if (vector >= 0) {
            mapController.zoomTo(targetLayer, zoomAnchor, vector, duration, runnable);
        } else {

            mapController.zoomTo(targetLayer, zoomAnchor, bLerp, duration);
        }
    }

    public void zoomToBound(Bound bound, int viewWidth, int viewHeight, int marginLeft,
                            int marginTop, int marginRight, int marginBottom, int maxLevel, boolean smooth) {
        Logger2.debug(logTag, "zoomToBound bound:" + bound + ",smooth:" + smooth);
        // The anchor uses the passed view size offset by the left and top margins, e.g. 1080x1920
        // with left 0 and top 200 gives (540, 1160).
        Pixel zoomAnchor = new Pixel(viewWidth / 2 + marginLeft, viewHeight / 2 + marginTop);
        long ms = smooth ? animDuration : 0;
        // The level is computed from getViewWidth/getViewHeight minus these margins (the viewWidth
        // and viewHeight arguments only place the anchor), then truncated to int.
        int level = (int) computeZoomForBoundMargins(bound, marginLeft,
                marginTop, marginRight, marginBottom);
        // Capped at maxLevel, e.g. a fit level of 19 with maxLevel 17 gives 17.
        level = level > maxLevel ? maxLevel : level;
        // Vector -1 selects the bLerp zoom form; duration is animDuration when smooth, else 0.
        zoomToLevel(level, zoomAnchor, smooth, ms, -1, null);
    }

    // 放大
    public void zoomIn() {
        // A null location makes zoomAt anchor at the available-area centre.
        zoomAt(true, null);
    }

    // 缩小
    public void zoomOut() {
        zoomAt(false, null);
    }

    public void zoomAt(boolean zoomIn, LocationInfo locInfo) {
        Pixel pxAnchor = getCenterPixel();
        // The zoom anchors on the location's screen point only when locInfo is given and the
        // location mode is 1 or 3 or the app follows in the main page; otherwise it anchors at the
        // available-area centre.
        if ((isNavigationMode() || isFollowingInMainPage())
                && locInfo != null) {
            Coordinate coord = locInfo.getLocation();
            pxAnchor = geoToScreen(new Coordinate(coord.getX(), coord.getY()));
        } else {
            pxAnchor = getCenterPixel();
        }

        Logger2.debug(logTag, "zoom zoomIn:" + zoomIn + ",loc:" + locInfo + ",current roatx:"
                + getRotateX2());

        // Both directions always animate over animDuration.
        if (zoomIn) {
            mapController.zoomIn(pxAnchor, true, animDuration);
        } else {
            mapController.zoomOut(pxAnchor, true, animDuration);
        }
    }

    public int getLayerVisibleState() {
        // The engine's bits 1 to 5 are copied to the same positions, so the result equals the
        // engine flags masked with 0x3E. For example, engine 0x23 gives 0x22; bit 0x1 and bits
        // above 0x20 never appear.
        int engineMapflag = mapView.getLayerVisableState();

        int flag = 0;
        if ((engineMapflag & (1 << 1)) != 0) {
            flag |= 0x2;
        }
        if ((engineMapflag & (1 << 2)) != 0) {
            flag |= 0x4;
        }
        if ((engineMapflag & (1 << 3)) != 0) {
            flag |= 0x8;
        }
        if ((engineMapflag & (1 << 4)) != 0) {
            flag |= 0x10;
        }

        if ((engineMapflag & (1 << 5)) != 0) {
            flag |= 0x20;
        }

        return flag;
    }

    /**
     * 批量设置图层可见性
     *
     * @param visibleLayerBitmap
     */
    public void applyLayerMask(int visibleLayerBitmap) {
        // Only bits 0x1 to 0x10 are forwarded; 0x20 and higher never reach the engine from here.
        int layerflag = 0;
        // Bit 0x1 follows isLayerBitSet's special rule. For example, mask 0x9 gives 0x9, mask 0x3
        // gives only 0x2, and mask 0 gives 0x1.
        if (isLayerBitSet(0x1, visibleLayerBitmap)) {
            layerflag = 1;
        }
        if (isLayerBitSet(0x2, visibleLayerBitmap)) {
            layerflag |= 0x2;
        }
        if (isLayerBitSet(0x4, visibleLayerBitmap)) {
            layerflag |= 0x4;
        }
        if (isLayerBitSet(0x8, visibleLayerBitmap)) {
            layerflag |= 0x8;
        }
        if (isLayerBitSet(0x10, visibleLayerBitmap)) {
            layerflag |= 0x10;
        }
        try {
            // All chosen layers go in one call with visible true. A native link failure is printed
            // and swallowed, so callers see no error.
            mapView.setLayerVisable(layerflag, true);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    public static boolean isLayerBitSet(int test, int mask) {
        // Test value 1 ignores bit 0x1 in the mask. It is true whenever none of 0x2, 0x10 or 0x20
        // is set, so mask 0 and mask 0x8 both give true, and mask 0x11 gives false.
        if (test == 1) {

            if (isLayerBitSet(0x2, mask) || isLayerBitSet(0x10, mask) ||
                    isLayerBitSet(0x20, mask)) {
                return false;
            }
            return true;
        }

        // Every other test value is true when it shares any bit with the mask.
        if ((test & mask) != 0) {
            return true;
        }
        return false;

    }

    /**
     * 设置图层是否可见
     *
     * @param visible
     */
    public void setLayerVisible(int layerID, boolean visible) {
        // Null-guarded, so it is a no-op after release(); the traffic-event methods below have no
        // such guard.
        if (mapView != null) {
            mapView.setLayerVisable(layerID, visible);
        }
    }

    public boolean isLayerVisible(int layerID) {
        if (mapView == null) {
            return false;
        }
        return mapView.isLayerVisable(layerID);
    }

    /**
     * 地图常驻事件显示开关
     * @param visible
     */
    public void setTrafficEventVisible(boolean visible){
        mapView.setTrafficEventVisible(visible);
    }

    public boolean isTrafficEventVisible(){
        return mapView.isTrafficEventVisible();
    }




    /**
     * 计算符合设定的地图级别 参数：@param bounds 指定范围,墨卡托坐标 @param leftPadding 左边间距
     * @param topPadding 上部间距 @param rightPadding 右边间距 @param bottomPadding 底部间距 返回值：级别
     */
    public double computeZoomForBoundMargins(Bound bounds, int leftPadding, int topPadding, int rightPadding,
                                             int bottomPadding) {
        // A null bound gives level 0.
        if (bounds == null)
            return 0;

        // Starts from the orientation-corrected view size and subtracts the given paddings, not
        // the stored margins.
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();

        viewHeight = viewHeight - topPadding
                - bottomPadding;

        viewWidth = viewWidth - leftPadding - rightPadding;
        return computeZoomForExtent(bounds, viewWidth, viewHeight);
    }

    public double computeZoomForExtent(Bound bounds, int viewW, int viewH) {
        // Spans are absolute differences narrowed to float, so the bound's min/max order does not
        // matter.
        float w = (Math.abs(bounds.getMaxX() - bounds.getMinX()));
        float h = (Math.abs(bounds.getMaxY() - bounds.getMinY()));

        double levelW = computeZoomLevel(w, viewW);

        double levelH = computeZoomLevel(h, viewH);

        // The lower of the two levels is chosen so that the larger relative span still fits, e.g.
        // 14.2 for width and 13.6 for height gives 13.6.
        double levelMin = Math.min(levelW, levelH);

        double levelActual = levelMin;

        return levelActual;
    }

    /**
     * 计算符合设定的地图级别 参数：@param bounds 指定范围,墨卡托坐标 返回值：级别
     */
    public double computeZoomForBound(Bound bounds) {
        if (bounds == null)
            return 0;

        // Same as computeZoomForBoundMargins but using the stored margins as padding.
        int viewWidth = getViewWidth();
        int viewHeight = getViewHeight();
        viewWidth = viewWidth - marginLeft
                - marginRight;
        viewHeight = viewHeight - marginTop
                - marginBottom;
        return computeZoomForExtent(bounds, viewWidth, viewHeight);
    }

    /**
     * 锁定当前城市，不会触发切换 参数：@param cityName 城市名
     */
    public void setCity(String cityName) {
        mapView.setECity(cityName);
    }

    /**
     * 将坐标转换为屏幕坐标 参数：@param geo 坐标 返回值：屏幕坐标
     */
    public Pixel geoToScreen(Coordinate geo) {
        // Returns null when there is no camera; otherwise the camera's screen pixel for the
        // coordinate.
        if (camera == null)
            return null;
        return camera.rayScreen(geo);
    }

    /**
     * 设置定位点的范围
     */
    public void setCircleRadius(float rediosMeter) {
        // While accuracyCircleVisible is false, the radius sent is 0 whatever the caller passes;
        // the marker is then asked to show.
        gpsView.setCircleRediosGeo(accuracyCircleVisible ? rediosMeter : 0);
        refreshPointView(true);
    }

    /**
     * 移动到指定经纬度
     */
    public void moveGpsTo(Coordinate enginCoord) {
        Logger2.debug(logTag, "moveGpsTo coor:" + enginCoord);
        // Uses the shared animDuration; moveGps may still zero it while the app is paused.
        moveGps(enginCoord, true, animDuration);
        refreshPointView(true);// 移动后立即刷新定位点
    }

    /**
     * 移动到指定经纬度
     */
    public void moveGps(Coordinate enginLoc, boolean smooth, int animDurationLocal) {
        // The smooth parameter does not affect the call; only the duration does, and it drops to 0
        // while appState reports the app as paused.
        int time = animDurationLocal;
        if (appState != null && appState.isAppPaused()) {
            time = 0;
        }
        gpsView.moveTo(enginLoc, time);
    }

    /**
     * 以该锚点为中心放大缩小（像素坐标）
     */
    public void setZoomCenter2(double x, double y) {
        try {
            // Coordinates are truncated to whole pixels, e.g. 540.9 becomes 540; a native link
            // failure is printed and swallowed.
            mapView.getGesture().setZoomCenter((int) x, (int) y);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
    }

    /**
     * 3d content setZoomCenter
     *
     *
     */
    public void setZoomCenterEnabled(boolean b) {
        mapView.getGesture().setEnableZoomCenter(b);
    }

    /**
     * 获取当前地图可视范围 返回值：地图可见矩形
     */
    public Bound getViewBound() {
        // Rays from the four corners of the view, with the top edge moved down by the sky box
        // height, give ground points whose axis-aligned box is returned.
        Bound bd = new Bound();
        int w = getViewWidth();
        int h = getViewHeight();
        // Starting the top rays at this row keeps sky pixels, which have no ground under them, out
        // of the bound.
        int skyHeight = getSkyBoxHeight();

        List<Coordinate> coords = new ArrayList<Coordinate>();
        coords.add(pixelToGround(new Pixel(0, skyHeight)));
        coords.add(pixelToGround(new Pixel(w, skyHeight)));
        coords.add(pixelToGround(new Pixel(w, h)));
        coords.add(pixelToGround(new Pixel(0, h)));

        // The first corner seeds min and max, so the box always covers all four points even when
        // the view is rotated or tilted.
        float minX = 0, maxX = 0, minY = 0, maxY = 0;
        boolean first = true;
        for (Coordinate item : coords) {
            float x = (float) item.getX();
            float y = (float) item.getY();

            if (first == true) {
                minX = x;
                maxX = minX;
                minY = y;
                maxY = minY;

                first = false;
                continue;
            }

            if (x < minX) {
                minX = x;
            }
            if (y < minY) {
                minY = y;
            }
            if (x > maxX) {
                maxX = x;
            }
            if (y > maxY) {
                maxY = y;
            }
        }
        bd.setMinX(minX);
        bd.setMaxX(maxX);
        bd.setMinY(minY);
        bd.setMaxY(maxY);
        return bd;
    }

    /**
     * 获取上下边距之间的范围 返回值：地图可见矩形
     */
    public Bound getVisibleBound(int marginBottmoOfView, int marginTopOfView) {
        // X extents come from the full view bound; only the Y extents are replaced below.
        Bound bd = getViewBound();

        int h = getMarginTop();
        int bb = getMarginBottom();

        // A first argument of 0 or less falls back to the stored top margin, e.g. 0 with marginTop
        // 100 uses row 100.
        int marginTop = marginBottmoOfView <= 0 ? h : marginBottmoOfView;

        // The stored bottom margin is subtracted from the second argument, e.g. 1920 with
        // marginBottom 200 gives row 1720.
        marginTopOfView = marginTopOfView - bb;

        Pixel ltPixel = new Pixel(0, marginTop);

        Coordinate lt = pixelToGround(ltPixel);

        Pixel lbPixel = new Pixel(0, marginTopOfView);

        Coordinate lb = pixelToGround(lbPixel);

        // Both rays are cast at x = 0; the top row's ground Y becomes maxY and the lower row's
        // becomes minY.
        bd.setMinY((float) lb.getY());
        bd.setMaxY((float) lt.getY());
        bd.setMinX(bd.getMinX());
        bd.setMaxX(bd.getMaxX());

        return bd;
    }

    /**
     * 获取左边范围 返回值：左边地图可见矩形
     */
    public Bound getHorizontalBound(int marginRightOfView) {
        Bound bd = getViewBound();

        // The new minX is the ground X at screen column marginLeft minus the argument, e.g. 300
        // and 50 give column 250, on row 0.
        int r = getMarginLeft() - marginRightOfView;

        Pixel lbPixel = new Pixel(r, 0);
        Coordinate lb = pixelToGround(lbPixel);
        bd.setMinX((float) lb.getX());
        bd.setMaxX(bd.getMaxX());
        bd.setMinY(bd.getMinY());
        bd.setMaxY(bd.getMaxY());

        return bd;
    }

    /**
     * 获取地图当前级别 返回值：当前级别
     */
    public double getCurrentLayer() {
        // The camera's fractional level, unlike getZoom, which truncates the view's zoom to int.
        return this.camera.getCurrentLayer();
    }

    public int getZoom() {
        return (int) mapView.getZoom();
    }

    /**
     * 设置最大缩放级别 参数：@param max 最大缩放级别
     */
    public void setZoomMax(int max) {
        // The limits are the same ones that computeZoomLevel clamps to; the getters truncate them
        // to int.
        camera.setZoomMax(max);
    }

    /**
     * 获取最大缩放级别
     */
    public int getZoomMax() {
        return (int) camera.getZoomMax();
    }

    /**
     * 设置最小缩放级别 参数：@param min 最小缩放级别
     */
    public void setZoomMin(int min) {
        camera.setZoomMin(min);
    }

    /**
     * 获取最小缩放级别
     */
    public int getZoomMin() {
        return (int) camera.getZoomMin();
    }

    public void layoutScaleBarParams(RelativeLayout.LayoutParams params, boolean animFlag) {
        // Both branches subtract 8dp from the passed params in place, so reusing the same params
        // object lowers the margin again on each call.
        if (scaleBar != null) { // iso高度调整
            params.bottomMargin -= TextViewUtils.dipToPx(context, 8.0F);
            scaleBar.setLogoLayoutParam(params, animFlag);
        } else {
            // android高度调整
            params.bottomMargin -= TextViewUtils.dipToPx(context, 8.0F);
            mapView.setScaleBarLayoutParam(params, animFlag);
        }
    }

    /**
     * scale bar 边距
     */
    public void setScaleBarPadding(int left, int top, int right, int bottom) {
        if (scaleBar != null) { // iso高度调整
            scaleBar.setPadding(left, top, right, bottom);
        } else {
            // android高度调整
            mapView.getUISettings().getScaleBar().setPadding(left, top, right, bottom);
        }
    }

    /**
     * 是否显示比例尺
     */
    public void setScaleBarVisible(boolean b) {
        if (scaleBar != null) { // iso高度调整
            scaleBar.setVisibility(b ? View.VISIBLE : View.GONE);
        } else {
            // android高度调整
            mapView.getUISettings().getScaleBar().setVisibility(b ? View.VISIBLE : View.GONE);
        }
    }

    public void setSize(int w, int h) {
        mapView.setSize(w, h);
    }

    /**
     * scalebar width
     */
    public int getScaleBarWidth() {
        // Zoom 18 gives 792; any other zoom gives 728 minus the zoom, e.g. 15 gives 713.
        int zoom = (int) mapView.getZoom();
        if (zoom == 18) {
            return 792;// 800 * 99%
        } else {
            return 728 - zoom;
        }

    }

    /**
     * new scalebar width
     */

    public int getNextScaleBarWidth() {

        // Gives the width for one level above the current zoom: 17 gives 792 like 18, and 15 gives
        // 712.
        int zoom = (int) mapView.getZoom();
        if (zoom == 18) {
            return 792;// 800 * 99%
        } else {
            zoom = zoom + 1;
            if (zoom == 18) {
                return 792;
            }
            return 728 - zoom;
        }

    }

    /**
     * 显示缩放级别的瓦片的geo宽度 参数：@param level 层级 返回值：geo宽度
     */
    public float getTileGeoWidth(int level) {
        // Same result as getTileGeoWidthAtLevel; both ask the camera for the level's tile width.
        return (float) camera.getTileGeoWidthForLevel(level);
    }

    /**
     * 获取指定级别瓦片的geo宽度
     */
    public float getTileGeoWidthAtLevel(int level) {
        return (float) camera.getTileGeoWidthForLevel(level);
    }

    public boolean isPointSuppressed() {
        return pointSuppressed;
    }

    /**
     * 刷新定位点显示
     */
    public void refreshPointView(boolean visable) {

        // Suppression overrides the requested visibility, so a suppressed marker stays hidden even
        // for visible true.
        if (isPointSuppressed()) {
            gpsView.setPointViewVisable(false);
        } else {
            gpsView.setPointViewVisable(visable);
        }
        // 不显示时同步关闭定位圈
        if (!visable) {
            // The circle is zeroed when hiding but not restored when showing again;
            // setCircleRadius has to be called after a later refreshPointView(true).
            gpsView.setCircleRediosGeo(0);
        }
    }

    /**
     * 设置定位点的填充色 参数：@param color 圆填充色
     */
    public void setCircleFillColor(int color) {
        gpsView.setCircleFillColor(color);
    }

    /**
     * 获取定位点显示状态 参数：@return 定位点是否正在显示
     */
    public int getPointViewVisibility() {
        // A hidden marker reports INVISIBLE, never GONE.
        return gpsView.isPointViewVisable() ? View.VISIBLE : View.INVISIBLE;
    }

    /**
     * 设置定位点图片--2d
     */
    public void setPointBitmap(Bitmap bmp) {
        // The same bitmap reference is not sent again. The field is updated before the engine
        // call and cleared if that call runs out of memory, so a retry with the same bitmap is sent.
        if (bmp != pointBitmap) {
            pointBitmap = bmp;
            try {
                // A null bitmap is stored but nothing is sent to the GPS view.
                if (pointBitmap != null) {
                    gpsView.setPointView(pointBitmap);
                }
            } catch (UnsatisfiedLinkError e) {
                // On a link failure the field keeps the new bitmap, so the same bitmap is not
                // retried.
                if (Global.logEnabled) {
                    e.printStackTrace();
                }
            } catch (java.lang.OutOfMemoryError e) {
                pointBitmap = null;
                if (Global.logEnabled) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置定位点是否显示方向--3d 参数：@param visible 是否显示方向
     */
    public void setDirectionVisible(boolean visible) {
        // Show requests always reach the GPS view. Hide requests are ignored while
        // directionSuppressed is set or the location mode is 1 or 3; otherwise the arc radius is
        // zeroed before hiding.
        if (!visible) {
            if (directionSuppressed
                    || getLocationMode() == 3) {
                return;
            }
            if (getLocationMode() == 1) {
                return;
            }
            setIndicatorArcRadius(0);
        }

        gpsView.setDirectionViewVisable(visible);
    }

    /**
     * 设置方向角
     */
    public void setDirectionBitmap(int resId) {
        // If the bitmap cannot be loaded (null), the current direction image is left as it was.
        Bitmap bmp = DrawableBitmapUtils.loadBitmap(context,
                resId);
        if (bmp != null) {
            gpsView.setDirectionView(bmp);
        }
    }

    /**
     * 设置方向角圆弧半径
     */
    public void setIndicatorArcRadius(float radios) {
        gpsView.setIndicatorArcRadius(radios);
    }

    /**
     * 判断指定位置是否在地图可视区域 参数：@param location 指定位置，为空时返回false
     */
    public boolean isInMapView(LocationInfo location) {
        if (location != null) {
            // 获取定位点坐标
            Coordinate geoCoord = location.getLocation();

            // 将当前定位点转为屏幕像素点
            Pixel screenCoord = geoToScreen(geoCoord);
            // geoToScreen returns null without a camera, so this needs the camera present.
            double screenX = screenCoord.getX();
            double screenY = screenCoord.getY();

            int viewWidth = getViewWidth();
            int viewHeight = getViewHeight();
            // The bounds are strict and use the orientation-corrected view size without margins,
            // e.g. a point at x = 0 or at x equal to the width counts as outside.
            if (screenX > 0 && screenX < viewWidth && screenY > 0 && screenY < viewHeight) {
                return true;
            }
        }
        return false;
    }

    public Pixel getUpperQuarterPixel() {
        // 取上1/4个中心点像素 可用区域宽度
        int availbleWith = mapView.getWidth() - marginLeft
                - marginRight;
        // 可用区域的高度
        int availbleHeight = mapView.getHeight() - marginTop
                - marginBottom;
        // 中心点像素
        Pixel center = new Pixel(marginLeft + availbleWith / 2, marginTop
                + availbleHeight * 1 / 4);
        // With a 1080x1920 view, top margin 200 and other margins 0, the available height is 1720,
        // giving (540, 200 + 430) = (540, 630).
        return center;
    }

    public Pixel getLowerQuarterPixel() {
        // 取下3/4个中心点像素 可用区域宽度
        int availbleWith = mapView.getWidth() - marginLeft
                - marginRight;
        // 可用区域的高度
        int availbleHeight = mapView.getHeight() - marginTop
                - marginBottom;
        // 中心点像素
        Pixel center = new Pixel(marginLeft + availbleWith / 2, marginTop
                + availbleHeight * 3 / 4);
        // The multiply happens before the integer divide; the same 1080x1920 view with top margin
        // 200 gives 1720 * 3 / 4 = 1290, so (540, 1490).
        return center;
    }

    /**
     * 获取中心点像素坐标
     */
    public Pixel getCenterPixel() {
        // 可用区域宽度
        int availbleWith = mapView.getWidth() - marginLeft
                - marginRight;
        // 可用区域的高度
        int availbleHeight = mapView.getHeight() - marginTop
                - marginBottom;
        // 中心点像素
        Pixel center = new Pixel(marginLeft + availbleWith / 2, marginTop + availbleHeight / 2);
        // Integer division truncates odd sizes, e.g. an available width of 1081 puts x at 540. The
        // earlier example gives (540, 1060).
        return center;
    }

    /**
     * 设置可用区域
     */
    public void setMargins(int left, int top, int right, int bottom) {
        // Values are stored as given, with no range check; negative margins widen the area beyond
        // the view.
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
    }

    public double computeZoomLevel(double span, double viewLength) {

        // The ratio of the max level's units per pixel to the units per pixel the span needs says
        // how many times coarser the map must be. For example, with max 18, 0.5 units per pixel at
        // 18, and a span of 1000 over 500 pixels: 0.5 / 2 = 0.25.
        double resolution = camera
                .getPixelGeoWidthForLevel(getZoomMax()) / (span / viewLength);

        // log2 of that ratio is the level offset below the max, e.g. log2(0.25) = -2, so level 18
        // - 2 = 16.
        double zoomLevel = (Math.log(resolution) / Math.log(2));
        zoomLevel = getZoomMax() + zoomLevel;

        // A zero span gives an infinite ratio and clamps to max, and a zero view length gives
        // ratio 0 and clamps to min. A negative view length yields NaN, which Math.max and
        // Math.min pass through.
        zoomLevel = Math.max(getZoomMin(), zoomLevel);// 不小于最小级别

        return Math.min(getZoomMax(), zoomLevel);// 不大于最大级别
    }

    public static float computeDistance(float x1, float y1, float x2, float y2) {
        // Narrows the double distance to float.
        return (float) DistanceCalculator.distanceMeters(x1, y1, x2, y2);
    }

    public static double computeDistanceD(double x1, double y1, double x2, double y2) {
        return DistanceCalculator.distanceMeters(x1, y1, x2, y2);
    }

    /**
     * 移动到指定经纬度
     */
    public void moveGpsTo(com.evrovan.map.mobile.geometry.Coordinate enginCoord) {
        // Only X and Y are copied; Z is dropped.
        moveGps(new Coordinate(enginCoord.getX(), enginCoord.getY()), true, animDuration);
        refreshPointView(true);// 移动后立即刷新定位点
    }

    /**
     * 获取天空盒高度
     */
    public int getSkyBoxHeight() {
        // The number of top pixel rows that getViewBound skips before casting ground rays.
        return mapView.getCamera().getSkyBoxHeight();
    }


    public void setTiltMode(boolean tilt, boolean smooth) {

        // A repeated state returns early, so the fps and spacing are not re-applied.
        if (tiltMode == tilt) {
            return;
        }

        try {
            // Tilted: fps 15 when smooth, else 11, with annotation spacing 2. Flat: fps 60 when
            // smooth, else 12, with spacing 1.
            if (tilt) {

                if (smooth) {
                    setFps(15);
                } else {
                    setFps(11);
                }

                setAnnotInterval(2);
            } else {

                if (smooth) {
                    setFps(60);
                } else {
                    setFps(12);
                }

                setAnnotInterval(1);
            }
            // Updated only after both engine calls succeed; a caught failure leaves the old state,
            // so the next call with the same value tries again.
            tiltMode = tilt;

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public boolean isRendering() {
        return rendering;
    }


    public void setRendering(boolean bRendering) {

        // While renderLocked is set, requests are dropped and neither the flag nor the engine
        // changes.
        if (renderLocked) {
            return;
        }
        // The flag is recorded before the engine call.
        this.rendering = bRendering;

        if (bRendering) {
            mapView.startRender();
        } else {
            mapView.stopRender();
        }

    }

    public void setBuildingEnabled(boolean b) {
        // Only gates later updateBuildingVisible calls; the current building visibility is not
        // changed here.
        buildingEnabled = b;
    }

    public void updateBuildingVisible(boolean b) {
        if (buildingEnabled) {
            Logger2.error(logTag, "setBuildingVisible:" + b);
            mapView.setBuildingVisible(b);
        }
    }

    /**
     * 设置地图模糊条颜色
     */
    public void setFuzzyBarColor(int color) {
        mapView.setFuzzyBarColor(color);
    }


    /**
     * 设置切图背景网格底纹颜色
     */
    public void setGridColor(int color) {
        mapView.setGridColor(color);
    }

    /**
     * 设置矢量化style
     */
    public void setGeoStyleDataSource(String path) {
        mapView.setGeoStyleDataSource(path);
    }


    /**
     * 设置地图遮盖颜色
     */
    public void setOverlayMask(int color) {
        // Goes to the UI settings' mask colour through setOverlayMaskColor.
        setOverlayMaskColor(color);
    }


    /**
     * 设置地图缩放层级
     */
    public void setZoom(int i) {
        mapView.setZoom(i);
    }


    /**
     * 获取覆盖物图层
     */
    public OverlayLayer getOverlayLayer() {
        return mapView.getOverlayLayer();
    }

    public AnnotationView createAnnotationView() {
        // Creates a new view on each call; getAnnotationView does the same, so repeated calls do
        // not return one shared instance.
        return new AnnotationView(mapView,
                context);
    }

    public void setRouteLine(OverLine line,
                             MapView.RouteSegment[] routeSegments) {
        mapView.setRouteLine(line,
                routeSegments);
    }

    /**
     * 设置地图遮盖颜色
     */
    public void setOverlayMaskColor(int color) {
        mapView.getUISettings().setOverlayMaskColor(color);
    }

    private int getLocationMode() {
        // Mode 0 is reported when there is no tracker.
        int mode = 0;
        if (locationTracker != null) {
            mode = locationTracker.getMode();
        }
        return mode;
    }

    /**
     * 定位模式是否为1或3（导航类模式）
     */
    private boolean isNavigationMode() {
        // Modes 1 and 3 count as navigation; zoomAt and setDirectionVisible branch on them.
        int mode = getLocationMode();
        return mode == 1
                || mode == 3;

    }

    public UISettings getUISettings() {
        return mapView.getUISettings();
    }

    public void setMapClearColor(int color) {
        mapView.setMapClearColor(color);
    }

    public MapView getMapView() {
        return mapView;
    }

    public void release() {
        // The engine view is destroyed and nulled; controller, camera and GPS view fields keep
        // their references.
        if (mapView != null) {
            mapView.destory();
            mapView = null;
        }

        context = null;

        // The bitmap last given to setPointBitmap is recycled here, so callers must not draw with
        // it after release().
        if (pointBitmap != null && pointBitmap.isRecycled() == false) {
            pointBitmap.recycle();
        }
    }

    public void setMarginByIndex(int index, int margin) {
        // Index 1 is left, 2 top, 3 right and 4 bottom; any other index, including 0, is ignored.
        if (index == 1) {
            marginLeft = margin;
        } else if (index == 2) {
            marginTop = margin;
        } else if (index == 3) {
            marginRight = margin;
        } else if (index == 4) {
            marginBottom = margin;
        }

    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isFollowingInMainPage() {

        // False without appState; otherwise whatever the service reports.
        return appState != null ? appState.isInMainPageAndFollowMode() : false;
    }

    public void setAppState(SpeechService serviceState) {
        appState = serviceState;

    }

    /**
     * @param options the end point options to set
     */
    public void setEndPointOptions(EndPointConOptions options) {
        // Skipped when there is no GPS view.
        if (gpsView != null) {
            gpsView.setEndPointConnParameter(options);
        }
    }

    /**
     * @param animDuration the animDuration to set
     */
    public static void setAnimDuration(int animDuration) {
        // Static, so the new duration applies to every wrapper.
        MapWrapper.animDuration = animDuration;
    }


    /**
     * Set by the init callback registered in the constructor.
     */
    private boolean mapInited = false;
    /**
     * Mirrors only setStreetMapEnable; calling setStreetMapEnabled directly leaves it unchanged.
     */
    private boolean streetMode = false;
    private int mapDisplayValue = 0;
    /**
     * Children hidden by setOverlaysHidden(true), remembered so that only they are shown again.
     */
    private final List<View> hiddenOverlayViews = new ArrayList<View>();

    public MapView getEngineMapView() {
        return mapView;
    }

    public AnnotationView getAnnotationView() {
        return createAnnotationView();
    }

    public boolean isMapInited() {
        return mapInited;
    }

    public void setMapInited(boolean inited) {
        mapInited = inited;
    }

    public void startOrStopRender(boolean render) {
        setRendering(render);
    }

    public int getMapW() {
        return getViewWidth();
    }

    public int getMapH() {
        return getViewHeight();
    }

    /**
     * -1 goes back to the measured width.
     */
    public void setMapW(int width) {
        // Passing -1 returns to measured sizes.
        overrideWidth = width;
    }

    public void setMapH(int height) {
        overrideHeight = height;
    }

    public void setEnginMapSize(int width, int height) {
        setSize(width, height);
    }

    /**
     * setMargin, setMapMargins, setMapPadding, setSceneContentRect, setPadding and setBoundPadding
     * all overwrite the same four fields as setMargins.
     */
    public void setMargin(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }

    public void setMapMargins(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }

    public void updateMargin(int index, int margin) {
        setMarginByIndex(index, margin);
    }

    /**
     * Goes to the custom scale bar when one is set, otherwise to the engine's bar.
     */
    public void setLogoPadding(int left, int top, int right, int bottom) {
        setScaleBarPadding(left, top, right, bottom);
    }

    /**
     * Shares layoutScaleBarParams' in-place 8dp reduction of params.bottomMargin.
     */
    public void setLogoLayoutParam(RelativeLayout.LayoutParams params, boolean animFlag) {
        layoutScaleBarParams(params, animFlag);
    }

    public void setRateVisible(boolean visible) {
        setScaleBarVisible(visible);
    }

    public Pixel getCenterPix() {
        return getCenterPixel();
    }

    /**
     * The anchor three quarters down the available area, where the location sits while driving.
     */
    public Pixel get3in4Pix() {
        return getLowerQuarterPixel();
    }

    public Coordinate getMapCenter() {
        return getScreenCenter2();
    }

    public Coordinate getMapScreenCenter() {
        return getScreenCenter2();
    }

    public Coordinate rayGround(Pixel pixel) {
        return pixelToGround(pixel);
    }

    public Pixel rayScreen(Coordinate coord) {
        return geoToScreen(coord);
    }

    public Bound getBound() {
        return getViewBound();
    }

    public boolean isLocInScreen(LocationInfo location) {
        return isInMapView(location);
    }

    /**
     * Map units covered by one pixel at the given level.
     */
    public double getMerCatorPerPix(int level) {
        // The value computeZoomLevel takes at the max level.
        return camera.getPixelGeoWidthForLevel(level);
    }

    public float getTileGeoOriWidth(int level) {
        return getTileGeoWidthAtLevel(level);
    }

    /**
     * Tiles are square.
     */
    public float getTileGeoOriHeight(int level) {
        return getTileGeoWidthAtLevel(level);
    }

    public double getCameraLayer() {
        return getCurrentLayer();
    }

    /**
     * The whole level whose tiles are shown; while the map sits between two levels the lower
     * layer is the one below it.
     */
    public int getCurrentLayerId() {
        // For example, level 14.3 gives 15 here and 14 from getLowerLayerId; at exactly 14.0 both
        // give 14.
        return (int) Math.ceil(getCurrentLayer());
    }

    public int getLowerLayerId() {
        return (int) Math.floor(getCurrentLayer());
    }

    public double calculateLevel(double span, int viewLength) {
        return computeZoomLevel(span, viewLength);
    }

    public double getLevelByBound(Bound bound) {
        return computeZoomForBound(bound);
    }

    /**
     * Uses the caller's size as given, with no margins subtracted.
     */
    public double getLevelByBound(Bound bound, int viewWidth, int viewHeight) {
        return computeZoomForExtent(bound, viewWidth, viewHeight);
    }

    public double getLevelByBound(Bound bound, int left, int top, int right, int bottom) {
        return computeZoomForBoundMargins(bound, left, top, right, bottom);
    }

    /**
     * Zooms about the centre of the available area.
     */
    public void zoomTo(int level, boolean smooth, long duration, int vector,
                       MapController.AnimationListener listener) {
        // The int level widens to double; a negative vector drops the listener in zoomTo.
        zoomTo(level, getCenterPixel(), smooth, duration, vector, listener);
    }

    public void zoom(boolean zoomIn, LocationInfo location) {
        // Anchor choice depends on the location mode and follow state; see zoomAt.
        zoomAt(zoomIn, location);
    }

    public void zoomInCenter() {
        zoomIn();
    }

    public void zoomOutCenter() {
        zoomOut();
    }

    public void setEnableGestureZoomCenter(boolean enable) {
        setZoomCenterEnabled(enable);
    }

    public void setGestureZoonCenter(double x, double y) {
        setZoomCenter2(x, y);
    }

    public void moveTo(com.evrovan.map.mobile.geometry.Coordinate target, Pixel anchor, boolean smooth) {
        // Uses the shared animDuration and keeps Z.
        moveToSmooth(target, anchor, smooth);
    }

    /**
     * Shifts the map by a vector in map units, without animation.
     */
    public void moveCamera(double dx, double dy) {
        // The anchor is the raw view centre, not the margin-inset centre.
        Pixel anchor = new Pixel(mapView.getWidth() / 2, mapView.getHeight() / 2);
        Coordinate center = pixelToGround(anchor);
        // The new centre is the ground point under the view centre plus the vector, e.g. (1000,
        // 2000) with dx 50 and dy 0 gives (1050, 2000), applied at once.
        mapController.moveTo(new Coordinate(center.getX() + dx, center.getY() + dy), anchor, false, 0);
    }

    public void moveAndRotateMap(LocationInfo location, Pixel anchor, float rotate, long duration) {
        moveAndRotateTo(location, anchor, rotate, duration);
    }

    public void rotateMap(double angle, boolean smooth, boolean force, long duration) {
        // Rotates about the available-area centre.
        rotateZTo(angle, getCenterPixel(), smooth, force, duration);
    }

    public void rotateMap(double angle, Pixel anchor, boolean smooth, boolean force, long duration) {
        rotateZTo(angle, anchor, smooth, force, duration);
    }

    public float getMapRotate() {
        return getRotateZ2();
    }

    public double getRotateX() {
        return getRotateX2();
    }

    public void setEnableRotateX(boolean enable) {
        // Maps to the 'x' branch of setRotateAxisEnabled.
        setRotateAxisEnabled('x', enable);
    }

    /**
     * Tilts the map as far as the engine allows, or back to flat.
     */
    public void skewMap(boolean skew) {
        skewMapToLevel(skew, getCenterPixel(), -1);
    }

    public void skewMapToLevel(boolean skew, int level) {
        skewMapToLevel(skew, getCenterPixel(), level);
    }

    /**
     * A negative level keeps the current zoom.
     */
    public void skewMapToLevel(boolean skew, Pixel anchor, int level) {
        // A level of 0 or more is zoomed to first, then the tilt animates; both use animDuration.
        if (level >= 0) {
            zoomToLevel(level, anchor, true, animDuration, -1, null);
        }
        // Tilting uses the camera's maximum tilt; untilting goes to 0.
        rotateXTo(skew ? camera.getRotateXMax() : 0, anchor, true, animDuration);
    }

    public void resetTo2DMap(boolean smooth) {
        // Animates over animDuration when smooth, else snaps with duration 0.
        rotateXTo(0, getCenterPixel(), smooth, smooth ? animDuration : 0);
    }

    /**
     * A caller that drives the camera itself holds the engine's own timer between these two
     * calls.
     */
    public void occupyBefore() {
        // Static controller calls, so the pause affects the engine's timer for every wrapper until
        // occupyAfter resumes it.
        MapController.pauseDefaultTimer();
    }

    public void occupyAfter() {
        MapController.resumeDefaultTimer();
    }

    public void setLayerVisibleState(int layers) {
        applyLayerMask(layers);
    }

    public boolean isStreetMode() {
        return streetMode;
    }

    public void setStreetMapEnable(boolean enable) {
        // Updates the flag read by isStreetMode before forwarding to the engine.
        streetMode = enable;
        setStreetMapEnabled(enable);
    }

    public void setBuildingVisible(boolean visible) {
        // Still dropped while buildingEnabled is false.
        updateBuildingVisible(visible);
    }

    public void setECityInfo(String city) {
        setCity(city);
    }

    /**
     * The user's choice of map display while navigating, kept for the settings pages.
     */
    public int getMapDisplayValue() {
        return mapDisplayValue;
    }

    public void setMapDisplayValue(int value) {
        mapDisplayValue = value;
    }

    /**
     * Hides the widgets laid over the map (scale bar, compass, popups) and shows again those it
     * hid.
     */
    public void setOverlaysHidden(boolean hidden) {
        if (hidden) {
            // The GL surface is skipped, and only children visible at this moment are hidden and
            // remembered. Children that were already hidden stay hidden after restore, and a
            // second hide call adds no duplicates.
            for (int i = 0; i < mapView.getChildCount(); i++) {
                View child = mapView.getChildAt(i);
                if (child != mapView.getGLSurfaceView() && child.getVisibility() == View.VISIBLE) {
                    child.setVisibility(View.INVISIBLE);
                    hiddenOverlayViews.add(child);
                }
            }
        } else {
            // Shows exactly the remembered children and clears the list, so a restore without a
            // prior hide does nothing.
            for (View child : hiddenOverlayViews) {
                child.setVisibility(View.VISIBLE);
            }
            hiddenOverlayViews.clear();
        }
    }

    public void setDrawMask(int color) {
        setOverlayMask(color);
    }

    public int getGpsVisibility() {
        return getPointViewVisibility();
    }

    public void setGpsVisibility(boolean visible) {
        // Subject to suppression, and hiding also zeroes the accuracy circle.
        refreshPointView(visible);
    }

    public boolean isHideGpsView() {
        return isPointSuppressed();
    }

    public void setGpsImg(Bitmap bitmap) {
        setPointBitmap(bitmap);
    }

    public void setGpsDirectionImg(int resId) {
        setDirectionBitmap(resId);
    }

    public void setGpsDirectionVisibility(boolean visible) {
        setDirectionVisible(visible);
    }

    public void setGpsAccuracy(float meters) {
        setCircleRadius(meters);
    }

    public void moveGps(com.evrovan.map.mobile.geometry.Coordinate coord, int duration) {
        // Z is dropped; the smooth flag passed on has no effect in moveGps.
        moveGps(new Coordinate(coord.getX(), coord.getY()), true, duration);
    }

    /**
     * Moves the marker over the time between two fixes, so that it glides at the car's speed.
     */
    public void moveGpsToConstantSpeed(com.evrovan.map.mobile.geometry.Coordinate coord) {
        // The duration is ANIM_TIME_INTERAL_DEFAULT narrowed to int, and moveGps still zeroes it
        // while the app is paused.
        moveGps(coord, (int) ANIM_TIME_INTERAL_DEFAULT);
    }

    public void rotateGps(float rotate) {
        rotateTo(rotate);
    }

    public void rotateGps(float rotate, long duration) {
        // Unlike rotateTo, this keeps the given duration even while the app is paused.
        gpsView.rotateTo(rotate, true, duration);
        refreshPointView(true);
    }

    public boolean isInNavModeMainPage() {
        return isFollowingInMainPage();
    }


    /**
     * Starts true; while false, setCircleRadius sends 0.
     */
    private boolean accuracyCircleVisible = true;

    public static float getDistance(float x1, float y1, float x2, float y2) {
        return computeDistance(x1, y1, x2, y2);
    }

    public double computeZoomForSpan(float span, int viewLength) {
        return computeZoomLevel(span, viewLength);
    }

    public Pixel getCenter() {
        return getCenterPixel();
    }

    public Pixel getScreenCenter() {
        return getCenterPixel();
    }

    public int getWidth() {
        return getMapWidth();
    }

    public int getHeight() {
        return getMapHeight();
    }

    public int getZoomLevel() {
        return getZoom();
    }

    public void setZoomLevel(int level) {
        setZoom(level);
    }

    public void setMinZoomLevel(int level) {
        setZoomMin(level);
    }

    public double getLevelForBound(Bound bound) {
        return computeZoomForBound(bound);
    }

    public double getZoomLevelForBound(Bound bound, int left, int top, int right, int bottom) {
        return computeZoomForBoundMargins(bound, left, top, right, bottom);
    }

    public double getSkewAngle() {
        return getRotateX2();
    }

    public void set3DView(boolean skew) {
        skewMap(skew);
    }

    public boolean isLayerShown(int layer) {
        return isLayerVisible(layer);
    }

    public boolean isMapModeOn(int layer) {
        return isLayerVisible(layer);
    }

    public boolean isMapInitOver() {
        return isMapInited();
    }

    public void setMapLayers(int layers) {
        applyLayerMask(layers);
    }

    /**
     * The view mode is the set of layers to show, such as 9 for the map with traffic.
     */
    public void setViewMode(int mode) {
        // Goes through applyLayerMask, so bit 0x1 follows isLayerBitSet's special rule.
        applyLayerMask(mode);
    }

    /**
     * A hidden accuracy circle stays hidden whatever accuracy is set later.
     */
    public void setAccuracyCircleVisible(boolean visible) {
        accuracyCircleVisible = visible;
        // Turning it back on does not restore a radius; the next setCircleRadius call does.
        if (!visible) {
            gpsView.setCircleRediosGeo(0);
        }
    }

    /**
     * Whether the map turns with the heading; anchor and vector are kept for the callers of
     * the animated form and not used.
     */
    public void setHeadingFollow(boolean follow, Pixel anchor, int vector) {
        setAutoRotate(follow);
    }

    public void setLocationMode(boolean follow, Pixel anchor, int vector) {
        // follow true sets autoRotate, the opposite sense of setFollowing.
        setHeadingFollow(follow, anchor, vector);
    }

    public void moveToAnimated(com.evrovan.map.mobile.geometry.Coordinate target, Pixel anchor, boolean smooth,
                               long duration, int vector, MapController.AnimationListener listener) {
        moveTo(target, anchor, smooth, duration, vector, listener);
    }

    public double computeLevel(double span, double viewLength) {
        return computeZoomLevel(span, viewLength);
    }

    public boolean isTrafficEventEnabled() {
        return isTrafficEventVisible();
    }

    public void setTrafficEventEnabled(boolean enabled) {
        setTrafficEventVisible(enabled);
    }

    /**
     * The part of the view the map content is laid out in, given as margins.
     */
    public void setSceneContentRect(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }

    public void moveToGeometry(com.evrovan.map.mobile.geometry.Coordinate target, Pixel anchor, boolean smooth,
                               long duration, int vector, MapController.AnimationListener listener) {
        moveTo(target, anchor, smooth, duration, vector, listener);
    }

    public Pixel geoToScreen(com.evrovan.map.mobile.geometry.Coordinate geo) {
        // A null coordinate gives null; otherwise Z is dropped before projecting.
        return geo == null ? null : geoToScreen(new Coordinate(geo.getX(), geo.getY()));
    }

    /**
     * The widgets over the map hide while the HUD shows and come back when it hides.
     */
    public void setWidgetsVisible(boolean visible) {
        // Hides or restores the child widgets through setOverlaysHidden, leaving the GL surface
        // alone.
        setOverlaysHidden(!visible);
    }

    public void setLocationFollow(boolean follow, boolean smooth) {
        // Only the follow flag has an effect; smooth is not passed on.
        setLocationMode(follow, null, -1);
    }

    /**
     * Zooms to level about the centre of the available area; currentLevel is the level the
     * caller reads before the animation.
     */
    public void animateTo(int level, int currentLevel, boolean smooth, long duration, int vector,
                          MapController.AnimationListener listener) {
        zoomTo(level, getCenterPixel(), smooth, duration, vector, listener);
    }

    /**
     * Moves target to the centre of the available area, keeping the level.
     */
    public void animateTo(com.evrovan.map.mobile.geometry.Coordinate target, int level, boolean smooth,
                          long duration, int vector, MapController.AnimationListener listener) {
        // Anchors at the available-area centre; a negative vector is clamped to 0 by moveTo.
        moveTo(target, getCenterPixel(), smooth, duration, vector, listener);
    }

    /**
     * Keeps the last location as "x#~y#~z" in the store that CityPackDownloader reads (through
     * SysUtils.getDbProp) at the next start.
     */
    public void saveLocation(Coordinate location) {
        // For example, coordinates 12.5, 3.0 and 0.0 are stored as "12.5#~3.0#~0.0" using Java's
        // double formatting.
        KvStore.getInstance(context).putString(DBKeys.DB_KEY_LAST_LOCAL_COORD,
                location.getX() + "#~" + location.getY() + "#~" + location.getZ());
    }

    /**
     * The navigation map display mode (SettingsStore flags).
     */
    public void setMode(int mode) {
        setMapDisplayValue(mode);
    }

    public void setVisible(boolean visible) {
        // Hiding uses GONE, so the map also gives up its layout space.
        mapView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Following keeps the map north up; navigation turns it with the heading.
     */
    public void setFollowing(boolean following) {
        // setFollowing(true) clears autoRotate, whereas setLocationFollow(true) sets it.
        setAutoRotate(!following);
    }

    public void setLocked(boolean locked) {
        setMoveLocked(locked);
    }

    public boolean hasState(int layer) {
        // Engine layer visibility, not the caller-set layerFlags.
        return isLayerVisible(layer);
    }

    public void setState(int layers) {
        applyLayerMask(layers);
    }

    public int getLayerMask() {
        // Returns the engine flags masked with 0x3E, as computed in getLayerVisibleState.
        return getLayerVisibleState();
    }

    public void addGestureListener(MapGesture.IListener listener) {
        // Goes through addMapListener, so a gesture listener that also implements other listener
        // types is registered with those targets too.
        addMapListener(listener);
    }

    public void removeGestureListener(MapGesture.IListener listener) {
        removeMapListener(listener);
    }

    public double getFitLevel(Bound bound) {
        // Fits the bound inside the view after the stored margins are subtracted.
        return getLevelForBound(bound);
    }

    public void setPadding(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }

    public void setBoundPadding(int left, int top, int right, int bottom) {
        setMargins(left, top, right, bottom);
    }
}
