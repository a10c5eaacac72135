package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class UserInfoQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private UserInfoQueryResult ask(String token, String sgid) {
        return (UserInfoQueryResult) new UserInfoQueryImpl(server.baseUrl() + "/user/info").execute(new UserInfoQueryParams(token, sgid));
    }

    @Test
    public void aSignedInUserGetsTheirAccountAndOthersAreTurnedAway() {
        UserInfoQueryResult mine = ask("tok", "sg42");
        assertEquals(0, mine.getStatus());
        assertEquals("用户sg42", mine.getUserData().getUserName());
        assertEquals(server.baseUrl() + "/user/head/sg42.png", mine.getUserData().getLarge_avatar());

        UserInfoQueryResult nobody = ask("tok", "");
        assertEquals(1, nobody.getStatus());
        assertNull(nobody.getUserData());
    }
}
