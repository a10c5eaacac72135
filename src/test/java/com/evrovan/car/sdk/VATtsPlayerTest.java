package com.evrovan.car.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VATtsPlayerTest {

    /** The car voice assistant's side of the binder: it opens session 7 for each text it is asked to speak. */
    private final List<String> spoken = new ArrayList<String>();

    private void bindVoiceAssistant() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("sogou.intent.action.SIRI_SDK_SERVICE");
        intent.setPackage("com.evrovan.siri");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.evrovan.siri", "SiriService"), new ISDKService.SDKServiceStub() {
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
                        return ByteUtils.intToBytes(7);
                    }
                });
        SdkServiceManager.INSTANCE.init(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void speaksThroughTheAssistantAndHearsTheSessionEnd() {
        bindVoiceAssistant();
        final List<String> events = new ArrayList<String>();
        VATtsPlayer.VATtsPlayerListener listener = new VATtsPlayer.VATtsPlayerListener() {
            public void onStart() { events.add("start"); }
            public void onEnd(String text) { events.add("end " + text); }
            public void onError(int code) { events.add("error " + code); }
            public void onPause() { }
            public void onResume() { }
            public void onSpeakProgress(float percent) { }
            public void onSynEnd(float sumTime) { }
        };

        assertEquals(7, VATtsPlayer.getInstance().speakText("前方右转", VATtsPlayer.VPRIORITY_SOUGOUNAV, listener));
        assertEquals("前方右转", spoken.get(0));

        CommandDispatcher dispatcher = CommandDispatcher.getInstance();
        dispatcher.process("com.evrovan.siri", CommandCode.TTS_STS_START, ByteUtils.intToBytes(7));
        dispatcher.process("com.evrovan.siri", CommandCode.TTS_STS_END, "{\"sessionId\":7,\"text\":\"前方右转\"}".getBytes());
        // the session is over: a late error for it reaches nobody
        dispatcher.process("com.evrovan.siri", CommandCode.TTS_STS_ERROR, "{\"sessionId\":7,\"errorCode\":3}".getBytes());

        assertEquals(2, events.size());
        assertEquals("start", events.get(0));
        assertEquals("end 前方右转", events.get(1));
    }

    @Test
    public void aCallThatFailsIsNotReadAsTheAssistantsState() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("sogou.intent.action.SIRI_SDK_SERVICE");
        intent.setPackage("com.evrovan.siri");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.evrovan.siri", "SiriService"), new ISDKService.SDKServiceStub() {
                    @Override
                    public byte[] execute(String pkgname, int cmd, byte[] data) throws RemoteException {
                        throw new RemoteException("service died");
                    }
                });
        SdkServiceManager.INSTANCE.init(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SogouNavManager.getInstance().queryState());
    }

    @Test
    public void refusesCallbacksItCannotRead() {
        VATtsPlayer.getInstance();
        CommandDispatcher dispatcher = CommandDispatcher.getInstance();
        assertEquals(-2147483646, ByteUtils.bytesToInt(dispatcher.process("p", CommandCode.TTS_STS_END, null)));
        assertEquals(-2147483645, ByteUtils.bytesToInt(dispatcher.process("p", CommandCode.TTS_STS_END, "{}".getBytes())));
        assertEquals(-2147483643, ByteUtils.bytesToInt(dispatcher.process("p", CommandCode.TTS_STS_PAUSE, ByteUtils.intToBytes(-4))));
        assertEquals(-2147483647, ByteUtils.bytesToInt(dispatcher.process("p", 0x001900ff, ByteUtils.intToBytes(1))));
    }
}
