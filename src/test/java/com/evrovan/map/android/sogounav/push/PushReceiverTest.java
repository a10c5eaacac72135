package com.evrovan.map.android.sogounav.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.message.PersonalMessageFragment;
import com.evrovan.map.mobile.app.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message arrives from the push service, shows as a notification, and a tap opens the app on it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class PushReceiverTest {

    @Test
    public void tappedMessageNotificationOpensTheMessageList() throws Exception {
        AppStart.server();
        Context app = RuntimeEnvironment.getApplication();
        String payload = "{\"id\":\"100069\",\"t\":\"1\",\"aps\":{\"title\":\"消息\",\"alert\":\"你有一条新消息\"},\"at\":2,\"p\":{\"p\":2}}";
        app.sendBroadcast(new Intent("com.evrovan.pushservice.action.message.RECEIVE").setPackage(app.getPackageName())
                .putExtra("payload", payload).putExtra("app_id", "1").putExtra("message_id", "100069"));
        AppStart.idle(300);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("你有一条新消息", shadowOf(shown.get(0)).getContentText());

        shown.get(0).contentIntent.send();
        AppStart.idle(300);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.evrovan.map.android.maps.CLICK_NOTIFY", started.getAction());
        MainActivity main = AppStart.toMain(started);
        Page top = AppStart.waitForPage(main, PersonalMessageFragment.class, 2000);
        assertTrue(String.valueOf(top), top instanceof PersonalMessageFragment);
    }
}
