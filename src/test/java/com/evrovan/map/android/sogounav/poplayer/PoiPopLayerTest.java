package com.evrovan.map.android.sogounav.poplayer;

import android.content.Intent;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.sogounav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A place another app asks the map to show (broadcast 10012) gets its pop layer, the card over the map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class PoiPopLayerTest {

    @Test
    public void aPlaceShownOnTheMapGetsItsCard() {
        AppStart.toMap();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10012).putExtra("EXTRA_NAME", "天安门")
                .putExtra("EXTRA_LAT", 39.9087).putExtra("EXTRA_LON", 116.3975).putExtra("EXTRA_DEV", 0));
        AppStart.idle(1000);

        assertTrue(PopLayerHelper.getInstance().isShowing());
        assertTrue(PopLayerHelper.getInstance().getCurrentView().isShown());
        assertEquals("天安门", ((TextView) PopLayerHelper.getInstance().getCurrentView()
                .findViewById(R.id.sogounav_title)).getText().toString());
    }
}
