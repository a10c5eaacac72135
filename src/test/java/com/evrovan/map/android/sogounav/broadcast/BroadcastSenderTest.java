package com.evrovan.map.android.sogounav.broadcast;

import android.content.Intent;
import android.os.Looper;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.location.LocationController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The navigation state that the app sends to the car as SOGOUNAVI_STANDARD_BROADCAST_SEND. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastSenderTest {

    private static Intent lastSent(int keyType) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            Intent intent = sent.get(i);
            if ("SOGOUNAVI_STANDARD_BROADCAST_SEND".equals(intent.getAction())
                    && intent.getIntExtra("KEY_TYPE", -1) == keyType) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void guidanceGoesOutOnlyWhileNavigatingAndWithoutUnsetValues() {
        BroadcastState state = new BroadcastState();
        state.curRoadName = "Ring Road";
        state.routeRemainDis = 1200;

        BroadcastSender.getInstance().sendNaviInfo(state);
        assertNull(lastSent(10001));

        Robolectric.buildActivity(MainActivity.class).setup();
        LocationController.getInstance().startNavigation(null);
        shadowOf(Looper.getMainLooper()).idle();
        BroadcastCenter.getInstance().publish(state);

        Intent guidance = lastSent(10001);
        assertEquals("Ring Road", guidance.getStringExtra("CUR_ROAD_NAME"));
        assertEquals(1200, guidance.getIntExtra("ROUTE_REMAIN_DIS", -1));
        assertFalse(guidance.hasExtra("CAMERA_DIST"));
    }

    @Test
    public void stateChangeIsSent() {
        BroadcastSender.getInstance().sendStateChanged(2);
        assertEquals(2, lastSent(10002).getIntExtra("EXTRA_STATE", -1));
    }
}
