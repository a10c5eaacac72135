package com.evrovan.map.android.sogounav.favorite;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.login.pages.SignIn;
import com.evrovan.map.android.sogounav.search.SearchIntermiPage;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Favourites in the local DB: a place another app adds (broadcast 10073) is listed on the favourites page,
 * its name is edited there, and it is deleted in edit mode; a home place without an address shows the address that reverse
 * geocoding (the local server) gives for its coordinate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class FavoriteJobTest {

    @Test
    public void addedFavoriteIsListedAndRenamed() {
        MainActivity main = AppStart.toMap();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10073).putExtra("EXTRA_NAME", "小区门口")
                .putExtra("EXTRA_LAT", 39.9087).putExtra("EXTRA_LON", 116.3975).putExtra("EXTRA_DEV", 0));
        AppStart.idle(1000);

        View list = openFavorites(main);
        assertTrue(texts(list).toString(), texts(list).contains("小区门口"));

        top(main).findViewById(R.id.sogounav_FavoriteEditLayout).performClick();
        AppStart.idle(500);
        View remark = rowOf(list, "小区门口").findViewById(R.id.sogounav_favorites_remark);
        assertTrue(remark.isShown());
        remark.performClick();
        AppStart.idle(300);
        // The app shows its dialogs inside the main activity (CommonDialog, managed).
        View input = main.findViewById(R.id.sogounav_MarkName);
        ((EditText) input).setText("常去的店");
        View dialog = input;
        while (dialog.findViewById(R.id.sogounav_CommonDialogPositiveButton) == null) {
            dialog = (View) dialog.getParent();
        }
        dialog.findViewById(R.id.sogounav_CommonDialogPositiveButton).performClick();
        AppStart.idle(1000);

        List<String> stored = new ArrayList<String>();
        for (FavorSyncPoiBase favor : FavoriteAgent.loadPoiFavorites()) {
            stored.add(favor.getPoi().getName());
        }
        assertTrue(stored.toString(), stored.contains("常去的店") && !stored.contains("小区门口"));
        assertTrue(texts(list).toString(), texts(list).contains("常去的店"));
    }

    @Test
    public void checkedFavoriteIsDeletedInEditMode() {
        MainActivity main = AppStart.toMap();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10073).putExtra("EXTRA_NAME", "小区门口")
                .putExtra("EXTRA_LAT", 39.9087).putExtra("EXTRA_LON", 116.3975).putExtra("EXTRA_DEV", 0));
        AppStart.idle(1000);
        View list = openFavorites(main);

        top(main).findViewById(R.id.sogounav_FavoriteEditLayout).performClick();
        AppStart.idle(500);
        rowOf(list, "小区门口").findViewById(R.id.sogounav_icon_layout).performClick();
        // In edit mode the sync button deletes the checked rows.
        top(main).findViewById(R.id.sogounav_FavoriteSyncLayout).performClick();
        AppStart.idle(1000);

        assertTrue(FavoriteAgent.loadPoiFavorites().isEmpty());
        assertTrue(texts(list).toString(), !texts(list).contains("小区门口"));
    }

    /** Sync needs a signed-in user: signed out, the sync button offers the sign-in. */
    @Test
    public void syncWhenSignedOutLeadsToTheSignIn() {
        MainActivity main = AppStart.toMap();
        openFavorites(main);
        top(main).findViewById(R.id.sogounav_FavoriteSyncLayout).performClick();
        AppStart.idle(300);
        main.findViewById(R.id.sogounav_CommonDialogPositiveButton).performClick();
        assertTrue(AppStart.waitForPage(main, LoginPage.class, 3000) instanceof LoginPage);
    }

    /** Signed in, a favourite is synced with the server (as it is added, and by 收藏's 同步), which gives it its cloud id. */
    @Test
    public void aSignedInUsersFavoriteGetsItsCloudId() {
        MainActivity main = SignIn.asNewUser("13812345678");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10073).putExtra("EXTRA_NAME", "小区门口")
                .putExtra("EXTRA_LAT", 39.9087).putExtra("EXTRA_LON", 116.3975).putExtra("EXTRA_DEV", 0));
        main.findViewById(R.id.sogounav_setting_favorite).performClick();
        AppStart.idle(500);
        top(main).findViewById(R.id.sogounav_FavoriteSyncLayout).performClick();
        for (int i = 0; i < 50 && FavoriteAgent.loadPoiFavorites().get(0).getCloadFavorId().isEmpty(); i++) {
            AppStart.idle(100);
        }
        assertTrue(FavoriteAgent.loadPoiFavorites().get(0).hasSynced());
        assertFalse(FavoriteAgent.loadPoiFavorites().get(0).getCloadFavorId().isEmpty());
    }

    @Test
    public void homeWithoutAddressShowsTheReverseGeocodedAddress() {
        MainActivity main = AppStart.toMap();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("SOGOUNAVI_STANDARD_BROADCAST_RECV")
                .putExtra("KEY_TYPE", 10058).putExtra("DEST", 0).putExtra("EXTRA_NAME", "家")
                .putExtra("EXTRA_LAT", 39.9087).putExtra("EXTRA_LON", 116.3975).putExtra("EXTRA_DEV", 0));
        AppStart.idle(1500);

        View list = openFavorites(main);
        for (int i = 0; i < 100 && !texts(list).toString().contains("东城区长安街"); i++) {
            AppStart.idle(100);
        }
        // The local server names the address of its POI nearest to the map point the app makes of this fix:
        // 天安门 (东城区长安街).
        assertTrue(texts(list).toString(), texts(list).toString().contains("东城区长安街"));
    }

    private static View openFavorites(MainActivity main) {
        main.findViewById(R.id.sogounav_TitlebarEditor).performClick();
        AppStart.waitForPage(main, SearchIntermiPage.class, 3000);
        top(main).findViewById(R.id.sogounav_main_tab_favor).performClick();
        assertTrue(AppStart.waitForPage(main, FavoriteFragment.class, 3000) instanceof FavoriteFragment);
        AppStart.idle(1000);
        return top(main).findViewById(R.id.sogounav_favor_list_view);
    }

    private static View top(MainActivity main) {
        return main.getPageManager().getTopPage().getView();
    }

    private static List<String> texts(View list) {
        List<String> out = new ArrayList<String>();
        collect(list, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The list row that shows the given title: the nearest view above its title that holds a remark button. */
    private static View rowOf(View list, String title) {
        View row = find(list, title);
        while (row != null && row.findViewById(R.id.sogounav_favorites_remark) == null) {
            row = (View) row.getParent();
        }
        if (row == null) {
            throw new AssertionError("no row " + title);
        }
        return row;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}
