package com.evrovan.speech.wakeupkws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.evrovan.speech.wakeupkws.listener.StateListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceWakeuperLicenceTest {

    private final List<Integer> errors = new ArrayList<Integer>();
    private boolean passed;

    private final StateListener listener = new StateListener() {
        @Override public void onResult(String listenerResult, boolean isLast) { }
        @Override public void onServiceBound() { }
        @Override public void onError(String errorMessage, int errorCode) { errors.add(errorCode); }
        @Override public void receiveRecordData(short[] data) { }
        @Override public void onPassedValidation() { passed = true; }
        @Override public void onAudioResourceReleased() { }
        @Override public void onWakeUpjniInitSuccess() { }
    };

    /**
     * VoiceWakeuper keeps its message handler in a static, made on the thread that first loads the class:
     * in a run of the whole app (an earlier test) that is a background thread whose looper has since
     * quit. A fresh one, on this test's main looper, as when the class loads here.
     */
    @Before
    public void freshHandler() throws Exception {
        Constructor<?> handler = Class.forName(VoiceWakeuper.class.getName() + "$1").getDeclaredConstructor();
        handler.setAccessible(true);
        Field field = VoiceWakeuper.class.getDeclaredField("mHandler");
        field.setAccessible(true);
        field.set(null, handler.newInstance());
    }

    private void startListening() {
        Application app = RuntimeEnvironment.getApplication();
        new VoiceWakeuper(app, listener).startListening(false, true, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noLicenceIsRefused() {
        startListening();
        assertFalse(passed);
        assertEquals(1, errors.size());
    }

    @Test
    public void licenceThatCannotBeDecryptedIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("com.evrovan.speech.appid", "x");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "sogou_speech_authentication"));
        out.write(("{\"appid\":\"x\",\"package_name\":\"" + app.getPackageName()
                + "\",\"valid_date\":" + Long.MAX_VALUE + ",\"available_times\":-1}").getBytes("utf-8"));
        out.close();
        startListening();
        assertFalse(passed);
        assertEquals(1, errors.size());
    }
}
