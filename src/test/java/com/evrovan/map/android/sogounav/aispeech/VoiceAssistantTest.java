package com.evrovan.map.android.sogounav.aispeech;

import static org.junit.Assert.assertEquals;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.util.MapUtils;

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
}
