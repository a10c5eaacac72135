package com.evrovan.map.mobile.mapsdk.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.apache.http.entity.StringEntity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClient2Test {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aPackDownloadResumesFromTheOffsetAsked() throws Exception {
        String url = server.baseUrl() + "/citypack/file/110000.dat";
        HttpClient2 client = new HttpClient2();
        assertEquals("40960", client.getHeader(url, "Content-Length"));
        byte[] whole = client.httpGetByteArray(url);
        InputStream rest = client.openStream(url, 40000, 960);
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        for (int b; (b = rest.read()) >= 0; ) {
            got.write(b);
        }
        assertEquals(960, got.size());
        assertEquals(whole[40000], got.toByteArray()[0]);
        assertEquals(whole[40959], got.toByteArray()[959]);
    }

    @Test
    public void aMissingFileIsAStatusErrorWithItsCode() throws Exception {
        try {
            new HttpClient2().httpGet(server.baseUrl() + "/citypack/file/999.dat");
            fail();
        } catch (Exception thrown) {
            // thrown unchecked, but still the status exception the UI tells apart by its code
            AbstractQuery.HttpStatusException e = (AbstractQuery.HttpStatusException) thrown;
            assertEquals(404, e.getStatusCode());
            assertEquals(true, e.isGet());
        }
    }

    @Test
    public void aFailedFormPostIsAStatusErrorWithItsCode() throws Exception {
        try {
            new HttpClient2().httpPost(server.baseUrl() + "/citypack/file/999.dat", new StringEntity("a=1"), null, false, null);
            fail();
        } catch (AbstractQuery.HttpStatusException e) {
            assertEquals(404, e.getStatusCode());
        }
    }

    @Test
    public void aHeaderPostAfterADownloadIsSentAndAnswersItsOwnHeaders() throws Exception {
        HttpClient2 client = new HttpClient2();
        client.httpGetByteArray(server.baseUrl() + "/citypack/file/110000.dat");
        Map<String, String> headers = client.httpPostResponseHeader(server.baseUrl() + "/stat",
                new StringEntity("a=1"), null, false, null, "Content-Type");
        assertEquals(Collections.singletonList("text/plain"), new ArrayList<String>(headers.values()));
    }

    @Test
    public void aProgressListenerHearsTheLengthAndEveryByte() throws Exception {
        final long[] seen = new long[2];
        byte[] body = new HttpClient2().httpGetBytes(server.baseUrl() + "/citypack/file/120000.dat", new ProgressListener() {
            @Override
            public void onContentLength(long totalSize) {
                seen[0] = totalSize;
            }

            @Override
            public void onBytesRead(long size) {
                seen[1] += size;
            }
        });
        assertEquals(28672, body.length);
        assertEquals(28672, seen[0]);
        assertEquals(28672, seen[1]);
    }
}
