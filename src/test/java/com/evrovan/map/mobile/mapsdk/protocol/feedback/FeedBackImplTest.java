package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedBackImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private FeedBackResult send(String content) {
        return send("user-fb", content);
    }

    private FeedBackResult send(String user, String content) {
        FeedBackParams params = new FeedBackParams();
        params.setDeviceId("device-fb");
        params.setUserId(user);
        params.setType(0);
        params.setContent(content);
        // as FeedbackPostTask builds them (never empty: the model at least)
        ArrayList<BasicNameValuePair> basic = new ArrayList<BasicNameValuePair>();
        basic.add(new BasicNameValuePair("model", "robolectric"));
        params.setBasicparams(basic);
        return (FeedBackResult) new FeedBackImpl(server.baseUrl() + "/feedback/submit").execute(params);
    }

    @Test
    public void aFeedbackScoresByItsLengthAndTheEleventhIsOverTheLimit() {
        FeedBackResult first = send("路口的限速标志与实际不符，请核实一下谢谢您们辛苦了");
        assertEquals(0, first.getStatus());
        assertEquals(2, first.getAddScore());
        assertEquals("1", first.getFbid());
        for (int i = 2; i <= 10; i++) {
            assertEquals(String.valueOf(i), send("反馈" + i).getFbid());
        }
        FeedBackResult over = send("还有一条");
        assertEquals(true, over.isExceed());
        assertEquals("今天的反馈已达上限", over.getMessage());
    }

    @Test
    public void aFeedbacksDetailHoldsItAndTheReply() {
        String fbid = send("user-fb2", "导航语音太小").getFbid();
        send("user-fb2", "另一条");
        FeedBackDetailParams params = new FeedBackDetailParams();
        params.setDeviceId("device-fb");
        params.setUserId("user-fb2");
        params.setFbid(fbid);
        FeedBackDetailResult detail = (FeedBackDetailResult) new FeedBackDetailQuery(server.baseUrl() + "/feedback/detail").execute(params);
        assertEquals(fbid, detail.getFbid());
        assertEquals("导航语音太小", detail.getMessageList().get(0).getContent());
        assertEquals(1, detail.getMessageList().get(1).getType());
    }
}
