package com.evrovan.map.android.maps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.app.Page;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app in Robolectric as Android does, with the local server of
 * stubs/ as its servers: the Application, then SplashActivity with the launcher intent (or the intent that
 * start.action, start.data and start.extras give), on to the activity it starts. It runs the main looper
 * for start.seconds (tapping the views whose ids start.clicks lists), prints what the screen shows and writes target/start/screen.png. The app is installed as
 * InstalledApp does it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = InstalledApp.class)
public class StartApp {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty(MapConfig.SERVER_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(System.getProperty("start.action", Intent.ACTION_MAIN));
        if (intent.getAction().equals(Intent.ACTION_MAIN)) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        for (String kv : System.getProperty("start.extras", "").split(",")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                String v = kv.substring(eq + 1);
                if (v.matches("-?\\d+")) intent.putExtra(kv.substring(0, eq), Integer.parseInt(v));
                else intent.putExtra(kv.substring(0, eq), v);
            }
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The user grants the permissions that the app asks for.
        app.grantPermissions(RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Activity top = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        long seconds = Long.parseLong(System.getProperty("start.seconds", "5"));
        String[] clicks = System.getProperty("start.clicks", "").split(",");
        int clicked = 0;
        for (long s = 0; s < seconds; s++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            // start.clicks: the ids of the views that the user taps, one a second, in order.
            if (clicked < clicks.length && !clicks[clicked].isEmpty()) {
                View v = top.findViewById(top.getResources().getIdentifier(clicks[clicked], "id", top.getPackageName()));
                if (v != null) {
                    System.out.println("== taps " + clicks[clicked++]);
                    v.performClick();
                }
            }
            Intent next = app.getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                top = Robolectric.buildActivity(cls, next).setup().get();
            }
        }
        System.out.println("== activity: " + top.getClass().getName());
        if (top instanceof MainActivity && ((MainActivity) top).getPageManager() != null) {
            Page page = ((MainActivity) top).getPageManager().getTopPage();
            System.out.println("== page: " + (page == null ? "none" : page.getClass().getName()));
        }
        View root = top.getWindow().getDecorView();
        System.out.println("== texts:");
        printTexts(root);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            printTexts(dialog.getWindow().getDecorView());
        }
        try {
            root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1280, 720);
            Bitmap bmp = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File out = new File("target/start/screen.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("== screenshot: " + out.getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("== no screenshot: " + t);
        }
    }

    private static void printTexts(View v) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }
}
