package com.evrovan.map.mobile.mapsdk.protocol.message;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.evrovan.localserver.LocalServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private MessageQueryResult ask(MessageQueryParams.ActionType action, long... ids) {
        String base = server.baseUrl() + "/message/";
        MessageQueryParams params = new MessageQueryParams();
        params.setDeviceId("device-msg");
        params.setUserId("user-msg");
        params.setActionType(action);
        if (ids.length > 0) {
            params.setMessageIds(ids);
        }
        return (MessageQueryResult) new MessageQueryImpl(base + "list", base + "delete", base + "read", base + "version")
                .execute(params);
    }

    @Test
    public void aNewUserHasTheWelcomeMessageUntilDeletingIt() {
        MessageQueryResult first = ask(MessageQueryParams.ActionType.RequestMessage);
        assertEquals(1, first.getMessageInfos().size());
        assertEquals("1", first.getMessageInfos().get(0).getMsgId());
        assertEquals(1, first.getUnreadCount());

        MessageQueryResult after = ask(MessageQueryParams.ActionType.DeleteMessage, 1L);
        assertEquals(0, after.getUnreadCount());
        // the version follows the list, so the client sees it changed
        assertEquals(false, first.getVersion() == after.getVersion());
    }
}
