package com.evrovan.map.android.maps;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class DbgTwiceAccountTest {
    @Test
    public void a() {
        AppStart.toMap();
    }

    @Test
    public void b() {
        try {
            AppStart.toMap();
        } catch (ClassCastException e) {
            try {
                Object g = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
                java.lang.reflect.Field f = g.getClass().getDeclaredField("mViews");
                f.setAccessible(true);
                for (Object v : (java.util.List<?>) f.get(g)) {
                    walk((View) v, "");
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
            throw e;
        }
    }

    static void walk(View v, String path) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                if (g instanceof LinearLayout && !(c.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                    System.out.println("BAD " + path + " > " + g + " child " + c);
                }
                walk(c, path + "/" + g.getClass().getSimpleName());
            }
        }
    }
}
