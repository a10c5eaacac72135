package com.evrovan.car.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommandDispatcherTest {

    @Test
    public void routesEachCommandByItsTypeByte() {
        final List<Integer> statuses = new ArrayList<Integer>();
        SogouNavManager.getInstance().setListener(new SogouNavManager.SogouNavListener() {
            @Override
            public void onCommand(SdkDataTypes.SiriCommand data) {
            }

            @Override
            public void onStatus(int status) {
                statuses.add(status);
            }

            @Override
            public void onVoiceData(SdkDataTypes.VoiceData data) {
            }
        });
        CommandDispatcher dispatcher = CommandDispatcher.getInstance();

        // 0x00310007: type 0x31 (the navigation processor), command 7 (status)
        byte[] reply = dispatcher.process("com.evrovan.siri", 0x00310007, ByteUtils.intToBytes(5));

        assertEquals(0, ByteUtils.bytesToInt(reply));
        assertEquals(1, statuses.size());
        assertEquals(5, (int) statuses.get(0));
        assertNull(dispatcher.process("com.evrovan.siri", 0x00550001, ByteUtils.intToBytes(5)));
    }
}
