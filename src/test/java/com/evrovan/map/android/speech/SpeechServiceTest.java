package com.evrovan.map.android.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.evrovan.map.speech.sdk.service.ISpeechService;
import com.evrovan.map.speech.sdk.service.SpeechMapInfo;
import com.evrovan.map.speech.sdk.service.SpeechPoi;
import com.evrovan.map.android.speech.callback.SpeechListener;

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
public class SpeechServiceTest {

    private ISpeechService bind() {
        SpeechService service = Robolectric.buildService(SpeechService.class).create().get();
        ISpeechService speech = ISpeechService.Stub.asInterface(service.onBind(new Intent()));
        assertNotNull(speech);
        return speech;
    }

    @After
    public void tearDown() {
        SpeechCtlManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
    }

    /** The recogniser hands the text of a run, through the bound service, to the client's listener. */
    @Test
    public void recognisedTextReachesTheClientListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SpeechService service = Robolectric.buildService(SpeechService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SpeechService.class),
                service.onBind(new Intent()));
        final List<String> calls = new ArrayList<String>();
        SpeechListener listener = (SpeechListener) Proxy.newProxyInstance(SpeechListener.class.getClassLoader(),
                new Class<?>[]{SpeechListener.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
        SpeechClient client = new SpeechClient(app);
        client.setListener(listener);
        client.bindSpeechService();
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();
        SpeechCtlManager.getInstance(app).sendMessage("导航去天安门");
        assertEquals(Arrays.asList("onQuickResult[导航去天安门, false, true]"), calls);
    }

    /** The car's voice assistant asks for the map state that the app last sent to the speech service. */
    @Test
    public void carAssistantGetsTheLastMapInfo() throws Exception {
        ISpeechService speech = bind();
        SpeechMapInfo info = new SpeechMapInfo();
        info.city = "北京市";
        info.naviMode = 1;
        speech.sendMapInfo(info);
        String external = SpeechCtlManager.getMapInfoJson(RuntimeEnvironment.getApplication());
        assertNotNull(external);
        assertTrue(external, external.contains("北京市") && external.contains("\"naviMode\":1"));
    }

    /** A poi kept for a later resend is a full copy: the district a route is matched by, matchId and tipText stay. */
    @Test
    public void poiCopyKeepsDistrictMatchIdAndTipText() {
        SpeechPoi poi = new SpeechPoi();
        poi.name = "天安门";
        poi.district = "12";
        poi.matchId = "m1";
        poi.tipText = "已到达";
        SpeechPoi copy = poi.copy();
        assertEquals("12", copy.district);
        assertEquals("m1", copy.matchId);
        assertEquals("已到达", copy.tipText);
    }
}
