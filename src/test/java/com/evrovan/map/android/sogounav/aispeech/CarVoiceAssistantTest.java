package com.evrovan.map.android.sogounav.aispeech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.evrovan.car.sdk.ByteUtils;
import com.evrovan.car.sdk.CommandCode;
import com.evrovan.car.sdk.ISDKService;
import com.evrovan.car.sdk.SDKService;
import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.speech.SpeechCtlManager;
import com.evrovan.map.android.speech.TtsPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** With the car's voice assistant installed (its activity and its SDK service), the app's spoken answer goes to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class CarVoiceAssistantTest {
    private final List<String> spoken = new ArrayList<String>();

    @Test
    public void replyIsSpokenByTheCarAssistant() throws Exception {
        // The car's assistant: its activity, and its SDK service, which opens session 5 for each text to speak.
        ComponentName siri = new ComponentName("com.evrovan.siri", "com.evrovan.siri.Assistant");
        IntentFilter filter = new IntentFilter("com.evrovan.auto.voiceassistant");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(siri);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(siri, filter);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("sogou.intent.action.SIRI_SDK_SERVICE").setPackage("com.evrovan.siri"), siri,
                new ISDKService.SDKServiceStub() {
                    @Override
                    public byte[] execute(String pkgname, int cmd, byte[] data) {
                        if (cmd != CommandCode.TTS_CMD_SPEAK) {
                            return ByteUtils.intToBytes(0);
                        }
                        try {
                            spoken.add(new JSONObject(new String(data)).getString("text"));
                        } catch (Exception e) {
                            return ByteUtils.intToBytes(-1);
                        }
                        return ByteUtils.intToBytes(5);
                    }
                });
        MainActivity main = AppStart.toMap();
        shadowOf(main.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        // The voice button, pressed again while the app says speech is not ready yet.
        for (int i = 0; i < 50 && !AISpeechController.getInstance().isSpeechActive(); i++) {
            AISpeechController.getInstance().startListening(true);
            AppStart.idle(200);
        }
        SpeechCtlManager.getInstance(main).sendMessage("导航去天安门");
        for (int i = 0; i < 50 && spoken.isEmpty(); i++) {
            AppStart.idle(200);
        }
        assertEquals("[为您导航去天安门。]", spoken.toString());

        // The assistant reports session 5 through the app's SDKService: the app's speech service hears it play and end.
        Intent bind = new Intent(main, SDKService.class);
        ISDKService app = ISDKService.SDKServiceStub.asInterface(
                Robolectric.buildService(SDKService.class, bind).create().get().onBind(bind));
        app.execute("com.evrovan.siri", CommandCode.TTS_STS_START, ByteUtils.intToBytes(5));
        assertTrue(TtsPlayer.getInstance().isPlaying());
        app.execute("com.evrovan.siri", CommandCode.TTS_STS_END, "{\"sessionId\":5,\"text\":\"为您导航去天安门。\"}".getBytes());
        assertFalse(TtsPlayer.getInstance().isPlaying());
    }
}
