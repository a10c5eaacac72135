package com.evrovan.map.android.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechControlerTest {

    @After
    public void tearDown() {
        SpeechCtlManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    /** The older voice client binds the same speech service and gets the recognised text under its own callback. */
    @Test
    public void recognisedTextReachesTheOlderClient() {
        Application app = RuntimeEnvironment.getApplication();
        SpeechService service = Robolectric.buildService(SpeechService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeechService.class),
                service.onBind(new Intent()));
        final List<String> calls = new ArrayList<String>();
        SpeechControler.SpeechResultReceiveListener listener = (SpeechControler.SpeechResultReceiveListener)
                Proxy.newProxyInstance(SpeechControler.SpeechResultReceiveListener.class.getClassLoader(),
                        new Class<?>[]{SpeechControler.SpeechResultReceiveListener.class}, new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) {
                                calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                                Class<?> type = method.getReturnType();
                                return type == boolean.class ? Boolean.FALSE : type == float.class ? 0f : null;
                            }
                        });
        SpeechControler client = new SpeechControler();
        client.setLisenter(listener);
        client.init(app);
        client.startAISpeechService();
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        SpeechCtlManager.getInstance(app).sendMessage("导航去天安门");
        assertEquals(Arrays.asList("onQuickResult[导航去天安门, false, true]"), calls);
    }
}
