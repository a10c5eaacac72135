package com.evrovan.map.loc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocFacadeTest {

    private HttpServer server;
    private volatile String lastForm;
    private volatile int status = 200;
    private volatile String answer;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/locate", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                try {
                    InputStream in = ex.getRequestBody();
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    byte[] b = new byte[4096];
                    int n;
                    while ((n = in.read(b)) > 0) {
                        buf.write(b, 0, n);
                    }
                    lastForm = URLDecoder.decode(buf.toString("GBK"), "GBK");
                    byte[] out = answer.getBytes("UTF-8");
                    ex.sendResponseHeaders(status, out.length);
                    OutputStream os = ex.getResponseBody();
                    os.write(out);
                    os.close();
                } catch (Exception e) {
                    ex.close();
                }
            }
        });
        server.start();
        com.evrovan.map.android.sogounav.config.MapConfig.setServer("http://127.0.0.1:" + server.getAddress().getPort());
        // The app's own sender (LocationManager2.registerQueryHandler) is static and may be left
        // by an earlier test in the same sandbox: these tests talk through the default one.
        LocFacade.setHttpSender(null);
        LocFacade.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        LocFacade.destroy();
        server.stop(0);
        // Back to the address the run set (sogounav.server), for the tests after this one.
        com.evrovan.map.android.sogounav.config.MapConfig.setServer(null);
    }

    @Test
    public void networkFixComesFromTheServer() throws Exception {
        answer = new JSONObject().put("e", 0).put("x", 12956543.5).put("y", 4853210.25)
                .put("r", 35).put("l", 2).put("r1", "Beijing").toString();

        LocationResult result = LocFacade.locate();

        assertFalse(result.isError());
        assertEquals(12956543.5, result.getConvertedLng(), 1e-6);
        assertEquals(4853210.25, result.getConvertedLat(), 1e-6);
        assertEquals(35f, result.getRadius(), 0f);
        assertEquals(2, result.getLocType());
        assertTrue(lastForm, lastForm.startsWith("ver=1.3&data={"));
        assertTrue(lastForm, lastForm.contains("\"coord\":\"SG\""));
    }

    @Test
    public void deniedOrFailedRequestsBecomeErrors() throws Exception {
        answer = new JSONObject().put("e", 2).toString();
        LocationResult denied = LocFacade.locate();
        assertTrue(denied.isError());
        assertEquals("ERROR_SERVER_DENY", denied.getErrorMessage());

        status = 500;
        answer = "{}";
        LocationResult failed = LocFacade.locate();
        assertTrue(failed.isError());
        assertEquals("ERROR_SERVER_CODE:500", failed.getErrorMessage());
    }
}
