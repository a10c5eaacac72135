package com.evrovan.map.android.sogounav.broadcast;

import android.app.Application;
import android.content.Intent;

import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The standard broadcast API: another app's SOGOUNAVI_STANDARD_BROADCAST_RECV, routed by KEY_TYPE. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.evrovan.map.android.maps.InstalledApp.class)
public class ReceiverInterfaceTest {

    private static Intent command(int keyType) {
        return new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", keyType);
    }

    private static void receive(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        new ReceiverInterface().onReceive(app, intent);
    }

    private static Intent lastSent() {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("SOGOUNAVI_STANDARD_BROADCAST_SEND".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void muteCommandIsAnsweredWithTheMuteState() {
        receive(command(10047).putExtra("EXTRA_MUTE", 1));

        Intent answer = lastSent();
        assertEquals(10022, answer.getIntExtra("KEY_TYPE", -1));
        assertEquals(1, answer.getIntExtra("EXTRA_MUTE", -1));
    }

    @Test
    public void casualMuteSilencesAndReleasesTheVoice() {
        receive(command(10047).putExtra("EXTRA_CASUAL_MUTE", 1));
        assertTrue(NavTtsPlayer.getInstance().isSilent());

        receive(command(10047).putExtra("EXTRA_CASUAL_MUTE", 0));
        assertFalse(NavTtsPlayer.getInstance().isSilent());
    }

    @Test
    public void dayNightCommandStoresTheSceneMode() {
        SettingsStore store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());

        receive(command(10048).putExtra("EXTRA_DAY_NIGHT_MODE", 2));
        assertEquals(2, store.getNaviSceneModeType());

        receive(command(10048).putExtra("EXTRA_DAY_NIGHT_MODE", 1));
        assertEquals(1, store.getNaviSceneModeType());

        receive(command(10048).putExtra("EXTRA_DAY_NIGHT_MODE", 0));
        assertEquals(3, store.getNaviSceneModeType());
    }

    @Test
    public void commandsWithoutKeyTypeOrOnOtherActionsAreIgnored() {
        SettingsStore store = SettingsStore.getInstance(RuntimeEnvironment.getApplication());
        store.setNaviSceneModeType(1);

        receive(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV").putExtra("EXTRA_DAY_NIGHT_MODE", 2));
        receive(new Intent("SOME_OTHER_ACTION").putExtra("KEY_TYPE", 10048).putExtra("EXTRA_DAY_NIGHT_MODE", 2));

        assertEquals(1, store.getNaviSceneModeType());
    }

    @Test
    public void headUnitLightSensorIsRemembered() {
        receive(new Intent("com.zhonghong.action.DAY_NIGHT_CHANGED").putExtra("wParam", 1));
        assertEquals(1, ReceiverInterface.getDayNightMode());

        receive(new Intent("com.zhonghong.action.DAY_NIGHT_CHANGED").putExtra("wParam", 0));
        assertEquals(0, ReceiverInterface.getDayNightMode());
    }
}
