package com.evrovan.map.android.sogounav.car;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The head unit's phone: the guidance voice is quiet during a call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallStateReceiverTest {

    private static void callState(String action) {
        new CallStateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(action));
    }

    @Test
    public void callSilencesTheVoiceUntilItEnds() {
        NavTtsPlayer tts = NavTtsPlayer.getInstance();
        tts.setSilent(false);

        callState("TelephonyManager.CALL_STATE_RINGING");
        assertTrue(tts.isSilent());
        callState("TelephonyManager.CALL_STATE_OFFHOOK");
        callState("TelephonyManager.CALL_STATE_IDLE");
        assertFalse(tts.isSilent());
    }

    @Test
    public void voiceMutedBeforeTheCallStaysMuted() {
        NavTtsPlayer tts = NavTtsPlayer.getInstance();
        tts.setSilent(true);

        callState("TelephonyManager.CALL_STATE_OFFHOOK");
        callState("TelephonyManager.CALL_STATE_IDLE");
        assertTrue(tts.isSilent());
        tts.setSilent(false);
    }
}
