package com.evrovan.map.mobile.engine.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera rules of MapController and Camera, and the overlay bookkeeping of OverlayLayer, run
 * against the shadows that stand in for libmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.evrovan.map.mobile.engine"},
        shadows = {ShadowMapView.class, ShadowCamera.class, ShadowMapController.class, ShadowOverlay.class,
                ShadowOverlayLayer.class})
public class MapEngineTest {
    private MapView mapView;
    private NativeMapState state;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mapView = new MapView(activity, "");
        mapView.setSize(800, 600);
        state = NativeMapState.get(mapView.getMapViewId());
    }

    @Test
    public void zoomStepsRoundTheCurrentLayerAndKeepTheAnchorOnItsGroundPoint() {
        Camera camera = mapView.getCamera();
        Pixel anchor = new Pixel(200, 150);
        mapView.getController().zoomTo(12.4, new Pixel(400, 300), false, 0);
        Coordinate underAnchor = camera.rayGround(anchor);

        assertTrue(mapView.getController().zoomIn(anchor, false, 0));
        assertEquals(13.0, camera.getZoom(), 1e-9);
        Pixel back = camera.rayScreen(underAnchor);
        assertEquals(200, back.getX(), 1e-6);
        assertEquals(150, back.getY(), 1e-6);

        mapView.getController().zoomTo(12.6, anchor, false, 0);
        mapView.getController().zoomOut(anchor, false, 0);
        assertEquals(12.0, camera.getZoom(), 1e-9);
        assertEquals(12, (int) mapView.getZoom());
    }

    @Test
    public void moveToPutsTheTargetUnderTheAnchorEvenWhenRotated() {
        Camera camera = mapView.getCamera();
        final List<Double> rotations = new ArrayList<Double>();
        camera.addListener(new Camera.CameraListener() {
            @Override
            public void onRotateZChanged(double rotate) {
                rotations.add(rotate);
            }
        });
        mapView.getController().rotateZTo(30, new Pixel(400, 300), false, false, 0);
        Coordinate target = new Coordinate(12958000, 4825000);

        mapView.getController().moveTo(target, new Pixel(400, 450), false, 0);

        Pixel p = camera.rayScreen(target);
        assertEquals(400, p.getX(), 1e-6);
        assertEquals(450, p.getY(), 1e-6);
        assertEquals(30, camera.getRotateZ(), 1e-9);
        assertEquals(1, rotations.size());
        Coordinate center = camera.getScreenCenter();
        assertEquals(center.getX(), state.getCenterX(), 1e-6);
    }

    @Test
    public void overlaysAreCountedPerLayerAndRemovedByArea() {
        OverlayLayer layer = mapView.getOverlayLayer();
        OverPoint near = new OverPoint(new Coordinate(100, 100), new Pixel(0.5, 1), null, null);
        OverPoint far = new OverPoint(new Coordinate(5000, 5000), new Pixel(0.5, 1), null, null);
        OverLine line = new OverLine(new float[] {0, 0, 0, 200, 50, 0, 400, 80, 0}, new int[] {0, 0, 0});
        layer.addOverlay(10, near);
        layer.addOverlay(10, far);
        layer.addOverlay(5, line);
        assertEquals(2, layer.getOverlaySize(10));
        assertEquals(3, layer.getOverlaySize());

        // The line's points are x,y,z triples, so its bound reaches x 400 and y 80 only.
        layer.removeOverlays(5, 300, 70, 500, 90);
        assertEquals(0, layer.getOverlaySize(5));
        assertFalse(line.isAdded());

        layer.removeOverlays(10, 0, 0, 1000, 1000);
        assertEquals(1, layer.getOverlaySize(10));
        List<Overlay> left = new ArrayList<Overlay>();
        layer.getOverlays(10, left);
        assertEquals(far, left.get(0));

        layer.removeOverlay(10, far);
        layer.removeOverlay(10, far);
        assertEquals(0, layer.getOverlaySize());
    }
}
