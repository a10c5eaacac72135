package com.evrovan.map.android.sogounav.broadcast;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.UiModeController;
import com.evrovan.map.android.sogounav.favorite.FavoriteFragment;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.route.mapselect.MapSelectPage;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.settings.SettingsStore;
import com.evrovan.map.android.sogounav.tts.NavTtsPlayer;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The standard broadcast API and the other head-unit inputs: another app or the car sends a broadcast to the
 * running app (SOGOUNAVI_STANDARD_BROADCAST_RECV with a KEY_TYPE, or the car's own actions), and the app acts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class ReceiverInterfaceTest {

    private static Intent command(int keyType) {
        return new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV").putExtra("KEY_TYPE", keyType);
    }

    private static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        AppStart.idle(300);
    }

    static Intent lastSent(int keyType) {
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if ("SOGOUNAVI_STANDARD_BROADCAST_SEND".equals(sent.get(i).getAction())
                    && sent.get(i).getIntExtra("KEY_TYPE", -1) == keyType) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void navigateFromAToBPlansTheRoute() {
        MainActivity main = AppStart.toMap();
        send(command(10007).putExtra("EXTRA_SNAME", "西单").putExtra("EXTRA_SLAT", 39.907).putExtra("EXTRA_SLON", 116.374)
                .putExtra("EXTRA_DNAME", "中关村").putExtra("EXTRA_DLAT", 39.983).putExtra("EXTRA_DLON", 116.316)
                .putExtra("EXTRA_DEV", 0));

        assertEquals("中关村", RouteManager.getInstance().getDriveRouteState().getEndPoi().getName());
        Page top = AppStart.waitForPage(main, RouteDriveDetailPage.class, 8000);
        assertTrue(String.valueOf(top), top instanceof RouteDriveDetailPage);
    }

    @Test
    public void keywordSearchOpensTheSearchForIt() {
        AppStart.toMap();
        send(command(10037).putExtra("KEYWORDS", "加油站").putExtra("LAT", 39.907).putExtra("LON", 116.374)
                .putExtra("DEV", 0));

        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().startsWith("sgmap://map.evrovan.com/map_api?what=加油站&where="));
        MainActivity opened = AppStart.toMain(view);
        Page top = AppStart.waitForPage(opened, SearchResultPage.class, 20000);
        assertTrue(String.valueOf(top), top instanceof SearchResultPage);
        // The local server's stations (LocalData.POIS), sorted: the server's order is not the point here.
        List<String> names = new ArrayList<String>();
        for (Object item : ((SearchResultPage) top).searchState.items) {
            names.add(((Poi) item).getName());
        }
        List<String> stations = Arrays.asList("中石化加油站(建国门)", "中石油加油站(东直门)", "中石化加油站(中关村)",
                "中石化加油站(延安西路)");
        Collections.sort(names);
        Collections.sort(stations);
        assertEquals(stations, names);
    }

    @Test
    public void lowFuelWarningsButtonSearchesTheGasStations() {
        MainActivity main = AppStart.toMap();
        send(command(10022));
        main.findViewById(R.id.sogounav_CommonDialogNegativeButton).performClick();
        Page top = AppStart.waitForPage(main, SearchResultPage.class, 20000);
        assertTrue(String.valueOf(top), top instanceof SearchResultPage);
    }

    @Test
    public void zoomCommandZoomsTheMap() {
        MainActivity main = AppStart.toMap();
        AppStart.idle(2500);
        int before = MapUtils.getMapController2().getZoom();
        send(command(10027).putExtra("EXTRA_TYPE", 1).putExtra("EXTRA_OPERA", 0));
        for (int i = 0; i < 50 && MapUtils.getMapController2().getZoom() == before; i++) AppStart.idle(100);
        assertEquals(before + 1, MapUtils.getMapController2().getZoom());
    }

    @Test
    public void muteAndNightCommandsChangeTheSettings() throws Exception {
        AppStart.toMap();
        SettingsStore settings = SettingsStore.getInstance(RuntimeEnvironment.getApplication());

        send(command(10047).putExtra("EXTRA_MUTE", 1));
        assertEquals(1, lastSent(10022).getIntExtra("EXTRA_MUTE", -1));
        // muted: the navigation volume is stored as off (in the store's own preferences, kept from the first app)
        Field prefs = SettingsStore.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        assertFalse(((SharedPreferences) prefs.get(settings)).getBoolean("store.key.nav.volume", true));

        send(command(10048).putExtra("EXTRA_DAY_NIGHT_MODE", 2));
        assertEquals(2, settings.getNaviSceneModeType());
        assertTrue(UiModeController.getInstance().isNightMode());
        send(command(10048).putExtra("EXTRA_DAY_NIGHT_MODE", 1));
        assertFalse(UiModeController.getInstance().isNightMode());
    }

    @Test
    public void goHomeWithoutAHomeAsksForItAndTheCarCanSetIt() {
        MainActivity main = AppStart.toMap();
        send(command(10040).putExtra("DEST", 0).putExtra("IS_START_NAVI", 1));
        Page top = AppStart.waitForPage(main, MapSelectPage.class, 2000);
        assertTrue(String.valueOf(top), top instanceof MapSelectPage);

        send(command(10058).putExtra("DEST", 0).putExtra("EXTRA_NAME", "我的家").putExtra("EXTRA_ADDRESS", "海淀区")
                .putExtra("EXTRA_LAT", 39.983).putExtra("EXTRA_LON", 116.316).putExtra("EXTRA_DEV", 0));
        for (int i = 0; i < 50 && ServiceLocator.getFavoriteStore().getHomePlace() == null; i++) AppStart.idle(100);
        FavorSyncPoiBase home = ServiceLocator.getFavoriteStore().getHomePlace();
        assertNotNull(home);
        assertEquals("海淀区", home.getPoi().getAddress().getAddress());
    }

    @Test
    public void favoriteAddedFromTheCarIsStoredAndTheFavoritesOpen() {
        MainActivity main = AppStart.toMap();
        send(command(10073).putExtra("EXTRA_NAME", "公司楼下").putExtra("EXTRA_LAT", 39.983).putExtra("EXTRA_LON", 116.316)
                .putExtra("EXTRA_DEV", 1));
        send(command(10028));
        Page top = AppStart.waitForPage(main, FavoriteFragment.class, 2000);
        assertTrue(String.valueOf(top), top instanceof FavoriteFragment);
        boolean stored = false;
        for (FavorSyncPoiBase favor : ServiceLocator.getFavoriteStore().getPoiList()) {
            stored |= "公司楼下".equals(favor.getPoi().getName());
        }
        assertTrue(stored);
    }

    @Test
    public void backgroundAndExitCommands() {
        MainActivity main = AppStart.toMap();
        send(command(10031));
        assertTrue(shadowOf(main).isTaskMovedToBack());

        send(command(10021));
        assertTrue(main.isFinishing());
    }

    /** The car closes the map, then asks for night: the setting changes, with no map to repaint. */
    @Test
    public void nightCommandAfterTheMapIsClosed() {
        MainActivity main = AppStart.toMap();
        send(command(10021));
        new Instrumentation().callActivityOnDestroy(main);

        send(command(10048).putExtra("EXTRA_DAY_NIGHT_MODE", 2));
        assertEquals(2, SettingsStore.getInstance(RuntimeEnvironment.getApplication()).getNaviSceneModeType());
        assertTrue(UiModeController.getInstance().isNightMode());
    }

    /** The car closes the map, then sends a map offset: there is no map to move, and night still follows. */
    @Test
    public void mapOffsetAfterTheMapIsClosed() {
        MainActivity main = AppStart.toMap();
        send(command(10021));
        new Instrumentation().callActivityOnDestroy(main);

        send(command(10004).putExtra("EXTRA_OFFSET_X", 100).putExtra("EXTRA_OFFSET_Y", 50));
        send(command(10048).putExtra("EXTRA_DAY_NIGHT_MODE", 2));
        assertTrue(UiModeController.getInstance().isNightMode());
    }

    @Test
    public void headUnitDayNightAndCarPlayAudio() {
        AppStart.toMap();
        send(new Intent("com.zhonghong.action.DAY_NIGHT_CHANGED").putExtra("wParam", 1));
        assertTrue(UiModeController.getInstance().isNightMode());
        send(new Intent("FLY.ANDROID.NAVI.MSG.SENDER").putExtra("FLY_DAYNIGHT_MODE", "MODE_DAY"));
        assertFalse(UiModeController.getInstance().isNightMode());

        send(new Intent("WM_CARPLAY_NOTIFY_AUDIO_TYPE").putExtra("wParam", 4));
        assertTrue(NavTtsPlayer.getInstance().isSilent());
        send(new Intent("WM_CARPLAY_NOTIFY_AUDIO_TYPE_END").putExtra("wParam", 4));
        assertFalse(NavTtsPlayer.getInstance().isSilent());
    }
}
