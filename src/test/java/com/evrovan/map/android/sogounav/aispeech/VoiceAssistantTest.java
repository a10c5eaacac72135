package com.evrovan.map.android.sogounav.aispeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.view.View;
import android.widget.FrameLayout;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.geometry.PreparedLineString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The voice assistant on the map: a map command it hears changes the map, and its answer is given back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class VoiceAssistantTest {
    @Test
    public void zoomCommandZoomsTheMap() {
        AppStart.toMap();
        int zoom = MapUtils.getMapController2().getZoom();

        String[] reply = SpeechHelper.handleVoiceCommand("放大地图", false);
        AppStart.idle(500);

        assertEquals(zoom + 1, MapUtils.getMapController2().getZoom());
        assertEquals("已为您放大地图。", reply[1]);
    }

    /** "增大音量" with the music already at its loudest: the spoken answer ([0]) says so. */
    @Test
    public void raiseVolumeAtMaximumSpeaksThatItIsAtMaximum() {
        MainActivity main = AppStart.toMap();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        AppStart.idle(2400); // past the 2.3 s the assistant waits between two commands

        String[] reply = SpeechHelper.handleVoiceCommand("增大音量", false);

        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("已经是最大音量。", reply[0]);
    }

    /** "导航去天安门", heard in a voice session: the dialogue server finds the POI, and a route to it is planned. */
    @Test
    public void navigateCommandPlansARouteToThePoi() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.gpsAt(116.39, 39.91);
        shadowOf(main.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        AISpeechController.getInstance().startListening(true);
        SpeechCtlManager.getInstance(main).sendMessage("导航去天安门");

        Page page = AppStart.waitForPage(main, RouteDriveDetailPage.class, 15000);
        assertTrue("top: " + page, page instanceof RouteDriveDetailPage);
        PreparedLineString line = RouteManager.getInstance().getDriveRouteState().getRouteList().get(0).getLineString();
        assertEquals(12958010, line.getCoordinate(line.size() - 1).getX(), 2);
        assertEquals(4853580, line.getCoordinate(line.size() - 1).getY(), 2);
    }

    /** The voice level wave, placed in a layout with no background and given a level, draws its rings and arcs. */
    @Test
    public void voiceWaveDrawsItsRingsAtALevel() {
        MainActivity main = AppStart.toMap();
        FrameLayout frame = new FrameLayout(main);
        CycleWave wave = new CycleWave(main);
        frame.addView(wave, new FrameLayout.LayoutParams(100, 100));
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        frame.measure(exactly, exactly);
        frame.layout(0, 0, 100, 100);
        wave.setPercent(30);

        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        frame.draw(canvas);

        assertEquals(2, shadowOf(canvas).getCirclePaintHistoryCount());
        assertTrue(shadowOf(canvas).getArcPaintHistoryCount() > 0);
    }
}
