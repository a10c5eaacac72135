package com.evrovan.map.android.sogounav.aispeech;

import android.os.Looper;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mapview.MapWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Voice map control: a spoken command acts on the map of the current page. */
@RunWith(RobolectricTestRunner.class)
public class SpeechHelperTest {

    /** "放大地图" zooms the map in one level and answers; the same command again at once is dropped. */
    @Test
    public void zoomInCommandZoomsTheMapOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MapWrapper map = MapUtils.getMapController2();
        map.zoomToLevel(10, map.getCenterPixel(), false, 0, -1, null);
        shadowOf(Looper.getMainLooper()).idle();

        String[] reply = SpeechHelper.handleVoiceCommand("放大地图", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已为您放大地图。", reply[1]);
        assertEquals(11, map.getZoom());

        assertArrayEquals(new String[2], SpeechHelper.handleVoiceCommand("放大地图", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, map.getZoom());
    }
}
