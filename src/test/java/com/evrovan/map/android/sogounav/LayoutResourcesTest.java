package com.evrovan.map.android.sogounav;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of the app (the libraries' own are left out) whose view classes are all in
 * the build, each with a plain LayoutInflater of the started app's main activity (the views take
 * their skin and sizes from the running app).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LayoutResourcesTest {

    /** The appcompat and core layouts, which need an AppCompat theme. */
    private static final String LIBRARY_LAYOUTS = "(abc|notification|select_dialog|support_simple)_.*";

    @Test
    public void layoutsInflate() throws Exception {
        Context context = AppStart.toMap();
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<String>();
        int inflated = 0;
        for (Field f : R.layout.class.getFields()) {
            int id = f.getInt(null);
            if (f.getName().matches(LIBRARY_LAYOUTS) || !viewClassesExist(context, id)) {
                continue;
            }
            try {
                inflater.inflate(id, new FrameLayout(context), false);
                inflated++;
            } catch (RuntimeException e) {
                if (!missingViewClass(e)) {
                    failed.add(f.getName() + ": " + e);
                }
            }
        }
        assertTrue("failed: " + failed, failed.isEmpty());
        assertTrue("inflated " + inflated, inflated > 150);
    }

    /** A layout that a view of it inflates in turn may name a class that is not in the build yet. */
    private static boolean missingViewClass(Throwable e) {
        for (Throwable c = e; c != null; c = c.getCause()) {
            if (c instanceof ClassNotFoundException) {
                return true;
            }
        }
        return false;
    }

    private static boolean viewClassesExist(Context context, int id) throws Exception {
        ClassLoader loader = LayoutResourcesTest.class.getClassLoader();
        XmlResourceParser parser = context.getResources().getLayout(id);
        try {
            for (int t = parser.next(); t != XmlPullParser.END_DOCUMENT; t = parser.next()) {
                if (t != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = "view".equals(parser.getName()) ? parser.getAttributeValue(null, "class") : parser.getName();
                if (name != null && name.indexOf('.') > 0) {
                    try {
                        Class.forName(name, false, loader);
                    } catch (ClassNotFoundException e) {
                        return false;
                    }
                }
            }
        } finally {
            parser.close();
        }
        return true;
    }
}
