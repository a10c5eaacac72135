package com.evrovan.map.android.maps;

import android.content.Intent;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.upgrade.UpgradePage;
import com.evrovan.map.loc.SGLocService;
import com.evrovan.map.mobile.app.Page;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the job tests: starts the app as the user does (launcher, agreement, map) against the local server,
 * and runs the main looper while the app's background tasks answer. Tests that use it run on InstalledApp.
 */
public final class AppStart {
    private static LocalServer server;
    /**
     * The start asks the server for a newer app, and the local server has one: while this is set, the user declines
     * the first offer when it shows (in idle), whenever that is.
     */
    public static boolean declineUpgradeOffer;

    private AppStart() {
    }

    /** The local server, started once for the run; the app's MapConfig points at it. */
    public static synchronized LocalServer server() {
        if (server == null) {
            try {
                server = LocalServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(MapConfig.SERVER_PROPERTY, server.baseUrl());
        MapConfig.setServer(server.baseUrl());
        return server;
    }

    /** Launcher start, "agree" on the privacy page, then the map: the running MainActivity with MainPage on top. */
    public static MainActivity toMap() {
        return toMain(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** As toMap, but the splash is started with the given intent (an action, a URL, extras), which it hands on. */
    public static MainActivity toMain(Intent launch) {
        server();
        declineUpgradeOffer = true;
        // The device plays the app's raw sounds (MediaPlayer.create): Robolectric's player needs their length.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        // The in-app network-location service binds like the speech service (InstalledApp); it is made once the
        // server is set, as it reads the server's address when it starts.
        Intent locate = new Intent(RuntimeEnvironment.getApplication(), SGLocService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(locate,
                locate.getComponent(), Robolectric.buildService(SGLocService.class, locate).create().get().onBind(locate));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.requiredPermissions);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        android.view.View agree = splash.findViewById(R.id.WebPositiveBtn);
        if (agree != null) {
            agree.performClick();
        }
        idle(1000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(1000);
        return main;
    }

    /** Runs the main looper for about ms milliseconds of real time, so that background tasks finish and post back. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            MainActivity main = MapUtils.getMainActivity();
            if (declineUpgradeOffer && main != null && main.getPageManager() != null
                    && main.getPageManager().getTopPage() instanceof UpgradePage) {
                declineUpgradeOffer = false;
                main.getPageManager().getTopPage().getView().findViewById(R.id.sogounav_CancelButton).performClick();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the looper until the page on top is of the given class, or ms pass; returns the top page. */
    public static Page waitForPage(MainActivity main, Class<? extends Page> type, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!type.isInstance(main.getPageManager().getTopPage()) && System.currentTimeMillis() < end) {
            idle(100);
        }
        return main.getPageManager().getTopPage();
    }
}
