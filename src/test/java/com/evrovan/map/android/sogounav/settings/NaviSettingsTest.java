package com.evrovan.map.android.sogounav.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveTest;
import com.evrovan.map.android.skin.loader.SkinInflaterFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Navigation settings: the user picks a route preference, the app keeps it and shows it when the settings open again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class NaviSettingsTest {

    /** The settings page on top (as the personal centre opens it), scrolled to the row titled as given. */
    static View openSettingsRow(MainActivity main, String title) {
        MapUtils.openPage(SettingsFragment.class, null);
        AppStart.waitForPage(main, SettingsFragment.class, 5000);
        AppStart.idle(1500);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.sogounav_setting_list);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            RecyclerView.ViewHolder vh = null;
            for (int i = 0; i < 20 && vh == null; i++) {
                AppStart.idle(50);
                vh = list.findViewHolderForAdapterPosition(p);
            }
            TextView name = vh == null ? null : (TextView) vh.itemView.findViewById(R.id.sogounav_setting_name);
            if (name != null && title.contentEquals(name.getText())) {
                return vh.itemView;
            }
        }
        return null;
    }

    @Test
    public void avoidJamChoiceIsKeptAndShownAgain() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.settledTopPage(main);
        String title = main.getString(R.string.sogounav_settings_navi_avoid_jam);
        View row = openSettingsRow(main, title);
        assertNotNull(row);

        ((RadioButton) row.findViewById(R.id.sogounav_setting_option3)).performClick();
        AppStart.idle(500);
        assertEquals(3, SettingsStore.getInstance(main).getNaviRoadAvoidJam());

        main.onBackPressed();
        AppStart.idle(500);
        row = openSettingsRow(main, title);
        RadioButton close = (RadioButton) row.findViewById(R.id.sogounav_setting_option3);
        assertTrue(close.isChecked());
        assertEquals(main.getString(R.string.sogounav_settings_navi_avoid_jam_close), close.getText().toString());
    }

    @Test
    public void lincolnThemeIsWornFromTheNextStart() {
        MainActivity main = AppStart.toMap();
        RouteDriveTest.settledTopPage(main);
        View row = openSettingsRow(main, main.getString(R.string.sogounav_settings_theme_title));
        row.findViewById(R.id.sogounav_setting_option2).performClick();
        AppStart.idle(500);
        assertEquals("lincoln", SettingsStore.getInstance(main).getSkin());

        main = AppStart.toMap();
        assertTrue(main.getLayoutInflater().getFactory() instanceof SkinInflaterFactory);
    }

    /** A newer lincoln skin colours its icons: an icon drawn for the pressed state shows the pressed colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pressedIconWearsTheSkinsPressedColor() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        writeSkin("lincoln2.jar", "{\"versionName\": \"2.0\", \"versionCode\": 2, \"name\": \"lincoln\", \"icon\": [{\"name\": "
                + "\"Default\", \"colorNormal\": \"#FFFFFF\", \"colorPressed\": \"#FF0000\"}]}");
        SettingsStore.getInstance(app).setSkin("lincoln");
        AppStart.toMap();

        Drawable icon = MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_collect_complete_pressed);
        Bitmap shown = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(shown));
        assertEquals(Integer.toHexString(0xFFFF0000), Integer.toHexString(shown.getPixel(12, 12)));
    }

    /** A skin archive with no config in it lies in the skins folder: the lincoln theme is still picked. */
    @Test
    public void lincolnThemeIsPickedBesideASkinWithoutConfig() throws Exception {
        writeSkin("plain.jar", null);
        MainActivity main = AppStart.toMap();
        RouteDriveTest.settledTopPage(main);
        View row = openSettingsRow(main, main.getString(R.string.sogounav_settings_theme_title));
        row.findViewById(R.id.sogounav_setting_option2).performClick();
        AppStart.idle(500);
        assertEquals("lincoln", SettingsStore.getInstance(main).getSkin());
    }

    /** Writes a skin archive into the skins folder: the lincoln skin's manifest, and the given config, if any, as its skinConfig.json. */
    private static void writeSkin(String name, String config) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File skins = new File(app.getDir("skins", Context.MODE_PRIVATE), "skins");
        skins.mkdirs();
        try (ZipInputStream in = new ZipInputStream(app.getAssets().open("skin_lincoln.jar"));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(new File(skins, name)))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                if (e.getName().equals("AndroidManifest.xml")) {
                    out.putNextEntry(new ZipEntry(e.getName()));
                    in.transferTo(out);
                } else if (config != null) {
                    out.putNextEntry(new ZipEntry(e.getName()));
                    out.write(config.getBytes("UTF-8"));
                }
            }
        }
    }
}
