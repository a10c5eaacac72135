package com.evrovan.map.mapview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;

import com.evrovan.map.mobile.engine.core.MapView;
import com.evrovan.map.mobile.engine.core.NativeMapState;
import com.evrovan.map.mobile.engine.core.OverLine;
import com.evrovan.map.mobile.engine.core.OverPoint;
import com.evrovan.map.mobile.engine.core.Pixel;
import com.evrovan.map.mobile.engine.core.ShadowCamera;
import com.evrovan.map.mobile.engine.core.ShadowGpsView;
import com.evrovan.map.mobile.engine.core.ShadowMapController;
import com.evrovan.map.mobile.engine.core.ShadowMapView;
import com.evrovan.map.mobile.engine.core.ShadowOverlay;
import com.evrovan.map.mobile.engine.core.ShadowOverlayLayer;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A user's map operations, as the pages issue them through MapWrapperController, reach the engine
 * MapView and change its state: zoom, move, the location marker, a POI marker and a route line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.evrovan.map.mobile.engine"},
        shadows = {ShadowMapView.class, ShadowCamera.class, ShadowMapController.class, ShadowOverlay.class,
                ShadowOverlayLayer.class, ShadowGpsView.class})
public class MapWrapperControllerTest {

    @Test
    public void zoomMoveMarkerAndRouteReachTheMap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView mapView = new MapView(activity, "");
        mapView.setSize(800, 600);
        mapView.layout(0, 0, 800, 600);
        MapWrapper wrapper = new MapWrapper(mapView, activity);
        MapWrapperController ctrl = wrapper;
        MapViewOverLay.getInstance().attach(activity, wrapper);
        NativeMapState state = NativeMapState.get(mapView.getMapViewId());

        ctrl.zoomTo(12, false, 0, -1, null);
        ctrl.zoomInCenter();
        assertEquals(13, ctrl.getZoom());
        ctrl.zoomOutCenter();
        ctrl.zoomOutCenter();
        assertEquals(11.0, state.getZoom(), 1e-9);

        Coordinate beijing = new Coordinate(12958000f, 4825000f);
        ctrl.moveTo(beijing, ctrl.getCenterPix(), false, 0, -1, null);
        assertEquals(12958000, state.getCenterX(), 1);
        assertEquals(4825000, state.getCenterY(), 1);

        ctrl.moveGpsTo(beijing);
        ctrl.setGpsVisibility(true);
        assertTrue(state.isPointViewVisible());
        assertEquals(12958000, state.getGpsX(), 1);

        Bitmap icon = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        OverPoint poi = MapViewOverLay.getInstance().createBitmapPointAt(beijing, icon, 16, 32);
        MapViewOverLay.getInstance().addPoint(poi, 10, 1);
        assertEquals(1, wrapper.getOverlayLayer().getOverlaySize(10));
        Pixel onScreen = ctrl.rayScreen(poi.getCoord());
        assertEquals(400, onScreen.getX(), 1);
        assertEquals(300, onScreen.getY(), 1);

        LineString route = new LineString(2, new float[] {12958000f, 4825000f, 12959000f, 4826000f,
                12960000f, 4826500f});
        OverLine line = MapViewOverLay.getInstance().createLine(route, Arrays.asList(0, 0, 0));
        assertNotNull(line);
        MapViewOverLay.getInstance().addLineToLayer(line);
        assertEquals(1, wrapper.getOverlayLayer().getOverlaySize(5));
        assertEquals(2, wrapper.getOverlayLayer().getOverlaySize());
    }
}
