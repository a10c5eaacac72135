package com.evrovan.map.mapview;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.evrovan.map.mobile.engine.core.AnnotationView;
import com.evrovan.map.mobile.engine.core.Coordinate;
import com.evrovan.map.mobile.engine.core.MapController;
import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.engine.core.UISettings;
import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.location.LocationInfo;

/**
 * What the pages and services use of the map: camera moves, zoom, rotation and tilt, layers, the
 * location marker, margins and conversions between screen pixels and map coordinates. MapWrapper
 * implements it over the engine's MapView; SysUtils.getMapCtrl() hands out the main map's one.
 */
public interface MapWrapperController {

    /** Length of a camera animation, in milliseconds. */
    long ANIM_TIME = 500;
    /** Time between two location fixes, over which the marker and the map follow a move. */
    long ANIM_TIME_INTERAL_DEFAULT = 1000;

    /** Ground distance in metres between two Mercator points. */
    static float getDistance(float x1, float y1, float x2, float y2) {
        return MapWrapper.computeDistance(x1, y1, x2, y2);
    }

    // listeners and views
    void addMapListener(Object listener);

    MapView getMapView();

    MapView getEngineMapView();

    UISettings getUISettings();

    AnnotationView getAnnotationView();

    boolean isMapInited();

    void setMapInited(boolean inited);

    void startOrStopRender(boolean render);

    // size, margins and the scale bar
    int getMapW();

    int getMapH();

    void setMapW(int width);

    void setMapH(int height);

    void setEnginMapSize(int width, int height);

    void setMargin(int left, int top, int right, int bottom);

    void setMargins(int left, int top, int right, int bottom);

    void setMapMargins(int left, int top, int right, int bottom);

    void setMapPadding(int left, int top, int right, int bottom);

    void updateMargin(int index, int margin);

    void setLogoPadding(int left, int top, int right, int bottom);

    void setLogoLayoutParam(RelativeLayout.LayoutParams params, boolean animFlag);

    void setRateVisible(boolean visible);

    // conversions and the visible area
    Pixel getCenterPix();

    Pixel get3in4Pix();

    Coordinate getMapCenter();

    Coordinate getMapScreenCenter();

    Coordinate rayGround(Pixel pixel);

    Pixel rayScreen(Coordinate coord);

    Bound getBound();

    Bound getViewBound();

    boolean isLocInScreen(LocationInfo location);

    double getMerCatorPerPix(int level);

    float getTileGeoOriWidth(int level);

    float getTileGeoOriHeight(int level);

    // zoom
    int getZoom();

    void setZoom(int level);

    int getZoomMax();

    int getZoomMin();

    void setZoomMax(int max);

    void setZoomMin(int min);

    double getCameraLayer();

    int getCurrentLayerId();

    int getLowerLayerId();

    double calculateLevel(double span, int viewLength);

    double getLevelByBound(Bound bound);

    double getLevelByBound(Bound bound, int viewWidth, int viewHeight);

    double getLevelByBound(Bound bound, int left, int top, int right, int bottom);

    void zoomTo(double level, Pixel anchor, boolean smooth, long duration, int vector,
                MapController.AnimationListener listener);

    void zoomTo(int level, boolean smooth, long duration, int vector, MapController.AnimationListener listener);

    void zoomToBound(Bound bound, int viewWidth, int viewHeight, int marginLeft, int marginTop, int marginRight,
                     int marginBottom, int maxLevel, boolean smooth);

    void zoom(boolean zoomIn, LocationInfo location);

    void zoomInCenter();

    void zoomOutCenter();

    void setEnableGestureZoomCenter(boolean enable);

    void setGestureZoonCenter(double x, double y);

    // moving, rotating and tilting
    void setMapCenter(com.evrovan.map.mobile.geometry.Coordinate mercator);

    void moveTo(Coordinate target, Pixel anchor, boolean smooth, long duration, int vector,
                MapController.AnimationListener listener);

    void moveTo(com.evrovan.map.mobile.geometry.Coordinate target, Pixel anchor, boolean smooth, long duration,
                int vector, MapController.AnimationListener listener);

    void moveTo(com.evrovan.map.mobile.geometry.Coordinate target, Pixel anchor, boolean smooth);

    void moveCamera(double dx, double dy);

    void moveAndRotateMap(LocationInfo location, Pixel anchor, float rotate, long duration);

    void rotateMap(double angle, boolean smooth, boolean force, long duration);

    void rotateMap(double angle, Pixel anchor, boolean smooth, boolean force, long duration);

    float getMapRotate();

    double getRotateX();

    void setEnableRotateX(boolean enable);

    void skewMap(boolean skew);

    void skewMapToLevel(boolean skew, int level);

    void skewMapToLevel(boolean skew, Pixel anchor, int level);

    void resetTo2DMap(boolean smooth);

    void occupyBefore();

    void occupyAfter();

    // layers and colours
    boolean isLayerVisible(int layer);

    void setLayerVisible(int layer, boolean visible);

    int getLayerVisibleState();

    void setLayerVisibleState(int layers);

    boolean isTrafficEventVisible();

    void setTrafficEventVisible(boolean visible);

    boolean isStreetMode();

    void setStreetMapEnable(boolean enable);

    void setBuildingVisible(boolean visible);

    void setECityInfo(String city);

    int getMapDisplayValue();

    void setMapDisplayValue(int value);

    void setOverlaysHidden(boolean hidden);

    void setDrawMask(int color);

    void setMapClearColor(int color);

    void setGridColor(int color);

    void setFuzzyBarColor(int color);

    // the location marker
    int getGpsVisibility();

    void setGpsVisibility(boolean visible);

    boolean isHideGpsView();

    void setGpsImg(Bitmap bitmap);

    void setGpsDirectionImg(int resId);

    void setGpsDirectionVisibility(boolean visible);

    void setGpsAccuracy(float meters);

    void moveGpsTo(Coordinate coord);

    void moveGpsTo(com.evrovan.map.mobile.geometry.Coordinate coord);

    void moveGps(com.evrovan.map.mobile.geometry.Coordinate coord, int duration);

    void moveGpsToConstantSpeed(com.evrovan.map.mobile.geometry.Coordinate coord);

    void rotateGps(float rotate);

    void rotateGps(float rotate, long duration);

    boolean isInNavModeMainPage();
}
